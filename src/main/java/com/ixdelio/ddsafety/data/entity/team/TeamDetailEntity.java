/*
 * A greenDAO entity for a team detail: its scalar fields form one row keyed by id, while the
 * organization list lives only in memory. The class is Serializable, so a detail, together with
 * any group list set on it, can be passed between screens.
 */
package com.ixdelio.ddsafety.data.entity.team;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * 团队详情，缓存在本地数据库；其组织另存于 GroupBean 表
 */
@Entity
public class TeamDetailEntity implements Serializable {
    /**
     * A Long, so a detail that has not been saved yet can carry a null id.
     */
    @Id
    private Long id;
    private String photo;
    private String name;
    private String number;
    private String introduce;
    private String alias;
    /**
     * 1 队长 2 管理员 3 成员
     */
    private String administrator;
    @Transient
    private List<GroupBean> group;

    public TeamDetailEntity() {
    }

    /**
     * Sets every stored column but not group. When a persisted field is added, keep these
     * parameters in step with it.
     */
    public TeamDetailEntity(Long id, String photo, String name, String number, String introduce,
                            String alias, String administrator) {
        this.id = id;
        this.photo = photo;
        this.name = name;
        this.number = number;
        this.introduce = introduce;
        this.alias = alias;
        this.administrator = administrator;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Returns the role as text, so compare it with "1", "2" or "3" as strings. TeamUserEntity
     * holds the same codes as an int.
     */
    public String getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public void setGroup(List<GroupBean> group) {
        this.group = group;
    }
}
