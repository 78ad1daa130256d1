package game;

public class HarrierCanvas extends AgesBase {

    public static Action[] act;
    public static int m_nStage;
    public static int spr_count;

    /**
     * Per-frame step of a timed state machine driven by ene.mode. Each mode counts ene.timer down,
     * and at zero it sets up the next leg and advances. Returns true only when mode 7 runs out,
     * and false on every other frame, including unknown modes.
     */
    public final static boolean EneAction_Stage07_05(int no, Character ene) {
        // Flip follows the side of the screen every frame. x == 0 counts as the right side.
        if (((Vector3d) ene.pos).x >= 0.0F) {
            ene.flip = 0;
        } else {
            ene.flip = 1;
        }
        switch (ene.mode) {
            case 0: // '\0'
                act[no].Reset();
                playSe(1, 3);
                // Stage-specific sprite shift. Stages other than 7, 8, 11 and 16 keep the base
                // index. Each add must be undone by the same amount in a later mode, or anim_no
                // and spr_no drift. Here modes 1, 4 and 7 run with the shifted index.
                if (m_nStage == 7) {
                    ene.anim_no += 3;
                    ene.spr_no += 3;
                }
                if (m_nStage == 8) {
                    ene.anim_no += 5;
                    ene.spr_no += 5;
                }
                if (m_nStage == 11 || m_nStage == 16) {
                    ene.anim_no += 6;
                    ene.spr_no += 6;
                }
                // Reads the entry position before the next line overwrites it, so this order
                // matters. pos.z must be nonzero here. For example, y=100 and z=1000 give
                // 100*10/1000*600 = 600.
                act[no].temp.initialize((float) -48000, (float) ene.pos.y * 10F / (float) ene.pos.z * 600F, 600F);
                ene.pos.initialize((float) -60000, 0.0F, 1000F);
                act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                act[no].target.initialize((float) -48000, 0.0F, 600F);
                // Both counters get the same count so the step and its move last the same number
                // of frames.
                ene.timer = act[no].timer = 16;
                ene.mode++;
                break;
            case 1: // '\001'
                // LineMove below still runs on the frame the leg changes, so the new leg starts
                // moving at once.
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no -= 3;
                        ene.spr_no -= 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no -= 5;
                        ene.spr_no -= 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no -= 6;
                        ene.spr_no -= 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    // The second leg heads for the point saved in mode 0.
                    act[no].target.initialize(act[no].temp.x, act[no].temp.y, act[no].temp.z);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 2: // '\002'
                if (ene.timer == 0) {
                    make_enemy_shot(3, ene.pos, 30);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    // After firing, it drops to y = 0 at the same x and z.
                    act[no].target.initialize(ene.pos.x, 0.0F, ene.pos.z);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 3: // '\003'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no += 3;
                        ene.spr_no += 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no += 5;
                        ene.spr_no += 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no += 6;
                        ene.spr_no += 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(32000F, 0.0F, 400F);
                    ene.timer = act[no].timer = 32;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                // Keeps y at or below 0 on this leg.
                if (((Vector3d) ene.pos).y > 0.0F) {
                    ene.pos.y = 0.0F;
                }
                break;
            case 4: // '\004'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no -= 3;
                        ene.spr_no -= 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no -= 5;
                        ene.spr_no -= 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no -= 6;
                        ene.spr_no -= 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    // Keeps the y/z ratio saved in temp at depth 400. For example, temp.y=600 and
                    // temp.z=600 give 600/600*400 = 400.
                    act[no].target.initialize(ene.pos.x, act[no].temp.y / act[no].temp.z * 400F, 400F);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 5: // '\005'
                if (ene.timer == 0) {
                    make_enemy_shot(3, ene.pos, 25);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(ene.pos.x, 0.0F, ene.pos.z);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 6: // '\006'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no += 3;
                        ene.spr_no += 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no += 5;
                        ene.spr_no += 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no += 6;
                        ene.spr_no += 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(0.0F, 0.0F, 100F);
                    ene.timer = act[no].timer = 32;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                if (((Vector3d) ene.pos).y > 0.0F) {
                    ene.pos.y = 0.0F;
                }
                break;
            case 7: // '\007'
                // It gets here after 32 frames of the last leg toward (0, 0, 100), with the sprite
                // shift from mode 6 still applied.
                if (ene.timer == 0) {
                    return true;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
        }
        return false;
    }

    /**
     * Mirror of EneAction_Stage07_05 with every x target negated. It enters from +60000 and exits
     * toward -32000 then 0.
     */
    public final static boolean EneAction_Stage07_06(int no, Character ene) {
        if (((Vector3d) ene.pos).x >= 0.0F) {
            ene.flip = 0;
        } else {
            ene.flip = 1;
        }
        switch (ene.mode) {
            case 0: // '\0'
                act[no].Reset();
                if (m_nStage == 7) {
                    ene.anim_no += 3;
                    ene.spr_no += 3;
                }
                if (m_nStage == 8) {
                    ene.anim_no += 5;
                    ene.spr_no += 5;
                }
                if (m_nStage == 11 || m_nStage == 16) {
                    ene.anim_no += 6;
                    ene.spr_no += 6;
                }
                playSe(1, 3);
                // As in EneAction_Stage07_05, this must read pos before the next line resets it.
                // pos.z must be nonzero.
                act[no].temp.initialize(48000F, (float) ene.pos.y * 10F / (float) ene.pos.z * 600F, 600F);
                ene.pos.initialize(60000F, 0.0F, 1000F);
                act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                act[no].target.initialize(48000F, 0.0F, 600F);
                ene.timer = act[no].timer = 16;
                ene.mode++;
                break;
            case 1: // '\001'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no -= 3;
                        ene.spr_no -= 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no -= 5;
                        ene.spr_no -= 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no -= 6;
                        ene.spr_no -= 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(act[no].temp.x, act[no].temp.y, act[no].temp.z);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 2: // '\002'
                if (ene.timer == 0) {
                    make_enemy_shot(3, ene.pos, 30);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(ene.pos.x, 0.0F, ene.pos.z);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 3: // '\003'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no += 3;
                        ene.spr_no += 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no += 5;
                        ene.spr_no += 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no += 6;
                        ene.spr_no += 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(-32000F, 0.0F, 400F);
                    ene.timer = act[no].timer = 32;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                if (((Vector3d) ene.pos).y > 0.0F) {
                    ene.pos.y = 0.0F;
                }
                break;
            case 4: // '\004'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no -= 3;
                        ene.spr_no -= 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no -= 5;
                        ene.spr_no -= 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no -= 6;
                        ene.spr_no -= 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(ene.pos.x, act[no].temp.y / act[no].temp.z * 400F, 400F);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 5: // '\005'
                if (ene.timer == 0) {
                    make_enemy_shot(3, ene.pos, 25);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(ene.pos.x, 0.0F, ene.pos.z);
                    ene.timer = act[no].timer = 8;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 6: // '\006'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no += 3;
                        ene.spr_no += 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no += 5;
                        ene.spr_no += 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no += 6;
                        ene.spr_no += 6;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(0.0F, 0.0F, 100F);
                    ene.timer = act[no].timer = 32;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                if (((Vector3d) ene.pos).y > 0.0F) {
                    ene.pos.y = 0.0F;
                }
                break;
            case 7: // '\007'
                if (ene.timer == 0) {
                    return true;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
        }
        return false;
    }

    /**
     * Variant that starts at the centre and adds no sprite shift on entry. Mode 2 therefore lowers
     * the index first, and modes 3 and 5 run lowered. The shift is back to base by mode 6. Stage
     * 17 uses a shift of 4 only here.
     */
    public final static boolean EneAction_Stage07_07(int no, Character ene) {
        if (((Vector3d) ene.pos).x >= 0.0F) {
            ene.flip = 0;
        } else {
            ene.flip = 1;
        }
        switch (ene.mode) {
            case 0: // '\0'
                act[no].Reset();
                playSe(1, 8);
                ene.pos.initialize(0.0F, 0.0F, 1000F);
                act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                act[no].target.initialize((float) -48000, 0.0F, 600F);
                ene.timer = act[no].timer = 16;
                ene.mode++;
                break;
            case 1: // '\001'
                // Unlike EneAction_Stage07_05, this mode moves only while counting down. The frame
                // that switches legs does not move.
                if (ene.timer == 0) {
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(32000F, 0.0F, 400F);
                    ene.timer = act[no].timer = 16;
                    ene.mode++;
                } else {
                    ene.timer--;
                    act[no].LineMove(ene.pos);
                    break;
                }
                break;
            case 2: // '\002'
                // No new start or target is set here, so mode 4 moves along the leg set up at the
                // end of mode 3.
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no -= 3;
                        ene.spr_no -= 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no -= 5;
                        ene.spr_no -= 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no -= 6;
                        ene.spr_no -= 6;
                    }
                    if (m_nStage == 17) {
                        ene.anim_no -= 4;
                        ene.spr_no -= 4;
                    }
                    ene.timer = act[no].timer = 24;
                    ene.mode++;
                } else {
                    // Fires only on frames where spr_count is 0, which limits the shot rate.
                    if (spr_count == 0) {
                        make_enemy_shot(2, ene.pos, 30);
                    }
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 3: // '\003'
                // hovers in place while firing
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no += 3;
                        ene.spr_no += 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no += 5;
                        ene.spr_no += 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no += 6;
                        ene.spr_no += 6;
                    }
                    if (m_nStage == 17) {
                        ene.anim_no += 4;
                        ene.spr_no += 4;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(-24000F, 0.0F, 300F);
                    ene.timer = act[no].timer = 16;
                    ene.mode++;
                } else {
                    // The timer comes in at 24, so shots are allowed only while it reads 11 down
                    // to 1.
                    if (ene.timer < 12 && spr_count == 0) {
                        make_enemy_shot(2, ene.pos, 30);
                    }
                    ene.timer--;
                }
                break;
            case 4: // '\004'
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no -= 3;
                        ene.spr_no -= 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no -= 5;
                        ene.spr_no -= 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no -= 6;
                        ene.spr_no -= 6;
                    }
                    if (m_nStage == 17) {
                        ene.anim_no -= 4;
                        ene.spr_no -= 4;
                    }
                    ene.timer = act[no].timer = 24;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 5: // '\005'
                // hovers in place while firing
                if (ene.timer == 0) {
                    if (m_nStage == 7) {
                        ene.anim_no += 3;
                        ene.spr_no += 3;
                    }
                    if (m_nStage == 8) {
                        ene.anim_no += 5;
                        ene.spr_no += 5;
                    }
                    if (m_nStage == 11 || m_nStage == 16) {
                        ene.anim_no += 6;
                        ene.spr_no += 6;
                    }
                    if (m_nStage == 17) {
                        ene.anim_no += 4;
                        ene.spr_no += 4;
                    }
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(0.0F, 0.0F, 100F);
                    ene.timer = act[no].timer = 16;
                    ene.mode++;
                } else {
                    if (ene.timer < 12 && spr_count == 0) {
                        make_enemy_shot(2, ene.pos, 30);
                    }
                    ene.timer--;
                }
                break;
            case 6: // '\006'
                if (ene.timer == 0) {
                    return true;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
        }
        return false;
    }

    /**
     * Picks a behaviour by ene.kind, reusing routines from other stages. The true/false result is
     * passed straight through.
     */
    public final static boolean EneAction_Stage08(int no, Character ene) {
        boolean ret;
        switch (ene.kind) {
            case 0: // '\0'
                ret = EneAction_Stage02_04(no, ene);
                break;
            case 1: // '\001'
                ret = EneAction_Stage08_00(no, ene);
                break;
            case 2: // '\002'
                ret = EneAction_Stage08_01(no, ene);
                break;
            case 3: // '\003'
                ret = EneAction_Stage06_04(no, ene);
                break;
            case 4: // '\004'
                ret = EneAction_Stage07_05(no, ene);
                break;
            case 5: // '\005'
                ret = EneAction_Stage07_07(no, ene);
                break;
            case 6: // '\006'
                // Only this kind passes an extra argument. Its meaning is defined by
                // EneAction_Stage08_02.
                ret = EneAction_Stage08_02(no, ene, 1);
                break;
            // An unknown kind never reports completion.
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Three rounds of drop, fire, then fly deeper, ending at (0, 0, 100). Drop legs use LineMove.
     * The legs after each shot use LineMoveAccell with ene.vec, which is reset to (0, 1, 0) before
     * those legs.
     */
    public final static boolean EneAction_Stage08_00(int no, Character ene) {
        switch (ene.mode) {
            case 0: // '\0'
                act[no].Reset();
                playSe2(1, 12);
                ene.pos.initialize(60000F, 0.0F, 1000F);
                // Reset before the first accelerated leg, because mode 1 calls LineMoveAccell from
                // its first frame.
                ene.vec.initialize(0.0F, 1.0F, 0.0F);
                act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                // The three drop targets keep y/z at -90: -90000/1000, -45000/500 and -22500/250.
                act[no].target.initialize(60000F, -90000F, 1000F);
                ene.timer = act[no].timer = 32;
                ene.mode++;
                break;
            case 1: // '\001'
                if (ene.timer == 0) {
                    make_enemy_shot(0, ene.pos, 30);
                    ene.vec.initialize(0.0F, 1.0F, 0.0F);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    // Keeps the x/z ratio while moving from depth 1000 to 800. For example,
                    // x=60000 gives 60000/1000*800 = 48000.
                    act[no].target.initialize(ene.pos.x / 1000F * 800F, 0.0F, 800F);
                    ene.timer = act[no].timer = 22;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                // Unlike the later modes, this call also runs on the switching frame, with the new
                // leg and a timer of 22.
                act[no].LineMoveAccell(ene.pos, ene.vec, ene.timer);
                break;
            case 2: // '\002'
                if (ene.timer == 0) {
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(-20000F, 0.0F, 500F);
                    ene.timer = act[no].timer = 24;
                    ene.mode++;
                } else {
                    // ene.vec is not reset when mode 2 ends. Mode 3 uses LineMove, so vec is not
                    // read until the reset at the end of that mode.
                    act[no].LineMoveAccell(ene.pos, ene.vec, ene.timer);
                    ene.timer--;
                }
                break;
            case 3: // '\003'
                if (ene.timer == 0) {
                    ene.vec.initialize(0.0F, 1.0F, 0.0F);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(-20000F, -45000F, 500F);
                    ene.timer = act[no].timer = 32;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 4: // '\004'
                if (ene.timer == 0) {
                    make_enemy_shot(0, ene.pos, 20);
                    ene.vec.initialize(0.0F, 1.0F, 0.0F);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(-9000F, 0.0F, 300F);
                    ene.timer = act[no].timer = 22;
                    ene.mode++;
                } else {
                    act[no].LineMoveAccell(ene.pos, ene.vec, ene.timer);
                    ene.timer--;
                }
                break;
            case 5: // '\005'
                if (ene.timer == 0) {
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(0.0F, 0.0F, 250F);
                    ene.timer = act[no].timer = 24;
                    ene.mode++;
                } else {
                    act[no].LineMoveAccell(ene.pos, ene.vec, ene.timer);
                    ene.timer--;
                }
                break;
            case 6: // '\006'
                if (ene.timer == 0) {
                    ene.vec.initialize(0.0F, 1.0F, 0.0F);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(0.0F, -22500F, 250F);
                    ene.timer = act[no].timer = 32;
                    ene.mode++;
                } else {
                    ene.timer--;
                }
                act[no].LineMove(ene.pos);
                break;
            case 7: // '\007'
                if (ene.timer == 0) {
                    make_enemy_shot(0, ene.pos, 10);
                    ene.vec.initialize(0.0F, 1.0F, 0.0F);
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(0.0F, 0.0F, 200F);
                    ene.timer = act[no].timer = 12;
                    ene.mode++;
                } else {
                    act[no].LineMoveAccell(ene.pos, ene.vec, ene.timer);
                    ene.timer--;
                }
                break;
            case 8: // '\b'
                if (ene.timer == 0) {
                    act[no].start.initialize(ene.pos.x, ene.pos.y, ene.pos.z);
                    act[no].target.initialize(0.0F, 0.0F, 100F);
                    ene.timer = act[no].timer = 12;
                    ene.mode++;
                } else {
                    act[no].LineMoveAccell(ene.pos, ene.vec, ene.timer);
                    ene.timer--;
                }
                break;
            case 9: // '\t'
                // Mode 8 left start at the previous position and target at depth 100, so this last
                // leg reuses them with a count of 12.
                if (ene.timer == 0) {
                    return true;
                } else {
                    act[no].LineMove(ene.pos);
                    ene.timer--;
                }
                break;
        }
        return false;
    }
}
