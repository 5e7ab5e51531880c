/*
 * Turns the server's envelope responses into plain success or failure signals for RxJava
 * subscribers. flatResponse and flatEntityResponse each concatMap every response into a one-shot
 * Observable that emits it only when head.status is "0" and otherwise raises a MyException
 * carrying the status and message, so downstream onNext sees only successes. flatResponse also
 * turns the listed session codes into an EventBus event instead of an error, provided they come
 * with a message. Both subscribe upstream on Schedulers.io() and deliver on the Android main
 * thread, and ResultMapper builds on them.
 */
package app.api;

import android.text.TextUtils;

import com.pelnetro.licence.entity.BaseResponseEntity;
import com.pelnetro.licence.entity.BaseResponseEntity2;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *  对服务器返回的数据进行预处理
 */
public class ResponseFlattener<T> {

    /**
     * Session-related status codes. flatResponse reads index 7 ("105") and index 6 ("-404") by
     * position, so inserting or reordering entries changes which event type each code maps to.
     */
    private List<String> errorCodes = Arrays.asList("1501", "1510", "1511", "1512", "1513", "1514", "-404","105");
    /**
     * Kept for subclasses and callers; neither flattening method calls it.
     */
    public ApiService apiService;

    public ResponseFlattener(ApiService apiService) {
        this.apiService = apiService;
    }
    /**
     * 数据预处理,后台返回来的是{head:{status,message},result}格式的数据
     * 这里分发了结果
     */
    protected Observable flatResponse(Observable<BaseResponseEntity2> response) {
        // concatMap handles responses one at a time in arrival order, and each inner Observable
        // signals at most one item or one error.
        return response.concatMap(new Func1<BaseResponseEntity2, Observable<BaseResponseEntity2>>() {

            @Override
            public Observable<BaseResponseEntity2> call(final BaseResponseEntity2 baseResponse) {
                return Observable.create(new Observable.OnSubscribe<BaseResponseEntity2>() {
                    @Override
                    public void call(Subscriber<? super BaseResponseEntity2> subscriber) {
                        // Created up front so every failure branch and the catch block fill in the
                        // same instance.
                        MyException error = new MyException();
                        LogUtils2.logError("========>call");
                        try {
                            if (baseResponse != null) {
                                // A response whose head is null throws a NullPointerException
                                // here, which the catch below reports as code "404".
                                String code = baseResponse.head.status;
                                if ("0".equals(code)) {
                                    LogUtils2.logError("========>call onNext");
                                    // Only status "0" reaches onNext, so the map steps in
                                    // ResultMapper never receive a failed envelope.
                                    subscriber.onNext(baseResponse);
                                } else if (errorCodes.contains(code)) {
                                    String message = baseResponse.head.message;
                                    // Example: status "1510" with message "x" posts
                                    // EventEntity("authErr", "x"), and the stream then just
                                    // completes with neither onNext nor onError; the same code
                                    // with an empty message instead becomes an ordinary onError.
                                    if (!TextUtils.isEmpty(message)) {
                                        String type;
                                        // Status "105" gives authorizationExpires, "-404" gives
                                        // beOffline, and every other listed code gives authErr.
                                        if(errorCodes.get(7).equals(code)){
                                            type="authorizationExpires";
                                        }else{
                                            if (errorCodes.get(6).equals(code)) {
                                                type = "beOffline";
                                            } else {
                                                type = "authErr";
                                            }
                                        }
                                        LogUtils2.logError("========>call onError  token错误码处理");
                                        // EventBus delivers this to whatever is registered for
                                        // EventEntity, so session handling lives with those
                                        // listeners rather than with the caller of this request.
                                        EventBus.getDefault().post(new EventEntity(type, message));
                                    } else {
                                        error.setCode(code);
                                        error.setMsg(message);
                                        subscriber.onError(error);
                                    }
                                } else {
                                    if (baseResponse.head.message != null && baseResponse.head.message.contains("该用户暂")){
                                    }
                                    LogUtils2.logError("========>call onError");
                                    if (error == null) {
                                        error = new MyException();
                                    }
                                    if (baseResponse != null) {
                                        error.setCode(baseResponse.head.status);
                                        error.setMsg(baseResponse.head.message);
                                        // The result is attached only when its toString text is
                                        // non-empty, so error handlers can read data the server
                                        // sent along with a failure.
                                        if (baseResponse.result != null && (!baseResponse.result.toString().equals("")))
                                            error.setResult(baseResponse.result != null && baseResponse.result.toString() != null ?
                                                    baseResponse.result : new Object());
                                    } else {
                                        error.setMsg("未知错误");
                                        error.setCode("404");
                                    }
                                    // Example: status "2" with message "bad" ends here as a
                                    // MyException with code "2" and message "bad".
                                    subscriber.onError(error);
                                    LogUtils2.logError("========>call onError22222");
                                }
                            } else {
                                LogUtils2.logError("===========> call onError ---> baseResponse is null ");
                                if (error == null) {
                                    error = new MyException();
                                }
                                error.setMsg("未知错误");
                                error.setCode("404");
                                subscriber.onError(error);
                            }
                            // Ends the inner Observable so concatMap can move on to the next
                            // response.
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            if (error == null) {
                                error = new MyException();
                            }
                            // Any exception while inspecting the response, such as a missing head,
                            // is reported as code "404" instead of escaping the Observable.
                            error.setMsg("未知错误");
                            error.setCode("404");
                            subscriber.onError(error);
                            subscriber.onCompleted();
                            LogUtils2.logError("flatResponse2------>" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 数据预处理,后台返回来的是status,message,result格式的数据
     * 这里分发了结果
     */
    public Observable flatEntityResponse(Observable<BaseResponseEntity<T>> response, Object activity) {
        LogUtils2.logError("========>flatEntityResponse");
        // Same flow as flatResponse but for the generic BaseResponseEntity<T> and without
        // session-code handling: every status other than "0" becomes onError, and
        // onBackpressureBuffer queues items when the main-thread consumer falls behind.
        return response.concatMap(new Func1<BaseResponseEntity<T>, Observable<BaseResponseEntity<T>>>() {

            @Override
            public Observable<BaseResponseEntity<T>> call(final BaseResponseEntity<T> baseResponse) {
                return Observable.create(new Observable.OnSubscribe<BaseResponseEntity<T>>() {
                    @Override
                    public void call(Subscriber<? super BaseResponseEntity<T>> subscriber) {
                        MyException error = new MyException();
                        LogUtils2.logError("========>call111");
                        try {
                            if (baseResponse != null) {
                                LogUtils2.logError("========>call");
                                // A null head or status throws here and ends in the catch below as
                                // code "404".
                                if (baseResponse.head.status.equals("0")) {
                                    subscriber.onNext(baseResponse);
                                } else {
                                    if (baseResponse.head.message != null && baseResponse.head.message.equals("该用户暂无授权信息")&&baseResponse.head.message.contains("未查询")) {
                                        baseResponse.head.message.contains("必填参数");
                                    }
                                    LogUtils2.logError("========>call baseResponse4");
                                    if (error == null) {
                                        error = new MyException();
                                    }
                                    if (baseResponse != null) {
                                        // The server's status and message pass through unchanged;
                                        // for example, status "1510" is an ordinary error here,
                                        // not an EventBus event.
                                        error.setCode(baseResponse.head.status);
                                        error.setMsg(baseResponse.head.message);
                                    } else {
                                        error.setMsg("未知错误");
                                        error.setCode("404");
                                    }
                                    subscriber.onError(error);
                                }
                            } else {
                                LogUtils2.logError("===========> call onError");
                                if (error == null) {
                                    error = new MyException();
                                }
                                // A null response gets the network-error message with code "404",
                                // whereas flatResponse uses its unknown-error message for the same
                                // case.
                                error.setMsg("网络异常");
                                error.setCode("404");
                                subscriber.onError(error);
                            }
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Unlike the catch in flatResponse, this one does not call onCompleted
                            // after onError.
                            LogUtils2.logError("flatEntityResponse------>" + e.getMessage());
                            error.setMsg("未知错误");
                            error.setCode("404");
                            subscriber.onError(error);
                        }
                    }
                });
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
