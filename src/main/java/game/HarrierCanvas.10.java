package game;

public class HarrierCanvas extends AgesBase
{
    public static Animation[] anim_info;
    public static boolean auto_shot_flag;
    public static int bounus_counter;
    public static Character[] chara;
    public static boolean[] config;
    public static int continue_stage;
    public static int[][] groundColor;
    public static Character harrier;
    public static Animation[] harrier_anim;
    public static int horizon;
    public static int invincibilityCounter;
    public static boolean isPause;
    public static int[] lock_on_idx;
    public static int lock_on_now;
    public static int lock_on_timer;
    public static int m_nStage;
    public static int nextTask2;
    public static PointSprite psFrame;
    public static boolean repaint;
    public static int roof_line;
    public static boolean screen_flag;
    public static float scroll_speed_x;
    public static boolean scroll_stop;
    public static int scroll_x;
    public static int scroll_z;
    public static float[] shot_speed_x;
    public static float[] shot_speed_y;
    public static int shot_timer;
    public static int sys_timer;
    public static Vector3d targetPos;
    public static int thisTask2;

    // Per-frame update of the player's state machine (harrier.mode).
    private static final void act_harrier()
    {
        boolean anim_end = animHarrier();
        // Size is refreshed every frame before the switch, because check_lock_on reads width and
        // height for the lock box.
        harrier.width  = getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 4);
        harrier.height = getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 5);
        switch(harrier.mode)
        {
            case 0:
                move_harrier();
                addPlayerScore(10);
                // pos.y is 0 on the ground and negative above it, so mode 0 is grounded and mode 1
                // is airborne.
                if(harrier.pos.y < 0.0F)
                {
                    harrier.anim_now = 0;
                    harrier.mode = 1;
                    harrier.anim_no = 1;
                }
                if(thisTask2 != 5 && thisTask2 != 2)
                {
                    // A lock is held for 20 frames and then released. A new target is only
                    // searched for while none is held, and never while thisTask2 is 2 or 5.
                    if(lock_on_now != -1)
                    {
                        if(lock_on_timer == 0)
                            lock_on_now = -1;
                        else
                            lock_on_timer--;
                    }
                    else
                    if((lock_on_now = check_lock_on()) != -1)
                        lock_on_timer = 20;
                }
                break;
            case 1:
                move_harrier();
                addPlayerScore(10);
                if(harrier.pos.y >= 0.0F)
                {
                    harrier.flip = 0;
                    harrier.mode = 0;
                    harrier.anim_no = 0;
                }
                if(thisTask2 != 5 && thisTask2 != 2)
                {
                    if(lock_on_now != -1)
                    {
                        if(lock_on_timer == 0)
                            lock_on_now = -1;
                        else
                            lock_on_timer--;
                    }
                    else
                    if((lock_on_now = check_lock_on()) != -1)
                        lock_on_timer = 20;
                }
                break;
            case 2:
                if(anim_end)
                {
                    harrier.mode = 0;
                    harrier.anim_now = 0;
                    harrier.anim_no = 0;
                }
                break;
            case 3:
                if(anim_end)
                {
                    harrier.anim_now = 0;
                    harrier.mode = 0;
                    harrier.anim_no = 0;
                }
                break;
            case 4:
                // Gravity: vec.y starts at -800 on the hit and gains 100 per frame, so the harrier
                // rises for 8 frames before falling back to the ground.
                harrier.vec.y += 100F;
                harrier.pos.y += harrier.vec.y;
                down_harrier();
                if(harrier.pos.y >= 0.0F)
                {
                    harrier.timer = 20;
                    harrier.pos.y = 0.0F;
                    harrier.mode = 5;
                    harrier.anim_no = 4;
                }
                break;
            case 5:
                // After 20 frames on the ground: if subPlayerCredit returns true, the game goes to
                // task 15 for this stage. Otherwise the respawn sequence starts.
                if(harrier.timer == 0){
                    if(subPlayerCredit()){
                        nextTask2 = 15;
                        continue_stage = m_nStage;
                        chara[100].bflag = false;
                        sys_timer = 128;
                    }
                    else
                    {
                        harrier.anim_now = 0;
                        harrier.anim_timer = 0;
                        harrier.mode = 6;
                        harrier.anim_now = 0;
                        harrier.anim_no = 5;
                        setPlayerCredit();
                    }
                }
                else
                    harrier.timer--;
                break;
            case 6:
                if(anim_end)
                {
                    playAudio2(0, 16);
                    harrier.timer = 20;
                    harrier.mode = 7;
                    harrier.anim_now = 0;
                    harrier.anim_no = 1;
                }
                break;
            case 7:
                // Exact float equality. Stepping by 1500 only lands on targetPos.x when the gap is
                // a multiple of 1500.
                if(harrier.pos.x == targetPos.x)
                {
                    harrier.timer = 20;
                    harrier.mode = 8;
                }
                else
                {
                    harrier.timer--;
                    // Blinking: the sprite is hidden on every 4th frame.
                    if(harrier.timer % 4 == 0)
                        harrier.bflag = false;
                    else
                        harrier.bflag = true;
                    if(harrier.pos.x < targetPos.x)
                        harrier.pos.x += 1500F;
                    if(harrier.pos.x > targetPos.x)
                        harrier.pos.x -= 1500F;
                }
                break;
            // Mode 8 allows horizontal movement and shooting only, for 20 frames. After that, mode
            // 9 gives 70 frames of blinking with full movement, and chara[101] is hidden until it
            // ends.
            case 8:
                if(harrier.timer == 0)
                {
                    scroll_stop = false;
                    harrier.timer = 70;
                    harrier.mode = 9;
                    chara[101].bflag = false;
                    break;
                }
                harrier.timer--;
                if(harrier.timer % 4 == 0)
                    harrier.bflag = false;
                else
                    harrier.bflag = true;
                float tmpx = harrier.pos.x / 100F;
                float tmpy = harrier.pos.y / 100F;
                if(m_pSHSub.IsKeyTouchMove(tmpx, tmpy))
                {
                    // Drag maps touch units to world units by a factor of 100, matching the pos /
                    // 100 passed to IsKeyTouchMove.
                    harrier.pos.x = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x) * 100F;
                    if(harrier.pos.x < -9000F)
                        harrier.pos.x = -9000F;
                    if(harrier.pos.x > 9000F)
                        harrier.pos.x = 9000F;
                }
                if(m_pSHSub.IsKeyTouchMove(0.0F, 0.0F, 24F, 130F))
                {
                    if(m_pSHSub.mHarrier_x > 0.0F && harrier.pos.x > -9000F)
                        harrier.pos.x -= 1500F;
                    else
                    if(m_pSHSub.mHarrier_x < 0.0F && harrier.pos.x < 9000F)
                        harrier.pos.x += 1500F;
                }
                shot_check();
                break;
            case 9:
                move_harrier();
                addPlayerScore(10);
                if(harrier.timer == 0)
                {
                    harrier.timer = 0;
                    harrier.mode = 0;
                    harrier.anim_no = 0;
                    chara[101].bflag = true;
                    break;
                }
                harrier.timer--;
                if(harrier.pos.y < 0.0F)
                {
                    harrier.anim_now = 0;
                    harrier.anim_no = 1;
                }
                if(harrier.pos.y >= 0.0F)
                {
                    harrier.flip = 0;
                    harrier.anim_no = 0;
                }
                if(harrier.timer % 4 == 0)
                {
                    harrier.bflag = false;
                } else{
                    harrier.bflag = true;
                }
                break;
            case 10:
                // Mode 10 waits out its timer, then rises 1500 per frame until y reaches -6000. It
                // then becomes airborne and syncs mHarrier_y so the next drag starts from the
                // current height.
                if(harrier.timer == 0)
                {
                    harrier.anim_no = 1;
                    if(harrier.pos.y > -6000F)
                    {
                        harrier.pos.y -= 1500F;
                    }
                    else{
                        harrier.mode = 1;
                        harrier.anim_no = 1;
                        m_pSHSub.mHarrier_y = harrier.pos.y / 100F;
                    }
                }
                else{
                    harrier.timer--;
                }
                tmpx = harrier.pos.x / 100F;
                tmpy = harrier.pos.y / 100F;
                if(m_pSHSub.IsKeyTouchMove(tmpx, tmpy))
                {
                    harrier.pos.x = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x) * 100F;
                    if(harrier.pos.x < -9000F)
                        harrier.pos.x = -9000F;
                    if(harrier.pos.x > 9000F)
                        harrier.pos.x = 9000F;
                } 
                if(m_pSHSub.IsKeyTouchMove(0.0F, 0.0F, 24F, 130F))
                {
                    if(m_pSHSub.mHarrier_x > 0.0F && harrier.pos.x > -9000F)
                        harrier.pos.x -= 1500F;
                    else
                    if(m_pSHSub.mHarrier_x < 0.0F && harrier.pos.x < 9000F)
                        harrier.pos.x += 1500F;
                }
                break;
            default:
                break;
        }
        // Hits are only checked in modes 0 and 1, outside task 2, and while invincibilityCounter
        // is 0.
        if((harrier.mode == 0 || harrier.mode == 1) && thisTask2 != 2 && invincibilityCounter == 0)
        {
            if((harrier.mode == 0 || harrier.mode == 1) && thisTask2 != 2)
            {
                switch(check_hit_harrier())
                {
                // Result 1 downs the harrier: it stops scrolling and records where it fell for the
                // respawn in mode 7. Results 2 and 3 snap it to the ground and play an animation,
                // then return to mode 0.
                case 1:
                    harrier.anim_now = 0;
                    harrier.mode = 4;
                    harrier.anim_no = 4;
                    harrier.anim_count = 0;
                    harrier.vec.y = -800F;
                    scroll_stop = true;
                    targetPos.x = harrier.pos.x;
                    targetPos.y = harrier.pos.y;
                    playAudio2(0, 17);
                    break;

                case 2:
                    harrier.anim_now = 0;
                    harrier.pos.y = 0.0F;
                    harrier.mode = 2;
                    harrier.anim_no = 2;
                    harrier.anim_count = 0;
                    playAudio2(0, 18);
                    break;

                case 3:
                    harrier.anim_now = 0;
                    harrier.pos.y = 0.0F;
                    harrier.mode = 3;
                    harrier.anim_no = 3;
                    harrier.anim_count = 0;
                    playAudio2(0, 18);
                    break;

                default:
                    break;
                }
            }
        }
    }

    // Returns the index of the first enemy whose projected screen position lies inside the harrier's box, or -1.
    private static final int check_lock_on()
    {
        // Projects world coordinates to screen coordinates: x = 120 + pos.x / z, y = horizon + 180
        // + (pos.y - horizon * 100) / z. For example, pos.x = 6000 at z = 100 gives screen x 180.
        // The box is centred on x and extends height pixels above the feet.
        float tmpx = 120F + harrier.pos.x / harrier.pos.z;
        float tmpy = (float)(horizon + 180) + ((float)harrier.pos.y - (float)horizon * 100F) / harrier.pos.z;
        float x0 = tmpx - (float)(harrier.width >> 1);
        float x1 = tmpx + (float)(harrier.width >> 1);
        float y0 = tmpy - (float)harrier.height;
        float y1 = tmpy;
        // Only slots 16..27 are candidates. The first match wins, so lower slots take priority.
        int i = 16;
        do
        {
            if(i > 27)
                break;
            if(chara[i].use_flag && !chara[i].bflag)
            {
                tmpx = 120F + chara[i].pos.x / chara[i].pos.z;
                tmpy = (float)(horizon + 180) + ((float)chara[i].pos.y - (float)horizon * 100F) / chara[i].pos.z;
                int img_id = getSpriteInfo(chara[i].spr_no, anim_info[chara[i].anim_no].sprite_no[chara[i].anim_now], 0);
                // Sprites whose image id is 42..46 can never be locked on.
                if((img_id < 42 || img_id > 46) && tmpx > x0 && tmpx < x1 && tmpy > y0 && tmpy < y1)
                {
                    playSe2(0, 11);
                    return i;
                }
            }
            i++;
        } while(true);
        return -1;
    }

    private static final void move_harrier()
    {
        int i;
        // key_flag flips the vertical stick direction.
        if(key_flag)
            i = 1500;
        else
            i = -1500;
        float tmpx = harrier.pos.x / 100F;
        float tmpy = harrier.pos.y / 100F;
        if(m_pSHSub.IsKeyTouchMove(tmpx, tmpy))
        {
            harrier.pos.x = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x) * 100F;
            harrier.pos.y = (m_pSHSub.mHarrier_y - m_pSHSub.mTouchNow_y) * 100F;
        }
        if(m_pSHSub.IsKeyTouchMove(0.0F, 0.0F, 24F, 130F))
        {
            harrier.pos.x -= 1500F * m_pSHSub.mHarrier_x * 1.3F;
            harrier.pos.y -= i * m_pSHSub.mHarrier_y * 1.3F;
        }
        // Play area is x in [-9000, 9000] and y in [-12000, 0].
        if(harrier.pos.y < -12000F)
            harrier.pos.y = -12000F;
        if(harrier.pos.y > 0.0F)
            harrier.pos.y = 0.0F;
        if(harrier.pos.x < -9000F)
            harrier.pos.x = -9000F;
        if(harrier.pos.x > 9000F)
            harrier.pos.x = 9000F;
        if(thisTask2 != 2)
            shot_check();
    }

    private static final void shot_check()
    {
        if(auto_shot_flag)
            shot_timer %= 4;
        else
        if(m_pSHSub.getTouch() && m_pSHSub.m_nkey_flag == 0)
            shot_timer = 0;
        else
        if(m_pSHSub.m_nkey_flag != 0 && m_pSHSub.IsKeyTouchTrigger(196F, 146F, 40F, 35F))
            shot_timer = 0;
        // The post-increment fires only when the timer was 0. With auto shot, the modulo keeps it
        // cycling 0..3, so a shot goes out every 4th frame. In manual mode, a touch or button
        // trigger resets it to 0 for this frame. Otherwise it keeps counting and never fires.
        if(shot_timer++ == 0)
        {
            // Slots 56..71 hold 16 shots. i - 56 indexes shot_speed_x, shot_speed_y and
            // lock_on_idx, so those arrays need at least 16 entries. If every slot is busy, no
            // shot is made, but the timer has already moved on.
            for(int i = 56; i <= 71; i++)
            {
                if(!chara[i].use_flag)
                {
                    chara[i].setCharacter(0, 1, 3, harrier.pos.x, (float)harrier.pos.y - 800F, 125F, getSpriteInfo(1, anim_info[3].sprite_no[0], 4), getSpriteInfo(1, anim_info[3].sprite_no[0], 5), lock_on_now != -1 ? 0 : -1, 0, 1, getSpriteInfo(1, anim_info[3].sprite_no[0], 6));
                    if(lock_on_now != -1)
                    {
                        // Homing shots: z becomes the number of frames to reach the target's
                        // depth, and the x and y gaps are split over those frames. For example, a
                        // depth gap of 950 gives z = 10, so a 3000 x gap becomes vec.x = 300 per
                        // frame. A zero z means both are at the same depth, and the division is
                        // skipped.
                        float z = (float)2 * ((chara[lock_on_now].pos.z - chara[i].pos.z) / 190F);
                        if(z != 0.0F)
                        {
                            chara[i].vec.x = (chara[lock_on_now].pos.x - chara[i].pos.x) / z;
                            Vector3d vec = chara[i].vec;
                            z = (chara[lock_on_now].pos.y - chara[i].pos.y) / z;
                            vec.y = z;
                        }
                    } else{
                        shot_speed_x[i - 56] = scroll_speed_x * 500F;
                        shot_speed_y[i - 56] = harrier.pos.y / harrier.pos.z * chara[i].pos.z / (float)2;
                    }
                    playSe2(0, 14);
                    lock_on_idx[i - 56] = lock_on_now;
                    // A lock-on is used up by one shot. The next shot needs a fresh lock.
                    lock_on_now = -1;
                    lock_on_timer = 0;
                    // Staggers the start frame across slots so shots fired together do not animate
                    // in step.
                    chara[i].anim_now = i % 3;
                    return;
                }
            }
        }
    }

    private static final void down_harrier()
    {
        targetPos.x = harrier.pos.x;
        targetPos.y = harrier.pos.y;
    }

    public static boolean key_flag;
    private static int counter;
    protected static final void drawLoad(int d)
    {
        // The bar fills by 32768 / d per call, and its width is counter / 256. So after d calls it
        // is 128 pixels, filling the 128-pixel interior of the 130-wide frame. For example, d = 4
        // adds 8192 per call. d must be nonzero. counter is not reset here.
        counter += 32768 / d;
        clearScreen();
        drawString(0xffffff, 15, 120, 72, 33);
        m_pSHSub.drawBox(55, 111, 130, 18, 0, 0xffffffff);
        m_pSHSub.drawBox(56, 112, counter / 256, 16, 0, m_pSHSub.ARGB(255, 255, 128, 64));
    }

    public static final void drawLoad()
    {
        repaint  = false;
        m_pSHSub.drawBox(0,0,240,240,0,0xff000000);
        drawString(0xffffff, 73, 120, 120, 3);
    }

    public static final void drawGame()
    {
        if(repaint)
        {
            repaint = false;
            m_pSHSub.drawBox(0,0,240,240,0,0xff000000);
            // A repaint request pauses the game, except in tasks 0, 1, 7 and 18.
            if(thisTask2 != 1 && thisTask2 != 7 && thisTask2 != 0 && thisTask2 != 18)
            {
                isPause = true;
                setSoftKey(getString(22), getString(20));
            }
        }
        m_pSHSub.drawBox(0,0,240,240,0,0xff000000);
        // Full screen draws the outer info last, on top. Otherwise the outer info is drawn first
        // and the game view is clipped to the band y 30..210.
        if(screen_flag){
            m_pSHSub.SetClip(0,0,240,240);
        }
        else
        {
            drawOutInfo();
            psFrame.flush();
            m_pSHSub.SetClip(0,30,240,180);
        }
        drawBG();
        drawGround();
        drawRoof();
        // Bonus stages use their own character drawing
        if(m_nStage == 5 || m_nStage == 12 || m_nStage == 19)
            drawCharacter_Bounus();
        else
        {
            drawCharacter();
            if(harrier.use_flag)
                drawHarrier();
        }
        drawInInfo();
        psFrame.flush();
        if(!chara[106].bflag && chara[106].use_flag)
        {
            if(thisTask2 == 7) { }
            drawLoadingBar(7);
        }
        if(screen_flag)
            drawOutInfo();
        // Toggles every 16 frames, so the pause image blinks.
        if(isPause && (commonCounter & 0x10) == 0)
            m_pSHSub.drawImageSP(100);
    }

    public static final void drawOutInfo()
    {
        for(int i = 72; i <= 98; i++)
        {
            if(chara[i].use_flag && !chara[i].bflag)
            {
                int n = chara[i].anim_no;
                int spr_no = anim_info[n].sprite_no[chara[i].anim_now];
                             drawRegion(getSpriteInfo(chara[i].spr_no, spr_no, 0),
                                       getSpriteInfo(chara[i].spr_no, spr_no, 2),
                                       getSpriteInfo(chara[i].spr_no, spr_no, 3),
                                       getSpriteInfo(chara[i].spr_no, spr_no, 4),
                                       getSpriteInfo(chara[i].spr_no, spr_no, 5),
                                       chara[i].flip, chara[i].pos.x + (float)anim_info[n].xoff[chara[i].anim_now], chara[i].pos.y + (float)anim_info[n].yoff[chara[i].anim_now],
                                       0x14, 4096 * 100 / getSpriteInfo(chara[i].spr_no, spr_no, 6), 0);
            }
        }
    }
    
    public static final void drawInInfo()
    {
        int i = 99;
        // An exception in any slot stops drawing the remaining slots.
        while(i <= 106)
            try
            {
                if(chara[i].use_flag && !chara[i].bflag)
                    for(int j = 0; j < anim_info[chara[i].anim_no].pat_num; j++)
                    {
                        int spr_no = anim_info[chara[i].anim_no].sprite_no[j];
                                    drawRegion(getSpriteInfo(chara[i].spr_no, spr_no, 0),
                                              getSpriteInfo(chara[i].spr_no, spr_no, 2),
                                              getSpriteInfo(chara[i].spr_no, spr_no, 3),
                                              getSpriteInfo(chara[i].spr_no, spr_no, 4),
                                              getSpriteInfo(chara[i].spr_no, spr_no, 5),
                                              chara[i].flip, chara[i].pos.x + (float)anim_info[chara[i].anim_no].xoff[j], chara[i].pos.y + (float)anim_info[chara[i].anim_no].yoff[j],
                                              0x14, 4096 * 100 / getSpriteInfo(chara[i].spr_no, spr_no, 6), 0);
                    }

                i++;
            }
            catch(Exception e)
            {
                SHSub.debug_print(e);
                break;
            }
        if(thisTask2 == 10)
        {
            // Tens of bounus_counter are drawn with animation 38 and ones with animation 39, 10
            // pixels apart.
            int tmp = bounus_counter / 10;
            int j;
            for(j = 0; j < tmp; j++){
                    drawRegion(getSpriteInfo(2, anim_info[38].sprite_no[0], 0),
                              getSpriteInfo(2, anim_info[38].sprite_no[0], 2),
                              getSpriteInfo(2, anim_info[38].sprite_no[0], 3),
                              getSpriteInfo(2, anim_info[38].sprite_no[0], 4),
                              getSpriteInfo(2, anim_info[38].sprite_no[0], 5),
                              chara[108].flip, chara[108].pos.x + (float)(j * 10) + (float)anim_info[38].xoff[0], chara[108].pos.y + (float)anim_info[38].yoff[0],
                              0x14, 4096 * 100 / getSpriteInfo(2, anim_info[38].sprite_no[0], 6), 0);
            }

            tmp = bounus_counter % 10;
            for(j = 0; j < tmp; j++){
                drawRegion(getSpriteInfo(2, anim_info[39].sprite_no[0], 0),
                          getSpriteInfo(2, anim_info[39].sprite_no[0], 2),
                          getSpriteInfo(2, anim_info[39].sprite_no[0], 3),
                          getSpriteInfo(2, anim_info[39].sprite_no[0], 4),
                          getSpriteInfo(2, anim_info[39].sprite_no[0], 5),
                          chara[107].flip, chara[107].pos.x + (float)(j * 10) + (float)anim_info[39].xoff[0], chara[107].pos.y + (float)anim_info[39].yoff[0],
                          0x14, 4096 * 100 / getSpriteInfo(2, anim_info[39].sprite_no[0], 6), 0);
            }

        }
    }

    public static final int getGroundPosZ(int _x)
    {
        // Maps a stripe index to depth. For example, index 6 gives (3 + 1) * 100 = 400.
        return ((_x >> 1) + 1) * 100;
    }
    
    public static final int getRoofPosZ(int _x)
    {
        return ((_x >> 1) + 1) * 100;
    }

    public static final void drawGround()
    {
        int temp0 = horizon + 180;
        int temp1 = horizon * 100;
        // The height is -horizon, so this sky band only has area when horizon is negative.
        m_pSHSub.drawBox(0, temp0,240,-horizon,0, m_pSHSub.ARGB(255, groundColor[0][0], groundColor[0][1], groundColor[0][2]));
        // Perspective row: y = horizon + 180 - horizon * 100 / (z + scroll_z). The smallest
        // denominator is 200 + scroll_z, which must never be 0.
        int top = temp0 - temp1 / (getGroundPosZ(2) + scroll_z);
        if(top < 180)
            m_pSHSub.drawBox(0, top,240,180 - top,0, m_pSHSub.ARGB(255, groundColor[1][0], groundColor[1][1], groundColor[1][2]));
        // Bands run from depth index i - 2 to i, every 4 indices, giving alternating ground
        // stripes.
        for(int i = 6; i < 82; i += 4)
        {
            top = temp0 - temp1 / (getGroundPosZ(i) + scroll_z);
            int bottom = temp0 - temp1 / (getGroundPosZ(i - 2) + scroll_z);
            if(top != bottom)
                m_pSHSub.drawBox(0, top,240,bottom - top,0, m_pSHSub.ARGB(255, groundColor[1][0], groundColor[1][1], groundColor[1][2]));
        }

        if(config[3]){
            int i = 0;
            do{
                if(i >= 40)
                    break;
                // Of the 40 lines, odd indices are drawn, plus all of 12..27, which forms the
                // solid centre.
                if((i & 1) != 0 || i >= 12 && i < 28)
                {
                    // Each line runs from x / 2000 + 120 at the horizon to x / 100 + 120 at the
                    // bottom, so lines converge on the centre. For example, i = 0 runs from 180 to
                    // 1320 with no scroll, and i = 20 is vertical at 120.
                    int x1 = (1200 - i * 60) * 100;
                    int x0 = (x1 + scroll_x) / 100 + 120;
                    x1 = ((x1 + scroll_x) / 2000) + 120;
                    top = temp0;
                    int bottom = 179;
                    m_pSHSub.drawLine(x1, top, x0, bottom, 0, m_pSHSub.ARGB(255, groundColor[2][0], groundColor[2][1], groundColor[2][2]));
                }
                i++;
            } while(true);
        }

    }

    public static final void drawRoof()
    {
        if(config[3])
        {
            int temp0 = roof_line + 180;
            int temp1 = (roof_line + 360) * 100;
            if(temp0 > 0)
                m_pSHSub.drawBox(0, 0,240,temp0,0, m_pSHSub.ARGB(255, groundColor[0][0], groundColor[0][1], groundColor[0][2]));
            for(int i = 6; i < 82; i += 4)
            {
                // Mirror of the ground: rows shrink toward the roof line, so top and bottom swap
                // and only positive spans are drawn.
                int top = temp0 - temp1 / (getRoofPosZ(i - 2) + scroll_z);
                int bottom = temp0 - temp1 / (getRoofPosZ(i) + scroll_z);
                if(top < bottom)
                    m_pSHSub.drawBox(0, top,240,bottom - top,0, m_pSHSub.ARGB(255, groundColor[1][0], groundColor[1][1], groundColor[1][2]));
            }

            int i = 0;
            do{
                if(i < 40)
                {
                    if((i & 1) != 0 || i >= 12 && i < 28)
                    {
                        int x0 = (1200 - i * 60) * 100;
                        int x1 = (x0 + scroll_x) / 100 + 120;
                        x0 = ((x0 + scroll_x) / 2000) + 120;
                        int top = -1;
                        int bottom = temp0 - 1;
                        m_pSHSub.drawLine(x1, top, x0, bottom, 0, m_pSHSub.ARGB(255, groundColor[2][0], groundColor[2][1], groundColor[2][2]));
                    }
                    i++;
                    continue;
                }

                break;
            } while(true);
        }
    }
}
