/*
 * Draws a game's frames into off-screen images, plays its sound, and reads touch input, all
 * through static methods of one shared Impl instance. Shape, line and sprite calls draw into the
 * main buffer g_, and repeat into the second buffer g_2 only while stereo 3D is enabled. Text and
 * centred sprites go to a separate layer, g_3. A frame runs BeginRender (fill with the background
 * colour), then the draw calls, then EndRender (present the buffers and reset the per-frame layer
 * flags). Setup sizes the buffers to the screen and stores the scale and offset that UpdateTouch
 * uses to map touches back into buffer coordinates. Music uses up to four AudioPresenter ports,
 * and effects use a SoundPool held in one MediaSound slot.
 */
package norvenor;

import android.graphics.PointF;
import android.util.Log;

import java.util.HashMap;
import java.util.Random;

import jp.co.sharp.android.stereo3dlcd.Parallax;

import lib.Application;
import lib.dojafake.ui.AudioPresenter;
import lib.dojafake.ui.Font;
import lib.dojafake.ui.Graphics;
import lib.dojafake.ui.Image;
import lib.dojafake.ui.MediaImage;
import lib.dojafake.ui.MediaManager;
import lib.dojafake.ui.MediaSound;
import lib.input.Touch;

/**
 * Callers use only static members, and every one of them works on the single impl_ created when
 * the class loads.
 */
public final class norveNor {

	/**
	 * Upper bound of the stereo focus range; also the sprite scale at which PutSprite's stereo
	 * offset becomes zero.
	 */
	public static final float FOCUS_MAX          = 12.0F;
	/**
	 * Pixel size of the text font; SetFontSize sets it as the requested size multiplied by
	 * mFontScale.
	 */
	private static int mFontSize;

	/**
	 * Ratio of text-layer pixels to logical units. It is 0 until Setup runs, so Printf and
	 * SetFontSize called before Setup place text at 0,0 and request size 0.
	 */
	private static float mFontScale;

	/**
	 * Holds all rendering, image, sound and touch state behind the static API; impl_ is its only
	 * instance.
	 */
	private static class Impl {

		private static final float EPSILON = 1.0e-6f;

		/**
		 * Static map from an effect's SoundPool id to the stream id it last started, so replaying
		 * an effect first stops its previous stream.
		 */
		private static HashMap<Integer, Integer> poolList =
			new HashMap<Integer, Integer>();

		/**
		 * SoundPool ids of the loaded effects, indexed by each effect's position in the name array
		 * given to loadSoundSE; null until that load.
		 */
		int[] se_list;

		private Parallax mParallax;

		private float mDepthF;

		private float mFocusF;

		/**
		 * Colour used by clear() to fill the buffers at the start of each frame.
		 */
		int bgColor_;

		Random rand_;

		/**
		 * xRatio_, yRatio_, xOffset_ and yOffset_ are set by Setup and read by ConvertCoord: a
		 * touch point minus the offset, times the ratio, gives buffer coordinates.
		 */
		float xRatio_;

		float yRatio_;

		float xOffset_;

		float yOffset_;

		/**
		 * rw_ and rh_ give the presented picture size that is passed to fillScaledImage; Setup
		 * sets both to -1 outside fullscreen.
		 */
		private float rw_;

		private float rh_;

		/**
		 * img_ is the main frame buffer. img_2 is the second stereo view, drawn only while stereo
		 * is enabled. img_3 is the text and overlay layer, sized to the presented picture rather
		 * than to the buffer.
		 */
		Image img_;

		Image img_2;
		Image img_3;

		Graphics g_;
		Graphics g_2;
		Graphics g_3;

		/**
		 * win_clear hides the text layer and the full image for one present; use_str asks present
		 * to include the text layer. present resets both flags after every frame.
		 */
		public boolean win_clear;
		public boolean use_str;

		MediaImage[] mimgs_;

		Image[] imgs_;

		MediaSound[] sounds_;

		AudioPresenter[] player_;

		/**
		 * Per-sound-index volume on a 0..255 scale, 255 by default; music passes it to the
		 * presenter unchanged, and effects divide it by 255.
		 */
		short[] volume_;

		/**
		 * setSound_ maps each of the four ports to the sound index it holds, or -1 for free. port_
		 * maps each sound index back to its port, or -1. playSoundBGM and stopSound keep the two
		 * arrays consistent with each other.
		 */
		short[] setSound_;

		short[] port_;

		StTouchStat touchStat_;

		Font font_;

		boolean stereo3DUserEnabled = false;
		boolean bStereo3DSupport = false;

		/**
		 * Sound slot that holds the effect SoundPool; -1 until loadSoundSE succeeds, and the
		 * effect methods return false while it is -1.
		 */
		int idx_start_;

		public float button_size;

		public boolean fullscreen;

		public int fullImgNum;

		/**
		 * The buffers start at WINDOW_W by WINDOW_H (240x240); Setup replaces them later with
		 * buffers sized for the screen.
		 */
		Impl() {
			mDepthF = 1.0f;
			mFocusF	= norveNor.FOCUS_MAX;

			se_list = null;

			rand_ = new Random();
			img_ = Image.createImage(norveNor.WINDOW_W, norveNor.WINDOW_H);

			img_2 = Image.createImage(norveNor.WINDOW_W, norveNor.WINDOW_H);

			img_3 = Image.createImage(norveNor.WINDOW_W, norveNor.WINDOW_H);

			g_ = img_.getGraphics();
			g_2 = img_2.getGraphics();
			g_3 = img_3.getGraphics();
			mimgs_ = new MediaImage[256];
			imgs_ = new Image[256];
			sounds_ = new MediaSound[norveNor.MAX_SOUND_NUM];
			player_ = new AudioPresenter[4];
			volume_ = new short[norveNor.MAX_SOUND_NUM];
			for (int i = 0; i < volume_.length; ++i) {
				volume_[i] = 255;
			}
			setSound_ = new short[4];
			for (int i = 0; i < setSound_.length; ++i) {
				setSound_[i] = -1;
			}
			port_ = new short[norveNor.MAX_SOUND_NUM];
			for (int i = 0; i < port_.length; ++i) {
				port_[i] = -1;
			}

			touchStat_ = new StTouchStat();

			idx_start_ = -1;

			button_size = 84f;

			fullscreen = false;

			fullImgNum = -1;
		}

		/**
		 * Disposes each Graphics before its Image. Each slot release is wrapped so that one
		 * failing dispose does not stop the rest of the loop.
		 */
		@Override
		protected void finalize() {
			rand_ = null;

			g_.dispose();
			g_2.dispose();
			g_3.dispose();
			img_.dispose();
			img_2.dispose();
			img_3.dispose();

			g_ = null;
			g_2 = null;
			g_3 = null;
			img_ = null;
			img_2 = null;
			img_3 = null;

			for (int i = 0; i < imgs_.length; ++i) {
				try {if (imgs_[i] != null) {imgs_[i].dispose(); imgs_[i] = null;}} catch (Exception e) {}
				try {
					if (mimgs_[i] != null) {
						mimgs_[i].unuse();
						mimgs_[i].dispose();
					}
				}
				catch (Exception e) {}
			}

			imgs_ = null;
			mimgs_ = null;
		}

		/**
		 * Empties an image slot before it is reused; exceptions are swallowed so a load can always
		 * go ahead.
		 */
		private final void releaseImage(final int n) {
			try {if (imgs_[n] != null) {imgs_[n].dispose(); imgs_[n] = null;}} catch (Exception e) {}
			try {
				if (mimgs_[n] != null) {
					mimgs_[n].unuse();
					mimgs_[n].dispose();
					mimgs_[n] = null;
				}
			}
			catch (Exception e) {}
		}


		/**
		 * The slot is released before loading, so a failed load leaves slot n empty rather than
		 * keeping the old image.
		 */
		final boolean loadImage(final int n, final String name) {
			releaseImage(n);
			final MediaImage img = MediaManager.getImage(name);
			if (img != null) {
				mimgs_[n] = img;
				imgs_[n] = img.getImage();
			}
			return img != null;
		}

		final boolean loadImage(final int n, final byte[] data) {
			releaseImage(n);
			final MediaImage img = MediaManager.getImage(data);
			if (img != null) {
				mimgs_[n] = img;
				imgs_[n] = img.getImage();
			}
			return img != null;
		}


		/**
		 * Used before every sound load so that the old MediaSound in the slot is disposed rather
		 * than overwritten.
		 */
		private final void releaseSound(final int idx) {
			if (sounds_[idx] != null) {
				sounds_[idx].dispose();
				sounds_[idx] = null;
			}
		}

		/**
		 * As with images, a failed load leaves the slot null and returns false.
		 */
		final boolean loadSound(final int idx, final String name) {
			releaseSound(idx);
			sounds_[idx] = MediaManager.getSound(name);
			return sounds_[idx] != null;
		}

		/**
		 * Scans the four ports in order and stops at the first one that either already holds idx
		 * or is free. Example: with setSound_ = {3,-1,-1,-1}, idx 5 takes port 1. For idx 3 with
		 * loop true, port 0 is reused only if its player is not playing, so a looping track
		 * already running is not restarted and the call returns false. If all four ports hold
		 * other sounds, it also returns false.
		 */
		final boolean playSoundBGM(final int idx, final boolean loop){

			int port = -1;
			for (int i = 0; i < setSound_.length; ++i) {
				if (setSound_[i] == idx) {
					player_[i] = AudioPresenter.getAudioPresenter(i);
					if (!loop) {
						port = i;
					} else if (!player_[i].isPlay()) {
						port = i;
					}
					break;
				}
				if (setSound_[i] < 0) {
					port = i;
					break;
				}
			}
			if (port >= 0) {
				setSound_[port] = (short) idx;
				// Records the reverse mapping so that stopSound and isPlay can find the port from
				// the sound index.
				port_[idx] = (short) port;
				player_[port] = AudioPresenter.getAudioPresenter(port);

				player_[port].setSound(sounds_[idx]);
				// attribute 4: volume
				player_[port].setAttribute(
						AudioPresenter.SET_VOLUME, volume_[idx]);
				player_[port].setLoop(loop);
				player_[port].play();
			}
			return port >= 0;
		}

		/**
		 * Frees the port in both maps before stopping the player. It returns true even when idx
		 * had no port.
		 */
		final boolean stopSound(final int idx) {
			final int port = port_[idx];
			if (port >= 0) {
				setSound_[port] = -1;
				port_[idx] = -1;
				player_[port].stop();
			}
			return true;
		}

		/**
		 * Only reports on sounds started through ports; effects played through the SoundPool
		 * always report false here.
		 */
		final boolean isPlay(final int index){
			final int port = port_[index];
			return (port >= 0) ? player_[port].isPlay() : false;
		}

		/**
		 * The second buffer is filled only when stereo is supported, even if stereo is not
		 * currently enabled, so it is clean when stereo is switched on.
		 */
		final void clear() {
			g_.setColor(bgColor_);
			g_.fillRect(0, 0, img_.getWidth(), img_.getHeight());

			if(GetStereo3DSupport())
			{
				g_2.setColor(bgColor_);
				g_2.fillRect(0, 0, img_2.getWidth(), img_2.getHeight());
			}
		}

		/**
		 * When win_clear is set, the text layer and the full image are both left out for this
		 * frame. Otherwise the text layer is passed only if something drew into it, and the full
		 * image only if fullImgNum is 0 or more.
		 */
		final void present(final Graphics disp) {

			Image img_str = null;
			Image img_full = null;
			if (!win_clear) {
				if (use_str) img_str = img_3;
				if (fullImgNum >= 0 ) img_full = imgs_[fullImgNum];
			}


			 if(stereo3DUserEnabled)
			 {
				disp.fillScaledImageW(img_ ,img_2 ,-1, -1, rw_, rh_, img_str, img_full);
			 }else{
				 disp.fillScaledImage(img_ ,-1, -1, rw_, rh_, img_str, img_full);
			 }

			// The text layer must be drawn again every frame to stay visible, because use_str is
			// cleared here.
			use_str = false;
			win_clear = false;
		}

		public Font GetFont() {
			return font_;
		}

		public float GetDepth() {
			return mDepthF;
		}

		public void SetDepth(final float DepthF) {
			mDepthF = DepthF;
		}

		public float GetFocus() {
			return mFocusF;
		}

		public void SetFocus(final float FocusF) {
			mFocusF = FocusF;
		}

		/**
		 * Creates the Parallax on first use and reads the depth from its stored 3D depth setting.
		 */
		public void SetDefaultDepth() {

			if (mParallax == null) {
				mParallax = new Parallax();
			}

			mDepthF = mParallax.get3dDepthSettingsFl();
		}

		public void SetStereo3D(final boolean mode)
		{
			stereo3DUserEnabled = mode;
		}

		public boolean GetStereo3D()
		{
			return stereo3DUserEnabled;
		}

		public void SetStereo3DSupport(final boolean mode)
		{
			bStereo3DSupport = mode;
		}

		public boolean GetStereo3DSupport()
		{
			return bStereo3DSupport;
		}
		public void SetfullImgNum(final int num) {
			fullImgNum = num;
		}
		public void SetButtonSize(final float size) {
			button_size = size;
		}

		public void SetRSize(final float w,final float h)
		{
			rw_ = w;
			rh_ = h;
		}

		/**
		 * Returns false if getSoundSE returns null for the slot; idx_start_ is still updated in
		 * that case.
		 */
		final boolean loadSoundSE(final int idx_start, final String[] name) {

			// Every effect goes into the single MediaSound slot at idx_start. se_list receives one
			// SoundPool id per file name. The slot of an earlier SE load and the slot at idx_start
			// are released first.
			if (idx_start_ >= 0) {
				releaseSound(idx_start_);
			}
			releaseSound(idx_start);
			se_list = new int[name.length];

			sounds_[idx_start] = MediaManager.getSoundSE(name, se_list);
			idx_start_ = idx_start;

			return sounds_[idx_start] != null;
		}

		/**
		 * Looping requests go to the music ports. Non-looping requests go to the effect SoundPool,
		 * so a one-shot play of a music index looks it up in se_list.
		 */
		final boolean playSound(final int idx, final boolean loop) {
			return (loop) ? playSoundBGM(idx, true) : playSoundSE(idx, false);
		}

		/**
		 * idx indexes both se_list and volume_, so effect positions share volume entries with
		 * music slot numbers. An out-of-range idx or a missing SoundPool is caught, logged and
		 * reported as false.
		 */
		final boolean playSoundSE(final int idx, final boolean loop) {

			if (idx_start_ < 0) {
				return false;
			}

			try {
				// Maps 0..255 to the 0..1 range that SoundPool expects; for example, 128 gives
				// about 0.502 for both channels.
				float volume = volume_[idx] / 255.0f;

				MediaSound pMediaSound = sounds_[idx_start_];

				Integer key = se_list[idx];

				// Stops the stream this effect started last, so each effect has at most one stream
				// tracked at a time.
				Integer id = poolList.get(key);
				if (id != null) {
					pMediaSound.getSoundPool().stop(id);
					poolList.remove(key);
				}

				int streamId = pMediaSound.getSoundPool().play(
						se_list[idx],
						volume,
						volume,
						0,
						(loop) ? -1 : 0,
						1.0f);

				// SoundPool.play returns 0 when it fails, and that 0 is stored as the stream id
				// all the same.
				poolList.put(key, streamId);

				pMediaSound.getSoundPool().setLoop(streamId, 0);

			} catch (Exception e) {
				norveNor.debug_print("e:" + e.getMessage());
				return false;
			}

			return true;
		}

		/**
		 * Stops the effect's last stream but keeps its map entry; the next play of that effect
		 * stops the entry again before replacing it.
		 */
		final boolean stopSoundSE(final int idx) {

			if (idx_start_ < 0) {
				return false;
			}

			MediaSound pMediaSound = sounds_[idx_start_];

			Integer key = se_list[idx];

			Integer id = poolList.get(key);
			if (id != null) {
				pMediaSound.getSoundPool().stop(id);
			}

			return true;
		}

		// Colors are passed through unchanged.
		static final int ConvertColor(final int argb) {
			return argb;
		}

		/**
		 * Used by PutSprite to tell whether a scale factor is 1, so that the unscaled draw path
		 * can be taken.
		 */
		static final boolean floatEq(final float f1, final float f2) {
			return Math.abs(f2 - f1)< EPSILON;
		}

		/**
		 * Maps a screen point into buffer coordinates. For example, with offset (0,160) and ratio
		 * 0.5, the point (240,400) becomes (120,120).
		 */
		final void ConvertCoord(final PointF pt) {
			pt.x -= xOffset_;
			pt.y -= yOffset_;
			pt.x *= xRatio_;
			pt.y *= yRatio_;
		}

	}
	/**
	 * Created during class initialisation. WINDOW_W, WINDOW_H and MAX_SOUND_NUM are compile-time
	 * constants, so they are already available to the constructor.
	 */
	private static Impl impl_ = new Impl();


	/**
	 * Holds a 64x2 byte table and a block of enSaveDataFreeArea ints, allocated at construction.
	 */
	public static final class StSaveData {
		public StSaveData() {
			m_sPadConfig = new byte[64][2];
			free = new int[enSaveDataFreeArea];
		}


		byte m_bWideScreen;
		byte m_sFrameSkip;
		int m_sVersion_no;
		int m_sWindowType;

		byte[][] m_sPadConfig;

		int free[];

	}


	public static final int ATR_DEFAULT				=	0;
	public static final int ATR_DFLT				=	ATR_DEFAULT;

	/**
	 * The alpha mode takes bits 0 to 3 and the flip mode bits 4 and 5; ATR_FLIP_XY is both flip
	 * bits set together.
	 */
	public static final int ATR_ALPHA_NML			=	(0<<0);
	public static final int ATR_ALPHA_PLUS			=	(1<<0);
	public static final int ATR_ALPHA_ADD			=	ATR_ALPHA_PLUS;
	public static final int ATR_ALPHA_MINUS			=	(2<<0);
	public static final int ATR_ALPHA_SUB			=	ATR_ALPHA_MINUS;
	public static final int ATR_ALPHA_CRS			=	(4<<0);
	public static final int ATR_ALPHA_RVS			=	(8<<0);

	public static final int ATR_FLIP_X				=	(1<<4);
	public static final int ATR_FLIP_Y				=	(2<<4);
	public static final int ATR_FLIP_XY				=	(3<<4);

	public final static int ATR_DAIKEI  			=	(4<<4);

	public static final int MAX_TEXT_NUM			=	1024;




	public static final int MAX_SOUND_NUM			=	32;
	public static final int MAX_ORDER_NUM           =   1024;

	public static final int WINDOW_W           		=	240;
	public static final int WINDOW_H       			=	240;



	/**
	 * Bit flags for Printf's flag argument. Only BASELINE, BOTTOM, VCENTER, HCENTER and RIGHT are
	 * tested there.
	 */
	public static final int GRAPHICS_HCENTER             =  (1<<0);
	public static final int GRAPHICS_VCENTER             =  (1<<1);
	public static final int GRAPHICS_LEFT                =  (1<<2);
	public static final int GRAPHICS_RIGHT               =  (1<<3);
	public static final int GRAPHICS_TOP                 =  (1<<4);
	public static final int GRAPHICS_BOTTOM              =  (1<<5);
	public static final int GRAPHICS_BASELINE            =  (1<<6);
	public static final int enSaveDataFreeArea      =   32;
	public static final int PRIO_MAX				 =	255;


	/**
	 * Opaque white, built through Graphics.getColorOfRGB.
	 */
	public static final int ARGB_DEFAULT			 = Graphics.getColorOfRGB(255, 255, 255);
	public static final int ARGB_DFLT				 =	ARGB_DEFAULT;
	/**
	 * Takes alpha first but passes it last to getColorOfRGB, which takes r, g, b and then alpha.
	 */
	public static final int ARGB(final int a, final int r, final int g, final int b) {
		return Graphics.getColorOfRGB(r, g, b, a);
	}


	/**
	 * Returns whatever the slot holds, including null for an empty slot.
	 */
	public static Image GetImage(final int page) {
		return impl_.imgs_[page];
	}


	/**
	 * Clips only the two frame buffers; drawing on the text layer g_3 is not clipped.
	 */
	public static void SetClip(final int x,final int y,final int w,final int h) {

		impl_.g_.setClip(x, y, w, h);

		if(GetStereo3D()){
			impl_.g_2.setClip(x, y, w, h);
		}
	}

	public static void SetBgColor(final int argb) {
		impl_.bgColor_ = Impl.ConvertColor(argb);
	}


	/**
	 * This and the other shape methods all follow one pattern: set the colour and draw on g_, then
	 * repeat on g_2 when stereo is enabled, and return 0.
	 */
	public static int DrawPoint(final int x,
								final int y,
								final int prio,
								final int atr,
								final int col
								) {

		final int color = Impl.ConvertColor(col);

		impl_.g_.setPixel(x, y, color);

		if (GetStereo3D()) {
			impl_.g_2.setPixel(x, y, color);
		}

		return 0;

	}


	public static int DrawLine(final int x1,
							   final int y1,
							   final int x2,
							   final int y2,
							   final int prio,
							   final int atr,
							   final int col
							   ) {
		return DrawLine(x1,y1,x2,y2,prio,atr,col,false);
	}


	public static int DrawLine(final int x1,
							   final int y1,
							   final int x2,
							   final int y2,
							   final int prio,
							   final int atr,
							   final int col,
							   final boolean bBoxDraw
							   ) {

		final int color = Impl.ConvertColor(col);

		impl_.g_.setColor(color);
		impl_.g_.drawLine(x1,y1,x2,y2);

		if (GetStereo3D()) {
			impl_.g_2.setColor(color);
			impl_.g_2.drawLine(x1,y1,x2,y2);
		}

		return 0;

	}


	public static int DrawTriangle(final int x1,
								   final int y1,
								   final int x2,
								   final int y2,
								   final int x3,
								   final int y3,
								   final int prio,
								   final boolean bFill
								   ) {
		return DrawTriangle(x1,y1,x2,y2,x3,y3,prio,bFill,0,ARGB_DEFAULT);
	}


	public static int DrawTriangle(final int x1,
								   final int y1,
								   final int x2,
								   final int y2,
								   final int x3,
								   final int y3,
								   final int prio,
								   final boolean bFill,
								   final int atr
								   ) {
		return DrawTriangle(x1,y1,x2,y2,x3,y3,prio,bFill,atr,ARGB_DEFAULT);
	}


	public static int DrawTriangle(
			final int x1,
			final int y1,
			final int x2,
			final int y2,
			final int x3,
			final int y3,
			final int prio,
			final boolean bFill,
			final int atr,
			final int col
			) {

		final int color = Impl.ConvertColor(col);

		impl_.g_.setColor(color);

		final int[] xPoints = {x1, x2, x3};
		final int[] yPoints = {y1, y2, y3};
		if (bFill) {
			impl_.g_.fillPolygon(xPoints, yPoints, 3);
		}else {
			impl_.g_.drawPolyline(xPoints,yPoints,3);
		}

		if (GetStereo3D()) {
			impl_.g_2.setColor(color);
			if (bFill) {
				impl_.g_2.fillPolygon(xPoints, yPoints, 3);
			}else {
				impl_.g_2.drawPolyline(xPoints,yPoints,3);
			}
		}

		return 0;

	}


	public static int DrawBox(
			final int x1,
			final int y1,
			final int x2,
			final int y2,
			final int prio,
			final boolean bFill) {
		return DrawBox(x1,y1,x2,y2,prio,bFill,0,ARGB_DEFAULT,0,0,0.0f,1.0f,1.0f);
	}


	public static int DrawBox(
			final int x1,
			final int y1,
			final int x2,
			final int y2,
			final int prio,
			final boolean bFill,
			final int attr,
			final int argb){
		return DrawBox(x1,y1,x2,y2,prio,bFill,attr,argb,0,0,0.0f,1.0f,1.0f);
	}

	public static int DrawBox(
			int x1,
			int y1,
			int x2,
			int y2,
			final int prio,
			final boolean bFill,
			final int atr,
			final int col,

			final int cx,
			final int cy,
			final float r,
			final float sx,
			final float sy) {

		// Orders the corners so that width and height are never negative; for example,
		// (10,5)-(2,20) becomes x 2..10 and y 5..20, a width of 8 and a height of 15.
		if (x1 > x2) {
			final int t = x1;
			x1 = x2;
			x2 = t;
		}

		if (y1 > y2) {
			final int t = y1;
			y1 = y2;
			y2 = t;
		}

		final int color = Impl.ConvertColor(col);

		impl_.g_.setColor(color);
		if (bFill) {
			impl_.g_.fillRect(x1,y1,x2-x1,y2-y1);
		}else{
			impl_.g_.drawRect(x1,y1,x2-x1,y2-y1);
		}


		if (GetStereo3D()) {
			impl_.g_2.setColor(color);
			if (bFill) {
				impl_.g_2.fillRect(x1,y1,x2-x1,y2-y1);
			}else{
				impl_.g_2.drawRect(x1,y1,x2-x1,y2-y1);
			}
		}

		return 0;
	}


	public static int drawCircle(
			final int x,
			final int y,
			final int prio,
			final int radius,
			final int col
	) {

		final int color = Impl.ConvertColor(col);

		impl_.g_.setColor(color);
		impl_.g_.drawCircle(x , y, radius);

		if (GetStereo3D()) {
			impl_.g_2.setColor(color);
			impl_.g_2.drawCircle(x, y, radius);
		}

		return 0;

	}

	/**
	 * Draws a whole image centred on the text layer and marks the layer for presenting. Example: a
	 * layer 480 wide and an image 200 wide give x = 140.
	 */
	public static int PutSpriteSP(final int page) {
		final Image img = impl_.imgs_[page];

		impl_.g_3.setColor(ARGB_DEFAULT);
		impl_.g_3.setFlipMode(0, 0.0f);

		int x = (impl_.img_3.getWidth() - img.getWidth())/2;
		int y = (impl_.img_3.getHeight() - img.getHeight())/2;

		impl_.g_3.drawImage(
				img,
				x,
				y,
				0,
				0,
				img.getWidth(),
				img.getHeight()
		);

		impl_.use_str = true;

		return 0;
	}

	public static int PutSprite(final int x, final int y, final int prio, final int page) {

		final Image img = impl_.imgs_[page];

		return PutSprite(x, y, prio, page,
				0, 0, img.getWidth(), img.getHeight(),
				0, 0, 0, ARGB_DEFAULT, 0.0f, 1.0F, 1.0F, 0
				);
	}

	public static int PutSprite(final int x, final int y, final int prio, final int page, final int scale) {

		final Image img = impl_.imgs_[page];

		return PutSprite(x, y, prio, page,
				0, 0, img.getWidth(), img.getHeight(),
				0, 0, 0, ARGB_DEFAULT, 0.0f, 1.0F, 1.0F, scale
				);
	}


	public static int PutSprite(final int x,
								final int y,
								final int prio,
								final int page,
								final int u,
								final int v,
								final int w,
								final int h) {

		return PutSprite(x, y, prio, page,
						 u, v, w, h,
						 0, 0, 0, ARGB_DEFAULT, 0.0f, 1.0F, 1.0F, 0);

	}


	public static int PutSprite(final int x,
								final int y,
								final int prio,
								final int page,
								final int u,
								final int v,
								final int w,
								final int h,
								final int cx,
								final int cy,
								final int atr,
								final int col,
								final float r,
								final float sx,
								final float sy) {
		return PutSprite(x, y, prio, page,
						 u, v, w, h,
						 cx, cy, atr, col, r, sx, sy, 0);
	}

	/**
	 * Every other PutSprite overload ends up here; it draws region u,v,w,h of image slot page with
	 * its top-left corner at x,y.
	 */
	public static int PutSprite(final int x,
			final int y,
			final int prio,
			final int page,
			final int u,
			final int v,
			final int w,
			final int h,
			final int cx,
			final int cy,
			final int atr,
			final int col,
			final float r,
			final float sx,
			final float sy,
			final int scale) {

		impl_.g_.setColor(col);

		final Image img = impl_.imgs_[page];

		// g_2 needs the same flip and r setting, or the two stereo views would differ.
		impl_.g_.setFlipMode(atr, r);
		if(GetStereo3D())
		impl_.g_2.setFlipMode(atr, r);

		// horizontal stereo offset derived from the sprite's depth scale
		int _sx = 0;
		if (scale > 0) {
			// Example: scale 6 with the default focus 12 and depth 1 gives ((12-6)*12/12)*1 = 6,
			// so g_ draws shifted by -6 and g_2 by +6. A scale of 12 gives no shift, a scale above
			// 12 reverses the sign, and a scale of 0 gives no shift at all.
			_sx = (int) (((FOCUS_MAX - scale) * impl_.GetFocus() / FOCUS_MAX) * impl_.GetDepth());
		}

		if (Impl.floatEq(sx, 1.0F) && Impl.floatEq(sy, 1.0F)) {
			if (GetStereo3D()) {
				impl_.g_.drawImage(
						img,
						x,
						y,
						u,
						v,
						w,
						h,
						-_sx
				);

				impl_.g_2.drawImage(
						img,
						x,
						y,
						u,
						v,
						w,
						h,
						_sx
				);
			} else {
				impl_.g_.drawImage(
						img,
						x,
						y,
						u,
						v,
						w,
						h
				);
			}

		}else {

			// Scaled sizes are truncated, so w 32 with sx 0.5 gives 16. If either size truncates
			// to 0, nothing is drawn.
			final int sw = (int) ((float) w * sx);
			final int sh = (int) ((float) h * sy);
			if ((sw > 0) && (sh > 0)) {
				if (GetStereo3D()) {
					impl_.g_.drawScaledImage(
							img,
							x,
							y,
							sw,
							sh,
							u,
							v,
							w,
							h,
							-_sx
					);

					impl_.g_2.drawScaledImage(
							img,
							x,
							y,
							sw,
							sh,
							u,
							v,
							w,
							h,
							_sx
					);
				} else {
					impl_.g_.drawScaledImage(
							img,
							x,
							y,
							sw,
							sh,
							u,
							v,
							w,
							h
					);
				}
			}

		}

		return 0;

	}


	public static int PutSprite(final dqSprite pSpr, final int x, final int y, final int prio){

		return PutSprite(pSpr,x,y,prio,0,ARGB_DEFAULT,0.0f,1.0F,1.0F);

	}

	public static int PutSprite(
			final dqSprite pSpr,
			final int x,
			final int y,
			final int prio,
			final int atr,
			final int col,
			final float r,
			final float sx,
			final float sy) {

		final int color = Impl.ConvertColor(col);

		return -1;

	}


	@Deprecated
	public static int PutTriangle(final int x1, final int y1, final int u1, final int v1,
								  final int x2, final int y2, final int u2, final int v2,
								  final int x3, final int y3, final int u3, final int v3,
								  final int tpg, final int prio) {
		return PutTriangle(x1, y1, u1, v1, x2, y2, u2, v2, x3, y3, u3, v3, tpg, prio, 0, ARGB_DEFAULT);
	}


	@Deprecated
	public static int PutTriangle(final int x1, final int y1, final int u1, final int v1,
								  final int x2, final int y2, final int u2, final int v2,
								  final int x3, final int y3, final int u3, final int v3,
								  final int tpg, final int prio, final int atr, final int col) {


		final int color = Impl.ConvertColor(col);

		assert false;

		return -1;
	}


	/**
	 * The texture page is an index into the 256 image slots and must be in 0..255.
	 */
	public static boolean LoadTexture(final int texPage, final String fileName) {
		return impl_.loadImage(texPage, fileName);
	}


	public static boolean ReadTexture(final int texPage, final byte[] pBuffer, final int dwLength) {
		return impl_.loadImage(texPage, pBuffer);
	}


	public static boolean UploadTexture() {
		return true;
	}


	public static boolean SoundRead(final int uIndex, final byte[] pMemory, final int uSize) {

		return false;
	}


	public static boolean SoundRead(final int uIndex, final byte[] pMemory) {
		return false;
	}


	/**
	 * Loads all effect files into the single SoundPool at slot uIndexStart; later plays and stops
	 * use each file's position in pFileName.
	 */
	public static boolean SoundLoadSE(final int uIndexStart, final String[] pFileName) {
		return impl_.loadSoundSE(uIndexStart, pFileName);
	}


	public static boolean SoundLoad(final int uIndex, final String pFileName) {
		return impl_.loadSound(uIndex, pFileName);
	}


	/**
	 * Without a loop argument the effect path is used, so the index must be an effect position
	 * rather than a music slot.
	 */
	public static boolean SoundPlay(final int uIndex) {
		return SoundPlay(uIndex, false);
	}


	public static boolean SoundPlay(final int uIndex, final boolean loop) {
		return impl_.playSound(uIndex, loop);
	}


	/**
	 * Both this overload and the uFrm overload stop only music ports; use SoundStop(idx, false) to
	 * stop an effect.
	 */
	public static boolean SoundStop(final int uIndex) {
		return SoundStop(uIndex, 0);
	}


	public static boolean SoundStop(final int uIndex, final int uFrm) {
		return impl_.stopSound(uIndex);
	}


	public static boolean SoundStop(final int idx, final boolean loop) {

		boolean ret = false;

		if (loop) {
			ret = impl_.stopSound(idx);
		} else {
			ret = impl_.stopSoundSE(idx);
		}

		return ret;
	}


	/**
	 * The value is stored on the 0..255 scale the players read and truncated to a short, so 127.9
	 * becomes 127. It takes effect on the next play, not on a sound already running.
	 */
	public static boolean SoundSetVolume(final int uIndex, final float fVolume) {
		impl_.volume_[uIndex] = (short) fVolume;
		return true;
	}


	public static boolean SoundSetFadeIn(final int uIndex, final boolean bLoop) {
		return SoundSetFadeIn(uIndex, bLoop, 1.0f, 60);
	}


	public static boolean SoundSetFadeIn(final int uIndex,
										 final boolean bLoop,
										 final float fTgtVolume,
										 final int uFrm) {
		return false;
	}


	public static boolean SoundSetFadeOut(final int uIndex) {
		return SoundSetFadeOut(uIndex, 60);
	}


	public static boolean SoundSetFadeOut(final int uIndex,
										  final int uFrm) {
		return false;
	}


	public static boolean SoundSetMasterVolume(final float fVolume) {
		return false;
	}


	/**
	 * Reports only on sounds started through the music ports.
	 */
	public static boolean IsPlay(final int uIndex){
		return impl_.isPlay(uIndex);
	}

	public static void Printf(final int _x,
							  final int _y,
							  final int prio,
							  final int atr,
							  final int argb,
							  final String pFormat) {
		Printf(_x,_y,prio,atr,argb,pFormat,0);
	}

	/**
	 * Draws on the text layer g_3 and marks it for presenting. Without BASELINE, y is the top edge
	 * and is moved down by the ascent; with BOTTOM it is moved up by the descent instead; VCENTER
	 * then lifts it by half the font height.
	 */
	public static void Printf(int _x,
				  int _y,
				  final int prio,
				  final int atr,
				  final int argb,
				  final String pFormat,
				  final int flag) {


		// Logical coordinates are scaled into text-layer pixels by mFontScale.
		int x = (int)(_x * mFontScale);
		int y = (int)(_y * mFontScale);

		if ((flag & GRAPHICS_BASELINE) == 0) {
			if ((flag & GRAPHICS_BOTTOM) != 0)  {
				y -= GetFont().getDescent();
			} else {
				y += GetFont().getAscent() ;
				if ((flag & GRAPHICS_VCENTER) != 0) {
					y -= GetFont().getHeight() >> 1;
				}
			}
		}

		// Example: _x 100 at mFontScale 2 gives x 200; with HCENTER and a text 60 pixels wide,
		// drawing starts at 170.
		if ((flag & GRAPHICS_HCENTER) != 0) {
			x -= GetFont().stringWidth(pFormat) >> 1;
		} else if ((flag & GRAPHICS_RIGHT) != 0) {
			x -= GetFont().stringWidth(pFormat);
		}


		final int color = Impl.ConvertColor(argb);

		// Applied after every alignment case, so the text is always placed one font height lower
		// than the alignment above alone gives.
		y += GetFont().getHeight();

		impl_.g_3.setColor(color);
		impl_.g_3.drawString(pFormat, x, y);
		impl_.use_str = true;
	}

	public static void SetFontSize(final int num) {

		// Example: a size of 12 at mFontScale 2 stores 24. A size of 0 or below keeps the previous
		// pixel size.
		if(num > 0)
		{
			mFontSize = (int) (num * mFontScale);
		}

		impl_.font_ = Font.getFont(
				Font.FACE_MONOSPACE,
				mFontSize
				);

		impl_.g_3.setFont(impl_.font_);
	}

	public static Font GetFont() {
		return impl_.GetFont();
	}

	public static void DebugLog(final String pFormat) {
		Log.d("norveNor", pFormat);
	}


	public static float Cos(final float deg){
		return (float)Math.cos(Math.toRadians(deg));
	}

	public static float Sin(final float deg){
		return (float)Math.sin(Math.toRadians(deg));
	}

	/**
	 * The angle is in 4096 units per full turn and the result is scaled by 4096; for example,
	 * j3d_cos(1024) gives 0 and j3d_sin(1024) gives 4096.
	 */
	public static float j3d_cos(final float angle){
		return (float)Math.cos(Math.toRadians(360f*angle/4096f)) * 4096f;
	}

	public static float j3d_sin(final float angle){
		return (float)Math.sin(Math.toRadians(360f*angle/4096f)) * 4096f;
	}

	/**
	 * The argument order is x then y, swapped for atan2; the result is in radians.
	 */
	public static float Atan(final float x, final float y) {
		return (float)Math.atan2(y, x);
	}


	public static float Distance(final float x, final float y) {
		return Sqrt(x*x + y*y);
	}


	public static float Sqrt(final float n) {
		return (float) Math.sqrt(n);
	}


	public static float RAD2DEG(final float r) {
		return 180.0f * r / 3.1415f;
	}


	public static float DEG2RAD(final float r) {
		return r / 180.0f * 3.1416f;
	}


	public static boolean SaveConfig() {
		return false;
	}

	public static boolean LoadConfig() {
		return false;
	}

	public static byte[] LoadFile(final String pFileName, final int[] pLength) {
		return null;
	}

	public static boolean SaveFile(final String pFileName, final byte[] pData, final int uSize) {
		return false;
	}

	public static int Rand(){
		return Rand(0);
	}

	/**
	 * With n 0 the result covers the whole int range. Otherwise the sign follows nextInt, so
	 * Rand(10) returns -9 to 9.
	 */
	public static int Rand(final int n){
		int r = impl_.rand_.nextInt();
		if (n != 0) {
			r %= n;
		}
		return r;
	}

	public static boolean IsSyoriochi() {
		return false;
	}

	/**
	 * Returns the shared touch state object itself; UpdateTouch overwrites it on each call.
	 */
	public static StTouchStat Touch() {
		return impl_.touchStat_;
	}

	public static void setClickable(final boolean isClick) {
		Application.getApplication().setClickable(isClick);
	}


	/**
	 * Must be paired with EndRender every frame; together they clear the buffers, then present
	 * them and reset the layer flags.
	 */
	static void BeginRender(){
		impl_.clear();
	}


	static void EndRender(final Graphics g){
		impl_.present(g);
	}


	static void Setup(final boolean flg){
		Setup(WINDOW_W, WINDOW_H, flg);
	}


	/**
	 * Rebuilds all the buffers, so anything drawn before is lost, and the next present hides the
	 * overlays because win_clear is set.
	 */
	static void Setup(int w,int h, final boolean flg){

		int iw = w;
		int ih = h;

		int sw = Application.getApplication().getScreenWidth();
		int sh = Application.getApplication().getScreenHeight();

		impl_.fullscreen = flg;

		// In fullscreen, the short axis of the logical screen shrinks to 180, giving 180x240 in
		// portrait or 240x180 in landscape with the default size.
		if(flg)
		{
			if(sw < sh)
				iw = 180;
			else
				ih = 180;
		}

		impl_.g_.dispose();
		impl_.img_.dispose();
		impl_.img_ = null;
		impl_.g_ = null;

		impl_.img_ = Image.createImage(
				iw,
				ih
				);

		impl_.g_ = impl_.img_.getGraphics();

		// The second buffer is rebuilt only with stereo support, so it matches the main buffer's
		// new size.
		if(GetStereo3DSupport())
		{

			impl_.g_2.dispose();
			impl_.img_2.dispose();

			impl_.g_2 = null;
			impl_.img_2 = null;

			impl_.img_2 = Image.createImage(
					iw,
					ih
					);

			impl_.g_2 = impl_.img_2.getGraphics();

		}

		// fit the logical screen into the physical one, keeping its aspect ratio
		float rw = (float)sw / (float)iw;
		// Example: a 480x800 screen with a 240x240 buffer gives rw 2 and rh 3.33. The smaller
		// ratio wins, so the picture is 480x480, the touch ratio is 0.5, and cy = (800-480)/2 =
		// 160.
		float rh = (float)sh / (float)ih;

		if (rw == rh) {
			rw = sw;
			rh = sh;
			impl_.xRatio_ = 1.0f;
			impl_.yRatio_ = 1.0f;
		} else if (rw < rh) {
			impl_.xRatio_ = 1.0f / rw;
			impl_.yRatio_ = 1.0f / rw;
			rh = rw * ih;
			rw = sw;
		} else {
			impl_.xRatio_ = 1.0f / rh;
			impl_.yRatio_ = 1.0f / rh;
			rw = rh * iw;
			rh = sh;
		}

		float cx = (sw - rw) * 0.5f;
		float cy = (sh - rh) * 0.5f;

		impl_.g_3.dispose();
		impl_.img_3.dispose();

		impl_.g_3 = null;
		impl_.img_3 = null;

		// The fullscreen fit reserves 2*button_size along the long axis. sw / iw is integer
		// division, so for 480x800 with iw 180 it gives 2 and rw1 = 1.5, while rh1 = (800-168)/240
		// = 2.63. This gives a 474x632 picture, cx 3 and cy 84.
		if(flg)
		{
			float rw1;
			float rh1;
			if(sw < sh){
				rw1 = (float)(sw / iw)*3.0f/4.0f;
				rh1 = (sh-2.0f*impl_.button_size)/(float)ih;
			}else{
				rw1 = (sw-2.0f*impl_.button_size)/(float)iw;
				rh1 = (float)(sh / ih)*3.0f/4.0f;
			}

			if (rw1 == rh1) {
				rw = sw;
				rh = sh;
			} else if (rw1 < rh1) {
				rw = rh1 * iw;
				rh = rh1 * ih;
			} else {
				rw = rw1 * iw;
				rh = rw1 * ih;
			}

			SetRSize(rw,rh);

			// Touches map onto the picture at the size and place that fillScaledImage draws it.
			impl_.xRatio_ = iw / rw;
			impl_.yRatio_ = ih / rh;
			cx = (sw - rw) * 0.5f;
			cy = (sh - rh) * 0.5f;
		}else{
			SetRSize(-1,-1);
		}
		// The text layer is the presented picture's size, so text is drawn in screen pixels rather
		// than buffer pixels.
		impl_.img_3 = Image.createImage(
				(int)rw,
				(int)rh
				);


		impl_.g_3 = impl_.img_3.getGraphics();

		// Scales text by the picture's short side against 240; for example, a 480-wide portrait
		// picture gives 2.
		if(sw < sh)
		{
			mFontScale = rw/(float)WINDOW_H;
		}
		else
		{
			mFontScale = rh/(float)WINDOW_W;
		}

		// Passing 0 keeps the stored pixel size. It only re-creates the font and sets it on the
		// new img_3 graphics. mFontSize is not rescaled by the new mFontScale.
		SetFontSize(0);

		// Stored last, so that the offsets match whichever branch above produced the final picture
		// size.
		impl_.xOffset_ = cx;
		impl_.yOffset_ = cy;

		impl_.win_clear = true;


	}


	public static final void debug_print(final String str) {
		System.out.println(str);
	}

	public static final void debug_print(final Exception e) {
		System.out.println(e);
	}

	/**
	 * Prints the current call stack by throwing and catching an exception.
	 */
	public static final void stack_trace() {
		try {
			throw new Exception();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run once per frame. trg is true only on the first pressed frame and rls only on the
	 * release frame, because both are reset at the start of each call.
	 */
	static void UpdateTouch(final Touch t) {


		StTouchStat ts = impl_.touchStat_;

		ts.trg = false;
		ts.rls = false;
		if (t.isPress()) {
			if (!ts.psh) {
				ts.trg = true;
			}
			ts.psh = true;
		}
		if (t.isRelease()) {
			ts.rls = true;
			ts.psh = false;
		}
		// The point is copied and then converted in place, so coord holds buffer coordinates
		// truncated to int.
		PointF pt = t.getPoint();
		ts.coordF.set(pt);
		impl_.ConvertCoord(ts.coordF);
		ts.coord.set((int)ts.coordF.x, (int)ts.coordF.y);
		ts.slideF.set(t.getSlide());

	}


	/**
	 * Fills the frame buffers black over the whole screen size and marks win_clear, so the next
	 * present shows neither the text layer nor the full image. This call leaves the clip at full
	 * screen size.
	 */
	public static void clearRect(){
		int sw = Application.getApplication().getScreenWidth();
		int sh = Application.getApplication().getScreenHeight();
		SetClip(0, 0,sw,sh);
		DrawBox( 0, 0,sw, sh, 0 , true, 0, 0xff000000);
		impl_.win_clear = true;
	}



	public static boolean GetClear(){
		return impl_.win_clear;
	}

	/**
	 * Only takes effect after SetStereo3DSupport(true) has been called; otherwise the request is
	 * dropped and stereo stays as it was.
	 */
	public static void SetStereo3D(final boolean mode)
	{
		if(GetStereo3DSupport())
		{
			impl_.SetStereo3D(mode);
		}
	}

	public static boolean GetStereo3D()
	{
		return impl_.GetStereo3D();
	}

	public static void SetStereo3DSupport(final boolean mode)
	{
		impl_.SetStereo3DSupport(mode);
	}

	public static boolean GetStereo3DSupport()
	{
		return impl_.GetStereo3DSupport();
	}

	public static float GetDepth() {
		return impl_.GetDepth();
	}

	/**
	 * Ignored without stereo support. Values outside 0..1 load the stored Parallax depth setting
	 * instead.
	 */
	public static void SetDepth(final float DepthF) {

		if(GetStereo3DSupport())
		{
			if(DepthF >= 0 && DepthF <= 1) impl_.SetDepth(DepthF);
			else impl_.SetDefaultDepth();
		}

	}

	public static float GetFocus() {
		return impl_.GetFocus();
	}


	public static void SetFocus(final float FocusF) {

		// Ignored without stereo support. Values outside 0..FOCUS_MAX are set to FOCUS_MAX.
		if(GetStereo3DSupport())
		{
			if(FocusF >= 0 && FocusF <= FOCUS_MAX) impl_.SetFocus(FocusF);
			else impl_.SetFocus(FOCUS_MAX);
		}

	}

	public static boolean GetFullScreen() {
		return impl_.fullscreen;
	}

	/**
	 * Rebuilds the buffers at the default 240x240 base size; the 180 reduction applies when flg is
	 * true.
	 */
	public static void SetFullScreen(final boolean flg) {
		Setup(flg);
	}

	/**
	 * Always leaves fullscreen mode, sizing the buffers to w by h.
	 */
	public static void SetScreen(final int w, final int h) {
		Setup(w, h, false);
	}

	public static void SetfullImgNum(final int num) {
		impl_.SetfullImgNum(num);
	}

	public static void SetButtonSize(final float size) {
		impl_.SetButtonSize(size);
	}

	public static void SetRSize(final float w, final float h) {
		impl_.SetRSize(w,h);
	}

}
