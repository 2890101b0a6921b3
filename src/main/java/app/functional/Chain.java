package app.functional;

import app.function.types.l_2;

/**
 * Combines a single-result invoker with l_2 and can build a matching Adapter.
 */
public interface Chain<T, V> extends SingleInvoker<V>, l_2<T, V> {

    Chain.Adapter<T, V> createAdapter();

    interface Adapter<T, V> extends Invoker, l_2<T, V>, x7.a_2 {

    }

}
