/*
 * Holds the mutable state of one game object: position, previous position, velocity and centre
 * vectors, kind, sprite and animation numbers, size, three attributes, counters and flags. The
 * no-argument constructor creates the four vectors once and zeroes everything through
 * clearCharacter. setCharacter then refills the same object in place, so one instance can be
 * reused for a new object.
 */
package game;

public final class Character {

	// 座標
	public Vector3d pos;
	public Vector3d oldpos;
	public Vector3d vec;
	public Vector3d center;

	// パラメータ
	public int kind;
	public int mode;

	public int spr_no;
	public int width;
	public int height;

	public int attribute1;
	public int attribute2;
	public int attribute3;
	
	public int flip;
	
	// アニメ用
	public int anim_no;
	public int anim_now;
	public int anim_timer;
	public int anim_count;
	public boolean anim_stop;
	
	// その他
	public boolean use_flag;
	public boolean bflag;
	public int timer;
	public int rev;
	public float rot;
	
	public int life;

	public Character() {
		
		pos = new Vector3d();
		oldpos = new Vector3d();
		vec = new Vector3d();
		center = new Vector3d();
		
		clearCharacter();
	}

	/**
	 * Passes 100 as reverse, which keeps width and height unchanged.
	 */
	public Character(int k, int spr, int no, int xp, int yp, int zp, int w, int h, int a1, int a2, int a3) {
		this(k, spr, no, xp, yp, zp, w, h, a1, a2, a3, 100);
	}
	
	public Character(int k, int spr, int no, int xp, int yp, int zp, int w, int h, int a1, int a2, int a3, int reverse) {
		this();
		
		setCharacter(k, spr, no, xp, yp, zp, w, h, a1, a2, a3, reverse);
	}
	
	/**
	 * The int casts truncate toward zero, e.g. 12.9 becomes 12 and -3.7 becomes -3.
	 */
	public void setCharacter(int k, int spr, int no, float xp, float yp, float zp, int w, int h, int a1, int a2, int a3, int reverse) {
		setCharacter(k, spr, no, (int)xp, (int)yp, (int)zp, w, h, a1, a2, a3, reverse);
	}

	public void setCharacter(int k, int spr, int no, int xp, int yp, int zp, int w, int h, int a1, int a2, int a3) {
		setCharacter(k, spr, no, xp, yp, zp, w, h, a1, a2, a3, 100);
	}
	
	/**
	 * Marks the object in use and resets velocity, centre, animation, timer, rotation and life;
	 * mode and oldpos keep their previous values.
	 */
	public void setCharacter(int k, int spr, int no, int xp, int yp, int zp, int w, int h, int a1, int a2, int a3, int reverse) {
		use_flag = true;

		kind = k;

		spr_no = spr;

		pos.initialize(xp, yp, zp);
		vec.initialize();
		center.initialize();
		// reverse acts as a percentage divisor: w=64 with reverse=200 gives 64*100/200=32, and
		// reverse 0 throws ArithmeticException.
		width = w * 100 / reverse;
		height = h * 100 / reverse;

		attribute1 = a1;
		attribute2 = a2;
		attribute3 = a3;

		bflag = false;

		anim_no = no;
		anim_now = 0;
		anim_timer = 0;
		anim_count = 0;
		anim_stop = false;
		
		timer = 0;
		
		rot = 0;
		rev =0;
		flip = 0;
		
		life = 0;
	}

	/**
	 * Returns every field to zero, false or the origin, which leaves use_flag false.
	 */
	public void clearCharacter() {

		pos.initialize();
		oldpos.initialize();
		center.initialize();
		vec.initialize();

		kind = 0;
		mode = 0;

		spr_no = 0;
		width = 0;
		height = 0;

		attribute1 = 0;
		attribute2 = 0;
		attribute3 = 0;
		
		flip = 0;

		anim_no = 0;
		anim_now = 0;
		anim_timer = 0;
		anim_count = 0;
		anim_stop = false;

		use_flag = false;
		
		bflag = false;
		
		timer = 0;
		
		
		rot = 0;
		rev =0;
		flip = 0;
		
		life = 0;
		
	}

}
