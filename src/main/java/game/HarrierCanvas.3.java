package game;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import lib.dojafake.io.Connector;
import lib.dojafake.io.HttpConnection;
import lib.dojafake.ui.IApplication;

/**
 * Static state shared by the title screen, the menus, the option screens and the score upload.
 */
public class HarrierCanvas extends AgesBase{
     public static byte[] rd;
  public static int	ranking,total;
  public static boolean draw_flag,sound_flag,	stereo3DUserEnabled = false,key_flag;
  
  /**
   * title() branches on thisTask2 and thisTask3 and requests changes by writing nextTask1..3.
   */
  public static int		nextTask1, nextTask2, nextTask3,
			thisTask2, thisTask3;
  public static int m_nStage;
   public static int score;
  public static int top_score;
   public static int score_count;
   public static int[]hi_score;
   public static Animation []anim_info;
   public static Character []chara;
   public static int		option_select;
   public static boolean isPause, stage_select,auto_shot_flag;
   public static boolean continue_flag;
   public static int continue_stage;
  public static  boolean repaint;
  /**
   * -1 means no server code has been parsed yet.
   */
  public static int	err_code = -1;
  /**
   * Six message slots, filled from reply fields 4..9 or from local strings on failure.
   */
  public static String[]	err_mes = new String[6];
  /**
   * Set by the first touch on the title. Init does not clear it.
   */
  public static boolean start_flg = false;
    /**
     * Called once per frame. States of thisTask2 are: 0 init, 1 wait for the first touch, 2..6
     * title, 7 leave, 8 main menu, 9 options, 10 reset confirmation, 11 upload, 12 3D adjustment,
     * 13 controls, 14 debug.
     */
    public static final void title()
    {
        // In the upload screen (11), thisTask3 is its own sub-state, so the frame counter is not
        // advanced there.
        if( thisTask2 != 11 ) nextTask3++;
        // thisTask3 is 0 only on the first frame after a state change, so a full repaint is
        // requested once per state.
        if( thisTask3 == 0 ) repaint = true;

        // soft keys toggle sound (left) and 3D (right) on the title screens
        if( thisTask2 != 0 && thisTask2 != 11 && thisTask2 != 7 && thisTask2 != 12 )
        {
            // Both toggles are saved at once. States 0, 7, 11 and 12 are excluded because their
            // soft keys have other uses or are not set up yet.
            if( (softKey & 0x200000) != 0 )
            {
                sound_flag=!sound_flag;
                m_pSHSub.setMute(!sound_flag);
                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                save_config();
            }
            if( (softKey & 0x400000) != 0 )
            {
                stereo3DUserEnabled = !stereo3DUserEnabled;
                m_pSHSub.SetStereo3D(stereo3DUserEnabled);
                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                save_config();
            }
        }
        switch (thisTask2) 
        {
        	

    	case 0: //-------- TITULE_SCREEN INIT --------
    		SHSub.debug_print("TITLE_INIT");

                stage_select=false;
    			m_nStage = 1;
                option_select = 0;
    			score = 0;
    			score_count = 0;

    			chara[0].setCharacter(0, 69, 0, 0, -12000, 800,
        				getSpriteInfo(69,anim_info[0].sprite_no[0],4), 
    					getSpriteInfo(69,anim_info[0].sprite_no[0],5),0,0,0);
    			chara[1].setCharacter(0, 69, 1, 11000, -7700, 100,
        				getSpriteInfo(69,anim_info[1].sprite_no[1],4), 
    					getSpriteInfo(69,anim_info[1].sprite_no[1],5),0,0,0);
    			chara[2].setCharacter(0, 69, 2, -7800, -4200, 100,
        				getSpriteInfo(69,anim_info[2].sprite_no[2],4), 
    					getSpriteInfo(69,anim_info[2].sprite_no[2],5),0,0,0);
    			chara[3].setCharacter(0, 2,
                        40,  11000, -4500, 100,
        				getSpriteInfo(2,anim_info[40].sprite_no[0],4), 
    					getSpriteInfo(2,anim_info[40].sprite_no[0],5),0,0,0);
    			chara[4].setCharacter(0, 2,
                        40,  -11000, -4500, 100,
        				getSpriteInfo(2,anim_info[40].sprite_no[0],4), 
    					getSpriteInfo(2,anim_info[40].sprite_no[0],5),0,0,0);
                        chara[4].flip = 1;
                        // bflag is set on both characters only before the first touch. Once
                        // start_flg is true, init leaves it to the blink loop.
                        if( !start_flg )
                        {
                            for(int i=3 ;i<5 ;i++){
                               chara[i].bflag = true;
                            }

                        }
    			for( int i = 0; i<2; i++ )
    			{
    				// x is (xoff+30)*100. For example, xoff 10 gives 4000. The second one is then
    				// moved 400 further left.
    				chara[i+5].setCharacter(0, 2,
                            12, (anim_info[12].xoff[i]+30)*100, 5500, 100,
    						getSpriteInfo(2,anim_info[12].sprite_no[i],4), 
    						getSpriteInfo(2,anim_info[12].sprite_no[i],5),0,0,0);
    				if( i == 1 )chara[i+5].pos.x -= 400;
    				// Each of the two starts on its own animation index.
    				chara[i+5].anim_now = i;
    			}
    			chara[15].setCharacter(0, 2,
                        40,  30, 111, 0,
        				getSpriteInfo(2,anim_info[40].sprite_no[0],4), 
    					getSpriteInfo(2,anim_info[40].sprite_no[0],5),0,0,0);
                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                draw_flag=true;
                m_pSHSub.setClickable(true);
       			// Init always hands over to case 1.
       			nextTask2++;
    			
    			break;

    		case 1: //-------- TITULE_SCREEN MAIN --------
                // Until the first touch, case 1 only waits. After that it has no break and falls
                // through into the shared title logic of cases 2..6. Returning here later
                // (start_flg stays true) goes straight to that logic.
                if (!start_flg) {
                    if (m_pSHSub.getTouch()) {for(int i=3 ;i<5 ;i++){chara[i].bflag = false;}
                        start_flg = true;
                    }
                    break;
                }

    		case 2:
    		case 3:
    		case 4:
    		case 5:
    		case 6:
                if( m_pSHSub.IsKeyTouchTrigger(title_main_pos[0], title_main_pos[1], title_main_pos[2], title_main_pos[3])) {
                    // Opening the menu highlights Continue when it is available, otherwise Start.
                    nextTask2 = 8;
                    if( continue_flag ){
                        option_select=1;
                    } else  option_select = 0;
                    for(int i=3 ;i<5 ;i++){chara[i].bflag = true;}

                }
                // Eases z from the init value 800 down to 100 by 5 per frame, about 140 frames.
                if( chara[0].pos.z > 100 )chara[0].pos.z-=5;
                else                    chara[0].pos.z = 100;
                // blink the two characters every 10 frames
                for(int i=3 ;i<5 ;i++){
                    if(chara[i].timer==0){
                    chara[i].timer=10;
                    chara[i].bflag = !chara[i].bflag;
                    }
                    else chara[i].timer--;
                }
                for( int i = 0; i< 3; i++ )
                {
                    int				tmp_anim;

                    if( !chara[i].anim_stop )
                    {
                        chara[i].anim_timer++;
                        // A return to index 0 from another index counts one completed loop in
                        // anim_count. Any other change only restarts the timer.
                        tmp_anim = anim_info[i].playAnimation( chara[i].anim_now, chara[i].anim_timer, chara[i].anim_count );
                        if( tmp_anim != chara[i].anim_now
                              && tmp_anim == 0 )
                        {
                            chara[i].anim_now = tmp_anim;
                            chara[i].anim_timer = 0;
                            chara[i].anim_count++;
                        }
                        else if( tmp_anim != chara[i].anim_now )
                        {
                            chara[i].anim_now = tmp_anim;
                            chara[i].anim_timer = 0;
                        }

                        // -1 ends the animation. The character is parked on frame 0 and no longer
                        // advanced.
                        if( chara[i].anim_now == -1 )
                        {
                            chara[i].anim_now = 0;
                            chara[i].anim_timer = 0;
                            chara[i].anim_stop = true;
                        }
                    }
                }
                if( m_pSHSub.IsKeyTouchTrigger(title_main_pos_l[0], title_main_pos_l[1], title_main_pos_l[2], title_main_pos_l[3]))
                {
                    // The left and right areas cycle nextTask2 within 1..3, wrapping 0 to 3 and 4
                    // to 1.
                    --nextTask2;
                    if( nextTask2 == 0 ) nextTask2 = 3;
                }
                if( m_pSHSub.IsKeyTouchTrigger(title_main_pos_r[0], title_main_pos_r[1], title_main_pos_r[2], title_main_pos_r[3]))
                {
                    ++nextTask2;
                    if( nextTask2 > 3 ) nextTask2 = 1;
                }

                setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());

    			break;
    		case 7: //-------- TITULE_SCREEN EXIT --------
                setSoftKey(null, null);
                ClearCharacter();
                // From now on the Continue item in the main menu accepts touches.
                continue_flag=true;
                draw_flag=false;isPause=false;
    			// Leaves the title for task 5, with both sub-states reset so the next task starts
    			// at its init.
    			nextTask1 = 5;nextTask2 = 0;nextTask3 = 0;

    			break;


            case 8: // main menu
               // Each menu item follows the same pattern. A trigger on the highlighted item
               // activates it, and a trigger elsewhere only highlights. A push highlights, and a
               // release activates only if the item is still highlighted. The else-chain allows at
               // most one action per frame.
               if( m_pSHSub.IsKeyTouchTrigger(40, 30, 400, 60) )
               {
                   // A touch in this area is consumed even when isDebug is false, so no other item
                   // reacts in that frame.
                   if( m_pSHSub.isDebug )
                   {
                       nextTask2 = 14;
                   }
               }
               else
             if( m_pSHSub.IsKeyTouchTrigger( menu_start[0], menu_start[1], menu_start[2], menu_start[3]) )
    			{
                    if(option_select==0){
                        nextTask2 = 7;
                        m_nStage=1;
                        continue_stage=1;
                    }
                    else{
                        option_select=0;
                    }

    			} 
               else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_cont[0], menu_cont[1], menu_cont[2], menu_cont[3]) && continue_flag )
    			{
                    if(option_select==1){
                        // Stages run 1..17 (see the debug wrap), so a saved continue stage of 18
                        // or more resumes at 17.
                        if (continue_stage >= 18) {
                            continue_stage = 17;
                        }
                        m_nStage = continue_stage;
                        nextTask2 = 7;
                    }
                    else{
                        option_select=1;
                    }

    			} 
               else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_option[0], menu_option[1], menu_option[2], menu_option[3]) )
    			{
                    if(option_select==2){
                        nextTask2 = 9;
                        stage_select = false;
                        // Entering the option menu preselects 3D (0) only when supported.
                        // Otherwise it preselects item 1, since pushes on the 3D item are ignored
                        // without support.
                        if(m_pSHSub.GetStereo3DSupport()){
                        option_select=0;
                        }
                        else option_select=1;
                    }
                    else{
                        option_select=2;
                    }
    			}
                else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_exit[0], menu_exit[1], menu_exit[2], menu_exit[3]) )
    			{
                    if(option_select==3){
        			    save_config();
        			    // Exit returns to title state 1. Since start_flg is already true, it falls
        			    // through to the main title logic.
        			    nextTask2 = 1;
                        stage_select = false;
                        option_select=0;
                    }
                    else{
                        option_select=3;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_start[0], menu_start[1], menu_start[2], menu_start[3]) )
    			{
                   option_select=0;

    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_cont[0], menu_cont[1], menu_cont[2], menu_cont[3]) && continue_flag )
    			{
                   option_select=1;

    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_option[0], menu_option[1], menu_option[2], menu_option[3]) )
    			{
                   option_select=2;
    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_exit[0], menu_exit[1], menu_exit[2], menu_exit[3]) )
    			{
                   option_select=3;
    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_start[0], menu_start[1], menu_start[2], menu_start[3]) )
    			{
                    if(option_select==0){
                        nextTask2 = 7;
                        m_nStage=1;
                        continue_stage=1;
                        option_select=0;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_cont[0], menu_cont[1], menu_cont[2], menu_cont[3]) && continue_flag )
    			{
                    if(option_select==1){
                        if (continue_stage >= 18) {
                            continue_stage = 17;
                        }
                        m_nStage = continue_stage;
                        nextTask2 = 7;
                        option_select=0;
                    }

    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_option[0], menu_option[1], menu_option[2], menu_option[3]) )
    			{
                    if(option_select==2){
                        nextTask2 = 9;
                        stage_select = false;
                        if(m_pSHSub.GetStereo3DSupport()){
                        option_select=0;
                        }
                        else option_select=1;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_exit[0], menu_exit[1], menu_exit[2], menu_exit[3]) && option_select==3 )
    			{
        			save_config();
        			nextTask2 = 1;
                    stage_select = false;
                    option_select=0;

    			}
    			break;

            case 9: // option menu
                //3D
               if( m_pSHSub.IsKeyTouchTrigger( menu_3d[0], menu_3d[1], menu_3d[2], menu_3d[3]) )
    			{
                    if(m_pSHSub.GetStereo3DSupport()){
                        if (option_select==0)
                        {
                        nextTask2 = 12;

                        // Leaving full screen here is undone in state 12 by SetScreen(480,480)
                        // when the right soft key is pressed.
                        m_pSHSub.SetFullScreen(false);
                        if(!stereo3DUserEnabled){
                            stereo3DUserEnabled = true;
                            m_pSHSub.SetStereo3D(stereo3DUserEnabled);
                            save_config();
                        }
                        setSoftKey(null, "\u6c7a\u5b9a");
                        option_select=0;
                        }else option_select=0;

                    }
                } else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_key[0], menu_key[1], menu_key[2], menu_key[3]) )
    			{
                    if(option_select==1){
        				nextTask2 = 13;
                        option_select=0;
                    }
                    else {
                        option_select=1;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchTrigger( menu_sound[0], menu_sound[1], menu_sound[2], menu_sound[3]) )
    			{
                    if(option_select==2){

                    // Sound is toggled without saving here. It is persisted when the option menu
                    // is left through its exit item.
                    sound_flag=!sound_flag;
                    m_pSHSub.setMute(!sound_flag);
                    setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                    }
                    else {
                        option_select=2;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchTrigger( menu_score[0], menu_score[1], menu_score[2], menu_score[3]) )
    			{
                    if(option_select==3){
        				nextTask2 = 10;
                        // The reset confirmation opens with "no" (1) highlighted. Yes is 0 and no
                        // is 1 in state 10.
                        option_select=1;
                    }
                    else{
                        option_select=3;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchTrigger( menu_exit_o[0], menu_exit_o[1], menu_exit_o[2], menu_exit_o[3]) )
    			{
                    if(option_select==4){
        			save_config();
        			nextTask2 = 8;
                    option_select=2;
                    }
                    else{
                        option_select=4;
                    }

    			}
                else
               if( m_pSHSub.IsKeyTouchPush( menu_3d[0], menu_3d[1], menu_3d[2], menu_3d[3]) )
    			{
                    if(m_pSHSub.GetStereo3DSupport())option_select=0;
    			} else
    			if( m_pSHSub.IsKeyTouchPush( menu_key[0], menu_key[1], menu_key[2], menu_key[3]) )
    			{
                   option_select=1;
    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_sound[0], menu_sound[1], menu_sound[2], menu_sound[3]) )
    			{
                   option_select=2;
    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_score[0], menu_score[1], menu_score[2], menu_score[3]) )
    			{
                   option_select=3;
    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_exit_o[0], menu_exit_o[1], menu_exit_o[2], menu_exit_o[3]) )
    			{
                   option_select=4;
    			}
                else
               if( m_pSHSub.IsKeyTouchRelease( menu_3d[0], menu_3d[1], menu_3d[2], menu_3d[3]) )
    			{
                    if(m_pSHSub.GetStereo3DSupport()&&option_select==0){
                        nextTask2 = 12;
                        
                        m_pSHSub.SetFullScreen(false);
                    if( !stereo3DUserEnabled )
                    {
                        stereo3DUserEnabled = true;
                        m_pSHSub.SetStereo3D( stereo3DUserEnabled );
                        save_config();
                    }
                        setSoftKey(null, "\u6c7a\u5b9a");
                        option_select=0;
                    }
    			} else
    			if( m_pSHSub.IsKeyTouchRelease( menu_key[0], menu_key[1], menu_key[2], menu_key[3]) )
    			{
                    if(option_select==1){
					nextTask2 = 13;
                    option_select=0;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_sound[0], menu_sound[1], menu_sound[2], menu_sound[3]) )
    			{
                    if(option_select==2){

                    sound_flag=!sound_flag;
                    m_pSHSub.setMute(!sound_flag);
                    setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                    }
    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_score[0], menu_score[1], menu_score[2], menu_score[3]) )
    			{
                    if(option_select==3){
					    nextTask2 = 10;
                        option_select=1;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchRelease( menu_exit_o[0], menu_exit_o[1], menu_exit_o[2], menu_exit_o[3]) && option_select==4)
    			{
                	save_config();
                	nextTask2 = 8;
                    option_select=2;

    			}

                break;
                case 10: // confirm score reset
                    if( m_pSHSub.IsKeyTouchTrigger( menu_yes[0], menu_yes[1], menu_yes[2], menu_yes[3]) )
                    {
                        if(option_select==0){
                           top_score = 0;
                           // Resetting replaces hi_score with five zeros and rd with five zero
                           // bytes, then saves immediately.
                           hi_score=new int[5];
                           rd=new byte[5];
                        save_config();
                        nextTask2 = 9;
                        option_select=4;
                        }
                        else {
                            option_select=0;
                        }

                    }
                    else
                   if( m_pSHSub.IsKeyTouchTrigger( menu_no[0], menu_no[1], menu_no[2], menu_no[3]) )
                   {
                        if(option_select==1){
                        nextTask2 = 9;
                        option_select=4;
                        }
                        else{
                            option_select=1;
                        }

                   }
                   else
                    if( m_pSHSub.IsKeyTouchPush( menu_yes[0], menu_yes[1], menu_yes[2], menu_yes[3]) )
                   {
                       option_select=0;
                   }
                   else
                    if( m_pSHSub.IsKeyTouchPush( menu_no[0], menu_no[1], menu_no[2], menu_no[3]) )
                   {
                       option_select=1;

                   }
                   else
                    if( m_pSHSub.IsKeyTouchRelease( menu_yes[0], menu_yes[1], menu_yes[2], menu_yes[3]) )
                   {
                        if(option_select==0){
                           top_score = 0;
                           hi_score=new int[5];
                           rd=new byte[5];
                        save_config();
                        nextTask2 = 9;
                        option_select=4;
                        }

                   }
                   else
                   if( m_pSHSub.IsKeyTouchRelease( menu_no[0], menu_no[1], menu_no[2], menu_no[3]) )
                   {

                        if(option_select==1){

                        nextTask2 = 9;
                        option_select=4;
                        }
                   }

                    break;
            case 11: // score upload
                    switch(thisTask3) {
                case 0:
                    // Left soft key starts the upload in the next frame. Right soft key goes back
                    // to title state 2.
                    if( (softKey & 0x200000) != 0 ){
                    	nextTask3 = 1;
                    }
                    else if( (softKey & 0x400000) != 0 )  {
                        nextTask2=2;
                        setSoftKey(getString(25), null);
                    }
                break;
                case 1:
                {
                    err_code = -1;
            String		sPro = System.getProperty("microedition.platform");
            System.gc();
            InputStream in = null;
            HttpConnection con = null;
            StringBuffer address = new StringBuffer(500);
            StringBuffer out_data = new StringBuffer(500);
            address.append("http://i2.gameserver.example/");
            	address.append("cafe/servlet/supehari_ul");
                    // The uid parameter is chosen by the microedition.platform prefix.
                    if (sPro.startsWith("ap903iS-1.0")) {
                address.append("?uid=TEST_UID");
            }
            else {
                address.append("?uid=NULLGWDOCOMO");
            }
                // The body starts with '&'. With hi_score[0]=12345 and rd[0]=7 it is
                // "&ver=100&nqvga&sc=12345&st=7". rd[0] is a byte, so it is appended as a signed
                // decimal.
                out_data.append("&ver=100&nqvga&sc=");
                out_data.append(hi_score[0]);
                out_data.append("&st=");
                out_data.append(rd[0]);
            try
            {
                con = (HttpConnection) Connector.open( address.toString(), 1, true );
                
                // The method and header are set before the body stream is opened. The body is
                // closed before connect(), and the reply is read after it.
                con.setRequestMethod( "POST" );

                con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                    OutputStream out = con.openOutputStream();
                    OutputStreamWriter ow = new OutputStreamWriter(out);
                    ow.write(new String(out_data), 0, out_data.toString().length());
                    ow.flush();
                    out.flush();
                    out.close();
                    SHSub.debug_print(new String(out_data));
                con.connect();

                in = con.openInputStream();
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[256];
                int n;
                // Reads until end of stream in 256-byte chunks, so the reply may be any length.
                while ((n = in.read(buf)) != -1) {
                    bo.write(buf, 0, n);
                }
                byte[] b = bo.toByteArray();
                String			s = new String( b );
                int msg_idx = 0;
            int rank_point=0;
               SHSub.debug_print(s);
                for (int i = 0; i < 6; i++) {
                    err_mes[i] = "";
                }
                // reply: code,score,rank,total, then six message fields, comma separated
                for (int i = 0; i < 10; i++) {
                    // With fewer than ten commas, idx1 becomes -1 and substring throws. A
                    // non-numeric field makes parseInt throw. Both land in the generic catch, with
                    // err_code possibly already set.
                    int idx1 = s.indexOf(",", msg_idx);

                    switch (i) {
                    case 0:
                        err_code = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 1:
                        rank_point = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 2:
                        ranking = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 3:
                        total = Integer.parseInt(s.substring(msg_idx, idx1));
                        break;
                    case 9:
                        err_mes[i - 4] = s.substring(msg_idx).trim();
                        break;
                    default:
                        err_mes[i - 4] = s.substring(msg_idx, idx1);
                        break;
                    }
                    msg_idx = idx1 + 1;
                }
               nextTask3=2;

               // Code 300 replaces the local best score with the server's value. Any other code of
               // 100 or more shows the error state (3). Codes below 100 stay on the result state
               // (2).
               if(err_code==300) {
                   hi_score[0]=rank_point;
               }
               else if(err_code>=100){
                   nextTask3=3;                   
                                  
               }
              in.close();
            // save_config runs only on this path, so a code-300 reply is persisted right away.
            con.close();  save_config();
            }
            catch (SecurityException e) {SHSub.debug_print(e);
                nextTask3=3;
                err_code = 5;
                for (int j = 0; j < 3; j++) {
                    err_mes[j + 2] = getString(j + 102);
                }
            }
            catch(Exception e)
            {
               nextTask3=3;
               SHSub.debug_print(e);
               // err_code still -1 means nothing was parsed, so messages 105..107 fill slots 0..2.
               // Otherwise the server's own messages are kept.
               if(err_code == -1){
              for(int i=0; i < 3; ++i) {
            	  err_mes[i] = getString(i+105);
              }
               }
                try {
                        if (in != null) {
                        in.close();
                        }
                        if (con != null) {
            con.close();
            }
                }
                catch (IOException ex) {
                }
            }

               // The left "WEB" key is offered only for code 401, matching the browser launch in
               // sub-states 2 and 3.
               if(err_code==401) {setSoftKey( "WEB\uff8d", getString(27));

               }else
               setSoftKey( null, getString(27));

                
                break;
                }
                case 2:
                case 3:
                if( (softKey & 0x400000) != 0 )
                {
                    // Clearing softKey consumes the press, so sub-state 0 does not see the same
                    // right key and leave the screen.
                    softKey = 0;
                    setSoftKey(getString(18), getString(19));
                    nextTask3=0;
                }
                else if( (err_code==401)&&(softKey & 0x200000) != 0 )
                {
                    softKey = 0;
                    StringBuffer address = new StringBuffer(200);
                    String			  sPro = System.getProperty("microedition.platform");
                    String[] ag = new String[1];
                    address.append("http://i.gameserver.example/cafe/access");
                    if (sPro.startsWith("ap903iS-1.0"))
                        address.append("?uid=TEST_UID&param=supehari");
                    else
                        address.append("?uid=NULLGWDOCOMO&param=supehari");
                        ag[0] = address.toString();
                    try
                    {
                        // A failed browser launch is ignored and the screen stays as it is.
                        IApplication.getCurrentApp().launch(IApplication.LAUNCH_BROWSER, ag );
                    }
                    catch( Exception e )
                    {
                    }
                }
                    break;
                    }
                    // Ends the outer case 11 after the inner sub-state switch.
                    break;
                    case 12: // 3D focus/depth adjustment
                m_pSHSub.SetFocusPush(49,37,160,20);
                m_pSHSub.SetDepthPush(49,61,160,20);

                

                // The right soft key confirms the 3D settings, restores the screen, returns to the
                // option menu and saves.
                if( (softKey & 0x400000) != 0 )
                {

                    m_pSHSub.SetScreen(480,480);
    			    nextTask2 = 9;
                    setTitleSoftKey(sound_flag,stereo3DUserEnabled,m_pSHSub.GetStereo3DSupport());
                    save_config();
                }

                    break;
            case 13: // control settings
                //auto
               if( m_pSHSub.IsKeyTouchTrigger( menu_shot[0], menu_shot[1], menu_shot[2], menu_shot[3]) )
    			{
                    if(option_select==0){
                    auto_shot_flag = !auto_shot_flag;
                    }
                    else{
                    option_select=0;
                    }
    			} 
                else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_sousa[0], menu_sousa[1], menu_sousa[2], menu_sousa[3]) )
    			{
                        SHSub.debug_print("IsKeyTouchTrigger");
                    if(option_select==1){
                        // The small area is tested inside the same touch, so a tap there steps
                        // backward instead of forward.
                        if( m_pSHSub.IsKeyTouchTrigger( menu_sousa_small[0], menu_sousa_small[1], menu_sousa_small[2], menu_sousa_small[3]) )
                        {
                        // m_nkey_flag cycles 0..2. Adding 2 mod 3 steps back (0 to 2) and adding 1
                        // steps forward (2 to 0). key_flag is true for 0 and 1.
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+2)%3;
                        }
                        else
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+1)%3;

                        key_flag =m_pSHSub.m_nkey_flag!=2;
                    }
                    else{
                        option_select=1;

                    }
    			} 
                else
    			if( m_pSHSub.IsKeyTouchTrigger( menu_exit_k[0], menu_exit_k[1], menu_exit_k[2], menu_exit_k[3]) )
    			{
                    // In the controls screen the exit item uses index 6.
                    if(option_select==6){
    			    	save_config();
    				    nextTask2 = 9;
                        option_select=1;
                    }
                    else{
                        option_select=6;
                    }

    			}
                else
                if( m_pSHSub.IsKeyTouchPush( menu_shot[0], menu_shot[1], menu_shot[2], menu_shot[3]) )
    			{
                   option_select=0;
                } else
    			if( m_pSHSub.IsKeyTouchPush( menu_sousa[0], menu_sousa[1], menu_sousa[2], menu_sousa[3]) )
    			{
                   option_select=1;
    			} 
               else
                if( m_pSHSub.IsKeyTouchPush( menu_exit_k[0], menu_exit_k[1], menu_exit_k[2], menu_exit_k[3]) )
    			{
                   option_select=6;
    			} else

               if( m_pSHSub.IsKeyTouchRelease( menu_shot[0], menu_shot[1], menu_shot[2], menu_shot[3]) )
    			{
                    if(option_select==0){
                        auto_shot_flag = !auto_shot_flag;
                    }
    			} 
               else
                if( m_pSHSub.IsKeyTouchRelease( menu_sousa[0], menu_sousa[1], menu_sousa[2], menu_sousa[3]) )
    			{
                        SHSub.debug_print("IsKeyTouchRelease");
                    if(option_select==1){
                        if( m_pSHSub.IsKeyTouchRelease( menu_sousa_small[0], menu_sousa_small[1], menu_sousa_small[2], menu_sousa_small[3]) )
                        {
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+2)%3;
                        }
                        else
                        m_pSHSub.m_nkey_flag=(m_pSHSub.m_nkey_flag+1)%3;

                        key_flag =m_pSHSub.m_nkey_flag!=2;

                    }

    			}
                else
               if( m_pSHSub.IsKeyTouchRelease( menu_exit_k[0], menu_exit_k[1], menu_exit_k[2], menu_exit_k[3])&&option_select==6 )
    			{
			    	save_config();
				    nextTask2 = 9;
                    option_select=1;

    			}
                break;
    		case 14: // debug menu
            if( m_pSHSub.IsKeyTouchTrigger(80, 100, 320, 50 ) )
            {
                nextTask2 = 7;
                option_select = 0;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 150, 400, 50) )
            {
                m_pSHSub.isMUTEKI = !m_pSHSub.isMUTEKI;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 200, 400, 50) )
            {
                m_pSHSub.isMUTEKI2 = !m_pSHSub.isMUTEKI2;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 250, 400, 50) )
            {
                m_pSHSub.isScore100 = !m_pSHSub.isScore100;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 300, 400, 50) )
            {
                score = 99999999;
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 350, 320, 50) )
            {
                m_pSHSub.SoundStop();
                // The second argument is true for sound numbers 19 and above.
                m_pSHSub.SoundPlay( option_select, option_select >= 19 );
            } else if( m_pSHSub.IsKeyTouchTrigger( 80, 400, 400, 50) )
            {
                nextTask2 = 8;
                option_select = 0;
            }

            // sound number selection, wrapping around
            if( m_pSHSub.IsKeyTouchTrigger(0, 350, 80, 50 ) )
            {
                --option_select;
            } else if( m_pSHSub.IsKeyTouchTrigger( 400, 350, 80, 50) )
            {
                ++option_select;
            }
            // The sound number wraps within 0..30: 31 becomes 0 and -1 becomes 30.
            if( option_select > 30 )
            {
                option_select = 0;
            }
            if( option_select < 0 )
            {
                option_select = 30;
            }
            // stage selection, wrapping around
            if( m_pSHSub.IsKeyTouchTrigger(0, 100, 80, 50 ) )
            {
                --m_nStage;
            } else if( m_pSHSub.IsKeyTouchTrigger( 400, 100, 80, 50) )
            {
                ++m_nStage;
            }
            // Stages wrap within 1..17, the same upper bound the continue cap relies on.
            if( m_nStage > 17 )
            {
                m_nStage = 1;
            }
            if( m_nStage < 1 )
            {
                m_nStage = 17;
            }
            break;
            default:
            break;
         }
    }
}
