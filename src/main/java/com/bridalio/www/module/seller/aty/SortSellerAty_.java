/*
 * Subclass that wires SortSellerAty's annotated members. Before onCreate it creates the REST
 * client, error handlers, popups and session, and reads the category extra. Once the content view
 * is set, it binds views and click listeners and only then calls init. It also moves loadSellers
 * onto a background executor and posts onSellersLoaded and hideLoading to a main-thread Handler,
 * so each base method runs on the thread its annotation names. Results for request 2000 are
 * forwarded to onActivityResultOk.
 */
package com.bridalio.www.module.seller.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.module.seller.filter2.CategoryPopupImpl;
import com.bridalio.www.module.seller.filter2.SortPopupImpl;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.Category;
import lanritra.unity.Seller;
import lanritra.unity.SellerList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SortSellerAty_ extends SortSellerAty implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so listeners registered during injection attach to this
        // activity's notifier. The previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectBeans(savedInstanceState);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds views and then calls init, so init
        // sees bound views.
        setContentView(R.layout.ac_sort_seller_list);
    }

    private void injectBeans(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sellerRestClient = new ShopApiClient(this);
        restErrorHandler = PostingErrorHandler.create(this);
        categoryPopup = CategoryPopupImpl.create(this);
        responseValidator = SingletonErrorHandler.getInstance(this);
        sortPopup = SortPopupImpl.create(this);
        appSession = SessionHelper.getInstance(this);
        readExtras();
    }

    /**
     * Each overload notifies after the base call, so setting a new layout rebinds views and runs
     * init again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SortSellerIntentBuilder intentBuilder(Context context) {
        return new SortSellerIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a first press of key code 4 also calls onBackPressed. The event
        // still goes to the base handler.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id. The click listeners below are attached
        // only to views that were found.
        rootView = ((FrameLayout) hasViews.findViewById(R.id.root_view));
        listView = ((ListView) hasViews.findViewById(R.id.listview));
        divider = hasViews.findViewById(R.id.divider);
        sortText = ((TextView) hasViews.findViewById(R.id.tv_sort));
        sequenceArrow = ((ImageView) hasViews.findViewById(R.id.iv_sequence));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        sequenceText = ((TextView) hasViews.findViewById(R.id.tv_sequence));
        sortArrow = ((ImageView) hasViews.findViewById(R.id.iv_sort));
        translucentView = hasViews.findViewById(R.id.view_translucent);
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swip_refresh));
        {
            View view = hasViews.findViewById(R.id.ll_sort);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SortSellerAty_.this.onSortClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.ll_sequence);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SortSellerAty_.this.onSequenceClick();
                    }

                }
                );
            }
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's adapter item is cast to Seller, and onSellerClick ignores a null
                    // item.
                    SortSellerAty_.this.onSellerClick(((Seller) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        init();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, the previous category is kept, so a new intent lacking it does not
            // clear the field.
            if (extras_.containsKey("m_catalog")) {
                category = ((Category) extras_.getParcelable("m_catalog"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates category, but the list is not reloaded here.
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2000 reaches onActivityResultOk, which receives just the result code.
        switch (requestCode) {
            case 2000:
                onActivityResultOk(resultCode);
                break;
        }
    }

    @Override
    public void onSellersLoaded(final SellerList data, final boolean pullAtTop) {
        // Posting means the base method runs later on the main thread, even when called from the
        // background load.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SortSellerAty_.super.onSellersLoaded(data, pullAtTop);
            }

        }
        );
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                SortSellerAty_.super.hideLoading();
            }

        }
        );
    }

    @Override
    public void loadSellers(final boolean pullAtTop, final int page) {
        // Each call is queued and returns at once. The base method's loading flag still decides
        // whether a request is made.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SortSellerAty_.super.loadSellers(pullAtTop, page);
                } catch (Throwable e) {
                    // Any throwable from the request or parsing is handed to the default uncaught
                    // handler instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
