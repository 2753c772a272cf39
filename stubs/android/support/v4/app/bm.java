/**
 * Stand-in for android.support.v4.app.bm (NotificationCompat.BigPictureStyle), on the framework
 * style: a(Bitmap) bigPicture, a(CharSequence) setBigContentTitle, b(CharSequence) setSummaryText.
 */
package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

public class bm {
    final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

    public bm a(Bitmap picture) {
        style.bigPicture(picture);
        return this;
    }

    public bm a(CharSequence title) {
        style.setBigContentTitle(title);
        return this;
    }

    public bm b(CharSequence summary) {
        style.setSummaryText(summary);
        return this;
    }
}
