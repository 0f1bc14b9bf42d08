/* Stand-in for Sceneform's BaseTransformableNode (Sceneform, a 3D renderer, is not served): a node the user can select. */
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

public abstract class BaseTransformableNode extends Node {
	private final TransformationSystem mTransformationSystem;

	public BaseTransformableNode(TransformationSystem transformationSystem){
		mTransformationSystem = transformationSystem;
	}

	public TransformationSystem getTransformationSystem(){
		return mTransformationSystem;
	}

	public boolean select(){
		return mTransformationSystem.selectNode(this);
	}
}
