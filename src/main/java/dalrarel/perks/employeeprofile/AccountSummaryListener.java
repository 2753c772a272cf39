/*
 * Turns a points-history reply into rows for the account summary screen and reports the summed
 * earned and redeemed points back to it. The parser reads and writes the screen's shared state:
 * its progress dialog, points list, list view and adapter. A reply with success "1" appends one
 * row per "data" entry and then calls onTotalsChanged. Any other success value shows the server's
 * "msg" instead.
 */
package dalrarel.perks.employeeprofile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountSummaryListener implements Response.Listener<String>{
    final AccountSummary summary;
    AccountSummaryListener(AccountSummary summary){
        this.summary = summary;
    }

    @Override
    public void onResponse(String response) {
        parseSummary(response);
    }

    /**
     * Dismisses the dialog before any parsing, so it closes even when the reply turns out to be
     * malformed.
     */
    public void parseSummary(String response) {

        Log.d(summary.tag,"response "+response);
        try{
            summary.progressDialog.dismiss();
            JSONObject rootObj = new JSONObject(response);
            String success = rootObj.getString("success");
            String msg =rootObj.getString("msg");
            // Only the exact text "1" (any case) counts as success, and "msg" must be present even
            // then, or getString throws and nothing is shown.
            if(success.equalsIgnoreCase("1")){
                int totalEarned = 0, totalRedeemed = 0;
                JSONArray jsonPointsArr = rootObj.optJSONArray("data");
                // A reply without "data" lists no rows and totals 0.
                for(int y =0;jsonPointsArr != null && y<jsonPointsArr.length();y++){
                    JSONObject jsonPointsObject = jsonPointsArr.getJSONObject(y);
                    String summaryDate = jsonPointsObject.optString("entryDate");
                    String recogBy = jsonPointsObject.optString("RecognizeBy");
                    String earnPoint = jsonPointsObject.optString("EarningPoint");
                    String reddemPoints = jsonPointsObject.optString("redeempoint");
                    Log.d(summary.tag,"summaryDate "+summaryDate+ "recogBy "+recogBy+" earnPoint "
                            +earnPoint+" reddemPoints "+reddemPoints);
                    VoucherDetails vouch = new VoucherDetails();
                    // The row class's fields are reused for other data: imageUrl holds the date,
                    // voucherId the recognizer, voucherName the earned points, points the redeemed
                    // points. DalrarelPointsAdapter reads them back in the same order.
                    vouch.imageUrl = summaryDate;
                    vouch.voucherId = recogBy;
                    vouch.voucherName = earnPoint;
                    vouch.points = reddemPoints;
                    // Rows are appended to whatever the list already holds; nothing here clears
                    // it.
                    summary.pointsList.add(vouch);
                    summary.recyclerView.setAdapter(summary.adapter);
                    // Both points must be integer strings, since "" throws NumberFormatException.
                    totalEarned += Integer.parseInt(earnPoint);
                    totalRedeemed += Integer.parseInt(reddemPoints);
                }
                summary.adapter.notifyDataSetChanged();
                // For example, rows earning "10" and "5" and redeeming "0" and "3" report totals
                // of 15 and 3.
                summary.onTotalsChanged(totalEarned, totalRedeemed);
            }else{

                Toast.makeText(summary, msg, Toast.LENGTH_LONG).show();
            }
        }catch (JSONException j){
            // A missing "success" or "msg" key only logs a stack trace, and the screen shows
            // neither rows nor a message.
            j.printStackTrace();
        }
    }
}
