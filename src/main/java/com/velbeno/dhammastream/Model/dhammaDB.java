/*
 * Keeps favourites and listening history in Realm, each row keyed by author name and title and
 * holding a URL and a timestamp in seconds. Every method opens its own Realm from the stored
 * context and makes changes inside a begin/commit transaction. After a write, a local broadcast
 * ("favEvent" with favInsert or favRemove, or "historyEvent") tells listeners to refresh.
 * saveOrRemoveFav toggles a favourite by trying removal first. getShareInstance shares one object
 * built with the first context it receives.
 */
package com.velbeno.dhammastream.Model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velbeno.dhammastream.Model.DB.RealmFavourite;
import com.velbeno.dhammastream.Model.DB.RealmHistory;

import io.realm.Realm;
import io.realm.RealmResults;

public class dhammaDB {
    static dhammaDB instance = null;
    private Context ctx;
    public static dhammaDB getShareInstance(Context ctx){
        if(instance == null){
            instance = new dhammaDB(ctx);
        }
        return instance;
    }
    public  dhammaDB(Context ctx){
        this.ctx = ctx;
    }
    /**
     * Passing false sorts timeStamp in descending order, so the newest rows come first; the live
     * results are tied to the Realm opened here.
     */
    public RealmResults<RealmFavourite> getAllFavourite(){
        Realm realm = Realm.getInstance(this.ctx);
        RealmResults<RealmFavourite> result = realm.where(RealmFavourite.class).findAllSorted("timeStamp",false);

        return result;
    }
    /**
     * Removes only the first match, so if duplicates exist the others stay and isFav still returns
     * true; the return value says whether anything was removed.
     */
    public boolean removeFavourite(String Name,String Title){
        Realm realm = Realm.getInstance(this.ctx);
        RealmResults<RealmFavourite> searchRes =  realm.where(RealmFavourite.class).equalTo("titleName",Title).equalTo("authorName",Name).findAll();
        if(searchRes.size()>0){
            realm.beginTransaction();
            searchRes.remove(0);
            Intent intent = new Intent("favEvent");
            intent.putExtra("message", "favRemove");
            LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(intent);
            realm.commitTransaction();
            return true;
        }
        return false;
    }
    public boolean isFav(String Name,String Title){
        Realm realm = Realm.getInstance(this.ctx);
        RealmResults<RealmFavourite> searchRes =  realm.where(RealmFavourite.class).equalTo("titleName",Title).equalTo("authorName",Name).findAll();
        if(searchRes.size()>0){
            return true;
        }
            return false;
    }
    /**
     * Toggle: a first call on a new pair inserts it and a second call removes it, because
     * removeFavourite returns false only when no match exists.
     */
    public void saveOrRemoveFav(String Name,String Title,String url){


        if(!this.removeFavourite(Name,Title)){
            this.insertFav(Name,Title,url);
        }
    }
    public RealmResults<RealmHistory> getAllHistory(){
        Realm realm = Realm.getInstance(this.ctx);
        RealmResults<RealmHistory> result = realm.where(RealmHistory.class).findAllSorted("timeStamp",false);
        return  result;
    }
    /**
     * Whole seconds since the epoch; for example, 1500123 ms becomes 1500.
     */
    public long getTimeStamp(){
     return System.currentTimeMillis() / 1000L;
    }
    /**
     * The setter runs inside a transaction because Realm managed objects can only be modified
     * within one.
     */
    public void updateHistoryTimeStamp(RealmHistory realmHistory){
        Realm realm = Realm.getInstance(this.ctx);
        realm.beginTransaction();
        realmHistory.setTimeStamp(getTimeStamp());
        realm.commitTransaction();
    }
    /**
     * Checks for no existing match, so two calls create two rows for the same pair.
     */
    public  void insertFav(String Name,String Title,String url){
        Realm realm = Realm.getInstance(this.ctx);
        realm.beginTransaction();
        RealmFavourite realmFav = realm.createObject(RealmFavourite.class);
        realmFav.setTitleName(Title);
        realmFav.setAuthorName(Name);
        realmFav.setUrl(url);
        realmFav.setTimeStamp(getTimeStamp());
        Intent intent = new Intent("favEvent");
        intent.putExtra("message","favInsert");
        LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(intent);
        realm.commitTransaction();
    }
    /**
     * An entry that already exists only gets a fresh timestamp, which moves it to the top of
     * getAllHistory; otherwise a new row is created. Both paths send the same historyEvent.
     */
    public void insertHistory(String Name,String Title,String url){

        Realm realm = Realm.getInstance(this.ctx);
        RealmResults<RealmHistory> searchRes =  realm.where(RealmHistory.class).equalTo("titleName",Title).equalTo("authorName",Name).findAll();
        if(searchRes.size()>0){
           RealmHistory history = searchRes.get(0);
            realm.beginTransaction();
            history.setTimeStamp(getTimeStamp());
            Intent intent = new Intent("historyEvent");
            intent.putExtra("message","history");
            LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(intent);
            realm.commitTransaction();
        }else{
            realm.beginTransaction();
            RealmHistory realmHistory = realm.createObject(RealmHistory.class);
            realmHistory.setTitleName(Title);
            realmHistory.setAuthorName(Name);
            realmHistory.setUrl(url);
            realmHistory.setTimeStamp(getTimeStamp());
            Intent intent = new Intent("historyEvent");
            intent.putExtra("message","history");
            LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(intent);
            realm.commitTransaction();

        }

    }

    /**
     * Creates a RealmFavourite row for the pair only when none exists, and announces it on
     * historyEvent; if the pair is already stored, nothing happens.
     */
    public  void saveHistory(String Name,String Title,String url){
        Realm realm = Realm.getInstance(this.ctx);
        RealmResults<RealmFavourite> searchRes =  realm.where(RealmFavourite.class).equalTo("titleName",Title).equalTo("authorName",Name).findAll();
        if(searchRes.size()==0){
            realm.beginTransaction();
            RealmFavourite realmFav = realm.createObject(RealmFavourite.class);
            realmFav.setTitleName(Title);
            realmFav.setAuthorName(Name);
            realmFav.setUrl(url);
            realmFav.setTimeStamp(getTimeStamp());
            Intent intent = new Intent("historyEvent");
            intent.putExtra("message","history");
            LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(intent);
            realm.commitTransaction();
        }
    }
}
