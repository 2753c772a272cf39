package dalrarel.perks.communication;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dalrarel.perks.R;

/**
 * Sends a like for the page's post. The confirmation toast appears before the request is sent,
 * whatever the server answers.
 */
class LikeClickListener implements View.OnClickListener {
    final ImagePage page;
    final TextView likeCount;

    LikeClickListener(ImagePage page, TextView likeCount) {
        this.page = page;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(page, "You liked this post", Toast.LENGTH_SHORT).show();
        // Missing ClientId or EmployeeId preferences are sent as empty strings.
        com.b.b.r.a(page).b(page.getResources().getString(R.string.postLike))
                .b("post_id", page.getIntent().getStringExtra("postId"))
                .b("clientid", page.profilePrefs.getString("ClientId", "")).b("employeeid", page.profilePrefs.getString("EmployeeId", "")).b("device", page.getResources().getString(R.string.device)).a().a(new LikeResultCallback(this));
    }
}
