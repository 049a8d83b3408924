/*
 * Covers the wallet's balance and recharge, the monthly records list and the month picker's range.
 * The first two tests run against a fresh backend with user 10001 logged in, reading and editing
 * its "payOrders" and "walletFlows" arrays. The picker test needs no backend; it only builds a
 * bare activity to host the dialog. The recharge status shows once WeChat's pay reply has been
 * delivered by following the next started activity. It reflects the order status the backend holds
 * at that moment, not the reply itself.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renralia.ballworld.user.ui.account.activity.RechargeConsumptionActivity;
import com.renralia.ballworld.user.widget.SpendFragment;
import com.renralia.ballworld.user.ui.account.activity.WalletActivity;
import com.yb.ballworld.baselib.widget.wheel.DateTimeWheelDialog;
import com.yb.ballworld.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Calendar;

/** The wallet from the me tab: balance and a recharge through the pay stand-in, which leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UserWalletTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        UserAccountTest.logIn(backend);
    }

    @After
    public void stopBackend() {
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    @Test
    public void rechargeStaysUnpaidUnlessTheServerSaysPaid() throws Exception {
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(R.id.view_ball_diamond).performClick();
        Activity wallet = AppRunner.follow(main);
        assertTrue(wallet instanceof WalletActivity);
        AppRunner.settle(500);
        TextView status = wallet.findViewById(R.id.tv_wallet_status);
        // 88.00 is the balance the backend reports for the user.
        assertEquals("球钻余额：88.00", ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        wallet.findViewById(R.id.bt_wallet_recharge).performClick();
        // A click with no amount shows the prompt and creates no order.
        assertEquals("请输入充值金额", status.getText().toString());
        ((EditText) wallet.findViewById(R.id.et_wallet_amount)).setText("50");
        AppRunner.settle(1100);
        wallet.findViewById(R.id.bt_wallet_recharge).performClick();
        AppRunner.settle(800);
        AppRunner.follow(wallet); // WeChat's answer comes to the app's WXPayEntryActivity
        AppRunner.settle(500);
        // The first order stays at status 0, so the screen reports it unpaid.
        assertEquals("订单未支付", status.getText().toString());
        JsonObject order = backend.array("payOrders").get(0).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("10001", order.get("userId").getAsString());

        // the server's word counts: an order paid meanwhile (set here, as no pay stand-in pays) shows paid
        AppRunner.settle(1100);
        // The second recharge creates payOrders index 1, marked paid below before the reply is
        // delivered.
        wallet.findViewById(R.id.bt_wallet_recharge).performClick();
        AppRunner.settle(800);
        backend.array("payOrders").get(1).getAsJsonObject().addProperty("status", 1);
        AppRunner.follow(wallet);
        AppRunner.settle(500);
        // The app asked the server, which now holds status 1, so the screen reports success.
        assertEquals("支付成功", status.getText().toString());
    }

    @Test
    public void theMonthsRecordsFromTheMeTabAndAnotherMonths() throws Exception {
        // two records this month, one the month before
        LocalDate now = LocalDate.now();
        LocalDate before = now.minusMonths(1);
        for (JsonElement e : backend.array("walletFlows")) {
            // The record with id 2 goes to last month and every other record to this month. The
            // year is set per record as well, since in January minusMonths(1) lands in the
            // previous year.
            LocalDate month = e.getAsJsonObject().get("id").getAsInt() == 2 ? before : now;
            e.getAsJsonObject().addProperty("year", String.valueOf(month.getYear()));
            e.getAsJsonObject().addProperty("month", String.valueOf(month.getMonthValue()));
        }
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(R.id.tv_recharge_consumption).performClick();
        Activity records = AppRunner.follow(main);
        assertTrue(records instanceof RechargeConsumptionActivity);
        AppRunner.settle(800);
        RecyclerView list = records.findViewById(R.id.rv_spend);
        // The records screen opens on the current month, which holds two records.
        assertEquals(2, list.getAdapter().getItemCount());
        // Gets the month's fragment from its container and switches it to last month directly,
        // without going through the picker.
        SpendFragment spend = (SpendFragment) ((FragmentActivity) records).getSupportFragmentManager().findFragmentById(R.id.fl_page_container);
        spend.setDate(before.getYear(), before.getMonthValue());
        AppRunner.settle(800);
        assertEquals(1, list.getAdapter().getItemCount());
        // The one record left for last month is the 送礼 entry.
        assertEquals("送礼", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_spend_type)).getText().toString());
    }

    @Test
    public void theMonthPickerGivesNoDatePastItsRange() {
        // A bare activity, only to host the dialog.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DateTimeWheelDialog dialog = new DateTimeWheelDialog(host);
        Calendar end = Calendar.getInstance();
        end.set(2020, Calendar.JUNE, 15, 12, 0);
        Calendar start = (Calendar) end.clone();
        // The range ends at the fixed end instant in June and starts one year earlier.
        start.add(Calendar.YEAR, -1);
        dialog.setDateArea(start.getTime(), end.getTime(), false);
        // The selection starts at the range's end.
        dialog.updateSelectedDate(end.getTime());
        // the second wheel is the month: September of the range's last year
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(1)).setValue(9);
        // September of the end's year lies three months past the range. The selection comes back
        // as the end instant exactly, down to hour and minute, instead of a date past the range.
        assertEquals(end.getTime(), dialog.getSelectedDate());
    }
}
