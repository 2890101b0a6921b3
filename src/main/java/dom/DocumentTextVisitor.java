package dom;

/**
 * Collects a document's plain text into a builder: runs of whitespace become one space, and block
 * boundaries separate words with a space.
 */
public class DocumentTextVisitor {
    public final HtmlDocument document;
    public final StringBuilder accum;

    public DocumentTextVisitor(HtmlDocument document, StringBuilder accum) {
        this.document = document;
        this.accum = accum;
    }

    public void visit(HtmlDocument doc) {
        for (String node : doc.nodes) {
            if (node == null) {
                if (accum.length() > 0 && !endsWithSpace()) accum.append(' ');
                continue;
            }
            for (int i = 0; i < node.length(); i++) {
                char c = node.charAt(i);
                if (Character.isWhitespace(c)) {
                    if (accum.length() > 0 && !endsWithSpace()) accum.append(' ');
                } else {
                    accum.append(c);
                }
            }
        }
    }

    boolean endsWithSpace() {
        return accum.charAt(accum.length() - 1) == ' ';
    }
}
