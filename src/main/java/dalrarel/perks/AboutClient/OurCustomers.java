/*
 * About page titled Our Customers, built entirely on AboutPage.
 */
package dalrarel.perks.AboutClient;

public class OurCustomers extends AboutPage {

    public OurCustomers() {
        super("Our Customers");
    }
}
