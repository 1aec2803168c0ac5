/*
 * Stand-in for the support library's LinearLayoutManager, which no registry serves: the stand-in
 * RecyclerView always lists its rows vertically, so this only marks that choice.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
