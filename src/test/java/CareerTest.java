/*
 * Drives the screens between races with Phone key presses and Career helpers, and checks each step
 * through RaceController fields. Each test starts at the main menu and reaches the bet offer
 * (controller state 13) with Career.betOffer. From there the tests follow the offer to the
 * next-race menu or the minigame menu, check how the stake screen moves cash, check that the road
 * choice grows the saved route, and check that Continue restores road and cash on a fresh start.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The screens between races: bet offer, minigame menu with the stake, road choice, continue. */
public class CareerTest {
	@Test
	public void betOfferNoLeadsToNextRaceMenuYesToMinigameMenu() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = Career.betOffer(phone);
		Career.paint(rc);
		// FIRE on the offer's default answer leads to 12, and the left soft key there returns to
		// 13; RIGHT then FIRE picks the other answer, the minigame menu (11).
		phone.press(Phone.FIRE);
		Career.await(rc, 12);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 13);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		Career.await(rc, 11);
	}

	@Test
	public void minigameMenuStakeScreenAndOptions() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = Career.betOffer(phone);
		long cash = rc.cash;
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		Career.await(rc, 11);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		Career.await(rc, 3);
		phone.press(Phone.FIRE);
		Career.await(rc, 11);
		phone.press(Phone.FIRE);
		// Entering the stake screen (17) takes the opening 1000 from cash at once.
		Career.await(rc, 17);
		assertEquals(1000, Career.get(rc, "stake"));
		assertEquals(cash - 1000L, rc.cash);
		// Ten steps of 1000 from 1000 would reach 11000, but the stake holds at 10000.
		for (int i = 0; i < 10; i++) {
			phone.press(Phone.RIGHT);
		}
		assertEquals(10000, Career.get(rc, "stake"));
		assertEquals(cash - 10000L, rc.cash);
		phone.press(Phone.LEFT);
		assertEquals(9000, Career.get(rc, "stake"));
		assertEquals(cash - 9000L, rc.cash);
		Career.paint(rc);
		// Leaving the stake screen gives the whole stake back.
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 11);
		assertEquals(cash, rc.cash);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		Career.await(rc, 17);
		phone.press(Phone.FIRE);
		Career.await(rc, 20);
	}

	@Test
	public void nextRoadPicksLeftOrRightAndTheSavedRouteGrows() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = Career.betOffer(phone);
		phone.press(Phone.FIRE);
		Career.await(rc, 12);
		phone.press(Phone.FIRE);
		Career.await(rc, 16);
		Career.paint(rc);
		phone.press(Phone.RIGHT);
		// scoreSlot follows the arrows: 2 for the right-hand road, 1 for the left.
		assertEquals((byte) 2, Career.get(rc, "scoreSlot"));
		phone.press(Phone.LEFT);
		assertEquals((byte) 1, Career.get(rc, "scoreSlot"));
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		Career.await(rc, 1);
		assertEquals(2, rc.carIndex);
		Career.passLastCheckpoint(rc);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 7);
		// The route saved with the results holds road 0, then the chosen road 2.
		assertArrayEquals(new byte[] { 0, 2, -1, -1, -1 }, phone.view.routes);
		assertEquals(2, phone.view.numRoads);
	}

	@Test
	public void continueResumesAtTheSavedRoadAndCash() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = Career.betOffer(phone);
		long cash = rc.cash;
		phone.press(Phone.FIRE);
		Career.await(rc, 12);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		Career.await(rc, 3);
		for (int i = 0; i < 3; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		// The quit question (54); RIGHT then FIRE leaves for the main menu, with the career saved
		// at the bet offer.
		Career.await(rc, 54);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		phone.await(0);
		phone = Phone.atMainMenu(false);
		phone.press(Phone.FIRE);
		// A fresh start with that save asks about Continue (3), and FIRE resumes the controller at
		// the bet offer with the same cash.
		phone.await(3);
		phone.press(Phone.FIRE);
		phone.await(13);
		rc = Career.controller(phone);
		Career.await(rc, 13);
		assertEquals(cash, rc.cash);
		assertEquals(0, rc.carIndex);
		phone.press(Phone.FIRE);
		Career.await(rc, 12);
		phone.press(Phone.FIRE);
		Career.await(rc, 16);
		phone.press(Phone.FIRE);
		Career.await(rc, 1);
		assertEquals(1, rc.carIndex);
		assertArrayEquals(new byte[] { 0, 1, -1, -1, -1 }, (byte[]) Career.get(rc, "carOrder"));
	}
}
