package game;

/**
 * Enemy action routines for stages 6 and 7 and the stage 7 dispatcher that picks a
 * routine by enemy kind.
 */
public class HarrierCanvas extends AgesBase
{
	public static Action[]	act;
	public static int		m_nStage;
	
	/**
	 * Scripted path for one enemy, advanced one step per call. mode is the phase and chr.timer
	 * counts frames down to the next phase. Returns true only once the last phase's timer reaches
	 * zero. An unknown mode returns false without changing anything.
	 */
	public static final boolean EneAction_Stage06_04( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 3 );
			chr.pos.initialize( 0, 0, 1000 );
			chr.vec.initialize( 2, 0, -2 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( -54000, 0, 600 );
			// chr.timer and act[idx].timer are always given the same count here. Every later phase
			// change sets both again, so the two counters start each leg equal.
			chr.timer = act[idx].timer = 24;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				chr.flip = 1;
				chr.vec.initialize( -2, 0, -2 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 36000, 0, 400 );
				chr.timer = act[idx].timer = 24;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			}
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.flip = 0;
				chr.timer = act[idx].timer = 12;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			}
			break;
		// This phase and phase 5 only count down without moving, so the enemy holds still; here it
		// fires when the wait ends.
		case 3:
			if( chr.timer == 0 )
			{
				make_enemy_shot( 4, chr.pos, 20 );
				chr.vec.initialize( 2, 0, -2 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( -18000, 0, 200 );
				chr.timer = act[idx].timer = 24;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			break;
		case 4:
			if( chr.timer == 0 )
			{
				chr.flip = 1;
				chr.timer = act[idx].timer = 12;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			}
			break;
		case 5:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 24000, 0, 150 );
				chr.timer = act[idx].timer = 12;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			break;
		case 6:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMove( chr.pos );
			}
			break;
		}
		return false;
	}
	
	/**
	 * Diving enemy. It fires twice, then moves toward the player and out. flip is taken from the
	 * sign of x on every call, before the phase runs.
	 */
	public static final boolean EneAction_Stage06_05( int idx, Character chr )
	{
		if( chr.pos.x > 0 )
		{
			chr.flip = 1;
		}
		else 
		{
			chr.flip = 0;
		}
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 3 );
			chr.life = 3;
			chr.vec.initialize( 0, 0, 13 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			// Integer division comes first: y = -7000 gives -7000 / 2000 = -3, so the target y is
			// -1200.
			act[idx].target.initialize( 28000, chr.pos.y / 2000 * 400, 400 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				// These sprite offsets are reversed in phase 2, so the two blocks must keep
				// matching values. Stage 6 uses 2, stages 11 and 16 use 6, and all other stages
				// keep the same sprite.
				if( m_nStage == 6 )
				{
					chr.spr_no -= 2;
					chr.anim_no -= 2;
				}
				if( m_nStage == 11 || m_nStage == 16 )
				{
					chr.spr_no -= 6;
					chr.anim_no -= 6;
				}
				chr.vec.initialize( 0, 5, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// The sideways target scales with depth: z = 400 gives x = -28000. Phase 2 aims at
				// the same distance on the other side.
				act[idx].target.initialize( -70 * chr.pos.z, chr.pos.y, chr.pos.z );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 0, 5 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 70 * chr.pos.z, chr.pos.y, chr.pos.z );
				chr.timer = act[idx].timer = 16;
				make_enemy_shot( 2, chr.pos, 30 );
				if( m_nStage == 6 )
				{
					chr.spr_no += 2;
					chr.anim_no += 2;
				}
				if( m_nStage == 11 || m_nStage == 16 )
				{
					chr.spr_no += 6;
					chr.anim_no += 6;
				}
				chr.mode++;
			}
			else 	{
				// Fires a second shot partway through this leg. The shot at the end of the leg
				// makes two shots per dive.
				if( chr.timer == 12 )
				{
					make_enemy_shot( 2, chr.pos, 30 );
				}
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 0, 2 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// Divides by chr.pos.z, so a z of 0 here throws ArithmeticException. With x =
				// 28000 and z = 400 this gives 70 * 200 = 14000.
				act[idx].target.initialize( chr.pos.x / chr.pos.z * 200, chr.pos.y / chr.pos.z * 200, 200 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 4:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// Same scaling as phase 3, but x is negated, so the exit is on the opposite side.
				act[idx].target.initialize( ( ( chr.pos.x * -1 ) / chr.pos.z * 100 ), chr.pos.y / chr.pos.z * 100, 100 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			}
			break;
		case 5:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMove( chr.pos );
			}
			break;
		}
		return false;
	}
	
	/**
	 * Stage 7 dispatcher. It reuses the stage 1 and stage 6 routines for kinds 3 and 6. Any other
	 * kind outside 0..8 returns false on every call, so that enemy never reports done here.
	 */
	public static final boolean EneAction_Stage07( int idx, Character chr )
	{
		boolean ret;
		switch( chr.kind )
		{
		case 0:
			ret = EneAction_Stage07_00( idx, chr );
			break;
		case 1:
			ret = EneAction_Stage07_01( idx, chr );
			break;
		case 2:
			ret = EneAction_Stage07_02( idx, chr );
			break;
		case 3:
			ret = EneAction_Stage01_04( idx, chr );
			break;
		case 4:
			ret = EneAction_Stage07_04( idx, chr );
			break;
		case 5:
			ret = EneAction_Stage07_05( idx, chr );
			break;
		case 6:
			ret = EneAction_Stage06_04( idx, chr );
			break;
		case 7:
			ret = EneAction_Stage07_06( idx, chr );
			break;
		case 8:
			ret = EneAction_Stage07_07( idx, chr );
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}
	
	/**
	 * Sweeps in from the left, fires, then finishes on a rotation driven by RotateMoveY.
	 */
	public static final boolean EneAction_Stage07_00( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( -60000, -10000, 500 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( 0, -10000, 500 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 30000, -10000, 500 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			// LineMove also runs on the frame the next leg is set up, unlike phase 2, which only
			// moves while counting down.
			act[idx].LineMove( chr.pos );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				make_enemy_shot( 0, chr.pos, 30 );
				chr.center.initialize( 10000, -10000, 500 );
				act[idx].temp.initialize( 20000, 0, 300 );
				chr.timer = act[idx].timer = 32;
				// chr.rot and start_rot must start equal; the turn runs from 1024 to 4096.
				chr.rot = 1024;
				act[idx].start_rot = 1024;
				act[idx].target_rot = 4096;
				chr.mode++;
			}
			else 	{
				act[idx].LineMove( chr.pos
								 );
				chr.timer--;
			}
			break;
		case 3:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].RotateMoveY( chr );
			}
			break;
		}
		return false;
	}
	
	/**
	 * Drops in at depth 1000, rises and fires, then closes in and leaves.
	 */
	public static final boolean EneAction_Stage07_01( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( chr.pos.x, -10000, 1000 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, 1000 );
			// Keeps x/z fixed while z changes: x = 25000 gives 25 * 400 = 10000 at z 400.
			act[idx].target.initialize( ( chr.pos.x / 1000 ) * 400, 0, 400 );
			chr.timer = act[idx].timer = 20;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				// Target height follows depth: z = 400 gives y = -40000.
				act[idx].target.initialize( chr.pos.x, ( chr.pos.z * -1 ) * 100, chr.pos.z );
				chr.timer = act[idx].timer = 48;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMove( chr.pos );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				make_enemy_shot( 0, chr.pos, 20 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( ( chr.pos.x / 400 ) * 300, 0, 300 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMove( chr.pos );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( ( chr.pos.x / 300 ) * 100, 3000 * -1, 100 );
				chr.timer = act[idx].timer = 18;
				chr.mode++;
			}
			else 	{
				if( chr.timer == 12 )
				{
					make_enemy_shot( 0, chr.pos, 20 );
				}
				chr.timer--;
			}
			act[idx].LineMove( chr.pos );
			// y is capped at 0 during this leg.
			if( chr.pos.y > 0 )
			{
				chr.pos.y = 0;
			}
			break;
		case 4:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMove( chr.pos );
			}
			break;
		}
		return false;
	}
	
	/**
	 * Three legs toward depths 400, 300 and 100, accelerating on y. EneAction_Stage07_04 is the
	 * mirror copy with x negated, so changes to one usually belong in both.
	 */
	public static final boolean EneAction_Stage07_02( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( 110000, -70000, 1000 );
			// Fires once at spawn, before the first leg starts.
			make_enemy_shot( 0, chr.pos, 40 );
			chr.vec.initialize( 0, 1, 0 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( 25000, 0, 500 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 400 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( -9000, 0, 300 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 100 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 4:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			}
			break;
		}
		return false;
	}
	
	public static final boolean EneAction_Stage07_04( int idx, Character chr )
	{
		switch( chr.mode )
		{
		case 0:
			act[idx].Reset();
			playSe2( 1, 12 );
			chr.pos.initialize( -110000, -70000, 1000 );
			make_enemy_shot( 0, chr.pos, 40 );
			chr.vec.initialize( 0, 1, 0 );
			act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
			act[idx].target.initialize( -25000, 0, 500 );
			chr.timer = act[idx].timer = 32;
			chr.mode++;
			break;
		case 1:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 400 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 2:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 9000, 0, 300 );
				chr.timer = act[idx].timer = 8;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 3:
			if( chr.timer == 0 )
			{
				chr.vec.initialize( 0, 1, 0 );
				act[idx].start.initialize( chr.pos.x, chr.pos.y, chr.pos.z );
				act[idx].target.initialize( 0, 0, 100 );
				chr.timer = act[idx].timer = 16;
				chr.mode++;
			}
			else 	{
				chr.timer--;
			}
			act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			break;
		case 4:
			if( chr.timer == 0 )
			{
				return true;
			}
			else 	{
				chr.timer--;
				act[idx].LineMoveAccell( chr.pos, chr.vec, chr.timer );
			}
			break;
		}
		return false;
	}
	
	
}
