/*
 * Float counterpart of dqPos: a position plus the rotation angle fr.
 */
package norvenor;

public class dqVec {
	/*** メンバ ***/
	public float	fx;
	public float	fy;
	public float	fz;
	public float	fr;		// 回転角
}
