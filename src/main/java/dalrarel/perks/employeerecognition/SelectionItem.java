/*
 * Plain holder pairing a text value with a count, starting at empty and zero.
 */
package dalrarel.perks.employeerecognition;

public class SelectionItem {

    public String text = "";
    public int count = 0;

    public SelectionItem() {
    }
}
