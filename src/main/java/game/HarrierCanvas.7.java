package game;

public class HarrierCanvas extends AgesBase{
	
	public static Character chara[];
	public static Character harrier;
	
	//animation関連
	public static Animation anim_info[];
	public static Animation harrier_anim[];
	public static byte animationData[][];

	public static Action act[];
	
	//stage関連
	public static int nextTask1;
	public static int nextTask2;
	public static int thisTask3;
	public static int nextTask3;
	public static int thisTask4;
	public static int nextTask4;
	public static int m_nStage;
	public static int continue_stage;

	public static int horizon;
	public static float scroll_speed_x;
	public static int scroll_speed_z;
	public static int map_ref;
	public static int scroll_x;
	public static int scroll_z;
	public static Vector3d BGPos;

	public static int score;
	public static int top_score;
	public static int life;
	public static int score_count;
	
	public static int sys_timer;
	public static Vector3d startPos;
	public static int boss_num;
	
	public static boolean mapcheck_flag;
	public static boolean scroll_stop;
	
	
	public static byte map_data[];
	public static byte map_data_back[][];
	
	public static byte ene_data[];
	public static byte ene_data_back[][];
	
	public static byte gradation_data[];
	public static byte gradation_data_back[][];
	
	public static byte gradation_data_now[] = new byte[512];
	
	public static byte next_gradation_data[];
	public static byte next_gradation_data_back[][];
	
	public static int groundColor[][];
	public static byte groundColorTable[];
	public static byte _offset[];
	
	public static byte zako_image_tbl[][];
	public static byte object00_image_tbl[][];
	public static byte boss00_image_tbl[][];
	
	public static int boss_stage[] = {
		3,
		14,
		1,
		2,
		11,
		8,
		15,
		5,
		-1,
	};	
	
	public static int center;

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
						groundColor[i][j] += (int)(groundColorTable[(stage*3+i)*3+j]&0x000000ff) / time;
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
					groundColor[i][j] += (0 - ((int)(groundColorTable[((stage-1)*3+i)*3+j]&0x000000ff))) / time;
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
		
		move_horizon_bounus();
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
				else if (m_pSHSub.mHarrier_x < 0 && harrier.pos.x < 9000) {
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
				for(int i=0;i<128;i++){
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
}
