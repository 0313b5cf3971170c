/*
 * Pages an order list from ORDERVEHICLE_LISTMATCHING into a refreshable RecyclerView. loadPage
 * records the requested page and posts it with the "orderStatus" argument, and its callback
 * replaces the rows for page 1 or appends them for later pages. The BGA delegate methods drive
 * refresh and load more, and isLastPage stops further loading. The empty view follows the adapter
 * after every reply or error, and rlRefresh is nulled in onDestroyView so that late callbacks know
 * the view is gone.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.mvc.fragment.BaseFragment;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.home.OrderInfoEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.ResponseMyOrderListItemEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivity;
import com.vellafen.carriage.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Goods hall list: the open orders of argument "orderStatus", 10 a page, pull to refresh and load
 * more; a row opens the order detail in hall mode.
 */
public class HomeListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout rlRefresh;
    private View llEmpty;
    /**
     * Kept for the fragment's whole life, so rows survive a view recreation until the next page-1
     * load replaces them.
     */
    private final ListAdapter adapter = new ListAdapter();
    /**
     * The last page requested, not the last one received; load more asks for page + 1.
     */
    private int page = 1;
    private boolean isLastPage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        rlRefresh = view.findViewById(R.id.rl_refresh);
        llEmpty = view.findViewById(R.id.ll_empty);
        rlRefresh.setDelegate(this);
        rlRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // The row's order number goes out as "id", together with fixed flag extras that
        // NewOrderInfoActivity reads.
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getActivity(), NewOrderInfoActivity.class);
            intent.putExtra("id", adapter.getItem(position).orderNumber);
            intent.putExtra("openType", 1);
            intent.putExtra("payType", 0);
            intent.putExtra("isNavigation", 0);
            intent.putExtra("lobbyKey", 1);
            startActivity(intent);
        });
        // Retrying from the empty view restarts from page 1.
        view.findViewById(R.id.tv_empty_refresh).setOnClickListener(v -> loadPage(1));
        loadPage(1);
        return view;
    }

    private void loadPage(int pageNumber) {
        page = pageNumber;
        RequestEntity entity = new RequestEntity(0);
        Map<String, Object> map = new HashMap<>();
        map.put("page", RequestEntityUtils.getPageBean(pageNumber, 10));
        // Without arguments, orderStatus is sent as null.
        map.put("orderStatus", getArguments() == null ? null : getArguments().getString("orderStatus"));
        entity.setData(map);
        OkgoUtils.post(ProjectUrl.ORDERVEHICLE_LISTMATCHING, JsonManager.createJsonString(entity)).execute(new MyStringCallback<ResponseMyOrderListItemEntity>() {
            @Override
            public void onResponse(ResponseMyOrderListItemEntity response) {
                // A reply that arrives after onDestroyView finds rlRefresh null and is ignored.
                if (rlRefresh == null) return;
                // Both indicators are ended, whichever kind of load this was.
                rlRefresh.endRefreshing();
                rlRefresh.endLoadingMore();
                if (response.success && response.data != null) {
                    isLastPage = response.data.isLastPage;
                    // Page 1, as after a pull to refresh, replaces the rows; a later page appends
                    // them, and a null list there adds nothing.
                    if (pageNumber == 1) adapter.setList(response.data.list);
                    else if (response.data.list != null) adapter.addData(response.data.list);
                } else if (response.message != null) {
                    ToastUtil.showToastString(response.message);
                }
                llEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (rlRefresh == null) return;
                rlRefresh.endRefreshing();
                rlRefresh.endLoadingMore();
                llEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                ToastUtil.showToastString("当前网络不佳，刷新试试！");
            }

            @Override
            public Class<ResponseMyOrderListItemEntity> getClazz() {
                return ResponseMyOrderListItemEntity.class;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone for any callbacks still in flight.
        rlRefresh = null;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadPage(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so no loading indicator
        // stays up.
        if (isLastPage) return false;
        loadPage(page + 1);
        return true;
    }

    /** Row: route, cargo and freight. */
    private static class ListAdapter extends BaseQuickAdapter<OrderInfoEntity, BaseViewHolder> {
        ListAdapter() {
            super(R.layout.item_home_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderInfoEntity item) {
            // For example, a null cargoName and a cargoWeight of 0 leave only the vehicle length
            // in the cargo line.
            holder.setText(R.id.tv_route, item.startCityName + item.startAreaName + " → " + item.endCityName + item.endAreaName)
                    .setText(R.id.tv_price, "￥" + StringUtils.scaleTwoDecimal(item.money))
                    .setText(R.id.tv_cargo, (item.cargoName == null ? "" : item.cargoName + " ")
                            + (item.cargoWeight > 0 ? item.cargoWeight + "吨 " : "")
                            + (item.vehicleModelLength == null ? "" : item.vehicleModelLength));
        }
    }
}
