package lanritra.unity;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper whose data field holds what a payment gateway needs: a wap linker or WeChat's request.
 */
public class GateWay extends BaseUnity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String linker;
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Java forbids package as a field name, so the annotation maps the JSON key "package"
         * here.
         */
        @SerializedName("package")
        public String w_package;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
