package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.LoginActivity;

import org.junit.Test;

import java.util.Arrays;

/** Start, the log-in screen's choices. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensLogInAndSavedSessionOpensHome() throws Exception {
        assertEquals("LoginActivity", afterSplash());
        // Saving teacher data counts as a saved session, so the splash then opens AdminActivity.
        new SaveUser().teacherSaveData(app(), true);
        assertEquals("AdminActivity", afterSplash());
    }

    @Test
    public void wilayaListsItsSchoolsAndLogInAsksForMissingChoices() {
        school().child("SchoolData").child("schoolName").setValue(ETAB);
        root().child("ثانوية الأمل").child("Admin").child("email").setValue("x@y.dz");
        // Runs the posted write callbacks before the screen starts reading.
        idle();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.logInBtn);
        assertEquals("اختر الولاية", toast());

        choose(login, R.id.signUpAcadimy2, WILAYA);
        Spinner schools = login.findViewById(R.id.signUpEtab2);
        assertEquals(3, schools.getCount());
        // Only positions 1 and 2 are searched for ETAB, and the order between them is not fixed.
        assertTrue(Arrays.asList(schools.getItemAtPosition(1), schools.getItemAtPosition(2)).contains(ETAB));
        click(login, R.id.logInBtn);
        assertEquals("اختر المؤسسة", toast());

        // A wilaya with no school data shows the not-registered toast as soon as it is chosen.
        choose(login, R.id.signUpAcadimy2, "وهران");
        assertEquals("لم يتم تسجيل بيانات مؤسستكم بعد", toast());
    }
}
