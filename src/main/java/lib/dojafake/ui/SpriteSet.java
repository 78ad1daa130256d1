/*
 * Holds sprites and, per sprite, a bit mask of the other sprites it overlaps: bit j of entry i is
 * set when sprite j is visible and the boxes of i and j overlap. setCollisionAll rewrites every
 * pair, setCollisionOf checks one sprite against later ones only, and the query methods read the
 * stored masks.
 */
package lib.dojafake.ui;

//----------------------------------------
// public class.
public class SpriteSet {
	//----------------------------------------
	// member variable.
	private Sprite[] sprites_;
	private int[] isCollision_;

	//----------------------------------------
	// constructor.
	public SpriteSet( Sprite[] sprites ) {
		this.sprites_ = sprites;
		// One int per sprite gives 32 bits per mask; because Java masks shift counts, 1 << 33
		// equals 1 << 1.
		this.isCollision_ = new int[ this.sprites_.length ];
		return;
	}

	//----------------------------------------
	// method - public.
	public int getCollisionFlag( int index ) {
		return this.isCollision_[ index ];
	}

	public int getCount() {
		return this.sprites_.length;
	}

	public Sprite getSprite( int index ) {
		return this.sprites_[ index ];
	}

	public Sprite[] getSprites() {
		return this.sprites_;
	}

	public boolean isCollision( int index1, int index2 ) {
		return (this.isCollision_[ index1 ] & (1 << index2)) != 0;
	}

	public void setCollisionAll() {
		int size = this.sprites_.length;
		int flag;

		for( int i = 0 ; i < size ; i++ ) {
			for( int j = 0 ; j < size ; j++ ) {
				if( i != j ) {
					flag = (1 << j);

					// Reset.
					this.isCollision_[ i ] &= ~flag;

					// New value.
					if( this.sprites_[ j ].visible_ ) {
						// Only sprite j's visibility is tested, so an invisible sprite i still
						// gets bits for the visible sprites it overlaps.
						if( this.sprites_[ i ].isCollision( this.sprites_[ j ] ) ) {
							this.isCollision_[ i ] |= flag;
						}
					}
				}
			}
		}

		return;
	}

	public void setCollisionOf( int index ) {
		// An invisible sprite keeps its previous mask unchanged.
		if( !this.sprites_[ index ].visible_ ) {
			return;
		}

		int size = this.sprites_.length;
		int flag;

		// Only bits above index are rewritten; for index 1 in a set of 4, bits 2 and 3 change and
		// bit 0 keeps its old value.
		for( int i = index + 1 ; i < size ; i++ ) {
			flag = (1 << i);

			// Reset.
			this.isCollision_[ index ] &= ~flag;

			// New value.
			if( this.sprites_[ i ].visible_ ) {
				if( this.sprites_[ index ].isCollision( this.sprites_[ i ] ) ) {
					this.isCollision_[ index ] |= flag;
				}
			}
		}

		return;
	}
}
