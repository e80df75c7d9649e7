/*
 * Mixes profile fields from the server with two local flags that a contact picker uses. Server
 * fields without setters (uid_list, alias, company, personal_signature, sex, administrator) can
 * only be read through this class.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

import com.ixdelio.ddsafety.data.entity.BaseSortEntity;

import java.io.Serializable;

/**
 * A friend or team user. sex is "1" (male) or "2" (female). administrator: 1 = captain,
 * 2 = admin, 3 = member. select and okAdd are local picker state; okAdd starts true.
 */
public class FriendEntity extends BaseSortEntity implements Serializable {

    private String uid;
    /**
     * Read-only here; it is held as a single string.
     */
    private String uid_list;
    private String accid;
    private String nick_name;
    private String head_url;
    private String phone;
    private String alias;
    private String company;
    private String personal_signature;
    /**
     * A string code, unlike the int gender used by UserInfoEntity and FriendMsgEntity.
     */
    private String sex;
    /**
     * An int here, while msg.TeamMemberEntity and msg.MyTeamEntity carry the same role as a
     * string.
     */
    private int administrator;
    /**
     * Starts false and only changes through setSelect.
     */
    private boolean select;
    /**
     * The initializer runs on construction, so okAdd stays true until setOkAdd(false) is called.
     */
    private boolean okAdd = true;

    public FriendEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid_list() {
        return uid_list;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlias() {
        return alias;
    }

    public String getCompany() {
        return company;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public String getSex() {
        return sex;
    }

    public int getAdministrator() {
        return administrator;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isOkAdd() {
        return okAdd;
    }

    public void setOkAdd(boolean okAdd) {
        this.okAdd = okAdd;
    }
}
