/*
 * Runs the launch screen: it fetches remote settings, caches them, refreshes daily counters and
 * checks the store for a newer version, then hands off to an interstitial ad before the home
 * screen opens. onCreate calls getSettingData, whose success, parse-failure and network-error
 * paths all end in getCommonData. That method starts GetVersionCode, whose onPostExecute either
 * shows an update dialog or, after one second, asks the StatusThirdParty helper to show an ad. The
 * helper gets the interstitialAdView callback at construction, and that callback's "iv_splash"
 * case starts HomeStartActivity and finishes this activity. Settings reach the rest of the app
 * through ViewSharedPref, ViewLocalStorage and static fields on StatusThirdParty.
 */
package com.jalvivik.photoeffect.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalvivik.photoeffect.R;
import com.jalvivik.photoeffect.helper.InterstitialAdView;
import com.jalvivik.photoeffect.helper.StatusThirdParty;
import com.jalvivik.photoeffect.preference.ViewLocalStorage;
import com.jalvivik.photoeffect.preference.ViewSharedPref;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashActivity extends AppCompatActivity {
    public Context context;
    /**
     * Today's date as a string: the server's "cdate" value, or the device date formatted
     * MM/dd/yyyy on the failure paths. getCommonData stores it and later parses it with new
     * Date(String).
     */
    String dateToday;
    private ViewSharedPref prefernc;
    private ViewLocalStorage viewLocalStorage;
    private StatusThirdParty statusThirdParty;
    /**
     * Version name of the installed package, read in onCreate. It stays null if the lookup fails,
     * and onPostExecute compares it numerically with the store version.
     */
    private String currentVersion;

    /**
     * Callback handed to StatusThirdParty. Only the name "iv_splash", which both ShowInterAds
     * calls below use, moves on to HomeStartActivity, and finish removes the splash from the back
     * stack. Any other name is ignored.
     */
    InterstitialAdView interstitialAdView = new InterstitialAdView() {
        @Override
        public void position(int position, String name, String userType) {
            switch (name) {
                case "iv_splash":
                    Intent intent = new Intent(SplashActivity.this, HomeStartActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the splash layout is drawn
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        StatusThirdParty.setStatusBarGradiantsplash(SplashActivity.this);
        setContentView(R.layout.splash_activity);
        context = this;
        prefernc = new ViewSharedPref(SplashActivity.this);
        viewLocalStorage = new ViewLocalStorage(SplashActivity.this);

        try {
            // Reads this app's own version name. The catch only logs, which leaves currentVersion
            // null.
            currentVersion = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Must exist before getSettingData starts, because the version check at the end of that
        // chain calls ShowInterAds on it.
        statusThirdParty = new StatusThirdParty(SplashActivity.this, interstitialAdView);

        getSettingData();


        // Connectivity is checked a second time here. When offline, getSettingData has already
        // shown its own dialog, whose Retry refetches, while this dialog's button only dismisses
        // it.
        if (!isInternetConnected()) {
            final Dialog dialog = new Dialog(this);
            // Not cancelable, so back presses and outside taps cannot close it; only the button
            // can.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_internet);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView dialogButton = dialog.findViewById(R.id.tv_save);
            dialogButton.setText("Retry\uD83D\uDD04");
            TextView tv_exit = dialog.findViewById(R.id.tv_exit);
            tv_exit.setText("please check your \n" + "internet connection");
            dialog.show();
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }


    //Return True or False value for Internet conn
    private boolean isInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, so a request may start before
        // the link is fully up. A null active network means there is no default network.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public final void getSettingData() {

        // Without a connection no request is queued, so the chain to getCommonData never starts.
        // Only the dialog's Retry can restart it.
        if (isInternetConnected()) {

            // Creates a new Volley queue on each call. Volley delivers responses on the main
            // thread, so the listeners below can touch views and preferences directly.
            RequestQueue queue = Volley.newRequestQueue(SplashActivity.this);


            // POST to the settings endpoint, which the settings.url system property can override.
            // The only form field sent is the package name from getParams.
            StringRequest postRequest = new StringRequest(Request.Method.POST, System.getProperty("settings.url", "http://203.0.113.10:45623/APIGetData.php"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // String.valueOf followed by a reparse accepts "data" whether it
                                // arrives as a nested object or as a JSON-encoded string.
                                JSONObject data = new JSONObject(String.valueOf(jsonObject.get("data")));

                                // Each key is required. A missing key throws JSONException and
                                // jumps to the catch, but the values stored before it remain
                                // saved.
                                prefernc.setAdmobBanner(data.getString("banner_ads"));
                                prefernc.setFBBanner(data.getString("fb_banner_ads"));
                                prefernc.setadmobInter(data.getString("interstitial_key"));
                                prefernc.setFBInter(data.getString("fb_interstitial_key"));
                                prefernc.setadmobvideo_id(data.getString("Admob_Video_ID"));
                                prefernc.setFBvideo_id(data.getString("FB_Video_ID"));
                                prefernc.setadmobnative(data.getString("g_native_key"));
                                // Numeric settings arrive as strings. A non-numeric value throws
                                // NumberFormatException, which the catch handles like a bad
                                // response.
                                prefernc.setshow_video_count(Integer.parseInt(data.getString("show_video_count")));
                                prefernc.setsetdolarprice(Integer.parseInt(data.getString("Dolar_price")));
                                prefernc.setvideo_earning(Integer.parseInt(data.getString("video_earning")));
                                StatusThirdParty.ads_display = data.getString("display_ad");
                                prefernc.setAdsTYpe(data.getString("display_ad"));
                                dateToday = data.getString("cdate");
                                // json_data is optional and is itself a JSON string. When it is
                                // absent, the previous card total, minimum amount and coin rate
                                // stay in preferences.
                                if (data.has("json_data")) {
                                    JSONObject jsondata = new JSONObject(data.getString("json_data"));
                                    prefernc.setTotal_creatch(Integer.parseInt(jsondata.getString("total_card")));
                                    prefernc.setMinimum_Amt(Integer.parseInt(jsondata.getString("minimum_Amt")));
                                    prefernc.setCoinRate(Integer.parseInt(jsondata.getString("coin_rate")));
                                }

                                prefernc.setFBNative(data.getString("native_key"));

                                // Copies the ids just saved into the static fields of
                                // StatusThirdParty. They are read back from preferences, so the
                                // success and error paths fill these fields the same way.
                                StatusThirdParty.FacebookbannerAds_id = prefernc.getFBBanner();
                                StatusThirdParty.FacebookinstrialAds_id = prefernc.getFBInter();
                                StatusThirdParty.FacebooknativeAds_id = prefernc.getFBNative();

                                StatusThirdParty.admobbannerAds_id = prefernc.getAdmobBanner();
                                StatusThirdParty.admobinstrialAds_id = prefernc.getadmobInter();
                                StatusThirdParty.admobnativeAds_id = prefernc.getadmobnative();
                                StatusThirdParty.admobvideoadAds_id = prefernc.getadmobvideo_id();
                                StatusThirdParty.FacebookvideoadAds_id = prefernc.getFBvideo_id();

                                // The "right" tag matters only in getCommonData's new-day branch,
                                // where it keeps the card total just received instead of resetting
                                // it.
                                getCommonData("right");
                            } catch (JSONException | NumberFormatException e) {

                                Toast.makeText(getApplicationContext(), "Sever problem Try After some Time", Toast.LENGTH_SHORT).show();
                                Log.e("errprrr", e.getMessage());
                                e.printStackTrace();
                                // Falls back to the device date in the same MM/dd/yyyy form, so
                                // getCommonData can still compare days.
                                dateToday = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
                                getCommonData("error");
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On a network error the values cached in preferences by an earlier
                            // launch are used. dolarrate is set only on this path.
                            StatusThirdParty.FacebookbannerAds_id = prefernc.getFBBanner();
                            StatusThirdParty.FacebookinstrialAds_id = prefernc.getFBInter();
                            StatusThirdParty.FacebooknativeAds_id = prefernc.getFBNative();

                            StatusThirdParty.admobbannerAds_id = prefernc.getAdmobBanner();
                            StatusThirdParty.admobinstrialAds_id = prefernc.getadmobInter();
                            StatusThirdParty.admobnativeAds_id = prefernc.getadmobnative();
                            StatusThirdParty.admobvideoadAds_id = prefernc.getadmobvideo_id();
                            StatusThirdParty.FacebookvideoadAds_id = prefernc.getFBvideo_id();

                            StatusThirdParty.ads_display = prefernc.getAdsTYpe();
                            StatusThirdParty.dolarrate = String.valueOf(prefernc.getdolarprice());

                            dateToday = new SimpleDateFormat("MM/dd/yyyy").format(new Date());

                            getCommonData("error");

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The only form field sent with the request.
                    params.put("packege_name", getPackageName());
                    return params;
                }
            };
            queue.add(postRequest);
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_internet);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView dialogButton = dialog.findViewById(R.id.tv_save);
            dialogButton.setText("Retry\uD83D\uDD04");
            TextView tv_exit = dialog.findViewById(R.id.tv_exit);
            tv_exit.setText("please check your internet connection");
            dialog.show();
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Retry calls getSettingData again, which rechecks connectivity and either
                    // sends the request or shows a fresh dialog.
                    getSettingData();
                }
            });
        }
    }

    public final void getCommonData(String name) {


        // Today's date is stored first, because both branches below compare it with the stored
        // past date.
        viewLocalStorage.setCurrentDate(dateToday);
        // Taken while the date-check flag is unset. It seeds the past date with today, fills the
        // daily counters and sets the flag, so later calls take the else branch.
        if (!viewLocalStorage.isdateCheck()) {
            viewLocalStorage.setpastdate(dateToday);

            if (viewLocalStorage.getCurrentDate().contentEquals(viewLocalStorage.getpastdate())) {

                viewLocalStorage.setcoupan(prefernc.getTotal_creatch());
                viewLocalStorage.settotalSpin(prefernc.getTotal_creatch());
                viewLocalStorage.setvideocount(prefernc.getvideo_earning());
                viewLocalStorage.setscratchvideocount(prefernc.getvideo_earning());
                // Daily limits are 5 shares with no extra shares, plus card and video counts taken
                // from the settings.
                viewLocalStorage.setSharecount(5);
                viewLocalStorage.setSharePlusCount(0);
                viewLocalStorage.setDateCheck(true);
                prefernc.setDailyBonus(true);
            }
        } else {
            // Both strings are parsed with the legacy Date(String) parser, which accepts the
            // MM/dd/yyyy form written on the failure paths.
            Date currentDate = new Date(viewLocalStorage.getCurrentDate());
            Date pastDate = new Date(viewLocalStorage.getpastdate());
            // A later current date means a new day: the counters are refilled and the past date
            // moves up to today, so the refill happens at most once per day. The same day or an
            // earlier date changes nothing.
            if (currentDate.after(pastDate)) {
                if (name.equalsIgnoreCase("error")) {
                    // When settings could not be read, the card total is reset to 13 before the
                    // coupon and spin counters are refilled from it.
                    prefernc.setTotal_creatch(13);
                }
                viewLocalStorage.setcoupan(prefernc.getTotal_creatch());
                viewLocalStorage.settotalSpin(prefernc.getTotal_creatch());
                viewLocalStorage.setvideocount(prefernc.getvideo_earning());
                viewLocalStorage.setscratchvideocount(prefernc.getvideo_earning());
                viewLocalStorage.setSharecount(5);
                viewLocalStorage.setSharePlusCount(0);
                prefernc.setDailyBonus(true);
                viewLocalStorage.setpastdate(viewLocalStorage.getCurrentDate());
            }
        }
        // Runs on every path through this method, so the version check and the later ad hand-off
        // always follow the settings step.
        new GetVersionCode().execute();
    }

    /**
     * Empty and without a super call, so the back key is ignored and the user cannot leave the
     * splash before the hand-off.
     */
    @Override
    public void onBackPressed() {

    }

    private class GetVersionCode extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                // Runs on a background thread and loads the app's public store page in English,
                // with a 30-second timeout.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    // Finds elements whose own text contains "Current Version" and reads the text
                    // of their siblings. The loops overwrite newVersion, so the last sibling of
                    // the last match wins. Null is returned when nothing matches or the fetch
                    // fails.
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements siblings = ele.siblingElements();
                            for (Element sibling : siblings) {
                                newVersion = sibling.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;

        }


        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            // With no online version there is nothing to compare, so the splash goes straight to
            // the delayed ad.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                boolean newer = false;
                try {
                    // Versions are compared as floats: installed "1.2" against store "1.3" gives
                    // 1.2 < 1.3, so the update dialog shows. A value such as "1.2.3" throws
                    // NumberFormatException, and newer stays false.
                    newer = Float.parseFloat(currentVersion) < Float.parseFloat(onlineVersion);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (newer) {
                    View viewupdate = getLayoutInflater().inflate(R.layout.dialog_update, null);
                    Button btnno = viewupdate.findViewById(R.id.btnno);
                    Button btnyes = viewupdate.findViewById(R.id.btnyes);
                    // Not cancelable, so the user must choose one of the two buttons.
                    AlertDialog.Builder update = new AlertDialog.Builder(SplashActivity.this, R.style.styleTrans);
                    update.setView(viewupdate);
                    update.setCancelable(false);
                    final AlertDialog updateDialog = update.create();
                    updateDialog.show();
                    btnno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateDialog.dismiss();
                            // finishAffinity also closes any activities below this one in the same
                            // task, which exits the app.
                            finish();
                            finishAffinity();

                        }
                    });
                    btnyes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateDialog.dismiss();
                            // Opens the store page for this package. The splash activity is not
                            // finished here.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        }
                    });

                } else {

                    // Waits 1000 ms on the main thread, then asks for the interstitial under the
                    // "iv_splash" name that the callback at the top of the class maps to
                    // HomeStartActivity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            statusThirdParty.ShowInterAds(0, "iv_splash", "0", true);
                        }
                    }, 1000);
                }
            } else {

                // The same delayed hand-off as above, used when no store version could be read.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        statusThirdParty.ShowInterAds(0, "iv_splash", "0", true);
                    }
                }, 1000);
            }


        }
    }
}
