/*
 * Keeps school records in an on-device SQLite database and maps them to and from the model
 * classes. Each public insert or update method hands its arguments to values(), which pairs them
 * by position with the table's column array, and then passes the result to the insert or update
 * helper. Get methods run SELECT * through all() and feed each row's columns, by index, into a
 * model constructor, while delete methods match on id. The same column arrays also build the
 * tables in onCreate, so an array, the argument order of its insert and update methods and the
 * cursor indexes of its get method have to change together. The database is opened lazily by
 * SQLiteOpenHelper on the first read or write.
 */
package com.RalteTec.DbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.RalteTec.model.Chahada;
import com.RalteTec.model.Contine;
import com.RalteTec.model.ExamTeacher;
import com.RalteTec.model.MostacharReport;
import com.RalteTec.model.Parent;
import com.RalteTec.model.RendementTeacher;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentNote;
import com.RalteTec.model.StudentReport;
import com.RalteTec.model.StudentTa3ahod;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite copy of the school: teachers, their exam timetable, students, workers, parents, the
 * three trimester note tables and the two rendement sheets, plus the records kept only on the
 * device (canteen, certificates, counsellor reports, behaviour reports, convocations, punishments,
 * pledges and the school data). Column 0 of every table is id; the other columns follow the
 * argument order of the table's insert method, so the get methods read them back by position.
 * People tables keep the id the caller gives (a double) and their updates and deletes match on it;
 * the device-only tables number their rows themselves. Values are stored as given, nulls included.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * File name of the database in the app's private databases folder, created by SQLiteOpenHelper
     * on first open. A different name would start a new, empty database and leave the old file
     * where it is.
     */
    private static final String DATABASE_NAME = "School.db";
    /**
     * Schema version checked on every open. Raising it makes SQLiteOpenHelper call onUpgrade,
     * which drops and rebuilds every table. Any change to a column array needs a higher number
     * here, because onCreate only runs on a fresh database; without it, an existing install would
     * keep the old columns while the get methods read the new positions.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Id column of the people tables: the caller's id, kept as a number so that the "id = ?"
     * matches compare numerically.
     */
    private static final String PERSON_ID = "id REAL";
    /**
     * Id column of the device-only tables, filled by SQLite.
     */
    private static final String ROW_ID = "id INTEGER PRIMARY KEY AUTOINCREMENT";

    /**
     * Table names are spliced unquoted into CREATE, DROP and SELECT statements, so each must stay
     * a plain SQL identifier. Each must also appear in TABLES so that an upgrade drops it.
     */
    private static final String TEACHER = "teacher";
    private static final String EXAM_TEACHER = "exam_teacher";
    private static final String STUDENT = "student";
    private static final String WORKER = "worker";
    private static final String PARENT = "parent";
    private static final String NOTE = "student_note";
    /**
     * NOTE2 and NOTE3 are also built from NOTE_COLUMNS, so the three note tables share one layout
     * and one set of get-method indexes.
     */
    private static final String NOTE2 = "student_note2";
    private static final String NOTE3 = "student_note3";
    private static final String CONTINE = "contine";
    private static final String CHAHADA = "chahada";
    private static final String MOSTACHAR_REPORT = "mostachar_report";
    private static final String STUDENT_REPORT = "student_report";
    /**
     * Built from STUDENT_REPORT_COLUMNS, so a convocation row has the same layout as a behaviour
     * report and is read back with the same indexes.
     */
    private static final String STUDENT_CONVOCATION = "student_convocation";
    private static final String STUDENT_OKOUBA = "student_okouba";
    private static final String STUDENT_TA3AHOD = "student_ta3ahod";
    private static final String RENDEMENT = "rendement";
    /**
     * Built from RENDEMENT_COLUMNS like RENDEMENT, so both rendement get methods read the same 105
     * columns after id.
     */
    private static final String RENDEMENT_MOCHRIF = "rendement_mochrif";
    /**
     * Its rows get an automatic id, and schoolInsertData adds a new row on every call rather than
     * replacing the previous one.
     */
    private static final String SCHOOL = "school";

    /**
     * Lists all 18 tables that onCreate builds and is the only list onUpgrade drops from. A table
     * left out here survives the drop, and the following onCreate then throws on its CREATE TABLE,
     * which has no IF NOT EXISTS, so the upgrade fails.
     */
    private static final String[] TABLES = {
            TEACHER, EXAM_TEACHER, STUDENT, WORKER, PARENT, NOTE, NOTE2, NOTE3, CONTINE, CHAHADA,
            MOSTACHAR_REPORT, STUDENT_REPORT, STUDENT_CONVOCATION, STUDENT_OKOUBA, STUDENT_TA3AHOD, RENDEMENT,
            RENDEMENT_MOCHRIF, SCHOOL};

    // The columns after id, in the argument order of each insert method.
    private static final String[] TEACHER_COLUMNS = {
            "nom", "prenom", "grade", "matiere", "echlon", "email", "phone", "password", "class_name",
            "acadimy", "etab", "token", "d1", "l1", "m1", "r1", "j1", "d2", "l2", "m2", "r2", "j2", "d3", "l3",
            "m3", "r3", "j3", "d4", "l4", "m4", "r4", "j4", "d5", "l5", "m5", "r5", "j5", "d6", "l6", "m6",
            "r6", "j6", "d7", "l7", "m7", "r7", "j7", "d8", "l8", "m8", "r8", "j8", "h1", "h2", "h3", "h4",
            "h5", "h6", "h7", "h8", "date", "chiefClass", "chiefMatiere", "ccp"};
    /**
     * 23 columns: nom, prenom and matiere, then four groups of d, l, m, r and j.
     * getExamTeacherData reads them back at cursor indexes 1 to 23.
     */
    private static final String[] EXAM_TEACHER_COLUMNS = {
            "nom", "prenom", "matiere", "d1", "l1", "m1", "r1", "j1", "d2", "l2", "m2", "r2", "j2", "d3", "l3",
            "m3", "r3", "j3", "d4", "l4", "m4", "r4", "j4"};
    /**
     * 40 columns. class_nbr, the sixth, is the only one filled from an int and read back with
     * getInt at index 6; every other column goes in and comes out as a String.
     */
    private static final String[] STUDENT_COLUMNS = {
            "nom", "prenom", "sex", "year", "branch", "class_nbr", "system", "email", "phone", "password",
            "acadimy", "etab", "token", "h1", "h2", "h3", "h4", "h5", "h6", "h7", "h8", "date", "lieu",
            "parentName", "address", "redouble", "sport", "chief1", "chief2", "malade", "yatim", "moawaz",
            "mamnouh", "khales", "kita3", "fissal", "wali2", "maman", "dam", "mihna"};
    /**
     * 21 columns ending with date at position 20 and ccp at 21. getWorkerData slots three empty
     * strings between those two when it builds a Worker.
     */
    private static final String[] WORKER_COLUMNS = {
            "nom", "prenom", "grade", "echlon", "email", "phone", "password", "class_name", "acadimy", "etab",
            "token", "h1", "h2", "h3", "h4", "h5", "h6", "h7", "h8", "date", "ccp"};
    /**
     * Nine columns. getParentData reads indexes 1 to 9 and appends one empty string for the field
     * that is not stored.
     */
    private static final String[] PARENT_COLUMNS = {
            "nom", "prenom", "address", "email", "phone", "password", "acadimy", "etab", "token"};
    /**
     * 89 columns shared by the three note tables: nom, prenom and token, then the subject marks in
     * groups of three or four, with className last at position 89. Every mark is stored and read
     * as text.
     */
    private static final String[] NOTE_COLUMNS = {
            "nom", "prenom", "token", "math1", "math2", "math3", "pc1", "pc2", "pc3", "pc4", "ar1", "ar2",
            "ar3", "ar4", "sc1", "sc2", "sc3", "sc4", "is1", "is2", "is3", "hg1", "hg2", "hg3", "fr1", "fr2",
            "fr3", "fr4", "eng1", "eng2", "eng3", "eng4", "amz1", "amz2", "amz3", "amz4", "ph1", "ph2", "ph3",
            "alm1", "alm2", "alm3", "alm4", "esp1", "esp2", "esp3", "esp4", "it1", "it2", "it3", "it4", "eco1",
            "eco2", "eco3", "moh1", "moh2", "moh3", "moh4", "ka1", "ka2", "ka3", "spr1", "spr2", "spr3", "inf1",
            "inf2", "inf3", "inf4", "mus1", "mus2", "mus3", "mus4", "gc1", "gc2", "gc3", "gc4", "mec1", "mec2",
            "mec3", "mec4", "elc1", "elc2", "elc3", "elc4", "pr1", "pr2", "pr3", "pr4", "className"};
    /**
     * Seven columns. id2 is passed as a double, so it lands in the TEXT column as text such as
     * "1234.0", and getDouble parses it back to 1234.0.
     */
    private static final String[] CONTINE_COLUMNS = {
            "id2", "nom", "prenom", "className", "date", "nameHWO", "test"};
    /**
     * Nine text columns, which the certificate methods pass straight through in this order.
     */
    private static final String[] CHAHADA_COLUMNS = {
            "annee", "clas", "nom", "prenom", "date", "lieu", "matricule", "dateSorter", "nameFr"};
    /**
     * Twelve text columns of the counsellor report, read back at cursor indexes 1 to 12.
     */
    private static final String[] MOSTACHAR_REPORT_COLUMNS = {
            "nbr", "date", "obsTeacher", "obsStudent", "obsMostachar", "obsNader", "obsModir", "food1", "food2",
            "obsFood", "absG", "absF"};
    /**
     * 16 columns shared by behaviour reports and convocations. id2, the seventh, is the only
     * non-text argument: it is written from a double and read with getDouble at index 7.
     */
    private static final String[] STUDENT_REPORT_COLUMNS = {
            "nomPrenom", "matiere", "dateR", "titleReport", "detailReport", "className", "id2", "nom", "prenom",
            "sex", "dateN", "nomParent", "token", "time", "sendTo", "sugg"};
    /**
     * Twelve columns: the report columns without nomPrenom, matiere, time and sendTo. Removing
     * those moves id2 from position 7 to 5 and sugg from 16 to 12.
     */
    private static final String[] STUDENT_OKOUBA_COLUMNS = {
            "dateR", "titleReport", "detailReport", "className", "id2", "nom", "prenom", "sex", "dateN",
            "nomParent", "token", "sugg"};
    /**
     * 16 columns of a pledge. id2 sits at position 5 and is read with getDouble, and test closes
     * the row at position 16.
     */
    private static final String[] STUDENT_TA3AHOD_COLUMNS = {
            "dateT", "titleTa3ahod", "detailTa3ahod", "className", "id2", "nom", "prenom", "dateN",
            "nameParent", "parentDateN", "carteNbr", "carteDate", "carteDaira", "sakan", "token", "test"};
    /**
     * 105 columns mixing ints and strings. note (position 8), the 84 n marks (10 to 93) and note2
     * to note4 (99 to 101) are written from ints; all the others are strings. Both rendement get
     * methods use getInt or getString at exactly these positions, so a moved column must move in
     * both of them too.
     */
    private static final String[] RENDEMENT_COLUMNS = {
            "nom", "prenom", "grade", "matiere", "echlon", "sinf", "ccp", "note", "rotba", "n1_1", "n1_2",
            "n1_3", "n2_1", "n2_2", "n2_3", "n3_1", "n3_2", "n3_3", "n4_1", "n4_2", "n4_3", "n5_1", "n5_2",
            "n5_3", "n6_1", "n6_2", "n6_3", "n7_1", "n7_2", "n7_3", "n21_1", "n21_2", "n21_3", "n22_1", "n22_2",
            "n22_3", "n23_1", "n23_2", "n23_3", "n24_1", "n24_2", "n24_3", "n25_1", "n25_2", "n25_3", "n26_1",
            "n26_2", "n26_3", "n27_1", "n27_2", "n27_3", "n31_1", "n31_2", "n31_3", "n32_1", "n32_2", "n32_3",
            "n33_1", "n33_2", "n33_3", "n34_1", "n34_2", "n34_3", "n35_1", "n35_2", "n35_3", "n36_1", "n36_2",
            "n36_3", "n37_1", "n37_2", "n37_3", "n41_1", "n41_2", "n41_3", "n42_1", "n42_2", "n42_3", "n43_1",
            "n43_2", "n43_3", "n44_1", "n44_2", "n44_3", "n45_1", "n45_2", "n45_3", "n46_1", "n46_2", "n46_3",
            "n47_1", "n47_2", "n47_3", "nbrAbs", "nbrAbs2", "nbrAbs3", "nbrAbs4", "token", "note2", "note3",
            "note4", "obs1", "obs2", "obs3", "obs4"};
    /**
     * Twelve text columns; nbrG and nbrF are passed as strings like the rest.
     */
    private static final String[] SCHOOL_COLUMNS = {
            "schoolName", "schoolSaison", "schoolWillaya", "schoolDaira", "schoolBaladia", "schoolModir",
            "schoolNader", "schoolMostachar", "schoolMoktassad", "schoolMataam", "nbrG", "nbrF"};

    /**
     * Only records the name and version. No file is opened until a helper below first calls
     * getWritableDatabase or getReadableDatabase.
     */
    public DbHelper(Context context) {
        // A null CursorFactory makes SQLite return its default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this once, inside its own transaction, when the database has no
        // schema yet. The people tables get a REAL id with no key constraint, so inserting the
        // same id twice keeps two rows, and later updates and deletes act on both.
        create(db, TEACHER, PERSON_ID, TEACHER_COLUMNS);
        create(db, EXAM_TEACHER, PERSON_ID, EXAM_TEACHER_COLUMNS);
        create(db, STUDENT, PERSON_ID, STUDENT_COLUMNS);
        create(db, WORKER, PERSON_ID, WORKER_COLUMNS);
        create(db, PARENT, PERSON_ID, PARENT_COLUMNS);
        // The three note tables get identical columns; only the table name tells the trimesters
        // apart.
        create(db, NOTE, PERSON_ID, NOTE_COLUMNS);
        create(db, NOTE2, PERSON_ID, NOTE_COLUMNS);
        create(db, NOTE3, PERSON_ID, NOTE_COLUMNS);
        // Device-only tables get ROW_ID, so their insert methods pass a null id and SQLite numbers
        // rows 1, 2, 3 and so on. AUTOINCREMENT keeps a deleted row's number from being handed out
        // again.
        create(db, CONTINE, ROW_ID, CONTINE_COLUMNS);
        create(db, CHAHADA, ROW_ID, CHAHADA_COLUMNS);
        create(db, MOSTACHAR_REPORT, ROW_ID, MOSTACHAR_REPORT_COLUMNS);
        create(db, STUDENT_REPORT, ROW_ID, STUDENT_REPORT_COLUMNS);
        // Convocations reuse the report columns, so both tables change whenever
        // STUDENT_REPORT_COLUMNS does.
        create(db, STUDENT_CONVOCATION, ROW_ID, STUDENT_REPORT_COLUMNS);
        create(db, STUDENT_OKOUBA, ROW_ID, STUDENT_OKOUBA_COLUMNS);
        create(db, STUDENT_TA3AHOD, ROW_ID, STUDENT_TA3AHOD_COLUMNS);
        // Like the people tables, the two rendement sheets are keyed by an id the caller supplies,
        // and they share one column array.
        create(db, RENDEMENT, PERSON_ID, RENDEMENT_COLUMNS);
        create(db, RENDEMENT_MOCHRIF, PERSON_ID, RENDEMENT_COLUMNS);
        create(db, SCHOOL, ROW_ID, SCHOOL_COLUMNS);
    }

    /**
     * Drops every table and builds them again empty; the local data is a copy of Firebase or
     * device-only records, and none of it is carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops from TABLES rather than from the create calls, so the two lists have to be kept in
        // step by hand. IF EXISTS lets the loop continue past a table that was never created.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Recreates the current schema. Nothing is copied across, so after a version bump every
        // get method returns an empty list until the data is written again.
        onCreate(db);
    }

    /**
     * One CREATE TABLE: the id column, then every column as TEXT (SQLite hands ints and doubles
     * back through getInt and getDouble).
     */
    private static void create(SQLiteDatabase db, String table, String id, String[] columns) {
        // For CHAHADA this builds "CREATE TABLE chahada (id INTEGER PRIMARY KEY AUTOINCREMENT,
        // annee TEXT, clas TEXT, ..., nameFr TEXT)"; for a people table the id part is "id REAL".
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (" + id);
        for (String column : columns) {
            // Each column's position in the array, plus one for the leading id, becomes its index
            // in a SELECT * row. The get methods rely on this.
            sql.append(", ").append(column).append(" TEXT");
        }
        // execSQL throws on invalid SQL, such as a duplicate column name in an array, and that
        // stops the whole onCreate.
        db.execSQL(sql.append(")").toString());
    }

    /**
     * Pairs each value with the column at the same position.
     */
    private static ContentValues values(String[] columns, Object... values) {
        // Works by position only: values[i] goes to columns[i]. The caller must pass at least as
        // many values as there are columns, or values[i] throws ArrayIndexOutOfBoundsException;
        // any extra values are ignored.
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            // Primitive double and int arguments arrive boxed as Double and Integer and are put
            // with their numeric type. In a TEXT column SQLite then stores them as text, so
            // Integer 3 becomes "3", which getInt reads back as 3. Every other value is cast to
            // String: a null goes in as SQL NULL, and any other type throws ClassCastException.
            if (values[i] instanceof Double) contentValues.put(columns[i], (Double) values[i]);
            else if (values[i] instanceof Integer) contentValues.put(columns[i], (Integer) values[i]);
            else contentValues.put(columns[i], (String) values[i]);
        }
        // A new ContentValues is built on each call, so insert can add the id to it without
        // affecting any other call.
        return contentValues;
    }

    /**
     * A null id leaves the numbering to SQLite (device-only tables).
     */
    private void insert(String table, Double id, ContentValues values) {
        // Putting the id after values() has built the map writes it in the same row as the other
        // columns. When the id is null, the id column is absent, so AUTOINCREMENT numbers the row.
        if (id != null) values.put("id", id);
        // After the first call, getWritableDatabase returns the helper's cached connection, so an
        // insert does not reopen the file. That first call is also what triggers onCreate or
        // onUpgrade.
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Rewrites every column but id of the rows whose id equals the given one.
     */
    private void update(String table, Object id, ContentValues values) {
        // The id is bound as text. A person id 12 arrives as the double 12.0 and becomes "12.0",
        // which SQLite converts to a number before comparing, so it matches the stored 12.0. An
        // int row id 5 becomes "5" and matches its integer key the same way. If no row matches,
        // nothing changes and no row is added; the count of updated rows is not returned.
        getWritableDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the number of rows deleted.
     */
    private int delete(String table, Object id) {
        // Uses the same text binding as update. The count is 0 when no row has that id, and it can
        // exceed 1 in a people table that holds duplicate ids.
        return getWritableDatabase().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * SELECT * returns the columns in CREATE order, id first, which is what lets the get methods
     * read by position.
     */
    private Cursor all(String table) {
        // The cursor belongs to the caller, which must close it; every get method here does so
        // after its loop.
        return getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
    }

    // Teachers: keyed by the teacher id; active, day and dateAbs live only in Firebase.
    public void teacherInsertData(double id, String nom, String prenom, String grade, String matiere,
            String echlon, String email, String phone, String password, String class_name, String acadimy,
            String etab, String token, String d1, String l1, String m1, String r1, String j1, String d2,
            String l2, String m2, String r2, String j2, String d3, String l3, String m3, String r3, String j3,
            String d4, String l4, String m4, String r4, String j4, String d5, String l5, String m5, String r5,
            String j5, String d6, String l6, String m6, String r6, String j6, String d7, String l7, String m7,
            String r7, String j7, String d8, String l8, String m8, String r8, String j8, String h1, String h2,
            String h3, String h4, String h5, String h6, String h7, String h8, String date, String chiefClass,
            String chiefMatiere, String ccp) {
        // Arguments go to values() in exactly the order of TEACHER_COLUMNS. Swapping two String
        // parameters here would store each one under the other's column without any error.
        insert(TEACHER, id, values(TEACHER_COLUMNS, nom, prenom, grade, matiere, echlon, email, phone, password,
                class_name, acadimy, etab, token, d1, l1, m1, r1, j1, d2, l2, m2, r2, j2, d3, l3, m3, r3, j3,
                d4, l4, m4, r4, j4, d5, l5, m5, r5, j5, d6, l6, m6, r6, j6, d7, l7, m7, r7, j7, d8, l8, m8, r8,
                j8, h1, h2, h3, h4, h5, h6, h7, h8, date, chiefClass, chiefMatiere, ccp));
    }

    public void teacherUpdateData(double id, String nom, String prenom, String grade, String matiere,
            String echlon, String email, String phone, String password, String class_name, String acadimy,
            String etab, String token, String d1, String l1, String m1, String r1, String j1, String d2,
            String l2, String m2, String r2, String j2, String d3, String l3, String m3, String r3, String j3,
            String d4, String l4, String m4, String r4, String j4, String d5, String l5, String m5, String r5,
            String j5, String d6, String l6, String m6, String r6, String j6, String d7, String l7, String m7,
            String r7, String j7, String d8, String l8, String m8, String r8, String j8, String h1, String h2,
            String h3, String h4, String h5, String h6, String h7, String h8, String date, String chiefClass,
            String chiefMatiere, String ccp) {
        // Replaces all 64 columns of each matching row, so every field must be passed, not just
        // the changed ones; a null argument sets its column to NULL.
        update(TEACHER, id, values(TEACHER_COLUMNS, nom, prenom, grade, matiere, echlon, email, phone, password,
                class_name, acadimy, etab, token, d1, l1, m1, r1, j1, d2, l2, m2, r2, j2, d3, l3, m3, r3, j3,
                d4, l4, m4, r4, j4, d5, l5, m5, r5, j5, d6, l6, m6, r6, j6, d7, l7, m7, r7, j7, d8, l8, m8, r8,
                j8, h1, h2, h3, h4, h5, h6, h7, h8, date, chiefClass, chiefMatiere, ccp));
    }

    /**
     * active, day and dateAbs are not stored here and come back empty.
     */
    public List<Teacher> getTeacherData() {
        // Builds a new list on every call from the current table contents; nothing is cached
        // between calls.
        List<Teacher> list = new ArrayList<>();
        Cursor cursor = all(TEACHER);
        // moveToNext starts before the first row and returns false past the last one, so an empty
        // table yields an empty list.
        while (cursor.moveToNext()) {
            // Indexes 1 to 63 run from nom to chiefMatiere and index 64 is ccp, as in
            // TEACHER_COLUMNS. The three empty strings are passed in the argument positions
            // between chiefMatiere and ccp.
            list.add(new Teacher(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                    cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22),
                    cursor.getString(23), cursor.getString(24), cursor.getString(25), cursor.getString(26),
                    cursor.getString(27), cursor.getString(28), cursor.getString(29), cursor.getString(30),
                    cursor.getString(31), cursor.getString(32), cursor.getString(33), cursor.getString(34),
                    cursor.getString(35), cursor.getString(36), cursor.getString(37), cursor.getString(38),
                    cursor.getString(39), cursor.getString(40), cursor.getString(41), cursor.getString(42),
                    cursor.getString(43), cursor.getString(44), cursor.getString(45), cursor.getString(46),
                    cursor.getString(47), cursor.getString(48), cursor.getString(49), cursor.getString(50),
                    cursor.getString(51), cursor.getString(52), cursor.getString(53), cursor.getString(54),
                    cursor.getString(55), cursor.getString(56), cursor.getString(57), cursor.getString(58),
                    cursor.getString(59), cursor.getString(60), cursor.getString(61), cursor.getString(62),
                    cursor.getString(63), "", "", "", cursor.getString(64)));
        }
        // The cursor is closed only after the loop has copied every row's values into new model
        // objects.
        cursor.close();
        return list;
    }

    /**
     * Deletes every teacher row with this id. Exam timetable and rendement rows with the same id
     * stay until their own delete methods are called.
     */
    public int deleteTeacher(double id) {
        return delete(TEACHER, id);
    }

    // Exam timetable of the teachers (4 slots a day), keyed by the teacher id.
    public void examTeacherInsertData(double id, String nom, String prenom, String matiere, String d1,
            String l1, String m1, String r1, String j1, String d2, String l2, String m2, String r2, String j2,
            String d3, String l3, String m3, String r3, String j3, String d4, String l4, String m4, String r4,
            String j4) {
        // Adds a timetable row keyed by the teacher id. Calling it twice for one id leaves two
        // rows; an existing row is changed through examTeacherUpdateData instead.
        insert(EXAM_TEACHER, id, values(EXAM_TEACHER_COLUMNS, nom, prenom, matiere, d1, l1, m1, r1, j1, d2, l2,
                m2, r2, j2, d3, l3, m3, r3, j3, d4, l4, m4, r4, j4));
    }

    public void examTeacherUpdateData(double id, String nom, String prenom, String matiere, String d1,
            String l1, String m1, String r1, String j1, String d2, String l2, String m2, String r2, String j2,
            String d3, String l3, String m3, String r3, String j3, String d4, String l4, String m4, String r4,
            String j4) {
        // Rewrites all 23 columns of every row with this teacher id.
        update(EXAM_TEACHER, id, values(EXAM_TEACHER_COLUMNS, nom, prenom, matiere, d1, l1, m1, r1, j1, d2, l2,
                m2, r2, j2, d3, l3, m3, r3, j3, d4, l4, m4, r4, j4));
    }

    public List<ExamTeacher> getExamTeacherData() {
        List<ExamTeacher> list = new ArrayList<>();
        Cursor cursor = all(EXAM_TEACHER);
        while (cursor.moveToNext()) {
            // Indexes 1 to 23 follow EXAM_TEACHER_COLUMNS one to one, with no empty placeholders.
            list.add(new ExamTeacher(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                    cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22),
                    cursor.getString(23)));
        }
        cursor.close();
        return list;
    }

    /**
     * Removes only the timetable rows; the teacher table keeps its row.
     */
    public int deleteExamTeacher(double id) {
        return delete(EXAM_TEACHER, id);
    }

    // Students, keyed by the student id.
    public void studentInsertData(double id, String nom, String prenom, String sex, String year, String branch,
            int class_nbr, String system, String email, String phone, String password, String acadimy,
            String etab, String token, String h1, String h2, String h3, String h4, String h5, String h6,
            String h7, String h8, String date, String lieu, String parentName, String address, String redouble,
            String sport, String chief1, String chief2, String malade, String yatim, String moawaz,
            String mamnouh, String khales, String kita3, String fissal, String wali2, String maman, String dam,
            String mihna) {
        // class_nbr is the only int here. It is boxed to Integer, stored as text and read back
        // with getInt, so 3 goes in and 3 comes out. Because the parameter is primitive, the
        // column is never NULL from this path.
        insert(STUDENT, id, values(STUDENT_COLUMNS, nom, prenom, sex, year, branch, class_nbr, system, email,
                phone, password, acadimy, etab, token, h1, h2, h3, h4, h5, h6, h7, h8, date, lieu, parentName,
                address, redouble, sport, chief1, chief2, malade, yatim, moawaz, mamnouh, khales, kita3, fissal,
                wali2, maman, dam, mihna));
    }

    public void studentUpdateData(double id, String nom, String prenom, String sex, String year, String branch,
            int class_nbr, String system, String email, String phone, String password, String acadimy,
            String etab, String token, String h1, String h2, String h3, String h4, String h5, String h6,
            String h7, String h8, String date, String lieu, String parentName, String address, String redouble,
            String sport, String chief1, String chief2, String malade, String yatim, String moawaz,
            String mamnouh, String khales, String kita3, String fissal, String wali2, String maman, String dam,
            String mihna) {
        // Overwrites the same 40 columns as the insert, for every row with this student id.
        update(STUDENT, id, values(STUDENT_COLUMNS, nom, prenom, sex, year, branch, class_nbr, system, email,
                phone, password, acadimy, etab, token, h1, h2, h3, h4, h5, h6, h7, h8, date, lieu, parentName,
                address, redouble, sport, chief1, chief2, malade, yatim, moawaz, mamnouh, khales, kita3, fissal,
                wali2, maman, dam, mihna));
    }

    public List<Student> getStudentData() {
        List<Student> list = new ArrayList<>();
        Cursor cursor = all(STUDENT);
        while (cursor.moveToNext()) {
            // getInt(6) reads class_nbr; the other indexes from 1 to 40 are plain strings in
            // STUDENT_COLUMNS order.
            list.add(new Student(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                    cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22),
                    cursor.getString(23), cursor.getString(24), cursor.getString(25), cursor.getString(26),
                    cursor.getString(27), cursor.getString(28), cursor.getString(29), cursor.getString(30),
                    cursor.getString(31), cursor.getString(32), cursor.getString(33), cursor.getString(34),
                    cursor.getString(35), cursor.getString(36), cursor.getString(37), cursor.getString(38),
                    cursor.getString(39), cursor.getString(40)));
        }
        cursor.close();
        return list;
    }

    /**
     * Removes the student row only. Note, parent and report rows tied to the same student id are
     * left to their own delete methods.
     */
    public int deleteStudent(double id) {
        return delete(STUDENT, id);
    }

    // Workers, keyed by the worker id; active, day and dateAbs live only in Firebase.
    public void workerInsertData(double id, String nom, String prenom, String grade, String echlon,
            String email, String phone, String password, String class_name, String acadimy, String etab,
            String token, String h1, String h2, String h3, String h4, String h5, String h6, String h7,
            String h8, String date, String ccp) {
        // Adds a worker row keyed by the worker id, with the 21 values in WORKER_COLUMNS order.
        insert(WORKER, id, values(WORKER_COLUMNS, nom, prenom, grade, echlon, email, phone, password,
                class_name, acadimy, etab, token, h1, h2, h3, h4, h5, h6, h7, h8, date, ccp));
    }

    public void workerUpdateData(double id, String nom, String prenom, String grade, String echlon,
            String email, String phone, String password, String class_name, String acadimy, String etab,
            String token, String h1, String h2, String h3, String h4, String h5, String h6, String h7,
            String h8, String date, String ccp) {
        // Overwrites all 21 columns of every row with this worker id.
        update(WORKER, id, values(WORKER_COLUMNS, nom, prenom, grade, echlon, email, phone, password,
                class_name, acadimy, etab, token, h1, h2, h3, h4, h5, h6, h7, h8, date, ccp));
    }

    /**
     * active, day and dateAbs are not stored here and come back empty.
     */
    public List<Worker> getWorkerData() {
        List<Worker> list = new ArrayList<>();
        Cursor cursor = all(WORKER);
        while (cursor.moveToNext()) {
            // Indexes 1 to 20 run from nom to date, followed by three empty strings for the
            // unstored fields, then ccp from index 21.
            list.add(new Worker(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                    cursor.getString(19), cursor.getString(20), "", "", "", cursor.getString(21)));
        }
        cursor.close();
        return list;
    }

    /**
     * Removes the worker row only; a rendement_mochrif row with the same id stays.
     */
    public int deleteWorker(double id) {
        return delete(WORKER, id);
    }

    // Parents, keyed by their child's student id; active lives only in Firebase.
    public void parentInsertData(double id, String nom, String prenom, String address, String email,
            String phone, String password, String acadimy, String etab, String token) {
        // Rows are keyed by the child's student id, so two parents passed with one student id are
        // kept as two rows and are updated or deleted together.
        insert(PARENT, id, values(PARENT_COLUMNS, nom, prenom, address, email, phone, password, acadimy, etab,
                token));
    }

    public void parentUpdateData(double id, String nom, String prenom, String address, String email,
            String phone, String password, String acadimy, String etab, String token) {
        // Overwrites all nine columns of every row filed under this student id.
        update(PARENT, id, values(PARENT_COLUMNS, nom, prenom, address, email, phone, password, acadimy, etab,
                token));
    }

    /**
     * active is not stored here and comes back empty.
     */
    public List<Parent> getParentData() {
        List<Parent> list = new ArrayList<>();
        Cursor cursor = all(PARENT);
        while (cursor.moveToNext()) {
            // Indexes 1 to 9 follow PARENT_COLUMNS; the trailing empty string fills the one field
            // that is not stored.
            list.add(new Parent(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), ""));
        }
        cursor.close();
        return list;
    }

    /**
     * The id is the child's student id, so this removes every parent row filed under that student.
     */
    public int deleteParent(double id) {
        return delete(PARENT, id);
    }

    // Notes of the first, second and third trimester: three tables of the same shape, keyed by the
    // student id.
    public void studentNoteInsertData(double id, String nom, String prenom, String token, String math1,
            String math2, String math3, String pc1, String pc2, String pc3, String pc4, String ar1, String ar2,
            String ar3, String ar4, String sc1, String sc2, String sc3, String sc4, String is1, String is2,
            String is3, String hg1, String hg2, String hg3, String fr1, String fr2, String fr3, String fr4,
            String eng1, String eng2, String eng3, String eng4, String amz1, String amz2, String amz3,
            String amz4, String ph1, String ph2, String ph3, String alm1, String alm2, String alm3, String alm4,
            String esp1, String esp2, String esp3, String esp4, String it1, String it2, String it3, String it4,
            String eco1, String eco2, String eco3, String moh1, String moh2, String moh3, String moh4,
            String ka1, String ka2, String ka3, String spr1, String spr2, String spr3, String inf1, String inf2,
            String inf3, String inf4, String mus1, String mus2, String mus3, String mus4, String gc1,
            String gc2, String gc3, String gc4, String mec1, String mec2, String mec3, String mec4, String elc1,
            String elc2, String elc3, String elc4, String pr1, String pr2, String pr3, String pr4,
            String className) {
        // Writes a first-trimester row. studentNoteInsertData2 and studentNoteInsertData3 differ
        // only in the table they write to, so all three must keep their argument order in step
        // with NOTE_COLUMNS.
        insert(NOTE, id, values(NOTE_COLUMNS, nom, prenom, token, math1, math2, math3, pc1, pc2, pc3, pc4, ar1,
                ar2, ar3, ar4, sc1, sc2, sc3, sc4, is1, is2, is3, hg1, hg2, hg3, fr1, fr2, fr3, fr4, eng1, eng2,
                eng3, eng4, amz1, amz2, amz3, amz4, ph1, ph2, ph3, alm1, alm2, alm3, alm4, esp1, esp2, esp3,
                esp4, it1, it2, it3, it4, eco1, eco2, eco3, moh1, moh2, moh3, moh4, ka1, ka2, ka3, spr1, spr2,
                spr3, inf1, inf2, inf3, inf4, mus1, mus2, mus3, mus4, gc1, gc2, gc3, gc4, mec1, mec2, mec3,
                mec4, elc1, elc2, elc3, elc4, pr1, pr2, pr3, pr4, className));
    }

    public void studentNoteInsertData2(double id, String nom, String prenom, String token, String math1,
            String math2, String math3, String pc1, String pc2, String pc3, String pc4, String ar1, String ar2,
            String ar3, String ar4, String sc1, String sc2, String sc3, String sc4, String is1, String is2,
            String is3, String hg1, String hg2, String hg3, String fr1, String fr2, String fr3, String fr4,
            String eng1, String eng2, String eng3, String eng4, String amz1, String amz2, String amz3,
            String amz4, String ph1, String ph2, String ph3, String alm1, String alm2, String alm3, String alm4,
            String esp1, String esp2, String esp3, String esp4, String it1, String it2, String it3, String it4,
            String eco1, String eco2, String eco3, String moh1, String moh2, String moh3, String moh4,
            String ka1, String ka2, String ka3, String spr1, String spr2, String spr3, String inf1, String inf2,
            String inf3, String inf4, String mus1, String mus2, String mus3, String mus4, String gc1,
            String gc2, String gc3, String gc4, String mec1, String mec2, String mec3, String mec4, String elc1,
            String elc2, String elc3, String elc4, String pr1, String pr2, String pr3, String pr4,
            String className) {
        // Writes to the second-trimester table, which has the same 89 columns as the first.
        insert(NOTE2, id, values(NOTE_COLUMNS, nom, prenom, token, math1, math2, math3, pc1, pc2, pc3, pc4, ar1,
                ar2, ar3, ar4, sc1, sc2, sc3, sc4, is1, is2, is3, hg1, hg2, hg3, fr1, fr2, fr3, fr4, eng1, eng2,
                eng3, eng4, amz1, amz2, amz3, amz4, ph1, ph2, ph3, alm1, alm2, alm3, alm4, esp1, esp2, esp3,
                esp4, it1, it2, it3, it4, eco1, eco2, eco3, moh1, moh2, moh3, moh4, ka1, ka2, ka3, spr1, spr2,
                spr3, inf1, inf2, inf3, inf4, mus1, mus2, mus3, mus4, gc1, gc2, gc3, gc4, mec1, mec2, mec3,
                mec4, elc1, elc2, elc3, elc4, pr1, pr2, pr3, pr4, className));
    }

    public void studentNoteInsertData3(double id, String nom, String prenom, String token, String math1,
            String math2, String math3, String pc1, String pc2, String pc3, String pc4, String ar1, String ar2,
            String ar3, String ar4, String sc1, String sc2, String sc3, String sc4, String is1, String is2,
            String is3, String hg1, String hg2, String hg3, String fr1, String fr2, String fr3, String fr4,
            String eng1, String eng2, String eng3, String eng4, String amz1, String amz2, String amz3,
            String amz4, String ph1, String ph2, String ph3, String alm1, String alm2, String alm3, String alm4,
            String esp1, String esp2, String esp3, String esp4, String it1, String it2, String it3, String it4,
            String eco1, String eco2, String eco3, String moh1, String moh2, String moh3, String moh4,
            String ka1, String ka2, String ka3, String spr1, String spr2, String spr3, String inf1, String inf2,
            String inf3, String inf4, String mus1, String mus2, String mus3, String mus4, String gc1,
            String gc2, String gc3, String gc4, String mec1, String mec2, String mec3, String mec4, String elc1,
            String elc2, String elc3, String elc4, String pr1, String pr2, String pr3, String pr4,
            String className) {
        // Writes to the third-trimester table, which has the same 89 columns.
        insert(NOTE3, id, values(NOTE_COLUMNS, nom, prenom, token, math1, math2, math3, pc1, pc2, pc3, pc4, ar1,
                ar2, ar3, ar4, sc1, sc2, sc3, sc4, is1, is2, is3, hg1, hg2, hg3, fr1, fr2, fr3, fr4, eng1, eng2,
                eng3, eng4, amz1, amz2, amz3, amz4, ph1, ph2, ph3, alm1, alm2, alm3, alm4, esp1, esp2, esp3,
                esp4, it1, it2, it3, it4, eco1, eco2, eco3, moh1, moh2, moh3, moh4, ka1, ka2, ka3, spr1, spr2,
                spr3, inf1, inf2, inf3, inf4, mus1, mus2, mus3, mus4, gc1, gc2, gc3, gc4, mec1, mec2, mec3,
                mec4, elc1, elc2, elc3, elc4, pr1, pr2, pr3, pr4, className));
    }

    public void studentNoteUpdateData(double id, String nom, String prenom, String token, String math1,
            String math2, String math3, String pc1, String pc2, String pc3, String pc4, String ar1, String ar2,
            String ar3, String ar4, String sc1, String sc2, String sc3, String sc4, String is1, String is2,
            String is3, String hg1, String hg2, String hg3, String fr1, String fr2, String fr3, String fr4,
            String eng1, String eng2, String eng3, String eng4, String amz1, String amz2, String amz3,
            String amz4, String ph1, String ph2, String ph3, String alm1, String alm2, String alm3, String alm4,
            String esp1, String esp2, String esp3, String esp4, String it1, String it2, String it3, String it4,
            String eco1, String eco2, String eco3, String moh1, String moh2, String moh3, String moh4,
            String ka1, String ka2, String ka3, String spr1, String spr2, String spr3, String inf1, String inf2,
            String inf3, String inf4, String mus1, String mus2, String mus3, String mus4, String gc1,
            String gc2, String gc3, String gc4, String mec1, String mec2, String mec3, String mec4, String elc1,
            String elc2, String elc3, String elc4, String pr1, String pr2, String pr3, String pr4,
            String className) {
        // Overwrites all 89 columns of the first-trimester rows with this student id; the other
        // two trimester tables are untouched.
        update(NOTE, id, values(NOTE_COLUMNS, nom, prenom, token, math1, math2, math3, pc1, pc2, pc3, pc4, ar1,
                ar2, ar3, ar4, sc1, sc2, sc3, sc4, is1, is2, is3, hg1, hg2, hg3, fr1, fr2, fr3, fr4, eng1, eng2,
                eng3, eng4, amz1, amz2, amz3, amz4, ph1, ph2, ph3, alm1, alm2, alm3, alm4, esp1, esp2, esp3,
                esp4, it1, it2, it3, it4, eco1, eco2, eco3, moh1, moh2, moh3, moh4, ka1, ka2, ka3, spr1, spr2,
                spr3, inf1, inf2, inf3, inf4, mus1, mus2, mus3, mus4, gc1, gc2, gc3, gc4, mec1, mec2, mec3,
                mec4, elc1, elc2, elc3, elc4, pr1, pr2, pr3, pr4, className));
    }

    public void studentNoteUpdateData2(double id, String nom, String prenom, String token, String math1,
            String math2, String math3, String pc1, String pc2, String pc3, String pc4, String ar1, String ar2,
            String ar3, String ar4, String sc1, String sc2, String sc3, String sc4, String is1, String is2,
            String is3, String hg1, String hg2, String hg3, String fr1, String fr2, String fr3, String fr4,
            String eng1, String eng2, String eng3, String eng4, String amz1, String amz2, String amz3,
            String amz4, String ph1, String ph2, String ph3, String alm1, String alm2, String alm3, String alm4,
            String esp1, String esp2, String esp3, String esp4, String it1, String it2, String it3, String it4,
            String eco1, String eco2, String eco3, String moh1, String moh2, String moh3, String moh4,
            String ka1, String ka2, String ka3, String spr1, String spr2, String spr3, String inf1, String inf2,
            String inf3, String inf4, String mus1, String mus2, String mus3, String mus4, String gc1,
            String gc2, String gc3, String gc4, String mec1, String mec2, String mec3, String mec4, String elc1,
            String elc2, String elc3, String elc4, String pr1, String pr2, String pr3, String pr4,
            String className) {
        // Second-trimester counterpart of studentNoteUpdateData; the first and third tables are
        // untouched.
        update(NOTE2, id, values(NOTE_COLUMNS, nom, prenom, token, math1, math2, math3, pc1, pc2, pc3, pc4, ar1,
                ar2, ar3, ar4, sc1, sc2, sc3, sc4, is1, is2, is3, hg1, hg2, hg3, fr1, fr2, fr3, fr4, eng1, eng2,
                eng3, eng4, amz1, amz2, amz3, amz4, ph1, ph2, ph3, alm1, alm2, alm3, alm4, esp1, esp2, esp3,
                esp4, it1, it2, it3, it4, eco1, eco2, eco3, moh1, moh2, moh3, moh4, ka1, ka2, ka3, spr1, spr2,
                spr3, inf1, inf2, inf3, inf4, mus1, mus2, mus3, mus4, gc1, gc2, gc3, gc4, mec1, mec2, mec3,
                mec4, elc1, elc2, elc3, elc4, pr1, pr2, pr3, pr4, className));
    }

    public void studentNoteUpdateData3(double id, String nom, String prenom, String token, String math1,
            String math2, String math3, String pc1, String pc2, String pc3, String pc4, String ar1, String ar2,
            String ar3, String ar4, String sc1, String sc2, String sc3, String sc4, String is1, String is2,
            String is3, String hg1, String hg2, String hg3, String fr1, String fr2, String fr3, String fr4,
            String eng1, String eng2, String eng3, String eng4, String amz1, String amz2, String amz3,
            String amz4, String ph1, String ph2, String ph3, String alm1, String alm2, String alm3, String alm4,
            String esp1, String esp2, String esp3, String esp4, String it1, String it2, String it3, String it4,
            String eco1, String eco2, String eco3, String moh1, String moh2, String moh3, String moh4,
            String ka1, String ka2, String ka3, String spr1, String spr2, String spr3, String inf1, String inf2,
            String inf3, String inf4, String mus1, String mus2, String mus3, String mus4, String gc1,
            String gc2, String gc3, String gc4, String mec1, String mec2, String mec3, String mec4, String elc1,
            String elc2, String elc3, String elc4, String pr1, String pr2, String pr3, String pr4,
            String className) {
        // Third-trimester counterpart; only NOTE3 rows with this student id change.
        update(NOTE3, id, values(NOTE_COLUMNS, nom, prenom, token, math1, math2, math3, pc1, pc2, pc3, pc4, ar1,
                ar2, ar3, ar4, sc1, sc2, sc3, sc4, is1, is2, is3, hg1, hg2, hg3, fr1, fr2, fr3, fr4, eng1, eng2,
                eng3, eng4, amz1, amz2, amz3, amz4, ph1, ph2, ph3, alm1, alm2, alm3, alm4, esp1, esp2, esp3,
                esp4, it1, it2, it3, it4, eco1, eco2, eco3, moh1, moh2, moh3, moh4, ka1, ka2, ka3, spr1, spr2,
                spr3, inf1, inf2, inf3, inf4, mus1, mus2, mus3, mus4, gc1, gc2, gc3, gc4, mec1, mec2, mec3,
                mec4, elc1, elc2, elc3, elc4, pr1, pr2, pr3, pr4, className));
    }

    public List<StudentNote> getStudentNoteData() {
        List<StudentNote> list = new ArrayList<>();
        Cursor cursor = all(NOTE);
        while (cursor.moveToNext()) {
            // Indexes 1 to 89 map straight onto NOTE_COLUMNS, so getString(89) is className. Every
            // mark comes back as a String, or as null where the column holds NULL.
            list.add(new StudentNote(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                    cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22),
                    cursor.getString(23), cursor.getString(24), cursor.getString(25), cursor.getString(26),
                    cursor.getString(27), cursor.getString(28), cursor.getString(29), cursor.getString(30),
                    cursor.getString(31), cursor.getString(32), cursor.getString(33), cursor.getString(34),
                    cursor.getString(35), cursor.getString(36), cursor.getString(37), cursor.getString(38),
                    cursor.getString(39), cursor.getString(40), cursor.getString(41), cursor.getString(42),
                    cursor.getString(43), cursor.getString(44), cursor.getString(45), cursor.getString(46),
                    cursor.getString(47), cursor.getString(48), cursor.getString(49), cursor.getString(50),
                    cursor.getString(51), cursor.getString(52), cursor.getString(53), cursor.getString(54),
                    cursor.getString(55), cursor.getString(56), cursor.getString(57), cursor.getString(58),
                    cursor.getString(59), cursor.getString(60), cursor.getString(61), cursor.getString(62),
                    cursor.getString(63), cursor.getString(64), cursor.getString(65), cursor.getString(66),
                    cursor.getString(67), cursor.getString(68), cursor.getString(69), cursor.getString(70),
                    cursor.getString(71), cursor.getString(72), cursor.getString(73), cursor.getString(74),
                    cursor.getString(75), cursor.getString(76), cursor.getString(77), cursor.getString(78),
                    cursor.getString(79), cursor.getString(80), cursor.getString(81), cursor.getString(82),
                    cursor.getString(83), cursor.getString(84), cursor.getString(85), cursor.getString(86),
                    cursor.getString(87), cursor.getString(88), cursor.getString(89)));
        }
        cursor.close();
        return list;
    }

    public List<StudentNote> getStudentNoteData2() {
        List<StudentNote> list = new ArrayList<>();
        Cursor cursor = all(NOTE2);
        while (cursor.moveToNext()) {
            // Uses the same indexes as getStudentNoteData, reading the second-trimester table.
            list.add(new StudentNote(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                    cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22),
                    cursor.getString(23), cursor.getString(24), cursor.getString(25), cursor.getString(26),
                    cursor.getString(27), cursor.getString(28), cursor.getString(29), cursor.getString(30),
                    cursor.getString(31), cursor.getString(32), cursor.getString(33), cursor.getString(34),
                    cursor.getString(35), cursor.getString(36), cursor.getString(37), cursor.getString(38),
                    cursor.getString(39), cursor.getString(40), cursor.getString(41), cursor.getString(42),
                    cursor.getString(43), cursor.getString(44), cursor.getString(45), cursor.getString(46),
                    cursor.getString(47), cursor.getString(48), cursor.getString(49), cursor.getString(50),
                    cursor.getString(51), cursor.getString(52), cursor.getString(53), cursor.getString(54),
                    cursor.getString(55), cursor.getString(56), cursor.getString(57), cursor.getString(58),
                    cursor.getString(59), cursor.getString(60), cursor.getString(61), cursor.getString(62),
                    cursor.getString(63), cursor.getString(64), cursor.getString(65), cursor.getString(66),
                    cursor.getString(67), cursor.getString(68), cursor.getString(69), cursor.getString(70),
                    cursor.getString(71), cursor.getString(72), cursor.getString(73), cursor.getString(74),
                    cursor.getString(75), cursor.getString(76), cursor.getString(77), cursor.getString(78),
                    cursor.getString(79), cursor.getString(80), cursor.getString(81), cursor.getString(82),
                    cursor.getString(83), cursor.getString(84), cursor.getString(85), cursor.getString(86),
                    cursor.getString(87), cursor.getString(88), cursor.getString(89)));
        }
        cursor.close();
        return list;
    }

    public List<StudentNote> getStudentNoteData3() {
        List<StudentNote> list = new ArrayList<>();
        Cursor cursor = all(NOTE3);
        while (cursor.moveToNext()) {
            // Uses the same indexes again, reading the third-trimester table.
            list.add(new StudentNote(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                    cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22),
                    cursor.getString(23), cursor.getString(24), cursor.getString(25), cursor.getString(26),
                    cursor.getString(27), cursor.getString(28), cursor.getString(29), cursor.getString(30),
                    cursor.getString(31), cursor.getString(32), cursor.getString(33), cursor.getString(34),
                    cursor.getString(35), cursor.getString(36), cursor.getString(37), cursor.getString(38),
                    cursor.getString(39), cursor.getString(40), cursor.getString(41), cursor.getString(42),
                    cursor.getString(43), cursor.getString(44), cursor.getString(45), cursor.getString(46),
                    cursor.getString(47), cursor.getString(48), cursor.getString(49), cursor.getString(50),
                    cursor.getString(51), cursor.getString(52), cursor.getString(53), cursor.getString(54),
                    cursor.getString(55), cursor.getString(56), cursor.getString(57), cursor.getString(58),
                    cursor.getString(59), cursor.getString(60), cursor.getString(61), cursor.getString(62),
                    cursor.getString(63), cursor.getString(64), cursor.getString(65), cursor.getString(66),
                    cursor.getString(67), cursor.getString(68), cursor.getString(69), cursor.getString(70),
                    cursor.getString(71), cursor.getString(72), cursor.getString(73), cursor.getString(74),
                    cursor.getString(75), cursor.getString(76), cursor.getString(77), cursor.getString(78),
                    cursor.getString(79), cursor.getString(80), cursor.getString(81), cursor.getString(82),
                    cursor.getString(83), cursor.getString(84), cursor.getString(85), cursor.getString(86),
                    cursor.getString(87), cursor.getString(88), cursor.getString(89)));
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes the student's notes of all three trimesters.
     */
    public int deleteStudentNote(double id) {
        // Runs three separate deletes and adds their counts. A student with rows only in the first
        // two trimesters returns 1 + 1 + 0 = 2. All three deletes run even when the first finds
        // nothing.
        return delete(NOTE, id) + delete(NOTE2, id) + delete(NOTE3, id);
    }

    // Canteen attendance, one row per student and day; test is "1" present, "0" absent.
    public void contineInsertData(double id2, String nom, String prenom, String className, String date,
            String nameHWO, String test) {
        // The id is null, so SQLite assigns the row number and id2 carries the student id. Each
        // call adds a new row, even for a student and date already recorded.
        insert(CONTINE, null, values(CONTINE_COLUMNS, id2, nom, prenom, className, date, nameHWO, test));
    }

    public void contineUpdateData(int id, double id2, String nom, String prenom, String className, String date,
            String nameHWO, String test) {
        // Matches on the automatic row number read at index 0 by getContineData, not on id2. An id
        // that no longer exists changes nothing.
        update(CONTINE, id, values(CONTINE_COLUMNS, id2, nom, prenom, className, date, nameHWO, test));
    }

    public List<Contine> getContineData() {
        List<Contine> list = new ArrayList<>();
        Cursor cursor = all(CONTINE);
        while (cursor.moveToNext()) {
            // getInt(0) is the automatic row number and getDouble(1) is id2; indexes 2 to 7 follow
            // CONTINE_COLUMNS, with test last.
            list.add(new Contine(cursor.getInt(0), cursor.getDouble(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7)));
        }
        cursor.close();
        return list;
    }

    // School certificates.
    public void chahadaInsertData(String annee, String clas, String nom, String prenom, String date,
            String lieu, String matricule, String dateSorter, String nameFr) {
        // Each certificate gets its own automatic row number, which chahadaUpdateData and
        // deleteChahada take later.
        insert(CHAHADA, null, values(CHAHADA_COLUMNS, annee, clas, nom, prenom, date, lieu, matricule,
                dateSorter, nameFr));
    }

    public void chahadaUpdateData(int id, String annee, String clas, String nom, String prenom, String date,
            String lieu, String matricule, String dateSorter, String nameFr) {
        // The id is the row number read at index 0 by getChahadaData.
        update(CHAHADA, id, values(CHAHADA_COLUMNS, annee, clas, nom, prenom, date, lieu, matricule, dateSorter,
                nameFr));
    }

    public List<Chahada> getChahadaData() {
        List<Chahada> list = new ArrayList<>();
        Cursor cursor = all(CHAHADA);
        while (cursor.moveToNext()) {
            // After the int row number, indexes 1 to 9 follow CHAHADA_COLUMNS.
            list.add(new Chahada(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9)));
        }
        cursor.close();
        return list;
    }

    /**
     * Returns 1 when the row existed and 0 otherwise, because the automatic id is a unique primary
     * key.
     */
    public int deleteChahada(int id) {
        return delete(CHAHADA, id);
    }

    // Counsellor reports.
    public void mostacharReportInsertData(String nbr, String date, String obsTeacher, String obsStudent,
            String obsMostachar, String obsNader, String obsModir, String food1, String food2, String obsFood,
            String absG, String absF) {
        // Appends a counsellor report under the next row number; all twelve values are strings.
        insert(MOSTACHAR_REPORT, null, values(MOSTACHAR_REPORT_COLUMNS, nbr, date, obsTeacher, obsStudent,
                obsMostachar, obsNader, obsModir, food1, food2, obsFood, absG, absF));
    }

    public List<MostacharReport> getMostacharReportData() {
        List<MostacharReport> list = new ArrayList<>();
        Cursor cursor = all(MOSTACHAR_REPORT);
        while (cursor.moveToNext()) {
            // getInt(0) is the row number that deleteMostacharReport takes; indexes 1 to 12 follow
            // MOSTACHAR_REPORT_COLUMNS.
            list.add(new MostacharReport(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12)));
        }
        cursor.close();
        return list;
    }

    /**
     * Returns 1 or 0, because the automatic id matches at most one row.
     */
    public int deleteMostacharReport(int id) {
        return delete(MOSTACHAR_REPORT, id);
    }

    // Behaviour reports, convocations, punishments (okouba) and pledges (ta3ahod) of students.
    public void studentReportInsertData(String nomPrenom, String matiere, String dateR, String titleReport,
            String detailReport, String className, double id2, String nom, String prenom, String sex,
            String dateN, String nomParent, String token, String time, String sendTo, String sugg) {
        // id2, the seventh argument, is the student id as a double; the other fifteen values are
        // strings.
        insert(STUDENT_REPORT, null, values(STUDENT_REPORT_COLUMNS, nomPrenom, matiere, dateR, titleReport,
                detailReport, className, id2, nom, prenom, sex, dateN, nomParent, token, time, sendTo, sugg));
    }

    public List<StudentReport> getStudentReportData() {
        List<StudentReport> list = new ArrayList<>();
        Cursor cursor = all(STUDENT_REPORT);
        while (cursor.moveToNext()) {
            // getDouble(7) reads id2 back from its text form; every other index after the row
            // number is a string in STUDENT_REPORT_COLUMNS order.
            list.add(new StudentReport(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getDouble(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16)));
        }
        cursor.close();
        return list;
    }

    public void studentConvocationInsertData(String nomPrenom, String matiere, String dateR, String titleReport,
            String detailReport, String className, double id2, String nom, String prenom, String sex,
            String dateN, String nomParent, String token, String time, String sendTo, String sugg) {
        // Same columns and argument order as studentReportInsertData, but written to the
        // convocation table.
        insert(STUDENT_CONVOCATION, null, values(STUDENT_REPORT_COLUMNS, nomPrenom, matiere, dateR, titleReport,
                detailReport, className, id2, nom, prenom, sex, dateN, nomParent, token, time, sendTo, sugg));
    }

    public List<StudentReport> getStudentConvocationData() {
        List<StudentReport> list = new ArrayList<>();
        Cursor cursor = all(STUDENT_CONVOCATION);
        while (cursor.moveToNext()) {
            // Reads the same positions as getStudentReportData, so both lists hold StudentReport
            // objects of one shape.
            list.add(new StudentReport(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getDouble(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16)));
        }
        cursor.close();
        return list;
    }

    public void studentOkoubaInsertData(String dateR, String titleReport, String detailReport, String className,
            double id2, String nom, String prenom, String sex, String dateN, String nomParent, String token,
            String sugg) {
        // Twelve values in STUDENT_OKOUBA_COLUMNS order, with id2 fifth.
        insert(STUDENT_OKOUBA, null, values(STUDENT_OKOUBA_COLUMNS, dateR, titleReport, detailReport, className,
                id2, nom, prenom, sex, dateN, nomParent, token, sugg));
    }

    /**
     * A punishment has no author, subject, time or addressee: those fields come back empty, and
     * sugg holds the punishment type.
     */
    public List<StudentReport> getStudentOkoubaData() {
        List<StudentReport> list = new ArrayList<>();
        Cursor cursor = all(STUDENT_OKOUBA);
        while (cursor.moveToNext()) {
            // Cursor indexes 1 to 4 (dateR to className) fill the argument positions that hold
            // dateR to className for a report, and getDouble(5) fills the id2 position. Indexes 6
            // to 11 (nom to token) follow, then two empty strings, and index 12 fills the last
            // position.
            list.add(new StudentReport(cursor.getInt(0), "", "", cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getDouble(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), "", "", cursor.getString(12)));
        }
        cursor.close();
        return list;
    }

    public void studentTa3ahodInsertData(String dateT, String titleTa3ahod, String detailTa3ahod,
            String className, double id2, String nom, String prenom, String dateN, String nameParent,
            String parentDateN, String carteNbr, String carteDate, String carteDaira, String sakan,
            String token, String test) {
        // Sixteen values, of which id2, the fifth, is the only double.
        insert(STUDENT_TA3AHOD, null, values(STUDENT_TA3AHOD_COLUMNS, dateT, titleTa3ahod, detailTa3ahod,
                className, id2, nom, prenom, dateN, nameParent, parentDateN, carteNbr, carteDate, carteDaira,
                sakan, token, test));
    }

    public List<StudentTa3ahod> getStudentTa3ahodData() {
        List<StudentTa3ahod> list = new ArrayList<>();
        Cursor cursor = all(STUDENT_TA3AHOD);
        while (cursor.moveToNext()) {
            // getDouble(5) reads id2; the other indexes up to 16 are strings in
            // STUDENT_TA3AHOD_COLUMNS order.
            list.add(new StudentTa3ahod(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getDouble(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),
                    cursor.getString(15), cursor.getString(16)));
        }
        cursor.close();
        return list;
    }

    // Rendement sheets of the teachers and of the workers (mochrif), keyed by their id.
    public void rendementInsertData(double id, String nom, String prenom, String grade, String matiere,
            String echlon, String sinf, String ccp, int note, String rotba, int n1_1, int n1_2, int n1_3,
            int n2_1, int n2_2, int n2_3, int n3_1, int n3_2, int n3_3, int n4_1, int n4_2, int n4_3, int n5_1,
            int n5_2, int n5_3, int n6_1, int n6_2, int n6_3, int n7_1, int n7_2, int n7_3, int n21_1,
            int n21_2, int n21_3, int n22_1, int n22_2, int n22_3, int n23_1, int n23_2, int n23_3, int n24_1,
            int n24_2, int n24_3, int n25_1, int n25_2, int n25_3, int n26_1, int n26_2, int n26_3, int n27_1,
            int n27_2, int n27_3, int n31_1, int n31_2, int n31_3, int n32_1, int n32_2, int n32_3, int n33_1,
            int n33_2, int n33_3, int n34_1, int n34_2, int n34_3, int n35_1, int n35_2, int n35_3, int n36_1,
            int n36_2, int n36_3, int n37_1, int n37_2, int n37_3, int n41_1, int n41_2, int n41_3, int n42_1,
            int n42_2, int n42_3, int n43_1, int n43_2, int n43_3, int n44_1, int n44_2, int n44_3, int n45_1,
            int n45_2, int n45_3, int n46_1, int n46_2, int n46_3, int n47_1, int n47_2, int n47_3,
            String nbrAbs, String nbrAbs2, String nbrAbs3, String nbrAbs4, String token, int note2, int note3,
            int note4, String obs1, String obs2, String obs3, String obs4) {
        // The int marks are boxed to Integer and stored as text, so a mark of 4 is kept as "4" and
        // getInt turns it back into 4. The strings between them (rotba, nbrAbs to token, obs1 to
        // obs4) go in as given.
        insert(RENDEMENT, id, values(RENDEMENT_COLUMNS, nom, prenom, grade, matiere, echlon, sinf, ccp, note,
                rotba, n1_1, n1_2, n1_3, n2_1, n2_2, n2_3, n3_1, n3_2, n3_3, n4_1, n4_2, n4_3, n5_1, n5_2, n5_3,
                n6_1, n6_2, n6_3, n7_1, n7_2, n7_3, n21_1, n21_2, n21_3, n22_1, n22_2, n22_3, n23_1, n23_2,
                n23_3, n24_1, n24_2, n24_3, n25_1, n25_2, n25_3, n26_1, n26_2, n26_3, n27_1, n27_2, n27_3,
                n31_1, n31_2, n31_3, n32_1, n32_2, n32_3, n33_1, n33_2, n33_3, n34_1, n34_2, n34_3, n35_1,
                n35_2, n35_3, n36_1, n36_2, n36_3, n37_1, n37_2, n37_3, n41_1, n41_2, n41_3, n42_1, n42_2,
                n42_3, n43_1, n43_2, n43_3, n44_1, n44_2, n44_3, n45_1, n45_2, n45_3, n46_1, n46_2, n46_3,
                n47_1, n47_2, n47_3, nbrAbs, nbrAbs2, nbrAbs3, nbrAbs4, token, note2, note3, note4, obs1, obs2,
                obs3, obs4));
    }

    public void rendementUpdateData(double id, String nom, String prenom, String grade, String matiere,
            String echlon, String sinf, String ccp, int note, String rotba, int n1_1, int n1_2, int n1_3,
            int n2_1, int n2_2, int n2_3, int n3_1, int n3_2, int n3_3, int n4_1, int n4_2, int n4_3, int n5_1,
            int n5_2, int n5_3, int n6_1, int n6_2, int n6_3, int n7_1, int n7_2, int n7_3, int n21_1,
            int n21_2, int n21_3, int n22_1, int n22_2, int n22_3, int n23_1, int n23_2, int n23_3, int n24_1,
            int n24_2, int n24_3, int n25_1, int n25_2, int n25_3, int n26_1, int n26_2, int n26_3, int n27_1,
            int n27_2, int n27_3, int n31_1, int n31_2, int n31_3, int n32_1, int n32_2, int n32_3, int n33_1,
            int n33_2, int n33_3, int n34_1, int n34_2, int n34_3, int n35_1, int n35_2, int n35_3, int n36_1,
            int n36_2, int n36_3, int n37_1, int n37_2, int n37_3, int n41_1, int n41_2, int n41_3, int n42_1,
            int n42_2, int n42_3, int n43_1, int n43_2, int n43_3, int n44_1, int n44_2, int n44_3, int n45_1,
            int n45_2, int n45_3, int n46_1, int n46_2, int n46_3, int n47_1, int n47_2, int n47_3,
            String nbrAbs, String nbrAbs2, String nbrAbs3, String nbrAbs4, String token, int note2, int note3,
            int note4, String obs1, String obs2, String obs3, String obs4) {
        // Overwrites all 105 columns of every teacher rendement row with this id.
        update(RENDEMENT, id, values(RENDEMENT_COLUMNS, nom, prenom, grade, matiere, echlon, sinf, ccp, note,
                rotba, n1_1, n1_2, n1_3, n2_1, n2_2, n2_3, n3_1, n3_2, n3_3, n4_1, n4_2, n4_3, n5_1, n5_2, n5_3,
                n6_1, n6_2, n6_3, n7_1, n7_2, n7_3, n21_1, n21_2, n21_3, n22_1, n22_2, n22_3, n23_1, n23_2,
                n23_3, n24_1, n24_2, n24_3, n25_1, n25_2, n25_3, n26_1, n26_2, n26_3, n27_1, n27_2, n27_3,
                n31_1, n31_2, n31_3, n32_1, n32_2, n32_3, n33_1, n33_2, n33_3, n34_1, n34_2, n34_3, n35_1,
                n35_2, n35_3, n36_1, n36_2, n36_3, n37_1, n37_2, n37_3, n41_1, n41_2, n41_3, n42_1, n42_2,
                n42_3, n43_1, n43_2, n43_3, n44_1, n44_2, n44_3, n45_1, n45_2, n45_3, n46_1, n46_2, n46_3,
                n47_1, n47_2, n47_3, nbrAbs, nbrAbs2, nbrAbs3, nbrAbs4, token, note2, note3, note4, obs1, obs2,
                obs3, obs4));
    }

    public List<RendementTeacher> getRendementData() {
        List<RendementTeacher> list = new ArrayList<>();
        Cursor cursor = all(RENDEMENT);
        while (cursor.moveToNext()) {
            // Positions follow RENDEMENT_COLUMNS exactly: getInt for note (8), the 84 marks (10 to
            // 93) and note2 to note4 (99 to 101), and getString for the rest. A type changed in
            // the insert must be changed here as well, or the column would be read with the wrong
            // getter.
            list.add(new RendementTeacher(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getInt(8), cursor.getString(9), cursor.getInt(10),
                    cursor.getInt(11), cursor.getInt(12), cursor.getInt(13), cursor.getInt(14),
                    cursor.getInt(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18),
                    cursor.getInt(19), cursor.getInt(20), cursor.getInt(21), cursor.getInt(22),
                    cursor.getInt(23), cursor.getInt(24), cursor.getInt(25), cursor.getInt(26),
                    cursor.getInt(27), cursor.getInt(28), cursor.getInt(29), cursor.getInt(30),
                    cursor.getInt(31), cursor.getInt(32), cursor.getInt(33), cursor.getInt(34),
                    cursor.getInt(35), cursor.getInt(36), cursor.getInt(37), cursor.getInt(38),
                    cursor.getInt(39), cursor.getInt(40), cursor.getInt(41), cursor.getInt(42),
                    cursor.getInt(43), cursor.getInt(44), cursor.getInt(45), cursor.getInt(46),
                    cursor.getInt(47), cursor.getInt(48), cursor.getInt(49), cursor.getInt(50),
                    cursor.getInt(51), cursor.getInt(52), cursor.getInt(53), cursor.getInt(54),
                    cursor.getInt(55), cursor.getInt(56), cursor.getInt(57), cursor.getInt(58),
                    cursor.getInt(59), cursor.getInt(60), cursor.getInt(61), cursor.getInt(62),
                    cursor.getInt(63), cursor.getInt(64), cursor.getInt(65), cursor.getInt(66),
                    cursor.getInt(67), cursor.getInt(68), cursor.getInt(69), cursor.getInt(70),
                    cursor.getInt(71), cursor.getInt(72), cursor.getInt(73), cursor.getInt(74),
                    cursor.getInt(75), cursor.getInt(76), cursor.getInt(77), cursor.getInt(78),
                    cursor.getInt(79), cursor.getInt(80), cursor.getInt(81), cursor.getInt(82),
                    cursor.getInt(83), cursor.getInt(84), cursor.getInt(85), cursor.getInt(86),
                    cursor.getInt(87), cursor.getInt(88), cursor.getInt(89), cursor.getInt(90),
                    cursor.getInt(91), cursor.getInt(92), cursor.getInt(93), cursor.getString(94),
                    cursor.getString(95), cursor.getString(96), cursor.getString(97), cursor.getString(98),
                    cursor.getInt(99), cursor.getInt(100), cursor.getInt(101), cursor.getString(102),
                    cursor.getString(103), cursor.getString(104), cursor.getString(105)));
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes this id's teacher rendement rows only; the teacher record stays.
     */
    public int deleteRendementTeacher(double id) {
        return delete(RENDEMENT, id);
    }

    public void rendementMochrifInsertData(double id, String nom, String prenom, String grade, String matiere,
            String echlon, String sinf, String ccp, int note, String rotba, int n1_1, int n1_2, int n1_3,
            int n2_1, int n2_2, int n2_3, int n3_1, int n3_2, int n3_3, int n4_1, int n4_2, int n4_3, int n5_1,
            int n5_2, int n5_3, int n6_1, int n6_2, int n6_3, int n7_1, int n7_2, int n7_3, int n21_1,
            int n21_2, int n21_3, int n22_1, int n22_2, int n22_3, int n23_1, int n23_2, int n23_3, int n24_1,
            int n24_2, int n24_3, int n25_1, int n25_2, int n25_3, int n26_1, int n26_2, int n26_3, int n27_1,
            int n27_2, int n27_3, int n31_1, int n31_2, int n31_3, int n32_1, int n32_2, int n32_3, int n33_1,
            int n33_2, int n33_3, int n34_1, int n34_2, int n34_3, int n35_1, int n35_2, int n35_3, int n36_1,
            int n36_2, int n36_3, int n37_1, int n37_2, int n37_3, int n41_1, int n41_2, int n41_3, int n42_1,
            int n42_2, int n42_3, int n43_1, int n43_2, int n43_3, int n44_1, int n44_2, int n44_3, int n45_1,
            int n45_2, int n45_3, int n46_1, int n46_2, int n46_3, int n47_1, int n47_2, int n47_3,
            String nbrAbs, String nbrAbs2, String nbrAbs3, String nbrAbs4, String token, int note2, int note3,
            int note4, String obs1, String obs2, String obs3, String obs4) {
        // Writes the same 105 columns as the teacher sheet, to the mochrif table, under the id
        // given.
        insert(RENDEMENT_MOCHRIF, id, values(RENDEMENT_COLUMNS, nom, prenom, grade, matiere, echlon, sinf, ccp,
                note, rotba, n1_1, n1_2, n1_3, n2_1, n2_2, n2_3, n3_1, n3_2, n3_3, n4_1, n4_2, n4_3, n5_1, n5_2,
                n5_3, n6_1, n6_2, n6_3, n7_1, n7_2, n7_3, n21_1, n21_2, n21_3, n22_1, n22_2, n22_3, n23_1,
                n23_2, n23_3, n24_1, n24_2, n24_3, n25_1, n25_2, n25_3, n26_1, n26_2, n26_3, n27_1, n27_2,
                n27_3, n31_1, n31_2, n31_3, n32_1, n32_2, n32_3, n33_1, n33_2, n33_3, n34_1, n34_2, n34_3,
                n35_1, n35_2, n35_3, n36_1, n36_2, n36_3, n37_1, n37_2, n37_3, n41_1, n41_2, n41_3, n42_1,
                n42_2, n42_3, n43_1, n43_2, n43_3, n44_1, n44_2, n44_3, n45_1, n45_2, n45_3, n46_1, n46_2,
                n46_3, n47_1, n47_2, n47_3, nbrAbs, nbrAbs2, nbrAbs3, nbrAbs4, token, note2, note3, note4, obs1,
                obs2, obs3, obs4));
    }

    public void rendementMochrifUpdateData(double id, String nom, String prenom, String grade, String matiere,
            String echlon, String sinf, String ccp, int note, String rotba, int n1_1, int n1_2, int n1_3,
            int n2_1, int n2_2, int n2_3, int n3_1, int n3_2, int n3_3, int n4_1, int n4_2, int n4_3, int n5_1,
            int n5_2, int n5_3, int n6_1, int n6_2, int n6_3, int n7_1, int n7_2, int n7_3, int n21_1,
            int n21_2, int n21_3, int n22_1, int n22_2, int n22_3, int n23_1, int n23_2, int n23_3, int n24_1,
            int n24_2, int n24_3, int n25_1, int n25_2, int n25_3, int n26_1, int n26_2, int n26_3, int n27_1,
            int n27_2, int n27_3, int n31_1, int n31_2, int n31_3, int n32_1, int n32_2, int n32_3, int n33_1,
            int n33_2, int n33_3, int n34_1, int n34_2, int n34_3, int n35_1, int n35_2, int n35_3, int n36_1,
            int n36_2, int n36_3, int n37_1, int n37_2, int n37_3, int n41_1, int n41_2, int n41_3, int n42_1,
            int n42_2, int n42_3, int n43_1, int n43_2, int n43_3, int n44_1, int n44_2, int n44_3, int n45_1,
            int n45_2, int n45_3, int n46_1, int n46_2, int n46_3, int n47_1, int n47_2, int n47_3,
            String nbrAbs, String nbrAbs2, String nbrAbs3, String nbrAbs4, String token, int note2, int note3,
            int note4, String obs1, String obs2, String obs3, String obs4) {
        // Overwrites every column of the mochrif rows with this id.
        update(RENDEMENT_MOCHRIF, id, values(RENDEMENT_COLUMNS, nom, prenom, grade, matiere, echlon, sinf, ccp,
                note, rotba, n1_1, n1_2, n1_3, n2_1, n2_2, n2_3, n3_1, n3_2, n3_3, n4_1, n4_2, n4_3, n5_1, n5_2,
                n5_3, n6_1, n6_2, n6_3, n7_1, n7_2, n7_3, n21_1, n21_2, n21_3, n22_1, n22_2, n22_3, n23_1,
                n23_2, n23_3, n24_1, n24_2, n24_3, n25_1, n25_2, n25_3, n26_1, n26_2, n26_3, n27_1, n27_2,
                n27_3, n31_1, n31_2, n31_3, n32_1, n32_2, n32_3, n33_1, n33_2, n33_3, n34_1, n34_2, n34_3,
                n35_1, n35_2, n35_3, n36_1, n36_2, n36_3, n37_1, n37_2, n37_3, n41_1, n41_2, n41_3, n42_1,
                n42_2, n42_3, n43_1, n43_2, n43_3, n44_1, n44_2, n44_3, n45_1, n45_2, n45_3, n46_1, n46_2,
                n46_3, n47_1, n47_2, n47_3, nbrAbs, nbrAbs2, nbrAbs3, nbrAbs4, token, note2, note3, note4, obs1,
                obs2, obs3, obs4));
    }

    public List<RendementTeacher> getRendementMochrifData() {
        List<RendementTeacher> list = new ArrayList<>();
        Cursor cursor = all(RENDEMENT_MOCHRIF);
        while (cursor.moveToNext()) {
            // Reads the same positions as getRendementData, and both methods return
            // RendementTeacher objects.
            list.add(new RendementTeacher(cursor.getDouble(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getInt(8), cursor.getString(9), cursor.getInt(10),
                    cursor.getInt(11), cursor.getInt(12), cursor.getInt(13), cursor.getInt(14),
                    cursor.getInt(15), cursor.getInt(16), cursor.getInt(17), cursor.getInt(18),
                    cursor.getInt(19), cursor.getInt(20), cursor.getInt(21), cursor.getInt(22),
                    cursor.getInt(23), cursor.getInt(24), cursor.getInt(25), cursor.getInt(26),
                    cursor.getInt(27), cursor.getInt(28), cursor.getInt(29), cursor.getInt(30),
                    cursor.getInt(31), cursor.getInt(32), cursor.getInt(33), cursor.getInt(34),
                    cursor.getInt(35), cursor.getInt(36), cursor.getInt(37), cursor.getInt(38),
                    cursor.getInt(39), cursor.getInt(40), cursor.getInt(41), cursor.getInt(42),
                    cursor.getInt(43), cursor.getInt(44), cursor.getInt(45), cursor.getInt(46),
                    cursor.getInt(47), cursor.getInt(48), cursor.getInt(49), cursor.getInt(50),
                    cursor.getInt(51), cursor.getInt(52), cursor.getInt(53), cursor.getInt(54),
                    cursor.getInt(55), cursor.getInt(56), cursor.getInt(57), cursor.getInt(58),
                    cursor.getInt(59), cursor.getInt(60), cursor.getInt(61), cursor.getInt(62),
                    cursor.getInt(63), cursor.getInt(64), cursor.getInt(65), cursor.getInt(66),
                    cursor.getInt(67), cursor.getInt(68), cursor.getInt(69), cursor.getInt(70),
                    cursor.getInt(71), cursor.getInt(72), cursor.getInt(73), cursor.getInt(74),
                    cursor.getInt(75), cursor.getInt(76), cursor.getInt(77), cursor.getInt(78),
                    cursor.getInt(79), cursor.getInt(80), cursor.getInt(81), cursor.getInt(82),
                    cursor.getInt(83), cursor.getInt(84), cursor.getInt(85), cursor.getInt(86),
                    cursor.getInt(87), cursor.getInt(88), cursor.getInt(89), cursor.getInt(90),
                    cursor.getInt(91), cursor.getInt(92), cursor.getInt(93), cursor.getString(94),
                    cursor.getString(95), cursor.getString(96), cursor.getString(97), cursor.getString(98),
                    cursor.getInt(99), cursor.getInt(100), cursor.getInt(101), cursor.getString(102),
                    cursor.getString(103), cursor.getString(104), cursor.getString(105)));
        }
        cursor.close();
        return list;
    }

    /**
     * Removes only mochrif rows with this id; a teacher sheet with the same number lives in the
     * other table and stays.
     */
    public int deleteRendementMochrif(double id) {
        return delete(RENDEMENT_MOCHRIF, id);
    }

    // School data; written once per setup, never read back here.
    public void schoolInsertData(String schoolName, String schoolSaison, String schoolWillaya,
            String schoolDaira, String schoolBaladia, String schoolModir, String schoolNader,
            String schoolMostachar, String schoolMoktassad, String schoolMataam, String nbrG, String nbrF) {
        // Each call appends a new row under the next row number, so calling it twice leaves two
        // school rows.
        insert(SCHOOL, null, values(SCHOOL_COLUMNS, schoolName, schoolSaison, schoolWillaya, schoolDaira,
                schoolBaladia, schoolModir, schoolNader, schoolMostachar, schoolMoktassad, schoolMataam, nbrG,
                nbrF));
    }
}
