import javax.microedition.lcdui.Graphics;

// Game loader class (Prepares the map to be used)
public final class StageLoader {
    public RaceController game = null;
    private TrackRenderer level = null;
    private byte kind = 0;

    // Constructor (Straightforward)
    public StageLoader(byte l, RaceController g, int[] map) {
        game = g;
        // The renderer is built from map here, before init or initData can run.
        this.level = new TrackRenderer(game, map);
        kind = l;
    }

    // Release Resources
    public final void dispose() {
        // After dispose, level is null. Any further call on this loader, including a second
        // dispose, throws NullPointerException.
        level.releaseMemory();
        level = null;
    }

    // Init class Data
    public final void init() {
        // kind must be a valid index into sceneryLayers, or this throws
        // ArrayIndexOutOfBoundsException.
        this.level.loadSprites(GameTextLoader.sceneryLayers[kind]);
    }

    // Load information about the Map
    public final void initData(byte ch) {
        int[][] p1 = null, p2 = null, p3 = null, p4 = null, p5 = null, p6 = null, p7 = null, p8 = null;
        int[] cl = null, cr = null, c = null;
        // Each kind supplies two base tables, six layer tables and three color arrays. A kind
        // outside 0 to 14 matches no case, and every argument below stays null.
        switch (kind) {
            case 0:
                p1 = GameTextLoader.hillSpawnTable;
                p2 = GameTextLoader.pylonSpawnTable;
                p3 = GameTextLoader.roadSpawnTable;
                p4 = GameTextLoader.carSpawnTable;
                p5 = GameTextLoader.truckSpawnTable;
                p6 = GameTextLoader.signSpawnTable;
                p7 = GameTextLoader.billboardSpawnTable;
                p8 = GameTextLoader.tunnelSpawnTable;
                cl = GameTextLoader.playerStartParams;
                cr = GameTextLoader.playerLimits;
                c = GameTextLoader.playerDefaults;
                break;

            case 1:
                p1 = GameTextLoader.treeSpawnTable;
                p2 = GameTextLoader.rockSpawnTable;
                p3 = GameTextLoader.bridgeSpawnTable;
                p4 = GameTextLoader.waterSpawnTable;
                p5 = GameTextLoader.fenceSpawnTable;
                p6 = GameTextLoader.pillarSpawnTable;
                p7 = GameTextLoader.poleSpawnTable;
                p8 = GameTextLoader.lampSpawnTable;
                cl = GameTextLoader.scoreWeights;
                cr = GameTextLoader.scoreLimits;
                c = GameTextLoader.scoreDefaults;
                break;

            case 2:
                p1 = GameTextLoader.snowSpawnTable;
                p2 = GameTextLoader.mountainSpawnTable;
                p3 = GameTextLoader.gravelSpawnTable;
                p4 = GameTextLoader.dustSpawnTable;
                p5 = GameTextLoader.debrisSpawnTable;
                p6 = GameTextLoader.wallSpawnTable;
                p7 = GameTextLoader.barrierSpawnTable;
                p8 = GameTextLoader.cactusSpawnTable;
                cl = GameTextLoader.itemWeights;
                cr = GameTextLoader.itemLimits;
                c = GameTextLoader.itemDefaults;
                break;

            case 3:
                p1 = GameTextLoader.shrubSpawnTable;
                p2 = GameTextLoader.stoneSpawnTable;
                p3 = GameTextLoader.dirtSpawnTable;
                p4 = GameTextLoader.grassSpawnTable;
                p5 = GameTextLoader.flowerSpawnTable;
                p6 = GameTextLoader.reedSpawnTable;
                p7 = GameTextLoader.bushSpawnTable;
                p8 = GameTextLoader.palmSpawnTable;
                cl = GameTextLoader.powerupWeights;
                cr = GameTextLoader.powerupLimits;
                c = GameTextLoader.powerupDefaults;
                break;
            case 4:
                p1 = GameTextLoader.coinSpawnTable;
                p2 = GameTextLoader.gemSpawnTable;
                p3 = GameTextLoader.iceSpawnTable;
                p4 = GameTextLoader.sandSpawnTable;
                p5 = GameTextLoader.mudSpawnTable;
                p6 = GameTextLoader.hazardSpawnTable;
                p7 = GameTextLoader.spikeSpawnTable;
                p8 = GameTextLoader.laneSpawnTable;
                cl = GameTextLoader.trailWeights;
                cr = GameTextLoader.trailLimits;
                c = GameTextLoader.trailDefaults;
                break;
            case 5:
                p1 = GameTextLoader.skySpawnTable;
                p2 = GameTextLoader.trafficSpawnTable;
                p3 = GameTextLoader.wildSpawnTable;
                p4 = GameTextLoader.fogSpawnTable;
                p5 = GameTextLoader.glowSpawnTable;
                p6 = GameTextLoader.shadowSpawnTable;
                p7 = GameTextLoader.lightSpawnTable;
                p8 = GameTextLoader.beamSpawnTable;
                cl = GameTextLoader.shieldWeights;
                cr = GameTextLoader.shieldLimits;
                c = GameTextLoader.shieldDefaults;
                break;
            case 6:
                p1 = GameTextLoader.rainSpawnTable;
                p2 = GameTextLoader.obstacleSpawnTable;
                p3 = GameTextLoader.snowfallSpawnTable;
                p4 = GameTextLoader.windSpawnTable;
                p5 = GameTextLoader.thunderSpawnTable;
                p6 = GameTextLoader.lightningSpawnTable;
                p7 = GameTextLoader.sleetSpawnTable;
                p8 = GameTextLoader.hailSpawnTable;
                cl = GameTextLoader.boostWeights;
                cr = GameTextLoader.boostLimits;
                c = GameTextLoader.boostDefaults;
                break;
            case 7:
                p1 = GameTextLoader.speedSpawnTable;
                p2 = GameTextLoader.mistSpawnTable;
                p3 = GameTextLoader.signalSpawnTable;
                p4 = GameTextLoader.crossingSpawnTable;
                p5 = GameTextLoader.junctionSpawnTable;
                p6 = GameTextLoader.turnSpawnTable;
                p7 = GameTextLoader.bendSpawnTable;
                p8 = GameTextLoader.curveSpawnTable;
                cl = GameTextLoader.jumpWeights;
                cr = GameTextLoader.jumpLimits;
                c = GameTextLoader.jumpDefaults;
                break;
            case 8:
                p1 = GameTextLoader.valleySpawnTable;
                p2 = GameTextLoader.ridgeSpawnTable;
                p3 = GameTextLoader.canyonSpawnTable;
                p4 = GameTextLoader.cliffSpawnTable;
                p5 = GameTextLoader.bluffSpawnTable;
                p6 = GameTextLoader.dunesSpawnTable;
                p7 = GameTextLoader.marshSpawnTable;
                p8 = GameTextLoader.lakeSpawnTable;
                cl = GameTextLoader.slideWeights;
                cr = GameTextLoader.slideLimits;
                c = GameTextLoader.slideDefaults;
                break;
            case 9:
                p1 = GameTextLoader.routeSpawnTable;
                p2 = GameTextLoader.pathSpawnTable;
                p3 = GameTextLoader.trackSpawnTable;
                p4 = GameTextLoader.lanesSpawnTable;
                p5 = GameTextLoader.bridgeCarSpawnTable;
                p6 = GameTextLoader.ferrySpawnTable;
                p7 = GameTextLoader.trainSpawnTable;
                p8 = GameTextLoader.railSpawnTable;
                cl = GameTextLoader.dashWeights;
                cr = GameTextLoader.dashLimits;
                c = GameTextLoader.dashDefaults;
                break;
            // Kinds 10 to 14 share their first four tables. Only p5 to p8 and the color arrays
            // differ.
            case 10:
                p1 = GameTextLoader.emberSpawnTable;
                p2 = GameTextLoader.sparkSpawnTable;
                p3 = GameTextLoader.smokeSpawnTable;
                p4 = GameTextLoader.steamSpawnTable;
                p5 = GameTextLoader.fumeSpawnTable;
                p6 = GameTextLoader.dustCloudSpawnTable;
                p7 = GameTextLoader.haze2SpawnTable;
                p8 = GameTextLoader.hazeSpawnTable;
                cl = GameTextLoader.brightWeights;
                cr = GameTextLoader.brightLimits;
                c = GameTextLoader.brightDefaults;
                break;
            case 11:
                p1 = GameTextLoader.emberSpawnTable;
                p2 = GameTextLoader.sparkSpawnTable;
                p3 = GameTextLoader.smokeSpawnTable;
                p4 = GameTextLoader.steamSpawnTable;
                p5 = GameTextLoader.orbSpawnTable;
                p6 = GameTextLoader.flareSpawnTable;
                p7 = GameTextLoader.glintSpawnTable;
                p8 = GameTextLoader.auraSpawnTable;
                cl = GameTextLoader.gustWeights;
                cr = GameTextLoader.gustLimits;
                c = GameTextLoader.gustDefaults;
                break;
            case 12:
                p1 = GameTextLoader.emberSpawnTable;
                p2 = GameTextLoader.sparkSpawnTable;
                p3 = GameTextLoader.smokeSpawnTable;
                p4 = GameTextLoader.steamSpawnTable;
                p5 = GameTextLoader.blossomSpawnTable;
                p6 = GameTextLoader.petalSpawnTable;
                p7 = GameTextLoader.leafSpawnTable;
                p8 = GameTextLoader.seedSpawnTable;
                cl = GameTextLoader.rainWeights;
                cr = GameTextLoader.rainLimits;
                c = GameTextLoader.rainDefaults;
                break;
            case 13:
                p1 = GameTextLoader.emberSpawnTable;
                p2 = GameTextLoader.sparkSpawnTable;
                p3 = GameTextLoader.smokeSpawnTable;
                p4 = GameTextLoader.steamSpawnTable;
                p5 = GameTextLoader.dropSpawnTable;
                p6 = GameTextLoader.splashSpawnTable;
                p7 = GameTextLoader.ripple2SpawnTable;
                p8 = GameTextLoader.rippleSpawnTable;
                cl = GameTextLoader.frostWeights;
                cr = GameTextLoader.frostLimits;
                c = GameTextLoader.frostDefaults;
                break;
            case 14:
                p1 = GameTextLoader.emberSpawnTable;
                p2 = GameTextLoader.sparkSpawnTable;
                p3 = GameTextLoader.smokeSpawnTable;
                p4 = GameTextLoader.steamSpawnTable;
                p5 = GameTextLoader.crystalSpawnTable;
                p6 = GameTextLoader.prismSpawnTable;
                p7 = GameTextLoader.shardSpawnTable;
                p8 = GameTextLoader.bladeSpawnTable;
                cl = GameTextLoader.nightWeights;
                cr = GameTextLoader.nightLimits;
                c = GameTextLoader.nightDefaults;
                break;
        }
        // This runs after the switch, so for ch 2 the route index tables replace every kind's p1
        // and p2.
        if (ch == 2) {
            p1 = GameTextLoader.routeIndexTable2;
            p2 = GameTextLoader.routeIndexTable;
        }
        // The six layer tables are passed in order p3 to p8. Reordering this array reorders the
        // layers given to loadTracks.
        int[][][] pr = {p3, p4, p5, p6, p7, p8};
        this.level.setKeyframes(p1, p2, pr);
        // cl, cr and c go to setColorRanges in that order, whatever each kind calls them: weights,
        // limits or defaults.
        this.level.setColors(cl, cr, c);
    }

    // Read 1st value
    public final int readPrimary(byte g) {
        // Primary is the object's Y and secondary its X.
        return this.level.getObjectScreenY(g);
    }

    // Read 2nd value
    public final int readSecondary(byte g) {
        return this.level.getObjectScreenX(g);
    }

    // Read flag for value
    public final boolean checkFlag(byte g) {
        return this.level.isObjectVisible(g);
    }

    // Assign Values point
    public final void setValues(byte g, int l, int tempX) {
        this.level.setObjectPos(g, l, tempX);
    }

    // Assign value to point
    public final void setValue(byte g, int l) {
        this.level.setObjectPosX(g, l);
    }

    // Read value from point
    public final int readValue(byte g) {
        return this.level.getObjectPosX(g);
    }

    // write value in point
    public final void writeValue(byte g, int l) {
        // Unlike setValue, this goes through addPointX rather than setPointX.
        this.level.addObjectPosX(g, l);
    }

    // Update Method
    public final void tick() {
        level.update();
    }

    // Paint Method
    public final void draw(Graphics g) {
        level.paint(g);
    }
}
