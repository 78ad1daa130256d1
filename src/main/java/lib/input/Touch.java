package lib.input;

import android.graphics.PointF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import norvenor.StTouchStat;
import norvenor.norveNor;

import lib.Main;

//----------------------------------------
// public class.
public class Touch implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
	//----------------------------------------
	// multi touch version.
	boolean test = false;
	/**
	 * ID of the pointer followed as the single touch. It starts at 0.
	 */
	int prio_num = 0;

	//----------------------------------------
	// class - private constant.
	private static final int FRAMES = 10;

	//----------------------------------------
	// member variable - private.
	private int isRelease_ = 0;
	private int isPress_ = 0;
	private int isLongPress_ = 0;
	private int isDoubleTap_ = 0;
	private PointF[] points_ = new PointF[] {
			new PointF(),
			new PointF(),
			new PointF(),
			new PointF(), };
	private PointF slide_ = new PointF();
	private boolean isClick_ = true;

	//----------------------------------------
	// public method.
	public void update() {
		// refresh. - exept press and slide.
		if( this.isRelease_ > 0 ) {
			this.isRelease_--;
		}
		if( this.isDoubleTap_ > 0 ) {
			this.isDoubleTap_--;
		}
		return;
	}

	/** Returns the position of the specified pointer. */
	public PointF getPoint( int indexPointer ) {
		// Returns a copy, so callers cannot move the stored point.
		return new PointF( this.points_[ indexPointer ].x, this.points_[ indexPointer ].y );
	}

	/** Returns whether the screen is pressed with one pointer. */
	public boolean isPress() {
		return this.isPress_ > 0;
	}

	/** Returns whether the screen is long pressed. */
	public boolean isLongPress() {
		return this.isLongPress_ > 0;
	}

	/** Returns whether the screen is pressed double tap. */
	public boolean isDoubleTap() {
		return this.isDoubleTap_ > 0;
	}

	/** Returns whether the screen is released with one pointer. */
	public boolean isRelease() {
		// Reading clears the flag, so only the first caller after a release sees true.
		int v = this.isRelease_;
		this.isRelease_ = 0;
		return v > 0;
	}

	/** Set whether the screen no click. */
	public void setClickable( boolean isClick ) {
		isClick_ = isClick;
		return;
	}

	/** It returns that it can click the screen. */
	public boolean getClickable() {
		return isClick_;
	}

	/** Returns the position of the pointer that has pressed the screen. */
	public PointF getPoint() {
		return this.getPoint( 0 );
	}

	//----------------------------------------
	// method - private.
	/** It's acquiring an event. */
	private void setPoints( MotionEvent e ) {
		boolean ret = true;

		if( ret ) {
			this.setPoints( e, false );
		}
		else {
			int count = e.getPointerCount();
			if( count > this.points_.length ) {
				count = this.points_.length;
			}

			// array into.
			int num;
			for( int i = 0 ; i < count ; i++ ) {
				num = e.getPointerId( i );
				if( num != i ) {
					if( !this.test ) {
						StTouchStat st = norveNor.Touch();
						st.rep = false;
						st.psh = false;
						this.isPress_ = FRAMES;
						this.isRelease_ = 0;
						this.test = true;
					}
				}
				else {
					if( this.test ) {
						StTouchStat st = norveNor.Touch();
						st.rep = false;
						st.psh = false;
						this.isPress_ = FRAMES;
						this.isRelease_ = 0;
						this.test = false;
					}
				}

				this.points_[ i ].x = e.getX( e.getPointerId( num ) );	// local coordinates.
				this.points_[ i ].y = e.getY( e.getPointerId( num ) );	// local coordinates.
			}
		}

		return;
	}

	/**
	 * With bMulti, up to four pointers are copied into points_. Otherwise one pointer ID is
	 * followed in prio_num and only points_[0] is written.
	 */
	private void setPoints( MotionEvent e, boolean bMulti ) {
		int count = e.getPointerCount();
		if( count > this.points_.length ) {
			count = this.points_.length;
		}

		// array into.
		int[] prio_num_  = new int[ count ];
		int i;
		for( i = 0 ; i < count ; i++ ) {
			if( bMulti ) {
				this.points_[ i ].x = e.getX( e.getPointerId( i ) );	// local coordinates.
				this.points_[ i ].y = e.getY( e.getPointerId( i ) );	// local coordinates.
			}
			else {
				prio_num_[ i ] = e.getPointerId( i );
			}
		}

		// If the followed ID is no longer down, the last listed ID takes over: following 0 with
		// pointers {1, 2} switches to 2. With no pointers, id stays 0.
		if( !bMulti ) {
			// last value.
			boolean flg = false;
			int id = 0;
			for( i = 0 ; i < count ; i++ ) {
				if( this.prio_num == prio_num_[ i ] ) {
					flg = true;
					break;
				}
				id = prio_num_[ i ];
			}
			if( !flg ){
				this.prio_num = id;

				// instead press.
				StTouchStat st = norveNor.Touch();
				st.rep = false;
				st.psh = false;
				this.isPress_ = FRAMES;
				this.isRelease_ = 0;
			}

			i = 0;
			this.points_[ i ].x = e.getX( e.findPointerIndex( this.prio_num ) );	// local coordinates.
			this.points_[ i ].y = e.getY( e.findPointerIndex( this.prio_num ) );	// local coordinates.
		}
		return;
	}

	/** Returns the moving distance in the slide operation. */
	public PointF getSlide() {
		// Returns the live object, not a copy. onUp and onFling reset it to zero.
		return this.slide_;
	}

	/** It's the slide. */
	private void setSlide( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {
		// local coordinates.
		if( e1.getX() > e2.getX() ) {
			// GestureDetector gives distance as previous minus current position, so negating it
			// gives movement since the last scroll. A 12-pixel drag right gives slide_.x = 12.
			this.slide_.x = -distanceX;
		}
		else {
			this.slide_.x = -distanceX;
		}
		if( e1.getY() > e2.getY() ) {
			this.slide_.y = -distanceY;
		}
		else {
			this.slide_.y = -distanceY;
		}
		return;
	}

	/**
	 * Not part of OnGestureListener, so the owner of this object must call it for the up event.
	 */
	public void onUp( MotionEvent e ) {
		this.isPress_ = 0;
		this.isLongPress_ = 0;
		this.isRelease_ = FRAMES;
		this.setPoints( e );
		this.slide_.set( 0.0f, 0.0f );
		return;
	}

	/** 長押し.  */
	@Override
	public void onLongPress( MotionEvent e ) {
		Main.call_count++;
		this.isPress_ = FRAMES;
		this.isLongPress_ = FRAMES;
		this.setPoints( e );
		return;
	}

	/** Double tap. */
	@Override
	public boolean onDoubleTap( MotionEvent e ) {
		Main.call_count++;
		this.isDoubleTap_ = FRAMES;
		this.setPoints( e );
		return true;
	}
	/** Under double tap. */
	@Override
	public boolean onDoubleTapEvent( MotionEvent e ) {
		Main.call_count++;
		Log.v( "INFO", "onDoubleTapEvent" );
		// Called for the down, moves and up of the second tap, so the flag stays fresh while that
		// tap lasts.
		this.isDoubleTap_ = FRAMES;
		this.setPoints( e );
		return true;
	}

	@Override
	public boolean onDown( MotionEvent e ) {
		Main.call_count++;
		this.isRelease_ = 0;
		// Clears any pending release so a new touch does not report both.
		this.isPress_ = FRAMES;
		this.setPoints( e );
		return true;
	}

	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
		Main.call_count++;
		this.setPoints( e2 );
		// A fling ends the slide, so its distance is cleared.
		this.slide_.set( 0.0f, 0.0f );
		return true;
	}

	@Override
	public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {
		Main.call_count++;
		// A scroll re-arms the press flag while the finger moves.
		this.isPress_ = FRAMES;
		this.setPoints( e2 );
		this.setSlide( e1, e2, distanceX, distanceY );
		return true;
	}

	@Override
	public void onShowPress( MotionEvent e ) {
		Main.call_count++;
		this.setPoints( e );
		return;
	}

	@Override
	public boolean onSingleTapUp( MotionEvent e ) {
		Main.call_count++;
		// The release is flagged by onUp alone: flagged again here, a loop frame read between the
		// two would take one tap as two releases.
		this.isDoubleTap_ = 0;
		this.setPoints( e );
		return true;
	}

	/** No mention double tap. */
	@Override
	public boolean onSingleTapConfirmed( MotionEvent e ) {
		Main.call_count++;
		this.setPoints( e );
		return true;
	}
}
