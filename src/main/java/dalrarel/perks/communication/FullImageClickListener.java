/*
 * Opens the FullImage screen on a click, passing along the "image" and "postId" extras that the
 * NewsPage itself was started with.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Class responsible for showing full image when clicked on a image view
 */
class FullImageClickListener implements View.OnClickListener {
	final NewsPage page;
	FullImageClickListener(NewsPage page){
		this.page=page;
	}
	@Override
	public void onClick(View v) {
		Log.e("NewsPage","i clicked on image");
		Intent imageIntent=new Intent(page,FullImage.class);
		// Values are copied straight from the page's intent; an extra the page never received is
		// passed on as null.
		imageIntent.putExtra("image",page.getIntent().getStringExtra("image"));
		imageIntent.putExtra("postId",page.getIntent().getStringExtra("postId"));
		Log.e("NewsPage","image path"+page.getIntent().getStringExtra("image"));
		Log.e("NewsPage","post id"+page.getIntent().getStringExtra("postId"));
		page.startActivity(imageIntent);
	}
}
