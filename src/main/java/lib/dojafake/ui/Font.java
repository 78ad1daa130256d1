/*
 * Measures text at a chosen size through an Android Paint that each Font owns. getFont always uses
 * the normal monospace typeface, whatever face bits are passed. It takes the size from the size
 * bits or uses the value given directly, and setPaint loads face and size into the Paint. Every
 * metric method reads from that Paint, so setPaint must run after face_ and size_ are set.
 * getDefaultFont returns the font given to setDefaultFont, or otherwise a tiny font.
 */
package lib.dojafake.ui;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * フォントです
 *
 */
public class Font {


	private Typeface face_;
	private int size_;
	private Paint paint_ = new Paint();

	private static Font defaultFont_;

	/**
	 * スタイル定数:プレーン
	 */
	public static final int STYLE_PLAIN = 1;
	/**
	 * タイプ定数:デフォルト
	 */
	public static final int TYPE_DEFAULT = 0;
	/**
	 * フェイス定数:システム
	 */
	public static final int FACE_SYSTEM = 0x100;
	/**
	 * フェイス定数:等幅
	 */
	public static final int FACE_MONOSPACE = 0x200;
	/**
	 * サイズ定数:SMALL
	 */
	public static final int SIZE_SMALL = 0x20;
	/**
	 * サイズ定数:MEDIUM
	 */
	public static final int SIZE_MEDIUM = 0x40;
	/**
	 * サイズ定数:LARGE
	 */
	public static final int SIZE_LARGE = 0x80;
	/**
	 * サイズ定数:TINY
	 */
	public static final int SIZE_TINY = 0x10;


	protected Font(){
	}

	Typeface getFace() {
		return face_;
	}

	int getSize() {
		return size_;
	}

	protected void setPaint() {
		paint_.setTypeface(getFace());
		paint_.setTextSize(getSize());
	}

	public static Font getDefaultFont() {
		// With no default set, a new Font is built on every call.
		return (defaultFont_ != null) ? defaultFont_ : getFont(FACE_SYSTEM | SIZE_TINY);
	}

	public static void setDefaultFont(Font f) {
		defaultFont_ = f;
	}

	public static Font getFont(int type) {
		Font font = new Font();
		font.face_ = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
		// Size bits are checked from smallest up and the first match wins: FACE_SYSTEM | SIZE_TINY
		// (0x110) gives 12, and SIZE_SMALL | SIZE_LARGE gives 16.
		if ((type & SIZE_TINY) != 0) {
			font.size_ = 12;
		} else if ((type & SIZE_SMALL) != 0) {
			font.size_ = 16;
		} else if ((type & SIZE_MEDIUM) != 0) {
			font.size_ = 20;
		} else if ((type & SIZE_LARGE) != 0) {
			font.size_ = 24;
		}else {
			font.size_ = 12;
		}
		font.setPaint();
		return font;
	}

	public static Font getFont(int type, int size) {
		Font font = new Font();
		font.face_ = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
		font.size_ = size;
		font.setPaint();
		return font;
	}

	public int getAscent() {
		// Paint reports ascent as a negative offset above the baseline, so it is negated to give a
		// positive height.
		return -(int)paint_.ascent();
	}

	public int getDescent() {
		return (int)paint_.descent();
	}

	public int getHeight() {
		// Subtracting the negative ascent adds both extents together.
		return (int)(paint_.descent() - paint_.ascent());
	}

	public int stringWidth(String str) {
		// The fractional width is truncated.
		return (int)(paint_.measureText(str, 0, str.length()));
	}

	/**
	 * 領域内に収まる文字数
	 *
	 * @param str 改行をしたい文字列
	 * @param offset 開始位置
	 * @param len 長さ
	 * @param width 幅の大きさ(px)
	 */
	public int getLineBreak(String str, int offset, int len, int width) {
		String temp;
		int retLen = len;
		temp = str.substring(offset, offset + len);
		int swidth = stringWidth(temp);
		if (swidth > width) {
			// Estimates the count by scaling len in proportion: len 10 measuring 150 px against
			// width 100 gives 6. If that fits, one more character is tried and added when it also
			// fits; otherwise one is taken away.
			retLen = len * width / swidth;
			temp = temp.substring(0, retLen);
			swidth = stringWidth(temp);
			if (swidth <= width) {
				temp = str.substring(offset, offset + retLen + 1);
				swidth = stringWidth(temp);
				if (swidth <= width) {
					retLen++;
				}
			} else {
				retLen--;
			}
		}
		return retLen;
	}

	//拡張++
	public int getBBoxWidth(String str) {
		// Measures the tight ink bounds, which can differ from the advance width that stringWidth
		// returns.
		Rect bounds = new Rect();
		paint_.getTextBounds(str, 0, str.length(), bounds);
		return bounds.width();
	}
	//拡張--
	//拡張++
	public int getBBoxHeight(String str) {
		Rect bounds = new Rect();
		paint_.getTextBounds(str, 0, str.length(), bounds);
		return bounds.height();
	}
	//拡張--
}
