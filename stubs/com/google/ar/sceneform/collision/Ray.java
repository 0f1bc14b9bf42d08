/* Stand-in for Sceneform's Ray (Sceneform, a 3D renderer, is not served). */
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

public class Ray {
	private final Vector3 mOrigin;
	private final Vector3 mDirection;

	public Ray(Vector3 origin, Vector3 direction){
		mOrigin = origin;
		mDirection = direction.normalized();
	}

	public Vector3 getOrigin(){
		return new Vector3(mOrigin);
	}

	public Vector3 getDirection(){
		return new Vector3(mDirection);
	}

	public Vector3 getPoint(float distance){
		return Vector3.add(mOrigin, mDirection.scaled(distance));
	}
}
