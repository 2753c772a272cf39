package dalrarel.perks.event;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class RegisterResponseCallback implements com.b.a.b.g {
    final RegisterConfirmListener parent;

    RegisterResponseCallback(RegisterConfirmListener registerConfirmListener) {
        parent = registerConfirmListener;
    }

    public void a(Exception e, com.google.a.e result) {
        if (e == null) {
            Log.d(parent.parent.adapter.TAG, "value of result " + result.toString());
            String success = String.valueOf(result.a("success"));
            String msg = String.valueOf(result.a("msg"));
            Log.d(parent.parent.adapter.TAG, "value of event id" + parent.parent.event.eventId);
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(parent.parent.adapter.context, msg, Toast.LENGTH_LONG).show();
                parent.parent.holder.unregisterButton.setVisibility(View.VISIBLE);
                parent.parent.holder.registerButton.setVisibility(View.GONE);
            } else {
                Toast.makeText(parent.parent.adapter.context, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Exception e, Object result) {
        a(e, (com.google.a.e) result);
    }
}
