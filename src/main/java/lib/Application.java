/*
 * Provides a process-wide access point that Main creates in its constructor and stores in the
 * static application_. Game code reaches it through getApplication() to read the screen size and
 * package name that Main and ActivityBase fill in, and to get the Context, layout and Touch, which
 * are forwarded from Main. It also opens a URL in a browser and drives the vibrator.
 */
package lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.RelativeLayout;

import lib.input.Touch;

public class Application {
	
	public static final int LAUNCH_BROWSER = 0x00;
	
	/**
	 * Assigned only by the Main constructor, so getApplication() returns null until a Main has
	 * been built.
	 */
	static Application application_;

	private Main main_;
	private int width_;
	private int height_;
	private String packageName_;
	
	Application(Main main) {
		main_ = main;
	}
	
	public void terminate() {
		  
	}
	
	public static Application getApplication() {
		return application_;
	}

	
	void setScreenSize(int width, int height) {
		width_ = width;
		height_ = height;
	}
	
	void setPackageName(String packageName) {
		packageName_ = packageName;
	}
	
	public int getScreenWidth() {
		return width_;
	}

	public int getScreenHeight() {
		return height_;
	}

	public Context getContext() {
		return main_.getActivity();
	}
	
	public RelativeLayout getRelativeLayout() {
		return main_.getRelativeLayout();
	}
	
	public Touch getTouch() {
		return main_.getTouch();
	}
	
	public String getPackageName() {
		return packageName_;
	}
	
	/**
	 * Only LAUNCH_BROWSER is handled, with param[0] taken as the URL for an ACTION_VIEW intent.
	 * Any other func value throws IllegalArgumentException.
	 */
	public void launch(int func, String[] param) {
		switch (func){
		case LAUNCH_BROWSER:
			String url = param[0];
			Intent  t = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
			getContext().startActivity(t);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public String getSourceURL() {
		return "";
	}

	public void startVibrate() {
		Vibrator vibrator = (Vibrator)this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for a fixed 1000 ms; stopVibrate cancels it early.
		vibrator.vibrate(1000);
	}
	
	public void stopVibrate() {
		Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.cancel();
	}

	
	public void setClickable(boolean isClick) {
		main_.setClickable(isClick);
	}
}
