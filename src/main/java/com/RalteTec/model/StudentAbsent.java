/*
 * Carries one day's absence or late data for a single student as a mutable bean. It is filled
 * either by the empty constructor plus setters or by the 16-argument constructor, and its getters
 * return each field unchanged. Unlike Student and StudentIchaar, getId returns the raw double
 * rather than narrowing it to a long. Every field other than id is a String.
 */
package com.RalteTec.model;

/**
 * A student's absence or late record for one day, read from Attendance, Late and Contine; the
 * Attendance and Late nodes hold only h1..h8, obs and token, so the other fields stay unset.
 */
public class StudentAbsent {
    private String date;
    private String day;
    /**
     * A double, so an unset id reads "0.0"; callers test the third character of its text.
     */
    private double id;
    private String nom;
    private String prenom;
    private String class_name;
    private String token;
    /**
     * h1 to h8 are eight separate String slots, so a check over all of them must name each getter
     * in turn; an unset slot is null, not an empty string.
     */
    private String h1;
    private String h2;
    private String h3;
    private String h4;
    private String h5;
    private String h6;
    private String h7;
    private String h8;
    private String obs;

    /**
     * Leaves id at 0.0 and every String null, and each field stays that way unless its setter is
     * called.
     */
    public StudentAbsent() {
    }

    /**
     * 16 positional arguments: date and day come before the id.
     */
    public StudentAbsent(String date, String day, double id, String nom, String prenom, String class_name, String token, String h1, String h2, String h3, String h4, String h5, String h6, String h7, String h8, String obs) {
        // Copies each argument unchecked. Since 15 of the 16 parameters are Strings, a swap such
        // as date with day still compiles and is stored swapped.
        this.date = date;
        this.day = day;
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.class_name = class_name;
        this.token = token;
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.h5 = h5;
        this.h6 = h6;
        this.h7 = h7;
        this.h8 = h8;
        this.obs = obs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Returns the double itself, so String.valueOf(getId()) reads "1234.0" for 1234 and switches
     * to exponent form from 10^7 up, e.g. 12345678 reads "1.2345678E7". Character positions in
     * that text therefore move with the size of the id.
     */
    public double getId() {
        return id;
    }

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

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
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

    public String getObs() {
        return obs;
    }

    /**
     * obs is free text stored as given; null and "" stay distinct.
     */
    public void setObs(String obs) {
        this.obs = obs;
    }
}
