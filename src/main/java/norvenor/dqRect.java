/*
 * Axis-aligned rectangle built from a position and size. IsHit excludes the edges, so a point
 * lying exactly on x1 or x2 misses.
 */
package norvenor;

public class dqRect {
	/*** メンバ ***/
	public int x1 = 0;
	public int y1 = 0;
	public int x2 = 0;
	public int y2 = 0;
	
	
	/*** 設定[x1,y1,幅,高さ] ***/
	public void Set(int px, int py, int sx, int sy){
		x1	= px;
		y1	= py;
		x2	= x1 + sx;
		y2	= y1 + sy;
	}
	
	/*** 点が自身と矩形が重なっているか ***/
	boolean IsHit( int x, int y ) {

		// 簡易判定
		if ( x1 < x && x < x2 && y1 < y && y < y2 ) return true;
		
		return false;
	}
}
