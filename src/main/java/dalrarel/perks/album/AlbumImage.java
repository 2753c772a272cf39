package dalrarel.perks.album;

import java.util.ArrayList;

// One image of an album, with the list of all image names of that album
public class AlbumImage {


    public String id = "";
    public String title = "";
    public String url = "";
    /**
     * Null until AlbumViewCallback assigns the shared list; PagerAlbum needs it set.
     */
    public ArrayList imageNames = null;

}
