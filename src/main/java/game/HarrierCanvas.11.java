package game;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import lib.dojafake.io.Connector;
import lib.dojafake.io.HttpConnection;
import lib.dojafake.ui.IApplication;

public class HarrierCanvas extends AgesBase {

	// ゲーム中のデータ
	public static Animation[] anim_info;
	public static Character[] chara;
	public static Character harrier;
	public static boolean first_start_flg=false;
	public static int				loading_counter;
	public static int				thisTask2;
	public static int				thisTask3;
	public static int				prevTask2;
	public static int				nextTask1;
	public static int				nextTask2;
	public static int				nextTask3;

	public static Vector3d		BGPos;

	public static boolean			auto_shot_flag;

	public static boolean[]			config;

	public static int				m_nStage;

	public static int horizon;

	// 使用データ
	public static byte[] gradation_data_now = new byte[128*4];

	public static Animation[] harrier_anim;
	public static int center;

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
			drawRegion(31,m_pSHSub.m_nKayAnime % 3 * 48, m_pSHSub.m_nKayAnime /3 * 64,48,64,0,25, 110, 17,4096,0,100,m_pSHSub.ARGB(127, 255, 255, 255));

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

	public static final void drawCharacter_Bounus()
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
				drawRegion(31,m_pSHSub.m_nKayAnime % 3 * 48, m_pSHSub.m_nKayAnime /3 * 64,48,64,0,25, 110, 17,4096,0,100,m_pSHSub.ARGB(127, 255, 255, 255));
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
		for(i = 40; i <= 55; i++)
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
					n = (float)((harrier.pos.z - pos.z)/ spd);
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
					n = (float)((harrier.pos.z - pos.z)/ spd);
					chara[i].vec.z = -(harrier.pos.z - pos.z) / n;
					chara[i].vec.y = -(harrier.pos.y - (((harrier.height * 100) / 2)) - pos.y) / n;
					chara[i].vec.x = -(harrier.pos.x - pos.x) / n;
				}

				break;
			}
		}
	}
	
	
	
	
	private static int[] nAd;
	private static int[] mldSize;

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
			InputStream in;
			DataInputStream din;
			OutputStream out;
			HttpConnection con;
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
						
							in.read(b);
							
							ss = new String(b);
							
							in.close();
							con.close(); con = null;in = null;b=null;System.gc();
							
							//セパレータで区切り、名前とパスに分ける
							idx = ss.indexOf(",", a);
							s = ss.substring(a, idx);
							
							sPos =  IApplication.getCurrentApp().getSourceURL() + "data/" + s;

						} catch (Exception e) {
							SHSub.debug_print(e);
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
				
						in.read(b);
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

	 public static String sPos;
}
