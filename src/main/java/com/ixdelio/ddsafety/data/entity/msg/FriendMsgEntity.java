/*
 * A read-only view of another user's profile, including an alias field.
 */
package com.ixdelio.ddsafety.data.entity.msg;

/**
 * A user's profile as shown to others. gender: 0 = not set, 1 = male, 2 = female.
 */
public class FriendMsgEntity {

    private String head_url;
    private String nick_name;
    private String company;
    private String personal_signature;
    private String phone;
    private String alias;
    /**
     * An int here, while contacts.FriendEntity keeps sex as a string code.
     */
    private int gender;

    public String getHead_url() {
        return head_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCompany() {
        return company;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public String getPhone() {
        return phone;
    }

    public String getAlias() {
        return alias;
    }

    public int getGender() {
        return gender;
    }
}
