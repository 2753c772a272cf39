/*
 * Second step of giving a recognition: it shows the chosen colleague and up to two topics, and
 * collects a title and a message. onCreate reads the colleague's name, image and id from the
 * launching Intent and restores any draft text from the "EmpRecognition" preferences. It also
 * looks up the selected topic positions in RecognitionTopics.topicList to fill the topic views,
 * the joined topic text and the point total. SendRecognitionFeedback requires both text fields,
 * saves them again as the draft and passes everything on to PreviewRecognition.
 */
package dalrarel.perks.employeerecognition;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import dalrarel.perks.R;

public class EmployeeRecognitionResponse extends AppCompatActivity {
    private ImageView topic1Image;
    private ImageView topic2Image;
    private TextView topic1Text;
    private TextView topic2Text;
    private EditText aboutEmployeeText;
    private EditText recogTitleInput;
    private SharedPreferences profilePrefs;
    private LinearLayout topic1Layout;
    private LinearLayout topic2Layout;
    private ImageView empImage;
    private TextView empName;
    /**
     * Indexes into RecognitionTopics.topicList, received from the launching Intent. It stays null
     * when the Intent has no "selectedPos" extra; then no topic row is filled and points stays 0.
     */
    private ArrayList<Integer> selectedPositions;

    String tag = "EmployeeRecognitionResponse";
    SelectionItem selection;
    private String userId="";
    private String image="";
    private String name = "";
    /**
     * Topic text for the preview: either a single title or two titles joined with " & ".
     */
    private String selectedTopics="";
    /**
     * Sum of the selected topics' points. It is sent onward as a string.
     */
    private int points=0;

    /**
     * Both the title and the message must be non-empty. Otherwise only a toast is shown, and
     * nothing is saved or opened.
     */
    public void SendRecognitionFeedback(View view) {



        if(aboutEmployeeText.getText().toString().isEmpty() || recogTitleInput.getText().toString().isEmpty()){

            Log.d(tag,"userId "+getIntent().getStringExtra("userId"));
            Log.d(tag,"empid"+profilePrefs.getString("EmployeeId",""));
            Log.d(tag,"aboutEmployeeText "+aboutEmployeeText.getText().toString());
            Log.d(tag,"selectedTopics "+selectedTopics);
            Log.d(tag,"empRecTitle "+recogTitleInput.getText().toString());
            Log.d(tag," selected points "+points);

            Toast.makeText(this,"Please say something...",Toast.LENGTH_LONG).show();

        }else{

            Log.d(tag, "userId " + getIntent().getStringExtra("userId"));
            Log.d(tag, "empid" + profilePrefs.getString("EmployeeId", ""));
            Log.d(tag, "aboutEmployeeText " + aboutEmployeeText.getText().toString());
            Log.d(tag, "selectedTopics " + selectedTopics);
            Log.d(tag, " selected points " + points);

            Log.d(tag, "empRecTitle " + recogTitleInput.getText().toString());

            // The extra keys match the ones PreviewRecognition reads in its onCreate: empUi,
            // empImage, empName, selectedTopics, mesg, title and points.
            Intent gotoPreview = new Intent(this, PreviewRecognition.class);

            gotoPreview.putExtra("empUi", userId);
            gotoPreview.putExtra("empImage", image);
            gotoPreview.putExtra("empName", name);
            gotoPreview.putExtra("selectedTopics", selectedTopics);
            gotoPreview.putExtra("mesg", aboutEmployeeText.getText().toString());
            gotoPreview.putExtra("title", recogTitleInput.getText().toString());
            gotoPreview.putExtra("points", String.valueOf(points));

            // Keeps the typed text as a draft so that a later onCreate of this screen restores it.
            // RecognisedEmployees.openEmployeeRecognition clears this same store before a new
            // recognition starts.
            SharedPreferences.Editor editor = getSharedPreferences("EmpRecognition", MODE_PRIVATE).edit();

            editor.putString(getResources().getString(R.string.recog_content),aboutEmployeeText.getText().toString());
            editor.putString(getResources().getString(R.string.recog_title),recogTitleInput.getText().toString());
            editor.apply();

            startActivity(gotoPreview);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_recognition_response);
        profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

        SharedPreferences recogPref = getSharedPreferences("EmpRecognition",MODE_PRIVATE);

        empImage = (ImageView)findViewById(R.id.empImage);
        empName = (TextView)findViewById(R.id.emp_Name);
        aboutEmployeeText = (EditText) findViewById(R.id.aboutEmployeeText);
        recogTitleInput = (EditText) findViewById(R.id.empRecTitle);


        // Pre-fills both fields from the draft; each is empty when no draft was saved.
        recogTitleInput.setText(recogPref.getString(getResources().getString(R.string.recog_title),""));
        aboutEmployeeText.setText(recogPref.getString(getResources().getString(R.string.recog_content),""));

        topic1Image = (ImageView) findViewById(R.id.topic1);
        topic2Image = (ImageView) findViewById(R.id.topic2);
        topic2Text = (TextView) findViewById(R.id.topic2Text);
        topic1Text = (TextView) findViewById(R.id.topic1Text);
        topic1Layout = (LinearLayout) findViewById(R.id.topic1LL);
        topic2Layout = (LinearLayout) findViewById(R.id.topic2LL);

        selection = new SelectionItem();

        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        userId = getIntent().getStringExtra("userId");

        empName.setText(name);
        // The picture is loaded only when the URL contains ".png" or ".jpg"; otherwise the image
        // view keeps its layout default.
        if(image.contains(".png") || image.contains(".jpg") ){

            Picasso.with(this).load(image).into(empImage);
        }

        Log.d(tag,"image "+image+" name "+name+" "+userId+" "+ Arrays.toString(getIntent().getStringArrayExtra("selectedTopics1")));
        if(getIntent().hasExtra("selectedPos")){

            selectedPositions = getIntent().getIntegerArrayListExtra("selectedPos");
        }

       // Only selections of one or two topics are handled. Any other count leaves the topic rows
       // at their layout visibility, the topic text empty and points at 0.
       if (selectedPositions!=null){

            if(selectedPositions.size()==2){

                topic1Text.setText(RecognitionTopics.topicList.get(selectedPositions.get(0)).getTitle());
                Picasso.with(this).load(RecognitionTopics.topicList.get(selectedPositions.get(0)).getImageUrl()).into(topic1Image);
                topic2Text.setText(RecognitionTopics.topicList.get(selectedPositions.get(1)).getTitle());
                Picasso.with(this).load(RecognitionTopics.topicList.get(selectedPositions.get(1)).getImageUrl()).into(topic2Image);

                topic1Layout.setVisibility(View.VISIBLE);
                topic2Layout.setVisibility(View.VISIBLE);
                selectedTopics = RecognitionTopics.topicList.get(selectedPositions.get(0)).getTitle()+" & "+RecognitionTopics.topicList.get(selectedPositions.get(1)).getTitle();
               // Each topic stores its points as a string, parsed here. A value that is not an
               // integer makes Integer.parseInt throw NumberFormatException.
               int p1 = Integer.parseInt(RecognitionTopics.topicList.get(selectedPositions.get(0)).getPoints());
               int p2 = Integer.parseInt(RecognitionTopics.topicList.get(selectedPositions.get(1)).getPoints());
                // For example, topics titled A and B worth "10" and "5" give points 15 and
                // selectedTopics "A & B".
                points = p1+p2;
            }
            else if(selectedPositions.size()==1){

                topic1Text.setText(RecognitionTopics.topicList.get(selectedPositions.get(0)).getTitle());
                Picasso.with(this).load(RecognitionTopics.topicList.get(selectedPositions.get(0)).getImageUrl()).into(topic1Image);
                selectedTopics = RecognitionTopics.topicList.get(selectedPositions.get(0)).getTitle();
                points = Integer.parseInt(RecognitionTopics.topicList.get(selectedPositions.get(0)).getPoints());

                topic1Layout.setVisibility(View.VISIBLE);
            }

        }
    }
}
