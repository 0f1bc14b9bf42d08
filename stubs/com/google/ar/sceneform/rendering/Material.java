/*
 * Stand-in for Sceneform's Material (Sceneform, a 3D renderer, is not served): built from a
 * compiled material package (filamat's MaterialPackage buffer), it keeps its texture parameters.
 */
package com.google.ar.sceneform.rendering;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class Material {
	private final ByteBuffer mSource;
	private final Map<String, ExternalTexture> mExternalTextures = new HashMap<>();

	private Material(ByteBuffer source){
		mSource = source;
	}

	public void setExternalTexture(String name, ExternalTexture texture){
		mExternalTextures.put(name, texture);
	}

	public static Builder builder(){
		return new Builder();
	}

	public static class Builder {
		private ByteBuffer mSource;

		public Builder setSource(ByteBuffer source){
			mSource = source;
			return this;
		}

		public CompletableFuture<Material> build(){
			CompletableFuture<Material> future = new CompletableFuture<>();
			if(mSource == null || !mSource.hasRemaining()){
				future.completeExceptionally(new IllegalStateException("No material source"));
			}else{
				future.complete(new Material(mSource));
			}
			return future;
		}
	}
}
