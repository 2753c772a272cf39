/*
 * About page titled Our Locations, built entirely on AboutPage.
 */
package dalrarel.perks.AboutClient;

public class OurLocations extends AboutPage {

    public OurLocations() {
        super("Our Locations");
    }
}
