package game;

public class HarrierCanvas extends AgesBase
{
    public HarrierCanvas()
    {
        // The first frame runs the download step, case 2, since system() copies nextTask1 into
        // thisTask1 before the switch.
        nextTask1 = 2;
        nextTask2 = nextTask3 = nextTask4 = 0;
        counter = 0;
    }

    @Override
    public final void doSync(boolean flag)
    {
        m_pSHSub.PrioClear();
        // Must run before the switch so the switch sees this frame's state and the sound key is
        // handled every frame.
        system();
        switch(thisTask1)
        {
        default:
            break;

        case 1: // '\001'
            nextTask1 = 3;
            nextTask2 = nextTask3 = (nextTask2 = (nextTask3 = 0));
            // Textures 103 to 105 back the full-screen images drawn in states 3, 5 and 6.
            m_pSHSub.LoadTexture(105, TexFile[105]);
            m_pSHSub.LoadTexture(103, TexFile[103]);
            m_pSHSub.LoadTexture(104, TexFile[104]);
            m_pSHSub.SetStereo3D(false);
            m_pSHSub.SetScreen(480, 480);
            m_pSHSub.SetfullImgNum(104);
            m_pSHSub.setClickable(false);
            break;

        case 2: // '\002'
            doTask1Download();
            break;

        case 3: // '\003'
            init_game();
            break;

        case 4: // '\004'
            title();
            // Keeps a copy of the selection only on frames where the title subtask did not change.
            if(nextTask2 == thisTask2)
                option_select_back = option_select;
            break;

        case 5: // '\005'
            // Any change of the game subtask restarts the counter at 10, and it then counts down
            // one per frame to 0 before game() runs.
            if(thisTask2 != prevTask2)
            {
                invincibilityCounter = 10;
            } else
            if(invincibilityCounter > 0)
                invincibilityCounter--;
            game();
            break;

        case 6: // '\006'
            return_title();
            break;
        }
    }

    @Override
    public final void drawSync(boolean flag)
    {
        try
        {
            // Created on first draw and reused after that.
            if(psFrame == null)
                psFrame = new PointSprite();
            // Every frame starts with a 240 by 240 clip; the states that draw full-screen images
            // widen it to 480 by 480 themselves.
            m_pSHSub.SetClip(0, 0, 240, 240);
            // Once set, repaint stays true here; this method never clears it.
            repaint |= flag;
            switch(thisTask1)
            {
            case 2: // '\002'
                drawTask1Download();
                break;

            case 3: // '\003'
                m_pSHSub.SetClip(0, 0, 480, 480);
                m_pSHSub.drawImage(103, 0, 0, 0, 0, 20);
                // Bit 0x10 makes image 105 show for 16 counts and hide for the next 16, a steady
                // blink.
                if((commonCounter & 0x10) == 0)
                    m_pSHSub.drawImage(105, 240, 240, 0, 0, 3);
                break;

            case 4: // '\004'
                drawTitle();
                break;

            case 5: // '\005'
                // While the game is in its first two subtasks, the same loading screen as state 3
                // is shown under the game drawing.
                if(thisTask2 == 0 || thisTask2 == 1)
                {
                    m_pSHSub.SetClip(0, 0, 480, 480);
                    m_pSHSub.drawImage(103, 0, 0, 0, 0, 20);
                    if((commonCounter & 0x10) == 0)
                        m_pSHSub.drawImage(105, 240, 240, 0, 0, 3);
                }
                if(draw_flag)
                    drawGame();
                break;

            case 6: // '\006'
                m_pSHSub.SetClip(0, 0, 480, 480);
                m_pSHSub.drawImage(103, 0, 0, 0, 0, 20);
                if((commonCounter & 0x10) == 0)
                    m_pSHSub.drawImage(105, 240, 240, 0, 0, 3);
                break;

            default:
                break;
            }
            // Skipped when drawing throws, since the exception jumps straight to the handler.
            psFrame.flush();
        }
        catch(Exception e)
        {
            // Draw errors are only logged with the current task state, so one bad frame does not
            // stop later frames.
            SHSub.debug_print("draw " + thisTask1 + " " + thisTask2 + " " + e);
        }
    }

    public void restart()
    {
    }

    public static final void system()
    {
        // advance the task state machine by one frame
        prevTask1 = thisTask1;
        prevTask2 = thisTask2;
        prevTask3 = thisTask3;
        prevTask4 = thisTask4;
        // A state set through nextTask* during a frame takes effect only at the next call, while
        // prevTask* keeps the previous frame's state for change checks.
        thisTask1 = nextTask1;
        thisTask2 = nextTask2;
        thisTask3 = nextTask3;
        thisTask4 = nextTask4;
        // sound toggle key
        if((keyPush & 2) != 0)
        {
            sound_flag = !sound_flag;
            m_pSHSub.setMute(!sound_flag);
            // The title soft keys are refreshed only on title screens that show them; the record
            // and record-update screens are skipped.
            if(thisTask1 == 4 && thisTask2 != 2 && thisTask2 != 11)
                setTitleSoftKey(sound_flag, stereo3DUserEnabled, m_pSHSub.GetStereo3DSupport());
        }
    }

    public static Vector3d BGPos;
    public static Vector3d startPos;
    public static Vector3d targetPos;
    public static final int START_STAGE = 1;
    public static final int DOWNLOAD_MAX = 6;
    public static final int _DLVOL = 6;
    private static int counter;
    public static boolean first_start_flg = false;
    public static int thisTask1;
    public static int thisTask2;
    public static int thisTask3;
    public static int thisTask4;
    public static int nextTask1;
    public static int nextTask2;
    public static int nextTask3;
    public static int nextTask4;
    public static int prevTask1;
    public static int prevTask2;
    public static int prevTask3;
    public static int prevTask4;

    public static final int TITLE_INIT = 0;
    public static final int TITLE_MAIN = 1;
    public static final int TITLE_RECORD = 2;
    public static final int TITLE_HISTORY = 3;
    public static final int TITLE_CONTROL = 4;
    public static final int TITLE_CONTROL_NORMAL = 5;
    public static final int TITLE_CONTROL_REVERSE = 6;
    public static final int TITLE_EXIT = 7;
    public static final int TITLE_SELECT = 8;
    public static final int TITLE_OPTION = 9;
    public static final int TITLE_SCORE_RESET = 10;
    public static final int TITLE_RECORD_UPDATE = 11;
    public static final int TITLE_SET_3D = 12;
    public static final int TITLE_SET_KEY = 13;
    public static final int TITLE_DEBUG = 14;
    public static int loading_counter;
    public static final int RANK_SELECT = 0;
    public static final int RANK_CONNECT = 1;
    public static final int RANK_RESULT = 2;
    public static final int RANK_ERROR = 3;
    public static String[] err_mes = new String[6];
    public static int err_code = -1;
    public static int option_select;
    public static int option_select_back;
    public static byte[] gradation_data;
    public static byte[] next_gradation_data;
    public static byte[][] gradation_data_back;
    public static byte[][] next_gradation_data_back;
    public static byte[] gradation_data_now = new byte[512];
    public static PointSprite psFrame;
    public static byte[][] spriteData;
    public static int[] spriteInfoTable = new int[140];
    public static int spr_count;
    public static byte[][] animationData;
    public static Animation[] anim_info;
    public static Animation[] harrier_anim;
    public static byte[][] chara_tbl;
    public static byte[][] zako_image_tbl;
    public static byte[][] boss00_image_tbl;
    public static byte[][] object00_image_tbl;
    public static byte[][] boss00Data;
    public static byte[] bossSetTable;
    public static int[] bossSetTableOffset;
    public static byte[] objectDataTable;
    public static byte[] ene_data;
    public static byte[][] ene_data_back;
    public static byte[] map_data;
    public static byte[][] map_data_back;
    public static boolean mapcheck_flag;
    public static int map_check_counter;
    public static boolean enemycheck_flag;
    public static int enemy_check_counter;
    public static boolean key_flag;
    public static boolean auto_shot_flag;
    public static int bounus_counter;
    public static boolean draw_flag;
    public static boolean repaint;
    public static int map_ref;
    public static int[][] groundColor;
    public static byte[] groundColorTable;
    public static int horizon;
    public static int center;
    public static int roof_line;
    public static int roof_mode;

    public static boolean sound_flag;
    public static boolean system_mute_flag;
    public static int playBgmIdx;
    public static int playSeIdx;
    public static int prevAudioID;
    public static int top_score;
    public static int[] hi_score;
    public static byte[] rd;
    public static int score;
    public static int score_count;
    public static int ranking;
    public static boolean[] config;
    public static String sPos;
    public static int total;
    public static final int SAVEMAX = 33;

    public static int attainment_stage;
    public static int continue_stage;
    public static boolean continue_flag;
    public static boolean stage_select;
    public static int m_nStage;
    public static boolean screen_flag;
    public static boolean isPause;
    public static int life;
    public static int invincibilityCounter;
    public static Character harrier;
    public static int shot_timer;
    public static float[] shot_speed_x;
    public static float[] shot_speed_y;
    public static int[] lock_on_idx;
    public static int lock_on_now;
    public static int lock_on_timer;
    public static boolean boss_dead_flag;
    public static int boss_num;
    public static int boss_timer;
    public static int sys_timer;
    public static int sys_timer2;

    public static void load_config()
    {
        config = new boolean[4];
        hi_score = new int[5];
        rd = new byte[5];
        byte sram[] = readSramInDirect(_SaveAd, null, 0, SAVEMAX);
        // Byte 32 is written as 1 only as the last step of save_config, so any other value means
        // no complete save exists and the defaults below are used and written.
        first_start_flg = sram[32] == 1;
        if(first_start_flg)
        {
            // first byte holds the config flags, one bit each
            for(int i = 0, tbl = (int) sram[0]; i < 4; i++)
            {
                // Only the low four bits are read. For example, 5 gives true, false, true, false.
                config[i] = tbl % 2 != 0;
                tbl /= 2;
            }

            sound_flag = config[0];
            key_flag = config[1];
            auto_shot_flag = config[2];
            int p = 1;
            for(int i = 0; i < hi_score.length; i++)
            {
                hi_score[i] = 0;
                // scores are stored big-endian, 4 bytes each
                for(int j = 0; j < 4; j++)
                {
                    hi_score[i] <<= 8;
                    // The mask stops a negative byte from sign-extending into the upper bits.
                    // Bytes 00 00 01 2C give 300.
                    hi_score[i] += sram[p++] & 0xff;
                }

            }

            for(int i = 0; i < rd.length; i++)
                rd[i] = sram[p++];

            // Fixed layout shared with save_config: 0 config bits, 1-20 five scores, 21-25 rd, 26
            // stage, 27 stereo, 28 key flag, 29 screen, 30 depth, 31 focus, 32 marker. Reordering
            // one side breaks the other.
            attainment_stage = sram[p++];
            stereo3DUserEnabled = sram[p++] == 1;
            m_pSHSub.m_nkey_flag = sram[p++];
            screen_flag = sram[p++] == 1;
            m_pSHSub.SetDepth(sram[p++]);
            m_pSHSub.SetFocus(sram[p++]);
        } else
        {
            for(int j = 0; j < hi_score.length; j++)
                hi_score[j] = 0;

            for(int j = 0; j < rd.length; j++)
                rd[j] = 0;

            for(int i = 0; i < 4; i++)
                config[i] = true;

            attainment_stage = 1;
            sound_flag = config[0];
            key_flag = config[1];
            auto_shot_flag = config[2];
            first_start_flg = true;
            stereo3DUserEnabled = false;
            m_pSHSub.m_nkey_flag = 0;
            screen_flag = true;
            // -1 is stored as byte 0xFF and reads back as -1 because Java bytes are signed.
            m_pSHSub.SetDepth(-1);
            m_pSHSub.SetFocus(-1);
            save_config();
        }
        top_score = hi_score[0];
        m_pSHSub.setMute(!sound_flag);
    }

    public static void save_config()
    {
        int i = 0;
        int j = 0;
        // Sized to SAVEMAX so the final marker byte lands at index 32.
        byte sram[] = new byte[SAVEMAX];
        sram[j] = 0;
        config[0] = sound_flag;
        config[1] = key_flag;
        config[2] = auto_shot_flag;
        for(i = 0; i < 4; i++)
            if(config[i])
                sram[j] = (byte) (sram[j] | 1 << i);

        j++;
        // insert the current score into the ranking
        for(i = 0; i < hi_score.length; i++)
            if(hi_score[i] <= score && score > 0 && (hi_score[i] != score || rd[i] < (byte) continue_stage))
            {
                // Shifting down from the end drops the lowest of the five entries.
                for(int k = rd.length - 1; k > i; k--)
                {
                    rd[k] = rd[k - 1];
                    hi_score[k] = hi_score[k - 1];
                }

                hi_score[i] = score;
                // The stage is kept in one byte, so values above 127 read back negative.
                rd[i] = (byte) continue_stage;
                break;
            }

        for(i = 0; i < rd.length; i++)
        {
            for(int k = 24; k >= 0; k -= 8)
            {
                // Writes the most significant byte first, matching the order load_config reads.
                sram[j++] = (byte) (hi_score[i] >> k & 0xff);
            }

        }

        for(i = 0; i < rd.length; i++)
            sram[j++] = (byte) (rd[i] & 0xff);

        sram[j++] = (byte) attainment_stage;
        sram[j++] = stereo3DUserEnabled ? (byte) 1 : (byte) 0;
        sram[j++] = (byte) m_pSHSub.m_nkey_flag;
        sram[j++] = screen_flag ? (byte) 1 : (byte) 0;
        sram[j++] = (byte) m_pSHSub.GetDepth();
        sram[j++] = (byte) m_pSHSub.GetFocus();
        // marks the save data as valid
        sram[j++] = 1;
        writeSramInDirect(_SaveAd, sram, 0, sram.length);
    }

    public static boolean start_flg = false;
    public static boolean stereo3DUserEnabled = false;

    public static final int TRANS_NONE         = 0;
    public static final int TRANS_MIRROR       = 1;
    public static final int TRANS_MIRROR_ROT180 = 2;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_ROT270 = 4;
    public static final int TRANS_ROT90 = 5;

    public static final int _AuthAd = 0x1dc13;
    public static final int _IconAd = 0x1dc0b;
    public static final int _SpEnd = 0x1dfff;
    public static final int _SpSize = 0x1e000;
    public static final int _SaveAd = 0x1dc17;
    public static final int _AdSize = 0x5000;

    public static final int HARRIER_Z = 100;
    public static final int GROUND_VERTS_MAX = 82;

    private static int[] nAd;
    private static int[] mldSize;

    public static int scroll_x;
    public static int scroll_z;
    public static int scroll_speed_z;
    public static float scroll_speed_x;
    public static boolean scroll_stop;

    public static Character[] chara;

    public static int[][] stage16_ene;

    public static Action[] act;

    public static byte[] _offset;
    public static int[] start_theme;
    public static int[] boss_theme;
    public static int[] boss_stage;
    public static int[] bgm_tbl;

    static
    {
        byte _offset0[] = new byte[30];
        _offset0[1] = 1;
        _offset0[2] = 9;
        _offset0[3] = 11;
        _offset0[4] = 12;
        _offset0[5] = 13;
        _offset0[6] = 14;
        _offset0[7] = 16;
        _offset0[8] = 16;
        _offset0[9] = 16;
        _offset0[10] = 16;
        _offset0[11] = 16;
        _offset0[12] = 31;
        _offset0[13] = 34;
        _offset0[14] = 40;
        _offset0[15] = 48;
        _offset0[16] = 49;
        _offset0[17] = 50;
        _offset0[18] = 51;
        _offset0[19] = 52;
        _offset0[20] = 53;
        _offset0[21] = 53;
        _offset0[22] = 54;
        _offset0[23] = 55;
        _offset0[24] = 56;
        _offset0[25] = 57;
        _offset0[26] = 58;
        _offset0[27] = 59;
        _offset0[28] = 60;
        _offset0[29] = 60;
        _offset = _offset0;

        start_theme = (new int[] {
            19, 21, 22, 23, 20, 24, 19, 21, 22, 23,
            24, 20, 19, 21, 22, 23, 24
        });

        boss_theme = (new int[] {
            25, 26, 30, 29, 20, 29, 29, 27, 29, 29,
            30, 20, 29, 27, 25, 27, 29
        });

        boss_stage = (new int[] {
            3, 14, 1, 2, 11, 8, 15, 5, -1
        });
        bgm_tbl = (new int[] {
            19, 21, 22, 23, 24
        });

        nAd = new int[31];
        mldSize = new int[31];

        stage16_ene = (new int[][] {
            new int[4],
            new int[] {
                50, 14, 7, 90
            }, new int[] {
                58, 14, 7, 90
            }, new int[] {
                66, 14, 7, 90
            }, new int[] {
                74, 16, 15, 100
            }, new int[] {
                82, 17, 15, 100
            }, new int[] {
                90, 18, 15, 100
            }, new int[] {
                98, 15, 23, 90
            }, new int[] {
                106, 15, 23, 90
            }, new int[] {
                114, 15, 23, 90
            }, new int[] {
                122, 12, 0, 0
            }, new int[] {
                130, 12, 0, 0
            }, new int[] {
                138, 12, 0, 0
            }, new int[] {
                140, -1, -1, -1
            }
        });

    }
}
