/*
 * Holds one record of named text values, a `double` id, four `note` ints and 84 small ints
 * arranged as 28 groups of three, all in private fields. It does no computing, checking or
 * converting of its own. Callers either fill it through the all-args constructor or start from the
 * empty constructor and call setters one by one. The fields are read back through matching
 * getters. Every accessor just reads or writes a single field, so any rule about allowed values
 * has to be enforced by the code that fills or reads the record.
 */
package com.RalteTec.model;

/**
 * No `equals`, `hashCode` or `toString` is overridden, so the `Object` defaults apply. Two
 * instances built from identical arguments are therefore unequal under `equals`, and hash-based
 * collections tell them apart by identity only.
 */
public class RendementTeacher {

    /**
     * Declared as `double`, so whole-number ids are stored as floating point. Values up to 2^53
     * round-trip exactly. Larger ones do not: 9007199254740993 is stored as 9007199254740992.
     */
    private double id;
    /**
     * Seven `String` fields declared on one line. After the empty constructor they stay `null`
     * until their setter runs. Nothing here trims them or rejects empty text.
     */
    private String nom,prenom,grade,matiere,echlon,sinf,ccp;
    /**
     * Plain `int` with no range check. An instance from the empty constructor reports 0, which
     * cannot be told apart from a stored 0.
     */
    private int note;
    /**
     * Kept as text next to `note` and passed to the constructor right after it. No link between
     * the two values is enforced here.
     */
    private String rotba;

    /**
     * First of four blocks of seven groups: n1..n7, n21..n27, n31..n37 and n41..n47. Each group
     * has exactly three ints suffixed _1, _2 and _3, giving 84 fields in all. Any value in the
     * `int` range is accepted, and unset ones read as 0.
     */
    private int n1_1;
    private int n1_2;
    private int n1_3;

    private int n2_1;
    private int n2_2;
    private int n2_3;

    private int n3_1;
    private int n3_2;
    private int n3_3;

    private int n4_1;
    private int n4_2;
    private int n4_3;

    private int n5_1;
    private int n5_2;
    private int n5_3;

    private int n6_1;
    private int n6_2;
    private int n6_3;

    private int n7_1;
    private int n7_2;
    private int n7_3;

    /**
     * Second block of seven three-int groups. Its numbering starts at 21 rather than continuing
     * from 7, and the accessors keep the same names.
     */
    private int n21_1;
    private int n21_2;
    private int n21_3;

    private int n22_1;
    private int n22_2;
    private int n22_3;

    private int n23_1;
    private int n23_2;
    private int n23_3;

    private int n24_1;
    private int n24_2;
    private int n24_3;

    private int n25_1;
    private int n25_2;
    private int n25_3;

    private int n26_1;
    private int n26_2;
    private int n26_3;

    private int n27_1;
    private int n27_2;
    private int n27_3;

    /**
     * Third block, n31 through n37, with the same three-int layout as the blocks before it.
     */
    private int n31_1;
    private int n31_2;
    private int n31_3;

    private int n32_1;
    private int n32_2;
    private int n32_3;

    private int n33_1;
    private int n33_2;
    private int n33_3;

    private int n34_1;
    private int n34_2;
    private int n34_3;

    private int n35_1;
    private int n35_2;
    private int n35_3;

    private int n36_1;
    private int n36_2;
    private int n36_3;

    private int n37_1;
    private int n37_2;
    private int n37_3;

    /**
     * Fourth and last block, n41 through n47. In the constructor these are the final int
     * parameters before the `nbrAbs` strings.
     */
    private int n41_1;
    private int n41_2;
    private int n41_3;

    private int n42_1;
    private int n42_2;
    private int n42_3;

    private int n43_1;
    private int n43_2;
    private int n43_3;

    private int n44_1;
    private int n44_2;
    private int n44_3;

    private int n45_1;
    private int n45_2;
    private int n45_3;

    private int n46_1;
    private int n46_2;
    private int n46_3;

    private int n47_1;
    private int n47_2;
    private int n47_3;

    /**
     * These four values are held as `String`, not as numbers, so "3", an empty string and `null`
     * are all stored unchanged. A caller that needs arithmetic must parse them itself, and
     * `Integer.parseInt` throws `NumberFormatException` on text that is not an integer.
     */
    private String nbrAbs;
    private String nbrAbs2;
    private String nbrAbs3;
    private String nbrAbs4;

    /**
     * Stored as-is between `nbrAbs4` and `note2`, in both field order and constructor order. This
     * class never reads or checks it.
     */
    private String token;
    /**
     * Three ints kept apart from `note`, which sits at the top of the class. Like every int here
     * they default to 0 under the empty constructor.
     */
    private int note2;
    private int note3;
    private int note4;

    /**
     * Four free-text fields, the last four constructor parameters. They are `null` until set.
     */
    private String obs1;
    private String obs2;
    private String obs3;
    private String obs4;

    /**
     * Gives an instance with `id` 0.0, all 88 ints at 0 and all 21 strings `null`. The intent is
     * to fill it afterwards through setters, in any order, since no setter depends on another.
     */
    public RendementTeacher() {
    }

    /**
     * Takes 106 positional parameters in the same order as the field declarations. The 84 grouped
     * ints are adjacent and share one type, so swapping two of them, for example passing n1_3
     * where n1_2 belongs, still compiles and silently stores each value in the other field.
     * Dropping or adding one argument fails to compile only because the count changes. A new field
     * needs its parameter placed at the matching position, and every call site updated.
     */
    public RendementTeacher(double id, String nom, String prenom, String grade,
                            String matiere, String echlon, String sinf, String ccp,
                            int note, String rotba, int n1_1, int n1_2, int n1_3,
                            int n2_1, int n2_2, int n2_3, int n3_1, int n3_2,
                            int n3_3, int n4_1, int n4_2, int n4_3, int n5_1,
                            int n5_2, int n5_3, int n6_1, int n6_2, int n6_3,
                            int n7_1, int n7_2, int n7_3, int n21_1, int n21_2,
                            int n21_3, int n22_1, int n22_2, int n22_3, int n23_1,
                            int n23_2, int n23_3, int n24_1, int n24_2, int n24_3,
                            int n25_1, int n25_2, int n25_3, int n26_1, int n26_2,
                            int n26_3, int n27_1, int n27_2, int n27_3, int n31_1,
                            int n31_2, int n31_3, int n32_1, int n32_2, int n32_3,
                            int n33_1, int n33_2, int n33_3, int n34_1, int n34_2,
                            int n34_3, int n35_1, int n35_2, int n35_3, int n36_1,
                            int n36_2, int n36_3, int n37_1, int n37_2, int n37_3,
                            int n41_1, int n41_2, int n41_3, int n42_1, int n42_2,
                            int n42_3, int n43_1, int n43_2, int n43_3, int n44_1,
                            int n44_2, int n44_3, int n45_1, int n45_2, int n45_3,
                            int n46_1, int n46_2, int n46_3, int n47_1, int n47_2,
                            int n47_3, String nbrAbs, String nbrAbs2, String nbrAbs3,
                            String nbrAbs4, String token, int note2, int note3, int note4,
            String obs1, String obs2, String obs3, String obs4) {
        // Copies each argument straight into its field. String arguments are shared references,
        // and since `String` is immutable the caller cannot change them afterwards through its own
        // variables.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.grade = grade;
        this.matiere = matiere;
        this.echlon = echlon;
        this.sinf = sinf;
        this.ccp = ccp;
        this.note = note;
        this.rotba = rotba;
        // The 84 grouped ints are assigned in the same n1_1..n47_3 order as the parameter list,
        // which keeps a missed line easy to spot by position.
        this.n1_1 = n1_1;
        this.n1_2 = n1_2;
        this.n1_3 = n1_3;
        this.n2_1 = n2_1;
        this.n2_2 = n2_2;
        this.n2_3 = n2_3;
        this.n3_1 = n3_1;
        this.n3_2 = n3_2;
        this.n3_3 = n3_3;
        this.n4_1 = n4_1;
        this.n4_2 = n4_2;
        this.n4_3 = n4_3;
        this.n5_1 = n5_1;
        this.n5_2 = n5_2;
        this.n5_3 = n5_3;
        this.n6_1 = n6_1;
        this.n6_2 = n6_2;
        this.n6_3 = n6_3;
        this.n7_1 = n7_1;
        this.n7_2 = n7_2;
        this.n7_3 = n7_3;
        this.n21_1 = n21_1;
        this.n21_2 = n21_2;
        this.n21_3 = n21_3;
        this.n22_1 = n22_1;
        this.n22_2 = n22_2;
        this.n22_3 = n22_3;
        this.n23_1 = n23_1;
        this.n23_2 = n23_2;
        this.n23_3 = n23_3;
        this.n24_1 = n24_1;
        this.n24_2 = n24_2;
        this.n24_3 = n24_3;
        this.n25_1 = n25_1;
        this.n25_2 = n25_2;
        this.n25_3 = n25_3;
        this.n26_1 = n26_1;
        this.n26_2 = n26_2;
        this.n26_3 = n26_3;
        this.n27_1 = n27_1;
        this.n27_2 = n27_2;
        this.n27_3 = n27_3;
        this.n31_1 = n31_1;
        this.n31_2 = n31_2;
        this.n31_3 = n31_3;
        this.n32_1 = n32_1;
        this.n32_2 = n32_2;
        this.n32_3 = n32_3;
        this.n33_1 = n33_1;
        this.n33_2 = n33_2;
        this.n33_3 = n33_3;
        this.n34_1 = n34_1;
        this.n34_2 = n34_2;
        this.n34_3 = n34_3;
        this.n35_1 = n35_1;
        this.n35_2 = n35_2;
        this.n35_3 = n35_3;
        this.n36_1 = n36_1;
        this.n36_2 = n36_2;
        this.n36_3 = n36_3;
        this.n37_1 = n37_1;
        this.n37_2 = n37_2;
        this.n37_3 = n37_3;
        this.n41_1 = n41_1;
        this.n41_2 = n41_2;
        this.n41_3 = n41_3;
        this.n42_1 = n42_1;
        this.n42_2 = n42_2;
        this.n42_3 = n42_3;
        this.n43_1 = n43_1;
        this.n43_2 = n43_2;
        this.n43_3 = n43_3;
        this.n44_1 = n44_1;
        this.n44_2 = n44_2;
        this.n44_3 = n44_3;
        this.n45_1 = n45_1;
        this.n45_2 = n45_2;
        this.n45_3 = n45_3;
        this.n46_1 = n46_1;
        this.n46_2 = n46_2;
        this.n46_3 = n46_3;
        this.n47_1 = n47_1;
        this.n47_2 = n47_2;
        this.n47_3 = n47_3;
        // The trailing fields, `nbrAbs` to `obs4`, are assigned last, with no conversion of the
        // absence strings into numbers.
        this.nbrAbs = nbrAbs;
        this.nbrAbs2 = nbrAbs2;
        this.nbrAbs3 = nbrAbs3;
        this.nbrAbs4 = nbrAbs4;
        this.token = token;
        this.note2 = note2;
        this.note3 = note3;
        this.note4 = note4;
        this.obs1 = obs1;
        this.obs2 = obs2;
        this.obs3 = obs3;
        this.obs4 = obs4;
    }

    /**
     * Returns the stored `double` unchanged. A caller passing 42 to `setId` gets 42.0 back and
     * must cast to recover an integer type; `(long) getId()` gives 42.
     */
    public double getId() {
        return id;
    }

    /**
     * Accepts any `double`, including negatives, NaN and infinities, because no check is made
     * before the assignment.
     */
    public void setId(double id) {
        this.id = id;
    }

    /**
     * Returns the stored reference, which is `null` when neither the constructor argument nor
     * `setNom` supplied a value.
     */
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMatiere() {
        return matiere;
    }

    public void setMatiere(String matiere) {
        this.matiere = matiere;
    }

    public String getEchlon() {
        return echlon;
    }

    public void setEchlon(String echlon) {
        this.echlon = echlon;
    }

    public String getSinf() {
        return sinf;
    }

    public void setSinf(String sinf) {
        this.sinf = sinf;
    }

    public String getCcp() {
        return ccp;
    }

    public void setCcp(String ccp) {
        this.ccp = ccp;
    }

    /**
     * Reads back 0 both for a record where 0 was set and for one where `setNote` was never called.
     */
    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    /**
     * Like the other String getters, this hands back exactly the reference that was stored, with
     * no defaulting of `null`.
     */
    public String getRotba() {
        return rotba;
    }

    public void setRotba(String rotba) {
        this.rotba = rotba;
    }

    /**
     * The 84 grouped ints get 168 accessors following one pattern: `getNx_y` returns the field and
     * `setNx_y` overwrites it, with nothing else touched. Renaming a field therefore means
     * renaming both methods to keep the pairs aligned.
     */
    public int getN1_1() {
        return n1_1;
    }

    public void setN1_1(int n1_1) {
        this.n1_1 = n1_1;
    }

    public int getN1_2() {
        return n1_2;
    }

    public void setN1_2(int n1_2) {
        this.n1_2 = n1_2;
    }

    public int getN1_3() {
        return n1_3;
    }

    public void setN1_3(int n1_3) {
        this.n1_3 = n1_3;
    }

    public int getN2_1() {
        return n2_1;
    }

    public void setN2_1(int n2_1) {
        this.n2_1 = n2_1;
    }

    public int getN2_2() {
        return n2_2;
    }

    public void setN2_2(int n2_2) {
        this.n2_2 = n2_2;
    }

    public int getN2_3() {
        return n2_3;
    }

    public void setN2_3(int n2_3) {
        this.n2_3 = n2_3;
    }

    public int getN3_1() {
        return n3_1;
    }

    public void setN3_1(int n3_1) {
        this.n3_1 = n3_1;
    }

    public int getN3_2() {
        return n3_2;
    }

    public void setN3_2(int n3_2) {
        this.n3_2 = n3_2;
    }

    public int getN3_3() {
        return n3_3;
    }

    public void setN3_3(int n3_3) {
        this.n3_3 = n3_3;
    }

    public int getN4_1() {
        return n4_1;
    }

    public void setN4_1(int n4_1) {
        this.n4_1 = n4_1;
    }

    public int getN4_2() {
        return n4_2;
    }

    public void setN4_2(int n4_2) {
        this.n4_2 = n4_2;
    }

    public int getN4_3() {
        return n4_3;
    }

    public void setN4_3(int n4_3) {
        this.n4_3 = n4_3;
    }

    public int getN5_1() {
        return n5_1;
    }

    public void setN5_1(int n5_1) {
        this.n5_1 = n5_1;
    }

    public int getN5_2() {
        return n5_2;
    }

    public void setN5_2(int n5_2) {
        this.n5_2 = n5_2;
    }

    public int getN5_3() {
        return n5_3;
    }

    public void setN5_3(int n5_3) {
        this.n5_3 = n5_3;
    }

    public int getN6_1() {
        return n6_1;
    }

    public void setN6_1(int n6_1) {
        this.n6_1 = n6_1;
    }

    public int getN6_2() {
        return n6_2;
    }

    public void setN6_2(int n6_2) {
        this.n6_2 = n6_2;
    }

    public int getN6_3() {
        return n6_3;
    }

    public void setN6_3(int n6_3) {
        this.n6_3 = n6_3;
    }

    public int getN7_1() {
        return n7_1;
    }

    public void setN7_1(int n7_1) {
        this.n7_1 = n7_1;
    }

    public int getN7_2() {
        return n7_2;
    }

    public void setN7_2(int n7_2) {
        this.n7_2 = n7_2;
    }

    public int getN7_3() {
        return n7_3;
    }

    public void setN7_3(int n7_3) {
        this.n7_3 = n7_3;
    }

    /**
     * Accessors for the second block, n21 to n27. The three methods of each group are independent,
     * so setting _1 leaves _2 and _3 as they were.
     */
    public int getN21_1() {
        return n21_1;
    }

    public void setN21_1(int n21_1) {
        this.n21_1 = n21_1;
    }

    public int getN21_2() {
        return n21_2;
    }

    public void setN21_2(int n21_2) {
        this.n21_2 = n21_2;
    }

    public int getN21_3() {
        return n21_3;
    }

    public void setN21_3(int n21_3) {
        this.n21_3 = n21_3;
    }

    public int getN22_1() {
        return n22_1;
    }

    public void setN22_1(int n22_1) {
        this.n22_1 = n22_1;
    }

    public int getN22_2() {
        return n22_2;
    }

    public void setN22_2(int n22_2) {
        this.n22_2 = n22_2;
    }

    public int getN22_3() {
        return n22_3;
    }

    public void setN22_3(int n22_3) {
        this.n22_3 = n22_3;
    }

    public int getN23_1() {
        return n23_1;
    }

    public void setN23_1(int n23_1) {
        this.n23_1 = n23_1;
    }

    public int getN23_2() {
        return n23_2;
    }

    public void setN23_2(int n23_2) {
        this.n23_2 = n23_2;
    }

    public int getN23_3() {
        return n23_3;
    }

    public void setN23_3(int n23_3) {
        this.n23_3 = n23_3;
    }

    public int getN24_1() {
        return n24_1;
    }

    public void setN24_1(int n24_1) {
        this.n24_1 = n24_1;
    }

    public int getN24_2() {
        return n24_2;
    }

    public void setN24_2(int n24_2) {
        this.n24_2 = n24_2;
    }

    public int getN24_3() {
        return n24_3;
    }

    public void setN24_3(int n24_3) {
        this.n24_3 = n24_3;
    }

    public int getN25_1() {
        return n25_1;
    }

    public void setN25_1(int n25_1) {
        this.n25_1 = n25_1;
    }

    public int getN25_2() {
        return n25_2;
    }

    public void setN25_2(int n25_2) {
        this.n25_2 = n25_2;
    }

    public int getN25_3() {
        return n25_3;
    }

    public void setN25_3(int n25_3) {
        this.n25_3 = n25_3;
    }

    public int getN26_1() {
        return n26_1;
    }

    public void setN26_1(int n26_1) {
        this.n26_1 = n26_1;
    }

    public int getN26_2() {
        return n26_2;
    }

    public void setN26_2(int n26_2) {
        this.n26_2 = n26_2;
    }

    public int getN26_3() {
        return n26_3;
    }

    public void setN26_3(int n26_3) {
        this.n26_3 = n26_3;
    }

    public int getN27_1() {
        return n27_1;
    }

    public void setN27_1(int n27_1) {
        this.n27_1 = n27_1;
    }

    public int getN27_2() {
        return n27_2;
    }

    public void setN27_2(int n27_2) {
        this.n27_2 = n27_2;
    }

    public int getN27_3() {
        return n27_3;
    }

    public void setN27_3(int n27_3) {
        this.n27_3 = n27_3;
    }

    /**
     * Accessors for the third block, n31 to n37, written the same way as the blocks above.
     */
    public int getN31_1() {
        return n31_1;
    }

    public void setN31_1(int n31_1) {
        this.n31_1 = n31_1;
    }

    public int getN31_2() {
        return n31_2;
    }

    public void setN31_2(int n31_2) {
        this.n31_2 = n31_2;
    }

    public int getN31_3() {
        return n31_3;
    }

    public void setN31_3(int n31_3) {
        this.n31_3 = n31_3;
    }

    public int getN32_1() {
        return n32_1;
    }

    public void setN32_1(int n32_1) {
        this.n32_1 = n32_1;
    }

    public int getN32_2() {
        return n32_2;
    }

    public void setN32_2(int n32_2) {
        this.n32_2 = n32_2;
    }

    public int getN32_3() {
        return n32_3;
    }

    public void setN32_3(int n32_3) {
        this.n32_3 = n32_3;
    }

    public int getN33_1() {
        return n33_1;
    }

    public void setN33_1(int n33_1) {
        this.n33_1 = n33_1;
    }

    public int getN33_2() {
        return n33_2;
    }

    public void setN33_2(int n33_2) {
        this.n33_2 = n33_2;
    }

    public int getN33_3() {
        return n33_3;
    }

    public void setN33_3(int n33_3) {
        this.n33_3 = n33_3;
    }

    public int getN34_1() {
        return n34_1;
    }

    public void setN34_1(int n34_1) {
        this.n34_1 = n34_1;
    }

    public int getN34_2() {
        return n34_2;
    }

    public void setN34_2(int n34_2) {
        this.n34_2 = n34_2;
    }

    public int getN34_3() {
        return n34_3;
    }

    public void setN34_3(int n34_3) {
        this.n34_3 = n34_3;
    }

    public int getN35_1() {
        return n35_1;
    }

    public void setN35_1(int n35_1) {
        this.n35_1 = n35_1;
    }

    public int getN35_2() {
        return n35_2;
    }

    public void setN35_2(int n35_2) {
        this.n35_2 = n35_2;
    }

    public int getN35_3() {
        return n35_3;
    }

    public void setN35_3(int n35_3) {
        this.n35_3 = n35_3;
    }

    public int getN36_1() {
        return n36_1;
    }

    public void setN36_1(int n36_1) {
        this.n36_1 = n36_1;
    }

    public int getN36_2() {
        return n36_2;
    }

    public void setN36_2(int n36_2) {
        this.n36_2 = n36_2;
    }

    public int getN36_3() {
        return n36_3;
    }

    public void setN36_3(int n36_3) {
        this.n36_3 = n36_3;
    }

    public int getN37_1() {
        return n37_1;
    }

    public void setN37_1(int n37_1) {
        this.n37_1 = n37_1;
    }

    public int getN37_2() {
        return n37_2;
    }

    public void setN37_2(int n37_2) {
        this.n37_2 = n37_2;
    }

    public int getN37_3() {
        return n37_3;
    }

    public void setN37_3(int n37_3) {
        this.n37_3 = n37_3;
    }

    /**
     * Accessors for the fourth block, n41 to n47. No total or average across the groups is
     * computed anywhere in this class.
     */
    public int getN41_1() {
        return n41_1;
    }

    public void setN41_1(int n41_1) {
        this.n41_1 = n41_1;
    }

    public int getN41_2() {
        return n41_2;
    }

    public void setN41_2(int n41_2) {
        this.n41_2 = n41_2;
    }

    public int getN41_3() {
        return n41_3;
    }

    public void setN41_3(int n41_3) {
        this.n41_3 = n41_3;
    }

    public int getN42_1() {
        return n42_1;
    }

    public void setN42_1(int n42_1) {
        this.n42_1 = n42_1;
    }

    public int getN42_2() {
        return n42_2;
    }

    public void setN42_2(int n42_2) {
        this.n42_2 = n42_2;
    }

    public int getN42_3() {
        return n42_3;
    }

    public void setN42_3(int n42_3) {
        this.n42_3 = n42_3;
    }

    public int getN43_1() {
        return n43_1;
    }

    public void setN43_1(int n43_1) {
        this.n43_1 = n43_1;
    }

    public int getN43_2() {
        return n43_2;
    }

    public void setN43_2(int n43_2) {
        this.n43_2 = n43_2;
    }

    public int getN43_3() {
        return n43_3;
    }

    public void setN43_3(int n43_3) {
        this.n43_3 = n43_3;
    }

    public int getN44_1() {
        return n44_1;
    }

    public void setN44_1(int n44_1) {
        this.n44_1 = n44_1;
    }

    public int getN44_2() {
        return n44_2;
    }

    public void setN44_2(int n44_2) {
        this.n44_2 = n44_2;
    }

    public int getN44_3() {
        return n44_3;
    }

    public void setN44_3(int n44_3) {
        this.n44_3 = n44_3;
    }

    public int getN45_1() {
        return n45_1;
    }

    public void setN45_1(int n45_1) {
        this.n45_1 = n45_1;
    }

    public int getN45_2() {
        return n45_2;
    }

    public void setN45_2(int n45_2) {
        this.n45_2 = n45_2;
    }

    public int getN45_3() {
        return n45_3;
    }

    public void setN45_3(int n45_3) {
        this.n45_3 = n45_3;
    }

    public int getN46_1() {
        return n46_1;
    }

    public void setN46_1(int n46_1) {
        this.n46_1 = n46_1;
    }

    public int getN46_2() {
        return n46_2;
    }

    public void setN46_2(int n46_2) {
        this.n46_2 = n46_2;
    }

    public int getN46_3() {
        return n46_3;
    }

    public void setN46_3(int n46_3) {
        this.n46_3 = n46_3;
    }

    public int getN47_1() {
        return n47_1;
    }

    public void setN47_1(int n47_1) {
        this.n47_1 = n47_1;
    }

    public int getN47_2() {
        return n47_2;
    }

    public void setN47_2(int n47_2) {
        this.n47_2 = n47_2;
    }

    public int getN47_3() {
        return n47_3;
    }

    /**
     * Last of the grouped setters. It stores any `int`, including negative values, with no bounds
     * applied.
     */
    public void setN47_3(int n47_3) {
        this.n47_3 = n47_3;
    }

    /**
     * The absence getters return the text exactly as it was set, so callers that expect digits
     * must handle `null` or non-numeric strings themselves.
     */
    public String getNbrAbs() {
        return nbrAbs;
    }

    public void setNbrAbs(String nbrAbs) {
        this.nbrAbs = nbrAbs;
    }

    public String getNbrAbs2() {
        return nbrAbs2;
    }

    public void setNbrAbs2(String nbrAbs2) {
        this.nbrAbs2 = nbrAbs2;
    }

    public String getNbrAbs3() {
        return nbrAbs3;
    }

    public void setNbrAbs3(String nbrAbs3) {
        this.nbrAbs3 = nbrAbs3;
    }

    public String getNbrAbs4() {
        return nbrAbs4;
    }

    public void setNbrAbs4(String nbrAbs4) {
        this.nbrAbs4 = nbrAbs4;
    }

    /**
     * Returns the stored `token` reference without copying or transforming it.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The `note2` to `note4` accessors read and write plain ints. Nothing ties them to `note` or
     * to the grouped values.
     */
    public int getNote2() {
        return note2;
    }

    public void setNote2(int note2) {
        this.note2 = note2;
    }

    public int getNote3() {
        return note3;
    }

    public void setNote3(int note3) {
        this.note3 = note3;
    }

    public int getNote4() {
        return note4;
    }

    public void setNote4(int note4) {
        this.note4 = note4;
    }

    /**
     * The observation getters return the stored text, or `null` when it was never set.
     */
    public String getObs1() {
        return obs1;
    }

    public void setObs1(String obs1) {
        this.obs1 = obs1;
    }

    public String getObs2() {
        return obs2;
    }

    public void setObs2(String obs2) {
        this.obs2 = obs2;
    }

    public String getObs3() {
        return obs3;
    }

    public void setObs3(String obs3) {
        this.obs3 = obs3;
    }

    public String getObs4() {
        return obs4;
    }

    /**
     * Overwrites `obs4` even with `null`, so clearing a field and never setting it look the same
     * to a later getter.
     */
    public void setObs4(String obs4) {
        this.obs4 = obs4;
    }
}
