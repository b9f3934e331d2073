/*
 * Shows a timed full-screen splash: either an image or a line of text, on a solid background
 * colour. The constructor fixes two deadlines from the current time. update latches warned one
 * second before the end and done at the end, and onKey can end the splash early. paint draws only
 * once and then drops the image, so later calls draw nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Splash
{
  private Image image;
  private long hideTime;
  private long warnTime;
  public boolean drawn;
  public boolean done;
  private boolean dismissable;
  private boolean warned;
  private boolean hasImage;
  private int[] bgColor;
  private int x;
  private int y;
  private String text;
  
  public Splash( String imageId, long duration, int[] bgRgb, boolean allowDismiss, boolean drawnAsImage )
  {
    image = null;
    hideTime = 0L;
    warnTime = 0L;
    
    drawn = false;
    done = false;
    dismissable = false;
    warned = false;
    hasImage = true;

    bgColor = new int[3];
    
    x = 0;
    y = 0;
    text = "";
    
    hasImage = drawnAsImage;

    dismissable = allowDismiss;
    bgColor = bgRgb;
    text = imageId;
    
    if (hasImage)
    {
      try
      {
        image = Image.createImage(imageId + ".png");
      }
      catch(Exception e)
      {
        System.out.println(e.getMessage());
      }
    }
    
    if (hasImage)
    {
      x = GameView.halfWidth - (image.getWidth() / 2);
      y = GameView.halfHeight - (image.getHeight() / 2);
    }
    else
    {
      // Text splashes keep the screen centre, because drawCentered centres the string on the point it
      // is given.
      x = GameView.halfWidth;
      y = GameView.halfHeight;
    }

    hideTime = System.currentTimeMillis() + duration;
    // warnTime sits one second before hideTime. With a duration of 3000, warned turns true after
    // about 2000 ms and done after 3000 ms. A duration under 1000 puts warnTime already in the
    // past.
    warnTime = System.currentTimeMillis() + (duration - 1000L);
  }

  public final void onKey( int gameAction )
  {
    // Only game action 8 dismisses, and only when the splash was built as dismissable.
    if ((gameAction == 8) && (dismissable))
    {
      done = true;
    }
  }

  public final void update()
  {
    if (!warned)
    {
      // Once set, neither flag is cleared here.
      warned = System.currentTimeMillis() >= warnTime;
    }
    
    if (!done)
    {
      done = System.currentTimeMillis() >= hideTime;
    }
  }
  
  public final void paint(Graphics g)
  {
    if (!drawn)
    {
      g.setColor(bgColor[0], bgColor[1], bgColor[2]);
      g.fillRect(0, 0, GameView.screenWidth, GameView.screenHeight);
      
      if (hasImage)
      {
        g.drawImage(image, x, y, Graphics.TOP|Graphics.LEFT);
      }
      else
      {
        GameView.fontSmall.drawCentered(g, text, x, y);
      }
      
      drawn = true;
      
      // Dropping the image reference is why drawn must stop any second draw.
      image = null;
    }
  }
}
