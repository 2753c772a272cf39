/*
 * Turns the employee-list response into RecognitionEmployee rows and shows them in the activity's
 * list. When the request succeeds and "success" is 1, it reads each entry of "users" field by
 * field and joins a name from the first, optional middle and last names. Each row is appended to
 * the activity's shared results list, and a new adapter over that list is then set on the list
 * view. Any other success value shows the server message as a toast, and a request failure is only
 * logged. The progress dialog is dismissed first on both request outcomes.
 */
package dalrarel.perks.employeerecognition;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EmployeeListCallback implements FutureCallback<JsonObject> {
    final EmployeeRecognition activity;
    final ProgressDialog dialog;

    EmployeeListCallback(EmployeeRecognition activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        String success, message;

        if (e == null) {
            dialog.dismiss();

            Log.d(activity.tag, "value of json result " + result.toString());


            // String.valueOf keeps the JSON form, so this equals "1" for a numeric 1. A quoted "1"
            // would read as "\"1\"" and take the toast branch.
            success = String.valueOf(result.get("success"));

            // The message likewise keeps its JSON quotes when the server sends a string, and it is
            // shown that way in the toast.
            message = String.valueOf(result.get("message"));


            Log.d(activity.tag, " value of success " + success + " value of message  " + message);
            if (success.equalsIgnoreCase("1")) {
                String userInfo;
                userInfo = result.getAsJsonArray("users").toString();
                Log.d(activity.tag, "user info " + userInfo);

                try {
                    JSONArray jsonArray = new JSONArray(userInfo);

                    // Every field is read with getString, which throws on a missing key. That
                    // exception ends the loop but keeps the rows already added, and the adapter
                    // below is still built.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        String firstName = jsonObject.getString("firstName");
                        String middleName = jsonObject.getString("middleName");
                        String lastName = jsonObject.getString("lastName");
                        String userImage = jsonObject.getString("userImage");
                        String employeeId = jsonObject.getString("employeeId");
                        String location = jsonObject.getString("location");
                        String designation = jsonObject.getString("designation");
                        Log.d(activity.tag, "userImage" + userImage);
                        Log.d(activity.tag, "firstName" + firstName);
                        Log.d(activity.tag, "middleName" + middleName);
                        Log.d(activity.tag, "lastName" + lastName);
                        Log.d(activity.tag, "employeeId" + employeeId);
                        Log.d(activity.tag, "location" + location);
                        Log.d(activity.tag, "designation" + designation);

                        // Example: "Ann", "", "Lee" gives fullName "Ann  Lee" with two spaces, so
                        // the empty-middle case keeps firstAndLast "Ann Lee" instead.
                        String fullName = firstName + " " + middleName + " " + lastName;

                        String firstAndLast = firstName + " " + lastName;
                        if (middleName.equals("")) {
                            Log.d(activity.tag, "first and last name " + firstAndLast);
                        } else {
                            Log.d(activity.tag, "full name " + fullName);
                            firstAndLast = fullName;
                        }

                        RecognitionEmployee employee = new RecognitionEmployee();
                        employee.name = firstAndLast;
                        employee.image = userImage;
                        employee.employeeId = employeeId;
                        employee.designation = designation;
                        employee.location = location;

                        // Appends to activity.results, so rows from an earlier reply remain in the
                        // list unless the activity clears it.
                        activity.results.add(employee);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // A fresh adapter over the same list is created on each successful reply.
                activity.resultsAdapter = new EmployeeRecognitionAdapter(activity, activity.results);
                activity.resultList.setAdapter(activity.resultsAdapter);
                activity.resultsAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();

            }
        } else {
            dialog.dismiss();

            Log.d(activity.tag, "Exception occured ");

            e.printStackTrace();
        }

    }
}
