package com.velbeno.dhammastream.fragment.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.dhammastream.R;
import com.velbeno.dhammastream.adapter.dhammaListAdapter;

import org.json.JSONObject;

/**
 * Lists the talks of one catalogue entry over the tabs; tapping a talk plays it.
 */
public class dhammaDetailFragment extends Fragment {

    /**
     * Must be set before the view is created. Its "talks" array fills the list, and its "name" is
     * passed on as sayataw.
     */
    public JSONObject detailData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Opaque and clickable, so the tabs beneath neither show nor take taps.
        list.setBackgroundColor(getResources().getColor(R.color.WHITE));
        list.setClickable(true);
        // optJSONArray gives null rather than throwing when "talks" is absent.
        dhammaListAdapter adapter = new dhammaListAdapter(getActivity(), detailData.optJSONArray("talks"), list);
        adapter.listType = dhammaListAdapter.AdapterType.TAYAR;
        adapter.sayataw = detailData.optString("name");
        list.setAdapter(adapter);
        return list;
    }
}
