/*
 * Shows a full-screen popup listing delivery route addresses and starts external map navigation
 * for a chosen one. The constructor copies the given addresses, filters them by address type, then
 * shows them through AddressListAdapter or shows an empty view. A navigation tap on an item opens
 * NavigationPop, whose choice launches the Gaode, Baidu or Google map app with that item's
 * coordinates. Missing map apps are reported with a centered custom toast.
 */
package com.vellafen.carriage.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.home.LoadAddrBean;
import com.vellafen.carriage.android.entity.bean.home.UnLoadAddrBean;
import com.vellafen.carriage.android.ui.activity.adapter.AddressListAdapter;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送路线
 */
public class RouteNavigationPop extends PopupWindow implements View.OnClickListener {

    private OnItemClickListener mListener;
    private AddressListAdapter addressListAdapter;
    private Context activity;
    private LinearLayout llEmpty;
    //地址数据
    private final List<Object> addr = new ArrayList<>();
    private int type;

    /**
     * The context is cast to Activity, so callers must pass an Activity; addressType -2 keeps
     * every address.
     */
    public RouteNavigationPop(Context context, List<Object> addrs, int addressType) {
        super(LayoutInflater.from(context).inflate(R.layout.route_navigation_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int height = DisplayUtil.getScreenSizeHeight((Activity) context);
        LinearLayout llPopup = getContentView().findViewById(R.id.ll_popup);
        ViewGroup.LayoutParams layoutParams = llPopup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Same sizing as the other bottom panels: 1920 px / 7 = 274, then * 3 = 822 px.
        layoutParams.height = height / 7 * 3;
        llPopup.setLayoutParams(layoutParams);
        activity = context;
        addr.addAll(addrs);
        // Both the copy and the type must be set before initView, which filters on them.
        type = addressType;
        initView();
        initListener();
    }

    private void initListener() {
        //点击阴影关闭PopupWindow
        getContentView().findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //叉叉
        getContentView().findViewById(R.id.iv_shut_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void initView() {
        RecyclerView recyclerView;
        llEmpty = getContentView().findViewById(R.id.ll_empty);
        //-2 时不筛选地址
        if (type != -2) {
            //筛选地址
            for (int i = 0; i < addr.size(); i++) {
                Object o = addr.get(i);
                // Type 0 removes LoadAddrBean entries, and any other type except -2 removes
                // UnLoadAddrBean entries.
                if (type == 0) {
                    if (!(o instanceof LoadAddrBean)) {
                        continue;
                    }
                    addr.remove(i);
                } else {
                    if (!(o instanceof UnLoadAddrBean)) {
                        continue;
                    }
                    addr.remove(i);
                }
                // Reached only after a removal; stepping back makes the next pass check the
                // element that shifted into index i. With [Load, Unload, Load] and type 0, index 0
                // is removed, i returns to 0 for Unload, which is kept, then the last Load is
                // removed, leaving [Unload].
                i--;
            }
        }

        recyclerView = getContentView().findViewById(R.id.rv_address_list);
        addressListAdapter = new AddressListAdapter(activity, recyclerView, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(addressListAdapter);

        //数据为空显示其他
        if (addr.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The filtered list is handed over after the visibility check, so an empty list still
        // reaches the adapter.
        addressListAdapter.setData(addr);
        addressListAdapter.setItemRouteNavigationClickListener(new AddressListAdapter.OnItemRouteNavigationClickListener() {
            @Override
            public void onItemRouteNavigationClick(double lat, double lng) {
                // The adapter reports latitude first, and navigation takes longitude first, so the
                // arguments are swapped to keep each value in its place.
                navigation(lng, lat);
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        super.dismiss();
    }

    //点击条目监听事件
    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    //导航
    private void navigation(double lng, double lat) {
        NavigationPop navigationPop = new NavigationPop(activity);
        // Anchored to a new View of the activity with bottom gravity; the listener is set after
        // showing, which works because NavigationPop reads it only on tap.
        navigationPop.showAtLocation(new View(activity), Gravity.BOTTOM, 0, 0);
        navigationPop.setOnItemClickListener(new NavigationPop.OnItemClickListener() {
            @Override
            public void onGotheClick() {
                try {
                    // Gaode is opened only when the longitude is above zero, so a zero or negative
                    // longitude makes the tap do nothing.
                    if (lng > 0.0) {
                        AmapUtils.getAmapUtils().openGaoDe(activity, lng, lat);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrimevalClick() {
                // The Baidu map app is checked by package name before building its intent URI.
                if (AmapUtils.getAmapUtils().isAvilible(activity, "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {
                        // Intent.getIntent parses the whole URI string and can throw on a
                        // malformed string, which the catch below only prints.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + lng + "," + lat + "|name:" + //终点
                                "&origin=我的位置" +
                                "&mode=driving?" +          //导航路线方式
                                "ion=我的位置" + "&" +
                                "referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        activity.startActivity(intent); //启动调用
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//未安装
                    showToast("未安装百度地图");
                }
            }

            @Override
            public void onGoogleClick() {
                // Google Maps is targeted by package, so the navigation URI is handled only by
                // that app.
                if (AmapUtils.getAmapUtils().isAvilible(activity, "com.google.android.apps.maps")) {
                    Uri uri = Uri.parse("google.navigation:q=" + lng + "," + lat + "&mode=w");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(intent);
                } else {
                    showToast("未安装谷歌地图");
                }
            }
        });
    }

    private Toast toastDIY;

    /**
     * Cancels any previous toast so only one is visible at a time; built from the activity context
     * with the shared toast layout.
     */
    private void showToast(String msg) {
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView toastTv = view.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(msg)) {
            toastTv.setText(msg);
        }
        //指定布局对象
        toastDIY.setView(view);
        //toast显示位置
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        //开始显示
        toastDIY.show();
    }
}
