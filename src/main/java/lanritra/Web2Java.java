/*
 * Lets page JavaScript call into Java: getObj builds an object whose clickOnAndroid method
 * forwards to the OnWebResponse listener.
 */
package lanritra;

import android.webkit.JavascriptInterface;

//定义JS需要调用的方法
//被JS调用的方法必须加入@JavascriptInterface注解
public class Web2Java {
    OnWebResponse onWebResponse;

    public void setOnWebResponse(OnWebResponse onWebResponse) {
        this.onWebResponse = onWebResponse;
    }


    public Object getObj() {
        return new Object() {
            @JavascriptInterface
            public void clickOnAndroid() {
                // The field is read at call time, so a listener set after getObj still applies; if
                // none was set, this throws NullPointerException.
                onWebResponse.onresponse();
            }
        };
    }

    public interface OnWebResponse {
        void onresponse();
    }
}
