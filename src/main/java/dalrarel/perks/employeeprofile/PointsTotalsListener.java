/*
 * Callback interface that receives the earned and redeemed point totals together.
 */
package dalrarel.perks.employeeprofile;

public interface PointsTotalsListener {
    void onTotalsChanged(int earned, int redeemed);
}
