package com.priretia.mvvmhabit.game.role;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.game.NPC;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A screen's view model: the account server's API on its two addresses (model, and model2 for a second
 * try), and the requests in flight, whose answers reach the screen's initServerResponse.
 */
public class BaseVM extends AndroidViewModel {
    public MyRepository model;
    public MyRepository model2;
    /** Answers, tagged with their request's type, on the main thread. */
    public final MutableLiveData<CommonResponse<?>> response = new MutableLiveData<>();
    public final MutableLiveData<CommonUI> ui = new MutableLiveData<>();
    protected int actType;
    private final CompositeDisposable requests = new CompositeDisposable();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BaseVM(@NonNull Application application) {
        super(application);
        // Both addresses are fixed when the view model is made.
        model = new MyRepository(NPC.serverUrl(false));
        model2 = new MyRepository(NPC.serverUrl(true));
    }

    public void initActType(int actType) {
        this.actType = actType;
    }

    /** A request's parameters from alternating keys and values. */
    public Map<String, Object> setParams(Object... keysAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        // A trailing key without a value is dropped. For example, ("a", 1, "b") gives {a=1}. Order
        // is kept, and a null key becomes "null".
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Runs call off the main thread and hands its answer, tagged with type, to the screen. With retry, a
     * call that gets no answer is sent again as retryCall (the same request on model2's address); an
     * answer that never comes is delivered as neither success nor failure. showLoading shows the loading
     * dialog until the answer arrives.
     */
    @SuppressWarnings("unchecked")
    public void addRequest(int type, boolean showLoading, boolean retry,
                           Observable<? extends CommonResponse<?>> call, Observable<? extends CommonResponse<?>> retryCall) {
        if (showLoading) {
            // setValue must run on the main thread, so addRequest must be called from it.
            ui.setValue(CommonUI.SHOW_LOADING);
        }
        Observable<CommonResponse<?>> source = (Observable<CommonResponse<?>>) call;
        if (retry && retryCall != null) {
            // Any error of call switches to retryCall. An error of retryCall goes to the error
            // handler.
            source = source.onErrorResumeNext((Observable<CommonResponse<?>>) retryCall);
        }
        // Answers arrive on an io thread, hence the post in deliver.
        requests.add(source.subscribeOn(Schedulers.io()).subscribe(
                answer -> deliver(type, showLoading, answer),
                error -> deliver(type, showLoading, new CommonResponse<>(null, null, null))));
    }

    private void deliver(int type, boolean showLoading, CommonResponse<?> answer) {
        // Tagged before posting, so the screen reads the type with the answer.
        answer._type = type;
        main.post(() -> {
            // Each request hides the dialog itself. The first loading request to finish closes it
            // even while another is in flight.
            if (showLoading) {
                ui.setValue(CommonUI.HIDE_LOADING);
            }
            response.setValue(answer);
        });
    }

    @Override
    protected void onCleared() {
        // Stops answers of requests still in flight.
        requests.dispose();
        // Drops answers already posted, so nothing is set after clearing.
        main.removeCallbacksAndMessages(null);
    }
}
