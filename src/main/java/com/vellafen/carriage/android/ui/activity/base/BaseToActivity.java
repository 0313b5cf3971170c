/*
 * Runs a chain of account checks and keeps user info shown on screen: getUserInfo shows the cached
 * user, refreshes it from the server, then checks authentication, contract signing, bound
 * vehicles, the default vehicle, personal-detail completion, vehicle-detail completion and pending
 * contracts, in that order. Each step is an asynchronous POST whose callback either starts the
 * next step or shows a tip dialog that sends the user to the matching screen, and no later step
 * runs after such a dialog. Subclasses supply the layout through initLayout and may set
 * homeMainHoler to receive user info. The callbacks share gson, warnDialog and the authentication
 * values; gson is only set in onCreate, so the chain must start after onCreate for the completion
 * prompts to work.
 */
package com.vellafen.carriage.android.ui.activity.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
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
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.ui.dialog.ConfirmDialog;
import com.vellafen.carriage.android.ui.view.holder.HomeMainHolder;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.ShowLoadingDialogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseToActivity extends ProjectBaseActivity {

    /**
     * Used only inside the two completion prompts, to turn the response data into JSON for the web
     * page.
     */
    private Gson gson;
    /**
     * Optional holder; when set, updataUserInfo forwards each user entity to it, both cached and
     * fetched, and when null that forwarding is skipped.
     */
    public HomeMainHolder homeMainHoler;
    /**
     * Cleared before each vehicle-list request and again before each scan, so a result from an
     * earlier run never carries over.
     */
    private boolean isCheckedDedaultCar; //判断车辆数据是否勾选默认
    private CustomDialog authorDialog;
    private ConfirmDialog warnDialog;

    /**
     * Filled from the authentication response and also saved to shared preferences under the keys
     * userAuthed and companyAuthed; the chain treats 0 in both as not authenticated.
     */
    private int userAuthed; //实名认证
    private int companyAuthed; //企业认证

    @Override
    protected void onCreate(Bundle savedInstanceState) { //创建activity时调用
        super.onCreate(savedInstanceState);
        // The layout comes from the subclass, and the content view is set before gson is created.
        setContentView(initLayout());
        gson = new Gson();
    }

    /**
     * Entry point of the check chain; it can be called again, and each call re-runs every network
     * step.
     */
    public void getUserInfo() {
        // The cached entity is shown first so the screen has data before the server answers; with
        // no cache only the server result updates it.
        UserInfoEntity userInfoEntity = CacheDBMolder.getInstance().getUserInfoEntity(null);
        if (userInfoEntity != null) {
            updataUserInfo(userInfoEntity);
        }
        // The body is a RequestEntity built with 0 whose data is an empty object, serialized to
        // JSON by JsonManager.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(new Object());
        String content = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.USERINFO_GETUSERINFO, content).execute(new MyStringCallback<ResponseUserInfoEntity>() {


            @Override
            public Class<ResponseUserInfoEntity> getClazz() {
                return ResponseUserInfoEntity.class;
            }

            @Override
            public void onResponse(ResponseUserInfoEntity body) {
                // A null or unsuccessful response leaves the cache as it was and stops the chain;
                // only success refreshes the cache and the screen and goes on to the
                // authentication check.
                if (body != null && body.success) {
                    CacheDBMolder.getInstance().setUserInfoEntity(body.data, null, null);
                    updataUserInfo(body.data);
                    /*****************获取当前用户实名状态信息********************************/
                    getUserAuthentication(body.data);
                }
            }
        });

    }

    /**
     * The user entity is only passed through so signContract can read its contract value.
     */
    private void getUserAuthentication(UserInfoEntity userInfoEntity) {
        String content = JsonManager.createJsonString(new RequestEntity(0));
        OkgoUtils.post(ProjectUrl.USER_AUTHENTICATION, content).execute(new MyStringCallback<AuthenticationBean>() {
            @Override
            public Class<AuthenticationBean> getClazz() {
                return AuthenticationBean.class;
            }

            @Override
            public void onResponse(AuthenticationBean body) {
                if (body == null) {
                    return;
                }
                // A response with success false is dropped without any message to the user.
                if (body.success) {
                    UserAuthenticationBean bean = body.getData();
                    userAuthed = bean.getUserAuthed();
                    companyAuthed = bean.getCompanyAuthed();
                    SharedPreferencesUtils.setParam(BaseToActivity.this, "userAuthed", userAuthed);
                    SharedPreferencesUtils.setParam(BaseToActivity.this, "companyAuthed", companyAuthed);
                    // Example: userAuthed 0 and companyAuthed 1 skips the real-name prompt and
                    // goes to the contract check; only 0 in both shows the prompt and ends the
                    // chain.
                    if (userAuthed == 0 && companyAuthed == 0) {
                        showAuthorDialog();
                    } else {
                        signContract(userInfoEntity);
                    }
                }
            }
        });
    }

    /**
     * 检查是否已签合同，未签则提示去签合同
     */
    private void signContract(UserInfoEntity userInfoEntity) {
        // Only a value that parses to 1 moves on to the vehicle check; a null value or any other
        // number shows the sign-contract prompt instead.
        if (userInfoEntity.getSignContract() != null && Integer.parseInt(userInfoEntity.getSignContract()) == 1) {
            getUserAuthAndVehicleList();
        } else {
            XPopup.Builder builder = new XPopup.Builder(BaseToActivity.this);
            // The confirm action asks the server to create a contract and opens its page; it does
            // not continue to the vehicle check.
            CustomTipDialog toCheckDialog = new CustomTipDialog(this, "尊敬的用户您好，只有签订合同才能对接物流对接业务!", "去签合同", () -> {
                // The loading dialog is dismissed in both onResponse and onError, so each finished
                // request closes it.
                ShowLoadingDialogUtils.getInstance().showDialog(BaseToActivity.this, null);
                String content = JsonManager.createJsonString(new RequestEntity(0));
                LogUtil.printJson("tgh====", content);
                OkgoUtils.post(ProjectUrl.CREATE_CONTRACT, content).execute(new MyStringCallback<AuthenticationBean>() {


                    @Override
                    public Class<AuthenticationBean> getClazz() {
                        return AuthenticationBean.class;
                    }

                    @Override
                    public void onResponse(AuthenticationBean body) {
                        ShowLoadingDialogUtils.getInstance().onceDismisDialog();
                        if (body != null) {
                            if (body.success) {
                                String contractH5Url = body.data.getContractH5Url();
                                Intent intent = new Intent(BaseToActivity.this, WebActivity.class);
                                intent.putExtra("url", contractH5Url);
                                // The page result comes back to onActivityResult with request code
                                // 123.
                                startActivityForResult(intent, 123);
                            } else {
                                ToastUtil.showToastString(body.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ShowLoadingDialogUtils.getInstance().onceDismisDialog();
                        super.onError(response);
                    }
                });
            });
            builder.asCustom(toCheckDialog).show();
        }
    }

    /**
     * 获得用户认证的车辆列表
     */
    private void getUserAuthAndVehicleList() {
        // Cleared here so the flag is false while the vehicle list is being fetched.
        isCheckedDedaultCar = false;
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(new Object());
        String content = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.USER_AUTH_VEHICLE_LIST, content).execute(new MyStringCallback<UserAuthAndVehicleEntity>() {
            @Override
            public Class<UserAuthAndVehicleEntity> getClazz() {
                return UserAuthAndVehicleEntity.class;
            }

            @Override
            public void onResponse(UserAuthAndVehicleEntity body) {
                if (body == null) {
                    return;
                }
                // Success with null data shows the server message, while success false or a null
                // body does nothing.
                if (body.success) {
                    if (body.data != null) {
                        getCarNumberAndDufauftCar(body);
                    } else {
                        ToastUtil.showToastString(body.message);
                    }
                }
            }


            // Errors only reach the base callback; no prompt is shown and the chain ends.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 判断车辆信息是否有默认车辆
     */
    private void getCarNumberAndDufauftCar(UserAuthAndVehicleEntity body) {
        // Three outcomes: a null or empty list shows the add-vehicle prompt, a list with no
        // vehicleUsage of "1" shows the default-vehicle prompt, otherwise the chain goes on.
        // Example: usages "0" then "1" set the flag at index 1 and the loop stops there.
        isCheckedDedaultCar = false;
        if (body.data.getVehicleInfoDOList() != null && body.data.getVehicleInfoDOList().size() > 0) {
            for (int i = 0; i < body.data.getVehicleInfoDOList().size(); i++) {
                if (body.data.getVehicleInfoDOList().get(i).getVehicleUsage() != null && "1".equals(body.data.getVehicleInfoDOList().get(i).getVehicleUsage())) {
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

    //展示添加车辆对话框
    private void showBoundVehicle() {
        // Confirming opens the add-vehicle screen and also dismisses authorDialog when that field
        // is set.
        XPopup.Builder builder = new XPopup.Builder(this);
        CustomTipDialog toCheckDialog = new CustomTipDialog(this, "您还没有绑定任何车辆，请先去添加车辆哦！", "去添加车辆", () -> {
            startActivity(new Intent(BaseToActivity.this, AddCarActivity.class));
            if (authorDialog != null) {
                authorDialog.dismiss();
            }
        });
        builder.asCustom(toCheckDialog).show();
    }

    //设置默认车辆
    private void showToCheckedDefaultCar() {
        // Shown when vehicles exist but none has vehicleUsage "1"; confirming opens the
        // certification list with type 1 as an extra.
        XPopup.Builder builder = new XPopup.Builder(this);
        CustomTipDialog toCheckDialog = new CustomTipDialog(this, "抱歉，您还没有设置默认接单车辆，请前去设置！", "去设置", () -> {
            Intent intent = new Intent(this, CertificationListActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        builder.asCustom(toCheckDialog).show();
    }

    /**
     * 获取个人是否补充认证信息
     */
    private void getUserInfoIscComplete() {
        // The body is a RequestEntity built with 0 and no data, unlike getUserInfo, which also
        // sets an empty object.
        String json = JsonManager.createJsonString(new RequestEntity(0));
        LogUtil.printJson("tgh====", json);
        OkgoUtils.post(ProjectUrl.GET_USERINFO_IS_COMPLETE, json).execute(new MyStringCallback<UserInfoIsComppleteResponse>() {


            @Override
            public Class<UserInfoIsComppleteResponse> getClazz() {
                return UserInfoIsComppleteResponse.class;
            }

            @Override
            public void onResponse(UserInfoIsComppleteResponse response) {
                // Any upload progress dialog is removed as soon as a response arrives, before its
                // content is checked.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        if (response.data != null) {
                            // Only the exact string "0" moves on to the vehicle-detail check; null
                            // or any other value shows the completion prompt, and success with
                            // null data does nothing.
                            if ("0".equals(response.data.getIsUserInfo())) {
                                //执行补充车辆接口
                                getCarInfoIsComplete();
                            } else { //否：去补充信息页
                                XPopup.Builder builder = new XPopup.Builder(BaseToActivity.this);
                                CustomTipDialog toCheckDialog = new CustomTipDialog(BaseToActivity.this, "尊敬的用户您好，您的个人认证资料尚未补全，请先去补齐个人认证信息哦！", "立即去实名", () -> {
                                    // The whole response data is serialized to JSON and appended,
                                    // encoded, as the bq query parameter of the web page URL.
                                    String bq = Uri.encode(gson.toJson(response.data));
                                    Intent intent = new Intent(BaseToActivity.this, VueActivity.class);
                                    // The personal-detail page path and the bq value are appended
                                    // to the VueUrl base.
                                    intent.putExtra("url", VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/presonCer/index?bq=" + bq);
                                    startActivity(intent);
                                });
                                builder.asCustom(toCheckDialog).show();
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
        });
    }

    /**
     * 获取是否补充车辆信息
     */
    private void getCarInfoIsComplete() {
        String json = JsonManager.createJsonString(new RequestEntity(0));
        LogUtil.printJson("tgh====", json);
        // Same flow as getUserInfoIscComplete, but it checks vehicle details and leads to the
        // pending-contract step.
        OkgoUtils.post(ProjectUrl.GET_CARINFO_IS_COMPLETE, json).execute(new MyStringCallback<CarInfoIsCompleteResponse>() {


            @Override
            public Class<CarInfoIsCompleteResponse> getClazz() {
                return CarInfoIsCompleteResponse.class;
            }

            @Override
            public void onResponse(CarInfoIsCompleteResponse response) {
                // As in the personal-detail step, the progress dialog is removed before the
                // content is checked.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        if (response.data != null) {
                            // Only the exact string "0" moves on to the pending-contract check;
                            // null or any other value shows the vehicle completion prompt.
                            if ("0".equals(response.data.getIsVehicleInfo())) {
                                //查询是否需要签署合同
                                getIsNeedSignContract();
                            } else { //否：去补充信息页
                                XPopup.Builder builder = new XPopup.Builder(BaseToActivity.this);
                                CustomTipDialog toCheckDialog = new CustomTipDialog(BaseToActivity.this, "尊敬的用户您好，您的车辆信息尚未补全，请先去补齐车辆信息哦！", "立即去补全信息", () -> {
                                    // Same as the personal-detail prompt: the response data
                                    // travels to the web page as encoded JSON in bq.
                                    String bq = Uri.encode(gson.toJson(response.data));
                                    Intent intent = new Intent(BaseToActivity.this, VueActivity.class);
                                    // The vehicle page path and the bq value are appended to the
                                    // same VueUrl base.
                                    intent.putExtra("url", VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/addCar/index?bq=" + bq);
                                    startActivity(intent);
                                });
                                builder.asCustom(toCheckDialog).show();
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
        });
    }

    /**
     * 获取是否需要签署合同(使用合同列表接口判断)
     */
    private void getIsNeedSignContract() {
        // Last step, which reads the contract list: it asks for the first page of 10 entries
        // sorted on created_at and filtered by status 1.
        RequestEntity entity = new RequestEntity(0);
        Map<String, Object> map = new HashMap<>();
        map.put("page", RequestEntityUtils.getPageBeanOrders(1, 10, "created_at"));
        map.put("status", 1);
        entity.setData(map);
        String json = JsonManager.createJsonString(entity);
        OkgoUtils.post(ProjectUrl.USER_COLLECTION_LIST, json).execute(new MyStringCallback<ResponseContractListEntity>() {


            @Override
            public Class<ResponseContractListEntity> getClazz() {
                return ResponseContractListEntity.class;
            }

            @Override
            public void onResponse(ResponseContractListEntity body) {
                // Only the list size decides: any non-empty first page shows the signing prompt,
                // and a null body, missing data or empty list ends the chain without a message.
                if (body != null && body.getData() != null && body.getData().getList() != null && body.getData().getList() != null
                        && body.getData().getList().size() > 0) {
                    XPopup.Builder builder = new XPopup.Builder(BaseToActivity.this);
                    CustomTipDialog toCheckDialog = new CustomTipDialog(BaseToActivity.this, "尊敬的用户您好，您有未签署的合同，请先去签署合同哦！", "立即去签署", () -> {
                        Intent intent = new Intent(BaseToActivity.this, CollectContractActivity.class);
                        startActivity(intent);
                    });
                    builder.asCustom(toCheckDialog).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Reached only when both authentication values are 0; confirming opens the personal
     * authentication screen.
     */
    private void showAuthorDialog() {
        XPopup.Builder builder = new XPopup.Builder(BaseToActivity.this);
        CustomTipDialog authorUserDialog = new CustomTipDialog(this, "尊敬的用户,您好，按照国家网络要求，使用APP必须完成实名认证，请按照流程顺序进行认证!", "个人认证", () -> {
            startActivity(new Intent(BaseToActivity.this, PersonageAuthenticationNewActivity.class));
        });
        builder.asCustom(authorUserDialog).show();
    }

    /**
     * Subclasses return the layout resource id that onCreate passes to setContentView.
     */
    protected abstract int initLayout();


    /**
     * 更新用户信息
     */
    private void updataUserInfo(UserInfoEntity body) {
        // Forwarding happens only when homeMainHoler is set.
        if (homeMainHoler != null) {
            homeMainHoler.updataUserInfo(body);
        }
        // getUserInfo calls this for the cached entity and again for the server entity. When both
        // have isBOB equal to 1, the warning dialog is shown once per screen.
        if (body.getIsBOB() == 1 && warnDialog == null) { //1 需要弹窗
            // The dialog text is the entity's content value, and the field keeps the dialog so
            // later calls skip this block.
            warnDialog = new ConfirmDialog(BaseToActivity.this, body.getContent());
            warnDialog.show();
        }
    }
}
