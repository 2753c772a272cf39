/*
 * Holds the views of one inflated recognised_employee_row so that
 * RecognisedEmployeesAdapter.bindRow can fill them without searching the view tree again. The
 * adapter creates one in createRow and binds it again each time the row is recycled for another
 * post.
 */
package dalrarel.perks.employeerecognition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

class EmployeeRowHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView name;
    final RecognisedEmployeesAdapter owner;
    final TextView timeBefore;
    final TextView topic;
    final Button total;
    final TextView title;
    final TextView content;
    final TextView author;

    /**
     * Each lookup casts to the widget type expected for that id. A wrong type throws
     * ClassCastException here, and a missing id leaves the field null until bindRow uses it.
     */
    public EmployeeRowHolder(RecognisedEmployeesAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        this.image = ((ImageView) view.findViewById(R.id.rec_image));
        this.name = ((TextView) view.findViewById(R.id.rec_name));
        this.topic = ((TextView) view.findViewById(R.id.rec_topic));
        this.total = ((Button) view.findViewById(R.id.rec_total));
        this.title = ((TextView) view.findViewById(R.id.rec_title));
        this.content = ((TextView) view.findViewById(R.id.rec_content));
        this.author = ((TextView) view.findViewById(R.id.rec_by));
        this.timeBefore = ((TextView) view.findViewById(R.id.timeBefore));
    }
}
