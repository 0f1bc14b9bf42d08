package com.jalvetec.kastoriapaths;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ar.core.Session;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.NodeParent;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.ux.ArFragment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;

import server.ArContentServer;

/** The AR screens' host: the content server, what the camera sees, frames, and the media players made. */
public final class TestAr {
	public final ArContentServer server;
	public final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

	public TestAr() throws Exception {
		server = new ArContentServer(ArContentServer.HTTPS_PORT).start();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** A sample video of the content server's (two seconds of one colour). */
	public static byte[] video() throws IOException {
		return Files.readAllBytes(Paths.get("stubs/server/ar-content/augmented/koumbelidiki.mp4"));
	}

	public void close() {
		server.stop();
		System.clearProperty(Session.CAMERA_IMAGES_PROPERTY);
		System.clearProperty("arcore.supported");
	}

	/** The camera sees these images of the session's database from the next frame on. */
	public static void see(String... images) {
		System.setProperty(Session.CAMERA_IMAGES_PROPERTY, String.join(",", images));
	}

	/** Runs frames (and what other threads post) until the condition holds. */
	public static void runFramesUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs frames for a while, for what should not happen. */
	public static void runFrames(int millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			runFramesUntil("a frame", () -> true);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	public static List<Node> nodes(NodeParent parent) {
		List<Node> nodes = new ArrayList<>();
		for (Node child : parent.getChildren()) {
			nodes.add(child);
			nodes.addAll(nodes(child));
		}
		return nodes;
	}

	/** The view, shown by a node of the scene, that is or holds the view with this id. */
	public static View viewWith(Scene scene, int id) {
		for (Node node : nodes(scene)) {
			if (node.getRenderable() instanceof ViewRenderable) {
				View view = ((ViewRenderable) node.getRenderable()).getView();
				if (view.getId() == id || view.findViewById(id) != null) return view;
			}
		}
		return null;
	}

	public static Scene sceneOf(AppCompatActivity activity) {
		TestAr.runFramesUntil("the AR fragment", () -> activity.getSupportFragmentManager().findFragmentById(R.id.arFragment) != null
				&& ((ArFragment) activity.getSupportFragmentManager().findFragmentById(R.id.arFragment)).getArSceneView() != null);
		return ((ArFragment) activity.getSupportFragmentManager().findFragmentById(R.id.arFragment)).getArSceneView().getScene();
	}
}
