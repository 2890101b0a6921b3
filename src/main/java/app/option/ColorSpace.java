/*
 * Names two color spaces: sRGB and Display P3.
 */
package app.option;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3
}
