/* Stand-in for ARCore's Trackable (ARCore needs the device's AR service and camera, absent here). */
package com.google.ar.core;

public interface Trackable {
	Anchor createAnchor(Pose pose);

	TrackingState getTrackingState();
}
