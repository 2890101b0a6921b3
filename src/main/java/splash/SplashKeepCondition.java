package splash;

/** Asked before each frame while the launch screen is up; true keeps it on screen. */
public interface SplashKeepCondition {
    boolean shouldKeep();
}
