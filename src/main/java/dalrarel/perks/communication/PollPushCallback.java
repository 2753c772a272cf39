package dalrarel.perks.communication;

import android.util.Log;

/**
 * Ends the poll push service once the request completes.
 */
class PollPushCallback implements com.b.a.b.g<com.google.a.e> {
	final PollPushService service;
	PollPushCallback(PollPushService service){
		this.service=service;
	}

	@Override
	public void a(Exception e, com.google.a.e result) {
		if (e == null) {
			Log.d(service.logTag,"value of result "+result.toString());
			// The service stops after success and after failure alike.
			service.stopSelf();
		} else {
			e.printStackTrace();
			service.stopSelf();
		}
	}
}
