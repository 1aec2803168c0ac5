package com.velbeno.dhammastream.fragment.tabs;

/**
 * Lists the paritta reciters of the catalogue; tapping one opens its recitations.
 */
public class payikeListFragment extends dhammaListFragment {

    public payikeListFragment() {
        // Set in the constructor so the key is in place before onCreateView reads the catalogue.
        catalogueKey = "payaik";
    }
}
