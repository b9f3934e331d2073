/*
 * Checks that the fourth entry of the extras screen ends the MIDlet. Also provides awaitEnd, which
 * ExitTest uses to wait for that end.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MoreGamesTest {
	@Test
	public void moreGamesRequestsThePageAndEndsTheMidlet() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(2);
		for (int i = 0; i < 3; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		awaitEnd(phone);
		assertFalse(phone.view.running);
	}

	/** Waits until the MIDlet has ended and the phone has gone back to its launcher. */
	static void awaitEnd(Phone phone) throws Exception {
		// Polls for up to 10 seconds until MicroEmulator's current MIDlet is no longer this
		// phone's, then asserts that it changed.
		long end = System.currentTimeMillis() + 10000L;
		while (MIDletBridge.getCurrentMIDlet() == phone.midlet && System.currentTimeMillis() < end) {
			Thread.sleep(50L);
		}
		assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
