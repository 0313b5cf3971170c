/*
 * Feeds a RecyclerView with a mixed list of loading addresses (LoadAddrBean) and unloading
 * addresses (UnLoadAddrBean), choosing one of four row layouts from the bean class and its isTop
 * flag. Each bind fills in the address and shows the detail line only when it is non-empty. When
 * type is not -1, a route button is shown that passes the bean's longitude and latitude to the
 * registered listener. Top unloading rows also report whole-row taps, and their background follows
 * the clickable flag. Data arrives through setData, and on the first bind the adapter sizes the
 * RecyclerView from one row's height.
 */
package com.vellafen.carriage.android.ui.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.home.LoadAddrBean;
import com.vellafen.carriage.android.entity.bean.home.UnLoadAddrBean;

import java.util.List;

/**
 * des: 起始点列表，和目的地列表，编辑页面和详情页面的公共adapter
 */
public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds both bean types in display order and is null until setData, when getItemCount reports
     * 0. Any element that is not a LoadAddrBean is cast to UnLoadAddrBean, so any other type
     * throws ClassCastException.
     */
    private List<Object> mData;
    private final Context mContext;
    private RecyclerView mRecyclerView;
    // 判断详情还是编辑-1 !=-1 为详情。
    private int type = -1;
    // 是否已按条目高度设置过RecyclerView的高度
    private boolean hasSetRVHeight = false;
    /**
     * The row most recently inflated; setRecyclerViewHeight reads its layout params, which works
     * because RecyclerView creates a holder before its first bind.
     */
    private View mItemView;
    private OnItemRouteNavigationClickListener listener;
    private OnUnLoadAddressClickListener mOnUnLoadAddressClickListener;
    // 卸货地是否可点
    private boolean mUnLoadClickable;

    /**
     * Leaves type at -1, so no route button is made visible or given a listener.
     */
    public AddressListAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }
    /**
     * Any type other than -1 enables route buttons; -2 also leaves the view with id view untouched
     * in top unloading rows.
     */
    public AddressListAdapter(Context context, RecyclerView recyclerView,int type) {
        mContext = context;
        mRecyclerView = recyclerView;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type comes from getItemViewType: 0 is a top loading row, 1 a top unloading row,
        // 2 another loading row, 3 another unloading row; any value above 2 falls to the last
        // branch.
        if (viewType == 0) {
            // 如果viewType等于0 ,使用第一个布局（起始点列表单个条目）
            mItemView = LayoutInflater.from(mContext).inflate(R.layout.item_address_loading_unloading, parent, false);
            return new LoadingViewHolder(mItemView);
        } else if (viewType == 1) {
            //如果viewType等于1，使用第二个布局（目的地列表单个条目）
            mItemView = LayoutInflater.from(mContext).inflate(R.layout.item_address_unloading, parent, false);
            return new UnloadingViewHolder(mItemView);
        } else if (viewType == 2) {
            //如果viewType等于2，使用第三个布局（多个起始点列表单个条目）
            mItemView = LayoutInflater.from(mContext).inflate(R.layout.item_address_loading_more, parent, false);
            return new loadingMoreViewHolder(mItemView);

        } else {
            //如果viewType等于3，使用第4个布局（多个目的地列表单个条目）
            mItemView = LayoutInflater.from(mContext).inflate(R.layout.item_address_unloading_more, parent, false);
            return new UnloadingMoreViewHolder(mItemView);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Called on every bind but acts only once, guarded by hasSetRVHeight.
        setRecyclerViewHeight();
        Object o = mData.get(position);
        if (holder instanceof LoadingViewHolder) {
            final LoadAddrBean loadAddrBean = (LoadAddrBean) o;
            //如果type!=-1，路线规划按钮可见可点
            if (type != -1){
                ((LoadingViewHolder) holder).ivRouteNavigation.setVisibility(View.VISIBLE);
                ((LoadingViewHolder) holder).ivRouteNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){//路线规划
                            listener.onItemRouteNavigationClick(loadAddrBean.getLongitude(),loadAddrBean.getLatitude());
                        }
                    }
                });
            }
            ((LoadingViewHolder) holder).addressName.setText(loadAddrBean.getAddress());
            if (!TextUtils.isEmpty(loadAddrBean.getAddressDetail())) {
                ((LoadingViewHolder) holder).tvLoadingDetail.setVisibility(View.VISIBLE);
                ((LoadingViewHolder) holder).tvLoadingDetail.setText(loadAddrBean.getAddressDetail());
            } else {
                ((LoadingViewHolder) holder).tvLoadingDetail.setVisibility(View.GONE);
            }

        } else if (holder instanceof UnloadingViewHolder) {
            final UnLoadAddrBean unLoadAddrBean = (UnLoadAddrBean) o;
            //如果type!=-1，路线规划按钮可见可点
            if (type != -1){
                ((UnloadingViewHolder) holder).ivRouteNavigation.setVisibility(View.VISIBLE);
                // For any type besides -1 and -2 the view with id view is hidden; with -2 it keeps
                // the visibility set by the layout or an earlier bind.
                if (type != -2){
                    ((UnloadingViewHolder) holder).view.setVisibility(View.GONE);
                }
                ((UnloadingViewHolder) holder).ivRouteNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onItemRouteNavigationClick(unLoadAddrBean.getLongitude(),unLoadAddrBean.getLatitude());
                        }
                    }
                });
            }
            ((UnloadingViewHolder) holder).addressName.setText(unLoadAddrBean.getAddress());
            if (!TextUtils.isEmpty(unLoadAddrBean.getAddressDetail())) {
                ((UnloadingViewHolder) holder).tvUnloadingDetail.setVisibility(View.VISIBLE);
                ((UnloadingViewHolder) holder).tvUnloadingDetail.setText(unLoadAddrBean.getAddressDetail());
            } else {
                ((UnloadingViewHolder) holder).tvUnloadingDetail.setVisibility(View.GONE);
                
            }
            // mUnLoadClickable is read at bind time, and setUnLoadClickable does not notify, so a
            // change only shows on rows bound afterwards.
            if (mUnLoadClickable) {
                holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.choose_discharge_cargo_bg_normal_shape));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            // The row click listener is attached whatever mUnLoadClickable holds; only the
            // background depends on that flag.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnUnLoadAddressClickListener != null) {
                        mOnUnLoadAddressClickListener.onUnLoadAddressClick();
                    }
                }
            });
        } else if (holder instanceof loadingMoreViewHolder) {
            // Non-top rows also show a one-based ordinal label: a bean position of 0 is shown as
            // the first loading place.
            final LoadAddrBean loadAddrBean = (LoadAddrBean) o;
            if (type != -1){
                ((loadingMoreViewHolder) holder).ivRouteNavigation.setVisibility(View.VISIBLE);
                ((loadingMoreViewHolder) holder).ivRouteNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onItemRouteNavigationClick(loadAddrBean.getLongitude(),loadAddrBean.getLatitude());
                        }
                    }
                });
            }
            ((loadingMoreViewHolder) holder).addressName.setText(loadAddrBean.getAddress());
            ((loadingMoreViewHolder) holder).position.setText("(第" + (loadAddrBean.getPosition() + 1) + "装货地)");
            if (!TextUtils.isEmpty(loadAddrBean.getAddressDetail())) {
                ((loadingMoreViewHolder) holder).tvloadingDetail.setVisibility(View.VISIBLE);
                ((loadingMoreViewHolder) holder).tvloadingDetail.setText(loadAddrBean.getAddressDetail());
            } else {
                ((loadingMoreViewHolder) holder).tvloadingDetail.setVisibility(View.GONE);
            }
        } else if (holder instanceof UnloadingMoreViewHolder) {
            // Same ordinal rule as loading rows: a position of 2 is shown as the third unloading
            // place.
            final UnLoadAddrBean unLoadAddrBean = (UnLoadAddrBean) o;
            if (type != -1){
                ((UnloadingMoreViewHolder) holder).ivRouteNavigation.setVisibility(View.VISIBLE);
                ((UnloadingMoreViewHolder) holder).ivRouteNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onItemRouteNavigationClick(unLoadAddrBean.getLongitude(),unLoadAddrBean.getLatitude());
                        }
                    }
                });
            }
            ((UnloadingMoreViewHolder) holder).addressName.setText(unLoadAddrBean.getAddress());
            ((UnloadingMoreViewHolder) holder).position.setText("(第" + (unLoadAddrBean.getPosition() + 1) + "卸货地)");
            if (!TextUtils.isEmpty(unLoadAddrBean.getAddressDetail())) {
                ((UnloadingMoreViewHolder) holder).tvUnloadingDetail.setVisibility(View.VISIBLE);
                ((UnloadingMoreViewHolder) holder).tvUnloadingDetail.setText(unLoadAddrBean.getAddressDetail());
            } else {
                ((UnloadingMoreViewHolder) holder).tvUnloadingDetail.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // LoadAddrBean maps to 0 when isTop is set and to 2 otherwise; every other element is
        // treated as UnLoadAddrBean and maps to 1 or 3. Example: a list of [top load, load, top
        // unload] yields types 0, 2, 1.
        Object o = mData.get(position);
        if (mData.get(position) instanceof LoadAddrBean) {
            LoadAddrBean loadAddrBean = (LoadAddrBean) o;
            if (loadAddrBean.isTop) {
                return 0;
            } else {
                return 2;
            }
        } else {
            UnLoadAddrBean unLoadAddrBean = (UnLoadAddrBean) o;
            if (unLoadAddrBean.isTop) {
                return 1;
            } else {
                return 3;
            }
        }
    }

    /**
     * Views of a top loading row, looked up once per inflated row and reused on every later bind.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private TextView addressName;
        private View ivRouteNavigation;
        private TextView tvLoadingDetail;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            addressName = itemView.findViewById(R.id.tv_loading_address);
            ivRouteNavigation = itemView.findViewById(R.id.iv_route_navigation);
            tvLoadingDetail = itemView.findViewById(R.id.tv_loading_detail);
        }

    }

    class UnloadingViewHolder extends RecyclerView.ViewHolder {
        private TextView addressName;
        private ImageView ivRouteNavigation;
        private View view;
        private TextView tvUnloadingDetail;

        public UnloadingViewHolder(View itemView) {
            super(itemView);
            addressName = itemView.findViewById(R.id.tv_unloading_address);
            view = itemView.findViewById(R.id.view);
            ivRouteNavigation = itemView.findViewById(R.id.iv_route_navigation);
            tvUnloadingDetail = itemView.findViewById(R.id.tv_unloading_detail);
        }
    }


    /**
     * Views of a non-top loading row, including the position label filled with the one-based
     * ordinal.
     */
    class loadingMoreViewHolder extends RecyclerView.ViewHolder {
        TextView position;
        TextView addressName;
        private View ivRouteNavigation;
        TextView tvloadingDetail;

        public loadingMoreViewHolder(View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.tv_loading_position);
            addressName = itemView.findViewById(R.id.tv_loading_address_name);
            ivRouteNavigation = itemView.findViewById(R.id.iv_route_navigation);
            tvloadingDetail = itemView.findViewById(R.id.tv_loading_detail);
        }

    }


    class UnloadingMoreViewHolder extends RecyclerView.ViewHolder {
        TextView position;
        TextView addressName;
        private View ivRouteNavigation;
        TextView tvUnloadingDetail;

        public UnloadingMoreViewHolder(View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.tv_discharge_position);
            addressName = itemView.findViewById(R.id.tv_discharge_address_name);
            ivRouteNavigation = itemView.findViewById(R.id.iv_route_navigation);
            tvUnloadingDetail = itemView.findViewById(R.id.tv_unloading_detail);
        }

    }

    /**
     * Stores the list reference as given and redraws every row; later edits to the same list
     * appear only after another notify.
     */
    public void setData(List<Object> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 设置卸货地是否可点击
     *
     * @param isClickable
     */
    public void setUnLoadClickable(boolean isClickable) {
        this.mUnLoadClickable = isClickable;
    }

    /**
     * 动态设置RecyclerView的高度
     */
    private void setRecyclerViewHeight() {
        // The flag is set before the calculation, so the height is never recomputed even if the
        // item count changes later. The height is the last inflated row's layout height times the
        // item count; for example, 150 px rows and 4 items give 600 px.
        if (!hasSetRVHeight && mRecyclerView != null) {
            hasSetRVHeight = true;
            //重新计算RecyclerView的高度
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            mRecyclerView.getLayoutParams().height = layoutParams.height * getItemCount();
            mRecyclerView.requestLayout();
        }
    }
    //路线规划的监听
    public interface OnItemRouteNavigationClickListener{
        /**
         * Arguments come in longitude-then-latitude order, read straight from the bound bean.
         */
        void onItemRouteNavigationClick(double longitude, double latitude);
    }
    public void setItemRouteNavigationClickListener(OnItemRouteNavigationClickListener listener){
        this.listener = listener;
    }
    /**
     * des: 卸货地的点击事件
     */
    public interface OnUnLoadAddressClickListener {
        /**
         * Takes no argument, so the handler cannot tell which unloading row was tapped.
         */
        void onUnLoadAddressClick();
    }

    public void setOnUnLoadAddressClickListener(OnUnLoadAddressClickListener listener) {
        mOnUnLoadAddressClickListener = listener;
    }
}
