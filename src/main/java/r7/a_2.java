/*
 * An empty abstract generic class that declares no fields or methods.
 */
package r7;

public abstract class a_2<T> {}
