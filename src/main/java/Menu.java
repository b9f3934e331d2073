/*
 * Runs a keyed menu of Widget items. The constructor or reset loads captions, label sprites and
 * start coordinates, setPositions may supply item coordinates, and buildItems then creates the
 * widgets and selects the starting one, which onPress, paint and update rely on. onPress turns
 * keys into selection moves or a confirm or back result in lastValue and done. With hasArrows, two
 * PingPong sliders carry arrow sprites in from the screen sides, follow the selection and slide
 * out on confirm, and phase tracks which stage is running. update advances the sliders and any
 * RaceScene elements while visible, and paint draws background, elements, title, items and arrows.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * phase is 0 while the arrows slide in, 1 once both sliders report state 2, and 2 after a confirm;
 * moving and pendingIndex hold a selection change until runPendingMove starts the matching slide.
 */
public final class Menu { public int bgColor; public int startY; private int rightSliderY; public int rightSliderX; public int leftSliderY; public int leftSliderX; private int posY; private int posX; private int startX; private int spacingX; private int spacingY; private byte spacingMode; private byte previous; public byte selected; private byte count; public byte backValue; private Vector elements; private int[][] positions; private String[] captions; private Widget[] items; private Sprite[] labels; private PingPong leftSlider; private PingPong rightSlider; private String leftArrowImagePath; private String rightArrowImagePath; private Sprite leftArrow; private Sprite rightArrow; private boolean paintsBackground; private boolean hasArrows; public boolean visible; private String title; private byte layout; private byte phase; private boolean canAnimate; private byte pendingIndex; public byte lastValue; private boolean moving; public boolean done;
    /**
     * Reinitialises the menu for new content but keeps arrow sprites and sliders already made;
     * items and positions are cleared so buildItems rebuilds them. If captions is null, count
     * keeps its previous value while captions becomes null.
     */
    public final void reset(int x, int y, String title, String[] captions, byte selected, byte layout, String[] labelImages, int columns, int rows, boolean hasArrows) { this.elements.removeAllElements(); this.items = null; this.captions = null; this.positions = null; this.done = false; this.selected = selected; this.layout = layout; this.title = title; this.hasArrows = hasArrows; this.spacingY = 20; this.spacingX = 5; if (captions != null) { this.count = (byte)captions.length; this.captions = new String[this.count]; int index = 0; while(true) { if (index >= this.count) { break; } this.captions[index] = captions[index]; ++index; } }

        this.phase = 0;
        this.moving = false;
        // Arrows first made further down already start on frame 0.
        if (this.layout == 1 && this.leftArrow != null) { this.leftArrow.setFrame((byte)0); this.rightArrow.setFrame((byte)0); }
        this.labels = null;
        if (labelImages != null) { this.labels = new Sprite[labelImages.length];

            for(int index = 0; index < labelImages.length; ++index) { this.labels[index] = new Sprite(labelImages[index], columns, rows); }

            // An x of -1 centres the first label horizontally; for example, halfWidth 120 and a
            // 60-pixel frame give startX 90. A y of -1 places the labels 40 pixels above the
            // vertical centre.
            if (x == -1) { this.startX = GameView.halfWidth - this.labels[0].frameWidth / 2; } else { this.startX = x; }

            if (y == -1) { this.startY = GameView.halfHeight - 40; } else { this.startY = y; }
        }

        // Arrows depend on labels being given, since the slider targets use labels[0].frameWidth.
        if (hasArrows) { if (this.leftArrow == null) { this.leftArrow = new Sprite(this.leftArrowImagePath, 2, 2);
                this.rightArrow = new Sprite(this.rightArrowImagePath, 2, 2); this.leftArrow.setFrame((byte)0); this.rightArrow.setFrame((byte)0); }

            if (this.leftSlider == null) {
                this.leftSlider = new PingPong(GameView.halfWidth - GameView.originX - this.leftArrow.frameWidth, this.startX - this.leftArrow.frameWidth, this.startY, (byte)0);
                this.rightSlider = new PingPong(GameView.halfWidth + GameView.originX, this.startX + this.labels[0].frameWidth, this.startY, (byte)0);
            }
            // Resetting and restarting moves both arrows back to their start so they slide in
            // again: the left one from halfWidth - originX - arrowWidth to just left of the first
            // label, the right one from halfWidth + originX to startX plus the label width, both
            // on row startY.
            this.leftSlider.reset(GameView.halfWidth - GameView.originX - this.leftArrow.frameWidth, this.startX - this.leftArrow.frameWidth, this.startY, (byte)0); this.rightSlider.reset(GameView.halfWidth + GameView.originX, this.startX + this.labels[0].frameWidth, this.startY, (byte)0); this.leftSlider.restart(); this.rightSlider.restart();
            // Copying current here lets paint place the arrows before the first update.
            this.leftSliderX = this.leftSlider.current;
            this.rightSliderX = this.rightSlider.current; }

    }

    /**
     * Sets defaults, then loads labels, arrows and captions much like reset, but always makes new
     * arrow sprites and sliders; widgets are not created until buildItems.
     */
    public Menu(int x, int y, String title, String[] captions, byte selected, byte layout, String[] labelImages, int columns, int rows, boolean hasArrows) { this.items = null;
        this.labels = null;
        this.spacingX = 0;
        this.selected = (byte)(this.spacingY = 0);
        this.positions = null;
        this.spacingMode = 0;
        this.paintsBackground = true;
        this.rightArrowImagePath = "/FlechaDer";
        this.leftArrowImagePath = "/FlechaIzq";
        this.leftArrow = null;
        this.rightArrow = null;
        this.rightSlider = null;
        this.posX = this.posY = 0;
        this.hasArrows = false;
        this.visible = false;
        this.captions = null;
        this.backValue = -10;
        this.canAnimate = true;
        this.lastValue = -1;
        this.pendingIndex = -1;
        this.elements = new Vector(); this.title = null; this.bgColor = 0x000000; this.rightSliderX = this.leftSliderY = this.leftSliderX = (this.startY = 0); this.selected = selected; this.layout = layout; this.title = title; this.hasArrows = hasArrows; int index;
             if (labelImages != null) { this.labels = new Sprite[labelImages.length]; index = 0;

                 while(true) {
                     if (index >= labelImages.length) {
                         if (x == -1) {
                             this.startX = GameView.halfWidth - this.labels[0].frameWidth / 2;
                         } else {
                             this.startX = x;
                         }

                         if (y == -1) {
                             y = GameView.halfHeight - 40;
                         }

                         this.startY = y;
                         break;
                     }

                     this.labels[index] = new Sprite(labelImages[index], columns, rows);
                     ++index; }  }

            this.phase = 0;
            this.moving = false;
            if (this.hasArrows) {
                //left arrow
                this.leftArrow = new Sprite(this.leftArrowImagePath, 2, 2);
                //right arrow
                this.rightArrow = new Sprite(this.rightArrowImagePath, 2, 2);
                this.leftArrow.setFrame((byte)0);
                this.rightArrow.setFrame((byte)0);

                this.leftSlider = new PingPong(GameView.halfWidth - GameView.originX - this.leftArrow.frameWidth, this.startX - this.leftArrow.frameWidth, this.startY, (byte)0);
                this.rightSlider = new PingPong(GameView.halfWidth + GameView.originX, this.startX + this.labels[0].frameWidth, this.startY, (byte)0);
                this.leftSliderX = this.leftSlider.current;
                this.rightSliderX = this.rightSlider.current;
            }

            // This uses leftArrow, so layout 1 relies on hasArrows being true.
            if (this.layout == 1) { this.leftArrow.setFrame((byte)0); this.rightArrow.setFrame((byte)0);
            }

            this.spacingY = 20;
            this.spacingX = 5;
            if (captions != null) {
                this.count = (byte)captions.length;
                this.captions = new String[this.count];

                for(index = 0; index < this.count; ++index)
                    this.captions[index] = captions[index];
            }


    }


    // Starts the arrow slide for a pending selection change
    private void runPendingMove() {
        // The early returns leave moving set, so a change made in phase 0, or in phase 1 outside
        // layout 1, stays pending for a later call.
        if (this.moving) {
            if (this.positions != null) {
                if (this.phase == 1) {
                    if (this.layout != 1) {
                        return;
                    }
                    // Both arrows move on axis 1 from the old item's y to the new item's y, with
                    // their fixed values just outside the new item's left and right edges.
                    this.moveSliders(this.positions[this.pendingIndex][1],
                                     this.positions[this.selected][1],
                                     this.positions[this.selected][0] - this.leftArrow.frameWidth,
                                     this.positions[this.selected][0] + this.labels[0].frameWidth,
                                     (byte)1);
                } else {
                    if (this.phase != 2) {
                        return;
                    }
                    // On confirm both arrows go from the chosen item's sides back out to the start
                    // x used in reset, so update can set done once both stop.
                    this.moveLeftSlider(this.positions[this.pendingIndex][0] - this.leftArrow.frameWidth,
                                        GameView.halfWidth - GameView.originX - this.leftArrow.frameWidth,
                                        this.positions[this.pendingIndex][1],
                                        (byte)0);
                    this.moveRightSlider(this.positions[this.pendingIndex][0] + this.labels[0].frameWidth,
                                         GameView.halfWidth + GameView.originX,
                                         this.positions[this.pendingIndex][1],
                                         (byte)0);
                }

                this.moving = false;
            }
        }
    }

    /**
     * After keyDirection is checked, the gameAction switch still runs: 1 and 2 step back, 5 and 6
     * step forward, 8 confirms.
     */
    public final void onPress(int gameAction, int keyCode) {
        byte keyResult;
        // A key direction of -1 reports backValue. It ends the menu unless backValue is -1, so -1
        // keeps the menu open.
        if ((keyResult = GameView.keyDirection(gameAction, keyCode)) == -1) {
            if (this.backValue != -1) this.done = true;

            this.lastValue = this.backValue;
        } else {
            // A confirm records the index in lastValue and enters phase 2; without arrows done is
            // set at once, with arrows it waits for update to see both sliders finish.
            if (keyResult == 1) {
                this.pendingIndex = this.selected;
                this.moving = true;
                this.phase = 2;
                if (!this.hasArrows) this.done = true;

                this.lastValue = this.selected;
            }
            switch(gameAction) {
                case 1:
                case 2:
                    // Moves stop at the ends: a step back from index 0 or forward from count - 1
                    // changes nothing.
                    if (this.selected - 1 >= 0) {
                        this.moving = true;
                        this.pendingIndex = this.selected;
                        this.select((byte)(this.selected - 1));
                        return;
                    }
                    break;
                case 5:
                case 6:
                    if (this.selected + 1 < this.count) {
                        this.moving = true;
                        this.pendingIndex = this.selected;
                        this.select((byte)(this.selected + 1));
                        return;
                    }
                    break;
                case 8:
                    this.pendingIndex = this.selected;
                    this.moving = true;
                    this.phase = 2;
                    if (!this.hasArrows) this.done = true;

                    this.lastValue = this.selected;
                    // Only this confirm path starts the slide-out immediately; the keyResult path
                    // leaves it pending in moving.
                    this.runPendingMove();
            }
        }
    }

    /**
     * Needs items built by buildItems. Storing previous and setting canAnimate lets update's mode
     * 4 animation replay on the new item and reset the old one.
     */
    private void select(byte index) {
        this.canAnimate = true;
        this.previous = this.selected;
        if (index >= 0) this.items[this.selected].deselect();

        this.items[this.selected = index].select();
        this.items[index].reset();

        // In layout 0, arrow frame 0 marks a side with no further item: with count 3, index 0
        // gives left 0 and right 1, index 1 gives both 1, index 2 gives left 1 and right 0.
        if (this.layout == 0) {
            if (this.selected != 0 && this.selected != this.count - 1) {
                this.leftArrow.setFrame((byte)1);
                this.rightArrow.setFrame((byte)1);
            } else if (this.selected == 0) {
                this.leftArrow.setFrame((byte)0);
                this.rightArrow.setFrame((byte)1);
            } else if (this.selected == this.count - 1) {
                this.rightArrow.setFrame((byte)0);
                this.leftArrow.setFrame((byte)1);
            }
        }

        // Starts any arrow slide set up by onPress now that selected holds the new index.
        this.runPendingMove();
    }
    /**
     * Both arrows share one travel range and differ only in their fixed value.
     */
    private void moveSliders(int from, int to, int leftFixed, int rightFixed, byte axis) { this.leftSlider.reset(from, to, leftFixed, axis); this.rightSlider.reset(from, to, rightFixed, axis); }
    private void moveLeftSlider(int from, int to, int fixed, byte axis) { this.leftSlider.reset(from, to, fixed, axis); }
    private void moveRightSlider(int from, int to, int fixed, byte axis) { this.rightSlider.reset(from, to, fixed, axis); }

    public final void paint(Graphics g) {
        int shade;
        // The background is drawn only for layout 0 or when paintsBackground is off.
        if (this.layout == 0 || !this.paintsBackground) {

            g.setColor(this.bgColor);
            g.fillRect(GameView.halfWidth - GameView.originX, GameView.halfHeight - GameView.originY, GameView.halfWidth + GameView.originX, GameView.halfHeight + GameView.originY);


            // Blue rises by 2 every two rows: row 0 gets 2, row 100 gets 102, and from row 254 on
            // it stays at the 255 cap; each odd row is covered by the 2-pixel strip above it.
            for (int row = shade = 0; row < GameView.screenHeight; ++row) {
                if (row % 2 == 0) {
                    if ((shade += 2) > 255) {
                        shade = 255;
                    }
                    g.setColor(0, 0, shade);
                    g.fillRect(GameView.halfWidth - GameView.originX, row, GameView.screenWidth, 2);
                }
            }
        }

        if (!this.elements.isEmpty()) {
            for(int index = 0; index < this.elements.size(); ++index) { ItemGroup group;
                // A kind of 1 marks the element as a RaceScene. Its mode picks the
                // drawing call, and mode 4 falls back to the ItemGroup paint.
                if ((group = (ItemGroup)this.elements.elementAt(index)).kind == 1) {
                    RaceScene scene;
                    if ((scene = (RaceScene)this.elements.elementAt(index)).mode == 0) {
                        scene.drawBars(g);
                    } else if (scene.mode == 2) {
                        scene.drawMoverItem(g);
                    } else if (scene.mode == 1) {
                        scene.drawPendulum(g);
                    } else if (scene.mode != 4) {
                        scene.drawPanel(g);
                    } else {
                        group.paint(g);
                    }
                } else {
                    ((ItemGroup)this.elements.elementAt(index)).paint(g);
                }
            }
        }

        // The title is drawn at the coordinates given to setPosition.
        GameView.fontSmall.drawTextAndMeasure(g, this.title, this.posX, this.posY); int selectedItem = 0;

        if (this.items != null) {
            int index;
            // Layout 2 draws only the selected item.
            if (this.layout == 2) {
                for(index = 0; index < this.count; ++index) {
                    if (this.items[index].selected) {
                        this.items[index].paint(g);
                    }
                }
            } else {
                // the selected item is drawn last so it stays on top
                for(index = 0; index < this.count; ++index) {
                    if (!this.items[index].selected) {
                        this.items[index].paint(g);
                    } else {
                        // If no item is flagged selected, selectedItem stays 0 and item 0 is drawn
                        // last.
                        selectedItem = (byte)index;
                    }
                }

                this.items[selectedItem].paint(g);
            }
        }

        if (this.hasArrows) {
            // These coordinates are the slider values copied in update.
            this.leftArrow.paint(g, this.leftSliderX, this.leftSliderY);
            this.rightArrow.paint(g, this.rightSliderX, this.rightSliderY);
        }

    }

    /**
     * Does nothing unless visible.
     */
    public final void update() { byte index;
if (this.visible) {
            for(index = 0; index < this.elements.size(); ++index) {
                if (((ItemGroup)this.elements.elementAt(index)).kind == 1) {
                    RaceScene scene;
                    if ((scene = (RaceScene)this.elements.elementAt(index)).mode == 0) {
                        scene.updateMovers();
                    } else if (scene.mode == 2) {
                        scene.moveMover();
                    } else if (scene.mode == 1) {
                        scene.swing(0);
                    } else if (scene.mode == 4 && this.canAnimate) { scene.advanceFrame(); byte frame = scene.frame;
                        scene.setItemState(this.previous, (byte)0);
                        scene.setItemState(this.selected, frame);
                        if (scene.finished) { this.canAnimate = false; scene.finished = false; scene.resetFrame(); }

                    }
                }
            }

            // Both sliders at state 2 ends a slide: in phase 0 the arrows have arrived and
            // selection moves may animate, and in phase 2 the menu ends by setting done.
            if (this.hasArrows) { this.leftSlider.update(); this.rightSlider.update(); this.leftSliderX = this.leftSlider.current; this.rightSliderX = this.rightSlider.current; this.leftSliderY = this.leftSlider.secondary; this.rightSliderY = this.rightSlider.secondary; if (this.phase == 0 && this.leftSlider.state == 2 && this.rightSlider.state == 2) this.phase = 1; if (this.phase == 2 && this.leftSlider.state == 2 && this.rightSlider.state == 2) this.done = true;}

        }
    }

    /**
     * Valid only when hasArrows was set, as leftArrow is null otherwise.
     */
    public final int getLeftArrowWidth() {
        return this.leftArrow.frameWidth;
    }

    public final int getLeftArrowHeight() {
        return this.leftArrow.frameHeight;
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * items exist only after buildItems.
     */
    public final void setItemPosition(byte index, int x, int y) {
        this.items[index].setCenter(x, y);
    }

    public final void addElement(ItemGroup element) {
        this.elements.addElement(element);

    }

    /**
     * Copies count rows and as many columns as source's first row, so count must already be set
     * and source needs at least count rows; buildItems uses these instead of computing positions,
     * and reset clears them.
     */
    public final void setPositions(int[][] source) {
        this.positions = new int[this.count][source[0].length];

        for(int row = 0; row < this.count; ++row) {
            for(int column = 0; column < this.positions[0].length; ++column) {
                this.positions[row][column] = source[row][column];
            }
        }
    }

    // Computes item positions if none were given and creates the item widgets
    public final void buildItems() {
        // spacingMode 0 stacks items in a column and 1 lines them up in a row; layout 0 puts every
        // item at the same spot.
        switch(this.spacingMode) {
            case 0:
                this.spacingX = 0;
                break;
            case 1:
                this.spacingY = 0;
        }

        if (this.layout == 0) {
            this.spacingX = this.spacingY = 0;
        }

        if (this.positions == null) {
            this.positions = new int[this.count][2];

            // For example, startY 100 with spacingY 20 and count 3 gives y values 100, 120 and
            // 140, all at x startX.
            for(int index = 0; index < this.count; ++index) {
                this.positions[index][0] = this.startX + this.spacingX * index;
                this.positions[index][1] = this.startY + this.spacingY * index;
            }
        }

        if (this.items == null) {
            this.items = new Widget[this.count];

            for(int index = 0; index < this.count; ++index) {
                // With several label sprites each item gets its own; with one, all items share
                // labels[0] and pass mode 1.
                if (this.labels.length > 1) {
                    this.items[index] = new Widget(this.labels[index], this.captions[index], (byte)0);
                } else {
                    this.items[index] = new Widget(this.labels[0], this.captions[index], (byte)1);
                }

                this.items[index].setPosition(this.positions[index]);
            }
        }

        // Selecting applies the arrow frames and widget selection state; here it deselects and
        // reselects the same index.
        this.select(this.selected);
    }
}
