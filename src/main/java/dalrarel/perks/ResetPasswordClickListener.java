package dalrarel.perks;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;
    final View view;
    final EditText emailId;

    ResetPasswordClickListener(ResetPasswordFragment fragment, View view, EditText emailId) {
        this.fragment = fragment;
        this.view = view;
        this.emailId = emailId;
    }

    @Override
    public void onClick(View v) {
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("");
        if (emailId.getText().toString().trim().isEmpty()) {

            Toast.makeText(Login.instance, "Field connot be empty", Toast.LENGTH_LONG).show();
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(Login.instance);
            progressDialog.setMessage("Sending Password...");
            progressDialog.show();
            final ProgressBar progressBar1 = new ProgressBar(fragment.getActivity());
            progressBar1.setVisibility(View.VISIBLE);

            com.b.b.b.d ionBuilder = com.b.b.r.a(Login.instance).b(fragment.getResources().getString(R.string.forgotPass));

            com.b.b.b.g nullValueCheck = ionBuilder.b(
                    "empCode", emailId.getText().toString().trim());

            com.b.b.b.g device =nullValueCheck.b(
                    "device",fragment.getResources().getString(R.string.device));
            com.b.b.b.g packageName =device.b(
                    "packageName", fragment.getActivity().getApplicationContext().getPackageName());
            packageName.a().a(new ResetPasswordResponseHandler(this, message, progressDialog, progressBar1));
        }
    }


}
