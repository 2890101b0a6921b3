/*
 * Empty marker interface; implementing types gain no methods from it.
 */
package app.functional;

public interface Marker {
}
