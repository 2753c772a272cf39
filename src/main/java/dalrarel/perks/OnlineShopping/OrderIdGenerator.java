/*
 * Produces random order ids for deal URLs and for the order-id post.
 */
package dalrarel.perks.OnlineShopping;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class OrderIdGenerator {
    private SecureRandom random;

    final DealsAdapter adapter;

    public OrderIdGenerator(DealsAdapter adapter) {
        this.adapter = adapter;
        random = new SecureRandom();
    }

    public String generateId() {

        // 130 random bits written in base 32 give at most 26 digits from 0-9 and a-v; leading zero
        // digits are dropped.
        return new BigInteger(130, random).toString(32);

    }
}
