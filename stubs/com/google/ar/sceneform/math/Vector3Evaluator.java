/* Stand-in for Sceneform's Vector3Evaluator (Sceneform, a 3D renderer, is not served): straight-line animation between vectors. */
package com.google.ar.sceneform.math;

import android.animation.TypeEvaluator;

public class Vector3Evaluator implements TypeEvaluator<Vector3> {
	@Override
	public Vector3 evaluate(float fraction, Vector3 start, Vector3 end){
		return Vector3.lerp(start, end, fraction);
	}
}
