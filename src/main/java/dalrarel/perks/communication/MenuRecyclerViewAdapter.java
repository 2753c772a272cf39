/*
 * Shows one icon per entry of the icons array and wires the first ten positions to screens.
 * onCreateViewHolder delegates to createMenuViewHolder, which inflates item_listview into an
 * ImageViewHolder. onBindViewHolder casts the holder to that type and hands it to bindMenuItem,
 * which sets the icon and a click listener chosen by the position. Each listener gets this adapter
 * and the position; CeoCornerClickListener, NewsViewClickListener and EmployeeProfileClickListener
 * read its context and logTag.
 */
package dalrarel.perks.communication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dalrarel.perks.R;

public class MenuRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * The listeners start their activities from this context, which is package-visible for that
     * reason.
     */
    Context context;
    public MenuRecyclerViewAdapter(Context context, int[] icons) {
        this.icons = icons;
        this.context = context;

    }
    String logTag = MenuRecyclerViewAdapter.class.getSimpleName();
    /**
     * The length of this array is the item count, and icons[i] is the drawable for position i.
     */
    private int[] icons;

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createMenuViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because createMenuViewHolder is the only place holders are made.
        bindMenuItem((ImageViewHolder) viewHolder, i);


    }

    /**
     * This method sets a listener for positions 0 to 9 and the icon for every position.
     */
    public void bindMenuItem(ImageViewHolder holder, int i) {


        // Each case maps one position to one listener class, for example position 9 to
        // EmployeeProfileClickListener. With a twelve-entry array, positions 10 and 11 reach the
        // default and get no listener from this switch.
        switch (i) {


            case 0:
                holder.image.setOnClickListener(new CeoCornerClickListener(this,i));

                break;
            case 1:
                holder.image.setOnClickListener(new NewsViewClickListener(this,i));
                break;

            case 2:
                holder.image.setOnClickListener(new MyLifeClickListener(this,i));
                break;

            case 3:
                holder.image.setOnClickListener(new AlbumClickListener(this,i));
                break;

            case 4:
                holder.image.setOnClickListener(new CatClickListener(this,i));
                break;

            case 5:
                holder.image.setOnClickListener(new OfflineFavouriteClickListener(this,i));
                break;


            case 6:
                holder.image.setOnClickListener(new ContactListClickListener(this,i));
                break;

            case 7:
                holder.image.setOnClickListener(new HrPolicyClickListener(this,i));
                break;
            case 8:
                holder.image.setOnClickListener(new CardClickListener(this,i));
                break;

            case 9:
                holder.image.setOnClickListener(new EmployeeProfileClickListener(this,i));
                break;

            default:
                Log.d("TAG", "not any case ");

        }

        // The icon is set after the switch, so positions that hit the default case still show
        // their drawable.
        holder.image.setImageResource(icons[i]);
    }



    /**
     * viewType is ignored, and every position uses the single item_listview layout.
     */
    public ImageViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview, parent, false);
        return new ImageViewHolder(this, itemView);
    }
}
