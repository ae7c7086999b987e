package com.velsania.yuwan.share;

/**
 * 表示分享完成的事件
 */

public class ShareFinishEvent {
}
