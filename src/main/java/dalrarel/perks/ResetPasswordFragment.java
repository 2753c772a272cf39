/*
 * Dialog fragment that shows the reset form, pre-filled with the empCode argument, and wires its
 * send button to ResetPasswordClickListener.
 */
package dalrarel.perks;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class ResetPasswordFragment extends DialogFragment {

    String tag="ResetPassword";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reset_password, container, false);
        final EditText emailId = (EditText) view.findViewById(R.id.email);

        // getDialog() is called unchecked, so this only works when the fragment is shown as a
        // dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The fragment must be created with an arguments bundle or this line throws; a missing
        // empCode key just leaves the field empty.
        String empCode = getArguments().getString("empCode");
        Log.d(tag,"empCode "+empCode);
        emailId.setText(empCode);
        Button send = (Button) view.findViewById(R.id.reset);
        send.setOnClickListener(new ResetPasswordClickListener(this, view, emailId));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // getDialog() returns null when the fragment is not shown as a dialog; otherwise the
        // window is made full width with height fitting its content.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
