package dalrarel.perks.communication;

/**
 * One card of the home feed. flag "1" to "10" picks the page the card opens. For a recognition
 * (flag 10) id holds the recipient's image and eventVenue the recipient's id.
 */
public class FeedItem {
    public String flag = "";
    public String title = "";
    public String chat = "";
    public String thumbnail = "";
    public String timeStamp = "";
    public String postId = "";
    public String adminName = "";
    public String adminPic = "";
    public String like = "";
    public String comment = "";
    public String venu = "";
    public String designation = "";
    public String id = "";
    public String recognitionTo = "";
    public String eventVenue = "";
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
    public String getVenu() { return venu; }
    public String getDesigantion() { return designation; }
    public String getId() { return id; }
    public String getRecognitionTo() { return recognitionTo; }
    public String getEventVenue() { return eventVenue; }
    public String getRecognitionById() { return recognitionById; }
}
