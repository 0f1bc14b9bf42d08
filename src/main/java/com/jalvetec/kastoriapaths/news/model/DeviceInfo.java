package com.jalvetec.kastoriapaths.news.model;

/**
 * What the app tells the news server about this device when it registers it.
 */
public class DeviceInfo {
	public String device = "";
	public String os_version = "";
	public String app_version = "";
	public String regid = "";

	public void setRegid(String regid){
		this.regid = regid;
	}
}
