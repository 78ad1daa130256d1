/*
 * Loads one effect into sound slot 0 through norveNor, sets its volume to 127 and plays it. The
 * SoundPool behind that slot is then reached by reflection, and Robolectric's shadow of it must
 * show the playback at rate 1.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.lang.reflect.Field;

import lib.dojafake.ui.MediaSound;

import norvenor.norveNor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectTest {

	/** A quieter effect plays at its own rate: the volume changes only its loudness. */
	@Test
	public void quieterEffectPlaysAtNormalRate() throws Exception {
		Robolectric.buildActivity(spaceharrier.class).setup();
		norveNor.SoundLoadSE(0, new String[] { "se_a0.ogg" });
		norveNor.SoundSetVolume(0, 127.0f);
		norveNor.SoundPlay(0);

		// impl_ is static, so it is read with null; sounds_ is a field of its type, and its slot 0
		// holds the effect loaded above.
		Field impl = norveNor.class.getDeclaredField("impl_");
		impl.setAccessible(true);
		Field sounds = impl.getType().getDeclaredField("sounds_");
		sounds.setAccessible(true);
		SoundPool pool = ((MediaSound[]) sounds.get(impl.get(null)))[0].getSoundPool();
		assertEquals(1.0f, shadowOf(pool).getResourcePlaybacks(R.raw.se_a0).get(0).rate, 0.0f);
	}
}
