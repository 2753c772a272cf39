/*
 * Process-wide mutable static strings for a category name and id; both start empty.
 */
package dalrarel.perks.Utils;

public class AppConstants {
    public static String categoryName = "";
    public static String categoryId   = "";
}
