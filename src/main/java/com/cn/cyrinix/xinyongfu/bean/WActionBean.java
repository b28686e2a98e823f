/*
 * Holds the app's server action codes and a few shared settings as public static String fields.
 * Callers read them directly as WActionBean.Name, with no instance and no method. Each code is a
 * decimal-digit string of three to five characters, and several extend a shorter code's digits, as
 * "104", "1041" and "10410" do. Because the fields are static and not final, assigning one changes
 * it for every later reader in the process. All values except PhotoUrl are literals; PhotoUrl is
 * computed once, when the class is first initialized.
 */
package com.cn.cyrinix.xinyongfu.bean;

import android.os.Environment;

/**
 * 接口的主体
 */

public class WActionBean {

    /**
     * A full HTTP address held as text, unlike the numeric codes below. Nothing in this class
     * fetches or parses it, so callers read the version data from it themselves.
     */
    public static String UpdateApp = "http://203.0.113.1:8556/andriod/version.txt";  //版本号

    /**
     * Evaluated once during class initialization by asking Android for the external storage root
     * and appending a slash. A root R therefore yields R + "/", and a file name can be
     * concatenated straight on. A later change of the storage root is not picked up.
     */
    public static String PhotoUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /**
     * Kept as a plain static string like the codes. This class does no hashing itself, so any use
     * of the key happens in the code that reads this field.
     */
    public static String Md5 = "YOUR_MD5_KEY";

    public static String ShopRegisterLog = "101";  //注册接口

    public static String UserLog = "104"; //登录  修改后的登录

    public static String ShopLog = "1041";  //旧登录

    public static String UserInFormaotion = "703"; //登录时商家获取个人信息

    public static String AddCardLog = "105";   //添加储蓄卡  修改后的储蓄卡

    public static String MoneyFragment = "500"; //余额宝查看列表

    public static String YesOrNoIdCard = "509";//取消实名认证

    public static String MoneyFragm = "502"; //余额宝购买记录列表

    public static String ZongZiChan = "504";     //总资产的信息

    public static String ZongZiChan_shouye = "505"; //总资产  首页

    public static String cmncskmn = "506";           //首页热门理财

    public static String My_lunbotuID = "410";  //轮播大图

    public static String My_Lunbotu = "4102";  //轮播大图

    public static String Licai_LunbotuID = "4101";//理财首页轮播大图

    public static String Licai_Lunbotu = "4103";//理财首页轮播大图地址

    public static String MoneyFragm_liji_Pay = "501"; //立即购买（余额宝加入转出）

    public static String AddBankLog = "106";   //银行添加

    public static String LicaiBuyNumber = "503"; //理财的购买人数

    public static String UserIdentityCard = "2061"; //绑定身份证和银行卡获取验证码

    public static String BoundBankInfo = "1061";    //绑定身份证和银行卡

    public static String queryIdCardInfo = "1062";   //查询身份证和银行卡

    // 商家相关
    public static String ShopMessage = "107"; //商家信息

    public static String ChangePasswordLog = "108"; //修改密码

    public static String ForgetPDLog = "1081"; //忘记密码

    public static String UpdatUserPWD = "109"; //商家条款

    public static String UserRegisterLog = "100";   //获取验证码

    public static String QueryUserPhone = "1001"; //查询手机号是否注册

    public static String UserExitLog = "110";  //退出登录

    public static String ShopExitLog = "1101";  //退出登录

    public static String UserModifyPhone = "1102";  //修改手机号

    public static String UserFeedback = "1103";  //意见反馈

    public static String UserAuditResult = "111"; //申请额度审核结果

    public static String ShopAuditResult = "11101";  //申请额度审核结果

    /**
     * No inline label; "200" is the shorter base of MerchantPayLogzj's "2001".
     */
    public static String MerchantPayLog = "200";

    public static String MerchantPayLogzj = "2001";   //商家支付（找客户）

    public static String AllPlanLog = "201";

    public static String MonthReturnLog = "202";      //月返记录和月返重新计算

    public static String LvMerchantLog = "210";      //绿色商家（终端商家，签约商家）列表接口

    public static String UserMerchantDetail = "203";

    // 客户相关
    public static String DayEarNrate = "300";         //零钱包日收益接口与内转与零钱包七日年化收益率

    public static String RueryBingdingCard = "112"; //查询用户绑定银行卡接口

    public static String UserMoneyInfoApply = "303"; //查询额度分配记录

    public static String MoneyInfoApply = "304"; //查询额度分配记录

    public static String UserMoneyBill = "305";

    public static String UsertransferBill = "308";
    /**
     * Odd name kept as is; its value sits in the 300 range beside UserMoneyBill and
     * UsertransferBill.
     */
    public static String AAA = "307";

    public static String UserIncome = "3021";   //月收益和累计收益

    public static String YesterDayMoney = "3022";  //昨日收益

    public static String UserCollectData = "204";    //点击消息成功之后取数据

    public static String UpdateShopInfo = "103"; //修改商家信息

    public static String UserRateLog = "1092"; //银行卡费率

    public static String UsersLog = "114";  //客户登录

    public static String UsersLog_JJ = "1141";  //客户登录

    public static String compressPicuter = "433";  //压缩图片接口

    public static String UpPicuter = "434";  //上传后的图片接口

    public static String InforMation = "4104";  //绿色商家推送

    public static String InforMationUnread = "4105";  //绿色商家未读消息

    public static String GZInforMation = "510";  //更多绿色商家推送

    public static String ApplyRegisterLog = "102";   //客户注册

    public static String UserUpdateIcon = "115";         //客户头像更换

    public static String UserPayZj = "2051";   //客户支付（找商家）

    public static String UserDataQuery = "113";  //客户查看信息

    public static String shenqingjindu = "1132";   //申请进度

    public static String UserDataQueryInfo = "1131";     //客户查询信息

    public static String UserBuyDayMoney = "301";  //零钱包购买及日收益内转外转

    public static String UserBuyDayMoney_zj = "3011";  //零钱包购买及日收益内转外转查找商家

    public static String UserDeleteBank = "118";  //客户删除银行卡

    public static String UserDeleteCard = "119"; //删除绑定银行卡

    public static String UserUpdateBank = "116";

    public static String UserUpdateCard = "117";

    public static String QeildBankInfo = "401";           //获取满足的银行信息

    public static String UserReturnCard = "208";  //客户回显绑定银行卡信息

    public static String UserGetRatio = "403";

    public static String UserPayMoney = "205"; //资金拉取

    public static String UserRegisterPhoneLog = "400";

    public static String forgetpwd = "404"; //忘记支付密码

    public static String yanzhengma = "406"; //短信验证码

    public static String YesOrNo = "405";   //忘记密码

    /**
     * This code and the two below continue YesOrNo's "405" with a fourth digit, and
     * ResetPayPassword does the same for "406".
     */
    public static String UploadingPwd = "4051";

    public static String Uploadstatus = "4052";

    public static String Sumber = "4053";          //判断连续输错几次密码

    public static String ResetPayPassword = "4061";

    public static String UserIdentification = "408";

    public static String UserBalanceBuyMerchant = "430";   //客户余额购买终端商家（签约商家）

    public static String UserTransactionDetail = "431";

    public static String UserBuyFinance = "508";        //理财列表详情

    public static String UserBuyFinanceIn = "509";      //立即购买的理财详情

    /**
     * SubmitMobilePicCode "4201" and SendCodeAgain "4202" extend MobileIcation's "420", which is
     * declared between them.
     */
    public static String SubmitMobilePicCode = "4201";  //短信验证码

    public static String MobileIcation = "420";

    public static String SendCodeAgain = "4202";        //重新发送手机验证码行为统计

    public static String UserInvestmentMoneyInfo = "600"; //六要素信息查询

    public static String YinShengBaoFirstPay = "602";               //银生宝去支付第一个接口

    public static String YinShengBaoConfirmPay = "603";            //银生宝去支付第二个接口

    public static String YinShengBaoRepetSendSMS = "604";         //重复发送短信验证码

    public static String YinShengBaoUnbind = "605";            //解绑接口

    public static String YinShengBaoNextPay = "606";            //第N个支付

    public static String YinShengBaoQueryBankInfo = "607";     //查询银生宝过的银行卡列表

    public static String YinShengBaoQueryBankBitmap = "608";   //获取银行卡号获得银行图标和银行卡类型

    public static String ZhiMaJiFenXingShiZheng = "609";      //芝麻积分行事征信

    public static String InvestmentMoneyOut = "700";        //拉取资金之后的转出接口

    public static String InvestmentMoneyInto = "701";       //拉取资金之后的内转接口

    /**
     * The five payment-password codes from here down all start with "104", the same digits as
     * UserLog. They are declared out of numeric order, with "10414" before "10413", so look a code
     * up by value, not by position.
     */
    public static String SetShopPayPassword  = "10410";       //设置支付密码接口

    public static String MatchingShopPayPassword  = "10411";       //设置支付密码接口

    public static String ChangeShopPayPassword  = "10414";       //修改支付密码接口

    public static String ResetShopPayPassword  = "10413";       //修改支付密码接口

    public static String HavingPayPassWord  = "10415";       //修改支付密码接口
}
