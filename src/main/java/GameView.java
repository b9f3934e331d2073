/*
 * Runs the whole game on one canvas. A thread started in the constructor loops at a fixed rate: it
 * updates the current screen, switches between numbered states through changeState, and repaints.
 * Meanwhile keyPressed and keyReleased pass keys to the screen object that the current state owns.
 * The show methods build or reuse shared sprites and a single Menu, so later menus depend on
 * objects that earlier ones created. Saved progress and difficulty live in one record store and
 * the five-entry score table in another, and each setter opens, writes and closes its store at
 * once. paint draws either the active screen or a loading bar that requestRepaint advances, and it
 * also measures the frame rate that sets speedLimit.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameView extends Canvas implements Runnable {

	/**
	 * Starts at 50. paint recomputes it once, after the start countdown, from the measured frame
	 * rate, and resetCounters sets it back to 50.
	 */
	public static int speedLimit = 50;

	/**
	 * The constructor assumes 176 by 220, and paint replaces these with the canvas's real size
	 * once the logo state paints.
	 */
	public static int screenWidth;

	public static int screenHeight;

	public static int halfWidth;

	public static int halfHeight;

	/**
	 * originX and originY equal halfWidth and halfHeight. So halfWidth - originX comes to 0 and
	 * halfWidth + originX to the full width, and layouts use these expressions for the screen
	 * edges.
	 */
	public static int originX;

	public static int originY;

	/**
	 * Target milliseconds per loop pass. While the race controller is in game state 23, run sets
	 * it to 60, 50 or 40 by difficulty; otherwise it is 50.
	 */
	public static int frameTime = 50;

	/**
	 * End of the current one-second window over which paint counts frames into fps.
	 */
	public long fpsWindowEnd;

	public int frameCount;
	public int fps;

	private Thread gameThread;

	/**
	 * changeState clears this while a screen is built and sets it again afterwards, and key events
	 * are dropped while it is false.
	 */
	public boolean inputEnabled;

	public boolean running;

	/**
	 * Current state. The run loop calls changeState whenever nextState differs from it, so setting
	 * nextState is how a screen asks to move on.
	 */
	private byte state;

	private byte nextState;

	public static TextRenderer fontLarge;
	public static TextRenderer fontSmall;
	private Menu menuPanel;
	private Speedrun midlet;
	private Splash splashScreen;
	private ScrollMenu backgroundScreen;
	private ItemGroup mainMenuBg;
	private ItemGroup logoSprite;
	private ItemGroup gaugeSprites;
	private RaceScene menuBar;
	private RaceScene tapeSprite;
	private RaceScene gaugeNeedle;
	private RaceScene titlePanel;
	private RaceController gameScreen;

	public static boolean painting;
	public static int fontHeight;

	/**
	 * Saved progress mirrored from the save store. A value of -1 in numRoads, carType,
	 * lastMinigame, money or a route means nothing is stored yet.
	 */
	public byte numRoads;
	public byte[] routes;
	public byte levelDiff;

	public byte carType;
	public byte lastMinigame;

	public long money;

	private RecordStoreHelper carStore;
	private RecordStoreHelper moneyStore;

	/**
	 * In-memory score table with index 0 as the highest entry. The defaults fall from 50000 to
	 * 10000 and are written to the store only when it has no records.
	 */
	private long[] scoreTimes;
	private String[] scoreNames;
	private boolean configLoaded;

	/**
	 * hasSavedGame comes from record 1 of the save store, and resetSave clears both flags. Either
	 * flag makes the play option, startGame and applyToGameScreen use the saved progress.
	 */
	public static boolean hasSave;
	public static boolean hasSavedGame;

	/**
	 * 1-based place from rankForScore, or -1 for no place. showMainMenu passes it to saveScore
	 * after a race.
	 */
	private byte rankIndex;

	public SoundManager music;
	private String[] musicPaths;
	/**
	 * Countdown flags that paint reads and writes while the race is in game state 1. resetCounters
	 * restores these starting values.
	 */
	public static boolean countingDown = true;
	public static boolean countdownDone;

	public static boolean countdownStarted;

	public int countdownMs;

	public long countdownEnd;
	/**
	 * Loading-bar steps. startLoading sets progressMax and zeroes progress, each requestRepaint
	 * adds one while loading, and collectGarbage ends loading.
	 */
	public static byte progress;

	public static byte progressMax;

	public static boolean loading;
	/**
	 * X position of the marker that bounces along the filled part of the loading bar.
	 */
	private int barX;
	private boolean barGoingRight;
	/**
	 * Width of the loading text in the large font, measured once in the constructor; it sets the
	 * width of the loading bar.
	 */
	private int messageWidth;
	/**
	 * paint returns at once while this is false, which holds during changeState.
	 */
	private boolean ready;

	public GameView(Speedrun midlet) {
		fpsWindowEnd = 0L;
		frameCount = 0;
		fps = 0;
		gameThread = null;
		inputEnabled = false;
		running = true;
		menuPanel = null;
		this.midlet = null;
		splashScreen = null;
		backgroundScreen = null;
		mainMenuBg = null;
		logoSprite = null;
		gaugeSprites = null;
		menuBar = null;
		tapeSprite = null;
		gaugeNeedle = null;
		titlePanel = null;
		gameScreen = null;
		// These -1 values mark "no saved progress" until readSaveData replaces them.
		numRoads = -1;
		routes = (new byte[] { -1, -1, -1, -1, -1 });
		levelDiff = 0;
		carType = -1;
		lastMinigame = -1;
		money = -1L;
		carStore = null;
		moneyStore = null;
		scoreTimes = (new long[] { 50000L, 40000L, 30000L, 20000L, 10000L });
		scoreNames = (new String[] { "P1", "P1", "P1", "P1", "P1" });
		configLoaded = false;
		rankIndex = -1;
		music = null;
		musicPaths = (new String[] { "/menu.mid", "/colision.mid", "/gameover.mid", "/nextlevel.mid" });
		countdownMs = 2000;
		countdownEnd = 0L;
		barX = 0;
		barGoingRight = true;
		messageWidth = 0;
		ready = false;
		this.midlet = midlet;
		setFullScreenMode(true);
		screenWidth = 176;
		screenHeight = 220;
		halfWidth = screenWidth / 2;
		halfHeight = screenHeight / 2;
		originX = halfWidth;
		originY = halfHeight;
		// The music manager starts muted; the sound screen later decides whether music plays.
		music = new SoundManager();
		music.initialize((byte) 4, musicPaths);
		music.setEnabled(false);
		new GameTextLoader();
		GameTextLoader.loadTexts();
		// The save store is set up before the score store. initScores fills an empty score store
		// before loadScoresFromStore copies it into scoreTimes and scoreNames.
		carStore = new RecordStoreHelper("BDSTORE");
		initSaveData();
		moneyStore = new RecordStoreHelper("BDRECORDMONEY");
		initScores();
		loadScoresFromStore();
		fontLarge = new TextRenderer(new int[] { 255, 255, 255 });
		fontSmall = new TextRenderer(new int[] { 255, 255, 0 });
		fontHeight = fontLarge.getFontHeight();
		messageWidth = fontLarge.getTextWidth(GameTextLoader.loadingText);
		// With state -3 and nextState -2, the first loop pass calls changeState(-2), which builds
		// the logo splash.
		state = -3;
		nextState = -2;
		// The loop thread starts last, after every field it reads has been set.
		try {
			(gameThread = new Thread(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Measures with the small font, not the large one.
	 */
	public static int textWidth(String s) {
		return fontSmall.getTextWidth(s);
	}

	/**
	 * Only drops the reference to the thread; the loop itself stops when running becomes false.
	 */
	private void stopThread() {
		gameThread = null;
	}

	// left soft key codes as reported by different handsets
	private static final boolean isLeftSoftKey(final int gameAction, final int keyCode) {
		// A key matches when its game action and key code equal one of the listed pairs. An action
		// of 0 means getGameAction gave no mapping or keyPressed caught an exception.
		return (gameAction == 0 && keyCode == -21) || ((gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -6)
				|| ((gameAction == 8 || gameAction == 0) && keyCode == -1) || (gameAction == 0 && keyCode == 57345)
				|| (gameAction == 8 && keyCode == -6) || (gameAction == 0 && keyCode == 21)
				|| (gameAction == 9 && keyCode == -202);
	}

	// right soft key codes as reported by different handsets
	private static final boolean isRightSoftKey(final int gameAction, final int keyCode) {
		return (gameAction == 0 && keyCode == -22) || ((gameAction == Integer.MIN_VALUE || gameAction == 0) && keyCode == -7)
				|| ((gameAction == 8 || gameAction == 0) && keyCode == -4) || (gameAction == 0 && keyCode == 57346)
				|| (gameAction == 8 && keyCode == -7) || (gameAction == 0 && keyCode == 22)
				|| (gameAction == 10 && keyCode == -203);
	}

	/**
	 * Returns 1 for a right soft key, -1 for a left soft key and 0 for any other key. The
	 * right-key test runs first.
	 */
	public static final byte keyDirection(final int gameAction, final int keyCode) {
		byte direction = 0;
		if (isRightSoftKey(gameAction, keyCode)) {
			direction = 1;
		} else if (isLeftSoftKey(gameAction, keyCode)) {
			direction = -1;
		}
		return direction;
	}

	public final void keyPressed(final int keyCode) {
		// Keys that arrive while changeState is building a screen are dropped.
		if (!inputEnabled) {
			return;
		}
		int gameAction = 0;
		// getGameAction can throw for a key code it cannot map. The action then stays 0, and only
		// the key code can still match.
		try {
			gameAction = getGameAction(keyCode);
		} catch (Exception e) {
		}
		// Each state sends the key to the object that owns it: the splash, the shared menu, the
		// race controller or the scroll screen.
		switch (state) {
		case -2: {
			splashScreen.onKey(gameAction);
			break;
		}
		case -1:
		case 10:
		case 11: {
			menuPanel.onPress(gameAction, keyCode);
			break;
		}
		case 0:
		case 1:
		case 2:
		case 3: {
			menuPanel.onPress(gameAction, keyCode);
			break;
		}
		case 12: {
			menuPanel.onPress(gameAction, keyCode);
			// When the car menu finishes, carType takes the chosen index before the branch,
			// including 4. Value 4 returns to the main menu, and 0 to 3 start the race.
			if (menuPanel.done) {
				carType = menuPanel.lastValue;
				switch (menuPanel.lastValue) {
				case 4: {
					nextState = 0;
					break;
				}
				case 0:
				case 1:
				case 2:
				case 3: {
					nextState = 13;
					break;
				}
				}
				break;
			}
			break;
		}
		case 13: {
			gameScreen.keyPressed(gameAction, keyCode);
			break;
		}
		case 6:
		case 9: {
			backgroundScreen.handleKey(gameAction, keyCode);
			// The scroll screen raises finished itself, and both help and about then return to the
			// extras menu.
			if (backgroundScreen.finished) {
				nextState = 2;
				break;
			}
			break;
		}
		case 7: {
			// Canvas.FIRE (8) or the 5 key leaves the score table for the extras menu.
			if (gameAction == 8 || keyCode == 53) {
				nextState = 2;
				break;
			}
			break;
		}
		case -49: {
			menuPanel.onPress(gameAction, keyCode);
			break;
		}
		}
	}

	public final void keyReleased(final int keyCode) {
		if (!inputEnabled) {
			return;
		}
		int gameAction = 0;
		try {
			// As in keyPressed, an unmapped key code arrives with action 0.
			gameAction = getGameAction(keyCode);
		} catch (Exception e) {
		}
		switch (state) {
		case 6:
		case 9: {
			backgroundScreen.handleKeyUp(gameAction);
			break;
		}
		case 13: {
			gameScreen.keyReleased(gameAction, keyCode);
			break;
		}
		}
	}

	/**
	 * Sleeps two seconds on the calling thread before setting running. The quit paths call it from
	 * the loop thread, so the loop stalls for that time.
	 */
	private void setRunningDelayed(final boolean running) {
		try {
			Thread.sleep(2000L);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.running = running;
	}

	public final void setMusicTrack(final byte track) {
		music.playSound(track);
	}

	public final void setMusicEnabled(final boolean enabled) {
		music.setSoundEnabled(enabled);
	}

	public final boolean isMusicPlaying() {
		return music.isEnabled();
	}

	public final void run() {
		try {
			// Start time of the current pass, used to pace the loop.
			long currentTimeMillis = System.currentTimeMillis();
			while (running) {
				boolean soundEnabled = false;
				// each state reacts to its screen's result and picks the next state
				switch (state) {
				case -2: {
					// The splash screen decides when it ends; until then it is updated on every
					// pass.
					if (splashScreen.done) {
						nextState = -1;
					} else {
						splashScreen.update();
					}
					break;
				}
				case -1: {
					// On the sound screen, answer 0 mutes music and answer 1 enables it, and
					// either way the main menu follows.
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							soundEnabled = false;
							music.setSoundEnabled(soundEnabled);
							break;
						}
						case 1: {
							soundEnabled = true;
							music.setSoundEnabled(soundEnabled);
							break;
						}
						}
						nextState = 0;
					}
					menuPanel.update();
					break;
				}
				case 0: {
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							// Play leads to the continue menu when a save exists; otherwise it
							// goes straight to car selection.
							if (hasSavedGame || hasSave) {
								nextState = 3;
								break;
							}
							nextState = 12;
							break;
						}
						case 1: {
							nextState = 1;
							break;
						}
						case 2: {
							nextState = 2;
							break;
						}
						case 3: {
							nextState = -49;
							break;
						}
						}
						// Once an option is taken, all players are released if track 0 reports
						// state 2.
						if (music.getState2((byte) 0) == 2) {
							music.releaseAll();
						}
					}
					menuPanel.update();
					break;
				}
				case 1: {
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							nextState = 10;
							break;
						}
						case 1: {
							nextState = 11;
							break;
						}
						case 2: {
							nextState = 0;
							break;
						}
						}
					}
					menuPanel.update();
					break;
				}
				case 2: {
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							nextState = 6;
							break;
						}
						case 1: {
							nextState = 9;
							break;
						}
						case 2: {
							nextState = 7;
							break;
						}
						case 3: {
							nextState = 8;
							break;
						}
						case 4: {
							nextState = 0;
							break;
						}
						}
					}
					menuPanel.update();
					break;
				}
				case -49: {
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							nextState = 0;
							break;
						}
						case 1: {
							nextState = -50;
							break;
						}
						}
					}
					menuPanel.update();
					break;
				}
				case 3: {
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							nextState = 13;
							break;
						}
						case 1: {
							// Starting over wipes the save store before car selection opens.
							resetSave();
							nextState = 12;
							break;
						}
						case 2: {
							nextState = 0;
							break;
						}
						}
					}
					menuPanel.update();
					break;
				}
				// keyPressed decides car selection, so here the menu is only updated.
				case 12: {
					menuPanel.update();
					break;
				}
				case 13: {
					gameScreen.update();
					// When the race controller sets pendingAction to -1, the game returns to the
					// main menu. There showMainMenu saves the score and disposes of the
					// controller.
					if (gameScreen.pendingAction == -1) {
						nextState = 0;
						break;
					}
					break;
				}
				case 10: {
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							soundEnabled = false;
							setMusicEnabled(soundEnabled);
							break;
						}
						case 1: {
							soundEnabled = true;
							setMusicEnabled(soundEnabled);
							break;
						}
						}
						nextState = 1;
					}
					menuPanel.update();
					break;
				}
				case 11: {
					if (menuPanel.done) {
						switch (menuPanel.lastValue) {
						case 0: {
							levelDiff = 0;
							break;
						}
						case 1: {
							levelDiff = 1;
							break;
						}
						case 2: {
							levelDiff = 2;
							break;
						}
						}
						nextState = 1;
						// Stores the chosen difficulty in record 3 at once.
						setLevelDiff(levelDiff);
					}
					menuPanel.update();
					break;
				}
				case 6:
				case 9: {
					backgroundScreen.update();
					break;
				}
				}
				// The transition runs between update and paint, so the new screen is built before
				// it is first drawn.
				if (state != nextState) {
					changeState(nextState);
				}
				// The quit state ends the thread before any further painting.
				if (state == -50) {
					return;
				}
				// serviceRepaints blocks until paint finishes. The painting flag skips a new
				// request while a paint is still running.
				if (!painting) {
					repaint();
					serviceRepaints();
				}
				if (gameScreen != null) {
					if (gameScreen.gameState == 23) {
						switch (levelDiff) {
						case 0: {
							frameTime = 60;
							break;
						}
						case 1: {
							frameTime = 50;
							break;
						}
						case 2: {
							frameTime = 40;
							break;
						}
						}
					} else {
						frameTime = 50;
					}
				}
				// Sleeps for what is left of frameTime. With frameTime 50 and a pass that took 30
				// ms, delay is 20. A pass longer than 50 ms gets no sleep, and the next pass
				// starts at once.
				final long delay = GameView.frameTime - (System.currentTimeMillis() - currentTimeMillis);
				if (delay > 0L) {
					try {
						Thread.sleep(delay);
					} catch (Exception sleepError) {
						sleepError.printStackTrace();
					}
				}
				currentTimeMillis = System.currentTimeMillis();
			}
		} catch (Exception loopError) {
			loopError.printStackTrace();
		}
	}

	/**
	 * Fills an empty store with five score records and then five name records, so scores get ids 1
	 * to 5 and names 6 to 10. Every reader here assumes that layout, and a store that already has
	 * records is left as it is.
	 */
	private void initScores() {
		moneyStore.openStore(true);
		if (moneyStore.getRecordCount() == 0) {
			for (byte index = 0; index < this.scoreTimes.length; ++index) {
				this.moneyStore.addRecord((byte) 0, 0, this.scoreTimes[index], "", (byte) 2);
			}
			for (byte index = 0; index < this.scoreNames.length; ++index) {
				this.moneyStore.addRecord((byte) 0, 0, 0L, this.scoreNames[index], (byte) 3);
			}
		}
		this.moneyStore.closeStore();
	}

	/**
	 * Example with the default table and position 4: index 4 takes index 3's 20000 and name into
	 * records 5 and 10. The new score then goes into index 3, record 4, and its name into record
	 * 9.
	 */
	private void saveScore(final long score, final String name, byte position) {
		this.moneyStore.openStore(true);
		if (position != -1) {
			// position is 1-based and -1 means no rank, in which case the store is left unchanged.
			// The entries from that slot down move one place lower, and the last one drops out.
			for (int index = this.scoreTimes.length - 1; index >= position; index--) {
				this.scoreTimes[index] = this.scoreTimes[index - 1];
				this.scoreNames[index] = this.scoreNames[index - 1];
				this.moneyStore.updateRecord((byte) 0, 0, this.scoreTimes[index], "", index + 1, (byte) 2);
				this.moneyStore.updateRecord((byte) 0, 0, 0L, this.scoreNames[index], index + 1 + this.scoreNames.length, (byte) 3);
			}
			this.scoreTimes[position - 1] = score;
			this.scoreNames[position - 1] = name;
			this.moneyStore.updateRecord((byte) 0, 0, score, "", position, (byte) 2);
			this.moneyStore.updateRecord((byte) 0, 0, 0L, name, position + this.scoreNames.length, (byte) 3);
		}
		this.moneyStore.closeStore();
		this.printScores();
	}

	/**
	 * Logs the stored table, reading ids 1 to 5 for scores and 6 to 10 for names; it always reads
	 * exactly five entries.
	 */
	private void printScores() {
		this.moneyStore.openStore(true);
		for (byte index = 0; index < 5; ++index) {
			final long score = this.moneyStore.readLong((byte) (index + 1));
			final String name = this.moneyStore.readUTF((byte) (index + 6));
			System.out.println(String.valueOf(index + 1) + ". " + name + "   " + score);
		}
		this.moneyStore.closeStore();
	}

	/**
	 * Compares the race controller's cash with the stored scores and returns the 1-based place it
	 * would take, or -1. The result is also kept in rankIndex, and gameScreen must be set before
	 * this is called.
	 */
	public final byte rankForScore() {
		this.moneyStore.openStore(true);
		byte position = -1;
		long higherScore = -1000L;
		// walk the table from the lowest entry upwards
		for (byte index = (byte) (this.scoreTimes.length - 1); index >= 0; index--) {
			// score is the entry at this index and higherScore is the entry above it, read from
			// record id index. At index 0, higherScore keeps its earlier value but is not used.
			final long score = this.moneyStore.readLong((byte) (index + 1));
			if (index > 0) {
				higherScore = this.moneyStore.readLong(index);
			}
			// Cash below the lowest entry earns no place, so the search ends with -1.
			if (index == this.scoreTimes.length - 1 && this.gameScreen.cash < score) {
				break;
			}
			// The top entry has no upper bound, so cash at or above it takes place 1.
			if (index == 0) {
				if (this.gameScreen.cash >= score) {
					position = (byte) (index + 1);
				}
			} else if (this.gameScreen.cash >= score && this.gameScreen.cash < higherScore) {
				position = (byte) (index + 1);
				break;
			}
			System.out.println(new StringBuffer("POS NEW: ").append(position).toString());
		}
		this.moneyStore.closeStore();
		this.rankIndex = position;
		return position;
	}

	/**
	 * Copies the store into the arrays when it has records; otherwise the defaults remain.
	 */
	private void loadScoresFromStore() {
		this.moneyStore.openStore(true);
		if (this.moneyStore.getRecordCount() > 0) {
			for (byte index = 0; index < this.scoreTimes.length; ++index) {
				this.scoreTimes[index] = this.moneyStore.readLong((byte) (index + 1));
				this.scoreNames[index] = this.moneyStore.readUTF((byte) (index + this.scoreNames.length + 1));
			}
		}
		this.moneyStore.closeStore();
		this.printScores();
	}

	/**
	 * Save store layout by record id: 1 road count (-1 means no save), 2 money, 3 difficulty, 4
	 * car, 5 last minigame, 6 to 10 the five routes. It is created only when the store is empty.
	 */
	private void initSaveData() {
		// Records are added only to an empty store, so an existing save keeps its values.
		this.carStore.openStore(true);
		if (this.carStore.getRecordCount() == 0) {
			this.carStore.addRecord((byte) -1, 0, 0L, "", (byte) 0);
			this.carStore.addRecord((byte) 0, 0, -1L, "", (byte) 2);
			RecordStoreHelper carStore;
			byte difficulty;
			// levelDiff is 0 when the constructor calls this and keeps its current value when
			// resetSave does, so a reset keeps the chosen difficulty. A value of -1 is stored as
			// 0.
			if (this.levelDiff == -1) {
				carStore = this.carStore;
				difficulty = 0;
			} else {
				carStore = this.carStore;
				difficulty = this.levelDiff;
			}
			carStore.addRecord(difficulty, 0, 0L, "", (byte) 0);
			this.carStore.addRecord((byte) -1, 0, 0L, "", (byte) 0);
			this.carStore.addRecord((byte) -1, 0, 0L, "", (byte) 0);
			for (byte index = 0; index < this.routes.length; ++index) {
				this.carStore.addRecord((byte) -1, 0, 0L, "", (byte) 0);
			}
		}
		// A road count other than -1 in record 1 marks a saved game.
		hasSavedGame = (this.carStore.readByte((byte) 1) != -1);
		this.carStore.closeStore();
	}

	/**
	 * Runs once, on the first sound screen. With a save it loads every field; otherwise it reads
	 * only the difficulty from record 3.
	 */
	private void loadSettingsOnce() {
		if (!this.configLoaded) {
			this.carStore.openStore(true);
			System.out.println(new StringBuffer("Numero de Registros: ").append(this.carStore.getRecordCount()).toString());
			System.out.println();
			if (hasSavedGame) {
				this.readSaveData();
			} else {
				this.levelDiff = this.carStore.readByte((byte) 3);
			}
			this.carStore.closeStore();
			this.configLoaded = true;
		}
	}

	/**
	 * Reads the records in the layout that initSaveData creates. The caller opens and closes the
	 * store around this call.
	 */
	private void readSaveData() {
		this.numRoads = this.carStore.readByte((byte) 1);
		this.money = this.carStore.readLong((byte) 2);
		this.levelDiff = this.carStore.readByte((byte) 3);
		this.carType = this.carStore.readByte((byte) 4);
		this.lastMinigame = this.carStore.readByte((byte) 5);
		byte recordId = 6;
		for (byte index = 0; index < this.routes.length; ++index) {
			this.routes[index] = this.carStore.readByte(recordId);
			++recordId;
		}
		this.dumpDebugData();
	}

	private void dumpDebugData() {
		System.out.println("DEBUG DATA RECORDS");
		System.out.println("------------------");
		System.out.println();
		System.out.println(new StringBuffer("NUM_ROAD> ").append(this.numRoads).toString());
		System.out.println(new StringBuffer("MONEY> ").append(this.money).toString());
		System.out.println(new StringBuffer("LEVEL_DIF> ").append(this.levelDiff).toString());
		System.out.println(new StringBuffer("CAR> ").append(this.carType).toString());
		for (byte index = 0; index < this.routes.length; ++index) {
			System.out.println(new StringBuffer("RUTA[").append(index).append("]> ").append(this.routes[index]).toString());
		}
		System.out.println();
	}

	/**
	 * Copies saved progress into the race controller only when a save exists. The saved road count
	 * goes into the controller's carIndex.
	 */
	private void applyToGameScreen() {
		if (hasSave || hasSavedGame) {
			this.gameScreen.carIndex = this.numRoads;
			this.gameScreen.cash = this.money;
			this.gameScreen.setRoute(this.routes);
			this.gameScreen.carSelection = this.carType;
		}
	}

	/**
	 * Clears the in-memory progress, deletes the save store and rebuilds it with defaults. That
	 * leaves record 1 at -1, so hasSavedGame ends false, while levelDiff is kept.
	 */
	public final void resetSave() {
		hasSavedGame = false;
		hasSave = false;
		this.numRoads = -1;
		this.money = -1L;
		this.lastMinigame = (this.carType = -1);
		for (byte index = 0; index < this.routes.length; ++index) {
			this.routes[index] = -1;
		}
		// The store is opened and closed first so that it is closed when deleteStore runs.
		this.carStore.openStore(true);
		this.carStore.closeStore();
		this.carStore.deleteStore();
		this.initSaveData();
	}

	/**
	 * Each setter updates its field and rewrites its record at once: money in record 2, roads in
	 * 1, difficulty in 3, car in 4, last minigame in 5 and routes in 6 to 10.
	 */
	public final void setMoney(final long money) {
		this.money = money;
		this.carStore.openStore(true);
		this.carStore.updateRecord((byte) 0, 0, this.money, "", 2, (byte) 2);
		this.carStore.closeStore();
	}

	public final void setNumRoads(final byte numRoads) {
		this.numRoads = numRoads;
		this.carStore.openStore(true);
		this.carStore.updateRecord(this.numRoads, 0, 0L, "", 1, (byte) 0);
		this.carStore.closeStore();
	}

	public final void setRoutes(final byte[] newRoutes) {
		// Copies as many entries as newRoutes holds, then writes all five routes to records 6 to
		// 10.
		System.arraycopy(newRoutes, 0, this.routes, 0, newRoutes.length);
		this.carStore.openStore(true);
		byte recordId = 6;
		for (byte index = 0; index < this.routes.length; ++index) {
			this.carStore.updateRecord(this.routes[index], 0, 0L, "", recordId, (byte) 0);
			++recordId;
		}
		this.carStore.closeStore();
	}

	private void setLevelDiff(final byte levelDiff) {
		this.levelDiff = levelDiff;
		this.carStore.openStore(true);
		this.carStore.updateRecord(this.levelDiff, 0, 0L, "", 3, (byte) 0);
		this.carStore.closeStore();
	}

	public final void setCar(final byte carType) {
		this.carType = carType;
		this.carStore.openStore(true);
		this.carStore.updateRecord(this.carType, 0, 0L, "", 4, (byte) 0);
		this.carStore.closeStore();
	}

	public final void setLastMinigame(final byte lastMinigame) {
		this.lastMinigame = lastMinigame;
		this.carStore.openStore(true);
		this.carStore.updateRecord(this.lastMinigame, 0, 0L, "", 5, (byte) 0);
		this.carStore.closeStore();
	}

	private void showLogo() {
		System.out.println("TO LOGO");
		this.splashScreen = new Splash("/Logo2", 1000L, new int[] { 255, 255, 255 }, true, true);
	}

	private void showSoundConfig(final boolean firstTime) {
		// Only the first visit shows a loading bar, loads the saved settings and creates the
		// shared Menu. A return from the config menu reuses the Menu and preselects 1 when music
		// is on, otherwise 0.
		if (firstTime) {
			this.startLoading((byte) 5);
		}
		System.out.println("TO CONFIG SOUND");
		this.splashScreen = null;
		final String[] buttonImages = { "/BotonMenu" };
		if (firstTime) {
			this.loadSettingsOnce();
			this.requestRepaint();
			this.menuPanel = new Menu(-1, -1, GameTextLoader.soundMenuTitle, GameTextLoader.yesNoOptions, (byte) 0,
					(byte) 0, buttonImages, 2, 2, true);
			this.requestRepaint();
		} else {
			this.menuPanel.reset(-1, -1, GameTextLoader.soundMenuTitle, GameTextLoader.yesNoOptions,
					(byte) (this.music.isEnabled() ? 1 : 0), (byte) 0, buttonImages, 2, 2, true);
		}
		// The logo and tape are created once and kept. Every later menu reads their positions, so
		// this screen or showMainMenu must run first.
		if (this.logoSprite == null) {
			this.logoSprite = new ItemGroup(new String[] { "/logo_speedrun" }, null, (byte) 3, (byte) 0);
			this.logoSprite.setPosition(this.halfWidth - this.logoSprite.getItemWidth((byte) 0) / 2, this.halfHeight - originY,
					null, this.logoSprite.getItemWidth((byte) 0), this.logoSprite.getItemHeight((byte) 0));
		}
		if (this.tapeSprite == null) {
			this.tapeSprite = new RaceScene(new String[] { "/cinta_ajedrez" }, null, (byte) 3, (byte) 1, (byte) 2);
			final int tapeHalfWidth = this.tapeSprite.getItemWidth((byte) 0) / 2;
			this.tapeSprite.setPosition(this.halfWidth - tapeHalfWidth,
					this.halfHeight - originY + this.logoSprite.getItemHeight((byte) 0) - 10, null,
					this.tapeSprite.getItemWidth((byte) 0), this.tapeSprite.getItemHeight((byte) 0));
			// The third argument reduces to halfWidth: for a tape 120 wide on a 176-wide screen,
			// 60 - (60 - 88) is 88.
			this.tapeSprite.setTrack(this.halfWidth - tapeHalfWidth,
					this.halfHeight - originY + this.logoSprite.getItemHeight((byte) 0) - 10,
					tapeHalfWidth - (tapeHalfWidth - this.halfWidth), (byte) 1, (byte) 0);
			this.requestRepaint();
		}
		// This centers the title: with width 176 and a 60-pixel title, menuX is 176 - 88 - 30 =
		// 58. menuY puts the middle of the small font on the middle of the tape.
		final byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.soundMenuTitle);
		final int menuX = GameView.screenWidth - this.halfWidth - titleWidth / 2;
		final int menuY = this.tapeSprite.getItemY((byte) 0) + this.tapeSprite.getItemHeight((byte) 0) / 2
				- GameView.fontSmall.getFontHeight() / 2;
		if (this.titlePanel == null) {
			this.titlePanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
			this.titlePanel.setRect(menuX, menuY, titleWidth, 5, (byte) 0, (byte) 1, 9109759, 9109693);
			this.requestRepaint();
		}
		this.menuPanel.setPosition(menuX, menuY);
		this.titlePanel.setPoint(menuX, menuY, titleWidth);
		this.menuPanel.visible = true;
		this.menuPanel.bgColor = 221;
		// The first visit adds only the tape, logo and title, because showMainMenu has not yet
		// built the background, bar and gauge.
		if (!firstTime) {
			this.menuPanel.addElement(this.mainMenuBg);
			this.menuPanel.addElement(this.menuBar);
		}
		this.menuPanel.addElement(this.tapeSprite);
		this.menuPanel.addElement(this.logoSprite);
		if (!firstTime) {
			this.menuPanel.addElement(this.gaugeNeedle);
			this.menuPanel.addElement(this.gaugeSprites);
		}
		this.menuPanel.addElement(this.titlePanel);
		this.menuPanel.buildItems();
		this.requestRepaint();
		collectGarbage();
	}

	/**
	 * Needs menuPanel, tapeSprite and titlePanel from earlier screens. The current difficulty is
	 * both preselected and the back value, and a negative one is treated as 0.
	 */
	private void showDifficultyMenu() {
		this.backgroundScreen = null;
		System.out.println("TO MENU OPTIONS");
		final String[] buttonImages = { "/BotonMenu" };
		final byte selected = this.levelDiff >= 0 ? this.levelDiff : (byte) 0;
		this.menuPanel.reset(-1, -1, GameTextLoader.difficultyMenuTitle, GameTextLoader.difficultyMenuOptions, selected,
				(byte) 0, buttonImages, 2, 2, true);
		final byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.difficultyMenuTitle);
		final int menuX = GameView.screenWidth - this.halfWidth - titleWidth / 2;
		final int menuY = this.tapeSprite.originY + this.tapeSprite.getItemHeight((byte) 0) / 2
				- GameView.fontSmall.getFontHeight() / 2;
		this.menuPanel.setPosition(menuX, menuY);
		this.titlePanel.setPoint(menuX, menuY, titleWidth);
		this.menuPanel.backValue = selected;
		this.menuPanel.visible = true;
		this.menuPanel.bgColor = 221;
		this.menuPanel.addElement(this.mainMenuBg);
		this.menuPanel.addElement(this.menuBar);
		this.menuPanel.addElement(this.tapeSprite);
		this.menuPanel.addElement(this.logoSprite);
		this.menuPanel.addElement(this.gaugeNeedle);
		this.menuPanel.addElement(this.gaugeSprites);
		this.menuPanel.addElement(this.titlePanel);
		this.menuPanel.buildItems();
	}

	private void showMainMenu() {
		// The loading bar appears only on first entry from the sound screen (6 steps) or on return
		// from a race (10 steps).
		if (state == -1 || this.gameScreen != null) {
			this.startLoading((byte) ((state == -1) ? 6 : 10));
		}
		this.music.playSound((byte) 0);
		this.requestRepaint();
		// After a race, the score is saved at rankIndex when the controller's helpShown is set.
		// Then the controller is disposed of and dropped.
		if (this.gameScreen != null) {
			if (this.gameScreen.helpShown) {
				this.saveScore(this.gameScreen.cash, this.gameScreen.getScoreText(), this.rankIndex);
			}
			this.gameScreen.dispose();
			this.requestRepaint();
			this.gameScreen = null;
			System.gc();
		}
		System.out.println("TO MAIN MENU");
		final String[] backgroundImages = { "/FondoMenu", "/panel_bajo" };
		// Each shared sprite is built only when missing, for example after startGame has dropped
		// them; later visits just add them to the menu again.
		if (this.mainMenuBg == null) {
			(this.mainMenuBg = new ItemGroup(backgroundImages, null, (byte) 0, (byte) 0)).setPosition(this.halfWidth - originX,
					this.halfHeight - originY, new int[][] { { this.halfWidth - originX, this.halfHeight - originY }, {
							this.halfWidth - this.mainMenuBg.getItemWidth((byte) 1) / 2,
							this.halfHeight + originY - this.mainMenuBg.getItemHeight((byte) 1) } },
					screenWidth, screenHeight);
			this.requestRepaint();
		}
		if (this.menuBar == null) {
			(this.menuBar = new RaceScene(null, null, (byte) 1, (byte) 1, (byte) 0)).initMovers((byte) 5, 2,
					this.halfWidth - originX, this.halfWidth + originX, this.halfHeight - originY, 48, (byte) 1,
					new int[] { 255, 239, 223, 207, 191 });
			this.requestRepaint();
		}
		if (this.logoSprite == null) {
			this.logoSprite = new ItemGroup(new String[] { "/logo_speedrun" }, null, (byte) 3, (byte) 0);
			this.logoSprite.setPosition(this.halfWidth - this.logoSprite.getItemWidth((byte) 0) / 2, this.halfHeight - originY,
					null, this.logoSprite.getItemWidth((byte) 0), this.logoSprite.getItemHeight((byte) 0));
			this.requestRepaint();
		}
		if (this.tapeSprite == null) {
			this.tapeSprite = new RaceScene(new String[] { "/cinta_ajedrez" }, null, (byte) 3, (byte) 1, (byte) 2);
			final int tapeHalfWidth = this.tapeSprite.getItemWidth((byte) 0) / 2;
			this.tapeSprite.setPosition(this.halfWidth - tapeHalfWidth,
					this.halfHeight - originY + this.logoSprite.getItemHeight((byte) 0) - 10, null,
					this.tapeSprite.getItemWidth((byte) 0), this.tapeSprite.getItemHeight((byte) 0));
			this.tapeSprite.setTrack(this.halfWidth - tapeHalfWidth,
					this.halfHeight - originY + this.logoSprite.getItemHeight((byte) 0) - 10,
					tapeHalfWidth - (tapeHalfWidth - this.halfWidth), (byte) 1, (byte) 0);
			this.requestRepaint();
		}
		if (this.gaugeNeedle == null) {
			(this.gaugeNeedle = new RaceScene(null, null, (byte) 4, (byte) 1, (byte) 1)).setPendulum(this.halfWidth + 2,
					this.halfHeight + originY - 5, 60, (byte) 25, (byte) 1, 90, (byte) 0, (byte) 1, 16711680);
			this.requestRepaint();
		}
		if (this.gaugeSprites == null) {
			(this.gaugeSprites = new ItemGroup(
					new String[] { "/velocimetro_eje", "/Boton_Izq", "/Boton_Der", "/flecha_atras", "/mano_ok" }, null,
					(byte) 5, (byte) 0)).setPosition(this.halfWidth - originX, this.halfHeight - originY,
							new int[][] {
									{ this.halfWidth - this.gaugeSprites.getItemWidth((byte) 0) / 2 + 2,
											this.halfHeight + originY - this.gaugeSprites.getItemHeight((byte) 0) + 2 },
									{ this.halfWidth - originX, this.halfHeight + originY - this.gaugeSprites.getItemHeight((byte) 1) },
									{ this.halfWidth + originX - this.gaugeSprites.getItemWidth((byte) 2),
											this.halfHeight + originY - this.gaugeSprites.getItemHeight((byte) 2) },
									new int[2], new int[2] },
							screenWidth, screenHeight);
			// center the back arrow and the ok hand on their buttons
			this.gaugeSprites.setOffset((byte) 3,
					this.gaugeSprites.getItemX((byte) 1) + this.gaugeSprites.getItemWidth((byte) 1) / 2
							- this.gaugeSprites.getItemWidth((byte) 3) / 2,
					this.gaugeSprites.getItemY((byte) 1) + this.gaugeSprites.getItemHeight((byte) 1) / 2
							- this.gaugeSprites.getItemHeight((byte) 3) / 2);
			this.gaugeSprites.setOffset((byte) 4,
					this.gaugeSprites.getItemX((byte) 2) + this.gaugeSprites.getItemWidth((byte) 2) / 2
							- this.gaugeSprites.getItemWidth((byte) 4) / 2,
					this.gaugeSprites.getItemY((byte) 2) + this.gaugeSprites.getItemHeight((byte) 2) / 2
							- this.gaugeSprites.getItemHeight((byte) 4) / 2);
			this.requestRepaint();
		}
		final byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.mainMenuTitle);
		final int menuX = GameView.screenWidth - this.halfWidth - titleWidth / 2;
		final int menuY = this.tapeSprite.getItemY((byte) 0) + this.tapeSprite.getItemHeight((byte) 0) / 2
				- GameView.fontSmall.getFontHeight() / 2;
		if (this.titlePanel == null) {
			this.titlePanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
			this.titlePanel.setRect(menuX, menuY, titleWidth, 5, (byte) 0, (byte) 1, 9109759, 9109693);
			this.requestRepaint();
		}
		final String[] buttonImages = { "/BotonMenu" };
		if (this.menuPanel != null) {
			this.menuPanel.reset(-1, -1, GameTextLoader.mainMenuTitle, GameTextLoader.mainMenuOptions, (byte) 0, (byte) 1,
					buttonImages, 2, 2, true);
		} else {
			this.menuPanel = new Menu(-1, -1, GameTextLoader.mainMenuTitle, GameTextLoader.mainMenuOptions, (byte) 0,
					(byte) 1, buttonImages, 2, 2, true);
		}
		this.menuPanel.setPosition(menuX, menuY);
		this.titlePanel.setPoint(menuX, menuY, titleWidth);
		// Back value 3 matches the option that the loop sends to the confirm state.
		this.menuPanel.backValue = 3;
		this.menuPanel.visible = true;
		this.menuPanel.addElement(this.mainMenuBg);
		this.menuPanel.addElement(this.menuBar);
		this.menuPanel.addElement(this.tapeSprite);
		this.menuPanel.addElement(this.logoSprite);
		this.menuPanel.addElement(this.gaugeNeedle);
		this.menuPanel.addElement(this.gaugeSprites);
		this.menuPanel.addElement(this.titlePanel);
		this.menuPanel.buildItems();
		this.requestRepaint();
		collectGarbage();
	}

	/**
	 * Drops any scroll or splash screen left by help, about or the score table. Back value 4
	 * returns to the main menu.
	 */
	private void showExtrasMenu() {
		this.backgroundScreen = null;
		this.splashScreen = null;
		System.out.println("TO MENU OPTIONS");
		final String[] buttonImages = { "/BotonMenu" };
		this.menuPanel.reset(-1, -1, GameTextLoader.extrasMenuTitle, GameTextLoader.extrasMenuOptions, (byte) 0, (byte) 1,
				buttonImages, 2, 2, true);
		final byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.extrasMenuTitle);
		final int menuX = GameView.screenWidth - this.halfWidth - titleWidth / 2;
		final int menuY = this.tapeSprite.originY + this.tapeSprite.getItemHeight((byte) 0) / 2
				- GameView.fontSmall.getFontHeight() / 2;
		this.menuPanel.setPosition(menuX, menuY);
		this.titlePanel.setPoint(menuX, menuY, titleWidth);
		this.menuPanel.backValue = 4;
		this.menuPanel.visible = true;
		this.menuPanel.addElement(this.mainMenuBg);
		this.menuPanel.addElement(this.menuBar);
		this.menuPanel.addElement(this.tapeSprite);
		this.menuPanel.addElement(this.logoSprite);
		this.menuPanel.addElement(this.gaugeNeedle);
		this.menuPanel.addElement(this.gaugeSprites);
		this.menuPanel.addElement(this.titlePanel);
		this.menuPanel.buildItems();
	}

	/**
	 * Back value 2 matches the option that the loop sends back to the main menu.
	 */
	private void showConfigMenu() {
		this.backgroundScreen = null;
		System.out.println("TO MENU CONFIG");
		final String[] buttonImages = { "/BotonMenu" };
		this.menuPanel.reset(-1, -1, GameTextLoader.configMenuTitle, GameTextLoader.configMenuOptions, (byte) 0, (byte) 1,
				buttonImages, 2, 2, true);
		final byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.configMenuTitle);
		final int menuX = GameView.screenWidth - this.halfWidth - titleWidth / 2;
		final int menuY = this.tapeSprite.originY + this.tapeSprite.getItemHeight((byte) 0) / 2
				- GameView.fontSmall.getFontHeight() / 2;
		this.menuPanel.setPosition(menuX, menuY);
		this.titlePanel.setPoint(menuX, menuY, titleWidth);
		this.menuPanel.backValue = 2;
		this.menuPanel.visible = true;
		this.menuPanel.addElement(this.mainMenuBg);
		this.menuPanel.addElement(this.menuBar);
		this.menuPanel.addElement(this.tapeSprite);
		this.menuPanel.addElement(this.logoSprite);
		this.menuPanel.addElement(this.gaugeNeedle);
		this.menuPanel.addElement(this.gaugeSprites);
		this.menuPanel.addElement(this.titlePanel);
		this.menuPanel.buildItems();
	}

	private void showCarSelect() {
		// Four loading steps, one for each requestRepaint below; collectGarbage at the end hides
		// the bar.
		this.startLoading((byte) 4);
		System.out.println("TO SELECT CAR");
		final String[] separatorImages = { "/separador_coches" };
		final ItemGroup itemGroup = new ItemGroup(separatorImages, null, (byte) 6, (byte) 0);
		// The separator sits directly above the lower panel of the main menu background.
		final int itemY = this.mainMenuBg.getItemY((byte) 1);
		final int itemHeight = itemGroup.getItemHeight((byte) 0);
		itemGroup.setPosition(this.halfWidth - originX, this.halfHeight - originY,
				new int[][] { { this.halfWidth - originX, itemY - itemHeight } }, itemGroup.getItemWidth((byte) 0),
				itemGroup.getItemHeight((byte) 0));
		this.requestRepaint();
		final String[] carImages = { "/dodge_menu", "/porsche_menu", "/lamborghini_menu", "/ferrari_menu" };
		final RaceScene displayItem = new RaceScene(carImages, new byte[][] { { 3, 3 }, { 3, 3 }, { 3, 3 }, { 3, 3 } },
				(byte) 6, (byte) 1, (byte) 4);
		displayItem.setFrameCount((byte) 3);
		// car picture positions, laid out for a 208 pixel high screen and shifted by the difference
		final int[][] carPositions = new int[4][2];
		// Both branches give y + screenHeight - 208. At height 220 the first car sits at y 60, and
		// at height 200 it sits at y 40.
		if (screenHeight <= 208) {
			carPositions[0][0] = 11;
			carPositions[0][1] = 48 - (208 - screenHeight);
			carPositions[1][0] = 104;
			carPositions[1][1] = 76 - (208 - screenHeight);
			carPositions[2][0] = 0;
			carPositions[2][1] = 102 - (208 - screenHeight);
			carPositions[3][0] = 75;
			carPositions[3][1] = 139 - (208 - screenHeight);
		} else if (screenHeight > 208) {
			carPositions[0][0] = 11;
			carPositions[0][1] = 48 + GameView.screenHeight - 208;
			carPositions[1][0] = 104;
			carPositions[1][1] = 76 + GameView.screenHeight - 208;
			carPositions[2][0] = 0;
			carPositions[2][1] = 102 + GameView.screenHeight - 208;
			carPositions[3][0] = 75;
			carPositions[3][1] = 139 + GameView.screenHeight - 208;
		}
		displayItem.setPosition(this.halfWidth - originX, this.halfHeight - originY, carPositions,
				displayItem.getItemWidth((byte) 0), displayItem.getItemHeight((byte) 0));
		this.requestRepaint();
		// Positions of the menu's options. Entry 0 matches the separator's top-left corner.
		final int[][] outlinePositions = new int[4][2];
		if (GameView.screenHeight <= 208) {
			outlinePositions[0][0] = this.halfWidth - originX;
			outlinePositions[0][1] = itemY - itemHeight;
			outlinePositions[1][0] = 71;
			outlinePositions[1][1] = 43 - (208 - GameView.screenHeight);
			outlinePositions[2][0] = 0;
			outlinePositions[2][1] = 80 - (208 - GameView.screenHeight);
			outlinePositions[3][0] = 14;
			outlinePositions[3][1] = 124 - (208 - GameView.screenHeight);
		} else if (GameView.screenHeight > 208) {
			outlinePositions[0][0] = this.halfWidth - originX;
			outlinePositions[0][1] = itemY - itemHeight;
			outlinePositions[1][0] = 71;
			outlinePositions[1][1] = 43 + GameView.screenHeight - 208;
			outlinePositions[2][0] = 0;
			outlinePositions[2][1] = 80 + GameView.screenHeight - 208;
			outlinePositions[3][0] = 14;
			outlinePositions[3][1] = 124 + GameView.screenHeight - 208;
		}
		final String[] outlineImages = { "/contorno_Dodge", "/contorno_Porsche", "/contorno_Lamborghini", "/contorno_Ferrari" };
		final String[] carNames = { "Dodge", "Porsche", "Lamborghini", "Ferrari" };
		// The outline images are the option pictures, with no title. Back value 4 leads back to
		// the main menu through keyPressed.
		this.menuPanel.reset(-1, -1, "", carNames, (byte) 0, (byte) 2, outlineImages, 1, 1, false);
		this.requestRepaint();
		this.menuPanel.backValue = 4;
		this.menuPanel.visible = true;
		this.menuPanel.setPositions(outlinePositions);
		this.menuPanel.addElement(this.mainMenuBg);
		this.menuPanel.addElement(this.menuBar);
		this.menuPanel.addElement(this.logoSprite);
		this.menuPanel.addElement(this.gaugeNeedle);
		this.menuPanel.addElement(itemGroup);
		this.menuPanel.addElement(this.gaugeSprites);
		this.menuPanel.addElement(displayItem);
		this.menuPanel.buildItems();
		this.requestRepaint();
		for (byte index = 0; index < carNames.length; ++index) {
			this.menuPanel.setItemPosition(index, this.halfWidth, this.logoSprite.originY + this.logoSprite.getItemHeight((byte) 0));
		}
		collectGarbage();
	}

	/**
	 * Needs tapeSprite and titlePanel from the main menu. Option 0 continues the race, 1 starts
	 * over, and 2 or back returns to the main menu.
	 */
	private void showContinueMenu() {
		final String[] buttonImages = { "/BotonMenu" };
		if (this.menuPanel != null) {
			this.menuPanel.reset(-1, -1, GameTextLoader.continueMenuTitle, GameTextLoader.continueMenuOptions, (byte) 0,
					(byte) 1, buttonImages, 2, 2, true);
		} else {
			this.menuPanel = new Menu(-1, -1, GameTextLoader.continueMenuTitle, GameTextLoader.continueMenuOptions,
					(byte) 0, (byte) 1, buttonImages, 2, 2, true);
		}
		final byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.continueMenuTitle);
		final int menuX = GameView.screenWidth - this.halfWidth - titleWidth / 2;
		final int menuY = this.tapeSprite.getItemY((byte) 0) + this.tapeSprite.getItemHeight((byte) 0) / 2
				- GameView.fontSmall.getFontHeight() / 2;
		this.menuPanel.setPosition(menuX, menuY);
		this.titlePanel.setPoint(menuX, menuY, titleWidth);
		this.menuPanel.backValue = 2;
		this.menuPanel.visible = true;
		this.menuPanel.addElement(this.mainMenuBg);
		this.menuPanel.addElement(this.menuBar);
		this.menuPanel.addElement(this.tapeSprite);
		this.menuPanel.addElement(this.logoSprite);
		this.menuPanel.addElement(this.gaugeNeedle);
		this.menuPanel.addElement(this.gaugeSprites);
		this.menuPanel.addElement(this.titlePanel);
		this.menuPanel.buildItems();
	}

	private void startGame() {
		// Drops every menu sprite while the race runs; showMainMenu rebuilds them when the race
		// ends.
		this.menuPanel = null;
		this.backgroundScreen = null;
		this.mainMenuBg = null;
		this.logoSprite = null;
		this.gaugeSprites = null;
		this.menuBar = null;
		this.tapeSprite = null;
		this.gaugeNeedle = null;
		this.titlePanel = null;
		byte numRoads = 0;
		int startState = -1;
		// Without a save the race starts in state -1 on road 0. With a save it starts in 12 if a
		// last minigame is stored, otherwise in 13, on the saved road.
		if (hasSave || hasSavedGame) {
			numRoads = this.numRoads;
			startState = ((this.lastMinigame != -1) ? 12 : 13);
		}
		// The race controller gets this view and the start state and road chosen above.
		// applyToGameScreen then overwrites its car selection and saved values when a save exists.
		this.gameScreen = new RaceController(this, (byte) 5, (byte) 5, (byte) startState, numRoads);
		this.gameScreen.carSelection = this.carType;
		this.applyToGameScreen();
	}

	/**
	 * Runs on the loop thread inside changeState. After the two-second wait running is false, and
	 * the loop returns once the state is -50.
	 */
	private void quitGame() {
		this.setRunningDelayed(false);
		this.stopThread();
		this.midlet.destroyApp(true);
		this.midlet.notifyDestroyed();
	}

	/**
	 * The help and about screens share the menu background and take their titles from the extras
	 * options.
	 */
	private void showHelp() {
		(this.backgroundScreen = new ScrollMenu(GameTextLoader.helpText, GameTextLoader.extrasMenuOptions[0], true))
				.setBackdrop("/FondoMenu");
	}

	private void showAbout() {
		(this.backgroundScreen = new ScrollMenu(GameTextLoader.aboutText, GameTextLoader.extrasMenuOptions[1], true))
				.setBackdrop("/FondoMenu");
	}

	/**
	 * drawScores paints the rows over this splash while the state is 7.
	 */
	private void showScoreTable() {
		(this.splashScreen = new Splash("/FondoMenu", 10000L, new int[] { 255, 255, 255 }, true, true)).drawn = false;
	}

	/**
	 * Stops the loop in the same way as quitGame, asks the platform to open the more-games
	 * address, and destroys the MIDlet whether or not the request succeeds.
	 */
	private void openMoreGamesAndExit() {
		System.out.println("Saliendo del juego.");
		this.setRunningDelayed(false);
		this.stopThread();
		try {
			this.midlet.platformRequest(GameTextLoader.moreGamesUrl);
		} catch (ConnectionNotFoundException ex) {
			this.midlet.destroyApp(true);
			this.midlet.notifyDestroyed();
		}
		this.midlet.destroyApp(true);
		this.midlet.notifyDestroyed();
	}

	/**
	 * Only the tape, logo and title are drawn. The loop turns option 1 into state -50 and
	 * quitGame, and option 0 into the main menu.
	 */
	private void showConfirm() {
		System.out.println("TO CONFIRM");
		this.splashScreen = null;
		final String[] buttonImages = { "/BotonMenu" };
		this.menuPanel.reset(-1, -1, GameTextLoader.exitConfirmTitle, GameTextLoader.yesNoOptions, (byte) 0, (byte) 0,
				buttonImages, 2, 2, true);
		final byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.exitConfirmTitle);
		final int menuX = GameView.screenWidth - this.halfWidth - titleWidth / 2;
		final int menuY = this.tapeSprite.getItemY((byte) 0) + this.tapeSprite.getItemHeight((byte) 0) / 2
				- GameView.fontSmall.getFontHeight() / 2;
		this.menuPanel.setPosition(menuX, menuY);
		this.titlePanel.setPoint(menuX, menuY, titleWidth);
		this.menuPanel.visible = true;
		this.menuPanel.bgColor = 221;
		this.menuPanel.addElement(this.tapeSprite);
		this.menuPanel.addElement(this.logoSprite);
		this.menuPanel.addElement(this.titlePanel);
		this.menuPanel.buildItems();
	}

	// builds the screen of the new state, only for allowed transitions
	private void changeState(final byte state) {
		// ready and inputEnabled stay false while the screen is built, so paint and the key
		// handlers skip half-built objects.
		this.ready = false;
		this.inputEnabled = false;
		switch (state) {
		case -2: {
			if (this.state == -3) {
				this.showLogo();
				break;
			}
			break;
		}
		case -1:
		case 10: {
			if (this.state == -2) {
				this.showSoundConfig(true);
				break;
			}
			if (this.state == 1) {
				this.showSoundConfig(false);
				break;
			}
			break;
		}
		case 0: {
			if (this.state == -1 || this.state == 2 || this.state == 1 || this.state == -49
					|| this.state == 12 || this.state == 3 || this.state == 13) {
				this.showMainMenu();
				break;
			}
			break;
		}
		case 1: {
			if (this.state == 0 || this.state == 10 || this.state == 11) {
				this.showConfigMenu();
				break;
			}
			break;
		}
		case 11: {
			if (this.state == 1) {
				this.showDifficultyMenu();
				break;
			}
			break;
		}
		case 2: {
			if (this.state == 0 || this.state == 6 || this.state == 9 || this.state == 7) {
				this.showExtrasMenu();
				break;
			}
			break;
		}
		case 3: {
			if (this.state == 0) {
				this.showContinueMenu();
				break;
			}
			break;
		}
		case 12: {
			if (this.state == 0 || this.state == 3) {
				this.showCarSelect();
				break;
			}
			break;
		}
		case 13: {
			if (this.state == 12 || this.state == 3) {
				this.startGame();
				break;
			}
			break;
		}
		case 6: {
			if (this.state == 2) {
				this.showHelp();
				break;
			}
			break;
		}
		case 9: {
			if (this.state == 2) {
				this.showAbout();
				break;
			}
			break;
		}
		case 7: {
			if (this.state == 2) {
				this.showScoreTable();
				break;
			}
			break;
		}
		case 8: {
			if (this.state == 2) {
				this.openMoreGamesAndExit();
				break;
			}
			break;
		}
		// The confirm screen is built whatever the previous state was.
		case -49: {
			this.showConfirm();
			break;
		}
		case -50: {
			if (this.state == -49) {
				this.quitGame();
				break;
			}
			break;
		}
		}
		// state takes the new value even when no case built a screen for the previous state.
		this.state = state;
		this.inputEnabled = true;
		this.ready = true;
	}

	/**
	 * Each call during loading advances the bar one step and asks for a repaint, so builders call
	 * it between their heavier steps.
	 */
	public final void requestRepaint() {
		if (loading) {
			GameView.progress += 1;
			this.repaint();
		}
	}

	public final void startLoading(final byte steps) {
		loading = true;
		progressMax = steps;
		GameView.progress = 0;
		// The marker starts at the left edge of the bar and moves right first.
		this.barX = this.halfWidth - this.messageWidth / 2 - 1;
		this.barGoingRight = true;
	}

	/**
	 * Ends loading after a gc call and a 500 ms sleep, so the next paint shows the built screen
	 * instead of the bar.
	 */
	public static void collectGarbage() {
		System.gc();
		try {
			Thread.sleep(500L);
		} catch (Exception ex) {
		}
		GameView.loading = false;
	}

	/**
	 * Prepares the countdown that paint runs while the race is in game state 1.
	 */
	public static void resetCounters() {
		GameView.countingDown = true;
		GameView.countdownDone = false;
		GameView.countdownStarted = false;
		GameView.speedLimit = 50;
	}

	public final void paint(final Graphics graphics) {
		if (!this.ready) {
			return;
		}
		try {
			GameView.painting = true;
			// Clipping uses the stored size, which stays 176 by 220 until the logo state paints.
			graphics.setClip(0, 0, GameView.screenWidth, GameView.screenHeight);
			if (!this.loading) {
				switch (this.state) {
				case -2: {
					// Only the logo state reads the real canvas size and recomputes the halves and
					// origin, so every later layout uses it.
					GameView.screenWidth = this.getWidth();
					GameView.screenHeight = this.getHeight();
					GameView.halfWidth = GameView.screenWidth / 2;
					GameView.halfHeight = GameView.screenHeight / 2;
					originX = this.halfWidth;
					originY = this.halfHeight;
					this.splashScreen.paint(graphics);
					break;
				}
				case 7: {
					this.drawScores(graphics);
					break;
				}
				case 6:
				case 9: {
					this.backgroundScreen.paint(graphics);
					break;
				}
				case 0:
				case 1:
				case 2:
				case 3: {
					this.menuPanel.paint(graphics);
					break;
				}
				case 12: {
					this.menuPanel.paint(graphics);
					break;
				}
				case -49: {
					this.menuPanel.paint(graphics);
					break;
				}
				case -1: {
					this.menuPanel.paint(graphics);
					break;
				}
				case 10: {
					this.menuPanel.paint(graphics);
					break;
				}
				case 11: {
					this.menuPanel.paint(graphics);
					break;
				}
				case 13: {
					this.gameScreen.paint(graphics);
					break;
				}
				}
			} else {
				// loading screen: frame, progress bar and a moving marker
				RaceScene.fillScreen(graphics, 0, 0, 0);
				final byte barWidth = (byte) (this.messageWidth + 2);
				// Example: progressMax 6 and progress 3 give 50 percent. With messageWidth 80,
				// barWidth is 82 and filledWidth is 41.
				final byte percent = (byte) (GameView.progress * 100 / GameView.progressMax);
				final byte filledWidth = (byte) (percent * barWidth / 100);
				ItemGroup.drawGauge(graphics, this.halfWidth - this.messageWidth / 2 - 1,
						GameView.screenHeight - 20 - GameView.fontHeight / 2, barWidth, -1, (byte) 1, (byte) 1, true, true,
						new int[] { 10, 10, 10 }, new int[] { 250, 250, 250 }, new byte[] { 0, 0, 0 });
				ItemGroup.drawGauge(graphics, this.halfWidth - this.messageWidth / 2 - 1,
						GameView.screenHeight - 20 - GameView.fontHeight / 2, filledWidth, -1, (byte) 1, (byte) 1, true,
						true, new int[] { 73, 0, 150 }, new int[] { 146, 50, 163 }, new byte[] { 0, 0, 0 });
				// The marker moves 10 pixels per paint and turns at the filled end and at the left
				// edge of the bar.
				if (this.barX >= this.halfWidth - this.messageWidth / 2 - 1 + filledWidth) {
					this.barGoingRight = false;
				}
				if (this.barX <= this.halfWidth - this.messageWidth / 2 - 1) {
					this.barGoingRight = true;
				}
				if (this.barGoingRight) {
					this.barX += 10;
				} else {
					this.barX -= 10;
				}
				ItemGroup.drawGauge(graphics, this.barX, GameView.screenHeight - 20 - GameView.fontHeight / 2, 1, -1,
						(byte) 1, (byte) 1, true, true, new int[] { 255, 255, 255 }, new int[] { 0, 0, 255 },
						new byte[] { 0, 0, 1 });
				GameView.fontSmall.drawCentered(graphics, GameTextLoader.loadingText, this.halfWidth,
						GameView.screenHeight - 20);
			}
			// Counts paints. When the window end passes, the count becomes fps and a new
			// one-second window opens. For example, 18 paints in one window give fps 18.
			++this.frameCount;
			if (System.currentTimeMillis() > this.fpsWindowEnd) {
				this.fps = this.frameCount;
				this.frameCount = 0;
			}
			if (this.frameCount == 0) {
				this.fpsWindowEnd = System.currentTimeMillis() + 1000L;
			}
			// While the race is in game state 1, the first paint starts a countdown of
			// countdownMs, and the paint after it expires sets countdownDone. The next paint then
			// finds countingDown false, derives speedLimit once and sets countingDown back, so
			// nothing runs again until resetCounters.
			if (this.gameScreen != null && this.gameScreen.gameState == 1) {
				if (!GameView.countingDown) {
					// Scales speedLimit from the frame rate: 22 frames a second keep 50, and 11
					// give 25.
					speedLimit = this.fps * 50 / 22;
					GameView.countingDown = true;
				}
				if (GameView.countingDown && !GameView.countdownDone) {
					if (!GameView.countdownStarted) {
						this.countdownEnd = System.currentTimeMillis() + this.countdownMs;
						GameView.countdownStarted = true;
					}
					if (System.currentTimeMillis() > this.countdownEnd) {
						GameView.countingDown = false;
						GameView.countdownDone = true;
					}
				}
			}
			GameView.painting = false;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rows start 40 pixels below the top and step down by 20, with the name at the left edge and
	 * the score at the middle.
	 */
	private void drawScores(final Graphics graphics) {
		this.splashScreen.paint(graphics);
		int rowY = this.halfHeight - originY + 40;
		final int nameX = this.halfWidth - originX + 5;
		final int scoreX = this.halfWidth + 5;
		ItemGroup.drawCurve(graphics, 0, 0, rowY - 10 - 5);
		GameView.fontLarge.drawCentered(graphics, GameTextLoader.recordsTitle, this.halfWidth, rowY - 10 - 5);
		final StringBuffer sb = new StringBuffer();
		for (byte index = 0; index < this.scoreTimes.length; ++index) {
			ItemGroup.drawGauge(graphics, this.halfWidth - originX, rowY, GameView.screenWidth, -1, (byte) 1, (byte) 1,
					true, false, new int[] { 83, 0, 167 }, new int[] { 126, 34, 153 }, new byte[] { 0, 0, 0 });
			sb.append(index + 1);
			sb.append(". ");
			sb.append(this.scoreNames[index]);
			GameView.fontLarge.drawTextAndMeasure(graphics, sb.toString(), nameX, rowY);
			// Using the capacity as the end empties the buffer, because StringBuffer.delete clamps
			// the end to the current length.
			sb.delete(0, sb.capacity());
			sb.append(this.scoreTimes[index]);
			GameView.fontLarge.drawTextAndMeasure(graphics, sb.toString(), scoreX, rowY);
			sb.delete(0, sb.capacity());
			rowY += 20;
		}
		ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[3], (byte) 0);
	}
}
