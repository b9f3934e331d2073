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
     * Slows toward the floor mi after adding the current speed to totalTime. If bb is false, the
     * step comes from the speed band: 1 at 250 or more, 2 at 200 or more, else 5. If bb is true,
     * the previous step is kept and the speed is added to elapsedDelta. Speed 210, mi 100, bb
     * false: step 2, speed 208.
     */
    public final long tick(int mi, boolean bb) {
        int i = -1;
        long ll = totalTime;
        totalTime += (long) speed;

        long llDIF = (totalTime - ll);

        if (bb == false) {
            if (speed >= 250) {
                i = 1;
            } else if (speed >= 200) {
                i = 2;
            } else {
                i = 5;
            }

            step = i;
        } else {
            elapsedDelta += llDIF;
        }

        speed -= step;
        if (speed <= mi) {
            speed = mi;
        }

        return totalTime;
    }

    public final long accelerateTo(int mi) {
        totalTime += (long) speed;

        if (speed >= 250) {
            step = 2;
        } else if (speed >= 200) {
            step = 4;
        } else {
            step = 5;
        }

        speed += step;

        if (speed > mi) {
            speed = mi;
        }

        return totalTime;

    }

    /**
     * Moves speed toward mi without passing it. Speed 203, mi 200: step 4 gives 199, clamped to
     * 200.
     */
    public final long approachSpeed(int mi) {
        totalTime += (long) speed;

        if (speed >= 250) {
            step = 2;
        } else if (speed >= 200) {
            step = 4;
        } else {
            step = 5;
        }

        if (speed > mi) {
            speed -= step;
            if (speed < mi) {
                speed = mi;
            }
        } else {
            speed += step;
            if (speed > mi) {
                speed = mi;
            }
        }

        return totalTime;
    }

    /**
     * Capped at maxSpeed, which starts at 0, so maxSpeed must be set before use.
     */
    public final long accelerate() {
        totalTime += (long) speed;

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
        totalTime += (long) speed;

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
     * Mode 0 speeds up to mA and sets limitReached. Mode 1 brakes toward zero by step + mB from
     * either sign, moves by the reduced speed, and switches to mode 2 once zero is reached or
     * crossed. Speed 3, step 1, mB 2: speed 0, no move, mode 2. Nothing here clears limitReached.
     */
    public final int advancePosition(int mA, byte mB) {
        switch (forwardMode) {
            case 0:
                speed += step;
                if (speed > mA) {
                    speed = mA;
                    limitReached = true;
                }
                position += speed;
                break;

            case 1:
                if (speed > 0) {
                    speed -= (step + mB);
                    position += speed;
                    if (speed <= 0) {
                        forwardMode = 2;
                    }
                } else {
                    speed += (step + mB);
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
    public final int retreatPosition(int mA, byte mB) {
        switch (backwardMode) {
            case 0:
                speed += step;
                if (speed > mA) {
                    speed = mA;
                    limitReached = true;
                }
                position -= speed;
                break;
            case 1:
                if (speed > 0) {
                    speed -= (step + mB);
                    position -= speed;
                    if (speed <= 0) {
                        backwardMode = 2;
                    }
                } else {
                    speed += (step + mB);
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
     * mB 0 selects backwardMode and 1 selects forwardMode. Other values are ignored.
     */
    public final void setMode(byte mB, byte mM) {
        switch (mB) {
            case 0:
                if (backwardMode != mM) {
                    backwardMode = mM;
                }
                break;

            case 1:
                if (forwardMode != mM) {
                    forwardMode = mM;
                }
                break;
        }
    }

    public final long updateCycle() {
        int iAux = 0;
        int aux = (int) totalTime;

        totalTime += (long) speed;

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
