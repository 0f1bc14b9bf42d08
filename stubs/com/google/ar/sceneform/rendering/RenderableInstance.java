/*
 * Stand-in for Sceneform's RenderableInstance (Sceneform, a 3D renderer, is not served): a
 * renderable as one node shows it, with its material and its animation's progress (0 to 1).
 */
package com.google.ar.sceneform.rendering;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.google.ar.sceneform.Node;

public class RenderableInstance {
	private static final long ANIMATION_MILLIS = 1000;

	private final Renderable mRenderable;
	private final Node mNode;
	private Material mMaterial;
	private float mAnimationFraction;

	public RenderableInstance(Renderable renderable, Node node){
		mRenderable = renderable;
		mNode = node;
	}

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
		mAnimationFraction = fraction;
	}
}
