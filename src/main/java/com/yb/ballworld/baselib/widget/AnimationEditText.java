/*
 * Wraps a CommonEditText with a small label above it that slides up and fades in when text
 * appears, and slides down and fades out when the text is cleared. When hasSpace is false, it also
 * regroups the input with a space after every spaceLength characters. Construction reads the XML
 * attributes first, then applies them to the inflated children, then installs the focus and text
 * listeners, and this order must hold. One inner TextWatcher drives the label, typeface, text size
 * and regrouping, and forwards events to the single watcher set through addTextChangedListener.
 * getText returns the value with the group spaces removed.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

import java.util.Objects;

/**
 * 带有动画引导的EditText
 */

public class AnimationEditText extends RelativeLayout {

    /**
     * Only this constructor reads the attributes, inflates the layout and wires the listeners. The
     * null checks in setHint, setText and setSelection cover instances built through the
     * three-argument constructor.
     */
    private TextView tvText;
    private CommonEditText edittext;

    private CharSequence hintText;

    private float itemHeight; // 高度

    private String digitsString;

    private boolean showDelete;  // 是否显示删除按钮

    private boolean hasTopHints; //是否有上方的提示文字

    private int maxLength;  // 最大输入位数

    private int spaceLength; // 输入多少位要空一格

    private boolean hasSpace; //是否要空格

    private int hintColor, hintTopColor, paddingTop;

    private float textSize, hintSize, textHintSize;  // 输入框文本的大小 提示文本的大小 输入框hint的大小


    private Typeface inputTypeFace = null;

    private int inputType;
    private int gravity;

    private int maxLine;

    public AnimationEditText(Context context) {
        this(context, null);
    }

    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
        initData();
        textAddChanged();
        imageOnClick();
    }

    public AnimationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initData() {
        tvText.setTextColor(hintTopColor);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        edittext.setInputType(inputType);
        edittext.setHintTextColor(hintColor);
        edittext.setMaxLines(maxLine);
        int space = 0;
        if (!hasSpace) {
            space = maxLength / spaceLength;
        }
        // The limit leaves room for the group spaces. With the defaults maxLength 15 and
        // spaceLength 4, space is 15 / 4 = 3, so up to 18 characters are allowed. When hasSpace is
        // false, spaceLength must not be zero, or the division throws.
        InputFilter[] filter = {new InputFilter.LengthFilter(maxLength + space)};
        edittext.setFilters(filter);
        setEditTextHintSize(false);
        edittext.setDelete(showDelete);
        if (!TextUtils.isEmpty(digitsString)) {
            edittext.setKeyListener(DigitsKeyListener.getInstance(digitsString));
        }
    }

    /**
     * Uses textSize only while there is input and the two sizes differ, and textHintSize
     * otherwise, so an empty field shows its hint at hint size. The hint is set again on every
     * call.
     */
    private void setEditTextHintSize(boolean isEdit) {
        if (textSize != textHintSize && isEdit) {
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHintSize);
        }
        edittext.setHint(hintText);
    }

    /**
     * The styled attributes are read after inflation, and every read must come before the recycle
     * at the end. Colours default to the same grey, and text sizes come from dimension resources
     * when the attribute is absent.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationEditText);
        LayoutInflater.from(context).inflate(R.layout.animation_edit_text_layout, this);
        tvText = (TextView) findViewById(R.id.textview);
        edittext = (CommonEditText) findViewById(R.id.edittext);
        hintText = typedArray.getString(R.styleable.AnimationEditText_android_hint);
        digitsString = typedArray.getString(R.styleable.AnimationEditText_android_digits);
        hintColor =
                typedArray.getColor(R.styleable.AnimationEditText_android_textColorHint, 0xFF959DB0);
        hintTopColor = typedArray.getColor(R.styleable.AnimationEditText_hintTopColor, 0xFF959DB0);
        itemHeight =
                typedArray.getDimension(R.styleable.AnimationEditText_android_height, getResources().getDimension(R.dimen.dp_68));
        paddingTop =
                typedArray.getDimensionPixelSize(R.styleable.AnimationEditText_android_paddingTop, (int)getResources().getDimension(R.dimen.dp_32));
        inputType = typedArray.getInteger(R.styleable.AnimationEditText_android_inputType,
                InputType.TYPE_NULL);
        gravity =
                typedArray.getInteger(R.styleable.AnimationEditText_android_gravity, Gravity.CENTER);
        maxLine = typedArray.getInteger(R.styleable.AnimationEditText_android_maxLines, 1);
        showDelete = typedArray.getBoolean(R.styleable.AnimationEditText_show_delete, false);
        maxLength = typedArray.getInteger(R.styleable.AnimationEditText_android_maxLength, 15);
        spaceLength = typedArray.getInteger(R.styleable.AnimationEditText_space_length, 4);
        hasSpace = typedArray.getBoolean(R.styleable.AnimationEditText_has_space, true);
        hasTopHints = typedArray.getBoolean(R.styleable.AnimationEditText_hasTopHints, true);
        textSize = typedArray.getDimension(R.styleable.AnimationEditText_editTextSize,
                getResources().getDimension(R.dimen.sp_16));
        textHintSize = typedArray.getDimension(R.styleable.AnimationEditText_editTextHintSize,
                getResources().getDimension(R.dimen.sp_16));
        hintSize = typedArray.getDimension(R.styleable.AnimationEditText_hintSize,
                getResources().getDimension(R.dimen.sp_10));
        typedArray.recycle();
    }


    /**
     * Holds only one external watcher. Setting a new one replaces the old one, and its callbacks
     * come from the inner watcher, not from the edit text directly.
     */
    private TextWatcher textWatcher;

    private void textAddChanged() {
        // Keeps any focus listener already on the edit text so that it still runs before the one
        // set through setOnEditTextFocusChangeListener. That field is read when focus changes, so
        // it can be set after construction.
        final View.OnFocusChangeListener tempListener = edittext.getOnFocusChangeListener();
        edittext.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (tempListener != null) {
                    tempListener.onFocusChange(v, hasFocus);
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {
            // This state belongs to the watcher and lasts across callbacks: buffer collects the
            // new text, konggeNumberB counts the spaces before the edit, and isChanged marks an
            // edit that needs regrouping.
            private char[] tempChar;
            int beforeTextLength = 0, onTextLength = 0;
            boolean isChanged = false;
            int location = 0;// 记录光标的位置
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Grouping work runs only when hasSpace is false. Before each edit the buffer is
                // emptied and the existing spaces are counted so the cursor can be shifted later.
                if (!hasSpace) {
                    beforeTextLength = s.length();
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    konggeNumberB = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == ' ') {
                            konggeNumberB++;
                        }
                    }
                }
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!hasSpace) {
                    onTextLength = s.length();
                    buffer.append(s.toString());
                    // Skips regrouping, and also skips forwarding onTextChanged, when the length
                    // is unchanged, when the text is still shorter than one group, or when this
                    // callback comes from the watcher's own setText. In that last case isChanged
                    // is reset here, so the nested afterTextChanged does not regroup again.
                    if (onTextLength == beforeTextLength || onTextLength <= spaceLength - 1
                            || isChanged) {
                        isChanged = false;
                        return;
                    }
                    isChanged = true;
                }
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
                // Trimmed length decides emptiness, so input made only of spaces counts as empty
                // for the label, typeface and hint size.
                String content = s.toString().trim();
                int length = content.length();
                // The label text is filled only when it is empty, so the show animation runs once
                // per non-empty period and not on every keystroke. The hide path clears it again
                // after its animation.
                if (hasTopHints) {
                    if (length == 0) {
                        minTexthide(tvText);
                    } else if (TextUtils.isEmpty(tvText.getText())) {
                        tvText.setText(hintText);
                        minTextshow(tvText);
                    }
                }
                // A null typeface puts the edit text back on its default while it shows the hint.
                // The custom typeface is applied only to real input.
                edittext.setTypeface(length == 0 ? null : inputTypeFace);
                setEditTextHintSize(length == 0 ? false : true);
                if (isChanged && !hasSpace) {
                    location = edittext.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed first, so groups are rebuilt from the raw characters
                    // no matter where the user typed or deleted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    int indexE = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        // Spaces go at indexes spaceLength, 2·spaceLength+1, 3·spaceLength+2, and
                        // so on, which counts the spaces already inserted. The loop bound grows
                        // with each insert. For spaceLength 4, "12345678" becomes "1234 5678".
                        if (i == spaceLength + (spaceLength * indexE + indexE)) {
                            buffer.insert(i, ' ');
                            indexE++;
                        }
                    }
                    // The cursor moves right by the number of spaces added. For example, typing
                    // "5" after "1234" gives end 5, then one new space and no old ones, so the
                    // cursor goes to 6 in "1234 5". When spaces are removed, the cursor is not
                    // shifted and is only clamped below.
                    if (indexE > konggeNumberB) {
                        location += (indexE - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    // This setText calls the watcher again, and isChanged, still true here, makes
                    // that nested pass skip regrouping. The selection is clamped once more against
                    // the text the edit text actually holds after its filters.
                    edittext.setText(str);
                    Selection.setSelection(edittext.getText(),
                            Math.min(location, edittext.getText().length()));
                    isChanged = false;
                }
            }
        });
    }

    /**
     * 显示动画
     *
     * @param tv
     */
    private void minTextshow(TextView tv) {
        // The label starts one of its own heights lower and fully transparent, then reaches its
        // place in 300 ms.
        tv.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true); // true代表使用同一个插值器
        TranslateAnimation translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        tv.startAnimation(animationSet);
    }

    /**
     * 隐藏动画
     *
     * @param tv
     */
    private void minTexthide(final TextView tv) {
        // 平移动画
        AnimationSet animationSet = new AnimationSet(true); // true代表使用同一个插值器
        // This mirrors the show animation: it moves down by one own height and fades to
        // transparent over the same 300 ms.
        Animation translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatMode(Animation.REVERSE);
        animationSet.setDuration(300);
        tv.startAnimation(animationSet);

        // 使用定时器,在动画结束之后设置控件的属性
        CountDownTimer timer = new CountDownTimer(300, 300) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timer length matches the 300 ms animation, so the text is cleared and the
                // view is removed only after the fade-out. The empty text is what lets the next
                // input show the label again. If text was entered again meanwhile, the label stays.
                if (edittext.getText().toString().trim().length() > 0) {
                    return;
                }
                tv.setText("");
                tv.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    /**
     * Removes every space, both the group spaces and any the user typed.
     */
    public String getText() {
        return edittext.getText().toString().replaceAll(" ", "");
    }

    public void addTextChangedListener(TextWatcher listener) {
        this.textWatcher = listener;
    }

    /**
     * Stores the hint so setEditTextHintSize keeps using it and the label shows it on the next
     * input.
     */
    public void setHint(CharSequence hint) {
        this.hintText = hint;
        if (edittext != null) {
            edittext.setHint(hintText);
        }
    }

    public void setInputTypeFace(Typeface typeFace) {
        this.inputTypeFace = typeFace;
    }

    /**
     * 设置输入框的文本
     *
     * @param text
     */
    public void setText(String text) {
        if (edittext != null) {
            edittext.setText(text);
        }
    }

    private void imageOnClick() {
    }

    /**
     * Acts only when the index is within the current text length. It also makes the edit text
     * focusable and requests focus, so the cursor becomes visible.
     */
    public void setSelection(int selection) {
        if (edittext != null && Objects.requireNonNull(edittext.getText()).length() >= selection) {
            edittext.setSelection(selection);
            edittext.setFocusable(true);
            edittext.requestFocus();
        }
    }

    private OnFocusChangeListener onFocusChangeListener;

    public void setOnEditTextFocusChangeListener(OnFocusChangeListener listener) {
        this.onFocusChangeListener = listener;
    }
}
