/*
 * Lists the saved floating-window entries ordered by their time field, opens or deletes one on
 * tap, and closes on any touch on the background. initData rebuilds the rows from
 * SuspensionManager, runs again from onNewIntent, and sets the static open flag that
 * SuspensionWindow.show checks. Deleting goes through SuspensionManager, which persists the change
 * and notifies the floating window. onDestroy clears the flag and asks the floating button to
 * reappear.
 */
package com.yb.ballworld.common.manager.levitation.suspension;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.utils.HeaderDrawingUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.utils.DpUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SuspensionWindowDetailActivity extends BaseActivity {

    /**
     * Static so SuspensionWindow can read it; while true the floating button will not show.
     */
    public static boolean open = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, SuspensionWindowDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suspension_window_detail;
    }

    private LinearLayout sbody, llContainer;

    @Override
    protected void initView() {
        sbody = findViewById(R.id.sbody);
        llContainer = findViewById(R.id.llContainer);
    }

    @Override
    protected void bindEvent() {
        // Any touch on sbody, not only a tap, closes the activity; returning true consumes the
        // event.
        sbody.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SuspensionWindowDetailActivity.this.finish();
                return true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    List<SuspensionData> datas = new LinkedList<>();

    @Override
    protected void initData() {
        open = true;
        datas.clear();
        for (Map.Entry<String, SuspensionData> map : SuspensionManager.getInstance().getMapData().entrySet()) {
            datas.add(map.getValue());
        }
        // Ascending by time, so the smallest time is listed first; Collections.sort is stable, so
        // equal times keep map order.
        Collections.sort(datas, new Comparator<SuspensionData>() {
            @Override
            public int compare(SuspensionData o1, SuspensionData o2) {
                return o1.time < o2.time ? -1 : (o1.time == o2.time ? 0 : 1);
            }
        });
        if (datas.size() > 0) {
            sbody.setVisibility(View.VISIBLE);
        } else {
            sbody.setVisibility(View.GONE);
        }
        // Cleared first so a rerun from onNewIntent does not duplicate rows.
        llContainer.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            SuspensionData suspensionData = datas.get(i);
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.suspension_window_detail_item, null);
            STCircleImageView ivCover = viewGroup.findViewById(R.id.ivCover);

            // A type 4 entry with a non-blank title gets its first character drawn as text,
            // otherwise its image as an avatar. Types 2 through 5 load avatars, and every other
            // type (1 or lower, 6 or higher) loads a team logo.
            if (suspensionData.getType() == 4) {
                if (!TextUtils.isEmpty(suspensionData.getTitle().trim())) {
                    ivCover.setImageBitmap(HeaderDrawingUtils.drawText(suspensionData.getTitle().trim().substring(0, 1), 1));
                } else {
                    ImgLoadUtil.loadOriginAvatar2(this, datas.get(i).getImg(), ivCover);
                }
            } else if (suspensionData.getType() == 5) {
                ImgLoadUtil.loadOriginAvatar2(this, datas.get(i).getImg(), ivCover);
            } else if (suspensionData.getType() > 1 && suspensionData.getType() < 6) {
                ImgLoadUtil.loadOriginAvatar2(this, datas.get(i).getImg(), ivCover);
            } else {
                ImgLoadUtil.loadOriginTeamLogo(this, datas.get(i).getImg(), ivCover);
            }
            TextView tvTitle = viewGroup.findViewById(R.id.tvTitle);
            tvTitle.setText(suspensionData.getTitle());
            ImageView ivDel = viewGroup.findViewById(R.id.ivDel);
            // The tag pairs the row's position with the entry id; processClick reads it back when
            // the delete icon is clicked.
            ivDel.setTag(new RemoveBean(i, suspensionData.id));
            ivDel.setOnClickListener(this);
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goDetail(suspensionData);
                }
            });
            llContainer.addView(viewGroup);
            // Rows after the first get a 16dp top margin; the params are read after addView, once
            // the container has assigned them.
            if (i > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
                params.topMargin = DpUtil.dp2px(16);
            }
        }
    }

    private void goDetail(SuspensionData data) {
        // Types up to 3 open a match: type 1 maps to status 2, type 2 to 5, type 3 to 3, anything
        // lower keeps 1. The id is parsed as an integer, and a non-numeric id throws and is
        // printed. Type 4 picks its news route by SDK level above 21; types above 5 pass their
        // type along.
        if (data.getType() <= 3) {
            int matchStatus = 1;
            if (data.getType() == 1) {
                matchStatus = 2;
            } else if (data.getType() == 2) {
                matchStatus = 5;
            } else if (data.getType() == 3) {
                matchStatus = 3;
            }
            try {
                RouterIntent.startMatchDetailActivity(this, Integer.parseInt(data.id), matchStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.getType() == 4) {
            ARouter.getInstance().build(Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop").withString("NEWS_ID", data.id).withBoolean("NEWS_TYPE", true).withString("IS_REVIEW", "2").navigation(this, 0);
        } else if (data.getType() == 5) {
            ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", data.id).withBoolean("isToFirst", true).navigation(this);
        } else if (data.getType() > 5) {
            RouterIntent.startEMatchDetailActivity(this, data.id, data.type);
        }
        // The list closes after any choice, which also clears open in onDestroy.
        finish();
    }


    @Override
    protected void processClick(View view) {
        super.processClick(view);
        Object tag = view.getTag();
        // Only clicks on the delete icon with a tag are handled; removing the last entry finishes
        // the activity.
        if (view.getId() == R.id.ivDel && tag != null) {
            remove((RemoveBean) tag);
            if (datas.size() == 0) {
                finish();
            }
        }
    }

    private void remove(RemoveBean env){
        try {
            if (datas.size() > 0) {
                SuspensionData delete = null;
                if (datas != null) {
                    for (SuspensionData swd : datas) {
                        // Matches by id instead of position, because datas shrinks as entries are
                        // deleted and earlier positions no longer line up.
                        if (swd.id.equals(env.id)) {
                            delete = swd;
                        }
                    }
                }
                if (delete != null) {
                    SuspensionManager.getInstance().remove(delete.id);
                    datas.remove(delete);
                }
            }
            // The row is animated out and then set GONE but never removed from llContainer, so
            // child positions stay in step with the indexes stored in the tags.
            View view = llContainer.getChildAt(env.index);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_hide_right);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class RemoveBean {
        int index;
        String id;

        public RemoveBean(int index, String id) {
            this.index = index;
            this.id = id;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag must be cleared before show, otherwise show would return early.
        open = false;
        SuspensionWindow.getInstance().show();
    }
}
