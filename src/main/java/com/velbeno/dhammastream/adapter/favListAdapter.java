/*
 * Lists the favourites returned by dhammaDB as rows of title, author and a colored badge taken
 * from the author's first letter. The rows come from the RealmResults fetched in the constructor
 * or by updateFavList. Tapping a row plays that favourite's URL and sets its title and author in
 * the player. It then opens the MainActivity drawer and broadcasts "historyEvent" with message
 * "fav".
 */
package com.velbeno.dhammastream.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velbeno.dhammastream.MainActivity;
import com.velbeno.dhammastream.Model.DB.RealmFavourite;
import com.velbeno.dhammastream.Model.StreamPlayer;
import com.velbeno.dhammastream.Model.dhammaDB;
import com.velbeno.dhammastream.R;
import com.velbeno.dhammastream.Utils.MyanmarTextManager;
import com.velbeno.dhammastream.adapter.view.dhammaListView;

import io.realm.RealmResults;

import java.io.IOException;

public class favListAdapter extends RecyclerView.Adapter<dhammaListView>  {

    private RecyclerView recyclerView;
    private RealmResults<RealmFavourite> favData;
    private FragmentActivity activity;

    public favListAdapter(FragmentActivity c, RecyclerView rv) {
        favData =    dhammaDB.getShareInstance(c).getAllFavourite();
        recyclerView = rv;
        activity = c;

    }

    /**
     * Re-queries but does not call notifyDataSetChanged, so the caller must call it for the list
     * to redraw with the new results.
     */
    public void updateFavList(){
        favData =    dhammaDB.getShareInstance(activity).getAllFavourite();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public dhammaListView onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        // create a new view

        // Inflate the layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_list, parent, false);
        // The listener looks up the row at click time, so one instance per view stays correct
        // after recycling.
        v.setOnClickListener(new ItemOnClickListener());

        // Return a new holder instance
        dhammaListView vh = new dhammaListView(v, activity);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(dhammaListView holder, final int position) {
        TextView titleTxt = holder.mView.findViewById(R.id.titleText);
        TextView authorTxt  = holder.mView.findViewById(R.id.authorText);
        TextView colorTxt = holder.mView.findViewById(R.id.colorTxt);

        RealmFavourite fav = favData.get(position);
        // The badge follows the author rather than the title, so every favourite by one author
        // gets the same letter and color.
        String name = fav.getAuthorName();

        titleTxt.setText(fav.getTitleName());
        authorTxt.setText(fav.getAuthorName());

        String first = MyanmarTextManager.getFirstChar(name);
        colorTxt.setText(first);
        colorTxt.setTextColor(activity.getResources().getColor(R.color.WHITE));
        colorTxt.setBackgroundColor(MyanmarTextManager.getColorFromCharacter(first, activity));

    }

    // Return the size of your dataSet (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return favData.size();
    }

    class ItemOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            final int itemPosition = recyclerView.getChildAdapterPosition(v);
            // Ignores taps on a view that is no longer bound to a position, since favData.get
            // cannot take -1.
            if (itemPosition == RecyclerView.NO_POSITION) return;
            RealmFavourite fav = favData.get(itemPosition);
            String sayataw = fav.getAuthorName();
            String link = fav.getUrl();
            String title = fav.getTitleName();
            StreamPlayer player = StreamPlayer.getInstance(activity);
            try {
                // If playback throws IOException, the drawer and broadcast are skipped and only
                // the toast is shown. Unlike the dhamma list, no history row is inserted here.
                player.playWithURL(link);
                player.setTitle(title);
                player.setArtist(sayataw);
                // The hosting activity must be a MainActivity for this cast to reach the drawer.
                MainActivity m =  ((MainActivity) activity);
                m.mDrawerLayout.openDrawer(Gravity.LEFT);
                Intent intent = new Intent("historyEvent");
                intent.putExtra("message", "fav");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Sorry, "+title+" can't play now",Toast.LENGTH_LONG).show();
            }
        }
    }
}
