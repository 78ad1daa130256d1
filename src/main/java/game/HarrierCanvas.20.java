package game;

import norvenor.norveNor;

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
	/** 行動クラスの配列 */
	public static Action[] act = null;
	/** キャラクタークラスの配列 */
	public static Character[] chara;
	/** ハリアーへのリンク */
	public static Character harrier = null;

	/** スプライトの数 */
	public static int spr_count;

	/** 現在のステージ番号 */
		public static int m_nStage = 0;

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

		action.LineMoveAccell(chr.pos, chr.vec, chr.timer); // 直線運動(加速)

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
				act[snum].LineMoveAccell(chr.pos, chr.vec, chr.timer); // 直線運動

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

}
