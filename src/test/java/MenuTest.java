import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The screens GameView offers before a race, reached from the main menu by key presses. */
public class MenuTest {
	@Test
	public void optionsSwitchSoundAndKeepDifficultyForTheNextStart() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(1);
		phone.press(Phone.FIRE);
		phone.await(10);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		phone.await(1);
		assertTrue(phone.view.isMusicPlaying());
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(11);
		phone.press(Phone.RIGHT);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		phone.await(1);
		assertEquals(2, phone.view.levelDiff);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(0);

		Phone next = Phone.start();
		next.await(-1);
		assertEquals(2, next.view.levelDiff);
	}

	@Test
	public void extrasShowScrollingHelpAboutAndTheRecordsTable() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(2);
		phone.press(Phone.FIRE);
		phone.await(6);
		Object help = Phone.field(phone.view, "backgroundScreen");
		int top = (Integer) Phone.field(help, "scrollPos");
		phone.hold(Phone.DOWN, 600L);
		assertTrue((Integer) Phone.field(help, "scrollPos") < top);
		phone.press(Phone.RIGHT_SOFT);
		phone.await(2);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(9);
		assertEquals(GameTextLoader.aboutText, Phone.field(Phone.field(phone.view, "backgroundScreen"), "items"));
		phone.press(Phone.FIRE);
		phone.await(2);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(7);
		phone.digit(5);
		phone.await(2);
	}

	@Test
	public void playWithASaveAsksContinueAndNewGameDeletesTheSave() throws Exception {
		Phone first = Phone.atMainMenu(false);
		first.view.setNumRoads((byte) 3);
		Phone phone = Phone.atMainMenu(false);
		phone.press(Phone.FIRE);
		phone.await(3);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(12);
		assertFalse(GameView.hasSavedGame);
		assertEquals(-1, phone.view.numRoads);

		Phone next = Phone.atMainMenu(false);
		next.press(Phone.FIRE);
		next.await(12);
	}

	@Test
	public void carChoiceMovesWithLeftRightGoesBackAndStartsTheRaceWithTheCar() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		phone.press(Phone.FIRE);
		phone.await(12);
		phone.press(Phone.LEFT_SOFT);
		phone.await(0);
		phone.press(Phone.FIRE);
		phone.await(12);
		phone.press(Phone.RIGHT);
		phone.press(Phone.RIGHT);
		phone.press(Phone.LEFT);
		phone.press(Phone.FIRE);
		phone.await(13);
		assertEquals(1, phone.view.carType);
		assertEquals(1, ((RaceController) Phone.field(phone.view, "gameScreen")).carSelection);
	}
}
