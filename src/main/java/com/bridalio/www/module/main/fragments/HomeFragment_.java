/*
 * Wires HomeFragment to the AndroidAnnotations runtime. In onCreate it creates the REST client,
 * error handlers and session bean. In onViewCreated it binds views by id and then runs initViews.
 * Methods the parent marks for the UI thread are overridden to post their body to a main-looper
 * Handler. Its background loads are overridden to run their body as BackgroundExecutor tasks. The
 * lifecycle order matters: injection in onCreate, then onCreateView, then view binding.
 */
package com.bridalio.www.module.main.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.resterror.PostingErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;

import lanritra.unity.AdvertList;
import lanritra.unity.CategoryList;
import lanritra.unity.SellerList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Held from onCreateView to onDestroyView; findViewById answers from it.
     */
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public HomeFragment_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swaps in this fragment's notifier so the listener registered in init_ attaches to it,
        // and restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        // Returns null before onCreateView or after onDestroyView, when there is no view.
        if(contentView == null)
            return null;
        else
            return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // When the parent supplies no view, fgt_main_first is inflated without attaching it to the
        // container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if(contentView == null)
            contentView = inflater.inflate(R.layout.fgt_main_first, container, false);
        return contentView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before the parent's teardown so lookups from then on return null.
        contentView = null;
        super.onDestroyView();
    }

    /**
     * Fills the injected fields, then calls setupRestClient, so errorHandler exists before it is
     * handed to the client. Runs before super.onCreate; getActivity() already returns the host
     * then, since a fragment is attached before onCreate.
     */
    private void init_(Bundle savedInstanceState)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(getActivity());
        errorHandler = PostingErrorHandler.create(getActivity());
        userSession = SessionHelper.getInstance(getActivity());
        validator = SingletonErrorHandler.getInstance(getActivity());
        setupRestClient();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged through this fragment's notifier, which binds the views and runs
        // initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // The ids differ from the field names: refreshLayout binds to swip_refresh, rootView to
        // root_view, dataEmptyView to ll_data_empty.
        rootView = (FrameLayout)hasViews.findViewById(R.id.root_view);
        listView = (ListView)hasViews.findViewById(R.id.listview);
        refreshLayout = (SwipeRefreshLayout)hasViews.findViewById(R.id.swip_refresh);
        dataEmptyView = hasViews.findViewById(R.id.ll_data_empty);
        // Taps forward the raw list position, header included, to onSellerItemClick.
        if(listView != null)
            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id)
                {
                    onSellerItemClick(position);
                }

            });
        // Called only after the views above are bound, since initViews uses listView, rootView and
        // refreshLayout directly.
        initViews();
    }

    @Override
    public void showSellers(final SellerList sellerList, final boolean newList)
    {
        // Posted even when already on the UI thread, so the update runs on a later loop pass, not
        // inline.
        handler_.post(new Runnable() {

            @Override
            public void run()
            {
                HomeFragment_.super.showSellers(sellerList, newList);
            }

        });
    }

    @Override
    public void hideLoading()
    {
        handler_.post(new Runnable() {

            @Override
            public void run()
            {
                HomeFragment_.super.hideLoading();
            }

        });
    }

    @Override
    public void showAdverts(final AdvertList adverts)
    {
        handler_.post(new Runnable() {

            @Override
            public void run()
            {
                HomeFragment_.super.showAdverts(adverts);
            }

        });
    }

    @Override
    public void showCategories(final CategoryList categories)
    {
        handler_.post(new Runnable() {

            @Override
            public void run()
            {
                HomeFragment_.super.showCategories(categories);
            }

        });
    }

    @Override
    public void loadSellers(final boolean newList, final int pageNum)
    {
        // The parent's body runs as a BackgroundExecutor task; any Throwable is handed to the
        // thread's default uncaught exception handler instead of escaping the task.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                try
                {
                    HomeFragment_.super.loadSellers(newList, pageNum);
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadAdverts()
    {
        // Same pattern as loadSellers, wrapping the parent's advert load.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                try
                {
                    HomeFragment_.super.loadAdverts();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadCategories()
    {
        // Same pattern as loadSellers, wrapping the parent's category load.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                try
                {
                    HomeFragment_.super.loadCategories();
                }
                catch(Throwable e)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }
}
