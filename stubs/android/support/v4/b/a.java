/** Stand-in for android.support.v4.b.a, the short name of ContextCompat: a(Context, String) is checkSelfPermission. */
package android.support.v4.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class a extends ContextCompat {
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
