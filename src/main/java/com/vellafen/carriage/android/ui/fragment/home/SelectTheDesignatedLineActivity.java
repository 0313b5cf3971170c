/*
 * Opens a list of designated lines for a route. The static starter packs six area codes and two
 * display addresses into the Intent, and the activity reads them back under the same keys.
 * onCreate shows the route text and sets up the list, then loadLines posts one request for the
 * first page. When the reply arrives, it either fills the adapter or toasts the server message.
 * After either branch it shows or hides the empty view depending on whether the adapter holds any
 * rows.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.base.ProjectBaseActivity;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.home.SelectTheDesignatedLineBean;
import com.vellafen.carriage.android.entity.bean.home.SelectTheDesignatedLineBody;
import com.vellafen.carriage.android.entity.bean.home.SelectTheDesignatedLineResp;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.http.RequestEntityUtils;

/**
 * Designated lines between the two areas chosen on the dedicated-line tab: head bar, the route and
 * the first page of lines the server finds for the six area codes (an empty view when none).
 */
public class SelectTheDesignatedLineActivity extends ProjectBaseActivity {
    /**
     * The adapter is created with the activity, so the reply callback always has a list to write
     * into, even if it returns right after onCreate.
     */
    private final LineAdapter adapter = new LineAdapter();

    /**
     * Each extra key here must match a key read in onCreate or loadLines. A null argument is
     * stored as a null extra and later sent as a null code.
     */
    public static void startSelectTheDesignatedLineActivity(Activity activity, String startProvinceCode, String startCityCode, String startAreaCode,
                                                            String endProvinceCode, String endCityCode, String endAreaCode, String startAddress, String endAddress) {
        Intent intent = new Intent(activity, SelectTheDesignatedLineActivity.class);
        intent.putExtra("startProvinceCode", startProvinceCode);
        intent.putExtra("startCityCode", startCityCode);
        intent.putExtra("startAreaCode", startAreaCode);
        intent.putExtra("endProvinceCode", endProvinceCode);
        intent.putExtra("endCityCode", endCityCode);
        intent.putExtra("endAreaCode", endAreaCode);
        intent.putExtra("startAddress", startAddress);
        intent.putExtra("endAddress", endAddress);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_line);
        // The back arrow in the head bar just finishes the activity.
        findViewById(R.id.item_head_bar_iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_line_route)).setText(getIntent().getStringExtra("startAddress") + " → " + getIntent().getStringExtra("endAddress"));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The request starts only after the adapter is attached, so a fast reply still shows up in
        // the RecyclerView.
        loadLines();
    }

    private void loadLines() {
        Intent intent = getIntent();
        SelectTheDesignatedLineBody body = new SelectTheDesignatedLineBody();
        body.setStartProvinceCode(intent.getStringExtra("startProvinceCode"));
        body.setStartCityCode(intent.getStringExtra("startCityCode"));
        body.setStartAreaCode(intent.getStringExtra("startAreaCode"));
        body.setEndProvinceCode(intent.getStringExtra("endProvinceCode"));
        body.setEndCityCode(intent.getStringExtra("endCityCode"));
        body.setEndAreaCode(intent.getStringExtra("endAreaCode"));
        // Only the first page of 10 rows is ever requested; nothing here asks for later pages.
        body.setPage(RequestEntityUtils.getPageBean(1, 10));
        RequestEntity entity = new RequestEntity(0);
        entity.setData(body);
        // The whole RequestEntity, with the body as its data, is serialized to JSON and posted to
        // the line-list URL.
        OkgoUtils.post(ProjectUrl.ZHUANXIAN_LINE_LIST, JsonManager.createJsonString(entity)).execute(new MyStringCallback<SelectTheDesignatedLineResp>() {
            @Override
            public void onResponse(SelectTheDesignatedLineResp response) {
                // The adapter is filled only when the reply is successful and carries data.
                // Otherwise whatever the adapter held before stays in place.
                if (response.success && response.data != null) {
                    adapter.setList(response.data.list);
                } else {
                    ToastUtil.showToastString(response.message);
                }
                // This runs after both branches. For example, a failed first load leaves the
                // adapter empty, so the toast and the empty view appear together; a successful
                // reply with an empty list also shows the empty view.
                findViewById(R.id.tv_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public Class<SelectTheDesignatedLineResp> getClazz() {
                // Gives the callback the concrete response class, which the erased generic type
                // cannot supply at run time.
                return SelectTheDesignatedLineResp.class;
            }
        });
    }

    /** Row: the line's route. */
    private static class LineAdapter extends BaseQuickAdapter<SelectTheDesignatedLineBean.LineBean, BaseViewHolder> {
        /**
         * The platform single-line item layout provides the text1 view that convert writes into.
         */
        LineAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, SelectTheDesignatedLineBean.LineBean item) {
            // The city and area names are joined with no separator, for example start city plus
            // start area, an arrow, then end city plus end area.
            holder.setText(android.R.id.text1, item.startCityName + item.startAreaName + " → " + item.endCityName + item.endAreaName);
        }
    }
}
