/*
 * Declares an empty generic interface with no methods, parameterized by R.
 */
package app.callback;

public interface Callback<R> {}
