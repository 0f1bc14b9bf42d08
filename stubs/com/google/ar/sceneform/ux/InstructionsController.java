/* Stand-in for Sceneform's InstructionsController (Sceneform, a 3D renderer, is not served): which of the fragment's hints are on. */
package com.google.ar.sceneform.ux;

import java.util.HashSet;
import java.util.Set;

public class InstructionsController {
	private final Set<Integer> mDisabled = new HashSet<>();

	public boolean isEnabled(int type){
		return !mDisabled.contains(type);
	}

	public void setEnabled(int type, boolean enabled){
		if(enabled){
			mDisabled.remove(type);
		}else{
			mDisabled.add(type);
		}
	}
}
