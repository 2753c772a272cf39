/*
 * Turns the activity's list of PolicyItem objects into rows of the "policy" layout that show each
 * title. The constructor keeps the caller's list reference, so it always reflects that list's
 * current contents. Each bind attaches a PolicyItemClickListener, which calls openDetail to start
 * PolicyDescription with the item's title, path, image URL and date as extras.
 */
package dalrarel.perks.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class PolicyAdapter extends RecyclerView.Adapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Only a placeholder until the constructor replaces it with the caller's list.
     */
    List items = Collections.emptyList();
    String logTag = "PolicyAdapter";
    public PolicyAdapter(Context context, List items) {
        this.context=context;
        Log.e(logTag, "control aya");
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets a PolicyViewHolder from this class's own factory method, which is what
        // lets onBindViewHolder cast the holder.
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PolicyViewHolder) holder, position);
    }

    public void bindItem(PolicyViewHolder holder, int position) {
        // Every element is expected to be a PolicyItem; anything else fails this cast.
        PolicyItem item = (PolicyItem)items.get(position);
        // A new listener is attached on each bind because recycled holders move between positions
        // and must open the item now shown.
        holder.container.setOnClickListener(new PolicyItemClickListener(this, item));
        holder.titleView.setText(item.title);
    }
    void openDetail(Activity activity,PolicyItem item)
    {

        // The extra keys below must match the ones PolicyDescription reads in its onCreate.
        Intent intent = new Intent(context, PolicyDescription.class);
        intent.putExtra("policyTitle", item.title);
        intent.putExtra("policyPath",item.path);
        intent.putExtra("policyImage",item.imageUrl);

        intent.putExtra("policyDate",item.date);

        context.startActivity(intent);
        // The transition is applied after startActivity, which is when it affects the opening
        // animation.
        activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
    public PolicyViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.policy, parent, false);
        return new PolicyViewHolder(this, v);
    }
}
