/*
 * Shows a full-screen popup that fetches an order's related entries from the server and lists
 * those that have a destination, reporting the tapped entry to the caller. The constructor sizes
 * the panel, builds the list and adapter, wires the close controls and adapter clicks, then starts
 * the request at once, so creating the popup is enough to load its data. The response callback
 * filters the list and switches between the list and the empty view. Item clicks from the adapter
 * are forwarded through the caller's OnItemClickListener when one is set.
 */
package com.vellafen.carriage.android.dialog;

import android.app.Activity;
import android.content.Context;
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

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.dialog.adapter.UnloadingListAdapter;
import com.vellafen.carriage.android.entity.bean.my.LoadingUnloadItemEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.ResponseLoadingUnloadItemEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.utils.DisplayUtil;
import com.vellafen.carriage.android.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

public class UnloadingPop extends PopupWindow implements View.OnClickListener {

    private Context activity;
    private OnItemClickListener mListener;
    private UnloadingListAdapter unloadingListAdapter;
    private LinearLayout llEmpty;
    private RecyclerView recyclerView;
    private Toast toastDIY;
    private String orderNumber;
    /**
     * Sent unchanged as the installAndUnload request field to choose which kind of entries the
     * server returns.
     */
    private double pageType;//加载类型
    private int index;

    public interface OnItemClickListener {
        void onItemClick(String jianshuString, String typeString, boolean isOverTrailer);
    }

    public UnloadingPop(final Context activity, String orderNumber, double pageType) {
        super(LayoutInflater.from(activity).inflate(R.layout.unloading_pop, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        int screenHeight = DisplayUtil.getScreenSizeHeight((Activity) activity);//获取屏幕的高度
        int chuLiFang = screenHeight / 7;

        LinearLayout llPopUp = getContentView().findViewById(R.id.ll_popup);
        ViewGroup.LayoutParams layoutParams = llPopUp.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division comes first, then the product by three: on a 1920-pixel screen 1920 / 7
        // = 274, so the panel is 822 pixels, just under three sevenths of the height.
        layoutParams.height = 3 * chuLiFang;
        llPopUp.setLayoutParams(layoutParams);

        this.activity = activity;
        this.orderNumber = orderNumber;
        this.pageType = pageType;

        // Order matters: initListener registers on the adapter that initView creates, and the
        // request callback touches the list, empty view and adapter, so all three must exist
        // before getPageList runs.
        initView();
        initListener();
        getPageList();
    }

    private void initListener() {
        getContentView().findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnloadingPop.this.dismiss();
            }
        });

        getContentView().findViewById(R.id.iv_shut_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnloadingPop.this.dismiss();
            }
        });

        // Adapter clicks pass straight through; the null check lets the popup work before
        // setOnItemClickListener is called, or if it never is.
        unloadingListAdapter.setItemUnloadClickListener(new UnloadingListAdapter.OnItemUnloadClickListener() {
            @Override
            public void onItemUnloadClick(String jianshuString, String typeString, boolean isOverTrailer) {
                if (mListener != null) {
                    mListener.onItemClick(jianshuString, typeString, isOverTrailer);
                }
            }
        });
    }

    private void initView() {
        llEmpty = getContentView().findViewById(R.id.ll_empty);
        recyclerView = getContentView().findViewById(R.id.rv_unloading_list);
        unloadingListAdapter = new UnloadingListAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(unloadingListAdapter);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Can be set after construction, since clicks read mListener only at the moment they
        // happen.
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    // 显示自定义的Toast
    private void showToast(String msg) {
        // Cancelling the previous toast keeps repeated messages from queuing; an empty message
        // leaves the layout's default text.
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        toastDIY = new Toast(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView text = layout.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(msg)) {
            text.setText(msg);
        }
        toastDIY.setView(layout);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }

    /**
     * 获取列表
     */
    private void getPageList() {
        // The progress dialog opened here is closed in onResponse below.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(activity, "获取数据");
        RequestEntity requestBean = new RequestEntity(0);
        HashMap<String, Object> dataBean = new HashMap<>();
        // Only one request is made, with arguments 1 and 100 for the page helper; no later page is
        // fetched.
        dataBean.put("page", RequestEntityUtils.getPageBean(1, 100));//分页查询数据 page
        dataBean.put("orderNumber", orderNumber);//订单编号 orderNumber
        dataBean.put("installAndUnload", pageType);//加载类型 installAndUnload
        requestBean.setData(dataBean);
        String requestParam = JsonManager.createJsonString(requestBean);
        LogUtil.printJson("requestParam====", requestParam);
        OkgoUtils.post(ProjectUrl.ORDER_SELECTORDERRELATIONSTATUS, requestParam).execute(new MyStringCallback<ResponseLoadingUnloadItemEntity>() {

            @Override
            public void onResponse(ResponseLoadingUnloadItemEntity bean) {
                // The progress dialog is dismissed before the result is checked, so it closes
                // whether or not the response succeeded.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                // Only a non-null, successful response with a non-empty list changes which view is
                // visible.
                if (bean != null && bean.success) {
                    List<LoadingUnloadItemEntity> data = bean.data;
                    if (data != null && data.size() > 0) {
                        // 去掉没有卸货地址的条目
                        for (int i = 0; i < data.size(); i++) {
                            // An entry is dropped only when both endAddr and endVillagesName are
                            // empty; stepping i back after remove rechecks the element that
                            // shifted into slot i, so for [A empty, B empty, C] both A and B are
                            // removed at index 0 and C is kept.
                            if (TextUtils.isEmpty(data.get(i).endAddr) && TextUtils.isEmpty(data.get(i).endVillagesName)) {
                                data.remove(i);
                                i--;
                            }
                        }
                        // Filtering can empty the list, so its size is checked again to choose
                        // between showing the list and showing the empty view.
                        if (data != null && data.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            unloadingListAdapter.setData(data);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public Class<ResponseLoadingUnloadItemEntity> getClazz() {
                return ResponseLoadingUnloadItemEntity.class;
            }
        });
    }
}
