/*
 * Holder for one employee in recognition screens; each field starts as an empty string, not null.
 */
package dalrarel.perks.employeerecognition;

public class RecognitionEmployee {
    public String name = "", image = "", employeeId = "", designation = "", location = "";
}
