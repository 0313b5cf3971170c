/*
 * Attaches the views of a NewOrderInfoActivityGuDing screen to the activity's fields and sends
 * taps on the clickable ones to its onViewClicked method, following ButterKnife's Unbinder
 * contract. The two-argument constructor does all the binding. It finds each view under a root
 * view, checks its type and stores it on the activity. For a clickable view it also keeps its own
 * handle and attaches a debounced listener. unbind undoes this once: it nulls the activity fields,
 * then detaches each listener through the kept handles. The binding needs the activity's layout in
 * place before construction, and unbind may run only once.
 */
package com.vellafen.carriage.android.ui.activity.mes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellafen.carriage.android.R;

/** Binds the order-detail views; the 19 clickable ones (ids pinned in public.xml) go to onViewClicked. */
public class NewOrderInfoActivityGuDing_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind clears it before doing anything
     * else, so null here means the binding is already released and a second unbind throws.
     */
    private NewOrderInfoActivityGuDing target;
    /**
     * The binding's own handles on the clickable views, one for each listener the constructor
     * attaches. unbind nulls the activity's fields before it reaches the listeners, so these
     * copies are how it still finds each view and detaches its listener.
     */
    private View view_iv_order_back;
    private View view_tv_copy;
    private View view_tv_more_btn;
    private View view_rl_loading_distance;
    private View view_rl_transport_distance;
    private View view_tv_call_phone;
    private View view_btn_bidding;
    private View view_btn_order_evaluation;
    private View view_btn_order_contract;
    private View view_btn_order_confirm_unloading;
    private View view_btn_order_want_dunning;
    private View view_btn_order_offline_collection;
    private View view_btn_order_send_car_to_transit;
    private View view_btn_order_delete;
    private View view_btn_order_go_to_loading;
    private View view_btn_order_go_to_transportation;
    private View view_btn_order_dispatch_car_to_load;
    private View view_btn_order_dispatch_car_tracking;
    private View view_btn_order_premium;

    /**
     * Binds against the activity's window decor view, so ids are searched across the whole window,
     * including the layout given to setContentView. It calls getWindow on the target, so the
     * activity must already have a window and its content view set, or every required lookup below
     * fails.
     */
    public NewOrderInfoActivityGuDing_ViewBinding(NewOrderInfoActivityGuDing target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are bound in statement order. If a required id is missing or has the wrong class, the
     * library throws IllegalStateException partway through. The fields and listeners set before
     * that point stay in place, and no binding object is returned that could unbind them. target
     * is final because every anonymous listener below captures it.
     */
    public NewOrderInfoActivityGuDing_ViewBinding(final NewOrderInfoActivityGuDing target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_order_back is not under source. The description string
        // goes into that exception's message, naming both the field and onViewClicked, so the
        // failure points at what needed the view.
        view = Utils.findRequiredView(source, R.id.iv_order_back, "field 'ivOrderBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if it is any other class, so
        // the back control in the layout must be an ImageView or a subclass of it.
        target.ivOrderBack = Utils.castView(view, R.id.iv_order_back, "field 'ivOrderBack'", ImageView.class);
        view_iv_order_back = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. After a
        // click it turns the flag off and posts a re-enable to the main thread, and any click that
        // arrives before that re-enable runs is dropped. Two fast taps, even on different views in
        // this screen, therefore produce a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binding calls the same onViewClicked with the view
                // the library reports as clicked. The activity has to tell the 19 sources apart
                // from that argument alone.
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the lookup and the type check
        // in one call. No extra handle is kept for them, because unbind has no listener to detach.
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        // tv_copy takes the same steps as the back arrow: find, cast to TextView, keep a handle
        // for unbind, then attach a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        view_tv_copy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title must be a RelativeLayout. Any other container class under this id fails the cast
        // when the screen is bound, not when the field is first used.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.tvLoadingTimeTop = Utils.findRequiredViewAsType(source, R.id.tv_loading_time_top, "field 'tvLoadingTimeTop'", TextView.class);
        target.tvLoadingTime = Utils.findRequiredViewAsType(source, R.id.tv_loading_time, "field 'tvLoadingTime'", TextView.class);
        target.tvDischargeTimeTop = Utils.findRequiredViewAsType(source, R.id.tv_discharge_time_top, "field 'tvDischargeTimeTop'", TextView.class);
        target.tvDischargeTime = Utils.findRequiredViewAsType(source, R.id.tv_discharge_time, "field 'tvDischargeTime'", TextView.class);
        // The more button is a TextView click target. Like every clickable view here, its tap
        // reaches the activity only through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_more_btn, "field 'tvMoreBtn' and method 'onViewClicked'");
        target.tvMoreBtn = Utils.castView(view, R.id.tv_more_btn, "field 'tvMoreBtn'", TextView.class);
        view_tv_more_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The quote and price text views are display-only. The activity fills them in; this
        // binding only supplies the references.
        target.tvQuotedPrice = Utils.findRequiredViewAsType(source, R.id.tv_quoted_price, "field 'tvQuotedPrice'", TextView.class);
        target.tvQuotedPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_quoted_price_hint, "field 'tvQuotedPriceHint'", TextView.class);
        target.tvQuotationAmount = Utils.findRequiredViewAsType(source, R.id.tv_quotation_amount, "field 'tvQuotationAmount'", TextView.class);
        // The cl_ ids are typed as the androidx ConstraintLayout. A layout that uses another
        // container class for any of them throws at bind time.
        target.clLoadingDischargeTime = Utils.findRequiredViewAsType(source, R.id.cl_loading_discharge_time, "field 'clLoadingDischargeTime'", ConstraintLayout.class);
        target.tvDistancePromptLoading = Utils.findRequiredViewAsType(source, R.id.tv_distance_prompt_loading, "field 'tvDistancePromptLoading'", TextView.class);
        target.tvDistanceLoading = Utils.findRequiredViewAsType(source, R.id.tv_distance_loading, "field 'tvDistanceLoading'", TextView.class);
        // The whole rl_loading_distance row is the click target, not just its text. It is typed
        // RelativeLayout, and its taps go to onViewClicked the same way as the buttons.
        view = Utils.findRequiredView(source, R.id.rl_loading_distance, "field 'rlLoadingDistance' and method 'onViewClicked'");
        target.rlLoadingDistance = Utils.castView(view, R.id.rl_loading_distance, "field 'rlLoadingDistance'", RelativeLayout.class);
        view_rl_loading_distance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The transport-distance texts pair with the row bound next. Only the row listens for
        // taps; the texts inside it carry no listener of their own.
        target.tvDistancePromptTransport = Utils.findRequiredViewAsType(source, R.id.tv_distance_prompt_transport, "field 'tvDistancePromptTransport'", TextView.class);
        target.tvDistanceTransport = Utils.findRequiredViewAsType(source, R.id.tv_distance_transport, "field 'tvDistanceTransport'", TextView.class);
        // A second distance row, bound the same way as rl_loading_distance. The row must be a
        // RelativeLayout, and its handle is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.rl_transport_distance, "field 'rlTransportDistance' and method 'onViewClicked'");
        target.rlTransportDistance = Utils.castView(view, R.id.rl_transport_distance, "field 'rlTransportDistance'", RelativeLayout.class);
        view_rl_transport_distance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewLine is fetched with the untyped findRequiredView and is not cast. Any View class
        // under view_line is accepted; the binding checks only that it exists.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.tvLoadingDischargeType = Utils.findRequiredViewAsType(source, R.id.tv_loading_discharge_type, "field 'tvLoadingDischargeType'", TextView.class);
        target.tvLoadingDistance = Utils.findRequiredViewAsType(source, R.id.tv_loading_distance, "field 'tvLoadingDistance'", TextView.class);
        target.tvLoadingPlace = Utils.findRequiredViewAsType(source, R.id.tv_loading_place, "field 'tvLoadingPlace'", TextView.class);
        target.tvUnloadHint = Utils.findRequiredViewAsType(source, R.id.tv_unload_hint, "field 'tvUnloadHint'", TextView.class);
        target.tvTypeOfGoods = Utils.findRequiredViewAsType(source, R.id.tv_type_of_goods, "field 'tvTypeOfGoods'", TextView.class);
        target.tvCargoInfoPrompt = Utils.findRequiredViewAsType(source, R.id.tv_cargo_info_prompt, "field 'tvCargoInfoPrompt'", TextView.class);
        target.tvCargoInfo = Utils.findRequiredViewAsType(source, R.id.tv_cargo_info, "field 'tvCargoInfo'", TextView.class);
        target.tvCargoValuePrompt = Utils.findRequiredViewAsType(source, R.id.tv_cargo_value_prompt, "field 'tvCargoValuePrompt'", TextView.class);
        target.tvCargoValue = Utils.findRequiredViewAsType(source, R.id.tv_cargo_value, "field 'tvCargoValue'", TextView.class);
        target.clCargoDetails = Utils.findRequiredViewAsType(source, R.id.cl_cargo_details, "field 'clCargoDetails'", ConstraintLayout.class);
        target.tvIntentFreightPrompt = Utils.findRequiredViewAsType(source, R.id.tv_intent_freight_prompt, "field 'tvIntentFreightPrompt'", TextView.class);
        target.tvIntentFreight = Utils.findRequiredViewAsType(source, R.id.tv_intent_freight, "field 'tvIntentFreight'", TextView.class);
        target.tvInsurancePrompt = Utils.findRequiredViewAsType(source, R.id.tv_insurance_prompt, "field 'tvInsurancePrompt'", TextView.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
        target.clCostInformation = Utils.findRequiredViewAsType(source, R.id.cl_cost_information, "field 'clCostInformation'", ConstraintLayout.class);
        target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvCarStatus'", TextView.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        // ivSpeaker is checked as an ImageView but gets no listener, so taps on it are not routed
        // to onViewClicked by this binding.
        target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
        target.tvVehicleCaptain = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_captain, "field 'tvVehicleCaptain'", TextView.class);
        // tv_call_phone is clickable. Its handle and listener follow the same pattern, and unbind
        // later detaches the listener through view_tv_call_phone.
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
        target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
        view_tv_call_phone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Button ids are cast to TextView. Button extends TextView, so the layout can use either a
        // Button or a plain TextView under this id and still pass the check.
        view = Utils.findRequiredView(source, R.id.btn_bidding, "field 'btnBidding' and method 'onViewClicked'");
        target.btnBidding = Utils.castView(view, R.id.btn_bidding, "field 'btnBidding'", TextView.class);
        view_btn_bidding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_bottom_button must be a LinearLayout. It gets a field only and no listener.
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        // rv_address_list, and photo_view further down, are bound as RecyclerView fields only.
        // This binding sets up neither their adapters nor their item clicks.
        target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
        target.tvRemarksPrompt = Utils.findRequiredViewAsType(source, R.id.tv_remarks_prompt, "field 'tvRemarksPrompt'", TextView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        target.tvGoodsPicture = Utils.findRequiredViewAsType(source, R.id.tv_goods_picture, "field 'tvGoodsPicture'", TextView.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", RecyclerView.class);
        target.clGoodsPicture = Utils.findRequiredViewAsType(source, R.id.cl_goods_picture, "field 'clGoodsPicture'", ConstraintLayout.class);
        target.tvInsuranceContract = Utils.findRequiredViewAsType(source, R.id.tv_insurance_contract, "field 'tvInsuranceContract'", TextView.class);
        target.tvInsuranceHint = Utils.findRequiredViewAsType(source, R.id.tv_insurance_hint, "field 'tvInsuranceHint'", TextView.class);
        target.tvViewInsurance = Utils.findRequiredViewAsType(source, R.id.tv_view_insurance, "field 'tvViewInsurance'", TextView.class);
        // The snake_case fields are bound exactly like the camelCase ones. Each target field name
        // must match the activity's declaration, whatever its style.
        target.tv_agree_fright = Utils.findRequiredViewAsType(source, R.id.tv_agree_fright, "field 'tv_agree_fright'", TextView.class);
        target.tv_agree_fright_text = Utils.findRequiredViewAsType(source, R.id.tv_agree_fright_text, "field 'tv_agree_fright_text'", TextView.class);
        target.tv_lose_price = Utils.findRequiredViewAsType(source, R.id.tv_lose_price, "field 'tv_lose_price'", TextView.class);
        target.tv_lose_price_text = Utils.findRequiredViewAsType(source, R.id.tv_lose_price_text, "field 'tv_lose_price_text'", TextView.class);
        target.tv_lose_reason = Utils.findRequiredViewAsType(source, R.id.tv_lose_reason, "field 'tv_lose_reason'", TextView.class);
        target.tv_lose_reason_text = Utils.findRequiredViewAsType(source, R.id.tv_lose_reason_text, "field 'tv_lose_reason_text'", TextView.class);
        target.tv_actualFreight = Utils.findRequiredViewAsType(source, R.id.tv_actualFreight, "field 'tv_actualFreight'", TextView.class);
        target.tv_actualFreight_text = Utils.findRequiredViewAsType(source, R.id.tv_actualFreight_text, "field 'tv_actualFreight_text'", TextView.class);
        target.tv_order_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tv_order_finish_time'", TextView.class);
        target.tv_order_finish_time_text = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time_text, "field 'tv_order_finish_time_text'", TextView.class);
        target.tv_car_des = Utils.findRequiredViewAsType(source, R.id.tv_car_des, "field 'tv_car_des'", TextView.class);
        target.tv_car_des_text = Utils.findRequiredViewAsType(source, R.id.tv_car_des_text, "field 'tv_car_des_text'", TextView.class);
        target.tvViewContract = Utils.findRequiredViewAsType(source, R.id.tv_view_contract, "field 'tvViewContract'", TextView.class);
        target.clInsuranceContract = Utils.findRequiredViewAsType(source, R.id.cl_insurance_contract, "field 'clInsuranceContract'", ConstraintLayout.class);
        target.tv_collection_contract = Utils.findRequiredViewAsType(source, R.id.tv_collection_contract, "field 'tv_collection_contract'", TextView.class);
        // btn_confirm, and btn_check_remained_ton further down, are bound as plain TextView fields
        // with no listener. Taps on them do not reach onViewClicked through this binding, so any
        // handling has to be set up by the activity itself.
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
        target.rlPrompt = Utils.findRequiredViewAsType(source, R.id.rl_prompt, "field 'rlPrompt'", RelativeLayout.class);
        // Each of the next twelve order-action buttons follows one pattern: find it, cast it to
        // TextView, keep it in its view_ field, and attach a listener that forwards to
        // onViewClicked. Adding a button means changing four places: a handle field, a block here,
        // a field null in unbind and a listener detach in unbind.
        view = Utils.findRequiredView(source, R.id.btn_order_evaluation, "field 'btnOrderEvaluation' and method 'onViewClicked'");
        target.btnOrderEvaluation = Utils.castView(view, R.id.btn_order_evaluation, "field 'btnOrderEvaluation'", TextView.class);
        view_btn_order_evaluation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_contract, "field 'btnOrderContract' and method 'onViewClicked'");
        target.btnOrderContract = Utils.castView(view, R.id.btn_order_contract, "field 'btnOrderContract'", TextView.class);
        view_btn_order_contract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_confirm_unloading, "field 'btnOrderConfirmUnloading' and method 'onViewClicked'");
        target.btnOrderConfirmUnloading = Utils.castView(view, R.id.btn_order_confirm_unloading, "field 'btnOrderConfirmUnloading'", TextView.class);
        view_btn_order_confirm_unloading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the other action buttons, this one must exist in the layout even when the activity
        // hides it. The lookup is required, so a missing id aborts binding.
        view = Utils.findRequiredView(source, R.id.btn_order_want_dunning, "field 'btnOrderWantDunning' and method 'onViewClicked'");
        target.btnOrderWantDunning = Utils.castView(view, R.id.btn_order_want_dunning, "field 'btnOrderWantDunning'", TextView.class);
        view_btn_order_want_dunning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_offline_collection, "field 'btnOrderOfflineCollection' and method 'onViewClicked'");
        target.btnOrderOfflineCollection = Utils.castView(view, R.id.btn_order_offline_collection, "field 'btnOrderOfflineCollection'", TextView.class);
        view_btn_order_offline_collection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_send_car_to_transit, "field 'btnOrderSendCarToTransit' and method 'onViewClicked'");
        target.btnOrderSendCarToTransit = Utils.castView(view, R.id.btn_order_send_car_to_transit, "field 'btnOrderSendCarToTransit'", TextView.class);
        view_btn_order_send_car_to_transit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Because of the shared debounce, a second tap on delete right after the first is dropped,
        // so onViewClicked is not called twice for one double tap.
        view = Utils.findRequiredView(source, R.id.btn_order_delete, "field 'btnOrderDelete' and method 'onViewClicked'");
        target.btnOrderDelete = Utils.castView(view, R.id.btn_order_delete, "field 'btnOrderDelete'", TextView.class);
        view_btn_order_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_go_to_loading, "field 'btnOrderGoToLoading' and method 'onViewClicked'");
        target.btnOrderGoToLoading = Utils.castView(view, R.id.btn_order_go_to_loading, "field 'btnOrderGoToLoading'", TextView.class);
        view_btn_order_go_to_loading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_go_to_transportation, "field 'btnOrderGoToTransportation' and method 'onViewClicked'");
        target.btnOrderGoToTransportation = Utils.castView(view, R.id.btn_order_go_to_transportation, "field 'btnOrderGoToTransportation'", TextView.class);
        view_btn_order_go_to_transportation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // dispatch_car_to_load and dispatch_car_tracking are separate ids with separate handles.
        // Both still end in the same onViewClicked, which has to tell them apart.
        view = Utils.findRequiredView(source, R.id.btn_order_dispatch_car_to_load, "field 'btnOrderDispatchCarToLoad' and method 'onViewClicked'");
        target.btnOrderDispatchCarToLoad = Utils.castView(view, R.id.btn_order_dispatch_car_to_load, "field 'btnOrderDispatchCarToLoad'", TextView.class);
        view_btn_order_dispatch_car_to_load = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_dispatch_car_tracking, "field 'btnOrderDispatchCarTracking' and method 'onViewClicked'");
        target.btnOrderDispatchCarTracking = Utils.castView(view, R.id.btn_order_dispatch_car_tracking, "field 'btnOrderDispatchCarTracking'", TextView.class);
        view_btn_order_dispatch_car_tracking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last listener attached. Once the constructor passes this block, all 19
        // handle fields are set and unbind can rely on none of them being null.
        view = Utils.findRequiredView(source, R.id.btn_order_premium, "field 'btnOrderPremium' and method 'onViewClicked'");
        target.btnOrderPremium = Utils.castView(view, R.id.btn_order_premium, "field 'btnOrderPremium'", TextView.class);
        view_btn_order_premium = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are display-only and are bound after all the listeners. A missing id
        // here still aborts the constructor, with every listener above already attached to the
        // target.
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        target.clAddressInfo = Utils.findRequiredViewAsType(source, R.id.cl_address_info, "field 'clAddressInfo'", ConstraintLayout.class);
        target.tvAddressPrompt = Utils.findRequiredViewAsType(source, R.id.tv_address_prompt, "field 'tvAddressPrompt'", TextView.class);
        target.tvCargoDetails = Utils.findRequiredViewAsType(source, R.id.tv_cargo_details, "field 'tvCargoDetails'", TextView.class);
        target.btn_check_remained_ton = Utils.findRequiredViewAsType(source, R.id.btn_check_remained_ton, "field 'btn_check_remained_ton'", TextView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        // This is the last lookup. If the constructor returns, every field assigned above refers
        // to a view of the checked class.
        target.ivDischarge = Utils.findRequiredViewAsType(source, R.id.iv_discharge, "field 'ivDischarge'", ImageView.class);
    }

    /**
     * Releases the binding once. target is cleared before the views are, so a second call fails at
     * the null check instead of repeating the work.
     */
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the field nulling below after
        // this.target itself has been cleared.
        NewOrderInfoActivityGuDing target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before anything else is what makes a repeated unbind fail fast at the
        // check above.
        this.target = null;

        // Fields are cleared in the order they were bound. After this block, any activity code
        // that reads one of these views gets a NullPointerException.
        target.ivOrderBack = null;
        target.tvOrderNumber = null;
        target.tvOrderStatus = null;
        target.tvCopy = null;
        target.title = null;
        target.tvLoadingTimeTop = null;
        target.tvLoadingTime = null;
        target.tvDischargeTimeTop = null;
        target.tvDischargeTime = null;
        target.tvMoreBtn = null;
        target.tvQuotedPrice = null;
        target.tvQuotedPriceHint = null;
        target.tvQuotationAmount = null;
        target.clLoadingDischargeTime = null;
        target.tvDistancePromptLoading = null;
        target.tvDistanceLoading = null;
        target.rlLoadingDistance = null;
        target.tvDistancePromptTransport = null;
        target.tvDistanceTransport = null;
        target.rlTransportDistance = null;
        target.viewLine = null;
        target.tvLoadingDischargeType = null;
        target.tvLoadingDistance = null;
        target.tvLoadingPlace = null;
        target.tvUnloadHint = null;
        target.tvTypeOfGoods = null;
        target.tvCargoInfoPrompt = null;
        target.tvCargoInfo = null;
        target.tvCargoValuePrompt = null;
        target.tvCargoValue = null;
        target.clCargoDetails = null;
        target.tvIntentFreightPrompt = null;
        target.tvIntentFreight = null;
        target.tvInsurancePrompt = null;
        target.tvInsurance = null;
        target.clCostInformation = null;
        target.tvCarStatus = null;
        target.tvCarInfo = null;
        target.ivSpeaker = null;
        target.tvVehicleCaptain = null;
        target.tvCallPhone = null;
        target.btnBidding = null;
        target.llBottomButton = null;
        target.rvAddressList = null;
        target.tvRemarksPrompt = null;
        target.tvRemarks = null;
        target.tvGoodsPicture = null;
        target.photoView = null;
        target.clGoodsPicture = null;
        target.tvInsuranceContract = null;
        target.tvInsuranceHint = null;
        target.tvViewInsurance = null;
        target.tv_agree_fright = null;
        target.tv_agree_fright_text = null;
        target.tv_lose_price = null;
        target.tv_lose_price_text = null;
        target.tv_lose_reason = null;
        target.tv_lose_reason_text = null;
        target.tv_actualFreight = null;
        target.tv_actualFreight_text = null;
        target.tv_order_finish_time = null;
        target.tv_order_finish_time_text = null;
        target.tv_car_des = null;
        target.tv_car_des_text = null;
        target.tvViewContract = null;
        target.clInsuranceContract = null;
        target.tv_collection_contract = null;
        target.btn_confirm = null;
        target.rlPrompt = null;
        target.btnOrderEvaluation = null;
        target.btnOrderContract = null;
        target.btnOrderConfirmUnloading = null;
        target.btnOrderWantDunning = null;
        target.btnOrderOfflineCollection = null;
        target.btnOrderSendCarToTransit = null;
        target.btnOrderDelete = null;
        target.btnOrderGoToLoading = null;
        target.btnOrderGoToTransportation = null;
        target.btnOrderDispatchCarToLoad = null;
        target.btnOrderDispatchCarTracking = null;
        target.btnOrderPremium = null;
        target.rlAddress = null;
        target.clAddressInfo = null;
        target.tvAddressPrompt = null;
        target.tvCargoDetails = null;
        target.btn_check_remained_ton = null;
        target.ivLoading = null;
        target.ivDischarge = null;

        // Each listener holds the target captured in the constructor, so a listener left on a view
        // would keep the activity reachable from the view tree. The binding's own view_ handles
        // are used here because the activity fields are already null.
        view_iv_order_back.setOnClickListener(null);
        view_iv_order_back = null;
        view_tv_copy.setOnClickListener(null);
        view_tv_copy = null;
        view_tv_more_btn.setOnClickListener(null);
        view_tv_more_btn = null;
        view_rl_loading_distance.setOnClickListener(null);
        view_rl_loading_distance = null;
        view_rl_transport_distance.setOnClickListener(null);
        view_rl_transport_distance = null;
        view_tv_call_phone.setOnClickListener(null);
        view_tv_call_phone = null;
        view_btn_bidding.setOnClickListener(null);
        view_btn_bidding = null;
        // The order-action buttons are released in the order they were bound: first the listener
        // is detached, then the handle is dropped.
        view_btn_order_evaluation.setOnClickListener(null);
        view_btn_order_evaluation = null;
        view_btn_order_contract.setOnClickListener(null);
        view_btn_order_contract = null;
        view_btn_order_confirm_unloading.setOnClickListener(null);
        view_btn_order_confirm_unloading = null;
        view_btn_order_want_dunning.setOnClickListener(null);
        view_btn_order_want_dunning = null;
        view_btn_order_offline_collection.setOnClickListener(null);
        view_btn_order_offline_collection = null;
        view_btn_order_send_car_to_transit.setOnClickListener(null);
        view_btn_order_send_car_to_transit = null;
        view_btn_order_delete.setOnClickListener(null);
        view_btn_order_delete = null;
        view_btn_order_go_to_loading.setOnClickListener(null);
        view_btn_order_go_to_loading = null;
        view_btn_order_go_to_transportation.setOnClickListener(null);
        view_btn_order_go_to_transportation = null;
        view_btn_order_dispatch_car_to_load.setOnClickListener(null);
        view_btn_order_dispatch_car_to_load = null;
        view_btn_order_dispatch_car_tracking.setOnClickListener(null);
        view_btn_order_dispatch_car_tracking = null;
        // This is the last of the 19 handles. Once it is cleared, the binding holds no reference
        // to any view or to the activity.
        view_btn_order_premium.setOnClickListener(null);
        view_btn_order_premium = null;
    }
}
