/*
 * Shared paging checks for the feed screens: page and posts build a server reply.
 * scrollToTheEndThenRefresh drives a list through two loads at the end, then a scroll that must
 * send nothing, then a refresh, using the screen's own suppliers for the post count and the
 * spinner state.
 */
package dalrarel.perks;

import android.support.v7.widget.RecyclerView;

import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The paging that the news, CEO corner and My Life feeds share, checked the same way for each. */
public class FeedPaging {
    /** A success reply with the server's totals and these posts. */
    public static String page(int totals, String... posts) {
        // page(13, a, b) gives success 1, message ok, totals 13 and posts [a,b]; posts are joined
        // as given, so each must already be JSON.
        return "{\"success\":1,\"message\":\"ok\",\"totals\":" + totals + ",\"posts\":[" + String.join(",", posts) + "]}";
    }

    /** Posts number from to from + n - 1, as post makes each. */
    public static String[] posts(IntFunction<String> post, int from, int n) {
        String[] posts = new String[n];
        for (int i = 0; i < n; i++) {
            posts[i] = post.apply(from + i);
        }
        return posts;
    }

    /**
     * With the first 6 of 13 posts shown (more than a screen): scrolling to the end loads the next
     * 6, then the last one, each request asking from the posts shown; then no request goes out;
     * refresh asks from 0 again and shows what the server gives.
     */
    public static void scrollToTheEndThenRefresh(TestServer server, String path, IntFunction<String> post,
            RecyclerView list, IntSupplier shown, BooleanSupplier refreshing, Runnable refresh) {
        server.reply(path, page(13, posts(post, 6, 6)));
        list.scrollBy(0, 10000);
        TestServer.await(() -> shown.getAsInt() == 12);
        assertEquals("6", server.last(path).get("value"));

        server.reply(path, page(13, posts(post, 12, 1)));
        list.scrollBy(0, 10000);
        TestServer.await(() -> shown.getAsInt() == 13);
        assertEquals("12", server.last(path).get("value"));

        // Scrolling up and then down again reaches the end once more; with 13 of 13 shown, the
        // request count must stay at three.
        list.scrollBy(0, -100);
        list.scrollBy(0, 10000);
        assertFalse(refreshing.getAsBoolean());
        assertEquals(3, server.requests(path).size());

        refresh.run();
        // The server still answers with the one-post page, so exactly one post on screen proves
        // that refresh replaced the list instead of adding to it.
        TestServer.await(() -> shown.getAsInt() == 1 && !refreshing.getAsBoolean());
        assertEquals("0", server.last(path).get("value"));
    }
}
