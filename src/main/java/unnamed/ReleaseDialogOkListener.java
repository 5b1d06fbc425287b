/*
 * Closes the firmware release dialog when the OK button inside its layout is pressed, but only
 * after FirmwareCheckTask has set the fragment's builder.
 */
package unnamed;

import android.view.View;

class ReleaseDialogOkListener implements View.OnClickListener {
    final FirmwareCheckTask task;
    
    ReleaseDialogOkListener(FirmwareCheckTask task) {
        this.task = task;
    }
	
	@Override
	public void onClick(View v) {
		if (this.task.fragment.firmwareDialogBuilder != null) {
			this.task.fragment.firmwareDialog.dismiss();
		}
	}
}
