/*
 * Posted once from HRPolicy.onCreate; it turns on the spinner and requests a page starting at
 * itemCount, which is 0 then.
 */
package dalrarel.perks.policy;

class RefreshRunnable implements Runnable {
    final HRPolicy policy;

    RefreshRunnable(final HRPolicy policy) {
        this.policy = policy;
    }

    public void run() {
        policy.swipeRefresh.setRefreshing(true);
        policy.loadPolicies(policy.itemCount);
    }

}
