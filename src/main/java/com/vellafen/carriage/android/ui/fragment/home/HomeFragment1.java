/*
 * Home screen of the driver app, with a one-tab pager that hosts a listing page and a scan button
 * that runs a chain of server checks before scanning. getUserInfo starts the chain: user info,
 * then authentication, then contract signing, then vehicles and default vehicle, then
 * personal-info completeness, then vehicle-info completeness, then pending contracts. Each step is
 * an asynchronous POST whose callback starts the next step, or shows a dialog that leads to the
 * page where the user can fill the gap. When every check passes, camera and storage permissions
 * are requested and a QR scan opens an order-detail web page. A progress dialog shown at the start
 * of the chain is dismissed in the callbacks, and server messages appear in a custom centered
 * toast.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.ui.mvc.fragment.BaseFragment;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jwkj.libzxing.OnQRCodeScanCallback;
import com.jwkj.libzxing.QRCodeManager;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.dialog.CustomTipDialog;
import com.vellafen.carriage.android.entity.bean.AuthenticationBean;
import com.vellafen.carriage.android.entity.bean.UserAuthenticationBean;
import com.vellafen.carriage.android.entity.bean.my.UserAuthAndVehicleEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.CarInfoIsCompleteResponse;
import com.vellafen.carriage.android.entity.response.UserInfoIsComppleteResponse;
import com.vellafen.carriage.android.entity.response.login.ResponseUserInfoEntity;
import com.vellafen.carriage.android.entity.response.my.ResponseContractListEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.activity.my.AddCarActivity;
import com.vellafen.carriage.android.ui.activity.my.CertificationListActivity;
import com.vellafen.carriage.android.ui.activity.my.CollectContractActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.adapter.home.BaseFragmentPagerAdapter;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.dialog.ConfirmDialog;
import com.vellafen.carriage.android.ui.view.holder.HomeMainHolder;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.PermissionHelper;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.ShowLoadingDialogUtils;
import com.vellafen.carriage.android.utils.mes.MesNumUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * title: 主页面
 */
public class HomeFragment1 extends BaseFragment {

    /**
     * Inflated root view, reused across onCreateView calls for as long as this fragment instance
     * lives, so the layout and its bindings are built only once.
     */
    private View view;
    /**
     * Holds the ButterKnife binding that is made once, together with the cached view.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_connect_phone)
    TextView tv_connect_phone;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Pages given to the pager adapter. Whether this list is empty decides if initView runs in
     * onViewCreated.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, index-matched to mFragments; the TabLayout reads its labels from the adapter
     * built over both lists.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Last custom toast shown, kept so showToast can cancel it and a new message replaces the old
     * one instead of queuing behind it.
     */
    private Toast toastDIY;
    private CustomDialog authorDialog;
    private BaseFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Created in onViewCreated, before any click can start the check chain whose prompt dialogs
     * use it to serialize response data.
     */
    private Gson gson;

    private HomeMainHolder homeMainHoler;
    /**
     * Time of the last accepted tap on the message icon, used for a 1000 ms debounce; it starts at
     * 0, so the first tap always passes.
     */
    private long inSaveActTime;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.atsv)
    TextView atsv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call; later calls return the same view
        // with its bound fields intact.
        if (view==null){
            view=inflater.inflate(R.layout.fragment_home1, container, false);
            unbinder = ButterKnife.bind(this,view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson=new Gson();
        // The cached view keeps its tabs when it is shown again, so they are built only once.
        if (mFragments.isEmpty()) {
            initView();
        }
    }

    /**
     * Sets the banner text, then builds the page list before the pager, because the adapter is
     * created over mFragments and mTitles.
     */
    private void initView() {
        atsv.setText("示例司机端现面向全国加盟，加盟咨询电话400-000-0000");
        initFragment();
        initVP();
    }


    private void initFragment() {

        // The only page: a HomeListFragment whose arguments carry "7" under the key orderStatus.
        mFragments.add(setFragmentParam(new HomeListFragment(), "7"));

    }

    private void initVP() {

        // The header title and the single tab label use the same text.
        tv_title.setText("资源大厅");
        mTitles.add("资源大厅");
        // The child fragment manager is used because the pages are nested inside this fragment.
        mFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Creates one tab per adapter page, labelled from mTitles.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * The message icon opens the message screen, and the scan icon starts the check chain instead
     * of scanning directly.
     */
    @OnClick({R.id.iv_information ,R.id.iv_saoma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_information:

                // Example: taps at 5000 ms and then 5600 ms differ by 600, which is less than
                // 1000, so the second tap is ignored and inSaveActTime stays at 5000. A tap at
                // 6100 ms is then accepted.
                if ((System.currentTimeMillis() - inSaveActTime) < 1000L) {//防双击
                    return;
                }
                inSaveActTime = System.currentTimeMillis();
                MesNumUtils.getMesNumUtils().openMesAct(getContext());
                break;

            case R.id.iv_saoma:

                // Scanning happens only at the end of the chain, in getIsNeedSignContract, and
                // only after every check has passed.
                getUserInfo();
                break;
        }
    }

    /**
     * Replaces the fragment's arguments with a fresh Bundle that holds status under "orderStatus",
     * and returns the same fragment so the call can be used inline.
     */
    public static Fragment setFragmentParam(Fragment fragment, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts a QR scan with request type 1. On success, the scanned text becomes the order number
     * in a VueActivity URL.
     */
    public void onScanQR(View v){
        QRCodeManager.getInstance()
                .with(getActivity())
                .setReqeustType(1)
                .scanningQRCode(new OnQRCodeScanCallback() {
                    @Override
                    public void onCompleted(String result) {
                        Intent intent = new Intent(getActivity(), VueActivity.class);
                        // Example: the result A123 gives ORDER_XIANGQING_URL +
                        // "orderAbout/pages/orderDetail/index?orderNumber=A123&verify=2". The
                        // result is appended exactly as scanned.
                        intent.putExtra("url",VueUrl.ORDER_XIANGQING_URL+"orderAbout/pages/orderDetail/index?orderNumber="+result+"&verify=2");
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The error's toString text, usually the exception class and its message,
                        // is shown after the "(错误)" prefix.
                        if( error.toString() != null ){
                            showToast( "(错误)" + error.toString() );
                        }
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToastString("扫描任务取消了");
                    }
                });
    }


    public void getUserInfo() {
        // The progress dialog opened here is closed by later callbacks in the chain.
        // getUserAuthentication, for example, closes it before showing any of its prompts.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getActivity(), "获取数据");
        // 获取用户信息----先取本地数据库，防止延时
        UserInfoEntity userInfoEntity = CacheDBMolder.getInstance().getUserInfoEntity(null);
        // Cached user info is shown at once, and the server reply applies fresh data again when it
        // arrives.
        if (userInfoEntity != null) {
            updataUserInfo(userInfoEntity);
        }
        // The request body is a RequestEntity built with 0 and an empty object as its data,
        // serialized to JSON.
        RequestEntity entity = new RequestEntity(0);
        entity.setData(new Object());
        String json = JsonManager.createJsonString(entity);
        OkgoUtils.post(ProjectUrl.USERINFO_GETUSERINFO, json).execute(new MyStringCallback<ResponseUserInfoEntity>() {
            @Override
            public void onResponse(ResponseUserInfoEntity response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    // The chain goes on only when the call succeeds and returns data. That data is
                    // cached first, then passed on so getUserAuthentication can read its
                    // signContract field.
                    if (response.success) {
                        if (null != response.data) {
                            //缓存用户信息
                            CacheDBMolder.getInstance().setUserInfoEntity(response.data,
                                    null, null);
                            updataUserInfo(response.data);
                            getUserAuthentication(response.data);

                        }
                    } else {
                        // On a failed response the server's message, if there is one, is shown in
                        // the custom toast and the chain stops.
                        if (null != response.message) {
                            showToast(response.message);
                        }
                    }
                }

            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error stops the chain after the superclass has handled it, and closes
                // the progress dialog.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
            }

            @Override
            public Class<ResponseUserInfoEntity> getClazz() {
                // Tells MyStringCallback which class to parse the response JSON into before
                // onResponse is called.
                return ResponseUserInfoEntity.class;
            }
        });
    }

    /**
     * Passes the entity to the holder when there is one. When isBOB equals 1, it also shows a
     * ConfirmDialog with the entity's content text.
     */
    private void updataUserInfo(UserInfoEntity userInfoEntity) {
        if (homeMainHoler != null) {
            homeMainHoler.updataUserInfo(userInfoEntity);
        }
        if(userInfoEntity.getIsBOB() == 1){
            ConfirmDialog warnDialog = new ConfirmDialog(getActivity(),userInfoEntity.getContent());
            warnDialog.show();
        }

    }
    /**
     * Last authentication flags from the server, also saved in SharedPreferences under the same
     * key names.
     */
    private int userAuthed;
    private int companyAuthed;
    /**
     * Fetches authentication status, then picks the next step from it together with the user's
     * signContract value.
     */
    public void getUserAuthentication(UserInfoEntity userInfoEntity) {
        RequestEntity entity = new RequestEntity(0);
        String json = JsonManager.createJsonString(entity);
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, json).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        UserAuthenticationBean data = response.getData();
                        userAuthed = data.getUserAuthed();
                        companyAuthed = data.getCompanyAuthed();
                        SharedPreferencesUtils.setParam(getActivity(),"userAuthed",userAuthed);
                        SharedPreferencesUtils.setParam(getActivity(),"companyAuthed",companyAuthed);
                        // Only when both flags are 0 does the user get the personal-authentication
                        // prompt. Either one being nonzero counts as authenticated: for example,
                        // userAuthed 0 with companyAuthed 1 goes on to the contract check.
                        if (userAuthed == 0 && companyAuthed == 0){
                            UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                            showAuthorDialog();
                        }else {
                            // Only a signContract that parses to 1 goes on to the vehicle list.
                            // Null, or any other number such as "0", opens the contract prompt,
                            // and a non-numeric string makes parseInt throw.
                            if (userInfoEntity.getSignContract() != null && Integer.parseInt(userInfoEntity.getSignContract()) == 1){
                                getUserAuthAndVehicleList();
                            }else {
                                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                goSignContract();
                            }
                        }
                    } else {
                        if (null != response.message) {
                            showToast(response.message);
                        }
                    }
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }
    /**
     * Prompts the user to sign. On confirm, it asks the server to create a contract and opens
     * WebActivity on the returned H5 URL.
     */
    private void goSignContract() {
        CustomTipDialog customTipDialog = new CustomTipDialog(getActivity(), "尊敬的用户您好，只有签订合同才能对接物流对接业务!", "去签合同", () -> {
            // This path uses a separate loading dialog, which onceDismisDialog closes in both the
            // success and error callbacks.
            ShowLoadingDialogUtils.getInstance().showDialog(getActivity(),null);
            RequestEntity entity = new RequestEntity(0);
            String json = JsonManager.createJsonString(entity);
            LogUtil.printJson("tgh====", json);
            OkgoUtils.post(ProjectUrl.CREATE_CONTRACT, json).execute(new MyStringCallback<AuthenticationBean>() {
                @Override
                public void onResponse(AuthenticationBean response) {
                    ShowLoadingDialogUtils.getInstance().onceDismisDialog();
                    if (response != null) {
                        if (response.success) {
                            String contractH5Url = response.data.getContractH5Url();
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", contractH5Url);
                            // Request code 123 marks this launch so its result can be told apart
                            // when it comes back to the fragment.
                            startActivityForResult(intent, 123);
                        } else {
                            if (null != response.message) {
                                showToast(response.message);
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

        });
        new XPopup.Builder(getActivity())
                .asCustom(customTipDialog)
                .show();
    }

    /**
     * Prompts for real-name authentication; confirming opens the personal-authentication screen.
     */
    private void showAuthorDialog() {
        CustomTipDialog customTipDialog = new CustomTipDialog(getActivity(), "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证!", "个人认证", () -> {
            startActivity(new Intent(getActivity(), PersonageAuthenticationNewActivity.class));
        });
        new XPopup.Builder(getActivity())
                .asCustom(customTipDialog)
                .show();
    }



    /**
     * True once any vehicle in the latest list has usage "1". It is reset before each request and
     * again before each scan of the list.
     */
    private boolean isCheckedDedaultCar;
    public void getUserAuthAndVehicleList() {
        isCheckedDedaultCar = false;
        RequestEntity entity = new RequestEntity(0);
        entity.setData(new Object());
        String json = JsonManager.createJsonString(entity);
        OkgoUtils.post(ProjectUrl.USER_AUTH_VEHICLE_LIST, json).execute(new MyStringCallback<UserAuthAndVehicleEntity>() {
            @Override
            public void onResponse(UserAuthAndVehicleEntity response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        // A successful response with no data counts as a failure, and its message
                        // is shown.
                        if (null != response.data) {
                            getCarNumberAndDufauftCar(response);
                        } else {
                            if (null != response.message) {
                                showToast(response.message);
                            }
                        }
                    } else {
                        if (null != response.message) {
                            showToast(response.message);
                        }
                    }
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
            }

            @Override
            public Class<UserAuthAndVehicleEntity> getClazz() {
                return UserAuthAndVehicleEntity.class;
            }
        });
    }

    /**
     * Picks the next step from the vehicle list. A null or empty list leads to the add-vehicle
     * prompt. If any vehicle has usage "1", the chain goes on to the info-completeness check;
     * otherwise the user is prompted to choose a default vehicle. Example: usages ["0","1"] match
     * on the second entry, the loop breaks, and getUserInfoIscComplete runs.
     */
    public void getCarNumberAndDufauftCar(UserAuthAndVehicleEntity userAuthAndVehicleEntity) {
        isCheckedDedaultCar = false;
        if (userAuthAndVehicleEntity.data.getVehicleInfoDOList() != null && userAuthAndVehicleEntity.data.getVehicleInfoDOList().size() > 0) {
            for (int i = 0; i < userAuthAndVehicleEntity.data.getVehicleInfoDOList().size(); i++) {
                if (userAuthAndVehicleEntity.data.getVehicleInfoDOList().get(i).getVehicleUsage()!=null && "1".equals(userAuthAndVehicleEntity.data.getVehicleInfoDOList().get(i).getVehicleUsage())) {
                    isCheckedDedaultCar = true;
                    break;
                }
            }
            if (isCheckedDedaultCar) {
                getUserInfoIscComplete();
            } else {
                showToCheckedDefaultCar();
            }
        } else {
            showBoundVehicle();
        }
    }

    private void showToCheckedDefaultCar() {
        CustomTipDialog customTipDialog = new CustomTipDialog(getActivity(), "抱歉，您还没有设置默认接单车辆，请前去设置！", "去设置", () -> {
            Intent intent = new Intent(getActivity(), CertificationListActivity.class);
            // Opens the certification list with type 1, the mode from which the default vehicle is
            // set.
            intent.putExtra("type",1);
            startActivity(intent);
        });
        new XPopup.Builder(getActivity())
                .asCustom(customTipDialog)
                .show();
    }

    private void showBoundVehicle() {
        CustomTipDialog customTipDialog = new CustomTipDialog(getActivity(), "您还没有绑定任何车辆，请先去添加车辆哦！", "去添加车辆", () -> {
            startActivity(new Intent(getActivity(), AddCarActivity.class));
        });
        new XPopup.Builder(getActivity())
                .asCustom(customTipDialog)
                .show();
    }
    /**
     * 获取用户信息是否完备
     */
    private void getUserInfoIscComplete() {
        // 判断用户信息是否齐全
        RequestEntity entity = new RequestEntity(0);
        String json = JsonManager.createJsonString(entity);

        LogUtil.printJson("tgh====", json);

        // The result decides between the vehicle-info check and the prompt to complete personal
        // details.
        OkgoUtils.post(ProjectUrl.GET_USERINFO_IS_COMPLETE, json).execute(new MyStringCallback<UserInfoIsComppleteResponse>() {

            @Override
            public void onResponse(UserInfoIsComppleteResponse response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        if (null != response.data) {
                            // "0" passes on to the vehicle-info check. Any other value, null
                            // included, shows the prompt, which opens the personal page with the
                            // whole response data serialized, encoded, into the bq query parameter.
                            if ("0".equals(response.data.getIsUserInfo())) {
                                getCarInfoIsComplete();
                            } else {
                                CustomTipDialog customTipDialog = new CustomTipDialog(getActivity(), "尊敬的用户您好，您的个人认证资料尚未补全，请先去补齐个人认证信息哦！", "立即去实名", () -> {
                                    // Uri.encode escapes the JSON's braces, quotes and other
                                    // reserved characters so the whole object fits in a single
                                    // query value.
                                    String s = Uri.encode(gson.toJson(response.data));
                                    Intent intent = new Intent(getActivity(), VueActivity.class);
                                    intent.putExtra("url", VueUrl.ORDER_XIANGQING_URL+"orderAbout/pages/presonCer/index"+"?bq="+s);
                                    startActivity(intent);
                                });
                                new XPopup.Builder(getActivity())
                                        .asCustom(customTipDialog)
                                        .show();
                            }
                        }
                    } else {
                        // On failure the message goes through ToastUtil rather than the custom
                        // toast.
                        ToastUtil.showToastString(response.message);
                    }
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public Class<UserInfoIsComppleteResponse> getClazz() {
                return UserInfoIsComppleteResponse.class;
            }
        });
    }

    /**
     * 查询车辆信息是否补全
     */
    private void getCarInfoIsComplete() {
        RequestEntity entity = new RequestEntity(0);
        String json = JsonManager.createJsonString(entity);

        LogUtil.printJson("tgh====", json);

        // Asks whether the vehicle information is complete; the answer decides between the
        // contract check and the prompt to complete vehicle info.
        OkgoUtils.post(ProjectUrl.GET_CARINFO_IS_COMPLETE, json).execute(new MyStringCallback<CarInfoIsCompleteResponse>() {


            @Override
            public void onResponse(CarInfoIsCompleteResponse response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        if (null != response.data) {
                            // "0" passes on to the contract check. Any other value opens the
                            // add-car page with the response data passed as encoded JSON in bq.
                            if ("0".equals(response.data.getIsVehicleInfo())) {
                                // 判断是否需要签合同
                                getIsNeedSignContract();

                            } else {
                                CustomTipDialog customTipDialog = new CustomTipDialog(getActivity(), "尊敬的用户您好，您的车辆信息尚未补全，请先去补齐车辆信息哦！", "立即去补全信息", () -> {
                                    String s = Uri.encode(gson.toJson(response.data));
                                    Intent intent = new Intent(getActivity(), VueActivity.class);
                                    intent.putExtra("url", VueUrl.ORDER_XIANGQING_URL+"orderAbout/pages/addCar/index"+"?bq="+s);
                                    startActivity(intent);
                                });
                                new XPopup.Builder(getActivity())
                                        .asCustom(customTipDialog)
                                        .show();
                            }
                        }
                    } else {
                        ToastUtil.showToastString(response.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public Class<CarInfoIsCompleteResponse> getClazz() {
                return CarInfoIsCompleteResponse.class;
            }
        });
    }

    /**
     * 查询是否需要签合同
     */
    public void getIsNeedSignContract() {
        // Lists the first page of up to 10 contracts with status 1, sorted by created_at. Any
        // entry at all blocks scanning and shows a prompt that opens the contract collection
        // screen.
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, Object> params = new HashMap<>();
        // The paging object is built by RequestEntityUtils from page 1, size 10 and the sort
        // field.
        params.put("page", RequestEntityUtils.getPageBeanOrders(
                1, 10, "created_at"));
        params.put("status", 1);//待签署
        requestEntity.setData(params);
        String json = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.USER_COLLECTION_LIST, json).execute(new MyStringCallback<ResponseContractListEntity>() {
            @Override
            public void onResponse(ResponseContractListEntity response) {
                if (response.success) {
                    // A single pending contract is enough to show the prompt. A null or empty list
                    // means none are pending, which leads to the scan.
                    if(response!=null && response.getData() != null
                            && response.getData().getList()!=null
                            &&response.getData().getList()!=null
                            && response.getData().getList().size() > 0){
                        CustomTipDialog customTipDialog = new CustomTipDialog(getActivity(), "尊敬的用户您好，您有未签署的合同，请先去签署合同哦！", "立即去签署", () -> {
                            Intent intent = new Intent(getActivity(), CollectContractActivity.class);
                            startActivity(intent);
                        });
                        new XPopup.Builder(getActivity())
                                .asCustom(customTipDialog)
                                .show();
                    }else {
                        // All three permissions must be granted; PermissionX asks only for those
                        // not yet held.
                        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PermissionX.init(getActivity())
                                .permissions(permissions)
                                .request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) {
                                        // The cached root view is passed as the View argument to
                                        // onScanQR.
                                        onScanQR(view);
                                    } else {
                                        // If any permission is denied, PermissionHelper.onNeverAsk
                                        // handles it and no scan starts.
                                        PermissionHelper.onNeverAsk(getActivity());
                                    }
                                });

                    }
                } else {
                    if (null != response.getMessage()) {
                        showToast(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public Class<ResponseContractListEntity> getClazz() {
                return ResponseContractListEntity.class;
            }
        });

    }


    /**
     * Cancels any toast still on screen, then inflates toast_layout, fills in the text and shows
     * it centered.
     */
    final void showToast(String message) {
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(getActivity());
        View toastRoot = LayoutInflater.from(getActivity()).inflate(R.layout.toast_layout, null);
        TextView tvToast = toastRoot.findViewById(R.id.toast_text);
        // A null or empty message leaves whatever text the layout's toast_text already holds.
        if (!TextUtils.isEmpty(message)) {
            tvToast.setText(message);
        }
        toastDIY.setView(toastRoot);
        // Center gravity with zero x and y offsets places the toast in the middle of the screen.
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }

}
