/*
 * Reacts to taps on category tiles by reading the tapped row's name and id views. The name
 * "OnlineShopping" opens the shopping screen. Any other non-empty name is stored, with the id, in
 * AppConstants' static category fields, and the offers screen is started. The offers intent
 * carries no extras, so those static fields are the only place this listener records the chosen
 * category.
 */
package dalrarel.perks.myrewards;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.OnlineShopping.FlipKart;
import dalrarel.perks.R;
import dalrarel.perks.Utils.AppConstants;
import dalrarel.perks.Utils.OnItemClickListener;
import dalrarel.perks.offers.Offers;

class CategoryClickListener implements OnItemClickListener {
    final CatActivity activity;

    CategoryClickListener(CatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // The views are looked up in the tapped row, so they depend on the ids in the row
            // layout that CategoryViewHolder also uses.
            TextView nameView = (TextView) view.findViewById(R.id.categoryName);
            TextView catId = (TextView) view.findViewById(R.id.catId);
            ImageView catImage = (ImageView) view.findViewById(R.id.categoryImage);
            if (nameView.getText().toString().equals("OnlineShopping")) {
                Log.d(activity.tag, " OnlineShopping");
                Intent gotToFlipKarts = new Intent(activity, FlipKart.class);
                activity.startActivity(gotToFlipKarts);
            } else {
                // A tile with an empty name does nothing when tapped.
                if (!nameView.getText().toString().isEmpty()) {
                    Intent intent = new Intent(activity, Offers.class);
                    AppConstants.categoryName = nameView.getText().toString();
                    AppConstants.categoryId = catId.getText().toString();
                    activity.startActivity(intent);
                    activity.recyclerView.smoothScrollToPosition(position);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }
}
