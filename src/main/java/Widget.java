/*
 * Draws a menu entry made of a sprite and a text label. setPosition places the widget and its
 * sprite and centres the label on the sprite's cell. paint first picks the sprite frame from
 * selection, then draws the sprite according to kind, and the label in the large font when
 * selected or the small font otherwise. While selected, a kind 1 entry also shows a bar that grows
 * and shrinks across the sprite on each paint.
 */
import javax.microedition.lcdui.Graphics;

public final class Widget
{
  private String text;
  private Sprite sprite;
  private int x;
  private int y;
  private int centerX;
  private int centerY;
  private boolean enabled;
  private byte kind;
  
  public boolean selected;

  private boolean animating;
  private boolean growing;
  private boolean shrinking;
  private int barWidth;
  private byte barStep;
  
  public Widget( Sprite img, String label, byte type )
  {
    text = "";
    enabled = true;
    
    animating = true;
    growing = true;
    shrinking = false;
    barWidth = 0;
    barStep = 5;
    
    sprite = img;
    kind = type;
    text = label;
    
    selected = false;
  }
  
  public final void setPosition( int[] coords )
  {
    x = coords[0];
    y = coords[1];
    
    sprite.x = x;
    sprite.y = y;
    
    centerX = x + (sprite.frameWidth / 2);
    centerY = y + (sprite.frameHeight / 2);
  }
  
  public final void setCenter( int centerX, int centerY )
  {
    this.centerX = centerX;
    this.centerY = centerY;
  }
  
  /**
   * Unselected kind 0 widgets keep whatever frame they had.
   */
  private void updateSprite()
  {
    if (selected)
    {
      sprite.setFrame((byte)0);
    }
    else if (kind == 1)
    {
      sprite.setFrame((byte)1);
    }
  }
  
  public final void reset()
  {
    barWidth = 0;
    shrinking = false;
    growing = true;
  }
  
  public final void select()
  {
    selected = true;
  }
  
  public final void deselect()
  {
    selected = false;
  }

  public final void paint( Graphics g )
  {
    updateSprite();
    
    if (sprite != null && enabled)
    {
      // A kind 0 sprite is drawn only while selected.
      if (kind == 0 && sprite.frame == 0)
      {
        if (selected)
        {
          sprite.paint(g, x, y);
        }
      }
      else if (kind == 1)
      {
        sprite.paint(g, x, y);
        
        if (selected && animating)
        {
          if (growing)
          {
            // With barStep 5 and a 32-pixel cell, the bar reaches 35 on the seventh selected
            // paint. That same paint switches to shrinking, so it draws 35 and then 30. The bar
            // then shrinks to 0 and grows again.
            barWidth += barStep;
            g.setColor(255, barWidth + 100, barWidth + 50);
            g.fillRect(x, y, barWidth, sprite.frameHeight);

            if (barWidth >= sprite.frameWidth)
            {
              shrinking = true;
              growing = false;
            }
          }
          
          if (shrinking)
          {
            barWidth -= barStep;
            g.setColor(255, barWidth + 100, barWidth + 50);
            g.fillRect(x, y, barWidth, sprite.frameHeight);

            // This holds once barWidth is 0 or less.
            if (x + barWidth <= x)
            {
              shrinking = false;
              growing = true;
            }
          }
          
        }
      }
    }
    
    if (selected && enabled)
    {
      GameView.fontLarge.drawCentered(g, text, centerX, centerY);
    }
    else if (!selected && enabled)
    {
      GameView.fontSmall.drawCentered(g, text, centerX, centerY);
    }
  }
}
