/*
 * Opens the ShowLike screen for the page's post, passing under "id" the postId extra the page was
 * started with.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.view.View;

class OpenLikesListener implements View.OnClickListener{
    CommentsLoadCallback parent;
    OpenLikesListener(CommentsLoadCallback parent)
    {
        this.parent = parent;
    }
    public void onClick(View v) {
        Intent i = new Intent(parent.page, ShowLike.class);
        i.putExtra("id", parent.page.getIntent().getStringExtra("postId"));
        parent.page.startActivity(i);
    }
}
