package com.renralia.ballworld.user.ui.account.activity;

import android.app.Activity;

import com.renralia.ballworld.information.ui.personal.view.InformationPersonalActivityNew;

/**
 * 个人主页: the same screen as the author space, InformationPersonalActivityNew (which also takes the
 * route /USER/PersonalHomepageActivity); the me tab opens it under this name.
 */
public class PersonalHomepageActivity {

    public static void startActivity(Activity activity, String userId) {
        InformationPersonalActivityNew.startActivity(activity, userId, 0);
    }
}
