/*
 * Runs the cars of a race scene: one player car and count pacing cars. A caller constructs it,
 * calls init, loads sprites through the set...Sprite methods, calls applySprites, and then calls
 * placeRacers or showCountdown. Each frame, update places every racer from the RaceController,
 * checks player–racer contact and advances all cars, and paint draws them. updateRacers and
 * resumeRacers save and restore every car. dispose drops the arrays, so init must run again before
 * reuse.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Holds the player and count pacers. The player has level 0 and racer i has level i + 1. So carSprites
 * is indexed by level, and racers[level - 1] is the racer itself.
 */
public final class RaceBoard {
    /**
     * Number of pacers; init sizes racers from it and gives carSprites one extra slot for the
     * player.
     */
    private byte count = 0;
    private Pacer[] racers = null;
    public BrakeLevel player = null;
    private RaceController screen = null;
    private Sprite[] carSprites = null;

    public RaceBoard(RaceController screen, byte count) {
        this.screen = screen;
        this.count = count;
    }

    /**
     * Needs init to have run, because player is dereferenced. Afterwards racers and carSprites are
     * null, so methods that read them need init again.
     */
    public final void dispose() {
        this.racers = null;
        this.player.releaseSprites();
        this.carSprites = null;
    }

    public final void placeRacers() {
        this.player.initLevel(GameView.halfWidth, TrackRenderer.screenBottomY, 0, 0, 300, (byte) 0, (byte) 1);
        for (int i = 0; i < this.count; ++i) {
            // The bonus rises by 10 per racer from 30 and stays at 70 from the fifth racer on.
            // Racer 2, for example, gets 50 and a fourth argument of 200 + 20 * 2 = 240.
            int bonus = i == 0 ? 30 : (i == 1 ? 40 : (i == 2 ? 50 : (i == 3 ? 60 : 70)));
            this.racers[i].setup(bonus, 0, 10000, 200 + 20 * i, 300, (byte) 2, (byte) 0, false);
            this.racers[i].applyInput(0);
            this.racers[i].setTimeBase(20000L);
        }
    }

    /**
     * Sets up only racers[0], so count must be at least 1. Unlike placeRacers, it gives that racer
     * a time base of 0 and marks it highlighted.
     */
    public final void showCountdown() {
        this.player.initLevel(GameView.halfWidth, TrackRenderer.screenBottomY, 0, 0, 300, (byte) 0, (byte) 1);
        this.racers[0].start(68, 0, 0, 0, 300, (byte) 2, (byte) 0, true, (byte) 1);
        this.racers[0].applyInput(0);
        this.racers[0].setTimeBase(0L);
        this.racers[0].highlighted = true;
    }

    public final void setPlayerCar(byte car) {
        this.player.layoutIndex = car;
    }

    public final void setPlayerShockSprite(String path, byte side) {
        this.player.loadDoorSprite(path, side);
    }

    /**
     * Fills slot 0, the player's level. The car only receives it through applySprites, so this
     * call must come first.
     */
    public final void setPlayerSprite(String path, byte frames, byte columns) {
        this.carSprites[this.player.level] = new Sprite(path, frames, columns);
    }

    /**
     * The slot is the racer's level, which is idx + 1 for racers created by init.
     */
    public final void setRacerSprite(byte idx, String path, byte frames, byte columns) {
        this.carSprites[this.racers[idx].level] = new Sprite(path, frames, columns);
    }

    /**
     * Slots 0 to count must already be filled by the setters, or a car is handed a null sprite.
     */
    public final void applySprites() {
        this.player.setSprite(this.carSprites[0]);
        for (int i = 0; i < this.count; ++i) this.racers[i].setSprite(this.carSprites[i + 1]);
    }

    /**
     * A single Sprite of 10 frames in 10 columns is shared by the player and every racer.
     */
    public final void setShadowSprite(String path) {
        Sprite shadow = new Sprite(path, (byte) 10, (byte) 10);
        this.player.fillSprite = shadow;
        for (int i = 0; i < this.count; ++i) this.racers[i].fillSprite = shadow;
    }

    /**
     * Must run before the other methods, which read racers, carSprites and player without null checks.
     */
    public final void init() {
        this.racers = new Pacer[this.count];
        this.carSprites = new Sprite[this.count + 1];
        this.player = new BrakeLevel(this.screen);
        this.player.level = 0;
        for (int i = 0; i < this.count; ++i) {
            this.racers[i] = new Pacer(this.screen);
            this.racers[i].level = (byte) (i + 1);
        }
    }

    public final int getPlayerOffset() { return this.player.tempX; }
    public final int getPlayerSpeed() { return this.player.speed; }
    public final long getPlayerTime() { return this.player.timer; }
    public final byte getPlayerDropDirection() { return this.player.dropDirection; }
    public final int getRacerHeight(byte idx) { return this.racers[idx].getHeight(); }
    public final long getRacerTime(byte idx) { return this.racers[idx].timer; }
    public final int getRacerCenterX(byte idx) { return this.racers[idx].centerX; }
    public final int getRacerCenterY(byte idx) { return this.racers[idx].centerY; }
    public final Pacer getRacer(byte idx) { return this.racers[idx]; }
    public final void playerKeyPressed(int gameAction, int keyCode) { this.player.onKeyPressed(gameAction, keyCode); }
    public final void playerKeyReleased(int gameAction, int keyCode) { this.player.onKeyReleased(gameAction, keyCode); }

    /**
     * Calls save on the player and then on each racer; resumeRacers calls restore in the same
     * order.
     */
    public final void updateRacers() {
        this.player.save();
        for (byte i = 0; i < this.count; ++i) this.racers[i].save();
    }

    public final void resumeRacers() {
        this.player.restore();
        for (byte i = 0; i < this.count; ++i) this.racers[i].restore();
    }

    /**
     * Recomputes screen positions from the RaceController without the contact checks and updates
     * that update performs. rindex is level - 1, which init makes equal to i.
     */
    public final void refreshRacers() {
        for (byte i = 0; i < this.count; ++i) {
            byte rindex = (byte) (this.racers[i].level - 1);
            this.racers[rindex].setPosX(this.screen.getRacerScreenX(rindex));
            this.racers[rindex].setPosY(this.screen.getRacerScreenY(rindex));
        }
    }

    /**
     * The player is painted last, over every racer; with no racers, only the player is drawn.
     */
    public final void paint(Graphics g) {
        byte row = 0;
        int racerIndex = 0;
        if (this.count > 0) {
            // Draw racers from the highest timer down so the lowest ends on top.
            long[][] order = this.computeOrder();
            for (row = (byte) (-1 + this.count); row >= 0; --row) {
                racerIndex = (int) order[row][0];
                this.racers[racerIndex].draw(g);
            }
        }
        this.player.paint(g);
    }

    /**
     * Example: racers 0, 1, 2 with timers 900, 700, 800 come out as rows for racer 1, 2, 0. paint
     * therefore draws racer 0 first and racer 1 on top.
     */
    private long[][] computeOrder() {
        long[][] result = new long[this.count][2];
        for (int i = 0; i < this.count; ++i) {
            result[i][0] = this.racers[i].level - 1;
            result[i][1] = this.racers[i].timer;
        }
        quickSort(result, 0, result.length - 1);
        return result;
    }

    // Sorts rows of {racer index, timer} by timer, ascending.
    private static void quickSort(long[][] order, int start, int end) {
        int left = start;
        int right = end;
        long timer = order[(start + end) / 2][1];
        do {
            while (order[left][1] < timer) ++left;
            while (order[right][1] > timer) --right;
            if (left <= right) {
                long tmpTime = order[left][1];
                long tmpIdx = order[left][0];
                order[left][1] = order[right][1];
                order[left][0] = order[right][0];
                order[right][1] = tmpTime;
                order[right][0] = tmpIdx;
                ++left;
                --right;
            }
        } while (left < right);
        // After the loop right is below left, so both recursive ranges shrink. A one-row range
        // swaps with itself, ends with right at -1 and left past end, and stops.
        if (start < right) quickSort(order, start, right);
        if (left < end) quickSort(order, left, end);
    }

    /**
     * Works in three passes: place each racer and choose its contact input, advance every racer,
     * then set the player's input and advance the player. The player updates last, so it acts on
     * the input chosen for this frame.
     */
    public final void update() {
        byte hit = -1;
        byte hitIdx = -1;
        if (this.count > 0) {
            for (byte i = 0; i < this.count; ++i) {
                byte rindex = (byte) (this.racers[i].level - 1);
                this.racers[rindex].setPosX(this.screen.getRacerScreenX(rindex));
                this.racers[rindex].setPosY(this.screen.getRacerScreenY(rindex));
                long diff;
                // Only racers close in time to the player can collide with it.
                if ((diff = this.racers[rindex].timer - this.player.timer) > 50L || diff < -10L
                    || this.player.getPhase() == 17 || this.player.getPhase() == 16
                    || this.player.getPhase() == 21) {
                    // With the player's timer at 1000, a racer at 1030 gives diff 30 and is tested
                    // for overlap, while one at 1060 (diff 60) or 985 (diff -15) is skipped. While
                    // the player is in phase 16, 17 or 21, every racer is skipped.
                    this.racers[rindex].input = -1;
                    this.player.input = -1;
                } else {
                    byte overlap = this.player.getOverlap(this.racers[rindex]);
                    if (overlap == -1) this.racers[rindex].input = -1;
                    else {
                        hit = overlap;
                        hitIdx = rindex;
                        // On contact both cars copy their current speed into spare, and the
                        // racer's input becomes the contact side returned by getOverlap.
                        this.player.spare = this.player.speed;
                        this.racers[hitIdx].spare = this.racers[hitIdx].speed;
                        this.racers[rindex].input = hit;
                    }
                }
            }
            // Racers advance only after every one of them has its position and input for this
            // frame.
            for (byte i = 0; i < this.count; ++i) {
                int rid = this.racers[i].level - 1;
                this.racers[rid].update();
                this.racers[rid].highlighted = this.screen.isRacerVisible(i);
            }
            // hit is the contact side of the last racer that overlapped, and hitIdx that racer.
            this.player.input = hit;
            if (hitIdx != -1) this.player.hitRacerIndex = hitIdx;
        } else this.player.input = -1;
        // Outside phases 16, 17 and 21, a screen.selection other than -1 replaces the contact side
        // as the player's input; hit is reused to hold it.
        if (this.player.getPhase() != 17 && this.player.getPhase() != 16
            && this.player.getPhase() != 21 && (hit = this.screen.selection) != -1) {
            this.player.input = hit;
        }
        this.player.update();
    }
}
