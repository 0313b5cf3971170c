/*
 * Runs the add-vehicle form for a plain truck or for a tractor-and-trailer pair, with the radio
 * group choosing which layout is shown. Each add button starts a photo pick with a type code. The
 * upload callback stores the returned URL, shows a preview and asks the presenter for OCR, whose
 * callbacks fill the stored vehicle fields and edit boxes. Submitting checks the visible form,
 * builds one AddCarInfoRequest and sends it as JSON. Shared flags drive which fields are required:
 * currentType (for error dialogs), isHaveQualification (from the back-page mass) and
 * emQualifiedPictureUploaded (from the cached user profile).
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.androidybp.basics.cache.CacheDBMolder;
import com.androidybp.basics.entity.UserInfoEntity;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.glide.GlideManager;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.file.photo.SelectPhotoUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.resources.ResourcesTransformUtil;
import com.androidybp.basics.utils.verification.VerificationUtil;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.base.BaseToActivity;
import com.vellafen.carriage.android.dialog.AddCarChooseEnergyTypeBottomDialog;
import com.vellafen.carriage.android.dialog.UploadFailTipDialog;
import com.vellafen.carriage.android.entity.bean.DriverCopyLicenseNew;
import com.vellafen.carriage.android.entity.bean.DriverLicenseNew;
import com.vellafen.carriage.android.entity.bean.my.AddCarDaoluyunshuxukezhengORCResponse;
import com.vellafen.carriage.android.entity.bean.my.GetCarInfoForNumberAndColorResponse;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.request.my.AddCarInfoRequest;
import com.vellafen.carriage.android.error.ExceptionHandle;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.listener.KeyboardTouchListener;
import com.vellafen.carriage.android.mvp.contract.AddCarContract;
import com.vellafen.carriage.android.mvp.persenter.AddCarPresenter;
import com.vellafen.carriage.android.ui.activity.bean.BiddingBean;
import com.vellafen.carriage.android.ui.view.imgview.RoundedImagView;
import com.vellafen.carriage.android.utils.KeyboardUtil;
import com.vellafen.carriage.android.utils.StringUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, its own radio-group listener and the contract View that
 * receives every presenter callback, so all UI events and server results meet in this one class.
 */
public class AddCarActivity extends BaseToActivity<AddCarContract.Presenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AddCarContract.View {
    private static final String TAG = "AddCarActivity";
    /**
     * Server URL of the plain truck's front licence page. It is null before any upload and ""
     * after a delete, and submitData treats both as missing.
     */
    private String frontUrl;
    /**
     * Server URL of the plain truck's back licence page, set by upload type 3 and cleared by its
     * delete icon.
     */
    private String backUrl;
    /**
     * Plain truck qualification photo URL, set by upload type 4; it is required and sent only when
     * emQualifiedPictureUploaded is on.
     */
    private String qualificationsUrl;
    /**
     * Plain truck road permit photo URL, set by upload type 6; it is required and sent only when
     * isHaveQualification is true.
     */
    private String transportUrl;
    private String url;
    /**
     * Set by upload type 9. One trailer photo is sent as both the face and the back picture in the
     * request.
     */
    private String guache_guache_jiashizhengUrl;//挂车 主副页
    private String guache_daoluyunshuxukezhengUrl;//挂车 道路运输许可证
    /**
     * Set by upload type 7. One tractor photo serves as both the front and the back URL in the
     * request.
     */
    private String transportUrl_gua_qianyin_jiashizheng;//牵引车 行驶证
    private String guache_qianyinche_daoluyunshuxukezhengUrl;//牵引车 道路运输许可证
    private String guache_conyezigezhengUrl;//从业资格证
    private List<BiddingBean.DataBean> data;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_centre_title_right_button_title)
    TextView toolbarCentreTitleRightButtonTitle;//toolbar标题
    @BindView(R.id.add_car_act_ordinary_truck_radiobutton)
    RadioButton add_car_act_ordinary_truck_radiobutton;//普车Button
    @BindView(R.id.add_car_act_trailer_radiobutton)
    RadioButton add_car_act_trailer_radiobutton;//挂车Button
    @BindView(R.id.add_car_act_radiogrop)
    RadioGroup addCarActRadioGrop;//radiogrop
    @BindView(R.id.add_car_rl_jyxkz)
    RelativeLayout add_car_rl_jyxkz;
    @BindView(R.id.add_car_act_ordinary_truck_ll)
    LinearLayout add_car_act_ordinary_truck_ll;
    @BindView(R.id.add_car_act_trailer_ll)
    LinearLayout add_car_act_trailer_ll;
    @BindView(R.id.ivDrivingImg1)//行驶证主页面
            RoundedImagView ivDrivingImg1;
    @BindView(R.id.ivDrivingImg2)//行驶证副页
            RoundedImagView ivDrivingImg2;

    @BindView(R.id.rl_chepaihao)
    RelativeLayout rl_chepaihao;
    @BindView(R.id.rl_chepaihao_editText)//车牌号码输入框
            EditText rl_chepaihao_editText;
    @BindView(R.id.rl_carColor)//车辆车色
            RelativeLayout rl_carColor;
    @BindView(R.id.ivCarColor)
    ImageView ivCarColor;
    @BindView(R.id.tv_carColor)
    TextView tv_carColor;
    @BindView(R.id.add_car_daoluxukezheng_edt)
    EditText add_car_daoluxukezheng_edt;
    @BindView(R.id.add_car_jyxkz_edt)
    EditText add_car_jyxkz_edt;
    @BindView(R.id.rl_chepaihao_editText_trailer_qianyin)//牵引车-车牌号码输入框
            EditText rl_chepaihao_editText_trailer_qianyin;
    @BindView(R.id.rl_carColor_trailer_qianyin)//牵引车-车辆车色
            RelativeLayout rl_carColor_trailer_qianyin;
    @BindView(R.id.ivCarColor_trailer_qianyin)
    ImageView ivCarColor_trailer_qianyin;
    @BindView(R.id.tv_carColor_trailer_qianyin)
    TextView tv_carColor_trailer_qianyin;
    @BindView(R.id.qianyinche_daoluxukezheng_edt)
    EditText qianyinche_daoluxukezheng_edt;//道路运输证(牵引车)
    @BindView(R.id.qianyinche_jyxkz_edt)
    EditText qianyinche_jyxkz_edt;//经营许可证(牵引车)
    @BindView(R.id.guache_jyxkz_edt)
    EditText guache_jyxkz_edt;//经营许可证(挂车)
    @BindView(R.id.rl_guache_jyxkz)
    RelativeLayout rl_guache_jyxkz;
    @BindView(R.id.et_energy_type_trailer_gua)
    EditText et_energy_type_trailer_gua;//道路运输证号(挂车)
    @BindView(R.id.rl_chepaihao_editText_trailer_gua)//挂车-车牌号码输入框
            EditText rl_chepaihao_editText_trailer_gua;
    @BindView(R.id.rl_carColor_trailer_gua)//挂车-车辆车色
            RelativeLayout rl_carColor_trailer_gua;
    @BindView(R.id.ivCarColor_trailer_gua)
    ImageView ivCarColor_trailer_gua;
    @BindView(R.id.tv_carColor_trailer_gua)
    TextView tv_carColor_trailer_gua;
    @BindView(R.id.tvSubmit)//完成按钮
            TextView tvSubmit;
    @BindView(R.id.tvSubmit_trailer)//完成按钮
            TextView tvSubmit_trailer;
    /**
     * Created in setSelectUtils. Its permission and activity results must be forwarded from this
     * activity, or picks never reach uploadImage.
     */
    private SelectPhotoUtils selectPhotoUtils;
    /**
     * Last upload type among 2, 3 and 6 to 10, written inside the upload callback. Types 4 and 11
     * leave it unchanged. It starts at 0, and onShowError reads it to decide whether to show the
     * unclear-image dialog.
     */
    private int currentType;
    /**
     * Holds the last custom toast so that showToast can cancel it before showing the next one.
     */
    private Toast toastDIY;
    private BasePopupView mPopupView;
    private OptionsPickerView<String> pvOptions;
    /**
     * Built in initView before initMoveKeyBoard uses it; every call of initMoveKeyBoard
     * dereferences it.
     */
    private KeyboardUtil keyboardUtil;
    private long lastClick;
    //提示框
    private UploadFailTipDialog mUploadFailTipDialog;
    private boolean daoluisNeed = false;//是否需要道路运输许可证
    private boolean congyeisNeed = false;//是否需要从业资格证照片
    //从业资格证
    @BindView(R.id.ll_Qualifications)
    LinearLayout ll_Qualifications;
    @BindView(R.id.iv_congyezige)//从业资格证
            RoundedImagView iv_congyezige;
    @BindView(R.id.tv_energy_type_trailer_qianyin)
    TextView tv_energy_type_trailer_qianyin;
    @BindView(R.id.ivDrivingImg1_trailer_qianyin)
    RoundedImagView ivDrivingImg1_trailer_qianyin;
    @BindView(R.id.iv_energy_type_trailer_qianyin)
    ImageView iv_energy_type_trailer_qianyin;//牵引车 能源类型
    @BindView(R.id.rl_energy_type_trailer_qianyin)
    RelativeLayout rl_energy_type_trailer_qianyin;//牵引车 能源类型
    @BindView(R.id.rl_qianyinche_jyxkz)
    RelativeLayout rl_qianyinche_jyxkz;
    @BindView(R.id.iv_xuke_trailer_qianyin)
    RoundedImagView iv_xuke_trailer_qianyin;//牵引车 道路运输许可证照
    @BindView(R.id.riv_congyezige_guache)
    RoundedImagView riv_congyezige_guache;//挂车的从业资格证
    @BindView(R.id.iv_xuke_trailer_gua)
    RoundedImagView iv_xuke_trailer_gua;//挂车的 道路运输许可证
    @BindView(R.id.iv_xuke_trailer_gua_delete)
    ImageView iv_xuke_trailer_gua_delete;
    @BindView(R.id.ivDrivingImg_trailer_gua)
    RoundedImagView ivDrivingImg_trailer_gua;//挂车  主页
    @BindView(R.id.tv_energy_type)
    TextView tv_energy_type;//能源类型
    @BindView(R.id.iv_energy_type)
    ImageView iv_energy_type;
    @BindView(R.id.iv_yunshuxuke_iv)
    RoundedImagView iv_yunshuxuke_iv;
    @BindView(R.id.rl_energy_type)
    RelativeLayout rl_energy_type;//能源类型
    @BindView(R.id.ll_conye_trailer)
    LinearLayout ll_conye_trailer;//挂车从业资格证布局
    @BindView(R.id.puche_congyezige_rl)
    RelativeLayout puche_congyezige_rl;//普车从业资格证布局
    @BindView(R.id.puche_cyzgz_rl)
    RelativeLayout puche_cyzgz_rl;//普车从业资格证布局
    @BindView(R.id.puche_cyzgz_tip_ll)
    LinearLayout puche_cyzgz_tip_ll;//普车从业资格证布局
    /**
     * Set only by pucheBackFaceOCRSuccful: true when the parsed mass is above 4500. It shows the
     * qualification section and makes the road permit photo, its number and the business licence
     * number mandatory for a plain truck.
     */
    private boolean isHaveQualification = false;
    /**
     * Plain truck front-page values. Front OCR replaces them with "" where a value is missing,
     * lookup type 0 overwrites some, and submitData copies them into FaceResultDTO. They stay null
     * until a front page is recognised.
     */
    private String pucheFacePlateNumber;
    private String pucheFaceVehicleType;
    private String pucheFacegetOwner;
    private String pucheFaceUseCharacter;
    private String pucheFaceAddress;
    private String pucheFaceVin;
    private String pucheFaceRegisterDate;
    private String pucheFaceIssueDate;
    private String pucheFacegetIssuingOrganizations;
    /**
     * Mass in kilograms parsed from the last back-page scan. When a scan has neither gross nor
     * unladen mass, it keeps the earlier value, which is 0 at first.
     */
    private float carryCount = 0;
    /**
     * Replaced on every back-page scan, but the request takes its plate number from the edit box.
     */
    private String puchesBackPlateNumber;//车牌号
    /**
     * Mass strings start empty, so the back-page scan can fill them; a truck whose back page is
     * never filled still sends "0" (submitData).
     */
    private String puchesBackApprovedLoad;//核定载重
    private String puchesBackGrossMass;//总质量
    private String puchesBackUnladenMass;//空载质量
    private String puchesBackTractionMass;//牵引总质量
    /**
     * Tractor face values, filled by the type 7 OCR result and partly by lookup type 1, then sent
     * in FaceResultDTO of the trailer request.
     */
    private String qianyincheFacePlateNumber;
    private String qianyincheFaceVehicleType;
    private String qianyincheFaceOwner;
    private String qianyincheFaceUseCharacter;
    private String qianyincheFaceAddress;
    private String qianyincheFaceVin;
    private String qianyincheFaceRegisterDate;
    private String qianyincheFaceIssueDate;
    private String qianyincheFaceIssuingOrganizations;
    private String qianyincheBackPlateNumber;//车牌号
    /**
     * Tractor back masses start at "0". If the OCR result has no back page, or it is never
     * scanned, the request still carries "0" for each.
     */
    private String qianyincheBackApprovedLoad = "0";//核定载重
    private String qianyincheBackGrossMass = "0";//总质量
    private String qianyincheBackUnladenMass = "0";//空载质量
    private String qianyincheBackTractionMass = "0";//牵引总质量
    /**
     * Trailer face values, filled by the type 9 OCR result and partly by lookup type 2, then sent
     * in GuaFaceResultDTO.
     */
    private String guacheFacePlateNumber;
    private String guacheFaceVehicleType;
    private String guacheFaceOwner;
    private String guacheFaceUseCharacter;
    private String guacheFaceAddress;
    private String guacheFaceVin;
    private String guacheFaceRegisterDate;
    private String guacheFaceIssueDate;
    private String guacheFaceIssuingOrganizations;

    private String guacheBackPlateNumber;//车牌号
    /**
     * Trailer back masses start at "0" for the same reason as the tractor's, and are sent in
     * GuaBackResultDTO.
     */
    private String guacheBackApprovedLoad = "0";//核定载重
    private String guacheBackGrossMass = "0";//总质量
    private String guacheBackUnladenMass = "0";//空载质量
    private String guacheBackTractionMass = "0";//牵引总质量
    /**
     * Copied from the cached user profile in switchConyezigezhengshow, where 1 means true and 0
     * means false. When true, both tabs require and send the qualification photo and number.
     */
    private boolean emQualifiedPictureUploaded = false;//是否需要上传从业资格证照片
    /**
     * Holds the last serialized payload built in submitData(boolean) just before it is handed to
     * the presenter.
     */
    private String jsonString;
    private List<String> lists= new ArrayList<>();
    @BindView(R.id.add_car_congyezige_edt_trailer)
    EditText add_car_congyezige_edt_trailer;
    @BindView(R.id.add_car_congyezige_edt)
    EditText add_car_congyezige_edt;
    @BindView(R.id.iv_xuke_trailer_qianyin_delete)
    ImageView iv_xuke_trailer_qianyin_delete;
    @BindView(R.id.qianyin_xuke_add_iv)
    ImageView qianyin_xuke_add_iv;
    @BindView(R.id.qianyin_xuke_add_rl)
    RelativeLayout qianyin_xuke_add_rl;
    @BindView(R.id.guache_xuke_add_iv)
    ImageView guache_xuke_add_iv;
    @BindView(R.id.guache_xuke_add_rl)
    RelativeLayout guache_xuke_add_rl;
    @BindView(R.id.guache_cyzge_add_rl)
    RelativeLayout guache_cyzge_add_rl;
    @BindView(R.id.guache_cyzge_add_iv)
    ImageView guache_cyzge_add_iv;
    @BindView(R.id.guache_cyzge_delete_iv)
    ImageView guache_cyzge_delete_iv;

    @BindView(R.id.ivDrivingImg1_trailer_gua_delete)
    ImageView ivDrivingImg1_trailer_gua_delete;
    @BindView(R.id.guache_xsz_add_iv)
    ImageView guache_xsz_add_iv;
    @BindView(R.id.guache_xsz_add_rl)
    RelativeLayout guache_xsz_add_rl;
    @BindView(R.id.ivDrivingImg1_trailer_qianyin_delete)
    ImageView ivDrivingImg1_trailer_qianyin_delete;
    @BindView(R.id.qianyin_xsz_add_iv)
    ImageView qianyin_xsz_add_iv;
    @BindView(R.id.qianyin_xsz_add_rl)
    RelativeLayout qianyin_xsz_add_rl;
    @BindView(R.id.puche_xkz_add_iv)
    ImageView puche_xkz_add_iv;
    @BindView(R.id.puche_xkz_add_rl)
    RelativeLayout puche_xkz_add_rl;
    @BindView(R.id.puche_xkz_delete_iv)
    ImageView puche_xkz_delete_iv;
    @BindView(R.id.puche_congyezige_add_iv)
    ImageView puche_congyezige_add_iv;
    @BindView(R.id.puche_congyezige_add_rl)
    RelativeLayout puche_congyezige_add_rl;
    @BindView(R.id.puche_cyzgz_delete_iv)
    ImageView puche_cyzgz_delete_iv;
    @BindView(R.id.ivDrivingImg1_puche_face_delete)
    ImageView ivDrivingImg1_puche_face_delete;
    @BindView(R.id.puche_xsz_add_iv)
    ImageView puche_xsz_add_iv;
    @BindView(R.id.puche_xsz_add_rl)
    RelativeLayout puche_xsz_add_rl;
    @BindView(R.id.puche_xsz_back_add_iv)
    ImageView puche_xsz_back_add_iv;
    @BindView(R.id.puche_xsz_back_add_rl)
    RelativeLayout puche_xsz_back_add_rl;
    @BindView(R.id.ivDrivingImg1_xsz_puche_back_delete)
    ImageView ivDrivingImg1_xsz_puche_back_delete;
    /**
     * initMoveKeyBoard runs again on every start, so the edit texts are registered again and the
     * plate fields get new touch listeners each time the activity returns to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initMoveKeyBoard();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must come before initMoveKeyBoard at the next steps, because that method registers
        // edit texts and listeners on this object.
        keyboardUtil = new KeyboardUtil(this, main, null);
        // The pick callback has to be installed before any add button can start a pick, since
        // every pick result goes through it into uploadImage.
        setSelectUtils();
        setToolbarAndStatuBar();
        initMoveKeyBoard();
        // Tapping a preview image opens the full-size viewer only when an uploaded URL exists (see
        // onClick).
        ivDrivingImg1.setOnClickListener(this);//行驶证主页面
        ivDrivingImg2.setOnClickListener(this);//行驶证副页
        //普车
        rl_carColor.setOnClickListener(this);//车辆车色
        ivCarColor.setOnClickListener(this);//车颜色
        //牵引车
        rl_carColor_trailer_qianyin.setOnClickListener(this);//牵引车-车辆车色
        ivCarColor_trailer_qianyin.setOnClickListener(this);//牵引车-车辆车色
        //挂车
        rl_carColor_trailer_gua.setOnClickListener(this);//挂车-车辆车色
        ivCarColor_trailer_gua.setOnClickListener(this);//挂车-车辆车色
        //牵引车
        ivDrivingImg1_trailer_qianyin.setOnClickListener(this);//牵引车  行驶证
        iv_xuke_trailer_qianyin.setOnClickListener(this);//牵引车  道路运输许可证
        rl_energy_type_trailer_qianyin.setOnClickListener(this);//牵引车 能源类型
        iv_energy_type_trailer_qianyin.setOnClickListener(this);//牵引车 能源类型
        //挂车
        ivDrivingImg_trailer_gua.setOnClickListener(this);//挂车 主页
        iv_xuke_trailer_gua.setOnClickListener(this);//挂车 道路运输许可证


        riv_congyezige_guache.setOnClickListener(this);//挂车  从业资格证
        // Each add overlay and its icon start a pick with one type code. Each delete icon clears
        // that slot's URL and brings the overlay back.
        puche_xsz_add_rl.setOnClickListener(this);
        puche_xsz_add_iv.setOnClickListener(this);
        ivDrivingImg1_puche_face_delete.setOnClickListener(this);
        puche_xsz_back_add_rl.setOnClickListener(this);
        puche_xsz_back_add_iv.setOnClickListener(this);
        ivDrivingImg1_xsz_puche_back_delete.setOnClickListener(this);//删除普车副页
        qianyin_xsz_add_rl.setOnClickListener(this);
        qianyin_xsz_add_iv.setOnClickListener(this);
        ivDrivingImg1_trailer_qianyin_delete.setOnClickListener(this);
        guache_xsz_add_rl.setOnClickListener(this);
        guache_xsz_add_iv.setOnClickListener(this);
        ivDrivingImg1_trailer_gua_delete.setOnClickListener(this);//删除挂车主副页
        guache_cyzge_delete_iv.setOnClickListener(this);//删除挂车从业资格证
        guache_cyzge_add_rl.setOnClickListener(this);
        guache_cyzge_add_iv.setOnClickListener(this);
        puche_cyzgz_delete_iv.setOnClickListener(this);//删除普车从业资格证
        puche_congyezige_add_rl.setOnClickListener(this);
        puche_congyezige_add_iv.setOnClickListener(this);
        puche_xkz_delete_iv.setOnClickListener(this);//删除普车道路运输许可证
        puche_xkz_add_rl.setOnClickListener(this);
        puche_xkz_add_iv.setOnClickListener(this);
        iv_xuke_trailer_qianyin_delete.setOnClickListener(this);//牵引车道路运输许可证
        qianyin_xuke_add_rl.setOnClickListener(this);
        qianyin_xuke_add_iv.setOnClickListener(this);
        iv_xuke_trailer_gua_delete.setOnClickListener(this);//挂车道路运输许可证
        guache_xuke_add_rl.setOnClickListener(this);
        guache_xuke_add_iv.setOnClickListener(this);


        // Both submit buttons go to submitData(int), which branches on the button id.
        tvSubmit.setOnClickListener(this);//完成
        tvSubmit_trailer.setOnClickListener(this);//挂车完成
        iv_congyezige.setOnClickListener(this);//从业资格证
        iv_yunshuxuke_iv.setOnClickListener(this);//道路运输许可证
        // These defaults are shown in the text views and sent as-is. As a result, the color and
        // energy checks in submitData pass unless the user picks an empty item.
        tv_carColor.setText("黄色");
        tv_carColor_trailer_qianyin.setText("黄色");
        tv_carColor_trailer_gua.setText("黄色");
        tv_energy_type.setText("柴油");//普车 能源类型
        tv_energy_type_trailer_qianyin.setText("柴油");//牵引车 能源类型
        tv_energy_type_trailer_qianyin.setText("柴油");
        rl_energy_type.setOnClickListener(this);//普车 能源类型
        // The listener is attached before the buttons are checked, so a check that changes the
        // group's selection is handled by onCheckedChanged and the matching layout is shown.
        addCarActRadioGrop.setOnCheckedChangeListener(this);//普车或挂车的切换
        add_car_act_trailer_radiobutton.setChecked(true);//默认为挂车
        add_car_act_ordinary_truck_radiobutton.setChecked(false);//默认为挂车
        // Applies qualification visibility for whichever button is now selected, even if the
        // checks above did not change the selection and so fired no callback.
        switchConyezigezhengshow(addCarActRadioGrop.getCheckedRadioButtonId());
        // DigitsKeyListener limits input to the ASCII letters and digits returned below.
        // Overriding getInputType with a text class makes the soft keyboard show letters, not a
        // numeric pad.
        add_car_congyezige_edt.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            protected char[] getAcceptedChars() {
                String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                return digits.toCharArray();
            }
        });
        // Same restriction for the trailer tab's qualification number box.
        add_car_congyezige_edt_trailer.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }

            @Override
            protected char[] getAcceptedChars() {
                String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                return digits.toCharArray();
            }
        });
        rl_chepaihao_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_carColor.getText().toString();
            }
        });
        rl_chepaihao_editText_trailer_qianyin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_carColor_trailer_qianyin.getText().toString();
            }
        });
        rl_chepaihao_editText_trailer_gua.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_carColor_trailer_gua.getText().toString();
            }
        });
    }

    /**
     * 设置toolbar和状态栏
     */
    private void setToolbarAndStatuBar() {
        // This class overrides getStatusBarColor with a non-empty value, so the first branch runs.
        // The fixed color is used only when the override returns empty.
        if (!TextUtils.isEmpty(getStatusBarColor())) {
            StatusBarCompatManager.setStatusBar(Color.parseColor(getStatusBarColor()), this);
        } else {
            StatusBarCompatManager.setStatusBar(Color.parseColor("#0E7CFF"), this);
        }
        // The toolbar is styled only when the title view is bound and the title is non-empty. Its
        // back arrow simply finishes the activity without saving.
        if (toolbarCentreTitleRightButtonTitle != null && !TextUtils.isEmpty(getTooBarTitle())) {
            toolbarCentreTitleRightButtonTitle.setText(getTooBarTitle());
            toolbarCentreTitleRightButtonTitle.setTextColor(ResourcesTransformUtil.getColor(R.color.color_000000));
            if (toolbar != null) {
                toolbar.setBackgroundResource(R.color.color_ffffff);
                toolbar.setNavigationIcon(R.drawable.ic_back);
                toolbar.setNavigationOnClickListener((v -> finish()));
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected AddCarContract.Presenter createPresenter() {
        // Supplies the presenter that handles the OCR, lookup, submit and user-info requests made
        // from this class.
        return new AddCarPresenter();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected String getStatusBarColor() {
        return "#F7F7F7";
    }

    @Override
    protected String getTooBarTitle() {
        return "添加车辆信息";
    }

    /**
     * Uploads the picked image, then, inside the callback, dispatches on the type code: 2 and 3
     * are the plain truck's licence pages, 4 is its qualification, 6 its road permit, 7 and 8 the
     * tractor licence and permit, 9 and 10 the trailer licence and permit, and 11 the trailer
     * qualification. Each case hides the add overlay, shows the delete icon, previews the local
     * Uri and stores the server URL.
     */
    private void uploadImage(int currentType, Uri imageUri) {
        RequestEntityUtils.uploadOssImage(this, currentType, imageUri, null, new RequestEntityUtils.ImageCallback() {
            @Override
            public void imageCallback(int currentType, String url) {
                // Only cases 2 and 3 use this wrapper: they put the URL in a RequestEntity and
                // pass its JSON. The other OCR cases pass the type and URL directly.
                RequestEntity requestEntity = new RequestEntity(0);
                switch (currentType) {
                    case 2:
                        // The outer reference is needed because the callback parameter shadows the
                        // field. The stored type is what onShowError checks when recognition
                        // fails.
                        AddCarActivity.this.currentType = currentType;
                        puche_xsz_add_rl.setVisibility(View.GONE);
                        ivDrivingImg1_puche_face_delete.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, ivDrivingImg1);
                        frontUrl = url;
                        requestEntity.setData(frontUrl);
                        String json = JsonManager.createJsonString(requestEntity);
                        // The result returns through pucheFrontFaceOCRSuccful, which fills the
                        // plate box and the front-page fields.
                        presenter.getPuCheFrontFaceOCRData(json);//普通货车  行驶证主页 OCR请求
                        break;
                    case 3:
                        AddCarActivity.this.currentType = currentType;
                        puche_xsz_back_add_rl.setVisibility(View.GONE);
                        ivDrivingImg1_xsz_puche_back_delete.setVisibility(View.VISIBLE);
                        backUrl = url;//普通货车  行驶证副页
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, ivDrivingImg2);
                        requestEntity.setData(backUrl);
                        String data = JsonManager.createJsonString(requestEntity);
                        // The result returns through pucheBackFaceOCRSuccful, which sets the
                        // masses and decides isHaveQualification.
                        presenter.getPuCheBackFaceOCRData(data);//普通货车  行驶证副页 OCR请求
                        break;
                    case 4:
                        // Qualification photos are not recognised and do not update currentType. A
                        // later recognition error is judged by whichever type was uploaded before.
                        puche_congyezige_add_rl.setVisibility(View.GONE);
                        puche_cyzgz_delete_iv.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, iv_congyezige);
                        qualificationsUrl = url;
                        break;
                    case 6:
                        AddCarActivity.this.currentType = currentType;
                        puche_xkz_add_rl.setVisibility(View.GONE);
                        puche_xkz_delete_iv.setVisibility(View.VISIBLE);
                        transportUrl = url;
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, iv_yunshuxuke_iv);
                        // The preview and delete icon are already shown at this point, so an empty
                        // URL only skips recognition and shows a toast.
                        if (TextUtils.isEmpty(transportUrl)) {
                            ToastUtil.showToastString("请上传道路运输许可证图片");
                            return;
                        }
                        // The result comes back through getDaoluYunshuxukezhengOCRDataSuccess with
                        // type 6, which fills the plain truck's permit and business licence boxes.
                        presenter.getDaoluYunshuxukezhengOCRData(currentType, transportUrl);//普车 道路运输许可证 OCR请求
                        break;
                    case 7:
                        AddCarActivity.this.currentType = currentType;
                        qianyin_xsz_add_rl.setVisibility(View.GONE);
                        ivDrivingImg1_trailer_qianyin_delete.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, ivDrivingImg1_trailer_qianyin);
                        transportUrl_gua_qianyin_jiashizheng = url;
                        // One photo yields both face and back data. The result comes through
                        // getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrDataSuccess with type 7.
                        presenter.getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrData(currentType, transportUrl_gua_qianyin_jiashizheng);//牵引车 OCR请求
                        break;
                    case 8:
                        AddCarActivity.this.currentType = currentType;
                        qianyin_xuke_add_rl.setVisibility(View.GONE);
                        iv_xuke_trailer_qianyin_delete.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, iv_xuke_trailer_qianyin);//牵引车道路运输许可证
                        guache_qianyinche_daoluyunshuxukezhengUrl = url;
                        // Type 8 routes the permit result to the tractor's edit boxes.
                        presenter.getDaoluYunshuxukezhengOCRData(currentType, guache_qianyinche_daoluyunshuxukezhengUrl);//牵引车和挂车 道路运输许可证 OCR请求
                        break;
                    case 9:
                        AddCarActivity.this.currentType = currentType;
                        guache_xsz_add_rl.setVisibility(View.GONE);
                        ivDrivingImg1_trailer_gua_delete.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, ivDrivingImg_trailer_gua);
                        guache_guache_jiashizhengUrl = url;
                        // Type 9 routes the combined face and back result to the trailer fields.
                        presenter.getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrData(currentType, guache_guache_jiashizhengUrl);//挂车 OCR请求
                        break;
                    case 10:
                        AddCarActivity.this.currentType = currentType;
                        guache_xuke_add_rl.setVisibility(View.GONE);
                        iv_xuke_trailer_gua_delete.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, iv_xuke_trailer_gua);
                        guache_daoluyunshuxukezhengUrl = url;
                        // Type 10 routes the permit result to the trailer's edit boxes.
                        presenter.getDaoluYunshuxukezhengOCRData(currentType, guache_daoluyunshuxukezhengUrl);//牵引车和挂车 道路运输许可证 OCR请求
                        break;
                    // Like type 4, the trailer qualification photo is only stored; it is not
                    // recognised.
                    case 11:
                        guache_cyzge_add_rl.setVisibility(View.GONE);
                        guache_cyzge_delete_iv.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(AddCarActivity.this, imageUri, riv_congyezige_guache);
                        guache_conyezigezhengUrl = url;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void imageArrayCallback(int currentType, List<String> imgUrl) {
            }
            @Override
            public void imageCallbackError(int currentType) {
                ToastUtil.showToastString("图片上传失败");
            }
        });
    }

    @Override
    public void pucheFrontFaceOCRSuccful(DriverLicenseNew driverLicenseNew) {
        if (driverLicenseNew != null) {
            ToastUtil.showToastString("识别成功！");
            // The plate decides whether the scan counts. Without one, the dialog is shown and none
            // of the stored front-page fields change.
            if (!StringUtils.isEmpty(driverLicenseNew.getPlateNumber())) {
                String plateNumber = driverLicenseNew.getPlateNumber().trim();
                // A plate made only of spaces trims to length 0 and is treated like a missing
                // plate.
                if (plateNumber.length() == 0) {
                    showAuthorDialog();
                    return;
                }
                // Every missing value becomes "", so a recognised page never leaves null in these
                // fields. A rescan replaces all of them.
                pucheFacePlateNumber = TextUtils.isEmpty(plateNumber) ? "" : plateNumber;
                pucheFaceVehicleType = TextUtils.isEmpty(driverLicenseNew.getVehicleType()) ? "" : driverLicenseNew.getVehicleType();
                pucheFacegetOwner = TextUtils.isEmpty(driverLicenseNew.getOwner()) ? "" : driverLicenseNew.getOwner();
                pucheFaceUseCharacter = TextUtils.isEmpty(driverLicenseNew.getUseCharacter()) ? "" : driverLicenseNew.getUseCharacter();
                pucheFaceAddress = TextUtils.isEmpty(driverLicenseNew.getAddress()) ? "" : driverLicenseNew.getAddress();
                pucheFaceVin = TextUtils.isEmpty(driverLicenseNew.getVin()) ? "" : driverLicenseNew.getVin();
                pucheFaceRegisterDate = TextUtils.isEmpty(driverLicenseNew.getRegisterDate()) ? "" : driverLicenseNew.getRegisterDate();
                pucheFaceIssueDate = TextUtils.isEmpty(driverLicenseNew.getIssueDate()) ? "" : driverLicenseNew.getIssueDate();
                pucheFacegetIssuingOrganizations = !TextUtils.isEmpty(driverLicenseNew.getIssuingOrganizations()) ? driverLicenseNew.getIssuingOrganizations() : "";
                // The edit box receives the plate with the cursor at its end. The user may correct
                // it, and submit reads the box, not the stored field.
                rl_chepaihao_editText.setText(pucheFacePlateNumber);
                rl_chepaihao_editText.setSelection(pucheFacePlateNumber.length());
            } else {
                showAuthorDialog();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override//普车副页
    public void pucheBackFaceOCRSuccful(DriverCopyLicenseNew driverCopyLicenseNew) {
        if (driverCopyLicenseNew != null) {
            ToastUtil.showToastString("识别成功！");
            // The first non-empty value wins. If a first scan stores "10000kg", a rescan keeps
            // "10000kg". Values already written by getCarInfoForLicenseNumber also block the scan.
            // A missing value is stored as "0", which then blocks later scans too.
            if (TextUtils.isEmpty(puchesBackApprovedLoad)) {
                puchesBackApprovedLoad = TextUtils.isEmpty(driverCopyLicenseNew.getApprovedLoad()) ? "0" : driverCopyLicenseNew.getApprovedLoad();
            }
            puchesBackPlateNumber = TextUtils.isEmpty(driverCopyLicenseNew.getPlateNumber()) ? "" : driverCopyLicenseNew.getPlateNumber();
            if (TextUtils.isEmpty(puchesBackGrossMass)) {
                puchesBackGrossMass = TextUtils.isEmpty(driverCopyLicenseNew.getGrossMass()) ? "0" : driverCopyLicenseNew.getGrossMass();
            }
            if (TextUtils.isEmpty(puchesBackUnladenMass)) {
                puchesBackUnladenMass = TextUtils.isEmpty(driverCopyLicenseNew.getUnladenMass()) ? "0" : driverCopyLicenseNew.getUnladenMass();
            }
            if (TextUtils.isEmpty(puchesBackTractionMass)) {
                puchesBackTractionMass = !TextUtils.isEmpty(driverCopyLicenseNew.getTractionMass()) ? driverCopyLicenseNew.getTractionMass() : "0";
            }
            // Gross mass is preferred over unladen mass, and both are read from the OCR result
            // rather than the stored fields. Only "kg" is removed before parsing, so "18000kg"
            // gives 18000.0.
            if (!StringUtils.isEmpty(driverCopyLicenseNew.getGrossMass())) {
                carryCount = Float.valueOf(driverCopyLicenseNew.getGrossMass().replace("kg", ""));
            } else if (!StringUtils.isEmpty(driverCopyLicenseNew.getUnladenMass())) {
                carryCount = Float.valueOf(driverCopyLicenseNew.getUnladenMass().replace("kg", ""));
            }
            // The threshold is strict: 18000 exceeds 4500, so the section is shown and its fields
            // become mandatory, while exactly 4500 hides it. With neither mass present, the
            // earlier carryCount decides.
            if (carryCount > 4500) {
                isHaveQualification = true;
                ll_Qualifications.setVisibility(View.VISIBLE);
            } else {
                isHaveQualification = false;
                ll_Qualifications.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getCarInfoForLicenseNumber(List<GetCarInfoForNumberAndColorResponse> getCarInfoForNumberAndColorResponse, int type) {
        if (getCarInfoForNumberAndColorResponse == null)
            return;
        if (getCarInfoForNumberAndColorResponse.get(0) == null)
            return;
        if ("1001".equals(getCarInfoForNumberAndColorResponse.get(0).getState())) {
            switch (type) {
                case 0://普通货车行驶证主页
                    pucheFaceIssueDate = getCarInfoForNumberAndColorResponse.get(0).getDateOfissue();
                    pucheFaceRegisterDate = getCarInfoForNumberAndColorResponse.get(0).getDrivingLicenseRegisterDate();
                    pucheFaceUseCharacter = getCarInfoForNumberAndColorResponse.get(0).getNatureOfUsage();
                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getVehicleType())) {
                        // For the plain truck an empty lookup keeps the OCR vehicle type; the
                        // tractor and trailer branches below overwrite it unconditionally.
                        pucheFaceVehicleType = getCarInfoForNumberAndColorResponse.get(0).getVehicleType();
                    }
                    // These writes reach the same puchesBack fields the back-page scan fills only
                    // when empty. A lookup that lands first therefore takes precedence over a
                    // later scan.
                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getVclTn()))
                        puchesBackGrossMass = getCarInfoForNumberAndColorResponse.get(0).getVclTn();//总质量
                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getVclDrwTn()))
                        puchesBackTractionMass = getCarInfoForNumberAndColorResponse.get(0).getVclDrwTn();//牵引总质量

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getLdTn()))
                        puchesBackApprovedLoad = getCarInfoForNumberAndColorResponse.get(0).getLdTn();//载重

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getEnTn()))
                        puchesBackUnladenMass = getCarInfoForNumberAndColorResponse.get(0).getEnTn();//空载

                    break;
                case 1://牵引车行驶证主页
                    qianyincheFaceIssueDate = getCarInfoForNumberAndColorResponse.get(0).getDateOfissue();
                    qianyincheFaceRegisterDate = getCarInfoForNumberAndColorResponse.get(0).getDrivingLicenseRegisterDate();
                    qianyincheFaceUseCharacter = getCarInfoForNumberAndColorResponse.get(0).getNatureOfUsage();
                    qianyincheFaceVehicleType = getCarInfoForNumberAndColorResponse.get(0).getVehicleType();

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getVclTn()))
                        qianyincheBackGrossMass = getCarInfoForNumberAndColorResponse.get(0).getVclTn();//总质量

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getVclDrwTn()))
                        qianyincheBackTractionMass = getCarInfoForNumberAndColorResponse.get(0).getVclDrwTn();//牵引总质量

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getLdTn()))
                        qianyincheBackApprovedLoad = getCarInfoForNumberAndColorResponse.get(0).getLdTn();//载重

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getEnTn()))
                        qianyincheBackUnladenMass = getCarInfoForNumberAndColorResponse.get(0).getEnTn();//空载
                    break;
                case 2://挂车行驶证主页
                    guacheFaceIssueDate = getCarInfoForNumberAndColorResponse.get(0).getDateOfissue();
                    guacheFaceRegisterDate = getCarInfoForNumberAndColorResponse.get(0).getDrivingLicenseRegisterDate();
                    guacheFaceUseCharacter = getCarInfoForNumberAndColorResponse.get(0).getNatureOfUsage();
                    guacheFaceVehicleType = getCarInfoForNumberAndColorResponse.get(0).getVehicleType();

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getVclTn()))
                        guacheBackGrossMass = getCarInfoForNumberAndColorResponse.get(0).getVclTn();//总质量

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getVclDrwTn()))
                        guacheBackTractionMass = getCarInfoForNumberAndColorResponse.get(0).getVclDrwTn();//牵引总质量

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getLdTn()))
                        guacheBackApprovedLoad = getCarInfoForNumberAndColorResponse.get(0).getLdTn();//载重

                    if (!TextUtils.isEmpty(getCarInfoForNumberAndColorResponse.get(0).getEnTn()))
                        guacheBackUnladenMass = getCarInfoForNumberAndColorResponse.get(0).getEnTn();//空载
                    break;
            }
        }

    }

    @Override//道路运输许可证
    public void getDaoluYunshuxukezhengOCRDataSuccess(AddCarDaoluyunshuxukezhengORCResponse addCarDaoluyunshuxukezhengORCResponse, int type) {
        ToastUtil.showToastString("识别成功！");
        if (addCarDaoluyunshuxukezhengORCResponse == null)
            return;
        switch (type) {
            case 6://普车道路运输许可证照
                // The business licence number becomes "" when missing, and the cursor moves to the
                // end of whatever was set.
                add_car_jyxkz_edt.setText(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate()) ? addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate() : "");
                add_car_jyxkz_edt.setSelection(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate()) ? addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate().length() : 0);
                // A missing road transport number is replaced by "0000", so the box is non-empty
                // and the required-field check in submitData passes unless the user clears it.
                add_car_daoluxukezheng_edt.setText(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getLicenseNumber()) ? addCarDaoluyunshuxukezhengORCResponse.getLicenseNumber() : "0000");
                add_car_daoluxukezheng_edt.setSelection(add_car_daoluxukezheng_edt.getText().length());
                break;
            case 8://牵引车道路运输许可证照
                qianyinche_jyxkz_edt.setText(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate()) ? addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate() : "");
                qianyinche_jyxkz_edt.setSelection(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate()) ? addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate().length() : 0);
                qianyinche_daoluxukezheng_edt.setText(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getLicenseNumber()) ? addCarDaoluyunshuxukezhengORCResponse.getLicenseNumber() : "0000");
                qianyinche_daoluxukezheng_edt.setSelection(qianyinche_daoluxukezheng_edt.getText().length());
                break;
            case 10://挂车道路运输许可证照
                guache_jyxkz_edt.setText(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate()) ? addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate() : "");
                guache_jyxkz_edt.setSelection(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate()) ? addCarDaoluyunshuxukezhengORCResponse.getBusinessCertificate().length() : 0);
                // The trailer's road transport number is written into et_energy_type_trailer_gua,
                // whose text submitData checks and sends as GuaTsNumber.
                et_energy_type_trailer_gua.setText(!TextUtils.isEmpty(addCarDaoluyunshuxukezhengORCResponse.getLicenseNumber()) ? addCarDaoluyunshuxukezhengORCResponse.getLicenseNumber() : "0000");
                et_energy_type_trailer_gua.setSelection(et_energy_type_trailer_gua.getText().length());
                break;
        }
    }

    @Override//牵引车和挂车行驶证主页和副页
    public void getQianYinCarOrGuaCarFrontFaceAndBackFaceOcrDataSuccess(DriverCopyLicenseNew driverCopyLicenseNew, int type) {
        ToastUtil.showToastString("识别成功！");
        // A null result clears the tractor URL for type 7 and the trailer URL for any other type.
        // The preview and delete icon remain, but submit then reports the photo as missing.
        if (driverCopyLicenseNew == null) {
            if (type == 7) transportUrl_gua_qianyin_jiashizheng = "";
            else guache_guache_jiashizhengUrl = "";
            ToastUtil.showToastString("请上传字迹清晰的行驶证图片");
            return;
        }
        switch (type) {
            case 7://牵引车行驶证主页
                // Without face data the method returns before anything is stored, so the back data
                // of this result is ignored as well.
                if (driverCopyLicenseNew.getFaceResult() == null) {
                    ToastUtil.showToastString("牵引车正面信息为空");
                    return;
                }
                // A missing plate shows the placeholder text while the stored plate becomes "".
                // The placeholder is four characters long and fails the tractor plate length check
                // in submitData.
                rl_chepaihao_editText_trailer_qianyin.setText(!TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getPlateNumber()) ? driverCopyLicenseNew.getFaceResult().getPlateNumber() : "暂无数据");
                rl_chepaihao_editText_trailer_qianyin.setSelection(rl_chepaihao_editText_trailer_qianyin.getText().length());
                qianyincheFacePlateNumber = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getPlateNumber()) ? "" : driverCopyLicenseNew.getFaceResult().getPlateNumber();
                qianyincheFaceVehicleType = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getVehicleType()) ? "" : driverCopyLicenseNew.getFaceResult().getVehicleType();
                qianyincheFaceOwner = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getOwner()) ? "" : driverCopyLicenseNew.getFaceResult().getOwner();
                qianyincheFaceUseCharacter = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getUseCharacter()) ? "" : driverCopyLicenseNew.getFaceResult().getUseCharacter();
                qianyincheFaceAddress = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getAddress()) ? "" : driverCopyLicenseNew.getFaceResult().getAddress();
                qianyincheFaceVin = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getVin()) ? "" : driverCopyLicenseNew.getFaceResult().getVin();
                qianyincheFaceRegisterDate = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getRegisterDate()) ? "" : driverCopyLicenseNew.getFaceResult().getRegisterDate();
                qianyincheFaceIssueDate = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getIssueDate()) ? "" : driverCopyLicenseNew.getFaceResult().getIssueDate();
                qianyincheFaceIssuingOrganizations = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getIssuingOrganizations()) ? "" : driverCopyLicenseNew.getFaceResult().getIssuingOrganizations();

                // Without back data the face values are kept, and the back masses keep their
                // previous values, which are "0" unless set earlier.
                if (driverCopyLicenseNew.getBackResult() == null) {
                    ToastUtil.showToastString("牵引车反面信息为空");
                    return;
                }
                qianyincheBackPlateNumber = !TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getPlateNumber()) ? driverCopyLicenseNew.getBackResult().getPlateNumber() : "";
                // Each missing mass becomes "0", so the request always carries a number-like value
                // for it.
                qianyincheBackApprovedLoad = TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getApprovedLoad()) ? "0" : driverCopyLicenseNew.getBackResult().getApprovedLoad();
                qianyincheBackGrossMass = TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getGrossMass()) ? "0" : driverCopyLicenseNew.getBackResult().getGrossMass();
                qianyincheBackUnladenMass = TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getUnladenMass()) ? "0" : driverCopyLicenseNew.getBackResult().getUnladenMass();
                qianyincheBackTractionMass = !TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getTractionMass()) ? driverCopyLicenseNew.getBackResult().getTractionMass() : "0";
                break;
            case 9://挂车行驶证主页
                if (driverCopyLicenseNew.getFaceResult() == null) {
                    ToastUtil.showToastString("挂车正面信息为空");
                    return;
                }
                // Same placeholder rule as the tractor. The trailer's submit checks reject the
                // placeholder through the plate pattern.
                rl_chepaihao_editText_trailer_gua.setText(!TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getPlateNumber()) ? driverCopyLicenseNew.getFaceResult().getPlateNumber() : "暂无数据");
                rl_chepaihao_editText_trailer_gua.setSelection(rl_chepaihao_editText_trailer_gua.getText().length());
                guacheFacePlateNumber = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getPlateNumber()) ? "" : driverCopyLicenseNew.getFaceResult().getPlateNumber();
                guacheFaceVehicleType = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getVehicleType()) ? "" : driverCopyLicenseNew.getFaceResult().getVehicleType();
                guacheFaceOwner = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getOwner()) ? "" : driverCopyLicenseNew.getFaceResult().getOwner();
                guacheFaceUseCharacter = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getUseCharacter()) ? "" : driverCopyLicenseNew.getFaceResult().getUseCharacter();
                guacheFaceAddress = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getAddress()) ? "" : driverCopyLicenseNew.getFaceResult().getAddress();
                guacheFaceVin = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getVin()) ? "" : driverCopyLicenseNew.getFaceResult().getVin();
                guacheFaceRegisterDate = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getRegisterDate()) ? "" : driverCopyLicenseNew.getFaceResult().getRegisterDate();
                guacheFaceIssueDate = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getIssueDate()) ? "" : driverCopyLicenseNew.getFaceResult().getIssueDate();
                guacheFaceIssuingOrganizations = TextUtils.isEmpty(driverCopyLicenseNew.getFaceResult().getIssuingOrganizations()) ? "" : driverCopyLicenseNew.getFaceResult().getIssuingOrganizations();

                if (driverCopyLicenseNew.getBackResult() == null) {
                    ToastUtil.showToastString("挂车反面信息为空");
                    return;
                }
                guacheBackPlateNumber = !TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getPlateNumber()) ? driverCopyLicenseNew.getBackResult().getPlateNumber() : "";
                guacheBackApprovedLoad = TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getApprovedLoad()) ? "0" : driverCopyLicenseNew.getBackResult().getApprovedLoad();
                guacheBackGrossMass = TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getGrossMass()) ? "0" : driverCopyLicenseNew.getBackResult().getGrossMass();
                guacheBackUnladenMass = TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getUnladenMass()) ? "0" : driverCopyLicenseNew.getBackResult().getUnladenMass();
                guacheBackTractionMass = !TextUtils.isEmpty(driverCopyLicenseNew.getBackResult().getTractionMass()) ? driverCopyLicenseNew.getBackResult().getTractionMass() : "0";
                break;
            default:
                break;
        }
    }

    @Override
    public void submitCarInfoSuccess(String data) {
        if (data != null) {
            ToastUtil.showToastString("添加车辆成功");
            presenter.getUserInfo();
            finish();
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            CacheDBMolder.getInstance().setUserInfoEntity(userInfoEntity, null, null);
        }
    }

    @Override
    public void onShowError(ExceptionHandle.ResponseThrowable e) {
        if (!TextUtils.isEmpty(e.msg)) {
            if (e.msg.contains("不清晰")) {
                // The dialog is shown only when currentType is 2, 3 or 6 to 10. With currentType
                // 0, before any upload, the default branch returns and the message is dropped
                // silently.
                if (currentType != 2 && currentType != 3) {
                    switch (currentType) {
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            break;
                        default:
                            return;
                    }
                }
                showAuthorDialog();
            } else {
                ToastUtil.showToastString(e.msg);
            }
        }
    }

    /**
     * Gallery picks and camera shots both land in uploadImage with the type code that selectPhoto
     * was given.
     */
    private void setSelectUtils() {
        selectPhotoUtils = new SelectPhotoUtils(this, null);
        selectPhotoUtils.setCallback(new SelectPhotoUtils.SelectPhotoCallback() {
            @Override
            public void selectPhotoCallback(int max, int currentType, Uri imageUri) {
                uploadImage(currentType, imageUri);
            }

            @Override
            public void takePictureCallBack(int max, int currentType, Uri imageUri) {
                uploadImage(currentType, imageUri);
            }
        });
    }

    /**
     * 显示提示框
     */
    private void showAuthorDialog() {
        // The dialog is created once. Its listener is set again on every call, and confirming
        // simply dismisses it.
        if (mUploadFailTipDialog == null) {
            mUploadFailTipDialog = new UploadFailTipDialog(this, "");
        }
        mUploadFailTipDialog.setClickListener(new UploadFailTipDialog.OnClickListener() {
            @Override
            public void onSureClick() {
                mUploadFailTipDialog.dismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });
        mUploadFailTipDialog.show();
    }

    /**
     * typecode 1 opens the plate color choices and any other value opens the energy type choices.
     * The chosen item is written into the text view that belongs to the clicked row id, and an
     * empty item becomes "".
     */
    private void LicensePlate(int typecode, final int vId) {
        AddCarChooseEnergyTypeBottomDialog addCarChooseEnergyTypeBottomDialog = new AddCarChooseEnergyTypeBottomDialog(AddCarActivity.this, typecode, new AddCarChooseEnergyTypeBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // The color ids are matched only in the first branch and the energy ids only in
                // the second. A mismatched pair of typecode and id therefore writes nothing.
                if (typecode == 1) {
                    switch (vId) {
                        case R.id.rl_carColor://点击的是普车的颜色
                            tv_carColor.setText(TextUtils.isEmpty(item) ? "" : item);
                            break;
                        case R.id.rl_carColor_trailer_qianyin://点击的是牵引车车牌颜色
                            tv_carColor_trailer_qianyin.setText(TextUtils.isEmpty(item) ? "" : item);
                            break;
                        case R.id.rl_carColor_trailer_gua://点击的是挂车车牌颜色
                            tv_carColor_trailer_gua.setText(TextUtils.isEmpty(item) ? "" : item);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (vId) {
                        case R.id.rl_energy_type://点击的是普车的能源类型
                            tv_energy_type.setText(TextUtils.isEmpty(item) ? "" : item);
                            break;
                        case R.id.rl_energy_type_trailer_qianyin://点击的是牵引车的能源类型
                            tv_energy_type_trailer_qianyin.setText(TextUtils.isEmpty(item) ? "" : item);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The dialog is shown through XPopup, and mPopupView keeps only the most recent popup.
        mPopupView = new XPopup.Builder(AddCarActivity.this)
                .asCustom(addCarChooseEnergyTypeBottomDialog)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets SelectPhotoUtils continue a camera or gallery pick after the permission
        // prompt.
        selectPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked or captured image reaches the callback from setSelectUtils only through this
        // forwarding.
        selectPhotoUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击监听
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Any view that Utils.isQuickClick reports as clicked too soon gets a toast, and the click
        // is dropped before the id switch.
        if (Utils.isQuickClick(v)) {
            showToast("点击的太快了");
            return;
        }
        switch (v.getId()) {
            // The viewer is opened only for an uploaded image, and saving from the viewer is
            // turned off.
            case R.id.ivDrivingImg1://点击普车主页
                if (!TextUtils.isEmpty(frontUrl)) {
                    new XPopup.Builder(this).asImageViewer(ivDrivingImg1, frontUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            case R.id.ivDrivingImg2://点击普车副页
                if (!TextUtils.isEmpty(backUrl)) {
                    new XPopup.Builder(this).asImageViewer(ivDrivingImg2, backUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            // All three color rows open the same choice dialog; the row id tells the dialog
            // callback which text view to fill.
            case R.id.rl_carColor_trailer_gua://点击挂车车辆车色
            case R.id.rl_carColor_trailer_qianyin:
            case R.id.rl_carColor://点击普车车色或牵引车车色
                LicensePlate(1, v.getId());
                break;
            // The energy type rows use typecode 2, so the dialog lists energy types instead of
            // colors.
            case R.id.rl_energy_type:
            case R.id.rl_energy_type_trailer_qianyin:
                LicensePlate(2, v.getId());
                break;
            case R.id.tvSubmit://普车上传完成按钮
            case R.id.tvSubmit_trailer:
                submitData(v.getId());
                break;
            case R.id.riv_congyezige_guache://挂车从业资格证
                if (!TextUtils.isEmpty(guache_conyezigezhengUrl)) {
                    new XPopup.Builder(this).asImageViewer(riv_congyezige_guache, guache_conyezigezhengUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            case R.id.iv_xuke_trailer_gua://挂车道路运输许可证
                if (!TextUtils.isEmpty(guache_daoluyunshuxukezhengUrl)) {
                    new XPopup.Builder(this).asImageViewer(iv_xuke_trailer_gua, guache_daoluyunshuxukezhengUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            // Every delete case follows the same steps: show the add overlay, hide the delete
            // icon, clear the URL, and load the empty URL with the placeholder icon so the preview
            // goes back to its default image.
            case R.id.iv_xuke_trailer_gua_delete:
                guache_xuke_add_rl.setVisibility(View.VISIBLE);
                iv_xuke_trailer_gua_delete.setVisibility(View.GONE);
                guache_daoluyunshuxukezhengUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, guache_daoluyunshuxukezhengUrl, iv_xuke_trailer_gua, R.mipmap.dlysxkz_icon, R.mipmap.dlysxkz_icon);
                break;
            case R.id.iv_xuke_trailer_qianyin://牵引车道路运输许可证
                if (!TextUtils.isEmpty(guache_qianyinche_daoluyunshuxukezhengUrl)) {
                    new XPopup.Builder(this).asImageViewer(iv_xuke_trailer_qianyin, guache_qianyinche_daoluyunshuxukezhengUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            case R.id.iv_xuke_trailer_qianyin_delete:
                qianyin_xuke_add_rl.setVisibility(View.VISIBLE);
                iv_xuke_trailer_qianyin_delete.setVisibility(View.GONE);
                guache_qianyinche_daoluyunshuxukezhengUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, guache_qianyinche_daoluyunshuxukezhengUrl, iv_xuke_trailer_qianyin, R.mipmap.dlysxkz_icon, R.mipmap.dlysxkz_icon);
                break;
            case R.id.iv_congyezige://从业资格证(上面那张)
                if (!TextUtils.isEmpty(qualificationsUrl)) {
                    new XPopup.Builder(this).asImageViewer(iv_congyezige, qualificationsUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            case R.id.iv_yunshuxuke_iv://道路运输许可证照片
                if (!TextUtils.isEmpty(transportUrl)) {
                    new XPopup.Builder(this).asImageViewer(iv_yunshuxuke_iv, transportUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            case R.id.ivDrivingImg_trailer_gua://挂车行驶证查看
                if (!TextUtils.isEmpty(guache_guache_jiashizhengUrl)) {
                    new XPopup.Builder(this).asImageViewer(ivDrivingImg_trailer_gua, guache_guache_jiashizhengUrl, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            case R.id.ivDrivingImg1_trailer_qianyin://牵引车行驶证查看
                if (!TextUtils.isEmpty(transportUrl_gua_qianyin_jiashizheng)) {
                    new XPopup.Builder(this).asImageViewer(ivDrivingImg1_trailer_qianyin, transportUrl_gua_qianyin_jiashizheng, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
                break;
            // Only the tractor licence URL is cleared. The tractor values already taken from OCR
            // stay, and are sent if a new photo is uploaded without a new recognition.
            case R.id.ivDrivingImg1_trailer_qianyin_delete://删除牵引车行驶证
                qianyin_xsz_add_rl.setVisibility(View.VISIBLE);
                ivDrivingImg1_trailer_qianyin_delete.setVisibility(View.GONE);
                transportUrl_gua_qianyin_jiashizheng = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, transportUrl_gua_qianyin_jiashizheng, ivDrivingImg1_trailer_qianyin, R.mipmap.xsz_font, R.mipmap.xsz_font);
                break;
            case R.id.ivDrivingImg1_trailer_gua_delete://删除挂车行驶证
                guache_xsz_add_rl.setVisibility(View.VISIBLE);
                ivDrivingImg1_trailer_gua_delete.setVisibility(View.GONE);
                guache_guache_jiashizhengUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, guache_guache_jiashizhengUrl, ivDrivingImg_trailer_gua, R.mipmap.xsz_font, R.mipmap.xsz_font);
                break;
            // Clearing the back page keeps the stored masses, carryCount and isHaveQualification,
            // so the qualification section stays as the last scan left it.
            case R.id.ivDrivingImg1_xsz_puche_back_delete://删除普车副页
                puche_xsz_back_add_rl.setVisibility(View.VISIBLE);
                ivDrivingImg1_xsz_puche_back_delete.setVisibility(View.GONE);
                backUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, backUrl, ivDrivingImg2, R.mipmap.xsz_back, R.mipmap.xsz_back);
                break;
            // The front-page fields and the plate box keep their recognised values; only the photo
            // URL is cleared.
            case R.id.ivDrivingImg1_puche_face_delete://删除普车主页
                puche_xsz_add_rl.setVisibility(View.VISIBLE);
                ivDrivingImg1_puche_face_delete.setVisibility(View.GONE);
                frontUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, frontUrl, ivDrivingImg1, R.mipmap.xsz_font, R.mipmap.xsz_font);
                break;
            case R.id.guache_cyzge_delete_iv://删除挂车从业资格证
                guache_cyzge_add_rl.setVisibility(View.VISIBLE);
                guache_cyzge_delete_iv.setVisibility(View.GONE);
                guache_conyezigezhengUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, guache_conyezigezhengUrl, riv_congyezige_guache, R.mipmap.cyzge_icon, R.mipmap.cyzge_icon);
                break;
            case R.id.puche_congyezige_add_iv:
            case R.id.puche_congyezige_add_rl:
                // Because the case falls through, the slot is reset right after the picker starts,
                // which clears any earlier URL. The new URL arrives later in upload callback type
                // 4.
                selectPhotoUtils.selectPhoto(4, main);
                // falls through to the reset below
            case R.id.puche_cyzgz_delete_iv://删除普车从业资格证
                puche_congyezige_add_rl.setVisibility(View.VISIBLE);
                puche_cyzgz_delete_iv.setVisibility(View.GONE);
                qualificationsUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, qualificationsUrl, iv_congyezige, R.mipmap.cyzge_icon, R.mipmap.cyzge_icon);
                break;
            case R.id.puche_xkz_delete_iv:
                puche_xkz_add_rl.setVisibility(View.VISIBLE);
                puche_xkz_delete_iv.setVisibility(View.GONE);
                transportUrl = "";
                GlideManager.getGlideManager().loadImageCenterCrop(AddCarActivity.this, transportUrl, iv_yunshuxuke_iv, R.mipmap.dlysxkz_icon, R.mipmap.dlysxkz_icon);
                break;
            //下面是选择图片
            case R.id.puche_xsz_add_iv:
            case R.id.puche_xsz_add_rl:
                selectPhotoUtils.selectPhoto(2, main);
                break;
            case R.id.puche_xsz_back_add_iv:
            case R.id.puche_xsz_back_add_rl:
                selectPhotoUtils.selectPhoto(3, main);
                break;
            case R.id.qianyin_xsz_add_iv:
            case R.id.qianyin_xsz_add_rl:
                selectPhotoUtils.selectPhoto(7, main);
                break;
            case R.id.qianyin_xuke_add_iv:
            case R.id.qianyin_xuke_add_rl:
                selectPhotoUtils.selectPhoto(8, main);
                break;
            case R.id.puche_xkz_add_iv:
            case R.id.puche_xkz_add_rl:
                selectPhotoUtils.selectPhoto(6, main);
                break;
            case R.id.guache_xsz_add_iv:
            case R.id.guache_xsz_add_rl:
                selectPhotoUtils.selectPhoto(9, main);
                break;
            case R.id.guache_xuke_add_iv:
            case R.id.guache_xuke_add_rl:
                selectPhotoUtils.selectPhoto(10, main);
                break;
            case R.id.guache_cyzge_add_iv:
            case R.id.guache_cyzge_add_rl:
                selectPhotoUtils.selectPhoto(11, main);
                break;
            default:
                break;

        }
    }

    /**
     * Checks the form of the pressed tab in a fixed order. The first failure shows a toast and
     * stops, and only a fully valid tab reaches submitData(boolean).
     */
    private void submitData(int v) {
        if (R.id.tvSubmit == v) {//普车提交
            // A plate containing the trailer character sends the user to the trailer tab. Checking
            // that radio button goes through onCheckedChanged, which swaps the layouts.
            if (rl_chepaihao_editText.getText().toString().contains("挂")) {
                showToast("挂车请去半挂页添加数据哦！");
                addCarActRadioGrop.check(R.id.add_car_act_trailer_radiobutton);
                return;
            }
            // A recognised vehicle type that marks a tractor also redirects to the trailer tab. An
            // empty or unrecognised type skips this check.
            if (!TextUtils.isEmpty(pucheFaceVehicleType) && pucheFaceVehicleType.contains("牵引")) {
                showToast("请去半挂页添加数据哦！");
                addCarActRadioGrop.check(R.id.add_car_act_trailer_radiobutton);
                return;
            }
            if (StringUtils.isEmpty(frontUrl)) {
                showToast("请先上传行驶证主页照片！");
                return;
            }
            if (StringUtils.isEmpty(backUrl)) {
                showToast("请先上传行驶证副页照片！");
                return;
            }
            if (TextUtils.isEmpty(rl_chepaihao_editText.getText())) {
                showToast("请填写车牌号码！");
                return;
            }
            if (!VerificationUtil.verificationText(rl_chepaihao_editText.getText().toString(), "^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z](([0-9]{5}[ADF])|([ADF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$")) {
                showToast("请输入正确格式的车牌号码！");
                return;
            }
            // With the defaults set in initView, these two checks fail only if a choice dialog
            // returned an empty item.
            if (TextUtils.isEmpty(tv_carColor.getText())) {
                showToast("请填写车辆颜色！");
                return;
            }
            if (TextUtils.isEmpty(tv_energy_type.getText())) {
                showToast("请填写能源类型！");
                return;
            }
            // These checks apply only when the back page reported more than 4500 kg; lighter
            // trucks skip straight to submission.
            if (isHaveQualification) {
                // The qualification photo and number are also gated by the profile flag, so a
                // heavy truck may still skip them when the flag is off.
                if (emQualifiedPictureUploaded) {
                    if (TextUtils.isEmpty(qualificationsUrl)) {
                        showToast("请先上传从业资格证照片！");
                        return;
                    }
                    if (TextUtils.isEmpty(add_car_congyezige_edt.getText())) {
                        showToast("请填写从业资格证编号！");
                        return;
                    }
                }
                if (TextUtils.isEmpty(transportUrl)) {
                    showToast("请先上传道路运输许可证照片！");
                    return;
                }
                if (TextUtils.isEmpty(add_car_daoluxukezheng_edt.getText())) {
                    showToast("请填写道路运输证照片！");
                    return;
                }
                if (TextUtils.isEmpty(add_car_jyxkz_edt.getText())) {
                    showToast("请填写经营许可证！");
                    return;
                }
            }
            // false selects the plain-truck branch of the request builder.
            submitData(false);
        } else if (R.id.tvSubmit_trailer == v) {//挂车提交,牵引车和挂车
            // The trailer tab checks the tractor photos, plate, numbers, color and energy first,
            // then the trailer photos, plate, color, numbers and qualification, and finally
            // cross-checks the two vehicle types.
            if (StringUtils.isEmpty(transportUrl_gua_qianyin_jiashizheng)) {
                showToast("请先上传牵引车行驶证主页照片！");
                return;
            }
            if (StringUtils.isEmpty(guache_qianyinche_daoluyunshuxukezhengUrl)) {
                showToast("请先上传牵引车道路运输许可证照片！");
                return;
            }
            if (TextUtils.isEmpty(rl_chepaihao_editText_trailer_qianyin.getText())) {
                showToast("请填写牵引车车牌号码！");
                return;
            }
            // The tractor plate must be 7 or 8 characters long. "京A12345" has 7 and passes, while
            // the four-character OCR placeholder fails here.
            if (rl_chepaihao_editText_trailer_qianyin.getText().toString().length() != 7 && rl_chepaihao_editText_trailer_qianyin.getText().toString().length() != 8) {
                showToast("请填写牵引车车牌号码！");
                return;
            }
            if (!VerificationUtil.verificationText(rl_chepaihao_editText_trailer_qianyin.getText().toString(), "^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z](([0-9]{5}[ADF])|([ADF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$")) {
                showToast("请输入正确的牵引车车牌号码！");
                return;
            }
            if (TextUtils.isEmpty(qianyinche_daoluxukezheng_edt.getText())) {
                showToast("输入牵引车道路运输证编号！");
                return;
            }
            if (TextUtils.isEmpty(qianyinche_jyxkz_edt.getText())) {
                showToast("请填写牵引车经营许可证！");
                return;
            }
            if (TextUtils.isEmpty(tv_carColor_trailer_qianyin.getText())) {
                showToast("请选择填写牵引车车牌颜色！");
                return;
            }
            if (TextUtils.isEmpty(tv_energy_type_trailer_qianyin.getText())) {
                showToast("请填写牵引车能源类型！");
                return;
            }
            if (StringUtils.isEmpty(guache_guache_jiashizhengUrl)) {
                showToast("请先上传挂车行驶证主副页照片！");
                return;
            }
            if (StringUtils.isEmpty(guache_daoluyunshuxukezhengUrl)) {
                showToast("请先上传挂车道路运输许可证照片！");
                return;
            }
            if (TextUtils.isEmpty(rl_chepaihao_editText_trailer_gua.getText())) {
                showToast("请填写挂车车牌号码！");
                return;
            }
            if (rl_chepaihao_editText_trailer_qianyin.getText().toString().length() != 7 && rl_chepaihao_editText_trailer_qianyin.getText().toString().length() != 8) {
                showToast("请填写牵引车车牌号码！");
                return;
            }
            // The trailer plate goes through the same pattern as the other two plate boxes, which
            // also rejects the OCR placeholder text.
            if (VerificationUtil.verificationText(rl_chepaihao_editText_trailer_gua.getText().toString(), "^(([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z](([0-9]{5}[ADF])|([ADF]([A-HJ-NP-Z0-9])[0-9]{4})))|([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳使领]))$") == false) {
                showToast("请输入正确的挂车牌号码！");
                return;
            }
            if (TextUtils.isEmpty(tv_carColor_trailer_gua.getText())) {
                showToast("请填写挂车车辆颜色！");
                return;
            }
            if (TextUtils.isEmpty(et_energy_type_trailer_gua.getText())) {
                showToast("请填写挂车道路运输证编号！");
                return;
            }
            if (TextUtils.isEmpty(guache_jyxkz_edt.getText())) {
                showToast("请填写挂车经营许可证！");
                return;
            }
            // The profile flag alone decides whether the trailer tab needs a qualification photo
            // and number; no mass threshold applies here.
            if (emQualifiedPictureUploaded) {
                if (TextUtils.isEmpty(guache_conyezigezhengUrl)) {
                    showToast("请先上传挂车从业资格证图片！");
                    return;
                }
                if (TextUtils.isEmpty(add_car_congyezige_edt_trailer.getText())) {
                    showToast("请填写挂车从业资格证编号！");
                    return;
                }
            }
            // The plate pattern allows the trailer character at the end, so this separate check is
            // what keeps a plate such as "京A1234挂" out of the tractor field.
            if (rl_chepaihao_editText_trailer_qianyin.getText().toString().contains("挂")) {//判断 牵引车填写的 车牌信息是否为挂车
                showToast("牵引车牌照不能是挂车哦！");
                return;
            }
            // The type check runs only when OCR supplied a vehicle type. An empty type lets the
            // tractor through unchecked.
            if (!TextUtils.isEmpty(qianyincheFaceVehicleType)) {
                if (!qianyincheFaceVehicleType.contains("牵引")) {
                    showToast("请您确认牵引车拍照是否为牵引车类型！");
                    return;
                }
            }
            // The trailer plate must contain the trailer character. "京A12345" passes the pattern
            // but fails here.
            if (!rl_chepaihao_editText_trailer_gua.getText().toString().contains("挂")) {
                showToast("请您确认输入的挂车牌照是否为挂车类型！");
                ToastUtil.showToastString("请您确认输入的挂车牌照是否为挂车类型！");
                return;
            }
            // true selects the tractor-and-trailer branch of the request builder.
            submitData(true);
        }
    }

    /**
     * Builds one AddCarInfoRequest wrapped in RequestEntity(0), serializes it into jsonString and
     * sends it through the presenter. true builds the tractor-and-trailer request and false the
     * plain-truck request.
     */
    private void submitData(boolean isOn) {
        if (isOn) {
            AddCarInfoRequest addCarInfoRequest = new AddCarInfoRequest();
            RequestEntity requestEntity = new RequestEntity(0);
            //主要的
            addCarInfoRequest.setFrontUrl(transportUrl_gua_qianyin_jiashizheng);
            addCarInfoRequest.setBackUrl(transportUrl_gua_qianyin_jiashizheng);
            //牵引车道路运输许可证
            addCarInfoRequest.setImageUrl2(guache_qianyinche_daoluyunshuxukezhengUrl);
            addCarInfoRequest.setColor(tv_carColor_trailer_qianyin.getText().toString());
            //经营许可证
            addCarInfoRequest.setQualificationCertificateNo(qianyinche_jyxkz_edt.getText().toString());
            //挂车经营许可证
            addCarInfoRequest.setGuaQualificationCertificateNo(guache_jyxkz_edt.getText().toString());
            //牵引车道路运输许可证照片
            addCarInfoRequest.setTsLicensePicture(guache_qianyinche_daoluyunshuxukezhengUrl);
            // ImageUrl5 carries the energy type text, not an image URL.
            addCarInfoRequest.setImageUrl5(tv_energy_type_trailer_qianyin.getText().toString());//牵引车能源类型

            //挂车新加的
            addCarInfoRequest.setGuaFacePicture(guache_guache_jiashizhengUrl);//挂车主页
            // As with the tractor, one trailer photo fills both the face and back picture fields.
            addCarInfoRequest.setGuaBackPicture(guache_guache_jiashizhengUrl);//挂车副页
            addCarInfoRequest.setGuaLicensePicture(guache_daoluyunshuxukezhengUrl);//挂车道路运输许可证照片地址
            addCarInfoRequest.setGuaColor(tv_carColor_trailer_gua.getText().toString());//挂车车色
            // No energy type is chosen for the trailer, so an empty string is sent.
            addCarInfoRequest.setGuaImgUrl5("");//挂车能源类型
            addCarInfoRequest.setTsNumber(qianyinche_daoluxukezheng_edt.getText().toString());//牵引车道路运输证号
            addCarInfoRequest.setGuaTsNumber(et_energy_type_trailer_gua.getText().toString());//挂车道路运输证号
            // The trailer tab's qualification photo and number are added only when the profile
            // flag requires them.
            if (emQualifiedPictureUploaded) {
                addCarInfoRequest.setEmQualifiedPicture(guache_conyezigezhengUrl);
                addCarInfoRequest.setQualificationCode(add_car_congyezige_edt_trailer.getText().toString());//从业资格证编号
            }

            //牵引车
            AddCarInfoRequest.FaceResultDTO faceResultDTO = new AddCarInfoRequest.FaceResultDTO();
            // Plate numbers come from the edit boxes, so a manual correction overrides what OCR
            // recognised.
            faceResultDTO.setPlateNumber(rl_chepaihao_editText_trailer_qianyin.getText().toString());//车牌号
            faceResultDTO.setVehicleType(qianyincheFaceVehicleType);
            faceResultDTO.setOwner(qianyincheFaceOwner);
            faceResultDTO.setUseCharacter(qianyincheFaceUseCharacter);
            faceResultDTO.setAddress(qianyincheFaceAddress);
            faceResultDTO.setVin(qianyincheFaceVin);
            faceResultDTO.setRegisterDate(qianyincheFaceRegisterDate);
            faceResultDTO.setIssueDate(qianyincheFaceIssueDate);
            faceResultDTO.setIssuingOrganizations(qianyincheFaceIssuingOrganizations);

            AddCarInfoRequest.BackResultDTO backResultDTO = new AddCarInfoRequest.BackResultDTO();
            // Any empty mass is sent as "0", so the back result never carries an empty mass.
            backResultDTO.setApprovedLoad(TextUtils.isEmpty(qianyincheBackApprovedLoad) ? "0" : qianyincheBackApprovedLoad);
            backResultDTO.setPlateNumber(rl_chepaihao_editText_trailer_qianyin.getText().toString());
            backResultDTO.setGrossMass(TextUtils.isEmpty(qianyincheBackGrossMass) ? "0" : qianyincheBackGrossMass);
            backResultDTO.setUnladenMass(TextUtils.isEmpty(qianyincheBackUnladenMass) ? "0" : qianyincheBackUnladenMass);
            backResultDTO.setTractionMass(TextUtils.isEmpty(qianyincheBackTractionMass) ? "0" : qianyincheBackTractionMass);

            //挂车正面
            AddCarInfoRequest.GuaFaceResultDTO guaFaceResultDTO = new AddCarInfoRequest.GuaFaceResultDTO();
            guaFaceResultDTO.setPlateNumber(rl_chepaihao_editText_trailer_gua.getText().toString());//车牌号
            guaFaceResultDTO.setVehicleType(guacheFaceVehicleType);
            guaFaceResultDTO.setOwner(guacheFaceOwner);
            guaFaceResultDTO.setUseCharacter(guacheFaceUseCharacter);
            guaFaceResultDTO.setAddress(guacheFaceAddress);
            guaFaceResultDTO.setVin(guacheFaceVin);
            guaFaceResultDTO.setRegisterDate(guacheFaceRegisterDate);
            guaFaceResultDTO.setIssueDate(guacheFaceIssueDate);
            guaFaceResultDTO.setIssuingOrganizations(guacheFaceIssuingOrganizations);

            AddCarInfoRequest.GuaBackResultDTO guaBackResultDTO = new AddCarInfoRequest.GuaBackResultDTO();
            guaBackResultDTO.setPlateNumber(rl_chepaihao_editText_trailer_gua.getText().toString());//车牌号
            guaBackResultDTO.setApprovedLoad(TextUtils.isEmpty(guacheBackApprovedLoad) ? "0" : guacheBackApprovedLoad);//载重吨位
            guaBackResultDTO.setTractionMass(TextUtils.isEmpty(guacheBackTractionMass) ? "0" : guacheBackTractionMass);//牵引总质量
            guaBackResultDTO.setGrossMass(TextUtils.isEmpty(guacheBackGrossMass) ? "0" : guacheBackGrossMass);//总质量

            guaBackResultDTO.setUnladenMass(TextUtils.isEmpty(guacheBackUnladenMass) ? "0" : guacheBackUnladenMass);//空载

            addCarInfoRequest.setFaceResult(faceResultDTO);
            addCarInfoRequest.setBackResult(backResultDTO);
            addCarInfoRequest.setGuaFaceResult(guaFaceResultDTO);
            addCarInfoRequest.setGuaBackResult(guaBackResultDTO);

            requestEntity.setData(addCarInfoRequest);
            jsonString = JsonManager.createJsonString(requestEntity);

        } else {
            AddCarInfoRequest addCarInfoRequest = new AddCarInfoRequest();
            addCarInfoRequest.setFrontUrl(frontUrl);
            addCarInfoRequest.setBackUrl(backUrl);
            addCarInfoRequest.setColor(tv_carColor.getText().toString());
            addCarInfoRequest.setImageUrl5(tv_energy_type.getText().toString());//普通货车(卡车)能源类型
            // The business licence number is sent for every plain truck, including a light one
            // whose section is hidden, where the box may be empty.
            addCarInfoRequest.setQualificationCertificateNo(add_car_jyxkz_edt.getText().toString());//经营许可证
            // The road permit image and number are sent only above the 4500 kg threshold, matching
            // the checks in submitData(int).
            if (isHaveQualification) {
                addCarInfoRequest.setImageUrl2(transportUrl);
                addCarInfoRequest.setTsNumber(add_car_daoluxukezheng_edt.getText().toString());
                addCarInfoRequest.setTsLicensePicture(transportUrl);
                if (emQualifiedPictureUploaded) {
                    addCarInfoRequest.setEmQualifiedPicture(qualificationsUrl);
                    addCarInfoRequest.setQualificationCode(add_car_congyezige_edt.getText().toString());
                }
            }

            AddCarInfoRequest.FaceResultDTO faceResultDTO = new AddCarInfoRequest.FaceResultDTO();
            faceResultDTO.setPlateNumber(rl_chepaihao_editText.getText().toString());
            faceResultDTO.setVehicleType(pucheFaceVehicleType);
            faceResultDTO.setOwner(pucheFacegetOwner);
            faceResultDTO.setUseCharacter(pucheFaceUseCharacter);
            faceResultDTO.setAddress(pucheFaceAddress);
            faceResultDTO.setVin(pucheFaceVin);
            faceResultDTO.setRegisterDate(pucheFaceRegisterDate);
            faceResultDTO.setIssueDate(pucheFaceIssueDate);
            faceResultDTO.setIssuingOrganizations(pucheFacegetIssuingOrganizations);

            AddCarInfoRequest.BackResultDTO backResultDTO = new AddCarInfoRequest.BackResultDTO();
            // Defaults start empty, so a back page that was never scanned sends "0".
            backResultDTO.setApprovedLoad(TextUtils.isEmpty(puchesBackApprovedLoad) ? "0" : puchesBackApprovedLoad);
            backResultDTO.setPlateNumber(rl_chepaihao_editText.getText().toString());
            backResultDTO.setGrossMass(TextUtils.isEmpty(puchesBackGrossMass) ? "0" : puchesBackGrossMass);
            backResultDTO.setUnladenMass(TextUtils.isEmpty(puchesBackUnladenMass) ? "0" : puchesBackUnladenMass);
            backResultDTO.setTractionMass(TextUtils.isEmpty(puchesBackTractionMass) ? "0" : puchesBackTractionMass);

            addCarInfoRequest.setFaceResult(faceResultDTO);
            addCarInfoRequest.setBackResult(backResultDTO);

            RequestEntity requestEntity = new RequestEntity(0);
            requestEntity.setData(addCarInfoRequest);
            jsonString = JsonManager.createJsonString(requestEntity);
        }
        // A single request is sent. Its result comes back through submitCarInfoSuccess or
        // onShowError.
        presenter.submitCarInfo(jsonString);

    }

    /**
     * @param checkedId radiobutton
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.add_car_act_ordinary_truck_radiobutton://普通货车
                add_car_act_ordinary_truck_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text);
                add_car_act_trailer_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text_unchecked);
                add_car_act_ordinary_truck_ll.setVisibility(View.VISIBLE);
                add_car_act_trailer_ll.setVisibility(View.GONE);
                switchConyezigezhengshow(checkedId);
                break;
            case R.id.add_car_act_trailer_radiobutton:
                add_car_act_trailer_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text);
                add_car_act_ordinary_truck_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text_unchecked);
                add_car_act_ordinary_truck_ll.setVisibility(View.GONE);
                add_car_act_trailer_ll.setVisibility(View.VISIBLE);
                switchConyezigezhengshow(checkedId);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化  键盘滑动
     */
    private void initMoveKeyBoard() {
        //把 所有edittext 加入keyboardUtil
        keyboardUtil.setOtherEdittext(add_car_congyezige_edt, add_car_congyezige_edt_trailer,//从业资格证
                add_car_daoluxukezheng_edt, qianyinche_daoluxukezheng_edt, et_energy_type_trailer_gua,//道路运输证号
                add_car_jyxkz_edt, guache_jyxkz_edt, qianyinche_jyxkz_edt);//经营许可证
        // The edit boxes listed above are registered with keyboardUtil, and the three plate boxes
        // get a touch listener that hands input to it.
        keyboardUtil.setEditType(-1);
        keyboardUtil.setKeyBoardStateChangeListener(new KeyBoardStateListener());
        keyboardUtil.setInputOverListener(new inputOverListener());

        rl_chepaihao_editText.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 7, -1));
        rl_chepaihao_editText_trailer_qianyin.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 7, -1));
        rl_chepaihao_editText_trailer_gua.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 7, -1));
    }

    /**
     * No-op listener, static so that it keeps no reference to the activity.
     */
    static class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {

        @Override
        public void KeyBoardStateChange(int state, EditText editText) {

        }
    }

    /**
     * No-op finish listener, also static, so keyboardUtil holds no reference to the activity
     * through it.
     */
    static class inputOverListener implements KeyboardUtil.InputFinishListener {

        @Override
        public void inputHasOver(int onclickType, EditText editText) {

        }
    }

    /**
     * 显示从业资格证布局是否显示
     */
    private void switchConyezigezhengshow(int checkedId) {
        //获取 从业资格证是否显示开关
        UserInfoEntity userInfoEntity = CacheDBMolder.getInstance().getUserInfoEntity(null);
        if (CacheDBMolder.getInstance() == null || userInfoEntity == null) {
            return;
        }
        // Only 1 and 0 change the flag. Any other value returns early, so the previous flag and
        // the current visibility both stay.
        if (userInfoEntity.getEmQualifiedPictureUploaded() == 1) {
            emQualifiedPictureUploaded = true;
        } else if (userInfoEntity.getEmQualifiedPictureUploaded() == 0) {
            emQualifiedPictureUploaded = false;
        } else {
            return;
        }
        if (!emQualifiedPictureUploaded) {
            // With the flag off, the qualification layouts of the selected tab are hidden. The
            // other tab's layouts change only when that tab is selected.
            switch (checkedId) {
                case R.id.add_car_act_ordinary_truck_radiobutton://普车
                    add_car_act_ordinary_truck_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text);
                    add_car_act_trailer_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text_unchecked);
                    puche_cyzgz_rl.setVisibility(View.GONE);
                    puche_cyzgz_tip_ll.setVisibility(View.GONE);
                    puche_congyezige_rl.setVisibility(View.GONE);
                    break;
                case R.id.add_car_act_trailer_radiobutton://挂车
                    add_car_act_trailer_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text);
                    add_car_act_ordinary_truck_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text_unchecked);
                    ll_conye_trailer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // With the flag on, the selected tab's qualification layouts are shown, matching the
            // checks in submitData(int).
            switch (checkedId) {
                case R.id.add_car_act_ordinary_truck_radiobutton://普车
                    add_car_act_ordinary_truck_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text);
                    add_car_act_trailer_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text_unchecked);
                    puche_cyzgz_rl.setVisibility(View.VISIBLE);
                    puche_cyzgz_tip_ll.setVisibility(View.VISIBLE);
                    puche_congyezige_rl.setVisibility(View.VISIBLE);
                    break;
                case R.id.add_car_act_trailer_radiobutton://挂车
                    add_car_act_trailer_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text);
                    add_car_act_ordinary_truck_radiobutton.setTextAppearance(R.style.add_car_normal_gua_car_text_unchecked);
                    ll_conye_trailer.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 土司
     *
     * @param str string
     */
    private void showToast(String str) {
        // Cancelling the previous toast lets a new message replace it at once instead of queueing
        // behind it.
        if (toastDIY != null) {
            toastDIY.cancel();
        }
        // The application context is used for the toast and its view, so the toast does not refer
        // to this activity.
        toastDIY = new Toast(getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView viewById = view.findViewById(R.id.toast_text);
        // An empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(str)) {
            viewById.setText(str);
        }
        toastDIY.setView(view);
        //Gravity.CENTER:控件居中显示，默认则位居底部中央。
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }

}
