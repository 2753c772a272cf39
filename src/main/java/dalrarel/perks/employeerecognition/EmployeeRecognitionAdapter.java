/*
 * Supplies list rows for employees, each showing name, designation and location. Each row loads
 * the employee image with Picasso over an avatar placeholder. When the image value does not
 * contain ".jpg" or ".png", the row shows the name's first letter instead. Tapping a row opens the
 * topics screen for that employee through RecognitionClickListener. The adapter reads the list it
 * is given and does not change it.
 */
package dalrarel.perks.employeerecognition;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class EmployeeRecognitionAdapter extends BaseAdapter {

    /**
     * Static, so every instance shares the inflater set by the most recent constructor.
     */
    private static LayoutInflater inflater = null;
    Context context;
    List items = Collections.emptyList();
    private String tag = "EmployeeRecognitionAdapter";


    public EmployeeRecognitionAdapter(EmployeeRecognition activity, List items) {
        this.items = items;
        this.context = activity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the employee; code needing the RecognitionEmployee must
        // read items directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RecognitionViewHolder holder = new RecognitionViewHolder(this);

        RecognitionEmployee employee = (RecognitionEmployee) items.get(position);

        View vi = view;

        // A new row is inflated on every call; the recycled view passed in is not reused.
        vi = inflater.inflate(R.layout.recognition_layout, null);
        holder.nameView = (TextView) vi.findViewById(R.id.textView1);
        holder.imageView = (ImageView) vi.findViewById(R.id.imageView1);
        holder.designationView = (TextView) vi.findViewById(R.id.designation_rec);
        holder.locationView = (TextView) vi.findViewById(R.id.loc_rec);
        holder.initialsView = (TextView) vi.findViewById(R.id.dpName);

        // Substring test only, so a value like "a.jpg?x" also counts as an image. Anything else
        // hides the image and shows the initial.
        if (employee.image.contains(".jpg") || employee.image.contains(".png")) {

            Log.d(tag, "image view is showing ");
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);

            holder.initialsView.setVisibility(View.VISIBLE);

            // Requires a non-empty name; charAt(0) on an empty string throws
            // StringIndexOutOfBoundsException.
            Character firstLetter = employee.name.charAt(0);
            Log.d(tag, "firstLetter " + firstLetter + "full name " + employee.name + " image url " + employee.image);
            holder.initialsView.setText(firstLetter + "");

        }
        holder.locationView.setText(employee.location);
        holder.designationView.setText(employee.designation);
        holder.nameView.setText(employee.name);


        // Picasso binds to the image view even when it has been set to GONE above.
        Picasso.with(context)
                .load(employee.image)
                .placeholder(R.drawable.avatar)
                .into(holder.imageView);
        vi.setOnClickListener(new RecognitionClickListener(this, employee));

        return vi;
    }


}
