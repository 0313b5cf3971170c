/*
 * A bottom or centred picker that walks from province to city to district. Each level's rows come
 * from a POST and are stored in lists at that level's index. The level field records which of
 * those lists the ListView is currently showing, so a tapped position can be mapped back to its
 * bean. onPick decides what to do by the bean's type: a province loads its cities, a city loads
 * its districts, and a district is reported through the callback before the dialog closes. The
 * builder setters must be called before show, because onCreateView and onStart read the values
 * they set.
 */
package com.vellafen.carriage.android.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.QuListBean;
import com.vellafen.carriage.android.entity.response.home.ShengListBean;
import com.vellafen.carriage.android.entity.response.home.ShiListBean;
import com.vellafen.carriage.android.http.MyStringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Province / city / district picker loaded level by level from the server. Picking a district calls
 * Callback and closes. The tabs on top go back to the province or city list. While shown, the flag
 * arrow is turned upwards.
 */
public class SelectAddressDialog3 extends DialogFragment {
    /**
     * This may be null if setContext was never called. onCreateView then falls back to the
     * fragment's own context.
     */
    private Context context;
    private int type;
    private ImageView flag;
    private Callback callback;
    /**
     * This is read in onStart, which moves the window to the bottom at full width.
     */
    private boolean showBottom;

    private TextView tvSheng, tvShi, tvQu;
    private ListView listView;
    /** Rows of the province, city and district levels. */
    private final List<?>[] lists = new List<?>[3];
    /**
     * The index of the list whose rows the ListView shows. It changes only inside showLevel,
     * together with the adapter, so positions always line up with lists[level].
     */
    private int level;
    /**
     * The chosen province and city, passed to the callback together with the district. shi is
     * reset whenever a new province is picked.
     */
    private ShengListBean.DataBean sheng;
    private ShiListBean.DataBean shi;

    public static SelectAddressDialog3 getInstance() {
        return new SelectAddressDialog3();
    }

    /** type 0 = loading address, 1 = unloading address (title only). */
    public SelectAddressDialog3 setContext(Context context, int type) {
        this.context = context;
        this.type = type;
        return this;
    }

    public SelectAddressDialog3 setFlag(ImageView flag) {
        this.flag = flag;
        return this;
    }

    public SelectAddressDialog3 setCallback3(Callback callback) {
        this.callback = callback;
        return this;
    }

    public SelectAddressDialog3 setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * A fixed tag, so the fragment can be found again by that name.
     */
    public void show(FragmentManager manager) {
        show(manager, "SelectAddressDialog3");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is needed for the progress dialog and the list adapters.
        if (context == null) context = getContext();
        View view = inflater.inflate(R.layout.dialog_select_address, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(type == 1 ? "选择卸货地" : "选择装货地");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvSheng = view.findViewById(R.id.tv_sheng);
        tvShi = view.findViewById(R.id.tv_shi);
        tvQu = view.findViewById(R.id.tv_qu);
        listView = view.findViewById(R.id.lv_address);
        tvSheng.setOnClickListener(v -> showLevel(0));
        // The city tab does nothing until a province has been picked. Even then, showLevel skips
        // it if the cities have not arrived yet.
        tvShi.setOnClickListener(v -> {
            if (sheng != null) showLevel(1);
        });
        // The tapped position indexes the list the adapter was built from. For example, position 3
        // while level is 1 is the fourth city.
        listView.setOnItemClickListener((parent, v, position, id) -> onPick(v, lists[level].get(position)));
        // The arrow turns to 180 while the dialog is open; onDismiss turns it back to 0.
        if (flag != null) flag.setRotation(180);
        // Only provinces are requested up front. Cities and districts are fetched as each level is
        // picked.
        load(ProjectUrl.REGION_GETPROVINCE, null, ShengListBean.class, 0);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // After super.onStart the dialog window exists, so these settings reach the shown window.
        // Without showBottom, or without a dialog, the default look stays.
        if (showBottom && window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (flag != null) flag.setRotation(0);
    }

    private void onPick(View v, Object item) {
        if (item instanceof ShengListBean.DataBean) {
            sheng = (ShengListBean.DataBean) item;
            // The city and district labels are reset, but the list keeps showing provinces until
            // the city reply arrives and showLevel switches to level 1.
            shi = null;
            tvSheng.setText(sheng.getProvince());
            tvShi.setText("请选择");
            tvQu.setText("");
            // A single-entry map becomes the request data, so the body carries just the province
            // code.
            load(ProjectUrl.REGION_GETCITY, Collections.singletonMap("provinceCode", sheng.getProvinceCode()), ShiListBean.class, 1);
        } else if (item instanceof ShiListBean.DataBean) {
            shi = (ShiListBean.DataBean) item;
            tvShi.setText(shi.getCity());
            tvQu.setText("请选择");
            load(ProjectUrl.REGION_GETAREA, Collections.singletonMap("cityCode", shi.getCityCode()), QuListBean.class, 2);
        } else {
            // Any item that is neither a province nor a city is treated as a district. For
            // example, after picking province P, city C and district D, the callback receives the
            // tapped row view along with P, C and D.
            if (callback != null) callback.onCallback(v, sheng, shi, (QuListBean.DataBean) item);
            dismiss();
        }
    }

    private void showLevel(int level) {
        // A level that has not been loaded is ignored, and both level and the current adapter stay
        // unchanged.
        if (lists[level] == null) return;
        this.level = level;
        List<String> names = new ArrayList<>();
        for (Object o : lists[level]) {
            // Each bean type supplies its own display name: province, city or area.
            names.add(o instanceof ShengListBean.DataBean ? ((ShengListBean.DataBean) o).getProvince()
                    : o instanceof ShiListBean.DataBean ? ((ShiListBean.DataBean) o).getCity()
                    : ((QuListBean.DataBean) o).getArea());
        }
        // A new adapter is built on every switch, so the rows always match lists[level].
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    /**
     * T is any response whose data is a list; toLevel is the slot that list is stored in.
     */
    private <T extends ResponceJsonEntity<? extends List<?>>> void load(String url, Object data, Class<T> clazz, int toLevel) {
        UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(context, "获取数据");
        RequestEntity request = new RequestEntity(0);
        request.setData(data);
        OkgoUtils.post(url, JsonManager.createJsonString(request)).execute(new MyStringCallback<T>() {
            @Override
            public void onResponse(T response) {
                // The progress dialog opened in load is hidden before either branch runs, so it
                // also closes on failure.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (response.isSuccess() && response.data != null) {
                    // The rows are stored even if the picker has already closed. If that happens,
                    // isAdded is false and the list is simply not redrawn.
                    lists[toLevel] = response.data;
                    if (isAdded()) showLevel(toLevel);
                } else {
                    // On failure the stored list and the current level stay as they were, so the
                    // user can pick again.
                    ToastUtil.showToastString(response.message);
                }
            }

            @Override
            public Class<T> getClazz() {
                return clazz;
            }
        });
    }

    public interface Callback {
        void onCallback(View v, ShengListBean.DataBean shengListBean, ShiListBean.DataBean shiListBean, QuListBean.DataBean quListBean);
    }
}
