/*
 * A plain mutable holder with a setter for every field, so code can fill it piece by piece from a
 * system message. Nothing here checks that type is 1 or 2.
 */
package com.ixdelio.ddsafety.data.entity.contacts;

/**
 * A team invitation or join request, built locally from a NIM system message.
 * type: 1 = invited by someone, 2 = someone applies to join.
 */
public class ApplyTeamEntity {

    private String tid;
    private String from;
    private String nick;
    /**
     * mid is a long, unlike the string ids tid and accid.
     */
    private long mid;
    private String accid;
    /**
     * Defaults to 0 until it is set, which is neither of the documented values 1 or 2.
     */
    private int type;
    private String pic;
    private String name;

    public ApplyTeamEntity() {
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
