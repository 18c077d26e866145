/*
 * Lets the user add a new consignee address, or edit or delete an existing one. When a Consignee
 * arrives as an extra, the form is prefilled, the title says modify and a delete menu item
 * appears; with no extra the screen creates a new entry. The location line is picked on a separate
 * screen started with request code 40, and its result also fills the detail address and stores
 * latLng. Save validates the form, shows a loading dialog and runs a create or update request off
 * the UI thread; the JSON reply is parsed into BaseUnity and checked by resultChecker, and on
 * success the screen sets a result and finishes.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.ConfirmDialog;
import com.bridalio.www.common.views.MyClearEdit;
import com.bridalio.www.module.map.activitys.AddressLocationAty_;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.BaseUnity;
import lanritra.unity.Consignee;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_am_consignee)
public class AMConsigneeAty extends BaseAty {

    @ViewById
    TextView locationText;
    @ViewById
    MyClearEdit nameEdit;
    @ViewById
    RadioButton maleRadio;
    @ViewById
    RadioButton femaleRadio;
    @ViewById
    MyClearEdit phoneEdit;
    @ViewById
    MyClearEdit addressEdit;
    @ViewById
    Toolbar toolbar;

    @Bean
    UserSession session;
    @Bean
    ErrorHandler resultChecker;
    @Bean
    ErrorHandlerBean restErrorHandler;
    @RestService
    protected TokenApi restClient;
    /**
     * Null means create mode; the title, the delete menu and the choice between create and update
     * all test this field.
     */
    @Extra
    Consignee consignee;

    /**
     * Coordinates from the location picker; they stay empty until a pick returns some, and are
     * sent as they are with create and update.
     */
    String latLng = "";
    /**
     * Built on the first delete request and reused afterwards, so title, message and listener are
     * set only once.
     */
    ConfirmDialog deleteDialog;

    /**
     * Points the REST client at the error handler and makes this screen its callback; both must
     * already be injected when this runs.
     */
    @AfterInject
    void initRestHandlers() {
        restClient.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only edit mode gets the delete item; returning true still lets the menu show in create
        // mode, just without that item.
        if (consignee != null) {
            getMenuInflater().inflate(R.menu.ab_modify_consignee, menu);
        }
        return true;
    }

    @OptionsItem(R.id.ac_del_consignee)
    void onDeleteOptionSelected() {
        showDeleteDialog();
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar ab = initActionBar();
        restErrorHandler.setCallback(this);

        if (ab != null) {
            ab.setTitle(consignee == null ? getString(R.string.new_address) : getString(R.string.modify_address));
        }
        if (consignee != null) {
            // Sex is stored as a string: "1" checks male, and any other value, null included,
            // checks female.
            if ("1".equals(consignee.sex)) {
                maleRadio.setChecked(true);
            } else {
                femaleRadio.setChecked(true);
            }
            nameEdit.setText(consignee.name);
            // Puts the cursor after the prefilled name.
            nameEdit.setSelection(nameEdit.length());
            phoneEdit.setText(consignee.phone);
            locationText.setText(consignee.now_position);
            addressEdit.setText(consignee.address);
        }
    }

    @Click
    void onLocationClick() {
        AddressLocationAty_.intent(this).startForResult(40);
    }

    @OnActivityResult(40)
    void onLocationPicked(int resultCode, Intent data, @OnActivityResult.Extra(value = "latlng") String latlng,
                          @OnActivityResult.Extra(value = "strkey") String locationName,
                          @OnActivityResult.Extra(value = "strcity") String strcity) {
        // Only result code 30 from the picker fills the form; any other result leaves it
        // untouched, and a null latlng keeps the earlier coordinates.
        if (resultCode == 30) {
            locationText.setText(locationName);
            if (latlng != null) {
                this.latLng = latlng;
            }
            addressEdit.setText(strcity);
            addressEdit.setSelection(addressEdit.getText().length());
        }
    }

    @Click
    void onSaveClick() {
        // Checks run in form order and stop at the first failure, so at most one toast shows; e.g.
        // a 10-character phone passes the empty check but fails the length check.
        if (InputValidator.toastIfEmpty(this, nameEdit.getText().toString(), R.string.please_input_consignee)) {
            return;
        }
        String phone = phoneEdit.getText().toString();
        if (InputValidator.toastIfEmpty(this, phone, R.string.register_phone_hint))
            return;
        // The phone must be exactly 11 characters; no check on digits is made here.
        if (phone.length() != 11) {
            ToastUtil.showToast(this, getResources().getString(R.string.please_write_right_phone));
            return;
        }
        if (InputValidator.toastIfEmpty(this, locationText.getText().toString(), R.string.please_input_address))
            return;
        if (InputValidator.toastIfEmpty(this, addressEdit.getText().toString(), R.string.please_input_detail_address))
            return;

        // The loading text differs by mode, but both paths end in onSaveResult or a dismiss that
        // closes the dialog.
        if (consignee == null) {
            showLoadingDialogByRes(R.string.adding);
            createConsignee();
        } else {
            showLoadingDialogByRes(R.string.modifying);
            updateConsignee();
        }
    }

    /**
     * Runs off the UI thread; sex is sent as "1" for male, "0" for female, or empty when neither
     * radio is checked.
     */
    @Background
    void createConsignee() {
        String response = restClient.saveAddress(session.getToken(this), nameEdit.getText().toString(),
                phoneEdit.getText().toString(), maleRadio.isChecked() ? "1" : femaleRadio.isChecked() ? "0" : "",
                latLng, locationText.getText().toString(), addressEdit.getText().toString());

        // A null reply only closes the loading dialog; a non-null one is parsed and handed to
        // onSaveResult.
        if (response != null) {
            onSaveResult(new Gson().fromJson(response, BaseUnity.class));
        } else {
            dismissLoadingDialog();
        }
    }

    @Background
    void updateConsignee() {
        // Sends the same fields as create, plus the id of the consignee being edited.
        String info = restClient.updateAddress(session.getToken(this), consignee.id, nameEdit.getText().toString(),
                phoneEdit.getText().toString(), maleRadio.isChecked() ? "1" : femaleRadio.isChecked() ? "0" : "",
                latLng, locationText.getText().toString(), addressEdit.getText().toString());

        if (info != null) {
            onSaveResult(new Gson().fromJson(info, BaseUnity.class));
        } else {
            dismissLoadingDialog();
        }
    }

    @Background
    void deleteConsignee() {
        // Deletes by the edited consignee's id; this is reachable only in edit mode, since the
        // delete item exists only then.
        String info = restClient.deleteAddress(session.getToken(this), consignee.id);
        if (info != null) {
            onDeleteResult(new Gson().fromJson(info, BaseUnity.class));
        } else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void onDeleteResult(BaseUnity unity) {
        dismissLoadingDialog();
        // On success the deleted id is put on the launching intent and returned with result code
        // 50, so the caller can tell which entry was removed.
        if (resultChecker.handleResponse(this, unity)) {
            getIntent().putExtra("com.bridalio.www.EXTRA_STRING", consignee.id);
            setResult(50, getIntent());
            finish();
        }
    }

    @UiThread
    void onSaveResult(BaseUnity unity) {
        dismissLoadingDialog();
        // Result code 40 marks a save, apart from 50 for delete; if the check fails, the screen
        // stays open with the form intact.
        if (resultChecker.handleResponse(this, unity)) {
            setResult(40, getIntent());
            finish();
        }
    }

    void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.setTitle(getString(R.string.delete_address));
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.setMessage(getString(R.string.confirm_delete_address));
            deleteDialog.setListener(this);
        }
        deleteDialog.show();
    }

    /**
     * Runs when OK is pressed in the delete dialog, whose listener is this screen.
     */
    @Override
    public void onConfirm() {
        showLoadingDialogByRes(R.string.deleting);
        deleteConsignee();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume to the analytics agent, paired with the pause report below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Answers a failed request by showing the parse error message.
     */
    @Override
    public void onRequestError() {
        showParseError();
    }
}
