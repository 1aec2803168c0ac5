package com.velbeno.dhammastream.adapter;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velbeno.dhammastream.Model.DB.RealmFavourite;
import com.velbeno.dhammastream.Model.DB.RealmHistory;
import com.velbeno.dhammastream.Model.StreamPlayer;
import com.velbeno.dhammastream.Model.Zawgyi;
import com.velbeno.dhammastream.Model.dhammaDB;
import com.velbeno.dhammastream.R;

import io.realm.RealmResults;

import java.io.IOException;

/**
 * Side bar list that shows either history or favourites and tracks the row that is playing, so
 * next() can advance through it.
 */
public class sidBarListAdapter extends RecyclerView.Adapter<sidBarListAdapter.mycustomView>  {

    /**
     * Chooses which result set binding, counting and playback use; the other set may be stale.
     */
    private boolean isFavList  = false;
    private RecyclerView mRecyclerView;
    private RealmResults<RealmHistory> histories;
    private RealmResults<RealmFavourite> favourites;
    /**
     * Static so the static view holder can load the typeface; shared by all instances.
     */
    private static FragmentActivity c;
    /**
     * Adapter position of the playing row, -1 when none; drives the highlight in setViewData.
     */
    public int selectedRow;

    public sidBarListAdapter(FragmentActivity context, RecyclerView rv) {
        histories =    dhammaDB.getShareInstance(context).getAllHistory();
        isFavList  = false;
        c = context;

        mRecyclerView = rv;
        selectedRow = -1;

    }

    public boolean isFav(){
        return isFavList;
    }

    /**
     * Reloads only the list being switched to before redrawing.
     */
    public  void  setFavList(boolean fav){
        if (fav ){
            favourites =  dhammaDB.getShareInstance(c).getAllFavourite();
        } else {
            histories =  dhammaDB.getShareInstance(c).getAllHistory();
        }

        isFavList = fav;
        notifyDataSetChanged();
    }

    public  boolean isFavList(){
        return isFavList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public mycustomView onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        // create a new view

        // Inflate the layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_list, parent, false);
        v.setClickable(true);
        v.setOnClickListener(new ItemOnClickListener());

        // Return a new holder instance
        mycustomView vh = new mycustomView(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(mycustomView holder, int position) {
        if (isFavList){
            favBindView(holder, position);
        } else {
            historyBindView(holder, position);
        }

    }

    private void favBindView(mycustomView holder, int position){
        RealmFavourite fav =  favourites.get(position);
        setViewData(holder, fav.getTitleName(), fav.getAuthorName(), position);
    }

    private void historyBindView(mycustomView holder, int position){
        RealmHistory history =  histories.get(position);
        setViewData(holder, history.getTitleName(), history.getAuthorName(), position);
    }


    private void setViewData(mycustomView holder, String title, String name, int position){
        TextView txt = holder.mView.findViewById(R.id.titleText);
        TextView authorTxt = holder.mView.findViewById(R.id.authorText);
        txt.setText(title);
        authorTxt.setText(name);
        // Highlight is recomputed on every bind so recycled views do not keep another row's
        // selection.
        holder.mView.setSelected(selectedRow ==position);
        if (holder.mView.isSelected()){
            holder.mView.setBackgroundColor(c.getResources().getColor(R.color.nameSideBar));
        } else {
            holder.mView.setBackgroundColor(c.getResources().getColor(R.color.transparent));

        }
    }

    public void updateHistory(){
        histories =  dhammaDB.getShareInstance(c).getAllHistory();
        notifyDataSetChanged();
    }

    public void updateFav(){
        favourites =  dhammaDB.getShareInstance(c).getAllFavourite();
        notifyDataSetChanged();
    }


    // Return the size of your dataSet (invoked by the layout manager)
    @Override
    public int getItemCount() {
        if (isFavList) {
            return favourites.size();
        } else {
            return histories.size();
        }
    }

    /**
     * Plays the row after the selected one. At the end it stops the player unless repeat is set
     * and the list has rows, then wraps to row 0.
     */
    public void next(boolean repeat){
        int next = selectedRow + 1;
        if (next > getItemCount() - 1){
            if (!repeat || getItemCount() == 0){
                StreamPlayer player = StreamPlayer.getInstance(c);
                player.stop();
                return;
            }
            next = 0;
        }
        // The row is found by its adapter position; it has no view while it is off screen.
        RecyclerView.ViewHolder nextHolder = mRecyclerView.findViewHolderForAdapterPosition(next);
        playAtPosition(next, nextHolder == null ? null : nextHolder.itemView);

    }
    public  void playAtPosition(final int itemPosition, View v){
        if (isFavList) {
            RealmFavourite fav = favourites.get(itemPosition);
            String link = fav.getUrl();
            String title = fav.getTitleName();
            String sayataw = fav.getAuthorName();
            playAtPositionWithData(itemPosition, v, link, title, sayataw);
        } else {
            RealmHistory history = histories.get(itemPosition);
            String link = history.getUrl();
            String title = history.getTitleName();
            String sayataw = history.getAuthorName();
            playAtPositionWithData(itemPosition, v, link, title, sayataw);
        }
    }
    /**
     * selectedRow and the highlight change only after playback starts; on IOException the old row
     * stays selected.
     */
    private  void  playAtPositionWithData(final int itemPosition, View v, String link, String title, String sayataw){

        StreamPlayer player = StreamPlayer.getInstance(c);
        try {
            player.playWithURL(link);
            player.setTitle(title);
            player.setArtist(sayataw);
            if (selectedRow >=0) {
                // The old row is cleared by its adapter position; an off-screen row has no view.
                RecyclerView.ViewHolder selectedHolder = mRecyclerView.findViewHolderForAdapterPosition(selectedRow);
                if (selectedHolder != null) {
                    selectedHolder.itemView.setBackgroundColor(c.getResources().getColor(R.color.transparent));
                }
            }
            selectedRow = itemPosition;
            // An off-screen row has no view; setViewData highlights it once it is bound.
            if (v != null) {
                v.setSelected(true);
                v.setBackgroundColor(c.getResources().getColor(R.color.nameSideBar));
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(c, "Sorry, "+title+" can't play now",Toast.LENGTH_LONG).show();
        }
    }
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class mycustomView extends RecyclerView.ViewHolder {
        public View mView;
        public mycustomView(View v) {
            super(v);
            mView = v;

            Typeface zg = Zawgyi.getZawgyi(c);
            TextView txt =  mView.findViewById(R.id.titleText);
            TextView authorTxt = mView.findViewById(R.id.authorText);
            txt.setTypeface(zg);
            authorTxt.setTypeface(zg);
        }
    }

    class ItemOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            final int itemPosition = mRecyclerView.getChildAdapterPosition(v);
            if (itemPosition == RecyclerView.NO_POSITION) return;
            playAtPosition(itemPosition, v);

        }
    }
}
