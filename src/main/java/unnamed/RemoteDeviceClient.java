/*
 * Wraps the JNILib singleton in calls that each send one parameter, object or device request,
 * using ProtocolCodes to choose the target and parameter id. The class keeps no state of its own,
 * so every call goes straight to the shared JNILib instance. Getters turn reply text into app
 * values: "N/A" becomes an empty string for most name fields, "true" in any letter case becomes a
 * boolean, and object replies are copied into new lists with each element cast to its profile
 * type.
 */
package unnamed;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.JNILib;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

public class RemoteDeviceClient {

	public void closeConnection() {
		JNILib.getInstance().closeSocket();
	}

	public void flushRequests() {
		JNILib.getInstance().sendBuffer();
	}

	public int getDeviceCount() {
		// The reply is parsed with Integer.parseInt, so a non-numeric reply such as "N/A" throws
		// NumberFormatException instead of giving a count.
		return Integer.parseInt(JNILib.getInstance().parameterGetRequest(ProtocolCodes.TARGET_GLOBAL,
				ProtocolCodes.PARAM_DEVICE_COUNT));
	}

	public String[] queryDevices(String hostname) {
		return JNILib.getInstance().queryDeviceList(hostname);
	}

	public boolean loginDevice(int deviceIndex, String adminPassword) {
		return JNILib.getInstance().loginDevice(deviceIndex, adminPassword);
	}

	public void setDeviceUserName(String username) {
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_LOCAL,
				ProtocolCodes.PARAM_USER_NAME, username);
	}

	public void setDeviceHostName(String hostName) {
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_LOCAL,
				ProtocolCodes.PARAM_HOST_NAME, hostName);
	}

	public void setDeviceName(String name) {
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_LOCAL,
				ProtocolCodes.PARAM_NAME, name);
	}

	public void setAdminPassword(String password) {
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_GLOBAL,
				ProtocolCodes.PARAM_ADMIN_PASSWORD, password);
	}

	public void setRemoteDeviceName(String name) {
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_REMOTE,
				ProtocolCodes.PARAM_NAME, name);
	}

	public void setRemoteUserName(String username) {
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_REMOTE,
				ProtocolCodes.PARAM_USER_NAME, username);
	}

	public void setRemoteHostName(String hostname) {
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_REMOTE,
				ProtocolCodes.PARAM_HOST_NAME, hostname);
	}

	public void searchDevices() {
		JNILib.getInstance().search();
	}

	public void setEnabled(boolean enable) {

		// The flag goes out as the text "TRUE" or "FALSE", the form isFlagSet reads back.
		String value = enable ? "TRUE" : "FALSE";
		JNILib.getInstance().parameterSetRequest(ProtocolCodes.TARGET_LOCAL,
				ProtocolCodes.PARAM_FLAG, value);
	}

	public void setEntryEnabled(int index) {
		// The index selects which entry is switched; setEntryDisabled sends the same request with
		// "FALSE".
		JNILib.getInstance().parameterSetWithIndexRequest(ProtocolCodes.TARGET_GLOBAL,
				ProtocolCodes.PARAM_ENTRY_ENABLE, "TRUE", index);
	}

	public void setEntryDisabled(int index) {
		JNILib.getInstance().parameterSetWithIndexRequest(ProtocolCodes.TARGET_GLOBAL,
				ProtocolCodes.PARAM_ENTRY_ENABLE, "FALSE", index);
	}

	/**
	 * The list is passed as given; add, delete and set differ only in which JNILib call is made.
	 */
	public void addObjects(ArrayList array) {
		JNILib.getInstance().objectAddRequest(ProtocolCodes.TARGET_GLOBAL,
				ProtocolCodes.PARAM_OBJECTS, array);
	}

	public void deleteObjects(ArrayList array) {
		JNILib.getInstance().objectDeleteRequest(ProtocolCodes.TARGET_GLOBAL,
				ProtocolCodes.PARAM_OBJECTS, array);
	}

	public void setObjects(ArrayList array) {
		JNILib.getInstance().objectParameterSetRequest(ProtocolCodes.TARGET_GLOBAL,
				ProtocolCodes.PARAM_OBJECTS, array);
	}

	public ArrayList getAllParentalControlProfiles() {
		// Index 0 is sent because this parameter takes no caller index. A null reply yields an
		// empty list, so this method never returns null; any element that is not a
		// ParentalControlProfile makes the cast throw ClassCastException.
		ArrayList response = JNILib.getInstance().objectParameterGetRequest(
				ProtocolCodes.TARGET_GLOBAL, ProtocolCodes.PARAM_ALL_PARENTAL_PROFILES, 0);

		ArrayList profiles = new ArrayList();
		if (response != null) {
			for (int i = 0; i < response.size(); i++) {
				profiles.add((ParentalControlProfile) response.get(i));
			}

			return profiles;
		}

		return profiles;
	}

	public ArrayList getEndDeviceProfiles() {
		ArrayList response = JNILib.getInstance().objectParameterGetRequest(
				ProtocolCodes.TARGET_REMOTE, ProtocolCodes.PARAM_END_DEVICE_PROFILES, 0);
		ArrayList profiles;
		// Same copy as the method above but under TARGET_REMOTE; a null reply also gives a new
		// empty list.
		if (response != null) {
			profiles = new ArrayList();
			for (int i = 0; i < response.size(); i++) {
				profiles.add((EndDeviceProfile) response.get(i));
			}
			return profiles;
		}
		return new ArrayList();
	}

	public ArrayList getParentalControlProfiles(int index) {
		ArrayList response = JNILib.getInstance().objectParameterGetRequest(
				ProtocolCodes.TARGET_GLOBAL, ProtocolCodes.PARAM_PARENTAL_PROFILES, index);
		// Unlike the two methods above, a null reply is returned as null, so callers must check
		// before iterating.
		if (response != null) {
			ArrayList parentalControlProfiles = new ArrayList();
			for (int i = 0; i < response.size(); i++) {
				parentalControlProfiles
						.add((ParentalControlProfile) response.get(i));
			}

			return parentalControlProfiles;
		}
		return null;
	}

	public String getModelName() {
		return JNILib.getInstance().queryModelName();
	}

	public String getDeviceName() {
		String deviceName = JNILib.getInstance().parameterGetRequest(ProtocolCodes.TARGET_LOCAL,
				ProtocolCodes.PARAM_NAME);

		// The placeholder "N/A", in any letter case, becomes an empty string; the user-name and
		// host-name getters below repeat this mapping.
		if (deviceName.equalsIgnoreCase("N/A")) {
			deviceName = "";
		}

		return deviceName;
	}

	public String getDeviceUserName() {
		String deviceUserName = JNILib.getInstance().parameterGetRequest(
				ProtocolCodes.TARGET_LOCAL, ProtocolCodes.PARAM_USER_NAME);

		if (deviceUserName.equalsIgnoreCase("N/A")) {
			deviceUserName = "";
		}

		return deviceUserName;
	}

	public String getDeviceHostName() {
		String deviceHostName = JNILib.getInstance().parameterGetRequest(
				ProtocolCodes.TARGET_LOCAL, ProtocolCodes.PARAM_HOST_NAME);

		if (deviceHostName.equalsIgnoreCase("N/A")) {
			deviceHostName = "";
		}

		return deviceHostName;
	}

	public String getRemoteDeviceName() {
		// Returns the raw reply, so unlike the other name getters "N/A" passes through unchanged.
		return JNILib.getInstance().parameterGetRequest(ProtocolCodes.TARGET_REMOTE,
				ProtocolCodes.PARAM_NAME);
	}

	public String getRemoteUserName() {
		String remoteUserName = JNILib.getInstance().parameterGetRequest(
				ProtocolCodes.TARGET_REMOTE, ProtocolCodes.PARAM_USER_NAME);

		if (remoteUserName.equalsIgnoreCase("N/A")) {
			remoteUserName = "";
		}

		return remoteUserName;
	}

	public String getRemoteHostName() {
		String remoteHostName = JNILib.getInstance().parameterGetRequest(
				ProtocolCodes.TARGET_REMOTE, ProtocolCodes.PARAM_HOST_NAME);

		if (remoteHostName.equalsIgnoreCase("N/A")) {
			remoteHostName = "";
		}

		return remoteHostName;
	}

	public boolean isFeatureEnabled() {

		String remoteControlEnable = JNILib.getInstance().parameterGetRequest(
				ProtocolCodes.TARGET_GLOBAL, ProtocolCodes.PARAM_FEATURE_ENABLE);

		// "true", "TRUE" and "True" all give true; any other text, such as "1", gives false.
		return remoteControlEnable.equalsIgnoreCase("true");
	}

	public boolean isFlagSet() {
		String flag = JNILib.getInstance().parameterGetRequest(ProtocolCodes.TARGET_LOCAL,
				ProtocolCodes.PARAM_FLAG);
		// Unlike isFeatureEnabled, this guards against a null reply and treats it as false.
		return flag != null && flag.equalsIgnoreCase("true");
	}
}
