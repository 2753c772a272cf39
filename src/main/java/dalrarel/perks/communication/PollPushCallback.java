/*
 * Ends the PollPushService once its request completes: the reply is logged on success or the stack
 * trace printed on failure, and the service stops itself either way.
 */
package dalrarel.perks.communication;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class PollPushCallback implements FutureCallback<JsonObject> {
	final PollPushService service;
	PollPushCallback(PollPushService service){
		this.service=service;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		if (e == null) {
			Log.d(service.logTag,"value of result "+result.toString());
			service.stopSelf();
		} else {
			e.printStackTrace();
			service.stopSelf();
		}
	}
}
