/*
 * Feeds a RecyclerView with recognition posts. createRow inflates a recognised_employee_row into
 * an EmployeeRowHolder, and bindRow copies one post's fields into it and attaches six click
 * listeners that all lead to openDetails. openDetails clears the EmpRecognition preferences and
 * starts RecognisedEmployeesDetails with the post's fields as intent extras. The list given to the
 * constructor is kept as is, and getItemCount reads its size on every call.
 */
package dalrarel.perks.employeerecognition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class RecognisedEmployeesAdapter extends RecyclerView.Adapter {
    Context context;
    String logTag = "RecognisedEmployeesAdapter";
    /**
     * The constructor always replaces this empty default. A null list passed in would make
     * getItemCount throw.
     */
    List<RecognitionPost> items = Collections.emptyList();
    LayoutInflater inflater;

    public RecognisedEmployeesAdapter(Context context, List<RecognitionPost> items) {
        Log.e(logTag, "control aya");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    void openDetails(RecognitionPost recognition) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // any later read in this process already sees the file empty.
        this.context.getSharedPreferences("EmpRecognition", Context.MODE_PRIVATE).edit().clear().apply();
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
        Intent intent = new Intent(this.context, RecognisedEmployeesDetails.class);
        intent.putExtra("dateOfEntry", recognition.dateOfEntry);
        intent.putExtra("recognitionBy", recognition.recognitionBy);
        intent.putExtra("recognitionByImage", recognition.recognitionByImage);
        intent.putExtra("recognitionTo", recognition.recognitionTo);
        intent.putExtra("recognitionToImage", recognition.recognitionToImage);
        intent.putExtra("recognitionTopic", recognition.recognitionTopic);
        intent.putExtra("text", recognition.text);
        intent.putExtra("title", recognition.title);
        intent.putExtra("recognitionId", recognition.recognitionId);
        intent.putExtra("recognitionToID", recognition.recognitionToId);
        intent.putExtra("recognitionByID", recognition.recognitionById);
        intent.putExtra("Recognition", "ActivityRecognition");
        this.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        Log.d(this.logTag, "coubnt " + this.items.size());

        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns EmployeeRowHolder.
        bindRow((EmployeeRowHolder) holder, position);
    }

    public void bindRow(EmployeeRowHolder row, int position) {
        RecognitionPost item = this.items.get(position);
        row.timeBefore.setText(item.dateOfEntry);
        row.author.setText(item.recognitionBy);
        row.content.setText(item.text);
        row.title.setText(item.title);
        row.title.setTypeface(Typeface.DEFAULT_BOLD);
        row.topic.setText(item.recognitionTopic);
        row.name.setText(item.recognitionTo);
        row.name.setTypeface(Typeface.DEFAULT_BOLD);
        row.total.setText(item.total);
        // Picasso loads the recipient image in the background and shows the avatar drawable until
        // it arrives. A new request into the same ImageView replaces the old one, so a recycled
        // row does not end up with the previous post's picture.
        Picasso.with(this.context).load(item.recognitionToImage).placeholder(R.drawable.avatar).into(row.image);
        // New listeners are made on every bind and replace those from the row's previous post, so
        // a recycled row always opens the post it now shows.
        row.title.setOnClickListener(new TitleClickListener(this, item));
        row.name.setOnClickListener(new NameClickListener(this, item));
        row.total.setOnClickListener(new TotalClickListener(this, item));
        row.author.setOnClickListener(new ByClickListener(this, item));
        row.content.setOnClickListener(new ContentClickListener(this, item));
        row.timeBefore.setOnClickListener(new TimeClickListener(this, item));
    }

    public EmployeeRowHolder createRow(ViewGroup parent, int viewType) {
        // The parent is passed so that the row gets its layout params, but it is not attached,
        // because RecyclerView adds the view itself.
        return new EmployeeRowHolder(this, inflater.inflate(R.layout.recognised_employee_row, parent, false));
    }
}
