/* Stand-in for Sceneform's TransformationSystem (Sceneform, a 3D renderer, is not served): the one selected node and how it is shown. */
package com.google.ar.sceneform.ux;

public class TransformationSystem {
	private SelectionVisualizer mSelectionVisualizer = new SelectionVisualizer(){
		@Override
		public void applySelectionVisual(BaseTransformableNode node){
		}

		@Override
		public void removeSelectionVisual(BaseTransformableNode node){
		}
	};
	private BaseTransformableNode mSelectedNode;

	public void setSelectionVisualizer(SelectionVisualizer visualizer){
		if(mSelectedNode != null){
			mSelectionVisualizer.removeSelectionVisual(mSelectedNode);
			visualizer.applySelectionVisual(mSelectedNode);
		}
		mSelectionVisualizer = visualizer;
	}

	public boolean selectNode(BaseTransformableNode node){
		if(mSelectedNode != null){
			mSelectionVisualizer.removeSelectionVisual(mSelectedNode);
		}
		mSelectedNode = node;
		if(node != null){
			mSelectionVisualizer.applySelectionVisual(node);
		}
		return true;
	}
}
