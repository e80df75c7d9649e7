// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.avchat.model;

/** An incoming call's data (the app passes it on only). */
public class AVChatData {
}
