/*
 * A mutable record of seventeen values, each with a getter and setter: an int id, a double id2,
 * and fifteen Strings. The Strings cover titleReport, detailReport, dateR, matiere, className,
 * person fields such as nom, prenom, sex, dateN and nomParent, and values such as token, time,
 * sendTo and sugg. Nothing is validated, derived or converted, so dates and times stay in whatever
 * text form the creator supplied.
 */
package com.RalteTec.model;

public class StudentReport {
    private int id;
    /**
     * nomPrenom is stored separately from nom and prenom. Nothing here joins or splits them, so
     * the three can disagree unless the code that sets them keeps them consistent.
     */
    private String nomPrenom,matiere,dateR,titleReport,detailReport,className,nom,prenom,sex,dateN,nomParent,token,time,sendTo;
    /**
     * id2 is a double, unlike the int id. A whole number stored here reads back as, for example,
     * 3.0, so code comparing it with id must convert one side.
     */
    private double id2;

    private String sugg;

    /**
     * Leaves id at 0, id2 at 0.0 and every String null until the setters run.
     */
    public StudentReport() {
    }

    /**
     * Parameter order differs from field order: id2 comes eighth, after className, and sugg is
     * last, after sendTo. Callers must follow this signature rather than the field list, and
     * swapping two String arguments compiles without warning.
     */
    public StudentReport(int id, String nomPrenom, String matiere, String dateR, String titleReport, String detailReport, String className, double id2, String nom, String prenom, String sex, String dateN, String nomParent, String token, String time,String sendTo,String sugg) {
        this.id = id;
        this.nomPrenom = nomPrenom;
        this.matiere = matiere;
        this.dateR = dateR;
        this.titleReport = titleReport;
        this.detailReport = detailReport;
        this.className = className;
        this.id2 = id2;
        this.nom = nom;
        this.prenom = prenom;
        this.sex = sex;
        this.dateN = dateN;
        this.nomParent = nomParent;
        this.token = token;
        this.time = time;
        this.sendTo = sendTo;
        this.sugg = sugg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDateR() {
        return dateR;
    }

    public void setDateR(String dateR) {
        this.dateR = dateR;
    }

    public String getTitleReport() {
        return titleReport;
    }

    public void setTitleReport(String titleReport) {
        this.titleReport = titleReport;
    }

    public String getDetailReport() {
        return detailReport;
    }

    public void setDetailReport(String detailReport) {
        this.detailReport = detailReport;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public double getId2() {
        return id2;
    }

    public void setId2(double id2) {
        this.id2 = id2;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDateN() {
        return dateN;
    }

    public void setDateN(String dateN) {
        this.dateN = dateN;
    }

    public String getNomParent() {
        return nomParent;
    }

    public void setNomParent(String nomParent) {
        this.nomParent = nomParent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getSugg() {
        return sugg;
    }

    public void setSugg(String sugg) {
        this.sugg = sugg;
    }
}
