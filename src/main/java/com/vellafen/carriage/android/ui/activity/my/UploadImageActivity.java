/*
 * Lets the user pick exactly two images from the gallery or camera, shows them as tappable
 * thumbnails, and uploads them when the upload button is pressed. The presence of a "titleName"
 * intent extra selects the loading-image mode; without it the screen runs in unloading-image mode,
 * which changes the texts and the prompts. Picking starts in initPhotoGridView, and
 * onActivityResult fills imageUrl1/imageUrl2 and adds the thumbnails. upload() sends those two
 * local paths and stores the returned URLs in imageUrl1Load/imageUrl2Load. It then returns them,
 * with the id, title and order number, to the caller as an OK result.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidybp.basics.glide.GlideManager;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.action_bar.StatusBarCompatManager;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.ImageLookActivity;
import com.vellafen.carriage.android.ui.widget.GlideEngine;
import com.vellafen.carriage.android.utils.DisplayUtil;
import com.vellafen.carriage.android.utils.ImageLoader;
import com.vellafen.carriage.android.utils.ToastUtils;
import com.vellafen.carriage.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UploadImageActivity extends ProjectBaseActivity {
    @BindView(R.id.item_head_bar_iv_back)
    ImageView itemHeadBarIvBack;
    @BindView(R.id.item_head_bar_tv_title)
    TextView itemHeadBarTvTitle;
    @BindView(R.id.upload_btn)
    TextView uploadBtn;
    @BindView(R.id.tv_zhaung_xie)
    TextView tv_zhaung_xie;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_test)
    TextView tv_test;

    /**
     * Holds the latest picker selection; it is replaced, not appended to, on each pick result.
     */
    private List<LocalMedia> mPaths = new ArrayList<>();
    /**
     * Local file paths of the chosen images; upload() refuses to send while either one is null.
     */
    private String imageUrl1 = null;
    private String imageUrl2 = null;
    /**
     * URLs returned by the upload; they start empty so TextUtils.isEmpty in dispatchKeyEvent
     * treats "not uploaded yet" and "missing" the same way.
     */
    private String imageUrl1Load = "";
    private String imageUrl2Load = "";
    private int type =0;
    private String listId = null, orderNumber = null;
    private String titleName = null;
    /**
     * Kept so showToast can cancel the previous toast before showing a new one, instead of
     * queueing them.
     */
    private Toast toastDIY;
    private Context mContext;
    /**
     * Reused for every preview launch: each thumbnail click clears it and puts in only its own
     * image, so the preview always shows one picture at index 0.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompatManager.setStatusBar(Color.parseColor("#FFFFFF"), this);//狀態栏白色背景
        setContentView(R.layout.activity_image_upload);
        ButterKnife.bind(this);
        mContext = this;
        // Each extra is read only when present, so an absent extra leaves the field null, and a
        // null titleName later selects unloading mode.
        if (getIntent().getStringExtra("id")!= null) {
            listId = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("orderNumber")!= null) {
            orderNumber = getIntent().getStringExtra("orderNumber");
        }
        if (getIntent().getStringExtra("titleName")!= null){
            titleName = getIntent().getStringExtra("titleName");
        }

        // The preview library loads images through this loader, so it must be set before any
        // thumbnail click starts GPreviewBuilder.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        if (titleName != null){
            itemHeadBarTvTitle.setText(titleName);
            tv_zhaung_xie.setText("上传装货图片和过磅单");
        }else {
            tv_zhaung_xie.setText("上传卸货图片及回单");
            itemHeadBarTvTitle.setText("卸货图片");
        }
    }

    /**
     * Builds a 112x104 dp center-cropped thumbnail with 8 dp right padding and inserts it at index
     * 0 of ll_img. Each new image therefore lands before the views already there: after a
     * two-image pick, the second image sits left of the first.
     */
    private ImageView displayImg() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_img.getLayoutParams();
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(mContext,112),DisplayUtil.dip2px(mContext,104)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(0,0,DisplayUtil.dip2px(mContext,8),0);
        ll_img.addView(imageView, 0);
        return imageView;
    }

    @OnClick({R.id.item_head_bar_iv_back,R.id.upload_btn,R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_head_bar_iv_back:
                finish();
                break;
            case R.id.upload_btn:
                // Utils.isQuickClick guards against repeated taps starting several uploads; a
                // rejected tap only shows a toast.
                if (Utils.isQuickClick(uploadBtn)) {
                    showToast("点击的太快了");
                    return;
                } else {
                    upload();
                }
                break;
            case R.id.iv_add:
                // The counter is only incremented here before the picker opens.
                type ++;
                initPhotoGridView();
                break;
            default:
                break;
        }
    }
    /**
     * Inflates toast_layout into a centered custom Toast using the application context. An empty
     * message leaves the layout's own text in place.
     */
    private void showToast(String titleMsg)
    {
        if(toastDIY != null) toastDIY.cancel();
        toastDIY = new Toast(getApplicationContext());
        View Toastview = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_layout, null);
        TextView ToastTitle = Toastview.findViewById(R.id.toast_text);
        if (!TextUtils.isEmpty(titleMsg)) {
            ToastTitle.setText(titleMsg);
        }
        toastDIY.setView(Toastview);
        toastDIY.setGravity(Gravity.CENTER, 0, 0);
        toastDIY.show();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a key-down of Enter is handled here; every other key goes to the default dispatch.
        // In loading mode, Enter closes the screen only after both upload URLs exist; otherwise it
        // shows a prompt and returns false. In unloading mode, Enter always closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(titleName)) {
                if (!TextUtils.isEmpty(imageUrl1Load) && !TextUtils.isEmpty(imageUrl2Load)) {
                    finish();
                } else {
                    ToastUtil.showToastString("请上传装货图片和过磅单");
                    return false;
                }
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Requires both local paths: zero paths and one path each show a mode-specific toast and stop.
     * With two paths it shows the progress dialog and sends the list through
     * RequestEntityUtils.uploadImageArray, passing 1 as its second argument.
     */
    private void upload() {
        ArrayList<String> flietPath = new ArrayList<>();
        if (imageUrl1 != null){
            flietPath.add(imageUrl1);
        }
        if (imageUrl2 != null){
            flietPath.add(imageUrl2);
        }
        if (flietPath.size() == 0) {
            if (titleName != null) {
                ToastUtils.showShort(this, "请添加装货图片信息");
            } else {
                ToastUtils.showShort(this, "请添加卸货图片信息");
            }
            return;
        }
        if (flietPath.size() == 1) {
            if (titleName != null) {
                ToastUtils.showShort(this, "装货图片应至少为2张");
            } else {
                ToastUtils.showShort(this, "卸货图片应至少为2张");
            }
            return;
        }
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(this, "获取数据");
        RequestEntityUtils.uploadImageArray(this, 1, flietPath, new RequestEntityUtils.ImageCallback() {
            @Override
            public void imageArrayCallback(int type, List<String> list) {
                // A one-element result fills only imageUrl1Load, so "url2" is sent as the empty
                // string. Two or more elements use the first two. The progress dialog is left open
                // on success because the activity finishes, and onDestroy removes it.
                if (list.size() > 0) {
                    if (list.size() == 1){
                        imageUrl1Load = list.get(0);
                    }else {
                        imageUrl1Load= list.get(0);
                        imageUrl2Load= list.get(1);
                    }
                    Intent intent = new Intent(UploadImageActivity.this, LoadingUnloadListActivity.class);
                    intent.putExtra("url1", imageUrl1Load);
                    intent.putExtra("url2", imageUrl2Load);
                    intent.putExtra("id", listId);
                    intent.putExtra("titleName", titleName);
                    intent.putExtra("orderNumber", orderNumber);
                    // The caller receives the URLs together with the id, title and order number it
                    // originally passed in, so it can match the result to its list entry.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // An empty result only closes the dialog, so the user stays on the screen with
                    // the picked images and can press upload again.
                    UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                }
            }

            @Override
            public void imageCallback(int code, String path) {
            }

            @Override
            public void imageCallbackError(int code) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the singleton progress dialog so it cannot outlive this activity, including
        // after a successful upload that finished the screen.
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled, and a null or empty selection leaves the
        // current state unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (PictureSelector.obtainMultipleResult(data) == null
                    || PictureSelector.obtainMultipleResult(data).size() == 0) return;
            mPaths.clear();
            mPaths.addAll(PictureSelector.obtainMultipleResult(data));
            imageUrl1 = mPaths.get(0).getPath();
            // When the picker reports a media-store content URI rather than a file path, the
            // Android Q copy path is used instead.
            if (imageUrl1.contains("content://media/external")) {
                imageUrl1 = mPaths.get(0).getAndroidQToPath();
            }
            ImageView imageView = displayImg();
            GlideManager.getGlideManager().loadImage(imageUrl1,imageView,R.mipmap.def_image_ic);
            // The thumbnail opens ImageLookActivity showing only this image. An empty Rect is
            // passed as its bounds.
            imageView.setOnClickListener(v -> {
                Rect bounds = new Rect();
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(imageUrl1);
                thumbViewInfo.setBounds(bounds);
                mThumbViewInfoList.clear();
                mThumbViewInfoList.add(thumbViewInfo);
                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });
            imageUrl2 = mPaths.get(1).getPath();
            if (imageUrl2.contains("content://media/external")) {
                imageUrl2 = mPaths.get(1).getAndroidQToPath();
            }
            ImageView imageView2 =  displayImg();
            GlideManager.getGlideManager().loadImage(imageUrl2,imageView2,R.mipmap.def_image_ic);
            // The add button is hidden once the second thumbnail is added, so no further picks can
            // be started from it.
            iv_add.setVisibility(View.GONE);
            imageView2.setOnClickListener(v -> {
                Rect bounds = new Rect();
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(imageUrl2);
                thumbViewInfo.setBounds(bounds);
                mThumbViewInfoList.clear();
                mThumbViewInfoList.add(thumbViewInfo);
                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });
        }
    }

    //打開相冊
    private void initPhotoGridView() {
                // The picker is configured with min and max of 2, so it only returns a selection
                // of exactly two images. Compression is enabled, with images under 100 KB left
                // uncompressed, and cropping is disabled. The result comes back to
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(2)// 可选择图片的数量
                .minSelectNum(2)// 可选择图片的数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .compress(true)// 是否压缩true or false
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(4, 3)// 裁剪比例
                .isGif(true)// 是否显示gif图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
