/*
 * API response wrapper on BaseUnity whose data is a single UserDb record.
 */
package lanritra.unity;

import lanritra.unity.db.UserDb;

public class User extends BaseUnity {

    private UserDb data;

    public UserDb getData() {
        return data;
    }

    public void setData(UserDb data) {
        this.data = data;
    }
}
