/*
 * Holds the views of one deal row, looked up once from the deal_single_row layout so
 * DealsAdapter.bindDeal can fill them without calling findViewById again. Each id must exist in
 * that layout; otherwise the field is null and binding fails.
 */
package dalrarel.perks.OnlineShopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

class DealViewHolder extends RecyclerView.ViewHolder {
    TextView offerName, expiryDate, cashBack;
    ImageView tncIcon;
    Button actionButton;

    final DealsAdapter adapter;

    public DealViewHolder(DealsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        offerName = (TextView) itemView.findViewById(R.id.offer_name);
        expiryDate = (TextView) itemView.findViewById(R.id.expiry_date);
        cashBack = (TextView) itemView.findViewById(R.id.cash);
        tncIcon = (ImageView) itemView.findViewById(R.id.tnc);
        actionButton = (Button) itemView.findViewById(R.id.buyorcoup);
    }
}
