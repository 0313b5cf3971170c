/*
 * Hosts the home screen: a cached root view with ButterKnife-bound tabs, a pager and a scrolling
 * notice line, plus header buttons for help, messages and QR scanning. The first time the view is
 * created, it fills the notice text and builds a single tab holding a HomeListFragment with order
 * status "7". A click handler routes the header icons. A scan result becomes an intent for either
 * a fixed-route order screen or a plain order screen. getChildList can replace the notice with
 * names fetched from the server.
 */
package com.vellafen.carriage.android.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidybp.basics.fastjson.JsonManager;
import com.androidybp.basics.okhttp3.OkgoUtils;
import com.androidybp.basics.ui.dialog.UploadAnimDialogUtils;
import com.androidybp.basics.ui.mvc.fragment.BaseFragment;
import com.androidybp.basics.utils.hint.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.heytap.mcssdk.utils.LogUtil;
import com.jwkj.libzxing.OnQRCodeScanCallback;
import com.jwkj.libzxing.QRCodeManager;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.configuration.ProjectUrl;
import com.vellafen.carriage.android.entity.request.RequestEntity;
import com.vellafen.carriage.android.http.MyStringCallback;
import com.vellafen.carriage.android.ui.activity.bean.BiddingBean;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivity;
import com.vellafen.carriage.android.ui.activity.mes.NewOrderInfoActivityGuDing;
import com.vellafen.carriage.android.ui.adapter.home.BaseFragmentPagerAdapter;
import com.vellafen.carriage.android.ui.dialog.ChoosePop;
import com.vellafen.carriage.android.utils.mes.MesNumUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class HomeFragment extends BaseFragment
{

    /**
     * The inflated root is kept across view recreations, so binding and tab setup run once per
     * fragment instance.
     */
    private View view;
    /**
     * Time of the last accepted alarm or message click. Both share it for a one-second guard.
     */
    private long inSaveActTime;

    private Unbinder unbinder;
    /**
     * mFragments and mTitles are parallel lists handed to the pager adapter; the title at each
     * index labels the fragment at the same index.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private BaseFragmentPagerAdapter mFragmentPagerAdapter;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.atsv)
    TextView atsv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment

        if (view == null)
        {

            // Binding happens only with this first inflate. Later calls return the same view,
            // whose bound fields stay valid.
            view = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, view);

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The cached view keeps its tabs when it is shown again, so they are built only once.
        if (mFragments.isEmpty())
        {
            initView();
        }
    }

    private void initView()
    {
        atsv.setText("运运司机端现面向全国加盟，加盟咨询电话400-555-0100");
        initFragment();
        initVP();
    }

    private void initFragment()
    {
        // The only tab gets orderStatus "7" through setFragmentParam.
        mFragments.add(HomeFragment.setFragmentParam(new HomeListFragment(), "7"));
    }

    private void initVP()
    {
        mTitles.add("全国找货");
        // 创建ViewPager适配器
        mFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Runs after the adapter is set, so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * Replaces the fragment's arguments with a new bundle holding orderStatus under the key
     * "orderStatus". It returns the same fragment, so it can wrap a constructor call inline.
     */
    public static Fragment setFragmentParam(Fragment fragment, String orderStatus)
    {
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getChildList()
    {
        // Posts the fixed data string "driver_headers" to the child-list endpoint.
        RequestEntity requestEntity = new RequestEntity(0);
        requestEntity.setData("driver_headers");
        String jsonString = JsonManager.createJsonString(requestEntity);
        OkgoUtils.post(ProjectUrl.CHILD_LIST, jsonString).execute(new MyStringCallback<BiddingBean>()
        {

            @Override
            public void onResponse(BiddingBean entity)
            {
                // The progress dialog is dismissed before the success check, so it also closes on
                // a failed response.
                UploadAnimDialogUtils.singletonDialogUtils().deleteCustomProgressDialog();
                if (entity != null && entity.isSuccess())
                {
                    String name = "";
                    List<BiddingBean.DataBean> data = entity.getData();
                    // Each name is followed by a space-and-tab spacer, e.g. names A and B give "A
                    // <spacer>B <spacer>", so the scrolling line keeps gaps between them. With no
                    // entries, the default notice text is shown instead.
                    for (int i = 0; i < data.size(); i++)
                    {
                        name += data.get(i).getName() + " \t\t\t\t\t\t\t ";
                    }
                    String nameList = name;
                    if (TextUtils.isEmpty(nameList))
                    {
                        nameList = "运运司机端现面向全国加盟，加盟咨询电话400-555-0100";
                    }

                    atsv.setText(nameList);
                }
            }
            @Override
            public Class<BiddingBean> getClazz()
            {
                return BiddingBean.class;
            }
        });
    }

    @OnClick({R.id.iv_alarm, R.id.iv_information, R.id.iv_saoma})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_alarm://拨打电话
                // Alarm or message taps within 1000 ms of the last accepted one are dropped.
                // Scanning has no such guard.
                if (System.currentTimeMillis() - inSaveActTime < 1000)
                {
                    return;
                }
                inSaveActTime = System.currentTimeMillis();
                new ChoosePop().showPop(getActivity(), "请求平台救援", "拨打报警电话");
                break;
            case R.id.iv_information://消息
                if (System.currentTimeMillis() - inSaveActTime < 1000)
                {
                    return;
                }
                inSaveActTime = System.currentTimeMillis();
                MesNumUtils.getMesNumUtils().openMesAct(getContext());
                break;
            case R.id.iv_saoma://扫描固定线路和订单号
                onScanQR(view);
                break;
            default:
                break;
        }
    }

    /**
     * 扫描二维码
     */
    public void onScanQR(final View view)
    {
        QRCodeManager.getInstance()
                .with(getActivity())
                .setReqeustType(1)
                .scanningQRCode(new OnQRCodeScanCallback()
                {
                    @Override
                    public void onCompleted(String result)
                    {
                        LogUtil.d("tgh", result);
                        // A result containing the fixed-route marker is read as an id followed by
                        // that marker. For example, "123" plus the marker gives id "123", opened
                        // with payType 10, openType 4 and isNavigation 1. Any other result is
                        // passed whole as the id with payType 9.
                        if (result.contains("固定线路"))
                        {
                            Intent intent = new Intent(getActivity(), NewOrderInfoActivityGuDing.class);
                            intent.putExtra("id", result.substring(0, result.indexOf("固定线路")));
                            intent.putExtra("payType", 10);
                            intent.putExtra("openType", 4);
                            intent.putExtra("isNavigation", 1);
                            startActivity(intent);
                        } else
                        {
                            Intent intent = new Intent(getActivity(), NewOrderInfoActivity.class);
                            intent.putExtra("id", result);
                            intent.putExtra("payType", 9);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Throwable errorMsg)
                    {
                        // Errors and cancels only show a toast; no screen is opened.
                        ToastUtil.showToastString("(错误)" + errorMsg.toString());
                    }

                    @Override
                    public void onCancel()
                    {
                        ToastUtil.showToastString("扫描任务取消了");
                    }
                });
    }


}
