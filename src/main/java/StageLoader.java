/*
 * Wraps one TrackRenderer for a single road kind and passes calls through to it. The constructor
 * builds the renderer from the map and stores the kind. init then loads the scenery sprites for
 * that kind, and initData gives the renderer the kind's bend, hill, object-layer and color tables.
 * The object accessors forward an index and coordinates unchanged, and tick and draw forward each
 * frame's update and paint. After dispose the renderer reference is null, so any later call on
 * this loader throws NullPointerException.
 */
import javax.microedition.lcdui.Graphics;

// Game loader class (Prepares the map to be used)
public final class StageLoader {
    /**
     * Controller handed to the TrackRenderer constructor. It is kept public, and nothing else in
     * this class reads it.
     */
    public RaceController game = null;
    /**
     * The renderer that every method here forwards to. It is set once in the constructor and
     * cleared only by dispose.
     */
    private TrackRenderer level = null;
    /**
     * Road kind chosen by the caller. init uses it as an array index and initData uses it as a
     * switch key, and both read it only after the constructor has stored it.
     */
    private byte kind = 0;

    // Constructor (Straightforward)
    public StageLoader(byte roadKind, RaceController controller, int[] map) {
        game = controller;
        // The renderer is built from map here, before init or initData can run.
        this.level = new TrackRenderer(game, map);
        // Nothing here checks the range. A kind outside the sceneryLayers array makes init throw
        // ArrayIndexOutOfBoundsException, and a kind outside 0 to 14 matches no case in initData.
        kind = roadKind;
    }

    // Release Resources
    public final void dispose() {
        // The renderer frees its resources before the reference is dropped. A second dispose would
        // throw NullPointerException, because level is already null by then.
        level.releaseMemory();
        level = null;
    }

    // Init class Data
    public final void init() {
        // The scenery layer set for this kind goes to the renderer. initData does not load
        // sprites, so the renderer gets sprites only when init is called.
        this.level.loadSprites(GameTextLoader.sceneryLayers[kind]);
    }

    // Load information about the Map
    public final void initData(byte raceMode) {
        // Every table starts as null. If kind matches no case, null arrays reach setKeyframes and
        // setColors, except that raceMode 2 still replaces bends and hills.
        int[][] bends = null, hills = null, objects1 = null, objects2 = null, objects3 = null, objects4 = null, objects5 = null, objects6 = null;
        int[] groundColorsA = null, groundColorsB = null, borderColors = null;
        // Each case fills the same eleven locals: bends, hills, six object layers, two ground
        // color tables and the border colors. Kinds 0 to 9 each use their own full set of tables.
        switch (kind) {
            case 0:
                bends = GameTextLoader.road0Bends;
                hills = GameTextLoader.road0Hills;
                objects1 = GameTextLoader.road0Objects1;
                objects2 = GameTextLoader.road0Objects2;
                objects3 = GameTextLoader.road0Objects3;
                objects4 = GameTextLoader.road0Objects4;
                objects5 = GameTextLoader.road0Objects5;
                objects6 = GameTextLoader.road0Objects6;
                groundColorsA = GameTextLoader.road0GroundColorsA;
                groundColorsB = GameTextLoader.road0GroundColorsB;
                borderColors = GameTextLoader.road0BorderColors;
                break;

            case 1:
                bends = GameTextLoader.road1Bends;
                hills = GameTextLoader.road1Hills;
                objects1 = GameTextLoader.road1Objects1;
                objects2 = GameTextLoader.road1Objects2;
                objects3 = GameTextLoader.road1Objects3;
                objects4 = GameTextLoader.road1Objects4;
                objects5 = GameTextLoader.road1Objects5;
                objects6 = GameTextLoader.road1Objects6;
                groundColorsA = GameTextLoader.road1GroundColorsA;
                groundColorsB = GameTextLoader.road1GroundColorsB;
                borderColors = GameTextLoader.road1BorderColors;
                break;

            case 2:
                bends = GameTextLoader.road2Bends;
                hills = GameTextLoader.road2Hills;
                objects1 = GameTextLoader.road2Objects1;
                objects2 = GameTextLoader.road2Objects2;
                objects3 = GameTextLoader.road2Objects3;
                objects4 = GameTextLoader.road2Objects4;
                objects5 = GameTextLoader.road2Objects5;
                objects6 = GameTextLoader.road2Objects6;
                groundColorsA = GameTextLoader.road2GroundColorsA;
                groundColorsB = GameTextLoader.road2GroundColorsB;
                borderColors = GameTextLoader.road2BorderColors;
                break;

            case 3:
                bends = GameTextLoader.road3Bends;
                hills = GameTextLoader.road3Hills;
                objects1 = GameTextLoader.road3Objects1;
                objects2 = GameTextLoader.road3Objects2;
                objects3 = GameTextLoader.road3Objects3;
                objects4 = GameTextLoader.road3Objects4;
                objects5 = GameTextLoader.road3Objects5;
                objects6 = GameTextLoader.road3Objects6;
                groundColorsA = GameTextLoader.road3GroundColorsA;
                groundColorsB = GameTextLoader.road3GroundColorsB;
                borderColors = GameTextLoader.road3BorderColors;
                break;
            case 4:
                bends = GameTextLoader.road4Bends;
                hills = GameTextLoader.road4Hills;
                objects1 = GameTextLoader.road4Objects1;
                objects2 = GameTextLoader.road4Objects2;
                objects3 = GameTextLoader.road4Objects3;
                objects4 = GameTextLoader.road4Objects4;
                objects5 = GameTextLoader.road4Objects5;
                objects6 = GameTextLoader.road4Objects6;
                groundColorsA = GameTextLoader.road4GroundColorsA;
                groundColorsB = GameTextLoader.road4GroundColorsB;
                borderColors = GameTextLoader.road4BorderColors;
                break;
            case 5:
                bends = GameTextLoader.road5Bends;
                hills = GameTextLoader.road5Hills;
                objects1 = GameTextLoader.road5Objects1;
                objects2 = GameTextLoader.road5Objects2;
                objects3 = GameTextLoader.road5Objects3;
                objects4 = GameTextLoader.road5Objects4;
                objects5 = GameTextLoader.road5Objects5;
                objects6 = GameTextLoader.road5Objects6;
                groundColorsA = GameTextLoader.road5GroundColorsA;
                groundColorsB = GameTextLoader.road5GroundColorsB;
                borderColors = GameTextLoader.road5BorderColors;
                break;
            case 6:
                bends = GameTextLoader.road6Bends;
                hills = GameTextLoader.road6Hills;
                objects1 = GameTextLoader.road6Objects1;
                objects2 = GameTextLoader.road6Objects2;
                objects3 = GameTextLoader.road6Objects3;
                objects4 = GameTextLoader.road6Objects4;
                objects5 = GameTextLoader.road6Objects5;
                objects6 = GameTextLoader.road6Objects6;
                groundColorsA = GameTextLoader.road6GroundColorsA;
                groundColorsB = GameTextLoader.road6GroundColorsB;
                borderColors = GameTextLoader.road6BorderColors;
                break;
            case 7:
                bends = GameTextLoader.road7Bends;
                hills = GameTextLoader.road7Hills;
                objects1 = GameTextLoader.road7Objects1;
                objects2 = GameTextLoader.road7Objects2;
                objects3 = GameTextLoader.road7Objects3;
                objects4 = GameTextLoader.road7Objects4;
                objects5 = GameTextLoader.road7Objects5;
                objects6 = GameTextLoader.road7Objects6;
                groundColorsA = GameTextLoader.road7GroundColorsA;
                groundColorsB = GameTextLoader.road7GroundColorsB;
                borderColors = GameTextLoader.road7BorderColors;
                break;
            case 8:
                bends = GameTextLoader.road8Bends;
                hills = GameTextLoader.road8Hills;
                objects1 = GameTextLoader.road8Objects1;
                objects2 = GameTextLoader.road8Objects2;
                objects3 = GameTextLoader.road8Objects3;
                objects4 = GameTextLoader.road8Objects4;
                objects5 = GameTextLoader.road8Objects5;
                objects6 = GameTextLoader.road8Objects6;
                groundColorsA = GameTextLoader.road8GroundColorsA;
                groundColorsB = GameTextLoader.road8GroundColorsB;
                borderColors = GameTextLoader.road8BorderColors;
                break;
            case 9:
                bends = GameTextLoader.road9Bends;
                hills = GameTextLoader.road9Hills;
                objects1 = GameTextLoader.road9Objects1;
                objects2 = GameTextLoader.road9Objects2;
                objects3 = GameTextLoader.road9Objects3;
                objects4 = GameTextLoader.road9Objects4;
                objects5 = GameTextLoader.road9Objects5;
                objects6 = GameTextLoader.road9Objects6;
                groundColorsA = GameTextLoader.road9GroundColorsA;
                groundColorsB = GameTextLoader.road9GroundColorsB;
                borderColors = GameTextLoader.road9BorderColors;
                break;
            // Kinds 10 to 14 share their first four tables. Only objects3 to objects6 and the color
            // arrays differ.
            case 10:
                // For kind 12, for example, this case pattern gives the shared roads10To14 bends,
                // hills, objects1 and objects2, together with road12's objects3 to objects6 and
                // road12's three color tables.
                bends = GameTextLoader.roads10To14Bends;
                hills = GameTextLoader.roads10To14Hills;
                objects1 = GameTextLoader.roads10To14Objects1;
                objects2 = GameTextLoader.roads10To14Objects2;
                objects3 = GameTextLoader.road10Objects3;
                objects4 = GameTextLoader.road10Objects4;
                objects5 = GameTextLoader.road10Objects5;
                objects6 = GameTextLoader.road10Objects6;
                groundColorsA = GameTextLoader.road10GroundColorsA;
                groundColorsB = GameTextLoader.road10GroundColorsB;
                borderColors = GameTextLoader.road10BorderColors;
                break;
            case 11:
                bends = GameTextLoader.roads10To14Bends;
                hills = GameTextLoader.roads10To14Hills;
                objects1 = GameTextLoader.roads10To14Objects1;
                objects2 = GameTextLoader.roads10To14Objects2;
                objects3 = GameTextLoader.road11Objects3;
                objects4 = GameTextLoader.road11Objects4;
                objects5 = GameTextLoader.road11Objects5;
                objects6 = GameTextLoader.road11Objects6;
                groundColorsA = GameTextLoader.road11GroundColorsA;
                groundColorsB = GameTextLoader.road11GroundColorsB;
                borderColors = GameTextLoader.road11BorderColors;
                break;
            case 12:
                bends = GameTextLoader.roads10To14Bends;
                hills = GameTextLoader.roads10To14Hills;
                objects1 = GameTextLoader.roads10To14Objects1;
                objects2 = GameTextLoader.roads10To14Objects2;
                objects3 = GameTextLoader.road12Objects3;
                objects4 = GameTextLoader.road12Objects4;
                objects5 = GameTextLoader.road12Objects5;
                objects6 = GameTextLoader.road12Objects6;
                groundColorsA = GameTextLoader.road12GroundColorsA;
                groundColorsB = GameTextLoader.road12GroundColorsB;
                borderColors = GameTextLoader.road12BorderColors;
                break;
            case 13:
                bends = GameTextLoader.roads10To14Bends;
                hills = GameTextLoader.roads10To14Hills;
                objects1 = GameTextLoader.roads10To14Objects1;
                objects2 = GameTextLoader.roads10To14Objects2;
                objects3 = GameTextLoader.road13Objects3;
                objects4 = GameTextLoader.road13Objects4;
                objects5 = GameTextLoader.road13Objects5;
                objects6 = GameTextLoader.road13Objects6;
                groundColorsA = GameTextLoader.road13GroundColorsA;
                groundColorsB = GameTextLoader.road13GroundColorsB;
                borderColors = GameTextLoader.road13BorderColors;
                break;
            case 14:
                bends = GameTextLoader.roads10To14Bends;
                hills = GameTextLoader.roads10To14Hills;
                objects1 = GameTextLoader.roads10To14Objects1;
                objects2 = GameTextLoader.roads10To14Objects2;
                objects3 = GameTextLoader.road14Objects3;
                objects4 = GameTextLoader.road14Objects4;
                objects5 = GameTextLoader.road14Objects5;
                objects6 = GameTextLoader.road14Objects6;
                groundColorsA = GameTextLoader.road14GroundColorsA;
                groundColorsB = GameTextLoader.road14GroundColorsB;
                borderColors = GameTextLoader.road14BorderColors;
                break;
        }
        // This runs after the switch, so for raceMode 2 the brake trial tables replace every kind's
        // bends and hills.
        if (raceMode == 2) {
            // Only the road shape tables change here. For kind 3 in raceMode 2, the brake trial
            // bends and hills are used with road3's six object layers and road3's colors.
            bends = GameTextLoader.brakeTrialBends;
            hills = GameTextLoader.brakeTrialHills;
        }
        // The six layer tables are passed in order objects1 to objects6. Reordering this array
        // reorders the layers given to setKeyframes.
        int[][][] objects = {objects1, objects2, objects3, objects4, objects5, objects6};
        // The renderer gets the shape tables and the layer array together in one call, and the
        // colors follow in a separate call just after.
        this.level.setKeyframes(bends, hills, objects);
        // groundColorsA, groundColorsB and borderColors go to setColors in that order.
        this.level.setColors(groundColorsA, groundColorsB, borderColors);
    }

    // Read 1st value
    public final int getObjectScreenY(byte index) {
        // Passes the index unchanged to the renderer and returns its screen Y for that object.
        // Which indexes are valid is decided by the renderer.
        return this.level.getObjectScreenY(index);
    }

    // Read 2nd value
    public final int getObjectScreenX(byte index) {
        // Same index forwarding as getObjectScreenY, but this returns the screen X.
        return this.level.getObjectScreenX(index);
    }

    // Read flag for value
    public final boolean isObjectVisible(byte index) {
        // Reports the renderer's visibility flag for the object at this index.
        return this.level.isObjectVisible(index);
    }

    // Assign Values point
    public final void setObjectPos(byte index, int x, int y) {
        // Sets both coordinates of one object in a single forwarded call. setObjectPosX below
        // changes only X.
        this.level.setObjectPos(index, x, y);
    }

    // Assign value to point
    public final void setObjectPosX(byte index, int x) {
        // Forwards a new X for one object and leaves its Y as the renderer holds it.
        this.level.setObjectPosX(index, x);
    }

    // Read value from point
    public final int getObjectPosX(byte index) {
        // Returns the object X as stored in the renderer. This is separate from getObjectScreenX,
        // which the renderer reports on its own.
        return this.level.getObjectPosX(index);
    }

    // write value in point
    public final void addObjectPosX(byte index, int delta) {
        // Forwards the delta unchanged; how it combines with the stored X is decided by the
        // renderer.
        this.level.addObjectPosX(index, delta);
    }

    // Update Method
    public final void tick() {
        // Advances the renderer by one update. This works only between construction and dispose,
        // because level is null after dispose.
        level.update();
    }

    // Paint Method
    public final void draw(Graphics g) {
        // Paints the track onto the Graphics the caller passes in. Like tick, it needs a renderer
        // that has not been disposed.
        level.paint(g);
    }
}
