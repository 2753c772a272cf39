package dalrarel.perks.ceocorner;

class InitialLoader implements Runnable {
    private final CeoCorner corner;

    InitialLoader(CeoCorner ceoCorner) {
        this.corner = ceoCorner;
    }

    @Override
    public void run() {
        corner.swipeRefresh.setRefreshing(true);
        // postCount is still 0 on first creation, so the first batch loads.
        corner.loadPage(corner.postCount);
    }}
