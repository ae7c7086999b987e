package com.velsania.yuwan.server;

/** The list of areas: each registers its endpoints on the server. */
final class Areas {
    static void registerAll(ApiServer s) {
        // filled in by each area class: e.g. UserApi.register(s);
        AppAuthApi.register(s);
        SignApi.register(s);
        ShopApi.register(s);
        CommentApi.register(s);
        MsgApi.register(s);
        UserApi.register(s);
        StarApi.register(s);
        ContentApi.register(s);
        MallApi.register(s);
        CrowdApi.register(s);
        AuctionApi.register(s);
        ConfigApi.register(s);
        TaskApi.register(s);
    }
}
