/*
 * Shows one news post passed in through the launching intent and lets the signed-in employee like
 * it and comment on it. onCreate does all the setup. It fills the header, image, title, date and
 * HTML body from intent extras. It hides the like and comment areas according to the likeFlag and
 * commentFlag extras. It then starts two Ion requests, one for the like and comment counts and one
 * for the existing comments, which addCommentView inflates one by one. Like and send clicks post
 * to the server and update the counters shown on screen. Back and the toolbar home button both go
 * through goBack, which picks the next screen from the "News" extra.
 */
package dalrarel.perks.communication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.util.Date;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class NewsPage extends AppCompatActivity {

    /**
     * Replaced by LIKE_COUNT from the viewed-news response; the like handler later reads the
     * number back from the TextView, not from this field.
     */
    String likeCount = "0";
    private Toolbar toolbar;
    SharedPreferences prefs;
    private LinearLayout addCommentLayout, commentLayout;
    private String userName;

    /**
     * MIME type and charset handed to WebView.loadData for the HTML description.
     */
    String mimeType = "text/html";
    String encoding = "utf-8";
    /**
     * Set from COMMENT_COUNT in the viewed-news response; the send handler uses a local variable
     * of the same name that hides this field.
     */
    String commentCount = "0";

    /**
     * Inflates one comment_layout row, fills its text, date, author and avatar, and appends it to
     * commentsLayout, so rows appear in call order. Both the server comment loop and the send
     * handler call it, and both pass the add_comment layout as the parent. The designation
     * argument is not read here.
     */
    final void addCommentView(String commentString,LinearLayout commentsLayout ,String dateStg,String authorStg, String imageLink, String designation) {

        LinearLayout commentsLL = (LinearLayout) this.getLayoutInflater().inflate(R.layout.comment_layout, null);

        TextView comment = ((TextView) commentsLL.findViewById(R.id.commentView));
        ImageView imageView = (ImageView) commentsLL.findViewById(R.id.userImage);
        TextView authorName = (TextView) commentsLL.findViewById(R.id.userName);
        TextView commentDate = (TextView) commentsLL.findViewById(R.id.comment_date);

        comment.setText(commentString);
        commentDate.setText(dateStg);
        authorName.setText(authorStg);

        // Picasso shows the avatar drawable until the URL loads, and keeps showing it if the URL
        // cannot be loaded.
        Picasso.with(NewsPage.this).load(imageLink).placeholder(R.drawable.avatar).into(imageView);


        commentsLayout.addView(commentsLL);


    }


    /**
     * Uses the post's "title" extra as the toolbar title and turns on the up arrow;
     * onOptionsItemSelected handles that arrow as android.R.id.home.
     */
    private void setupToolbar() {


        toolbar = (Toolbar) findViewById(R.id.np_toolbar);
        // Returns null when the extra is absent, which leaves the toolbar with no title.
        String communicationType = getIntent().getStringExtra("title");
        toolbar.setTitle(communicationType);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    /**
     * Chooses where back navigation leads from the "News" extra. Because equalsIgnoreCase is
     * called on the extra, the launching intent has to supply it. Only "pushNews" opens a new
     * screen; every other value just finishes this activity.
     */
    private void goBack() {

        // Opened from a push notification, there may be no activity underneath, so the code starts
        // HomePage or Login explicitly instead of just finishing.
        if (getIntent().getStringExtra("News").equalsIgnoreCase("pushNews")) {
            Log.d("NewsPage", "Thoughts from push ");
            String chkLogin = getSharedPreferences("MyProfile", MODE_PRIVATE).getString("IsLoggedInM", "");
            // Only the stored value "y", in any case, counts as logged in; a missing value reads
            // as "" and leads to Login.
            if (chkLogin.equalsIgnoreCase("y")) {
                Intent intent = new Intent(NewsPage.this, HomePage.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(NewsPage.this, Login.class);
                startActivity(intent);
                finish();
            }
        } else if (getIntent().getStringExtra("News").equalsIgnoreCase("homeNews")) {

            Log.d("NewsPage", "Thoughts from home");
            finish();
        } else {
            Log.d("NewsPage", "Thoughts from menu");
            finish();
        }
    }

    /**
     * Does not call super, so goBack alone decides whether to finish or to start another screen.
     */
    public void onBackPressed() {

        //This is to go back through intent or activity
        goBack();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_page);

        final TextView showLikeNumber = (TextView) findViewById(R.id.np_showLikeNumber);
        final TextView showCommentNumber = (TextView) findViewById(R.id.np_showCommentNumber);

        final LinearLayout likeVisible = (LinearLayout) findViewById(R.id.likeVisible);
        final LinearLayout buttonVisible = (LinearLayout) findViewById(R.id.np_hideADDComment);
        final LinearLayout addCommentEditText = (LinearLayout) findViewById(R.id.add_comment);
        final LinearLayout commentVisible = (LinearLayout) findViewById(R.id.commentVisible);


        setupToolbar();
        // The "MyProfile" preferences supply the employee and client ids sent with every request
        // on this page.
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        String employeeEmail = prefs.getString("EmailM", "");
        final String firstName = prefs.getString("FirstNameM", "");
        String lastName = prefs.getString("LastNameM", "");
        // The send handler labels new comments with firstName alone, not with this full name.
        userName = firstName + " " + lastName;
        commentLayout = (LinearLayout) findViewById(R.id.np_commenLL);
        addCommentLayout = (LinearLayout) findViewById(R.id.np_addCommentLL);


        // Both flags are dereferenced unchecked below, so the launching intent has to carry them.
        final String commentFlag = getIntent().getStringExtra("commentFlag");
        final String likeFlag = getIntent().getStringExtra("likeFlag");

        Log.d("NewsPage", "LikeFlag " + likeFlag + " commentFlag " + commentFlag);

        // hide the like and comment sections according to the post's flags

        if (likeFlag.equalsIgnoreCase("like_no") && commentFlag.equalsIgnoreCase("comment_no")) {

            // With both features off, the like and comment sections are removed from the layout
            // (GONE) and the remaining comment views keep their space but are hidden. Because the
            // branches are exclusive, this case never reaches the two single-flag branches below.
            likeVisible.setVisibility(View.GONE);
            commentVisible.setVisibility(View.GONE);

            addCommentLayout.setVisibility(View.INVISIBLE);
            addCommentEditText.setVisibility(View.INVISIBLE);
            commentLayout.setVisibility(View.INVISIBLE);

        } else if (likeFlag.equalsIgnoreCase("like_no")) {

            // Only likes are off: the like section is hidden and still takes up its space.
            likeVisible.setVisibility(View.INVISIBLE);

        } else if (commentFlag.equalsIgnoreCase("comment_no")) {

            // Only comments are off: the comment section, its counter, the comment list and the
            // input area are hidden.
            commentVisible.setVisibility(View.INVISIBLE);
            showCommentNumber.setVisibility(View.INVISIBLE);
            addCommentEditText.setVisibility(View.INVISIBLE);
            commentLayout.setVisibility(View.INVISIBLE);
        }

        // The box starts out not focusable in touch mode, so it does not take focus or raise the
        // keyboard when the page opens. The touch listener restores focusability on the first
        // touch and returns false, so the EditText still handles that touch itself.
        final EditText ed_comment = (EditText) findViewById(R.id.np_comment);
        ed_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ed_comment.setFocusableInTouchMode(true);
                return false;
            }
        });
        ed_comment.setFocusableInTouchMode(false);
        // Tapping the add-comment strip makes the box focusable, focuses it and asks the input
        // method to show the keyboard, the same state a direct touch on the box produces.
        addCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_comment.setFocusableInTouchMode(true);
                ed_comment.requestFocus();
                InputMethodManager imgr = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(ed_comment, 0);
            }
        });
        // Fetches the post's counters using the post id, employee id, client id and device string.
        // On a transport error or a malformed reply the TextViews keep whatever the layout gave
        // them.
        Ion.with(this)

                .load(getResources().getString(R.string.viewdNews))

                .setBodyParameter("post_id", getIntent().getStringExtra("postId"))


                .setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception exception, String jsonstring) {
                        if (exception == null) {
                            try {

                                JSONObject lastObj = new JSONObject(jsonstring);
                                JSONObject dataObj = lastObj.getJSONObject("data");
                                Log.d("NewsPage", "value of lastObj details" + dataObj);

                                // Both counts are read as strings and shown as they are; the like
                                // and send handlers later parse these TextViews back to int.
                                commentCount = dataObj.getString("COMMENT_COUNT");
                                likeCount = dataObj.getString("LIKE_COUNT");
                                showCommentNumber.setText(commentCount);
                                showLikeNumber.setText(likeCount);


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("NewsPage", "value of comment" + e);
                            }


                        }
                    }
                });

        Log.e("NewsPage", "i m on newsPage");
        Log.e("NewsPage", "i m on newsPage post id "+getIntent().getStringExtra("postId"));

        // Get all comments of the post
        Log.d("NewsPage", "value of post id " + getIntent().getStringExtra("postId"));

        // Loads the post's existing comments. Each element of the "data" array becomes one row
        // through addCommentView, in array order.
        Ion.with(this).

                load(getResources().getString(R.string.getAllComment))
                .setBodyParameter("postid", getIntent().getStringExtra("postId"))
                .setBodyParameter("device",getResources().getString(R.string.device)).setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception exception, String jsonstring) {
                        if (exception == null) {

                            Log.d("test", "value  " + jsonstring);
                            try {
                                JSONObject lastObj = new JSONObject(jsonstring);
                                JSONArray jsonArray = lastObj.getJSONArray("data");

                                // A missing key in any element throws JSONException, which ends
                                // the loop, so earlier rows stay on screen and later ones are
                                // skipped.
                                int i = 0;
                                while (i < jsonArray.length()) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    String dateNtime = jsonObj.getString("COMMENT_DATETIME");
                                    String authorName = jsonObj.getString("EMPLOYEE_NAME");
                                    String imageLink = jsonObj.getString("PROFILE_PHOTO");
                                    String commentView = jsonObj.getString("COMMENT");
                                    i++;

                                    Log.d("NewPAge", "value of all comment " + dateNtime + "auth name" + authorName + "image /*" + imageLink + "comment " + commentView + "count" + i);

                                    // The profile photo URL is passed both as the image and as the
                                    // unused designation argument.
                                    addCommentView(commentView,addCommentEditText, dateNtime, authorName, imageLink, imageLink);
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                    }
                });


        final ImageView adminImage = (ImageView) findViewById(R.id.np_adminImage);


        // The admin picture URL comes from the "adminPic" extra, with the avatar drawable shown
        // while it loads.
        Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("adminPic")).placeholder(R.drawable.avatar).into(adminImage);


        // Any touch on the admin image inflates admin_profile_layout into a new dialog. Returning
        // false leaves the event unconsumed.
        adminImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NewsPage.this);

                View adminView = getLayoutInflater().inflate(R.layout.admin_profile_layout, null);
                builder.setView(adminView);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return false;

            }
        });


        final TextView adminName = (TextView) findViewById(R.id.np_adminName);
        String adminStringName = getIntent().getStringExtra("adminName");
        adminName.setText(adminStringName);


        //setting news image
        ImageView newsImage = (ImageView) findViewById(R.id.np_newsImage);

        // No placeholder is set, so the news image stays empty until the "image" URL loads.
        Picasso.with(getApplicationContext())

                .load(getIntent().getStringExtra("image"))

                .into(newsImage);

        Log.d("NewsPage","value of image url"+getIntent().getStringExtra("image"));



        final TextView newsTitle = (TextView) findViewById(R.id.np_newsTitle);
        String newsTitleString = getIntent().getStringExtra("title");
        newsTitle.setText(newsTitleString);
        newsTitle.setTypeface(Typeface.DEFAULT_BOLD);



        //show news description
        final WebView newsDescription = (WebView) findViewById(R.id.np_newsDesc);
        // Returning true from the long-click listener consumes long presses, so the WebView's
        // default long-press handling does not run on the description.
        newsDescription.setClickable(false);
        newsDescription.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });
        String desc = getIntent().getStringExtra("desc");
        // The "desc" extra is rendered as HTML through loadData with the text/html and utf-8
        // fields above.
        newsDescription.loadData(desc, mimeType, encoding);
        Log.d("NewsPage","value of news description "+desc);

        final ImageView comment_send = (ImageView) findViewById(R.id.np_comment_send);

        //set dateNtime.
        final TextView dateNtime = (TextView) findViewById(R.id.np_date);
        String dateNtimeString = getIntent().getStringExtra("dateNtime");
        dateNtime.setText(dateNtimeString);


        ed_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        LinearLayout likeLayout = (LinearLayout) findViewById(R.id.np_likeLL);

        Log.e("NewsPage", "image link" + getIntent().getStringExtra("image"));
        Log.d("NewsPage", "value of news description "+desc);
        // Opens FullImage with the same "image" URL that is shown here.
        newsImage.setOnClickListener( new

                                              View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      Intent intent = new Intent(NewsPage.this, FullImage.class);
                                                      intent.putExtra("image", getIntent().getStringExtra("image"));
                                                      startActivity(intent);
                                                  }
                                              }
        );
       // Each tap posts to addLike, and the reply's msg decides which way the shown counter moves.
       // The request carries no like or unlike choice, so the server decides which one applies.
       likeLayout.setOnClickListener( new

                                                 View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View view) {


                                                         Ion.with(NewsPage.this)

                                                                 .load(getResources().

                                                                         getString(R.string.addLike)

                                                                 )

                                                                 .setBodyParameter("device", getResources().getString(R.string.device))
                                                                 .setBodyParameter(

                                                                         "postid",

                                                                         getIntent().getStringExtra("postId")

                                                                 )

                                                                 .setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
                                                                 .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                                                                 .asString()

                                                                 .setCallback(new FutureCallback<String>() {
                                                                     @Override

                                                                     public void onCompleted(Exception exception, String jsonstring) {
                                                                         if (exception == null) {

                                                                             try {

                                                                                 JSONObject jsonObj = new JSONObject(jsonstring);

                                                                                 Log.e("NewsPage", "response jsonString from near line 198: " + jsonObj);

                                                                                 String msg = jsonObj.getString("msg");

                                                                                 // Only the exact reply "like sucessfully", in any
                                                                                 // case, adds one; any other msg subtracts one. For
                                                                                 // example, a shown 5 becomes 6 on that reply and 4
                                                                                 // on anything else.
                                                                                 if (msg.equalsIgnoreCase("like sucessfully")) {
                                                                                     // The count comes from the TextView text, so it
                                                                                     // builds on whatever the last update displayed
                                                                                     // rather than on the likeCount field.
                                                                                     int likes = Integer.parseInt(showLikeNumber.getText().toString());
                                                                                     int newLikes = likes + 1;
                                                                                     showLikeNumber.setText(Integer.toString(newLikes));
                                                                                 } else {
                                                                                     int likes = Integer.parseInt(showLikeNumber.getText().toString());
                                                                                     int newLikes = likes - 1;
                                                                                     showLikeNumber.setText(Integer.toString(newLikes));
                                                                                 }

                                                                             } catch (JSONException je) {
                                                                                 je.printStackTrace();
                                                                             }
                                                                         }
                                                                     }
                                                                 });

                                                     }
                                                 }

        );



        // Updates the screen before the server answers: the counter goes up, the box is cleared
        // and a local row is added. The request is sent afterwards, and its reply is only logged,
        // so a failed post leaves the local row and the count as they are.
        comment_send.setOnClickListener( new



                                                 View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {


                                                         // The local row uses the dummy_photo string as its
                                                         // avatar URL and the device's current date and time
                                                         // in the default locale format, not the server's
                                                         // COMMENT_DATETIME format.
                                                         String dummyPhoto = getString(R.string.dummy_photo);
                                                         String date = DateFormat.getDateTimeInstance().format(new Date());
                                                         String commentString = ed_comment.getText().toString();
                                                         // The counter is parsed from the TextView, for
                                                         // example "3" becomes 4. An empty box still adds a
                                                         // blank row and raises the count.
                                                         String commentCount = showCommentNumber.getText().toString();
                                                         int count = Integer.parseInt(commentCount);
                                                         count = count + 1;
                                                         showCommentNumber.setText(Integer.toString(count));
                                                         // The text was already copied into commentString
                                                         // above, so clearing the box here does not change
                                                         // what is sent.
                                                         ed_comment.setText(null);
                                                         // The local row shows only the first name, while
                                                         // server-loaded rows show EMPLOYEE_NAME.
                                                         addCommentView(commentString, addCommentEditText, date, firstName, dummyPhoto, dummyPhoto);


                                                         // Sends the comment text under the post id with the
                                                         // employee and client ids from preferences.
                                                         Ion.with(NewsPage.this)

                                                                 .load(getResources().

                                                                         getString(R.string.add_Comment)

                                                                 )
                                                                 .setBodyParameter("device", getResources().getString(R.string.device))
                                                                 .setBodyParameter(

                                                                         "comment",

                                                                         commentString

                                                                 )

                                                                 .setBodyParameter(

                                                                         "post_id",

                                                                         getIntent().getStringExtra("postId")

                                                                 )

                                                                 .setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
                                                                 .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                                                                 .asString()

                                                                 .setCallback(new FutureCallback<String>() {
                                                                     @Override
                                                                     public void onCompleted(Exception exception, String jsonstring) {
                                                                         // Success is only logged; nothing on screen changes
                                                                         // in either case.
                                                                         if (exception == null) {

                                                                             Log.e("NewsPage", "response jsonString: line 243 " + jsonstring);

                                                                         }
                                                                     }
                                                                 });
                                                     }
                                                 }

        );
    }

    /**
     * The toolbar up arrow takes the same route as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            goBack();

        }
        // Returns true for every item, so no menu selection reaches the default handling.
        return true;
    }
}
