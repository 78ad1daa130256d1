/*
 * Per-frame motion helpers that move a Vector3d or Character from start toward target over timer
 * steps: straight line, accelerated line, rotation about a center, and a sine wave on Y. Callers
 * fill start, target, temp, timer and the rot fields, then call one step method each frame. Reset
 * zeroes all of them.
 */
package game;

import norvenor.norveNor;

public final class Action {
	public Vector3d start		= new Vector3d();	// 開始座標
	public Vector3d target		= new Vector3d();	// 到達座標
	public Vector3d temp		= new Vector3d();	// 作業用変数
	public int timer;								// 所要時間
	public float rot;								// 角度
	public float start_rot;
	public float target_rot;

	// コンストラクタ
	public Action() { Reset(); }

	// 初期化
	public final void Reset() {
		start.initialize();
		target.initialize();
		temp.initialize();
		timer = 0;

		rot		 = 0.0f;
		start_rot	 = 0.0f;
		target_rot = 0.0f;
	}

	// 直線運動
	// timer毎にtarget座標に直線的に近づける
	public final void LineMove(Vector3d pos) {
		// Each call adds one timer-th of the whole start-to-target span, so after timer calls pos
		// has moved by target minus start. For example, a span of 100 with timer 4 adds 25 per
		// call. A timer of zero divides by zero.
		pos.x += (target.x - start.x)/timer;
		pos.y += (target.y - start.y)/timer;
		pos.z += (target.z - start.z)/timer;
	}

	// 直進加速運動
	// pos	:現在の位置
	// acl	:進行方向ベクトル
	// tim	:重力が発生するtimer
	public final void LineMoveAccel(Vector3d pos, Vector3d acl, int tim)
	{
		int t = timer/2, c = tim/2;
		pos.x += ((target.x - start.x)/t - acl.x * pos.z * t/2.0f + acl.x * pos.z * (t-c))/2.0f;
		pos.y += ((target.y - start.y)/t - acl.y * pos.z * t/2.0f + acl.y * pos.z * (t-c))/2.0f;
		pos.z += ((target.z - start.z)/t - acl.z * t/2.0f + acl.z * (t-c))/2.0f;
	}

	// 回転運動（X軸）
	// center回りにtemp.zだけ離れた状態
	// temp(Z)をcenter(Z)を中心に回転させる
	public final void RotateMoveX(Character chr) {
		// The angle step spreads target_rot minus start_rot over timer calls. The trig result is
		// divided by 4096 before it scales temp, then the character's center is added as an
		// offset.
		chr.rot += (target_rot - start_rot)/timer;
		chr.pos.z = (temp.z * norveNor.j3d_cos(chr.rot)/4096.0f) + chr.center.z;
		chr.pos.y = (temp.y * norveNor.j3d_sin(chr.rot)/4096.0f) + chr.center.y;
	}

	// 回転運動（Y軸）
	// center回りにtemp.zだけ離れた状態
	// temp(Z)をcenter(Z)を中心に回転させる
	public final void RotateMoveY(Character chr) {
		chr.rot += (target_rot - start_rot)/timer;
		chr.pos.x = (temp.x * norveNor.j3d_sin(chr.rot)/4096.0f) + chr.center.x;
		chr.pos.z = (temp.z * norveNor.j3d_cos(chr.rot)/4096.0f) + chr.center.z;
	}

	// 回転運動（Z軸）
	// temp(Z)をcenter(Z)を中心に回転させる
	public final void RotateMoveZ(Character chr) {
		chr.rot += (target_rot - start_rot)/timer;
		chr.pos.x = (temp.x * norveNor.j3d_cos(chr.rot)/4096.0f) + chr.center.x;
		chr.pos.y = (temp.y * norveNor.j3d_sin(chr.rot)/4096.0f) + chr.center.y;
	}

	// 蛇行運動(x軸方向)
	public final void WavyMoveX(Character chr, Vector3d vec, float top_pos, int wave_num) {
		// wave_num * 4096 / timer is integer division done before the float cast. For example,
		// wave_num 2 with timer 3 adds 2730 rather than 2730.67.
		rot += (float)(wave_num * 4096 / timer);
		chr.pos.y = vec.y + (top_pos * norveNor.j3d_sin(rot)/4096.0f);
	}
}
