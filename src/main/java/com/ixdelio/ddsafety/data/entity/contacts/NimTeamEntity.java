/*
 * A read-only group entry: name, photo URL and the number used to address the group in NIM.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

/**
 * A NIM group the user belongs to. number is the NIM team id.
 */
public class NimTeamEntity {

    private String name;
    private String photo;
    private String number;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNumber() {
        return number;
    }
}
