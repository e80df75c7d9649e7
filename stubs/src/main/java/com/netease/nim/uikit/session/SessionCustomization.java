// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.session;

import android.content.Context;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/** What the app adds to a chat screen: buttons on its title bar. */
public class SessionCustomization implements Serializable {
    public ArrayList<OptionsButton> buttons;

    /** A title-bar button; onClick gets the session id (the team id or the peer's account). */
    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
