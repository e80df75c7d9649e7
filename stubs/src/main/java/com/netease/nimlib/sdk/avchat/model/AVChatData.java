// Stand-in for NetEase's NIM SDK (audio/video calls), which no registry serves: only the members
// this app calls.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** A call, known by the other side's account. */
public class AVChatData implements Serializable {
    private final String account;

    public AVChatData(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
