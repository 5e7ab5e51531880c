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

    private SignRequest(String pin) {
        this.pin = pin;
    }

    public static SignRequest withPin(String pin) {
        return new SignRequest(pin);
    }

    public SignRequest setCallback(SignCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Starts signing: asks the caller for the server's random factor first. */
    public void sign(Object user, String pin, boolean showPinDialog) {
        if (pin != null && pin.length() > 0) this.pin = pin;
        if (callback != null) callback.onRandomCodeRequired(this);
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
        } catch (Exception e) {
            if (callback != null) callback.onResult(e, this);
        }
    }
}
