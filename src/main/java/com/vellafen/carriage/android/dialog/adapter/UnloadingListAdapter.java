/*
 * Lists the unloading stops of an order. Each row shows a numbered label, the village name joined
 * to the address, and either an unload button or an unloaded mark, depending on unloadType. A tap
 * on the button reports the row's id and order number to the single listener, plus a flag that is
 * true only when the list holds exactly one entry. setData swaps the list by reference and redraws
 * every row; until it is called, and whenever the list is null, no rows show.
 */
package com.vellafen.carriage.android.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.my.LoadingUnloadItemEntity;

import java.util.List;

public class UnloadingListAdapter extends RecyclerView.Adapter<UnloadingListAdapter.ViewHolder> {
    private final Context mContext;
    private List<LoadingUnloadItemEntity> mData;
    private OnItemUnloadClickListener mListener;

    public interface  OnItemUnloadClickListener{
        void onItemUnloadClick(String id, String orderNumber, boolean isLast);
    }

    public UnloadingListAdapter(Context mContext) {
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.unload_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LoadingUnloadItemEntity entity = mData.get(position);
        // The label uses position + 1, so the entry at position 0 is numbered 1 and the entry at
        // position 2 is numbered 3.
        holder.tv_unload_position.setText("第" + (position + 1) + "卸货地");
        String endVillagesName = entity.endVillagesName;
        // A null or empty village name becomes "", so the address is never prefixed with the text
        // "null", which string concatenation would produce for a null.
        if (TextUtils.isEmpty(endVillagesName)){
            endVillagesName = "";
        }
        holder.tv_unload_address.setText(endVillagesName + entity.getEndAddr());
        // Any nonzero unloadType counts as unloaded: the address turns grey, the button hides and
        // the unloaded mark shows. Zero sets all three back, as the row may be recycled.
        if (entity.unloadType != 0){
            holder.tv_unload_address.setTextColor(mContext.getResources().getColor(R.color.color_919EA8));
            holder.btn_unload.setVisibility(View.GONE);
            holder.tv_is_unload.setVisibility(View.VISIBLE);
        } else {
            holder.tv_unload_address.setTextColor(mContext.getResources().getColor(R.color.color33));
            holder.btn_unload.setVisibility(View.VISIBLE);
            holder.tv_is_unload.setVisibility(View.GONE);
        }
        // The click listener is set again on every bind and captures the position from that bind.
        // The last argument is mData.size() == 1, so with three stops it is false for every row,
        // even when two of them are already unloaded.
        holder.btn_unload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemUnloadClick(mData.get(position).id, mData.get(position).orderNumber, mData.size() == 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_unload_position;
        private final TextView tv_is_unload;
        private final TextView tv_unload_address;
        private final TextView btn_unload;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_unload_position = itemView.findViewById(R.id.tv_unload_position);
            tv_is_unload = itemView.findViewById(R.id.tv_is_unload);
            tv_unload_address = itemView.findViewById(R.id.tv_unload_address);
            btn_unload = itemView.findViewById(R.id.btn_unload);
        }
    }
    public void setData(List<LoadingUnloadItemEntity> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
    /**
     * Replaces any earlier listener; passing null turns button taps into no-ops.
     */
    public void setItemUnloadClickListener(OnItemUnloadClickListener listener){
        this.mListener = listener;
    }

}
