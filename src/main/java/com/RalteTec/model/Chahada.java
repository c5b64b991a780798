/*
 * Carries one certificate record: an int id and nine Strings. A record is filled field by field
 * through the no-argument constructor and setters, or all at once through the positional
 * constructor. No member checks, trims or converts a value.
 */
package com.RalteTec.model;

/**
 * A school certificate row of the local table; never read from Firebase.
 */
public class Chahada {
    /**
     * The local row id.
     */
    private int id;
    private String annee;
    private String clas;
    private String nom;
    private String prenom;
    /**
     * Stored as plain text, so no date format is enforced here and any string is accepted.
     */
    private String date;
    private String lieu;
    private String matricule;
    private String dateSorter;
    private String nameFr;

    /**
     * Before any setter runs, id is 0 and every String field is null.
     */
    public Chahada() {
    }

    /**
     * Positional, in the order of the local table.
     */
    public Chahada(int id, String annee, String clas, String nom, String prenom, String date, String lieu, String matricule, String dateSorter, String nameFr) {
        // The id is stored exactly as passed. Nothing here keeps it unique or positive, so two
        // records may share an id.
        this.id = id;
        this.annee = annee;
        this.clas = clas;
        this.nom = nom;
        this.prenom = prenom;
        this.date = date;
        this.lieu = lieu;
        this.matricule = matricule;
        this.dateSorter = dateSorter;
        this.nameFr = nameFr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnnee() {
        return annee;
    }

    public void setAnnee(String annee) {
        this.annee = annee;
    }

    public String getClas() {
        return clas;
    }

    public void setClas(String clas) {
        this.clas = clas;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLieu() {
        return lieu;
    }

    public void setLieu(String lieu) {
        this.lieu = lieu;
    }

    public String getMatricule() {
        return matricule;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public String getDateSorter() {
        return dateSorter;
    }

    public void setDateSorter(String dateSorter) {
        this.dateSorter = dateSorter;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }
}
