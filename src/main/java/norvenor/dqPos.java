/*
 * Integer position with a rotation angle r.
 */
package norvenor;

public class dqPos {
	/*** メンバ ***/
	public int	x;
	public int	y;
	public int	z;
	public int	r;		// 回転角
}
