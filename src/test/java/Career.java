import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

/**
 * Steps shared by the career tests: start a career from the main menu, bring a race to its
 * results, wait for RaceController states and paint a screen off the display.
 */
final class Career {
	private Career() {
	}

	static RaceController controller(Phone phone) throws Exception {
		return (RaceController) Phone.field(phone.view, "gameScreen");
	}

	/** A new career's race, running after a shortened countdown. */
	static RaceController newRace(Phone phone) throws Exception {
		chooseCar(phone);
		phone.await(13);
		RaceController rc = controller(phone);
		shortenCountdown(rc);
		await(rc, 1);
		return rc;
	}

	/** From the main menu: Play (a new game when a save is offered), then FIRE on the first car. */
	static void chooseCar(Phone phone) throws Exception {
		phone.press(Phone.FIRE);
		long end = System.currentTimeMillis() + 20000L;
		while (phone.state() != 12 && phone.state() != 3 && System.currentTimeMillis() < end) {
			Thread.sleep(10L);
		}
		if (phone.state() == 3) {
			phone.await(3);
			phone.press(Phone.DOWN);
			phone.press(Phone.FIRE);
		}
		phone.await(12);
		phone.press(Phone.FIRE);
	}

	/** Once the countdown (states -1, 20, 21) has started, lets it end within a frame. */
	static void shortenCountdown(RaceController rc) throws Exception {
		long end = System.currentTimeMillis() + 20000L;
		while (rc.gameState != -1 && rc.gameState != 20 && rc.gameState != 21 && System.currentTimeMillis() < end) {
			Thread.sleep(5L);
		}
		while (((Long) get(rc, "countdownSeconds")).longValue() == -1L && System.currentTimeMillis() < end) {
			Thread.sleep(5L);
		}
		set(rc, "countdownEnd", Long.valueOf(System.currentTimeMillis() + 100L));
	}

	/** Puts the running race past its last checkpoint mark and waits for its end (state 4). */
	static void passLastCheckpoint(RaceController rc) throws Exception {
		rc.race.player.rangeY.totalTime = (RaceController.bonusTable[rc.carIndex][2] + 100L) * GameView.speedLimit;
		await(rc, 4);
	}

	/** A new career's first race, driven past its results screen (state 7) to the bet offer (13). */
	static RaceController betOffer(Phone phone) throws Exception {
		RaceController rc = newRace(phone);
		passLastCheckpoint(rc);
		phone.press(Phone.LEFT_SOFT);
		await(rc, 7);
		phone.press(Phone.LEFT_SOFT);
		await(rc, 13);
		return rc;
	}

	/** Waits until the controller has entered the state and finished building its screen. */
	static void await(RaceController rc, int state) throws Exception {
		long end = System.currentTimeMillis() + 20000L;
		while (System.currentTimeMillis() < end) {
			if (rc.gameState == state && ((Boolean) Phone.field(rc, "stateChanged")).booleanValue()) {
				Thread.sleep(100L);
				return;
			}
			Thread.sleep(10L);
		}
		assertEquals("controller state", state, rc.gameState);
	}

	/** Paints the controller's current screen into an image, as GameView.paint would. */
	static Image paint(RaceController rc) {
		Image image = Image.createImage(GameView.screenWidth, GameView.screenHeight);
		rc.paint(image.getGraphics());
		return image;
	}

	static int count(Image image, int rgb) {
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		int n = 0;
		for (int i = 0; i < pixels.length; i++) {
			if ((pixels[i] & 0xFFFFFF) == rgb) {
				n++;
			}
		}
		return n;
	}

	static Object get(Object owner, String name) throws Exception {
		return Phone.field(owner, name);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}
}
