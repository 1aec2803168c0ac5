/*
 * A favourite talk stored through Realm: its URL, author name, title name and a timestamp, with
 * plain getters and setters and no logic of their own.
 */
package com.velbeno.dhammastream.Model.DB;

import io.realm.RealmObject;

public class RealmFavourite extends RealmObject {
    private String url;
    private String authorName;
    private String titleName;
    /**
     * The tests expect favourites to be listed with the largest value first.
     */
    private long timeStamp;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
