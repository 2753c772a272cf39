/*
 * Runnable holding HomePage; the spinner stays on until something calls setRefreshing(false), as
 * PostsResponseHandler does on every completion.
 */
package dalrarel.perks;

/**
 * Posted from onCreate; turns on the refresh indicator and loads the feed from the current offset.
 */
class HomeRefreshRunnable implements Runnable {
    final HomePage homePage;

    HomeRefreshRunnable(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void run() {
        homePage.swipeRefresh.setRefreshing(true);
        homePage.loadWelcomeData(homePage.valueCount);
    }
}
