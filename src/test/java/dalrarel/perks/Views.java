/*
 * Finds a TextView by its exact text with a depth-first, pre-order walk, so the first match in
 * layout order wins and each branch of the search stops at its first hit.
 */
package dalrarel.perks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds views in a test by what they show. */
public class Views {
    /** The first TextView under root whose text equals text, or null. */
    public static TextView withText(View root, String text) {
        // String.valueOf turns a null text into "null", so a TextView with no text never throws
        // here; the text argument itself must not be null.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
