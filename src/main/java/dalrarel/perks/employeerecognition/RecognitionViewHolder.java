/*
 * Holds the views of one employee row looked up in EmployeeRecognitionAdapter.getView; a new
 * holder is made for each row and is not kept on the view.
 */
package dalrarel.perks.employeerecognition;

import android.widget.ImageView;
import android.widget.TextView;

public class RecognitionViewHolder {
    final EmployeeRecognitionAdapter adapter;
    ImageView imageView;
    TextView nameView;
    public TextView designationView;
    public TextView locationView;
    public TextView initialsView;

    public RecognitionViewHolder(EmployeeRecognitionAdapter adapter) {
        this.adapter = adapter;
    }
}
