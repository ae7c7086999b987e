// Stand-in for the user information the Inke live SDK takes, for third.ThirdUtil.buildInkeUserInfo,
// whose value fragment.HomeMainFragment hands to InKeSdkPluginAPI.start.
package com.meelive.ingkee.sdk.plugin;

/**
 * The viewer entering a live room: id, nickname, avatar address and gender.
 */
public class InKeUserInfo {

    public String uid;
    public String nickname;
    public String portrait;
    public int gender;
}
