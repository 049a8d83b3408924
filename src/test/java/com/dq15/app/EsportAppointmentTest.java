package com.dq15.app;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.dq15.backend.BackendServer;
import com.yb.ballworld.baselib.data.live.data.anchor.data.MatchAppointment;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Appointment reminders: booked and cancelled from AppointmentDialog's buttons through the VM,
 * and the stand-in's list of booked matches follows.
 */
@RunWith(RobolectricTestRunner.class)
public class EsportAppointmentTest {
    private BackendServer backend;
    private FragmentActivity activity;
    private MatchLibTeamDetailVM vm;
    private final List<String> results = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        vm = new MatchLibTeamDetailVM(activity.getApplication(), activity, activity.getSupportFragmentManager());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    private void appoint(boolean booked, String matchId) {
        vm.postAppointment(booked, matchId, new LifecycleCallback<String>(activity) {
            @Override
            public void onSuccess(String data) {
                results.add("ok");
            }

            @Override
            public void onFailed(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
        AppRunner.settle(800);
    }

    private int bookedCount() {
        int[] count = {-1};
        BaseViewModel scope = new BaseViewModel(activity.getApplication());
        new LiveHttpApi().getAppointmentPage(new HashMap<>(), new ScopeCallback<MatchAppointment>(scope) {
            @Override
            public void onSuccess(MatchAppointment data) {
                count[0] = data.list.size();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        AppRunner.settle(800);
        return count[0];
    }

    @Test
    public void bookingFromTheDialogShowsInTheListAndCancellingRemovesIt() {
        AppointmentDialog dialog = new AppointmentDialog(activity);
        boolean[] booked = {false};
        dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                appoint(booked[0], "3301");
                booked[0] = !booked[0];
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals(1, bookedCount());
        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals(0, bookedCount());
        assertEquals(List.of("ok", "ok"), results);
    }

    @Test
    public void bookingTwiceOrAnUnknownMatchIsRefused() {
        appoint(false, "3302");
        appoint(false, "3302");
        appoint(true, "3301");
        appoint(false, "999");
        assertEquals(List.of("ok", "400 已预约", "400 未预约", "404 比赛不存在"), results);
        assertEquals(1, bookedCount());
    }
}
