import javax.microedition.lcdui.Graphics;

// Computer-controlled opponent
public final class Pacer extends Actor {
    // Difference between this opponent's timer and the race time
    private long distance = 0;
    // Animation frame derived from the distance
    private byte fill = 0;
    private byte lastFill = 0;
    // Opponent's AI state (controls what action they take)
    private byte state = IDLE;
    // AI state constants
    private static final byte IDLE = 0;
    private static final byte ACTIVE = 1;
    private static final byte WAITING = 2;
    private static final byte STANDING = 3;
    private static final byte WALKING = 4;
    // Timing values for state changes
    private long holdUntil = 0;
    private long pauseUntil = 0;
    private boolean waiting = false;
    // Movement calculation values
    private int moveAmount = 0;
    private int basePos = 0;
    private int floorPos = 0;    // Lower bound for the target position
    private int currentPos = 0;  // Current position
    private int targetPos = 0;   // Destination position
    // Frames between direction steps
    private byte cycleLength = 5;
    // Frame counter for the zig-zag cycle
    private byte tick = 0;
    // Step direction (-1 or 1)
    private byte direction = 0;
    // Movement phase constants
    private static final byte STEADY = 15;
    private static final byte APPROACHING = 16;
    private static final byte RETREATING = 17;
    // Movement mode constants
    private static final byte BACKUP = 0;
    private static final byte APPROACH = 1;
    private static final byte MAINTAIN = 2;
    // Special rendering flags
    public boolean highlighted = false;  // Whether the sprites are drawn
    // Timing values for various actions
    public long pauseEnd = 0;
    public long nextTime = 0;
    public long retreatUntil = 0;
    // Current movement behavior pattern
    public byte mode = 2;
    /**
     * Constructor for computer opponent actor
     */
    public Pacer(RaceController gameRef) { super(gameRef);
    }

    /**
     * Initialize opponent parameters and set starting behavior
     * 
     * @param x Initial X position
     * @param y Initial Y position  
     * @param time Initial timer value
     * @param startSpeed Initial speed
     * @param maxSpeed Maximum speed
     * @param pending Pending value for the vertical controller
     * @param frame Animation frame
     * @param hasBounds Whether the full update is used
     * @param initialState Initial AI state
     */
    public final void start(int x, int y, int time, int startSpeed, int maxSpeed, byte pending, byte frame, boolean hasBounds, byte initialState) {
        // Call parent class initialization first
        super.setup(x, y, time, startSpeed, maxSpeed, pending, frame, hasBounds);
        // Set initial AI behavior state
        state = initialState;
        // 7 seconds before the first mode change
        retreatUntil = System.currentTimeMillis() + 7000;
        // Set default target position
        targetPos = 300;
    }

    /**
     * Change the opponent's sprite
     */
    public final void setSprite(Sprite sprite) {
        super.setSprite(sprite);
    }

    /**
     * @return Sprite height in pixels
     */
    public final int getHeight() {
        return sprite.frameHeight;
    }

    /**
     * Update both the actor position and sprite position for horizontal coordinate
     *
     * @param x New X position
     */
    public final void setPosX(int x) {
        // Update the actor's internal X position
        this.posX = x;
        // Update the sprite's position (for rendering)
        sprite.x = this.posX;
    }

    /**
     * Update both the actor position and sprite position for vertical coordinate
     *
     * @param y New Y position
     */
    public final void setPosY(int y) {
        // Update the actor's internal Y position
        this.posY = y;
        // Update the sprite's position (for rendering)
        sprite.y = this.posY;
    }

    /**
     * Change opponent's AI behavior state
     *
     * @param newState AI state to transition to
     */
    private void changeState(byte newState) {
        // Track if the state change is valid
        boolean state_changed = false;

        // Validate state transitions based on current state
        switch (newState) {
            // Each target state is reachable from one prior state only, except STANDING, which is
            // reachable from WALKING or ACTIVE. Requests from any other state are ignored. The
            // loop driven by the update methods is IDLE, WAITING, ACTIVE, STANDING, IDLE.
            case IDLE:
                // Go idle from standing and start the hold timer
                if ( state == STANDING)
                    state_changed = beginHold();
                break;

            case ACTIVE:
                // Activate from waiting state
                if ( state == WAITING)
                    state_changed = loadParams();
                break;

            case WAITING:
                // Wait after being idle
                if ( state == IDLE)
                    state_changed = isReady();
                break;

            case STANDING:
                // Can stand up from walking or active states
                if (( state == WALKING) || ( state == ACTIVE))
                    state_changed = isStanding();
                break;

            case WALKING:
                // Only allow switching to walking state if currently standing
                if ( state == STANDING)
                    state_changed = canWalk();
                break;
        }

        // Only update state if the transition was valid
        if (state_changed)
        state = newState;
    }

    /**
     * Set time to remain in the hold
     */
    private boolean beginHold() {
        // This is the only write of holdUntil. The STANDING check compares against the value set
        // at the last IDLE entry, which is 0 before any.
        holdUntil = System.currentTimeMillis() + 10000;// 10 seconds
        return true;
    }

    private static boolean isReady() {
        return true;
    }

    private static boolean isStanding() {
        return true;
    }

    /**
     * Set up opponent behavior parameters for activation
     */
    private boolean loadParams() {
        // Exceptions are printed and swallowed, and true is still returned. WAITING therefore
        // always moves to ACTIVE, even if setup stopped partway.
        try {
            // Clear any previous waiting state
            waiting = false;

            // Generate random speed factor (0-4 range)
            int prop = GameTextLoader.randomInRange(0, 4);
            // Set opponent's speed based on the random factor
            rangeY.speed = prop * 20 + 200;

            // Generate random time offset factor (1-5 range)
            int grow = GameTextLoader.randomInRange(1, 5);
            // Total time is the race time plus the random offset
            long total = this.game.getRaceTime() * GameView.speedLimit + (grow * 200) * GameView.speedLimit;
            // total = (raceTime + grow * 200) * speedLimit; raceTime 1000, grow 3 and speedLimit
            // 10 give 16000. The controller result is divided back by speedLimit below. Speed is
            // prop * 20 + 200, so prop 2 gives speed 240 and scene parameter 50.
            rangeY.totalTime = total;
            // Set timer based on total time
            this.timer = rangeY.updateCycle();
            this.timer = (this.timer / GameView.speedLimit);

            // Set game scene parameters for this opponent level
            game.setSceneParam((byte) (this.level - 1), 30 + (prop * 10));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return true;
    }

    /**
     * Set opponent's total timer
     */
    public final void setTimeBase(long time) {
        this.rangeY.totalTime = time;
    }

    /**
     * Check if opponent should change from standing to walking
     *
     * @return True if opponent can start walking
     */
    private static boolean canWalk() {
        return true;
    }

    /**
     * Start a pause timer
     */
    private void pauseFor(long interval) {
        this.pauseUntil = System.currentTimeMillis() + interval;
    }

    /**
     * Change the opponent's horizontal movement phase
     */
    private void setPhase(byte phase) {
        boolean updatePhase = false;
        switch (phase) {
            case STEADY:
                // Return to steady after a maneuver
                if (this.phase == RETREATING || this.phase == APPROACHING)
                    updatePhase = resetManeuver();
                break;

            case APPROACHING:
                // Only start from steady phase
                if (this.phase == STEADY)
                    updatePhase = prepareRight();
                break;

            case RETREATING:
                // Only start from steady phase
                if (this.phase == STEADY)
                    updatePhase = prepareLeft();
                break;
        }

        // Update phase only if the transition is allowed
        if (updatePhase) {
            this.phase = phase;
        }
    }

    /**
     * Reset horizontal movement state
     */
    private boolean resetManeuver() {
        boolean updatePhase = true;
        // Count frames in this maneuver
        this.counter = 0;

        // Reset movement controllers
        this.rangeX.reset();
        this.moveAmount = 0;
        this.rangeX.speed = 0;

        this.rangeX.limitReached = false;

        rangeX.advancePosition((byte) 1, (byte) 0);

        rangeX.advancePosition((byte) 0, (byte) 0);
        return updatePhase;
    }

    /**
     * Prepare for the retreating phase
     */
    private boolean prepareLeft() {
        boolean updatePhase = false;
        computeTargets();
        updatePhase = true;
        return updatePhase;
    }

    /**
     * Prepare for the approaching phase
     */
    private boolean prepareRight() {
        boolean updatePhase = false;
        computeTargets();
        updatePhase = true;
        return updatePhase;
    }

    /**
     * Calculate movement parameters for horizontal movement
     */
    private void computeTargets() {
        // Get current position in game's scene
        this.basePos = this.game.getSceneParam((byte) (this.level - 1));

        // step sums two terms, each (speed * 100 / 300) * 2 / 100 in integer math. Speeds below
        // 150 add 0, 150 to 299 add 1, and 300 to 449 add 2. A car at 240 and own speed 300 give
        // step 3.
        int carSpeed = this.game.getCarSpeed();

        // Set initial movement parameters
        this.index = 1; // Reset movement progress
        // Step based on both the car's speed and own speed
        this.step = (byte) (((carSpeed * 100) / 300) * 2 / 100);
        this.step += (byte) (((this.speed * 100) / 300) * 2 / 100);

        // Determine movement range for this phase
        int tmp;
        // Own speed is higher than the car's speed
        if (this.speed > carSpeed) {
            // When faster than the car, the opponent aims at carSpeed - 50 and updateMoves steers
            // with tick. Otherwise it aims at speed + 20 and uses accelerateTo.
            this.reverse = true;
            this.rangeY.speed = carSpeed;
            tmp = carSpeed - 50;
        } else {
            this.reverse = false;
            this.rangeY.speed = this.speed;
            tmp = this.speed + 20;
        }

        // Set bounds on movement range
        if (tmp >= 320)
            tmp = 320;
        // range is clamped to 20..320. For example, own speed 310, not faster than the car, gives
        // 330, which is stored as 320.
        if (tmp <= 20)
            tmp = 20;
        this.range = tmp;
    }

    /**
     * Transition opponent between behavior patterns
     */
    private void setMode(byte newMode) {
        boolean updateMode = false;

        switch (newMode) {
            case BACKUP:
                updateMode = planDirection();
                break;

            case APPROACH:
                updateMode = planApproach();
                break;

            case MAINTAIN:
                updateMode = scheduleRetreat();
                break;
        }

        // Update mode only if the transition is allowed
        if (updateMode) {
            this.mode = newMode;
        }
    }

    /**
     * Keep the current speed until the next mode change
     */
    private boolean scheduleRetreat() {
        boolean updateSchedule = false;

        // Cap distance for timing calculator
        int tmp;
        // Below -1000 the base is fixed at 10 seconds. Otherwise it is |distance| / 100, so -450
        // gives 4 and a deadline between 4 and 9 seconds ahead.
        if (this.distance < -1000)
            tmp = 10;
        else
            tmp = (byte) Math.abs(this.distance / 100);
        this.retreatUntil = System.currentTimeMillis() +
                (1000 * GameTextLoader.randomInRange(tmp, tmp + 5));

        // Target the current speed
        this.targetPos = this.speed;
        updateSchedule = true;
        return updateSchedule;
    }

    /**
     * Plan the zig-zag maneuver
     */
    private boolean planDirection() {
        boolean updateDirection = false;
        int tmp = 0;
        int wait = 0;
        int pixelsToTravel = 0;
        // Behind or level, the offset is |distance| / 10 plus up to 5, replaced by 200 past -300.
        // For example, -150 gives 15 to 20 pixels and wait 1. Ahead, the offset is 0 or 1 and wait
        // is 1.
        if (this.distance <= 0) {
            tmp = (this.distance < -300) ? 200 : (int) Math.abs(this.distance / 10);
            pixelsToTravel = GameTextLoader.randomInRange(tmp, tmp + 5);

            // Larger distance = longer waiting time
            wait = (byte) (Math.abs(this.distance) / 100);
        } else {
            tmp = (byte) GameTextLoader.randomInRange(0, 1);
            pixelsToTravel = tmp;
            wait = 1;

        }
        // Calculate target position (current + offset)
        this.targetPos = (this.currentPos > 250) ? this.currentPos : 280;
        this.targetPos += pixelsToTravel;

        tmp = (byte) GameTextLoader.randomInRange(0, 1);

        // Frames between steps (2 to 10)
        this.cycleLength = (byte) GameTextLoader.randomInRange(2, 10);

        // Set direction based on random outcome
        this.direction = (tmp == 0) ? ((byte) -1) : ((byte) 1);

        // Set timing for next move
        int duration = GameTextLoader.randomInRange(wait, wait + 3);

        this.nextTime = System.currentTimeMillis() + 1000 * (duration);
        updateDirection = true;
        return updateDirection;
    }

    /**
     * Plan the next approach maneuver
     */
    private boolean planApproach() {
        boolean updateApproach = false;
        int tmp = 0;
        int wait = 0;
        this.floorPos = this.game.getPlayerBonus();

        // Behind or level, the target moves forward by |distance| / 10 plus up to 5, or by 400
        // past -300, with wait 1. Ahead, it moves back by |distance| / 10, or by 100 past 500. If
        // currentPos minus that offset is below floorPos, the target is floorPos. The floor test
        // uses currentPos even when the subtraction starts from the previous targetPos. Example:
        // distance 200, currentPos 300 and floor 100 give a target between 275 and 280.
        if (this.distance <= 0) {
            tmp = (this.distance < -300) ? 400 : (int) Math.abs(this.distance / 10);
            tmp = GameTextLoader.randomInRange(tmp, tmp + 5);
            this.targetPos = (currentPos + tmp);

            wait = 1;

        } else {
            tmp = (this.distance > 500) ? 100 : (int) Math.abs(this.distance / 10);
            tmp = GameTextLoader.randomInRange(tmp, tmp + 5);
            // Don't go below the lower bound
            this.targetPos = (((this.currentPos - tmp) < this.floorPos) ? (this.floorPos) : (((this.currentPos > 250) ? (this.currentPos) : (this.targetPos)) - tmp));

            // Longer distance = longer waiting time
            wait = (byte) (Math.abs(this.distance) / 100);

        }

        // Calculate random waiting time
        int delay = GameTextLoader.randomInRange(wait, wait + 3);

        // Set next approach timing
        this.pauseEnd = System.currentTimeMillis() + 1000 * (delay);
        updateApproach = true;
        return updateApproach;
    }

    /**
     * Main update for this opponent
     */
    public final void update() {
        // Positive = opponent's timer ahead of the race time
        this.distance = this.timer - this.game.getRaceTime();

        // Use different update path depending on hasBounds
        if (this.hasBounds) {
            // hasBounds comes from the flag passed to start. The full path also reads the player's
            // distance and chooses among all three modes.
            updateFull();
        } else {
            updateStep();
        }

    }

    /**
     * Update method used without bounds
     */
    private void updateStep() {

        try {
            // Keep the scene position within range outside maneuvers
            if (this.phase != RETREATING && this.phase != APPROACHING)
                adjustPosition();

            // Handle AI state transitions
            switch (this.state) {
                case IDLE:
                    changeState(WAITING);
                    break;

                case ACTIVE:
                case WALKING:
                {
                    // The opponent counts as on screen while distance lies in [-frameHeight,
                    // stripHeightTotal). Leaving that window starts a 10-second wait. Only if it
                    // is still outside when the wait expires does the state move to STANDING.
                    // Coming back inside clears the wait, and the next exit starts a fresh 10
                    // seconds.
                    if (distance < (TrackRenderer.stripHeightTotal) && distance >= -sprite.frameHeight) {
                        // Opponent is visible, update fill amount
                        updateFill();
                        waiting = false; // Reset waiting state
                    } else if (!waiting) {
                        pauseFor(10000);
                        waiting = true;
                    } else {
                        long Now = System.currentTimeMillis();
                        // If waiting timeout has passed, begin standing
                        if (Now > pauseUntil) {
                            changeState(STANDING);
                        }
                    }
                    // In this path only MAINTAIN and BACKUP alternate. Each check is a coin flip
                    // per frame once the deadline has passed, so the switch lands some frames
                    // after the deadline rather than exactly on it.
                    if (this.mode == MAINTAIN && System.currentTimeMillis() > retreatUntil) {
                        int chance = GameTextLoader.randomInRange(0, 1);
                        if (chance == 0)
                            setMode(BACKUP);
                    } else if (this.mode == BACKUP && System.currentTimeMillis() > nextTime
                            && GameTextLoader.randomInRange(0, 1) == 0) {
                        setMode(MAINTAIN);
                    }
                    if (this.mode == BACKUP) {
                        byte shift = 0;
                        // Step in the chosen direction every cycleLength frames
                        if (tick <= cycleLength) {
                            tick++;
                        }
                        // tick climbs to cycleLength + 1 and then resets, so one step of direction
                        // is taken every cycleLength + 1 frames. With cycleLength 5 that is every
                        // 6th frame, and shift stays 0 on the others.
                        if (tick > cycleLength) {
                            tick = 0;
                            shift = direction;
                        }
                        // The step is applied only while posX is outside the band from trackLength
                        // - 20 to trackLength. Inside that band the scene value is left alone.
                        if (posX > game.getPlayerBaseX()) {
                            game.setSceneValue((byte) (this.level - 1), shift);
                        } else if (posX < game.getPlayerBaseX() - 20) {
                            game.setSceneValue((byte) (this.level - 1), shift);
                        }
                    }
                }
                break;

                case WAITING:
                    changeState(ACTIVE);
                    break;

                case STANDING:
                    // Go idle once the hold time has passed
                    if (System.currentTimeMillis() > holdUntil)
                        changeState(IDLE);
                    break;
            }

            updateMoves();

            // Update timer based on current rate
            this.timer = this.rangeY.updateCycle();
            this.timer = (this.timer / GameView.speedLimit);

            // Update speed from movement controller
            this.speed = this.rangeY.speed;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update method used with bounds
     */
    private void updateFull() {
        this.currentPos = this.game.getPlayerSpeed();

        // Keep the scene position within range outside maneuvers
        if (this.phase != RETREATING && this.phase != APPROACHING)
            adjustPosition();
        // Handle AI state transitions
        switch (this.state) {
            case IDLE:
                changeState(WAITING);
                break;

            case ACTIVE:
            case WALKING:
                if (distance < (TrackRenderer.stripHeightTotal) && distance >= -sprite.frameHeight) {
                    updateFill();
                }
                break;

            case WAITING:
                changeState(ACTIVE);
                break;
        }
        // A mode changes only after its own deadline: MAINTAIN after retreatUntil (set by
        // scheduleRetreat), BACKUP after nextTime (set by planDirection), APPROACH after pauseEnd
        // (set by planApproach). Chance values up to 7 take the first branch. From MAINTAIN or
        // BACKUP, an opponent ahead mostly goes to APPROACH. From MAINTAIN or APPROACH, one behind
        // mostly goes to BACKUP. In the remaining cases MAINTAIN is the likelier outcome.
        if (this.mode == MAINTAIN && System.currentTimeMillis() > retreatUntil) {
            int chance = GameTextLoader.randomInRange(0, 10);
            if (distance > 0) {
                if (chance <= 7)
                    setMode(APPROACH);
                else
                    setMode(BACKUP);
            } else {
                if (chance <= 7)
                    setMode(BACKUP);
                else
                    setMode(APPROACH);
            }
        }
        else if (this.mode == BACKUP && System.currentTimeMillis() > nextTime) {
            int chance = GameTextLoader.randomInRange(0, 10);
            if (distance > 0) {
                if (chance <= 7)
                    setMode(APPROACH);
                else
                    setMode(MAINTAIN);
            } else {
                if (chance > 7)
                    setMode(APPROACH);
                else
                    setMode(MAINTAIN);
            }
        }
        else if (this.mode == APPROACH && System.currentTimeMillis() > pauseEnd) {
            int chance = GameTextLoader.randomInRange(0, 10);
            if (distance > 0) {
                if (chance > 7)
                    setMode(BACKUP);
                else
                    setMode(MAINTAIN);
            } else {
                if (chance <= 7)
                    setMode(BACKUP);
                else
                    setMode(MAINTAIN);
            }
        }

        if (this.phase == STEADY) {
            if ((this.mode == BACKUP || this.mode == APPROACH ||
                    this.mode == MAINTAIN) && this.timer / (GameView.speedLimit) <= RaceController.targetTime) {
                // In STEADY every mode steers the timer toward targetPos until the target time is
                // passed. targetPos holds whatever the last plan method stored, and
                // scheduleRetreat stores the current speed there.
                this.timer = this.rangeY.approachSpeed(this.targetPos);
            }
            if (mode == BACKUP) {
                // Here the step is fixed: -1 beyond the track length, +1 below trackLength - 20,
                // and nothing in between.
                if (this.posX > game.getPlayerBaseX()) {
                    game.setSceneValue((byte) (this.level - 1), -1);
                } else if (this.posX < game.getPlayerBaseX() - 20) {
                    game.setSceneValue((byte) (this.level - 1), 1);
                }
            }
        }
        // Handle different movement phases
        updateMoves();

        // Past the target time, the timer advances with tick(0, false) instead.
        if ((this.timer / (GameView.speedLimit)) > RaceController.targetTime)
            this.timer = this.rangeY.tick(0, false);

        this.timer = (this.timer / GameView.speedLimit);

        // Update speed from movement controller
        this.speed = this.rangeY.speed;
    }

    /**
     * Keep the scene parameter between 20 and 80
     */
    private void adjustPosition() {
        // Moves the scene parameter one unit per call back toward 20..80. For example, 83 needs
        // three frames to reach 80.
        if (this.game.getSceneParam((byte) (this.level - 1)) > 80) {
            this.game.setSceneValue((byte) (this.level - 1), -1);
        } else if (this.game.getSceneParam((byte) (this.level - 1)) >= 20) {
            return; // Position is acceptable
        } else {
            this.game.setSceneValue((byte) (this.level - 1), 1);
        }
    }    /**
     * Update fill amount based on opponent's distance
     */
    private void updateFill() {
        // Percentage of the strip height covered
        byte tmp = (byte) ((distance * 100) / TrackRenderer.stripHeightTotal);

        // Ensure fill stays below 100%
        if (tmp == 100) {
            // 99 keeps tmp * frameCount / 100 below frameCount: with 8 frames, 99 gives frame 7
            // where 100 would give 8. For example, distance 50 on a strip of 200 is 25%, which
            // gives frame 2.
            tmp = 99;
        }

        // Convert percentage to animation frame
        fill = (byte) (tmp * sprite.frameCount / 100);

        // Clamp negative fill to zero
        if (fill <= 0) {
            // A negative distance, up to one sprite height behind, yields a negative percentage
            // and is shown as frame 0.
            fill = 0;
        }

        if (lastFill != fill) {
            lastFill = fill;
        }

    }

    /**
     * Handle different movement phases
     */
    private void updateMoves() {
        // input 1 requests RETREATING and input 0 requests APPROACHING. Actor's default of -1
        // requests neither. setPhase accepts these only from STEADY, so holding an input does not
        // restart a running maneuver.
        if (this.input == 1)
            this.setPhase(RETREATING);
        else if (this.input == 0)
            this.setPhase(APPROACHING);

        // Handle active movement phases
        if (this.phase == RETREATING || this.phase == APPROACHING) {
            // counter is zeroed by resetManeuver on returning to STEADY, and a maneuver ends after
            // 20 frames.
            counter++;

            // Execute appropriate movement based on current phase
            if (this.phase == RETREATING) {
                // The scene parameter is set absolutely from the basePos captured in
                // computeTargets plus the offset. This is why adjustPosition is skipped during
                // maneuvers.
                moveAmount = this.rangeX.retreatPosition(this.step, (byte) 0);
                this.game.setSceneParam((byte) (this.level - 1),
                        this.basePos + moveAmount);

                if (this.rangeX.limitReached && this.rangeX.backwardMode == 0) {
                    this.rangeX.advancePosition((byte) 0, (byte) 1);
                }
            } else if (this.phase == APPROACHING) {
                moveAmount = this.rangeX.advancePosition(this.step, (byte) 0);
                this.game.setSceneParam((byte) (this.level - 1),
                        this.basePos + moveAmount);

                if (this.rangeX.limitReached && this.rangeX.forwardMode == 0) {
                    this.rangeX.advancePosition((byte) 1, (byte) 1);
                }
            }

            // Limit maneuver length
            if (this.counter >= 20)
                this.setPhase(STEADY);

            // Control opponent speed
            if ((this.timer / (GameView.speedLimit)) <= RaceController.targetTime) {
                // Speed is steered toward range only while below the target time.
                if (this.reverse) {
                    this.timer = this.rangeY.tick(this.range, false);
                } else {
                    this.timer = this.rangeY.accelerateTo(this.range); // Adjust to target speed
                }
            }
        }
    }

    /**
     * Set opponent's timing value
     */
    public final void setTimer(long time) {
        this.timer = time;
    }

    /**
     * Apply movement command
     */
    public final void applyInput(int position) {
        this.rangeX.setPosition(position);
    }

    /**
     * Draw opponent on screen
     */
    public final void draw(Graphics g) {
        // Safety check - exit early if sprite isn't ready
        if (this.sprite == null)
            return;

        if (this.highlighted) {
            // posY - h + 15 >= screenHeight - h reduces to posY >= screenHeight - 15. The fill
            // frames therefore show near the bottom edge, or whenever fill is not 0. Both sprites
            // use the same frame index.
            if ((this.posY - this.sprite.frameHeight) + 15 >= GameView.screenHeight - this.sprite.frameHeight || this.fill != 0) {
                // Draw the fill version
                this.fillSprite.setFrame(this.fill);
                this.fillSprite.paint(g, this.posX, this.posY - this.fillSprite.frameHeight);

                // Draw normal sprite
                this.sprite.setFrame(this.fill);
                this.sprite.paint(g, this.posX, this.posY - this.sprite.frameHeight);
            }

            // Set dark gray color
            g.setColor(2236962);
        }
        // Progress marker is drawn only in game states 1 and 22
        if (this.game.gameState == 1 || this.game.gameState == 22) {
            // Progress bar dimensions
            final int milestoneWidth = RaceController.rightX - RaceController.leftX;
            // Calculate progress percentage
            byte speedPix = (byte) ((this.timer * 100) / RaceController.targetTime);
            // Calculate X position on progress bar
            int milestone = RaceController.leftX + ((milestoneWidth * speedPix) / 100);

            // Draw opponent's marker with outline
            for (byte r = 4; r >= 0; r--) {
                // Black outline
                g.setColor(0);
                // Five lines with half-width 4 down to 0 stack into a triangle narrowing to
                // bandHeight. Each black line is offset one pixel right and down. speedPix is the
                // timer as a percentage of targetTime, so half the target time on a 100-pixel bar
                // puts the marker 50 pixels from leftX.
                g.drawLine(milestone - r + 1, RaceController.bandHeight - r + 1,
                        milestone + r + 1, RaceController.bandHeight - r + 1);

                // Level-specific color
                g.setColor(255, 255, 100 + this.level * 20);
                // The blue channel is 100 + level * 20, so level 3 gives 160. It stays within 255
                // for levels up to 7.
                g.drawLine(milestone - r, RaceController.bandHeight - r,
                        milestone + r, RaceController.bandHeight - r);
            }
        }
    }


}
