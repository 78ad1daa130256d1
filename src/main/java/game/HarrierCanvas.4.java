package game;

/**
 * Static state shared by the title screen draw code. thisTask2 picks the overlay drawn over the
 * title sprites.
 */
public class HarrierCanvas extends AgesBase

{

    // 画面スクロール（奥行き）

    public static int scroll_z;
    // 画面スクロール（左右）

    public static int scroll_x;

    // アニメデータ

    public static Animation[] anim_info;

    public static Character[] chara;

    public static boolean draw_flag;

    public static boolean start_flg = false;

    /**
     * Title overlay number; cases 1..6 and 8..14 draw something, and other values draw only the
     * sprites.
     */
    public static int thisTask2;

    public static int option_select;

    /**
     * Index of the highlighted menu item on the option pages.
     */
    public static int option_select_back;

    public static int m_nStage;

    public static int score;

    public static boolean sound_flag;

    // 背景用画像データ

    public static byte[][] gradation_data_back;

    // 地面の色

    public static byte[] groundColorTable;

    // ハイスコア
    public static int hi_score[];

    // ハイスコアデータ
    public static byte rd[];

    public static PointSprite psFrame;

    public static boolean auto_shot_flag;

//--------------------------------------------------
//	
//	タイトル画面描画
//	
//--------------------------------------------------

    public static final void drawTitle() {
        // drawTitle3d leaves the clip at 240 x 240, so it is reset here on every call.
        m_pSHSub.SetClip(0, 0, 480, 480);
        if (draw_flag) {
            m_pSHSub.drawBox(0, 0, 480, 480, 0, 0xff000000);
            // 0x2000 is twice the 4096 that drawTitle3d passes for its fixed overlays; here a 240
            // x 240 region is drawn against the 480 clip.
            drawRegion(29, 0, 0, 240, 240, 0, 0, 0, 20,
                       0x2000, 0);
            for (int i = 0; i < 15; i++) {
                if (!chara[i].bflag) {
                    // Projects the sprite at 240 x 240 scale, and the draw call below doubles it
                    // for the 480 clip. For example, pos.x = 2400 and pos.z = 40 give 120 + 60 =
                    // 180, drawn at 360. pos.z divides both position and scale, so it must be
                    // non-zero.
                    final float tmpx = 120.0F +
                                       chara[i].pos.x /
                                       chara[i].pos.z;
                    final float tmpy = 10.0F +
                                       (chara[i].pos.y +
                                       17000.0F) /
                                       chara[i].pos.z;
                    final int anim_no = chara[i].anim_no;
                    int spr_no =
                      anim_info[anim_no].sprite_no[chara[i].
                                                     anim_now];
                    // Entry 14 uses the sprite two places further on in its animation.
                    if (i == 14) {
                        spr_no += 2;
                    }
                    // 409600 / pos.z * 100 / sprite field 6. For example, pos.z = 4096 with field
                    // 6 = 100 gives 100; this is then doubled for the 480 clip.
                    float magnification =
                      409600.0F /
                      chara[i].pos.z *
                      100.0F /
                      getSpriteInfo(chara[i].spr_no,
                                    spr_no, 6);
                    // Entries 3 and 4 are drawn at twice the projected size.
                    if ((i == 3) ||
                        (i == 4)) {
                        magnification *= 2.0F;
                    }
                    int anc;
                    if (i == 1) {
                        anc = 9;
                    } else if (i == 6) {
                        anc = 5;
                    } else {
                        anc = 3;
                    }
                    drawRegion(getSpriteInfo(chara[i].
                                                 spr_no,
                                             spr_no,
                                             0),
                               getSpriteInfo(chara[i].
                                                 spr_no,
                                             spr_no,
                                             2),
                               getSpriteInfo(chara[i].
                                                 spr_no,
                                             spr_no,
                                             3),
                               getSpriteInfo(chara[i].
                                                 spr_no,
                                             spr_no,
                                             4),
                               getSpriteInfo(chara[i].
                                                 spr_no,
                                             spr_no,
                                             5),
                               chara[i].flip,
                               tmpx * 2.0F,
                               tmpy * 2.0F, anc,
                               magnification *
                               2.0F, 0,
                               chara[i].pos.z);
                }
            }
        }
        // Called on every frame, even when draw_flag is false and no sprites were queued.
        psFrame.flush();
        switch (thisTask2) {
        case 1:
            if (!start_flg) {
                m_pSHSub.drawImage(101, 240, 240, 0, 0, 3);
                // Bit 4 of the counter makes the prompt blink: shown for 16 counts, hidden for 16.
                if ((commonCounter & 16) == 0) {
                    m_pSHSub.drawImage(102, 240, 380, 0, 0, 3);
                }
            } else {
                if ((commonCounter & 16) == 0) {
                    m_pSHSub.drawImage(75, 240, 300, 0, 0, 3);
                }
            }
            break;

        // Case 11 shares the high score table with case 2.
        case 11:
        case 2:
            m_pSHSub.drawImage(35, 240, 98, 0, 0, 17);
            m_pSHSub.drawImage(36, 240, 176, 0, 0, 17);
            m_pSHSub.drawImage(37, 240, 104, 0, 0, 17);
            m_pSHSub.drawImage(89, 216, 180, 0, 0, 17);
            for (int i = 0; i < 5; i++) {
                m_pSHSub.drawImage(i + 90, 68, i * 40 + 216, 0,
                                   0, 20);
                // Anchor 0x18 has bit 8 set, so drawScore lays digits leftward from x, which keeps
                // the numbers right-aligned.
                drawScore(hi_score[i], 408, i * 40 + 216,
                          0x0018);
                // An rd value of 19 shows image 99 instead of a number.
                if (rd[i] == 19) {
                    m_pSHSub.drawImage(99, 220, i * 40 + 216, 0,
                                       0, 24);
                } else {
                    drawScore(rd[i], 220, i * 40 + 216,
                              0x0018);
                }
            }
            break;
        case 3:
            m_pSHSub.drawImage(35, 240, 98, 0, 0, 17);
            m_pSHSub.drawImage(36, 240, 176, 0, 0, 17);
            m_pSHSub.drawImage(39, 240, 104, 0, 0, 17);
            m_pSHSub.drawImage(78, 240, 206, 0, 0, 17);
            break;
        case 4:
            m_pSHSub.drawBox(19, 9, 202, 222, 0, 0xffffffff);

            m_pSHSub.drawBox(20, 10, 200, 220, 0,
                             m_pSHSub.ARGB(255, 0, 128, 128));
            drawString(0xcecbff, 110, 120, 15, 17);
            for (int i = 0; i < 7; i++) {
                drawString(0xffffff, i + 111, 120, i * 25 + 45,
                           17);
            }
            break;
        case 5:
            m_pSHSub.drawBox(19, 9, 202, 222, 0, 0xffffffff);

            m_pSHSub.drawBox(20, 10, 200, 220, 0,
                             m_pSHSub.ARGB(255, 0, 128, 128));
            drawString(0xcecbff, 118, 120, 15, 17);
            for (int i = 0; i < 7; i++) {
                drawString(0xffffff, i + 119, 120, i * 25 + 45,
                           17);
            }
            break;
        case 6:
            m_pSHSub.drawBox(19, 9, 202, 222, 0, 0xffffffff);

            m_pSHSub.drawBox(20, 10, 200, 220, 0,
                             m_pSHSub.ARGB(255, 0, 128, 128));
            drawString(0xcecbff, 126, 120, 15, 17);
            for (int i = 0; i < 7; i++) {
                drawString(0xffffff, i + 127, 120, i * 25 + 45,
                           17);
            }
            break;
        case 8:
            m_pSHSub.drawImage(35, 240, 98, 0, 0, 17);
            m_pSHSub.drawImage(36, 240, 176, 0, 0, 17);
            m_pSHSub.drawImage(41, 240, 104, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 0 ?
                                 73 : 74, 240, 192, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 1 ?
                                 47 : 48, 240, 251, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 2 ?
                                 63 : 64, 240, 310, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 3 ?
                                 51 : 52, 240, 371, 0, 0, 17);
            if (m_pSHSub.isDebug) {
                drawString(0xffffff, "デバッグモード", 120, 20, 17);
            }
            break;
        case 9:
            m_pSHSub.drawImage(35, 240, 98, 0, 0, 17);
            m_pSHSub.drawImage(36, 240, 176, 0, 0, 17);
            m_pSHSub.drawImage(42, 240, 104, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 0 ?
                                 43 : 44, 286, 190, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 1 ?
                                 53 : 54, 286, 236, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 2 ?
                                 69 : 70, 286, 282, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 3 ?
                                 65 : 66, 286, 326, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 4 ?
                                 51 : 52, 152, 372, 0, 0, 20);
            if (HarrierCanvas.sound_flag) {
                m_pSHSub.drawImage(option_select_back == 2 ?
                                     61 : 62, 458, 282, 0, 0, 17);
            } else {
                m_pSHSub.drawImage(option_select_back == 2 ?
                                     59 : 60, 448, 282, 0, 0, 17);
            }
            break;
        case 10:
            m_pSHSub.drawImage(35, 240, 98, 0, 0, 17);
            m_pSHSub.drawImage(36, 240, 176, 0, 0, 17);
            m_pSHSub.drawImage(38, 240, 104, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 0 ?
                                 76 : 77, 240, 230, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 1 ?
                                 57 : 58, 240, 330, 0, 0, 17);
            break;
        case 12:
            drawTitle3d();
            break;
        case 13:
            m_pSHSub.drawImage(35, 240, 98, 0, 0, 17);
            m_pSHSub.drawImage(36, 240, 176, 0, 0, 17);
            m_pSHSub.drawImage(40, 240, 104, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 0 ?
                                 67 : 68, 265, 190, 0, 0, 17);
            m_pSHSub.drawImage(option_select_back == 1 ?
                                 71 : 72, 265, 226, 0,
                               0, 17);
            // The return item is highlighted at index 6, not 2.
            m_pSHSub.drawImage(option_select_back == 6 ?
                                 51 : 52, 142, 372, 0,
                               0, 20);
            if (auto_shot_flag) {
                m_pSHSub.drawImage(option_select_back == 0 ?
                                     45 : 46, 432, 190, 0,
                                   0, 17);
            } else {
                m_pSHSub.drawImage(option_select_back == 0 ?
                                     55 : 56, 428, 190, 0,
                                   0, 17);
            }
            // Only key settings 0..2 have an image; any other value draws nothing here.
            switch (m_pSHSub.m_nkey_flag) {
            case 0:
                m_pSHSub.drawImage(95, 240, 264, 0, 0, 17);
                break;
            case 1:
                m_pSHSub.drawImage(96, 240, 264, 0, 0, 17);
                break;
            case 2:
                m_pSHSub.drawImage(97, 240, 264, 0, 0, 17);
                break;
            }
            break;

        case 14:
            m_pSHSub.drawBox(18, 18, 444, 444, 0, 0xffffffff);
            m_pSHSub.drawBox(20, 20, 440, 440, 0,m_pSHSub.ARGB(255, 0, 128, 128)); 
            drawString(0xcecbff, "デバッグモード", 120, 30, 17);
            
            drawString(0xffffff, "STAGE", 40, 50, 20);
            drawString(0xffffff,""+m_nStage, 170, 50, 20);

            drawString(0xffffff, "自機減らない", 40, 75, 20);
            drawString(0xffffff,m_pSHSub.isMUTEKI? 83 : 84, 170, 75, 20);
            
            drawString(0xffffff, "無敵", 40, 100, 20);
            drawString(0xffffff,m_pSHSub.isMUTEKI2? 83 : 84, 170, 100, 20);
            
            drawString(0xffffff, "スコア100倍",40, 125, 20);
            drawString(0xffffff,m_pSHSub.isScore100? 83 : 84, 170, 125, 20);
            
            drawString(0xffffff, "スコアMAX",40, 150, 20);
            // Shows on or off depending on whether score is non-zero.
            drawString(0xffffff,score != 0? 83 : 84, 170, 150, 20);

            // indexOf returns -1 when there is no '.', and substring then throws, so every
            // SoundFile entry must contain a dot.
            String str =  SoundFile[option_select].substring(0,SoundFile[option_select].indexOf("."));
            drawString(0xffffff, "SOUND ",40, 175, 20);
            drawString(0xffffff, str, 195,175, 24);
            
            drawString(0xffffff,79, 40, 200, 20);

            // 819200 / field 6 is integer division, so field 6 must be non-zero. For example,
            // field 6 = 200 gives 4096, the scale used for the fixed draws in drawTitle3d. The
            // four calls place the same sprite at two heights, mirrored left and right by the flip
            // flag.
            drawRegion(getSpriteInfo(2,anim_info[40].sprite_no[0], 0),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 2),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 3),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 4),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 5),
                    0,410,110,24, 
                            819200 / getSpriteInfo(2,anim_info[40].sprite_no[0], 6),0);
            drawRegion(getSpriteInfo(2,anim_info[40].sprite_no[0], 0),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 2),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 3),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 4),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 5),
                    1,70,110,24, 
                            819200 / getSpriteInfo(2,anim_info[40].sprite_no[0], 6),0);
            drawRegion(getSpriteInfo(2,anim_info[40].sprite_no[0], 0),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 2),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 3),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 4),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 5),
                    0,410,360,24, 
                            819200 / getSpriteInfo(2,anim_info[40].sprite_no[0], 6),0);
            drawRegion(getSpriteInfo(2,anim_info[40].sprite_no[0], 0),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 2),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 3),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 4),
                    getSpriteInfo(2,anim_info[40].sprite_no[0], 5),
                    1,70,360,24, 
                            819200 / getSpriteInfo(2,anim_info[40].sprite_no[0], 6),0);
            
            break;
        }

    }

    // 下の桁から1桁ずつ数字画像を描画する（anchor に右寄せ指定があれば左へ進む）
    private static final void drawScore(int num, int x, int y,
                                        int anchor) {
        while (true) {
            // This is num % 10, so digit images 79..88 stand for 0..9. num must be 0 or more; 0
            // still draws one "0". For example, 305 is drawn as 5, 0, 3, stepping 22 pixels each
            // time.
            int tmp = num - num / 10 * 10;
            m_pSHSub.drawImage(tmp + 79, x, y, 0, 0,
                               anchor);
            if ((anchor & 8) != 0) {
                x -= 22;
            } else {
                x += 22;
            }
            if (num < 10) {
                break;
            }
            num /= 10;
        }
    }

    /***************
     * 背景処理 *
     ***************/
    private static void drawTitle3d() {
        m_pSHSub.drawBox(0, 0, 240, 240, 0, 0xff000000);
        m_pSHSub.SetClip(0, 0, 240, 180);

        int i;
        int cx = 120;
        int cy = 139;
        for (i = 0; i < 128; i++) {
            // Each gradation entry is 4 bytes, read as bytes 2, 1, 0 for red, green and blue; the
            // & 0xff turns the signed byte into 0..255. Row i goes at y = 136 - i, so 128 rows
            // cover y = 136 up to y = 9.
            m_pSHSub.drawLine(0, 272 - 136 - i, 240, 272 - 136 -
                                                     i, 0, m_pSHSub.ARGB(255,
                                                                         gradation_data_back[0][i *
                                                                                                4 +
                                                                                                2] &
                                                                           0xff, gradation_data_back[0][i *
                                                                                                          4 +
                                                                                                          1] &
                                                                           0xff, gradation_data_back[0][i *
                                                                                                          4 +
                                                                                                          0] &
                                                                           0xff));
        }
        // Bytes 508..510 are entry 127, the color of row y = 9, so the sky color runs on up to the
        // top edge.
        m_pSHSub.drawBox(0, 0, 240, 11, 0, m_pSHSub.ARGB(255,
                                                          gradation_data_back[0][510] &
                                                            0xff, gradation_data_back[0][509] &
                                                            0xff, gradation_data_back[0][508] &
                                                            0xff));

        // Three 256-wide tiles placed side by side, centred on cx.
        m_pSHSub.drawImage(4, cx, cy, 33);
        m_pSHSub.drawImage(3, cx - 256, cy, 33);
        m_pSHSub.drawImage(0, cx + 256, cy, 33);

        int temp0 = 0;
        int temp1 = 0;
        // 地面の色を表示しませう
        temp0 = 138;
        temp1 = -4200;
        m_pSHSub.drawBox(0, temp0, 240, 42, 0, m_pSHSub.ARGB(255,
                                                              groundColorTable[0] &
                                                                0xff, groundColorTable[1] &
                                                                0xff, groundColorTable[2] &
                                                                0xff));
        // This is 138 + 4200 / (ground z + scroll_z), so the divisor must never be zero. For
        // example, a sum of 105 gives 138 + 40 = 178, just inside the 180-row clip.
        int tempCurrent = temp0 - temp1 / (getGroundPosZ(2) +
                                           scroll_z);
        // Draws nothing when the near edge is at or below the clip bottom.
        if (tempCurrent < 180) {
            m_pSHSub.drawBox(0, tempCurrent, 240, 180 -
                                                      tempCurrent, 0, m_pSHSub.ARGB(255,
                                                                                    groundColorTable[3] &
                                                                                      0xff, groundColorTable[4] &
                                                                                      0xff, groundColorTable[5] &
                                                                                      0xff));
        }
        // Fills the bands between ground rows i - 2 and i for i = 6, 10 .. 78. When the rows are
        // equal, the band has no height and is skipped.
        for (i = 6; i < 82; i += 4) {
            int tempCurrent0 = temp0 - temp1 /
                                       (getGroundPosZ(i) +
                                        scroll_z);
            int tempCurrent1 = temp0 - temp1 /
                                       (getGroundPosZ(i -
                                                      2) +
                                        scroll_z);
            if (tempCurrent0 != tempCurrent1) {
                m_pSHSub.drawBox(0, tempCurrent0, 240,
                                 tempCurrent1 - tempCurrent0, 0, m_pSHSub.ARGB(255,
                                                                                groundColorTable[3] &
                                                                                  0xff, groundColorTable[4] &
                                                                                  0xff, groundColorTable[5] &
                                                                                  0xff));
            }
        }
        for (int i1 = 0; i1 < 40; i1++) {
            // Only odd lines are drawn at the edges, and every line is drawn in the middle band
            // 12..27.
            if (((i1 & 1) != 0) || (i1 >= 12 && i1 < 28)) {
                // The lines fan out from the horizon (row 138) to the bottom clip row (179). The
                // bottom end moves 20 times as far as the top end (/100 against /2000). For
                // example, with scroll_x = 0, i1 = 20 gives ex = ey = 120, and i1 = 1 gives ex =
                // 177 and ey = 1260, which is clipped.
                int tempScroll = (1200 - i1 * 60) * 100;
                int ex = (tempScroll + scroll_x) / 2000 + 120;
                int ey = tempScroll + scroll_x;
                ey = ey / 100 + 120;
                m_pSHSub.drawLine(ex, temp0, ey, 179, 0,
                                  m_pSHSub.ARGB(255,
                                                 groundColorTable[6] &
                                                   0xff, groundColorTable[7] &
                                                   0xff, groundColorTable[8] &
                                                   0xff));
            }
        }

        // temp0 now holds 46, used as the region width in the next call.
        temp0 = 46;
        // Each image 13 row uses y = 138 + 4200 / z and scale = 409600 / z, the same projection as
        // the ground rows below (temp0 - temp1 / z) and drawTitle's magnification. For example, z
        // = 1835 gives 138 + 2.289 = 140.289 and 409600 / 1835 = 223.2. The calls are ordered by
        // the last argument, from 1835 down to 120, so nearer pieces are painted over farther
        // ones.
        drawRegion(13, 129, 138, temp0, 12, 0, 120f, 140.28883f,
                   3, 223.21526f, 0, 1835f);
        drawRegion(12, 208, 88, 39, 24, 0, 120, 99.14442f,
                   3, 405.84592f, 0,
                   1835);
        drawRegion(13, 129, 138, 46, 12, 0, 120f, 140.70967f,
                   3, 264.25806f, 0, 1550f);
        drawRegion(12, 208, 64, 39, 24, 0, 120, 99.258064f,
                   3, 480.46918f, 0,
                   1550);
        drawRegion(13, 129, 138, 46, 12, 0, 120f, 141.32016f,
                   3, 323.79446f, 0, 1265f);
        drawRegion(12, 104, 120, 39, 24, 0, 120, 99.42292f,
                   3, 588.7172f, 0,
                   1265);
        drawRegion(13, 129, 138, 46, 12, 0, 120f, 142.28572f,
                   3, 417.95917f, 0, 980f);
        drawRegion(12, 208, 40, 39, 24, 0, 120, 99.68368f,
                   3, 759.9258f, 0,
                   980);
        drawRegion(16, 129, 188, 117, 57, 0, 137.72308f,
                   139.49539f, 3, 453.7108f, 0,
                   902.7778f);
        drawRegion(13, 129, 138, 46, 12, 0, 120f, 144.04317f,
                   3, 589.35254f, 0, 695f);
        drawRegion(12, 208, 40, 39, 24, 0, 120, 100.15827f,
                   3, 1071.55f, 0,
                   695);
        drawRegion(16, 129, 188, 117, 57, 0, 166.03996f,
                   140.21979f, 3, 673.4989f, 0,
                   608.1673f);
        drawRegion(16, 129, 188, 117, 57, 0, 157.94386f,
                   141.2015f, 3, 971.3629f, 0,
                   421.67557f);
        drawRegion(13, 129, 138, 46, 12, 0, 120f, 148.2439f,
                   3, 999.02435f, 0, 410f);
        drawRegion(12, 208, 40, 39, 24, 0, 120, 101.29269f,
                   3, 1816.408f, 0,
                   410);
        drawRegion(13, 129, 138, 46, 12, 0, 36f, 149.58621f,
                   3, 1129.931f, 0, 362.5f);
        drawRegion(13, 72, 169, 88, 38, 0, 36f, 83.94253f,
                   3, 1129.931f, 0,
                   362.5f);
        drawRegion(13, 129, 138, 46, 12, 0, 40.941177f,
                   150.35294f, 3, 1204.7059f, 0,
                   340f);
        drawRegion(14, 2, 153, 93, 54, 0, 53.757652f,
                   144.0032f, 3, 1695.8042f, 0,
                   241.53732f);
        drawRegion(13, 72, 169, 88, 38, 0, 193.3901f,
                   120.66138f, 3, 1835.936f, 0,
                   225.34726f);
        drawRegion(14, 2, 153, 93, 54, 0, 258.93207f,
                   145.1947f, 3, 2032.3779f, 0,
                   201.53732f);
        drawRegion(13, 129, 138, 46, 12, 0, 203.3901f,
                   161.95247f, 3, 2335.936f, 0,
                   175.34726f);
        drawRegion(16, 129, 188, 117, 57, 0, 144.76208f,
                   146.35721f, 3, 2535.637f, 0,
                   161.53732f);
        drawRegion(13, 129, 138, 46, 12, 0, 6.955612f, 167.67415f,
                   3, 2893.9363f, 0, 141.53732f);
        drawRegion(13, 129, 138, 46, 12, 0, 120f, 171.6f,
                   3, 3276.8f, 0, 125f);
        drawRegion(12, 104, 120, 39, 24, 0, 120, 107.6f,
                   3, 5957.8184f, 0,
                   125f);
        drawRegion(13, 129, 138, 46, 12, 0, 138.66667f, 173,
                   3, 3413.333f, 0,
                   120f);
        drawRegion(13, 129, 138, 46, 12, 0, 120, 180, 33, 4096, 0);
        drawRegion(13, 106, 1, 28, 45, 0, 120, 120,
                   33, 4096, 0);

        // Widens the clip again so the overlays can use rows 180..239. This clip is left in place
        // when the method returns.
        m_pSHSub.SetClip(0, 0, 240, 240);
        drawRegion(34, 0, 0, 240, 60, 0, 120, 240, 33,
                   4096, 0);
        drawRegion(33, 0, 0, 220, 64, 0, 0, 0, 20, 4096, 0);

        // Marker x = value * 155 / 100 + 49; for example, 0 gives 49 and 100 gives 204.
        drawRegion(32, 0, 0, 5, 12, 0, m_pSHSub.GetFocus() *
                                            155 / 100 +
                                            49, 32, 36, 4096, 0);
        drawRegion(32, 0, 0, 5, 12, 0, m_pSHSub.GetDepth() *
                                            155 / 100 +
                                            49, 56, 36, 4096, 0);
    }
}
