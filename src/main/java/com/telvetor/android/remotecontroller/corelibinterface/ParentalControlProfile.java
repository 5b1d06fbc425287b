/*
 * Plain data holder for one parental control schedule entry tied to an end device MAC: nine String
 * fields exposed both publicly and through getters and setters, with no parsing or checks on the
 * day list or the times.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

public class ParentalControlProfile {
	public String ID;
	public String EndDeviceMAC;
	/**
	 * Read and written through getStatus and setStatus, not through accessors named after the
	 * field.
	 */
	public String Enable;
	public String ProfileName;
	public String SchedulingDays;
	/**
	 * Start and stop times are split into separate hour and minute strings; nothing here checks
	 * their range or that start comes before stop.
	 */
	public String SchedulingTimeStartHour;
	public String SchedulingTimeStartMin;
	public String SchedulingTimeStopHour;
	public String SchedulingTimeStopMin;
	
	public ParentalControlProfile(){
		
	}
	
	/**
	 * Arguments map in order to ID, EndDeviceMAC, Enable, ProfileName, SchedulingDays, then start
	 * hour, start minute, stop hour and stop minute; the no-argument constructor leaves all fields
	 * null.
	 */
	public ParentalControlProfile(String ID, String MAC, String status, String profilename, String schedulingdays,String sth, String stm,String endh,String endm){
		this.ID=ID;
		this.EndDeviceMAC=MAC;
		this.Enable=status;
		this.ProfileName=profilename;
		this.SchedulingDays=schedulingdays;
		this.SchedulingTimeStartHour=sth;
		this.SchedulingTimeStartMin=stm;
		this.SchedulingTimeStopHour=endh;
		this.SchedulingTimeStopMin=endm;
	}

	public String getID() {
		return ID;
	}

	/**
	 * Returns EndDeviceMAC, since the field itself is not named MAC.
	 */
	public String getMAC() {
		return EndDeviceMAC;
	}

	public String getProfileName() {
		return ProfileName;
	}

	public String getSchedulingDays() {
		return SchedulingDays;
	}

	public String getSchedulingTimeStartHour() {
		return SchedulingTimeStartHour;
	}

	public String getSchedulingTimeStartMin() {
		return SchedulingTimeStartMin;
	}

	public String getSchedulingTimeStopHour() {
		return SchedulingTimeStopHour;
	}

	public String getSchedulingTimeStopMin() {
		return SchedulingTimeStopMin;
	}

	public String getStatus() {
		return Enable;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setMAC(String MAC) {
		this.EndDeviceMAC = MAC;
	}

	public void setProfileName(String profileName) {
		ProfileName = profileName;
	}

	public void setSchedulingDays(String schedulingDays) {
		SchedulingDays = schedulingDays;
	}

	public void setSchedulingTimeStartHour(String schedulingTimeStartHour) {
		SchedulingTimeStartHour = schedulingTimeStartHour;
	}

	public void setSchedulingTimeStartMin(String schedulingTimeStartMin) {
		SchedulingTimeStartMin = schedulingTimeStartMin;
	}

	public void setSchedulingTimeStopHour(String schedulingTimeStopHour) {
		SchedulingTimeStopHour = schedulingTimeStopHour;
	}

	public void setSchedulingTimeStopMin(String schedulingTimeStopMin) {
		SchedulingTimeStopMin = schedulingTimeStopMin;
	}

	public void setStatus(String status) {
		this.Enable = status;
	}
	
}
