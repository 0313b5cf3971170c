/*
 * Shows a list of plate strings, one per row of item_license_plate_layout, and hands the text of a
 * tapped row to a single registered listener. The list is kept by reference from the constructor
 * and read again on every bind and every tap. The listener can be set at any time; taps made while
 * it is null do nothing.
 */
package com.vellafen.carriage.android.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.carriage.android.R;

import java.util.List;

public class ItemLicensePlateAdapter extends RecyclerView.Adapter<ItemLicensePlateAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stored as passed, with no copy, so later changes to the caller's list show up on the next
     * bind; a null list gives zero rows.
     */
    private List<String> mData;
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void onItemClick(String str);
    }

    public ItemLicensePlateAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_license_plate_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemCarNum.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView itemCarNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemCarNum = itemView.findViewById(R.id.tv_item_car_num);
            itemCarNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        // The position is read at tap time, not when the holder is built, because
                        // one holder is reused for many rows and must report the row it shows now.
                        listener.onItemClick(mData.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

}
