/*
 * Turns one server reply into list rows for Thoughts. If success is 1, it appends a ThoughtPost
 * for each entry of posts and adds a scroll listener when the server total exceeds postCount. It
 * then refreshes the adapter and, for later batches, scrolls back to the last old row. Any other
 * success value only closes the dialog. A request error resets the loading state and shows a
 * toast.
 */
package dalrarel.perks.thoughts;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one batch for Thoughts. offset is the offset this request was sent with.
 */
class ThoughtsLoadCallback implements FutureCallback<JsonObject> {

    final Thoughts thoughtsActivity;

    final int offset;

    ThoughtsLoadCallback(Thoughts thoughtsActivity, int offset) {
        this.thoughtsActivity = thoughtsActivity;

        this.offset = offset;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        if (e == null) {
            Log.d(thoughtsActivity.logTag, "value of result " + result.toString());
            // String.valueOf on a Gson element gives its JSON text, so a numeric 1 reads "1" and a
            // missing key reads "null".
            String status = String.valueOf(result.get("success"));
            Log.d(thoughtsActivity.logTag, "value of success " + status);
            // A missing key reads "null", not empty, so the spinner still stops in that case.
            if(!status.equalsIgnoreCase(""))
                thoughtsActivity.swipeRefresh.setRefreshing(false);
            if (status.equalsIgnoreCase("1")) {
                String message = String.valueOf(result.get("message"));
                Log.d(thoughtsActivity.logTag, "value of success " + message);
                String total_posts = String.valueOf(result.get("totals"));
                // Quotes are stripped so that parseInt accepts a total that the server sent as a
                // JSON string.
                total_posts = total_posts.replaceAll("\"", "");
                Log.d(thoughtsActivity.logTag, "value of totals" + total_posts);
                String posts = result.getAsJsonArray("posts").toString();
                try {
                    JSONArray jsonArray = new JSONArray(posts);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json = jsonArray.getJSONObject(i);
                        String thoughtId = json.getString("thoughtId");
                        Log.d(thoughtsActivity.logTag, "value of thoughtId " + thoughtId);
                        String thoughtMessage = json.getString("message");
                        Log.d(thoughtsActivity.logTag, "value of thoughtMessage " + thoughtMessage);
                        String thoughtImage = json.getString("thoughtImage");
                        Log.d(thoughtsActivity.logTag, "value of thoughtImage" + thoughtImage);
                        String createdBy = json.getString("createdBy");
                        Log.d(thoughtsActivity.logTag, "value of createdBy  " + createdBy);
                        String createdDate = json.getString("createdDate");
                        Log.d(thoughtsActivity.logTag, "value of poll id " + createdDate);

                        // Set for each entry, so a reply with an empty posts array leaves hasMore
                        // false after a scroll fetch.
                        thoughtsActivity.hasMore = true;
                        ThoughtPost thoughtPost = new ThoughtPost();
                        thoughtPost.message = thoughtMessage;
                        thoughtPost.imageUrl = thoughtImage;
                        thoughtPost.createdBy = createdBy;
                        thoughtPost.createdDate = createdDate;
                        thoughtsActivity.posts.add(thoughtPost);
                        // Builds and attaches a new adapter for each entry, all over the same
                        // posts list. setAdapter resets the scroll position, which the later
                        // scrollToPosition restores. This also keeps the field pointing at the
                        // attached adapter, which onRefresh notifies.
                        thoughtsActivity.adapter = new ThoughtsAdapter(thoughtsActivity, thoughtsActivity.posts);
                        thoughtsActivity.recyclerView.setAdapter(thoughtsActivity.adapter);
                        thoughtsActivity.postCount++;
                    }

                    // Example: totals 25 with 10 posts held adds a listener; with 25 held, none is
                    // added. Listeners from earlier batches stay attached either way.
                    if (Integer.parseInt(total_posts) > thoughtsActivity.postCount) {
                        Log.d(thoughtsActivity.logTag, "total_posts is greater ");

                        thoughtsActivity.recyclerView.addOnScrollListener(new ThoughtsScrollListener(this, total_posts));
                    } else {
                        Log.d(thoughtsActivity.logTag, "not pany last item");

                    }
                    thoughtsActivity.adapter.notifyDataSetChanged();
                    thoughtsActivity.progressDialog.dismiss();
                    // For later batches, offset - 1 is the index of the last post held before this
                    // load, e.g. offset 10 gives 9.
                    if (offset != 0)
                        thoughtsActivity.recyclerView.scrollToPosition(offset - 1);

                } catch (JSONException err) {
                    err.printStackTrace();
                }

            } else {
                // hasMore is left as it was on this path.
                thoughtsActivity.progressDialog.dismiss();
                Log.d(thoughtsActivity.logTag, "no notice available ");
            }
        } else {
            // On a request error the dialog and spinner stop, scroll fetching is allowed again
            // and a fixed message shows.
            thoughtsActivity.progressDialog.dismiss();
            thoughtsActivity.swipeRefresh.setRefreshing(false);
            thoughtsActivity.hasMore = true;
            Toast.makeText(thoughtsActivity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
