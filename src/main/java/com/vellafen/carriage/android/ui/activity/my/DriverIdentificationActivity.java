/*
 * Runs the driver authentication screen, where a driver uploads photos of a driver's licence,
 * vehicle licence, and certificates, and may also add a trailer's licence and certificate.
 * onCreate reads the intent extras to pick the company (0) or personal (1) mode and an optional
 * request bean, then wires the views, the photo selector and the colour-list request. A click on a
 * photo slot passes a code from 1 to 8 to selectPhotoUtils. The chosen image is uploaded by
 * uploadImage, which stores the returned URL in the matching field. Once both sides of a vehicle
 * licence are uploaded, varifyTwoUrl or varifyTwoGuaUrl fills the form and sets the isNeed1* flags
 * and row visibility. Submit checks fields against those flags and visibilities, then posts the
 * data to the company, personal or supplement endpoint.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.glide.GlideManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.file.photo.SelectPhotoUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.resources.ResourcesTransformUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.DriverBackEntity;
import com.vellafen.carriage.android.entity.bean.DriverLicenseEntity;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.request.my.BackResult;
import com.vellafen.carriage.android.entity.request.my.FaceResult;
import com.vellafen.carriage.android.entity.request.my.RequestEnterpriseAuthenticationBean;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.activity.bean.BiddingBean;
import com.vellafen.carriage.android.ui.dialog.LicenseDialog;
import com.vellafen.carriage.android.ui.view.dialog.EditInfoDialog;
import com.vellafen.carriage.android.ui.view.imgview.RoundedImagView;
import com.vellafen.carriage.android.utils.SharedPreferencesUtils;
import com.vellafen.carriage.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机认证页面
 */
public class DriverIdentificationActivity extends ProjectBaseActivity implements View.OnClickListener {

    /**
     * Log tag for the upload callback and for the JSON logged before each submit request.
     */
    private static final String TAG = "DriverIdentificationAct";
    @BindView(R.id.tv_energy_type)
    TextView tv_energy_type;
    @BindView(R.id.rl_energy_type)
    RelativeLayout rl_energy_type;
    @BindView(R.id.imageGroup)
    LinearLayout imageGroup;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    //行驶证背面信息挂车
    @BindView(R.id.edt_card_back_gua1)
    EditText edt_card_back_gua1;
    @BindView(R.id.edt_card_back_gua2)
    EditText edt_card_back_gua2;
    @BindView(R.id.edt_card_back_gua3)
    EditText edt_card_back_gua3;
    @BindView(R.id.edt_card_back_gua4)
    EditText edt_card_back_gua4;
    //行驶证正面信息挂车
    @BindView(R.id.edt_card_gua1)
    EditText edt_card_gua1;//号牌号码
    @BindView(R.id.tv_card_text_gua2)
    TextView tv_card_text_gua2;//车辆类型
    @BindView(R.id.edt_card_gua3)
    EditText edt_card_gua3;//所有人
    @BindView(R.id.edt_card_gua4)
    EditText edt_card_gua4;//住址
    @BindView(R.id.edt_card_gua5)
    EditText edt_card_gua5;//使用性质
    @BindView(R.id.edt_card_gua6)
    EditText edt_card_gua6;//车辆识别代号
    @BindView(R.id.edt_card_gua7)
    EditText edt_card_gua7;//发证机关
    @BindView(R.id.edt_card_gua8)
    EditText edt_card_gua8;//注册日期
    @BindView(R.id.edt_card_gua9)
    EditText edt_card_gua9;//发证日期
    //行驶证背面信息
    @BindView(R.id.edt_card_back1)
    EditText edt_card_back1;
    @BindView(R.id.edt_card_back2)
    EditText edt_card_back2;
    @BindView(R.id.edt_card_back3)
    EditText edt_card_back3;
    @BindView(R.id.edt_card_back4)
    EditText edt_card_back4;
    @BindView(R.id.edt_card_back5)
    EditText edt_card_back5;
    /**
     * The back-page rows rl_back1 to rl_back5 are shown or hidden by vehicle type, in varifyTwoUrl
     * and in the vehicle-type picker. Submit only requires the matching edt_card_back field when
     * its row is VISIBLE.
     */
    @BindView(R.id.rl_back1)
    RelativeLayout rl_back1;
    @BindView(R.id.rl_back2)
    RelativeLayout rl_back2;
    @BindView(R.id.rl_back3)
    RelativeLayout rl_back3;
    @BindView(R.id.rl_back4)
    RelativeLayout rl_back4;
    @BindView(R.id.rl_back5)
    RelativeLayout rl_back5;
    /**
     * The trailer back-page rows are made visible when a trailer vehicle type is picked. Submit
     * requires their fields only when the row is visible and isNeed1_gua is true.
     */
    @BindView(R.id.rl_back_gua1)
    RelativeLayout rl_back_gua1;
    @BindView(R.id.rl_back_gua2)
    RelativeLayout rl_back_gua2;
    @BindView(R.id.rl_back_gua3)
    RelativeLayout rl_back_gua3;
    @BindView(R.id.rl_back_gua4)
    RelativeLayout rl_back_gua4;
    @BindView(R.id.edt_certify)
    EditText edt_certify;
    //行驶证正面信息
    @BindView(R.id.edt_card1)
    EditText edt_card1;//号牌号码
    @BindView(R.id.tv_card_text2)
    TextView tv_card_text2;//车辆类型
    @BindView(R.id.edt_card3)
    EditText edt_card3;//所有人
    @BindView(R.id.edt_card4)
    EditText edt_card4;//住址
    @BindView(R.id.edt_card5)
    EditText edt_card5;//使用性质
    @BindView(R.id.edt_card6)
    EditText edt_card6;//车辆识别代号
    @BindView(R.id.edt_card7)
    EditText edt_card7;//发证机关
    @BindView(R.id.edt_card8)
    EditText edt_card8;//注册日期
    @BindView(R.id.edt_card9)
    EditText edt_card9;//发证日期
    /**
     * Shown together with ll_gua_driving only when varifyTwoUrl recognises a tractor, and hidden
     * again for any other vehicle type.
     */
    @BindView(R.id.ll_gua_text)
    LinearLayout ll_gua_text;//挂车行驶证正面信息
    @BindView(R.id.ll_gua_driving)
    LinearLayout ll_gua_driving;//挂车行驶证照片选择
    @BindView(R.id.tv_carColor_gua)
    TextView tv_carColor_gua;//选择颜色
    @BindView(R.id.rl_carColor_gua)
    RelativeLayout rl_carColor_gua;
    @BindView(R.id.ivCarColor_gua)
    ImageView ivCarColor_gua;
    @BindView(R.id.rl_qualifications)
    RelativeLayout rl_qualifications;
    @BindView(R.id.rl_qualifications_txt)
    RelativeLayout rl_qualifications_txt;
    @BindView(R.id.ivQualificationsImg1)
    ImageView ivQualificationsImg1;
    @BindView(R.id.ivTransportImg_gua)
    ImageView ivTransportImg_gua;
    @BindView(R.id.ivCarColor)
    ImageView ivCarColor;
    @BindView(R.id.tv_carColor)
    TextView tv_carColor;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_certify)
        //从业资格证
    RelativeLayout rl_certify;
    @BindView(R.id.rl_transport)
        //道路运输证
    RelativeLayout rl_transport;
    @BindView(R.id.ll_driver_license)
    LinearLayout ll_driver_license;
    /**
     * Tractor qualification and transport certificate section, shown when isNeed1 is set true.
     */
    @BindView(R.id.ll_Qualifications)
    LinearLayout ll_Qualifications;
    /**
     * Trailer transport certificate section, shown only when the recognised trailer gross mass is
     * above 4500.
     */
    @BindView(R.id.ll_Qualifications_gua)
    LinearLayout ll_Qualifications_gua;
    /**
     * Anchor view passed to every selectPhoto call in onClick.
     */
    @BindView(R.id.main)
    View main;
    /**
     * Starts out behind imageGroup. After the driver's licence upload succeeds, imageGroup is
     * hidden and this view shows the preview; clicks on it reuse code 1, so the photo can be
     * replaced.
     */
    @BindView(R.id.ivImageView)
    RoundedImagView ivImageView;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    //挂车行驶证正面
    @BindView(R.id.ivDrivingImg1_gua)
    ImageView ivDrivingImg1_gua;
    //挂车行驶证反面
    @BindView(R.id.ivDrivingImg2_gua)
    ImageView ivDrivingImg2_gua;
    //道路运输证
    @BindView(R.id.ivTransportImg)
    ImageView ivTransportImg;
    @BindView(R.id.tvDriving1)
    TextView tvDriving1;
    @BindView(R.id.tvDriving2)
    TextView tvDriving2;
    @BindView(R.id.tvQualifications1)
    TextView tvQualifications1;
    @BindView(R.id.tvTransport)
    TextView tvTransport;

    /**
     * Found in setPageActionBar rather than bound by ButterKnife, so setPageActionBar must run
     * before initView writes the title.
     */
    private TextView tvTitle;
    @BindView(R.id.ivDrivingImg2)
    ImageView ivDrivingImg2;
    @BindView(R.id.ivDrivingImg1)
    ImageView ivDrivingImg1;
    @BindView(R.id.rl_carColor)
    RelativeLayout rl_carColor;

    private Context mContext;
    private SelectPhotoUtils selectPhotoUtils;
    /**
     * isNeed1 and isNeed1_gua are set only in varifyTwoUrl, and isNeed1 copies isNeed1_gua.
     * isNeed1_ver_gua is set by varifyTwoGuaUrl and cleared by varifyTwoUrl for a non-tractor. All
     * three start false, so the submit checks that depend on them are skipped until a licence has
     * been recognised.
     */
    private boolean isNeed1;//是否需要显示从业资格证和运输许可证 false不需要 true需要
    private boolean isNeed1_gua;//是否需要挂车信息 false不需要 true需要
    private boolean isNeed1_ver_gua;//是否需要挂车道路运输证 false不需要 true需要
    /**
     * Written only by varifyBackUrl, from the gross or unladen mass text with its last two
     * characters removed.
     */
    private float carryCount = 0; //载重量
    /**
     * Chooses the page title and, when a bean is present, the submit endpoint:
     * companyAuthUndertake for 0, personalAuthUndertake for anything else.
     */
    private int type = 0;//  0表示企业1表示个人
    /**
     * Each URL is set from the OSS upload callback, so null means the photo was never uploaded.
     * The recognition methods reset the vehicle licence URLs to "" when the server returns no
     * data, and submit treats that as missing.
     */
    private String frontUrl, backUrl, qualificationsUrl, transportUrl, driverLicenseUrl;//正面，背面,从业资格证,运输证,驾驶证
    private String frontUrl_gua, backUrl_gua, transportUrl_gua;//挂车行驶证正面,挂车行驶证背面,道路运输证

    //企业认证
    private RequestEnterpriseAuthenticationBean bean;
    /**
     * Replaced with a new picker each time a colour, vehicle-type or energy picker is opened.
     */
    private OptionsPickerView<String> pvOptions;
    /**
     * Filled by getChildList from the server's list response.
     */
    private List<BiddingBean.DataBean> data;

    /**
     * Shared by the three pickers and getChildList. Each picker clears it and refills it with its
     * own entries, and its select listener reads lists.get(options1). The list must therefore
     * still hold that picker's entries when the user confirms.
     */
    private List<String> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, which uses the bound views. Setting the
        // content view must come before both, because binding and findViewById search the inflated
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_identification);
        mContext = this;
        ButterKnife.bind(this);
        setPageActionBar();
        Bundle bundle = getIntent().getExtras();
        // Extras are checked in order: "company" sets type 0, then "personal" sets type 1. If both
        // are present, the personal bean and type 1 win. With neither, bean stays null, which
        // later sends submit down the supplement path.
        if (bundle.getSerializable("company") != null) {
            type = 0;
            bean = (RequestEnterpriseAuthenticationBean) bundle.getSerializable("company");
        }
        if (bundle.getSerializable("personal") != null) {
            type = 1;
            bean = (RequestEnterpriseAuthenticationBean) bundle.getSerializable("personal");
        }
        // A non-empty "type" string extra overrides the earlier choice: "0" gives type 0 and any
        // other text gives 1. For example, a personal bean with type "0" ends up as type 0 with
        // the personal bean, and is submitted to the company endpoint.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if (getIntent().getStringExtra("type").equals("0")) {
                type = 0;
            } else {
                type = 1;
            }
        }
        // initView reads type for the title, so it runs after the extras are parsed. getChildList
        // starts a network request whose reply arrives later.
        initView();
        setSelectUtils();
        getChildList();
    }

    private void setPageActionBar() {
        // Sets a light status bar and a toolbar whose back arrow simply finishes the activity,
        // discarding any uploads made so far.
        StatusBarCompatManager.setStatusBar(Color.parseColor("#F7F7F7"), this);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setBackgroundResource(R.color.color_bg);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvTitle = findViewById(R.id.toolbar_centre_title_right_button_title);
        tvTitle.setTextColor(ResourcesTransformUtil.getColor(R.color.color_000000));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Registers this activity as the click handler for every photo slot, picker row and the
        // submit button; onClick routes them by view id. It also sets the defaults shown before
        // any choice: yellow for both plate colours and gasoline for energy type.
        if (type == 0) {
            tvTitle.setText("企业司机认证");
        } else {
            tvTitle.setText("个人司机认证");
        }
        ivImg.setOnClickListener(this);
        ivImageView.setOnClickListener(this);
        ivDrivingImg1.setOnClickListener(this);
        ivDrivingImg2.setOnClickListener(this);
        rl_carColor.setOnClickListener(this);
        ivCarColor.setOnClickListener(this);
        ivQualificationsImg1.setOnClickListener(this);
        ivTransportImg.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        rl_energy_type.setOnClickListener(this);
        tv_carColor.setText("黄色");
        //挂车
        ivDrivingImg1_gua.setOnClickListener(this);
        ivDrivingImg2_gua.setOnClickListener(this);
        rl_carColor_gua.setOnClickListener(this);
        ivCarColor_gua.setOnClickListener(this);
        ivTransportImg_gua.setOnClickListener(this);
        tv_card_text2.setOnClickListener(this);
        tv_card_text_gua2.setOnClickListener(this);
        tv_carColor_gua.setText("黄色");


        tv_energy_type.setText("汽油");

        // After any edit to the tractor plate, text containing the character 挂 triggers a toast
        // asking for the tractor licence first. The text itself is left as typed.
        edt_card1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains("挂")) {
                    ToastUtil.showToastString("请先上传牵引车行驶证！");
                }
            }
        });
        // When the trailer plate field loses focus without containing 挂 while a trailer is
        // required, an EditInfoDialog asks for the trailer plate. Its callback replaces the field
        // text. With isNeed1_gua false, nothing happens.
        edt_card_gua1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!edt_card_gua1.getText().toString().contains("挂")) {
                        if (isNeed1_gua) {
                            final EditInfoDialog dialog = new EditInfoDialog(DriverIdentificationActivity.this);
                            dialog.setTitle("请输入挂车号牌号码");
                            dialog.setCallback(new EditInfoDialog.Callback() {
                                @Override
                                public void onCallback(String textString) {
                                    edt_card_gua1.setText(textString);
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }
        });
    }

    private void setSelectUtils() {
        // Camera and gallery results both go to uploadImage with the `from` code given to
        // selectPhoto. The `type` argument of the callbacks is not used.
        selectPhotoUtils = new SelectPhotoUtils(this, null);
        selectPhotoUtils.setCallback(new SelectPhotoUtils.SelectPhotoCallback() {
            @Override
            public void takePictureCallBack(int type, int from, final Uri uri) {
                uploadImage(from, uri);
            }

            @Override
            public void selectPhotoCallback(int type, int from, final Uri uri) {
                uploadImage(from, uri);
            }
        });
    }

    /**
     * Uploads the image. The callback hands back the same `from` code, which chooses the field and
     * preview to update. The preview is loaded from the local Uri, not from the returned URL.
     * Codes: 1 driver's licence, 2 and 3 vehicle licence front and back, 4 qualification
     * certificate, 5 transport certificate, 6 and 7 trailer licence front and back, 8 trailer
     * transport certificate.
     */
    private void uploadImage(int from, final Uri uri) {
//上传图片到OSS
        RequestEntityUtils.uploadOssImage(this, from, uri, null, new RequestEntityUtils.ImageCallback() {
            @Override
            public void imageCallback(int from, String url) {
                Log.e(TAG, "openType=" + from + ",url=" + url);
                switch (from) {
                    case 1://驾驶证主页信息
                        // Swaps the empty placeholder group for the image view, which from then on
                        // shows the driver's licence photo.
                        imageGroup.setVisibility(View.GONE);
                        ivImageView.setVisibility(View.VISIBLE);
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivImageView);
                        driverLicenseUrl = url;
                        break;
                    case 2://上传行驶证主页
                        // The URL is stored before checkUrl runs, so checkUrl sees the new side.
                        // If the back is not yet uploaded, checkUrl only shows a toast asking for
                        // it. When both sides are present, every later upload of either side runs
                        // recognition again.
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivDrivingImg1);
                        frontUrl = url;
                        //校验行驶证正反面
                        checkUrl(frontUrl, backUrl, false);
                        break;
                    case 3://上传行驶证副页
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivDrivingImg2);
                        backUrl = url;
                        //校验行驶证正反面
                        checkUrl(frontUrl, backUrl, false);
                        break;
                    case 4://上传从业资格证
                        qualificationsUrl = url;
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivQualificationsImg1);
                        break;
                    case 5://上传道路运输证
                        transportUrl = url;
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivTransportImg);
                        break;
                    // Same flow as codes 2 and 3 but with the trailer fields, so checkUrl goes to
                    // varifyTwoGuaUrl.
                    case 6://挂车上传行驶证主页
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivDrivingImg1_gua);
                        frontUrl_gua = url;
                        //校验行驶证正反面
                        checkUrl(frontUrl_gua, backUrl_gua, true);

                        break;
                    case 7://挂车上传行驶证副页
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivDrivingImg2_gua);
                        backUrl_gua = url;
                        //校验行驶证正反面
                        checkUrl(frontUrl_gua, backUrl_gua, true);

                        break;
                    case 8://挂车上传道路运输证
                        transportUrl_gua = url;
                        GlideManager.getGlideManager().loadImageUriCenterCrop(DriverIdentificationActivity.this, uri, ivTransportImg_gua);
                        break;
                }
            }

            // Left empty; only single-image results from uploadOssImage are handled.
            @Override
            public void imageArrayCallback(int from, List<String> urls) {

            }

            @Override
            public void imageCallbackError(int errorCode) {
                // On failure no URL field changes, so a previously uploaded photo's URL and
                // preview stay in place.
                ToastUtil.showToastString("图片上传失败");
            }
        });
    }

    /**
     * 校验行驶证图片正反面
     */
    private void checkUrl(String frontUrl, String backUrl, boolean isGua) {
        // Nested checks pick one outcome: missing front gives a front toast, front with no back
        // gives a back toast, and both present runs recognition. isGua picks the trailer or
        // tractor messages and method. The trailer branch passes the fields frontUrl_gua and
        // backUrl_gua, while the tractor branch passes the parameters, which hide the fields of
        // the same names.
        if (!TextUtils.isEmpty(frontUrl)) {
            if (!TextUtils.isEmpty(backUrl)) {
                if (isGua) {
                    varifyTwoGuaUrl(frontUrl_gua, backUrl_gua);
                } else {
                    varifyTwoUrl(frontUrl, backUrl);
                }
            } else if (isGua) {
                ToastUtil.showToastString("请上传挂车行驶证反面");
            } else {
                ToastUtil.showToastString("请上传行驶证反面");
            }
        } else if (isGua) {
            ToastUtil.showToastString("请上传挂车行驶证正面");
        } else {
            ToastUtil.showToastString("请上传行驶证正面");
        }
    }

    private void varifyFaceUrl(String url) {

        // Sends a single image URL to the face-page endpoint. A successful reply with data opens a
        // LicenseDialog on it. A successful reply with no data clears frontUrl, so submit will ask
        // for the front again. Other replies only dismiss the progress dialog.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");

        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(url);
        String jsonStr = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(ProjectUrl.DRIVER_FACE_URL, jsonStr)
                .execute(new MyStringCallback<DriverLicenseEntity>() {
                    @Override
                    public void onResponse(DriverLicenseEntity response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null && response.success) {
                            ToastUtil.showToastString(response.message);
                            if (response.data != null) {
                                new LicenseDialog(DriverIdentificationActivity.this, response.data).show();
                            } else {
                                frontUrl = "";
                                ToastUtil.showToastString("请上传字迹清晰的行驶证图片");
                            }
                        }
                    }

                    @Override
                    public Class<DriverLicenseEntity> getClazz() {
                        return DriverLicenseEntity.class;
                    }
                });
    }

    private void varifyBackUrl(String url) {

        // Sends a single back-page URL. On success it takes gross mass, or unladen mass if gross
        // is empty, removes the last two characters and parses the rest into carryCount. For
        // example, "18000kg" becomes "18000" and then 18000.0. The remaining text must parse as a
        // float.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");

        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(url);
        String jsonStr = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(ProjectUrl.DRIVER_BACK_URL, jsonStr)
                .execute(new MyStringCallback<DriverBackEntity>() {
                    @Override
                    public void onResponse(DriverBackEntity response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null && response.success) {
                            ToastUtil.showToastString(response.message);
                            if (response.data != null) {
                                if (!StringUtils.isEmpty(response.data.getGrossMass())) {
                                    String grossMass = response.data.getGrossMass().substring(0, response.data.getGrossMass().length() - 2);
                                    carryCount = Float.valueOf(grossMass);
                                } else if (!StringUtils.isEmpty(response.data.getUnladenMass())) {
                                    String grossMass = response.data.getUnladenMass().substring(0, response.data.getUnladenMass().length() - 2);
                                    carryCount = Float.valueOf(grossMass);
                                }
                            } else {
                                backUrl = "";
                                ToastUtil.showToastString("请上传字迹清晰的行驶证图片");
                            }
                        }
                    }

                    @Override
                    public Class<DriverBackEntity> getClazz() {
                        return DriverBackEntity.class;
                    }
                });
    }

    private void varifyTwoUrl(String url, String urlBack) {
        // Sends both tractor licence URLs, under licenseFacePicture and licenseBackPicture, to the
        // recognition endpoint and fills the tractor form from the faceResult and backResult. The
        // server message is shown whenever a response arrives, including on failure.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("licenseFacePicture", url);
        map.put("licenseBackPicture", urlBack);
        requestEntity.setData(map);
        String jsonStr = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.DRIVER_RECOGNIZE_CHECK, jsonStr)
                .execute(new MyStringCallback<DriverBackEntity>() {
                    @Override
                    public void onResponse(DriverBackEntity response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null) {
                            ToastUtil.showToastString(response.message);
                            if (response.success) {
                                if (response.data != null) {
                                    // A plate with 挂 means a trailer licence was put in the
                                    // tractor slots. Only a toast is shown: no fields are filled
                                    // and frontUrl and backUrl keep the uploaded URLs.
                                    String plate = response.data.getFaceResult().getPlateNumber();
                                    if (plate.contains("挂")) {
                                        ToastUtil.showToastString("请先上传牵引车行驶证！");
                                    } else {
                                        edt_card1.setText(plate);
                                        String vehicleType = response.data.getFaceResult().getVehicleType();
                                        // A vehicle type containing 牵引车 (tractor) hides approved
                                        // load and gross mass, shows unladen and traction mass,
                                        // and requires a trailer. Any other type shows plate,
                                        // approved load, gross and unladen mass, hides traction
                                        // mass, and clears both trailer flags. For example,
                                        // "重型半挂牵引车" takes the tractor branch.
                                        if (vehicleType.contains("牵引车")) {
                                            rl_back1.setVisibility(View.GONE);
                                            rl_back2.setVisibility(View.GONE);
                                            rl_back3.setVisibility(View.GONE);
                                            rl_back4.setVisibility(View.VISIBLE);
                                            rl_back5.setVisibility(View.VISIBLE);
                                            isNeed1_gua = true;

                                            ll_gua_driving.setVisibility(View.VISIBLE);
                                            ll_gua_text.setVisibility(View.VISIBLE);
                                        } else {
                                            rl_back1.setVisibility(View.VISIBLE);
                                            rl_back2.setVisibility(View.VISIBLE);
                                            rl_back3.setVisibility(View.VISIBLE);
                                            rl_back4.setVisibility(View.VISIBLE);
                                            rl_back5.setVisibility(View.GONE);
                                            isNeed1_gua = false;
                                            isNeed1_ver_gua = false;

                                            ll_gua_driving.setVisibility(View.GONE);
                                            ll_gua_text.setVisibility(View.GONE);
                                        }
                                        tv_card_text2.setText(vehicleType);
                                        edt_card3.setText(response.data.getFaceResult().getOwner());
                                        edt_card4.setText(response.data.getFaceResult().getAddress());
                                        edt_card5.setText(response.data.getFaceResult().getUseCharacter());
                                        edt_card6.setText(response.data.getFaceResult().getVin());
                                        edt_card7.setText(response.data.getFaceResult().getIssuingOrganizations());
                                        edt_card8.setText(response.data.getFaceResult().getRegisterDate());
                                        edt_card9.setText(response.data.getFaceResult().getIssueDate());

                                        edt_card_back1.setText(response.data.getBackResult().getPlateNumber());
                                        edt_card_back2.setText(response.data.getBackResult().getApprovedLoad());
                                        edt_card_back3.setText(response.data.getBackResult().getGrossMass());
                                        edt_card_back4.setText(response.data.getBackResult().getUnladenMass());
                                        edt_card_back5.setText(response.data.getBackResult().getTractionMass());
                                        //设置道路运输证和从业资格证

                                        if (isNeed1_gua) {
                                            // The tractor qualification and transport certificates
                                            // follow the trailer requirement, so only a recognised
                                            // tractor makes submit demand them and the certificate
                                            // number.
                                            ll_Qualifications.setVisibility(View.VISIBLE);
                                            isNeed1 = true;
                                        } else {
                                            ll_Qualifications.setVisibility(View.GONE);
                                            isNeed1 = false;
                                        }
                                    }

                                } else {
                                    // With no recognition data, both URLs are cleared so submit
                                    // blocks until new photos are uploaded, while the old previews
                                    // remain on screen.
                                    backUrl = "";
                                    frontUrl = "";
                                    ToastUtil.showToastString("请上传字迹清晰的行驶证图片");
                                }


                            }

                        }
                    }

                    @Override
                    public Class<DriverBackEntity> getClazz() {
                        return DriverBackEntity.class;
                    }
                });
    }

    private void varifyTwoGuaUrl(String url, String urlBack) {
        // Uses the same recognition endpoint as the tractor, but here the plate must contain 挂. If
        // it does, the trailer fields are filled; if not, a toast asks for a trailer licence and
        // nothing changes. This method does not touch isNeed1_gua.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("licenseFacePicture", url);
        map.put("licenseBackPicture", urlBack);
        requestEntity.setData(map);
        String jsonStr = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.DRIVER_RECOGNIZE_CHECK, jsonStr)
                .execute(new MyStringCallback<DriverBackEntity>() {
                    @Override
                    public void onResponse(DriverBackEntity response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null) {
                            ToastUtil.showToastString(response.message);
                            if (response.success) {
                                if (response.data != null) {
                                    String plate = response.data.getFaceResult().getPlateNumber();
                                    if (plate.contains("挂")) {
                                        edt_card_gua1.setText(plate);
                                        String vehicleType = response.data.getFaceResult().getVehicleType();
                                        tv_card_text_gua2.setText(vehicleType);

                                        edt_card_gua3.setText(response.data.getFaceResult().getOwner());
                                        edt_card_gua4.setText(response.data.getFaceResult().getAddress());
                                        edt_card_gua5.setText(response.data.getFaceResult().getUseCharacter());
                                        edt_card_gua6.setText(response.data.getFaceResult().getVin());
                                        edt_card_gua7.setText(response.data.getFaceResult().getIssuingOrganizations());
                                        edt_card_gua8.setText(response.data.getFaceResult().getRegisterDate());
                                        edt_card_gua9.setText(response.data.getFaceResult().getIssueDate());

                                        edt_card_back_gua1.setText(response.data.getBackResult().getPlateNumber());
                                        edt_card_back_gua2.setText(response.data.getBackResult().getApprovedLoad());
                                        edt_card_back_gua3.setText(response.data.getBackResult().getGrossMass());
                                        edt_card_back_gua4.setText(response.data.getBackResult().getUnladenMass());
                                        //设置道路运输证和从业资格证
                                        if (Double.parseDouble(response.data.getBackResult().getGrossMass()) > 4500) {
                                            // Gross mass is parsed as a plain number and compared
                                            // with 4500. For example, "4600" gives 4600.0 > 4500,
                                            // which requires the trailer transport certificate.
                                            // "4500" does not, and hides that section.
                                            isNeed1_ver_gua = true;
                                            ll_Qualifications_gua.setVisibility(View.VISIBLE);
                                        } else {
                                            isNeed1_ver_gua = false;
                                            ll_Qualifications_gua.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ToastUtil.showToastString("请上传挂车的行驶证照片");
                                    }

                                } else {
                                    // Unreadable trailer photos clear both trailer URLs, so submit
                                    // asks for them again when a trailer is required.
                                    backUrl_gua = "";
                                    frontUrl_gua = "";
                                    ToastUtil.showToastString("请上传字迹清晰的行驶证图片");
                                }
                            }

                        }
                    }

                    @Override
                    public Class<DriverBackEntity> getClazz() {
                        return DriverBackEntity.class;
                    }
                });
    }

    /**
     * 颜色
     *
     * @param isGUa
     */
    private void initColorPicker(final boolean isGUa) {
        // The size check after clear() always passes, so the ten colours are loaded again on each
        // open, replacing anything getChildList appended. The picker cannot be dismissed by
        // tapping outside and reopens on its first item.
        lists.clear();
        if (lists.size() <= 0) {
            lists.add("黄色");
            lists.add("蓝色");
            lists.add("黑色");
            lists.add("白色");
            lists.add("绿色");
            lists.add("农黄色");
            lists.add("农绿色");
            lists.add("黄绿色");
            lists.add("渐变绿");
            lists.add("其他");
        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the shared list, which at this point holds the colours. The
                // choice goes to the trailer or tractor colour text, depending on which row opened
                // the picker.
                String colorString = lists.get(options1);
                if (isGUa){
                    tv_carColor_gua.setText(colorString);
                }else {
                    tv_carColor.setText(colorString);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("车牌颜色选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        pvOptions.setPicker(lists);//设置选择项
        pvOptions.show();
    }

    /**
     * 车型
     *
     * @param isGUa
     */
    private void initSelectPicker(final boolean isGUa) {
        // Loads the fixed vehicle-type list into the shared list on each open and shows a
        // single-column picker titled for vehicle types.
        lists.clear();
        if (lists.size() <= 0) {
            lists.add("重型半挂牵引车");
            lists.add("中型半挂牵引车");
            lists.add("重型普通货车");
            lists.add("重型仓栅式半挂车");
            lists.add("重型普通半挂车");
            lists.add("重型集装箱半挂车");
            lists.add("重型栏板货车");
            lists.add("重型厢式货车");
            lists.add("重型封闭货车");
            lists.add("重型封闭式货车");
            lists.add("重型罐式货车");
            lists.add("重型平板货车");
            lists.add("重型集装厢车");
            lists.add("重型集装箱车");
            lists.add("重型自卸货车");
            lists.add("重型特殊结构货车");
            lists.add("重型仓栅式货车");
            lists.add("中型普通货车");
            lists.add("中型栏板货车");
            lists.add("中型厢式货车");
            lists.add("中型封闭货车");
            lists.add("中型封闭式货车");
            lists.add("中型罐式货车");
            lists.add("中型平板货车");
            lists.add("中型集装厢车");
            lists.add("中型集装箱车");
            lists.add("中型自卸货车");
            lists.add("中型特殊结构货车");
            lists.add("中型仓栅式货车");
            lists.add("轻型普通货车");
            lists.add("轻型栏板货车");
            lists.add("轻型厢式货车");
            lists.add("轻型封闭货车");
            lists.add("轻型封闭式货车");
            lists.add("轻型罐式货车");
            lists.add("轻型平板货车");
            lists.add("轻型自卸货");
            lists.add("轻型特殊结构货车");
            lists.add("轻型仓栅式货车");
            lists.add("微型普通货车");
            lists.add("微型栏板货车");
            lists.add("微型厢式货车");
            lists.add("微型封闭货车");
            lists.add("微型封闭式货车");
            lists.add("微型罐式货车");
            lists.add("微型自卸货车");
            lists.add("微型特殊结构货车");
            lists.add("微型仓栅式货车");
            lists.add("普通低速货车");
            lists.add("栏板低速货车");
            lists.add("厢式低速货车");
            lists.add("罐式低速货车");
            lists.add("自卸低速货车");
            lists.add("仓栅式低速货车");
            lists.add("重型全挂牵引车");
            lists.add("中型全挂牵引车");
            lists.add("轻型半挂牵引车");
            lists.add("轻型全挂牵引车");
            lists.add("手扶变形运输机");
            lists.add("轮式装载机械");
            lists.add("轮式挖掘机械");
            lists.add("轮式平地机械");
            lists.add("重型普通全挂车");
            lists.add("重型栏板全挂车");
            lists.add("重型厢式全挂车");
            lists.add("重型罐式全挂车");
            lists.add("重型平板全挂车");
            lists.add("重型集装箱全挂车");
            lists.add("重型自卸全挂车");
            lists.add("重型仓栅式全挂车");
            lists.add("重型旅居全挂车");
            lists.add("重型专项作业全挂车");
            lists.add("重型特殊用途全挂车");
            lists.add("中型普通全挂车");
            lists.add("中型栏板全挂车");
            lists.add("中型厢式全挂车");
            lists.add("中型罐式全挂车");
            lists.add("中型平板全挂车");
            lists.add("中型集装箱全挂车");
            lists.add("中型自卸全挂车");
            lists.add("中型仓栅式全挂车");
            lists.add("中型旅居全挂车");
            lists.add("中型专项作业全挂车");
            lists.add("中型特殊用途全挂车");
            lists.add("轻型普通全挂车");
            lists.add("轻型栏板全挂车");
            lists.add("轻型厢式全挂车");
            lists.add("轻型罐式全挂车");
            lists.add("轻型平板全挂车");
            lists.add("轻型自卸全挂车");
            lists.add("轻型仓栅式全挂车");
            lists.add("轻型旅居全挂车");
            lists.add("轻型专项作业全挂车");
            lists.add("轻型特殊用途全挂车");
            lists.add("重型栏板半挂车");
            lists.add("重型厢式半挂车");
            lists.add("重型罐式半挂车");
            lists.add("重型平板半挂车");
            lists.add("重型自卸半挂车");
            lists.add("重型特殊结构半挂车");
            lists.add("重型旅居半挂车");
            lists.add("重型专项作业半挂车");
            lists.add("重型低平板半挂车");
            lists.add("中型普通半挂车");
            lists.add("中型栏板半挂车");
            lists.add("中型厢式半挂车");
            lists.add("中型罐式半挂车");
            lists.add("中型平板半挂车");
            lists.add("中型集装箱半挂车");
            lists.add("中型自卸半挂车");
            lists.add("中型特殊结构半挂车");
            lists.add("中型仓栅式半挂车");
            lists.add("中型旅居半挂车");
            lists.add("中型专项作业半挂车");
            lists.add("中型低平板半挂车");
            lists.add("轻型普通半挂车");
            lists.add("轻型栏板半挂车");
            lists.add("轻型厢式半挂车");
            lists.add("轻型罐式半挂车");
            lists.add("轻型平板半挂车");
            lists.add("轻型自卸半挂车");
            lists.add("轻型仓栅式半挂车");
            lists.add("轻型旅居半挂车 ");
            lists.add("轻型专项作业半挂车");
            lists.add("轻型低平板半挂车");
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String typeString = lists.get(options1);
                // A manual tractor-slot choice toggles the back-page rows by the same 牵引车 rule as
                // varifyTwoUrl, but leaves isNeed1 and isNeed1_gua unchanged, so it does not add
                // or remove the trailer and certificate requirements.
                if (!isGUa) {
                    tv_card_text2.setText(typeString);
                    //挂车 和 牵引车
                    if (typeString.contains("牵引车")) {
                        rl_back1.setVisibility(View.GONE);
                        rl_back2.setVisibility(View.GONE);
                        rl_back3.setVisibility(View.GONE);
                        rl_back4.setVisibility(View.VISIBLE);
                        rl_back5.setVisibility(View.VISIBLE);
                    } else {
                        rl_back1.setVisibility(View.VISIBLE);
                        rl_back2.setVisibility(View.VISIBLE);
                        rl_back3.setVisibility(View.VISIBLE);
                        rl_back4.setVisibility(View.VISIBLE);
                        rl_back5.setVisibility(View.GONE);
                    }
                } else {

                    // For the trailer slot, all four trailer back-page rows become visible, so
                    // submit will require them whenever isNeed1_gua is true.
                    tv_card_text_gua2.setText(typeString);
                    rl_back_gua1.setVisibility(View.VISIBLE);
                    rl_back_gua2.setVisibility(View.VISIBLE);
                    rl_back_gua3.setVisibility(View.VISIBLE);
                    rl_back_gua4.setVisibility(View.VISIBLE);
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("车型选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        pvOptions.setPicker(lists);//设置选择项
        pvOptions.show();
    }

    private void getChildList() {
        // Requests the "vehicleColor" child list and appends each returned name to lists. Each
        // picker clears lists before filling it, so these names are replaced the next time a
        // picker opens.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData("vehicleColor");
        String jsonStr = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.CHILD_LIST, jsonStr)
                .execute(new MyStringCallback<BiddingBean>() {
                    @Override
                    public void onResponse(BiddingBean response) {
                        // No progress dialog is shown before this request, so this dismiss call
                        // only affects a dialog that some other request may have opened.
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null && response.isSuccess()) {
                            data = response.getData();
                            for (BiddingBean.DataBean dataBean : data) {
                                lists.add(dataBean.getName());
                            }
                        }
                    }

                    @Override
                    public Class<BiddingBean> getClazz() {
                        return BiddingBean.class;
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so selectPhotoUtils can continue a camera or gallery request after the user
        // answers a permission prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        selectPhotoUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded so camera and gallery results reach selectPhotoUtils, which then calls the
        // callbacks set in setSelectUtils.
        super.onActivityResult(requestCode, resultCode, data);
        selectPhotoUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each photo slot passes its own code to selectPhoto. That code comes back as `from` in
        // uploadImage and must match the switch there, or the URL lands in the wrong field.
        switch (v.getId()) {
            case R.id.ivTransportImg_gua://挂车道路运输证
                selectPhotoUtils.selectPhoto(8, main);
                break;
            case R.id.ivTransportImg://道路运输证
                selectPhotoUtils.selectPhoto(5, main);
                break;
            case R.id.ivQualificationsImg1://从业资格证
                selectPhotoUtils.selectPhoto(4, main);
                break;
            case R.id.ivImageView:
            case R.id.ivImg://驾驶证
                selectPhotoUtils.selectPhoto(1, main);
                break;
            case R.id.ivDrivingImg1://行驶证正面
                selectPhotoUtils.selectPhoto(2, main);
                break;
            case R.id.ivDrivingImg2://行驶证背面
                selectPhotoUtils.selectPhoto(3, main);
                break;

            case R.id.ivDrivingImg1_gua://挂车行驶证正面
                selectPhotoUtils.selectPhoto(6, main);
                break;
            case R.id.ivDrivingImg2_gua://挂车行驶证背面
                selectPhotoUtils.selectPhoto(7, main);
                break;
        //车型
        case R.id.tv_card_text2:
            // false edits the tractor vehicle type and its back-page rows, true edits the trailer
            // type.
            initSelectPicker(false);
            break;

        case R.id.tv_card_text_gua2:
            initSelectPicker(true);
            break;
        //颜色
        case R.id.ivCarColor:
        case R.id.rl_carColor:
            initColorPicker(false);
            break;
        case R.id.rl_carColor_gua:
        case R.id.ivCarColor_gua:
            initColorPicker(true);
            break;
        case R.id.iv_energy_type:
        case R.id.rl_energy_type:
            // Opens the energy-type picker, whose choice is sent with every submit path.
            initEnergyPicker();
            break;
        case R.id.tvSubmit://提交信息

            // Checks run in a fixed order and stop at the first failure with a toast. Uploaded
            // photos come first, then tractor front-page fields, then trailer front-page fields,
            // then back-page fields, then trailer back-page fields.
            if (StringUtils.isEmpty(driverLicenseUrl)) {
                ToastUtil.showToastString("请先上传驾驶证主页信息");
                return;
            }
            if (StringUtils.isEmpty(frontUrl)) {
                ToastUtil.showToastString("请先上传行驶证主页信息");
                return;
            }
            if (StringUtils.isEmpty(backUrl)) {
                ToastUtil.showToastString("请先上传行驶证副页信息");
                return;
            }
            // Transport certificate, qualification certificate and certificate number are required
            // only when isNeed1 is true, which varifyTwoUrl sets for a recognised tractor.
            if (StringUtils.isEmpty(transportUrl) && isNeed1) {
                ToastUtil.showToastString("请先上传道路运输许可证信息");
                return;
            }
            if (StringUtils.isEmpty(qualificationsUrl) && isNeed1) {
                ToastUtil.showToastString("请先上传从业资格证信息");
                return;
            }
            String certify = edt_certify.getText().toString();
            if (StringUtils.isEmpty(certify) && isNeed1) {
                ToastUtil.showToastString("请输入从业资格证号");
                return;
            }
            // Trailer licence photos are required only when a trailer is needed. The trailer
            // transport certificate depends only on the gross-mass check in varifyTwoGuaUrl.
            if (StringUtils.isEmpty(frontUrl_gua) && isNeed1_gua) {
                ToastUtil.showToastString("请先上传挂车行驶证主页信息");
                return;
            }
            if (StringUtils.isEmpty(backUrl_gua) && isNeed1_gua) {
                ToastUtil.showToastString("请先上传挂车行驶证副页信息");
                return;
            }
            if (StringUtils.isEmpty(transportUrl_gua) && isNeed1_ver_gua) {
                ToastUtil.showToastString("请先上传道路运输许可证信息");
                return;
            }
//牵引车
            String plate = edt_card1.getText().toString();//号牌号码
            // Every tractor front-page field is required whatever the vehicle type, whether it was
            // filled by recognition or typed in.
            if (StringUtils.isEmpty(plate)) {
                ToastUtil.showToastString("请输入号牌号码");
                return;
            }
            String carType = tv_card_text2.getText().toString();//车辆类型
            if (StringUtils.isEmpty(carType)) {
                ToastUtil.showToastString("请选择车辆类型");
                return;
            }
            String people = edt_card3.getText().toString();//所有人
            if (StringUtils.isEmpty(people)) {
                ToastUtil.showToastString("请输入所有人");
                return;
            }
            String ads = edt_card4.getText().toString();//地址
            if (StringUtils.isEmpty(ads)) {
                ToastUtil.showToastString("请输入住址");
                return;
            }
            String nature = edt_card5.getText().toString();//使用性质
            if (StringUtils.isEmpty(nature)) {
                ToastUtil.showToastString("请输入使用性质");
                return;
            }
            String code = edt_card6.getText().toString();//车辆识别代号
            if (StringUtils.isEmpty(code)) {
                ToastUtil.showToastString("请输入车辆识别代码");
                return;
            }
            String organ = edt_card7.getText().toString();//发证机关
            if (StringUtils.isEmpty(organ)) {
                ToastUtil.showToastString("请输入发证机关");
                return;
            }
            String registryDate = edt_card8.getText().toString();//注册日期
            if (StringUtils.isEmpty(registryDate)) {
                ToastUtil.showToastString("请输入注册日期");
                return;
            }
            String dateOfIssue = edt_card9.getText().toString();//发证日期
            if (StringUtils.isEmpty(dateOfIssue)) {
                ToastUtil.showToastString("请输入发证日期");
                return;
            }
            //挂
            String plate_gua = edt_card_gua1.getText().toString();//号牌号码
            // Trailer front-page fields are required only while isNeed1_gua is true. Otherwise
            // they may be empty and are still copied into the bean.
            if (StringUtils.isEmpty(plate_gua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入挂车号牌号码");
                return;
            }
            String carTypeGua = tv_card_text_gua2.getText().toString();//车辆类型
            if (StringUtils.isEmpty(carTypeGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请选择挂车车辆类型");
                return;
            }
            String peopleGua = edt_card_gua3.getText().toString();//所有人
            if (StringUtils.isEmpty(peopleGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入挂车所有人");
                return;
            }
            String adsGua = edt_card_gua4.getText().toString();//地址
            if (StringUtils.isEmpty(adsGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入住址");
                return;
            }
            String natureGua = edt_card_gua5.getText().toString();//使用性质
            if (StringUtils.isEmpty(natureGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入使用性质");
                return;
            }
            String codeGua = edt_card_gua6.getText().toString();//车辆识别代号
            if (StringUtils.isEmpty(codeGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入挂车车辆识别代码");
                return;
            }
            String organGua = edt_card_gua7.getText().toString();//发证机关
            if (StringUtils.isEmpty(organGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入挂车发证机关");
                return;
            }
            String registryDateGua = edt_card_gua8.getText().toString();//注册日期
            if (StringUtils.isEmpty(registryDateGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入挂车注册日期");
                return;
            }
            String dateOfIssueGua = edt_card_gua9.getText().toString();//发证日期
            if (StringUtils.isEmpty(dateOfIssueGua)&&isNeed1_gua) {
                ToastUtil.showToastString("请输入挂车发证日期");
                return;
            }
            //行驶证副页照片数据
            String backNumber = edt_card_back1.getText().toString();//号牌号码
            // A back-page field is required only while its row is visible. For example, after a
            // tractor is recognised, rows 1 to 3 are hidden, so plate, approved load and gross
            // mass may be empty, while unladen and traction mass must be filled.
            if (StringUtils.isEmpty(backNumber) && rl_back1.getVisibility() == View.VISIBLE) {
                ToastUtil.showToastString("请输入反面号牌号码");
                return;
            }
            String allowed = edt_card_back2.getText().toString();//核定载质量
            if (StringUtils.isEmpty(allowed) && rl_back2.getVisibility() == View.VISIBLE) {
                ToastUtil.showToastString("请输入核定载质量");
                return;
            }
            String total = edt_card_back3.getText().toString();//总质量
            if (StringUtils.isEmpty(total) && rl_back3.getVisibility() == View.VISIBLE) {
                ToastUtil.showToastString("请输入总质量");
                return;
            }
            String rebuild = edt_card_back4.getText().toString();//整备质量
            if (StringUtils.isEmpty(rebuild) && rl_back4.getVisibility() == View.VISIBLE) {
                ToastUtil.showToastString("请输入整备质量");
                return;
            }
            String traction = edt_card_back5.getText().toString();//整牵引质量
            if (StringUtils.isEmpty(traction) && rl_back5.getVisibility() == View.VISIBLE) {
                ToastUtil.showToastString("请输入整牵引质量");
                return;
            }
            //挂
            String backNumberGua = edt_card_back_gua1.getText().toString();//号牌号码
            // Trailer back-page fields need both a visible row and isNeed1_gua. The rows become
            // visible only after a trailer type is picked, so before that these checks pass even
            // when the fields are empty.
            if (StringUtils.isEmpty(backNumberGua) && (rl_back_gua1.getVisibility() == View.VISIBLE&&isNeed1_gua) ) {
                ToastUtil.showToastString("请输入挂车反面号牌号码");
                return;
            }
            String allowedGua = edt_card_back_gua2.getText().toString();//核定载质量
            if (StringUtils.isEmpty(allowedGua) && (rl_back_gua2.getVisibility() == View.VISIBLE&&isNeed1_gua)) {
                ToastUtil.showToastString("请输入挂车核定载质量");
                return;
            }
            String totalGua = edt_card_back_gua3.getText().toString();//总质量
            if (StringUtils.isEmpty(totalGua) && (rl_back_gua3.getVisibility() == View.VISIBLE&&isNeed1_gua) ) {
                ToastUtil.showToastString("请输入挂车总质量");
                return;
            }
            String rebuildGua = edt_card_back_gua4.getText().toString();//整备质量
            if (StringUtils.isEmpty(rebuildGua) && (rl_back_gua4.getVisibility() == View.VISIBLE&&isNeed1_gua) ) {
                ToastUtil.showToastString("请输入挂车整备质量");
                return;
            }

            // With a bean from the intent, all photo URLs, typed fields and choices are copied
            // into it, including trailer values that may be null or empty. The bean is then posted
            // whole. Without a bean, only the smaller supplement map is sent.
            if (bean != null) {
                bean.setDrivingLicencePicture(driverLicenseUrl);//驾照主页面
                bean.setLicenseFacePicture(frontUrl);//行驶证正面
                bean.setLicenseBackPicture(backUrl);//行驶证背面
                bean.setEmQualifiedPicture(qualificationsUrl);//资格证照片
                bean.setTsLicensePicture(transportUrl);//道路运输证照片
                bean.setEmployeeQualificationCode(certify);//输入从业资格证号

                //挂车数据
                bean.setGuaBackPicture(backUrl_gua);//挂车行驶证背面照片
                bean.setGuaFacePicture(frontUrl_gua);//挂车行驶证正面照片
                bean.setGuaLicensePicture(transportUrl_gua);//挂车运输证照片
                bean.setGuaColor(tv_carColor_gua.getText().toString());

                bean.setColor(tv_carColor.getText().toString());

                bean.setImgUrl5(tv_energy_type.getText().toString());//车辆能源类型 油 电 天然气

                // The address is read from SharedPreferences under "address", not from the address
                // field on this form.
                bean.setAddress(SharedPreferencesUtils.getObject(this, "address", String.class));

                FaceResult faceResult = new FaceResult();
                faceResult.setIssueDate(dateOfIssue);
                faceResult.setAddress(ads);
                faceResult.setIssuingOrganizations(organ);
                faceResult.setOwner(people);
                faceResult.setRegisterDate(registryDate);
                faceResult.setPlateNumber(plate);
                faceResult.setUseCharacter(nature);
                faceResult.setVin(code);
                faceResult.setVehicleType(carType);
                bean.setFaceResult(faceResult);

                BackResult backResult = new BackResult();
                backResult.setGrossMass(total);//总质量
                backResult.setApprovedLoad(allowed);//核定载质量
                backResult.setTractionMass(traction);//合牵引总质量
                backResult.setPlateNumber(backNumber);//号牌号码
                backResult.setUnladenMass(rebuild);//整备质量
                bean.setBackResult(backResult);

                //挂车
                FaceResult faceResultGua = new FaceResult();
                faceResultGua.setIssueDate(dateOfIssueGua);
                faceResultGua.setAddress(adsGua);
                faceResultGua.setIssuingOrganizations(organGua);
                faceResultGua.setOwner(peopleGua);
                faceResultGua.setRegisterDate(registryDateGua);
                faceResultGua.setPlateNumber(plate_gua);
                faceResultGua.setUseCharacter(natureGua);
                faceResultGua.setVin(codeGua);
                faceResultGua.setVehicleType(carTypeGua);
                bean.setGuaFaceResult(faceResultGua);

                BackResult backResultGua = new BackResult();
                backResultGua.setGrossMass(totalGua);//总质量
                backResultGua.setApprovedLoad(allowedGua);//核定载质量
                backResultGua.setPlateNumber(backNumberGua);//号牌号码
                backResultGua.setUnladenMass(rebuildGua);//整备质量
                bean.setGuaBackResult(backResultGua);
                //企业
                if (type == 0) {
                    // type picks the endpoint and the screen opened after success.
                    companyAuthUndertake();
                } else {
                    //个人
                    personalAuthUndertake();
                }
            } else {
                // The supplement request sends only photo URLs, plate colour, energy type and
                // address. The typed licence fields checked above are not included.
                driverAuthenticationSupplement();
            }

        }
    }

    /**
     * 车辆能源类型
     */
    private void initEnergyPicker() {
        // Loads the fixed energy types into the shared list and opens a single-column picker. The
        // choice replaces the energy-type text, which starts as gasoline.
        lists.clear();
        if (lists.size() <= 0) {
            lists.add("汽油");
            lists.add("柴油");
            lists.add("电");
            lists.add("混合油");
            lists.add("天然气");
            lists.add("液化石油气");
            lists.add("甲醇");
            lists.add("乙醇");
            lists.add("太阳能");
            lists.add("混合动力");
            lists.add("无");
        }
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String carString = lists.get(options1);
                tv_energy_type.setText(carString);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                //联动监听
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("车辆能源类型选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        pvOptions.setPicker(lists);//设置选择项
        pvOptions.show();
    }

    /**
     * 司机认证更改信息
     */
    private void driverAuthenticationSupplement() {
        // Posts a flat map instead of the bean. Energy type goes under the key imageUrl5. On
        // success it opens CertificationListActivity with the current int type and finishes; on
        // failure it shows the server message and stays open.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        Map<String, String> map = new HashMap<>();
        map.put("drivingLicencePicture", driverLicenseUrl);//驾照主页面
        map.put("licenseFacePicture", frontUrl);//行驶证正面
        map.put("licenseBackPicture", backUrl);//行驶证背面
        map.put("emQualifiedPicture", qualificationsUrl);//资格证照片
        map.put("tsLicensePicture", transportUrl);//道路运输证照片
        map.put("color", tv_carColor.getText().toString());//选择颜色
        map.put("imageUrl5", tv_energy_type.getText().toString());//车辆能源类型 油 电 天然气
        map.put("address", SharedPreferencesUtils.getObject(this, "address", String.class));
        requestEntity.setData(map);
        String jsonStr = JsonManager.createJsonString(requestEntity);
        Log.d(TAG, "jsonString=" + jsonStr);

        OkgoUtils.post(ProjectUrl.DRIVER_AUTH_UNDERTAKE, jsonStr)
                .execute(new MyStringCallback<ResponceBean>() {
                    @Override
                    public void onResponse(ResponceBean response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null) {
                            if (response.success) {
                                ToastUtil.showToastString(response.message);

                                Intent intent = new Intent(mContext, CertificationListActivity.class);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToastString(response.message);
                            }
                        }
                    }

                    @Override
                    public Class<ResponceBean> getClazz() {
                        return ResponceBean.class;
                    }
                });
    }


    /**
     * 提交企业司机认证
     */
    private void companyAuthUndertake() {
        // Posts the bean from the intent, now filled in, to the company endpoint. On success it
        // opens AuthenticationResultActivity with status "2" as a string and finishes; otherwise
        // it shows the server message and the form stays open.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(bean);
        String jsonStr = JsonManager.createJsonString(requestEntity);
        Log.d(TAG, "jsonString=" + jsonStr);

        OkgoUtils.post(ProjectUrl.COMPANY_AUTH_UNDERTAKE, jsonStr)
                .execute(new MyStringCallback<ResponceBean>() {
                    @Override
                    public void onResponse(ResponceBean response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null) {
                            if (response.success) {
                                ToastUtil.showToastString(response.message);

                                Intent intent = new Intent(mContext, AuthenticationResultActivity.class);
                                intent.putExtra("status", "2");
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToastString(response.message);
                            }
                        }
                    }

                    @Override
                    public Class<ResponceBean> getClazz() {
                        return ResponceBean.class;
                    }
                });
    }

    /**
     * 个人（司机信息）
     */
    private void personalAuthUndertake() {
        // Posts the bean to the personal endpoint. On success it opens CertificationListActivity
        // with type fixed to 1 and finishes; otherwise it shows the server message.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData(bean);
        String jsonStr = JsonManager.createJsonString(requestEntity);
        Log.d(TAG, "jsonString=" + jsonStr);

        OkgoUtils.post(ProjectUrl.PERSONAL_DRIVER_AUTHENTICATION, jsonStr)
                .execute(new MyStringCallback<ResponceBean>() {
                    @Override
                    public void onResponse(ResponceBean response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null) {
                            if (response.success) {
                                ToastUtil.showToastString(response.message);

                                Intent intent = new Intent(mContext, CertificationListActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToastString(response.message);
                            }
                        }
                    }

                    @Override
                    public Class<ResponceBean> getClazz() {
                        return ResponceBean.class;
                    }
                });
    }
}
