/*
 * Shows grouped plate lists: each outer row takes one ResponceModle, puts its title in a text view
 * and its list into a nested three-column grid run by ItemLicensePlateAdapter. A tap in any inner
 * grid goes through a per-bind relay to the one listener stored here. The relay reads that field
 * at tap time, so setItemClickListener may be called before or after binding. setData replaces the
 * list by reference and redraws every row; with no data set, no rows show.
 */
package com.vellafen.carriage.android.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidybp.basics.okhttp3.entity.ResponceModle;
import com.vellafen.carriage.android.R;

import java.util.List;

public class LicensePlateAdapter extends RecyclerView.Adapter<LicensePlateAdapter.ViewHolder> {
    private final Context mContext;
    private List<ResponceModle> mData;
    /**
     * Typed with the inner adapter's listener interface, which is the type setItemClickListener
     * accepts and the type the relay in onBindViewHolder calls.
     */
    private ItemLicensePlateAdapter.OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(String str);
    }

    public LicensePlateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.license_plate_layout, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemTitle.setText(mData.get(position).getTitle());
        // A new inner adapter and GridLayoutManager are built on every bind, so a recycled row
        // never keeps the previous group's plates. The inner adapter holds the group's list
        // directly.
        ItemLicensePlateAdapter adapter = new ItemLicensePlateAdapter(mContext, mData.get(position).getList());
        holder.itemLicensePlate.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.itemLicensePlate.setAdapter(adapter);
        // The relay forwards the tapped string unchanged and drops it when no outer listener is
        // set.
        adapter.setItemClickListener(new ItemLicensePlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                if (listener != null){
                    listener.onItemClick(str);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView itemLicensePlate;
        private TextView itemTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLicensePlate = itemView.findViewById(R.id.rv_item_license_plate);
            itemTitle = itemView.findViewById(R.id.tv_item_title);
        }
    }

    public void setData(List<ResponceModle> data){
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemLicensePlateAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
