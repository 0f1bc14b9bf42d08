/* Stand-in for Sceneform's Color (Sceneform, a 3D renderer, is not served). */
package com.google.ar.sceneform.rendering;

public class Color {
	public float r;
	public float g;
	public float b;
	public float a = 1;

	public Color(float r, float g, float b){
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
