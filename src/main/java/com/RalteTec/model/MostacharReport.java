/*
 * Holds one report record made of an int id and twelve text fields. Values are set through the
 * full constructor or the individual setters, and the getters return them unchanged. No field is
 * parsed or checked, so date, nbr, absG and absF stay strings in whatever form the caller
 * supplied.
 */
package com.RalteTec.model;

public class MostacharReport {
    /**
     * Defaults to 0 after the no-argument constructor, so an id of 0 does not show whether it was
     * ever set.
     */
    private int id;
    /**
     * nbr, absG and absF are Strings like the other fields. Any arithmetic on them needs parsing
     * by the caller, which must also handle null or non-numeric text.
     */
    private String nbr;
    private String date;
    private String obsTeacher;
    private String obsStudent;
    private String obsMostachar;
    private String obsNader;
    private String obsModir;
    private String food1;
    private String food2;
    private String obsFood;
    private String absG;
    private String absF;

    public MostacharReport() {
    }

    /**
     * Assigns parameters in declaration order. The twelve String parameters share a type, so a
     * swapped pair such as obsTeacher and obsStudent still compiles and stores each value in the
     * wrong field.
     */
    public MostacharReport(int id, String nbr, String date, String obsTeacher, String obsStudent, String obsMostachar, String obsNader, String obsModir, String food1, String food2, String obsFood, String absG, String absF) {
        this.id = id;
        this.nbr = nbr;
        this.date = date;
        this.obsTeacher = obsTeacher;
        this.obsStudent = obsStudent;
        this.obsMostachar = obsMostachar;
        this.obsNader = obsNader;
        this.obsModir = obsModir;
        this.food1 = food1;
        this.food2 = food2;
        this.obsFood = obsFood;
        this.absG = absG;
        this.absF = absF;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNbr() {
        return nbr;
    }

    public void setNbr(String nbr) {
        this.nbr = nbr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getObsTeacher() {
        return obsTeacher;
    }

    public void setObsTeacher(String obsTeacher) {
        this.obsTeacher = obsTeacher;
    }

    public String getObsStudent() {
        return obsStudent;
    }

    public void setObsStudent(String obsStudent) {
        this.obsStudent = obsStudent;
    }

    public String getObsMostachar() {
        return obsMostachar;
    }

    public void setObsMostachar(String obsMostachar) {
        this.obsMostachar = obsMostachar;
    }

    public String getObsNader() {
        return obsNader;
    }

    public void setObsNader(String obsNader) {
        this.obsNader = obsNader;
    }

    public String getObsModir() {
        return obsModir;
    }

    public void setObsModir(String obsModir) {
        this.obsModir = obsModir;
    }

    public String getFood1() {
        return food1;
    }

    public void setFood1(String food1) {
        this.food1 = food1;
    }

    public String getFood2() {
        return food2;
    }

    public void setFood2(String food2) {
        this.food2 = food2;
    }

    public String getObsFood() {
        return obsFood;
    }

    public void setObsFood(String obsFood) {
        this.obsFood = obsFood;
    }

    public String getAbsG() {
        return absG;
    }

    public void setAbsG(String absG) {
        this.absG = absG;
    }

    public String getAbsF() {
        return absF;
    }

    /**
     * Each setter stands alone, so any field whose setter is never called stays null.
     */
    public void setAbsF(String absF) {
        this.absF = absF;
    }
}
