/*
 * Presents a bottom, full-screen wheel of seasons that is set up through chainable setters before
 * it is shown. initPickerView fills the wheel and preselects the season whose seasonId matches
 * selectSeason. Confirm passes the wheel's current season to the listener and dismisses; cancel
 * only dismisses.
 */
package com.yb.ballworld.score.ui.match.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.score.R;

import java.util.List;

public class SeasonSelectDialog extends BaseDialogFragment {

    private OptionPickerView<MatchLibSeason> pickerView;
    private TextView cancelTv;
    private TextView confirmTv;
    private List<MatchLibSeason> seasonList;
    private MatchLibSeason selectSeason;
    private OnSeasonSelectListener selectListener;

    @Override
    protected int getLayoutId() {
        return R.layout.score_dialog_season_select;
    }

    @Override
    protected void initView() {
        pickerView = findView(R.id.opv_dialog_date_select);
        cancelTv = findView(R.id.tv_dialog_season_cancel);
        confirmTv = findView(R.id.tv_dialog_season_confirm);
        setBottom(true);
        setFullScreen(true);
    }

    @Override
    protected void initData() {
        initPickerView();
    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(v -> dismiss());
        confirmTv.setOnClickListener(v -> {
            if (selectListener != null) {
                MatchLibSeason selectedSeason = pickerView.getOpt1SelectedData();
                selectListener.onSeasonSelect(selectedSeason);
            }
            dismiss();
        });
    }

    /**
     * Like the other setters, this returns the dialog for chaining and only takes effect if called
     * before initData builds the wheel.
     */
    public SeasonSelectDialog setSelectSeason(MatchLibSeason season) {
        this.selectSeason = season;
        return this;
    }

    public SeasonSelectDialog setOnSeasonSelectListener(OnSeasonSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public SeasonSelectDialog setSeasonList(List<MatchLibSeason> seasonList) {
        this.seasonList = seasonList;
        return this;
    }

    private void initPickerView() {
        // With no list, the wheel is left unfilled and unstyled.
        if (seasonList == null) {
            return;
        }

        pickerView.setData(seasonList);
        pickerView.setTextSize(16f, true);
        pickerView.setAutoFitTextSize(true);
        pickerView.setSelectedItemTextColorRes(R.color.black_00);
        pickerView.setNormalItemTextColorRes(R.color.grey_4a);
        pickerView.setLineSpacing(16f, true);
        pickerView.setVisibleItems(7);
        pickerView.setShowDivider(true);
        pickerView.setDividerColorRes(R.color.color_divider);
        pickerView.setDividerHeight(1);
        pickerView.getOptionsWv1().setCyclic(false);

        // Without a preset season, the wheel stays at its default position.
        if (selectSeason == null) {
            return;
        }
        for (int i = 0; i < seasonList.size(); i++) {
            // TextUtils.equals treats two null ids as equal, so a season with a null id matches a
            // preset whose id is also null.
            if (TextUtils.equals(seasonList.get(i).getSeasonId(), selectSeason.getSeasonId())) {
                pickerView.setOpt1SelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Receives the season that is selected when confirm is tapped.
     */
    public interface OnSeasonSelectListener {
        void onSeasonSelect(MatchLibSeason season);
    }
}
