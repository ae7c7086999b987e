package com.velsania.yuwan.net.bean;

/**
 * 奖励类型
 */

public enum SignRewardType {
    YUWAN, // 宇宙币
    EXCHANGE_CODE, // 兑换码
    CARD_SECRETE // 卡秘钥（入驻）
}
