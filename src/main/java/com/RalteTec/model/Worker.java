/*
 * Holds one staff record as plain fields: contact data, the h1..h8 marks and attendance fields,
 * but none of Teacher's timetable grid, subject or chief fields. The only conversion is getId,
 * which narrows the stored double to a long by a cast; every other accessor stores or returns its
 * value unchanged. Nothing is validated, so nulls and empty Strings pass through.
 */
package com.RalteTec.model;

/**
 * One non-teaching staff member (the grade tells which); read from Worker, WorkerAttendance and
 * WorkerLate, where only the attendance keys are present.
 */
public class Worker {
    /**
     * The id is kept as a double, as callers pass it, but getId returns it as a long so it can go
     * straight into SharedPreferences.putLong; an id past 2^53 has already lost digits.
     */
    private double id;
    private String nom;
    private String prenom;
    private String grade;
    /**
     * Besides the step, attendance screens reuse it for "present", "absent" or "late".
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
     * h1 to h8 are independent Strings; setting one never touches another.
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
     * date and dateAbs are separate free-text fields; the class does not relate or parse them.
     */
    private String date;
    /**
     * Text, not a boolean, and null after the no-argument constructor.
     */
    private String active;
    private String day;
    private String dateAbs;
    private String ccp;

    /**
     * Leaves id at 0.0, so getId returns 0, and every String null.
     */
    public Worker() {
    }

    /**
     * 25 positional arguments; class_name comes before acadimy and etab, and h1..h8 before date.
     */
    public Worker(double id, String nom, String prenom, String grade, String echlon, String email, String phone, String password, String class_name, String acadimy, String etab, String token, String h1, String h2, String h3, String h4, String h5, String h6, String h7, String h8, String date, String active, String day, String dateAbs, String ccp) {
        // Up to token this order is Teacher's without matiere, so grade is 4th and echlon 5th;
        // with no grid, h1 follows token directly as the 13th argument, and active follows date
        // directly as the 22nd.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.grade = grade;
        this.echlon = echlon;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.class_name = class_name;
        this.acadimy = acadimy;
        this.etab = etab;
        this.token = token;
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.h5 = h5;
        this.h6 = h6;
        this.h7 = h7;
        this.h8 = h8;
        this.date = date;
        this.active = active;
        this.day = day;
        this.dateAbs = dateAbs;
        this.ccp = ccp;
    }

    /**
     * The cast truncates toward zero, so a stored 1000.0 gives 1000 and 99.99 gives 99; NaN yields
     * 0.
     */
    public long getId() {
        return (long) id;
    }

    /**
     * setId(12.6) then getId() gives 12; the fraction stays in the field, but no accessor returns
     * it.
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

    /**
     * Returns what was last stored, whether a step or an attendance status; the field itself does
     * not tell which.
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
