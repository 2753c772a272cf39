/*
 * Handles one page of the event list response. It first stops the pull-to-refresh spinner and
 * re-enables paging. On success it parses each post, appends only those with status "Active" to
 * the menu's shared list as EventItem objects, and counts them in eventCount. If the server's
 * total exceeds that count, a scroll listener is attached so that reaching the list's end requests
 * the next page. A non-success flag shows the server message in a dialog whose OK button closes
 * the menu, while network and JSON errors only dismiss the progress dialog.
 */
package dalrarel.perks.event;

import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventListCallback implements FutureCallback<JsonObject> {
    final EventMenu menu;
    final int position;

    EventListCallback(EventMenu eventMenu, int position) {
        menu = eventMenu;
        this.position = position;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // These are reset before any branch, so the spinner stops and a later scroll can request
        // another page even when this request failed.
        menu.refreshLayout.setRefreshing(false);
        menu.canLoadMore = true;

        if (e == null) {
            Log.d(menu.TAG, "value of result " + result.toString());
            // String.valueOf gives the element's JSON text, so the check passes only for a bare
            // number 1. A quoted string value would keep its quotes and not match, and a missing
            // key gives "null".
            String success = String.valueOf(result.get("success"));
            // Quotes are stripped so that message reads as plain text and total_events can later
            // be parsed as an integer.
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            String total_events = String.valueOf(result.get("total_events")).replaceAll("\"", "");
            if (success.equalsIgnoreCase("1")) {
                JsonArray jsonArray = result.getAsJsonArray("posts");
                String values = jsonArray.toString();
                Log.d(menu.TAG, "value of posts " + values);
                JSONArray arr = null;
                try {
                    // The Gson array is re-parsed from its JSON text into an org.json array so
                    // getString can read each field. A missing field throws JSONException, which
                    // abandons the rest of the page.
                    arr = new JSONArray(values);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        final JSONObject jsonObject = arr.getJSONObject(i);
                        String eventId = jsonObject.getString("eventId");
                        String eventTitle = jsonObject.getString("eventTitle");
                        String imageName = jsonObject.getString("imageName");
                        String venue = jsonObject.getString("venue");
                        String eventTime = jsonObject.getString("eventTime");
                        String desc = jsonObject.getString("description");
                        String created = jsonObject.getString("createdDate");
                        String userDetail = jsonObject.getString("userDetail");
                        String eventTimeExpire = jsonObject.getString("eventtimeexpire");
                        Log.d(menu.TAG, "eventtimeexpire " + eventTimeExpire);
                        String status = jsonObject.getString("status");
                        String registerValue = jsonObject.getString("registerValue");
                        // Inactive posts are skipped and not counted, so eventCount reflects only
                        // listed items. The registration field is read only for active posts.
                        if (status.equalsIgnoreCase("Active")) {
                            String registration = jsonObject.getString("registration");

                            Log.d(menu.TAG, "registration " + registration + " status " + status + " register value " + registerValue + "eventtimeexpire " + eventTimeExpire);
                            EventItem information = new EventItem();
                            information.eventId = eventId;
                            information.eventTitle = eventTitle;
                            information.imageName = imageName;
                            information.venue = venue;
                            information.eventTime = eventTime;
                            information.description = desc;
                            information.createdDate = created;
                            information.userDetail = userDetail;
                            information.eventTimeExpire = eventTimeExpire;
                            information.status = status;
                            information.registration = registration;
                            information.registerValue = registerValue;
                            menu.events.add(information);
                            menu.recyclerView.setAdapter(menu.adapter);
                            // eventCount also serves as the offset for the next request, which
                            // loadEvents sends as the value parameter.
                            menu.eventCount = menu.eventCount + 1;
                        }
                    }
                    // For example, total_events "25" with eventCount 10 attaches a scroll
                    // listener. With a count of 25 or more, nothing is added and scrolling fetches
                    // no further pages.
                    if (Integer.parseInt(total_events) > menu.eventCount) {
                        Log.d(menu.TAG, "total_posts is greater ");
                        menu.recyclerView.addOnScrollListener(new EventScrollListener(this,total_events));
                    } else {
                        Log.d(menu.TAG, "not pany last item");
                    }

                    menu.adapter.notifyDataSetChanged();
                    menu.progressDialog.dismiss();
                    // position is the offset this page was requested with. For a later page
                    // requested at offset 10, the list scrolls to index 9, the last row before the
                    // new ones; the first page keeps its scroll.
                    if (position != 0) {
                        menu.recyclerView.scrollToPosition(position - 1);
                    }

                } catch (JSONException ex) {
                    menu.progressDialog.dismiss();
                    ex.printStackTrace();
                }
            } else {
                // The dialog cannot be cancelled, so the user can only leave through OK, which
                // finishes EventMenu.
                menu.progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(menu);

                builder.setCancelable(false)
                        .setTitle(message)

                        .setPositiveButton("OK", new FinishDialogListener(this));

                builder.create().show();
                Log.d(menu.TAG, "no event available ");
            }

        } else {
            // On an Ion network or parse error, the list stays unchanged and no message is shown.
            menu.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
