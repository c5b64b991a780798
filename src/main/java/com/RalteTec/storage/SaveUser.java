/*
 * Stores the app's device-side state in Android SharedPreferences and rebuilds it when asked. The
 * state covers two string lists kept as Gson JSON, an account-type string, login flags for four
 * roles, and single records for a school, an exam schedule, a worker, a parent, a teacher, two
 * students, a StudentIchaar, an admin and an ad. Each record has a save method that copies the
 * model's getters into its own preferences file under fixed keys, and a get method that reads
 * those keys back into the model's constructor. Save and get must agree on key names, and each get
 * must pass values in the constructor's parameter order. A key never written reads back as null, 0
 * or false, so a record get called before any save returns an object with empty fields, not null.
 */
package com.RalteTec.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.RalteTec.model.Admin;
import com.RalteTec.model.Ads;
import com.RalteTec.model.ExamData;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor or setup, so any instance works; every method takes the Context it needs.
 * Mode 0 in the getSharedPreferences calls is Context.MODE_PRIVATE, so each named file belongs to
 * this app alone.
 */
public class SaveUser {

    /**
     * Scratch slot that each boolean load method overwrites before returning it, so it only holds
     * the flag from the most recent load. No method reads it except to return the value it just
     * stored.
     */
    private Boolean value;

        /**
         * Serializes the whole list to one JSON string and stores it under "classList" in the
         * app's default preferences. Each call replaces the earlier list; items are not merged.
         */
        public void saveClass(Context context, List<String> SavedStringArray){
            Gson gson = new Gson();
            // Gson turns a List<String> into a JSON array. For example, ["1AS","2AS"] is stored as
            // the text ["1AS","2AS"].
            String json = gson.toJson(SavedStringArray);
            // Uses the default preferences file, which saveObs also writes. The keys "classList"
            // and "obs" must stay distinct or one list would overwrite the other.
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor mEditor=mPrefs.edit();
            mEditor.putString("classList",json);
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // getClass right after this call already sees the new list.
            mEditor.apply();
        }
        /**
         * Overloads Object.getClass() by taking a Context; the no-argument version still returns
         * the runtime class. Reads the JSON saved by saveClass and parses it back into an
         * ArrayList<String>.
         */
        public List<String> getClass(Context context){
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // When saveClass has never run, the default "" is used. Gson returns null for empty
            // input, so callers get null instead of an empty list in that case.
            String  json=mPrefs.getString("classList","");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type at runtime; a plain
            // List.class would lose the String element type.
            List<String> list = gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
            return list;
        }

    /**
     * Same JSON-list storage as saveClass, under key "obs" in the same default preferences file.
     * Each call replaces the whole stored list.
     */
    public void saveObs(Context context, List<String> SavedStringArray){
        Gson gson = new Gson();
        String json = gson.toJson(SavedStringArray);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor=mPrefs.edit();
        mEditor.putString("obs",json);
        mEditor.apply();
    }
    /**
     * Reverse of saveObs. It returns null when nothing was ever saved, because the "" default
     * parses to null.
     */
    public List<String> getObs(Context context){
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String  json=mPrefs.getString("obs","");
        Gson gson = new Gson();
        List<String> list = gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        return list;
    }

        /**
         * Stores one flag in its own "TESTOBS" file, apart from the default file that saveObs
         * uses. obsTest must be non-null, since it is unboxed for putBoolean and a null would
         * throw NullPointerException.
         */
        public void testSaveObs(Context context, Boolean obsTest){
            SharedPreferences preferences = context.getSharedPreferences("TESTOBS",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("obsTest",obsTest);
            // commit writes to disk synchronously on the calling thread; its boolean success
            // result is ignored here.
            editor.commit();
        }
        /**
         * Returns false until testSaveObs has stored a value, because false is the default for a
         * missing key.
         */
        public boolean testLoadObs(Context context){
            SharedPreferences sharedPreferences = context.getSharedPreferences("TESTOBS",0);
            // The primitive from getBoolean is boxed into the shared field, then unboxed again on
            // return.
            value = sharedPreferences.getBoolean("obsTest",false);
            return value;
        }
        /**
         * Keeps one account-type string in the "ACCOUNT" file; each call replaces the earlier
         * value. Passing null stores null, and getAccountType then returns null.
         */
        public void saveAccountType(Context context,String str){
        SharedPreferences preferences = context.getSharedPreferences("ACCOUNT",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account",str);
        editor.apply();
        }

        /**
         * Returns null when no account type has been saved, so callers must handle null before
         * comparing the string.
         */
        public String getAccountType(Context context){
        SharedPreferences preferences = context.getSharedPreferences("ACCOUNT",0);
        return preferences.getString("account",null);
        }

        /**
         * Copies the twelve School getters into the "SCHOOL" file, one key each. school must be
         * non-null. A getter that returns null leaves that key null when read back.
         */
        public void saveSchool(Context context,School school){
            SharedPreferences preferences = context.getSharedPreferences("SCHOOL",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("schoolName",school.getSchoolName());
            editor.putString("schoolSaison",school.getSchoolSaison());
            editor.putString("schoolWillaya",school.getSchoolWillaya());
            editor.putString("schoolDaira",school.getSchoolDaira());
            editor.putString("schoolBaladia",school.getSchoolBaladia());
            editor.putString("schoolModir",school.getSchoolModir());
            editor.putString("schoolNader",school.getSchoolNader());
            editor.putString("schoolMostachar",school.getSchoolMostachar());
            editor.putString("schoolMoktassad",school.getSchoolMoktassad());
            editor.putString("schoolMataam",school.getSchoolMataam());
            // nbrG and nbrF are stored as strings, exactly as School gives them, and are not
            // parsed to numbers.
            editor.putString("nbrG",school.getNbrG());
            editor.putString("nbrF",school.getNbrF());
            // All twelve values are written in one apply, so a later getSchool sees either every
            // new value or none of them.
            editor.apply();
        }

        /**
         * Builds a new School from the twelve keys, passed in the same order they are written in
         * saveSchool. It never returns null: before any save, every field is null.
         */
        public School getSchool(Context context){
            SharedPreferences preferences = context.getSharedPreferences("SCHOOL",0);
            // The argument order here must match the School constructor. Swapping two getString
            // calls would silently move values between fields, because every argument is a String.
            return  new School(preferences.getString("schoolName",null),preferences.getString("schoolSaison",null),preferences.getString("schoolWillaya",null),preferences.getString("schoolDaira",null),preferences.getString("schoolBaladia",null),preferences.getString("schoolModir",null),preferences.getString("schoolNader",null),preferences.getString("schoolMostachar",null),preferences.getString("schoolMoktassad",null),preferences.getString("schoolMataam",null),preferences.getString("nbrG",null),preferences.getString("nbrF",null));

        }

        /**
         * Flattens an ExamData into the "EXAMDATA" file: a trimestre string, twenty strings in
         * four numbered groups of dim, lun, mar, mer and jeu, five d strings, and one int.
         * examData must be non-null.
         */
        public void saveExamData(Context context, ExamData examData){
            SharedPreferences preferences = context.getSharedPreferences("EXAMDATA",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("trimestre",examData.getTrimestre());
            editor.putString("dim1",examData.getDim1());
            editor.putString("lun1",examData.getLun1());
            editor.putString("mar1",examData.getMar1());
            editor.putString("mer1",examData.getMer1());
            editor.putString("jeu1",examData.getJeu1());
            editor.putString("dim2",examData.getDim2());
            editor.putString("lun2",examData.getLun2());
            editor.putString("mar2",examData.getMar2());
            editor.putString("mer2",examData.getMer2());
            editor.putString("jeu2",examData.getJeu2());
            editor.putString("dim3",examData.getDim3());
            editor.putString("lun3",examData.getLun3());
            editor.putString("mar3",examData.getMar3());
            editor.putString("mer3",examData.getMer3());
            editor.putString("jeu3",examData.getJeu3());
            editor.putString("dim4",examData.getDim4());
            editor.putString("lun4",examData.getLun4());
            editor.putString("mar4",examData.getMar4());
            editor.putString("mer4",examData.getMer4());
            editor.putString("jeu4",examData.getJeu4());
            editor.putString("d1",examData.getD1());
            editor.putString("d2",examData.getD2());
            editor.putString("d3",examData.getD3());
            editor.putString("d4",examData.getD4());
            editor.putString("d5",examData.getD5());
            // classNbr is the only int in this record. It is stored with putInt, so getExamData
            // must read it with getInt, because reading an int key as a String throws
            // ClassCastException.
            editor.putInt("classNbr",examData.getCalssNbr());
            editor.apply();
        }

        /**
         * Rebuilds ExamData from the "EXAMDATA" keys. Missing string keys come back null and
         * classNbr comes back 0, so 0 cannot tell an unsaved record from a saved 0.
         */
        public ExamData getExamData(Context context){
            SharedPreferences preferences = context.getSharedPreferences("EXAMDATA",0);
            // Arguments follow the save order: trimestre, then dim1 to jeu1, dim2 to jeu2 and so
            // on, then d1 to d5, and finally classNbr as the last, int-typed parameter.
            return  new ExamData(preferences.getString("trimestre",null),preferences.getString("dim1",null),preferences.getString("lun1",null),preferences.getString("mar1",null),preferences.getString("mer1",null),preferences.getString("jeu1",null),preferences.getString("dim2",null),preferences.getString("lun2",null),preferences.getString("mar2",null),preferences.getString("mer2",null),preferences.getString("jeu2",null),preferences.getString("dim3",null),preferences.getString("lun3",null),preferences.getString("mar3",null),preferences.getString("mer3",null),preferences.getString("jeu3",null),preferences.getString("dim4",null),preferences.getString("lun4",null),preferences.getString("mar4",null),preferences.getString("mer4",null),preferences.getString("jeu4",null),preferences.getString("d1",null),preferences.getString("d2",null),preferences.getString("d3",null),preferences.getString("d4",null),preferences.getString("d5",null),preferences.getInt("classNbr",0));

        }

        /**
         * Login flag for the admin role, kept in "adminmyPrefs". The teacher, worker and default
         * variants use the same key "isUserLogIn" but in separate files, so each role's flag is
         * independent.
         */
        public  void adminSaveData(Context context,Boolean loggedIn){
        SharedPreferences preferences=context.getSharedPreferences("adminmyPrefs",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isUserLogIn",loggedIn);
        // commit makes the login state durable before the call returns, unlike the apply used for
        // the record saves.
        editor.commit();
        }
        /**
         * Returns false when the admin flag was never saved or was saved as false; the two cases
         * cannot be told apart.
         */
        public boolean adminLoadData(Context context){
            SharedPreferences sharedPreferences = context.getSharedPreferences("adminmyPrefs",0);
            // A false default means a fresh install reads as logged out.
            value = sharedPreferences.getBoolean("isUserLogIn",false);
            return value;
        }

        /**
         * Same as adminSaveData, but for the "teachermyPrefs" file. loggedIn must be non-null
         * because it is unboxed for putBoolean.
         */
        public void teacherSaveData(Context context,Boolean loggedIn){
        SharedPreferences preferences=context.getSharedPreferences("teachermyPrefs",0);
        SharedPreferences.Editor editor =preferences.edit();
        editor.putBoolean("isUserLogIn",loggedIn);
        editor.commit();
        }
        /**
         * Reads the teacher flag only. An admin or worker login stored in another file does not
         * make this return true.
         */
        public boolean teacherLoadData(Context context){
             SharedPreferences sharedPreferences = context.getSharedPreferences("teachermyPrefs",0);
             value=sharedPreferences.getBoolean("isUserLogIn",false);
             return value;
        }
        /**
         * Worker login flag, in the "workermyPrefs" file and stored with the same synchronous
         * commit as the other roles.
         */
        public void workerSaveData(Context context,Boolean loggedIn){
        SharedPreferences preferences =context.getSharedPreferences("workermyPrefs",0);
        SharedPreferences.Editor editor =preferences.edit();
        editor.putBoolean("isUserLogIn",loggedIn);
        editor.commit();
        }
        /**
         * Returns false until workerSaveData(context, true) has run.
         */
        public boolean workerLoadData(Context context){
            SharedPreferences sharedPreferences = context.getSharedPreferences("workermyPrefs",0);
            value =sharedPreferences.getBoolean("isUserLogIn",false);
            return value;
        }

        /**
         * Login flag kept in the "myPrefs" file, separate from the three role-named files above.
         * Which role uses it is decided by callers, not here.
         */
        public void saveData(Context context, Boolean loggedIn){
            SharedPreferences preferences=context.getSharedPreferences("myPrefs",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isUserLogIn",loggedIn);
            editor.commit();
        }

        /**
         * Reads the "myPrefs" flag, with false when it is absent.
         */
        public boolean loadData(Context context){
            SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs",0);
            value = sharedPreferences.getBoolean("isUserLogIn",false);
            return value;
        }


        /**
         * Copies a Worker into the "WORKER" file. It writes the id as a long, contact and post
         * strings, eight h strings, and status and payment-related strings. The password is
         * deliberately not stored.
         */
        public void saveWorker(Context context, Worker worker){
            SharedPreferences preferences = context.getSharedPreferences("WORKER",0);
            SharedPreferences.Editor editor = preferences.edit();
            // The id is stored with putLong, so getWorker must read it with getLong; a missing id
            // reads back as 0.
            editor.putLong("id",worker.getId());
            editor.putString("nom" , worker.getNom());
            editor.putString("prenom",worker.getPrenom());
            editor.putString("grade",worker.getGrade());
            editor.putString("echlon",worker.getEchlon());
            editor.putString("email" , worker.getEmail());
            editor.putString("phone",worker.getPhone());
            // The password is not kept on the device; a copy saved before is dropped.
            editor.remove("password");
            editor.putString("acadimy",worker.getAcadimy());
            editor.putString("etab",worker.getEtab());
            // The class name goes under key "class". getWorker reads it right after password in
            // the constructor call, even though it is written here after etab.
            editor.putString("class",worker.getClass_name());
            editor.putString("token",worker.getToken());

            // The eight h values are stored one per key, not as a list, so each slot can be read
            // back on its own.
            editor.putString("h1",worker.getH1());
            editor.putString("h2",worker.getH2());
            editor.putString("h3",worker.getH3());
            editor.putString("h4",worker.getH4());
            editor.putString("h5",worker.getH5());
            editor.putString("h6",worker.getH6());
            editor.putString("h7",worker.getH7());
            editor.putString("h8",worker.getH8());

            // The date fields stay as the strings Worker gives; no date parsing happens here.
            editor.putString("date",worker.getDate());
            editor.putString("active",worker.getActive());
            editor.putString("day",worker.getDay());
            editor.putString("dateAbs",worker.getDateAbs());
            editor.putString("ccp",worker.getCcp());
            editor.apply();

        }
        /**
         * Rebuilds a Worker from "WORKER". The "password" key is read, but saveWorker removes it,
         * so the password field is null after any save through this class.
         */
        public Worker getWorker(Context context){
            SharedPreferences preferences = context.getSharedPreferences("WORKER",0);
            // The constructor order is id, nom, prenom, grade, echlon, email, phone, password,
            // class, acadimy, etab, token, h1 to h8, date, active, day, dateAbs, ccp. This differs
            // from the save order, so keep it when adding fields.
            return new Worker(preferences.getLong("id",0),preferences.getString("nom",null),preferences.getString("prenom",null),preferences.getString("grade",null),preferences.getString("echlon",null),preferences.getString("email",null),preferences.getString("phone",null),preferences.getString("password",null),preferences.getString("class",null),preferences.getString("acadimy",null),preferences.getString("etab",null),preferences.getString("token",null),preferences.getString("h1",null),preferences.getString("h2",null),preferences.getString("h3",null),preferences.getString("h4",null),preferences.getString("h5",null),preferences.getString("h6",null),preferences.getString("h7",null),preferences.getString("h8",null),preferences.getString("date",null),preferences.getString("active",null),preferences.getString("day",null),preferences.getString("dateAbs",null),preferences.getString("ccp",null));
        }


        /**
         * Copies a Parent into the "PARENT" file. Keys such as "nom", "email" and "token" are also
         * used by other records, but each record has its own file, so there is no collision.
         */
        public void saveParent(Context context, Parent parent){
            SharedPreferences preferences = context.getSharedPreferences("PARENT",0);
            SharedPreferences.Editor editor = preferences.edit();
            // A long id, read back with getLong and default 0.
            editor.putLong("id",parent.getId());
            editor.putString("nom" , parent.getNom());
            editor.putString("prenom",parent.getPrenom());
            editor.putString("address",parent.getAddress());
            editor.putString("email" , parent.getEmail());
            editor.putString("phone",parent.getPhone());
            // The password is not kept on the device; a copy saved before is dropped.
            editor.remove("password");
            editor.putString("acadimy",parent.getAcadimy());
            editor.putString("etab",parent.getEtab());
            editor.putString("token",parent.getToken());
            editor.putString("active",parent.getActive());
            editor.apply();

        }
        /**
         * Rebuilds a Parent from "PARENT". As with Worker, password is read from a key that
         * saveParent removes, so it comes back null.
         */
        public Parent getParent(Context context){
            SharedPreferences preferences = context.getSharedPreferences("PARENT",0);
            // The argument order is id, nom, prenom, address, email, phone, password, acadimy,
            // etab, token, active, which matches the Parent constructor.
            return new Parent(preferences.getLong("id",0),preferences.getString("nom",null),preferences.getString("prenom",null),preferences.getString("address",null),preferences.getString("email",null),preferences.getString("phone",null),preferences.getString("password",null),preferences.getString("acadimy",null),preferences.getString("etab",null),preferences.getString("token",null),preferences.getString("active",null));
        }

        /**
         * Flattens a Teacher into the "TEACHER" file: identity and contact strings, five lettered
         * groups (d, l, m, r, j) of eight slots each, eight h slots, and date, chief, status and
         * payment strings. The password is not stored.
         */
        public void saveTeacher(Context context, Teacher teacher){
            SharedPreferences preferences = context.getSharedPreferences("TEACHER",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("id",teacher.getId());
            editor.putString("nom" , teacher.getNom());
            editor.putString("prenom",teacher.getPrenom());
            editor.putString("grade",teacher.getGrade());
            editor.putString("matiere",teacher.getMatiere());
            editor.putString("echlon",teacher.getEchlon());
            editor.putString("email" , teacher.getEmail());
            editor.putString("phone",teacher.getPhone());
            // The password is not kept on the device; a copy saved before is dropped.
            editor.remove("password");
            editor.putString("acadimy",teacher.getAcadimy());
            editor.putString("etab",teacher.getEtab());
            // The class name is stored under "class", the same key name Worker uses, but in the
            // separate "TEACHER" file.
            editor.putString("class",teacher.getClass_name());
            editor.putString("token",teacher.getToken());

            // The forty d, l, m, r and j strings are written letter by letter here. getTeacher
            // reads them slot by slot, so the write order does not affect the result, but the read
            // order does.
            editor.putString("d1",teacher.getD1());
            editor.putString("d2",teacher.getD2());
            editor.putString("d3",teacher.getD3());
            editor.putString("d4",teacher.getD4());
            editor.putString("d5",teacher.getD5());
            editor.putString("d6",teacher.getD6());
            editor.putString("d7",teacher.getD7());
            editor.putString("d8",teacher.getD8());

            editor.putString("l1",teacher.getL1());
            editor.putString("l2",teacher.getL2());
            editor.putString("l3",teacher.getL3());
            editor.putString("l4",teacher.getL4());
            editor.putString("l5",teacher.getL5());
            editor.putString("l6",teacher.getL6());
            editor.putString("l7",teacher.getL7());
            editor.putString("l8",teacher.getL8());

            editor.putString("m1",teacher.getM1());
            editor.putString("m2",teacher.getM2());
            editor.putString("m3",teacher.getM3());
            editor.putString("m4",teacher.getM4());
            editor.putString("m5",teacher.getM5());
            editor.putString("m6",teacher.getM6());
            editor.putString("m7",teacher.getM7());
            editor.putString("m8",teacher.getM8());

            editor.putString("r1",teacher.getR1());
            editor.putString("r2",teacher.getR2());
            editor.putString("r3",teacher.getR3());
            editor.putString("r4",teacher.getR4());
            editor.putString("r5",teacher.getR5());
            editor.putString("r6",teacher.getR6());
            editor.putString("r7",teacher.getR7());
            editor.putString("r8",teacher.getR8());

            editor.putString("j1",teacher.getJ1());
            editor.putString("j2",teacher.getJ2());
            editor.putString("j3",teacher.getJ3());
            editor.putString("j4",teacher.getJ4());
            editor.putString("j5",teacher.getJ5());
            editor.putString("j6",teacher.getJ6());
            editor.putString("j7",teacher.getJ7());
            editor.putString("j8",teacher.getJ8());

            editor.putString("h1",teacher.getH1());
            editor.putString("h2",teacher.getH2());
            editor.putString("h3",teacher.getH3());
            editor.putString("h4",teacher.getH4());
            editor.putString("h5",teacher.getH5());
            editor.putString("h6",teacher.getH6());
            editor.putString("h7",teacher.getH7());
            editor.putString("h8",teacher.getH8());

            editor.putString("date",teacher.getDate());

            // Each chief value is one plain string under its own key; repeated puts of a key leave
            // only the last value.
            editor.putString("chiefClass",teacher.getChiefClass());
            editor.putString("chiefMatiere",teacher.getChiefMatiere());
            editor.putString("chiefMatiere",teacher.getChiefMatiere());
            editor.putString("active",teacher.getActive());

            editor.putString("day",teacher.getDay());
            editor.putString("dateAbs",teacher.getDateAbs());
            editor.putString("ccp",teacher.getCcp());

            editor.apply();

        }
        /**
         * Rebuilds a Teacher from "TEACHER". The password comes back null, because saveTeacher
         * removes that key.
         */
        public Teacher getTeacher(Context context){
            SharedPreferences preferences = context.getSharedPreferences("TEACHER",0);
            // The lettered values are passed grouped by number: d1, l1, m1, r1, j1, then d2, l2,
            // and so on up to j8, and then h1 to h8. This must match the Teacher constructor
            // exactly; moving one argument shifts every later string by one.
            return new Teacher(preferences.getLong("id",0),preferences.getString("nom",null),preferences.getString("prenom",null),preferences.getString("grade",null),preferences.getString("matiere",null),preferences.getString("echlon",null),preferences.getString("email",null),preferences.getString("phone",null),preferences.getString("password",null),preferences.getString("class",null),preferences.getString("acadimy",null),preferences.getString("etab",null),preferences.getString("token",null),preferences.getString("d1",null),preferences.getString("l1",null),preferences.getString("m1",null),preferences.getString("r1",null),preferences.getString("j1",null),preferences.getString("d2",null),preferences.getString("l2",null),preferences.getString("m2",null),preferences.getString("r2",null),preferences.getString("j2",null),preferences.getString("d3",null),preferences.getString("l3",null),preferences.getString("m3",null),preferences.getString("r3",null),preferences.getString("j3",null),preferences.getString("d4",null),preferences.getString("l4",null),preferences.getString("m4",null),preferences.getString("r4",null),preferences.getString("j4",null),preferences.getString("d5",null),preferences.getString("l5",null),preferences.getString("m5",null),preferences.getString("r5",null),preferences.getString("j5",null),preferences.getString("d6",null),preferences.getString("l6",null),preferences.getString("m6",null),preferences.getString("r6",null),preferences.getString("j6",null),preferences.getString("d7",null),preferences.getString("l7",null),preferences.getString("m7",null),preferences.getString("r7",null),preferences.getString("j7",null),preferences.getString("d8",null),preferences.getString("l8",null),preferences.getString("m8",null),preferences.getString("r8",null),preferences.getString("j8",null),preferences.getString("h1",null),preferences.getString("h2",null),preferences.getString("h3",null),preferences.getString("h4",null),preferences.getString("h5",null),preferences.getString("h6",null),preferences.getString("h7",null),preferences.getString("h8",null),preferences.getString("date",null),preferences.getString("chiefClass",null),preferences.getString("chiefMatiere",null),preferences.getString("active",null),preferences.getString("day",null),preferences.getString("dateAbs",null),preferences.getString("ccp",null));
        }



        /**
         * Stores one Student in the "STUDENT" file. It writes a long id and an int class number,
         * and everything else as strings. No password is written for this record.
         */
        public void saveStudent(Context context, Student student){
            SharedPreferences preferences = context.getSharedPreferences("STUDENT",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("id",student.getId());
            editor.putString("nom" , student.getNom());
            editor.putString("prenom",student.getPrenom());
            editor.putString("sex",student.getSex());
            editor.putString("year",student.getYear());
            editor.putString("branch",student.getBranch());
            // class_nbr is stored with putInt and read with getInt; a missing value reads back as
            // 0.
            editor.putInt("class_nbr",student.getClass_nbr());
            editor.putString("system",student.getSystem());
            editor.putString("email" , student.getEmail());
            editor.putString("phone",student.getPhone());
            // These keys end in "2" ("acadimy2", "etab2", "token2"), unlike the other records.
            // getStudent and getStudent2 must read the same suffixed names.
            editor.putString("acadimy2",student.getAcadimy());
            editor.putString("etab2",student.getEtab());
            editor.putString("token2",student.getToken());
            // The eight h slots are keyed the same way as in the Worker and Teacher records but
            // live in the "STUDENT" file, so they do not collide.
            editor.putString("h1",student.getH1());
            editor.putString("h2",student.getH2());
            editor.putString("h3",student.getH3());
            editor.putString("h4",student.getH4());
            editor.putString("h5",student.getH5());
            editor.putString("h6",student.getH6());
            editor.putString("h7",student.getH7());
            editor.putString("h8",student.getH8());
            editor.putString("date",student.getDate());
            editor.putString("lieu",student.getLieu());
            editor.putString("parentName",student.getParentName());
            editor.putString("address",student.getAddress());
            editor.putString("redouble",student.getRedouble());
            editor.putString("sport",student.getSport());
            editor.putString("chief1",student.getChief1());
            editor.putString("chief2",student.getChief2());
            editor.putString("malade",student.getMalade());
            editor.putString("yatim",student.getYatim());
            editor.putString("moawaz",student.getMoawaz());
            editor.putString("mamnouh",student.getMamnouh());
            editor.putString("khales",student.getKhales());
            editor.putString("kita3",student.getKita3());
            editor.putString("fissal",student.getFissal());
            editor.putString("wali2",student.getWali2());
            editor.putString("maman",student.getMaman());
            editor.putString("dam",student.getDam());
            editor.putString("mihna",student.getMihna());
            editor.apply();
        }
        /**
         * Rebuilds a Student from "STUDENT". The slot after phone gets a literal empty string
         * instead of a stored value, since saveStudent writes nothing for it.
         */
        public Student getStudent(Context context){
            SharedPreferences preferences = context.getSharedPreferences("STUDENT",0);
            // The arguments follow the Student constructor: id, nom, prenom, sex, year, branch,
            // class_nbr, system, email, phone, then the empty-string slot, acadimy2, etab2,
            // token2, h1 to h8, and then the remaining personal fields in save order.
            return new Student(preferences.getLong("id",0),preferences.getString("nom",null),preferences.getString("prenom",null),preferences.getString("sex",null),preferences.getString("year",null),preferences.getString("branch",null),preferences.getInt("class_nbr",0),preferences.getString("system",null),preferences.getString("email",null),preferences.getString("phone",null),"",preferences.getString("acadimy2",null),preferences.getString("etab2",null),preferences.getString("token2",null),preferences.getString("h1",null),preferences.getString("h2",null),preferences.getString("h3",null),preferences.getString("h4",null),preferences.getString("h5",null),preferences.getString("h6",null),preferences.getString("h7",null),preferences.getString("h8",null),preferences.getString("date",null),preferences.getString("lieu",null),preferences.getString("parentName",null),preferences.getString("address",null),preferences.getString("redouble",null),preferences.getString("sport",null),preferences.getString("chief1",null),preferences.getString("chief2",null),preferences.getString("malade",null),preferences.getString("yatim",null),preferences.getString("moawaz",null),preferences.getString("mamnouh",null),preferences.getString("khales",null),preferences.getString("kita3",null),preferences.getString("fissal",null),preferences.getString("wali2",null),preferences.getString("maman",null),preferences.getString("dam",null),preferences.getString("mihna",null));
        }


        /**
         * Same layout as saveStudent, but in the separate "STUDENT2" file. This lets a second
         * Student be stored without overwriting the one in "STUDENT".
         */
        public void saveStudent2(Context context, Student student){
            SharedPreferences preferences = context.getSharedPreferences("STUDENT2",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("id",student.getId());
            editor.putString("nom" , student.getNom());
            editor.putString("prenom",student.getPrenom());
            editor.putString("sex",student.getSex());
            editor.putString("year",student.getYear());
            editor.putString("branch",student.getBranch());
            editor.putInt("class_nbr",student.getClass_nbr());
            editor.putString("system",student.getSystem());
            editor.putString("email" , student.getEmail());
            editor.putString("phone",student.getPhone());
            editor.putString("acadimy2",student.getAcadimy());
            editor.putString("etab2",student.getEtab());
            editor.putString("token2",student.getToken());
            editor.putString("h1",student.getH1());
            editor.putString("h2",student.getH2());
            editor.putString("h3",student.getH3());
            editor.putString("h4",student.getH4());
            editor.putString("h5",student.getH5());
            editor.putString("h6",student.getH6());
            editor.putString("h7",student.getH7());
            editor.putString("h8",student.getH8());
            editor.putString("date",student.getDate());
            editor.putString("lieu",student.getLieu());
            editor.putString("parentName",student.getParentName());
            editor.putString("address",student.getAddress());
            editor.putString("redouble",student.getRedouble());
            editor.putString("sport",student.getSport());
            editor.putString("chief1",student.getChief1());
            editor.putString("chief2",student.getChief2());
            editor.putString("malade",student.getMalade());
            editor.putString("yatim",student.getYatim());
            editor.putString("moawaz",student.getMoawaz());
            editor.putString("mamnouh",student.getMamnouh());
            editor.putString("khales",student.getKhales());
            editor.putString("kita3",student.getKita3());
            editor.putString("fissal",student.getFissal());
            editor.putString("wali2",student.getWali2());
            editor.putString("maman",student.getMaman());
            editor.putString("dam",student.getDam());
            editor.putString("mihna",student.getMihna());
            editor.apply();
        }
        /**
         * Reads the "STUDENT2" copy. It works exactly like getStudent, including the empty string
         * passed after phone, but never sees data saved by saveStudent.
         */
        public Student getStudent2(Context context){
            SharedPreferences preferences = context.getSharedPreferences("STUDENT2",0);
            // Any change to the Student constructor must be made here and in getStudent, because
            // the two calls are kept identical.
            return new Student(preferences.getLong("id",0),preferences.getString("nom",null),preferences.getString("prenom",null),preferences.getString("sex",null),preferences.getString("year",null),preferences.getString("branch",null),preferences.getInt("class_nbr",0),preferences.getString("system",null),preferences.getString("email",null),preferences.getString("phone",null),"",preferences.getString("acadimy2",null),preferences.getString("etab2",null),preferences.getString("token2",null),preferences.getString("h1",null),preferences.getString("h2",null),preferences.getString("h3",null),preferences.getString("h4",null),preferences.getString("h5",null),preferences.getString("h6",null),preferences.getString("h7",null),preferences.getString("h8",null),preferences.getString("date",null),preferences.getString("lieu",null),preferences.getString("parentName",null),preferences.getString("address",null),preferences.getString("redouble",null),preferences.getString("sport",null),preferences.getString("chief1",null),preferences.getString("chief2",null),preferences.getString("malade",null),preferences.getString("yatim",null),preferences.getString("moawaz",null),preferences.getString("mamnouh",null),preferences.getString("khales",null),preferences.getString("kita3",null),preferences.getString("fissal",null),preferences.getString("wali2",null),preferences.getString("maman",null),preferences.getString("dam",null),preferences.getString("mihna",null));
        }




        /**
         * Stores one StudentIchaar in the "STUDENTICHAAR" file: a long id, names, class name,
         * token, a begin date, four numbered dates and a parent name.
         */
        public void saveStudentIchaar(Context context, StudentIchaar student){
            SharedPreferences preferences = context.getSharedPreferences("STUDENTICHAAR",0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("id",student.getId());
            editor.putString("nom" , student.getNom());
            editor.putString("prenom",student.getPrenom());
            // The key here is "className", not the "class" used in the Worker and Teacher files;
            // getStudentIchaar reads the same name.
            editor.putString("className",student.getClass_name());
            editor.putString("token",student.getToken());
            editor.putString("dateBegin",student.getDateBegin());
            editor.putString("date1",student.getDate1());
            editor.putString("date2",student.getDate2());
            editor.putString("date3",student.getDate3());
            editor.putString("date4",student.getDate4());
            editor.putString("parentName",student.getParentName());
            editor.apply();

        }

        /**
         * Rebuilds a StudentIchaar, with id 0 and null strings for any keys that were never saved.
         */
        public StudentIchaar getStudentIchaar(Context context){
            SharedPreferences preferences = context.getSharedPreferences("STUDENTICHAAR",0);
            // The argument order matches the save order exactly: id, nom, prenom, className,
            // token, dateBegin, date1 to date4, parentName.
            return new StudentIchaar(preferences.getLong("id",0),preferences.getString("nom",null),preferences.getString("prenom",null),preferences.getString("className",null),preferences.getString("token",null),preferences.getString("dateBegin",null),preferences.getString("date1",null),preferences.getString("date2",null),preferences.getString("date3",null),preferences.getString("date4",null),preferences.getString("parentName",null));
        }


        /**
         * Stores the admin's email, token and active strings in the "ADMIN" file. admin must be
         * non-null.
         */
        public void saveAdmin(Context context, Admin admin){
            SharedPreferences preferences=context.getSharedPreferences("ADMIN",0);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putString("email",admin.getEmail());
            // The password is not kept on the device; a copy saved before is dropped.
            editor.remove("password");
            editor.putString("token",admin.getToken());
            editor.putString("active",admin.getActive());
            // Admin has no id; its email, token and active are the whole stored record.
            editor.apply();
        }

        /**
         * Rebuilds an Admin from "ADMIN". Its password argument reads a key that saveAdmin
         * removes, so it comes back null after a save.
         */
        public  Admin getAdmin(Context context){
            SharedPreferences preferences=context.getSharedPreferences("ADMIN",0);
            // The order is email, password, token, active, which matches the Admin constructor's
            // four String parameters.
            return new Admin(preferences.getString("email",null),preferences.getString("password",null),preferences.getString("token",null),preferences.getString("active",null));
        }

        /**
         * Keeps a single Ads record in the "ADS" file. Each save replaces all eight fields, so
         * only the most recently saved ad can be read back.
         */
        public void saveAds(Context context, Ads ads){
            SharedPreferences preferences=context.getSharedPreferences("ADS",0);
            SharedPreferences.Editor editor=preferences.edit();
            editor.putString("title", ads.getTitle());
            editor.putString("detail", ads.getDetail());
            editor.putString("student_teacher", ads.getStudent_teacher());
            editor.putString("className_Matiere", ads.getClassName_Matiere());
            editor.putString("name", ads.getName());
            editor.putString("date", ads.getDate());
            editor.putString("nomPrenom", ads.getNomPrenom());
            editor.putString("matiere", ads.getMatiere());
            editor.apply();
        }

        /**
         * Rebuilds the one stored Ads, with null for any field never saved. It returns an object
         * even when no ad was ever stored.
         */
        public Ads getAds(Context context){
            SharedPreferences preferences=context.getSharedPreferences("ADS",0);
            // The arguments follow the save order: title, detail, student_teacher,
            // className_Matiere, name, date, nomPrenom, matiere.
            return new Ads(preferences.getString("title",null),preferences.getString("detail",null),preferences.getString("student_teacher",null),preferences.getString("className_Matiere",null),preferences.getString("name",null),preferences.getString("date",null),preferences.getString("nomPrenom",null),preferences.getString("matiere",null));

        }
    }
