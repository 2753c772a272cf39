/*
 * Feed post holding every field of Post plus flagCheck, which starts as an empty string.
 */
package dalrarel.perks.mylifeatmahle;

import dalrarel.perks.ceocorner.Post;

/**
 * One post of the feed: the fields of a CEO post, plus its flagCheck.
 */
public class PostItem extends Post {
    public String flagCheck = "";
}
