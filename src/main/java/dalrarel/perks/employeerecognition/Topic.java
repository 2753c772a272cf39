/*
 * Value object for one recognition topic holding a title, points and an image URL, all strings
 * that default to empty. TopicsCallback fills it and TopicsAdapter reads it.
 */
package dalrarel.perks.employeerecognition;

public class Topic {
    String title = "";
    String points = "";
    String imageUrl = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
