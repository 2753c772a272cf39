/*
 * Handles each feed response that loadPosts requests. When success is "1", it turns the posts
 * array into PostItem objects, appends them to the activity's shared list, advances postCount and
 * decides from the server total whether more pages remain. When more remain, it adds a
 * PostsScrollListener that calls loadPosts again at the end of the list. Other success values show
 * the server message, and failures stop the dialog and spinner.
 */
package dalrarel.perks.mylifeatmahle;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of posts and appends it to the activity's list. offset is the offset that
 * request was sent with.
 */
class PostsResponseCallback implements FutureCallback<JsonObject> {
    final int offset;
    final GetMyLifeAtDalrarel activity;

    PostsResponseCallback(GetMyLifeAtDalrarel activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // When there is an exception, the dialog and spinner stop and a fixed message shows.
        if (null == e) {
            // The first response without an exception closes the dialog, whatever success says.
            activity.progressDialog.dismiss();

            Log.d(activity.logTag, "json result " + result.toString());
            // success is compared as raw JSON text: a numeric 1 gives "1", and a missing key gives
            // "null".
            String success = String.valueOf(result.get("success"));
            Log.d(activity.logTag, "value of success " + success);
            // Stripping quotes turns a JSON string such as "\"Done\"" into plain text for the
            // toast.
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d(activity.logTag, "value of msg " + message);
            // Stripping quotes lets parseInt below read 25 from "\"25\"".
            String total_posts = String.valueOf(result.get("totals")).replaceAll("\"", "");
            // String.valueOf yields at least "null", so the swipe spinner stops for each response
            // that arrives without an exception.
            if(!success.equalsIgnoreCase(""))
            activity.swipeRefreshLayout.setRefreshing(false);
            if (success.equalsIgnoreCase("1")) {
                // The Gson array is re-serialized and parsed with org.json; getAsJsonArray expects
                // "posts" to be an array.
                String posts = result.getAsJsonArray("posts").toString();

                try {
                    JSONArray jsonArray = new JSONArray(posts);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // Each getString throws JSONException when its key is missing. That jumps
                        // to the catch, drops the rest of the page and keeps the posts already
                        // added.
                        String post_id = json.getString("post_id");
                        String post_title = json.getString("post_title");
                        // Spaces are encoded so Picasso gets a usable URL, e.g. "a b.jpg" becomes
                        // "a%20b.jpg".
                        String post_img = json.getString("post_img").replaceAll(" ", "%20");
                        String postTeaser = json.getString("postTeaser");
                        String post_content = json.getString("post_content");
                        String created_date = json.getString("created_date");
                        String createdBy = json.getString("created_by");
                        String flagCheck = json.getString("flagCheck");
                        PostItem item = new PostItem();
                        item.postId = post_id;
                        item.title = post_title;
                        item.teaser = postTeaser;
                        item.content = post_content;
                        item.imageUrl = post_img;
                        item.createdDate = created_date;
                        item.createdBy = createdBy;
                        item.flagCheck = flagCheck;
                        activity.posts.add(item);
                        // The adapter is first attached to the RecyclerView here, not in onCreate.
                        activity.recyclerView.setAdapter(activity.adapter);
                        // For example, a page at offset 20 holding 5 posts leaves postCount at 25,
                        // which becomes the next offset.
                        activity.postCount = activity.postCount + 1;
                    }

                    // More remain while the server's total exceeds the posts loaded, e.g. totals
                    // 25 with 20 loaded; this lets the scroll listener load again.
                    activity.canLoadMore = Integer.parseInt(total_posts) > activity.postCount;
                    if (activity.canLoadMore) {
                        Log.d(activity.logTag,"total_posts is greater ");
                        // Another listener is added on each page that has more remaining. All of
                        // them read the same canLoadMore, and the first to trigger clears it.
                        activity.recyclerView.addOnScrollListener(new PostsScrollListener(this, total_posts));
                    }
                    activity.adapter.notifyDataSetChanged();

                    // For later pages, this scrolls to the item just before the new ones, e.g.
                    // offset 20 shows position 19, so the view stays where the user was. A refresh
                    // at offset 0 stays at the top.
                    if (offset != 0)
                        activity.recyclerView.scrollToPosition(offset - 1);
                } catch (JSONException err) {
                  // On a parse failure, canLoadMore keeps its earlier value, so it stays false if
                  // a scroll listener had cleared it.
                  activity.progressDialog.dismiss();
                    Log.d(activity.logTag, "exception occured");
                    err.printStackTrace();
                }
    } else {
        // Any success value other than "1" shows the server's message, and nothing is added to the
        // list.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

} else {
        e.printStackTrace();
        activity.progressDialog.dismiss();
        activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }

        }
        }
