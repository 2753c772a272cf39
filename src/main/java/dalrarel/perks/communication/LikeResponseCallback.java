/*
 * Fills the ShowLike screen with the people who liked a post once the request finishes. When
 * Success is 1, each entry of Posts becomes an inflated row with the liker's name, photo and like
 * date, appended to the given layout in response order. The progress dialog is dismissed on every
 * path, and the other outcomes only log.
 */
package dalrarel.perks.communication;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LikeResponseCallback implements FutureCallback<JsonObject> {
    final ShowLike showLike;
    final ProgressDialog progressDialog;
    final LayoutInflater inflater;
    final LinearLayout layout;

    LikeResponseCallback(ShowLike showLike, ProgressDialog progressDialog,
                         LayoutInflater inflater, LinearLayout layout) {
        this.showLike = showLike;
        this.progressDialog = progressDialog;
        this.inflater = inflater;
        this.layout = layout;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.e("ShowLike.java", result.toString());

            // Dismissed before parsing, so the rows appear after the dialog has gone. The keys in
            // this response are capitalised, unlike the group callbacks.
            progressDialog.dismiss();
            // The element's JSON text is compared, so a numeric 1 gives "1" and passes, while a
            // missing key gives "null" and takes the else branch.
            String success = String.valueOf(result.get("Success"));
            if (success.equalsIgnoreCase("1")) {

                JsonArray posts = result.getAsJsonArray("Posts");
                String postsJson = posts.toString();

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(postsJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Inflated with no parent, so the row is attached only by the addView call
                        // below.
                        LinearLayout linearLayout = (LinearLayout) inflater
                                .inflate(R.layout.userdataimagetext, null);
                        JSONObject liker = jsonArray
                                .getJSONObject(i);

                        TextView userData = (TextView) linearLayout.findViewById(R.id.likerName);
                        CircleImageView profilePhoto = (CircleImageView) linearLayout.findViewById(R.id.likerImage);
                        TextView date = (TextView) linearLayout.findViewById(R.id.dateLike);

                        String name = liker.getString("name");
                        userData.setText(name);

                        String image = liker.getString("userImage");
                        // Picasso loads the photo asynchronously and shows the avatar drawable
                        // until it arrives.
                        Picasso.with(showLike)
                                .load(image)
                                .placeholder(R.drawable.avatar)
                                .into(profilePhoto);

                        date.setText(liker.getString("likeDate"));
                        layout.addView(linearLayout);
                        Log.e("ShowLike.java", name + " " + image);

                    }
                } catch (JSONException jsonException) {
                    // A malformed entry stops the loop, and the rows added before it stay on
                    // screen.
                    jsonException.printStackTrace();
                }
            } else {
                progressDialog.dismiss();
                Log.d("ShowLike.java", "success " + success);
            }
        } else {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
