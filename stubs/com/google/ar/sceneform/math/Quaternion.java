/* Stand-in for Sceneform's Quaternion (Sceneform, a 3D renderer, is not served): a rotation with its real math. */
package com.google.ar.sceneform.math;

public class Quaternion {
	public float x;
	public float y;
	public float z;
	public float w = 1;

	public Quaternion(){
	}

	public Quaternion(float x, float y, float z, float w){
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/** The rotation of angle degrees about the axis (normalized here). */
	public Quaternion(Vector3 axis, float angle){
		Vector3 unit = axis.normalized();
		double half = Math.toRadians(angle) / 2;
		float sin = (float) Math.sin(half);
		x = unit.x * sin;
		y = unit.y * sin;
		z = unit.z * sin;
		w = (float) Math.cos(half);
	}

	public static Quaternion identity(){
		return new Quaternion();
	}

	public static Quaternion axisAngle(Vector3 axis, float degrees){
		return new Quaternion(axis, degrees);
	}

	public static Quaternion multiply(Quaternion a, Quaternion b){
		return new Quaternion(
				a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
				a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
				a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
				a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
	}

	/** The rotation that turns -z to forward, keeping up as near +y as it can. */
	public static Quaternion lookRotation(Vector3 forward, Vector3 up){
		Vector3 back = forward.normalized().negated();
		Vector3 right = Vector3.cross(up, back).normalized();
		if(right.length() == 0){
			right = new Vector3(1, 0, 0);
		}
		Vector3 trueUp = Vector3.cross(back, right);
		// Rotation matrix columns: right, trueUp, back.
		float trace = right.x + trueUp.y + back.z;
		if(trace > 0){
			float s = (float) Math.sqrt(trace + 1) * 2;
			return new Quaternion((trueUp.z - back.y) / s, (back.x - right.z) / s, (right.y - trueUp.x) / s, s / 4);
		}else if(right.x > trueUp.y && right.x > back.z){
			float s = (float) Math.sqrt(1 + right.x - trueUp.y - back.z) * 2;
			return new Quaternion(s / 4, (trueUp.x + right.y) / s, (back.x + right.z) / s, (trueUp.z - back.y) / s);
		}else if(trueUp.y > back.z){
			float s = (float) Math.sqrt(1 + trueUp.y - right.x - back.z) * 2;
			return new Quaternion((trueUp.x + right.y) / s, s / 4, (back.y + trueUp.z) / s, (back.x - right.z) / s);
		}
		float s = (float) Math.sqrt(1 + back.z - right.x - trueUp.y) * 2;
		return new Quaternion((back.x + right.z) / s, (back.y + trueUp.z) / s, s / 4, (right.y - trueUp.x) / s);
	}

	public Quaternion inverted(){
		return new Quaternion(-x, -y, -z, w);
	}

	public static Vector3 rotateVector(Quaternion q, Vector3 v){
		Quaternion p = multiply(multiply(q, new Quaternion(v.x, v.y, v.z, 0)), q.inverted());
		return new Vector3(p.x, p.y, p.z);
	}

	@Override
	public String toString(){
		return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
	}
}
