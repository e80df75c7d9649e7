/*
 * Holds the login response: the API token with its start and end time, the user id, and the NIM
 * account (accid) with its yunxintoken. username and password have getters but no setters, so
 * nothing in this class ever assigns them.
 */
package com.ixdelio.ddsafety.data.entity;

/**
 * Login result: the API token plus the NIM (yunxin) account. end_time is in seconds.
 */
public class AccessToken {

    private String access_token;
    private String start_time;
    /**
     * end_time is numeric while start_time is a string, so the two times are read and compared
     * differently.
     */
    private long end_time;
    private String uid;
    private String accid;
    private String yunxintoken;
    private String username;
    private String password;

    public AccessToken() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getYunxintoken() {
        return yunxintoken;
    }

    public void setYunxintoken(String yunxintoken) {
        this.yunxintoken = yunxintoken;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        // The string leaves out access_token, yunxintoken and password and prints only the times,
        // the ids and the username.
        return "AccessToken{" +
                "start_time='" + start_time + '\'' +
                ", end_time=" + end_time +
                ", uid='" + uid + '\'' +
                ", accid='" + accid + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
