/*
 * Plain data holder for one end device entry: seven String values kept both as public fields and
 * behind getter/setter pairs, with no parsing, validation or derived state, so a caller may read
 * or write either way and see the same value.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

public class EndDeviceProfile
{
	public String MAC;
	public String Name;
	public String Active;
	public String HostType;
	public String Blocking;
	public String IPAddress;
	public String ControlMask;

	public EndDeviceProfile(){}
		
	/**
	 * Arguments fill the fields in declaration order, MAC first and ControlMask last; the
	 * no-argument constructor leaves every field null.
	 */
	public EndDeviceProfile(String macaddress,String name, String active,String hosttype,
			String blocking, String ipaddress, String controlmask){
		this.MAC=macaddress;
		this.Name=name;
		this.Active=active;
		this.HostType=hosttype;
		this.Blocking=blocking;
		this.IPAddress=ipaddress;
		this.ControlMask=controlmask;
	}

	public String getActive() {
		return Active;
	}

	public String getBlocking() {
		return Blocking;
	}

	public String getControlMask() {
		return ControlMask;
	}

	public String getHostType() {
		return HostType;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public String getMAC() {
		return MAC;
	}

	public String getName() {
		return Name;
	}

	public void setActive(String active) {
		Active = active;
	}

	public void setBlocking(String blocking) {
		Blocking = blocking;
	}

	public void setControlMask(String controlMask) {
		ControlMask = controlMask;
	}

	public void setHostType(String hostType) {
		HostType = hostType;
	}

	public void setIPAddress(String iPAddress) {
		IPAddress = iPAddress;
	}

	public void setMAC(String mAC) {
		MAC = mAC;
	}

	public void setName(String name) {
		Name = name;
	}
	
	
}
