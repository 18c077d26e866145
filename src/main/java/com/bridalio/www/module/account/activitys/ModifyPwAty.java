/*
 * Lets a signed-in user change their password. submit checks the network and the three fields,
 * shows a loading dialog and passes the values to requestModify. requestModify calls the password
 * API with the session token on a background thread. The reply is parsed with Gson into a
 * BaseUnity and handed to onModifyResult on the UI thread, which finishes the screen on success
 * and otherwise just closes the dialog. REST errors come back through onRequestError.
 */
package com.bridalio.www.module.account.activitys;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.NetworkChecker;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.MyClearEdit;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.BaseUnity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * <p>
 * 修改密码
 * </p>
 */

@EActivity(R.layout.ac_modify_pw)
public class ModifyPwAty extends BaseAty{

    @ViewById
    MyClearEdit oldPwEdit,newPwEdit,confirmPwEdit;

    @ViewById
    View submitView;
    @ViewById
    Toolbar toolbar;
    @Bean
    UserSession userSession;
    @Bean
    ErrorHandler responseHandler;
    @RestService
    protected TokenApi restClient;
    @Bean
    ErrorHandlerBean restErrorHandler;

    /**
     * Attaches the error handler to the client and makes this activity its callback, so failed
     * requests reach onRequestError.
     */
    @AfterInject
    void setupRest() {
        restClient.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @AfterViews
    void setupActionBar() {
        setSupportActionBar(toolbar);


       ActionBar actionBar = initActionBar();


        restErrorHandler.setCallback(this);


        if(actionBar!=null){
            actionBar.setTitle(getResources().getString(R.string.modify_pw));
        }



    }

    @Click
    void submit(){
     // Passing true makes the network check show its toast; without a network the
     // submit does nothing.
     if(NetworkChecker.isNetworkAvailable(this,true)){






         // Checks run in order and stop at the first failure, each with its own toast: old
         // password empty, new password empty, then confirmation not equal to the new password.
         String old= oldPwEdit.getText().toString();

         if(InputValidator.toastIfEmpty(this, old, R.string.input_old_pw_hint)){

             return;
         }

        String newPw =   newPwEdit.getText().toString();

      if(InputValidator.toastIfEmpty(this, newPw, R.string.input_new_hint)){

          return;
      }
         String comfirm =   confirmPwEdit.getText().toString();


         // The comparison is exact, with no trimming; for example "abc" and "abc " fail here.
         if(!comfirm.equals(newPw)){
             ToastUtil.showToast(this, R.string.error_pw_twice_no_equals);

                    return;
         }


         if(InputValidator.toastIfEmpty(this, comfirm, R.string.input_new_again_hint)){

             return;
         }

         // The dialog stays up until onModifyResult dismisses it, a null reply closes it, or the
         // screen finishes.
         showLoadingDialog("正在提交数据，请稍后...");

         requestModify(old, newPw, comfirm);

     }

    }

    @Background
    void requestModify(String old, String newPw, String comfirm){

        // Runs off the UI thread. The token comes from the current session, and the confirmation
        // is sent along with the new password.
        String result =   restClient.updatePassword(userSession.getToken(this),old,newPw,comfirm);









        // A null reply only closes the dialog; this method shows no toast for it.
        if(result!=null){
            onModifyResult(new Gson().fromJson(result, BaseUnity.class));
        }else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void onModifyResult(BaseUnity baseUnity){


        // handleResponse judges the parsed body. On success a toast is shown and the screen
        // closes; on failure the dialog is dismissed and the user stays on the form.
        if (responseHandler.handleResponse(this, baseUnity)) {

            ToastUtil.showToast(this, R.string.modify_success);

            finish();

        }else {
            dismissLoadingDialog();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the page resume to the analytics agent, paired with the onPause call below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }


    /**
     * Errors reported through the REST error handler are shown to the user as a parse error.
     */
    @Override
    public void onRequestError() {

        showParseError();
    }
}
