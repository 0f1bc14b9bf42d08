/*
 * Compile-time constants: logging and environment flags copied from BuildConfig, on/off switches
 * for app features, the privacy policy address, a purchase code, and the local database name and
 * version.
 */
package com.jalvetec.kastoriapaths;

public class CityGuideConfig {
	/**
	 * Reads BuildConfig, so the build type decides these values without editing this class.
	 */
	public static final boolean DEV_ENVIRONMENT = BuildConfig.DEV_ENVIRONMENT;

	public static final boolean LOGS = BuildConfig.LOGS;

	public static final String 	PRIVACY_POLICY_URL			= "https://www.guide-app.example/privacy_policy.html";
	/**
	 * These are static final constants, so a condition on a false switch is a compile-time
	 * constant and the compiler may drop the code it guards.
	 */
	public static final boolean Enable_map = true;
	public static final boolean Enable_info = true;
	public static final boolean Enable_favorites = true;
	public static final boolean Enable_Search = true;
	public static final boolean Enable_settings = false;
	public static final boolean Enable_gcm = true;
	public static final boolean Enable_events = false;
	public static final boolean Enable_geoFences = false;
	public static final boolean Enable_clearCache = false;
	public static final boolean Enable_shareLocation = true;
	public static final boolean Enable_ar = true;
	public static final boolean Enable_ar_stop = true;
	public static final boolean Enable_waypoint_gmaps = true;

	public static final boolean Enable_gpx = true;

	public static final boolean Enable_crashNow = false;

	public static final String 	PURCHASE_CODE			= "YOUR_PURCHASE_CODE";

	/**
	 * Paired with DATABASE_NAME below.
	 */
	public static final int DATABASE_VERSION = 146;
	public static final String DATABASE_NAME = "kastoriapaths.db";

}
