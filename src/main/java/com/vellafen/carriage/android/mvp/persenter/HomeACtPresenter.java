/*
 * Presenter for HomeACtContract that obtains a LoginService from the RetrofitClient singleton when
 * it is constructed.
 */
package com.vellafen.carriage.android.mvp.persenter;

import com.vellafen.carriage.android.http.RetrofitClient;
import com.vellafen.carriage.android.mvp.contract.HomeACtContract;
import com.vellafen.carriage.android.server.LoginService;

public class HomeACtPresenter extends HomeACtContract.Presenter {

    private final LoginService loginService;

    /**
     * loginService is final and is assigned only in this constructor.
     */
    public HomeACtPresenter(){
        loginService = RetrofitClient.getInstance().createApi(LoginService.class);
    }


    @Override
    public void getPuCheFrontFaceOCRData(String json) {

    }
}
