/*
 * Unchecked exception type that adds no fields or constructors of its own.
 */
package core;

public class RuntimeFailure extends RuntimeException {

}
