/*
 * Stand-in for ARCore's Frame (ARCore needs the device's AR service and camera, absent here). Hit
 * tests cast a ray through the screen point, with the camera's 60 degree vertical field of view,
 * onto the floor plane when there is one.
 */
package com.google.ar.core;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Frame {
	public static final float VERTICAL_FIELD_OF_VIEW = 60f;

	private final List<Trackable> mUpdated;
	private final Plane mFloor;
	private final int mWidth;
	private final int mHeight;
	private final Camera mCamera = new Camera();

	Frame(List<Trackable> updated, Plane floor, int width, int height){
		mUpdated = updated;
		mFloor = floor;
		mWidth = width;
		mHeight = height;
	}

	public <T extends Trackable> Collection<T> getUpdatedTrackables(Class<T> type){
		List<T> trackables = new ArrayList<>();
		for(Trackable trackable : mUpdated){
			if(type.isInstance(trackable)){
				trackables.add(type.cast(trackable));
			}
		}
		return trackables;
	}

	public Camera getCamera(){
		return mCamera;
	}

	public List<HitResult> hitTest(MotionEvent event){
		return hitTest(event.getX(), event.getY());
	}

	public List<HitResult> hitTest(float x, float y){
		List<HitResult> hits = new ArrayList<>();
		double tan = Math.tan(Math.toRadians(VERTICAL_FIELD_OF_VIEW / 2));
		double dx = (2.0 * x / mWidth - 1) * tan * mWidth / mHeight;
		double dy = (1 - 2.0 * y / mHeight) * tan;
		if(mFloor != null && dy < 0){
			double distance = Session.FLOOR_Y / dy;
			Pose hit = Pose.makeTranslation((float) (dx * distance), Session.FLOOR_Y, (float) -distance);
			if(mFloor.isPoseInPolygon(hit)){
				hits.add(new HitResult(mFloor, hit));
			}
		}
		return hits;
	}
}
