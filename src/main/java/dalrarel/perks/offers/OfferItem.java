/*
 * Mutable holder for one offer, filled field by field; every field except distance starts null,
 * and distance is a boxed Double, so it can also be set to null.
 */
package dalrarel.perks.offers;

/**
 * One offer row. Offers fills image and offerHead from the server; OfflineFavourite fills
 * dealImage and name from the favourites table. distance 0.0 means unknown.
 */
public class OfferItem {
    public String dealId;
    public String branchId;
    public String image;
    public String dealImage;
    public String offerHead;
    public String name;
    public String branchLocation;
    public String fullAddress;
    public String merchantName;
    public String category;
    public String latitude;
    public String longitude;
    public Double distance = 0.0;
}
