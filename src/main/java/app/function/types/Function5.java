/*
 * A five-parameter function type that declares no invoke method itself.
 */
package app.function.types;

import core.Function;

public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
}
