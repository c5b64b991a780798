/*
 * Holds one announcement as plain text. Fields are filled one at a time through the no-argument
 * constructor and setters, or all at once through the eight-argument constructor.
 * StudentReportAdapter builds each row from this object: nomPrenom, then " - ", then matiere as
 * the name, followed by date, title and detail. A tap passes the whole object to saveAds before
 * AdsActivity opens it for editing.
 */
package com.RalteTec.model;

/**
 * An announcement stored under {@code Ads/Student} or {@code Ads/Teacher}; all eight fields are
 * Strings.
 */
public class Ads {
    private String title;
    private String detail;
    /**
     * "Student" or "Teacher": who the announcement is for.
     */
    private String student_teacher;
    private String className_Matiere;
    /**
     * Recipients' "nom prenom" joined with commas, or empty.
     */
    private String name;
    /**
     * Kept as the text it was given and shown unchanged, so nothing here parses, checks or sorts
     * it.
     */
    private String date;
    private String nomPrenom;
    private String matiere;

    /**
     * Leaves every field null until a setter runs. A null nomPrenom or matiere is printed as the
     * word "null" by the adapter's string concatenation.
     */
    public Ads() {
    }

    /**
     * Eight positional Strings; any two can be swapped unnoticed.
     */
    public Ads(String title, String detail, String student_teacher, String className_Matiere, String name, String date, String nomPrenom, String matiere) {
        this.title = title;
        this.detail = detail;
        this.student_teacher = student_teacher;
        this.className_Matiere = className_Matiere;
        this.name = name;
        this.date = date;
        this.nomPrenom = nomPrenom;
        this.matiere = matiere;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStudent_teacher() {
        return student_teacher;
    }

    public void setStudent_teacher(String student_teacher) {
        this.student_teacher = student_teacher;
    }

    public String getClassName_Matiere() {
        return className_Matiere;
    }

    public void setClassName_Matiere(String className_Matiere) {
        this.className_Matiere = className_Matiere;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNomPrenom() {
        return nomPrenom;
    }

    public void setNomPrenom(String nomPrenom) {
        this.nomPrenom = nomPrenom;
    }

    public String getMatiere() {
        return matiere;
    }

    public void setMatiere(String matiere) {
        this.matiere = matiere;
    }
}
