/**
 * Stand-in for android.support.v4.app.TaskStackBuilder, on the framework TaskStackBuilder; its
 * pending intents are made immutable unless asked mutable, as Android 12 and later require.
 */
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class TaskStackBuilder {
    private final android.app.TaskStackBuilder stack;

    private TaskStackBuilder(android.app.TaskStackBuilder stack) {
        this.stack = stack;
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(android.app.TaskStackBuilder.create(context));
    }

    public TaskStackBuilder addParentStack(Class<?> activity) {
        stack.addParentStack(activity);
        return this;
    }

    public TaskStackBuilder addNextIntent(Intent intent) {
        stack.addNextIntent(intent);
        return this;
    }

    public PendingIntent getPendingIntent(int requestCode, int flags) {
        // Unlike the support class, which passes flags unchanged, this adds FLAG_IMMUTABLE
        // whenever FLAG_MUTABLE is absent.
        if ((flags & PendingIntent.FLAG_MUTABLE) == 0) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return stack.getPendingIntent(requestCode, flags);
    }
}
