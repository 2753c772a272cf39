/*
 * Handles the JSON reply for one page request. When "success" is 1 it copies each entry of "posts"
 * into a PolicyItem, appends it to the activity's list and counts it. While the reported total is
 * larger than that count it attaches a PolicyScrollListener to fetch more. Any other success value
 * shows the server's message in a toast, and a failed request shows a generic toast and stops the
 * spinner.
 */
package dalrarel.perks.policy;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page reply for HRPolicy. offset is the offset the request was sent with.
 */
class PolicyResponseHandler implements FutureCallback<JsonObject> {
    final HRPolicy policy;
    final int offset;

    PolicyResponseHandler(final HRPolicy policy, final int offset) {
        this.policy = policy;
        this.offset = offset;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {

            // String.valueOf gives the element's JSON text, so a missing key gives "null" and a
            // string value keeps its quotes. Unlike the fields below, this one is not stripped, so
            // only a bare number 1 matches "1".
            String success = String.valueOf(result.get("success"));
            // Quotes are removed so that a total sent as the string "25" still parses as the
            // number 25 later.
            String totalCount = String.valueOf(result.get("totals")).replace("\"", "");

            Log.d(policy.logTag, "value of success " + success);


            String message = String.valueOf(result.get("message")).replace("\"", "");

            Log.d(policy.logTag, "value of message " + message);
            // String.valueOf never returns an empty string, so the spinner is stopped for every
            // reply that reaches this point.
            if (!success.equalsIgnoreCase("")) {
                policy.swipeRefresh.setRefreshing(false);
            }

            if (success.equalsIgnoreCase("1")) {
                Log.d(policy.logTag, "value of result " + result.toString());


                JsonArray json_array = result.getAsJsonArray("posts");


                // The Gson array is converted to org.json so getString can be used; getString
                // throws JSONException for a missing key, which ends the loop for the rest of the
                // page.
                String json_string = json_array.toString();
                try {
                    JSONArray jsonArray = new JSONArray(json_string);
                    for (int each = 0; each < json_array.size(); each++) {
                        JSONObject current = jsonArray.getJSONObject(each);

                        String title = current.getString("pageTitle");

                        String path = current.getString("fileName");
                        String imagePath = current.getString("imageName");
                        String postId = current.getString("pageId");
                        String createdBy = current.getString("createdBy");
                        String createdOn = current.getString("createdDate");
                        Log.d(policy.logTag, "value of notice title " + title);
                        Log.d(policy.logTag, "value of notice path" + path);

                        // Re-enabled per row received, so the scroll listener can ask for the next
                        // page only after data has come back.
                        policy.canLoadMore = true;
                        PolicyItem item = new PolicyItem();
                        item.imageUrl = imagePath;
                        item.date = createdOn;
                        item.path = path;
                        item.title = title;

                        policy.policies.add(item);

                        policy.adapter = new PolicyAdapter(policy, policy.policies);
                        policy.recyclerView.setAdapter(policy.adapter);
                        // Counts rows across all pages, so it equals the list size and serves as
                        // the next offset.
                        policy.itemCount++;

                    }


                    // Example: totals 25 after a first page of 10 gives 25 > 10, so a listener is
                    // added; after 25 rows have arrived no listener is added.
                    int totalPosts = Integer.parseInt(totalCount);
                    if (totalPosts > policy.itemCount) {
                        Log.d(policy.logTag, "total_posts is greater ");
                        policy.recyclerView.addOnScrollListener(new PolicyScrollListener(this,totalCount));
                    } else {

                        Log.d(policy.logTag, "not pany last item");
                    }
                    policy.adapter.notifyDataSetChanged();
                    policy.progressDialog.dismiss();

                    // For later pages, recyclerView.scrollToPosition gets offset - 1, the index of
                    // the last item from earlier pages; offset 10 gives 9.
                    if (offset != 0) {
                        policy.recyclerView.scrollToPosition(offset - 1);
                    }


                }

                catch (JSONException err) {
                    // Rows parsed before the failing entry stay in the list.
                    err.printStackTrace();

                }
            } else {
                // Any success value other than 1 takes this branch, which shows the server's
                // message text.
                policy.progressDialog.dismiss();
                Toast.makeText(policy,message, Toast.LENGTH_LONG).show();
                Log.d(policy.logTag, "no Policy available ");

            }


        } else {
            // Transport or parse failures from the request arrive here with no result object.
            policy.progressDialog.dismiss();
            policy.swipeRefresh.setRefreshing(false);
            Toast.makeText(policy, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }

    }
}
