/*
 * Shows a seller's menu as two linked lists, categories on one side and a pinned-section product
 * list on the other, and keeps a running cart with a fly-to-cart animation. After views are ready,
 * initViews reads the seller from the host activity and starts loadProducts, which fetches JSON
 * off the main thread and hands the parsed ProductInfo to showProducts on the UI thread.
 * buildSections flattens categories into the foods list with header rows and records each header's
 * row index, which category clicks and scrolling both use to keep the two lists in step. Product
 * adapter callbacks update cartItems, cartCount and totalPrice, and checkout passes these on or
 * asks for login first.
 */
package com.bridalio.www.module.food.foodlist;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.bridalio.www.base.view.BaseFragment;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.DateFormatter;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.views.BadgeView;
import com.bridalio.www.common.views.PinnedSectionListView;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.module.food.adapter.FoodAdapter;
import com.bridalio.www.module.food.adapter.FoodCategoryAdapter;
import com.bridalio.www.module.food.activitys.FoodListTabAty;
import com.bridalio.www.module.food.callback.FoodCallback;
import com.bridalio.www.module.login.activitys.LoginAty_;
import com.bridalio.www.module.order.activitys.ConfirmOrderAty_;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanritra.unity.Food;
import lanritra.unity.FoodCategory;
import lanritra.unity.ProductInfo;
import lanritra.unity.Seller;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EFragment(R.layout.ac_food_list)
public class FoodListFragment extends BaseFragment implements AbsListView.OnScrollListener,
    ErrorCallback, FoodCallback {

  FoodCategoryAdapter categoryAdapter;
  FoodAdapter productAdapter;
  FrameLayout cartOverlay;
  BadgeView badgeView;

  @ViewById
  ListView categoryList;
  @ViewById(android.R.id.list)
  PinnedSectionListView productList;
  @ViewById
  View cartIcon, submitButton;
  @ViewById
  FrameLayout rootView;
  @ViewById
  TextView totalPriceText, minSendText;

  @Bean
  UserSession session;
  @Bean
  ErrorHandler validator;
  @Bean
  ErrorHandlerBean restErrorHandler;

  @RestService
  protected TokenApi restClient;
  /**
   * Flattened product rows: one header Food per category followed by that category's foods,
   * rebuilt by buildSections and handed to productAdapter.
   */
  private List<Food> foods;
  /**
   * Row index in foods of each category's header, in category order, so entry i here belongs to
   * category i in categoryAdapter.
   */
  private List<Integer> categoryPositions;

  Seller seller;
  /**
   * Minimum order total taken from the seller; stays 0 when the seller gives none.
   */
  double lowestDeliverFee = 0;
  /**
   * Gates both the submit button and the remaining-amount text in the cart callbacks.
   */
  boolean isDayTime = false;
  boolean isOpen = true;
  /**
   * Reused buffer for the cart icon's window coordinates in onFoodAdded.
   */
  int[] cartIconLocation = new int[2];
  /**
   * Count shown on the badge; it rises when the fly animation ends, not at the moment the item is
   * added.
   */
  int cartCount = 0;
  double totalPrice = 0;
  /**
   * Quantity per Food; an entry is removed rather than kept at zero.
   */
  private Map<Food, Integer> cartItems;

  /**
   * Runs after injection and before views exist, so REST errors reach onRequestError from the
   * first request on.
   */
  @AfterInject
  void initServices() {
    restClient.setRestErrorHandler(restErrorHandler);
    restErrorHandler.setCallback(this);
  }

  @AfterViews
  void initViews() {
    badgeView = new BadgeView(this.getActivity());
    badgeView.setTargetView(cartIcon);

    restErrorHandler.setCallback(this);

    // The overlay goes into the window's decor view, above the whole activity, so the flying
    // marker can travel from a list row to the cart icon outside this fragment's own layout;
    // onDestroy detaches it.
    ViewGroup decorView = (ViewGroup) this.getActivity().getWindow().getDecorView();
    cartOverlay = new FrameLayout(this.getActivity());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
    cartOverlay.setLayoutParams(layoutParams);
    cartOverlay.setBackgroundResource(android.R.color.transparent);
    decorView.addView(cartOverlay);

    setupLayout(this.rootView);
    categoryPositions = new ArrayList<Integer>();
    foods = new ArrayList<Food>();
    cartItems = new HashMap<Food, Integer>();
    categoryAdapter = new FoodCategoryAdapter(getActivity(), null);
    categoryList.setAdapter(categoryAdapter);

    productAdapter = new FoodAdapter(getActivity(), null);
    productAdapter.setCallback(this);
    productList.setAdapter(productAdapter);
    productList.setOnScrollListener(this);
    productList.setShadowVisible(false);

    // Requires the host activity to be FoodListTabAty; without a seller id no load is started.
    seller = ((FoodListTabAty) getActivity()).seller;
    if (seller != null && seller.id != null) {
      // lowest_deliver_fee arrives as a string; a non-numeric value throws NumberFormatException
      // here.
      lowestDeliverFee = seller.lowest_deliver_fee == null ? 0 : Double.parseDouble(seller
          .lowest_deliver_fee);

      loadProducts(seller.id);
    }
  }

  @Background
  void loadProducts(String sellerId) {

    // Blocking network call on the background thread; a null result shows the empty view instead
    // of parsing.
    String result = restClient.getProductInfo(session.getToken(getActivity()), sellerId);

    if (result != null) {
      Gson gson = new Gson();
      showProducts(gson.fromJson(result, ProductInfo.class));
    } else {
      showEmpty();
    }
  }

  @UiThread
  void showEmpty() {
    emptyView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
  }

  @UiThread
  void showProducts(ProductInfo info) {
    // When handleResponse returns false neither the lists nor the empty view change; only the
    // loading view is hidden below.
    if (validator.handleResponse(getActivity(), info)) {
      if (info != null && info.getData() != null && info.getData().entity != null) {
        // Only the presence of is_day_time matters, not its value.
        isDayTime = info.getData().is_day_time != null;
        if (isDayTime) {
          minSendText.setText(String.format("还差￥%s起送", InputValidator.trimTrailingZeros(String.valueOf(lowestDeliverFee))));
        } else {
          minSendText.setText(getString(R.string.seller_resting));
        }

        // buildSections must run before the adapters are updated, because it fills foods and sets
        // each category's section index that onCategoryClick reads.
        buildSections(info.getData().entity);
        categoryAdapter.replaceItems(info.getData().entity);
        categoryAdapter.notifyDataSetChanged();
        productAdapter.replaceItems(foods);
        productAdapter.notifyDataSetChanged();

        // The seller's newbie_cut is cleared unless the first cut has flag newbie_cut and is
        // enabled; later cuts are not checked.
        if (info.getData().cuts != null && info.getData().cuts.size() > 0) {
          if (!info.getData().cuts.get(0).flag.equals("newbie_cut")
              || !info.getData().cuts.get(0).enable) {
            seller.newbie_cut = null;
          }
        }
      } else {
        emptyView.setVisibility(View.VISIBLE);
      }
    }
    loadingView.setVisibility(View.GONE);
  }

  /**
   * Walks categories in order, adding a header row and then the category's foods. Example: A with
   * 2 foods and B with 3 puts A's header at 0, its foods at 1–2, B's header at 3 and its foods at
   * 4–6, so categoryPositions is [0, 3] and foods has 7 rows. A category with null attrs still
   * gets a header and advances position by 1.
   */
  void buildSections(List<FoodCategory> categories) {
    categoryPositions.clear();
    foods.clear();
    int position = 0;
    for (FoodCategory cat : categories) {
      cat.section = position;
      categoryPositions.add(position);
      // 1 marks a section header row
      foods.add(new Food(cat.getName(), 1));

      if (cat.getAttrs() != null) {
        foods.addAll(cat.getAttrs());
        position += cat.getAttrs().size();
      }
      position++;
    }
  }

  @ItemClick
  void onCategoryClick(int index) {
    // When the first and last rows are both visible the whole list fits on screen, so scrolling is
    // skipped and only the highlight changes.
    if (!(productList.getFirstVisiblePosition() == 0 && productList.getLastVisiblePosition() == (foods
        .size() - 1))) {
      FoodCategory category = categoryAdapter.getItem(index);
      productList.setSelection(category.section);
    }
    categoryAdapter.notifyDataSetChanged();
    categoryAdapter.setSelectedIndex(index);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {

    // A category is highlighted only when its header row is exactly the top visible row; while its
    // foods are on top the previous highlight stays.
    if (categoryPositions != null && categoryPositions.contains(firstVisibleItem)) {
      categoryAdapter.setSelectedIndex(categoryPositions.indexOf(Integer.valueOf(firstVisibleItem)));
      categoryAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Fly animation
   */
  @Override
  public void onFoodAdded(int[] position, Food f) {

    // position holds the tapped view's window coordinates; the inflated marker starts there as
    // margins inside the full-window overlay.
    final View cart = getLayoutInflater(getArguments()).inflate(R.layout.ic_addcart_layout, null);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.leftMargin = position[0];
    params.topMargin = position[1];
    cart.setLayoutParams(params);
    cartOverlay.addView(cart);
    cartIcon.getLocationInWindow(cartIconLocation);
    // Offsets from the start point to the cart icon, used as translation targets.
    int toX = cartIconLocation[0] - position[0];
    int toY = cartIconLocation[1] - position[1];

    // Motion runs in two phases: the marker first rises 100 px while moving a third of the way
    // across, then drops to the icon's row while covering the rest plus 5 px. Example: toX = 300
    // moves it 0 to 100, then 100 to 305.
    ValueAnimator aniUp = ObjectAnimator.ofFloat(cart, "translationY", 0, -100);
    aniUp.setDuration(150);
    ValueAnimator aniDown = ObjectAnimator.ofFloat(cart, "translationY", -100, toY);
    aniDown.setDuration(150);

    ValueAnimator aniLeft = ObjectAnimator.ofFloat(cart, "translationX", 0, toX / 3);
    aniLeft.setDuration(150);
    aniLeft.setInterpolator(new AccelerateInterpolator());

    ValueAnimator aniRight = ObjectAnimator.ofFloat(cart, "translationX", toX / 3, toX + 5);
    aniRight.setDuration(130);
    aniRight.setInterpolator(new DecelerateInterpolator());

    // A 1 ms fade closes the sequence; its end listener bumps the badge and removes the marker
    // from the overlay.
    ValueAnimator aniSucc = ObjectAnimator.ofFloat(cart, "alpha", 1, 0);
    aniSucc.setDuration(1);

    aniSucc.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        badgeView.setBadgeCount(++cartCount);
        cartOverlay.removeView((View) ((ObjectAnimator) animation).getTarget());
      }
    });

    AnimatorSet upRight = new AnimatorSet();
    upRight.play(aniUp).with(aniLeft);
    AnimatorSet downRight = new AnimatorSet();
    downRight.play(aniDown).with(aniRight);
    // aniDown is already paired with aniRight in downRight, so this after() makes both start only
    // once upRight (aniUp with aniLeft) ends; aniSucc then runs after downRight.
    downRight.play(aniDown).after(upRight);
    AnimatorSet addToCartAnimatorSet = new AnimatorSet();
    addToCartAnimatorSet.play(downRight).before(aniSucc);
    addToCartAnimatorSet.start();

    // Counted at tap time while the badge waits for the animation; repeated adds of one item share
    // an entry only as far as Food's equals and hashCode match.
    if (cartItems.containsKey(f)) {
      cartItems.put(f, cartItems.get(f) + 1);
    } else {
      cartItems.put(f, 1);
    }

    // The total is updated through DateFormatter string arithmetic on the value from
    // getPrice_moves() and parsed back to a double.
    totalPrice = Double.parseDouble(DateFormatter.addDecimal(String.valueOf(totalPrice), f.getPrice_moves()));

    totalPriceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(String.valueOf(totalPrice))));

    // At or above the minimum during day time the submit button shows; below it the text shows the
    // remaining amount, e.g. a minimum of 20 and a total of 15 gives 5.
    if (totalPrice >= lowestDeliverFee && isDayTime) {
      submitButton.setVisibility(View.VISIBLE);
    } else if (isDayTime) {
      minSendText.setText(String.format("还差￥%s 起送",
          InputValidator.trimTrailingZeros(DateFormatter.subtractDecimal(String.valueOf(lowestDeliverFee), String.valueOf(totalPrice)))));
    }
  }

  @Override
  public void onFoodRemoved(Food f) {
    if (cartItems.containsKey(f)) {
      // A count of 1 removes the entry; removing an item not in the cart returns before touching
      // badge or total.
      if (cartItems.get(f) < 2) {
        cartItems.remove(f);
      } else {
        cartItems.put(f, cartItems.get(f) - 1);
      }
    } else {
      return;
    }
    badgeView.setBadgeCount(--cartCount);
    totalPrice = Double.parseDouble(DateFormatter.subtractDecimal(String.valueOf(totalPrice), f.getPrice_moves()));
    totalPriceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(String.valueOf(totalPrice))));

    // Dropping below the minimum hides submit and shows the remaining amount; at or above it the
    // text is left as it was.
    if (totalPrice < lowestDeliverFee && isDayTime) {
      submitButton.setVisibility(View.GONE);
      minSendText.setText(String.format("还差￥%s 起送",
          InputValidator.trimTrailingZeros(DateFormatter.subtractDecimal(String.valueOf(lowestDeliverFee), String.valueOf(totalPrice)))));
    }
  }

  @Click
  void onCheckoutClick() {
    // The cart map and total are handed to the order screen; request code 2000 has no result
    // handler here.
    if (session.isLoggedIn(getActivity())) {
      ConfirmOrderAty_.createBuilder(getActivity())
          .withSeller(((FoodListTabAty) getActivity()).seller)
          .withCartMap(cartItems)
          .withTotalPrice(totalPrice)
          .startForResult(2000);
    } else {
      // Started from this fragment, so the login result comes back to onLoginResult.
      startActivityForResult(LoginAty_.intent(getActivity()).get(), 10);
    }
  }

  @OnActivityResult(10)
  void onLoginResult(int resultCode) {
    // Only result code 10 triggers a reload; any other result leaves the list unchanged.
    if (resultCode == 10) {
      loadingView.setVisibility(View.VISIBLE);
      loadProducts(seller.id);
    }
  }

  @Override
  public void onDestroy() {
    // The overlay lives in the activity's decor view, so it has to be detached when this fragment
    // goes away or it would remain over the window.
    super.onDestroy();
    ((ViewGroup) cartOverlay.getParent()).removeView(cartOverlay);
  }

  @Override
  protected void onReload() {
    // Reload from the empty state; seller must already be set, since seller.id is read.
    loadProducts(seller.id);
    emptyView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRequestError() {
    // A REST error ends loading and shows the empty view, which offers onReload.
    loadingView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
  }
}
