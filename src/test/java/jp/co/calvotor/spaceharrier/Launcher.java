package jp.co.calvotor.spaceharrier;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import lib.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game under Robolectric as a user would and plays the given input:
 *
 *   mvn -q test -Dtest=Launcher -Dseconds=30 -Dstereo=true -Dshots=target/shots \
 *       -Devents="15:tap:235,160 17:tap:235,140 19:drag:235,150,135,150 25:left 26:right 28:back 29:no"
 *
 * Each event is SECONDS:WHAT; WHAT is tap:X,Y, drag:X1,Y1,X2,Y2 (screen pixels), left / right
 * (the two soft keys), back (the back key) and yes / no (the finish dialog's buttons).
 * The screen is written as PNG once a second and at the end (last.png).
 * Also the host's part for the tests: a bitmap-backed surface handed to Main.surfaceCreated;
 * speed(fps) lets the game's own loop run faster than the 20 frames a second it sets itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	org.robolectric.android.controller.ActivityController<spaceharrier> controller;
	spaceharrier activity;
	Main main;
	Bitmap screen;
	Bitmap frame;
	int taps;
	volatile int frames;
	/** Runs on the game's loop thread after each frame it posts. */
	volatile Runnable everyFrame;

	/** Builds and resumes the activity and starts the game loop on a bitmap of the display's size. */
	public static Launcher start(boolean stereo) {
		Launcher l = new Launcher();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
			.setSystemFeature("jp.co.sharp.android.hardware.lcd.Stereo3D", stereo);
		l.controller = Robolectric.buildActivity(spaceharrier.class).setup();
		l.activity = l.controller.get();
		l.main = findMain(l.activity.getWindow().getDecorView());
		l.screen = Bitmap.createBitmap(l.activity.getResources().getDisplayMetrics().widthPixels,
			l.activity.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
		l.frame = l.screen.copy(Bitmap.Config.ARGB_8888, true);
		l.main.surfaceCreated(l.new Holder());
		return l;
	}

	static Main findMain(android.view.View v) {
		if (v instanceof Main) {
			return (Main) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Main m = findMain(((ViewGroup) v).getChildAt(i));
				if (m != null) {
					return m;
				}
			}
		}
		return null;
	}

	/**
	 * Lets the loop run for ms milliseconds of real time while the main looper runs what the loop
	 * posts to it, one task at a time, so that a backlog of posts never holds the caller longer.
	 */
	public void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (System.currentTimeMillis() < end) {
			if (looper.isIdle()) {
				Thread.sleep(10);
			} else {
				looper.runOneTask();
			}
		}
	}

	/** Runs until the condition holds or the seconds are over; says whether it holds. */
	public boolean until(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			run(20);
		}
		return condition.getAsBoolean();
	}

	/** Waits for the title once loading has ended. */
	public boolean title() throws InterruptedException {
		return until(() -> game.HarrierCanvas.thisTask1 == 4 && game.HarrierCanvas.thisTask2 == 1, 30);
	}

	/** From the title, a touch opens the main menu; the very first touch is only taken. */
	public boolean menu() throws InterruptedException {
		for (int i = 0; i < 3 && game.HarrierCanvas.thisTask2 != 8; i++) {
			tap(235, 160);
			until(() -> game.HarrierCanvas.thisTask2 == 8, 1);
		}
		return game.HarrierCanvas.thisTask2 == 8;
	}

	/** From the title: the menu, then START, until stage 1 scrolls. */
	public boolean stage() throws InterruptedException {
		if (!menu()) {
			return false;
		}
		tap(235, 140);
		return until(() -> game.HarrierCanvas.thisTask1 == 5 && game.HarrierCanvas.thisTask2 == 3, 20);
	}

	/** Like until, tapping across the upper game picture all the while, which steers and shoots. */
	public boolean shootUntil(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			tap(screen.getWidth() * (2 + taps++ % 3) / 6, screen.getHeight() * 2 / 5);
			run(100);
		}
		return condition.getAsBoolean();
	}

	/** Like until, aiming a shot at a time: see aim. */
	public boolean aimUntil(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			aim();
		}
		return condition.getAsBoolean();
	}

	/**
	 * A touch fires; dragging it then moves the ship by 2.5 game pixels a game pixel, 1.49 screen
	 * pixels, towards the first boss part still standing.
	 */
	public void aim() throws InterruptedException {
		float dx = 0;
		float dy = 0;
		for (int k = 0; k < 16; k++) {
			game.Character c = game.HarrierCanvas.chara[k];
			if (c.use_flag && !c.bflag) {
				dx = Math.max(-60, Math.min(60, (c.pos.x - game.HarrierCanvas.harrier.pos.x) / 167.6f));
				dy = Math.max(-70, Math.min(70, (c.pos.y - game.HarrierCanvas.harrier.pos.y) / 167.6f));
				break;
			}
		}
		touch(MotionEvent.ACTION_DOWN, 235, 160);
		run(50);
		frames(2);
		// A move within the touch slop is no scroll, so a short drag goes past it first.
		float length = (float) Math.hypot(dx, dy);
		float past = ViewConfiguration.get(activity).getScaledTouchSlop() + 4;
		if (length > 0 && length < past) {
			touch(MotionEvent.ACTION_MOVE, 235 + dx * past / length, 160 + dy * past / length);
		}
		touch(MotionEvent.ACTION_MOVE, 235 + dx, 160 + dy);
		run(50);
		frames(2);
		touch(MotionEvent.ACTION_UP, 235 + dx, 160 + dy);
		run(50);
	}

	/** Waits for the loop's first frame, which sets 20 FPS, then sets fps instead. */
	public void speed(int fps) throws InterruptedException {
		while (game.HarrierCanvas.thisTask1 == 0) {
			run(10);
		}
		main.setFPS(fps);
	}

	public void stop() {
		main.surfaceDestroyed(null);
	}

	/** A copy of the last frame the loop posted. */
	public Bitmap frame() {
		synchronized (frame) {
			return frame.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		shadowOf(Looper.getMainLooper()).idle();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A press held for 100 ms and until the loop has read it, then a release the loop reads too. */
	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(100);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Runs until the loop has posted n more frames, so that each has read the input before them. */
	void frames(int n) throws InterruptedException {
		int end = frames + n;
		until(() -> frames >= end, 5);
	}

	public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			run(50);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Presses soft key 0 (left) or 1 (right). */
	public void softKey(int index) {
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(index == 0 ? R.id.Button01 : R.id.Button02).performClick();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void answer(boolean yes) {
		((AlertDialog) ShadowDialog.getLatestDialog())
			.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void save(File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void run() throws Exception {
		int seconds = Integer.getInteger("seconds", 10);
		File shots = new File(System.getProperty("shots", "target/shots"));
		shots.mkdirs();
		String[] events = System.getProperty("events", "").trim().split("\\s+");
		Launcher l = start(Boolean.getBoolean("stereo"));
		long begin = System.currentTimeMillis();
		int next = 0;
		for (int s = 1; s <= seconds; s++) {
			for (String e : events) {
				String[] p = e.split(":");
				if (p.length > 1 && Double.parseDouble(p[0]) >= s - 1 && Double.parseDouble(p[0]) < s) {
					l.run(Math.max(0, begin + (long) (Double.parseDouble(p[0]) * 1000) - System.currentTimeMillis()));
					l.play(p[1], p.length > 2 ? p[2].split(",") : new String[0]);
				}
			}
			l.run(Math.max(0, begin + s * 1000L - System.currentTimeMillis()));
			l.save(new File(shots, String.format("%03d.png", s)));
		}
		l.save(new File(shots, "last.png"));
		l.stop();
	}

	void play(String what, String[] a) throws InterruptedException {
		switch (what) {
		case "tap": tap(Float.parseFloat(a[0]), Float.parseFloat(a[1])); break;
		case "drag": drag(Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3])); break;
		case "left": softKey(0); break;
		case "right": softKey(1); break;
		case "back": back(); break;
		case "yes": answer(true); break;
		case "no": answer(false); break;
		default: throw new IllegalArgumentException(what);
		}
	}

	/** The host's surface: a Canvas over a Bitmap of the display's size. */
	class Holder implements SurfaceHolder {
		public void addCallback(Callback callback) { }
		public void removeCallback(Callback callback) { }
		public boolean isCreating() { return false; }
		public void setType(int type) { }
		public void setFixedSize(int width, int height) { }
		public void setSizeFromLayout() { }
		public void setFormat(int format) { }
		public void setKeepScreenOn(boolean screenOn) { }
		public Canvas lockCanvas() { return new Canvas(screen); }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (frame) {
				new Canvas(frame).drawBitmap(screen, 0, 0, null);
			}
			frames++;
			if (everyFrame != null) {
				everyFrame.run();
			}
		}
		public Rect getSurfaceFrame() { return new Rect(0, 0, screen.getWidth(), screen.getHeight()); }
		public Surface getSurface() { return null; }
	}
}
