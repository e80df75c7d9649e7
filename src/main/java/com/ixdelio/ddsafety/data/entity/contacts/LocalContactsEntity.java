/*
 * Holds one phone-book entry (a name and a number) plus the local okAdd flag, and extends
 * BaseSortEntity.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

import com.ixdelio.ddsafety.data.entity.BaseSortEntity;

/**
 * A contact from the phone book. okAdd is true until the contact turns out to be a friend already.
 */
public class LocalContactsEntity extends BaseSortEntity {

    private String name;
    private String phone;
    private boolean okAdd = true;

    public LocalContactsEntity() {
    }

    /**
     * Sets the name and phone; okAdd still starts true from its field initializer.
     */
    public LocalContactsEntity(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isOkAdd() {
        return okAdd;
    }

    public void setOkAdd(boolean okAdd) {
        this.okAdd = okAdd;
    }
}
