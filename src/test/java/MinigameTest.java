import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The two bet minigames after a race: the braking trial and the duel. */
public class MinigameTest {
	/** From a race's results to the stake screen of the chosen minigame (0 brake test, 1 duel). */
	private static RaceController toStake(Phone phone, int minigame) throws Exception {
		RaceController rc = Career.betOffer(phone);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		Career.await(rc, 11);
		for (int i = 0; i < minigame; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		Career.await(rc, 17);
		phone.press(Phone.RIGHT);
		assertEquals(2000, Career.get(rc, "stake"));
		return rc;
	}

	@Test
	public void brakingTrialStopInsideTheZoneWinsTheStake() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = toStake(phone, 0);
		long cash = phone.view.money;
		phone.press(Phone.FIRE);
		Career.shortenCountdown(rc);
		Career.await(rc, 23);
		// Pause, then put the car just before the zone's start mark, cruising a little under the
		// speed the red needle asks for; resume and let it coast to a stop.
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 0);
		int[] marks = (int[]) Career.get(rc, "sliderBounds");
		int needle = ((Integer) Career.get(rc, "opponentSpeed")).intValue();
		rc.race.player.locked = false;
		rc.race.player.rangeY.speed = needle - 5;
		rc.race.player.rangeY.totalTime = (marks[0] - 1L) * GameView.speedLimit;
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 6);
		long end = System.currentTimeMillis() + 20000L;
		while (rc.race.getPlayerSpeed() > 0 && System.currentTimeMillis() < end) {
			Thread.sleep(20L);
		}
		long stop = rc.race.getPlayerTime();
		assertTrue("stopped at " + stop + " in " + marks[0] + ".." + marks[1], stop > marks[0] && stop < marks[1]);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 9);
		assertTrue(((Boolean) Career.get(rc, "isRaisingBet")).booleanValue());
		assertEquals(cash + 2000L, rc.cash);
		Career.paint(rc);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 16);
	}

	@Test
	public void duelAheadOfTheOpponentWinsTheStake() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = toStake(phone, 1);
		long cash = phone.view.money;
		phone.press(Phone.FIRE);
		Career.shortenCountdown(rc);
		Career.await(rc, 22);
		assertEquals(1, rc.playerCount);
		phone.view.keyPressed(Phone.UP);
		// Pause, then put the player just before the duel's 12000 mark, ahead of the opponent.
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 0);
		rc.race.player.rangeY.totalTime = 11990L * GameView.speedLimit;
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 5);
		assertTrue(rc.race.getPlayerTime() > rc.race.getRacerTime((byte) 0));
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 8);
		assertTrue(((Boolean) Career.get(rc, "isRaisingBet")).booleanValue());
		assertEquals(cash + 2000L, rc.cash);
		Career.paint(rc);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 16);
	}
}
