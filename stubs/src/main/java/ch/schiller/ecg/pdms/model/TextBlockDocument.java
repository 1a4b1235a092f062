// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.ecg.pdms.model;

import ch.schiller.commons.Strings;

/**
 * A text block, either plain text or html markup.
 */
public class TextBlockDocument {

    private final String text;

    public TextBlockDocument(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * The text without its markup.
     */
    public String getPlainText() {
        return text == null ? null : Strings.unescapeXml(text.replaceAll("<[^>]*>", ""));
    }
}
