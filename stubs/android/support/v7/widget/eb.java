/**
 * Stand-in for android.support.v7.widget.eb, the short name of RecyclerView.Adapter: a() is
 * getItemCount, a(ViewGroup, int) onCreateViewHolder, a(fa, int) onBindViewHolder.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class eb extends RecyclerView.Adapter<fa> {
    public abstract int a();

    public abstract fa a(ViewGroup parent, int viewType);

    public abstract void a(fa holder, int position);

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public fa onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(fa holder, int position) {
        a(holder, position);
    }
}
