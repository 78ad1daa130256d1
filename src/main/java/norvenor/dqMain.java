/*
 * Game host that feeds touch input and the HarrierCanvas game loop into the library's frame cycle,
 * and manages on-screen Android buttons mirrored in SHSub's shared isButton and m_sButtonName
 * arrays. onStart creates touch_ and HCanvas, so it must run before doProcess. Each frame,
 * doProcess updates touch, runs the canvas, then checks whether the button labels changed, while
 * onPaint only flushes drawing. Layout changes are posted to the main thread through a Handler and
 * guarded by this instance's lock. Clicks set the matching isButton flag, which GetPushButton
 * reads.
 */
package norvenor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import game.HarrierCanvas;
import game.SHSub;

import jp.co.calvotor.spaceharrier.R;

import lib.Application;
import lib.Main;
import lib.dojafake.ui.Graphics;
import lib.input.Touch;

// DQ main class.

public class dqMain extends Main.Game {

	// SH
	HarrierCanvas		HCanvas;

	private Touch		touch_;

	Button[]	button_			= null;
	
	private Handler handler = new Handler();
	
	public dqMain( final Main.ActivityBase c ) {

		c.LibSetup( this, "jp.co.calvotor.spaceharrier" );

	}

	@Override
	protected void finalize() { // 解放処理
	}

	@Override
	public void onStart() { // 初期化処理

		touch_ = Application.getApplication().getTouch();
		
		norveNor.Setup(false);

		norveNor.SetfullImgNum(-1);

		HCanvas = new HarrierCanvas();
		
	}

	@Override
	public void doProcess() { // 処理前半

		inputMain();

		// Input is updated first so the canvas sees this frame's touch state.
		HCanvas.doRun();
		
		soundMain();
		
		UpdateButton();
	}

	@Override
	public void onPaint( Graphics g ) { // 処理後半

		// Drawing here is only the flush of what norveNor buffered during doProcess.
		norveNor.EndRender(g);
	}

	// ----------------------------------------------------------------
	protected void inputMain() {

		touch_.update();
		
		// タッチ
		norveNor.UpdateTouch(touch_);

	}

	/**
	 * Debug screen that draws a test box, a triangle and text, and prints the current touch
	 * coordinates. doProcess does not call it.
	 */
	protected void gameMain() {

		norveNor.DrawBox( 0,0,norveNor.WINDOW_W,norveNor.WINDOW_H, 0,true);
		norveNor.DrawTriangle(5, 5, 120, 5, 5, 120, 0, true, 0, Color.GREEN);
		norveNor.Printf( 5, 5, 0,0, Color.RED, "テスト");

		StTouchStat stat = norveNor.Touch();

		Point pt = stat.coord;
		norveNor.Printf( 5,20, 0,0, Color.BLACK, "X : " + String.valueOf(pt.x));
		norveNor.Printf( 5,34, 0,0, Color.BLACK, "Y : " + String.valueOf(pt.y));

	}

	protected void drawMain() {
	}

	protected void soundMain() {
	}

	// -----------------------------------------------------------------

	// Button関連(init,Get,Set)
	@Override
	public void init_Button(Context context, int num) {
		// Earlier buttons are hidden, removed from the layout and dropped here.
		Button[] btn = new Button[num];

		SHSub pSHSub = SHSub.getInstance();

		if(button_ != null) {
			for(int i=0;i<button_.length; i++) {
				if(button_[i] != null) {
					button_[i].setVisibility(View.INVISIBLE);
					Application.getApplication().getRelativeLayout().removeView(button_[i]);
					button_[i] = null;
				}
			}
			button_ = null;
		}
		
		//Button Array生成
		button_ = btn;
    	
		// The shared SHSub arrays are allocated only on the first call, sized by that call's num.
		// Later calls reuse them.
		if(pSHSub.isButton == null) {
			pSHSub.isButton = new boolean[num];
		}
		if(pSHSub.m_sButtonName == null) {
			pSHSub.m_sButtonName = new String[num];
		}
		
		for(int i=0; i< button_.length; i++) {
			button_[i] = new Button(context);
			button_[i].setOnClickListener(this);
			button_[i].setVisibility(View.INVISIBLE);
			
			// Every push flag is cleared whenever the buttons are rebuilt, so a press that has not
			// been read yet is lost.
			pSHSub.isButton[i] = false;		//初期化
		}

		// まだ生成されていなかった場合、生成を再実行する
		if(button_ == null) {
			Log.v("init_Button","button_ = null");
			init_Button(Application.getApplication().getContext(), 2);
		}
		
	}
	
	@Override
	public Button GetButton(int num) {
		return button_[num];
	}
	
	@Override
	public boolean GetPushButton(int num) {
		SHSub pSHSub = SHSub.getInstance();
		return pSHSub.isButton[num];
	}
	
	/**
	 * Compares the shown buttons with SHSub.m_sButtonName and schedules a rebuild if they differ
	 * or if every name is null.
	 */
	public synchronized void UpdateButton() {
		boolean isChange = false;
		int nNull_num = 0;
		SHSub pSHSub = SHSub.getInstance();
			
		// まだ生成されていなかった場合、生成を再実行する
		if(button_ == null) {
			SHSub.debug_print("UpdateButton:button_ = null");
			init_Button(Application.getApplication().getContext(), 2);
		}
	
		// Slots without a name are counted and skipped. A null button, missing text, or text that
		// differs from the name stops the scan and marks a change.
		for(int i=0; i< button_.length; i++) {
			Button button = button_[i];

			// M_sButtonName無し
			if(pSHSub.m_sButtonName[i] == null) {
				nNull_num++;
				continue;
			}
			else if(button == null) {
				SHSub.debug_print("UpdateButton:button_[ " + i + " ] = null");
				isChange = true;
				break;
			}
			// buttonのTextが無い場合、更新する
			else if (button.getText() == null) {
				SHSub.debug_print("UpdateButton:button[ "+i+" ].getText() = null");
				isChange = true;
				break;
		    } else if(! button.getText().equals(pSHSub.m_sButtonName[i]) ) {
		    	isChange = true;
		    	break;
		    }
		}
	    
	    // With names {null, null} and two buttons, nNull_num reaches 2, which equals the length. A
	    // rebuild is then posted on each call while the names stay null.
	    if(isChange  || nNull_num == button_.length) {
			//Handlerでメインスレッドに設定しないとエラーとなる。
			handler.post( 
			new Runnable(){ @Override public void run() { synchronized (dqMain.this) {
				// Runs on the main thread under the same lock as UpdateButton. init_Button
				// detaches the old views first, so each rebuild adds fresh buttons.
				SHSub pSHSub = SHSub.getInstance();
				RelativeLayout relativeLayout = Application.getApplication().getRelativeLayout();
				
				// Buttonを一旦生成
				init_Button(Application.getApplication().getContext(), 2);
	
				// Buttonにテキスト表示
				if(pSHSub.m_sButtonName[0] != null ) {
					SetButton( 0, R.id.Button01,  pSHSub.m_sButtonName[0], false, true);
	
					// Button 0 is aligned to the top of the surface view. Button 1 below gets the
					// same top alignment plus a right-side rule.
					RelativeLayout.LayoutParams lp_button = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
				    lp_button.addRule(RelativeLayout.ALIGN_TOP, R.id.SurfaceView01);
					relativeLayout.addView(GetButton(0),lp_button);
					GetButton(0).setVisibility(View.VISIBLE);
				}
				if(pSHSub.m_sButtonName[1] != null ) {
					SetButton( 1, R.id.Button02, pSHSub.m_sButtonName[1], false, true);
					
					RelativeLayout.LayoutParams lp_button = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					lp_button.addRule(RelativeLayout.ALIGN_TOP, R.id.SurfaceView01);
					lp_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.Button01);
				    
					relativeLayout.addView(GetButton(1),lp_button);
					GetButton(1).setVisibility(View.VISIBLE);
				}
	
			}}});
	    }
	}
	
	
	@Override
	public void SetButton(int num, int id, String str, boolean isbutton, boolean visible) {
		// num must index an existing button. The slot's push flag is overwritten with isbutton
		// before the text and id are updated.
		Button button = GetButton(num);
		SetPushButton(num, isbutton);

		// テキスト
		if(str != null)
			button.setText(str);
		
	    // ボタンID
	    if(id >= 0)
	    	button.setId(id);

	    // テキスト
	    if(str != null) {
	    	// Width comes from the text size: five times it for the two 3D toggle labels and four
	    	// times it for any other label. For example, a 40px text size gives 200 or 160 pixels.
	    	button.setText(str);
	    	
		    // ボタンサイズ
	    	if(str.equals("3D ON") || str.equals("3D OFF"))
	    		button.setWidth((int) (button.getTextSize() * 5.0f));
	    	else
	    		button.setWidth((int) (button.getTextSize() * 4.0f));
	    }
	}
	
	public void SetPushButton(int num, boolean isbutton) {
		SHSub pSHSub = SHSub.getInstance();
		pSHSub.isButton[num] = isbutton;
	}
	
	@Override
	public void onClick(View v)
	{
		SHSub pSHSub = SHSub.getInstance();
		// すべてのボタンオブジェクトのIDを確認
		for(int i=0; i< button_.length; i++) {
	    	// Clicks are matched by view id, which SetButton assigns. The flag stays set until
	    	// SetPushButton or a rebuild clears it.
	    	if ( v.getId() == button_[i].getId()){
	    		pSHSub.isButton[i] = true;	//押された
	    	}
		}
	}

}
