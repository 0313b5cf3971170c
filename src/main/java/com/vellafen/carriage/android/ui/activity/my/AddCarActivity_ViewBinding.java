/*
 * Assigns each widget field of AddCarActivity to a view in its inflated layout, and later releases
 * them. A constructor looks up every id under a root view, checks the view's class, and writes the
 * result straight into the activity's field. unbind nulls the same fields and drops the reference
 * to the activity. Construction needs the layout to be present. unbind works once per instance,
 * and the two field lists must be kept in step.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.view.imgview.RoundedImagView;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here as its "already
   * cleared" marker.
   */
  private AddCarActivity target;

  /**
   * Uses the window's decor view as the root, so ids are matched anywhere in the window's
   * hierarchy. If setContentView has not run yet, the first required lookup fails and throws.
   */
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException when the id is missing or the
   * view is not of the requested class. The quoted description string is what the message uses to
   * name the field. The exception escapes the constructor, so no binder is returned, but fields
   * assigned before the failing line stay set on the activity.
   */
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    // Because the assignments below write target.x directly, every bound field must be non-private
    // in AddCarActivity, which sits in the same package.
    this.target = target;

    // The field is called toolbar but the id is my_toolbar. A rename on either side means editing
    // this line and the matching line in unbind. The layout must use the androidx.appcompat
    // Toolbar or a subclass, or the type check fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarCentreTitleRightButtonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_centre_title_right_button_title, "field 'toolbarCentreTitleRightButtonTitle'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    // The RadioGroup and both RadioButtons are bound only as fields. No listeners are attached
    // here, so any switching between the two LinearLayouts that follow is left to the activity.
    target.addCarActRadioGrop = Utils.findRequiredViewAsType(source, R.id.add_car_act_radiogrop, "field 'addCarActRadioGrop'", RadioGroup.class);
    target.add_car_act_ordinary_truck_radiobutton = Utils.findRequiredViewAsType(source, R.id.add_car_act_ordinary_truck_radiobutton, "field 'add_car_act_ordinary_truck_radiobutton'", RadioButton.class);
    target.add_car_act_trailer_radiobutton = Utils.findRequiredViewAsType(source, R.id.add_car_act_trailer_radiobutton, "field 'add_car_act_trailer_radiobutton'", RadioButton.class);
    // Every lookup here is required, so both sections must exist in the layout even when one is
    // hidden. A layout variant that leaves out either LinearLayout, or any view inside it, makes
    // construction throw.
    target.add_car_act_ordinary_truck_ll = Utils.findRequiredViewAsType(source, R.id.add_car_act_ordinary_truck_ll, "field 'add_car_act_ordinary_truck_ll'", LinearLayout.class);
    target.add_car_act_trailer_ll = Utils.findRequiredViewAsType(source, R.id.add_car_act_trailer_ll, "field 'add_car_act_trailer_ll'", LinearLayout.class);
    // These fields ask for RoundedImagView, so the layout must declare that class or a subclass
    // for these ids. A plain ImageView there passes the id lookup but fails the type check.
    target.ivDrivingImg1 = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1, "field 'ivDrivingImg1'", RoundedImagView.class);
    target.ivDrivingImg2 = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg2, "field 'ivDrivingImg2'", RoundedImagView.class);
    // Each image slot repeats a pattern: a RelativeLayout ending in _add_rl, an ImageView ending
    // in _add_iv, and an ImageView ending in _delete. All three are bound independently and can be
    // shown or hidden separately by the activity.
    target.puche_xsz_add_rl = Utils.findRequiredViewAsType(source, R.id.puche_xsz_add_rl, "field 'puche_xsz_add_rl'", RelativeLayout.class);
    target.puche_xsz_add_iv = Utils.findRequiredViewAsType(source, R.id.puche_xsz_add_iv, "field 'puche_xsz_add_iv'", ImageView.class);
    target.ivDrivingImg1_puche_face_delete = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1_puche_face_delete, "field 'ivDrivingImg1_puche_face_delete'", ImageView.class);
    target.puche_xsz_back_add_rl = Utils.findRequiredViewAsType(source, R.id.puche_xsz_back_add_rl, "field 'puche_xsz_back_add_rl'", RelativeLayout.class);
    target.puche_xsz_back_add_iv = Utils.findRequiredViewAsType(source, R.id.puche_xsz_back_add_iv, "field 'puche_xsz_back_add_iv'", ImageView.class);
    target.ivDrivingImg1_xsz_puche_back_delete = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1_xsz_puche_back_delete, "field 'ivDrivingImg1_xsz_puche_back_delete'", ImageView.class);
    // The field names must match the activity's declarations character for character. Here one
    // name carries a 1 and the other does not, so don't regenerate these names from a pattern.
    target.ivDrivingImg1_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1_trailer_qianyin, "field 'ivDrivingImg1_trailer_qianyin'", RoundedImagView.class);
    target.ivDrivingImg_trailer_gua = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg_trailer_gua, "field 'ivDrivingImg_trailer_gua'", RoundedImagView.class);
    target.qianyin_xsz_add_rl = Utils.findRequiredViewAsType(source, R.id.qianyin_xsz_add_rl, "field 'qianyin_xsz_add_rl'", RelativeLayout.class);
    target.qianyin_xsz_add_iv = Utils.findRequiredViewAsType(source, R.id.qianyin_xsz_add_iv, "field 'qianyin_xsz_add_iv'", ImageView.class);
    target.ivDrivingImg1_trailer_qianyin_delete = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1_trailer_qianyin_delete, "field 'ivDrivingImg1_trailer_qianyin_delete'", ImageView.class);
    target.guache_xsz_add_rl = Utils.findRequiredViewAsType(source, R.id.guache_xsz_add_rl, "field 'guache_xsz_add_rl'", RelativeLayout.class);
    target.guache_xsz_add_iv = Utils.findRequiredViewAsType(source, R.id.guache_xsz_add_iv, "field 'guache_xsz_add_iv'", ImageView.class);
    target.ivDrivingImg1_trailer_gua_delete = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1_trailer_gua_delete, "field 'ivDrivingImg1_trailer_gua_delete'", ImageView.class);
    // Plate-number inputs come as one RelativeLayout plus three EditTexts with the suffixes none,
    // _trailer_qianyin and _trailer_gua. The same three-way suffix scheme recurs for colour and
    // energy type further down.
    target.rl_chepaihao = Utils.findRequiredViewAsType(source, R.id.rl_chepaihao, "field 'rl_chepaihao'", RelativeLayout.class);
    target.rl_chepaihao_editText = Utils.findRequiredViewAsType(source, R.id.rl_chepaihao_editText, "field 'rl_chepaihao_editText'", EditText.class);
    target.rl_chepaihao_editText_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.rl_chepaihao_editText_trailer_qianyin, "field 'rl_chepaihao_editText_trailer_qianyin'", EditText.class);
    target.rl_chepaihao_editText_trailer_gua = Utils.findRequiredViewAsType(source, R.id.rl_chepaihao_editText_trailer_gua, "field 'rl_chepaihao_editText_trailer_gua'", EditText.class);
    // Java field names are case-sensitive, so the capital Q must match the activity's declaration
    // exactly.
    target.ll_Qualifications = Utils.findRequiredViewAsType(source, R.id.ll_Qualifications, "field 'll_Qualifications'", LinearLayout.class);
    target.puche_congyezige_rl = Utils.findRequiredViewAsType(source, R.id.puche_congyezige_rl, "field 'puche_congyezige_rl'", RelativeLayout.class);
    target.iv_congyezige = Utils.findRequiredViewAsType(source, R.id.iv_congyezige, "field 'iv_congyezige'", RoundedImagView.class);
    target.puche_cyzgz_tip_ll = Utils.findRequiredViewAsType(source, R.id.puche_cyzgz_tip_ll, "field 'puche_cyzgz_tip_ll'", LinearLayout.class);
    target.puche_cyzgz_rl = Utils.findRequiredViewAsType(source, R.id.puche_cyzgz_rl, "field 'puche_cyzgz_rl'", RelativeLayout.class);
    target.riv_congyezige_guache = Utils.findRequiredViewAsType(source, R.id.riv_congyezige_guache, "field 'riv_congyezige_guache'", RoundedImagView.class);
    target.guache_cyzge_delete_iv = Utils.findRequiredViewAsType(source, R.id.guache_cyzge_delete_iv, "field 'guache_cyzge_delete_iv'", ImageView.class);
    target.guache_cyzge_add_rl = Utils.findRequiredViewAsType(source, R.id.guache_cyzge_add_rl, "field 'guache_cyzge_add_rl'", RelativeLayout.class);
    target.guache_cyzge_add_iv = Utils.findRequiredViewAsType(source, R.id.guache_cyzge_add_iv, "field 'guache_cyzge_add_iv'", ImageView.class);
    target.puche_cyzgz_delete_iv = Utils.findRequiredViewAsType(source, R.id.puche_cyzgz_delete_iv, "field 'puche_cyzgz_delete_iv'", ImageView.class);
    target.puche_congyezige_add_rl = Utils.findRequiredViewAsType(source, R.id.puche_congyezige_add_rl, "field 'puche_congyezige_add_rl'", RelativeLayout.class);
    target.puche_congyezige_add_iv = Utils.findRequiredViewAsType(source, R.id.puche_congyezige_add_iv, "field 'puche_congyezige_add_iv'", ImageView.class);
    // Two EditTexts follow the same plain/_trailer split as the plate-number fields. Both are
    // required even though only one section may be on screen.
    target.add_car_congyezige_edt = Utils.findRequiredViewAsType(source, R.id.add_car_congyezige_edt, "field 'add_car_congyezige_edt'", EditText.class);
    target.add_car_congyezige_edt_trailer = Utils.findRequiredViewAsType(source, R.id.add_car_congyezige_edt_trailer, "field 'add_car_congyezige_edt_trailer'", EditText.class);
    target.iv_xuke_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.iv_xuke_trailer_qianyin, "field 'iv_xuke_trailer_qianyin'", RoundedImagView.class);
    target.iv_xuke_trailer_gua = Utils.findRequiredViewAsType(source, R.id.iv_xuke_trailer_gua, "field 'iv_xuke_trailer_gua'", RoundedImagView.class);
    target.iv_yunshuxuke_iv = Utils.findRequiredViewAsType(source, R.id.iv_yunshuxuke_iv, "field 'iv_yunshuxuke_iv'", RoundedImagView.class);
    target.add_car_daoluxukezheng_edt = Utils.findRequiredViewAsType(source, R.id.add_car_daoluxukezheng_edt, "field 'add_car_daoluxukezheng_edt'", EditText.class);
    target.qianyinche_daoluxukezheng_edt = Utils.findRequiredViewAsType(source, R.id.qianyinche_daoluxukezheng_edt, "field 'qianyinche_daoluxukezheng_edt'", EditText.class);
    // This field is requested as EditText, while tv_energy_type and tv_energy_type_trailer_qianyin
    // are requested as TextView. EditText extends TextView, so those TextView fields would also
    // accept an EditText in the layout, but this one rejects a plain TextView.
    target.et_energy_type_trailer_gua = Utils.findRequiredViewAsType(source, R.id.et_energy_type_trailer_gua, "field 'et_energy_type_trailer_gua'", EditText.class);
    target.puche_xkz_delete_iv = Utils.findRequiredViewAsType(source, R.id.puche_xkz_delete_iv, "field 'puche_xkz_delete_iv'", ImageView.class);
    target.puche_xkz_add_rl = Utils.findRequiredViewAsType(source, R.id.puche_xkz_add_rl, "field 'puche_xkz_add_rl'", RelativeLayout.class);
    target.puche_xkz_add_iv = Utils.findRequiredViewAsType(source, R.id.puche_xkz_add_iv, "field 'puche_xkz_add_iv'", ImageView.class);
    target.iv_xuke_trailer_qianyin_delete = Utils.findRequiredViewAsType(source, R.id.iv_xuke_trailer_qianyin_delete, "field 'iv_xuke_trailer_qianyin_delete'", ImageView.class);
    target.qianyin_xuke_add_rl = Utils.findRequiredViewAsType(source, R.id.qianyin_xuke_add_rl, "field 'qianyin_xuke_add_rl'", RelativeLayout.class);
    target.qianyin_xuke_add_iv = Utils.findRequiredViewAsType(source, R.id.qianyin_xuke_add_iv, "field 'qianyin_xuke_add_iv'", ImageView.class);
    target.iv_xuke_trailer_gua_delete = Utils.findRequiredViewAsType(source, R.id.iv_xuke_trailer_gua_delete, "field 'iv_xuke_trailer_gua_delete'", ImageView.class);
    target.guache_xuke_add_rl = Utils.findRequiredViewAsType(source, R.id.guache_xuke_add_rl, "field 'guache_xuke_add_rl'", RelativeLayout.class);
    target.guache_xuke_add_iv = Utils.findRequiredViewAsType(source, R.id.guache_xuke_add_iv, "field 'guache_xuke_add_iv'", ImageView.class);
    // Three RelativeLayout/EditText pairs for jyxkz are bound in a row: qianyinche, guache and
    // add_car. Each pair is looked up separately, so one pair missing fails the whole binding.
    target.rl_qianyinche_jyxkz = Utils.findRequiredViewAsType(source, R.id.rl_qianyinche_jyxkz, "field 'rl_qianyinche_jyxkz'", RelativeLayout.class);
    target.qianyinche_jyxkz_edt = Utils.findRequiredViewAsType(source, R.id.qianyinche_jyxkz_edt, "field 'qianyinche_jyxkz_edt'", EditText.class);
    target.rl_guache_jyxkz = Utils.findRequiredViewAsType(source, R.id.rl_guache_jyxkz, "field 'rl_guache_jyxkz'", RelativeLayout.class);
    target.guache_jyxkz_edt = Utils.findRequiredViewAsType(source, R.id.guache_jyxkz_edt, "field 'guache_jyxkz_edt'", EditText.class);
    target.add_car_rl_jyxkz = Utils.findRequiredViewAsType(source, R.id.add_car_rl_jyxkz, "field 'add_car_rl_jyxkz'", RelativeLayout.class);
    target.add_car_jyxkz_edt = Utils.findRequiredViewAsType(source, R.id.add_car_jyxkz_edt, "field 'add_car_jyxkz_edt'", EditText.class);
    // Colour rows pair a RelativeLayout with an ImageView for each suffix, and their TextViews
    // come after all the ImageViews. Assignment order only decides which missing id is reported
    // first; it has no other effect.
    target.rl_carColor = Utils.findRequiredViewAsType(source, R.id.rl_carColor, "field 'rl_carColor'", RelativeLayout.class);
    target.ivCarColor = Utils.findRequiredViewAsType(source, R.id.ivCarColor, "field 'ivCarColor'", ImageView.class);
    target.rl_carColor_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.rl_carColor_trailer_qianyin, "field 'rl_carColor_trailer_qianyin'", RelativeLayout.class);
    target.ivCarColor_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.ivCarColor_trailer_qianyin, "field 'ivCarColor_trailer_qianyin'", ImageView.class);
    target.rl_carColor_trailer_gua = Utils.findRequiredViewAsType(source, R.id.rl_carColor_trailer_gua, "field 'rl_carColor_trailer_gua'", RelativeLayout.class);
    target.ivCarColor_trailer_gua = Utils.findRequiredViewAsType(source, R.id.ivCarColor_trailer_gua, "field 'ivCarColor_trailer_gua'", ImageView.class);
    target.tv_carColor = Utils.findRequiredViewAsType(source, R.id.tv_carColor, "field 'tv_carColor'", TextView.class);
    target.tv_carColor_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.tv_carColor_trailer_qianyin, "field 'tv_carColor_trailer_qianyin'", TextView.class);
    target.tv_carColor_trailer_gua = Utils.findRequiredViewAsType(source, R.id.tv_carColor_trailer_gua, "field 'tv_carColor_trailer_gua'", TextView.class);
    // Only two energy-type rows get a RelativeLayout, ImageView and TextView. The _trailer_gua
    // variant is the single EditText bound earlier.
    target.rl_energy_type = Utils.findRequiredViewAsType(source, R.id.rl_energy_type, "field 'rl_energy_type'", RelativeLayout.class);
    target.iv_energy_type = Utils.findRequiredViewAsType(source, R.id.iv_energy_type, "field 'iv_energy_type'", ImageView.class);
    target.rl_energy_type_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.rl_energy_type_trailer_qianyin, "field 'rl_energy_type_trailer_qianyin'", RelativeLayout.class);
    target.iv_energy_type_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.iv_energy_type_trailer_qianyin, "field 'iv_energy_type_trailer_qianyin'", ImageView.class);
    target.tv_energy_type = Utils.findRequiredViewAsType(source, R.id.tv_energy_type, "field 'tv_energy_type'", TextView.class);
    target.tv_energy_type_trailer_qianyin = Utils.findRequiredViewAsType(source, R.id.tv_energy_type_trailer_qianyin, "field 'tv_energy_type_trailer_qianyin'", TextView.class);
    target.ll_conye_trailer = Utils.findRequiredViewAsType(source, R.id.ll_conye_trailer, "field 'll_conye_trailer'", LinearLayout.class);
    // Both submit views are required regardless of which section is visible. Each TextView is
    // bound only as a field, and any click handling stays in the activity.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvSubmit_trailer = Utils.findRequiredViewAsType(source, R.id.tvSubmit_trailer, "field 'tvSubmit_trailer'", TextView.class);
  }

  /**
   * Releases every field set by the constructor. It is one-shot: a second call throws instead of
   * being ignored.
   */
  @Override
  public void unbind() {
    // The reference is copied to a local so the field can be cleared before the views are
    // released, while the activity can still be reached.
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means the guard above catches any later call. It also stops a
    // retained binder from keeping the activity reachable.
    this.target = null;

    // From here on, activity code that reads these fields gets null. For example, a callback
    // arriving after unbind that touches tvSubmit would throw NullPointerException unless it
    // checks first.
    target.toolbar = null;
    target.toolbarCentreTitleRightButtonTitle = null;
    target.main = null;
    target.addCarActRadioGrop = null;
    target.add_car_act_ordinary_truck_radiobutton = null;
    target.add_car_act_trailer_radiobutton = null;
    target.add_car_act_ordinary_truck_ll = null;
    target.add_car_act_trailer_ll = null;
    target.ivDrivingImg1 = null;
    target.ivDrivingImg2 = null;
    target.puche_xsz_add_rl = null;
    target.puche_xsz_add_iv = null;
    target.ivDrivingImg1_puche_face_delete = null;
    target.puche_xsz_back_add_rl = null;
    target.puche_xsz_back_add_iv = null;
    target.ivDrivingImg1_xsz_puche_back_delete = null;
    target.ivDrivingImg1_trailer_qianyin = null;
    target.ivDrivingImg_trailer_gua = null;
    target.qianyin_xsz_add_rl = null;
    target.qianyin_xsz_add_iv = null;
    target.ivDrivingImg1_trailer_qianyin_delete = null;
    target.guache_xsz_add_rl = null;
    target.guache_xsz_add_iv = null;
    target.ivDrivingImg1_trailer_gua_delete = null;
    target.rl_chepaihao = null;
    target.rl_chepaihao_editText = null;
    target.rl_chepaihao_editText_trailer_qianyin = null;
    target.rl_chepaihao_editText_trailer_gua = null;
    target.ll_Qualifications = null;
    target.puche_congyezige_rl = null;
    target.iv_congyezige = null;
    target.puche_cyzgz_tip_ll = null;
    target.puche_cyzgz_rl = null;
    target.riv_congyezige_guache = null;
    target.guache_cyzge_delete_iv = null;
    target.guache_cyzge_add_rl = null;
    target.guache_cyzge_add_iv = null;
    target.puche_cyzgz_delete_iv = null;
    target.puche_congyezige_add_rl = null;
    target.puche_congyezige_add_iv = null;
    target.add_car_congyezige_edt = null;
    target.add_car_congyezige_edt_trailer = null;
    target.iv_xuke_trailer_qianyin = null;
    target.iv_xuke_trailer_gua = null;
    target.iv_yunshuxuke_iv = null;
    target.add_car_daoluxukezheng_edt = null;
    target.qianyinche_daoluxukezheng_edt = null;
    target.et_energy_type_trailer_gua = null;
    target.puche_xkz_delete_iv = null;
    target.puche_xkz_add_rl = null;
    target.puche_xkz_add_iv = null;
    target.iv_xuke_trailer_qianyin_delete = null;
    target.qianyin_xuke_add_rl = null;
    target.qianyin_xuke_add_iv = null;
    target.iv_xuke_trailer_gua_delete = null;
    target.guache_xuke_add_rl = null;
    target.guache_xuke_add_iv = null;
    target.rl_qianyinche_jyxkz = null;
    target.qianyinche_jyxkz_edt = null;
    target.rl_guache_jyxkz = null;
    target.guache_jyxkz_edt = null;
    target.add_car_rl_jyxkz = null;
    target.add_car_jyxkz_edt = null;
    target.rl_carColor = null;
    target.ivCarColor = null;
    target.rl_carColor_trailer_qianyin = null;
    target.ivCarColor_trailer_qianyin = null;
    target.rl_carColor_trailer_gua = null;
    target.ivCarColor_trailer_gua = null;
    target.tv_carColor = null;
    target.tv_carColor_trailer_qianyin = null;
    target.tv_carColor_trailer_gua = null;
    target.rl_energy_type = null;
    target.iv_energy_type = null;
    target.rl_energy_type_trailer_qianyin = null;
    target.iv_energy_type_trailer_qianyin = null;
    target.tv_energy_type = null;
    target.tv_energy_type_trailer_qianyin = null;
    target.ll_conye_trailer = null;
    target.tvSubmit = null;
    // Every field assigned in the constructor is nulled here. A field added to only one of the two
    // lists is either never bound or still holds its view after unbind.
    target.tvSubmit_trailer = null;
  }
}
