// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
// It also holds the IM cloud's state (NetEase NIM): chat groups, system messages, messages,
// friends. The im/ paths (ImEndpoints) and the backend's group paths (MsgEndpoints, and the
// contacts paths) read and change the same objects, so a group the backend makes is the IM's team.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The IM state. Accounts are User.accid; a chat group's number is its team id (tid). */
public final class Im {
    /** Member types as the SDK names them. */
    public static final String OWNER = "Owner", MANAGER = "Manager", NORMAL = "Normal";
    /** Session types as the SDK names them. */
    public static final String P2P = "P2P", TEAM = "Team";
    /** System message types as the SDK names them. */
    public static final String APPLY_JOIN_TEAM = "ApplyJoinTeam", TEAM_INVITE = "TeamInvite", ADD_FRIEND = "AddFriend";

    public static final class Member {
        public final String accid;
        public String type;
        public String teamNick = "";

        Member(String accid, String type) {
            this.accid = accid;
            this.type = type;
        }
    }

    /** A file kept in a group's file list (group-base-api/file-list). */
    public static final class GroupFile {
        public final String id;
        public final String uid;
        public final String name;
        public final String url;
        public final String ext;
        public final long size;

        GroupFile(String id, String uid, String name, String url, String ext, long size) {
            this.id = id;
            this.uid = uid;
            this.name = name;
            this.url = url;
            this.ext = ext;
            this.size = size;
        }
    }

    /** A chat group (an advanced NIM team). */
    public static final class ChatTeam {
        public final String tid;
        public String name;
        public String icon = "";
        public String introduce = "";
        public String announcement = "";
        /** Who last wrote the announcement (accid) and when (epoch ms). */
        public String announcer;
        public long announceTime;
        /** Applications wait for the owner or a manager; invitations wait for the invitee. */
        public boolean applyNeedsAgreement = true;
        public boolean inviteNeedsAgreement = true;
        /** accid to member, in joining order. */
        public final Map<String, Member> members = new LinkedHashMap<>();
        public final List<GroupFile> files = new ArrayList<>();

        ChatTeam(String tid, String name) {
            this.tid = tid;
            this.name = name;
        }

        public Member member(String accid) {
            return accid == null ? null : members.get(accid);
        }

        public Member add(String accid, String type) {
            Member m = new Member(accid, type);
            members.put(accid, m);
            return m;
        }

        /** The owner or a manager. */
        public boolean manages(String accid) {
            Member m = member(accid);
            return m != null && !NORMAL.equals(m.type);
        }

        public GroupFile addFile(String uid, String name, String url, String ext, long size, long id) {
            GroupFile f = new GroupFile(String.valueOf(id), uid, name, url, ext, size);
            files.add(0, f);
            return f;
        }
    }

    /** A request to one account: from is the sender, target the team (or the sender, for friends). */
    public static final class SystemMessage {
        public final long id;
        public final String to;
        public final String type;
        public final String from;
        public final String target;
        public final String content;
        public final long time;
        public boolean unread = true;

        SystemMessage(long id, String to, String type, String from, String target, String content, long time) {
            this.id = id;
            this.to = to;
            this.type = type;
            this.from = from;
            this.target = target;
            this.content = content;
            this.time = time;
        }
    }

    /** A message; for P2P, to is the receiver's accid, for Team the tid. */
    public static final class Message {
        public final long id;
        public final String sessionType;
        public final String from;
        public final String fromNick;
        public final String to;
        public final String msgType;
        public final String content;
        public final String attach;
        public final long time;

        Message(long id, String sessionType, String from, String fromNick, String to, String msgType, String content,
                String attach, long time) {
            this.id = id;
            this.sessionType = sessionType;
            this.from = from;
            this.fromNick = fromNick;
            this.to = to;
            this.msgType = msgType;
            this.content = content;
            this.attach = attach;
            this.time = time;
        }

        /** The session as the account sees it: the peer for P2P, the tid for Team. */
        public String contactFor(String accid) {
            return TEAM.equals(sessionType) || !to.equals(accid) ? to : from;
        }
    }

    public final Map<String, ChatTeam> teams = new LinkedHashMap<>();
    public final List<SystemMessage> systemMessages = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** accid to the accids of its friends (kept both ways). */
    public final Map<String, Set<String>> friends = new HashMap<>();
    /** accid to (friend's accid to the remark it gave that friend). */
    public final Map<String, Map<String, String>> aliases = new HashMap<>();
    /** accid to (session type + "/" + contact) to the id of the last message it has read. */
    private final Map<String, Map<String, Long>> readUpTo = new HashMap<>();
    private long nextTid;
    private long nextId;

    Im() {
        clear();
    }

    void clear() {
        teams.clear();
        systemMessages.clear();
        messages.clear();
        friends.clear();
        aliases.clear();
        readUpTo.clear();
        nextTid = 2000001;
        nextId = 1;
    }

    public long nextId() {
        return nextId++;
    }

    /** A new chat group with its owner. */
    public ChatTeam createTeam(String name, String ownerAccid) {
        ChatTeam t = new ChatTeam(String.valueOf(nextTid++), name);
        t.add(ownerAccid, OWNER);
        teams.put(t.tid, t);
        return t;
    }

    public ChatTeam team(String tid) {
        return tid == null ? null : teams.get(tid);
    }

    public SystemMessage addSystemMessage(String to, String type, String from, String target, String content) {
        SystemMessage m = new SystemMessage(nextId(), to, type, from, target, content == null ? "" : content,
                System.currentTimeMillis());
        systemMessages.add(m);
        return m;
    }

    public boolean areFriends(String a, String b) {
        return friends.getOrDefault(a, Set.of()).contains(b);
    }

    public void makeFriends(String a, String b) {
        friends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
    }

    public void unfriend(String a, String b) {
        friends.getOrDefault(a, new HashSet<>()).remove(b);
        friends.getOrDefault(b, new HashSet<>()).remove(a);
        aliases.getOrDefault(a, new HashMap<>()).remove(b);
        aliases.getOrDefault(b, new HashMap<>()).remove(a);
    }

    /** The remark owner gave friend, or "". */
    public String alias(String owner, String friend) {
        return aliases.getOrDefault(owner, Map.of()).getOrDefault(friend, "");
    }

    /** Sends a message (msgType "text", "file" or "custom"; attach is the attachment's JSON). */
    public Message send(String from, String fromNick, String sessionType, String to, String msgType, String content,
                        String attach) {
        Message m = new Message(nextId(), sessionType, from, fromNick, to, msgType, content == null ? "" : content,
                attach == null ? "" : attach, System.currentTimeMillis());
        messages.add(m);
        markRead(from, sessionType, m.contactFor(from));
        return m;
    }

    /** Whether the account takes part in the message's session. */
    public boolean sees(String accid, Message m) {
        if (TEAM.equals(m.sessionType)) {
            ChatTeam t = team(m.to);
            return t != null && t.member(accid) != null;
        }
        return m.from.equals(accid) || m.to.equals(accid);
    }

    public void markRead(String accid, String sessionType, String contact) {
        long last = 0;
        for (Message m : messages) {
            if (m.sessionType.equals(sessionType) && m.contactFor(accid).equals(contact) && sees(accid, m)) {
                last = m.id;
            }
        }
        readUpTo.computeIfAbsent(accid, k -> new HashMap<>()).put(sessionType + "/" + contact, last);
    }

    /** Messages from others in the session after the account's read mark. */
    public int unread(String accid, String sessionType, String contact) {
        long mark = readUpTo.getOrDefault(accid, Map.of()).getOrDefault(sessionType + "/" + contact, 0L);
        int n = 0;
        for (Message m : messages) {
            if (m.id > mark && !m.from.equals(accid) && m.sessionType.equals(sessionType)
                    && m.contactFor(accid).equals(contact) && sees(accid, m)) {
                n++;
            }
        }
        return n;
    }

    /** The user an IM account belongs to, or null. */
    public static User user(Store store, String accid) {
        for (User u : store.users.values()) {
            if (u.accid.equals(accid)) {
                return u;
            }
        }
        return null;
    }
}
