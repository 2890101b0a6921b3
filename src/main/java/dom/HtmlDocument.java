package dom;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed HTML fragment (html.HtmlParser): its text runs in document order, null standing for a
 * block boundary.
 */
public class HtmlDocument {
    public final List<String> nodes = new ArrayList<>();
}
