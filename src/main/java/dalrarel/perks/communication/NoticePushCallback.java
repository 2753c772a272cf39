package dalrarel.perks.communication;

import android.util.Log;

/**
 * Ends the notice push service once the send request completes.
 */
class NoticePushCallback implements com.b.a.b.g<com.google.a.e> {
	final NoticePushService service;
	NoticePushCallback(NoticePushService service){
		this.service=service;
	}

	@Override
	public void a(Exception e, com.google.a.e result) {
		if (e == null) {
			Log.d(service.logTag,"value of result from sending message  "+result.toString());
			// The service stops on success and on failure, so it handles one request per start.
			service.stopSelf();
		} else {
			e.printStackTrace();
			service.stopSelf();
		}
	}
}
