/*
 * Shows the remote device's Wi-Fi name and password and a QR code that a phone camera can scan to
 * join the network. onCreate first fills the values from resource defaults. loadWifiSettings then
 * overwrites them from the device client, showWifiInfo puts them in the text views, and
 * generateQrCode encodes them into an image sized to the screen. Errors arrive through
 * EventForwarder and only the first one is shown.
 */
package com.telvetor.android.zconfig.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;

import com.google.zxing.BarcodeFormat;
import unnamed.WifiQrErrorRunnable;
import unnamed.ErrorListener;
import unnamed.EventForwarder;
import unnamed.Logger;
import unnamed.QRCodeEncoder;
import unnamed.RemoteDeviceClient;
import unnamed.WifiUtils;
import com.google.zxing.WriterException;

public class WiFiQRCode extends Activity implements ErrorListener {
    private RemoteDeviceClient deviceClient;
    ImageView qrView;
    TextView nameView;
    TextView passwordView;

    String ssid;
    String security;
    /**
     * Stays empty for open networks, so neither the screen nor the QR text carries a password.
     */
    String password = "";

    private Logger mLogger;


    /**
     * Once set, later errors are only logged.
     */
    public boolean errorShown = false;

    public static Logger getLogger(WiFiQRCode activity) {
        return activity.mLogger;
    }

    private void bindViews() {
        nameView = (TextView) findViewById(R.id.textview_wifi_name_value);
        passwordView = (TextView) findViewById(R.id.textview_wifi_password_value);
        qrView = (ImageView)findViewById(R.id.imageview_wifi_qrcode);
    }

    /**
     * All three values replace the resource defaults set in onCreate. The security type is taken
     * from getRemoteHostName and the password from getRemoteUserName.
     */
    private void loadWifiSettings() {
        ssid = deviceClient.getRemoteDeviceName();
        security = deviceClient.getRemoteHostName();
        // An empty security value counts as "none", matching the open-network test in
        // generateQrCode.
        if(security.equals("none") || security.equals("")) {
            mLogger.debug("security == none");
            password = "";
        }else{
            password = deviceClient.getRemoteUserName();
        }
    }

    private void showWifiInfo() {
        mLogger.debug("show");
        nameView.setText(ssid);
        passwordView.setText(password);
    }

    private void generateQrCode() {
        String qrcodeString;
        // Security "none" or empty gives an open network. The two WEP values give type WEP. Every
        // other value, unknown ones included, is encoded as WPA.
        // The SSID and password go into the WIFI:T:..;S:..;P:..;; form with \ ; , : " escaped.
        String ssid = WifiUtils.escapeQrText(this.ssid);
        // The escaped copies shadow the fields, so the text views keep the raw values while the QR
        // string gets escaped ones. For example, SSID "Home;Net" with WPA gives
        // "WIFI:T:WPA;S:Home\;Net;P:<password>;;".
        String password = WifiUtils.escapeQrText(this.password);
        if(security.equals("none") || security.equals("")) {
            qrcodeString = "WIFI:T:nopass;S:"+ssid+";;";
        } else if(security.equals("WEP128Bits") || security.equals("WEP64Bits")) {
            qrcodeString = "WIFI:T:WEP;S:"+ssid+";P:"+password+";;";
        } else {
            qrcodeString = "WIFI:T:WPA;S:"+ssid+";P:"+password+";;";
        }
        // Logs the escaped SSID, not the password.
        mLogger.info("qr code string built for ssid ="+ssid);

        WindowManager manager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // Keeps the shorter side in width, so the next step's minimum is the same value.
        width = width>=height?height:width;

        int smallerDimension = width < height ? width : height;
        // Three quarters of the shorter side leaves a margin. For example, 1080x1920 gives 810
        // pixels in either orientation.
        smallerDimension = smallerDimension * 3 / 4;


        //Encode with a QR Code image

        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(qrcodeString,
                null,
                "TEXT_TYPE",
                BarcodeFormat.QR_CODE.toString(),
                smallerDimension);

        // If encoding fails, the trace is printed and the image view keeps whatever it showed
        // before.
        try {
            Bitmap bitmap = qrCodeEncoder.encode();
            qrView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorID) {
        mLogger.error("get Error id = "+ errorID);
        // Every error id is logged above, but only the first one posts the dialog runnable.
        if (errorShown){
            //already showed an error dialog
        }else{
            errorShown = true;
            this.runOnUiThread(new WifiQrErrorRunnable(this,errorID));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_wifi_qrcode);

        getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.action_bar));
        getActionBar().setTitle(R.string.actionbar_title_wifi_qrcode);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        mLogger = Logger.create("com.telvetor.android.zconfig.ui.WiFiQRCode");
        deviceClient = MainActivity.getSocketClient();
        EventForwarder.getInstance().setListener(this);

        bindViews();
        // Defaults are set first and overwritten by loadWifiSettings right after.
        ssid = getResources().getString(R.string.default_wifi_ssid);
        security = getResources().getString(R.string.default_wifi_security);
        password = getResources().getString(R.string.default_wifi_password);

        // The order matters: values are loaded before they are shown and encoded.
        loadWifiSettings();
        showWifiInfo();
        generateQrCode();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mLogger.debug("item = "+ item.getItemId());
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;

            default:
                mLogger.info("un-define item id="+item.getItemId());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Registers again on each resume, not only in onCreate, so that returning from a screen
        // that set its own listener points the forwarder back here.
        EventForwarder.getInstance().setListener(this);
        super.onResume();
    }
}
