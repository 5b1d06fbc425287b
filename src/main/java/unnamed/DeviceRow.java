/*
 * Plain holder for one device's name, MAC address and its scheduled and unblocked flags, bound to
 * its NetworkMapFragment.
 */
package unnamed;

class DeviceRow {
	String deviceName;
	String macAddress;
	boolean scheduled;
	boolean unblocked;

	final NetworkMapFragment fragment;

	DeviceRow(NetworkMapFragment fragment) {
		this.fragment = fragment;
	}
}
