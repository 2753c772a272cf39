/*
 * Attribute table for the button: FButton holds five attribute IDs, filled by the static
 * initializer, and each FButton_ constant indexes it; for example, cornerRadius 4 selects the last
 * entry.
 */
package info.hoang8f.a;

public final class d {
    public static final int[] FButton;
    public static final int FButton_buttonColor = 1;
    public static final int FButton_cornerRadius = 4;
    public static final int FButton_shadowColor = 2;
    public static final int FButton_shadowEnabled = 0;
    public static final int FButton_shadowHeight = 3;

    static {
        int[] attrs = new int[5];
        attrs[0] = 2130772057;
        attrs[1] = 2130772058;
        attrs[2] = 2130772059;
        attrs[3] = 2130772060;
        attrs[4] = 2130772061;
        FButton = attrs;
    }
}
