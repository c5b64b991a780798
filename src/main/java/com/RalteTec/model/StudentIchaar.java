/*
 * Holds one absence notice for a student as a mutable bean, filled by the empty constructor plus
 * setters or by the 11-argument constructor. Getters return each field unchanged, except getId,
 * which narrows the stored double to a long. Besides the student's names, class text and token, it
 * carries a start date, four further date slots and a parent name, all as Strings.
 */
package com.RalteTec.model;

/**
 * An absence notice sent for one student, stored under
 * {@code StudentIchaar/<kind>/<push>}.
 */
public class StudentIchaar {
    /**
     * The student's id, kept as a double; getId returns it as a long so it can go
     * straight into SharedPreferences.putLong.
     */
    private double id;
    private String nom;
    private String prenom;
    private String class_name;
    private String token;
    /**
     * dateBegin and date1 to date4 are plain text: no format and no order among them is enforced,
     * and an unused slot stays null.
     */
    private String dateBegin;
    private String date1;
    private String date2;
    private String date3;
    private String date4;
    private String parentName;

    public StudentIchaar() {
    }

    /**
     * 11 positional arguments, all Strings after id.
     */
    public StudentIchaar(double id, String nom, String prenom, String class_name, String token, String dateBegin, String date1, String date2, String date3, String date4, String parentName) {
        // Copies each argument unchecked, so a swapped pair of Strings such as date1 and date2
        // still compiles and is stored swapped.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.class_name = class_name;
        this.token = token;
        this.dateBegin = dateBegin;
        this.date1 = date1;
        this.date2 = date2;
        this.date3 = date3;
        this.date4 = date4;
        this.parentName = parentName;
    }

    /**
     * The cast truncates toward zero, so a stored 77.9 gives 77; NaN gives 0.
     */
    public long getId() {
        return (long) id;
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

    public String getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getDate3() {
        return date3;
    }

    public void setDate3(String date3) {
        this.date3 = date3;
    }

    public String getDate4() {
        return date4;
    }

    public void setDate4(String date4) {
        this.date4 = date4;
    }

    public String getParentName() {
        return parentName;
    }

    /**
     * parentName is stored exactly as given; nothing here links it to a Parent record.
     */
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
