/*
 * Builds the side menu of NewHomeActivity and turns its taps into screen launches and server
 * requests. setAc stores the activity and inflates view_slide_menu into this LinearLayout, wiring
 * the rows to the one onClick handler and binding the ButterKnife fields, so it must run before
 * anything touches those fields. onClick ignores taps that come too fast, then either opens a
 * screen directly or posts a request through OkgoUtils, and a MyStringCallback picks the next
 * screen from the reply. updataUserInfo fills the header and starts the requests that set the
 * badge icons and the card count. clear unbinds the views and drops the activity reference when
 * the host is finished with the menu.
 */
package com.vellafen.carriage.android.ui.view.holder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.glide.GlideManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.LogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.config.AppConfig;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.dialog.CustomTipDialog;
import com.vellafen.carriage.android.dialog.NormalDialog;
import com.vellafen.carriage.android.entity.bean.AuthenticationBean;
import com.vellafen.carriage.android.entity.bean.GetCardNumberBean;
import com.vellafen.carriage.android.entity.bean.H5DataBean;
import com.vellafen.carriage.android.entity.bean.ResponseHXEntity;
import com.vellafen.carriage.android.entity.bean.UserAuthenticationBean;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.my.ResponseEnterpriseAuthenticationEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.http.download.DownLoadManager;
import com.vellafen.carriage.android.http.download.DownloadListener;
import com.vellafen.carriage.android.ui.activity.ChatActivity;
import com.vellafen.carriage.android.ui.activity.NewHomeActivity;
import com.vellafen.carriage.android.ui.activity.MineCarLlineActivity;
import com.vellafen.carriage.android.ui.activity.OrderTraceActivty;
import com.vellafen.carriage.android.ui.activity.RemotePDFActivity;
import com.vellafen.carriage.android.ui.activity.mes.HistoryOrderListActivity;
import com.vellafen.carriage.android.ui.activity.mes.MyOrderListActivity;
import com.vellafen.carriage.android.ui.activity.my.AddCarActivity;
import com.vellafen.carriage.android.ui.activity.my.AuthenticationResultActivity;
import com.vellafen.carriage.android.ui.activity.my.CertificationListActivity;
import com.vellafen.carriage.android.ui.activity.my.CollectContractActivity;
import com.vellafen.carriage.android.ui.activity.my.DriverIdentificationActivity;
import com.vellafen.carriage.android.ui.activity.my.EnterpriseAuthenticationActivity;
import com.vellafen.carriage.android.ui.activity.my.MyBidActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.activity.my.SettingActivity;
import com.vellafen.carriage.android.ui.activity.my.UserInfoActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.view.imgview.RoundImageView;
import com.vellafen.carriage.android.utils.DemoMessageHelper;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.MessageHelper;
import com.vellafen.carriage.android.utils.OpenFileUtils;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.ShowLoadingDialogUtils;

import java.io.File;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

/**
 * Because this view is itself the click listener for every wired row, all taps pass through one
 * onClick and share one lastClick timestamp.
 */
public class HomeLeftHolder extends LinearLayout implements View.OnClickListener {


    /**
     * Context from the constructor. Most screens are started from it, while the activity field is
     * used where a result code or an activity-level start is needed.
     */
    Context mContext;
    /**
     * Shows the count worked out by getCardNumber.
     */
    @BindView(R.id.card_number_tv)
    TextView card_number_tv;
    @BindView(R.id.ll_my_add_car)
    LinearLayout ll_my_add_car;

    /**
     * Null until setAc runs and null again after clear, so the click cases and callbacks that use
     * it depend on setAc having run and clear not yet having run.
     */
    NewHomeActivity activity;
    @BindView(R.id.headerBl)
    View headerBl;
    @BindView(R.id.iv_head_img)
    RoundImageView iv_head_img;
    @BindView(R.id.ll_my_trice_order)
    LinearLayout traceLayout;
    @BindView(R.id.ll_user_info)
    RelativeLayout llUserInfo;
    @BindView(R.id.go_to_renzheng_rl)
    RelativeLayout go_to_renzheng_rl;

    @BindView(R.id.ll_history_group)
    LinearLayout llHistoryGroup;
    @BindView(R.id.ll_collection_contract)
    LinearLayout ll_collection_contract;

    @BindView(R.id.ll_my_money)
    LinearLayout llMyMoney;

    @BindView(R.id.llInfoGroup)
    LinearLayout llInfoGroup;

    @BindView(R.id.ll_yq_hy)
    LinearLayout llYqHy;

    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;

    @BindView(R.id.llPersonageAuthentication)
    LinearLayout llPersonageAuthentication;

    @BindView(R.id.llEnterpriseAuthentication)
    LinearLayout llEnterpriseAuthentication;
    @BindView(R.id.iv_seting_enterprise_certified)
    ImageView ivSetingEnterpriseCertified;
    @BindView(R.id.iv_seting_personal_certified)
    ImageView ivSetingPersonalCertified;

    @BindView(R.id.ll_dl_manager)
    LinearLayout llDlManager;

    @BindView(R.id.ll_fp_manager)
    LinearLayout llFpManager;

    @BindView(R.id.ll_seting_hine_certification)
    LinearLayout llSetingHineCertification;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_use_day)
    TextView tvUseDay;

    @BindView(R.id.ll_setting)
    LinearLayout llSetting;

    @BindView(R.id.go_renzheng_btn)
    Button go_renzheng_btn;

    /**
     * A new dialog is created on each downloadFile call, and that call's listener updates and
     * dismisses it.
     */
    ProgressDialog downloadDialog;

    CustomDialog authorDialog;

    /**
     * Both point at the inflated root. clear nulls only viewGroup, so getLeftGroupView returns
     * null afterwards, while viewGroup1 is still used to find the add-car row.
     */
    private View viewGroup, viewGroup1;
    /**
     * ButterKnife unbinder. It is null before initView and after clear, which is why clear checks
     * it.
     */
    private Unbinder bind;

    /**
     * Time in milliseconds of the last accepted tap. It starts at 0, so the first tap always
     * passes the check in onClick.
     */
    private long lastClick;
    private String msg;
    /**
     * The last custom toast, kept so showToast can cancel it before showing the next one.
     */
    private Toast toastDIY;

    private String mark;

    /**
     * Default name given to the chat IntentBuilder. initHuanXinToken replaces it with the name the
     * server sends when that name is not empty.
     */
    private String defautName = "小二";

    /**
     * Chains down to the three-argument constructor with null attributes and style 0.
     */
    public HomeLeftHolder(Context context) {
        this(context, null);
    }

    public HomeLeftHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only keeps the context. Inflation waits for setAc because the click handlers need the
     * NewHomeActivity reference.
     */
    public HomeLeftHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    /**
     * Each call inflates another copy of the layout into this view and binds it again. Call it
     * before updataUserInfo or any other method that reads the bound fields or the activity.
     */
    public void setAc(NewHomeActivity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * View.inflate with this holder as the root attaches the layout to the holder and returns the
     * holder itself, so viewGroup1 and viewGroup both refer to this view.
     */
    private void initView() {
        viewGroup1 = inflate(mContext, R.layout.view_slide_menu, this);
        viewGroup = viewGroup1;

        // Listeners are set by id through findViewById. Each id must exist in view_slide_menu,
        // otherwise findViewById returns null and the setOnClickListener call throws.
        viewGroup1.findViewById(R.id.iv_head_img).setOnClickListener(this);
        viewGroup1.findViewById(R.id.setting_icon_iv).setOnClickListener(this);
        viewGroup1.findViewById(R.id.myBid).setOnClickListener(this);
        viewGroup1.findViewById(R.id.myOrderList).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_history_group).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_my_money).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_setting).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_agreement).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_collection_contract).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_oil).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_yq_hy).setOnClickListener(this);

        viewGroup1.findViewById(R.id.llPersonageAuthentication).setOnClickListener(this);
        viewGroup1.findViewById(R.id.go_to_renzheng_rl).setOnClickListener(this);
        viewGroup1.findViewById(R.id.go_renzheng_btn).setOnClickListener(this);

        viewGroup1.findViewById(R.id.llEnterpriseAuthentication).setOnClickListener(this);
        viewGroup1.findViewById(R.id.llEscortAuthentication).setOnClickListener(this);
        // The feedback row is removed from the layout, and the customer-service row further down
        // is made invisible. Neither gets a listener here.
        viewGroup1.findViewById(R.id.ll_feedback).setVisibility(GONE);
        viewGroup1.findViewById(R.id.ll_my_transfer_order).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_my_qualification).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_dl_manager).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_fp_manager).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_fp_insurance).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_pay_history).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_my_trice_order).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_sales).setOnClickListener(this);
        viewGroup1.findViewById(R.id.cl_personal_certification).setOnClickListener(this);
        viewGroup1.findViewById(R.id.cl_enterprise_certification).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_my_add_car).setOnClickListener(this);
        viewGroup1.findViewById(R.id.ll_kefu).setVisibility(INVISIBLE);

        // Binding must come after the inflation above, because ButterKnife looks up every
        // @BindView id inside viewGroup1 and needs those views to exist.
        bind = ButterKnife.bind(this, viewGroup1);
        // Loads the logo into the iv_left image through GlideManager from the fixed address below.
        ImageView line = viewGroup1.findViewById(R.id.iv_left);
        String url = "http://cdn.example/%E8%B4%A7%E4%B8%BB%E7%AB%AFlogo.png";
        GlideManager.getGlideManager().loadImage(url, line);
    }


    /**
     * data must not be null. When userName is null or empty the nickname is shown instead: for
     * example userName "" and nickName "Li" shows "Li". The method then refreshes the
     * certification badges through getUserAuthentication(2, false) and the card count through
     * getCardNumber. Both requests show the same singleton progress dialog.
     */
    public void updataUserInfo(UserInfoEntity data) {
        if(TextUtils.isEmpty(data.getUserName())){
            tvName.setText(data.getNickName());
        } else {
            tvName.setText(data.getUserName());
        }

        // days is joined into the text as it is, so a value of 12 gives the prefix, then 12, then
        // the suffix.
        tvUseDay.setText("使用畅行司机端" + data.days + "天");
        GlideManager.getGlideManager().loadImageRoundFitCrop(data.headPictureUrl, iv_head_img, 100, R.mipmap.lunch_icon);
        getUserAuthentication(2,false);
        getCardNumber();
    }

    /**
     * Posts a page request for the user's cards and shows how many entries came back. The count is
     * the size of that single returned page, not a separate total.
     */
    private void getCardNumber() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(mContext, "获取数据");

        RequestEntity requestEntity = new RequestEntity(0);
        HashMap<String, Object> map1 = new HashMap<>();
        // Page parameters are built from 1, 300 and the create_time sort field, then wrapped under
        // the "page" key of the request data.
        map1.put("page", RequestEntityUtils.getPageBeanOrders(1, 300, "create_time"));
        requestEntity.setData(map1);
        String json = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(ProjectUrl.GET_USER_CARD_NUMBER, json).execute(new MyStringCallback<GetCardNumberBean>() {
            @Override
            public void onResponse(GetCardNumberBean result) {
                // The dialog is dismissed before the result is examined, so it closes even when
                // result is null.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (result != null) {
                    if (result.success) {
                        if (result.getData() != null) {
                            if (result.getData().getList() != null) {
                                // Both branches give the same text: a list of 4 shows "4", and an
                                // empty list shows "0". A null data or null list leaves the
                                // previous text in place.
                                card_number_tv.setText(result.getData().getList().size() > 0 ? result.getData().getList().size() + "" : "0");
                            }
                        }
                    } else {
                        if (result.message != null) {
                            ToastUtil.showToastString(result.message);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Error handling is left to the shared MyStringCallback behaviour.
                super.onError(response);
            }

            @Override
            public Class<GetCardNumberBean> getClazz() {
                return GetCardNumberBean.class;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the last accepted tap is rejected with a toast and does not move
        // lastClick, so the window always counts from the last accepted tap. For example, taps at
        // 5000, 5800 and 6001 ms are accepted, rejected and accepted.
        long currentClick = System.currentTimeMillis();
        if (currentClick - lastClick <= 1000) {
            showToast("点击过于频繁！");
            return;
        } else {
            lastClick = currentClick;
        }
        UserInfoEntity entity;
        Intent intent;
        // An id with no case below does nothing, but it has still reset lastClick.
        switch (v.getId()) {
            case R.id.iv_head_img:
                // Started from the activity so that request code 123 comes back to
                // NewHomeActivity.onActivityResult. The contract web pages also use 123.
                activity.startActivityForResult(new Intent(activity, UserInfoActivity.class), 123);
                break;
            case R.id.myOrderList:
                mContext.startActivity(new Intent(mContext,MyOrderListActivity.class));
                break;
            case R.id.myBid:
                mContext.startActivity(new Intent(mContext, MyBidActivity.class));
                break;
            case R.id.ll_history_group:
                mContext.startActivity(new Intent(mContext, HistoryOrderListActivity.class));
                break;
            case R.id.ll_my_trice_order:
                intent = new Intent(mContext, OrderTraceActivty.class);
                mContext.startActivity(intent);
                break;
            case R.id.ll_collection_contract:
                mContext.startActivity(new Intent(mContext, CollectContractActivity.class));
                break;
            case R.id.ll_setting:
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            // The button and the row around it both lead to the same personal-certification
            // screen.
            case R.id.go_renzheng_btn:
            case R.id.go_to_renzheng_rl:
                mContext.startActivity(new Intent(mContext, PersonageAuthenticationNewActivity.class));
                break;
            // isUser 1 with isClickIdentification true sends the reply to setAuthentication's
            // personal branch.
            case R.id.cl_personal_certification:
                getUserAuthentication(1, true);
                break;

            // The contract flow needs the cached user info, because signContract reads its
            // signContract value. When nothing is cached, only a toast is shown.
            case R.id.ll_agreement:
                entity = CacheDBMolder.getInstance().getUserInfoEntity(null);
                if (entity != null)
                    getUserAuthentication(entity, false);
                else showToast("用户基本信息异常");
                break;
            // Any isUser other than 1 takes setAuthentication's enterprise branch. 2 is used here.
            case R.id.cl_enterprise_certification:
                getUserAuthentication(2, true);
                break;
            // If the chat client has logged in before, the chat opens directly. Otherwise
            // initHuanXinToken fetches credentials, logs in, and opens the chat from the login
            // callback.
            case R.id.ll_kefu:
                // 聊天
                if (ChatClient.getInstance().isLoggedInBefore()){
                    toChatActivity();
                }else {
                    initHuanXinToken();
                }
                break;
            case R.id.setting_icon_iv:
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            // Only this page also passes "key" 1 to VueActivity. The other VueActivity rows pass
            // only "url".
            case R.id.ll_oil:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("key", 1);
                intent.putExtra("url", VueUrl.FuelCard);
                mContext.startActivity(intent);
                break;
            case R.id.ll_yq_hy:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.inviteFriends);
                mContext.startActivity(intent);
                break;
            case R.id.ll_feedback:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.feedback);
                mContext.startActivity(intent);
                break;
            case R.id.ll_my_transfer_order:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.transferOrderList);
                mContext.startActivity(intent);
                break;
            case R.id.ll_my_qualification:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.companyProfiles);
                mContext.startActivity(intent);
                break;
            case R.id.ll_dl_manager:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.theAdministrativeAgent);
                mContext.startActivity(intent);
                break;
            case R.id.ll_fp_manager:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.invoiceManagement);
                mContext.startActivity(intent);
                break;
            case R.id.ll_fp_insurance:
                getInsurance();
                break;
            // The row stays disabled until the authentication reply or error enables it again, so
            // repeated taps cannot queue several requests. entity is not checked for null here,
            // but with isAddCar true the callback never reads it.
            case R.id.ll_my_add_car:
                viewGroup1.findViewById(R.id.ll_my_add_car).setEnabled(false);
                entity = CacheDBMolder.getInstance().getUserInfoEntity(null);
                getUserAuthentication(entity, true);
                break;
            // The no-argument overload opens the dedicated-line screen only when the company
            // status is 2.
            case R.id.ll_sales:
                getUserAuthentication();
                break;
            case R.id.ll_my_money:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.mybankcard);
                mContext.startActivity(intent);
                break;
            case R.id.ll_pay_history:
                intent = new Intent(mContext, VueActivity.class);
                intent.putExtra("url", VueUrl.paymentRecord);
                mContext.startActivity(intent);
                break;

        }
    }

    /**
     * Shared gate for adding a car and for the contract. It stores the two authenticated flags in
     * fields and in SharedPreferences. When both are 0 it shows the real-name prompt. Otherwise it
     * opens AddCarActivity when isAddCar is true, or calls signContract(entity) when it is false.
     */
    private void getUserAuthentication(UserInfoEntity entity, boolean isAddCar) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getContext(), "获取数据中");

        RequestEntity requestEntity = new RequestEntity(0);
        String request = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, request).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean result) {
                // The add-car row is enabled again before anything else, so it comes back even
                // when result is null.
                if (isAddCar) {
                    viewGroup1.findViewById(R.id.ll_my_add_car).setEnabled(true);
                }
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (result != null) {
                    if (result.success) {
                        UserAuthenticationBean data = result.getData();
                        // These are the only writes to the userAuthed and companyAuthed fields.
                        // The other authentication methods read the same values into locals of the
                        // same name.
                        userAuthed = data.getUserAuthed();
                        companyAuthed = data.getCompanyAuthed();
                        SharedPreferencesUtils.setParam(mContext, "userAuthed", userAuthed);
                        SharedPreferencesUtils.setParam(mContext, "companyAuthed", companyAuthed);
                        // Either flag is enough to go on. For example userAuthed 0 and
                        // companyAuthed 1 goes on to add a car or sign the contract.
                        if (userAuthed == 0 && companyAuthed == 0) {
                            showAuthorDialog();
                        } else {
                            if (isAddCar) {
                                Intent intent = new Intent(mContext, AddCarActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                signContract(entity);
                            }
                        }
                    } else {
                        if (isAddCar) {
                            viewGroup1.findViewById(R.id.ll_my_add_car).setEnabled(true);
                        }
                        if (result.message != null) {
                            showToast(result.message);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Enables the add-car row again after a failed request, so the user can retry.
                if (isAddCar) {
                    viewGroup1.findViewById(R.id.ll_my_add_car).setEnabled(true);
                }
                super.onError(response);
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }

    /**
     * A signContract value of 1 means a contract exists: the method queries its address and offers
     * to open it. A null value or any other integer shows a tip whose button creates a contract.
     * The value must be null or an integer string, because it goes through Integer.parseInt.
     */
    private void signContract(UserInfoEntity userInfo) {
        if (userInfo.getSignContract() != null && Integer.parseInt(userInfo.getSignContract()) == 1) {
            UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(mContext, "获取数据");
            String json = JsonManager.createJsonString(new RequestEntity(0));
            OkgoUtils.post(ProjectUrl.QUERY_CONTRACT, json).execute(new MyStringCallback<ResponceBean>() {
                @Override
                public void onResponse(ResponceBean result) {
                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                    if (result != null) {
                        if (result.success) {
                            // Shows a confirmation before opening the contract. The cancel
                            // callback does nothing.
                            new XPopup.Builder(mContext).asCustom(new NormalDialog(mContext, "需下载后查看合同，是否继续？", "取消", "确定", new NormalDialog.OnGoClickListener() {
                                @Override
                                public void onGoClick() {
                                    String contractH5Url = result.data;
                                    if (!contractH5Url.contains("http")) {
                                        contractH5Url = "http://" + contractH5Url;
                                    }
                                    // This is a substring test, so ".pdf" anywhere in the address
                                    // sends it to RemotePDFActivity. Any other address opens in
                                    // WebActivity.
                                    if (contractH5Url.contains(".pdf")) {
                                        Intent intent1 = new Intent(mContext, RemotePDFActivity.class);
                                        intent1.putExtra("url", contractH5Url);
                                        activity.startActivity(intent1);
                                    } else {
                                        Intent intent = new Intent(mContext, WebActivity.class);
                                        intent.putExtra("url", contractH5Url);
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            })).show();
                        } else {
                            ToastUtil.showToastString(result.message);
                        }
                    }
                }

                @Override
                public Class<ResponceBean> getClazz() {
                    return ResponceBean.class;
                }
            });
        } else {
            // The lambda runs only when the tip's button is pressed. It uses
            // ShowLoadingDialogUtils, so both the reply path and the error path close the dialog
            // with onceDismisDialog, not through UploadAnimDialogUtils.
            new XPopup.Builder(mContext).asCustom(new CustomTipDialog(mContext, "尊敬的用户您好，只有签订合同才能对接物流对接业务!", "去签合同", () -> {

                ShowLoadingDialogUtils.getInstance().showDialog(mContext, null);
                RequestEntity requestEntity = new RequestEntity(0);
                String request = JsonManager.createJsonString(requestEntity);
                LogUtil.printJson("tgh====", request);

                OkgoUtils.post(ProjectUrl.CREATE_CONTRACT, request).execute(new MyStringCallback<AuthenticationBean>() {
                    @Override
                    public void onResponse(AuthenticationBean result) {
                        ShowLoadingDialogUtils.getInstance().onceDismisDialog();
                        if (result != null) {
                            if (result.success) {
                                // The address of the new contract page comes from the reply's data
                                // object, not from a plain string as in the query branch.
                                String contractH5Url = result.data.getContractH5Url();
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", contractH5Url);
                                // The contract page is opened for result with code 123, so
                                // NewHomeActivity sees the return from signing.
                                activity.startActivityForResult(intent, 123);
                            } else {
                                if (result.message != null) {
                                    showToast(result.message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ShowLoadingDialogUtils.getInstance().onceDismisDialog();
                        super.onError(response);
                    }

                    @Override
                    public Class<AuthenticationBean> getClazz() {
                        return AuthenticationBean.class;
                    }
                });
            })).show();
        }
    }

    /**
     * Downloads a file under a name built from the current milliseconds plus ".pdf", so two
     * downloads never share a name unless they start in the same millisecond. The dialog cannot be
     * cancelled, so only onSuccess or onFailed closes it.
     */
    private void downloadFile(String url) {
        downloadDialog = new ProgressDialog(mContext);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        LogUtils.showE("LHF", "下载开始");
        DownLoadManager.getInstance().download(url, System.currentTimeMillis() + ".pdf", new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int fileByteProgress) {
                // The listener's value is passed straight to the dialog, whose progress bar has a
                // default maximum of 100.
                downloadDialog.setProgress(fileByteProgress);
            }

            @Override
            public void onSuccess(String filePath) {
                downloadDialog.dismiss();
                showToast("下载成功! 文件保存在: " + filePath);
                File file = new File(filePath);
                // The file is opened only if it exists at the reported path. Otherwise only the
                // success toast appears.
                if (file.exists()) {
                    OpenFileUtils.openFile(mContext, file);
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                downloadDialog.dismiss();
                showToast(errorInfo);
            }
        });
    }


    /**
     * Posts the given string as request data and opens the returned page with result code 123. A
     * failed reply only closes the progress dialog. result.data must be a String, or the cast
     * throws.
     */
    private void getContractUrl(String data) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(mContext, "获取数据");

        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(data);
        String json = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.SIGN_NEW, json).execute(new MyStringCallback<ResponceJsonEntity>() {
            @Override
            public void onResponse(ResponceJsonEntity result) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (result != null) {
                    if (result.success) {
                        String contractH5Url = (String) result.data;
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", contractH5Url);
                        activity.startActivityForResult(intent, 123);
                    }
                }
            }

            @Override
            public Class<ResponceJsonEntity> getClazz() {
                return ResponceJsonEntity.class;
            }
        });
    }

    CustomDialog dialog;

    /**
     * Real-name prompt shown when neither personal nor enterprise authentication has been done.
     * Its button opens the personal authentication screen.
     */
    private void showAuthorDialog() {
        new XPopup.Builder(mContext).asCustom(new CustomTipDialog(mContext, "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证!", "个人认证", () -> {
            Intent intent = new Intent(mContext, PersonageAuthenticationNewActivity.class);
            mContext.startActivity(intent);
        })).show();
    }

    /**
     * No progress dialog is shown here. A successful reply opens WebActivity with "type" 1 and the
     * address from data, and a failed one shows the server message.
     */
    private void getInsurance() {
        RequestEntity entity = new RequestEntity(0);
        String json = JsonManager.createJsonString(entity);
        OkgoUtils.post(ProjectUrl.INSURANCE, json).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean result) {
                if (result != null) {
                    if (result.success) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", result.data);
                        getContext().startActivity(intent);
                    } else {
                        ToastUtil.showToastString(result.message);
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
     * Asks for the company information. A successful reply with null data shows a toast, while a
     * reply with data does nothing more.
     */
    private void checkUserRoler() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(mContext, "获取数据");

        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(new Object());
        String json = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.COMPANY_COMPANY_INFO, json).execute(new MyStringCallback<ResponseEnterpriseAuthenticationEntity>() {
            @Override
            public void onResponse(ResponseEnterpriseAuthenticationEntity result) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (result != null) {
                    if (result.success) {
                        if (result.data == null) {
                            ToastUtil.showToastString("您未进行企业认证，无法入驻专线");
                        }
                    } else {
                        ToastUtil.showToastString(result.message);
                    }
                }
            }

            @Override
            public Class<ResponseEnterpriseAuthenticationEntity> getClazz() {
                return ResponseEnterpriseAuthenticationEntity.class;
            }
        });
    }

    /**
     * No progress dialog is shown. All the values here are locals, so the userAuthed and
     * companyAuthed fields do not change. Only companyAuthStatus is checked: 2 opens
     * MineCarLlineActivity, 0, 1 and 3 show a toast, and any other value does nothing.
     */
    private void getUserAuthentication() {
        RequestEntity requestEntity = new RequestEntity(0);
        String request = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, request).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean result) {
                if (result != null) {
                    if (result.success) {
                        UserAuthenticationBean data = result.getData();
                        int userAuthed = data.getUserAuthed();
                        int userAuthStatus = data.getUserAuthStatus();
                        int companyAuthed = data.getCompanyAuthed();
                        int companyAuthStatus = data.getCompanyAuthStatus();

                        switch (companyAuthStatus) {
                            case 2:
                                Intent intent = new Intent(mContext, MineCarLlineActivity.class);
                                mContext.startActivity(intent);
                                break;
                            case 0:
                            case 1:
                            case 3:
                                showToast("未进行企业认证，无法入驻专线");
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

    /**
     * Written only by getUserAuthentication(UserInfoEntity, boolean), and kept in
     * SharedPreferences as well.
     */
    private int companyAuthed;
    private int userAuthed;

    private int status = -1;
    private int driver = -1;

    /**
     * The intent reads defautName when it is built, so a name set by initHuanXinToken just before
     * the login is used.
     */
    private void toChatActivity() {
        //start chat activity
        Bundle bundleExt = new Bundle();
        bundleExt.putInt("img_selected", 0);

        Intent intent = new IntentBuilder(mContext)
                .setTargetClass(ChatActivity.class)
                .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                .setScheduleQueue(MessageHelper.createQueueIdentity("客服服务"))
                .setShowUserNick(true)
                .setBundle(bundleExt)
                .setDefautName(defautName)
                .build();
        mContext.startActivity(intent);
    }

    /**
     * Fetches chat credentials from the server and stores them in AppConfig. It replaces
     * defautName when the server sends a non-empty name, then logs in, and opens the chat only
     * when the login succeeds. A login error is only logged, and a reply that is not successful
     * only closes the dialog.
     */
    private void initHuanXinToken(){
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(mContext,"获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        String request = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.HUANXIN_REGISTER_URL,request).execute(new MyStringCallback<ResponseHXEntity>() {
            @Override
            public void onResponse(ResponseHXEntity result) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if(result.isSuccess()){
                    Log.e("HuanXinData>>","responseData=="+result.getData().getHxUserName().toString());
                    AppConfig.HXUSERNAME = result.getData().getHxUserName();
                    AppConfig.HXPASSWORD = result.getData().getHxPassword();

                    if(!TextUtils.isEmpty(result.getData().getHxKefuName())){
                        defautName = result.getData().getHxKefuName();
                    }

                    ChatClient.getInstance().login(AppConfig.HXUSERNAME, AppConfig.HXPASSWORD, new Callback() { //回调
                        @Override
                        public void onSuccess() {
                            toChatActivity();
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String error) {
                            Log.e("initHuanXinToken>>","error==>>"+error);
                        }
                    });
                }
            }

            @Override
            public Class<ResponseHXEntity> getClazz() {
                return ResponseHXEntity.class;
            }
        });
    }

    /**
     * After setAc this returns the holder itself, because inflate returns its root. It returns
     * null before setAc and after clear.
     */
    public View getLeftGroupView() {
        return viewGroup;
    }

    /**
     * After unbinding, ButterKnife leaves the bound fields null, so updataUserInfo and the badge
     * update must not run again on this holder.
     */
    public void clear() {
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        viewGroup = null;
        activity = null;
    }

    /**
     * isUser picks the branch in setAuthentication: 1 means personal, and any other value means
     * enterprise. With isClickIdentification false the reply only updates the certification row
     * and icons on the menu.
     */
    private void getUserAuthentication(int isUser, boolean isClickIdentification) {

        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(mContext, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        String request = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, request).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean result) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (result != null) {
                    if (result.success) {
                        if (isClickIdentification) {//用于点击入口的认证
                            setAuthentication(result, isUser);
                        } else {//用于初始化图片状态
                            UserAuthenticationBean data = result.getData();
                            int companyAuthStatus = data.getCompanyAuthStatus();//企业认证状态
                            int companyAuthed = data.getCompanyAuthed();//是否进行过企业认证
                            int userAuthed = data.getUserAuthed();//是否进行过个人认证
                            int userAuthStatus = data.getUserAuthStatus();//个人认证状态
                            int driverAuthStatus = data.getDriverAuthStatus();//驾照认证状态
                            // When driverAuthStatus is 0, the certification row is shown and the
                            // enterprise icon is reset, whatever the other statuses are. Otherwise
                            // the row is hidden and an icon set for each kind whose authed flag is
                            // 1 and status is 2. For example driver 1, user 1/2 and company 0
                            // hides the row and sets only the personal icon. Icons that do not
                            // qualify are not reset.
                            if (driverAuthStatus == 0) {
                                go_to_renzheng_rl.setVisibility(View.VISIBLE);
                                ivSetingEnterpriseCertified.setImageResource(R.mipmap.no_renzheng);
                            } else {
                                if (userAuthed == 1 && userAuthStatus == 2) {
                                    go_to_renzheng_rl.setVisibility(View.GONE);
                                    ivSetingPersonalCertified.setImageResource(R.mipmap.yi_renzheng);
                                }
                                if (companyAuthed == 1 && companyAuthStatus == 2) {
                                    go_to_renzheng_rl.setVisibility(View.GONE);
                                    ivSetingEnterpriseCertified.setImageResource(R.mipmap.yi_renzheng);
                                }
                            }
                        }
                    } else {
                        if (result.message != null) {
                            ToastUtil.showToastString(result.message);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // After the shared error handling, a fixed failure toast is shown as well.
                super.onError(response);
                ToastUtil.showToastString("获取数据失败");
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }

    /**
     * Routes a certification tap by the current statuses. isUser 1 takes the personal flow, and
     * any other value takes the enterprise flow. The "type" extra is a String ("1" or "0") for
     * DriverIdentificationActivity and an int for CertificationListActivity, so each receiver has
     * to read the matching type.
     */
    private void setAuthentication(AuthenticationBean result, int isUser) {
        UserAuthenticationBean data = result.getData();
        int userAuthed = data.getUserAuthed();
        int companyAuthed = data.getCompanyAuthed();
        int userAuthStatus = data.getUserAuthStatus();
        int companyAuthStatus = data.getCompanyAuthStatus();
        int driverAuthStatus = data.getDriverAuthStatus();//驾照认证状态
        Intent intent;
        switch (isUser) {
            case 1://个人认证
                // Not personally authenticated: if the company is fully verified (authed 1, status
                // 2) the user goes to PersonageActivity, otherwise to the new personal
                // authentication screen.
                if (userAuthed == 0) {       //判断个人认证
                    if ((companyAuthed == 1) && (companyAuthStatus == 2)) {    //判断企业认证
                        intent = new Intent(getContext(), PersonageActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        intent = new Intent(getContext(), PersonageAuthenticationNewActivity.class);
                        getContext().startActivity(intent);
                    }
                } else {
                    // For a user who has authenticated: status 0 restarts authentication, 1 and 3
                    // do nothing, and 2 moves on to the driving licence step, or to the
                    // certificate list once that step is no longer 0.
                    switch (userAuthStatus) {
                        case 0:
                            intent = new Intent(getContext(), PersonageAuthenticationNewActivity.class);
                            getContext().startActivity(intent);
                            break;
                        case 1:
                            break;
                        case 2:
                            if (driverAuthStatus == 0) {
                                intent = new Intent(getContext(), DriverIdentificationActivity.class);
                                intent.putExtra("type", "1");
                                getContext().startActivity(intent);
                            } else {
                                intent = new Intent(getContext(), CertificationListActivity.class);
                                intent.putExtra("type", 1);
                                getContext().startActivity(intent);
                            }
                            break;
                        case 3:
                            break;
                    }
                }
                break;
            // Enterprise flow. With no company authentication, the enterprise screen opens with
            // "status" 0 if the user has no personal authentication and 1 if the personal status
            // is 2. Personal status 0 or 1 sends no status extra.
            default://企业认证
                if (companyAuthed == 0) {//判断企业认证
                    intent = new Intent(getContext(), EnterpriseAuthenticationActivity.class);
                    if (userAuthed == 0) {       //判断个人认证
                        intent.putExtra("status", 0);
                    } else {
                        switch (userAuthStatus) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                intent.putExtra("status", 1);
                                break;
                        }
                    }
                    getContext().startActivity(intent);
                } else {
                    // For example companyAuthed 1, status 3, userAuthed 1 and userAuthStatus 2
                    // opens AuthenticationResultActivity with personStatus 1 and status "0".
                    // Status 1 passes status "2", and status 2 goes to the driving licence or
                    // certificate list with type "0" or 0. Any status outside 0 to 3 starts
                    // nothing.
                    switch (companyAuthStatus) {
                        case 0:
                            intent = new Intent(getContext(), EnterpriseAuthenticationActivity.class);
                            if (userAuthed == 0) {       //判断个人认证
                                intent.putExtra("status", 0);
                            } else {
                                switch (userAuthStatus) {
                                    case 0:
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                        intent.putExtra("status", 1);
                                        break;
                                }
                            }
                            getContext().startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(getContext(), AuthenticationResultActivity.class);
                            intent.putExtra("status", "2");
                            getContext().startActivity(intent);
                            break;
                        case 2:
                            if (driverAuthStatus == 0) {
                                intent = new Intent(getContext(), DriverIdentificationActivity.class);
                                intent.putExtra("type", "0");
                                getContext().startActivity(intent);
                            } else {
                                intent = new Intent(getContext(), CertificationListActivity.class);
                                intent.putExtra("type", 0);
                                getContext().startActivity(intent);
                            }
                            break;
                        case 3:
                            intent = new Intent(getContext(), AuthenticationResultActivity.class);
                            if (userAuthed == 0) {       //判断个人认证
                                intent.putExtra("personStatus", 0);
                            } else {
                                switch (userAuthStatus) {
                                    case 0:
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                        intent.putExtra("personStatus", 1);
                                        break;
                                }
                            }
                            intent.putExtra("status", "0");
                            getContext().startActivity(intent);
                            break;
                    }
                }
                break;
        }
    }

    //toast提示
    final void showToast(String msg) {
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_layout, null);
        TextView toastText = view.findViewById(R.id.toast_text);
        if (!android.text.TextUtils.isEmpty(msg)) {
            toastText.setText(msg);
        }
        toastDIY.setView(view);
        //Gravity.CENTER是吐丝的中央显示，后边的两个参数是x轴和y轴的偏移
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }
}
