/*
 * Wraps either a MediaPlayer for one sound or a SoundPool for a set of effects, as built by
 * MediaManager; each constructor sets only one of the two fields.
 */
package lib.dojafake.ui;

import android.media.MediaPlayer;
import android.media.SoundPool;

//----------------------------------------
// public class.
public class MediaSound extends MediaResource implements MediaPlayer.OnCompletionListener {
	//----------------------------------------
	// member variable.
	private MediaPlayer player_ = null;
	private SoundPool soundPool_ = null;

	//----------------------------------------
	// method - package only.
	MediaSound( MediaPlayer player ) {
		this.player_ = player;
		return;
	}

	MediaSound( SoundPool soundPool ) {
		this.soundPool_ = soundPool;
	}

	//----------------------------------------
	// Override method of MediaResource.
	@Override
	public void dispose() {
		// Only the field that is set is released, since the other stays null.
		if( this.player_ != null ){
			this.player_.release();
		}
		if( this.soundPool_ != null ){
			this.soundPool_.release();
		}
	}

	//----------------------------------------
	// method - package only.
	MediaPlayer getPlayer() {
		return this.player_;
	}

	/**
	 * Effects on this pool are played with the IDs that MediaManager.getSoundSE wrote into
	 * se_list.
	 */
	public SoundPool getSoundPool() {
		return this.soundPool_;
	}

	@Override
	public void onCompletion( MediaPlayer mp ) {
		return;
	}
}
