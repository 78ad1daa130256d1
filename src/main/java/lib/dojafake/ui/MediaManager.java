package lib.dojafake.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.InputStream;

import lib.Application;

//----------------------------------------
// public final class.
public final class MediaManager {
	//----------------------------------------
	// method - public only static.
	public static MediaImage getImage( byte[] imageData ) {
		// create bitmap(image data).
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Turning off density scaling keeps the bitmap at the pixel size stored in the data, so
		// width and height match the source image.
		options.inScaled = false;	// on Android, default is true.
		Bitmap bmp = BitmapFactory.decodeByteArray( imageData, 0, imageData.length, options );
		// BitmapFactory returns null for data it cannot decode, and that null becomes an
		// IllegalArgumentException here.
		if( bmp == null ) {
			throw new IllegalArgumentException();
		}

		// create image resource.
		MediaImage img = new MediaImage();
		img.setImage( new Image( bmp ) );
		return img;
	}

	public static MediaImage getImage( InputStream in ) {
		// create bitmap(image data).
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;	// on Android, default is true.
		Bitmap bmp = BitmapFactory.decodeStream( in, null, options );
		if( bmp == null ) {
			throw new IllegalArgumentException();
		}

		// create image resource.
		MediaImage img = new MediaImage();
		img.setImage( new Image( bmp ) );
		return img;
	}

	public static MediaImage getImage( String location ) {
		String name = location;

		// remove URL.
		if( name.startsWith( "resource:///" ) ) {
			name = name.substring( "resource:///".length() );
		}

		// remove filename extension.
		int ext = name.indexOf( '.' );
		if( ext > 0 ) {
			name = name.substring( 0, ext );
		}

		// promise.
		Resources res = Application.getApplication().getContext().getResources();
		// getIdentifier returns 0 when no drawable of that name exists in the package.
		int id = res.getIdentifier( name, "drawable", Application.getApplication().getPackageName() );

		// create bitmap(image data).
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;	// on Android, default is true.
		Bitmap bmp = BitmapFactory.decodeResource( res, id, options );
		if( bmp == null ) {
			throw new IllegalArgumentException( location );
		}

		// create image resource.
		MediaImage img = new MediaImage();
		img.setImage( new Image( bmp ) );
		return img;
	}

	@Deprecated
	public static MediaSound getSound( byte[] streamData ) {
		// The byte and stream forms always throw; sounds are loaded only by location.
		throw new IllegalArgumentException( "must be MedisSound#getSound( String location )" );
	}

	@Deprecated
	public static MediaSound getSound( InputStream in ) {
		throw new IllegalArgumentException( "must be MedisSound#getSound( String location )" );
	}

	public static MediaSound getSound( String location ) {
		String name = location;

		// remove URL.
		if( name.startsWith( "resource:///" ) ) {
			name = name.substring( "resource:///".length() );
		}

		// remove filename extension.
		int ext = name.indexOf( '.' );
		if( ext > 0 ) {
			name = name.substring( 0, ext );
		}

		// promise.
		Resources res = Application.getApplication().getContext().getResources();
		int id = res.getIdentifier( name, "raw", Application.getApplication().getPackageName() );

		// create player.
		try {
			MediaPlayer player = MediaPlayer.create( Application.getApplication().getContext(), id );
			return new MediaSound( player );
		}
		catch( Exception e ) {
			e.printStackTrace();
			throw new IllegalArgumentException( location );
		}
	}

	public static MediaSound getSoundSE( String[] location, int[] se_list ) {
		// The pool allows as many simultaneous streams as there are locations.
		SoundPool soundPool = new SoundPool( location.length, AudioManager.STREAM_MUSIC, 0 );

		for( int i = 0 ; i < location.length ; i++ ){
			String name = location[i];

			// remove URL.
			if( name.startsWith( "resource:///" ) ) {
				name = name.substring( "resource:///".length() );
			}

			// remove filename extension.
			int ext = name.indexOf( '.' );
			if( ext > 0 ) {
				name = name.substring( 0, ext );
			}

			// promise.
			Resources res = Application.getApplication().getContext().getResources();
			int id = res.getIdentifier( name, "raw", Application.getApplication().getPackageName() );

			// load SE.
			se_list[i] = soundPool.load( Application.getApplication().getContext(), id, 1 );
			System.gc();
		}

		// create. - use only SoundPool class.
		return new MediaSound( soundPool );
	}
}
