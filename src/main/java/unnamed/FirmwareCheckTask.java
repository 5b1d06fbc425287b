/*
 * Downloads a release-info file for the selected device over FTP to external storage, then shows
 * it in a dialog. onPreExecute creates the FTP client with a 5000 ms connect timeout.
 * doInBackground logs in, fetches <filter>/firmware/zyfw_info into release.txt and returns whether
 * that worked. onPostExecute reads the file back and uses every line but the last as notes and the
 * last line as a link. The dialog and its builder are stored on the fragment, so
 * ErrorDialogRunnable and ReleaseDialogOkListener can dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.MainActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FirmwareCheckTask extends AsyncTask {
	final DeviceListFragment fragment;
	File storageDir = Environment.getExternalStorageDirectory();
	FTPClient ftpClient = null;
	File releaseFile = new File(storageDir, "release.txt");
	/**
	 * This path is built when the task is constructed, so the main activity's filter must already
	 * be set, as populateDeviceList and the click listeners do before logging in.
	 */
	String firmwarePath = MainActivity.getInstance().getFilter()
			+ "/firmware/zyfw_info";
	boolean success = false;
	String releaseNotes = "";
	ArrayList lines = new ArrayList();

	public FirmwareCheckTask(DeviceListFragment frag) {
        this.fragment = frag;
    }
	
	/**
	 * A SocketException or IOException is printed, and the method returns the current success
	 * value, which stays false unless retrieveFile has already run.
	 */
	protected Boolean downloadReleaseInfo(Integer... params) {
		try {
			this.ftpClient.connect(this.fragment.getResources().getString(R.string.telvetor_ftp_server), FTP.DEFAULT_PORT);
			this.ftpClient.login(this.fragment.getResources().getString(R.string.telvetor_ftp_server_name_pw),
					this.fragment.getResources().getString(
							R.string.telvetor_ftp_server_name_pw));
			// Binary mode keeps the file's bytes unchanged, and passive mode has the client open
			// the data connection.
			this.ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			this.ftpClient.enterLocalPassiveMode();
			OutputStream output = null;
			try {
				output = new BufferedOutputStream(new FileOutputStream(
						this.releaseFile));

				this.success = this.ftpClient.retrieveFile(this.firmwarePath, output);
				return this.success;
			} finally {
				// The file stream is closed and the client disconnected whether retrieveFile
				// succeeded, failed or threw.
				if (output != null)
					output.close();
				this.ftpClient.disconnect();
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return this.success;
	}

	protected void showReleaseDialog(Boolean result) {
		super.onPostExecute(result);
		// Nothing is shown when the download failed.
		if (result) {
			// A read error is printed and leaves lines holding whatever was read before it.
			try (FileInputStream inputStream = new FileInputStream(this.releaseFile)) {
				BufferedReader bufferedReader = new BufferedReader(
						new InputStreamReader(inputStream));

				String line = bufferedReader.readLine();
				while (line != null) {
					this.lines.add(line);
					line = bufferedReader.readLine();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// an empty or unread file has no notes and no link to show
			if (this.lines.isEmpty()) {
				return;
			}
			// all lines but the last are the notes; the last one is the link
			for (int i = 0; i < this.lines.size() - 1; i++) {
				String line = (String) this.lines.get(i);
				this.releaseNotes = this.releaseNotes + line + "\n";
			}

			// For example, three lines give two lines of notes with the third as the link, while a
			// single line gives empty notes and only a link.
			String link = (String) this.lines.get(this.lines.size() - 1);

			View view = LayoutInflater.from(this.fragment.getActivity())
					.inflate(R.layout.dialog_firmware_update, null);
			this.fragment.firmwareText = ((TextView) view
					.findViewById(R.id.textview_dialog_firmware_update));
			this.fragment.releaseNoteLink = ((TextView) view
					.findViewById(R.id.textview_dialog_firmware_release_note_link));
			this.fragment.firmwareOkButton = ((Button) view
					.findViewById(R.id.button_dialog_firmware_ok));

			this.fragment.firmwareDialogBuilder = new AlertDialog.Builder(
					this.fragment.getActivity());
			this.fragment.firmwareDialogBuilder
					.create();
			this.fragment.firmwareDialogBuilder
					.setTitle(R.string.dialog_title_info);
			this.fragment.firmwareDialogBuilder.setView(view);
			this.fragment.firmwareText.setText(this.releaseNotes);
			this.fragment.releaseNoteLink.setText(link);
			// show() builds and displays the dialog, and the returned dialog is kept so other code
			// can dismiss it.
			this.fragment.firmwareDialog = this.fragment.firmwareDialogBuilder
					.show();

			// The layout's own OK button closes the dialog, since no dialog button is set.
			this.fragment.firmwareOkButton
					.setOnClickListener(new ReleaseDialogOkListener(this));
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadReleaseInfo((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showReleaseDialog((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.ftpClient = new FTPClient();
		this.ftpClient.setConnectTimeout(5000);
	}

}
