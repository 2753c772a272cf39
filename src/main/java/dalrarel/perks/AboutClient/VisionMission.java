/*
 * About page titled Vision and Mission, built entirely on AboutPage.
 */
package dalrarel.perks.AboutClient;

public class VisionMission extends AboutPage {

    public VisionMission() {
        super("Vision and Mission");
    }
}
