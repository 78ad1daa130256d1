package game;

import norvenor.norveNor;

public class HarrierCanvas extends AgesBase
{
	public static boolean mapcheck_flag;	//MAPのチェックをおこなっているか否か

	public static int map_ref;

	public static byte boss00Data[][];

	public static Character harrier;

	public static int enemy_check_counter;

	public static int boss_timer;

	public static Action act[];
	public static Character chara[];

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
						(float)(chr.pos.x/2000.0f)*1000.0f,
						(float)(chr.pos.y/2000.0f)*1000.0f,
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
			act0.temp.initialize(act0.temp.x,0.0f,act0.temp.y);
			act0.start.initialize(act0.temp.x,0.0f,act0.temp.y);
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

}
