package com.jalvetec.kastoriapaths.news.connection.callbacks;

/**
 * The news server's answer to a device registration; status is "success" when it was kept.
 */
public class CallbackDevice {
	public String status = "";
}
