/*
 * Declares a presenter with one front-face OCR request and a matching view callback; the Presenter
 * is bound to AddCarContract.View rather than to the View declared beside it.
 */
package com.vellafen.carriage.android.mvp.contract;

import com.vellafen.carriage.android.base.BasePresenter;
import com.vellafen.carriage.android.base.BaseView;
import com.vellafen.carriage.android.entity.bean.DriverLicenseNew;

public interface HomeACtContract {
    public  abstract  class Presenter extends BasePresenter<AddCarContract.View>{
        public abstract void getPuCheFrontFaceOCRData(String json);

    }
    public interface View extends BaseView {
            void pucheFrontFaceOCRSuccful(DriverLicenseNew ocrBean);


    }
}
