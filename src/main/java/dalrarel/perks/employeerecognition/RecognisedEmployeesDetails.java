/*
 * Shows a single recognition with its comments. onCreate reads the recognition from Intent extras
 * and shows the sender and receiver, with either name replaced by "You" for the signed-in
 * employee. It also requests all comments for the recognition id, and CommentLoadCallback gets the
 * comment container to fill. The comment field cannot take focus until it is touched. Text
 * changes, touches and sending are handled by listener classes given this activity. Back and the
 * up arrow both go through navigateBack, which routes on the "Recognition" extra.
 */
package dalrarel.perks.employeerecognition;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class RecognisedEmployeesDetails extends AppCompatActivity {

    private ImageView recognisedByImage,recognisedToImage;
    private TextView recognisedByName,topicText,detailTitle,detailContent;
    /**
     * Package-visible, like sendCommentButton, commentCountButton and commentCount, so the helper
     * classes in this package that receive this activity can reach them.
     */
    EditText commentInput;
    ImageView sendCommentButton;
    private Toolbar toolbar;
    Activity activity;
    SharedPreferences profilePrefs;
    String tag = "RecognisedEmployeesDetails";
    Button commentCountButton;
    int commentCount=0;


    /**
     * Adds one comment row at the end of the given layout. The designation is only logged, never
     * shown.
     */
    final void addComment(String commentMessage, LinearLayout view, String date, String name, String image, String designation){

        Log.d(tag," comment "+commentMessage+" comment date "+ date+" user "+name+" image url "+image + " designation "+designation);

        // The row is inflated with a null parent, so its root layout_ attributes are ignored and
        // addView applies default layout params.
        LinearLayout commentRow =(LinearLayout) getLayoutInflater().inflate(R.layout.comment_layout, null);

        TextView comment,commentDate,uName;
        ImageView uImage;

        comment = (TextView)commentRow.findViewById(R.id.commentView);
        uImage = (ImageView)commentRow.findViewById(R.id.userImage);
        uName = (TextView)commentRow.findViewById(R.id.userName);
        commentDate = (TextView)commentRow.findViewById(R.id.comment_date);

        comment.setText(commentMessage);
        commentDate.setText(date);
        uName.setText(name);

        Picasso.with(this).load(image).placeholder(R.drawable.avatar).into(uImage);

        // Each call appends one row; calling it twice with the same comment shows that comment
        // twice.
        view.addView(commentRow);
    }

    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbarRecognisedEmployeesDetails);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void navigateBack(){

        // getStringExtra returns null when the extra is missing, so every launch of this screen
        // needs a "Recognition" extra.
        if(getIntent().getStringExtra("Recognition").equalsIgnoreCase("PushRecognition")){

            SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

            // For "PushRecognition", a stored "IsLoggedInM" of "y" (in any case) opens HomePage
            // and leaves this screen open. Any other value opens Login and finishes this screen.
            if(prefs.getString("IsLoggedInM", "").equalsIgnoreCase("y")){

                Intent intent = new Intent(RecognisedEmployeesDetails.this, HomePage.class);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(RecognisedEmployeesDetails.this, Login.class);
                startActivity(intent);
                finish();
            }
        }

        else if(getIntent().getStringExtra("Recognition").equalsIgnoreCase("HomeRecognition")){

            finish();
        }

        else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first and finishes the activity; navigateBack then does
        // its own routing.
        super.onBackPressed();

         navigateBack();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognised_employees_details);
    activity = this;
        profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

        String dateOfEntry = getIntent().getStringExtra("dateOfEntry");
        String recognitionBy = getIntent().getStringExtra("recognitionBy"); //Recognised By name
        String recognitionByImage = getIntent().getStringExtra("recognitionByImage");
        String recognitionTo = getIntent().getStringExtra("recognitionTo");
        String recognitionToImage = getIntent().getStringExtra("recognitionToImage");
        String recognitionTopic = getIntent().getStringExtra("recognitionTopic");
        String text = getIntent().getStringExtra("text"); // Description
        String title = getIntent().getStringExtra("title");
        String recognitionToId = getIntent().getStringExtra("recognitionToID");
        String recognitionById = getIntent().getStringExtra("recognitionByID");
        String recognitionId = getIntent().getStringExtra("recognitionId");

        Log.d(tag,"values "+ dateOfEntry +" "+recognitionBy +" "+recognitionByImage+" "+recognitionTo+" "+recognitionToImage
                +" "+recognitionTopic +"  " +text  +" "+  title +" "+ recognitionToId+" "+recognitionById );

        setupToolbar();

        String rTo,rBY;

        // The signed-in employee is shown as "You"
        rTo = recognitionToId.equalsIgnoreCase(profilePrefs.getString("EmployeeId", "")) ? "You" : recognitionTo;
        rBY = recognitionById.equalsIgnoreCase(profilePrefs.getString("EmployeeId", "")) ? "You" : recognitionBy;

        LinearLayout commentLayout;

        commentLayout = (LinearLayout) findViewById(R.id.rec_add_comment);
        commentCountButton = (Button) findViewById(R.id.rec_comment_num);

        // Comments load asynchronously, so their rows can appear after the rest of the screen has
        // been drawn.
        Ion.with(activity)
                .load(getString(R.string.allRecognitionComments))
                .setBodyParameter("device",activity.getResources().getString(R.string.device))
                .setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
                .setBodyParameter("recognitionid", recognitionId)
                .setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", ""))
                .asJsonObject()
                .setCallback(new CommentLoadCallback(this,commentLayout));

        recognisedByImage = (ImageView) findViewById(R.id.rec_by_image);
        Picasso.with(this).load(recognitionByImage).placeholder(R.drawable.avatar).into(recognisedByImage);
        recognisedToImage = (ImageView) findViewById(R.id.rec_image_to);
        Picasso.with(this).load(recognitionToImage).placeholder(R.drawable.avatar).into(recognisedToImage);
        recognisedByName = (TextView) findViewById(R.id.rec_by_name);
        recognisedByName.setText(rBY+" awarded to "+rTo);
        topicText = (TextView) findViewById(R.id.rec_by_topic);
        topicText.setText("for "+recognitionTopic);
        detailTitle = (TextView) findViewById(R.id.det_rec_title);
        detailTitle.setTypeface(Typeface.DEFAULT_BOLD);
        detailTitle.setText(title);
        detailContent = (TextView) findViewById(R.id.det_rec_content);
        detailContent.setText(text);
        commentInput = (EditText) findViewById(R.id.det_rec_comment);
        sendCommentButton = (ImageView) findViewById(R.id.ic_rec_comment_send);

        // The field starts out unable to take focus in touch mode. FocusOnTouchListener, given
        // this activity, handles the first touch.
        commentInput.setFocusableInTouchMode(false);

        commentInput.addTextChangedListener(new SendButtonWatcher(this));
        commentInput.setOnTouchListener(new FocusOnTouchListener(this));
        // The click listener receives the recognition id and the comment container along with this
        // activity.
        sendCommentButton.setOnClickListener(new PostCommentClickListener(this,recognitionId,commentLayout));


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow follows the same route as the Back key, but without the default back
        // handling first.
        if (item.getItemId() == android.R.id.home)
        {
            navigateBack();
        }
        return true;
    }
}
