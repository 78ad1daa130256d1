package game;

/**
 * All routines share the static chara table and rely on fixed slot ranges: 16 to 27 are enemies,
 * 28 to 39 are objects, 56 onward are shots, and 1 to 54 are tested against harrier. Moving an
 * entity to another slot changes which routine drives it.
 */
public class HarrierCanvas extends AgesBase {
    public static Animation[] anim_info;
    public static Character[] chara;
    public static Character harrier;
    /**
     * Indexed by shot slot minus 56, so it lines up with chara[56 + n]. It holds the chara index
     * the shot steers toward.
     */
    public static int[] lock_on_idx;
    public static int m_nStage;
    public static float scroll_speed_x;
    public static int scroll_speed_z;
    public static boolean scroll_stop;
    /**
     * Indexed like lock_on_idx (shot slot minus 56). The x value grows every frame while the shot
     * has no lock.
     */
    public static float[] shot_speed_x;
    public static float[] shot_speed_y;
    public static int thisTask2;

    /**
     * The hit test runs before the stage action. An enemy hit this frame is already bflag, so it
     * gets move_bomb instead of its stage action. Stages 5 and 18 skip hit testing and bomb
     * handling, and run only the stage action on used slots.
     */
    private static final void action_enemy() {
        switch (m_nStage) {
            case 1:
                for (int i = 16; i <= 27; i++) {
                    if (check_hit_shot(chara[i])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i], false);
                    }
                    // When scroll_stop is set, only stage actions freeze. Bombs still go through
                    // move_bomb, which checks scroll_stop itself.
                    if (!chara[i].use_flag || chara[i].bflag || scroll_stop) {
                        if (chara[i].bflag) {
                            move_bomb(chara[i]);
                        }
                    } else if (EneAction_Stage01(i, chara[i])) {
                        chara[i].clearCharacter();
                    }
                }
                return;
            case 2:
                for (int i2 = 16; i2 <= 27; i2++) {
                    if (check_hit_shot(chara[i2])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i2], false);
                    }
                    if (!chara[i2].use_flag || chara[i2].bflag || scroll_stop) {
                        if (chara[i2].bflag) {
                            move_bomb(chara[i2]);
                        }
                    } else if (EneAction_Stage02(i2, chara[i2])) {
                        chara[i2].clearCharacter();
                    }
                }
                return;
            case 3:
                for (int i3 = 16; i3 <= 27; i3++) {
                    if (check_hit_shot(chara[i3])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i3], false);
                    }
                    if (!chara[i3].use_flag || chara[i3].bflag || scroll_stop) {
                        if (chara[i3].bflag) {
                            move_bomb(chara[i3]);
                        }
                    } else if (EneAction_Stage03(i3, chara[i3])) {
                        chara[i3].clearCharacter();
                    }
                }
                return;
            case 4:
                for (int i4 = 16; i4 <= 27; i4++) {
                    if (check_hit_shot(chara[i4])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i4], false);
                    }
                    if (!chara[i4].use_flag || chara[i4].bflag || scroll_stop) {
                        if (chara[i4].bflag) {
                            move_bomb(chara[i4]);
                        }
                    } else if (EneAction_Stage04(i4, chara[i4])) {
                        chara[i4].clearCharacter();
                    }
                }
                return;
            case 5:
                for (int i5 = 16; i5 <= 27; i5++) {
                    if (chara[i5].use_flag && EneAction_Stage05(i5, chara[i5])) {
                        chara[i5].clearCharacter();
                    }
                }
                return;
            case 6:
                for (int i6 = 16; i6 <= 27; i6++) {
                    if (check_hit_shot(chara[i6])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i6], false);
                    }
                    if (!chara[i6].use_flag || chara[i6].bflag || scroll_stop) {
                        if (chara[i6].bflag) {
                            move_bomb(chara[i6]);
                        }
                    } else if (EneAction_Stage06(i6, chara[i6])) {
                        chara[i6].clearCharacter();
                    }
                }
                return;
            case 7:
                for (int i7 = 16; i7 <= 27; i7++) {
                    if (check_hit_shot(chara[i7])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i7], false);
                    }
                    if (!chara[i7].use_flag || chara[i7].bflag || scroll_stop) {
                        if (chara[i7].bflag) {
                            move_bomb(chara[i7]);
                        }
                    } else if (EneAction_Stage07(i7, chara[i7])) {
                        chara[i7].clearCharacter();
                    }
                }
                return;
            case 8:
                for (int i8 = 16; i8 <= 27; i8++) {
                    if (check_hit_shot(chara[i8])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i8], false);
                    }
                    if (!chara[i8].use_flag || chara[i8].bflag || scroll_stop) {
                        if (chara[i8].bflag) {
                            move_bomb(chara[i8]);
                        }
                    } else if (EneAction_Stage08(i8, chara[i8])) {
                        chara[i8].clearCharacter();
                    }
                }
                return;
            case 9:
                for (int i9 = 16; i9 <= 27; i9++) {
                    if (check_hit_shot(chara[i9])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i9], false);
                    }
                    if (!chara[i9].use_flag || chara[i9].bflag || scroll_stop) {
                        if (chara[i9].bflag) {
                            move_bomb(chara[i9]);
                        }
                    } else if (EneAction_Stage09(i9, chara[i9])) {
                        chara[i9].clearCharacter();
                    }
                }
                return;
            case 10:
                for (int i10 = 16; i10 <= 27; i10++) {
                    if (check_hit_shot(chara[i10])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i10], false);
                    }
                    if (!chara[i10].use_flag || chara[i10].bflag || scroll_stop) {
                        if (chara[i10].bflag) {
                            move_bomb(chara[i10]);
                        }
                    } else if (EneAction_Stage10(i10, chara[i10])) {
                        chara[i10].clearCharacter();
                    }
                }
                return;
            case 11:
                for (int i11 = 16; i11 <= 27; i11++) {
                    if (check_hit_shot(chara[i11])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i11], false);
                    }
                    if (!chara[i11].use_flag || chara[i11].bflag || scroll_stop) {
                        if (chara[i11].bflag) {
                            move_bomb(chara[i11]);
                        }
                    } else if (EneAction_Stage11(i11, chara[i11])) {
                        chara[i11].clearCharacter();
                    }
                }
                return;
            case 12:
                for (int i12 = 16; i12 <= 27; i12++) {
                    // This stage tests enemies with check_hit_yuraia instead of check_hit_shot.
                    if (check_hit_yuraia(chara[i12])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i12], false);
                    }
                    if (!chara[i12].use_flag || chara[i12].bflag || scroll_stop) {
                        if (chara[i12].bflag) {
                            move_bomb(chara[i12]);
                        }
                    } else if (EneAction_Stage12(i12, chara[i12])) {
                        chara[i12].clearCharacter();
                    }
                }
                return;
            case 13:
                for (int i13 = 16; i13 <= 27; i13++) {
                    if (check_hit_shot(chara[i13])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i13], false);
                    }
                    if (!chara[i13].use_flag || chara[i13].bflag || scroll_stop) {
                        if (chara[i13].bflag) {
                            move_bomb(chara[i13]);
                        }
                    } else if (EneAction_Stage13(i13, chara[i13])) {
                        chara[i13].clearCharacter();
                    }
                }
                return;
            case 14:
                for (int i14 = 16; i14 <= 27; i14++) {
                    if (check_hit_shot(chara[i14])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i14], false);
                    }
                    if (!chara[i14].use_flag || chara[i14].bflag || scroll_stop) {
                        if (chara[i14].bflag) {
                            move_bomb(chara[i14]);
                        }
                    } else if (EneAction_Stage14(i14, chara[i14])) {
                        chara[i14].clearCharacter();
                    }
                }
                return;
            case 15:
                for (int i15 = 16; i15 <= 27; i15++) {
                    if (check_hit_shot(chara[i15])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i15], false);
                    }
                    if (!chara[i15].use_flag || chara[i15].bflag || scroll_stop) {
                        if (chara[i15].bflag) {
                            move_bomb(chara[i15]);
                        }
                    } else if (EneAction_Stage15(i15, chara[i15])) {
                        chara[i15].clearCharacter();
                    }
                }
                return;
            case 16:
                for (int i16 = 16; i16 <= 27; i16++) {
                    if (check_hit_shot(chara[i16])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i16], false);
                    }
                    if (!chara[i16].use_flag || chara[i16].bflag || scroll_stop) {
                        if (chara[i16].bflag) {
                            move_bomb(chara[i16]);
                        }
                    } else if (EneAction_Stage16(i16, chara[i16])) {
                        chara[i16].clearCharacter();
                    }
                }
                return;
            case 17:
                for (int i17 = 16; i17 <= 27; i17++) {
                    if (check_hit_shot(chara[i17])) {
                        addPlayerScore(10000);
                        set_bomb(chara[i17], false);
                    }
                    if (!chara[i17].use_flag || chara[i17].bflag || scroll_stop) {
                        if (chara[i17].bflag) {
                            move_bomb(chara[i17]);
                        }
                    } else if (EneAction_Stage17(i17, chara[i17])) {
                        chara[i17].clearCharacter();
                    }
                }
                return;
            case 18:
                for (int i18 = 16; i18 <= 27; i18++) {
                    if (chara[i18].use_flag && EneAction_Stage18(i18, chara[i18])) {
                        chara[i18].clearCharacter();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Every path sets bflag, which stops further hit tests and routes the entity to move_bomb.
     * Width and height come from the first sprite of the chosen animation, so the box matches the
     * new animation.
     */
    private static final void set_bomb(Character chr, boolean boss_flag) {
        playSe(0, 0);
        if (boss_flag) {
            chr.spr_no = 0;
            chr.anim_no = 2;
            chr.anim_now = 0;
            chr.anim_count = 0;
            chr.anim_timer = 0;
            chr.anim_stop = false;
            chr.attribute3 = 0;
            chr.rev = 0;
            chr.width = getSpriteInfo(0, anim_info[2].sprite_no[0], 4);
            chr.height = getSpriteInfo(0, anim_info[2].sprite_no[0], 5);
            chr.bflag = true;
        } else {
            // When rnd(50) returns 0, the other variant is used. It plays animation 1, snaps y to
            // 0, and lasts only while timer counts down from 8.
            if (rnd(50) != 0) {
                chr.spr_no = 0;
                chr.anim_no = 0;
                chr.anim_now = 0;
                chr.anim_timer = 0;
                chr.anim_stop = false;
                chr.anim_count = 0;
                chr.attribute3 = 0;
                chr.rev = 0;
                chr.width = getSpriteInfo(0, anim_info[0].sprite_no[0], 4);
                chr.height = getSpriteInfo(0, anim_info[0].sprite_no[0], 5);
                chr.bflag = true;
                return;
            }
            chr.spr_no = 0;
            chr.anim_no = 1;
            chr.anim_now = 0;
            chr.anim_stop = false;
            chr.anim_timer = 0;
            chr.anim_count = 0;
            chr.timer = 8;
            chr.bflag = true;
            chr.attribute3 = 0;
            chr.width = getSpriteInfo(0, anim_info[1].sprite_no[0], 4);
            chr.rev = 0;
            chr.height = getSpriteInfo(0, anim_info[1].sprite_no[0], 5);
            chr.pos.y = 0.0f;
        }
    }

    /**
     * The depth step is z/10 but never less than scroll_speed_z. For example, z=2000 moves 200 per
     * frame, and z=300 moves 30, or scroll_speed_z if that is larger. With thisTask2 5 or 6, bombs
     * keep moving even while scrolling is stopped.
     */
    private static final void move_bomb(Character chr) {
        float tmp_speed = chr.pos.z / 10.0f;
        if (!scroll_stop || thisTask2 == 5 || thisTask2 == 6) {
            if (tmp_speed < scroll_speed_z) {
                tmp_speed = scroll_speed_z;
            }
            chr.pos.z -= tmp_speed;
            if (chr.pos.z <= 100.0f) {
                chr.clearCharacter();
            }
            chr.pos.x -= scroll_speed_x * 100.0f;
        }
        // Pulls y up by 8000 per frame and caps it at 0.
        chr.pos.y += 8000.0f;
        if (chr.pos.y > 0.0f) {
            chr.pos.y = 0.0f;
        }
        if (chr.anim_no != 1) {
            return;
        }
        // With timer starting at 8, the animation-1 bomb decrements 8 times and is cleared on the
        // 9th call.
        if (chr.timer == 0) {
            chr.clearCharacter();
        } else {
            chr.timer--;
        }
    }

    private static final void move_object() {
        for (int i = 28; i <= 39; i++) {
            if (chara[i].use_flag && !chara[i].bflag) {
                if (!scroll_stop) {
                    // The step shrinks as the object nears depth 100. For example, z=2100 with
                    // scroll_speed_z=20 gives (2000/80)*10/2 = 125, and the clamp below keeps it
                    // at least scroll_speed_z.
                    float tmp_speed = (((chara[i].pos.z - 100.0f) / (100 - scroll_speed_z)) * 10.0f) / 2.0f;
                    if (tmp_speed < scroll_speed_z) {
                        tmp_speed = scroll_speed_z;
                    }
                    chara[i].pos.z -= tmp_speed;
                    if (chara[i].pos.z <= 100.0f) {
                        chara[i].clearCharacter();
                    }
                    chara[i].pos.x -= scroll_speed_x * 100.0f;
                }
                // Objects score 5000, half the enemy value. Task 10 tests them with
                // check_hit_yuraia.
                if (thisTask2 == 10) {
                    if (check_hit_yuraia(chara[i])) {
                        addPlayerScore(5000);
                        set_bomb(chara[i], false);
                    }
                } else if (check_hit_shot(chara[i])) {
                    addPlayerScore(5000);
                    set_bomb(chara[i], false);
                }
            } else if (chara[i].use_flag) {
                move_bomb(chara[i]);
            }
        }
    }

    /**
     * Returns attribute1 of the first slot in 1 to 54 that overlaps, or 0 for no hit or while
     * isMUTEKI2 is set. A slot whose attribute1 is 0 therefore reads as no hit. Only slots at z <=
     * 150 that are not exploding count.
     */
    private static final int check_hit_harrier() {
        // The half-width is ((width*100)/2)>>1, about width*25. For example, width 40 gives 4000/2
        // = 2000, then 1000, so the box spans pos.x ± 1000.
        float x0 = harrier.pos.x - (((harrier.width * 100) / 2) >> 1);
        float x1 = (((harrier.width * 100) / 2) >> 1) + harrier.pos.x;
        // The harrier box is centred height*50 below pos.y, with half-height height*25. Other
        // entities span from pos.y - height*100 up to pos.y, so pos.y is their larger-y edge.
        float y0 = (harrier.pos.y - ((harrier.height * 100) / 2)) - (((harrier.height * 100) / 2) >> 1);
        float y1 = (harrier.pos.y - ((harrier.height * 100) / 2)) + (((harrier.height * 100) / 2) >> 1);
        float z0 = harrier.pos.z - 20.0f;
        float z1 = harrier.pos.z + 20.0f;
        if (m_pSHSub.isMUTEKI2) {
            return 0;
        }
        for (int i = 1; i < 55; i++) {
            if (chara[i].use_flag && chara[i].pos.z <= 150.0f && !chara[i].bflag && chara[i].pos.x + (((chara[i].width * 100) / 2) >> 1) > x0 && chara[i].pos.x - (((chara[i].width * 100) / 2) >> 1) < x1 && chara[i].pos.y > y0 && chara[i].pos.y - (chara[i].height * 100) < y1 && chara[i].pos.z + 20.0f > z0 && chara[i].pos.z - 20.0f < z1) {
                return chara[i].attribute1;
            }
        }
        return 0;
    }

    private static final boolean check_hit_shot(Character chr) {
        return check_hit_shot(chr, false);
    }

    /**
     * Exploding targets never register. Only the first overlapping shot in slots 56 to 70 is
     * examined, and the scan stops there.
     */
    private static final boolean check_hit_shot(Character chr, boolean needDamageCheck) {
        if (!chr.bflag) {
            // Integer division happens before scaling. For example, width 40 gives 40/3 = 13, so
            // the box is pos.x ± 1300. Widths below 3 give a zero-width box.
            int i = (chr.width / 3) * 100;
            float x0 = chr.pos.x - i;
            float x1 = chr.pos.x + i;
            int i2 = (chr.height / 3) * 100;
            float y0 = chr.pos.y - i2;
            float y1 = chr.pos.y + i2;
            float z0 = chr.pos.z - 100.0f;
            float z1 = chr.pos.z + 100.0f;
            for (int i3 = 56; i3 < 71; i3++) {
                if (chara[i3].use_flag) {
                    Character tempChr = chara[i3];
                    Vector3d tempPos = tempChr.pos;
                    if (tempPos.z > z0 && tempPos.z < z1) {
                        // The shot box uses half its scaled size on each axis, while depth uses a
                        // fixed ±100 around the target.
                        int tempValue = (tempChr.height * 100) >> 1;
                        if (tempPos.y + tempValue > y0 && tempPos.y - tempValue < y1) {
                            int tempValue1 = (tempChr.width * 100) >> 1;
                            if (tempPos.x + tempValue1 > x0 && tempPos.x - tempValue1 < x1) {
                                // When attribute2 is 1, the shot is deflected instead of counted:
                                // it gets bflag, so act_shot flies it backward, and false is
                                // returned. Life drops only when the caller asks for
                                // needDamageCheck. Once life reaches 1, attribute2 clears and the
                                // next hit counts normally.
                                if (chr.attribute2 == 1) {
                                    if (needDamageCheck && chr.life != 0) {
                                        chr.life--;
                                        if (chr.life == 1) {
                                            chr.attribute2 = 0;
                                        }
                                    }
                                    tempChr.bflag = true;
                                    playSe2(0, 1);
                                    return false;
                                }
                                // A counted hit consumes the shot. Callers must treat true as
                                // exactly one hit.
                                tempChr.use_flag = false;
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * i2 is the shot's index in shot_speed_x, shot_speed_y and lock_on_idx, always i - 56. Every
     * path through the loop must advance it once.
     */
    private static final void act_shot() {
        int i2 = 0;
        for (int i = 56; i <= 71; i++) {
            if (chara[i].use_flag) {
                Character tempChr = chara[i];
                Vector3d tempPosition = tempChr.pos;
                // Deflected shots travel back 23 per frame, and live shots go forward 95.
                if (tempChr.bflag) {
                    tempPosition.z -= 23.0f;
                } else {
                    tempPosition.z += 95.0f;
                }
                // An attribute1 of -1 marks a shot with no lock. Its x speed accumulates
                // scroll_speed_x*4 each frame, so it drifts against the scroll.
                if (tempChr.attribute1 == -1) {
                    shot_speed_x[i2] = shot_speed_x[i2] + (scroll_speed_x * 4.0f);
                    tempPosition.x += shot_speed_x[i2];
                    tempPosition.y += shot_speed_y[i2];
                } else {
                    Character targetChr = chara[lock_on_idx[i2]];
                    Vector3d targetPosition = targetChr.pos;
                    if (targetChr.bflag) {
                        // target already exploding: release the lock, skip the range check this frame
                        tempChr.attribute1 = -1;
                        // Advanced here because continue skips the increment at the end of the
                        // loop.
                        i2++;
                        continue;
                    } else if (!tempChr.bflag) {
                        // This is the frames left to reach the target at 95 per frame forward. For
                        // example, a depth gap of 950 gives (950/190)*2 = 10. The aim point is the
                        // target scaled to the shot's depth (target.x * shot.z / target.z), and
                        // the gap to it is spread over those frames.
                        float time = ((targetPosition.z - tempPosition.z) / 190.0f) * 2.0f;
                        if (time > 0.0f) {
                            tempChr.vec.x = ((targetPosition.x * tempPosition.z / targetPosition.z) - tempPosition.x) / time;
                            tempChr.vec.y = ((targetPosition.y * tempPosition.z / targetPosition.z) - tempPosition.y) / time;
                            tempPosition.x += tempChr.vec.x;
                            tempPosition.y += tempChr.vec.y;
                        } else {
                            // Once the shot is level with or past the target in depth, it snaps
                            // onto the target so the next hit test overlaps.
                            tempPosition.x = targetPosition.x;
                            tempPosition.y = targetPosition.y;
                            tempPosition.z = targetPosition.z;
                        }
                    }
                }
                // Shots are freed when they leave the 100 to 2000 depth range in either direction.
                // This also catches deflected shots flying back.
                if (tempPosition.z >= 2000.0f || tempPosition.z <= 100.0f) {
                    tempChr.use_flag = false;
                }
            }
            i2++;
        }
    }

}
