/*
 * Shows a JSONArray of objects as rows, each with a name and a colored first-letter badge, and
 * handles taps according to listType. In AUTHOR mode a tap pushes a dhammaDetailFragment that
 * holds the tapped object. In TAYAR mode a tap plays the object's "link" credited to sayataw,
 * records it in history, opens the MainActivity drawer and broadcasts "historyEvent". The activity
 * is kept in a static field because the static holder class reads it for the Zawgyi typeface. As a
 * result, every holder uses the activity of the most recently built adapter.
 */
package com.velbeno.dhammastream.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velbeno.dhammastream.MainActivity;
import com.velbeno.dhammastream.Model.StreamPlayer;
import com.velbeno.dhammastream.Model.Zawgyi;
import com.velbeno.dhammastream.Model.dhammaDB;
import com.velbeno.dhammastream.R;
import com.velbeno.dhammastream.Utils.MyanmarTextManager;
import com.velbeno.dhammastream.fragment.details.dhammaDetailFragment;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class dhammaListAdapter extends RecyclerView.Adapter<dhammaListAdapter.mycustomView>  {

    private JSONArray dataSet;
    private RecyclerView mRecyclerView;
    private static FragmentActivity c;
    public enum  AdapterType {
        AUTHOR,TAYAR
    }
    /**
     * Read on each tap rather than at bind time, so changing it after the list is shown changes
     * what later taps do.
     */
    public dhammaListAdapter.AdapterType listType = dhammaListAdapter.AdapterType.AUTHOR;
    /**
     * Artist name given to the player and to the history row in TAYAR mode. It stays empty unless
     * the owner sets it.
     */
    public String sayataw = "";

    public dhammaListAdapter(FragmentActivity context, JSONArray myDataset, RecyclerView rv) {
        dataSet = myDataset;// set your json object array to the adapters array here
        c = context;
        mRecyclerView = rv;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public mycustomView onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view

        // Inflate the layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dhamma_list, parent, false);
        // The listener looks up the row from the tapped view at click time, so a recycled view
        // still acts on its current row.
        v.setOnClickListener(new ItemOnClickListener());

        // Return a new holder instance
        mycustomView vh = new mycustomView(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(mycustomView holder, final int position) {

        TextView txt = holder.mView.findViewById(R.id.titleText);
        TextView colorTxt = holder.mView.findViewById(R.id.colorTxt);

        try {
            String name = dataSet.getJSONObject(position).getString("name");
            // A blank name shows "--". getFirstChar finds no Myanmar letter in it and falls back
            // to "-", so the badge reads "-".
            if (name.trim().equals("")){
                name = "--";
            }
            txt.setText(name);
            String first = MyanmarTextManager.getFirstChar(name);
            colorTxt.setText(first);
            colorTxt.setTextColor(c.getResources().getColor(R.color.WHITE));
            colorTxt.setBackgroundColor(MyanmarTextManager.getColorFromCharacter(first, c));

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    // Return the size of your dataSet (invoked by the layout manager)
  @Override
    public int getItemCount() {
        return dataSet.length();
  }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class mycustomView extends RecyclerView.ViewHolder {
        public View mView;
        public mycustomView(View v) {
            super(v);
            mView = v;

            // Uses the static activity, so an adapter must be constructed before any holder is
            // created.
            Typeface zg = Zawgyi.getZawgyi(c);
            TextView txt =  mView.findViewById(R.id.titleText);
            TextView colorTxt = mView.findViewById(R.id.colorTxt);
            txt.setTypeface(zg);
            colorTxt.setTypeface(zg);
        }
    }

    class ItemOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (listType == AdapterType.AUTHOR){
                clickAuthor(v);
            } else if (listType == AdapterType.TAYAR){
                clickTayar(v);
            }
        }

        public void clickTayar(View v){
            // A view not bound to a position yields -1. getJSONObject then throws JSONException,
            // which is caught, so nothing plays.
            final int itemPosition = mRecyclerView.getChildAdapterPosition(v);
            try {
                String title = dataSet.getJSONObject(itemPosition).getString("name");
                String link = dataSet.getJSONObject(itemPosition).getString("link");
                StreamPlayer player = StreamPlayer.getInstance(c);
                try {
                    // Playback starts first. If it throws IOException, no history row, drawer or
                    // broadcast follows; only the toast is shown.
                    player.playWithURL(link);
                    player.setTitle(title);
                    player.setArtist(sayataw);
                    dhammaDB.getShareInstance(c).insertHistory(sayataw, title, link);
                    // The hosting activity must be a MainActivity; this cast is what reaches its
                    // drawer.
                    MainActivity m =  ((MainActivity) c);
                    m.mDrawerLayout.openDrawer(Gravity.LEFT);
                    // Sent only after the history insert has run, with message "history".
                    Intent intent = new Intent("historyEvent");
                    intent.putExtra("message", "history");
                    LocalBroadcastManager.getInstance(c).sendBroadcast(intent);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(c, "Sorry, "+title+" can't play now",Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        public void clickAuthor(View v){
            final int itemPosition = mRecyclerView.getChildAdapterPosition(v);
            try {
                // throws if the item has no name, so nothing is opened for it
                dataSet.getJSONObject(itemPosition).getString("name");
                dhammaDetailFragment detailFM = new dhammaDetailFragment();
                detailFM.detailData = dataSet.getJSONObject(itemPosition);
                FragmentManager fragmentManager =  c.getSupportFragmentManager();
                // add keeps the list fragment underneath. The "detail" back-stack entry lets Back
                // remove the detail fragment.
                fragmentManager.beginTransaction().add(R.id.container, detailFM).addToBackStack("detail").commit();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
