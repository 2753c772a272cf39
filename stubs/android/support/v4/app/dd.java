/**
 * Stand-in for android.support.v4.app.dd (TaskStackBuilder), on the framework TaskStackBuilder:
 * a(Context) create, a(Class) addParentStack, a(Intent) addNextIntent, a(int, int)
 * getPendingIntent, made immutable unless asked mutable, as Android 12 and later require.
 */
package android.support.v4.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public class dd {
    private final TaskStackBuilder stack;

    private dd(TaskStackBuilder stack) {
        this.stack = stack;
    }

    public static dd a(Context context) {
        return new dd(TaskStackBuilder.create(context));
    }

    public dd a(Class<?> activity) {
        stack.addParentStack(activity);
        return this;
    }

    public dd a(Intent intent) {
        stack.addNextIntent(intent);
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        if ((flags & PendingIntent.FLAG_MUTABLE) == 0) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return stack.getPendingIntent(requestCode, flags);
    }
}
