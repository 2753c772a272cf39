package dalrarel.perks.album;

import android.util.Log;
import android.widget.Toast;

import com.google.a.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class handling the Album callback events
 */
class AlbumCallback implements com.b.a.b.g {
    final Album album;

    AlbumCallback(Album album) {
        this.album = album;
    }

    public void handleResponse(Exception e, com.google.a.e result) {

        if (e == null) {

            Log.d(album.tag, "jsonresult " + result.toString());
            String success = String.valueOf(result.a("success"));
            String message = String.valueOf(result.a("message")).replaceAll("\"", "");
            Log.d(album.tag, "succcess " + success + " message " + message);

            // Dismissed before checking success so the dialog closes for both outcomes; the error
            // branch covers a failed request.
            album.progressDialog.dismiss();

            // success is compared as text; any value other than "1" shows the server message
            // instead.
            if (success.equalsIgnoreCase("1")) {

                a_2 posts = result.b("posts");
                String value = posts.toString();
                Log.d(album.tag, "value of posts " + value);
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(value);


                    // The bound is read from posts while items come from jsonarray, parsed from
                    // the same text; an index past jsonarray's end throws JSONException.
                    for (int i = 0; i < posts.a(); i++) {


                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        String albumId = jsonobject.getString("albumId");
                        String albumName = jsonobject.getString("title");
                        String description = jsonobject.getString("description");
                        String createdby = jsonobject.getString("createdby");
                        String timestamp = jsonobject.getString("createdDate");
                        String albumimage = jsonobject.getString("image");
                        String totalimages = jsonobject.getString("totalimage");
                        AlbumInfo ci = new AlbumInfo();

                        ci.albumId = albumId;
                        ci.imageUrl = albumimage;
                        ci.title = albumName;
                        ci.totalImages = totalimages;
                        ci.description = description;
                        ci.createdBy = createdby;
                        ci.createdDate = timestamp;

                        album.albums.add(ci);
                        album.recyclerView.setAdapter(album.adapter);
                        // Advances once per album, not once per response.
                        album.page++;

                    }

                    album.adapter.notifyDataSetChanged();

                } catch (JSONException e1) {
                    // A missing field aborts the rest of the loop: albums added so far stay in the
                    // list, but the adapter call after the loop is skipped.
                    e1.printStackTrace();
                }
            } else {
                Toast.makeText(album, message, Toast.LENGTH_LONG).show();

            }
        } else {

            album.progressDialog.dismiss();
            Log.d(album.tag, "exception occurred");
            e.printStackTrace();
        }
    }

    @Override
    public void a(Exception e, Object result) {
        handleResponse(e, (com.google.a.e) result);
    }
}
