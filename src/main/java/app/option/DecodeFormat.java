package app.option;

/**
 * Bitmap config choice for decoding; each value only states a preference.
 */
public enum DecodeFormat {
    /**
     * Prefers the ARGB_8888 bitmap config.
     */
    PREFER_ARGB_8888,
    /**
     * Prefers the RGB_565 bitmap config.
     */
    PREFER_RGB_565
}
