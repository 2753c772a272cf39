/*
 * Data for one notice row; all three fields start as empty strings.
 */
package dalrarel.perks.notice;

public class NoticeItem {
    public String title, date, path;
    public NoticeItem() {
        title = "";
        date = "";
        path = "";
    }
}
