package dalrarel.perks.OnlineShopping;

import android.util.Log;

/**
 * Result of registering an order id. Errors, a null result and a non-"1" success are all ignored.
 */
class DealsRequestCallback implements com.b.a.b.g<com.google.a.e> {
    final DealsAdapter adapter;

    DealsRequestCallback(DealsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(Exception e, com.google.a.e result) {
        if (e != null || result == null) {
            return;
        }
        String success = String.valueOf(result.a("success"));
        String message = String.valueOf(result.a("message"));
        Log.e("fooooooooooooooo", success + " " + message);
        if (success.equalsIgnoreCase("1")) {
            Log.d("foooooooo", "success online deals");
        }
    }
}
