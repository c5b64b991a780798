/*
 * Holds one record with a numeric id, three text fields (nom, prenom and matiere) and twenty text
 * values. The twenty values use the same layout as ExamPlanning: four groups of five named d, l,
 * m, r and j with suffixes 1 to 4. Values come in through the constructor or setters and are
 * returned unchanged; nothing is validated or derived, and equals keeps the default identity
 * comparison.
 */
package com.RalteTec.model;

public class ExamTeacher {
    /**
     * The id is a double and defaults to 0.0. Whole numbers are held exactly up to 2^53, so an
     * integer stored here, such as 42 (kept as 42.0), comes back unchanged when cast back within
     * that range.
     */
    private double id;
    private String nom;
    private String prenom;
    private String matiere;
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

    /**
     * Leaves id at 0.0 and every String field null.
     */
    public ExamTeacher() {
    }

    /**
     * Assigns parameters in declaration order. After the leading double, all twenty-three
     * parameters are Strings, so swapping nom and prenom, or any two of the grouped values, still
     * compiles and stores each value in the other field.
     */
    public ExamTeacher(double id, String nom, String prenom, String matiere, String d1, String l1, String m1, String r1, String j1, String d2, String l2, String m2, String r2, String j2, String d3, String l3, String m3, String r3, String j3, String d4, String l4, String m4, String r4, String j4) {
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.matiere = matiere;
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
    }

    public double getId() {
        return id;
    }

    /**
     * Accepts any double, including negative values and NaN, because no check is made.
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

    public String getMatiere() {
        return matiere;
    }

    public void setMatiere(String matiere) {
        this.matiere = matiere;
    }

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

    /**
     * Each field is independent, so calling only some setters leaves the other fields null.
     */
    public void setJ4(String j4) {
        this.j4 = j4;
    }
}
