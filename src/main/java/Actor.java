// Object class, the opponents of the player
public class Actor {
    // Level index of the object
    public byte level;
    // Position for X,Y
    public int posX = 0;
    public int posY = 0;
    // Sprite for the graphics and animation
    public Sprite sprite = null;
    // Range values to be MAnaged
    public MotionState rangeX = null;
    // Range values to be MAnaged
    public MotionState rangeY = null;
    public long timer = 0;
    // Controls
    public boolean visible = false;
    public boolean active = false;
    public boolean locked = false;
    public boolean dirty = false;

    // Aditional Values
    // Location of object
    public int centerX = 0;
    public int centerY = 0;
    // Aditional values
    public int speed = 0;
    public int savedSpeed = 0;
    public byte index = 0;
    public byte step = 0;
    public int baseX = 0;
    public int tempX = 0;
    public RaceController game = null;

    // Values for Object
    public byte animation = 1;
    // movement values
    public byte input = -1;
    // number of movements made
    public byte counter = 0;
    /**
     * 15 matches Pacer's STEADY phase.
     */
    public byte phase = 15;
    // random value
    public int range = 0;
    public int spare = 0;
    // to revert gear
    public boolean reverse = false;
    public boolean hasBounds = false;
    // Sprite to be used for Fill routines
    public Sprite fillSprite = null;

    // Constructor (straightforward)
    public Actor(RaceController g) {
        this.game = g;
    }

    // Setup and what not
    public final void setup(int x, int y, int time, int startSpeed, int maxSpeed, byte pending, byte frame, boolean hasBounds) {
        // Y
        this.centerY = y;
        // X
        this.centerX = x;
        // Position relative to the sprite size
        this.posY = y - sprite.frameHeight;
        // sprite must be set before setup, since both lines read its size. The sprite is centered
        // on x with its bottom at y, so x 100 with width 20 gives posX 90.
        this.posX = x - sprite.frameWidth / 2;
        // Set time to Object
        this.timer = time;
        this.baseX = this.posX;
        // Both controllers are recreated on every setup, discarding earlier motion state.
        this.rangeX = new MotionState(this.posX, this.posX);
        this.rangeY = new MotionState(this.posY, this.posY);
        // Set speed to object
        this.rangeY.speed = startSpeed;
        // Set maxSpeed to object
        this.rangeY.maxSpeed = maxSpeed;
        // Set pending value
        this.rangeY.pending = pending;
        // Set to correct frame
        this.sprite.setFrame(frame);
        // Set correct position
        this.sprite.x = this.posX;
        this.sprite.y = this.posY;
        // Update previous animation Frame
        this.animation = frame;
        this.hasBounds = hasBounds;
    }

    // Set sprite
    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    // Collision detection
    public final byte getOverlap(Actor a) {
        byte overlap = sprite.collidesWith(a.sprite);
        return overlap;
    }

    // Save current state of the Object
    public final void save() {
        this.savedSpeed = this.speed;
        // setup also writes animation. A restore before any save therefore returns to the setup
        // frame, with speed taken from savedSpeed, which is 0 until save.
        this.animation = this.sprite.frame;
    }

    // Restore current state of the Object
    public final void restore() {
        this.speed = this.savedSpeed;
        this.sprite.setFrame(this.animation);
    }
}
