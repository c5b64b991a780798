/*
 * Holds one record of twenty-seven text values: trmestre, branch, five date strings, then twenty
 * values in four groups of five named d, l, m, r and j with suffixes 1 to 4. Values come in
 * through the full constructor or the individual setters, and the matching getters return them
 * unchanged; nothing is parsed, validated or computed. The class keeps the default Object
 * equality, so equals between two instances checks identity, not content.
 */
package com.RalteTec.model;

public class ExamPlanning {
    /**
     * Plain text with no format check. The accessors are spelled getTrmestre and setTrmestre to
     * match this field, so callers must use that spelling.
     */
    private String trmestre;
    private String branch;
    /**
     * The five date fields are Strings, so no date parsing or ordering check happens. Any text,
     * including an empty string or null, is kept and returned as given.
     */
    private String dateDimanche;
    private String dateLundi;
    private String dateMardi;
    private String dateMercredi;
    private String dateJeudi;
    /**
     * d1 to j1 start four groups of five fields, repeated with suffixes 1 to 4. All twenty are
     * independent Strings, and this class does not link them to the date fields above.
     */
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
     * Leaves all twenty-seven fields null until setters fill them.
     */
    public ExamPlanning() {
    }

    /**
     * Copies all twenty-seven String arguments into fields in declaration order. Because every
     * parameter has the same type, a misplaced argument still compiles and lands in the wrong
     * field, for example a date passed as branch. Callers must keep the order trmestre, branch,
     * the five dates, then d1, l1, m1, r1, j1 and so on through j4.
     */
    public ExamPlanning(String trmestre, String branch, String dateDimanche, String dateLundi, String dateMardi, String dateMercredi, String dateJeudi, String d1, String l1, String m1, String r1, String j1, String d2, String l2, String m2, String r2, String j2, String d3, String l3, String m3, String r3, String j3, String d4, String l4, String m4, String r4, String j4) {
        this.trmestre = trmestre;
        this.branch = branch;
        this.dateDimanche = dateDimanche;
        this.dateLundi = dateLundi;
        this.dateMardi = dateMardi;
        this.dateMercredi = dateMercredi;
        this.dateJeudi = dateJeudi;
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

    public String getTrmestre() {
        return trmestre;
    }

    public void setTrmestre(String trmestre) {
        this.trmestre = trmestre;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getDateDimanche() {
        return dateDimanche;
    }

    /**
     * Overwrites the previous value without any check, and null is accepted.
     */
    public void setDateDimanche(String dateDimanche) {
        this.dateDimanche = dateDimanche;
    }

    public String getDateLundi() {
        return dateLundi;
    }

    public void setDateLundi(String dateLundi) {
        this.dateLundi = dateLundi;
    }

    public String getDateMardi() {
        return dateMardi;
    }

    public void setDateMardi(String dateMardi) {
        this.dateMardi = dateMardi;
    }

    public String getDateMercredi() {
        return dateMercredi;
    }

    public void setDateMercredi(String dateMercredi) {
        this.dateMercredi = dateMercredi;
    }

    public String getDateJeudi() {
        return dateJeudi;
    }

    public void setDateJeudi(String dateJeudi) {
        this.dateJeudi = dateJeudi;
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
     * No setter here requires the values to be set together. A partly filled instance returns null
     * from every getter whose setter was never called.
     */
    public void setJ4(String j4) {
        this.j4 = j4;
    }
}
