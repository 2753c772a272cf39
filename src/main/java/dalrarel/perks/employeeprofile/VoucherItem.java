/*
 * Voucher row data whose fields start as empty strings rather than null until VoucherListCallback
 * fills them.
 */
package dalrarel.perks.employeeprofile;

public class VoucherItem {
    public String imageUrl = "", voucherId = "", voucherName = "", points = "";
}
