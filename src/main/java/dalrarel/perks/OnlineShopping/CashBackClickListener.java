/*
 * Row click handler that shows a non-cancelable dialog listing a deal's terms and conditions, one
 * text line per term. Its single ok button is wired to DetailsDismissListener. Each line is built
 * through the adapter's addFormattedText, so every term gets the same colour and HTML parsing.
 */
package dalrarel.perks.OnlineShopping;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

class CashBackClickListener implements View.OnClickListener {
    final Deal deal;
    final DealsAdapter adapter;

    CashBackClickListener(DealsAdapter adapter, Deal deal) {
        this.adapter = adapter;
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(adapter.context);
        myAlertDialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(adapter.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CLIP_VERTICAL);
        layout.setPadding(2, 2, 2, 2);
        new TextView(adapter.context);
        // Terms are separated by '|', one line per entry
        String lines[] = deal.termCondition.split("\\|");
        // The pipe is escaped because split takes a regex. For example, "A|B|" yields two lines
        // because trailing empty parts are dropped, and an empty termCondition yields a single
        // blank line.
        for (int i = 0; i < lines.length; i++) {
            adapter.addFormattedText(lines[i], "", layout, Gravity.LEFT);
        }
        myAlertDialog.setIcon(R.drawable.tnc);
        myAlertDialog.setView(layout);
        myAlertDialog.setTitle("CashBack Details");
        myAlertDialog.setPositiveButton("ok", new DetailsDismissListener(this));
        AlertDialog alert = myAlertDialog.create();
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
