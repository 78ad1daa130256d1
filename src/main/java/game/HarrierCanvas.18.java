package game;

/*
 * Enemy action routines for stages 11 to 13, which drive enemy movement,
 * firing and animation frames.
 */
public class HarrierCanvas extends AgesBase {
  public static Action[] act;
  public static int m_nStage;
  public static int spr_count;

  /**
   * Swoops in at the screen ratio x/z, pulls back and drops off the bottom, firing once. Returns
   * true only on the frame it finishes. e.pos.z must be nonzero on entry.
   */
  public final static boolean EneAction_Stage11_00(int no, Character e) {
    boolean b = false;

    switch (e.mode) {
    case 0:
      playSe2(1, 8);
      act[no].Reset();
      // temp must be taken before e.pos is rescaled. Rescaling keeps the ratio x/z, so x=5000 at
      // z=500 becomes temp x=2000 at z=200 and pos x=10000 at z=1000.
      act[no].temp.initialize(e.pos.x / e.pos.z * 200f, 0, 200);
      e.pos.initialize(e.pos.x / e.pos.z * 1000f, 0, 1000);
      act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);

      // Shifts the screen ratio 40 to the left at z=350. A ratio of 10 gives a target x of
      // (10-40)*350 = -10500.
      act[no].target.initialize((e.pos.x / e.pos.z - 40f) * 350f, 0, 350);
      e.timer = act[no].timer = 20;
      e.mode++;
      break;

    case 1:
      if (e.timer == 0) {
        e.flip = 1;

        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(act[no].temp.x, 0, act[no].temp.z);
        e.timer = act[no].timer = 10;
        e.mode++;
      } else
        e.timer--;

      // There is no break on the switch frame, so the new start and target already move the enemy
      // this frame.
      act[no].LineMove(e.pos);
      break;

    case 2:
      if (e.timer == 0) {
        // For stages 11 and 16 this -6 and the +1 in mode 3 leave a net -5. For stages 13 and 15
        // the -3 and +1 leave a net -2.
        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.spr_no -= 6;
          e.anim_no -= 6;
        }

        if ((m_nStage == 13) || (m_nStage == 15)) {
          e.spr_no -= 3;
          e.anim_no -= 3;
        }

        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(e.pos.x / e.pos.z * 350f, -31500, 350);
        e.timer = act[no].timer = 10;
        e.mode++;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 3: // FIRE
      if (e.timer == 0) {
        if ((m_nStage == 11) || (m_nStage == 13) || (m_nStage == 15)
            || (m_nStage == 16)) {
          e.spr_no++;
          e.anim_no++;
        }

        make_enemy_shot(5, e.pos, 20);
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(e.pos.x / e.pos.z * 1000f, -90000, 1000);
        e.timer = act[no].timer = 16;
        e.mode++;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 4: // END
      if (e.timer == 0) {
        // The break leaves the switch, so no move happens on the finishing frame.
        b = true;
        break;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;
    }

    return (b);
  }

  /**
   * Modes 3 and 5 leave the position still while they count down. Mode 3 fires when it ends.
   */
  public final static boolean EneAction_Stage11_01(int no, Character e) {
    boolean b = false;

    switch (e.mode) {
    case 0:
      act[no].Reset();

      playSe2(1, 3);

      e.pos.initialize(0, 0, 1000);
      e.vec.initialize(-2f, 0, -2f);
      act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
      act[no].target.initialize(54000, 0, 600);
      e.timer = act[no].timer = 24;
      e.mode++;
      break;

    case 1:
      if (e.timer == 0) {
        e.flip = 1;

        e.vec.initialize(2f, 0, -2f);
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(-36000, 0, 400);
        e.timer = act[no].timer = 24;
        e.mode++;
      } else {
        e.timer--;
        // The timer is decremented before it is passed, so the last call gets 0.
        act[no].LineMoveAccell(e.pos, e.vec, e.timer);
      }
      break;

    case 2:
      if (e.timer == 0) {
        e.flip = 0;
        e.timer = act[no].timer = 12;
        e.mode++;
      } else {
        e.timer--;
        act[no].LineMoveAccell(e.pos, e.vec, e.timer);
      }
      break;

    case 3:
      if (e.timer == 0) {
        make_enemy_shot(4, e.pos, 20);
        e.vec.initialize(-2f, 0, -2f);
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(18000, 0, 200);
        e.timer = act[no].timer = 24;
        e.mode++;
      } else
        e.timer--;

      break;

    case 4:
      if (e.timer == 0) {
        e.flip = 1;
        e.timer = act[no].timer = 12;
        e.mode++;
      } else {
        e.timer--;
        act[no].LineMoveAccell(e.pos, e.vec, e.timer);
      }
      break;

    case 5:
      if (e.timer == 0) {
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(-24000, 0, 150);
        e.timer = act[no].timer = 12;
        e.mode++;
      } else
        e.timer--;

      break;

    case 6:
      if (e.timer == 0) {
        b = true;
        break;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;
    }

    return (b);
  }

  /**
   * Mirror of EneAction_Stage11_00 (+40 instead of -40). Only stages 11 and 16 shift frames here.
   */
  public final static boolean EneAction_Stage11_02(int no, Character e) {
    boolean b = false;

    switch (e.mode) {
    case 0:
      playSe2(1, 8);
      act[no].Reset();
      act[no].temp.initialize(e.pos.x / e.pos.z * 200f, 0, 200);
      e.pos.initialize(e.pos.x / e.pos.z * 1000f, 0, 1000);
      act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
      act[no].target.initialize((e.pos.x / e.pos.z + 40f) * 350f, 0, 350);
      e.timer = act[no].timer = 20;
      e.mode++;
      break;

    case 1:
      if (e.timer == 0) {
        e.flip = 1;
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(act[no].temp.x, 0, act[no].temp.z);
        e.timer = act[no].timer = 10;
        e.mode++;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 2:
      if (e.timer == 0) {
        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.spr_no -= 6;
          e.anim_no -= 6;
        }

        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(e.pos.x / e.pos.z * 350f, -31500, 350);
        e.timer = act[no].timer = 10;
        e.mode++;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 3:
      if (e.timer == 0) {
        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.spr_no++;
          e.anim_no++;
        }

        make_enemy_shot(5, e.pos, 20);
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(e.pos.x / e.pos.z * 1000f, -90000, 1000);
        e.timer = act[no].timer = 16;
        e.mode++;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 4:
      if (e.timer == 0) {
        b = true;
        break;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;
    }

    return (b);
  }

  /**
   * Flip follows the sign of x on every frame before the mode runs. x of exactly 0 gives flip 0.
   */
  public final static boolean EneAction_Stage11_03(int idx, Character e) {
    boolean b = false;

    if (e.pos.x > 0) {
      e.flip = 1;
    } else {
      e.flip = 0;
    }

    switch (e.mode) {
    case 0:
      act[idx].Reset();
      playSe2(1, 3);
      e.life = 3;
      e.vec.initialize(0, 0, 13);
      act[idx].start.initialize(e.pos.x, e.pos.y, e.pos.z);
      act[idx].target.initialize(-28000, e.pos.y / 2000 * 400, 400);
      e.timer = act[idx].timer = 32;
      e.mode++;
      break;

    case 1:
      if (e.timer == 0) {
        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.anim_no -= 6;
          e.spr_no -= 6;
        }

        if ((m_nStage == 13) || (m_nStage == 15)) {
          e.anim_no -= 3;
          e.spr_no -= 3;
        }

        if (m_nStage == 17) {
          e.anim_no -= 4;
          e.spr_no -= 4;
        }

        e.vec.initialize(0, 5, 0);
        act[idx].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        // 70 * z keeps a fixed screen ratio of 70 at the current depth. Mode 2 mirrors it to -70.
        act[idx].target.initialize(70 * e.pos.z, e.pos.y, e.pos.z);
        e.timer = act[idx].timer = 16;
        e.mode++;
      } else
        e.timer--;

      act[idx].LineMoveAccell(e.pos, e.vec, e.timer);
      break;

    case 2:
      if (e.timer == 0) {
        e.vec.initialize(0, 0, 5f);
        act[idx].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[idx].target.initialize(-70 * e.pos.z, e.pos.y, e.pos.z);
        e.timer = act[idx].timer = 16;
        make_enemy_shot(2, e.pos, 30);

        // Undoes the mode 1 shift for stages 11, 16, 13 and 17. Stage 15 is shifted in mode 1 but
        // not here.
        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.spr_no += 6;
          e.anim_no += 6;
        }

        if (m_nStage == 13) {
          e.spr_no += 3;
          e.anim_no += 3;
        }

        if (m_nStage == 17) {
          e.spr_no += 4;
          e.anim_no += 4;
        }

        e.mode++;
      } else {
        if (e.timer == 12) {
          // Together with the shot on the switch frame, this gives two shots per sweep.
          make_enemy_shot(2, e.pos, 30);
        }

        e.timer--;
      }

      act[idx].LineMoveAccell(e.pos, e.vec, e.timer);
      break;

    case 3:
      if (e.timer == 0) {
        e.vec.initialize(0f, 0, 2f);
        act[idx].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[idx].target.initialize(e.pos.x / e.pos.z * 200f,
            e.pos.y / e.pos.z * 200f, 200);
        e.timer = act[idx].timer = 16;
        e.mode++;
      } else
        e.timer--;

      act[idx].LineMoveAccell(e.pos, e.vec, e.timer);
      break;

    case 4:
      if (e.timer == 0) {
        act[idx].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[idx].target.initialize(-1f * e.pos.x / e.pos.z * 100f, e.pos.y
            / e.pos.z * 100f, 100);
        e.timer = act[idx].timer = 8;
        e.mode++;
        // Unlike modes 1 to 3, this switch frame makes no move.
        break;
      } else
        e.timer--;

      act[idx].LineMoveAccell(e.pos, e.vec, e.timer);
      break;

    case 5:
      if (e.timer == 0) {
        b = true;
        break;
      } else
        e.timer--;

      act[idx].LineMove(e.pos);
      break;
    }

    return (b);
  }

  /**
   * Here x >= 0 gives flip 0 and negative x gives flip 1. This is the opposite mapping from
   * EneAction_Stage11_03.
   */
  public final static boolean EneAction_Stage11_04(int no, Character e) {
    boolean b = false;

    if (e.pos.x >= 0) {
      e.flip = 0;
    } else {
      e.flip = 1;
    }

    switch (e.mode) {
    case 0:
      act[no].Reset();
      playSe(1, 8);
      e.pos.initialize(0, 0, 1000);
      act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
      act[no].target.initialize(48000, 0, 600);
      e.timer = act[no].timer = 16;
      e.mode++;
      break;

    case 1:
      if (e.timer == 0) {
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(-32000, 0, 400);
        e.timer = act[no].timer = 16;
        e.mode++;
        break;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 2:
      if (e.timer == 0) {
        if ((m_nStage == 7) || (m_nStage == 13) || (m_nStage == 15)) {
          e.anim_no -= 3;
          e.spr_no -= 3;
        }

        if (m_nStage == 8) {
          e.anim_no -= 5;
          e.spr_no -= 5;
        }

        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.anim_no -= 6;
          e.spr_no -= 6;
        }

        e.timer = act[no].timer = 24;
        e.mode++;
      } else {
        // Shots fire only on frames where spr_count is 0, so the fire rate depends on that counter
        // and not on the timer.
        if (spr_count == 0) {
          make_enemy_shot(2, e.pos, 30);
        }

        e.timer--;
      }

      act[no].LineMove(e.pos);
      break;

    case 3:
      if (e.timer == 0) {
        // Restores the frame shift made in mode 2, so stages 7, 8, 11, 13, 15 and 16 stay balanced
        // across modes 2 and 3. Modes 4 and 5 repeat the pair.
        if ((m_nStage == 7) || (m_nStage == 13) || (m_nStage == 15)) {
          e.anim_no += 3;
          e.spr_no += 3;
        }

        if (m_nStage == 8) {
          e.anim_no += 5;
          e.spr_no += 5;
        }

        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.anim_no += 6;
          e.spr_no += 6;
        }

        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(24000, 0, 300);
        e.timer = act[no].timer = 16;
        e.mode++;
      } else {
        // The timer is checked before the decrement, so shots are possible only while timer is 11
        // down to 1.
        if ((e.timer < 12) && (spr_count == 0)) {
          make_enemy_shot(2, e.pos, 30);
        }

        e.timer--;
      }

      // Mode 3 and mode 5 hold position while firing. Only modes 2 and 4 keep moving toward the
      // last target.
      break;

    case 4:
      if (e.timer == 0) {
        if ((m_nStage == 7) || (m_nStage == 13) || (m_nStage == 15)) {
          e.anim_no -= 3;
          e.spr_no -= 3;
        }

        if (m_nStage == 8) {
          e.anim_no -= 5;
          e.spr_no -= 5;
        }

        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.anim_no -= 6;
          e.spr_no -= 6;
        }

        e.timer = act[no].timer = 24;
        e.mode++;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 5:
      if (e.timer == 0) {
        if ((m_nStage == 7) || (m_nStage == 13) || (m_nStage == 15)) {
          e.anim_no += 3;
          e.spr_no += 3;
        }

        if (m_nStage == 8) {
          e.anim_no += 5;
          e.spr_no += 5;
        }

        if ((m_nStage == 11) || (m_nStage == 16)) {
          e.anim_no += 6;
          e.spr_no += 6;
        }

        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(0, 0, 100);
        e.timer = act[no].timer = 16;
        e.mode++;
      } else {
        if ((e.timer < 12) && (spr_count == 0)) {
          make_enemy_shot(2, e.pos, 30);
        }

        e.timer--;
      }

      break;

    case 6:
      if (e.timer == 0) {
        b = true;
        break;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;
    }

    return (b);
  }

  public final static boolean EneAction_Stage11_06(int no, Character e) {
    boolean b = false;

    switch (e.mode) {
    case 0:
      act[no].Reset();
      playSe2(1, 3);
      // The incoming y is scaled by 10 before start is recorded. The target then rises 9000 at
      // z=300.
      e.pos.initialize(e.pos.x, e.pos.y * 10f, e.pos.z);
      act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
      act[no].target.initialize(e.pos.x / e.pos.z * 300f, e.pos.y / e.pos.z
          * 300f + 9000f, 300);
      e.timer = act[no].timer = 24;
      e.mode++;
      break;

    case 1:
      if (e.timer == 0) {
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        act[no].target.initialize(e.pos.x / e.pos.z * 100f, e.pos.y / e.pos.z
            * 100f, 100);
        e.timer = act[no].timer = 16;
        e.mode++;
        break;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;

    case 2:
      if (e.timer == 0) {
        b = true;
        break;
      } else
        e.timer--;

      act[no].LineMove(e.pos);
      break;
    }

    return (b);
  }

  /**
   * Kinds other than 0 leave b false, so such an enemy never reports that it has finished.
   */
  public final static boolean EneAction_Stage12(int no, Character e) {
    boolean b = false;

    switch (e.kind) {
    case 0:
      b = EneAction_Stage04_00(no, e);
      break;
    }

    return (b);
  }

  /**
   * Kind picks a shared routine. Kinds 0 and 1 call the same routine with opposite third
   * arguments. Unlisted kinds return false on every frame.
   */
  public final static boolean EneAction_Stage13(int no, Character e) {
    boolean b = false;

    switch (e.kind) {
    case 0:
      b = EneAction_Stage06_01(no, e, 1);
      break;

    case 1:
      b = EneAction_Stage06_01(no, e, -1);
      break;

    case 2:
      b = EneAction_Stage03_03(no, e);
      break;

    case 3:
      b = EneAction_Stage13_02(no, e);
      break;

    case 4:
      b = EneAction_Stage01_02(no, e);
      break;

    case 5:
      b = EneAction_Stage09_03(no, e);
      break;

    case 6:
      b = EneAction_Stage11_00(no, e);
      break;

    case 7:
      b = EneAction_Stage11_03(no, e);
      break;

    case 8:
      b = EneAction_Stage11_04(no, e);
      break;
    }

    return (b);
  }

  /**
   * Hovers forward, fires once, then drops. The frame hold below runs on every frame before the
   * mode logic.
   */
  public final static boolean EneAction_Stage13_02(int no, Character e) {
    boolean b = false;

    // hold the animation once it reaches frame 3
    if (e.anim_now == 3) {
      e.anim_stop = true;
    }

    switch (e.mode) {
    case 0:
      act[no].Reset();
      e.anim_stop = true;
      // The target is built from the unscaled y with the same ×10 applied, because e.pos is
      // rescaled only on the next line. The divisor is a fixed 1000, not e.pos.z, so the ratio is
      // exact only when z starts at 1000.
      act[no].target.initialize(e.pos.x / 1000f * 200f, e.pos.y * 10f / 1000f
          * 200f + 8000f, 200);
      e.pos.initialize(e.pos.x, e.pos.y * 10f, e.pos.z);
      e.vec.initialize(0, 0, -3f);
      act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
      e.timer = act[no].timer = 24;
      e.mode++;
      break;

    case 1:
      if (e.timer == 0) {
        make_enemy_shot(2, e.pos, 10);

        e.vec.initialize(0, -1, 0);
        act[no].start.initialize(e.pos.x, e.pos.y, e.pos.z);
        // This keeps x and z and lowers y by a ratio of 120 at the current depth. At z=200 that is
        // 24000.
        act[no].target.initialize(e.pos.x, e.pos.y - 120f * e.pos.z, e.pos.z);
        e.timer = act[no].timer = 24;
        e.mode++;
      } else {
        if (e.timer == 16) {
          // Releases the hold set in mode 0. The check above stops the animation again once it
          // reaches frame 3.
          e.anim_stop = false;
        }

        e.timer--;
      }

      act[no].LineMoveAccell(e.pos, e.vec, e.timer);
      break;

    case 2:
      if (e.timer == 0) {
        b = true;
      } else {
        // This mode moves before it decrements, unlike mode 1, so LineMoveAccell sees timer values
        // from 24 down to 1.
        act[no].LineMoveAccell(e.pos, e.vec, e.timer);
        e.timer--;
      }

      break;
    }

    return (b);
  }

}
