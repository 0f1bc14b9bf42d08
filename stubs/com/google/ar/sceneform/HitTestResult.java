/* Stand-in for Sceneform's HitTestResult (Sceneform, a 3D renderer, is not served): the node a touch hit, if any. */
package com.google.ar.sceneform;

public class HitTestResult {
	private final Node mNode;

	HitTestResult(Node node){
		mNode = node;
	}

	public Node getNode(){
		return mNode;
	}
}
