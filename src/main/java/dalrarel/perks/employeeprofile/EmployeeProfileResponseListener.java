/*
 * Fills the employee profile screen once the combined profile request completes. Car rows are
 * inflated into a container, bank fields are copied onto the profile and its views, and family
 * fields are stored both on the profile and in its shared preferences. After that the profile
 * picture is loaded or the default avatar shown. Every section whose success flag is not "1"
 * instead hides its details and shows a bold prompt to add them.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile screen from one reply that holds "car", "bank" and "family" sections, each
 * with its own success flag. The sections run in that order, and a JSONException in one skips
 * those after it. With a non-null e the dialog is dismissed and a message shown. Bank and family
 * values are not written to the log.
 */
class EmployeeProfileResponseListener implements FutureCallback<JsonObject>{
    /**
     * Profile activity whose fields, views and preferences this listener writes to.
     */
    final EmployeeProfile profile;
    /**
     * Progress dialog shown while the request runs; each section's branch dismisses it again.
     */
    final ProgressDialog dialog;

    EmployeeProfileResponseListener(EmployeeProfile profile, ProgressDialog dialog){
        this.profile = profile;
        this.dialog = dialog;
    }

    public void parseProfile(Exception e, JsonObject result) {
        if(e==null){
            Log.d(profile.logTag, "value of get api result received");
            try {
                // Converts the Gson object to org.json by its text, which relies on result being
                // non-null whenever e is null.
                JSONObject details = new JSONObject(result.toString());
                JSONObject carDetails = details.getJSONObject("car");
                Log.d(profile.logTag,"value of car "+carDetails.toString());
                // String.valueOf accepts both a numeric 1 and the string "1" as the flag.
                String carSuccess = String.valueOf(carDetails.get("success"));
                Log.d(profile.logTag, "value of car success " + carSuccess);
                if (carSuccess.equalsIgnoreCase("1")) {
                    dialog.dismiss();
                    JSONArray jsonArray = carDetails.getJSONArray("posts");
                    String jsonPostResult = jsonArray.toString();
                    Log.d(profile.logTag, "json posts string " + jsonPostResult);
                    // Each post becomes one inflated car_detail row appended to the container, so
                    // a second reply adds rows beside the old ones.
                    for (int y = 0; y < jsonArray.length(); y++) {
                        LinearLayout layout = (LinearLayout) profile.findViewById(R.id.inflateCarLL);
                        LayoutInflater inflater = profile.getLayoutInflater();
                        // Inflating with a null parent drops the root layout's own layout
                        // attributes, and addView then applies default ones.
                        LinearLayout inflateLayout = (LinearLayout) inflater.inflate(R.layout.car_detail, null);
                        TextView manuName = (TextView) inflateLayout.findViewById(R.id.manufacturer_name);
                        TextView model_no = (TextView) inflateLayout.findViewById(R.id.model_number);
                        TextView reg_no = (TextView) inflateLayout.findViewById(R.id.reg_no);
                        ImageView editCarImage = (ImageView) inflateLayout.findViewById(R.id.editCar);
                        ImageView deleteCarImage = (ImageView) inflateLayout.findViewById(R.id.deletecar);
                        TextView ownerNameText = (TextView) inflateLayout.findViewById(R.id.owner_name);

                        JSONObject jsonObject = jsonArray.getJSONObject(y);
                        // getString throws on any missing key, which stops the loop with the
                        // earlier rows already added and skips the bank and family sections.
                        String carID = jsonObject.getString("carId");
                        String manufacturer = jsonObject.getString("carModel");
                        String modelNumber = jsonObject.getString("modelNo");
                        String registration = jsonObject.getString("registrationNo");
                        String ownerName = jsonObject.getString("ownerName");
                        Log.d(profile.logTag, "values of car " +
                                carID + " id" + manufacturer + " manufacturer" + modelNumber +
                                "car name " + registration + " registration number " + ownerName +
                                " owner name ");

                        deleteCarImage.setTag(carID);
                        // Edit handlers must read this array in the order id, model, registration,
                        // model number, owner; registration comes before model number here.
                        editCarImage.setTag(new String[]{carID, manufacturer, registration, modelNumber, ownerName});
                        manuName.setText(manufacturer);
                        model_no.setText(modelNumber);
                        reg_no.setText(registration);
                        ownerNameText.setText(ownerName);
                        layout.addView(inflateLayout);
                    }
                } else {
                    dialog.dismiss();
                    TextView noCarText = new TextView(profile);
                    noCarText.setText("Please Add Car Details");
                    noCarText.setGravity(Gravity.CENTER);
                    noCarText.setTypeface(Typeface.DEFAULT_BOLD);
                    // The prompt goes into inflateCarLayout rather than the container the rows
                    // use.
                    profile.inflateCarLayout.addView(noCarText);
                }
                JSONObject bankDetails = details.getJSONObject("bank");
                Log.d(profile.logTag, "value of Bank received");
                String bankSuccess = String.valueOf(bankDetails.get("success"));
                Log.d(profile.logTag, "value of car success " + bankSuccess);
                if (bankSuccess.equalsIgnoreCase("1")) {
                    String MessageValue = String.valueOf(bankDetails.get("message"));
                    Log.d(profile.logTag, "value of message " + MessageValue);
                    dialog.dismiss();
                    JSONObject postBank = bankDetails.getJSONObject("posts");
                    // Stripping double quotes turns a value like "\"ABC\"" into "ABC". A JSON null
                    // becomes the text "null".
                    profile.bankName = String.valueOf(postBank.get("bankName")).replaceAll("\"", "");
                    profile.ifscCode = String.valueOf(postBank.get("ifscCode")).replaceAll("\"", "");
                    profile.accountNo = String.valueOf(postBank.get("accountNo")).replaceAll("\"", "");
                    profile.cardHolderName = String.valueOf(postBank.get("cardHolderName")).replaceAll("\"", "");

                    profile.cardNameView.setText(profile.cardHolderName);
                    profile.bankAccView.setText(profile.accountNo);
                    profile.bankNameView.setText(profile.bankName);
                    profile.ifscView.setText(profile.ifscCode);
                } else {
                    dialog.dismiss();
                    // Swaps the bank details area for the empty-state layout and adds a prompt to
                    // it; repeated replies add repeated prompts.
                    profile.bankCredentialsLayout.setVisibility(View.GONE);
                    profile.noBankLayout.setVisibility(View.VISIBLE);

                    TextView noBankText = new TextView(profile);
                    noBankText.setText("Please Add Bank Details");
                    noBankText.setGravity(Gravity.CENTER);
                    noBankText.setTypeface(Typeface.DEFAULT_BOLD);
                    profile.noBankLayout.addView(noBankText);
                }
                JSONObject familyDetails = details.getJSONObject("family");
                Log.d(profile.logTag, "value of family received");
                String familySuccess = String.valueOf(familyDetails.get("success"));
                Log.d(profile.logTag, "value of car success " + familySuccess);
                if (familySuccess.equalsIgnoreCase("1")) {
                    String messageValue = String.valueOf(familyDetails.get("message"));
                    Log.d(profile.logTag, "value of family " + messageValue);
                    dialog.dismiss();
                    JSONObject postObject = familyDetails.getJSONObject("posts");
                    profile.spouseName = String.valueOf(postObject.get("userSpouseName")).replaceAll("\"", "");
                    profile.motherName = String.valueOf(postObject.get("userMotherName")).replaceAll("\"", "");
                    profile.fatherName = String.valueOf(postObject.get("userFatherName")).replaceAll("\"", "");
                    profile.children = String.valueOf(postObject.get("childrenName")).replaceAll("\"", "");
                    profile.picturePath = String.valueOf(postObject.get("userImage")).replaceAll("\"","");
                    String dateOfBirth =String.valueOf(postObject.get("userDOB")).replaceAll("\"","");

                    Log.d(profile.logTag, "family names received");

                    // Stores the family values and picture URL so other screens can read them
                    // without this reply. apply() updates the in-memory preferences at once, so
                    // the read below already sees the new URL.
                    SharedPreferences.Editor prefsEditor = profile.prefs.edit();
                    prefsEditor.putString("SpouseName", profile.spouseName);
                    prefsEditor.putString("MotherName", profile.motherName);
                    prefsEditor.putString("FatherName", profile.fatherName);
                    prefsEditor.putString("DateOfBirthM",dateOfBirth);
                    prefsEditor.putString("Children", profile.children);
                    prefsEditor.putString(profile.getResources().getString(R.string.profile_image_url),
                            profile.picturePath);
                    prefsEditor.apply();
                    profile.spouseNameView.setText(profile.spouseName);
                    profile.motherNameView.setText(profile.motherName);
                    profile.fatherNameView.setText(profile.fatherName);
                    profile.childrenView.setText(profile.children);
                    // Tags the back image with the raw path before any loading, even when that
                    // path is not an image.
                    profile.backEmployeeImage.setTag(profile.picturePath);
                    // Only a URL containing ".png" or ".jpg" is loaded. For example, "" or "null"
                    // keeps the avatar, while a URL ending in ".jpg" is loaded into both image
                    // views.
                    if(!profile.prefs.getString(profile.getResources().getString(R.string.profile_image_url),"").contains(".png")&&
                            !profile.prefs.getString(profile.getResources().getString(R.string.profile_image_url)
                                    ,"").contains(".jpg")){
                        Log.d(profile.logTag,"i m   here");
                        profile.employeeImage.setImageDrawable(
                                profile.getResources().getDrawable(R.drawable.avatar));
                    }else {
                        // The expand control appears only when a real picture is loaded.
                        profile.expandImage.setVisibility(View.VISIBLE);
                        Picasso.with(profile)
                                .load(profile.prefs.getString(profile.getResources()
                                        .getString(R.string.profile_image_url), ""))
                                .placeholder(R.drawable.avatar).into(profile.employeeImage);
                        Picasso.with(profile)
                                .load(profile.prefs.getString(profile.getResources()
                                        .getString(R.string.profile_image_url), ""))
                                .placeholder(R.drawable.avatar).into(profile.backEmployeeImage);
                    }
                } else {
                    Log.d(profile.logTag, "family details not found");
                    dialog.dismiss();
                    // Hides the family details and shows the empty-state layout with an added
                    // prompt.
                    profile.familyCredentialsLayout.setVisibility(View.GONE);
                    profile.noFamilyLayout.setVisibility(View.VISIBLE);
                    TextView noFamilyText = new TextView(profile);
                    noFamilyText.setText("Please Add Family Details");
                    noFamilyText.setGravity(Gravity.CENTER);
                    noFamilyText.setTypeface(Typeface.DEFAULT_BOLD);
                    profile.noFamilyLayout.addView(noFamilyText);
                }
            }catch (JSONException j){
                j.printStackTrace();
            }

        } else {
            dialog.dismiss();
            Toast.makeText(profile, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ion calls this on completion with either an exception or a result.
     */
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        parseProfile(e, result);
    }
}
