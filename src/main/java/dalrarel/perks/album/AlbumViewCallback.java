/*
 * Handles the server's reply for one album's images. On success, each "imgName" in "posts" becomes
 * an AlbumImage and is also appended to AlbumView's shared name list; the adapter is then attached
 * and refreshed. Other replies show the server message, and request errors are logged. The dialog
 * is dismissed before any parsing.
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

class AlbumViewCallback implements FutureCallback<JsonObject> {
    final AlbumView albumView;

    AlbumViewCallback(AlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(albumView.tag, "jsonresult " + result.toString());
            albumView.progressDialog.dismiss();
            // Only a bare numeric 1 in "success" gives "1"; a quoted "1" keeps its quotes and
            // counts as a failure.
            String success = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d(albumView.tag, "succcess " + success + " message " + message);


            if (success.equalsIgnoreCase("1")) {

                JsonArray posts = result.getAsJsonArray("posts");
                String value = posts.toString();
                Log.d(albumView.tag, "value of posts " + value);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(value);


                    for (int i = 0; i < posts.size(); i++) {


                        JSONObject json = jsonArray.getJSONObject(i);

                        // A missing imgName throws JSONException, which stops the loop and skips
                        // the refresh.
                        String image = json.getString("imgName");
                        AlbumImage albumImage = new AlbumImage();

                        albumImage.url = image;
                        albumView.imageNames.add(image);
                        // Every item points at the same list, so after three images each item's
                        // imageNames holds all three names.
                        albumImage.imageNames = albumView.imageNames;

                        albumView.images.add(albumImage);
                        albumView.recyclerView.setAdapter(albumView.adapter);


                    }

                    albumView.adapter.notifyDataSetChanged();

                } catch (JSONException err) {
                    err.printStackTrace();
                }


            } else {
                Toast.makeText(albumView, message, Toast.LENGTH_SHORT)
                        .show();

            }

        } else {
            albumView.progressDialog.dismiss();
            Log.d(albumView.tag, "exception ");
            e.printStackTrace();
        }
    }
}
