package com.velsania.yuwan.net.bean;

/**
 * 聊天消息类型
 */

public enum  MsgType {

    MSG_TYPE_0(0), // 系统消息

    MSG_TYPE_100(100), // 文字

    MSG_TYPE_101(101), // 图片

    MSG_TYPE_102(102), // 振动

    MSG_TYPE_103(103), // 音频

    MSG_TYPE_104(104), // 短视频

    MSG_TYPE_105(105), // 名片

    MSG_TYPE_106(106), // 红包

    MSG_TYPE_107(107), // 礼物

    MSG_TYPE_108(108), // 电子券

    MSG_TYPE_109(109), // 新关注推送

    MSG_TYPE_110(110), // 洽谈接受

    ;

    private final int value;

    MsgType(int value) {

        this.value = value;
    }

    public int getValue() {

        return value;
    }
}
