/*
 * Declares the vehicle OCR, vehicle lookup, submit and user-info endpoints as Retrofit calls.
 * Created through RetrofitClient, each Observable emits the unwrapped data or errors with
 * ResponseThrowable. Paths are relative to the client's base url, so a leading slash must not be
 * added, since Retrofit would then resolve the path from the host root.
 */
package com.vellafen.carriage.android.server;

import com.androidybp.basics.entity.UserInfoEntity;
import com.vellafen.carriage.android.entity.bean.DriverCopyLicenseNew;
import com.vellafen.carriage.android.entity.bean.DriverLicenseNew;
import com.vellafen.carriage.android.entity.bean.my.AddCarDaoluyunshuxukezhengORCResponse;
import com.vellafen.carriage.android.entity.bean.my.GetCarInfoForNumberAndColorResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit api of the add-car screen (not an Android service). Bodies are RequestEntity JSON,
 * results are the "data" of the answer (RetrofitClient unwraps it).
 */
public interface LoginService {

    /** 行驶证主页识别 */
    @POST("undertake/recognize/vehicle/recognizeFace")
    Observable<DriverLicenseNew> getPuCheFrontFaceOCRData(@Body RequestBody body);

    /** 行驶证副页识别 */
    @POST("undertake/recognize/vehicle/recognizeBack")
    Observable<DriverCopyLicenseNew> getPuchebackFaceOCRData(@Body RequestBody body);

    /** 车牌号+车牌颜色查询车辆信息 */
    @POST("undertake/recognize/vehicle/vehicleInfoComplete")
    Observable<List<GetCarInfoForNumberAndColorResponse>> getCarInfo(@Body RequestBody body);

    /** 道路运输许可证识别 */
    @POST("undertake/recognize/vehicle/getVehicleRoadResult")
    Observable<AddCarDaoluyunshuxukezhengORCResponse> getDaoluYunshuxukezhengOCRData(@Body RequestBody body);

    /** 牵引车/挂车行驶证识别 */
    @POST("undertake/recognize/vehicle/recognizeCheck")
    Observable<DriverCopyLicenseNew> getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrData(@Body RequestBody body);

    /** 提交车辆信息 */
    @POST("undertake/userInfo/addVehicleInfo")
    Observable<String> submitCarInfo(@Body RequestBody body);

    /**
     * Unlike the recognize calls, which share one path group, this call sits under the userInfo
     * group with submitCarInfo. Its data maps to UserInfoEntity from the basics library.
     */
    @POST("undertake/userInfo/getUserInfo")
    Observable<UserInfoEntity> getUserInfo(@Body RequestBody body);
}
