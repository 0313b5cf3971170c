/*
 * Lets the user pick a loading and an unloading region, then opens the designated-line search with
 * both. When the view is built, a cached map location, if there is one, fills the start names and
 * text. Its coordinates are then sent to the server to look up the start province, city and area
 * codes. Either address row opens a province-city-district picker whose callback overwrites the
 * matching start or end names and codes. The search button checks that both province codes are set
 * before it passes all six codes and the two address strings to the next activity.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.mvc.fragment.BaseFragment;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.QuListBean;
import com.vellafen.carriage.android.entity.response.home.ShengListBean;
import com.vellafen.carriage.android.entity.response.home.ShiListBean;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.ui.activity.bean.LocationBean;
import com.vellafen.carriage.android.ui.activity.bean.LocationCodeBean;
import com.vellafen.carriage.android.ui.view.dialog.SelectAddressDialog3;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.UserUtils;
import com.vellafen.carriage.android.utils.Utils;

import io.reactivex.observers.DisposableObserver;

public class HomeDedicatedFragment extends BaseFragment implements View.OnClickListener {
    private TextView fragment_direct_search_tv,tvSendAddr,tvXieAddr;
    private String startProvince;
    private Toast toastDIY;
    DisposableObserver disposableObserver;
    boolean isAuthor=false;
    private ImageView tvSelectSendAddr,tvSelectXieAddr;
    /**
     * The start codes are filled by the server lookup or by the picker, and the end codes only by
     * the picker. All of them stay null until one of these runs. The name fields are kept
     * alongside, but only the codes and the two full address strings are passed on.
     */
    private String startCity, startProvinceCode, startCityCode, startAreaCode, startDistrict, endProvinceCode, endCityCode, endAreaCode,endProvince,endArea,endCity;
    private double latitude,longitude;
    /**
     * Full start text sent to the next screen. With a cached location it is province, city and
     * district joined with no separator.
     */
    private String startAddress;
    // 回调回来的收货方地址
    private String endAddreess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_direct, container, false);

        tvSendAddr = view.findViewById(R.id.tvSendAddr);
        tvSelectSendAddr= view.findViewById(R.id.tvSelectSendAddr);
        tvXieAddr = view.findViewById(R.id.tvXieAddr);

        // Only a location already cached by UserUtils is used. If it is null, the send address
        // stays empty and no code lookup is made, so the user must pick the start before
        // searching.
        AMapLocation amapLocation = UserUtils.getCurrentAmapLocation();
        if (amapLocation!=null) {
            startProvince = amapLocation.getProvince();
            startCity = amapLocation.getCity();
            startDistrict =amapLocation.getDistrict();

            // Names are concatenated with no separators, e.g. "Zhejiang", "Hangzhou" and "Xihu"
            // give "ZhejiangHangzhouXihu".
            String address = startProvince + startCity + startDistrict;
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            // The lookup is asynchronous, so startProvinceCode is still null right after this
            // call. Search refuses until the response arrives or the user picks a start.
            getLocationCode(latitude, longitude);
            startAddress = address;
            tvSendAddr.setText(address);
        }

        tvXieAddr.setHint("请选择卸货城市");
        tvSelectXieAddr= view.findViewById(R.id.tvSelectXieAddr);

        tvSelectSendAddr.setOnClickListener(this);
        tvSelectXieAddr.setOnClickListener(this);

        // Both the whole rows and the small icons open the picker. Row clicks go through the
        // fast-click check in onClick; icon clicks do not.
        view.findViewById(R.id.llSendAddr).setOnClickListener(this);
        view.findViewById(R.id.llXieAddr).setOnClickListener(this);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The search button is looked up here rather than in onCreateView and is wired again on
        // each new view.
        fragment_direct_search_tv = view.findViewById(R.id.fragment_direct_search_tv);
        fragment_direct_search_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The row cases return early on a fast repeat click and otherwise fall through into the
        // icon cases, so every path to a picker shares one dialog call.
        switch (v.getId()) {
            case R.id.llSendAddr:
                if (Utils.isFastClick()) return;
            case R.id.tvSendAddr:
            case R.id.tvSelectSendAddr:
                // Mode 0 of the dialog serves the loading place. The callback replaces every start
                // field at once, so a picked start fully overrides what the location lookup filled
                // in.
                SelectAddressDialog3.getInstance()
                        .setContext(getContext(),0)
                        .setFlag(tvSelectSendAddr)
                        .setCallback3(new SelectAddressDialog3.Callback() {
                    @Override
                    public void onCallback(View v, ShengListBean.DataBean
                            shengListBean, ShiListBean.DataBean
                                                   shiListBean, QuListBean.DataBean
                            quListBean) {
                        tvSendAddr.setText(shengListBean.getProvince()+shiListBean.getCity()+quListBean.getArea());
                        startProvinceCode = shengListBean.getProvinceCode();
                        startCityCode = shiListBean.getCityCode();
                        startAreaCode = quListBean.getAreaCode();
                        startProvince = shengListBean.getProvince();
                        startCity = shiListBean.getCity();
                        startDistrict = quListBean.getArea();
                        startAddress=shengListBean.getProvince()+shiListBean.getCity()+quListBean.getArea();

                    }
                })
                        .setShowBottom(true).show(getActivity().getSupportFragmentManager());
                break;

            case R.id.llXieAddr:
                if (Utils.isFastClick()) return;
            case R.id.tvSelectXieAddr:
            case R.id.tvXieAddr:
                // Mode 1 serves the unloading place. This callback is the only writer of the end
                // codes, so search stays blocked until it has run once.
                SelectAddressDialog3.getInstance()
                        .setContext(getContext(),1)
                        .setFlag(tvSelectSendAddr)
                        .setCallback3(new SelectAddressDialog3.Callback() {
                    @Override
                    public void onCallback(View v, ShengListBean.DataBean
                            shengListBean, ShiListBean.DataBean
                                                   shiListBean, QuListBean.DataBean
                            quListBean) {
                        tvXieAddr.setText(shengListBean.getProvince()+shiListBean.getCity()+quListBean.getArea());

                        endProvinceCode = shengListBean.getProvinceCode();
                        endCityCode = shiListBean.getCityCode();
                        endAreaCode = quListBean.getAreaCode();
                        endAddreess=shengListBean.getProvince()+shiListBean.getCity()+quListBean.getArea();
                        endProvince = shengListBean.getProvince();
                        endCity = shiListBean.getCity();
                        endArea = quListBean.getArea();

                    }
                })
                        .setShowBottom(true).show(getActivity().getSupportFragmentManager());
                break;
            case R.id.fragment_direct_search_tv:
                checkUserAuthentication();
                break;
        }
    }

    /**
     * Sends the coordinates as strings inside a RequestEntity to the location-code endpoint. On
     * success it stores the three start codes in fields and the three start names in shared
     * preferences under the keys province, city and area. A null or unsuccessful response only
     * shows the pick-start hint and leaves the codes unchanged.
     */
    private void
    getLocationCode(double
                            latitude, double
                            longitude) {

        LocationBean locationBeanRequest = new LocationBean();
        locationBeanRequest.setStartLatitude(String.valueOf(latitude));
        locationBeanRequest.setStartLongitude(String.valueOf(longitude));
        RequestEntity requestEntity = new

                RequestEntity(0);
        requestEntity.setData(locationBeanRequest);

        String jsonString = JsonManager.createJsonString(requestEntity);
        OkgoUtils.

                post(ProjectUrl.LOCATION_CODE, jsonString).

                execute(new

                        MyStringCallback<LocationCodeBean>() {
                            @Override
                            public void onResponse(LocationCodeBean entity) {

                                if (entity != null) {
                                    if (entity.isSuccess()) {
                                        startProvinceCode = entity.data.getStartProvinceCode();
                                        SharedPreferencesUtils.setParam(getActivity(), "province", entity.data.getStartProvinceName());
                                        startCityCode = entity.data.getStartCityCode();
                                        SharedPreferencesUtils.setParam(getActivity(), "city", entity.data.getStartCityName());
                                        startAreaCode = entity.data.getStartAreaCode();
                                        SharedPreferencesUtils.setParam(getActivity(), "area", entity.data.getStartAreaName());
                                    } else {
                                        tvSendAddr.setHint("请选择装货城市");
                                    }
                                } else {
                                    tvSendAddr.setHint("请选择装货城市");
                                }
                            }

                            @Override
                            public Class<LocationCodeBean> getClazz() {
                                // getClazz tells the callback which type to parse the body into.
                                // It also sets the pick-start hint, which only shows while the
                                // send text is empty.
                                tvSendAddr.setHint("请选择装货城市");
                                return LocationCodeBean.class;
                            }
                        });
    }

    /**
     * Checks only the two province codes, start first and then end, and shows one toast for the
     * first one missing. City and area codes may still be null when the activity is started.
     */
    private void checkUserAuthentication() {
        if (TextUtils.isEmpty(startProvinceCode)) {
            showCustomizeToast("请选择发货地");
            return;
        } else if (TextUtils.isEmpty(endProvinceCode)) {
            showCustomizeToast("请选择目的地");
            return;
        }

        SelectTheDesignatedLineActivity.startSelectTheDesignatedLineActivity(getActivity(), startProvinceCode, startCityCode, startAreaCode, endProvinceCode, endCityCode, endAreaCode, startAddress, endAddreess);
    }

    /**
     * Cancels any toast this fragment is still showing, so repeated messages replace each other
     * rather than queue. It then inflates a fresh custom layout and centres it on screen. An empty
     * message leaves the layout's default text.
     */
    private void showCustomizeToast(String msg) {
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.toast_layout, null);
        TextView textView = v.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        toastDIY.setView(v);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }
}
