/*
 * Collects a form with a ticket number, three weights, an operator name and an hour-resolution
 * time, plus one picture. It uploads the picture, then posts the form with the returned picture
 * references and the last known position, and hands the result back to the caller. onCreate reads
 * the "id" and "orderNumber" extras, starts an asynchronous location request that fills latitude
 * and longitude, and pre-fills the time. The add button opens the gallery, and onActivityResult
 * stores the chosen path in imageUrl1, shows a thumbnail and hides the add button. The submit
 * button runs upload(), whose callback calls submitData(), which on success sets RESULT_OK with
 * extras and finishes.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.glide.GlideManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.hint.LogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.request.XinGonUnloadSubmitRequest;
import com.vellafen.carriage.android.entity.request.my.XinGonSubmitSuccessResponse;
import com.vellafen.carriage.android.entity.response.JnUploaImageResponse;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.ImageLookActivity;
import com.vellafen.carriage.android.ui.widget.GlideEngine;
import com.vellafen.carriage.android.utils.AmapUtils;
import com.vellafen.carriage.android.utils.DisplayUtil;
import com.vellafen.carriage.android.utils.ImageLoader;
import com.vellafen.carriage.android.utils.TimeUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class XinGonUploadImageActivity extends ProjectBaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.item_head_bar_iv_back)
    ImageView itemHeadBarIvBack;
    @BindView(R.id.item_head_bar_tv_title)
    TextView itemHeadBarTvTitle;
    @BindView(R.id.bangdan_number_edt)
    EditText bangdanNumberEdt;
    @BindView(R.id.pi_weigth_edt)
    EditText piWeigthEdt;
    @BindView(R.id.mao_weigth_edt)
    EditText maoWeigthEdt;
    @BindView(R.id.jing_weigth_edt)
    EditText jingWeigthEdt;
    @BindView(R.id.sibengyuan_edt)
    EditText sibengyuanEdt;
    @BindView(R.id.guobang_time_ll)
    LinearLayout guobangTimeLl;
    @BindView(R.id.guobangh_time_tv)
    TextView guobanghTimeTv;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    private Context mContext;
    private TimePickerView pvTime;
    /**
     * Holds the latest picker result; it is cleared and refilled on each selection, and only
     * element 0 is read.
     */
    private List<LocalMedia> mPaths = new ArrayList<>();
    /**
     * Local path of the selected picture; upload() refuses to submit while it is empty, and the
     * preview listener reads it at click time rather than capturing it.
     */
    private String imageUrl1 = null;
    private String imageUrl2 = null;
    /**
     * Stays empty until submitData succeeds, when it takes the OSS URL returned by the image
     * upload; the back button checks it together with imageUrl2Load only when titleName is
     * non-empty.
     */
    private String imageUrl1Load = "";
    private String imageUrl2Load = "";

    private int type = 0;
    private String listId = null;

    /**
     * Copied from the "orderNumber" extra and sent as the dispatch number; a missing extra leaves
     * it null.
     */
    private String orderNumber = null;

    /**
     * Kept so showToast can cancel the previous custom toast before showing the next one.
     */
    private Toast toastDIY;
    private String titleName = null;

    /**
     * Filled by the location callback; they keep their default 0.0 until a successful fix arrives,
     * and are turned into strings when the image upload returns.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompatManager.setStatusBar(Color.parseColor("#FFFFFF"), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_gon_upload_image);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Each extra is copied only when present, so a missing one leaves its field null.
        if (getIntent().getStringExtra("id") != null) {
            listId = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("orderNumber") != null) {
            orderNumber = getIntent().getStringExtra("orderNumber");
        }
        // The request returns at once; the listener set up in getLocation updates the coordinate
        // fields whenever a fix arrives.
        getLocation();
        initView();
    }

    @OnClick({R.id.item_head_bar_iv_back, R.id.guobang_time_ll, R.id.iv_add, R.id.upload_btn})
    public void onViewClicked(View view) {
        // A click flagged by Utils.isQuickClick shows a toast and is dropped before the switch, so
        // none of the actions below run for it.
        if (Utils.isQuickClick(view)) {
            showToast("点击太快了");
            return;
        }
        switch (view.getId()) {
            case R.id.item_head_bar_iv_back:
                // With titleName non-empty, the screen can only be left once both uploaded-URL
                // fields are filled; otherwise back just finishes without setting a result.
                if (!TextUtils.isEmpty(titleName)) {
                    if (TextUtils.isEmpty(imageUrl1Load) || TextUtils.isEmpty(imageUrl2Load)) {
                        ToastUtil.showToastString("请上传装货图片和过磅单！");
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.iv_add:
                type++;
                initPhotoGridView();
                break;
            case R.id.guobang_time_ll:
                initTimePicker();
                break;
            case R.id.upload_btn:
                upload();
                break;
        }
    }

    /**
     * Cancelling the previous toast first makes a new message replace the one on screen instead of
     * queuing behind it; an empty message keeps the layout's default text, and the toast is
     * centered.
     */
    private void showToast(String msg) {
        if (toastDIY != null) {
            toastDIY.cancel();

        }
        toastDIY = new Toast(getApplicationContext());
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_layout, null);
        TextView textView = view.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        toastDIY.setView(view);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();

    }

    /**
     * Registers the image loader the preview library needs before any preview starts, and
     * pre-fills the time at hour resolution, e.g. a current time of 14:37:05 is shown as 14:00:00
     * because the pattern hard-codes minutes and seconds.
     */
    private void initView() {
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        itemHeadBarTvTitle.setText("卸货信息");
        guobanghTimeTv.setText(TimeUtils.getYearMonthDayHourMinuteSecond(new Date(), "yyyy-MM-dd HH:00:00"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request is handled; a null or empty selection returns early and leaves
        // the previous picture and thumbnail untouched.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 用户配置的已经选好的本地图片
            if (PictureSelector.obtainMultipleResult(data) == null) {
                return;
            }
            if (PictureSelector.obtainMultipleResult(data).size() == 0) {
                return;
            }
            mPaths.clear();
            mPaths.addAll(PictureSelector.obtainMultipleResult(data));
            imageUrl1 = mPaths.get(0).getPath();
            if (imageUrl1.contains("content://media/external")) {
                imageUrl1 = mPaths.get(0).getAndroidQToPath();
            }
            // The thumbnail is loaded with a placeholder image, and tapping it opens the
            // full-screen preview of imageUrl1.
            final ImageView imageView = displayImg();
            GlideManager.getGlideManager().loadImage(imageUrl1, imageView, R.mipmap.def_image_ic);
            imageView.setOnClickListener(v -> {
                Rect bounds = new Rect();
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(imageUrl1);
                thumbViewInfo.setBounds(bounds);

                // The shared list is cleared on every tap, so the preview always holds exactly one
                // picture at index 0, with an empty Rect as its bounds.
                mThumbViewInfoList.clear();
                mThumbViewInfoList.add(thumbViewInfo);
                GPreviewBuilder.from(XinGonUploadImageActivity.this)
                        .to(ImageLookActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();//启动
            });
            // Hiding the add button stops further selections, so the form carries a single
            // picture.
            iv_add.setVisibility(View.GONE);
        }
    }

    /**
     * 动态显示图片
     */
    private ImageView displayImg() {
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
        ViewGroup.LayoutParams img_params;
        // Builds a 112 by 104 dp center-cropped ImageView with 8 dp right padding and inserts it
        // at index 0 of ll_img, so a new thumbnail appears before existing children.
        final ImageView img = new ImageView(this);
        img_params = new ViewGroup.LayoutParams(
                DisplayUtil.dip2px(mContext, 112), DisplayUtil.dip2px(mContext, 104));
        img.setLayoutParams(img_params);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setPadding(0, 0, DisplayUtil.dip2px(mContext, 8), 0);
        ll_img.addView(img, 0);
        return img;
    }

    /**
     * 日期滚轮
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // set(year, month, day) changes only the date fields, so the initial selection keeps the
        // current time of day.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month index 1 here is February; endDate is the
        // current moment, so future times cannot be picked.
        startDate.set(1970, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // 时间选择器
        pvTime = new TimePickerBuilder(XinGonUploadImageActivity.this, (date, v) -> {
            guobanghTimeTv.
                    setText(TimeUtils.getYearMonthDayHourMinuteSecond(date, "yyyy-MM-dd HH:00:00"));
        })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", null, null)
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .build();
        // A new picker is built on every tap of the time row.
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * Opens the gallery for exactly one image (minimum and maximum both 1), with camera capture
     * and compression on and cropping off; the selection returns through onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void initPhotoGridView() {
        // 打开图片选择语法
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(4, 3)// int 裁剪比例
                .isGif(true)// 是否显示gif图片 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }

    /**
     * Validates the fields in screen order and stops at the first empty one with a toast, so only
     * one message shows per tap; the weight fields are checked only for emptiness, not for numeric
     * content.
     */
    private void upload() {
        if (TextUtils.isEmpty(bangdanNumberEdt.getText())) {
            ToastUtil.showToastString("请输入磅单号！");
            return;
        }
        if (TextUtils.isEmpty(piWeigthEdt.getText())) {
            ToastUtil.showToastString("请输入皮重！");
            return;
        }
        if (TextUtils.isEmpty(maoWeigthEdt.getText())) {
            ToastUtil.showToastString("请输入毛重！");
            return;
        }
        if (TextUtils.isEmpty(jingWeigthEdt.getText())) {
            ToastUtil.showToastString("请输入净重！");
            return;
        }
        if (TextUtils.isEmpty(sibengyuanEdt.getText())) {
            ToastUtil.showToastString("请输入司磅员！");
            return;
        }
        if (TextUtils.isEmpty(guobanghTimeTv.getText())) {
            ToastUtil.showToastString("请选择过磅时间！");
            return;
        }
        // The picture is checked last, and its message depends on whether titleName is set.
        if (TextUtils.isEmpty(imageUrl1)) {
            if (titleName != null) {
                ToastUtil.showToastString("请添加装货图片信息");
            } else {
                ToastUtil.showToastString("请添加卸货图片信息");
            }
            return;
        }
        // The progress dialog stays up across the image upload and the form post;
        // imageCallbackError and the callbacks in submitData are where it is closed.
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(XinGonUploadImageActivity.this, "数据提交中！");
        // Uploads the local picture with argument 1 first; submitData runs only when the response
        // carries both an OSS URL and a pic1 value at getId().getResult().get(0).
        RequestEntityUtils.jnUploadImage(XinGonUploadImageActivity.this, 1, imageUrl1, new RequestEntityUtils.ImageCallback1() {
            String ossImgPath;

            @Override
            public void imageCallback1(int code, JnUploaImageResponse jnUploaImageResponse) {
                // Coordinates are read when the callback runs, so a fix that arrived during the
                // upload is included.
                String longitude1 = String.valueOf(longitude);
                String latitude1 = String.valueOf(latitude);

                if (jnUploaImageResponse != null) {
                    if (jnUploaImageResponse.getOssUrl() == null) {
                        ToastUtil.showToastString("图片地址获取失败！");
                        return;
                    }
                    // Each step of the nested chain is null-checked, and the list is checked for
                    // emptiness before element 0 is read, so a partial response ends in a toast
                    // rather than an exception.
                    if (jnUploaImageResponse.getId() != null && jnUploaImageResponse.getId().getResult() != null && !jnUploaImageResponse.getId().getResult().isEmpty() &&
                            jnUploaImageResponse.getId().getResult().get(0) != null && jnUploaImageResponse.getId().getResult().get(0).getPic1() != null) {
                        ossImgPath = jnUploaImageResponse.getId().getResult().get(0).getPic1();
                        submitData(orderNumber, ossImgPath, listId, longitude1, latitude1, jnUploaImageResponse.getOssUrl());
                    } else {
                        ToastUtil.showToastString("图片id获取失败！");
                    }
                }
            }

            @Override
            public void imageCallbackError(int code) {
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                ToastUtil.showToastString("图片上传失败");
            }
        });

    }

    private void getLocation() {
        // Only callbacks reporting LOCATION_SUCCESS update the coordinates; failures are logged
        // with their code and info and leave the last values in place.
        AmapUtils.getAmapUtils().getLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        latitude = aMapLocation.getLatitude();//纬度
                        longitude = aMapLocation.getLongitude();//经度
                    } else {
                        LogUtils.showI("MainActivity", "AmapError   location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

    /**
     * The parameters orderNumber, longitude and latitude shadow the fields of the same names,
     * which is why the result intent reaches the field through
     * XinGonUploadImageActivity.this.orderNumber.
     */
    private void submitData(String orderNumber, String ossImagePath, String relationId, String longitude, String latitude, String ossUrl) {
        RequestEntity requestEntity = new RequestEntity(0);
        // The form text is read here, after the image upload, so edits made while uploading are
        // what gets sent; the mao field maps to roughWeight, pi to tare and jing to suttle, all
        // trimmed.
        XinGonUnloadSubmitRequest entity = new XinGonUnloadSubmitRequest();
        entity.setDispatchNo(orderNumber);
        entity.setWeightNo(bangdanNumberEdt.getText().toString().trim());
        entity.setRoughWeight(maoWeigthEdt.getText().toString().trim());
        entity.setTare(piWeigthEdt.getText().toString().trim());
        entity.setSuttle(jingWeigthEdt.getText().toString().trim());
        entity.setOperator(sibengyuanEdt.getText().toString().trim());
        entity.setWeightDate(guobanghTimeTv.getText().toString().trim());
        entity.setPoundBillPic(ossImagePath);
        entity.setRelationId(relationId);
        entity.setLongitude(longitude);
        entity.setLatitude(latitude);
        entity.setImg1(ossUrl);
        requestEntity.setData(entity);
        // The form is wrapped in a RequestEntity built with 0, serialized to JSON and posted to
        // ProjectUrl.JN_UPLOAD.
        String json = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.JN_UPLOAD, json).execute(new MyStringCallback<XinGonSubmitSuccessResponse>() {
            @Override
            public void onResponse(XinGonSubmitSuccessResponse response) {
                // The dialog is closed on every response; success needs both the success flag and
                // non-null data, otherwise any server message is shown and the screen stays open
                // for another try.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.success && response.data != null) {
                        imageUrl1Load = ossUrl; // the caller unloads the stop with this picture (its request 2005 reads url1)
                        Intent intent = new Intent(XinGonUploadImageActivity.this, LoadingUnloadListActivity.class);
                        // Returns the OSS URL, list id, titleName and order number to the caller
                        // under RESULT_OK before finishing.
                        intent.putExtra("url1", imageUrl1Load);
                        intent.putExtra("id", listId);
                        intent.putExtra("titleName", titleName);
                        intent.putExtra("orderNumber", XinGonUploadImageActivity.this.orderNumber);
                        XinGonUploadImageActivity.this.setResult(RESULT_OK, intent);
                        XinGonUploadImageActivity.this.finish();
                    } else {
                        if (response.message != null) {
                            ToastUtil.showToastString(response.message);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport error the dialog is closed and the response message, if any, is
                // shown, leaving the form filled for a retry.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response != null) {
                    if (response.message() != null) {
                        ToastUtil.showToastString(response.message());
                    }
                }
            }

            @Override
            public Class<XinGonSubmitSuccessResponse> getClazz() {
                return XinGonSubmitSuccessResponse.class;
            }
        });
    }

    /**
     * Reused for every preview launch; fields may be declared after the methods that use them.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity, and unbind() clears the
        // bound views and listeners, which can only happen once per binding.
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
        unbinder.unbind();
    }
}
