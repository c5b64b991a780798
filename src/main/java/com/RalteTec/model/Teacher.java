/*
 * Holds one teacher's record as plain fields with no logic beyond getters and setters, plus one
 * conversion: getId narrows the stored double id to a long. A record is built either empty and
 * then filled through the setters, or all at once by the 68-argument constructor, where only the
 * position of each argument ties it to its field. The timetable grid, the hour marks and the
 * attendance fields sit side by side, so one instance can carry contact data, a week's slots and a
 * day's attendance together. No setter or constructor checks for null, empty or malformed values;
 * whatever is passed is stored as is.
 */
package com.RalteTec.model;

/**
 * One teacher with contact data, the eight by five d, l, m, r, j timetable grid and the h1..h8
 * hour marks used by the attendance nodes; read from Teacher, TeacherAttendance and TeacherLate.
 */
public class Teacher {
    /**
     * The id is kept as a double, as callers pass it, but getId returns it as a long so it can go
     * straight into SharedPreferences.putLong; an id past 2^53 has already lost digits.
     */
    private double id;
    private String nom;
    private String prenom;
    private String grade;
    private String matiere;
    /**
     * Besides the step, attendance records reuse it for the status "present", "absent" or "late".
     */
    private String echlon;
    private String email;
    private String phone;
    private String password;
    private String class_name;
    private String acadimy;
    private String etab;
    private String token;
    /**
     * Timetable slots, grouped by hour index: d, l, m, r, j for Sunday to Thursday, 1 to 8.
     */
    private String d1;
    private String l1;
    private String m1;
    private String r1;
    private String j1;
    private String d2;
    private String l2;
    private String m2;
    private String r2;
    private String j2;
    private String d3;
    private String l3;
    private String m3;
    private String r3;
    private String j3;
    private String d4;
    private String l4;
    private String m4;
    private String r4;
    private String j4;
    private String d5;
    private String l5;
    private String m5;
    private String r5;
    private String j5;
    private String d6;
    private String l6;
    private String m6;
    private String r6;
    private String j6;
    private String d7;
    private String l7;
    private String m7;
    private String r7;
    private String j7;
    private String d8;
    private String l8;
    private String m8;
    private String r8;
    private String j8;
    /**
     * h1 to h8 are independent Strings; nothing in this class links them to the grid slots of the
     * same index, so setting h3 changes nothing in d3 to j3.
     */
    private String h1;
    private String h2;
    private String h3;
    private String h4;
    private String h5;
    private String h6;
    private String h7;
    private String h8;
    /**
     * Kept as text; no format is parsed or enforced here, so it holds whatever form the caller
     * wrote.
     */
    private String date;
    /**
     * chiefClass and chiefMatiere are separate from class_name and matiere, and no code here keeps
     * them in step.
     */
    private String chiefClass;
    private String chiefMatiere;
    /**
     * A String, not a boolean, so any test on it must compare text; it is null when the
     * no-argument constructor is used and no setter has run.
     */
    private String active;
    private String day;
    /**
     * Independent of date; the class neither relates nor parses the two.
     */
    private String dateAbs;
    private String ccp;

    /**
     * Leaves id at 0.0, so getId returns 0, and every String null until its setter runs.
     */
    public Teacher() {
    }

    /**
     * 68 positional arguments: after the 12 contact Strings the grid comes slot by slot (d1, l1, m1,
     * r1, j1, d2 ...), then h1..h8, date, chiefClass, chiefMatiere, active, day, dateAbs and ccp.
     */
    public Teacher(double id, String nom, String prenom, String grade, String matiere, String echlon, String email, String phone, String password, String class_name, String acadimy, String etab, String token, String d1, String l1, String m1, String r1, String j1, String d2, String l2, String m2, String r2, String j2, String d3, String l3, String m3, String r3, String j3, String d4, String l4, String m4, String r4, String j4, String d5, String l5, String m5, String r5, String j5, String d6, String l6, String m6, String r6, String j6, String d7, String l7, String m7, String r7, String j7, String d8, String l8, String m8, String r8, String j8, String h1, String h2, String h3, String h4, String h5, String h6, String h7, String h8, String date, String chiefClass, String chiefMatiere, String active, String day, String dateAbs, String ccp) {
        // Each assignment copies one parameter into the field of the same name; because every
        // parameter after id is a String, two arguments swapped by a caller land silently in the
        // wrong fields.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.grade = grade;
        this.matiere = matiere;
        this.echlon = echlon;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.class_name = class_name;
        this.acadimy = acadimy;
        this.etab = etab;
        this.token = token;
        // The grid arguments start here as the 14th argument; for example the sixth grid argument,
        // the 19th overall, is d2.
        this.d1 = d1;
        this.l1 = l1;
        this.m1 = m1;
        this.r1 = r1;
        this.j1 = j1;
        this.d2 = d2;
        this.l2 = l2;
        this.m2 = m2;
        this.r2 = r2;
        this.j2 = j2;
        this.d3 = d3;
        this.l3 = l3;
        this.m3 = m3;
        this.r3 = r3;
        this.j3 = j3;
        this.d4 = d4;
        this.l4 = l4;
        this.m4 = m4;
        this.r4 = r4;
        this.j4 = j4;
        this.d5 = d5;
        this.l5 = l5;
        this.m5 = m5;
        this.r5 = r5;
        this.j5 = j5;
        this.d6 = d6;
        this.l6 = l6;
        this.m6 = m6;
        this.r6 = r6;
        this.j6 = j6;
        this.d7 = d7;
        this.l7 = l7;
        this.m7 = m7;
        this.r7 = r7;
        this.j7 = j7;
        this.d8 = d8;
        this.l8 = l8;
        this.m8 = m8;
        this.r8 = r8;
        this.j8 = j8;
        // h1 is the 54th argument, since 1 id, 12 contact Strings and 40 grid slots come before
        // it.
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.h5 = h5;
        this.h6 = h6;
        this.h7 = h7;
        this.h8 = h8;
        // date is the 62nd argument and ccp the 68th, the last.
        this.date = date;
        this.chiefClass = chiefClass;
        this.chiefMatiere = chiefMatiere;
        this.active = active;
        this.day = day;
        this.dateAbs = dateAbs;
        this.ccp = ccp;
    }

    /**
     * The Java cast drops any fraction toward zero: 42.9 gives 42 and -3.7 gives -3; NaN gives 0,
     * and values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public long getId() {
        return (long) id;
    }

    /**
     * Takes a double while getId returns a long, so setId(7.5) followed by getId() yields 7; the
     * 7.5 stays stored, but no accessor here returns it unnarrowed.
     */
    public void setId(double id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMatiere() {
        return matiere;
    }

    public void setMatiere(String matiere) {
        this.matiere = matiere;
    }

    /**
     * Returns whichever value was last stored, so the same field may hold a step or an attendance
     * status; the field itself does not say which kind of record this is.
     */
    public String getEchlon() {
        return echlon;
    }

    public void setEchlon(String echlon) {
        this.echlon = echlon;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getAcadimy() {
        return acadimy;
    }

    public void setAcadimy(String acadimy) {
        this.acadimy = acadimy;
    }

    public String getEtab() {
        return etab;
    }

    public void setEtab(String etab) {
        this.etab = etab;
    }

    /**
     * Returns the stored String unchanged; the class does not check it or link it to any other
     * field.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * From here to getJ8, each of the 40 grid slots has a getter and a setter that only read or
     * write its own field; no method looks a slot up by day and hour index, so code that walks the
     * grid must call the 40 accessors by name.
     */
    public String getD1() {
        return d1;
    }

    public void setD1(String d1) {
        this.d1 = d1;
    }

    public String getL1() {
        return l1;
    }

    public void setL1(String l1) {
        this.l1 = l1;
    }

    public String getM1() {
        return m1;
    }

    public void setM1(String m1) {
        this.m1 = m1;
    }

    public String getR1() {
        return r1;
    }

    public void setR1(String r1) {
        this.r1 = r1;
    }

    public String getJ1() {
        return j1;
    }

    public void setJ1(String j1) {
        this.j1 = j1;
    }

    public String getD2() {
        return d2;
    }

    public void setD2(String d2) {
        this.d2 = d2;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public String getM2() {
        return m2;
    }

    public void setM2(String m2) {
        this.m2 = m2;
    }

    public String getR2() {
        return r2;
    }

    public void setR2(String r2) {
        this.r2 = r2;
    }

    public String getJ2() {
        return j2;
    }

    public void setJ2(String j2) {
        this.j2 = j2;
    }

    public String getD3() {
        return d3;
    }

    public void setD3(String d3) {
        this.d3 = d3;
    }

    public String getL3() {
        return l3;
    }

    public void setL3(String l3) {
        this.l3 = l3;
    }

    public String getM3() {
        return m3;
    }

    public void setM3(String m3) {
        this.m3 = m3;
    }

    public String getR3() {
        return r3;
    }

    public void setR3(String r3) {
        this.r3 = r3;
    }

    public String getJ3() {
        return j3;
    }

    public void setJ3(String j3) {
        this.j3 = j3;
    }

    public String getD4() {
        return d4;
    }

    public void setD4(String d4) {
        this.d4 = d4;
    }

    public String getL4() {
        return l4;
    }

    public void setL4(String l4) {
        this.l4 = l4;
    }

    public String getM4() {
        return m4;
    }

    public void setM4(String m4) {
        this.m4 = m4;
    }

    public String getR4() {
        return r4;
    }

    public void setR4(String r4) {
        this.r4 = r4;
    }

    public String getJ4() {
        return j4;
    }

    public void setJ4(String j4) {
        this.j4 = j4;
    }

    public String getD5() {
        return d5;
    }

    public void setD5(String d5) {
        this.d5 = d5;
    }

    public String getL5() {
        return l5;
    }

    public void setL5(String l5) {
        this.l5 = l5;
    }

    public String getM5() {
        return m5;
    }

    public void setM5(String m5) {
        this.m5 = m5;
    }

    public String getR5() {
        return r5;
    }

    public void setR5(String r5) {
        this.r5 = r5;
    }

    public String getJ5() {
        return j5;
    }

    public void setJ5(String j5) {
        this.j5 = j5;
    }

    public String getD6() {
        return d6;
    }

    public void setD6(String d6) {
        this.d6 = d6;
    }

    public String getL6() {
        return l6;
    }

    public void setL6(String l6) {
        this.l6 = l6;
    }

    public String getM6() {
        return m6;
    }

    public void setM6(String m6) {
        this.m6 = m6;
    }

    public String getR6() {
        return r6;
    }

    public void setR6(String r6) {
        this.r6 = r6;
    }

    public String getJ6() {
        return j6;
    }

    public void setJ6(String j6) {
        this.j6 = j6;
    }

    public String getD7() {
        return d7;
    }

    public void setD7(String d7) {
        this.d7 = d7;
    }

    public String getL7() {
        return l7;
    }

    public void setL7(String l7) {
        this.l7 = l7;
    }

    public String getM7() {
        return m7;
    }

    public void setM7(String m7) {
        this.m7 = m7;
    }

    public String getR7() {
        return r7;
    }

    public void setR7(String r7) {
        this.r7 = r7;
    }

    public String getJ7() {
        return j7;
    }

    public void setJ7(String j7) {
        this.j7 = j7;
    }

    public String getD8() {
        return d8;
    }

    public void setD8(String d8) {
        this.d8 = d8;
    }

    public String getL8() {
        return l8;
    }

    public void setL8(String l8) {
        this.l8 = l8;
    }

    public String getM8() {
        return m8;
    }

    public void setM8(String m8) {
        this.m8 = m8;
    }

    public String getR8() {
        return r8;
    }

    public void setR8(String r8) {
        this.r8 = r8;
    }

    public String getJ8() {
        return j8;
    }

    public void setJ8(String j8) {
        this.j8 = j8;
    }

    /**
     * The eight hour-mark accessors are plain pass-throughs, like the grid ones.
     */
    public String getH1() {
        return h1;
    }

    public void setH1(String h1) {
        this.h1 = h1;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public String getH3() {
        return h3;
    }

    public void setH3(String h3) {
        this.h3 = h3;
    }

    public String getH4() {
        return h4;
    }

    public void setH4(String h4) {
        this.h4 = h4;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getH6() {
        return h6;
    }

    public void setH6(String h6) {
        this.h6 = h6;
    }

    public String getH7() {
        return h7;
    }

    public void setH7(String h7) {
        this.h7 = h7;
    }

    public String getH8() {
        return h8;
    }

    public void setH8(String h8) {
        this.h8 = h8;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getChiefClass() {
        return chiefClass;
    }

    public void setChiefClass(String chiefClass) {
        this.chiefClass = chiefClass;
    }

    public String getChiefMatiere() {
        return chiefMatiere;
    }

    public void setChiefMatiere(String chiefMatiere) {
        this.chiefMatiere = chiefMatiere;
    }

    /**
     * Returns the raw text; no conversion to a boolean happens here.
     */
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDateAbs() {
        return dateAbs;
    }

    public void setDateAbs(String dateAbs) {
        this.dateAbs = dateAbs;
    }

    public String getCcp() {
        return ccp;
    }

    public void setCcp(String ccp) {
        this.ccp = ccp;
    }
}
