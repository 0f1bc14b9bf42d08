/*
 * Stand-in for Sceneform's ModelRenderable (Sceneform, a 3D renderer, is not served): build()
 * reads the model (an asset path, or an http(s) URL) off the main thread and completes on the main
 * thread, failing when the source can't be read or, for a Filament glTF, is not binary glTF.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
	private ModelRenderable(){
	}

	public static Builder builder(){
		return new Builder();
	}

	public static class Builder {
		private Context mContext;
		private Uri mSource;
		private boolean mFilamentGltf;

		public Builder setSource(Context context, Uri source){
			mContext = context;
			mSource = source;
			return this;
		}

		public Builder setIsFilamentGltf(boolean filamentGltf){
			mFilamentGltf = filamentGltf;
			return this;
		}

		public Builder setAsyncLoadEnabled(boolean asyncLoadEnabled){
			return this;
		}

		public CompletableFuture<ModelRenderable> build(){
			CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
			Handler mainThread = new Handler(Looper.getMainLooper());
			new Thread(() -> {
				try{
					byte[] data = read();
					if(mFilamentGltf && (data.length < 12 || data[0] != 'g' || data[1] != 'l' || data[2] != 'T' || data[3] != 'F')){
						throw new IOException("Not a binary glTF model: " + mSource);
					}
					mainThread.post(() -> future.complete(new ModelRenderable()));
				}catch(Exception e){
					mainThread.post(() -> future.completeExceptionally(e));
				}
			}).start();
			return future;
		}

		private byte[] read() throws IOException{
			String scheme = mSource.getScheme();
			try(InputStream in = "http".equals(scheme) || "https".equals(scheme) ? new URL(mSource.toString()).openStream()
					: mContext.getAssets().open(mSource.toString())){
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for(int length = in.read(buffer); length > 0; length = in.read(buffer)){
					out.write(buffer, 0, length);
				}
				return out.toByteArray();
			}
		}
	}
}
