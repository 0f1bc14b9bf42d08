/* Stand-in for Sceneform's SelectionVisualizer (Sceneform, a 3D renderer, is not served). */
package com.google.ar.sceneform.ux;

public interface SelectionVisualizer {
	void applySelectionVisual(BaseTransformableNode node);

	void removeSelectionVisual(BaseTransformableNode node);
}
