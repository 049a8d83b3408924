/*
 * Keeps the match search history as a JSON list in SpUtil and serves hot search keys from the
 * network, each published as a LiveDataResult. getHistory and updateHistory read and write storage
 * on a background thread through RxScheduler, then post the list on the main thread. An empty
 * history is posted as an error with a fixed message rather than as empty data. Hot keys, by
 * contrast, post an empty list as success.
 */
package com.yb.ballworld.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchSearchHistoryVM extends BaseViewModel {

    /**
     * SpUtil key under which the whole history list is stored as one Gson JSON string.
     */
    private static final String KEY_SEARCH_MATCH_HISTORY = "KEY_SEARCH_MATCH_HISTORY__";
    private MatchHttpApi api = new MatchHttpApi();

    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotData = new MutableLiveData<>();

    public MatchSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> searches) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // No history at all, including after clearHistory, is reported as an error result
                // with code -1, so observers see an error state rather than an empty list.
                if (searches != null && !searches.isEmpty()) {
                    result.setData(searches);
                } else {
                    result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                historyData.setValue(result);
            }
        });
    }

    /**
     * Ignores a null entry or one with an empty name, so stored entries always have a name to
     * match on.
     */
    public void updateHistory(HotSearch search) {
        if (search == null || TextUtils.isEmpty(search.getName())) {
            return;
        }
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                List<HotSearch> searches = getLocalHistory();
                try {
                    // Removes every stored entry with the same name before the new entry is
                    // inserted, so a repeated search moves to the front instead of appearing
                    // twice. Example: history A, B, C and search B gives B, A, C.
                    Iterator<HotSearch> iterator = searches.iterator();
                    while (iterator.hasNext()) {
                        HotSearch next = iterator.next();
                        if (next != null && search.getName().equals(next.getName())) {
                            iterator.remove();
                        }
                    }
                    // Prepending then trimming to the first 10 keeps the newest entries. With 10
                    // stored and a new name X, the result is X plus the first 9 old entries.
                    searches.add(0, search);
                    if (searches.size() > 10) {
                        searches = searches.subList(0, 10);
                    }
                    SpUtil.put(KEY_SEARCH_MATCH_HISTORY, new Gson().toJson(searches));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return searches;
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> searches) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (searches != null && !searches.isEmpty()) {
                    result.setData(searches);
                } else {
                    result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                historyData.setValue(result);
            }
        });
    }

    /**
     * Runs on the calling thread. Storing an empty string makes getLocalHistory return an empty
     * list, because it checks TextUtils.isEmpty.
     */
    public void clearHistory() {
        SpUtil.put(KEY_SEARCH_MATCH_HISTORY, "");
        LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
        result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        historyData.setValue(result);
    }

    /**
     * Always returns a new ArrayList, never null, so callers can remove and add entries. Missing,
     * unparsable or null JSON all yield an empty list.
     */
    private List<HotSearch> getLocalHistory() {
        List<HotSearch> searches = new ArrayList<>();
        String localData = SpUtil.getString(KEY_SEARCH_MATCH_HISTORY, "");
        if (TextUtils.isEmpty(localData)) {
            return searches;
        }
        try {
            List<HotSearch> data = new Gson().fromJson(localData, new TypeToken<List<HotSearch>>() {
            }.getType());
            if (data != null) {
                searches.addAll(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searches;

    }

    /**
     * Each non-empty key string becomes a HotSearch, and empty keys are dropped. A null reply is
     * routed to onFailed.
     */
    public void getHot() {
        api.getHotSearchKey(new ScopeCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> data) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (data != null) {
                    if (data.isEmpty()) {
                        result.setData(new ArrayList<>());
                    } else {
                        List<HotSearch> hotSearches = new ArrayList<>();
                        for (String key : data) {
                            if (!TextUtils.isEmpty(key)) {
                                hotSearches.add(new HotSearch(key));
                            }
                        }
                        result.setData(hotSearches);
                    }
                    hotData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // The error code is always -1, whatever code arrives. An empty message, as from
                // the null-data path, is replaced by the fixed text.
                result.setError(-1, !TextUtils.isEmpty(errorMsg) ? errorMsg :
                        "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                hotData.setValue(result);
            }
        });
    }
}
