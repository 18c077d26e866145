/*
 * Two-level category picker shown as a drop-down popup: a root list, plus a child list filled from
 * the chosen root's sublogs. It builds its views once after injection and starts a network load of
 * the category tree. Once the response passes validation it fills the root list; otherwise it
 * switches from the loading view to the empty view. Tapping a root without children, or any child,
 * reports the category through the callback and closes the popup, and every dismissal reports
 * View.GONE. The callback must be set before the user can tap or dismiss. showAt toggles the popup
 * and preselects a category.
 */
package com.bridalio.www.module.seller.filter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.module.seller.filter.RootCategoryAdapter;
import com.bridalio.www.module.seller.filter.SubCategoryAdapter;
import com.bridalio.www.resterror.ErrorHandlerBean;

import java.util.List;

import lanritra.unity.Category;
import lanritra.unity.CategoryList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;

/**
 * @Description 分类选择菜单
 * @ClassName CategoryPopup
 */
@SuppressWarnings("deprecation")
@EBean
public class CategoryPopup extends PopupWindow {


    /**
     * Fetches the category JSON; initPopup replaces its error handler with errorHandler.
     */
    @RestService
    TokenApi restClient;
    @Bean
    UserSession userSession;
    /**
     * Checks the parsed category response before anything is shown.
     */
    @Bean
    ErrorHandler listValidator;
    @Bean
    ErrorHandlerBean errorHandler;
    @RootContext
    Context context;

    private ListView categoryListView;
    private ListView childListView;
    /**
     * Root rows, given to rootAdapter as the same list, so a click position on the root list
     * indexes directly into it.
     */
    List<Category> categories;
    /**
     * Rows currently in the child list; each child tap indexes into this, so it must change
     * whenever childAdapter gets new items.
     */
    List<Category> subCategories;
    RootCategoryAdapter rootAdapter;
    SubCategoryAdapter childAdapter;
    /**
     * Loading and empty views are stacked in the popup's root FrameLayout and toggled by
     * visibility.
     */
    View loadingView;
    View emptyView;

    public void setCallback(CategoryCallback callback) {
        this.callback = callback;
    }



    /**
     * Called without null checks on taps, show and dismiss, so it must be set before the popup is
     * shown.
     */
    CategoryCallback callback;

    /**
     * Becomes true only after a validated, non-empty list is shown; from then on loadCategories
     * does nothing, while a failed load leaves it false so reload can retry.
     */
    private boolean dataLoaded = false;

    /**
     * Runs once after the injected fields are set. It builds the layout, wires the close and list
     * handlers, adds the loading and empty views, attaches empty adapters, starts the load and
     * sizes the window.
     */
    @AfterInject
    public void initPopup(){
        restClient.setRestErrorHandler(errorHandler);
        LinearLayout pop_layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.pop_filter_category, null);
        FrameLayout categoryLayout= (FrameLayout) pop_layout.findViewById(R.id.root_view);
        pop_layout.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        categoryListView= (ListView) pop_layout.findViewById(R.id.list_root);
        categoryListView .setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A root with a non-empty sublogs list opens its children and the popup stays
                // open. For example, a root with children [B, C] shows [root, B, C] because
                // showCategories prepends the root.
                if(categories.get(position).sublogs!=null&&categories.get(position).sublogs.size()
                        >0){
                    subCategories=categories.get(position).sublogs;
                    childAdapter.replaceItems(subCategories);
                    rootAdapter.setSelectedId(rootAdapter.getItem(position).id);
                    rootAdapter.notifyDataSetChanged();
                }else{
                    // A root without children is itself the choice, so it is reported and the
                    // popup closes.
                    callback.onCategoryChosen(categories.get(position));
                    dismiss();
                }
            }
        });
        childListView= (ListView) pop_layout.findViewById(R.id.list_child);
        childListView .setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the root was prepended, row 0 is the root itself, so picking it chooses the
                // whole root category.
                callback.onCategoryChosen(subCategories.get(position));
                    dismiss();
            }
        });
        loadingView=LayoutInflater.from(context).inflate(
                R.layout.view_loading, null);
        categoryLayout.addView(loadingView);
        emptyView=LayoutInflater.from(context).inflate(
                R.layout.view_list_empty, null);
        emptyView.findViewById(R.id.tv_re_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the loading state before retrying; if data is already loaded,
                // loadCategories does nothing.
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                loadCategories();
            }
        });
        categoryLayout.addView(emptyView);
        // Both adapters start without items; showCategories and the root-tap handler fill them
        // later.
        rootAdapter=new RootCategoryAdapter(context,null);
        categoryListView.setAdapter(rootAdapter);
        childAdapter=new SubCategoryAdapter(context,null);
        childListView.setAdapter(childAdapter);
        // The load starts during construction; its results reach the views later on the main
        // thread.
        loadCategories();
        // The context must be an Activity, because its window manager supplies the screen height.
        DisplayMetrics dm = new DisplayMetrics();
          ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels=dm.heightPixels;
        setContentView(pop_layout);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height is 60% of the screen: for example, 1920 px gives 1152 px, and the int cast drops
        // any fraction.
        setHeight((int) (heightPixels *0.6));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Runs for every kind of dismissal: close button, a selection, an outside touch or
                // a second showAt.
                callback.setCategoryPopupVisibility(View.GONE);
            }
        });
        // Focus, outside touch and a non-null background together let touches outside the popup,
        // and the back key, close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
    }


    /**
     * Runs off the main thread with the session token. A null body shows the empty view; otherwise
     * Gson parses it into a CategoryList for showCategories.
     */
    @Background
    void loadCategories(){
        if(!dataLoaded){
            String categroyJson=restClient.getCatalogMixed(userSession.getToken(context));
            if (categroyJson != null) {
                CategoryList categoryList=new Gson().fromJson(categroyJson,CategoryList.class);
                showCategories(categoryList);
            }else{
                showEmpty();
            }
        }
    }
    @UiThread
    void showEmpty(){
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    /**
     * Main-thread display. The root list is shown only when the validator accepts the response and
     * the list is non-empty. Every other case shows the empty view, and the spinner is hidden in
     * all cases.
     */
    @UiThread
    void showCategories(CategoryList categoryList){
        if (listValidator.handleResponse(context, categoryList)) {
            if (categoryList != null&&categoryList.getData() != null&&categoryList.getData().getList()!=null&&
                    categoryList.getData().getList().size()>0) {
                categories = categoryList.getData().getList();
                // Each parent is inserted as the first entry of its own children, so the child
                // list also offers the parent itself. For example, parent A with [B, C] becomes
                // [A, B, C]. This changes the parsed objects in place and is kept from repeating
                // only by dataLoaded.
                for (Category category : categories) {
                    if (category.sublogs != null && category.sublogs.size() > 0) {
                        category.sublogs.add(0, category);
                    }
                }
                rootAdapter.replaceItems(categories);
                rootAdapter.notifyDataSetChanged();
                dataLoaded = true;
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Highlights a non-null category in both lists and scrolls to it. A parent of null or "0"
     * marks a root: the root is selected and its children fill the child list, or the child list
     * is cleared if there are none. Otherwise the parent row is selected and its children are
     * loaded.
     */
    private void selectCategory(Category category){
        if(category.parent==null||category.parent.equals("0")){
            Category parentCategory=rootAdapter.findCategory(category.id);
            rootAdapter.setSelectedId(category.id);
            categoryListView.setSelection(rootAdapter.findPosition(category.id));
            if(parentCategory!=null&&parentCategory.sublogs!=null){
                subCategories=parentCategory.sublogs;
                childAdapter.replaceItems(subCategories);
            }else{
                childAdapter.clearItems();
            }
        }else{
            // For a child category, both lists are scrolled so the parent and the child are
            // visible together.
            rootAdapter.setSelectedId(category.parent);
            if(rootAdapter.findCategory(category.parent)!=null
                    &&rootAdapter.findCategory(category.parent)!=null&&rootAdapter.findCategory(category.parent).sublogs!=null){
                // The child list's rows are what a tap on it picks from.
                subCategories=rootAdapter.findCategory(category.parent).sublogs;
                childAdapter.replaceItems(subCategories);
                childListView.setSelection(childAdapter.findPosition(category.id));
                categoryListView.setSelection(rootAdapter.findPosition(category.parent));
            }
            childAdapter.setSelectedId(category.id);
        }
        childAdapter.setSelectedId(category.id);
        // Both adapters are redrawn so the new selected ids show up.
        childAdapter.notifyDataSetChanged();
        rootAdapter.notifyDataSetChanged();
    }



    /**
     * Toggles the popup under the given view. Opening it reports View.VISIBLE and preselects
     * category; a call while it is showing dismisses it, and the dismiss listener then reports
     * View.GONE.
     */
    public void showAt(View view, Category category) {
        //点两次则dismiss
        if (!this.isShowing()) {
            this.showAsDropDown(view);
            callback.setCategoryPopupVisibility(View.VISIBLE);
            selectCategory(category);
        } else {
            this.dismiss();
        }
    }

}
