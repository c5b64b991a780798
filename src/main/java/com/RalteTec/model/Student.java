/*
 * Holds one student's record as a plain mutable bean. Either the empty constructor followed by
 * per-field setters or the 41-argument constructor fills it, and each getter hands the stored
 * value back. No method checks, trims or converts a value, except getId, which narrows the stored
 * double to a long. Apart from id (a double) and class_nbr (an int), every field is a String, so
 * numbers, dates and yes/no marks are kept as whatever text the caller supplied. Fields never set
 * stay at Java defaults: null for Strings, 0 for class_nbr and 0.0 for id.
 */
package com.RalteTec.model;

/**
 * One student, stored under {@code Student/<class>/<id>}; the class key is built by
 * Common.transfer from year, branch and class_nbr.
 */
public class Student {
    /**
     * The id is kept as a double, as callers pass it, but getId returns it as a long so it can go
     * straight into SharedPreferences.putLong; an id past 2^53 has already lost digits.
     */
    private double id;
    /**
     * nom and prenom are kept apart and never joined here, so any display name is built by the
     * caller; if either is null and gets concatenated, it shows up as the text "null".
     */
    private String nom;
    private String prenom;
    private String sex;
    /**
     * year and branch are Strings while class_nbr is an int, so code that combines the three must
     * turn class_nbr into text itself, e.g. 3 becomes "3". A leading zero typed into year or
     * branch is kept, so "01" and "1" stay different.
     */
    private String year;
    private String branch;
    /**
     * The class number within year and branch; the only int field.
     */
    private int class_nbr;
    /**
     * The schooling system; attendance screens also reuse it as a status mark.
     */
    private String system;
    private String email;
    private String phone;
    private String password;
    private String acadimy;
    private String etab;
    /**
     * token is only stored and returned; nothing in this class reads it or checks its form.
     */
    private String token;
    /**
     * h1 through h8 are eight separate String fields rather than an array, so code that walks all
     * of them must call each of the eight getters or setters by name. An unset slot reads null,
     * which is not the same as an empty string.
     */
    private String h1;
    private String h2;
    private String h3;
    private String h4;
    private String h5;
    private String h6;
    private String h7;
    private String h8;
    /**
     * date is plain text: no format is enforced and nothing parses it, so two dates compare only
     * as strings.
     */
    private String date;
    private String lieu;
    private String parentName;
    private String address;
    private String redouble;
    private String sport;
    private String chief1;
    private String chief2;
    private String malade;
    private String yatim;
    private String moawaz;
    private String mamnouh;
    private String khales;
    private String kita3;
    private String fissal;
    private String wali2;
    private String maman;
    private String dam;
    private String mihna;

    /**
     * Leaves every field at its default, so a record built here and only partly filled by setters
     * reads null for each String not set, 0 for class_nbr and 0.0 for id; getId then returns 0.
     */
    public Student() {
    }

    /**
     * 41 positional arguments; class_nbr is the only int and comes seventh, the rest are Strings.
     */
    public Student(double id, String nom, String prenom, String sex, String year, String branch, int class_nbr, String system, String email, String phone, String password, String acadimy, String etab, String token, String h1, String h2, String h3, String h4, String h5, String h6, String h7, String h8, String date, String lieu, String parentName, String address, String redouble, String sport, String chief1, String chief2, String malade, String yatim, String moawaz, String mamnouh, String khales, String kita3, String fissal, String wali2, String maman, String dam, String mihna) {
        // Each argument is copied into the field of the same name with no null check or trimming.
        // Since 39 of the 41 parameters are Strings, two swapped text arguments such as nom and
        // prenom still compile and are stored swapped.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.sex = sex;
        this.year = year;
        this.branch = branch;
        // class_nbr is the only int parameter, so passing a String in that position fails to
        // compile; that is the only positional check the signature gives.
        this.class_nbr = class_nbr;
        this.system = system;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.acadimy = acadimy;
        this.etab = etab;
        this.token = token;
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.h5 = h5;
        this.h6 = h6;
        this.h7 = h7;
        this.h8 = h8;
        this.date = date;
        this.lieu = lieu;
        this.parentName = parentName;
        this.address = address;
        this.redouble = redouble;
        this.sport = sport;
        this.chief1 = chief1;
        this.chief2 = chief2;
        this.malade = malade;
        this.yatim = yatim;
        this.moawaz = moawaz;
        this.mamnouh = mamnouh;
        this.khales = khales;
        this.kita3 = kita3;
        this.fissal = fissal;
        this.wali2 = wali2;
        this.maman = maman;
        this.dam = dam;
        this.mihna = mihna;
    }

    /**
     * The cast truncates toward zero: a stored 1024.9 gives 1024 and -3.7 gives -3. NaN gives 0,
     * and a value beyond the long range clamps to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public long getId() {
        return (long) id;
    }

    /**
     * A long passed here widens to double without a cast, so setId(4521L) stores 4521.0 and getId
     * returns 4521 again.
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * Returns 0 for a record whose class number was never set, which cannot be told apart from a
     * class actually numbered 0.
     */
    public int getClass_nbr() {
        return class_nbr;
    }

    public void setClass_nbr(int class_nbr) {
        this.class_nbr = class_nbr;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAcadimy() {
        return acadimy;
    }

    public void setAcadimy(String acadimy) {
        this.acadimy = acadimy;
    }

    public String getEtab() {
        return etab;
    }

    public void setEtab(String etab) {
        this.etab = etab;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Each h getter returns the stored text unchanged, or null when neither the constructor nor
     * the matching setter supplied a value.
     */
    public String getH1() {
        return h1;
    }

    public void setH1(String h1) {
        this.h1 = h1;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public String getH3() {
        return h3;
    }

    public void setH3(String h3) {
        this.h3 = h3;
    }

    public String getH4() {
        return h4;
    }

    public void setH4(String h4) {
        this.h4 = h4;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getH6() {
        return h6;
    }

    public void setH6(String h6) {
        this.h6 = h6;
    }

    public String getH7() {
        return h7;
    }

    public void setH7(String h7) {
        this.h7 = h7;
    }

    public String getH8() {
        return h8;
    }

    public void setH8(String h8) {
        this.h8 = h8;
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

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRedouble() {
        return redouble;
    }

    public void setRedouble(String redouble) {
        this.redouble = redouble;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getChief1() {
        return chief1;
    }

    public void setChief1(String chief1) {
        this.chief1 = chief1;
    }

    public String getChief2() {
        return chief2;
    }

    public void setChief2(String chief2) {
        this.chief2 = chief2;
    }

    public String getMalade() {
        return malade;
    }

    public void setMalade(String malade) {
        this.malade = malade;
    }

    public String getYatim() {
        return yatim;
    }

    public void setYatim(String yatim) {
        this.yatim = yatim;
    }

    public String getMoawaz() {
        return moawaz;
    }

    public void setMoawaz(String moawaz) {
        this.moawaz = moawaz;
    }

    public String getMamnouh() {
        return mamnouh;
    }

    public void setMamnouh(String mamnouh) {
        this.mamnouh = mamnouh;
    }

    public String getKhales() {
        return khales;
    }

    public void setKhales(String khales) {
        this.khales = khales;
    }

    public String getKita3() {
        return kita3;
    }

    public void setKita3(String kita3) {
        this.kita3 = kita3;
    }

    public String getFissal() {
        return fissal;
    }

    public void setFissal(String fissal) {
        this.fissal = fissal;
    }

    public String getWali2() {
        return wali2;
    }

    public void setWali2(String wali2) {
        this.wali2 = wali2;
    }

    public String getMaman() {
        return maman;
    }

    public void setMaman(String maman) {
        this.maman = maman;
    }

    public String getDam() {
        return dam;
    }

    public void setDam(String dam) {
        this.dam = dam;
    }

    /**
     * Like every String getter in this class, returns the stored reference as is; after
     * construction, the field changes only through its setter.
     */
    public String getMihna() {
        return mihna;
    }

    public void setMihna(String mihna) {
        this.mihna = mihna;
    }
}
