/*
 * Shows four comparison rows, each with a ring PieChart, a title and the host and away values,
 * plus a camp color bar for each team. setCamp stores matchType and hostCamp, which setPieChart
 * reads to choose ring colors, so setCamp must be called before setPieChart0 through setPieChart3;
 * until then both values are 0. Each public setter writes only the child views that were found and
 * skips any the inflated layout lacks.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.renralia.ballworld.match.model.PieInfo;
import com.renralia.ballworld.match.util.MatchUtil;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

public class DotaRoundPercentLayout extends ConstraintLayout{

    private TextView leftNameTv;
    private TextView rightNameTv;
    private TextView leftNum0Tv;
    private TextView leftNum1Tv;
    private TextView leftNum2Tv;
    private TextView leftNum3Tv;
    private TextView rightNum0Tv;
    private TextView rightNum1Tv;
    private TextView rightNum2Tv;
    private TextView rightNum3Tv;
    private TextView title0Tv;
    private TextView title1Tv;
    private TextView title2Tv;
    private TextView title3Tv;
    private View leftCamp;
    private View rightCamp;

    private PieChart pieChart0;
    private PieChart pieChart1;
    private PieChart pieChart2;
    private PieChart pieChart3;

    /**
     * Stored by setCamp. awayCamp is kept as well, but ring colors depend only on matchType and
     * hostCamp.
     */
    private int matchType;
    private int hostCamp;
    private int awayCamp;

    public DotaRoundPercentLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DotaRoundPercentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaRoundPercentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_outs_circle_percent, this);
        leftNameTv = findViewById(R.id.tv_left_name);
        rightNameTv = findViewById(R.id.tv_right_name);
        leftNum0Tv = findViewById(R.id.tv_left_num_0);
        leftNum1Tv = findViewById(R.id.tv_left_num_1);
        leftNum2Tv = findViewById(R.id.tv_left_num_2);
        leftNum3Tv = findViewById(R.id.tv_left_num_3);
        rightNum0Tv = findViewById(R.id.tv_right_num_0);
        rightNum1Tv = findViewById(R.id.tv_right_num_1);
        rightNum2Tv = findViewById(R.id.tv_right_num_2);
        rightNum3Tv = findViewById(R.id.tv_right_num_3);
        title0Tv = findViewById(R.id.tv_title_0);
        title1Tv = findViewById(R.id.tv_title_1);
        title2Tv = findViewById(R.id.tv_title_2);
        title3Tv = findViewById(R.id.tv_title_3);
        leftCamp = findViewById(R.id.view_left_camp);
        rightCamp = findViewById(R.id.view_right_camp);
        pieChart0 = findViewById(R.id.pc_chat_0);
        pieChart1 = findViewById(R.id.pc_chat_1);
        pieChart2 = findViewById(R.id.pc_chat_2);
        pieChart3 = findViewById(R.id.pc_chat_3);
        initPieChart(pieChart0);
        initPieChart(pieChart1);
        initPieChart(pieChart2);
        initPieChart(pieChart3);
    }

    /**
     * Shared ring setup for all four charts: zero-value segments are drawn, the start angle is
     * -90, and the ring width comes from the dp_4 dimension.
     */
    private void initPieChart(PieChart pieChart) {
        if (pieChart == null) {
            return;
        }
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setStartAngle(-90);
        pieChart.setRingWidth((int) AppUtils.getDimension(R.dimen.dp_4));
    }

    public void setTeamInfo(String hostName, String awayName) {
        if (leftNameTv != null) {
            leftNameTv.setText(hostName);
        }
        if (rightNameTv != null) {
            rightNameTv.setText(awayName);
        }
    }

    /**
     * Needs at least four titles. A null or shorter array changes nothing, and entries past index
     * 3 are ignored.
     */
    public void setTitle(String[] titles) {
        if (titles == null || titles.length < 4) {
            return;
        }
        if (title0Tv != null) {
            title0Tv.setText(titles[0]);
        }
        if (title1Tv != null) {
            title1Tv.setText(titles[1]);
        }
        if (title2Tv != null) {
            title2Tv.setText(titles[2]);
        }
        if (title3Tv != null) {
            title3Tv.setText(titles[3]);
        }
    }

    /**
     * Colors the two side bars through MatchUtil.getCampColor and saves the values for the later
     * ring coloring in setPieChart.
     */
    public void setCamp(int matchType, int hostCamp, int awayCamp) {
        this.matchType = matchType;
        this.hostCamp = hostCamp;
        this.awayCamp = awayCamp;
        if (leftCamp != null) {
            leftCamp.setBackgroundColor(MatchUtil.getCampColor(matchType, hostCamp));
        }
        if (rightCamp != null) {
            rightCamp.setBackgroundColor(MatchUtil.getCampColor(matchType, awayCamp));
        }
    }

    /**
     * Each setPieChartN draws ring N and copies the raw left and right strings into that row's
     * number labels.
     */
    public void setPieChart0(PieInfo pie) {
        setPieChart(pieChart0, pie);
        if (leftNum0Tv != null) {
            leftNum0Tv.setText(pie.getLeftValue());
        }
        if (rightNum0Tv != null) {
            rightNum0Tv.setText(pie.getRightValue());
        }
    }

    public void setPieChart1(PieInfo pie) {
        setPieChart(pieChart1, pie);
        if (leftNum1Tv != null) {
            leftNum1Tv.setText(pie.getLeftValue());
        }
        if (rightNum1Tv != null) {
            rightNum1Tv.setText(pie.getRightValue());
        }
    }

    public void setPieChart2(PieInfo pie) {
        setPieChart(pieChart2, pie);
        if (leftNum2Tv != null) {
            leftNum2Tv.setText(pie.getLeftValue());
        }
        if (rightNum2Tv != null) {
            rightNum2Tv.setText(pie.getRightValue());
        }
    }

    public void setPieChart3(PieInfo pie) {
        setPieChart(pieChart3, pie);
        if (leftNum3Tv != null) {
            leftNum3Tv.setText(pie.getLeftValue());
        }
        if (rightNum3Tv != null) {
            rightNum3Tv.setText(pie.getRightValue());
        }
    }

    /**
     * Builds the ring segments in the order right value, gap, left value, gap. The two gap
     * segments are added only when the left value is above zero.
     */
    private void setPieChart(PieChart pieChart, PieInfo pie) {
        if (pieChart == null || pie == null) {
            return;
        }
        int[] hostRgb = {73, 128, 241};
        int[] awayRgb = {248, 68, 66};
        int[] defRgb = {54, 181, 94};
        int[] leftRgb, rightRgb;
        // For MatchEnum.DOTA the pair is defRgb and awayRgb; for any other type it is hostRgb and
        // awayRgb. A hostCamp of 1 puts the first array of the pair on the left, and any other
        // value swaps the two.
        if (matchType == MatchEnum.DOTA.code) {
            if (hostCamp == 1) {
                leftRgb = defRgb;
                rightRgb = awayRgb;
            } else {
                leftRgb = awayRgb;
                rightRgb = defRgb;
            }
        } else {
            if (hostCamp == 1) {
                leftRgb = hostRgb;
                rightRgb = awayRgb;
            } else {
                leftRgb = awayRgb;
                rightRgb = hostRgb;
            }
        }
        // Segments are added right value first, so the first color belongs to the right side
        int[][] rgb = {rightRgb, {255, 255, 255}, leftRgb, {255, 255, 255}, leftRgb, {255, 255, 255}};
        String leftTxt = pie.getLeftValue();
        String rightTxt = pie.getRightValue();
        // When both values parse to 0, they are replaced by 1 and 1, so the ring shows two equal
        // halves instead of being empty.
        if (StringParser.toFloat(leftTxt) == 0 && StringParser.toFloat(rightTxt) == 0) {
            leftTxt = "1";
            rightTxt = "1";
        }
        List<PieChartBean> list = new ArrayList<>();
        // Each gap is 2/360 of the value total, which is about 2 degrees of the ring. For left 30
        // and right 10 the total is 40 and the gap is 80/360, about 0.222. With two gaps the ring
        // sums to about 40.44, so each gap takes roughly 1.98 degrees.
        float gap = (StringParser.toFloat(leftTxt) + StringParser.toFloat(rightTxt)) * 2 / 360;
        list.add(new PieChartBean(StringParser.toFloat(rightTxt), ""));
        if (StringParser.toFloat(leftTxt) > 0) {
            list.add(new PieChartBean(gap, ""));
        }
        list.add(new PieChartBean(StringParser.toFloat(leftTxt), ""));
        if (StringParser.toFloat(leftTxt) > 0) {
            list.add(new PieChartBean(gap, ""));
        }
        pieChart.setArrColorRgb(rgb);
        pieChart.setData(list, null);
    }

}
