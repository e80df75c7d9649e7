/*
 * One member of a NIM group, extending BaseSortEntity. Every field has a setter, so entries can
 * also be built locally.
 */
package com.ixdelio.ddsafety.data.entity.msg;

import com.ixdelio.ddsafety.data.entity.BaseSortEntity;

/**
 * A member of a NIM group. administrator: "1" = owner, "2" = admin, otherwise member.
 * check is local selection state.
 */
public class TeamMemberEntity extends BaseSortEntity {

    private String uid;
    private String accid;
    private String nick_name;
    private String head_url;
    /**
     * Compare it as a string; any value other than "1" or "2" counts as a plain member.
     */
    private String administrator;
    /**
     * Starts false and only changes through setCheck.
     */
    private boolean check;

    public TeamMemberEntity() {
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
