package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

/**
 * listener for the OK button of the error dialog;
 * closes the main activity
 */
class ErrorFourExitListener implements DialogInterface.OnClickListener{
	final NetworkMapFragment fragment;
	
	ErrorFourExitListener(NetworkMapFragment mapFragment){
		this.fragment = mapFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// re-enable the 'error' handler of the fragment, reset this lock
		fragment.errorHandled = false;
		// With errorHandled cleared, a later onError runs again; then the whole main activity
		// finishes, not just the fragment.
		MainActivity.getInstance().finish();
	}
	
	
}
