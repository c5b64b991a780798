package com.RalteTec.model;

/**
 * A canteen attendance row of the local table; never read from Firebase.
 */
public class Contine {
    /**
     * The local row id.
     */
    private int id;
    /**
     * The student's id, compared with Student.getId().
     */
    private double id2;
    private String nom;
    private String prenom;
    private String className;
    private String date;
    /**
     * Name of whoever took the attendance.
     */
    private String nameHWO;
    /**
     * "1" present, "0" absent.
     */
    private String test;

    public Contine() {
    }

    /**
     * Positional, in the order of the local table.
     */
    public Contine(int id, double id2, String nom, String prenom, String className, String date, String nameHWO, String test) {
        // An int passed for id2 widens to double without error. Swapping id and id2 compiles as
        // long as both are ints.
        this.id = id;
        this.id2 = id2;
        this.nom = nom;
        this.prenom = prenom;
        this.className = className;
        this.date = date;
        this.nameHWO = nameHWO;
        this.test = test;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A long student id compared with this double is widened first. 42 == 42.0 holds, but past
     * 2^53 two different ids can compare equal.
     */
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNameHWO() {
        return nameHWO;
    }

    public void setNameHWO(String nameHWO) {
        this.nameHWO = nameHWO;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
