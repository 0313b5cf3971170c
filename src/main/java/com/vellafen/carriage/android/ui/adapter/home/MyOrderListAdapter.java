/*
 * Binds a list of freight orders to list rows and turns taps on each row's buttons into dialogs,
 * screen launches and JSON POST requests. convert fills the fields every row shares, then
 * setBottomButton picks one button group by the pageType given to the constructor and hides the
 * groups of the other pages. Each clickable view carries its row's OrderInfoEntity as a tag, and
 * onClick copies that tag into the item field before dispatching on the view id. Request results
 * come back through EventBus strings, the hosting fragment's onActivityResult, or the two listener
 * interfaces. Confirming a trip to load may start location reporting through LocationOpenApi, and
 * tapping unload stops it.
 */
package com.vellafen.carriage.android.ui.adapter.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.LoadAndUnloadBean;
import com.androidybp.basics.okhttp3.entity.LoadUnloadBean;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.date.ProjectDateUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.jwkj.libzxing.QRCodeManager;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.vellafen.carriage.android.ProjectApplication;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.dialog.NormalDialog;
import com.vellafen.carriage.android.dialog.RouteNavigationPop;
import com.vellafen.carriage.android.dialog.XinGonCodeDialog;
import com.vellafen.carriage.android.entity.bean.ReponseDictMenuEntity;
import com.vellafen.carriage.android.entity.bean.home.LoadAddrBean;
import com.vellafen.carriage.android.entity.bean.home.OrderInfoEntity;
import com.vellafen.carriage.android.entity.bean.home.UnLoadAddrBean;
import com.vellafen.carriage.android.entity.bean.my.LoadingUnloadItemEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.ResponseLoadingUnloadItemEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.activity.my.MyOrderAppraiseActivity;
import com.vellafen.carriage.android.ui.activity.my.OilActivity;
import com.vellafen.carriage.android.ui.activity.my.TransfeOrderActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.adapter.bean.OrderEvent;
import com.vellafen.carriage.android.ui.dialog.CallPhoneListDialog;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.StringUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderInfoEntity, MyOrderListAdapter.OrderHolder> implements View.OnClickListener {
    public static int orderType;
    /**
     * Chooses the button group that setBottomButton shows on every row: 1, 2, 5, 7, 8 and -1 each
     * map to one setter, and any other value leaves the bottom groups as the layout has them.
     */
    private  int pageType = 0;
    /**
     * The hosting fragment supplies the context, the resources for status colours, the activity
     * launches and the onActivityResult calls that report finished requests, so binding and clicks
     * need it attached to its activity.
     */
    private Fragment fragment;
    View view;
    /**
     * Shared by qianToBeLoaded, qianLoading and accountOffline. Each call replaces it with a new
     * dialog, and the dialog listeners read the field when a button is pressed, so they dismiss
     * the most recently created dialog.
     */
    private CustomDialog sureNewDialog;
    private String offerContract = "";
    /**
     * The entity of the most recently clicked row, set in onClick from the view's tag.
     * getPageList (when it starts) and stopUploadLocationInfo read this field rather than a
     * parameter.
     */
    OrderInfoEntity item;

    /**
     * Joined with a page number to form the EventBus string that asks a page to refresh, e.g. page
     * 1 gives "update_page1" and page 3 gives "update_page3".
     */
    private String updatePagePrefix = "update_page";
    /**
     * Fills the parts every page shares: price, start and end places, order time, a cargo summary
     * and the vehicle type, then tags the route and phone buttons with this row's entity and hands
     * the row to setBottomButton for the page-specific buttons.
     */
    @Override
    protected void convert(MyOrderListAdapter.OrderHolder helper, OrderInfoEntity item) {
        helper.tvMoney.setText("￥" + StringUtils.scaleTwoDecimal(item.getMoney()));
        helper.tvStartLocation.setText(item.getStartCityName() + item.getStartAreaName() + item.getStartVillagesName());
        helper.tvEndtLocation.setText(item.getEndCityName() + item.getEndAreaName() + item.getEndVillagesName());
        // The order time is shown as month-day and hour:minute, e.g. "03-15 14:30".
        helper.tvTime.setText(ProjectDateUtils.getTimeDay("MM-dd HH:mm", item.orderPlaceTime));

        // Builds the cargo summary piece by piece, each piece ending in a space. A ten-character
        // name keeps its first 8 characters plus "...", a name of 8 or fewer stays whole, and an
        // empty name adds nothing.
        String cargoName = "";
        if (!TextUtils.isEmpty(item.cargoName)) {
            if (item.cargoName.length() > 8) {
                cargoName = item.cargoName.substring(0, 8) + "...";
            } else {
                cargoName = item.cargoName;
            }
            cargoName += " ";
        }
        // Weight, volume and count are appended with their units 吨, 方 and 件 only when greater than
        // zero, so a zero value leaves its unit out entirely; the packing manner comes last with
        // no trailing space.
        if (item.cargoWeight > 0) cargoName = cargoName + item.cargoWeight + "吨" + " ";
        if (item.cargoVolume > 0) cargoName = cargoName + item.cargoVolume + "方" + " ";
        if (item.cargoCount > 0) cargoName = cargoName + item.cargoCount + "件" + " ";
        if (!TextUtils.isEmpty(item.packingManner)) cargoName = cargoName + item.packingManner;
        helper.tvContent.setText(cargoName);

        // The model text may carry a 整车 or 零担 marker. The first one found picks the icon and is
        // removed from the shown text; text without one hides the icon. Empty text hides the icon
        // and shows 不限.
        if(!TextUtils.isEmpty(item.getVehicleModelLength())){
            String carType = item.getVehicleModelLength();
            if(carType.contains("整车")){
                helper.iv_carType.setVisibility(View.VISIBLE);
                helper.iv_carType.setImageResource(R.mipmap.icon_car_type_full);
                carType = carType.replace("整车","");
            }
            else if(carType.contains("零担")){
                helper.iv_carType.setVisibility(View.VISIBLE);
                helper.iv_carType.setImageResource(R.mipmap.icon_car_type_less);
                carType = carType.replace("零担","");
            }
            else{
                helper.iv_carType.setVisibility(View.GONE);
            }
            helper.tvMileage.setText(carType.trim());
        }
        else{
            helper.iv_carType.setVisibility(View.GONE);
            helper.tvMileage.setText("不限");
        }
        // 电话
        helper.rl_phone.setTag(item);
        helper.rl_phone.setOnClickListener(this);

        helper.rl_line.setTag(item);
        helper.rl_line.setOnClickListener(this);

        // Runs last so the page setter can override what was set above, e.g. setAccountView
        // recolours the price and hides the route button.
        setBottomButton(helper, item);
    }

    /**
     * Maps pageType to one setter: 1 waiting to load, 2 loading, 5 in transit, 7 awaiting
     * settlement, 8 finished, -1 cancelled. Each setter shows its own group and hides the other
     * five.
     */
    private void setBottomButton(OrderHolder helper, OrderInfoEntity item) {
        if(pageType == 1) {
            // 待装货item
            this.setToBeLoadedView(helper, item);
        }else if(pageType == 2){
            // 装货中item
            this.setLoadingView(helper, item);
        }else if(pageType == 5){
            // 运输中item
            this.setTransitView(helper, item);
            // Runs for every row bound on the in-transit page, so each bind sends one imgSwitch
            // query and shows the progress dialog; the answer updates isNeedPic, which the unload
            // listener receives later.
            getSwitchStatus();
        }else if(pageType == 7){
            // 待结算item
            this.setAccountView(helper, item);
        }else if(pageType == 8){
            // 已完成item
            this.setFinishedView(helper, item);
        }else if(pageType == -1){
            // 取消item
            this.setCancelOrderView(helper, item);
        }
    }


    /**
     * The layout item_my_order_list_layout supplies the views OrderHolder looks up; data is the
     * list of orders to show.
     */
    public MyOrderListAdapter(List<OrderInfoEntity> data, Fragment fragment, int pageType, String offerContract) {
        super(R.layout.item_my_order_list_layout, data);
        this.pageType = pageType;
        this.fragment = fragment;
        this.offerContract = offerContract;
        // Registers the adapter so orderEntity receives OrderEvent posts on the main thread.
        EventBus.getDefault().register(this);

    }

    /**
     * 待装货item
     *
     * @param helper
     * @param item
     */
    private void setToBeLoadedView(OrderHolder helper, OrderInfoEntity item) {
        // The pickup-code button of this page shows only when the order has an import order
        // number; the other five pages' code buttons are hidden, because rows are recycled views
        // and each bind writes every group's visibility instead of relying on the layout defaults.
        if(TextUtils.isEmpty(item.getImportOrderNo())){
            helper.tv_toBeLoaded_quhuo_code.setVisibility(View.GONE);
        } else{
            helper.tv_toBeLoaded_quhuo_code.setVisibility(View.VISIBLE);
        }

        helper.tv_toLoading_quhuo_code.setVisibility(View.GONE);
        helper.tv_transit_xie_quhuo_code.setVisibility(View.GONE);
        helper.tv_account_quhuo_code.setVisibility(View.GONE);
        helper.tv_finish_quhuo_code.setVisibility(View.GONE);
        helper.tv_cancel_order_quhuo_code.setVisibility(View.GONE);

        helper.rl_toBeLoaded.setVisibility(View.VISIBLE);
        helper.rl_toLoading.setVisibility(View.GONE);
        helper.rl_transit.setVisibility(View.GONE);
        helper.tv_transit_delivery.setVisibility(View.GONE);
        helper.rl_account.setVisibility(View.GONE);
        helper.rl_finish.setVisibility(View.GONE);
        helper.rl_cancelOrder.setVisibility(View.GONE);
        // isTurn 2 marks a dispatched order: the status gets a (派车) prefix and only tracking is
        // offered. isTurn 3 gets a (转入) prefix; it and every other value offer dispatch and
        // go-to-load instead of tracking.
        if (item.isTurn == 2) {
            helper.iv_orderStatus.setText("(派车)待装货");
            helper.tv_toBeLoaded_pai.setVisibility(View.GONE);
            helper.tv_toBeLoaded_qian.setVisibility(View.GONE);
            helper.tv_toBeLoaded_zhui.setVisibility(View.VISIBLE);
        } else if (item.isTurn == 3) {
            helper.iv_orderStatus.setText("(转入)待装货");
            helper.tv_toBeLoaded_pai.setVisibility(View.VISIBLE);
            helper.tv_toBeLoaded_qian.setVisibility(View.VISIBLE);
            helper.tv_toBeLoaded_zhui.setVisibility(View.GONE);
        } else {
            helper.iv_orderStatus.setText("待装货");
            helper.tv_toBeLoaded_pai.setVisibility(View.VISIBLE);
            helper.tv_toBeLoaded_qian.setVisibility(View.VISIBLE);
            helper.tv_toBeLoaded_zhui.setVisibility(View.GONE);
        }
        // Reads the colour through fragment.getActivity(), so binding needs the fragment attached;
        // the other setters do the same.
        helper.iv_orderStatus.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_FF9F0A));

        // Each button gets this row's entity as its tag so the single onClick can tell which order
        // and which action was tapped.
        helper.tv_toBeLoaded_pai.setTag(item);
        helper.tv_toBeLoaded_pai.setOnClickListener(this);

        helper.tv_toBeLoaded_qian.setTag(item);
        helper.tv_toBeLoaded_qian.setOnClickListener(this);

        helper.tv_toBeLoaded_zhui.setTag(item);
        helper.tv_toBeLoaded_zhui.setOnClickListener(this);

        helper.tv_toBeLoaded_quhuo_code.setTag(item);
        helper.tv_toBeLoaded_quhuo_code.setOnClickListener(this);
    }


    /**
     * 装货中item
     *
     * @param helper
     * @param item
     */
    private void setLoadingView(OrderHolder helper, OrderInfoEntity item) {
        // Same pattern as setToBeLoadedView for the loading page: only the loading page's
        // pickup-code button may show, and only rl_toLoading is visible among the groups.
        helper.tv_toBeLoaded_quhuo_code.setVisibility(View.GONE);

        if(TextUtils.isEmpty(item.getImportOrderNo())){
            helper.tv_toLoading_quhuo_code.setVisibility(View.GONE);
        }else{
            helper.tv_toLoading_quhuo_code.setVisibility(View.VISIBLE);
        }

        helper.tv_transit_xie_quhuo_code.setVisibility(View.GONE);
        helper.tv_account_quhuo_code.setVisibility(View.GONE);
        helper.tv_finish_quhuo_code.setVisibility(View.GONE);
        helper.tv_cancel_order_quhuo_code.setVisibility(View.GONE);

        helper.rl_toLoading.setVisibility(View.VISIBLE);
        helper.rl_toBeLoaded.setVisibility(View.GONE);
        helper.rl_transit.setVisibility(View.GONE);
        helper.tv_transit_delivery.setVisibility(View.GONE);
        helper.rl_account.setVisibility(View.GONE);
        helper.rl_finish.setVisibility(View.GONE);
        helper.rl_cancelOrder.setVisibility(View.GONE);

        // isTurn chooses the same way as on the waiting page: dispatched orders (2) show only
        // tracking, and the rest show dispatch and go-to-transport.
        if (item.isTurn == 2) {
            helper.iv_orderStatus.setText("(派车)装货中");
            helper.tv_toLoading_pai.setVisibility(View.GONE);
            helper.tv_toLoading_qian.setVisibility(View.GONE);
            helper.tv_toLoading_zhui.setVisibility(View.VISIBLE);
        } else if (item.isTurn == 3) {
            helper.iv_orderStatus.setText("(转入)装货中");
            helper.tv_toLoading_pai.setVisibility(View.VISIBLE);
            helper.tv_toLoading_qian.setVisibility(View.VISIBLE);
            helper.tv_toLoading_zhui.setVisibility(View.GONE);
        } else {
            helper.iv_orderStatus.setText("装货中");
            helper.tv_toLoading_pai.setVisibility(View.VISIBLE);
            helper.tv_toLoading_qian.setVisibility(View.VISIBLE);
            helper.tv_toLoading_zhui.setVisibility(View.GONE);
        }
        helper.iv_orderStatus.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_FF9F0A));

        helper.tv_toLoading_pai.setTag(item);
        helper.tv_toLoading_pai.setOnClickListener(this);

        helper.tv_toLoading_qian.setTag(item);
        helper.tv_toLoading_qian.setOnClickListener(this);

        helper.tv_toLoading_zhui.setTag(item);
        helper.tv_toLoading_zhui.setOnClickListener(this);

        // Listener before tag is harmless here, because onClick reads the tag only when the view
        // is tapped.
        helper.tv_toLoading_quhuo_code.setOnClickListener(this);
        helper.tv_toLoading_quhuo_code.setTag(item);
    }


    private int tag1 = -1;
    private ShippingNoteInfo mShippingNoteInfo;

    /**
     * 运输中item
     *
     * @param helper
     * @param item
     */
    private void setTransitView(OrderHolder helper, OrderInfoEntity item) {
        // In-transit page: only the transit pickup-code button may show, and rl_transit is the
        // only visible group.
        helper.tv_toBeLoaded_quhuo_code.setVisibility(View.GONE);
        helper.tv_toLoading_quhuo_code.setVisibility(View.GONE);

        if(TextUtils.isEmpty(item.getImportOrderNo())){
            helper.tv_transit_xie_quhuo_code.setVisibility(View.GONE);
        }else{
            helper.tv_transit_xie_quhuo_code.setVisibility(View.VISIBLE);
        }
        helper.tv_account_quhuo_code.setVisibility(View.GONE);
        helper.tv_finish_quhuo_code.setVisibility(View.GONE);
        helper.tv_cancel_order_quhuo_code.setVisibility(View.GONE);

        helper.rl_toBeLoaded.setVisibility(View.GONE);
        helper.rl_toLoading.setVisibility(View.GONE);
        helper.rl_transit.setVisibility(View.VISIBLE);
        helper.tv_transit_delivery.setVisibility(View.GONE);
        helper.rl_account.setVisibility(View.GONE);
        helper.rl_finish.setVisibility(View.GONE);
        helper.rl_cancelOrder.setVisibility(View.GONE);
        // Dispatched orders (isTurn 2) get only tracking; the other branches get the unload and
        // refuel buttons instead.
        if (item.isTurn == 2) {
            helper.iv_orderStatus.setText("(派车)运输中");
            helper.tv_transit_delivery.setVisibility(View.GONE);
            helper.tv_transit_xie.setVisibility(View.GONE);
            helper.tv_transit_zhui.setVisibility(View.VISIBLE);
            helper.tv_oil.setVisibility(View.GONE);
        } else if (item.isTurn == 3) {
            helper.iv_orderStatus.setText("(转入)运输中");
            helper.tv_transit_delivery.setVisibility(View.GONE);
            helper.tv_transit_xie.setVisibility(View.VISIBLE);
            helper.tv_transit_zhui.setVisibility(View.GONE);
            helper.tv_oil.setVisibility(View.VISIBLE);
        } else {
            helper.iv_orderStatus.setText("运输中");
            helper.tv_transit_delivery.setVisibility(View.GONE);
            helper.tv_transit_xie.setVisibility(View.VISIBLE);
            helper.tv_transit_zhui.setVisibility(View.GONE);
            helper.tv_oil.setVisibility(View.VISIBLE);
        }
        helper.iv_orderStatus.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_FF9F0A));

        // Every transit button gets the row's entity, including ones a branch above hides, so a
        // later visible state needs no extra wiring.
        helper.tv_transit_delivery.setTag(item);
        helper.tv_transit_delivery.setOnClickListener(this);

        helper.tv_transit_xie.setTag(item);
        helper.tv_transit_xie.setOnClickListener(this);

        helper.tv_oil.setTag(item);
        helper.tv_oil.setOnClickListener(this);

        helper.tv_transit_zhui.setTag(item);
        helper.tv_transit_zhui.setOnClickListener(this);

        helper.tv_transit_xie_quhuo_code.setOnClickListener(this);
        helper.tv_transit_xie_quhuo_code.setTag(item);
    }

    /**
     * 待结算item
     *
     * @param helper
     * @param item
     */
    private void setAccountView(OrderHolder helper, OrderInfoEntity item) {
        // Settlement page: only the settlement pickup-code button may show; the route button is
        // hidden here as well as the other groups.
        helper.tv_toBeLoaded_quhuo_code.setVisibility(View.GONE);
        helper.tv_toLoading_quhuo_code.setVisibility(View.GONE);
        helper.tv_transit_xie_quhuo_code.setVisibility(View.GONE);

        if(TextUtils.isEmpty(item.getImportOrderNo())){
            helper.tv_account_quhuo_code.setVisibility(View.GONE);
        }else{
            helper.tv_account_quhuo_code.setVisibility(View.VISIBLE);
        }

        helper.tv_finish_quhuo_code.setVisibility(View.GONE);

        helper.tv_cancel_order_quhuo_code.setVisibility(View.GONE);

        helper.rl_toBeLoaded.setVisibility(View.GONE);
        helper.rl_toLoading.setVisibility(View.GONE);
        helper.rl_transit.setVisibility(View.GONE);
        helper.tv_transit_delivery.setVisibility(View.GONE);
        helper.rl_account.setVisibility(View.VISIBLE);
        helper.rl_finish.setVisibility(View.GONE);
        helper.rl_cancelOrder.setVisibility(View.GONE);
        helper.rl_line.setVisibility(View.GONE);
        // Only dispatched orders (isTurn 2) get a prefix here; turned-in orders share the plain
        // 待结算 text.
        if (item.isTurn == 2) {
            helper.iv_orderStatus.setText("(派车)待结算");
        } else {
            helper.iv_orderStatus.setText("待结算");
        }

        // The offline-payment button shows only when taxType is exactly "0"; any other value,
        // empty or null hides it.
        if(!StringUtils.isEmpty(item.taxType) && "0".equals(item.taxType)){
            helper.tv_account_offline.setVisibility(View.VISIBLE);
        }else{
            helper.tv_account_offline.setVisibility(View.GONE);
        }
        helper.iv_orderStatus.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_FF9F0A));
        // The price gets the cancel-status colour and bold type on this page.
        helper.tvMoney.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_order_status_cancel));
        helper.tvMoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        helper.tv_account_offline.setTag(item);
        helper.tv_account_offline.setOnClickListener(this);

        helper.tv_account_oil.setTag(item);
        helper.tv_account_oil.setOnClickListener(this);

        helper.tv_account_press.setTag(item);
        helper.tv_account_press.setOnClickListener(this);

        helper.tv_account_quhuo_code.setOnClickListener(this);
        helper.tv_account_quhuo_code.setTag(item);
    }


    /**
     * 已完成item
     *
     * @param helper
     * @param item
     */
    private void setFinishedView(OrderHolder helper, OrderInfoEntity item) {
        // Finished page: only the finished pickup-code button may show, and the phone and route
        // buttons in the shared area are hidden.
        helper.tv_toBeLoaded_quhuo_code.setVisibility(View.GONE);
        helper.tv_toLoading_quhuo_code.setVisibility(View.GONE);
        helper.tv_transit_xie_quhuo_code.setVisibility(View.GONE);
        helper.tv_account_quhuo_code.setVisibility(View.GONE);

        if(TextUtils.isEmpty(item.getImportOrderNo())){
            helper.tv_finish_quhuo_code.setVisibility(View.GONE);
        }else{
            helper.tv_finish_quhuo_code.setVisibility(View.VISIBLE);
        }

        helper.tv_cancel_order_quhuo_code.setVisibility(View.GONE);


        helper.rl_toBeLoaded.setVisibility(View.GONE);
        helper.rl_toLoading.setVisibility(View.GONE);
        helper.rl_transit.setVisibility(View.GONE);
        helper.tv_transit_delivery.setVisibility(View.GONE);
        helper.rl_account.setVisibility(View.GONE);
        helper.rl_finish.setVisibility(View.VISIBLE);
        helper.rl_cancelOrder.setVisibility(View.GONE);
        helper.rl_phone.setVisibility(View.GONE);
        helper.rl_line.setVisibility(View.GONE);
        // The settlement tag and its time separator start hidden and are shown below only for
        // non-dispatched orders that carry a settlement status.
        helper.iv_settlement_status.setVisibility(View.GONE);
        helper.viewTime1.setVisibility(View.GONE);
        if (item.isTurn == 2) {
            helper.iv_orderStatus.setText("(派车)已完成");
        } else {
            helper.iv_orderStatus.setText("已完成");
            if (!TextUtils.isEmpty(item.getSettlementStatus())) {
                helper.iv_settlement_status.setVisibility(View.VISIBLE);
                helper.viewTime1.setVisibility(View.VISIBLE);
                // "0" shows 未结算 in red and "1" shows 已结算 in the normal status colour.
                if ("0".equals(item.getSettlementStatus())) {
                    helper.iv_settlement_status.setText("未结算");
                    helper.iv_settlement_status.setTextColor(fragment.getActivity().getResources().getColor(R.color.red_ed2d32));
                } else if ("1".equals(item.getSettlementStatus())) {
                    helper.iv_settlement_status.setText("已结算");
                    helper.iv_settlement_status.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_order_status));
                }
            }
        }
        // Finished rows use the normal status colour, unlike the orange of the active pages set
        // above.
        helper.iv_orderStatus.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_order_status));

        helper.tv_finish_evaluate.setTag(item);
        helper.tv_finish_evaluate.setOnClickListener(this);

        helper.tv_finish_phone.setTag(item);
        helper.tv_finish_phone.setOnClickListener(this);

        helper.tv_finish_quhuo_code.setOnClickListener(this);
        helper.tv_finish_quhuo_code.setTag(item);
    }

    /**
     *  订单取消
     * @param helper
     * @param item
     */
    private void setCancelOrderView(OrderHolder helper, OrderInfoEntity item) {
        // Cancelled page: rl_cancelOrder is the only visible group, and the route and phone
        // buttons are hidden.
        helper.tv_toBeLoaded_quhuo_code.setVisibility(View.GONE);
        helper.tv_toLoading_quhuo_code.setVisibility(View.GONE);
        helper.tv_transit_xie_quhuo_code.setVisibility(View.GONE);
        helper.tv_account_quhuo_code.setVisibility(View.GONE);



        helper.tv_finish_quhuo_code.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(item.getImportOrderNo())){
            helper.tv_cancel_order_quhuo_code.setVisibility(View.GONE);
        }else{
            helper.tv_cancel_order_quhuo_code.setVisibility(View.VISIBLE);
        }

        helper.rl_toBeLoaded.setVisibility(View.GONE);
        helper.rl_toLoading.setVisibility(View.GONE);
        helper.rl_transit.setVisibility(View.GONE);
        helper.tv_transit_delivery.setVisibility(View.GONE);
        helper.rl_account.setVisibility(View.GONE);
        helper.rl_finish.setVisibility(View.GONE);
        helper.rl_cancelOrder.setVisibility(View.VISIBLE);
        // orderTab -1 shows 货主撤单 and -2 shows 司机撤单; other values keep the text the row already
        // had.
        if(item.getOrderTab() == -1){
            helper.iv_orderStatus.setText("货主撤单");
        }else if(item.getOrderTab() == -2){
            helper.iv_orderStatus.setText("司机撤单");
        }
        helper.rl_line.setVisibility(View.GONE);
        helper.rl_phone.setVisibility(View.GONE);
        helper.iv_orderStatus.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_order_status_cancel));

        // The delete button opens a confirmation before dropOrder is called.
        helper.tv_cancelOrder_del.setTag(item);
        helper.tv_cancelOrder_del.setOnClickListener(this);

        helper.tv_cancel_order_quhuo_code.setOnClickListener(this);
        helper.tv_cancel_order_quhuo_code.setTag(item);

    }


    /**
     * 待装货前往装货
     */
    private void qianToBeLoaded(OrderInfoEntity item) {
        // Asks the driver to confirm heading to the loading place; refuse does nothing and cancle
        // only closes the dialog.
        sureNewDialog = new CustomDialog(getContext(), new CustomDialog.OnButtonListener() {

            @Override
            public void sure() {
                // After closing, three steps run at once without waiting for each other: the
                // status update request, the location-reporting start, and the
                // zhuangBtnClickListener callback if one is set.
                sureNewDialog.dismiss();
                updateOrderDetailStatus(item, "", 1);
                startUploadLocationInfo(item);
                if(zhuangBtnClickListener!=null) {
                    zhuangBtnClickListener.onClick(item);
                }
            }

            @Override
            public void refuse() {

            }

            @Override
            public void cancle() {
                sureNewDialog.dismiss();
            }
        }, "是否确认本车前往装货？", "取消", "确定", false);

        sureNewDialog.show();
    }
    //更新订单状态
    private void updateOrderDetailStatus(OrderInfoEntity item, String receiptUrl, int pagetype) {
        // The body is a raw map wrapped in RequestEntity(0) and serialised by JsonManager;
        // receiptUrl is always "" from the callers here.
        HashMap hashMap = new HashMap();
        hashMap.put("orderNumber", item.orderNumber);
        hashMap.put("receiptUrl", receiptUrl);
        // The progress dialog shown here is removed in onResponse before the result is checked.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(fragment.getContext(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(hashMap);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDER_UPDATAORDERDETAILSTATUS, jsonParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }

            @Override
            public void onResponse(ResponceBean responseEntity) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity.success) {
                    // pagetype 1 toasts 正在前往装货 and posts "update_page1"; pagetype 2 toasts 正在前往运输
                    // and posts "update_page2", so subscribers for that page reload.
                    if(pagetype==1){
                        showToast("正在前往装货");
                    }else if(pagetype == 2){
                        showToast("正在前往运输");
                    }
                    EventBus.getDefault().post(updatePagePrefix+pagetype);
                } else {
                    // On failure the server's message is shown and no refresh is posted.
                    ToastUtil.showToastString(responseEntity.message);
                }
            }


        });

    }

    /**
     * 装货中前往运输
     */
    private void qianLoading(OrderInfoEntity item) {
        // Confirms loading is finished; sure only sends the status update with pagetype 2, with no
        // location or listener call.
        sureNewDialog = new CustomDialog(getContext(), new CustomDialog.OnButtonListener() {
            @Override
            public void sure() {
                sureNewDialog.dismiss();
               updateOrderDetailStatus(item,"",2);//更新订单状态

            }

            @Override
            public void refuse() {

            }

            @Override
            public void cancle() {
                sureNewDialog.dismiss();
            }
        }, "是否确认已装货完成并本车前往运输？", "取消", "确定", false);
        sureNewDialog.show();
    }

    /**
     *待结算--线下收款
     */
    private void accountOffline(OrderInfoEntity item) {

        // Both dialog buttons send a request with request code 13 and page 3: sure sends "1" and
        // cancle sends "0". Only "1" leads to the delayed "update_page3" refresh in
        // setRepealPaymentMethod.
        sureNewDialog = new CustomDialog(fragment.getContext(), new CustomDialog.OnButtonListener() {

            @Override
            public void sure() {
                setRepealPaymentMethod(13,item, "1", view,3);
                sureNewDialog.dismiss();

            }

            @Override
            public void refuse() {

            }

            @Override
            public void cancle() {
                setRepealPaymentMethod(13,item, "0", view,3);
                sureNewDialog.dismiss();
            }
        }, "是否确定已线下收到了货主的付款，如您确认已线下收款，出现货款纠纷本平台概不负责", "未收款", "已收款", false);
        // The confirm and cancel buttons get their own colours before the dialog is shown.
        sureNewDialog.setConfirmBtnColor(R.color.color_dialog_confirm);
        sureNewDialog.setCancelBtnColor(R.color.color_order_status_cancel);
        sureNewDialog.show();
    }

    /**
     * Shows the collection confirmation in an XPopup; only onGoClick sends the request, and cancel
     * does nothing.
     */
    private void accountPress(OrderInfoEntity item) {
        NormalDialog customDialog = new NormalDialog(getContext(),
                "是否向货主催款，确认催款平台将给货主发送催款通知。每单货物只能催款一次" , "取消", "确认催款", new NormalDialog.OnGoClickListener() {
            @Override
            public void onGoClick() {
                pressAccount(item);
            }

            @Override
            public void onCancelClick() {

            }
        });
        new XPopup.Builder(getContext()).
                asCustom(customDialog).show();
    }

    //向货主催款
    private void pressAccount(OrderInfoEntity item) {
        // Sends the order number to the collection endpoint; on success control goes to the
        // fragment's onActivityResult with request 123 and result 456, the same request code the
        // launches in onClick use.
        HashMap hashMap = new HashMap();
        hashMap.put("orderNumber", item.orderNumber);
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(fragment.getContext(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(hashMap);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDERVEHICLE_URGE_PAYMENT, jsonParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }

            @Override
            public void onResponse(ResponceBean responseEntity) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if(responseEntity.success){
                    fragment.onActivityResult(123, 456, null);
                }
                else{
                    ToastUtil.showToastString(responseEntity.message);
                }
            }
        });
    }

    /**
     * 取消item--删除订单
     */
    private void cancelOrderDialog(OrderInfoEntity item) {
        // Asks for delete confirmation through an XPopup; only onGoClick goes on to dropOrder.
        NormalDialog customDialog = new NormalDialog(getContext(),
                "是否确定删除订单?" , "取消", "确定", new NormalDialog.OnGoClickListener() {
            @Override
            public void onGoClick() {
            dropOrder(item);
            }

            @Override
            public void onCancelClick() {

            }
        });
        new XPopup.Builder(getContext()).
                asCustom(customDialog).show();
    }

    //删除订单
    private void dropOrder(OrderInfoEntity item) {
        // Deletes the order by number; on success it toasts 订单已删除 and calls the fragment's
        // onActivityResult with request 123 and result 4560.
        HashMap hashMap = new HashMap();
        hashMap.put("orderNumber", item.orderNumber);
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(fragment.getContext(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(hashMap);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.DROP_ORDER, jsonParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }

            @Override
            public void onResponse(ResponceBean responseEntity) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if(responseEntity.success){
                    showToast("订单已删除");
                    fragment.onActivityResult(123, 4560, null);
                }
                else{
                    ToastUtil.showToastString(responseEntity.message);
                }
            }
        });
    }

    /**
     * Opens the tracking web page in VueActivity, passing the URL in the "url" extra; order number
     * A1 gives orderTrackingInfo + "?orderNumber=A1".
     */
    private void orderTrace(OrderInfoEntity item) {
        Intent intent = new Intent(fragment.getActivity(), VueActivity.class);
        intent.putExtra("url", VueUrl.orderTrackingInfo + "?orderNumber=" + item.getOrderNumber());
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Starts true and keeps its last value until a getSwitchStatus answer changes it; it is passed
     * on to the unload listener.
     */
    private boolean isNeedPic = true;//卸货上传水单开关


    /**
     * Queries the dictionary entry "imgSwitch" and stores the answer in isNeedPic.
     */
    private void getSwitchStatus(){
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(fragment.getActivity(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap hashMap = new HashMap();
        hashMap.put("param", "imgSwitch");
        requestEntity.setData(hashMap);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, jsonParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }

            @Override
            public void onResponse(ReponseDictMenuEntity responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (responseEntity != null && responseEntity.data != null) {
                    // The data is compared as text: only exactly "false" turns pictures off, any
                    // other non-null value turns them on, and a null response or null data leaves
                    // the flag as it was.
                    if (responseEntity.data.toString().equals("false")) {
                        isNeedPic = false;
                    } else {
                        isNeedPic = true;
                    }
                }
            }
        });
    }

    /**
     * Holds the most recent load/unload list fetched by getLoadAndUnloadList.
     */
    private List<LoadAndUnloadBean> addrBeans;


    /**
     * Fetches the order's loading and unloading places. Flag "line" opens the route popup; flag
     * "xie" forwards to the unload listener. This call shows no progress dialog.
     */
    private void getLoadAndUnloadList(OrderInfoEntity item, String flag, View view) {
        HashMap hashMap = new HashMap();
        hashMap.put("orderNumber", item.orderNumber);
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(hashMap);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.LOAD_AND_UNLOAD_LIST, jsonParam).execute(new MyStringCallback<LoadUnloadBean>() {
            @Override
            public Class<LoadUnloadBean> getClazz() {
                return LoadUnloadBean.class;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Re-enables the tapped view on failure as well, because the unload tap disables
                // it until a reply arrives.
                view.setClickable(true);
            }

            @Override
            public void onResponse(LoadUnloadBean responseEntity) throws JSONException {
                view.setClickable(true);
                if (responseEntity.success) {
                    // The places are converted for the route popup before the flag is checked,
                    // even on the unload path.
                    List<Object> addInfoList = initListData(responseEntity.getData());

                    addrBeans = responseEntity.getData();
                    // E.g. a route tap passes "line" and opens the popup with pageType -2; an
                    // unload tap passes "xie".
                    if (flag.equals("line")) {
                        navigation(-2, addInfoList);
                    } else if (flag.equals("xie")) {
                        // The unload callback fires only when exactly one entry comes back, and
                        // then with isPic true and that entry's id and order number; zero or
                        // several entries do nothing on this path.
                        if (addrBeans != null && addrBeans.size() == 1) {
                            xieListener.onClick(addrBeans.get(0).getId(), addrBeans.get(0).getOrderNumber(), item.isTurn, isNeedPic, true,item);
                        }
                    }

                } else {
                    ToastUtil.showToastString(responseEntity.message);
                }
            }


        });
    }



    /**
     * Single entry point for every button in every row; the view id picks the action and the
     * view's tag supplies the order.
     */
    @Override
    public void onClick(View v) {
        // Taps that Utils.isQuickClick flags as too fast are dropped with a toast before the tag
        // is read.
        if (Utils.isQuickClick(v)) {
            showToast("点击的太快了");
            return;
        }
        // Stored in the field as well as used here, because getPageList and stopUploadLocationInfo
        // read the field rather than a parameter.
        item = (OrderInfoEntity) v.getTag();
        switch (v.getId()) {
            case R.id.rl_line://查看路线
                getLoadAndUnloadList(item, "line", v);
                break;
            case R.id.rl_phone://电话
                new CallPhoneListDialog().showPop(fragment.getActivity(), item.getOrderNumber());
                break;

            /**
             * 待装货item
             */
            case R.id.tv_toBeLoaded_pai://派单
                // Dispatch screen for a waiting order: title 派车装货, order number and isTurn go as
                // extras, and request code 123 routes its result to the fragment.
                Intent intent = new Intent(fragment.getActivity(), TransfeOrderActivity.class);
                intent.putExtra("title", "派车装货");
                intent.putExtra("orderNumber", item.orderNumber);
                intent.putExtra("isTurn", item.isTurn);
                fragment.startActivityForResult(intent, 123);
                break;
            case R.id.tv_toBeLoaded_qian://前往
                qianToBeLoaded(item);
                break;
            case R.id.tv_toBeLoaded_zhui://追踪
            case R.id.tv_toLoading_zhui://追踪
                orderTrace(item);
                break;


            // All six pickup-code buttons share this handler; a missing import order number only
            // toasts, otherwise the number is shown as a QR code.
            case R.id.tv_toBeLoaded_quhuo_code://提货码--待装货
            case R.id.tv_toLoading_quhuo_code://提货码--装货中
            case R.id.tv_transit_xie_quhuo_code://提货码--运输中
            case R.id.tv_account_quhuo_code://提货码--待结算
            case R.id.tv_finish_quhuo_code://提货码--已完成
            case R.id.tv_cancel_order_quhuo_code://提货码--已取消
                if(TextUtils.isEmpty(item.getImportOrderNo())){
                    showToast("无法获取提货码内容！");
                }else {
                    showCodeDialog(item.getImportOrderNo());
                }
                break;
            /**
             * 装货中item
             */
            case R.id.tv_toLoading_pai://派单
                // Loading and in-transit dispatch taps open the same screen with the title 派车中转.
                intent = new Intent(fragment.getActivity(), TransfeOrderActivity.class);
                intent.putExtra("orderNumber", item.orderNumber);
                intent.putExtra("isTurn", item.isTurn);
                intent.putExtra("title", "派车中转");

                fragment.startActivityForResult(intent, 123);
                break;
            case R.id.tv_toLoading_qian://前往--装货中
                qianLoading(item);
                break;


            /**
             * 运输中item
             */
            case R.id.tv_transit_delivery://派单--运输中
                intent = new Intent(fragment.getActivity(), TransfeOrderActivity.class);
                intent.putExtra("title", "派车中转");
                intent.putExtra("isTurn", item.isTurn);
                intent.putExtra("orderNumber", item.orderNumber);
                fragment.startActivityForResult(intent, 123);
                break;
            case R.id.tv_transit_xie://卸货--运输中
                // The unload button is disabled until the request replies; both request paths
                // re-enable it on error and on response.
                v.setClickable(false);
                // Orders described exactly as "1装1卸" fetch their single unloading place directly;
                // all others query the relation status list, sending orderStatus as
                // installAndUnload.
                if(!StringUtils.isEmpty(item.getLoadNumAndDischargeNum()) && item.getLoadNumAndDischargeNum().equals("1装1卸")) {
                    getLoadAndUnloadList(item, "xie", v);
                }
                else{
                    getPageList(item.getOrderNumber(),item.getOrderStatus(), v);
                }
                // Location reporting is stopped right after the request is sent, without waiting
                // for its reply.
                stopUploadLocationInfo();
                break;
            case R.id.tv_transit_zhui://追踪--运输中
                orderTrace(item);
                break;
            case R.id.tv_oil:// 加油--运输中
                // The fuel screen starts from the adapter's own context with only the order
                // number.
                Intent intent1 = new Intent(getContext(), OilActivity.class);
                intent1.putExtra("orderNumber", item.getOrderNumber());
                getContext().startActivity(intent1);
                break;
            /**
             * 待结算item
             */
            case R.id.tv_account_offline:// 线下收款--待结算
                // paymentMethod "1" only tells the driver to wait for the shipper; any other value
                // opens the offline-payment dialog.
                if(!"1".equals(item.getPaymentMethod())){
                    accountOffline(item);
                }
                else{
                    showToast("请等待货主发起线下付款");
                }
                break;
            case R.id.tv_account_press://催款--待结算
                // isUrge 0 allows a collection request; any other value means one was already sent
                // and only toasts.
                if(item.getIsUrge() == 0) {
                    accountPress(item);
                }
                else{
                    showToast("您已发起过催款，请勿重复催款");
                }
                break;
            /**
             * 已完成item
             */
            case R.id.tv_finish_evaluate://评价--已完成
                // Appraisal screen gets the order number and uses request code 123 so its result
                // reaches the fragment.
                intent = new Intent(fragment.getActivity(), MyOrderAppraiseActivity.class);
                intent.putExtra("orderNumber", item.orderNumber);
                fragment.startActivityForResult(intent, 123);
                break;
            case R.id.tv_finish_phone://电话--已完成
                new CallPhoneListDialog().showPop(fragment.getActivity(), item.getOrderNumber());
                break;

            /**
             * 已取消item
             */
            case R.id.tv_cancelOrder_del://删除--已取消
                cancelOrderDialog(item);
                break;
        }
    }

    private XinGonCodeDialog mXinGonCodeDialog;

    /**
     * Renders the import order number as a 450 by 450 QR bitmap and shows it in the dialog.
     */
    private void showCodeDialog(String importOrderNo) {
        Bitmap bitmap = QRCodeManager.getInstance().createQRCode(importOrderNo, 450, 450);
        // Kept in a field so the dialog's own cancle callback can dismiss it.
        mXinGonCodeDialog = new XinGonCodeDialog(fragment.getContext(), new XinGonCodeDialog.OnButtonListener() {

            @Override
            public void cancle() {
                mXinGonCodeDialog.dismiss();
            }
        }, false, bitmap);
        mXinGonCodeDialog.show();
    }


    /**
     * Loads up to 100 related unloading entries (page 1, size 100) for the order and passes the
     * first usable one to the unload listener.
     */
    private void getPageList(String orderNumber,double type, View view) {
        // The row tapped for this request, kept as a later tap on another row replaces the field.
        OrderInfoEntity item = this.item;
        // This progress dialog is removed in onResponse; the stopUploadLocationInfo callbacks also
        // remove the same singleton dialog.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getContext(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap hashMap = new HashMap();
        hashMap.put("page", RequestEntityUtils.getPageBean(1, 100));
        hashMap.put("orderNumber", orderNumber);
        hashMap.put("installAndUnload", type);
        requestEntity.setData(hashMap);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        LogUtil.printJson("requestParam====", jsonParam);
        OkgoUtils.post(ProjectUrl.ORDER_SELECTORDERRELATIONSTATUS, jsonParam)
                .execute(new MyStringCallback<ResponseLoadingUnloadItemEntity>() {
                    @Override
                    public Class<ResponseLoadingUnloadItemEntity> getClazz() {
                        return ResponseLoadingUnloadItemEntity.class;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        view.setClickable(true);
                    }

                    @Override
                    public void onResponse(ResponseLoadingUnloadItemEntity responseEntity) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        view.setClickable(true);
                        // A null or unsuccessful reply returns silently after the button is
                        // re-enabled.
                        if (responseEntity == null || !responseEntity.success) {
                            return;
                        }
                        List<LoadingUnloadItemEntity> data = responseEntity.data;
                        if(data!=null&&data.size()>0){
                            for(int i=0;i<data.size();i++){
                                // Drops entries with neither an end address nor a village name.
                                // For [A empty, B empty, C], A is removed at index 0, the
                                // decrement makes the loop check index 0 again, B is removed, and
                                // only C remains.
                                if(TextUtils.isEmpty(data.get(i).endAddr)&&TextUtils.isEmpty(data.get(i).endVillagesName)){
                                    data.remove(i);
                                    // 删除后下一项移到当前下标
                                    i--;
                                }
                            }
                            // Empty after filtering shows 无数据; without a listener set, nothing
                            // happens.
                            if(data!=null&&data.size()>0){
                                if (xieListener!=null){
                                    // isPic is true only when exactly one unloading entry remains.
                                    // The entity passed is the row tapped for this request.
                                    xieListener.onClick(data.get(0).getId(), data.get(0).orderNumber, item.isTurn, isNeedPic, data.size()==1, item);
                                }
                            }else{
                                showToast("无数据");
                            }
                        }
                    }
                });
    }


    /**
     * Flattens the places into one list for the route popup: every loading place first, then every
     * unloading place. Two entries with both cities set give [load 0, load 1, unload 0, unload 1].
     */
    private List<Object> initListData(List<LoadAndUnloadBean> data) {
        List<Object> mInfos = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LoadAndUnloadBean loadAndUnloadBean = data.get(i);
            // Entries without a start city add no loading place; the end-city check below does the
            // same for unloading places.
            if (!TextUtils.isEmpty(loadAndUnloadBean.getStartCityName())) {
                LoadAddrBean loadAddrBean = new LoadAddrBean();
                // position is the index in the source list, so it can skip numbers when an entry
                // is left out.
                loadAddrBean.setPosition(i);

                // The full address joins province, city, area and village, each empty part
                // counting as ""; the street address is kept apart as the detail.
                String startAddrAll = TextUtils.isEmpty(loadAndUnloadBean.getStartProvinceName()) ? "" : loadAndUnloadBean.getStartProvinceName();
                startAddrAll += TextUtils.isEmpty(loadAndUnloadBean.getStartCityName()) ? "" : loadAndUnloadBean.getStartCityName();
                startAddrAll += TextUtils.isEmpty(loadAndUnloadBean.getStartAreaName()) ? "" : loadAndUnloadBean.getStartAreaName();
                startAddrAll += TextUtils.isEmpty(loadAndUnloadBean.getStartVillagesName()) ? "" : loadAndUnloadBean.getStartVillagesName();

                String StartAddr = TextUtils.isEmpty(loadAndUnloadBean.getStartAddr()) ? "" : loadAndUnloadBean.getStartAddr();
                loadAddrBean.setAddress(startAddrAll);
                loadAddrBean.setAddressDetail(StartAddr);
                loadAddrBean.setLongitude(loadAndUnloadBean.getStartLongitude());
                loadAddrBean.setLatitude(loadAndUnloadBean.getStartLatitude());
                // Only source index 0 is marked top; if entry 0 has no city, no item of that kind
                // is marked.
                if (i==0){
                    loadAddrBean.setTop(true);
                }
                mInfos.add(loadAddrBean);

            }
        }

        for (int i = 0; i < data.size(); i++) {
            LoadAndUnloadBean loadAndUnloadBean = data.get(i);
            if (!TextUtils.isEmpty(loadAndUnloadBean.getEndCityName())) {
                UnLoadAddrBean unLoadAddrBean = new UnLoadAddrBean();
                // Same joining as the loading pass, using the end fields.
                unLoadAddrBean.position = i;

                String endAddrAll = TextUtils.isEmpty(loadAndUnloadBean.getEndProvinceName()) ? "" : loadAndUnloadBean.getEndProvinceName();
                endAddrAll += TextUtils.isEmpty(loadAndUnloadBean.getEndCityName()) ? "" : loadAndUnloadBean.getEndCityName();
                endAddrAll += TextUtils.isEmpty(loadAndUnloadBean.getEndAreaName()) ? "" : loadAndUnloadBean.getEndAreaName();
                endAddrAll += TextUtils.isEmpty(loadAndUnloadBean.getEndVillagesName()) ? "" : loadAndUnloadBean.getEndVillagesName();

                String endAddr = TextUtils.isEmpty(loadAndUnloadBean.getEndAddr()) ? "" : loadAndUnloadBean.getEndAddr();
                unLoadAddrBean.setAddress(endAddrAll);
                unLoadAddrBean.setAddressDetail(endAddr);
                unLoadAddrBean.setLongitude(loadAndUnloadBean.getEndLongitude());
                unLoadAddrBean.setLatitude(loadAndUnloadBean.getEndLatitude());
                if (i==0){
                    unLoadAddrBean.setTop(true);
                }
                mInfos.add(unLoadAddrBean);
            }
        }
        return mInfos;
    }

    private OnXieBtnClickListener xieListener;

    /**
     * Receives the unloading entry's id and order number, the tapped row's isTurn, the current
     * picture switch, whether exactly one unloading entry was found, and the tapped row's entity.
     */
    public interface OnXieBtnClickListener {
        void onClick(String id, String orderNumber, int isTurn, boolean isNeedPic, boolean isPic, OrderInfoEntity item);
    }


    private OnZhuangBtnClickListener zhuangBtnClickListener;
    /**
     * Called after the driver confirms heading to load, with the confirmed order.
     */
    public interface OnZhuangBtnClickListener {
        void onClick(OrderInfoEntity item);
    }

    public void setOnXieBtnClickListener(OnXieBtnClickListener listener) {
        this.xieListener = listener;
    }

    public void setOnZhuangBtnListener(OnZhuangBtnClickListener listener){
        this.zhuangBtnClickListener = listener;
    }


    //卸货已结算／／取消线下收款
    private void setRepealPaymentMethod(int type,OrderInfoEntity item,String isSwitch,View view,int page){//依次为请求码、item信息、收款切换状态、view、页码
        // Sends the order number and the paid flag ("1" paid offline, "0" not paid) to the
        // offline-payment endpoint through toService.
        HashMap hashMap = new HashMap();
        hashMap.put("orderNumber", item.orderNumber);
        hashMap.put("requsetType", isSwitch);//1为线下已收款，0为未收款(切换支付方式)
        toService(ProjectUrl.ORDER_UPDATEOFFPAY, type, hashMap, new ServiceCallback(){//更新切换状态
            @Override
            public void callback(int type) {
                // After success: page -1 reports to the fragment with request 123 and result 456.
                // Any other page refreshes only when the flag is "1", by posting updatePagePrefix
                // plus the page 300 ms later on the main handler; "0" triggers nothing more.
                if(page!=-1) {
                    if (isSwitch.equals("1")) {
                        ProjectApplication.mHanlderMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                EventBus.getDefault().post(updatePagePrefix + page);
                            }
                        }, 300);
                    }
                }
                else{
                    fragment.onActivityResult(123, 456, null);
                }

            }
        });
    }



    private long inSaveActTime;
    /**
     * Builds the shipping note for the order and asks the server whether reporting is on before
     * starting it.
     */
    private void startUploadLocationInfo(OrderInfoEntity item) {
        // A null order starts nothing.
        if(item == null){
            return;
        }
        // LocationOpenApi takes an array, so the single note goes in a one-element array.
        ShippingNoteInfo[] mShippingNoteInfo = new ShippingNoteInfo[1];
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(item.getOrderNumber());
        // The note carries the order number, serial "0000" and the start and end area codes;
        // stopUploadLocationInfo builds the same values so the stop names the same note.
        shippingNoteInfo.setSerialNumber("0000");
        shippingNoteInfo.setStartCountrySubdivisionCode(item.getStartAreaCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(item.getEndAreaCode());
        mShippingNoteInfo[0] = shippingNoteInfo;

        this.mShippingNoteInfo = shippingNoteInfo;
        getUploadSwitch(mShippingNoteInfo);
    }

    /**
     * Starts location reporting for the given notes; both outcomes are only logged.
     */
    private void startUpload(ShippingNoteInfo[] mShippingNoteInfo){
        LocationOpenApi.start(getContext(), mShippingNoteInfo, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("times", "启动start 上传 成功");
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                Log.e("times", "启动失败" + errorCode + errorInfo);
            }
        });
    }

    /**
     * Stops location reporting for the order in the item field, the row last tapped.
     */
    private void stopUploadLocationInfo() {
        try {
            // With no row tapped yet, nothing is stopped.
            if(item == null){
                return;
            }
            ShippingNoteInfo[] mShippingNoteInfo = new ShippingNoteInfo[1];
            ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
            shippingNoteInfo.setShippingNoteNumber(item.getOrderNumber());
            shippingNoteInfo.setSerialNumber("0000");
            shippingNoteInfo.setStartCountrySubdivisionCode(item.getStartAreaCode());
            shippingNoteInfo.setEndCountrySubdivisionCode(item.getEndAreaCode());
            mShippingNoteInfo[0] = shippingNoteInfo;

            LocationOpenApi.stop(getContext(), mShippingNoteInfo, new OnResultListener() {

                @Override
                public void onFailure(String errorCode, String errorInfo) {
                    // Both outcomes remove the singleton progress dialog and log the result.
                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                    Log.e("times", "停止失败" + errorCode + errorInfo);
                }

                @Override
                public void onSuccess() {
                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                    Log.e("times", "停止定位 成功");
                }

            });
        }catch (Exception e){
            // Any exception while building the note or calling stop is printed and swallowed, so
            // the unload tap still completes.
            e.printStackTrace();
        }
    }



    /**配置上报开关*/
    private void getUploadSwitch(ShippingNoteInfo[] mShippingNoteInfo) {
        // Queries the dictionary entry "cnSwith"; reporting starts only when the reply succeeds
        // and its data reads exactly "true". No progress dialog is shown.
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap hashMap = new HashMap();
        hashMap.put("param", "cnSwith");
        requestEntity.setData(hashMap);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, jsonParam).execute(new MyStringCallback<ReponseDictMenuEntity>() {

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }

            @Override
            public void onResponse(ReponseDictMenuEntity responseEntity) {
                if (responseEntity != null && responseEntity.success ) {

                   if("true".equals(responseEntity.data.toString())){
                       startUpload(mShippingNoteInfo);
                   }
                }

            }
        });
    }

    //公共回调
    public interface ServiceCallback{
        /**
         * Receives the request code that was passed to toService.
         */
        void callback(int type);
    }



    /**
     * 触发事件
     * @param url
     * @param type
     * @param param
     * @param serviceCallback
     */
    private void toService(final  String url, final int type, final  Object param, final ServiceCallback serviceCallback){
        // Shared POST helper: shows the progress dialog, sends param wrapped in RequestEntity(0),
        // and on success hands the request code to the callback; a failure shows the server
        // message.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(fragment.getContext(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(param);
        String jsonParam = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(url, jsonParam).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }

            @Override
            public void onResponse(ResponceBean responseEntity) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                // A null reply ends here after the dialog has already been removed.
                if(responseEntity==null)
                    return;
                if(responseEntity.success){
                    if(serviceCallback!=null){
                        serviceCallback.callback(type);
                    }

                }else{
                    ToastUtil.showToastString(responseEntity.message);
                }
            }
        });
    }

    /**
     * Holds every view a row can show; all pages' groups sit in one layout and the page setters
     * switch them on and off.
     */
    public class OrderHolder extends BaseViewHolder {
        /*以下为公共部分
        货主地址
        */
        TextView tvStartLocation;
        TextView tvEndtLocation;
        TextView tvTime;
        TextView tvContent;
        TextView tvMileage;
        ImageView iv_carType;
        TextView tvMoney;
        /*
        订单状态*/
        TextView iv_orderStatus;
        RelativeLayout rl_line;
        RelativeLayout rl_phone;


        /*以下为差异部分
        * 待装货
        */
        RelativeLayout rl_toBeLoaded;
        TextView tv_toBeLoaded_quhuo_code;
        TextView tv_toBeLoaded_pai;
        TextView tv_toBeLoaded_qian;
        TextView tv_toBeLoaded_zhui;
        /*
        装货中
        */
        RelativeLayout rl_toLoading;
        TextView tv_toLoading_quhuo_code;
        TextView tv_toLoading_pai;
        TextView tv_toLoading_qian;
        TextView tv_toLoading_zhui;
        /*
        运输中
        */
        RelativeLayout rl_transit;
        TextView tv_transit_delivery;
        TextView tv_transit_xie;
        TextView tv_transit_xie_quhuo_code;
        TextView tv_oil;
        TextView tv_transit_zhui;
        /*
        待结算
        */
        RelativeLayout rl_account;
        TextView tv_account_quhuo_code;
        TextView tv_account_offline;
        TextView tv_account_oil;
        TextView tv_account_press;
        View myDivider;
        /*
        已完成
        */
        RelativeLayout rl_finish;
        TextView tv_finish_quhuo_code;
        TextView tv_finish_evaluate;
        TextView tv_finish_phone;

        TextView iv_settlement_status;
        View viewTime1;
        /*
        已取消
        */
        RelativeLayout rl_cancelOrder;
        TextView tv_cancel_order_quhuo_code;
        TextView tv_cancelOrder_del;




        /**
         * Looks up each view once when the holder is created, so binding does no repeated
         * findViewById calls.
         */
        public OrderHolder(View view) {
            super(view);

            tvStartLocation = view.findViewById(R.id.tvStartLocation);
            tvEndtLocation = view.findViewById(R.id.tvEndtLocation);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
            tvMileage = view.findViewById(R.id.tvMileage);
            iv_carType = view.findViewById(R.id.iv_carType);
            tvMoney = view.findViewById(R.id.tvMoney);

            iv_orderStatus = view.findViewById(R.id.iv_orderStatus);
            rl_line = view.findViewById(R.id.rl_line);
            rl_phone = view.findViewById(R.id.rl_phone);
            /**
             * 待装货界面
             */
            rl_toBeLoaded = view.findViewById(R.id.rl_toBeLoaded);
            tv_toBeLoaded_quhuo_code = view.findViewById(R.id.tv_toBeLoaded_quhuo_code);
            tv_toBeLoaded_pai = view.findViewById(R.id.tv_toBeLoaded_pai);
            tv_toBeLoaded_qian = view.findViewById(R.id.tv_toBeLoaded_qian);
            tv_toBeLoaded_zhui = view.findViewById(R.id.tv_toBeLoaded_zhui);
            /**
             * 装货中界面
             */
            rl_toLoading = view.findViewById(R.id.rl_toLoading);
            tv_toLoading_quhuo_code = view.findViewById(R.id.tv_toLoading_quhuo_code);
            tv_toLoading_pai = view.findViewById(R.id.tv_toLoading_pai);
            tv_toLoading_qian = view.findViewById(R.id.tv_toLoading_qian);
            tv_toLoading_zhui = view.findViewById(R.id.tv_toLoading_zhui);
            /**
             * 运输中界面
             */
            rl_transit = view.findViewById(R.id.rl_transit);
            tv_transit_delivery = view.findViewById(R.id.tv_transit_delivery);
            tv_transit_xie = view.findViewById(R.id.tv_transit_xie);
            tv_transit_xie_quhuo_code = view.findViewById(R.id.tv_transit_xie_quhuo_code);
            tv_oil = view.findViewById(R.id.tv_oil);
            tv_transit_zhui = view.findViewById(R.id.tv_transit_zhui);
            /**
             * 待结算界面
             */
            rl_account = view.findViewById(R.id.rl_account);
            tv_account_quhuo_code = view.findViewById(R.id.tv_account_quhuo_code);
            tv_account_offline = view.findViewById(R.id.tv_account_offline);
            tv_account_oil = view.findViewById(R.id.tv_account_oil);
            tv_account_press = view.findViewById(R.id.tv_account_press);
            myDivider = view.findViewById(R.id.myDivider);
            /**
             * 已完成界面
             */
            rl_finish = view.findViewById(R.id.rl_finish);
            tv_finish_quhuo_code = view.findViewById(R.id.tv_finish_quhuo_code);
            tv_finish_evaluate = view.findViewById(R.id.tv_finish_evaluate);
            tv_finish_phone = view.findViewById(R.id.tv_finish_phone);

            rl_cancelOrder = view.findViewById(R.id.rl_cancelOrder);
            tv_cancel_order_quhuo_code=view.findViewById(R.id.tv_cancel_order_quhuo_code);
            tv_cancelOrder_del = view.findViewById(R.id.tv_cancelOrder_del);

            iv_settlement_status = view.findViewById(R.id.iv_settlement_status);
            viewTime1 = view.findViewById(R.id.viewTime1);

        }

        @Override
        public BaseViewHolder setText(int viewId, CharSequence value) {
            // Null or empty text becomes "", for calls made through this holder's setText; the
            // binding above writes to the TextView fields directly.
            return super.setText(viewId, TextUtils.isEmpty(value) ? "" : value);
        }


    }

    /**
     * Kept so the previous toast can be cancelled before a new one shows.
     */
    private Toast toastDIY;

    private void showToast(String text) {
        // Cancelling first keeps only one custom toast on screen when taps come quickly.
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        // The toast uses the toast_layout view and is centred; empty text leaves the layout's own
        // text.
        toastDIY = new Toast(fragment.getActivity());
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.toast_layout, null);
        TextView toast_text = view.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(text))
            toast_text.setText(text);

        toastDIY.setView(view);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }

    private String orderNumber;
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程接收
    public void orderEntity(OrderEvent orderEvent1) {
        // Only events with id 1000 store their order number; other ids are ignored.
        if(orderEvent1!=null && orderEvent1.getId() == 1000){
            orderNumber = orderEvent1.getOrderNumber();
            Log.e("AAAAAAAEventBus-Adapter","接收消息："+ orderEvent1.getId());
        }
    }

    private void navigation(int pageType,List<Object> objects) {
        // Shows the route popup at the bottom of the screen with the flattened place list and the
        // page type.
        RouteNavigationPop routeNavigation = new RouteNavigationPop(fragment.getActivity(), objects, pageType);
        routeNavigation.showAtLocation(new View(fragment.getActivity()), Gravity.BOTTOM, 0, 0);
    }
}
