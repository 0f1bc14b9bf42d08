package com.jalvetec.kastoriapaths.arcore;

import java.util.ArrayList;
import java.util.List;

/**
 * One scene of the scenes JSON: {"name": "...", "elements": [{"value": "..."}, ...]}. The screens
 * read the elements by position (element 0 names the scene's augmented image).
 */
public class SceneJ {
	private String name = "";
	private List<ElementJ> elements = new ArrayList<>();

	public String getName(){
		return name;
	}

	public List<ElementJ> getElements(){
		return elements;
	}
}
