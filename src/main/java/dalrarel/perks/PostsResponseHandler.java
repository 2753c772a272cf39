/*
 * Completion callback for one home feed page request. It always stops the spinner. On success 1 it
 * appends every post to HomePage.items and advances HomePage.valueCount once per post, so the next
 * request starts after the posts already shown. Other replies toast the server's message, and
 * request failures are only logged.
 */
package dalrarel.perks;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dalrarel.perks.communication.FeedItem;

/**
 * Handles one welcomeData response; count is the offset that request was sent with. Each post
 * becomes a FeedItem on the home feed; keys a post type does not carry are left empty.
 */
class PostsResponseHandler implements FutureCallback<JsonObject> {
    final HomePage homePage;
    final int count;

    PostsResponseHandler(HomePage homePage, int count) {
        this.homePage = homePage;
        this.count = count;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // This runs first, so the spinner stops on every path, errors included.
        homePage.swipeRefresh.setRefreshing(false);
        if (e == null) {
            // This is Gson's JSON text of the element: the number 1 gives "1", a string gives its
            // quoted text, and a missing key gives "null". Only an unquoted 1 passes the check
            // below.
            String success = String.valueOf(result.get("success"));
            // Quotes are stripped, so the JSON string "Invalid user" is toasted as Invalid user.
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d("HomePage", "value of success " + success + " offset " + count);
            if (success.equalsIgnoreCase("1")) {
                try {
                    // The array is re-parsed into org.json so that optString can turn missing keys
                    // into empty strings.
                    JSONArray posts = new JSONArray(result.getAsJsonArray("posts").toString());
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject post = posts.getJSONObject(i);
                        FeedItem item = new FeedItem();
                        // getString, unlike optString, throws when flagCheck is missing; the catch
                        // then ends the loop and keeps the posts added before it.
                        item.flag = post.getString("flagCheck");
                        item.postId = post.optString("post_id");
                        item.title = post.optString("post_title");
                        item.chat = post.optString("post_content");
                        // Spaces are escaped for URLs, so "a b.jpg" becomes "a%20b.jpg".
                        item.thumbnail = post.optString("post_img").replaceAll(" ", "%20");
                        item.timeStamp = post.optString("created_date");
                        item.adminName = post.optString("UserName");
                        item.adminPic = post.optString("UserImage").replaceAll(" ", "%20");
                        item.like = post.optString("likeSetting");
                        item.comment = post.optString("comment");
                        item.venue = post.optString("venue");
                        item.designation = post.optString("designation");
                        item.recognitionTo = post.optString("recognitionToName");
                        item.recognitionToImage = post.optString("recognitionToImage").replaceAll(" ", "%20");
                        item.recognitionToId = post.optString("recognitionTo");
                        item.recognitionById = post.optString("recognitionBy");
                        homePage.items.add(item);
                        // Counts the posts appended, so after a batch of ten the offset moves from
                        // 0 to 10.
                        homePage.valueCount++;
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // This runs after the catch as well, so a partly read page is still shown.
                homePage.fragmentAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(homePage, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d("HomePage", "exception ");
            e.printStackTrace();
        }
    }
}
