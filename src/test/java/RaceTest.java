import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The race (RaceController, GameView state 13) as GameView joins it: start, driving, checkpoints
 * and time. States are RaceController.gameState values.
 */
public class RaceTest {
	@Test
	public void loadingThenCountdownThenRaceWithFiveOpponentsOnHard() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		setDifficulty(phone, 2);
		Career.chooseCar(phone);
		boolean loadingSeen = false;
		long end = System.currentTimeMillis() + 20000L;
		while (Career.controller(phone) == null || Career.controller(phone).gameState != -1) {
			loadingSeen |= GameView.loading;
			assertTrue("countdown not reached", System.currentTimeMillis() < end);
			Thread.sleep(5L);
		}
		RaceController race = Career.controller(phone);
		assertTrue(loadingSeen);
		java.util.Set<Long> seconds = new java.util.TreeSet<Long>();
		while (race.gameState == -1) {
			seconds.add((Long) Phone.field(race, "countdownSeconds"));
			Thread.sleep(10L);
		}
		assertTrue("countdown " + seconds, seconds.containsAll(java.util.Arrays.asList(3L, 2L, 1L)));
		assertEquals(1, race.gameState);
		assertEquals(5, race.playerCount);
		assertEquals(5, ((Byte) Phone.field(race.race, "count")).intValue());
		assertEquals(5, ((Object[]) Phone.field(race.race, "racers")).length);
	}

	@Test
	public void keysDriveSteerAndBrakeAndAContactCrashesDrainsEnergyAndPlaysTheCue() throws Exception {
		Phone phone = Phone.atMainMenu(true);
		setDifficulty(phone, 1);
		RaceController race = startRace(phone);
		BrakeLevel car = race.race.player;
		Object gauge = Phone.field(race, "speedGauge");
		int needleAtRest = ((Integer) Phone.field(gauge, "angle")).intValue();
		phone.digit(2);
		awaitSpeedAbove(car, 290);
		assertTrue(((Integer) Phone.field(gauge, "angle")).intValue() != needleAtRest);
		assertTrue("the road does not scroll", ((Long) Phone.field(track(race), "currentTime")).longValue() > 0L);
		// Racer 0 is put just ahead of the player and held in the player's lane until they touch;
		// racer 1 is held alongside in the same time window at the road's left edge, out of reach.
		Pacer other = race.race.getRacer((byte) 0);
		Pacer beside = race.race.getRacer((byte) 1);
		SoundManager sound = (SoundManager) Phone.field(phone.view, "music");
		assertNull(((Object[]) Phone.field(sound, "players"))[0]);
		long end = System.currentTimeMillis() + 10000L;
		while (car.energy == 100) {
			assertTrue("no contact", System.currentTimeMillis() < end);
			long gap = other.timer - car.timer;
			if (gap < 0L || gap > 50L) {
				other.rangeY.totalTime = (car.timer + 40L) * GameView.speedLimit;
				other.rangeY.speed = 200;
			} else if (other.highlighted) {
				race.setSceneParam((byte) 0, race.getSceneParam((byte) 0) + (car.baseX + 4 - other.posX) / 3);
			}
			beside.rangeY.totalTime = (car.timer + 20L) * GameView.speedLimit;
			beside.rangeY.speed = car.speed;
			race.setSceneParam((byte) 1, 0);
			Thread.sleep(20L);
		}
		assertTrue("no crash shown", car.phase == 19 || car.phase == 20);
		Thread.sleep(500L);
		assertTrue(car.energy < 90);
		assertNotNull("no collision cue", ((Object[]) Phone.field(sound, "players"))[0]);
		// The stopped car drives on; the arrows and the number keys steer and brake it.
		while (car.phase != 15 || car.speed <= 150) {
			assertTrue("the car does not drive on", System.currentTimeMillis() < end + 10000L);
			Thread.sleep(10L);
		}
		// A curve pushes the car too, so each key is measured against the other.
		int x = car.posX;
		phone.hold(Phone.LEFT, 300L);
		int left = car.posX - x;
		x = car.posX;
		phone.hold(48 + 6, 300L);
		int right = car.posX - x;
		assertTrue("left " + left + ", 6 " + right, left < 0 && right > left + 20);
		int speed = car.speed;
		phone.hold(Phone.DOWN, 300L);
		assertTrue("down did not brake", car.speed < speed);
	}

	@Test
	public void timerCountsDownACheckpointPaysTheSecondsLeftAndTimeRunningOutFailsTheRace() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController race = startRace(phone);
		BrakeLevel car = race.race.player;
		phone.press(Phone.UP);
		long first = secondsLeft(race);
		Thread.sleep(1100L);
		assertTrue("the timer does not count down", secondsLeft(race) < first);
		int[] marks = RaceController.bonusTable[race.carIndex];
		car.rangeY.totalTime = (marks[0] - 5L) * GameView.speedLimit;
		long cash = car.score;
		long left = secondsLeft(race);
		long end = System.currentTimeMillis() + 5000L;
		while (race.checkpoint == 0) {
			assertTrue("checkpoint 1 not passed", System.currentTimeMillis() < end);
			Thread.sleep(5L);
		}
		Thread.sleep(200L);
		assertTrue("cash " + cash + " -> " + car.score + " for " + left + " s", car.score >= cash + (left - 1L) * 1000L);
		assertTrue("seconds " + left + " -> " + secondsLeft(race), secondsLeft(race) >= left - 1L + race.levelTimes[race.carIndex][1] / 1000L);
		// The clock runs out a second from now.
		Career.set(race, "deadline", Long.valueOf(System.currentTimeMillis() + 1000L));
		Career.await(race, 14);
		assertEquals(1, ((Byte) Phone.field(race, "lastResult")).byteValue());
		assertEquals(13, phone.state());
	}

	@Test
	public void passingTheLastCheckpointFinishesAndTheResultsAreSaved() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController race = startRace(phone);
		BrakeLevel car = race.race.player;
		phone.press(Phone.UP);
		int[] marks = RaceController.bonusTable[race.carIndex];
		for (int mark = 0; mark < 3; mark++) {
			Thread.sleep(1100L);
			car.rangeY.totalTime = (marks[mark] - 5L) * GameView.speedLimit;
			long end = System.currentTimeMillis() + 5000L;
			while (race.checkpoint == mark && race.gameState == 1) {
				assertTrue("checkpoint " + (mark + 1) + " not passed", System.currentTimeMillis() < end);
				Thread.sleep(5L);
			}
		}
		Career.await(race, 4);
		long cash = car.score;
		phone.press(Phone.LEFT_SOFT);
		Career.await(race, 7);
		long[] splits = (long[]) Phone.field(race, "splitTimes");
		long total = ((Long) Phone.field(race, "totalTime")).longValue();
		assertTrue(splits[0] >= 1L && splits[1] >= 1L && splits[2] >= 1L);
		assertEquals(splits[0] + splits[1] + splits[2], total);
		assertEquals(cash, race.cash);
		assertTrue(GameView.hasSave);
		// BDSTORE records: 1 road, 2 cash, 4 car, 6 the route's first road.
		RecordStoreHelper store = (RecordStoreHelper) Phone.field(phone.view, "carStore");
		store.openStore(true);
		assertEquals(race.carIndex, store.readByte((byte) 1));
		assertEquals(cash, store.readLong((byte) 2));
		assertEquals(0, store.readByte((byte) 4));
		assertEquals(race.carIndex, store.readByte((byte) 6));
		store.closeStore();
	}

	/** A locked car in a collision outside the stop zone adds one speed step to its timer a frame. */
	@Test
	public void aLockedCollisionOutsideTheStopZoneAdvancesTheTimerOnceAFrame() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		RaceController race = startRace(phone);
		BrakeLevel car = race.race.player;
		// Paused (state 0), the game thread no longer updates the car.
		phone.press(Phone.LEFT_SOFT);
		Career.await(race, 0);
		car.phase = 16;
		car.stage = 14;
		car.posX = car.baseX + 135;
		car.locked = true;
		car.dirty = false;
		car.counter = 0;
		car.input = -1;
		car.rangeY.speed = 200;
		long time = car.rangeY.totalTime;
		car.update();
		assertEquals("timer after one frame at speed 200", time + 200L, car.rangeY.totalTime);
	}

	/**
	 * Road 5 (from a career saved at road 2, its right-hand successor) draws its borders in its
	 * own colours, and a vertical curve changes the rise between road nodes.
	 */
	@Test
	public void roadFiveBordersHaveTheirOwnColoursAndAVerticalCurveShiftsTheNodes() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		// A career saved after road 2 with the first car; the game starts again and continues it.
		phone.view.setNumRoads((byte) 2);
		phone.view.setCar((byte) 0);
		phone = Phone.atMainMenu(false);
		phone.press(Phone.FIRE);
		phone.await(3);
		phone.press(Phone.FIRE);
		phone.await(13);
		RaceController race = Career.controller(phone);
		Career.await(race, 13);
		phone.press(Phone.FIRE);
		Career.await(race, 12);
		phone.press(Phone.FIRE);
		Career.await(race, 16);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		Career.await(race, 1);
		assertEquals(5, race.carIndex);
		// Kind 5 borders are red 20 flat, green 100 and blue 60 plus 10 a line. Strip 0 keeps its
		// flag set, so its line 0 is unshaded: 20, 100, 60.
		assertTrue("no border line in 20, 100, 60", Career.count(Career.paint(race), 0x14643C) > 0);
		// A vertical curve held at hillShift 3 takes 3 off the flat rises 20, 12, 7 from nodes 0, 1
		// and 2, which lie below hillLimit (never under 3).
		Object track = track(race);
		Career.set(track, "hillActive", Boolean.FALSE);
		Thread.sleep(100L);
		Career.set(track, "hillShift", Integer.valueOf(3));
		Thread.sleep(200L);
		int[][] nodes = (int[][]) Phone.field(track, "startPoints");
		String rises = (nodes[0][1] - nodes[1][1]) + ", " + (nodes[1][1] - nodes[2][1]) + ", " + (nodes[2][1] - nodes[3][1]);
		Career.set(track, "hillShift", Integer.valueOf(0));
		assertEquals("node rises", "17, 9, 4", rises);
	}

	/** The gauge needle's sine keeps the angle's sign; both take angles from -360 to -180 degrees. */
	@Test
	public void sineIsSignedAndAnglesBelowMinus180DegreesAreInRange() {
		assertEquals("sin -90", -1000L, FixedMath.sin(-90000L));
		assertEquals("sin -30", -500L, FixedMath.sin(-30000L));
		assertEquals("sin 270", -1000L, FixedMath.sin(270000L));
		assertEquals("sin -270", 1000L, FixedMath.sin(-270000L));
		assertEquals("cos -300", 500L, FixedMath.cos(-300000L));
	}

	private static long secondsLeft(RaceController race) throws Exception {
		return ((Long) Phone.field(race, "secondsLeft")).longValue();
	}

	static void setDifficulty(Phone phone, int difficulty) throws Exception {
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(1);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(11);
		for (int i = 0; i < 2; i++) {
			phone.press(Phone.UP);
		}
		for (int i = 0; i < difficulty; i++) {
			phone.press(Phone.DOWN);
		}
		phone.press(Phone.FIRE);
		phone.await(1);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(0);
		phone.press(Phone.UP);
		assertEquals(difficulty, phone.view.levelDiff);
	}

	/** From the main menu: play (a new game if a save is offered), the first car, up to the race. */
	static RaceController startRace(Phone phone) throws Exception {
		Career.chooseCar(phone);
		phone.await(13);
		Career.await(Career.controller(phone), 1);
		return Career.controller(phone);
	}

	private static Object track(RaceController race) throws Exception {
		return Phone.field(Phone.field(race, "activeScene"), "level");
	}

	private static void awaitSpeedAbove(BrakeLevel car, int above) throws Exception {
		long end = System.currentTimeMillis() + 15000L;
		while (car.speed <= above) {
			assertTrue("speed stays " + car.speed, System.currentTimeMillis() < end);
			Thread.sleep(10L);
		}
	}
}
