/*
 * Shows the recognition as it will look before it is sent. onCreate copies the values packed by
 * EmployeeRecognitionResponse from the Intent into fields. It takes the sender's picture URL from
 * the "MyProfile" preferences and fills the views. From here the user can go back to edit the
 * text, restart topic selection, or confirm. sendRecognition asks for confirmation and hands this
 * activity to the OK and cancel listener classes.
 */
package dalrarel.perks.employeerecognition;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

public class PreviewRecognition extends AppCompatActivity {

    private ImageView prevByImage,prevImageTo;
    SharedPreferences profilePrefs;
    String tag = "PreviewRecognition";
    private TextView prevByName,prevRecTitle,prevRecContent,prevTopic;
    private String profileImageUrl="";

    /**
     * Only points gets an initial value here; all five fields are overwritten from the Intent in
     * onCreate.
     */
    String employeeId,message,selectedTopics,title,points="";
    private String empImage,empName;
    private Toolbar toolbar;

    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbarPreviewRecognise);
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar shows the recognition's own title, taken from the Intent.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }



    /**
     * Finishing simply returns to the previous screen on the back stack.
     */
    public void editTitleContent(View view){
        finish();
    }

    /**
     * Restarts topic selection for the same colleague, passing image, name and user id under the
     * keys that EmployeeRecognitionResponse itself reads. NEW_TASK together with CLEAR_TASK
     * discards the current task, so the earlier screens are no longer on the back stack.
     */
    public void editTopics(View view){

        Intent intent = new Intent(this,RecognitionTopics.class);

        intent.putExtra("image",empImage);
        intent.putExtra("name",empName);
        intent.putExtra("userId",employeeId);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);

        finish();

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_recognition);
        profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

        // These keys match those set in EmployeeRecognitionResponse.SendRecognitionFeedback;
        // points arrives as a string.
        employeeId = getIntent().getStringExtra("empUi");
        empImage = getIntent().getStringExtra("empImage");
        empName = getIntent().getStringExtra("empName");
        selectedTopics = getIntent().getStringExtra("selectedTopics");
        message = getIntent().getStringExtra("mesg");
        title = getIntent().getStringExtra("title");
        points = getIntent().getStringExtra("points");

        Log.e(tag,"user image "+profilePrefs.getString(getResources().getString(R.string.profile_image_url),""));
        profileImageUrl = profilePrefs.getString(getResources().getString(R.string.profile_image_url),"");

        setupToolbar();

        Log.d(tag,"intent values "+employeeId+" "+empImage+" "+empName+" "+selectedTopics+" "+message+" "+title+" "+points);

        prevByImage = (ImageView)findViewById(R.id.prev_by_image);
        prevImageTo = (ImageView)findViewById(R.id.prev_image_to);
        prevByName = (TextView)findViewById(R.id.prev_by_name);
        prevRecTitle = (TextView)findViewById(R.id.prev_rec_title);
        prevRecContent = (TextView)findViewById(R.id.prev_rec_content);
        prevTopic = (TextView)findViewById(R.id.prev_topic);

        prevRecTitle.setText(title);
        prevRecContent.setText(message);

        // prevImageTo shows the recognised employee's picture, loaded only for .png or .jpg URLs,
        // with the avatar as placeholder.
        if(empImage.contains(".png") || empImage.contains(".jpg")){

            Picasso.with(this).load(empImage).placeholder(R.drawable.avatar).into(prevImageTo);

        }

        // Loads the sender's own picture from the profile URL, with the avatar as a placeholder.
        if(!profileImageUrl.isEmpty() || profileImageUrl.contains(".png") || profileImageUrl.contains(".jpg")){

            Picasso.with(this).load(profilePrefs.getString(getResources().getString(R.string.profile_image_url),"")).placeholder(R.drawable.avatar).into(prevByImage);
        }

        Log.e(tag,"user image "+profilePrefs.getString(getResources().getString(R.string.profile_image_url),"")+" emp image "+empImage);

        // Uses the same "awarded to" and "for" wording that RecognisedEmployeesDetails shows for a
        // sent recognition.
        prevByName.setText("You awarded to "+empName);
        prevTopic.setText("for "+selectedTopics);

    }
    /**
     * Nothing is sent directly from here. The OK and cancel buttons are handled by
     * PreviewSubmitListener and PreviewCancelListener, each given this activity.
     */
    public void sendRecognition(View view){

        Log.d(tag,"message "+message+" topics "+selectedTopics+" title "+title+" employee id "+employeeId+" points "+points);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure you want to recognize " + empName)


                .setPositiveButton("OK", new PreviewSubmitListener(this))



                .setNegativeButton("cancel", new PreviewCancelListener(this));

        builder.create().show();
    }
}
