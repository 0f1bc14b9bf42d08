package com.jalvetec.kastoriapaths.arcore;

/**
 * One element of a scene in the scenes JSON: {"value": "..."}.
 */
public class ElementJ {
	private String value = "";

	public String getValue(){
		return value;
	}
}
