/*
 * Plain holder for one policy row, filled field by field by PolicyResponseHandler; every field
 * defaults to an empty string.
 */
package dalrarel.perks.policy;

public class PolicyItem {
    public String title = "";
    public String path = "";
    public String imageUrl = "";
    public String date = "";


    public PolicyItem(){

    }
}
