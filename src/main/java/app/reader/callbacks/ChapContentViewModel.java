/*
 * Holds a chapter's raw HTML and its plain-text paragraphs. setContent parses the HTML after its
 * line breaks are marked, collects the text and splits it at the markers into pages. pageIndex
 * tracks the current page, with -1 as its lowest value.
 */
package app.reader.callbacks;

import androidx.lifecycle.ViewModel;

import dom.DocumentTextVisitor;
import dom.HtmlDocument;
import html.HtmlParser;
import text.StringBuilderUtils;
import util.HashUtil;

public class ChapContentViewModel extends ViewModel {
    public String content;
    public String[] pages;
    public int pageIndex = -1;
    public int pageCount;

    public void setContent(String content) {
        this.content = content;
        if (content != null) {
            // Prepend the intro line, mark line breaks, then take the plain text split at the markers
            HtmlDocument htmlDocument = HtmlParser.parse(
                    ("Nghe audio tại app Đọc Sách Mẫu. Website chính thức Đọc Sách Mẫu chấm example xin cảm ơn<br>" +
                            content).replaceAll("(<br>){1,}", "LBUBYGLQDNMJLTYRHKGXAAK"));
            StringBuilder stringBuilder = StringBuilderUtils.createBuilder();
            HashUtil.traverse(new DocumentTextVisitor(htmlDocument, stringBuilder), htmlDocument);
            // Several consecutive <br> tags become one marker, so blank paragraphs collapse. For
            // example, content "a<br><br>b" yields pages {intro, "a", "b"}, so pageCount includes
            // the intro line.
            pages = StringBuilderUtils.toText(stringBuilder).trim().split("LBUBYGLQDNMJLTYRHKGXAAK");
            pageCount = pages.length;
        }
    }

    public void setPageIndex(int pageIndex) {
        // Values below -1 are clamped to -1; no upper bound against pageCount is applied here.
        this.pageIndex = pageIndex < -1 ? -1 : pageIndex;
    }
}
