/* Stand-in for Sceneform's HitTestResult (Sceneform, a 3D renderer, is not served): the node a touch hit, if any. */
package com.google.ar.sceneform;

public class HitTestResult {
	private final Node mNode;
	private final float mDistance;

	HitTestResult(Node node, float distance){
		mNode = node;
		mDistance = distance;
	}

	public Node getNode(){
		return mNode;
	}

	public float getDistance(){
		return mDistance;
	}
}
