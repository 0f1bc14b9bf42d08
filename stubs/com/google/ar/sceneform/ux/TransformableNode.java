/*
 * Stand-in for Sceneform's TransformableNode (Sceneform, a 3D renderer, is not served): a
 * selectable node with its scale, rotation and translation gesture settings. No gesture moves it.
 */
package com.google.ar.sceneform.ux;

public class TransformableNode extends BaseTransformableNode {
	public static class Controller {
		private boolean mEnabled = true;

		public boolean isEnabled(){
			return mEnabled;
		}

		public void setEnabled(boolean enabled){
			mEnabled = enabled;
		}
	}

	public static class ScaleController extends Controller {
		public void setMinScale(float minScale){
		}

		public void setMaxScale(float maxScale){
		}
	}

	private final ScaleController mScaleController = new ScaleController();
	private final Controller mRotationController = new Controller();
	private final Controller mTranslationController = new Controller();

	public TransformableNode(TransformationSystem transformationSystem){
		super(transformationSystem);
	}

	public ScaleController getScaleController(){
		return mScaleController;
	}

	public Controller getRotationController(){
		return mRotationController;
	}

	public Controller getTranslationController(){
		return mTranslationController;
	}
}
