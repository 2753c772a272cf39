/*
 * Data holder for one news post, whose constructors all chain into the ten-argument one that sets
 * the fields every post has. All parameters are Strings, so only the argument count picks a
 * constructor, and arguments passed in a swapped order still compile.
 */
package dalrarel.perks.news;

/**
 * One post of the news list. flag is "1" news, "2" message or "3" image; the three constructors
 * take the fields of each in the order NewsResponseCallback passes them.
 */
public class NewsItem {
    public String flag = "";
    public String title = "";
    public String image = "";
    public String description = "";
    public String postId = "";
    public String date = "";
    public String adminName = "";
    public String adminPic = "";
    public String likeFlag = "";
    public String commentFlag = "";
    public String likeCount = "";
    public String commentCount = "";

    /**
     * Sets the shared fields through the ten-argument constructor, then adds title and image on
     * top; that constructor leaves both as empty strings.
     */
    public NewsItem(String title, String flag, String image, String description, String postId, String date, String adminName, String adminPic, String likeFlag, String commentFlag, String likeCount, String commentCount) {
        this(description, flag, postId, date, adminName, adminPic, likeFlag, commentFlag, likeCount, commentCount);
        this.title = title;
        this.image = image;
    }

    public NewsItem(String description, String flag, String postId, String date, String adminName, String adminPic, String likeFlag, String commentFlag, String likeCount, String commentCount) {
        this.description = description;
        this.flag = flag;
        this.postId = postId;
        this.date = date;
        this.adminName = adminName;
        this.adminPic = adminPic;
        this.likeFlag = likeFlag;
        this.commentFlag = commentFlag;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
    }

    // An image post shows its text as the title.
    public NewsItem(String image, String text, String postId, String date, String flag, String adminName, String adminPic, String likeFlag, String commentFlag, String likeCount, String commentCount) {
        // flag is the fifth argument here but the second in the other two constructors. text fills
        // both title and description: image pic.jpg with text Team day gives title and description
        // Team day and image pic.jpg.
        this(text, flag, image, text, postId, date, adminName, adminPic, likeFlag, commentFlag, likeCount, commentCount);
    }
}
