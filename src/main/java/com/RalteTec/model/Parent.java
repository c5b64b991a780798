package com.RalteTec.model;

/**
 * A parent's account, stored under {@code Parent/<class>/<id>} with the child's class and id.
 */
public class Parent {
    /**
     * The child's student id, kept as a double; getId returns it as a long so it can
     * go straight into SharedPreferences.putLong.
     */
    private double id;
    private String nom;
    /**
     * The father's first name when saved with the student; nom holds the family name.
     */
    private String prenom;
    private String address;
    private String email;
    private String phone;
    private String password;
    private String acadimy;
    private String etab;
    private String token;
    private String active;

    /**
     * Firebase builds a Parent through this constructor and then the setters; without it, reading
     * Parent/<class>/<id> fails.
     */
    public Parent() {
    }

    /**
     * 11 positional arguments, all Strings after id.
     */
    public Parent(double id, String nom, String prenom, String address, String email, String phone, String password, String acadimy, String etab, String token, String active) {
        // Every argument after id is a String. Swapping email and phone compiles, and each value
        // is stored under the other's key.
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.address = address;
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.acadimy = acadimy;
        this.etab = etab;
        this.token = token;
        this.active = active;
    }

    /**
     * The cast truncates toward zero: 12.9 gives 12, -3.7 gives -3, and NaN gives 0.
     */
    public long getId() {
        return (long) id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    /**
     * The key "etab" comes from this getter's name, as for every field here; renaming a getter or
     * setter leaves stored values unread.
     */
    public void setEtab(String etab) {
        this.etab = etab;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
