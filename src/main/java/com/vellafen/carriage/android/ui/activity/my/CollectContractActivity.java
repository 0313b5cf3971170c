/*
 * Lists the driver's collection contracts that await signing, and a tap on a row opens that
 * contract's signing page in WebActivity. load() posts a paged query and rebuilds the rows from
 * the response. onActivityResult calls load() again when the signing page returns, so the list
 * shows any signing done there.
 */
package com.vellafen.carriage.android.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;

import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.WebActivity;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.my.MyCollectionContractEntity;
import com.vellafen.carriage.android.entity.response.my.ResponseContractListEntity;
import com.vellafen.carriage.android.http.RequestEntityUtils;
import com.vellafen.carriage.android.ui.activity.base.PlainActivity;

import java.util.HashMap;
import java.util.Map;

/** The driver's unsigned collection contracts; a row opens its signing page, and the list is read anew on return. */
public class CollectContractActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load();
    }

    private void load() {
        Map<String, Object> params = new HashMap<>();
        // Only the first page of ten, ordered by created_at, is requested, so an eleventh pending
        // contract is not shown.
        params.put("page", RequestEntityUtils.getPageBeanOrders(1, 10, "created_at"));
        params.put("status", 1);//待签署
        post(ProjectUrl.USER_COLLECTION_LIST, params, ResponseContractListEntity.class, entity -> {
            content.removeViews(1, content.getChildCount() - 1);
            // An empty list shows a placeholder line, and the loop below then adds nothing.
            if (entity.data.getList().isEmpty()) row(R.style.Text_Line, "暂无待签署的合同", null);
            for (MyCollectionContractEntity.ListBean c : entity.data.getList()) {
                row(R.style.Text_Menu, "代收合同 " + c.contractNo + "（运单 " + c.orderNumber + "）待签署", v ->
                        startActivityForResult(new Intent(this, WebActivity.class).putExtra("url", c.contractH5Url), 123));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any resultCode, so backing out of the signing page without signing
        // still refreshes the list.
        if (requestCode == 123) load();
    }

    @Override
    protected String title() {
        return "合同";
    }
}
