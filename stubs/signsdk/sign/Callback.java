/*
 * Stand-in for the mobile-certificate signing SDK (not served by any registry): the callback of a signature
 * requested as a plain value ("nojson").
 */
package sign;

public interface Callback {
    /** The SDK needs the server's random factor: answer with SignRequest.setRandomCode. */
    void onSuccess(Object result, SignRequest request);

    /** The signature value. */
    void onSuccess(String signature);

    void onFailure(SignRequest request);
}
