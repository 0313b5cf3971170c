/*
 * Shows a bottom sheet where the user picks either a licence-plate colour or a vehicle energy type
 * from a three-column grid, and returns the picked name through a callback. The constructor stores
 * the mode and the listener. onCreate builds the grid, makes this object the item-click handler
 * and fills the list, so the list exists only after the popup is created. A tap marks the item,
 * passes its name to the listener and closes the sheet.
 */
package com.vellafen.carriage.android.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.entity.bean.ChooseEnergyAndChePaiColorBean;
import com.vellafen.carriage.android.ui.activity.adapter.AddCarChooseEnergyAndChePaiColorDialogAdapter;

import java.util.ArrayList;
import java.util.List;

//添加车辆选择能源修改车牌颜色的bottom dialog
public class AddCarChooseEnergyTypeBottomDialog extends BottomPopupView implements com.chad.library.adapter.base.listener.OnItemClickListener {

    private AddCarChooseEnergyAndChePaiColorDialogAdapter mAddCarChooseEnergyAndChePaiColorDialogAdapter;
    private RecyclerView recyclerView;
    /**
     * Backing list given to the adapter; getListData clears and refills it instead of replacing
     * it.
     */
    private List<ChooseEnergyAndChePaiColorBean> list = new ArrayList<>();
    private OnItemClickListener mListener;

    private Context activity;
    private int ShowType;//显示能源类型选择还是车牌颜色选择


    /**
     * A showtype of 1 selects the eight plate colours; any other value selects the seven energy
     * types. The listener may be null, in which case a tap still marks the item but nothing is
     * reported.
     */
    public AddCarChooseEnergyTypeBottomDialog(Context activity,int showtype,OnItemClickListener mListener) {
        super(activity);
        this.activity =activity;
        this.ShowType =showtype;
        this.mListener = mListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView=findViewById(R.id.rv_add_car_choose_energytype_and_chepai_dialog);
        mAddCarChooseEnergyAndChePaiColorDialogAdapter = new AddCarChooseEnergyAndChePaiColorDialogAdapter(R.layout.add_car_choose_energy_type_and_chepai_color_bottom_dialog_rv_item_layout);
        // With three columns, the eight colours lay out as rows of 3, 3 and 2, and the seven
        // energy types as 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAddCarChooseEnergyAndChePaiColorDialogAdapter);
        // Sends grid taps to this class's onItemClick.
        mAddCarChooseEnergyAndChePaiColorDialogAdapter.setOnItemClickListener(this);
        // Called after the adapter is created, because getListData passes the list to it through
        // setNewData.
        getListData();
    }


    private void getListData() {
        //清空数据
        list.clear();
        //根据当前进来的类型确定显示哪些类型
        if (ShowType==1){
            // Each entry starts with status 0; onItemClick raises the tapped entry to 1.
            list.add(new ChooseEnergyAndChePaiColorBean("黄色",0));
            list.add(new ChooseEnergyAndChePaiColorBean("蓝色",0));
            list.add(new ChooseEnergyAndChePaiColorBean("绿色",0));
            list.add(new ChooseEnergyAndChePaiColorBean("黑色",0));
            list.add(new ChooseEnergyAndChePaiColorBean("白色",0));
            list.add(new ChooseEnergyAndChePaiColorBean("农黄色",0));
            list.add(new ChooseEnergyAndChePaiColorBean("渐变绿",0));
            list.add(new ChooseEnergyAndChePaiColorBean("其他",0));
        }else{
            list.add(new ChooseEnergyAndChePaiColorBean("汽油",0));
            list.add(new ChooseEnergyAndChePaiColorBean("柴油",0));
            list.add(new ChooseEnergyAndChePaiColorBean("电",0));
            list.add(new ChooseEnergyAndChePaiColorBean("混合油",0));
            list.add(new ChooseEnergyAndChePaiColorBean("天然气",0));
            list.add(new ChooseEnergyAndChePaiColorBean("液化石油气",0));
            list.add(new ChooseEnergyAndChePaiColorBean("混合动力",0));
        }

        mAddCarChooseEnergyAndChePaiColorDialogAdapter.setNewData(list);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
        //将点击项的status改为1
        if (mAddCarChooseEnergyAndChePaiColorDialogAdapter.getData()!=null){
            // Scans every entry for one whose name equals the tapped item's name. On each match it
            // sets status 1 on the tapped item itself, so the other entries keep their current
            // status.
            for (int i = 0; i <mAddCarChooseEnergyAndChePaiColorDialogAdapter.getData().size() ; i++) {
                if (mAddCarChooseEnergyAndChePaiColorDialogAdapter.getData().get(i).getName().equals(mAddCarChooseEnergyAndChePaiColorDialogAdapter.getItem(postion).getName())){
                    mAddCarChooseEnergyAndChePaiColorDialogAdapter.getItem(postion).setStatus(1);
                }
            }
            // Redraws every cell so the changed status is shown.
            mAddCarChooseEnergyAndChePaiColorDialogAdapter.notifyDataSetChanged();

            //返回监听回调
            if (mListener!=null){
                // Reports only the name string, not the position or the bean, so the caller gets
                // the text of the tapped cell.
                mListener.onItemClick(mAddCarChooseEnergyAndChePaiColorDialogAdapter.getItem(postion).getName());
                // Dismissal sits inside the listener check, so with a null listener the sheet
                // stays open after a tap; dismiss runs only while the popup is showing.
                if (isShow()) {
                    dismiss();
                }
            }
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 45% of the screen height, e.g. a 2000 px screen gives 900 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .45f);
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain the RecyclerView id that onCreate looks up.
        return R.layout.addcar_choose_energytype_bottom_dialog;
    }


    /**
     * Callback that receives the chosen entry's name.
     */
    public interface OnItemClickListener {
        void onItemClick(String name);
    }

}
