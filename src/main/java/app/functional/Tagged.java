/*
 * Marker subtype with a type parameter T, declaring no methods.
 */
package app.functional;

public interface Tagged<T> extends Marker {
}
