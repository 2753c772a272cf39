/*
 * Collects a mood rating and optional free text, then posts them as feedback. Tapping one of the
 * three face images runs getFeeling, which swaps all three drawables so only the chosen face shows
 * its highlighted image. It also stores the tapped view's tag in feelingTag and reveals the
 * response area. submitSurveyReport reads the text and the employee and client ids from the
 * "MyProfile" preferences, shows a progress dialog and sends a form post through Ion.
 * SurveyReportCallback then dismisses the dialog and decides whether the screen closes. feelingTag
 * is the only state carried from the first handler to the second.
 */
package dalrarel.perks.menu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class EmployeeResponse extends AppCompatActivity {
    private ImageView happyImage;
    private ImageView averageImage;
    private ImageView sadImage;
    /**
     * Holds the tag of the last tapped face and is sent as feedid; it stays empty if the user
     * submits before tapping any face.
     */
    String feelingTag="";
    String logTag="EmployeeResponse";

    /**
     * Chooses its case by the view's tag, not its id: "h1", "a1" and "s1" each highlight one face,
     * and any other tag resets all three to their plain images. All three images are set on every
     * call, so picking a new face also clears the previous highlight.
     */
    public void getFeeling(View v){

        String tag=v.getTag().toString();
        Log.d(logTag,"i nm in getFeeling with tag "+tag);

        switch (tag){
            case "h1":{
                Log.d(logTag,"i nm in getFeeling with tag h1");
                happyImage.setImageDrawable(getResources().getDrawable(R.drawable.smile1));
                averageImage.setImageDrawable(getResources().getDrawable(R.drawable.silent));
                sadImage.setImageDrawable(getResources().getDrawable(R.drawable.sady));
                break;
            }
            case "a1":{
                Log.d(logTag,"i nm in getFeeling with tag a1");
                happyImage.setImageDrawable(getResources().getDrawable(R.drawable.simile));
                averageImage.setImageDrawable(getResources().getDrawable(R.drawable.average1));
                sadImage.setImageDrawable(getResources().getDrawable(R.drawable.sady));
                break;
            }
            case "s1":{
                Log.d(logTag,"i nm in getFeeling with tag s1");
                happyImage.setImageDrawable(getResources().getDrawable(R.drawable.simile));
                averageImage.setImageDrawable(getResources().getDrawable(R.drawable.silent));
                sadImage.setImageDrawable(getResources().getDrawable(R.drawable.sad1));
                break;
            }
            default:{
                Log.d(logTag,"i nm in getFeeling with default ");
                happyImage.setImageDrawable(getResources().getDrawable(R.drawable.simile));
                averageImage.setImageDrawable(getResources().getDrawable(R.drawable.silent));
                sadImage.setImageDrawable(getResources().getDrawable(R.drawable.sady));
                break;
            }
        }
        // Stored after the switch even in the default case, so an unrecognised tag is still sent
        // as the feedid.
        feelingTag=v.getTag().toString();
        // The response area is shown only once a face has been tapped.
        LinearLayout rateAsLL = (LinearLayout)findViewById(R.id.responseLL);
        rateAsLL.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_response);
        // These three fields must be bound here before any getFeeling call, because that method
        // sets all three.
        happyImage = (ImageView)findViewById(R.id.happy);
        averageImage = (ImageView)findViewById(R.id.average);
        sadImage = (ImageView)findViewById(R.id.sad);
    }
    public void submitSurveyReport(View v) {

        EditText myThoughts = (EditText)findViewById(R.id.myOptionalThoughts);

        String optionalThoughts= myThoughts.getText().toString();
        SharedPreferences preferences= getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        Log.e(logTag, "my optionalThoughts are: " + optionalThoughts  + "my feeling is " +feelingTag);
        // Dismissed only by SurveyReportCallback, on both its success and error paths.
        final ProgressDialog ringProgressDialog = new ProgressDialog(this);
        ringProgressDialog.setMessage("Please Wait...");
        ringProgressDialog.show();
        Ion.with(this)
                .load(getResources().getString(R.string.giveFeedback))
                .setBodyParameter("feedcontent",optionalThoughts)
                .setBodyParameter("feedby", preferences.getString("EmployeeId",""))
                .setBodyParameter("clientid", preferences.getString("ClientId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .setBodyParameter("feedid", feelingTag)
                .asJsonObject()
                .setCallback(new SurveyReportCallback(this, ringProgressDialog));
    }
}
