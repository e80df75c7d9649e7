// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.os.Bundle;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/** A chat group's chat screen; the session id is the team id. */
public class TeamMessageActivity extends BaseMessageActivity {
    /** The chat-group screen opened last (the app finishes it after leaving the group). */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected void loadTitle() {
        NIMClient.getService(TeamService.class).searchTeam(sessionId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                setTitleText(team.getName());
            }

            @Override
            public void onFailed(int code) {
                setTitleText(sessionId);
            }

            @Override
            public void onException(Throwable exception) {
                setTitleText(sessionId);
            }
        });
    }
}
