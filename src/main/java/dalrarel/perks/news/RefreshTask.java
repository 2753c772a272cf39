package dalrarel.perks.news;

/**
 * Posted from onCreate; turns on the refresh indicator and loads from the current postCount.
 */
class RefreshTask implements Runnable {

    final NewsView view;

    RefreshTask(NewsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.swipeRefresh.setRefreshing(true);
        view.loadNews(view.postCount);
    }
}
