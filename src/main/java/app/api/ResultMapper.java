/*
 * Adds steps on top of ResponseFlattener that turn a successful envelope into what a caller needs:
 * a typed object from the result through a Class or a TypeToken, the result as JSON text, or the
 * BaseResponseEntity itself.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.BaseResponseEntity2;
import com.pelnetro.licence.util.LogUtils2;

import rx.Observable;
import rx.functions.Func1;

/**
 * 将返回结果提取处理得到bean类型的data
 */
public class ResultMapper extends ResponseFlattener {

    public ResultMapper(ApiService apiService) {
        super(apiService);
    }

    /**
     * Runs after flatResponse's observeOn, so getData executes on the Android main thread and only
     * for status "0" responses; a parsing failure there reaches the subscriber as onError.
     */
    public <T> Observable mapData(Observable response, final Class<T> clazz) {
        return flatResponse(response).map(new Func1<BaseResponseEntity2, T>() {
            @Override
            public T call(BaseResponseEntity2 t) {
                LogUtils2.logError(" map =========>BaseResponseEntity1 call");
                return t.getData(clazz);
            }
        });
    }


    //按 TypeToken 解析数据
    public <T> Observable mapToken(Observable response, final TypeToken<T> typeToken) {
        return flatResponse(response).map(new Func1<BaseResponseEntity2, T>() {
            @Override
            public T call(BaseResponseEntity2 t) {
                LogUtils2.logError(" map =========>BaseResponseEntity2 call");
                return t.getData(typeToken);
            }
        });
    }

    /**
     * The identity map only recasts the stream to T; filtering and threading come from
     * flatEntityResponse, which is called with a null activity.
     */
    public <T> Observable mapIdentity(Observable response) {
        return flatEntityResponse(response, null).map(new Func1<T, T>() {
            @Override
            public T call(T t) {
                return t;
            }
        });
    }

    /**
     *
     * @return 结果转json类型
     */
    public Observable<String> mapJsonData(Observable response) {
        return flatResponse(response).map(new Func1<BaseResponseEntity2, String>() {
            @Override
            public String call(BaseResponseEntity2 t) {
                LogUtils2.logError(" map =========>BaseResponseEntity1 call");
                return t.getDataJson();
            }
        });
    }
}
