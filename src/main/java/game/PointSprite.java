/*
 * Passes each sprite request on to the shared SHSub.drawRegion and counts it; priority starts at
 * 32767 and drops by 2 per sprite until flush restores it.
 */
package game;

public class PointSprite implements define 
{
	public static final int COMMAND_TEXTURE = 0x86000000;//テクスチャ指定陣地
	public static final int COMMAND_LIST_VERSION_1 = 0xFE000001;//リスト開始以下バージョン情報
	
	private int numSprite;//表示する数
	SHSub m_pSHSub;
	private static final int DEFAULT_PRIORITY = 32767;
	private int priority;
	
	public PointSprite(){
		numSprite = 0;
		priority = DEFAULT_PRIORITY;
		m_pSHSub = SHSub.getInstance();
	}
	
	/**
	 * Arguments are reordered: tx, ty become drawRegion's x, y; tw, th its cx, cy; x, y, w, h its
	 * u, v, w, h; prio is 0.
	 */
	public void setSprite(int texHandle, int x, int y, int w, int h, int tx, int ty, int tw, int th, int angle, int rev, int degree, int color)
	{
		m_pSHSub.drawRegion( texHandle, tx, ty, 0, tw, th, x, y, w, h, angle, rev, color, degree );
		
		numSprite += 1;
		priority -= 2;//描画順
	}
	
	public void flush()
	{
		priority = DEFAULT_PRIORITY;
	}
}
