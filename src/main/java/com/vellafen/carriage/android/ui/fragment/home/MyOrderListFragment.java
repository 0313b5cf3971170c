/*
 * Shows one tab of a paged order list, either plain orders filtered by status or, when bidList is
 * set, bid orders filtered by an isDelete value; in both cases the value is the "type" argument
 * held in pageType. A load runs only when the view is bound and the tab is visible, and again on
 * pull-to-refresh, load-more, EventBus order events and most activity results. Each load posts a
 * JSON request whose callback builds or updates an adapter, records the last page in allPage and
 * switches between the list and the empty view. Loading and unloading go through a verify request,
 * an optional image-upload activity and its result, and then updateXieStatus. updateXieStatus
 * sends the coordinates that getLocation stored. Fields shared across these steps are page,
 * allPage, isTurn, offerContract and the coordinates.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.ui.mvc.fragment.BaseFragment;
import com.androidybp.basics.utils.hint.LogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jwkj.libzxing.QRCodeManager;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.configuration.VueUrl;
import com.vellafen.carriage.android.dialog.DifferenceAlerDialog;
import com.vellafen.carriage.android.dialog.NormalDialog;
import com.vellafen.carriage.android.dialog.XinGonCodeDialog;
import com.vellafen.carriage.android.entity.bean.GetContractMenuEntity;
import com.vellafen.carriage.android.entity.bean.H5DataBean;
import com.vellafen.carriage.android.entity.bean.ReponseDictMenuEntity;
import com.vellafen.carriage.android.entity.bean.home.DesignatedLinePhoneResp;
import com.vellafen.carriage.android.entity.bean.home.OrderInfoEntity;
import com.vellafen.carriage.android.entity.bean.my.MyBidListEntityNew;
import com.vellafen.carriage.android.entity.bean.my.MyBidListResult;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.OrderTabCountBean;
import com.vellafen.carriage.android.entity.response.home.ResponseMyOrderListItemEntity;
import com.vellafen.carriage.android.entity.response.my.ResponseMyBidListEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.activity.bean.EventBusEvent;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivity;
import com.vellafen.carriage.android.ui.activity.my.UploadImageActivity;
import com.vellafen.carriage.android.ui.activity.my.XinGonUploadImageActivity;
import com.vellafen.carriage.android.ui.activity.play.PlayMesFeesActivity;
import com.vellafen.carriage.android.ui.activity.web.VueActivity;
import com.vellafen.carriage.android.ui.adapter.bean.OrderEvent;
import com.vellafen.carriage.android.ui.adapter.home.MyBidListAdapter;
import com.vellafen.carriage.android.ui.adapter.home.MyOrderListAdapter;
import com.vellafen.carriage.android.ui.dialog.CallPhoneListDialog;
import com.vellafen.carriage.android.ui.dialog.CustomDialog;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.LogUtil;
import com.vellafen.carriage.android.utils.StringUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, OnItemChildClickListener {
    private static final String TAG = MyOrderListFragment.class.getSimpleName();
    /**
     * Bound again on every onCreateView and released in onDestroyView, so it always belongs to the
     * current view binding.
     */
    Unbinder unbinder;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_empty_refresh)
    public TextView tvEmptyRefresh;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.rl_refresh)
    public BGARefreshLayout rlRefresh;
    /**
     * Null until a non-empty order reply arrives, and null again after onDestroyView. It is
     * created with a reference to this fragment and registers on EventBus, so it is only replaced
     * through showRv.
     */
    public MyOrderListAdapter myOrderListAdapter;
    /**
     * Null until the first non-empty bid reply, or after onDestroyView. Only showBidRv creates it.
     */
    public MyBidListAdapter myBidListAdapter;
    /**
     * The inflated root is cached across view recreation, so the layout is inflated only once and
     * later passes only rebind it.
     */
    private View view;
    /**
     * True once views are bound. Together with isVisible, it gates onVisible so that a visibility
     * hint arriving before the view exists does not touch null views.
     */
    private boolean isPrepared;
    private boolean isVisible;
    /**
     * Comes from the "type" argument. It is sent as orderStatus for order lists and as isDelete
     * for bid lists, and is passed to both adapters.
     */
    private int pageType;
    /** Bid mode (MyBidListFragment, type 2 = won bids); on the order tabs type 2 is 装货中, as in MyOrderListAdapter. */
    protected boolean bidList;
    /**
     * Holds the last page number once the server reports it, otherwise Integer.MAX_VALUE. Only the
     * load-more delegate reads it.
     */
    private int allPage = Integer.MAX_VALUE;
    /**
     * One-based page to request. It is reset to 1 by refresh paths, raised by load-more and
     * stepped back when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Set when a load starts and cleared when its reply or error arrives. In this file it is only
     * read for logging.
     */
    private boolean isHandleData;
    /**
     * Dictionary value fetched in getDictnary and handed to the order adapter when showRv builds
     * it. It stays null if the dictionary reply has not yet arrived at that point.
     */
    private String offerContract;
    /**
     * Copied from the unload button callback. updateXieStatus runs later, after a dialog or an
     * upload activity, and reads it to choose its toast.
     */
    private int isTurn;
    /**
     * The longitude and the latitude below stay 0.0 until the first successful location fix. Both
     * go into the unload verify and status requests.
     */
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Keeps the last toast so showToast can cancel it before showing the next.
     */
    private Toast toastDIY;
    private CustomDialog sureDialog;
    private CustomDialog sureNewDialog;
    CustomDialog newCustomDialog;
    /**
     * Rebuilt on every QR display; its close callback dismisses whatever dialog this field holds
     * at that time.
     */
    private XinGonCodeDialog mXinGonCodeDialog;
    /**
     * Created on the first call of showAuctionDlg and reused afterwards.
     */
    private DifferenceAlerDialog mAuctionDlg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the OrderEvent subscription
        // alive across view recreation; the two calls must stay paired, or the bus keeps a
        // reference to a dead fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "  onCreateView");
        // When arguments are missing, pageType keeps its current value, which starts at 0. A
        // bundle without "type" also yields 0.
        Bundle args = getArguments();
        if (args != null) {
            pageType = args.getInt("type", 0);
        }
        // First creation inflates and wires the refresh layout once. Later creations reuse the
        // cached root and only rebind fields, so the delegate and header set on rlRefresh survive.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_order_list, container, false);
            unbinder = ButterKnife.bind(this, view);
            initRefreshLayout();
            isPrepared = true;
            // The bid row list is created here only, which lets initBidListData call size() on it
            // without a null check.
            newsItemList = new ArrayList<>();
            // This only loads if the visibility hint already arrived; otherwise setUserVisibleHint
            // triggers the load later.
            onVisible();
        } else {
            // ButterKnife nulls bound fields on unbind, so the cached view must be bound again
            // before any callback touches rv or rlRefresh.
            unbinder = ButterKnife.bind(this, view);
            isPrepared = true;
        }
        // Both requests run on every view creation. The dictionary value only affects an order
        // adapter built after its reply arrives, and the location fills the coordinates used when
        // unloading.
        getDictnary();
        getLocation();
        return view;
    }

    /**
     * Posts a dictionary query for the key "offerContract" and stores response.data in
     * offerContract. A null reply or null data leaves the previous value.
     */
    private void getDictnary() {
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        map.put("param", "offerContract");
        requestEntity.setData(map);
        String jsonString = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.QUERY_DICT_INFO, jsonString).execute(new MyStringCallback<GetContractMenuEntity>() {
            @Override
            public void onResponse(GetContractMenuEntity response) {
                if (response != null && response.data != null) {
                    offerContract = response.data;
                }
            }

            @Override
            public Class<GetContractMenuEntity> getClazz() {
                return GetContractMenuEntity.class;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads page 1 and the tab counts, but only if the tab is both
        // bound and visible.
        onVisible();
    }

    /**
     * Single entry point for a full reload: it resets to page 1, then requests the list and the
     * tab counts. Refresh, cancel success, the empty-view button and the auction dialog all route
     * through here.
     */
    private void onVisible() {
        // Both conditions are needed. The visibility hint can arrive before onCreateView, where
        // isPrepared is still false, and onResume fires for tabs the user is not looking at.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            page = 1;
            // initDatas and getOrderTabCount each show the shared singleton progress dialog, and
            // the list callback closes it.
            initDatas();
            getOrderTabCount();
            Log.d(TAG, "---" + pageType);
            Log.d(TAG, "isPrepared:" + isPrepared + "isVisible:" + isVisible + "!isHandleData:" + (!isHandleData));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 不可见 -> 可见
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    /**
     * 获取订单状态个数
     */
    private void getOrderTabCount() {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getActivity(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Object requestBean = new Object();
        requestEntity.setData(requestBean);
        String js = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDER_TAB_COUNT, js).execute(new MyStringCallback<OrderTabCountBean>() {
            @Override
            public void onResponse(OrderTabCountBean response) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                // The progress dialog is closed only in this success callback path.
                if (response.success) {
                    OrderTabCountBean.DataBean data = response.data;
                    data.setOrderTabCount("orderCount");
                    EventBus.getDefault().post(data);
                }
            }

            @Override
            public Class<OrderTabCountBean> getClazz() {
                return OrderTabCountBean.class;
            }
        });
        if (!bidList) {//非竞单
            initBidListTipCount();
        }
    }

    /**
     * Shows one progress dialog and dispatches by mode. Each list callback, on success or error,
     * closes that dialog and clears isHandleData.
     */
    private void initDatas() {
        isHandleData = true;
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getActivity(), "获取数据");
        if (bidList) {
            initBidListData();
        } else {
            initOrderData();
        }
    }

    /**
     * 竞单列表底部title数字
     */
    private void initBidListTipCount() {
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        // Page bean for a page size of 10, built by RequestEntityUtils.getPageBeanOrders with
        // "b.create_date" as the sort column.
        map.put("page", RequestEntityUtils.getPageBeanOrders(page, 10, "b.create_date"));
        map.put("isDelete", pageType);
        requestEntity.setData(map);
        String jsonString = JsonManager.createJsonString(requestEntity);
        Log.e(TAG, jsonString);
        OkgoUtils.post(ProjectUrl.ORDER_VEHICLE_BARGAIN, jsonString).execute(new MyStringCallback<ResponseMyBidListEntity>() {
            @Override
            public void onResponse(ResponseMyBidListEntity response) {
                // A "00007" code ends handling with no count event posted.
                if (response != null && response.code != null && response.code.equals("00007")) {

                    return;
                }
                if (response != null && response.getData() != null) {
                    MyBidListResult myBidListResult = response.getData();
                    EventBus.getDefault().post(new EventBusEvent("bidSelCount", myBidListResult.count));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public Class<ResponseMyBidListEntity> getClazz() {
                return ResponseMyBidListEntity.class;
            }
        });
    }

    /**
     * 竞单列表数据
     */
    private List<MyBidListEntityNew.ListBean> newsItemList;

    /**
     * Requests one bid page and merges it into the bid adapter, or switches to the empty view. It
     * also posts the total count as a "bidSelCount" event, so the count updates even when the list
     * itself is empty.
     */
    private void initBidListData() {
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        map.put("page", RequestEntityUtils.getPageBeanOrders(page, 10, "b.create_date"));
        map.put("isDelete", pageType);
        requestEntity.setData(map);
        String jsonString = JsonManager.createJsonString(requestEntity);
        Log.e(TAG, jsonString);
        OkgoUtils.post(ProjectUrl.ORDER_VEHICLE_BARGAIN, jsonString).execute(new MyStringCallback<ResponseMyBidListEntity>() {
            @Override
            public void onResponse(ResponseMyBidListEntity response) {
                // The dialog is closed and the flag cleared before the "00007" early return, so
                // that return still leaves no spinner on screen.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                isHandleData = false;
                if (response != null && response.code != null && response.code.equals("00007")) {

                    return;
                }
                if (response != null && response.getData() != null) {
                    MyBidListResult myBidListResult = response.getData();
                    EventBus.getDefault().post(new EventBusEvent("bidSelCount", myBidListResult.count));
                }

                // A null rlRefresh means the view was unbound after onDestroyView; in that case no
                // view is touched for the late reply.
                if (rlRefresh != null) {
                    rlRefresh.endLoadingMore();
                    rlRefresh.endRefreshing();
                    // A page counts as data only when every level down to the list is non-null and
                    // the list has at least one row.
                    if (response != null && response.getData() != null && response.getData().getOrderBargainListOutList() != null && response.getData().getOrderBargainListOutList().getList() != null && response.getData().getOrderBargainListOutList().getList().size() > 0) {
                        List<MyBidListEntityNew.ListBean> newItemList = response.getData().getOrderBargainListOutList().getList();
                        // Pins allPage to the current page once the server marks this page as
                        // last; a page that is not last opens paging again.
                        if (response.data.orderBargainListOutList.isLastPage) {
                            allPage = page;
                        } else {
                            allPage = Integer.MAX_VALUE;
                        }
                        rv.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        rlRefresh.setVisibility(View.VISIBLE);
                        // newsItemList starts as an empty list from the first inflate. The first
                        // non-empty reply, or the first after onDestroyView dropped the adapter,
                        // builds the adapter; after that, page 1 replaces the rows and later pages
                        // append.
                        if (newsItemList.size() == 0 || myBidListAdapter == null) {
                            newsItemList = newItemList;
                            showBidRv(newsItemList);
                        } else if (myBidListAdapter != null) {
                            if (page <= 1) {
                                newsItemList = newItemList;
                                myBidListAdapter.replaceData(newsItemList);
                            } else {
                                newsItemList.addAll(newItemList);
                                myBidListAdapter.addData(newItemList);
                            }
                        }
                    } else {
                        // Any empty reply clears the shown bid rows and shows the empty view. page
                        // is stepped back only when rows had been held, which undoes the load-more
                        // increment; for example, page 3 returning empty sets page back to 2.
                        if (newsItemList.size() != 0) {
                            page--;
                        }
                        if (myBidListAdapter != null) {
                            myBidListAdapter.getData().clear();
                            myBidListAdapter.notifyDataSetChanged();
                        }
                        rv.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        // The refresh button in the empty view is hidden for an empty result; only
                        // the error callbacks show it.
                        tvEmptyRefresh.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network or parse error, all rows are cleared and the empty view switches to
                // the refresh image, a network message and a visible refresh button. That button
                // calls onVisible.
                super.onError(response);
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                isHandleData = false;
                if (rlRefresh != null) {
                    rlRefresh.endLoadingMore();
                    rlRefresh.endRefreshing();
                }
                if (myBidListAdapter != null) {
                    myBidListAdapter.getData().clear();
                    myBidListAdapter.notifyDataSetChanged();
                }
                // The views are unbound when the fragment's view is gone, so they are updated only
                // while it is still bound.
                if (llEmpty != null) {
                    rv.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    ivEmpty.setBackgroundResource(R.drawable.shuaxin);
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText("当前网络不佳，刷新试试！");
                    tvEmptyRefresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public Class<ResponseMyBidListEntity> getClazz() {
                return ResponseMyBidListEntity.class;
            }
        });
    }

    /**
     * Builds a new layout manager and bid adapter over the given list. Row taps open the order
     * detail page, and child taps on four ids go to onItemChildClick. It runs only from
     * initBidListData, after rows exist.
     */
    private void showBidRv(List<MyBidListEntityNew.ListBean> newsItemList) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        myBidListAdapter = new MyBidListAdapter(newsItemList, pageType);
        rv.setAdapter(myBidListAdapter);
        myBidListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that Utils.isQuickClick rejects only show a toast, so a double tap opens
                // one detail page.
                if (Utils.isQuickClick(view)) {
                    showToast("点击太快了");
                    return;
                }
                final MyBidListEntityNew.ListBean item = (MyBidListEntityNew.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), VueActivity.class);
                // The detail URL is the base from VueUrl plus the order-detail path, this row's
                // order number and verify=3.
                intent.putExtra("url", VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=" + item.getOrderNumber() + "&verify=3");
                startActivity(intent);
            }
        });
        // Only these four child views report clicks; any other view inside a bid row does not
        // reach onItemChildClick.
        myBidListAdapter.addChildClickViewIds(R.id.tv_bidSel_sign, R.id.tv_bidSel_cancel, R.id.rl_phone, R.id.tv_bid_quhuo_code);
        myBidListAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Child item 点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyBidListEntityNew.ListBean item = (MyBidListEntityNew.ListBean) adapter.getData().get(position);
        if (Utils.isQuickClick(view)) {
            showToast("点击太快了");
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_bidSel_sign) {//合同签署
            bidSelSign(item);
        } else if (id == R.id.tv_bidSel_cancel) {//取消订单
            cancelOrder(item);
        } else if (id == R.id.rl_phone) {//联系货主
            new CallPhoneListDialog().showPop(getActivity(), item.getOrderNumber());
        } else if (id == R.id.tv_bid_quhuo_code) {//竞单查现有的二维码
            // The pickup code is the row's importOrderNo. With no code, the user only gets a toast
            // and no dialog opens.
            if (TextUtils.isEmpty(item.getImportOrderNo())) {
                showToast("无法获取提货码内容！");
            } else {
                showCodeDialog(item.getImportOrderNo());
            }
        }

    }

    /**
     * 竞单查看提货码
     */
    private void showCodeDialog(String importOrderNo) {
        Bitmap bitmap = QRCodeManager.getInstance().createQRCode(importOrderNo, 450, 450);

        mXinGonCodeDialog = new XinGonCodeDialog(getActivity(), () -> {
            //关闭
            mXinGonCodeDialog.dismiss();
        }, false, bitmap);
        if (mXinGonCodeDialog.isShowing()) {
            mXinGonCodeDialog.dismiss();
        }
        mXinGonCodeDialog.setCanceledOnTouchOutside(true);
        mXinGonCodeDialog.show();
    }

    /**
     * 合同签署
     *
     * @param bean
     */
    private void bidSelSign(MyBidListEntityNew.ListBean bean) {
        if (StringUtils.isEmpty(bean.isServiceChange) || !bean.isServiceChange.equals("0")) {
            hasContract(bean.id, bean.orderNumber);
        } else {
            new XPopup.Builder(getActivity()).asCustom(new NormalDialog(getActivity(), "您选择了在本平台交货物保险，请先支付保险费用再签订合同", "取消", "支付保费", new NormalDialog.OnGoClickListener() {
                @Override
                public void onGoClick() {
                    Intent intent = new Intent(getActivity(), PlayMesFeesActivity.class);
                    // The payment screen gets money 0 plus the deposit, insurance fee and
                    // insurance id. Its result comes back under request code 2003, and
                    // onActivityResult answers result 456 by rerunning hasContract with the
                    // returned id and order number.
                    intent.putExtra("money", 0);
                    intent.putExtra("orderNumber", bean.orderNumber);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("deposit", bean.deposit);
                    intent.putExtra("innsuranceFee", bean.insurancePay);
                    intent.putExtra("insuranceId", bean.insuranceId);
                    startActivityForResult(intent, 2003);
                }

                @Override
                public void onCancelClick() {
                }
            })).show();
        }
    }

    /**
     * 获取签合同状态
     *
     * @param orderNumber
     */
    private void hasContract(String id, String orderNumber) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getActivity(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(orderNumber);
        String json = JsonManager.createJsonString(requestEntity);
        Log.e(TAG, json);
        OkgoUtils.post(ProjectUrl.UPDATA_CONTRACT, json).execute(new MyStringCallback<ResponceJsonEntity>() {
            @Override
            public void onResponse(ResponceJsonEntity response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        // A null status counts as "1" and goes to contract signing. A non-numeric
                        // status makes Integer.parseInt throw NumberFormatException.
                        String status = response.data == null ? "1" : (String) response.data;
                        switch (Integer.parseInt(status)) {
                            case 0://未装货
                                Intent intent = new Intent(getActivity(), UploadImageActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("orderNumber", orderNumber);
                                // The title extra marks this as a loading upload. In
                                // onActivityResult, a non-empty returned titleName sends the
                                // images as installImg rather than unload images.
                                intent.putExtra("titleName", "装货图片");
                                startActivityForResult(intent, 2001);
                                break;
                            case 1://已装货，未签合同
                                getContractRUL(orderNumber);
                                break;
                            case 2://已装货已签合同
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtil.showToastString(response.message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public Class<ResponceJsonEntity> getClazz() {
                return ResponceJsonEntity.class;
            }
        });
    }

    /**
     * 签合同
     *
     * @param orderId
     */
    private void getContractRUL(String orderId) {
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData("B" + orderId);
        String jsonString = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.GET_CONTRACT_URL, jsonString).execute(new MyStringCallback<H5DataBean>() {
            @Override
            public void onResponse(H5DataBean response) {
                if (response != null) {
                    if (response.success) {
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", response.data);
                        intent.putExtra("type", 2);
                        intent.putExtra("orderNumber", orderId);
                        intent.putExtra("isContract", 2);
                        intent.putExtra("showmask", true);
                        startActivityForResult(intent, 2003);
                    } else {
                        ToastUtil.showToastString(response.message);
                    }
                }
            }

            @Override
            public Class<H5DataBean> getClazz() {
                return H5DataBean.class;
            }
        });
    }

    /**
     * 取消订单
     *
     * @param item
     */
    private void cancelOrder(MyBidListEntityNew.ListBean item) {
        new XPopup.Builder(getActivity()).asCustom(new NormalDialog(getActivity(), "您是否确定取消订单，取消订单将会对您的评分造成影响，支付的保险费用不予退款!", "取消", "确认", new NormalDialog.OnGoClickListener() {
            @Override
            public void onGoClick() {
                updateOrderDelete(item, "1");
            }

            @Override
            public void onCancelClick() {
            }
        })).show();
    }

    /**
     * 取消订单
     *
     * @param item
     */
    private void updateOrderDelete(MyBidListEntityNew.ListBean item, String requsetType) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getActivity(), "获取数据");
        Map map = new HashMap();
        map.put("orderNumber", item.orderNumber);
        map.put("requsetType", "1");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String json = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDER_GETORDERDELETE, json).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean response) throws JSONException {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response.success) {
                    showToast("订单已取消，请前往我的订单-已撤单查看");
                    onVisible();
                } else {
                    ToastUtil.showToastString(response.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * 获订单列表数据
     */
    private void initOrderData() {
        RequestEntity requestEntity = new RequestEntity(0);
        Map map = new HashMap();
        map.put("page", RequestEntityUtils.getPageBeanOrders(page, 10, "o.order_place_time"));
        map.put("orderStatus", pageType);
        requestEntity.setData(map);
        String jsonString = JsonManager.createJsonString(requestEntity);
        Log.e(TAG, "jsonString=" + jsonString);
        OkgoUtils.post(ProjectUrl.ORDER_GETORDERLIST_NEW, jsonString).execute(new MyStringCallback<ResponseMyOrderListItemEntity>() {
            @Override
            public void onResponse(ResponseMyOrderListItemEntity response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                isHandleData = false;
                // A "00007" code returns after closing the dialog, without touching the list.
                if (response != null && response.code != null && response.code.equals("00007")) {

                    return;
                }
                if (rlRefresh != null) {
                    rlRefresh.endLoadingMore();// 结束加载更多
                    rlRefresh.endRefreshing();// 结束刷新
                    //处理数据
                    if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        Log.d(TAG, "MyORderListFragment--has data");
                        // This local list shadows the bid field of the same name; order rows live
                        // only in myOrderListAdapter.
                        List<OrderInfoEntity> newsItemList = response.getData().getList();
                        // Pins allPage to the current page so the next load-more is refused; a page
                        // that is not last opens paging again.
                        if (response.data.isLastPage) {
                            allPage = page;
                        } else {
                            allPage = Integer.MAX_VALUE;
                        }
                        llEmpty.setVisibility(View.GONE);
                        rlRefresh.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.VISIBLE);
                        // With no adapter, or an adapter holding no rows, a new one is built.
                        // After an empty reply has cleared the rows, the next non-empty page
                        // therefore builds a fresh adapter over that page's list.
                        if (myOrderListAdapter == null || myOrderListAdapter.getData() == null || myOrderListAdapter.getData().size() == 0) {
                            showRv(newsItemList);
                        } else {
                            if (myOrderListAdapter != null) {
                                if (page <= 1) {
                                    myOrderListAdapter.replaceData(newsItemList);
                                } else {
                                    myOrderListAdapter.addData(newsItemList);
                                }
                            }
                        }
                    } else if (myOrderListAdapter != null && myOrderListAdapter.getData() != null && myOrderListAdapter.getData().size() != 0) {
                        if (page == 1) {
                            myOrderListAdapter.getData().clear();
                            llEmpty.setVisibility(View.VISIBLE);
                            tvEmptyRefresh.setVisibility(View.GONE);
                            rv.setVisibility(View.GONE);
                        }
                        page--;
                        myOrderListAdapter.notifyDataSetChanged();
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        tvEmptyRefresh.setVisibility(View.GONE);
                        rv.setVisibility(View.GONE);
                        if (myOrderListAdapter != null) {
                            myOrderListAdapter.getData().clear();
                            myOrderListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                isHandleData = false;
                if (rlRefresh != null) {
                    rlRefresh.endLoadingMore();
                    rlRefresh.endRefreshing();
                }
                // A failed load drops all shown rows, whichever page was requested, and shows the
                // network message in the empty view.
                if (myOrderListAdapter != null) {
                    myOrderListAdapter.getData().clear();
                    myOrderListAdapter.notifyDataSetChanged();
                }

                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    ivEmpty.setBackgroundResource(R.drawable.shuaxin);
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText("当前网络不佳，刷新试试！");
                }
            }

            @Override
            public Class<ResponseMyOrderListItemEntity> getClazz() {
                return ResponseMyOrderListItemEntity.class;
            }
        });
    }

    /**
     * 订单列表
     *
     * @param newsItemList
     */
    private void showRv(List<OrderInfoEntity> newsItemList) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter registers itself on EventBus; the one it replaces leaves the bus.
        if (myOrderListAdapter != null) {
            EventBus.getDefault().unregister(myOrderListAdapter);
        }
        myOrderListAdapter = new MyOrderListAdapter(newsItemList, MyOrderListFragment.this, pageType, offerContract);
        rv.setAdapter(myOrderListAdapter);
        myOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that Utils.isQuickClick rejects are only logged, with no toast, unlike in
                // the bid list.
                if (Utils.isQuickClick(view)) {
                    Log.d(TAG, "快速点击");
                    return;
                }
                final OrderInfoEntity item = (OrderInfoEntity) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), VueActivity.class);
                intent.putExtra("url", VueUrl.ORDER_XIANGQING_URL + "orderAbout/pages/orderDetail/index?orderNumber=" + item.getOrderNumber() + "&verify=3");
                startActivity(intent);
            }
        });
        myOrderListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }


        });

        myOrderListAdapter.setOnXieBtnClickListener(new MyOrderListAdapter.OnXieBtnClickListener() {
            @Override
            public void onClick(String id, String orderNumber, int isTurn, boolean openPic, boolean isTurned, OrderInfoEntity item) {//卸货按钮点击事件
                // Stored in the field because the matching updateXieStatus call happens later,
                // after a dialog or an activity result, and has no other way to see this value.
                MyOrderListFragment.this.isTurn = isTurn;
                verifyOrderUpdate(id, orderNumber, openPic, isTurned, item);
            }
        });
        myOrderListAdapter.setOnZhuangBtnListener(new MyOrderListAdapter.OnZhuangBtnClickListener() {
            @Override
            public void onClick(OrderInfoEntity item) {//装货按钮点击事件
                Intent intent = new Intent(getActivity(), UploadImageActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("orderNumber", item.getOrderNumber());
                intent.putExtra("titleName", "装货图片");
                startActivityForResult(intent, 2001);
            }
        });
    }

    /**
     * @param id
     * @param orderNumber
     * @param openPic
     * @param turned
     */
    private void verifyOrderUpdate(String id, String orderNumber, boolean openPic, boolean turned, OrderInfoEntity item) {
        Map map = new HashMap();
        map.put("orderNumber", orderNumber);
        map.put("id", id);
        map.put("unloadType", "1");
        // These are 0.0 when no location fix has succeeded yet.
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String jsonString = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.VERIFY_ORDER_UPDATE, jsonString).execute(new MyStringCallback<ReponseDictMenuEntity>() {
            @Override
            public void onResponse(ReponseDictMenuEntity response) throws JSONException {
                if (response.success) {
                    if (turned) {//转单
                        showXieDialog(id, orderNumber, openPic, item);
                    } else {
                        if (openPic) {//有图片
                            if (!TextUtils.isEmpty(item.importOrderNo)) {//有提货码的
                                Intent intent = new Intent(getActivity(), XinGonUploadImageActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("orderNumber", orderNumber);
                                startActivityForResult(intent, 2005);
                            } else {
                                Intent intent = new Intent(getActivity(), UploadImageActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("orderNumber", orderNumber);
                                startActivityForResult(intent, 2001);
                            }
                        } else {
                            // All image arguments empty selects the unload branch of
                            // updateXieStatus.
                            updateXieStatus(id, orderNumber, "", "", "", "");
                        }
                    }
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public Class<ReponseDictMenuEntity> getClazz() {
                return ReponseDictMenuEntity.class;
            }
        });
    }

    /**
     * 显示卸货弹框
     *
     * @param id
     * @param orderNumber
     * @param openPic
     */
    private void showXieDialog(String id, String orderNumber, boolean openPic, OrderInfoEntity item) {
        new XPopup.Builder(getActivity()).asCustom(new NormalDialog(getActivity(), "是否确认卸货完成？", "取消", "确定", new NormalDialog.OnGoClickListener() {
            @Override
            public void onGoClick() {
                if (openPic) {//有图片
                    if (!TextUtils.isEmpty(item.getImportOrderNo())) {//有提货码的
                        Intent intent = new Intent(getActivity(), XinGonUploadImageActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("orderNumber", orderNumber);
                        startActivityForResult(intent, 2005);
                    } else {
                        Intent intent = new Intent(getActivity(), UploadImageActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("orderNumber", orderNumber);
                        startActivityForResult(intent, 2001);
                    }
                } else {
                    updateXieStatus(id, orderNumber, "", "", "", "");
                }
            }

            @Override
            public void onCancelClick() {
            }
        })).show();
    }

    /**
     * 更改装卸货状态
     *
     * @param unloadImg1
     * @param unloadImg2
     * @param installImg1
     * @param installImg2
     */
    private void updateXieStatus(String id, String orderNumber, String unloadImg1, String unloadImg2, String installImg1, String installImg2) {
        Map map = new HashMap();
        map.put("id", id);
        if (TextUtils.isEmpty(installImg1) && TextUtils.isEmpty(installImg2)) {
            map.put("unloadType", 1);
            map.put("img1", unloadImg1);
            map.put("img2", unloadImg2);
        } else {
            map.put("installType", 1);
            map.put("img1", installImg1);
            map.put("img2", installImg2);
        }
        map.put("orderNumber", orderNumber);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String jsonString = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDERVEHICLE_ADD_STATUS, jsonString).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean response) throws JSONException {
                if (response.success) {
                    // The response data is a String and is compared. "2" means the final
                    // unload, "1" means loading done, and any other value means unloading here
                    // with another stop still to come.
                    String type = response.getData();
                    if (type.equals("2")) {//卸货完成
                        // isTurn 3, stored from the last unload button, gives a pointer to the
                        // turned-order list, and no refresh event is posted.
                        if (isTurn == 3) {
                            showToast("卸货完成,请前往我的转单查看");
                        } else {//刷新卸货数据
                            showToast("卸货完成");
                            // The reply's data string is the only thing posted for refresh; its
                            // subscribers run on the bus, and this fragment does not reload itself
                            // here.
                            EventBus.getDefault().post("update_page2");
                        }
                    } else if (type.equals("1")) {//装货完成
                        showToast("装货完成");
                        EventBus.getDefault().post("update_page1");
                    } else {//卸货完成，还有下一卸货地
                        showToast("卸货完成，请前往下一卸货地");
                    }
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * 获取经纬度
     */
    private void getLocation() {
        AmapUtils.getAmapUtils().getLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                    } else {
                        LogUtils.showI("MainActivity", "AmapError   location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

    /**
     * 获取订单状态
     */
    private void getOrderStatusByNumber(OrderInfoEntity item) {
        Map map = new HashMap();
        map.put("orderNumber", item.orderNumber);
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(map);
        String js = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.ORDER_STATUS, js).execute(new MyStringCallback<DesignatedLinePhoneResp>() {
            @Override
            public void onResponse(DesignatedLinePhoneResp response) {
                if (response.isSuccess()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.data);
                        if (jsonObject.getString("orderStatus").equals("0")) {
                            Intent intent = new Intent(getActivity(), NewOrderInfoActivity.class);
                            intent.putExtra("id", item.getOrderNumber());
                            intent.putExtra("openType", 2);
                            intent.putExtra("payType", pageType);
                            intent.putExtra("isNavigation", 2);
                            intent.putExtra("money", item.getMoney());
                            startActivityForResult(intent, 333);
                        } else {
                            showAuctionDlg(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public Class<DesignatedLinePhoneResp> getClazz() {
                return DesignatedLinePhoneResp.class;
            }
        });
    }

    /**
     * Builds the dialog on the first call only. Each call sets a listener whose confirm reloads
     * the list through onVisible and whose cancel does nothing.
     */
    private void showAuctionDlg(String message) {
        if (mAuctionDlg == null) {
            mAuctionDlg = new DifferenceAlerDialog(getActivity(), message);
        }

        mAuctionDlg.setClickListener(new DifferenceAlerDialog.OnClickListener() {
            @Override
            public void onSureClick() {
                onVisible();
            }

            @Override
            public void onCancelClick() {

            }
        });

        new XPopup.Builder(getActivity())
                .asCustom(mAuctionDlg)
                .show();
    }

    /**
     * 请求刷新
     */
    private void initRefreshLayout() {
        rlRefresh.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        rlRefresh.setRefreshViewHolder(refreshViewHolder);
        rlRefresh.setIsShowLoadingMoreView(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts at page 1. Unlike onVisible, it does not refresh the tab
        // counts.
        page = 1;
        initDatas();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // allPage starts at Integer.MAX_VALUE, so paging is open until a response flags its last
        // page. Example: if page 3 is marked last, allPage becomes 3 and the next pull at page 3
        // is refused, until a page that is not last comes back.
        if (allPage <= page) {
            // The "no more" toast appears only for lists with more than two rows.
            if (myOrderListAdapter != null && myOrderListAdapter.getData().size() > 2) {
                showToast("没有更多了");
            }

            if (myBidListAdapter != null && myBidListAdapter.getData().size() > 2) {
                showToast("没有更多了");
            }
            // Returning false tells BGARefreshLayout that no load-more is under way.
            return false;
        }
        // page is raised before the request, so the callbacks see the new number. On an empty
        // reply they step it back.
        page++;
        initDatas();
        // The footer is ended right away. The request's callbacks end it again when the reply
        // arrives.
        rlRefresh.endLoadingMore();
        return true;
    }

    /**
     * Adapters are dropped with the view so the next reply builds new ones against the rebound
     * RecyclerView; the order adapter leaves EventBus with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myOrderListAdapter != null) {
            EventBus.getDefault().unregister(myOrderListAdapter);
        }
        myOrderListAdapter = null;
        myBidListAdapter = null;
        // Unbinding nulls the bound views, which is why every callback checks rlRefresh or llEmpty
        // before touching the screen.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_empty_refresh)
    public void onViewClicked() {
        onVisible();
    }

    /**
     * 影像资料返回数据
     */
    String imageUrl1 = null;
    String imageUrl2 = null;

    /**
     * Dispatches results by request code. 2001 comes from
     * UploadImageActivity (two images), 2005 from XinGonUploadImageActivity (one image), and 2003
     * from PlayMesFeesActivity or the contract WebActivity. Any other code or result, including a
     * cancelled upload, reloads page 1. A 123 result therefore reloads as well before its toast
     * below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both URLs must be present. If either is missing, nothing is sent and, because this
        // branch was taken, the list is not reloaded either.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            imageUrl1 = data.getStringExtra("url1");
            imageUrl2 = data.getStringExtra("url2");
            String id = data.getStringExtra("id");
            String orderNumber = data.getStringExtra("orderNumber");
            String titleName = data.getStringExtra("titleName");
            if (!TextUtils.isEmpty(imageUrl1) && !TextUtils.isEmpty(imageUrl2)) {
                // An empty titleName from the upload screen means unload images. A non-empty one,
                // as set when the load button or hasContract opened it, means loading images.
                if (TextUtils.isEmpty(titleName)) {//卸货
                    updateXieStatus(id, orderNumber, imageUrl1, imageUrl2, "", "");
                } else {//装货
                    updateXieStatus(id, orderNumber, "", "", imageUrl1, imageUrl2);
                }
            }
        } else if (requestCode == 2003 && resultCode == 456) {
            LogUtil.printJson(TAG, "id=======" + data.getStringExtra("id") + "=====orderNum====" + data.getStringExtra("orderNumber"));
            hasContract(data.getStringExtra("id"), data.getStringExtra("orderNumber"));
        } else if (requestCode == 2005 && resultCode == Activity.RESULT_OK) {
            imageUrl1 = data.getStringExtra("url1");
            String id = data.getStringExtra("id");
            String orderNumber = data.getStringExtra("orderNumber");
            String titleName = data.getStringExtra("titleName");
            // The single-image screen fills only the first slot; a non-empty titleName sends it as
            // installImg1, otherwise as unloadImg1.
            if (!TextUtils.isEmpty(imageUrl1)) {
                if (!TextUtils.isEmpty(titleName)) {//装货
                    updateXieStatus(id, orderNumber, "", "", imageUrl1, "");
                } else {//卸货
                    updateXieStatus(id, orderNumber, imageUrl1, "", "", "");
                }
            }
        } else {
            page = 1;
            initDatas();
        }

        // These checks run after the reload branch, so a 123 result both reloads and shows its
        // toast.
        if (requestCode == 123 && resultCode == 456) {
            showToast("已向货主发起催款通知");
        }
        if (requestCode == 123 && resultCode == 555) {
            showToast("评价完成！");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the status value given to toService, passed through unchanged.
     */
    interface ServiceCallback {
        void callback(int status);
    }

    /**
     * Posts requestBean to the given URL behind the progress dialog. On success it hands the given
     * status to the callback, if any. A failure toasts the message, and a null reply only closes
     * the dialog.
     */
    private void toService(String url, final int status, Object requestBean, final ServiceCallback callback) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(getActivity(), "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(requestBean);
        String js = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(url, js).execute(new MyStringCallback<ResponceBean>() {
            @Override
            public void onResponse(ResponceBean response) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success) {
                        if (callback != null) {
                            callback.callback(status);
                        }
                    } else {
                        showToast(response.message);
                    }
                }
            }

            @Override
            public Class<ResponceBean> getClazz() {
                return ResponceBean.class;
            }
        });
    }

    /**
     * Reloads page 1 for an OrderEvent whose id is 1000, and only on the tab whose pageType is 1.
     * It calls initDatas directly, so it runs even while the tab is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderEntity(OrderEvent orderEntity) {
        if (orderEntity != null && orderEntity.getId() == 1000 && pageType == 1) {
            page = 1;
            initDatas();
            Log.e(TAG, "接收消息：" + orderEntity.getId());
        }
    }

    /**
     * Cancels the previous toast before showing a new one, so rapid messages replace each other
     * instead of queueing. The custom layout is centred, and an empty message keeps the layout's
     * own text.
     */
    private void showToast(String message) {
        if (toastDIY != null) {//不为空说明已经实例化（用户多次点击）
            toastDIY.cancel();//先取消当前的Toast消息提示框，然后重置内容，确保Toast消息上下切换的时候不会有延迟显示的现象
        }
        toastDIY = new Toast(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_layout, null);
        TextView toastContent = customView.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(message)) {//内容不为空
            toastContent.setText(message);//动态创建内容
        }
        toastDIY.setView(customView);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }
}
