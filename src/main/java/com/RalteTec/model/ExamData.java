/*
 * Holds one record of twenty-six text values and one integer, calssNbr, set either all at once
 * through the full constructor or one at a time through the matching setters. The type only stores
 * values and returns them: nothing is validated, converted or derived. It does not override
 * equals, hashCode or toString, so two instances with the same values still compare unequal with
 * equals. Callers that fill the object field by field must set every value they later read,
 * because an unset String field stays null and calssNbr stays 0.
 */
package com.RalteTec.model;

public class ExamData {
    /**
     * Stored as free text with no format check, so getTrimestre returns whatever string the caller
     * passed, including an empty string or null.
     */
    private String trimestre;
    /**
     * dim1 through jeu1 are the first of four groups of five fields, repeated with suffixes 1 to
     * 4. The suffix is the only thing that tells the groups apart, so callers must pick the getter
     * and setter by its number.
     */
    private String dim1;
    private String lun1;
    private String mar1;
    private String mer1;
    private String jeu1;
    private String dim2;
    private String lun2;
    private String mar2;
    private String mer2;
    private String jeu2;
    private String dim3;
    private String lun3;
    private String mar3;
    private String mer3;
    private String jeu3;
    private String dim4;
    private String lun4;
    private String mar4;
    private String mer4;
    private String jeu4;
    /**
     * d1 to d5 are a separate set of five text slots and are independent of the numbered groups
     * above, even though they also end in digits.
     */
    private String d1;
    private String d2;
    private String d3;
    private String d4;
    private String d5;
    /**
     * This is the only non-text field. As an int it is 0 after the no-argument constructor, and
     * that default cannot be told apart from an explicitly set 0.
     */
    private int calssNbr;

    /**
     * Leaves every String field null and calssNbr at 0, for callers that fill values in afterwards
     * through setters.
     */
    public ExamData() {
    }

    /**
     * Assigns parameters to fields in declaration order. Twenty-six of the twenty-seven parameters
     * are String, so two arguments passed in the wrong positions still compile, and each value is
     * stored in the other field. For example, swapping the dim1 and lun1 arguments makes getDim1
     * return the value meant for lun1.
     */
    public ExamData(String trimestre, String dim1, String lun1, String mar1, String mer1, String jeu1, String dim2, String lun2, String mar2, String mer2, String jeu2, String dim3, String lun3, String mar3, String mer3, String jeu3, String dim4, String lun4, String mar4, String mer4, String jeu4, String d1, String d2, String d3, String d4, String d5, int calssNbr) {
        this.trimestre = trimestre;
        this.dim1 = dim1;
        this.lun1 = lun1;
        this.mar1 = mar1;
        this.mer1 = mer1;
        this.jeu1 = jeu1;
        this.dim2 = dim2;
        this.lun2 = lun2;
        this.mar2 = mar2;
        this.mer2 = mer2;
        this.jeu2 = jeu2;
        this.dim3 = dim3;
        this.lun3 = lun3;
        this.mar3 = mar3;
        this.mer3 = mer3;
        this.jeu3 = jeu3;
        this.dim4 = dim4;
        this.lun4 = lun4;
        this.mar4 = mar4;
        this.mer4 = mer4;
        this.jeu4 = jeu4;
        this.d1 = d1;
        this.d2 = d2;
        this.d3 = d3;
        this.d4 = d4;
        this.d5 = d5;
        this.calssNbr = calssNbr;
    }

    public String getTrimestre() {
        return trimestre;
    }

    public void setTrimestre(String trimestre) {
        this.trimestre = trimestre;
    }

    public String getDim1() {
        return dim1;
    }

    public void setDim1(String dim1) {
        this.dim1 = dim1;
    }

    public String getLun1() {
        return lun1;
    }

    public void setLun1(String lun1) {
        this.lun1 = lun1;
    }

    public String getMar1() {
        return mar1;
    }

    public void setMar1(String mar1) {
        this.mar1 = mar1;
    }

    public String getMer1() {
        return mer1;
    }

    public void setMer1(String mer1) {
        this.mer1 = mer1;
    }

    public String getJeu1() {
        return jeu1;
    }

    public void setJeu1(String jeu1) {
        this.jeu1 = jeu1;
    }

    public String getDim2() {
        return dim2;
    }

    public void setDim2(String dim2) {
        this.dim2 = dim2;
    }

    public String getLun2() {
        return lun2;
    }

    public void setLun2(String lun2) {
        this.lun2 = lun2;
    }

    public String getMar2() {
        return mar2;
    }

    public void setMar2(String mar2) {
        this.mar2 = mar2;
    }

    public String getMer2() {
        return mer2;
    }

    public void setMer2(String mer2) {
        this.mer2 = mer2;
    }

    public String getJeu2() {
        return jeu2;
    }

    public void setJeu2(String jeu2) {
        this.jeu2 = jeu2;
    }

    public String getDim3() {
        return dim3;
    }

    public void setDim3(String dim3) {
        this.dim3 = dim3;
    }

    public String getLun3() {
        return lun3;
    }

    public void setLun3(String lun3) {
        this.lun3 = lun3;
    }

    public String getMar3() {
        return mar3;
    }

    public void setMar3(String mar3) {
        this.mar3 = mar3;
    }

    public String getMer3() {
        return mer3;
    }

    public void setMer3(String mer3) {
        this.mer3 = mer3;
    }

    public String getJeu3() {
        return jeu3;
    }

    public void setJeu3(String jeu3) {
        this.jeu3 = jeu3;
    }

    public String getDim4() {
        return dim4;
    }

    public void setDim4(String dim4) {
        this.dim4 = dim4;
    }

    public String getLun4() {
        return lun4;
    }

    public void setLun4(String lun4) {
        this.lun4 = lun4;
    }

    public String getMar4() {
        return mar4;
    }

    public void setMar4(String mar4) {
        this.mar4 = mar4;
    }

    public String getMer4() {
        return mer4;
    }

    public void setMer4(String mer4) {
        this.mer4 = mer4;
    }

    public String getJeu4() {
        return jeu4;
    }

    public void setJeu4(String jeu4) {
        this.jeu4 = jeu4;
    }

    public String getD1() {
        return d1;
    }

    public void setD1(String d1) {
        this.d1 = d1;
    }

    public String getD2() {
        return d2;
    }

    public void setD2(String d2) {
        this.d2 = d2;
    }

    public String getD3() {
        return d3;
    }

    public void setD3(String d3) {
        this.d3 = d3;
    }

    public String getD4() {
        return d4;
    }

    public void setD4(String d4) {
        this.d4 = d4;
    }

    public String getD5() {
        return d5;
    }

    public void setD5(String d5) {
        this.d5 = d5;
    }

    public int getCalssNbr() {
        return calssNbr;
    }

    /**
     * Accepts any int, including zero and negative values, because no range is enforced.
     */
    public void setCalssNbr(int calssNbr) {
        this.calssNbr = calssNbr;
    }
}
