// Stand-in for NetEase's NIM SDK and its cloud, which can't be had: the services' calls, each an
// im/<path> request to the app's stand-in server, which keeps the IM state.
package com.netease.nimlib.sdk.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

/** The services NIMClient.getService hands out. */
public class ImServices implements TeamService, SystemMessageService, UserService, FriendService, MsgService {
    private static MsgAttachmentParser customParser;
    /** Download progress (0..1) by message uuid. */
    private static final Map<String, Float> progress = new ConcurrentHashMap<>();

    public static float progressOf(IMMessage message) {
        Float p = message.getUuid() == null ? null : progress.get(message.getUuid());
        return p == null ? 0f : p;
    }

    private static <T> T as(JsonElement data, Class<T> type) {
        return ImCall.GSON.fromJson(data, type);
    }

    private static List<String> names(List<SystemMessageType> types) {
        List<String> out = new ArrayList<>();
        for (SystemMessageType t : types) {
            out.add(t.name());
        }
        return out;
    }

    /** The attachment of a message or recent-contact answer ("msgType" and "attach"). */
    private static MsgAttachment attachment(JsonObject o) {
        JsonElement attach = o.get("attach");
        if (attach == null || attach.isJsonNull() || attach.getAsString().isEmpty()) {
            return null;
        }
        String type = o.get("msgType").getAsString();
        if ("file".equals(type)) {
            return ImCall.GSON.fromJson(attach.getAsString(), FileAttachment.class);
        }
        // In this stub only "file" messages and, once registerCustomAttachmentParser has set a
        // parser, "custom" messages get an attachment; any other type, or a custom one with no
        // parser, gets null. The NIM SDK also builds image, audio, video and location attachments.
        return "custom".equals(type) && customParser != null ? customParser.parse(attach.getAsString()) : null;
    }

    // ---- TeamService ---------------------------------------------------------------------

    private static InvocationFuture<Void> done(String method, Object... fields) {
        return new ImCall<Void>(method, fields) {
            @Override
            protected Void convert(JsonElement data) {
                return null;
            }
        };
    }

    private static InvocationFuture<Team> team(String method, Object... fields) {
        return new ImCall<Team>(method, fields) {
            @Override
            protected Team convert(JsonElement data) {
                return as(data, Team.class);
            }
        };
    }

    @Override
    public InvocationFuture<Team> searchTeam(String tid) {
        return team("team/search", "tid", tid);
    }

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        return new ImCall<List<Team>>("team/list") {
            @Override
            protected List<Team> convert(JsonElement data) {
                return ImCall.GSON.fromJson(data, new TypeToken<List<Team>>() { }.getType());
            }
        };
    }

    @Override
    public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        return team("team/apply", "tid", tid, "postscript", postscript);
    }

    @Override
    public InvocationFuture<Void> acceptInvite(String tid, String inviter) {
        return done("team/accept-invite", "tid", tid, "inviter", inviter);
    }

    @Override
    public InvocationFuture<Void> passApply(String tid, String account) {
        return done("team/pass-apply", "tid", tid, "account", account);
    }

    @Override
    public InvocationFuture<TeamMember> queryTeamMember(String tid, String account) {
        return new ImCall<TeamMember>("team/member", "tid", tid, "account", account) {
            @Override
            protected TeamMember convert(JsonElement data) {
                return as(data, TeamMember.class);
            }
        };
    }

    @Override
    public InvocationFuture<Void> quitTeam(String tid) {
        return done("team/quit", "tid", tid);
    }

    @Override
    public InvocationFuture<List<String>> addMembers(String tid, List<String> accounts) {
        return new ImCall<List<String>>("team/add-members", "tid", tid, "accounts", accounts) {
            @Override
            protected List<String> convert(JsonElement data) {
                return ImCall.GSON.fromJson(data, new TypeToken<List<String>>() { }.getType());
            }
        };
    }

    // ---- SystemMessageService ------------------------------------------------------------

    @Override
    public List<SystemMessage> querySystemMessageByTypeBlock(List<SystemMessageType> types, int offset, int limit) {
        return ImCall.GSON.fromJson(ImCall.sync("sysmsg/query", "types", names(types), "offset", offset, "limit", limit),
                new TypeToken<List<SystemMessage>>() { }.getType());
    }

    @Override
    public void resetSystemMessageUnreadCountByType(List<SystemMessageType> types) {
        ImCall.send("sysmsg/reset-unread", "types", names(types));
    }

    @Override
    public void deleteSystemMessage(long messageId) {
        ImCall.send("sysmsg/delete", "id", messageId);
    }

    @Override
    public void clearSystemMessagesByType(List<SystemMessageType> types) {
        ImCall.send("sysmsg/clear", "types", names(types));
    }

    // ---- UserService / FriendService ------------------------------------------------------

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return new ImCall<List<NimUserInfo>>("user/fetch", "accounts", accounts) {
            @Override
            protected List<NimUserInfo> convert(JsonElement data) {
                List<NimUserInfo> users = ImCall.GSON.fromJson(data, new TypeToken<List<NimUserInfo>>() { }.getType());
                for (NimUserInfo u : users) {
                    UserCache.put(u);
                }
                return users;
            }
        };
    }

    @Override
    public boolean isMyFriend(String account) {
        return ImCall.sync("friend/is-friend", "account", account).getAsBoolean();
    }

    // ---- MsgService ----------------------------------------------------------------------

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        customParser = parser;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new ImCall<List<RecentContact>>("msg/recent") {
            @Override
            protected List<RecentContact> convert(JsonElement data) {
                List<RecentContact> out = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray()) {
                    RecentContact r = as(e, RecentContact.class);
                    r.setAttachment(attachment(e.getAsJsonObject()));
                    out.add(r);
                }
                return out;
            }
        };
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        return new ImCall<List<IMMessage>>("msg/list", "session_id", account, "session_type", sessionType.name(),
                "before", offset, "limit", limit) {
            @Override
            protected List<IMMessage> convert(JsonElement data) {
                List<IMMessage> out = new ArrayList<>();
                JsonArray list = data.getAsJsonArray();
                for (JsonElement e : list) {
                    IMMessage m = as(e, IMMessage.class);
                    m.setAttachment(attachment(e.getAsJsonObject()));
                    out.add(m);
                }
                return out;
            }
        };
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        // The resend flag is ignored in this stub. The NIM SDK uses it to mark the call as a retry
        // of an earlier send of the same message.
        return done("msg/send", "session_id", msg.getSessionId(), "session_type", msg.getSessionType().name(),
                "msg_type", msg.getMsgType().name(), "content", msg.getContent(),
                "attach", msg.getAttachment() == null ? null : msg.getAttachment().toJson(true));
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        ImCall.send("msg/clear-unread", "session_id", account, "session_type", sessionType.name());
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(final IMMessage msg, boolean thumb) {
        // The thumb flag is ignored: this stub always fetches file.getUrl() into getPathForSave().
        // The NIM SDK fetches the thumbnail when thumb is true.
        final FileAttachment file = (FileAttachment) msg.getAttachment();
        msg.setAttachStatus(AttachStatusEnum.transferring);
        return new ImCall<Void>(new Request.Builder().url(file.getUrl()).build()) {
            @Override
            protected Void handle(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    msg.setAttachStatus(AttachStatusEnum.fail);
                    throw new IOException("HTTP " + response.code());
                }
                File target = new File(file.getPathForSave());
                File part = new File(target.getPath() + ".part");
                target.getParentFile().mkdirs();
                long total = response.body().contentLength(), read = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        read += n;
                        if (total > 0 && msg.getUuid() != null) {
                            // Progress is only kept in this map for progressOf to read, and no
                            // observer is told of it. The NIM SDK reports download progress to
                            // observers registered through
                            // MsgServiceObserve.observeAttachmentProgress.
                            progress.put(msg.getUuid(), read / (float) total);
                        }
                    }
                }
                if (!part.renameTo(target)) {
                    msg.setAttachStatus(AttachStatusEnum.fail);
                    throw new IOException("cannot save " + target);
                }
                msg.setAttachStatus(AttachStatusEnum.transferred);
                return null;
            }

            @Override
            protected Void convert(JsonElement data) {
                return null;
            }
        };
    }
}
