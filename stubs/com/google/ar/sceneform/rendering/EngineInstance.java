/* Stand-in for Sceneform's EngineInstance (Sceneform, a 3D renderer, is not served): the one Filament engine. */
package com.google.ar.sceneform.rendering;

import com.google.android.filament.Engine;

public class EngineInstance {
	private static final EngineInstance INSTANCE = new EngineInstance();

	private final Engine mEngine = new Engine();

	public static EngineInstance getEngine(){
		return INSTANCE;
	}

	public Engine getFilamentEngine(){
		return mEngine;
	}
}
