/*
 * Starts the first feed load when the swipe layout runs its queue, showing the spinner and loading
 * from postCount.
 */
package dalrarel.perks.mylifeatmahle;

class InitialLoadRunnable implements Runnable {
    final GetMyLifeAtDalrarel activity;

    InitialLoadRunnable(GetMyLifeAtDalrarel activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);

        activity.loadPosts(activity.postCount);
    }
}
