package lib.dojafake.util;

import java.util.TimerTask;

//----------------------------------------
// public class.
public class Timer extends TimerTask {
	//----------------------------------------
	// private member variable - static.
	private static java.util.Timer timer_;

	//----------------------------------------
	// private member variable.
	private int delay_;
	private boolean repeat_;
	private TimerListener listener_;

	//----------------------------------------
	// constructor.
	public Timer() {
		if( timer_ == null ) {
			// One java.util.Timer thread is shared by every instance and is created by the first
			// constructor call, or the first after cancelAll.
			timer_ = new java.util.Timer();
		}
		this.delay_ = 0;
		this.listener_ = null;
		this.repeat_ = false;
		return;
	}

	//----------------------------------------
	// method - public.
	public void dispose() {
		// stop().
		super.cancel();
		// remove timer pool.
		timer_.purge();
		return;
	}

	public int getMinTimeInterval() {
		return 1 /* milli second */;
	}

	public int getResolution() {
		return 1 /* milli second */;
	}

	public void setListener( TimerListener listener ) {
		this.listener_ = listener;
		return;
	}

	public void setRepeat( boolean b ) {
		this.repeat_ = b;
		return;
	}

	/**
	 * Delay in milliseconds, read when start is called.
	 */
	public void setTime( int time ) {
		this.delay_ = time;
		return;
	}

	public void start() {
		// Schedules a run after delay_ milliseconds, repeated every delay_ milliseconds while
		// repeat is set. A task cannot be scheduled twice, so run() cannot reschedule it.
		if( this.repeat_ ) {
			timer_.schedule( this, this.delay_, this.delay_ );
		}
		else {
			timer_.schedule( this, this.delay_ );
		}
		return;
	}

	public void stop() {
		// stop().
		super.cancel();
		return;
	}

	//----------------------------------------
	// Override method of TimerTask.

	@Override
	public void run() {
		// fire.
		if( this.listener_ != null ) {
			// Runs on the shared timer thread, not on the thread that called start.
			this.listener_.timerExpired( this );
		}

		// repeat: start scheduled the repeats; clearing repeat ends them.
		if( !this.repeat_ ) {
			super.cancel();
		}

		return;
	}

	//----------------------------------------
	// static public.
	public static void cancelAll() {
		if( timer_ != null ) {
			// Cancels the shared thread and every task still scheduled on it.
			timer_.cancel();
			timer_ = null;
		}
	}
}
