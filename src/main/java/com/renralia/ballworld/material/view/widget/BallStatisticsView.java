/*
 * Builds a compound statistic view in which a circle holds a rate, its unit and a count, with a
 * title laid out after it. Every constructor funnels into the three-argument one, which reads the
 * XML attributes and hands them to init. init inflates the layout, sets initial text, sizes,
 * circle size and title margin, and stores the views and layout params in fields. The setters and
 * setData change single parts afterwards, and they depend on those fields being filled by init
 * during construction.
 */
package com.renralia.ballworld.material.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.information.R;

public class BallStatisticsView extends LinearLayout {
  private TextView tvTitle, tvRate, tvUnit, tvCount;
  private RelativeLayout rlCircle;
  private ViewGroup.LayoutParams circleLayoutParams;
  private LinearLayout.LayoutParams tvTitleLayoutParams;

  public BallStatisticsView(Context context) {
    this(context, null);
  }

  public BallStatisticsView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BallStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The theme resolves the styled attributes with no default style resource; the array is
    // recycled only after init has copied every value out of it.
    TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BallStatisticsView, defStyleAttr, 0);
    init(typedArray);
    typedArray.recycle();
  }

  private void init(TypedArray typedArray) {
    //title
    String title = typedArray.getString(R.styleable.BallStatisticsView_bsv_title);
    // When an attribute is absent, the default value is used, so a bare XML tag still gets a grey
    // title, 14sp/24sp/14sp/12sp text sizes and an 80dp circle.
    int tittleColor = typedArray.getColor(R.styleable.BallStatisticsView_bsv_title_color, getResources().getColor(R.color.color_999999));
    // Defaults go through sp2px so that every size ends up in pixels, matching what getDimension
    // returns for attributes that are set.
    float tittleSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_title_size, DisplayUtil.sp2px(14.0F));
    //value
    String value = typedArray.getString(R.styleable.BallStatisticsView_bsv_value);
    float valueSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_value_size, DisplayUtil.sp2px(24.0F));
    //percentage unit
    String unit = typedArray.getString(R.styleable.BallStatisticsView_bsv_unit);
    float unitSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_unit_size, DisplayUtil.sp2px(14.0F));
    //num
    String count = typedArray.getString(R.styleable.BallStatisticsView_bsv_count);
    float countSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_count_size, DisplayUtil.sp2px(12.0F));
    //circle
    float circleRadius = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_circle_radius, DisplayUtil.dip2px(80.0F));
    //title margin
    float tittleMargin = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_title_margin, -DisplayUtil.dip2px(5.0F));
    //===============处理UI绘制================//
    LayoutInflater.from(getContext()).inflate(R.layout.view_ball_statistics, this);
    // The inflated children are attached to this view, which is why findViewById on this view
    // finds them; the title margin default of minus 5dp pulls the title 5dp toward the circle.
    rlCircle = findViewById(R.id.rlCircle);
    tvCount = findViewById(R.id.tvCount);
    tvRate = findViewById(R.id.tvRate);
    tvUnit = findViewById(R.id.tvUnit);
    tvTitle = findViewById(R.id.tvTitle);
    //绘制
    tvTitle.setText(title);
    tvTitle.setTextColor(tittleColor);
    // The dimensions from the attributes are already in pixels, so they are applied with the
    // pixel unit.
    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tittleSize);
    tvRate.setText(value);
    tvRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
    tvUnit.setText(unit);
    tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
    tvCount.setText(count);
    tvCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, countSize);
    //圆圈大小
    circleLayoutParams = rlCircle.getLayoutParams();
    // The value named radius becomes both width and height, so it is the full side of the box, not
    // half of it: the 80dp default gives an 80dp square. The cast drops any fractional pixel.
    circleLayoutParams.width = circleLayoutParams.height = (int) circleRadius;
    rlCircle.setLayoutParams(circleLayoutParams);
    //Title Margin
    tvTitleLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
    // The params object is kept in a field so setTitleMargin can change it later without another
    // cast.
    tvTitleLayoutParams.topMargin = (int) tittleMargin;
    tvTitle.setLayoutParams(tvTitleLayoutParams);
  }

  /**
   * 设置标题
   */
  public void setTitle(String title) {
    tvTitle.setText(title);
  }

  /**
   * 设置标题颜色
   */
  public void setTittleColor(int color) {
    tvTitle.setTextColor(color);
  }

  /**
   * 设置标题字体大小
   */
  public void setTitleSize(float size) {
    // Unlike init, this overload takes scaled-pixel units, so passing 14 gives 14sp rather than
    // 14px; the same holds for the other size setters.
    tvTitle.setTextSize(size);
  }

  /**
   * 设置百分比
   */
  public void setValue(String value) {
    tvRate.setText(value);
  }

  /**
   * 设置百分比字体大小
   */
  public void setValueSize(float size) {
    tvRate.setTextSize(size);
  }

  /**
   * 设置单位符号
   */
  public void setUnit(String unit) {
    tvUnit.setText(unit);
  }

  /**
   * 设置单位符号字体大小
   */
  public void setUnitSize(float size) {
    tvUnit.setTextSize(size);
  }

  /**
   * 设置比赛场次字体大小
   */
  public void setCountSize(float size) {
    tvCount.setTextSize(size);
  }

  /**
   * 设置圆圈大小
   */
  public void setCircleRadius(float radius) {
    // The params object stored by init is reused, so this only works after construction.
    circleLayoutParams.width = circleLayoutParams.height = (int) radius;
    rlCircle.setLayoutParams(circleLayoutParams);
  }

  /**
   * 设置标题距离圆圈的间距
   */
  public void setTitleMargin(float margin) {
    tvTitleLayoutParams.topMargin = (int) margin;
    tvTitle.setLayoutParams(tvTitleLayoutParams);
  }

  /**
   * Only the four texts are replaced; sizes, colour, circle size and margin keep their current
   * values, and the model's type is not read here.
   */
  public void setData(BallStatisticsView.Model data) {
      String title = data.title;
      String value = data.value;
      String unit = data.unit;
      String count = data.count;
      tvTitle.setText(title);
      tvRate.setText(value);
      tvCount.setText(count);
      tvUnit.setText(unit);
  }

  /**
   * Holds the four texts for one statistic plus a type tag.
   */
  public static class Model{

      public String type;

      /**
       * String constants intended for the type field.
       */
      public static interface Type{
          String play = "play";
          String match = "match";
          String odds = "odds";
      }

      public String title;
      public String value;
      public String unit;
      public String count;

      public Model(String type,String  title, String value, String unit, String count){
          this.type = type;
          this.title = title;
          this.value = value;
          this.unit = unit;
          this.count = count;
      }
  }
}
