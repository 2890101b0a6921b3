/*
 * Generic marker interface with no members, parameterized by a result type R.
 */
package core;

public interface Function<R> {
}
