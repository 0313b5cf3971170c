/*
 * Runs the main home screen. It puts a left-menu holder and a main holder into two frame layouts,
 * then starts several independent POST requests whose callbacks update the holders, set static
 * AppConfig values or show dialogs. User data comes first from the local cache and then from the
 * network. Both copies go into the holders, and the network copy also goes to an authentication
 * query that chooses between a verification prompt and a contract prompt. Returning from the
 * contract page with request code 123 fetches user info again. A newer server version leads to a
 * storage-permission request, an APK download into the public Downloads folder and an install. On
 * each resume, when ProjectDataConfig.isOpenAmap is set, the location service is started or its
 * trace is re-initialised, and a dictionary switch is queried.
 */
package com.vellafen.carriage.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.permission.PermissionUtil;
import com.androidybp.basics.utils.thread.ThreadUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.DownloadInfo;
import com.hjq.http.model.HttpMethod;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jwkj.libzxing.QRCodeManager;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tripartitelib.android.iflytek.IflytekUtils;
import com.vellafen.carriage.android.LocationService;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.base.BaseActivity;
import com.vellafen.carriage.android.config.AppConfig;
import com.vellafen.carriage.android.config.CheckOtherLoginService;
import com.vellafen.carriage.android.configuration.ProjectDataConfig;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.dialog.DifferenceAlerDialog;
import com.vellafen.carriage.android.entity.bean.AuthenticationBean;
import com.vellafen.carriage.android.entity.bean.DriverLicenseNew;
import com.vellafen.carriage.android.entity.bean.ReponseDictMenuEntity;
import com.vellafen.carriage.android.entity.bean.UserAuthenticationBean;
import com.vellafen.carriage.android.entity.bean.home.VersionEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.login.ResponseUserInfoEntity;
import com.vellafen.carriage.android.error.ExceptionHandle;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.mvp.contract.HomeACtContract;
import com.vellafen.carriage.android.mvp.persenter.HomeACtPresenter;
import com.vellafen.carriage.android.receiver.AlarmReceiver;
import com.vellafen.carriage.android.ui.activity.my.EnterpriseAuthenticationActivity;
import com.vellafen.carriage.android.ui.activity.my.PersonageAuthenticationNewActivity;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.dialog.ConfirmDialog;
import com.vellafen.carriage.android.ui.view.dialog.AdvertisingImageDialog;
import com.vellafen.carriage.android.ui.view.dialog.VersionDialog;
import com.vellafen.carriage.android.ui.view.holder.HomeLeftHolder;
import com.vellafen.carriage.android.ui.view.holder.HomeMainHolder;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.AppUpdateUtils;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.StatusBarUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the View of HomeACtContract, with a HomeACtPresenter supplied by createPresenter; both
 * View callbacks are left empty here.
 */
public class NewHomeActivity extends BaseActivity<HomeACtContract.Presenter> implements HomeACtContract.View {

    public static final String AUTHUOR_TYPE_STATE = "AUTHUOR_TYPE_STATE";
    private FrameLayout leftFrameLayout;//左边的horlder容器
    private FrameLayout homeFrameLayout;//home的horlder容器

    private HomeLeftHolder homeLeftHoler;//左边菜单的holder
    /**
     * Created in initView after the left holder; updataUserInfo and onNewIntent check it for null
     * before use.
     */
    private HomeMainHolder homeMainHoler;

    PowerManager powerManager;
    /**
     * Copied from the authentication response and also saved to SharedPreferences under the keys
     * "companyAuthed" and "userAuthed"; both being 0 is the case that triggers the verification
     * prompt.
     */
    private int companyAuthed;
    private int userAuthed;
    /**
     * Shared by showAuthorDialog and signContract, which each assign a new dialog to it; the
     * button listeners read the field, so they dismiss whichever dialog was assigned last.
     */
    CustomDialog authorDialog;//提示窗
    /**
     * Once created it is never cleared, so the isBOB notice is shown at most once for each
     * instance of this activity, even though user info can arrive twice (cache and network).
     */
    private ConfirmDialog warnDialog;
    CountDownTimer timer;
    /**
     * Registered at the end of initView and unregistered in onDestroy; the null check there covers
     * a destroy that happens before registration.
     */
    AlarmReceiver alarmReceiver;
    String deviceId;
    String sid;
    String tid;
    String mark;
    String msg;
    /**
     * Filled from the version entity when the version dialog's button is tapped, and read by
     * downloadApk as the download address.
     */
    private String mDownloadUrl;
    /**
     * A new dialog is built on each showGPSDlg call, and both of its buttons dismiss it through
     * this field.
     */
    private DifferenceAlerDialog mGPSOpenDlg;
    /**
     * Set in downloadApk; setEmpower installs from this path only after mDownloadComplete has
     * become true.
     */
    private File mApkFile;
    /**
     * 下载完成
     */
    private boolean mDownloadComplete;
    /**
     * 是否正在下载
     */
    private boolean mDownloading;
    /**
     * 文件校验码
     */
    private String mFileMD5;
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    /**
     * Dismissed before the version dialog is shown, so the two dialogs don't stack, and dismissed
     * again in onDestroy.
     */
    private AdvertisingImageDialog advertisingImageDialog;
    /**
     * Static, so its value is shared by all instances; it is written only from the getShibie
     * response callback.
     */
    private static boolean isCheck;
    /**
     * Starts as true and is cleared in getLayoutId, which the base class calls while setting up
     * the layout.
     */
    protected boolean isClickIntercept = true;

    /**
     * Starts the home screen with no extras; the showListInfo extra is only read on a later
     * onNewIntent.
     */
    public static void startHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, NewHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        isClickIntercept = false;
        // Stores this activity's fragment manager in a static AppConfig field so code outside the
        // activity can reach it; it is replaced each time a new home instance builds its layout.
        AppConfig.supportFragmentManager = getSupportFragmentManager();
        //设置全屏
        StatusBarCompatManager.fullScreen(this);
        // Full-screen mode and light status-bar icons are set here, before the layout id is
        // returned, so they are in place when the content is inflated.
        StatusBarUtil.StatusBarLightMode(this);
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        leftFrameLayout = findViewById(R.id.fl_left);
        homeFrameLayout = findViewById(R.id.fl_home);
        homeLeftHoler = new HomeLeftHolder(this);
        homeLeftHoler.setAc(this);
        leftFrameLayout.addView(homeLeftHoler);
        homeMainHoler = new HomeMainHolder(this);
        homeFrameLayout.addView(homeMainHoler);
        // The holders must exist before this call, because cached user info is pushed into both of
        // them at once and the left holder is used without a null check.
        getUserInfo();
        // Sets up text-to-speech with the application context rather than the activity, so it does
        // not keep this screen alive.
        IflytekUtils.getIflytekUtils().initTts(ApplicationContext.getInstance().application);
        getVersion();
        getDictnary();
        // Build.MANUFACTURER is almost always non-empty, so the battery-whitelist request is
        // skipped only on a device that reports an empty manufacturer.
        if (!TextUtils.isEmpty(Build.MANUFACTURER.toUpperCase())) {
            //请求加入电池白名单
            addWhite(this);
        }
        //保活广播开启
        alarmReceiver = new AlarmReceiver(sid, deviceId, tid);
        // Listens for screen off, screen on, user unlock and system-dialog close. The receiver is
        // registered on the activity context, which is why onDestroy must unregister it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(alarmReceiver, intentFilter);

        // Sleeps one second on a worker thread and then posts getImagUrl to the UI thread, so the
        // ad-image lookup starts after the other startup requests and never blocks the main
        // thread.
        ThreadUtils.openSonThread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取广告图片地址
                        getImagUrl();
                    }
                });
            }
        });


        //查询是否下单
        getUnderPay();
        // Runs once at creation; turning location off later shows no new prompt until the activity
        // is created again.
        checkGpsOpen();

        // Asks only for fine location. The callback is empty, so granting or refusing changes
        // nothing here, and the location service started in onResume must cope with either
        // outcome.
        String[] PERMISSION = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        PermissionX.init(this)
                .permissions(PERMISSION)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                    }
                });
        //监听其他机器登录回调
        initOtherLoginListener();
    }

    /**
     * Runs on every resume, including returns from settings or the contract page, so both the
     * location setup and the dictionary lookup repeat; the boolean returned by getShibie is
     * ignored here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ProjectDataConfig.isOpenAmap) {
            getDeviceInfo();
            getShibie();//查询是否需要人脸识别
        }
    }

    /**
     * Releases what initView and the dialogs hold: the receiver, the ad dialog and the timer. Each
     * is null-checked because any of them may never have been created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);
        }
        if (advertisingImageDialog != null) {
            advertisingImageDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected HomeACtContract.Presenter createPresenter() {
        return new HomeACtPresenter();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Every result goes to QRCodeManager first. Request code 123 is the contract web page opened
     * in signContract, so coming back from it reloads user info and runs the authentication and
     * contract check again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QRCodeManager.getInstance().with(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode==123){
            getUserInfo();
        }
    }

    /**
     * Restarts the other-login service on every new intent; startService on a running service only
     * sends it another start command.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initOtherLoginListener();
        /*需要时显示货源列表*/
        if (intent != null) {
            // A showListInfo extra of true switches the main holder to its list fragment; a
            // missing extra defaults to false and leaves the view as it was.
            boolean isNeed2Show = intent.getBooleanExtra("showListInfo", false);
            if (isNeed2Show) {
                if (homeMainHoler != null){
                    homeMainHoler.showHomeListFrag();
                }
            }
        }
    }

    @Override
    public void onShowError(ExceptionHandle.ResponseThrowable throwable) {
    }

    @Override
    public void pucheFrontFaceOCRSuccful(DriverLicenseNew dln) {
    }

    /**
     * Shows cached data at once, then replaces it with the server copy. A failed or unsuccessful
     * response leaves the cached view and skips the authentication step.
     */
    private void getUserInfo() {
        //先获取一次本地的userInfo
        UserInfoEntity localUserInfo = CacheDBMolder.getInstance().getUserInfoEntity(null);
        if (localUserInfo != null) {
            updataUserInfo(localUserInfo);
        }
        //再从网络获取
        RequestEntity requestBean = new RequestEntity(0);
        // The payload is an empty Object, so the serialised request still carries a data field,
        // just with no properties.
        requestBean.setData(new Object());
        String requestJson = JsonManager.createJsonString(requestBean);
        OkgoUtils.post(ProjectUrl.USERINFO_GETUSERINFO, requestJson).execute(new MyStringCallback<ResponseUserInfoEntity>() {
            @Override
            public void onResponse(ResponseUserInfoEntity responseUserInfoEntity) {
                if (responseUserInfoEntity != null && responseUserInfoEntity.success) {
                    // The fresh data is written to the cache before the UI update, so the next
                    // launch starts from it.
                    CacheDBMolder.getInstance().setUserInfoEntity(responseUserInfoEntity.data, null, null);
                    updataUserInfo(responseUserInfoEntity.data);
                    //获取认证信息
                    getUserAuthentication(responseUserInfoEntity.data);
                }
            }

            @Override
            public Class<ResponseUserInfoEntity> getClazz() {
                return ResponseUserInfoEntity.class;
            }
        });
    }

    //获取更新版本
    private void getVersion() {
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap reqMap = new HashMap();
        // terminalId and groupId are sent as the string "1", while the response is compared
        // against the int 1.
        reqMap.put("terminalId", "1");
        reqMap.put("groupId", "1");
        requestEntity.setData(reqMap);
        String requestJson = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.CONFIG_GETVERSION, requestJson).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean responseEntity) {
                if (responseEntity != null && responseEntity.success) {
                    // The generic data field is parsed into a VersionEntity before any of its
                    // fields are read.
                    VersionEntity versionEntity = JsonManager.getJsonBean(responseEntity.data, VersionEntity.class);
                    String versionName = ApplicationContext.getInstance().versionName;
                    int versionCode = ApplicationContext.getInstance().versionCode;

                    // The dialog appears only when the server echoes terminal 1 and group 1 and
                    // its versionCode is strictly higher than the installed one. For example,
                    // installed 12 against server 13 shows the dialog, while server 12 shows
                    // nothing.
                    if (versionEntity.terminalId == 1 && versionEntity.groupId == 1 && versionCode < versionEntity.versionCode) {
                        if (advertisingImageDialog != null) {
                            advertisingImageDialog.dismiss();
                        }
                        showVersionDialog(versionEntity);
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
     * 请求字典表信息
     */
    private void getDictnary() {
        // getDictnary, getImagUrl and getUnderPay all show the same singleton progress dialog and
        // remove it in their own responses, so the first response to arrive closes the dialog for
        // all three.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(NewHomeActivity.this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap reqMap = new HashMap();
        // Asks the dictionary service for the "is_show_remaining" entry, which controls the wallet
        // flag.
        reqMap.put("param", "is_show_remaining");
        requestEntity.setData(reqMap);
        String requestJson = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestJson).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null) {
                    if (responseEntity.data != null) {
                        // Only data whose string form is exactly "false" turns the wallet off. Any
                        // other value, such as "true" or "0", and also null data, turn it on; a
                        // null response leaves AppConfig.userWallet unchanged.
                        if (responseEntity.data.toString().equals("false")) {
                            AppConfig.userWallet = false;
                        } else {
                            AppConfig.userWallet = true;
                        }
                    } else {
                        AppConfig.userWallet = true;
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
     * 请求加入电池白名单
     */
    public void addWhite(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(POWER_SERVICE);
        // The ignore-battery-optimisation request exists only from API 23 (M), so older devices
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The system prompt is opened only when this package is not already exempt, so users
            // who have already agreed are not asked again on each launch.
            if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                //申请加入白名单
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 请求字典表信息 获取图片地址
     */
    private void getImagUrl() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(NewHomeActivity.this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap reqMap = new HashMap();
        // Asks for the "cpUrl" dictionary entry. The response only closes the shared progress
        // dialog.
        reqMap.put("param", "cpUrl");
        requestEntity.setData(reqMap);
        String requestJson = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestJson).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null) {
                    Object object = responseEntity.data;
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    /**
     * 请求字典表信息 判断是否下单
     */

    private void getUnderPay() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(NewHomeActivity.this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap reqMap = new HashMap();
        // Asks for the "payment" dictionary entry.
        reqMap.put("param", "payment");
        requestEntity.setData(reqMap);
        String requestJson = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestJson).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null) {
                    if (responseEntity.data != null) {
                        // Stores the string form of the data. Null data, or a null response, keeps
                        // whatever AppConfig.UNDER_PAY held before.
                        AppConfig.UNDER_PAY = responseEntity.data.toString();
                    } else {
                        return;
                    }
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    private void checkGpsOpen() {
        try {
            // Any exception from the check is printed and ignored, so a failed check shows no GPS
            // dialog.
            boolean isOpen = PermissionUtil.isOPen(getApplicationContext());
            if (!isOpen) {
                showGPSDlg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updataUserInfo(UserInfoEntity userInfoEntity) {
        if (homeMainHoler != null) {
            homeMainHoler.updataUserInfo(userInfoEntity);
        }
        // The left holder is called without a null check, so this method must not run before
        // initView has created it.
        homeLeftHoler.updataUserInfo(userInfoEntity);

        //isBOB 为 1 时弹出提示框
        if (userInfoEntity.getIsBOB() == 1 && warnDialog == null) {
            warnDialog = new ConfirmDialog(this, userInfoEntity.getContent());
            warnDialog.show();
        }
    }

    private void getUserAuthentication(UserInfoEntity userInfo) {
        RequestEntity requestBean = new RequestEntity(0);
        // The request body carries only what RequestEntity(0) sets; no data is added.
        String requestJson = JsonManager.createJsonString(requestBean);
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, requestJson).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public void onResponse(AuthenticationBean authenticationBean) {
                if (authenticationBean != null && authenticationBean.success) {
                    UserAuthenticationBean userAuthenticationBean = authenticationBean.getData();
                    userAuthed = userAuthenticationBean.getUserAuthed();
                    companyAuthed = userAuthenticationBean.getCompanyAuthed();

                    SharedPreferencesUtils.setParam(NewHomeActivity.this, "userAuthed", userAuthed);
                    SharedPreferencesUtils.setParam(NewHomeActivity.this, "companyAuthed", companyAuthed);
                    // A user counts as unverified only when both flags are 0. For example,
                    // userAuthed=1 with companyAuthed=0 skips the prompt and goes on to the
                    // contract check.
                    if (userAuthed == 0 && companyAuthed == 0) {
                        //提示实名认证
                        showAuthorDialog();
                    } else {
                        // The same user data that was just cached is passed on, so the contract
                        // check uses the server copy.
                        signContract(userInfo);
                    }
                }
            }

            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }
        });
    }

    private void showAuthorDialog() {
        // The sure button opens enterprise verification and cancle opens personal verification;
        // refuse does nothing.
        authorDialog = new CustomDialog(NewHomeActivity.this, new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                Intent intent = new Intent(NewHomeActivity.this, EnterpriseAuthenticationActivity.class);
                startActivity(intent);
                authorDialog.dismiss();
                authorDialog.dismiss();
            }

            @Override
            public void cancle() {
                //个人认证
                Intent intent = new Intent(NewHomeActivity.this, PersonageAuthenticationNewActivity.class);
                startActivity(intent);
                authorDialog.dismiss();
            }

            @Override
            public void refuse() {

            }
        }, "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证", "个人信息", "企业认证", false);
        authorDialog.show();
    }

    private void signContract(UserInfoEntity userInfo) {
        // The contract prompt is skipped only when the signContract string parses to 1; null or
        // any other number shows it.
        if (userInfo.getSignContract() == null || Integer.parseInt(userInfo.getSignContract()) != 1) {
            authorDialog = new CustomDialog(NewHomeActivity.this, new CustomDialog.OnButtonListener() {
                @Override
                public void sure() {
                    // The progress dialog is closed in the response callback before the null
                    // check, so it closes whatever the outcome.
                    UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(NewHomeActivity.this, "获取数据");
                    RequestEntity requestBean = new RequestEntity(0);
                    String requestJson = JsonManager.createJsonString(requestBean);
                    LogUtil.printJson("tgh====",requestJson);
                    OkgoUtils.post(ProjectUrl.CREATE_CONTRACT, requestJson).execute(new MyStringCallback<AuthenticationBean>() {
                        @Override
                        public void onResponse(AuthenticationBean authenticationBean) {
                            UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                            if (authenticationBean != null) {
                                if (authenticationBean.success) {
                                    String contractH5Url = authenticationBean.data.getContractH5Url();
                                    Intent intent = new Intent(NewHomeActivity.this, WebActivity.class);
                                    intent.putExtra("url", contractH5Url);
                                    // Opened for result with code 123, so onActivityResult reloads
                                    // user info when the page closes.
                                    startActivityForResult(intent, 123);
                                } else {
                                    // An unsuccessful response shows the server's message instead
                                    // of opening the page.
                                    ToastUtil.showToastString(authenticationBean.message);
                                }
                            }
                        }

                        @Override
                        public Class<AuthenticationBean> getClazz() {
                            return AuthenticationBean.class;
                        }
                    });
                    // Dismissed right after the request is sent, without waiting for its response.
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

    //下载APP
    private void showVersionDialog(VersionEntity versionEntity) {
        // The compulsory flag from the server is passed to the dialog factory.
        VersionDialog dialog = VersionDialog.getInstance(this, versionEntity.compulsory);
        dialog.setVersionName(versionEntity.versionName);
        dialog.setClickKnowListener(new VersionDialog.OnClickKnowListener() {
            @Override
            public void onClickKnow(Dialog dialog, int id) {
                dialog.dismiss();
                mDownloadUrl = versionEntity.updateUrl;
                // The URL is stored before the permission request, because the download begins
                // later, from the permission callback.
                setEmpower();
            }
        });
        dialog.show();
    }

    private void setEmpower() {
        // constantRequest keeps asking until the user grants the storage permissions or refuses
        // them.
        XXPermissions.with(this)
                .constantRequest()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // With all permissions granted, a finished download is installed again
                        // from mApkFile. If no download is running a new one starts; if one is
                        // running, nothing happens.
                        if (isAll) {
                            //下载文件夹下下载
                            if (mDownloadComplete) {
                                AppUpdateUtils.installApk(NewHomeActivity.this, mApkFile.getPath());
                            } else if (!mDownloading) {
                                downloadApk();
                            }
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent refusal. Both branches open the app's permission
                        // settings and differ only in the toast text.
                        if (quick) {
                            ToastUtil.showToastString("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(NewHomeActivity.this);
                        } else {
                            ToastUtil.showToastString("获取权限失败");
                            XXPermissions.gotoPermissionSettings(NewHomeActivity.this);
                        }
                    }
                });
    }

    private void downloadApk() {
        ProgressDialog progressDialog = new ProgressDialog(NewHomeActivity.this);
        progressDialog.setIcon(null);
        progressDialog.setTitle("下载");
        progressDialog.setMessage("正在下载中");
        // Progress runs from 0 to 100, and the dialog cannot be cancelled, so the user waits until
        // completion or error.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        // The file name is the app name plus ".apk" in the public Downloads folder, so each
        // download reuses the same path.
        mApkFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + ".apk");
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(mApkFile)
                .url(mDownloadUrl)
                .md5(mFileMD5)
                .listener(new OnDownloadListener() {

                    @Override
                    public void onStart(Call call) {
                        // onStart marks the download as running and not complete, which stops
                        // setEmpower from starting a second download.
                        mDownloading = true;
                        mDownloadComplete = false;
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        int downloadProgress = downloadInfo.getDownloadProgress();
                        progressDialog.setProgress(downloadProgress);
                    }

                    @Override
                    public void onComplete(DownloadInfo downloadInfo) {
                        progressDialog.dismiss();
                        ToastUtil.showToastString("下载完成");
                        // The completion flag is set before the install call, so a later
                        // permission grant re-installs the file instead of downloading it again.
                        mDownloadComplete = true;
                        AppUpdateUtils.installApk(NewHomeActivity.this, mApkFile.getPath());
                    }

                    @Override
                    public void onError(DownloadInfo downloadInfo, Exception e) {
                        progressDialog.dismiss();
                        // The partial file is deleted so a later attempt starts from an empty
                        // file.
                        downloadInfo.getFile().delete();
                        ToastUtil.showToastString("下载失败");
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Clearing the running flag here lets the next tap start a new download
                        // after either success or failure.
                        mDownloading = false;
                        ToastUtil.showToastString("下载成功");
                    }

                }).start();
    }

    /**
     * 提示开启定位权限
     */
    private void showGPSDlg() {
        mGPSOpenDlg = new DifferenceAlerDialog(this, "当前账户为司机端，检测到您没有\n打开定位权限，请打开定位\n权限方可接单。");
        mGPSOpenDlg
                .setClickListener(new DifferenceAlerDialog.OnClickListener() {
                    @Override
                    public void onSureClick() {
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // NEW_TASK is added so the system location settings open as a separate
                        // task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        mGPSOpenDlg.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        mGPSOpenDlg.dismiss();
                    }
                });
        mGPSOpenDlg.show();
    }


    /**
     * 启动其他设备登录检测服务
     */
    private void initOtherLoginListener() {
        try {
            // startService can throw IllegalStateException on Android 8 and later when the app is
            // in the background; any exception here is dropped without notice.
            startService(new Intent(this, CheckOtherLoginService.class));
        } catch (Exception e) {
        }
    }

    /*设备定位信息*/
    private void getDeviceInfo() {
        try {
            Intent intent = new Intent(NewHomeActivity.this, LocationService.class);
            // The string must match LocationService's fully qualified class name. If the service
            // is already running, only the trace is re-initialised; otherwise the service is
            // started.
            if (isServiceExisted(this, "com.vellafen.carriage.android.LocationService")) {
                AmapUtils.getAmapUtils().initTrace(getApplicationContext());
            } else {
                // From API 26 (O), a background-capable service is started with
                // startForegroundService; older versions use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*查询字典获取是否需要调用人脸识别接口*/
    public static boolean getShibie() {
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap reqMap = new HashMap();
        // Asks for the "driverFaceVerificationSwithch" dictionary entry.
        reqMap.put("param", "driverFaceVerificationSwithch");
        requestEntity.setData(reqMap);
        String requestJson = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, requestJson).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity responseEntity) {
                if (responseEntity != null) {
                    if (responseEntity.data != null) {
                        // Only data equal to the String "true" sets the flag. Any other non-null
                        // value, including a Boolean true, clears it. Null data leaves it
                        // unchanged, and a null response clears it.
                        if (responseEntity.data.equals("true")) {
                            isCheck = true;
                        } else {
                            isCheck = false;
                        }
                    }
                } else {
                    isCheck = false;
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
        // Returns the flag as it stands when the method returns; the callback sets it whenever the
        // response arrives.
        return isCheck;
    }


    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        // An empty list means no match, so false is returned before the loop.
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;
            // Compares the full class name exactly, so a partial or simple name never matches.
            if (serviceName.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
