/*
 * Stand-in for Sceneform's Camera (Sceneform, a 3D renderer, is not served): the scene's viewpoint
 * at the ARCore camera's pose, with its 60 degree vertical field of view over the scene view.
 */
package com.google.ar.sceneform;

import com.google.ar.core.Frame;
import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
	private final SceneView mView;

	Camera(SceneView view){
		mView = view;
	}

	/** The ray from the camera through the screen point (in view pixels). */
	public Ray screenPointToRay(float x, float y){
		double tan = Math.tan(Math.toRadians(Frame.VERTICAL_FIELD_OF_VIEW / 2));
		float width = Math.max(mView.getWidth(), 1);
		float height = Math.max(mView.getHeight(), 1);
		Vector3 direction = new Vector3((float) ((2 * x / width - 1) * tan * width / height), (float) ((1 - 2 * y / height) * tan), -1);
		return new Ray(getWorldPosition(), Quaternion.rotateVector(getWorldRotation(), direction));
	}

	/** The view pixel a world point shows at; z is its distance ahead (negative behind the camera). */
	public Vector3 worldToScreenPoint(Vector3 point){
		Vector3 local = Quaternion.rotateVector(getWorldRotation().inverted(), Vector3.subtract(point, getWorldPosition()));
		double tan = Math.tan(Math.toRadians(Frame.VERTICAL_FIELD_OF_VIEW / 2));
		float width = Math.max(mView.getWidth(), 1);
		float height = Math.max(mView.getHeight(), 1);
		float depth = -local.z;
		float x = (float) ((local.x / (depth * tan * width / height) + 1) * width / 2);
		float y = (float) ((1 - local.y / (depth * tan)) * height / 2);
		return new Vector3(x, y, depth);
	}
}
