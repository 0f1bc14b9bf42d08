/* Stand-in for ARCore's Config (ARCore needs the device's AR service and camera, absent here): it keeps the settings. */
package com.google.ar.core;

public class Config {
	public enum PlaneFindingMode {
		DISABLED, HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
	}

	public enum DepthMode {
		DISABLED, AUTOMATIC
	}

	public enum FocusMode {
		FIXED, AUTO
	}

	public enum UpdateMode {
		BLOCKING, LATEST_CAMERA_IMAGE
	}

	PlaneFindingMode mPlaneFindingMode = PlaneFindingMode.HORIZONTAL;
	AugmentedImageDatabase mAugmentedImageDatabase;

	public Config(Session session){
		mAugmentedImageDatabase = new AugmentedImageDatabase(session);
	}

	public Config setPlaneFindingMode(PlaneFindingMode mode){
		mPlaneFindingMode = mode;
		return this;
	}

	/**
	 * This stub drops the mode, as setFocusMode and setUpdateMode do; ARCore's Config keeps each
	 * one.
	 */
	public Config setDepthMode(DepthMode mode){
		return this;
	}

	public Config setFocusMode(FocusMode mode){
		return this;
	}

	public Config setUpdateMode(UpdateMode mode){
		return this;
	}

	public Config setAugmentedImageDatabase(AugmentedImageDatabase database){
		mAugmentedImageDatabase = database;
		return this;
	}
}
