/*
 * An abstract coroutine main dispatcher that also implements Delay; both constructors have empty
 * bodies, and one accepts a DefaultConstructorMarker that it ignores.
 */
package r8;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class b_2 extends MainCoroutineDispatcher implements Delay {
    public b_2(DefaultConstructorMarker marker) {}

    public b_2() {}
}
