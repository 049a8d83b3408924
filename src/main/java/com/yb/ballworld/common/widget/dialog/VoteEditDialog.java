/*
 * Bottom-anchored dialog that edits a Vote: its title, a list of options shown in a RecyclerView,
 * and an end time kept as a millisecond string. A caller passes the vote to show(vote), which
 * calls update; update pads the vote to two options, stores it, and fills the views only once
 * onCreate has built them and set isInit. After that, edits flow back into the same Vote object.
 * The title watcher writes the title into it, the time picker writes the end date, and both the
 * title watcher and the adapter's first two rows re-run the rule that enables the confirm button.
 * Confirming runs check(), which shows a toast on the first failure, and only then passes the vote
 * to the listener's confirm.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.entity.TimeStringWheel;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.KeyboardUtils;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.ThreeColumnWheelDialog;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.data.bean.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VoteEditDialog extends Dialog {

    /**
     * Kept as an Activity rather than a plain Context because hideSoftKeyboard and
     * KeyboardUtils.isSoftInputVisible are both given this field.
     */
    private Activity context;
    /**
     * Vote being edited; update always replaces it with a non-null instance, and the title watcher
     * and time picker then change it in place.
     */
    private Vote vote;
    private DialogListener listener;

    private ImageView ivClose;
    private TextView tvSure;

    private ViewGroup layoutAddItem;
    private ViewGroup layoutTime;
    private TextView tvTime;
    private EditText tvTitle;
    private RecyclerView recyclerView;

    /**
     * update checks this flag so that calls made before onCreate only store the vote and leave the
     * views untouched.
     */
    private boolean isInit;//是否初始化了View


    public VoteEditDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first, so the findViewById calls in initView can resolve.
        setContentView(R.layout.dialog_vote_layout);
        try {
            setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity with match-parent width makes the dialog a full-width sheet along the
            // screen's bottom edge.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            // The views are built before isInit is set and update runs, so update can fill the
            // vote stored by an earlier show(vote) call.
            initView();

            isInit = true;
            update(vote);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        tvSure = findViewById(R.id.tv_add);
        // The button starts disabled and is enabled only by checkConfirnBTEnable, once the title
        // and the first two options are non-blank.
        tvSure.setEnabled(false);
        layoutAddItem = findViewById(R.id.layout_add_item);
        layoutTime = findViewById(R.id.layout_vote_time);
        tvTime = findViewById(R.id.tv_vote_time);
        tvTitle = findViewById(R.id.tv_vote_title);
        tvTitle.setHint("请输入标题(4-30个字符)");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VoteEditAdapter(new ArrayList<>());
        adapter.setOnChangeListener(new VoteEditAdapter.OnItemTextChangeListener() {
            @Override
            public void onChange(VoteItem voteItem, int position) {
                // Only rows 0 and 1 feed the enable rule, because checkConfirnBTEnable reads only
                // those two indexes, so edits to later rows skip the recheck.
                if (position < 2) {
                    checkConfirnBTEnable();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        setListener();
    }


    private void setListener() {
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(context, tvTitle);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabling only proves the title and first two options are non-blank; check() adds
                // the length, duplicate and future-time rules, so a click on an enabled button can
                // still be rejected.
                if (check()) {
                    if (listener != null) {
                        listener.confirm(vote);
                    }
                }
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the picker opens so the wheels are not covered.
                if (KeyboardUtils.isSoftInputVisible(context)) {
                    hideSoftKeyboard(context, tvTitle);
                }
                timeSelect();
            }
        });
        layoutAddItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When there is no backing list, a fresh one-item list is installed instead of
                // appending.
                if (adapter.getData() == null) {
                    List<VoteItem> list = new ArrayList<>();
                    list.add(new VoteItem());
                    adapter.setNewData(list);
                } else
                    adapter.addData(new VoteItem());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (view.getId() == R.id.iv_vote_item_delete) {
                        List<VoteItem> list = VoteEditDialog.this.adapter.getData();
                        if (list != null) {
                            //重新更改序号
                            for (int i = position + 1; i < list.size(); i++) {//如果删除最后一个，那麽不需要更改序号
                                TextView ti = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.tv_num);
                                ti.setText("" + i);
                            }
                            adapter.remove(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Every kind of adapter change routes to onDataChange, so the add row's visibility follows
        // the row count after adds, removes and full resets.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onDataChange();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onDataChange();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                onDataChange();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onDataChange();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onDataChange();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onDataChange();
            }
        });

        tvTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full text is copied into the vote on every keystroke, so vote must already
                // be set; update does this before the views exist.
                vote.setVoteTitle(tvTitle.getText().toString());
                checkConfirnBTEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onDataChange() {
        try {
            if (adapter != null) {
                List<VoteItem> list = adapter.getData();
                // The add row hides once there are more than four rows. For example, at 4 rows it
                // stays visible, and one more add makes 5 and hides it, so the row allows at most
                // five options.
                if (list != null && list.size() > 4) {
                    layoutAddItem.setVisibility(View.GONE);
                } else {
                    layoutAddItem.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in initView, so it is null until onCreate has run; onDataChange checks for that.
     */
    private VoteEditAdapter adapter;

    public void show(Vote vote) {
        // update runs before show(). On the first show, onCreate runs during show() and calls
        // update again with isInit true. On later shows, this first call fills the views directly.
        update(vote);
        this.show();
    }

    private void update(Vote vote) {
        try {
            // A null argument starts a new, empty vote.
            if (vote == null) {
                vote = new Vote();
            }
            List<VoteItem> voteItems = vote.getOptionList();
            // Pads the option list to two entries. For example, one existing option gives addSize
            // = 2 - 1 = 1 blank VoteItem, so checkConfirnBTEnable can always read indexes 0 and 1.
            if (voteItems.size() < 2) {
                int addSize = 2 - voteItems.size();
                for (int i = 0; i < addSize; i++) {
                    voteItems.add(new VoteItem());
                }
                vote.setOptionList(voteItems);
            }
            this.vote = vote;
            if (isInit) {
                adapter.setNewData(vote.getOptionList());
                long endTimeMillis = System.currentTimeMillis();
                if (!TextUtils.isEmpty(vote.getEndDate())) {
                    // A stored end date is parsed back from its millisecond string.
                    endTimeMillis = StringParser.toLong(vote.getEndDate());
                } else {
                    //默认七天后结束
                    endTimeMillis = endTimeMillis + 7 * 24 * 60 * 60 * 1000L;
                    vote.setEndDate("" + endTimeMillis);
                }
                String endTime = DateUtil.millisToDate(endTimeMillis, "yyyy/MM/dd HH:mm");
                tvTime.setText(endTime);
                tvTitle.setText(vote.getVoteTitle());
                tvTitle.requestFocus();
                // Puts the caret after the existing title text before the keyboard is raised.
                Selection.setSelection(tvTitle.getEditableText(), tvTitle.getText() == null ? 0 : tvTitle.getText().length());
                SoftInputUtils.showSoftInput(tvTitle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setDialogListener(DialogListener<Vote> listener) {
        this.listener = listener;
    }

    //检查确认按钮是否可点击
    private void checkConfirnBTEnable() {
        List<VoteItem> list = vote.getOptionList();
        // Each value is trimmed, so whitespace-only text counts as empty and keeps the button
        // disabled.
        if (!TextUtils.isEmpty(vote.getVoteTitle().trim()) && !TextUtils.isEmpty(list.get(0).getVoteOption().trim()) && !TextUtils.isEmpty(list.get(1).getVoteOption().trim())) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);
        }
    }

    private boolean check() {
        try {
            // The length test counts spaces, and the trim test rejects all-blank text. For
            // example, "  ab" has length 4 and trims to "ab", so it passes.
            if (vote.getVoteTitle().length() >= 4 && vote.getVoteTitle().trim().length() != 0) {
                List<VoteItem> data = adapter.getData();
                for (VoteItem voteItem : data) {
                    String op = voteItem.getVoteOption();
                    if (TextUtils.isEmpty(op) || op.trim().length() == 0) {
                        ToastUtils.showToast("选项不能为空");
                        return false;
                    }
                    // Each option is compared with every other row by reference inequality and
                    // exact string equality, so "A" and "A " count as different options.
                    for (VoteItem item : data) {
                        if (item != voteItem && op.equals(item.getVoteOption())) {
                            ToastUtils.showToast("选项内容重复，请调整后再试");
                            return false;
                        }
                    }
                }
                // The end time must be strictly later than the clock at the moment of confirming,
                // even though it was valid when it was picked.
                if (StringParser.toLong(vote.getEndDate()) <= System.currentTimeMillis()) {
                    ToastUtils.showToast("投票截止时间需大于当前时间");
                    return false;
                }

            } else {
                ToastUtils.showToast("标题至少为4个字符");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void timeSelect() {
        try {
            // The current time is both the first day offered by the picker and the lower bound for
            // the preselected time.
            long minTimeMillis = System.currentTimeMillis();
            long selectTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(vote.getEndDate())) {
                selectTimeMillis = StringParser.toLong(vote.getEndDate());
            }
            final ThreeColumnWheelDialog<TimeStringWheel, TimeStringWheel, TimeStringWheel> columnWheelDialog = new ThreeColumnWheelDialog<>(getContext());
            columnWheelDialog.setItemVerticalSpace((int) getContext().getResources().getDimension(R.dimen.dp_20));
            columnWheelDialog.setTextSize(getContext().getResources().getDimension(R.dimen.sp_17));
            columnWheelDialog.show();
            // The wheels hold 365 dates starting today, 24 hours and 60 minutes; the 0 argument is
            // passed to setItems unchanged.
            List<TimeStringWheel> date = createDate(minTimeMillis);
            List<TimeStringWheel> hour = createHour();
            List<TimeStringWheel> minute = createMinite();
            columnWheelDialog.setItems(date.toArray(new TimeStringWheel[date.size()]),
                    hour.toArray(new TimeStringWheel[hour.size()]), minute.toArray(new TimeStringWheel[minute.size()]), 0);
            columnWheelDialog.setTitle("");
            // An end time at or before now is moved up to now, so the wheels never open on a past
            // moment.
            if (selectTimeMillis <= minTimeMillis) {
                selectTimeMillis = minTimeMillis;
            }
            String yymmdd = DateUtil.millisToDate(selectTimeMillis, "yyyy-MM-dd");
            String hh = DateUtil.millisToDate(selectTimeMillis, "HH");
            String mm = DateUtil.millisToDate(selectTimeMillis, "mm");
            // getIndex returns 0 when there is no match. For example, a stored end date beyond the
            // 365-day range opens on today.
            columnWheelDialog.setSelected(getIndex(date, yymmdd), getIndex(hour, hh), getIndex(minute, mm), false);
            columnWheelDialog.setCancelButton(TextTinter.tint("取消", Color.parseColor("#a5a5a5")), new ThreeColumnWheelDialog.OnClickCallBack<TimeStringWheel, TimeStringWheel, TimeStringWheel>() {
                @Override
                public boolean callBack(View v, TimeStringWheel one, TimeStringWheel two, TimeStringWheel three) {
                    if (columnWheelDialog != null) {
                        columnWheelDialog.dismiss();
                    }
                    return false;
                }
            });
            columnWheelDialog.setOKButton(TextTinter.tint("完成", Color.parseColor("#cb9a66")), new ThreeColumnWheelDialog.OnClickCallBack<TimeStringWheel, TimeStringWheel, TimeStringWheel>() {
                @Override
                public boolean callBack(View v, TimeStringWheel one, TimeStringWheel two, TimeStringWheel three) {
                    if (columnWheelDialog != null) {
                        columnWheelDialog.dismiss();
                    }
                    try {
                        // The three selected wheel texts are joined into the "yyyy-MM-dd HH:mm"
                        // form and parsed to millis. The picker does not require a future time;
                        // check() enforces that when confirming.
                        long dateTime = DateUtil.dateToMillis(one.getText() + " " + two.getText() + ":" + three.getText(), "yyyy-MM-dd HH:mm");
                        if (vote != null) {
                            vote.setEndDate("" + dateTime);
                            String timeMillis = DateUtil.millisToDate(dateTime, "yyyy/MM/dd HH:mm");
                            // The label is refreshed together with the stored millis, so the vote
                            // and the display stay in step.
                            tvTime.setText(timeMillis);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private List<TimeStringWheel> createDate(long startTime) {
        List<TimeStringWheel> list = new ArrayList<>();
        String yymmdd = "";
        for (int i = 0; i < 365; i++) {
            // i times 86,400 stays within int range, at most 364 × 86,400 = 31,449,600, before the
            // 1000L multiplier makes the step a long.
            yymmdd = DateUtil.millisToDate(startTime + i * 24 * 60 * 60 * 1000L, "yyyy-MM-dd");
            list.add(new TimeStringWheel(yymmdd));
        }
        return list;
    }

    private List<TimeStringWheel> createHour() {
        List<TimeStringWheel> list = new ArrayList<>();
        String hh = "";
        for (int i = 0; i < 24; i++) {
            // Zero-padded to two digits so the entries match the "HH" text that millisToDate
            // produces for getIndex.
            hh = i < 10 ? "0" + i : "" + i;
            list.add(new TimeStringWheel(hh));
        }
        return list;
    }

    private List<TimeStringWheel> createMinite() {
        List<TimeStringWheel> list = new ArrayList<>();
        String mm = "";
        for (int i = 0; i < 60; i++) {
            // Zero-padded to match the "mm" text used when looking up the preselected minute.
            mm = i < 10 ? "0" + i : "" + i;
            list.add(new TimeStringWheel(mm));
        }
        return list;
    }


    /**
     * Linear search by wheel text, returning 0 for a null list or no match, so setSelected always
     * gets a valid index.
     */
    private int getIndex(List<TimeStringWheel> list, String text) {
        if (list == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            TimeStringWheel b = list.get(i);
            if (b != null && b.getText().equals(text)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Static helper that hides the keyboard through the activity's InputMethodManager, using the
     * window token of the view passed in.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
