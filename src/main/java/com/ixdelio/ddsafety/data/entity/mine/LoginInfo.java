/*
 * Keeps the login name, password and login type for silent re-login, all with setters.
 */
package com.ixdelio.ddsafety.data.entity.mine;

/**
 * The credentials kept for silent re-login. type is the login type sent to the server; the
 * two-argument constructor uses {@link #DEFAULT_TYPE}, the type that login() sends.
 */
public class LoginInfo {

    /**
     * The type value that the two-argument constructor stores.
     */
    public static final String DEFAULT_TYPE = "2";

    private String login;
    private String password;
    private String type;

    /**
     * Leaves all three fields null, including type, until their setters are called.
     */
    public LoginInfo() {
    }

    public LoginInfo(String login, String password) {
        this.login = login;
        this.password = password;
        this.type = DEFAULT_TYPE;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
