/*
 * Seller details tab. Once views are bound, it reads the seller from the host activity and fetches
 * that seller's info on a background thread. On the main thread it fills the title, image, phone,
 * minimum delivery fee, hours, address and discount rows. A null or rejected response shows the
 * empty view, and so do request errors reported through ErrorCallback. The host must be a
 * FoodListTabAty. The loading and empty views it toggles are inherited from BaseFragment.
 */
package com.bridalio.www.module.seller.info;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.view.BaseFragment;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.module.food.activitys.FoodListTabAty;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.FullSet;
import lanritra.unity.Seller;
import lanritra.unity.SellerInfo;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * @Description 店家信息Fragment
 * @ClassName SellerInfoFragment
 */
@EFragment(R.layout.fgt_seller_info)
public class SellerInfoFragment extends BaseFragment implements ErrorCallback{

    @ViewById
    LinearLayout fullCutLayout;
    @ViewById
    LinearLayout firstCutLayout;
    @ViewById
    TextView sellerTitle;
    @ViewById
    ImageView sellerImage;
    @Bean
    UserSession userSession;
    @RestService
    protected TokenApi restClient;
    @Bean
    ErrorHandler sellerValidator;
    @ViewById
    View progressLayout;

    @ViewById
    TextView fullCutText;
    @ViewById
    TextView firstCutText;
    @ViewById
    FrameLayout rootView;
    @ViewById
    LinearLayout discountLayout;
    @ViewById
    LinearLayout cutLayout;

    @ViewById
    TextView sendMoney;
    @ViewById
    TextView address;
    @ViewById
    TextView openTime;
    @ViewById
    TextView minSend;
    @ViewById
    TextView phone;
    @Bean
    ErrorHandlerBean errorHandler;

    /**
     * Runs before any views exist, so REST failures already go to errorHandler, which reports back
     * through onRequestError.
     */
    @AfterInject
    void initServices(){
        restClient.setRestErrorHandler(errorHandler);
        errorHandler.setCallback(this);
    }

    @AfterViews
    void initViews(){
        setupLayout(rootView);
        errorHandler.setCallback(this);
        // Throws ClassCastException if the host is not a FoodListTabAty. A null seller or seller
        // id means no request is made.
        Seller seller= ((FoodListTabAty)getActivity()).seller;
        if(seller!=null&&seller.id!=null){
            loadSellerInfo(seller.id);
        }
        // The options are built after the load starts. This still works because the result reaches
        // showSellerInfo through a post to the main thread, which runs only after this method
        // returns. RGB_565 halves the bitmap memory compared with ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.ic_loading)
                .considerExifParams(true)
                .build();
        imageLoader=ImageLoader.getInstance();
    }


    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;
    @Background
    void loadSellerInfo(String sellerId){
        String response=restClient.getSellerInfo(userSession.getToken(getActivity()),sellerId);
        if(response!=null){
            showSellerInfo(new Gson().fromJson(response,SellerInfo.class));
        }else{
            showEmpty();
        }
    }

    @UiThread
    void showEmpty(){
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }


    /**
     * Accepted, non-null info fills the fields, with info.getData() expected to be non-null.
     * Discount rows appear only when their data is present. A rejected response shows the empty
     * view, and the spinner is hidden in every case.
     */
    @UiThread
    void showSellerInfo(SellerInfo info){
        if(sellerValidator.handleResponse(getActivity(),info)){
            if(info!=null){
                //加载图片
                imageLoader.displayImage(ImageUrlBuilder.buildUrl(info.getData().img),
                        sellerImage, displayOptions);
                sellerTitle.setText(info.getData().sellername);
                phone.setText(String.format("商家电话:%s" ,info.getData().sellerphone));
                minSend.setText(InputValidator.trimTrailingZeros(info.getData().lowest_deliver_fee));
                openTime.setText(String.format("营业时间:%s" ,info.getData().trade_time));
                address.setText(String.format("商家地址:%s" ,info.getData().selleraddress));
                if(info.getData().full_set!=null&&info.getData().full_set.size()>0){
                    discountLayout.setVisibility(View.VISIBLE);
                    fullCutLayout.setVisibility(View.VISIBLE);
                    // Builds one line from all full_set entries. If the trimmed pairs are 20/5 and
                    // 50/12, it reads 在线支付满20减5，满50减12， before the last separator is cut off.
                    StringBuilder sb=new StringBuilder();
                    sb.append("在线支付");
                    for(FullSet fullSet:info.getData().full_set){
                        sb.append("满").append(InputValidator.trimTrailingZeros(String.valueOf(fullSet.man))).append("减").
                        append(InputValidator.trimTrailingZeros(String.valueOf(fullSet.jian))).append("，");
                    }
                    // full_set is non-empty here, so the builder always ends with a "，" to drop.
                    fullCutText.setText(sb.substring(0,sb.length()-1));
                }
                if(info.getData().newbie_cut!=null){
                    discountLayout.setVisibility(View.VISIBLE);
                    firstCutLayout.setVisibility(View.VISIBLE);
                    // For example, a trimmed value of 3 reads 首单立减3.
                    firstCutText.setText(String.format("首单立减%s",InputValidator.trimTrailingZeros(String.valueOf(info.getData().newbie_cut))));
                }
            }

        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }


    /**
     * Error path used by errorHandler: the spinner is replaced by the empty view.
     */
    @Override
    public void onRequestError() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
