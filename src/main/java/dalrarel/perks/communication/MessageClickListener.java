package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

/**
 * Opens the message this row was bound to.
 */
class MessageClickListener implements View.OnClickListener {
	final ComplexRecyclerViewAdapter owner;
	final FeedItem message;

	MessageClickListener(ComplexRecyclerViewAdapter owner, FeedItem message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		Log.d(owner.logTag, "msg click 0");
		// The item captured when the listener was created is passed along with its flag.
		owner.openPage(message.getFlag(), message);
	}
}
