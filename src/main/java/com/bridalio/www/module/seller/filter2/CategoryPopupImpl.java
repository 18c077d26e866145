/*
 * Concrete category popup built from a Context. The constructor fills the REST client, session,
 * validators and context fields, then runs initPopup. Overrides move work onto the right thread:
 * loadCategories goes to the background executor, and showCategories and showEmpty are posted to
 * the main looper. Each task or Runnable then calls a super* helper, which runs the base body
 * without dispatching again.
 */
package com.bridalio.www.module.seller.filter2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.CategoryList;

import org.androidannotations.api.BackgroundExecutor;

public final class CategoryPopupImpl extends CategoryPopup {

    /**
     * Field initialisers run before the constructor body, so this handler exists before init_
     * starts the first load.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    private CategoryPopupImpl(Context context) {
        context_ = context;
        init_();
    }

    public static CategoryPopupImpl create(Context context) {
        return new CategoryPopupImpl(context);
    }

    /**
     * Every field must be assigned before initPopup, which uses restClient, context and
     * errorHandler straight away.
     */
    private void init_() {
        restClient = new ShopApiClient(context_);
        context = context_;
        errorHandler = PostingErrorHandler.create(context_);
        listValidator = SingletonErrorHandler.getInstance(context_);
        userSession = SessionHelper.getInstance(context_);
        initPopup();
    }

    @Override
    public void showCategories(CategoryList categoryList) {
        handler_.post(new CategoryListPoster(this, categoryList));
    }

    @Override
    public void showEmpty() {
        handler_.post(new CategoryEmptyPoster(this));
    }

    @Override
    public void loadCategories() {
        // With zero delay the load runs as soon as the executor picks it up.
        BackgroundExecutor.execute(new CategoryLoadTask(this, "", 0, ""));
    }

    // The following run the original bodies, bypassing the thread-switching overrides
    void superShowEmpty() {
        super.showEmpty();
    }

    void superShowCategories(CategoryList categoryList) {
        super.showCategories(categoryList);
    }

    void superLoadCategories() {
        super.loadCategories();
    }

}
