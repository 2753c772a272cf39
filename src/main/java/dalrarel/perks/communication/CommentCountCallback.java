/*
 * Handles the server reply for a news post's comments. On a success flag it stores the like and
 * comment totals on the NewsPage and asks the page to add one comment view per post entry into the
 * given layout. It then shows the like and comment summary labels, and the like label also becomes
 * clickable, opening the likers list through ShowLikeClickListener. A failed request (non-null
 * exception) changes nothing.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentCountCallback implements FutureCallback<JsonObject> {
	final NewsPage page;
	final LinearLayout layout;
	final TextView likeView;
	final TextView commentView;

	CommentCountCallback(NewsPage page, LinearLayout layout, TextView likeView, TextView commentView) {
		this.page = page;
		this.layout= layout;
		this.likeView = likeView;
		this.commentView = commentView;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		String designation;
		String userFullName;
		String commentid;
		String comment;
		String userImage;
		String commentdate;
		String commentcount;
		String likecount;
		if (e == null) {
			Log.e("NewsPage", "comment value of result" + result.toString());
			String success = String.valueOf(result.get("Success"));
			Log.e("MyTag", success);
			// The flag is the Gson text of the element, so only a bare number 1 matches; a missing
			// field yields "null" and takes the not-found branch.
			if (success.equalsIgnoreCase("1")) {
				// Quotes are stripped because Gson prints a string value with its quotes, so a
				// total sent as the string 12 is stored as plain 12.
				commentcount = String.valueOf(result.get("total_comments")).replaceAll("\"", "");
				Log.d("NewsPage", "value of total_comments " + commentcount);
				page.commentCount = commentcount;
				likecount = String.valueOf(result.get("total_likes")).replaceAll("\"", "");
				Log.d("NewsPage", "value of total_likes " + likecount);
				page.likeCount = likecount;
				JsonArray posts = result.getAsJsonArray("Posts");
				String postsJson = posts.toString();
				Log.d("NewsPage", "value of userinfo " + posts);
				try {
					JSONArray postArray = new JSONArray(postsJson);
					// Comments are added in array order. A missing key throws: the views already
					// added stay and the rest are skipped, while the totals above are already
					// stored.
					for (int s = 0; s < postArray.length(); s++) {
						JSONObject json_data = postArray.getJSONObject(s);
						commentid = json_data.getString("commentId");
						Log.d("NewsPage", "comment id " + commentid);
						comment = json_data.getString("comment");
						userFullName = json_data.getString("name");
						Log.d("NewsPage", "user full name" + userFullName);
						designation = json_data.getString("designation");
						userImage = json_data.getString("userImage");
						Log.d("NewsPage", "user image " + userImage);
						commentdate = json_data.getString("commentDate");
						Log.e("NewsPage", "comment values by api " + commentid + "  " + comment + "  " + commentdate);
						page.addCommentView(comment, this.layout, commentdate, userFullName, userImage, designation);
					}
				} catch (JSONException jsonException) {
					jsonException.printStackTrace();
					Log.e("MyTagError", jsonException.getMessage());
				}
				Log.d("NewsPage", "number of like " + page.likeCount + " number of comment " + page.commentCount);
				// A zero total leaves the label's visibility untouched; otherwise the unit is
				// pluralised except for one, giving for example "1 Like" or "3 Likes".
				if (!page.likeCount.equals("0")) {
					Log.d("NewsPage", "number of like not 0 " + page.likeCount);
					String unitLike = "";
					if (page.likeCount.equals("1")) {
						unitLike = "";
					} else {
						unitLike = "s";
					}
					likeView.setVisibility(View.VISIBLE);
					likeView.setText(page.likeCount + " Like" + unitLike);
					likeView.setOnClickListener(new ShowLikeClickListener(this));
				}
				// The comment label follows the same rule, e.g. "1 comment" or "5 comments", but
				// gets no click listener.
				if (!page.commentCount.equals("0")) {
					Log.d("NewsPage", "number of comment not 0 " + page.commentCount);
					String unitComment = "";
					if (page.commentCount.equals("1")) {
						unitComment = "";
					} else {
						unitComment = "s";
					}
					commentView.setVisibility(View.VISIBLE);
					commentView.setText(page.commentCount + " comment" + unitComment);
					Log.e("NewsPage", "value of comment " + page.commentCount);
					Log.e("NewsPage", "like and comment " + page.likeCount + " " + page.commentCount);
				}
			} else {
				Log.e("NewsPage", "comment not found" + success.toString());
			}
		}
	}
}
