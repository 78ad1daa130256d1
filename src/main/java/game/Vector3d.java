/*
 * Mutable three-float vector that starts at the origin; initialize resets it or overwrites all
 * three components in place.
 */
package game;

public class Vector3d {

	public float x;
	public float y;
	public float z;

	public Vector3d() {
		x = 0;
		y = 0;
		z = 0;
	}

	public void initialize() {
		x = 0;
		y = 0;
		z = 0;
	}

	public void initialize(float tx, float ty, float tz) {
		x = tx;
		y = ty;
		z = tz;
	}
}
