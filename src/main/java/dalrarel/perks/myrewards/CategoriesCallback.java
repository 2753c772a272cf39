/*
 * Handles the JSON reply to the category request sent by CategoriesLoadTask. When "success" is 1,
 * it clears the category cache and turns each post with a non-empty dc_category into a
 * CategoryItem and a cache row. It then appends a fixed online shopping tile and installs a new
 * CategoriesAdapter on the activity's grid. The progress bar is hidden whether or not the request
 * failed. All writes go through task.activity, so that activity's fields must already be set when
 * the reply arrives.
 */
package dalrarel.perks.myrewards;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoriesCallback implements FutureCallback<JsonObject> {
    final CategoriesLoadTask task;
    final List items;

    CategoriesCallback(CategoriesLoadTask task, List items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        CategoryItem categoryItem = null;
        if (e == null) {
            Log.d(task.activity.tag, "result string " + result.toString());
            // String.valueOf renders the element as JSON text, so only a bare number 1 matches; a
            // quoted "1" becomes "\"1\"" and a missing key becomes "null", and both count as
            // failure.
            String success = String.valueOf(result.get("success"));
            // Any other value builds no adapter: the grid stays as it was and only the progress
            // bar is hidden.
            if (success.equalsIgnoreCase("1")) {
                // The cache is cleared only for a successful response, which refills it below.
                task.activity.categoryCache.deleteAll();

                JsonArray posts = result.getAsJsonArray("posts");
                // The Gson array is serialised once and reparsed with org.json on each pass to
                // read post i; a post missing any key read below throws JSONException, which skips
                // only that post.
                String jsonString = posts.toString();
                JSONObject post;
                String key_cat;
                String Image_url;
                String category_id;
                int i;
                for (i = 0; i < posts.size(); i++) {
                    try {
                        post = new JSONArray(jsonString).getJSONObject(i);
                        key_cat = post.getString("dc_category");
                        // A post with an empty category name is skipped entirely, neither cached
                        // nor shown.
                        if (!key_cat.isEmpty()) {
                            Image_url = post.getString("cimg_path");
                            category_id = post.getString("dc_id");
                            // These activity fields are overwritten for every accepted post, so
                            // each item copies them right away, before the next post replaces
                            // them.
                            task.activity.options = post.getString("options");
                            task.activity.appointText = post.getString("AppointText");
                            String OptionsHeading = post.getString("OptionsHeading");
                            task.activity.categoryCache.insertCategory(key_cat, category_id, task.activity.appointText, task.activity.options, OptionsHeading);
                            categoryItem = new CategoryItem();
                            categoryItem.name = key_cat;
                            categoryItem.imageUrl = Image_url;
                            categoryItem.id = category_id;
                            categoryItem.options = task.activity.options;
                            categoryItem.appointText = task.activity.appointText;
                            items.add(categoryItem);
                        }
                    } catch (JSONException exp) {
                        exp.printStackTrace();
                    }
                }
                // Append a fixed online shopping tile after the server categories
                if (i == posts.size()) {
                    CategoryItem onlineShoppingItem = new CategoryItem();
                    onlineShoppingItem.name = "OnlineShopping";
                    onlineShoppingItem.imageUrl = task.activity.getString(R.string.onlineShoppingImage);
                    // The name "OnlineShopping" is the value CategoryClickListener compares
                    // against to open the shopping screen instead of offers.
                    onlineShoppingItem.id = "6";
                    onlineShoppingItem.options = "";
                    onlineShoppingItem.appointText = "";
                    items.add(onlineShoppingItem);
                }
                // A fresh adapter is built for each reply; the options and appointText passed here
                // are those of the last parsed post.
                task.activity.adapter = new CategoriesAdapter(task.context, items, task.activity.appointText, task.activity.options);
                task.activity.recyclerView.setAdapter(task.activity.adapter);
                task.activity.adapter.notifyDataSetChanged();
            }
            // Hidden after the adapter, if any, is in place.
            task.activity.progressBar.setVisibility(View.GONE);
        } else {

            task.activity.progressBar.setVisibility(View.GONE);

            // An empty or missing message shows no toast; it is only logged.
            if (e.getMessage() != null && !e.getMessage().equals("")) {
                Toast.makeText(task.activity, "Error loading categories, " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // String.valueOf lets a null message be logged as "null" instead of throwing.
            Log.i("MyTagError", String.valueOf(e.getMessage()));
        }
    }

}
