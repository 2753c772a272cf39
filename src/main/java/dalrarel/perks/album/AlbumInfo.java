/*
 * Holder of one album's values as strings; each starts empty, so an unset value reads as "" rather
 * than null.
 */
package dalrarel.perks.album;

// One album of the list, as AlbumCallback reads it
public class AlbumInfo {

    public String albumId = "";
    public String imageUrl = "";
    public String title = "";
    public String totalImages = "";
    public String description = "";
    public String createdBy = "";
    public String createdDate = "";

}
