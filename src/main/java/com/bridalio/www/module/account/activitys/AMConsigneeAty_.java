/*
 * Subclass of AMConsigneeAty that puts its annotations into effect at run time: it injects the
 * REST client and helpers, reads the consignee extra, binds views and click handlers once the
 * layout is set, and moves work between threads. onCreate injects first, then setContentView fires
 * the view-changed notifier, which calls onViewChanged and finally initViews. Methods meant for
 * the background are rerouted through BackgroundExecutor, and result handlers are posted to a
 * main-looper Handler, so the parent's bodies run on the threads their annotations ask for.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.common.views.MyClearEdit;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.BaseUnity;
import lanritra.unity.Consignee;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AMConsigneeAty_
        extends AMConsigneeAty
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance; each setContentView fires it, so onViewChanged runs after every
     * layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posts from background tasks land on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this one during injection, so this activity's
        // registration lands here; the earlier notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection comes before super.onCreate and before the layout is set, so initViews later
        // finds session, client and consignee ready.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which binds the views and runs initViews.
        setContentView(R.layout.ac_am_consignee);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        session = SessionHelper.getInstance(this);
        resultChecker = SingletonErrorHandler.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        loadExtras();
        // Runs last because it needs both restClient and restErrorHandler assigned above.
        initRestHandlers();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AmConsigneeIntentBuilder builder(Context context) {
        return new AmConsigneeIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is routed to onBackPressed by hand on its first press only;
        // repeats are ignored.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by layout id; a view missing from the layout leaves its field null.
        locationText = ((TextView) hasViews.findViewById(R.id.tv_location));
        nameEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_name));
        femaleRadio = ((RadioButton) hasViews.findViewById(R.id.rb_female));
        addressEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_address));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        maleRadio = ((RadioButton) hasViews.findViewById(R.id.rb_male));
        phoneEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_phone));
        View view_tv_submit = hasViews.findViewById(R.id.tv_submit);
        // Click handlers attach only when the view exists; the location text doubles as the button
        // that opens the picker.
        if (view_tv_submit!= null) {
            view_tv_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSaveClick();
                }
            }
            );
        }
        if (locationText!= null) {
            locationText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLocationClick();
                }
            }
            );
        }
        // initViews runs only after every view field has been assigned, so it can fill them.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handles the item first; only if it declines is the delete item matched.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.ac_del_consignee) {
            onDeleteOptionSelected();
            return true;
        }
        return false;
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without the m_consignee key the field keeps its value, null on a fresh start, which puts
        // the screen in create mode.
        if ((extras_!= null) && extras_.containsKey("m_consignee")) {
            consignee = ((Consignee) extras_.getParcelable("m_consignee"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent reloads the consignee extra from it.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  40 :
                // A null result intent, or one without extras, gives an empty Bundle, so each
                // extra reaches onLocationPicked as null rather than failing.
                Bundle extras = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
                onLocationPicked(resultCode, data, extras.getString("latlng"), extras.getString("strkey"), extras.getString("strcity"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveResult(final BaseUnity unity) {
        // Posted so the parent's dismiss, setResult and finish run on the UI thread even when
        // called from a background task.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AMConsigneeAty_.super.onSaveResult(unity);
            }
        }
        );
    }

    @Override
    public void onDeleteResult(final BaseUnity unity) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                AMConsigneeAty_.super.onDeleteResult(unity);
            }
        }
        );
    }

    @Override
    public void deleteConsignee() {
        // The parent body runs on BackgroundExecutor; any Throwable goes to the default uncaught
        // exception handler rather than dying silently on the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AMConsigneeAty_.super.deleteConsignee();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void updateConsignee() {
        // Same background routing as deleteConsignee, here for the update request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AMConsigneeAty_.super.updateConsignee();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void createConsignee() {
        // Same background routing, here for the create request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AMConsigneeAty_.super.createConsignee();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
