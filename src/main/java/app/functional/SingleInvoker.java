/*
 * Invoker fixed to result type V, adding no methods.
 */
package app.functional;

public interface SingleInvoker<V> extends Invoker<V> {
}
