/*
 * Builds the shared request bodies for list queries (page number, page size and an optional
 * descending sort) and runs image uploads for screens. Most upload methods show a progress dialog,
 * then compress the image on a background thread. They either post the file straight to an upload
 * endpoint or first post a JSON request for temporary credentials and hand those to UploadHelper
 * to push the file. Results go back through ImageCallback or ImageCallback1 together with the
 * caller's openType, so one listener can tell several pickers apart; failures show as toasts.
 */
package com.vellafen.carriage.android.http;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceBean;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.file.photo.ProjectPhotoUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.androidybp.basics.utils.thread.ThreadUtils;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.JnUploadImageBean;
import com.vellafen.carriage.android.entity.bean.my.CloudauthGetassumeroleEntity;
import com.vellafen.carriage.android.entity.request.PageBean;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.request.RequestListBean;
import com.vellafen.carriage.android.entity.response.JnUploaImageResponse;
import com.vellafen.carriage.android.entity.response.my.ResponseCloudauthGetassumeroleEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共的请求实体类
 **/
public class RequestEntityUtils {

    /**
     * 公共的分页查询实体类
     */
    public static RequestEntity getRequestListEntity(int pageNumber, int pageSize) {
        // Wraps a RequestListBean that holds only the page settings as the entity's data; for
        // example, (1, 20) yields a page with pageNumber 1 and pageSize 20 and no sort orders set
        // here.
        RequestEntity requestEntity = new RequestEntity(0);

        RequestListBean requestListBean = new RequestListBean();
        requestListBean.setPage(getPageBean(pageNumber, pageSize));

        requestEntity.setData(requestListBean);

        return requestEntity;
    }

    /**
     * Plain page settings with no orders set. Values are copied as given with no range check, so
     * zero or negative numbers pass through unchanged.
     */
    public static PageBean getPageBean(int pageNumber, int pageSize){
        PageBean pageBean = new PageBean();
        pageBean.setPageNumber(pageNumber);
        pageBean.setPageSize(pageSize);

        return pageBean;
    }

    /**
     * Same page settings plus a one-element orders list that sorts on the field "id" in descending
     * order.
     */
    public static PageBean getPageBeanOrders(int pageNumber, int pageSize){
        PageBean pageBean = new PageBean();
        pageBean.setPageNumber(pageNumber);
        pageBean.setPageSize(pageSize);

        PageBean.OrdersBean ordersBean = new PageBean.OrdersBean();
        ordersBean.setField("id");
        ordersBean.setDirection("DESC");

        ArrayList<PageBean.OrdersBean> ordersBeans = new ArrayList<>();
        ordersBeans.add(ordersBean);

        pageBean.setOrders(ordersBeans);
        return pageBean;
    }

    /**
     * Variant of the method above where the caller picks the sort field. The direction stays
     * "DESC", and the field string is passed through unchecked, so whatever is given goes into the
     * request.
     */
    public static PageBean getPageBeanOrders(int pageNumber, int pageSize, String field){
        PageBean pageBean = new PageBean();
        pageBean.setPageNumber(pageNumber);
        pageBean.setPageSize(pageSize);

        PageBean.OrdersBean ordersBean = new PageBean.OrdersBean();
        ordersBean.setField(field);
        ordersBean.setDirection("DESC");

        ArrayList<PageBean.OrdersBean> ordersBeans = new ArrayList<>();
        ordersBeans.add(ordersBean);

        pageBean.setOrders(ordersBeans);
        return pageBean;
    }

    /**
     * Uploads one image picked either as a Uri or as a file path; when both are given, the Uri
     * wins. The dialog is shown on the calling thread before the work moves to the background. The
     * file is compressed and a credential request is posted; on success UploadHelper pushes the
     * compressed file, and the returned URL goes to imageCallback.imageCallback with openType.
     */
    public static void uploadOssImage(Activity context, final int openType, Uri uri, String path, final ImageCallback imageCallback){

        // A one-element array lets the Runnable write the compressed file and the nested callback
        // read it, since a captured local must be effectively final.
        final File[] imageFile = new File[1];
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(context, "提交数据");
        ThreadUtils.openSonThread(new Runnable() {
            @Override
            public void run() {
                if (uri != null){
                    imageFile[0] = ProjectPhotoUtils.compressImage(uri);
                }else if (path != null){
                    imageFile[0] = ProjectPhotoUtils.compressImage(path);
                }

                // The request body carries only the fixed "param" value in a map; JsonManager
                // turns the whole entity into the JSON string posted below.
                RequestEntity requestEntity = new RequestEntity(0);

                Map<String, Object> map = new HashMap<>();
                map.put("param", "undertakeAndriod");
                requestEntity.setData(map);

                final String json = JsonManager.createJsonString(requestEntity);

                // The reply is parsed into ResponseCloudauthGetassumeroleEntity, the type that
                // getClazz below reports to the callback.
                OkgoUtils.post(ProjectUrl.CLOUDAUTH_GETASSUMEROLE, json).execute(new MyStringCallback<ResponseCloudauthGetassumeroleEntity>() {
                    @Override
                    public void onResponse(ResponseCloudauthGetassumeroleEntity response) {
                        // The dialog is closed as soon as any reply arrives, so a null response
                        // shows no toast but still clears the dialog.
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null) {
                            if (response.success && response.data != null) {

                                CloudauthGetassumeroleEntity data = response.data;
                                // UploadHelper is built from the credential fields of the reply:
                                // url, key id, key secret, security token and bucket name.
                                UploadHelper uploadHelper = new UploadHelper(data.url,
                                        data.accessKeyId, data.accessKeySecret,
                                        data.securityToken, data.bucketName);

                                // The upload result is the URL string returned by uploadPortrait;
                                // an empty or null result is treated as failure below.
                                String uploadUrl = uploadHelper.uploadPortrait(imageFile[0].getPath());

                                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                // Only a non-empty URL reaches the callback. On failure the caller
                                // gets a toast but no imageCallbackError call, unlike uploadImage.
                                if (!TextUtils.isEmpty(uploadUrl)) {
                                    if (imageCallback != null) {
                                        imageCallback.imageCallback(openType, uploadUrl);
                                    }
                                }else {
                                    ToastUtil.showToastString("图片上传失败");
                                }

                            } else {
                                // The server's message is shown when success is false or data is
                                // null.
                                ToastUtil.showToastString(response.message);
                            }
                        }
                    }

                    @Override
                    public Class<ResponseCloudauthGetassumeroleEntity> getClazz() {
                        return ResponseCloudauthGetassumeroleEntity.class;
                    }
                });
            }
        });

    }

    /**
     * Same flow as uploadOssImage. The only difference is that compressImage1 replaces
     * compressImage for both the Uri case and the path case.
     */
    public static void uploadOssImage1(Activity context, final int openType, Uri uri, String path, final ImageCallback imageCallback){

        final File[] imageFile = new File[1];
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(context, "提交数据");
        ThreadUtils.openSonThread(new Runnable() {
            @Override
            public void run() {
                if (uri != null){
                    imageFile[0] = ProjectPhotoUtils.compressImage1(uri);
                }else if (path != null){
                    imageFile[0] = ProjectPhotoUtils.compressImage1(path);
                }

                RequestEntity requestEntity = new RequestEntity(0);

                Map<String, Object> map = new HashMap<>();
                map.put("param", "undertakeAndriod");
                requestEntity.setData(map);

                final String json = JsonManager.createJsonString(requestEntity);

                OkgoUtils.post(ProjectUrl.CLOUDAUTH_GETASSUMEROLE, json).execute(new MyStringCallback<ResponseCloudauthGetassumeroleEntity>() {
                    @Override
                    public void onResponse(ResponseCloudauthGetassumeroleEntity response) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (response != null) {
                            if (response.success && response.data != null) {

                                CloudauthGetassumeroleEntity data = response.data;
                                UploadHelper uploadHelper = new UploadHelper(data.url,
                                        data.accessKeyId, data.accessKeySecret,
                                        data.securityToken, data.bucketName);

                                String uploadUrl = uploadHelper.uploadPortrait(imageFile[0].getPath());

                                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                if (!TextUtils.isEmpty(uploadUrl)) {
                                    if (imageCallback != null) {
                                        imageCallback.imageCallback(openType, uploadUrl);
                                    }
                                }else {
                                    ToastUtil.showToastString("图片上传失败");
                                }

                            } else {
                                ToastUtil.showToastString(response.message);
                            }
                        }
                    }

                    @Override
                    public Class<ResponseCloudauthGetassumeroleEntity> getClazz() {
                        return ResponseCloudauthGetassumeroleEntity.class;
                    }
                });
            }
        });

    }

    /**
     * Uploads each path in the list, fetching a separate credential reply per image, and reports
     * every successful URL one at a time through imageCallback.imageCallback rather than through
     * imageArrayCallback. The returned list is the same object the replies append to. The method
     * returns it right after handing the work to a background thread, so it can still be
     * incomplete when the caller receives it.
     */
    public static List<String> uploadOssImageArray(Activity context, final int openType, final ArrayList<String> arrayList, final ImageCallback imageCallback) {

        final List<String> paths = new ArrayList<>();
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(context, "提交数据");
        ThreadUtils.openSonThread(new Runnable() {
            @Override
            public void run() {
                // Each path is compressed with compressImage and then gets its own credential
                // request and upload.
                if (arrayList.size() > 0){
                    for (String path : arrayList){
                        final File requestFile = ProjectPhotoUtils.compressImage(path);

                        RequestEntity requestEntity = new RequestEntity(0);

                        Map<String, Object> map = new HashMap<>();
                        map.put("param", "undertakeAndriod");
                        requestEntity.setData(map);

                        final String json = JsonManager.createJsonString(requestEntity);

                        OkgoUtils.post(ProjectUrl.CLOUDAUTH_GETASSUMEROLE, json).execute(new MyStringCallback<ResponseCloudauthGetassumeroleEntity>() {
                            @Override
                            public void onResponse(ResponseCloudauthGetassumeroleEntity response) {
                                // Every reply closes the one shared dialog, so it is the first
                                // reply back that removes it.
                                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                if (response != null) {
                                    if (response.success && response.data != null) {

                                        CloudauthGetassumeroleEntity data = response.data;
                                        UploadHelper uploadHelper = new UploadHelper(data.url,
                                                data.accessKeyId, data.accessKeySecret,
                                                data.securityToken, data.bucketName);

                                        String uploadUrl = uploadHelper.uploadPortrait(requestFile.getPath());

                                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                        if (!TextUtils.isEmpty(uploadUrl)) {
                                            Log.e("uploadOssImageArray>>>>", "==upload url==" + uploadUrl);
                                            // The URL is both collected into the returned list and
                                            // passed to the single-image callback.
                                            paths.add(uploadUrl);
                                            if (imageCallback != null) {
                                                imageCallback.imageCallback(openType, uploadUrl);
                                            }
                                        }else {
                                            ToastUtil.showToastString("图片上传失败");
                                        }

                                    } else {
                                        ToastUtil.showToastString(response.message);
                                    }
                                }
                            }

                            @Override
                            public Class<ResponseCloudauthGetassumeroleEntity> getClazz() {
                                return ResponseCloudauthGetassumeroleEntity.class;
                            }
                        });
                    }
                }
            }
        });
        return paths;
    }

    /**
     * Fetches credentials once, then on a new thread compresses and uploads every path with the
     * same UploadHelper. After the loop it passes the list of successful URLs to
     * imageArrayCallback. No dialog is shown here, and the shared dialog is closed only when the
     * credential reply reports failure.
     */
    public static List<String> uploadImageArray(Activity context, final int openType, final ArrayList<String> arrayList, final ImageCallback imageCallback) {

        final List<String> paths = new ArrayList<>();
        // The same fixed "param" body as the other credential requests; the post is started from
        // the calling thread, not from a background one.
        RequestEntity requestEntity = new RequestEntity(0);

        Map<String, Object> map = new HashMap<>();
        map.put("param", "undertakeAndriod");
        requestEntity.setData(map);

        final String json = JsonManager.createJsonString(requestEntity);

        OkgoUtils.post(ProjectUrl.CLOUDAUTH_GETASSUMEROLE, json).execute(new MyStringCallback<ResponseCloudauthGetassumeroleEntity>() {
            @Override
            public void onResponse(ResponseCloudauthGetassumeroleEntity response) {
                if (response != null) {
                    if (response.success && response.data != null) {

                        CloudauthGetassumeroleEntity data = response.data;
                        final UploadHelper uploadHelper = new UploadHelper(data.url,
                                data.accessKeyId, data.accessKeySecret,
                                data.securityToken, data.bucketName);

                        // A plain Thread runs the compress-and-upload loop, one image after
                        // another, apart from the thread that runs onResponse.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                if (arrayList.size() > 0){
                                    for (String path : arrayList){
                                        File requestFile = ProjectPhotoUtils.compressImage(path);
                                        // A failed image is skipped with a toast and the loop
                                        // carries on. With three paths and one failure, for
                                        // example, the callback receives a two-item list.
                                        String uploadUrl = uploadHelper.uploadPortrait(requestFile.getPath());

                                        if (!TextUtils.isEmpty(uploadUrl)) {
                                            Log.e("uploadArray>>", "==upload url==" + uploadUrl);
                                            paths.add(uploadUrl);
                                        }else {
                                            ToastUtil.showToastString("图片上传失败");
                                        }
                                    }
                                    // The callback fires once, after all images, and only when the
                                    // input list is not empty.
                                    if (imageCallback != null) {
                                        imageCallback.imageArrayCallback(openType, paths);
                                    }
                                }
                            }
                        }.start();

                    } else {
                        ToastUtil.showToastString(response.message);
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                    }
                }
            }

            @Override
            public Class<ResponseCloudauthGetassumeroleEntity> getClazz() {
                return ResponseCloudauthGetassumeroleEntity.class;
            }
        });

        // This can return before the uploads finish; the filled list is delivered through
        // imageArrayCallback.
        return paths;
    }

    /**
     * Posts the compressed file from the Uri directly to OSS_UPLOAD_FILE, with no credential step.
     * The reply's data field is the value handed to imageCallback, and a reply with success false
     * also calls imageCallbackError after the toast.
     */
    public static void uploadImage(Activity context, final int openType, final Uri uri, final ImageCallback imageCallback){
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(context, "提交数据");
        ThreadUtils.openSonThread(new Runnable() {
            @Override
            public void run() {
                // Only a Uri is accepted here; there is no path fallback as in uploadOssImage.
                File file = ProjectPhotoUtils.compressImage(uri);

                OkgoUtils.post(ProjectUrl.OSS_UPLOAD_FILE, file).execute(new MyStringCallback<ResponceBean>() {
                    @Override
                    public void onResponse(ResponceBean bean) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        // A null bean only closes the dialog; neither callback method runs.
                        if (bean != null){
                            if (bean.success){
                                if (imageCallback != null) {
                                    imageCallback.imageCallback(openType, bean.data);
                                }
                            }else {
                                ToastUtil.showToastString(bean.message);
                                if (imageCallback != null) {
                                    imageCallback.imageCallbackError(openType);
                                }
                            }
                        }
                    }

                    @Override
                    public Class<ResponceBean> getClazz() {
                        return ResponceBean.class;
                    }
                });
            }
        });
    }

    /**
     * Posts a compressed file from a path to JN_UPLOADIMAGE and passes the parsed reply data to
     * ImageCallback1. An empty or null path stops early with a toast and no callback. No dialog is
     * opened here, yet any reply closes the singleton dialog, whichever caller showed it.
     */
    public static void jnUploadImage(Activity context, final int openType, final String path, final ImageCallback1 imageCallback){
        if (TextUtils.isEmpty(path)){
            ToastUtil.showToastString("图片地址获取失败！");
            return;
        }

        ThreadUtils.openSonThread(new Runnable() {
            @Override
            public void run() {
                File file = ProjectPhotoUtils.compressImage(path);

                OkgoUtils.post(ProjectUrl.JN_UPLOADIMAGE, file).execute(new MyStringCallback<JnUploadImageBean>() {
                    @Override
                    public void onResponse(JnUploadImageBean bean) {
                        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                        if (bean != null){
                            if (bean.success){
                                if (imageCallback != null) {
                                    imageCallback.imageCallback1(openType, bean.data);
                                }
                            }else {
                                ToastUtil.showToastString(bean.message);
                                if (imageCallback != null) {
                                    imageCallback.imageCallbackError(openType);
                                }
                            }
                        }
                    }

                    @Override
                    public Class<JnUploadImageBean> getClazz() {
                        return JnUploadImageBean.class;
                    }
                });
            }
        });
    }

    /**
     * Result listener for the ImageCallback uploads; openType is passed back unchanged so a caller
     * can route the result. Single uploads call imageCallback, uploadImageArray calls
     * imageArrayCallback, and within these methods only uploadImage calls imageCallbackError.
     */
    public interface ImageCallback {
        void imageCallback(int openType, String url);
        void imageArrayCallback(int openType, List<String> paths);
        void imageCallbackError(int openType);
    }

    /**
     * Listener for jnUploadImage. Its success result is the typed JnUploaImageResponse taken from
     * the reply data rather than a URL string.
     */
    public interface ImageCallback1 {
        void imageCallback1(int openType, JnUploaImageResponse result);
        void imageCallbackError(int openType);
    }

}
