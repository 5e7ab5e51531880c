/*
 * Stand-in for the mobile-certificate signing SDK (not served by any registry): its callback. The screens implement
 * it under several method names; each event goes down its chain of defaults to the first one a screen overrides.
 */
package sign;

public interface SignCallback {
    /** The SDK needs the server's random factor: answer with SignRequest.setRandomCode. */
    default void onRandomCodeRequired(SignRequest signRequest) {
        onNeedRandomCode(signRequest);
    }

    default void onNeedRandomCode(SignRequest signRequest) {
        onRequest(signRequest);
    }

    default void onRequest(SignRequest signRequest) {
        onStep(signRequest);
    }

    default void onStep(SignRequest signRequest) {
        onSignRequest(signRequest);
    }

    default void onSignRequest(SignRequest signRequest) {
    }

    default void onRequest(Object o, SignRequest signRequest) {
    }

    default void onResult(Object result, SignRequest signRequest) {
        onSigned(result, signRequest);
    }

    default void onSigned(Object result, SignRequest signRequest) {
    }

    /** The signed JSON, {"signatureValue": Base64}. */
    default void onSigned(String signedJson) {
        onSuccess(signedJson);
    }

    default void onSuccess(String signedJson) {
        onResult(signedJson);
    }

    default void onResult(String signedJson) {
    }

    default void onError(Object error, SignRequest signRequest) {
        onFailure(error, signRequest);
    }

    default void onFailure(Object error, SignRequest signRequest) {
        onSignFailed(String.valueOf(error));
    }

    default void onSignFailed(String errorMessage) {
    }
}
