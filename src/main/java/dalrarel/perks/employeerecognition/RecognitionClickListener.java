/*
 * Opens the recognition topics screen for one employee row. It passes the employee's image, name
 * and id as the "image", "name" and "userId" extras, which RecognitionTopics reads in onCreate.
 */
package dalrarel.perks.employeerecognition;

import android.content.Intent;
import android.view.View;

class RecognitionClickListener implements View.OnClickListener {
    final EmployeeRecognitionAdapter adapter;
    final RecognitionEmployee item;

    RecognitionClickListener(EmployeeRecognitionAdapter adapter, RecognitionEmployee item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, RecognitionTopics.class);
        intent.putExtra("image", item.image);
        intent.putExtra("name", item.name);
        intent.putExtra("userId", item.employeeId);
        adapter.context.startActivity(intent);
    }
}
