/*
 * Stand-in for Sceneform's VideoNode (Sceneform, a 3D renderer, is not served): a node that plays
 * a MediaPlayer into its texture, keyed on a chroma colour. It tells its listener, on the main
 * thread, when it is ready or why it failed. Nothing is drawn.
 */
package com.google.ar.sceneform.ux;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.rendering.ExternalTexture;

public class VideoNode extends Node {
	public interface Listener {
		void onCreated(VideoNode videoNode);

		void onError(Throwable throwable);
	}

	private final ExternalTexture mTexture = new ExternalTexture();

	public VideoNode(Context context, MediaPlayer mediaPlayer, Color chromaKeyColor, Listener listener){
		Handler mainThread = new Handler(Looper.getMainLooper());
		try{
			mediaPlayer.setSurface(mTexture.getSurface());
			mainThread.post(() -> listener.onCreated(this));
		}catch(RuntimeException e){
			mainThread.post(() -> listener.onError(e));
		}
	}
}
