/*
 * Fills each cell of a photo list from a PhotoBean by having Glide load its url into the cell's
 * iv_photo image.
 */
package com.vellafen.carriage.android.ui.activity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.activity.bean.PhotoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Grid of an order's pictures, each loaded from its url into iv_photo.
 */
public class PhotoListAdapter extends CommonAdapter<PhotoBean> {

    public PhotoListAdapter(Context context, int layoutId, List<PhotoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PhotoBean photoBean, int position) {
        // The layout passed to the constructor must contain iv_photo; def_image_ic shows until
        // Glide has the picture.
        Glide.with(mContext).load(photoBean.getUrl()).placeholder(R.mipmap.def_image_ic).into((ImageView) holder.getView(R.id.iv_photo));
    }
}
