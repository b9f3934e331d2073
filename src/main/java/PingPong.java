/**
 * Moves one value of a coordinate pair through a Tween, under a small state machine. Construction
 * leaves state at 3. Each update then moves 3 to 0, resetting the positions, and 0 to 1. In state
 * 1, update steps the tween on every call until it is done, then moves to 2, where update does
 * nothing. With direction 0, current is animated while secondary holds limit; any other direction
 * swaps the two. restart and reset re-enter state 0.
 */
public final class PingPong 
{
  private Tween anim;
  private int origin;
  private int target;
  private int limit;
  
  public byte state;
  public int current;
  public int secondary;
  
  private byte direction;
  
  public PingPong( int start, int end, int hold, byte dir )
  {
    anim = null;
    
    state = -1;
    
    current = 0;
    secondary = 0;
    
    direction = 0;
    
    target = end;
    origin = start;
    limit = hold;
    direction = dir;

    if (direction == 0)
    {
      current = origin;
      secondary = limit;
    }
    else
    {
      current = limit;
      secondary = origin;
    }
    
    anim = new Tween(origin, target, 2000, 5, 1);
    changeState((byte)3);
  }
  
  public final void reset( int start, int end, int hold, byte dir )
  {
    direction = dir;
    limit = hold;
    target = end;
    origin = start;
    
    // The tween is re-aimed even when the state change below is refused, which happens while state
    // is 0 or 1.
    anim.reset(origin, target, 2000, 0, 5, 1);
    changeState((byte)0);
  }
  
  /**
   * Applies a transition only when the current state is a listed predecessor and the entry hook
   * returns true. Any other request is ignored and state stays as it was.
   */
  private void changeState( byte newState )
  {
    boolean allows = false;
    
    switch(newState)
    {
      case 0:
        if ((state == 3) || (state == 2))
        {
          allows = holdPosition();
        }
        break;
      case 1:
        if (state == 0)
        {
          allows = canEnd();
        }
        break;
      case 2:
        if (state == 1)
        {
          allows = settle();
        }
        break;
      case 3:
        if ((state == 2) || (state == -1))
        {
          allows = canStart();
        }
        break;
      default:
    }
    
    if (allows)
    {
      state = newState;
    }
  }
  
  private static boolean canStart()
  {
    return true;
  }

  private boolean holdPosition()
  {
    applyPosition();
    return true;
  }

  private static boolean canEnd()
  {
    return true;
  }

  private boolean settle()
  {
    anim.snapToEnd();
    return true;
  }
  public final void update()
  {
    switch(state)
    {
      case 0:
        changeState((byte)1);
        break;
      case 1:
        if (!anim.isDone())
        {
          if (direction == 0)
          {
            current = anim.step();
            secondary = limit;
          }
          else
          {
            secondary = anim.step();
            current = limit;
          }
        }
        else
        {
          changeState((byte)2);
        }
        break;
      case 3:
        changeState((byte)0);
    }
  }
  
  private void applyPosition()
  {
    if (direction == 0)
    {
      current = origin;
      secondary = limit;
    }
    else
    {
      secondary = origin;
      current = limit;
    }
  }
  
  public final void restart()
  {
    changeState((byte)0);
  }
}
