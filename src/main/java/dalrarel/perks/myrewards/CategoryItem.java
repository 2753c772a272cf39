/*
 * Plain data for one category tile, filled by CategoriesCallback and read by CategoriesAdapter.
 */
package dalrarel.perks.myrewards;

public class CategoryItem {
    public String imageUrl;
    public String name;
    public String id;
    public String options;
    public String appointText;
}
