package text;

/**
 * Builders for collecting a document's text: create one, fill it, and turn it into its text.
 * The reader's view model calls these createBuilder/toText, the voice service obtain/release.
 */
public class StringBuilderUtils {

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder obtain() {
        return createBuilder();
    }

    public static String release(StringBuilder builder) {
        return toText(builder);
    }
}
