/** Stand-in for android.support.v7.widget.fa, the short name of RecyclerView.ViewHolder. */
package android.support.v7.widget;

import android.view.View;

public abstract class fa extends RecyclerView.ViewHolder {
    public fa(View itemView) {
        super(itemView);
    }
}
