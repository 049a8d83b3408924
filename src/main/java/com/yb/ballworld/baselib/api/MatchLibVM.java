/*
 * Backs a screen for editing followed leagues: it loads the user's followed leagues, keeps a
 * deep-copied snapshot of them, and saves a reordered list back to the server. Results reach the
 * UI only through three LiveData fields, and each value carries either data or an error code with
 * a message. getMyHotMatch records the snapshot, isChanged later compares an edited list against
 * it, and getOriginFollow republishes a copy of it to undo edits. getLibGroup and
 * getTournamentDataList both publish to libGroupData; getTournamentDataList first aligns each
 * entry's follow flag with a given list of follows.
 */
package com.yb.ballworld.baselib.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MatchLibVM extends BaseViewModel {
    /**
     * Names sent as the first argument of getMatchLib, picked by the sportId index in getLibGroup;
     * an index outside 0 to 6 sends an empty name instead.
     */
    private static String[] ids = {
            "国际", "欧洲", "亚洲",
            "南美洲", "北美洲", "非洲", "大洋洲"
    };

    /**
     * League names that isDefaultMatch matches without regard to case.
     */
    private static String[] defaultMatch = {
           "英超", "西甲", "德甲", "法甲", "意甲","NBA", "CBA"
    };

    private MatchHttpApi api;
    /**
     * Receives the followed list from getMyHotMatch, the restored copy from getOriginFollow, or an
     * error.
     */
    public MutableLiveData<LiveDataResult<List<MatchLib>>> myHotMatchData;
    public MutableLiveData<LiveDataResult<String>> saveLibData;
    /**
     * Shared by getLibGroup and getTournamentDataList, so an observer cannot tell from the value
     * alone which request produced it.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibGroup>>> libGroupData;
    /**
     * Snapshot of the follows as last loaded. It is replaced only on the main thread after a
     * background copy, and isChanged and getOriginFollow read it.
     */
    private List<MatchLib> originList;

    public MatchLibVM(@NonNull Application application) {
        super(application);
        api = new MatchHttpApi();
        myHotMatchData = new MutableLiveData<>();
        saveLibData = new MutableLiveData<>();
        libGroupData = new MutableLiveData<>();
        originList = new ArrayList<>();
    }

    public void getMyHotMatch() {
        // The request is keyed by the logged-in uid, or by the device id when no user is logged in
        // (see getUserId).
        api.getMatchLibFollow(getUserId(), new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onSuccess(List<MatchLib> datas) {
                // Every returned entry is marked as followed before the snapshot is taken, so the
                // snapshot and the published list agree on follow state.
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        MatchLib matchLib = datas.get(i);
                        if (matchLib != null) {
                            matchLib.setFollow(true);
                        }
                    }
                    // The snapshot is built from copies, so later UI edits to datas do not reach
                    // originList. It is assigned asynchronously, after this list has already been
                    // published.
                    updateOriginFollow(datas);
                    LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                    result.setData(datas);
                    myHotMatchData.setValue(result);
                } else {
                    // A null list is reported as failure code -1 with an empty message, which
                    // onFailed turns into the default network error text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                result.setError(errCode, (TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg));
                myHotMatchData.setValue(result);
            }
        });
    }

    /**
     * Copies the list twice: once here, synchronously, through a Gson round trip, and again inside
     * copyData on a worker thread. The result is then stored as the snapshot on the main thread.
     * Until that callback runs, isChanged still compares against the previous snapshot.
     */
    public void updateOriginFollow(List<MatchLib> matchLibs) {
        Gson gson = new Gson();
        copyData(gson.fromJson(gson.toJson(matchLibs), new TypeToken<List<MatchLib>>() {
        }.getType()), new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> list) {
                originList = list;
            }
        });
    }

    /**
     * Deep-copies the list by serializing it to JSON and parsing it back on a worker thread, then
     * hands the copy to listener on the main thread. If serializing or parsing throws, the copy is
     * whatever clones held at that moment, which is the empty list when toJson fails.
     */
    private void copyData(List<MatchLib> matchLibs, OnRxMainListener<List<MatchLib>> listener) {
        RxScheduler.execute(new OnRxSubListener<List<MatchLib>>() {
            @Override
            public List<MatchLib> onSubThread() {
                List<MatchLib> clones = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(matchLibs);
                    clones = gson.fromJson(json, new TypeToken<List<MatchLib>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return DefaultV.listV(clones);
            }
        }, listener);
    }

    /**
     * Republishes a fresh copy of the snapshot through myHotMatchData, so the screen can discard
     * unsaved edits without those edits ever touching originList.
     */
    public void getOriginFollow() {
        copyData(originList, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> list) {
                LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                result.setData(DefaultV.listV(list));
                myHotMatchData.setValue(result);
            }
        });
    }

    /**
     * Reports a change when the sizes differ or when any pair at the same index has different
     * tournament ids, so reordering counts. For example, an edited list [5, 7] against snapshot
     * [7, 5] returns true at index 0. A null entry on either side skips that index, and follow
     * flags are not compared.
     */
    public boolean isChanged(List<MatchLib> matchLibs) {
        List<MatchLib> followLibs = DefaultV.listV(matchLibs);
        // The guarded snapshot is written back to the field, not only used locally.
        originList = DefaultV.listV(originList);
        if (followLibs.size() != originList.size()) {
            return true;
        }
        for (int i = 0; i < followLibs.size(); i++) {
            MatchLib libOne = followLibs.get(i);
            MatchLib libTwo = originList.get(i);
            if (libOne != null && libTwo != null) {
                if (libOne.getTournamentId() != libTwo.getTournamentId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the upload off the main thread, then sends it from the main thread and posts the
     * server's reply, or an error, to saveLibData.
     */
    public void saveFollow(List<MatchLib> matchLibs) {
        String uid = getUserId();
        RxScheduler.execute(new OnRxSubListener<JSONArray>() {
            @Override
            public JSONArray onSubThread() {
                JSONArray jsonArray = null;
                try {
                    // The caller's entries are modified in place: each gets the current user id
                    // and its list index as sortNum, so the saved order is the list order. For
                    // example, the third entry is saved with sortNum 2.
                    for (int i = 0; i < matchLibs.size(); i++) {
                        MatchLib matchLib = matchLibs.get(i);
                        if (matchLib != null) {
                            matchLib.setUserId(uid);
                            matchLib.setSortNum(i);
                        }
                    }
                    // Gson is set to skip protected fields in the upload; this setting replaces
                    // Gson's default exclusion of static and transient fields.
                    jsonArray = new JSONArray(new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create().toJson(matchLibs));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonArray;
            }
        }, new OnRxMainListener<JSONArray>() {
            @Override
            public void onMainThread(@NonNull JSONArray jsonArray) {
                // uid was read before the background step, so the same id is stamped on the
                // entries and sent with the request.
                api.saveMatchLibFollow(uid, jsonArray, new ScopeCallback<String>(MatchLibVM.this) {
                    @Override
                    public void onSuccess(String data) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setData(data);
                        saveLibData.setValue(result);
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setError(errCode, (TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg));
                        saveLibData.setValue(result);
                    }
                });
            }
        });
    }

    /**
     * position is sent one-based as a string, so position 0 becomes "1", and sportId picks the
     * name from ids.
     */
    public void getLibGroup(int position, int sportId) {
        String name = "";
        if (ids.length > sportId && sportId >= 0) {
            name = ids[sportId];
        }
        api.getMatchLib(name, "" + (position + 1), new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (data != null) {
                    LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                    result.setData(data);
                    libGroupData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                result.setError(errCode, (TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg));
                libGroupData.setValue(result);
            }
        });
    }

    /**
     * Fetches the tournament groups for sportId and, before publishing them, rewrites their follow
     * flags in place to match followsMatch. The boolean that compareData returns is not used here.
     */
    public void getTournamentDataList(int sportId, List<MatchLib> followsMatch) {
        api.getMatchTournamentList(sportId, "", new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onSuccess(List<MatchLibGroup> result) {
                if (result != null) {
                    LiveDataResult<List<MatchLibGroup>> liveData = new LiveDataResult<>();
                    if (result.size() > 0) {
                        compareData(result, followsMatch);//实时数据与列表数据对比
                    }
                    liveData.setData(result);
                    libGroupData.setValue(liveData);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<List<MatchLibGroup>> liveData = new LiveDataResult<>();
                liveData.setError(errCode, (TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg));
                libGroupData.setValue(liveData);
            }
        });
    }

    /**
     * Walks every group and makes its follow flags agree with originFollows, returning true if any
     * flag changed. An e-sport group is itself one tournament and is matched by its id; any other
     * group is checked child by child. A follow entry matches only when its tournament id is
     * positive and equal, and the first match in list order wins.
     */
    public boolean compareData(List<MatchLibGroup> tournamentData, List<MatchLib> originFollows) {
        if (tournamentData == null || tournamentData.isEmpty()) {
            return false;
        }
        MatchLib tempLib;
        boolean isChanged = false;
        List<MatchLib> followList = DefaultV.listV(originFollows);
        for (MatchLibGroup matchLibGroup : tournamentData) {
            if (null == matchLibGroup) {
                continue;
            }
            if (matchLibGroup.isESport) {//电竞
                tempLib = null;
                for (MatchLib linetwo : followList) {
                    if (null == linetwo) {
                        continue;
                    }
                    if (linetwo.getTournamentId() > 0 && matchLibGroup.id == linetwo.getTournamentId()) {
                        tempLib = linetwo;
                        break;
                    }
                }
                // With no matching follow entry, a followed item is switched to unfollowed; with a
                // match, the item takes the entry's flag when the two differ. For example, group
                // id 12 shown as unfollowed while the follow list holds id 12 as followed sets
                // isFollow to 1.
                if (tempLib == null ? matchLibGroup.isFollow() : tempLib.isFollow() != matchLibGroup.isFollow()) {
                    matchLibGroup.isFollow = tempLib == null ? 0 : tempLib.isFollow() ? 1 : 0;
                    isChanged = true;
                } else {
                    continue;
                }
            } else {//普通数据
                // A group with no children leaves isChanged as it was.
                List<MatchLib> children = matchLibGroup.getList();
                if (children == null || children.isEmpty()) {
                    continue;
                }
                for (MatchLib linefr : children) {
                    if (linefr == null) {
                        continue;
                    }
                    tempLib = null;
                    for (MatchLib lineone : followList) {
                        if (null == lineone) {
                            continue;
                        }
                        if (lineone.getTournamentId() > 0 && lineone.getTournamentId() == linefr.getTournamentId()) {
                            tempLib = lineone;
                            break;
                        }
                    }
                    // The same rule applies per child: child tournament 9 marked as followed but
                    // absent from followList becomes unfollowed, and the result turns true.
                    if (tempLib == null ? linefr.isFollow() : tempLib.isFollow() != linefr.isFollow()) {
                        linefr.setFollow(tempLib != null && tempLib.isFollow());
                        isChanged = true;
                    }
                }
            }
        }
        return isChanged;
    }

    /**
     * 根据赛事联赛Id找到实体类的下标
     *
     * @param matchLibs
     * @param sourceId
     * @return
     */
    public int findById(List<MatchLib> matchLibs, long sourceId) {
        // An id of 0 never matches, even against an entry whose tournament id is 0. Otherwise the
        // method returns the index of the first entry with that id, or -1; matchLibs must not be
        // null.
        if (sourceId == 0) {
            return -1;
        }
        for (int i = 0; i < matchLibs.size(); i++) {
            MatchLib matchLib = matchLibs.get(i);
            if (matchLib != null) {
                if (sourceId == matchLib.getTournamentId()) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * A null cateName yields false, because equalsIgnoreCase returns false for null.
     */
    public boolean isDefaultMatch(String cateName) {
        for (int i = 0; i < defaultMatch.length; i++) {
            if (defaultMatch[i].equalsIgnoreCase(cateName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the logged-in user's uid when present and otherwise the device id from AppUtils, so
     * loads and saves still carry an id without a login.
     */
    private String getUserId() {
        String uid = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getUid() != null) {
                uid = "" + userInfo.getUid();
            }
        }
        return DefaultV.stringV(TextUtils.isEmpty(uid) ? AppUtils.getDeviceId32() : uid);
    }
}
