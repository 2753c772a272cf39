package dalrarel.perks.employeeprofile;

import android.widget.Toast;

class RedeemErrorListener implements com.a.a.t {
    final DebitRedeemPoints activity;

    RedeemErrorListener(DebitRedeemPoints points) {
        activity = points;
    }

    @Override
    public void a(com.a.a.z error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
