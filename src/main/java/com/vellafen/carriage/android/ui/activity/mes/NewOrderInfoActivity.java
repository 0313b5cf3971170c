/*
 * Shows one freight order's detail screen and drives the order's actions: bidding, dispatching,
 * heading to loading and transport, unloading, offline payment, dunning, contracts and insurance.
 * Start-up reads the intent extras and asks for a location; only when a location result arrives is
 * the order detail requested. That reply is stored in infoEntity and fanned out to
 * checkAddressCount, setView and intPageViewData, which fill, show or hide views by payType,
 * isTurn and pageType. Clicks land in onViewClicked, which confirms through dialogs and posts JSON
 * RequestEntity bodies through OkgoUtils; replies mostly toast, reload the detail, post an
 * EventBus refresh string or close the screen. Authentication and contract checks gate bidding and
 * calling, and child screens report back through onActivityResult request codes 333, 2001 and
 * 2003.
 */
package com.vellafen.carriage.android.ui.activity.mes;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.hint.LogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.resources.ResourcesTransformUtil;
import com.chinaums.pppay.util.LogUtil;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.vellafen.carriage.android.ProjectApplication;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.dialog.MorePop;
import com.vellafen.carriage.android.dialog.QiangDanDialog;
import com.vellafen.carriage.android.dialog.RouteNavigationPop;
import com.vellafen.carriage.android.entity.bean.AuthenticationBean;
import com.vellafen.carriage.android.entity.bean.ContractStatusBean;
import com.vellafen.carriage.android.entity.bean.H5DataBean;
import com.vellafen.carriage.android.entity.bean.ReponseDictMenuEntity;
import com.vellafen.carriage.android.entity.bean.ResponseDictionaryBean;
import com.vellafen.carriage.android.entity.bean.UserAuthenticationBean;
import com.vellafen.carriage.android.entity.bean.home.AddrBean;
import com.vellafen.carriage.android.entity.bean.home.DesignatedLinePhoneResp;
import com.vellafen.carriage.android.entity.bean.home.LoadAddrBean;
import com.vellafen.carriage.android.entity.bean.home.OrderInfoEntity;
import com.vellafen.carriage.android.entity.bean.home.UnLoadAddrBean;
import com.vellafen.carriage.android.entity.bean.my.LoadingUnloadItemEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.ResponseOrderBeanEntity;
import com.vellafen.carriage.android.entity.response.home.ResponseLoadingUnloadItemEntity;
import com.vellafen.carriage.android.entity.response.login.ResponseUserInfoEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.http.download.DownLoadManager;
import com.vellafen.carriage.android.http.download.DownloadListener;
import com.vellafen.carriage.android.ui.ImageLookActivity;
import com.vellafen.carriage.android.ui.activity.ComplaintActivity;
import com.vellafen.carriage.android.ui.activity.RemotePDFActivity;
import com.vellafen.carriage.android.ui.activity.adapter.AddressListAdapter;
import com.vellafen.carriage.android.ui.activity.adapter.PhotoListAdapter;
import com.vellafen.carriage.android.ui.activity.bean.EventBusEvent;
import com.vellafen.carriage.android.ui.activity.bean.PhotoBean;
import com.vellafen.carriage.android.ui.activity.my.AuthenticationResultActivity;
import com.vellafen.carriage.android.ui.activity.my.CertificationListActivity;
import com.vellafen.carriage.android.ui.activity.my.DriverIdentificationActivity;
import com.vellafen.carriage.android.ui.activity.my.EnterpriseAuthenticationActivity;
import com.vellafen.carriage.android.ui.activity.my.MyOrderAppraiseActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.activity.my.TransfeOrderActivity;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.ui.activity.play.PlayMesFeesActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.adapter.home.MyOrderListAdapter;
import com.vellafen.carriage.android.ui.dialog.CallPhoneListDialog;
import com.vellafen.carriage.android.ui.dialog.ChooseDischargeCargoDialog;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.dialog.CustomEditDialog;
import com.vellafen.carriage.android.ui.dialog.ConfirmDialog;
import com.vellafen.carriage.android.ui.widget.AlertDialog;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.DateUtil;
import com.vellafen.carriage.android.utils.Ellipsoid;
import com.vellafen.carriage.android.utils.GeodeticCalculator;
import com.vellafen.carriage.android.utils.ImageLoader;
import com.vellafen.carriage.android.utils.LocaltionBean;
import com.vellafen.carriage.android.utils.OpenFileUtils;
import com.vellafen.carriage.android.utils.SPUtils;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.StringUtils;
import com.vellafen.carriage.android.utils.Utils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Holds one loaded order in infoEntity, which stays null until the first successful detail reply;
 * most click branches and dialog callbacks read it directly, so they rely on a detail load having
 * completed. Requests share the progress dialog from UploadAnimDialogUtils, shown before a post
 * and deleted at the top of its callback.
 */
public class NewOrderInfoActivity extends ProjectBaseActivity {
    private static final String TAG = "NewOrderInfoActivity";

    @BindView(R.id.btn_bidding)
    TextView btnBidding;
    @BindView(R.id.btn_order_contract)
    TextView btnOrderContract;
    @BindView(R.id.btn_order_delete)
    TextView btnOrderDelete;
    @BindView(R.id.btn_order_premium)
    TextView btnOrderPremium;
    @BindView(R.id.btn_order_send_car_to_transit)
    TextView btnOrderSendCarToTransit;
    @BindView(R.id.btn_order_offline_collection)
    TextView btnOrderOfflineCollection;
    @BindView(R.id.btn_order_want_dunning)
    TextView btnOrderWantDunning;
    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_more_btn)
    TextView tvMoreBtn;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_loading_distance)
    TextView tvLoadingDistance;
    @BindView(R.id.tv_loading_place)
    TextView tvLoadingPlace;
    @BindView(R.id.rl_loading_distance)
    RelativeLayout rlLoadingDistance;
    @BindView(R.id.rl_transport_distance)
    RelativeLayout rlTransportDistance;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.btn_order_go_to_loading)
    TextView btnOrderGoToLoading;
    @BindView(R.id.tv_cargo_info_prompt)
    TextView tvCargoInfoPrompt;
    @BindView(R.id.cl_cargo_details)
    ConstraintLayout clCargoDetails;
    @BindView(R.id.tv_cargo_details)
    TextView tvCargoDetails;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_remarks_prompt)
    TextView tvRemarksPrompt;
    @BindView(R.id.tv_intent_freight_prompt)
    TextView tvIntentFreightPrompt;
    @BindView(R.id.tv_intent_freight)
    TextView tvIntentFreight;
    @BindView(R.id.tv_cargo_value_prompt)
    TextView tvCargoValuePrompt;
    @BindView(R.id.tv_cargo_value)
    TextView tvCargoValue;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_loading_time)
    TextView tvLoadingTime;
    @BindView(R.id.tv_discharge_time)
    TextView tvDischargeTime;

    @BindView(R.id.tv_type_of_goods)
    TextView tvTypeOfGoods;
    @BindView(R.id.tv_vehicle_captain)
    TextView tvVehicleCaptain;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_cargo_info)
    TextView tvCargoInfo;
    @BindView(R.id.tv_goods_picture)
    TextView tvGoodsPicture;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.btn_check_remained_ton)
    TextView btn_check_remained_ton;

    @BindView(R.id.photo_view)
    RecyclerView photoView;
    /**
     * Photo grid adapter built in initView over list; intPageViewData clears and refills that list
     * with one PhotoBean per comma-separated URL in imgUrl1 and then calls notifyDataSetChanged on
     * this adapter.
     */
    private PhotoListAdapter mAdapter;
    List<PhotoBean> list;

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_loading_discharge_type)
    TextView tvLoadingDischargeType;
    @BindView(R.id.tv_distance_loading)
    TextView tvDistanceLoading;
    @BindView(R.id.tv_distance_prompt_loading)
    TextView tvDistancePromptLoading;
    @BindView(R.id.tv_distance_transport)
    TextView tvDistanceTransport;
    @BindView(R.id.tv_distance_prompt_transport)
    TextView tvDistancePromptTransport;
    @BindView(R.id.tv_discharge_time_top)
    TextView tvDischargeTimeTop;
    @BindView(R.id.tv_loading_time_top)
    TextView tvLoadingTimeTop;
    @BindView(R.id.cl_address_info)
    ConstraintLayout clAddressInfo;
    @BindView(R.id.rl_prompt)
    RelativeLayout rlPrompt;
    @BindView(R.id.tv_address_prompt)
    TextView tvAddressPrompt;
    @BindView(R.id.cl_goods_picture)
    ConstraintLayout clGoodsPicture;

    @BindView(R.id.tv_quoted_price_hint)
    TextView tvQuotedPriceHint;

    @BindView(R.id.tv_unload_hint)
    TextView tvUnloadHint;
    @BindView(R.id.tv_insurance_prompt)
    TextView tvInsurancePrompt;
    @BindView(R.id.tv_quoted_price)
    TextView tvQuotedPrice;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.tv_insurance_hint)
    TextView tvInsuranceHint;
    @BindView(R.id.tv_insurance_contract)
    TextView tvInsuranceContract;

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_discharge)
    ImageView ivDischarge;

    @BindView(R.id.cl_loading_discharge_time)
    ConstraintLayout clLoadingDischargeTime;
    @BindView(R.id.cl_time_box)
    ConstraintLayout clTimeBox;
    @BindView(R.id.cl_cost_information)
    ConstraintLayout clCostInformation;
    @BindView(R.id.cl_insurance_contract)
    ConstraintLayout clInsuranceContract;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.btn_order_dispatch_car_tracking)
    TextView btnOrderDispatchCarTracking;
    @BindView(R.id.btn_order_confirm_unloading)
    TextView btnOrderConfirmUnloading;
    @BindView(R.id.btn_order_go_to_transportation)
    TextView btnOrderGoToTransportation;
    @BindView(R.id.btn_order_dispatch_car_to_load)
    TextView btnOrderDispatchCarToLoad;
    @BindView(R.id.tv_quotation_amount)
    TextView tvQuotationAmount;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.btn_order_evaluation)
    TextView btnOrderEvaluation;
    @BindView(R.id.tv_car_des)
    TextView tv_car_des;
    @BindView(R.id.tv_car_des_text)
    TextView tv_car_des_text;
    @BindView(R.id.tv_priceper_ton)
    TextView tv_priceper_ton;
    @BindView(R.id.tv_priceper_ton_text)
    TextView tv_priceper_ton_text;
    @BindView(R.id.tv_agree_fright)
    TextView tv_agree_fright;
    @BindView(R.id.tv_agree_fright_text)
    TextView tv_agree_fright_text;
    @BindView(R.id.tv_lose_price)
    TextView tv_lose_price;
    @BindView(R.id.tv_lose_price_text)
    TextView tv_lose_price_text;
    @BindView(R.id.tv_lose_reason)
    TextView tv_lose_reason;
    @BindView(R.id.tv_lose_reason_text)
    TextView tv_lose_reason_text;
    @BindView(R.id.tv_actualFreight)
    TextView tv_actualFreight;
    @BindView(R.id.tv_actualFreight_text)
    TextView tv_actualFreight_text;
    @BindView(R.id.tv_order_finish_time)
    TextView tv_order_finish_time;
    @BindView(R.id.tv_order_finish_time_text)
    TextView tv_order_finish_time_text;
    @BindView(R.id.tv_view_insurance)//查看保险
            TextView tvViewInsurance;
    @BindView(R.id.tv_view_contract)//查看合同
            TextView tvViewContract;
    @BindView(R.id.tv_collection_contract)//代收合同
            TextView tv_collection_contract;
    /**
     * Reused for both TransfeOrderActivity launches ("派车中转" and "派车装货"), each started with request
     * code 123.
     */
    Intent intentOne;
    /**
     * Read from the "openType" extra with 1 as the default; only when it is 1 does getInfo add the
     * device longitude, latitude and isLogistics "1" to the detail request.
     */
    private int openType = 1;

    /**
     * Order number from the "id" extra; shown in tvOrderNumber and sent as the order number by
     * getInfo, confirm, selectOrderWeight and the reloads after dunning or offline payment.
     */
    private String orderID = "";
    /**
     * Set only by a successful location result in getLocation and 0.0 before that; sent with the
     * detail, verify and status-update requests, and used as the start point of the loading
     * distance in intPageViewData.
     */
    private double longitude;
    private double latitude;
    private boolean isPriceTag = false;
    /**
     * From the "payType" extra, default 0; picks the setView branch, and the value 9 also switches
     * getInfo to ORDER_GETORDERDETAIL_NEWQR, hides the freight rows in checkAddressCount and makes
     * unloading rows clickable.
     */
    private int payType = 0;
    /**
     * From the "lobbyKey" extra with -1111 when absent; it is only forwarded to
     * QuotedPriceActivity by btnBiddingAction.
     */
    private int lobbyKey;
    /**
     * From the "isNavigation" extra, -1 when absent, which matches no case in initView; the value
     * 2 also makes formatAddressList fill the detailed street line of each address unless the
     * order is withdrawn (payType -1).
     */
    private int isNavigation;
    /**
     * From the "money" extra; initView shows it as the quoted price for isNavigation 1 and 2.
     */
    private double money;
    /**
     * Coordinates of the first address entry whose start longitude is above zero, set in
     * formatAddressList; they are the end point of the device-to-loading distance.
     */
    private double startLongitude;
    private double startLatitude;
    /**
     * Kept in the same order as list, one ThumbViewInfo per photo, so the adapter position tapped
     * in initListener opens the matching image in the preview.
     */
    ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();//预览图片集合
    /**
     * Result of the "isShowDeposit" dictionary switch read in initSwitchButton; stays false if
     * that reply is null and is forwarded to QuotedPriceActivity as "isShow".
     */
    boolean isShow = false;
    /**
     * Display list for the address adapter and the navigation popup, built by formatAddressList
     * with every LoadAddrBean ahead of every UnLoadAddrBean; checkAddressCount may cut it down to
     * one loading entry plus the chosen unloading entries.
     */
    private List<Object> addr;
    CustomEditDialog editDialog;
    /**
     * updatePagePrefix is the prefix for list refresh events, followed by the page number.
     */
    private String weight, updatePagePrefix = "update_page";
    /**
     * The "collectionId" value taken from the weight dialog's map; confirm sends it only when
     * non-empty.
     */
    private String collectionId;
    private AddressListAdapter addressListAdapter;
    /**
     * Device-to-loading distance in km as a two-decimal string set by intPageViewData; handed to
     * QuotedPriceActivity under DISTANCES.
     */
    private String distance;
    /**
     * From the "pageType" extra, default 0; in initView 0 and 1 choose the bidding status texts,
     * and 2 makes intPageViewData set up the contract and premium buttons and enables the contract
     * click.
     */
    private int pageType;
    CustomDialog newCustomDialog;
    private CustomDialog sureNewDialog;
    /**
     * Billing form of the applied unloading address, "1" per truck and "0" per ton as the branch
     * comments mark it; null until checkAddressCount applies an address, and read by setView case
     * 9 and by selectOrderWeight.
     */
    private String clearingForm;

    /**
     * Intent extra keys shared with the screens this activity starts; ORDERNUMBER is also the key
     * for the order number in several request maps.
     */
    public static final String INTENTION = "intention";
    public static final String DISTANCES = "distances";
    public static final String ORDERTYPE = "ordertype";
    public static final String INSURANCEPAY_KEY = "insurancepay";
    public static final String ORDERNUMBER = "orderNumber";

    boolean isNeedPic = false;//是否需要上传附加图片

    /**
     * Last custom toast, kept so showToast can cancel it and show the new message at once instead
     * of queueing behind it.
     */
    private Toast toastDIY;
    /**
     * One field for several authentication and contract dialogs; each flow overwrites it before
     * show(), and the listeners dismiss through the field, so it points at the most recently built
     * dialog.
     */
    CustomDialog authorDialog;
    CustomDialog dialog;
    /**
     * Image URLs returned by the upload screen for request code 2001; onActivityResult passes them
     * on only when both are non-empty.
     */
    String imageUrl1 = null;
    String imageUrl2 = null;


    /**
     * Shows the five completed-order label/value pairs; setView case 8 calls it first and then
     * hides each pair whose data is empty, while every other setView branch calls hintComplete
     * instead.
     */
    private void showComplete() {//订单完成的控件
        tv_agree_fright.setVisibility(View.VISIBLE);
        tv_agree_fright_text.setVisibility(View.VISIBLE);
        tv_lose_price.setVisibility(View.VISIBLE);
        tv_lose_price_text.setVisibility(View.VISIBLE);
        tv_lose_reason.setVisibility(View.VISIBLE);
        tv_lose_reason_text.setVisibility(View.VISIBLE);
        tv_actualFreight.setVisibility(View.VISIBLE);
        tv_actualFreight_text.setVisibility(View.VISIBLE);
        tv_order_finish_time.setVisibility(View.VISIBLE);
        tv_order_finish_time_text.setVisibility(View.VISIBLE);
    }

    //隐藏订单完成的控件
    private void hintComplete() {
        // Hides the same five label/value pairs that showComplete shows, so a status branch starts
        // without any completed-order rows.
        tv_agree_fright.setVisibility(View.GONE);
        tv_agree_fright_text.setVisibility(View.GONE);
        tv_lose_price.setVisibility(View.GONE);
        tv_lose_price_text.setVisibility(View.GONE);
        tv_lose_reason.setVisibility(View.GONE);
        tv_lose_reason_text.setVisibility(View.GONE);
        tv_actualFreight.setVisibility(View.GONE);
        tv_actualFreight_text.setVisibility(View.GONE);
        tv_order_finish_time.setVisibility(View.GONE);
        tv_order_finish_time_text.setVisibility(View.GONE);
    }

    /**
     * Start-up order matters: views are bound before initView touches them, EventBus is registered
     * before any reply can arrive, the preview loader is installed before a photo tap, and
     * initView creates mAdapter before initListener attaches to it. The "showed" flag is reset to
     * false so the first onRestart reloads the detail once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtils.saveBoolean(this, "showed", false);
        StatusBarCompatManager.setStatusBar(Color.parseColor("#007AFF"), this);
        setContentView(R.layout.activity_oder_info_new);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; while registered, ContractStatusBean events reach
        // orderEntity on the main thread.
        EventBus.getDefault().register(this);
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        initView();
        initData();
        initListener();
        // The switch result lands in isNeedPic, which getPageList later hands to the unloading
        // flow to decide between the image upload screen and a direct status update.
        getSwitchStatus();//判断是否需要上传图片
    }


    /**
     * The insurance link posts the current order number and opens the returned page, so it needs
     * infoEntity loaded. A photo tap opens ImageLookActivity over mThumbViewInfoList at the tapped
     * position with a numeric indicator; long presses return false and are not consumed.
     */
    private void initListener() {
        tvViewInsurance.setOnClickListener(v -> {
            getChakanPingan(infoEntity);
        });
        //内部照片点击
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击图片放大
                GPreviewBuilder.from(NewOrderInfoActivity.this)
                        .to(ImageLookActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)//indicator样式
                        .start();
                openShowImgBack = true;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private boolean openShowImgBack = false;

    /**
     * Reloads the detail only while the "showed" flag is false, setting it true first, so the
     * first return to this screen refreshes once and later returns do not. Choosing unloading
     * addresses also sets the flag, which keeps that choice instead of reloading and reopening the
     * choice dialog.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!SPUtils.getBoolean(this, "showed", false)) {
            SPUtils.saveBoolean(this, "showed", true);
            getInfo(orderID);
        }
    }


    /**
     * getLocation starts the chain that loads the detail once a location result arrives;
     * initSwitchButton sends its own request alongside it.
     */
    private void initData() {
        getLocation();
        initSwitchButton();
    }

    /**
     * Reads the launch extras with their defaults, styles the header by isNavigation, and sets up
     * the address list and the three-column photo grid; no detail data exists yet at this point.
     */
    private void initView() {
        Intent intent = getIntent();
        orderID = intent.getStringExtra("id");
        openType = intent.getIntExtra("openType", 1);
        isPriceTag = intent.getBooleanExtra("isPrice", false);
        payType = intent.getIntExtra("payType", 0);
        lobbyKey = intent.getIntExtra("lobbyKey", -1111);
        isNavigation = intent.getIntExtra("isNavigation", -1);
        money = intent.getDoubleExtra("money", 0);
        pageType = intent.getIntExtra("pageType", 0);
        switch (isNavigation) {
            // Value 0 hides insurance, status and quoted price, greys the distance and place
            // icons, and shows the call and bid buttons.
            case 0:
                tvInsurancePrompt.setVisibility(View.GONE);
                tvInsurance.setVisibility(View.GONE);
                tvOrderStatus.setVisibility(View.GONE);
                tvQuotedPriceHint.setVisibility(View.GONE);
                tvQuotedPrice.setVisibility(View.GONE);
                tvLoadingDistance.setTextColor(getResources().getColor(R.color.color_CFCFD3));
                Drawable un_loading_distance = getResources().getDrawable(R.mipmap.icon_un_loading_distance);
                tvLoadingDistance.setCompoundDrawablesWithIntrinsicBounds(null, un_loading_distance, null, null);
                tvLoadingPlace.setTextColor(getResources().getColor(R.color.color_CFCFD3));
                Drawable un_loading_place = getResources().getDrawable(R.mipmap.icon_un_loading_place);
                tvLoadingPlace.setCompoundDrawablesWithIntrinsicBounds(null, un_loading_place, null, null);
                tvCallPhone.setVisibility(View.VISIBLE);
                btnBidding.setVisibility(View.VISIBLE);
                break;
            // Value 1 greys the icons and shows money as the quoted price; pageType 0 shows "抢单中"
            // with the call button, and pageType 1 shows "未选中" with the delete button.
            case 1:
                tvLoadingDistance.setTextColor(getResources().getColor(R.color.color_CFCFD3));
                Drawable un_loading_distance1 = getResources().getDrawable(R.mipmap.icon_un_loading_distance);
                tvLoadingDistance.setCompoundDrawablesWithIntrinsicBounds(null, un_loading_distance1, null, null);
                tvLoadingPlace.setTextColor(getResources().getColor(R.color.color_CFCFD3));
                Drawable un_loading_place1 = getResources().getDrawable(R.mipmap.icon_un_loading_place);
                tvLoadingPlace.setCompoundDrawablesWithIntrinsicBounds(null, un_loading_place1, null, null);
                String scaleTwoDecimal = StringUtils.scaleTwoDecimal(money);
                tvQuotedPrice.setText("¥" + scaleTwoDecimal + "元");
                if (pageType == 0) {
                    tvCallPhone.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("抢单中");

                } else if (pageType == 1) {
                    tvOrderStatus.setText("未选中");
                    btnOrderDelete.setVisibility(View.VISIBLE);
                }
                break;
            // Value 2 hides the unload hint and shows money as the quoted price, falling back to
            // "0.00" when the formatted value is empty.
            case 2:
                tvUnloadHint.setVisibility(View.GONE);
                tvQuotedPrice.setText("¥" + (TextUtils.isEmpty(StringUtils.scaleTwoDecimal(money)) ? "0.00" : StringUtils.scaleTwoDecimal(money)) + "元");
                break;

        }
        tvOrderNumber.setText(orderID);
        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
        addressListAdapter = new AddressListAdapter(this, rvAddressList);
        rvAddressList.setAdapter(addressListAdapter);

        // Only for payType 9, tapping an unloading row reruns checkAddressCount, which with
        // several addresses reopens the unloading choice dialog.
        addressListAdapter.setOnUnLoadAddressClickListener(new AddressListAdapter.OnUnLoadAddressClickListener() {
            @Override
            public void onUnLoadAddressClick() {
                if (payType == 9) {
                    checkAddressCount();
                }
            }
        });

        list = new ArrayList<>();
        // Three columns with zero spacing; mAdapter reads the same list that intPageViewData fills
        // later.
        photoView.setLayoutManager(new GridLayoutManager(this, 3));
        photoView.addItemDecoration(new GridSpacingItemDecoration(3, 0, false));
        mAdapter = new PhotoListAdapter(this, R.layout.photo_recycler_layout, list);
        photoView.setAdapter(mAdapter);

    }

    /**
     * 展示实际运费
     */
    private void showDDJE() {
        // Shows the actual freight only when it is above zero; zero or a negative value hides both
        // the label and the amount.
        if (infoEntity.getActualFreight() > 0) {
            tvQuotedPriceHint.setVisibility(View.VISIBLE);
            tvQuotedPrice.setVisibility(View.VISIBLE);
            tvQuotedPrice.setText("¥" + StringUtils.scaleTwoDecimal(infoEntity.getActualFreight()) + "元");
        } else {
            tvQuotedPriceHint.setVisibility(View.GONE);
            tvQuotedPrice.setVisibility(View.GONE);
        }
    }

    // 设置订单状态
    private void setView() {
        // One switch on payType that only sets texts, colors and visibility from infoEntity; it
        // runs after every detail load and again from checkAddressCount each time an unloading
        // address's billing form is applied, so it can run several times per load.
        LogUtil.e("tgh = " + payType);
        switch (payType) {
            // payType 0 shows the unit price rows and the actual freight when it is positive.
            case 0:
                hintComplete();
                tv_priceper_ton.setVisibility(View.VISIBLE);
                tv_priceper_ton_text.setVisibility(View.VISIBLE);
                showDDJE();
                break;
            // For payType 1, isTurn 3 shows "（转入）" with the dispatch and go-to-loading buttons,
            // isTurn 2 shows "（派车）" with only the tracking button, and any other value shows both
            // action buttons under the plain status text.
            case 1://待装货
                hintComplete();
                tvMoreBtn.setVisibility(View.VISIBLE);
                if (infoEntity.isTurn == 3) {
                    tvOrderStatus.setText("（转入）待装货");
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btnOrderDispatchCarToLoad.setVisibility(View.VISIBLE);
                    btnOrderGoToLoading.setVisibility(View.VISIBLE);
                } else if (infoEntity.isTurn == 2) {
                    tvOrderStatus.setText("（派车）待装货");
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btnOrderDispatchCarTracking.setVisibility(View.VISIBLE);
                    btnOrderDispatchCarToLoad.setVisibility(View.GONE);
                    btnOrderGoToLoading.setVisibility(View.GONE);
                } else {
                    tvOrderStatus.setText("待装货");
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btnOrderDispatchCarToLoad.setVisibility(View.VISIBLE);
                    btnOrderGoToLoading.setVisibility(View.VISIBLE);
                }
                break;
            // For payType 2 the go-to-transportation button shows for isTurn 3 and for the default
            // case and is hidden for isTurn 2; the send-to-transit button is hidden in all three.
            case 2://装货中
                hintComplete();
                tvMoreBtn.setVisibility(View.VISIBLE);
                if (infoEntity.isTurn == 3) {
                    tvOrderStatus.setText("（转入）装货中");
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btnOrderSendCarToTransit.setVisibility(View.GONE);
                    btnOrderGoToTransportation.setVisibility(View.VISIBLE);
                } else if (infoEntity.isTurn == 2) {
                    tvOrderStatus.setText("（派车）装货中");
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btnOrderSendCarToTransit.setVisibility(View.GONE);
                    btnOrderGoToTransportation.setVisibility(View.GONE);
                } else {
                    tvOrderStatus.setText("装货中");
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btnOrderSendCarToTransit.setVisibility(View.GONE);
                    btnOrderGoToTransportation.setVisibility(View.VISIBLE);
                }
                break;
            // Both statuses share one body and split on payType inside it; 5 shows
            // confirm-unloading except for isTurn 2, while 7 colors status and price red, prefixes
            // "（派车）" only for isTurn 2, and shows the dunning button.
            case 5://运输中
            case 7://待结算
                if (payType == 5) {
                    hintComplete();
                    showDDJE();
                    if (infoEntity.isTurn == 3) {
                        tvOrderStatus.setText("（转入）运输中");
                        tvCallPhone.setVisibility(View.VISIBLE);
                        btnOrderSendCarToTransit.setVisibility(View.GONE);
                        btnOrderConfirmUnloading.setVisibility(View.VISIBLE);
                    } else if (infoEntity.isTurn == 2) {
                        tvOrderStatus.setText("（派车）运输中");
                        tvCallPhone.setVisibility(View.VISIBLE);
                        btnOrderSendCarToTransit.setVisibility(View.GONE);
                        btnOrderConfirmUnloading.setVisibility(View.GONE);
                    } else {
                        tvOrderStatus.setText("运输中");
                        tvCallPhone.setVisibility(View.VISIBLE);
                        btnOrderSendCarToTransit.setVisibility(View.GONE);
                        btnOrderConfirmUnloading.setVisibility(View.VISIBLE);
                    }
                } else {//待结算
                    hintComplete();
                    showDDJE();
                    tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
                    tvQuotedPrice.setTextColor(getResources().getColor(R.color.red));
                    if (infoEntity.isTurn == 2) {
                        tvOrderStatus.setText("（派车）待结算");
                    } else {
                        tvOrderStatus.setText("待结算");
                    }
                    tvCallPhone.setVisibility(View.VISIBLE);
                    btnOrderWantDunning.setVisibility(View.VISIBLE);
                }
                break;
            // Completed orders show the completion rows, hide both distance rows and the
            // agreed-freight row, then hide each remaining pair whose value is empty or, for
            // actual freight, not above zero. For example an empty cargoLose with a loseReason
            // keeps only the reason pair.
            case 8://已完成
                showComplete();
                rlTransportDistance.setVisibility(View.GONE);
                rlLoadingDistance.setVisibility(View.GONE);
                tv_agree_fright_text.setVisibility(View.GONE);
                tv_agree_fright.setVisibility(View.GONE);
                tvQuotedPriceHint.setText("协议运费：");
                tvQuotedPriceHint.setVisibility(View.GONE);
                tvQuotedPrice.setVisibility(View.GONE);
                // The agreed freight and cargo-loss strings must parse as numbers, since
                // Double.parseDouble throws on other text.
                if (!TextUtils.isEmpty(infoEntity.getAgreedFreight())) {
                    tvQuotedPrice.setText("¥" + StringUtils.scaleTwoDecimal(Double.parseDouble(infoEntity.getAgreedFreight())) + "元");
                }
                if (TextUtils.isEmpty(infoEntity.getCargoLose())) {
                    tv_lose_price_text.setVisibility(View.GONE);
                    tv_lose_price.setVisibility(View.GONE);
                } else {
                    tv_lose_price_text.setText("¥" + StringUtils.scaleTwoDecimal(Double.parseDouble(infoEntity.getCargoLose())) + "元");
                }
                if (TextUtils.isEmpty(infoEntity.getLoseReason())) {
                    tv_lose_reason_text.setVisibility(View.GONE);
                    tv_lose_reason.setVisibility(View.GONE);
                } else {
                    tv_lose_reason_text.setText(infoEntity.getLoseReason());
                }
                if (infoEntity.getActualFreight() > 0) {
                    tv_actualFreight_text.setText("¥" + StringUtils.scaleTwoDecimal(infoEntity.getActualFreight()) + "元");
                } else {
                    tv_actualFreight_text.setVisibility(View.GONE);
                    tv_actualFreight.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(infoEntity.getOrder_finish_time())) {
                    tv_order_finish_time_text.setVisibility(View.GONE);
                    tv_order_finish_time.setVisibility(View.GONE);
                } else {
                    tv_order_finish_time_text.setText(infoEntity.getOrder_finish_time());
                }
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_order_status));
                if (infoEntity.isTurn == 2) {
                    tvOrderStatus.setText("（派车）已完成");
                } else {
                    tvOrderStatus.setText("已完成");
                }
                tvCallPhone.setVisibility(View.VISIBLE);
                btnOrderEvaluation.setVisibility(View.VISIBLE);
                break;
            // payType 9 shows the car description and unit price rows; the confirm button appears
            // only once clearingForm has been set from an unloading address, which with several
            // addresses means after the user picks in the choice dialog.
            case 9:
                hintComplete();
                tv_car_des.setVisibility(View.VISIBLE);
                tv_car_des_text.setVisibility(View.VISIBLE);
                tv_priceper_ton.setVisibility(View.VISIBLE);
                tv_priceper_ton_text.setVisibility(View.VISIBLE);
                tv_car_des_text.setText(infoEntity.getCarTeamNumberDesc());
                if (clearingForm == null) {
                    btn_check_remained_ton.setVisibility(View.GONE);
                    btn_confirm.setVisibility(View.GONE);
                } else {
                    btn_confirm.setVisibility(View.VISIBLE);
                }
                break;
            // Withdrawn orders show the unload hint, grey the distance and place icons, set "已撤单"
            // and offer delete.
            case -1://已撤单
                hintComplete();
                tvUnloadHint.setVisibility(View.VISIBLE);
                tvLoadingDistance.setTextColor(getResources().getColor(R.color.color_CFCFD3));
                Drawable un_loading_distance2 = getResources().getDrawable(R.mipmap.icon_un_loading_distance);
                tvLoadingDistance.setCompoundDrawablesWithIntrinsicBounds(null, un_loading_distance2, null, null);
                tvLoadingPlace.setTextColor(getResources().getColor(R.color.color_CFCFD3));
                Drawable un_loading_place2 = getResources().getDrawable(R.mipmap.icon_un_loading_place);
                tvLoadingPlace.setCompoundDrawablesWithIntrinsicBounds(null, un_loading_place2, null, null);
                tvOrderStatus.setText("已撤单");
                btnOrderDelete.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Null until the first successful detail reply; a failed reload keeps the earlier value.
     */
    OrderInfoEntity infoEntity;

    /**
     * Posts the order number, plus location when openType is 1, to the detail endpoint; on success
     * it stores infoEntity, applies addresses and status views, and then sets up the contract,
     * collection-contract and insurance links from the same reply.
     */
    public void getInfo(String orderID) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        if (openType == 1) {
            map.put("longitude", longitude + "");
            map.put("latitude", latitude + "");
            map.put("isLogistics", "1");
        }
        map.put(ORDERNUMBER, orderID);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);

        // payType 9 switches to the ORDER_GETORDERDETAIL_NEWQR endpoint; every other value uses
        // ORDER_GETORDERDETAIL_NEW.
        OkgoUtils.post(payType == 9 ? ProjectUrl.ORDER_GETORDERDETAIL_NEWQR : ProjectUrl.ORDER_GETORDERDETAIL_NEW, requestParam).execute(new MyStringCallback<ResponseOrderBeanEntity>() {
            @Override
            public void onResponse(ResponseOrderBeanEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null) {
                    if (responseEntity.success) {
                        infoEntity = responseEntity.getData();
                        // checkAddressCount runs first so that, with a single address,
                        // clearingForm is already set when setView reads it in case 9.
                        checkAddressCount();
                        setView();
                    } else {
                        // A failed payType 9 load shows a blocking dialog whose result closes the
                        // screen, and with a null message nothing is shown at all; other types get
                        // a toast. The link setup below then still runs on any earlier infoEntity.
                        if (payType == 9) {
                            if (responseEntity.message != null) {
                                new AlertDialog(NewOrderInfoActivity.this, "提示", responseEntity.message, null, new AlertDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                        finish();
                                    }
                                }, false).show();
                            }
                        } else {
                            showToast(responseEntity.message);
                        }
                    }
                    //尚无订单数据时不再处理合同和保险
                    if (infoEntity == null) {
                        return;
                    }

                    //代收合同判断条件 serviceChange=1 imgUrl3=1
                    if (1 == infoEntity.getIsServiceChange() && "1".equals(infoEntity.getImgUrl3())) {
                        tvViewContract.setVisibility(View.VISIBLE);
                        tvViewContract.setText("查看合同");
                        tvViewContract.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The contract is requested with "B" in front of the order number,
                                // while the collection contract below uses the plain number.
                                checkContractRUL("B" + infoEntity.getOrderNumber());

                            }
                        });
                        //展示代收合同
                        tv_collection_contract.setVisibility(View.VISIBLE);
                        tv_collection_contract.setText("查看代收合同");
                        tv_collection_contract.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkCollectionRUL(infoEntity.getOrderNumber());

                            }
                        });
                    }
                    //没有代收合同时隐藏代收合同按钮
                    if (infoEntity.getCollectionId() <= 0) {
                        // A collectionId of zero or less hides the collection-contract link even
                        // when the block above showed it.
                        tv_collection_contract.setVisibility(View.GONE);
                    }


                    // The insurance link is set GONE in both branches; only its clickable state
                    // and color differ, clickable when isServiceChange is 1 and insuranceId is
                    // "2".
                    if (infoEntity.isServiceChange == 1) {
                        tvViewInsurance.setVisibility(View.GONE);
                        tvViewInsurance.setText("查看保险");
                        if ("2".equals(infoEntity.insuranceId)) {
                            tvViewInsurance.setClickable(true);
                        } else {
                            tvViewInsurance.setClickable(false);
                            tvViewInsurance.setTextColor(getResources().getColor(R.color.gray));
                        }
                    } else {
                        tvViewInsurance.setVisibility(View.GONE);
                        tvViewInsurance.setClickable(false);
                        tvViewInsurance.setTextColor(getResources().getColor(R.color.gray));
                        tvViewContract.setTextColor(getResources().getColor(R.color.gray));
                        tvViewContract.setClickable(false);
                        tvViewContract.setVisibility(View.GONE);

                        tv_collection_contract.setTextColor(getResources().getColor(R.color.gray));
                        tv_collection_contract.setClickable(false);
                        tv_collection_contract.setVisibility(View.GONE);
                    }

                    // Because the insurance link is always GONE by this point, the whole section
                    // hides exactly when the contract link is GONE.
                    if (tvViewInsurance.getVisibility() == View.GONE && tvViewContract.getVisibility() == View.GONE) {
                        clInsuranceContract.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public Class<ResponseOrderBeanEntity> getClazz() {
                return ResponseOrderBeanEntity.class;
            }
        });
    }

    /**
     * 判断卸货地数量
     */
    private void checkAddressCount() {
        // payType 9 or a public-supply order ("1") hides the freight, completed-order, time-box
        // and intended-freight rows; the unit price rows set below take their place.
        if (payType == 9 || "1".equals(infoEntity.isPublicSupply)) {
            tvQuotedPriceHint.setVisibility(View.GONE);
            tvQuotedPrice.setVisibility(View.GONE);
            tv_agree_fright.setVisibility(View.GONE);
            tv_agree_fright_text.setVisibility(View.GONE);
            tv_lose_price.setVisibility(View.GONE);
            tv_lose_price_text.setVisibility(View.GONE);
            tv_lose_reason.setVisibility(View.GONE);
            tv_lose_reason_text.setVisibility(View.GONE);
            tv_actualFreight.setVisibility(View.GONE);
            tv_actualFreight_text.setVisibility(View.GONE);
            tv_order_finish_time.setVisibility(View.GONE);
            tv_order_finish_time_text.setVisibility(View.GONE);
            clTimeBox.setVisibility(View.GONE);
            tvIntentFreightPrompt.setVisibility(View.GONE);
            tvIntentFreight.setVisibility(View.GONE);
        }
        // Makes unloading rows clickable; their click listener from initView calls this method
        // again.
        if (payType == 9) {
            addressListAdapter.setUnLoadClickable(true);
        }
        // With a null addr list the method stops here, so neither the address list nor
        // intPageViewData is filled.
        if (infoEntity.addr != null) {
            // More than one AddrBean makes the user choose unloading addresses in a dialog; one or
            // none goes straight to the else branch below.
            if (infoEntity.addr.size() > 1) {
                formatAddressList();
                // Snapshot of the freshly built addr, taken before the dialog callback clears addr
                // and rebuilds it from this copy.
                List<Object> list = new ArrayList<Object>();
                list.addAll(addr);
                List<UnLoadAddrBean> dataList = new ArrayList<>();
                for (int i = 0; i < addr.size(); i++) {
                    if (addr.get(i) instanceof UnLoadAddrBean) {
                        dataList.add((UnLoadAddrBean) addr.get(i));
                    }
                }
                ChooseDischargeCargoDialog.getInstance().setData(dataList).setListener(new ChooseDischargeCargoDialog.Listener() {
                    @Override
                    public void onClick(List<UnLoadAddrBean> dataList) {
                        // Sets "showed" so a later onRestart does not reload the detail and throw
                        // away this choice.
                        SPUtils.saveBoolean(NewOrderInfoActivity.this, "showed", true);
                        // An empty choice skips price and billing setup, and the rebuild below
                        // then leaves only the first loading entry.
                        if (dataList.size() > 0) {
                            UnLoadAddrBean clebean = dataList.get(0);
                            clebean.isTop = true;

                            if ("1".equals(clebean.clearingForm)) {//按车计费
                                tv_priceper_ton.setText("每车价格：");
                                if ("1".equals(infoEntity.isPublicSupply)) {
                                    btn_check_remained_ton.setVisibility(View.GONE);
                                    tv_priceper_ton.setVisibility(View.VISIBLE);
                                    tv_priceper_ton_text.setVisibility(View.VISIBLE);
                                }
                            } else if ("0".equals(clebean.clearingForm)) {//按吨计费
                                tv_priceper_ton.setText("每吨价格：");
                                if ("1".equals(infoEntity.isPublicSupply)) {
                                    btn_check_remained_ton.setVisibility(View.GONE);
                                    btn_check_remained_ton.setText("查看剩余吨数");
                                    tv_priceper_ton.setVisibility(View.VISIBLE);
                                    tv_priceper_ton_text.setVisibility(View.VISIBLE);
                                }
                            }
                            // unitPrice is shown as received, with "0.00" when empty; for example
                            // "85" gives "¥85元".
                            tv_priceper_ton_text.setText("¥" + (TextUtils.isEmpty(clebean.unitPrice) ? "0.00" : clebean.unitPrice) + "元");

                            clearingForm = clebean.clearingForm;
                            setView();
                        }

                        // Keeps only the first LoadAddrBean from the snapshot, because the isEmpty
                        // test holds only until one entry is added, then appends the chosen
                        // unloading entries. For example a snapshot [L0, L1, U0, U1] with choice
                        // [U1] becomes [L0, U1].
                        addr.clear();
                        for (int i = 0; i < list.size(); i++) {
                            Object object = list.get(i);
                            if (addr.isEmpty() && object instanceof LoadAddrBean) {
                                LoadAddrBean bean = (LoadAddrBean) list.get(i);
                                addr.add(bean);
                            }
                        }

                        addr.addAll(dataList);

                        addressListAdapter.setData(addr);
                        //页面样式布局
                        intPageViewData();
                    }
                }).show(getSupportFragmentManager(), "ChooseDischargeCargoDialog");
            } else {
                // One or no AddrBean: every unloading entry is applied in order and setView runs
                // for each, so the last one decides the price label, the unit price and
                // clearingForm.
                formatAddressList();
                for (int i = 0; i < addr.size(); i++) {
                    Object o = addr.get(i);
                    if (o instanceof UnLoadAddrBean) {
                        UnLoadAddrBean bean_un = (UnLoadAddrBean) addr.get(i);
                        if ("1".equals(bean_un.clearingForm)) {//按车计费
                            tv_priceper_ton.setText("每车价格：");
                            if ("1".equals(infoEntity.isPublicSupply)) {
                                btn_check_remained_ton.setVisibility(View.GONE);
                                tv_priceper_ton.setVisibility(View.VISIBLE);
                                tv_priceper_ton_text.setVisibility(View.VISIBLE);
                            }
                        } else if ("0".equals(bean_un.clearingForm)) {//按吨计费
                            tv_priceper_ton.setText("每吨价格：");
                            if ("1".equals(infoEntity.isPublicSupply)) {
                                btn_check_remained_ton.setVisibility(View.GONE);
                                btn_check_remained_ton.setText("查看剩余吨数");
                                tv_priceper_ton.setVisibility(View.VISIBLE);
                                tv_priceper_ton_text.setVisibility(View.VISIBLE);
                            }
                        }
                        tv_priceper_ton_text.setText("¥" + (TextUtils.isEmpty(((UnLoadAddrBean) o).unitPrice) ? "0.00" : ((UnLoadAddrBean) o).unitPrice) + "元");
                        clearingForm = bean_un.clearingForm;
                        setView();
                    }
                }
                addressListAdapter.setData(addr);
                intPageViewData();
            }
        }
    }

    //查询认证信息
    private void getUserAuthentication(int openType, boolean noFalse) {
        // Loads the user's authentication flags; when noFalse is true the reply goes to
        // setAuthentication, which picks the next screen.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, requestParam).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null && response.success) {
                    if (noFalse) {
                        setAuthentication(response, openType);
                    } else {
                        UserAuthenticationBean data = response.getData();
                        int userAuthed = data.getUserAuthed();
                        int companyAuthed = data.getCompanyAuthed();
                        int userAuthStatus = data.getUserAuthStatus();
                        int companyAuthStatus = data.getCompanyAuthStatus();
                        int driverAuthStatus = data.getDriverAuthStatus();
                    }
                }
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }

    /**
     * 选择那种权限
     *
     * @param response
     * @param openType
     */
    private void setAuthentication(AuthenticationBean response, int openType) {
        // Picks the next authentication screen: openType 1 follows the personal path and any other
        // value the company path, each ending at a driver screen once the personal or company
        // approval has passed. Example: company path with companyAuthed 1, companyAuthStatus 3,
        // userAuthed 1 and userAuthStatus 2 opens AuthenticationResultActivity with personStatus 1
        // and status "0".
        UserAuthenticationBean data = response.getData();
        int userAuthed = data.getUserAuthed();     //0 未  1已
        int companyAuthed = data.getCompanyAuthed();
        int userAuthStatus = data.getUserAuthStatus();    //个人审核状态 （0 未  1待审核  2已通过  3未通过）
        int companyAuthStatus = data.getCompanyAuthStatus(); //企业审核状态 （0 未  1待审核  2已通过  3未通过）
        int driverAuthStatus = data.getDriverAuthStatus(); //司机认证
        if (openType == 1) {//选择个人
            if (userAuthed == 0) {//未个人认证
                if (companyAuthed == 1 && companyAuthStatus == 2) {//已企业认证 通过
                    startActivity(new Intent(this, PersonageActivity.class));
                } else {
                    startActivity(new Intent(this, PersonageAuthenticationNewActivity.class));
                }
            } else {//个人认证完成，状态#1待审核,#2已通过#3未通过
                // On the personal path with personal data submitted, a userAuthStatus of 1 or 3
                // matches no branch, so nothing is started.
                if (userAuthStatus == 0) {//未
                    startActivity(new Intent(this, PersonageAuthenticationNewActivity.class));
                } else if (userAuthStatus == 2) {//1待审核  2已通过  3未通过
                    // driverAuthStatus 0 opens driver identification with type "1" as a String,
                    // while any other value opens the certification list with type 1 as an int.
                    if (driverAuthStatus == 0) {
                        Intent intent = new Intent(this, DriverIdentificationActivity.class);
                        intent.putExtra("type", "1");//type=1  个人
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CertificationListActivity.class);
                        intent.putExtra("type", 1);//0企业司机  1 个人司机认证
                        startActivity(intent);
                    }
                }
            }
        } else {//选择企业
            if (companyAuthed == 0) {//未企业认证
                Intent intent = new Intent(this, EnterpriseAuthenticationActivity.class);
                // The "status" extra is 0 when no personal data exists, 1 when the personal
                // approval passed, and left out otherwise.
                if (userAuthed == 0) {//未个人认证
                    intent.putExtra("status", 0);
                } else if (userAuthStatus == 2) {//1待审核  2已通过  3未通过
                    intent.putExtra("status", 1);
                }
                startActivity(intent);
            } else {//已企业认证
                if (companyAuthStatus == 0) {//未
                    Intent intent = new Intent(this, EnterpriseAuthenticationActivity.class);
                    if (userAuthed == 0) {//未个人认证
                        intent.putExtra("status", 0);
                    } else if (userAuthStatus == 2) {//1待审核  2已通过  3未通过
                        intent.putExtra("status", 1);
                    }
                    startActivity(intent);
                } else if (companyAuthStatus == 1) {
                    Intent intent = new Intent(this, AuthenticationResultActivity.class);
                    intent.putExtra("status", "2");
                    startActivity(intent);
                } else if (companyAuthStatus == 2) {
                    if (driverAuthStatus == 0) {
                        Intent intent = new Intent(this, DriverIdentificationActivity.class);
                        intent.putExtra("type", "0");//type=0  企业
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CertificationListActivity.class);
                        intent.putExtra("type", 0);//0企业司机  1 个人司机认证
                        startActivity(intent);
                    }
                } else if (companyAuthStatus == 3) {
                    Intent intent = new Intent(this, AuthenticationResultActivity.class);
                    if (userAuthed == 0) {//未个人认证
                        intent.putExtra("personStatus", 0);
                    } else if (userAuthStatus == 2) {//1待审核  2已通过  3未通过
                        intent.putExtra("personStatus", 1);
                    }
                    intent.putExtra("status", "0");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Rebuilds addr from infoEntity's AddrBean list in two passes, loading entries first and
     * unloading entries second, each keeping its source index as position. For example beans
     * [start and end, end only] give [Load(0, top), Unload(0, top), Unload(1)].
     */
    private void formatAddressList() {

        // The previous list is emptied before a new one is assigned.
        if (addr != null) {
            addr.clear();
        }
        addr = new ArrayList<>();

        boolean isFirstStart = true;
        for (int i = 0; i < infoEntity.getAddr().size(); i++) {
            AddrBean bean = infoEntity.getAddr().get(i);
            // Only the first bean with a positive start longitude sets the loading coordinates;
            // when none has one, the earlier values stay.
            if (bean.startLongitude > 0 && isFirstStart) {
                //算装运距离要用到
                startLongitude = bean.startLongitude;
                startLatitude = bean.startLatitude;
                isFirstStart = false;
            }

            // A bean yields a loading entry only if it has a start city; the text joins province,
            // city, area and village, skipping empty parts.
            if (!TextUtils.isEmpty(bean.startCityName)) {
                LoadAddrBean loadAddrBean = new LoadAddrBean();
                loadAddrBean.setPosition(i);
                String addressDetail = "";
                if (!TextUtils.isEmpty(bean.getStartAddr())) {
                    addressDetail = bean.getStartAddr();
                }
                loadAddrBean.setAddress((TextUtils.isEmpty(bean.startProvinceName) ? "" : bean.startProvinceName)
                        + (TextUtils.isEmpty(bean.startCityName) ? "" : bean.startCityName)
                        + (TextUtils.isEmpty(bean.startAreaName) ? "" : bean.startAreaName)
                        + (TextUtils.isEmpty(bean.startVillagesName) ? "" : bean.startVillagesName));
                // The detailed street line is filled only for isNavigation 2 on an order that is
                // not withdrawn.
                if (isNavigation == 2 && payType != -1) {
                    loadAddrBean.setAddressDetail(addressDetail);
                }
                loadAddrBean.setLongitude(bean.getStartLongitude());
                loadAddrBean.setLatitude(bean.getStartLatitude());
                // Only the bean at index 0 is marked top, so if that bean lacks a start city no
                // loading entry is top.
                if (i == 0) {
                    loadAddrBean.setTop(true);
                }
                addr.add(loadAddrBean);
            }
        }
        for (int i = 0; i < infoEntity.getAddr().size(); i++) {
            AddrBean bean = infoEntity.getAddr().get(i);
            // Unloading entries also carry unitPrice, id and clearingForm, which checkAddressCount
            // reads for the price rows and confirm sends as relationId.
            if (!TextUtils.isEmpty(bean.endCityName)) {
                UnLoadAddrBean unLoadAddrBean = new UnLoadAddrBean();
                unLoadAddrBean.position = i;
                String addressDetail1 = "";

                String address1 = (TextUtils.isEmpty(bean.endProvinceName) ? "" : bean.endProvinceName)
                        + (TextUtils.isEmpty(bean.endCityName) ? "" : bean.endCityName)
                        + (TextUtils.isEmpty(bean.endAreaName) ? "" : bean.endAreaName)
                        + (TextUtils.isEmpty(bean.endVillagesName) ? "" : bean.endVillagesName);
                if (!TextUtils.isEmpty(bean.getEndAddr())) {
                    addressDetail1 = bean.getEndAddr();
                }

                unLoadAddrBean.setAddress(address1);
                if (isNavigation == 2 && payType != -1) {
                    unLoadAddrBean.setAddressDetail(addressDetail1);
                }
                unLoadAddrBean.setLongitude(bean.getEndLongitude());
                unLoadAddrBean.setLatitude(bean.getEndLatitude());
                unLoadAddrBean.unitPrice = bean.unitPrice;
                unLoadAddrBean.id = bean.id;


                unLoadAddrBean.clearingForm = bean.clearingForm;
                //特殊 顶行标识
                if (i == 0) {
                    unLoadAddrBean.setTop(true);
                }
                addr.add(unLoadAddrBean);
            }
        }
    }

    /**
     * Fills the remaining detail views from infoEntity: pageType 2 buttons, both distances, order
     * type, loading and discharge times, vehicle, cargo, freight, insurance, remarks and photos.
     * checkAddressCount calls it after addr is settled.
     */
    private void intPageViewData() {
        // For pageType 2, isServiceChange 1 shows an active contract button with "装货中"; any other
        // value shows "待付保费" with the premium button and a greyed contract button.
        if (pageType == 2) {
            if (infoEntity.getIsServiceChange() == 1) {
                tvOrderStatus.setText("装货中");
                tvCallPhone.setVisibility(View.VISIBLE);
                btnOrderContract.setVisibility(View.VISIBLE);
                btnOrderPremium.setVisibility(View.GONE);
                btnOrderContract.setTextColor(getResources().getColor(R.color.white));
                btnOrderContract.setBackground(getResources().getDrawable(R.drawable.shape_btn_contract));
            } else {
                tvOrderStatus.setText("待付保费");
                btnOrderPremium.setVisibility(View.VISIBLE);
                tvCallPhone.setVisibility(View.VISIBLE);
                btnOrderContract.setTextColor(getResources().getColor(R.color.gray_999999));
                btnOrderContract.setBackground(getResources().getDrawable(R.drawable.shape_btn_delete));
            }
        }
        //【距离】
        LocaltionBean locationS = new LocaltionBean();
        locationS.setLatitude(latitude);
        locationS.setLongitude(longitude);

        LocaltionBean locationE = new LocaltionBean();
        locationE.setLatitude(startLatitude);
        locationE.setLongitude(startLongitude);

        distance = StringUtils.scaleTwoDecimal(getDistanceMeter(locationS, locationE, Ellipsoid.getWGS84()) / 1000);


        setOrderType(tvTypeOfGoods, infoEntity.orderType);//专线/同城

        tvLoadingDischargeType.setText(infoEntity.loadNumAndDischargeNum);
        tvDistanceLoading.setText(distance + " km");
        String scaleTwoDecimal1 = StringUtils.scaleTwoDecimal(infoEntity.getDistance());
        tvDistanceTransport.setText(scaleTwoDecimal1 + " km");
        // Any exception in this block is caught and ignored, leaving tvDischargeTimeTop with
        // whatever text it had.
        try {
            // With no end text, a positive askTime stamp is formatted by DateUtil and anything
            // else shows "-".
            if (TextUtils.isEmpty(infoEntity.getAskTimeEnd())) {
                tvDischargeTimeTop.setText("-");
                if (infoEntity.getAskTime() <= 0) {
                    tvDischargeTimeTop.setText("-");
                } else {
                    tvDischargeTimeTop.setText(DateUtil.stampToDate(infoEntity.getAskTime()));
                }
            } else {
                if (infoEntity.getAskTimeEnd().contains("|")) {
                    String[] split = infoEntity.getAskTimeEnd().substring(infoEntity.getAskTimeEnd().indexOf("年") + 1).split("|");
                    String string = "";
                    for (int j = 0; j < split.length; j++) {
                        String s1 = split[j].replace("|", " ");
                        string += s1;
                    }
                    tvDischargeTimeTop.setText(string);
                } else {
                    // Keeps the text after the first "年"; when there is no "年", indexOf gives -1
                    // and substring(0) keeps the whole text.
                    tvDischargeTimeTop.setText(infoEntity.getAskTimeEnd().substring(infoEntity.getAskTimeEnd().indexOf("年") + 1));
                }
            }
        } catch (Exception e) {

        }

        // The loading time follows the same rules using askTimeStart and askInstallTime, with
        // exceptions likewise ignored.
        try {
            if (TextUtils.isEmpty(infoEntity.getAskTimeStart())) {
                tvLoadingTimeTop.setText("-");
                if (infoEntity.getAskInstallTime() <= 0) {
                    tvLoadingTimeTop.setText("-");
                } else {
                    tvLoadingTimeTop.setText(DateUtil.stampToDate(infoEntity.getAskInstallTime()));
                }

            } else {
                if (infoEntity.getAskTimeStart().contains("|")) {
                    String[] split = infoEntity.getAskTimeStart().substring(infoEntity.getAskTimeStart().indexOf("年") + 1).split("|");
                    String string = "";
                    for (int j = 0; j < split.length; j++) {
                        String s1 = split[j].replace("|", " ");
                        string += s1;
                    }
                    tvLoadingTimeTop.setText(string);
                } else {
                    tvLoadingTimeTop.setText(infoEntity.getAskTimeStart().substring(infoEntity.getAskTimeStart().indexOf("年") + 1));
                }

            }
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(infoEntity.getVehicleModelLength())) {
            tvCarInfo.setText("无");
            tvCarStatus.setVisibility(View.GONE);
        } else {
            // A "整车" or "零担" tag moves into tvCarStatus and is stripped from the text together
            // with its leading comma if present; for example "9.6米,整车" shows "9.6米" and "整车".
            // Other text leaves tvCarInfo unset and hides the status.
            if (infoEntity.getVehicleModelLength().contains("整车")) {
                tvCarStatus.setText("整车");
                String str = "";
                if (infoEntity.getVehicleModelLength().contains(",")) {
                    str = infoEntity.getVehicleModelLength().replace(",整车", "");
                } else {
                    str = infoEntity.getVehicleModelLength().replace("整车", "");
                }
                tvCarInfo.setText(str);
            } else if (infoEntity.getVehicleModelLength().contains("零担")) {
                tvCarStatus.setText("零担");
                String str = "";
                if (infoEntity.getVehicleModelLength().contains(",")) {
                    str = infoEntity.getVehicleModelLength().replace(",零担", "");
                } else {
                    str = infoEntity.getVehicleModelLength().replace("零担", "");
                }
                tvCarInfo.setText(str);
            } else {
                tvCarStatus.setVisibility(View.GONE);
            }
        }

        // Weight and volume are added only when above zero, followed by "吨" and "方"; the parts are
        // always joined with spaces.
        String cargoInfo = infoEntity.getCargoName()
                + " " + ((infoEntity.cargoWeight > 0) ? (infoEntity.cargoWeight + "吨") : "") + " "
                + ((infoEntity.cargoVolume > 0) ? (infoEntity.cargoVolume + "方") : "")
                + " " + infoEntity.packingManner;
        tvCargoInfo.setText(TextUtils.isEmpty(cargoInfo) ? "无" : cargoInfo);
        // A cargo value of exactly zero shows "无".
        tvCargoValue.setText(infoEntity.cargoValue == 0 ? "无" : StringUtils.scaleTwoDecimal(infoEntity.cargoValue) + "元");
        // A non-empty intentionalPrice must be numeric, since Double.valueOf throws otherwise;
        // zero or less shows "无意向运费".
        if (!TextUtils.isEmpty(infoEntity.intentionalPrice) && Double.valueOf(infoEntity.intentionalPrice) > 0) {
            String stringPrice = StringUtils.scaleTwoDecimal(Double.valueOf(infoEntity.intentionalPrice));
            tvIntentFreight.setText(stringPrice + "元");
        } else {
            tvIntentFreight.setText("无意向运费");
        }


        // An empty insurancePay counts as 0; a positive amount shows the insurer name, or a fixed
        // default name when it is empty, with the amount, and otherwise "自有保险" is shown without
        // the hint.
        Double deposit = Double.valueOf(TextUtils.isEmpty(infoEntity.getInsurancePay()) ? "0" : infoEntity.getInsurancePay());
        if (deposit > 0) {
            tvInsurance.setText((TextUtils.isEmpty(infoEntity.insuranceComName) ? "中华联合" : infoEntity.insuranceComName) + "(" + StringUtils.scaleTwoDecimal(deposit) + "元)");
        } else {
            tvInsurance.setText("自有保险");
            tvInsuranceHint.setVisibility(View.GONE);

        }
        tvRemarks.setText(!TextUtils.isEmpty(infoEntity.remark) ? infoEntity.remark : "无");
        // Splits imgUrl1 on commas into photos and matching preview entries, so "a.jpg,b.jpg"
        // gives two of each; with no URLs the picture section is hidden.
        if (!TextUtils.isEmpty(infoEntity.imgUrl1)) {
            if (list.size() > 0) {
                list.clear();
            }
            String[] split = infoEntity.imgUrl1.split(",");
            for (String url : split) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setUrl(url);
                list.add(photoBean);
            }
            mAdapter.notifyDataSetChanged();
            mThumbViewInfoList.clear();
            for (int i = 0; i < list.size(); i++) {
                // Each preview entry gets empty bounds.
                Rect bounds = new Rect();
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(list.get(i).getUrl());
                thumbViewInfo.setBounds(bounds);
                mThumbViewInfoList.add(thumbViewInfo);
            }
        } else {
            clGoodsPicture.setVisibility(View.GONE);
        }
    }

    /**
     * 设置货物标签
     *
     * @param tvOrderType
     * @param orderType
     */
    public void setOrderType(TextView tvOrderType, String orderType) {

        // Empty order types count as "0"; "0" changes only text color and label, "1" and "2" also
        // set a background, and any other value leaves the view unchanged.
        if (TextUtils.isEmpty(orderType)) {
            orderType = "0";
        }
        //0-快运 1-专线 2-同城
        switch (orderType) {
            case "0"://快运
                tvOrderType.setTextColor(ResourcesTransformUtil.getColor(R.color.white));
                tvOrderType.setText("快运");
                break;
            case "1"://专线
                tvOrderType.setTextColor(ResourcesTransformUtil.getColor(R.color.color_fe5d1f));
                tvOrderType.setBackgroundResource(R.drawable.bg_b_fee7e4_bj_3dp);
                tvOrderType.setText("专线");
                break;
            case "2"://同城
                tvOrderType.setTextColor(ResourcesTransformUtil.getColor(R.color.color_67c23a));
                tvOrderType.setBackgroundResource(R.drawable.bg_b_e9f5e4_bj_3dp);
                tvOrderType.setText("同城");
                break;
        }
    }

    /**
     * 定位
     */
    private void getLocation() {
        // One location request: a result with error code 0 stores the coordinates and loads the
        // detail, an error logs and toasts, and a null location is ignored. At start-up the detail
        // is requested only from here, so without a location result the screen stays unfilled.
        AmapUtils.getAmapUtils().getLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    int errorCode = location.getErrorCode();
                    if (errorCode == 0) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        if (!TextUtils.isEmpty(orderID)) {
                            getInfo(orderID);
                        }
                    } else {
                        LogUtils.showI("MainActivity", "AmapError   location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        showToast("定位失败，请检查是否已开启定位");
                    }
                }
            }
        });
    }

    //【getChakanPingan--->查询保险公司】
    private void getChakanPingan(OrderInfoEntity infoEntity) {
        // Posts the order number and opens the returned value as a URL in WebActivity; a null data
        // field does nothing and a failure toasts the message.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(infoEntity.getOrderNumber());
        String requestParam = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(ProjectUrl.CHAKAN_PINGAN, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity reponseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (reponseEntity != null) {
                    if (reponseEntity.isSuccess()) {
                        if (reponseEntity.data != null) {
                            Intent webIntent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                            webIntent.putExtra("url", reponseEntity.data.toString());
                            startActivity(webIntent);
                        }
                    } else {
                        showToast(reponseEntity.message);
                    }
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    /**
     * Asks for the remaining amount of the order and shows it in a plain dialog whose title and
     * unit follow clearingForm.
     */
    private void selectOrderWeight() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        map.put("orderNumber", orderID);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.CHECK_REMAIN_TUN, requestParam).execute(new MyStringCallback<ResponceJsonEntity>() {
            @Override
            public void onResponse(ResponceJsonEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null) {
                    if (responseEntity.isSuccess()) {
                        if (responseEntity.data != null) {
                            String title;
                            String message;
                            // Any non-empty clearingForm other than "0" means per truck, and it
                            // must be an integer string for parseInt. For example "1" with data
                            // 350 shows "350元一车", while null gives the title "剩余吨数" and "350吨".
                            if (!TextUtils.isEmpty(clearingForm) && Integer.parseInt(clearingForm) != 0) {//不为空并且不等于0，按车
                                title = "一车多少钱";
                                message = "元一车";
                            } else {//按吨
                                title = "剩余吨数";
                                message = "吨";
                            }
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(NewOrderInfoActivity.this);
                            builder.setTitle(title);
                            builder.setMessage(responseEntity.data.toString() + message);
                            builder.setPositiveButton("确定", null);
                            builder.show();


                        }
                    } else {
                        showToast(responseEntity.message);
                    }
                }
            }

            @Override
            public Class<ResponceJsonEntity> getClazz() {
                return ResponceJsonEntity.class;
            }
        });
    }

    //发送提交
    private void confirm() {
        // Sends the order number plus the optional weight and collectionId, and the chosen
        // unloading address as relationId.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        map.put(ORDERNUMBER, orderID);
        if (!TextUtils.isEmpty(weight)) {
            map.put("weight", weight);
        }
        if (!TextUtils.isEmpty(collectionId)) {
            map.put("collectionId", collectionId);//代收合同id的值
        }
        //选择的目的地id
        if (addr != null) {
            // Each UnLoadAddrBean overwrites relationId, so the id sent is that of the last
            // unloading entry in addr.
            for (int i = 0; i < addr.size(); i++) {
                if (addr.get(i) instanceof UnLoadAddrBean) {
                    map.put("relationId", ((UnLoadAddrBean) addr.get(i)).id);
                }
            }
        }
        Log.e("LHF", "提交 map relationId = " + map.toString());
        requestEntity.setData(map);
        OkgoUtils.post(ProjectUrl.SAVE_FROM_QR, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponceJsonEntity>() {
            @Override
            public void onResponse(ResponceJsonEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null) {
                    // Success closes the screen and posts "doMyOrder" for the order list.
                    if (responseEntity.isSuccess()) {
                        ToastUtil.showToastString(responseEntity.message);
                        finish();
                        EventBus.getDefault().post(new EventBusEvent("doMyOrder"));
                    } else {
                        // A failure message containing "您还未签订合同" starts the user-info,
                        // authentication and contract-signing chain instead of a toast.
                        if (responseEntity.message.contains("您还未签订合同")) {
                            getUserInfo();
                        } else {
                            showToast(responseEntity.message);
                        }
                    }
                }
            }

            @Override
            public Class<ResponceJsonEntity> getClazz() {
                return ResponceJsonEntity.class;
            }
        });
    }

    /**
     * Refreshes the user record and caches it, shows a ConfirmDialog when getIsBOB() is 1, then
     * checks authentication to choose between the auth dialog and contract signing.
     */
    private void getUserInfo() {
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(new Object());
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.USERINFO_GETUSERINFO, requestParam).execute(new MyStringCallback<ResponseUserInfoEntity>() {
            @Override
            public void onResponse(ResponseUserInfoEntity response) {
                if (response != null && response.success) {
                    CacheDBMolder.getInstance().setUserInfoEntity(response.data, null, null);
                    updataUserInfo(response.data);
                    getUserAuthentication(response.data);
                }
            }

            @Override
            public Class<ResponseUserInfoEntity> getClazz() {
                return ResponseUserInfoEntity.class;
            }
        });
    }


    /**
     * Stores both auth flags in SharedPreferences; with neither personal nor company auth it shows
     * the auth dialog, otherwise it offers contract signing.
     */
    private void getUserAuthentication(UserInfoEntity userInfoEntity) {
        String jsonString = JsonManager.createJsonString(new RequestEntity(0));
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, jsonString).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean response) {
                if (response != null && response.success) {
                    UserAuthenticationBean data = response.getData();
                    int userAuthed = data.getUserAuthed();     //0 未  1已
                    int companyAuthed = data.getCompanyAuthed();
                    SharedPreferencesUtils.setParam(NewOrderInfoActivity.this, "userAuthed", userAuthed);
                    SharedPreferencesUtils.setParam(NewOrderInfoActivity.this, "companyAuthed", companyAuthed);

                    if (userAuthed == 0 && companyAuthed == 0) {//未个人认证并且未企业时
                        showAuthorDialog();
                    } else {
                        signContract(userInfoEntity);
                    }
                }
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }

    /**
     * Offers contract signing only when signContract is null or not 1, and the value must be an
     * integer string. Confirming posts CREATE_CONTRACT and dismisses right away; a successful
     * reply opens the contract page with request code 123.
     */
    private void signContract(UserInfoEntity userInfoEntity) {
        if (userInfoEntity.getSignContract() == null || Integer.parseInt(userInfoEntity.getSignContract()) != 1) {
            authorDialog = new CustomDialog(NewOrderInfoActivity.this, new CustomDialog.OnButtonListener() {
                @Override
                public void sure() {
                    UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(NewOrderInfoActivity.this, "获取数据");
                    String jsonString = JsonManager.createJsonString(new RequestEntity(0));
                    com.vellafen.carriage.android.utils.LogUtil.printJson("tgh====", jsonString);
                    OkgoUtils.post(ProjectUrl.CREATE_CONTRACT, jsonString).execute(new MyStringCallback<AuthenticationBean>() {
                                @Override
                                public void onResponse(AuthenticationBean response) {
                                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                    if (response != null) {
                                        if (response.success) {
                                            String contractH5Url = response.data.getContractH5Url();
                                            Intent intent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                                            intent.putExtra("url", contractH5Url);
                                            startActivityForResult(intent, 123);
                                        } else {
                                            ToastUtil.showToastString(response.message);
                                        }
                                    }
                                }

                                @Override
                                public Class<AuthenticationBean> getClazz() {
                                    return AuthenticationBean.class;
                                }
                            }

                    );
                    authorDialog.dismiss();
                }

                @Override
                public void cancle() {
                    authorDialog.dismiss();
                }

                @Override
                public void refuse() {
                }
            }, "尊敬的用户您好，只有签订合同才能对接物流对接业务", "暂时不签", "去签合同", true);
            authorDialog.show();
        }
    }

    /**
     * Two-button dialog that sends one button to company authentication and the other to personal
     * authentication.
     */
    private void showAuthorDialog() {
        authorDialog = new CustomDialog(NewOrderInfoActivity.this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                Intent intent = new Intent(NewOrderInfoActivity.this, EnterpriseAuthenticationActivity.class);
                startActivity(intent);
                authorDialog.dismiss();
                authorDialog.dismiss();
            }

            @Override
            public void cancle() {
                Intent intent = new Intent(NewOrderInfoActivity.this, PersonageAuthenticationNewActivity.class);
                startActivity(intent);
                authorDialog.dismiss();
            }

            @Override
            public void refuse() {
            }
        }, "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证", "个人信息", "企业认证", false);
        authorDialog.show();
    }

    /**
     * Shows a ConfirmDialog with the user's content text only when getIsBOB() returns 1.
     */
    private void updataUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity.getIsBOB() == 1) {
            new ConfirmDialog(NewOrderInfoActivity.this, userInfoEntity.getContent()).show();
        }
    }

    //获取合同
    private void getContractRUL(String orderNumber) {
        // Fetches the contract page URL and opens it in WebActivity with the mask on, isContract 1
        // and the order number; hasContract calls it when the reply data is 1.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.GET_CONTRACT_URL, requestParam).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean response) {
                if (response != null) {
                    if (response.success) {
                        Intent intent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                        intent.putExtra("url", response.data);
                        intent.putExtra("showmask", true);
                        intent.putExtra("isContract", 1);
                        intent.putExtra("orderNumber", infoEntity.getOrderNumber());
                        startActivity(intent);
                    } else {
                        showToast(response.message);
                    }
                }
            }

            @Override
            public Class<H5DataBean> getClazz() {
                return H5DataBean.class;
            }
        });
    }

    //查看合同
    private void checkContractRUL(String orderNumber) {
        // Fetches the contract URL, then asks the user before opening it.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.CHECK_CONTRACT_URL, requestParam).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean response) {
                if (response != null) {
                    if (response.success) {
                        dialog = new CustomDialog(NewOrderInfoActivity.this, new CustomDialog.OnButtonListener() {
                            @Override
                            public void sure() {
                                String url = response.data;
                                if (!response.data.contains("http")) {
                                    url = "http://" + url;
                                }
                                if (url.contains(".pdf")) {
                                    Intent intent = new Intent(NewOrderInfoActivity.this, RemotePDFActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }

                                dialog.dismiss();
                            }

                            @Override
                            public void cancle() {
                                dialog.dismiss();
                            }

                            @Override
                            public void refuse() {

                            }
                        }, "查看合同，是否继续？", "取消", "确定", false);
                        dialog.show();

                    } else {
                        showToast(response.message);
                    }
                }
            }

            @Override
            public Class<H5DataBean> getClazz() {
                return H5DataBean.class;
            }
        });
    }

    //查看代收合同
    private void checkCollectionRUL(String orderNumber) {
        // Same confirm-then-open flow as checkContractRUL, but against the collection-contract
        // endpoint with the plain order number; it shares the dialog field with that method.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        com.vellafen.carriage.android.utils.LogUtil.printJson("=======tgh======", requestParam);
        OkgoUtils.post(ProjectUrl.CHECK_COLLECTION_URL, requestParam).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean response) {
                if (response != null) {
                    if (response.success) {
                        dialog = new CustomDialog(NewOrderInfoActivity.this, new CustomDialog.OnButtonListener() {
                            @Override
                            public void sure() {
                                // A null contract URL throws NullPointerException on the http
                                // check. That is caught and turned into a toast, and finally
                                // dismisses the dialog in every case.
                                try {
                                    String url = response.data;
                                    if (!response.data.contains("http")) {
                                        url = "http://" + url;
                                    }
                                    if (url.contains(".pdf")) {
                                        Intent intent = new Intent(NewOrderInfoActivity.this, RemotePDFActivity.class);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    }
                                } catch (NullPointerException e) {
                                    ToastUtil.showToastString("没有此订单的代收合同信息，请联系后台人员！");
                                } finally {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void cancle() {
                                dialog.dismiss();
                            }

                            @Override
                            public void refuse() {

                            }
                        }, "查看代收合同，是否继续？", "取消", "确定", false);
                        dialog.show();

                    } else {
                        showToast(response.message);
                    }
                }
            }

            @Override
            public Class<H5DataBean> getClazz() {
                return H5DataBean.class;
            }
        });
    }


    /**
     * Reads the "isShowDeposit" dictionary switch; any non-null reply whose data is not "false",
     * null data included, sets isShow true.
     */
    private void initSwitchButton() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, Object> map = new HashMap<>();
        map.put("param", "isShowDeposit");
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestParam).execute(new MyStringCallback<ResponseDictionaryBean>() {
            @Override
            public void onResponse(ResponseDictionaryBean response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    String code = response.getData();
                    Log.e("initSwitchButton>>>", "===code==" + code);
                    if ("false".equals(code)) {
                        isShow = false;
                    } else {
                        isShow = true;
                    }
                }
            }

            @Override
            public Class<ResponseDictionaryBean> getClazz() {
                return ResponseDictionaryBean.class;
            }
        });
    }


    ProgressDialog downloadDialog;

    /**
     * Downloads a PDF named after the current time in milliseconds, shows progress in a
     * non-cancelable horizontal dialog, and on success opens the file if it exists; a failure
     * closes the dialog and toasts the error text.
     */
    private void downloadFile(String url) {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        LogUtils.showE("LHF", "下载开始");
        DownLoadManager.getInstance().download(url, System.currentTimeMillis() + ".pdf", new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int currentLength) {
                // currentLength goes straight to setProgress, and the dialog's maximum is left at
                // its default.
                downloadDialog.setProgress(currentLength);
            }

            @Override
            public void onSuccess(String path) {
                downloadDialog.dismiss();
                showToast("下载成功! 文件保存在: " + path);
                File file = new File(path);
                if (file.exists()) {
                    OpenFileUtils.openFile(getApplicationContext(), file);
                }
            }

            @Override
            public void onFailed(String erroInfo) {
                downloadDialog.dismiss();
                showToast(erroInfo);
            }
        });
    }

    /**
     * ButterKnife routes every listed view here. A quick repeat tap is rejected first; most
     * branches then read infoEntity and assume the detail has loaded.
     */
    @OnClick({R.id.btn_order_confirm_unloading, R.id.btn_order_send_car_to_transit, R.id.btn_order_evaluation, R.id.btn_order_delete, R.id.btn_order_offline_collection,
            R.id.btn_order_want_dunning, R.id.btn_order_go_to_loading, R.id.btn_check_remained_ton, R.id.btn_confirm, R.id.iv_order_back,
            R.id.tv_copy, R.id.rl_loading_distance, R.id.rl_transport_distance, R.id.tv_call_phone, R.id.btn_order_dispatch_car_to_load, R.id.btn_order_dispatch_car_tracking,
            R.id.btn_order_go_to_transportation, R.id.btn_order_contract, R.id.btn_order_premium, R.id.btn_bidding, R.id.tv_more_btn
    })
    public void onViewClicked(View view) {
        // Utils.isQuickClick decides per view; a rejected tap only shows "点击的太快了！".
        if (Utils.isQuickClick(view)) {
            showToast("点击的太快了！");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_order_back:
                finish();
                break;
            case R.id.tv_more_btn://更多按钮，投诉。
                final MorePop morePop = new MorePop(this);
                morePop.showAsDropDown(tvMoreBtn);
                // The popup's item opens the complaint screen for this order and closes the popup.
                morePop.setOnItemClickListener(() -> {
                    Intent intent = new Intent(this, ComplaintActivity.class);
                    intent.putExtra(ORDERNUMBER, infoEntity.orderNumber);
                    startActivity(intent);
                    morePop.dismiss();
                });

                break;
            case R.id.rl_loading_distance:
                // Both distance rows open the navigation popup over addr, type 1 for the loading
                // row and 0 for the transport row; withdrawn orders (payType -1) ignore the taps.
                if (payType != -1) {
                    AddrBean addrBean = infoEntity.getAddr().get(0);
                    navigation(1);
                }
                break;
            case R.id.rl_transport_distance:
                if (payType != -1) {
                    AddrBean addrBean1 = infoEntity.getAddr().get(0);
                    navigation(0);
                }
                break;

            case R.id.tv_copy:
                // Copies the shown order number to the clipboard, choosing the clipboard interface
                // by SDK number.
                if (getSDKVersionNumber() >= 11) {
                    ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    c.setText(tvOrderNumber.getText().toString());
                } else {
                    android.content.ClipboardManager c = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    c.setPrimaryClip(ClipData.newPlainText(null, tvOrderNumber.getText().toString()));
                }
                showToast("已复制到粘贴板");
                break;
            case R.id.tv_call_phone:
                // Opens the phone list dialog for this order.
                new CallPhoneListDialog().showPop(this, infoEntity.getOrderNumber());
                break;
            case R.id.btn_order_delete://删除
                deleteNotCheck(infoEntity.orderNumber);
                break;
            case R.id.btn_bidding:
                // Runs the authentication and contract gate before the quote screen can open.
                getUserAuthentication();
                break;

            case R.id.btn_confirm:
                editDialog = new CustomEditDialog(this, new CustomEditDialog.OnButtonListener() {
                    @Override
                    public void sure(String weight, Map<String, String> weightMap) {
                        // The weight must parse to a number above zero, so "0" is rejected and
                        // "12.5" accepted; on rejection the dialog stays open.
                        if (TextUtils.isEmpty(weight) || Double.parseDouble(weight) <= 0) {
                            ToastUtil.showToastString("吨位填写不正确，请重新填写！");
                            return;
                        }
                        NewOrderInfoActivity.this.weight = weight;
                        if (weightMap != null) {
                            collectionId = weightMap.get("collectionId");
                        }
                        editDialog.dismiss();
                        confirm();
                    }

                    @Override
                    public void cancle() {
                        editDialog.dismiss();
                    }
                });
                editDialog.show();
                break;
            case R.id.btn_check_remained_ton:
                selectOrderWeight();
                break;

            //待付保费
            case R.id.btn_order_premium:
                // Starts premium payment with money 0 and the order's deposit, insurance fee,
                // taxPay as invoiceFee and insurance id; no result is awaited.
                Intent intent0 = new Intent(this, PlayMesFeesActivity.class);
                intent0.putExtra("money", 0);
                intent0.putExtra(ORDERNUMBER, infoEntity.orderNumber);
                intent0.putExtra("deposit", infoEntity.deposit);
                intent0.putExtra("innsuranceFee", infoEntity.insurancePay);
                intent0.putExtra("invoiceFee", infoEntity.taxPay);
                intent0.putExtra("insuranceId", infoEntity.insuranceId);
                startActivity(intent0);
                break;
            //派车中转
            case R.id.btn_order_send_car_to_transit:
                // Both dispatch buttons open TransfeOrderActivity with a title, the order number
                // and isTurn, using request code 123.
                intentOne = new Intent(this, TransfeOrderActivity.class);
                intentOne.putExtra("title", "派车中转");
                intentOne.putExtra(ORDERNUMBER, infoEntity.orderNumber);
                intentOne.putExtra("isTurn", infoEntity.isTurn);
                startActivityForResult(intentOne, 123);
                break;

            case R.id.btn_order_evaluation://评价
                // Evaluation opens MyOrderAppraiseActivity for this order, also with request code
                // 123.
                Intent orderAppraiseIntent = new Intent(this, MyOrderAppraiseActivity.class);
                orderAppraiseIntent.putExtra(ORDERNUMBER, infoEntity.orderNumber);
                startActivityForResult(orderAppraiseIntent, 123);
                break;

            case R.id.btn_order_confirm_unloading://确认卸货
                // Location upload is stopped before the unloading flow starts.
                stopUploadLocationInfo();
                // The order status is passed as installAndUnload to look up the unloading rows.
                getPageList(infoEntity.getOrderNumber(), infoEntity.getOrderStatus());
                break;

            //合同
            case R.id.btn_order_contract:
                // Only pageType 2 reacts; isServiceChange 0 asks for the premium first and starts
                // payment with request code 2003, whose result resumes at hasContract, while any
                // other value goes to hasContract directly.
                if (pageType == 2) {
                    if (infoEntity.isServiceChange == 0) {//支付保险
                        newCustomDialog = new CustomDialog(NewOrderInfoActivity.this, new CustomDialog.OnButtonListener() {
                            @Override
                            public void sure() {
                                newCustomDialog.dismiss();
                                Intent intent = new Intent(NewOrderInfoActivity.this, PlayMesFeesActivity.class);
                                intent.putExtra("money", 0);
                                intent.putExtra(NewOrderInfoActivity.ORDERNUMBER, infoEntity.orderNumber);
                                intent.putExtra("id", infoEntity.id);
                                intent.putExtra("deposit", infoEntity.deposit);
                                intent.putExtra("innsuranceFee", infoEntity.insurancePay);
                                intent.putExtra("insuranceId", infoEntity.insuranceId);
                                startActivityForResult(intent, 2003);
                            }

                            @Override
                            public void cancle() {
                                newCustomDialog.dismiss();
                            }

                            @Override
                            public void refuse() {

                            }
                        }, "您选择了在本平台交货物保险，请先支付保险费用再签订合同", "取消", "支付保费", false);
                        newCustomDialog.show();

                    } else {
                        hasContract(infoEntity.id, infoEntity.orderNumber);
                    }
                }
                break;


            case R.id.btn_order_offline_collection://线下收款
                // Offline collection is offered only when paymentMethod is not "1"; otherwise the
                // user is told to wait for the shipper.
                if (!"1".equals(infoEntity.paymentMethod)) {
                    accountOffline(infoEntity);
                } else {
                    showToast("请等待货主发起线下付款");
                }
                break;

            case R.id.btn_order_want_dunning://想要催款
                // isUrge 0 allows one dunning request; any other value refuses a repeat.
                if (infoEntity.isUrge == 0) {
                    accountPress(infoEntity);
                } else {
                    showToast("您已发起过催款，请勿重复催款");
                }
                break;


            case R.id.btn_order_dispatch_car_to_load://派车装货
                intentOne = new Intent(this, TransfeOrderActivity.class);
                intentOne.putExtra("title", "派车装货");
                intentOne.putExtra(ORDERNUMBER, infoEntity.orderNumber);
                intentOne.putExtra("isTurn", infoEntity.isTurn);
                startActivityForResult(intentOne, 123);
                break;
            case R.id.btn_order_go_to_loading://前往装货
                // Asks for confirmation, then updates the status, starts location upload and opens
                // the loading-image upload.
                qianToBeLoaded(infoEntity);
                break;

            case R.id.btn_order_dispatch_car_tracking://派车跟踪
                orderTrace(infoEntity);
                break;
            case R.id.btn_order_go_to_transportation://装货完成前往运输
                qianLoading(infoEntity);
                break;
        }
    }

    /**
     * 获取装卸货列表地址通过订单号
     */
    private void getPageList(String orderId, double installAndUnload_key) {
        // Loads up to 100 loading and unloading rows for the order, drops rows with neither end
        // address nor end village, and starts the unloading check for the first row left.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        map.put("page", RequestEntityUtils.getPageBean(1, 100));
        map.put("orderNumber", orderId);
        map.put("installAndUnload", installAndUnload_key);

        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        com.vellafen.carriage.android.utils.LogUtil.printJson("requestParam====", requestParam);

        OkgoUtils.post(ProjectUrl.ORDER_SELECTORDERRELATIONSTATUS, requestParam).execute(new MyStringCallback<ResponseLoadingUnloadItemEntity>() {
            @Override
            public void onResponse(ResponseLoadingUnloadItemEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null && responseEntity.success) {
                    List<LoadingUnloadItemEntity> list = responseEntity.data;
                    if (list != null && list.size() > 0) {
                        // Removal shifts later rows down, so i-- makes the loop recheck the same
                        // index; for [A without end, B] the result is [B].
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.isEmpty(list.get(i).endAddr) && TextUtils.isEmpty(list.get(i).endVillagesName)) {
                                list.remove(i);
                                i--;
                            }
                        }
                        if (list != null && list.size() > 0) {
                            // Always asks the user first (isone true) and passes the current
                            // isNeedPic switch value.
                            verifyOrderUpdate(list.get(0).getId(), list.get(0).getOrderNumber(), isNeedPic, true);
                        } else {
                            // Reached only when rows came back but every one lacked an end
                            // address; an empty reply shows nothing.
                            showToast("无数据");
                        }
                    }
                }
            }

            @Override
            public Class<ResponseLoadingUnloadItemEntity> getClazz() {
                return ResponseLoadingUnloadItemEntity.class;
            }
        });
    }

    //判断是否签约合同，去上传页面或者合同
    private void hasContract(String id, String orderNumber) {
        // Asks whether the order's contract step can go ahead: data 0 sends the user to upload
        // loading images with request code 2001, and 1 opens the contract page. Null data counts
        // as 1, and other values do nothing.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        Log.e(TAG, requestParam);
        OkgoUtils.post(ProjectUrl.UPDATA_CONTRACT, requestParam).execute(new MyStringCallback<ResponceJsonEntity>() {
            @Override
            public void onResponse(ResponceJsonEntity responceJsonEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responceJsonEntity != null) {
                    if (responceJsonEntity.success) {
                        // Present data must be a numeric String, since it is cast and passed to
                        // parseInt.
                        int data = Integer.parseInt(responceJsonEntity.data == null ? "1" : (String) responceJsonEntity.data);
                        if (data == 0) {
                            Intent intent = new Intent(NewOrderInfoActivity.this, UploadImageActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("titleName", "装货图片");
                            startActivityForResult(intent, 2001);
                        } else if (data == 1) {
                            getContractRUL(orderNumber);
                        }
                    } else {
                        ToastUtil.showToastString(responceJsonEntity.message);
                    }
                }
            }

            @Override
            public Class<ResponceJsonEntity> getClazz() {
                return ResponceJsonEntity.class;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //删除 未报价的
    private void deleteNotCheck(String orderNumber) {
        // Deletes an order that has no quote yet and closes the screen on success; a failure
        // toasts the message.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        Map<String, String> requsetMap = new HashMap<>();
        requsetMap.put(ORDERNUMBER, orderNumber);

        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(requsetMap);
        OkgoUtils.post(ProjectUrl.ORDER_VEHICLE_DEL_NO_CHECK, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean responseEntity) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity.success) {
                    showToast("订单已删除");
                    finish();
                } else {
                    showToast(responseEntity.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * 发起拨打电话的请求
     */
    private void axBindNumberOut(final String orderNum) {
        // Binds a call number for the order; with a non-empty number it dials, reports the call
        // for statistics and sends the SMS template, and any failure shows the same fixed toast.
        Map<String, String> map = new HashMap<>();
        map.put("id", orderNum);
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        OkgoUtils.post(ProjectUrl.AX_BIND_NUMBER, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<DesignatedLinePhoneResp>() {
            @Override
            public void onResponse(DesignatedLinePhoneResp response) {
                if (response.isSuccess()) {
                    // An empty number is treated like a failed request.
                    final String phone = response.getData();
                    if (!TextUtils.isEmpty(phone)) {
                        callAction(phone);
                        statisticalCommon(orderNum);//调用后台统计
                        sendSmsCommon(phone);
                    } else {
                        showToast("暂时无法拨打该公司电话");
                    }
                } else {
                    showToast("暂时无法拨打该公司电话");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("暂时无法拨打该公司电话");
            }

            @Override
            public Class<DesignatedLinePhoneResp> getClazz() {
                return DesignatedLinePhoneResp.class;
            }
        });
    }

    private void sendSmsCommon(String phone) {
        // Sends the "SmsTemp_53" template to the given phone; only failures are reported, as
        // toasts.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("tempType", "SmsTemp_53");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        OkgoUtils.post(ProjectUrl.SEND_SMS_COMMON, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<DesignatedLinePhoneResp>() {
            @Override
            public void onResponse(DesignatedLinePhoneResp response) {
                if (!response.isSuccess()) {
                    showToast(response.message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(response.message());
            }

            @Override
            public Class<DesignatedLinePhoneResp> getClazz() {
                return DesignatedLinePhoneResp.class;
            }
        });
    }


    /**
     * 调用后台统计拨打电话行为
     */
    private void statisticalCommon(String orderNumber) {
        // Reports the call with the order number as workId and status "1"; the reply is not acted
        // on.
        Map<String, String> map = new HashMap<>();
        map.put("workId", orderNumber);
        map.put("status", "1");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        OkgoUtils.post(ProjectUrl.STATIS_TICAL_COMMON, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<DesignatedLinePhoneResp>() {
            @Override
            public void onResponse(DesignatedLinePhoneResp response) {
                response.isSuccess();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public Class<DesignatedLinePhoneResp> getClazz() {
                return DesignatedLinePhoneResp.class;
            }
        });
    }

    /*
     *导航
     */
    private void navigation(int type) {
        // Shows the navigation popup for addr at the bottom of the window; type picks the target
        // as passed from onViewClicked.
        RouteNavigationPop routeNavigatinonPop = new RouteNavigationPop(this, addr, type);
        routeNavigatinonPop.showAtLocation(new View(this), Gravity.BOTTOM, 0, 0);
    }

    //个人认证
    private void getUserAuthentication() {
        // Bidding gate. Neither personal nor company auth shows the auth dialog; otherwise an
        // unsigned contract in the cached user record offers signing; otherwise personal auth or
        // company status 2 opens the quote screen, and company status 0, 1 or 3 shows the auth
        // dialog.
        String jsonString = JsonManager.createJsonString(new RequestEntity(0));
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, jsonString).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean response) {
                if (response != null && response.success) {
                    UserAuthenticationBean data = response.getData();
                    int userAuthed = data.getUserAuthed();     //0 未  1已
                    int userAuthStatus = data.getUserAuthStatus();
                    int companyAuthed = data.getCompanyAuthed();
                    int companyAuthStatus = data.getCompanyAuthStatus();
                    if (userAuthed == 0 && companyAuthed == 0) {//未个人认证并且未企业时
                        showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                    } else {
                        UserInfoEntity userInfoEntity = CacheDBMolder.getInstance().getUserInfoEntity(null);
                        // Reads the cached user record, so a contract counts as signed only once
                        // that cache holds the new value.
                        if (userInfoEntity.getSignContract() == null || Integer.parseInt(userInfoEntity.getSignContract()) != 1) {//未签订过合同
                            authorDialog = new CustomDialog(NewOrderInfoActivity.this, new CustomDialog.OnButtonListener() {
                                @Override
                                public void sure() {
                                    UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(NewOrderInfoActivity.this, "获取数据");
                                    String json = JsonManager.createJsonString(new RequestEntity(0));
                                    OkgoUtils.post(ProjectUrl.CREATE_CONTRACT, json).execute(new MyStringCallback<AuthenticationBean>() {
                                        @Override
                                        public void onResponse(AuthenticationBean authenticationBean) {
                                            UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                            if (authenticationBean != null) {
                                                if (authenticationBean.success) {
                                                    String contractH5Url = authenticationBean.data.getContractH5Url();
                                                    Intent intent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                                                    intent.putExtra("url", contractH5Url);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtil.showToastString(authenticationBean.message);
                                                }
                                            }
                                        }

                                        @Override
                                        public Class<AuthenticationBean> getClazz() {
                                            return AuthenticationBean.class;
                                        }
                                    });
                                    authorDialog.dismiss();
                                }

                                @Override
                                public void cancle() {
                                    authorDialog.dismiss();
                                }

                                @Override
                                public void refuse() {

                                }
                            }, "尊敬的用户您好，只有签订合同才能对接物流对接业务", "暂时不签", "去签合同", true);
                            authorDialog.show();
                        } else {
                            //认证判断
                            if (userAuthed == 1) {//个人已认证，可以接单
                                btnBiddingAction();
                            } else {//个人未认证时看企业认证状态
                                if (companyAuthStatus == 0) {
                                    showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                } else if (companyAuthStatus == 1) {
                                    showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                } else if (companyAuthStatus == 2) {
                                    btnBiddingAction();
                                } else if (companyAuthStatus == 3) {
                                    showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }

    /**
     * Shows a popup asking the user to complete personal authentication; its callback does
     * nothing.
     */
    private void showQiangDanInfo() {
        new XPopup.Builder(this).asCustom(new QiangDanDialog(this, "尊敬的用户您好，您的个人认证资料尚未补全，请先去补齐个人认证信息哦！", () -> {
        })).show();
    }

    /**
     * Opens the quote screen with order, freight, insurance and distance extras and waits on
     * request code 333; any exception while building the intent becomes a toast.
     */
    private void btnBiddingAction() {
        try {
            Intent intent = new Intent(this, QuotedPriceActivity.class);
            intent.putExtra(ORDERNUMBER, infoEntity.orderNumber);
            intent.putExtra(INTENTION, infoEntity.intention);
            intent.putExtra("isShow", isShow);
            intent.putExtra("lobbyKey", lobbyKey);
            intent.putExtra(INSURANCEPAY_KEY, infoEntity.insurancePay);
            // INTENTION is put twice; the later getIntention() value is the one the intent
            // carries.
            intent.putExtra(INTENTION, infoEntity.getIntention());
            intent.putExtra(DISTANCES, distance);
            intent.putExtra(ORDERTYPE, infoEntity.getOrderType());
            startActivityForResult(intent, 333);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("订单信息有误");
        }
    }

    /**
     * 333 with result 666 means a quote was submitted: refresh events are posted and the screen
     * closes. 2001 with RESULT_OK brings back uploaded images, and 2003 with 456 continues
     * contract handling after premium payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("times", "---onActivityResult");
        if (requestCode == 333 && resultCode == 666) {
            EventBus.getDefault().post(new EventBusEvent("doMyOrder"));
            // Posts "update_page1", the same string shape that updatePagePrefix builds elsewhere.
            EventBus.getDefault().post("update_page" + 1);
            finish();
        }
        /**
         * 上传图片 返回
         */
        if ((requestCode == 2001 && resultCode == RESULT_OK)) {
            imageUrl1 = data.getStringExtra("url1");//图片一
            imageUrl2 = data.getStringExtra("url2");//图片二
            String id = data.getStringExtra("id");
            String orderNumber = data.getStringExtra("orderNumber");
            String titleName = data.getStringExtra("titleName");
            Log.e("onActivityResult>>", "imageUrl1==" + imageUrl1);
            if (!TextUtils.isEmpty(imageUrl1) && !TextUtils.isEmpty(imageUrl2)) {
                // A non-empty titleName marks a loading upload, so the images go in the third and
                // fourth slots; without it they go in the first two as an unloading upload. Only
                // the loading-image launches pass titleName.
                if (!TextUtils.isEmpty(titleName))
                    updateXieStatus(id, orderNumber, "", "", imageUrl1, imageUrl2);//装货
                else
                    updateXieStatus(id, orderNumber, imageUrl1, imageUrl2, "", "");//卸货
            }
        } else if (requestCode == 2003 && resultCode == 456) {
            //支付保费之后签订合同
            com.vellafen.carriage.android.utils.LogUtil.printJson(TAG, "id=======" + data.getStringExtra("id") + "=====orderNum====" + data.getStringExtra("orderNumber"));
            // The id and order number come back in the payment screen's result intent.
            hasContract(data.getStringExtra("id"), data.getStringExtra("orderNumber"));
        }
    }

    //个人信息认证
    private void showAuthorDialog(int companyStatus, int userAuthed, int personalStatus) {
        // Confirm routes by company status: 0 opens company authentication with the status extra,
        // 1 opens the result screen with status "2", and 3 opens it with status "0" and
        // personStatus; 2 only dismisses. Cancel opens personal authentication.
        authorDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                switch (companyStatus) {
                    case 0: {
                        Intent intent = new Intent(NewOrderInfoActivity.this, EnterpriseAuthenticationActivity.class);
                        if (userAuthed == 0) {//未个人认证
                            intent.putExtra("status", 0);
                        } else if (personalStatus == 2) {//1待审核  2已通过  3未通过
                            intent.putExtra("status", 1);
                        }
                        startActivity(intent);
                        break;
                    }

                    case 1: {
                        Intent intent = new Intent(NewOrderInfoActivity.this, AuthenticationResultActivity.class);
                        intent.putExtra("status", "2");
                        startActivity(intent);
                        break;
                    }
                    case 3:
                        Intent intent = new Intent(NewOrderInfoActivity.this, AuthenticationResultActivity.class);
                        if (userAuthed == 0) {//未个人认证
                            intent.putExtra("personStatus", 0);
                        } else if (personalStatus == 2) {//1待审核  2已通过  3未通过
                            intent.putExtra("personStatus", 1);
                        }
                        intent.putExtra("status", "0");
                        startActivity(intent);
                        break;
                }
                authorDialog.dismiss();
            }

            @Override
            public void cancle() {
                Intent intent = new Intent(NewOrderInfoActivity.this, PersonageAuthenticationNewActivity.class);
                startActivity(intent);
                authorDialog.dismiss();
            }

            @Override
            public void refuse() {

            }
        }, "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证", "个人信息", "企业认证", false);
        authorDialog.show();
    }

    //查询认证信息判断认证状态，通过后拨打电话
    private void getUserAuthentication(final String orderNumber) {
        // Same gate as the bidding one, but a passing user gets a bound call for the loaded order
        // through axBindNumberOut instead of the quote screen.
        String jsonString = JsonManager.createJsonString(new RequestEntity(0));
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, jsonString).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean response) {
                if (response != null && response.success) {
                    UserAuthenticationBean data = response.getData();
                    int userAuthed = data.getUserAuthed();     //0 未  1已
                    int userAuthStatus = data.getUserAuthStatus();
                    int companyAuthed = data.getCompanyAuthed();
                    int companyAuthStatus = data.getCompanyAuthStatus();
                    if (userAuthed == 0 && companyAuthed == 0) {//未个人认证并且未企业时
                        showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                    } else {
                        UserInfoEntity userInfoEntity = CacheDBMolder.getInstance().getUserInfoEntity(null);
                        if (userInfoEntity.getSignContract() == null || Integer.parseInt(userInfoEntity.getSignContract()) != 1) {//未签订过合同
                            authorDialog = new CustomDialog(NewOrderInfoActivity.this, new CustomDialog.OnButtonListener() {
                                @Override
                                public void sure() {
                                    UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(NewOrderInfoActivity.this, "获取数据");
                                    String json = JsonManager.createJsonString(new RequestEntity(0));
                                    OkgoUtils.post(ProjectUrl.CREATE_CONTRACT, json).execute(new MyStringCallback<AuthenticationBean>() {
                                        @Override
                                        public void onResponse(AuthenticationBean authenticationBean) {
                                            UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                            if (authenticationBean != null) {
                                                if (authenticationBean.success) {
                                                    String contractH5Url = authenticationBean.data.getContractH5Url();
                                                    Intent intent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                                                    intent.putExtra("url", contractH5Url);
                                                    startActivity(intent);
                                                } else {
                                                    ToastUtil.showToastString(authenticationBean.message);
                                                }
                                            }
                                        }

                                        @Override
                                        public Class<AuthenticationBean> getClazz() {
                                            return AuthenticationBean.class;
                                        }
                                    });
                                    authorDialog.dismiss();
                                }

                                @Override
                                public void cancle() {
                                    authorDialog.dismiss();
                                }

                                @Override
                                public void refuse() {

                                }
                            }, "尊敬的用户您好，只有签订合同才能对接物流对接业务", "暂时不签", "去签合同", true);
                            authorDialog.show();
                        } else {
                            //认证判断
                            if (userAuthed == 1) {//个人已认证
                                axBindNumberOut(infoEntity.orderNumber);
                            } else {//个人未认证时看企业认证状态
                                if (companyAuthStatus == 0) {
                                    showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                } else if (companyAuthStatus == 1) {
                                    showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                } else if (companyAuthStatus == 2) {
                                    axBindNumberOut(infoEntity.orderNumber);
                                } else if (companyAuthStatus == 3) {
                                    showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                }
                            }
                        }

                    }

                }
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }

    //【getContractUrl--->获取代收合同】
    private void getContractUrl(String orderNumber) {
        // Requests the signing URL for the order and opens it in WebActivity on success; a failure
        // only closes the progress dialog.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.SIGN_NEW, requestParam).execute(new MyStringCallback<ResponceJsonEntity>() {
            @Override
            public void onResponse(ResponceJsonEntity reponseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (reponseEntity != null && reponseEntity.success) {
                    String url = (String) reponseEntity.data;
                    Intent intent = new Intent(NewOrderInfoActivity.this, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            public Class<ResponceJsonEntity> getClazz() {
                return ResponceJsonEntity.class;
            }
        });
    }

    /**
     * 直接拨打电话
     */
    public void callAction(String phoneNum) {
        // Dials at once with ACTION_CALL only if CALL_PHONE is already granted; otherwise the
        // permission is requested with code 10111 and nothing is dialed on this tap.
        boolean checkPermission = checkReadPermission(Manifest.permission.CALL_PHONE, 10111);
        if (!checkPermission) return;
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 获取权限
     *
     * @param permission  输入权限
     * @param requestCode 请求码
     * @return true 允许权限，false 拒绝权限
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true when the permission is granted; when it is not, it starts the system
        // request and returns false without waiting for the answer.
        boolean permissionFlag = true;

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            //进入到这里代表没有权限.
            permissionFlag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return permissionFlag;
    }

    /**
     * toast块
     */
    private void showToast(String msg) {
        // Each call cancels the previous custom toast and shows a new centered one inflated from
        // toast_layout; an empty message keeps the layout's own text.
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(this.getApplicationContext());
//获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
//由layout文件创建一个View对象
        View layout = inflater.inflate(R.layout.toast_layout, null);
//实例化ToastDIY显示的文字信息
        TextView text = layout.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(msg)) {
            //设置自定义的提示屏幕上显示的内容
            text.setText(msg);
        }
//Toast初始化并设置该Toast要显示的View

        toastDIY.setView(layout);

//设置了显示Toast的位置

        toastDIY.setGravity(Gravity.CENTER, 0, 0);
//显示Toast

        toastDIY.show();
    }

    /**
     * sdk版本
     */
    public static int getSDKVersionNumber() {
        // Parses Build.VERSION.SDK and returns 0 if it is not a number.
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * 通过经纬度获取距离(单位：米)
     *
     * @param from
     * @param to
     * @param ellipsoid
     * @return 距离
     */
    private double getDistanceMeter(LocaltionBean from, LocaltionBean to, Ellipsoid ellipsoid) {
        // Geodesic distance in meters between the two points on the given ellipsoid.
        GeodeticCalculator geoCalculator = new GeodeticCalculator();
        return geoCalculator.calculateGeodeticCurve(ellipsoid, from, to);
    }


    private void qianToBeLoaded(OrderInfoEntity item) {
        // Confirming dismisses the dialog and starts the loading steps; cancel only dismisses.
        sureNewDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                sureNewDialog.dismiss();
                // Location upload and the loading-image screen are started in the same click,
                // without waiting for the status reply. The screen stays open for the images,
                // whose submit closes it.
                updateOrderDetailStatus(item, "", 1);
                startUploadLocationInfo(item);//前往装货时开启位置上传
                Intent intent = new Intent(NewOrderInfoActivity.this, UploadImageActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("orderNumber", item.getOrderNumber());
                intent.putExtra("titleName", "装货图片");
                startActivityForResult(intent, 2001);
            }

            @Override
            public void cancle() {
                sureNewDialog.dismiss();
            }

            @Override
            public void refuse() {

            }
        }, "是否确认本车前往装货？", "取消", "确定", false);
        sureNewDialog.show();


    }

    /**
     * 修改订单的状态
     */
    private void updateOrderDetailStatus(OrderInfoEntity item, String receipt_url, int pageIndex) {
        // Sends the order number with receiptUrl, which the callers here always pass as an empty
        // string; pageIndex only shapes the reply handling.
        Map<String, String> map = new HashMap<>();
        map.put(ORDERNUMBER, item.orderNumber);
        map.put("receiptUrl", receipt_url);
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        OkgoUtils.post(ProjectUrl.ORDER_UPDATAORDERDETAILSTATUS, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean responseEntity) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity.success) {
                    // pageIndex 1 means heading to loading and 2 means heading to transport. The
                    // same number is added to "update_page" in the posted event, for example
                    // "update_page2". Heading to loading keeps the screen for the loading images'
                    // result (2001).
                    if (pageIndex == 1) {
                        showToast("正在前往装货");
                    } else if (pageIndex == 2) {
                        showToast("正在前往运输");
                    }
                    EventBus.getDefault().post(updatePagePrefix + pageIndex);
                    if (pageIndex != 1) finish();
                } else {
                    showToast(responseEntity.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * 上传位置信息
     */
    //运单信息
    private ShippingNoteInfo mShippingNoteInfo;

    /**
     * Builds one ShippingNoteInfo from the order number, the fixed serial "0000" and the start and
     * end area codes, keeps it in mShippingNoteInfo, and starts upload only if the server switch
     * allows it; a null item does nothing.
     */
    private void startUploadLocationInfo(OrderInfoEntity item) {
        if (item == null) {
            return;
        }
        ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(item.getOrderNumber());
        shippingNoteInfo.setSerialNumber("0000");
        shippingNoteInfo.setStartCountrySubdivisionCode(item.getStartAreaCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(item.getEndAreaCode());
        shippingNoteInfos[0] = shippingNoteInfo;
        mShippingNoteInfo = shippingNoteInfo;
        getUploadSwitch(shippingNoteInfos);
    }

    /**
     * Upload starts only when the "cnSwith" dictionary value reads "true"; any other reply leaves
     * upload off.
     */
    private void getUploadSwitch(ShippingNoteInfo[] shippingNoteInfos) {
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        map.put("param", "cnSwith");
        requestEntity.setData(map);

        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity response) {
                // String.valueOf turns null data into "null", which does not match "true".
                if (response != null && response.success && "true".equals(String.valueOf(response.data))) {
                    startUpload(shippingNoteInfos);
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    /**
     * Hands the shipping notes to LocationOpenApi.start; success and failure are only logged.
     */
    private void startUpload(ShippingNoteInfo[] shippingNoteInfos) {
        LocationOpenApi.start(this, shippingNoteInfos, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("times", "启动start 上传 成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("times", "启动失败" + s + s1);
            }
        });
    }

    /**
     * 结束运单，停止上传地理信息
     */
    private void stopUploadLocationInfo() {
        // Stops upload for a note built from infoEntity with the same fields
        // startUploadLocationInfo uses, so both name the same shipping note. Both callbacks delete
        // the progress dialog, and exceptions are printed and ignored.
        if (infoEntity == null) return;
        try {
            ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
            ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
            shippingNoteInfo.setShippingNoteNumber(infoEntity.getOrderNumber());
            shippingNoteInfo.setSerialNumber("0000");
            shippingNoteInfo.setStartCountrySubdivisionCode(infoEntity.getStartAreaCode());
            shippingNoteInfo.setEndCountrySubdivisionCode(infoEntity.getEndAreaCode());
            shippingNoteInfos[0] = shippingNoteInfo;
            LocationOpenApi.stop(NewOrderInfoActivity.this, shippingNoteInfos, new OnResultListener() {
                @Override
                public void onSuccess() {
                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                    Log.e("times", "停止定位 成功");
                }

                @Override
                public void onFailure(String s, String s1) {
                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                    Log.e("times", "停止失败" + s + s1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void accountOffline(OrderInfoEntity item) {
        // Both buttons submit a result, one with requsetType "1" and the other with "0", each with
        // type 13 and pageIndex 4.
        sureNewDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                setRepealPaymentMethod(13, item, "1", null, 4);
                sureNewDialog.dismiss();
            }

            @Override
            public void cancle() {
                setRepealPaymentMethod(13, item, "0", null, 4);
                sureNewDialog.dismiss();

            }

            @Override
            public void refuse() {

            }
        }, "是否确定已线下收到了货主的付款，如您确认已线下收款，出现货款纠纷本平台概不负责", "未收款", "已收款", false);
        sureNewDialog.setConfirmBtnColor(R.color.color_dialog_confirm);
        sureNewDialog.setCancelBtnColor(R.color.color_order_status_cancel);
        sureNewDialog.show();

    }


    /**
     * 提交线下收款结果
     */
    private void setRepealPaymentMethod(int type, OrderInfoEntity item, String requsetType, View view, int pageIndex) {
        // On success, requsetType "1" waits 300 ms on the main handler, posts "update_page4" for
        // pageIndex 4 and closes the screen; "0" does nothing further; pageIndex -1 reloads the
        // detail instead.
        Map<String, String> map = new HashMap<>();
        map.put(ORDERNUMBER, item.orderNumber);
        map.put("requsetType", requsetType);
        toService(ProjectUrl.ORDER_UPDATEOFFPAY, type, map, new MyOrderListAdapter.ServiceCallback() {
            @Override
            public void callback(int where) {
                if (pageIndex != -1) {
                    if (requsetType.equals("1")) {
                        ProjectApplication.mHanlderMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(updatePagePrefix + pageIndex);
                                finish();
                            }
                        }, 300);
                    }
                } else {
                    getInfo(orderID);
                }
            }
        });
    }

    /**
     * 服务
     *
     * @param url
     * @param type
     * @param data
     * @param serviceCallback
     */
    private void toService(String url, final int type, Object data, final MyOrderListAdapter.ServiceCallback serviceCallback) {

        // Posts data to url and calls serviceCallback with type only on success; a failure toasts
        // the server message.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(data);
        String requestParam = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(url, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        if (null != serviceCallback) {
                            serviceCallback.callback(type);
                        }
                    } else {
                        showToast(response.message);
                    }
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    private void accountPress(OrderInfoEntity item) {
        // Confirming sends the dunning request; the dialog text states each order can be dunned
        // once.
        sureNewDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                pressAccount(item);
                sureNewDialog.dismiss();
            }

            @Override
            public void cancle() {
                sureNewDialog.dismiss();
            }

            @Override
            public void refuse() {

            }
        }, "是否向货主催款，确认催款平台将给货主发送催款通知。每单货物只能催款一次", "取消", "确认催款", false);
        sureNewDialog.show();

    }

    /**
     * 催款
     */
    private void pressAccount(OrderInfoEntity item) {
        // On success reloads the detail, which refreshes isUrge for the next tap, then toasts.
        Map<String, String> map = new HashMap<>();
        map.put(ORDERNUMBER, item.orderNumber);
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(ProjectUrl.ORDERVEHICLE_URGE_PAYMENT, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean response) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response.success) {
                    getInfo(orderID);
                    showToast("已向货主发起催款通知");
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    private void orderTrace(OrderInfoEntity item) {
        //打开派车跟踪页面
        Intent intent = new Intent(this, VueActivity.class);
        // The order number is appended to the tracking page URL as the orderNumber query
        // parameter.
        intent.putExtra("url", VueUrl.orderTrackingInfo + "?orderNumber=" + item.getOrderNumber());
        startActivity(intent);
    }


    private void qianLoading(OrderInfoEntity item) {
        // Confirming marks the order as heading to transport (pageIndex 2), which closes the
        // screen on success.
        sureNewDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                sureNewDialog.dismiss();
                updateOrderDetailStatus(item, "", 2);
            }


            @Override
            public void cancle() {
                sureNewDialog.dismiss();
            }

            @Override
            public void refuse() {

            }
        }, "是否确认已装货完成并本车前往运输？", "取消", "确定", false);
        sureNewDialog.show();
    }

    /**
     * 判断装货图片开关
     */
    private void getSwitchStatus() {
        // Reads the "imgSwitch" dictionary value; non-null data other than "false" sets isNeedPic
        // true, and a null reply keeps the previous value.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, Object> map = new HashMap<>();
        map.put("param", "imgSwitch");
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity reponseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (reponseEntity != null && reponseEntity.data != null) {
                    // data.toString() is compared, so only the exact text "false" turns images
                    // off.
                    if (reponseEntity.data.toString().equals("false")) {
                        isNeedPic = false;
                    } else {
                        isNeedPic = true;
                    }
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });

    }

    /**
     * Reports a loading or unloading step with the device location. Empty img3 and img4 mean
     * unloading, sending img1 and img2; otherwise it is loading, sending img3 and img4 under the
     * img1 and img2 keys.
     */
    private void updateXieStatus(String id, String orderNumber, String img1, String img2, String img3, String img4) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put(ORDERNUMBER, orderNumber);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // Direct unloading calls pass four empty strings, which still take the unloading branch
        // with empty image fields.
        if (TextUtils.isEmpty(img3) && TextUtils.isEmpty(img4)) {
            //卸货更新状态
            map.put("unloadType", 1);//1为卸货
            map.put("img1", img1);
            map.put("img2", img2);
        } else {
            map.put("installType", 1);//1为装货
            map.put("img1", img3);
            map.put("img2", img4);
        }
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        OkgoUtils.post(ProjectUrl.ORDERVEHICLE_ADD_STATUS, JsonManager.createJsonString(requestEntity)).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean responceJsonEntity) throws JSONException {
                if (responceJsonEntity.success) {
                    // Reply data "2": isTurn 3 closes without a refresh event, and other orders
                    // post "update_page2" and close. Any other data: a loading step posts
                    // "update_page1" and closes, while an unloading step stays open for the next
                    // unloading place.
                    if (responceJsonEntity.getData().equals("2")) {
                        if (infoEntity.isTurn == 3) {
                            showToast("卸货完成,请前往我的转单查看");
                            finish();
                        } else {
                            showToast("卸货完成");
                            EventBus.getDefault().post("update_page" + 2);
                            finish();
                        }
                    } else {
                        if (!TextUtils.isEmpty(img3) && !TextUtils.isEmpty(img4)) {
                            showToast("装货完成");
                            EventBus.getDefault().post("update_page" + 1);
                            finish();
                        } else
                            showToast("卸货完成，请前往下一卸货地");
                    }
                } else {
                    ToastUtil.showToastString(responceJsonEntity.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });

    }

    /**
     * 校验订单后卸货，isone 为 true 时先弹窗确认
     */
    private void verifyOrderUpdate(String id, String orderNum, boolean isNeedPic, boolean isone) {
        // Checks with the server that the row can be unloaded at the current location. With isone
        // true it asks the user first; otherwise it goes straight to the image upload or to the
        // direct status update, depending on isNeedPic.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNum);
        map.put("id", id);
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.VERIFY_ORDER_UPDATE, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity response) throws JSONException {
                if (response.success) {
                    if (isone) {
                        //弹窗
                        showXieDialog(id, orderNum, isNeedPic);

                    } else {
                        if (isNeedPic) {//需要上传图片
                            Intent intent = new Intent(NewOrderInfoActivity.this, UploadImageActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("orderNumber", orderNum);
                            startActivityForResult(intent, 2001);
                        } else {
                            //直接卸货
                            updateXieStatus(id, orderNum, "", "", "", "");
                        }
                    }
                } else {
                    ToastUtil.showToastString(response.message);
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    /**
     * Confirming either opens the upload screen with request code 2001 and no titleName, so its
     * result is handled as unloading, or updates the status with empty images.
     */
    private void showXieDialog(String id, String orderNum, boolean isNeedPic) {
        sureNewDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                if (isNeedPic) {
                    Intent intent = new Intent(NewOrderInfoActivity.this, UploadImageActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("orderNumber", orderNum);
                    startActivityForResult(intent, 2001);
                } else {
                    updateXieStatus(id, orderNum, "", "", "", "");
                }
                sureNewDialog.dismiss();
            }

            @Override
            public void cancle() {
                sureNewDialog.dismiss();
            }

            @Override
            public void refuse() {

            }
        }, "是否确认卸货完成？", "取消", "确定", false);
        sureNewDialog.show();
    }

    //订阅服务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEntity(ContractStatusBean contractStatusBean) {
        // Treats the event as a signed contract only when getOrderNumber() equals "1" and
        // getUndertakeContractStatus() equals "0", then closes the screen after 3000 ms; any other
        // non-null event toasts a signing failure.
        if (null != contractStatusBean) {
            String orderNumber = contractStatusBean.getOrderNumber();
            String undertakeContractStatus = contractStatusBean.getUndertakeContractStatus();
            if ("1".equals(orderNumber) && undertakeContractStatus.equals("0")) {
                showToast("合同已签，请前往我的订单中查看");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            } else {
                showToast("合同签约失败，请尽快签订合同");
            }
        }
    }


    /**
     * Unregisters from EventBus, balancing the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
