/*
 * Detail screen for a text post, filled from intent extras (desc, dateNtime, adminName, adminPic,
 * likeFlag, commentFlag, postId). onCreate sets up the toolbar and starts the comment and
 * post-viewed requests with the ids from the "MyProfile" preferences. It then hides the like or
 * comment areas that the flags disallow and attaches listener classes, each handed this activity.
 * Back and the up arrow both leave through goBack, whose target depends on the "Message" extra.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class MessagePage extends AppCompatActivity {
	String logTag = "MessagePage";
	String likeCount = "0";
	String commentCount = "0";
	SharedPreferences profilePrefs;
	/**
	 * Set in onCreate; clicks on it go to ShowKeyboardClickListener, which is handed the comment
	 * field.
	 */
	private LinearLayout commentLayout;
	private Toolbar toolbar;
	/**
	 * Found in onCreate and null before it; onCreate hides one or both of them according to the
	 * flags.
	 */
	TextView likeCountView, commentCountView;

	/**
	 * Builds a row the same way as the image page: it inflates comment_layout with no parent,
	 * fills in the comment, date and name, loads userPic over the avatar placeholder and appends
	 * the row. designation is only logged, never shown.
	 */
	final void addCommentView(String comment, LinearLayout commentLL,
			String commentDate, String userName, String userPic, String designation) {
		Log.d(logTag, " comment " + comment + " comment date " + commentDate
				+ " user " + userName + " image url " + userPic + " designation " + designation);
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
		Picasso.with(MessagePage.this).load(userPic)
				.placeholder(R.drawable.avatar).into(userImage);

		commentLL.addView(commentRow);

	}

	/**
	 * The title is set to empty, so the toolbar shows no title text.
	 */
	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.mp_toolbar);
		toolbar.setTitle("");
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}
	/**
	 * Same routing as the image page, keyed on the "Message" extra: "pushMessage" goes to HomePage
	 * when IsLoggedInM is "y" and to Login otherwise, and anything else just finishes. The extra
	 * must be present.
	 */
	private void goBack() {
		if(getIntent().getStringExtra("Message").equalsIgnoreCase("pushMessage"))
		{
			Log.d(logTag,"Thoughts from push ");
			SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
			String isLogged = prefs.getString("IsLoggedInM", "");
			if(isLogged.equalsIgnoreCase("y"))
			{         Intent intent = new Intent(MessagePage.this,HomePage.class);
           		                    startActivity(intent);
           		                   finish();
			}
			else
			{
				startActivity(new Intent(MessagePage.this,Login.class));
				finish();
			}
		}
		else if(getIntent().getStringExtra("Message").equalsIgnoreCase("homeMessage"))
		{
			Log.d(logTag,"Thoughts from home");
			finish();
					

		}
		else
		{
			Log.d(logTag, "Thoughts from menu");
			finish();
		}
		}
	
	
	@Override
	public void onBackPressed() {
		goBack();

		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message_page);
		Log.e(logTag, "i m on ImagePage");
		Log.e(logTag, "i m on ImagePage" + getIntent().getStringExtra("postId"));
		setupToolbar();

		// Read before the requests below; EmailM is captured once here and later handed to the
		// send listener.
		profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

		final String emailId = profilePrefs.getString("EmailM", "");
		likeCountView = (TextView) findViewById(R.id.mp_showLikeNumber);
		commentCountView = (TextView) findViewById(R.id.mp_showCommentNumber);

		final LinearLayout addCommentLayout = (LinearLayout) findViewById(R.id.mp_add_comment);

		
		// Started before the views below are looked up; CommentLoadCallback receives only the
		// comment container, not the count views.
		Ion.with(MessagePage.this)
				.load(getString(R.string.getAllComment))
				.setBodyParameter("postid", getIntent().getStringExtra("postId"))
				.setBodyParameter("device", getString(R.string.device))
				.setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", ""))
				.asJsonObject().setCallback(new CommentLoadCallback(this, addCommentLayout));

		// report the post as viewed by this employee
		// Sent without waiting; the id key is "post_id" here but "postid" in the comments request.
		Ion.with(MessagePage.this)
				.load(getString(R.string.viewdNews))
				.setBodyParameter("post_id", getIntent().getStringExtra("postId"))
				.setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", ""))
				.setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("device", getString(R.string.device))
				.asJsonObject().setCallback(new PostResultCallback(this));
		
		
		
		final LinearLayout likeThumb = (LinearLayout) findViewById(R.id.mp_likeThumb);
		 commentLayout = (LinearLayout) findViewById(R.id.msg_commentLL);
		final EditText comment = (EditText) findViewById(R.id.mp_comment);
		comment.setFocusableInTouchMode(false);
		commentLayout.setOnClickListener(new ShowKeyboardClickListener(this, comment));
		LinearLayout commentThumb = (LinearLayout) findViewById(R.id.mp_commentLL);
		LinearLayout commentHolder = (LinearLayout) findViewById(R.id.msg_commentlayout);
		LinearLayout likeLayout = (LinearLayout) findViewById(R.id.msg_likeLL);

		// Both flags must be present; they are matched ignoring case, so likeFlag "like_no" with
		// commentFlag "COMMENT_YES" takes the like-only branch.
		String likeFlag = getIntent().getStringExtra("likeFlag");
		String commentFlag = getIntent().getStringExtra("commentFlag");
		Log.d(logTag, "LikeFlag " + likeFlag + " commentFlag " + commentFlag);

		// hide the like and comment parts the post does not allow
		if (likeFlag.equalsIgnoreCase("like_no")
				&& commentFlag.equalsIgnoreCase("comment_no")) {
			Log.d(logTag, "hiding layout ");
			// GONE on the like area, like icon, comment list and comment icon frees their space;
			// the add-comment row only turns INVISIBLE.
			likeLayout.setVisibility(View.GONE);
			likeThumb.setVisibility(View.GONE);
			 commentHolder.setVisibility(View.GONE);
			 
			 commentThumb.setVisibility(View.GONE);
			 addCommentLayout.setVisibility(View.INVISIBLE);
		} else if (likeFlag.equalsIgnoreCase("like_no")) {
			// likeThumb is GONE here, whereas the image page makes its like icon INVISIBLE, so the
			// parts around it can shift.
			likeLayout.setVisibility(View.INVISIBLE);
			likeCountView.setVisibility(View.INVISIBLE);
			likeThumb.setVisibility(View.GONE);
			
			
		} else if (commentFlag.equalsIgnoreCase("comment_no")) {
			
			// Comments off: the count, icon, input row and list turn INVISIBLE and keep their
			// space.
			commentCountView.setVisibility(View.INVISIBLE);
		
			
			commentThumb.setVisibility(View.INVISIBLE);
			addCommentLayout.setVisibility(View.INVISIBLE);
			commentHolder.setVisibility(View.INVISIBLE);
			
		} else {
			likeThumb.setVisibility(View.VISIBLE);
			
			
		}
		ImageView adminImage = (ImageView) findViewById(R.id.mp_adminImage);

		Picasso.with(getApplicationContext())
				.load(getIntent().getStringExtra("adminPic")).placeholder(R.drawable.avatar).into(adminImage);

		Log.d(logTag,
				"admin image url " + getIntent().getStringExtra("adminPic"));

		// Touches on the admin picture go to FullImageTouchListener, given this activity.
		adminImage.setOnTouchListener(new FullImageTouchListener(this));

		TextView adminName = (TextView) findViewById(R.id.mp_adminName);
		adminName.setText(getIntent().getStringExtra("adminName"));

		Log.d(logTag, "admin name " + getIntent().getStringExtra("adminName"));

		TextView messageDescription = (TextView) findViewById(R.id.mp_newsDesc);
		TextView date = (TextView) findViewById(R.id.mp_date);
		final ImageView commentSend = (ImageView) findViewById(R.id.mp_comment_send);

		date.setText(getIntent().getStringExtra("dateNtime"));
		messageDescription.setText(getIntent().getStringExtra("desc"));
		
			
		
		

		// Liking goes through a touch listener rather than a click listener, so that listener
		// receives every touch event on the thumb.
		likeThumb.setOnTouchListener(new LikePostTouchListener(this));

		comment.addTextChangedListener(new CommentTextWatcher(this, commentSend));

		comment.setFocusableInTouchMode(false);
		// Touch-mode focus starts off; touches on the field go to FocusTouchListener,
		// which is handed the field.
		comment.setOnTouchListener(new FocusTouchListener(this, comment));

		// SendCommentClickListener gets the field, the email read at start and the comment
		// container.
		commentSend.setOnClickListener(new SendCommentClickListener(this, comment, emailId, addCommentLayout));

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow leaves like back, and true is returned for every item.
		if (item.getItemId() == android.R.id.home) {
			goBack();
		}

		return true;
	}

	}
