/*
 * Team users split into admin and member lists of TeamUserEntity, plus an int judge value; being
 * Serializable, it serializes only if TeamUserEntity is Serializable.
 */
package com.ixdelio.ddsafety.data.entity.team;

import java.io.Serializable;
import java.util.List;

/**
 * description: 获取新的团队用户列表的model
 */

public class NewTeamUserEntity implements Serializable{


    private List<TeamUserEntity> admin;
    private List<TeamUserEntity> member;
    /**
     * A primitive int, so it reads 0 until setJudge is called.
     */
    private int judge;

    public List<TeamUserEntity> getAdmin() {
        return admin;
    }

    public void setAdmin(List<TeamUserEntity> admin) {
        this.admin = admin;
    }

    public List<TeamUserEntity> getMember() {
        return member;
    }

    public void setMember(List<TeamUserEntity> member) {
        this.member = member;
    }

    public int getJudge() {
        return judge;
    }

    public void setJudge(int judge) {
        this.judge = judge;
    }
}
