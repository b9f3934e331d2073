import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The end of a career: victory screen, route map, high score name and the records table. */
public class CareerEndTest {
	/** Trail colour of the route map. */
	private static final int TRAIL = 0xFF0000;

	private static int trailPixels(RaceController rc) throws Exception {
		int most = 0;
		// The trail is hidden on one frame in three.
		for (int i = 0; i < 3; i++) {
			most = Math.max(most, Career.count(Career.paint(rc), TRAIL));
			Thread.sleep(60L);
		}
		return most;
	}

	@Test
	public void lastRoadLeadsToVictoryThenRouteMap() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = Career.betOffer(phone);
		phone.press(Phone.FIRE);
		Career.await(rc, 12);
		phone.press(Phone.FIRE);
		Career.await(rc, 16);
		// Put the career on its fourth road, 0 -> 1 -> 3 -> 6, and pick the left road, 10.
		Career.set(rc, "carOrder", new byte[] { 0, 1, 3, 6, -1 });
		Career.set(rc, "routeIndex", Byte.valueOf((byte) 3));
		rc.carIndex = 6;
		phone.press(Phone.LEFT);
		phone.press(Phone.FIRE);
		Career.shortenCountdown(rc);
		Career.await(rc, 1);
		assertEquals(10, rc.carIndex);
		Career.passLastCheckpoint(rc);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 7);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 55);
		Career.paint(rc);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 15);
		assertArrayEquals(new byte[] { 0, 1, 3, 6, 10 }, (byte[]) Career.get(rc, "carOrder"));
		assertTrue(trailPixels(rc) > 0);
		phone.press(Phone.RIGHT_SOFT);
		phone.await(0);
		// A finished career is not offered for Continue: Play goes straight to the car choice.
		phone.press(Phone.FIRE);
		phone.await(12);
	}

	@Test
	public void failedLastRoadLeadsToRouteMapThenANewCareer() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = Career.betOffer(phone);
		phone.press(Phone.FIRE);
		Career.await(rc, 12);
		phone.press(Phone.FIRE);
		Career.await(rc, 16);
		Career.set(rc, "carOrder", new byte[] { 0, 1, 3, 6, -1 });
		Career.set(rc, "routeIndex", Byte.valueOf((byte) 3));
		rc.carIndex = 6;
		phone.press(Phone.LEFT);
		phone.press(Phone.FIRE);
		Career.shortenCountdown(rc);
		Career.await(rc, 1);
		// The car is wrecked before the first checkpoint of the last road.
		rc.race.player.energy = 0;
		Career.await(rc, 14);
		assertEquals(0, rc.checkpoint);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 7);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 15);
		phone.press(Phone.RIGHT_SOFT);
		phone.await(0);
		// The raced last step ends the career: Play goes straight to the car choice.
		phone.press(Phone.FIRE);
		phone.await(12);
	}

	@Test
	public void failedRaceMapTakesTheHighScoreNameForTheRecords() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController rc = Career.newRace(phone);
		// One checkpoint passed, then the car is wrecked.
		rc.race.player.rangeY.totalTime = (RaceController.bonusTable[0][0] + 100L) * GameView.speedLimit;
		long end = System.currentTimeMillis() + 10000L;
		while (rc.checkpoint == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(10L);
		}
		rc.race.player.energy = 0;
		Career.await(rc, 14);
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 7);
		long cash = rc.cash;
		phone.press(Phone.LEFT_SOFT);
		Career.await(rc, 15);
		assertTrue(rc.helpOpen);
		byte rank = ((Byte) Career.get(phone.view, "rankIndex")).byteValue();
		assertTrue("rank " + rank, rank >= 1 && rank < 5);
		long displaced = ((long[]) Career.get(phone.view, "scoreTimes"))[rank - 1];
		Career.paint(rc);
		// 2 2 gives B, 3 gives D, 5 gives J, and 0 deletes the J.
		phone.digit(2);
		phone.digit(2);
		phone.digit(3);
		phone.digit(5);
		phone.digit(0);
		assertEquals("BD", rc.getScoreText());
		phone.press(Phone.RIGHT_SOFT);
		phone.await(0);
		// The records table of the next start reads the store.
		phone = Phone.atMainMenu(false);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(2);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(7);
		assertEquals("BD", ((String[]) Career.get(phone.view, "scoreNames"))[rank - 1]);
		assertEquals(cash, ((long[]) Career.get(phone.view, "scoreTimes"))[rank - 1]);
		assertEquals("the entry it displaced moves down", displaced, ((long[]) Career.get(phone.view, "scoreTimes"))[rank]);
	}
}
