/*
 * Shows a full-screen popup listing a driver's earlier vehicle transfers for one order, grouped
 * into sections, and reports which item the user picked. The constructor inflates the layout,
 * sizes the visible panel, builds the list, starts the network request and wires the close and
 * item listeners. When the response arrives, its two lists become up to two titled groups that are
 * handed to the adapter, or the empty view is shown instead. An item click travels from the
 * adapter, through this popup, to the listener registered with setOnItemClickListener.
 */
package com.vellafen.carriage.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ItemResponcePlateBean;
import com.androidybp.basics.okhttp3.entity.ResponceModle;
import com.androidybp.basics.okhttp3.entity.ResponcePlateBean;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.dialog.adapter.ItemLicensePlateAdapter;
import com.vellafen.carriage.android.dialog.adapter.LicensePlateAdapter;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史转车
 */
public class LicensePlatePop extends PopupWindow implements View.OnClickListener {

    /**
     * Registered by the caller and read only when an item is clicked, so it may still be null then
     * and is checked first.
     */
    private OnItemClickListener mListener;
    private String phone;
    private RecyclerView recyclerView;
    private LicensePlateAdapter licensePlateAdapter;
    private LinearLayout llEmpty;
    /**
     * Groups shown by the adapter, rebuilt on each successful response and passed to the adapter
     * with setData.
     */
    private List<ResponceModle> list = new ArrayList<>();
    private String orderNumber;

    /**
     * The context is cast to Activity, so callers must pass an Activity, not an application
     * context.
     */
    public LicensePlatePop(Context context,String orderNumber) {
        super(LayoutInflater.from(context).inflate(R.layout.license_plate_pop,null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int height = DisplayUtil.getScreenSizeHeight((Activity) context);
        LinearLayout llPopup = getContentView().findViewById(R.id.ll_popup);
        ViewGroup.LayoutParams layoutParams = llPopup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The panel takes three sevenths of the screen height, divided first in integer math: a
        // 1920 px screen gives 1920 / 7 = 274, then 274 * 3 = 822 px.
        layoutParams.height = height / 7 *3;
        llPopup.setLayoutParams(layoutParams);
        // The adapter and layout manager built in initView use this context, so it has to be set
        // before initView runs.
        activity = context;
        this.orderNumber = orderNumber;
        // initView must run first, because both the response callback and initListener use the
        // adapter and views it creates.
        initView();
        getOldTurnList();
        initListener();
    }

    private Context activity;

    private void initListener(){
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
        //条目点击回调
        licensePlateAdapter.setItemClickListener(new ItemLicensePlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name) {
                if (mListener != null) {
                    mListener.onItemClick(name);
                }
            }
        });
    }

    private void initView(){
        llEmpty = getContentView().findViewById(R.id.ll_empty);
        licensePlateAdapter = new LicensePlateAdapter(activity);
        recyclerView = getContentView().findViewById(R.id.rv_license_plate);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(licensePlateAdapter);
    }

    //获取历史转车数据
    private void getOldTurnList() {
        // The body sent is a RequestEntity whose data is a map holding only the order number,
        // serialized to JSON.
        RequestEntity requestEntity = new RequestEntity(0);
        HashMap<String, String> body = new HashMap<>();
        body.put("orderNumber", orderNumber);
        requestEntity.setData(body);
        String json = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.OLD_TURN_LIST,json)
                .execute(new MyStringCallback<ResponcePlateBean>() {
                    @Override
                    public Class<ResponcePlateBean> getClazz() {
                        return ResponcePlateBean.class;
                    }

                    @Override
                    public void onResponse(ResponcePlateBean response) {
                        // The shared progress dialog is closed before any check, so it also goes
                        // away on a null or failed response.
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response == null) {
                            return;
                        }
                        // Cleared before the success check, so each successful response rebuilds
                        // the groups from scratch instead of adding to earlier ones.
                        list.clear();
                        if (!response.success) {
                            return;
                        }
                        ItemResponcePlateBean data = response.getData();
                        //存储我的历史转车数据
                        if (data.getOldTurnList() != null && data.getOldTurnList().size() > 0) {
                            // The personal history group is added first, so it appears above the
                            // current order's group when both have entries.
                            list.add(new ResponceModle("我的历史转车", data.getOldTurnList()));
                        }
                        //存储本单历史转车数据
                        if (data.getNowTurnList() != null && data.getNowTurnList().size() > 0) {
                            list.add(new ResponceModle("本单历史转车", data.getNowTurnList()));
                        }
                        //数据为空显示其他
                        if (list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            licensePlateAdapter.setData(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }

    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss(){
        super.dismiss();
    }

    //点击条目监听事件
    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    /**
     * Can be called after the popup is shown, because the listener is looked up at click time.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
