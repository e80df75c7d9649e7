/*
 * The current user's profile, used both for reading and as the update body. Every field has a
 * setter except phone, so an update body built from a fetched profile carries the phone exactly as
 * it was read. gender is written through setSex.
 */
package com.ixdelio.ddsafety.data.entity.mine;

import java.io.Serializable;

/**
 * The current user's profile; also the body of the profile update.
 * gender: 0 = unknown, 1 = male, 2 = female. setSex writes the same field that getGender reads.
 */
public class UserInfoEntity implements Serializable {

    private String head_url;
    private String nick_name;
    private String phone;
    private String company;
    private String personal_signature;
    /**
     * Defaults to 0 (unknown) when it is not filled.
     */
    private int gender;

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public void setPersonal_signature(String personal_signature) {
        this.personal_signature = personal_signature;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Same field as {@link #getGender()}: 1 = male, 2 = female.
     */
    public void setSex(int sex) {
        this.gender = sex;
    }
}
