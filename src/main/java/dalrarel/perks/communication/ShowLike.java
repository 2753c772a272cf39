/*
 * Screen that lists a post's likes. onCreate shows a wait dialog and posts a getAllLike request
 * with the post id, the device and the stored client and employee ids. It hands the dialog, an
 * inflater and the likeList layout to LikeResponseCallback.
 */
package dalrarel.perks.communication;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

/**
 * Lists the people who liked the post whose id comes under the extra "id".
 */
public class ShowLike extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_like);
		SharedPreferences profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");
		// Shown before the request starts; afterwards only LikeResponseCallback holds the dialog,
		// so closing it is left to that callback.
		progressDialog.show();
		Ion.with(this)
				.load(getString(R.string.getAllLike))
				.setBodyParameter("postid", getIntent().getStringExtra("id"))
				.setBodyParameter("device", getString(R.string.device))
				.setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", ""))
				.asJsonObject()
				.setCallback(new LikeResponseCallback(this, progressDialog, getLayoutInflater(), (LinearLayout) findViewById(R.id.likeList)));
	}
}
