/*
 * Holds one touch's position, movement and press-state flags. clear resets only the four flags and
 * leaves the coordinates and slide untouched.
 */
package norvenor;

import android.graphics.Point;
import android.graphics.PointF;

public class StTouchStat {
	// 座標
	public PointF	coordF	= new PointF();				// ボタンを押している座標(実数値)
	public Point	coord	= new Point();				// ボタンを押している座標(整数値)
	public PointF	slideF	= new PointF();				// 移動量
	// フラグ
	public boolean	trg;								// Trigger
	public boolean	psh;								// Push
	public boolean	rep;								// Repeat
	public boolean	rls;								// Release
	
	public void clear() {
		this.trg = false;
		this.psh = false;
		this.rep = false;
		this.rls = false;
	}
}
