/**
 * Animates an integer from a start value to an end value with an overshoot, keeping values in
 * 8-bit fixed point. Each step adds acceleration to velocity and velocity to position, and the
 * value runs past the end by up to the overshoot range. It then bounces back at damped speed until
 * it crosses the end again and snaps there. isDone reports that final phase, and snapToEnd forces
 * it.
 */
public final class Tween
{
  private int start;
  private int end;
  private int accel;
  private int initialAccel;
  private int range;
  private int damping;
  private int position;
  private int velocity;
  private int phase;
  private boolean forward;
  
  public Tween( int initialPosition, int finalPosition, int power, int overshootRange, int dampingPercent )
  {
    start = 0;
    end = 0;
    accel = 0;
    range = 0;
    damping = 0;
    position = 0;
    velocity = 0;
    phase = 0;
    forward = true;
    
    start = initialPosition << 8;
    end = finalPosition << 8;

    forward = end > start;

    accel = forward ? power : -power;
    initialAccel = accel;
    
    range = overshootRange << 8;
    damping = dampingPercent;

    restart();
  }

  private void restart()
  {
    position = start;
    velocity = 0;
    accel = initialAccel;
    phase = 0;
  }
  
  public final int step()
  {
    switch(phase)
    {
      case 0:
        velocity += accel;
        // For example, with Tween(0, 100, 2000, 5, 1) the first step gives velocity 2000 and
        // position 2000, returned as 7. The second step gives 4000 and 6000, returned as 23.
        position += velocity;

        if ((forward && position > end + range) || (!forward && position < end - range))
        {
          position = forward ? end + range : end - range;
          velocity *= -1;
          velocity = velocity * (100 - damping) / 100;
          // With damping 1, velocity keeps 99 percent and acceleration 98 percent, so 2000 becomes
          // 1960. Acceleration keeps its sign, so it now brakes the reversed motion.
          accel = accel * (100 - 2 * damping) / 100;

          phase = 1;
        }
        break;
      case 1:
        velocity += accel;
        position += velocity;

        if ((forward && position < end) || (!forward && position > end))
        {
          position = end;
          accel = 0;
          velocity = 0;

          phase = 2;
        }
      default:
    }

    return position >> 8;
  }
  
  public final void reset( int initialPosition, int finalPosition, int power, int speedLimit, int overshootRange, int dampingPercent )
  {
    start = 0;
    end = 0;
    forward = false;
    velocity = 0;
    accel = 0;
    range = 0;
    damping = 0;
    
    start = initialPosition << 8;
    position = start;
    end = finalPosition << 8;
    
    forward = end > start;
    
    if (forward)
    {
      // Unlike the constructor, reset starts with speedLimit already applied in the direction of
      // travel.
      velocity = speedLimit << 8;
      accel = power;
    }
    else
    {
      velocity = -speedLimit << 8;
      accel = -power;
    }
    
    initialAccel = accel;
    range = overshootRange << 8;
    damping = dampingPercent;

    phase = 0;
  }
  
  public final boolean isDone()
  {
    if (phase > 1)
    {
      return true;
    }
    return false;
  }
  
  public final void snapToEnd()
  {
    position = end;
    velocity = 0;
    accel = 0;
    // Phase 2 marks the tween done, as a tween that arrives by itself is.
    phase = 2;
  }
}
