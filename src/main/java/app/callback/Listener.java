/*
 * Declares an empty generic interface, implemented in this package by Defaults.
 */
package app.callback;

public interface Listener<R> {}
