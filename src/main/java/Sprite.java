/*
 * Draws one frame at a time from a single sheet image laid out as a grid with cols columns. The
 * constructor derives the cell size from the image size. paint shows the current frame by clipping
 * to one cell and shifting the whole sheet under it, and paintAt does the same with a caller-given
 * offset and row. collidesWith compares this sprite's public position with another's. If the image
 * fails to load, the cell size is 0 and both paint methods draw nothing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite 
{

  private Image image;
  
  public int x;
  public int y;
  
  public int frameWidth;
  public int frameHeight;
  
  private int columns;
  public int frameCount;
  public byte frame;
  
  private boolean visible;
  
  public Sprite( String assetName, int frames, int cols )
  {
    String path = assetName + ".png";
    try 
    {
      image = Image.createImage(path);
      System.out.println("Sprite " + path + " cargada");
    }
    catch (IOException ioe)
    {
      System.out.println("Sprite " + path + " no cargada");
    }
    
    this.frameCount = frames;
    this.columns = cols;
    
    x = 0;
    y = 0;
    
    // Rows round up so a partly filled last row counts. For example, 7 frames in 3 columns give 3
    // rows, and a 96x60 sheet then gives 32x20 cells.
    int rows = frames/cols;
    
    if (frames%cols > 0)
    {
        rows++;
    }
    
    if (image != null)
    {
        frameWidth = image.getWidth() / cols;
        frameHeight = image.getHeight() / rows;
    }
    else
    {
        frameWidth = frameHeight = 0;
    }
    
    visible = true;
    frame = 0;
  }

  public final void show()
  {
    visible = true;
  }
  
  public final void hide()
  {
    visible = false;
  }
  
  public final void setFrame( byte idx )
  {
    if (idx >= 0 && idx < frameCount)
    {
      frame = idx;
    }
    else 
    {
      System.out.println();
      System.out.println("ERROR -> NUM. FRAME NO EXISTE. FRAME: " + idx);
      System.out.println();
    }        
  }
  
  public final void paint( Graphics g, int x, int y )
  {
    if (!visible || image == null)
    {
      return;
    }
    
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    
    g.clipRect(x, y, frameWidth, frameHeight);
    
    // Frame 4 with 3 columns sits at column 1, row 1. The sheet is therefore drawn one cell width
    // left and one cell height up, and the clip shows just that cell.
    int deltaX =  (frame % columns) * frameWidth;
    int deltaY = (frame / columns) * frameHeight;
    
    g.drawImage(image, x - deltaX, y - deltaY, Graphics.TOP|Graphics.LEFT);
    g.setClip(clipX, clipY, clipW, clipH);
  }

  public final void paintAt( Graphics g, int x, int y, int deltaX, byte row )
  {
    if (image == null)
    {
      return;
    }
    
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();

    g.clipRect(x, y, frameWidth, frameHeight);
    
    int delY = row * frameHeight;

    g.drawImage(image, x - deltaX, y - delY, Graphics.TOP|Graphics.LEFT);
    g.setClip(clipX, clipY, clipW, clipH);
  }
  
  public final byte collidesWith( Sprite other )
  {
    int myX1 = x;
    int myY1 = y;
    int myW1 = frameWidth;
    int myH1 = frameHeight;
    int otherX = other.x;
    int otherY = other.y;
    int otherWidth = other.frameWidth;
    int otherHeight = other.frameHeight;
    
    int wallMargin = 10;
    int highMargin = 15;
    
    if (other.frame == 0)
    {
      highMargin = 5;
      wallMargin = 5;
    }
    
    // Returns -1 for no contact, 0 when this sprite's x is left of the other's, and 1 otherwise.
    // Contact also needs this sprite's top to be at least 20 pixels above the other's. For
    // example, this sprite at (0,0), 30x30, against another at (15,25), 30x30, on frame 1 passes
    // every test and gives 0.
    byte side = -1;
    
    if (myX1 + myW1 > otherX + wallMargin && myY1 + myH1 > otherY - otherHeight)
    {
      if (otherX + otherWidth > myX1 + highMargin && otherY + otherHeight > myY1)
      {
        if (myY1 + 20 <= otherY)
        {
          side = (byte)((myX1 < otherX) ? 0 : 1);
          
          if (side == -1)
          {
            side = -2;
          }
        }
      }
    }
    
    return side;
  }
}
