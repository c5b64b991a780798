/*
 * Holds one student's marks for one term as a mutable bean. The empty constructor plus setters or
 * the 90-argument constructor fills it, and each getter returns the stored value unchanged.
 * Besides id, names, token and className, it has 85 mark fields grouped by subject: math, is, hg,
 * ph, eco, ka and spr have three slots each, and the other 16 subjects have four, so 7×3 + 16×4 =
 * 85. Marks are Strings, so nothing here parses, range-checks or averages them. getId returns the
 * raw double.
 */
package com.RalteTec.model;

/**
 * One student's marks for one term; every mark is a String as typed. The Firebase node
 * {@code StudentNote/<term>/<class>/<nom prenom>} holds only the mark keys.
 */
public class StudentNote {
    /**
     * The id stays a double end to end, so String.valueOf(getId()) reads "1234.0" for 1234 rather
     * than the "1234" a narrowed long would print.
     */
    private double id;
    private String nom;
    private String prenom;
    /**
     * token travels with the marks but is only stored and returned here.
     */
    private String token;
    /**
     * 85 marks, subject by subject, numbered per assessment.
     */
    private String math1;
    /**
     * math has only three slots, so code that assumes four per subject finds no math4 accessor. In
     * the constructor, math1 to math3 are arguments 5 to 7.
     */
    private String math2;
    private String math3;
    /**
     * pc starts the four-slot pattern; pc1 to pc4 are constructor arguments 8 to 11.
     */
    private String pc1;
    private String pc2;
    private String pc3;
    private String pc4;
    /**
     * ar1 to ar4 are constructor arguments 12 to 15.
     */
    private String ar1;
    private String ar2;
    private String ar3;
    private String ar4;
    /**
     * sc1 to sc4 are constructor arguments 16 to 19.
     */
    private String sc1;
    private String sc2;
    private String sc3;
    private String sc4;
    /**
     * is drops back to three slots, is1 to is3, which are constructor arguments 20 to 22.
     */
    private String is1;
    private String is2;
    private String is3;
    /**
     * hg also has three slots, constructor arguments 23 to 25.
     */
    private String hg1;
    private String hg2;
    private String hg3;
    /**
     * fr returns to four slots; fr1 to fr4 are constructor arguments 26 to 29.
     */
    private String fr1;
    private String fr2;
    private String fr3;
    private String fr4;
    /**
     * eng1 to eng4 are constructor arguments 30 to 33.
     */
    private String eng1;
    private String eng2;
    private String eng3;
    private String eng4;
    /**
     * amz1 to amz4 are constructor arguments 34 to 37.
     */
    private String amz1;
    private String amz2;
    private String amz3;
    private String amz4;
    /**
     * ph has three slots, constructor arguments 38 to 40.
     */
    private String ph1;
    private String ph2;
    private String ph3;
    /**
     * alm1 to alm4 are constructor arguments 41 to 44.
     */
    private String alm1;
    private String alm2;
    private String alm3;
    private String alm4;
    /**
     * esp1 to esp4 are constructor arguments 45 to 48.
     */
    private String esp1;
    private String esp2;
    private String esp3;
    private String esp4;
    /**
     * it1 to it4 are constructor arguments 49 to 52.
     */
    private String it1;
    private String it2;
    private String it3;
    private String it4;
    /**
     * eco has three slots, constructor arguments 53 to 55.
     */
    private String eco1;
    private String eco2;
    private String eco3;
    /**
     * moh1 to moh4 are constructor arguments 56 to 59.
     */
    private String moh1;
    private String moh2;
    private String moh3;
    private String moh4;
    /**
     * ka has three slots, constructor arguments 60 to 62.
     */
    private String ka1;
    private String ka2;
    private String ka3;
    /**
     * spr has three slots, constructor arguments 63 to 65, and is the last three-slot subject;
     * every group after it has four.
     */
    private String spr1;
    private String spr2;
    private String spr3;
    /**
     * inf1 to inf4 are constructor arguments 66 to 69.
     */
    private String inf1;
    private String inf2;
    private String inf3;
    private String inf4;
    /**
     * mus1 to mus4 are constructor arguments 70 to 73.
     */
    private String mus1;
    private String mus2;
    private String mus3;
    private String mus4;
    /**
     * gc1 to gc4 are constructor arguments 74 to 77.
     */
    private String gc1;
    private String gc2;
    private String gc3;
    private String gc4;
    /**
     * mec1 to mec4 are constructor arguments 78 to 81.
     */
    private String mec1;
    private String mec2;
    private String mec3;
    private String mec4;
    /**
     * elc1 to elc4 are constructor arguments 82 to 85.
     */
    private String elc1;
    private String elc2;
    private String elc3;
    private String elc4;
    /**
     * pr1 to pr4 are constructor arguments 86 to 89, the last marks before className.
     */
    private String pr1;
    private String pr2;
    private String pr3;
    private String pr4;
    /**
     * className sits after every mark, so a new mark field needs its parameter added ahead of
     * className, which then moves from position 90 to 91.
     */
    private String className;

    /**
     * Leaves id at 0.0 and all 89 String fields null, so a mark never set reads null, which is
     * distinct from a blank "" entered on purpose.
     */
    public StudentNote() {
    }

    /**
     * 90 positional arguments in the order of the local table: id, nom, prenom, token, the 85 marks
     * and className last.
     */
    public StudentNote(double id, String nom, String prenom, String token, String math1, String math2, String math3, String pc1, String pc2, String pc3, String pc4, String ar1, String ar2, String ar3, String ar4, String sc1, String sc2, String sc3, String sc4, String is1, String is2, String is3, String hg1, String hg2, String hg3, String fr1, String fr2, String fr3, String fr4, String eng1, String eng2, String eng3, String eng4, String amz1, String amz2, String amz3, String amz4, String ph1, String ph2, String ph3, String alm1, String alm2, String alm3, String alm4, String esp1, String esp2, String esp3, String esp4, String it1, String it2, String it3, String it4, String eco1, String eco2, String eco3, String moh1, String moh2, String moh3, String moh4, String ka1, String ka2, String ka3, String spr1, String spr2, String spr3, String inf1, String inf2, String inf3, String inf4, String mus1, String mus2, String mus3, String mus4, String gc1, String gc2, String gc3, String gc4, String mec1, String mec2, String mec3, String mec4, String elc1, String elc2, String elc3, String elc4, String pr1, String pr2, String pr3, String pr4, String className) {
        // Copies each argument unchecked into the field of the same name. With 89 String
        // parameters in a row, leaving one argument out fails to compile only because the count is
        // wrong, while two swapped marks such as pc2 and pc3 compile and are stored swapped.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.token = token;
        this.math1 = math1;
        this.math2 = math2;
        this.math3 = math3;
        this.pc1 = pc1;
        this.pc2 = pc2;
        this.pc3 = pc3;
        this.pc4 = pc4;
        this.ar1 = ar1;
        this.ar2 = ar2;
        this.ar3 = ar3;
        this.ar4 = ar4;
        this.sc1 = sc1;
        this.sc2 = sc2;
        this.sc3 = sc3;
        this.sc4 = sc4;
        this.is1 = is1;
        this.is2 = is2;
        this.is3 = is3;
        this.hg1 = hg1;
        this.hg2 = hg2;
        this.hg3 = hg3;
        this.fr1 = fr1;
        this.fr2 = fr2;
        this.fr3 = fr3;
        this.fr4 = fr4;
        this.eng1 = eng1;
        this.eng2 = eng2;
        this.eng3 = eng3;
        this.eng4 = eng4;
        this.amz1 = amz1;
        this.amz2 = amz2;
        this.amz3 = amz3;
        this.amz4 = amz4;
        this.ph1 = ph1;
        this.ph2 = ph2;
        this.ph3 = ph3;
        this.alm1 = alm1;
        this.alm2 = alm2;
        this.alm3 = alm3;
        this.alm4 = alm4;
        this.esp1 = esp1;
        this.esp2 = esp2;
        this.esp3 = esp3;
        this.esp4 = esp4;
        this.it1 = it1;
        this.it2 = it2;
        this.it3 = it3;
        this.it4 = it4;
        this.eco1 = eco1;
        this.eco2 = eco2;
        this.eco3 = eco3;
        this.moh1 = moh1;
        this.moh2 = moh2;
        this.moh3 = moh3;
        this.moh4 = moh4;
        this.ka1 = ka1;
        this.ka2 = ka2;
        this.ka3 = ka3;
        this.spr1 = spr1;
        this.spr2 = spr2;
        this.spr3 = spr3;
        this.inf1 = inf1;
        this.inf2 = inf2;
        this.inf3 = inf3;
        this.inf4 = inf4;
        this.mus1 = mus1;
        this.mus2 = mus2;
        this.mus3 = mus3;
        this.mus4 = mus4;
        this.gc1 = gc1;
        this.gc2 = gc2;
        this.gc3 = gc3;
        this.gc4 = gc4;
        this.mec1 = mec1;
        this.mec2 = mec2;
        this.mec3 = mec3;
        this.mec4 = mec4;
        this.elc1 = elc1;
        this.elc2 = elc2;
        this.elc3 = elc3;
        this.elc4 = elc4;
        this.pr1 = pr1;
        this.pr2 = pr2;
        this.pr3 = pr3;
        this.pr4 = pr4;
        this.className = className;
    }

    /**
     * Returns the double as stored, unlike Student.getId, so a caller that needs a whole number
     * must cast; (long) 1234.0 gives 1234.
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Each mark getter returns the text as stored, and a caller that needs a number must parse it.
     * For example, Double.parseDouble("12.5") gives 12.5, while "12,5" throws
     * NumberFormatException and a null mark throws NullPointerException.
     */
    public String getMath1() {
        return math1;
    }

    public void setMath1(String math1) {
        this.math1 = math1;
    }

    public String getMath2() {
        return math2;
    }

    public void setMath2(String math2) {
        this.math2 = math2;
    }

    public String getMath3() {
        return math3;
    }

    public void setMath3(String math3) {
        this.math3 = math3;
    }

    /**
     * The pc getters run from getPc1 to getPc4, while the math group stops at getMath3, so
     * accessor names cannot be generated from one fixed slot count.
     */
    public String getPc1() {
        return pc1;
    }

    public void setPc1(String pc1) {
        this.pc1 = pc1;
    }

    public String getPc2() {
        return pc2;
    }

    public void setPc2(String pc2) {
        this.pc2 = pc2;
    }

    public String getPc3() {
        return pc3;
    }

    public void setPc3(String pc3) {
        this.pc3 = pc3;
    }

    public String getPc4() {
        return pc4;
    }

    public void setPc4(String pc4) {
        this.pc4 = pc4;
    }

    public String getAr1() {
        return ar1;
    }

    public void setAr1(String ar1) {
        this.ar1 = ar1;
    }

    public String getAr2() {
        return ar2;
    }

    public void setAr2(String ar2) {
        this.ar2 = ar2;
    }

    public String getAr3() {
        return ar3;
    }

    public void setAr3(String ar3) {
        this.ar3 = ar3;
    }

    public String getAr4() {
        return ar4;
    }

    public void setAr4(String ar4) {
        this.ar4 = ar4;
    }

    public String getSc1() {
        return sc1;
    }

    public void setSc1(String sc1) {
        this.sc1 = sc1;
    }

    public String getSc2() {
        return sc2;
    }

    public void setSc2(String sc2) {
        this.sc2 = sc2;
    }

    public String getSc3() {
        return sc3;
    }

    public void setSc3(String sc3) {
        this.sc3 = sc3;
    }

    public String getSc4() {
        return sc4;
    }

    public void setSc4(String sc4) {
        this.sc4 = sc4;
    }

    public String getIs1() {
        return is1;
    }

    public void setIs1(String is1) {
        this.is1 = is1;
    }

    public String getIs2() {
        return is2;
    }

    public void setIs2(String is2) {
        this.is2 = is2;
    }

    public String getIs3() {
        return is3;
    }

    public void setIs3(String is3) {
        this.is3 = is3;
    }

    public String getHg1() {
        return hg1;
    }

    public void setHg1(String hg1) {
        this.hg1 = hg1;
    }

    public String getHg2() {
        return hg2;
    }

    public void setHg2(String hg2) {
        this.hg2 = hg2;
    }

    public String getHg3() {
        return hg3;
    }

    public void setHg3(String hg3) {
        this.hg3 = hg3;
    }

    public String getFr1() {
        return fr1;
    }

    public void setFr1(String fr1) {
        this.fr1 = fr1;
    }

    public String getFr2() {
        return fr2;
    }

    public void setFr2(String fr2) {
        this.fr2 = fr2;
    }

    public String getFr3() {
        return fr3;
    }

    public void setFr3(String fr3) {
        this.fr3 = fr3;
    }

    public String getFr4() {
        return fr4;
    }

    public void setFr4(String fr4) {
        this.fr4 = fr4;
    }

    public String getEng1() {
        return eng1;
    }

    public void setEng1(String eng1) {
        this.eng1 = eng1;
    }

    public String getEng2() {
        return eng2;
    }

    public void setEng2(String eng2) {
        this.eng2 = eng2;
    }

    public String getEng3() {
        return eng3;
    }

    public void setEng3(String eng3) {
        this.eng3 = eng3;
    }

    public String getEng4() {
        return eng4;
    }

    public void setEng4(String eng4) {
        this.eng4 = eng4;
    }

    public String getAmz1() {
        return amz1;
    }

    public void setAmz1(String amz1) {
        this.amz1 = amz1;
    }

    public String getAmz2() {
        return amz2;
    }

    public void setAmz2(String amz2) {
        this.amz2 = amz2;
    }

    public String getAmz3() {
        return amz3;
    }

    public void setAmz3(String amz3) {
        this.amz3 = amz3;
    }

    public String getAmz4() {
        return amz4;
    }

    public void setAmz4(String amz4) {
        this.amz4 = amz4;
    }

    public String getPh1() {
        return ph1;
    }

    public void setPh1(String ph1) {
        this.ph1 = ph1;
    }

    public String getPh2() {
        return ph2;
    }

    public void setPh2(String ph2) {
        this.ph2 = ph2;
    }

    public String getPh3() {
        return ph3;
    }

    public void setPh3(String ph3) {
        this.ph3 = ph3;
    }

    public String getAlm1() {
        return alm1;
    }

    public void setAlm1(String alm1) {
        this.alm1 = alm1;
    }

    public String getAlm2() {
        return alm2;
    }

    public void setAlm2(String alm2) {
        this.alm2 = alm2;
    }

    public String getAlm3() {
        return alm3;
    }

    public void setAlm3(String alm3) {
        this.alm3 = alm3;
    }

    public String getAlm4() {
        return alm4;
    }

    public void setAlm4(String alm4) {
        this.alm4 = alm4;
    }

    public String getEsp1() {
        return esp1;
    }

    public void setEsp1(String esp1) {
        this.esp1 = esp1;
    }

    public String getEsp2() {
        return esp2;
    }

    public void setEsp2(String esp2) {
        this.esp2 = esp2;
    }

    public String getEsp3() {
        return esp3;
    }

    public void setEsp3(String esp3) {
        this.esp3 = esp3;
    }

    public String getEsp4() {
        return esp4;
    }

    public void setEsp4(String esp4) {
        this.esp4 = esp4;
    }

    public String getIt1() {
        return it1;
    }

    public void setIt1(String it1) {
        this.it1 = it1;
    }

    public String getIt2() {
        return it2;
    }

    public void setIt2(String it2) {
        this.it2 = it2;
    }

    public String getIt3() {
        return it3;
    }

    public void setIt3(String it3) {
        this.it3 = it3;
    }

    public String getIt4() {
        return it4;
    }

    public void setIt4(String it4) {
        this.it4 = it4;
    }

    public String getEco1() {
        return eco1;
    }

    public void setEco1(String eco1) {
        this.eco1 = eco1;
    }

    public String getEco2() {
        return eco2;
    }

    public void setEco2(String eco2) {
        this.eco2 = eco2;
    }

    public String getEco3() {
        return eco3;
    }

    public void setEco3(String eco3) {
        this.eco3 = eco3;
    }

    public String getMoh1() {
        return moh1;
    }

    public void setMoh1(String moh1) {
        this.moh1 = moh1;
    }

    public String getMoh2() {
        return moh2;
    }

    public void setMoh2(String moh2) {
        this.moh2 = moh2;
    }

    public String getMoh3() {
        return moh3;
    }

    public void setMoh3(String moh3) {
        this.moh3 = moh3;
    }

    public String getMoh4() {
        return moh4;
    }

    public void setMoh4(String moh4) {
        this.moh4 = moh4;
    }

    public String getKa1() {
        return ka1;
    }

    public void setKa1(String ka1) {
        this.ka1 = ka1;
    }

    public String getKa2() {
        return ka2;
    }

    public void setKa2(String ka2) {
        this.ka2 = ka2;
    }

    public String getKa3() {
        return ka3;
    }

    public void setKa3(String ka3) {
        this.ka3 = ka3;
    }

    /**
     * getSpr1 opens the last three-slot group; from inf through pr, each group runs to a fourth
     * getter.
     */
    public String getSpr1() {
        return spr1;
    }

    public void setSpr1(String spr1) {
        this.spr1 = spr1;
    }

    public String getSpr2() {
        return spr2;
    }

    public void setSpr2(String spr2) {
        this.spr2 = spr2;
    }

    public String getSpr3() {
        return spr3;
    }

    public void setSpr3(String spr3) {
        this.spr3 = spr3;
    }

    public String getInf1() {
        return inf1;
    }

    public void setInf1(String inf1) {
        this.inf1 = inf1;
    }

    public String getInf2() {
        return inf2;
    }

    public void setInf2(String inf2) {
        this.inf2 = inf2;
    }

    public String getInf3() {
        return inf3;
    }

    public void setInf3(String inf3) {
        this.inf3 = inf3;
    }

    public String getInf4() {
        return inf4;
    }

    public void setInf4(String inf4) {
        this.inf4 = inf4;
    }

    public String getMus1() {
        return mus1;
    }

    public void setMus1(String mus1) {
        this.mus1 = mus1;
    }

    public String getMus2() {
        return mus2;
    }

    public void setMus2(String mus2) {
        this.mus2 = mus2;
    }

    public String getMus3() {
        return mus3;
    }

    public void setMus3(String mus3) {
        this.mus3 = mus3;
    }

    public String getMus4() {
        return mus4;
    }

    public void setMus4(String mus4) {
        this.mus4 = mus4;
    }

    public String getGc1() {
        return gc1;
    }

    public void setGc1(String gc1) {
        this.gc1 = gc1;
    }

    public String getGc2() {
        return gc2;
    }

    public void setGc2(String gc2) {
        this.gc2 = gc2;
    }

    public String getGc3() {
        return gc3;
    }

    public void setGc3(String gc3) {
        this.gc3 = gc3;
    }

    public String getGc4() {
        return gc4;
    }

    public void setGc4(String gc4) {
        this.gc4 = gc4;
    }

    public String getMec1() {
        return mec1;
    }

    public void setMec1(String mec1) {
        this.mec1 = mec1;
    }

    public String getMec2() {
        return mec2;
    }

    public void setMec2(String mec2) {
        this.mec2 = mec2;
    }

    public String getMec3() {
        return mec3;
    }

    public void setMec3(String mec3) {
        this.mec3 = mec3;
    }

    public String getMec4() {
        return mec4;
    }

    public void setMec4(String mec4) {
        this.mec4 = mec4;
    }

    public String getElc1() {
        return elc1;
    }

    public void setElc1(String elc1) {
        this.elc1 = elc1;
    }

    public String getElc2() {
        return elc2;
    }

    public void setElc2(String elc2) {
        this.elc2 = elc2;
    }

    public String getElc3() {
        return elc3;
    }

    public void setElc3(String elc3) {
        this.elc3 = elc3;
    }

    public String getElc4() {
        return elc4;
    }

    public void setElc4(String elc4) {
        this.elc4 = elc4;
    }

    public String getPr1() {
        return pr1;
    }

    public void setPr1(String pr1) {
        this.pr1 = pr1;
    }

    public String getPr2() {
        return pr2;
    }

    public void setPr2(String pr2) {
        this.pr2 = pr2;
    }

    public String getPr3() {
        return pr3;
    }

    public void setPr3(String pr3) {
        this.pr3 = pr3;
    }

    /**
     * getPr4 is the last mark getter; in constructor order pr4 follows elc4 and comes just before
     * className.
     */
    public String getPr4() {
        return pr4;
    }

    public void setPr4(String pr4) {
        this.pr4 = pr4;
    }

    /**
     * Returns className exactly as given; nothing here ties it to the year, branch or class_nbr of
     * a Student record.
     */
    public String getClassName() {
        return className;
    }

    /**
     * Like every setter here, overwrites the field with no check, so passing null clears it.
     */
    public void setClassName(String className) {
        this.className = className;
    }
}
