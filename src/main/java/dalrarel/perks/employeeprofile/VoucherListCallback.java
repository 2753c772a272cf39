/*
 * Loads the voucher list for VoucherRedemption from Ion's JSON reply. onCompleted forwards to
 * onVouchersLoaded, which closes the progress dialog first. On success it turns each entry of
 * "data" into a VoucherItem, appends it to the activity's list and then notifies the adapter. A
 * failure status or an exception is only logged.
 */
package dalrarel.perks.employeeprofile;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoucherListCallback implements FutureCallback<JsonObject> {
    final VoucherRedemption activity;

    VoucherListCallback(VoucherRedemption redemption) {
        activity = redemption;
    }

    public void onVouchersLoaded(Exception exception, JsonObject result) {
        if (exception == null) {
            activity.progressDialog.dismiss();
            Log.d("TopicsAdapter", "json result " + result.toString());
            // Only a numeric 1 yields "1"; a JSON string keeps its quotes and a missing key gives
            // "null".
            String success = String.valueOf(result.get("success"));
            Log.d("TopicsAdapter", "value of success " + success);
            String msg = String.valueOf(result.get("msg"));
            Log.d("TopicsAdapter", "value of msg " + msg);
            if (success.equalsIgnoreCase("1")) {
                // The Gson array is serialised and parsed again with org.json so the loop can use
                // getString.
                String jsonString = result.getAsJsonArray("data").toString();
                try {
                    JSONArray array = new JSONArray(jsonString);

                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject object = array.getJSONObject(i);
                        // getString throws if a key is absent. The loop then stops, items already
                        // added remain, and notifyDataSetChanged is skipped.
                        String voucherId = object.getString("voucherId");
                        String voucherName = object.getString("name");
                        String points = object.getString("voucherPoints");
                        // Spaces in image names are escaped for use in URLs, e.g. "gift card.png"
                        // becomes "gift%20card.png".
                        String voucherUrl = object.getString("imgName").replaceAll(" ", "%20");
                        VoucherItem voucher = new VoucherItem();
                        voucher.imageUrl = voucherUrl;
                        voucher.voucherId = voucherId;
                        voucher.voucherName = voucherName;
                        voucher.points = points;
                        // Items are appended, so entries already in the list are kept.
                        activity.voucherItems.add(voucher);
                        activity.voucherRecycler.setAdapter(activity.voucherAdapter);
                    }
                    activity.voucherAdapter.notifyDataSetChanged();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            } else {
                Log.d("TopicsAdapter", msg);
            }
        } else {
            activity.progressDialog.dismiss();
            Log.d("TopicsAdapter", "exception occured");
            exception.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onVouchersLoaded(exception, result);
    }
}
