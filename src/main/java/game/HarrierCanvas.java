package game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import lib.dojafake.io.Connector;
import lib.dojafake.io.HttpConnection;
import lib.dojafake.ui.IApplication;
import norvenor.norveNor;

//------------------------------------------------------//
//                                                      //
//                    HarrierCanvas.java                   //
//                                                      //
//------------------------------------------------------//

/**
 * このクラスは、ゲーム内で使用するCanvasクラスです。
 */
public class HarrierCanvas extends AgesBase
{
	/*******************************************************************/
	/**
	 * 変数宣言
	 */
	/*******************************************************************/
    //------------------------------------------------------//
    //  変数等宣言
    //------------------------------------------------------//
    public static Vector3d BGPos;
    public static Vector3d startPos;
    public static Vector3d targetPos;
    public static final int START_STAGE = 1;
    public static final int DOWNLOAD_MAX = 6;
    public static final int _DLVOL = 6;
    private static int counter;
    public static boolean first_start_flg = false;
    public static int thisTask1;

    /**
     * Title overlay number; cases 1..6 and 8..14 draw something, and other values draw only the
     * sprites.
     */
    public static int thisTask2;
    public static int thisTask3;
    public static int thisTask4;

	//stage関連
  /**
   * title() branches on thisTask2 and thisTask3 and requests changes by writing nextTask1..3.
   */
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

  /**
   * Six message slots, filled from reply fields 4..9 or from local strings on failure.
   */
    public static String[] err_mes = new String[6];

  /**
   * -1 means no server code has been parsed yet.
   */
    public static int err_code = -1;
    public static int option_select;

    /**
     * Index of the highlighted menu item on the option pages.
     */
    public static int option_select_back;
    public static byte[] gradation_data;
    public static byte[] next_gradation_data;

    // 背景用画像データ
    public static byte[][] gradation_data_back;
    public static byte[][] next_gradation_data_back;

	// 使用データ
    public static byte[] gradation_data_now = new byte[512];
    public static PointSprite psFrame;
    public static byte[][] spriteData;

    /**
     * This table holds two ints per sprite number, for 70 sprite numbers.
     */
    public static int[] spriteInfoTable = new int[140];

	/** スプライトの数 */
    public static int spr_count;
    public static byte[][] animationData;

    // アニメデータ
	//animation関連
	// ゲーム中のデータ
    public static Animation[] anim_info;
    public static Animation[] harrier_anim;		// ヘリアニメーション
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

    //MAPのチェックをおこなっているか否か
    public static boolean mapcheck_flag;			// マップデータチェックフラグ
    public static int map_check_counter;			// マップデータカウンタ
    public static boolean enemycheck_flag;		// 敵データチェックフラグ
    public static int enemy_check_counter; 		// 敵データカウンタ
    public static boolean key_flag;
    public static boolean auto_shot_flag;
    public static int bonus_counter; 			// ボーナスステージ用カウンタ
    public static boolean draw_flag;
    public static boolean repaint;
    public static int map_ref;
    public static int[][] groundColor;

    // 地面の色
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

    // ハイスコア
    public static int[] hi_score;

    // ハイスコアデータ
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

	/** 現在のステージ番号 */
		public static int m_nStage = 0;
    public static boolean screen_flag;
    public static boolean isPause;
    public static int life;
    public static int invincibilityCounter;

	/** ハリアーへのリンク */
	public static Character harrier = null;
    public static int shot_timer;

    /**
     * Indexed like lock_on_idx (shot slot minus 56). The x value grows every frame while the shot
     * has no lock.
     */
    public static float[] shot_speed_x;
    public static float[] shot_speed_y;

    /**
     * Indexed by shot slot minus 56, so it lines up with chara[56 + n]. It holds the chara index
     * the shot steers toward.
     */
    public static int[] lock_on_idx;
    public static int lock_on_now;
    public static int lock_on_timer;
    public static boolean boss_dead_flag;
    public static int boss_num;
    public static int boss_timer;
    public static int sys_timer;
    public static int sys_timer2;

  /**
   * Set by the first touch on the title. Init does not clear it.
   */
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
    private static int[] nAd = new int[31];
    private static int[] mldSize = new int[31];

    // 画面スクロール（左右）
    public static int scroll_x;

    // 画面スクロール（奥行き）
    public static int scroll_z;
    public static int scroll_speed_z;
    public static float scroll_speed_x;   // 横サイド移動用
    public static boolean scroll_stop;

	/** キャラクタークラスの配列 */
    public static Character[] chara;
    public static int[][] stage16_ene;

	// --- アクション設定 ---
	/** 行動クラスの配列 */
    /**
     * Holds one Action per enemy index i. Each routine resets its entry in mode 0 and keeps start,
     * target, temp and the rotation span there between calls, so two enemies active at once must
     * not share an index.
     */
	public static Action[] act = null;
    public static byte[] _offset;
    public static int[] start_theme = {19, 21, 22, 23, 20, 24, 19, 21, 22, 23, 24, 20, 19, 21, 22, 23, 24};
    public static int[] boss_theme = {25, 26, 30, 29, 20, 29, 29, 27, 29, 29, 30, 20, 29, 27, 25, 27, 29};
    public static int[] boss_stage = {3, 14, 1, 2, 11, 8, 15, 5, -1};
    public static int[] bgm_tbl;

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
            for(int i = 0, tbl = sram[0]; i < 4; i++)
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

    // Runs one loading step per call; thisTask2 selects the step and nextTask2 the following one.
    public static final void init_game() {
        // nextTask2 is advanced before the step runs. A step that must repeat undoes it with
        // nextTask2--, and one that must jump overwrites it.
        nextTask2++;
        switch (thisTask2) {
            case 0:
                load_config();
                draw_flag = true;
                continue_stage = 1;
                continue_flag = false;

                score = 0;
                start_flg = false;
                break;
            case 1:
                fileOpen(0);
                break;
            case 2:
                loadResource();
                // The first resource of this file is read and dropped, so the next two go to these
                // tables.
                groundColorTable = loadResource();
                objectDataTable = loadResource();
                break;
            case 3:
			{
                byte b[] = loadResource();
                // If a resource is missing, the rest of this step is skipped and loading still
                // moves on, leaving this step's later tables unset.
                if (b == null) break;
                object00_image_tbl = new byte[19][];
                int ptr = 0;
                // Rows end in -1 and keep that terminator, which LoadStageData relies on to stop.
                // A row is at most 10 bytes including the -1.
                for (int y = 0; y < 19; y++) {
                    int ptrs = 0;
                    for (int x = 0; x < 10; x++) {
                        ptrs++;
                        if (b[ptr + x] == -1) break;
                    }

                    object00_image_tbl[y] = new byte[ptrs];
                    for (int x = 0; x < 10; x++) {
                        object00_image_tbl[y][x] = b[ptr];
                        if (b[ptr] == -1) {
                            ptr++;
                            break;
                        }
                        ptr++;
                    }

                }

                b = loadResource();
                if (b == null) break;
                zako_image_tbl = new byte[19][];
                ptr = 0;
                // Same layout as object00_image_tbl, with up to 30 bytes per row.
                for (int y = 0; y < 19; y++) {
                    int ptrs = 0;
                    for (int x = 0; x < 30; x++) {
                        ptrs++;
                        if (b[ptr + x] == -1) break;
                    }

                    zako_image_tbl[y] = new byte[ptrs];
                    for (int x = 0; x < 30; x++) {
                        zako_image_tbl[y][x] = b[ptr];
                        if (b[ptr] == -1) {
                            ptr++;
                            break;
                        }
                        ptr++;
                    }

                }

                b = loadResource();
                if (b == null) break;
                boss00_image_tbl = new byte[18][];
                ptr = 0;
                // Boss rows have no length cap. The copy runs to the -1 and then appends it, so a
                // row of n entries becomes n + 1 bytes. A -2 inside the row separates the two
                // groups read by LoadStageBossData.
                for (int y = 0; y < 18; y++) {
                    int ptrs = 0;
                    for (; b[ptr + ptrs] != -1; ptrs++) ;
                    boss00_image_tbl[y] = new byte[ptrs + 1];
                    int x = 0;
                    for (; b[ptr] != -1; ) {
                        boss00_image_tbl[y][x] = b[ptr];
                        x++;
                        ptr++;
                    }

                    boss00_image_tbl[y][x] = b[ptr++];
                }

                b = loadResource();
                if (b == null) break;
                boss00Data = new byte[18][];
                ptr = 0;
                for (int y = 0; y < 18; y++) {
                    // Each row gets three bytes per boss00_image_tbl entry, terminators included,
                    // so it always has room. Entries after the -2 are stored one slot earlier,
                    // closing the gap. For row {5, 7, -2, 9, -1}, nine bytes are read into slots
                    // 0, 1 and 2 of a 15-byte row.
                    boss00Data[y] = new byte[boss00_image_tbl[y].length * 3];
                    int x = 0;
                    for (; boss00_image_tbl[y][x] != -2; x++) {
                        boss00Data[y][x * 3 + 0] = b[ptr];
                        ptr++;
                        boss00Data[y][x * 3 + 1] = b[ptr];
                        ptr++;
                        boss00Data[y][x * 3 + 2] = b[ptr];
                        ptr++;
                    }

                    // x still points at the -2 here, so the test looks one entry ahead and the
                    // write lands in the slot of the -2.
                    for (; boss00_image_tbl[y][x + 1] != -1; x++) {
                        boss00Data[y][x * 3 + 0] = b[ptr];
                        ptr++;
                        boss00Data[y][x * 3 + 1] = b[ptr];
                        ptr++;
                        boss00Data[y][x * 3 + 2] = b[ptr];
                        ptr++;
                    }

                }

                bossSetTable = loadResource();
                if (bossSetTable == null) break;
                bossSetTableOffset = new int[18];
                ptr = 0;
                // each boss set table ends with an 8-byte entry starting with -1
                for (int y = 0; y < 18; y++) {
                    // bossSetTableOffset[y] is the byte index where boss y's 8-byte entries start.
                    // The terminator entry is stepped over so the next list follows it.
                    bossSetTableOffset[y] = ptr;
                    for (; bossSetTable[ptr] != -1; ptr += 8) ;
                    ptr += 8;
                }

                b = loadResource();
                if (b == null) break;
                // A rectangular 19 by 18 table, read row by row from 342 bytes.
                chara_tbl = new byte[19][18];
                ptr = 0;
                for (int y = 0; y < 19; y++) {
                    for (int x = 0; x < 18; x++) {
                        chara_tbl[y][x] = b[ptr];
                        ptr++;
                    }

                }

                break;
            }
            case 4:
                // A failed close restarts from step 1, reopening the file and reading every table
                // again.
                if (!fileClose())
                    nextTask2 = 1;
                break;
            case 5:
                nextTask2 = 6;
                break;
            case 6:
                spriteData = new byte[8][];
                fileOpen(1);
                break;
            case 7:
                for (int i = 0; i < 8; i++)
                    spriteData[i] = loadResource();

                break;
            case 8:
                // On a failed close the sprite data is dropped, and step 6 reallocates and
                // reopens.
                if (!fileClose()) {
                    spriteData = null;
                    nextTask2 = 6;
                }
                break;
            case 9:
                animationData = new byte[81][];
                fileOpen(2);
                break;
            case 10:
                nextTask3++;
                // Reads one animation per call. nextTask2-- repeats this step until all 81 are
                // read, and nextTask3 is left at 0 for the next counted step.
                animationData[thisTask3] = loadResource();
                if (nextTask3 >= 81) {
                    nextTask3 = 0;
                } else {
                    nextTask2--;
                }
                break;
            case 11:
                if (!fileClose()) {
                    animationData = null;
                    nextTask2 = 9;
                }
                break;
            case 12:
                nextTask3++;
                m_pSHSub.LoadTexture(thisTask3, TexFile[thisTask3]);
                // Only the first TexFile.length - 3 textures are loaded here.
                if (nextTask3 >= TexFile.length - 3) {
                    nextTask3 = 0;
                } else {
                    nextTask2--;
                }
                break;
            case 13:
            {
                nextTask3++;
                // Stages 1 to 9 come from file 5 and stages 10 to 18 from file 6, five images
                // each. Image numbers follow the texture files, so stage 10 fills TexFile.length +
                // 45 to + 49 after skipping nothing in file 6.
                int stage = thisTask3 + 1;
                if (stage < 10) {
                    fileOpen(5);
                    skipResource((stage - 1) * 5);
                } else {
                    fileOpen(6);
                    skipResource((stage - 10) * 5);
                }
                for (int i = 0; i < 5; i++)
                    ReadImage((stage - 1) * 5 + i + TexFile.length);

                // A failed close undoes the counter, so the same stage is loaded again on the next
                // call.
                if (!fileClose())
                    nextTask3--;
                if (nextTask3 >= 18) {
                    nextTask3 = 0;
                    // These arrays must exist before step 14 stores into them.
                    map_data_back = new byte[18][];
                    ene_data_back = new byte[18][];
                } else {
                    nextTask2--;
                }
                break;
            }
            case 14:
                nextTask3++;
                fileOpen(3);
                // Each stage has two resources here, read as map data then enemy data.
                skipResource(thisTask3 * 2);
                map_data_back[thisTask3] = loadResource();
                ene_data_back[thisTask3] = loadResource();
                if (!fileClose())
                    nextTask3--;
                if (nextTask3 >= 18) {
                    nextTask3 = 0;
                    gradation_data_back = new byte[18][];
                    next_gradation_data_back = new byte[18][];
                } else {
                    nextTask2--;
                }
                break;
            case 15:
                nextTask3++;
                fileOpen(4);
                skipResource(thisTask3);
                gradation_data_back[thisTask3] = loadResource();
                next_gradation_data_back[thisTask3] = loadResource();
                if (!fileClose())
                    nextTask3--;
                if (nextTask3 >= 18) {
                    nextTask3 = 0;
                } else {
                    nextTask2--;
                }
                break;
            case 16:
                // Loads sounds 19 to 30 inclusive, twelve in all.
                for (int i = 19; i <= 30; i++)
                    loadSound(i);

                break;
            case 17:
                // Loading is over: control passes to task 6 with both sub counters reset.
                nextTask1 = 6;
                nextTask2 = 0;
                nextTask3 = 0;
                spr_count = 0;
                break;
        }
        // Runs after every step, including steps that did nothing.
        System.gc();
    }

    public static final void init_chara() {
        int i;
        life = 5;
        // These sizes bound what the loaders write: 128 characters, which ClearCharacter assumes,
        // and 121 animation slots, which the stage loaders fill from 56 upward and the boss loader
        // from 96 upward.
        harrier_anim = new Animation[11];
        for (i = 0; i < harrier_anim.length; i++) harrier_anim[i] = new Animation();

        harrier = new Character(0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0);
        chara = new Character[CHARA_MAX];
        for (i = 0; i < chara.length; i++) chara[i] = new Character();

        shot_speed_x = new float[16];
        shot_speed_y = new float[16];
        lock_on_idx = new int[16];
        anim_info = new Animation[121];
        for (i = 0; i < anim_info.length; i++) anim_info[i] = new Animation();

        act = new Action[40];
        for (i = 0; i < act.length; i++) act[i] = new Action();

        lock_on_now = -1;
        lock_on_timer = 0;
    }

    public static final void init3d() {
        BGPos = new Vector3d();
        BGPos.initialize(0.0F, 0.0F, 4000F);
        center = 120;
        roof_line = -240;
        horizon = -32;
        scroll_z = 0;
        scroll_x = 0;
        scroll_speed_x = 0.0F;
        mapcheck_flag = true;
        enemycheck_flag = true;
        startPos = new Vector3d();
        targetPos = new Vector3d();
    }

    public static final void return_title() {
        nextTask2++;
        switch (thisTask2) {
            case 0:
                save_config();
                map_data = null;
                ene_data = null;
                // Screen and character setup is skipped when coming from task 3.
                if (prevTask1 != 3) {
                    ClearCharacter();
                    m_pSHSub.SetScreen(480, 480);
                    m_pSHSub.SetfullImgNum(104);
                    m_pSHSub.setClickable(false);
                }
                commonCounter = 0;
                init_chara();
                init3d();
                break;
            case 2:
                // Jumps past steps 3 to 11, which have no work here.
                nextTask2 = 12;
                break;
            case 12:
            {
                for (int k = 0; k < 3; k++) {
                    byte b[] = animationData[k];
                    int size = b.length;
                    anim_info[k].loop_num = b[0];
                    // Layout is b[0] loop count, then 5-byte frames from b[3]. A 13-byte entry
                    // gives (13 - 3) / 5 = 2 frames.
                    int len = (size - 3) / 5;
                    anim_info[k].setAnimationPatNum(len);
                    for (int i = 0; i < size - 5; i += 5)
                        anim_info[k].setAnimation((i + 3) / 5, b[i + 3], b[i + 4], b[i + 5], b[i + 6], b[i + 7]);

                }

                for (int k = 11; k <= 55; k++) {
                    int i = 0;
                    byte b[] = animationData[(k - 11) + 20];
                    int size = b.length;
                    anim_info[k].loop_num = b[0];
                    // Layout is b[0] loop count, b[1] number of parts, then for each part a count
                    // byte and its 5-byte frames. One count byte per part is removed before
                    // dividing. With b[1] = 2 and one frame per part, size is 14 and len is (14 -
                    // 2 - 2) / 5 = 2.
                    int len = (size - 2 - b[1]) / 5;
                    anim_info[k].setAnimationPatNum(len);
                    // frames come in parts; each part begins with its frame count
                    int m = b[2];
                    for (int a = 2; a < size - 5; a += 5) {
                        // When a part runs out, the next part's count is read and a moves past it,
                        // so the frame bytes stay aligned.
                        if (m == 0)
                            m = b[++a];
                        // The second field is masked so it reads as 0 to 255 instead of a signed
                        // byte.
                        anim_info[k].setAnimation(i++, b[a + 1], b[a + 2] & 0xff, b[a + 3], b[a + 4], b[a + 5]);
                        m--;
                    }

                }

                setSpriteInfoTable(69, 6, 0);
                setSpriteInfoTable(2, 5, 0);
                m_pSHSub.SoundLoadSE(19);
                break;
            }
            case 13:
                setSpriteInfoTable(69, 6, 0);
                setSpriteInfoTable(2, 5, 0);
                m_pSHSub.SoundLoadSE(19);
                break;
            case 14:
                m_pSHSub.SoundLoadSE(19);
                break;
            case 15:
                sys_timer = 0;
                roof_mode = 0;
                map_check_counter = 0;
                enemy_check_counter = 0;
                scroll_stop = false;
                draw_flag = true;
                isPause = false;
                score = 0;
                score_count = 0;
                life = 5;
                map_ref = 0;
                lock_on_now = -1;
                lock_on_timer = 0;
                boss_dead_flag = false;
                loading_counter = 0;
                m_pSHSub.SetStereo3D(stereo3DUserEnabled);
                m_pSHSub.setMute(!sound_flag);
                // Hands control to task 4 with the sub counters reset.
                nextTask1 = 4;
                nextTask2 = 0;
                nextTask3 = 0;
                break;
        }
        System.gc();
    }

    public static final boolean loadCommonData() {
        nextTask3++;
        switch (thisTask3) {
            case 0:
            {
                int k = 3;
                for (int i = 0; i < 6; i++) {
                    // harrier_anim 0 to 5 come from animationData 3 to 8, and anim_info 0 to 10
                    // from 9 to 19.
                    byte b[] = animationData[k++];
                    int size = b.length;
                    harrier_anim[i].loop_num = b[0];
                    int len = (size - 3) / 5;
                    harrier_anim[i].setAnimationPatNum(len);
                    for (int j = 0; j < size - 5; j += 5)
                        harrier_anim[i].setAnimation((j + 3) / 5, b[j + 3], b[j + 4], b[j + 5], b[j + 6], b[j + 7]);

                }

                for (int i = 0; i < 11; i++) {
                    byte b[] = animationData[k++];
                    int size = b.length;
                    anim_info[i].loop_num = b[0];
                    int len = (size - 3) / 5;
                    anim_info[i].setAnimationPatNum(len);
                    for (int j = 0; j < size - 5; j += 5)
                        anim_info[i].setAnimation((j + 3) / 5, b[j + 3], b[j + 4], b[j + 5], b[j + 6], b[j + 7]);

                }

                break;
            }
            case 1:
                setSpriteInfoTable(68, 2, 0);
                setSpriteInfoTable(0, 0, 0);
                setSpriteInfoTable(1, 4, 0);
                break;
            case 2:
                // Returns true only on the call after the last step. nextTask3 is reset for the
                // next counted loader.
                nextTask2 = 1;
                nextTask3 = 0;
                return true;
        }
        System.gc();
        return false;
    }

    private static void loadSound(int id) {
        m_pSHSub.SoundLoad(id);
    }

    public static final boolean LoadStageData(int stage) {
        nextTask3++;
        switch (thisTask3) {
            case 0:
                m_pSHSub.SoundStop();
                map_data = null;
                ene_data = null;
                break;
            case 1:
            {
                // stage is 1-based for these stage tables.
                map_data = map_data_back[stage - 1];
                ene_data = ene_data_back[stage - 1];
                if (map_data != null)
                    scroll_speed_z = map_data[2] / 2;
                break;
            }
            case 2:
            {
                int i = 0;
                do {
                    // zako_image_tbl is indexed with stage as passed, and the row ends at its -1.
                    byte sprite = zako_image_tbl[stage][i];
                    if (sprite == -1)
                        break;
                    setSpriteInfoTable(i + 13, 7, _offset[sprite]);
                    if (sprite < 16) {
                        byte b[] = animationData[65 + sprite];
                        int size = b.length;
                        anim_info[66 + i].loop_num = b[0];
                        int len = (size - 3) / 5;
                        anim_info[66 + i].setAnimationPatNum(len);
                        for (int k = 0; k < size - 5; k += 5)
                            anim_info[66 + i].setAnimation(k / 5, i + 36, b[k + 4], b[k + 5], b[k + 6], b[k + 7]);

                    } else {
                        anim_info[66 + i].setAnimationPatNum(1);
                        anim_info[66 + i].setAnimation(0, 36 + i, 0, 0, 0, 1);
                    }
                    ++i;
                } while (true);
                System.gc();
                return false;
            }
            case 3:
                for (int i = 0; object00_image_tbl[stage][i] != -1; i++) {
                    setSpriteInfoTable(3 + i, 3, object00_image_tbl[stage][i]);
                    anim_info[56 + i].setAnimationPatNum(1);
                    anim_info[56 + i].setAnimation(0, 25 + i, 0, 0, 0, 1);
                }

                break;
            case 4:
                gradation_data = gradation_data_back[stage - 1];
                next_gradation_data = next_gradation_data_back[stage - 1];
                // Copies 512 bytes, so each gradation resource must be at least that long.
                System.arraycopy(gradation_data, 0, gradation_data_now, 0, gradation_data_now.length);

                nextTask3 = 0;
                return true;
        }
        System.gc();
        return false;
    }

    public static final boolean LoadStageBossData(int stage) {
        // Finishes in a single call and always returns true.
        nextTask3++;
        int i = 0;
        do {
            // Boss rows are 1-based by stage. Entries before the -2 marker are static parts with
            // sprite flag 1.
            if (boss00_image_tbl[stage - 1][i] == -2)
                break;
            anim_info[96 + i].setAnimationPatNum(1);
            anim_info[96 + i].setAnimation(0, 66 + i, 0, 0, 0, 1);
            setSpriteInfoTable(43 + i, 1, boss00_image_tbl[stage - 1][i]);
            i++;
        } while (true);
        do {
            // Entries after the -2 are read one index ahead, so slots 43 + i and 96 + i carry on
            // without a gap. For row {5, 7, -2, 9, -1}, entry 9 goes to slot 45.
            int chara_tbl_tmp = boss00_image_tbl[stage - 1][i + 1];
            if (chara_tbl_tmp == -1)
                break;
            // Entries below 16 take their frames from animationData[65 + entry]. On stage 8 every
            // entry instead becomes a single static frame with flag 3.
            if (chara_tbl_tmp < 16 && stage != 8) {
                byte b[] = animationData[65 + chara_tbl_tmp];
                anim_info[96 + i].loop_num = b[0];
                int len = (b.length - 3) / 5;
                anim_info[96 + i].setAnimationPatNum(len);
                for (int k = 0; k < b.length - 5; k += 5)
                    anim_info[96 + i].setAnimation(k / 5, 0, b[k + 4], b[k + 5], b[k + 6], b[k + 7]);

                setSpriteInfoTable(43 + i, 7, _offset[chara_tbl_tmp]);
            } else {
                anim_info[96 + i].setAnimationPatNum(1);
                anim_info[96 + i].setAnimation(0, 66 + i, 0, 0, 0, 1);
                int tbl, flag;
                if (stage == 8) {
                    tbl = chara_tbl_tmp;
                    flag = 3;
                } else {
                    tbl = _offset[chara_tbl_tmp];
                    flag = 7;
                }
                setSpriteInfoTable(43 + i, flag, tbl);
            }
            i++;
        } while (true);
        return true;
    }

    public static final void ClearCharacter() {
        for (int i = 0; i < CHARA_MAX; i++)
            chara[i].clearCharacter();

    }

    static int getPrioritySe(int idx) {
        switch (idx) {
            case 0:
                return 5;

            case 1:
            case 11:
                return 1;

            case 2:
                return 4;

            case 7:
                return 3;

            case 16:
                return 8;

            case 17:
                return 7;

            case 18:
                return 6;

            case 15:
                return 9;

            // A negative priority means the sound is never played.
            case 14:
                return -1;
        }
        // Unlisted ids share priority 0.
        return 0;
    }

    static void playSe(int trackId, int seId) {
        if (getPrioritySe(seId) < 0)
            return;
        // A sound plays if it outranks the last one started or is not already playing. One that
        // ranks no higher and is already playing is not restarted.
        if (getPrioritySe(seId) > getPrioritySe(playSeIdx) || !m_pSHSub.isPlay(seId)) {
            playSeIdx = seId;
            m_pSHSub.SoundPlay(seId, false);
        }
    }

    static void playSe2(int trackId, int seId) {
        playSe(trackId, seId);
    }

    static void playAudio(int trackId, int trackNo) {
        // Recorded even when playSe drops the sound.
        prevAudioID = trackNo;
        playSe(trackId, trackNo);
    }

    static void playAudio2(int trackId, int trackNo) {
        playAudio(trackId, trackNo);
    }

    static void playBgm(int trackId, int trackNo, boolean vocal) {
        startMainTheme(trackId);
    }

    static void startMainTheme(int idx) {
        playBgmIdx = idx;
        m_pSHSub.SoundPlay(idx, true);
    }

    static void stopBgm() {
        m_pSHSub.SoundStop();
    }

/**
 * Static state shared by the title screen, the menus, the option screens and the score upload.
 */

    /**
     * Called once per frame. States of thisTask2 are: 0 init, 1 wait for the first touch, 2..6
     * title, 7 leave, 8 main menu, 9 options, 10 reset confirmation, 11 upload, 12 3D adjustment,
     * 13 controls, 14 debug.
     */
    public static final void title()
    {
        // In the upload screen (11), thisTask3 is its own sub-state, so the frame counter is not
        // advanced there.
        if( thisTask2 != 11 ) nextTask3++;
        // thisTask3 is 0 only on the first frame after a state change, so a full repaint is
        // requested once per state.
        if( thisTask3 == 0 ) repaint = true;

        // soft keys toggle sound (left) and 3D (right) on the title screens
        if( thisTask2 != 0 && thisTask2 != 11 && thisTask2 != 7 && thisTask2 != 12 )
        {
            // Both toggles are saved at once. States 0, 7, 11 and 12 are excluded because their
            // soft keys have other uses or are not set up yet.
            if( (softKey & SOFT_L) != 0 )
            {
                sound_flag=!sound_flag;
                m_pSHSub.setMute(!sound_flag);
                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                save_config();
            }
            if( (softKey & SOFT_R) != 0 )
            {
                stereo3DUserEnabled = !stereo3DUserEnabled;
                m_pSHSub.SetStereo3D(stereo3DUserEnabled);
                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                save_config();
            }
        }
        switch (thisTask2) 
        {

    	case 0: //-------- TITULE_SCREEN INIT --------
    		SHSub.debug_print("TITLE_INIT");

                stage_select=false;
    			m_nStage = 1;
                option_select = 0;
    			score = 0;
    			score_count = 0;

    			chara[0].setCharacter(0, 69, 0, 0, -12000, 800,
        				getSpriteInfo(69,anim_info[0].sprite_no[0],4), 
    					getSpriteInfo(69,anim_info[0].sprite_no[0],5),0,0,0);
    			chara[1].setCharacter(0, 69, 1, 11000, -7700, 100,
        				getSpriteInfo(69,anim_info[1].sprite_no[1],4), 
    					getSpriteInfo(69,anim_info[1].sprite_no[1],5),0,0,0);
    			chara[2].setCharacter(0, 69, 2, -7800, -4200, 100,
        				getSpriteInfo(69,anim_info[2].sprite_no[2],4), 
    					getSpriteInfo(69,anim_info[2].sprite_no[2],5),0,0,0);
    			chara[3].setCharacter(0, 2,
                        40,  11000, -4500, 100,
        				getSpriteInfo(2,anim_info[40].sprite_no[0],4), 
    					getSpriteInfo(2,anim_info[40].sprite_no[0],5),0,0,0);
    			chara[4].setCharacter(0, 2,
                        40,  -11000, -4500, 100,
        				getSpriteInfo(2,anim_info[40].sprite_no[0],4), 
    					getSpriteInfo(2,anim_info[40].sprite_no[0],5),0,0,0);
                        chara[4].flip = 1;
                        // bflag is set on both characters only before the first touch. Once
                        // start_flg is true, init leaves it to the blink loop.
                        if( !start_flg )
                        {
                            for(int i=3 ;i<5 ;i++){
                               chara[i].bflag = true;
                            }

                        }
    			for( int i = 0; i<2; i++ )
    			{
    				// x is (xoff+30)*100. For example, xoff 10 gives 4000. The second one is then
    				// moved 400 further left.
    				chara[i+5].setCharacter(0, 2,
                            12, (anim_info[12].xoff[i]+30)*100, 5500, 100,
    						getSpriteInfo(2,anim_info[12].sprite_no[i],4), 
    						getSpriteInfo(2,anim_info[12].sprite_no[i],5),0,0,0);
    				if( i == 1 )chara[i+5].pos.x -= 400;
    				// Each of the two starts on its own animation index.
    				chara[i+5].anim_now = i;
    			}
    			chara[15].setCharacter(0, 2,
                        40,  30, 111, 0,
        				getSpriteInfo(2,anim_info[40].sprite_no[0],4), 
    					getSpriteInfo(2,anim_info[40].sprite_no[0],5),0,0,0);
                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                draw_flag=true;
                m_pSHSub.setClickable(true);
       			// Init always hands over to case 1.
       			nextTask2++;

    			break;

    		case 1: //-------- TITULE_SCREEN MAIN --------
                // Until the first touch, case 1 only waits. After that it has no break and falls
                // through into the shared title logic of cases 2..6. Returning here later
                // (start_flg stays true) goes straight to that logic.
                if (!start_flg) {
                    if (m_pSHSub.getTouch()) {for(int i=3 ;i<5 ;i++){chara[i].bflag = false;}
                        start_flg = true;
                    }
                    break;
                }

    		case 2:
    		case 3:
    		case 4:
    		case 5:
    		case 6:
                if( m_pSHSub.IsKeyTouchTrigger(title_main_pos[0], title_main_pos[1], title_main_pos[2], title_main_pos[3])) {
                    // Opening the menu highlights Continue when it is available, otherwise Start.
                    nextTask2 = 8;
                    if( continue_flag ){
                        option_select=1;
                    } else  option_select = 0;
                    for(int i=3 ;i<5 ;i++){chara[i].bflag = true;}

                }
                // Eases z from the init value 800 down to 100 by 5 per frame, about 140 frames.
                if( chara[0].pos.z > 100 )chara[0].pos.z-=5;
                else                    chara[0].pos.z = 100;
                // blink the two characters every 10 frames
                for(int i=3 ;i<5 ;i++){
                    if(chara[i].timer==0){
                    chara[i].timer=10;
                    chara[i].bflag = !chara[i].bflag;
                    }
                    else chara[i].timer--;
                }
                for( int i = 0; i< 3; i++ )
                {
                    int				tmp_anim;

                    if( !chara[i].anim_stop )
                    {
                        chara[i].anim_timer++;
                        // A return to index 0 from another index counts one completed loop in
                        // anim_count. Any other change only restarts the timer.
                        tmp_anim = anim_info[i].playAnimation( chara[i].anim_now, chara[i].anim_timer, chara[i].anim_count );
                        if( tmp_anim != chara[i].anim_now
                              && tmp_anim == 0 )
                        {
                            chara[i].anim_now = tmp_anim;
                            chara[i].anim_timer = 0;
                            chara[i].anim_count++;
                        }
                        else if( tmp_anim != chara[i].anim_now )
                        {
                            chara[i].anim_now = tmp_anim;
                            chara[i].anim_timer = 0;
                        }

                        // -1 ends the animation. The character is parked on frame 0 and no longer
                        // advanced.
                        if( chara[i].anim_now == -1 )
                        {
                            chara[i].anim_now = 0;
                            chara[i].anim_timer = 0;
                            chara[i].anim_stop = true;
                        }
                    }
                }
                if( m_pSHSub.IsKeyTouchTrigger(title_main_pos_l[0], title_main_pos_l[1], title_main_pos_l[2], title_main_pos_l[3]))
                {
                    // The left and right areas cycle nextTask2 within 1..3, wrapping 0 to 3 and 4
                    // to 1.
                    --nextTask2;
                    if( nextTask2 == 0 ) nextTask2 = 3;
                }
                if( m_pSHSub.IsKeyTouchTrigger(title_main_pos_r[0], title_main_pos_r[1], title_main_pos_r[2], title_main_pos_r[3]))
                {
                    ++nextTask2;
                    if( nextTask2 > 3 ) nextTask2 = 1;
                }

                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());

    			break;
    		case 7: //-------- TITULE_SCREEN EXIT --------
                setSoftKey(null, null);
                ClearCharacter();
                // From now on the Continue item in the main menu accepts touches.
                continue_flag=true;
                draw_flag=false;isPause=false;
    			// Leaves the title for task 5, with the sub-states reset so the next task starts
    			// at its init; a stage clear left early (game over, quit) leaves nextTask4 counting.
    			nextTask1 = 5;nextTask2 = 0;nextTask3 = 0;nextTask4 = 0;

    			break;

            case 8: // main menu
               // Each menu item follows the same pattern. A trigger on the highlighted item
               // activates it, and a trigger elsewhere only highlights. A push highlights, and a
               // release activates only if the item is still highlighted. The else-chain allows at
               // most one action per frame.
               if( m_pSHSub.IsKeyTouchTrigger(40, 30, 400, 60) )
               {
                   // A touch in this area is consumed even when isDebug is false, so no other item
                   // reacts in that frame.
                   if( m_pSHSub.isDebug )
                   {
                       nextTask2 = 14;
                   }
               }
               else
             if( m_pSHSub.IsKeyTouchTrigger( menu_start[0], menu_start[1], menu_start[2], menu_start[3]) )
    			{
                    if(option_select==0){
                        nextTask2 = 7;
                        m_nStage=1;
                        continue_stage=1;
                    }
                    else{
                        option_select=0;
                    }

    			} 
               else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_cont[0], menu_cont[1], menu_cont[2], menu_cont[3]) && continue_flag )
    			{
                    if(option_select==1){
                        // Stages run 1..17 (see the debug wrap), so a saved continue stage of 18
                        // or more resumes at 17.
                        if (continue_stage >= 18) {
                            continue_stage = 17;
                        }
                        m_nStage = continue_stage;
                        nextTask2 = 7;
                    }
                    else{
                        option_select=1;
                    }

    			} 
               else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_option[0], menu_option[1], menu_option[2], menu_option[3]) )
    			{
                    if(option_select==2){
                        nextTask2 = 9;
                        stage_select = false;
                        // Entering the option menu preselects 3D (0) only when supported.
                        // Otherwise it preselects item 1, since pushes on the 3D item are ignored
                        // without support.
                        if(m_pSHSub.GetStereo3DSupport()){
                        option_select=0;
                        }
                        else option_select=1;
                    }
                    else{
                        option_select=2;
                    }
    			}
                else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_exit[0], menu_exit[1], menu_exit[2], menu_exit[3]) )
    			{
                    if(option_select==3){
        			    save_config();
        			    // Exit returns to title state 1. Since start_flg is already true, it falls
        			    // through to the main title logic.
        			    nextTask2 = 1;
                        stage_select = false;
                        option_select=0;
                    }
                    else{
                        option_select=3;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_start[0], menu_start[1], menu_start[2], menu_start[3]) )
    			{
                   option_select=0;

    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_cont[0], menu_cont[1], menu_cont[2], menu_cont[3]) && continue_flag )
    			{
                   option_select=1;

    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_option[0], menu_option[1], menu_option[2], menu_option[3]) )
    			{
                   option_select=2;
    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_exit[0], menu_exit[1], menu_exit[2], menu_exit[3]) )
    			{
                   option_select=3;
    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_start[0], menu_start[1], menu_start[2], menu_start[3]) )
    			{
                    if(option_select==0){
                        nextTask2 = 7;
                        m_nStage=1;
                        continue_stage=1;
                        option_select=0;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_cont[0], menu_cont[1], menu_cont[2], menu_cont[3]) && continue_flag )
    			{
                    if(option_select==1){
                        if (continue_stage >= 18) {
                            continue_stage = 17;
                        }
                        m_nStage = continue_stage;
                        nextTask2 = 7;
                        option_select=0;
                    }

    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_option[0], menu_option[1], menu_option[2], menu_option[3]) )
    			{
                    if(option_select==2){
                        nextTask2 = 9;
                        stage_select = false;
                        if(m_pSHSub.GetStereo3DSupport()){
                        option_select=0;
                        }
                        else option_select=1;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_exit[0], menu_exit[1], menu_exit[2], menu_exit[3]) && option_select==3 )
    			{
        			save_config();
        			nextTask2 = 1;
                    stage_select = false;
                    option_select=0;

    			}
    			break;

            case 9: // option menu
                //3D
               if( m_pSHSub.IsKeyTouchTrigger( menu_3d[0], menu_3d[1], menu_3d[2], menu_3d[3]) )
    			{
                    if(m_pSHSub.GetStereo3DSupport()){
                        if (option_select==0)
                        {
                        nextTask2 = 12;

                        // Leaving full screen here is undone in state 12 by SetScreen(480,480)
                        // when the right soft key is pressed.
                        m_pSHSub.SetFullScreen(false);
                        if(!stereo3DUserEnabled){
                            stereo3DUserEnabled = true;
                            m_pSHSub.SetStereo3D(stereo3DUserEnabled);
                            save_config();
                        }
                        setSoftKey(null, "\u6c7a\u5b9a");
                        option_select=0;
                        }else option_select=0;

                    }
                } else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_key[0], menu_key[1], menu_key[2], menu_key[3]) )
    			{
                    if(option_select==1){
        				nextTask2 = 13;
                        option_select=0;
                    }
                    else {
                        option_select=1;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchTrigger( menu_sound[0], menu_sound[1], menu_sound[2], menu_sound[3]) )
    			{
                    if(option_select==2){

                    // Sound is toggled without saving here. It is persisted when the option menu
                    // is left through its exit item.
                    sound_flag=!sound_flag;
                    m_pSHSub.setMute(!sound_flag);
                    setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                    }
                    else {
                        option_select=2;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchTrigger( menu_score[0], menu_score[1], menu_score[2], menu_score[3]) )
    			{
                    if(option_select==3){
        				nextTask2 = 10;
                        // The reset confirmation opens with "no" (1) highlighted. Yes is 0 and no
                        // is 1 in state 10.
                        option_select=1;
                    }
                    else{
                        option_select=3;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchTrigger( menu_exit_o[0], menu_exit_o[1], menu_exit_o[2], menu_exit_o[3]) )
    			{
                    if(option_select==4){
        			save_config();
        			nextTask2 = 8;
                    option_select=2;
                    }
                    else{
                        option_select=4;
                    }

    			}
                else
               if( m_pSHSub.IsKeyTouchPush( menu_3d[0], menu_3d[1], menu_3d[2], menu_3d[3]) )
    			{
                    if(m_pSHSub.GetStereo3DSupport())option_select=0;
    			} else
    			if( m_pSHSub.IsKeyTouchPush( menu_key[0], menu_key[1], menu_key[2], menu_key[3]) )
    			{
                   option_select=1;
    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_sound[0], menu_sound[1], menu_sound[2], menu_sound[3]) )
    			{
                   option_select=2;
    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_score[0], menu_score[1], menu_score[2], menu_score[3]) )
    			{
                   option_select=3;
    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_exit_o[0], menu_exit_o[1], menu_exit_o[2], menu_exit_o[3]) )
    			{
                   option_select=4;
    			}
                else
               if( m_pSHSub.IsKeyTouchRelease( menu_3d[0], menu_3d[1], menu_3d[2], menu_3d[3]) )
    			{
                    if(m_pSHSub.GetStereo3DSupport()&&option_select==0){
                        nextTask2 = 12;

                        m_pSHSub.SetFullScreen(false);
                    if( !stereo3DUserEnabled )
                    {
                        stereo3DUserEnabled = true;
                        m_pSHSub.SetStereo3D( stereo3DUserEnabled );
                        save_config();
                    }
                        setSoftKey(null, "\u6c7a\u5b9a");
                        option_select=0;
                    }
    			} else
    			if( m_pSHSub.IsKeyTouchRelease( menu_key[0], menu_key[1], menu_key[2], menu_key[3]) )
    			{
                    if(option_select==1){
					nextTask2 = 13;
                    option_select=0;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_sound[0], menu_sound[1], menu_sound[2], menu_sound[3]) )
    			{
                    if(option_select==2){

                    sound_flag=!sound_flag;
                    m_pSHSub.setMute(!sound_flag);
                    setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                    }
    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_score[0], menu_score[1], menu_score[2], menu_score[3]) )
    			{
                    if(option_select==3){
					    nextTask2 = 10;
                        option_select=1;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_exit_o[0], menu_exit_o[1], menu_exit_o[2], menu_exit_o[3]) && option_select==4)
    			{
                	save_config();
                	nextTask2 = 8;
                    option_select=2;

    			}

                break;
                case 10: // confirm score reset
                    if( m_pSHSub.IsKeyTouchTrigger( menu_yes[0], menu_yes[1], menu_yes[2], menu_yes[3]) )
                    {
                        if(option_select==0){
                           top_score = 0;
                           // Resetting replaces hi_score with five zeros and rd with five zero
                           // bytes, then saves immediately.
                           hi_score=new int[5];
                           rd=new byte[5];
                        save_config();
                        nextTask2 = 9;
                        option_select=4;
                        }
                        else {
                            option_select=0;
                        }

                    }
                    else
                   if( m_pSHSub.IsKeyTouchTrigger( menu_no[0], menu_no[1], menu_no[2], menu_no[3]) )
                   {
                        if(option_select==1){
                        nextTask2 = 9;
                        option_select=4;
                        }
                        else{
                            option_select=1;
                        }

                   }
                   else
                    if( m_pSHSub.IsKeyTouchPush( menu_yes[0], menu_yes[1], menu_yes[2], menu_yes[3]) )
                   {
                       option_select=0;
                   }
                   else
                    if( m_pSHSub.IsKeyTouchPush( menu_no[0], menu_no[1], menu_no[2], menu_no[3]) )
                   {
                       option_select=1;

                   }
                   else
                    if( m_pSHSub.IsKeyTouchRelease( menu_yes[0], menu_yes[1], menu_yes[2], menu_yes[3]) )
                   {
                        if(option_select==0){
                           top_score = 0;
                           hi_score=new int[5];
                           rd=new byte[5];
                        save_config();
                        nextTask2 = 9;
                        option_select=4;
                        }

                   }
                   else
                   if( m_pSHSub.IsKeyTouchRelease( menu_no[0], menu_no[1], menu_no[2], menu_no[3]) )
                   {

                        if(option_select==1){

                        nextTask2 = 9;
                        option_select=4;
                        }
                   }

                    break;
            case 11: // score upload
                    switch(thisTask3) {
                case 0:
                    // Left soft key starts the upload in the next frame. Right soft key goes back
                    // to title state 2.
                    if( (softKey & 0x200000) != 0 ){
                    	nextTask3 = 1;
                    }
                    else if( (softKey & 0x400000) != 0 )  {
                        nextTask2=2;
                        setSoftKey(getString(25), null);
                    }
                break;
                case 1:
                {
                    err_code = -1;
            String		sPro = System.getProperty("microedition.platform");
            System.gc();
            InputStream in = null;
            HttpConnection con = null;
            StringBuffer address = new StringBuffer(500);
            StringBuffer out_data = new StringBuffer(500);
            address.append("http://i2.gameserver.example/");
            	address.append("cafe/servlet/supehari_ul");
                    // The uid parameter is chosen by the microedition.platform prefix.
                    if (sPro.startsWith("ap903iS-1.0")) {
                address.append("?uid=TEST_UID");
            }
            else {
                address.append("?uid=NULLGWDOCOMO");
            }
                // The body starts with '&'. With hi_score[0]=12345 and rd[0]=7 it is
                // "&ver=100&nqvga&sc=12345&st=7". rd[0] is a byte, so it is appended as a signed
                // decimal.
                out_data.append("&ver=100&nqvga&sc=");
                out_data.append(hi_score[0]);
                out_data.append("&st=");
                out_data.append(rd[0]);
            try
            {
                con = (HttpConnection) Connector.open( address.toString(), 1, true );

                // The method and header are set before the body stream is opened. The body is
                // closed before connect(), and the reply is read after it.
                con.setRequestMethod( "POST" );

                con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                    OutputStream out = con.openOutputStream();
                    OutputStreamWriter ow = new OutputStreamWriter(out);
                    ow.write(new String(out_data), 0, out_data.toString().length());
                    ow.flush();
                    out.flush();
                    out.close();
                    SHSub.debug_print(new String(out_data));
                con.connect();

                in = con.openInputStream();
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[256];
                int n;
                // Reads until end of stream in 256-byte chunks, so the reply may be any length.
                while ((n = in.read(buf)) != -1) {
                    bo.write(buf, 0, n);
                }
                byte[] b = bo.toByteArray();
                String			s = new String( b );
                int msg_idx = 0;
            int rank_point=0;
               SHSub.debug_print(s);
                for (int i = 0; i < 6; i++) {
                    err_mes[i] = "";
                }
                // reply: code,score,rank,total, then six message fields, comma separated
                for (int i = 0; i < 10; i++) {
                    // With fewer than ten commas, idx1 becomes -1 and substring throws. A
                    // non-numeric field makes parseInt throw. Both land in the generic catch, with
                    // err_code possibly already set.
                    int idx1 = s.indexOf(",", msg_idx);

                    switch (i) {
                    case 0:
                        err_code = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 1:
                        rank_point = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 2:
                        ranking = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 3:
                        total = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 9:
                        err_mes[i - 4] = s.substring(msg_idx).trim();
                        break;
                    default:
                        err_mes[i - 4] = s.substring(msg_idx, idx1);
                        break;
                    }
                    msg_idx = idx1 + 1;
                }
               nextTask3=2;

               // Code 300 replaces the local best score with the server's value. Any other code of
               // 100 or more shows the error state (3). Codes below 100 stay on the result state
               // (2).
               if(err_code==300) {
                   hi_score[0]=rank_point;
               }
               else if(err_code>=100){
                   nextTask3=3;                   

               }
              in.close();
            // save_config runs only on this path, so a code-300 reply is persisted right away.
            con.close();  save_config();
            }
            catch (SecurityException e) {SHSub.debug_print(e);
                try { if (in != null) in.close(); if (con != null) con.close(); } catch (IOException ex) {}
                nextTask3=3;
                err_code = 5;
                for (int j = 0; j < 3; j++) {
                    err_mes[j + 2] = getString(j + 102);
                }
            }
            catch(Exception e)
            {
               nextTask3=3;
               SHSub.debug_print(e);
               // err_code still -1 means nothing was parsed, so messages 105..107 fill slots 0..2.
               // Otherwise the server's own messages are kept.
               if(err_code == -1){
              for(int i=0; i < 3; ++i) {
            	  err_mes[i] = getString(i+105);
              }
               }
                try {
                        if (in != null) {
                        in.close();
                        }
                        if (con != null) {
            con.close();
            }
                }
                catch (IOException ex) {
                }
            }

               // The left "WEB" key is offered only for code 401, matching the browser launch in
               // sub-states 2 and 3.
               if(err_code==401) {setSoftKey( "WEB\uff8d", getString(27));

               }else
               setSoftKey( null, getString(27));

                break;
                }
                case 2:
                case 3:
                if( (softKey & 0x400000) != 0 )
                {
                    // Clearing softKey consumes the press, so sub-state 0 does not see the same
                    // right key and leave the screen.
                    softKey = 0;
                    setSoftKey(getString(18), getString(19));
                    nextTask3=0;
                }
                else if( (err_code==401)&&(softKey & 0x200000) != 0 )
                {
                    softKey = 0;
                    StringBuffer address = new StringBuffer(200);
                    String			  sPro = System.getProperty("microedition.platform");
                    String[] ag = new String[1];
                    address.append("http://i.gameserver.example/cafe/access");
                    if (sPro.startsWith("ap903iS-1.0"))
                        address.append("?uid=TEST_UID&param=supehari");
                    else
                        address.append("?uid=NULLGWDOCOMO&param=supehari");
                        ag[0] = address.toString();
                    try
                    {
                        // A failed browser launch is ignored and the screen stays as it is.
                        IApplication.getCurrentApp().launch(IApplication.LAUNCH_BROWSER, ag );
                    }
                    catch( Exception e )
                    {
                    }
                }
                    break;
                    }
                    // Ends the outer case 11 after the inner sub-state switch.
                    break;
                    case 12: // 3D focus/depth adjustment
                m_pSHSub.SetFocusPush(49,37,160,20);
                m_pSHSub.SetDepthPush(49,61,160,20);

                // The right soft key confirms the 3D settings, restores the screen, returns to the
                // option menu and saves.
                if( (softKey & SOFT_R) != 0 )
                {

                    m_pSHSub.SetScreen(480,480);
    			    nextTask2 = 9;
                    setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                    save_config();
                }

                    break;
            case 13: // control settings
                //auto
               if( m_pSHSub.IsKeyTouchTrigger( menu_shot[0], menu_shot[1], menu_shot[2], menu_shot[3]) )
    			{
                    if(option_select==0){
                    auto_shot_flag = !auto_shot_flag;
                    }
                    else{
                    option_select=0;
                    }
    			} 
                else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_sousa[0], menu_sousa[1], menu_sousa[2], menu_sousa[3]) )
    			{
                        SHSub.debug_print("IsKeyTouchTrigger");
                    if(option_select==1){
                        // The small area is tested inside the same touch, so a tap there steps
                        // backward instead of forward.
                        if( m_pSHSub.IsKeyTouchTrigger( menu_sousa_small[0], menu_sousa_small[1], menu_sousa_small[2], menu_sousa_small[3]) )
                        {
                        // m_nkey_flag cycles 0..2. Adding 2 mod 3 steps back (0 to 2) and adding 1
                        // steps forward (2 to 0). key_flag is true for 0 and 1.
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+2)%3;
                        }
                        else
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+1)%3;

                        key_flag =m_pSHSub.m_nkey_flag!=2;
                    }
                    else{
                        option_select=1;

                    }
    			} 
                else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_exit_k[0], menu_exit_k[1], menu_exit_k[2], menu_exit_k[3]) )
    			{
                    // In the controls screen the exit item uses index 6.
                    if(option_select==6){
    			    	save_config();
    				    nextTask2 = 9;
                        option_select=1;
                    }
                    else{
                        option_select=6;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_shot[0], menu_shot[1], menu_shot[2], menu_shot[3]) )
    			{
                   option_select=0;
                } else
    			if( m_pSHSub.IsKeyTouchPush( menu_sousa[0], menu_sousa[1], menu_sousa[2], menu_sousa[3]) )
    			{
                   option_select=1;
    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_exit_k[0], menu_exit_k[1], menu_exit_k[2], menu_exit_k[3]) )
    			{
                   option_select=6;
    			} else

               if( m_pSHSub.IsKeyTouchRelease( menu_shot[0], menu_shot[1], menu_shot[2], menu_shot[3]) )
    			{
                    if(option_select==0){
                        auto_shot_flag = !auto_shot_flag;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_sousa[0], menu_sousa[1], menu_sousa[2], menu_sousa[3]) )
    			{
                        SHSub.debug_print("IsKeyTouchRelease");
                    if(option_select==1){
                        if( m_pSHSub.IsKeyTouchRelease( menu_sousa_small[0], menu_sousa_small[1], menu_sousa_small[2], menu_sousa_small[3]) )
                        {
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+2)%3;
                        }
                        else
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+1)%3;

                        key_flag =m_pSHSub.m_nkey_flag!=2;

                    }

    			}
                else
               if( m_pSHSub.IsKeyTouchRelease( menu_exit_k[0], menu_exit_k[1], menu_exit_k[2], menu_exit_k[3])&&option_select==6 )
    			{
			    	save_config();
				    nextTask2 = 9;
                    option_select=1;

    			}
                break;
    		case 14: // debug menu
            if( m_pSHSub.IsKeyTouchTrigger(80, 100, 320, 50 ) )
            {
                nextTask2 = 7;
                option_select = 0;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 150, 400, 50) )
            {
                m_pSHSub.isMUTEKI = !m_pSHSub.isMUTEKI;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 200, 400, 50) )
            {
                m_pSHSub.isMUTEKI2 = !m_pSHSub.isMUTEKI2;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 250, 400, 50) )
            {
                m_pSHSub.isScore100 = !m_pSHSub.isScore100;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 300, 400, 50) )
            {
                score = 99999999;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 350, 320, 50) )
            {
                m_pSHSub.SoundStop();
                // The second argument is true for sound numbers 19 and above.
                m_pSHSub.SoundPlay( option_select, option_select >= 19 );
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 400, 400, 50) )
            {
                nextTask2 = 8;
                option_select = 0;
            }

            // sound number selection, wrapping around
            if( m_pSHSub.IsKeyTouchTrigger(0, 350, 80, 50 ) )
            {
                --option_select;
            } else if( m_pSHSub.IsKeyTouchTrigger( 400, 350, 80, 50) )
            {
                ++option_select;
            }
            // The sound number wraps within 0..30: 31 becomes 0 and -1 becomes 30.
            if( option_select > 30 )
            {
                option_select = 0;
            }
            if( option_select < 0 )
            {
                option_select = 30;
            }
            // stage selection, wrapping around
            if( m_pSHSub.IsKeyTouchTrigger(0, 100, 80, 50 ) )
            {
                --m_nStage;
            } else if( m_pSHSub.IsKeyTouchTrigger( 400, 100, 80, 50) )
            {
                ++m_nStage;
            }
            // Stages wrap within 1..17, the same upper bound the continue cap relies on.
            if( m_nStage > 17 )
            {
                m_nStage = 1;
            }
            if( m_nStage < 1 )
            {
                m_nStage = 17;
            }
            break;
            default:
            break;
         }
    }

/**
 * Static state shared by the title screen draw code. thisTask2 picks the overlay drawn over the
 * title sprites.
 */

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
            if ((anchor & GRAPHICS_RIGHT) != 0) {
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
                        bonus_counter = 0;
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
                    setSoftKey(getString(USRSTR_SOFTKEY_PAUSE), null);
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
            if ((softKey & SOFT_L) != 0) { // 戻る
                setSoftKey(getString(USRSTR_SOFTKEY_PAUSE), null);
                isPause = false;
                m_pSHSub.SoundPlay(playBgmIdx, true);
            }
            if ((softKey & SOFT_R) != 0) { // 終了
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
            if ((softKey & SOFT_L) != 0 || m_pSHSub.isPause) { // ポーズ
                m_pSHSub.SoundStop();
                setSoftKey(getString(USRSTR_SOFTKEY_RESTART), getString(USRSTR_SOFTKEY_TITLE));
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
                check_map();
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
            setSoftKey(getString(USRSTR_SOFTKEY_PAUSE), null);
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
                for (int i = E_SHOT_HEAD; i <= E_SHOT_TAIL; i++) {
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
                setSoftKey(getString(USRSTR_SOFTKEY_PAUSE), null);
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
                setSoftKey(getString(USRSTR_SOFTKEY_PAUSE), null);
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
                check_map_bonus();
                break;
            case 5:
                // Pays 50000 points with a sound for each bonus counted, one per frame. For
                // example, a counter of 3 adds 150000 over 3 frames.
                if (bonus_counter != 0) {
                    playSe(0, 11);
                    addPlayerScore(50000);
                    bonus_counter--;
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
        move_horizon_bonus();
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

/**
 * ゲーム動作
 */

	private static final void act_harrier_bonus() {
		animHarrier();

		// 横幅縦幅を取得
		harrier.width  = HarrierCanvas.getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 4);
		harrier.height = HarrierCanvas.getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 5);

		// The bonus stage adds 10 points every frame.
		addPlayerScore(10);

		float tmpx;
		float tmpy;
		switch(thisTask3){
		case 0:
			// Negative y is up. The player sinks back toward 0 by 1500 a frame and is clamped at
			// 0.
			if(harrier.pos.y < 0.0f){
				harrier.pos.y += 1500.0f;
				if(harrier.pos.y > 0.0f){
					harrier.pos.y = 0.0f;
				}
			}

			// 左右移動
			tmpx = harrier.pos.x / 100.0f;
			tmpy = harrier.pos.y / 100.0f;
			if(m_pSHSub.IsKeyTouchMove(tmpx,tmpy)){
				// X軸方向移動
				harrier.pos.x = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x) * 100.0f;
				if(harrier.pos.x < -9000.0f){
					harrier.pos.x = -9000.0f;
				}
				if(harrier.pos.x > 9000.0f){
					harrier.pos.x = 9000.0f;
				}
			}

			if(m_pSHSub.IsKeyTouchMove(0.0f,0.0f,24.0f,130.0f)) {
				if((m_pSHSub.mHarrier_x > 0.0f) && (harrier.pos.x > -9000.0f)){
					harrier.pos.x -= 1500.0f;
				}else{
					if((m_pSHSub.mHarrier_x < 0.0f) && (harrier.pos.x < 9000.0f)){
						harrier.pos.x += 1500.0f;
					}
				}
			}
			break;

		// 振り向き
		case 1:
			if(harrier.pos.x > (chara[0].pos.x / chara[0].pos.z * 100.0f)){
				harrier.pos.x -= 1500.0f;
			}else{
				harrier.pos.x += 1500.0f;
			}

			// Y放物線運動
			harrier.pos.y += harrier.vec.y;
			harrier.vec.y += 1500.0f;

			if(harrier.vec.y > 0.0f){		// ヘリ落下中
				// The player's height is projected to the head's depth before the ground test.
				if(((harrier.pos.y / harrier.pos.z) * chara[0].pos.z) > chara[0].pos.y){		// 回転画面が地上に当たった時
					harrier.pos.x = chara[0].pos.x;
					harrier.pos.y = chara[0].pos.y;
					harrier.pos.z = chara[0].pos.z;
				}
			}
			break;

		case 2:
		case 3:
			harrier.pos.x = chara[0].pos.x;
			harrier.pos.y = chara[0].pos.y;
			harrier.pos.z = chara[0].pos.z;
			break;

		// 着地カット回転シーン
		case 4:
			harrier.pos.x = harrier.pos.x / harrier.pos.z;
			if(harrier.pos.z > 100.0f){
				harrier.pos.z -= 20.0f;
				if(harrier.pos.z < 100.0f){
					harrier.pos.z = 100.0f;
				}
			}
			harrier.pos.x = harrier.pos.x * harrier.pos.z;

			// Y放物線運動
			harrier.pos.y += harrier.vec.y;
			harrier.vec.y += 1500.0f;

			// Y座標がNCGYより下になったら
			// ゆらぁいアニメーション終了
			if(harrier.vec.y > 0.0f){
				// On landing the player is put at depth 100, with x projected from the head's x.
				if(((harrier.pos.y / harrier.pos.z) * chara[0].pos.z) > chara[0].pos.y){
					harrier.pos.y = 0.0f;
					harrier.pos.z = 100.0f;
					harrier.pos.x = (chara[0].pos.x / chara[0].pos.z) * harrier.pos.z;

					chara[104].bflag = false;
					nextTask3++;
				}
			}

			break;

		// 左右移動キューブ受け渡し
		case 5:
			if(harrier.pos.y < 0.0f){
				harrier.pos.y += 1500.0f;
				if(harrier.pos.y > 0.0f){
					harrier.pos.y = 0.0f;
				}
			}

			// 左右移動
			tmpx = harrier.pos.x / 100.0f;
			tmpy = harrier.pos.y / 100.0f;
			if(m_pSHSub.IsKeyTouchMove(tmpx,tmpy)){
				// X軸方向移動
				harrier.pos.x = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x) * 100.0f;
				if(harrier.pos.x < -9000.0f){
					harrier.pos.x = -9000.0f;
				}
				if(harrier.pos.x > 9000.0f){
					harrier.pos.x = 9000.0f;
				}
			}

			if(m_pSHSub.IsKeyTouchMove(0.0f,0.0f,24.0f,130.0f)) {
				if((m_pSHSub.mHarrier_x > 0.0f) && (harrier.pos.x > -9000.0f)){
					harrier.pos.x -= 1500.0f;
				}else{
					if((m_pSHSub.mHarrier_x < 0.0f) && (harrier.pos.x < 9000.0f)){
						harrier.pos.x += 1500.0f;
					}
				}
			}
			break;
		}

		// Animation 0 on the ground and 1 in the air.
		if(harrier.pos.y >= 0.0f){
			harrier.anim_no = 0;
			harrier.flip    = 0;
		}else{
			harrier.anim_no = 1;
		}
	}

	/**
	 * Moves the chain: chara[0] is the head, and slots 1 to 15 each take the previous position of
	 * the slot ahead. tmp1 carries that position down the chain.
	 */
	private static final void act_yuraia() {
		Vector3d tmp1 = new Vector3d();
		Vector3d tmp2 = new Vector3d();

		switch(thisTask3){
		case 0: case 1:
		case 4: case 5:
			if(chara[0].use_flag){
				tmp1.x = chara[0].oldpos.x;
				tmp1.y = chara[0].oldpos.y;
				tmp1.z = chara[0].oldpos.z;
				chara[0].oldpos.x =chara[0].pos.x;
				chara[0].oldpos.y =chara[0].pos.y;
				chara[0].oldpos.z =chara[0].pos.z;

				if( act_yuraia00(0, chara[0]) ){
					// 全部終了
					for (int i = 0; i <= 15; ++i) {
						if( chara[i].use_flag ){
							chara[i].clearCharacter();
						}
					}
				}else{
					for (int i = 1; i <= 15; ++i) {
						if( chara[i].use_flag ){

							// The shift runs only on odd timer values, so the body trails the head
							// by two frames per segment.
							if( chara[0].timer % 2 == 1 ){		// ２週間に１回だけ座標を続かす
								tmp2.x =chara[i].oldpos.x;
								tmp2.y =chara[i].oldpos.y;
								tmp2.z =chara[i].oldpos.z;
								chara[i].oldpos.x =chara[i].pos.x;
								chara[i].oldpos.y =chara[i].pos.y;
								chara[i].oldpos.z =chara[i].pos.z;
								chara[i].pos.x = tmp1.x;
								chara[i].pos.y = tmp1.y;
								chara[i].pos.z = tmp1.z;
								tmp1.x = tmp2.x;
								tmp1.y = tmp2.y;
								tmp1.z = tmp2.z;
							}
						}
					}
				}
			}
			break;

		case 2:
		case 3:
			tmp1.x = chara[0].oldpos.x;
			tmp1.y = chara[0].oldpos.y;
			chara[0].oldpos.x =chara[0].pos.x;
			chara[0].oldpos.y =chara[0].pos.y;

			act_yuraia00(0, chara[0]);					// 尻尾

			for (int i = 1; i <= 15; ++i) {
				if( chara[i].use_flag) {
					if( chara[0].timer % 2 == 1 ){		// ２週間に１回だけ座標を続かす
						tmp2.x =chara[i].oldpos.x;
						tmp2.y =chara[i].oldpos.y;
						chara[i].oldpos.x =chara[i].pos.x;
						chara[i].oldpos.y =chara[i].pos.y;
						// Here only x and y are passed on, rescaled from the depth of the slot
						// ahead to this slot's own depth.
						chara[i].pos.x = tmp1.x / chara[i - 1].pos.z * chara[i].pos.z;
						chara[i].pos.y = tmp1.y / chara[i - 1].pos.z * chara[i].pos.z;
						tmp1.x = tmp2.x;
						tmp1.y = tmp2.y;
					}
				}
			}
			break;
		}
	}

	/**
	 * State machine for the chain head. It returns true only when the final mode times out, which
	 * tells the caller to clear every slot.
	 */
	private static final boolean act_yuraia00(int n, Character ch) {
		float tmpx;
		float tmpy;

		switch (ch.mode){
		case 0:
			act[n].Reset();

			ch.center.initialize(ch.pos.x / 2000.0f * 1000.0f, ch.pos.y / 2000.0f * 1000.0f, 1000.0f);

			act[n].start.initialize(ch.center.x, ch.center.y, ch.center.z);
			act[n].target.initialize(10000.0f, -9000.0f, 100.0f);
			act[n].temp.initialize(12500.0f * 2, 0.0f, 0.0f);
			ch.timer = 160; act[n].timer = 160;
			ch.rot = 0.0f; act[n].rot = 3072.0f; act[n].start_rot = 3072.0f; act[n].target_rot = -1024.0f;
			ch.mode++;
			// 続きへ

		case 1:
			// After 160 frames the head changes sprite, restarts the map clock and launches the
			// player upward. It then heads for the player's x at depth 250.
			if(ch.timer == 0){
				if( n == 0 ){
					ch.spr_no++;
					ch.anim_no++;
					HarrierCanvas.map_ref = 0;
					harrier.vec.y = -4500.0f;		// ヘリ開始(パチンコ)

					nextTask3++;
				}

				ch.center.initialize(ch.center.x, ch.pos.y / ch.pos.z * ch.center.z, ch.center.z);
				act[n].start.initialize(ch.center.x, ch.center.y, ch.center.z);
				act[n].target.initialize(harrier.pos.x / harrier.pos.z * 250.0f, -15000.0f, 250.0f);
				act[n].temp.initialize(0.0f, 0.0f, 0.0f);
				ch.timer = 32; act[n].timer = 32;
				ch.rot = 0.0f; act[n].start_rot = 0.0f; act[n].target_rot = 4096.0f;
				ch.mode++;
			}
			else{
				act[n].LineMove(ch.center);
				act[n].WavyMoveX(ch, ch.center, -20000.0f / 2, 2);
				ch.timer--;
			}
			ch.pos.z = ch.center.z;
			act[n].RotateMoveY(ch);
			break;

		case 2:
			if(ch.timer == 0){
				// Map reading starts only here, counting from the map_ref reset in mode 1.
				HarrierCanvas.mapcheck_flag = true;
				nextTask3++;

				act[n].temp.initialize(12500.0f, 0.0f, 0.0f);
				ch.rot = 0.0f; act[n].start_rot = 0.0f; act[n].target_rot = 2046.0f;
				ch.timer = 60; act[n].timer = 60;
				act[n].rot = 2046.0f;
				ch.mode++;
			}else{
				ch.timer--;
			}
			act[n].LineMove(ch.center);
			ch.pos.y = ch.center.y / ch.center.z * ch.pos.z;
			ch.pos.z = ch.center.z;

			act[n].RotateMoveY(ch);
			break;

		case 3:
			// The timer reloads, so this mode never ends by itself. Only the 0xff map record in
			// check_map_bonus moves it on.
			if(ch.timer == 0){
				ch.timer = 60; act[n].timer = 60;
			}else{
				ch.timer--;
			}

			tmpx = ch.center.x / 100.0f;
			tmpy = ch.center.y / 100.0f;
			if(m_pSHSub.IsKeyTouchMove(tmpx,tmpy)){
				// X軸方向移動
				ch.center.x = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x) * 100.0f;
				if(ch.center.x < -8000.0f){
					ch.center.x = -8000.0f;
				}
				if(ch.center.x > 8000.0f){
					ch.center.x = 8000.0f;
				}

			}

			if(m_pSHSub.IsKeyTouchMove(0.0f,0.0f,24.0f,130.0f)) {
				if((m_pSHSub.mHarrier_x > 0.0f) && (ch.center.x > -9000.0f)){
					ch.center.x -= 1500.0f;
				}else{
					if((m_pSHSub.mHarrier_x < 0.0f) && (ch.center.x < 8000.0f)){
						ch.center.x += 1500.0f;
					}
				}
			}

			act[n].RotateMoveY(ch);
			act[n].WavyMoveX(ch, ch.center, -17500.0f / 2, 1);
			break;

		case 4:
			if(ch.timer == 0){
				act[n].start.initialize(ch.center.x, ch.center.y, ch.center.z);
				// The target height is five times the depth above the centre, e.g. depth 1000
				// gives -5000.
				act[n].target.initialize(0.0f, -ch.center.z * 5, ch.center.z);
				act[n].temp.initialize(12500.0f, 0.0f, 0.0f);
				ch.timer = 64; act[n].timer = 64;
				ch.mode++;
			}else{
				ch.timer--;
			}

			tmpx = ch.center.x / 100.0f;
			tmpy = ch.center.y / 100.0f;
			if(m_pSHSub.IsKeyTouchMove(tmpx,tmpy)){
				// X軸方向移動
				ch.center.x = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x) * 100.0f;
				if(ch.center.x < -8000.0f){
					ch.center.x = -8000.0f;
				}
				if(ch.center.x > 8000.0f){
					ch.center.x = 8000.0f;
				}

			}

			if(m_pSHSub.IsKeyTouchMove(0.0f,0.0f,24.0f,130.0f)) {
				if((m_pSHSub.mHarrier_x > 0.0f) && (ch.center.x > -9000.0f)){
					ch.center.x -= 750.0f;
				}else{
					if((m_pSHSub.mHarrier_x < 0.0f) && (ch.center.x < 8000.0f)){
						ch.center.x += 750.0f;
					}
				}
			}

			act[n].RotateMoveY(ch);
			act[n].WavyMoveX(ch, ch.center, -1000.0f, 1);
			break;

		case  5:
			if( ch.timer == 0 ){
				ch.timer = 64; act[n].timer = 64;
				ch.mode++;
			}else{
				ch.timer--;
			}
			act[n].RotateMoveY(ch);
			ch.pos.y = ch.center.y;
			act[n].LineMove(ch.center);
			break;

		case 6:
			if(ch.timer == 0){
				ch.center.initialize(0.0f, ch.center.y, ch.center.z);
				act[n].start.initialize(ch.center.x, ch.center.y, ch.center.z);
				act[n].target.initialize(0.0f, -60000.0f, 2000.0f);
				act[n].temp.initialize(12500.0f, 0.0f, 0.0f);
				ch.timer = 240; act[n].timer = 240;
				act[n].rot = 2048.0f;

				// Launches the player a second time as the head leaves toward depth 2000.
				harrier.vec.y = -4500.0f;	// ヘリ開始
				nextTask3++;

				ch.mode++;
			}else{
				ch.timer--;
			}

			act[n].RotateMoveY(ch);
			break;

		case 7:
			if(ch.timer == 0){
				return true;		// True:取り出しのみ
			}else{
				ch.timer--;
			}

			act[n].LineMove(ch.center);
			act[n].RotateMoveY(ch);
			ch.pos.z = ch.center.z;
			act[n].WavyMoveX(ch, ch.center, -10000.0f, 2);
			break;
		}

		return false;
	}

	private static final void move_horizon_bonus() {
		int tmp_y;

		// key_flag reverses the vertical direction.
		if(HarrierCanvas.key_flag) {
			tmp_y = 3;
		}else{
			tmp_y = -3;
		}

		if(m_pSHSub.IsKeyTouchMove(0.0f,240.0f)) {
			if(m_pSHSub.mTouchNow_y > 0.0f){
				horizon -= tmp_y;
			}else{
				if(m_pSHSub.mTouchNow_y < 0.0f){
					horizon += tmp_y;
				}
			}
		}

		if(m_pSHSub.IsKeyTouchMove(0.0f,0.0f,24.0f,130.0f)) {
			if(m_pSHSub.mHarrier_y > 0.0f){
				horizon -= tmp_y;
			}else{
				horizon += tmp_y;
			}
		}

		// 視点とチェック
		if((horizon) < -90){
			horizon = -90;
		}
		if((horizon) > -32){
			horizon = -32;
		}
	}

	private static final void check_map_bonus() {
		int num;
		int xpos;
		int tmp;
		int spr;

		if(HarrierCanvas.mapcheck_flag){
			HarrierCanvas.map_ref++;

			// Each map record is 4 bytes: bytes 0 and 1 form the trigger time, byte 2 the entry
			// code and byte 3 the x column. A record fires when map_ref reaches twice its time,
			// e.g. bytes 05 00 fire at map_ref 10.
			tmp = (map_data[map_check_counter * 4 + 1] << 8) | (map_data[map_check_counter * 4] & 0xff);
			// A loop rather than an if, so that several records sharing one time all fire in the
			// same frame.
			while(HarrierCanvas.map_ref == (tmp * 2)){

				// 地形マップ取り出し
				num     = map_data[map_check_counter * 4 + 2] & 0xff;
				xpos    = map_data[map_check_counter * 4 + 3] & 0xff;

				// マップ終わりのとき
				if(num == 0xff){
					HarrierCanvas.map_ref = 0;
					map_check_counter = 0;

					// 敵
					enemy_check_counter = 0;
					// ゆらぁい登場タイミング解除
					nextTask3++;

					chara[0].mode++;
					chara[0].timer = 120;
					HarrierCanvas.mapcheck_flag = false;

					break;
				}

				// キャラクタ
				if(num >= 30){
					// Codes 30 and above set the scroll speed to half the code, e.g. 40 gives 20.
					HarrierCanvas.scroll_speed_z = num / 2;
				}else{
					// バック(木)
					if(num != 0){
						// Background objects use slots 28 to 39. The first free slot is taken; if
						// all are busy, the record is dropped.
						for(int i = OBJECT_HEAD; i <= OBJECT_TAIL; ++i){
							if(chara[i].use_flag == false){

								// Codes 16 to 29 index the stage's object table from 0. Each
								// object then owns 6 bytes in objectDataTable, and byte 4 gives
								// its height offset.
								num -= 16;
								spr = object00_image_tbl[m_nStage][num] * 6;

								// Column to world x: xpos * 4000 - 60000, so column 15 is centre
								// and column 0 is -60000.
								chara[i].setCharacter(	num, 		num + 3,  num + 56,
														(xpos * 4000) - 60000,
														(objectDataTable[spr + 4]&0xff) * -100, 1000,
														(objectDataTable[spr + 0]&0xff), 	// width
														(objectDataTable[spr + 1]&0xff),	// height
														(objectDataTable[spr + 2]&0xff),	// サブ
														(objectDataTable[spr + 3]&0xff),	// 平行
														(objectDataTable[spr + 5]&0xff)	// 当たり中央値
														);
								break;
							}
						}
					}
				}

				HarrierCanvas.map_check_counter++;
				tmp = (map_data[map_check_counter * 4 + 1] << 8) | (map_data[map_check_counter * 4] & 0xff);
			}
		}

		// ゆらぁい
		if(HarrierCanvas.enemycheck_flag && m_nStage == (13 - 1)){
			tmp = (ene_data[enemy_check_counter * 5 + 1] << 8) | (ene_data[enemy_check_counter * 5] & 0xff);
			while(HarrierCanvas.map_ref == (tmp * 2)){

				if((ene_data[enemy_check_counter * 5 + 2] & 0xff) != 0xff){
					if(ene_data[enemy_check_counter * 5 + 2] != 0){
						for(int i = ENEMY_HEAD; i <= ENEMY_TAIL; ++i){
							if(chara[i].use_flag == false){
								num = chara_tbl[m_nStage][ene_data[enemy_check_counter * 5 + 2] - 1];
								chara[i].setCharacter(ene_data[enemy_check_counter * 5 + 2] - 1, num + (66 - 53), num + 66,
										(ene_data[enemy_check_counter * 5 + 3] * 4000) - 60000,
										-14000, 1000,
										HarrierCanvas.getSpriteInfo(num + (66 - 53), anim_info[66].sprite_no[0], 4),	// width
										HarrierCanvas.getSpriteInfo(num + (66 - 53), anim_info[66].sprite_no[0], 5),	// height
										1,	// サブ
										0,	// 平行
										1, HarrierCanvas.getSpriteInfo(num + (66 - 53), anim_info[66].sprite_no[0], 6)
										);
								break;
							}
						}
					}
					enemy_check_counter++;
					tmp = (ene_data[enemy_check_counter * 5 + 1] << 8) | (ene_data[enemy_check_counter * 5] & 0xff);
				}
				else{
					HarrierCanvas.enemycheck_flag = false;
					break;
				}
			}
		}
	}

	/**
	 * Box test in x and y, with size * 100 as the extent and a fixed depth of ±50. Only slots 0 to
	 * 14 are tested, and the first overlap counts once and returns.
	 */
	private static final boolean check_hit_yuraia(Character ch) {
		float tmp_x1, tmp_x2, tmp_y1, tmp_y2, tmp_z1, tmp_z2;

		tmp_x1 = ch.pos.x - (ch.width * 100) / 2;
		tmp_x2 = ch.pos.x + (ch.width * 100) / 2;
		tmp_y1 = ch.pos.y - (ch.height * 100) / 2;
		tmp_y2 = ch.pos.y + (ch.height * 100) / 2;
		tmp_z1 = ch.pos.z - 50.0f;
		tmp_z2 = ch.pos.z + 50.0f;

		for(int i = 0; i < 15; ++i) {
			if(chara[i].use_flag){
				if(ch.bflag == false){
					if((((chara[i].pos.x + ((chara[i].width * 100) / 2)) > tmp_x1) && ((chara[i].pos.x - ((chara[i].width * 100) / 2)) < tmp_x2))){
						if((((chara[i].pos.y + ((chara[i].height * 100) / 2)) > tmp_y1) && ((chara[i].pos.y - ((chara[i].height * 100) / 2)) < tmp_y2))){
							if((((chara[i].pos.z + 50.0f) > tmp_z1) && ((chara[i].pos.z - 50.0f) < tmp_z2))){
								bonus_counter++;
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * ステージクリアー
	 */
	private final static void gameStageClear() {
		// First frame only: reset the map and enemy readers and show the next stage's title and
		// music.
		if(thisTask4 == 0){

			chara[101].bflag = true;

			map_ref = 0;
			map_check_counter = 0;
			enemy_check_counter = 0;
			mapcheck_flag = false;
			enemycheck_flag = false;

			loading_counter = 0;
			/**
			 * ステージ数加算
			 */
			m_nStage++;

			if(m_nStage != 18){
				setStageTitle(m_nStage);
				setStageNum();

				// After the increment, m_nStage - 1 is the old stage index, so 17 stages use
				// entries 0 to 16. The last stage has no next title and is skipped.
				startMainTheme(start_theme[m_nStage - 1]);
			}

			m_nStage--;
		}

		if(ChangeStageNext(m_nStage,10)){
			/**
			 * ステージ数加算
			 */
			m_nStage++;
			// attainment_stage keeps the highest stage reached.
			if(attainment_stage < m_nStage){
				attainment_stage = m_nStage;
			}

			nextTask2 = 7;
		}
	}

	public static final boolean ChangeStageNext(int stage, int time) {

		boolean ret = false;

		// Step machine on thisTask3. Steps 0 and 1 break out to the fade-out below, so step 0 also
		// runs its first fade-out frame. Step 2 fades the new ground colours in. time must be
		// nonzero, since every colour step divides by it.
		switch(thisTask3){
		case 0:
			sys_timer = time;

			startPos.y = 360 * 1000;

			for(int i=0;i<512;i++){
				gradation_data_now[i] = next_gradation_data[i];
			}

			nextTask3++;

			break;
		case 1:
			break;
		case 2:			
			if(sys_timer == 0){

				thisTask3 = 0;
				nextTask3 = 0;
				nextTask4 = -1;

				for(int i=0;i<3;i++){
					for(int j=0;j<3;j++){
						// Integer division in the fade-in leaves each colour short. For example,
						// 200 over 30 frames adds 6 a frame and reaches 180, so the exact table
						// value is set here.
						groundColor[i][j] = groundColorTable[(stage*3+i)*3+j]&0x000000ff;
					}
				}

				LoadStageNext(stage+1);

				return true;
			}
			else{
				for(int i=0;i<3;i++){
					for(int j=0;j<3;j++){
						// The groundColorTable holds 9 bytes per stage (3x3), and &0xff reads each
						// signed byte as 0..255.
						groundColor[i][j] += (groundColorTable[(stage*3+i)*3+j]&0x000000ff) / time;
					}
				}
				sys_timer--;

				LoadStageNext(stage+1);

				return false;
			}
		default:
			LoadStageNext(stage+1);

			return false;

		}

		if(sys_timer == 0){
			// Fade-out done: the timer is reloaded for step 2, the colours start from 0, and the
			// background is placed at startPos.
			sys_timer = time;
			nextTask3++;
			for(int i=0;i<3;i++){
				for(int j=0;j<3;j++){
					groundColor[i][j] = 0;
				}
			}
			BGPos.y = startPos.y;
		}
		else{
			for(int i=0;i<3;i++){
				for(int j=0;j<3;j++){
					// Fades the previous stage's (stage-1) colours toward 0, clamped so rounding
					// never goes negative.
					groundColor[i][j] += (0 - (groundColorTable[((stage-1)*3+i)*3+j]&0x000000ff)) / time;
					if(groundColor[i][j] < 0){
						groundColor[i][j] = 0;
					}
				}
			}
			BGPos.y += startPos.y / time;
			sys_timer--;
		}	

		//次ステージ情報のロード開始
		LoadStageNext(stage+1);		

		return ret;

	}

	/**
	 * Loads one part of the next stage per call, chosen by thisTask4. It returns true only once
	 * the gradation (step 4) is in place.
	 */
	public static final boolean LoadStageNext(int stage) {
			nextTask4++;
			switch(thisTask4){
				case 0:
					map_data = null;
					ene_data = null;

					//next map data restore
					map_data = map_data_back[stage-1];
					ene_data = ene_data_back[stage-1];

					if(map_data != null){
						scroll_speed_z = map_data[2] / 2;
					}

					break;

				case 1:
					//zako image
					for(int i=0;;i++){
						int l = zako_image_tbl[stage][i];
						if(l == -1){return false;}
						setSpriteInfoTable(13+i, 7, _offset[l]);
						if(l < 16){
							// Animation bytes: data[0] is the loop count, and each pattern takes 5
							// bytes read from offset 4.
							byte data[] = animationData[l + 65];

							final int ALL_NUM = data.length;
							anim_info[i + 66].loop_num = data[0];
							anim_info[i + 66].setAnimationPatNum( (ALL_NUM - 3)/5 );
							for(int j=0;j<ALL_NUM-5;j+=5){
								anim_info[i + 66].setAnimation(j/5, 36 + i, data[j+4], data[j+5], data[j+6], data[j+7]);								
							}
						}
						else{
							anim_info[i + 66].setAnimationPatNum(1);
							anim_info[i + 66].setAnimation(0, 36 + i, 0, 0, 0, 1);
						}
					}					

				case 2:
					for(int i=0;;i++){
						if(object00_image_tbl[stage][i] == -1){break;}
						setSpriteInfoTable(3+i, 3, object00_image_tbl[stage][i]);
						anim_info[56 + i].setAnimationPatNum(1);
						anim_info[56 + i].setAnimation(0, 25 + i, 0, 0, 0, 1);
					}

					break;

				case 3:
					//boss image
					int i;
					for(i=0;;i++){
						// Entries before the -2 marker are single-frame boss images. The second
						// loop continues after it, reading i+1 to skip the marker, up to -1.
						if(boss00_image_tbl[stage-1][i] == -2){break;}

						anim_info[96 + i].setAnimationPatNum(1);
						anim_info[96 + i].setAnimation(0, 66 + i, 0, 0, 0, 1);

						setSpriteInfoTable(43+i, 1, boss00_image_tbl[stage-1][i]);
					}

					for(;;i++){

						if(boss00_image_tbl[stage-1][i+1] == -1){break;}

						int l = boss00_image_tbl[stage-1][i+1];

						// Stage 8 boss parts always use single frames from sprite set 3.
						if(l < 16 && stage != 8){
							byte data[] = animationData[l + 65];

							final int ALL_NUM = data.length;
							anim_info[96 + i].loop_num = data[0];
							anim_info[96 + i].setAnimationPatNum( (ALL_NUM - 3)/5 );						
							for(int j=0;j<ALL_NUM-5;j+=5){
								anim_info[96 + i].setAnimation(j/5, 0, data[j+4], data[j+5], data[j+6], data[j+7]);								
							}

							setSpriteInfoTable(43+i, 7, _offset[l]);
						}
						else{
							anim_info[96 + i].setAnimationPatNum(1);
							anim_info[96 + i].setAnimation(0, 66 + i, 0, 0, 0, 1);

							setSpriteInfoTable(43+i, stage==8 ? 3 : 7, l);
						}
					}

					break;

				case 4:					
					//next gradation data restore
					gradation_data = gradation_data_back[stage-1];
					next_gradation_data = next_gradation_data_back[stage-1];

					// Copies 512 bytes, so each gradation_data_back entry must be at least that
					// long.
					System.arraycopy(gradation_data, 0, gradation_data_now, 0, gradation_data_now.length);

					return true;
			}

		return false;
	}

	private final static void gameClear(){

		switch(thisTask3){
		case 0:
			check_boss(boss_stage[boss_num]);
			break;
		}

		// Hides the boss name once the 128-frame timer from setBossName runs out.
		if(chara[105].timer == 0){
			chara[105].bflag = true;
		}else{
			chara[105].timer--;
		}

		move_horizon_bonus();
		set_scroll_speed_x();

		if(!scroll_stop){
			move_BG();
			ground_scroll();			
		}

		chara_animation();
		act_shot();

		act_harrier_end();
		act_yuraia_end();
	}

	private static final void act_harrier_end() {

		animHarrier();

		// animation の後で 攻撃判定のサイズを取得する.
		harrier.width = getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 4);
		harrier.height = getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 5);

		// スコア追加
		addPlayerScore(10);

		switch(thisTask3){
		case 0:

			if(harrier.pos.y < 0){
				harrier.pos.y += 1500;
				if(harrier.pos.y > 0){
					harrier.pos.y = 0;
				}
			}

			// プレイヤー移動.
			final float tmpx = harrier.center.x / 100;
			final float tmpy = harrier.center.y / 100;
			if (m_pSHSub.IsKeyTouchMove(tmpx, tmpy)) {
				harrier.center.x     = (m_pSHSub.mHarrier_x - m_pSHSub.mTouchNow_x)*100;				

				if(harrier.center.x < -9000){
					harrier.center.x = -9000;
				}
				if(harrier.center.x > 9000){
					harrier.center.x = 9000;
				}
			}

			// キー入力で移動.
			if (m_pSHSub.IsKeyTouchMove(0, 0, 24, 130)) {
				// 左.
				if (m_pSHSub.mHarrier_x > 0 && harrier.center.x > -9000) {
					harrier.center.x -= 1500;
				}
				// 右.
				else if (m_pSHSub.mHarrier_x < 0 && harrier.center.x < 9000) {
					harrier.center.x += 1500;
				}
			}

			break;

		case 1:

			// Step 1: the player drifts toward chara[0]'s screen x while falling under +1500 per
			// frame of gravity, then snaps onto it once it passes it on the way down.
			if(harrier.pos.x > chara[0].pos.x / chara[0].pos.z * 100){
				harrier.pos.x -= 750;
			}else{
				harrier.pos.x += 750;
			}

			harrier.pos.y += harrier.vec.y;
			harrier.vec.y += 1500;

			if(harrier.vec.y > 0 && (harrier.pos.y/harrier.pos.z * chara[0].pos.z) > chara[0].pos.y){
				harrier.pos.x = chara[0].pos.x;
				harrier.pos.y = chara[0].pos.y;
				harrier.pos.z = chara[0].pos.z;
			}

			break;

		case 2:
			harrier.pos.x = chara[0].pos.x;
			harrier.pos.y = chara[0].pos.y;
			harrier.pos.z = chara[0].pos.z;

			break;

		case 3:
			if(chara[0].use_flag == true){
				harrier.pos.x = chara[0].pos.x;
				harrier.pos.y = chara[0].pos.y;
				harrier.pos.z = chara[0].pos.z;
			}

			break;
		}

		if(harrier.pos.y >= 0){
			harrier.anim_no = 0;
			harrier.flip = 0;
		}else{
			harrier.anim_no = 1;
		}
	}

	private static final void act_yuraia_end() {

		Vector3d tmp1 = new Vector3d();
		Vector3d tmp2 = new Vector3d();

		if(chara[0].use_flag == true){
			tmp1.x = chara[0].oldpos.x;
			tmp1.y = chara[0].oldpos.y;
			tmp1.z = chara[0].oldpos.z;

			chara[0].oldpos.x = chara[0].pos.x;
			chara[0].oldpos.y = chara[0].pos.y;
			chara[0].oldpos.z = chara[0].pos.z;

			//正常終了.
			if(act_yuraia01(0, chara[0]) == true){
				for(int i=0;i<CHARA_MAX;i++){
					chara[i].clearCharacter();
				}
				harrier.bflag = true;

				nextTask2 = 17;
				nextTask3 = 0;
				return;
			}			

			// Each used segment 1..15 takes the previous-frame position of the one ahead, so the
			// body trails chara[0].
			for(int i=1;i<=15;i++){
				if(chara[i].use_flag == true){
					tmp2.x = chara[i].oldpos.x;
					tmp2.y = chara[i].oldpos.y;
					tmp2.z = chara[i].oldpos.z;

					chara[i].oldpos.x = chara[i].pos.x;
					chara[i].oldpos.y = chara[i].pos.y;
					chara[i].oldpos.z = chara[i].pos.z;

					chara[i].pos.x = tmp1.x;
					chara[i].pos.y = tmp1.y;
					chara[i].pos.z = tmp1.z;

					tmp1.x = tmp2.x;
					tmp1.y = tmp2.y;
					tmp1.z = tmp2.z;
				}
			}
		}

	}

	private static final boolean act_yuraia01(int idx, Character chr) {

		switch (chr.mode) {
		case 0:
			act[idx].Reset();
			chr.center.initialize(((chr.pos.x/2000) * 1000), (chr.pos.y/2000) * 1000, 1000);
			act[idx].start.initialize(chr.center.x, chr.center.y, chr.center.z);
			act[idx].target.initialize(10000, -9000, 100);
			act[idx].temp.initialize(25000, 0, 0);
			chr.timer = act[idx].timer = 160;

			chr.rot = 0;
			act[idx].rot = 3072;
			act[idx].start_rot = 3072;
			act[idx].target_rot = 3072 - 4096;

			// No break: the first movement frame runs in the same call.
			chr.mode++;

		case 1:
			if (chr.timer == 0) {

				// Only the leader (idx 0) advances nextTask3, which moves act_harrier_end to its
				// jump (vec.y -4500). Step 2 advances it again so the player rides chara[0].
				if (idx == 0) {
					chr.spr_no++;
					chr.anim_no++;

					map_ref = 0;

					harrier.vec.y = -4500;

					nextTask3++;
				}

				chr.center.initialize(chr.center.x, (chr.pos.y / chr.pos.z * chr.center.z), chr.center.z);
				act[idx].start.initialize(chr.center.x, chr.center.y, chr.center.z);
				act[idx].target.initialize(harrier.pos.x / harrier.pos.z * 250, -15000, 250);
				act[idx].temp.initialize(0, 0, 0);
				chr.timer = act[idx].timer = 32;

				chr.rot = 0;
				act[idx].start_rot = 0;
				act[idx].target_rot = 4096;

				chr.mode++;

			} else {
				act[idx].LineMove(chr.center);
				act[idx].WavyMoveX(chr, chr.center, -10000, 2);
				chr.timer--;
			}

			chr.pos.z = chr.center.z;

			act[idx].RotateMoveY(chr);

			break;

		case 2:
			if (chr.timer == 0) {
				mapcheck_flag = true;
				nextTask3++;
				act[idx].start.initialize(chr.center.x, chr.center.y, chr.center.z);
				act[idx].target.initialize(0, -60000, 1000);
				chr.rot = 0;
				act[idx].start_rot = chr.rot;
				act[idx].target_rot = 2046;
				chr.timer = act[idx].timer = 128;
				act[idx].rot = 2046;

				chr.mode++;
			} else {
				chr.timer--;
			}

			act[idx].LineMove(chr.center);

			chr.pos.y = chr.center.y / chr.center.z * chr.pos.z;
			chr.pos.z = chr.center.z;

			act[idx].RotateMoveY(chr);

			break;

		case 3:

			// Returns true after the 128 frames set in step 2.
			if(chr.timer == 0){
				return true;
			}

			chr.timer--;

			act[idx].LineMove(chr.center);

			chr.pos.z = chr.center.z;

			act[idx].RotateMoveY(chr);

			act[idx].WavyMoveX(chr, chr.center, -8750, 2);

			break;
		}

		return false;
	}

	private final static void gameEnd(){

		// thisTask3 counts frames. Over frames 1..30, z goes from 1000 to 100; at frame 15 it is
		// 500+50=550. Only after that can a touch continue.
		nextTask3++;

		if(thisTask3==0) {

			chara[0].setCharacter(0, 0, 0, 0, -8000, 1000, 0, 0, 0, 0, 0);
		}
		else if(thisTask3 <= 30){
			chara[0].pos.z = (30-thisTask3) * 1000/30 + thisTask3 * 100/30;
		}
		else{
			if(m_pSHSub.getTouch()){
				continue_stage = 19;
				nextTask1 = 6;
				nextTask2 = 0;
				nextTask3 = 0;

				setSoftKey(null, null);

				m_pSHSub.SoundStop();
			}
		}

		move_horizon();
		set_scroll_speed_x();

		if(!scroll_stop){			
			move_BG();
			ground_scroll();			
		}			
	}

	private final static void setStageNum(){

		// A digit value of 0 maps to frame 9. The tens digit is hidden below stage 10. For
		// example, stage 10 gives ones 0 to frame 9 and tens 1 to frame 0.
		chara[76].anim_now = m_nStage%10-1;
		if(chara[76].anim_now < 0){
			chara[76].anim_now = 9;
		}

		chara[77].anim_now = m_nStage/10-1;
		if(chara[77].anim_now < 0){
			chara[77].bflag = true;
		}else{
			chara[77].bflag = false;
		}
	}

	private final static void setTopScore(){

		int calc;
		int tmp;

		// Eight digits, with calc = 10^(i+1). A digit is hidden when it lies above the number's
		// top digit, so a score of 0 hides all eight. Digit frames start at 10 for the top score
		// and 20 for the player score.
		for(int i=0;i<8;i++){

			calc = 10;

			for(int j=0;j<i;j++){
				calc *= 10;
			}

			if(calc/10 > top_score){
				chara[85-i].bflag = true;
			}else{
				chara[85-i].bflag = false;

				tmp = top_score%calc;

				tmp /= (calc/10);

				chara[85-i].anim_now = tmp-1;

				if(chara[85-i].anim_now < 0){
					chara[85-i].anim_now = 9;
				}

				chara[85-i].anim_now += 10;
			}			
		}
	}

	private final static void addPlayerScore(int add){

		int i;		

		// Any add of exactly 10 also subtracts 10 on every other call. Without the x100 option
		// this nets +10 per two calls; with it, +990 then +1000.
		if(add == 10){
			score_count = (score_count+1)%2;

			if(score_count != 0){
				score -= 10;
			}
		}

		i = (m_pSHSub.isScore100) ? add*100 : add;

		score += i;

		// Capped to the eight digits the display can show.
		if(score > 99999999){
			score = 99999999;
		}

	}

	private final static void setPlayerScore(){

		int calc;
		int tmp;

		for(int i=0;i<8;i++){

			calc = 10;

			for(int j=0;j<i;j++){
				calc *= 10;
			}

			if(calc/10 > score){
				chara[93-i].bflag = true;
			}else{
				chara[93-i].bflag = false;

				tmp = score%calc;

				tmp /= (calc/10);

				chara[93-i].anim_now = tmp-1;

				if(chara[93-i].anim_now < 0){
					chara[93-i].anim_now = 9;
				}

				chara[93-i].anim_now += 20;
			}			
		}

		if(score > top_score){
			top_score = score;
			setTopScore();
		}		
	}

	private final static boolean subPlayerCredit(){

		// Returns true only when no life remains. Otherwise it uses one, except in isMUTEKI mode.
		if(life == 0){
			return true;
		}
		else{
			//無敵戦対応
			if(!m_pSHSub.isMUTEKI)life--;
		}

		return false;
	}

	private final static void setPlayerCredit(){
		for(int i=0;i<5;i++){
			// Shows the first life icons, at most 5.
			if(i > life-1){
				chara[94+i].bflag = true;
			}else{
				chara[94+i].bflag = false;
			}
		}
	}

	private final static void setStageTitle(int stage){

		byte title_table[] = 
		{
			20 ,
			21 ,
			22 ,
			23 ,

			11,

			24 ,
			25 ,
			26 ,
			27 ,

			28 ,
			29 ,
			11 ,
			30 ,

			31 ,
			32 ,
			33 ,
			34 ,
			35,
		};

		// stage is 1-based, from 1 to 18.
		chara[99].setCharacter(0, 2, title_table[stage-1], 120, 90, 0, 
				getSpriteInfo(2, anim_info[title_table[stage-1]].sprite_no[0], 4),
				getSpriteInfo(2, anim_info[title_table[stage-1]].sprite_no[0], 5),
				0, 0, 0);
		chara[99].bflag = false;
		chara[99].timer = 128;
	}

	private final static void setBossName(int num){

		byte name_table[] = {
			48,
			47,
			51,
			49,
			50,
			52,
			54,
			53,
		};

		// num must be 0..7.
		chara[105].setCharacter(0, 2, name_table[num], 120, 60, 0,
				getSpriteInfo(2, anim_info[name_table[num]].sprite_no[0], 4),
				getSpriteInfo(2, anim_info[name_table[num]].sprite_no[0], 5),
				0, 0, 0);
		chara[105].bflag = false;
		chara[105].timer = 128;
	}

	private final static void move_horizon(){

		float tmpy = harrier.pos.y / harrier.pos.z / 7 * 5;

		// Moves 2 per frame toward the player's height. It rises only while below -32.
		if(horizon > tmpy){horizon -= 2;}
		if(horizon < tmpy && horizon < -32){horizon += 2;}
	}

	private final static void set_scroll_speed_x(){

		scroll_speed_x = (harrier.pos.x / harrier.pos.z / 3 / 2);
	}

	private final static void move_BG(){
		if(harrier.pos.x < 0){
			center -= scroll_speed_x;
			// Java % keeps the dividend's sign.
			center %= 1280;
		}
		if(harrier.pos.x > 0){
			center -= scroll_speed_x;
			if(center <= 0){
				center += 1279;
			}
		}
	}

	private final static void ground_scroll(){

		scroll_z -= scroll_speed_z;
		// Both offsets stay strictly inside ±200 and ±6000, keeping their sign.
		scroll_z %= 200;

		scroll_x -= scroll_speed_x * 100;
		scroll_x %= 6000;
	}

	private static final void check_map(){
		int wkk00;
		int ref;
		int num;
		int xpos;
		if(mapcheck_flag){
			map_ref++;
			// Map records are 4 bytes each: trigger low byte, trigger high byte, object number, x
			// column.
			ref = ((map_data[(map_check_counter<<2)+1]<<8) | (map_data[(map_check_counter<<2)]&0xff));
			// A record fires when map_ref reaches twice its stored 16-bit trigger, e.g. a trigger
			// of 50 fires on call 100. Records must be sorted by trigger, and all records sharing
			// one trigger fire in the same call.
			while(map_ref == ref*2){
				num = map_data[(map_check_counter<<2)+2]&0xff;
				xpos = map_data[(map_check_counter<<2)+3]&0xff;
				// Object 255 ends the map, so every counter is reset and map checking stops until
				// something sets mapcheck_flag again.
				if(num == 255){
					map_ref = 0;
					map_check_counter = 0;
					enemy_check_counter = 0;
					nextTask2 = 4;
					loading_counter = 0;
					mapcheck_flag = false;
					if(m_nStage == 4 || m_nStage == 9 || m_nStage == 14){
						roof_mode = 3;
					}
					break;
				}
				if(num < 30 && num != 0){
					// Object numbers 16 to 29 map to table index 0 to 13.
					wkk00 = num - 16;
					// Objects use pool slots 28 to 39. When all are busy the object is dropped,
					// but the counter still advances.
					for(int j = OBJECT_HEAD;j <= OBJECT_TAIL;j++){
						if(chara[j].use_flag == false){
							// objectDataTable holds 6 bytes per sprite. Byte 4 is the height,
							// scaled by -100.
							final int spr_id = (object00_image_tbl[m_nStage][wkk00])*6;
							chara[j].setCharacter(	wkk00, wkk00 + 3, wkk00 + 56,
												(int)(xpos*4000  -60000 + (harrier.pos.x/100f)*500),
												(objectDataTable[spr_id + 4] & 0xff)* -100, 1000,
												objectDataTable[spr_id + 0] & 0xff,
												objectDataTable[spr_id + 1] & 0xff,
												objectDataTable[spr_id + 2] & 0xff,
												objectDataTable[spr_id + 3] & 0xff,
												objectDataTable[spr_id + 5] & 0xff);
							break;
						}
					}
				}
				map_check_counter++;
				ref = ((map_data[(map_check_counter<<2)+1]<<8) | (map_data[(map_check_counter<<2)]&0xff));		
			}
		}
		if(enemycheck_flag){
			// Enemy records are 5 bytes each: trigger low, trigger high, enemy number, x, height.
			// The length check keeps the read inside ene_data.
			while(ene_data.length > enemy_check_counter*5){
				ref = ((ene_data[enemy_check_counter*5+1]<<8) | (ene_data[(enemy_check_counter*5)]&0xff));
				// This compares against map_ref after check_map has already advanced it in this
				// call, so enemies fire on the same tick as map objects with an equal trigger.
				if(map_ref != ref*2){
					break;
				}
				num = ene_data[enemy_check_counter*5+2]&0xff;
				// The 255 terminator breaks without advancing the counter, so later calls stop at
				// this record again.
				if(num == 255){
					break;
				}
				// Enemy numbers are stored 1-based, so 0 spawns nothing but its record is still
				// consumed.
				num--;
				if(num != -1){
					// Enemies use pool slots 16 to 26.
					for(int j = 16;j < 27;j++){
						if(chara[j].use_flag == false){
							int at2;
							if(zako_image_tbl[m_nStage][chara_tbl[m_nStage][num]] >= 7 &&
							   zako_image_tbl[m_nStage][chara_tbl[m_nStage][num]] <= 11){
								at2 = 1;
							}
							else{
								at2 =  0;
							}
							chara[j].setCharacter(	num, chara_tbl[m_nStage][num] + 13, chara_tbl[m_nStage][num] + 66,
											ene_data[enemy_check_counter*5+3]*6000 - 90000,
											(ene_data[enemy_check_counter*5+4] & 0xff)* -100,
											2000, getSpriteInfo(chara_tbl[m_nStage][num] + 13, anim_info[chara_tbl[m_nStage][num] + 66].sprite_no[0], 4),
											getSpriteInfo(chara_tbl[m_nStage][num] + 13, anim_info[chara_tbl[m_nStage][num] + 66].sprite_no[0], 5),
											1, at2, 1, getSpriteInfo(chara_tbl[m_nStage][num] + 13,anim_info[chara_tbl[m_nStage][num] + 66].sprite_no[0], 6));
							break;
						}
					}
				}
				enemy_check_counter++;	
			}
		}
	}

	private static final void roof_act(){
		switch(roof_mode){
		// Mode 1 lowers the roof by 5 per call until the horizon, then mode 2 holds it one line
		// above the horizon.
		case 1:
			roof_line += 5;
			if(roof_line  >= horizon){
				roof_line = horizon - 1;
				roof_mode = 2;
			}
		break;
		case 2:
			roof_line = horizon - 1;
		break;
		// Mode 3 raises the roof by 5 per call until it is 240 lines off screen, then mode 0
		// leaves roof_line untouched.
		case 3:
			roof_line -= 5;
			if(roof_line  <= -240){
				roof_mode = 0;
			}
		break;
		}
	}
	public static final void chara_animation(){
		// Slots 0 to 70 cover the boss parts, enemies, objects and every other pooled character.
		for(int i = 0;i < 71;i++){
			if(chara[i].use_flag){
				// While scrolling is stopped, only characters with bflag set keep animating.
				if(scroll_stop){
					if(chara[i].bflag){
						animCharacter(chara[i]);
					}
				}
				else{
					animCharacter(chara[i]);
				}
			}
		}
	}
	private static final void action_boss(int stage_num){
		if(stage_num == 1){
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					tempChr.life--;
					if(tempChr.life == 0){
						boss_dead_flag = true;
						sys_timer = 128;
						for(int j = 0;j <= 15;j++){
							chara[j].spr_no++;
							chara[j].anim_no++;
							chara[j].mode = 3;
							// All 16 parts collapse with staggered timers 0, 2, ... 30, including
							// slots not in use.
							chara[j].timer = j*2;
						}
					}
					else{
						for(int j = 0;j <= 15;j++){
							// A hit that does not kill advances the damage frame on every active
							// part whose mode is not 0.
							if(chara[j].use_flag && chara[j].mode != 0){
								chara[j].spr_no++;
								chara[j].anim_no++;
							}
						}
					}
				}
				// Hits are checked before movement, so a part turned into a bomb on this pass is
				// already moved by move_bomb on this pass.
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						BossAction_Stage01(i, tempChr);
					}
				}
			}
		}
		if(stage_num == 2){
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					if(i == 0){
						addPlayerScore(100000);
						set_bomb(tempChr, true);
						boss_dead_flag = true;
						for(int j = 1;j <= 15;j++){
							if(chara[j].use_flag == true && chara[j].bflag == false){
								chara[j].mode = 5;
							}
						}
					}
					else{
						addPlayerScore(100000);
						set_bomb(tempChr, true);
						for(int j = 1;j <= 15;j++){
							if(chara[j].use_flag == true && chara[j].bflag == false){
								// A part hit after slot 0 is destroyed must not overwrite the mode
								// 5 set for the remaining parts.
								if(boss_dead_flag == false){
									chara[j].mode = 3;
								}
							}
						}
					}
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage02(i, tempChr)){
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 3){
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					tempChr.life--;
					if(tempChr.life == 0){
						set_bomb(tempChr, true);
						// Stage 3 parts are interleaved in steps of 2. Only the chain after the
						// destroyed part is released, and each gets a timer of j*2.
						for(int j = i + 2;j <= 15;j+=2){
							if(chara[j].use_flag){
								chara[j].mode = 2;
								chara[j].timer = j*2;
							}
						}
						// The flag is already set only on the second kill, so chara[0] is released
						// after both chains are gone.
						if(boss_dead_flag){
							chara[0].mode = 5;
							chara[0].timer = 28;
						}
						boss_dead_flag = true;
					}
					else{
						for(int j = i;j <= 15;j+=2){
							if(chara[j].use_flag){
								chara[j].spr_no++;
								chara[j].anim_no++;
							}
						}
					}	
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage03(i, tempChr)){
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 4){
			if(scroll_stop){
						return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					boss_dead_flag = true;
					addPlayerScore(100000);

					set_bomb(tempChr, false);	
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage04(i, tempChr)){
							boss_dead_flag = true;

							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 6){
			if(scroll_stop){
				return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr,true)){
					tempChr.life--;
					if(tempChr.life == 0){
						boss_dead_flag = true;
						addPlayerScore(100000);
						set_bomb(tempChr, false);
					}
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage06(i, tempChr)){
							boss_dead_flag = true;
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 7){
			if(scroll_stop){
				return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					boss_dead_flag = true;
					addPlayerScore(100000);
					set_bomb(tempChr, false);
				}
			if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage07(i, tempChr)){
							boss_dead_flag = true;
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 8){
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr,true)){
					tempChr.life--;
					if(tempChr.life == 0){
						if(i == 0){
							boss_dead_flag = true;
							for(int j = 0;j <= 15;j++){
								if(chara[j].use_flag){
									addPlayerScore(100000);
									set_bomb(chara[j], true);
								}
							}
						}
						else{
							addPlayerScore(100000);
							set_bomb(tempChr, true);
						}
					}
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage08(i, tempChr)){
							boss_dead_flag = true;
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 9){
			if(scroll_stop){
				return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					boss_dead_flag = true;
					addPlayerScore(100000);
					set_bomb(tempChr, false);
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage09(i, tempChr)){
							boss_dead_flag = true;
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 10){
			if(scroll_stop){
				return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					boss_dead_flag = true;
					addPlayerScore(100000);
					set_bomb(tempChr, false);
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage10(i, tempChr)){
							boss_dead_flag = true;
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 11){
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					tempChr.life--;
					if(tempChr.life == 0){
						for(int j = i;j <= 15;j+=2){
							if(chara[j].use_flag){
								chara[j].mode = 2;
								chara[j].timer = j*2;
							}
						}
						if(boss_dead_flag){
							chara[0].mode = 5;
							chara[0].timer = 28;
						}
						boss_dead_flag = true;
					}
					else{
						for(int j = i;j <= 15;j+=2){
							if(chara[j].use_flag){
								chara[j].spr_no++;
								chara[j].anim_no++;
							}
						}
					}	
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						// Stage 11 reuses the stage 3 behaviour, and stage 14 reuses stage 8.
						if(BossAction_Stage03(i, tempChr)){
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 13){
			if(scroll_stop){
				return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr,true)){
					tempChr.life--;
					if(tempChr.life == 0){
						boss_dead_flag = true;
						addPlayerScore(100000);
						set_bomb(tempChr, false);
					}
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage13(i, tempChr)){
							boss_dead_flag = true;
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 14){
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr,true)){
					tempChr.life--;
					if(tempChr.life == 0){
						if(i == 0){
							boss_dead_flag = true;
							for(int j = 0;j <= 15;j++){
								if(chara[j].use_flag){
									addPlayerScore(100000);
									set_bomb(chara[j], true);
								}
							}
						}
						else{
							addPlayerScore(100000);
							set_bomb(tempChr, true);
						}
					}
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						if(BossAction_Stage08(i, tempChr)){
							boss_dead_flag = true;
							tempChr.clearCharacter();
						}
					}
				}
			}
		}
		if(stage_num == 15){
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(check_hit_shot(tempChr)){
					tempChr.life--;
					if(tempChr.life == 0){
						boss_dead_flag = true;
						sys_timer = 128;
						for(int j = 0;j <= 15;j++){
							chara[j].mode = 3;
							chara[j].timer = j*2;
						}
					}
					else{
						for(int j = 0;j <= 15;j++){
							if(chara[j].use_flag && chara[j].mode != 0){
								chara[j].spr_no++;
								chara[j].anim_no++;
							}
						}
					}
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						BossAction_Stage15(i, tempChr);
					}
				}
			}
		}
		if(stage_num == 16){
			if(scroll_stop){
				return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				// The hit result is ignored, and parts already turned into bombs are not moved in
				// this branch.
				check_hit_shot(tempChr);
				if(tempChr.use_flag && tempChr.bflag == false){
					if(BossAction_Stage16(i, tempChr)){
						boss_dead_flag = true;
						tempChr.clearCharacter();
					}
				}
			}
		}
		if(stage_num == 17){
			if(scroll_stop){
				return;
			}
			for(int i = 0;i <= 15;i++){
				Character tempChr = chara[i];
				if(i == 0){
					final int tmplife = tempChr.life;
					if(check_hit_shot(tempChr,true)){
						boss_dead_flag = true;

						for(int j = 0;j <= 3;j++){
							if(chara[j].use_flag){
								addPlayerScore(100000);
								set_bomb(chara[j], true);
							}
						}
					}
					else{
						if(tmplife != tempChr.life){
							// Life thresholds 22, 9, 6, 3 and 1 switch the damage sprite. At 6 the
							// part in slot 1 is removed.
							if(tempChr.life == 22){
								tempChr.spr_no++;
								tempChr.anim_no++;
							}
							if(tempChr.life == 9){
								tempChr.spr_no++;
								tempChr.anim_no++;
							}
							if(tempChr.life == 6){
								tempChr.spr_no = 46;
								tempChr.anim_no = 99;
								chara[1].clearCharacter();
							}
							if(tempChr.life == 3){
								tempChr.spr_no = 47;
								tempChr.anim_no = 100;
							}
							if(tempChr.life == 1){
								tempChr.spr_no = 48;
								tempChr.anim_no = 101;
							}
						}
					}

				}
				else{
					// Slot 1 never takes shots here.
					if(i != 1 && check_hit_shot(tempChr)){
						addPlayerScore(100000);
						set_bomb(tempChr, true);
					}
				}
				if(tempChr.bflag){
					move_bomb(tempChr);
				}
				else{
					if(tempChr.use_flag){
						BossAction_Stage17(i, tempChr);
					}
				}
			}
		}
		/*
		 * Once the boss is dead, move on only after its remaining parts are gone
		 */
		if(boss_dead_flag && scroll_stop == false){
			boolean zako_dead_flag = true;
			if(stage_num == 3 || stage_num == 11){
				if(chara[0].use_flag){
					zako_dead_flag = false;
				}
			}
			else{
				int i;
				// Stage 16 also waits for enemy slots 16 to 39 to empty, not only the boss slots.
				if(stage_num == 16){
					i = 39;
				}
				else{
					i = 15;
				}
				while(i >= 0){
					if(chara[i].use_flag){
						zako_dead_flag = false;
						break;
					}
					i--;
				}
			}
			if(zako_dead_flag){
				boss_dead_flag = false;
				m_pSHSub.SoundStop();

				nextTask2 = 11;
				nextTask3 = 0;
			}
		}
	}

/**
 * All routines share the static chara table and rely on fixed slot ranges: 16 to 27 are enemies,
 * 28 to 39 are objects, 56 onward are shots, and 1 to 54 are tested against harrier. Moving an
 * entity to another slot changes which routine drives it.
 */

    /**
     * The hit test runs before the stage action. An enemy hit this frame is already bflag, so it
     * gets move_bomb instead of its stage action. Stages 5 and 18 skip hit testing and bomb
     * handling, and run only the stage action on used slots.
     */
    private static final void action_enemy() {
        switch (m_nStage) {
            case 1:
                for (int i = ENEMY_HEAD; i <= ENEMY_TAIL; i++) {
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
        for (int i = OBJECT_HEAD; i <= OBJECT_TAIL; i++) {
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
        for (int i = SHOT_HEAD; i <= SHOT_TAIL; i++) {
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
        float tmpy = (float)(horizon + 180) + (harrier.pos.y - (float)horizon * 100F) / harrier.pos.z;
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
                tmpy = (float)(horizon + 180) + (chara[i].pos.y - (float)horizon * 100F) / chara[i].pos.z;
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
            for(int i = SHOT_HEAD; i <= SHOT_TAIL; i++)
            {
                if(!chara[i].use_flag)
                {
                    chara[i].setCharacter(0, 1, 3, harrier.pos.x, harrier.pos.y - 800F, 125F, getSpriteInfo(1, anim_info[3].sprite_no[0], 4), getSpriteInfo(1, anim_info[3].sprite_no[0], 5), lock_on_now != -1 ? 0 : -1, 0, 1, getSpriteInfo(1, anim_info[3].sprite_no[0], 6));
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
                setSoftKey(getString(USRSTR_SOFTKEY_RESTART), getString(USRSTR_SOFTKEY_TITLE));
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
            drawCharacter_Bonus();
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
            // Tens of bonus_counter are drawn with animation 38 and ones with animation 39, 10
            // pixels apart.
            int tmp = bonus_counter / 10;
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

            tmp = bonus_counter % 10;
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

	public static final void drawHarrier()
	{
		float x=120f+harrier.pos.x / harrier.pos.z;
		float y=180+horizon+(harrier.pos.y - horizon * 100) / harrier.pos.z;
		// 影の表示
		drawRegion(getSpriteInfo(1, anim_info[10].sprite_no[0], 0), 
		 		getSpriteInfo(1, anim_info[10].sprite_no[0], 2), 
		 		getSpriteInfo(1, anim_info[10].sprite_no[0], 3), 
		 		getSpriteInfo(1, anim_info[10].sprite_no[0], 4), 
		 		getSpriteInfo(1, anim_info[10].sprite_no[0], 5),
		 		0,x, 180f, 33,409600 / getSpriteInfo(1, anim_info[10].sprite_no[0], 6),0);

		// キャラを表示
		if(!harrier.bflag)
		{

			drawRegion(getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 0), 
		 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 2), 
		 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 3), 
		 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 4), 
		 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 5),
		 		harrier.flip,x, y, 33,409600f / harrier.pos.z * 100 / 
		 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 6),0,harrier.pos.z);
		}

		// ロック表示
		if(m_pSHSub.m_nkey_flag != 0)
		{
			drawRegion(31,m_pSHSub.m_nKeyAnime % 3 * 48, m_pSHSub.m_nKeyAnime /3 * 64,48,64,0,25, 110, 17,4096,0,100,m_pSHSub.ARGB(127, 255, 255, 255));

			// Ａボタン表示
			if(!auto_shot_flag) drawRegion(30,0, 0,32,25,0,200,150,20,4096,0,100,m_pSHSub.ARGB(127, 255, 255, 255));

		}
	}

	public static final void drawCharacter()
	{
		try
		{
			int i, j;
			int spr_no;
			int image;
			float scale;
			float _scale;
			float n;
			float tmpx;
			float tmpy;

			// Copying keeps chara in slot order while the draw order is sorted. All 71 entries
			// must be non-null, because pos is read before use_flag is checked.
			Character[] tmp_chara = new Character[71];

			for(i = 0; i < 71; i++)
			{
				tmp_chara[i] = chara[i];
			}

			// 奥から順に描くため z の大きい順に並べる
			for(i = 0; i < 71 - 1; i++)
				for(j = i+1; j < 71; j++)
				{
					if(tmp_chara[i].pos.z < tmp_chara[j].pos.z)
					{
						Character tmp = tmp_chara[i];
						tmp_chara[i] = tmp_chara[j];
						tmp_chara[j] = tmp;
					}
				}

			for(i = 0; i < 71; i++)
			{
				if(tmp_chara[i].use_flag)
				{
					tmpx = 120f + tmp_chara[i].pos.x / tmp_chara[i].pos.z;
					tmpy = (180 + horizon) + (tmp_chara[i].pos.y - horizon * 100) / tmp_chara[i].pos.z;

					// 影の表示
					if(tmp_chara[i].attribute3 == 1)
					{
						// Same projection with y 0, putting the shadow on the ground beneath the
						// character.
						n = (180 + horizon) + (-(horizon) * 100) / tmp_chara[i].pos.z;

						spr_no = anim_info[10].sprite_no[0];

						// 409600 is 4096 * 100, so z 100 gives 4096, the scale the fixed overlays
						// use.
						scale = 409600f / tmp_chara[i].pos.z;
						scale = scale * 100 / getSpriteInfo(1, spr_no,6);

						drawRegion(getSpriteInfo(1, spr_no, 0), 
						 		getSpriteInfo(1, spr_no, 2), 
						 		getSpriteInfo(1, spr_no, 3), 
						 		getSpriteInfo(1, spr_no, 4), 
						 		getSpriteInfo(1, spr_no, 5),
						 		0, tmpx, n, 3,scale,0,tmp_chara[i].pos.z);
					}

					spr_no = anim_info[tmp_chara[i].anim_no].sprite_no[tmp_chara[i].anim_now];

					image = getSpriteInfo(tmp_chara[i].spr_no, spr_no, 0);
					scale = 409600f / tmp_chara[i].pos.z;
					_scale = scale;

					scale = scale * 100 / getSpriteInfo(tmp_chara[i].spr_no, spr_no, 6);

					// The stage 16 and 17 enlargement applies only to images 0..11 and does not
					// move the draw point.
					if(m_nStage == 16 && image <= 11)  scale = scale * 2;
					else if(m_nStage == 17 && image <= 11)  scale = scale * 3;

					// 表示位置の高さ補正は拡大前の倍率で求める
					_scale = _scale * tmp_chara[i].height / 4096f / 2f;

					drawRegion(image, 
				 		getSpriteInfo(tmp_chara[i].spr_no, spr_no, 2), 
				 		getSpriteInfo(tmp_chara[i].spr_no, spr_no, 3), 
				 		getSpriteInfo(tmp_chara[i].spr_no, spr_no, 4), 
				 		getSpriteInfo(tmp_chara[i].spr_no, spr_no, 5),
				 		tmp_chara[i].flip,tmpx, tmpy - _scale, 3,scale,tmp_chara[i].rev,tmp_chara[i].pos.z);
				}
			}

		}
		catch(Exception e)
		{
			SHSub.debug_print(e);
		}
	}

	public static final void drawCharacter_Bonus()
	{
		// Task 17 draws only chara[0], as a fixed region of image 9.
		if(thisTask2 == 17)
		{
			Character tmp = chara[0];
			float tmpx = 120f + tmp.pos.x / tmp.pos.z;
			float tmpy = (180 + horizon) + (tmp.pos.y - horizon * 100) / tmp.pos.z;
			float scale =409600f/tmp.pos.z;

			drawRegion(9,0, 144,120,80,0,tmpx,tmpy , 3, scale,0, tmp.pos.z);
		}
		else
		{
			int i, j;
			int spr_no;
			float n;
			float tmpx;
			float tmpy;
			float scale;
			boolean dw = false;

			Character[] tmp_chara = new Character[71];

			for(i = 0; i < 71; i++)
			{
				tmp_chara[i] = chara[i];
			}

			// 奥から順に描くため z の大きい順に並べる
			for(i = 0; i < 71-1; i++)
				for(j = i+1; j < 71; j++)
				{
					if(tmp_chara[i].pos.z < tmp_chara[j].pos.z)
					{
						Character tmp = tmp_chara[i];
						tmp_chara[i] = tmp_chara[j];
						tmp_chara[j] = tmp;
					}
				}

			for(i = 0; i < 71; i++)
			{
				if(tmp_chara[i].use_flag)
				{
					tmpx = 120f + tmp_chara[i].pos.x / tmp_chara[i].pos.z;
					tmpy = (180 + horizon) + (tmp_chara[i].pos.y - horizon * 100) / tmp_chara[i].pos.z;

					if(tmp_chara[i].attribute3 == 1)
					{
						n = (180 + horizon) + (-(horizon) * 100) / tmp_chara[i].pos.z;

						spr_no = anim_info[10].sprite_no[0];

						scale = 409600f / tmp_chara[i].pos.z;
						scale = scale * 100 / getSpriteInfo(1, spr_no,6);
						drawRegion(getSpriteInfo(1, spr_no, 0), 
								 		getSpriteInfo(1, spr_no, 2), 
								 		getSpriteInfo(1, spr_no, 3), 
								 		getSpriteInfo(1, spr_no, 4), 
								 		getSpriteInfo(1, spr_no, 5),
								 		0, tmpx, n, 3,scale,0,tmp_chara[i].pos.z);

					}

					spr_no = anim_info[tmp_chara[i].anim_no].sprite_no[tmp_chara[i].anim_now];

					scale = 409600f / tmp_chara[i].pos.z;
					scale = scale * 100 / getSpriteInfo(tmp_chara[i].spr_no,spr_no,  6);

					drawRegion(getSpriteInfo(tmp_chara[i].spr_no,spr_no, 0), 
			 		getSpriteInfo(tmp_chara[i].spr_no,spr_no, 2), 
			 		getSpriteInfo(tmp_chara[i].spr_no,spr_no, 3), 
			 		getSpriteInfo(tmp_chara[i].spr_no,spr_no, 4), 
			 		getSpriteInfo(tmp_chara[i].spr_no,spr_no, 5),
			 		tmp_chara[i].flip,tmpx, tmpy - (((tmp_chara[i].height * scale) / 4096f) / 2f), 3,scale,tmp_chara[i].rev,tmp_chara[i].pos.z);

					// キャラとハリアー判定処理
					if(tmp_chara[i].pos.x == harrier.pos.x && tmp_chara[i].pos.y == harrier.pos.y && tmp_chara[i].pos.z == harrier.pos.z && !dw && thisTask2 != 13)
					{

						drawRegion(getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 0), 
						 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 2), 
						 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 3), 
						 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 4), 
						 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 5),
						 		harrier.flip,tmpx, tmpy - 36f, 3,3072f,0,tmp_chara[i].pos.z);
						dw = true;
					}

				}
			}
			// The Harrier is drawn last unless it was already drawn among the characters; nearer
			// than z 133 it grows, farther it is held at 3072.
			if(!harrier.bflag && harrier.use_flag && !dw)
			{
				scale = 409600f / harrier.pos.z;

				// At scale 3072 (z above about 133) task 13 skips the Harrier, and the early
				// return also skips the lock marker drawn below.
				if(scale < 3072f)
				{
					if(thisTask2 == 13) return;
					scale = 3072f;
				}
				tmpx = 120f + harrier.pos.x / harrier.pos.z;
				tmpy = (180 + horizon) + (harrier.pos.y - horizon * 100) / harrier.pos.z;

				drawRegion(getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 0), 
				 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 2), 
				 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 3), 
				 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 4), 
				 		getSpriteInfo(68, harrier_anim[harrier.anim_no].sprite_no[harrier.anim_now], 5),
				 		harrier.flip,tmpx, tmpy - (((harrier.height * scale)/ 4096f) / 2f), 3,scale,0,harrier.pos.z);

			}

			if(m_pSHSub.m_nkey_flag != 0)
			{	
				drawRegion(31,m_pSHSub.m_nKeyAnime % 3 * 48, m_pSHSub.m_nKeyAnime /3 * 64,48,64,0,25, 110, 17,4096,0,100,m_pSHSub.ARGB(127, 255, 255, 255));
			}

		}
	}

	public static final void drawBG()
	{
		int offset_page;
		int i;

		int tmpx = center % 256;
		// Background row follows the same projection as characters, using BGPos.
		int tmpy = (int) ((180 + horizon) + (BGPos.y - horizon * 100) / BGPos.z);

		for(i=0;i<128;i++)
		{
			// Each colour is 4 bytes with red at +2 and blue at +0; row 0 sits on the horizon line
			// and later rows go upward.
			m_pSHSub.drawLine(0,180+horizon-i,240,180+horizon-i,0,m_pSHSub.ARGB(255,gradation_data_now[i*4+2] & 255,gradation_data_now[i*4+1] & 255,gradation_data_now[i*4] & 255)); // 背景色
		}

		// グラデーションより上は最後の色で塗りつぶす
		i=180+horizon-(128-1);
		// Covers rows 0 up to the last gradation row, with colour 127 (bytes 508..510).
		if(i>0)
			m_pSHSub.drawBox(0,0,240,i,0,m_pSHSub.ARGB(255,gradation_data_now[510] & 255,gradation_data_now[509] & 255,gradation_data_now[508] & 255));

		// ここに背景を表示
		if(config[3])
		{
			offset_page = (m_nStage - 1) * 5;

			// Stage 19 reuses the five pages of stage 18.
			if(m_nStage == 19)
				offset_page -= 5;

			// Five 256 px pages per stage; the page index stays 0..4 only while center is 0..1279.
			// Example: center 300 gives (979)/256 = 3 and tmpx 44, so pages 3, 2 and 4 are drawn
			// at 44, -212 and 300.
			i = (256 * 5 - 1 - center) / 256;

			m_pSHSub.drawImage(i + offset_page, tmpx, tmpy,33);

			// Page 0 wraps to page 4 on its left, and page 4 to page 0 on its right.
			int ii = i - 1 < 0 ? 4 : i - 1;

			m_pSHSub.drawImage(ii + offset_page, tmpx - 256, tmpy,33);

			i++;
			m_pSHSub.drawImage((i % 5) + offset_page, tmpx + 256, tmpy,33);
		}
	}

	protected static final void drawLoadingBar(int d)
	{
		// loading_counter is 8.8 fixed point; 35328 is 138 * 256, so after d calls the bar spans
		// the 138 px inside the 1 px white border. Integer division can leave it a little short,
		// and d must not be 0.
		loading_counter += 35328 / d;

		m_pSHSub.drawBox(50, 150, 140, 20,0, 0xFFFFFFFF);
		m_pSHSub.drawBox(51, 151, loading_counter / (1 << 8), 18,0, m_pSHSub.ARGB(255, 0, 128, 128));
	}

	// 戻り値(falseならアニメが繰り返し状態にある) 遷移する場合はtrue
	public static final boolean animCharacter(Character chara)
	{
		if(!chara.anim_stop)
		{
			chara.anim_timer++;

			int tmp_anim = anim_info[chara.anim_no].playAnimation(chara.anim_now, chara.anim_timer, chara.anim_count);

			// A wrap to frame 0 counts one loop; a one-frame animation already at 0 never counts.
			if(tmp_anim != chara.anim_now && tmp_anim == 0)
			{
				chara.anim_now = tmp_anim;
				chara.anim_timer = 0;
				chara.anim_count++;
			}
			else if(tmp_anim != chara.anim_now && tmp_anim != -1)
			{
				chara.anim_now = tmp_anim;
				chara.anim_timer = 0;
			}

			if(tmp_anim == -1)
			{
				chara.anim_timer = 0;
				chara.anim_stop = true;
				return true;
			}
		}

		return false;
	}

	public static final boolean animHarrier()
	{
		float x = harrier.pos.x / harrier.pos.z;
		float y = (180 + horizon) + (harrier.pos.y - horizon * 100) / harrier.pos.z;

		// 画面上の位置ごとのアニメ番号
		byte[][] tmp_tbl = new byte[3][]; 
		tmp_tbl[0] = new byte[]{3,2,1,0,1,2,3};
		tmp_tbl[1] = new byte[]{2,1,0,0,0,1,2};
		tmp_tbl[2] = new byte[]{1,0,0,0,0,0,1};

		if(harrier.anim_no == 1)
		{
			// Mode 1 picks the frame from screen position instead of time: 30 px columns over
			// -90..+90 around centre, and 60 px rows. Example: x 45 gives column 4, frame 1 in row
			// 0, flipped.
			int ix = (int)((90f + x) / (180 / 6));
			int iy = (int)(y / (180 / 3));

			if(ix < 0) ix = 0;
			if(ix > 6) ix = 6;
			if(iy < 0) iy = 0;
			if(iy > 2) iy = 2;

			harrier.anim_now = tmp_tbl[iy][ix];

			// Right-side columns mirror the left-side frames; a centre frame is never flipped.
			if(tmp_tbl[iy][ix] != 0 && ix >= 4) harrier.flip = 1;
			else harrier.flip = 0;
		}
		else
		{
			harrier.flip = 0;

			// アニメの再生処理
			harrier.anim_timer++;

			int tmp_anim = harrier_anim[harrier.anim_no].playAnimation(harrier.anim_now, harrier.anim_timer,harrier.anim_count);

			if(tmp_anim != harrier.anim_now && tmp_anim == 0)
			{
				harrier.anim_now = tmp_anim;
				harrier.anim_timer = 0;
				harrier.anim_count++;
			}
			else if(tmp_anim != harrier.anim_now && tmp_anim != -1)
			{
				harrier.anim_now = tmp_anim;
				harrier.anim_timer = 0;
			}

			if(tmp_anim == -1)
			{
				harrier.anim_timer = 0;
				harrier.anim_stop = true;
				return true;
			}
		}

		return false;
	}

	public static final void make_enemy_shot(int id, Vector3d pos,int _spd)
	{
		float spd = _spd / 2f;
		float n;
		int scale;
		int i;

		int swidth = getSpriteInfo(1, anim_info[id + 4].sprite_no[0], 4);
		int sheight = getSpriteInfo(1, anim_info[id + 4].sprite_no[0], 5);

		scale = getSpriteInfo(1, anim_info[id + 4].sprite_no[0], 6);

		// Slots 40..55 hold enemy shots; when all are in use no shot is made and no sound plays.
		for(i = E_SHOT_HEAD; i <= E_SHOT_TAIL; i++)
		{
			if(!chara[i].use_flag)
			{
				if(id != 1)
				{
					playSe(1, 2);
					chara[i].setCharacter(id,1, id + 4, pos.x, pos.y, pos.z,swidth,sheight,1,0,1,scale);
					// n is the step count to cover the z gap, so vec.z always comes to -spd.
					// Example: _spd 8, z gap 400 gives n 100 and vec.z -4. Equal z gives n 0 and
					// non-finite vectors.
					n = (harrier.pos.z - pos.z)/ spd;
					chara[i].vec.z = -(harrier.pos.z - pos.z) / n;
					// Aims at the Harrier's middle, half its height (times 100) from pos.y, the
					// same point its sprite is centred on.
					chara[i].vec.y = -(harrier.pos.y - (((harrier.height * 100) / 2)) - pos.y) / n;
					chara[i].vec.x = -(harrier.pos.x - pos.x) / n;

				}
				else
				{
					playSe2(1, 7);
					chara[i].setCharacter(id,1, id + 4, pos.x, pos.y, pos.z,swidth,sheight,1,0,1,scale);
					n = (harrier.pos.z - pos.z)/ spd;
					chara[i].vec.z = -(harrier.pos.z - pos.z) / n;
					chara[i].vec.y = -(harrier.pos.y - (((harrier.height * 100) / 2)) - pos.y) / n;
					chara[i].vec.x = -(harrier.pos.x - pos.x) / n;
				}

				break;
			}
		}
	}

	public static void drawTask1Download()
	{
		// Draws only on the download screen. Messages ix..ix+num-1 go 36 px apart from y 66; with
		// neither branch only the clear runs.
		if(nextTask1 == 2)
		{
			clearScreen();

			String tmp;

			int num = 0;
			int ix = 0;

			if(thisTask2 == 3 && !(nextTask2 == 1))
			{
				num = 4;
				ix = 65;
			}
			else if(nextTask2 == 1)
			{
				num = 3;
				ix = 59;
			}

			// ix 番から num 個のメッセージを表示
			for(int i= num - 1; i >=0 ;i--)
				drawCenter(0xFFFFFF, ix+i, (i - 1) * 36 + 120 - 18);

			if(nextTask2 == 1)
			{
				// nextTask3 counts 0..5, shown as 1/6..6/6.
				tmp = (nextTask3 + 1) + "/6";

				drawCenter(0xFFFFFF, tmp, 192);
			}

		}
	}

	public static void doTask1Download()
	{
		nextTask1 = 1;
		if(!(nextTask1 == 1) && prevTask2 == thisTask2)
		{
			String s, ss = null;
			InputStream in = null;
			DataInputStream din;
			OutputStream out;
			HttpConnection con = null;
			int idx = 0;
			int a = 0;
			String sPro;

			sPro = "903";

			switch(thisTask2)
			{
				case 0:
					try{
						in = Connector.openDataInputStream("scratchpad:///0;pos=122879");
						thisTask2 =  in.read();
						in.close();
					} catch(Exception e){} // ここで例外になれば初回起動になる

					if(thisTask2 != 90)
					{
						first_start_flg=true;
						nextTask2 = 1;	// ロード開始に移動
						nextTask3 = 0;	// インスタンス（表示用カウンタ）

						try {
							s = IApplication.getCurrentApp().getSourceURL() + "data/" + sPro;
							SHSub.debug_print(s);

							sPos  = "";
							con = (HttpConnection)Connector.open(s, 0, true);
							con.setRequestMethod("GET");
							con.connect();

							in = con.openInputStream();

							byte[] b = new byte[1024*20];

							// A reply may come in several reads; the rest of b stays zero.
							for(int n = 0, r; n < b.length && (r = in.read(b, n, b.length - n)) > 0; n += r);

							ss = new String(b);

							in.close();
							con.close(); con = null;in = null;b=null;System.gc();

							//セパレータで区切り、名前とパスに分ける
							idx = ss.indexOf(",", a);
							s = ss.substring(a, idx);

							sPos =  IApplication.getCurrentApp().getSourceURL() + "data/" + s;

						} catch (Exception e) {
							SHSub.debug_print(e);
							try { if (in != null) in.close(); if (con != null) con.close(); } catch (Exception ex) {}
							nextTask2 = 3;	// エラーに移動
							setSoftKey(null, getString(26));
						}							
					}
					else nextTask2 = 2;	// ローカルのデータで遊ぶ
					break;

				case 1: // 画像、音楽のロード(Net使用)
					try
					{
						con = (HttpConnection)Connector.open(sPos + thisTask3 + ".bin", 0, true);

						con.setRequestMethod("GET");
						con.connect();
						in = con.openInputStream();

						byte[] b = new byte[1024*20];

						for(int n = 0, r; n < b.length && (r = in.read(b, n, b.length - n)) > 0; n += r);
						in.close();con.close();

						out = Connector.openOutputStream("scratchpad:///0;pos=" + thisTask3 *  (1024 * 20));
							out.write(b);
						out.close();

						if(++nextTask3 == 6)
						{
							nextTask2 = 2;	// ローカルのデータで遊ぶ
							nextTask3 = 0;

							load_config();

							first_start_flg=false;
						}
					}
					catch(Exception e)
					{
						try { if (in != null) in.close(); if (con != null) con.close(); } catch (Exception ex) {}
						nextTask2 = 3;	// エラーに移動
						setSoftKey(null, getString(26));
					}
					break;
				case 2: // 音楽データサイズの読み込み(スクラッチパッド使用)

					try
					{
						din = Connector.openDataInputStream("scratchpad:///0;pos=0");
						// データサイズ
						a = (31 * 2);

						for(int i = 0; i < (31); i++)
						{
							mldSize[i] = din.readShort();
							nAd[i + 0] = a;
							a += mldSize[i];
						}

						din.close();
					}
					catch(Exception e)
					{
						thisTask2 = 3;	// エラーに移動
						setSoftKey(null, getString(26));
					}

					nextTask1 = 1;

					break;
				case 3:
					if((softKey & 0x400000) != 0) { IApplication.getCurrentApp().terminate();}
					break;

				default:
					break;
			}
		}
	}

    // moves enemy shots (chara[40..55]) and spins them; shots that come too close are cleared
    public static final void act_enemy_shot() {
        int x;
        // Slots 40 to 55 inclusive are the enemy shot pool, so chara needs at least 56 entries,
        // each non-null.
        for (x = E_SHOT_HEAD; x <= E_SHOT_TAIL; x++) {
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

// Enemy action routines for stages 01 to 03. Each call advances one enemy's movement
// script by one step and returns true once the script has finished.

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
                HarrierCanvas.act[i].target.initialize(character.pos.x / 1000.0f * 100.0f, character.pos.y * 10.0f / 1000.0f * 100.0f, 100.0f);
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
                    // LineMoveAccel receives the countdown before the decrement, so it sees 24
                    // down to 1 and never 0. The call that starts the next segment does not move
                    // the enemy.
                    HarrierCanvas.act[i].LineMoveAccel(character.pos, character.vec, character.timer);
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
                    HarrierCanvas.act[i].LineMoveAccel(character.pos, character.vec, character.timer);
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

    /////////////////////////////////////////////////////
    //  ENEMY行動パターン
    /////////////////////////////////////////////////////
    public static final boolean EneAction_Stage03_03( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                float rate = Enemy.pos.x / 1000.0f;
                // x is scaled with z so that x/z stays constant, e.g. pos.x 600 gives rate 0.6 and
                // a target x of 300 at z 500.
                act[id].target.initialize( rate * 500.0f, 0.0f, 500.0f);
                Enemy.pos.initialize( 0.0f, 0.0f, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // act[id].timer holds the full leg length and Enemy.timer the frames left. Both
                // must be set together for the move calls below.
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Same x/z ratio carried on: x 300 at z 500 becomes 240 at z 400.
                act[id].target.initialize( Enemy.pos.x / 500.0f * 400.0f, -12000, 400.0f);
                Enemy.vec.initialize( 0.0f, 1.0f, 0.0f);
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            // Runs on the transition frame too, after start and target were just reset.
            act[id].LineMove( Enemy.pos);
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 400.0f * 300.0f, 0.0f, 300.0f);
                Enemy.vec.initialize( 0.0f, 1.0f, 0.0f);
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 3:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Again keeps x/z, e.g. 180 at z 300 becomes 60 at z 100.
                act[id].target.initialize( Enemy.pos.x / 300.0f * 100.0f, -16000, 100.0f);
                Enemy.vec.initialize( 0.0f, 1.0f, 0.0f);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 4:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            // The timer is decremented first, so shots fire when 16 and then 8 frames remain: two
            // shots in this last leg.
            if ( Enemy.timer == 8 )
                make_enemy_shot( 0, Enemy.pos, 10);
            if ( Enemy.timer == 16 )
                make_enemy_shot( 0, Enemy.pos, 10);
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_04( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 4);
                // y is scaled up tenfold here, e.g. a spawn y of 900 becomes 9000. The centre, not
                // pos, follows the z line.
                Enemy.center.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 1000.0f);
                act[id].target.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 100.0f);
                act[id].temp.initialize( 5000.0f, 7000.0f, 0.0f);
                act[id].timer = Enemy.timer = 32;
                Enemy.rot = 3072.0f;
                act[id].start_rot = 3072.0f;
                // The rotation runs from 3072 to 11264, a span of 8192.
                act[id].target_rot = 11264.0f;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMove( Enemy.center);
            // Only z is copied from the centre. x and y are left to RotateMoveX.
            Enemy.pos.z = Enemy.center.z;
            act[id].RotateMoveX( Enemy);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_05( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                // Stage03_06 is this pattern mirrored in x. Keep the two in step when editing.
                Enemy.pos.initialize( -12120, -6060, 101);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -18000, -27000, 300);
                Enemy.vec.initialize( 0, 1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 20);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 36000, -18000, 600);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                // Here the move gets the timer before the decrement (32 down to 1). Patterns that
                // decrement first pass 31 down to 0.
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -12120, -9090, 101);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
                return true;
            act[id].LineMove( Enemy.pos);
            Enemy.timer--;
            // Checked after the decrement, so one shot fires when 16 frames remain.
            if ( Enemy.timer == 16 )
                make_enemy_shot( 0, Enemy.pos, 15);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_06( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                // Mirror of Stage03_05 with x negated.
                Enemy.pos.initialize(  12120, -6060, 101);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 18000, -27000, 300);
                Enemy.vec.initialize( 0, 1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 20);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -36000, -18000, 600);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 12120, -9090, 101);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
                return true;
            act[id].LineMove( Enemy.pos);
            Enemy.timer--;
            if ( Enemy.timer == 16 )
                make_enemy_shot( 0, Enemy.pos, 15);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_07( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 13);
                Enemy.pos.initialize( Enemy.pos.x, -100000, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 1000.0f * 200.0f, -16000, 200.0f);
                Enemy.vec.initialize( 0, -1, -1);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 1, Enemy.pos, 5);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x, -32000, 200.0f);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 48;
                Enemy.mode++;
            }
            else
            {
                // Decrement comes before the move here, so the move sees 31 down to 0.
                Enemy.timer--;
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_08( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 13);
                Enemy.pos.initialize( Enemy.pos.x, -100000, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 0, -16000, 200.0f);
                act[id].temp.initialize( Enemy.pos.x / 1000.0f * 200.0f, -32000, 200.0f);
                Enemy.vec.initialize( 0, -1, -1);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 1, Enemy.pos, 5);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Copy the saved leg from temp into target.
                act[id].target.initialize( act[id].temp.x, act[id].temp.y, act[id].temp.z);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 2:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage04( int id, Character Enemy )
    {
        // Kinds 0 to 3 share one pattern. Others reuse Stage01 and Stage03 patterns.
        switch ( Enemy.kind )
        {
        case 0:
        case 1:
        case 2:
        case 3:
            return EneAction_Stage04_00( id, Enemy);
        case 4:
            return EneAction_Stage01_03( id, Enemy);
        case 5:
            return EneAction_Stage04_01( id, Enemy);
        case 6:
            return EneAction_Stage03_01( id, Enemy);
        case 7:
            return EneAction_Stage01_02( id, Enemy);
        case 8:
            return EneAction_Stage01_07( id, Enemy);
        default:
            // An unlisted kind returns false every frame, so it never reports finished.
            return false;
        }
    }

    public static final boolean EneAction_Stage04_00( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            act[id].Reset();
            playSe2( 1, 4);
            // Stage 12 keeps the spawn position unchanged.
            if ( m_nStage != 12 )
            {
                // Spawn x is halved and offset toward the player, e.g. pos.x 2000 with
                // harrier.pos.x 100 gives 1000 + 500 = 1500. y is halved too.
                Enemy.pos.initialize( Enemy.pos.x / 2000.0f * 1000.0f + harrier.pos.x / 100.0f * 1000.0f / 2.0f,
                        Enemy.pos.y / 2000.0f * 1000.0f, 1000.0f);
            }
            Enemy.mode++;
            break;
        case 1:
            {
                float t;
                // Speed shrinks with distance to z 100: 100 per frame at z 1000, 10 at z 190.
                t = (Enemy.pos.z - 100.0f) / 90.0f * 10.0f;
                // The floor is what lets z reach 100. Without it each step removes only a ninth of
                // the remaining distance, so z would only approach 100. This holds only while
                // scroll_speed_z is above zero.
                if ( t < scroll_speed_z )
                    t = scroll_speed_z;
                Enemy.pos.z -= t;
                if ( Enemy.pos.z <= 100.0f )
                    return true;
                // Skipped on the finishing frame because of the return above.
                Enemy.pos.x -= scroll_speed_x * 100.0f;
                break;
            }
        }
        return false;
    }

    public static final boolean EneAction_Stage04_01( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                Enemy.pos.initialize( -15150, -4040, 101);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -11250, -1250, 250);
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                Enemy.vec.initialize( 0, 1, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x, -17500, 250);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMove( Enemy.pos);
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                // A shot fires at the lowest point, just before the climb back up.
                make_enemy_shot( 0, Enemy.pos, 15);
                Enemy.vec.initialize( 0, 1, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x, -2500, 250);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Exits toward negative x and back out to z 1000.
                act[id].target.initialize( -30000, -10000, 1000);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 4:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMove( Enemy.pos);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage05( int id, Character Enemy )
    {
        // Always false: no Stage05 enemy ever reports finished here.
        return false;
    }

    // GAME ENEMY-ACTION

    ////////////////////////////////////////////////////////////////////////
    //  ENEMY-ACTION STAGE-06
    ////////////////////////////////////////////////////////////////////////

    public static final boolean EneAction_Stage06( int id, Character Enemy )
    {
        // Kinds 1 and 2 are one pattern mirrored by the sign argument. Unknown kinds fall through
        // to false.
        switch ( Enemy.kind )
        {
        case 0:
            return EneAction_Stage06_00( id, Enemy);
        case 1:
            return EneAction_Stage06_01( id, Enemy, 1);
        case 2:
            return EneAction_Stage06_01( id, Enemy, -1);
        case 3:
            return EneAction_Stage06_03( id, Enemy);
        case 4:
            return EneAction_Stage06_04( id, Enemy);
        case 5:
            return EneAction_Stage06_05( id, Enemy);
        }

        return false;
    }

    public static final boolean EneAction_Stage06_00( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                Enemy.pos.initialize( 0.0f, -45000, 1000.0f);
                Enemy.vec.initialize( -2, 0, -2);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 54000, -27000, 600);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 25);
                Enemy.vec.initialize( 2, 0, -2);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -36000, -18000, 400);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
            {
                Enemy.timer--;
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                // Only the timer restarts. start, target and vec are kept, so the move continues
                // with the same leg data.
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
            {
                Enemy.timer--;
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 20);
                Enemy.vec.initialize( -2, 0, -2);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 18000, -9000, 200);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            break;
        case 4:
            if ( Enemy.timer == 0 )
            {
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
            {
                Enemy.timer--;
                act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 5:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -24000, -6750, 150);
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            break;
        case 6:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMove( Enemy.pos);
            break;
        }
        return false;
    }

    /**
     * mode here is the mirror sign (+1 or -1), not Enemy.mode. It picks the side of the exit
     * target and the sprite flip.
     */
    public static final boolean EneAction_Stage06_01( int id, Character Enemy, int mode )
    {
        switch ( Enemy.mode )
        {
        case 0:
            act[id].Reset();
            // Animation is held during the approach and released when the shot fires.
            Enemy.anim_stop = true;
            if ( mode < 0 )
                Enemy.flip = 1;
            playSe( 1, 9);
            Enemy.pos.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 1000.0f);
            act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
            act[id].target.initialize( 0, -9000, 300);
            act[id].timer = Enemy.timer = 48;
            Enemy.mode++;
            break;
        case 1:
            // Post-decrement: the test sees the old value, so phase 1 lasts 49 frames (48 down to
            // 0). The timer is -1 only briefly before being reset.
            if ( Enemy.timer-- == 0 )
            {
                Enemy.anim_stop = false;
                make_enemy_shot( 3, Enemy.pos, 20);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // E.g. mode -1 sends the exit target to x -15000.
                act[id].target.initialize( mode * 15000, -10000, 100);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            act[id].LineMove( Enemy.pos);
            break;
        case 2:
            // Also post-decrement: 33 frames, then it returns true with the timer at -1.
            if ( Enemy.timer-- == 0 )
                return true;
            act[id].LineMove( Enemy.pos);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage06_03( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                Enemy.anim_stop = true;
                playSe( 1, 9);
                // Spawn x is quartered onto the z 500 plane, e.g. 2000 becomes 500.
                Enemy.pos.initialize( Enemy.pos.x / 2000.0f * 500.0f, -45000, 500.0f);
                Enemy.vec.initialize( 0, -4, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 500.0f * 200.0f, -8000, 200.0f);
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                Enemy.anim_stop = false;
                Enemy.vec.initialize( 0, -2, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 200.0f * 150.0f, -13500, 150.0f );
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
            }
            else
            {
                // Checked before the decrement, so the shot fires with 4 frames still left in the
                // dive.
                if ( Enemy.timer == 4 )
                    make_enemy_shot( 2, Enemy.pos, 20);
                Enemy.timer--;
            }
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                Enemy.vec.initialize( 0, -1, -1);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Uses the current z rather than a constant, so x/z is preserved wherever phase 2
                // ended. pos.z must not be 0 here. Float division would give infinity rather than
                // throw.
                act[id].target.initialize( Enemy.pos.x / Enemy.pos.z * 500.0f, -45000, 500.0f);
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 3:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMoveAccel( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }

/**
 * Enemy action routines for stages 6 and 7 and the stage 7 dispatcher that picks a
 * routine by enemy kind.
 */

	/**
	 * Scripted path for one enemy, advanced one step per call. mode is the phase and chr.timer
	 * counts frames down to the next phase. Returns true only once the last phase's timer reaches
	 * zero. An unknown mode returns false without changing anything.
	 */
	public static final boolean EneAction_Stage06_04( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 3 );
			chr.pos.initialize( 0, 0, 1000 );
			chr.vec.initialize( 2, 0, -2 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( -54000, 0, 600 );
			// chr.timer and act[idx].timer are always given the same count here. Every later phase
			// change sets both again, so the two counters start each leg equal.
			chr.timer = act[idx].timer = 24;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				chr.flip = 1;
				chr.vec.initialize( -2, 0, -2 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 36000, 0, 400 );
				chr.timer = act[idx].timer = 24;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			}
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.flip = 0;
				chr.timer = act[idx].timer = 12;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			}
			break;
		// This phase and phase 5 only count down without moving, so the enemy holds still; here it
		// fires when the wait ends.
		case 3:
			if( chr.timer == 0 )
			{
				make_enemy_shot( 4, chr.pos, 20 );
				chr.vec.initialize( 2, 0, -2 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( -18000, 0, 200 );
				chr.timer = act[idx].timer = 24;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			break;
		case 4:
			if( chr.timer == 0 )
			{
				chr.flip = 1;
				chr.timer = act[idx].timer = 12;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			}
			break;
		case 5:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 24000, 0, 150 );
				chr.timer = act[idx].timer = 12;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			break;
		case 6:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMove( chr.pos );
			}
			break;
		}
		return false;
	}

	/**
	 * Diving enemy. It fires twice, then moves toward the player and out. flip is taken from the
	 * sign of x on every call, before the phase runs.
	 */
	public static final boolean EneAction_Stage06_05( int idx, Character chr )
	{
		if( chr.pos.x > 0 )
		{
			chr.flip = 1;
		}
		else 
		{
			chr.flip = 0;
		}
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 3 );
			chr.life = 3;
			chr.vec.initialize( 0, 0, 13 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			// Integer division comes first: y = -7000 gives -7000 / 2000 = -3, so the target y is
			// -1200.
			act[idx].target.initialize( 28000, chr.pos.y / 2000 * 400, 400 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				// These sprite offsets are reversed in phase 2, so the two blocks must keep
				// matching values. Stage 6 uses 2, stages 11 and 16 use 6, and all other stages
				// keep the same sprite.
				if( m_nStage == 6 )
				{
					chr.spr_no -= 2;
					chr.anim_no -= 2;
				}
				if( m_nStage == 11 || m_nStage == 16 )
				{
					chr.spr_no -= 6;
					chr.anim_no -= 6;
				}
				chr.vec.initialize( 0, 5, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// The sideways target scales with depth: z = 400 gives x = -28000. Phase 2 aims at
				// the same distance on the other side.
				act[idx].target.initialize( -70 * chr.pos.z, chr.pos.y, chr.pos.z );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 0, 5 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 70 * chr.pos.z, chr.pos.y, chr.pos.z );
				chr.timer = act[idx].timer = 16;
				make_enemy_shot( 2, chr.pos, 30 );
				if( m_nStage == 6 )
				{
					chr.spr_no += 2;
					chr.anim_no += 2;
				}
				if( m_nStage == 11 || m_nStage == 16 )
				{
					chr.spr_no += 6;
					chr.anim_no += 6;
				}
				chr.mode++;
			}
			else 	{
				// Fires a second shot partway through this leg. The shot at the end of the leg
				// makes two shots per dive.
				if( chr.timer == 12 )
				{
					make_enemy_shot( 2, chr.pos, 30 );
				}
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 0, 2 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// Divides by chr.pos.z, so a z of 0 here throws ArithmeticException. With x =
				// 28000 and z = 400 this gives 70 * 200 = 14000.
				act[idx].target.initialize( chr.pos.x / chr.pos.z * 200, chr.pos.y / chr.pos.z * 200, 200 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 4:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// Same scaling as phase 3, but x is negated, so the exit is on the opposite side.
				act[idx].target.initialize( ( ( chr.pos.x * -1 ) / chr.pos.z * 100 ), chr.pos.y / chr.pos.z * 100, 100 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			}
			break;
		case 5:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMove( chr.pos );
			}
			break;
		}
		return false;
	}

	/**
	 * Stage 7 dispatcher. It reuses the stage 1 and stage 6 routines for kinds 3 and 6. Any other
	 * kind outside 0..8 returns false on every call, so that enemy never reports done here.
	 */
	public static final boolean EneAction_Stage07( int idx, Character chr )
	{
		boolean ret;
		switch( chr.kind )
		{
		case 0:
			ret = EneAction_Stage07_00( idx, chr );
			break;
		case 1:
			ret = EneAction_Stage07_01( idx, chr );
			break;
		case 2:
			ret = EneAction_Stage07_02( idx, chr );
			break;
		case 3:
			ret = EneAction_Stage01_04( idx, chr );
			break;
		case 4:
			ret = EneAction_Stage07_04( idx, chr );
			break;
		case 5:
			ret = EneAction_Stage07_05( idx, chr );
			break;
		case 6:
			ret = EneAction_Stage06_04( idx, chr );
			break;
		case 7:
			ret = EneAction_Stage07_06( idx, chr );
			break;
		case 8:
			ret = EneAction_Stage07_07( idx, chr );
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

	/**
	 * Sweeps in from the left, fires, then finishes on a rotation driven by RotateMoveY.
	 */
	public static final boolean EneAction_Stage07_00( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( -60000, -10000, 500 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( 0, -10000, 500 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 30000, -10000, 500 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			// LineMove also runs on the frame the next leg is set up, unlike phase 2, which only
			// moves while counting down.
			act[idx].LineMove( chr.pos );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				make_enemy_shot( 0, chr.pos, 30 );
				chr.center.initialize( 10000, -10000, 500 );
				act[idx].temp.initialize( 20000, 0, 300 );
				chr.timer = act[idx].timer = 32;
				// chr.rot and start_rot must start equal; the turn runs from 1024 to 4096.
				chr.rot = 1024;
				act[idx].start_rot = 1024;
				act[idx].target_rot = 4096;
				chr.mode++;
			}
			else 	{
				act[idx].LineMove( chr.pos
								 );
				chr.timer--;
			}
			break;
		case 3:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].RotateMoveY( chr );
			}
			break;
		}
		return false;
	}

	/**
	 * Drops in at depth 1000, rises and fires, then closes in and leaves.
	 */
	public static final boolean EneAction_Stage07_01( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( chr.pos.x, -10000, 1000 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, 1000 );
			// Keeps x/z fixed while z changes: x = 25000 gives 25 * 400 = 10000 at z 400.
			act[idx].target.initialize( ( chr.pos.x / 1000 ) * 400, 0, 400 );
			chr.timer = act[idx].timer = 20;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// Target height follows depth: z = 400 gives y = -40000.
				act[idx].target.initialize( chr.pos.x, ( chr.pos.z * -1 ) * 100, chr.pos.z );
				chr.timer = act[idx].timer = 48;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMove( chr.pos );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				make_enemy_shot( 0, chr.pos, 20 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( ( chr.pos.x / 400 ) * 300, 0, 300 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMove( chr.pos );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( ( chr.pos.x / 300 ) * 100, 3000 * -1, 100 );
				chr.timer = act[idx].timer = 18;
				chr.mode++;
			}
			else 	{
				if( chr.timer == 12 )
				{
					make_enemy_shot( 0, chr.pos, 20 );
				}
				chr.timer--;
			}
			act[idx].LineMove( chr.pos );
			// y is capped at 0 during this leg.
			if( chr.pos.y > 0 )
			{
				chr.pos.y = 0;
			}
			break;
		case 4:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMove( chr.pos );
			}
			break;
		}
		return false;
	}

	/**
	 * Three legs toward depths 400, 300 and 100, accelerating on y. EneAction_Stage07_04 is the
	 * mirror copy with x negated, so changes to one usually belong in both.
	 */
	public static final boolean EneAction_Stage07_02( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( 110000, -70000, 1000 );
			// Fires once at spawn, before the first leg starts.
			make_enemy_shot( 0, chr.pos, 40 );
			chr.vec.initialize( 0, 1, 0 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( 25000, 0, 500 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 400 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( -9000, 0, 300 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 100 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 4:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			}
			break;
		}
		return false;
	}

	public static final boolean EneAction_Stage07_04( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( -110000, -70000, 1000 );
			make_enemy_shot( 0, chr.pos, 40 );
			chr.vec.initialize( 0, 1, 0 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( -25000, 0, 500 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 400 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 9000, 0, 300 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 100 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			break;
		case 4:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccel( chr.pos, chr.vec, chr.timer );
			}
			break;
		}
		return false;
	}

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
                act[no].temp.initialize((float) -48000, ene.pos.y * 10F / ene.pos.z * 600F, 600F);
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
                act[no].temp.initialize(48000F, ene.pos.y * 10F / ene.pos.z * 600F, 600F);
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
     * The legs after each shot use LineMoveAccel with ene.vec, which is reset to (0, 1, 0) before
     * those legs.
     */
    public final static boolean EneAction_Stage08_00(int no, Character ene) {
        switch (ene.mode) {
            case 0: // '\0'
                act[no].Reset();
                playSe2(1, 12);
                ene.pos.initialize(60000F, 0.0F, 1000F);
                // Reset before the first accelerated leg, because mode 1 calls LineMoveAccel from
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
                act[no].LineMoveAccel(ene.pos, ene.vec, ene.timer);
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
                    act[no].LineMoveAccel(ene.pos, ene.vec, ene.timer);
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
                    act[no].LineMoveAccel(ene.pos, ene.vec, ene.timer);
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
                    act[no].LineMoveAccel(ene.pos, ene.vec, ene.timer);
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
                    act[no].LineMoveAccel(ene.pos, ene.vec, ene.timer);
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
                    act[no].LineMoveAccel(ene.pos, ene.vec, ene.timer);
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

/**
 * Each routine here is a per-frame state machine: mode selects the leg, timer counts it down, and
 * true is returned only on the call that ends the last leg.
 */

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
					// vec (0, 1, 0) and chr.timer feed LineMoveAccel, which replaces LineMove in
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
					// The timer is passed before the decrement, so LineMoveAccel sees N down to
					// 1. The call that starts the next leg makes no move.
					act[home_no].LineMoveAccel(chr.pos, chr.vec, chr.timer);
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
					act[home_no].LineMoveAccel(chr.pos, chr.vec, chr.timer);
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
					act[home_no].LineMoveAccel(chr.pos, chr.vec, chr.timer);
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
					act[home_no].LineMoveAccel(chr.pos, chr.vec, chr.timer);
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

/*
 * Enemy action routines for stages 11 to 13, which drive enemy movement,
 * firing and animation frames.
 */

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
        act[no].LineMoveAccel(e.pos, e.vec, e.timer);
      }
      break;

    case 2:
      if (e.timer == 0) {
        e.flip = 0;
        e.timer = act[no].timer = 12;
        e.mode++;
      } else {
        e.timer--;
        act[no].LineMoveAccel(e.pos, e.vec, e.timer);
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
        act[no].LineMoveAccel(e.pos, e.vec, e.timer);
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

      act[idx].LineMoveAccel(e.pos, e.vec, e.timer);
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

      act[idx].LineMoveAccel(e.pos, e.vec, e.timer);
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

      act[idx].LineMoveAccel(e.pos, e.vec, e.timer);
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

      act[idx].LineMoveAccel(e.pos, e.vec, e.timer);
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

      act[no].LineMoveAccel(e.pos, e.vec, e.timer);
      break;

    case 2:
      if (e.timer == 0) {
        b = true;
      } else {
        // This mode moves before it decrements, unlike mode 1, so LineMoveAccel sees timer values
        // from 24 down to 1.
        act[no].LineMoveAccel(e.pos, e.vec, e.timer);
        e.timer--;
      }

      break;
    }

    return (b);
  }

	public static final boolean EneAction_Stage14(int kno, Character chr) {
		switch(chr.kind) {
		case 0:
		case 1:
			return EneAction_Stage04_00(kno, chr);
		case 2:
			return EneAction_Stage01_02(kno, chr);
		case 3:
			return EneAction_Stage09_03(kno, chr);
		case 4:
			return EneAction_Stage09_04(kno, chr);
		case 5:
			return EneAction_Stage03_05(kno, chr);
		case 6:
			return EneAction_Stage03_06(kno, chr);
		}
		// Any kind without a case does nothing and returns false.
		return false;
	}

	//ステージ15
	public static final boolean EneAction_Stage15(int kno, Character chr) {
		switch(chr.kind) {
		case 0:
			return EneAction_Stage03_00(kno, chr);
		case 1:
			return EneAction_Stage08_01(kno, chr);
		case 2:
			return EneAction_Stage08_00(kno, chr);
		case 3:
			return EneAction_Stage02_04(kno, chr);
		case 4:
			return EneAction_Stage11_03(kno, chr);
		case 5:
			return EneAction_Stage11_00(kno, chr);
		case 6:
			return EneAction_Stage11_04(kno, chr);
		}
		return false;
	}

	public static final boolean EneAction_Stage16(int kno, Character chr) {
		switch(chr.kind) {
		case 0:
			return EneAction_Stage06_04(kno, chr);
		case 1:
			return EneAction_Stage07_05(kno, chr);
		case 2:
			return EneAction_Stage11_00(kno, chr);
		case 3:
			return EneAction_Stage11_01(kno, chr);
		case 4:
			return EneAction_Stage11_02(kno, chr);
		case 5:
			return EneAction_Stage07_06(kno, chr);
		case 6:
			return EneAction_Stage06_05(kno, chr);
		case 7:
			return EneAction_Stage11_03(kno, chr);
		case 8:
			return EneAction_Stage07_07(kno, chr);
		case 9:
			return EneAction_Stage11_04(kno, chr);
		case 10:
			// Kinds 10 and 11, and 13 and 14 below, share one routine and differ only in the sign
			// of the direction argument.
			return EneAction_Stage08_02(kno, chr, -1);
		case 11:
			return EneAction_Stage08_02(kno, chr, 1);
		case 12:
			return EneAction_Stage11_06(kno, chr);
		case 13:
			return EneAction_Stage06_01(kno, chr, 1);
		case 14:
			return EneAction_Stage06_01(kno, chr, -1);
		case 15:
		case 16:
		case 17:
			return EneAction_Stage16_00(kno, chr);
		}
		return false;
	}

	public static final boolean EneAction_Stage16_00(int kno, Character chr) {
		// Faces by the sign of x: flip is 1 right of centre and 0 at or left of it.
		if(chr.pos.x>0) {chr.flip=1;}
		else{chr.flip=0;}
		switch(chr.mode) {
		case 0:
			playSe(1, 8);
			act[kno].Reset();
			// Projects the spawn point onto depth 700 by scaling x by 700/z; y is also multiplied
			// by 10 first.
			chr.pos.initialize(chr.pos.x/chr.pos.z*700.0f, chr.pos.y*10.0f/chr.pos.z*700.0f, 700.0f);
			act[kno].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
			act[kno].target.initialize(0.0f,0.0f,700.0f);
			chr.timer = act[kno].timer = 32;
			chr.mode++;
			act[kno].LineMove(chr.pos);
			break;
		case 1:
			if(chr.timer==0){
				// Kinds 15, 16 and 17 fire shot types 4, 3 and 2.
				if(chr.kind==15) {
					make_enemy_shot(4, chr.pos, 35);
				}
				if(chr.kind==16) {
					make_enemy_shot(3, chr.pos, 35);
				}
				if(chr.kind==17) {
					make_enemy_shot(2, chr.pos, 35);
				}
				act[kno].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				act[kno].target.initialize(32000.0f,0.0f,400.0f);
				chr.timer = act[kno].timer = 16;
				chr.mode++;
				break;
			}
			chr.timer--;
			act[kno].LineMove(chr.pos);
			break;
		case 2:
			if(chr.timer==0){
				chr.center.initialize(0.0f, 0.0f, 400.0f);
				act[kno].temp.initialize(32000.0f,-8000.0f,0.0f);//初期値
				chr.rot = 0.0f;
				act[kno].start_rot = 0.0f;
				// 2048 is half of the 4096-unit turn, so this swing rotates the enemy half a
				// circle in 16 frames.
				act[kno].target_rot = 2048.0f;
				chr.timer = act[kno].timer = 16;
				chr.mode++;
				break;
			}
			chr.timer--;
			act[kno].LineMove(chr.pos);
			break;
		case 3:
			if(chr.timer==0){
				act[kno].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				act[kno].target.initialize(0.0f,0.0f,700.0f);
				chr.timer = act[kno].timer = 16;
				chr.mode++;
				break;
			}
			chr.timer--;
			if(chr.timer==8) {
				if(chr.kind==15) {
					make_enemy_shot(4, chr.pos, 35);
				}
				if(chr.kind==16) {
					make_enemy_shot(3, chr.pos, 35);
				}
				if(chr.kind==17) {
					make_enemy_shot(2, chr.pos, 35);
				}
			}
			act[kno].RotateMoveZ(chr);
			break;
		case 4:
			if(chr.timer==0){
				if(chr.kind==15) {
					make_enemy_shot(4, chr.pos, 35);
				}
				if(chr.kind==16) {
					make_enemy_shot(3, chr.pos, 35);
				}
				if(chr.kind==17) {
					make_enemy_shot(2, chr.pos, 35);
				}
				act[kno].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
				act[kno].target.initialize(0.0f,-70000.0f,700.0f);
				chr.timer = act[kno].timer = 32;
				chr.mode++;
				break;
			}
			chr.timer--;
			act[kno].LineMove(chr.pos);
			break;
		case 5:
			// Returns true only after the final 32-frame move down and away ends.
			if(chr.timer==0){
				return true;
			}
			chr.timer--;
			act[kno].LineMove(chr.pos);
			break;
		}
		return false;
	}
	//ステージ17
	public static final boolean EneAction_Stage17(int kno, Character chr) {
		switch(chr.kind) {
		case 0:
			return EneAction_Stage04_00(kno, chr);
		case 1:
			return EneAction_Stage02_04(kno, chr);
		case 2:
			return EneAction_Stage08_00(kno, chr);
		case 3:
			return EneAction_Stage11_03(kno, chr);
		case 4:
			return EneAction_Stage11_06(kno, chr);
		case 5:
			return EneAction_Stage07_07(kno, chr);
		case 6:
			return EneAction_Stage08_02(kno, chr, -1);
		}
		return false;
	}
	//ステージ18
	public static final boolean EneAction_Stage18(int kno, Character chr) {
		// Every enemy here returns false without moving.
		return false;
	}

	public static final void check_boss(int stage_no){
		if(mapcheck_flag) {
			map_ref++;
			int ref = getBossSetTable(stage_no,enemy_check_counter, 0);
			// spawn every boss entry whose position matches the current map counter
			while(map_ref == ref * 2) {
				int type = getBossSetTable(stage_no,enemy_check_counter, 1);
				int x=getBossSetTable(stage_no,enemy_check_counter, 2);
				int y=getBossSetTable(stage_no,enemy_check_counter, 3);

				// A type of -1 ends the table and stops all further checks until mapcheck_flag is
				// set again.
				if(type==-1) {
					mapcheck_flag = false;
					return;
				}
				// Only slots 0 to 14 are searched. If all are in use, the entry is still consumed
				// below and that boss never appears.
				for(int k = 0; k < 15; k++) {
					if(!chara[k].use_flag) {
						// Each type owns three bytes of boss00Data, masked to 0..255, and the
						// table y is negated, so a table row of (3, 1, 2) places type 3 at x 2000,
						// y -4000.
						chara[k].setCharacter(type,	type + 43, type + 96,
									      x*2000, -y*2000,
									      2000, boss00Data[stage_no-1][type*3+0] & 0xFF, boss00Data[stage_no-1][type*3+1] & 0xFF,

									      1,	boss00Data[stage_no-1][type*3+2] & 0xFF,1);
						chara[k].mode=0;
						break;
					}
				}
				enemy_check_counter ++;
				ref = getBossSetTable(stage_no,enemy_check_counter, 0);
			}
		}
	}

	//↓BossAction系

	public static final boolean BossAction_Stage01(int kno, Character chr) {
		return BossAction_Stage01_00(kno,chr,true);
	}
	public static final boolean BossAction_Stage01_00(int kno,Character chr,boolean type) {
		boolean is_mode_init=false, left_move=false;
		float x_add=0;
		switch(chr.mode) {
		case 0:
			act[kno].Reset();
			// Type true starts with 5 life, type false with 6.
			chr.life = (type)?5:6;
			// The sprite and animation frames shift by how far this life exceeds slot 0's life.
			chr.spr_no	+= chr.life - chara[0].life;
			chr.anim_no	+= chr.life - chara[0].life;
			chr.center.initialize(
						chr.pos.x/2000.0f*1000.0f,
						chr.pos.y/2000.0f*1000.0f,
						1000);//中心点として使う
			is_mode_init=true;
			break;
		case 1:
			if(chr.timer--==0){
				if(kno==0){
					if(type){
						chr.spr_no	+=12;
						chr.anim_no	+=12;
					}
				}
				is_mode_init=true;
			}
			else if(kno==0){
				// Only slot 0 fires, on timers 108 down to 88 and 48 down to 28 in steps of 4,
				// giving six shots per window.
				if((chr.timer>=88&&chr.timer<=108&&chr.timer%4==0)||(chr.timer>=28&&chr.timer<=48&&chr.timer%4==0)){
					HarrierCanvas.make_enemy_shot(1,chr.pos,30);
				}
			}
			// Drifts sideways by a quarter of the depth each frame, toward positive x when the
			// player is at negative x and toward negative x otherwise.
			x_add=chr.center.z/((harrier.pos.x<0)?4:-4);
			left_move=true;
			break;
		case 2:
			if(chr.timer--==0){
				if(kno==0){
					if(type){
						chr.spr_no	-=12;
						chr.anim_no	-=12;
					}
				}
				is_mode_init=true;
			}
			left_move=true;
			break;
		case 3:
			if(chr.timer--==0){
				addPlayerScore(100000);
				set_bomb(chr,true);
			}
			break;
		}
		if(is_mode_init){
			act[kno].start.initialize(chr.center.x,chr.center.y,chr.center.z);
			act[kno].temp.initialize(25000, 0, 0);
			chr.timer = act[kno].timer = 160;
			chr.rot=0.0f;
			act[kno].start_rot=0.0f;
			act[kno].target_rot=4096.0f;
			// Modes 1 and 2 alternate: ending mode 1 starts mode 2, and both mode 0 and mode 2
			// restart mode 1.
			if(chr.mode==1){
				act[kno].target.initialize(0.0f,-30000.0f,1000.0f);
				chr.mode=2;
			}else{
				act[kno].target.initialize(chr.center.x/1000.0f*140.0f,-12600.0f,140.0f);
				chr.mode=1;
			}
		}
		chr.center.x+=x_add;
		if(left_move){
			act[kno].LineMove(chr.center);
			act[kno].WavyMoveX(chr,chr.center,-10000,-2);
			chr.pos.z=chr.center.z;
			act[kno].RotateMoveY(chr);
		}
		return false;
	}
	public static final boolean BossAction_Stage02(int kno,Character chr) {
		return (chr.kind==0)?BossAction_Stage02_00(kno,chr):
											 BossAction_Stage02_01(kno,chr);
	}
	public static final boolean BossAction_Stage02_00(int kno,Character chr) {
		int[] interval = new int[6], num_of = new int[6];
		num_of[1] = num_of[2] = 20;
		num_of[3] = 40;
		num_of[4] = 60;
		num_of[5] = 80;
		interval[2] = 12;
		interval[3] = 8;
		interval[4] = 4;
		interval[5] = 4;
		boolean is_shot = false;
		// While the player is in mode 6 this runs every frame, holding the boss at mode 2 with a
		// full 240 timer.
		if(harrier.mode==6){
			chr.mode   = 2;
			chr.timer  = 240;
		}
		switch(chr.mode) {
		case 0:
			act[kno].Reset();
			act[kno].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
			act[kno].target.initialize(chr.pos.x/2000.0f*500.0f,chr.pos.y/2000.0f*500.0f,500.0f);
			chr.timer=act[kno].timer=64;
			chr.mode++;
			// Returns before the shared timer countdown below, so mode 0 lasts exactly one frame.
			return false;
		case 1:
			is_shot = ((chr.timer<=32)&&(chr.timer>=28)||(chr.timer<=8)&&(chr.timer>=4));
			act[kno].LineMove(chr.pos);
			break;
		default:
			// Modes 2 to 5 fire when the timer is a multiple of twice the interval, excluding 0;
			// mode 2 fires every 24 frames with 20 shots, and modes 4 and 5 every 8 frames.
			is_shot = (chr.timer%(interval[chr.mode]*2)==0&&chr.timer!=0);
			break;
		}
		if(is_shot) {
			HarrierCanvas.make_enemy_shot(1,chr.pos,num_of[chr.mode]);
		}
		if(chr.timer--==0){
			chr.timer=240;
			// The mode stops at 5, which then repeats its pattern every 240 frames.
			if(chr.mode<5){ chr.mode++; }
		}
		return false;
	}
	public static final boolean BossAction_Stage02_01(int kno,Character chr) {
		// no_use starts as chara[0].pos, so every part orbits the first boss slot; in mode 6 the
		// orbit centre becomes chr.center instead.
		Vector3d temp=null, pos= chr.pos, no_use= chara[0].pos;
		Action act0 = act[kno];
		switch(chr.mode) {
		case 0:
			act0.Reset();
			float z;
			chr.life = 11;
			z = chr.pos.z;
			chr.rot = chr.pos.x/2000.0f*512.0f;
			chr.pos.z = norveNor.j3d_cos(chr.rot)*10.0f/4096.0f+no_use.z;
			chr.pos.x = chr.pos.z*10.0f*norveNor.j3d_sin(chr.rot)/4096.0f+no_use.x;
			chr.vec.y = chr.pos.y/z;
			chr.pos.y=chr.vec.y*500.0f+no_use.y;
			chr.timer = act0.timer = 32;
			act0.temp.initialize(10000.0f,0.0f,10.0f);
			act0.start.initialize(10000.0f,0.0f,10.0f);
			act0.target.initialize(20000.0f,0.0f,20.0f);
			chr.mode++;
			break;
		case 1:
			if(chr.timer--==0) {
				chr.mode++;
				chr.timer = 32;
				act0.timer = 32;
				act0.temp.initialize(20000.0f,0.0f,20.0f);
				act0.start.initialize(20000.0f,0.0f,20.0f);
				act0.target.initialize(10000.0f,0.0f,10.0f);
			}
			temp = act0.temp;
			break;
		case 2:
			if(chr.timer--==0) {
				chr.mode--;
				chr.timer = 32;
				act0.timer = 32;
				act0.temp.initialize(10000.0f,0.0f,10.0f);
				act0.start.initialize(10000.0f,0.0f,10.0f);
				act0.target.initialize(20000.0f,0.0f,20.0f);
			}
			temp = act0.temp;
			break;
		case 3:
			chr.mode++;
			chr.timer = 32;
			act0.timer = 32;
			act0.temp.initialize(act0.temp.x,0.0f,act0.temp.z);
			act0.start.initialize(act0.temp.x,0.0f,act0.temp.z);
			act0.target.initialize(20000.0f,0.0f,300.0f);
			break;
		case 4:
			if(chr.timer--==0) {
				if(rnd(3)==0) {
					make_enemy_shot(1, no_use, 15);
				}
				chr.mode=2;
				chr.timer = 32;
				act0.timer = 32;
				act0.temp.initialize(20000.0f,0.0f,300.0f);
				act0.start.initialize(20000.0f,0.0f,300.0f);
				act0.target.initialize(10000.0f,0.0f,10.0f);
			}
			temp = act0.temp;
			break;
		case 5:
			chr.center.x = 0.0f;
			chr.center.y = -30.0f*no_use.z;
			chr.center.z = no_use.z;
			act0.start.initialize(chr.center.x,chr.center.y,chr.center.z);
			act0.target.initialize(0.0f,-3000.0f,100.0f);
			chr.timer = act0.timer = 64;
			chr.mode++;
			break;
		case 6:
			if(chr.timer--==0) {
				return true;
			}
			temp = chr.center;
			no_use=chr.center;
			break;
		}
		if(temp!=null) {
			act0.LineMove(temp);
			// 128 per frame with 4096 per turn gives a full orbit in 32 frames, the same length as
			// each radius swing in modes 1, 2 and 4.
			chr.rot += 128.0f;
			chr.rot %= 4096.0f;
			pos.z = act0.temp.z * norveNor.j3d_cos(chr.rot)/4096.0f+no_use.z;
			pos.x = act0.temp.x * norveNor.j3d_sin(chr.rot)/4096.0f+no_use.x;
			pos.y = chr.vec.y*500.0f+no_use.y;
		}

		// True once the orbiting part swings in front of depth 100, and also when mode 6 finishes.
		return pos.z<100.0f;
	}
	public static final boolean BossAction_Stage03(int kno,Character chr) {
		return (chr.kind==0)?BossAction_Stage03_00(kno,chr):
											 BossAction_Stage03_01(kno,chr);
	}
	public static final boolean BossAction_Stage03_00(int kno,Character chr) {
		Action act0 = act[kno];
		int shot_remain = 0;
		// While the player is in mode 6, the loop count is held at zero, keeping the mildest
		// pattern.
		if(harrier.mode==6){
			boss_timer=0;
		}
		switch(chr.mode) {
		case 0:
			act0.Reset();
			act0.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z);
			act0.target.initialize(chr.pos.x/2000.0f*300.0f,chr.pos.y/2000.0f*300.0f,300.0f);
			 chr.timer=act0.timer=196;
			chr.rot=0.0f;
			chr.mode++;
			act0.LineMove(chr.pos);
			break;
		case 1:
			if(chr.timer==0) {
				chr.pos.initialize(chr.pos.x, chr.pos.y, 300.0f);
				chr.center.initialize(0.0f, chr.pos.y/300.0f*200.0f, 200.0f);
				act0.start.initialize(chr.center.x,chr.center.y,chr.center.z);
				act0.target.initialize(0.0f,chr.center.y/200.0f*400.0f,400.0f);
				act0.temp.initialize(15000.0f,0.0f,100.0f);
				chr.timer = act0.timer = 64;
				chr.rot=0.0f;
				act0.start_rot=0.0f;
				act0.target_rot=2048.0f;
				chr.mode++;
				break;
			}
			// boss_timer counts completed loops through mode 4, so the fire windows and shot
			// counts grow after loops 2 and 4.
			if(boss_timer<=2) {
				// The 40-shot window at timer 148 to 144 opens only on the very first pass.
				if(chr.timer<=148&&chr.timer>=144&&boss_timer==0) {
					shot_remain = 40;
				}
				else if(chr.timer<=68&&chr.timer>=64) {
					shot_remain = 30;
				}
				else if((chr.timer<=34&&chr.timer>=32)||(chr.timer==8)) {
					shot_remain = 20;
				}
			}
			else if(boss_timer<=4) {
				if(chr.timer<=68&&chr.timer>=60) {
					shot_remain = 30;
				}
				else if((chr.timer<=34&&chr.timer>=28)||(chr.timer==8)){
					shot_remain = 20;
				}
			}
			else {
				if(chr.timer<=68&&chr.timer>=58) {
					shot_remain = 40;
				}
				else if((chr.timer<=38&&chr.timer>=28)||(chr.timer==8)){
					shot_remain = 30;
				}
			}
			chr.timer--;
			act0.LineMove(chr.pos);
			break;
		case 2:
			if(chr.timer--==0) {
				act0.start.initialize(chr.pos.x,chr.pos.y,chr.pos.z);
				act0.target.initialize(0.0f,chr.pos.y/300.0f*1000.0f,1000.0f);
				 chr.timer = act0.timer = 96;
				chr.mode++;
			}
			act0.LineMove(chr.center);
			chr.pos.z=chr.center.z;
			act0.RotateMoveY(chr);
			break;
		case 3:
			if(chr.timer--==0) {
				chr.center.initialize(0.0f, chr.pos.y/1000.0f*1100.0f, 1100.0f);
				act0.start.initialize(chr.center.x,chr.center.y,chr.center.z);
				act0.target.initialize(0.0f,chr.center.y/1100.0f*900.0f,900.0f);
				act0.temp.initialize(15000.0f,0.0f,100.0f);
				chr.timer = act0.timer = 64;
				chr.rot=2048.0f;
				act0.start_rot=2048.0f;
				act0.target_rot=4096.0f;
				chr.mode++;
				break;
			}
			act0.LineMove(chr.pos);
			break;
		case 4:
			if(chr.timer--==0) {
				boss_timer++;
				act0.start.initialize(chr.pos.x,chr.pos.y,chr.pos.z);
				act0.target.initialize(0.0f,chr.pos.y/1000.0f*300.0f,300.0f);
				 chr.timer = act0.timer = 96;
				 chr.mode=1;
			}
			else if(chr.timer==42||chr.timer==38||chr.timer==34) {
				shot_remain = 40;
			}
			act0.RotateMoveY(chr);
			break;
		case 5:
			if(chr.timer--==0) {
				addPlayerScore(100000);
				set_bomb(chr,true);
				chr.mode++;
			}
			break;
		}
		if(shot_remain!=0) {
			// Shots come from slots 1 and 2, not from this boss, and only while they are in use
			// and bflag is clear.
			if(chara[1].use_flag&&!chara[1].bflag) {
				make_enemy_shot(1, chara[1].pos, shot_remain);
			}
			if(chara[2].use_flag&&!chara[2].bflag) {
				make_enemy_shot(1, chara[2].pos, shot_remain);
			}
		}
		return false;
	}

	/**
	 * Stage 03
	 */
	public static final boolean BossAction_Stage03_01(int snum, Character chr)
	{
		Action action = act[snum];

		switch(chr.mode)
		{
		case 0: // 初期化(ONLY1度だけ)
			action.Reset();
			//--------------------------------------------------------------
			chr.life = 6; // 体力・・・

			// Scales x by 100/2500, so for example 25000 becomes 1000; temp.x and rot below are
			// derived from this new x.
			chr.pos.initialize(chr.pos.x/2500*100, chr.pos.y, chr.pos.z); // 位置をセットし直す

			// temp.x --> 回転して来るときの半径
			// temp.y --> 回転時間
			// temp.z --> 往復時間
			action.temp.initialize(chr.pos.x, 0, 30*(chr.pos.x/100)/40);

			chr.timer = 64; // 行動タイマー
			action.timer = 64; // 行動間隔値

			action.target_rot = 0;
			action.start_rot = 0;
			// For example, an x of 4000 gives 4000/100/40*640 = 640.
			action.rot = (chr.pos.x/100)/40*640; // 現行の移動回転量を求める
			//--------------------------------------------------------------
			chr.mode++; // モードを次へ
			break;

		case 1:
			// The angle follows chara[0], the anchor whose position is also copied into center
			// below; which offset applies depends on the sign of temp.x.
			if( action.temp.x < 0 )	chr.rot = chara[0].rot+512;
			else				chr.rot = chara[0].rot-10*256;

			chr.center.x = chara[0].pos.x; // 中心座標の設定 x
			chr.center.y = chara[0].pos.y; // 中心座標の設定 y
			chr.center.z = chara[0].pos.z; // 中心座標の設定 z

			action.RotateMoveY(chr);	// 中心点を回転させる(Y軸回転)
			action.WavyMoveX(chr, chara[0].pos, chr.pos.x/6, -1);	// ワールド座標をうねらせる
			break;

		case 2:
			// The post-decrement tests the old value, so a timer of 64 fires on the 65th call and
			// leaves the timer at -1. Setting mode to 3 here makes the score and explosion happen
			// only once. Nothing in this method moves from case 1 to case 2.
			if( chr.timer-- == 0 )
			{
				addPlayerScore( 100000 );
				set_bomb( chr, true );
				++chr.mode;
			}
			break;

		default:
		}

		return false;
	}

	/**
	 * Stage 04
	 */
	public static final boolean BossAction_Stage04(int snum, Character chr)
	{	
		// kind 0 gives -1 and kind 1 gives 1, which mirrors the route and the sprite step in mode
		// 0.
		return BossAction_Stage04_00(snum, chr, chr.kind*2-1); // kindから向き(-1/1)を求める
	}

	/**
	 * Stage 04 本体の行動
	 */
	public static final boolean BossAction_Stage04_00(int snum, Character chr, int right)
	{
		Action action = act[snum];

	// 敵位置で反転
	if(chr.pos.x > 0)	chr.flip = 1; // 左右反転
	else				chr.flip = 0; // 通常

		// Modes 1 to 4 break to the accelerated line move after the switch; modes 0 and 5 return
		// early, and mode 5 uses plain LineMove.
		switch(chr.mode)
		{
		case 0: // 初期化(ONLY1度だけ)
			action.Reset();
			//--------------------------------------------------------------
			playSe2(1,3); // SE

			// アニメーションさせない
			if(right < 0){ chr.spr_no++; chr.anim_no++; }
			//--------------------------------------------------------------
			// 直進させる
			chr.vec.initialize(0,0,13);
			action.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
			action.target.initialize(right*14000*2, chr.pos.y/2000*400, 20*20); // 終点

			chr.timer = 1<<5; // 行動タイマー
			action.timer = 1<<5; // 行動間隔値
			//--------------------------------------------------------------
			chr.mode++; // モードを次へ
			return false;

		case 1: // 直進
			if( chr.timer-- == 0 ) 
			{
				// アニメーション開始
				chr.spr_no--; chr.anim_no--;

				//--------------------------------------------------------------
				// 直進させる
				chr.vec.initialize(0,5,0);
				action.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				action.target.initialize(-70*chr.pos.z*right, chr.pos.y, chr.pos.z); // 終点

				chr.timer = 1<<4; // 行動タイマー
				action.timer = 1<<4; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			break;

		case 2: // 一定距離で停止
			if( chr.timer-- == 0 )
			{
				//--------------------------------------------------------------
				// 直進させる
				chr.vec.initialize(0,0,5);
				action.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				action.target.initialize(70*chr.pos.z*right, chr.pos.y, chr.pos.z); // 終点

				chr.timer = 1<<4; // 行動タイマー
				action.timer = 1<<4; // 行動間隔値

				make_enemy_shot(4, chr.pos, 30); // 弾発射

				// アニメーションさせる
				chr.spr_no++; chr.anim_no++;
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else if( chr.timer == 10 ) make_enemy_shot(4, chr.pos, 30); // 弾発射 
			break;

		case 3: // 三段回
			if( chr.timer-- == 0 )
			{
				//--------------------------------------------------------------
				// 直進させる
				chr.vec.initialize(0,0,2);
				action.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				action.target.initialize(chr.pos.x/chr.pos.z*200, chr.pos.y/chr.pos.z*200, 200); // 終点

				chr.timer = 1<<4; // 行動タイマー
				action.timer = 1<<4; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			break;

		case 4: // 三段回
			if( chr.timer-- == 0 )
			{
				//--------------------------------------------------------------
				// 直進させる
				action.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				action.target.initialize(-chr.pos.x/chr.pos.z*100, chr.pos.y/chr.pos.z*100, 100); // 終点

				chr.timer = 1<<3; // 行動タイマー
				action.timer = 1<<3; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			break;

		case 5: // 終了
			// Returns true only when the final timer runs out; every other path returns false.
			if( chr.timer-- == 0 ) return true;

			action.LineMove(chr.pos); // ラインを移動
			return false;

		default:
		}

		action.LineMoveAccel(chr.pos, chr.vec, chr.timer); // 直線運動(加速)

		return false;
	}

	/**
	 * Stage 06
	 */
	public static final boolean BossAction_Stage06(int snum, Character chr)
	{
		return BossAction_Stage06_00(snum, chr);
	}

	/**
	 * Stage 06 本体の行動
	 */
	public static final boolean BossAction_Stage06_00(int snum, Character chr)
	{
		Action action = act[snum];

		// アニメーション
		if(chr.flip == 1) // 見開いている場合
		{
			chr.spr_no--; chr.anim_no--;
			// spr_no swings between 43 and 46, with flip giving the direction; this runs every
			// frame regardless of mode.
			if( chr.spr_no-43 == 0 ) chr.flip = 0;
		}
		else if(chr.flip == 0) // 閉じている場合
		{
			chr.spr_no++; chr.anim_no++;
			if( chr.spr_no-43 == 3 ) chr.flip = 1;
		}

		switch(chr.mode)
		{
		case 0: // 初期化(ONLY1度だけ)
			action.Reset();
			//--------------------------------------------------------------
			chr.attribute2 = 1; // 点滅飛行を優先

			chr.life = 3; // 体力・・・

			chr.center.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 中心地点をセット
			action.start.initialize(chr.center.x, chr.center.y, chr.center.z); // 始点
			// Same ratio at depth 300; for example, x 2000 at z 2000 becomes 300.
			action.target.initialize(chr.center.x/2000*300, chr.center.y/2000*300, 300); // 終点

			// temp.x --> 回転して来るときの半径
			// temp.y --> 回転時間
			// temp.z --> 往復時間
			action.temp.initialize(0, 2250*2, 50);

			action.start_rot = 0;
			action.target_rot = 1<<12; // 回転する

			chr.timer = 40; // 行動タイマー
			action.timer = 40; // 行動間隔値
			//--------------------------------------------------------------
			chr.mode++; // モードを次へ
			return false;

		case 1: // 直進
		case 2: // 直進
		case 3: // 直進
		case 4: // 直進
		case 5: // 直進
			if( chr.timer-- == 0 )
			{
				make_enemy_shot(0, chr.pos, 25); // 弾発射

				// Only the vec line below is governed by this test, because the if has no braces;
				// the shot, the retarget and the timer reset run in every one of modes 1 to 5,
				// while vec is set only in modes 1, 3 and 5.
				if ( (chr.mode&1) != 0 )
				// 直進させる
				chr.vec.initialize(chr.center.x,chr.center.y,chr.center.z);

				action.start.initialize(chr.center.x, chr.center.y, chr.center.z); // 始点
				action.target.initialize(0, -50*chr.center.z, chr.center.z); // 終点(中央へ寄る)

				chr.timer = 40; // 行動タイマー
				action.timer = 40; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			break;

		case 6: // 中心点から離脱
			if( chr.timer-- == 0 )
			{
				//--------------------------------------------------------------
				// 直進させる
				action.start.initialize(chr.center.x, chr.center.y, chr.center.z); // 始点
				// This scales the center out from z 300 to z 2000, reversing the init scale; for
				// example, a center x of 2000 becomes 300 at init and 2000 again here.
				action.target.initialize(chr.center.x/300*2000, chr.center.y/300*2000, 2000); // 終点

				chr.timer = 40; // 行動タイマー
				action.timer = 40; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			break;

		case 7: // 終了
			if( chr.timer-- == 0 ) return true;
			break;
		}

		// ターゲットを変更(中心点)
		action.LineMove(chr.center); // メインボディの移動

		// pos.x is copied from the freshly moved center before RotateMoveX, so the X rotation uses
		// this frame's center x.
		chr.pos.x = chr.center.x;
		action.RotateMoveX(chr);

		return false;
	}

	/**
	 * Stage 07
	 */
	public static final boolean BossAction_Stage07(int snum, Character chr)
	{
		return BossAction_Stage07_00(snum, chr);
	}

	/** 
	 * Stage 07 本体の行動
	 */
	public static final boolean BossAction_Stage07_00(int snum, Character chr)
	{
		Action action = act[snum];

		// アニメーション
		chr.rev += 0x20*8;
		// rev steps 256 per frame and wraps at 4096, so it returns to 0 every 16 frames; the
		// sprite, the attribute2 priority and the rev == 0 shots all follow that 16-frame beat.
		chr.rev %= 1<<12;

		if( chr.rev == 0 )
		{
			if( chr.spr_no-43 == 0 )
			{ 
				chr.attribute2 = 0; // 点滅飛行を優先しない(攻撃を優先する)
				chr.spr_no++; chr.anim_no++; 
			}
			else
			{
				chr.attribute2 = 1; // 点滅飛行を優先する
				chr.spr_no--; chr.anim_no--;
			}
		}

		switch(chr.mode)
		{
		case 0: // 初期化
			action.Reset();
			//--------------------------------------------------------------
			action.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
			action.target.initialize(0,chr.pos.y/chr.pos.z*300,300); // 終点

			chr.timer = 48; // 行動タイマー
			action.timer = 48; // 行動間隔値
			//--------------------------------------------------------------
			chr.mode++; // モードを次へ
			break;

		case 1: // 待機

			if( chr.timer-- == 0 ) // 一定間隔で飛行する
			{
				chr.center.initialize(0, -50*chr.pos.z, chr.pos.z); // 中心点をセット

				// temp.x --> 回転して来るときの半径
				// temp.y --> 回転時間
				// temp.z --> 往復時間
				action.temp.initialize(40*chr.pos.z, 40*chr.pos.z, 0);

				//--------------------------------------------------------------
				chr.timer = 240; // 行動タイマー
				action.timer = 240; // 行動間隔値

				// The start angle depends on which side of the center y the boss sits. Both ranges
				// span 6144, from 3072 to 9216 or from 1024 to 7168.
				if( chr.pos.y < -50*chr.pos.z ) // 中心点のY座標よりも小さい場合
				{
					chr.rot = 0x100*0xc;
					action.start_rot = 0x100*0xc; // 始点回転値
					action.target_rot = 0x100*0x24; // 終点回転値
				}
				else  // それ以外の場合
				{
					chr.rot = 0x100*0x4;
					action.start_rot = 0x100*0x4; // 始点回転値
					action.target_rot = 0x100*0x1c; // 終点回転値
				}
				chr.mode++; // モードを次へ
			}
			else
			{ 
				action.LineMove(chr.pos);
			} // ラインを移動し続ける
			break;

		case 2: // 中心点を回転
			if( chr.timer-- == 0 ) 
			{
				action.start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				action.target.initialize(0,-100*1000,2000); // 終点

				chr.timer = 32; // 行動タイマー
				action.timer = 32; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
				// Breaking here skips RotateMoveZ on the frame the line move is set up.
				break;
			}
			else if( chr.rev == 0 )
			{
				make_enemy_shot(0, chr.pos, 20); // 弾発射
			}

			action.RotateMoveZ(chr);  // 中心点を回転させる
			break;

		case 3:
			if( chr.timer-- == 0 ) return true;
			if( chr.rev == 0 ) make_enemy_shot(0, chr.pos, 40); // 弾発射
			action.LineMove(chr.pos); // ライン移動
			break;

		default:
		}

		return false;
	}

	/**
	 * Stage 08
	 */
	public static final boolean BossAction_Stage08(int snum, Character chr)
	{
		// kind 0 is the body and any other kind is a surrounding part.
		return chr.kind == 0 ? BossAction_Stage08_00(snum, chr) : BossAction_Stage08_01(snum, chr);
	}

	/**
	 * Stage 08 本体の行動(kind == 0)
	 */
	public static final boolean BossAction_Stage08_00(int snum, Character chr)
	{
		// This runs before the switch on every frame, so while harrier is in mode 6 the body is
		// pinned to mode 1; the timer is not reset, so the mode 1 firing windows keep running down
		// from wherever the timer stands.
		if( harrier.mode == 6 ) chr.mode = 1; // オート

		switch(chr.mode)
		{
		case 0: // 初期化(ONLY1度だけ)
			act[snum].Reset();
			//--------------------------------------------------------------
			if( m_nStage ==  8 ) chr.life = 5; // 体力
			if( m_nStage == 14 || m_nStage == 18 ) chr.life = 10; // 体力

			chr.center.initialize(0, chr.pos.y/chr.pos.z*600, 600); // 中心地点
			chr.pos.initialize(0, chr.pos.y/2000*900, 900); // 最終的なポジションを設定

			// temp.x --> 回転して来るときの半径
			// temp.y --> 回転時間
			// temp.z --> 往復時間
			act[snum].temp.initialize(36000, 0, 60*5);

			chr.rot = 0; // 1回転させる
			act[snum].start_rot = 0; // 始点回転値
			act[snum].target_rot = 0x100*0x10; // 終点回転値

			chr.timer = 256; // 行動タイマー
			act[snum].timer = 256; // 行動間隔値
			//--------------------------------------------------------------
			chr.mode++; // モードを次へ
			break;

		case 1:
			if( chr.timer != 0 )
			{
				chr.pos.y = chr.center.y/chr.center.z*chr.pos.z;
				act[snum].RotateMoveY(chr);

				// The windows are tested in order and do not overlap: timer 256 to 252 and 16 to 8
				// fire at speed 30, 200 to 192 and 64 to 56 at 25, 156 to 152 at 20, and 128 alone
				// at 15.
				if( chr.timer <= 256 && chr.timer >= 256-4 // ばらまき
				|| chr.timer <= 16  && chr.timer >= 16-8 ) // ばらまき
				make_enemy_shot(1, chr.pos, 30); // 弾発射
				else
				if( chr.timer <= 200 && chr.timer >= 200-8 // 前方弾
				|| chr.timer <= 64  && chr.timer >= 64-8 ) // 前方弾
				{
					make_enemy_shot(1, chr.pos, 25); // 弾発射
				}
				else
				if( chr.timer <= 156 && chr.timer >= 156-4 ) // 弾の間隔をつめる
				{
					make_enemy_shot(1, chr.pos, 20); // 弾発射
				}
				else
				if( chr.timer == 128 ) // 後方弾
				{
					make_enemy_shot(1, chr.pos, 15); // 弾発射
				}

				// Decrementing after the tests lets the value 256 set in mode 0 match the first
				// window.
				chr.timer--; // 行動タイマー
				break;
			}
			else
			{
				// When the timer reaches 0 it is reset to 256 and the mode advances.
				chr.timer = 256; // 行動タイマー
				act[snum].timer = 256; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
				break;
			}

		case 2: // CASE 1に似てる
		case 3: // CASE 1に似てる
			if( chr.timer != 0 )
			{
				if( chr.timer <= 256 && chr.timer >= 256-10 // ばらまき
				|| chr.timer <= 64  && chr.timer >= 64-16 ) // ばらまき
				make_enemy_shot(1, chr.pos, 30); // 弾発射
				else if( chr.timer <= 216  && chr.timer >= (216-10) ) // 前方弾
				{
					make_enemy_shot(1, chr.pos, 25); // 弾発射
				}
				else if( chr.timer <= 156  && chr.timer >= (156-10) ) // 前方弾
				{
					make_enemy_shot(1, chr.pos, 20); // 弾発射
				}

				chr.timer--; // 行動タイマー

				chr.pos.y = chr.center.y/chr.center.z*chr.pos.z;
				act[snum].RotateMoveY(chr);
			}
			else
			{
				chr.timer = 256; // 行動タイマー
				act[snum].timer = 256; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			break;

		case 4: // 回転ばらまき
			if( chr.timer != 0 )
			{
				// From 256 this fires at 256, 248 and so on down to 136 (16 shots), then at 56
				// down to 8 (7 shots); 0 never fires because this branch needs a nonzero timer.
				if( ((chr.timer > 128) || (chr.timer < 64)) && chr.timer %8 == 0 ) 
				make_enemy_shot(1, chr.pos, 30); // 弾発射
				chr.timer--; // 行動タイマー

				chr.pos.y = chr.center.y/chr.center.z*chr.pos.z;
				act[snum].RotateMoveY(chr);
			}
			else
			{
				chr.timer = 256; // 行動タイマー
				act[snum].timer = 256; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			break;

		case 5: // 回転ばらまき(繰り返し)
			if( chr.timer != 0 ) 
			{
				// From 256 the multiples of 6 give shots at 252 down to 132 (21) and 60 down to 6
				// (10). This mode never advances, so the pattern repeats every 257 frames.
				if( ((chr.timer > 128) || (chr.timer < 64)) && chr.timer % 6 == 0 ) 
				make_enemy_shot(1, chr.pos, 35); // 弾発射
				chr.timer--; // 行動タイマー

				chr.pos.y = chr.center.y/chr.center.z*chr.pos.z;
				act[snum].RotateMoveY(chr);
			}
			else
			{
				chr.timer = 256; // 行動タイマー
				act[snum].timer = 256; // 行動間隔値
			}
			break;

		default:
		}

		return false;
	}  

	/**
	 * Stage 08 周囲の行動(kind != 0)
	 */
	public static final boolean BossAction_Stage08_01(int snum, Character chr)
	{
		switch(chr.mode)
		{
		case 0: // 初期化(ONLY1度だけ)
			act[snum].Reset();
			//--------------------------------------------------------------
			chr.life = 1; // 体力・・・

			act[snum].temp.initialize(12000, 0, 0x04*5); // 初期状態

			// The starting angle is x divided by z, and the target is one turn of 4096 beyond it.
			chr.rot = chr.pos.x/chr.pos.z;
			act[snum].rot = chr.pos.x/chr.pos.z;
			act[snum].start_rot = chr.pos.x/chr.pos.z;
			act[snum].target_rot = chr.pos.x/chr.pos.z+(1<<12); // 1回転

			chr.timer = 32;
			act[snum].timer = 32;
			//--------------------------------------------------------------
			chr.mode++; // モードを次へ

		// Case 0 has no break, so the first frame falls straight into this case and places the
		// part in the same frame it is initialized.
		case 1: // OPEN時
			chr.center.initialize(chara[0].pos.x, chara[0].pos.y, chara[0].pos.z); // 中心(x,y,z)

			//-------------------------------------------------------------------
			// Y位置を設定
			//-------------------------------------------------------------------
			chr.pos.y = 6000.0F*norveNor.j3d_sin(chara[0].rot+4*256-chr.rot%(16*256))/4096.0F+chr.center.y;
			act[snum].RotateMoveY(chr); // 中心点を回転させる
			break;

		default:
		}

		return false;
	}

	/**
	 * Stage 09
	 */
	public static final boolean BossAction_Stage09(int snum, Character chr)
	{
		// Here kind 1 is the body, unlike stage 8.
		return chr.kind == 1 ? BossAction_Stage09_00(snum, chr) : BossAction_Stage09_01(snum, chr);
	}

	/**
	 * Stage 09 本体の行動(kind == 1)
	 */
	public static final boolean BossAction_Stage09_00(int snum, Character chr)
	{
		// While mode is 3 or more and attribute2 is 1, the sprite alternates 44/45 and 49/50 every
		// frame.
		if( chr.mode >= 3 && chr.attribute2 == 1 )
		{
			if( chr.spr_no-44 == 0 ) chr.spr_no = 45;
			else if( chr.spr_no-44 == 1 ) chr.spr_no = 44;

			if( chr.spr_no-49 == 0 ) chr.spr_no = 50;
			else if( chr.spr_no-49 == 1 ) chr.spr_no = 49;
		}

		if( chr.pos.x >= 0 ) chr.flip = 0;
		else chr.flip = 1;

		switch(chr.mode)
		{
		case 0: // 前進
			act[snum].Reset();
			//--------------------------------------------------------------
			act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
			act[snum].target.initialize(chr.pos.x/chr.pos.z*150, 0, 150); // 終点

			chr.timer = 32; // 行動タイマー
			act[snum].timer = 32; // 行動間隔値
			//--------------------------------------------------------------
			chr.mode++; // モードを次へ
			break;

		case 1: // 前進
			if( chr.timer == 0 )
			{
				//--------------------------------------------------------------
				chr.timer = 64; // 行動タイマー
				act[snum].timer = 64; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
				act[snum].LineMove(chr.pos); // 直線運動	
			}
			break;

		case 2: // 待機
			if( chr.timer == 0 )
			{
				//--------------------------------------------------------------
				chr.center.initialize(0, 0, 300); // 中心点をセット

				// temp.x --> 回転して来るときの半径
				// temp.y --> 回転時間
				// temp.z --> 往復時間
				act[snum].temp.initialize(0, 7500, 150);

				//--------------------------------------------------------------
				chr.timer = 16; // 行動タイマー
				act[snum].timer = 16; // 行動間隔値

				chr.rot = 0x100*8; // 180度
				act[snum].start_rot = 0x100*8; // 始点回転値
				act[snum].target_rot = 0x100*0x10; // 終点回転値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
			}
			break;

		case 3: // リフトオフ
			if( chr.timer == 0 )
			{
				//--------------------------------------------------------------
				chr.timer = 0x08; // 行動タイマー
				act[snum].timer = 0x08; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
				act[snum].RotateMoveX(chr);	// 中心点を回転させる
			}
			break;

		case 4: // 弾発射
			if( chr.timer == 0 )
			{
				chr.attribute2 = 0; // 攻撃状態にする
				chr.spr_no = 0x30;

				//--------------------------------------------------------------
				act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				act[snum].target.initialize(-90*chr.pos.z, chr.pos.y, chr.pos.z); // 終点

				chr.timer = 0x10; // 行動タイマー
				act[snum].timer = 0x10; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else 
			{
				// Shots fire only on frames where spr_count is 0.
				if( spr_count == 0 ) make_enemy_shot(5, chr.pos, 20+20);
				chr.timer--; // 行動タイマー
			}
			break;

		case 5: // 移動 + タイマー
			if( chr.timer == 0 )
			{
				chr.attribute2 = 1; // 点滅状態に戻す
				chr.spr_no = 0x2c;

				//--------------------------------------------------------------
				chr.timer = 12; // 行動タイマー
				act[snum].timer = 12; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
				act[snum].LineMove(chr.pos); // 直線運動
			}
			break;

		case 6: // 弾発射
			if( chr.timer == 0 )
			{
				chr.attribute2 = 0; // 攻撃状態にする
				chr.spr_no = 0x30;

				//--------------------------------------------------------------
				act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				act[snum].target.initialize(100*200, 0, 500); // 終点
				chr.vec.initialize(0,3,0);

				chr.timer = 0x14; // 行動タイマー
				act[snum].timer = 0x14; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
				if( spr_count == 0 ) make_enemy_shot(5, chr.pos, 20+20);
			}
			break;

		case 7: // 加速移動
			if( chr.timer == 0 )
			{
				//--------------------------------------------------------------
				act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				act[snum].target.initialize(100*360,0,20*20); // 終点

				chr.timer = 12; // 行動タイマー
				act[snum].timer = 12; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				// The timer comes from case 6 as 20 and is decremented before these tests, so the
				// shots fire when it reads 12 and 6.
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
				if( chr.timer == 12 )
				make_enemy_shot(5, chr.pos, 20+20);

				if( chr.timer == 6 )
				make_enemy_shot(5, chr.pos, 20+20);

				// This accelerates along vec, which case 6 set to (0,3,0).
				act[snum].LineMoveAccel(chr.pos, chr.vec, chr.timer); // 直線運動

				// 画面外行動防止
				if( chr.pos.y > 0 ) chr.pos.y = 0;
			}
			break;

		case 8: // 移動 + タイマー
			if( chr.timer == 0 )
			{
				chr.attribute2 = 1; // 点滅状態に戻す
				chr.spr_no = 0x2c;

				//--------------------------------------------------------------
				act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				act[snum].target.initialize(100*360, 0, 20*20); // 終点

				chr.timer = 12; // 行動タイマー
				act[snum].timer = 12; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
				act[snum].LineMove(chr.pos); // 直線運動
			}
			break;

		case 9: // 弾発射
			if( chr.timer == 0 )
			{
				chr.attribute2 = 0; // 攻撃状態にする
				chr.spr_no = 0x2e;

				//--------------------------------------------------------------
				act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				act[snum].target.initialize(0,-30*4000,20*0x64); // 終点

				chr.timer = 0x20; // 行動タイマー
				act[snum].timer = 0x20; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				if( spr_count == 0 ) make_enemy_shot(5, chr.pos, 20+20);
				chr.timer--; // 行動タイマー
			}
			break;

		case 10: // 退場
			// Checking zero before the decrement means a timer of N moves for N frames and ends on
			// the next one.
			if( chr.timer == 0 ) return true;
			act[snum].LineMove(chr.pos); // 直線運動
			chr.timer--; // 行動タイマー
			break;
		}

		return false;
	}

	/**
	 * Stage 09 本体以外の行動(kind != 1)
	 */
	public static final boolean BossAction_Stage09_01(int snum, Character chr)
	{
		if( chr.pos.x > 0 ) chr.flip = 0;
		else chr.flip = 1;

		switch(chr.mode)
		{
		case 0: // 初期化
			act[snum].Reset();
			//--------------------------------------------------------------
			playSe(1, 8); // SE

			//--------------------------------------------------------------
			// 直進させる
			act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
			act[snum].target.initialize(chr.pos.x/chr.pos.z*300, -30*3*100, 100*3); // 終点

			chr.timer = 28; // 行動タイマー
			act[snum].timer = 28; // 行動間隔値

			//--------------------------------------------------------------
			chr.mode++; // モードを次へ
			break;

		case 1: // 待機
			if( chr.timer == 0 )
			{
				make_enemy_shot(5, chr.pos, 20+5); // 弾発射

				//--------------------------------------------------------------
				// 直進させる
				act[snum].start.initialize(chr.pos.x, chr.pos.y, chr.pos.z); // 始点
				// When pos.x is exactly 0 neither line runs, and the target from case 0 is kept.
				if( chr.pos.x > 0 ) act[snum].target.initialize(100*120, -30*100, 100); // 終点
				if( chr.pos.x < 0 ) act[snum].target.initialize(-100*120, -30*100, 100); // 終点

				chr.timer = 16; // 行動タイマー
				act[snum].timer = 16; // 行動間隔値
				//--------------------------------------------------------------
				chr.mode++; // モードを次へ
			}
			else
			{
				chr.timer--; // 行動タイマー
				//--------------------------------------------------------------
			}
			// Runs every frame in this mode, including the frame the new line is set.
			act[snum].LineMove(chr.pos); // 直線運動
			break;

		case 2: // タイマー
			if( chr.timer == 0 ) return true;
			chr.timer--; // 行動タイマー
			//--------------------------------------------------------------
			act[snum].LineMove(chr.pos); // 直線運動
			break;

		default:
		}

		return false;
	}

	/**
	 * Stage 10
	 */
	public static final boolean BossAction_Stage10(int snum, Character chr)
	{
		return BossAction_Stage10_00(snum, chr);
	}

/*
**  Bossの動き（ステージ１０）
*/
    public static  final boolean BossAction_Stage10_00(int h_num, Character hp) {
        if (hp.anim_now>=5 && hp.anim_now<=9) hp.attribute2=0;
        else hp.attribute2=1;

        //座標更新
        switch(hp.mode) {
            case 0:	//初期化
                act[h_num].Reset();
                act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                // Keeps the same y/z ratio at depth 300. For example, y 3000 at z 1000 becomes
                // 900. pos.z must be nonzero.
                act[h_num].target.initialize(0f, hp.pos.y/hp.pos.z*300f, 300f);
                hp.timer=act[h_num].timer=32;
                // Entering from the left uses modes 1 and 2, and from the right modes 3 and 4. The
                // two sides rotate in opposite directions.
                if (hp.pos.x<0) hp.mode++;
                else hp.mode=3;

                break;
            case 1:	//中央へ移動
                if (hp.timer==0) {
                    act[h_num].temp.initialize(9000f, 0f, 25f);
                    hp.center.initialize(0f, hp.pos.y/hp.pos.z*250f, 250f);
                    act[h_num].timer=48;
                    hp.timer=0;
                    hp.rot=0f;
                    act[h_num].start_rot=0f;
                    act[h_num].target_rot=4096f;
                    hp.mode++;
                }else {
                    act[h_num].LineMove(hp.pos);
                    hp.timer--;
                }
                break;
            case 2:	//回転しながら上下動、一定時間後に退却へ
                // This mode runs 256-16-96 = 144 frames before the retreat is set up. Shots fire
                // on timer 0, 64 and 128.
                if (hp.timer==256-16-96) {
                    act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                    act[h_num].target.initialize(0f, -80000, 1000f);
                    hp.timer=act[h_num].timer=32;
                    hp.mode=5;
                }

                // The +2048 phase lets this side start opposite case 4. The amplitude is scaled by
                // 9000.
                hp.pos.y=9000f*norveNor.j3d_sin(hp.rot%4096f+2048f)/4096f+hp.center.y;

                act[h_num].RotateMoveY(hp);

                if ((hp.timer%64)==0) {
                    make_enemy_shot(0,
                                    hp.pos,
                                    15);
                }
                hp.timer++;
                break;
            case 3:	//中央へ移動
                if (hp.timer==0) {
                    act[h_num].temp.initialize(9000f, 0f, 25f);
                    hp.center.initialize(0f, hp.pos.y/hp.pos.z*250f, 250f);
                    act[h_num].timer=48;
                    hp.timer=0;
                    hp.rot=4096f;
                    act[h_num].start_rot=4096f;
                    act[h_num].target_rot=0f;
                    hp.mode++;
                }else {
                    act[h_num].LineMove(hp.pos);
                    hp.timer--;
                }
                break;
            case 4:	//回転しながら上下動、一定時間後に退却へ
                if (hp.timer==256-16-96) {
                    act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                    act[h_num].target.initialize(0f, -80000, 1000f);
                    hp.timer=act[h_num].timer=32;
                    hp.mode=5;
                }

                hp.pos.y=9000f*norveNor.j3d_sin(hp.rot%4096f)/4096f+hp.center.y;

                act[h_num].RotateMoveY(hp);

                if ((hp.timer%64)==0) {
                    make_enemy_shot(0,
                                    hp.pos,
                                    15);
                }
                hp.timer++;
                break;
            case 5: //退却
                if (hp.timer==0) return true;
                act[h_num].LineMove(hp.pos);
                hp.timer--;
                break;
            default:
                break;
        }

        return false;
    }

/*******
 *	Bossの動き（ステージ１３）
 *******/
    public static final boolean BossAction_Stage13(int h_num, Character hp) {
        // switch(0) always takes the default branch.
        switch(0) {
            default:
                return BossAction_Stage13_00(h_num, hp);
        }
    }

    public static final boolean BossAction_Stage13_00(int h_num, Character hp) {
        if (hp.flip==0) {
            if (spr_count==0) {
                hp.anim_no++;
                hp.spr_no++;
            }
            // spr_no and anim_no ping-pong through 43 to 45, with flip holding the direction.
            // Reaching 46 steps back and reverses, and reaching 42 does the same.
            if ((hp.spr_no-43)==3) {
                hp.flip=3;
                hp.anim_no--;
                hp.spr_no--;
            }
        }else if (hp.flip==3) {
            if (spr_count==0) {
                hp.anim_no--;
                hp.spr_no--;
            }
            if ((hp.spr_no-43)==-1) {
                hp.flip=0;
                hp.anim_no++;
                hp.spr_no++;
            }
        }

        //座標更新
        switch(hp.mode) {
            case 0:	//初期化
                act[h_num].Reset();
                hp.life=3;
                act[h_num].temp.initialize(hp.pos.x/hp.pos.z*250f,hp.pos.y/hp.pos.z*250f+11250f, 5f*10f);

                act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                act[h_num].target.initialize(0f,-1350f*10f,30f*10f);

                hp.timer=act[h_num].timer=16;

                hp.mode++;
                break;
            case 1:	//本体移動
                if (hp.timer==0) {
                    hp.center.initialize(0f,-1125f*10f,25f*10f);
                    act[h_num].timer=48;
                    hp.timer=0;
                    hp.rot=0f;
                    act[h_num].start_rot=0f;
                    act[h_num].target_rot=4096f;
                    hp.mode++;
                }else {
                    hp.timer--;
                    act[h_num].LineMove(hp.pos);
                }
                break;
            case 2:	//本体上下動
                // Uses >= rather than == as in stage 10, so a timer already past 144 still
                // retreats.
                if (hp.timer>=256-16-96) {
                    act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                    act[h_num].target.initialize(0f, -450f*100f, 100f*10f);
                    hp.timer=act[h_num].timer=16;
                    hp.mode++;
                }

                hp.timer++;
                // The timer is incremented first, so shots fall on 12, 36, 60 and so on.
                if ((hp.timer%24)==12) {
                    make_enemy_shot(0,
                                    hp.pos,
                                    15);
                }

                act[h_num].RotateMoveY(hp);
                // temp.y, set in mode 0 from the start position plus 11250, serves here as the
                // up-down amplitude.
                hp.pos.y=act[h_num].temp.y*norveNor.j3d_sin(hp.rot)/4096f+hp.center.y;
                break;
            case 3:	//本体退却
                // The post-decrement gives 16 LineMove steps for timer 16, with true returned on
                // the 17th call.
                if (hp.timer--==0) {
                    return true;
                }
                act[h_num].LineMove(hp.pos);
                break;
        }
        return false;
    }

/*******
 *	Bossの動き（ステージ１５）
 *******/
    public static final boolean BossAction_Stage15(int h_num, Character hp) {
        switch(0) {
            default:
                // Stage 15 reuses the stage 1 boss with the flag false.
                return BossAction_Stage01_00(h_num, hp, false);
        }
    }

/*******
 *	Bossの動き（ステージ１６）
 *******/
    public static final boolean BossAction_Stage16(int h_num, Character hp) {
        switch(0) {
            default:
                return BossAction_Stage16_00(h_num, hp);
        }
    }

    public static  final boolean BossAction_Stage16_00(int h_num, Character hp) {

        // boss_timer counts 60 down to 1 and reloads at 0. Ground objects appear only on counts 16
        // and 44.
        if (boss_timer==0) {
            boss_timer=60;
        }else if (boss_timer==16 || boss_timer==44) {	//空いているキャラにグランドオブジェクトを配置
            for (int h=OBJECT_HEAD;h<=OBJECT_TAIL;h++) {
                if (!chara[h].use_flag) {
                    int kind=object00_image_tbl[m_nStage][2]*6;

                    // Objects use 6-byte records, with byte 4 giving the height. X is
                    // boss_timer*4000-60000 plus five times the harrier's x, so count 16 gives
                    // 4000 plus that offset.
                    chara[h].setCharacter(2,5,58,(int)(boss_timer*4000-60000+harrier.pos.x/100f*500f),-(objectDataTable[kind+4]&0xff)*100,1000,(objectDataTable[kind+0]&0xff),(objectDataTable[kind+1]&0xff),(objectDataTable[kind+2]&0xff),(objectDataTable[kind+3]&0xff), (objectDataTable[kind+5]&0xff));
                    break;
                }
            }
            boss_timer--;
        }else {
            boss_timer--;
        }

        if (enemycheck_flag) {
            //マップ位置に達した敵を出現させる
            for (int xx=stage16_ene[enemy_check_counter][0]*2;map_ref==xx; xx=stage16_ene[enemy_check_counter][0]*2) {
                // A type of -1 ends all further checks until mode 0 sets the flag again.
                if (stage16_ene[enemy_check_counter][1]==-1)  {
                    enemycheck_flag=false;
                    break;
                }
                // Type 0 rows are consumed without spawning. If slots 16 to 27 are all busy, the
                // entry is still skipped.
                if (stage16_ene[enemy_check_counter][1]!=0) {
                    for (int i=ENEMY_HEAD;i<=ENEMY_TAIL;i++) {
                        if (!chara[i].use_flag) {
                            int kind=chara_tbl[m_nStage][stage16_ene[enemy_check_counter][1]-1];
// X is column*6000-90000 and Y is row*-100. Sprite parameters 4, 5 and 6 come from the first
// sprite of the spawn animation.
chara[i].setCharacter(stage16_ene[enemy_check_counter][1]-1,kind+13,kind+66,stage16_ene[enemy_check_counter][2]*6000-90000,stage16_ene[enemy_check_counter][3]*-100,2000,getSpriteInfo(kind+13, anim_info[kind+66].sprite_no[0], 4),getSpriteInfo(kind+13, anim_info[kind+66].sprite_no[0], 5),1,0,1,getSpriteInfo(kind+13, anim_info[kind+66].sprite_no[0], 6));
                            break;
                         }
                    }
                }
                enemy_check_counter++;
            }
        }

        //座標更新
        switch(hp.mode) {
            case 0:	//初期化
                hp.attribute3=0;
                enemycheck_flag=true;
                boss_timer=60;

                act[h_num].Reset();
                act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                act[h_num].target.initialize(0f, -24000f,  20f*10f);

                hp.timer=act[h_num].timer=96;
                // LineMove is called during initialisation so movement starts on the same frame.
                act[h_num].LineMove(hp.pos);

                hp.mode++;
                break;
            case 1:	//そのまま一直線に移動
                if (hp.timer==0) {
                    hp.timer=act[h_num].timer=256;
                    hp.mode++;
                }else {
                    hp.timer--;
                    act[h_num].LineMove(hp.pos);
                }
                break;
            case 2:	//待機後、退却の準備
                if (hp.timer==0) {
                    act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                    act[h_num].target.initialize(0f, -200000f, 200f*10f);
                    hp.timer=act[h_num].timer=96;
                    hp.mode++;
                }else {
                    hp.timer--;
                }
                break;
            case 3:	//退却
                if (hp.timer==0) return true;
                hp.timer--;
                act[h_num].LineMove(hp.pos);
                break;
        }
        return false;
    }

/*******
 *	Bossの動き（ステージ１７）
 *******/
    public static final boolean BossAction_Stage17(int h_num, Character hp) {
        // A kind not listed here does nothing and returns false.
        switch(hp.kind) {
            case 0:
                return BossAction_Stage17_00(h_num, hp);
            case 10:
                return BossAction_Stage17_01(h_num, hp);
            case 11:
                return BossAction_Stage17_02(h_num, hp);
            case 1:
                return BossAction_Stage17_03(h_num, hp);
            case 2:
                return BossAction_Stage17_04(h_num, hp);
        }
        return false;
    }

    public static final boolean BossAction_Stage17_00(int h_num, Character hp) {
        // Sprites above 44 swap between two sets 4 apart on every call. For example, 46 becomes
        // 50, then 46 again.
        if (hp.spr_no>44) {
            if (hp.spr_no>48) {
                hp.spr_no-=4;
                hp.anim_no-=4;
            }else {
                hp.spr_no+=4;
                hp.anim_no+=4;
            }
        }

        //座標更新
        switch(hp.mode) {
            case 0:	//初期化
                hp.life=25;

                act[h_num].Reset();
                act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                act[h_num].target.initialize(0f, hp.pos.y/hp.pos.z*300f, 300f);

                hp.timer=act[h_num].timer=96;
                act[h_num].LineMove(hp.pos);
                hp.mode++;
                break;
            case 1:
                if (hp.timer==0) {
                    hp.mode++;
                }else {
                    hp.timer--;
                    act[h_num].LineMove(hp.pos);
                }
                break;
            case 2:
                break;
        }

        // There is a 1 in 4 chance each frame of launching an object, but never while scrolling is
        // stopped.
        if (rnd(4)==0) {
            if (!scroll_stop) make_object_shot();	//オブジェクトの発射
        }

        return false;
    }

    public static final boolean BossAction_Stage17_01(int h_num, Character hp) {

        switch(hp.mode) {
            case 0:	//初期化
                act[h_num].Reset();
                if (hp.pos.x<0) hp.flip=1;

                act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                // The target x is scaled by 50 beyond plain projection to depth 300.
                act[h_num].target.initialize(hp.pos.x/hp.pos.z*50f*300f,hp.pos.y/hp.pos.z*300f,300f);

                hp.timer=act[h_num].timer=96;
                act[h_num].LineMove(hp.pos);
                hp.mode++;
                break;
            case 1:
                if (hp.timer==0) {
                    hp.timer=32;
                    hp.mode++;
                }else {
                    hp.timer--;
                    act[h_num].LineMove(hp.pos);

                    // The timer has already been decremented, so these shots fire 32 and 64 frames
                    // before arrival.
                    if (hp.timer==64 || hp.timer==32) {
                        make_enemy_shot(1,
                                        hp.pos,
                                        30);
                    }
                }
                break;
            case 2:	//一定間隔で発射
                if (hp.timer==0) {
                    make_enemy_shot(1,
                                    hp.pos,
                                    20);
                    hp.timer=32;
                }
                else {
                    hp.timer--;
                }
                break;
        }

        return false;
    }

    public static final boolean BossAction_Stage17_02(int h_num, Character hp) {

        switch(hp.mode) {
            case 0:	//初期化
                act[h_num].Reset();
                act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                act[h_num].target.initialize(0f,hp.pos.y/hp.pos.z*300f,300f);

                hp.timer=act[h_num].timer=96;
                act[h_num].LineMove(hp.pos);
                hp.mode++;
                break;
            case 1:
                if (hp.timer==0) {
                    hp.mode++;
                }else {
                    hp.timer--;
                    act[h_num].LineMove(hp.pos);
                }

                break;
            case 2:
                break;
        }

        //常に chara[0] の手前に置く
        hp.pos.z=chara[0].pos.z-1f;

        return false;
    }
//手前へ流れてくる雑魚
    public static final boolean BossAction_Stage17_03(int h_num, Character hp) {
        if (!scroll_stop) {

            // Approach speed grows with depth but never drops below scroll_speed_z. For example, z
            // 1100 with scroll_speed_z 0 gives (1000/100)*10 = 100.
            float tmp_speed=((hp.pos.z-100f)/(100-scroll_speed_z))*10f;
            if (tmp_speed<scroll_speed_z) tmp_speed=scroll_speed_z;
            hp.pos.z-=tmp_speed;
            // Clearing happens before the x shift, so the shift still applies on that frame.
            if (hp.pos.z<=100f) hp.clearCharacter();
            hp.pos.x-=scroll_speed_x*100f;
        }
        return false;
    }
//手前へ流れてきて自機へ向かう雑魚
    public static final boolean BossAction_Stage17_04(int h_num, Character hp) {
        if (!scroll_stop) {
            switch(hp.mode) {
                case 0:	//一定の奥行きまで来たら移動を切り替える
                    float tmp_speed=((hp.pos.z-100f)/(100-scroll_speed_z))*10f;
                    if (tmp_speed<scroll_speed_z) tmp_speed=scroll_speed_z;
                    hp.pos.z-=tmp_speed;
                    hp.pos.x-=scroll_speed_x*100f;

                    // Below depth 400 it first drops by a random y of up to 99*z over 12 frames,
                    // then heads for the harrier over 12 more.
                    if (hp.pos.z<400f) {
                        act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                        act[h_num].target.initialize(hp.pos.x, rnd(100)*-1*hp.pos.z, hp.pos.z);
                        hp.timer=act[h_num].timer=12;
                        hp.mode++;
                    }
                    break;
                case 1:
                    if (hp.timer==0) {
                        act[h_num].start.initialize(hp.pos.x, hp.pos.y, hp.pos.z);
                        act[h_num].target.initialize(harrier.pos.x, harrier.pos.y, harrier.pos.z);
                        hp.timer=act[h_num].timer=12;
                        hp.mode++;
                    }else hp.timer--;

                    // Also runs on the frame the harrier target is set, so the new line starts
                    // right away.
                    act[h_num].LineMove(hp.pos);
                    break;
                case 2:
                    if (hp.timer==0) {
                        hp.clearCharacter();
                        return true;
                    }else {
                        hp.timer--;
                        act[h_num].LineMove(hp.pos);
                    }
                    break;
            }
            if (hp.pos.z<=100f) hp.clearCharacter();
        }
        return false;
    }

//空いているキャラにランダムなグランドオブジェクトを配置（ステージ１７）
    public static  final void make_object_shot() {
        for (int h=0;h<=15;h++) {
            if (!chara[h].use_flag) {
                int kind=rnd(4);
                // Drawing kind 1 aborts the whole call, so about one roll in four launches
                // nothing.
                if (kind==1) return;
                int spr_id=object00_image_tbl[m_nStage][kind]*6;
                // At boss life 16 or more the type is always 1, otherwise 1 or 2 at random. X
                // ranges from -60000 to 56000 in steps of 4000.
                chara[h].setCharacter((chara[0].life>=16 ? 0 : rnd(2))+1,kind+3,kind+56,rnd(30)*4000-60000,0,1000,(objectDataTable[spr_id+0]&0xff),(objectDataTable[spr_id+1]&0xff),(objectDataTable[spr_id+2]&0xff),(objectDataTable[spr_id+3]&0xff),(objectDataTable[spr_id+5]&0xff));
                chara[h].mode=0;
                break;
            }
        }
    }

    //スプライト描画
    private static void drawRegion(int id, int sx, int sy, int sw, int sh, int transform, float dx, float dy, int anchor, float magnification, int angle) {
        // The float arguments are truncated to int, so fractional positions and magnifications are
        // lost.
        drawRegion(id, sx, sy, sw, sh, transform, (int)dx, (int)dy, anchor, (int)magnification, angle, 100, ARGB_DEFAULT);
    }

    private static void drawRegion(int id, int sx, int sy, int sw, int sh, int transform, float dx, float dy, int anchor, float magnification, int angle, float scale) {
        drawRegion(id, sx, sy, sw, sh, transform, (int)dx, (int)dy, anchor, (int)magnification, angle, (int)scale, ARGB_DEFAULT);
    }

    //スプライト描画
    public static void drawRegion(int id, int sx, int sy, int sw, int sh, int transform, int dx, int dy, int anchor, int magnification, int angle) {
        drawRegion(id, sx, sy, sw, sh, transform, dx, dy, anchor, magnification, angle, 100, ARGB_DEFAULT);
    }

    public static void drawRegion(int id, int sx, int sy, int sw, int sh, int transform, int dx, int dy, int anchor, int magnification, int angle, int scale, int argb) {
        // A magnification of 4096 is 1x. For example, sw 32 at 8192 gives sc_w 64.
        int sc_w=(sw*magnification)/4096;
        int sc_h=(magnification*sh)/4096;
        int sprite_offset=0;
        if ((anchor & GRAPHICS_LEFT)== GRAPHICS_LEFT) {
            // Moves by half the scaled size, rounding up, so sc_w 33 moves 17.
            dx+=((sc_w+1)>>1);
        }else if ((anchor & GRAPHICS_RIGHT)== GRAPHICS_RIGHT) {
            dx-=((sc_w+1)>>1);
        }

        if ((anchor & GRAPHICS_TOP)== GRAPHICS_TOP) {
            dy+=((sc_h+1)>>1);
        }else if ((anchor & GRAPHICS_BOTTOM)== GRAPHICS_BOTTOM) {
            dy-=((sc_h+1)>>1);
        }

        //回転と反転は事前にここで処理
        if (transform==TRANS_NONE) sprite_offset=0;
        else if (transform==TRANS_MIRROR) sprite_offset=1;
        else if (transform==TRANS_MIRROR_ROT180) sprite_offset=2;
        else if (transform==TRANS_ROT180) angle+=2048;
        else if (transform==TRANS_ROT90) angle+=1024;
        else if (transform==TRANS_ROT270) angle+=3072;

        // Scale is taken in hundredths, truncated, and anything up to 100 means 0. For example,
        // 250 becomes 2.
        if (scale<=100) scale=0;
        else scale/=100;

        psFrame.setSprite(id, sx, sy, sw, sh, dx, dy, sc_w, sc_h, angle, sprite_offset, scale, argb);

    }

    //スプライト番号ごとのデータ位置を登録（1件7バイト）
    public static void setSpriteInfoTable(int spriteNumber, int spriteId, int offset) {
        // Each sprite number takes two slots, table id then byte offset, so the 140-entry table
        // holds sprite numbers 0 to 69. For example, sprite 3 with offset 5 fills slots 6 and 7
        // with id and 35.
        spriteInfoTable[spriteNumber<<1]=spriteId;
        spriteInfoTable[(spriteNumber<<1)+1]=offset*7;
    }

    public static int getSpriteInfo(int spriteNumber, int dataNumber, int param) {
        int _sp=0;
        try {
            // Reads byte param of 7-byte record dataNumber, unsigned. For example, base offset 35,
            // dataNumber 2 and param 4 read byte 53. Any exception is printed and the method
            // returns 0.
            _sp=spriteData[spriteInfoTable[spriteNumber<<1]][spriteInfoTable[(spriteNumber<<1)+1]+dataNumber*7+param]&0xff;
        }catch (Exception e) {
            SHSub.debug_print("spriteInfoTable[spriteNumber << 1]:"+spriteInfoTable[spriteNumber<<1]);
            SHSub.debug_print("spriteInfoTable[(spriteNumber << 1) + 1]:"+spriteInfoTable[(spriteNumber<<1)+1]);
            SHSub.debug_print("dataNumber * 7 + param:"+(dataNumber*7+param));
        }
        return _sp;
    }

    //ボス配置テーブルから16bit値を取得（範囲外は0）
    public static int getBossSetTable(int stage, int counter, int param) {
        int offset=bossSetTableOffset[stage-1]+(counter<<3)+(param<<1);
        // Each stage's records start at bossSetTableOffset[stage-1] and are 8 bytes, four signed
        // big-endian 16-bit values. For example, base 40, counter 2 and param 1 read bytes 58 and
        // 59. Stage must be at least 1, and any offset reaching the next stage's base returns 0.
        return offset>=bossSetTableOffset[stage] ? 0 : (bossSetTable[offset]<<8)+(bossSetTable[offset+1]&0xff);
    }
}
