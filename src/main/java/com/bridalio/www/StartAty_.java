/*
 * Subclass that wires StartAty at run time: it fills the annotated fields and sets fullscreen
 * before super.onCreate, then sets the layout. Setting the layout notifies onViewChanged, which
 * binds splashImage and calls startFlow. The thread-bound methods are overridden so that
 * handleToken is posted to the main looper, goToMainDelayed is posted there after 3000 ms, and
 * fetchToken runs on BackgroundExecutor. As a result, one onCreate leads to the token fetch, if
 * needed, and the delayed move to the main screen.
 */
package com.bridalio.www;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.Token;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartAty_
  extends StartAty
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier that collects the listeners registered while fields are injected.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
   * them.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is swapped in so the registration in injectFields attaches to it,
    // and the previous one is restored afterwards so other instances are untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    // Injection runs before super.onCreate, so every field is set before any lifecycle code uses
    // it.
    injectFields(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Triggers onViewChanged, so startFlow runs from within onCreate.
    setContentView(R.layout.ac_start);
  }

  private void injectFields(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.apiClient = new ShopApiClient(this);
    this.tokenValidator = SingletonErrorHandler.getInstance(this);
    this.sessionStore = SessionHelper.getInstance(this);
    this.errorHandler = PostingErrorHandler.create(this);
    // Must come after apiClient and errorHandler are assigned, since initAfterInject calls methods
    // on both.
    initAfterInject();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so each content change rebinds splashImage and runs
    // startFlow again.
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.splashImage = ((ImageView)hasViews.findViewById(R.id.iv_start));
    startFlow();
  }

  @Override
  public void handleToken(final Token tokenBean) {
    // fetchToken calls this from a worker thread, so the parent logic is posted to run on the main
    // thread.
    this.mainHandler.post(new Runnable()
    {
      public void run() {
                StartAty_.super.handleToken(tokenBean);
      }
    });
  }

  @Override
  public void goToMainDelayed() {
    // The 3000 ms delay mirrors the delay declared on the parent method, so the main screen opens
    // three seconds after startFlow.
    this.mainHandler.postDelayed(new Runnable()
    {
      public void run() {
                StartAty_.super.goToMainDelayed();
      }
    }
    , 3000L);
  }

  @Override
  public void fetchToken() {
    // The task has an empty id, zero delay and an empty serial, so the parent fetch starts right
    // away on the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      public void execute()
      {
        try {
                    StartAty_.super.fetchToken();
        } catch (Throwable e) {
          // A failure in the worker is handed to the default uncaught handler of this thread
          // instead of being dropped by the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
