/*
 * Holds a sequence of animation patterns, each with a sprite number, a position offset and a
 * duration, and works out which pattern should show next.
 */
package game;

public final class Animation
{			
	public int loop_num;
	public int pat_num;
	public short[] sprite_no;
	public byte[] xoff;
	public byte[] yoff;
	public byte[] frame;
	
	public Animation(){
		setAnimationPatNum(5);
	}

	/**
	 * Arrays are replaced only when they are too small. Larger arrays and their old contents are
	 * kept, so pat_num can be less than the array length.
	 */
	public void setAnimationPatNum(int num)
	{
		pat_num=num;
		if( frame==null || frame.length<num )
		{
			sprite_no=new short[num*1];
			xoff=new byte[num*1];
			yoff=new byte[num*1];
			frame=new byte[num*1];
		}
	}
	public void setAnimation(int anim,int num,int sprite_no,int x,int y,int frame)
	{
		this.sprite_no[anim]=(short) sprite_no;
		
		xoff[anim]=(byte) x;	
		yoff[anim]=(byte) y;		
		this.frame[anim]=(byte) frame;			
	}
	
	
	/**
	 * Moves on once frame reaches twice the stored duration; for example, duration 3 moves on at
	 * frame 6. With loop_num 0 it wraps to 0 forever. Otherwise the last pattern returns -1 when
	 * total_frame + 1 equals loop_num, and 0 in all other cases.
	 */
	public int playAnimation(int pat_no,int frame,int total_frame)
	{
		if(frame>=this.frame[pat_no]*2){
			if(loop_num!=0){
				if(pat_no==pat_num-1){
					pat_no=total_frame+1==loop_num?-1:0;
				} else {
					pat_no++;
				}
			} else {				
				pat_no++;
				pat_no%=pat_num;
			}
		}
		return pat_no;
	}
}
