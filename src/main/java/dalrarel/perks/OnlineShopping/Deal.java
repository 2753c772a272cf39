/*
 * Plain holder of one deal's text values; every field is a package-private String and stays null
 * until set.
 */
package dalrarel.perks.OnlineShopping;

/**
 * One online deal from getOnlineDeals, as DealsCallback fills it.
 */
class Deal {
    String category;
    String offerName;
    String affId;
    String dealUrl;
    String coupon;
    String cashBackDescription;
    String packageName;
    String campaignUrl;
    String forNew;
    String storeId;
    String termCondition;
    String forOld;
    String expiryDate;
    String affParam;
}
