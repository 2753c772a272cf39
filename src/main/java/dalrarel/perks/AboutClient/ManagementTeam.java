/*
 * About page titled Management Team, built entirely on AboutPage.
 */
package dalrarel.perks.AboutClient;

public class ManagementTeam extends AboutPage {

    public ManagementTeam() {
        super("Management Team");
    }
}
