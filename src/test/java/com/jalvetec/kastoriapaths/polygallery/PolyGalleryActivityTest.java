/*
 * Opens the AR model gallery, picks its third entry, the pelican, and taps low on the scene view.
 * It then checks that a TransformableNode named after the model appears on the floor, with the
 * name shown on a child label.
 */
package com.jalvetec.kastoriapaths.polygallery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.TransformableNode;
import com.jalvetec.kastoriapaths.R;
import com.jalvetec.kastoriapaths.TestAr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolyGalleryActivityTest {
	@Test
	public void thePickedModelIsPlacedWithItsNameWhereAPlaneIsTapped() {
		PolyGalleryActivity activity = Robolectric.buildActivity(PolyGalleryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PolyGalleryActivity.class)).setup().get();
		Scene scene = TestAr.sceneOf(activity);
		// Two hundred frames run before the gallery is counted, and three entries are expected by
		// then.
		TestAr.runFrames(200);

		LinearLayout gallery = activity.findViewById(R.id.gallery_layout);
		assertEquals(3, gallery.getChildCount());
		View pelican = gallery.getChildAt(2);
		assertEquals("pelican", ((TextView) pelican).getText().toString());
		pelican.performClick();

		// a tap low on the screen, on the floor
		View sceneView = scene.getView();
		float x = sceneView.getWidth() / 2f;
		// Worked example: on a 1920-pixel-high view the tap lands at y 1536, lower than the 75%
		// tap the chat test expects to hit a wall.
		float y = sceneView.getHeight() * 0.8f;
		sceneView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		sceneView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

		TestAr.runFramesUntil("the model", () -> TestAr.nodes(scene).stream().anyMatch(node -> node.getRenderable() instanceof ModelRenderable));
		// The placed model is the first node whose renderable is a ModelRenderable.
		TransformableNode model = (TransformableNode) TestAr.nodes(scene).stream().filter(node -> node.getRenderable() instanceof ModelRenderable).findFirst().get();
		assertEquals("pelican", model.getName());
		Node info = model.getChildren().get(0);
		// The label is the model's first child, and its ViewRenderable holds a TextView showing
		// the name.
		assertEquals("pelican", ((TextView) ((ViewRenderable) info.getRenderable()).getView()).getText().toString());
		// The model must sit at world height -1.2, within 0.01.
		assertEquals(-1.2f, model.getWorldPosition().y, 0.01f);
	}
}
