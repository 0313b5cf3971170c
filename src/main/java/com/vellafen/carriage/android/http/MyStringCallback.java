package com.vellafen.carriage.android.http;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;

/**
 * Parses the answer into getClazz() and hands it to onResponse (never null). A failed request, an
 * unreadable answer or a JSONException from onResponse goes to onError, which by default closes
 * the progress dialog.
 */
public abstract class MyStringCallback<T> extends StringCallback {

    public abstract Class<T> getClazz();

    public abstract void onResponse(T t) throws JSONException;

    @Override
    public void onSuccess(Response<String> response) {
        Class<T> clazz = getClazz();
        T t;
        try {
            t = JsonManager.getJsonBean(response.body(), clazz);
            if (t == null) throw new JSONException("empty answer");
        } catch (RuntimeException | JSONException e) {
            response.setException(e);
            onError(response);
            return;
        }
        try {
            onResponse(t);
        } catch (JSONException e) {
            response.setException(e);
            onError(response);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
    }
}
