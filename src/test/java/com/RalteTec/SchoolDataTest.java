package com.RalteTec;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.RalteTec.model.School;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** J24, J29–J34: the director's school data and accounts. */
public class SchoolDataTest extends DirectorScreens {

    /** The value at a path under the school (read synchronously from the in-memory cloud). */
    static DataSnapshot node(String path) {
        final DataSnapshot[] out = new DataSnapshot[1];
        school().child(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { out[0] = s; }
            @Override public void onCancelled(com.google.firebase.database.DatabaseError e) { }
        });
        idle();
        return out[0];
    }

    @Test
    public void saveSchoolDataPushesLocalAccountsAndDropsOrphans() throws Exception {
        school().child("Teacher").child("999-0").setValue(map("id", 999.0, "nom", "قديم"));
        school().child("Teacher").child("501-0").setValue(map("token", "tok-501", "email", "k@x.dz", "active", "1"));
        idle();
        Activity data = card(directorHome(), "بيانات المؤسسة");
        importSchool(data);
        View page = page(data, 0);
        ((EditText) page.findViewById(R.id.adminSchoolDaira)).setText("بوفاريك");
        ((EditText) page.findViewById(R.id.adminSchoolModir)).setText("عمراني رشيد");
        page.findViewById(R.id.adminSchoolSaveDataBtn).performClick();
        idle();

        assertEquals("تمت عملية تحميل البيانات بنجاح", toast());
        School saved = node("SchoolData").getValue(School.class);
        assertEquals("2025/2026", saved.getSchoolSaison());
        assertEquals("بوفاريك", saved.getSchoolDaira());
        assertEquals("عمراني رشيد", Common.saveUser.getSchool(app()).getSchoolModir());

        assertFalse(node("Teacher/999-0").exists());
        DataSnapshot t = node("Teacher/501-0");
        assertEquals("حداد", t.child("nom").getValue());
        assertEquals("tok-501", t.child("token").getValue());
        assertEquals("1", t.child("active").getValue());
        assertEquals("", node("Teacher/502-0/token").getValue());
        assertEquals("", node("Teacher/502-0/d1").getValue());
        assertEquals("k@x.dz", db().getTeacherData().get(0).getId() == 501 ? db().getTeacherData().get(0).getEmail() : db().getTeacherData().get(1).getEmail());

        assertEquals("مشرف التربية", node("Worker/601-0/grade").getValue());
        assertEquals("", node("Worker/601-0/password").getValue());
        assertEquals("مريم", node("Student/2ر2/102-0/prenom").getValue());
        assertEquals("", node("Student/2ر2/102-0/token").getValue());
        assertEquals("بن علي", node("Parent/1آ1/101-0/nom").getValue());
        assertEquals("", node("Parent/1آ1/101-0/active").getValue());
    }
}
