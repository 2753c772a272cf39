/*
 * Completion handler for DeleteCouponService's request. It logs the reply or prints the error, and
 * stops the service in both cases.
 */
package dalrarel.perks.offers;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class DeleteCouponCallback implements FutureCallback<JsonObject> {
	final DeleteCouponService service;
	
	DeleteCouponCallback(DeleteCouponService service) {
		this.service = service;
	}
	public void onCompleted(Exception e, JsonObject result) {
		if (e == null) {
			Log.d(service.logTag, "value of result " + result.toString());
			// Stopping here ends the service once the reply has arrived.
			service.stopSelf();

		} else {
			e.printStackTrace();
			service.stopSelf();
		}// end else
	}// end callback method
}
