/*
 * Stand-in for Sceneform's BaseArFragment (Sceneform, a 3D renderer, is not served). Its view is
 * an ArSceneView; once the view exists it makes the ARCore session, lets the app configure it
 * (OnSessionConfigurationListener), then tells the app (OnViewCreatedListener); it runs the
 * session while resumed. It peeks at the scene's touches (onPeekTouch): a tap selects the tapped
 * transformable node, or goes to the OnTapArPlaneListener when it hits a found plane.
 */
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.HitTestResult;
import com.google.ar.sceneform.Node;

/**
 * Unlike Sceneform's fragment, this one never asks for the camera permission or for ARCore to be
 * installed before it makes the session. Its instructions controller only records which hints are
 * on and shows none.
 */
public class BaseArFragment extends Fragment {
	public interface OnSessionConfigurationListener {
		void onSessionConfiguration(Session session, Config config);
	}

	public interface OnViewCreatedListener {
		void onViewCreated(ArSceneView arSceneView);
	}

	public interface OnTapArPlaneListener {
		void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
	}

	private final TransformationSystem mTransformationSystem = new TransformationSystem();
	private final InstructionsController mInstructionsController = new InstructionsController();
	private ArSceneView mArSceneView;
	private Session mSession;
	private OnSessionConfigurationListener mOnSessionConfigurationListener;
	private OnViewCreatedListener mOnViewCreatedListener;
	private OnTapArPlaneListener mOnTapArPlaneListener;

	public void setOnSessionConfigurationListener(OnSessionConfigurationListener listener){
		mOnSessionConfigurationListener = listener;
	}

	public void setOnViewCreatedListener(OnViewCreatedListener listener){
		mOnViewCreatedListener = listener;
	}

	public void setOnTapArPlaneListener(OnTapArPlaneListener listener){
		mOnTapArPlaneListener = listener;
	}

	public ArSceneView getArSceneView(){
		return mArSceneView;
	}

	public TransformationSystem getTransformationSystem(){
		return mTransformationSystem;
	}

	public InstructionsController getInstructionsController(){
		return mInstructionsController;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		FrameLayout root = new FrameLayout(inflater.getContext());
		mArSceneView = new ArSceneView(inflater.getContext());
		root.addView(mArSceneView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		mSession = new Session(requireContext());
		Config config = new Config(mSession);
		if(mOnSessionConfigurationListener != null){
			mOnSessionConfigurationListener.onSessionConfiguration(mSession, config);
		}
		mSession.configure(config);
		mArSceneView.setupSession(mSession);
		mArSceneView.getScene().addOnPeekTouchListener(this::onPeekTouch);
		if(mOnViewCreatedListener != null){
			mOnViewCreatedListener.onViewCreated(mArSceneView);
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		mSession.resume();
		mArSceneView.resume();
	}

	@Override
	public void onPause(){
		mArSceneView.pause();
		mSession.pause();
		super.onPause();
	}

	@Override
	public void onDestroyView(){
		mArSceneView.destroy();
		super.onDestroyView();
	}

	public void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent){
		// Any ACTION_UP counts as a tap here, however long the press or far the finger moved.
		// Sceneform sends plane taps through a gesture detector that passes only single taps.
		if(motionEvent.getActionMasked() != MotionEvent.ACTION_UP){
			return;
		}
		for(Node node = hitTestResult.getNode(); node != null; node = node.getParent()){
			if(node instanceof BaseTransformableNode){
				((BaseTransformableNode) node).select();
				return;
			}
		}
		Frame frame = mArSceneView.getArFrame();
		if(mOnTapArPlaneListener != null && frame != null){
			for(HitResult hit : frame.hitTest(motionEvent)){
				if(hit.getTrackable() instanceof Plane){
					mOnTapArPlaneListener.onTapPlane(hit, (Plane) hit.getTrackable(), motionEvent);
					return;
				}
			}
		}
	}
}
