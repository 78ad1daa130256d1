package game;

public class HarrierCanvas extends AgesBase {

    public static Character[] chara;

    // moves enemy shots (chara[40..55]) and spins them; shots that come too close are cleared
    public static final void act_enemy_shot() {
        int x;
        // Slots 40 to 55 inclusive are the enemy shot pool, so chara needs at least 56 entries,
        // each non-null.
        for (x = 40; x <= 55; x++) {
            if (chara[x].use_flag) {
                // Position moves before the depth check, so a shot is cleared on the same frame
                // its new z drops below 100.
                chara[x].pos.z += chara[x].vec.z;
                chara[x].pos.y += chara[x].vec.y;
                chara[x].pos.x += chara[x].vec.x;
                if (chara[x].pos.z < 100) {
                    chara[x].clearCharacter();
                }
                switch (chara[x].kind) {
                    case 0:
                        // rev stays in 0..4095 as long as it starts non-negative; 128 per frame
                        // makes a full 4096 turn in 32 frames.
                        chara[x].rev += 128;
                        chara[x].rev %= 4096;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Kinds 2 to 5 turn twice as fast (16 frames per turn); any other kind
                        // keeps its rev unchanged.
                        chara[x].rev += 256;
                        chara[x].rev %= 4096;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static Action[] act;

    /**
     * Returns true only when the kind's pattern has finished; a kind outside 0..7 always returns
     * false.
     */
    public static final boolean EneAction_Stage01(int handle, Character c) {
        switch (c.kind) {
            case 0:
                return EneAction_Stage01_00(handle, c);
            case 1:
                return EneAction_Stage01_01(handle, c);
            case 2:
                return EneAction_Stage01_02(handle, c);
            case 3:
                return EneAction_Stage01_03(handle, c);
            case 4:
                return EneAction_Stage01_04(handle, c);
            case 5:
                return EneAction_Stage01_05(handle, c);
            case 6:
                return EneAction_Stage01_06(handle, c);
            case 7:
                return EneAction_Stage01_07(handle, c);
        }
        return false;
    }

    /**
     * Each pattern is a state machine on c.mode. Mode 0 resets act[handle], plays the sound and
     * places the enemy, then each later mode counts c.timer down and queues the next leg when it
     * reaches 0. act[handle] keeps start, target and temp across frames, so one enemy must use the
     * same handle on every call.
     */
    public static final boolean EneAction_Stage01_00(int handle, Character c) {
        switch (c.mode) {
            case 0:
                act[handle].Reset();
                playSe(1, 12);
                c.pos.initialize(-60000, -40000, 500);
                //開始点
                act[handle].start.initialize(-60000, -40000, 500);

                act[handle].target.initialize(0, -40000, 500);
                // act[handle].timer gets the same count as c.timer; only c.timer is checked here
                // to pick the next mode.
                act[handle].timer = c.timer = 32;
                ++c.mode;
                break;
            case 1:
                // On the frame the timer hits 0 the next leg is queued and LineMove still runs, so
                // there is no idle frame between legs.
                if (c.timer == 0) {
                    act[handle].start.initialize(0, -40000, 500);

                    act[handle].target.initialize(60000, -40000, 500);
                    act[handle].timer = c.timer = 16;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 2:
                if (c.timer == 0) {
                    act[handle].start.initialize(60000, -40000, 500);
                    // The last leg goes from depth 500 to 100 over 56 frames, far longer than the
                    // 32 and 16 frame legs before it.
                    act[handle].target.initialize(-30000, -7500, 100);
                    c.timer = 56;
                    act[handle].timer = 56;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 3:
                if (c.timer == 0) {
                    // The final mode reports the pattern as finished instead of queueing another
                    // leg.
                    return true;
                }
                --c.timer;
                act[handle].LineMove(c.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage01_01(int handle, Character c) {
        switch (c.mode) {
            case 0:
                act[handle].Reset();
                playSe(1, 12);
                // x is kept from the spawn value; only y and z are set.
                c.pos.initialize(c.pos.x, -10000, 1000);
                //開始点
                act[handle].start.initialize(c.pos.x, c.pos.y, 1000);

                // Scaling x by the depth ratio 400/1000 keeps x/z the same, e.g. x = 5000 at z
                // 1000 becomes 2000 at z 400.
                act[handle].target.initialize(c.pos.x / 1000.0F * 400.0F, 0, 400);
                act[handle].timer = c.timer = 20;
                ++c.mode;
                break;
            case 1:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);

                    // The y target grows with depth, e.g. z = 400 gives y = -40000.
                    act[handle].target.initialize(c.pos.x, -100 * c.pos.z, c.pos.z);
                    act[handle].timer = c.timer = 48;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 2:
                if (c.timer == 0) {
                    // The shot is fired once, at the turn between the second and third legs, from
                    // the position reached there.
                    make_enemy_shot(0, c.pos, 20);
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);

                    // The divisor 400 matches the z set as the target two legs earlier, so x/z
                    // stays the same while z goes to 300.
                    act[handle].target.initialize(c.pos.x / 400.0F * 300.0F, 0, 300);
                    act[handle].timer = c.timer = 16;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 3:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(c.pos.x / 300.0F * 100.0F, -3000, 100);
                    act[handle].timer = c.timer = 18;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                // Clamps y at 0 after the move so this leg never ends up with y above 0.
                if (c.pos.y > 0) {
                    c.pos.y = 0;
                }
                break;
            case 4:
                if (c.timer == 0) {
                    return true;
                }
                --c.timer;
                act[handle].LineMove(c.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage01_02(int handle, Character c) {
        switch (c.mode) {
            case 0:
                act[handle].Reset();
                playSe(1, 12);
                // 10/1000*100 multiplies to 1, so y keeps its spawn value apart from float
                // rounding, e.g. -5000 stays -5000.
                c.pos.initialize(24000, c.pos.y * 10.0F / 1000 * 100.0F, 200);
                //開始点
                act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);

                // Path runs right to left: x 24000, 0, -21000, -58500, -60000 while z rises from
                // 200 to 1000.
                act[handle].target.initialize(0, c.pos.y, 250);
                act[handle].timer = c.timer = 20;
                ++c.mode;
                break;
            case 1:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);

                    act[handle].target.initialize(-21000, c.pos.y, 300);
                    act[handle].timer = c.timer = 16;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 2:
                if (c.timer == 0) {
                    make_enemy_shot(0, c.pos, 20);
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);

                    act[handle].target.initialize(-58500, c.pos.y, 600);
                    act[handle].timer = c.timer = 20;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 3:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);

                    act[handle].target.initialize(-60000, c.pos.y, 1000);
                    act[handle].timer = c.timer = 20;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 4:
                if (c.timer == 0) {
                    return true;
                }
                --c.timer;
                act[handle].LineMove(c.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage01_03(int handle, Character c) {
        switch (c.mode) {
            case 0:
                act[handle].Reset();
                playSe(1, 12);
                // Mirror of EneAction_Stage01_02 with every x negated; changes to one usually
                // belong in the other too.
                c.pos.initialize(-24000, c.pos.y * 10.0F / 1000 * 100.0F, 200);
                //開始点
                act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                act[handle].target.initialize(0, c.pos.y, 250);
                act[handle].timer = c.timer = 20;
                ++c.mode;
                break;
            case 1:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(21000, c.pos.y, 300);
                    act[handle].timer = c.timer = 16;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 2:
                if (c.timer == 0) {
                    make_enemy_shot(0, c.pos, 20);
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(58500, c.pos.y, 600);
                    act[handle].timer = c.timer = 20;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 3:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(60000, c.pos.y, 1000);
                    act[handle].timer = c.timer = 20;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 4:
                if (c.timer == 0) {
                    return true;
                }
                --c.timer;
                act[handle].LineMove(c.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage01_04(int handle, Character c) {
        //アニメーション仕様
        if (c.anim_now >= 5 && c.anim_now <= 9) {
            c.attribute2 = 0;
        } else {
            c.attribute2 = 1;
        }
        switch (c.mode) {
            case 0:
                act[handle].Reset();
                playSe(1, 5);
                // temp must be taken from the spawn position before the next line overwrites it. x
                // is scaled by 400/1000 and y by 400/100, e.g. (10000, -1000) gives (4000, -4000,
                // 400).
                act[handle].temp.initialize(c.pos.x / 1000.0F * 400.0F, c.pos.y / 100.0F * 400.0F, 400);
                c.pos.initialize(0, -60000, 1000);
                c.anim_stop = true;
                //開始点
                act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                // This target is computed from the reset position, so it is always (0, -30000,
                // 500).
                act[handle].target.initialize(c.pos.x / 1000.0F * 500.0F, c.pos.y / 1000.0F * 500.0F, 500);
                act[handle].timer = c.timer = 24;
                ++c.mode;
                break;
            case 1:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    // The second leg heads to the point saved in temp at spawn.
                    act[handle].target.initialize(act[handle].temp.x, act[handle].temp.y, act[handle].temp.z);
                    act[handle].timer = c.timer = 12;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 2:
                if (c.timer == 0) {
                    c.anim_stop = false;
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(c.pos.x / 400.0F * 350.0F, c.pos.y / 400.0F * 350.0F, 350);
                    act[handle].timer = c.timer = 12;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 3:
                if (c.timer == 0) {
                    // This starts a 24-frame hold: mode 4 never calls LineMove, so the enemy stays
                    // where the move ended.
                    act[handle].timer = c.timer = 24;
                    ++c.mode;
                } else {
                    act[handle].LineMove(c.pos);
                    --c.timer;
                }
                break;
            case 4:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(c.pos.x / 350.0F * 250.0F, c.pos.y / 350.0F * 250.0F, 250);
                    act[handle].timer = c.timer = 12;
                    ++c.mode;
                } else if (c.timer == 6) {
                    make_enemy_shot(0, c.pos, 20);
                    --c.timer;
                } else {
                    --c.timer;
                }
                break;
            case 5:
                if (c.timer == 0) {
                    act[handle].timer = c.timer = 24;
                    ++c.mode;
                } else {
                    // In these modes LineMove runs only while the timer is non-zero, so the frame
                    // that switches modes does not move the enemy.
                    --c.timer;
                    act[handle].LineMove(c.pos);
                }
                break;
            case 6:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(c.pos.x / 250.0F * 150.0F, c.pos.y / 250.0F * 150.0F, 150);
                    act[handle].timer = c.timer = 12;
                    ++c.mode;
                } else if (c.timer == 6) {
                    // The second hold fires with 10 instead of 20; the third fires with 8 at timer
                    // 4.
                    make_enemy_shot(0, c.pos, 10);
                    --c.timer;
                } else {
                    --c.timer;
                }
                break;
            case 7:
                if (c.timer == 0) {
                    act[handle].timer = c.timer = 22;
                    ++c.mode;
                } else {
                    --c.timer;
                    act[handle].LineMove(c.pos);
                }
                break;
            case 8:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    // After the last hold the enemy drops to (0, -18000, 200), then leaves toward
                    // its spawn point.
                    act[handle].target.initialize(0, -18000, 200);
                    act[handle].timer = c.timer = 10;
                    ++c.mode;
                } else if (c.timer == 4) {
                    make_enemy_shot(0, c.pos, 8);
                    --c.timer;
                } else {
                    --c.timer;
                }
                break;
            case 9:
                if (c.timer == 0) {
                    // Animation freezes again for the exit leg, as it was frozen during the entry
                    // legs.
                    c.anim_stop = true;
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(0, -60000, 1000);
                    act[handle].timer = c.timer = 24;
                    ++c.mode;
                } else {
                    --c.timer;
                    act[handle].LineMove(c.pos);
                }
                break;
            case 10:
                if (c.timer == 0) {
                    return true;
                }
                --c.timer;
                act[handle].LineMove(c.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage01_05(int handle, Character c) {
        switch (c.mode) {
            case 0:
                act[handle].Reset();
                playSe(1, 12);
                // Path: (-24000, -6000, 200), (0, -32000, 400), (-45000, -55000, 500), (-36000,
                // -44000, 400), (0, -9000, 150), (5000, -4000, 100); this pattern fires no shot.
                c.pos.initialize(-24000, -6000, 200);
                //開始点
                act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                act[handle].target.initialize(0, -32000, 400);
                act[handle].timer = c.timer = 16;
                ++c.mode;
                break;
            case 1:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(-45000, -55000, 500);
                    act[handle].timer = c.timer = 16;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 2:
                if (c.timer == 0) {
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(-36000, -44000, 400);
                    act[handle].timer = c.timer = 8;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 3:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(0, -9000, 150);
                    act[handle].timer = c.timer = 16;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 4:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(5000, -4000, 100);
                    act[handle].timer = c.timer = 4;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 5:
                if (c.timer == 0) {
                    return true;
                }
                --c.timer;
                act[handle].LineMove(c.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage01_06(int handle, Character c) {
        switch (c.mode) {
            case 0:
                act[handle].Reset();
                playSe(1, 12);
                // Legs of 6, 12, 6, 6, 20 and 4 frames, then a single shot before the final
                // 12-frame leg to (12000, -8000, 100).
                c.pos.initialize(24000, -6000, 200);
                //開始点
                act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                act[handle].target.initialize(16000, -12000, 200);
                act[handle].timer = c.timer = 6;
                ++c.mode;
                break;
            case 1:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(-18000, -18000, 300);
                    act[handle].timer = c.timer = 12;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 2:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(-28000, -24000, 400);
                    act[handle].timer = c.timer = 6;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 3:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(-24000, -20000, 400);
                    act[handle].timer = c.timer = 6;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 4:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(20000, -20000, 400);
                    act[handle].timer = c.timer = 20;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 5:
                if (c.timer == 0) {
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(24500, -21000, 350);
                    act[handle].timer = c.timer = 4;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 6:
                if (c.timer == 0) {
                    make_enemy_shot(0, c.pos, 20);
                    //開始点
                    act[handle].start.initialize(c.pos.x, c.pos.y, c.pos.z);
                    act[handle].target.initialize(12000, -8000, 100);
                    act[handle].timer = c.timer = 12;
                    ++c.mode;
                } else {
                    --c.timer;
                }
                act[handle].LineMove(c.pos);
                break;
            case 7:
                if (c.timer == 0) {
                    return true;
                }
                --c.timer;
                act[handle].LineMove(c.pos);
                break;
        }
        return false;
    }


}
