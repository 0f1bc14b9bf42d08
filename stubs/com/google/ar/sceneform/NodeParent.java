/* Stand-in for Sceneform's NodeParent (Sceneform, a 3D renderer, is not served): what holds child nodes. */
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeParent {
	private final List<Node> mChildren = new ArrayList<>();

	public final List<Node> getChildren(){
		return new ArrayList<>(mChildren);
	}

	public void addChild(Node child){
		if(child.mParent == this){
			return;
		}
		if(child.mParent != null){
			child.mParent.removeChild(child);
		}
		mChildren.add(child);
		child.mParent = this;
	}

	public void removeChild(Node child){
		if(mChildren.remove(child)){
			child.mParent = null;
		}
	}
}
