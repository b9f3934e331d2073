/*
 * Starts a simulated phone, checks that music is silent at first, then presses right and fire and
 * checks that music is playing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashThenSoundQuestionThenMainMenuWithSoundOn() throws Exception {
		Phone phone = Phone.start();
		phone.await(-1);
		assertEquals(false, phone.view.isMusicPlaying());
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		phone.await(0);
		assertTrue(phone.view.isMusicPlaying());
	}
}
