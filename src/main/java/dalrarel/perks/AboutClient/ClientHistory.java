/*
 * About page titled History; layout and up navigation come from AboutPage.
 */
package dalrarel.perks.AboutClient;

public class ClientHistory extends AboutPage {

    public ClientHistory() {
        super("History");
    }
}
