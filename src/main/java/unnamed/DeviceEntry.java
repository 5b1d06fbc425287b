/*
 * Holds one found device's name and its position in the fragment's name array. That position also
 * serves as the adapter item id and the login index.
 */
package unnamed;

class DeviceEntry {
	
	int index = -1;
	final DeviceListFragment fragment;
	String name = "";

	public DeviceEntry(DeviceListFragment frag, int index, String name) {
		this.fragment = frag;
		this.index = index;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public int getIndex() {
		return this.index;
	}
	
}
