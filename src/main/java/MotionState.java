/**
 * maneja el estado del car
 *
 */
public final class MotionState {

    /** Current position of screen */
    private int position;
    /** Base position */
    private int baseValue;
    /** Maximum */
    private int maxLimit;
    public int step = 1;
    public int speed = 0;
    /** Backward mode selector */
    public byte backwardMode = 0;
    /** Forward mode selector */
    public byte forwardMode = 0;
    /** Time counter */
    public long totalTime = 0;
    private int accumulatedDelta = 0;
    private int cycleCount = 0;
    private int cycleLength = 0;
    public int maxSpeed = 0;
    public boolean limitReached = false;
    public int pending = 0;
    private int elapsedDelta = 0;

    /**
     * Class constructor
     * @param half Center of screen
     * @param max Max screen resolution
     */
    public MotionState(int half, int max) {
        baseValue = half;
        maxLimit = max;
        reset();
    }

    // position functions
    /**
     * Restores car to initial position (center of screen) */
    public final void reset() {
        position = baseValue;
        step = 1;
    }

    /** Sets position to good value */
    public final void setPosition(int pos) {
        position = pos;
        // Also moves the base, so reset returns here.
        baseValue = position;
    }

    /**
     * Slows toward the floor minSpeed after adding the current speed to totalTime. If keepStep is
     * false, the step comes from the speed band: 1 at 250 or more, 2 at 200 or more, else 5. If
     * keepStep is true, the previous step is kept and the speed is added to elapsedDelta. Speed
     * 210, minSpeed 100, keepStep false: step 2, speed 208.
     */
    public final long tick(int minSpeed, boolean keepStep) {
        int newStep = -1;
        long startTime = totalTime;
        totalTime += speed;

        long delta = (totalTime - startTime);

        if (!keepStep) {
            if (speed >= 250) {
                newStep = 1;
            } else if (speed >= 200) {
                newStep = 2;
            } else {
                newStep = 5;
            }

            step = newStep;
        } else {
            elapsedDelta += delta;
        }

        speed -= step;
        if (speed <= minSpeed) {
            speed = minSpeed;
        }

        return totalTime;
    }

    public final long accelerateTo(int limit) {
        totalTime += speed;

        if (speed >= 250) {
            step = 2;
        } else if (speed >= 200) {
            step = 4;
        } else {
            step = 5;
        }

        speed += step;

        if (speed > limit) {
            speed = limit;
        }

        return totalTime;

    }

    /**
     * Moves speed toward target without passing it. Speed 203, target 200: step 4 gives 199,
     * clamped to 200.
     */
    public final long approachSpeed(int target) {
        totalTime += speed;

        if (speed >= 250) {
            step = 2;
        } else if (speed >= 200) {
            step = 4;
        } else {
            step = 5;
        }

        if (speed > target) {
            speed -= step;
            if (speed < target) {
                speed = target;
            }
        } else {
            speed += step;
            if (speed > target) {
                speed = target;
            }
        }

        return totalTime;
    }

    /**
     * Capped at maxSpeed, which starts at 0, so maxSpeed must be set before use.
     */
    public final long accelerate() {
        totalTime += speed;

        if (speed >= 250) {
            step = 1;
        } else if (speed >= 200) {
            step = 2;
        } else {
            step = 5;
        }

        speed += step;

        if (speed > maxSpeed) {
            speed = maxSpeed;
        }

        return totalTime;
    }

    public final long decelerate() {
        totalTime += speed;

        if (speed > 150) {
            step = 5;
        } else {
            step = 10;
        }

        speed -= step;

        if (speed <= 0) {
            speed = 0;
        }

        return totalTime;
    }

    /**
     * Mode 0 speeds up to speedCap and sets limitReached. Mode 1 brakes toward zero by step +
     * extraStep from either sign, moves by the reduced speed, and switches to mode 2 once zero is
     * reached or crossed. Speed 3, step 1, extraStep 2: speed 0, no move, mode 2. Nothing here
     * clears limitReached.
     */
    public final int advancePosition(int speedCap, byte extraStep) {
        switch (forwardMode) {
            case 0:
                speed += step;
                if (speed > speedCap) {
                    speed = speedCap;
                    limitReached = true;
                }
                position += speed;
                break;

            case 1:
                if (speed > 0) {
                    speed -= (step + extraStep);
                    position += speed;
                    if (speed <= 0) {
                        forwardMode = 2;
                    }
                } else {
                    speed += (step + extraStep);
                    position += speed;
                    if (speed >= 0) {
                        forwardMode = 2;
                    }
                }
                break;

            case 2:
                // no hay movimiento
                speed = 0;
                limitReached = true;
                break;
        }

        return position;
    }

    /**
     * Mirrors advancePosition with backwardMode, moving position the other way.
     */
    public final int retreatPosition(int speedCap, byte extraStep) {
        switch (backwardMode) {
            case 0:
                speed += step;
                if (speed > speedCap) {
                    speed = speedCap;
                    limitReached = true;
                }
                position -= speed;
                break;
            case 1:
                if (speed > 0) {
                    speed -= (step + extraStep);
                    position -= speed;
                    if (speed <= 0) {
                        backwardMode = 2;
                    }
                } else {
                    speed += (step + extraStep);
                    position -= speed;
                    if (speed >= 0) {
                        backwardMode = 2;
                    }
                }
                break;

            case 2:
                // no hay movimiento
                speed = 0;
                limitReached = true;
                break;
        }
        return position;
    }

    /**
     * direction 0 selects backwardMode and 1 selects forwardMode. Other values are ignored.
     */
    public final void setMode(byte direction, byte mode) {
        switch (direction) {
            case 0:
                if (backwardMode != mode) {
                    backwardMode = mode;
                }
                break;

            case 1:
                if (forwardMode != mode) {
                    forwardMode = mode;
                }
                break;
        }
    }

    public final long updateCycle() {
        int iAux = 0;
        int aux = (int) totalTime;

        totalTime += speed;

        // The truncated difference still equals the speed after totalTime passes the int range,
        // since the subtraction wraps.
        aux = (int) totalTime - aux;

        accumulatedDelta += aux;

        if (cycleCount > cycleLength) {
            cycleCount = 0;
        }

        // Only the excess over cycleLength is added to cycleCount, and the accumulator restarts at
        // 0.
        if (accumulatedDelta > cycleLength) {
            iAux = accumulatedDelta - cycleLength;
            cycleCount += iAux;
            accumulatedDelta = 0;
        }

        return totalTime;
    }
}
