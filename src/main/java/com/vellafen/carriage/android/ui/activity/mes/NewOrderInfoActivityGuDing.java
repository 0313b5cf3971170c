/*
 * Shows one transport order's details and runs the driver-side actions on it. onCreate binds the
 * views, registers with EventBus and asks for a device location. Each successful fix (and each
 * onRestart) calls getInfo, which loads the order by the intent's "id" into infoEntity and redraws
 * the screen through intPageViewData. Three dictionary queries run beside it and set isShow,
 * isNeedPic and the location-upload switch. The button handlers read infoEntity, so they rely on a
 * completed getInfo. Their request chains (contract, loading, unloading, collection, dunning,
 * deletion) usually end by posting an "update_page…" string on EventBus and finishing the screen.
 * The unloading chain is getPageList, then verifyOrderUpdate, then showXieDialog, then either
 * UploadImageActivity (request 2001, back through onActivityResult) or a direct updateXieStatus.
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
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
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
import com.vellafen.carriage.android.dialog.RouteNavigationPop;
import com.vellafen.carriage.android.entity.bean.AuthenticationBean;
import com.vellafen.carriage.android.entity.bean.ContractStatusBean;
import com.vellafen.carriage.android.entity.bean.H5DataBean;
import com.vellafen.carriage.android.entity.bean.ReponseDictMenuEntity;
import com.vellafen.carriage.android.entity.bean.ResponseDictionaryBean;
import com.vellafen.carriage.android.entity.bean.ResponseLineFromEntity;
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
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.http.download.DownLoadManager;
import com.vellafen.carriage.android.http.download.DownloadListener;
import com.vellafen.carriage.android.ui.ImageLookActivity;
import com.vellafen.carriage.android.ui.activity.ComplaintActivity;
import com.vellafen.carriage.android.ui.activity.RemotePDFActivity;
import com.vellafen.carriage.android.ui.activity.adapter.AddressListAdapter;
import com.vellafen.carriage.android.ui.activity.adapter.PhotoListAdapter;
import com.vellafen.carriage.android.ui.activity.bean.PhotoBean;
import com.vellafen.carriage.android.ui.activity.my.AuthenticationResultActivity;
import com.vellafen.carriage.android.ui.activity.my.EnterpriseAuthenticationActivity;
import com.vellafen.carriage.android.ui.activity.my.MyOrderAppraiseActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.activity.my.TransfeOrderActivity;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.adapter.home.MyOrderListAdapter;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.DateUtil;
import com.vellafen.carriage.android.utils.Ellipsoid;
import com.vellafen.carriage.android.utils.GeodeticCalculator;
import com.vellafen.carriage.android.utils.ImageLoader;
import com.vellafen.carriage.android.utils.LocaltionBean;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.OpenFileUtils;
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
 * The latitude and longitude fields hold the last device fix; the loading-distance text and the
 * unloading requests read them, so a stale fix gives a stale distance.
 */
public class NewOrderInfoActivityGuDing extends ProjectBaseActivity {
    /**
     * Log tag used when the contract-check request body is logged in hasContract.
     */
    private static final String TAG = NewOrderInfoActivityGuDing.class.getSimpleName();

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, so nothing
     * may touch them earlier in the lifecycle.
     */
    @BindView(R.id.iv_order_back)
    ImageView ivOrderBack;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_loading_time_top)
    TextView tvLoadingTimeTop;
    @BindView(R.id.tv_loading_time)
    TextView tvLoadingTime;
    @BindView(R.id.tv_discharge_time_top)
    TextView tvDischargeTimeTop;
    @BindView(R.id.tv_discharge_time)
    TextView tvDischargeTime;
    @BindView(R.id.tv_more_btn)
    TextView tvMoreBtn;
    @BindView(R.id.tv_quoted_price)
    TextView tvQuotedPrice;
    @BindView(R.id.tv_quoted_price_hint)
    TextView tvQuotedPriceHint;
    @BindView(R.id.tv_quotation_amount)
    TextView tvQuotationAmount;
    @BindView(R.id.cl_loading_discharge_time)
    ConstraintLayout clLoadingDischargeTime;
    @BindView(R.id.tv_distance_prompt_loading)
    TextView tvDistancePromptLoading;
    @BindView(R.id.tv_distance_loading)
    TextView tvDistanceLoading;
    @BindView(R.id.rl_loading_distance)
    RelativeLayout rlLoadingDistance;
    @BindView(R.id.tv_distance_prompt_transport)
    TextView tvDistancePromptTransport;
    @BindView(R.id.tv_distance_transport)
    TextView tvDistanceTransport;
    @BindView(R.id.rl_transport_distance)
    RelativeLayout rlTransportDistance;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_loading_discharge_type)
    TextView tvLoadingDischargeType;
    @BindView(R.id.tv_loading_distance)
    TextView tvLoadingDistance;
    @BindView(R.id.tv_loading_place)
    TextView tvLoadingPlace;
    @BindView(R.id.tv_unload_hint)
    TextView tvUnloadHint;
    @BindView(R.id.tv_type_of_goods)
    TextView tvTypeOfGoods;
    @BindView(R.id.tv_cargo_info_prompt)
    TextView tvCargoInfoPrompt;
    @BindView(R.id.tv_cargo_info)
    TextView tvCargoInfo;
    @BindView(R.id.tv_cargo_value_prompt)
    TextView tvCargoValuePrompt;
    @BindView(R.id.tv_cargo_value)
    TextView tvCargoValue;
    @BindView(R.id.cl_cargo_details)
    ConstraintLayout clCargoDetails;
    @BindView(R.id.tv_intent_freight_prompt)
    TextView tvIntentFreightPrompt;
    @BindView(R.id.tv_intent_freight)
    TextView tvIntentFreight;
    @BindView(R.id.tv_insurance_prompt)
    TextView tvInsurancePrompt;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.cl_cost_information)
    ConstraintLayout clCostInformation;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.tv_vehicle_captain)
    TextView tvVehicleCaptain;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.btn_bidding)
    TextView btnBidding;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.tv_remarks_prompt)
    TextView tvRemarksPrompt;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_goods_picture)
    TextView tvGoodsPicture;
    @BindView(R.id.photo_view)
    RecyclerView photoView;
    @BindView(R.id.cl_goods_picture)
    ConstraintLayout clGoodsPicture;
    @BindView(R.id.tv_insurance_contract)
    TextView tvInsuranceContract;
    @BindView(R.id.tv_insurance_hint)
    TextView tvInsuranceHint;
    @BindView(R.id.tv_view_insurance)
    TextView tvViewInsurance;
    /**
     * The agreed-freight, lost-price, lost-reason, actual-freight and finish-time label and value
     * pairs are all hidden by hintComplete on every refresh, and nothing in this class shows them
     * again.
     */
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
    @BindView(R.id.tv_car_des)
    TextView tv_car_des;
    @BindView(R.id.tv_car_des_text)
    TextView tv_car_des_text;
    @BindView(R.id.tv_view_contract)
    TextView tvViewContract;
    @BindView(R.id.cl_insurance_contract)
    ConstraintLayout clInsuranceContract;
    @BindView(R.id.tv_collection_contract)
    TextView tv_collection_contract;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.rl_prompt)
    RelativeLayout rlPrompt;
    @BindView(R.id.btn_order_evaluation)
    TextView btnOrderEvaluation;
    @BindView(R.id.btn_order_contract)
    TextView btnOrderContract;
    @BindView(R.id.btn_order_confirm_unloading)
    TextView btnOrderConfirmUnloading;
    @BindView(R.id.btn_order_want_dunning)
    TextView btnOrderWantDunning;
    @BindView(R.id.btn_order_offline_collection)
    TextView btnOrderOfflineCollection;
    @BindView(R.id.btn_order_send_car_to_transit)
    TextView btnOrderSendCarToTransit;
    @BindView(R.id.btn_order_delete)
    TextView btnOrderDelete;
    @BindView(R.id.btn_order_go_to_loading)
    TextView btnOrderGoToLoading;
    @BindView(R.id.btn_order_go_to_transportation)
    TextView btnOrderGoToTransportation;
    @BindView(R.id.btn_order_dispatch_car_to_load)
    TextView btnOrderDispatchCarToLoad;
    @BindView(R.id.btn_order_dispatch_car_tracking)
    TextView btnOrderDispatchCarTracking;
    @BindView(R.id.btn_order_premium)
    TextView btnOrderPremium;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.cl_address_info)
    ConstraintLayout clAddressInfo;
    @BindView(R.id.tv_address_prompt)
    TextView tvAddressPrompt;
    @BindView(R.id.tv_cargo_details)
    TextView tvCargoDetails;
    @BindView(R.id.btn_check_remained_ton)
    TextView btn_check_remained_ton;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_discharge)
    ImageView ivDischarge;

    /**
     * Intent extra keys read by QuotedPriceActivity; btnBiddingAction fills them from infoEntity,
     * distance and isShow.
     */
    public static final String DISTANCES = "distances";
    public static final String INSURANCEPAY_KEY = "insurancepay";
    public static final String ORDERTYPE = "ordertype";
    public static final String ORDERNUMBER = "orderNumber";
    public static final String INTENTION = "intention";
    /**
     * Order id from the launching intent's "id" extra. getInfo, saveFromLine and every refresh
     * after an action use it, and it is also shown as the order number text.
     */
    private String orderID = "";
    /**
     * Photo items behind mAdapter. The adapter keeps this same list instance, so intPageViewData
     * clears it and adds to it in place, then calls notifyDataSetChanged.
     */
    List<PhotoBean> list;
    private PhotoListAdapter mAdapter;
    /**
     * Preview entries built in the same order as list, so the adapter's click position is a valid
     * index into it for GPreviewBuilder.
     */
    ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Device coordinates from the last successful AMap fix. They stay 0 until the first fix and
     * are sent with the verify and status-update requests of the unloading flow.
     */
    private double longitude;
    private double latitude;
    CustomDialog dialog;
    /**
     * Shared by every confirmation dialog (loading, transport, dunning, offline collection,
     * unloading). Each flow assigns it just before show, and its listener dismisses through this
     * field.
     */
    private CustomDialog sureNewDialog;
    /**
     * Deposit switch from the isShowDeposit dictionary entry. It starts false and is forwarded to
     * QuotedPriceActivity as the "isShow" extra.
     */
    boolean isShow = false;
    /**
     * Distance in km from the device to the first loading point, as text. It is null until
     * intPageViewData first runs and is passed on as the DISTANCES extra.
     */
    private String distance;

    /**
     * Reused for both dispatch screens; each click builds a fresh intent and stores it here.
     */
    Intent intentOne;
    /**
     * Last order loaded by getInfo. Click handlers dereference it, so they depend on getInfo
     * having succeeded at least once.
     */
    OrderInfoEntity infoEntity;
    ProgressDialog downloadDialog;
    /**
     * Coordinates of the first address entry whose start longitude is positive. They keep their
     * earlier value (0 at first) when no entry qualifies.
     */
    private double startLongitude;
    private double startLatitude;
    /**
     * Mixed list: every LoadAddrBean first, then every UnLoadAddrBean. It is passed to the address
     * adapter and to RouteNavigationPop, which receives an index into it.
     */
    private List<Object> addr;
    private AddressListAdapter addressListAdapter;
    /**
     * Last custom toast shown; showToast cancels it so messages replace each other instead of
     * queueing.
     */
    private Toast toastDIY;
    CustomDialog authorDialog;
    /**
     * Note most recently passed to the location upload, with the same fields the stop call
     * rebuilds from infoEntity.
     */
    private ShippingNoteInfo mShippingNoteInfo;

    /**
     * Steps must run in this order: views bound before initView touches them, the adapters created
     * in initView before initListener attaches to mAdapter, and the preview loader set before any
     * photo click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatManager.setStatusBar(Color.parseColor("#007AFF"), this);
        setContentView(R.layout.activity_oder_info_new);
        ButterKnife.bind(this);
        // Registration lets orderEntity receive ContractStatusBean events; onDestroy unregisters
        // to match.
        EventBus.getDefault().register(this);
        // GPreviewBuilder needs a media loader before the first preview; ImageLoader is installed
        // here once per onCreate.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        initView();
        initData();
        initListener();
        // Asks for the imgSwitch flag, which decides whether the unloading flow opens
        // UploadImageActivity first.
        getSwitchStatus();
    }

    private void initListener() {
        // The listener fires only while the view is clickable; getInfo turns clicking off unless
        // the order has insurance service and insuranceId is "2".
        tvViewInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChakanPingan(infoEntity);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the image viewer on mThumbViewInfoList at the tapped index, with a numeric
                // page indicator.
                GPreviewBuilder.from(NewOrderInfoActivityGuDing.this)
                        .to(ImageLookActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled, so they fall back to default
                // behavior.
                return false;
            }
        });
    }

    /**
     * 返回页面时刷新订单数据
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes without waiting for a new location fix, so the loading distance is recomputed
        // from the last stored coordinates.
        getInfo(orderID);
    }

    /**
     * The order request is not sent here; it waits for the location callback, so the first render
     * already has a device position for the distance.
     */
    private void initData() {
        getLocation();
        initSwitchButton();
    }

    private void initView() {
        // A missing extra gives null; getLocation then skips getInfo because TextUtils.isEmpty
        // treats null as empty.
        orderID = getIntent().getStringExtra("id");
        tvInsurancePrompt.setVisibility(View.GONE);
        tvInsurance.setVisibility(View.GONE);
        tvOrderStatus.setVisibility(View.GONE);
        tvQuotedPriceHint.setVisibility(View.VISIBLE);
        tvQuotedPrice.setVisibility(View.VISIBLE);
        // Loading distance and place start grey with the "un" icons as their default look; nothing
        // in this class recolors them.
        tvLoadingDistance.setTextColor(getResources().getColor(R.color.color_CFCFD3));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_un_loading_distance);
        //设置图片为默认颜色
        tvLoadingDistance.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvLoadingPlace.setTextColor(getResources().getColor(R.color.color_CFCFD3));
        Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_un_loading_place);
        tvLoadingPlace.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
        tvCallPhone.setVisibility(View.GONE);
        btnBidding.setVisibility(View.GONE);
        tvOrderNumber.setText(orderID);

        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
        addressListAdapter = new AddressListAdapter(this, rvAddressList);
        rvAddressList.setAdapter(addressListAdapter);

        list = new ArrayList<>();
        // Three-column photo grid with zero spacing; three comma-separated image URLs fill one
        // row.
        photoView.setLayoutManager(new GridLayoutManager(this, 3));
        photoView.addItemDecoration(new GridSpacingItemDecoration(3, 0, false));
        mAdapter = new PhotoListAdapter(this, R.layout.photo_recycler_layout, list);
        photoView.setAdapter(mAdapter);
    }

    public void getInfo(String id) {
        // Progress stays up until the callback dismisses it; a null response body only dismisses
        // it and leaves the screen unchanged.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        // The body is RequestEntity(0) carrying {"id": id}, serialized to JSON and posted to
        // ORDER_BY_LINEID.
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDER_BY_LINEID, requestParam).execute(new MyStringCallback<ResponseOrderBeanEntity>() {

            @Override
            public void onResponse(ResponseOrderBeanEntity infoResponseBean) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (infoResponseBean != null) {

                    if (infoResponseBean.success) {
                        infoEntity = infoResponseBean.getData();

                        // The status must be a numeric string, since Integer.parseInt is applied
                        // to it; a null status skips both button branches.
                        String status = infoEntity.getStatus();

                        // Completion rows are hidden before rendering so that a refresh of a
                        // finished order shows none of them.
                        hintComplete();

                        if (status != null) {
                            // Status 0 shows the contract button and prices with the balance
                            // amount. Status 1 shows confirm-unloading and prices with the actual
                            // freight. Any other status leaves the price text from initView or the
                            // previous refresh.
                            if (Integer.parseInt(status) == 0) {//合同
                                btnOrderContract.setVisibility(View.VISIBLE);
                                tvQuotedPrice.setText(new StringBuilder().append("¥")
                                        .append(StringUtils.scaleTwoDecimal(infoEntity.getBalanceAmount()))
                                        .append("元").toString());
                            } else if (Integer.parseInt(status) == 1) {//确认
                                btnOrderConfirmUnloading.setVisibility(View.VISIBLE);
                                tvQuotedPrice.setText(new StringBuilder().append("¥")
                                        .append(StringUtils.scaleTwoDecimal(infoEntity.getActualFreight()))
                                        .append("元").toString());
                            }
                        }

                        intPageViewData();

                    } else {
                        // A failed payload closes the screen, and the return keeps the contract
                        // and insurance code below from reading an infoEntity that could be null
                        // or from an earlier load.
                        showToast(infoResponseBean.message);
                        finish();
                        return;
                    }


                    // The contract link needs both isServiceChange 1 and imgUrl3 equal to "1". Its
                    // click prefixes the order number with "B", so order "123" is queried as
                    // "B123".
                    if (1 == infoEntity.getIsServiceChange() && "1".equals(infoEntity.getImgUrl3())) {
                        tvViewContract.setVisibility(View.VISIBLE);
                        tvViewContract.setText("查看合同");
                        tvViewContract.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkContractRUL("B" + infoEntity.getOrderNumber());
                            }
                        });

                    }
                    // isServiceChange 1 marks an order with insurance service, and the insurance
                    // link is shown only for it.
                    if (infoEntity.isServiceChange == 1) {//有保险服务

                        tvViewInsurance.setVisibility(View.VISIBLE);
                        tvViewInsurance.setText("查看保险");

                        //insuranceId为2时才可查看保险合同
                        if ("2".equals(infoEntity.insuranceId)) {
                            // Clickable stays true only for insuranceId "2"; any other id greys
                            // the link out and ignores taps even though it is visible.
                            tvViewInsurance.setClickable(true);
                        } else {
                            tvViewInsurance.setClickable(false);
                            tvViewInsurance.setTextColor(getResources().getColor(R.color.gray));
                        }

                    } else {
                        // Since the contract link also needs isServiceChange 1, both links end up
                        // hidden here.
                        tvViewInsurance.setVisibility(View.GONE);
                        tvViewInsurance.setClickable(false);
                        tvViewInsurance.setTextColor(getResources().getColor(R.color.gray));
                        tvViewContract.setTextColor(getResources().getColor(R.color.gray));
                        tvViewContract.setClickable(false);
                        tvViewContract.setVisibility(View.GONE);
                    }


                    //此处是隐藏保险合同
                    if (tvViewInsurance.getVisibility() == View.GONE && tvViewContract.getVisibility() == View.GONE) {
                        // The section is only ever hidden in this class, so once both links are
                        // gone it stays hidden for later refreshes.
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
     * Resets five label and value pairs to GONE; getInfo calls it before status handling on every
     * successful load.
     */
    private void hintComplete() {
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

    private void intPageViewData() {
        // The old list is emptied and then replaced by a new instance; the adapter gets the new
        // one through setData further down.
        if (addr != null) {
            addr.clear();
        }
        addr = new ArrayList<>();

        boolean isFirst = true;
        for (int i = 0; i < infoEntity.getAddr().size(); i++) {
            AddrBean addrBean = infoEntity.getAddr().get(i);

            // Only the first entry with a positive start longitude sets the start coordinates,
            // e.g. entries with longitudes 0, 116.3 and 117.1 give 116.3. Zero or negative values
            // are skipped.
            if (addrBean.startLongitude > 0) {
                if (isFirst) {
                    startLongitude = addrBean.startLongitude;//获取第一个装货点的位置
                    startLatitude = addrBean.startLatitude;
                    isFirst = false;
                }
            }

            //进行数据装换 把装货地址和卸货地址的所有数据装入一个集合中
            if (!TextUtils.isEmpty(addrBean.startCityName)) {
                LoadAddrBean startAddr = new LoadAddrBean();
                startAddr.setPosition(i);
                // Province, city, area and village are joined with no separator, and empty parts
                // become "", so parts "A", "", "C", "D" give "ACD".
                startAddr.setAddress(new StringBuilder()
                        .append(TextUtils.isEmpty(addrBean.startProvinceName) ? "" : addrBean.startProvinceName)
                        .append(TextUtils.isEmpty(addrBean.startCityName) ? "" : addrBean.startCityName)
                        .append(TextUtils.isEmpty(addrBean.startAreaName) ? "" : addrBean.startAreaName)
                        .append(TextUtils.isEmpty(addrBean.startVillagesName) ? "" : addrBean.startVillagesName).toString());
                if (!TextUtils.isEmpty(addrBean.getStartAddr())) {
                    addrBean.getStartAddr();
                }
                startAddr.setLongitude(addrBean.getStartLongitude());
                startAddr.setLatitude(addrBean.getStartLatitude());
                if (i == 0) {
                    startAddr.setTop(true);
                }
                addr.add(startAddr);
            }
        }

        // A second pass over the same entries appends unloading points, so every unloading entry
        // follows every loading entry in addr.
        for (int i = 0; i < infoEntity.getAddr().size(); i++) {
            AddrBean addrBean = infoEntity.getAddr().get(i);

            //进行数据装换 把装货地址和卸货地址的所有数据装入一个集合中
            if (!TextUtils.isEmpty(addrBean.endCityName)) {
                UnLoadAddrBean endAddr = new UnLoadAddrBean();
                endAddr.position = i;
                endAddr.setAddress(new StringBuilder()
                        .append(TextUtils.isEmpty(addrBean.endProvinceName) ? "" : addrBean.endProvinceName)
                        .append(TextUtils.isEmpty(addrBean.endCityName) ? "" : addrBean.endCityName)
                        .append(TextUtils.isEmpty(addrBean.endAreaName) ? "" : addrBean.endAreaName)
                        .append(TextUtils.isEmpty(addrBean.endVillagesName) ? "" : addrBean.endVillagesName).toString() + "");
                if (!TextUtils.isEmpty(addrBean.getEndAddr())) {
                    addrBean.getEndAddr();
                }
                endAddr.setLongitude(addrBean.getEndLongitude());
                endAddr.setLatitude(addrBean.getEndLatitude());

                if (i == 0) {
                    endAddr.setTop(true);
                }
                addr.add(endAddr);
            }
        }

        //构造出两个位置点传入工具类中获取实际运输距离
        LocaltionBean localtionOne = new LocaltionBean();
        // Point one is the device fix and point two is the first loading point found above.
        localtionOne.setLatitude(latitude);
        localtionOne.setLongitude(longitude);
        LocaltionBean localtionTwo = new LocaltionBean();
        localtionTwo.setLatitude(startLatitude);
        localtionTwo.setLongitude(startLongitude);

        //获取返回距离并且格式化距离小数点位数
        double distance_double = getDistanceMeter(localtionOne, localtionTwo, Ellipsoid.getWGS84());
        distance = StringUtils.scaleTwoDecimal(distance_double / 1000);

        addressListAdapter.setData(addr);

        setOrderType(tvTypeOfGoods, infoEntity.orderType);
        tvLoadingDischargeType.setText(infoEntity.loadNumAndDischargeNum);
        // The loading distance is computed on the device, while the transport distance comes from
        // the order's own distance field.
        tvDistanceLoading.setText(distance + " km");
        String globalDistance = StringUtils.scaleTwoDecimal(infoEntity.getDistance());
        tvDistanceTransport.setText(globalDistance + " km");


        try {
            // An empty end-time text falls back to the askTime timestamp, and a zero or negative
            // stamp shows "-".
            if (TextUtils.isEmpty(infoEntity.getAskTimeEnd())) {
                tvDischargeTimeTop.setText("-");
                if (infoEntity.getAskTime() <= 0) {
                    tvDischargeTimeTop.setText("-");
                } else {
                    tvDischargeTimeTop.setText(DateUtil.stampToDate(infoEntity.getAskTime()));
                }
            } else {
                // Both branches cut everything up to and including the first "年". If "年" is
                // absent, indexOf gives -1 and substring(0) keeps the whole text; text containing
                // "|" also goes through the split and rejoin loop.
                if (infoEntity.getAskTimeEnd().contains("|")) {

                    String str = infoEntity.getAskTimeEnd().substring(infoEntity.getAskTimeEnd().indexOf("年") + 1);
                    String[] split = str.split("|");

                    String temp = "";
                    for (int i = 0; i < split.length; i++) {
                        temp = temp + split[i].replace("|", " ");
                    }
                    tvDischargeTimeTop.setText(temp);

                } else {
                    tvDischargeTimeTop.setText(infoEntity.getAskTimeEnd().substring(infoEntity.getAskTimeEnd().indexOf("年") + 1));

                }
            }
        } catch (Exception e) {
        }
        try {
            // Same rules as the discharge time, applied to the start-time text with askInstallTime
            // as the fallback stamp.
            if (TextUtils.isEmpty(infoEntity.getAskTimeStart())) {
                tvLoadingTimeTop.setText("-");
                if (infoEntity.getAskInstallTime() <= 0) {
                    tvLoadingTimeTop.setText("-");
                } else {
                    tvLoadingTimeTop.setText(DateUtil.stampToDate(infoEntity.getAskInstallTime()));
                }
            } else {
                if (infoEntity.getAskTimeStart().contains("|")) {

                    String str = infoEntity.getAskTimeStart().substring(infoEntity.getAskTimeStart().indexOf("年") + 1);
                    String[] split = str.split("|");

                    String temp = "";
                    for (int i = 0; i < split.length; i++) {
                        temp = temp + split[i].replace("|", " ");
                    }
                    tvLoadingTimeTop.setText(temp);

                } else {
                    tvLoadingTimeTop.setText(infoEntity.getAskTimeStart().substring(infoEntity.getAskTimeStart().indexOf("年") + 1));

                }
            }
        } catch (Exception e) {
        }
        // Text containing "整车" or "零担" sets that label, and the rest becomes the vehicle info,
        // e.g. "9.6米,整车" gives "9.6米". Text with neither keeps the layout's info text and hides
        // the label.
        if (!TextUtils.isEmpty(infoEntity.getVehicleModelLength())) {
            if (infoEntity.getVehicleModelLength().contains("整车")) {
                tvCarStatus.setText("整车");
                String car_info;
                if (infoEntity.getVehicleModelLength().contains(",")) {
                    car_info = infoEntity.getVehicleModelLength().replace(",整车", "");
                } else {
                    car_info = infoEntity.getVehicleModelLength().replace("整车", "");
                }
                tvCarInfo.setText(car_info);
            } else if (infoEntity.getVehicleModelLength().contains("零担")) {
                tvCarStatus.setText("零担");
                String car_info;
                if (infoEntity.getVehicleModelLength().contains(",")) {
                    car_info = infoEntity.getVehicleModelLength().replace(",零担", "");
                } else {
                    car_info = infoEntity.getVehicleModelLength().replace("零担", "");
                }
                tvCarInfo.setText(car_info);
            } else {
                tvCarStatus.setVisibility(View.GONE);
            }

        } else {
            // No vehicle text shows "无" and hides the status label.
            tvCarInfo.setText("无");
            tvCarStatus.setVisibility(View.GONE);
        }
        // Parts are joined with single spaces. Weight gets "吨" and volume gets "方" only when
        // positive; otherwise an empty part stays between the spaces. packingManner is appended as
        // it is, even when null.
        String cargoInfo = infoEntity.getCargoName() + " " + (infoEntity.cargoWeight > 0 ? (infoEntity.cargoWeight + "吨") : "") + " " +
                (infoEntity.cargoVolume > 0 ? (infoEntity.cargoVolume + "方") : "") + " " +
                (infoEntity.packingManner);


        tvCargoInfo.setText((TextUtils.isEmpty(cargoInfo) ? "无" : cargoInfo));
        // A cargo value of exactly zero shows "无"; any other value is formatted and given "元".
        tvCargoValue.setText(infoEntity.cargoValue == 0 ? "无" : (StringUtils.scaleTwoDecimal(infoEntity.cargoValue) + "元"));


        // An empty or non-positive intentional price shows the no-intention text. Otherwise the
        // parsed price is formatted, so the text must parse as a double.
        if (TextUtils.isEmpty(infoEntity.intentionalPrice) || Double.valueOf(infoEntity.intentionalPrice) <= 0) {
            tvIntentFreight.setText("无意向运费");
        } else {
            tvIntentFreight.setText(StringUtils.scaleTwoDecimal(Double.valueOf(infoEntity.intentionalPrice)) + "元");
        }

        // An empty insurancePay is read as "0". A positive amount shows the company name (with a
        // default name when empty) and the amount in brackets. Zero shows own insurance and hides
        // the insurance hint.
        Double isNull = Double.valueOf(TextUtils.isEmpty(infoEntity.getInsurancePay()) ? "0" : infoEntity.getInsurancePay());
        if (isNull > 0) {
            tvInsurance.setText((TextUtils.isEmpty(infoEntity.insuranceComName) ? "中华联合" : infoEntity.insuranceComName)
                    + "(" + StringUtils.scaleTwoDecimal(isNull) + "元)");
        } else {
            tvInsurance.setText("自有保险");
            tvInsuranceHint.setVisibility(View.GONE);
        }


        tvRemarks.setText(TextUtils.isEmpty(infoEntity.remark) ? "无" : infoEntity.remark);
        // imgUrl1 is comma separated, so "a,b,c" gives three photos and three preview entries in
        // the same order. Each preview gets an empty Rect as its thumbnail bounds.
        if (!TextUtils.isEmpty(infoEntity.imgUrl1)) {
            if (list.size() > 0) {
                list.clear();
            }
            String[] split = infoEntity.imgUrl1.split(",");
            for (String s : split) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setUrl(s);
                list.add(photoBean);
            }

            mAdapter.notifyDataSetChanged();

            mThumbViewInfoList.clear();
            for (int i = 0; i < list.size(); i++) {
                Rect rect = new Rect();
                ThumbViewInfo info = new ThumbViewInfo(list.get(i).getUrl());
                info.setBounds(rect);
                mThumbViewInfoList.add(info);
            }
        } else {
            // With no images the picture section is hidden, and it is not made visible again when
            // a later refresh brings images.
            clGoodsPicture.setVisibility(View.GONE);
        }


    }

    /**
     * Null or empty is treated as "0". Only "1" and "2" set a background. Any value outside 0–2
     * leaves the view's text, color and background unchanged.
     */
    public void setOrderType(TextView tv, String orderType) {
        if (TextUtils.isEmpty(orderType)) {
            orderType = "0";
        }
        switch (orderType) {
            case "0"://快运单
                tv.setTextColor(ResourcesTransformUtil.getColor(R.color.white));
                tv.setText("快运");
                break;
            case "1"://专线单
                tv.setTextColor(ResourcesTransformUtil.getColor(R.color.color_fe5d1f));
                tv.setBackgroundResource(R.drawable.bg_b_fee7e4_bj_3dp);
                tv.setText("专线");
                break;
            case "2"://同城单
                tv.setTextColor(ResourcesTransformUtil.getColor(R.color.color_67c23a));
                tv.setBackgroundResource(R.drawable.bg_b_e9f5e4_bj_3dp);
                tv.setText("同城");
                break;
        }
    }

    private void getLocation() {
        // The listener is handed to AmapUtils, and every successful fix delivered to it stores the
        // coordinates and reloads the order.
        AmapUtils.getAmapUtils().getLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (null != amapLocation) {
                    // An error code other than LOCATION_SUCCESS logs the code and info and shows a
                    // toast, and the order is not loaded; a null location is ignored silently.
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        latitude = amapLocation.getLatitude();
                        longitude = amapLocation.getLongitude();
                        if (!TextUtils.isEmpty(orderID)) {
                            getInfo(orderID);
                        }
                    } else {
                        LogUtils.showI("MainActivity", "AmapError   location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        showToast("定位失败，请检查是否已开启定位");
                    }
                }
            }
        });
    }

    /**
     * Posts the order number string itself as data. On success with non-null data, data.toString()
     * is opened in WebActivity as the "url" extra; a null response only dismisses the progress.
     */
    private void getChakanPingan(OrderInfoEntity item) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(item.getOrderNumber());
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.CHAKAN_PINGAN, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity responseFreightEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseFreightEntity != null) {
                    if (responseFreightEntity.isSuccess()) {
                        if (responseFreightEntity.data != null) {

                            Intent intent = new Intent(NewOrderInfoActivityGuDing.this, WebActivity.class);
                            intent.putExtra("url", responseFreightEntity.data.toString());
                            startActivity(intent);
                        }
                    } else {
                        showToast(responseFreightEntity.message);
                    }
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    private void saveFromLine(String id, String orderNum) {
        // The body carries the screen's orderID under "id". A success hands the id and order
        // number returned by the server to hasContract, which decides between image upload and the
        // contract page.
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("id", orderID);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        LogUtil.printJson("requestParam====", requestParam);
        OkgoUtils.post(ProjectUrl.SAVE_FROM_LINE, requestParam).execute(new MyStringCallback<ResponseLineFromEntity>() {
            @Override
            public void onResponse(ResponseLineFromEntity responseLineFromEntity) {
                if (responseLineFromEntity != null) {
                    if (responseLineFromEntity.success) {
                        hasContract(responseLineFromEntity.getData().getId(),
                                responseLineFromEntity.getData().getOrderNumber());
                    } else {
                        showToast(responseLineFromEntity.message);
                    }
                }
            }

            @Override
            public Class<ResponseLineFromEntity> getClazz() {
                return ResponseLineFromEntity.class;
            }
        });
    }

    private void hasContract(String id, String orderNumber) {
        // The result code decides the next step: a null data field counts as "1". Code 0 opens
        // UploadImageActivity for loading images under request 2001, code 1 fetches the contract
        // page, and other codes do nothing.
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
                    //解析string获取返回数据
                    //判断图片是否上传
                    if (responceJsonEntity.success) {
                        String code = responceJsonEntity.data == null ? "1" : (String) responceJsonEntity.data;
                        switch (Integer.parseInt(code)) {
                            case 0: //图片未上传
                                //跳转到图片上传页面
                                Intent intent = new Intent(NewOrderInfoActivityGuDing.this, UploadImageActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("orderNumber", orderNumber);
                                // The titleName extra marks this upload as loading images;
                                // onActivityResult routes the images by whether a titleName comes
                                // back.
                                intent.putExtra("titleName", "装货图片");
                                startActivityForResult(intent, 2001);

                                break;
                            case 1: //图片已经上传
                                getContractRUL(orderNumber);
                                break;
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

    /**
     * Runs with no progress dialog. On success it opens WebActivity with the mask and isContract
     * flags, and the order number it sends is infoEntity's, not the parameter.
     */
    private void getContractRUL(String orderNumber) {
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.GET_CONTRACT_URL, requestParam).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean h5DataBean) {
                if (h5DataBean != null) {
                    if (h5DataBean.success) {
                        Intent intent = new Intent(NewOrderInfoActivityGuDing.this, WebActivity.class);
                        intent.putExtra("url", h5DataBean.data);
                        intent.putExtra("showmask", true);
                        intent.putExtra("isContract", 1);
                        intent.putExtra("orderNumber", infoEntity.getOrderNumber());
                        startActivity(intent);
                    } else {
                        showToast(h5DataBean.message);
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
     * 查询合同地址，弹窗确认后打开合同
     */
    private void checkContractRUL(String orderNumber) {
        // The contract address is shown only after the user confirms the dialog; a failed lookup
        // just shows the server message.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.CHECK_CONTRACT_URL, requestParam).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean h5DataBean) {
                if (h5DataBean != null) {
                    if (h5DataBean.success) {
                        dialog = new CustomDialog(NewOrderInfoActivityGuDing.this, new CustomDialog.OnButtonListener() {
                            @Override
                            public void sure() {
                                //判断是否是pdf，如果是pdf，用RemotePDFActivity打开
                                String url = h5DataBean.data;
                                if (!h5DataBean.data.contains("http")) {
                                    url = "http://" + h5DataBean.data;
                                }
                                if (url.contains(".pdf")) {
                                    Intent intent = new Intent(NewOrderInfoActivityGuDing.this, RemotePDFActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else { //普通合同打开h5
                                    Intent intent = new Intent(NewOrderInfoActivityGuDing.this, WebActivity.class);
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

                        }, "需下载后查看合同，是否继续？", "取消", "确定", false);
                        dialog.show();

                    } else {
                        showToast(h5DataBean.message);
                    }
                }
            }

            @Override
            public Class<H5DataBean> getClazz() {
                return H5DataBean.class;
            }
        });
    }

    // 初始化开关
    private void initSwitchButton() {
        // Any data other than the exact string "false", null included, turns isShow on; a null
        // response leaves it false.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("param", "isShowDeposit");
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestParam).execute(new MyStringCallback<ResponseDictionaryBean>() {
            @Override
            public void onResponse(ResponseDictionaryBean bean) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();

                if (bean != null) {
                    String code = bean.getData();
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

    /**
     * Downloads into a file named by the current millisecond time plus ".pdf". The progress dialog
     * cannot be cancelled, and on success the file is opened only if it exists at the reported
     * path.
     */
    private void downloadFile(String url) {
        // 初始化ProgressDialog
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        LogUtils.showE("LHF", "下载开始");
        // 开始下载
        DownLoadManager.getInstance().download(url, System.currentTimeMillis() + ".pdf", new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                // 更新进度
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onSuccess(String filePath) {
                // 下载成功
                downloadDialog.dismiss();
                showToast("下载成功! 文件保存在: " + filePath);
                // 打开文件
                File file = new File(filePath);
                if (file.exists()) {
                    OpenFileUtils.openFile(getApplicationContext(), file);
                }
            }

            @Override
            public void onFailed(String error) {
                // 下载失败
                downloadDialog.dismiss();
                showToast(error);
            }
        });
    }

    /**
     * ButterKnife routes the listed view ids here. Every branch except back and copy reads
     * infoEntity, so they assume a loaded order.
     */
    @OnClick({R.id.btn_order_dispatch_car_tracking, R.id.btn_order_dispatch_car_to_load, R.id.btn_order_go_to_loading,
            R.id.btn_order_send_car_to_transit, R.id.btn_order_confirm_unloading, R.id.btn_order_go_to_transportation,
            R.id.btn_order_evaluation, R.id.btn_order_offline_collection, R.id.btn_order_want_dunning, R.id.tv_copy,
            R.id.btn_order_contract, R.id.btn_order_delete, R.id.btn_order_premium, R.id.rl_loading_distance,
            R.id.rl_transport_distance, R.id.btn_bidding, R.id.iv_order_back, R.id.tv_call_phone, R.id.tv_more_btn})
    public void onViewClicked(View view) {

        // Rapid repeat taps are rejected with a toast before any branch runs, which keeps the
        // request chains below from starting twice.
        if (Utils.isQuickClick(view)) {
            showToast("点击的太快了！");
            return;
        }

        switch (view.getId()) {
            case R.id.iv_order_back://返回
                finish();
                break;

            case R.id.tv_copy://复制单号
                // The SDK string parses to 0 when it is not numeric, which selects the ClipData
                // branch; otherwise version 11 and above use the text ClipboardManager.
                if (getSDKVersionNumber() >= 11) {
                    android.text.ClipboardManager c = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    c.setText(tvOrderNumber.getText().toString());    //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                } else {
                    //得到剪贴板管理器
                    android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, tvOrderNumber.getText().toString()));
                }
                showToast("已复制到粘贴板");
                break;
            case R.id.tv_more_btn://【更多】投诉页面
                // The popup is anchored under the more button; picking its item opens the
                // complaint screen for this order and closes the popup.
                MorePop morePop = new MorePop(this);
                morePop.showAsDropDown(tvMoreBtn);
                morePop.setOnItemClickListener(new MorePop.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        Intent intent = new Intent(NewOrderInfoActivityGuDing.this, ComplaintActivity.class);
                        intent.putExtra("orderNumber", infoEntity.orderNumber);
                        startActivity(intent);
                        morePop.dismiss();
                    }
                });
                break;
            case R.id.btn_order_evaluation://评价
                // Request code 123 is not acted on in onActivityResult; the screen refreshes
                // through onRestart when the user returns.
                Intent orderEvaluationIntent = new Intent(NewOrderInfoActivityGuDing.this, MyOrderAppraiseActivity.class);
                orderEvaluationIntent.putExtra("orderNumber", infoEntity.orderNumber);
                startActivityForResult(orderEvaluationIntent, 123);
                break;
            case R.id.btn_bidding://我要报价
                getUserAuthentication();
                break;
            case R.id.btn_order_contract://签订电子合同
                // Starts the contract chain: saveFromLine, then hasContract, then either the image
                // upload or the contract page.
                saveFromLine(infoEntity.getId(), infoEntity.getOrderNumber());
                break;
            case R.id.btn_order_confirm_unloading://卸货执行
                // Location upload is stopped before the unloading list is fetched; the order
                // status is passed as the installAndUnload filter.
                stopUploadLocationInfo();
                getPageList(infoEntity.getOrderNumber(), infoEntity.getOrderStatus());

                break;
            case R.id.btn_order_send_car_to_transit://派车中转
                // Both dispatch buttons open the same TransfeOrderActivity and differ only in the
                // title extra.
                intentOne = new Intent(NewOrderInfoActivityGuDing.this, TransfeOrderActivity.class);
                intentOne.putExtra("title", "派车中转");
                intentOne.putExtra("orderNumber", infoEntity.orderNumber);
                intentOne.putExtra("isTurn", infoEntity.isTurn);
                startActivityForResult(intentOne, 123);

                break;

            case R.id.btn_order_want_dunning://催款
                // isUrge 0 means no dunning has been sent yet; any other value only shows the
                // repeat warning.
                if (infoEntity.isUrge == 0) {

                    accountPress(infoEntity);
                } else {
                    showToast("您已发起过催款，请勿重复催款");
                }
                break;
            case R.id.btn_order_offline_collection://线下收款
                // paymentMethod "1" means the owner must start the offline payment, so only a hint
                // is shown; other values open the confirmation.
                if ("1".equals(infoEntity.paymentMethod)) {
                    showToast("请等待货主发起线下付款");
                } else {
                    accountOffline(infoEntity);
                }
                break;

            case R.id.btn_order_delete: //删除
                // Deletion is sent at once, with no confirmation dialog.
                deleteNotCheck(infoEntity.orderNumber);
                break;
            case R.id.btn_order_go_to_loading://前往装货


                // Confirms, then moves the order to status 1 and starts location upload.
                qianToBeLoaded(infoEntity);

                break;
            case R.id.btn_order_go_to_transportation://前往运输


                // Confirms, then moves the order to status 2; no location upload is started on
                // this path.
                qianLoading(infoEntity);

                break;
            case R.id.btn_order_dispatch_car_to_load://派车装货
                intentOne = new Intent(NewOrderInfoActivityGuDing.this, TransfeOrderActivity.class);
                intentOne.putExtra("title", "派车装货");
                intentOne.putExtra("orderNumber", infoEntity.orderNumber);
                intentOne.putExtra("isTurn", infoEntity.isTurn);
                startActivityForResult(intentOne, 123);
                break;
            case R.id.btn_order_dispatch_car_tracking://查看轨迹
                orderTrace(infoEntity);
                break;

        }
    }

    /**
     * Posts page 1 with size 100, the order number and the status, then uses the first remaining
     * entry to start the unloading check with the current isNeedPic value.
     */
    private void getPageList(String orderId, double status) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, Object> mapAll = new HashMap<>();
        mapAll.put("page", RequestEntityUtils.getPageBean(1, 100));
        mapAll.put("orderNumber", orderId);
        mapAll.put("installAndUnload", status);
        requestEntity.setData(mapAll);
        String requestParam = JsonManager.createJsonString(requestEntity);
        LogUtil.printJson("requestParam====", requestParam);
        OkgoUtils.post(ProjectUrl.ORDER_SELECTORDERRELATIONSTATUS, requestParam).execute(new MyStringCallback<ResponseLoadingUnloadItemEntity>() {
            @Override
            public void onResponse(ResponseLoadingUnloadItemEntity responseSelectLoadListEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseSelectLoadListEntity != null && responseSelectLoadListEntity.success) {

                    List<LoadingUnloadItemEntity> list = responseSelectLoadListEntity.data;
                    // An empty or null list ends here with no message; the "无数据" toast appears
                    // only when filtering removes every entry.
                    if (list != null && list.size() > 0) {
                        // 倒序遍历，移除没有卸货地址的数据
                        for (int i = list.size() - 1; i >= 0; i--) {
                            // Iterating from the end keeps earlier indices valid while removing.
                            // An entry is dropped only when both endAddr and endVillagesName are
                            // empty, so of three entries where only the second lacks both, the
                            // first is still used.
                            if (TextUtils.isEmpty(list.get(i).endAddr)
                                    && TextUtils.isEmpty(list.get(i).endVillagesName)) {
                                list.remove(i);
                            }
                        }

                        if (list != null && list.size() > 0) {
                            // isOne true means the user confirms unloading in a dialog before any
                            // image upload or submission.
                            verifyOrderUpdate(list.get(0).getId(), list.get(0).getOrderNumber(), isNeedPic, true);
                        } else {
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

    /**
     * A success shows a toast and closes the screen. The response is read without a null check, so
     * a null body is not handled here.
     */
    private void deleteNotCheck(String orderNumber) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDER_VEHICLE_DEL_NO_CHECK, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean infoResponseBean) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (infoResponseBean.success) {
                    showToast("订单已删除");
                    finish();
                } else {
                    showToast(infoResponseBean.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * The order number is sent under "id". A non-empty returned number is dialed, then logged for
     * statistics with the order number as workId, then used as the SMS target.
     */
    private void axBindNumberOut(String orderNumber) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", orderNumber);
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(hashMap);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.AX_BIND_NUMBER, requestParam).execute(new MyStringCallback<DesignatedLinePhoneResp>() {


            @Override
            public void onResponse(DesignatedLinePhoneResp response) {

                if (response.isSuccess()) {

                    String inCode = response.getData();


                    if (!TextUtils.isEmpty(inCode)) {

                        callAction(inCode);
                        statisticalCommon(orderNumber);
                        sendSmsCommon(inCode);
                    } else {

                        // Both an empty number and a failed payload give the same can't-call toast
                        // as a network error.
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


    /**
     * ax接口进行发送短信
     *
     * @param inCode
     */
    private void sendSmsCommon(String inCode) {
        // Sends the fixed SmsTemp_53 template to the number; only a failure payload or a network
        // error shows a message.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", inCode);
        hashMap.put("tempType", "SmsTemp_53");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(hashMap);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.SEND_SMS_COMMON, requestParam).execute(new MyStringCallback<DesignatedLinePhoneResp>() {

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
     * 执行统计的方法
     */
    private void statisticalCommon(String workId) {
        // Reports status "1" for the given work id. The response and any error are ignored beyond
        // the base callback.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("workId", workId);
        hashMap.put("status", "1");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(hashMap);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.STATIS_TICAL_COMMON, requestParam).execute(new MyStringCallback<DesignatedLinePhoneResp>() {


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


    /**
     * The popup gets the shared addr list and an index into it, and is shown at the bottom using a
     * new, unattached View as its anchor.
     */
    private void navigation(int index) {
        RouteNavigationPop routeNavigationPop = new RouteNavigationPop(this, addr, index);
        routeNavigationPop.showAtLocation(new View(this), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Decision table: personal and company both unverified gives the prompt. A verified personal
     * account goes straight to bidding. Otherwise company status 0, 1 or 3 gives the prompt,
     * status 2 bids, and any other status does nothing. For example userAuthed 0, companyAuthed 1
     * and status 2 opens bidding.
     */
    private void getUserAuthentication() {
        String requestParam = JsonManager.createJsonString(new RequestEntity(0));
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, requestParam).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean authenticationBean) {
                if (authenticationBean != null && authenticationBean.success) {
                    UserAuthenticationBean data = authenticationBean.getData();
                    int userAuthed = data.getUserAuthed();//	int	个人是否认证，0-否，1-是
                    int userAuthStatus = data.getUserAuthStatus();// int	个人认证状态，0-未认证，1-认证中，2-认证成功，3-认证失败
                    int companyAuthed = data.getCompanyAuthed();// int	企业是否认证，0-否，1-是
                    int companyAuthStatus = data.getCompanyAuthStatus();// int	企业认证状态，0-未认证，1-认证中，2-认证成功，3-认证失败
                    if (userAuthed == 0 && companyAuthed == 0) {
                        //个人和企业都未认证  弹框提示个人和企业
                        showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                    } else if (userAuthed == 1) {
                        //已个人认证不进行企业认证的校验
                        btnBiddingAction();
                    } else {
                        //判断企业认证的情况
                        switch (companyAuthStatus) {

                            case 0://0-未认证
                            case 3://3-认证失败
                                showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                break;
                            case 1://1-认证中
                                showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                break;

                            case 2://2-认证成功
                                btnBiddingAction();
                                break;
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

    private void btnBiddingAction() {
        // Any exception while building or starting the intent is caught and reported as bad order
        // data.
        try {
            Intent biddingIntent = new Intent(NewOrderInfoActivityGuDing.this, QuotedPriceActivity.class);
            biddingIntent.putExtra(ORDERNUMBER, infoEntity.orderNumber);
            biddingIntent.putExtra(INTENTION, infoEntity.intention);
            biddingIntent.putExtra("isShow", isShow);
            biddingIntent.putExtra(INSURANCEPAY_KEY, infoEntity.insurancePay);
            biddingIntent.putExtra(INTENTION, infoEntity.getIntention());
            biddingIntent.putExtra(DISTANCES, distance);
            biddingIntent.putExtra(ORDERTYPE, infoEntity.getOrderType());
            // Request code 333: onActivityResult closes this screen when the quote screen returns
            // result 666.
            startActivityForResult(biddingIntent, 333);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("订单信息有误");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("times", "---onActivityResult");
        // The two checks are independent; a 333 result only finishes, and a 2001 result needs
        // RESULT_OK.
        if (requestCode == 333 && resultCode == 666) {
            finish();
        }
        if (requestCode == 2001 && resultCode == RESULT_OK) {

            // Both image URLs must be non-empty. A non-empty titleName sends them as loading
            // images in the url1 and url2 slots; otherwise they go in the url3 and url4 slots,
            // which updateXieStatus submits as unloading. Only the contract path puts titleName
            // into the launch intent.
            imageUrl1 = data.getStringExtra("url1");
            String id = data.getStringExtra("id");
            String orderNumber = data.getStringExtra("orderNumber");
            String titleName = data.getStringExtra("titleName");
            imageUrl2 = data.getStringExtra("url2");

            Log.e("onActivityResult>>", "imageUrl1==" + imageUrl1 + " titleName = " + titleName);
            if (!TextUtils.isEmpty(imageUrl1) && !TextUtils.isEmpty(imageUrl2)) {
                if (!TextUtils.isEmpty(titleName)) {
                    Log.e("tgh", "装货图片");
                    updateXieStatus(id, orderNumber, "", "", imageUrl1, imageUrl2);
                } else {
                    Log.e("tgh", "卸货图片");
                    updateXieStatus(id, orderNumber, imageUrl1, imageUrl2, "", "");
                }
            }

        }
    }

    /**
     * 提示认证的弹窗
     *
     * @param authstatus
     * @param userAuthed
     * @param userAuthStatus
     */
    private void showAuthorDialog(int authstatus, int userAuthed, int userAuthStatus) {
        // The confirm button branches on company status. Status 0 opens enterprise verification
        // with status 0 for an unverified person, 1 for a verified person, or no extra otherwise.
        // Statuses 1 and 3 open the result page, and status 3 adds personStatus by the same rule.
        // Other statuses only dismiss. The other button always opens personal verification.
        authorDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                //页面跳转
                switch (authstatus) {

                    case 0://0-未认证
                        Intent intent = new Intent(NewOrderInfoActivityGuDing.this, EnterpriseAuthenticationActivity.class);
                        if (userAuthed == 0) {//个人未认证
                            intent.putExtra("status", 0);
                        } else if (userAuthStatus == 2) {//个人成功
                            intent.putExtra("status", 1);
                        }
                        startActivity(intent);
                        break;
                    case 1://1-认证中
                        Intent reviewIntent = new Intent(NewOrderInfoActivityGuDing.this, AuthenticationResultActivity.class);
                        reviewIntent.putExtra("status", "2");//0-失败，1-成功，2-审核中
                        startActivity(reviewIntent);
                        break;

                    case 3://3-认证失败
                        Intent reviewIntents = new Intent(NewOrderInfoActivityGuDing.this, AuthenticationResultActivity.class);
                        reviewIntents.putExtra("status", "0");//0-失败，1-成功，2-审核中
                        if (userAuthed == 0) {//0-个人未认证
                            reviewIntents.putExtra("personStatus", 0);
                        } else if (userAuthStatus == 2) {//个人成功
                            reviewIntents.putExtra("personStatus", 1);
                        }
                        startActivity(reviewIntents);
                        break;
                    default:
                        break;
                }

                authorDialog.dismiss();

            }

            @Override
            public void cancle() {
                //个人信息
                Intent reviewIntent = new Intent(NewOrderInfoActivityGuDing.this, PersonageAuthenticationNewActivity.class);
                startActivity(reviewIntent);
                authorDialog.dismiss();
            }

            @Override
            public void refuse() {
            }

        }, "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证", "个人信息", "企业认证", false);
        authorDialog.show();
    }

    /**
     * Same decision table as the bidding check, but a passing user gets the number-binding call
     * for infoEntity's order number instead of bidding.
     */
    private void getUserAuthentication(String orderNumber) {
        String requestParam = JsonManager.createJsonString(new RequestEntity(0));
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, requestParam).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean authenticationBean) {
                if (authenticationBean != null && authenticationBean.success) {
                    UserAuthenticationBean data = authenticationBean.getData();
                    int userAuthed = data.getUserAuthed();//	int	个人是否认证，0-否，1-是
                    int userAuthStatus = data.getUserAuthStatus();// int	个人认证状态，0-未认证，1-认证中，2-认证成功，3-认证失败
                    int companyAuthed = data.getCompanyAuthed();// int	企业是否认证，0-否，1-是
                    int companyAuthStatus = data.getCompanyAuthStatus();// int	企业认证状态，0-未认证，1-认证中，2-认证成功，3-认证失败
                    if (userAuthed == 0 && companyAuthed == 0) {
                        //个人和企业都未认证  弹框提示个人和企业
                        showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                    } else if (userAuthed == 1) {
                        //已个人认证不进行企业认证的校验
                        axBindNumberOut(infoEntity.orderNumber);
                    } else {
                        //判断企业认证的情况
                        switch (companyAuthStatus) {

                            case 0://0-未认证
                            case 3://3-认证失败
                                showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                break;
                            case 1://1-认证中
                                showAuthorDialog(companyAuthStatus, userAuthed, userAuthStatus);
                                break;

                            case 2://2-认证成功
                                axBindNumberOut(infoEntity.orderNumber);
                                break;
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

    public void callAction(String callPhoneNumber) {
        // The call is placed only if CALL_PHONE is already granted; otherwise permission is
        // requested with code 10111 and nothing is dialed on this invocation.
        if (checkReadPermission(Manifest.permission.CALL_PHONE, 10111)) {

            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + callPhoneNumber);
            intent.setData(data);
            startActivity(intent);
        }

    }

    //android 6.0以上动态获取权限
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted; a missing permission triggers
        // the request and returns false at once, before the user answers.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    //居中显示自定义Toast，先取消上一个
    private void showToast(String mesg) {
        // The previous toast is cancelled first. An empty or null message leaves the layout's
        // default text, and the toast is centered.
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(getApplicationContext());
        View toastView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_layout, null);
        TextView toast_text = toastView.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(mesg)) {
            toast_text.setText(mesg);
        }
        toastDIY.setView(toastView);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }

    /**
     * 获取系统SDK版本号
     *
     * @return
     */
    public static int getSDKVersionNumber() {
        // Build.VERSION.SDK is a string; a value that does not parse becomes 0.
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }


    /**
     * Geodesic distance between the two points on the given ellipsoid; the caller treats the
     * result as metres.
     */
    private double getDistanceMeter(LocaltionBean gpsFrom, LocaltionBean endTo, Ellipsoid ellipsoid) {
        GeodeticCalculator geoCalculator = new GeodeticCalculator();
        return geoCalculator.calculateGeodeticCurve(ellipsoid, gpsFrom, endTo);
    }

    /**
     * 确认前往装货，确认后开启定位上传
     *
     * @param item
     */
    private void qianToBeLoaded(OrderInfoEntity item) {
        // Confirming starts the status update and the location upload together; the upload does
        // not wait for the update's response.
        sureNewDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                sureNewDialog.dismiss();
                updateOrderDetailStatus(item, "", 1);
                startUploadLocationInfo(item);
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

    private void updateOrderDetailStatus(OrderInfoEntity item, String url, int status) {
        // Only the order number and receipt URL are sent, and both callers pass an empty URL. The
        // status argument picks the toast and the event suffix, so success posts "update_page1" or
        // "update_page2" and finishes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNumber", item.orderNumber);
        map.put("receiptUrl", url);
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDER_UPDATAORDERDETAILSTATUS, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean infoResponseBean) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (infoResponseBean.success) {
                    if (status == 1) {
                        showToast("正在前往装货");
                    } else if (status == 2) {
                        showToast("正在前往运输");
                    }
                    EventBus.getDefault().post(updatePagePrefix + status);
                    finish();
                } else {
                    showToast(infoResponseBean.message);
                }

            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }


    /**
     * A null order is ignored. The single note uses serial "0000" and the order's start and end
     * area codes, matching what stopUploadLocationInfo rebuilds to stop the same note.
     */
    private void startUploadLocationInfo(OrderInfoEntity entity) {
        if (entity == null) {
            return;
        }
        ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
        //封装的开始上传定位的bean
        ShippingNoteInfo info = new ShippingNoteInfo();
        info.setShippingNoteNumber(entity.getOrderNumber());
        info.setSerialNumber("0000");
        info.setStartCountrySubdivisionCode(entity.getStartAreaCode());
        info.setEndCountrySubdivisionCode(entity.getEndAreaCode());
        shippingNoteInfos[0] = info;
        mShippingNoteInfo = info;
        getUploadSwitch(shippingNoteInfos);
    }

    //判断开关是否开启，如果开启进行定位。
    private void getUploadSwitch(ShippingNoteInfo[] shippingNoteInfos) {
        // Upload starts only when the cnSwith entry's data turns into the exact string "true";
        // null data becomes "null" and does nothing.
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("param", "cnSwith");
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity response) {
                if (response != null && response.success) {
                    if ("true".equals(String.valueOf(response.data))) {
                        startUpload(shippingNoteInfos);
                    }
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    private void startUpload(ShippingNoteInfo[] shippingNoteInfos) {
        // Start success and failure are only logged; the user sees no result.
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


    private void stopUploadLocationInfo() {
        // The note is rebuilt from infoEntity with the same number, serial and area codes as the
        // start call. Both callbacks dismiss the shared progress dialog, and any exception from
        // the build or the call is only printed.
        if (infoEntity != null) {
            try {
                ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
                //封装的停止上传定位的bean
                ShippingNoteInfo info = new ShippingNoteInfo();
                info.setShippingNoteNumber(infoEntity.getOrderNumber());
                info.setSerialNumber("0000");
                info.setStartCountrySubdivisionCode(infoEntity.getStartAreaCode());
                info.setEndCountrySubdivisionCode(infoEntity.getEndAreaCode());
                shippingNoteInfos[0] = info;
                LocationOpenApi.stop(this, shippingNoteInfos, new OnResultListener() {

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

    }


    /**
     * 确认是否已线下收到货主的付款
     */
    private void accountOffline(OrderInfoEntity item) {
        // Both buttons send a request: sure sends requsetType "1" and cancle sends "0", each with
        // type 13 and target page 4.
        sureNewDialog = new CustomDialog(NewOrderInfoActivityGuDing.this, new CustomDialog.OnButtonListener() {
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
     * Prefix for EventBus page-refresh strings; the page number is appended, e.g. "update_page4".
     */
    private String updatePagePrefix = "update_page";

    /**
     * 线下收款的请求接口
     *
     * @param type          状态
     * @param requsetType:1 已线下支付，0：线下未支付
     */
    private void setRepealPaymentMethod(final int type, final OrderInfoEntity item, String requsetType, View v, int toPage) {
        // After a successful request, a target page other than -1 with requsetType "1" posts the
        // refresh event and finishes after 300 ms; "0" does nothing further. Target page -1
        // reloads the order instead.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNumber", item.orderNumber);
        map.put("requsetType", requsetType);

        toService(ProjectUrl.ORDER_UPDATEOFFPAY, type, map, new MyOrderListAdapter.ServiceCallback() {
            @Override
            public void callback(int type) {
                if (toPage != -1) {
                    if (requsetType.equals("1")) {
                        ProjectApplication.mHanlderMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //未确认订单（点击线下收款）
                                EventBus.getDefault().post(updatePagePrefix + toPage);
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
     * Generic post helper. The callback runs only for a successful payload, a failure shows the
     * server message, and a null body only dismisses the progress.
     */
    private void toService(String url, int type, Object data, MyOrderListAdapter.ServiceCallback callback) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(data);
        OkgoUtils.post(url, JsonManager.createJsonString(requestEntity))
                .execute(new MyStringCallback<ResponceBean>() {
                    @Override
                    public void onResponse(ResponceBean bean) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (bean != null) {
                            if (bean.success) {
                                if (callback != null) {
                                    callback.callback(type);
                                }

                            } else {
                                showToast(bean.message);
                            }
                        }
                    }

                    @Override
                    public Class<ResponceBean> getClazz() {
                        return ResponceBean.class;
                    }


                });
    }

    /**
     * 货主催款
     *
     * @param item
     */
    private void accountPress(OrderInfoEntity item) {
        // Confirming sends the dunning request; cancelling only closes the dialog.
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
     * 待确认订单（点击催款）
     *
     * @param item
     */

    private void pressAccount(OrderInfoEntity item) {
        // A success reloads the order, so the refreshed isUrge decides what later taps on the
        // dunning button do.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNumber", item.orderNumber);
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDERVEHICLE_URGE_PAYMENT, requestParam).execute(new MyStringCallback<ResponceBean>() {

            @Override
            public void onResponse(ResponceBean customerServiceResponse) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (customerServiceResponse.success) {
                    getInfo(orderID);
                } else {
                    showToast(customerServiceResponse.message);
                }

            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }

        });
    }

    /**
     * 查看轨迹
     */
    private void orderTrace(OrderInfoEntity item) {
        // Opens the tracking web page with the order number appended as an orderNumber query
        // parameter.
        Intent intent = new Intent(NewOrderInfoActivityGuDing.this, VueActivity.class);
        intent.putExtra("url", VueUrl.orderTrackingInfo + "?orderNumber=" + item.getOrderNumber());
        startActivity(intent);
    }

    /**
     * 确认装货完成并前往运输
     *
     * @param item
     */
    private void qianLoading(OrderInfoEntity item) {
        // Confirming moves the order to status 2 through updateOrderDetailStatus.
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
     * Only the exact string "false" turns pictures off; any other non-null data turns them on. A
     * null response or null data keeps the previous value, false at first.
     */
    private void getSwitchStatus() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("param", "imgSwitch");
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {

            @Override
            public void onResponse(ReponseDictMenuEntity response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (null == response || response.data == null) {
                    return;
                }

                if (response.data.toString().equals("false")) {
                    isNeedPic = false;
                } else {
                    isNeedPic = true;
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    /**
     * Read when getPageList starts the unloading check; true routes through UploadImageActivity
     * before submitting.
     */
    boolean isNeedPic = false;

    /**
     * Image URLs last returned from UploadImageActivity, kept in fields rather than locals.
     */
    String imageUrl1 = null;
    String imageUrl2 = null;

    /**
     * When url1 and url2 are both empty the request is marked unloadType 1 with url3 and url4 as
     * images; otherwise it is installType 1 with url1 and url2. A submission with all four empty
     * is therefore an unloading with empty images.
     */
    private void updateXieStatus(String id, String orderNumber, String url3, String url4, String url1, String url2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        //没有装货图片时按卸货提交
        if (TextUtils.isEmpty(url1) && TextUtils.isEmpty(url2)) {
            map.put("unloadType", 1);
            map.put("img1", url3);
            map.put("img2", url4);
        } else {
            map.put("installType", 1);
            map.put("img1", url1);
            map.put("img2", url2);
        }

        map.put("orderNumber", orderNumber);
        // Coordinates are sent as numbers here but as strings in verifyOrderUpdate.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        LogUtil.printJson("tgh=====", requestParam);
        OkgoUtils.post(ProjectUrl.ORDERVEHICLE_ADD_STATUS, requestParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean responseXiehuoSumitEntity) throws JSONException {

                if (responseXiehuoSumitEntity.success) {
                    String data = responseXiehuoSumitEntity.getData();
                    // Data "2" means unloading is finished: a transferred order (isTurn 3) points
                    // to the transfer list and posts no event, any other order posts
                    // "update_page2". Data "1" posts "update_page1" for loading. Any other value
                    // means more unloading stops remain.
                    if (data.equals("2")) {
                        if (infoEntity.isTurn == 3) {
                            showToast("卸货完成,请前往我的转单查看");
                        } else {
                            showToast("卸货完成");
                            EventBus.getDefault().post("update_page2");
                        }

                    } else if (data.equals("1")) {
                        showToast("装货完成");
                        EventBus.getDefault().post("update_page1");
                    } else {
                        showToast("卸货完成，请前往下一卸货地");
                    }
                    finish();
                } else {
                    showToast(responseXiehuoSumitEntity.message);
                    // The screen closes on failure too, after showing the server message.
                    finish();
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * 验证订单是否可以进行装卸货
     *
     * @param id          数据id
     * @param orderNumber
     * @param isOne       true时先弹窗确认卸货完成
     */
    private void verifyOrderUpdate(String id, String orderNumber, boolean isNeedPic1, boolean isOne) {
        // The server checks the order against the sent coordinates first. Only a successful check
        // continues, either to the confirmation dialog when isOne is true, or straight to the
        // upload screen or submission.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("id", id);
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String requestParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.VERIFY_ORDER_UPDATE, requestParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {

            @Override
            public void onResponse(ReponseDictMenuEntity customerServiceResponse) throws JSONException {
                if (customerServiceResponse.success) {

                    if (isOne) {
                        showXieDialog(id, orderNumber, isNeedPic1);
                    } else {

                        if (isNeedPic1) {

                            Intent intent = new Intent(NewOrderInfoActivityGuDing.this, UploadImageActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("orderNumber", orderNumber);
                            startActivityForResult(intent, 2001);
                        } else {
                            updateXieStatus(id, orderNumber, "", "", "", "");
                        }
                    }

                } else {
                    ToastUtil.showToastString(customerServiceResponse.message);
                }

            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }


    /**
     * Confirming opens UploadImageActivity under request 2001 when pictures are required, with no
     * titleName extra, or submits an unloading with no images.
     */
    private void showXieDialog(String id, String orderNumber, boolean isNeedPic1) {


        sureNewDialog = new CustomDialog(this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                if (isNeedPic1) {
                    Intent intent = new Intent(NewOrderInfoActivityGuDing.this, UploadImageActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("orderNumber", orderNumber);
                    startActivityForResult(intent, 2001);
                } else {
                    updateXieStatus(id, orderNumber, "", "", "", "");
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


    /**
     * Runs on the main thread for each posted ContractStatusBean. The bean's order-number field is
     * read as a status: "1" together with undertake status "0" reports success and closes the
     * screen after 3 seconds; anything else reports a failed signing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEntity(ContractStatusBean bean) {
        if (bean != null) {
            String status = bean.getOrderNumber();
            String undertakeContractStatus = bean.getUndertakeContractStatus();
            if ("1".equals(status) && undertakeContractStatus.equals("0")) {
                showToast("合同已签，请前往我的订单中查看");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 3000);
            } else {
                showToast("合同签约失败，请尽快签订合同");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
