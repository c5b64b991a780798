package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.network.Constants;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.LoginActivity;
import com.RalteTec.view.activity.SplashActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the tests: drives the app's screens under Robolectric, as a user would, on the in-memory Firebase
 * stand-in. One school, "ثانوية النور", in the wilaya of Blida.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = PdfDocumentShadow.class)
public abstract class AppTest {
    /**
     * Both names are matched exactly against spinner items and used as database keys, so they must
     * match the app's own spelling.
     */
    static final String WILAYA = "البليدة", ETAB = "ثانوية النور";

    @Before
    public void freshDevice() {
        // FirebaseApp instances are process-wide statics, so without this a test would get the
        // apps registered by an earlier test.
        FirebaseApp.clearInstancesForTest();
        // catchPushes points this at its own listener for tests that need to see the pushes.
        Constants.BASE_URL = "http://127.0.0.1:9/";   // pushes never leave this machine
        // a supervisor's rights, kept in AdminActivity's statics by his log-in
        AdminActivity.delS = AdminActivity.jusS = AdminActivity.conv = AdminActivity.rapp = AdminActivity.noti = 0;
        AdminActivity.okou = AdminActivity.t3ah = AdminActivity.absT = AdminActivity.delT = AdminActivity.ad = 0;
        AdminActivity.addAbsContine = AdminActivity.delAbsContine = 0;
        // the device's primary volume, under whose Download folder the PDFs are written; FileProvider keeps the
        // roots it resolved under the previous test's folder in a static cache
        ShadowStorageManager storage = shadowOf(app().getSystemService(StorageManager.class));
        // Reset first so that exactly one volume, the primary, is listed, whatever the previous
        // test added.
        storage.resetStorageVolumeList();
        storage.addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "internal",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // as the system does for CONNECTIVITY_ACTION: the home's InternetReceiver gets the sticky state on registering
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Pushes the app sends, caught on this machine (bodies of the posts to BASE_URL/send). */
    static final List<String> pushes = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer pushServer;

    static void catchPushes() throws Exception {
        // The list is static, so it would still hold the previous test's bodies.
        pushes.clear();
        // Port 0 lets the system pick a free port. Backlog 0 means the system default.
        pushServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" catches every path, so posts to /send land here too.
        pushServer.createContext("/", exchange -> {
            // This runs on the server's own thread, hence the synchronized list.
            pushes.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] ok = "{}".getBytes(StandardCharsets.UTF_8);
            // The length is given exactly, so the client reads two bytes and stops.
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        pushServer.start();
        Constants.BASE_URL = "http://127.0.0.1:" + pushServer.getAddress().getPort() + "/";
    }

    @After
    public void stopPushes() {
        // stop(0) does not wait for open exchanges. The null keeps a later test that never called
        // catchPushes from stopping this server again.
        if (pushServer != null) pushServer.stop(0);
        pushServer = null;
    }

    /** Waits for a push with that text to that token and returns its body. */
    static String pushTo(String token, String text) throws InterruptedException {
        // Polls up to 100 × 30 ms, about 3 s, and returns null if no push matched.
        for (int i = 0; i < 100; i++) {
            // Iterating a synchronized list needs its lock, or an add from the server thread can
            // break the loop.
            synchronized (pushes) {
                // The quotes around the token keep it from matching inside a longer token. The
                // text is a plain substring test.
                for (String p : pushes) if (p.contains("\"" + token + "\"") && p.contains(text)) return p;
            }
            Thread.sleep(30);
        }
        return null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The wilaya's database. */
    static DatabaseReference root() {
        return FirebaseDatabase.getInstance(SplashActivity.initAndSelectApp(app(), WILAYA)).getReference();
    }

    /** The school's root in its wilaya's database. */
    static DatabaseReference school() {
        return root().child(ETAB);
    }

    /** What the database holds at ref, read once as the app reads it. */
    static DataSnapshot read(DatabaseReference ref) {
        // A one-slot array, because the anonymous listener may only capture effectively final
        // locals.
        DataSnapshot[] out = new DataSnapshot[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            // On cancel out[0] stays null, so read returns null.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The main looper is paused, so the answer is only delivered here. Without this, read
        // always returns null.
        idle();
        return out[0];
    }

    static FirebaseAuth auth() {
        return FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(app(), WILAYA));
    }

    /** Runs the main looper until the posted Firebase answers and the tasks' listeners have all run. */
    static void idle() {
        // Twenty passes, because each pass may post more work, such as a listener reacting to a
        // task. A longer chain would be cut off.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(app(), cls);
        // Extras are key, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** The screen the given one started last, itself started. */
    static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it, or null.
        return startFrom(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the screen of this intent (one a screen or an adapter started). */
    static Activity startFrom(Intent intent) {
        assertNotNull("no screen was started", intent);
        try {
            // The intent must name its component, or getComponent() is null and this throws.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen SplashActivity opens once its 1.5 s wait has passed. */
    static String afterSplash() throws InterruptedException {
        Activity splash = start(SplashActivity.class);
        String name = null;
        // Real time passes between idles, up to 100 × 50 ms = 5 s. The result is null if nothing
        // was started.
        for (int i = 0; i < 100 && name == null; i++) {
            Thread.sleep(50);
            idle();
            name = nextName(splash);
        }
        return name;
    }

    static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Keeps only what follows the last dot, e.g. ".view.activity.LoginActivity" gives
        // "LoginActivity".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static void choose(Activity a, int spinnerId, String item) {
        AdapterView<?> s = a.findViewById(spinnerId);
        choose(s, item);
    }

    static void choose(AdapterView<?> s, String item) {
        for (int i = 0; i < s.getCount(); i++) {
            // Compares each item's toString with the text. The first match wins.
            if (item.equals(String.valueOf(s.getItemAtPosition(i)))) {
                // The idle lets the app's reaction to the new selection run before the next step.
                s.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the first view under root whose text is the given one (a card's label, a button's word). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String text) {
        // Depth-first in child order, so the first match in layout order is returned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static int rows(Activity a, int recyclerId) {
        return rows(a.getWindow().getDecorView(), recyclerId);
    }

    static int rows(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        // A list with no adapter yet counts as zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View row(Activity a, int recyclerId, int position) {
        return row(a.getWindow().getDecorView(), recyclerId, position);
    }

    static View row(View root, int recyclerId, int position) {
        return row((RecyclerView) root.findViewById(recyclerId), position);
    }

    /** The bound row at that position, the list laid out tall enough to hold every row. */
    static View row(RecyclerView rv, int position) {
        // An exact 1080 × 20000 px size, so every row of an ordinary list is laid out and bound.
        // Rows below 20000 px stay unbound and fail the assert.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Keys must be Strings, or the cast throws. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A director's account as sign-up and the vendor console leave it: auth user, and Admin with its active flag. */
    static void director(String email, String password, String active) {
        // The sign-up task is not awaited here; the idle below lets it finish.
        auth().createUserWithEmailAndPassword(email, password);
        school().child("Admin").setValue(map("email", email, "password", password, "token", "", "active", active));
        idle();
    }

    /** Logs in through the log-in screen and returns that screen. */
    static LoginActivity logIn(String account, String email, String password) {
        LoginActivity login = start(LoginActivity.class);
        // Picked in the order a user would. choose fails if an item is not offered at that moment.
        choose(login, R.id.signUpAcadimy2, WILAYA);
        choose(login, R.id.signUpEtab2, ETAB);
        choose(login, R.id.loginAccountType, account);
        type(login, R.id.loginEemailET, email);
        type(login, R.id.loginPasswordET, password);
        // The outcome is not checked; callers follow with next() or toast().
        click(login, R.id.logInBtn);
        return login;
    }

    static void assertScreen(String name, Activity from) {
        // Consumes the next started intent, like next().
        assertEquals(name, nextName(from));
    }
}
