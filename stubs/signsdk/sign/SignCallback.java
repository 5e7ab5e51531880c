/* Stand-in for the mobile-certificate signing SDK (not served by any registry): its callback. */
package sign;

public interface SignCallback {
    /** The SDK needs the server's random factor: answer with SignRequest.setRandomCode. */
    void onRandomCodeRequired(SignRequest signRequest);

    void onResult(Object result, SignRequest signRequest);

    /** The signed JSON, {"signatureValue": Base64}. */
    void onSigned(String signedJson);
}
