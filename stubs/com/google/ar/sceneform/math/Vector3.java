/* Stand-in for Sceneform's Vector3 (Sceneform, a 3D renderer, is not served): a 3D vector with its real math. */
package com.google.ar.sceneform.math;

public class Vector3 {
	public float x;
	public float y;
	public float z;

	public Vector3(){
	}

	public Vector3(float x, float y, float z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3(Vector3 other){
		this(other.x, other.y, other.z);
	}

	public static Vector3 zero(){
		return new Vector3();
	}

	public static Vector3 one(){
		return new Vector3(1, 1, 1);
	}

	public static Vector3 up(){
		return new Vector3(0, 1, 0);
	}

	public static Vector3 forward(){
		return new Vector3(0, 0, -1);
	}

	public static Vector3 add(Vector3 a, Vector3 b){
		return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	public static Vector3 subtract(Vector3 a, Vector3 b){
		return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	public static Vector3 cross(Vector3 a, Vector3 b){
		return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	public static Vector3 lerp(Vector3 start, Vector3 end, float t){
		return new Vector3(start.x + (end.x - start.x) * t, start.y + (end.y - start.y) * t, start.z + (end.z - start.z) * t);
	}

	public Vector3 scaled(float factor){
		return new Vector3(x * factor, y * factor, z * factor);
	}

	public Vector3 negated(){
		return scaled(-1);
	}

	public float length(){
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public Vector3 normalized(){
		float length = length();
		// Only an exactly zero length gives the zero vector in this stub, unlike Sceneform's
		// Vector3, which also returns zero when the squared length is merely close to zero.
		return length == 0 ? zero() : scaled(1 / length);
	}

	@Override
	public String toString(){
		return "[x=" + x + ", y=" + y + ", z=" + z + "]";
	}
}
