/*
 * About page titled Code of Conduct, built entirely on AboutPage.
 */
package dalrarel.perks.AboutClient;

public class CodeConduct extends AboutPage {

    public CodeConduct() {
        super("Code of Conduct");
    }
}
