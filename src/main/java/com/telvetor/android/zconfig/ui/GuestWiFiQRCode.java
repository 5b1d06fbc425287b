/*
 * Shows the guest WiFi name and password and a QR code in the WIFI: text format that phones scan
 * to join a network. onCreate registers this activity with EventForwarder and seeds ssid, security
 * and password from string resources. loadWifiSettings then overwrites them from the
 * RemoteDeviceClient, and showWifiInfo and generateQrCode must run after that load to render the
 * device values. The first device error reported to onError is posted to the UI thread as a
 * QRCodeResultRunnable.
 */
package com.telvetor.android.zconfig.ui;

import android.app.Activity;
import android.content.Context;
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
import unnamed.ErrorListener;
import unnamed.EventForwarder;
import unnamed.Logger;
import unnamed.QRCodeEncoder;
import unnamed.QRCodeResultRunnable;
import unnamed.RemoteDeviceClient;
import unnamed.WifiUtils;
import com.google.zxing.WriterException;

public class GuestWiFiQRCode extends Activity  implements ErrorListener{
	TextView wifiNameView;
	TextView wifiPasswordView;
	ImageView qrCodeView;
	String ssid;
	String security;	
	String password="";
	private Logger logger;
	private RemoteDeviceClient deviceClient;
	public boolean errorShown=false;
	
	private void bindViews(){
		wifiNameView = (TextView)findViewById(R.id.textview_guest_wifi_name_value);
		wifiPasswordView = (TextView)findViewById(R.id.textview_guest_wifi_password_value);
		qrCodeView = (ImageView)findViewById(R.id.imageview_gwifi_qrcode);
	}
	/**
	 * The three values come from the client's device name, host name and user name getters; a
	 * security value of "none" or empty clears the password, so nothing is shown or encoded for
	 * it.
	 */
	private void loadWifiSettings(){
		ssid = deviceClient.getDeviceName();
		security = deviceClient.getDeviceHostName();
		if(security.equals("none")||security.equals("")){
			logger.debug("security == none");
			this.password = "";
		}else{
			this.password = deviceClient.getDeviceUserName();
		}
	}
	private void showWifiInfo(){
		logger.debug("show");
		wifiNameView.setText(ssid);
		wifiPasswordView.setText(password);
	}
	private void generateQrCode(){
		//• WIFI:S:SSID;T:authentication type;P:password;;
		//• WEP authentication type is WEP.
		//• WPA2 or WPA authentication type are both WPA.
		String str = "";
		// \ ; , : and " in the SSID and password are escaped with a backslash.
		String ssid = WifiUtils.escapeQrText(this.ssid);
		// These locals shadow the fields, so the escaped text goes into the QR string and the log
		// below while the fields keep the raw values.
		String password = WifiUtils.escapeQrText(this.password);
		// Only "none" or empty means open, and only the two WEP values map to WEP; every other
		// security string is encoded as WPA. Example: ssid Guest, WEP64Bits, password 12345 gives
		// WIFI:T:WEP;S:Guest;P:12345;;, and none gives WIFI:T:nopass;S:Guest;;.
		if(security.equals("none")||security.equals("")){
			str="WIFI:T:nopass;S:"+ssid+";;";
		}else if(security.equals("WEP128Bits")||security.equals("WEP64Bits")){
			str="WIFI:T:WEP;S:"+ssid+";P:"+password +";;";
		}else{
			str="WIFI:T:WPA;S:"+ssid+";P:"+ password +";;";
		}
		logger.info("qr code string built for ssid =" + ssid);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point pointSize = new Point();
		display.getSize(pointSize);
		// The code is sized to three quarters of the shorter screen side, and multiplying before
		// dividing keeps integer precision. For example, a 1080 by 1920 display gives 1080 * 3 / 4
		// = 810.
		int smallerSize = pointSize.x < pointSize.y ? pointSize.x : pointSize.y;
		int size = smallerSize * 3 / 4;
		QRCodeEncoder qrCodeEncoder = new  QRCodeEncoder(str, null, "TEXT_TYPE",  BarcodeFormat.QR_CODE.toString(), size);
		try {
			Bitmap bitmap = qrCodeEncoder.encode();
			qrCodeView.setImageBitmap(bitmap );
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only the first error shows a result dialog; later ones are just logged while errorShown
	 * stays true.
	 */
	@Override
	public void onError(int errorCode) {
		logger.error("get Error id = " +errorCode);
		if(!errorShown){
			errorShown=true;
			runOnUiThread(new QRCodeResultRunnable(this,errorCode));
		}
	}
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.guest_wifi_qrcode);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar)); 
		getActionBar().setTitle(R.string.actionbar_title_gwifi_qrcode);
		getActionBar().setDisplayShowHomeEnabled(false); 
		getActionBar().setDisplayHomeAsUpEnabled(true); 		
		logger = Logger.create("com.telvetor.android.zconfig.ui.GuestWiFiQRCode");   
		deviceClient = MainActivity.getSocketClient();
		EventForwarder.getInstance().setListener(this);
		bindViews();
		ssid = getResources().getString(R.string.default_gwifi_ssid);
		security = getResources().getString(R.string.default_gwifi_security);
		password = getResources().getString(R.string.default_gwifi_password);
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
		logger.debug("item = " + item.getItemId());
		switch (item.getItemId()) {			
            case android.R.id.home:
            	finish();
        		break;
			default:
				logger.info("un-define item id=" + item.getItemId());
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
