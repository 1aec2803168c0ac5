/*
 * Shows the favourites in a vertical list through favListAdapter, and can reload them on request.
 * The adapter exists only after onCreateView has run, so updateFavList does nothing before the
 * view is built.
 */
package com.velbeno.dhammastream.fragment.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.dhammastream.adapter.favListAdapter;

/**
 * Lists the favourites; tapping one plays it.
 */
public class playlistFragment extends Fragment {

    /**
     * Stays null until onCreateView runs; updateFavList checks for that.
     */
    private favListAdapter favAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        favAdapter = new favListAdapter(getActivity(), list);
        list.setAdapter(favAdapter);
        return list;
    }

    /**
     * Reloads the favourites when the list has been shown.
     */
    public void updateFavList(){
        if (favAdapter != null) {
            // Reloads the data first, then notifies, so the list rebinds against the new
            // favourites.
            favAdapter.updateFavList();
            favAdapter.notifyDataSetChanged();
        }
    }
}
