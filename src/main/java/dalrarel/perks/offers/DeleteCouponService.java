/*
 * Started service that reads the "coupon" and "dealId" extras from its start intent and posts them
 * as "coupon" and "dealid" to the disableCoupon endpoint with Ion. It allows no binding.
 * DeleteCouponCallback stops it when the request completes.
 */
package dalrarel.perks.offers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class DeleteCouponService extends Service{
	/**
	 * Fully qualified class name, also used by DeleteCouponCallback as its log tag.
	 */
	String logTag = getClass().getName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A sticky restart after the process died brings no intent, so nothing is left to send.
		if (intent == null) {
			stopSelf(startId);
			return;
		}
		String coupon=intent.getStringExtra("coupon");
		String dealId=intent.getStringExtra("dealId");
		Log.d(logTag, "coupon "+coupon+" dealId "+dealId);
		getSharedPreferences("MyProfile", MODE_PRIVATE);
		Ion.with(this)
				.load(getResources().getString(R.string.disableCoupon))
				.setBodyParameter("dealid", dealId)
				.setBodyParameter("coupon", coupon)
				.asJsonObject()
				.setCallback(new DeleteCouponCallback(this));
	}
}
