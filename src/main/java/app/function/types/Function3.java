/*
 * A three-parameter function type that declares no invoke method itself.
 */
package app.function.types;

import core.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {
}
