/*
 * An immutable menu entry fixed at construction: the screen class to open, its label and an icon
 * id.
 */
package com.ixdelio.ddsafety.data.entity.msg;

/**
 * One entry of the team function menu: the screen to open, its label and its icon (a drawable
 * resource id).
 */
public class DTeamMsgFunctionEntity {

    /**
     * A wildcard class, so any screen type can be stored; nothing here checks that it is one.
     */
    private final Class<?> clazz;
    private final String itemName;
    /**
     * An int resource id, not a URL.
     */
    private final int picId;

    public DTeamMsgFunctionEntity(Class<?> clazz, String itemName, int picId) {
        this.clazz = clazz;
        this.itemName = itemName;
        this.picId = picId;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPicId() {
        return picId;
    }
}
