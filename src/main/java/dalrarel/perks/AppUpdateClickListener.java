/*
 * Click handler that builds a market details URI from the AppUpdate activity's own package name
 * and starts a view intent on it.
 */
package dalrarel.perks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this package's store page.
 */
class AppUpdateClickListener implements View.OnClickListener {
    final AppUpdate appUpdate;

    AppUpdateClickListener(AppUpdate appUpdate) {
        this.appUpdate = appUpdate;
    }

    @Override
    public void onClick(View v) {
        appUpdate.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUpdate.getPackageName())));
    }
}
