/*
 * Target2 base with a no-op onDestroy; subclasses supply all other callbacks.
 */
package app.target;

@Deprecated
public abstract class AbstractTarget<Z> implements Target2<Z> {
  @Override
  public void onDestroy() {
  }
}
