/*
 * Parses one page of the news feed returned by Ion and appends it to the activity's shared list.
 * On success, each post becomes a NewsItem chosen by its flagCheck value, and the activity's
 * postCount advances once per post. The server's totals then decide whether more pages remain; if
 * so, a scroll listener is registered to request the next page, and the adapter is notified. A
 * failure reported by the server shows the server's message, and a transport error shows a fixed
 * one. It reads and writes NewsView fields directly, so those must be set in onCreate before
 * loadNews runs.
 */
package dalrarel.perks.news;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one news response. offset is the offset this request was sent with, while view.postCount
 * advances as posts are parsed.
 */
class NewsResponseCallback implements FutureCallback<JsonObject> {

    final NewsView view;
    final int offset;

    NewsResponseCallback(NewsView view, int offset) {
        this.view = view;
        this.offset = offset;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // result is read only when Ion reports no exception.
        if (e == null) {
            // The dialog shown in onCreate closes on the first response; later pages call dismiss
            // on the same dialog again.
            view.progressDialog.dismiss();

            Log.d(view.TAG, "json result " + result.toString());
            // Gson's toString keeps the quotes of a JSON string, so the "1" test below matches
            // only when success is a JSON number; a missing key gives the text "null".
            String success = String.valueOf(result.get("success"));
            Log.d(view.TAG, "value of success " + success);
            // Quotes are removed so the server's message shows as plain text in the Toast.
            String msg = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d(view.TAG, "value of msg " + msg);

            String count = String.valueOf(result.get("totals"));


            // Strips double quotes so that count parses as an int below.
            count = count.replaceAll("\"", "");

            if (!success.equalsIgnoreCase("")) {
                view.swipeRefresh.setRefreshing(false);
            }

            Log.d(view.TAG, "total " + count);

            if (success.equalsIgnoreCase("1")) {
                // The Gson array is serialised and reparsed with org.json, whose getString throws
                // JSONException when a key is missing.
                String jsonArry = result.getAsJsonArray("posts").toString();
                try {
                    JSONArray posts = new JSONArray(jsonArry);
                    // flagCheck picks the NewsItem form: 1 news, 2 message, 3 image. A missing key
                    // makes getString throw, which ends the loop; posts added before it stay in
                    // the list and are shown.
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject jsonObject = posts.getJSONObject(i);
                        String flag = jsonObject.getString("flagCheck");
                        Log.d(view.TAG, "flag value for NewsView " + flag);
                        switch (flag) {
                            case "1":
                                Log.d(view.TAG, "i m in add news and flag 1");
                                String title = jsonObject.getString("post_title");
                                String image = jsonObject.getString("post_img");
                                // Spaces become %20 so Picasso can load the URL; no other
                                // characters are changed.
                                image = image.replaceAll(" ", "%20");
                                String likenumber = jsonObject.getString("total_likes");
                                String commentnumber = jsonObject.getString("total_comments");
                                String postId = jsonObject.getString("post_id");
                                String description = jsonObject.getString("post_content");
                                String date = jsonObject.getString("created_date");
                                String likeFlag = jsonObject.getString("likeSetting");
                                String commentFlag = jsonObject.getString("comment");
                                String userName = jsonObject.getString("UserName");
                                String userImage = jsonObject.getString("UserImage");
                                userImage = userImage.replaceAll(" ", "%20");
                                // The three cases call NewsItem constructors with 12, 10 and 11
                                // arguments. Flag is second here, second for messages and fifth
                                // for images, so each argument list must follow its own
                                // constructor's order.
                                NewsItem item = new NewsItem(title, flag, image, description, postId, date, userName, userImage, likeFlag, commentFlag, likenumber, commentnumber);
                                view.newsList.add(item);
                                break;
                            case "2":
                                Log.d(view.TAG, "i m in message and flag  2 ");
                                String m_likenumber = jsonObject.getString("total_likes");
                                Log.d(view.TAG, "value of total_likes " + m_likenumber);
                                String m_postId = jsonObject.getString("post_id");
                                Log.d(view.TAG, "value of post id " + m_postId);
                                String m_commentnumber = jsonObject.getString("total_comments");
                                Log.d(view.TAG, "value of total_comments " + m_commentnumber);
                                String m_likeFlag = jsonObject.getString("likeSetting");
                                Log.d(view.TAG, " like flag value " + m_likeFlag);
                                String m_commentFlag = jsonObject.getString("comment");
                                Log.d(view.TAG, "comment flag value " + m_commentFlag);
                                String mDesc = jsonObject.getString("post_content");
                                Log.d(view.TAG, "long news" + mDesc);
                                String mdate = jsonObject.getString("created_date");
                                Log.d(view.TAG, "date is : " + mdate);
                                String adminName = jsonObject.getString("UserName");
                                Log.d(view.TAG, " postCreatedBy " + adminName);
                                String adminPic = jsonObject.getString("UserImage");
                                adminPic = adminPic.replaceAll(" ", "%20");
                                Log.d(view.TAG, "post created by picture " + adminPic);
                                // Messages carry no title or post image; the description goes
                                // first.
                                NewsItem ni = new NewsItem(mDesc, flag, m_postId, mdate, adminName, adminPic, m_likeFlag, m_commentFlag, m_likenumber, m_commentnumber);
                                view.newsList.add(ni);
                                break;
                            case "3":
                                Log.d(view.TAG, "i m in image and flag 3");
                                String im_likenumber = jsonObject.getString("total_likes");
                                Log.d(view.TAG, "value of total_likes " + im_likenumber);
                                String im_postId = jsonObject.getString("post_id");
                                Log.d(view.TAG, "value of post id " + im_postId);
                                String im_commentnumber = jsonObject.getString("total_comments");
                                Log.d(view.TAG, "value of total_comments " + im_commentnumber);
                                String im_likeFlag = jsonObject.getString("likeSetting");
                                Log.d(view.TAG, " like flag value " + im_likeFlag);
                                String im_commentFlag = jsonObject.getString("comment");
                                Log.d(view.TAG, "comment flag value " + im_commentFlag);
                                String im_desc = jsonObject.getString("post_content");
                                Log.d(view.TAG, "long news" + im_desc);
                                String im_date = jsonObject.getString("created_date");
                                Log.d(view.TAG, "date is : " + im_date);
                                String im_adminName = jsonObject.getString("UserName");
                                Log.d(view.TAG, " postCreatedBy " + im_adminName);
                                String im_adminPic = jsonObject.getString("UserImage");
                                im_adminPic = im_adminPic.replaceAll(" ", "%20");
                                Log.d(view.TAG, "post created by picture " + im_adminPic);
                                String mImage = jsonObject.getString("post_img");
                                mImage = mImage.replaceAll(" ", "%20");
                                Log.d("foooooooooo", "news image" + mImage);
                                // Here the image URL comes first and post_content second.
                                NewsItem img_item = new NewsItem(mImage, im_desc, im_postId, im_date, flag, im_adminName, im_adminPic, im_likeFlag, im_commentFlag, im_likenumber, im_commentnumber);
                                view.newsList.add(img_item);
                                break;
                            // Unknown flags add no item but still reach the count below.
                            default:
                                Log.d(view.TAG, "Please set the value of flag ");
                                break;
                        }
                        // Counts posts received, not items added. For example, 5 posts with one
                        // flag "4" add 4 items yet raise postCount by 5, so the next offset still
                        // skips past the unknown post.
                        view.postCount++;
                        Log.d(view.TAG, "mCount value " + view.postCount);


                    }
                    // More remain while the server's totals exceed the posts loaded; this lets
                    // the scroll listener load again.
                    int totalPosts = Integer.parseInt(count);
                    // For example, with totals 23, loading offset 0 and then offset 10 with 10
                    // posts each leaves postCount at 20, so hasMore is true; after the last 3
                    // arrive, postCount is 23 and hasMore becomes false.
                    view.hasMore = totalPosts > view.postCount;
                    if (view.hasMore) {

                        Log.d(view.TAG, "total_posts is greater ");
                        // The listener gets this callback, and through it reaches the activity,
                        // its layout manager and loadNews.
                        view.recyclerView.addOnScrollListener(new InfiniteScrollListener(this));
                    }
                    // Reached only if every post parsed. After a JSONException, posts already
                    // added stay in the list and the handler below notifies the adapter.
                    view.newsAdapter.notifyDataSetChanged();
                } catch (JSONException err) {
                    // Shows whatever posts were added before the one that failed to parse.
                    view.newsAdapter.notifyDataSetChanged();

                    view.progressDialog.dismiss();
                    Log.d(view.TAG, "exception occured");
                    err.printStackTrace();
                }
            } else {
                // Any success value other than "1" closes the dialog and shows the server's
                // message, with no items added.
                view.progressDialog.dismiss();
                Toast.makeText(view, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // On a transport error the dialog and refresh indicator stop and a fixed message shows.
            Log.d(view.TAG, "exception ");
            view.progressDialog.dismiss();
            view.swipeRefresh.setRefreshing(false);
            Toast.makeText(view, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }

    }
}
