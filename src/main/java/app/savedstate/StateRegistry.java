package app.savedstate;

/**
 * Saved state of an owner; started follows the owner's ON_START and ON_STOP events.
 */
public class StateRegistry {
    public boolean started;
}
