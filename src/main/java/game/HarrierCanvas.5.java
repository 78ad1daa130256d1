package game;

public class HarrierCanvas extends AgesBase {
    public static Vector3d BGPos;

    public static Animation[] anim_info;
    public static int boss_num;
    public static int boss_timer;
    public static int bounus_counter;
    public static Character[] chara;
    public static boolean continue_flag;
    public static int continue_stage;
    public static boolean draw_flag;
    public static int enemy_check_counter;
    public static boolean enemycheck_flag;
    public static int[][] groundColor;
    public static byte[] groundColorTable;
    public static Character harrier;
    public static boolean isPause;
    public static int loading_counter;
    public static int m_nStage;
    public static int map_check_counter;
    public static int map_ref;
    public static boolean mapcheck_flag;
    public static int nextTask1;
    public static int nextTask2;
    public static int nextTask3;
    public static int playBgmIdx;
    public static int roof_mode;
    public static boolean screen_flag;
    public static int scroll_speed_z;
    public static boolean scroll_stop;
    public static int shot_timer;
    public static int spr_count;
    public static Vector3d startPos;
    public static int sys_timer;
    public static int sys_timer2;
    public static int thisTask2;
    public static int thisTask3;
    public static int[] start_theme = {19, 21, 22, 23, 20, 24, 19, 21, 22, 23, 24, 20, 19, 21, 22, 23, 24};
    public static int[] boss_theme = {25, 26, 30, 29, 20, 29, 29, 27, 29, 29, 30, 20, 29, 27, 25, 27, 29};
    public static int[] boss_stage = {3, 14, 1, 2, 11, 8, 15, 5, -1};

    public static final void game() {
        // Pause handling is skipped for tasks 0, 1, 7, 8 and 18 (init, loading and stage
        // transitions), so the game cannot be paused there. While paused, the rest of the frame,
        // including setPlayerScore, is skipped.
        if (thisTask2 != 0 && thisTask2 != 1 && thisTask2 != 7 && thisTask2 != 8 && thisTask2 != 18) {
            checkPause();
            if (isPause) {
                return;
            }
        }
        spr_count = (spr_count + 1) % 2;
        if (screen_flag) {
            m_pSHSub.SetTouchClip(0, 0);
        } else {
            m_pSHSub.SetTouchClip(0, 30);
        }

        switch (thisTask2) {
            // 初期化
            case 0:
                gameInit();
                break;
            // ステージ読み込み
            case 1:
                if (LoadStageData(m_nStage)) {
                    nextTask2 = 18;
                }
                break;
            // ステージ開始
            case 2:
                // For the 20 frames from sys_timer2 39 down to 20, BGPos.y drops by a twentieth of
                // startPos.y, so the whole offset is removed. For example, startPos.y 100 gives 5
                // per frame and 100 in total. At 0 both values are then snapped to exactly 0.0.
                if (sys_timer2 >= 20 && sys_timer2 < 40) {
                    BGPos.y -= startPos.y / 20.0f;
                }
                if (sys_timer2 == 0) {
                    BGPos.y = startPos.y = 0.0f;
                    // nextTask2 was set to 2 on entry to this task, so this normally moves play on
                    // to task 3.
                    nextTask2++;
                    if (m_nStage == 4 || m_nStage == 9 || m_nStage == 14) {
                        roof_mode = 1;
                    }
                    chara[99].bflag = true;
                    map_check_counter = 0;
                    enemy_check_counter = 0;
                    if (m_nStage == 5 || m_nStage == 12) {
                        nextTask2 = 9;
                        // sys_timer2 is decremented to 0 below in this same frame, so task 9 runs
                        // its setup at once on the next frame.
                        sys_timer2 = 1;
                        nextTask3 = 0;
                    } else {
                        enemycheck_flag = true;
                        mapcheck_flag = true;
                    }
                }
                sys_timer2--;
                gamePlay(false);
                break;
            // ステージ進行
            case 3:
                if (sys_timer2 >= 20 && sys_timer2 < 40) {
                    BGPos.y -= startPos.y / 20.0f;
                }
                if (sys_timer2 == 0) {
                    BGPos.y = startPos.y = 0.0f;
                    if (m_nStage == 4 || m_nStage == 9 || m_nStage == 14) {
                        roof_mode = 1;
                    }
                    chara[99].bflag = true;
                }
                sys_timer2--;
                gamePlay(true);
                // There is no case 4 in the switch. A request for task 4 made during this frame's
                // update is turned into task 5 (the boss fight) here, with boss music and map
                // reference reset.
                if (nextTask2 == 4) {
                    mapcheck_flag = true;
                    boss_timer = 0;
                    map_ref = 0;
                    m_pSHSub.SoundStop();
                    // The theme tables are indexed by the 1-based stage, so stage 1 reads entry 0.
                    playBgm(boss_theme[m_nStage - 1], 0, true);
                    nextTask2 = 5;
                    chara[106].bflag = true;
                }
                break;
            // ボス戦
            case 5:
                bossPlay();
                break;
            // ボス連戦
            case 6:
                bossRush();
                break;
            // 次ステージへ移行
            case 7:
                gameNextStage();
                gamePlay(false);
                break;
            // ステージ読み込み（ボス）
            case 8:
                gameLastStage();
                break;
            // ボーナスステージ開始
            case 9:
                if (sys_timer2 >= 20 && sys_timer2 < 40) {
                    BGPos.y -= startPos.y / 20.0f;
                }
                if (sys_timer2 == 0) {
                    BGPos.y = startPos.y = 0.0f;
                    chara[99].bflag = true;
                    map_check_counter = 0;
                    enemy_check_counter = 0;
                    if (LoadStageBossData(m_nStage)) {
                        nextTask2 = 10;
                        nextTask3 = 0;
                        bounus_counter = 0;
                        harrier.mode = 0;
                        harrier.timer = 0;
                        harrier.bflag = false;
                        mapcheck_flag = true;
                        enemycheck_flag = true;
                    }
                }
                sys_timer2--;
                gamePlay(false);
                break;
            // ボーナスステージ
            case 10:
                gameBonus();
                break;
            // ステージクリア
            case 11:
                // Only harrier modes 0, 1 and 9 run the clear sequence. In any other mode the boss
                // logic keeps running until the mode changes.
                if (harrier.mode == 0 || harrier.mode == 1 || harrier.mode == 9) {
                    gameStageClear();
                    gamePlay(false);
                } else {
                    bossPlay();
                }
                break;
            // ゲームクリア
            case 13:
                gameClear();
                break;
            // 待機後タスク6へ（タッチで即時）
            case 15:
                // Counts sys_timer down to 0 before leaving for task 6. A touch sets it to 0, so
                // the exit happens on the next frame.
                if (sys_timer == 0) {
                    nextTask1 = 6;
                    nextTask2 = 0;
                    nextTask3 = 0;
                    setSoftKey(null, null);
                    m_pSHSub.SoundStop();
                } else {
                    sys_timer--;
                    if (m_pSHSub.getTouch()) {
                        sys_timer = 0;
                    }
                }
                break;
            // ゲームオーバー
            case 17:
                gameEnd();
                break;
            // ボスデータ読み込み・ステージ開始準備
            case 18:
                if (LoadStageBossData(m_nStage)) {
                    shot_timer = 2;
                    setSoftKey(getString(21), null);
                    startMainTheme(start_theme[m_nStage - 1]);
                    playAudio2(0, 15);
                    draw_flag = true;
                    // 60 frames gives task 2 a 20-frame wait before the background slide (frames
                    // 39 to 20) and the snap at 0.
                    sys_timer = 60;
                    sys_timer2 = 60;
                    // Stages 4, 9 and 14 (roof stages) and 5 and 12 (bonus stages) scroll at twice
                    // the normal z speed. The same rule is repeated in gameNextStage.
                    if (m_nStage == 4 || m_nStage == 9 || m_nStage == 14 || m_nStage == 5 || m_nStage == 12) {
                        scroll_speed_z = 20;
                    } else {
                        scroll_speed_z = 10;
                    }
                    nextTask2 = 2;
                    m_pSHSub.SetFullScreen(screen_flag);
                    m_pSHSub.SetfullImgNum(screen_flag ?98 :104);
                }
                break;
        }
        setPlayerScore();
    }

    public static final void checkPause() {
        if (isPause) {
            // 0x200000 both pauses and resumes. Resume is checked here only while paused, so a
            // single press does one or the other, never both.
            if ((softKey & 0x200000) != 0) { // 戻る
                setSoftKey(getString(21), null);
                isPause = false;
                m_pSHSub.SoundPlay(playBgmIdx, true);
            }
            if ((softKey & 0x400000) != 0) { // 終了
                // Quitting stores the current stage so play can be continued from it.
                continue_stage = m_nStage;
                continue_flag = true;
                nextTask1 = 6;
                nextTask2 = 0;
                nextTask3 = 0;
                setSoftKey(null, null);
                m_pSHSub.SoundStop();
            }
        } else {
            // A pause raised by m_pSHSub.isPause is handled the same as the key.
            if ((softKey & 0x200000) != 0 || m_pSHSub.isPause) { // ポーズ
                m_pSHSub.SoundStop();
                setSoftKey(getString(22), getString(20));
                isPause = true;
            }
        }
    }

    private static final void gameInit() {
        // Nothing is set up until loadCommonData returns true.
        if (loadCommonData()) {
            mapcheck_flag = false;
            enemycheck_flag = false;
            map_ref = 0;
            map_check_counter = 0;
            enemy_check_counter = 0;
            groundColor = new int[3][3];
            for (int i = 0; i < 3; i++) {
                // groundColorTable holds 9 bytes per stage: 3 colours of 3 components each. For
                // stage 2 with i = 1 the bytes are 12, 13 and 14. The & 0xFF turns the signed byte
                // into a 0 to 255 value.
                groundColor[i][0] = groundColorTable[((m_nStage - 1) * 3 + i) * 3 + 0] & 0xFF;
                groundColor[i][1] = groundColorTable[((m_nStage - 1) * 3 + i) * 3 + 1] & 0xFF;
                groundColor[i][2] = groundColorTable[((m_nStage - 1) * 3 + i) * 3 + 2] & 0xFF;
            }
            harrier.mode = 10;
            harrier.anim_no = 0;
            harrier.timer = 32;
            setSystemCharacter();
        }
    }

    private static final void setSystemCharacter() {
        chara[72].setCharacter(0, 2, 37, 11, 7, 0, getSpriteInfo(2, anim_info[37].sprite_no[0], 4), getSpriteInfo(2, anim_info[37].sprite_no[0], 5), 0, 0, 0);
        chara[73].setCharacter(0, 2, 18, 130, 7, 0, getSpriteInfo(2, anim_info[18].sprite_no[0], 4), getSpriteInfo(2, anim_info[18].sprite_no[0], 5), 0, 0, 0);
        // screen_flag moves the bottom HUD row to y 157 with x positions 70 smaller. Otherwise the
        // row sits at y 217.
        if (screen_flag) {
            chara[74].setCharacter(0, 2, 19, 110, 157, 0, getSpriteInfo(2, anim_info[19].sprite_no[0], 4), getSpriteInfo(2, anim_info[19].sprite_no[0], 5), 0, 0, 0);
            chara[76].setCharacter(0, 2, 16, 145, 157, 0, getSpriteInfo(2, anim_info[16].sprite_no[0], 4), getSpriteInfo(2, anim_info[16].sprite_no[0], 5), 0, 0, 0);
            chara[77].setCharacter(0, 2, 16, 138, 157, 0, getSpriteInfo(2, anim_info[16].sprite_no[0], 4), getSpriteInfo(2, anim_info[16].sprite_no[0], 5), 0, 0, 0);
        } else {
            chara[74].setCharacter(0, 2, 19, 180, 217, 0, getSpriteInfo(2, anim_info[19].sprite_no[0], 4), getSpriteInfo(2, anim_info[19].sprite_no[0], 5), 0, 0, 0);
            chara[76].setCharacter(0, 2, 16, 215, 217, 0, getSpriteInfo(2, anim_info[16].sprite_no[0], 4), getSpriteInfo(2, anim_info[16].sprite_no[0], 5), 0, 0, 0);
            chara[77].setCharacter(0, 2, 16, 208, 217, 0, getSpriteInfo(2, anim_info[16].sprite_no[0], 4), getSpriteInfo(2, anim_info[16].sprite_no[0], 5), 0, 0, 0);
        }
        setStageNum();
        // Slots 78 to 85 are 8 digits spaced 9 pixels apart starting at x 33 (33 to 96). Slots 86
        // to 93 use the same spacing from x 160.
        for (int i = 0; i < 8; i++) {
            chara[i + 78].setCharacter(0, 2, 16, i * 9 + 33, 7, 0, getSpriteInfo(2, anim_info[16].sprite_no[0], 4), getSpriteInfo(2, anim_info[16].sprite_no[0], 5), 0, 0, 0);
        }
        setTopScore();
        for (int i = 0; i < 8; i++) {
            chara[i + 86].setCharacter(0, 2, 16, i * 9 + 160, 7, 0, getSpriteInfo(2, anim_info[16].sprite_no[0], 4), getSpriteInfo(2, anim_info[16].sprite_no[0], 5), 0, 0, 0);
        }
        setPlayerScore();
        // Slots 94 to 98 are 5 icons spaced 10 pixels apart.
        for (int i = 0; i < 5; i++) {
            if (screen_flag) {
                chara[i + 94].setCharacter(0, 2, 42, i * 10 + 41, 157, 0, getSpriteInfo(2, anim_info[42].sprite_no[0], 4), getSpriteInfo(2, anim_info[42].sprite_no[0], 5), 0, 0, 0);
            } else {
                chara[i + 94].setCharacter(0, 2, 42, i * 10 + 11, 217, 0, getSpriteInfo(2, anim_info[42].sprite_no[0], 4), getSpriteInfo(2, anim_info[42].sprite_no[0], 5), 0, 0, 0);
            }
        }
        setPlayerCredit();
        setStageTitle(m_nStage);
        chara[100].setCharacter(0, 2, 43, 120, 90, 0, getSpriteInfo(2, anim_info[43].sprite_no[0], 4), getSpriteInfo(2, anim_info[43].sprite_no[0], 5), 0, 0, 0);
        chara[100].bflag = true;
        chara[101].setCharacter(0, 2, 36, 120, 90, 0, getSpriteInfo(2, anim_info[36].sprite_no[0], 4), getSpriteInfo(2, anim_info[36].sprite_no[0], 5), 0, 0, 0);
        chara[101].bflag = true;
        chara[107].setCharacter(0, 2, 39, 70, 100, 0, getSpriteInfo(2, anim_info[39].sprite_no[0], 4), getSpriteInfo(2, anim_info[39].sprite_no[0], 5), 0, 0, 0);
        chara[108].setCharacter(0, 2, 38, 70, 80, 0, getSpriteInfo(2, anim_info[38].sprite_no[0], 4), getSpriteInfo(2, anim_info[38].sprite_no[0], 5), 0, 0, 0);
        chara[106].setCharacter(0, 2, 55, 120, 90, 0, getSpriteInfo(2, anim_info[55].sprite_no[0], 4), getSpriteInfo(2, anim_info[55].sprite_no[0], 5), 0, 0, 0);
        chara[106].bflag = true;
        chara[104].setCharacter(0, 2, 46, 120, 90, 0, getSpriteInfo(2, anim_info[46].sprite_no[0], 4), getSpriteInfo(2, anim_info[46].sprite_no[0], 5), 0, 0, 0);
        chara[104].bflag = true;
    }

    // ゲーム進行
    private static final void gamePlay(boolean ret) {
        move_horizon();
        roof_act();
        set_scroll_speed_x();
        if (!scroll_stop) {
            move_BG();
            ground_scroll();
        }
        // With ret false, only the background, shots and player advance. Map reading, objects and
        // enemies are frozen.
        if (ret) {
            if (!scroll_stop) {
                chack_map();
            }
            move_object();
            chara_animation();
            action_enemy();
        }
        act_enemy_shot();
        act_shot();
        act_harrier();
    }

    // ボス進行
    private static final void bossPlay() {
        move_horizon();
        roof_act();
        set_scroll_speed_x();
        if (!scroll_stop) {
            move_BG();
            ground_scroll();
        }
        // Stages 1 and 15 keep checking their boss even while scrolling is stopped.
        if (!scroll_stop || m_nStage == 1 || m_nStage == 15) {
            check_boss(m_nStage);
        }
        move_object();
        chara_animation();
        action_enemy();
        action_boss(m_nStage);
        act_enemy_shot();
        act_shot();
        act_harrier();
    }

    // ボスラッシュ
    private static final void bossRush() {
        // Slot 105's timer counts down once per frame. At 0, slots 105 and 99 are set to bflag
        // true on every frame that follows.
        if (chara[105].timer == 0) {
            chara[105].bflag = true;
            chara[99].bflag = true;
        } else {
            chara[105].timer--;
        }
        move_horizon();
        roof_act();
        set_scroll_speed_x();
        // The rush order is 3, 14, 1, 2, 11, 8, 15, then 5. Stage 5 goes to game clear in
        // gameLastStage, so the -1 entry is not reached from here.
        int stage = boss_stage[boss_num];
        if (!scroll_stop) {
            move_BG();
            ground_scroll();
        }
        if (!scroll_stop || stage == 1 || stage == 15) {
            check_boss(stage);
        }
        chara_animation();
        action_boss(stage);
        act_enemy_shot();
        act_shot();
        act_harrier();
        // A stage-clear request here instead loads the next boss in the rush through task 8.
        if (nextTask2 == 11) {
            m_pSHSub.SoundStop();
            nextTask2 = 8;
            loading_counter = 0;
            boss_num++;
        }
    }

    // 次ステージへの移行
    private static final void gameNextStage() {
        if (sys_timer == 0) {
            draw_flag = true;
            sys_timer = 60;
            if (m_nStage == 4 || m_nStage == 9 || m_nStage == 14 || m_nStage == 5 || m_nStage == 12) {
                scroll_speed_z = 20;
            } else {
                scroll_speed_z = 10;
            }
            // Stage 18 starts the boss rush from its first entry rather than a normal stage.
            if (m_nStage == 18) {
                boss_num = 0;
                nextTask2 = 8;
            } else {
                sys_timer2 = 60;
                map_check_counter = 0;
                enemy_check_counter = 0;
                if (m_nStage == 4 || m_nStage == 9 || m_nStage == 14) {
                    nextTask2 = 2;
                } else if (m_nStage == 5 || m_nStage == 12) {
                    nextTask2 = 9;
                    nextTask3 = 0;
                } else {
                    nextTask2 = 3;
                    chara[106].bflag = true;
                    enemycheck_flag = true;
                    mapcheck_flag = true;
                }
            }
            setSoftKey(getString(21), null);
            nextTask3 = 0;
        } else {
            // Each frame moves BGPos.y a tenth of the way toward -startPos.y. Once sys_timer
            // reaches 0 it is reloaded to 60 for the next task.
            BGPos.y += (0.0f - startPos.y) / 10.0f;
            sys_timer--;
        }
    }

    // ラストステージ(ボス)読み込み
    private static final void gameLastStage() {
        if (LoadStageBossData(boss_stage[boss_num])) {
            // Boss stage 5 is the last one in the rush. It clears slots 40 to 55 that are still in
            // use, advances m_nStage and goes to game clear (task 13).
            if (boss_stage[boss_num] == 5) {
                nextTask2 = 13;
                nextTask3 = 0;
                for (int i = 40; i <= 55; i++) {
                    if (chara[i].use_flag) {
                        chara[i].clearCharacter();
                    }
                }
                chara[101].bflag = true;
                m_nStage++;
                setBossName(boss_num);
                playBgm(28, 0, true);
                map_check_counter = 0;
                enemy_check_counter = 0;
                setSoftKey(getString(21), null);
                map_ref = 0;
                enemycheck_flag = true;
                mapcheck_flag = true;
            } else {
                nextTask2 = 6;
                nextTask3 = 0;
                // The stage title and number are refreshed only for the first boss of the rush.
                if (boss_num == 0) {
                    setStageTitle(m_nStage);
                    setStageNum();
                }
                setBossName(boss_num);
                playBgm(boss_theme[boss_stage[boss_num] - 1], 0, true);
                map_check_counter = 0;
                enemy_check_counter = 0;
                setSoftKey(getString(21), null);
                map_ref = 0;
                enemycheck_flag = true;
                mapcheck_flag = true;
            }
            chara[106].bflag = true;
        }
    }

    // ボーナスステージ
    private static final void gameBonus() {
        switch (thisTask3) {
            case 0:
                check_boss(m_nStage);
                break;
            case 1:
                enemy_check_counter = 0;
                break;
            case 2:
                chack_map_bounus();
                break;
            case 5:
                // Pays 50000 points with a sound for each bonus counted, one per frame. For
                // example, a counter of 3 adds 150000 over 3 frames.
                if (bounus_counter != 0) {
                    playSe(0, 11);
                    addPlayerScore(50000);
                    bounus_counter--;
                    break;
                } else {
                    chara[104].bflag = true;
                    // 0〜15番のキャラが全て未使用になったら終了
                    int i;
                    for (i = 0; i <= 15; i++) {
                        if (chara[i].use_flag) {
                            break;
                        }
                    }
                    // i passes 15 only if no slot from 0 to 15 is still in use. Until then the
                    // bonus stage keeps running.
                    if (i > 15) {
                        harrier.mode = 0;
                        nextTask2 = 11;
                        nextTask3 = 0;
                        m_pSHSub.SoundStop();
                    }
                    break;
                }
        }
        move_horizon_bounus();
        set_scroll_speed_x();
        if (!scroll_stop) {
            move_BG();
            ground_scroll();
        }
        move_object();
        chara_animation();
        action_enemy();
        act_shot();
        act_yuraia();
        act_harrier_bonus();
    }

}
