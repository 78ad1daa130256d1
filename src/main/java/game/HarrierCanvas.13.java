package game;

import norvenor.norveNor;

// Enemy action routines for stages 01 to 03. Each call advances one enemy's movement
// script by one step and returns true once the script has finished.
public class HarrierCanvas extends AgesBase {
    /**
     * Holds one Action per enemy index i. Each routine resets its entry in mode 0 and keeps start,
     * target, temp and the rotation span there between calls, so two enemies active at once must
     * not share an index.
     */
    public static Action[] act;

    /**
     * Flies a fixed chain of seven straight segments of 6, 12, 6, 6, 20, 4 and 12 calls, firing
     * one shot along the way. It returns true on the first call after the last segment ends,
     * without moving on that call.
     */
    public static final boolean EneAction_Stage01_07(final int i, final Character character) {
        switch (character.mode) {
            case 0:
                // The spawn call only sets up the first segment. Movement starts on the next call.
                HarrierCanvas.act[i].Reset();
                playSe(1, 12);
                character.pos.initialize(-24000.0f, -6000.0f, 200.0f);
                HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                HarrierCanvas.act[i].target.initialize(-16000.0f, -12000.0f, 200.0f);
                // The chained assignment keeps this countdown and the one stored in act equal at
                // the start of every segment.
                character.timer = HarrierCanvas.act[i].timer = 6;
                ++character.mode;
                break;
            case 1:
                // When a segment ends, the next one starts from the current pos, and the LineMove
                // below takes its first step in this same call.
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(18000.0f, -18000.0f, 300.0f);
                    character.timer = HarrierCanvas.act[i].timer = 12;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 2:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(28000.0f, -24000.0f, 400.0f);
                    character.timer = HarrierCanvas.act[i].timer = 6;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 3:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(24000.0f, -20000.0f, 400.0f);
                    character.timer = HarrierCanvas.act[i].timer = 6;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 4:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(-20000.0f, -20000.0f, 400.0f);
                    character.timer = HarrierCanvas.act[i].timer = 20;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 5:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(-24500.0f, -21000.0f, 350.0f);
                    character.timer = HarrierCanvas.act[i].timer = 4;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 6:
                if (character.timer == 0) {
                    // The shot fires from the point reached at the end of the 4-call segment,
                    // before the enemy heads back toward the screen.
                    make_enemy_shot(0, character.pos, 20);
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(-12000.0f, -8000.0f, 100.0f);
                    character.timer = HarrierCanvas.act[i].timer = 12;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 7:
                // The routine returns before moving, so the final call leaves pos where the last
                // step put it.
                if (character.timer == 0) {
                    return true;
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage02(final int i, final Character character) {
        // An unknown kind returns false on every call, so that enemy never reports finished.
        switch (character.kind) {
            case 0:
                return EneAction_Stage02_00(i, character);
            case 1:
                return EneAction_Stage02_01(i, character);
            case 2:
                return EneAction_Stage02_02(i, character);
            case 3:
                return EneAction_Stage02_03(i, character);
            case 4:
                return EneAction_Stage02_04(i, character);
            default:
                return false;
        }
    }

    /**
     * Kind 0 moves center in straight lines and derives pos.x from it through the depth ratio,
     * while RotateMoveX drives the rest of pos. Case 0 falls through into case 1, so the first
     * step is taken on the spawn call.
     */
    public static final boolean EneAction_Stage02_00(final int i, final Character character) {
            switch (character.mode) {
            case 0:
                HarrierCanvas.act[i].Reset();
                playSe2(1, 13);
                character.pos.initialize(0.0f, -9000.0f, 101.0f);
                character.center.initialize(72000.0f, -36000.0f, 600.0f);
                HarrierCanvas.act[i].start.initialize(72000.0f, -36000.0f, 600.0f);
                HarrierCanvas.act[i].target.initialize(6000.0f, -6000.0f, 600.0f);
                HarrierCanvas.act[i].temp.initialize(0.0f, 4500.0f, 450.0f);
                character.rot = 0.0f;
                HarrierCanvas.act[i].start_rot = 0.0f;
                HarrierCanvas.act[i].target_rot = 1600.0f;
                character.timer = HarrierCanvas.act[i].timer = 32;
                ++character.mode;
                // no break: continues into case 1 on the same call
            case 1:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.center.x, character.center.y, character.center.z);
                    // The target x is given in units of center.z, so the ratio ends at -80. With
                    // center.z at 600 this gives x = -48000.
                    HarrierCanvas.act[i].target.initialize(-80.0f * character.center.z, character.center.y, character.center.z);
                    HarrierCanvas.act[i].temp.initialize(0.0f, 9000.0f, 450.0f);
                    HarrierCanvas.act[i].start_rot = character.rot;
                    HarrierCanvas.act[i].target_rot = 2048.0f;
                    character.timer = HarrierCanvas.act[i].timer = 16;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.center);
                // x is carried as a ratio to depth. center.x / center.z is stored in pos.x before
                // RotateMoveX, then multiplied by whatever pos.z RotateMoveX leaves. For center
                // (72000, -36000, 600) the ratio is 120. center.z must stay nonzero; every segment
                // here keeps it at 600.
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
            case 2:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.center.x, character.center.y, character.center.z);
                    // With center.z at 600 this target is (36000, -6000), so the x ratio ends at
                    // 60.
                    HarrierCanvas.act[i].target.initialize(60.0f * character.center.z, -10.0f * character.center.z, character.center.z);
                    HarrierCanvas.act[i].temp.initialize(0.0f, 36000.0f, 450.0f);
                    HarrierCanvas.act[i].start_rot = character.rot;
                    HarrierCanvas.act[i].target_rot = 4000.0f;
                    character.timer = HarrierCanvas.act[i].timer = 48;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.center);
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
            case 3:
                if (character.timer == 0) {
                    return true;
                }
                // The shot fires once, when the 48-call countdown has dropped to 34. The check
                // comes before the decrement, so it fires on the 15th call in this case.
                if (character.timer == 34) {
                    make_enemy_shot(0, character.pos, 30);
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.center);
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
        }
        return false;
    }

    /**
     * This is the mirror of kind 0 with every x sign flipped. Path changes should be made to both
     * routines together.
     */
    public static final boolean EneAction_Stage02_01(final int i, final Character character) {
            switch (character.mode) {
            case 0:
                HarrierCanvas.act[i].Reset();
                playSe2(1, 13);
                character.pos.initialize(0.0f, -9000.0f, 101.0f);
                character.center.initialize(-72000.0f, -36000.0f, 600.0f);
                HarrierCanvas.act[i].start.initialize(-72000.0f, -36000.0f, 600.0f);
                HarrierCanvas.act[i].target.initialize(-6000.0f, -6000.0f, 600.0f);
                HarrierCanvas.act[i].temp.initialize(0.0f, 4500.0f, 450.0f);
                character.rot = 0.0f;
                HarrierCanvas.act[i].start_rot = 0.0f;
                HarrierCanvas.act[i].target_rot = 1600.0f;
                character.timer = HarrierCanvas.act[i].timer = 32;
                ++character.mode;
                // no break: continues into case 1 on the same call
            case 1:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.center.x, character.center.y, character.center.z);
                    HarrierCanvas.act[i].target.initialize(80.0f * character.center.z, character.center.y, character.center.z);
                    HarrierCanvas.act[i].temp.initialize(0.0f, 9000.0f, 450.0f);
                    HarrierCanvas.act[i].start_rot = character.rot;
                    HarrierCanvas.act[i].target_rot = 2048.0f;
                    character.timer = HarrierCanvas.act[i].timer = 16;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.center);
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
            case 2:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.center.x, character.center.y, character.center.z);
                    HarrierCanvas.act[i].target.initialize(-60.0f * character.center.z, -10.0f * character.center.z, character.center.z);
                    HarrierCanvas.act[i].temp.initialize(0.0f, 36000.0f, 450.0f);
                    HarrierCanvas.act[i].start_rot = character.rot;
                    HarrierCanvas.act[i].target_rot = 4000.0f;
                    character.timer = HarrierCanvas.act[i].timer = 48;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.center);
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
            case 3:
                if (character.timer == 0) {
                    return true;
                }
                if (character.timer == 34) {
                    make_enemy_shot(0, character.pos, 30);
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.center);
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage02_02(final int i, final Character character) {
            switch (character.mode) {
            case 0:
                HarrierCanvas.act[i].Reset();
                character.pos.initialize(0.0f, 0.0f, 950.0f);
                HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                HarrierCanvas.act[i].target.initialize(0.0f, 0.0f, 150.0f);
                // The enemy first approaches in depth from 950 to 150 over 60 calls, then drops to
                // y -27000 over 30 calls.
                character.timer = HarrierCanvas.act[i].timer = 60;
                ++character.mode;
                break;
            case 1:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(0.0f, -27000.0f, 150.0f);
                    character.timer = HarrierCanvas.act[i].timer = 30;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 2:
                if (character.timer == 0) {
                    return true;
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage02_03(final int i, final Character character) {
            switch (character.mode) {
            case 0:
                HarrierCanvas.act[i].Reset();
                playSe2(1, 13);
                character.pos.initialize(-120000.0f, -60000.0f, 1000.0f);
                HarrierCanvas.act[i].start.initialize(-120000.0f, -60000.0f, 1000.0f);
                HarrierCanvas.act[i].target.initialize(0.0f, -60000.0f, 1000.0f);
                character.timer = HarrierCanvas.act[i].timer = 40;
                ++character.mode;
                break;
            case 1:
                if (character.timer == 0) {
                    // The start is fixed at the previous segment's target rather than read from
                    // pos.
                    HarrierCanvas.act[i].start.initialize(0.0f, -60000.0f, 1000.0f);
                    HarrierCanvas.act[i].target.initialize(120000.0f, -60000.0f, 1000.0f);
                    character.timer = HarrierCanvas.act[i].timer = 24;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 2:
                if (character.timer == 0) {
                    character.center.initialize(character.pos.x, 0.0f, character.pos.z);
                    HarrierCanvas.act[i].temp.initialize(0.0f, -character.pos.y, 500.0f);
                    HarrierCanvas.act[i].start.initialize(character.pos.x, 0.0f, 1000.0f);
                    HarrierCanvas.act[i].target.initialize(0.0f, 0.0f, 1000.0f);
                    character.rot = 3072.0f;
                    HarrierCanvas.act[i].start_rot = 3072.0f;
                    HarrierCanvas.act[i].target_rot = 2048.0f;
                    character.timer = HarrierCanvas.act[i].timer = 32;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 3:
                if (character.timer == 0) {
                    character.center.initialize(0.0f, 0.0f, 300.0f);
                    HarrierCanvas.act[i].temp.initialize(0.0f, -12000.0f, character.pos.z - 300.0f);
                    HarrierCanvas.act[i].start.initialize(0.0f, 0.0f, 300.0f);
                    HarrierCanvas.act[i].target.initialize(-36000.0f, -3000.0f, 300.0f);
                    character.rot = 0.0f;
                    HarrierCanvas.act[i].start_rot = 0.0f;
                    HarrierCanvas.act[i].target_rot = 1856.0f;
                    character.timer = HarrierCanvas.act[i].timer = 32;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                // From here pos.x follows center through the depth ratio, as in Stage02_00.
                // center.z is 300 for this segment and the next, so the division stays defined.
                HarrierCanvas.act[i].LineMove(character.center);
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
            case 4:
                if (character.timer == 0) {
                    return true;
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.center);
                character.pos.x = character.center.x / character.center.z;
                HarrierCanvas.act[i].RotateMoveX(character);
                character.pos.x *= character.pos.z;
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage02_04(final int i, final Character character) {
            switch (character.mode) {
            case 0:
                HarrierCanvas.act[i].Reset();
                // The caller's pos.x is kept, pos.y is scaled by 10 and the depth is forced to
                // 1000.
                character.pos.initialize(character.pos.x, character.pos.y * 10.0f, 1000.0f);
                character.rot = 4.0f;
                HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                // Scaling y by 400/1000 keeps y/z unchanged as the enemy moves from depth 1000 to
                // 400. For example, a spawn y of -1500 becomes -15000 at z 1000, and the target is
                // -6000 at z 400. Both ratios are -15.
                HarrierCanvas.act[i].target.initialize(0.0f, character.pos.y / 1000.0f * 400.0f, 400.0f);
                character.center.initialize(0.0f, -18000.0f, 400.0f);
                // Both axes get the target y minus center.y. With the example above this is -6000
                // - (-18000) = 12000.
                HarrierCanvas.act[i].temp.initialize(character.pos.y / 1000.0f * 400.0f - character.center.y, character.pos.y / 1000.0f * 400.0f - character.center.y, 0.0f);
                character.timer = HarrierCanvas.act[i].timer = 32;
                ++character.mode;
                break;
            case 1:
                if (character.timer == 0) {
                    // In this routine rot is a step counter rather than an angle for RotateMove.
                    // It starts at 4 in case 0 and gains 1 each time a 2-call move ends, so the
                    // loop between cases 1 and 2 runs for rot 5 to 20 and stops once rot reaches
                    // 21.
                    ++character.rot;
                    if (character.rot > 20.0f) {
                        HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                        HarrierCanvas.act[i].target.initialize(0.0f, -80000.0f, 1000.0f);
                        character.timer = HarrierCanvas.act[i].timer = 24;
                        // The mode goes up by 2 to skip the waiting case 2 and go straight to the
                        // exit segment in case 3.
                        character.mode += 2;
                    }
                    else {
                        character.timer = HarrierCanvas.act[i].timer = 2;
                        // A shot fires only on even counts from 8, that is rot 8, 10, 12, 14, 16,
                        // 18 and 20, so each enemy fires seven shots.
                        if (character.rot >= 8.0f && character.rot % 2.0f == 0.0f) {
                            make_enemy_shot(1, character.pos, 20);
                        }
                        ++character.mode;
                    }
                }
                else {
                    --character.timer;
                    HarrierCanvas.act[i].LineMove(character.pos);
                }
                break;
            case 2:
                // This case only waits. pos is not advanced while this countdown runs, so each
                // loop step is a 2-call move in case 1 followed by a pause here.
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    // The new target is offset from center by temp.x times the j3d_cos value and
                    // temp.y times the j3d_sin value, each divided by 4096, with rot * 256 as the
                    // argument. Case 0 sets temp.x equal to temp.y, so both axes use the same
                    // multiplier.
                    HarrierCanvas.act[i].target.initialize(HarrierCanvas.act[i].temp.x * norveNor.j3d_cos(character.rot * 256.0f) / 4096.0f + character.center.x, HarrierCanvas.act[i].temp.y * norveNor.j3d_sin(character.rot * 256.0f) / 4096.0f + character.center.y, character.pos.z);
                    character.timer = HarrierCanvas.act[i].timer = 2;
                    --character.mode;
                }
                else {
                    --character.timer;
                }
                break;
            case 3:
                if (character.timer == 0) {
                    return true;
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
        }
        return false;
    }

    /**
     * Kinds 2 and 8 reuse stage 01 routines and kind 9 goes to Stage03_08, so kind numbers and
     * routine suffixes no longer match from kind 2 on. An unknown kind returns false on every call
     * and so never reports finished.
     */
    public static final boolean EneAction_Stage03(final int n, final Character character) {
        switch (character.kind) {
            case 0:
                return EneAction_Stage03_00(n, character);
            case 1:
                return EneAction_Stage03_01(n, character);
            case 2:
                return EneAction_Stage01_03(n, character);
            case 3:
                return EneAction_Stage03_03(n, character);
            case 4:
                return EneAction_Stage03_04(n, character);
            case 5:
                return EneAction_Stage03_05(n, character);
            case 6:
                return EneAction_Stage03_06(n, character);
            case 7:
                return EneAction_Stage03_07(n, character);
            case 8:
                return EneAction_Stage01_02(n, character);
            case 9:
                return EneAction_Stage03_08(n, character);
            default:
                return false;
        }
    }

    public static final boolean EneAction_Stage03_00(final int i, final Character character) {
            switch (character.mode) {
            case 0:
                HarrierCanvas.act[i].Reset();
                playSe(1, 4);
                // The target x is pos.x / 10 at depth 100, so x/z stays pos.x / 1000. For example,
                // pos.x 3000 gives 3000/1000 = 3 at the center and 300/100 = 3 at the target.
                character.center.initialize(character.pos.x, character.pos.y * 10.0f, 1000.0f);
                HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y * 10.0f, 1000.0f);
                HarrierCanvas.act[i].target.initialize(character.pos.x / 1000.0f * 100.0f, character.pos.y / 1000.0f * 100.0f, 100.0f);
                HarrierCanvas.act[i].temp.initialize(5000.0f, 5000.0f, 0.0f);
                character.timer = HarrierCanvas.act[i].timer = 32;
                character.rot = 0.0f;
                HarrierCanvas.act[i].start_rot = 0.0f;
                HarrierCanvas.act[i].target_rot = 8192.0f;
                ++character.mode;
                break;
            case 1:
                if (character.timer == 0) {
                    return true;
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.center);
                // Only center is moved by LineMove, so its depth is copied into pos each step
                // before RotateMoveY runs.
                character.pos.z = character.center.z;
                HarrierCanvas.act[i].RotateMoveY(character);
                break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_01(final int i, final Character character) {
            switch (character.mode) {
            case 0:
                HarrierCanvas.act[i].Reset();
                playSe(1, 12);
                character.pos.initialize(15150.0f, -4040.0f, 101.0f);
                HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                HarrierCanvas.act[i].target.initialize(11250.0f, -1250.0f, 250.0f);
                character.timer = HarrierCanvas.act[i].timer = 16;
                ++character.mode;
                break;
            case 1:
                if (character.timer == 0) {
                    // vec is re-initialised before each accelerated segment so that both segments
                    // start from (0, 1, 0).
                    character.vec.initialize(0.0f, 1.0f, 0.0f);
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(character.pos.x, -17500.0f, 250.0f);
                    character.timer = HarrierCanvas.act[i].timer = 24;
                    ++character.mode;
                }
                else {
                    --character.timer;
                }
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
            case 2:
                if (character.timer == 0) {
                    // The shot fires at the bottom of the dive to y -17500, just before the climb
                    // back.
                    make_enemy_shot(0, character.pos, 15);
                    character.vec.initialize(0.0f, 1.0f, 0.0f);
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(character.pos.x, -2500.0f, 250.0f);
                    character.timer = HarrierCanvas.act[i].timer = 24;
                    ++character.mode;
                }
                else {
                    // LineMoveAccell receives the countdown before the decrement, so it sees 24
                    // down to 1 and never 0. The call that starts the next segment does not move
                    // the enemy.
                    HarrierCanvas.act[i].LineMoveAccell(character.pos, character.vec, character.timer);
                    --character.timer;
                }
                break;
            case 3:
                if (character.timer == 0) {
                    HarrierCanvas.act[i].start.initialize(character.pos.x, character.pos.y, character.pos.z);
                    HarrierCanvas.act[i].target.initialize(30000.0f, -10000.0f, 1000.0f);
                    character.timer = HarrierCanvas.act[i].timer = 32;
                    ++character.mode;
                }
                else {
                    HarrierCanvas.act[i].LineMoveAccell(character.pos, character.vec, character.timer);
                    --character.timer;
                }
                break;
            case 4:
                if (character.timer == 0) {
                    return true;
                }
                --character.timer;
                HarrierCanvas.act[i].LineMove(character.pos);
                break;
        }
        return false;
    }

}
