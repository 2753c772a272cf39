/*
 * About page titled Facts; layout and up navigation come from AboutPage.
 */
package dalrarel.perks.AboutClient;

public class DalrarelFacts extends AboutPage {

    public DalrarelFacts() {
        super("Facts");
    }
}
