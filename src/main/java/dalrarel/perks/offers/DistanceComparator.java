/*
 * Orders OfferItem objects by ascending distance, so the 0.0 unknown-distance items sort first.
 */
package dalrarel.perks.offers;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
	public int compareDistance(OfferItem a, OfferItem b) {
		return a.distance.compareTo(b.distance);
	}
	@Override
	public int compare(Object first, Object second) {
		// Raw Comparator, so any argument that is not an OfferItem throws ClassCastException.
		return compareDistance((OfferItem)first,(OfferItem)second);
	}
}
