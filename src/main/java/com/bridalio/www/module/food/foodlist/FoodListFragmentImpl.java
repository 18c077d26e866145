/*
 * Supplies what FoodListFragment's annotations declare: it creates the REST client, error handlers
 * and session in onCreate, binds views and click listeners once the view exists, and routes
 * threaded and result methods. loadProducts is sent to BackgroundExecutor while showProducts and
 * showEmpty are posted to the main looper, so the base class's fetch-then-display flow crosses
 * threads. Order matters: injectDependencies runs before super.onCreate, and view binding finishes
 * before initViews runs.
 */
package com.bridalio.www.module.food.foodlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.common.views.PinnedSectionListView;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.ProductInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodListFragmentImpl extends FoodListFragment implements HasViews, OnViewChangedListener {
  private View contentView;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-thread handler that moves display calls back onto the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier so the registration in injectDependencies attaches to it,
    // then restores the previous one after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, so view lookups outside that window
    // find nothing.
    return (contentView == null? null: contentView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Falls back to inflating ac_food_list when the base class supplies no view.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.ac_food_list, container, false);
    }
    return contentView;
  }

  @Override
  public void onDestroyView() {
    // Clearing the root view makes findViewById return null until the view is recreated.
    contentView = null;
    super.onDestroyView();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fields are assigned before initServices, which needs restClient and restErrorHandler.
    restClient = new ShopApiClient(getActivity());
    restErrorHandler = PostingErrorHandler.create(getActivity());
    validator = SingletonErrorHandler.getInstance(getActivity());
    session = SessionHelper.getInstance(getActivity());
    initServices();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, which binds views and then calls initViews.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All view fields must be bound before initViews at the end, which uses cartIcon, rootView and
    // both lists.
    cartIcon = hasViews.findViewById(R.id.iv_cart);
    totalPriceText = ((TextView) hasViews.findViewById(R.id.tv_total_price));
    submitButton = hasViews.findViewById(R.id.tv_submit);
    productList = ((PinnedSectionListView) hasViews.findViewById(android.R.id.list));
    minSendText = ((TextView) hasViews.findViewById(R.id.tv_min_send));
    rootView = ((FrameLayout) hasViews.findViewById(R.id.root_view));
    categoryList = ((ListView) hasViews.findViewById(R.id.food_category_list));
    // Listeners are attached only when the view exists in the layout.
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onCheckoutClick();
        }
      });
    }
    if (categoryList != null) {
      categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          onCategoryClick(position);
        }
      });
    }
    initViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 10 is routed; other codes, including 2000 from checkout, fall through.
    switch (requestCode) {
      case 10:
      onLoginResult(resultCode);
      break;
      default:
      break;
    }
  }

  @Override
  public void showProducts(final ProductInfo info) {
    // Posts rather than runs, so the caller returns at once and the base method runs later on the
    // main thread.
    handler_.post(new Runnable() {
      @Override
      public void run() {
        FoodListFragmentImpl.super .showProducts(info);
      }
    }
    );
  }

  @Override
  public void showEmpty() {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        FoodListFragmentImpl.super .showEmpty();
      }
    }
    );
  }

  @Override
  public void loadProducts(final String sellerId) {
    // Runs the blocking fetch on BackgroundExecutor; any throwable is handed to the default
    // uncaught exception handler.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0, "") {
          @Override
          public void execute() {
            try {
              FoodListFragmentImpl.super .loadProducts(sellerId);
            } catch (Throwable e) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
          }
        }
    );
  }
}
