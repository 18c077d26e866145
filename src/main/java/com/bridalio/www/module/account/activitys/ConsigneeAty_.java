/*
 * Wires the consignee list activity at run time. Creation injects its collaborators and intent
 * extras, then setting the layout fires a view-changed callback that finds the toolbar, list,
 * empty and add views, attaches click listeners and calls initViews. Loading consignees runs on a
 * background executor. Its results and the hiding of the loading state are posted back to the main
 * thread through one shared Handler. A result for request code 40 goes to onResultReturned, and a
 * list tap passes the tapped Consignee to onConsigneeClick.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.Consignee;
import lanritra.unity.ConsigneeList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsigneeAty_ extends ConsigneeAty
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners during onCreate and notifies them each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler_;

    public ConsigneeAty_()
    {
        handler_ = new Handler(Looper.getMainLooper());
    }

    public static ConsigneeAtyIntentBuilder intentBuilder(Context context)
    {
        return new ConsigneeAtyIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this notifier the current one while fields are injected and the parent runs
        // onCreate, so the registration in init_ lands on it. The previous notifier is restored
        // right after.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection comes before super.onCreate, so fields and extras are already set when the
        // parent's creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout triggers notifyViewChanged, which runs onViewChanged and therefore
        // initViews only once the views exist.
        setContentView(R.layout.ac_consignee_list);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        restErrorHandler = PostingErrorHandler.create(this);
        userStore = SessionHelper.getInstance(this);
        resultValidator = SingletonErrorHandler.getInstance(this);
        readIntentExtras();
        // setupRest runs last, after the client, error handler and extras have all been assigned.
        setupRest();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        
       // On SDK levels below 5, the first press of the back key (code 4) calls onBackPressed;
       // repeats do not. The key still goes on to the default handling either way.
       if(SdkVersionHelper.getSdkInt()<5&&keyCode==4&&keyevent.getRepeatCount()==0)onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A view whose id is missing from the layout comes back null, and the null checks below
        // then skip its listener.
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar);
        container = (FrameLayout)hasviews.findViewById(R.id.root_view);
        addressEmptyView = hasviews.findViewById(R.id.ll_address_empty);
        listView = (ListView)hasviews.findViewById(R.id.listview);
        addAddressView = hasviews.findViewById(R.id.ll_add_address);
        if(addAddressView!=null)addAddressView.setOnClickListener(new AddAddressClickListener());
        if(listView!=null)
            listView.setOnItemClickListener(new ConsigneeItemClickListener());
        // Called only after every view field is assigned, so initViews can rely on them.
        initViews();
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras, selectMode and sellerId keep their current values. Each key is read only
        // when it is present.
        if(bundle != null)
        {
            if(bundle.containsKey("m_type"))
                selectMode = bundle.getInt("m_type");
            if(bundle.containsKey("m_seller_id"))
                sellerId = bundle.getString("m_seller_id");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reading keeps selectMode and sellerId in step with the replacing intent.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 40 is handled here; any other code returns after the parent's
        // handling.
        switch(requestCode)
        {
        default:
            return;

        case 40:
            onResultReturned(resultCode, data);
            return;
        }
    }

    @Override
    public void onConsigneesLoaded(final ConsigneeList consigneeList)
    {
        // Posting makes the parent's list handling run on the UI thread even when this is called
        // from a background thread.
        handler_.post(new Runnable() {

            @Override
            public void run()
            {
                ConsigneeAty_.super.onConsigneesLoaded(consigneeList);
            }

        }
);
    }

    @Override
    public void hideLoading()
    {
        // Posted for the same reason: the loading state must change on the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run()
            {
                ConsigneeAty_.super.hideLoading();
            }

        }
);
    }

    @Override
    public void loadConsignees()
    {
        // Queues the parent's load on the background executor and returns at once, so the caller
        // does not wait for the list.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){

            @Override
            public void execute()
            {
                try
                {
                    ConsigneeAty_.super.loadConsignees();
                    return;
                }
                catch(Throwable throwable)
                {
                    // Any throwable from the load goes to the default uncaught handler rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
                return;
            }

        }
);
    }

    private class AddAddressClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            onAddClick();
        }
    }


    private class ConsigneeItemClickListener
        implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
        {
            // The tapped row's adapter item is cast to Consignee, so the list adapter must hold
            // Consignee items.
            onConsigneeClick((Consignee)adapterview.getAdapter().getItem(position));
        }
    }

}
