package game;

/**
 * ゲーム動作
 */
public class HarrierCanvas extends AgesBase {
	public static Character chara[];
	public static Character harrier;
	public static Action act[];
	public static int map_ref;
	public static int map_check_counter;			// マップデータカウンタ
	public static boolean mapcheck_flag;			// マップデータチェックフラグ
	public static int enemy_check_counter; 		// 敵データカウンタ
	public static boolean enemycheck_flag;		// 敵データチェックフラグ
	public static Animation harrier_anim[];		// ヘリアニメーション
	public static Animation anim_info[];
	public static byte map_data[];
	public static byte ene_data[];
	public static byte chara_tbl[][];
	public static byte object00_image_tbl[][];
	public static int horizon;
	public static int scroll_speed_z;
	public static boolean key_flag;
	public static int m_nStage;
	public static int loading_counter;
	public static int bounus_counter; 			// ボーナスステージ用カウンタ
	public static int attainment_stage;
	public static int nextTask2;
	public static int nextTask3;
	public static int thisTask3;
	public static int thisTask4;
	public static byte[] objectDataTable;
	public static int[] start_theme = {
			  19, 21, 22, 23,
			  20, 24, 19, 21,
			  22, 23, 24, 20,
			  19, 21, 22, 23,
			  24,
	};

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
			tmpx = (float)(harrier.pos.x / 100.0f);
			tmpy = (float)(harrier.pos.y / 100.0f);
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
			harrier.pos.x = harrier.pos.x / harrier.pos.z;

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
			tmpx = (float)(harrier.pos.x / 100.0f);
			tmpy = (float)(harrier.pos.y / 100.0f);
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
					for (int i = 0; i < 15; ++i) {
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
			// chack_map_bounus moves it on.
			if(ch.timer == 0){
				ch.timer = 60; act[n].timer = 60;
			}else{
				ch.timer--;
			}

			tmpx = (float)(ch.center.x / 100.0f);
			tmpy = (float)(ch.center.y / 100.0f);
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
					if((m_pSHSub.mHarrier_x < 0.0f) && (harrier.pos.x < 8000.0f)){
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

			tmpx = (float)(ch.center.x / 100.0f);
			tmpy = (float)(ch.center.y / 100.0f);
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
					if((m_pSHSub.mHarrier_x < 0.0f) && (harrier.pos.x < 8000.0f)){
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
			ch.pos.y = (float)(ch.center.y);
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

	private static final void move_horizon_bounus() {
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

	private static final void chack_map_bounus() {
		int num;
		int xpos;
		int tmp;
		int spr;

		if(HarrierCanvas.mapcheck_flag){
			HarrierCanvas.map_ref++;

			// Each map record is 4 bytes: bytes 0 and 1 form the trigger time, byte 2 the entry
			// code and byte 3 the x column. A record fires when map_ref reaches twice its time,
			// e.g. bytes 05 00 fire at map_ref 10.
			tmp = (map_data[map_check_counter * 4 + 1] << 8) | (int)(map_data[map_check_counter * 4] & 0xff);
			// A loop rather than an if, so that several records sharing one time all fire in the
			// same frame.
			while(HarrierCanvas.map_ref == (tmp * 2)){

				// 地形マップ取り出し
				num     = (int)(map_data[map_check_counter * 4 + 2] & 0xff);
				xpos    = (int)(map_data[map_check_counter * 4 + 3] & 0xff);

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
						for(int i = 28; i <= 39; ++i){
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
														(int)(objectDataTable[spr + 4]&0xff) * -100, 1000,
														(int)(objectDataTable[spr + 0]&0xff), 	// width
														(int)(objectDataTable[spr + 1]&0xff),	// height
														(int)(objectDataTable[spr + 2]&0xff),	// サブ
														(int)(objectDataTable[spr + 3]&0xff),	// 平行
														(int)(objectDataTable[spr + 5]&0xff)	// 当たり中央値
														);
								break;
							}
						}
					}
				}

				HarrierCanvas.map_check_counter++;
				tmp = (map_data[map_check_counter * 4 + 1] << 8) | (int)(map_data[map_check_counter * 4] & 0xff);
			}
		}

		// ゆらぁい
		if(HarrierCanvas.enemycheck_flag && m_nStage == (13 - 1)){
			tmp = (ene_data[enemy_check_counter * 5 + 1] << 8) | (int)(ene_data[enemy_check_counter * 5] & 0xff);
			while(HarrierCanvas.map_ref == (tmp * 2)){

				if((ene_data[enemy_check_counter * 5 + 2] & 0xff) != 0xff){
					if(ene_data[enemy_check_counter * 5 + 2] != 0){
						for(int i = 16; i <= 27; ++i){
							if(chara[i].use_flag == false){
								num = chara_tbl[m_nStage][ene_data[enemy_check_counter * 5 + 2] - 1];
								chara[i].setCharacter(ene_data[enemy_check_counter * 5 + 2] - 1, num + (66 - 53), num + 66,
										(int)(ene_data[enemy_check_counter * 5 + 3] * 4000) - 60000,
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
					tmp = (ene_data[enemy_check_counter * 5 + 1] << 8) | (int)(ene_data[enemy_check_counter * 5] & 0xff);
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

		tmp_x1 = ch.pos.x - (int)(ch.width * 100) / 2;
		tmp_x2 = ch.pos.x + (int)(ch.width * 100) / 2;
		tmp_y1 = ch.pos.y - (int)(ch.height * 100) / 2;
		tmp_y2 = ch.pos.y + (int)(ch.height * 100) / 2;
		tmp_z1 = ch.pos.z - 50.0f;
		tmp_z2 = ch.pos.z + 50.0f;

		for(int i = 0; i < 15; ++i) {
			if(chara[i].use_flag){
				if(ch.bflag == false){
					if((((chara[i].pos.x + (int)((chara[i].width * 100) / 2)) > tmp_x1) && ((chara[i].pos.x - (int)((chara[i].width * 100) / 2)) < tmp_x2))){
						if((((chara[i].pos.y + (int)((chara[i].height * 100) / 2)) > tmp_y1) && ((chara[i].pos.y - (int)((chara[i].height * 100) / 2)) < tmp_y2))){
							if((((chara[i].pos.z + 50.0f) > tmp_z1) && ((chara[i].pos.z - 50.0f) < tmp_z2))){
								bounus_counter++;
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
}
