/*
 * Runs one play session of a racing game as a state machine on byte state codes. keyPressed and
 * keyReleased only record a requested nextState or forward keys to the race board, the menu or the
 * text entry. update runs the current state each tick and then calls changeState, which performs
 * the new state's entry action only when it comes from an allowed state. Three modes share one
 * pipeline: a route race across a 15-level triangular map (countdown -1, running 1), a
 * one-opponent duel (20, 22) and a braking trial (21, 23). Each mode builds a RaceBoard and a
 * StageLoader, runs until updateRaceProgress requests a result state, and ends in finishRace,
 * which copies race.player.score into cash, saves progress and releases both; bets placed between
 * races move that same score. paint draws whatever gameState shows, but only once stateChanged is
 * set.
 */
import javax.microedition.lcdui.Graphics;

public final class RaceController {

    /**
     * Index into carOrder of the current route step, -1 before the first race. initRace increments
     * it before recording carIndex there, and setRoute sets it to the last filled step, so the
     * next initRace writes the following slot.
     */
    private byte routeIndex = -1;

    /**
     * Number of steps in a route, replaced by the constructor's steps argument. carOrder has this
     * many slots, and routeIndex == routeLength - 1 marks the final race: it triggers the victory
     * check, the save reset on the map and the result message.
     */
    private byte routeLength = 5;

    /**
     * Scene of the current race or minigame, built by startRace, startTimeTrial or
     * startBrakingTrial and set to null by finishRace and dispose. The scene accessors below
     * dereference it without a check, so they only work while a run exists.
     */
    private StageLoader activeScene = null;

    public GameView game = null;

    public RaceBoard race = null;

    /**
     * Current level index: it selects the row of levelTimes and bonusTable, the entry of
     * levelNames and the node on the level map. Set by the constructor and, when level select is
     * confirmed, from scoreSlot.
     */
    public byte carIndex = 0;

    /**
     * Time allowance in milliseconds for each of the three sections of each of the 15 levels. As
     * an instance field it gets a fresh array per controller, so the constructor's difficulty
     * bonus is added once per instance and does not pile up across sessions.
     */
    public long[][] levelTimes = {
        {50000L, 46000L, 46000L},
        {49000L, 45000L, 45000L},
        {49000L, 45000L, 45000L},
        {48000L, 44000L, 43000L},
        {48000L, 44000L, 43000L},
        {48000L, 44000L, 43000L},
        {47000L, 43000L, 43000L},
        {47000L, 43000L, 43000L},
        {47000L, 43000L, 43000L},
        {47000L, 43000L, 43000L},
        {47000L, 43000L, 42000L},
        {47000L, 43000L, 42000L},
        {47000L, 43000L, 42000L},
        {47000L, 43000L, 42000L},
        {47000L, 43000L, 42000L}
    };

    /**
     * Per level, the three marks compared against race.getPlayerTime(): passing index 0 or 1
     * closes a section and passing index 2 finishes the race. The same row is handed to
     * StageLoader and drawn as the progress bar's marks.
     */
    public static final int[][] bonusTable = {
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000},
        {5000, 10000, 15000}
    };

    /**
     * Braking trial marks. [0] is where the run phase ends and [1] is the target the car has to
     * stop just short of (see settleBrakeBet); both are also drawn as progress bar marks.
     */
    public int[] sliderBounds = new int[2];

    /**
     * Last mark of the current mode (bonusTable[carIndex][2], 12000 or sliderBounds[1]), passed to
     * drawProgress as the bar's end value. It is static, so all controllers share it; the
     * constructor resets it to 0.
     */
    public static int targetTime = 0;

    /**
     * Number of sections already closed in the route race (0 to 2). It also indexes levelTimes,
     * bonusTable and sliderBounds.
     */
    public byte checkpoint = 0;

    /**
     * Seconds spent in each section, filled as the sections close and listed on the results
     * screen.
     */
    private long[] splitTimes = new long[3];

    private long totalTime = 0L;

    /**
     * Seconds allowed for each closed section, including the time carried over from the section
     * before. splitStamps[i] - splitTimes[i] is the time that was left when section i closed.
     */
    private long[] splitStamps = new long[3];

    /**
     * Whole seconds until deadline, or -1 until the first running tick of a route race. Only the
     * route race sets it, so it stays -1 in the minigames, whose timerDigits has a single sprite
     * sheet, and paintTimer is never reached there.
     */
    private long secondsLeft = -1L;

    /**
     * Absolute currentTimeMillis at which the race clock runs out. It is extended at each
     * checkpoint and pushed back by the length of each pause.
     */
    private long deadline = -1L;

    /**
     * Seconds left in the pre-start countdown, -1 before updateCountdown first runs. paint draws
     * the countdown only once this is set.
     */
    private long countdownSeconds = -1L;

    /**
     * Time at which the countdown ends: 4000 ms after the first updateCountdown call.
     */
    private long countdownEnd = -1L;

    /**
     * Length of the last pause in milliseconds, computed when play resumes.
     */
    private long elapsedDelta = 0L;

    /**
     * currentTimeMillis at which the current pause began; resetRaceState sets it to 0.
     */
    private long pauseStart = 0L;

    /**
     * Player car images, indexed by carSelection. The chosen one is copied into opponentSprites[0]
     * while a run is set up.
     */
    private String[] playerSprites = {"/dodgePlayer", "/porshePlayer", "/lamborghiniPlayer", "/ferrariPlayer"};

    /**
     * After setup, entry 0 holds the player's car image. Racers use the entries from 1 upward: one
     * per racer in the route race, one random entry in the duel.
     */
    private String[] opponentSprites = {"/porshePlayer", "/furgoneta", "/bentley", "/lexus", "/alfa_romeo", "/camion"};

    /**
     * Left and right shock images for each car, indexed by carSelection like playerSprites.
     */
    private String[][] shockSprites = {
        {"/dodge_shock_left", "/dodge_shock_right"},
        {"/porshe_shock_left", "/porshe_shock_right"},
        {"/lamb_shock_left", "/lamb_shock_right"},
        {"/ferr_shock_left", "/ferr_shock_right"}
    };

    private String shadowSprite = "/sombra";

    /**
     * Money shown on the bet and result screens. finishRace sets it from race.player.score; while
     * the stake menu is open it holds savedCash minus the chosen stake.
     */
    public long cash = 0L;

    /**
     * Money before the current bet. The init methods load it from game.money into
     * race.player.score, showStakeMenu copies cash into it, and showMinigameMenu restores cash
     * from it when the player backs out of the stake menu.
     */
    private long savedCash = 0L;

    /**
     * Number of computer racers: 0, 3 or 5 by difficulty in a route race, 1 in the duel and 0 in
     * the braking trial.
     */
    public byte playerCount = 0;

    /**
     * Index of the player's car into playerSprites and shockSprites. It is also passed to
     * race.setPlayerCar and saved.
     */
    public byte carSelection = 0;

    /**
     * Current state. -2 is the state before the first transition; only changeState ever replaces
     * the value.
     */
    public byte gameState = -2;

    /**
     * State requested by input or by update; update hands it to changeState when it differs from
     * gameState. The constructor seeds it with the starting state, so the first update performs
     * the first transition.
     */
    private byte nextState = -2;

    /**
     * Last state left among 0, 11, 12, 14, 20 and 21, as recorded by changeState. It is used to
     * return from the continue menu, to decide where level select and the result screen lead, and
     * to resume racer timers.
     */
    private byte previousState = -2;

    /**
     * Running state of the current mode (1 route race, 22 duel, 23 braking trial); the pause soft
     * key returns to it.
     */
    private byte modeId = 1;

    /**
     * Public flag that clearMenu sets to -1 when the exit confirm or the map screen is left.
     */
    public byte pendingAction = 0;

    /**
     * HUD image sets. countdownSprites (gauge plus time panel) and digitSprites (two digit sheets)
     * serve the route race; startSprite and digitSprite are the one-sheet variants used by the two
     * minigames.
     */
    private String[] countdownSprites = {"/ckm", "/time"};

    private String[] digitSprites = {"/digitos", "/cuenta_atras"};

    private String[] startSprite = {"/ckm"};

    private String[] digitSprite = {"/digitos"};

    private String[] gearSprites = {"/ckm_eje"};

    private String[] buttonSprite = {"/BotonMenu"};

    /**
     * HUD panel with the gauge needle. In the route race it also holds the panel that the timer
     * digits are placed under.
     */
    private RaceScene speedGauge = null;

    /**
     * Second needle, showing opponentSpeed in the braking trial. It is created for both minigames
     * but given a pendulum only when entering state 21.
     */
    private RaceScene rpmGauge = null;

    private ItemGroup gearIndicator = null;

    /**
     * Digit sheet group. Item 0 draws the countdown digits and item 1 the race clock; each item is
     * switched to a digit with setItemState right before it is painted.
     */
    private ItemGroup timerDigits = null;

    /**
     * Screen positions of the race clock's tens and units digits.
     */
    private int[][] timerPositions = new int[2][2];

    private int[][] countdownPositions = new int[2][2];

    private ItemGroup logoSprite = null;

    private ItemGroup backgroundSprite = null;

    private RaceScene buttonPanel = null;

    /**
     * Scrolling help text for state 51. It is created on entry and dropped when the continue menu
     * opens again.
     */
    private ScrollMenu helpDialog = null;

    private String mapSprite = "/mapa";

    private String victorySprite = "/vict";

    private String roadSprite = "/road_split";

    /**
     * Images loaded on entry to the victory screen (55), the map (15) and level select (16)
     * respectively.
     */
    private Sprite victoryImage = null;

    private Sprite mapImage = null;

    private Sprite roadImage = null;

    /**
     * Menu shared by all menu states. Most show methods reuse it through reset; pauseRace,
     * clearMenu and resetRaceState drop it so that the next one is built fresh. showSoundMenu and
     * showConfirmMenu use it together with logoSprite and buttonPanel as they find them, and both
     * are entered only from state 3, where showContinueMenu has created all three.
     */
    private Menu menu = null;

    /**
     * Backdrop splash for the result, bet and map screens, rebuilt each time one of them is
     * entered.
     */
    private Splash menuBackdrop = null;

    /**
     * Fade level from 0 to 255, moved by 10 per update and clamped. At 255 the pause label and the
     * soft keys appear.
     */
    private int fadeAlpha = 255;

    public byte selection = -1;

    /**
     * Centers of the two level labels on the level select screen. They are recomputed while [0][0]
     * is still 0.
     */
    private int[][] menuItemPositions = null;

    /**
     * Which of the two level choices is highlighted; keyPressed and showLevelSelect always set
     * exactly one of the pair.
     */
    private boolean showFirstLine = true;

    private boolean showSecondLine = false;

    /**
     * Level index currently chosen on the level select screen; confirming copies it into carIndex.
     */
    private byte scoreSlot = -1;

    private String firstLabel = "";

    private String secondLabel = "";

    /**
     * Cycles through 2, 1, 3 as it is decremented each tick (0 wraps back to 3). Several screens
     * show or hide an element when it is 1, which gives a blink on one tick in three.
     */
    private byte blinkTimer = 3;

    /**
     * Top-left corner of the road image on level select; the two labels are placed against its
     * edges.
     */
    private int panelX;

    private int panelY;

    /**
     * Route raced so far: the level index of each step, or -1 for steps not yet raced. Slot 0
     * starts as level 0.
     */
    private byte[] carOrder = null;

    /**
     * Screen point of each level on the map image, one row per entry of GameTextLoader.levelNames;
     * buildMapMenu fills 15 of them.
     */
    private int[][] menuEntryPositions = null;

    /**
     * Bet amount, 1000 per stake menu row starting at 1000.
     */
    private int stake = 1000;

    /**
     * Whether the last settled bet was won; it picks the title and prefix in paintBetResult.
     */
    private boolean isRaisingBet = false;

    /**
     * The progress bar spans the middle half of the screen, from a quarter to three quarters of
     * the width. These values are computed once, when the class is initialized, from the screen
     * width GameView holds at that moment.
     */
    public static int leftX = GameView.screenWidth / 4;

    public static int rightX = 3 * GameView.screenWidth / 4;

    public static int bandHeight = 30;

    /**
     * -1 for none, 0 for the braking trial, 1 for the duel. Chosen in the minigame menu and passed
     * to game.setLastMinigame by finishRace.
     */
    private byte selectedMinigame = -1;

    /**
     * True when game.rankForScore() returned something other than -1 at the end of the last run.
     * The map screen then feeds keys to MultiTapInput and mirrors the typed text into scoreText.
     */
    public boolean helpOpen = false;

    public boolean helpShown = false;

    /**
     * Why the route race failed: 1 for a timeout and 0 for a wreck. Any other value shows
     * wonLabel.
     */
    private byte lastResult = -1;

    /**
     * Text typed on the map screen. It is created only in finishRace when the score ranks.
     */
    private StringBuffer scoreText;

    /**
     * Needle value shown on the second gauge in the braking trial, derived from the braking
     * distance.
     */
    private int opponentSpeed = 0;

    /**
     * False while changeState is running an entry action; paint draws nothing until it is true.
     */
    private boolean stateChanged = false;

    /**
     * Stores the route length and the starting level and seeds nextState with the starting state.
     * It adds a difficulty bonus to every levelTimes entry: 2000 ms for levelDiff 0, 1000 ms for
     * levelDiff 1, none otherwise, so level 0's first section becomes 52000 ms on levelDiff 0.
     * initRace replaces numCars with its own racer count for levelDiff 0 to 2.
     */
    public RaceController(GameView game, byte steps, byte numCars, byte state, byte level) {
        this.game = game;
        targetTime = 0;
        this.routeLength = steps;
        this.playerCount = numCars;
        carOrder = new byte[this.routeLength];
        for (byte slot = 0; slot < carOrder.length; slot++) {
            carOrder[slot] = -1;
        }
        menuEntryPositions = new int[GameTextLoader.levelNames.length][2];
        // A new route starts at level 0, the bottom node of the map; setRoute overwrites this when
        // a saved route is loaded.
        carOrder[0] = 0;
        carIndex = level;
        nextState = state;
        int extraTime = 0;
        switch (this.game.levelDiff) {
            case 0:
                extraTime = 2000;
                break;
            case 1:
                extraTime = 1000;
                break;
            default:
                break;
        }
        // All three sections of every level get the same bonus.
        for (byte row = (byte) (levelTimes.length - 1); row >= 0; row--) {
            levelTimes[row][0] += (long) extraTime;
            levelTimes[row][1] += (long) extraTime;
            levelTimes[row][2] += (long) extraTime;
        }
    }

    /**
     * Releases the scene and the race board. The null checks let it run after finishRace has
     * already released them.
     */
    public final void dispose() {
        if (activeScene != null) {
            activeScene.dispose();
            activeScene = null;
        }
        if (race != null) {
            race.dispose();
            race = null;
        }
        menuBackdrop = null;
    }

    public final byte getDifficulty() {
        return game.levelDiff;
    }

    /**
     * Route race scene: StageLoader gets the level's bonusTable row as its marks and mode 0, and
     * targetTime becomes the final mark.
     */
    private void startRace() {
        activeScene = new StageLoader(carIndex, this, bonusTable[carIndex]);
        targetTime = bonusTable[carIndex][2];
        activeScene.initData((byte) 0);
        activeScene.init();
    }

    /**
     * Duel scene with a single mark at 12000, the same value at which updateRaceProgress ends the
     * duel, and mode 1.
     */
    private void startTimeTrial() {
        int[] marks = {12000};
        activeScene = new StageLoader(carIndex, this, marks);
        targetTime = 12000;
        activeScene.initData((byte) 1);
        activeScene.init();
    }

    /**
     * Picks a random stretch for the braking trial. start falls between 600 and 2600; end lies at
     * least stripWidthTotal and at most 463 past start. end is drawn below a random limit, which
     * makes short stretches more likely than long ones.
     */
    private void startBrakingTrial() {
        int start = GameTextLoader.randomInRange(600, 2600);
        int limit = GameTextLoader.randomInRange(start + TrackRenderer.stripWidthTotal, start + 463);
        int end = GameTextLoader.randomInRange(start + TrackRenderer.stripWidthTotal, limit);
        // The braking distance in the units the speed loop below sums, scaled by
        // GameView.speedLimit.
        int distance = (end - start) * GameView.speedLimit;
        int sum = 0;
        int speed;
        // smallest speed whose accumulated steps cover the braking distance
        for (speed = 0; speed < distance && (sum += speed) < distance; speed++) {
        }
        // Example: a distance of 10 stops the loop at speed 4, because 0+1+2+3+4 = 10;
        // opponentSpeed then becomes 1. updateGauges turns opponentSpeed into the second needle.
        opponentSpeed = speed - 3;
        sliderBounds[0] = start;
        sliderBounds[1] = end;
        activeScene = new StageLoader(carIndex, this, sliderBounds);
        // The bar ends at the target mark, which is also the point settleBrakeBet measures
        // against.
        targetTime = sliderBounds[1];
        activeScene.initData((byte) 2);
        activeScene.init();
    }

    /**
     * Copies each racer's center from the race board into the scene object with the same index. It
     * therefore runs after race.placeRacers or race.showCountdown has positioned the racers.
     */
    private void placeOpponents() {
        for (byte racer = 0; racer < playerCount; racer++) {
            activeScene.setObjectPos(racer, race.getRacerCenterX(racer), race.getRacerCenterY(racer));
        }
    }

    private void prepareTrack() {
        race.init();
    }

    /**
     * Uses opponentSprites[0], which the init method has just set to the chosen car's image.
     */
    private void placePlayerCar() {
        race.setPlayerSprite(opponentSprites[0], (byte) 3, (byte) 3);
    }

    /**
     * Racer i takes opponentSprites[i + 1], skipping the player's entry 0. With playerCount 5
     * (levelDiff 2) this uses entries 1 to 5, every entry of the six-entry array.
     */
    private void placeAllOpponents() {
        for (int racer = 0; racer < playerCount; racer++) {
            race.setRacerSprite((byte) racer, opponentSprites[racer + 1], (byte) 10, (byte) 10);
        }
    }

    /**
     * pick + 1 skips entry 0, the player's own car.
     */
    private void placeRandomOpponent() {
        byte pick = (byte) GameTextLoader.randomInRange(0, opponentSprites.length - 2);
        race.setRacerSprite((byte) 0, opponentSprites[pick + 1], (byte) 10, (byte) 10);
    }

    /**
     * Builds the HUD for the mode being entered, read from nextState: -1 for the route race, 20 or
     * 21 for the minigames. It runs inside changeState, while nextState still equals the new
     * state. The route race gets two panels (gauge and timer) and a two-sheet digit group; the
     * minigames get one panel, a one-sheet digit group and the extra needle.
     */
    private void setupHud() {
        byte[][] frames = {{1, 1}, {1, 1}};
        int[][] positions = null;
        if (nextState == -1) {
            positions = new int[2][2];
            speedGauge = new RaceScene(countdownSprites, frames, (byte) 0, (byte) 0, (byte) 1);
            // Offsets are measured from (halfWidth - originX, halfHeight - originY), the corner
            // every HUD panel here uses. The gauge sits 50 px down; the timer panel is
            // right-aligned 10 px from the right edge and 55 px down.
            positions[0][0] = GameView.halfWidth - GameView.originX;
            positions[0][1] = GameView.halfHeight - GameView.originY + 50;
            positions[1][0] = GameView.halfWidth + GameView.originX - speedGauge.getItemWidth((byte) 1) - 10;
            positions[1][1] = GameView.halfHeight - GameView.originY + 55;
        } else if (nextState == 20 || nextState == 21) {
            positions = new int[1][2];
            speedGauge = new RaceScene(startSprite, frames, (byte) 0, (byte) 0, (byte) 1);
            positions[0][0] = GameView.halfWidth - GameView.originX;
            positions[0][1] = GameView.halfHeight - GameView.originY + 50;
            rpmGauge = new RaceScene(null, null, (byte) 0, (byte) 0, (byte) 1);
        }
        speedGauge.setPosition(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, positions, GameView.screenWidth, speedGauge.getItemHeight((byte) 0));
        // The needle pivots 42 px right of and 30 px below the gauge's top-left corner; the gear
        // indicator below is placed at 37, 27 from the same corner, beside the pivot.
        speedGauge.setPendulum(speedGauge.getItemX((byte) 0) + 42, speedGauge.getItemY((byte) 0) + 30, 0, (byte) 25, (byte) 0, 180, (byte) 1, (byte) 0, 16776960);
        if (nextState == 21) {
            // In the braking trial a second needle shares the pivot and differs only in its color
            // argument.
            rpmGauge.setPendulum(speedGauge.getItemX((byte) 0) + 42, speedGauge.getItemY((byte) 0) + 30, 0, (byte) 25, (byte) 0, 180, (byte) 1, (byte) 0, 16711680);
        }
        byte[][] gearFrames = {{1, 1}};
        int[][] gearPositions = {{speedGauge.getItemX((byte) 0) + 37, speedGauge.getItemY((byte) 0) + 27}};
        gearIndicator = new ItemGroup(gearSprites, gearFrames, (byte) 1, (byte) 0);
        gearIndicator.setPosition(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, gearPositions, speedGauge.getItemWidth((byte) 0), speedGauge.getItemHeight((byte) 0));
        byte[][] digitFrames = {{10, 10}, {10, 10}};
        if (nextState == -1) {
            timerDigits = new ItemGroup(digitSprites, digitFrames, (byte) 2, (byte) 0);
        } else if (nextState == 20 || nextState == 21) {
            timerDigits = new ItemGroup(digitSprite, digitFrames, (byte) 2, (byte) 0);
        }
        if (nextState == -1) {
            // The race clock sits under the timer panel: the tens digit ends at the panel's
            // horizontal middle, the units digit follows 2 px to its right, and both are 15 px
            // below the panel.
            timerPositions[0][0] = speedGauge.getItemX((byte) 1) + speedGauge.getItemWidth((byte) 1) / 2 - timerDigits.getItemWidth((byte) 1);
            timerPositions[0][1] = speedGauge.getItemY((byte) 1) + speedGauge.getItemHeight((byte) 1) + 15;
            timerPositions[1][0] = timerPositions[0][0] + timerDigits.getItemWidth((byte) 1) + 2;
            timerPositions[1][1] = timerPositions[0][1];
            timerDigits.setPosition(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, timerPositions, timerDigits.getItemWidth((byte) 0) * 2, timerDigits.getItemHeight((byte) 0));
        }
        // countdownPositions place the countdown digits, which every mode shows. timerPositions are
        // set only for the race, the only mode that draws the running timer.
        countdownPositions[0][0] = GameView.screenWidth - GameView.halfWidth - timerDigits.getItemWidth((byte) 0) + 1;
        countdownPositions[0][1] = GameView.screenHeight - GameView.halfHeight + timerDigits.getItemHeight((byte) 0);
        // Worked example: with a 240 px screen and 16 px digits, the tens digit starts at 105 and
        // the units digit at 123, so the pair straddles the middle of the screen.
        countdownPositions[1][0] = countdownPositions[0][0] + timerDigits.getItemWidth((byte) 0) + 2;
        countdownPositions[1][1] = countdownPositions[0][1];
    }

    /**
     * These delegates read the race board or its player, so they only work between a run's setup
     * and finishRace, which sets race to null.
     */
    public final int getPlayerBaseX() {
        return race.player.baseX;
    }

    public final int getPlayerOffset() {
        return race.getPlayerOffset();
    }

    public final int getPlayerSpeed() {
        return race.getPlayerSpeed();
    }

    public final long getRaceTime() {
        return race.getPlayerTime();
    }

    public final byte getPlayerDropDirection() {
        return race.getPlayerDropDirection();
    }

    public final int getPlayerBonus() {
        return race.player.bonus;
    }

    /**
     * The scene accessors read or write the position data of the scene object at the given index;
     * they need activeScene to be non-null.
     */
    public final void setSceneParam(byte paramIndex, int value) {
        activeScene.setObjectPosX(paramIndex, value);
    }

    public final int getSceneParam(byte index) {
        return activeScene.getObjectPosX(index);
    }

    public final void setSceneValue(byte slot, int value) {
        activeScene.addObjectPosX(slot, value);
    }

    public final int getRacerHeight(byte index) {
        return race.getRacerHeight(index);
    }

    public final long getRaceTimeFor(byte index) {
        return race.getRacerTime(index);
    }

    public final int getCarSpeed() {
        return race.player.speed;
    }

    public final int getRacerSpeed(byte index) {
        return race.getRacer(index).speed;
    }

    public final int getRacerScreenY(byte index) {
        return activeScene.getObjectScreenY(index);
    }

    public final int getRacerScreenX(byte index) {
        return activeScene.getObjectScreenX(index);
    }

    public final boolean isRacerVisible(byte index) {
        return activeScene.isObjectVisible(index);
    }

    /**
     * Turns a key press into a state request or forwards it. keyDirection reduces the two soft
     * keys to -1 and 1; any other result means a normal key. Nothing changes state here: the
     * request takes effect when the next update calls changeState.
     */
    public final void keyPressed(int gameAction, int keyCode) {
        byte softKey = GameView.keyDirection(gameAction, keyCode);
        if (softKey == -1) {
            // Soft key -1 pauses a running mode, resumes from pause and steps through the result
            // screens.
            if (gameState == 1 || gameState == 22 || gameState == 23) {
                nextState = 0;
            } else if (gameState == 0) {
                // Resuming returns to the running state of the mode that was paused, as recorded
                // in modeId.
                if (modeId == 1) {
                    nextState = 1;
                } else if (modeId == 22) {
                    nextState = 22;
                } else if (modeId == 23) {
                    nextState = 23;
                }
            } else if (gameState == 4 || nextState == 14) {
                nextState = 7;
            } else if (gameState == 5) {
                nextState = 8;
            } else if (gameState == 6 && race.getPlayerSpeed() == 0) {
                nextState = 9;
            } else if (gameState == 7) {
                // After the route race results: on the final route step, with at least two
                // sections closed, the victory image follows. After a failed race (state 14 was
                // left to get here) the map follows; otherwise the bet offer.
                if (routeIndex == routeLength - 1 && checkpoint > 1) {
                    nextState = 55;
                } else if (previousState == 14) {
                    nextState = 15;
                } else {
                    nextState = 13;
                }
            } else if (gameState == 8) {
                nextState = 16;
            } else if (gameState == 9) {
                nextState = 16;
            } else if (gameState == 17) {
                nextState = 11;
            } else if (gameState == 16) {
                // Backing out of level select returns to whichever menu opened it.
                if (previousState == 11) {
                    nextState = 11;
                } else if (previousState == 12) {
                    nextState = 12;
                }
            } else if (gameState == 55) {
                nextState = 15;
            } else if (gameState == 12 && game.lastMinigame == -1 || gameState == 11) {
                nextState = 13;
            }
            return;
        }
        // Soft key 1 opens the continue menu from pause, or leaves the map through state 53.
        if (softKey == 1) {
            if (gameState == 0) {
                nextState = 3;
            } else if (gameState == 15) {
                nextState = 53;
            }
            return;
        }
        // Level select uses the Canvas game actions LEFT (2) and RIGHT (5) to pick one of the two
        // next levels; FIRE (8) copies the choice into carIndex and requests state -1, whose entry
        // from 16 runs initRace.
        if (gameState == 16) {
            if (gameAction == 2) {
                showFirstLine = true;
                showSecondLine = false;
                selectFirstSlot();
                return;
            }
            if (gameAction == 5) {
                showFirstLine = false;
                showSecondLine = true;
                selectSecondSlot();
                return;
            }
            if (gameAction == 8) {
                carIndex = scoreSlot;
                nextState = -1;
                return;
            }
        }
        // The menu states 3, 11, 12, 13, 17, 52 and 54 hand the key to menu after this block; the
        // other states handle it here and return.
        if (gameState != 3 && gameState != 54 && gameState != 52 && gameState != 11 && gameState != 17 && gameState != 13 && gameState != 12) {
            if (gameState == 51) {
                helpDialog.handleKey(gameAction, keyCode);
                if (helpDialog.finished) {
                    nextState = 3;
                }
            }
            if (gameState == 15 && helpOpen) {
                // On the map, while text entry is enabled, every key goes to MultiTapInput and
                // scoreText is rebuilt from its current text.
                MultiTapInput.onKey(gameAction, keyCode);
                // Deleting up to capacity clears the whole buffer, because StringBuffer.delete
                // clamps the end index to the length.
                scoreText.delete(0, scoreText.capacity());
                String typed = MultiTapInput.text.toString();
                if (typed.length() >= 1) {
                    // strip the surrounding brackets of the entered text
                    scoreText.append(typed.substring(1, typed.length() - 1));
                }
                return;
            }
            // During a run, keys go to the player's car.
            if (gameState == 1 || gameState == 22 || gameState == 23) {
                race.playerKeyPressed(gameAction, keyCode);
            }
            return;
        }
        menu.onPress(gameAction, keyCode);
        if (gameState == 17) {
            // In the bet menu, cash shows what remains after the stake. showStakeMenu already
            // took the first 1000, so cash starts at base. Accepted presses keep cash between base
            // - 9000 and base.
            long base = savedCash - 1000L;
            long minimum = base - 10000L;
            long maximum = base + 1000L;
            // UP (1) or LEFT (2) adds 1000 to cash; DOWN (6) or RIGHT (5) takes 1000 away. Other
            // keys and presses refused by the bounds return before stake is recomputed.
            if (gameAction != 5 && gameAction != 6) {
                if (gameAction != 2 && gameAction != 1 || cash + 1000L >= maximum) {
                    return;
                }
                cash += 1000L;
            } else {
                if (cash - 1000L <= minimum) {
                    return;
                }
                cash -= 1000L;
            }
            // Example: with menu.selected 3 the stake is 4000. With savedCash 20000, base is 19000
            // and cash can move between 10000 and 19000.
            stake = 1000 + menu.selected * 1000;
        }
    }

    /**
     * Key releases go to the race board while a run is active, and to the help dialog in state 51
     * once it exists.
     */
    public final void keyReleased(int gameAction, int keyCode) {
        if (gameState != 1 && gameState != 22 && gameState != 23) {
            if (gameState == 51) {
                if (helpDialog == null) {
                    return;
                }
                helpDialog.handleKeyUp(gameAction);
            }
            return;
        }
        race.playerKeyReleased(gameAction, keyCode);
    }

    /**
     * The 15 levels form a five-row triangle on the map with 1, 2, 3, 4 and 5 nodes, numbered row
     * by row from the bottom. The first choice is the node of the next row up and to the left of
     * carIndex: 0 leads to 1, 1 to 3, 4 to 7. The top row, levels 10 to 14, has no next row and
     * leaves scoreSlot unchanged.
     */
    private void selectFirstSlot() {
        switch (carIndex) {
            case 0:
                scoreSlot = 1;
                break;
            case 1:
                scoreSlot = 3;
                break;
            case 2:
                scoreSlot = 4;
                break;
            case 3:
                scoreSlot = 6;
                break;
            case 4:
                scoreSlot = 7;
                break;
            case 5:
                scoreSlot = 8;
                break;
            case 6:
                scoreSlot = 10;
                break;
            case 7:
                scoreSlot = 11;
                break;
            case 8:
                scoreSlot = 12;
                break;
            case 9:
                scoreSlot = 13;
                break;
            default:
                break;
        }
    }

    /**
     * The second choice is the node up and to the right, one more than the first choice: 0 leads
     * to 2, 1 to 4, 4 to 8.
     */
    private void selectSecondSlot() {
        switch (carIndex) {
            case 0:
                scoreSlot = 2;
                break;
            case 1:
                scoreSlot = 4;
                break;
            case 2:
                scoreSlot = 5;
                break;
            case 3:
                scoreSlot = 7;
                break;
            case 4:
                scoreSlot = 8;
                break;
            case 5:
                scoreSlot = 9;
                break;
            case 6:
                scoreSlot = 11;
                break;
            case 7:
                scoreSlot = 12;
                break;
            case 8:
                scoreSlot = 13;
                break;
            case 9:
                scoreSlot = 14;
                break;
            default:
                break;
        }
    }

    /**
     * scoreText exists only after a run whose score ranked, so this is only usable after such a
     * run.
     */
    public final String getScoreText() {
        return scoreText.toString();
    }

    /**
     * Loads a saved route into carOrder, copying entries up to and including the first -1. It sets
     * routeIndex to the step before that -1, so the next initRace continues at the first unraced
     * step. Example: {0, 2, 4, -1, -1} sets routeIndex to 2. Without any -1, routeIndex keeps its
     * value.
     */
    public final void setRoute(byte[] route) {
        for (byte step = 0; step < route.length; step++) {
            carOrder[step] = route[step];
            if (route[step] == -1) {
                routeIndex = (byte) (step - 1);
                return;
            }
        }
    }

    /**
     * Writes level, money, route and car to game and marks a save as present; it reads only fields
     * of this class, so it does not depend on the race board.
     */
    private void saveProgress() {
        GameView.hasSave = true;
        game.setNumRoads(carIndex);
        game.setMoney(cash);
        game.setRoutes(carOrder);
        game.setCar(carSelection);
    }

    /**
     * The entry action runs only when the transition comes from one of the listed states, but the
     * new state is set in every case. Handlers that read gameState see the state being left, while
     * nextState still equals newState; finishRace relies on this to tell a route race finish from
     * a minigame.
     */
    private void changeState(byte newState) {
        // While this is false, paint returns at once, so screens are not drawn halfway through an
        // entry action.
        stateChanged = false;
        switch (newState) {
            case -1:
                if (gameState == -2 || gameState == 16) {
                    initRace();
                }
                break;
            case 0:
                if (gameState == 1 || gameState == 3 || gameState == 22 || gameState == 23) {
                    pauseRace();
                }
                break;
            case 1:
                if (gameState == -1 || gameState == 0) {
                    tickRaceTimer();
                }
                break;
            case 3:
                if (gameState == 0 || gameState == 54 || gameState == 51 || gameState == 52 || gameState == 11 || gameState == 12) {
                    showContinueMenu();
                }
                break;
            case 4:
                if (gameState == 1) {
                }
                break;
            case 5:
                if (gameState == 22) {
                    settleDuelBet();
                }
                break;
            case 6:
                if (gameState == 23) {
                }
                break;
            case 7:
                if (gameState == 4 || gameState == 14) {
                    finishRace();
                }
                break;
            case 8:
                if (gameState == 5) {
                    exitRace();
                }
                break;
            case 9:
                if (gameState == 6) {
                    settleBrakeBet();
                }
                break;
            case 11:
                if (gameState == 7 || gameState == 17 || gameState == 3 || gameState == 16 || gameState == 13) {
                    showMinigameMenu();
                }
                break;
            case 12:
                if (gameState == 13 || gameState == 3 || gameState == 16 || gameState == -2) {
                    showNextLevelMenu();
                }
                break;
            case 13:
                if (gameState == 7 || gameState == -2 || gameState == 12 || gameState == 11) {
                    showBetMenu();
                }
                break;
            case 14:
                if (gameState == 1) {
                }
                break;
            case 15:
                // Entering the map after the final route step clears the saved game.
                if (gameState == 7 || gameState == 55) {
                    buildMapMenu();
                    if (routeIndex == routeLength - 1) {
                        game.resetSave();
                    }
                }
                break;
            case 16:
                if (gameState == 8 || gameState == 9 || gameState == 12) {
                    showLevelSelect();
                }
                break;
            case 17:
                if (gameState == 11) {
                    showStakeMenu();
                }
                break;
            case 20:
                if (gameState == 17) {
                    initCareer();
                }
                break;
            case 21:
                if (gameState == 17) {
                    initBrakingTrial();
                }
                break;
            case 22:
                if (gameState == 20 || gameState == 0) {
                    tickCareerTimer();
                }
                break;
            case 23:
                if (gameState == 21 || gameState == 0) {
                    tickBrakingTrialTimer();
                }
                break;
            case 51:
                if (gameState == 3) {
                    showHelpMenu();
                }
                break;
            case 52:
                if (gameState == 3) {
                    showSoundMenu();
                }
                break;
            case 53:
                if (gameState == 54 || gameState == 15) {
                    clearMenu();
                }
                break;
            case 54:
                if (gameState == 3) {
                    showConfirmMenu();
                }
                break;
            case 55:
                if (gameState == 7) {
                    buildVictoryImage();
                }
                break;
            default:
                break;
        }
        // previousState only tracks the states that other screens return to or resume from.
        if (gameState == 0 || gameState == 11 || gameState == 20 || gameState == 21 || gameState == 12 || gameState == 14) {
            previousState = gameState;
        }
        gameState = newState;
        stateChanged = true;
    }

    /**
     * Clears the clock and checkpoint state before a new run and drops menu, so the first menu
     * after this run is built from scratch.
     */
    private void resetRaceState() {
        checkpoint = 0;
        splitTimes = null;
        splitTimes = new long[3];
        totalTime = 0L;
        splitStamps = null;
        splitStamps = new long[3];
        secondsLeft = -1L;
        deadline = -1L;
        countdownSeconds = -1L;
        countdownEnd = -1L;
        elapsedDelta = 0L;
        pauseStart = 0L;
        menu = null;
    }

    /**
     * Sets up a route race. The order matters: routeIndex advances and records carIndex first;
     * placePlayerCar reads opponentSprites[0], so the chosen car's image is copied there before;
     * setupHud uses the scene built by startRace; race.placeRacers runs before placeOpponents
     * copies racer positions into the scene. An exception anywhere is printed and the rest of the
     * setup is skipped.
     */
    private void initRace() {
        GameView.resetCounters();
        selection = -1;
        game.startLoading((byte) 16);
        blinkTimer = 3;
        modeId = 1;
        System.out.println("TO INIT");
        try {
            routeIndex++;
            carOrder[routeIndex] = carIndex;
            resetRaceState();
            game.requestRepaint();
            // Difficulty sets the field: no racers on levelDiff 0, three on 1, five on 2. Other
            // values keep the current count.
            if (game.levelDiff == 0) {
                playerCount = 0;
            } else if (game.levelDiff == 1) {
                playerCount = 3;
            } else if (game.levelDiff == 2) {
                playerCount = 5;
            }
            race = new RaceBoard(this, playerCount);
            game.requestRepaint();
            startRace();
            game.requestRepaint();
            prepareTrack();
            game.requestRepaint();
            // The player's score starts from the stored money, so checkpoint bonuses and bets add
            // to or take from it.
            savedCash = game.money;
            race.player.score = savedCash;
            game.requestRepaint();
            opponentSprites[0] = playerSprites[carSelection];
            game.requestRepaint();
            race.setPlayerCar(carSelection);
            game.requestRepaint();
            placePlayerCar();
            game.requestRepaint();
            race.setPlayerShockSprite(shockSprites[carSelection][0], (byte) 0);
            game.requestRepaint();
            race.setPlayerShockSprite(shockSprites[carSelection][1], (byte) 1);
            game.requestRepaint();
            placeAllOpponents();
            game.requestRepaint();
            setupHud();
            game.requestRepaint();
            race.applySprites();
            game.requestRepaint();
            race.setShadowSprite(shadowSprite);
            game.requestRepaint();
            race.placeRacers();
            game.requestRepaint();
            placeOpponents();
            game.requestRepaint();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        GameView.collectGarbage();
    }

    /**
     * Sets up the duel against one opponent. Unlike initRace it does not advance routeIndex, so
     * the minigames never use up a route step.
     */
    private void initCareer() {
        GameView.resetCounters();
        selection = -1;
        game.startLoading((byte) 16);
        blinkTimer = 3;
        System.out.println("TO INIT CARRERA");
        try {
            modeId = 22;
            resetRaceState();
            game.requestRepaint();
            // The duel always has exactly one opponent. The braking trial (initBrakingTrial) has none
            // and so skips placeOpponents.
            playerCount = 1;
            race = new RaceBoard(this, playerCount);
            game.requestRepaint();
            startTimeTrial();
            game.requestRepaint();
            prepareTrack();
            game.requestRepaint();
            savedCash = game.money;
            race.player.score = savedCash;
            game.requestRepaint();
            opponentSprites[0] = playerSprites[carSelection];
            game.requestRepaint();
            race.setPlayerCar(carSelection);
            game.requestRepaint();
            placePlayerCar();
            game.requestRepaint();
            race.setPlayerShockSprite(shockSprites[carSelection][0], (byte) 0);
            game.requestRepaint();
            race.setPlayerShockSprite(shockSprites[carSelection][1], (byte) 1);
            game.requestRepaint();
            placeRandomOpponent();
            game.requestRepaint();
            setupHud();
            game.requestRepaint();
            race.applySprites();
            game.requestRepaint();
            race.setShadowSprite(shadowSprite);
            game.requestRepaint();
            // The duel positions its racer with showCountdown where the route race uses
            // placeRacers.
            race.showCountdown();
            game.requestRepaint();
            placeOpponents();
            game.requestRepaint();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        GameView.collectGarbage();
    }

    /**
     * Sets up the braking trial without opponents, so placeAllOpponents and placeOpponents are
     * left out.
     */
    private void initBrakingTrial() {
        GameView.resetCounters();
        selection = -1;
        game.startLoading((byte) 14);
        blinkTimer = 3;
        System.out.println("TO INIT FRENAZO");
        try {
            modeId = 23;
            resetRaceState();
            game.requestRepaint();
            playerCount = 0;
            race = new RaceBoard(this, playerCount);
            game.requestRepaint();
            startBrakingTrial();
            game.requestRepaint();
            prepareTrack();
            game.requestRepaint();
            savedCash = game.money;
            race.player.score = savedCash;
            game.requestRepaint();
            opponentSprites[0] = playerSprites[carSelection];
            game.requestRepaint();
            race.setPlayerCar(carSelection);
            game.requestRepaint();
            placePlayerCar();
            game.requestRepaint();
            race.setPlayerShockSprite(shockSprites[carSelection][0], (byte) 0);
            game.requestRepaint();
            race.setPlayerShockSprite(shockSprites[carSelection][1], (byte) 1);
            game.requestRepaint();
            setupHud();
            game.requestRepaint();
            race.applySprites();
            game.requestRepaint();
            race.setShadowSprite(shadowSprite);
            game.requestRepaint();
            race.placeRacers();
            game.requestRepaint();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        GameView.collectGarbage();
    }

    /**
     * Resume into the route race: the pause length is added to deadline, so paused time does not
     * count. Coming from the countdown, pauseStart is 0 and deadline -1, so the shifted value is
     * not used: secondsLeft is still -1 and updateRaceProgress replaces deadline on its first
     * tick.
     */
    private void tickRaceTimer() {
        race.resumeRacers();
        elapsedDelta = System.currentTimeMillis() - pauseStart;
        deadline += elapsedDelta;
    }

    /**
     * Besides the race clock, the timestamp that racer 0's current mode waits on (nextTime,
     * pauseEnd or retreatUntil) moves by the same amount when resuming from pause or from the duel
     * countdown. Example: a 3000 ms pause delays the racer's next action by 3000 ms.
     */
    private void tickCareerTimer() {
        race.resumeRacers();
        elapsedDelta = System.currentTimeMillis() - pauseStart;
        deadline += elapsedDelta;
        if (previousState == 0 || previousState == 20) {
            switch (race.getRacer((byte) 0).mode) {
                case 0:
                    race.getRacer((byte) 0).nextTime += elapsedDelta;
                    break;
                case 1:
                    race.getRacer((byte) 0).pauseEnd += elapsedDelta;
                    break;
                case 2:
                    race.getRacer((byte) 0).retreatUntil += elapsedDelta;
                    break;
                default:
                    break;
            }
        }
    }

    private void tickBrakingTrialTimer() {
        race.resumeRacers();
        elapsedDelta = System.currentTimeMillis() - pauseStart;
        deadline += elapsedDelta;
    }

    /**
     * Entered from a running mode or from the continue menu. pauseStart is only recorded when no
     * menu exists, so returning from the continue menu keeps the original start and the whole
     * pause is later subtracted on resume; the menu is then dropped.
     */
    private void pauseRace() {
        if (menu == null) {
            pauseStart = System.currentTimeMillis();
        }
        race.updateRacers();
        if (menu != null) {
            menu = null;
            logoSprite = null;
            buttonPanel = null;
        }
    }

    /**
     * Map screen: loads the map image centered horizontally 50 px below the top and places one
     * point per level on it, in the triangle described at selectFirstSlot. The bottom node sits 81
     * px down and the top row 5 px down. When a score ranked, the text entry is reset here.
     */
    private void buildMapMenu() {
        int[] colors = new int[3];
        menuBackdrop = new Splash("/FondoMenu", 1000L, colors, true, true);
        menuBackdrop.drawn = false;
        game.requestRepaint();
        mapImage = new Sprite(mapSprite, 1, 1);
        mapImage.x = GameView.halfWidth - mapImage.frameWidth / 2;
        mapImage.y = GameView.halfHeight - GameView.originY + 50;
        if (helpOpen) {
            MultiTapInput.reset();
            helpShown = true;
        }
        menuEntryPositions[0][0] = mapImage.x + 84;
        menuEntryPositions[0][1] = mapImage.y + 81;
        menuEntryPositions[1][0] = mapImage.x + 66;
        menuEntryPositions[1][1] = mapImage.y + 61;
        menuEntryPositions[2][0] = mapImage.x + 103;
        menuEntryPositions[2][1] = mapImage.y + 61;
        menuEntryPositions[3][0] = mapImage.x + 46;
        menuEntryPositions[3][1] = mapImage.y + 42;
        menuEntryPositions[4][0] = mapImage.x + 84;
        menuEntryPositions[4][1] = mapImage.y + 42;
        menuEntryPositions[5][0] = mapImage.x + 126;
        menuEntryPositions[5][1] = mapImage.y + 42;
        menuEntryPositions[6][0] = mapImage.x + 26;
        menuEntryPositions[6][1] = mapImage.y + 24;
        menuEntryPositions[7][0] = mapImage.x + 66;
        menuEntryPositions[7][1] = mapImage.y + 24;
        menuEntryPositions[8][0] = mapImage.x + 103;
        menuEntryPositions[8][1] = mapImage.y + 24;
        menuEntryPositions[9][0] = mapImage.x + 143;
        menuEntryPositions[9][1] = mapImage.y + 24;
        menuEntryPositions[10][0] = mapImage.x + 6;
        menuEntryPositions[10][1] = mapImage.y + 5;
        menuEntryPositions[11][0] = mapImage.x + 46;
        menuEntryPositions[11][1] = mapImage.y + 5;
        menuEntryPositions[12][0] = mapImage.x + 84;
        menuEntryPositions[12][1] = mapImage.y + 5;
        menuEntryPositions[13][0] = mapImage.x + 123;
        menuEntryPositions[13][1] = mapImage.y + 5;
        menuEntryPositions[14][0] = mapImage.x + 163;
        menuEntryPositions[14][1] = mapImage.y + 5;
    }

    /**
     * The victory image is centered on the screen.
     */
    private void buildVictoryImage() {
        victoryImage = new Sprite(victorySprite, 1, 1);
        victoryImage.x = GameView.halfWidth - victoryImage.frameWidth / 2;
        victoryImage.y = GameView.halfHeight - victoryImage.frameHeight / 2;
    }

    /**
     * The career duel is won only when the player's value is strictly above racer 0's. Either way
     * the stake moves race.player.score, which finishRace copies into cash.
     */
    private void settleDuelBet() {
        // Example: with a stake of 3000 and a score of 20000 the player ends with 23000 on a win
        // and 17000 otherwise.
        if (race.getPlayerTime() > race.getRacerTime((byte) 0)) {
            isRaisingBet = true;
            race.player.score += stake;
        } else {
            isRaisingBet = false;
            race.player.score -= stake;
        }
    }

    /**
     * Stake menu with ten rows, $1000 to $10000. It records savedCash and shows cash as if the
     * smallest stake, 1000, were already taken; keyPressed then moves cash and stake as the
     * selected row changes.
     */
    private void showStakeMenu() {
        String[] amounts = new String[10];
        savedCash = cash;
        cash -= 1000L;
        // row counts down from 9, so amounts[9 - row] is filled upward from amounts[0] = "$ 1000"
        // to amounts[9] = "$ 10000".
        for (byte row = 9; row >= 0; row--) {
            amounts[9 - row] = String.valueOf(new StringBuffer("$ ").append((9 - row + 1) * 1000).toString());
        }
        if (menu != null) {
            menu.reset(-1, GameView.halfHeight + 35, GameTextLoader.scoreLabel, amounts, (byte) 0, (byte) 0, buttonSprite, 2, 2, true);
        } else {
            menu = new Menu(-1, GameView.halfHeight + 35, GameTextLoader.scoreLabel, amounts, (byte) 0, (byte) 0, buttonSprite, 2, 2, true);
        }
        if (logoSprite == null) {
            String[] logo = {"/logo_speedrun"};
            logoSprite = new ItemGroup(logo, null, (byte) 3, (byte) 0);
            logoSprite.setPosition(GameView.halfWidth - logoSprite.getItemWidth((byte) 0) / 2, GameView.halfHeight - GameView.originY, null, logoSprite.getItemWidth((byte) 0), logoSprite.getItemHeight((byte) 0));
        }
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.scoreLabel);
        // The title is centered horizontally, and its top sits 5 px above the logo's bottom edge.
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        if (buttonPanel == null) {
            int fillColor = 9109759;
            int borderColor = 9109693;
            buttonPanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
            buttonPanel.setRect(titleX, titleY, titleWidth, 5, (byte) 0, (byte) 1, fillColor, borderColor);
        }
        menu.setPosition(titleX, titleY);
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menu.buildItems();
    }

    /**
     * Returning from the stake menu (state 17) restores cash to its value before the stake
     * preview.
     */
    private void showMinigameMenu() {
        System.out.println("TO MENU MINIJUEGOS");
        if (gameState == 17) {
            cash = savedCash;
        }
        if (menu == null) {
            menu = new Menu(-1, -1, GameTextLoader.minigameTitle, GameTextLoader.minigameOptions, (byte) 0, (byte) 1, buttonSprite, 2, 2, true);
        } else {
            menu.reset(-1, -1, GameTextLoader.minigameTitle, GameTextLoader.minigameOptions, (byte) 0, (byte) 1, buttonSprite, 2, 2, true);
        }
        if (logoSprite == null) {
            String[] logo = {"/logo_speedrun"};
            logoSprite = new ItemGroup(logo, null, (byte) 3, (byte) 0);
            logoSprite.setPosition(GameView.halfWidth - logoSprite.getItemWidth((byte) 0) / 2, GameView.halfHeight - GameView.originY, null, logoSprite.getItemWidth((byte) 0), logoSprite.getItemHeight((byte) 0));
        }
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.minigameTitle);
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        if (buttonPanel == null) {
            int fillColor = 9109759;
            int borderColor = 9109693;
            buttonPanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
            buttonPanel.setRect(titleX, titleY, titleWidth, 5, (byte) 0, (byte) 1, fillColor, borderColor);
        }
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.setPosition(titleX, titleY);
        menu.bgColor = 221;
        menu.visible = true;
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menu.buildItems();
    }

    /**
     * Next-level menu: option 0 opens level select, option 1 the continue menu. It also creates
     * backgroundSprite if no earlier menu has.
     */
    private void showNextLevelMenu() {
        System.out.println("TO MENU NEXT LEVEL");
        int[] colors = new int[3];
        menuBackdrop = new Splash("/FondoMenu", 1000L, colors, true, true);
        menuBackdrop.drawn = false;
        blinkTimer = 3;
        if (menu == null) {
            menu = new Menu(-1, -1, GameTextLoader.nextLevelTitle, GameTextLoader.nextLevelOptions, (byte) 0, (byte) 1, buttonSprite, 2, 2, true);
        } else {
            menu.reset(-1, -1, GameTextLoader.nextLevelTitle, GameTextLoader.nextLevelOptions, (byte) 0, (byte) 1, buttonSprite, 2, 2, true);
        }
        if (logoSprite == null) {
            String[] logo = {"/logo_speedrun"};
            logoSprite = new ItemGroup(logo, null, (byte) 3, (byte) 0);
            logoSprite.setPosition(GameView.halfWidth - logoSprite.getItemWidth((byte) 0) / 2, GameView.halfHeight - GameView.originY, null, logoSprite.getItemWidth((byte) 0), logoSprite.getItemHeight((byte) 0));
        }
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.nextLevelTitle);
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        if (buttonPanel == null) {
            int fillColor = 9109759;
            int borderColor = 9109693;
            buttonPanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
            buttonPanel.setRect(titleX, titleY, titleWidth, 5, (byte) 0, (byte) 1, fillColor, borderColor);
        }
        String[] background = {"/FondoMenu"};
        if (backgroundSprite == null) {
            backgroundSprite = new ItemGroup(background, null, (byte) 0, (byte) 0);
            // Background item 0 starts at the screen's top-left corner; item 1 is centered
            // horizontally and aligned with the bottom.
            int[][] backgroundPositions = {{GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY}, {GameView.halfWidth - backgroundSprite.getItemWidth((byte) 1) / 2, GameView.halfHeight + GameView.originY - backgroundSprite.getItemHeight((byte) 1)}};
            backgroundSprite.setPosition(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, backgroundPositions, GameView.screenWidth, GameView.screenHeight);
        }
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.setPosition(titleX, titleY);
        menu.bgColor = 221;
        menu.visible = true;
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menu.buildItems();
    }

    /**
     * Yes/no bet offer after a route race; update sends option 0 to the next-level menu and option
     * 1 to the minigame menu.
     */
    private void showBetMenu() {
        int[] colors = new int[3];
        menuBackdrop = new Splash("/FondoMenu", 1000L, colors, true, true);
        menuBackdrop.drawn = false;
        System.out.println("TO MENU APUESTA");
        blinkTimer = 3;
        if (logoSprite == null) {
            String[] logo = {"/logo_speedrun"};
            logoSprite = new ItemGroup(logo, null, (byte) 3, (byte) 0);
            logoSprite.setPosition(GameView.halfWidth - logoSprite.getItemWidth((byte) 0) / 2, GameView.halfHeight - GameView.originY, null, logoSprite.getItemWidth((byte) 0), logoSprite.getItemHeight((byte) 0));
        }
        if (menu == null) {
            menu = new Menu(-1, -1, GameTextLoader.betTitle, GameTextLoader.yesNoOptions, (byte) 0, (byte) 0, buttonSprite, 2, 2, true);
        } else {
            menu.reset(-1, -1, GameTextLoader.betTitle, GameTextLoader.yesNoOptions, (byte) 0, (byte) 0, buttonSprite, 2, 2, true);
        }
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.betTitle);
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        if (buttonPanel == null) {
            int fillColor = 9109759;
            int borderColor = 9109693;
            buttonPanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
            buttonPanel.setRect(titleX, titleY, titleWidth, 5, (byte) 0, (byte) 1, fillColor, borderColor);
        }
        String[] background = {"/FondoMenu"};
        if (backgroundSprite == null) {
            backgroundSprite = new ItemGroup(background, null, (byte) 0, (byte) 0);
            int[][] backgroundPositions = {{GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY}, {GameView.halfWidth - backgroundSprite.getItemWidth((byte) 1) / 2, GameView.halfHeight + GameView.originY - backgroundSprite.getItemHeight((byte) 1)}};
            backgroundSprite.setPosition(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, backgroundPositions, GameView.screenWidth, GameView.screenHeight);
        }
        menu.setPosition(titleX, titleY);
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.bgColor = 221;
        menu.visible = true;
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menu.buildItems();
    }

    /**
     * Level select. A fresh, zeroed menuItemPositions makes updateLevelSelect recompute the label
     * positions, and the first choice starts highlighted. backgroundSprite is added as it stands.
     */
    private void showLevelSelect() {
        System.out.println("TO SELECT LEVEL");
        blinkTimer = 3;
        if (logoSprite == null) {
            String[] logo = {"/logo_speedrun"};
            logoSprite = new ItemGroup(logo, null, (byte) 3, (byte) 0);
            logoSprite.setPosition(GameView.halfWidth - logoSprite.getItemWidth((byte) 0) / 2, GameView.halfHeight - GameView.originY, null, logoSprite.getItemWidth((byte) 0), logoSprite.getItemHeight((byte) 0));
        }
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.selectLevelTitle);
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        if (buttonPanel == null) {
            int fillColor = 9109759;
            int borderColor = 9109693;
            buttonPanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
            buttonPanel.setRect(titleX, titleY, titleWidth, 5, (byte) 0, (byte) 1, fillColor, borderColor);
        }
        if (menu != null) {
            menu.reset(-1, -1, GameTextLoader.selectLevelTitle, null, (byte) 0, (byte) 2, null, 0, 0, false);
        } else {
            menu = new Menu(-1, -1, GameTextLoader.selectLevelTitle, null, (byte) 0, (byte) 2, null, 0, 0, false);
        }
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.setPosition(titleX, titleY);
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menuItemPositions = null;
        menuItemPositions = new int[2][2];
        roadImage = new Sprite(roadSprite, 1, 1);
        panelX = GameView.halfWidth - GameView.originX;
        // The road image sits 40 px above the bottom edge of the screen.
        panelY = GameView.screenHeight - roadImage.frameHeight - 40;
        showFirstLine = true;
        showSecondLine = false;
        selectFirstSlot();
        updateLevelSelect();
    }

    /**
     * Won when sliderBounds[1] lies between 2 and 41 above the player's value, that is when the
     * car stops between 41 and 2 short of the target. With a target of 1500, any stop from 1459 to
     * 1498 wins. The run then ends through finishRace.
     */
    private void settleBrakeBet() {
        long playerTime = race.getPlayerTime();
        // the bet is won when the car stops inside the target zone
        if (sliderBounds[1] >= playerTime + 2L && sliderBounds[1] <= playerTime + 41L) {
            isRaisingBet = true;
            race.player.score += stake;
        } else {
            isRaisingBet = false;
            race.player.score -= stake;
        }
        finishRace();
    }

    /**
     * Duel results: the bet was already settled on entering state 5, so only finishRace remains.
     */
    private void exitRace() {
        finishRace();
    }

    /**
     * Shared end of every race and minigame. It must run before anything that reads cash, because
     * cash is copied from race.player.score before the race is disposed. Afterwards race and activeScene
     * are null, and the result screens 7, 8 and 9 never touch them.
     */
    private void finishRace() {
        int[] colors = new int[3];
        menuBackdrop = new Splash("/FondoMenu", 1000L, colors, true, true);
        menuBackdrop.drawn = false;
        cash = race.player.score;
        savedCash = race.player.score;
        // A normal race finish clears the last minigame. Minigames pass the chosen minigame (0 or 1)
        // instead.
        if (nextState == 7) {
            game.setLastMinigame((byte) -1);
            selectedMinigame = -1;
        } else {
            game.setLastMinigame(selectedMinigame);
        }
        // A ranking score enables text entry on the map and gives it a new buffer.
        if (game.rankForScore() == -1) {
            helpOpen = false;
        } else {
            helpOpen = true;
            scoreText = new StringBuffer();
        }
        // The save is written before the scene and race board are released.
        saveProgress();
        activeScene.dispose();
        activeScene = null;
        race.dispose();
        race = null;
    }

    /**
     * Option 0 turns music off and option 1 on; the menu opens on the option that matches whether
     * music is playing now.
     */
    private void showSoundMenu() {
        System.out.println("TO CONFIG SOUND");
        int selected = 0;
        if (game.isMusicPlaying()) {
            selected = 1;
        }
        menu.reset(-1, -1, GameTextLoader.soundMenuTitle, GameTextLoader.yesNoOptions, (byte) selected, (byte) 0, buttonSprite, 2, 2, true);
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.soundMenuTitle);
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        menu.setPosition(titleX, titleY);
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menu.buildItems();
    }

    /**
     * The help dialog gets the help text and the menu backdrop; keyPressed returns to the continue
     * menu once it reports finished.
     */
    private void showHelpMenu() {
        helpDialog = new ScrollMenu(GameTextLoader.helpText, "Ayuda", true);
        helpDialog.setBackdrop("/FondoMenu");
    }

    /**
     * Exit confirm: option 0 returns to the continue menu, option 1 leaves through state 53.
     */
    private void showConfirmMenu() {
        System.out.println("TO MENU CONFIRM");
        menu.reset(-1, -1, GameTextLoader.exitConfirmTitle, GameTextLoader.yesNoOptions, (byte) 0, (byte) 0, buttonSprite, 2, 2, true);
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.exitConfirmTitle);
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        menu.setPosition(titleX, titleY);
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.bgColor = 221;
        menu.visible = true;
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menu.buildItems();
    }

    /**
     * Drops the menu together with its logo and panel, so any later menu is rebuilt from scratch.
     */
    private void clearMenu() {
        pendingAction = -1;
        if (menu != null) {
            menu = null;
            logoSprite = null;
            buttonPanel = null;
        }
    }

    /**
     * Continue menu: option 0 returns to the state it was opened from (pause, minigame menu or
     * next-level menu), 1 opens help, 2 sound and 3 the exit confirm. A help dialog from an
     * earlier visit is dropped first.
     */
    private void showContinueMenu() {
        if (helpDialog != null) {
            helpDialog = null;
        }
        System.out.println("TO MENU CONTINUE");
        if (menu == null) {
            menu = new Menu(-1, -1, GameTextLoader.continueTitle, GameTextLoader.continueOptions, (byte) 0, (byte) 1, buttonSprite, 2, 2, true);
        } else {
            menu.reset(-1, -1, GameTextLoader.continueTitle, GameTextLoader.continueOptions, (byte) 0, (byte) 1, buttonSprite, 2, 2, true);
        }
        if (logoSprite == null) {
            String[] logo = {"/logo_speedrun"};
            logoSprite = new ItemGroup(logo, null, (byte) 3, (byte) 0);
            logoSprite.setPosition(GameView.halfWidth - logoSprite.getItemWidth((byte) 0) / 2, GameView.halfHeight - GameView.originY, null, logoSprite.getItemWidth((byte) 0), logoSprite.getItemHeight((byte) 0));
        }
        byte titleWidth = (byte) GameView.fontSmall.getTextWidth(GameTextLoader.continueTitle);
        int titleX = GameView.screenWidth - GameView.halfWidth - titleWidth / 2;
        int titleY = logoSprite.originY + logoSprite.getItemHeight((byte) 0) - 5;
        if (buttonPanel == null) {
            int fillColor = 9109759;
            int borderColor = 9109693;
            buttonPanel = new RaceScene(null, null, (byte) 6, (byte) 1, (byte) 3);
            buttonPanel.setRect(titleX, titleY, titleWidth, 5, (byte) 0, (byte) 1, fillColor, borderColor);
        }
        String[] background = {"/FondoMenu"};
        if (backgroundSprite == null) {
            backgroundSprite = new ItemGroup(background, null, (byte) 0, (byte) 0);
            int[][] backgroundPositions = {{GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY}, {GameView.halfWidth - backgroundSprite.getItemWidth((byte) 1) / 2, GameView.halfHeight + GameView.originY - backgroundSprite.getItemHeight((byte) 1)}};
            backgroundSprite.setPosition(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, backgroundPositions, GameView.screenWidth, GameView.screenHeight);
        }
        buttonPanel.setPoint(titleX, titleY, titleWidth);
        menu.setPosition(titleX, titleY);
        menu.bgColor = 221;
        menu.visible = true;
        menu.addElement(backgroundSprite);
        menu.addElement(logoSprite);
        menu.addElement(buttonPanel);
        menu.buildItems();
    }

    /**
     * Runs a four-second countdown from its first call. countdownSeconds is whole seconds left, so
     * it shows 3, 2 and 1 and reaches 0 in the last second, which starts the running state of the
     * current mode (1, 22 or 23). The first value is 4 when both clock reads fall in the same
     * millisecond.
     */
    private void updateCountdown() {
        if (countdownSeconds == -1L) {
            countdownEnd = System.currentTimeMillis() + 4000L;
        }
        if (System.currentTimeMillis() < countdownEnd) {
            countdownSeconds = (countdownEnd - System.currentTimeMillis()) / 1000L;
        }
        if (countdownSeconds <= 0L) {
            if (gameState == -1) {
                nextState = 1;
            } else if (gameState == 20) {
                nextState = 22;
            } else if (gameState == 21) {
                nextState = 23;
            }
        }
    }

    /**
     * Per-tick rules of the running modes: the clock and checkpoints of the route race, the end of
     * the duel, and the end of the braking run.
     */
    private void updateRaceProgress() {
        if (gameState == 1) {
            if (secondsLeft == -1L) {
                // The first tick of a route race sets the deadline from the section 0 allowance.
                deadline = System.currentTimeMillis() + levelTimes[carIndex][checkpoint];
            }
            if (System.currentTimeMillis() < deadline) {
                // Whole seconds, rounded down: the value reaches 0 once less than a second
                // remains, and the check below ends the race at that point. After the deadline has
                // passed, secondsLeft keeps its last value.
                secondsLeft = (deadline - System.currentTimeMillis()) / 1000L;
            }
            if (gameState != 1) {
                return;
            }
            // A timeout sets lastResult 1 and a wrecked car (race.player.energy <= 0) sets lastResult 0.
            // paintResultMessage picks its text from that value.
            if (secondsLeft <= 0L) {
                nextState = 14;
                lastResult = 1;
                return;
            }
            if (race.player.energy <= 0) {
                nextState = 14;
                lastResult = 0;
                return;
            }
            // Nothing more happens until the player's value passes the current mark.
            if (race.getPlayerTime() <= bonusTable[carIndex][checkpoint]) {
                return;
            }
            // Example on level 0 without a difficulty bonus: closing section 0 with 20 s left
            // gives allowed 50 and splitTimes[0] 30, adds 20000 to the score and moves deadline by
            // 46000 ms more. Closing section 1 with 30 s left carries 20 s, so allowed is 66 and
            // splitTimes[1] is 36, adding 30000.
            long carried = 0L;
            if (checkpoint < 2) {
                if (checkpoint > 0) {
                    carried = splitStamps[checkpoint - 1] - splitTimes[checkpoint - 1];
                }
                checkpoint++;
                int allowed = (int) (levelTimes[carIndex][checkpoint - 1] / 1000L) + (int) carried;
                splitStamps[checkpoint - 1] = allowed;
                splitTimes[checkpoint - 1] = allowed - secondsLeft;
                long nextLimit = levelTimes[carIndex][checkpoint];
                deadline += nextLimit + secondsLeft;
                race.player.score += secondsLeft * 1000L;
                return;
            }
            // The final mark uses the carry from section 1 in the same way, sums the three split
            // times into totalTime and moves to state 4. Continuing the example: the carry is 30,
            // allowed is 76, and finishing with 40 s left gives splitTimes[2] 36 and totalTime
            // 102.
            long lastCarry = splitStamps[checkpoint - 1] - splitTimes[1];
            int allowed = (int) (levelTimes[carIndex][2] / 1000L) + (int) lastCarry;
            splitTimes[2] = allowed - secondsLeft;
            for (byte split = (byte) (splitTimes.length - 1); split >= 0; split--) {
                totalTime += splitTimes[split];
            }
            if (gameState != 1) {
                return;
            }
            nextState = 4;
        } else if (gameState == 22) {
            // The duel ends either by a wreck or when the player's value passes 12000; in both
            // cases state 5 settles the bet.
            if (race.player.energy <= 0) {
                nextState = 5;
                // After a wreck, racer 0's value is set 10 above the player's. settleDuelBet
                // therefore always settles a wrecked career duel as lost.
                race.getRacer((byte) 0).setTimer(race.getPlayerTime() + 10L);
                return;
            }
            if (race.getPlayerTime() <= 12000L) {
                return;
            }
            nextState = 5;
        } else {
            // The braking run ends as soon as the player's value passes sliderBounds[0]; in state
            // 6 the car keeps rolling until it stops.
            if (gameState != 23 || race.getPlayerTime() <= sliderBounds[checkpoint]) {
                return;
            }
            if (checkpoint < 2) {
                checkpoint++;
            }
            if (race.player.energy > 0 && race.getPlayerTime() <= sliderBounds[0]) {
                return;
            }
            nextState = 6;
        }
    }

    /**
     * Maps speed 0 to 300 onto a needle of 0 to 120 through a whole percentage: speed 150 gives 50
     * % and a needle of 60. During the route race countdown the needle is held at -180.
     */
    private void updateGauges() {
        int needle = 120 * (race.getPlayerSpeed() * 100 / 300) / 100;
        if (gameState == -1) {
            speedGauge.swing(-180);
        } else {
            speedGauge.swing(needle);
            if (gameState != 23) {
                return;
            }
            int opponentNeedle = 120 * (opponentSpeed * 100 / 300) / 100;
            rpmGauge.swing(opponentNeedle);
        }
    }

    public final void playSound(byte cueId) {
        game.setMusicTrack(cueId);
    }

    /**
     * One game tick: runs the current state, then applies nextState through changeState, so a
     * transition happens at most once per tick and after that state's own work. An exception is
     * printed and ends the tick.
     */
    public final void update() {
        try {
            switch (gameState) {
                case -1:
                case 20:
                case 21:
                    // The countdown states keep the blink running for the level name and count the
                    // start down while the race board refreshes.
                    blinkTimer--;
                    if (blinkTimer == 0) {
                        blinkTimer = 3;
                    }
                    updateCountdown();
                    activeScene.tick();
                    updateGauges();
                    race.refreshRacers();
                    // Fade out from 255 in steps of 10: 255, 245, ... 5, then clamped to 0, 26
                    // ticks in all.
                    if (fadeAlpha >= 1) {
                        fadeAlpha -= 10;
                    }
                    if (fadeAlpha < 0) {
                        fadeAlpha = 0;
                    }
                    break;
                case 0:
                    // The pause fades back in: 0, 10, ... 250, then clamped to 255, after which
                    // paint shows the pause label.
                    if (fadeAlpha <= 254) {
                        fadeAlpha += 10;
                    }
                    if (fadeAlpha > 255) {
                        fadeAlpha = 255;
                    }
                    break;
                case 1:
                case 22:
                case 23:
                    activeScene.tick();
                    updateRaceProgress();
                    race.update();
                    updateGauges();
                    if (fadeAlpha >= 1) {
                        fadeAlpha -= 10;
                    }
                    if (fadeAlpha < 0) {
                        fadeAlpha = 0;
                    }
                    break;
                case 3:
                    if (menu.done) {
                        switch (menu.lastValue) {
                            case 0:
                                if (previousState == 0) {
                                    nextState = 0;
                                } else if (previousState == 11) {
                                    nextState = 11;
                                } else if (previousState == 12) {
                                    nextState = 12;
                                }
                                break;
                            case 1:
                                nextState = 51;
                                break;
                            case 2:
                                nextState = 52;
                                break;
                            case 3:
                                nextState = 54;
                                break;
                            default:
                                break;
                        }
                        // The fade is only used over the paused race; leaving for a screen opened
                        // from a menu resets it to full.
                        if (previousState != 0) {
                            fadeAlpha = 255;
                        }
                    } else if (previousState == 0) {
                        if (fadeAlpha >= 1) {
                            fadeAlpha -= 10;
                        }
                        if (fadeAlpha < 0) {
                            fadeAlpha = 0;
                        }
                    }
                    menu.update();
                    break;
                case 4:
                case 5:
                case 6:
                    activeScene.tick();
                    race.update();
                    updateGauges();
                    // After a finish the simulation keeps running. In state 6 the fade only starts
                    // once the car has stopped, the same moment keyPressed begins to accept the
                    // result key.
                    if (gameState != 6) {
                        if (fadeAlpha <= 254) {
                            fadeAlpha += 10;
                        }
                        if (fadeAlpha > 255) {
                            fadeAlpha = 255;
                        }
                        break;
                    }
                    if (race.getPlayerSpeed() <= 0) {
                        if (fadeAlpha <= 254) {
                            fadeAlpha += 10;
                        }
                        if (fadeAlpha > 255) {
                            fadeAlpha = 255;
                        }
                    }
                    break;
                // Minigame menu: options 0 and 1 both open the stake menu and only decide which
                // minigame follows it; option 2 opens the continue menu.
                case 11:
                    if (menu.done) {
                        switch (menu.lastValue) {
                            case 0:
                                nextState = 17;
                                selectedMinigame = 0;
                                break;
                            case 1:
                                nextState = 17;
                                selectedMinigame = 1;
                                break;
                            case 2:
                                nextState = 3;
                                break;
                            default:
                                break;
                        }
                    }
                    menu.update();
                    break;
                // Next-level menu: option 0 opens level select, option 1 the continue menu.
                case 12:
                    if (menu.done) {
                        switch (menu.lastValue) {
                            case 0:
                                nextState = 16;
                                break;
                            case 1:
                                nextState = 3;
                                break;
                            default:
                                break;
                        }
                    }
                    menu.update();
                    break;
                // Bet offer: option 0 skips the bet and goes to the next-level menu, option 1
                // opens the minigame menu.
                case 13:
                    if (menu.done) {
                        switch (menu.lastValue) {
                            case 0:
                                nextState = 12;
                                break;
                            case 1:
                                nextState = 11;
                                break;
                            default:
                                break;
                        }
                    }
                    menu.update();
                    break;
                case 14:
                    activeScene.tick();
                    race.update();
                    updateGauges();
                    if (fadeAlpha <= 254) {
                        fadeAlpha += 10;
                    }
                    if (fadeAlpha > 255) {
                        fadeAlpha = 255;
                    }
                    break;
                // The map keeps the text cursor and the route line blinking.
                case 15:
                    if (helpOpen) {
                        MultiTapInput.tickBlink();
                    }
                    blinkTimer--;
                    if (blinkTimer == 0) {
                        blinkTimer = 3;
                    }
                    break;
                case 16:
                    updateLevelSelect();
                    break;
                case 17:
                    menu.update();
                    if (menu.done) {
                        // Minigame option 0 leads to the braking trial (21) and option 1 to the
                        // duel (20). finishRace passes this same value to setLastMinigame.
                        if (selectedMinigame == 0) {
                            nextState = 21;
                        } else {
                            nextState = 20;
                        }
                    }
                    break;
                case 51:
                    helpDialog.update();
                    break;
                case 52:
                    if (menu.done) {
                        switch (menu.lastValue) {
                            case 0:
                                game.setMusicEnabled(false);
                                break;
                            case 1:
                                game.setMusicEnabled(true);
                                break;
                            default:
                                break;
                        }
                        nextState = 3;
                    }
                    menu.update();
                    break;
                case 54:
                    if (menu.done) {
                        switch (menu.lastValue) {
                            case 0:
                                nextState = 3;
                                break;
                            case 1:
                                nextState = 53;
                                break;
                            default:
                                break;
                        }
                    }
                    menu.update();
                    break;
                default:
                    break;
            }
            if (gameState != nextState) {
                changeState(nextState);
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer("ERROR EN RUN GAME: ").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Looks up the names of the two next levels for carIndex, but only while scoreSlot is one of
     * them. On the first call after showLevelSelect it places the labels against the road image's
     * edges. Example: a 40 px first name is centered at panelX + 21, so its left edge sits 1 px
     * inside the image.
     */
    private void updateLevelSelect() {
        int firstWidth = 0;
        int secondWidth = 0;
        blinkTimer--;
        if (blinkTimer == 0) {
            blinkTimer = 3;
        }
        switch (carIndex) {
            case 0:
                if (scoreSlot != 1 && scoreSlot != 2) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[1];
                secondLabel = GameTextLoader.levelNames[2];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[1]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[2]);
                break;
            case 1:
                if (scoreSlot != 3 && scoreSlot != 4) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[3];
                secondLabel = GameTextLoader.levelNames[4];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[3]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[4]);
                break;
            case 2:
                if (scoreSlot != 4 && scoreSlot != 5) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[4];
                secondLabel = GameTextLoader.levelNames[5];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[4]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[5]);
                break;
            case 3:
                if (scoreSlot != 6 && scoreSlot != 7) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[6];
                secondLabel = GameTextLoader.levelNames[7];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[6]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[7]);
                break;
            case 4:
                if (scoreSlot != 7 && scoreSlot != 8) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[7];
                secondLabel = GameTextLoader.levelNames[8];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[7]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[8]);
                break;
            case 5:
                if (scoreSlot != 8 && scoreSlot != 9) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[8];
                secondLabel = GameTextLoader.levelNames[9];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[8]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[9]);
                break;
            case 6:
                if (scoreSlot != 10 && scoreSlot != 11) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[10];
                secondLabel = GameTextLoader.levelNames[11];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[10]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[11]);
                break;
            case 7:
                if (scoreSlot != 11 && scoreSlot != 12) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[11];
                secondLabel = GameTextLoader.levelNames[12];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[11]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[12]);
                break;
            case 8:
                if (scoreSlot != 12 && scoreSlot != 13) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[12];
                secondLabel = GameTextLoader.levelNames[13];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[12]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[13]);
                break;
            case 9:
                if (scoreSlot != 13 && scoreSlot != 14) {
                    break;
                }
                firstLabel = GameTextLoader.levelNames[13];
                secondLabel = GameTextLoader.levelNames[14];
                firstWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[13]);
                secondWidth = GameView.fontLarge.getTextWidth(GameTextLoader.levelNames[14]);
                break;
            default:
                break;
        }
        if (menuItemPositions[0][0] == 0) {
            menuItemPositions[0][0] = panelX + firstWidth / 2 + 1;
            menuItemPositions[0][1] = panelY + 17;
            menuItemPositions[1][0] = panelX + roadImage.frameWidth - secondWidth / 2 - 1;
            menuItemPositions[1][1] = panelY + 17;
        }
    }

    /**
     * Nothing is drawn before the first transition has completed, nor while an entry action inside
     * changeState is running.
     */
    public final void paint(Graphics graphics) {
        if (!stateChanged) {
            return;
        }
        graphics.setFont(GameView.fontLarge.font);
        switch (gameState) {
            case -1:
            case 20:
            case 21:
                paintRace(graphics);
                paintHud(graphics);
                if (countdownSeconds != -1L) {
                    paintCountdown(graphics, countdownSeconds);
                }
                if (fadeAlpha > 0) {
                    RaceScene.fillScreen(graphics, fadeAlpha, fadeAlpha, fadeAlpha);
                }
                break;
            case 0:
                paintRace(graphics);
                paintHud(graphics);
                // The pause screen always covers the race with the fade fill; the pause label and
                // the soft keys appear once fadeAlpha reaches 255.
                if (secondsLeft != -1L) {
                    paintTimer(graphics, secondsLeft);
                }
                RaceScene.fillScreen(graphics, fadeAlpha, fadeAlpha, fadeAlpha);
                if (fadeAlpha == 255) {
                    paintPauseLabel(graphics);
                    ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                    ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[1], (byte) 1);
                }
                break;
            case 1:
            case 22:
            case 23:
                paintRace(graphics);
                paintHud(graphics);
                if (secondsLeft != -1L && gameState == 1) {
                    paintTimer(graphics, secondsLeft);
                }
                if (fadeAlpha > 0) {
                    RaceScene.fillScreen(graphics, fadeAlpha, fadeAlpha, fadeAlpha);
                    if (fadeAlpha == 255) {
                        paintPauseLabel(graphics);
                        ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                        ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[1], (byte) 1);
                    }
                }
                break;
            case 3:
                if (menu == null) {
                    return;
                }
                menu.paint(graphics);
                if (fadeAlpha > 0 && previousState == 0) {
                    RaceScene.fillScreen(graphics, fadeAlpha, fadeAlpha, fadeAlpha);
                    if (fadeAlpha == 255) {
                        ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                        ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[1], (byte) 1);
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
                paintRace(graphics);
                paintHud(graphics);
                if (fadeAlpha > 0) {
                    RaceScene.fillScreen(graphics, fadeAlpha, fadeAlpha, fadeAlpha);
                }
                // On the final route step a result message is shown over the finished race.
                if (routeIndex == routeLength - 1) {
                    paintResultMessage(graphics);
                }
                if (fadeAlpha == 255) {
                    ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                }
                break;
            case 7:
                paintResults(graphics);
                ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                break;
            case 8:
            case 9:
                paintBetResult(graphics);
                ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                break;
            case 11:
            case 12:
            case 13:
            case 52:
            case 54:
                menu.paint(graphics);
                // The back label appears in the minigame menu, and in the next-level menu only
                // when no minigame was played last, matching the cases keyPressed accepts.
                if (game.lastMinigame == -1 && gameState == 12 || gameState == 11) {
                    ItemGroup.drawSoftKey(graphics, GameTextLoader.backLabel, (byte) -1);
                }
                break;
            case 14:
                paintRace(graphics);
                paintHud(graphics);
                if (secondsLeft != -1L) {
                    paintTimer(graphics, secondsLeft);
                }
                RaceScene.fillScreen(graphics, fadeAlpha, fadeAlpha, fadeAlpha);
                if (fadeAlpha == 255) {
                    ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                    paintResultMessage(graphics);
                }
                break;
            case 15:
                paintMap(graphics);
                ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[3], (byte) 1);
                break;
            case 16:
                paintLevelSelect(graphics);
                break;
            case 17:
                paintBetMenu(graphics);
                break;
            case 51:
                if (helpDialog == null) {
                    return;
                }
                helpDialog.paint(graphics);
                break;
            case 55:
                ItemGroup.drawBackdrop(graphics);
                menuBackdrop.paint(graphics);
                ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[2], (byte) -1);
                victoryImage.paint(graphics, victoryImage.x, victoryImage.y);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the stake menu and, with fillRect, a minus (a 5x1 bar) and a plus (a 5x1 bar crossed
     * by a 1x5 bar) on the arrows. Above, the money caption and the current cash sit 75 px above
     * the menu, and the stake caption 22 px above the arrows.
     */
    private void paintBetMenu(Graphics graphics) {
        menu.paint(graphics);
        graphics.setColor(16777215);
        int plusX = menu.rightSliderX + menu.getLeftArrowWidth() / 2;
        int minusX = menu.leftSliderX + menu.getLeftArrowWidth() / 2 - 1;
        int arrowY = menu.leftSliderY + menu.getLeftArrowHeight() / 2 + 2;
        // "-" and "+" signs on the amount arrows
        graphics.fillRect(minusX, arrowY - 2, 5, 1);
        graphics.fillRect(plusX - 3, arrowY - 1, 5, 1);
        graphics.fillRect(plusX - 1, arrowY - 1 - 2, 1, 5);
        StringBuffer buffer = new StringBuffer();
        buffer.append("$ ");
        buffer.append(cash);
        ItemGroup.drawCurve(graphics, 0, 0, menu.startY - 75);
        GameView.fontSmall.drawCentered(graphics, GameTextLoader.cashLabel, GameView.halfWidth, menu.startY - 75);
        int[] topColor = new int[3];
        topColor[0] = 83;
        topColor[2] = 167;
        int[] bottomColor = {126, 34, 153};
        byte[] steps = new byte[3];
        ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, menu.startY - 75 + 20 - GameView.fontHeight / 2, GameView.screenWidth, -1, (byte) 1, (byte) 1, true, false, topColor, bottomColor, steps);
        GameView.fontLarge.drawCentered(graphics, buffer.toString(), GameView.halfWidth, menu.startY - 75 + 20);
        ItemGroup.drawCurve(graphics, 0, 0, arrowY - 22);
        GameView.fontSmall.drawCentered(graphics, GameTextLoader.scoreLabel, GameView.halfWidth, arrowY - 22);
        ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[3], (byte) 0);
        ItemGroup.drawSoftKey(graphics, GameTextLoader.backLabel, (byte) -1);
        buffer.delete(0, buffer.capacity());
    }

    /**
     * lastResult picks the text: 0 shows failMessages[1], 1 shows failMessages[0], any other value
     * wonLabel.
     */
    private void paintResultMessage(Graphics graphics) {
        int centerX = GameView.halfWidth;
        int centerY = GameView.halfHeight;
        int[] topColor = {80, 80, 255};
        int[] bottomColor = {180, 180, 255};
        byte[] steps = new byte[3];
        steps[2] = 1;
        String message = lastResult == 0 ? GameTextLoader.failMessages[1] : lastResult == 1 ? GameTextLoader.failMessages[0] : GameTextLoader.wonLabel;
        ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, centerY - GameView.fontHeight / 2 - 1, GameView.screenWidth, -1, (byte) 4, (byte) 0, true, true, topColor, bottomColor, steps);
        GameView.fontSmall.drawCentered(graphics, message, centerX, centerY);
    }

    /**
     * Draws the level name of every raced step at its map point, shifted to stay on screen, and
     * for each step after the first a thick blinking line from the previous level to this one.
     */
    private void paintMap(Graphics graphics) {
        menuBackdrop.paint(graphics);
        ItemGroup.drawCurve(graphics, 0, 0, mapImage.y - 20);
        GameView.fontLarge.drawCentered(graphics, GameTextLoader.mapTitle, GameView.halfWidth, mapImage.y - 20);
        mapImage.paint(graphics, mapImage.x, mapImage.y);
        StringBuffer buffer = new StringBuffer();
        for (byte step = 0; step < carOrder.length; step++) {
            byte level = carOrder[step];
            if (level != -1) {
                int x = menuEntryPositions[level][0];
                int y = menuEntryPositions[level][1];
                buffer.append(GameTextLoader.levelNames[level]);
                int width = GameView.fontSmall.getTextWidth(GameTextLoader.levelNames[level]);
                // keep the label inside the screen
                int labelX = x + width / 2 > GameView.halfWidth + GameView.originX ? GameView.halfWidth + GameView.originX - width / 2 - 8
                        : x - width / 2 < GameView.halfWidth - GameView.originX ? GameView.halfWidth - GameView.originX + width / 2 + 8 : x;
                int[] topColor = {80, 80, 255};
                int[] bottomColor = {180, 180, 255};
                byte[] steps = new byte[3];
                steps[2] = 1;
                ItemGroup.drawGauge(graphics, labelX - width / 2, y - GameView.fontHeight / 2 - 1, width, -1, (byte) 8, (byte) 0, true, true, topColor, bottomColor, steps);
                GameView.fontSmall.drawCentered(graphics, buffer.toString(), labelX, y - 1);
                buffer.delete(0, buffer.capacity());
                if (step > 0) {
                    int startY = menuEntryPositions[carOrder[step - 1]][1] - 8;
                    int endY = y + 8;
                    int startX;
                    int endX;
                    // A step to the up-left node satisfies child = parent + step (0 to 1 at step
                    // 1, 1 to 3 at step 2), and its line runs from the parent's x - 8 to the
                    // child's x + 8; the up-right branch mirrors the offsets.
                    if (carOrder[step - 1] + step == carOrder[step]) {
                        startX = menuEntryPositions[carOrder[step - 1]][0] - 8;
                        endX = x + 8;
                    } else {
                        startX = menuEntryPositions[carOrder[step - 1]][0] + 8;
                        endX = x - 8;
                    }
                    if (blinkTimer != 1) {
                        // Sixteen lines at offsets -7 to 7 form a 15 px band. Offsets 0 and 1 use
                        // one color and the rest another, and the band is hidden whenever
                        // blinkTimer is 1.
                        for (byte offset = 0; offset < 8; offset++) {
                            if (offset >= 2) {
                                graphics.setColor(16711680);
                            } else {
                                graphics.setColor(16755370);
                            }
                            graphics.drawLine(startX + offset, startY, endX + offset, endY);
                            graphics.drawLine(startX - offset, startY, endX - offset, endY);
                        }
                    }
                }
            }
        }
        if (helpOpen) {
            MultiTapInput.draw(graphics, GameView.halfWidth, GameView.halfHeight + 45);
        }
    }

    /**
     * In the braking trial the second needle is shown only while the player's value lies in a
     * window that starts 500 before sliderBounds[0]. The window ends at sliderBounds[0], 200
     * before it or the fixed value 400, by difficulty. Example: start 1000 on levelDiff 1 shows it
     * from 500 to 800.
     */
    private void paintHud(Graphics graphics) {
        speedGauge.paint(graphics);
        speedGauge.drawPendulum(graphics);
        if (gameState == 23) {
            long playerTime = race.getPlayerTime();
            int markerEnd = 0;
            switch (game.levelDiff) {
                case 0:
                    markerEnd = sliderBounds[0];
                    break;
                case 1:
                    markerEnd = sliderBounds[0] - 200;
                    break;
                case 2:
                    markerEnd = 400;
                    break;
                default:
                    break;
            }
            if (playerTime > sliderBounds[0] - 500 && playerTime < markerEnd) {
                rpmGauge.drawPendulum(graphics);
            }
        }
        gearIndicator.paint(graphics);
    }

    private void paintRace(Graphics graphics) {
        if (activeScene != null) {
            activeScene.draw(graphics);
        }
        // The progress bar appears only in the countdown and running states and in state 6. Its
        // marks depend on the mode: the level's bonusTable row for the route race, a single 12000
        // for the duel, sliderBounds for the braking trial.
        if (gameState == 1 || gameState == -1 || gameState == 22 || gameState == 20 || gameState == 23 || gameState == 21 || gameState == 6) {
            if (gameState != 1 && gameState != -1) {
                if (gameState == 22 || gameState == 20) {
                    int[] marks = new int[1];
                    marks[0] = 12000;
                    ItemGroup.drawProgress(graphics, leftX, rightX, bandHeight, marks, targetTime, race.getPlayerTime());
                } else if (gameState == 23 || gameState == 21 || gameState == 6) {
                    ItemGroup.drawProgress(graphics, leftX, rightX, bandHeight, sliderBounds, targetTime, race.getPlayerTime());
                }
            } else {
                ItemGroup.drawProgress(graphics, leftX, rightX, bandHeight, bonusTable[carIndex], targetTime, race.getPlayerTime());
            }
        }
        if (race != null) {
            race.paint(graphics);
        }
    }

    /**
     * Draws softKeyLabels[0] at the middle of the screen, first with color 0 one pixel down and to
     * the right, then with 16777215 on top, so the first copy forms a shadow. Anchor 33 is
     * Graphics.HCENTER | Graphics.BOTTOM.
     */
    private static void paintPauseLabel(Graphics graphics) {
        byte lineHeight = (byte) GameView.fontLarge.getFontHeight();
        String label = GameTextLoader.softKeyLabels[0];
        graphics.setColor(0);
        graphics.drawString(label, GameView.screenWidth - GameView.halfWidth + 1, GameView.screenHeight - GameView.halfHeight + lineHeight / 2 + 1, 33);
        graphics.setColor(16777215);
        graphics.drawString(label, GameView.screenWidth - GameView.halfWidth, GameView.screenHeight - GameView.halfHeight + lineHeight / 2, 33);
    }

    /**
     * Draws the seconds as two digits using item 0, tens then units, and skips any digit outside 0
     * to 9. Above them, 40 px higher, the current level's name sits on a banner and blinks off
     * when blinkTimer is 1. Example: 3 seconds draws 0 and 3.
     */
    private void paintCountdown(Graphics graphics, long seconds) {
        int tensX = countdownPositions[0][0];
        int tensY = countdownPositions[0][1];
        int unitsX = countdownPositions[1][0];
        int unitsY = countdownPositions[1][1];
        byte tens = (byte) (seconds / 10L);
        if (tens >= 0 && tens < 10) {
            timerDigits.setItemState((byte) 0, tens);
            timerDigits.paintItem(graphics, tensX, tensY, (byte) 0);
        }
        byte units = (byte) (seconds % 10L);
        if (units >= 0 && units < 10) {
            timerDigits.setItemState((byte) 0, units);
            timerDigits.paintItem(graphics, unitsX, unitsY, (byte) 0);
        }
        String name = GameTextLoader.levelNames[carIndex];
        byte nameWidth = (byte) GameView.fontLarge.getTextWidth(name);
        int[] topColor = {80, 80, 255};
        int[] bottomColor = {180, 180, 255};
        byte[] steps = new byte[3];
        steps[2] = 1;
        ItemGroup.drawGauge(graphics, GameView.halfWidth - nameWidth / 2, unitsY - 40 - GameView.fontHeight / 2, nameWidth, -1, (byte) 20, (byte) 4, true, true, topColor, bottomColor, steps);
        if (blinkTimer != 1) {
            GameView.fontLarge.drawCentered(graphics, GameTextLoader.levelNames[carIndex], GameView.halfWidth, unitsY - 40);
        }
    }

    /**
     * The same for the race clock using item 1: 47 s draws 4 and 7, while 100 s or more draws only
     * the units digit.
     */
    private void paintTimer(Graphics graphics, long seconds) {
        int tensX = timerPositions[0][0];
        int tensY = timerPositions[0][1];
        int unitsX = timerPositions[1][0];
        int unitsY = timerPositions[1][1];
        byte tens = (byte) (seconds / 10L);
        if (tens >= 0 && tens < 10) {
            timerDigits.setItemState((byte) 1, tens);
            timerDigits.paintItem(graphics, tensX, tensY, (byte) 1);
        }
        byte units = (byte) (seconds % 10L);
        if (units >= 0 && units < 10) {
            timerDigits.setItemState((byte) 1, units);
            timerDigits.paintItem(graphics, unitsX, unitsY, (byte) 1);
        }
    }

    /**
     * Results table: three checkpoint rows and a total row in 20 px steps, then a time column to
     * the right with splitTimes[0] to [2] and totalTime, then the money. labelX and widths[0] come
     * from the last loop pass (row 0) and position the time column.
     */
    private void paintResults(Graphics graphics) {
        int[] topColor = {80, 80, 255};
        int[] bottomColor = {180, 180, 255};
        byte[] steps = new byte[3];
        steps[2] = 1;
        int top = GameView.halfHeight - 40 - 50;
        int labelX = 0;
        int rowY = top + 30;
        StringBuffer[] buffers = new StringBuffer[3];
        byte[] widths = new byte[3];
        int lineHeight = GameView.fontSmall.getFontHeight();
        byte offset = 0;
        menuBackdrop.paint(graphics);
        for (byte row = 2; row >= 0; row--) {
            buffers[row] = new StringBuffer();
            buffers[row].append(GameTextLoader.checkpointLabel);
            // row 2 gives label 1 and row 0 gives 3; rows are drawn downward as offset grows, so
            // the numbering runs from the top.
            buffers[row].append(2 - row + 1);
            widths[row] = (byte) GameView.fontLarge.getTextWidth(buffers[row].toString());
            labelX = GameView.halfWidth - GameView.originX + widths[row] + 5;
            ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, rowY + offset - lineHeight / 2, GameView.screenWidth, -1, (byte) 2, (byte) 2, true, false, topColor, bottomColor, steps);
            graphics.setColor(8947967);
            graphics.fillRect(GameView.halfWidth - GameView.originX, rowY + offset - lineHeight / 2 - 4, GameView.halfWidth + GameView.originX, 2);
            graphics.fillRect(GameView.halfWidth - GameView.originX, rowY + offset + lineHeight / 2, GameView.halfWidth + GameView.originX, 2);
            GameView.fontLarge.drawCentered(graphics, buffers[row].toString(), labelX, rowY + offset);
            offset += 20;
        }
        buffers[0].delete(0, buffers[0].capacity());
        buffers[0].append(GameTextLoader.totalLabel);
        topColor[0] = 83;
        topColor[1] = 0;
        topColor[2] = 167;
        bottomColor[0] = 126;
        bottomColor[1] = 34;
        bottomColor[2] = 153;
        steps[0] = 0;
        steps[1] = 0;
        steps[2] = 0;
        ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, rowY + offset - lineHeight / 2, GameView.screenWidth, -1, (byte) 2, (byte) 2, true, false, topColor, bottomColor, steps);
        GameView.fontSmall.drawCentered(graphics, buffers[0].toString(), labelX, rowY + offset);
        int timeX = labelX + (widths[0] + 30);
        // rowY moves up 20 so that rowY + timeOffset (20, 40, 60, 80) lines the times up with the
        // three checkpoint rows and the total row.
        rowY -= 20;
        buffers[0].delete(0, buffers[0].capacity());
        buffers[0].append(GameTextLoader.timeLabel);
        widths[0] = (byte) GameView.fontLarge.getTextWidth(buffers[0].toString());
        ItemGroup.drawCurve(graphics, timeX - widths[0] / 2 - 30, timeX + widths[0] / 2 + 30, rowY);
        GameView.fontSmall.drawCentered(graphics, buffers[0].toString(), timeX, rowY);
        byte timeOffset = 20;
        for (byte row = 2; row >= 0; row--) {
            buffers[row].delete(0, buffers[2 - row].capacity());
            buffers[row].append(splitTimes[2 - row]);
            buffers[row].append(" \"");
            widths[row] = (byte) GameView.fontLarge.getTextWidth(buffers[row].toString());
            GameView.fontLarge.drawCentered(graphics, buffers[row].toString(), timeX, rowY + timeOffset);
            timeOffset += 20;
        }
        buffers[0].delete(0, buffers[0].capacity());
        buffers[0].append(totalTime);
        buffers[0].append(" \"");
        GameView.fontSmall.drawCentered(graphics, buffers[0].toString(), timeX, rowY + timeOffset);
        buffers[0].delete(0, buffers[0].capacity());
        buffers[0].append("$ ");
        buffers[0].append(cash);
        ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, rowY + timeOffset + 60 - lineHeight / 2, GameView.screenWidth, -1, (byte) 2, (byte) 2, true, false,
                topColor, bottomColor, steps);
        GameView.fontLarge.drawCentered(graphics, buffers[0].toString(), GameView.halfWidth, rowY + timeOffset + 60);
        buffers[0].delete(0, buffers[0].capacity());
        buffers[0].append(GameTextLoader.cashLabel);
        widths[0] = (byte) GameView.fontLarge.getTextWidth(buffers[0].toString());
        ItemGroup.drawCurve(graphics, GameView.screenWidth / 5, 4 * GameView.screenWidth / 5, rowY + timeOffset + 40);
        GameView.fontSmall.drawCentered(graphics, buffers[0].toString(), GameView.halfWidth, rowY + timeOffset + 40);
    }

    /**
     * Bet result: the won or lost title, the stake with the matching prefix, and the money after
     * settlement.
     */
    private void paintBetResult(Graphics graphics) {
        int[] topColor = {80, 80, 255};
        int[] bottomColor = {180, 180, 255};
        byte[] steps = new byte[3];
        steps[2] = 1;
        menuBackdrop.paint(graphics);
        ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.fontHeight / 2, GameView.screenWidth, -1, (byte) 2, (byte) 2, true, true, topColor, bottomColor, steps);
        ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, GameView.halfHeight + 20 - GameView.fontHeight / 2, GameView.screenWidth, -1, (byte) 2, (byte) 2, true, true, topColor, bottomColor, steps);
        String prefix;
        if (isRaisingBet) {
            GameView.fontSmall.drawCentered(graphics, GameTextLoader.betWonTitle, GameView.halfWidth, GameView.halfHeight);
            prefix = GameTextLoader.wonLabel;
        } else {
            GameView.fontSmall.drawCentered(graphics, GameTextLoader.betLostTitle, GameView.halfWidth, GameView.halfHeight);
            prefix = GameTextLoader.lostLabel;
        }
        GameView.fontSmall.drawCentered(graphics, new StringBuffer(String.valueOf(prefix)).append(" ").append(stake).append(" $").toString(), GameView.halfWidth, GameView.halfHeight + 20);
        ItemGroup.drawGauge(graphics, GameView.halfWidth - GameView.originX, GameView.halfHeight + 40 - GameView.fontHeight / 2, GameView.screenWidth, -1, (byte) 2, (byte) 2, true, true, topColor, bottomColor, steps);
        GameView.fontSmall.drawCentered(graphics, new StringBuffer(String.valueOf(GameTextLoader.cashLabel)).append(" $").append(cash).toString(), GameView.halfWidth, GameView.halfHeight + 40);
    }

    /**
     * The highlighted choice is drawn in the small font only when blinkTimer is 1; the other
     * choice is drawn in the large font every frame. The back label appears only when the
     * next-level menu opened this screen.
     */
    private void paintLevelSelect(Graphics graphics) {
        menu.paint(graphics);
        roadImage.paint(graphics, panelX, panelY);
        if (showFirstLine) {
            if (blinkTimer == 1) {
                GameView.fontSmall.drawCentered(graphics, firstLabel, menuItemPositions[0][0], menuItemPositions[0][1]);
            }
            GameView.fontLarge.drawCentered(graphics, secondLabel, menuItemPositions[1][0], menuItemPositions[1][1]);
        } else if (showSecondLine) {
            if (blinkTimer == 1) {
                GameView.fontSmall.drawCentered(graphics, secondLabel, menuItemPositions[1][0], menuItemPositions[1][1]);
            }
            GameView.fontLarge.drawCentered(graphics, firstLabel, menuItemPositions[0][0], menuItemPositions[0][1]);
        }
        if (previousState == 12) {
            ItemGroup.drawSoftKey(graphics, GameTextLoader.backLabel, (byte) -1);
        }
        ItemGroup.drawSoftKey(graphics, GameTextLoader.softKeyLabels[3], (byte) 0);
    }
}
