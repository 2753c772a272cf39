/*
 * About page titled Our Products, built entirely on AboutPage.
 */
package dalrarel.perks.AboutClient;

public class OurProducts extends AboutPage {

    public OurProducts() {
        super("Our Products");
    }
}
