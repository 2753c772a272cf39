/*
 * Runs when a poll option's radio button is tapped. It lets selectOption handle the radio state,
 * shows the poll's submit button, and rewrites its tag from {pollId, ""} to {pollId, optionId} for
 * SubmitClickListener to read.
 */
package dalrarel.perks.poll;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

class OptionClickListener implements View.OnClickListener {
    final PollListCallback callback;
    final Button pollSubmit;

    OptionClickListener(PollListCallback callback, Button pollSubmit) {
        this.callback = callback;
        this.pollSubmit = pollSubmit;
    }

    @Override
    public void onClick(View v) {
        callback.poll.selectOption((RadioButton) v, pollSubmit);
        String selectedId = v.getTag().toString();
        String pollId = ((String[]) pollSubmit.getTag())[0];
        Log.d(callback.poll.logTag, "value of  poll id " + pollId);
        pollSubmit.setVisibility(View.VISIBLE);
        Log.d(callback.poll.logTag, "value of optionid " + selectedId);
        // A new array keeps the poll id in slot 0, and a later tap on another option overwrites
        // slot 1.
        pollSubmit.setTag(new String[]{pollId, selectedId});
    }
}
