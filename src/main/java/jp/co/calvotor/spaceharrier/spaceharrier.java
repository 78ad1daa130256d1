package jp.co.calvotor.spaceharrier;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import game.SHSub;

import lib.Main;

import norvenor.dqMain;

/**
 * The activity. dqMain's constructor sets the library up, which builds the game view; the game
 * loop waits on check_run() before each frame.
 */
public class spaceharrier extends Main.ActivityBase {

	private volatile boolean running_ = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new dqMain(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		running_ = true;
	}

	@Override
	protected void onPause() {
		running_ = false;
		super.onPause();
	}

	/** The back key goes to ActivityBase.finish(), which asks before it ends the game. */
	@Override
	public void onBackPressed() {
		finish();
	}

	public boolean check_run() {
		return running_;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != DIALOG_FINISH_MESSAGE) {
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this)
			.setMessage("Finish the game?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					appEnd();
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					SHSub.getInstance().isPause = false;
				}
			})
			.create();
	}
}
