/*
 * Pairs the add-vehicle presenter requests with view callbacks: each Presenter method starts one
 * server call, and on success AddCarPresenter invokes the matching View method with the parsed
 * response. The int operation type given to getCarInfo and to the two image-OCR requests comes
 * back unchanged with their results, so one view can tell apart several uploads or lookups of the
 * same kind.
 */
package com.vellafen.carriage.android.mvp.contract;

import com.androidybp.basics.entity.UserInfoEntity;
import com.vellafen.carriage.android.base.BasePresenter;
import com.vellafen.carriage.android.base.BaseView;
import com.vellafen.carriage.android.entity.bean.DriverCopyLicenseNew;
import com.vellafen.carriage.android.entity.bean.DriverLicenseNew;
import com.vellafen.carriage.android.entity.bean.my.AddCarDaoluyunshuxukezhengORCResponse;
import com.vellafen.carriage.android.entity.bean.my.GetCarInfoForNumberAndColorResponse;

import java.util.List;

public interface AddCarContract {
    public abstract class Presenter extends BasePresenter<View>{

        public abstract void getPuCheFrontFaceOCRData(String json);
        public abstract void getPuCheBackFaceOCRData(String json);
        /**
         * A plate number containing 挂 ends the call early, so getCarInfoForLicenseNumber is never
         * invoked for it.
         */
        public abstract void getCarInfo(String plateNumber, String plateColor, int operateType);
        public abstract void getDaoluYunshuxukezhengOCRData(int operationType, String imageUrl);
        public abstract void getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrData(int operationType, String imageUrl);
        public abstract void submitCarInfo(String jsonParam);
        public abstract void getUserInfo();
    }
    public interface View extends BaseView {

        void pucheFrontFaceOCRSuccful(DriverLicenseNew ocrBean);

        void pucheBackFaceOCRSuccful(DriverCopyLicenseNew bean);

        /**
         * operateType is the value that was passed to getCarInfo for this lookup.
         */
        void getCarInfoForLicenseNumber(List<GetCarInfoForNumberAndColorResponse> getCarInfoForLicenseNumberAndPlateColorResponses, int operateType);
        /**
         * 获取道路运输许可证图片OCR成功
         * @param ocrBean AddCarDaoluyunshuxukezhengORCResponse
         */
        void getDaoluYunshuxukezhengOCRDataSuccess(AddCarDaoluyunshuxukezhengORCResponse ocrBean, int operationType);

        /**
         * 获取牵引车或挂车正反面图片OCR成功
         * @param ocrBean DriverCopyLicenseNew
         */
        void getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrDataSuccess(DriverCopyLicenseNew ocrBean, int operationType);
        void submitCarInfoSuccess(String model);

        void getUserInfoSuccess(UserInfoEntity userInfoEntity);
    }
}
