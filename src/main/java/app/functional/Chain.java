package app.functional;

import app.function.types.Function1;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Combines a single-result invoker with Function1 and can build a matching Adapter.
 */
public interface Chain<T, V> extends SingleInvoker<V>, Function1<T, V> {

    Chain.Adapter<T, V> createAdapter();

    interface Adapter<T, V> extends Invoker, Function1<T, V>, KMappedMarker {

    }

}
