/*
 * Collects the server endpoint addresses the app uses as public static strings. Each one appends a
 * relative path to a single base URL read from BaseProjectUrl.getRequestUrl(). Nothing here sends
 * a request; callers read a field and pass the string to their own networking code. All strings
 * are built once, during class initialization, in the order the fields are written, so the base
 * must already hold its final value when ProjectUrl is first touched. Most paths begin with
 * "undertake/" and have no leading slash, while the slide field appends a query string starting
 * with "?".
 */
package com.vellafen.carriage.android.configuration;

import com.androidybp.basics.configuration.BaseProjectUrl;

/**
 * Holds only static fields and no methods, so fields are read through the class name. The first
 * read of any field triggers class initialization, which calls getRequestUrl() once and computes
 * every derived string. The fields are not final, so an assignment to one affects only that field,
 * because each string was concatenated on its own at load time. Some fields hold identical
 * strings: GETDEVICEINFO and ORDER_GETGOLDFALCON both end in order/getGoldFalcon.
 * ORDER_SELECTORDERRELATIONSTATUS and LOAD_AND_UNLOAD_LIST both end in order/getLoadAndUnloadList.
 */
public class ProjectUrl {
	
    /**
     * Captured a single time when the class is initialized. Later changes inside BaseProjectUrl
     * are not seen, because every endpoint below has already copied this value into its own
     * string. It must stay the first static field, since Java runs static initializers top to
     * bottom. A field declared above it would read null and, by string concatenation rules,
     * produce "nullundertake/login/login". With a base of "X/", LOGIN becomes
     * "X/undertake/login/login". With "X" and no trailing slash it becomes
     * "Xundertake/login/login", because no separator is inserted.
     */
    private static String baseUrl = BaseProjectUrl.getRequestUrl();




    // 首页顺风车待认证订单跳转
    public static String ORDERVEHICLE_LISTMATCHING = baseUrl
            + "undertake/orderVehicle/listLobby";

    // 首页随机刷新订单
    public static String SAVE_FROM_QR = baseUrl
            + "undertake/orderVehicle/saveFromQr";

    //首页顺风车待认证订单跳转
    public static String ORDERVEHICLE_LISTMATCHING1 = baseUrl
            + "undertake/orderVehicle/listMatching";


    //首页点击轮播图
    public static String PUBLIC_GETSLIDE = baseUrl + "?g=Cliapi&m=Public&a=getSlide";

    // 获取union_id
    public static String GETUNIONID = baseUrl
            + "undertake/wechat/getUnionId";

    // 微信登录
    public static String LOGINWXUNIONID = baseUrl
            + "undertake/login/loginWxUnionid";

    // 密码登录
    public static String LOGIN = baseUrl + "undertake/login/login";

    // 注册 登录 忘记密码发送短信
    public static String LOGIN_SENDSMS = baseUrl + "undertake/login/sendSms";

    // 注销
    public static String LOGIN_CANCLE = baseUrl + "undertake/login/cancellation";

    // 修改电话号码时短信验证
    public static String USERLOGIN_UPDATEPHONECODE = baseUrl
            + "undertake/userLogin/updatePhoneCode";

    //询价发送信息
    public static String ORDERVEHICLE_SENDSMSAPPLYTURN = baseUrl
            + "undertake/orderVehicle/sendSmsApplyTurn";

    // 启动页，预加载
    public static String CONFIG_GETVERSION = baseUrl
            + "undertake/config/getVersion";

    // 货运经纪合同授权更新
    public static String UPDATA_CONTRACT = baseUrl
            + "undertake/contract/undertakeUpdateContract";
    

    // 关于登录
    // 不免密登录手机号码登录
    public static String LOGIN_LOGINPHONE = baseUrl
            + "undertake/login/loginPhone";

    // 忘记密码发送短信
    public static String LOGIN_SENDSMSFORGETPASSWORD = baseUrl
            + "undertake/login/sendSmsForgetPassword";

    // 忘记密码时，短信验证码验证
    public static String LOGIN_FORGETPASSWORD = baseUrl
            + "undertake/login/forgetPassword";

    // 忘记密码成功后，输入验证码修改登陆密码
    public static String LOGIN_UPDATELOGINPASSWORDCHECK = baseUrl
            + "undertake/login/updateLoginPasswordCheck";

    // 注册发送信息
    public static String LOGIN_SENDSMSREGISTER = baseUrl
            + "undertake/login/sendSmsRegister";

    // 注册时，输入验证码
    public static String LOGIN_REGISTER = baseUrl + "undertake/login/register";

    // 修改登录密码
    public static String LOGIN_UPDATELOGINPASSWORD = baseUrl
            + "undertake/login/updateLoginPassword";

    // "个人中心里面用户信息"
    public static String USERINFO_GETUSERINFO = baseUrl
            + "undertake/userInfo/getUserInfo";

    // 消息中心类型
    public static String SYSNEW_GETTITLELIST = baseUrl
            + "undertake/sysnew/getTitleList";

    // 搜索查询消息列表
    public static String SYSNEW_GETSYSNEWLIST = baseUrl
            + "undertake/sysnew/getSysNewList";

    // 根据id查询消息详情
    public static String SYSNEW_GETSYSNEWINFO = baseUrl
            + "undertake/sysnew/getSysNewInfo";

    // 获取订单详情
    public static String ORDER_GETORDERDETAIL = baseUrl + "undertake/order/getOrderDetail";

    // 获取线路模板
    public static String SELECT_COLLECTIONLIST = baseUrl
            + "undertake/orderVehicle/selectCollectionList";

    //运力匹配页面通过详情页订单查询
    public static String ORDER_GETORDERDETAIL_NEW=baseUrl+"undertake/order/getOrderDetailNew";
    //运力匹配页面通过二维码图片查询
    public static String ORDER_GETORDERDETAIL_NEWQR=baseUrl+"undertake/order/getOrderDetailNewQr";
    //通过线路id查询订单
    public static String ORDER_BY_LINEID=baseUrl+"undertake/order/getOrderByLineId";


    /**
     * 获取金猎鹰设备信息
     */
    public static String GETDEVICEINFO=baseUrl+"undertake/order/getGoldFalcon";

    /**
     * 获取金猎鹰的历史轨迹
     */
    public static String DRIVER_HISTORY_INFO=baseUrl+"undertake/order/getHistoryTrace";

    // 添加车辆 （顺风车用车辆信息）
    public static String ORDERVEHICLE_ADD_VEHICLE = baseUrl
            + "undertake/orderVehicle/add/vehicle";

    // 获取渠道列表
    public static String CHILD_LIST = baseUrl
            + "undertake/dictionary/getChildList";

    //案件举报
    public static String GOODS_TRANSPORT_RECEIPT=baseUrl+"undertake/attestation/getAssumeRole";

    /*选择我的线路**/
    public static String DRIVELINE_GETLIST=baseUrl+"undertake/driveline/getList";

    /*上架状态**/
    public static String DRIVELINE_UPDATESTATUS=baseUrl+"undertake/driveline/updateStatus";

    /*选择车辆状态下架接口**/
    public static String VEHICLE_INFO_SAVECITYDISTRIBUTE=baseUrl+"undertake/vehicle/info/saveCityDistribute";

    /*删除线路**/
    public static String DELETE_DRIVER_LIN=baseUrl+"undertake/driveline/delete";

    //添加线路
     public static String DRIVELINE_ADD=baseUrl+"undertake/driveline/add";

    //修改线路
     public static String DRIVELINE_UPDATE=baseUrl+"undertake/driveline/update";

    //添加线路状态接口
    public static String DRIVELINE_SETTING=baseUrl+"undertake/driveline/setting";

    //区域列表(获取省接口)
     public static String REGION_GETPROVINCE=baseUrl+"undertake/region/getProvince";

    //获取市接口
     public static String REGION_GETCITY=baseUrl+"undertake/region/getCity";

    //获取区接口
     public static String REGION_GETAREA=baseUrl+"undertake/region/getArea";

    // 修改电话号码
    public static String USERLOGIN_UPDATEUSERPHONE = baseUrl
            + "undertake/userLogin/updateUserPhone";



    //用户认证信息
    public static String USER_AUTHENTICATION=baseUrl+"undertake/userInfo/getUserAuthentication";

    //银行卡列表  （查看用户有没有设置银行卡）
    public static String GET_USER_CARD_NUMBER=baseUrl+"undertake/userBankCard/list";


    //环信注册
    public static String HUANXIN_REGISTER_URL=baseUrl+"undertake/login/addHuanXinUser";

    //个人 已认证信息 轮滑  用于判断个人 / 企业认证
    public static String USERINFO_GETPERSONALAUTHENTICATION=baseUrl+"undertake/userInfo/getPersonalAuthentication";

    /****************************针对审核车辆吗 若成功直接上架车辆****************************************/

    //判断提交的信息是否完整
    public static String GET_USERINFO_IS_COMPLETE=baseUrl+"undertake/userInfo/checkDriverUserAuthentication";

    //判断车辆信息状态
    public static String GET_CARINFO_IS_COMPLETE=baseUrl+"undertake/userInfo/checkVehicleInfo";

    //以接入方式+userid 查询车辆信息
    public static String COMPANY_COMPANY_INFO = baseUrl + "undertake/company/company/info";

    //轮滑接口       司机提交  个人/车辆信息提交
    public static String USERINFO_PERSONALAUTHENTICATION = baseUrl + "undertake/userInfo/personalAuthentication";

    /**
     * Targets company/auth/authUndertake, which is a different path from COMPANY_AUTH_UNDERTAKE
     * further down (company/auth/companyAuthUndertake). The two names are close, so pick by the
     * path string rather than the field name.
     */
    public static String COMPANY_AUTH_AUTHUNDERTAKE = baseUrl + "undertake/company/auth/authUndertake";

    /**
     * Uses the cloudAuth controller. GOODS_TRANSPORT_RECEIPT above ends in the same getAssumeRole
     * segment but under attestation, so the two fields point at different addresses despite the
     * shared last segment.
     */
    public static String CLOUDAUTH_GETASSUMEROLE = baseUrl
            + "undertake/cloudAuth/getAssumeRole";
    /**
     * Differs from ORDERVEHICLE_ADD_STATUS only by the extra "jn" segment
     * (orderVehicle/jn/add/status versus orderVehicle/add/status). Swapping the two constants
     * would send the request to the other endpoint with no visible sign in the string's shape.
     */
    public static String JN_UPLOAD = baseUrl
            + "undertake/orderVehicle/jn/add/status";

    /**
     * Sits with JN_UPLOAD under orderVehicle. Its path uses the single segment jnUploadPic rather
     * than a jn/ sub-path, so neither address can be built from the other by adding or removing a
     * segment.
     */
    public static String JN_UPLOADIMAGE = baseUrl
            + "undertake/orderVehicle/jnUploadPic";

    //获取老版本认证地址
    public static String CLOUDAUTH_COMMPANY_AUTHOR = baseUrl
            + "undertake/company/company/businessLicense";

    //获取老版本认证地址
    public static String CLOUDAUTH_COMMPANY_AUTHOR1 = baseUrl
            + "undertake/company/auth/businessLicense";


    /**
     * Points at the app's own server path oss/upload/file under the same base. Like every field
     * here it carries only the address; headers and body format belong to the calling code.
     */
    public static String OSS_UPLOAD_FILE = baseUrl
            + "undertake/oss/upload/file";

    //修改用户名
    public static String USERINFO_UPDATENICKNAME = baseUrl + "undertake/userInfo/updateNickName";
    //修改用户头像
    public static String USERINFO_UPDATEHEADPORTRAIT = baseUrl + "undertake/userInfo/updateHeadPortrait";
    /**************************   司机用户认证信息   *****************************/
    //获取司机用户信息
    public static String USER_USERAUTHDRIVER_GETDRIVERAUTHENTICATIONINFO = baseUrl
            + "undertake/user/userAuthDriver/getDriverAuthenticationInfo";
    //认证
    public static String USER_USERAUTHDRIVER_DRIVERAUTHENTICATION=baseUrl
            +"undertake/user/userAuthDriver/driverAuthentication";


    /**************************   车辆信息   ******************************/
    //车辆列表以及详情
    public static String VEHICLE_INFO_GETLIST=baseUrl+"undertake/vehicle/info/getList";
    //车辆停运启用
    public static String VEHICLE_INFO_UPDATEUSAGE=baseUrl+"undertake/vehicle/info/updateUsage";
    //车辆信息添加
    public static String VEHICLE_INFO_ADD=baseUrl
            +"undertake/vehicle/info/add";

    /**
     * One of three sibling vehicle/info endpoints: add, add2 and add3 (the last is stored as
     * DRIVER_INFO_UPLOAD_URL). They differ only in the final segment, so the caller picks which
     * endpoint is hit purely by which constant it reads.
     */
    public static String VEHICLE_INFO_ADD2=baseUrl
            +"undertake/vehicle/info/add2";

    //修改车辆信息
    public static String VEHICLE_INFO_UPDATE=baseUrl
            +"undertake/vehicle/info/update";

    //获取阿里认证的KEY
    public static String CLOUDAUTH_GETAUTHKEY = baseUrl
            + "undertake/cloudAuth/getAuthKey";

    //获取阿里认证的图片
    public static String CLOUDAUTH_GETFACEIMG = baseUrl
            + "undertake/cloudAuth/getFaceImg";

    /**
     * Reads from the orderVehicle controller, while ORDER_GETORDERLIST_NEW below uses
     * orderVehicleList/getDriverOrderList. The two are separate addresses, and neither is derived
     * from the other.
     */
    public static String ORDER_GETORDERLIST = baseUrl+"undertake/orderVehicle/getOrderList";

    // 我的运单
    public static String ORDER_GETORDERLIST_NEW = baseUrl+"undertake/orderVehicleList/getDriverOrderList";

    //查询运单调价列表
    public static String ORDER_TARCE_LIST = baseUrl+"undertake/orderVehicle/getTurnLocationList";

    // 匹配订单详情
    public static String ORDERVEHICLE_VEHICLELIST = baseUrl+"undertake/orderVehicle/vehicleList";

    //司机询价 提交
    public static String ORDER_VEHICLE_BARGAIN  = baseUrl + "undertake/orderVehicleList/getDriverBargainList";

    //获取订单合同
    public static String USER_COLLECTION_LIST= baseUrl + "undertake/contract/userCollectionList";

    //删除订单记录（订单未通过）
    public static String ORDER_VEHICLE_DEL_NO_CHECK= baseUrl + "undertake/orderVehicleList/deleteNotCheck";

    //快速回单
    public static String ORDER_UPDATAORDERDETAILSTATUS= baseUrl + "undertake/order/updataOrderDetailStatus";

    //删除历史记录
    public static String ORDER_GETORDERDELETE= baseUrl + "undertake/order/getOrderDelete";

    //保险以及保险回调   获取奖励
    public static String GET_PAYFEE_ORDERNUM =baseUrl+"undertake/assets/tbussinessrecord/getPayFeeOrderNumber";

    //支付完艾奖励后回调
    public static String ORDER_UPDATEORDERDELETE=baseUrl + "undertake/order/updateOrderDelete";

    //查询订单装卸货物的位置--- 保险
    public static String ORDER_SELECTORDERRELATIONSTATUS=baseUrl + "undertake/order/getLoadAndUnloadList";

    //订单状态
    public static String ORDERVEHICLE_ADD_STATUS=baseUrl + "undertake/orderVehicle/add/status";

    //查询评价
    public static String EVALUATION_GETINFO=baseUrl+"undertake/evaluation/getInfo";

    //评价
    public static String EVALUATION_ADD=baseUrl+"undertake/evaluation/add";

    //查询评价类型
    public static String EVALUATION_GETEVALUATIONINFOBYORDERNUMBER=baseUrl+"undertake/evaluation/getInfotype";

    //投诉
    public static String HANDLE_ADDAPPEAL= baseUrl+"undertake/handle/addAppeal";

    //举报信息
     public static String TOUSUINFO_URL=baseUrl+"undertake/order/reportOrder";

    //司机支付定金
    public static String ORDERVEHICLE_ADD_EARNESTTURN=baseUrl+"undertake/orderVehicle/add/earnestTurn";

    //催单
    public static String ORDERVEHICLE_URGE_PAYMENT=baseUrl+"undertake/orderVehicle/urge/payment";

    //司机支付定金确认页面
    public static String ASSETS_PAYUSER_GETUSERASSETS=baseUrl+"undertake/assets/payUser/getUserAssets";

    //非合同发布支付定金成功后
    public static String ORDER_ADD_EARNEST=baseUrl+"undertake/order/add/earnest";

    //优惠券总金额
    public static String PAYRECORD_PREFERENTIALLIST=baseUrl+"undertake/payRecord/preferentialList";

    //微信和支付宝查询回参接口
    public static String GETPAYSTATUS_URL=baseUrl+"undertake/pay/unionPay/query";

    //关闭微信和支付宝订单 的接口
    public static String DELETEORDERPAY_URL=baseUrl+"undertake/pay/unionPay/close";

    //充值接口
    public static String PAYRECORD_RECHARGE=baseUrl+"undertake/payRecord/recharge";

    //支付宝和微信支付 针对 货主充值
    public static String CHINAUNION_PAY_URL=baseUrl+"undertake/pay/unionPay";

    //查询是否安装金猎鹰设备的接口
    public static String ORDER_GETGOLDFALCON=baseUrl+"undertake/order/getGoldFalcon";

    //查询成交订单跳转线下支付
    public static String ORDER_UPDATEOFFPAY=baseUrl+"undertake/orderVehicle/updateOffPay";

    //首页获取车辆轮播图
    public  static String GET_BANNER=baseUrl+"undertake/ads/list";

    //提交历史调价订单
    public static String ORDER_RETURNBACK=baseUrl+"undertake/orderVehicle/switchBack";

    //异常申报
    public static String REPORT_ERROR_INFO=baseUrl+"undertake/order/reportErrorOrder";

    //查询负责模块
    public static String QUERY_DICT_INFO=baseUrl+"undertake/config/getSysConfig";
    //保险
    public static String GET_BAOXIAN = baseUrl + "undertake/insurance/queryH5";
    //保险
    public static String INSURANCE = baseUrl + "undertake/insurance/pc/queryH5";

    //获取合同前一步 (确认页面)
    public static String GET_QUICK_PAY = baseUrl + "undertake/order/payLock";
    //获取合同（点击切换至线下增加获取合同）
    public static String GET_CONTRACT_URL = baseUrl + "undertake/contract/sign";
    /**
     * Sibling of SAVE_FROM_QR near the top of the class. Both live under orderVehicle and differ
     * only in the last segment, saveFromLine versus saveFromQr.
     */
    public static String SAVE_FROM_LINE = baseUrl + "undertake/orderVehicle/saveFromLine";
    //检测合同状态
    public static String CHECK_CONTRACT_URL = baseUrl + "undertake/contract/query";
    //检测收款状态
    public static String CHECK_COLLECTION_URL = baseUrl + "undertake/contract/queryContractByOrderNumber";
    //救援接口
    public static String GET_HELP = baseUrl +"undertake/rescue/rescue/userRescue";


    /****************针对地图测评路******************/


    //人脸识别接口
    public static String DRIVER_FACE_URL=baseUrl+"undertake/recognize/vehicle/recognizeFace";


    //检测路线得分
    public static String DAOLU_XUKE_URL=baseUrl+"undertake/recognize/vehicle/getVehicleRoadResult";



    /**
     * 获取车牌和车辆颜色
     */
    public static String GET_CAR_INFO_FOR_LICENSE_NUMBER_AND_COLOR=baseUrl+"undertake/recognize/vehicle/vehicleInfoComplete";


    /**
     * 车辆背联与人脸识别对比 (针对车辆预留位置4)
     */
    public static String DRIVER_BACK_URL=baseUrl+"undertake/recognize/vehicle/recognizeBack";

    /**
     * 查询车辆是否需要验证( 针对车辆预留位置5)
     */
    public static String DRIVER_RECOGNIZE_CHECK=baseUrl+"undertake/recognize/vehicle/recognizeCheck";

    /**
     * 上传车牌照片BackWithCheckPath
     */
    public static String DRIVER_BACK_WITH_CHECK_URL=baseUrl+"undertake/recognize/vehicle/recognizeBackWithCheck";
    /**
     * Holds the same string as DRIVER_RECOGNIZE_CHECK above, since both append
     * undertake/recognize/vehicle/recognizeCheck to the same base. They are separate fields, so
     * assigning a new value to one leaves the other unchanged.
     */
    public static String recognizeCheck=baseUrl + "undertake/recognize/vehicle/recognizeCheck";

    /**
     *识别车牌
     */
    public static String DRIVER_CAR_URL=baseUrl+"undertake/recognize/vehicle/recognizePlate" ;

    /**
     * 上传司机信息
     */
    public static String DRIVER_INFO_UPLOAD_URL=baseUrl+"undertake/vehicle/info/add3";



    /*******************新增功能 平安保险 购买******************/
    public static String BUY_PINGAN=baseUrl+"undertake/insurance/buyInsurance";

    /**
     * Paired with BUY_PINGAN under the insurance controller. It targets queryEPolicyUrl, which is
     * distinct from the queryH5 and pc/queryH5 paths used by GET_BAOXIAN and INSURANCE.
     */
    public static String CHAKAN_PINGAN=baseUrl+"undertake/insurance/queryEPolicyUrl";


    //查询剩余的车或者数量
    public static String CHECK_REMAIN_TUN=baseUrl + "undertake/orderVehicle/selectOrderWeight";


    //查询倒计时
    public static String GET_COUNT_DOWN=baseUrl+"undertake/countdowntime/findCountDownTime";
    //发起认证缴费
    public static String INITAIE_CERIFICATION_PAYMENT=baseUrl+"undertake/userauth/pay";
    //查询认证费用
    public static String ENQUIRY_OF_CERTIFICATION_FEE=baseUrl+"undertake/userauth/query";


    //专线相关
    public static String ZHUANXIAN_LINE_LIST=baseUrl+"undertake/order/lineList";
    /**
     * Starts the gasOil group with gasStationInfo. OIL_LIST, GET_GAS_INFO, GET_ORDER_PUSH and
     * GET_GUN_NO_LIST all repeat the undertake/gasOil/ prefix literally, so a change to that
     * controller path must be made in each field separately.
     */
    public static String OIL_STATION_LIST=baseUrl+"undertake/gasOil/gasStationInfo";
    /**
     * Uses the plain getList segment under gasOil. DRIVELINE_GETLIST and VEHICLE_INFO_GETLIST end
     * in the same segment under other controllers, so only the middle segment tells these lists
     * apart.
     */
    public static String OIL_LIST=baseUrl+"undertake/gasOil/getList";
    //获取车辆加油信息
    public static String GET_GAS_INFO=baseUrl +"undertake/gasOil/getGasInfo";
    //发送订单 (加油信息运费支付订单)
    public static String GET_ORDER_PUSH=baseUrl+"undertake/gasOil/refuelingOrderPush";
    //获取车的枪号（加油路线的选择）
    public static String GET_GUN_NO_LIST=baseUrl+"undertake/gasOil/getGunInfoList";

    //购买专线
    public static String ZHUANXIAN_LINE_PURCHRSE=baseUrl+"undertake/orderVehicle/buyLine";
    //线路已售数量
    public static String ZHUANXIAN_LINE_COUNT=baseUrl+"undertake/orderVehicle/lineCount";
    //专线的总金额
    public static String ZHUANXIAN_LINE_PRICE=baseUrl+"undertake/orderVehicle/getLineMoney";

    //查询发票信息
    public static String SELECT_INVOICE=baseUrl+"undertake/orderVehicle/selectInvoice";
    //添加发票信息
    public static String ADD_INVOICE=baseUrl+"undertake/orderVehicle/addInvoice";



    //验证司机用户信息接口
    public static String VERIFY_DRIVER_INFO=baseUrl+"undertake/user/userAuthDriver/verifyDriverInfo";

    //查询专线模板
    public static String ORDER_DEDICATED_LINE_LIST=baseUrl+"undertake/orderVehicle/getOrderDedicatedLineList";
    // 外呼 接口
    public static String AX_BIND_NUMBER_OUT=baseUrl + "undertake/hw/axBindNumberOut";
    // 小能接口
    public static String AX_BIND_NUMBER=baseUrl + "undertake/hw/axBindNumber";
    // 汇联易
    public static String PHONE_CALL_TIMES_INCREASE=baseUrl + "undertake/statistics/phoneCallTimesIncrease";
    // 统计常用 app
    public static String STATIS_TICAL_COMMON=baseUrl + "undertake/hw/statisticalCommon";

    //关于我们
    public static String ABOUT_US=baseUrl + "undertake/about/us";

    //删除专线
    public static String DEL_DEDICATED_LINE=baseUrl + "undertake/orderVehicle/delDedicatedLine";


    /**
     * Sits under the lowercase userauth controller, the same one used by
     * INITAIE_CERIFICATION_PAYMENT and ENQUIRY_OF_CERTIFICATION_FEE. It is not under the
     * user/userAuthDriver path used by the driver authentication fields.
     */
    public static String DISCERN_IDENTITY = baseUrl + "undertake/userauth/discernIdentity";

    /**
     * Shares the company/auth prefix with COMPANY_AUTH_AUTHUNDERTAKE, CLOUDAUTH_COMMPANY_AUTHOR1
     * and COMPANY_AUTH_SUPPLEMENT, each ending in its own segment. The company/company prefix used
     * by COMPANY_COMPANY_INFO is a different controller.
     */
    public static String COMPANY_AUTH_UNDERTAKE = baseUrl + "undertake/company/auth/companyAuthUndertake";
    /**
     * Uses userInfo/personalDriverAuthentication. This is separate from
     * USERINFO_PERSONALAUTHENTICATION (userInfo/personalAuthentication) and from the supplement
     * paths a few fields below.
     */
    public static String PERSONAL_DRIVER_AUTHENTICATION = baseUrl + "undertake/userInfo/personalDriverAuthentication";
    /**
     * The field name and the path differ: the string ends in driverAuthenticationSupplement. This
     * constant therefore reaches that supplement endpoint, and code that needs the company
     * undertake path must use COMPANY_AUTH_UNDERTAKE instead.
     */
    public static String DRIVER_AUTH_UNDERTAKE = baseUrl + "undertake/userInfo/driverAuthenticationSupplement";

    /*补充资料*/
    public static String CHECK_IDENTITY_FACEIMAGE = baseUrl + "undertake/userInfo/checkIdentityFaceImage";
    /**
     * Its path, personalDriverAuthSupplement, is a separate endpoint from
     * driverAuthenticationSupplement held by DRIVER_AUTH_UNDERTAKE, though both live under
     * userInfo.
     */
    public static String PERSONAL_DRIVER_AUTH_SUPPLEMENT = baseUrl + "undertake/userInfo/personalDriverAuthSupplement";
    /**
     * Sends vehicle data through userInfo/addVehicleInfo rather than the vehicle/info/add family
     * above. It is not interchangeable with VEHICLE_INFO_ADD, VEHICLE_INFO_ADD2 or
     * DRIVER_INFO_UPLOAD_URL.
     */
    public static String ADD_VEHICLE_INFO = baseUrl + "undertake/userInfo/addVehicleInfo";
    /**
     * Sits under company/auth like COMPANY_AUTH_UNDERTAKE and ends in companyAuthSupplement. This
     * makes it the company counterpart of the two userInfo supplement paths just above.
     */
    public static String COMPANY_AUTH_SUPPLEMENT = baseUrl + "undertake/company/auth/companyAuthSupplement";
    /**
     * Reads from userInfo/getUserAuthAndVehicleList. The base prefix is applied here as for every
     * other field, so this address too depends on getRequestUrl() returning the final base before
     * the class is first loaded.
     */
    public static String USER_AUTH_VEHICLE_LIST = baseUrl + "undertake/userInfo/getUserAuthAndVehicleList";

    //上报位置
    public static String PUSH_LOCATION=baseUrl + "undertake/userInfo/pushLocaltion";

    //修改司机随机码短信
    public static String LOCATION_CODE=baseUrl + "undertake/order/getCode";

    //查询配置
    public static String QUERY_CONFIG_MAP=baseUrl + "undertake/config/getSysConfigMap";

    //查询老用户是否通过认证 针对老用户
    public static String USER_IDENTITY_DRIVER_AUTH=baseUrl + "undertake/userInfo/checkIdentityDriverAuth";

    //提交 用户第三方信息
    public static String SEND_SMS_COMMON=baseUrl + "undertake/activity/sendSmsCommon";
    //获取订单状态
    public static String ORDER_STATUS=baseUrl + "undertake/order/getOrderStatusByNumber";
    //获取调价列表状态
    public static String OLD_TURN_LIST=baseUrl + "undertake/orderVehicle/getOldTurnList";
    //获取订单数量
    public static String ORDER_TAB_COUNT=baseUrl + "undertake/orderVehicle/getOrderTabCount";
    //尝试下单
    public static String DROP_ORDER=baseUrl + "undertake/order/dropOrder";
    //查询装货和卸货
    public static String LOAD_AND_UNLOAD_LIST=baseUrl + "undertake/order/getLoadAndUnloadList";
    //获取司机号码
    public static String GET_ORDER_PHONE=baseUrl + "undertake/order/getOrderPhone";
    //查询本次下单是否含有合同
    public static String VERIFY_ORDER_UPDATE=baseUrl + "undertake/orderVehicle/verifyOrderUpdate";
    //查询用户合同状态
    public static String CONTRACT_STATUS=baseUrl + "undertake/order/getContractStatus";
    //查询合同
    public static String QUERY_CONTRACT=baseUrl + "undertake/contract/queryContractDetail";
    //创建合同
    public static String CREATE_CONTRACT=baseUrl + "undertake/contract/undertakeCreateContract";
    //添加收款
    public static String ADD_CONTRACT_COLLECTION=baseUrl + "undertake/contract/addContractCollection";
    //签署合同
    public static String SIGN_NEW=baseUrl + "undertake/contract/signNew";
}
