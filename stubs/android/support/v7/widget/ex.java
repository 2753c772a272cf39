/** Stand-in for android.support.v7.widget.ex (RecyclerView.State), handed to item decorations. */
package android.support.v7.widget;

public class ex {
}
