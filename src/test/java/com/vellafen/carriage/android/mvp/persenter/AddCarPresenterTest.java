/*
 * Robolectric tests of AddCarPresenter with a stub AddCarContract.View that stores the last value
 * handed to it and whether that came on the main thread. Each test attaches the view to a fresh
 * presenter after a Backend restart and a login. It then calls a presenter method and waits until
 * answer is set or all work has ended.
 */
package com.vellafen.carriage.android.mvp.persenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.androidybp.basics.entity.UserInfoEntity;
import com.vellafen.carriage.android.Backend;
import com.vellafen.carriage.android.entity.bean.DriverCopyLicenseNew;
import com.vellafen.carriage.android.entity.bean.DriverLicenseNew;
import com.vellafen.carriage.android.entity.bean.my.AddCarDaoluyunshuxukezhengORCResponse;
import com.vellafen.carriage.android.entity.bean.my.GetCarInfoForNumberAndColorResponse;
import com.vellafen.carriage.android.error.ExceptionHandle;
import com.vellafen.carriage.android.mvp.contract.AddCarContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddCarPresenterTest {
    /** What the view was handed last, and whether on the main thread. */
    private Object answer;
    private boolean onMain;
    private final AddCarContract.View view = new AddCarContract.View() {
        private void got(Object o) {
            answer = o;
            // The looper check tells whether the presenter switched back to the main thread before
            // calling the view.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        public void pucheFrontFaceOCRSuccful(DriverLicenseNew b) { got(b); }

        public void pucheBackFaceOCRSuccful(DriverCopyLicenseNew b) { got(b); }

        public void getCarInfoForLicenseNumber(List<GetCarInfoForNumberAndColorResponse> l, int type) { got(l); }

        public void getDaoluYunshuxukezhengOCRDataSuccess(AddCarDaoluyunshuxukezhengORCResponse b, int type) { got(b); }

        public void getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrDataSuccess(DriverCopyLicenseNew b, int type) { got(b); }

        public void submitCarInfoSuccess(String id) { got(id); }

        public void getUserInfoSuccess(UserInfoEntity u) { got(u); }

        // Only the error's msg is kept, so tests compare the server's text directly.
        public void onShowError(ExceptionHandle.ResponseThrowable e) { got(e.msg); }
    };
    private AddCarPresenter presenter;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        Backend.login("13800000000");
        presenter = new AddCarPresenter();
        // The view is attached before any call, because answers are delivered to the attached
        // view.
        presenter.attachView(view);
    }

    /** A plate lookup runs on io threads and its answer reaches the view on the main thread. */
    @Test
    public void lookupAnswersOnMainThread() {
        // Type 0 with a blue plate is looked up on the server.
        presenter.getCarInfo("冀A67890", "蓝色", 0);
        Backend.await(() -> answer != null);
        // The list holds the server's vehicle records; the first one carries state 1001 and the
        // values checked next.
        GetCarInfoForNumberAndColorResponse r = ((List<GetCarInfoForNumberAndColorResponse>) answer).get(0);
        assertEquals("1001", r.getState());
        assertEquals("4495", r.getVclTn());
        assertEquals(true, onMain);
    }

    /** A trailer plate is not looked up; a failed call reaches onShowError with the server's message. */
    @Test
    public void trailerSkippedAndFailureReported() {
        // Type 2 with a trailer plate makes no call, so answer stays null even after all work has
        // settled.
        presenter.getCarInfo("冀D1357挂", "黄色", 2);
        Backend.settle();
        assertNull(answer);
        // The image named in the address does not exist on the stub server, so the OCR call fails.
        presenter.getDaoluYunshuxukezhengOCRData(8, "http://127.0.0.1:8080/files/up/none.jpg");
        Backend.await(() -> answer != null);
        // The failure's message, not a bean, reaches the view through onShowError.
        assertEquals("图片不清晰，请重新上传", answer);
    }
}
