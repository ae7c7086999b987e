// Stand-in for the Qiyu customer-service SDK's user information (com.qiyukf.unicorn.api.YSFUserInfo),
// for third.ThirdUtil.buildYSFUserInfo, whose value util.CustomerServiceUtil and
// request.RequestCenter hand to Unicorn.setUserInfo.
package com.qiyukf.unicorn.api;

/**
 * The signed-in user as customer service sees it: an id and a data string (the user's details,
 * e.g. as JSON).
 */
public class YSFUserInfo {

    public String userId;
    public String data;
}
