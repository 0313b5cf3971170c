/*
 * Collects a typed value and a chosen collection agent, then hands both to an OnButtonListener
 * when the confirm button is tapped. Tapping the agent field shows a progress dialog, fetches the
 * agent list from the server and turns each agent into a string map. It then opens a picker over
 * those maps; the picked map is shown in the field and kept in selectBean. Cancel only reports the
 * tap, and closing the dialog is left to the listener.
 */
package com.vellafen.carriage.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.bean.CollectionAgent;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.entity.response.home.ResponseCollectionAgentEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.ui.widget.MiddleDialogConfig;
import com.vellafen.carriage.android.ui.widget.utils.DialogEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomEditDialog extends Dialog {
    TextView tvYES;
    TextView tvCancle;
    EditText et_tun;
    TextView tv_collection_agent;
    OnButtonListener onSure;
    private Context context;
    /**
     * The picked agent's map, null until the user picks one. The confirm callback receives it as
     * it is, so a listener must allow null.
     */
    private Map<String, String> selectBean;
    /**
     * Rows for the picker, rebuilt after each fetch.
     */
    private List<Map<String, String>> options = new ArrayList<>();


    public CustomEditDialog(Context context, OnButtonListener onSure) {
        super(context, R.style.RoundCornerDialog);
        this.context = context;
        this.onSure = onSure;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_edit_tun);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvYES = findViewById(R.id.tv_yes);
        tvCancle = findViewById(R.id.tv_cancel);
        et_tun = findViewById(R.id.et_tun);
        tv_collection_agent = findViewById(R.id.tv_collection_agent);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSure.cancle();
            }
        });
        tvYES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field at tap time; an empty field gives an empty string, not null.
                onSure.sure(et_tun.getText().toString(), selectBean);
            }
        });

        tv_collection_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求代收人集合
                UploadAnimDialogUtils.singletonDialogUtils().showCustomProgressDialog(context, "获取数据");
                // The request sends an empty data map.
                RequestEntity request = new RequestEntity(0);
                Map<String, Object> p = new HashMap<>();
                request.setData(p);
                String s = JsonManager.createJsonString(request);
                OkgoUtils.post(ProjectUrl.SELECT_COLLECTIONLIST, s)
                        .execute(new MyStringCallback<ResponseCollectionAgentEntity>() {
                            @Override
                            public void onResponse(ResponseCollectionAgentEntity response) {
                                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                                List<CollectionAgent> data = response.data;
                                // Cleared first, so tapping the field again replaces the rows
                                // instead of appending a second copy.
                                options.clear();
                                for (CollectionAgent collectionAgent : data) {
                                    // Each agent becomes a map with five keys. The picker hands
                                    // the chosen map back to item(), so the keys read there must
                                    // match the ones written here.
                                    Map pmap = new HashMap<>();
                                    pmap.put("collectionPersonName", collectionAgent.getCollectionPersonName());
                                    pmap.put("collectionPersonId", collectionAgent.getCollectionPersonId());
                                    pmap.put("collectionBankNum", collectionAgent.getCollectionBankNum());
                                    pmap.put("collectionBank", collectionAgent.getCollectionBank());
                                    pmap.put("collectionId", collectionAgent.getCollectionId());
                                    options.add(pmap);
                                }
                                // A new picker is built and shown on every response.
                                new MiddleDialogConfig().builder(context).setTitle("请选择代收人")
                                        .setDialogStyle(DialogEnum.CITY)
                                        .setDatas(options)
                                        .setIsCancel(true)
                                        .setItemSlidingCount(6, 0.7)
                                        .setCityLevel(0)
                                        .setLeftRightVis()
                                        .setItemCallBack(new MiddleDialogConfig.ItemCallBackListener() {
                                            @Override
                                            public void item(Map<String, String> map) {
                                                // The field text joins the agent's name, a comma, a
                                                // bank-card label and the card number, all taken
                                                // from the picked map.
                                                CustomEditDialog.this.tv_collection_agent.setText(map.get("collectionPersonName")
                                                        + ","
                                                        + "银行卡号:"
                                                        + map.get("collectionBankNum"));
                                                // Stored after the text is set, so a later confirm
                                                // tap sends the same agent the field shows.
                                                selectBean = map;
                                            }
                                        })
                                        .show();
                            }

                            @Override
                            public Class<ResponseCollectionAgentEntity> getClazz() {
                                return ResponseCollectionAgentEntity.class;
                            }
                        });
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * sure receives the raw text and the picked agent map, which is null if no agent was picked.
     */
    public interface OnButtonListener {
        void sure(String tun, Map<String, String> selectBean);

        void cancle();

    }
}
