/*
 * Data holder for one home feed card, filled field by field by PostsResponseHandler and read
 * through the getters. Every field starts as an empty string, so a post without a key still yields
 * "" rather than null. The three image fields arrive with spaces already turned into %20.
 */
package dalrarel.perks.communication;

/**
 * One card of the home feed. flag "1" to "10" picks the page the card opens.
 */
public class FeedItem {
    public String flag = "";
    public String title = "";
    /**
     * Post body text, taken from post_content.
     */
    public String chat = "";
    public String thumbnail = "";
    /**
     * Creation date from created_date, kept as unparsed text.
     */
    public String timeStamp = "";
    public String postId = "";
    public String adminName = "";
    public String adminPic = "";
    /**
     * Taken from likeSetting.
     */
    public String like = "";
    public String comment = "";
    public String venue = "";
    public String designation = "";
    public String recognitionToImage = "";
    /**
     * recognitionTo holds the recipient's name from recognitionToName, while recognitionToId holds
     * the raw recognitionTo value.
     */
    public String recognitionTo = "";
    public String recognitionToId = "";
    public String recognitionById = "";

    public String getFlag() { return flag; }
    public String getTitle() { return title; }
    public String getChat() { return chat; }
    public String getThumbnail() { return thumbnail; }
    public String getTimeStamp() { return timeStamp; }
    public String getPostId() { return postId; }
    public String getAdminName() { return adminName; }
    public String getAdminPic() { return adminPic; }
    public String getLike() { return like; }
    public String getComment() { return comment; }
    public String getVenue() { return venue; }
    public String getDesignation() { return designation; }
    public String getRecognitionToImage() { return recognitionToImage; }
    public String getRecognitionTo() { return recognitionTo; }
    public String getRecognitionToId() { return recognitionToId; }
    public String getRecognitionById() { return recognitionById; }
}
