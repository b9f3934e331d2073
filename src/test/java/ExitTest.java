
/*
 * Checks the main menu's exit question (-49): FIRE on its default answer returns to the main menu,
 * while RIGHT then FIRE ends the MIDlet.
 */
import org.junit.Test;

public class ExitTest {
	@Test
	public void exitAsksFirstNoReturnsYesEndsTheMidlet() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		for (int i = 0; i < 3; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		phone.await(-49);
		phone.press(Phone.FIRE);
		phone.await(0);
		for (int i = 0; i < 3; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		phone.await(-49);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		MoreGamesTest.awaitEnd(phone);
	}
}
