/*
 * Toggles topic selection on list taps by editing RecognitionTopics.selectedPositions and
 * redrawing the list. Tapping a chosen topic deselects it, and tapping a new one adds it.
 */
package dalrarel.perks.employeerecognition;

import android.view.View;
import android.widget.AdapterView;

class TopicClickListener implements AdapterView.OnItemClickListener {
    final RecognitionTopics activity;

    TopicClickListener(RecognitionTopics activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        if (activity.selectedPositions != null) {


            if (!activity.selectedPositions.contains(pos)) {
                // At most two topics stay selected; the older one is dropped
                if (activity.selectedPositions.size() >= 2) {
                    // Keeps the newer of the two chosen positions. Example: selections [3, 5] plus
                    // a tap on 7 become [5, 7].
                    Integer pos1 = (Integer) activity.selectedPositions.get(1);
                    activity.selectedPositions.clear();
                    activity.selectedPositions.add(pos1);
                    activity.selectedPositions.add(pos);
                    activity.topicsAdapter.notifyDataSetChanged();
                } else {
                    activity.selectedPositions.add(pos);
                    activity.topicsAdapter.notifyDataSetChanged();
                }
            } else {
                // The Integer cast makes remove match by value; passing the plain int would remove
                // by index instead.
                activity.selectedPositions.remove((Integer) pos);
                activity.topicsAdapter.notifyDataSetChanged();
            }

        }


    }
}
