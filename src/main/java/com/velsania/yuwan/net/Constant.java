package com.velsania.yuwan.net;

public interface Constant {
    int SYS_10000 = 10000; // 任务状态异常，请稍后再试
    int SYS_9000 = 9000; //公告不存在
    int SYS_9001 = 9001; //系统繁忙或异常，请稍后再试
    int SYS_9002 = 9002; //token未上传
    int SYS_9003 = 9003; //TOKEN过期
    int SYS_9004 = 9004; //badtoken
    int SYS_9005 = 9005; //服务暂不可用
    int SYS_9006 = 9006; //参数错误回调
    int SYS_9007 = 9007; //没有相关数据
    int SYS_9008 = 9008;// 消息不存在
    int SYS_9009 = 9009; //查询参数不合法
    int SYS_9010 = 9010;
    int SYS_9011 = 9011; //抢红包排队中
    int SYS_9012 = 9012; //红包具体IP
    int SYS_9013 = 9013; //红包ID为空
    int SYS_9014 = 9014; //红包被抢完了 (Hongbao been taken away)
    int SYS_9031 = 9031; //安卓版本号不一致

    int SYS_9041 = 9041; // 秘钥不存在
    int SYS_9042 = 9042; // 秘钥待审核
    int SYS_9043 = 9043; // 秘钥审核失败
    int SYS_9044 = 9044; // 秘钥已经删除
    int SYS_9045 = 9045; // 入驻价格为NULL
    int SYS_9046 = 9046; // 入驻的数据不正确

    int SYS_9091 = 9091;
    int SYS_9092 = 9092;

    int BUS_10001 = 10001;// 该用户不存在
    int BUS_10002 = 10002;// Token校验通过，登录成功传10002
    int BUS_10003 = 10003;// Token校验不通过，Token未找到
    int BUS_10004 = 10004;// token校验不通过,过期-1,过期时间
    int BUS_10005 = 10005;// 验证码错误
    int BUS_10006 = 10006;// 银行卡不不合法
    int BUS_10007 = 10007;// 银行卡号不存在，请正确填写
    int BUS_10008 = 10008;// 银行信息不存在，请正确填写
    int BUS_10009 = 10009;// 该用户不是仓库人员
    int BUS_10010 = 10010;// 该用户没有权限
    int BUS_10013 = 10013;// 手机号格式不正确
    int BUS_10501 = 10501;// 数据库查询失败，请稍后再试
    int BUS_10502 = 10502;// 参数错误
    int BUS_10503 = 10503;// 验证码已过期，请重新请求
    int BUS_10504 = 10504;// 验证码已过期，请重新请求
    int BUS_10505 = 10505;// 该银行分行不存在或尚未开通,，请填写完整信息
    int BUS_10506 = 10506;// 您的每日消息发送次数已达上限，请第二天再来
    int BUS_10507 = 10507;// 用户状态不合法（待验证或已删除或已删除或者已封禁）
    int BUS_10508 = 10508;// 该用户名已被注册，请重新输入
    int BUS_10509 = 10509;// 您的每日消息发送次数已达上限，请第二天再来
    int BUS_10510 = 10510;// 修改前后密码不能相同
    int BUS_10511 = 10511;// 验证码已过期，请重新请求
    int BUS_10512 = 10512;// 输入的两次密码不一致是
    int BUS_10513 = 10513;// 账号已存在，请重新输入
    int BUS_10514 = 10514;// 查询数据为空或用户数据异常，请稍后再试
    int BUS_10515 = 10515;// 查询电话号码不存在，请稍后再试
    int BUS_10516 = 10516;// 分页查询参数不合法，请稍后再试
    int BUS_10517 = 10517;// 分页查询参数不合法，请稍后再试
    int BUS_10518 = 10518;// 微信账号文件上传错误，请稍后再试
    int BUS_10519 = 10519;// 附件错误，请更换附件
    int BUS_10520 = 10520;// 插入活动地址失败
    int BUS_10521 = 10521;// 文件后缀名不合法,支持的包括：bmp、jpg、jpeg、png、tif、gif、pcx、tga、exif、fpx、svg、psd、cdr、pcd、dxf、ufo、eps、ai、raw、WMF、webp
    int BUS_10522 = 10522;// 参数为空
    int BUS_10523 = 10523;// 账号匹配错误
    int BUS_10524 = 10524;// 无主播信息!
    int BUS_10525 = 10525;// 离线主播数据更新数据库失败!


    String mBeautyProgress = "mBeautyProgress";//美颜

    String mBigEyeProgress = "mBigEyeProgress";//美目

    String mFaceLiftProgress = "mFaceLiftProgress";//瘦脸

    String mWhiteProgress = "mWhiteProgress";//美白

    int RequestCode = 101;
    int ResultCode = 102;

    String isFirstLaunch = "isFirstLaunch"; //是否是第一次启动APP

    String RedPacketSecret = "RedPacketSecret"; //红包秘钥
}
