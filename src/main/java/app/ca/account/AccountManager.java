/*
 * Holds the signed-in account's identifiers, certificates, role and CA flag in one process-wide
 * instance. Every field except the token is also written to shared preferences, so the values
 * survive a restart. Setters write the field and the preference together. Getters return the field
 * unless it is empty (or zero for the CA flag), and otherwise read the stored preference. login
 * posts the phone number as JSON while a loading dialog shows, then hands the reply to
 * LoginCallback, which dismisses the dialog and reports to the caller's LoginListener.
 */
package app.ca.account;

import android.content.Context;
import android.text.TextUtils;

import app.util.PrefsUtils;

import com.norvania.commonlib.base.BaseApplication;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    private static AccountManager instance;
    private String msspIdP; /*个人msspId*/
    private String msspIdE; /*企业msspId*/
    private String token;
    private String enterpriseCer;
    private String personalCer;
    private String roleId;
    private String caUid;
    /**
     * Zero counts as unset here, so getHaveCa falls back to the stored value whenever this is 0.
     */
    private int haveCa;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                instance = new AccountManager();
            }
        }
        return instance;
    }

    public void setHaveCa(int haveCa) {
        this.haveCa = haveCa;
        PrefsUtils.putInt(BaseApplication.getContext(), "haveCA", this.haveCa);
    }

    public String getEnterpriseCer() {
        // Fields start null after a restart, so the first reads come from preferences: a
        // certificate saved last session is returned even though the field was never set this run.
        // The stored value is not copied back into the field, so each such read goes to
        // preferences again.
        if (TextUtils.isEmpty(enterpriseCer)) {
            return PrefsUtils.getString(BaseApplication.getContext(), "enterpriseCer", "");
        }
        return enterpriseCer;
    }

    public int getHaveCa() {
        // A stored 0 and an unset field look the same, so after setHaveCa(0) both sources give 0.
        return haveCa == 0 ? PrefsUtils.getInt(BaseApplication.getContext(), "haveCA", 0) : haveCa;
    }

    public void setPersonalCer(String personalCer) {
        this.personalCer = personalCer;
        PrefsUtils.putString(BaseApplication.getContext(), "personalCer", this.personalCer);
    }

    /**
     * Unlike the other setters, this keeps the token only in memory, and getToken has no
     * preference fallback, so it returns null after a restart until set again.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getPersonalCer() {
        if (TextUtils.isEmpty(personalCer)) {
            return PrefsUtils.getString(BaseApplication.getContext(), "personalCer", "");
        }
        return personalCer;
    }

    public String getToken() {
        return token;
    }

    public String getRoleId() {
        if (TextUtils.isEmpty(roleId)) {
            return PrefsUtils.getString(BaseApplication.getContext(), "roleId", "");
        }
        return roleId;
    }

    /**
     * Goes through the setters so that preferences are overwritten too. Afterwards every getter
     * falls back to preferences and gets "" or 0, and getToken gets "".
     */
    public void clear() {
        setToken("");
        setHaveCa(0);
        setMsspIdE("");
        setMsspIdP("");
        setCaUid("");
        setRoleId("");
        setEnterpriseCer("");
        setPersonalCer("");
    }

    public String getMsspIdP() {
        if (TextUtils.isEmpty(msspIdP)) {
            return PrefsUtils.getString(BaseApplication.getContext(), "msspID_P", "");
        }
        return msspIdP;
    }

    public String getCaUid() {
        if (TextUtils.isEmpty(caUid)) {
            return PrefsUtils.getString(BaseApplication.getContext(), "caUid", "");
        }
        return caUid;
    }

    public void setMsspIdE(String msspIdE) {
        this.msspIdE = msspIdE;
        PrefsUtils.putString(BaseApplication.getContext(), "msspID_E", this.msspIdE);
    }

    public String getMsspIdE() {
        if (TextUtils.isEmpty(msspIdE)) {
            return PrefsUtils.getString(BaseApplication.getContext(), "msspID_E", "");
        }
        return msspIdE;
    }

    public void setEnterpriseCer(String enterpriseCer) {
        this.enterpriseCer = enterpriseCer;
        PrefsUtils.putString(BaseApplication.getContext(), "enterpriseCer", this.enterpriseCer);
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
        PrefsUtils.putString(BaseApplication.getContext(), "roleId", this.roleId);
    }

    public void setCaUid(String caUid) {
        this.caUid = caUid;
        PrefsUtils.putString(BaseApplication.getContext(), "caUid", this.caUid);
    }

    public void setMsspIdP(String msspIdP) {
        this.msspIdP = msspIdP;
        PrefsUtils.putString(BaseApplication.getContext(), "msspID_P", this.msspIdP);
    }

    /**
     * The phone number is sent under the key u_phone. The dialog shown here is dismissed by
     * LoginCallback before it calls listener.
     */
    public void login(Context context, String tel, final LoginListener listener) {
        LoadingDialog.show(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_phone", tel);
            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/validateUserInfo", jsonObject.toString(), new LoginCallback(this, listener));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * roleId arrives as an int parsed from the reply, while getRoleId holds a string. The shown
     * login path passes uid and roleId to the listener without storing them here.
     */
    public interface LoginListener {
        void onSuccess(String uid, int roleId);

        void onFailure();
    }
}
