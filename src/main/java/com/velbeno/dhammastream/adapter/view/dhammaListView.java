/*
 * A RecyclerView view holder for one list row: on construction it finds the title, author and
 * colour text views in the row and gives all three the Zawgyi typeface loaded through the given
 * activity.
 */
package com.velbeno.dhammastream.adapter.view;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velbeno.dhammastream.Model.Zawgyi;
import com.velbeno.dhammastream.R;

public class dhammaListView extends RecyclerView.ViewHolder {

    public View mView;

    public dhammaListView(View itemView, FragmentActivity activity) {
        super(itemView);

        mView = itemView;

        // The row layout must contain titleText, authorText and colorTxt, or the setTypeface calls
        // fail on a missing view.
        Typeface zawgyis = Zawgyi.getZawgyi(activity);
        TextView txt = mView.findViewById(R.id.titleText);
        TextView author = mView.findViewById(R.id.authorText);
        TextView colorTxt = mView.findViewById(R.id.colorTxt);
        txt.setTypeface(zawgyis);
        colorTxt.setTypeface(zawgyis);
        author.setTypeface(zawgyis);
    }

}
