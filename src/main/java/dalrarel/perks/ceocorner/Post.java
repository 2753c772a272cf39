/*
 * Plain holder for one CEO post; every value, ids and dates included, is a plain string.
 */
package dalrarel.perks.ceocorner;

/**
 * One CEO post. Fields start as empty strings until PostsCallback fills them.
 */
public class Post {
    public String postId = "";
    public String title = "";
    public String teaser = "";
    public String content = "";
    public String imageUrl = "";
    public String createdDate = "";
    public String createdBy = "";
}
