/*
 * Drives a live-room chat input bar: it inflates the input field, send, emoji, feedback and VIP
 * icons plus a LiveChatTopLayout whose callbacks pick plain, colored, horn or barrage mode. The
 * mode (inputType), text color, nickname, horn count and chosen barrage pack are kept in fields.
 * Every mode change goes through setInputType or setNickName into changeInputStyle, which recolors
 * the text, swaps input filters and rebuilds the text with a prefix from getInputFixed. A text
 * watcher enables sending only for non-empty text and caps the field at a three-line height.
 * setHornCount must be given a non-zero count before setHornSelected has any effect.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bfw.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;

import java.util.List;

//新聊天输入框样式
public class LiveChatNewLayout extends FrameLayout {


    /**
     * Image span for the horn prefix, built once on first use in getInputFixed(2) and reused
     * afterwards.
     */
    private SpannableString hornFixedImageSpan;
    public static final String INPUT_DEFAULT_COLOR = "#32343a";
    /**
     * Hex string passed to Color.parseColor; the text, horn and barrage selections reset it to the
     * default, and only a color pick changes it.
     */
    private String selectChatColor = INPUT_DEFAULT_COLOR;//默认的文字颜色
    private ImageView ivEmoji;//表情动画
    private ImageView ivPreference;//实时反馈
    private TextView sendTv;//发送
    private ImageView ivVip;//vip
    protected LiveChatEditText inputEt;//输入框
    private LiveChatTopLayout livChatTop;
    /**
     * Starts as an empty pack and is only replaced by a non-null one, so getSelectBarrage never
     * returns null.
     */
    private LivePackData selectChtBarrage = new LivePackData();
    /**
     * Holds modes 0–3 set through setInputType; the @ style 4 is applied by setNickName without
     * being stored here.
     */
    private int inputType = 0;
    private SpannableStringBuilder barrageFixedBuilder;
    private SpannableStringBuilder defaultFixedBuilder;
    /**
     * Shown in the horn prefix as "x<count> "; while it is zero, setHornSelected does nothing.
     */
    private long hornCount;

    public String getNickName() {
        return nickName;
    }

    /**
     * When non-empty, horn and barrage modes show "name: " after their prefix instead of the typed
     * text.
     */
    private String nickName;

    public LiveChatEditText getInputEt() {
        return inputEt;
    }

    public LiveChatNewLayout(@NonNull Context context) {
        super(context);
        init();
        initEvent();
    }

    public LiveChatNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initEvent();
    }

    public LiveChatNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    protected void init(){
        // Inflated with attachToRoot true, so the child lookups below search this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_new_layout,this,true);
        inputEt = (LiveChatEditText) findViewById(R.id.et_chat_input);
        sendTv = (TextView) findViewById(R.id.tv_chat_send);
        ivEmoji = (ImageView) findViewById(R.id.iv_chat_emo_icon);
        ivPreference = findViewById(R.id.iv_chat_preference);
        ivVip = (ImageView) findViewById(R.id.ivVip);
        livChatTop = findViewById(R.id.livChatTop);
        // This initial filter stays only until the first changeInputStyle call replaces the filter
        // array.
        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
    }
    private void initEvent(){
        inputEt.addTextChangedListener(new SimpleTextWatcher(){
            ///输入框尺寸增加变换
            private int offsetHeight = DensityUtil.dip2px(getContext(),6.0F);
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // Send is enabled only while the field holds text.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));
                // Past three lines, the max height becomes the height of the last three lines plus
                // 6dp; it is only set when it differs, so repeated edits don't reapply the same
                // value.
                if (inputEt.getLineCount() > 3) {
                    int maxHeight = getMaxHeight(inputEt) + offsetHeight;
                    if (inputEt.getMaxHeight() != maxHeight){
                        inputEt.setMaxHeight(maxHeight);
                    }
                }

            }

        });

        livChatTop.setOnChatColorItemSelectListener(new LiveChatTopLayout.OnChatColorItemSelectListener() {
            @Override
            public void onItemSelect(ChatTxtColor.ColorList colorList) {
                // A null item or empty color value is ignored; otherwise the color is stored and
                // mode 1 rebuilds the text in that color.
                if (colorList == null) {
                    return;
                }
                String value = colorList.getValue();
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                selectChatColor = value;
                setInputType(1);
            }
        });

    }

    private int getMaxHeight(TextView textView){
        // Returns content height plus compound padding. Below four lines that covers all lines;
        // otherwise it covers only the last three. With 40px lines and 5 lines: getLineTop(5)=200
        // minus getLineTop(2)=80 gives 120 plus padding.
        int lineCount = textView.getLineCount();
        int targetHeight;
        if (lineCount < 4) {
            //1.得到行高
            Layout layout = textView.getLayout();
            int lineTop = layout.getLineTop(lineCount);
            //3.计算总的内容高度
            targetHeight = lineTop + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        } else {
            //1.得到行高
            Layout layout = textView.getLayout();
            int lineTop = layout.getLineTop(lineCount - 3);
            targetHeight = layout.getLineTop(lineCount) - lineTop + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        }

        return targetHeight;
    }


    public String getInputContent(){
        // Falls back to "" if reading the content text throws.
        try {
            return inputEt.getContentText();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public void clearInputContent(){
        if (inputEt != null){
            // Clears text and nickname, then reapplies the current mode so a horn or barrage
            // prefix is put back.
            inputEt.setText("");
        }
        if (nickName != null && !nickName.isEmpty()) {
            nickName = "";
        }
        setInputType(inputType);
    }

    /**
     * 设置发送点击
     */
    public void setOnSendListener(OnClickListener onSendListener){
        if (sendTv != null){
            sendTv.setOnClickListener(onSendListener);
        }
    }

    /**
     * 获取输入框，进行焦点设置用
     */
    public EditText getEditTextView(){
        return inputEt;
    }


    /**
     * 获取表情icon，进行焦点切换
     */
    public ImageView getEmojiIconView(){
        return ivEmoji;
    }

    /**
     * 设置vip点击
     */
    public void setOnVipListener(OnClickListener onVipListener){
        if (ivVip != null){
            ivVip.setOnClickListener(onVipListener);
        }
    }

    public void setTextColors(List<ChatTxtColor.ColorList> colors){
        if (livChatTop != null){
            livChatTop.setTextColors(colors);
        }
    }
    public void setOnTextClickListener(OnClickListener listener){
        if (livChatTop != null){
            livChatTop.setOnTextClickListener(listener);
        }
    }


    public void setOnColorClickListener(OnClickListener listener){
        if (livChatTop != null){
            livChatTop.setOnColorClickListener(listener);
        }
    }


    public void setOnHornClickListener(OnClickListener listener){
        if (livChatTop != null){
            livChatTop.setOnHornClickListener(listener);
        }
    }

    public void setOnHornShowClickListener(OnClickListener listener){
        if (livChatTop != null){
            livChatTop.setOnHornShowClickListener(listener);
        }
    }


    public void setOnBarrageClickListener(OnClickListener listener){
        if (livChatTop != null){
            livChatTop.setOnBarrageClickListener(listener);
        }
    }

    /**
     * 设置实时反馈点击事件
     * @param listener
     */
    public void setOnAnimationPrefClickListener(OnClickListener listener) {
        // A null listener is ignored, so any listener already set stays in place.
        if (ivPreference != null && listener != null) {
            ivPreference.setOnClickListener(listener);
        }
    }

    /**
     * 设置选中状态
     * @param isSelect
     */
    public void setAnimationPrefSelected(boolean isSelect) {
        if (ivPreference != null) {
            ivPreference.setSelected(isSelect);
        }
    }

    public void setTextSelected(){
        // Switches to plain text with the default color; nothing happens when the top bar is
        // missing.
        if (livChatTop != null){
            livChatTop.setTextSelected();
            selectChatColor = INPUT_DEFAULT_COLOR;
            setInputType(0);
        }
    }

    public void setColorSelected(){
        if (livChatTop != null){
            livChatTop.setColorSelected();
        }
    }

    public void setHornCount(long count){
        this.hornCount = count;
    }

    public void setHornSelected(){
        // Horn mode is entered only when the horn count is non-zero; otherwise mode and color stay
        // as they were.
        if (livChatTop != null && hornCount != 0){
            livChatTop.setHornSelected();
            selectChatColor = INPUT_DEFAULT_COLOR;
            setInputType(2);
        }
    }
    public void showHornShowView(){
        if (livChatTop != null){
            livChatTop.showHornSHowView();
        }
    }

    public void setHornShowSelected(){
        if (livChatTop != null){
            livChatTop.setHornShowSelected();
        }
    }

    public void setBarrageSelected(){
        if (livChatTop != null){
            livChatTop.setBarrageSelected();
        }
    }
    public void setSelectBarrage(LivePackData pack){
        // A null pack is ignored; otherwise the pack is stored, color reset, mode 3 applied and
        // the top bar updated.
        if (pack != null) {
            selectChtBarrage = pack;
            selectChatColor = INPUT_DEFAULT_COLOR;
            setInputType(3);
            if (livChatTop != null) {
                livChatTop.setSelectBarrage(pack);
            }
        }
    }
    public void cancelSelectBarrage(){
        // Cancelling a barrage falls back to plain text mode.
        setTextSelected();
    }

    public LivePackData getSelectBarrage(){
        return selectChtBarrage;
    }

    public String getSelectChatColor(){
        return selectChatColor;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        // Storing the mode and rebuilding the input always happen together.
        this.inputType = inputType;
        changeInputStyle(inputType);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // A non-empty name shows the @ style without changing inputType, so a later clear or empty
        // name restores the stored mode.
        if (nickName != null && !TextUtils.isEmpty(nickName)) {
            changeInputStyle(4);
        } else {
            changeInputStyle(inputType);
        }
    }

    // 0:普通 1:彩色 2:喇叭 3:炫彩弹幕 4:@他人
    private void changeInputStyle(int inputType) {
        // Content is captured before any setText below, because each branch replaces the whole
        // text and re-adds this content.
        String contentText = inputEt.getContentText();
        // Mode 4 replaces the text with only "name: " and moves the cursor to its end; previously
        // typed content is dropped.
        if (4 == inputType) {
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder nickNameBuilder = getInputFixed(4, nickName);
            inputEt.setText(nickNameBuilder);
            String contentText1 = inputEt.getContentText();
            inputEt.setSelection(contentText1.length());

        } else if (0 == inputType) {
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            // Modes 0 and 1 differ only in the color used; both use the shared empty prefix and
            // keep the captured content.
            inputEt.setFixedText(getInputFixed(inputType));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(contentText);
            inputEt.setText(spannableStringBuilder);
            setSelection(spannableStringBuilder.length());
        } else if (1 == inputType) {
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            inputEt.setFixedText(getInputFixed(inputType));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(contentText);
            inputEt.setText(spannableStringBuilder);
            setSelection(spannableStringBuilder.length());
        } else if (2 == inputType) {
            setInputChatColor(selectChatColor);
            // The horn prefix is an icon plus "x<count> ", followed by either "name: " or the
            // captured content.
            SpannableStringBuilder hornFixedBuilder = getInputFixed(inputType);
            inputEt.setFixedText(hornFixedBuilder);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(hornFixedBuilder);

            if (nickName != null && !nickName.isEmpty()) {
                SpannableStringBuilder nickNameBuilder = getInputFixed(inputType, nickName);
                spannableStringBuilder.append(nickNameBuilder);
            } else {
                spannableStringBuilder.append(contentText);
            }

            // The limit is prefix length plus 20 characters; with one icon character and "x3 "
            // that gives 4 + 20 = 24. Content already longer than 20 shows a toast and calls
            // setMax(true) on the filter.
            MyEditTextLengthFilter filter = new MyEditTextLengthFilter(hornFixedBuilder.length()+20);
            if (contentText.length() > 20) {
                ToastUtils.showToast(getContext().getString(R.string.input_had_max));
                filter.setMax(true);
            }
            // The text is set before the new filter is installed, so this rebuilt text is filtered
            // by the previous filter array rather than the new horn limit.
            inputEt.setText(spannableStringBuilder);
            inputEt.setFilters(new InputFilter[]{filter});
            setSelection(spannableStringBuilder.length());
        } else if (3 == inputType) {
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            // Barrage mode uses the cached prefix text and the 400-character limit, then appends
            // "name: " or the captured content.
            SpannableStringBuilder barrageFixedBuilder = getInputFixed(inputType);
            inputEt.setFixedText(barrageFixedBuilder);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(barrageFixedBuilder);
            if (nickName != null && !nickName.isEmpty()) {
                SpannableStringBuilder nickNameBuilder = getInputFixed(inputType, nickName);
                spannableStringBuilder.append(nickNameBuilder);
            } else {
                spannableStringBuilder.append(contentText);
            }
            inputEt.setText(spannableStringBuilder);
            setSelection(spannableStringBuilder.length());
        }

    }

    private void setSelection(int len) {
        // Exceptions are caught so a length beyond the current text, such as after a filter
        // shortened it, does not crash.
        try {
            inputEt.setSelection(len);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setInputChatColor(String color) {
        try {
            // An unparsable color string is caught and leaves the current text color in place.
            inputEt.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //输入框前缀
    public SpannableStringBuilder getInputFixed(int inputType) {
        if (2 == inputType) {
            // A new builder is made each call so the current horn count is shown; only the icon
            // span is cached.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //left space
            if (hornFixedImageSpan == null) {
                Drawable flowerDrawable = getResources().getDrawable(R.drawable.ic_chat_horn_select);
                // The drawable needs bounds before the image span can draw it; here it is a 20dp
                // square.
                flowerDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_20),
                        (int) getResources().getDimension(R.dimen.dp_20));
                hornFixedImageSpan = TextTinter.imageSpan("　", flowerDrawable);

            }
            SpannableString hornCountText = TextTinter.tint("x" + hornCount + " ", Color.parseColor("#cb9a66"));
            builder.append(hornFixedImageSpan).append(hornCountText);
            return builder;
        } else if (3 == inputType) {
            // The barrage prefix is built once and the same instance is returned on every call.
            if (barrageFixedBuilder == null) {
                barrageFixedBuilder = new SpannableStringBuilder();
                SpannableString hornCountText = TextTinter.tint(getContext().getString(R.string.xuan_cai_dan_mu), Color.parseColor("#cb9a66"));
                barrageFixedBuilder.append(hornCountText);
            }
            return barrageFixedBuilder;
        }
        // Every other mode shares one empty builder, so its prefix adds nothing.
        if (defaultFixedBuilder == null) {
            defaultFixedBuilder = new SpannableStringBuilder("");
        }
        return defaultFixedBuilder;
    }

    private SpannableStringBuilder talkWithOtherFixedBuilder;

    public SpannableStringBuilder getInputFixed(int inputType, String userName) {
        // The inputType argument is unused; one builder is cleared and refilled on each call, so
        // any earlier result changes too.
        if (talkWithOtherFixedBuilder == null) {
            talkWithOtherFixedBuilder = new SpannableStringBuilder("");
        } else {
            talkWithOtherFixedBuilder.clear();
        }
        SpannableString nickname = TextTinter.tint(userName, Color.parseColor("#4171e3"));
        talkWithOtherFixedBuilder.append(nickname);
        // The name is followed by ":" and the R.string.blank string.
        talkWithOtherFixedBuilder.append(":" + getContext().getString(R.string.blank));
        return talkWithOtherFixedBuilder;
    }

    public LiveChatTopLayout getLivChatTop() {
        return livChatTop;
    }
}
