package game;

public class HarrierCanvas extends AgesBase
{
	public static Character harrier;
	public static boolean mapcheck_flag;
	public static boolean enemycheck_flag;
	
	public static int map_check_counter;
	public static int enemy_check_counter;
	public static int roof_mode;
	public static int roof_line;
	public static int horizon;
	public static int nextTask2;
	public static int nextTask3;
	public static int sys_timer;
	public static int loading_counter;
	public static int m_nStage;
	public static int map_ref;
	public static boolean boss_dead_flag;
	public static boolean scroll_stop;
	public static byte[] map_data;
	public static byte[] ene_data;
	public static byte[][] object00_image_tbl;
	public static byte[][] zako_image_tbl;
	public static byte[][] chara_tbl;
	
	public static byte[] objectDataTable;
	public static Character[] chara;
	public static Animation[] anim_info;

	private static final void chack_map(){
		int wkk00;
		int ref;
		int num;
		int xpos;
		if(mapcheck_flag){
			map_ref++;
			// Map records are 4 bytes each: trigger low byte, trigger high byte, object number, x
			// column.
			ref = ((int)(map_data[(map_check_counter<<2)+1]<<8) | (int)(map_data[(map_check_counter<<2)]&0xff));
			// A record fires when map_ref reaches twice its stored 16-bit trigger, e.g. a trigger
			// of 50 fires on call 100. Records must be sorted by trigger, and all records sharing
			// one trigger fire in the same call.
			while(map_ref == ref*2){
				num = (int)(map_data[(map_check_counter<<2)+2]&0xff);
				xpos = (int)(map_data[(map_check_counter<<2)+3]&0xff);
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
					for(int j = 28;j <= 39;j++){
						if(chara[j].use_flag == false){
							// objectDataTable holds 6 bytes per sprite. Byte 4 is the height,
							// scaled by -100.
							final int spr_id = (object00_image_tbl[m_nStage][wkk00])*6;
							chara[j].setCharacter(	wkk00, wkk00 + 3, wkk00 + 56,
												(int)(xpos*4000  -60000 + (harrier.pos.x/100f)*500),
												(int)((objectDataTable[spr_id + 4] & 0xff)* -100), 1000,
												(int)objectDataTable[spr_id + 0] & 0xff,
												(int)objectDataTable[spr_id + 1] & 0xff,
												(int)objectDataTable[spr_id + 2] & 0xff,
												(int)objectDataTable[spr_id + 3] & 0xff,
												(int)objectDataTable[spr_id + 5] & 0xff);
							break;
						}
					}
				}
				map_check_counter++;
				ref = ((int)(map_data[(map_check_counter<<2)+1]<<8) | (int)(map_data[(map_check_counter<<2)]&0xff));		
			}
		}
		if(enemycheck_flag){
			// Enemy records are 5 bytes each: trigger low, trigger high, enemy number, x, height.
			// The length check keeps the read inside ene_data.
			while(ene_data.length > enemy_check_counter*5){
				ref = ((int)(ene_data[enemy_check_counter*5+1]<<8) | (int)(ene_data[(enemy_check_counter*5)]&0xff));
				// This compares against map_ref after chack_map has already advanced it in this
				// call, so enemies fire on the same tick as map objects with an equal trigger.
				if(map_ref != ref*2){
					break;
				}
				num = (int)(ene_data[enemy_check_counter*5+2]&0xff);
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
											(int)(ene_data[enemy_check_counter*5+4] & 0xff)* -100,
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
}
