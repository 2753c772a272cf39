/*
 * Processes one page of recognition posts for the recognised-employees screen. On a completed
 * request it stops the refresh spinner and maps each entry of "posts" into a RecognitionPost
 * appended to the activity's item list. It raises the activity's page counter once per post and
 * refreshes the adapter. It then compares total_recognitions with that counter to set canLoadMore,
 * and attaches an InfiniteScrollListener when more remain. Failures dismiss the progress dialog,
 * stop the spinner and show a toast.
 */
package dalrarel.perks.employeerecognition;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecognitionPostsCallback implements FutureCallback<JsonObject> {
    final RecognisedEmployees activity;

    RecognitionPostsCallback(RecognisedEmployees activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        if (e == null) {
            Log.d(activity.tag, "value of result " + result.toString());
            String totalPosts = null;


            String success = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message"));
            // Quotes are stripped so Integer.parseInt can read a value sent as a JSON string, e.g.
            // "\"12\"" becomes "12".
            totalPosts = String.valueOf(result.get("total_recognitions"));
            totalPosts = totalPosts.replaceAll("\"", "");

            // String.valueOf never yields an empty string here, since a missing key gives "null"
            // and an empty JSON string gives "\"\"". The spinner is therefore always stopped once
            // a request completes.
            if (!success.equalsIgnoreCase("")) {
                activity.refreshLayout.setRefreshing(false);

            }
            if (success.equalsIgnoreCase("1")) {

                JsonArray posts;
                String postsArray;
                posts = result.getAsJsonArray("posts");
                postsArray = posts.toString();
                Log.d(activity.tag, "value of posts " + postsArray);

                try {
                    JSONArray jsonArray = new JSONArray(postsArray);
                    // Loops on the Gson array size, which matches the org.json copy because that
                    // copy was parsed from the same text.
                    for (int i = 0; i < posts.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);


                        String recognitionId = jsonObject.getString("recognitionId");
                        String recognitionByName = jsonObject.getString("recognitionByName");
                        String recognitionToName = jsonObject.getString("recognitionToName");
                        String recognitionBy = jsonObject.getString("recognitionBy");
                        String recognitionTo = jsonObject.getString("recognitionTo");
                        String recognitionByImage = jsonObject.getString("recognitionByImage");
                        String recognitionToImage = jsonObject.getString("recognitionToImage");
                        String totalApprove = jsonObject.getString("TotalApprove");
                        String topic = jsonObject.getString("topic");
                        String title = jsonObject.getString("title");
                        String description = jsonObject.getString("text");
                        String dateOfEntry = jsonObject.getString("dateOfEntry");

                        Log.d(activity.tag, "dateOfEntry" + dateOfEntry);

                        RecognitionPost post = new RecognitionPost();
                        post.recognitionId = recognitionId;
                        // The display names go into recognitionBy and recognitionTo; the ids are
                        // kept separately in recognitionById and recognitionToId.
                        post.recognitionBy = recognitionByName;
                        post.recognitionByImage = recognitionByImage;
                        post.recognitionTo = recognitionToName;
                        post.recognitionToImage = recognitionToImage;
                        post.recognitionTopic = topic;
                        post.total = totalApprove;
                        post.title  = title;
                        post.text = description;
                        post.dateOfEntry = dateOfEntry;
                        post.recognitionToId = recognitionTo;
                        post.recognitionById = recognitionBy;

                        activity.items.add(post);

                        // The page counter counts posts, not pages: after two replies of 10 posts
                        // it is 20, and RefreshTask passes that value to fetchRecognisedEmployees.
                        activity.page++;
                    }

                    activity.progressDialog.dismiss();
                    activity.adapter.notifyDataSetChanged();
                    // Another page may load only while rows remain on the server.
                    activity.canLoadMore = Integer.parseInt(totalPosts) > activity.page;
                    // Example: a total of 25 with page 20 attaches a listener, while a total of 20
                    // with page 20 does not. Each qualifying reply adds another listener to the
                    // RecyclerView alongside any added before.
                    if (Integer.parseInt(totalPosts) > activity.page) {
                        Log.d(activity.tag, "total_posts is greater ");
                        activity.recyclerView.addOnScrollListener(new InfiniteScrollListener(this, totalPosts));
                    } else {
                        Log.d(activity.tag, "not pany last item");
                    }

                } catch (JSONException ex) {
                    activity.progressDialog.dismiss();
                    ex.printStackTrace();
                }


            } else {
                // Any success value other than "1" shows the server message as a long toast.
                activity.progressDialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }

        } else {
            activity.progressDialog.dismiss();
            activity.refreshLayout.setRefreshing(false);
            // After a failed request, loading is enabled again so a later scroll or refresh can
            // retry.
            activity.canLoadMore = true;
            Toast.makeText(activity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}
