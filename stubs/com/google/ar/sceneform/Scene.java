/*
 * Stand-in for Sceneform's Scene (Sceneform, a 3D renderer, is not served): it keeps its child
 * nodes and its camera, runs its update listeners on every frame, and hands touches to its peek
 * listeners with the touched node: the nearest active rendered node shown within 48 dp of the
 * touch.
 */
package com.google.ar.sceneform;

import android.view.MotionEvent;

import com.google.ar.sceneform.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {
	public interface OnUpdateListener {
		void onUpdate(FrameTime frameTime);
	}

	public interface OnPeekTouchListener {
		void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
	}

	private static final float TOUCH_RADIUS_DP = 48;

	private final SceneView mView;
	private final Camera mCamera;
	private final List<OnUpdateListener> mOnUpdateListeners = new ArrayList<>();
	private final List<OnPeekTouchListener> mOnPeekTouchListeners = new ArrayList<>();

	Scene(SceneView view){
		mView = view;
		mCamera = new Camera(view);
	}

	public Camera getCamera(){
		return mCamera;
	}

	public SceneView getView(){
		return mView;
	}

	public void addOnUpdateListener(OnUpdateListener listener){
		mOnUpdateListeners.add(listener);
	}

	public void addOnPeekTouchListener(OnPeekTouchListener listener){
		mOnPeekTouchListeners.add(listener);
	}

	public HitTestResult hitTest(MotionEvent event){
		Node nearest = null;
		float nearestDepth = Float.MAX_VALUE;
		float radius = TOUCH_RADIUS_DP * mView.getResources().getDisplayMetrics().density;
		List<Node> nodes = new ArrayList<>();
		collect(this, nodes);
		for(Node node : nodes){
			Vector3 screen = mCamera.worldToScreenPoint(node.getWorldPosition());
			if(screen.z > 0 && Math.hypot(screen.x - event.getX(), screen.y - event.getY()) <= radius && screen.z < nearestDepth){
				nearest = node;
				nearestDepth = screen.z;
			}
		}
		return new HitTestResult(nearest);
	}

	void dispatchUpdate(FrameTime frameTime){
		for(Node child : getChildren()){
			child.dispatchUpdate(frameTime);
		}
		for(OnUpdateListener listener : new ArrayList<>(mOnUpdateListeners)){
			listener.onUpdate(frameTime);
		}
	}

	boolean dispatchTouchEvent(MotionEvent event){
		HitTestResult result = hitTest(event);
		for(OnPeekTouchListener listener : new ArrayList<>(mOnPeekTouchListeners)){
			listener.onPeekTouch(result, event);
		}
		return true;
	}

	private static void collect(NodeParent parent, List<Node> nodes){
		for(Node child : parent.getChildren()){
			if(child.isActive()){
				if(child.getRenderable() != null){
					nodes.add(child);
				}
				collect(child, nodes);
			}
		}
	}
}
