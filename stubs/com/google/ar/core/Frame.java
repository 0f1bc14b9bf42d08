/*
 * Stand-in for ARCore's Frame (ARCore needs the device's AR service and camera, absent here). Hit
 * tests cast a ray through the screen point, with the camera's 60 degree vertical field of view,
 * onto the planes the session sees, the nearest hit first.
 */
package com.google.ar.core;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Frame {
	public static final float VERTICAL_FIELD_OF_VIEW = 60f;

	private final List<Trackable> mUpdated;
	private final List<Plane> mPlanes;
	private final int mWidth;
	private final int mHeight;
	private final Camera mCamera = new Camera();

	Frame(List<Trackable> updated, List<Plane> planes, int width, int height){
		mUpdated = updated;
		mPlanes = planes;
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
		// The ray runs from the camera at the origin along (dx, dy, -1).
		TreeMap<Double, HitResult> hits = new TreeMap<>();
		double tan = Math.tan(Math.toRadians(VERTICAL_FIELD_OF_VIEW / 2));
		double dx = (2.0 * x / mWidth - 1) * tan * mWidth / mHeight;
		double dy = (1 - 2.0 * y / mHeight) * tan;
		for(Plane plane : mPlanes){
			// How far ahead the ray meets the plane; none when it points away from the floor.
			double depth = plane.isVertical() ? -plane.getCenterPose().tz() : (dy < 0 ? plane.getCenterPose().ty() / dy : -1);
			Pose hit = Pose.makeTranslation((float) (dx * depth), (float) (dy * depth), (float) -depth);
			if(depth > 0 && plane.isPoseInPolygon(hit)){
				hits.put(depth, new HitResult(plane, hit));
			}
		}
		return new ArrayList<>(hits.values());
	}
}
