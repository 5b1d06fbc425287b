/*
 * Shows the devices in a list and runs the block, unblock and schedule actions on them. onCreate
 * registers the fragment as error listener and takes the socket client, onCreateView builds the
 * layout, and each onResume starts a NetworkMapLoadTask. Block and unblock dialogs run an
 * ApplyBlockingTask for the chosen position, and the schedule dialog leads to the ScheduleList
 * activity. onError cancels both tasks and, if Wi-Fi is connected, shows an error dialog whose OK
 * listener clears errorHandled; until then further errors are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.zconfig.ui.MainActivity;
import com.telvetor.android.zconfig.ui.ScheduleList;

import java.util.ArrayList;

/**
 * Fragment that displays the list of devices.
 */
@SuppressLint("HandlerLeak")
public class NetworkMapFragment extends Fragment implements ErrorListener {

	/**
	 * Created in onCreate, so it must not be used before that call.
	 */
	Logger logger;
	
	/**
	 * Static and replaced on each loadDevices call, so it always refers to the latest load, which
	 * onError, getDeviceList and getClientList cancel.
	 */
	public static NetworkMapLoadTask loadTask;
	

	ListView listView;
	LinearLayout rootLayout;
	TextView tipView;
	ProgressDialog progressDialog;
	ApplyBlockingTask blockingTask;
	Activity activity;
	
	/**
	 * Starts at -1; read by ApplyBlockingTask when fetchDevice or refreshDevice runs.
	 */
	int blockMode = -1 ;

	/** Indicate the client that was last selected */
    public int selectedClient = 0;
	
	/**
	 * Static and set from MainActivity.getSocketClient in onCreate; getDeviceList and
	 * getClientList call it, so they need onCreate to have run first.
	 */
	static RemoteDeviceClient deviceManager;
	
	public static EndDeviceProfile deviceProfile;

	/** Handler for incoming messages. */
	Handler handler = new NetworkMapHandler(this);

	View.OnClickListener scheduleDialogListener = new ScheduleDialogClickListener(this);

	View.OnClickListener blockDialogListener = new BlockDialogClickListener(this);

	/**
	 * devices and clients start as empty lists in onCreate; showDeviceList builds an adapter only
	 * when devices holds at least one entry.
	 */
	ArrayList devices, clients, pendingList;

	/**
	 * Lock for onError: true from the first error until an error dialog's OK listener sets it back
	 * to false.
	 */
	boolean errorHandled = false;

	private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		rootLayout = (LinearLayout) inflater.inflate(
				com.telvetor.android.networkmanager.R.layout.networkmap, container,
				false);

		listView = ((ListView) rootLayout
				.findViewById(com.telvetor.android.networkmanager.R.id.listview_networkmap));
		tipView = (TextView) rootLayout
				.findViewById(com.telvetor.android.networkmanager.R.id.network_map_tip);
	}

	/**
	 * Posts a runnable built from the given view and delta on the parent view.
	 */
	public static void postExpandTouchArea(View parent, View view, int delta) {
		// post the update, so that it's executed AFTER the current view
		// measuring / layouting has been finished
		parent.post(new TouchAreaExpander(view, delta, parent));
	}

	/** Starts the block or unblock chosen in blockMode for the client at position. */
	void fetchDevice(int position) {
		// Replaces blockingTask, so onError can cancel only the latest one.
		blockingTask = new ApplyBlockingTask(this);
		// The clicked position is passed on to the task.
		blockingTask.execute(position);
	}

	public static EndDeviceProfile getDeviceProfile() {
		return deviceProfile;
	}

	/**
	 * Picks message and OK listener by error id; ids outside the listed cases show the agent error
	 * text with the id's absolute value, so -17 is shown as "#17".
	 */
	final void showErrorDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		DialogInterface.OnClickListener listener;
		switch (id) {
		case -120:
			builder.setMessage(getString(com.telvetor.android.networkmanager.R.string.dialog_msg_password_changed));
			listener = new PasswordChangedListener(this);
			break;
		// Ids -1, -2 and -3 share one message and one listener.
		case -3:
		case -2:
		case -1:
			builder.setMessage(getString(com.telvetor.android.networkmanager.R.string.dialog_msg_error_123));
			listener = new ErrorRangeExitListener(this);
			break;
		// -4 and -5 show the same message but get separate listener classes.
		case -4:
			builder.setMessage(getString(com.telvetor.android.networkmanager.R.string.dialog_msg_error_45));
			listener = new ErrorFourExitListener(this);
			break;
		case -5:
			builder.setMessage(getString(com.telvetor.android.networkmanager.R.string.dialog_msg_error_45));
			listener = new ErrorFiveExitListener(this);
			break;
		default:
			builder.setMessage(getString(com.telvetor.android.networkmanager.R.string.dialog_msg_error_agent) + " #"
					+ Math.abs(id));
			listener = new ExitDialogListener(this);
			break;
		}
		builder.setPositiveButton(com.telvetor.android.networkmanager.R.string.dialog_button_ok, listener);
		builder.show();
	}

	/**
	 * Does nothing while the view is missing or the list is null or empty, so an old adapter and
	 * the tip's visibility stay as they were.
	 */
	final void showDeviceList() {
		if ((listView != null) && (devices != null) && (devices.size() > 0)) {
			NetworkMapAdapter adapter = new NetworkMapAdapter(this, getActivity());
			listView.setAdapter(adapter);
			tipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call starts a new task and overwrites the static reference.
	 */
	public void loadDevices() {
		loadTask = new NetworkMapLoadTask(this);
		loadTask.execute();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Makes this fragment the one that receives onError.
		EventForwarder.getInstance().setListener(this);
		activity = getActivity();
		logger = Logger.create("com.telvetor.android.zconfig.ui.NetworkMap");
		deviceManager = MainActivity.getSocketClient();
		devices = new ArrayList();
		clients = new ArrayList();
	}

	@Override
	public void onResume() {
		// Runs on every resume, so the list is reloaded whenever the fragment comes back into
		// view.
		loadDevices();
		super.onResume();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflateLayout(inflater, container);
		return rootLayout;
	}


	@Override
	public void onError(int errorNo) {
		// handle each error only once until the error dialog resets the flag
		if (errorHandled) {
			logger.debug("duplicate handling");
			return;
		}
		errorHandled = true;

		// Tasks are cancelled before any dialog so their results are not shown behind the error.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if(blockingTask != null){
			blockingTask.cancel(true);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		

		Log.d("NetworkMap", "received error, id=" + errorNo + " Own Hanlder");

		errorHandled = true;

		// check if the Network is still available and reachable
		if (WifiUtils.isWifiEnabled(getActivity())) {
			// With Wi-Fi on but not connected, the Wi-Fi warning shows as when Wi-Fi is off.
			if (WifiUtils.isWifiConnected(getActivity())) {
				// Dialog work runs on the UI thread through runOnUiThread; only with Wi-Fi enabled
				// and connected does the error dialog appear.
				getActivity().runOnUiThread(new NetworkMapErrorRunnable(this, errorNo));
			} else {
				getActivity().runOnUiThread(new NetworkMapWifiWarningRunnable(this));
			}
		} else {
			getActivity().runOnUiThread(new NetworkMapWifiWarningRunnable(this));
		}
	}

	public void showBlockDialog(int position, int mode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();

		View dialogView = inflater.inflate(com.telvetor.android.networkmanager.R.layout.custom_dialog, null);

		ImageView iconView = (ImageView) dialogView.findViewById(com.telvetor.android.networkmanager.R.id.custom_dialog_icon);

		TextView textView = (TextView) dialogView.findViewById(com.telvetor.android.networkmanager.R.id.custom_dialog_message);

		builder.create();
		
		builder.setNegativeButton(com.telvetor.android.networkmanager.R.string.dialog_button_cancel, null);

		// Mode 0 offers unblock, mode 1 offers block, and any other mode shows no dialog.
		if (mode == 0) {
			// unblock device
			iconView.setImageResource(com.telvetor.android.networkmanager.R.drawable.unblock_icon);
			textView.setText(com.telvetor.android.networkmanager.R.string.dialog_set_unblock);
			builder.setView(dialogView);
			builder.setPositiveButton(com.telvetor.android.networkmanager.R.string.dialog_button_ok, new UnblockOkListener(this, position));
			builder.show();
		}
		else if (mode == 1) {
			// block device
			iconView.setImageResource(com.telvetor.android.networkmanager.R.drawable.block_icon);
			textView.setText(com.telvetor.android.networkmanager.R.string.dialog_set_block);
			builder.setView(dialogView);
			builder.setPositiveButton(com.telvetor.android.networkmanager.R.string.dialog_button_ok, new BlockOkListener(this, position));
			builder.show();
		}
	}
	
	/**
	 * A null result from the client cancels the load task and is turned into an empty list, so
	 * callers can iterate it.
	 */
	public ArrayList getDeviceList(){
		ArrayList out = deviceManager.getEndDeviceProfiles();
		if(out == null){
			loadTask.cancel(true);
			out = new ArrayList();
		}
		return out;
	}
	
	public void showScheduleDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();

		View dialogView = inflater.inflate(
				com.telvetor.android.networkmanager.R.layout.custom_dialog, null);

		ImageView iconView = (ImageView) dialogView
				.findViewById(com.telvetor.android.networkmanager.R.id.custom_dialog_icon);

		TextView textView = (TextView) dialogView
				.findViewById(com.telvetor.android.networkmanager.R.id.custom_dialog_message);

		iconView.setImageResource(com.telvetor.android.networkmanager.R.drawable.parental_control_icon);
		textView.setText(com.telvetor.android.networkmanager.R.string.dialog_set_schedule);
		builder.setView(dialogView);
		
		builder.create();
		
		builder.setNegativeButton(com.telvetor.android.networkmanager.R.string.dialog_button_cancel, null);

		builder.setPositiveButton(com.telvetor.android.networkmanager.R.string.dialog_button_ok, new DeviceSelectListener(this, position));

		builder.show();
	}
	
	/**
	 * Unlike getDeviceList, a null result cancels the load task and is returned as null.
	 */
	public ArrayList getClientList(){
		ArrayList out = deviceManager.getAllParentalControlProfiles();
		if(out == null) loadTask.cancel(true);
		
		return out;
	}
	
	/**
	 * Does the same as fetchDevice: a new ApplyBlockingTask for position replaces the stored one.
	 */
	public void refreshDevice(int position){
		blockingTask = new ApplyBlockingTask(this);
		blockingTask.execute(position);
	}
	
	protected void openScheduleList(){
		// With the field null, a later onError skips dismissing a dialog.
		progressDialog = null;
		logger.debug("Select Client Index = "+ selectedClient);

		// Passes selectedClient as the "CLIENT" extra; the index is reset to 0 after the activity
		// starts.
		Intent i = new Intent(getActivity(), ScheduleList.class);
		// Will select the client on next activity
		i.putExtra("CLIENT", selectedClient);

		startActivity(i);
		//reset the index of client after open the page
		selectedClient = 0;
	}

}
