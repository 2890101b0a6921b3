package app.sms;

/**
 * Implemented by a screen hosting tabs; its fragments report the count to show on a tab's badge.
 */
public interface TabBadgeListener {
    void updateBadge(int position, int count);
}
