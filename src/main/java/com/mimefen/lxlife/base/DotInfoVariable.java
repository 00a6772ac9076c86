/*
 * Holds the numeric action ids that DotInfoTool.saveDotInfo stores in each DotInfoDataVO, plus two
 * settings that drive batching. The ids are grouped by hundreds per screen area: 10xx for shared
 * actions, 11xx for home, and 13xx, 14xx and 15xx for the other areas. DotInfoTool checks only two
 * of these values itself. DOT_INFO_NUM is the batch size: with it at 6, the sixth cached event
 * causes a submit. MINE_TCDL makes the cached batch go out at once.
 */
package com.mimefen.lxlife.base;

/**
 * Every member is a static final constant of primitive or String type, so the compiler copies its
 * value into each calling class; after a value changes, the callers must be rebuilt to pick it up.
 */
public class DotInfoVariable {

    /**
     * 公共
     */
    //搜索
    public static final int PUBLIC_SOUSUO = 1001;
    //门店列表
    public static final int PUBLIC_MDLB = 1002;
    //客服
    public static final int PUBLIC_KEFU = 1003;
    //邀请好友
    public static final int PUBLIC_YQHB = 1004;
    //赚LS说明
    public static final int PUBLIC_SZLSM = 1005;
    //凉袖推荐
    public static final int PUBLIC_LDCK = 1006;
    //提现
    public static final int PUBLIC_TIXIAN = 1007;
    //商品详情
    public static final int PUBLIC_SPXQ = 1008;
    //商品购买
    public static final int PUBLIC_SPGM = 1009;
    //上品推广-商品列表
    public static final int PUBLIC_SPLJFX = 1010;
    //上品推广-推广图片
    public static final int PUBLIC_SPTPFX = 1011;
    //上品推广-保存图片
    public static final int PUBLIC_SPTPBC = 1012;
    //心得推广
    public static final int PUBLIC_XDFX = 1013;
    //心得推广-口令
    public static final int PUBLIC_XDKLFX = 1014;
    //心得推广-推广图片
    public static final int PUBLIC_XDTPFX = 1015;
    //心得推广-朋友圈
    public static final int PUBLIC_XDPYQFX = 1016;
    //未投稿新人礼引导页
    public static final int PUBLIC_WN_A = 1017;
    //未投稿新人礼引导页-去投稿
    public static final int PUBLIC_WN_B = 1018;

    /**
     * 首页
     */
    //一键免单
    public static final int MAIN_YJMD = 1101;
    //优选优购
    public static final int MAIN_YXYG = 1102;
    //每日必抢
    public static final int MAIN_MRBK = 1103;
    //宝友爆款
    public static final int MAIN_BAOYOU = 1104;
    //国际专区
    public static final int MAIN_GJZQ = 1105;
    //我要入面
    public static final int MAIN_WHRM = 1106;
    //尖货爆单
    public static final int MAIN_JRBD = 1107;
    //trend专区
    public static final int MAIN_SQZQ = 1108;
    //宝箱
    public static final int MAIN_HB = 1109;
    //签到
    public static final int MAIN_QD = 1110;


    /**
     * 宝粉
     */
    //排行榜
    public static final int FARM_PHB = 1301;
    //走遍
    public static final int FARM_ZB = 1302;


    /**
     * 心得
     */
    public static final String SHOP_SORT = "16";
    //排行榜
    public static final int SHOP_PHB = 1401;
    /**
     * Ids 1402 to 1406 have no label of their own and continue the numbering after SHOP_PHB. Only
     * the number is saved and reported, so an id that repeated another's value would be
     * indistinguishable from it.
     */
    public static final int SHOP_WDXDFX = 1402;
    public static final int SHOP_XDSM = 1403;
    public static final int SHOP_XDXY = 1404;
    public static final int SHOP_XDJJ = 1405;
    public static final int SHOP_HYXD = 1406;

    /**
     * 我的
     */
    //跳转到个人资料页
    public final static int MINE_GRSZ = 1501;
    //系统设置
    public static final int MINE_XTSZ = 1502;
    //消息列表
    public static final int MINE_XXLB = 1503;
    //设置LS
    public static final int MINE_SZL = 1504;
    //邀请记录
    public static final int MINE_YQLB = 1505;
    //伙伴记录
    public static final int MINE_XRZX = 1506;
    //我的订单
    public static final int MINE_WDDD = 1507;
    //我的收藏
    public static final int MINE_WDSC = 1508;
    //我的评论
    public static final int MINE_WDPL = 1509;
    //修改手机号码
    public static final int MINE_XGSJHM = 1510;
    //修改密码
    public static final int MINE_XGMM = 1511;
    //淘宝绑定
    public static final int MINE_TBBD = 1512;
    //支付宝绑定
    public static final int MINE_ZFBBD = 1513;
    //常见问题
    public static final int MINE_CJWT = 1514;
    //填写反馈
    public static final int MINE_LYFK = 1515;
    //版本记录
    public static final int MINE_BBSJ = 1516;
    //修改头像
    public static final int MINE_XGTX = 1517;
    //修改昵称
    public static final int MINE_XGNC = 1518;
    //实名认证
    public static final int MINE_SMRZ = 1519;
    //我的投稿
    public static final int MINE_WDTQ = 1520;
    //投稿审批
    public static final int MINE_TQSP = 1521;
    //投稿操作
    public static final int MINE_TQCZ = 1522;
    //该操作会立即提交已缓存的数据
    public static final int MINE_TCDL = 1523;

    /**
     * 公用参数
     */
    //存储数量，达到后提交
    public static final int DOT_INFO_NUM = 6;
    //提交类型参数
    public static final String DOT_INFO_TYPE_TJ = "TJ";//提交

}
