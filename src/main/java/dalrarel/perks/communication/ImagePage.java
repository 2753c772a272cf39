/*
 * Detail screen for an image post, filled almost wholly from intent extras (image, desc,
 * dateNtime, admin name and picture, likeFlag, commentFlag, postId). onCreate binds the views and
 * hides the like or comment areas that the flags disallow. It then sends two Ion requests with the
 * employee and client ids from the "MyProfile" preferences: one marks the post as viewed, and one
 * fetches its comments, with a callback that gets the comment container and both count views. Taps
 * go to small listener classes, each handed this activity. Back and up both leave through goBack,
 * whose target depends on the "Image" extra.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class ImagePage extends AppCompatActivity {
	String logTag = "ImagePage";

	String likeCount = "0";
	String commentCount = "0";

	SharedPreferences profilePrefs;

	private android.support.v7.widget.Toolbar toolbar;

	/**
	 * Builds one comment row from comment_layout, fills comment, date and name, requests userPic
	 * with the avatar drawable passed too, and appends the row to commentsLayout.
	 */
	final void addCommentView(String comment, LinearLayout commentsLayout,
			String commentDate, String userName, String userPic) {

		// Inflated with no parent, so layout_* attributes on the row's root are ignored and
		// addView gives the row the container's default layout params.
		LinearLayout commentRow = (LinearLayout) getLayoutInflater().inflate(
				R.layout.comment_layout, null);
		TextView commentView = (TextView) commentRow
				.findViewById(R.id.commentView);
		ImageView userImage = (ImageView) commentRow
				.findViewById(R.id.userImage);
		TextView userNameView = (TextView) commentRow.findViewById(R.id.userName);
		TextView commentDateView = (TextView) commentRow.findViewById(R.id.comment_date);
		commentView.setText(comment);
		commentDateView.setText(commentDate);
		userNameView.setText(userName);

		Picasso.with(ImagePage.this).load(userPic)
				.placeholder(R.drawable.avatar).into(userImage);

		commentsLayout.addView(commentRow);

	}

	/**
	 * Titles the toolbar with the "desc" extra, the same text shown under the image; it must run
	 * after setContentView, and getSupportActionBar is only non-null after setSupportActionBar.
	 */
	private void setupToolbar() {
		toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.ip_toolbar);
		toolbar.setTitle(getIntent().getStringExtra("desc"));
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

	}

	/**
	 * Chooses where leaving goes from the "Image" extra, compared ignoring case: "pushImage" opens
	 * HomePage when IsLoggedInM is "y" (in any case) and Login otherwise, while "homeImage" and
	 * every other value just finish. The extra must be present, since equalsIgnoreCase is called
	 * on it.
	 */
	private void goBack() {
		if (getIntent().getStringExtra("Image").equalsIgnoreCase("pushImage")) {
			Log.d(logTag, "Thoughts from push ");
			SharedPreferences prefs = getSharedPreferences("MyProfile",
					MODE_PRIVATE);
			String isLogged = prefs.getString("IsLoggedInM", "");
			if (isLogged.equalsIgnoreCase("y")) {
				Intent intent = new Intent(ImagePage.this, HomePage.class);
				startActivity(intent);
				finish();
			} else {
				startActivity(new Intent(ImagePage.this, Login.class));
				finish();
			}
		} else if (getIntent().getStringExtra("Image").equalsIgnoreCase(
				"homeImage")) {
			Log.d(logTag, "Thoughts from home");
			finish();

		} else {
			Log.d(logTag, "Thoughts from menu");
			finish();
		}
	}

	/**
	 * super is not called; goBack finishes the activity itself in every branch.
	 */
	@Override
	public void onBackPressed() {
		goBack();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_page);

		

		// Holds the EmployeeId and ClientId that are sent with both requests below.
		profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
		
		profilePrefs.getString("EmailM", "");
		final LinearLayout likeThumb = (LinearLayout) findViewById(R.id.ip_useLLforHide);
		final LinearLayout commentThumb = (LinearLayout) findViewById(R.id.mp_commentLL);
		
		final LinearLayout likeLayout = (LinearLayout) findViewById(R.id.ip_likeLL);
		final TextView showLikes = (TextView) findViewById(R.id.image_showLikeNumber);
		final TextView showComments = (TextView) findViewById(R.id.image_showCommentNumber);

		final LinearLayout addCommentLayout = (LinearLayout) findViewById(R.id.image_add_comment);
		final ImageView commentSend = (ImageView) findViewById(R.id.image_comment_send);

		final ImageView postImage = (ImageView) findViewById(R.id.image_newsImage);
		final TextView descText = (TextView) findViewById(R.id.image_newsDesc);

		
		
		setupToolbar();
		TextView dateText = (TextView) findViewById(R.id.image_date);

		dateText.setText(getIntent().getStringExtra("dateNtime"));
		final EditText comment = (EditText) findViewById(R.id.image_comment);
		comment.addTextChangedListener(new ImagePageCommentTextWatcher(this, commentSend));
		// Touch-mode focus starts off; touches on the field go to ImagePageFocusTouchListener, which
		// is handed the field.
		comment.setFocusableInTouchMode(false);
		comment.setOnTouchListener(new ImagePageFocusTouchListener(this, comment));

		final LinearLayout commentHolder = (LinearLayout) findViewById(R.id.ip_commentLL);
		final LinearLayout commentBaseLayout = (LinearLayout) findViewById(R.id.ip_addCommentLL);
		commentBaseLayout.setOnClickListener(new ShowKeyboardListener(this, comment));

		final ImageView adminImage = (ImageView) findViewById(R.id.image_adminImage);
		// Both flags must be present. They are matched ignoring case, so likeFlag "LIKE_NO" with
		// commentFlag "comment_yes" takes the like-only branch and leaves the comment area as the
		// layout has it.
		final String likeFlag = getIntent().getStringExtra("likeFlag");
		final String commentFlag = getIntent().getStringExtra("commentFlag");

		Log.d(logTag, "value of like flag " + likeFlag + " comment flag " + commentFlag);

		// hide the like and comment parts the post does not allow
		if (likeFlag.equalsIgnoreCase("like_no")
				&& commentFlag.equalsIgnoreCase("comment_no")) {
			// Neither likes nor comments: GONE frees the space of the like area, comment list and
			// like icon, while the input row and comment icon turn INVISIBLE and keep theirs.
			Log.d(logTag, "hiding layout ");
			likeLayout.setVisibility(View.GONE);
			commentHolder.setVisibility(View.GONE);
			addCommentLayout.setVisibility(View.INVISIBLE);
			commentThumb.setVisibility(View.INVISIBLE);
			likeThumb.setVisibility(View.GONE);

		} else if (likeFlag.equalsIgnoreCase("like_no")) {
			
			// likeThumb carries the like click listener, so hiding it also stops liking.
			likeThumb.setVisibility(View.INVISIBLE);
			
			// Like count and like area turn INVISIBLE, so the comment parts keep their place in
			// the layout.
			showLikes.setVisibility(View.INVISIBLE);
			likeLayout.setVisibility(View.INVISIBLE);
			

		} else if (commentFlag.equalsIgnoreCase("comment_no")) {

			// Comments off, likes on: every comment part, including the tap area wired to
			// ShowKeyboardListener, turns INVISIBLE.
			commentBaseLayout.setVisibility(View.INVISIBLE);
			commentHolder.setVisibility(View.INVISIBLE);
			commentThumb.setVisibility(View.INVISIBLE);
			addCommentLayout.setVisibility(View.INVISIBLE);
			
		} else {
			// Both allowed: only the like icon is set, to VISIBLE; all other parts keep their
			// layout visibility.
			likeThumb.setVisibility(View.VISIBLE);
			

		}

		// report the post as viewed by this employee
		// Sent without waiting; this endpoint takes the id as "post_id", while the comments
		// request uses "postid".
		Ion.with(ImagePage.this)
				.load(getString(R.string.viewdNews))
				.setBodyParameter("post_id", getIntent().getStringExtra("postId"))
				.setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", ""))
				.setBodyParameter("device", getString(R.string.device))
				.setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
				.asJsonObject().setCallback(new PostCompletionCallback(this));

		Log.e(logTag, "i m on ImagePage");
		Log.e(logTag, "i m on ImagePage" + getIntent().getStringExtra("postId"));

		// The comment list and counts are filled later through CommentsLoadCallback, which is
		// handed the comment container and the like and comment count views; until then these show
		// what the layout holds.
		Ion.with(ImagePage.this)
				.load(getString(R.string.getAllComment))
				.setBodyParameter("postid", getIntent().getStringExtra("postId"))
				.setBodyParameter("device", getString(R.string.device))
				.setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", ""))
				.asJsonObject().setCallback(new CommentsLoadCallback(this, addCommentLayout, showLikes, showComments));

		Picasso.with(getApplicationContext())
				.load(getIntent().getStringExtra("imAdminImage"))
				.placeholder(R.drawable.avatar).into(adminImage);

		Log.d(logTag,
				"admin image url "
						+ getIntent().getStringExtra("imAdminImage"));

		// Touches on the admin picture go to ImagePageTouchListener, and taps on the post image
		// (set below) go to ImagePageClickListener.
		adminImage.setOnTouchListener(new ImagePageTouchListener(this));

		TextView adminName = (TextView) findViewById(R.id.image_adminName);
		adminName.setText(getIntent().getStringExtra("imAdminName"));

		Log.d(logTag,
				"admin name " + getIntent().getStringExtra("imAdminName"));

		Picasso.with(getApplicationContext())
				.load(getIntent().getStringExtra("image")).into(postImage);

		Log.e(logTag, "image link" + getIntent().getStringExtra("image"));
		descText.setText(getIntent().getStringExtra("desc"));

		postImage.setOnClickListener(new ImagePageClickListener(this));

		likeThumb.setOnClickListener(new LikeClickListener(this, showLikes));

		// CommentSendListener gets the input field, the comment count view and the comment
		// container.
		commentSend.setOnClickListener(new CommentSendListener(this, comment, showComments, addCommentLayout));

		

	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toolbar's up arrow leaves the same way as the back key, and true is returned for
		// every item.
		if (item.getItemId() == android.R.id.home) {
			goBack();
		}

		return true;
	}
}
