/*
 * Adds strikethrough to Html.fromHtml output for strike and s tags. An opening tag places a
 * zero-width marker span at the current end of the text. The closing tag finds a marker, removes
 * it and, if text was written in between, covers that range with a real StrikethroughSpan.
 */
package dalrarel.perks.Utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class StrikethroughTagHandler implements Html.TagHandler {

    private void applyStrike(boolean opening, Editable out) {
        int len = out.length();
        if (opening) {
            out.setSpan(new StrikethroughSpan(), len, len, Spannable.SPAN_MARK_MARK);
        } else {
            Object spanStrike = findStrikeSpan(out, StrikethroughSpan.class);
            int where = out.getSpanStart(spanStrike);
            out.removeSpan(spanStrike);
            // Example: a marker at 5 closed at length 12 yields a span over 5 to 12; if nothing
            // was written, where equals len and no span is added.
            if (where != len) {
                out.setSpan(new StrikethroughSpan(), where, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
    /**
     * Takes the last span in the getSpans array whose flags are SPAN_MARK_MARK, which tells open
     * markers apart from finished spans; returns null if there is none.
     */
    public Object findStrikeSpan(Editable out, Class classStrike) {
        Object[] spans = out.getSpans(0, out.length(), classStrike);
        if (spans.length == 0) {
            return null;
        } else {
            for (int i = spans.length; i > 0; i--) {
                if (out.getSpanFlags(spans[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return spans[i - 1];
                }
            }
            return null;
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // "strike" is matched ignoring case, but "s" only in lower case.
        if (tag.equalsIgnoreCase("strike") || tag.equals("s")) {
            applyStrike(opening, output);
        }
    }
}
