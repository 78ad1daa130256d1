// Stand-in for the phone maker's stereo-3D display SDK, which no package registry serves.
// It reports a fixed middle depth setting where a real device reads the user's system setting.
package jp.co.sharp.android.stereo3dlcd;

public class Parallax {
	public float get3dDepthSettingsFl() {
		return 0.5f;
	}
}
