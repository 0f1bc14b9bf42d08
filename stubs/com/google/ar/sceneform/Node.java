/*
 * Stand-in for Sceneform's Node (Sceneform, a 3D renderer, is not served): a node of the scene
 * graph with its local and world transforms (real math), its renderable, and its part in the
 * scene's frame updates. Nothing is drawn.
 */
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.RenderableInstance;
import com.google.ar.sceneform.rendering.ViewRenderable;

public class Node extends NodeParent {
	NodeParent mParent;
	private String mName = "Node";
	private boolean mEnabled = true;
	private Renderable mRenderable;
	private RenderableInstance mRenderableInstance;
	private Vector3 mLocalPosition = Vector3.zero();
	private Quaternion mLocalRotation = Quaternion.identity();
	private Vector3 mLocalScale = Vector3.one();

	public String getName(){
		return mName;
	}

	public void setName(String name){
		mName = name;
	}

	public void setParent(NodeParent parent){
		if(parent == mParent){
			return;
		}
		if(mParent != null){
			mParent.removeChild(this);
		}
		if(parent != null){
			// No check here stops a node from being put under itself or one of its own
			// descendants, unlike Sceneform, whose addChild throws IllegalArgumentException in
			// that case.
			parent.addChild(this);
		}
	}

	/** The parent node, or null when the parent is the scene or there is none. */
	public Node getParent(){
		return mParent instanceof Node ? (Node) mParent : null;
	}

	public Scene getScene(){
		NodeParent parent = mParent;
		while(parent instanceof Node){
			parent = ((Node) parent).mParent;
		}
		return parent instanceof Scene ? (Scene) parent : null;
	}

	public boolean isEnabled(){
		return mEnabled;
	}

	public void setEnabled(boolean enabled){
		// Only the flag is stored here, unlike Sceneform's Node, which also calls onActivate or
		// onDeactivate when enabling or disabling changes whether the node is active.
		mEnabled = enabled;
	}

	/** Enabled, in a scene, and all its parents enabled. */
	public boolean isActive(){
		return mEnabled && getScene() != null && (getParent() == null || getParent().isActive());
	}

	public RenderableInstance setRenderable(Renderable renderable){
		mRenderable = renderable;
		mRenderableInstance = renderable != null ? new RenderableInstance() : null;
		return mRenderableInstance;
	}

	public Renderable getRenderable(){
		return mRenderable;
	}

	public Vector3 getLocalPosition(){
		return new Vector3(mLocalPosition);
	}

	public void setLocalPosition(Vector3 position){
		mLocalPosition = new Vector3(position);
	}

	public Quaternion getLocalRotation(){
		return new Quaternion(mLocalRotation.x, mLocalRotation.y, mLocalRotation.z, mLocalRotation.w);
	}

	public void setLocalRotation(Quaternion rotation){
		mLocalRotation = new Quaternion(rotation.x, rotation.y, rotation.z, rotation.w);
	}

	public Vector3 getLocalScale(){
		return new Vector3(mLocalScale);
	}

	public void setLocalScale(Vector3 scale){
		mLocalScale = new Vector3(scale);
	}

	public Vector3 getWorldPosition(){
		Node parent = getParent();
		if(parent == null){
			return getLocalPosition();
		}
		Vector3 scaled = componentProduct(parent.getWorldScale(), mLocalPosition);
		return Vector3.add(parent.getWorldPosition(), Quaternion.rotateVector(parent.getWorldRotation(), scaled));
	}

	public void setWorldPosition(Vector3 position){
		Node parent = getParent();
		if(parent == null){
			setLocalPosition(position);
			return;
		}
		Vector3 relative = Quaternion.rotateVector(parent.getWorldRotation().inverted(), Vector3.subtract(position, parent.getWorldPosition()));
		Vector3 scale = parent.getWorldScale();
		setLocalPosition(new Vector3(relative.x / scale.x, relative.y / scale.y, relative.z / scale.z));
	}

	public Quaternion getWorldRotation(){
		Node parent = getParent();
		return parent == null ? getLocalRotation() : Quaternion.multiply(parent.getWorldRotation(), mLocalRotation);
	}

	public void setWorldRotation(Quaternion rotation){
		Node parent = getParent();
		setLocalRotation(parent == null ? rotation : Quaternion.multiply(parent.getWorldRotation().inverted(), rotation));
	}

	public Vector3 getWorldScale(){
		Node parent = getParent();
		return parent == null ? getLocalScale() : componentProduct(parent.getWorldScale(), mLocalScale);
	}

	public void setWorldScale(Vector3 scale){
		Node parent = getParent();
		if(parent == null){
			setLocalScale(scale);
			return;
		}
		Vector3 parentScale = parent.getWorldScale();
		setLocalScale(new Vector3(scale.x / parentScale.x, scale.y / parentScale.y, scale.z / parentScale.z));
	}

	public Vector3 getForward(){
		return Quaternion.rotateVector(getWorldRotation(), Vector3.forward());
	}

	/** Turns the node so that its forward (-z) points along the direction. */
	public void setLookDirection(Vector3 lookDirection){
		setWorldRotation(Quaternion.lookRotation(lookDirection, Vector3.up()));
	}

	/** Called on every frame while the node is active. */
	public void onUpdate(FrameTime frameTime){
	}

	void dispatchUpdate(FrameTime frameTime){
		if(!isActive()){
			return;
		}
		if(mRenderable instanceof ViewRenderable){
			((ViewRenderable) mRenderable).attachTo(getScene().getView());
		}
		onUpdate(frameTime);
		for(Node child : getChildren()){
			child.dispatchUpdate(frameTime);
		}
	}

	private static Vector3 componentProduct(Vector3 a, Vector3 b){
		return new Vector3(a.x * b.x, a.y * b.y, a.z * b.z);
	}
}
