/*
 * Drives GameView's pre-race menus with key presses and checks the fields behind them: options for
 * sound and difficulty, the extras screens, the main menu's painted button, the Continue question
 * when a save exists, and the car choice. Several tests start the game a second time with
 * Phone.start. That restart keeps the in-memory record stores, so the test can check what the
 * first run left saved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
		// RIGHT then FIRE on the sound question (10) turns music on.
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		phone.await(1);
		assertTrue(phone.view.isMusicPlaying());
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(11);
		// Two RIGHT presses on the difficulty screen (11) give level 2.
		phone.press(Phone.RIGHT);
		phone.press(Phone.RIGHT);
		phone.press(Phone.FIRE);
		phone.await(1);
		assertEquals(2, phone.view.levelDiff);
		phone.press(Phone.DOWN);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(0);

		// A new GameView on the same stores starts at difficulty 2, so the choice was stored and
		// not only held in memory.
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
		phone.waitInput();
		// Key 53 is the 5 key. It is sent directly rather than through press, so the poll below
		// starts at once and would catch even a brief visit to the main menu (0).
		phone.view.keyPressed(53);
		phone.view.keyReleased(53);
		long end = System.currentTimeMillis() + 5000L;
		while (phone.state() != 2 && System.currentTimeMillis() < end) {
			assertTrue("the records table goes back to extras, not through the main menu", phone.state() != 0);
			Thread.sleep(1L);
		}
		phone.await(2);
	}

	/**
	 * The selected main menu button pulses its bar; wrapped text, sprite rows, store reads without
	 * a store, tween snaps and a menu reset to arrows take plain input.
	 */
	@Test(timeout = 60000L)
	public void mainMenuButtonPulsesAndMenuPartsTakePlainInput() throws Exception {
		Phone phone = Phone.atMainMenu(false);
		Image image = Image.createImage(GameView.screenWidth, GameView.screenHeight);
		Menu menu = (Menu) Phone.field(phone.view, "menuPanel");
		// Two paints, as a bar shrunk to nothing on one grows again on the next.
		menu.paint(image.getGraphics());
		menu.paint(image.getGraphics());
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		boolean bar = false;
		for (int i = 0; i < pixels.length; i++) {
			// Matches the bar's pulsing colour: full red, green at least 100 and exactly 50 above
			// blue.
			int red = pixels[i] >> 16 & 255, green = pixels[i] >> 8 & 255, blue = pixels[i] & 255;
			bar |= red == 255 && green >= 100 && green == blue + 50;
		}
		assertTrue("the selected button draws its pulsing bar", bar);

		Graphics g = Image.createImage(GameView.screenWidth, GameView.screenHeight).getGraphics();
		// Width 200 fits "A B" on one line, so the second line comes from the empty paragraph.
		GameView.fontSmall.drawWrapped(g, new String[] { "", "A B" }, 80, 40, 200, 200);
		assertEquals("an empty paragraph is an empty line", 2, GameView.fontSmall.lineCount);
		// At width 1 neither word fits, yet the two words still take exactly one line each.
		GameView.fontSmall.drawWrapped(g, new String[] { "WIDE WIDE" }, 80, 40, 1, 200);
		assertEquals("each over-wide word gets a line", 2, GameView.fontSmall.lineCount);

		// A new mutable image starts white, so finding no white pixel means row 1's frame covered
		// the whole 16 by 8 image.
		Image plants = Image.createImage(16, 8);
		new Sprite("/plantas", 10, 1).paintAt(plants.getGraphics(), 0, 0, 0, (byte) 1);
		assertEquals("row 1 covers its frame", 0, Career.count(plants, 0xFFFFFF));

		// A store that nothing has opened reads back zero values rather than failing.
		RecordStoreHelper store = new RecordStoreHelper("X");
		assertEquals(0L, store.readLong((byte) 1));
		assertEquals(0, store.readByte((byte) 1));
		assertEquals("", store.readUTF((byte) 1));

		Tween tween = new Tween(0, 10, 2000, 5, 1);
		tween.snapToEnd();
		assertTrue("a snapped tween is done", tween.isDone());

		// A menu built with no items is then reset to two items with arrows; the test only needs
		// neither call to throw.
		Menu levels = new Menu(-1, -1, "T", null, (byte) 0, (byte) 2, null, 0, 0, false);
		levels.reset(-1, -1, "T", new String[] { "a", "b" }, (byte) 0, (byte) 1, new String[] { "/BotonMenu" }, 2, 2, true);
	}

	@Test
	public void playWithASaveAsksContinueAndNewGameDeletesTheSave() throws Exception {
		Phone first = Phone.atMainMenu(false);
		// Saving three roads in the first run leaves a saved career for the second start.
		first.view.setNumRoads((byte) 3);
		Phone phone = Phone.atMainMenu(false);
		phone.press(Phone.FIRE);
		phone.await(3);
		phone.press(Phone.DOWN);
		phone.press(Phone.FIRE);
		phone.await(12);
		assertFalse(GameView.hasSavedGame);
		assertEquals(-1, phone.view.numRoads);

		// With the save deleted, a third start goes from Play straight to the car choice.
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
		// RIGHT, RIGHT, LEFT ends one place right of the first car, at index 1.
		phone.press(Phone.RIGHT);
		phone.press(Phone.RIGHT);
		phone.press(Phone.LEFT);
		phone.press(Phone.FIRE);
		phone.await(13);
		assertEquals(1, phone.view.carType);
		assertEquals(1, ((RaceController) Phone.field(phone.view, "gameScreen")).carSelection);
	}
}
