package game;

/**
 * Each routine here is a per-frame state machine: mode selects the leg, timer counts it down, and
 * true is returned only on the call that ends the last leg.
 */
public class HarrierCanvas extends AgesBase {
	// ステージ 8
	public static final boolean EneAction_Stage08_01(final int home_no, final Character chr) {
		// attribute2 is refreshed on every call before the mode logic: it is 0 only while anim_now
		// is 5 to 9 inclusive, and 1 otherwise.
		if ((chr.anim_now >= 5) && (chr.anim_now <= 9)) {
			chr.attribute2 = 0;
		} else {
			chr.attribute2 = 1;
		}

		switch (chr.mode) {
			case 0:
				// act is indexed by home_no. Mode 0 resets that slot, and start, target, temp and
				// timer then live there across calls, so two enemies sharing a home_no would
				// overwrite each other's path.
				act[home_no].Reset();
				playSe2(1, 5);

				// This reads the spawn position, so it must stay before pos is overwritten on the
				// next line. temp is kept as the target of the mode 1 leg.
				act[home_no].temp.initialize(chr.pos.x / 1000.0f * 200.0f, chr.pos.y / 100.0f * 200.0f, 200.0f);
				chr.pos.initialize(0.0f, -60000.0f, 1000.0f);
				chr.anim_stop = true;

				act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				// The target is the new position scaled from depth 1000 to depth 200, keeping x/z
				// and y/z. For example, (0, -60000, 1000) gives (0, -12000, 200), since both y/z
				// ratios are -60.
				act[home_no].target.initialize(
					chr.pos.x / 1000.0f * 200.0f,
					chr.pos.y / 1000.0f * 200.0f,
					200.0f);
				// Both timers get the same count. A leg of N takes N counting calls, and the next
				// call sets up the following leg.
				chr.timer = act[home_no].timer = 24;
				chr.mode++;
				break;
			case 1:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(act[home_no].temp.x, act[home_no].temp.y, act[home_no].temp.z);
					chr.timer = act[home_no].timer = 12;
					chr.mode++;
				} else {
					chr.timer--;
				}
				// LineMove also runs on the call that sets up the next leg, using the new start
				// and target.
				act[home_no].LineMove(chr.pos);
				break;
			case 2:
				if (chr.timer == 0) {
					chr.anim_stop = false;

					chr.timer = act[home_no].timer = 128;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 3:
				// Mode 3 calls no LineMove, so the enemy stays where mode 2 left it for 128 calls
				// while its animation runs.
				if (chr.timer == 0) {
					chr.anim_stop = true;

					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(0.0f, -18000.0f, 400.0f);
					chr.timer = act[home_no].timer = 12;
					chr.mode++;
				} else {
					// These checks see the timer before the decrement. Over 128 down to 1, shots
					// fire at 106, 102 and 94, then 62, 58 and 50, then 18, 14 and 6: three groups
					// of three.
					if (chr.timer % 44 == 18) make_enemy_shot(0, chr.pos, 8);
					if (chr.timer % 44 == 14) make_enemy_shot(0, chr.pos, 8);
					if (chr.timer % 44 == 6) make_enemy_shot(0, chr.pos, 8);
					--chr.timer;
				}
				break;
			case 4:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(0.0f, -90000.0f, 1000.0f);
					chr.timer = act[home_no].timer = 16;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 5:
				if (chr.timer == 0) {
					// The finishing call makes no move and is the only one returning true.
					return true;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * direction is 1 or -1 in the shown callers and mirrors x. With 1 the enemy enters at x 16000
	 * and heads for x -40000; with -1 it is the reverse.
	 */
	public static final boolean EneAction_Stage08_02(final int home_no, final Character chr, final int direction) {
		switch (chr.mode) {
		case 0:
			act[home_no].Reset();
			playSe2(1, 3);
			chr.pos.initialize(16000 * direction, -5400.0f, 120.0f);
			act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
			// Target y keeps the y/z ratio at depth 400: -5400 / 120 * 400 = -18000. It reads pos,
			// so it must follow the initialize above.
			act[home_no].target.initialize(-40000 * direction, chr.pos.y / chr.pos.z * 400.0f, 400.0f);
			chr.timer = act[home_no].timer = 24;
			chr.mode++;
			break;
			//真っ直ぐに飛ぶ。次へ。
		case 1:
			if (chr.timer == 0) {
					// anim_no and spr_no drop by one for the mode 2 wait and are raised again when
					// it ends. Keep the two changes paired, or both stay off by one afterwards.
					chr.anim_no--;
					chr.spr_no--;
					chr.timer = act[home_no].timer = 8;
					chr.mode++;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			//待機。
		case 2:
			if (chr.timer == 0) {
					chr.anim_no++;
					chr.spr_no++;
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					// Same ratio rule, now at depth 1000, so the exit keeps its current y/z while
					// x goes to 0.
					act[home_no].target.initialize(0.0f, chr.pos.y / chr.pos.z * 1000.0f, 1000.0f);
					chr.timer = act[home_no].timer = 32;
					chr.mode++;
				} else {
					--chr.timer;
					// This check sees the timer after the decrement, so the shot fires on the
					// fourth of the eight waiting calls, and mode 2 makes no move meanwhile.
					if (chr.timer == 4) make_enemy_shot(5, chr.pos, 25);
				}
				break;
			// 退散。
			case 3:
				if (chr.timer == 0) {
					return true;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			default:
				break;
		}
		return false;
	}

	public static final boolean EneAction_Stage09(final int home_no, final Character chr) {
		boolean result;
		// Kinds 0 to 3 share one routine. A kind outside 0 to 8 returns false on every call, so
		// that enemy never reports done.
		switch (chr.kind) {
			case 0: result = EneAction_Stage04_00(home_no, chr); break;
			case 1: result = EneAction_Stage04_00(home_no, chr); break;
			case 2: result = EneAction_Stage04_00(home_no, chr); break;
			case 3: result = EneAction_Stage04_00(home_no, chr); break;
			case 4: result = EneAction_Stage09_00(home_no, chr); break;
			case 5: result = EneAction_Stage09_01(home_no, chr); break;
			case 6: result = EneAction_Stage09_02(home_no, chr); break;
			case 7: result = EneAction_Stage09_03(home_no, chr); break;
			case 8: result = EneAction_Stage09_04(home_no, chr); break;
			default: result = false; break;
		}
		return result;
	}

	public static final boolean EneAction_Stage09_00(final int home_no, final Character chr) {
		switch (chr.mode) {
			case 0:	// 徐々に下降。
				act[home_no].Reset();
				chr.pos.initialize(15000.0f, -6000.0f, 101.0f);
				act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				// Each target in this routine copies the current y, so these legs change only x
				// and z.
				act[home_no].target.initialize(0.0f, chr.pos.y, 250.0f);
				chr.timer = act[home_no].timer = 20;
				chr.mode++;
				break;
			case 1:	// 弾を発射し、横に動く。
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-21000.0f, chr.pos.y, 300.0f);
					chr.timer = act[home_no].timer = 16;
					chr.mode++;
				} else {
					// One shot fires partway through this leg, and another when mode 2 ends.
					if (chr.timer == 10) make_enemy_shot(0, chr.pos, 15);
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 2:	// 移動。
				if (chr.timer == 0) {
					make_enemy_shot(0, chr.pos, 15);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-58500.0f, chr.pos.y, 600.0f);
					chr.timer = act[home_no].timer = 20;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 3:	// 退散。
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-60000.0f, chr.pos.y, 1000.0f);
					chr.timer = act[home_no].timer = 20;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 4:
				if (chr.timer == 0) {
					return true;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			default:
				break;
		}
		return false;
	}

	public static final boolean EneAction_Stage09_01(final int home_no, final Character chr) {
		// EneAction_Stage09_02 is this path mirrored in x, with identical timings and shots.
		switch (chr.mode) {
			case 0:	// 徐々に下降。
				act[home_no].Reset();
				chr.pos.initialize(-15150.0f, -4040.0f, 101.0f);
				act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				act[home_no].target.initialize(-11250.0f, -1250.0f, 250.0f);
				chr.timer = act[home_no].timer = 16;
				chr.mode++;
				break;
			case 1:	// Ｙ軸ベクトルに移動。
				if (chr.timer == 0) {
					// vec (0, 1, 0) and chr.timer feed LineMoveAccell, which replaces LineMove in
					// modes 2 and 3. The target copies the current x, so this leg moves only in y
					// and z.
					chr.vec.initialize(0.0f, 1.0f, 0.0f);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(chr.pos.x, -17500.0f, 250.0f);
					chr.timer = act[home_no].timer = 24;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 2:	// 作成したＹ軸ベクトルに従って移動。
				if (chr.timer == 0) {
					make_enemy_shot(0, chr.pos, 15);
					chr.vec.initialize(0.0f, 1.0f, 0.0f);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(chr.pos.x, -2500.0f, 250.0f);
					chr.timer = act[home_no].timer = 24;
					chr.mode++;
				} else {
					// The timer is passed before the decrement, so LineMoveAccell sees N down to
					// 1. The call that starts the next leg makes no move.
					act[home_no].LineMoveAccell(chr.pos, chr.vec, chr.timer);
					chr.timer--;
				}
				break;
			case 3:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-30000.0f, -10000.0f, 1000.0f);
					chr.timer = act[home_no].timer = 32;
					chr.mode++;
				} else {
					if (chr.timer == 16) make_enemy_shot(0, chr.pos, 15);
					act[home_no].LineMoveAccell(chr.pos, chr.vec, chr.timer);
					chr.timer--;
				}
				break;
			case 4:
				if (chr.timer == 0) {
					return true;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			default:
				break;
		}
		return false;
	}

	public static final boolean EneAction_Stage09_02(final int home_no, final Character chr) {
		switch (chr.mode) {
			case 0:	// 徐々に下降。
				act[home_no].Reset();
				chr.pos.initialize(15150.0f, -4040.0f, 101.0f);
				act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				act[home_no].target.initialize(11250.0f, -1250.0f, 250.0f);
				chr.timer = act[home_no].timer = 16;
				chr.mode++;
				break;
			case 1:	// Ｙ軸ベクトルに移動。
				if (chr.timer == 0) {
					chr.vec.initialize(0.0f, 1.0f, 0.0f);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(chr.pos.x, -17500.0f, 250.0f);
					chr.timer = act[home_no].timer = 24;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 2:	// 作成したＹ軸ベクトルに従って移動。
				if (chr.timer == 0) {
					make_enemy_shot(0, chr.pos, 15);
					chr.vec.initialize(0.0f, 1.0f, 0.0f);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(chr.pos.x, -2500.0f, 250.0f);
					chr.timer = act[home_no].timer = 24;
					chr.mode++;
				} else {
					act[home_no].LineMoveAccell(chr.pos, chr.vec, chr.timer);
					chr.timer--;
				}
				break;
			case 3:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(30000.0f, -10000.0f, 1000.0f);
					chr.timer = act[home_no].timer = 32;
					chr.mode++;
				} else {
					if (chr.timer == 16) make_enemy_shot(0, chr.pos, 15);
					act[home_no].LineMoveAccell(chr.pos, chr.vec, chr.timer);
					chr.timer--;
				}
				break;
			case 4:
				if (chr.timer == 0) {
					return true;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			default:
				break;
		}
		return false;
	}

	public static final boolean EneAction_Stage09_03(final int home_no, final Character chr) {
		// EneAction_Stage09_04 is this path mirrored in x, with the same timings and shots at the
		// ends of modes 3 and 6.
		switch (chr.mode) {
			case 0:	//下降だけ。
				act[home_no].Reset();
				chr.pos.initialize(15000.0f, -6000.0f, 101.0f);
				act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				act[home_no].target.initialize(16000.0f, -12000.0f, 200.0f);
				chr.timer = act[home_no].timer = 6;
				chr.mode++;
				break;
			case 1:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-18000.0f, -18000.0f, 300.0f);
					chr.timer = act[home_no].timer = 12;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 2:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-28000.0f, -24000.0f, 400.0f);
					chr.timer = act[home_no].timer = 6;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 3:
				if (chr.timer == 0) {
					make_enemy_shot(0, chr.pos, 15);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-24000.0f, -20000.0f, 400.0f);
					chr.timer = act[home_no].timer = 6;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 4:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(20000.0f, -20000.0f, 400.0f);
					chr.timer = act[home_no].timer = 20;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 5:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(24500.0f, -21000.0f, 350.0f);
					chr.timer = act[home_no].timer = 4;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 6: //退散。
				if (chr.timer == 0) {
					make_enemy_shot(0, chr.pos, 15);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(12000.0f, -8000.0f, 100.0f);
					chr.timer = act[home_no].timer = 12;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 7:
				if (chr.timer == 0) {
					return true;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			default:
				break;
		}
		return false;
	}

	public static final boolean EneAction_Stage09_04(final int home_no, final Character chr) {
		switch (chr.mode) {
			case 0:
				act[home_no].Reset();
				chr.pos.initialize(-15000.0f, -6000.0f, 101.0f);
				act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				act[home_no].target.initialize(-16000.0f, -12000.0f, 200.0f);
				chr.timer = act[home_no].timer = 6;
				chr.mode++;
				break;
			case 1:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(18000.0f, -18000.0f, 300.0f);
					chr.timer = act[home_no].timer = 12;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 2:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(28000.0f, -24000.0f, 400.0f);
					chr.timer = act[home_no].timer = 6;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 3:
				if (chr.timer == 0) {
					make_enemy_shot(0, chr.pos, 15);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(24000.0f, -20000.0f, 400.0f);
					chr.timer = act[home_no].timer = 6;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 4:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-20000.0f, -20000.0f, 400.0f);
					chr.timer = act[home_no].timer = 20;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 5:
				if (chr.timer == 0) {
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-24500.0f, -21000.0f, 350.0f);
					chr.timer = act[home_no].timer = 4;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 6:
				if (chr.timer == 0) {
					make_enemy_shot(0, chr.pos, 15);
					act[home_no].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
					act[home_no].target.initialize(-12000.0f, -8000.0f, 100.0f);
					chr.timer = act[home_no].timer = 12;
					chr.mode++;
				} else {
					chr.timer--;
				}
				act[home_no].LineMove(chr.pos);
				break;
			case 7:
				if (chr.timer == 0) {
					return true;
				} else {
					chr.timer--;
					act[home_no].LineMove(chr.pos);
				}
				break;
			default:
				break;
		}
		return false;
	}

	public static final boolean EneAction_Stage10(final int home_no, final Character chr) {
		boolean result;
		switch (chr.kind) {
			// Kinds 0 and 6 run the same routine with direction 1 and -1. Kinds 1 and 8, and kinds
			// 2 and 9, reuse the same two Stage09 paths.
			case 0: result = EneAction_Stage06_01(home_no, chr, 1); break;
			case 1: result = EneAction_Stage09_01(home_no, chr); break;
			case 2: result = EneAction_Stage09_02(home_no, chr); break;
			case 3: result = EneAction_Stage07_01(home_no, chr); break;
			case 4: result = EneAction_Stage01_02(home_no, chr); break;
			case 5: result = EneAction_Stage01_03(home_no, chr); break;
			case 6: result = EneAction_Stage06_01(home_no, chr, -1); break;
			case 7: result = EneAction_Stage03_00(home_no, chr); break;
			case 8: result = EneAction_Stage09_01(home_no, chr); break;
			case 9: result = EneAction_Stage09_02(home_no, chr); break;
			default: result = false; break;
		}
		return result;
	}

	public static final boolean EneAction_Stage11(final int home_no, final Character chr) {
		boolean result;
		switch (chr.kind) {
			case 0: result = EneAction_Stage06_04(home_no, chr); break;
			case 1: result = EneAction_Stage07_05(home_no, chr); break;
			case 2: result = EneAction_Stage11_00(home_no, chr); break;
			case 3: result = EneAction_Stage11_01(home_no, chr); break;
			case 4: result = EneAction_Stage11_02(home_no, chr); break;
			case 5: result = EneAction_Stage07_06(home_no, chr); break;
			case 6: result = EneAction_Stage06_05(home_no, chr); break;
			case 7: result = EneAction_Stage11_03(home_no, chr); break;
			case 8: result = EneAction_Stage07_07(home_no, chr); break;
			case 9: result = EneAction_Stage11_04(home_no, chr); break;
			// Kind 10 enters at x -16000 and kind 11 at x 16000, each crossing toward the opposite
			// side.
			case 10: result = EneAction_Stage08_02(home_no, chr, -1); break;
			case 11: result = EneAction_Stage08_02(home_no, chr, 1); break;
			case 12: result = EneAction_Stage11_06(home_no, chr); break;
			default: result = false; break;
		}
		return result;
	}

	// --- アクション設定 ---
	public static Action[] act;
}
