/*
 * Singleton facade over the norveNor platform layer, used by the game for textures, sprite and
 * primitive drawing, text, sound, touch input and stereo 3D settings. Every draw call adds the
 * offset set by SetClip or SetTouchClip, then queues the item with norveNor. When isPrioRank is
 * true, as Initialize sets it, each queued item takes the running counter mPrio and increments it,
 * so items are ordered by call order until PrioClear resets the counter. Otherwise the caller's z
 * or prio is passed. Touch helpers poll norveNor.Touch() on each call and keep drag and
 * virtual-pad state in public fields.
 */
package game;

import android.graphics.Point;

import norvenor.StTouchStat;
import norvenor.norveNor;

import lib.dojafake.ui.Font;
import lib.dojafake.ui.Image;

public class SHSub implements define {

	/**
	 * Created when the class loads; the private constructor leaves all state at Java defaults,
	 * with ranking off, until Initialize runs.
	 */
	private static SHSub instance = new SHSub();
	public String[] m_sButtonName;
	public boolean[] isButton;
	public boolean isDebug = false;
	public boolean isMUTEKI = false;
	public boolean isMUTEKI2 = false;
	public boolean isScore100 = false;
	public boolean isDebugDraw = false;
	public boolean mPushStart;
	private boolean isPrioRank;
	public float mHarrier_x;
	public float mHarrier_y;
	public float mTouchTrg_x;
	public float mTouchTrg_y;
	public float mTouchNow_x;
	public float mTouchNow_y;
	public int m_nKeyAnime;
	public int m_nkey_flag; // PAD-SENSOR切り替えフラグ;
	private int mOffset_x;
	private int mOffset_y;
	private int mFontSize;
	private int mPrio = 0;

	public boolean isPause;//ポーズ
	public boolean isTrg;//Touchループチェック用

	private SHSub() {
	}

	public static SHSub getInstance() {
		return instance;
	}

	/**
	 * Clears offsets, font size, priority counter, touch state and button arrays, turns priority
	 * ranking on and selects pad mode.
	 */
	public void Initialize() {
		m_sButtonName = null;
		isButton = null;
		isPrioRank = true;

		mPrio = 0;
		mOffset_x = 0;
		mOffset_y = 0;
		mFontSize = 0;

		mPushStart = false;
		mHarrier_x = 0.0f;
		mHarrier_y = 0.0f;
		mTouchTrg_x = 0.0f;
		mTouchTrg_y = 0.0f;
		mTouchNow_x = 0.0f;
		mTouchNow_y = 0.0f;
		// 4 is the neutral value. IsKeyTouchMove adds or subtracts 1 for x and 3 for y, which
		// gives values from 0 to 8.
		m_nKeyAnime = 4;

		m_nkey_flag = 0; // PAD:0-SENSOR:1
		isPause = false;
	}

	public void PrioClear() {
		mPrio = 0;
	}

	/**
	 * page indexes TexFile; LoadTextureAll loads every TexFile entry at its own index.
	 */
	public void LoadTexture(int page) {
		norveNor.LoadTexture(page, TexFile[page]);
	}

	public void LoadTexture(int page, String str) {
		norveNor.LoadTexture(page, str);
	}

	public void LoadTextureAll() {

		for (int i = 0; i < TexFile.length; i++) {
			norveNor.LoadTexture(i, TexFile[i]);
		}
	}

	public void ReadTexture(int page, byte[] pBuffer) {
		norveNor.ReadTexture(page, pBuffer, 0);
	}

	public Image GetImage(int page) {
		return norveNor.GetImage(page);
	}

	/**
	 * Also sets the offset that later draw and touch calls add, so call it before drawing inside
	 * the clip.
	 */
	public void SetClip(int x, int y, int w, int h) {
		mOffset_x = x;
		mOffset_y = y;
		norveNor.SetClip(x, y, w, h);
	}

	public void drawImage(int page, int tx, int ty, int anchor) {
		// Shifts page by TexFile.length, so this overload reaches the image slots after the file
		// textures. It draws at z 0 with reverse 1.
		drawImage(page + TexFile.length, tx, ty, 0, 1, anchor);
	}

	public void drawImage(int page, int x, int y, int z, int reverse, int anchor) {
		Image img = GetImage(page);
		int w = img.getWidth();
		int h = img.getHeight();

		// 基準位置の設定
		if ((anchor & GRAPHICS_HCENTER) != 0) {
			// Anchor bits move the top-left corner. A 40x20 image centred at (100,50) is placed at
			// (80,40). Horizontal centre takes precedence over right, and vertical centre over
			// bottom.
			x -= w >> 1;
		} else if ((anchor & GRAPHICS_RIGHT) != 0) {
			x -= w;
		}

		if ((anchor & GRAPHICS_VCENTER) != 0) {
			y -= h >> 1;
		} else if ((anchor & GRAPHICS_BOTTOM) != 0) {
			y -= h;
		}

		// With ranking on, mPrio replaces z and is incremented after queuing, so each later call
		// gets the next value.
		if (isPrioRank) {
			// 描画予約
			norveNor.PutSprite(mOffset_x + x, mOffset_y + y, mPrio, page,
					reverse);
			mPrio++;
		} else {
			// 描画予約
			norveNor.PutSprite(mOffset_x + x, mOffset_y + y, z, page, reverse);
		}
	}

	public void drawImageSP(int page) {
		norveNor.PutSpriteSP(page);
	}

	public void drawRegion(int page, int x, int y, int prio, int cx, int cy,
			int u, int v, int w, int h, int angle, int flip) {
		drawRegion(page, x, y, prio, cx, cy, u, v, w, h, angle, flip, norveNor.ARGB_DEFAULT, 0);
	}

	public void drawRegion(int page, int x, int y, int prio, int cx, int cy,
			int u, int v, int w, int h, int angle, 
			int flip, int argb, int scale) {
		// Centres the output on (x, y) using the output size cx, cy: x=100 with cx=40 gives 80
		// before the offset.
		int _x = x - cx / 2 + mOffset_x;
		int _y = y - cy / 2 + mOffset_y;
		int atr = flip;
		// angle uses 0x1000 units per full turn, so 0x400 gives 90 degrees.
		float r = ((float) angle / 0x1000) * 360.0f;
		// Scale maps the w by h source onto cx by cy: a 32-wide region drawn 64 wide gives sx 2. A
		// w or h of 0 yields infinity or NaN.
		float sx = (float) cx / (float) w;
		float sy = (float) cy / (float) h;

		if (isPrioRank) {
			norveNor.PutSprite(_x, _y, mPrio, page, u, v, w, h, 0, 0, atr, argb,
					r, sx, sy, scale);
			mPrio++;
		} else {
			norveNor.PutSprite(_x, _y, prio, page, u, v, w, h, 0, 0, atr, argb, r,
					sx, sy, scale);
		}
	}

	public void drawString(String str, int x, int y, int z, int col, int flag) {
		int _x = x + mOffset_x;
		// Subtracts the current font size: after SetFontSize(16), y=100 is passed as 84 plus the
		// offset.
		int _y = mOffset_y + y - mFontSize;
		// 描画予約
		if (isPrioRank) {
			norveNor.Printf(_x, _y, mPrio, 0, col, str, flag);
			mPrio++;
		} else {
			norveNor.Printf(_x, _y, z, 0, col, str, flag);
		}
	}

	public void SetFontSize(int size) {
		mFontSize = size;
		norveNor.SetFontSize(mFontSize);
	}

	public Font GetFont()
	{
		return norveNor.GetFont();
	}
	
	public void drawLine(int x1, int y1, int x2, int y2, int z, int col) {
	 if (isPrioRank) {
		// 描画予約
		norveNor.DrawLine(mOffset_x + x1, mOffset_y + y1, mOffset_x + x2, mOffset_y + y2,
				mPrio, 0, col);
		mPrio++;
	 } else {
		 // 描画予約
		 norveNor.DrawLine(mOffset_x + x1, mOffset_y + y1, mOffset_x + x2, mOffset_y + y2,
				z, 0, col);
	 }
	}

	public void drawBox(int x1, int y1, int x2, int y2, int z, int col) {
		// x2 and y2 act as width and height here; the far corner is x1+x2, y1+y2, both shifted by
		// the offset.
		if (isPrioRank) {
			// 描画予約
			norveNor.DrawBox(mOffset_x + x1, mOffset_y + y1, x1 + x2
					+ mOffset_x, y1 + y2 + mOffset_y, mPrio, true, 0, col);
			mPrio++;
		} else {
			// 描画予約
			norveNor.DrawBox(mOffset_x + x1, mOffset_y + y1, x1 + x2
					+ mOffset_x, y1 + y2 + mOffset_y, z, true, 0, col);
		}
	}
	
	public void drawCircle(int x1, int y1, int z, int radius, int col) {
		if (isPrioRank) {
			norveNor.drawCircle(mOffset_x + x1, mOffset_y + y1, radius, mPrio, col);
			mPrio++;
		} else {
			norveNor.drawCircle(mOffset_x + x1, mOffset_y + y1, radius, z, col);
		}
	}
	
	public int ARGB(int a, int r, int g, int b) {
		return norveNor.ARGB(a, r, g, b);
	}

	public void SoundLoad(int uIndex) {
		norveNor.SoundLoad(uIndex, SoundFile[uIndex]);
	}
	
	public void SoundLoadSE(int uIndexMax) {
		 // Passes the first uIndexMax SoundFile names as one array starting at index 0; a value
		 // above SoundFile.length throws ArrayIndexOutOfBoundsException.
		 String [] str = new String[uIndexMax];
		 for (int i = 0; i < uIndexMax; i++) {
			 str[i] = SoundFile[i];
		 }
		 norveNor.SoundLoadSE(0, str);
	}

	public void SoundPlay(int uIndex, boolean bLoop) {
		norveNor.SoundPlay(uIndex, bLoop);
	}

	public void SoundStop(int index) {
		// Indices below 19 pass false as the second argument, and 19 and above pass true.
		if (index < 19) {
			norveNor.SoundStop(index, false);
		} else {
			norveNor.SoundStop(index, true);
		}
	}
	
	public void SoundStop() {
		for (int i = 0; i < SoundFile.length; i++) {
			SoundStop(i);
		}
	}
	
	//サウンドオンオフ関数
	public void setMute(boolean isMute){
		for(int i=0; i<SoundFile.length; i++){
			// Sets every SoundFile index to volume 0 when muted and 255 otherwise, so any earlier
			// per-sound volume is replaced.
			norveNor.SoundSetVolume(i, (isMute?0.0f:255.0f));
		}
	}

	public boolean isPlay(int uIndex) {
		return norveNor.IsPlay(uIndex);
	}

	/**
	 * Changes only the offset, without touching the clip.
	 */
	public void SetTouchClip(int x, int y) {
		mOffset_x = x;
		mOffset_y = y;
	}

	public boolean getTouch()
	{
		StTouchStat stat = norveNor.Touch();
		return stat.trg;
	}
	
	/**
	 * type picks the touch state: 0 trigger, 1 hold, 2 repeat, 3 release; any other value never
	 * matches. The edges count as inside: x1=10, w=20 accepts x from 10 to 30. The coordinates are
	 * absolute, so the IsKeyTouch wrappers add the offset first.
	 */
	public boolean getTouch(int type, float x1, float y1, float w, float h ) {
		boolean ret = false;
		boolean isKeyStat = false;
		
		float x2 = x1 + w;
		float y2 = y1 + h;
		
 	    // タッチイベントの取得
		StTouchStat stat = norveNor.Touch();
	    
	    // キーイベント
	    Point pt = stat.coord;
	    
	    switch (type) {
	          	case 0: isKeyStat = stat.trg; break; // トリガ
				case 1: isKeyStat = stat.psh; break; // ホールド
				case 2: isKeyStat = stat.rep; break; // リピート
				case 3: isKeyStat = stat.rls; break;
	    }

	    if (isKeyStat) {
	    	if(x1 <= pt.x && x2 >= pt.x){
	    		if(y1 <= pt.y && y2 >= pt.y){
	    			ret = true;
	    		}
	    	}
	    }
	    
		return ret;
	}

	/**
	 * Drag control that is active only in pad mode (m_nkey_flag 0). A new touch stores x, y in
	 * mHarrier_x/y and records the touch point. While held, mTouchNow is 2.5 times the start minus
	 * the current point: start 100 and now 120 gives -50. A release ends the drag.
	 */
	public boolean IsKeyTouchMove(float x, float y) {
		boolean ret = false;
		
 	    // タッチイベントの取得
		StTouchStat stat = norveNor.Touch();
	    
	    // キーイベント
	    Point pt = stat.coord;
	    
		if (m_nkey_flag != 0)
			return ret;

		// Zeroed on every call, so a frame without a held drag reports no movement.
		mTouchNow_x = 0;
		mTouchNow_y = 0;

		if (stat.trg) {
			mHarrier_x = x;
			mHarrier_y = y;

			mTouchTrg_x = pt.x;
			mTouchTrg_y = pt.y;

			mPushStart = true;
		} else if (stat.rls) {
			mPushStart = false;
			mTouchTrg_x = 0;
			mTouchTrg_y = 0;
		} else if (stat.psh && mPushStart) {
			mTouchNow_x = (mTouchTrg_x - pt.x) * 2.5f;
			mTouchNow_y = (mTouchTrg_y - pt.y) * 2.5f;
			ret = true;
		}
		return ret;
	}

	/**
	 * Virtual pad that is active only in sensor mode (m_nkey_flag not 0); its centre is
	 * _trg_x/_trg_y plus the offset.
	 */
	public boolean IsKeyTouchMove(float x, float y, float _trg_x,
			float _trg_y) {
		boolean ret = false;
		
		float trg_x = _trg_x + mOffset_x;
		float trg_y = _trg_y+ mOffset_y;
		
 	    // タッチイベントの取得
		StTouchStat stat = norveNor.Touch();
	    
	    // キーイベント
	    Point pt = stat.coord;
	    
		m_nKeyAnime = 4;

		if (m_nkey_flag == 0)
			return ret;
		if (stat.trg || stat.psh) {
			// Vector from the touch to the centre, so a touch right of the centre gives a negative
			// x.
			mTouchNow_x = trg_x - pt.x;
			mTouchNow_y = trg_y - pt.y;

			float atan = norveNor.Atan(mTouchNow_x, mTouchNow_y);
			float sqrt = norveNor.Distance(mTouchNow_x, mTouchNow_y);

			float mag = 0;
			if(GetFullScreen()){
				mag = 8;
			}
			
			// Direction updates only within radius 20, or 28 in full screen, and off the centre,
			// which has no direction. Touches further out still return true.
			if (sqrt > 0 && sqrt < 20 + mag) {
				mHarrier_x = norveNor.Cos(norveNor.RAD2DEG(atan));
				mHarrier_y = norveNor.Sin(norveNor.RAD2DEG(atan));

				// 10-pixel thresholds step the index. A touch 15 right of the centre with pt.y 15
				// less than the centre gives x -15 and y 15, so 4+1-3=2.
				if (mTouchNow_x < -10) {
					m_nKeyAnime++;
				} else if (mTouchNow_x > 10) {
					m_nKeyAnime--;
				}

				if (mTouchNow_y < -10) {
					m_nKeyAnime += 3;
				} else if (mTouchNow_y > 10) {
					m_nKeyAnime -= 3;
				}
				
			}
			ret = true;
		} else if (stat.rls) {
			// A release zeroes the direction and all touch coordinates; m_nKeyAnime was already
			// reset to 4 above.
			mHarrier_x = 0;
			mHarrier_y = 0;
			mTouchTrg_x = 0;
			mTouchTrg_y = 0;
			mTouchNow_x = 0;
			mTouchNow_y = 0;
		}
		return ret;
	}

	public boolean IsKeyTouchPush(float _x, float _y, float w, float h) {
		boolean ret = false;
		float x = _x + mOffset_x;
		float y = _y + mOffset_y;

		if (getTouch(1, x, y, w, h)) {
			ret = true;
		}

		return ret;
	}

	public boolean IsKeyTouchTrigger(float _x, float _y, float w, float h) {
		boolean ret = false;
		float x = _x + mOffset_x;
		float y = _y + mOffset_y;

		if (getTouch(0, x, y, w, h)) {
			ret = true;
			// Records a pending trigger that the next IsKeyTouchRelease hit consumes.
			isTrg = true;
		}

		return ret;
	}


	/**
	 * A release inside the area returns true only when no trigger is pending; otherwise it clears
	 * isTrg and returns false once.
	 */
	public boolean IsKeyTouchRelease(float _x, float _y, float w, float h) {
		boolean ret = false;
		float x = _x + mOffset_x;
		float y = _y + mOffset_y;
		
		
		if (getTouch(3, x, y, w, h)) {
			ret = true;
			if(isTrg){
				isTrg = false;
				ret = false;
			}
		}
		
		return ret;
	}
	
	public void keyClear() {
		mPushStart = false;
		mHarrier_x = 0;
		mHarrier_y = 0;
		mTouchTrg_x = 0;
		mTouchTrg_y = 0;
		mTouchNow_x = 0;
		mTouchNow_y = 0;
	}

	public void setClickable(boolean isClick) {
		norveNor.setClickable(isClick);
		debug_print("setClickable:" + isClick);
	}

	/**
	 * Horizontal slider mapped to depth 0 to 100. The area is moved up by h and widened 10 pixels
	 * on each side, and the touch x is clamped to the bar: x=50, w=200 and a touch at 150 gives
	 * 50.
	 */
	public void SetDepthPush(float _x, float _y, float w, float h) {
		boolean ret = false;
		float x = _x + mOffset_x;
		float y = _y + mOffset_y - h;
	    
	    // タッチイベントの取得
		StTouchStat stat = norveNor.Touch();
	    
		// キーイベント
	    Point pt = stat.coord;

	    if(getTouch(0, x-10.0f, y, w+20.0f, h ) || getTouch(1, x-10.0f, y, w+20.0f, h ) ){
    		ret = true;
    	}
		
		if(ret){
			
			float temp_x = pt.x;
			
			if(pt.x < x){
				temp_x = x;
			}
			if(pt.x > x + w){
				temp_x = x + w;
			}
			
			SetDepth((int)(((temp_x -x) * 100)/w));			
		}
		
	}
	
	/**
	 * Same slider logic as SetDepthPush, with a 15-pixel margin on each side, feeding SetFocus.
	 */
	public void SetFocusPush(float _x, float _y, float w, float h) {
		boolean ret = false;
		float x = _x + mOffset_x;
		float y = _y + mOffset_y - h;

	    
	    // タッチイベントの取得
		StTouchStat stat = norveNor.Touch();
	    
		// キーイベント
	    Point pt = stat.coord;

	    if(getTouch(0, x-15.0f, y, w+30.0f, h ) || getTouch(1, x-15.0f, y, w+30.0f, h ) ){
	    	ret = true;
	    }
		
		if(ret){
			
			float temp_x = pt.x;
			
			if(pt.x < x){
				temp_x = x;
			}
			if(pt.x > x + w){
				temp_x = x + w;
			}
			
			SetFocus((int)(((temp_x -x) * 100)/w));			
		}
		
	}
	
	public boolean GetPushButton(int num) {
		// Returns false while the array is null, as Initialize leaves it; a num outside the array
		// throws.
		return isButton != null ? isButton[num] : false;
	}

	public void SetReleaseButton(int num) {
		if (isButton != null) {
			isButton[num] = false;
		}
	}

	public void SetButton(int num, String str) {
		if (m_sButtonName != null) {
			m_sButtonName[num] = str;
		}
	}

	public void SetStereo3D(boolean mode) {
		norveNor.SetStereo3D(mode);
	}

	/**
	 * Depth is a percentage (50 becomes 0.5); GetDepth converts back and truncates.
	 */
	public void SetDepth(int Depth) {
		norveNor.SetDepth(Depth / 100.0f);
	}
	public int GetDepth() {
		return (int)(norveNor.GetDepth()*100.0f);
	}
	
	public void SetFocus(int Focus) {
		// Maps 0 to 100 onto 0 to 12, so 50 becomes 6.0; GetFocus reverses this and truncates
		// toward zero.
		norveNor.SetFocus((Focus * 12.0f) / 100.0f);
	}
	public int GetFocus() {
		return (int)((norveNor.GetFocus() * 100.0f) / 12.0f);
	}
	public boolean GetStereo3DSupport() {
		return norveNor.GetStereo3DSupport();
	}

	
	public boolean GetFullScreen() {
		return norveNor.GetFullScreen();
	}

	public void SetFullScreen(boolean flg) {
		 norveNor.SetFullScreen(flg);
	}

	public void SetScreen(int w, int h) {
		 norveNor.SetScreen(w, h);
	}
	
	public void SetfullImgNum(int num) {
		norveNor.SetfullImgNum(num);
	}
	
	/**
	 * The debug helpers print only while the singleton's isDebug is true.
	 */
	public static final void debug_print(String str) {
		if (getInstance().isDebug) {
			norveNor.debug_print(str);
		}
	}

	public static final void debug_print(int num) {
		if (getInstance().isDebug) {
			norveNor.debug_print(Integer.toString(num));
		}
	}

	public static final void debug_print(Exception e) {
		if (getInstance().isDebug) {
			norveNor.debug_print(e);
		}
	}

	public static final void stack_trace() {
		if (getInstance().isDebug) {
			norveNor.stack_trace();
		}
	}
}
