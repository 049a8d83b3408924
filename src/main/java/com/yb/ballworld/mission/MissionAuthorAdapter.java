/*
 * Table adapter for one author mission: a header row with a styled title and a button, then one
 * text row per string in the bean's content list. The header button opens the publish-article
 * screen when `isAuthor` is true and the special-authorisation screen otherwise; both screens are
 * found by class name through reflection, and a missing class is only printed. `updateData` keeps
 * the bean only when its content list is non-empty, so an empty or null list leaves `getCount` at
 * 0.
 */
package com.yb.ballworld.mission;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.widget.BaseTableAdapter;

public class MissionAuthorAdapter extends BaseTableAdapter {

    private MissionAuthorBean task;
    private Activity activity;
    private boolean isAuthor;
    private SpannableStringBuilder headerTxt;

    public MissionAuthorAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Returns 0 when no bean is held or when its content list is null.
        return task == null || task.getContent() == null ? 0 : task.getContent().size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a bean is held; it is valid only for positions below `getCount`.
        return task.getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_author_item_layout, parent, false);
        }
        TextView contentView = view.findViewById(R.id.tv_description);
        contentView.setText(task.getContent().get(position));
        return view;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_author, parent, false);
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        View view = convertView;
        // The click listener is attached only to a newly inflated header; a reused header keeps
        // its listener, which reads `isAuthor` at click time, so a later `setAuthor` still takes
        // effect.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_author_header_layout, parent, false);
            View btnConfirm = view.findViewById(R.id.tv_author_header_ok);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAuthor) {
                        launchPublishArticle();
                    } else {
                        launchSpecialAuth();
                    }
                }
            });
        }
        TextView headerTitle = view.findViewById(R.id.tv_author_header_title);
        // The title is set on every bind, so `setHeadViewTitle` must come before the table binds
        // its header.
        headerTitle.setText(headerTxt);
        return view;
    }

    public void updateData(MissionAuthorBean task) {
        // Clearing first means that an update with empty content drops the previous bean; the
        // argument itself must not be null.
        this.task = null;
        if (task.getContent() != null && !task.getContent().isEmpty()) {
            this.task = task;
        }
        notifyDataSetChanged();
    }

    public void setHeadViewTitle(SpannableStringBuilder headTitle) {
        this.headerTxt = headTitle;
    }

    private void launchPublishArticle() {
        try {
            // A `ClassNotFoundException` is printed and nothing is launched.
            Class activityClass = Class.forName("com.yb.ballworld.information.ui.home.view.PublishArticleActivity");
            Intent intent = new Intent(activity, activityClass);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void launchSpecialAuth() {
        try {
            Class activityClass = Class.forName("com.renralia.ballworld.information.ui.auth.SpecialAuthActivity");
            Intent intent = new Intent(activity, activityClass);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void setAuthor(boolean author) {
        this.isAuthor = author;
    }
}
