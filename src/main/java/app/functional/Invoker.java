/*
 * Generic callback taking any number of arguments and returning one R.
 */
package app.functional;

public interface Invoker<R> {

    R invoke(Object... args);

}
