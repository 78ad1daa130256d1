package game;

public class HarrierCanvas extends AgesBase {
    public static int m_nStage;

    public static Action         act[];
    public static float      scroll_speed_x;   // 横サイド移動用
    public static int            scroll_speed_z;
    public static Character      harrier;

    /////////////////////////////////////////////////////
    //  ENEMY行動パターン
    /////////////////////////////////////////////////////
    public static final boolean EneAction_Stage03_03( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                float rate = Enemy.pos.x / 1000.0f;
                // x is scaled with z so that x/z stays constant, e.g. pos.x 600 gives rate 0.6 and
                // a target x of 300 at z 500.
                act[id].target.initialize( rate * 500.0f, 0.0f, 500.0f);
                Enemy.pos.initialize( 0.0f, 0.0f, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // act[id].timer holds the full leg length and Enemy.timer the frames left. Both
                // must be set together for the move calls below.
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Same x/z ratio carried on: x 300 at z 500 becomes 240 at z 400.
                act[id].target.initialize( Enemy.pos.x / 500.0f * 400.0f, -12000, 400.0f);
                Enemy.vec.initialize( 0.0f, 1.0f, 0.0f);
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            // Runs on the transition frame too, after start and target were just reset.
            act[id].LineMove( Enemy.pos);
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 400.0f * 300.0f, 0.0f, 300.0f);
                Enemy.vec.initialize( 0.0f, 1.0f, 0.0f);
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 3:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Again keeps x/z, e.g. 180 at z 300 becomes 60 at z 100.
                act[id].target.initialize( Enemy.pos.x / 300.0f * 100.0f, -16000, 100.0f);
                Enemy.vec.initialize( 0.0f, 1.0f, 0.0f);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 4:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            // The timer is decremented first, so shots fire when 16 and then 8 frames remain: two
            // shots in this last leg.
            if ( Enemy.timer == 8 )
                make_enemy_shot( 0, Enemy.pos, 10);
            if ( Enemy.timer == 16 )
                make_enemy_shot( 0, Enemy.pos, 10);
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_04( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 4);
                // y is scaled up tenfold here, e.g. a spawn y of 900 becomes 9000. The centre, not
                // pos, follows the z line.
                Enemy.center.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 1000.0f);
                act[id].target.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 100.0f);
                act[id].temp.initialize( 5000.0f, 7000.0f, 0.0f);
                act[id].timer = Enemy.timer = 32;
                Enemy.rot = 3072.0f;
                act[id].start_rot = 3072.0f;
                // The rotation runs from 3072 to 11264, a span of 8192.
                act[id].target_rot = 11264.0f;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMove( Enemy.center);
            // Only z is copied from the centre. x and y are left to RotateMoveX.
            Enemy.pos.z = Enemy.center.z;
            act[id].RotateMoveX( Enemy);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_05( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                // Stage03_06 is this pattern mirrored in x. Keep the two in step when editing.
                Enemy.pos.initialize( -12120, -6060, 101);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -18000, -27000, 300);
                Enemy.vec.initialize( 0, 1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 20);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 36000, -18000, 600);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                // Here the move gets the timer before the decrement (32 down to 1). Patterns that
                // decrement first pass 31 down to 0.
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -12120, -9090, 101);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
                return true;
            act[id].LineMove( Enemy.pos);
            Enemy.timer--;
            // Checked after the decrement, so one shot fires when 16 frames remain.
            if ( Enemy.timer == 16 )
                make_enemy_shot( 0, Enemy.pos, 15);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_06( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                // Mirror of Stage03_05 with x negated.
                Enemy.pos.initialize(  12120, -6060, 101);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 18000, -27000, 300);
                Enemy.vec.initialize( 0, 1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 20);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -36000, -18000, 600);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 12120, -9090, 101);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
                return true;
            act[id].LineMove( Enemy.pos);
            Enemy.timer--;
            if ( Enemy.timer == 16 )
                make_enemy_shot( 0, Enemy.pos, 15);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_07( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 13);
                Enemy.pos.initialize( Enemy.pos.x, -100000, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 1000.0f * 200.0f, -16000, 200.0f);
                Enemy.vec.initialize( 0, -1, -1);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 1, Enemy.pos, 5);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x, -32000, 200.0f);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 48;
                Enemy.mode++;
            }
            else
            {
                // Decrement comes before the move here, so the move sees 31 down to 0.
                Enemy.timer--;
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage03_08( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 13);
                Enemy.pos.initialize( Enemy.pos.x, -100000, 1000.0f);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 0, -16000, 200.0f);
                act[id].temp.initialize( Enemy.pos.x / 1000.0f * 200.0f, -32000, 200.0f);
                Enemy.vec.initialize( 0, -1, -1);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 1, Enemy.pos, 5);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Copy the saved leg from temp into target.
                act[id].target.initialize( act[id].temp.x, act[id].temp.y, act[id].temp.z);
                Enemy.vec.initialize( 0, -1, 0);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 2:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }


    public static final boolean EneAction_Stage04( int id, Character Enemy )
    {
        // Kinds 0 to 3 share one pattern. Others reuse Stage01 and Stage03 patterns.
        switch ( Enemy.kind )
        {
        case 0:
        case 1:
        case 2:
        case 3:
            return EneAction_Stage04_00( id, Enemy);
        case 4:
            return EneAction_Stage01_03( id, Enemy);
        case 5:
            return EneAction_Stage04_01( id, Enemy);
        case 6:
            return EneAction_Stage03_01( id, Enemy);
        case 7:
            return EneAction_Stage01_02( id, Enemy);
        case 8:
            return EneAction_Stage01_07( id, Enemy);
        default:
            // An unlisted kind returns false every frame, so it never reports finished.
            return false;
        }
    }

    public static final boolean EneAction_Stage04_00( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            act[id].Reset();
            playSe2( 1, 4);
            // Stage 12 keeps the spawn position unchanged.
            if ( m_nStage != 12 )
            {
                // Spawn x is halved and offset toward the player, e.g. pos.x 2000 with
                // harrier.pos.x 100 gives 1000 + 500 = 1500. y is halved too.
                Enemy.pos.initialize( Enemy.pos.x / 2000.0f * 1000.0f + harrier.pos.x / 100.0f * 1000.0f / 2.0f,
                        Enemy.pos.y / 2000.0f * 1000.0f, 1000.0f);
            }
            Enemy.mode++;
            break;
        case 1:
            {
                float t;
                // Speed shrinks with distance to z 100: 100 per frame at z 1000, 10 at z 190.
                t = (Enemy.pos.z - 100.0f) / 90.0f * 10.0f;
                // The floor is what lets z reach 100. Without it each step removes only a ninth of
                // the remaining distance, so z would only approach 100. This holds only while
                // scroll_speed_z is above zero.
                if ( t < scroll_speed_z )
                    t = scroll_speed_z;
                Enemy.pos.z -= t;
                if ( Enemy.pos.z <= 100.0f )
                    return true;
                // Skipped on the finishing frame because of the return above.
                Enemy.pos.x -= scroll_speed_x * 100.0f;
                break;
            }
        }
        return false;
    }

    public static final boolean EneAction_Stage04_01( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                Enemy.pos.initialize( -15150, -4040, 101);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -11250, -1250, 250);
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                Enemy.vec.initialize( 0, 1, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x, -17500, 250);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMove( Enemy.pos);
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                // A shot fires at the lowest point, just before the climb back up.
                make_enemy_shot( 0, Enemy.pos, 15);
                Enemy.vec.initialize( 0, 1, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x, -2500, 250);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Exits toward negative x and back out to z 1000.
                act[id].target.initialize( -30000, -10000, 1000);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            else
            {
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
                Enemy.timer--;
            }
            break;
        case 4:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMove( Enemy.pos);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage05( int id, Character Enemy )
    {
        // Always false: no Stage05 enemy ever reports finished here.
        return false;
    }


    // GAME ENEMY-ACTION

    ////////////////////////////////////////////////////////////////////////
    //  ENEMY-ACTION STAGE-06
    ////////////////////////////////////////////////////////////////////////

    public static final boolean EneAction_Stage06( int id, Character Enemy )
    {
        // Kinds 1 and 2 are one pattern mirrored by the sign argument. Unknown kinds fall through
        // to false.
        switch ( Enemy.kind )
        {
        case 0:
            return EneAction_Stage06_00( id, Enemy);
        case 1:
            return EneAction_Stage06_01( id, Enemy, 1);
        case 2:
            return EneAction_Stage06_01( id, Enemy, -1);
        case 3:
            return EneAction_Stage06_03( id, Enemy);
        case 4:
            return EneAction_Stage06_04( id, Enemy);
        case 5:
            return EneAction_Stage06_05( id, Enemy);
        }

        return false;
    }

    public static final boolean EneAction_Stage06_00( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                playSe( 1, 12);
                Enemy.pos.initialize( 0.0f, -45000, 1000.0f);
                Enemy.vec.initialize( -2, 0, -2);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 54000, -27000, 600);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 25);
                Enemy.vec.initialize( 2, 0, -2);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -36000, -18000, 400);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
            {
                Enemy.timer--;
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                // Only the timer restarts. start, target and vec are kept, so the move continues
                // with the same leg data.
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
            {
                Enemy.timer--;
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 3:
            if ( Enemy.timer == 0 )
            {
                make_enemy_shot( 0, Enemy.pos, 20);
                Enemy.vec.initialize( -2, 0, -2);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( 18000, -9000, 200);
                act[id].timer = Enemy.timer = 24;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            break;
        case 4:
            if ( Enemy.timer == 0 )
            {
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
            {
                Enemy.timer--;
                act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            }
            break;
        case 5:
            if ( Enemy.timer == 0 )
            {
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( -24000, -6750, 150);
                act[id].timer = Enemy.timer = 12;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            break;
        case 6:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMove( Enemy.pos);
            break;
        }
        return false;
    }

    /**
     * mode here is the mirror sign (+1 or -1), not Enemy.mode. It picks the side of the exit
     * target and the sprite flip.
     */
    public static final boolean EneAction_Stage06_01( int id, Character Enemy, int mode )
    {
        switch ( Enemy.mode )
        {
        case 0:
            act[id].Reset();
            // Animation is held during the approach and released when the shot fires.
            Enemy.anim_stop = true;
            if ( mode < 0 )
                Enemy.flip = 1;
            playSe( 1, 9);
            Enemy.pos.initialize( Enemy.pos.x, Enemy.pos.y*10.0f, 1000.0f);
            act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
            act[id].target.initialize( 0, -9000, 300);
            act[id].timer = Enemy.timer = 48;
            Enemy.mode++;
            break;
        case 1:
            // Post-decrement: the test sees the old value, so phase 1 lasts 49 frames (48 down to
            // 0). The timer is -1 only briefly before being reset.
            if ( Enemy.timer-- == 0 )
            {
                Enemy.anim_stop = false;
                make_enemy_shot( 3, Enemy.pos, 20);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // E.g. mode -1 sends the exit target to x -15000.
                act[id].target.initialize( mode * 15000, -10000, 100);
                act[id].timer = Enemy.timer = 32;
                Enemy.mode++;
            }
            act[id].LineMove( Enemy.pos);
            break;
        case 2:
            // Also post-decrement: 33 frames, then it returns true with the timer at -1.
            if ( Enemy.timer-- == 0 )
                return true;
            act[id].LineMove( Enemy.pos);
            break;
        }
        return false;
    }

    public static final boolean EneAction_Stage06_03( int id, Character Enemy )
    {
        switch ( Enemy.mode )
        {
        case 0:
            {
                act[id].Reset();
                Enemy.anim_stop = true;
                playSe( 1, 9);
                // Spawn x is quartered onto the z 500 plane, e.g. 2000 becomes 500.
                Enemy.pos.initialize( Enemy.pos.x / 2000.0f * 500.0f, -45000, 500.0f);
                Enemy.vec.initialize( 0, -4, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 500.0f * 200.0f, -8000, 200.0f);
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
                break;
            }
        case 1:
            if ( Enemy.timer == 0 )
            {
                Enemy.anim_stop = false;
                Enemy.vec.initialize( 0, -2, 0);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                act[id].target.initialize( Enemy.pos.x / 200.0f * 150.0f, -13500, 150.0f );
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
            }
            else
            {
                // Checked before the decrement, so the shot fires with 4 frames still left in the
                // dive.
                if ( Enemy.timer == 4 )
                    make_enemy_shot( 2, Enemy.pos, 20);
                Enemy.timer--;
            }
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 2:
            if ( Enemy.timer == 0 )
            {
                Enemy.vec.initialize( 0, -1, -1);
                act[id].start.initialize( Enemy.pos.x, Enemy.pos.y, Enemy.pos.z);
                // Uses the current z rather than a constant, so x/z is preserved wherever phase 2
                // ended. pos.z must not be 0 here. Float division would give infinity rather than
                // throw.
                act[id].target.initialize( Enemy.pos.x / Enemy.pos.z * 500.0f, -45000, 500.0f);
                act[id].timer = Enemy.timer = 16;
                Enemy.mode++;
            }
            else
                Enemy.timer--;
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        case 3:
            if ( Enemy.timer == 0 )
                return true;
            Enemy.timer--;
            act[id].LineMoveAccell( Enemy.pos, Enemy.vec, Enemy.timer);
            break;
        }
        return false;
    }

}
