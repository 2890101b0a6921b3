/*
 * A six-parameter function type that declares no invoke method itself.
 */
package app.function.types;

import core.Function;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
}
