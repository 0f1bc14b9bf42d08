/*
 * Stand-in for ARCore's Session (ARCore needs the device's AR service and camera, absent here).
 * Its camera stays at the origin looking down -z. What the camera sees is a setting of the run:
 * the system property "arcore.camera.images" names (comma-separated) the database images in view,
 * which update() then reports fully tracked, one beside the other a metre ahead; and the planes
 * its plane finding mode asks for: the floor 1.2 m below for horizontal planes, a wall 2.5 m ahead
 * for vertical ones.
 */
package com.google.ar.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {
	public static final String CAMERA_IMAGES_PROPERTY = "arcore.camera.images";
	private static final float FLOOR_Y = -1.2f;
	private static final float WALL_Z = -2.5f;

	private Config mConfig;
	private final Plane mFloor = new Plane(Pose.makeTranslation(0, FLOOR_Y, -1.5f), false);
	private final Plane mWall = new Plane(Pose.makeTranslation(0, FLOOR_Y + Plane.HALF_EXTENT, WALL_Z), true);
	private int mViewWidth = 1;
	private int mViewHeight = 1;

	public Session(Context context){
		mConfig = new Config(this);
	}

	public void configure(Config config){
		mConfig = config;
	}

	/** There is no depth sensor. */
	public boolean isDepthModeSupported(Config.DepthMode mode){
		return mode == Config.DepthMode.DISABLED;
	}

	public void setDisplayGeometry(int rotation, int widthPx, int heightPx){
		mViewWidth = Math.max(widthPx, 1);
		mViewHeight = Math.max(heightPx, 1);
	}

	public Anchor createAnchor(Pose pose){
		return new Anchor(pose);
	}

	public void resume(){
	}

	public void pause(){
	}

	public Frame update(){
		List<String> seen = Arrays.asList(System.getProperty(CAMERA_IMAGES_PROPERTY, "").split(","));
		List<Trackable> updated = new ArrayList<>();
		int position = 0;
		for(AugmentedImage image : mConfig.mAugmentedImageDatabase.mImages){
			boolean inView = seen.contains(image.getName());
			AugmentedImage.TrackingMethod before = image.getTrackingMethod();
			image.track(inView, Pose.makeTranslation(0.4f * position, 0, -1f));
			if(inView){
				position++;
			}
			if(inView || before != image.getTrackingMethod()){
				updated.add(image);
			}
		}
		Config.PlaneFindingMode mode = mConfig.mPlaneFindingMode;
		List<Plane> planes = new ArrayList<>();
		if(mode == Config.PlaneFindingMode.HORIZONTAL || mode == Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL){
			planes.add(mFloor);
		}
		if(mode == Config.PlaneFindingMode.VERTICAL || mode == Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL){
			planes.add(mWall);
		}
		updated.addAll(planes);
		return new Frame(updated, planes, mViewWidth, mViewHeight);
	}
}
