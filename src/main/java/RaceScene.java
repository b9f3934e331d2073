/*
 * Extends ItemGroup with several separate animations: vertical movers drawn as bars, a
 * horizontally scrolling item, a swinging pendulum line, a two-band panel and a timed frame
 * counter. Each has a set or init method that loads its fields, a step method called per tick
 * (updateMovers, moveMover, swing, advanceFrame) and a draw method. setTrack, setPendulum and
 * setRect all overwrite the shared range, direction and step fields, so values from one are lost
 * when another is called.
 */
import javax.microedition.lcdui.Graphics;

public final class RaceScene extends ItemGroup
{
 public       byte              mode                    = -1;
 private      byte              phase = 1, direction;
 private      int               range                   = 0;
 private      MotionState       mover                   = null;
 private      byte              step;

 /**
  * One {x, y} per mover. The y entries start at 0 and are replaced by MotionState results in
  * updateMovers.
  */
 private      int[][]           positions               = null;
 private      MotionState[]     movers                  = null;
 private      int[]             delays, colors;
 private      byte[]            directions;
 private      int               startX, endX, bottomY, trackHeight;

 private      int               posX, posY;
 private      int               angle, angleLimit;
 private      byte              radius, angleMode;
 private      int               centerX, baseY, tipX, tipY;
 private      int               colorA, colorB, color;
 private      int               left, top;
 private      byte              width;
 private      boolean           flipped = false;

 /**
  * advanceFrame does nothing until the clock passes this time; intervalMs is the gap between frame
  * steps.
  */
 private      long              lastTick                        = 0L;
 public       long              intervalMs                      = 30L;

 private      byte              frameCount                      = (byte)0;
 public       byte              frame                           = (byte)0;
 public       boolean           finished                        = false;

        

    /**
     * Passes its arguments straight to ItemGroup's constructor. The pendulum starts at 90 with
     * angleMode 1, the self-swinging mode.
     */
    public RaceScene(String[] dataFiles, byte[][] gridCells, byte frameCount, byte initialFrame, byte mode)
    {
        super(dataFiles, gridCells, frameCount, initialFrame);
        angle = angleLimit = 90;
        angleMode = 1;
        this.mode = mode;
    }


    /**
     * colorList needs at least numberMovers entries. Delays grow with the index: baseDelay 3 gives
     * 3, 6, 9. Every MotionState starts at startX, halfway up the track.
     */
    public final void initMovers(byte numberMovers, int baseDelay, int startPositionX, int endPositionX, int startPositionY, int height, byte direction, int[] colorList)
    {
        byte          startDelay = 0;
        positions = new int[numberMovers][2];
        movers = new MotionState[numberMovers];
        colors = new int[numberMovers];
        delays = new int[numberMovers];
        directions = new byte[numberMovers];

        startX = startPositionX;
        endX = endPositionX;
        bottomY = startPositionY;
        trackHeight = height;
        for (byte moverIndex = 0; moverIndex < positions.length; moverIndex++)
        {
            startDelay++;
            movers[moverIndex] = new MotionState(startX, (bottomY + (trackHeight / 2)));
            delays[moverIndex] = baseDelay * startDelay;
            positions[moverIndex][0] = startX;
            directions[moverIndex] = direction;
            colors[moverIndex] = colorList[moverIndex];
        }
    }


    public final void setTrack(int newX, int newY, int travelRange, byte stepSize, byte travelDirection)
    {
        range = travelRange;
        direction = travelDirection;
        step = stepSize;
        posX = newX;
        posY = newY;
        mover = new MotionState(posX, posY);
    }


    public final void setPendulum(int newCenterX, int newBaseY, int newRange, byte newRadius, byte newStep, int newAngleLimit, byte newDirection, byte newAngleMode, int colorValue)
    {
        centerX = newCenterX;
        baseY = newBaseY;
        range = newRange;
        radius = newRadius;
        step = newStep;
        direction = newDirection;
        tipX = centerX;
        // At rest the tip sits radius pixels straight above the base.
        tipY = baseY - radius;
        angleLimit = newAngleLimit;
        angleMode = newAngleMode;
        color = colorValue;
    }


    public final void setRect(int newLeft, int newTop, byte newWidth, int travelRange, byte newDirection, byte stepSize, int newColorA, int newColorB)
    {
        left = newLeft;
        top = newTop;
        width = newWidth;
        range = travelRange;
        direction = newDirection;
        step = stepSize;
        colorA = newColorA;
        colorB = newColorB;
        mover = new MotionState(left, top);
    }


    /**
     * Setting frame to -1 makes the first advanceFrame tick show frame 0.
     */
    public final void setFrameCount(byte totalFrames)
    {
        frameCount = totalFrames;
        frame = (byte)-1;
    }


    public final void setPoint(int newLeft, int newTop, byte newWidth)
    {
        this.left = newLeft;
        this.top = newTop;
        this.width = newWidth;
    }


    /**
     * initMovers must run first. A mover going up (direction 1) advances until its y reaches
     * trackHeight, and one going down retreats until its y is at or below bottomY. On each turn
     * its delay becomes GameTextLoader.randomInRange(1, 2 + old delay) and is also stored as the
     * mover's speed.
     */
    public final void updateMovers()
    {
        for (byte moverIndex = 0; moverIndex < positions.length; moverIndex++)
        {
            if (directions[moverIndex] == (byte)1)
            {
                if (positions[moverIndex][1] < trackHeight)
                    positions[moverIndex][1] = movers[moverIndex].advancePosition(delays[moverIndex], (byte)1);
                else
                {
                    directions[moverIndex] = (byte)0;
                    delays[moverIndex] = GameTextLoader.randomInRange(1, 2 + delays[moverIndex]);
                    movers[moverIndex].speed = delays[moverIndex];
                }
            }
            else
            {
                if (positions[moverIndex][1] > bottomY)
                    positions[moverIndex][1] = movers[moverIndex].retreatPosition(delays[moverIndex], (byte)1);
                else
                {
                    directions[moverIndex] = (byte)1;
                    delays[moverIndex] = GameTextLoader.randomInRange(1, 2 + delays[moverIndex]);
                    movers[moverIndex].speed = delays[moverIndex];
                }
            }
        }
    }


    /**
     * In angleMode 1 the angle moves 5 per call between angleLimit - range and angleLimit + range;
     * limit 90 with range 30 gives 60 to 120. The call that reaches a bound only flips direction.
     * Any other mode takes swingAngle as given.
     */
    public final void swing(int swingAngle)
    {
        int                rise, reach;

        if (angleMode == (byte)1)
        {
            if (direction == (byte)0)
            {
                if (angle >= (angleLimit + range))
                    direction = (byte)1;
                else
                    angle += 5;
            }
            else
            {
                if (angle <= (angleLimit - range))
                    direction = (byte)0;
                else
                    angle -= 5;
            }
        }
        else
            angle = swingAngle;
        // The angle goes to FixedMath scaled by 1000, and the scaled result is divided back by 1000.
        rise = ((int)(FixedMath.sin(angle * 1000) * radius) / 1000);
        reach = ((int)(FixedMath.cos(angle * 1000) * radius) / 1000);
        // rise lifts the tip above baseY. reach is added when the angle is 90 or more and
        // subtracted below 90.
        tipY = baseY - rise;
        if (angle >= 90)
            tipX = centerX + reach;
        else if (angle < 90)
            tipX = centerX - reach;
    }


    /**
     * Needs setTrack first and at least one item. Moving right stops at range. Moving left stops
     * at -range minus twice (half the item width minus halfWidth), e.g. range 0, width 400 and
     * halfWidth 120 give -160.
     */
    public final void moveMover()
    {
        if (direction == (byte)0)
        {
            if (posX < range)
                posX = mover.advancePosition(step, (byte)1);
            else
                direction = 1;
        }
        else
        {
            if (posX > (-range - ((items[0].frameWidth / 2 - GameView.halfWidth) * 2)))
                posX = mover.retreatPosition(step, (byte)1);
            else
                direction = 0;
        }
    }


    /**
     * Steps at most once per intervalMs, since each step sets the next allowed time. With
     * frameCount 4 the frame goes -1, 0, 1, 2, 3, and the next tick sets finished, which
     * resetFrame does not clear.
     */
    public final void advanceFrame()
    {
        if (System.currentTimeMillis() > lastTick)
        {
            lastTick = System.currentTimeMillis() + intervalMs;
            if (frame < frameCount -1)
                frame++;
            else
                finished = true;
        }
    }


    public final void resetFrame()
    {
        frame = (byte)-1;
    }


    /**
     * Each mover draws a horizontal line in its colour from its x to endX at its current y.
     * Nothing is drawn before initMovers.
     */
    public final void drawBars(Graphics g)
    {
        if (positions != null)
        {
            for (byte moverIndex = 0; moverIndex < positions.length; moverIndex++)
            {
                g.setColor(colors[moverIndex]);
                g.drawLine(positions[moverIndex][0], positions[moverIndex][1], endX, positions[moverIndex][1]);
            }
        }
    }


    /**
     * Three parallel lines, the middle one white, give a 3-pixel rod with coloured edges.
     */
    public final void drawPendulum(Graphics g)
    {
        g.setColor(color);
        g.drawLine((centerX - 1), baseY, (tipX - 1), tipY);
        g.setColor(0xFF, 0xFF, 0xFF);
        g.drawLine(centerX, baseY, tipX, tipY);
        g.setColor(color);
        g.drawLine((centerX + 1), baseY, (tipX + 1), tipY);
    }


    public final void drawMoverItem(Graphics g)
    {
        // the item scrolls horizontally; extra copies fill the gaps at the screen edges
        items[0].paint(g, posX, posY);
        // When posX lies right of the play area's left edge, a copy is drawn at that edge.
        if (posX > (GameView.halfWidth - GameView.originX))
            items[0].paintAt(g, GameView.halfWidth - GameView.originX, posY, (items[0].frameWidth - posX), (byte)0);
        // When posX is far enough left, a copy follows one item width to the right.
        if (posX < (GameView.halfWidth + GameView.originX) - (items[0].frameWidth/2) - GameView.halfWidth)
            items[0].paintAt(g, posX + items[0].frameWidth, posY, 0, (byte)0);
    }

    
    /**
     * Draws two bands, each half a small-font height. The top one starts at left - 40 and the
     * lower one is shifted 20 right; both are width + 60 wide and outlined in white.
     */
    public final void drawPanel(Graphics g)
    {
        int              panelHeight = GameView.fontSmall.getFontHeight()/2;
        g.setColor(colorB);
        g.fillRect(this.left - 40, this.top, this.width + 40 + 20, panelHeight);
        g.setColor(colorA);
        g.fillRect((this.left - 40 + 20), (this.top + panelHeight), (this.width + 40 + 20), panelHeight);
        g.setColor(0xFF, 0xFF, 0xFF);
        g.drawRect(this.left - 40, this.top, this.width + 40 + 20, panelHeight);
        g.drawRect((this.left - 40 + 20), (this.top + panelHeight), (this.width + 40 + 20), panelHeight);
        // The seam between the bands is redrawn in colorA when flipped, else in colorB.
        g.setColor(((flipped) ? colorA : colorB));
        g.drawLine((this.left - 40 + 20), (this.top + panelHeight), (this.left + this.width + 20), (this.top + panelHeight));
    }


    /**
     * Draws every other row of the play area in one colour, leaving the rows between untouched.
     */
    public static void fillScreen(Graphics g, int red, int green, int blue)
    {
        g.setColor(red, green, blue);
        for (int posY = GameView.halfHeight - GameView.originY; posY < GameView.halfHeight + GameView.originY; posY += 2)
            g.drawLine(GameView.halfWidth - GameView.originX, posY, GameView.halfWidth + GameView.originX, posY);
    }
 }
