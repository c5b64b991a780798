/*
 * Shows an animated title screen, waits about a second and a half on a background thread, then
 * opens one of two activities depending on whether any stored user record loads. It also offers a
 * static helper that registers sixty named FirebaseApp instances and picks one of them. onCreate
 * sets the layout, font and animation, then starts a thread that sleeps 1500 ms and asks four
 * SaveUser loaders in turn; it launches LoginActivity when all four return false and AdminActivity
 * otherwise, finishing the splash either way. initAndSelectApp is separate from that flow: it
 * rebuilds sixty FirebaseOptions, registers them under the names "1" to "60" only when none of
 * those names is registered yet, and maps an exact wilaya string to one of them. The chosen app is
 * kept in the static selectedApp field, shared across calls, and its getInstance lookups can only
 * succeed once the registration step of the same or an earlier call has run.
 */
package com.RalteTec.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.RalteTec.R;
import com.RalteTec.storage.SaveUser;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.List;

/**
 * Holds both the launch screen and static Firebase state; the static members use no instance
 * fields, so initAndSelectApp can be called without this activity ever being created.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Title view found in onCreate; in this class it only receives a font and an animation and is
     * not read again afterwards.
     */
    private TextView appName;

    /**
     * Static, so the options built by initAndSelectApp persist across calls and across activity instances; every
     * call to initAndSelectApp rebuilds all sixty before any are used.
     */
    private static FirebaseOptions projectOptions1, projectOptions2, projectOptions3, projectOptions4, projectOptions5,
            projectOptions6, projectOptions7, projectOptions8, projectOptions9, projectOptions10, projectOptions11,
            projectOptions12, projectOptions13, projectOptions14, projectOptions15, projectOptions16, projectOptions17,
            projectOptions18, projectOptions19, projectOptions20, projectOptions21, projectOptions22, projectOptions23,
            projectOptions24, projectOptions25, projectOptions26, projectOptions27, projectOptions28, projectOptions29,
            projectOptions30, projectOptions31, projectOptions32, projectOptions33, projectOptions34, projectOptions35,
            projectOptions36, projectOptions37, projectOptions38, projectOptions39, projectOptions40, projectOptions41,
            projectOptions42, projectOptions43, projectOptions44, projectOptions45, projectOptions46, projectOptions47,
            projectOptions48, projectOptions49, projectOptions50, projectOptions51, projectOptions52, projectOptions53,
            projectOptions54, projectOptions55, projectOptions56, projectOptions57, projectOptions58, projectOptions59,
            projectOptions60;

    /**
     * The app last chosen by initAndSelectApp. It keeps its previous value when initAndSelectApp gets a name it does not match,
     * so callers may receive an app from an earlier call.
     */
    public static FirebaseApp selectedApp;

    /**
     * Runs on the main thread. All view setup finishes before the delay thread starts, so the
     * title is already styled and animating while that thread sleeps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AppCompat base class must set up the activity first, before the layout is attached
        // and views are looked up.
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; without it R.id.app_name would not be found,
        // appName would be null, and setTypeface would throw.
        setContentView(R.layout.activity_splash);

        appName = findViewById(R.id.app_name);
        // ResourcesCompat.getFont loads the font resource on the calling thread; it is applied to
        // the title view only, not to the rest of the layout.
        Typeface typeface = ResourcesCompat.getFont(SplashActivity.this, R.font.blacklist);
        appName.setTypeface(typeface);

        // The animation is loaded from resources and attached with setAnimation, which lets it run
        // when the view is drawn instead of starting it explicitly with startAnimation.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.myanim);
        appName.setAnimation(anim);

        // An anonymous Thread subclass keeps the delay off the main thread so the layout can draw
        // and animate during the wait; sleep inside run is this thread's Thread.sleep.
        Thread thread = new Thread() {
            // Runs on the new thread once start is called; the pause, the loader checks and the
            // launch of the next activity all happen here, not on the main thread.
            @Override
            public void run() {
                try {
                    // Fixed 1500 ms pause, counted from when the thread starts in onCreate; this
                    // is the shortest time the splash stays visible under normal conditions.
                    sleep(1500);
                } catch (InterruptedException e) {
                    // An interrupt only prints the stack trace and is not rethrown, so control
                    // falls through to the navigation below and the splash simply ends early.
                    e.printStackTrace();
                }
                // The && chain short-circuits, so the loaders run in order and stop at the first
                // one that returns true. Each gets a new SaveUser and the application context,
                // which outlives this activity. Example: loadData false, adminLoadData true means
                // teacherLoadData and workerLoadData are never called and the else branch opens
                // AdminActivity. LoginActivity opens only when all four return false.
                if (!new SaveUser().loadData(getApplicationContext()) &&
                        !new SaveUser().adminLoadData(getApplicationContext()) &&
                        !new SaveUser().teacherLoadData(getApplicationContext()) &&
                        !new SaveUser().workerLoadData(getApplicationContext())) {
                    // None of the four loaders returned true, so the user is sent to the sign-in
                    // screen.
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    // Both branches add FLAG_ACTIVITY_NEW_TASK, so the two targets launch the same
                    // way; a change to the flags in one branch should be made in the other as
                    // well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Called from the background thread after the delay; the splash expects no
                    // result back from the started activity.
                    startActivity(intent);
                    // finish removes the splash from the back stack, so pressing back in the next
                    // screen does not return to it.
                    finish();
                } else {
                    // Any single true result from the four loaders leads here. The code does not
                    // record which loader succeeded, so every kind of stored record goes to
                    // AdminActivity.
                    Intent intent = new Intent(SplashActivity.this, AdminActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Exactly one of the two branches runs, so the splash finishes once, after the
                    // next activity has been requested.
                    finish();
                }
            }
        };
        // start rather than run, so the sleep happens on the new thread; calling run directly
        // would block the main thread for the full 1500 ms.
        thread.start();
        // Runs on the main thread right after the thread starts, without waiting for the delay,
        // and sets the system fade in and fade out animations as the pending window transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Makes sure the sixty named FirebaseApp instances "1" to "60" exist, then picks the one for
     * the given wilaya name and stores it in selectedApp. The lookup compares exact Arabic strings, so a
     * difference in spelling, spaces or hamza form matches no branch. A null wilaya throws
     * NullPointerException at the first equals.
     */
    public static FirebaseApp initAndSelectApp(Context context, String wilaya){

        // Each call builds a new FirebaseOptions and overwrites the static field. Only the project
        // id, application id and API key are set on the builder; every other option is left at its
        // default.
        projectOptions1 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_1")
                .setApplicationId("YOUR_APPLICATION_ID_1")
                .setApiKey("YOUR_API_KEY_1")
                .build();

        // Same shape as projectOptions1. The field number, the number in the three strings and the
        // app name it is registered under below all match, here 2.
        projectOptions2 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_2")
                .setApplicationId("YOUR_APPLICATION_ID_2")
                .setApiKey("YOUR_API_KEY_2")
                .build();

        projectOptions3 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_3")
                .setApplicationId("YOUR_APPLICATION_ID_3")
                .setApiKey("YOUR_API_KEY_3")
                .build();

        projectOptions4 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_4")
                .setApplicationId("YOUR_APPLICATION_ID_4")
                .setApiKey("YOUR_API_KEY_4")
                .build();

        projectOptions5 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_5")
                .setApplicationId("YOUR_APPLICATION_ID_5")
                .setApiKey("YOUR_API_KEY_5")
                .build();

        projectOptions6 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_6")
                .setApplicationId("YOUR_APPLICATION_ID_6")
                .setApiKey("YOUR_API_KEY_6")
                .build();

        projectOptions7 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_7")
                .setApplicationId("YOUR_APPLICATION_ID_7")
                .setApiKey("YOUR_API_KEY_7")
                .build();

        projectOptions8 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_8")
                .setApplicationId("YOUR_APPLICATION_ID_8")
                .setApiKey("YOUR_API_KEY_8")
                .build();

        projectOptions9 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_9")
                .setApplicationId("YOUR_APPLICATION_ID_9")
                .setApiKey("YOUR_API_KEY_9")
                .build();

        projectOptions10 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_10")
                .setApplicationId("YOUR_APPLICATION_ID_10")
                .setApiKey("YOUR_API_KEY_10")
                .build();

        // Kept aligned like the others: projectOptions11 is registered as "11", and the wilaya
        // branch that calls getInstance("11") reaches these options only through that shared name.
        projectOptions11 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_11")
                .setApplicationId("YOUR_APPLICATION_ID_11")
                .setApiKey("YOUR_API_KEY_11")
                .build();

        projectOptions12 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_12")
                .setApplicationId("YOUR_APPLICATION_ID_12")
                .setApiKey("YOUR_API_KEY_12")
                .build();

        projectOptions13 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_13")
                .setApplicationId("YOUR_APPLICATION_ID_13")
                .setApiKey("YOUR_API_KEY_13")
                .build();

        projectOptions14 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_14")
                .setApplicationId("YOUR_APPLICATION_ID_14")
                .setApiKey("YOUR_API_KEY_14")
                .build();

        projectOptions15 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_15")
                .setApplicationId("YOUR_APPLICATION_ID_15")
                .setApiKey("YOUR_API_KEY_15")
                .build();

        projectOptions16 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_16")
                .setApplicationId("YOUR_APPLICATION_ID_16")
                .setApiKey("YOUR_API_KEY_16")
                .build();

        projectOptions17 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_17")
                .setApplicationId("YOUR_APPLICATION_ID_17")
                .setApiKey("YOUR_API_KEY_17")
                .build();

        projectOptions18 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_18")
                .setApplicationId("YOUR_APPLICATION_ID_18")
                .setApiKey("YOUR_API_KEY_18")
                .build();

        projectOptions19 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_19")
                .setApplicationId("YOUR_APPLICATION_ID_19")
                .setApiKey("YOUR_API_KEY_19")
                .build();

        // projectOptions20 pairs with app name "20". The branches never touch these fields
        // directly, so a mismatch between a field and its registration name would silently hand
        // the wrong project to that wilaya.
        projectOptions20 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_20")
                .setApplicationId("YOUR_APPLICATION_ID_20")
                .setApiKey("YOUR_API_KEY_20")
                .build();

        projectOptions21 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_21")
                .setApplicationId("YOUR_APPLICATION_ID_21")
                .setApiKey("YOUR_API_KEY_21")
                .build();

        projectOptions22 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_22")
                .setApplicationId("YOUR_APPLICATION_ID_22")
                .setApiKey("YOUR_API_KEY_22")
                .build();

        projectOptions23 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_23")
                .setApplicationId("YOUR_APPLICATION_ID_23")
                .setApiKey("YOUR_API_KEY_23")
                .build();

        projectOptions24 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_24")
                .setApplicationId("YOUR_APPLICATION_ID_24")
                .setApiKey("YOUR_API_KEY_24")
                .build();

        projectOptions25 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_25")
                .setApplicationId("YOUR_APPLICATION_ID_25")
                .setApiKey("YOUR_API_KEY_25")
                .build();

        projectOptions26 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_26")
                .setApplicationId("YOUR_APPLICATION_ID_26")
                .setApiKey("YOUR_API_KEY_26")
                .build();

        projectOptions27 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_27")
                .setApplicationId("YOUR_APPLICATION_ID_27")
                .setApiKey("YOUR_API_KEY_27")
                .build();

        projectOptions28 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_28")
                .setApplicationId("YOUR_APPLICATION_ID_28")
                .setApiKey("YOUR_API_KEY_28")
                .build();

        projectOptions29 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_29")
                .setApplicationId("YOUR_APPLICATION_ID_29")
                .setApiKey("YOUR_API_KEY_29")
                .build();

        // Options are rebuilt on every call even though registration may be skipped; building them
        // has no effect on the registry until initializeApp receives them.
        projectOptions30 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_30")
                .setApplicationId("YOUR_APPLICATION_ID_30")
                .setApiKey("YOUR_API_KEY_30")
                .build();

        projectOptions31 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_31")
                .setApplicationId("YOUR_APPLICATION_ID_31")
                .setApiKey("YOUR_API_KEY_31")
                .build();

        projectOptions32 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_32")
                .setApplicationId("YOUR_APPLICATION_ID_32")
                .setApiKey("YOUR_API_KEY_32")
                .build();

        projectOptions33 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_33")
                .setApplicationId("YOUR_APPLICATION_ID_33")
                .setApiKey("YOUR_API_KEY_33")
                .build();

        projectOptions34 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_34")
                .setApplicationId("YOUR_APPLICATION_ID_34")
                .setApiKey("YOUR_API_KEY_34")
                .build();

        projectOptions35 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_35")
                .setApplicationId("YOUR_APPLICATION_ID_35")
                .setApiKey("YOUR_API_KEY_35")
                .build();

        projectOptions36 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_36")
                .setApplicationId("YOUR_APPLICATION_ID_36")
                .setApiKey("YOUR_API_KEY_36")
                .build();

        projectOptions37 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_37")
                .setApplicationId("YOUR_APPLICATION_ID_37")
                .setApiKey("YOUR_API_KEY_37")
                .build();

        projectOptions38 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_38")
                .setApplicationId("YOUR_APPLICATION_ID_38")
                .setApiKey("YOUR_API_KEY_38")
                .build();

        projectOptions39 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_39")
                .setApplicationId("YOUR_APPLICATION_ID_39")
                .setApiKey("YOUR_API_KEY_39")
                .build();

        // When the guard below finds the names already registered, these new objects are never
        // passed to initializeApp, and the registered apps keep the options from the call that
        // first created them.
        projectOptions40 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_40")
                .setApplicationId("YOUR_APPLICATION_ID_40")
                .setApiKey("YOUR_API_KEY_40")
                .build();

        projectOptions41 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_41")
                .setApplicationId("YOUR_APPLICATION_ID_41")
                .setApiKey("YOUR_API_KEY_41")
                .build();

        projectOptions42 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_42")
                .setApplicationId("YOUR_APPLICATION_ID_42")
                .setApiKey("YOUR_API_KEY_42")
                .build();

        projectOptions43 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_43")
                .setApplicationId("YOUR_APPLICATION_ID_43")
                .setApiKey("YOUR_API_KEY_43")
                .build();

        projectOptions44 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_44")
                .setApplicationId("YOUR_APPLICATION_ID_44")
                .setApiKey("YOUR_API_KEY_44")
                .build();

        projectOptions45 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_45")
                .setApplicationId("YOUR_APPLICATION_ID_45")
                .setApiKey("YOUR_API_KEY_45")
                .build();

        projectOptions46 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_46")
                .setApplicationId("YOUR_APPLICATION_ID_46")
                .setApiKey("YOUR_API_KEY_46")
                .build();

        projectOptions47 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_47")
                .setApplicationId("YOUR_APPLICATION_ID_47")
                .setApiKey("YOUR_API_KEY_47")
                .build();

        projectOptions48 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_48")
                .setApplicationId("YOUR_APPLICATION_ID_48")
                .setApiKey("YOUR_API_KEY_48")
                .build();

        projectOptions49 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_49")
                .setApplicationId("YOUR_APPLICATION_ID_49")
                .setApiKey("YOUR_API_KEY_49")
                .build();

        // Because of that guard, a change to any of these strings only takes effect in a process
        // where the named apps have not been registered yet.
        projectOptions50 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_50")
                .setApplicationId("YOUR_APPLICATION_ID_50")
                .setApiKey("YOUR_API_KEY_50")
                .build();

        projectOptions51 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_51")
                .setApplicationId("YOUR_APPLICATION_ID_51")
                .setApiKey("YOUR_API_KEY_51")
                .build();

        projectOptions52 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_52")
                .setApplicationId("YOUR_APPLICATION_ID_52")
                .setApiKey("YOUR_API_KEY_52")
                .build();

        projectOptions53 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_53")
                .setApplicationId("YOUR_APPLICATION_ID_53")
                .setApiKey("YOUR_API_KEY_53")
                .build();

        projectOptions54 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_54")
                .setApplicationId("YOUR_APPLICATION_ID_54")
                .setApiKey("YOUR_API_KEY_54")
                .build();

        projectOptions55 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_55")
                .setApplicationId("YOUR_APPLICATION_ID_55")
                .setApiKey("YOUR_API_KEY_55")
                .build();

        projectOptions56 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_56")
                .setApplicationId("YOUR_APPLICATION_ID_56")
                .setApiKey("YOUR_API_KEY_56")
                .build();

        projectOptions57 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_57")
                .setApplicationId("YOUR_APPLICATION_ID_57")
                .setApiKey("YOUR_API_KEY_57")
                .build();

        projectOptions58 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_58")
                .setApplicationId("YOUR_APPLICATION_ID_58")
                .setApiKey("YOUR_API_KEY_58")
                .build();

        projectOptions59 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_59")
                .setApplicationId("YOUR_APPLICATION_ID_59")
                .setApiKey("YOUR_API_KEY_59")
                .build();

        // Last of the sixty. Every option is assigned before the registry is checked, so any
        // exception from a build call happens before any app is registered by this call.
        projectOptions60 = new FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID_60")
                .setApplicationId("YOUR_APPLICATION_ID_60")
                .setApiKey("YOUR_API_KEY_60")
                .build();

        // The named apps are registered only once; any existing one means they are already set up
        boolean duplicate = false;
        // getApps returns the apps registered in this process, including the default app if one
        // exists; it is read once, before this call registers anything.
        List<FirebaseApp> apps = FirebaseApp.getApps(context);
        // Every registered app is visited and the loop never breaks, but once duplicate is true
        // the leading || short-circuits, so the remaining name comparisons are skipped.
        for (FirebaseApp app : apps) {
            // Example: if the registry holds only the default app, no name matches, duplicate
            // stays false and all sixty are registered. If it holds the default app and "7", the
            // comparison for "7" sets duplicate to true and registration is skipped.
            duplicate = duplicate ||
                    app.getName().equals("1") ||
                    app.getName().equals("2") ||
                    app.getName().equals("3") ||
                    app.getName().equals("4") ||
                    app.getName().equals("5") ||
                    app.getName().equals("6") ||
                    app.getName().equals("7") ||
                    app.getName().equals("8") ||
                    app.getName().equals("9") ||
                    app.getName().equals("10") ||
                    app.getName().equals("11") ||
                    app.getName().equals("12") ||
                    app.getName().equals("13") ||
                    app.getName().equals("14") ||
                    app.getName().equals("15") ||
                    app.getName().equals("16") ||
                    app.getName().equals("17") ||
                    app.getName().equals("18") ||
                    app.getName().equals("19") ||
                    app.getName().equals("20") ||
                    app.getName().equals("21") ||
                    app.getName().equals("22") ||
                    app.getName().equals("23") ||
                    app.getName().equals("24") ||
                    app.getName().equals("25") ||
                    app.getName().equals("26") ||
                    app.getName().equals("27") ||
                    app.getName().equals("28") ||
                    app.getName().equals("29") ||
                    app.getName().equals("30") ||
                    app.getName().equals("31") ||
                    app.getName().equals("32") ||
                    app.getName().equals("33") ||
                    app.getName().equals("34") ||
                    app.getName().equals("35") ||
                    app.getName().equals("36") ||
                    app.getName().equals("37") ||
                    app.getName().equals("38") ||
                    app.getName().equals("39") ||
                    app.getName().equals("40") ||
                    app.getName().equals("41") ||
                    app.getName().equals("42") ||
                    app.getName().equals("43") ||
                    app.getName().equals("44") ||
                    app.getName().equals("45") ||
                    app.getName().equals("46") ||
                    app.getName().equals("47") ||
                    app.getName().equals("48") ||
                    app.getName().equals("49") ||
                    app.getName().equals("50") ||
                    app.getName().equals("51") ||
                    app.getName().equals("52") ||
                    app.getName().equals("53") ||
                    app.getName().equals("54") ||
                    app.getName().equals("55") ||
                    app.getName().equals("56") ||
                    app.getName().equals("57") ||
                    app.getName().equals("58") ||
                    app.getName().equals("59") ||
                    app.getName().equals("60");
        }
        // initializeApp throws IllegalStateException when a name is already registered, so this
        // guard keeps repeat calls to initAndSelectApp from failing. It assumes the sixty names are always
        // registered together, in one pass.
        if (!duplicate) {
            // Registration runs in order from "1" to "60". initializeApp rejects a name already in
            // use, so every name here must be distinct, and an exception partway through leaves
            // the names registered before it in place.
            FirebaseApp.initializeApp(context, projectOptions1, "1");
            FirebaseApp.initializeApp(context, projectOptions2, "2");
            FirebaseApp.initializeApp(context, projectOptions3, "3");
            FirebaseApp.initializeApp(context, projectOptions4, "4");
            FirebaseApp.initializeApp(context, projectOptions5, "5");
            FirebaseApp.initializeApp(context, projectOptions6, "6");
            FirebaseApp.initializeApp(context, projectOptions7, "7");
            FirebaseApp.initializeApp(context, projectOptions8, "8");
            FirebaseApp.initializeApp(context, projectOptions9, "9");
            FirebaseApp.initializeApp(context, projectOptions10, "10");
            FirebaseApp.initializeApp(context, projectOptions11, "11");
            FirebaseApp.initializeApp(context, projectOptions12, "12");
            FirebaseApp.initializeApp(context, projectOptions13, "13");
            FirebaseApp.initializeApp(context, projectOptions14, "14");
            FirebaseApp.initializeApp(context, projectOptions15, "15");
            FirebaseApp.initializeApp(context, projectOptions16, "16");
            FirebaseApp.initializeApp(context, projectOptions17, "17");
            FirebaseApp.initializeApp(context, projectOptions18, "18");
            FirebaseApp.initializeApp(context, projectOptions19, "19");
            FirebaseApp.initializeApp(context, projectOptions20, "20");
            FirebaseApp.initializeApp(context, projectOptions21, "21");
            FirebaseApp.initializeApp(context, projectOptions22, "22");
            FirebaseApp.initializeApp(context, projectOptions23, "23");
            FirebaseApp.initializeApp(context, projectOptions24, "24");
            FirebaseApp.initializeApp(context, projectOptions25, "25");
            FirebaseApp.initializeApp(context, projectOptions26, "26");
            FirebaseApp.initializeApp(context, projectOptions27, "27");
            FirebaseApp.initializeApp(context, projectOptions28, "28");
            FirebaseApp.initializeApp(context, projectOptions29, "29");
            FirebaseApp.initializeApp(context, projectOptions30, "30");
            // Names are plain decimal strings; each getInstance call below must use the identical
            // string, so "31" here has to match "31" in its wilaya branch.
            FirebaseApp.initializeApp(context, projectOptions31, "31");
            FirebaseApp.initializeApp(context, projectOptions32, "32");
            FirebaseApp.initializeApp(context, projectOptions33, "33");
            FirebaseApp.initializeApp(context, projectOptions34, "34");
            FirebaseApp.initializeApp(context, projectOptions35, "35");
            FirebaseApp.initializeApp(context, projectOptions36, "36");
            FirebaseApp.initializeApp(context, projectOptions37, "37");
            FirebaseApp.initializeApp(context, projectOptions38, "38");
            FirebaseApp.initializeApp(context, projectOptions39, "39");
            FirebaseApp.initializeApp(context, projectOptions40, "40");
            FirebaseApp.initializeApp(context, projectOptions41, "41");
            FirebaseApp.initializeApp(context, projectOptions42, "42");
            FirebaseApp.initializeApp(context, projectOptions43, "43");
            FirebaseApp.initializeApp(context, projectOptions44, "44");
            FirebaseApp.initializeApp(context, projectOptions45, "45");
            FirebaseApp.initializeApp(context, projectOptions46, "46");
            FirebaseApp.initializeApp(context, projectOptions47, "47");
            FirebaseApp.initializeApp(context, projectOptions48, "48");
            FirebaseApp.initializeApp(context, projectOptions49, "49");
            FirebaseApp.initializeApp(context, projectOptions50, "50");
            FirebaseApp.initializeApp(context, projectOptions51, "51");
            FirebaseApp.initializeApp(context, projectOptions52, "52");
            FirebaseApp.initializeApp(context, projectOptions53, "53");
            FirebaseApp.initializeApp(context, projectOptions54, "54");
            FirebaseApp.initializeApp(context, projectOptions55, "55");
            FirebaseApp.initializeApp(context, projectOptions56, "56");
            FirebaseApp.initializeApp(context, projectOptions57, "57");
            FirebaseApp.initializeApp(context, projectOptions58, "58");
            FirebaseApp.initializeApp(context, projectOptions59, "59");
            // After this line all sixty names exist in the registry, which every getInstance call
            // below relies on.
            FirebaseApp.initializeApp(context, projectOptions60, "60");
        }

        // The branch order follows the numbering: the nth string tested selects app name n,
        // starting with "1" here and ending with "60" in the last branch. At most one getInstance
        // call runs per invocation.
        if (wilaya.equals("أدرار")) {
            // getInstance looks the app up in the process registry by name and throws
            // IllegalStateException if no app with that name has been registered.
            selectedApp = FirebaseApp.getInstance("1");

        } else if (wilaya.equals("الشلف")) {
            selectedApp = FirebaseApp.getInstance("2");
        } else if (wilaya.equals("الأغواط")) {
            selectedApp = FirebaseApp.getInstance("3");
        } else if (wilaya.equals("أم البواقي")) {
            selectedApp = FirebaseApp.getInstance("4");
        } else if (wilaya.equals("باتنة")) {
            selectedApp = FirebaseApp.getInstance("5");
        } else if (wilaya.equals("بجاية")) {
            selectedApp = FirebaseApp.getInstance("6");
        } else if (wilaya.equals("بسكرة")) {
            selectedApp = FirebaseApp.getInstance("7");
        } else if (wilaya.equals("بشار")) {
            selectedApp = FirebaseApp.getInstance("8");
        } else if (wilaya.equals("البليدة")) {
            selectedApp = FirebaseApp.getInstance("9");
        } else if (wilaya.equals("البويرة")) {
            selectedApp = FirebaseApp.getInstance("10");
        } else if (wilaya.equals("تمنراست")) {
            selectedApp = FirebaseApp.getInstance("11");
        } else if (wilaya.equals("تبسة")) {
            selectedApp = FirebaseApp.getInstance("12");
        } else if (wilaya.equals("تلمسان")) {
            selectedApp = FirebaseApp.getInstance("13");
        } else if (wilaya.equals("تيارت")) {
            selectedApp = FirebaseApp.getInstance("14");
        } else if (wilaya.equals("تيزي وزو")) {
            selectedApp = FirebaseApp.getInstance("15");
        } else if (wilaya.equals("الجزائر غرب")) {
            // The branches for "16", "17" and "18" test strings that share their first word and
            // differ in the second, so each must match in full; equals does no prefix or partial
            // matching.
            selectedApp = FirebaseApp.getInstance("16");
        } else if (wilaya.equals("الجزائر وسط")) {
            selectedApp = FirebaseApp.getInstance("17");
        } else if (wilaya.equals("الجزائر شرق")) {
            selectedApp = FirebaseApp.getInstance("18");
        } else if (wilaya.equals("الجلفة")) {
            selectedApp = FirebaseApp.getInstance("19");
        } else if (wilaya.equals("جيجل")) {
            selectedApp = FirebaseApp.getInstance("20");
        } else if (wilaya.equals("سطيف")) {
            selectedApp = FirebaseApp.getInstance("21");
        } else if (wilaya.equals("سعيدة")) {
            selectedApp = FirebaseApp.getInstance("22");
        } else if (wilaya.equals("سكيكدة")) {
            selectedApp = FirebaseApp.getInstance("23");
        } else if (wilaya.equals("سيدي بلعباس")) {
            selectedApp = FirebaseApp.getInstance("24");
        } else if (wilaya.equals("عنابة")) {
            selectedApp = FirebaseApp.getInstance("25");
        } else if (wilaya.equals("قالمة")) {
            selectedApp = FirebaseApp.getInstance("26");
        } else if (wilaya.equals("قسنطينة")) {
            selectedApp = FirebaseApp.getInstance("27");
        } else if (wilaya.equals("المدية")) {
            selectedApp = FirebaseApp.getInstance("28");
        } else if (wilaya.equals("مستغانم")) {
            selectedApp = FirebaseApp.getInstance("29");
        } else if (wilaya.equals("المسيلة")) {
            selectedApp = FirebaseApp.getInstance("30");
        } else if (wilaya.equals("معسكر")) {
            selectedApp = FirebaseApp.getInstance("31");
        } else if (wilaya.equals("ورقلة")) {
            selectedApp = FirebaseApp.getInstance("32");
        } else if (wilaya.equals("وهران")) {
            selectedApp = FirebaseApp.getInstance("33");
        } else if (wilaya.equals("البيض")) {
            selectedApp = FirebaseApp.getInstance("34");
        } else if (wilaya.equals("إليزي")) {
            selectedApp = FirebaseApp.getInstance("35");
        } else if (wilaya.equals("برج بوعريريج")) {
            // Selects app "36". Because the comparison is exact, a wilaya value with an extra
            // leading or trailing space skips this branch and every other one, leaving selectedApp
            // unchanged.
            selectedApp = FirebaseApp.getInstance("36");
        } else if (wilaya.equals("بومرداس")) {
            selectedApp = FirebaseApp.getInstance("37");
        } else if (wilaya.equals("الطارف")) {
            selectedApp = FirebaseApp.getInstance("38");
        } else if (wilaya.equals("تندوف")) {
            selectedApp = FirebaseApp.getInstance("39");
        } else if (wilaya.equals("تيسمسيلت")) {
            selectedApp = FirebaseApp.getInstance("40");
        } else if (wilaya.equals("الوادي")) {
            selectedApp = FirebaseApp.getInstance("41");
        } else if (wilaya.equals("خنشلة")) {
            selectedApp = FirebaseApp.getInstance("42");
        } else if (wilaya.equals("سوق أهراس")) {
            selectedApp = FirebaseApp.getInstance("43");
        } else if (wilaya.equals("تيبازة")) {
            selectedApp = FirebaseApp.getInstance("44");
        } else if (wilaya.equals("ميلة")) {
            selectedApp = FirebaseApp.getInstance("45");
        } else if (wilaya.equals("عين الدفلى")) {
            selectedApp = FirebaseApp.getInstance("46");
        } else if (wilaya.equals("النعامة")) {
            selectedApp = FirebaseApp.getInstance("47");
        } else if (wilaya.equals("عين تيموشنت")) {
            selectedApp = FirebaseApp.getInstance("48");
        } else if (wilaya.equals("غرداية")) {
            selectedApp = FirebaseApp.getInstance("49");
        } else if (wilaya.equals("غليزان")) {
            // Branches from here to the end select names "50" to "60". Each still needs its own
            // registered app, since getInstance is called only for the branch that matches.
            selectedApp = FirebaseApp.getInstance("50");
        } else if (wilaya.equals("تيميمون")) {
            selectedApp = FirebaseApp.getInstance("51");
        } else if (wilaya.equals("برج باجي مختار")) {
            selectedApp = FirebaseApp.getInstance("52");
        } else if (wilaya.equals("أولاد جلال")) {
            selectedApp = FirebaseApp.getInstance("53");
        } else if (wilaya.equals("بني عباس")) {
            selectedApp = FirebaseApp.getInstance("54");
        } else if (wilaya.equals("ان صالح")) {
            // The strings for "55" and "56" share their first word; only the complete string
            // decides which of the two apps is chosen.
            selectedApp = FirebaseApp.getInstance("55");
        } else if (wilaya.equals("ان قزام")) {
            selectedApp = FirebaseApp.getInstance("56");
        } else if (wilaya.equals("تقرت")) {
            selectedApp = FirebaseApp.getInstance("57");
        } else if (wilaya.equals("جانت")) {
            selectedApp = FirebaseApp.getInstance("58");
        } else if (wilaya.equals("المغير")) {
            // Second-to-last branch, selecting "59". The else-if chain stops at the first match,
            // so even if two branches held the same string, only the earlier one could ever be
            // taken.
            selectedApp = FirebaseApp.getInstance("59");
        } else if (wilaya.equals("المنيعة")) {
            // When no branch matches, selectedApp is not reassigned. The method then returns null on the
            // first call, or the app from an earlier successful call.
            selectedApp = FirebaseApp.getInstance("60");
        }

        // The same object is stored in the static field and returned, so later readers of selectedApp see
        // the app picked by the most recent call.
        return selectedApp;
    }
}
