package lib.dojafake.ui;

//----------------------------------------
// public interface.
public interface MediaListener {
	//----------------------------------------
	// method - public.
	public void mediaAction( MediaPresenter mp, int action, int status );
}
