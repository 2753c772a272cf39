/*
 * Fills the topics screen from the server reply. When the request completes, it first dismisses
 * the progress dialog. If success is 1, it reads each entry of "posts" into a Topic appended to
 * RecognitionTopics.topicList. It then sets a new TopicsAdapter on the list view and attaches the
 * activity's click listener. Other success values and request failures are only logged, and the
 * list stays empty.
 */
package dalrarel.perks.employeerecognition;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopicsCallback implements FutureCallback<JsonObject> {
    final RecognitionTopics activity;

    TopicsCallback(RecognitionTopics activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        String success, msg;

        if (e == null) {
            activity.progressDialog.dismiss();


            Log.d(activity.tag, "json result " + result.toString());
            // Compares the JSON form: a numeric 1 gives "1", while a string "1" gives "\"1\"" and
            // fails the check below.
            success = String.valueOf(result.get("success"));
            Log.d(activity.tag, "value of success " + success);

            msg = String.valueOf(result.get("msg"));
            Log.d(activity.tag, "value of msg " + msg);

            if (success.equalsIgnoreCase("1")) {
                String posts;
                posts = result.getAsJsonArray("posts").toString();

                try {
                    JSONArray jsonArray = new JSONArray(posts);

                    // A missing field throws JSONException, which is caught below. Topics added
                    // before it stay in topicList, but the adapter and click listener are then
                    // never attached.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String topicId = jsonObject.getString("topicId");
                        String title = jsonObject.getString("recognizeTitle");
                        String points = jsonObject.getString("points");
                        String image = jsonObject.getString("image");
                        // Spaces in the image URL are percent-encoded
                        image = image.replaceAll(" ", "%20");

                        Topic topic = new Topic();
                        topic.setImageUrl(image);
                        topic.setPoints(points);
                        topic.setTitle(title);
                        RecognitionTopics.topicList.add(topic);

                    }

                    activity.topicsAdapter = new TopicsAdapter(activity, RecognitionTopics.topicList);
                    activity.topicsListView.setAdapter(activity.topicsAdapter);
                    activity.topicsAdapter.notifyDataSetChanged();
                    // The click listener is attached only after the adapter, so selection starts
                    // once rows exist.
                    activity.topicsListView.setOnItemClickListener(activity.itemClickListener);


                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else {
                Log.d(activity.tag, msg);

            }

        } else {
            activity.progressDialog.dismiss();

            Log.d(activity.tag, "exception occured");
            e.printStackTrace();

        }

    }
}
