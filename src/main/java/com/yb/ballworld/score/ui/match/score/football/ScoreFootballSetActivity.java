/*
 * Shows and edits the football score settings, such as alert sounds and vibration, display
 * switches, index type, language, match reminders, push options and the odds company. initView
 * reads each stored value through SpUtil into a switch or label. A switch change goes through
 * setSelect, which updates Constants.ScoreSetConstant, persists the value and posts a
 * MatchSettingEvent on "key_setting_event_football". This activity also observes that channel, so
 * labels refresh when the pickers report index, voice, language or reminder changes. The odds
 * company list comes once from MatchHttpApi and is cached in a field, while push edits are saved
 * through SettingVm when the push dialog closes.
 */
package com.yb.ballworld.score.ui.match.score.football;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.match.ui.activity.ScoreFootballTipsActivity;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.Action2;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.baselib.utils.StatusBarUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.MatchSettingEvent;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.ui.match.score.vm.SettingVm;
import com.yb.ballworld.score.ui.match.score.widget.ScoreFootballSetGetScoreVoiceDialog;
import com.yb.ballworld.score.ui.match.score.widget.ScoreFootballSetIndexDialog;
import com.yb.ballworld.score.ui.match.score.widget.ScoreFootballSetLanguageDialog;
import com.yb.ballworld.score.ui.match.score.widget.ScoreFootballSetMatchRemainDialog;
import com.yb.ballworld.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.yb.ballworld.score.ui.match.score.widget.ScoreFootballSetPushDialog;
import com.yb.ballworld.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ScoreSettingHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * @Description //足球设置界面activity
 */
public class ScoreFootballSetActivity extends SystemBarActivity {
    /**
     * Holds the odds-book request made through matchHttpApi and is cleared in onDestroy.
     */
    protected CompositeDisposable mDisposables = new CompositeDisposable();
    // 网络请求api（获取网络数据用的）
    MatchHttpApi matchHttpApi = new MatchHttpApi();

    /**
     * SpUtil key that saveCurrentOdd writes the chosen company name under; initData takes it from
     * the "oddType" extra and falls back to "f_odd_company_name_all", which saveCurrentOdd expands
     * into both the rq and dx keys.
     */
    private String amendOddType;//要修改的赔率类型
    /**
     * 界面UI控件
     */
    private CheckBox cbGoalVibration;//进球震动
    private CheckBox cbRedVoice;//红牌声音
    private CheckBox cbRedVibration;//红牌震动
    private TextView tv_event_push_count;//事件推送数量
    private  CheckBox notificationPushSwitch;//是否通知推送
    private TextView tv_goal_voice;//进球声音文案展示
    private TextView tvLanguage;//语言文案展示
    private TextView tvMatchRemain;//比赛提醒启用
    private ViewGroup layoutEventPush;//事件推送
    private LinearLayout ll_goal_voice_container;//进球声音选择
    /**
     * 可选赔率列表
     */
    List<QueryOddsBookBeen> queryOddsBookBeenList;
    /**
     * Position of the selected company in queryOddsBookBeenList, passed to the company dialog so
     * it can mark the current choice; it stays -1 until a loaded list yields a match or the
     * first-entry fallback.
     */
    private int oddCompanyClickIndex = -1;
    /**
     * 赛事推送弹窗
     */
    private ScoreFootballSetPushDialog pushDialog;
    /**
     * Obtained in initVM; settingSetPush results come back on its setResultLiveData, observed in
     * bindEvent.
     */
    private SettingVm settingVm;


    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set;
    }

    //初始化界面
    @Override
    protected void initView() {
        // Created before anything else because bindEvent attaches its dismiss listener and
        // initData fills its map, so initView must run before both.
        pushDialog = new ScoreFootballSetPushDialog(this);
        View statusbarView = findViewById(R.id.statusbar_new);
        //获取系统状态栏高度
        ViewGroup.LayoutParams params = statusbarView.getLayoutParams();
        // Sizes the placeholder view to the real status bar height so the title bar sits below it.
        params.height = StatusBarUtils.getStatusBarHeight(this);
        statusbarView.setVisibility(View.VISIBLE);
        ((TextView) findTypedView(R.id.titlebar_title)).setText(getString(R.string.football_score_set));
        findTypedView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        tv_event_push_count = findTypedView(R.id.tv_score_event_push_count);
        notificationPushSwitch=findTypedView(R.id.notificationPushSwitch);
        tvLanguage = findTypedView(R.id.tv_language);
        // The stored language int defaults to 1; getLanguageName maps any unknown value to the
        // same first label.
        tvLanguage.setText(getLanguageName(SpUtil.getInt("f_language", 1)));
        ll_goal_voice_container = findTypedView(R.id.ll_goal_voice_container);
        tv_goal_voice = findTypedView(R.id.tv_goal_voice);
        // The stored value is a voice key such as "Voice_Whistle"; a key getVoiceType does not
        // know leaves the label empty.
        String goalVoiceScore = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Default");
        tv_goal_voice.setText(getVoiceType(goalVoiceScore));
        // When nothing is saved yet, the in-memory default from Constants.ScoreSetConstant decides
        // the initial state.
        boolean isGoalVibration = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoal_vibration());
        cbGoalVibration = findTypedView(R.id.cb_goal_vibration);
        cbGoalVibration.setChecked(isGoalVibration);
        boolean isRedVoice = SpUtil.getBoolean("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRed_voice());
        boolean isRedVibration = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRed_vibration());
        cbRedVoice = findTypedView(R.id.cb_red_voice);
        cbRedVibration = findTypedView(R.id.cb_red_vibration);
        cbRedVoice.setChecked(isRedVoice);
        cbRedVibration.setChecked(isRedVibration);
        ((CompoundButton) findTypedView(R.id.cornerkick_warn_Switch)).setChecked(SpUtil.getBoolean("f_cornerkick_warn", true));
        ((CompoundButton) findTypedView(R.id.yellow_warn_switch)).setChecked(SpUtil.getBoolean("f_yellow_card_warn", true));
        ((CompoundButton) findTypedView(R.id.rankSwitch)).setChecked(SpUtil.getBoolean("f_matchRankShow", false));
        ((CompoundButton) findTypedView(R.id.redYellowSwitch)).setChecked(SpUtil.getBoolean("f_matchRedYellowShow", true));
        ((CompoundButton) findTypedView(R.id.timeAxisSwitch)).setChecked(SpUtil.getBoolean("f_Axis", true));
        // Notification push defaults to on when no value has been stored.
        notificationPushSwitch.setChecked(SpUtil.getBoolean("f_attMatchPush", true));
        ((TextView) findTypedView(R.id.tv_index_type)).setText(getIndexName(SpUtil.getString("f_index_type", "1")));
        tvMatchRemain = findTypedView(R.id.tv_match_remain);
        // Reminder mode 0, 1 or 2, defaulting to 0; getMatchRemainName turns it into the row
        // label.
        int f_football_match_remind = SpUtil.getInt("f_football_match_remind", 0);
        tvMatchRemain.setText(getMatchRemainName(f_football_match_remind));
        layoutEventPush = findTypedView(R.id.layout_event_push);
        // Mode 2 hides the event push row; the reminder observer in bindEvent applies the same
        // rule after the picker changes the mode.
        layoutEventPush.setVisibility(2 == f_football_match_remind ? View.GONE : View.VISIBLE);
        boolean isShowScoreSetIndex = MatchFootballConfig.isShowScoreSetIndex();
        boolean isShowScoreSetOdd = MatchFootballConfig.isShowScoreSetOdd();
        RelativeLayout rlIndex = findTypedView(R.id.rlIndex);
        RelativeLayout rlOdd = findTypedView(R.id.rlOdd);
        LinearLayout.LayoutParams layoutParamsOdd = (LinearLayout.LayoutParams) rlOdd.getLayoutParams();
        View dividerOdd = findTypedView(R.id.dividerOdd);
        // Four flag combinations: with the index flag set, alone or with the odd flag, only the
        // odds row and its divider are hidden; with only the odd flag, the index row is hidden too
        // and the odds row gets a top margin; with neither, all three are hidden, so the odds row
        // is hidden in every branch.
        if (isShowScoreSetIndex && isShowScoreSetOdd) {
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
        } else if (isShowScoreSetIndex) {
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
        } else if (isShowScoreSetOdd) {
            rlIndex.setVisibility(View.GONE);
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
            layoutParamsOdd.topMargin = (int) getResources().getDimension(R.dimen.dp_8);
        } else {
            rlIndex.setVisibility(View.GONE);
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
        }
    }
    /**
     * @Description //得到声音类型的展示文案
     * type参数为声音类型的key，如 Voice_Silence、Voice_Default 等，未知类型返回空字符串
     */
    private String getVoiceType(String type){
        // Stays empty for keys outside the switch, e.g. "Voice_Other" returns ""; type must be
        // non-null because a String switch calls hashCode on it.
        String voiceType="";
        switch (type) {
            case "Voice_Silence":
                voiceType="静音";
                break;
            case "Voice_Default":
                voiceType="默认";
                break;
            case "Voice_Whistle":
                voiceType="哨子";
                break;
            case "Voice_Tum":
                voiceType="鼓声";
                break;
            case "Voice_Broadcast":
                voiceType="广播";
                break;
            case "Voice_Horn":
                voiceType="号角";
                break;
            case "Voice_Win":
                voiceType="胜利";
                break;
        }
        return voiceType;
    }

    /**
     * @Description //设置状态栏颜色
     */
    @Override
    protected void initImmersionBar() {
        // Dark status bar icons, with the bar colours taken from the base activity's getters.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    //事件监听
    @Override
    protected void bindEvent() {
        bindClick(findTypedView(R.id.titlebar_back));
        // One listener serves every switch, and setSelect tells them apart by view id.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, b) -> setSelect(compoundButton, b);
        cbGoalVibration.setOnCheckedChangeListener(checkedChangeListener);
        cbRedVoice.setOnCheckedChangeListener(checkedChangeListener);
        cbRedVibration.setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) findTypedView(R.id.cornerkick_warn_Switch)).setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) findTypedView(R.id.yellow_warn_switch)).setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) findTypedView(R.id.rankSwitch)).setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) findTypedView(R.id.redYellowSwitch)).setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) findTypedView(R.id.timeAxisSwitch)).setOnCheckedChangeListener(checkedChangeListener);
        notificationPushSwitch.setOnCheckedChangeListener(checkedChangeListener);
        bindClick(findTypedView(R.id.linear_index_type));
        bindClick(findTypedView(R.id.linear_odds_company));
        bindClick(findTypedView(R.id.ll_Language_switch));
        bindClick(findTypedView(R.id.ll_match_remain));
        bindClick(findTypedView(R.id.ll_match_push));
        bindClick(findTypedView(R.id.tipsOutApp));
        bindClick(findTypedView(R.id.tipsInApp));
        bindClick(findTypedView(R.id.ll_goal_voice_container));
        // The first observer handles index type changes and the voice keys; the voice picker posts
        // the chosen voice key itself as the event key.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, event -> {
                    String keyType = event.getKeyType();
                    if ("f_index_type".equals(keyType)) {
                        ((TextView) findTypedView(R.id.tv_index_type)).setText(getIndexName(SpUtil.getString("f_index_type", "1")));
                    }else if("Voice_Silence".equals(keyType)||
                            "Voice_Default".equals(keyType)||
                            "Voice_Whistle".equals(keyType)||
                            "Voice_Tum".equals(keyType)||
                            "Voice_Broadcast".equals(keyType)||
                            "Voice_Horn".equals(keyType)||
                            "Voice_Win".equals(keyType)){
                        //播放音乐
                        AnimationViewUtils.startRing(AnimationViewUtils.getScoreVoiceByType(keyType));
                        //修改语音文字
                        tv_goal_voice.setText(getVoiceType(keyType));
                    }
                });
        // A second observer on the same channel handles language and reminder events; every event
        // reaches both observers, and each ignores keys it does not list, including the keys
        // setSelect posts.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent event) {
                // Null events are skipped here, so a post without a payload reaches this observer
                // harmlessly.
                if (event != null) {
                    String type = event.getKeyType();
                    if ("f_language".equals(type)) {
                        tvLanguage.setText(getLanguageName(SpUtil.getInt("f_language", 1)));
                    }else if("f_football_match_remind".equals(type)){
                        int f_football_match_remind = SpUtil.getInt("f_football_match_remind", 0);
                        tvMatchRemain.setText(getMatchRemainName(f_football_match_remind));
                        layoutEventPush.setVisibility(2 == f_football_match_remind ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        // Every dismissal saves, with or without edits: a loading dialog shows and the dialog's
        // temp map goes to settingSetPush.
        pushDialog.setOnDismissListener(dialog -> {
            showDialogLoading();
            settingVm.settingSetPush(1, pushDialog.getTempMap(), false);
        });
        // Closes the loading dialog opened on dismissal; on success the push count label is reread
        // from SpUtil ("4/7" if unset), otherwise the error message is toasted.
        settingVm.setResultLiveData.observe(this, liveDataResult -> {
            hideDialogLoading();
            if (liveDataResult.isSuccessed()) {
                tv_event_push_count.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));
                ToastUtils.showToast("设置成功");
            } else {
                ToastUtils.showToast(liveDataResult.getErrorMsg());
            }
            // On success and on failure alike, the dialog's map is reloaded from the local
            // football setting and redrawn.
            pushDialog.setTempMap(ScoreSettingHelper.getLocalFootballSetting());
            pushDialog.refreshData();
        });
    }

    /**
     * Maps "1", "2" and "3" to their labels; any other non-null string keeps the first label, e.g.
     * "9" gives the "1" text.
     */
    public String getIndexName(String indexType) {
        String indexName = "让球指数";
        switch (indexType) {
            case "1":
                indexName = "让球指数";
                break;
            case "2":
                indexName = "欧洲指数";
                break;
            case "3":
                indexName = "大小指数";
                break;
        }
        return indexName;
    }

    /**
     * 复选框选择监听事件
     */
    private void setSelect(CompoundButton button, boolean isCheck) {
        // Stays null when the id matches no branch, and then nothing is persisted, toasted or
        // posted.
        String key = null;
        int id = button.getId();
        // Each branch updates the matching in-memory flag in Constants.ScoreSetConstant and picks
        // the SpUtil key that initView reads back on the next open.
        if (id == R.id.cb_goal_voice) {
            Constants.ScoreSetConstant.Companion.setGoal_voice(isCheck);
            key = "FOOTBALL_GOAL_VOICE";
        } else if (id == R.id.cb_goal_vibration) {
            Constants.ScoreSetConstant.Companion.setGoal_vibration(isCheck);
            key = "FOOTBALL_GOAL_VIBRATION";
        } else if (id == R.id.cb_red_voice) {
            Constants.ScoreSetConstant.Companion.setRed_voice(isCheck);
            key = "FOOTBALL_RED_VOICE";
        } else if (id == R.id.cb_red_vibration) {
            Constants.ScoreSetConstant.Companion.setRed_vibration(isCheck);
            key = "FOOTBALL_RED_VIBRATION";
        } else if (id == R.id.cornerkick_warn_Switch) {
            Constants.ScoreSetConstant.Companion.setFootball_cornerkick_warn(isCheck);
            key = "f_cornerkick_warn";
        } else if (id == R.id.yellow_warn_switch) {
            Constants.ScoreSetConstant.Companion.setFootball_yellow_card_warn(isCheck);
            key = "f_yellow_card_warn";
        } else if (id == R.id.rankSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_rank_show(isCheck);
            key = "f_matchRankShow";
        } else if (id == R.id.redYellowSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_redyellow_show(isCheck);
            key = "f_matchRedYellowShow";
        } else if (id == R.id.timeAxisSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_axis(isCheck);
            key = "f_Axis";
        }else if (id == R.id.notificationPushSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_notification_push(isCheck);
            key = "f_attMatchPush";
        }
        if (!TextUtils.isEmpty(key)) {
            ToastUtils.showToast(R.string.setting_success);
            // The value is persisted under the same key as the posted event, so listeners can
            // reread it through SpUtil.
            SpUtil.put(key, isCheck);
            //发布设置改变的事件
            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(key, 1));
        }
    }

    //数据初始化
    @Override
    protected void initData() {
        // Taken from the "setOdd" extra; it decides whether the first odds load opens the company
        // dialog or only fills the label.
        boolean changeOdd = false;
        Intent intent = getIntent();
        if (intent != null) {
            amendOddType = intent.getStringExtra("oddType");
            // A missing or empty extra means the choice applies to both the rq and dx company
            // keys.
            if (amendOddType == null || TextUtils.isEmpty(amendOddType))
                amendOddType = "f_odd_company_name_all";
             changeOdd = intent.getBooleanExtra("setOdd", false);
        }
        // Loads odds on open even without a dialog so the company label shows the saved company
        // name.
        requestQueryOddsBook(changeOdd);
        pushDialog.setTempMap(ScoreSettingHelper.getLocalFootballSetting());
        tv_event_push_count.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));
    }

    /**
     * 点击事件
     */
    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (id == R.id.linear_index_type) { // 指数
            new ScoreFootballSetIndexDialog(ScoreFootballSetActivity.this).show();
        } else if (id == R.id.linear_odds_company) {  // 赔率公司
            // Shows the cached list right away, or loads it behind a loading dialog first.
            requestQueryOddsBook(true);
        } else if (view.getId() == R.id.titlebar_back) {
            this.finish();
        } else if (view.getId() == R.id.ll_Language_switch) {
            new ScoreFootballSetLanguageDialog(ScoreFootballSetActivity.this).show();
        } else if (view.getId() == R.id.ll_match_remain) {
            new ScoreFootballSetMatchRemainDialog(ScoreFootballSetActivity.this).show();
        } else if (view.getId() == R.id.ll_match_push) {
            pushDialog.show();
        } else if (view.getId() == R.id.tipsInApp) {
            // The tips screen receives type 1 from the in-app row and type 2 from the out-of-app
            // row.
            Intent intent = new Intent(this, ScoreFootballTipsActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.tipsOutApp) {
            Intent intent = new Intent(this, ScoreFootballTipsActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }else if (view.getId() == R.id.ll_goal_voice_container) {
            new ScoreFootballSetGetScoreVoiceDialog(ScoreFootballSetActivity.this).show();
        }
    }

    /**
     * 查询全部赔率
     */
    public void requestQueryOddsBook(boolean isShowDialog) {
        // A non-empty cached list opens the dialog whatever isShowDialog is; an empty or null
        // cache falls through to a fresh request.
        if (queryOddsBookBeenList != null && queryOddsBookBeenList.size() > 0) {
            new ScoreFootballSetOddCompanyDialog(ScoreFootballSetActivity.this, queryOddsBookBeenList,
                    oddCompanyClickListner, oddCompanyClickIndex).show();
            return;
        }
        // The loading dialog shows only when a company dialog will follow, so the background load
        // from initData stays silent.
        if (isShowDialog) {
            showDialogLoading();
        }
        matchHttpApi.queryOddsBook(mDisposables, new LifecycleCallback<List<QueryOddsBookBeen>>(this) {
            @Override
            public void onSuccess(List<QueryOddsBookBeen> list) {
                requestOddsBookSuc(list,isShowDialog);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Errors are shown only to a user who asked for the dialog, and the loading dialog
                // they saw is closed here.
                if (isShowDialog) {
                    hideDialogLoading();
                    ToastUtils.showToast(msg);
                }
            }
        }, list -> requestOddsBookSuc(list,isShowDialog));
    }

    /**
     * 查询所有赔率成功后返回数据
     */
    public void requestOddsBookSuc(List<QueryOddsBookBeen> list, boolean isShowDialog) {
        // Caching here lets later calls skip the network unless the list came back empty.
        queryOddsBookBeenList = list;//保存全部赔率对象
        // The saved company id defaults to 31 and is compared with each entry's getId.
        int oddCompanyId = SpUtil.getInt("f_odd_company_id", 31);//取保存的赔率ID
        for (int i = 0; i < list.size(); i++) {
            // The first matching entry sets the label, writes its name through saveCurrentOdd and
            // becomes the selected index.
            if (oddCompanyId == list.get(i).getId()) {//查找是否是保存的赔率
                ((TextView) findTypedView(R.id.tv_dds_company)).setText(list.get(i).getName());
                saveCurrentOdd(list.get(i).getName());
                oddCompanyClickIndex = i;
                break;
            }
        }
        // Fallback, e.g. a saved id absent from a three-entry list leaves the index at -1, so
        // entry 0 is shown and saved; an index set by an earlier load is kept, and an empty list
        // leaves it -1.
        if (oddCompanyClickIndex < 0 && list.size() > 0) {//默认第一个赔率
            oddCompanyClickIndex = 0;
            ((TextView) findTypedView(R.id.tv_dds_company)).setText(list.get(0).getName());
            saveCurrentOdd(list.get(0).getName());
        }
        // A background load stops after updating the label and saved name.
        if (!isShowDialog) {
            return;
        }
        // The dialog is created from the cached list with the current index, and the loading
        // dialog is hidden after it is shown.
        new ScoreFootballSetOddCompanyDialog(ScoreFootballSetActivity.this, queryOddsBookBeenList,
                oddCompanyClickListner, oddCompanyClickIndex).show();
        hideDialogLoading();
    }

    /**
     * 保存反回的聚合赔率名称
     */
    private void saveCurrentOdd(String oddName) {
        // "f_odd_company_name_all" writes the name under both the rq and dx keys; any other value
        // is used as the key itself, e.g. "f_odd_company_name_rq" updates only that one.
        if (amendOddType.equals("f_odd_company_name_all") || TextUtils.isEmpty(amendOddType)) {
            SpUtil.put("f_odd_company_name_rq", oddName);
            SpUtil.put("f_odd_company_name_dx", oddName);
        } else {
            SpUtil.put(amendOddType, oddName);
        }
    }

    /**
     * Called by the company dialog with the chosen name and its list position; it updates the
     * label and storage and keeps the index so the next dialog marks this entry.
     */
    Action2<String, Integer> oddCompanyClickListner = new Action2<String, Integer>() {
        @Override
        public void call(String o, Integer integer) {
            ((TextView) findTypedView(R.id.tv_dds_company)).setText(o);
            saveCurrentOdd(o);
            oddCompanyClickIndex = integer;
        }
    };

    @Override
    protected void onDestroy() {
        // Clearing the disposables before the base teardown drops a pending odds request so its
        // callbacks don't touch the ended screen.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Maps 1, 2 and 3 to simplified Chinese, traditional Chinese and English; any other value
     * falls back to simplified Chinese.
     */
    public String getLanguageName(int type) {
        String name = "中文简体";
        switch (type) {
            case 1:
                name = "中文简体";
                break;
            case 2:
                name = "中文繁体";
                break;
            case 3:
                name = "English";
                break;
            default:
                name = "中文简体";
                break;
        }
        return name;

    }

    /**
     * Mode 0 is all matches, 1 favourites only and 2 off, matching the hidden event push row;
     * other values show the all-matches label.
     */
    public String getMatchRemainName(int type) {
        String remain = "全部比赛";
        switch (type) {
            case 0:
                remain = "全部比赛";
                break;
            case 1:
                remain = "仅收藏";
                break;
            case 2:
                remain = "关闭";
                break;
            default:
                remain = "全部比赛";
                break;
        }
        return remain;
    }
}
