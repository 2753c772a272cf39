/*
 * OK-button handler for the LoginCallback error alert; it closes both the still-open login
 * progress dialog and the alert itself.
 */
package dalrarel.perks.signup;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final LoginCallback parent;

	DismissClickListener(LoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		parent.progressDialog.dismiss();
		dialog.dismiss();
	}
}
