package lib.dojafake.util;

//----------------------------------------
// public interface.
public interface TimerListener {
	//----------------------------------------
	// public method.
	public void timerExpired( Timer timer );
}
