/*
 * A live-room chat input bar that switches between the soft keyboard and an emoji panel, shows a
 * row of selectable text colours, and shows or hides the send button. A global layout listener
 * compares the window's visible frame with the previous one to detect the keyboard and save its
 * height in SpUtil, and that height later sizes the emoji panel. Keyboard and emoji changes both
 * go through onKeyboardStateChange or onEmojiboardStateChange, which drive changeSendGiftShow and
 * the colour row's visibility. showTxtColor(list) must supply colours before the row can appear,
 * and onDestroy removes the layout listener.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.adapter.LiveChatColorAdapter;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * isKeyboardShow and isEmoShow are written by the layout listener, the emoji toggle and the
 * outside-touch callback; init and the two state hooks are protected so subclasses can override
 * them.
 */
public class AnchorChatLayout extends FrameLayout {
    // 底部线性布局是否显示的标识
    private boolean isEmoShow = false;
    /**
     * Set by the layout listener when the visible frame shrinks by more than a fifth of the screen
     * height; the outside-touch callback also resets it.
     */
    private boolean isKeyboardShow = false;

    //键盘高度
    private int mKeyboardHeight = 0;
    //上次打开选择面板高度
    private int lastHeight = 0;

    // 默认表情布局高度
    private int defaultEmoHeight = 0;

    // 输入框
    protected EditText inputEt;
    protected ImageView emoIconIv;
    protected ViewGroup layoutSend;
    private TextView sendTv;
    protected ViewGroup layoutGift;
    protected ViewGroup layoutVip;
    private EmojiLayout emoLayout;
    private LinearLayout hostContainerLl;

    protected RelativeLayout rlBarrage;//弹幕开关
    protected RelativeLayout rlTxtColor;//文字颜色布局
    protected RecyclerView rvTxtColor;//文字颜色布局
    protected LiveChatColorAdapter colorAdapter;//文字颜色布局adapter
    /**
     * Shared with colorAdapter, so showTxtColor(list) refills it with clear and addAll instead of
     * replacing the list.
     */
    protected List<ChatTxtColor.ColorList> txtColors = new ArrayList<>();
    private OnChatColorItemSelectListener onChatColorItemSelectListener;
    /**
     * Set by defaultTextColor, showTxtColor(list) and setCurrentChatColor; setChatTxtColor parses
     * its value string.
     */
    protected ChatTxtColor.ColorList currentColor = null;//当前选中聊天文字颜色
    /**
     * Only ever set to true in this class, when any supplied colour has a non-empty nobility.
     */
    protected boolean isVip = false;

    private OnKeyboardStateChangeListener onKeyboardStateChangeListener;
    /**
     * Kept as a field so onDestroy can remove the same instance that initEvent registered.
     */
    private KeyboardOnGlobalChangeListener keyboardGlobalListener;

    /**
     * Each constructor runs init before initEvent, because initEvent uses the views that init
     * looks up.
     */
    public AnchorChatLayout(@NonNull Context context) {
        super(context);
        init();
        initEvent();
    }

    public AnchorChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initEvent();
    }

    public AnchorChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    protected void init() {
        // With attachToRoot true, the inflated children become children of this FrameLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_chat_input, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        emoIconIv = findViewById(R.id.iv_chat_emo_icon);
        layoutSend = findViewById(R.id.layoutSend);
        sendTv = findViewById(R.id.tv_chat_send);
        layoutGift = findViewById(R.id.layoutGift);
        layoutVip = findViewById(R.id.layoutVip);
        emoLayout = findViewById(R.id.layout_chat_emo);
        hostContainerLl = findViewById(R.id.ll_host_container);
        // Binding the EditText makes emoji picks go into the input box.
        emoLayout.bindEditText(inputEt);
        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
        defaultEmoHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_246);
        // A height cached from an earlier session lets the emoji panel match the keyboard before
        // the keyboard has opened in this one.
        mKeyboardHeight = SpUtil.getInt("SP_KEYBOARD_HEIGHT");

        rlBarrage = findViewById(R.id.rl_barrage);
        rlTxtColor = findViewById(R.id.rl_txt_color);
        rvTxtColor = findViewById(R.id.rv_txt_color);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTxtColor.setLayoutManager(linearLayoutManager);
        colorAdapter = new LiveChatColorAdapter(txtColors);
        // The colour tap notifies the listener first, even for locked items. Only status "1" moves
        // the highlight. For example, tapping position 2 with status "1" clears every click flag,
        // marks item 2 and redraws the list. Any other status shows a toast built from the
        // nobility name and returns.
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions that fall outside the current list.
                if (position < txtColors.size()) {
                    ChatTxtColor.ColorList colorLevel = txtColors.get(position);
                    String levelName = colorLevel.getNobility();
                    if (onChatColorItemSelectListener != null) {
                        onChatColorItemSelectListener.onItemSelect(colorLevel);
                    }
                    if (!"1".equals(colorLevel.getStatus())) {
                        if (!TextUtils.isEmpty(levelName)) {
                            ToastUtils.showToast(levelName + getContext().getString(R.string.caise_dumu));
                        }
                        return;
                    } else {
                        for (ChatTxtColor.ColorList colorList : txtColors) {
                            colorList.setClick(false);
                        }
                        txtColors.get(position).setClick(true);
                        colorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        rvTxtColor.setAdapter(colorAdapter);
        // Sets the hint, gravity and focusability for the current login state.
        setLoginText();
    }

    private void initEvent() {
        // Registers the host container and the emoji panel with SoftInputUtils, and sets
        // emoOutsideClick as its outside-touch callback.
        SoftInputUtils.addFilterView(hostContainerLl, emoLayout);
        SoftInputUtils.setOnTouchOutsideListener(emoOutsideClick);
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            // Six dp of slack added to the computed cap so the last line is not clipped.
            private int offsetHeight = DensityUtil.dip2px(getContext(), 6);

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // Checks the untrimmed text, so whitespace alone enables send.
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));

                int linesCount = inputEt.getLineCount();
                // Past three lines the box is capped at the height of its last three lines. For
                // example, with 5 lines getMaxHeight measures lineTop(5) minus lineTop(2), so the
                // box stops growing and scrolls.
                if (linesCount > 3) {
                    int maxHeight = getMaxHeight(inputEt) + offsetHeight;
                    if (inputEt.getMaxHeight() != maxHeight) {
                        inputEt.setMaxHeight(maxHeight);
                    }
                }
            }
        });

        emoIconIv.setOnClickListener(v -> {
            // Logged-out users cannot open the emoji panel.
            if (LoginManager.getUserInfo() == null) {
                return;
            }
            changeEmoLayout();
        });

        // setOnSendListener replaces this listener with the caller's.
        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        keyboardGlobalListener = new KeyboardOnGlobalChangeListener();
        // Added here and removed in onDestroy.
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardGlobalListener);
    }

    /**
     * Measures from the layout, so it needs getLayout to be non-null, which means the view must
     * already be laid out. With fewer than 4 lines it returns lineTop(count) plus the compound
     * paddings, for example lineTop(2) for two lines.
     */
    private int getMaxHeight(TextView textview) {//获取最多三行内容的高度
        int linesCount = textview.getLineCount();
        int innerContentHeight;
        if (linesCount < 4) {
            innerContentHeight = textview.getLayout().getLineTop(linesCount) + textview.getCompoundPaddingTop() + textview.getCompoundPaddingBottom();
        } else {
            Layout textLayout = textview.getLayout();
            innerContentHeight = (textLayout.getLineTop(linesCount) - textLayout.getLineTop(linesCount - 3)) + textview.getCompoundPaddingTop() + textview.getCompoundPaddingBottom();
        }
        return innerContentHeight;
    }

    // 表情切换
    private void changeEmoLayout() {
        // Going from emoji to keyboard, the keyboard opens first and the panel is hidden 200 ms
        // later. INVISIBLE keeps the panel's layout space during that delay.
        if (isEmoShow) {
            SoftInputUtils.showSoftInput(inputEt);
            postDelayed(() -> {
                emoLayout.setVisibility(View.INVISIBLE);
                emoIconIv.setSelected(false);
                isEmoShow = false;
                onEmojiboardStateChange(isEmoShow);
            }, 200);
        } else {
            // Going from keyboard to emoji, the panel opens at the last known keyboard height, or
            // at defaultEmoHeight when that height is 0, as on a first run.
            SoftInputUtils.hideSoftInput(getContext());
            emoLayout.setVisibility(View.VISIBLE);
            emoIconIv.setSelected(true);
            inputEt.setFocusable(true);
            inputEt.requestFocus();
            isEmoShow = true;
            changeEmoLayoutHeight(mKeyboardHeight > 0 ? mKeyboardHeight : defaultEmoHeight);
            onEmojiboardStateChange(isEmoShow);
        }
    }

    /**
     * Returns the trimmed text, or "" if reading it throws.
     */
    public String getInputContent() {
        String inputStr = "";
        try {
            inputStr = inputEt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStr;
    }

    public void clearInputContent() {
        if (inputEt != null) {
            inputEt.setText("");
        }
    }

    public void setOnSendListener(OnClickListener clickListener) {
        if (sendTv != null) {
            sendTv.setOnClickListener(clickListener);
        }
    }

    /**
     * 页面销毁
     */
    public void onDestroy() {
        // Call this when the page is destroyed, so the global layout listener stops running for
        // this view.
        SoftInputUtils.removeFilterView(this);
        getViewTreeObserver().removeOnGlobalLayoutListener(keyboardGlobalListener);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onChange();
        }
    }

    private OnSizeChangeListener sizeChangeListener;

    public void setOnSizeChangeListener(OnSizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface OnSizeChangeListener {
        void onChange();
    }

    /**
     * The outside-touch callback clears focus. If the keyboard is up it only hides it and lets the
     * layout listener update the state. Otherwise an open emoji panel is set to GONE, collapsing
     * its space, and both flags are reset.
     */
    private OnClickListener emoOutsideClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            inputEt.clearFocus();
            if (isKeyboardShow) {
                SoftInputUtils.hideSoftInput(getContext());
            } else if (isEmoShow) {
                emoLayout.setVisibility(View.GONE);
                emoIconIv.setSelected(false);
                isKeyboardShow = false;
                isEmoShow = false;
                onEmojiboardStateChange(isEmoShow);
            }
        }
    };

    /**
     * The colour row stays visible while either the keyboard or the emoji panel is up, and hides
     * only when both are closed.
     */
    protected void onKeyboardStateChange(boolean isKeyboardShow) {
        changeSendGiftShow();
        if (isKeyboardShow) {
            showTxtColor();
        } else {
            if (!isEmoShow()) {
                hideTxtColor();
            }
        }
    }

    /**
     * This mirrors onKeyboardStateChange, and it is called from the emoji toggle and the
     * outside-touch callback.
     */
    protected void onEmojiboardStateChange(boolean isEmojiboardShow) {
        changeSendGiftShow();
        if (isEmojiboardShow) {
            showTxtColor();
        } else {
            if (!isKeyboardShow()) {
                hideTxtColor();
            }
        }
    }

    /**
     * Runs 200 ms later, the same delay changeEmoLayout uses before clearing isEmoShow, so it
     * reads the settled flags. Gift and VIP always end up GONE; send is visible when a panel is up
     * or the input has text.
     */
    private void changeSendGiftShow() {
        postDelayed(() -> {
            if (isKeyboardShow() || isEmoShow()) {
                layoutSend.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                layoutVip.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(getInputContent())) {
                    layoutSend.setVisibility(View.GONE);
                    layoutGift.setVisibility(View.GONE);
                    layoutVip.setVisibility(View.GONE);
                } else {
                    layoutSend.setVisibility(View.VISIBLE);
                    layoutGift.setVisibility(View.GONE);
                    layoutVip.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    /**
     * Finds the keyboard by how much the window's visible frame shrinks between layout passes.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private Rect lastRect = new Rect(); // 上一次可见区域rect
        private int offset = 0;

        @Override
        public void onGlobalLayout() {
            Resources res = getResources();
            // Only portrait is handled; in landscape the flags stay as they were.
            if (res == null || res.getConfiguration() == null) {
                return;
            }
            if (res.getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }

            final Rect curRect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(curRect);
            // A frame of the same size means nothing moved, so the pass is skipped.
            if (curRect.height() == lastRect.height() && curRect.width() == lastRect.width()) {
                return;
            }

            if (offset == 0) {
                // The threshold is a fifth of the screen height, computed once on first use.
                offset = DisplayUtil.getScreenHeight(getContext()) / 5;//获取最低限度key显示高度
            }

            // Example: screen 2000 gives offset 400. A frame going from 1900 to 1100 gives 800,
            // which exceeds 400, so the keyboard is shown and 800 is stored. Going back to 1900
            // gives a negative value, clamped to 0, so the keyboard counts as hidden. lastRect
            // starts empty, so the first pass always reads as hidden.
            int hideKeyboardHeight = lastRect.height() - curRect.height();
            if (hideKeyboardHeight < 0) {
                hideKeyboardHeight = 0;
            }
            lastRect = curRect;
            boolean isKeyboardShow = false;//可见区域缩小超过最低限度则认为键盘显示
            if (hideKeyboardHeight > offset) {
                isKeyboardShow = true;
                mKeyboardHeight = hideKeyboardHeight;
                // Writes to SpUtil only when the stored value differs.
                if (mKeyboardHeight != SpUtil.getInt("SP_KEYBOARD_HEIGHT")) {
                    SpUtil.put("SP_KEYBOARD_HEIGHT", mKeyboardHeight);
                }
            }

            // isEmoShow is resynced from the panel's actual visibility on every frame change.
            if (emoLayout.getVisibility() == View.VISIBLE) {
                emoIconIv.setSelected(true);
                isEmoShow = true;
            } else {
                emoIconIv.setSelected(false);
                isEmoShow = false;
            }
            // The field is updated before the hooks run, because they read isKeyboardShow().
            AnchorChatLayout.this.isKeyboardShow = isKeyboardShow;
            onKeyboardStateChange(isKeyboardShow);
            changeLayout(hideKeyboardHeight);
            if (onKeyboardStateChangeListener != null) {
                onKeyboardStateChangeListener.stateChanged(AnchorChatLayout.this.isKeyboardShow);
            }
        }
    }

    /**
     * 改变布局内容
     */
    private void changeLayout(int height) {
        // With the keyboard up, the panel stays INVISIBLE but is sized to the keyboard height, so
        // switching to emoji does not resize the layout. With only the emoji panel open, it uses
        // the default height; otherwise it is set to GONE with height 0.
        if (lastHeight == height) {
            return;
        }
        if (isKeyboardShow) {
            emoLayout.setVisibility(View.INVISIBLE);
            changeEmoLayoutHeight(mKeyboardHeight);
            lastHeight = height;
        } else if (isEmoShow) {
            changeEmoLayoutHeight(defaultEmoHeight);
            lastHeight = height;
        } else {
            emoLayout.setVisibility(View.GONE);
            changeEmoLayoutHeight(0);
            lastHeight = 0;
        }
    }

    private void changeEmoLayoutHeight(int height) {
        // The cast requires emoLayout's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emoLayout.getLayoutParams();
        layoutParams.height = height;
        emoLayout.setLayoutParams(layoutParams);
    }

    public boolean isKeyboardShow() {
        return isKeyboardShow;
    }

    public boolean isEmoShow() {
        return isEmoShow;
    }

    /**
     * Besides setting the click listener, this hides send and gift until changeSendGiftShow runs
     * again.
     */
    public void setOnGiftBtClickListener(OnClickListener onGiftBtClickListener) {
        if (layoutGift != null) {
            layoutGift.setOnClickListener(onGiftBtClickListener);
        }
        layoutSend.setVisibility(View.GONE);
        layoutGift.setVisibility(View.GONE);
    }

    /**
     * Also hides send and VIP until the next changeSendGiftShow.
     */
    public void setOnVipBtnClickListener(OnClickListener onClickListener) {
        if (layoutVip != null) {
            layoutVip.setOnClickListener(onClickListener);
        }
        layoutSend.setVisibility(View.GONE);
        layoutVip.setVisibility(View.GONE);
    }

    public void setOnBarrageColorItemSelectListener(OnClickListener onBarrageColorItemSelectListener) {
        if (rlBarrage != null) {
            rlBarrage.setOnClickListener(onBarrageColorItemSelectListener);
        }
    }

    /**
     * The listener receives every tapped colour, including locked ones.
     */
    public void setOnChatColorItemSelectListener(OnChatColorItemSelectListener onChatColorItemSelectListener) {
        this.onChatColorItemSelectListener = onChatColorItemSelectListener;
    }

    /**
     * Selects the first colour, redraws the list and applies the colour to the input text; it does
     * nothing when the list is empty.
     */
    public void defaultTextColor() {
        if (colorAdapter != null && txtColors != null && txtColors.size() > 0) {
            for (ChatTxtColor.ColorList colorList : txtColors) {
                colorList.setClick(false);
            }
            txtColors.get(0).setClick(true);
            currentColor = txtColors.get(0);
            colorAdapter.notifyDataSetChanged();
            setChatTxtColor();
        }
    }

    /**
     * A colour string that fails to parse is caught, and the text colour stays as it was.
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
     * The row is shown only when there are colours to show.
     */
    protected void showTxtColor() {
        if (txtColors != null && txtColors.size() > 0) {
            rlTxtColor.setVisibility(VISIBLE);
        }
    }

    protected void hideTxtColor() {
        rlTxtColor.setVisibility(GONE);
    }

    /**
     * Logged in, the input is editable with a start-aligned hint. Logged out, it cannot take focus
     * and shows a centred hint whose first two characters get one colour and an underline, with
     * the rest in another colour.
     */
    public void setLoginText() {
        if (LoginManager.getUserInfo() != null) {
            inputEt.setText("");
            inputEt.setHint("说点有爱的评论~");
            setChatTxtColor();
            inputEt.setFocusable(true);
            inputEt.setFocusableInTouchMode(true);
            inputEt.setGravity(Gravity.START | Gravity.CENTER);
        } else {
            inputEt.setText("");
            SpannableString ss = new SpannableString(getContext().getString(R.string.login_send_danmu));
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#dead5b")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEt.setHint(ss);
            inputEt.setGravity(Gravity.CENTER);
            inputEt.setFocusable(false);
            inputEt.setFocusableInTouchMode(false);
        }
        // This click listener is set in both states but acts only when logged out; there it opens
        // the login route for a result, since a non-focusable input gets a click instead of focus.
        inputEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getUserInfo() == null) {
                    if (getContext() != null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) getContext(), 3000);
                    }
                }
            }
        });
    }

    // 设置文字颜色列表,为空则隐藏文字颜色布局
    public void showTxtColor(List<ChatTxtColor.ColorList> colorLists) {
        // A null or empty list hides the colour row and leaves the current list and selection
        // untouched.
        if (colorLists == null || colorLists.size() == 0) {
            hideTxtColor();
            return;
        }

        // One colour with a nobility is enough to mark the user's list as VIP for the adapter.
        for (int i = 0; i < colorLists.size(); i++) {
            if (!TextUtils.isEmpty(colorLists.get(i).getNobility())) {
                isVip = true;
                break;
            }
        }
        colorAdapter.setVip(isVip);

        // Click flags are cleared on the incoming items before they are copied in.
        for (ChatTxtColor.ColorList sColorList : colorLists) {
            sColorList.setClick(false);
        }
        // The list is refilled only when the adapter is attached; the first item becomes selected
        // and current. The row's visibility is left to showTxtColor() when a panel opens.
        if (rvTxtColor != null && rvTxtColor.getAdapter() != null) {
            if (txtColors == null) {
                txtColors = new ArrayList<>();
            } else {
                txtColors.clear();
            }
            txtColors.addAll(colorLists);
            rvTxtColor.getAdapter().notifyDataSetChanged();
            txtColors.get(0).setClick(true);
            currentColor = txtColors.get(0);
        }
    }

    /**
     * Returns "" when no colour has been chosen.
     */
    public String getCurrentSeletColor() {
        if (currentColor != null) {
            return currentColor.getValue();
        }
        return "";
    }

    /**
     * A null colour is ignored. The colour is applied to the text without changing which item is
     * highlighted in the list.
     */
    public void setCurrentChatColor(ChatTxtColor.ColorList userColor) {
        if (userColor == null) {
            return;
        }
        currentColor = userColor;
        setChatTxtColor();
    }

    public void setOnKeyboardStateChangeListener(OnKeyboardStateChangeListener onKeyboardStateChangeListener) {
        this.onKeyboardStateChangeListener = onKeyboardStateChangeListener;
    }

    /**
     * Called at the end of every layout pass that changes the visible frame in portrait, even when
     * the keyboard state is the same.
     */
    public interface OnKeyboardStateChangeListener {
        //isKeyboardShow:当前键盘是否显示
        void stateChanged(boolean isKeyboardShow);
    }

    public interface OnChatColorItemSelectListener {
        void onItemSelect(ChatTxtColor.ColorList color);
    }

}
