/** Stand-in for android.support.v7.a.t, the short name of AlertDialog.Builder; b() creates an s. */
package android.support.v7.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class t extends AlertDialog.Builder {
    public t(Context context) {
        super(context);
    }

    @Override
    protected AlertDialog newDialog(Context context) {
        return new s(context);
    }

    @Override
    public s b() {
        return (s) create();
    }
}
