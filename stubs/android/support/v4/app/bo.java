/**
 * Stand-in for android.support.v4.app.bo (NotificationCompat.Builder), on the framework
 * Notification.Builder with a notification channel: a(int) setSmallIcon, a(Bitmap) setLargeIcon,
 * a(CharSequence) setContentTitle, b(CharSequence) setContentText, a(boolean) setAutoCancel,
 * a(Uri) setSound, a(PendingIntent) setContentIntent, b(int) setPriority, a(bm) setStyle,
 * a() build.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class bo {
    private static final String CHANNEL = "notifications";
    private final Notification.Builder builder;

    public bo(Context context) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                CHANNEL, context.getApplicationInfo().loadLabel(context.getPackageManager()),
                NotificationManager.IMPORTANCE_HIGH));
        builder = new Notification.Builder(context, CHANNEL);
    }

    public bo a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public bo a(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public bo a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bo b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bo a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public bo a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public bo a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public bo b(int priority) {
        builder.setPriority(priority);
        return this;
    }

    public bo a(bm style) {
        builder.setStyle(style.style);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
