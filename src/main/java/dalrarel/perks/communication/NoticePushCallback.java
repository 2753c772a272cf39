/*
 * Ends the NoticePushService once its send request completes: the reply is logged on success or
 * the stack trace printed on failure, and stopSelf runs in both cases.
 */
package dalrarel.perks.communication;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class NoticePushCallback implements FutureCallback<JsonObject> {
	final NoticePushService service;
	NoticePushCallback(NoticePushService service){
		this.service=service;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		if (e == null) {
			Log.d(service.logTag,"value of result from sending message  "+result.toString());
			service.stopSelf();
		} else {
			e.printStackTrace();
			service.stopSelf();
		}
	}
}
