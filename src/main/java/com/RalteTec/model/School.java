/*
 * A plain data holder for one school record. It has twelve text fields, a no-argument constructor,
 * a constructor that fills every field, and a getter and setter for each. No method checks, parses
 * or converts a value: setters store exactly what they are given, null included, and getters hand
 * it back unchanged. Any format or range rule for these fields therefore lives with the code that
 * fills or reads them.
 */
package com.RalteTec.model;

public class School {
    /**
     * Every field is a String, nbrG and nbrF included, so numeric-looking values stay text here
     * and must be parsed by whoever needs a number.
     */
    private String schoolName,schoolSaison,schoolWillaya,schoolDaira,
            schoolBaladia,schoolModir,schoolNader,schoolMostachar,
            schoolMoktassad,schoolMataam,nbrG,nbrF;

    /**
     * Leaves all twelve fields null, so an instance built this way needs its setters called before
     * any getter result is relied on.
     */
    public School() {
    }

    /**
     * Arguments are assigned by position in the order of the field declarations. Because all
     * twelve are Strings, swapping two of them still compiles and silently stores values in the
     * wrong fields.
     */
    public School(String schoolName, String schoolSaison, String schoolWillaya, String schoolDaira, String schoolBaladia, String schoolModir, String schoolNader, String schoolMostachar, String schoolMoktassad, String schoolMataam, String nbrG, String nbrF) {
        this.schoolName = schoolName;
        this.schoolSaison = schoolSaison;
        this.schoolWillaya = schoolWillaya;
        this.schoolDaira = schoolDaira;
        this.schoolBaladia = schoolBaladia;
        this.schoolModir = schoolModir;
        this.schoolNader = schoolNader;
        this.schoolMostachar = schoolMostachar;
        this.schoolMoktassad = schoolMoktassad;
        this.schoolMataam = schoolMataam;
        this.nbrG = nbrG;
        this.nbrF = nbrF;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolSaison() {
        return schoolSaison;
    }

    public void setSchoolSaison(String schoolSaison) {
        this.schoolSaison = schoolSaison;
    }

    public String getSchoolWillaya() {
        return schoolWillaya;
    }

    public void setSchoolWillaya(String schoolWillaya) {
        this.schoolWillaya = schoolWillaya;
    }

    public String getSchoolDaira() {
        return schoolDaira;
    }

    public void setSchoolDaira(String schoolDaira) {
        this.schoolDaira = schoolDaira;
    }

    public String getSchoolBaladia() {
        return schoolBaladia;
    }

    public void setSchoolBaladia(String schoolBaladia) {
        this.schoolBaladia = schoolBaladia;
    }

    public String getSchoolModir() {
        return schoolModir;
    }

    public void setSchoolModir(String schoolModir) {
        this.schoolModir = schoolModir;
    }

    public String getSchoolNader() {
        return schoolNader;
    }

    public void setSchoolNader(String schoolNader) {
        this.schoolNader = schoolNader;
    }

    public String getSchoolMostachar() {
        return schoolMostachar;
    }

    public void setSchoolMostachar(String schoolMostachar) {
        this.schoolMostachar = schoolMostachar;
    }

    public String getSchoolMoktassad() {
        return schoolMoktassad;
    }

    public void setSchoolMoktassad(String schoolMoktassad) {
        this.schoolMoktassad = schoolMoktassad;
    }

    public String getSchoolMataam() {
        return schoolMataam;
    }

    public void setSchoolMataam(String schoolMataam) {
        this.schoolMataam = schoolMataam;
    }

    public String getNbrG() {
        return nbrG;
    }

    public void setNbrG(String nbrG) {
        this.nbrG = nbrG;
    }

    public String getNbrF() {
        return nbrF;
    }

    public void setNbrF(String nbrF) {
        this.nbrF = nbrF;
    }
}
