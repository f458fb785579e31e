package me.goldze.mvvmhabit.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for me.goldze.mvvmhabit's BaseInterceptor in the modified copy the app was built with (not
 * served): adds the headers kept in {@link #myHeader} to every request of the client it is added to.
 */
public class BaseInterceptor implements Interceptor {
    /** Headers shared by every request; the screens set the signed-in user's id after a login. */
    public static final MyHeader myHeader = new MyHeader();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        String appUserId = myHeader.appUserId;
        if (appUserId != null) {
            request.header("appUserId", appUserId);
        }
        return chain.proceed(request.build());
    }

    public static class MyHeader {
        private volatile String appUserId;

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }
    }
}
