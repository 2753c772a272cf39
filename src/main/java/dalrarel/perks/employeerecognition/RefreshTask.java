/*
 * Runnable that shows the refresh spinner and asks the activity to fetch recognised employees,
 * passing its current page counter.
 */
package dalrarel.perks.employeerecognition;

class RefreshTask implements Runnable {
    final RecognisedEmployees activity;

    RefreshTask(RecognisedEmployees activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.fetchRecognisedEmployees(activity.page);
    }
}
