/*
 * Plain holder of a voucher's image URL, id, name and points; every field starts as null.
 */
package dalrarel.perks.employeeprofile;

public class VoucherDetails {
    public String imageUrl;
    public String voucherId;
    public String voucherName;
    public String points;
}
