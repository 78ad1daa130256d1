/*
 * Hosts the game on a SurfaceView. The constructor builds Application, the layout, the buttons and
 * stereo detection. surfaceCreated creates Graphics, Touch and the gesture detector, then starts a
 * thread running run(). Each pass of that loop calls update (game_.doProcess), then paint
 * (game_.onPaint) unless the frame is skipped, then waitFrameProc for pacing. surfaceDestroyed
 * empties endCheck_ so the loop returns, then joins the thread. UI-thread touch events wait on the
 * touch_ monitor until the loop notifies it, which hands input over in step with frames.
 */
package lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import norvenor.norveNor;

import game.SHSub;

import jp.co.calvotor.spaceharrier.spaceharrier;
import jp.co.sharp.android.stereo3dlcd.SurfaceController;

import lib.dojafake.ui.AudioPresenter;
import lib.dojafake.ui.Graphics;
import lib.dojafake.util.Timer;
import lib.input.Touch;

public class Main extends SurfaceView implements SurfaceHolder.Callback,Runnable  {
	
	public static int dialog_num = 0;
	
	/**
	 * デフォルトのフレームスキップ。
	 */
	public static final int DEFAULT_FRAME_SKIP = 1;
	
	/**
	 * 経過時間を蓄えておく数。
	 */
	public static final int FRAME_TIME_COUNT = 3;
	/**
	 * 選択時、このViewのサイズに応じる
	 */
	public static final int WC = RelativeLayout.LayoutParams.WRAP_CONTENT;
	
	/**
	 * Stays null until surfaceCreated. A non-empty string keeps run() looping, and exitThread
	 * replaces it with "" to stop the loop.
	 */
	private String endCheck_ = null;
	/**
	 * アプリケーションのスレッド用クラス。
	 */
	private Thread thread_;
	
	/**
	 * グラフィックス処理クラス。
	 */
	private Graphics g_;

	/**
	 * ダブルタップ処理クラス。
	 * タッチイベント処理クラス。
	 */
	private GestureDetector gestureDetector_;
	/**
	 * Created in surfaceCreated. It also serves as the wait/notify monitor between onTouchEvent on
	 * the UI thread and the loop thread.
	 */
	private Touch touch_;
	
	private Game game_;
	public static int call_count = 0;
	
	/**
	 * 3Dサーフェスコントロール
	 */
	SurfaceController surfaceController_ = null;
	
	/**
	 * ウェイトする時間。
	 */
	protected int waitTime;

	/**
	 * フレームスキップする最大枚数。
	 */
	protected int frame_skip;

	/**
	 * 前フレームの時刻。
	 */
	protected long prevFrameTime;
	
	/**
	 * 経過時間リスト。
	 */
	private int[] frameTime = new int[FRAME_TIME_COUNT];
	
	/**
	 * 経過時間リストへの書き込み回数。
	 */
	private int frameTimeCount = 0;
	
	/**
	 * フレームスキップした回数
	 */
	private int frame_skip_count;
	
	/**
	 * フレーム数を格納。
	 */
	private int frame_cnt;
	
	/**
	 * 前の１秒のフレーム数を格納。
	 */
	private int disp_fps;
	
	/**
	 * 前の１秒を計測。
	 */
	private long sec_count;
	
	/**
	 * コンストラクタ
	 */
	public Main(Activity activity, Game game) {
		super(activity);
		activity_ = activity;
		game_     = game;

		setFocusable(true);
		setFocusableInTouchMode(false);

		// The Application singleton is created here, so it is replaced each time a Main is built.
		Application.application_ = new Application(this);
		
		relativeLayout = new RelativeLayout(activity_);
		activity_.setContentView( relativeLayout );

		// マネージャーを取得
		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		
		// ディスプレイを取得
		Display display = wm.getDefaultDisplay();
		Application.application_.setScreenSize(display.getWidth(),display.getHeight());

		RelativeLayout.LayoutParams param0 = new RelativeLayout.LayoutParams(WC, WC);
		param0.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		relativeLayout.addView( this, param0 );
		
		// アプリごとの初期化
		SHSub.getInstance();
		SHSub.getInstance().Initialize();
		
		// ボタンの生成
		game_.init_Button( activity_, 2 );
		
		// Button size becomes four times the text size of button 0, and is set only if that button
		// exists.
		if( game_.GetButton(0) != null ){
			norveNor.SetButtonSize(game_.GetButton(0).getTextSize()*4);
		}
		
		// Surfaceのコールバック登録
		getHolder().addCallback(this);
		
		// ３Dをサポートするかを取得
		boolean bStereo3DSupport = activity_.getPackageManager().hasSystemFeature("jp.co.sharp.android.hardware.lcd.Stereo3D");
		// A SurfaceController exists only on devices reporting the stereo 3D feature. Otherwise it
		// stays null.
		if( bStereo3DSupport ) {
			surfaceController_ = new SurfaceController(this);
		}
		// 3D表示設定
		norveNor.SetStereo3DSupport(bStereo3DSupport);
		norveNor.SetStereo3D(false);	// 通常画面とする
	}
	
	/**
	 * When not clickable, the event is consumed and dropped. Otherwise the UI thread waits up to
	 * 1000 ms for the loop's notify and continues after a timeout or interrupt. ACTION_UP goes to
	 * touch_.onUp directly, and every event then passes through the gesture detector, falling back
	 * to the View's own handling.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (touch_.getClickable() == false) {
			return true;
		}
		synchronized(touch_) {
			try {
				touch_.wait(1000);
			} catch (InterruptedException e) {
				/* 割り込まれた場合もそのまま処理を続ける */
			}
		}
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touch_.onUp(event);
		}

		boolean ret = false;
		
		if (gestureDetector_.onTouchEvent(event)) {
			ret = true;
			
		} else {
			ret = super.onTouchEvent(event);
		}
		return ret;
	}
	
	/**
	 * Keeps the Touch flag and the View flag in step; Application.setClickable forwards here.
	 */
	public void setClickable (boolean isClick) {
		touch_.setClickable(isClick);
		super.setClickable(isClick);
	}
	
	/**
	 * The empty string makes run()'s length check false, so the loop ends after its current pass.
	 */
	void exitThread() {
		synchronized(endCheck_) {
			endCheck_ = "";
		}
	}
	
	Activity getActivity() {
		return activity_;
	};
	private Activity activity_;
	
	RelativeLayout getRelativeLayout() {
		return relativeLayout;
	};
	RelativeLayout relativeLayout;
	
	void SetSurfaceController(boolean surfaceFlag) {
		surfaceController_.setStereoView(surfaceFlag);
	};
	
	Touch getTouch() {
		return touch_;
	};
	/**
	 * 処理ループ
	 * 
	 * 処理を行う。
	 * 処理後ウエイトをかけている。
	 */

	private boolean isFirst_ = true;
	/**
	 * If check_run() is false, the loop spins without sleeping. A change in norveNor's stereo flag
	 * is applied to the surface controller only when no frame skip is in progress.
	 */
	public void run(){
		
		boolean isStereo = norveNor.GetStereo3D();
		spaceharrier sh = (spaceharrier)getActivity();
		
		// Only on the first run: calls game_.onStart, sets 20 FPS (waitTime 50 ms), allows at
		// most one skipped paint in a row and starts the first frame's time.
		if (isFirst_) {
			game_.onStart();
			isFirst_ = false;
			setFPS(20);
			frame_skip = DEFAULT_FRAME_SKIP;
			prevFrameTime = System.currentTimeMillis();
		}
		
		while(true) {
			// 実行可能になるまで待つ
			if (!sh.check_run()) {
				continue;
			}
			//非アクティブ処理
			if (isStereo != norveNor.GetStereo3D()) {
				// アプリケーションに切り替わったときにスタートしないようにいれとく
				if (frame_skip_count == 0) {
					isStereo = norveNor.GetStereo3D();
					SetSurfaceController(isStereo);
				}
			}
			// Wakes one onTouchEvent call that is waiting, once per loop pass.
			synchronized(touch_) {
				touch_.notify();
			}
						
			Thread.yield();
			
			boolean isRunning;
			synchronized(endCheck_) {
				isRunning = endCheck_.length() > 0;
			}
			if (isRunning)	{
				update();
				
				// Averages the last three frame durations. The array starts as zeros, so the first
				// frames are never skipped. Example: waitTime 50 and durations 60, 55, 50 give an
				// average of 55, which is above 52. With frame_skip 1 and frame_skip_count 0 the
				// paint is skipped. The next pass then paints, because the count equals the limit,
				// and the count resets.
				int frame_time_ave = 0;
				for (int i=0;i<frameTime.length;i++) {
					frame_time_ave += frameTime[i];
				}
				frame_time_ave = frame_time_ave/frameTime.length;
				/**
				 * 直近フレームの平均経過時間が設定したFPSのウェイト時間+2msを超え、
				 * かつフレームスキップ数が上限未満の場合は、描画を行わずにスキップする。
				 */
				if ((frame_time_ave > (waitTime + 2)) && (frame_skip > frame_skip_count)) {
					frame_skip_count ++;
				} else {
					if (g_ != null) {
						// Clears when the stereo mode differs from the one this loop last applied,
						// or when norveNor requests it.
						if (isStereo != norveNor.GetStereo3D() || norveNor.GetClear()) {
							norveNor.clearRect();								
						}
						paint();
					}
					frame_skip_count = 0;
				}
				waitFrameProc();
			} else {
				// Clears thread_ on exit; surfaceDestroyed checks it before joining.
				thread_ = null;
				return;
			}
		}
	}
	
	/**
	 * The recorded duration runs from the end of the previous wait, so it covers only update and
	 * paint, not sleep. Example: waitTime 50 and work of 30 ms sleeps 20 ms. Work of 60 ms gives
	 * -10, so the thread only yields. The clamp to waitTime applies when nowTime is earlier than
	 * prevFrameTime.
	 */
	protected void waitFrameProc(){
		long nowTime = System.currentTimeMillis();
		
		frameTime[frameTimeCount%frameTime.length] = (int) (System.currentTimeMillis() - prevFrameTime);
		frameTimeCount++;

		long sleepTime = waitTime - (nowTime - prevFrameTime);
		if( sleepTime > 0 ){
			if( sleepTime > waitTime ){
				sleepTime = waitTime;
			}
		
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				// 問題なし
			}
		}
		else{
			Thread.yield();
		}
		// Once a second has passed since sec_count, the frames counted so far become disp_fps. The
		// first call publishes 0 because sec_count starts at 0.
		if (nowTime >= sec_count + 1000) {
			disp_fps = frame_cnt;
			frame_cnt = 0;
			sec_count = System.currentTimeMillis();
		}
		frame_cnt ++;
		
		call_count = 0;
		
		prevFrameTime = System.currentTimeMillis();
	}

	/**
	 * FPSを設定する。
	 * 
	 * 設定したFPSになるようにウェイト時間を決める。
	 * 
	 * @param fps
	 */
	public final void setFPS(int fps){
		// A value of zero or less is treated as 1, giving a 1000 ms wait. Integer division makes
		// 20 give 50 ms and 30 give 33 ms.
		waitTime = 1000/( fps > 0 ? fps : 1);
	}
	
	/**
	 * FPSを取得する。
	 * 
	 * ウェイト時間からFPSを算出する。
	 */
	public final int getFPS(){
		// Derived from waitTime, so it can differ from the value set: 33 ms gives 30.
		return 1000/waitTime;
	}
	/**
	 * フレーム数を取得する。
	 * 
	 */
	public int getNowFPS(){
		return disp_fps;
	}
	
	/**
	 *  スクリーンのサイズが変化したときに呼ばれる。
	 */
	public void surfaceChanged( SurfaceHolder holder,
										int format,
										int w,
										int h ){
		Log.d("Main", "SurfaceChanged");
	}

	/**
	 * スレッドの初期化を行う。
	 * 
	 * スレッドの初期化とスタートを行う。
	 */
	public void surfaceCreated(SurfaceHolder holder){
		// Graphics, Touch and the gesture detector are created once and reused when the surface is
		// recreated. A fresh endCheck_ and thread are made on every call.
		holder.getSurfaceFrame();
		if( g_ == null ){
			g_ = new Graphics(holder);
		}
		if( touch_ == null ){
			touch_ = new Touch();
		}
		if( gestureDetector_ == null ){
			gestureDetector_ = new GestureDetector(activity_, touch_);
			gestureDetector_.setOnDoubleTapListener(touch_);
		}

		endCheck_ = new String("Thread is running now.");
		thread_ = new Thread(this);
		thread_.start();
	}

	/**
	 * スレッドの終了処理を行う。
	 * 
	 * スレッドの終了処理を行う
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Joins the loop thread unless it is called from that thread, retrying on exceptions until
		// join returns.
		setFocusable(false);
		
		exitThread();
		
		if( thread_ != null ){
			if( Thread.currentThread() != thread_ ){
				while( true ){
					try{
						if( thread_ != null ){
							thread_.join();
						}
						break;
					} catch (Exception e) {
						// 問題なし
					}
				}
				thread_ = null;
			}
		}
		Log.d("Main", "SurfaceDestroyed");
	}
	
	/**
	 * 各更新処理を行う。
	 */
	private void update() {
		// _wait_time is the time since the last paint ended, sleep included. Exceptions from
		// touch_.update are logged and game processing still runs.
		_wait_time  = (int) (System.currentTimeMillis() - paint_time);
		wait_time = System.currentTimeMillis();
		try {
			touch_.update();

		} catch (Exception e) {
			Log.d("Main", e.toString());
			assert false;
		}

		game_.doProcess();
		
		_process_time = (int) (System.currentTimeMillis() - wait_time);
		process_time = System.currentTimeMillis();
	}
	
	/**
	 * 各描画処理を行う。
	 */
	private void paint() {
		// debugPrint draws through norveNor before the lock. onPaint runs only when the lock
		// succeeds.
		debugPrint();
		
		if(g_.lock() == true) {
			/**
			 * スクリーンロックから描画、そしてアップデートも行う。
			 */
			game_.onPaint(g_);
			
			g_.unlock(true);
		}
		
		_paint_time = (int) (System.currentTimeMillis() - process_time);
		paint_time = System.currentTimeMillis();
	}

	private long wait_time = 0;
	private long process_time = 0;
	private long paint_time = 0;
	private int _wait_time = 0;
	private int _process_time = 0;
	private int _paint_time = 0;
	
	/**
	 * When isDebugDraw is set, a 4-pixel top bar is split in proportion to process, paint and wait
	 * times. Example: 10, 20 and 20 ms with a width of 240 put the segment edges at 48 and 144. A
	 * second bar below is coloured by the FPS thresholds 20, 18 and 16.
	 */
	protected void debugPrint() {
		if( SHSub.getInstance().isDebugDraw ) {
			// Skipped until a first paint has set paint_time.
			if (paint_time != 0) {
				int total_time = _wait_time + _process_time + _paint_time;
				
				norveNor.SetClip(0, 0, norveNor.WINDOW_W, norveNor.WINDOW_H);
				norveNor.DrawBox(                                                               0, 0, 
						_process_time*norveNor.WINDOW_W/total_time,  4, 0, true, 0, 0xFF0000FF);
				norveNor.DrawBox(_process_time*norveNor.WINDOW_W/total_time, 0, 
						_process_time*norveNor.WINDOW_W/total_time+_paint_time*norveNor.WINDOW_W/total_time,  4, 0, true, 0, 0xFF00FF00);
				norveNor.DrawBox(_process_time*norveNor.WINDOW_W/total_time+_paint_time*norveNor.WINDOW_W/total_time, 0, 
						norveNor.WINDOW_W,  4, 0, true, 0, 0xFFFF0000);
			}
			
			if (getNowFPS() >= 20) {
				norveNor.DrawBox(	      0, 4, norveNor.WINDOW_W,  8, 0, true, 0, 0xFF000000);
			} else if (getNowFPS() >= 18) {
				norveNor.DrawBox(	      0, 4, norveNor.WINDOW_W,  8, 0, true, 0, 0xFF00FF00);
			} else if (getNowFPS() >= 16) {
				norveNor.DrawBox(	      0, 4, norveNor.WINDOW_W,  8, 0, true, 0, 0xFF0000FF);
			} else {
				norveNor.DrawBox(	      0, 4, norveNor.WINDOW_W,  8, 0, true, 0, 0xFFFF0000);
			}
			
			if( norveNor.GetFullScreen() ) {
				norveNor.drawCircle(24,130, 0, 28, 0x7FFFFFFF);
			}
		}
	}
	
	
	/**
	 * 描画処理クラスを取得する。
	 */
	public Graphics getGraphics(){
		return g_;
	}
	
	/**
	 * LibSetup must run before anything uses Main or Application. It creates the Handler that
	 * PostThread posts to on the calling thread and sets the package name after Main has created
	 * Application.
	 */
	public static abstract class ActivityBase extends Activity {
		
		protected static final int DIALOG_NOTHING = 0;
		protected static final int DIALOG_FINISH_MESSAGE = 100;
		
		private static Handler handler_ = null;
		
		protected Main main_ = null;
		protected Game game_ = null;

		public void LibSetup(Game game, String packageName) {
			handler_ = new Handler();
			game_ = game;
			
			main_ = new Main(this, game);

			Application.application_.setPackageName(packageName);
		}
		
		public void PostThread (Runnable runnable) {
			handler_.post(runnable);
		}
		
		@Override
		protected void onResume() {
			super.onResume();

			SHSub.getInstance().isPause = false;
			AudioPresenter.resume();
		}
		
		@Override
		protected void onRestart() {
			super.onRestart();           //アプリ復帰時のスタート
			// 特にする処理はない
		}
		
		@Override
		protected void onStart() {
			super.onStart();
			// While started, the back key shows the finish dialog. After onStop, dialog_num is
			// DIALOG_NOTHING and finish ends the activity directly.
			Main.dialog_num = DIALOG_FINISH_MESSAGE;
		}
		
		@Override
		protected void onStop() {
			super.onStop();
			Main.dialog_num = DIALOG_NOTHING;
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			AudioPresenter.dispose();
			Timer.cancelAll();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			// The game is flagged paused and audio is suspended. onResume clears the flag and
			// resumes the audio.
			SHSub.getInstance().isPause = true;
			
			AudioPresenter.suspend();
		}
		 
		//戻るキーを押した時
		public void finish() {
			
			// A pending dialog pauses the game and shows that dialog instead of finishing; appEnd
			// performs the real finish.
			if (Main.dialog_num != DIALOG_NOTHING) {
				//ダイアログ表示
				SHSub.getInstance().isPause = true;
				showDialog(Main.dialog_num);
			} else {
				appEnd();
			}
		}
		
		public void appEnd() {
			super.finish();
		}
	}
	
	/**
	 * Callbacks for the game. onStart runs once on the loop's first pass, doProcess runs every
	 * pass and onPaint runs only for frames that are not skipped. init_Button and GetButton are
	 * used during Main's construction.
	 */
	public static abstract class Game implements View.OnClickListener {
		public abstract void onStart();
		public abstract void doProcess();
		public abstract void onPaint(Graphics g);
		public abstract void SetButton(int index, int rec_x, String str, boolean onoff, boolean pushed);
		public abstract void init_Button(Context context, int num);
		public abstract Button GetButton(int index);
		public abstract boolean GetPushButton(int index);
	}
}
