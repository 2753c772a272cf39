/*
 * Handles the reply to one notice-list request for a given page offset. On success it turns each
 * entry of "posts" into a NoticeItem, appends it to the board's shared list and increments
 * itemCount. If total_notices is still larger, it then adds a scroll listener that requests the
 * next batch. The failure paths dismiss the progress dialog and show a toast. The network-error
 * path also sets canLoadMore back to true so that scrolling can retry.
 */
package dalrarel.perks.notice;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class NoticeFetchCallback implements FutureCallback<JsonObject> {
    final NoticeBoard board;
    final int page;

    NoticeFetchCallback(NoticeBoard board, int page) {
        this.board = board;
        this.page = page;
    }

    @Override
    public void onCompleted(Exception e, JsonObject value) {

        if (e == null) {
            Log.d(board.logTag, "value of result " + value.toString());
            // success keeps its JSON text form, without the quote stripping applied to message and
            // total_notices, so only an unquoted 1 passes the check below.
            String success = String.valueOf(value.get("success"));
            Log.d(board.logTag, "value of success " + success);
            String message = String.valueOf(value.get("message")).replace("\"", "");
            Log.d(board.logTag, "value of message " + message);
            if (!success.equalsIgnoreCase("")) {
                board.swipeRefresh.setRefreshing(false);
            }
            if (success.equalsIgnoreCase("1")) {
                Log.d(board.logTag, "value of result " + value.toString());
                JsonArray posts = value.getAsJsonArray("posts");
                String postsJson = posts.toString();
                String totalCount = String.valueOf(value.get("total_notices")).replace("\"", "");
                Log.d(board.logTag, "value of Api count " + totalCount);
                try {
                    // The Gson array is parsed again as an org.json array from its JSON text, so
                    // index i addresses the same entry in both.
                    JSONArray jsonArray = new JSONArray(postsJson);
                    for (int i = 0; i < posts.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String noticeTitle = jsonObject.getString("noticeTitle");
                        String noticePath = jsonObject.getString("fileName");
                        String noticeDate = jsonObject.getString("publishingTime");
                        Log.d(board.logTag, "publishingTime" + noticeDate);
                        Log.d(board.logTag, "value of notice title " + noticeTitle);
                        Log.d(board.logTag, "value of notice path" + noticePath);
                        board.canLoadMore = true;
                        NoticeItem item = new NoticeItem();
                        item.date = noticeDate;
                        item.path = noticePath;
                        item.title = noticeTitle;
                        board.notices.add(item);
                        board.adapter = new NoticeAdapter(board, board.notices);
                        board.recyclerView.setAdapter(board.adapter);
                        // itemCount counts every item received since the last refresh and becomes
                        // the offset for the next request.
                        board.itemCount++;
                    }
                    // Example: total_notices 25 with 20 items loaded gives 25 > 20, so another
                    // scroll listener is registered; with 25 of 25 loaded none is.
                    if (Integer.parseInt(totalCount) > board.itemCount) {
                        Log.d(board.logTag, "total_posts is greater ");
                        board.recyclerView.addOnScrollListener(new NoticeScrollListener(this, totalCount));
                    } else {
                        Log.d(board.logTag, "not pany last item");
                    }
                    board.adapter.notifyDataSetChanged();
                    board.progressDialog.dismiss();
                    // For a later page the list scrolls to the last item from before this batch:
                    // page 10 scrolls to position 9.
                    if (page != 0) {
                        board.recyclerView.scrollToPosition(page - 1);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else {
                board.progressDialog.dismiss();
                Toast.makeText(board, message, Toast.LENGTH_LONG).show();
                Log.d(board.logTag, "no notice available ");

            }
        } else {
            e.printStackTrace();
            board.progressDialog.dismiss();
            board.swipeRefresh.setRefreshing(false);
            board.canLoadMore = true;
            Toast.makeText(board, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            Log.d(board.logTag, "exception occurred");
        }
    }
}
