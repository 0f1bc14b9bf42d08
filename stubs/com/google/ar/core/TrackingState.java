/* Stand-in for ARCore's TrackingState (ARCore needs the device's AR service and camera, absent here). */
package com.google.ar.core;

public enum TrackingState {
	TRACKING, PAUSED, STOPPED
}
