/*
 * Hosts the libGDX game inside an Android activity and handles the game's requests for platform
 * work: banner and full-screen ads, an exit dialog, a name-entry dialog that saves high scores
 * through GamePrefs, opening the store listing and sharing a store link. onCreate stores the
 * activity in the static context and the game view in the static gameView, and the static helpers
 * depend on both, so they work only after onCreate has run. Work that may be requested off the UI
 * thread is moved onto it by posting to gameView, by runOnUiThread, or by sending messages to
 * handler, because dialogs, toasts and view visibility must be changed on that thread.
 */
package com.telsalor.studio.fruit3D.smasher;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.Game;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import legacy.GamePrefs;

import psi.com.fruitworld.IActivityRequestHandler;

import screens.SoundAssets;

public class Fruit extends AndroidApplication implements IActivityRequestHandler {
    /**
     * Message codes that showAds sends to handler and that handleMessage matches.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;

    public static boolean showAdd = true;
    Button yesButton, noButton, submit, cancel, more;
    /**
     * Set to this activity in onCreate; the static methods use it to build dialogs, toasts and
     * intents.
     */
    public static Context context;
    /**
     * Posting a Runnable to this view runs it on the UI thread, which is how the dialog, toast and
     * store methods get there.
     */
    static View gameView;
    EditText ename;
    /**
     * Becomes true when the exit dialog is shown and false when yes or more is pressed; closing
     * with no leaves it true.
     */
    public boolean isBack;
    AdView adView;
    /**
     * Holds the last submitted name and is shared by every enterName dialog.
     */
    String name = "";
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fruit.context = Fruit.this;
        RelativeLayout layout = new RelativeLayout(this);
        // The game is given this activity as its request handler, so it can call back into
        // showAds, the dialogs and the store helpers.
        gameView = initializeForView(new Game(this));
        layout.addView(gameView);

        // Must run before adView is added below, because setupAds is what creates adView.
        setupAds();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the top-left corner; it is added after the game view, so it is drawn
        // on top of it.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layout.addView(adView, params);
        setContentView(layout);
        // The banner starts hidden, and the game must call showAds(true) to reveal it.
        showAds(false);
    }


    /**
     * Creates the interstitial and starts its first load at startup; the listener overrides
     * nothing, so ad events get default handling.
     */
    private void admobInterestialAds() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.INTERESTIAL_AD_UNIT_ID));
        interstitial.setAdListener(new AdListener() {
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    @Override
    public void showOrLoadInterstital() {
        // The ad calls run on the UI thread; if no ad is loaded yet, a new request is started
        // before show is called. Any exception thrown while scheduling is swallowed.
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    } else {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                        interstitial.show();
                    }
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * The banner request starts loading right away, even though the banner is hidden until
     * showAds(true) is called.
     */
    private void setupAds() {
        admobInterestialAds();
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.BANNER_AD_UNIT_ID));
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sound and sets Game.onPause so the game can see that the activity is paused;
        // onResume clears the flag.
        SoundAssets.stopSound();
        Game.onPause = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        Game.onPause = false;

    }

    /**
     * The Handler is created when the activity is constructed on the main thread, so handleMessage
     * runs there, and showAds can therefore be called from any thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_ADS: {
                    adView.setVisibility(View.VISIBLE);
                    break;
                }
                case HIDE_ADS: {
                    // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
                    adView.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };

    /**
     * Each call builds a new exit dialog on the UI thread and points the button fields at that
     * dialog's views.
     */
    public void showDialogConfimation() {


        gameView.post(new Runnable() {

            public void run() {
                final Dialog exit = new Dialog(context);
                exit.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                exit.setContentView(R.layout.exitdialog);
                exit.setTitle("FRUIT SMASHER");
                yesButton = (Button) exit.findViewById(R.id.yes);
                noButton = (Button) exit.findViewById(R.id.no);
                more = (Button) exit.findViewById(R.id.more);
                noButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        exit.cancel();
                    }
                });
                yesButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        System.exit(0);
                        isBack = false;
                        exit.cancel();
                    }
                });
                // The more button only closes the dialog and clears isBack.
                more.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        isBack = false;
                        exit.cancel();
                    }
                });
                exit.show();
                isBack = true;
                // set the title icon
                exit.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                        R.mipmap.ic_launcher);
            }

        });

    }

    /**
     * The dialog cannot be closed with back or by touching outside it, so a score is saved only
     * through submit or cancel; cancel saves it under "NONAME".
     */
    public void enterName(final boolean isClassicMode, final int gameScore) {


        gameView.post(new Runnable() {

            public void run() {
                final Dialog enterName = new Dialog(context);
                enterName.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                enterName.setContentView(R.layout.dialog);
                enterName.setCanceledOnTouchOutside(false);
                enterName.setCancelable(false);
                enterName.setTitle("FRUIT SMASHER");


                ename = (EditText) enterName.findViewById(R.id.editName);
                submit = (Button) enterName.findViewById(R.id.Submit);
                cancel = (Button) enterName.findViewById(R.id.cancel);
                // accept letters only
                InputFilter filter = new InputFilter() {
                    // Checks each inserted chunk as a whole: it is kept only if every character is
                    // an ASCII letter, and otherwise it is replaced by nothing. For example,
                    // pasting "ab1" drops all three characters.
                    public CharSequence filter(CharSequence source,
                                               int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        if (source.toString().matches("[a-zA-Z]+")) {
                            return source;
                        } else {
                            return "";
                        }

                    }
                };
                InputFilter[] filters = new InputFilter[2];
                // The length filter comes first, capping the name at 8 characters, and then the
                // letters-only filter applies.
                filters[0] = new InputFilter.LengthFilter(8);
                filters[1] = filter;
                ename.setFilters(filters);

                cancel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isClassicMode) {

                            GamePrefs.setScoreClassic(gameScore, "NONAME");
                        } else {
                            GamePrefs.setScoreTime(gameScore, "NONAME");
                        }
                        enterName.cancel();
                    }
                });
                submit.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        name = ename.getText().toString();
                        // A blank submission is saved as "NONAME", the same as cancel.
                        if (name.equals("")) {
                            name = "NONAME";
                        }


                        if (isClassicMode) {

                            GamePrefs.setScoreClassic(gameScore, name);
                        } else {
                            GamePrefs.setScoreTime(gameScore, name);
                        }
                        enterName.cancel();
                    }
                });
                enterName.show();
                enterName.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                        R.mipmap.ic_launcher);
            }

        });

    }

    /**
     * Only shows a short toast asking for a rating; it is posted to gameView so the toast is made
     * on the UI thread.
     */
    public static void moreapps() {

        gameView.post(new Runnable() {

            public void run() {
                Toast.makeText(context,
                        "Please Rate it with 5 star on play store",
                        Toast.LENGTH_SHORT).show();
            }

        });
    }

    /*
     * Below method is used to start this application in market for rating
     */
    public static void rate() {
        gameView.post(new Runnable() {

            public void run() {
                // Opens this package's store page through a market: URI when a network is
                // connected; otherwise shows a long toast.
                if (isNetConnected(context)) {

                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + context.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    Toast.makeText(context,
                            "Please enable wifi or data from settings",
                            Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /*
     * It is used to check Internet connectivity
     */
    static boolean isNetConnected(Context context) {
        // Returns true only when an active network exists, is available and is connected; a null
        // active network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /*
     * Below method is used to share a store link to this application
     * through a chooser of other applications.
     */

    public static void shareApp() {

        gameView.post(new Runnable() {

            public void run() {
                if (isNetConnected(context)) {
                    // Sends the app name as the subject and a store URL built from the package
                    // name as the text, through a chooser titled "Share using".
                    String text = "";
                    String ApplicationName = context.getResources().getString(
                            R.string.app_name);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, ApplicationName);

                    text = "https://play.google.com/store/apps/details?id="
                            + context.getPackageName();

                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    shareIntent = Intent.createChooser(shareIntent, "Share using");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                } else {
                    Toast.makeText(context,
                            "Please enable wifi or data from settings",
                            Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    @Override
    public void showAds(boolean show) {
        // Sends a message instead of changing the banner directly, so callers on other threads are
        // handled on the UI thread.
        Log.d("fruit", "inside show" + show);
        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // super is not called, so the activity's default key handling, including back, is skipped;
        // returning false reports the event as unhandled.
        return false;
    }

    @Override
    public void log(String tag, String message, Throwable exception) {

    }

    @Override
    public int getLogLevel() {
        return 0;
    }
}
