/*
 * Base for media resources; every method here does nothing, and the two-argument use ignores its
 * arguments and calls use().
 */
package lib.dojafake.ui;

//----------------------------------------
// public class.
public class MediaResource {
	//----------------------------------------
	// constructor - protected.
	protected MediaResource() {
		super();
		return;
	}

	//----------------------------------------
	// method - public.
	public void dispose() {
		return;
	}

	public void use() {
		return;
	}

	public void unuse() {
		return;
	}

	public void use( MediaResource overwritten, boolean useOnce ) {
		this.use();
		return;
	}
}
