import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Pause and the race menu: resume, help, sound and quit. States are RaceController.gameState. */
public class RaceMenuTest {
	@Test
	public void pauseHoldsTheClockAndTheMenuResumesShowsHelpSetsSoundAndQuitsToTheMainMenu() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController race = RaceTest.startRace(phone);
		phone.press(Phone.UP);
		phone.press(Phone.LEFT_SOFT);
		Career.await(race, 0);
		long seconds = ((Long) Phone.field(race, "secondsLeft")).longValue();
		long timer = race.race.player.timer;
		Thread.sleep(1200L);
		assertEquals(seconds, ((Long) Phone.field(race, "secondsLeft")).longValue());
		assertEquals(timer, race.race.player.timer);
		// The options: Resume goes back to the pause, and the left soft key from there to the race.
		phone.press(Phone.RIGHT_SOFT);
		Career.await(race, 3);
		phone.press(Phone.FIRE);
		Career.await(race, 0);
		phone.press(Phone.RIGHT_SOFT);
		Career.await(race, 3);
		// Help scrolls with Down and closes with FIRE.
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		Career.await(race, 51);
		ScrollMenu help = (ScrollMenu) Phone.field(race, "helpDialog");
		int top = ((Integer) Phone.field(help, "scrollPos")).intValue();
		phone.view.keyPressed(Phone.DOWN);
		Thread.sleep(500L);
		phone.view.keyReleased(Phone.DOWN);
		assertTrue("the help text does not scroll", ((Integer) Phone.field(help, "scrollPos")).intValue() < top);
		phone.press(Phone.FIRE);
		Career.await(race, 3);
		// Sound: Yes turns it on.
		assertFalse(phone.view.isMusicPlaying());
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		Career.await(race, 52);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		Career.await(race, 3);
		assertTrue(phone.view.isMusicPlaying());
		// Quit: No stays, Yes leaves for the main menu.
		for (int answer = 0; answer < 2; answer++) {
			phone.press(Phone.DOWN);
			phone.press(Phone.DOWN);
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
			Career.await(race, 54);
			if (answer == 0) {
				phone.press(Phone.FIRE);
				Career.await(race, 3);
			}
		}
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(0);
		assertNull(Phone.field(phone.view, "gameScreen"));
	}
}
