/*
 * Stand-in for ARCore (com.google.ar.core), a device service with a camera these machines lack.
 * ArCoreApk answers the availability check: supported, unless the run sets the system property
 * "arcore.supported" to "false".
 */
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {
	public enum Availability {
		UNKNOWN_CHECKING, UNSUPPORTED_DEVICE_NOT_CAPABLE, SUPPORTED_INSTALLED;

		public boolean isTransient(){
			return this == UNKNOWN_CHECKING;
		}

		public boolean isSupported(){
			return this == SUPPORTED_INSTALLED;
		}
	}

	private static final ArCoreApk INSTANCE = new ArCoreApk();

	public static ArCoreApk getInstance(){
		return INSTANCE;
	}

	public Availability checkAvailability(Context context){
		return "false".equals(System.getProperty("arcore.supported")) ? Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE : Availability.SUPPORTED_INSTALLED;
	}
}
