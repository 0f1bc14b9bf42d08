/*
 * Stand-in for Sceneform's RenderableInstance (Sceneform, a 3D renderer, is not served): a
 * renderable as one node shows it, with its material and an animator over its animation.
 */
package com.google.ar.sceneform.rendering;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class RenderableInstance {
	private static final long ANIMATION_MILLIS = 1000;

	private Material mMaterial;

	public Material getMaterial(){
		return mMaterial;
	}

	public void setMaterial(Material material){
		mMaterial = material;
	}

	/** An animator over the model's animation, repeating without end when repeat is set. */
	public ObjectAnimator animate(boolean repeat){
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "animationFraction", 0f, 1f);
		animator.setDuration(ANIMATION_MILLIS);
		animator.setRepeatCount(repeat ? ValueAnimator.INFINITE : 0);
		return animator;
	}

	public void setAnimationFraction(float fraction){
	}
}
