/*
 * Wraps an SDK RecentContact with extra team fields filled by setters. These are name, icon, id, a
 * user-type code and a local unread number. Lazily grown lists collect contact ids and session
 * types. Every getter from getContactId down forwards to the wrapped record, so the record must be
 * set first.
 */
package com.netease.nim.uikit.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalRecentContact {

    /**
     * Target of all forwarding getters and setters below; null after the no-argument constructor
     * until setRecentContact is called.
     */
    private RecentContact recentContact;

    private String teamName;

    private String userType;

    private String teamIcon;

    private String teamId;

    private List<String> contactIds;

    private List<SessionTypeEnum> sessionTypes;

    /**
     * Unread count supplied by the caller, kept apart from the SDK's getUnreadCount; stays 0
     * unless set.
     */
    private int unreadNum;

    public List<String> getContactIds() {
        return contactIds;
    }

    /**
     * The list is created on the first add, so getContactIds returns null rather than an empty
     * list before then; duplicates are appended again.
     */
    public void addContactIds(String contactId) {
        if(contactIds == null){
            contactIds = new ArrayList<>();
        }
        contactIds.add(contactId);
    }

    public List<SessionTypeEnum> getSessionTypes() {
        return sessionTypes;
    }

    /**
     * Same lazy creation as addContactIds: getSessionTypes is null until the first add, and
     * repeated values are kept.
     */
    public void addSessionTypes(SessionTypeEnum sessionType) {
        if(sessionTypes == null){
            sessionTypes = new ArrayList<>();
        }
        sessionTypes.add(sessionType);
    }

    public LocalRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    /**
     * Leaves recentContact null; calling any forwarding method before setRecentContact throws
     * NullPointerException.
     */
    public LocalRecentContact() {

    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
    
    /**
     * Maps the stored code to a display label: null gives "未知", "1", "2", "3" and "5" get fixed
     * labels, and any other code is returned unchanged. For example, "4" comes back as "4". The
     * result is never null.
     */
    public String getUserType() {
        String userTypeStr = "未知";
        if (null == userType) {
            return "未知";
        } else {
            switch (userType) {
                case "1":
                    userTypeStr = "队长";
                    break;
                case "2":
                    userTypeStr = "管理员";
                    break;
                case "3":
                    userTypeStr = "成员";
                    break;
                case "5":
                    userTypeStr = "群成员";
                    break;
                default:
                    userTypeStr = userType;
                    break;
            }
            return userTypeStr;
        }
    }
    
    /**
     * Returns the stored code without mapping, possibly null, for callers that compare codes
     * rather than show labels.
     */
    public String getRealUserType(){
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
    
    public String getTeamIcon() {
        return teamIcon;
    }

    public void setTeamIcon(String teamIcon) {
        this.teamIcon = teamIcon;
    }
    
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    /**
     * Forwards to the wrapped record; the adapter builds each row's key from this id and
     * getSessionType.
     */
    public String getContactId() {
        return recentContact.getContactId();
    }

    public String getFromAccount() {
        return recentContact.getFromAccount();
    }

    public String getFromNick() {
        return recentContact.getFromNick();
    }

    public SessionTypeEnum getSessionType() {
        return recentContact.getSessionType();
    }

    public String getRecentMessageId() {
        return recentContact.getRecentMessageId();
    }

    public MsgTypeEnum getMsgType() {
        return recentContact.getMsgType();
    }

    public MsgStatusEnum getMsgStatus() {
        return recentContact.getMsgStatus();
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        recentContact.setMsgStatus(msgStatus);
    }

    /**
     * Count kept by the SDK record, unlike getUnreadNum, which only returns what setUnreadNum
     * stored.
     */
    public int getUnreadCount() {
        return recentContact.getUnreadCount();
    }

    public String getContent() {
        return recentContact.getContent();
    }

    /**
     * The team row holder formats this time for its date label.
     */
    public long getTime() {
        return recentContact.getTime();
    }

    public MsgAttachment getAttachment() {
        return recentContact.getAttachment();
    }

    public void setTag(long tag) {
        recentContact.setTag(tag);
    }

    public long getTag() {
        return recentContact.getTag();
    }

    public Map<String, Object> getExtension() {
        return recentContact.getExtension();
    }

    public void setExtension(Map<String, Object> extension) {
        recentContact.setExtension(extension);
    }
}
