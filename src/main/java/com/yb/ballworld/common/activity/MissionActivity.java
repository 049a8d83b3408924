/*
 * Hosts one check-in dialog and nothing else. goActivity packs the task list and the check-in day
 * into the Intent, and onCreate reads them back and picks one of two dialogs. Dismissing the
 * dialog finishes the activity, so the screen lives exactly as long as the dialog.
 */
package com.yb.ballworld.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yb.ballworld.common.data.bean.MissionBean;
import com.yb.ballworld.common.widget.dialog.MissionDialog;
import com.yb.ballworld.common.widget.dialog.MissionDialog1;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到弹窗的宿主：签到后弹出七天签到框（第七天用 MissionDialog1），弹窗关闭即结束。
 */
public class MissionActivity extends AppCompatActivity {
    private static final String KEY_TASK_LIST = "task_list";
    private static final String KEY_CHECK_IN = "check_in";

    public static void goActivity(Context context, ArrayList<MissionBean> taskList, String checkIn) {
        Intent intent = new Intent(context, MissionActivity.class);
        intent.putExtra(KEY_TASK_LIST, taskList);
        intent.putExtra(KEY_CHECK_IN, checkIn);
        // startActivity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or the framework throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(KEY_TASK_LIST);
        // A missing or non-List extra becomes an empty list, so the dialogs never get null; the
        // element type is not checked by the cast.
        List<MissionBean> list = extra instanceof List ? (List<MissionBean>) extra : new ArrayList<>();
        String checkIn = getIntent().getStringExtra(KEY_CHECK_IN);
        android.app.Dialog dialog;
        // Only the exact string "7" with at least seven entries uses MissionDialog1; for example
        // "7" with five entries, or a null checkIn, falls back to MissionDialog.
        if ("7".equals(checkIn) && list.size() >= 7) {
            dialog = new MissionDialog1(this, list, checkIn);
        } else {
            dialog = new MissionDialog(this, list, checkIn);
        }
        // Without finishing here, a blank activity would stay on screen after the dialog closes.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
