/*
 * Connects the views of DriverIdentificationActivity's layout to that activity's fields, and later
 * detaches them. One constructor looks up each view by its resource id inside a root view, checks
 * its type, and stores it straight into the matching field of the activity. unbind() undoes that
 * by setting every one of those fields back to null. The binding keeps the activity in its own
 * target field between the two steps, and that field is what lets unbind() detect a second call.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.view.imgview.RoundedImagView;

/**
 * The Unbinder interface lets the activity keep this object and call unbind() without knowing
 * which fields it touched.
 */
public class DriverIdentificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null afterwards, which unbind() treats as
   * the already-cleared state.
   */
  private DriverIdentificationActivity target;

  /**
   * Convenience constructor for binding against the activity's whole window.
   */
  public DriverIdentificationActivity_ViewBinding(DriverIdentificationActivity target) {
    // The decor view is the window's root, so lookups search everything placed by setContentView;
    // if this runs before the layout is set, the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup runs inside source, so it can be any view whose subtree contains all the ids
   * below, not only the decor view.
   */
  public DriverIdentificationActivity_ViewBinding(DriverIdentificationActivity target,
      View source) {
    // Stored before the lookups; if one of them throws, the constructor fails and the fields
    // already assigned on the activity stay set.
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is absent under source, naming the
    // field in its message; no cast is done, so main holds a plain View.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    // findRequiredViewAsType does the same absence check and also casts, throwing
    // IllegalStateException rather than ClassCastException when the found view is of another
    // class, e.g. a Button where a TextView field is expected passes, but a LinearLayout fails.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.ll_driver_license = Utils.findRequiredViewAsType(source, R.id.ll_driver_license, "field 'll_driver_license'", LinearLayout.class);
    target.imageGroup = Utils.findRequiredViewAsType(source, R.id.imageGroup, "field 'imageGroup'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    // The cast here targets the project's RoundedImagView class, so the layout entry for
    // ivImageView must be that class or a subclass of it.
    target.ivImageView = Utils.findRequiredViewAsType(source, R.id.ivImageView, "field 'ivImageView'", RoundedImagView.class);
    target.ivDrivingImg1 = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1, "field 'ivDrivingImg1'", ImageView.class);
    target.tvDriving1 = Utils.findRequiredViewAsType(source, R.id.tvDriving1, "field 'tvDriving1'", TextView.class);
    target.ivDrivingImg2 = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg2, "field 'ivDrivingImg2'", ImageView.class);
    target.tvDriving2 = Utils.findRequiredViewAsType(source, R.id.tvDriving2, "field 'tvDriving2'", TextView.class);
    // The car colour row, its icon and its text are looked up separately, so each can be shown,
    // hidden or filled on its own.
    target.rl_carColor = Utils.findRequiredViewAsType(source, R.id.rl_carColor, "field 'rl_carColor'", RelativeLayout.class);
    target.ivCarColor = Utils.findRequiredViewAsType(source, R.id.ivCarColor, "field 'ivCarColor'", ImageView.class);
    target.tv_carColor = Utils.findRequiredViewAsType(source, R.id.tv_carColor, "field 'tv_carColor'", TextView.class);
    target.tv_energy_type = Utils.findRequiredViewAsType(source, R.id.tv_energy_type, "field 'tv_energy_type'", TextView.class);
    target.rl_qualifications_txt = Utils.findRequiredViewAsType(source, R.id.rl_qualifications_txt, "field 'rl_qualifications_txt'", RelativeLayout.class);
    target.rl_certify = Utils.findRequiredViewAsType(source, R.id.rl_certify, "field 'rl_certify'", RelativeLayout.class);
    target.rl_qualifications = Utils.findRequiredViewAsType(source, R.id.rl_qualifications, "field 'rl_qualifications'", RelativeLayout.class);
    target.ivQualificationsImg1 = Utils.findRequiredViewAsType(source, R.id.ivQualificationsImg1, "field 'ivQualificationsImg1'", ImageView.class);
    target.tvQualifications1 = Utils.findRequiredViewAsType(source, R.id.tvQualifications1, "field 'tvQualifications1'", TextView.class);
    target.rl_transport = Utils.findRequiredViewAsType(source, R.id.rl_transport, "field 'rl_transport'", RelativeLayout.class);
    target.ivTransportImg = Utils.findRequiredViewAsType(source, R.id.ivTransportImg, "field 'ivTransportImg'", ImageView.class);
    target.tvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'tvTransport'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_energy_type = Utils.findRequiredViewAsType(source, R.id.rl_energy_type, "field 'rl_energy_type'", RelativeLayout.class);
    // From here the _gua fields form a second set parallel to the fields above, each with its own
    // id, so both sets must exist in the same layout for binding to succeed.
    target.ll_gua_driving = Utils.findRequiredViewAsType(source, R.id.ll_gua_driving, "field 'll_gua_driving'", LinearLayout.class);
    target.ivDrivingImg1_gua = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg1_gua, "field 'ivDrivingImg1_gua'", ImageView.class);
    target.rl_carColor_gua = Utils.findRequiredViewAsType(source, R.id.rl_carColor_gua, "field 'rl_carColor_gua'", RelativeLayout.class);
    target.ivCarColor_gua = Utils.findRequiredViewAsType(source, R.id.ivCarColor_gua, "field 'ivCarColor_gua'", ImageView.class);
    target.tv_carColor_gua = Utils.findRequiredViewAsType(source, R.id.tv_carColor_gua, "field 'tv_carColor_gua'", TextView.class);
    target.ivTransportImg_gua = Utils.findRequiredViewAsType(source, R.id.ivTransportImg_gua, "field 'ivTransportImg_gua'", ImageView.class);
    target.ll_Qualifications_gua = Utils.findRequiredViewAsType(source, R.id.ll_Qualifications_gua, "field 'll_Qualifications_gua'", LinearLayout.class);
    target.ivDrivingImg2_gua = Utils.findRequiredViewAsType(source, R.id.ivDrivingImg2_gua, "field 'ivDrivingImg2_gua'", ImageView.class);
    // The EditText lookups below bind input boxes; tv_card_text2 and tv_card_text_gua2 sit among
    // them but are bound as TextView, so those positions are display-only in the layout.
    target.edt_certify = Utils.findRequiredViewAsType(source, R.id.edt_certify, "field 'edt_certify'", EditText.class);
    target.edt_card1 = Utils.findRequiredViewAsType(source, R.id.edt_card1, "field 'edt_card1'", EditText.class);
    target.tv_card_text2 = Utils.findRequiredViewAsType(source, R.id.tv_card_text2, "field 'tv_card_text2'", TextView.class);
    target.edt_card3 = Utils.findRequiredViewAsType(source, R.id.edt_card3, "field 'edt_card3'", EditText.class);
    // The rl_back rows are bound in the order 1, 3, 2, 4, 5; order has no effect on the result,
    // since each lookup is independent and only fails for its own id.
    target.rl_back1 = Utils.findRequiredViewAsType(source, R.id.rl_back1, "field 'rl_back1'", RelativeLayout.class);
    target.rl_back3 = Utils.findRequiredViewAsType(source, R.id.rl_back3, "field 'rl_back3'", RelativeLayout.class);
    target.rl_back2 = Utils.findRequiredViewAsType(source, R.id.rl_back2, "field 'rl_back2'", RelativeLayout.class);
    target.rl_back4 = Utils.findRequiredViewAsType(source, R.id.rl_back4, "field 'rl_back4'", RelativeLayout.class);
    target.rl_back5 = Utils.findRequiredViewAsType(source, R.id.rl_back5, "field 'rl_back5'", RelativeLayout.class);
    target.edt_card4 = Utils.findRequiredViewAsType(source, R.id.edt_card4, "field 'edt_card4'", EditText.class);
    target.edt_card5 = Utils.findRequiredViewAsType(source, R.id.edt_card5, "field 'edt_card5'", EditText.class);
    target.edt_card6 = Utils.findRequiredViewAsType(source, R.id.edt_card6, "field 'edt_card6'", EditText.class);
    target.edt_card7 = Utils.findRequiredViewAsType(source, R.id.edt_card7, "field 'edt_card7'", EditText.class);
    target.edt_card8 = Utils.findRequiredViewAsType(source, R.id.edt_card8, "field 'edt_card8'", EditText.class);
    target.edt_card9 = Utils.findRequiredViewAsType(source, R.id.edt_card9, "field 'edt_card9'", EditText.class);
    target.edt_card_back1 = Utils.findRequiredViewAsType(source, R.id.edt_card_back1, "field 'edt_card_back1'", EditText.class);
    target.edt_card_back2 = Utils.findRequiredViewAsType(source, R.id.edt_card_back2, "field 'edt_card_back2'", EditText.class);
    target.edt_card_back3 = Utils.findRequiredViewAsType(source, R.id.edt_card_back3, "field 'edt_card_back3'", EditText.class);
    target.edt_card_back4 = Utils.findRequiredViewAsType(source, R.id.edt_card_back4, "field 'edt_card_back4'", EditText.class);
    target.edt_card_back5 = Utils.findRequiredViewAsType(source, R.id.edt_card_back5, "field 'edt_card_back5'", EditText.class);
    // ll_Qualifications and ll_Qualifications_gua differ from rl_qualifications by more than case:
    // they are separate ids bound as LinearLayout rather than RelativeLayout.
    target.ll_Qualifications = Utils.findRequiredViewAsType(source, R.id.ll_Qualifications, "field 'll_Qualifications'", LinearLayout.class);
    target.ll_gua_text = Utils.findRequiredViewAsType(source, R.id.ll_gua_text, "field 'll_gua_text'", LinearLayout.class);
    // The _gua edit boxes run 1, 3 to 9 with tv_card_text_gua2 in slot 2, matching the non-_gua
    // set, while rl_back_gua stops at 4 and edt_card_back_gua at 4, one fewer than rl_back and
    // edt_card_back.
    target.edt_card_gua1 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua1, "field 'edt_card_gua1'", EditText.class);
    target.tv_card_text_gua2 = Utils.findRequiredViewAsType(source, R.id.tv_card_text_gua2, "field 'tv_card_text_gua2'", TextView.class);
    target.edt_card_gua3 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua3, "field 'edt_card_gua3'", EditText.class);
    target.rl_back_gua1 = Utils.findRequiredViewAsType(source, R.id.rl_back_gua1, "field 'rl_back_gua1'", RelativeLayout.class);
    target.rl_back_gua3 = Utils.findRequiredViewAsType(source, R.id.rl_back_gua3, "field 'rl_back_gua3'", RelativeLayout.class);
    target.rl_back_gua2 = Utils.findRequiredViewAsType(source, R.id.rl_back_gua2, "field 'rl_back_gua2'", RelativeLayout.class);
    target.rl_back_gua4 = Utils.findRequiredViewAsType(source, R.id.rl_back_gua4, "field 'rl_back_gua4'", RelativeLayout.class);
    target.edt_card_gua4 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua4, "field 'edt_card_gua4'", EditText.class);
    target.edt_card_gua5 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua5, "field 'edt_card_gua5'", EditText.class);
    target.edt_card_gua6 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua6, "field 'edt_card_gua6'", EditText.class);
    target.edt_card_gua7 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua7, "field 'edt_card_gua7'", EditText.class);
    target.edt_card_gua8 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua8, "field 'edt_card_gua8'", EditText.class);
    target.edt_card_gua9 = Utils.findRequiredViewAsType(source, R.id.edt_card_gua9, "field 'edt_card_gua9'", EditText.class);
    target.edt_card_back_gua1 = Utils.findRequiredViewAsType(source, R.id.edt_card_back_gua1, "field 'edt_card_back_gua1'", EditText.class);
    target.edt_card_back_gua2 = Utils.findRequiredViewAsType(source, R.id.edt_card_back_gua2, "field 'edt_card_back_gua2'", EditText.class);
    target.edt_card_back_gua3 = Utils.findRequiredViewAsType(source, R.id.edt_card_back_gua3, "field 'edt_card_back_gua3'", EditText.class);
    target.edt_card_back_gua4 = Utils.findRequiredViewAsType(source, R.id.edt_card_back_gua4, "field 'edt_card_back_gua4'", EditText.class);
  }

  /**
   * Must be called at most once per binding; the activity is expected to call it when its views go
   * away, so it stops holding them.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first and the rest of the method still reaches
    // the activity.
    DriverIdentificationActivity target = this.target;
    // A second call finds target already null and throws, so callers that might unbind twice must
    // guard the call themselves.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so even if a later step failed, a repeat call would
    // still be rejected rather than run again.
    this.target = null;

    // Each field set in the constructor is nulled here; any field added to one list must be added
    // to the other, or a view reference survives unbinding.
    target.main = null;
    target.tvSubmit = null;
    target.ll_driver_license = null;
    target.imageGroup = null;
    target.ivImg = null;
    target.ivImageView = null;
    target.ivDrivingImg1 = null;
    target.tvDriving1 = null;
    target.ivDrivingImg2 = null;
    target.tvDriving2 = null;
    target.rl_carColor = null;
    target.ivCarColor = null;
    target.tv_carColor = null;
    target.tv_energy_type = null;
    target.rl_qualifications_txt = null;
    target.rl_certify = null;
    target.rl_qualifications = null;
    target.ivQualificationsImg1 = null;
    target.tvQualifications1 = null;
    target.rl_transport = null;
    target.ivTransportImg = null;
    target.tvTransport = null;
    target.tv_tip = null;
    target.rl_energy_type = null;
    // The _gua fields are released exactly like the others; none of them are left holding views.
    target.ll_gua_driving = null;
    target.ivDrivingImg1_gua = null;
    target.rl_carColor_gua = null;
    target.ivCarColor_gua = null;
    target.tv_carColor_gua = null;
    target.ivTransportImg_gua = null;
    target.ll_Qualifications_gua = null;
    target.ivDrivingImg2_gua = null;
    target.edt_certify = null;
    target.edt_card1 = null;
    target.tv_card_text2 = null;
    target.edt_card3 = null;
    target.rl_back1 = null;
    target.rl_back3 = null;
    target.rl_back2 = null;
    target.rl_back4 = null;
    target.rl_back5 = null;
    target.edt_card4 = null;
    target.edt_card5 = null;
    target.edt_card6 = null;
    target.edt_card7 = null;
    target.edt_card8 = null;
    target.edt_card9 = null;
    target.edt_card_back1 = null;
    target.edt_card_back2 = null;
    target.edt_card_back3 = null;
    target.edt_card_back4 = null;
    target.edt_card_back5 = null;
    target.ll_Qualifications = null;
    target.ll_gua_text = null;
    target.edt_card_gua1 = null;
    target.tv_card_text_gua2 = null;
    target.edt_card_gua3 = null;
    target.rl_back_gua1 = null;
    target.rl_back_gua3 = null;
    target.rl_back_gua2 = null;
    target.rl_back_gua4 = null;
    target.edt_card_gua4 = null;
    target.edt_card_gua5 = null;
    target.edt_card_gua6 = null;
    target.edt_card_gua7 = null;
    target.edt_card_gua8 = null;
    target.edt_card_gua9 = null;
    target.edt_card_back_gua1 = null;
    target.edt_card_back_gua2 = null;
    target.edt_card_back_gua3 = null;
    // After this the activity's view fields are all null, so code in the activity that touches
    // them after unbind() gets a NullPointerException.
    target.edt_card_back_gua4 = null;
  }
}
