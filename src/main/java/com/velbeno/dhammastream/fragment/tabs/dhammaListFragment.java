/*
 * Builds a vertical list from one array of the bundled catalogue.json, chosen by catalogueKey, and
 * hands it to dhammaListAdapter. Subclasses pick a different array by setting catalogueKey in
 * their constructor, before onCreateView reads the asset.
 */
package com.velbeno.dhammastream.fragment.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.dhammastream.adapter.dhammaListAdapter;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the sayadaws of the catalogue in assets; tapping one opens its talks.
 */
public class dhammaListFragment extends Fragment {

    /**
     * The catalogue's list that this tab shows.
     */
    protected String catalogueKey = "tayar";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new dhammaListAdapter(getActivity(), readCatalogue(), list));
        return list;
    }

    /**
     * Reads the whole asset into a buffer sized by available() in a single read, then decodes it
     * as UTF-8.
     */
    private JSONArray readCatalogue(){
        try {
            InputStream in = getActivity().getAssets().open("catalogue.json");
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            // getJSONArray throws JSONException when the key is absent, so a missing key ends in
            // the same branch as malformed JSON.
            return new JSONObject(new String(data, "UTF-8")).getJSONArray(catalogueKey);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any read or parse failure yields an empty array, so the tab shows an empty list instead
        // of failing.
        return new JSONArray();
    }
}
