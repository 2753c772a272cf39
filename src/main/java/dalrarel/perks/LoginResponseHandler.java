/*
 * Handles the login reply: on success it copies the user record into shared preferences, clears
 * the local favourites table and requests the server's favourites, passing control to
 * WishlistResponseHandler, which later opens the home page. On a rejected login or a network error
 * it dismisses the progress dialog created by LoginClickListener and stays on the login screen.
 * The handler reads the typed password again from the Login activity, so that field must still
 * hold what was sent.
 */
package dalrarel.perks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONException;
import org.json.JSONObject;

import dalrarel.perks.Utils.NetworkConnectivity;

class LoginResponseHandler implements FutureCallback<JsonObject> {
    final LoginClickListener loginClickListener;

    LoginResponseHandler(LoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            // Gson's element text is compared, so only a success value written as 1 without quotes
            // matches; a string "1" reads as "\"1\"" and a missing key gives "null", and both are
            // treated as a failed login.
            String success = String.valueOf(result.get("success"));
            Log.d(loginClickListener.login.tag,"value of sucess"+success);
            String message = String.valueOf(result.get("message"));
            Log.d(loginClickListener.login.tag, "value of sucess" + success + message);
            if (success.equalsIgnoreCase("1")) {
                try {
                    // The reply is reparsed with org.json so string fields come back without the
                    // quotes Gson's toString keeps; get throws JSONException for a missing key,
                    // which skips everything below.
                    JSONObject response = new JSONObject(result.toString());//main response
                    JSONObject user = response.getJSONObject("posts");
                    Log.d(loginClickListener.login.tag, "value of user " + user.toString());
                    String type=String.valueOf(user.get("accessibility"));
                    String defaultLocation = String.valueOf(user.get("defaultLocation"));
                    String clientId = String.valueOf(user.get("client_id"));
                    String cityCode = String.valueOf(user.get("cityCode"));
                    String clientType=String.valueOf(user.get("clientType"));
                    String logoImageName=String.valueOf(user.get("logoImageName"));
                    String welcome_image=String.valueOf(user.get("welcomeImageName"));
                    String employeeId=String.valueOf(user.get("employeeId"));
                    String firstName=String.valueOf(user.get("firstName"));
                    String middleName=String.valueOf(user.get("middleName"));
                    String lastName=String.valueOf(user.get("lastName"));
                    String emailId=String.valueOf(user.get("emailId"));
                    String employeeCode=String.valueOf(user.get("employeeCode"));
                    String validity=String.valueOf(user.get("validity"));
                    String department=String.valueOf(user.get("department"));
                    String designation=String.valueOf(user.get("designation"));

                    Log.d(loginClickListener.login.tag,"defaultLocation "+defaultLocation+"logoImageName "+
                            logoImageName+"welcomeImageName "+welcome_image+"employeeId "+employeeId
                            +"firstName "+firstName+"middleName "+middleName
                            +"lastName "+"emailId "+emailId+"employeeCode "+employeeCode+"validity "+
                            validity+"department "+department+"designation "+designation
                    );



                    SharedPreferences.Editor editor = loginClickListener.login.prefs.edit();

                    editor.putString("ExpiryM", validity);

                    // Membership is built as city-client-employee, adding each dash only next to a
                    // non-empty part: cityCode DEL, clientId 12 and employeeCode E7 give
                    // DEL-12-E7, and an empty cityCode gives 12-E7.
                    if (!cityCode.isEmpty()) {
                        cityCode = cityCode + "-";
                    }

                    if (!employeeCode.isEmpty()) {
                        employeeCode = "-" + employeeCode;
                    }

                    editor.putString("EmployeeId", employeeId);
                    editor.putString("Department", department);
                    editor.putString("Designation",designation);
                    editor.putString("MembershipM", cityCode + clientId + employeeCode);
                    editor.putString("ClientId", clientId);
                    Log.d(loginClickListener.login.tag,"client id "+clientId);
                    editor.putString("FirstNameM", firstName);
                    editor.putString("MiddleName", middleName);
                    editor.putString("LastNameM", lastName);



                    editor.putString(loginClickListener.login.getString(R.string.welcome_image),welcome_image);
                    editor.putString("EmailM", emailId);
                    // The digest is taken of the untrimmed field text, while the login request
                    // sent the trimmed text.
                    editor.putString("PasswordM", dalrarel.perks.employeeprofile.EmployeeProfile.passwordDigest(
                            loginClickListener.login.password.getText().toString()));
                    // CompanyM receives the employee code after the dash prefix was added above,
                    // for example -E7.
                    editor.putString("CompanyM", employeeCode);
                    editor.putString("type", type);


                    editor.putString("ValidThruM", validity);
                    // IsLoggedInM is set to y only on this successful path.
                    editor.putString("IsLoggedInM", "y");
                    editor.apply();
                Log.d("fooooooooo","pref app1 name"+loginClickListener.login.prefs.getString( loginClickListener.login.getResources().getString(R.string.app_name),""));

                Log.d(loginClickListener.login.tag, "MemberDetail" + validity);
                Log.d("MemberDetail", firstName + middleName + lastName);
                Log.d("MemberDetail", emailId);
                Log.d("fooooooooooooo","family details "+loginClickListener.login.prefs.getString("family","yo"));


                new NetworkConnectivity(loginClickListener.login.getApplicationContext());

                // From here prefs points at the MyProfile preferences, and the ClientId and
                // EmployeeId sent with the favourites request are read from that file.
                loginClickListener.login.prefs = loginClickListener.login.getSharedPreferences
                        ("MyProfile", Context.MODE_PRIVATE);

                Log.e("fooooooooooooo","user name is "+loginClickListener.login.prefs.getString("EmailM", ""));
                // The local favourites are cleared before the request, so if it fails the table
                // stays empty until a later login refills it.
                loginClickListener.login.favDatabase.deleteAll();
                // The reply is handled by WishlistResponseHandler, which holds this handler to
                // reach the Login activity and its progress dialog.
                Ion.with(loginClickListener.login).load(loginClickListener.login.getResources().getString(R.string.getFav))
                        .setBodyParameter("clientid", loginClickListener.login.prefs.getString("ClientId", ""))
                        .setBodyParameter("employeeid", loginClickListener.login.prefs.getString("EmployeeId", ""))
                        .setBodyParameter("device",loginClickListener.login.getResources().getString(R.string.device))
                        .asJsonObject().setCallback(new WishlistResponseHandler(this));
            } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
            }
        }
             else{
                // A reply whose success is anything other than 1 is shown as bad credentials,
                // whatever message the server sent.
                loginClickListener.login.progressDialog.dismiss();
                Toast.makeText(Login.instance, "Incorrect username or password",
                        Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Log.i throws when the exception has no message, so the retry toast appears only in
            // that case; the dialog is dismissed either way.
            try {
                Log.i("MyTagError",e.getMessage());
            } catch (Exception logException) {
                Toast.makeText(Login.instance, "Please try again", Toast.LENGTH_SHORT).show();
            }
            loginClickListener.login.progressDialog.dismiss();
        }
    }
}
