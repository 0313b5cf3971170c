/*
 * Copies the side-menu views found in the source view into HomeLeftHolder's fields, casting each
 * to its declared type, and unbind clears them again. No listeners are attached here, so unbinding
 * only nulls fields. unbind may be called only once.
 */
package com.vellafen.carriage.android.ui.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.view.imgview.RoundImageView;

/** Binds the side-menu views of HomeLeftHolder; source is its inflated menu view. */
public class HomeLeftHolder_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, which marks the binding as spent.
     */
    private HomeLeftHolder target;

    public HomeLeftHolder_ViewBinding(HomeLeftHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is not in the source.
        // The quoted field name appears in that message, and a view of the wrong class fails the
        // cast as well.
        target.card_number_tv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'card_number_tv'", TextView.class);
        target.ll_my_add_car = Utils.findRequiredViewAsType(source, R.id.ll_my_add_car, "field 'll_my_add_car'", LinearLayout.class);
        // headerBl is looked up without a type check, so any view class fits it.
        target.headerBl = Utils.findRequiredView(source, R.id.headerBl, "field 'headerBl'");
        // The layout must declare this view as a RoundImageView, or the cast fails when the holder
        // is bound.
        target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", RoundImageView.class);
        // This field's name differs from its id, which is ll_my_trice_order.
        target.traceLayout = Utils.findRequiredViewAsType(source, R.id.ll_my_trice_order, "field 'traceLayout'", LinearLayout.class);
        target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
        // go_to_renzheng_rl must be a RelativeLayout in the layout, while most of the other groups
        // are LinearLayouts.
        target.go_to_renzheng_rl = Utils.findRequiredViewAsType(source, R.id.go_to_renzheng_rl, "field 'go_to_renzheng_rl'", RelativeLayout.class);
        target.llHistoryGroup = Utils.findRequiredViewAsType(source, R.id.ll_history_group, "field 'llHistoryGroup'", LinearLayout.class);
        target.ll_collection_contract = Utils.findRequiredViewAsType(source, R.id.ll_collection_contract, "field 'll_collection_contract'", LinearLayout.class);
        target.llMyMoney = Utils.findRequiredViewAsType(source, R.id.ll_my_money, "field 'llMyMoney'", LinearLayout.class);
        // A few ids, here and at the two authentication rows, are written in camelCase, exactly as
        // the layout declares them.
        target.llInfoGroup = Utils.findRequiredViewAsType(source, R.id.llInfoGroup, "field 'llInfoGroup'", LinearLayout.class);
        target.llYqHy = Utils.findRequiredViewAsType(source, R.id.ll_yq_hy, "field 'llYqHy'", LinearLayout.class);
        target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
        target.llPersonageAuthentication = Utils.findRequiredViewAsType(source, R.id.llPersonageAuthentication, "field 'llPersonageAuthentication'", LinearLayout.class);
        target.llEnterpriseAuthentication = Utils.findRequiredViewAsType(source, R.id.llEnterpriseAuthentication, "field 'llEnterpriseAuthentication'", LinearLayout.class);
        target.ivSetingEnterpriseCertified = Utils.findRequiredViewAsType(source, R.id.iv_seting_enterprise_certified, "field 'ivSetingEnterpriseCertified'", ImageView.class);
        target.ivSetingPersonalCertified = Utils.findRequiredViewAsType(source, R.id.iv_seting_personal_certified, "field 'ivSetingPersonalCertified'", ImageView.class);
        target.llDlManager = Utils.findRequiredViewAsType(source, R.id.ll_dl_manager, "field 'llDlManager'", LinearLayout.class);
        target.llFpManager = Utils.findRequiredViewAsType(source, R.id.ll_fp_manager, "field 'llFpManager'", LinearLayout.class);
        target.llSetingHineCertification = Utils.findRequiredViewAsType(source, R.id.ll_seting_hine_certification, "field 'llSetingHineCertification'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUseDay = Utils.findRequiredViewAsType(source, R.id.tv_use_day, "field 'tvUseDay'", TextView.class);
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        // This field is typed as Button, so the id has to point to a Button or a subclass of it.
        target.go_renzheng_btn = Utils.findRequiredViewAsType(source, R.id.go_renzheng_btn, "field 'go_renzheng_btn'", Button.class);
    }

    @Override
    public void unbind() {
        HomeLeftHolder target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the menu views.
        target.card_number_tv = null;
        target.ll_my_add_car = null;
        target.headerBl = null;
        target.iv_head_img = null;
        target.traceLayout = null;
        target.llUserInfo = null;
        target.go_to_renzheng_rl = null;
        target.llHistoryGroup = null;
        target.ll_collection_contract = null;
        target.llMyMoney = null;
        target.llInfoGroup = null;
        target.llYqHy = null;
        target.ll_agreement = null;
        target.llPersonageAuthentication = null;
        target.llEnterpriseAuthentication = null;
        target.ivSetingEnterpriseCertified = null;
        target.ivSetingPersonalCertified = null;
        target.llDlManager = null;
        target.llFpManager = null;
        target.llSetingHineCertification = null;
        target.tvName = null;
        target.tvUseDay = null;
        target.llSetting = null;
        target.go_renzheng_btn = null;
    }
}
