/*
 * Holds ad placement ids and numeric settings in a private SharedPreferences file named after the
 * app package. Each setter opens a fresh Editor and calls apply, so it returns at once while the
 * write reaches disk asynchronously, unlike the commit-based writes in ViewLocalStorage. Getters
 * return a per-key default when nothing was stored: an empty string for every ad id except the
 * Facebook native id, which returns a placeholder, and fixed numbers for counts, rates and
 * amounts.
 */
package com.jalvivik.photoeffect.preference;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class ViewSharedPref {

    /**
     * Package-private, so other classes in this package can read or write it directly, bypassing
     * the typed accessors.
     */
    SharedPreferences sharedPreferences;

    public ViewSharedPref(Context context) {
        // Using the package name as the file name keeps these values apart from ViewLocalStorage's
        // ScratchtoeinPref file, even though both belong to the same app.
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public final void setAdmobBanner(@NonNull String value) {
        sharedPreferences.edit().putString("banner",value).apply();
    }

    public final String getAdmobBanner() {
        return sharedPreferences.getString("banner","");
    }

    public final void setadmobnative(@NonNull String value) {
        sharedPreferences.edit().putString("native_key",value).apply();
    }

    public final String getadmobnative() {
        return sharedPreferences.getString("native_key","");
    }



    public final void setadmobvideo_id(@NonNull String value) {
        sharedPreferences.edit().putString("Admob_Video_ID",value).apply();
    }

    public final String getadmobvideo_id() {
        return sharedPreferences.getString("Admob_Video_ID","");
    }

    public final void setFBvideo_id(@NonNull String value) {
        sharedPreferences.edit().putString("FB_Video_ID",value).apply();
    }

    public final String getFBvideo_id() {
        return sharedPreferences.getString("FB_Video_ID","");
    }

    public final void setFBNative(@NonNull String value) {
        sharedPreferences.edit().putString("FBNativeId",value).apply();
    }

    /**
     * Falls back to a literal placeholder rather than an empty string, so callers cannot detect an
     * unset id here by testing for empty.
     */
    public final String getFBNative() {
        return sharedPreferences.getString("FBNativeId","YOUR_PLACEMENT_ID1");
    }

    public final void setDailyBonus(@NonNull boolean value) {
        sharedPreferences.edit().putBoolean("daily_bouns",value).apply();
    }

    /**
     * The key daily_bouns must stay identical in setDailyBonus and here, or the getter will only
     * ever return its false default.
     */
    public final boolean getdailyBonus() {
        return sharedPreferences.getBoolean("daily_bouns",false);
    }

    /**
     * The Admob and Facebook interstitial ids use separate keys, intertitaial and intertitaial_fb,
     * so each network's id is stored and replaced independently.
     */
    public final void setadmobInter(@NonNull String value) {
        sharedPreferences.edit().putString("intertitaial",value).apply();
    }

    public final String getadmobInter() {
        return sharedPreferences.getString("intertitaial","");
    }


    public final void setFBInter(@NonNull String value) {
        sharedPreferences.edit().putString("intertitaial_fb",value).apply();
    }

    public final String getFBInter() {
        return sharedPreferences.getString("intertitaial_fb","");
    }

    public final void setFBBanner(@NonNull String value) {
        sharedPreferences.edit().putString("banner_fb",value).apply();
    }

    public final String getFBBanner() {
        return sharedPreferences.getString("banner_fb","");
    }

    public final void setshow_video_count(@NonNull int value) {
        sharedPreferences.edit().putInt("show_video_count",value).apply();
    }

    /**
     * Defaults to 10 when unset, as do getvideo_earning and getTotal_creatch.
     */
    public final int getshow_video_count() {
        return sharedPreferences.getInt("show_video_count",10);
    }

    public final void setvideo_earning(@NonNull int value) {
        sharedPreferences.edit().putInt("video_earning",value).apply();
    }

    public final int getvideo_earning() {
        return sharedPreferences.getInt("video_earning",10);
    }

    /**
     * The setter is named setsetdolarprice, but it writes the same Dolar_price key that
     * getdolarprice reads, so the two stay paired.
     */
    public final void setsetdolarprice(@NonNull int value) {
        sharedPreferences.edit().putInt("Dolar_price",value).apply();
    }

    /**
     * Returns 60 until a value has been stored.
     */
    public final int getdolarprice() {
        return sharedPreferences.getInt("Dolar_price",60);
    }

    public final void setTotal_creatch(@NonNull int value) {
        sharedPreferences.edit().putInt("Total_creatch",value).apply();
    }

    public final int getTotal_creatch() {
        return sharedPreferences.getInt("Total_creatch",10);
    }

    public final void setMinimum_Amt(@NonNull int value) {
        sharedPreferences.edit().putInt("Minimum_Amt",value).apply();
    }

    /**
     * Returns 5000 until setMinimum_Amt stores a value.
     */
    public final int getMinimum_Amt() {
        return sharedPreferences.getInt("Minimum_Amt",5000);
    }

    public final void setCoinRate(@NonNull int value) {
        sharedPreferences.edit().putInt("coin_rate",value).apply();
    }

    /**
     * Returns 35 until setCoinRate stores a value.
     */
    public final int getCoinRate() {
        return sharedPreferences.getInt("coin_rate",35);
    }

    public final void setAdsTYpe(@NonNull String value) {
        sharedPreferences.edit().putString("AdsTYpe",value).apply();
    }

    /**
     * Returns the string Facebook until setAdsTYpe stores something else, so callers that compare
     * against it see that value on a fresh install.
     */
    public final String getAdsTYpe() {
        return sharedPreferences.getString("AdsTYpe","Facebook");
    }


}
