/**
 * Stand-in for android.support.v4.app.r (the support DialogFragment): a(int, int) is setStyle,
 * a(ac, String) show, a() dismiss, b() getDialog, d() getShowsDialog.
 */
package android.support.v4.app;

import android.app.Dialog;

public class r extends s {
    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public void a(ac manager, String tag) {
        show(manager.manager, tag);
    }

    public void a() {
        dismiss();
    }

    public Dialog b() {
        return getDialog();
    }

    public boolean d() {
        return getShowsDialog();
    }
}
