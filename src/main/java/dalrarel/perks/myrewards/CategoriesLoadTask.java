/*
 * Starts the category request from the background thread of an AsyncTask. loadCategories creates
 * the category cache helper, reads the employee and client ids from the "MyProfile" preferences,
 * and posts them with the device string to the category endpoint through Ion. Ion delivers the
 * reply to CategoriesCallback asynchronously, so loadCategories returns null at once and
 * onPostExecute receives only that null. All UI updates happen in the callback.
 */
package dalrarel.perks.myrewards;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;
import dalrarel.perks.Utils.CategoryDbHelper;

class CategoriesLoadTask extends AsyncTask {
    final CatActivity activity;
    Context context;


    public CategoriesLoadTask(CatActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    protected String loadCategories(String... params) {

        // The callback fills this list and hands it to the adapter.
        final List items = new ArrayList();

        // The cache version comes from a string resource and must parse as an integer, or
        // NumberFormatException ends the task before any request is sent.
        int version = Integer.parseInt(activity.getResources().getString(R.string.dbcategory_version));
        // Assigned before the request is sent, so the callback finds a cache to clear and fill.
        activity.categoryCache = new CategoryDbHelper(activity, "Categories", version);

        SharedPreferences preferences = activity.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        String email = preferences.getString("EmailM", "");
        Log.e(activity.tag, "Email is " + email);


        // Request the category list; the result is handled asynchronously by the callback
        Ion.with(context)
                .load(activity.getResources().getString(R.string.category))
                .setBodyParameter("employeeid", preferences.getString("EmployeeId", ""))
                .setBodyParameter("clientid", preferences.getString("ClientId", ""))
                .setBodyParameter("device", activity.getResources().getString(R.string.device)).asJsonObject()
                .setCallback(new CategoriesCallback(this, items));


        // The result arrives through the callback, not through this return value.
        return null;

    }

    /**
     * Receives the null from loadCategories and only forwards it to the base implementation.
     */
    protected void onPostResult(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast works because onCreate passes a String[], which execute's varargs hands through
        // as the array itself.
        return loadCategories((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
