package game;
import java.lang.reflect.Array;

public class HarrierCanvas extends AgesBase
{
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
                chara_tbl = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{
                        19, 18
                });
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
        chara = new Character[128];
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
                    tbl = chara_tbl_tmp;
                    flag = 7;
                }
                setSpriteInfoTable(43 + i, flag, tbl);
            }
            i++;
        } while (true);
        return true;
    }

    public static final void ClearCharacter() {
        for (int i = 0; i < 128; i++)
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

	public static byte _offset[];
	public static Character harrier;
	public static Character chara[];
	public static Animation harrier_anim[];
	public static Animation anim_info[];
	public static Action act[];
	public static int life;
	public static boolean boss_dead_flag;
	public static Vector3d BGPos;
	public static int center;
	public static int horizon;
	public static int roof_line;
	public static int scroll_z;
	public static int scroll_x;
	public static int scroll_speed_z;
	public static float scroll_speed_x;
	public static boolean isPause;
	public static boolean continue_flag;
	public static int continue_stage;
	public static int score;
	public static int loading_counter;
	public static int lock_on_now;
	public static int lock_on_timer;
	public static int lock_on_idx[];
	public static float shot_speed_x[];
	public static float shot_speed_y[];
	public static Vector3d startPos;
	public static Vector3d targetPos;
	public static boolean draw_flag;
	public static byte bossSetTable[];
	public static int bossSetTableOffset[];
	public static byte boss00Data[][];
	public static boolean stereo3DUserEnabled = false;
	public static boolean sound_flag;
	public static boolean start_flg = false;
	public static int sys_timer;
	public static int map_ref;
	public static boolean mapcheck_flag;
	public static boolean enemycheck_flag;
	public static boolean scroll_stop;
	public static int map_check_counter;
	public static int enemy_check_counter;
	public static byte zako_image_tbl[][];
	public static byte object00_image_tbl[][];
	public static byte boss00_image_tbl[][];
	public static byte chara_tbl[][];
	public static int score_count;
	public static int spr_count;
	public static byte map_data_back[][];
	public static byte ene_data_back[][];
	public static byte gradation_data_back[][];
	public static byte next_gradation_data_back[][];
	public static byte spriteData[][];
	public static byte animationData[][];
	public static byte groundColorTable[];
	public static byte objectDataTable[];
	public static byte map_data[];
	public static byte ene_data[];
	public static byte gradation_data[];
	public static byte next_gradation_data[];
	public static byte gradation_data_now[] = new byte[512];
	public static int roof_mode;
	public static int playBgmIdx;
	public static int playSeIdx;
	public static int prevAudioID;
	public static int prevTask1;
	public static int nextTask1;
	public static int thisTask2;
	public static int nextTask2;
	public static int thisTask3;
	public static int nextTask3;

}
