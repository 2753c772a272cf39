package dalrarel.perks.poll;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Sends the {pollId, optionId} pair stored in the button's tag. The toast appears while no option
 * has been chosen, so the option slot is still empty.
 */
class SubmitClickListener implements View.OnClickListener {
    final PollListCallback callback;

    SubmitClickListener(PollListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String[] ids = (String[]) v.getTag();
        if (ids[1] == null || ids[1].isEmpty()) {
            Toast.makeText(callback.poll, "Please Select any option", Toast.LENGTH_LONG).show();
        } else {
            Log.d(callback.poll.logTag, "value of poll Id " + ids[0]);
            Log.d(callback.poll.logTag, "value of optID" + ids[1]);

            callback.poll.submitPoll(ids);
        }
    }
}
