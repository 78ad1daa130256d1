package lib.dojafake.ui;

//----------------------------------------
// public interface for old version DoJa.
public interface MediaPresenter {
	public void play();

	public void stop();

	/**
	 * The meaning of key and value is left to each implementation.
	 */
	public void setAttribute( int key, int value );
}
