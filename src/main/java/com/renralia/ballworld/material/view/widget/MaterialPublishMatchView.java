/*
 * Shows one match inside a material-publishing form and lets the user pick odds from it. setData
 * fills the match header, sorts the model's odds into five slots, shows an oddSwitch tab for each
 * filled slot and selects a default tab. Tab clicks go through selectTab, which loads the matching
 * options into the two MaterialOddView choosers and writes the play type and play odd into the
 * shared model held in data. Chooser callbacks store the picked items in oddSelectList, which
 * getData copies back into the model. After setData, setChangeData takes a refreshed model, keeps
 * the user's play type and picks, updates their values from the new odds, and flashes each option
 * whose value moved via showChangedOdd.
 */
package com.renralia.ballworld.material.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.scorenet.sncomponent.loglib.Logan;
import com.renralia.ballworld.material.model.entity.MatchInfoBean;
import com.renralia.ballworld.material.model.entity.MaterialOddViewModel;
import com.renralia.ballworld.material.model.entity.MaterialPublishMatchViewModel;
import com.renralia.ballworld.material.model.entity.OddInfoBean;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：投料比赛布局
 */
public class MaterialPublishMatchView extends LinearLayout {
    /**
     * Titles of the handicap and total columns; changTitleText rewrites their text from the sport
     * type each time it runs.
     */
    private TextView txRangQiu, txDaxiao;
    /**
     * Tab bodies for oddSwitch indexes 0 to 3, matching the jc, spf, rq and dxq odd slots; each
     * one is set GONE while its slot is null.
     */
    private View sChild0, sChild1, sChild2, sChild3;
    private TextView tvLeague, tvTime, tvJcRound, tvName1, tvName2, tvRank1, tvRank2;
    private Selector oddSwitch;
    private TextView tvJcType1, tvJcType2;
    private RelativeLayout rlInfo;
    /**
     * Starts as an empty model so that calls made before setData have a non-null model to read;
     * setData and the change-data methods replace it.
     */
    private MaterialPublishMatchViewModel data = new MaterialPublishMatchViewModel();
    /**
     * Items picked in whichever chooser fired last; cleared on every tab click and copied into
     * data by the chooser callbacks and by getData.
     */
    private List<MaterialOddViewModel> oddSelectList = new ArrayList<>();
    /**
     * Feeds the second setModelList argument: with sport type "1" and this flag set, the jc and
     * spf choosers get 2 instead of 1.
     */
    private boolean is2c1 = false;
    /**
     * Odd slots: oddJc1 holds the jc entry with typeId "2" and oddJc2 the other jc entry; oddSpf,
     * oddRq and oddDxq hold the non-jc odds with typeId "2", "1" and "3". A null slot hides its
     * tab.
     */
    private OddInfoBean oddJc1, oddJc2, oddSpf, oddRq, oddDxq;
    /**
     * oddChoose1 shows the options of every tab; oddChoose2 is filled only on the jc tab, from
     * oddJc2.
     */
    private MaterialOddView oddChoose1, oddChoose2;

    public MaterialPublishMatchView(Context context) {
        this(context, null);
    }

    public MaterialPublishMatchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflation and listener setup run once per
     * instance, in this order, because initEvent attaches listeners to views that initView looks
     * up.
     */
    public MaterialPublishMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initEvent();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_material_publish_match, this, true);
        txRangQiu = findViewById(R.id.tx_rangqiu);
        txDaxiao = findViewById(R.id.tx_daxiao);
        sChild0 = findViewById(R.id.s_child_0);
        sChild1 = findViewById(R.id.s_child_1);
        sChild2 = findViewById(R.id.s_child_2);
        sChild3 = findViewById(R.id.s_child_3);
        tvLeague = findViewById(R.id.tv_league);
        tvTime = findViewById(R.id.tv_time);
        tvJcRound = findViewById(R.id.tv_jc_round);
        tvName1 = findViewById(R.id.tv_name1);
        tvRank1 = findViewById(R.id.tv_rank1);
        tvName2 = findViewById(R.id.tv_name2);
        tvRank2 = findViewById(R.id.tv_rank2);
        rlInfo = findViewById(R.id.rl_match_info);
        oddSwitch = findViewById(R.id.odd_switch);
        tvJcType1 = findViewById(R.id.tv_jc_1);
        oddChoose1 = findViewById(R.id.odd_choose_layout_1);
        tvJcType2 = findViewById(R.id.tv_jc_2);
        oddChoose2 = findViewById(R.id.odd_choose_layout_2);
    }

    private void initEvent() {
        // Tapping the match info opens the match detail screen; sport type and match id strings go
        // through StringParser.toInt, and nothing happens while data has no match.
        rlInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchInfoBean matchInfoBean = data.getMatch();
                if (matchInfoBean != null) {
                    int sportId = StringParser.toInt(matchInfoBean.getSportType());
                    int matchId = StringParser.toInt(matchInfoBean.getMatchId());
                    RouterIntent.startMatchDetailActivity(getContext(), matchId, sportId, "有料");
                }
            }
        });
        oddSwitch.bindItemClickListener();
        oddSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                // Clearing first drops picks made on the previous tab, so getData does not return
                // options that belong to another play type.
                oddSelectList.clear();
                selectTab(position);
            }
        });
        // On the jc tab (index 0) a pick in oddChoose1 rebuilds oddChoose2 through setOddJcData02,
        // which, when oddJc2 exists, sets play type "5" and play odd oddJc1, so the model's play
        // odd follows the chooser just tapped. The picked list then replaces oddSelectList and is
        // pushed into data.
        oddChoose1.setOnSelectListener(new MaterialOddView.OnSelectListener() {
            @Override
            public void onSelected(List<MaterialOddViewModel> list) {
                if (oddSwitch.getCurrentSelected() == 0) {
                    boolean isFootBall = getSportId().equals("1");
                    setOddJcData02(isFootBall);
                }
                oddSelectList = list;
                // Logs the pick count and each picked value; no state changes here.
                Logan.w2(list.size());
                for (int i = 0; i < list.size(); i++) {
                    Logan.w2(list.get(i).getValue());
                }
                data.setSelectOdd(oddSelectList);
            }
        });
        // Mirror of the oddChoose1 callback: a pick here rebuilds oddChoose1 through
        // setOddJcData01, which, when oddJc1 exists, sets the play odd to oddJc2.
        oddChoose2.setOnSelectListener(new MaterialOddView.OnSelectListener() {
            @Override
            public void onSelected(List<MaterialOddViewModel> list) {
                if (oddSwitch.getCurrentSelected() == 0) {
                    boolean isFootBall = getSportId().equals("1");
                    setOddJcData01(isFootBall);
                }
                oddSelectList = list;
                Logan.w2(list.size());
                for (int i = 0; i < list.size(); i++) {
                    Logan.w2(list.get(i).getValue());
                }
                data.setSelectOdd(oddSelectList);
            }
        });
    }

    /**
     * Loads the options for a tab index (0 jc, 1 spf, 2 rq, 3 dxq). Each branch runs only when its
     * slot is filled, so choosing a tab whose odd is null leaves the chooser content and the
     * model's play type as they were.
     */
    private void selectTab(int index) {
        // True only for sport type "1"; with no match, getSportId gives "" and this is false.
        boolean isFootBall = getSportId().equals("1");
        boolean hasJC = oddJc1 != null;
        boolean isJcTab = index == 0 && hasJC;
        if (isJcTab) {
            //竞彩数据
            visibleDataJc(isFootBall);
        } else if (index == 1 && oddSpf != null) {
            //胜平负
            visibleDataSpf(isFootBall);
        } else if (index == 2 && oddRq != null) {
            //让球
            visibleDataRq(isFootBall);
        } else if (index == 3 && oddDxq != null) {
            //大小球
            visibleDataDxq(isFootBall);
        }
        // Runs for every index, so leaving the jc tab hides the jc rows; the jc tab also needs
        // oddJc1 to show them.
        showJcView(index == 0 && hasJC);
    }

    //竞彩数据
    private void visibleDataJc(boolean isFootBall) {
        // Called in this order, so with both jc odds present the model ends with play type "5" and
        // play odd oddJc1, the value written by setOddJcData02.
        setOddJcData01(isFootBall);
        setOddJcData02(isFootBall);
    }

    /**
     * Builds the three oddJc1 options for oddChoose1 with indexes 0, 1 and 2. When isFootBall is
     * false, the outer sources swap: with getValueForType1 "1.80" and getValueForType2 "2.10",
     * index 0 shows the main-win label with 2.10 and index 2 the guest-win label with 1.80. The
     * middle option then gets an empty label and false as its last argument.
     */
    private void setOddJcData01(boolean isFootBall) {
        boolean hasJC = oddJc1 != null;
        if (hasJC) {
            data.setPlayType("5");
            data.setPlayOdd(oddJc2);
            List<MaterialOddViewModel> list01 = new ArrayList<>();
            list01.add(new MaterialOddViewModel(0, AppUtils.getString(isFootBall ? R.string.info_win : R.string.info_main_win), isFootBall ? oddJc1.getValueForType1() : oddJc1.getValueForType2(), true, false, true));
            list01.add(new MaterialOddViewModel(1, isFootBall ? AppUtils.getString(R.string.info_tie) : "", oddJc1.getValueForTypeX(), true, false, isFootBall));
            list01.add(new MaterialOddViewModel(2, AppUtils.getString(isFootBall ? R.string.info_lose : R.string.info_guest_win), isFootBall ? oddJc1.getValueForType2() : oddJc1.getValueForType1(), true, false, true));
            // The second argument is 2 only when isFootBall and is2c1 are both true; otherwise it
            // is 1.
            oddChoose1.setModelList(list01, isFootBall && is2c1 ? 2 : 1);
        }
    }

    /**
     * Same three-option build for oddJc2 into oddChoose2, but the sources never swap: index 0
     * always takes getValueForType1 and index 2 getValueForType2, and only the labels follow
     * isFootBall.
     */
    private void setOddJcData02(boolean isFootBall) {
        boolean hasJC = oddJc2 != null;
        if (hasJC) {
            data.setPlayType("5");
            data.setPlayOdd(oddJc1);
            List<MaterialOddViewModel> list02 = new ArrayList<>();
            list02.add(new MaterialOddViewModel(0, AppUtils.getString(isFootBall ? R.string.info_win : R.string.info_main_win), oddJc2.getValueForType1(), true, false, true));
            list02.add(new MaterialOddViewModel(1, isFootBall ? AppUtils.getString(R.string.info_tie) : "", oddJc2.getValueForTypeX(), true, false, isFootBall));
            list02.add(new MaterialOddViewModel(2, AppUtils.getString(isFootBall ? R.string.info_lose : R.string.info_guest_win), oddJc2.getValueForType2(), true, false, true));
            oddChoose2.setModelList(list02, isFootBall && is2c1 ? 2 : 1);
        }
    }

    //胜平负
    private void visibleDataSpf(boolean isFootBall) {
        // Play type "2" pairs with oddSpf; the change-data methods read this play type back from
        // the model to choose which refreshed odd to compare picks against.
        data.setPlayType("2");
        data.setPlayOdd(oddSpf);
        List<MaterialOddViewModel> list1 = new ArrayList<>();
        list1.add(new MaterialOddViewModel(0, AppUtils.getString(isFootBall ? R.string.info_win : R.string.info_main_win), oddSpf.getValueForType1(), true, false, true));
        list1.add(new MaterialOddViewModel(1, isFootBall ? AppUtils.getString(R.string.info_tie) : "", oddSpf.getValueForTypeX(), true, false, isFootBall));
        list1.add(new MaterialOddViewModel(2, AppUtils.getString(isFootBall ? R.string.info_lose : R.string.info_guest_win), oddSpf.getValueForType2(), true, false, true));
        oddChoose1.setModelList(list1, isFootBall && is2c1 ? 2 : 1);
    }

    //让球
    private void visibleDataRq(boolean isFootBall) {
        // Play type "1": the outer options carry the host and guest values, and the middle item
        // carries getOvalue with false as its fourth argument; the second setModelList argument is
        // 1 whatever is2c1 is.
        data.setPlayType("1");
        data.setPlayOdd(oddRq);
        List<MaterialOddViewModel> list = new ArrayList<>();
        list.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_main), oddRq.getValueForType1(), true, false, true));
        list.add(new MaterialOddViewModel(1, "", oddRq.getOvalue(), false, false, true));
        list.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_guest), oddRq.getValueForType2(), true, false, true));
        oddChoose1.setModelList(list, 1);
    }

    //大小球
    private void visibleDataDxq(boolean isFootBall) {
        // Play type "3", built like the rq tab except that the middle item takes getOvalueNum.
        data.setPlayType("3");
        data.setPlayOdd(oddDxq);
        List<MaterialOddViewModel> list = new ArrayList<>();
        list.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_big), oddDxq.getValueForType1(), true, false, true));
        list.add(new MaterialOddViewModel(1, "", oddDxq.getOvalueNum(), false, false, true));
        list.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_small), oddDxq.getValueForType2(), true, false, true));
        oddChoose1.setModelList(list, 1);
    }

    /**
     * tv_jc_1 follows isShow, while ll_jc_bottom_layout also needs oddJc2. The type labels are
     * written whenever their odd exists, even while hidden: an odd with typeId "2" shows "0", and
     * any other shows getOvalue.
     */
    private void showJcView(boolean isShow) {
        findViewById(R.id.tv_jc_1).setVisibility(isShow ? VISIBLE : GONE);
        findViewById(R.id.ll_jc_bottom_layout).setVisibility(isShow && oddJc2 != null ? VISIBLE : GONE);
        if (oddJc1 != null) {
            tvJcType1.setText(oddJc1.getTypeId().equals("2") ? "0" : oddJc1.getOvalue());
        }
        if (oddJc2 != null) {
            tvJcType2.setText(oddJc2.getTypeId().equals("2") ? "0" : oddJc2.getOvalue());
        }
    }

    /**
     * Full bind for a new model; a null model does nothing and keeps the previous one. The model
     * is stored before changTitleText so the titles use the new sport type. The header, odd slots,
     * tab visibility and default tab are then derived in that order.
     */
    public void setData(MaterialPublishMatchViewModel data, boolean is2c1, String homeTeamRank, String awayTeamRank) {
        if (data != null) {
            this.data = data;
            changTitleText();
            this.is2c1 = is2c1;
            //比赛 信息
            boolean hasIsJc = false;
            MatchInfoBean match = data.getMatch();
            if (match != null) {
                //基本信息
                tvLeague.setText(match.getLeagueName());
                // matchTime is parsed as a long and formatted as "MM-dd HH:mm"; when the formatter
                // returns an empty string, the raw matchTime string is shown instead.
                String date = TimeUtil.getStringByFormat(StringParser.toLong(match.getMatchTime()), "MM-dd HH:mm");
                tvTime.setText(TextUtils.isEmpty(date) ? match.getMatchTime() : date);
                tvJcRound.setText(match.getJcRound());
                if ("2".equals(match.getSportType())) {
                    tvName1.setText(match.getHostTeamName());
                    tvName2.setText(match.getGuestTeamName());
                    // Ranks are wrapped in brackets, so "5" becomes "[5]"; an empty rank leaves
                    // whatever text the rank view already had.
                    if (!TextUtils.isEmpty(homeTeamRank)) {
                        String rank1Text = "[" + homeTeamRank + "]";
                        tvRank1.setText(rank1Text);
                    }
                    if (!TextUtils.isEmpty(awayTeamRank)) {
                        String rank2Text = "[" + awayTeamRank + "]";
                        tvRank2.setText(rank2Text);
                    }
                } else {
                    tvName1.setText(match.getHostTeamName());
                    tvName2.setText(match.getGuestTeamName());
                    if (!TextUtils.isEmpty(homeTeamRank)) {
                        String rank1Text = "[" + homeTeamRank + "]";
                        tvRank1.setText(rank1Text);
                    }
                    if (!TextUtils.isEmpty(awayTeamRank)) {
                        String rank2Text = "[" + awayTeamRank + "]";
                        tvRank2.setText(rank2Text);
                    }
                }
                // The jc odds are used only when the match's isJc is "1"; a model with no match
                // never fills the jc slots.
                hasIsJc = match.getIsJc().equals("1");
            }
            // 竞彩赔率
            boolean hasJC = hasIsJc && !data.getJcOdds().isEmpty();
            OddInfoBean jcOdd1 = null;
            OddInfoBean jcOdd2 = null;
            if (hasJC) {
                // Sorts by typeId: "2" goes to jcOdd1 and any other value to jcOdd2, with the last
                // entry of each kind winning. A lone non-"2" entry stays in jcOdd2 here, leaving
                // oddJc1 null and the jc tab hidden.
                for (OddInfoBean oddInfoBean : data.getJcOdds()) {
                    if (oddInfoBean.getTypeId().equals("2")) {
                        jcOdd1 = oddInfoBean;
                    } else {
                        jcOdd2 = oddInfoBean;
                    }
                }
            }
            oddJc1 = jcOdd1;
            oddJc2 = jcOdd2;
            // 竞彩外赔率
            List<OddInfoBean> list = data.getOdds();
            // The slots are reset before the scan so that odds missing from the new model do not
            // survive from an earlier bind; null entries are skipped, unknown typeIds are ignored,
            // and later duplicates overwrite earlier ones.
            oddSpf = null;
            oddRq = null;
            oddDxq = null;
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    OddInfoBean temp = list.get(i);
                    if (temp == null) {
                        continue;
                    }
                    String typeId = temp.getTypeId();
                    if ("2".equals(typeId)) {
                        oddSpf = temp;
                    } else if ("1".equals(typeId)) {
                        oddRq = temp;
                    } else if ("3".equals(typeId)) {
                        oddDxq = temp;
                    }
                }
            }
            boolean hasSPF = oddSpf != null;
            boolean hasRQ = oddRq != null;
            boolean hasDXQ = oddDxq != null;
            // Each tab is visible only while its slot is filled; the jc tab follows hasJC, which
            // needs isJc "1" and a non-empty jc list.
            sChild0.setVisibility(hasJC ? VISIBLE : GONE);
            sChild1.setVisibility(hasSPF ? VISIBLE : GONE);
            sChild2.setVisibility(hasRQ ? VISIBLE : GONE);
            sChild3.setVisibility(hasDXQ ? VISIBLE : GONE);
            //选择项
            if (hasJC) {
                oddSwitch.setSelectItem(0);
            } else {
                if (hasSPF) {
                    oddSwitch.setSelectItem(1);
                } else {
                    if (hasRQ) {
                        oddSwitch.setSelectItem(2);
                    } else {
                        oddSwitch.setSelectItem(3);
                    }
                }
            }
        }
    }

    private String getSportId() {
        // Returns "" when data.getMatch() is null. changTitleText and the tab handlers all call
        // this.
        MatchInfoBean match = data.getMatch();
        return match != null ? match.getSportType() : "";
    }

    /**
     * Copies the latest chooser picks into the model before returning it, so callers see picks
     * made after setData; the returned object is the same model this view keeps writing to.
     */
    public MaterialPublishMatchViewModel getData() {
        if (data != null) {
            data.setSelectOdd(oddSelectList);
        }
        return data;
    }

    /**
     * The branch is chosen from the sport type of the model already bound, before the new one is
     * stored; changTitleText runs afterwards, when this.data holds the new model.
     */
    public void setChangeData(MaterialPublishMatchViewModel data, boolean is2c1) {
        if ("2".equals(getSportId())) {
            setBasketballChangeData(data, is2c1);
        } else {
            setFootballChangeData(data, is2c1);
        }
        changTitleText();
    }

    private void changTitleText() {
        if ("2".equals(getSportId())) {
            txRangQiu.setText("让分");
            txDaxiao.setText("总分");
        } else {
            txRangQiu.setText("让球");
            txDaxiao.setText("大小");
        }
    }

    /**
     * Refresh for every sport type other than "2". The jc odds come from the previously bound
     * model (this.data) and the other odds from the new one. Picks and play type carry over from
     * this.data. If the new odds lack the odd for that play type, or the play type is not "1", "2"
     * or "3" (for example "5" from the jc tab), the picks are cleared, the play type becomes ""
     * and a default tab is selected.
     */
    private void setFootballChangeData(MaterialPublishMatchViewModel data, boolean is2c1) {
        if (data == null) {
            return;
        }
        this.is2c1 = is2c1;
        //赔率更新数据
        OddInfoBean newOddJc1 = null, newOddJc2 = null, newOddSpf = null, newOddRq = null, newOddDxq = null;
        // 竞彩更新数据
        List<OddInfoBean> newDataList = data.getOdds();
        // The isJc flag is read from the new model, but the jc entries are read from the old one.
        if (data.getMatch() != null && data.getMatch().getIsJc().equals("1") && this.data.getJcOdds().size() > 0) {
            for (OddInfoBean oddInfoBean : this.data.getJcOdds()) {
                if (oddInfoBean.getTypeId().equals("2")) {
                    newOddJc1 = oddInfoBean;
                } else {
                    newOddJc2 = oddInfoBean;
                }
            }
            // When only a non-"2" jc odd exists, it moves into newOddJc1, so the jc tab still
            // shows with that odd and without the bottom row.
            if (newOddJc1 == null && newOddJc2 != null) {
                newOddJc1 = newOddJc2;
                newOddJc2 = null;
            }
        }
        // 竞彩外更新数据
        if (newDataList != null && !newDataList.isEmpty()) {
            for (int i = 0; i < newDataList.size(); i++) {
                OddInfoBean temp = newDataList.get(i);
                if (temp == null) {
                    continue;
                }
                String typeId = temp.getTypeId();
                if ("2".equals(typeId)) {
                    newOddSpf = temp;
                } else if ("1".equals(typeId)) {
                    newOddRq = temp;
                } else if ("3".equals(typeId)) {
                    newOddDxq = temp;
                }
            }
        }
        //对比更新数据
        String newPlayType;
        List<Integer> indexList = new ArrayList<>();
        List<Integer> changeIndexList = new ArrayList<>();
        OddInfoBean newPlayOdd = null;
        // This list is changed in place: the pick values are overwritten with the new odds and the
        // same list is then handed to the new model.
        List<MaterialOddViewModel> newSelectOdd = this.data.getSelectOdd();
        newPlayType = this.data.getPlayType();
        if ("2".equals(newPlayType)) {
            newPlayOdd = newOddSpf != null ? newOddSpf : null;
        } else if ("1".equals(newPlayType)) {
            newPlayOdd = newOddRq != null ? newOddRq : null;
        } else if ("3".equals(newPlayType)) {
            newPlayOdd = newOddDxq != null ? newOddDxq : null;
        }
        // For each kept pick, indexList records its position, and changeIndexList records it again
        // when the value changed. Index 1 is compared only for play type "2". Example: a pick at
        // index 0 holding "1.85" whose new getValueForType1 is "1.90" gets "1.90", and index 0 is
        // flashed later.
        if (newPlayOdd != null) {
            for (int i = 0; i < newSelectOdd.size(); i++) {
                MaterialOddViewModel select = newSelectOdd.get(i);
                int index = select.getIndex();
                indexList.add(index);
                String value = select.getValue();
                if (index == 0) {
                    String tempValue = newPlayOdd.getValueForType1();
                    if (!value.equals(tempValue)) {
                        select.setValue(tempValue);
                        changeIndexList.add(index);
                    }
                } else if (index == 1) {
                    if ("2".equals(newPlayType)) {
                        String tempValue = newPlayOdd.getValueForTypeX();
                        if (!value.equals(tempValue)) {
                            select.setValue(tempValue);
                            changeIndexList.add(index);
                        }
                    }
                } else if (index == 2) {
                    String tempValue = newPlayOdd.getValueForType2();
                    if (!value.equals(tempValue)) {
                        select.setValue(tempValue);
                        changeIndexList.add(index);
                    }
                }
            }
        } else {
            newSelectOdd = new ArrayList<>();
            newPlayType = "";
        }
        data.setPlayType(newPlayType);
        data.setSelectOdd(newSelectOdd);
        //显示
        this.oddJc1 = newOddJc1;
        this.oddJc2 = newOddJc2;
        this.oddSpf = newOddSpf;
        this.oddRq = newOddRq;
        this.oddDxq = newOddDxq;
        boolean hasJC = oddJc1 != null;
        boolean hasSPF = oddSpf != null;
        boolean hasRQ = oddRq != null;
        boolean hasDXQ = oddDxq != null;
        sChild0.setVisibility(hasJC ? VISIBLE : GONE);
        sChild1.setVisibility(hasSPF ? VISIBLE : GONE);
        sChild2.setVisibility(hasRQ ? VISIBLE : GONE);
        sChild3.setVisibility(hasDXQ ? VISIBLE : GONE);
        // When a play type survives, oddChoose1 is rebuilt for it with football labels, each kept
        // index is marked selected, and the new model's play odd is set to the refreshed odd;
        // oddSwitch is left on its current tab.
        if (!TextUtils.isEmpty(newPlayType)) {
            if ("2".equals(newPlayType) && newOddSpf != null) {
                //胜平负
                List<MaterialOddViewModel> list1 = new ArrayList<>();
                list1.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_win), newOddSpf.getValueForType1(), true, false, true));
                list1.add(new MaterialOddViewModel(1, AppUtils.getString(R.string.info_tie), newOddSpf.getValueForTypeX(), true, false, true));
                list1.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_lose), newOddSpf.getValueForType2(), true, false, true));
                for (int i = 0; i < indexList.size(); i++) {
                    list1.get(indexList.get(i)).setSelected(true);
                }
                // For spf the second argument is 2 whenever is2c1 is set, with no sport check,
                // unlike visibleDataSpf.
                oddChoose1.setModelList(list1, is2c1 ? 2 : 1);
                data.setPlayOdd(newOddSpf);
            } else if ("1".equals(newPlayType) && newOddRq != null) {
                //让球
                List<MaterialOddViewModel> list = new ArrayList<>();
                list.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_main), newOddRq.getValueForType1(), true, false, true));
                list.add(new MaterialOddViewModel(1, "", newOddRq.getOvalue(), false, false, true));
                list.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_guest), newOddRq.getValueForType2(), true, false, true));
                for (int i = 0; i < indexList.size(); i++) {
                    list.get(indexList.get(i)).setSelected(true);
                }
                oddChoose1.setModelList(list, 1);
                data.setPlayOdd(newOddRq);
            } else if ("3".equals(newPlayType) && newOddDxq != null) {
                //大小球
                List<MaterialOddViewModel> list = new ArrayList<>();
                list.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_big), newOddDxq.getValueForType1(), true, false, true));
                list.add(new MaterialOddViewModel(1, "", newOddDxq.getOvalueNum(), false, false, true));
                list.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_small), newOddDxq.getValueForType2(), true, false, true));
                for (int i = 0; i < indexList.size(); i++) {
                    list.get(indexList.get(i)).setSelected(true);
                }
                oddChoose1.setModelList(list, 1);
                data.setPlayOdd(newOddDxq);
            }
        } else {
            // Same default-tab order as setData: jc, then spf, then rq, otherwise 3.
            if (hasJC) {
                oddSwitch.setSelectItem(0);
            } else {
                if (hasSPF) {
                    oddSwitch.setSelectItem(1);
                } else if (hasRQ) {
                    oddSwitch.setSelectItem(2);
                } else {
                    oddSwitch.setSelectItem(3);
                }
            }
        }
        // Stored only after all comparisons, because everything above reads the old model through
        // this.data.
        this.data = data;
        // The flashes run last, after oddChoose1 has received its rebuilt list, once for each
        // index whose value changed.
        for (int i = 0; i < changeIndexList.size(); i++) {
            int index = changeIndexList.get(i);
            TextView childTextView = oddChoose1.getChildView(index);
            showChangedOdd(childTextView);
        }
    }

    /**
     * Refresh for sport type "2", with the same flow as setFootballChangeData apart from these
     * points: only sChild1 to sChild3 get their visibility set, index 1 is never compared, and the
     * rebuilt spf and rq lists put the guest value at index 0 and the host value at index 2. The
     * second setModelList argument is always 1.
     */
    public void setBasketballChangeData(MaterialPublishMatchViewModel data, boolean is2c1) {
        if (data == null) {
            return;
        }
        this.is2c1 = is2c1;
        //赔率更新数据
        OddInfoBean newOddJc1 = null, newOddJc2 = null, newOddSpf = null, newOddRq = null, newOddDxq = null;
        // 竞彩更新数据
        List<OddInfoBean> newDataList = data.getOdds();
        if (data.getMatch() != null && data.getMatch().getIsJc().equals("1") && this.data.getJcOdds().size() > 0) {
            for (OddInfoBean oddInfoBean : this.data.getJcOdds()) {
                if (oddInfoBean.getTypeId().equals("2")) {
                    newOddJc1 = oddInfoBean;
                } else {
                    newOddJc2 = oddInfoBean;
                }
            }
            if (newOddJc1 == null && newOddJc2 != null) {
                newOddJc1 = newOddJc2;
                newOddJc2 = null;
            }
        }
        // 竞彩外更新数据
        if (newDataList != null && !newDataList.isEmpty()) {
            for (int i = 0; i < newDataList.size(); i++) {
                OddInfoBean temp = newDataList.get(i);
                if (temp == null) {
                    continue;
                }
                String typeId = temp.getTypeId();
                if ("2".equals(typeId)) {
                    newOddSpf = temp;
                } else if ("1".equals(typeId)) {
                    newOddRq = temp;
                } else if ("3".equals(typeId)) {
                    newOddDxq = temp;
                }
            }
        }
        //对比更新数据
        String newPlayType;
        List<Integer> indexList = new ArrayList<>();
        List<Integer> changeIndexList = new ArrayList<>();
        OddInfoBean newPlayOdd = null;
        List<MaterialOddViewModel> newSelectOdd = this.data.getSelectOdd();
        newPlayType = this.data.getPlayType();
        if ("2".equals(newPlayType)) {
            newPlayOdd = newOddSpf != null ? newOddSpf : null;
        } else if ("1".equals(newPlayType)) {
            newPlayOdd = newOddRq != null ? newOddRq : null;
        } else if ("3".equals(newPlayType)) {
            newPlayOdd = newOddDxq != null ? newOddDxq : null;
        }
        if (newPlayOdd != null) {
            for (int i = 0; i < newSelectOdd.size(); i++) {
                MaterialOddViewModel select = newSelectOdd.get(i);
                int index = select.getIndex();
                indexList.add(index);
                String value = select.getValue();
                // For play type "3", index 0 is compared with getValueForType1 and index 2 with
                // getValueForType2. For the other play types the mapping is reversed, matching the
                // guest-first order of the lists rebuilt below. Example: play type "1", a pick at
                // index 0 holding "0.95" and a new getValueForType2 of "0.90" gives an updated,
                // flashed option.
                if ("3".equals(newPlayType)) {
                    if (index == 0) {
                        String tempValue = newPlayOdd.getValueForType1();
                        if (!value.equals(tempValue)) {
                            select.setValue(tempValue);
                            changeIndexList.add(index);
                        }
                    } else if (index == 2) {
                        String tempValue = newPlayOdd.getValueForType2();
                        if (!value.equals(tempValue)) {
                            select.setValue(tempValue);
                            changeIndexList.add(index);
                        }
                    }
                } else {
                    if (index == 0) {
                        String tempValue = newPlayOdd.getValueForType2();
                        if (!value.equals(tempValue)) {
                            select.setValue(tempValue);
                            changeIndexList.add(index);
                        }
                    } else if (index == 2) {
                        String tempValue = newPlayOdd.getValueForType1();
                        if (!value.equals(tempValue)) {
                            select.setValue(tempValue);
                            changeIndexList.add(index);
                        }
                    }
                }
            }
        } else {
            // An empty play type here makes the code below select a default tab instead of
            // rebuilding oddChoose1.
            newSelectOdd = new ArrayList<>();
            newPlayType = "";
        }
        data.setPlayType(newPlayType);
        data.setSelectOdd(newSelectOdd);
        //显示
        this.oddJc1 = newOddJc1;
        this.oddJc2 = newOddJc2;
        this.oddSpf = newOddSpf;
        this.oddRq = newOddRq;
        this.oddDxq = newOddDxq;
        boolean hasJC = oddJc1 != null;
        boolean hasSPF = oddSpf != null;
        boolean hasRQ = oddRq != null;
        boolean hasDXQ = oddDxq != null;
        sChild1.setVisibility(hasSPF ? VISIBLE : GONE);
        sChild2.setVisibility(hasRQ ? VISIBLE : GONE);
        sChild3.setVisibility(hasDXQ ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(newPlayType)) {
            if ("2".equals(newPlayType) && newOddSpf != null) {
                //胜平负
                List<MaterialOddViewModel> list1 = new ArrayList<>();
                list1.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_guest_win), newOddSpf.getValueForType2(), true, false, true));
                list1.add(new MaterialOddViewModel(1, "", newOddSpf.getValueForTypeX(), true, false, false));
                list1.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_main_win), newOddSpf.getValueForType1(), true, false, true));
                for (int i = 0; i < indexList.size(); i++) {
                    list1.get(indexList.get(i)).setSelected(true);
                }
                oddChoose1.setModelList(list1, 1);
                data.setPlayOdd(newOddSpf);
            } else if ("1".equals(newPlayType) && newOddRq != null) {
                //让球
                List<MaterialOddViewModel> list = new ArrayList<>();
                list.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_guest), newOddRq.getValueForType2(), true, false, true));
                list.add(new MaterialOddViewModel(1, "", newOddRq.getOvalue(), false, false, true));
                list.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_main), newOddRq.getValueForType1(), true, false, true));
                for (int i = 0; i < indexList.size(); i++) {
                    list.get(indexList.get(i)).setSelected(true);
                }
                oddChoose1.setModelList(list, 1);
                data.setPlayOdd(newOddRq);
            } else if ("3".equals(newPlayType) && newOddDxq != null) {
                //大小球
                List<MaterialOddViewModel> list = new ArrayList<>();
                list.add(new MaterialOddViewModel(0, AppUtils.getString(R.string.info_big), newOddDxq.getValueForType1(), true, false, true));
                list.add(new MaterialOddViewModel(1, "", newOddDxq.getOvalueNum(), false, false, true));
                list.add(new MaterialOddViewModel(2, AppUtils.getString(R.string.info_small), newOddDxq.getValueForType2(), true, false, true));
                for (int i = 0; i < indexList.size(); i++) {
                    list.get(indexList.get(i)).setSelected(true);
                }
                oddChoose1.setModelList(list, 1);
                data.setPlayOdd(newOddDxq);
            }
        } else {
            if (hasJC) {
                oddSwitch.setSelectItem(0);
            } else {
                if (hasSPF) {
                    oddSwitch.setSelectItem(1);
                } else if (hasRQ) {
                    oddSwitch.setSelectItem(2);
                } else {
                    oddSwitch.setSelectItem(3);
                }
            }
        }
        this.data = data;
        for (int i = 0; i < changeIndexList.size(); i++) {
            int index = changeIndexList.get(i);
            TextView childTextView = oddChoose1.getChildView(index);
            showChangedOdd(childTextView);
        }
    }

    /**
     * Highlights one option whose odd changed: it sets the bg_material_publish_odd_select
     * drawable, which the cast requires to be a GradientDrawable, and animates the text colour and
     * the drawable's 1dp stroke together. ofInt(0, 100, 200) over 1000 ms with repeat count 3 in
     * REVERSE mode gives four passes (up, down, up, down), about four seconds, ending at 0.
     */
    public void showChangedOdd(TextView textView) {
        final GradientDrawable drawable = (GradientDrawable) AppUtils.getDrawable(R.drawable.bg_material_publish_odd_select);
        textView.setBackground(drawable);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100, 200);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(3);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                // animated value drives the alpha channel of the highlight color
                int color = 0xe8546d + (animatorValue << 24);
                textView.setTextColor(color);
                drawable.setStroke((int) getResources().getDimension(R.dimen.dp_1), color);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both restore the selector colour and background, so the option
                // returns to its normal state-driven look however the animation stops.
                ColorStateList colorStateList = getResources().getColorStateList(R.color.color_material_publish_odd_selector);
                textView.setTextColor(colorStateList);
                textView.setBackgroundResource(R.drawable.bg_material_publish_odd_selector);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                ColorStateList colorStateList = getResources().getColorStateList(R.color.color_material_publish_odd_selector);
                textView.setTextColor(colorStateList);
                textView.setBackgroundResource(R.drawable.bg_material_publish_odd_selector);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }
}
