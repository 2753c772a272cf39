package dalrarel.perks.mylifeatmahle;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of posts and appends it to the activity's list. pageNumber is the offset that
 * request was sent with.
 */
class PostsResponseCallback implements FutureCallback<JsonObject> {
    final int pageNumber;
    final GetMyLifeAtDalrarel activity;

    PostsResponseCallback(GetMyLifeAtDalrarel activity, int pageNumber) {
        this.activity = activity;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // When there is an exception, the dialog and spinner stop and a fixed message shows.
        if (null == e) {
            activity.progressDialog.dismiss();

            Log.d(activity.logTag, "json result " + result.toString());
            String msgPr = String.valueOf(result.get("success"));
            Log.d(activity.logTag, "value of success " + msgPr);
            // Quotes are removed so message shows as plain text and totals can be parsed as an
            // integer.
            String scm = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d(activity.logTag, "value of msg " + scm);
            String total_posts = String.valueOf(result.get("totals")).replaceAll("\"", "");
            if(!msgPr.equalsIgnoreCase(""))
            activity.swipeRefreshLayout.setRefreshing(false);
            // Only "1" counts as success. Any other value shows the server message as a toast.
            if (msgPr.equalsIgnoreCase("1")) {
                String Posts = result.getAsJsonArray("posts").toString();

                try {
                    JSONArray ja = new JSONArray(Posts);
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        String post_id = jo.getString("post_id");
                        String post_title = jo.getString("post_title");
                        // Spaces become %20 so the image loader gets a well-formed URL.
                        String post_img = jo.getString("post_img").replaceAll(" ", "%20");
                        String postTeaser = jo.getString("postTeaser");
                        String post_content = jo.getString("post_content");
                        String created_date = jo.getString("created_date");
                        String createdBy = jo.getString("created_by");
                        String flagCheck = jo.getString("flagCheck");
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
                        activity.recyclerView.setAdapter(activity.adapter);
                        // Counts every post received, so the next request's offset is the running
                        // total.
                        activity.postCount = activity.postCount + 1;
                    }

                    // More remain while the server's total exceeds the posts loaded, e.g. totals
                    // 25 with 20 loaded; this lets the scroll listener load again.
                    activity.canLoadMore = Integer.parseInt(total_posts) > activity.postCount;
                    if (activity.canLoadMore) {
                        Log.d(activity.logTag,"total_posts is greater ");
                        activity.recyclerView.addOnScrollListener(new PostsScrollListener(this, total_posts));
                    }
                    activity.adapter.notifyDataSetChanged();

                    if (pageNumber != 0)
                        activity.recyclerView.scrollToPosition(pageNumber - 1);
                } catch (JSONException ejs) {
                  // Posts parsed before the bad entry stay in the list.
                  activity.progressDialog.dismiss();
                    Log.d(activity.logTag, "exception occured");
                    ejs.printStackTrace();
                }
    } else {
        Toast.makeText(activity, scm, Toast.LENGTH_SHORT).show();
    }

} else {
        e.printStackTrace();
        activity.progressDialog.dismiss();
        activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }

        }
        }
