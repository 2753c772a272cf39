/*
 * Opens the HRPolicy screen when its menu row is tapped, through the adapter's context.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.policy.HRPolicy;

class HrPolicyClickListener implements View.OnClickListener {
    final MenuRecyclerViewAdapter parent;
    final int pos;

    HrPolicyClickListener(MenuRecyclerViewAdapter parent, int pos) {
        this.parent = parent;
        this.pos = pos;
    }

    /**
     * pos is only logged at debug level, and nothing from the row is passed to HRPolicy.
     */
    public void onClick(View view) {
        Log.d(parent.logTag, "the value of  position is eleven " + pos);

        Intent policyIntent = new Intent(parent.context, HRPolicy.class);
        parent.context.startActivity(policyIntent);
    }
}
