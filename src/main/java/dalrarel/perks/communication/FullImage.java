/*
 * Full-screen viewer: onCreate reads an image address from the "image" extra and has Picasso load
 * it in the background into the zoomable TouchImageView; "postId" is only logged.
 */
package dalrarel.perks.communication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

public class FullImage extends AppCompatActivity {
	String logTag = "FullImage";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.full_image);
		TouchImageView imageFull = (TouchImageView) findViewById(R.id.image_full);
		Log.d(logTag, "image path" + getIntent().getStringExtra("image"));
		Log.d(logTag, "post id" + getIntent().getStringExtra("postId"));
		Picasso.with(this).load(getIntent().getStringExtra("image")).into(imageFull);

	
	}

}
