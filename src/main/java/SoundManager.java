import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Keeps one slot per simultaneous sound and plays MIDI resources by their index into the names
 * given to initialize. playSound empties every slot first, so one sound plays at a time.
 */
public final class SoundManager {

    /**
     * references to players
     */
    private Player players[];
    /**
     * sound files names (resource file names)
     */
    private String[] soundNames = null;
    /**
     * sound play enabled
     */
    private boolean enabled = false;

    // INITIALIZE  
    /**
     * Initializes all data
     * @param numPlayers	number of sounds that manager will be handle, simultanously
     * @param names 		name of sound files in resources
     */
    public final void initialize(byte numPlayers, String[] names) {
        // free any previous player
        releaseAll();
        // creates a player for sound file
        players = new Player[numPlayers];
        // store sound file names
        soundNames = new String[names.length];
        // copy names to local reference
        System.arraycopy(names, 0, soundNames, 0, names.length);
    }

    // PLAYER MANAGEMENT  
    private byte loadPlayer(String fileName) {
        // Loads a resource into the first empty slot and returns that slot. Returns -1 when
        // initialize has not run, every slot is taken, or creating or realizing the player throws.
        // A failed slot goes back to null so it can be reused. The byte cast fits because the slot
        // count came from a byte.
        boolean set = false;
        int index = -1;
        // check if players were set
        if (players == null) {
            return -1;
        }
        // get a free player space
        for (int i = 0; i < players.length && !set; i++) {
            if (players[i] == null) {
                set = true;
                index = i;
            }
        }
        // could not set player
        if (!set) {
            index = -1;
        } else {
            try {
				/* creates a new player, but dont change previous one */
                InputStream inStream =
                        this.getClass().getResourceAsStream(fileName);
                players[index] = Manager.createPlayer(inStream, "audio/midi");
                players[index].realize();
            } catch (Exception e) {
                players[index] = null;
                index = -1;
            }
        } // eof else

        return (byte) index;
    }

    /**
     * Prefetch
     * @param index id of sound in array used to create
     * @return success 
     */
    private boolean prefetchPlayer(byte index) {
        // Only a REALIZED player is prefetched. A -1 from loadPlayer, or a player already
        // prefetched or started, reports false.
        boolean success = false;
        // check if players were set
        if (players != null && index > -1 && index < players.length) {
            if (players[index] != null && players[index].getState()
                    == Player.REALIZED) {
                try {
                    players[index].prefetch();
                    success = true;
                } catch (Exception excep) {
                    success = false;
                }
            } else {
                success = false;
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Start player
     * @param index id of sound in array used to create
     * @return success 
     */
    private boolean startPlayer(byte index) {
        boolean success = false;
        // check if players were set
        if (players != null) {
            if (index > -1 && index < players.length) {
                if (players[index] != null) {
                    try {
                        // A loop count of 1 plays the sound once.
                        players[index].setLoopCount(1);
                        players[index].start();
                        success = true;
                    } catch (Exception excep) {
                    }
                }
            }
        }
        return success;
    }

    /**
     * Maps the player state to a code: PREFETCHED 0, REALIZED 1, STARTED 2. An empty slot, a bad
     * index and any other state give -1. The codes do not follow the state order.
     */
    public final byte getState2(byte index) {
        byte answer = -1;
        if (players != null && index > -1 && index < players.length) {
            if (players[index] != null) {
                switch (players[index].getState()) {
                    case Player.UNREALIZED:
                        break;

                    case Player.REALIZED:
                        answer = 1;
                        break;

                    case Player.STARTED:
                        answer = 2;
                        break;

                    case Player.PREFETCHED:
                        answer = 0;
                        break;

                    case Player.CLOSED:
                        break;

                    default:
                        break;

                }
            }

        }
        return answer;
    }

    /**
     * Stop a specific player
     * @param index identification of player
     */
    private boolean stopPlayer(byte index) {
        boolean success = false;
        // check if players were set
        if (players != null) {
            if (index > -1 && index < players.length) {
                if (players[index] != null && players[index].getState()
                        == Player.STARTED) {
                    try {
                        players[index].stop();
                        success = true;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return success;
    }

    /** 
     * Stop all playing players and deallocate all
     */
    public final void releaseAll() {
        // check if players were set
        if (players != null) {
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null) {
                    // Nulling marks the slot free for loadPlayer.
                    players[i].close();

                    players[i] = null;
                }
            }
        }
    }

    // PUBLIC GENERIC METHODS  
    /**
     * Toggles sound playing when the requested state differs
     */
    public final void setSoundEnabled(boolean enable) {
        if (enable == this.enabled) {
            return;
        }
        this.enabled = !enabled;
        if (enabled == false) {
            // Needs initialize to have run first, since the array is read without a null check.
            for (byte i = 0; i < players.length; i++) {
                stopPlayer(i);
            }
        }

        System.out.println("SONIDO " + enabled);
    }

    /**
     * Check is sound is enabled
     * @return is sound enabled
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Sets the flag directly. Unlike setSoundEnabled, sounds already playing keep playing.
     */
    public final void setEnabled(boolean enab) {
        this.enabled = enab;
    }

    /**
     *  Plays a sound
     *  @param id 	sound id in array passed on creation
     */
    public final void playSound(byte id) {
        if (!enabled) {
            return;
        }
        // Releasing first stops any current sound and frees slot 0, so a successful load always
        // lands there. id must lie within the names array given to initialize.
        releaseAll();
        byte slot = loadPlayer(this.soundNames[id]);
        prefetchPlayer(slot);
        startPlayer(slot);
        System.out.println();
        switch (slot) {
            case 0:

                System.out.println("SONIDO MENU");

                break;

            case 1:

                System.out.println("SONIDO COLISION");
                break;

            case 2:

                System.out.println("GAME OVER");
                break;

            case 3:

                System.out.println("NEXT FASE");
                break;
        }
        System.out.println();
        System.out.println();
    }
}
