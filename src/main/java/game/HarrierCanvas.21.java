package game;

import norvenor.norveNor;

//------------------------------------------------------//
//                                                      //
//                    HarrierCanvas.java                   //
//                                                      //
//------------------------------------------------------//

public class HarrierCanvas extends AgesBase {
    //------------------------------------------------------//
    //  変数等宣言
    //------------------------------------------------------//
    public static Action act[];
    public static Animation anim_info[];
    public static byte bossSetTable[];
    public static int bossSetTableOffset[];
    public static int boss_timer;
    public static Character chara[];
    public static byte chara_tbl[][];
    public static int enemy_check_counter;
    public static boolean enemycheck_flag;
    public static Character harrier;
    public static int m_nStage;
    public static byte map_data[];
    public static int map_ref;
    public static byte object00_image_tbl[][];
    public static byte objectDataTable[];
    public static PointSprite psFrame;
    public static float scroll_speed_x;
    public static int scroll_speed_z;
    public static boolean scroll_stop;
    public static int spr_count;
    public static byte spriteData[][];
    /**
     * This table holds two ints per sprite number, for 70 sprite numbers.
     */
    public static int spriteInfoTable[] = new int[140];
    public static int stage16_ene[][];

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
            for (int h=28;h<=39;h++) {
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
            for (int xx=stage16_ene[enemy_check_counter][0]*2;map_ref==xx; xx=(map_data[enemy_check_counter*5+1]<<8 | map_data[enemy_check_counter*5+0]&0xff)*2) {
                // A type of -1 ends all further checks until mode 0 sets the flag again.
                if (stage16_ene[enemy_check_counter][1]==-1)  {
                    enemycheck_flag=false;
                    break;
                }
                // Type 0 rows are consumed without spawning. If slots 16 to 27 are all busy, the
                // entry is still skipped.
                if (stage16_ene[enemy_check_counter][1]!=0) {
                    for (int i=16;i<=27;i++) {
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
        if ((anchor & 4)== 4) {
            // Moves by half the scaled size, rounding up, so sc_w 33 moves 17.
            dx+=((sc_w+1)>>1);
        }else if ((anchor & 8)== 8) {
            dx-=((sc_w+1)>>1);
        }

        if ((anchor & 0x10)== 16) {
            dy+=((sc_h+1)>>1);
        }else if ((anchor & 0x20)== 32) {
            dy-=((sc_h+1)>>1);
        }


        //回転と反転は事前にここで処理
        if (transform==0) sprite_offset=0;
        else if (transform==1) sprite_offset=1;
        else if (transform==2) sprite_offset=2;
        else if (transform==3) angle+=2048;
        else if (transform==5) angle+=1024;
        else if (transform==4) angle+=3072;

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
