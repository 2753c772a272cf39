/*
 * Turns one server reply into Post objects appended to the activity's list. On success code 1 it
 * parses the posts array field by field, adds each post, increments postCount, attaches the
 * adapter and compares the totals field with postCount to set hasMore, registering a
 * PaginationListener if more remain. Any other success value shows the reply's message as a toast,
 * and a transport error shows a fixed toast; every path dismisses the progress dialog.
 */
package dalrarel.perks.ceocorner;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one loadPage response; offset is the offset that request was sent with.
 */
class PostsCallback implements FutureCallback<JsonObject> {
    final CeoCorner corner;
    final int offset;

    PostsCallback(CeoCorner ceoCorner, int offset) {
        this.corner = ceoCorner;
        this.offset = offset;
    }
    @Override
    public void onCompleted(Exception e, JsonObject result)  {
        if (e == null) {
            corner.progressDialog.dismiss();
            Log.d(corner.logTag, "json result " + result.toString());
            // Unlike message and totals, quotes are not stripped here, so only a numeric 1 in the
            // JSON matches the success check; a missing field gives the text null.
            String success = String.valueOf(result.get("success"));
            Log.d(corner.logTag, "value of success " + success);
            // Quotes are removed so a JSON string shows as plain text in the toast.
            String message = String.valueOf(result.get("message")).replaceAll("\"","");
            Log.d(corner.logTag, "value of msg " + message);
            String total_posts = String.valueOf(result.get("totals")).replaceAll("\"","");
            Log.e(corner.logTag, "totals is " + total_posts);
            if (!success.equalsIgnoreCase("")) {
                corner.swipeRefresh.setRefreshing(false);
            }
            if(success.equalsIgnoreCase("1")) {
                String posts = result.getAsJsonArray("posts").toString();
                try {
                    JSONArray jsonArray = new JSONArray(posts);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // getString throws JSONException for a missing field, which ends the loop
                        // in the catch below; posts added before it stay in the list.
                        String post_id = json.getString("post_id");
                        String post_title = json.getString("post_title");
                        // Spaces in the image address become %20 before Picasso loads it; for
                        // example a b.jpg becomes a%20b.jpg.
                        String post_img = json.getString("post_img").replaceAll(" ","%20");
                        String post_teaser = json.getString("postTeaser");
                        String post_content = json.getString("post_content");
                        String created_date = json.getString("created_date");
                        String created_by = json.getString("created_by");
                        // flagCheck must be present even though its value is not kept, since a
                        // missing key throws.
                        json.getString("flagCheck");
                        Post post = new Post();
                        post.postId = post_id;
                        post.title = post_title;
                        post.content = post_content;
                        post.teaser = post_teaser;
                        post.imageUrl = post_img;
                        post.createdDate = created_date;
                        post.createdBy = created_by;
                        corner.posts.add(post);
                        // The adapter is attached here, so an empty posts array leaves it
                        // unattached.
                        corner.recyclerView.setAdapter(corner.adapter);
                        // This advances once per post, so postCount counts the posts loaded, not the
                        // requests made.
                        corner.postCount++;
                    }

                    // More remain while totals exceed the posts loaded; this lets the scroll
                    // listener load again.
                    corner.hasMore = Integer.parseInt(total_posts) > corner.postCount;
                    // For example, totals 25 with postCount 10 sets hasMore and adds a scroll
                    // listener; totals 10 with postCount 10 leaves hasMore false, so scrolling
                    // loads nothing more.
                    if (corner.hasMore) {
                            Log.d(corner.logTag, "total_posts is greater ");
                            corner.recyclerView.addOnScrollListener(new PaginationListener(this, total_posts));
                        }
                        // The adapter is told of the new rows only after all posts of the page are
                        // added.
                        corner.adapter.notifyDataSetChanged();
                } catch (JSONException err) {
                    corner.progressDialog.dismiss();
                    Log.d(corner.logTag, "exception occured");
                    err.printStackTrace();
                }

            } else {
                corner.progressDialog.dismiss();
                // Any success value other than 1 shows the server's message; the list is left as
                // it was.
                Toast.makeText(corner, message, Toast.LENGTH_LONG).show();
            }
        } else {
            // Transport errors leave the list unchanged; the dialog and refresh indicator stop and
            // a fixed message shows.
            Log.d(corner.logTag, "exception ");
            e.printStackTrace();
            corner.progressDialog.dismiss();
            corner.swipeRefresh.setRefreshing(false);
            Toast.makeText(corner, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
