/*
 * Handles the OK button of the dialog for error codes -1 to -3: it clears the fragment's error
 * flag, logs out through the main activity and finishes the hosting activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.android.zconfig.ui.MainActivity;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable errorRunnable;
    
    FinishActivityListener(ErrorDialogRunnable runnable) {
        this.errorRunnable = runnable;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.errorRunnable.fragment.errorShown = false;
		MainActivity.getInstance().logout();
		
		this.errorRunnable.fragment.getActivity().finish();
	}
	
}
