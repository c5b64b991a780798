/*
 * Robolectric tests for the home screen's navigation drawer and the app's push messaging. Most
 * tests seed a school, log in, fire a drawer item by id through drawer(), and then check what
 * follows: dialogs, toasts, started intents, Firebase values and the local database. ShadowDialog
 * is reset before each test, so dialog() only sees dialogs opened by the current test. The push
 * test points Constants.BASE_URL at a MockWebServer to capture the request that
 * Common.sendNotification posts. The last test checks that the messaging service is declared and
 * records which keys it reads from an incoming message.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.network.Constants;
import com.RalteTec.service.MyFirebaseMessageingService;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.InternetReceiver;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The home's drawer, offline notice and storage permission, push send and receive. */
public class DrawerTest extends AppTest {

    @Before
    public void resetDialogs() {
        // Without this reset, getLatestDialog in dialog() could return a dialog left over from an
        // earlier test, and the assertions would run against the wrong window.
        ShadowDialog.reset();
    }

    /** A director's home: the school seeded, the director active, logged in. */
    static Activity directorHome() {
        // The school is seeded before the director account is created, so the home opens on
        // existing data; callers receive the home already started.
        AccountsTest.seedSchool();
        director("dir@school.dz", "secret1", "1");
        return AccountsTest.home("مدير", "dir@school.dz", "secret1");
    }

    static void drawer(Activity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view_id);
        // performIdentifierAction runs the item's handler as if it were chosen from the drawer,
        // without opening it. It returns false when no shown item has that id, so a wrong or
        // hidden id fails here instead of silently doing nothing.
        assertTrue(nav.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    static AlertDialog dialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** The intent handed to the system chooser. */
    static Intent chosen(Activity a) {
        // If nothing was started, getNextStartedActivity returns null and the getAction call
        // throws, so a missing chooser fails the test. The wrapped EXTRA_INTENT is what the user
        // would actually send.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void logOutAsksThenReturnsToLogIn() {
        Activity home = directorHome();
        drawer(home, R.id.menu_item_logout);
        // Cancelling first proves that the negative button starts no screen and keeps the saved
        // log-in that adminLoadData reads; the positive button must then open LoginActivity,
        // finish the home and clear that state.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(nextName(home));
        assertTrue(new SaveUser().adminLoadData(app()));

        drawer(home, R.id.menu_item_logout);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("LoginActivity", nextName(home));
        assertTrue(home.isFinishing());
        assertFalse(new SaveUser().adminLoadData(app()));
    }

    @Test
    public void directorDeletesAccountAndSchool() throws Exception {
        Activity home = directorHome();
        drawer(home, R.id.menu_item_delete);
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.deleteET)).setText("نعم");
        d.findViewById(R.id.confirmDeleteBtn).performClick();
        idle();
        assertEquals("أدخل الكلمة المذكورة في الأعلى", ((EditText) d.findViewById(R.id.deleteET)).getError().toString());
        assertNotNull(AccountsTest.value(school()));

        ((EditText) d.findViewById(R.id.deleteET)).setText("حذف");
        d.findViewById(R.id.confirmDeleteBtn).performClick();
        idle();
        assertEquals("تم حذف البيانات", toast());
        assertEquals("LoginActivity", nextName(home));
        assertNull(AccountsTest.value(school()));
        // A successful deletion removes the whole school node and also signs the user out of
        // Firebase auth, so the following splash leads back to LoginActivity.
        assertNull(auth().getCurrentUser());
        // the next start asks for a log-in again
        assertEquals("LoginActivity", afterSplash());
    }

    @Test
    public void teacherDeletesAccountFreesItsRecord() throws Exception {
        AccountsTest.seedSchool();
        AccountsTest.signUp("أستاذ", "11", "t@school.dz", "secret3");
        AccountsTest.activate("Teacher/" + AccountsTest.key(11), "1");
        Activity home = AccountsTest.home("أستاذ", "t@school.dz", "secret3");
        drawer(home, R.id.menu_item_delete);
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.deleteET)).setText("حذف");
        d.findViewById(R.id.confirmDeleteBtn).performClick();
        idle();
        assertEquals("LoginActivity", nextName(home));
        // For a teacher, deletion blanks the email on the Teacher record rather than removing the
        // record, and it empties the local teacher table.
        assertEquals("", AccountsTest.value(school().child("Teacher").child(AccountsTest.key(11)).child("email")));
        assertTrue(new DbHelper(app()).getTeacherData().isEmpty());
        assertEquals("LoginActivity", afterSplash());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        Activity home = directorHome();
        drawer(home, R.id.menu_item_change_password);
        Activity change = next(home);
        type(change, R.id.oldPasswordET, "secret1");
        type(change, R.id.newUpPasswordET, "abc");
        click(change, R.id.saveChangPassBtn);
        // The checks fire in order: the too-short new password is rejected on its own field, a
        // mismatch is reported on the confirm field, and a wrong old password shows up only as a
        // toast, after both local checks pass.
        assertEquals("يرجى إدخال كلمة سر صحيحة", ((EditText) change.findViewById(R.id.newUpPasswordET)).getError().toString());
        type(change, R.id.newUpPasswordET, "newpass9");
        type(change, R.id.confirmNewUpPasswordET, "newpass8");
        click(change, R.id.saveChangPassBtn);
        assertEquals("كلمة السر غير متطابقة", ((EditText) change.findViewById(R.id.confirmNewUpPasswordET)).getError().toString());
        type(change, R.id.oldPasswordET, "wrong11");
        type(change, R.id.confirmNewUpPasswordET, "newpass9");
        click(change, R.id.saveChangPassBtn);
        assertEquals("كلمة السر خاطئة", toast());

        type(change, R.id.oldPasswordET, "secret1");
        click(change, R.id.saveChangPassBtn);
        assertEquals("تمت عملية تغيير كلمة السر بنجاح", toast());
        assertEquals("LoginActivity", nextName(change));
        // On success the Admin password in Firebase is replaced. The next log-in with the old
        // password then fails with the auth error toast, while the new one reaches the home.
        assertEquals("newpass9", AccountsTest.value(school().child("Admin").child("password")));

        assertNull(nextName(logIn("مدير", "dir@school.dz", "secret1")));
        assertEquals("The password is wrong.", toast());
        AccountsTest.home("مدير", "dir@school.dz", "newpass9");
    }

    @Test
    public void refreshCopiesTheSchoolIntoLocalStorage() {
        // The director exists before any school data is seeded, so the first refresh finds nothing
        // and toasts that no data exists.
        director("dir@school.dz", "secret1", "1");
        Activity home = AccountsTest.home("مدير", "dir@school.dz", "secret1");
        drawer(home, R.id.menu_item_update_data);
        assertEquals("لا توجد بيانات", toast());

        AccountsTest.seedSchool();
        drawer(home, R.id.menu_item_update_data);
        assertEquals("تمت عملية تحديث البيانات بنجاح", toast());
        DbHelper db = new DbHelper(app());
        // The counts are those written by AccountsTest.seedSchool, copied from Firebase into the
        // local tables, together with the student's class and the school record saved through
        // SaveUser.
        assertEquals(1, db.getTeacherData().size());
        assertEquals(3, db.getWorkerData().size());
        assertEquals(1, db.getStudentData().size());
        assertEquals(1, db.getParentData().size());
        assertTrue(new SaveUser().getClass(app()).contains(AccountsTest.STUDENT_CLASS));
        assertEquals("المدير", new SaveUser().getSchool(app()).getSchoolModir());
    }

    @Test
    public void refreshKeepsTheSupervisorsRights() {
        AccountsTest.seedSchool();
        AccountsTest.signUp("مشرف التربية", "23", "s@school.dz", "secret6");
        AccountsTest.activate("Worker/" + AccountsTest.key(23), "1");
        Activity home = AccountsTest.home("مشرف التربية", "s@school.dz", "secret6");
        drawer(home, R.id.menu_item_update_data);
        assertEquals("تمت عملية تحديث البيانات بنجاح", toast());
        // The home item starts a fresh home, which next picks up. Only after that start are the
        // static AdminActivity flags checked, so they reflect the refreshed supervisor data.
        drawer(home, R.id.menu_item_home);
        next(home);
        assertEquals(1, AdminActivity.absT);
        assertEquals(1, AdminActivity.ad);
    }

    @Test
    public void shareRateAndUpdateHandTheStoreLinkToTheSystem() {
        Activity home = directorHome();
        // One store link is built from the package name. Share wraps ACTION_SEND in a chooser,
        // while rate and update start ACTION_VIEW on that link directly.
        String link = "https://play.google.com/store/apps/details?id=" + app().getPackageName();
        drawer(home, R.id.action_share);
        Intent share = chosen(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(home, R.id.action_rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        drawer(home, R.id.action_update);
        assertEquals(link, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void sendOpensTheMessageScreen() {
        Activity home = directorHome();
        drawer(home, R.id.send);
        Activity message = next(home);
        assertEquals("message", message.getClass().getSimpleName());
        click(message, R.id.sendMessageBtn);
        assertEquals("أدخل نص الرسالة", ((EditText) message.findViewById(R.id.messageET)).getError().toString());
        // An empty message sets an error on the field and must not start any activity.
        assertNull(shadowOf(message).getNextStartedActivity());

        type(message, R.id.messageET, "مرحبا، عندي سؤال");
        click(message, R.id.sendMessageBtn);
        Intent send = chosen(message);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("مرحبا، عندي سؤال", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineNoticeAndStoragePermissionRequest() {
        Activity home = directorHome();
        ShadowToast.reset();
        // With the default active network, the receiver records connected and shows no toast.
        // Clearing the network info and rebroadcasting switches it to disconnected and shows the
        // offline toast.
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertEquals("connected", InternetReceiver.status);
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertEquals("أنت الآن في وضع عدم الإتصال بالانترنت", toast());
        assertEquals("disconnected", InternetReceiver.status);

        // a device before Android 11 (API 30) asks for the storage permissions at the home's start
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is overwritten by reflection and restored in finally, so later tests see the
        // real level even if an assertion here fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            AdminActivity again = start(AdminActivity.class);
            ShadowActivity.PermissionsRequest asked = shadowOf(again).getLastRequestedPermission();
            assertEquals(100, asked.requestCode);
            assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));
            // Denying both permissions for request code 100 must show the denial toast. After the
            // permissions are granted, a new home requests nothing.
            again.onRequestPermissionsResult(100, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            assertEquals("External Storage permission denied", toast());

            shadowOf(app()).grantPermissions(asked.requestedPermissions);
            assertNull(shadowOf(start(AdminActivity.class)).getLastRequestedPermission());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void pushIsPostedAsFcmRequest() throws Exception {
        MockWebServer server = new MockWebServer();
        // One canned response is queued. Pointing BASE_URL at the server's /fcm/ path makes
        // sendNotification post to /fcm/send on the mock.
        server.enqueue(new MockResponse().setBody("{\"success\":1,\"failure\":0}"));
        server.start();
        try {
            Constants.BASE_URL = server.url("/fcm/").toString();
            Common.sendNotification("device-token-1", "تم تفعيل حسابكم");
            // The wait is bounded, so a request that is never posted fails the null check instead
            // of blocking the test.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("nothing was posted", request);
            assertEquals("POST", request.getMethod());
            assertEquals("/fcm/send", request.getPath());
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            assertEquals("device-token-1", body.getString("to"));
            assertEquals("SchoolApp", body.getJSONObject("notification").getString("title"));
            assertEquals("تم تفعيل حسابكم", body.getJSONObject("notification").getString("body"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void messagingServiceIsRegisteredAndReadsTheData() {
        List<ResolveInfo> found = app().getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName()), 0);
        assertEquals(MyFirebaseMessageingService.class.getName(), found.get(0).serviceInfo.name);

        Map<String, String> read = new HashMap<>();
        // Overriding get records every key that is looked up, even absent ones (mapped to null).
        // The test can then tell which keys the service asked for, not only the values it
        // received.
        Map<String, String> data = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                read.put((String) key, v);
                return v;
            }
        };
        data.put("title", "SchoolApp");
        data.put("body", "غياب جديد");
        Robolectric.setupService(MyFirebaseMessageingService.class).onMessageReceived(new RemoteMessage(data));
        assertEquals("SchoolApp", read.get("title"));
        assertEquals("غياب جديد", read.get("body"));
        // key1, key2, image, text and click_action were never put into the data, so they appear in
        // read only because the service looked them up.
        assertTrue(read.keySet().containsAll(List.of("key1", "key2", "image", "text", "click_action")));
    }
}
