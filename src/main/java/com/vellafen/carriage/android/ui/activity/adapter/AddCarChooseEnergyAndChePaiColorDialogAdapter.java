/*
 * Renders each row of a choice dialog: it sets the item's name, and the item's own status decides
 * how the row looks. Status 1 shows item_iv, a highlighted background, and bold text in the
 * selected colour. Any other status hides the image and restores the plain background, normal
 * weight and default colour. The selected state lives in each bean's status, so a caller changes a
 * bean and refreshes its row to move the highlight.
 */
package com.vellafen.carriage.android.ui.activity.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.ChooseEnergyAndChePaiColorBean;

public class AddCarChooseEnergyAndChePaiColorDialogAdapter extends BaseQuickAdapter<ChooseEnergyAndChePaiColorBean, BaseViewHolder> {
    int pos = -1;

    public AddCarChooseEnergyAndChePaiColorDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseEnergyAndChePaiColorBean item) {
        int status;
        // Both colours are resolved on every bind so that either branch below can apply its colour
        // directly.
        int selectColor = ContextCompat.getColor(getContext(), R.color.color_1A76FF);
        int defaultColor = ContextCompat.getColor(getContext(), R.color.color_636468);
        //赋值
        helper.setText(R.id.item_tv, item.getName());
        //获取ui
        ImageView iv = helper.getView(R.id.item_iv);
        TextView tv = helper.getView(R.id.item_tv);
        RelativeLayout parent_layout = helper.getView(R.id.itme_parent_layout);

        status = item.getStatus();
        //根据数据状态，刷新视图
        if (status == 1) {
            iv.setVisibility(View.VISIBLE);
            parent_layout.setBackgroundResource(R.color.color_E9F2FF);
            tv.setTextColor(selectColor);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            iv.setVisibility(View.GONE);
            parent_layout.setBackgroundResource(R.color.color_f8f8f8);
            tv.setTextColor(defaultColor);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}
