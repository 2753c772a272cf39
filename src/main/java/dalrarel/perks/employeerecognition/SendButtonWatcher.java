/*
 * Text watcher that shows RecognisedEmployeesDetails' send-comment button while the text is
 * non-empty and removes it when the text is cleared, checking once each edit is done.
 */
package dalrarel.perks.employeerecognition;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SendButtonWatcher implements TextWatcher {
    final RecognisedEmployeesDetails details;

    SendButtonWatcher(RecognisedEmployeesDetails details) {
        this.details = details;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.e(this.details.tag, "s afterTextChanged " + editable.toString());
        // There is no trimming, so text of only spaces still shows the button.
        if (editable.toString().isEmpty()) {
            this.details.sendCommentButton.setVisibility(View.GONE);
            return;
        }
        this.details.sendCommentButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the finished text matters, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
