/*
 * Handles the server reply to one ThoughtPager request. On success it turns each entry of the
 * posts array into a ThoughtPageFragment, appends it to the pager's shared list, counts it in
 * thoughtCount and then refreshes the adapter. It then registers a page listener that can ask for
 * the next batch. If success is not 1, it shows an alert that cannot be cancelled and whose OK
 * button finishes the activity. A request error only closes the progress dialog.
 */
package dalrarel.perks.thoughtpager;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThoughtPageLoadCallback implements FutureCallback<JsonObject> {

    final ThoughtPager pager;
    final ProgressDialog dialog;

    ThoughtPageLoadCallback(ThoughtPager pager, ProgressDialog dialog) {
        this.pager = pager;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(pager.logTag, "value of result " + result.toString());
            // String.valueOf on a Gson element gives its JSON text, so a numeric 1 reads "1" and a
            // missing key reads "null".
            String status = String.valueOf(result.get("success"));

            Log.d(pager.logTag, "value of success " + status);
            String message = String.valueOf(result.get("message"));
            // Quotes are stripped so that a JSON string message reads bare in the alert title.
            message = message.replaceAll("\"", "");
            dialog.dismiss();
            if (status.equalsIgnoreCase("1")) {
                Log.d(pager.logTag, "value of success " + message);
                String total_posts = String.valueOf(result.get("totals"));
                // Stripping quotes lets a string total such as "\"25\"" reach the scroll
                // listener's parseInt as "25".
                total_posts = total_posts.replaceAll("\"", "");
                Log.d(pager.logTag, "value of totals" + total_posts);
                String posts = result.getAsJsonArray("posts").toString();
                try {
                    JSONArray jsonArray = new JSONArray(posts);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json = jsonArray.getJSONObject(i);
                        String thoughtId = json.getString("thoughtId");
                        Log.d(pager.logTag, "value of thoughtId " + thoughtId);
                        String thoughtMessage = json.getString("message");
                        Log.d(pager.logTag, "value of thoughtMessage " + thoughtMessage);
                        String thoughtImage = json.getString("thoughtImage");
                        // Only spaces are encoded, as %20, so the URL can load; other characters
                        // pass through unchanged.
                        thoughtImage = thoughtImage.replaceAll(" ", "%20");

                        Log.d(pager.logTag, "value of thoughtImage" + thoughtImage);
                        String createdBy = json.getString("createdBy");
                        Log.d(pager.logTag, "value of createdBy  " + createdBy);
                        String createdDate = json.getString("createdDate");
                        Log.d(pager.logTag, "value of poll id " + createdDate);
                        // The scroll listener treats thoughtCount - 1 as the last loaded page and
                        // uses that page to trigger the next fetch.
                        pager.thoughtCount++;
                        Log.d(pager.logTag, "mCount value " + pager.thoughtCount + "totals " + total_posts);

                        pager.thoughtList.add(ThoughtPageFragment.newInstance(createdDate, createdBy, thoughtImage, thoughtMessage));
                    }
                    pager.pageAdapter.notifyDataSetChanged();

                } catch (JSONException err) {
                    err.printStackTrace();
                }


                // Each successful reply adds one more listener. After the first listener requests
                // a page and sets lastRequestedPage, the others see it and do not request that
                // page again.
                pager.viewPager.addOnPageChangeListener(new ThoughtPageScrollListener(this,total_posts));
            } else {

                // Built on the pager activity. Because it is not cancelable, only OK closes it,
                // and OK also finishes the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(pager);
                builder.setCancelable(false)
                        .setTitle(message)
                        .setPositiveButton("OK", new DismissAndFinishListener(this));
                builder.create().show();
                Log.d(pager.logTag, "no notice available ");

            }
        } else {
            // On a request error the list is left unchanged and nothing is shown to the user.
            dialog.dismiss();
            e.printStackTrace();
        }
    }
}
