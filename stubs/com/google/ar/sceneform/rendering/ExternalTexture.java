/* Stand-in for Sceneform's ExternalTexture (Sceneform, a 3D renderer, is not served): a surface a video plays into. */
package com.google.ar.sceneform.rendering;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class ExternalTexture {
	private final SurfaceTexture mSurfaceTexture = new SurfaceTexture(0);
	private final Surface mSurface = new Surface(mSurfaceTexture);

	public Surface getSurface(){
		return mSurface;
	}
}
