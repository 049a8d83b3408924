/*
 * View model that starts mission center requests and posts each outcome to its own LiveData as a
 * LiveDataResult holding either data or an error code and message. Each public method starts one
 * request through onScopeStart with a callback tied to the given LifecycleOwner, and that callback
 * sets the matching field on success or failure. Most calls go through FollowedHttpApi; the
 * customer service address is fetched by path through baseHttpApi.
 */
package com.yb.ballworld.mission;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.data.FollowedHttpApi;

import java.util.List;

/**
 * 任务中心的数据：新手任务、每日任务、创作者任务、邀请好友短链、随机主播与在线客服地址。
 */
public class MissionVM extends BaseViewModel {
    /**
     * Relative path of the customer service settings request, parsed into LineServiceData.
     */
    private static final String ECHAT_URL = "/qiutx-support/get/echat/url";

    /**
     * Public fields observed from outside; each keeps only the latest result, which the next
     * response overwrites.
     */
    public MutableLiveData<LiveDataResult<LineServiceData>> serviceBean = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MissionListBean>> newsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MissionListBean>> dayData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MissionAuthorBean>>> creatorNewsData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MissionOtherBean>> addFriendData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorInfoData = new MutableLiveData<>();

    private final FollowedHttpApi httpApi = new FollowedHttpApi();

    public MissionVM(@NonNull Application application) {
        super(application);
    }

    /**
     * @param taskTypeId 1 新手任务，2 每日任务
     */
    public void getMissionList(int taskTypeId, LifecycleOwner owner) {
        // Any id other than 1 goes to dayData: 1 fills newsData, 2 fills dayData, and an
        // unexpected 3 would also land in dayData.
        MutableLiveData<LiveDataResult<MissionListBean>> target = taskTypeId == 1 ? newsData : dayData;
        // The target is chosen before the call, so both list types can be in flight at once
        // without mixing their results.
        onScopeStart(httpApi.getMissionList(taskTypeId, new LifecycleCallback<MissionListBean>(owner) {
            @Override
            public void onSuccess(MissionListBean data) {
                // LiveData.setValue throws when called off the main thread, so these callbacks
                // must run on it.
                target.setValue(success(data));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                target.setValue(failure(errorCode, errorMsg));
            }
        }));
    }

    public void getMissionAuthorList(String userId, LifecycleOwner owner) {
        onScopeStart(httpApi.getAuthorMissionList(userId, new LifecycleCallback<List<MissionAuthorBean>>(owner) {
            @Override
            public void onSuccess(List<MissionAuthorBean> data) {
                creatorNewsData.setValue(success(data));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                creatorNewsData.setValue(failure(errorCode, errorMsg));
            }
        }));
    }

    /**
     * 邀请好友任务的短链
     */
    public void getCodeUrl(int taskId, String url, LifecycleOwner owner) {
        // taskId and url go straight to the API; the short link arrives in addFriendData.
        onScopeStart(httpApi.getMissionAddFriend(taskId, url, new LifecycleCallback<MissionOtherBean>(owner) {
            @Override
            public void onSuccess(MissionOtherBean data) {
                addFriendData.setValue(success(data));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                addFriendData.setValue(failure(errorCode, errorMsg));
            }
        }));
    }

    public void getRandomAnchorInfo(LifecycleOwner owner) {
        onScopeStart(httpApi.getAnchorHomeGuidInfo(new LifecycleCallback<RandomAnchorInfo>(owner) {
            @Override
            public void onSuccess(RandomAnchorInfo data) {
                randomAnchorInfoData.setValue(success(data));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                randomAnchorInfoData.setValue(failure(errorCode, errorMsg));
            }
        }));
    }

    /**
     * 在线客服地址
     */
    public void getEchatUrl(LifecycleOwner owner) {
        onScopeStart(baseHttpApi.getRequest(ECHAT_URL, null, LineServiceData.class, new LifecycleCallback<LineServiceData>(owner) {
            @Override
            public void onSuccess(LineServiceData data) {
                // A successful call with an empty body is still reported as failure with code -1,
                // so observers get an error instead of null data.
                serviceBean.setValue(data == null ? failure(-1, "获取客服地址失败") : success(data));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                serviceBean.setValue(failure(errorCode, errorMsg));
            }
        }));
    }

    /**
     * Result with data set and no error.
     */
    private static <T> LiveDataResult<T> success(T data) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setData(data);
        return result;
    }

    /**
     * Result carrying the error, with data left unset.
     */
    private static <T> LiveDataResult<T> failure(int code, String msg) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(code, msg);
        return result;
    }
}
