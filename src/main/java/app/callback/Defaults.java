/*
 * Offers two shared singletons: INSTANCE, a Listener with no members, and EMPTY_CALLBACK, a
 * Callback with no members.
 */
package app.callback;

public class Defaults<R> implements Listener<R> {
    public static final Defaults<?> INSTANCE = new Defaults<>();
    public static final Callback<?> EMPTY_CALLBACK = new EmptyCallback<>();

    public static class EmptyCallback<R> implements Callback<R> {}
}
