/*
 * About page titled Core Values, built entirely on AboutPage.
 */
package dalrarel.perks.AboutClient;

public class DalrarelCoreValues extends AboutPage {

    public DalrarelCoreValues() {
        super("Core Values");
    }
}
