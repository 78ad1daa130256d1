/*
 * Holds the game's shared numeric and string tables as interface constants, which every
 * implementing class sees without qualification. They cover state numbers for the task and game
 * state machines, slot ranges in the 128-entry character table, and indices into the sound and
 * texture file lists. They also cover animation, image and sprite numbers, string-table indices,
 * input masks and touch rectangles. Many values are chained from earlier ones, so changing a base
 * value shifts every constant built on it. Several numbering series run in parallel with fixed
 * offsets between them, and the literal indices into TexFile and SoundFile must be kept in step
 * with those arrays' order by hand.
 */
package game;

import norvenor.norveNor;

/**
 * Every field of an interface is implicitly public, static and final. An int or String field with
 * a constant initializer is a compile-time constant that gets inlined into the classes using it,
 * so after a change every user must be recompiled. The array fields and TASK2_INIT_MAX are instead
 * set when the interface is initialized.
 */
public interface define {

	//クラス定義ファイル
	int WIDTH = 0;
	int HEIGHT = 1;
	int YPOS = 4;
	/**
	 * RGB_MAX is the length of a colour triple indexed by COLOR_R (0), COLOR_G (1) and COLOR_B (2)
	 * below.
	 */
	int RGB_MAX = 3;
	/**
	 * FRAME_A (35) and FRAME_B (36, further down) are the positions of frame_a.png and frame_b.png
	 * in TexFile; they are literals, so inserting a file earlier in TexFile points them at a
	 * different image.
	 */
	int FRAME_A = 35;
	//
	//グラフィック
	int GRAPHICS_HCENTER = 0x0001;
	/**
	 * Each alignment flag is a distinct single bit from 0x0001 to 0x0040, so flags can be OR-ed
	 * without clashing; GRAPHICS_HCENTER | GRAPHICS_VCENTER gives 0x0003.
	 */
	int GRAPHICS_VCENTER = 0x0002;
	int GRAPHICS_LEFT = 0x0004;
	int GRAPHICS_RIGHT = 0x0008;
	int GRAPHICS_TOP = 0x0010;
	int GRAPHICS_BOTTOM = 0x0020;
	int GRAPHICS_BASELINE = 0x0040;
	/**
	 * TRACK_MAX is the track count, and TRACK_BGM_0 and TRACK_SE_0 are its two valid indices, 0
	 * and 1.
	 */
	int TRACK_MAX = 2;
	int TRACK_BGM_0 = 0;
	int TRACK_SE_0 = 1;
	int BG_PARTS_NUM = 5;
	/**
	 * Field offsets within one sprite-data record; SPRITE_DATA_MAX (7) is the record length, so
	 * valid field offsets are 0 to 6.
	 */
	int SPRITE_DATA_IMAGE = 0;
	int SPRITE_DATA_SPRITE = 1;
	int SPRITE_DATA_X = 2;
	int SPRITE_DATA_Y = 3;
	int SPRITE_DATA_WIDTH = 4;
	int SPRITE_DATA_HEIGHT = 5;
	int SPRITE_DATA_SCALE = 6;
	int SPRITE_DATA_MAX = 7;
	int SCALE_MAX = 4096;
	int COLOR_R = 0;
	int COLOR_G = 1;
	int COLOR_B = 2;
	/**
	 * Taken from norveNor, so its value, and whether it counts as a compile-time constant, depend on
	 * that class.
	 */
	int ARGB_DEFAULT = norveNor.ARGB_DEFAULT;
	//
	//ファイル番号
	int FILE_TABLES = 0;
	int FILE_SPRITE = 1;
	int FILE_ANIM = 2;
	int FILE_MAP = 3;
	int FILE_GRADATION = 4;
	int FILE_BG00_GRAPHIC = 5;
	int FILE_BG01_GRAPHIC = 6;
	//
	//実処理のタスク番号
	int TASK1_INVALID = 0;
	/**
	 * Top-level task states run 0 to 6, with TASK1_MAX (7) one past the last; TASK1_INVALID takes
	 * 0, the value an int field holds before it is assigned.
	 */
	int TASK1_REG = 1;
	int TASK1_DOWNLOAD = 2;
	int TASK1_INIT = 3;
	int TASK1_TITLE = 4;
	int TASK1_GAME = 5;
	int TASK1_RETURN_TITLE = 6;
	int TASK1_MAX = 7;
	//
	//ダウンロード処理
	int TASK2_DOWNLOAD_CHECK = 0;
	/**
	 * Download sub-states are 0 to 3, and TASK2_DOWNLOAD_MAX (4) is their count.
	 */
	int TASK2_DOWNLOAD_DOWNLOAD = 1;
	int TASK2_DOWNLOAD_OK = 2;
	int TASK2_DOWNLOAD_NG = 3;
	int TASK2_DOWNLOAD_MAX = 4;
	//
	//初期化処理
	int TASK2_INIT_VALUE = 0;
	/**
	 * Init steps are chained from TASK2_INIT_BEGIN: TABLES_BEGIN 1, TABLES_0 2, TABLES_1 3,
	 * TABLES_END 4, SYSTEM_GRAPHICS_BEGIN 5, SPRITE 6 to 8 and ANIMATION 9 to 11. Because each
	 * value is built on the one before, inserting a step renumbers only what follows it.
	 * TASK2_INIT_VALUE shares 0 with TASK2_INIT_BEGIN.
	 */
	int TASK2_INIT_BEGIN = 0;
	int TASK2_INIT_TABLES_BEGIN = TASK2_INIT_BEGIN + 1;
	int TASK2_INIT_TABLES_0 = TASK2_INIT_TABLES_BEGIN + 1;
	int TASK2_INIT_TABLES_1 = TASK2_INIT_TABLES_BEGIN + 2;
	int TASK2_INIT_TABLES_END = TASK2_INIT_TABLES_BEGIN + 3;
	int TASK2_INIT_SYSTEM_GRAPHICS_BEGIN = TASK2_INIT_TABLES_END + 1;
	int TASK2_INIT_SPRITE_BEGIN = TASK2_INIT_SYSTEM_GRAPHICS_BEGIN + 1;
	int TASK2_INIT_SPRITE_0 = TASK2_INIT_SPRITE_BEGIN + 1;
	int TASK2_INIT_SPRITE_END = TASK2_INIT_SPRITE_BEGIN + 2;
	int TASK2_INIT_ANIMATION_BEGIN = TASK2_INIT_SPRITE_END + 1;
	int TASK2_INIT_ANIMATION_0 = TASK2_INIT_ANIMATION_BEGIN + 1;
	int TASK2_INIT_ANIMATION_END = TASK2_INIT_ANIMATION_BEGIN + 2;

    /**
     * TEX1 and TEX2 (12 and 13) sit between the animation block and the map step as offsets from
     * TASK2_INIT_ANIMATION_END, so TASK2_INIT_MAP is that end plus 3 rather than plus 1.
     */
    int TASK2_INIT_TEX1 = TASK2_INIT_ANIMATION_END + 1;
    int TASK2_INIT_TEX2 = TASK2_INIT_ANIMATION_END + 2;

    int TASK2_INIT_MAP = TASK2_INIT_ANIMATION_END + 3;
	int TASK2_INIT_GRADATION = TASK2_INIT_ANIMATION_END + 4;
	int TASK2_INIT_BGM = TASK2_INIT_ANIMATION_END + 5;
	/**
	 * TASK2_INIT_SE is the last chained step, 17; TASK2_INIT_MAX further down is a separate,
	 * larger total, not SE + 1.
	 */
	int TASK2_INIT_SE = TASK2_INIT_BGM + 1;

	int TASK3_INIT_VALUE = 0;

	/**
	 * Sound effects and music each use 0 for standby and 1 for play.
	 */
	int SE_STANDBY = 0;
	int SE_PLAY = 1;
	int BGM_STANDBY = 0;
	int BGM_PLAY = 1;
	int BGM_MAX = 2;

	/**
	 * Phrase slots: the current and next music take 0 and 1 and one effect slot takes 2, giving
	 * PHRASE_MAX 3 slots.
	 */
	int PHRASE_BGM_CURRENT = 0;
	int PHRASE_BGM_NEXT = 1;
	int PHRASE_SE_0 = 2;
	int PHRASE_MAX = 3;
	//
	// game define
	int COMMON_HARRIER = 0;
	/**
	 * In the COMMON numbering the bombs take 1 to 11, shots 12 to 23, and the shadow comes last at
	 * 24, with COMMON_END (25) one past it. The IMAGE_ series further down puts its shadow at 12,
	 * before the shots, so each shot's IMAGE_ number is its COMMON number plus one:
	 * COMMON_SHOT00_00 is 12 and IMAGE_SHOT00_00 is 13. The two series cannot be swapped for each
	 * other.
	 */
	int COMMON_SHADOW_00 = 24;
	int COMMON_SHOT00_00 = 12;
	int COMMON_SHOT00_01 = COMMON_SHOT00_00 + 1;
	int COMMON_SHOT00_02 = COMMON_SHOT00_00 + 2;
	int COMMON_SHOT00_03 = COMMON_SHOT00_00 + 3;
	int COMMON_SHOT01_00 = 16;
	int COMMON_SHOT02_00 = 17;
	int COMMON_SHOT02_01 = COMMON_SHOT02_00 + 1;
	int COMMON_SHOT02_02 = COMMON_SHOT02_00 + 2;
	int COMMON_SHOT03_00_00 = 20;
	int COMMON_SHOT03_01_00 = 21;
	int COMMON_SHOT03_02_00 = 22;
	int COMMON_SHOT03_03_00 = 23;
	int COMMON_BOMB00 = 1;
	int COMMON_BOMB01 = COMMON_BOMB00 + 1;
	int COMMON_BOMB02 = COMMON_BOMB00 + 2;
	int COMMON_BOMB03 = COMMON_BOMB00 + 3;
	int COMMON_BOMB04 = COMMON_BOMB00 + 4;
	int COMMON_BOMB05 = COMMON_BOMB00 + 5;
	int COMMON_BOMB06 = COMMON_BOMB00 + 6;
	int COMMON_BOMB07 = COMMON_BOMB00 + 7;
	int COMMON_BOMB08 = COMMON_BOMB00 + 8;
	int COMMON_BOMB09 = COMMON_BOMB00 + 9;
	int COMMON_BOMB10 = COMMON_BOMB00 + 10;
	int COMMON_END = 25;
	int HARRIER_SPEED = 1500;
	//
	//ゲーム構造
	int GAME_INIT = 0;
	/**
	 * Game states are not declared in numeric order: GAME_PLAY is 3 and GAME_LOAD_BOSS 4,
	 * GAME_NEXT_STAGE 7 and GAME_LAST_STAGE 8, and GAME_LOAD_BOSS_INIT takes 18 after GAME_END.
	 * Values 0 to 18 are all distinct, so they work as case labels in one switch, and a new state
	 * needs an unused value such as 19.
	 */
	int GAME_LOAD_STAGE = 1;
	int GAME_PLAY_START = 2;
	int GAME_LOAD_BOSS = 4;
	int GAME_PLAY = 3;
	int GAME_PLAY_BOSS = 5;
	int GAME_BOSS_RUSH = 6;
	int GAME_LAST_STAGE = 8;
	int GAME_NEXT_STAGE = 7;
	int GAME_LOAD_BONUS = 9;
	int GAME_BONUS = 10;
	int GAME_STAGE_CLEAR = 11;
	int GAME_BONUS_CLEAR = 12;
	int GAME_CLEAR = 13;
	int GAME_CONTINUE = 14;
	int GAME_GAMEOVER = 15;
	int GAME_PAUSE = 16;
	int GAME_END = 17;
	int GAME_LOAD_BOSS_INIT = 18;
	//
	// ハリアー動作
	int HARRIER_MODE_RUN = 0;
	/**
	 * Modes 0 to 4 share their values with HARRIER_ANIM_RUN to HARRIER_ANIM_DOWN, but the series
	 * then part: HARRIER_MODE_RISE is 6 while HARRIER_ANIM_RISE is 5. The wait, move, INV and
	 * START modes have no animation number, so a mode above 4 is not an animation number.
	 */
	int HARRIER_MODE_FLIGHT = 1;
	int HARRIER_MODE_TRIP00 = 2;
	int HARRIER_MODE_TRIP01 = 3;
	int HARRIER_MODE_DOWN = 4;
	int HARRIER_MODE_DOWN_WAIT = 5;
	int HARRIER_MODE_RISE = 6;
	int HARRIER_MODE_RISE_MOVE = 7;
	int HARRIER_MODE_RISE_WAIT = 8;
	int HARRIER_MODE_INV = 9;
	int HARRIER_MODE_START = 10;
	int HARRIER_MODE_MAX = 11;
	//
	// ハリアーアニメ番号
	int HARRIER_ANIM_RUN = 0;
	/**
	 * The count HARRIER_ANIM_MAX (6) matches the six ANIM_HARRIER00 to ANIM_HARRIER05 values (3 to
	 * 8) further down.
	 */
	int HARRIER_ANIM_FLIGHT = 1;
	int HARRIER_ANIM_TRIP00 = 2;
	int HARRIER_ANIM_TRIP01 = 3;
	int HARRIER_ANIM_DOWN = 4;
	int HARRIER_ANIM_RISE = 5;
	int HARRIER_ANIM_MAX = 6;
	//
	//sram
	int SRAM_NUM_FILE = 9;
	/**
	 * Save-memory layout: a system block of SRAM_SIZE_SYSTEM (12) starts at 0, and the file-info
	 * table starts right after it at SRAM_OFFSET_FILE_INFO (12). Each file-info record is
	 * SRAM_SIZE_A_FILE_INFO (8) long, with its address field at offset 0 and its size field at
	 * offset 4. With SRAM_NUM_FILE (9) records packed back to back, record 2 starts at 12 + 2 * 8
	 * = 28 and the table ends at 12 + 9 * 8 = 84.
	 */
	int SRAM_SIZE_SYSTEM = 12;
	int SRAM_OFFSET_SYSTEM = 0;
	int SRAM_A_FILE_INFO_OFFSET_ADDRESS = 0;
	int SRAM_A_FILE_INFO_OFFSET_SIZE = (SRAM_A_FILE_INFO_OFFSET_ADDRESS + 4);
	int SRAM_SIZE_A_FILE_INFO = (SRAM_A_FILE_INFO_OFFSET_SIZE + 4);
	int SRAM_OFFSET_FILE_INFO = SRAM_SIZE_SYSTEM;

	//定数
	int ANIM_NO_CHARA00 = 66;
	/**
	 * ANIM_NO_CHARA00 to 29 take 66 to 95. The matching IMAGE_CHARA values are 30 lower
	 * (IMAGE_CHARA00 is 36) and the SPRITE_NO_CHARA values 53 lower (13). The object and boss
	 * groups keep the same offsets: ANIM_NO_OBJECT00 is 56, IMAGE_OBJECT00 26 and
	 * SPRITE_NO_OBJECT00 3.
	 */
	int ANIM_NO_CHARA01 = 67;
	int ANIM_NO_CHARA02 = 68;
	int ANIM_NO_CHARA03 = 69;
	int ANIM_NO_CHARA04 = 70;
	int ANIM_NO_CHARA05 = 71;
	int ANIM_NO_CHARA06 = 72;
	int ANIM_NO_CHARA07 = 73;
	int ANIM_NO_CHARA08 = 74;
	int ANIM_NO_CHARA09 = 75;
	int ANIM_NO_CHARA10 = 76;
	int ANIM_NO_CHARA11 = 77;
	int ANIM_NO_CHARA12 = 78;
	int ANIM_NO_CHARA13 = 79;
	int ANIM_NO_CHARA14 = 80;
	int ANIM_NO_CHARA15 = 81;
	int ANIM_NO_CHARA16 = 82;
	int ANIM_NO_CHARA17 = 83;
	int ANIM_NO_CHARA18 = 84;
	int ANIM_NO_CHARA19 = 85;
	int ANIM_NO_CHARA20 = 86;
	int ANIM_NO_CHARA21 = 87;
	int ANIM_NO_CHARA22 = 88;
	int ANIM_NO_CHARA23 = 89;
	int ANIM_NO_CHARA24 = 90;
	int ANIM_NO_CHARA25 = 91;
	int ANIM_NO_CHARA26 = 92;
	int ANIM_NO_CHARA27 = 93;
	int ANIM_NO_CHARA28 = 94;
	int ANIM_NO_CHARA29 = 95;
	int ANIM_NO_BONUSPOINT = 46;
	int ANIM_NO_OBJECT00 = 56;
	int ANIM_NO_OBJECT01 = 57;
	int ANIM_NO_OBJECT02 = 58;
	int ANIM_NO_OBJECT03 = 59;
	int ANIM_NO_OBJECT04 = 60;
	int ANIM_NO_OBJECT05 = 61;
	int ANIM_NO_OBJECT06 = 62;
	int ANIM_NO_OBJECT07 = 63;
	int ANIM_NO_OBJECT08 = 64;
	int ANIM_NO_OBJECT09 = 65;
	int ZAKO00_00 = 0;
	/**
	 * Enemy type numbers cover 0 to 29 with no gap, and their count of 30 equals the number of
	 * ANIM_NO_CHARA, IMAGE_CHARA and SPRITE_NO_CHARA entries. ZAKO14_01 and ZAKO14_02 (22 and 23)
	 * are declared last but sit before the _03 group (24 to 29).
	 */
	int ZAKO01_00 = 1;
	int ZAKO02_00 = 2;
	int ZAKO03_00 = 3;
	int ZAKO04_00 = 4;
	int ZAKO04_01 = 5;
	int ZAKO05_00 = 6;
	int ZAKO06_00 = 7;
	int ZAKO06_01 = 8;
	int ZAKO06_02 = 9;
	int ZAKO06_03 = 10;
	int ZAKO06_04 = 11;
	int ZAKO07_00 = 12;
	int ZAKO08_00 = 13;
	int ZAKO09_00 = 14;
	int ZAKO10_00 = 15;
	int ZAKO11_00 = 16;
	int ZAKO12_00 = 17;
	int ZAKO13_00 = 18;
	int ZAKO14_00 = 19;
	int ZAKO15_00 = 20;
	int ZAKO16_00 = 21;
	int ZAKO11_03 = 24;
	int ZAKO12_03 = 25;
	int ZAKO13_03 = 26;
	int ZAKO14_03 = 27;
	int ZAKO15_03 = 28;
	int ZAKO16_03 = 29;
	int ZAKO14_01 = 22;
	int ZAKO14_02 = 23;

	// 敵データの項目
	int ENE_FRAME = 0;
	/**
	 * Column indices of one enemy-data row: ENE_FRAME 0, ENE_ID 1, then position at 2 and 3.
	 * ATTRIBUTE1 and ATTRIBUTE2 reuse indices 2 and 3, so they read the same cells as ENE_XPOS and
	 * ENE_YPOS under other names.
	 */
	int ENE_ID = 1;
	int ENE_XPOS = 2;
	int ENE_YPOS = 3;
	int ATTRIBUTE1 = 2;
	int ATTRIBUTE2 = 3;

	/**
	 * Inclusive slot ranges in the CHARA_MAX (128) character table: boss 0 to 15, enemy 16 to 27,
	 * object 28 to 39, enemy shots 40 to 55, player shots 56 to 71 and system 72 to 127. The
	 * ranges cover 0 to 127 exactly, and each range's size equals its _MAX count (16, 12, 12, 16,
	 * 16). OBJECT_HEAD and OBJECT_TAIL are measured back from E_SHOT_HEAD, while SHOT_HEAD is the
	 * literal 56. Moving E_SHOT_HEAD alone therefore leaves a gap or an overlap with the
	 * player-shot and enemy ranges.
	 */
	int E_SHOT_HEAD = 40;
	int OBJECT_HEAD = E_SHOT_HEAD - 12;
	int OBJECT_TAIL = E_SHOT_HEAD - 1;
	int SHOT_HEAD
			= 56;
	int SHOT_TAIL = SHOT_HEAD + 15;
	int E_SHOT_TAIL = E_SHOT_HEAD + 15;
	int SYSTEM_HEAD = (SHOT_TAIL + 1);
	/**
	 * SYSTEM_TAIL works out to 127, the last valid index for CHARA_MAX 128; the CHARA_NO_ slots 72
	 * to 108 further down all fall inside this system range.
	 */
	int SYSTEM_TAIL = (SYSTEM_HEAD + 55);

	/**
	 * The enemy and boss bounds are literals rather than chained, so they stay 16 to 27 and 0 to
	 * 15 even if the chained ranges above move.
	 */
	int ENEMY_HEAD = 16;
	int ENEMY_TAIL = 27;
	int BOSS_HEAD = 0;
	int BOSS_TAIL = 15;

	int KEY_PUSH = 0x00000001;
	/**
	 * KEY_PUSH and KEY_REPEAT2 are both 1, and KEY_REPEAT and KEY_SOUND are both 2, so a switch
	 * cannot list both names of an equal pair as case labels. KEY_RELEASE (3) and KEY_REPEAT1 (6)
	 * are not single bits.
	 */
	int KEY_REPEAT2 = 0x00000001;
	int KEY_REPEAT1 = 0x00000006;
	int KEY_REPEAT = 0x00000002;
	int KEY_RELEASE = 0x00000003;
	int KEY_TRIGGER = 0;
	int KEY_SOUND = 0x00000002;

	/**
	 * SOFT_L and SOFT_R take bits 21 and 22, just above bits 16 to 20 used by the direction and
	 * fire masks below, so all fit in one int without overlap.
	 */
	int SOFT_L = 0x00200000;
	int SOFT_R = 0x00400000;

	int KEY_0 = 0x00000001;
	/**
	 * KEY_0, KEY_3, KEY_7 and KEY_9 are the single bits 0, 3, 7 and 9.
	 */
	int KEY_3 = 0x00000008;
	int KEY_7 = 0x00000080;
	int KEY_9 = 0x00000200;
	/**
	 * Each direction and fire mask sets two bits, one low (bits 2, 8, 4, 6, 5) and one high (bits
	 * 17, 19, 16, 18, 20); KEY_UP, 0x00020004, is bit 17 plus bit 2. A test of (keys & KEY_UP) !=
	 * 0 is true when either bit is set, while comparing the masked value equal to KEY_UP needs
	 * both.
	 */
	int KEY_UP = 0x00020004;
	int KEY_DOWN = 0x00080100;
	int KEY_LEFT = 0x00010010;
	int KEY_RIGHT = 0x00040040;
	int KEY_FIRE = 0x00100020;

	/**
	 * Indexed by the SOUND_ constants further down: the 15 SE1 files are 0 to 14, the 4 VOICE
	 * files 15 to 18, and the 12 BGM1 files 19 to 30, 31 entries in all. SOUND_ALL_MAX is the
	 * literal 31 rather than SoundFile.length, so adding or removing a file means updating it and
	 * every later SOUND_ index by hand.
	 */
	String[] SoundFile = {
			/*SE1*/
			"se_a0.ogg",
			"se_b6.ogg",
			"se_be.ogg",
			"se_bf.ogg",
			"se_c0.ogg",
			"se_c2.ogg",
			"se_cf.ogg",
			"se_d0.ogg",
			"se_e4.ogg",
			"se_e5.ogg",
			"se_e6.ogg",
			"se_ea.ogg",
			"se_ce.ogg",
			"se_e8.ogg",
			"se_b5.ogg",
			/*VOICE*/
			"se_81.ogg",
			"se_82.ogg",
			"se_87.ogg",
			"se_89.ogg",
			/*BGM1*/
			"ad.ogg",
			"b8.ogg",
			"ae.ogg",
			"af.ogg",
			"b0.ogg",
			"b1.ogg",
			"a5.ogg",
			"a6.ogg",
			"ab.ogg",
			"b7.ogg",
			"b2.ogg",
			"aa.ogg",
	};

	/**
	 * Has 106 entries, indices 0 to 105. The MENU constants and FRAME_A, FRAME_B, UI_GAME, TOUCH,
	 * INFOMATION, NOWLOADING and UI_TITLE are literal positions here, e.g. MENU32_BEST 37 is
	 * menu32_best.png, so an insertion shifts every later image. TASK2_INIT_MAX below reads
	 * TexFile.length, giving 99 + 106 + 54 - 5 = 254. It must stay after this array, since a
	 * simple-name forward reference in an initializer does not compile, and it is not a constant
	 * expression, so it cannot be a case label.
	 */
	String[] TexFile = {
			"boss00_00.png",
			"boss00_01.png",
			"boss00_02.png",
			"boss02_00.png",
			"boss02_01.png",
			"boss09_00.png",
			"boss09_01.png",
			"boss09_02.png",
			"boss14_00.png",
			"boss99_00.png",
			"bossx0.png",
			"bossx1.png",
			"common_00.png",
			"common_01.png",
			"object01_01.png",
			"object02_00.png",
			"object03_00.png",
			"object03_01.png",
			"object04_00.png",
			"object04_01.png",
			"object07_00.png",
			"title00.png",
			"title01.png",
			"zako01_00.png",
			"zako03_00.png",
			"zako03_01.png",
			"zako07_00.png",
			"zako11_00.png",
			"zako14_00.png",
			"titlebg.png",
			"launcher.png",
			"lever.png",
			"option_bg.png",
			"option_ver.png",
			"option_moji.png",
			"frame_a.png",
			"frame_b.png",
			"menu32_best.png",
			"menu32_hi.png",
			"menu32_his.png",
			"menu32_key.png",
			"menu32_modo.png",
			"menu32_option.png",
			"menu_24_3d.png",
			"menu_24_3d_off.png",
			"menu_24_auto.png",
			"menu_24_auto_off.png",
			"menu_24_cont.png",
			"menu_24_cont_off.png",
			"menu_24_effect.png",
			"menu_24_effect_off.png",
			"menu_24_exit.png",
			"menu_24_exit_off.png",
			"menu_24_key.png",
			"menu_24_key_off.png",
			"menu_24_manu.png",
			"menu_24_manu_off.png",
			"menu_24_no.png",
			"menu_24_no_off.png",
			"menu_24_off.png",
			"menu_24_off_off.png",
			"menu_24_on.png",
			"menu_24_on_off.png",
			"menu_24_op.png",
			"menu_24_option_off.png",
			"menu_24_score.png",
			"menu_24_score_off.png",
			"menu_24_shot.png",
			"menu_24_shot_off.png",
			"menu_24_sound.png",
			"menu_24_sound_off.png",
			"menu_24_sousa.png",
			"menu_24_sousa_off.png",
			"menu_24_start.png",
			"menu_24_start_off.png",
			"menu_24_touch.png",
			"menu_24_yes.png",
			"menu_24_yes_off.png",
			"menu_histxt.png",
			"menu_nom_0.png",
			"menu_nom_1.png",
			"menu_nom_2.png",
			"menu_nom_3.png",
			"menu_nom_4.png",
			"menu_nom_5.png",
			"menu_nom_6.png",
			"menu_nom_7.png",
			"menu_nom_8.png",
			"menu_nom_9.png",
			"menu_rank.png",
			"menu_r_1st.png",
			"menu_r_2nd.png",
			"menu_r_3rd.png",
			"menu_r_4th.png",
			"menu_r_5th.png",
			"menu_sh_c.png",
			"menu_sh_vn.png",
			"menu_sh_vr.png",
			"ui_game.png",
			"menu_nom_cl.png",
			"menu32_pause.png",
			"infomation.png",
			"touch.png",
			"nawloading.png",
			"ui_title.png",
			"menu48_nowloading.png",
	};

	// 初期化処理の総ステップ数（TexFile の後で初期化する）
	int TASK2_INIT_MAX = 99 + TexFile.length + 54 - 5;

	//init
	int _SoundVol = 0x0000001F;
	/**
	 * _SoundVol is 0x1F, that is 31, while SOUND_DEFAULT_VOLUME further down is 100; the two are
	 * declared independently and neither is derived from the other.
	 */
	int _OtherVol = 0;
	int _GifVol = 0;

	int TITLE_SCREEN_WIDTH = 480;
	int TITLE_SCREEN_HEIGHT = 480;
	/**
	 * The title screen is 480 by 480, twice the 240 by 240 game screen in each direction, and
	 * GAME_SCREEN_HEIGHT (180) is 60 less than SCREEN_HEIGHT.
	 */
	int SCREEN_WIDTH = 240;
	int SCREEN_HEIGHT = 240;
	int GAME_SCREEN_HEIGHT = 180;

	/**
	 * SWIDTH_HALF is derived as 240 / 2 = 120. SHEIGHT_HALF is the literal 90, half of
	 * GAME_SCREEN_HEIGHT 180 rather than of SCREEN_HEIGHT, and it does not follow if either height
	 * changes.
	 */
	int SWIDTH_HALF = SCREEN_WIDTH / 2;
	int SHEIGHT_HALF = 90;
	int LIFE_INIT = 5;
	int FRAME_B = 36;

	int HARRIER_PAT_NUM = 24;

	int DISPLAY_BORDER_COLOR = 0x00000000;
	int FONT_BORDER_COLOR = 0x00202020;

	int CHARA_NO_SCORE = 73;

	int SHADOW = 5;

	int SHOT_SPEED = 190;
	int SCROLL_SPEED = 10;
	/**
	 * Shifting left by one doubles the value, so SCROLL_SPEED2 is 20.
	 */
	int SCROLL_SPEED2 = SCROLL_SPEED << 1;

	/**
	 * These counts match the slot ranges above: SHOT_MAX and E_SHOT_MAX are 16 each, ENEMY_MAX and
	 * OBJECT_MAX 12, BOSS_MAX 16, and CHARA_MAX 128 is SYSTEM_TAIL + 1. They are literals, so a
	 * change here must be mirrored in the HEAD and TAIL constants by hand.
	 */
	int SHOT_MAX = 16;           // 自弾数                       //
	int ENEMY_MAX = 12;        // 敵数                         //
	int BOSS_MAX = 16;
	int OBJECT_MAX = 12;
	int E_SHOT_MAX = 16;        //敵弾                         //
	int CHARA_MAX = 128;

	int GAME_SPEED = 2;

	//設定項目
	int CONFIG_SOUND = 0;
	/**
	 * Config item indices are 0 to 3, and CONFIG_END (4) is their count.
	 */
	int CONFIG_KEY = 1;
	int CONFIG_AUTO_SHOT = 2;
	int CONFIG_EFFECT = 3;
	int CONFIG_END = 4;

	//定数
	int ANIM_NO_SHADOW = 10;
	/**
	 * The ANIM_NO_ series runs without gaps from 0 to 120: bombs 0 to 2, shots 3 to 9, shadow 10,
	 * then the chained block from ANIM_NO_BONUS (11) to ANIM_NO_STMESSAGE (36). Top and tree
	 * entries take 37 to 39, YAJIRUSI 40, ZANKI 41 and 42, game over through loading 43 to 55,
	 * objects 56 to 65, charas 66 to 95 and bosses 96 to 120, with ANIM_NO_MAX 121 one past the
	 * end.
	 */
	int ANIM_NO_SHOT00 = 3;
	int ANIM_NO_SHOT01 = 4;
	int ANIM_NO_SHOT02 = 5;
	int ANIM_NO_SHOT0300 = 6;
	int ANIM_NO_SHOT0301 = 7;
	int ANIM_NO_SHOT0302 = 8;
	int ANIM_NO_SHOT0303 = 9;
	int ANIM_NO_BOMB00 = 0;
	int ANIM_NO_BOMB01 = 1;
	int ANIM_NO_BOMB02 = 2;

	/**
	 * ANIM_YAJIRUSI (49) belongs to the ANIM_ series below and ANIM_NO_YAJIRUSI (40) to the
	 * ANIM_NO_ series; names present in both series differ by 9, as here.
	 */
	int ANIM_YAJIRUSI = 49;
	int ANIM_NO_YAJIRUSI = 40;
	int ANIM_NO_BONUS = 11;
	/**
	 * Each value is the previous plus one, so inserting an entry shifts every chained ANIM_NO_
	 * value through ANIM_NO_ZANKIS. The literal values from ANIM_NO_GAMEOVER (43) on stay put and
	 * would then coincide with shifted ones.
	 */
	int ANIM_NO_COPYRIGHT = ANIM_NO_BONUS + 1;
	int ANIM_NO_INSERT = ANIM_NO_COPYRIGHT + 1;
	int ANIM_NO_MUSHROOML = ANIM_NO_INSERT + 1;
	int ANIM_NO_MUSHROOMS = ANIM_NO_MUSHROOML + 1;
	int ANIM_NO_NUMBER = ANIM_NO_MUSHROOMS + 1;
	int ANIM_NO_PLAYER = ANIM_NO_NUMBER + 1;
	int ANIM_NO_SCORE = ANIM_NO_PLAYER + 1;
	int ANIM_NO_STAGE = ANIM_NO_SCORE + 1;
	int ANIM_NO_STAGE01 = ANIM_NO_STAGE + 1;
	int ANIM_NO_STAGE02 = ANIM_NO_STAGE + 2;
	int ANIM_NO_STAGE03 = ANIM_NO_STAGE + 3;
	int ANIM_NO_STAGE04 = ANIM_NO_STAGE + 4;
	/**
	 * The stage suffix is not the offset: there are no STAGE05 or STAGE12 entries, so
	 * ANIM_NO_STAGE06 is 19 + 5 = 24 and ANIM_NO_STAGE18 is 19 + 16 = 35.
	 */
	int ANIM_NO_STAGE06 = ANIM_NO_STAGE + 5;
	int ANIM_NO_STAGE07 = ANIM_NO_STAGE + 6;
	int ANIM_NO_STAGE08 = ANIM_NO_STAGE + 7;
	int ANIM_NO_STAGE09 = ANIM_NO_STAGE + 8;
	int ANIM_NO_STAGE10 = ANIM_NO_STAGE + 9;
	int ANIM_NO_STAGE11 = ANIM_NO_STAGE + 10;
	int ANIM_NO_STAGE13 = ANIM_NO_STAGE + 11;
	int ANIM_NO_STAGE14 = ANIM_NO_STAGE + 12;
	int ANIM_NO_STAGE15 = ANIM_NO_STAGE + 13;
	int ANIM_NO_STAGE16 = ANIM_NO_STAGE + 14;
	int ANIM_NO_STAGE17 = ANIM_NO_STAGE + 15;
	int ANIM_NO_STAGE18 = ANIM_NO_STAGE + 16;
	int ANIM_NO_STMESSAGE = ANIM_NO_STAGE + 17;

	/**
	 * ANIM_HARRIER00 to 05 (3 to 8) belong to the ANIM_ series, after the three ANIM_TITLE
	 * entries; these nine leading entries are why each shared name in ANIM_ sits 9 above its
	 * ANIM_NO_ value.
	 */
	int ANIM_HARRIER00 = 3;
	int ANIM_HARRIER01 = 4;
	int ANIM_HARRIER02 = 5;
	int ANIM_HARRIER03 = 6;
	int ANIM_HARRIER04 = 7;
	int ANIM_HARRIER05 = 8;

	/**
	 * ANIM_NO_TOP is 37 and ANIM_NO_TREEL 38, and ANIM_NO_TREES is 39. ANIM_NO_ZANKIL then skips
	 * to TREES + 2 = 41, leaving 40 to ANIM_NO_YAJIRUSI.
	 */
	int ANIM_NO_TOP = ANIM_NO_STMESSAGE + 1;
	int ANIM_TOP = 46;
	int ANIM_NO_TREEL = ANIM_NO_STMESSAGE + 2;
	int ANIM_NO_TREES = ANIM_NO_TREEL + 1;
	int ANIM_NO_ZANKIL = ANIM_NO_TREES + 2;
	int ANIM_NO_ZANKIS = ANIM_NO_ZANKIL + 1;
	int ANIM_NO_GAMEOVER = 43;
	int ANIM_NO_CONTINUE = 44;
	int ANIM_NO_COUNT = 45;
	int ANIM_NO_NAME_BARBARIAN = 47;
	int ANIM_NO_NAME_GODARNI = 48;
	int ANIM_NO_NAME_IDA = 49;
	int ANIM_NO_NAME_SALPEDON = 50;
	int ANIM_NO_NAME_SQUILLA = 51;
	int ANIM_NO_NAME_SYURA = 52;
	int ANIM_NO_NAME_URIAH = 53;
	int ANIM_NO_NAME_VALDA = 54;
	int ANIM_NO_LOADING = 55;
	/**
	 * Boss animation numbers 96 to 120 are the last 25 ANIM_NO_ entries; IMAGE_BOSS and
	 * SPRITE_NO_BOSS hold the same 25 bosses at 66 to 90 and 43 to 67.
	 */
	int ANIM_NO_BOSS00 = 96;
	int ANIM_NO_BOSS01 = 97;
	int ANIM_NO_BOSS02 = 98;
	int ANIM_NO_BOSS03 = 99;
	int ANIM_NO_BOSS04 = 100;
	int ANIM_NO_BOSS05 = 101;
	int ANIM_NO_BOSS06 = 102;
	int ANIM_NO_BOSS07 = 103;
	int ANIM_NO_BOSS08 = 104;
	int ANIM_NO_BOSS09 = 105;
	int ANIM_NO_BOSS10 = 106;
	int ANIM_NO_BOSS11 = 107;
	int ANIM_NO_BOSS12 = 108;
	int ANIM_NO_BOSS13 = 109;
	int ANIM_NO_BOSS14 = 110;
	int ANIM_NO_BOSS15 = 111;
	int ANIM_NO_BOSS16 = 112;
	int ANIM_NO_BOSS17 = 113;
	int ANIM_NO_BOSS18 = 114;
	int ANIM_NO_BOSS19 = 115;
	int ANIM_NO_BOSS20 = 116;
	int ANIM_NO_BOSS21 = 117;
	int ANIM_NO_BOSS22 = 118;
	int ANIM_NO_BOSS23 = 119;
	int ANIM_NO_BOSS24 = 120;
	int ANIM_NO_MAX = 121;

	/**
	 * The ANIM_ series runs 0 to 80, with ANIM_MAX 81. It holds three title entries, six harrier
	 * entries (3 to 8), then the shared names from ANIM_BOMB00 (9) to ANIM_LOADING (64), each its
	 * ANIM_NO_ value plus 9: ANIM_NO_BONUS 11 becomes ANIM_BONUS 20. ANIM_ZAKO00 to ANIM_ZAKO10
	 * come last at 65 to 80 and have no ANIM_NO_ counterpart.
	 */
	int ANIM_TITLE00 = 0;
	int ANIM_TITLE01 = 1;
	int ANIM_TITLE02 = 2;
	int ANIM_BOMB00 = 9;
	int ANIM_BOMB01 = 10;
	int ANIM_BOMB02 = 11;
	int ANIM_SHOT00 = 12;
	int ANIM_SHOT01 = 13;
	int ANIM_SHOT02 = 14;
	int ANIM_SHOT0300 = 15;
	int ANIM_SHOT0301 = 16;
	int ANIM_SHOT0302 = 17;
	int ANIM_SHOT0303 = 18;
	int ANIM_SHADOW = 19;
	int ANIM_BONUS = 20;
	int ANIM_COPYRIGHT = 21;
	int ANIM_INSERT = 22;
	int ANIM_MUSHROOML = 23;
	int ANIM_MUSHROOMS = 24;
	int ANIM_NUMBER = 25;
	int ANIM_PLAYER = 26;
	int ANIM_SCORE = 27;
	int ANIM_STAGE = 28;
	int ANIM_STAGE01 = 29;
	int ANIM_STAGE02 = 30;
	int ANIM_STAGE03 = 31;
	int ANIM_STAGE04 = 32;
	int ANIM_STAGE06 = 33;
	int ANIM_STAGE07 = 34;
	int ANIM_STAGE08 = 35;
	int ANIM_STAGE09 = 36;
	int ANIM_STAGE10 = 37;
	int ANIM_STAGE11 = 38;
	int ANIM_STAGE13 = 39;
	int ANIM_STAGE14 = 40;
	int ANIM_STAGE15 = 41;
	int ANIM_STAGE16 = 42;
	int ANIM_STAGE17 = 43;
	int ANIM_STAGE18 = 44;
	int ANIM_STMESSAGE = 45;
	int ANIM_TREEL = 47;
	int ANIM_TREES = 48;
	int ANIM_ZANKIL = 50;
	int ANIM_ZANKIS = 51;
	int ANIM_GAMEOVER = 52;
	int ANIM_CONTINUE = 53;
	int ANIM_COUNT = 54;
	int ANIM_BONUSPOINT = 55;
	int ANIM_NAME_BARBARIAN = 56;
	int ANIM_NAME_GODARNI = 57;
	int ANIM_NAME_IDA = 58;
	int ANIM_NAME_SALPEDON = 59;
	int ANIM_NAME_SQUILLA = 60;
	int ANIM_NAME_SYURA = 61;
	int ANIM_NAME_URIAH = 62;
	int ANIM_NAME_VALDA = 63;
	int ANIM_LOADING = 64;
	int ANIM_ZAKO00 = 65;
	int ANIM_ZAKO01 = 66;
	int ANIM_ZAKO02 = 67;
	int ANIM_ZAKO03 = 68;
	int ANIM_ZAKO0400 = 69;
	int ANIM_ZAKO0401 = 70;
	int ANIM_ZAKO05 = 71;
	int ANIM_ZAKO0600 = 72;
	int ANIM_ZAKO0601 = 73;
	int ANIM_ZAKO0602 = 74;
	int ANIM_ZAKO0603 = 75;
	int ANIM_ZAKO0604 = 76;
	int ANIM_ZAKO07 = 77;
	int ANIM_ZAKO08 = 78;
	int ANIM_ZAKO09 = 79;
	int ANIM_ZAKO10 = 80;
	int ANIM_MAX = 81;

	int TRACK_BGM = 0;

	int RANK_DEFAULT_BACK_COLOR = 0x00408040;
	//扱うメッセージ
	//通信関係
	String REG_NG_STRING = ("NG");
	String REG_OK_STRING = ("OK");
	String REG_RETRY_COMMAND = ("ﾘﾄﾗｲ"); //リトライ
	String REG_EXIT_COMMAND = ("終了"); //終了
	//通信関係状態
	int REG_STATE_CONNECT = 0;
	/**
	 * Chained from REG_STATE_CONNECT, so REG_STATE_ERROR is 1 and REG_STATE_MAX, the state count,
	 * is 2.
	 */
	int REG_STATE_ERROR = REG_STATE_CONNECT + 1;
	int REG_STATE_MAX = REG_STATE_ERROR + 1;

	int TOUCH = 102;
	/**
	 * UI_GAME is TOUCH - 4 = 98, the position of ui_game.png in TexFile; because it is tied to
	 * TOUCH, moving touch.png moves this index as well.
	 */
	int UI_GAME = TOUCH - 4;

	/**
	 * SOUND_MAX equals SOUND_ALL_MAX, 31, the length of SoundFile; SE_MAX (2) is a separate count
	 * and is not the number of SE1 files, which is 15.
	 */
	int SOUND_ALL_MAX = 31;
	int SE_MAX = 2;
	int SOUND_MAX = SOUND_ALL_MAX;
	int SOUND_DEFAULT_VOLUME = 100;

	//sound
	//SE
	int SOUND_SE_BOMB = 0;
	/**
	 * SE indices 0 to 14 follow the SE1 block of SoundFile in order, so SOUND_SE_SHOT (14) is its
	 * last entry and SOUND_VOICE_WELCOME (15) the first VOICE entry.
	 */
	int SOUND_SE_REFLECT = 1;
	int SOUND_SE_ENEMYSHOT00 = 2;
	int SOUND_SE_DOM00 = 3;
	int SOUND_SE_RUPER = 4;
	int SOUND_SE_TOMOS00 = 5;
	int SOUND_SE_BAKOMEN = 6;
	int SOUND_SE_ENEMYSHOT01 = 7;
	int SOUND_SE_DOM01 = 8;
	int SOUND_SE_JET00 = 9;
	int SOUND_SE_JET01 = 10;
	int SOUND_SE_SE18 = 11;
	int SOUND_SE_MUKADENS00 = 12;
	int SOUND_SE_CANARY = 13;
	int SOUND_SE_SHOT = 14;
	//VOICE
	int SOUND_VOICE_WELCOME = 15;
	int SOUND_VOICE_GETREADY = 16;
	int SOUND_VOICE_AAAAA = 17;
	int SOUND_VOICE_OUCH = 18;
	//BGM
	int SOUND_BGM05_00 = 19;
	/**
	 * The numbers inside the BGM names do not follow index order: SOUND_BGM09_00 is 24 and
	 * SOUND_BGM02_00 25. Only the index picks the file, so 19 is SoundFile[19], the first BGM1
	 * entry.
	 */
	int SOUND_BGM08_00 = 20;
	int SOUND_BGM10_00 = 21;
	int SOUND_BGM11_00 = 22;
	int SOUND_BGM12_00 = 23;
	int SOUND_BGM09_00 = 24;
	int SOUND_BGM02_00 = 25;
	int SOUND_BGM03_00 = 26;
	int SOUND_BGM04_00 = 27;
	int SOUND_BGM07_00 = 28;
	int SOUND_BGM13_00 = 29;
	int SOUND_BGM14_00 = 30;

	//systemstring
	int SYSSTR_CHECK_REGISTRATION = 0; 	//受信はまだですか？
	/**
	 * System string indices take 0 to 19 and 89 to 92. The USRSTR values below run 20 to 88 and 93
	 * to 133 without gaps, so the two families never share a number; USRSTR_SOFTKEY_TITLE starts
	 * at 20, right after SYSSTR_NO (19).
	 */
	int SYSSTR_NETWORK_ERROR = 1; 		//ネットワークエラーです
	int SYSSTR_REGISTRATION_00 = 2;		//まだ受信を行っていない場合
	int SYSSTR_REGISTRATION_01 = 3;		//ゲームライブラリの初期設定データがありません
	int SYSSTR_REGISTRATION_02 = 4;		//データの受信をおこないますか？
	int SYSSTR_REGISTRATION_03 = 5;		//※データ受信時に
	int SYSSTR_REGISTRATION_04 = 6;		//その他の通信で利用するパケット
	int SYSSTR_REGISTRATION_05 = 7;		//および起動せずとも、弊社から情報を取得する
	int SYSSTR_REGISTRATION_06 = 8;		//通信を行い、お客様のスクリーンショットを
	int SYSSTR_REGISTRATION_07 = 9;		//アップロードさせて頂く場合がございます。
	int SYSSTR_REGISTRATION_08 = 10;
	int SYSSTR_REGISTRATION_09 = 11;
	int SYSSTR_REGISTRATION_10 = 12;
	int SYSSTR_REGISTRATION_11 = 13;

	int SYSSTR_REGISTRATION_12 = 14;		//なお、パケット料金が発生する場合がございます。
	int SYSSTR_LOADING = 15;		//読み込み中です・・・
	int SYSSTR_NO_NETWORK = 16;		//DoCoMoではない場合
	int SYSSTR_CREDIT = 17;
	int SYSSTR_YES = 18;
	int SYSSTR_NO = 19;
	/**
	 * These four take 89 to 92, the hole left between USRSTR_OPTION_REVERSE (88) and
	 * USRSTR_UPDATE_0 (93).
	 */
	int SYSSTR_REGISTRATION_YES = 89;
	int SYSSTR_REGISTRATION_NO = 90;
	int SYSSTR_DOWNLOAD = 91;//DownLoad
	int SYSSTR_DOWNLOAD_NG = 92;//NG

	/**
	 * INFOMATION 101 and NOWLOADING 103 are the TexFile positions of infomation.png and
	 * nawloading.png, either side of TOUCH 102.
	 */
	int INFOMATION = 101;
	int NOWLOADING = 103;
	/**
	 * Loading-screen layout on the 240-wide screen: the bar spans x 56 to 184, centred since (240
	 * - 128) / 2 = 56, and y 112 to 128. The loading text sits above it at y 72 and the credit
	 * text below at 168.
	 */
	int AGESHTTP_DRAWLOAD_CREDITTEXT_Y = 168;
	int AGESHTTP_DRAWLOAD_LOADINGTEXT_Y = 72;
	int AGESHTTP_DRAWLOAD_LOADINGBAR_X = 56;
	int AGESHTTP_DRAWLOAD_LOADINGBAR_Y = 112;
	int AGESHTTP_DRAWLOAD_LOADINGBAR_WIDTH = 128;
	int AGESHTTP_DRAWLOAD_LOADINGBAR_HEIGHT = 16;

	int USRSTR_SOFTKEY_PAUSE = 21;
	/**
	 * Soft-key strings are chained around USRSTR_SOFTKEY_PAUSE (21): TITLE 20, RESTART 22,
	 * SOUND_ON 23 and SOUND_OFF 24. EXIT then jumps to 26, so UPDATE (EXIT - 1) fills 25 and BACK
	 * is UPDATE + 2 = 27. Changing the base 21 shifts every USRSTR value built on it.
	 */
	int USRSTR_SOFTKEY_TITLE = USRSTR_SOFTKEY_PAUSE - 1;
	int USRSTR_SOFTKEY_RESTART = USRSTR_SOFTKEY_PAUSE + 1;
	int USRSTR_SOFTKEY_SOUND_ON = USRSTR_SOFTKEY_RESTART + 1;
	int USRSTR_SOFTKEY_SOUND_OFF = USRSTR_SOFTKEY_SOUND_ON + 1;
	int USRSTR_SOFTKEY_EXIT = USRSTR_SOFTKEY_SOUND_OFF + 2; //in file
	int USRSTR_SOFTKEY_UPDATE = USRSTR_SOFTKEY_EXIT - 1; //in file
	int USRSTR_SOFTKEY_BACK = USRSTR_SOFTKEY_UPDATE + 2; //in file

	int USRSTR_BEST_RECORD = USRSTR_SOFTKEY_BACK + 1;
	int USRSTR_BEST_RECORD_SCORE = USRSTR_BEST_RECORD + 1;
	int USRSTR_BEST_RECORD_RANK_00 = USRSTR_BEST_RECORD_SCORE + 1;
	int USRSTR_BEST_RECORD_RANK_01 = USRSTR_BEST_RECORD_RANK_00 + 1;
	int USRSTR_BEST_RECORD_RANK_02 = USRSTR_BEST_RECORD_RANK_01 + 1;
	int USRSTR_BEST_RECORD_RANK_03 = USRSTR_BEST_RECORD_RANK_02 + 1;
	int USRSTR_BEST_RECORD_RANK_04 = USRSTR_BEST_RECORD_RANK_03 + 1;
	int USRSTR_HISTORY = USRSTR_BEST_RECORD_RANK_04 + 1;
	int USRSTR_HISTORY_00 = USRSTR_HISTORY + 1;
	int USRSTR_HISTORY_01 = USRSTR_HISTORY_00 + 1;
	int USRSTR_HISTORY_02 = USRSTR_HISTORY_01 + 1;
	int USRSTR_HISTORY_03 = USRSTR_HISTORY_02 + 1;
	int USRSTR_HISTORY_04 = USRSTR_HISTORY_03 + 1;
	int USRSTR_HISTORY_05 = USRSTR_HISTORY_04 + 1;
	int USRSTR_HISTORY_06 = USRSTR_HISTORY_05 + 1;
	int USRSTR_HOW_TO_PLAY = USRSTR_HISTORY_06 + 1;
	int USRSTR_HOW_TO_PLAY_00 = USRSTR_HOW_TO_PLAY + 1;
	int USRSTR_HOW_TO_PLAY_01 = USRSTR_HOW_TO_PLAY_00 + 1;
	int USRSTR_HOW_TO_PLAY_02 = USRSTR_HOW_TO_PLAY_01 + 1;
	int USRSTR_HOW_TO_PLAY_03 = USRSTR_HOW_TO_PLAY_02 + 1;
	int USRSTR_HOW_TO_PLAY_04 = USRSTR_HOW_TO_PLAY_03 + 1;
	int USRSTR_HOW_TO_PLAY_05 = USRSTR_HOW_TO_PLAY_04 + 1;
	int USRSTR_HOW_TO_PLAY_06 = USRSTR_HOW_TO_PLAY_05 + 1;

	int USRSTR_HOW_TO_PLAY_10 = USRSTR_HOW_TO_PLAY_06 + 2;
	int USRSTR_HOW_TO_PLAY_11 = USRSTR_HOW_TO_PLAY_10 + 1;
	int USRSTR_HOW_TO_PLAY_12 = USRSTR_HOW_TO_PLAY_11 + 1;
	int USRSTR_HOW_TO_PLAY_13 = USRSTR_HOW_TO_PLAY_12 + 1;
	int USRSTR_HOW_TO_PLAY_14 = USRSTR_HOW_TO_PLAY_13 + 1;
	int USRSTR_HOW_TO_PLAY_15 = USRSTR_HOW_TO_PLAY_14 + 1;
	int USRSTR_HOW_TO_PLAY_16 = USRSTR_HOW_TO_PLAY_15 + 1;
	int USRSTR_HOW_TO_PLAY_REVERSE = USRSTR_HOW_TO_PLAY_06 + 1;

	/**
	 * USRSTR_DOWNLOAD_0 is REVERSE + 8 = 59, right after HOW_TO_PLAY_16 (58); download lines run
	 * 59 to 61, OK 62 to 64 and NG 65 to 68.
	 */
	int USRSTR_DOWNLOAD_0 = USRSTR_HOW_TO_PLAY_REVERSE + 8;
	int USRSTR_DOWNLOAD_1 = USRSTR_DOWNLOAD_0 + 1;
	int USRSTR_DOWNLOAD_2 = USRSTR_DOWNLOAD_1 + 1;
	int USRSTR_DOWNLOAD_OK_0 = USRSTR_DOWNLOAD_2 + 1;
	int USRSTR_DOWNLOAD_OK_1 = USRSTR_DOWNLOAD_OK_0 + 1;
	int USRSTR_DOWNLOAD_OK_2 = USRSTR_DOWNLOAD_OK_1 + 1;
	int USRSTR_DOWNLOAD_NG_0 = USRSTR_DOWNLOAD_OK_2 + 1;
	int USRSTR_DOWNLOAD_NG_1 = USRSTR_DOWNLOAD_NG_0 + 1;
	int USRSTR_DOWNLOAD_NG_2 = USRSTR_DOWNLOAD_NG_1 + 1;
	int USRSTR_DOWNLOAD_NG_3 = USRSTR_DOWNLOAD_NG_2 + 1;
	/**
	 * USRSTR_DOWNLOAD_URL is NG_3 + 3 = 71, and its neighbours are set relative to it:
	 * MIDLET_NETWORK 69, X_STORAGE_SIZE 70, URL_SCHEME_STORAGE 72 and URL_NOW_LOADING 73.
	 * MODESELECT00 and 01 follow at 74 and 75, then GAMESTART 76 and CONTINUE 77.
	 */
	int USRSTR_DOWNLOAD_URL = USRSTR_DOWNLOAD_NG_3 + 3;
	int USRSTR_MIDLET_NETWORK = USRSTR_DOWNLOAD_URL - 2;
	int USRSTR_MIDLET_X_STORAGE_SIZE = USRSTR_DOWNLOAD_URL - 1;
	int USRSTR_URL_NOW_LOADING = USRSTR_DOWNLOAD_URL + 2;
	int USRSTR_URL_SCHEME_STORAGE = USRSTR_DOWNLOAD_URL + 1;

	int USRSTR_GAMESTART = USRSTR_DOWNLOAD_URL + 5;
	int USRSTR_CONTINUE = USRSTR_DOWNLOAD_URL + 6;
	/**
	 * USRSTR_BACK is 79; OPTION takes 78 just before it, and the option words 80 to 88 follow it.
	 */
	int USRSTR_BACK = USRSTR_DOWNLOAD_URL + 8; //in file

	int USRSTR_OPTION = USRSTR_BACK - 1; //in file
	int USRSTR_OPTION_SOUND = USRSTR_BACK + 1; //in file
	int USRSTR_OPTION_AUTO = USRSTR_BACK + 2; //in file
	int USRSTR_OPTION_KEY = USRSTR_BACK + 3; //in file
	int USRSTR_OPTION_ON = USRSTR_BACK + 4; //in file
	int USRSTR_OPTION_OFF = USRSTR_BACK + 5; //in file
	int USRSTR_OPTION_AT = USRSTR_BACK + 6; //in file
	int USRSTR_OPTION_MN = USRSTR_BACK + 7; //in file
	int USRSTR_OPTION_NORMAL = USRSTR_BACK + 8; //in file
	int USRSTR_OPTION_REVERSE = USRSTR_BACK + 9; //in file

	/**
	 * The 3D strings are the literals 108 and 109, directly after USRSTR_UPDATE_ERR_2_2 (107);
	 * they stay put if the chained values before them shift, and USRSTR_HOW_TO_PLAY_NEW is built
	 * on USRSTR_3D_OFF.
	 */
	int USRSTR_3D_ON = 108;
	int USRSTR_3D_OFF = 109;
	int USRSTR_MODESELECT00 = USRSTR_DOWNLOAD_URL + 3;
	int USRSTR_MODESELECT01 = USRSTR_MODESELECT00 + 1;

	/**
	 * USRSTR_UPDATE_0 is OPTION_REVERSE + 5 = 93, which leaves 89 to 92 to the SYSSTR values;
	 * update lines take 93 to 95, OK 96 to 98, and the three error groups 99 to 107.
	 */
	int USRSTR_UPDATE_0 = USRSTR_OPTION_REVERSE + 5;
	int USRSTR_UPDATE_1 = USRSTR_UPDATE_0 + 1;
	int USRSTR_UPDATE_CONNECT = USRSTR_UPDATE_1 + 1;

	int USRSTR_UPDATE_OK_0 = USRSTR_UPDATE_CONNECT + 1;
	int USRSTR_UPDATE_OK_1 = USRSTR_UPDATE_OK_0 + 1;
	int USRSTR_UPDATE_OK_2 = USRSTR_UPDATE_OK_1 + 1;

	int USRSTR_UPDATE_ERR_0_0 = USRSTR_UPDATE_OK_2 + 1;
	int USRSTR_UPDATE_ERR_0_1 = USRSTR_UPDATE_ERR_0_0 + 1;
	int USRSTR_UPDATE_ERR_0_2 = USRSTR_UPDATE_ERR_0_1 + 1;
	int USRSTR_UPDATE_ERR_1_0 = USRSTR_UPDATE_ERR_0_2 + 1;
	int USRSTR_UPDATE_ERR_1_1 = USRSTR_UPDATE_ERR_1_0 + 1;
	int USRSTR_UPDATE_ERR_1_2 = USRSTR_UPDATE_ERR_1_1 + 1;
	int USRSTR_UPDATE_ERR_2_0 = USRSTR_UPDATE_ERR_1_2 + 1;
	int USRSTR_UPDATE_ERR_2_1 = USRSTR_UPDATE_ERR_2_0 + 1;
	int USRSTR_UPDATE_ERR_2_2 = USRSTR_UPDATE_ERR_2_1 + 1;

	/**
	 * The 11x block is the literal 119 to 125 and the 12x block 127 to 133; the headings
	 * USRSTR_HOW_TO_PLAY_NEW_N (118) and USRSTR_HOW_TO_PLAY_NEW_R (126) fall just before each.
	 */
	int USRSTR_HOW_TO_PLAY_110 = 119;
	int USRSTR_HOW_TO_PLAY_111 = USRSTR_HOW_TO_PLAY_110 + 1;
	int USRSTR_HOW_TO_PLAY_112 = USRSTR_HOW_TO_PLAY_111 + 1;
	int USRSTR_HOW_TO_PLAY_113 = USRSTR_HOW_TO_PLAY_112 + 1;
	int USRSTR_HOW_TO_PLAY_114 = USRSTR_HOW_TO_PLAY_113 + 1;
	int USRSTR_HOW_TO_PLAY_115 = USRSTR_HOW_TO_PLAY_114 + 1;
	int USRSTR_HOW_TO_PLAY_116 = USRSTR_HOW_TO_PLAY_115 + 1;

	int USRSTR_HOW_TO_PLAY_120 = USRSTR_HOW_TO_PLAY_116 + 2;
	int USRSTR_HOW_TO_PLAY_121 = USRSTR_HOW_TO_PLAY_120 + 1;
	int USRSTR_HOW_TO_PLAY_122 = USRSTR_HOW_TO_PLAY_121 + 1;
	int USRSTR_HOW_TO_PLAY_123 = USRSTR_HOW_TO_PLAY_122 + 1;
	int USRSTR_HOW_TO_PLAY_124 = USRSTR_HOW_TO_PLAY_123 + 1;
	int USRSTR_HOW_TO_PLAY_125 = USRSTR_HOW_TO_PLAY_124 + 1;
	int USRSTR_HOW_TO_PLAY_126 = USRSTR_HOW_TO_PLAY_125 + 1;

	int USRSTR_HOW_TO_PLAY_NEW = USRSTR_3D_OFF + 1;
	int USRSTR_HOW_TO_PLAY_100 = USRSTR_HOW_TO_PLAY_NEW + 1;
	int USRSTR_HOW_TO_PLAY_101 = USRSTR_HOW_TO_PLAY_100 + 1;
	int USRSTR_HOW_TO_PLAY_102 = USRSTR_HOW_TO_PLAY_101 + 1;
	int USRSTR_HOW_TO_PLAY_103 = USRSTR_HOW_TO_PLAY_102 + 1;
	int USRSTR_HOW_TO_PLAY_104 = USRSTR_HOW_TO_PLAY_103 + 1;
	int USRSTR_HOW_TO_PLAY_105 = USRSTR_HOW_TO_PLAY_104 + 1;
	int USRSTR_HOW_TO_PLAY_106 = USRSTR_HOW_TO_PLAY_105 + 1;
	int USRSTR_HOW_TO_PLAY_NEW_N = USRSTR_HOW_TO_PLAY_NEW + 8;
	int USRSTR_HOW_TO_PLAY_NEW_R = USRSTR_HOW_TO_PLAY_NEW_N + 8;

	/**
	 * USRSTR_MAX is 134, one past the highest string index 133, covering every SYSSTR and USRSTR
	 * value.
	 */
	int USRSTR_MAX = USRSTR_HOW_TO_PLAY_126 + 1;

	// メニュー画像（TexFile の添字）
	int MENU32_BEST = 37;
	int MENU32_HI = 38;
	int MENU32_HIS = 39;
	int MENU32_KEY = 40;
	int MENU32_MODO = 41;
	int MENU32_OPTION = 42;
	int MENU_24_3D = 43;
	int MENU_24_3D_OFF = 44;
	int MENU_24_AUTO = 45;
	int MENU_24_AUTO_OFF = 46;
	int MENU_24_CONT = 47;
	int MENU_24_CONT_OFF = 48;
	int MENU_24_EFFECT = 49;
	int MENU_24_EFFECT_OFF = 50;
	int MENU_24_EXIT = 51;
	int MENU_24_EXIT_OFF = 52;
	int MENU_24_KEY = 53;
	int MENU_24_KEY_OFF = 54;
	int MENU_24_MANU = 55;
	int MENU_24_MANU_OFF = 56;
	int MENU_24_NO = 57;
	int MENU_24_NO_OFF = 58;
	int MENU_24_OFF = 59;
	int MENU_24_OFF_OFF = 60;
	int MENU_24_ON = 61;
	int MENU_24_ON_OFF = 62;
	int MENU_24_OPTION = 63;
	int MENU_24_OPTION_OFF = 64;
	int MENU_24_SCORE = 65;
	int MENU_24_SCORE_OFF = 66;
	int MENU_24_SHOT = 67;
	int MENU_24_SHOT_OFF = 68;
	int MENU_24_SOUND = 69;
	int MENU_24_SOUND_OFF = 70;
	int MENU_24_SOUSA = 71;
	int MENU_24_SOUSA_OFF = 72;
	int MENU_24_START = 73;
	int MENU_24_START_OFF = 74;
	int MENU_24_TOUCH = 75;
	int MENU_24_YES = 76;
	int MENU_24_YES_OFF = 77;
	int MENU_HISTXT = 78;
	int MENU_NOM_0 = 79;
	int MENU_NOM_1 = 80;
	int MENU_NOM_2 = 81;
	int MENU_NOM_3 = 82;
	int MENU_NOM_4 = 83;
	int MENU_NOM_5 = 84;
	int MENU_NOM_6 = 85;
	int MENU_NOM_7 = 86;
	int MENU_NOM_8 = 87;
	int MENU_NOM_9 = 88;
	int MENU_RANK = 89;
	int MENU_R_1ST = 90;
	int MENU_R_2ND = 91;
	int MENU_R_3RD = 92;
	int MENU_R_4TH = 93;
	int MENU_R_5TH = 94;
	int MENU_SH_C = 95;
	int MENU_SH_VN = 96;
	int MENU_SH_VR = 97;
	int MENU_NOM_CL = 99;

	/**
	 * MENU32_PAUSE 100 and MENU48_NOWLOADING 105 are the positions of menu32_pause.png and
	 * menu48_nowloading.png, the latter being the last TexFile entry.
	 */
	int MENU32_PAUSE = 100;
	int MENU48_NOWLOADING = 105;

	//
	int UI_TITLE = 104;

	/**
	 * These fixed slots 72 to 108 lie inside the system range 72 to 127 of the character table,
	 * with CHARA_NO_TOP equal to SYSTEM_HEAD. No constant here assigns slot 75 or slots 109 to
	 * 127.
	 */
	int CHARA_NO_TOP = 72;
	int CHARA_NO_STAGE = 74;
	int CHARA_NO_STAGE00 = 76;
	int CHARA_NO_STAGE01 = 77;
	int CHARA_NO_TOP00 = 78;
	int CHARA_NO_TOP01 = 79;
	int CHARA_NO_TOP02 = 80;
	int CHARA_NO_TOP03 = 81;
	int CHARA_NO_TOP04 = 82;
	int CHARA_NO_TOP05 = 83;
	int CHARA_NO_TOP06 = 84;
	int CHARA_NO_TOP07 = 85;
	int CHARA_NO_SCORE00 = 86;
	int CHARA_NO_SCORE01 = 87;
	int CHARA_NO_SCORE02 = 88;
	int CHARA_NO_SCORE03 = 89;
	int CHARA_NO_SCORE04 = 90;
	int CHARA_NO_SCORE05 = 91;
	int CHARA_NO_SCORE06 = 92;
	int CHARA_NO_SCORE07 = 93;
	int CHARA_NO_ZANKI00 = 94;
	int CHARA_NO_ZANKI01 = 95;
	int CHARA_NO_ZANKI02 = 96;
	int CHARA_NO_ZANKI03 = 97;
	int CHARA_NO_ZANKI04 = 98;
	int CHARA_NO_STAGETITLE = 99;

	int CHARA_NO_GAMEOVER = 100;
	int CHARA_NO_MESSAGE = 101;
	int CHARA_NO_CONTINUE = 102;
	int CHARA_NO_COUNT = 103;
	int CHARA_NO_BONUSPOINT = 104;
	int CHARA_NO_BOSS_NAME = 105;
	int CHARA_NO_LOADING = 106;
	int CHARA_NO_TREES = 107;
	int CHARA_NO_TREEL = 108;

	// 画像番号
	int IMAGE_ALL_MAX = 0;
	/**
	 * Image numbers: harrier 0, bombs 1 to 11, shadow 12 and shots 13 to 24. IMAGE_SYSTEM and
	 * IMAGE_OBJECT_HEAD then share 25, followed by objects 26 to 35, charas 36 to 65 and bosses 66
	 * to 90, with IMAGE_MAX 91 one past the end.
	 */
	int IMAGE_HARRIER = 0;
	int IMAGE_BOMB00 = 1;
	int IMAGE_BOMB01 = 2;
	int IMAGE_BOMB02 = 3;
	int IMAGE_BOMB03 = 4;
	int IMAGE_BOMB04 = 5;
	int IMAGE_BOMB05 = 6;
	int IMAGE_BOMB06 = 7;
	int IMAGE_BOMB07 = 8;
	int IMAGE_BOMB08 = 9;
	int IMAGE_BOMB09 = 10;
	int IMAGE_BOMB10 = 11;
	int IMAGE_SHADOW_00 = 12;
	int IMAGE_SHOT00_00 = 13;
	int IMAGE_SHOT00_01 = 14;
	int IMAGE_SHOT00_02 = 15;
	int IMAGE_SHOT00_03 = 16;
	int IMAGE_SHOT01_00 = 17;
	int IMAGE_SHOT02_00 = 18;
	int IMAGE_SHOT02_01 = 19;
	int IMAGE_SHOT02_02 = 20;
	int IMAGE_SHOT03_00_00 = 21;
	int IMAGE_SHOT03_01_00 = 22;
	int IMAGE_SHOT03_02_00 = 23;
	int IMAGE_SHOT03_03_00 = 24;
	int IMAGE_SYSTEM = 25;
	int IMAGE_OBJECT_HEAD = 25;
	int IMAGE_OBJECT00 = 26;
	int IMAGE_OBJECT01 = 27;
	int IMAGE_OBJECT02 = 28;
	int IMAGE_OBJECT03 = 29;
	int IMAGE_OBJECT04 = 30;
	int IMAGE_OBJECT05 = 31;
	int IMAGE_OBJECT06 = 32;
	int IMAGE_OBJECT07 = 33;
	int IMAGE_OBJECT08 = 34;
	int IMAGE_OBJECT09 = 35;
	int IMAGE_CHARA00 = 36;
	int IMAGE_CHARA01 = 37;
	int IMAGE_CHARA02 = 38;
	int IMAGE_CHARA03 = 39;
	int IMAGE_CHARA04 = 40;
	int IMAGE_CHARA05 = 41;
	int IMAGE_CHARA06 = 42;
	int IMAGE_CHARA07 = 43;
	int IMAGE_CHARA08 = 44;
	int IMAGE_CHARA09 = 45;
	int IMAGE_CHARA10 = 46;
	int IMAGE_CHARA11 = 47;
	int IMAGE_CHARA12 = 48;
	int IMAGE_CHARA13 = 49;
	int IMAGE_CHARA14 = 50;
	int IMAGE_CHARA15 = 51;
	int IMAGE_CHARA16 = 52;
	int IMAGE_CHARA17 = 53;
	int IMAGE_CHARA18 = 54;
	int IMAGE_CHARA19 = 55;
	int IMAGE_CHARA20 = 56;
	int IMAGE_CHARA21 = 57;
	int IMAGE_CHARA22 = 58;
	int IMAGE_CHARA23 = 59;
	int IMAGE_CHARA24 = 60;
	int IMAGE_CHARA25 = 61;
	int IMAGE_CHARA26 = 62;
	int IMAGE_CHARA27 = 63;
	int IMAGE_CHARA28 = 64;
	int IMAGE_CHARA29 = 65;
	int IMAGE_BOSS00 = 66;
	int IMAGE_BOSS01 = 67;
	int IMAGE_BOSS02 = 68;
	int IMAGE_BOSS03 = 69;
	int IMAGE_BOSS04 = 70;
	int IMAGE_BOSS05 = 71;
	int IMAGE_BOSS06 = 72;
	int IMAGE_BOSS07 = 73;
	int IMAGE_BOSS08 = 74;
	int IMAGE_BOSS09 = 75;
	int IMAGE_BOSS10 = 76;
	int IMAGE_BOSS11 = 77;
	int IMAGE_BOSS12 = 78;
	int IMAGE_BOSS13 = 79;
	int IMAGE_BOSS14 = 80;
	int IMAGE_BOSS15 = 81;
	int IMAGE_BOSS16 = 82;
	int IMAGE_BOSS17 = 83;
	int IMAGE_BOSS18 = 84;
	int IMAGE_BOSS19 = 85;
	int IMAGE_BOSS20 = 86;
	int IMAGE_BOSS21 = 87;
	int IMAGE_BOSS22 = 88;
	int IMAGE_BOSS23 = 89;
	int IMAGE_BOSS24 = 90;
	int IMAGE_MAX = 91;

	// スプリット種別
	int SPRITE_BOMB = 0;
	/**
	 * Sprite kinds are 0 to 7, with SPRITE_MAX 8 as the count; they are listed alphabetically and
	 * form a numbering separate from the SPRITE_NO_ series below.
	 */
	int SPRITE_BOSS = 1;
	int SPRITE_HARRIER = 2;
	int SPRITE_OBJECT = 3;
	int SPRITE_SHOT = 4;
	int SPRITE_STATUS = 5;
	int SPRITE_TITLE = 6;
	int SPRITE_ZAKO = 7;
	int SPRITE_MAX = 8;

	// スプライト番号
	int SPRITE_NO_BOMB = 0;
	/**
	 * Sprite numbers run 0 to 69, with SPRITE_NO_MAX 70: bomb, common and system first, then 10
	 * objects (3 to 12), 30 charas (13 to 42) and 25 bosses (43 to 67). Each is 23 below the
	 * IMAGE_ number of the same entry, e.g. SPRITE_NO_BOSS00 43 and IMAGE_BOSS00 66.
	 */
	int SPRITE_NO_COMMON = 1;
	int SPRITE_NO_SYSTEM = 2;
	int SPRITE_NO_OBJECT00 = 3;
	int SPRITE_NO_OBJECT01 = 4;
	int SPRITE_NO_OBJECT02 = 5;
	int SPRITE_NO_OBJECT03 = 6;
	int SPRITE_NO_OBJECT04 = 7;
	int SPRITE_NO_OBJECT05 = 8;
	int SPRITE_NO_OBJECT06 = 9;
	int SPRITE_NO_OBJECT07 = 10;
	int SPRITE_NO_OBJECT08 = 11;
	int SPRITE_NO_OBJECT09 = 12;
	int SPRITE_NO_CHARA00 = 13;
	int SPRITE_NO_CHARA01 = 14;
	int SPRITE_NO_CHARA02 = 15;
	int SPRITE_NO_CHARA03 = 16;
	int SPRITE_NO_CHARA04 = 17;
	int SPRITE_NO_CHARA05 = 18;
	int SPRITE_NO_CHARA06 = 19;
	int SPRITE_NO_CHARA07 = 20;
	int SPRITE_NO_CHARA08 = 21;
	int SPRITE_NO_CHARA09 = 22;
	int SPRITE_NO_CHARA10 = 23;
	int SPRITE_NO_CHARA11 = 24;
	int SPRITE_NO_CHARA12 = 25;
	int SPRITE_NO_CHARA13 = 26;
	int SPRITE_NO_CHARA14 = 27;
	int SPRITE_NO_CHARA15 = 28;
	int SPRITE_NO_CHARA16 = 29;
	int SPRITE_NO_CHARA17 = 30;
	int SPRITE_NO_CHARA18 = 31;
	int SPRITE_NO_CHARA19 = 32;
	int SPRITE_NO_CHARA20 = 33;
	int SPRITE_NO_CHARA21 = 34;
	int SPRITE_NO_CHARA22 = 35;
	int SPRITE_NO_CHARA23 = 36;
	int SPRITE_NO_CHARA24 = 37;
	int SPRITE_NO_CHARA25 = 38;
	int SPRITE_NO_CHARA26 = 39;
	int SPRITE_NO_CHARA27 = 40;
	int SPRITE_NO_CHARA28 = 41;
	int SPRITE_NO_CHARA29 = 42;
	int SPRITE_NO_BOSS00 = 43;
	int SPRITE_NO_BOSS01 = 44;
	int SPRITE_NO_BOSS02 = 45;
	int SPRITE_NO_BOSS03 = 46;
	int SPRITE_NO_BOSS04 = 47;
	int SPRITE_NO_BOSS05 = 48;
	int SPRITE_NO_BOSS06 = 49;
	int SPRITE_NO_BOSS07 = 50;
	int SPRITE_NO_BOSS08 = 51;
	int SPRITE_NO_BOSS09 = 52;
	int SPRITE_NO_BOSS10 = 53;
	int SPRITE_NO_BOSS11 = 54;
	int SPRITE_NO_BOSS12 = 55;
	int SPRITE_NO_BOSS13 = 56;
	int SPRITE_NO_BOSS14 = 57;
	int SPRITE_NO_BOSS15 = 58;
	int SPRITE_NO_BOSS16 = 59;
	int SPRITE_NO_BOSS17 = 60;
	int SPRITE_NO_BOSS18 = 61;
	int SPRITE_NO_BOSS19 = 62;
	int SPRITE_NO_BOSS20 = 63;
	int SPRITE_NO_BOSS21 = 64;
	int SPRITE_NO_BOSS22 = 65;
	int SPRITE_NO_BOSS23 = 66;
	int SPRITE_NO_BOSS24 = 67;
	int SPRITE_NO_HARRIER = 68;
	int SPRITE_NO_TITLE = 69;
	int SPRITE_NO_MAX = 70;

	// 画面領域 {x, y, w, h}
	int[] title_main_pos = {80, 0, 320, 480};
	/**
	 * The three title strips split the 480-wide title screen into left 0 to 80, main 80 to 400 and
	 * right 400 to 480, each the full 480 high. Like every array here the field is final but its
	 * elements are not, so a write through it changes the rectangle for all users.
	 */
	int[] title_main_pos_l = {0, 0, 80, 480};
	int[] title_main_pos_r = {400, 0, 80, 480};

	// メニューのタッチ領域 {x, y, w, h}
	int[] menu_start = {50, 181, 380, 56};
	/**
	 * Title menu rows are 56 high at y 181, 240, 299 and 360, leaving gaps of 3, 3 and 5 between
	 * them; all four span x 50 to 430.
	 */
	int[] menu_cont = {50, 240, 380, 56};
	int[] menu_option = {50, 299, 380, 56};
	int[] menu_exit = {50, 360, 380, 56};
	int[] menu_3d = {50, 185, 380, 44};
	/**
	 * Option rows are 44 high starting at y 185. menu_sound ends at 277 + 44 = 321, exactly where
	 * menu_score begins, so whether y 321 hits one row or both depends on how the hit test treats
	 * edges.
	 */
	int[] menu_key = {50, 231, 380, 44};
	int[] menu_sound = {50, 277, 380, 44};
	int[] menu_score = {50, 321, 380, 44};
	int[] menu_exit_o = {50, 367, 380, 44};
	/**
	 * Yes spans y 207 to 297 and No 307 to 397, both over x 130 to 350, with a gap of 10 between
	 * them.
	 */
	int[] menu_yes = {130, 207, 220, 90};
	int[] menu_no = {130, 307, 220, 90};
	int[] menu_shot = {50, 190, 380, 34};
	/**
	 * menu_sousa_small (x 76 to 130, y 251 to 305) lies wholly inside menu_sousa (x 50 to 430, y
	 * 226 to 362), so any touch in it also falls in the larger rectangle.
	 */
	int[] menu_sousa = {50, 226, 380, 136};
	int[] menu_sousa_small = {76, 251, 54, 54};
	int[] menu_exit_k = {50, 372, 380, 34};

}
