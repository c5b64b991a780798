/*
 * A mutable record of seventeen values, each with a getter and setter: an int id, a double id2,
 * and fifteen Strings. The Strings cover titleTa3ahod, detailTa3ahod and dateT, className, the
 * person's nom, prenom and dateN, nameParent and parentDateN, carteNbr, carteDate and carteDaira,
 * and sakan, token and test. Every date and number here is held as text, so no format or range is
 * checked, and every setter accepts null.
 */
package com.RalteTec.model;

public class StudentTa3ahod {
    private int id;
    /**
     * carteNbr is a String, so leading zeros or separators survive exactly as supplied; turning it
     * into a numeric type would drop them.
     */
    private String dateT,titleTa3ahod,detailTa3ahod,className,nom,prenom,dateN,nameParent,parentDateN,carteNbr,
    carteDate,carteDaira,sakan,token,test;
    /**
     * id2 is a double while id is an int, so a value of 7 stored here reads back as 7.0, and
     * comparisons with id need an explicit conversion.
     */
    private double id2;

    /**
     * Leaves id at 0, id2 at 0.0 and all fifteen Strings null until the setters fill them.
     */
    public StudentTa3ahod() {
    }

    /**
     * id2 sits sixth, between className and nom, which does not match the field order. With
     * fifteen String parameters around it, a misplaced String argument compiles and lands in the
     * wrong field, so callers must follow this exact signature.
     */
    public StudentTa3ahod(int id, String dateT, String titleTa3ahod, String detailTa3ahod, String className, double id2, String nom, String prenom, String dateN, String nameParent, String parentDateN, String carteNbr, String carteDate, String carteDaira, String sakan, String token, String test) {
        this.id = id;
        this.dateT = dateT;
        this.titleTa3ahod = titleTa3ahod;
        this.detailTa3ahod = detailTa3ahod;
        this.className = className;
        this.id2 = id2;
        this.nom = nom;
        this.prenom = prenom;
        this.dateN = dateN;
        this.nameParent = nameParent;
        this.parentDateN = parentDateN;
        this.carteNbr = carteNbr;
        this.carteDate = carteDate;
        this.carteDaira = carteDaira;
        this.sakan = sakan;
        this.token = token;
        this.test = test;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateT() {
        return dateT;
    }

    public void setDateT(String dateT) {
        this.dateT = dateT;
    }

    public String getTitleTa3ahod() {
        return titleTa3ahod;
    }

    public void setTitleTa3ahod(String titleTa3ahod) {
        this.titleTa3ahod = titleTa3ahod;
    }

    public String getDetailTa3ahod() {
        return detailTa3ahod;
    }

    public void setDetailTa3ahod(String detailTa3ahod) {
        this.detailTa3ahod = detailTa3ahod;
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

    public String getDateN() {
        return dateN;
    }

    public void setDateN(String dateN) {
        this.dateN = dateN;
    }

    public String getNameParent() {
        return nameParent;
    }

    public void setNameParent(String nameParent) {
        this.nameParent = nameParent;
    }

    public String getParentDateN() {
        return parentDateN;
    }

    public void setParentDateN(String parentDateN) {
        this.parentDateN = parentDateN;
    }

    public String getCarteNbr() {
        return carteNbr;
    }

    public void setCarteNbr(String carteNbr) {
        this.carteNbr = carteNbr;
    }

    public String getCarteDate() {
        return carteDate;
    }

    public void setCarteDate(String carteDate) {
        this.carteDate = carteDate;
    }

    public String getCarteDaira() {
        return carteDaira;
    }

    public void setCarteDaira(String carteDaira) {
        this.carteDaira = carteDaira;
    }

    public String getSakan() {
        return sakan;
    }

    public void setSakan(String sakan) {
        this.sakan = sakan;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
