package com.RalteTec.model;

/**
 * The director's account record stored at the school's Admin node: four Strings and no id.
 * The Firebase keys are email, password, token and active; active is "1" for a paid account.
 */
public class Admin {
    private String email;
    private String password;
    /**
     * Besides the push token, the vendor screen stores the school (etab) key here.
     */
    private String token;
    private String active;

    /**
     * Firebase's getValue(Admin.class) creates the record through this no-argument constructor and
     * then fills it by the setters; without it, reading the Admin node fails.
     */
    public Admin() {
    }

    /**
     * Positional and all Strings, so the order email, password, token, active must be kept.
     */
    public Admin(String email, String password, String token, String active) {
        this.email = email;
        this.password = password;
        this.token = token;
        this.active = active;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The key "active" comes from this getter's name, so renaming it leaves stored records reading
     * null here.
     */
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
