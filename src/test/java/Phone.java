import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's Headless host, in this JVM, and presses keys on its
 * canvas as the phone would. Each test class runs in a JVM of its own (surefire reuseForks=false).
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	final Speedrun midlet;
	final GameView view;

	private Phone(Speedrun midlet, GameView view) {
		this.midlet = midlet;
		this.view = view;
	}

	private static Phone last;

	/**
	 * Starts the MIDlet in the Headless host; a later call in the same JVM starts the game again
	 * as Speedrun.startApp does, on the same MIDlet and the same in-memory record stores.
	 */
	static Phone start() throws Exception {
		if (last != null) {
			last.view.running = false;
			Thread.sleep(300L);
			GameView view = new GameView(last.midlet);
			Display.getDisplay(last.midlet).setCurrent(view);
			return last = new Phone(last.midlet, view);
		}
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Speedrun" });
		long end = System.currentTimeMillis() + 20000L;
		while (System.currentTimeMillis() < end) {
			Object midlet = MIDletBridge.getCurrentMIDlet();
			if (midlet instanceof Speedrun) {
				Object current = Display.getDisplay((Speedrun) midlet).getCurrent();
				if (current instanceof GameView) {
					return last = new Phone((Speedrun) midlet, (GameView) current);
				}
			}
			Thread.sleep(20L);
		}
		throw new AssertionError("the MIDlet did not start");
	}

	/** Starts the game and answers the first sound question; returns at the main menu. */
	static Phone atMainMenu(boolean sound) throws Exception {
		Phone phone = start();
		phone.await(-1);
		if (sound) {
			phone.press(RIGHT);
		}
		phone.press(FIRE);
		phone.await(0);
		return phone;
	}

	void press(int keyCode) throws Exception {
		waitInput();
		view.keyPressed(keyCode);
		view.keyReleased(keyCode);
		Thread.sleep(150L);
	}

	/** Holds a key down for a while, as a player keeps a key pressed, then lets it go. */
	void hold(int keyCode, long millis) throws Exception {
		waitInput();
		view.keyPressed(keyCode);
		Thread.sleep(millis);
		view.keyReleased(keyCode);
	}

	/** Presses a number key, 0 to 9, as the phone's key codes 48 to 57. */
	void digit(int digit) throws Exception {
		press(48 + digit);
	}

	void waitInput() throws Exception {
		long end = System.currentTimeMillis() + 10000L;
		while (!view.inputEnabled && System.currentTimeMillis() < end) {
			Thread.sleep(10L);
		}
	}

	int state() throws Exception {
		return ((Byte) field(view, "state")).intValue();
	}

	/** Waits until GameView reaches the state and its screen is built. */
	void await(int state) throws Exception {
		long end = System.currentTimeMillis() + 20000L;
		while (System.currentTimeMillis() < end) {
			if (state() == state && view.inputEnabled) {
				Thread.sleep(300L);
				return;
			}
			Thread.sleep(10L);
		}
		throw new AssertionError("state " + state + " not reached, still " + state());
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
