/*
 * Checks that a message has been typed, then hides the send button and shows both the given layout
 * and the PostMessage layout.
 */
package dalrarel.perks.communication;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

class SendButtonListener implements View.OnClickListener{
    final PostMessage message;
    final Button button;
    final LinearLayout layout;
    
    SendButtonListener(PostMessage message, Button button, LinearLayout layout) {
        this.message = message;
        this.button = button;
        this.layout = layout;
    }
    
    @Override
    public void onClick(View v) {
        // Unlike the notice check, the text is not trimmed, so a message of only spaces passes.
        if (message.messageField.getText().toString().isEmpty()) {
            Toast.makeText(message.getApplicationContext(), "Please Enter The Message First", Toast.LENGTH_LONG).show();
        }
        else {
            button.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            message.layout.setVisibility(View.VISIBLE);
        }
    }
}
