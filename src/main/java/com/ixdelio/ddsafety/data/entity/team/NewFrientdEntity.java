/*
 * Splits friends into admin and member lists of FriendEntity, both null until set; Java
 * serialization of this object also writes those items, so it succeeds only if FriendEntity is
 * Serializable too.
 */
package com.ixdelio.ddsafety.data.entity.team;

import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;

import java.io.Serializable;
import java.util.List;

/**
 * description: 邀请好友列表
 */

public class NewFrientdEntity implements Serializable{


    private List<FriendEntity> admin;
    private List<FriendEntity> member;

    public List<FriendEntity> getAdmin() {
        return admin;
    }

    public void setAdmin(List<FriendEntity> admin) {
        this.admin = admin;
    }

    public List<FriendEntity> getMember() {
        return member;
    }

    public void setMember(List<FriendEntity> member) {
        this.member = member;
    }

}
