/*
 * Chat input bar that combines a text field, an emoji panel and a row of selectable text colours,
 * and keeps the emoji panel and the soft keyboard from showing at the same time. A global-layout
 * listener compares the window's visible frame on each layout. A shrink larger than a fifth of the
 * screen height counts as the keyboard opening, and that difference is kept in mKeyboardHeight and
 * persisted through SpUtil. The flags isKeyboardShow and isEmoShow are shared by that listener,
 * the emoji toggle and the outside-touch handler, and changeLayout uses them to give the emoji
 * panel the keyboard's height, a default height or zero. Host code wires the send, gift, report
 * and barrage clicks through the setters, and subclasses learn of state changes through
 * onKeyboardStateChange and onEmojiboardStateChange.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.adapter.LiveChatColorAdapter;
import com.yb.ballworld.baselib.data.EmojiDataProvider;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 聊天功能，由表情键盘，软键盘，输入框组成
 */
public class MatchChatLayout extends FrameLayout {
    /**
     * Hex text colour that selectChatColor starts from; it is parsed with Color.parseColor when
     * one-to-one mode applies it.
     */
    public static final String INPUT_DEFAULT_COLOR = "#32343a";

    private boolean showColor = false;
    protected EditText inputEt;
    protected ImageView emoIconIv;
    protected ViewGroup layoutSend;
    protected ViewGroup layoutGift;
    protected ImageView ivGift;
    protected ViewGroup layoutVip;
    protected RecyclerView rvTxtColor;

    protected RelativeLayout rlBarrage;
    protected RelativeLayout rlTxtColor;
    /**
     * List given to colorAdapter at construction; the item-click handler and defaultTextColor
     * index into it and set each entry's click flag.
     */
    protected List<ChatTxtColor.ColorList> txtColors = new ArrayList<>();
    /**
     * Colour applied by setChatTxtColor: the last clicked entry whose status is "1", or the first
     * entry after defaultTextColor; null leaves the text colour unchanged.
     */
    protected ChatTxtColor.ColorList currentColor = null;

    protected LiveChatColorAdapter colorAdapter;
    protected boolean isVip = false;

    private TextView sendTv;

    private EmojiLayout emoLayout;
    private String nickName;
    private boolean isEmoShow = false;             /*表情是否显示*/
    private List<String> emojis = EmojiDataProvider.providerEmoji();
    private boolean isKeyboardShow = false;         /*键盘是否显示*/
    private LinearLayout hostContainerLl;           /*父容器*/
    /**
     * Seeded in init from the stored value and overwritten by the layout listener whenever a
     * keyboard opening is measured.
     */
    private int mKeyboardHeight = 0;                /*缓存键盘高度*/
    /**
     * Last height difference changeLayout acted on; it is reset to 0 when both panels close, so
     * the same difference can trigger a change again later.
     */
    private int lastHeight = 0;                     /*缓存上一次的高度*/
    private int defaultEmoHeight = 0;               /*默认表情布局高度*/
    protected ImageView ivReportIcon;
    private int inputType = 0;
    private String selectChatColor = INPUT_DEFAULT_COLOR;

    private OnSizeChangeListener sizeChangeListener;

    public void setOnSizeChangeListener(OnSizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public MatchChatLayout(@NonNull Context context) {
        super(context);
        init();
        initEvent();
    }

    public MatchChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initEvent();
    }

    public MatchChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * A non-empty name switches the field to one-to-one mode (type 4). A null or empty name passes
     * the current inputType, which changeInputStyle ignores unless it equals 4.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        if (nickName == null || TextUtils.isEmpty(nickName)) {
            changeInputStyle(inputType);
        } else {
            changeInputStyle(4);
        }
    }

    /**
     * Only type 4 does anything: it opens the keyboard, applies the selected colour, and swaps the
     * init filter for a plain 400-character LengthFilter. It then fills the field with the tinted
     * name prefix and puts the cursor at the length of the trimmed text.
     */
    private void changeInputStyle(int type) {
        if (4 == type) {
            // 一对一聊天
            SoftInputUtils.showSoftInput(inputEt);
            setInputChatColor(selectChatColor);
            inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
            SpannableStringBuilder builder = getInputFixed(4, nickName);
            inputEt.setText(builder);
            String trimText = getContentText();
            inputEt.setSelection(trimText.length());
        }
    }

    /**
     * Trims, cuts to 400 chars, then trims again because the cut can end on spaces; e.g. 405 chars
     * with spaces at indexes 398–399 give a 398-char result.
     */
    public String getContentText() {
        String toStr = inputEt.getText().toString().trim();
        if (toStr.length() > 400) {
            toStr = toStr.substring(0, 400).trim();
        }
        return toStr;
    }

    /**
     * A string that Color.parseColor rejects is caught and logged, and the previous text colour
     * stays.
     */
    private void setInputChatColor(String inputColor) {
        try {
            inputEt.setTextColor(Color.parseColor(inputColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One builder is reused across calls, so every result of getInputFixed is the same object and
     * changes on the next call.
     */
    private SpannableStringBuilder talkWithOtherFixedBuilder;

    /**
     * Clears and refills the shared builder with the given text tinted in a fixed blue, followed
     * by a colon and the blank string resource.
     */
    public SpannableStringBuilder getInputFixed(int inputType, String FixedImgUrl) {
        if (talkWithOtherFixedBuilder == null) {
            talkWithOtherFixedBuilder = new SpannableStringBuilder("");
        } else {
            talkWithOtherFixedBuilder.clear();
        }
        SpannableString spannableString = TextTinter.tint(FixedImgUrl, Color.parseColor("#4171e3"));
        talkWithOtherFixedBuilder.append(spannableString);
        String colon = ":" + getContext().getString(R.string.blank);
        talkWithOtherFixedBuilder.append(colon);
        return talkWithOtherFixedBuilder;
    }


    /**
     * Inflates the layout and binds its views. It ties the emoji panel to inputEt, sets the
     * default size filter, reads the default emoji height and the stored keyboard height, and sets
     * up the horizontal colour list.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_chat_input, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        emoIconIv = findViewById(R.id.iv_chat_emo_icon);
        layoutSend = findViewById(R.id.layoutSend);
        sendTv = findViewById(R.id.tv_chat_send);
        layoutGift = findViewById(R.id.layoutGift);
        ivGift = findViewById(R.id.ivGift);
        layoutVip = findViewById(R.id.layoutVip);
        emoLayout = findViewById(R.id.layout_chat_emo);
        hostContainerLl = findViewById(R.id.ll_host_container);
        ivReportIcon = findViewById(R.id.iv_report_icon);
        emoLayout.bindEditText(inputEt);
        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
        defaultEmoHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);
        mKeyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");
        rlBarrage = findViewById(R.id.rl_barrage);
        rlTxtColor = findViewById(R.id.rl_txt_color);
        rvTxtColor = findViewById(R.id.rv_txt_color);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvTxtColor.setLayoutManager(manager);
        colorAdapter = new LiveChatColorAdapter(txtColors);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click position beyond the list.
                if (position < txtColors.size()) {
                    ChatTxtColor.ColorList colorList = txtColors.get(position);
                    // Any entry with a nobility label shows a toast, whether or not it can be
                    // selected.
                    if (!TextUtils.isEmpty(colorList.getNobility())) {
                        ToastUtils.showToast(colorList.getNobility() + getContext().getString(R.string.caise_dumu));
                    }
                    // Only status "1" changes the text colour; other entries are still highlighted
                    // below, but the current colour stays.
                    if ("1".equals(colorList.getStatus())) {
                        currentColor = colorList;
                        setChatTxtColor();
                    }
                    // Leaves exactly one entry flagged as clicked, the one at the tapped position.
                    for (int i = 0; i < txtColors.size(); i++) {
                        if (position == i) {
                            txtColors.get(i).setClick(true);
                        } else {
                            txtColors.get(i).setClick(false);
                        }
                    }
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });
        rvTxtColor.setAdapter(colorAdapter);
    }

    private void initEvent() {
        // Hands the host container and emoji panel to SoftInputUtils as filter views and makes
        // emoOutsideClick its outside-touch listener.
        SoftInputUtils.addFilterView(hostContainerLl, emoLayout);
        SoftInputUtils.setOnTouchOutsideListener(emoOutsideClick);
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            // Extra 6dp, in pixels, added to the measured three-line height.
            private int offsetHeight = DensityUtil.dip2px(MatchChatLayout.this.getContext(), 6.0F);

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // The raw, untrimmed text is checked, so a field holding only spaces still enables
                // send.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));
                // Beyond three lines, the max height is pinned to the last three lines plus
                // padding and 6dp, so the field stops growing.
                if (inputEt.getLineCount() > 3) {
                    int height = getMaxHeight(inputEt);
                    height += offsetHeight;
                    if (inputEt.getMaxHeight() != height) {
                        inputEt.setMaxHeight(height);
                    }
                }
            }
        });
        emoIconIv.setOnClickListener(v -> changeEmoLayout());
        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Fires on every global layout of this view's tree; the listener only acts when the
        // visible frame's size changes.
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
    }

    /**
     * Returns the height of at most the last three laid-out lines plus the compound padding; e.g.
     * five 40px lines give getLineTop(5) − getLineTop(2) = 200 − 80 = 120 plus padding. It needs
     * getLayout() to be non-null.
     */
    private int getMaxHeight(TextView textView) {
        int OFFSET_LINE = 3;
        int height;
        int paddingTop = 0;
        int paddingBottom = 0;
        int lineCount = textView.getLineCount();// 获取当前行数
        // With three lines or fewer, the height runs from the top of the first line.
        if (lineCount < OFFSET_LINE + 1) {
            height = textView.getLayout().getLineTop(lineCount); // 获取对应行顶边缘所在的y值
            paddingTop = textView.getCompoundPaddingTop();// 获取上内边距
            paddingBottom = textView.getCompoundPaddingBottom();// 获取下内边距
        } else {
            Layout layout = textView.getLayout(); // 获取Layout
            int startLineTop = layout.getLineTop(lineCount - OFFSET_LINE);
            int endLineBottom = layout.getLineTop(lineCount);
            height = endLineBottom - startLineTop;
            paddingTop = textView.getCompoundPaddingTop();// 获取上内边距
            paddingBottom = textView.getCompoundPaddingBottom();// 获取下内边距
        }
        return height + paddingTop + paddingBottom;
    }

    /**
     * 切换是否显示表情
     */
    private void changeEmoLayout() {

        // The keyboard is requested first and the panel is hidden 200 ms later. INVISIBLE keeps
        // the panel's space while the keyboard comes up.
        if (isEmoShow) {                                /*隐藏表情*/
            SoftInputUtils.showSoftInput(inputEt);       /*弹出键盘*/
            postDelayed(() -> {                          /*延迟200ms*/
                emoLayout.setVisibility(INVISIBLE);
                emoIconIv.setSelected(false);
                isEmoShow = false;
                onEmojiboardStateChange(false);
            }, 200);
        } else {                                        /*显示表情*/
            // The keyboard is hidden and the panel is shown at the default height. The field keeps
            // focus so emoji input goes into it.
            SoftInputUtils.hideSoftInput(getContext());  /*收起键盘*/
            emoLayout.setVisibility(VISIBLE);
            emoIconIv.setSelected(true);
            inputEt.setFocusable(true);
            inputEt.requestFocus();
            isEmoShow = true;
            changeEmoLayoutHeight(defaultEmoHeight);
            onEmojiboardStateChange(true);
        }
    }

    /**
     * 获取输入框中的文字内容
     */
    public String getInputContent() {
        // Any exception while reading the text yields an empty string.
        try {
            return inputEt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void clearInputContent() {
        // Empties the field and resets a non-empty nickName to an empty string.
        if (inputEt != null || !nickName.isEmpty()) {
            inputEt.setText("");
        }
        if (nickName != null && !nickName.isEmpty()) {
            nickName = "";
        }
    }

    /**
     * Replaces the click listener that initEvent put on the send button.
     */
    public void setOnSendListener(OnClickListener listener) {
        if (sendTv != null) {
            sendTv.setOnClickListener(listener);
        }
    }

    public void setOnBgColorListener(OnClickListener listener) {
        if (rlBarrage != null) {
            rlBarrage.setOnClickListener(listener);
        }
    }

    /**
     * Hides the keyboard and asks SoftInputUtils to drop this view from its filter views.
     */
    public void onDestroy() {
        SoftInputUtils.hideSoftInput(getContext());
        SoftInputUtils.removeFilterView(this);
    }

    /**
     * Reports every size change, including those caused by the emoji panel's height changing.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onChange();
        }
    }

    /**
     * Selects the first colour whatever its status; this does nothing before the adapter exists or
     * while the list is empty.
     */
    public void defaultTextColor() {
        if (colorAdapter == null) {
            return;
        }
        if (txtColors == null || txtColors.size() <= 0) {
            return;
        }
        for (ChatTxtColor.ColorList colorList : txtColors) {
            colorList.setClick(false);
        }
        txtColors.get(0).setClick(true);
        currentColor = txtColors.get(0);
        setChatTxtColor();
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Callback fired from onSizeChanged.
     */
    public interface OnSizeChangeListener {
        public void onChange();
    }

    /**
     * 处理表情显示/隐藏及键盘出现/消失逻辑
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Starts empty. On the first layout the difference 0 − height is negative and is clamped
         * to 0, so the keyboard reads as hidden and that frame becomes the baseline.
         */
        private Rect lastRect = new Rect();
        /**
         * Keyboard-detection threshold, computed lazily once as a fifth of the screen height.
         */
        private int offset = 0;

        @Override
        public void onGlobalLayout() {

            final Resources res = getResources();
            if (res == null || res.getConfiguration() == null) {
                return;
            }
            // Landscape layouts are ignored entirely, so the flags keep their last portrait
            // values.
            if (res.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }

            // The visible display frame excludes the area the keyboard covers. The cast requires
            // the context to be an Activity.
            Rect rect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            if ((rect.height() != lastRect.height()) || (rect.width() != lastRect.width())) {
                if (offset == 0) {
                    offset = DisplayUtil.getScreenHeight(getContext()) / 5;
                }
                // Example: a 2000px screen gives an offset of 400. A visible height going from
                // 1900 to 1100 gives 800 > 400, so the keyboard is shown and 800 is stored. Going
                // back from 1100 to 1900 gives a negative value, clamped to 0, so the keyboard is
                // hidden.
                int diffrence = lastRect.height() - rect.height();
                diffrence = (diffrence < 0) ? 0 : diffrence;
                lastRect = rect;
                boolean show;

                if (diffrence > offset) {                /*弹起键盘*/
                    mKeyboardHeight = diffrence;
                    int rectHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");
                    // The stored value is written only when it differs from the one already saved.
                    if (mKeyboardHeight != rectHeight) { /*减少不必要的sp存取*/
                        SpUtil.put("SP_KEYBOARD_HEIGHT", mKeyboardHeight);
                    }
                    show = true;
                } else {
                    show = false;
                }

                // isEmoShow is resynced from the panel's actual visibility on every frame change.
                if (emoLayout.getVisibility() == View.VISIBLE) {
                    emoIconIv.setSelected(true);
                    isEmoShow = true;
                } else {
                    emoIconIv.setSelected(false);
                    isEmoShow = false;
                }
                isKeyboardShow = show;
                onKeyboardStateChange(show);
                changeLayout(diffrence);
            }
        }
    }

    protected void onKeyboardStateChange(boolean show) {
    }

    protected void onEmojiboardStateChange(boolean show) {
    }

    /**
     * Skips work when the difference equals the last one handled. While the keyboard is up, the
     * panel is invisible but sized to the keyboard. With the keyboard down, the panel keeps the
     * default height if emoji are showing; otherwise it is removed and its height set to 0.
     */
    private void changeLayout(int height) {
        if (lastHeight == height) {             /*高度相同*/
            return;
        }
        if (isKeyboardShow) {                   /*键盘显示*/
            emoLayout.setVisibility(INVISIBLE);
            changeEmoLayoutHeight(mKeyboardHeight);
            lastHeight = height;
        } else {                                /*键盘隐藏*/
            if (isEmoShow) {                    /*表情显示*/
                changeEmoLayoutHeight(defaultEmoHeight);
                lastHeight = height;
            } else {
                emoLayout.setVisibility(GONE);
                changeEmoLayoutHeight(0);
                lastHeight = 0;
            }
        }
    }

    /**
     * The cast requires the emoji panel's parent to be a LinearLayout.
     */
    private void changeEmoLayoutHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emoLayout.getLayoutParams();
        params.height = height;
        emoLayout.setLayoutParams(params);
    }


    /**
     * With the keyboard up, this only hides it, and the layout listener then updates the flags.
     * With the emoji panel up, the panel and flags are reset here directly.
     */
    private OnClickListener emoOutsideClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEt.clearFocus();
            if (isKeyboardShow) {               /*弹起键盘时，点击软键盘外的区域*/
                SoftInputUtils.hideSoftInput(getContext());
            } else {                            /*弹起表情时，点击表情外的区域*/
                if (isEmoShow) {
                    emoLayout.setVisibility(GONE);
                    emoIconIv.setSelected(false);
                    isKeyboardShow = false;
                    isEmoShow = false;
                    onEmojiboardStateChange(false);
                }
            }
        }
    };

    public boolean isKeyboardShow() {
        return isKeyboardShow;
    }

    public boolean isEmoShow() {
        return isEmoShow;
    }

    /**
     * A colour value that fails to parse is caught and logged, and the text colour stays.
     */
    public void setChatTxtColor() {
        if (currentColor != null) {
            try {
                inputEt.setTextColor(Color.parseColor(currentColor.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The colour row appears only when showColor is set and there is at least one colour.
     */
    protected void showTxtColor() {
        if (showColor) {
            if (txtColors != null && txtColors.size() > 0) {
                rlTxtColor.setVisibility(VISIBLE);
            }
        }
    }

    public boolean isShowColor() {
        return showColor;
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }

    protected void hideTxtColor() {
        rlTxtColor.setVisibility(GONE);
    }

    public void setOnReportListener(OnClickListener listener) {
        if (listener != null && ivReportIcon != null) {
            ivReportIcon.setOnClickListener(listener);
        }
    }

    public void setOnGiftDialogListener(OnClickListener listener) {
        if (listener != null && ivGift != null) {
            ivGift.setOnClickListener(listener);
        }
    }
}
