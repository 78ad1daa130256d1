package norvenor;

/**
 * Source rectangle u,v,w,h on image page, with center point cx,cy.
 */
public class dqSprite {

	public int	page;		// 画像番号
	public int	u;			// 画像uv
	public int	v;
	public int	w;			// 幅
	public int	h;			// 高さ

	public int	cx;			// センターポイント
	public int	cy;
}
