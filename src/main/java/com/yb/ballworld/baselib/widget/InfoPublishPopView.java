/*
 * Shows a small publish menu in a BFPopupWindow with three entries, and each entry opens its
 * screen through an ARouter path and then dismisses the popup. The popup is built on the first
 * showPop and reused after that. When isNeedAnim is set, dismissing it rotates the anchor back
 * from 45 to 0 degrees.
 */
package com.yb.ballworld.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.widget.bfpop.BFPopupWindow;

/**
 * @describe 资讯-发布
 */
public class InfoPublishPopView implements View.OnClickListener {
    private  View contentView;
    private BFPopupWindow mPopupWindow;
    private Activity context;
    private String userId;
    private boolean isNeedAnim;

    public boolean isNeedAnim() {
        return isNeedAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        isNeedAnim = needAnim;
    }

    public InfoPublishPopView(Activity context, String userId) {
        this.context = context;
        this.userId = userId;

        // A null userId is stored as an empty string.
        if (this.userId == null) {
            this.userId = "";
        }
        // Inflated with a null root, so the content view has no parent layout params until the
        // popup takes it.
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_view_info_publish, null);
        contentView.findViewById(R.id.rl_publish_article).setOnClickListener(v -> {
            ARouter.getInstance().build("/INFORMATION/PublishArticleActivity").navigation();
            dismissPop();
        });

        contentView.findViewById(R.id.rl_publish_av).setOnClickListener(v -> {
            ARouter.getInstance().build("/INFORMATION/PublishVideoActivity").navigation();
            dismissPop();
        });

        contentView.findViewById(R.id.rl_publish_no_check).setOnClickListener(v -> {
            ARouter.getInstance().build("/INFORMATION/InfoAuditActivity").navigation();
            dismissPop();
        });
    }


    public View showPop(View anchor) {
        // The window, its content and the dismiss listener are set up once and bound to the first
        // anchor; later calls only call show, so a different anchor passed later is not used for
        // them.
        if (mPopupWindow==null) {
            mPopupWindow = new BFPopupWindow(context, DensityUtil.dp2px(136),DensityUtil.dp2px(152));
            mPopupWindow.setView(contentView, anchor);
            mPopupWindow.setOnDismissListener(() -> {
                if (isNeedAnim) {
                    setRotateAnim(anchor, 45f, 0f);
                }
            });
        }
        mPopupWindow.show();
        return contentView;
    }


    @Override
    public void onClick(View v) {
    }

    private void dismissPop() {
        if (mPopupWindow == null) {
            return;
        }
        mPopupWindow.dismiss();
    }


    /**
     * The pivot is the view's measured center in pixels, worked out by integer division, so a view
     * not yet measured turns about its top-left corner; keeping the final angle means a rotation
     * back to 0 leaves the anchor upright.
     */
    public void setRotateAnim(View view, float fromDegress,float toDegress) {
        try {
            RotateAnimation anim = new RotateAnimation(fromDegress, toDegress, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);//前两个参数为动画开始角度和结束角度,后两个参数分别是x和y坐标周期点
            anim.setDuration(300);  //动画的执行时间
            anim.setFillAfter(true);//代表动画到此结束
            view.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
