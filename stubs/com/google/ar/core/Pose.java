/*
 * Stand-in for ARCore's Pose (ARCore needs the device's AR service and camera, absent here): a
 * translation and a rotation quaternion.
 */
package com.google.ar.core;

public class Pose {
	public static final Pose IDENTITY = new Pose(new float[]{0, 0, 0}, new float[]{0, 0, 0, 1});

	private final float[] mTranslation;
	private final float[] mRotation;

	public Pose(float[] translation, float[] rotation){
		mTranslation = translation.clone();
		mRotation = rotation.clone();
	}

	public static Pose makeTranslation(float tx, float ty, float tz){
		return new Pose(new float[]{tx, ty, tz}, new float[]{0, 0, 0, 1});
	}

	public float tx(){
		return mTranslation[0];
	}

	public float ty(){
		return mTranslation[1];
	}

	public float tz(){
		return mTranslation[2];
	}

	public float qx(){
		return mRotation[0];
	}

	public float qy(){
		return mRotation[1];
	}

	public float qz(){
		return mRotation[2];
	}

	public float qw(){
		return mRotation[3];
	}
}
