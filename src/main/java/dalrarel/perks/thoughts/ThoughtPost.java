/*
 * Plain holder for one thought. Its fields start empty, and ThoughtsAdapter treats an empty
 * message or image URL as absent.
 */
package dalrarel.perks.thoughts;

public class  ThoughtPost {

    public String createdDate="";
    public String imageUrl="";
    public String createdBy="";
    public String message="";
}
