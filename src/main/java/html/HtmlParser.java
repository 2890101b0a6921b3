/*
 * Tokenizes an HTML fragment with regular expressions instead of building a tree. parse walks the
 * TOKEN matches in order and appends to the document's nodes list, and decode turns the entity
 * references in each text run into characters.
 */
package html;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dom.HtmlDocument;

/**
 * Reads an HTML fragment into an HtmlDocument: text runs in order, a null run for each block
 * boundary (block tags and br), comments and the content of script/style dropped, entities decoded.
 */
public class HtmlParser {
    /**
     * Alternatives are tried in order: a whole comment, a tag (group 1 is the slash of a closing
     * tag, group 2 the name), a run of text, or a lone '<' that starts no tag, which is then kept
     * as text.
     */
    static final Pattern TOKEN = Pattern.compile("<!--.*?-->|<(/?)([a-zA-Z][a-zA-Z0-9]*)[^>]*>|[^<]+|<", Pattern.DOTALL);
    static final Pattern ENTITY = Pattern.compile("&(#[xX]?[0-9a-fA-F]+|[a-zA-Z]+);");
    /**
     * Names are padded with spaces so that looking up ' ' + tag + ' ' matches whole names only:
     * 'h' or 'tab' finds nothing.
     */
    static final String BLOCKS = " p div br h1 h2 h3 h4 h5 h6 li ul ol blockquote pre table tr td th section article header footer hr ";

    public static HtmlDocument parse(String html) {
        HtmlDocument doc = new HtmlDocument();
        String skip = null;
        Matcher m = TOKEN.matcher(html);
        while (m.find()) {
            String tag = m.group(2) == null ? null : m.group(2).toLowerCase();
            boolean close = "/".equals(m.group(1));
            // Inside script or style every token is ignored until the closing tag of the same
            // name; other tags there change nothing.
            if (skip != null) {
                if (close && skip.equals(tag)) skip = null;
            } else if (tag != null) {
                if (!close && (tag.equals("script") || tag.equals("style"))) skip = tag;
                else if (BLOCKS.contains(" " + tag + " ")) doc.nodes.add(null);
            } else if (!m.group().startsWith("<!--")) {
                doc.nodes.add(decode(m.group()));
            }
        }
        return doc;
    }

    static String decode(String text) {
        Matcher m = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String e = m.group(1), r;
            switch (e) {
                case "amp": r = "&"; break;
                case "lt": r = "<"; break;
                case "gt": r = ">"; break;
                case "quot": r = "\""; break;
                case "apos": r = "'"; break;
                case "nbsp": r = " "; break;
                default:
                    try {
                        // Numeric references: '#x41' and '#X41' are read as hex and '#65' as
                        // decimal, and all three give 'A'. An unknown named entity such as 'copy'
                        // is left as written.
                        r = !e.startsWith("#") ? m.group() : new String(Character.toChars(e.length() > 1 && (e.charAt(1) == 'x' || e.charAt(1) == 'X')
                                ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
                    } catch (IllegalArgumentException ex) {
                        // A code point out of range, or a hex digit in a decimal reference such as
                        // '#1a', throws, and the reference is kept as written.
                        r = m.group();
                    }
            }
            // quoteReplacement keeps a '$' or '\' in the replacement from being read as a group
            // reference.
            m.appendReplacement(out, Matcher.quoteReplacement(r));
        }
        m.appendTail(out);
        return out.toString();
    }
}
