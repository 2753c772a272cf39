package dalrarel.perks.Utils;

import java.util.Calendar;

public class ExpiryChecker {

    /**
     * Expects "MM/YY", for example "08/25": month 8, year 25. A value without "/" throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public static boolean isExpired(String cardValidTo){
        // Returns true while the given MM/YY month has not yet passed, false once it has
        boolean valid = true;

        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        // Two-digit year, so that it compares with YY. For example, 2025 gives 25.
        int currentYear = cal.get(Calendar.YEAR) % 2000;

        int expiryMonth = Integer.parseInt(cardValidTo.split("/")[0]);
        int expiryYear = Integer.parseInt(cardValidTo.split("/")[1]);

        if (currentYear > expiryYear)
            valid = false;
        // The expiry month itself still counts as valid. Only a later month in the same year ends
        // validity.
        if (currentYear == expiryYear && currentMonth > expiryMonth )
            valid = false;

        return valid;
    }
}
