/*
 * Holds one leave request as plain fields, set either through the 12-argument constructor or
 * through the setters; no value is checked, parsed or derived. Unlike Teacher and Worker, its
 * getId returns the double unchanged.
 */
package com.RalteTec.model;

/**
 * A teacher's or worker's leave request, stored under {@code DemandeAbs/<date>/<nom prenom>}.
 */
public class TeacherDemandeAbs {
    private double id;
    private String nom;
    private String prenom;
    private String grade;
    /**
     * Empty for workers.
     */
    private String matiere;
    private String modda;
    /**
     * dateBegin and dateEnd are free text; nothing here requires the end to fall on or after the
     * start.
     */
    private String dateBegin;
    private String dateEnd;
    private String cause;
    private String token;
    /**
     * The day of the request (d-M-yyyy), used to sort newest first.
     */
    private String date;
    /**
     * Always empty when the request is made.
     */
    private String obs;

    /**
     * Leaves id at 0.0 and every String null, so a request built this way has a null obs until
     * setObs runs.
     */
    public TeacherDemandeAbs() {
    }

    /**
     * 12 positional arguments, all Strings after id.
     */
    public TeacherDemandeAbs(double id, String nom, String prenom, String grade, String matiere, String modda, String dateBegin, String dateEnd, String cause, String token, String date, String obs) {
        // Assigned in parameter order; every argument after id is a String, so a swapped dateBegin
        // and dateEnd would be stored without complaint.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.grade = grade;
        this.matiere = matiere;
        this.modda = modda;
        this.dateBegin = dateBegin;
        this.dateEnd = dateEnd;
        this.cause = cause;
        this.token = token;
        this.date = date;
        this.obs = obs;
    }

    /**
     * Returns the double as stored, so 5.5 comes back as 5.5 and not as 5, as Teacher.getId would
     * give.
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

    public String getModda() {
        return modda;
    }

    public void setModda(String modda) {
        this.modda = modda;
    }

    public String getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }
}
