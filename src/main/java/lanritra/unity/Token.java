/*
 * API response wrapper on BaseUnity whose data is a single TokenDb record.
 */
package lanritra.unity;

import lanritra.unity.db.TokenDb;

public class Token extends BaseUnity {
    private TokenDb data;

    public TokenDb getData() {
        return data;
    }

    public void setData(TokenDb data) {
        this.data = data;
    }
}
