/*
 * Wraps one private SharedPreferences file, ScratchtoeinPref, with typed getters and setters for
 * flags, counters and date strings. The constructor opens the file and keeps a single Editor, and
 * every setter writes through it and then calls commit, so each value is written synchronously
 * before the setter returns. Getters read straight from the preferences and return a fixed default
 * for any key that was never written.
 */
package com.jalvivik.photoeffect.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class ViewLocalStorage {
    private SharedPreferences pref;
    /**
     * Created once in the constructor and reused by every setter, so each commit also flushes
     * anything else already put into this editor.
     */
    private SharedPreferences.Editor editor;
    private Context mContext;

    private static final String IS_SECONDTIME = "IsSecondTime";
    private static final String IS_DATECHECK = "Isdatecheck";

    public ViewLocalStorage(Context mContext) {
        this.mContext = mContext;
        this.pref =  mContext.getSharedPreferences("ScratchtoeinPref",Context.MODE_PRIVATE);
        this.editor =pref.edit();
    }

    public final void setsecTime(boolean status){

        editor.putBoolean(IS_SECONDTIME,true);
        editor.commit();
    }

    /**
     * Returns false until setsecTime has been called once, and true from then on.
     */
    public final boolean issecTime() {
        return pref.getBoolean(IS_SECONDTIME,false);
    }

    public final void setDateCheck(boolean status){
        editor.putBoolean(IS_DATECHECK,true);
        editor.commit();
    }

    /**
     * Returns false until setDateCheck has been called once, and true from then on.
     */
    public final boolean isdateCheck() {
        return pref.getBoolean(IS_DATECHECK,false);
    }

    public final int  getTotalCoin() {
        return pref.getInt("winprice",0);
    }

    public final void  setTotalCoin(int winprice) {
         editor.putInt("winprice",winprice);
        editor.commit();
    }
 /**
  * With no stored value this falls back to Date.toString of the current moment, so the result
  * differs on each call until setCurrentDate runs.
  */
 public final String  getCurrentDate() {
        return pref.getString("currdate",String.valueOf(new Date()));
    }

    public final void  setCurrentDate(String currdate) {
        editor.putString("currdate",currdate);
        editor.commit();
    }

    /**
     * Unlike getCurrentDate, the unset default here is an empty string, not the current date.
     */
    public final String  getpastdate() {
        return pref.getString("pastdate","");
    }

    public final void  setpastdate(String pastdate) {
        editor.putString("pastdate",pastdate);
        editor.commit();
    }

    /**
     * Unset counters here and in gettotalSpin, getscratchvideocount and getvideocount start at 10
     * rather than 0, so a fresh install reports 10.
     */
    public final int  getcoupan() {
        return pref.getInt("coupan",10);
    }

    public final void  setcoupan(int coupan) {
        editor.putInt("coupan",coupan);
        editor.commit();
    }

    /**
     * Unlike the other counters, adscount starts at 0 when nothing is stored.
     */
    public final int  getadscount() {
        return pref.getInt("adscount",0);
    }

    public final void  setadscount(int count) {
        editor.putInt("adscount",count);
        editor.commit();
    }

    public final int  gettotalSpin() {
        return pref.getInt("Spin",10);
    }

    public final void  settotalSpin(int count) {
        editor.putInt("Spin",count);
        editor.commit();
    }



    public final int  getscratchvideocount() {
        return pref.getInt("scratchvideo_count",10);
    }

    public final void  setscratchvideocount(int count) {
        editor.putInt("scratchvideo_count",count);
        editor.commit();
    }



    public final int  getvideocount() {
        return pref.getInt("video_count",10);
    }

    public final void  setvideocount(int count) {
        editor.putInt("video_count",count);
        editor.commit();
    }

    /**
     * Both share counters default to 5; the key strings, spelling included, are what is on disk,
     * so renaming one drops previously saved values.
     */
    public final int  getShareCount() {
        return pref.getInt("share_ccount",5);
    }

    public final void  setSharecount(int count) {
        editor.putInt("share_ccount",count);
        editor.commit();
    }

    public final int  getSharePlusCount() {
        return pref.getInt("sharepluse_count",5);
    }

    public final void  setSharePlusCount(int count) {
        editor.putInt("sharepluse_count",count);
        editor.commit();
    }


}
