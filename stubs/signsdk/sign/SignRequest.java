/*
 * Stand-in for the mobile-certificate signing SDK (not served by any registry). No certificate is
 * held here: the "signature" is HMAC-SHA256 over the server's random factor, keyed with the user's
 * PIN, Base64-encoded, handed back as {"signatureValue": ...}.
 */
package sign;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignRequest {

    private String pin;
    private SignCallback callback;
    private Callback plainCallback;
    private boolean plain;

    private SignRequest(String pin) {
        this.pin = pin;
    }

    public static SignRequest withPin(String pin) {
        return new SignRequest(pin);
    }

    /** A request over the given data (the screens pass ""): the random factor is what gets signed. */
    public static SignRequest create(String data) {
        return new SignRequest("");
    }

    public SignRequest setCallback(Callback callback) {
        this.plainCallback = callback;
        return this;
    }

    /** The kind of signature: a signature over the server's random factor. */
    public String getType() {
        return "CY_SJD";
    }

    public void request(boolean needRandomCode, Object user, String pin, boolean showPinDialog) {
        sign(user, pin, showPinDialog);
    }

    public void request(Object user, String pin, boolean showPinDialog) {
        sign(user, pin, showPinDialog);
    }

    /** As sign(user, pin, showPinDialog); with "nojson" the result is the bare signature value. */
    public void sign(Object user, String pin, boolean showPinDialog, String format) {
        plain = "nojson".equals(format);
        sign(user, pin, showPinDialog);
    }

    public void start(Object user, String pin, boolean showPinDialog, String format) {
        sign(user, pin, showPinDialog, format);
    }

    public void sign(String randomCode) {
        setRandomCode(randomCode);
    }

    public SignRequest setCallback(SignCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Starts signing: asks the caller for the server's random factor first. */
    public void sign(Object user, String pin, boolean showPinDialog) {
        if (pin != null && pin.length() > 0) this.pin = pin;
        if (callback != null) callback.onRandomCodeRequired(this);
        if (plainCallback != null) plainCallback.onSuccess(null, this);
    }

    /** Signs the random factor and reports the result. */
    public void setRandomCode(String randomCode) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = pin == null || pin.length() == 0 ? "-" : pin;
            mac.init(new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            String value = Base64.encodeToString(mac.doFinal(randomCode.getBytes(Charset.forName("UTF-8"))), Base64.NO_WRAP);
            JSONObject signed = new JSONObject();
            signed.put("signatureValue", value);
            if (callback != null) {
                callback.onResult(signed, this);
                callback.onSigned(signed.toString());
            }
            if (plainCallback != null) plainCallback.onSuccess(plain ? value : signed.toString());
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(e, this);
                callback.onError(e, this);
            }
            if (plainCallback != null) plainCallback.onFailure(this);
        }
    }
}
