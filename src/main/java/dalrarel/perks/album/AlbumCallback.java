/*
 * Handles the server's reply to Album's album-list request. On success it turns each entry of the
 * "posts" array into an AlbumInfo, appends it to Album's list, raises the count, attaches the
 * adapter and refreshes it. Any other reply shows the server message, and a request error is
 * logged. The progress dialog is dismissed on both paths.
 */
package dalrarel.perks.album;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class handling the Album callback events
 */
class AlbumCallback implements FutureCallback<JsonObject> {
    final Album album;

    AlbumCallback(Album album) {
        this.album = album;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        if (e == null) {

            Log.d(album.tag, "jsonresult " + result.toString());
            // String.valueOf on a Gson element: a numeric 1 gives "1", but the string "1" gives
            // "\"1\"", which fails the check below; a missing key gives "null".
            String success = String.valueOf(result.get("success"));
            // Strips the JSON quotes, so "\"No albums\"" becomes No albums; a missing key yields
            // the text null.
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d(album.tag, "succcess " + success + " message " + message);

            album.progressDialog.dismiss();

            if (success.equalsIgnoreCase("1")) {

                JsonArray posts = result.getAsJsonArray("posts");
                String value = posts.toString();
                Log.d(album.tag, "value of posts " + value);
                JSONArray jsonArray = null;
                try {
                    // Re-parses the Gson array's text with org.json so items can be read by key
                    // with getString.
                    jsonArray = new JSONArray(value);


                    // The bound is read from posts while items come from jsonArray, parsed from
                    // the same text; an index past jsonArray's end throws JSONException.
                    for (int i = 0; i < posts.size(); i++) {


                        JSONObject json = jsonArray.getJSONObject(i);

                        // getString throws JSONException if any of these keys is missing, which
                        // ends the loop; albums added before that stay in the list, but the
                        // refresh below is skipped.
                        String albumId = json.getString("albumId");
                        String albumName = json.getString("title");
                        String description = json.getString("description");
                        String createdby = json.getString("createdby");
                        String timestamp = json.getString("createdDate");
                        String albumimage = json.getString("image");
                        String totalimages = json.getString("totalimage");
                        AlbumInfo info = new AlbumInfo();

                        info.albumId = albumId;
                        info.imageUrl = albumimage;
                        info.title = albumName;
                        info.totalImages = totalimages;
                        info.description = description;
                        info.createdBy = createdby;
                        info.createdDate = timestamp;

                        album.albums.add(info);
                        // The adapter is attached here, inside the loop, so it is set only when at
                        // least one album arrives.
                        album.recyclerView.setAdapter(album.adapter);
                        // Keeps the offset equal to the number of albums held.
                        album.albumCount++;

                    }

                    album.adapter.notifyDataSetChanged();

                } catch (JSONException err) {
                    err.printStackTrace();
                }
            } else {
                // Shown on the Album screen for any reply whose success is not 1.
                Toast.makeText(album, message, Toast.LENGTH_LONG).show();

            }
        } else {

            album.progressDialog.dismiss();
            Log.d(album.tag, "exception occurred");
            e.printStackTrace();
        }
    }
}
