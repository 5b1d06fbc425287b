/*
 * Handles the submit tap on the device password screen. With valid input and Wi-Fi connected, it
 * runs SavePasswordRunnable on the UI thread. With valid input and no Wi-Fi, it shows the Wi-Fi
 * warning. With invalid input, it shows the screen's errorMessage as a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.telvetor.android.zconfig.ui.DevicePassword;

public class PasswordSubmitListener implements View.OnClickListener {

    final DevicePassword screen;

    public PasswordSubmitListener(DevicePassword activity) {
        screen = activity;
    }

    @Override
    public void onClick(View v) {
        if (DevicePassword.isInputValid(screen)) {
            try {
                if (WifiUtils.isWifiConnected(screen)) {

                    screen.runOnUiThread(new SavePasswordRunnable(this));
                }
                else{
                	WifiUtils.showWifiWarning(screen);               	
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        } else {
            // The previous toast is cancelled first, so repeated taps replace it instead of
            // queuing behind it.
            if (screen.toast != null)
                screen.toast.cancel();
            screen.toast = Toast.makeText(screen, screen.errorMessage, Toast.LENGTH_SHORT);
            screen.toast.show();
        }
    }
}
