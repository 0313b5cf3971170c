/*
 * Sends the add-vehicle requests over Retrofit and reports the results to AddCarContract.View.
 * Each method builds a JSON RequestBody, either from a string the caller supplies or by wrapping
 * data in a RequestEntity serialized with JsonManager. It then calls the matching LoginService
 * endpoint, applies the RxScheduler transformer, and subscribes a BaseObserver that shares the
 * inherited rxManager and view. Success paths only forward the typed result to one view callback,
 * and failures are left to BaseObserver. The view field must be set before a response arrives,
 * because every onNext dereferences it.
 */
package com.vellafen.carriage.android.mvp.persenter;

import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.vellafen.carriage.android.base.BaseObserver;
import com.vellafen.carriage.android.entity.bean.DriverCopyLicenseNew;
import com.vellafen.carriage.android.entity.bean.DriverLicenseNew;
import com.vellafen.carriage.android.entity.bean.my.AddCarDaoluyunshuxukezhengORCResponse;
import com.vellafen.carriage.android.entity.bean.my.GetCarInfoForNumberAndColorResponse;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.RetrofitClient;
import com.vellafen.carriage.android.mvp.contract.AddCarContract;
import com.vellafen.carriage.android.scheduler.RxScheduler;
import com.vellafen.carriage.android.server.LoginService;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddCarPresenter extends AddCarContract.Presenter {
    /**
     * Retrofit API built once in the constructor and shared by every request method.
     */
    private final LoginService loginService;



    public AddCarPresenter() {
        loginService = RetrofitClient.getInstance().createApi(LoginService.class);
    }
    /**
     * 获取OCR：铺车图片识别
     */
    @Override
    public void getPuCheFrontFaceOCRData(String json) {
        // The caller's string is sent as-is, so it must already be the complete JSON request. This
        // is the only method that uses subscribe instead of safeSubscribe, so its observer is not
        // wrapped in RxJava's SafeObserver.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        loginService.getPuCheFrontFaceOCRData(requestBody)
                .compose(new RxScheduler.compose<>())
                .subscribe(new BaseObserver< DriverLicenseNew>(rxManager, view, true,"图片识别中") {
                    @Override
                    public void onNext(DriverLicenseNew ocrBean) {
                        view.pucheFrontFaceOCRSuccful(ocrBean);
                    }

                });


    }

    @Override
    public void getPuCheBackFaceOCRData(String json) {
        // Also takes a ready JSON string; the back-face result arrives typed as
        // DriverCopyLicenseNew.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        loginService.getPuchebackFaceOCRData(requestBody).compose(new RxScheduler.compose<>())
                .safeSubscribe(new BaseObserver<DriverCopyLicenseNew>(rxManager, view, true,"图片识别中") {
                    @Override
                    public void onNext(DriverCopyLicenseNew bean) {
                        view.pucheBackFaceOCRSuccful( bean);

                    }
                });


    }

    @Override
    public void getCarInfo(String plateNumber, String plateColor, final int operateType) {
        // Normalizes the colour to a code before sending: a value containing 黄 becomes "2", one
        // containing 蓝 becomes "1", and anything else goes through unchanged. 黄 is tested first,
        // so text containing both yields "2". Both arguments must be non-null because contains is
        // called on them.
        if (plateColor.contains("黄")) {
            plateColor = "2";
        } else if (plateColor.contains("蓝")) {
            plateColor = "1";
        }
        if(plateNumber.contains("挂")){
            //挂车不去请求后台
            return;
        }
        // The data is a single string joined with an underscore; for example, plate "A12345" with
        // colour "黄色" gives "A12345_2".
        RequestEntity requestBody = new RequestEntity(0);
        requestBody.setData(plateNumber + "_" + plateColor);
        String json = JsonManager.createJsonString(requestBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // This lookup passes false and an empty message to BaseObserver, unlike the OCR and submit
        // calls. operateType is final so the anonymous observer can capture it and echo it back.
        loginService.getCarInfo(body).compose(new RxScheduler.compose<>())
                .safeSubscribe(new BaseObserver<List<GetCarInfoForNumberAndColorResponse>>(rxManager,
                        view, false, "") {
                    @Override
                    public void onNext(
                            List<GetCarInfoForNumberAndColorResponse> getCarInfoForLicenseNumberAndPlateColorResponse) {
                        view.getCarInfoForLicenseNumber(getCarInfoForLicenseNumberAndPlateColorResponse,
                                operateType);
                    }
                });
    }

    /**
     * 获取OCR：道路运输许可证图片识别
     */
    @Override
    public void getDaoluYunshuxukezhengOCRData(final int operationType,
                                               String imageUrl) {
        // The image URL alone is the RequestEntity data, and operationType is echoed to the view
        // with the result.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(imageUrl);
        String json = JsonManager.createJsonString(requestEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        loginService.getDaoluYunshuxukezhengOCRData(requestBody)
                .compose(new RxScheduler.compose<>())
                .safeSubscribe(new BaseObserver<AddCarDaoluyunshuxukezhengORCResponse>(rxManager, view, true,"图片识别中") {
                    @Override
                    public void onNext(AddCarDaoluyunshuxukezhengORCResponse ocrBean) {
                        view.getDaoluYunshuxukezhengOCRDataSuccess(ocrBean, operationType);
                    }
                });


    }

    /**
     * 获取OCR：获取牵引车或挂车正反面图片识别
     */
    @Override
    public void getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrData(final int operationType,String imageUrl) {
        RequestEntity requestEntity = new RequestEntity(0);
        // The same imageUrl is stored under both licenseFacePicture and licenseBackPicture, so one
        // picture serves as both face and back in a single request.
        HashMap<String, String> map = new HashMap<>();
        map.put("licenseFacePicture", imageUrl);
        map.put("licenseBackPicture", imageUrl);
        requestEntity.setData(map);
        String json = JsonManager.createJsonString(requestEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        loginService.getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrData(requestBody)
                .compose(new RxScheduler.compose<>())
                .safeSubscribe(new BaseObserver<DriverCopyLicenseNew>(rxManager, view, true,"图片识别中") {
                    @Override
                    public void onNext(DriverCopyLicenseNew ocrBean) {
                        view.getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrDataSuccess(ocrBean, operationType);
                    }
                });

    }


    @Override
    public void submitCarInfo(String jsonParam) {
        // jsonParam is sent unchanged, so the caller must provide the complete request JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        loginService.submitCarInfo(requestBody).compose(new RxScheduler.compose<>())
                .safeSubscribe(new BaseObserver<String>(rxManager, view, true, "数据提交中！") {
                    @Override
                    public void onNext(String model) {
                        view.submitCarInfoSuccess(model);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // A plain new Object() is the data, so the request carries no values of its own; the
        // observer reuses the submit call's flag and message.
        RequestEntity requestBody = new RequestEntity(0);
        requestBody.setData(new Object());
        String json = JsonManager.createJsonString(requestBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        loginService.getUserInfo(body).compose(new RxScheduler.compose<>())
                .safeSubscribe(new BaseObserver<UserInfoEntity>(rxManager, view, true, "数据提交中！") {
                    @Override
                    public void onNext(UserInfoEntity model) {
                        view.getUserInfoSuccess(model);
                    }
                });
    }
}
