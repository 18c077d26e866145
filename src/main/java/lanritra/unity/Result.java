/*
 * API response wrapper on BaseUnity whose data holds a single result string inside a nested Data
 * object.
 */
package lanritra.unity;

public class Result extends BaseUnity {
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so each instance is tied to an enclosing Result.
     */
    public class Data {
        public String  result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
