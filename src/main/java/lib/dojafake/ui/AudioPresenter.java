/*
 * Plays MediaSound audio through an Android MediaPlayer, with at most one presenter per port in a
 * shared four-slot table. getAudioPresenter creates a slot's presenter on first use. setSound then
 * takes the player from the sound, and play, pause, restart and setLoop act on that player, doing
 * nothing while none is set. setAttribute handles volume only. The static suspend and resume pause
 * and later restart just the players that were playing, tracked by isResume_, and dispose stops
 * players, disposes sounds and empties every slot.
 */
package lib.dojafake.ui;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * オーディオプレゼンタです。
 *
 */
public class AudioPresenter implements MediaPresenter {
	/**
	 * 再生終了定数
	 */
	public static final int AUDIO_COMPLETE = 0;
	/**
	 * 再生中断定数
	 */
	public static final int AUDIO_STOPPED = 1;
	/**
	 * 重視：音質
	 */
	public static final int ATTR_SYNC_OFF = 0;
	/**
	 * 重視：画像連動
	 */
	public static final int ATTR_SYNC_ON = 1;

	/**
	 * 属性:プライオリティ
	 */
	public static final int PRIORITY = 1;
	/**
	 * 属性:同期モード
	 */
	public static final int SYNC_MODE = 2;
	/**
	 * 属性:移調
	 */
	public static final int TRANSPOSE_KEY = 3;
	/**
	 * 属性:音量
	 */
	public static final int SET_VOLUME = 4;
	/**
	 * 属性:テンポ変更
	 */
	public static final int CHANGE_TEMPO = 5;
	/**
	 * 属性:ループ指定
	 */
	public static final int LOOP_COUNT = 6;

	/**
	 * 中プライオリティ
	 */
	public static final int NORM_PRIORITY = 5;
	/**
	 * 最低プライオリティ
	 */
	public static final int MIN_PRIORITY = 1;

	/**
	 * 音色属性/リズム属性設定範囲(未実装)
	 */
	public static final int MAX_OPTION_ATTR = 255;
	public static final int MIN_OPTION_ATTR = 128;

	/**
	 * ポート数
	 */
	private static final int PORT_NUM = 4;
	/**
	 * インスタンス
	 */
	private static AudioPresenter[] instance_ = new AudioPresenter[PORT_NUM];

	/**
	 * メディアリソース
	 */
	private MediaSound data_;
	/**
	 * メディアプレイヤー
	 */
	private MediaPlayer player_;
	/**
	 * 再開フラグ
	 */
	private boolean isResume_;


	protected AudioPresenter() {
		data_ = null;
	}

	/**
	 * インスタンスを取得します。
	 */
	public static AudioPresenter getAudioPresenter(int portNo) {
		// portNo must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		if (instance_[portNo] == null) {
			instance_[portNo] = new AudioPresenter();
		}
		return instance_[portNo];
	}

	/**
	 * Position in milliseconds, or 0 while no sound is set.
	 */
	public int getCurrentTime() {
		int ret = 0;
		if (player_ != null) {
			ret = player_.getCurrentPosition();
		}
		return ret;
	}

	public MediaResource getMediaResource() {
		return data_;
	}

	/**
	 * メディアの合計時間を取得します。
	 *
	 * @return msec
	 */
	@Deprecated
	public int getTotalTime() {
		int ret = 0;
		if (player_ != null) {
			ret = player_.getDuration();
		}
		return ret;
	}

	public void pause() {
		if (player_ != null) {
			player_.pause();
		}
	}

	@Override
	public void play() {
		play(0);
	}

	/**
	 * メディアを再生します。
	 */
	public void play(int timePoint) {
		if (player_ != null) {
			// timePoint is in milliseconds; play() passes 0, so it always starts from the
			// beginning.
			player_.seekTo(timePoint);
			player_.start();
		}
	}

	/**
	 * メディアを再生します。
	 */
	public void restart() {
		if (player_ != null) {
			player_.start();
		}
	}

	@Override
	public void setAttribute(int attr, int value) {
		if (attr == SET_VOLUME) {
			if (player_ != null) {
				// value is scaled from 0 to 255 onto MediaPlayer's 0.0 to 1.0, so 128 gives about
				// 0.50 on both channels; every other attribute is ignored.
				float vol = (float)value / 255;
				player_.setVolume(vol, vol);
			}
		}
	}

	/**
	 * MediaListenerを登録します。
	 */
	public void setMediaListener(MediaListener ml) {
	}

	/**
	 * Audioリソースを登録します。
	 *
	 * @param sound Audioリソース
	 */
	public void setSound(MediaSound sound) {
		// The old player is stopped and prepared again so it can be started later, but this
		// presenter lets go of it.
		if (player_ != null) {
			try {
				player_.stop();
				player_.prepare();
			} catch (IOException e) {
			}
			player_ = null;
		}
		data_ = sound;
		if (sound != null) {
			player_ = sound.getPlayer();
			if (player_ != null) {
				player_.seekTo(0);
			}
		}
	}

	@Override
	public void stop() {
		if (player_ != null) {
			try {
				player_.stop();
				// A stopped MediaPlayer must be prepared before it can start again; after this
				// player_ is null, so play does nothing until setSound is called.
				player_.prepare();
			} catch (IOException e) {
			}
			player_ = null;
		}
	}

	/**
	 * メディアをループ再生します。
	 */
	public void setLoop(boolean isLoop) {
		if (player_ != null) {
			player_.setLooping(isLoop);
		}
	}

	/**
	 * メディアの再生状況を取得します。
	 *
	 * @return 再生中 true
	 */
	public boolean isPlay() {
		boolean ret = false;
		try {
			if (player_ != null) {
				ret = player_.isPlaying();
			} else {
				ret = false;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			player_ = null;
		}
		return ret;
	}


	/**
	 * 休止
	 */
	static public void suspend() {
		for (int i = 0; i < PORT_NUM; i++) {
			if (instance_[i]==null) {
				continue;
			}
			// Only players playing now are flagged, so resume does not start ones the app had
			// paused or stopped itself.
			if (instance_[i].player_ != null && instance_[i].isPlay()) {
				instance_[i].isResume_ = true;
				instance_[i].player_.pause();
			}
		}
	}
	/**
	 * 再開
	 */
	static public void resume() {
		for (int i = 0; i < PORT_NUM; i++) {
			if (instance_[i]==null) {
				continue;
			}
			if (instance_[i].player_ != null && instance_[i].isResume_) {
				instance_[i].isResume_ = false;
				instance_[i].player_.start();
			}
		}
	}
	/**
	 * 破棄
	 */
	static public void dispose() {
		for (int i = 0; i < PORT_NUM; i++) {
			if (instance_[i]==null) {
				continue;
			}
			if (instance_[i].player_ != null) {
				if (instance_[i].isPlay()) {
					instance_[i].player_.stop();
				}
				instance_[i].player_ = null;
			}
			if (instance_[i].data_ != null) {
				instance_[i].data_.dispose();
				instance_[i].data_ = null;
			}
			// Clearing the slot makes the next getAudioPresenter for this port build a new
			// presenter.
			instance_[i] = null;
		}
	}
}
