/** Stand-in for android.support.v7.a.s, the short name of AlertDialog. */
package android.support.v7.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class s extends AlertDialog {
    s(Context context) {
        super(context);
    }
}
