package dalrarel.perks.employeeprofile;

class AccountSummaryErrorListener implements com.a.a.t {
    final AccountSummary activity;

    AccountSummaryErrorListener(AccountSummary summary) {
        activity = summary;
    }

    @Override
    public void a(com.a.a.z error) {
        error.printStackTrace();
    }
}
