package dalrarel.perks.mylifeatmahle;

import android.support.v7.widget.cr;

class FeedSpanSizeLookup extends cr {
    final GetMyLifeAtDalrarel activity;

    FeedSpanSizeLookup(GetMyLifeAtDalrarel activity) {
        this.activity = activity;
    }

    @Override
    public int a(int position) {
        // Positions 0, 3, 6 and so on span both columns; all others take one.
        return (position % 3 == 0) ? 2 : 1;
    }
}
