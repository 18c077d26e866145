/*
 * Concrete seller info fragment that handles wiring and threading for the base class. onCreate
 * fills the service fields and registers for view binding, and onCreateView inflates the layout if
 * the base returns none. onViewCreated triggers onViewChanged, which looks up every view field and
 * then runs initViews. loadSellerInfo goes to the background executor and the two display methods
 * are posted to the main looper. Their tasks call super* helpers to run the base bodies without
 * dispatching again.
 */
package com.bridalio.www.module.seller.info;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.SellerInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellerInfoFragmentImpl extends SellerInfoFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers on it. The previous notifier
        // is put back afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the services are ready before the base fragment's
        // own creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // View lookups go through contentView, so this returns null before onCreateView and after
        // onDestroyView.
        return (contentView == null ? null : contentView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null; in that case this layout is inflated
        // without attaching to container, since the fragment manager attaches it.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fgt_seller_info, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference releases the old view hierarchy and makes later lookups return
        // null.
        contentView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(getActivity());
        userSession = SessionHelper.getInstance(getActivity());
        errorHandler = PostingErrorHandler.create(getActivity());
        sellerValidator = SingletonErrorHandler.getInstance(getActivity());
        initServices();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super.onViewCreated; it binds the view fields and then runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        openTime = ((TextView) hasViews.findViewById(R.id.open_time));
        minSend = ((TextView) hasViews.findViewById(R.id.min_send));
        cutLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cut));
        fullCutText = ((TextView) hasViews.findViewById(R.id.tv_full_cut));
        discountLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_discount));
        firstCutLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_first_cut));
        fullCutLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_full_cut));
        sendMoney = ((TextView) hasViews.findViewById(R.id.send_money));
        address = ((TextView) hasViews.findViewById(R.id.address));
        sellerTitle = ((TextView) hasViews.findViewById(R.id.seller_title));
        sellerImage = ((ImageView) hasViews.findViewById(R.id.seller_image));
        progressLayout = hasViews.findViewById(R.id.fl_progress);
        firstCutText = ((TextView) hasViews.findViewById(R.id.tv_first_cut));
        rootView = ((FrameLayout) hasViews.findViewById(R.id.root_view));
        phone = ((TextView) hasViews.findViewById(R.id.phone));
        // Runs only after every field above is bound, because initViews and the later display use
        // them.
        initViews();
    }

    @Override
    public void showSellerInfo(SellerInfo info) {
        handler_.post(new SellerInfoPoster(this, info));
    }

    @Override
    public void showEmpty() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the base body here on the main thread instead of
                // posting again.
                SellerInfoFragmentImpl.super.showEmpty();
            }
        });
    }

    @Override
    public void loadSellerInfo(String sellerId) {
        // The seller id travels inside the task, which calls superLoadSellerInfo on the executor
        // thread.
        BackgroundExecutor.execute(new SellerInfoLoadTask(this, "", 0, "", sellerId));
    }

    // Runs the original background body, bypassing the executor override
    void superLoadSellerInfo(String sellerId) {
        super.loadSellerInfo(sellerId);
    }

    // Runs the original UI body, bypassing the handler override
    void superShowSellerInfo(SellerInfo info) {
        super.showSellerInfo(info);
    }

}
