package text;

/**
 * Builders for collecting a document's text: obtain one, fill it, and release it for its text.
 */
public class StringBuilderUtils {

    public static StringBuilder obtain() {
        return new StringBuilder();
    }

    public static String release(StringBuilder builder) {
        return builder.toString();
    }
}
