/*
 * Binds a list of CategoryItem objects to grid rows inflated from categories_single_row. Each row
 * shows the category's name and id, and Picasso loads the image URL into its icon. The item's
 * options and appointText are stored as view tags so click handling can read them from the views.
 * The list reference is kept as given, and every entry must be a CategoryItem or binding throws
 * ClassCastException.
 */
package dalrarel.perks.myrewards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class CategoriesAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    List items = Collections.emptyList();
    Context context;
    String options;
    String appointText;


    public CategoriesAdapter(Context context, List items, String appointText, String options) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.options = options;
        this.appointText = appointText;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    /**
     * The title view's tag carries the item's options and the icon's tag carries its appointText,
     * so each row keeps its own values and not the adapter's fields.
     */
    public void bindCategory(CategoryViewHolder holder, int pos) {
        CategoryItem current = (CategoryItem) items.get(pos);
        holder.titleView.setText(current.name);
        holder.titleView.setTag(current.options);
        holder.icon.setTag(current.appointText);

        // Picasso loads the image asynchronously into the icon, so a recycled row can briefly show
        // its previous image.
        Picasso.with(context).load(current.imageUrl).into(holder.icon);
        // CategoryClickListener reads this id view back from the tapped row to learn which
        // category was chosen.
        holder.idView.setText(current.id);
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(dalrarel.perks.R.layout.categories_single_row, parent, false);
        return new CategoryViewHolder(this, v);
    }
}
