// Stand-in for the phone maker's stereo-3D display SDK, which no package registry serves.
// It only keeps the requested mode; a real device switches its parallax barrier with it.
package jp.co.sharp.android.stereo3dlcd;

import android.view.SurfaceView;

public class SurfaceController {
	private boolean stereoView;

	public SurfaceController(SurfaceView view) {
	}

	public void setStereoView(boolean flag) {
		stereoView = flag;
	}
}
