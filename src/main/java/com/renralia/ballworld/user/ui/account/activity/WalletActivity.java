/*
 * The flow runs through initData, then processClick, pay and queryOrder. initData loads the
 * balance and the payment channels. A recharge click checks the chosen channel and a whole-number
 * amount and places an order, pay hands that order to the PayProvider for its pay type, and
 * queryOrder shows the outcome. The channel list and the spinner's names are filled in the same
 * loop, so a spinner position is an index into channels.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.Amount;
import com.renralia.ballworld.user.data.OrderEntity;
import com.renralia.ballworld.user.data.RechargeEntity;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.data.WalletTabList;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.thirdparty.paysdk.PayListener;
import com.yb.ballworld.common.thirdparty.paysdk.PayProvider;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：球钻余额，选支付渠道与金额充值。下单后拉起该渠道的支付，支付回来后查询订单，
 * 按订单状态显示已支付或未支付；余额有变时发 KEY_WALLET_COUNT。
 */
@Route(path = "/USER/WalletActivity")
public class WalletActivity extends SystemBarActivity {
    private TextView tvBalance, tvStatus;
    private Spinner spChannel;
    private EditText etAmount;
    private Button btRecharge;
    /**
     * Kept index-aligned with the spinner items, and cleared and refilled each time the channel
     * list arrives.
     */
    private final List<WalletTabList> channels = new ArrayList<>();
    private final UserHttpApi httpApi = new UserHttpApi();

    /**
     * @param balance 余额（分）
     */
    public static void start(Activity activity, long userId, double balance) {
        Intent intent = new Intent(activity, WalletActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_wallet;
    }

    @Override
    protected void initView() {
        tvBalance = findViewById(R.id.tv_wallet_balance);
        tvStatus = findViewById(R.id.tv_wallet_status);
        spChannel = findViewById(R.id.sp_wallet_channel);
        etAmount = findViewById(R.id.et_wallet_amount);
        btRecharge = findViewById(R.id.bt_wallet_recharge);
        // The balance handed over is in hundredths (AccountFragment scales it).
        double balance = getIntent() == null ? 0 : getIntent().getDoubleExtra("balance", 0);
        // For example, a balance extra of 12345 is shown as 123.45. A missing extra shows 0 until
        // refreshBalance replies.
        showBalance(balance / 100);
    }

    @Override
    protected void bindEvent() {
        btRecharge.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The server balance is requested first, and its reply overwrites the value from the
        // intent once it arrives.
        refreshBalance();
        httpApi.getWalletList(new ApiCallback<List<WalletTabList>>() {
            @Override
            public void onSuccess(List<WalletTabList> data) {
                channels.clear();
                List<String> names = new ArrayList<>();
                // A null reply leaves both lists empty. The spinner then has no selection, which
                // processClick reports as no payment method.
                if (data != null) {
                    for (WalletTabList channel : data) {
                        channels.add(channel);
                        names.add(channel.getName());
                    }
                }
                spChannel.setAdapter(new ArrayAdapter<>(WalletActivity.this, android.R.layout.simple_spinner_item, names));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                tvStatus.setText(errorMsg);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() != R.id.bt_wallet_recharge) {
            return;
        }
        int position = spChannel.getSelectedItemPosition();
        // This catches the spinner's -1 when nothing is selectable, as happens before the channel
        // list arrives or after an empty one.
        if (position < 0 || position >= channels.size()) {
            tvStatus.setText("请选择支付方式");
            return;
        }
        int amount;
        try {
            // Only whole numbers parse: "50" gives 50, while "", "12.5" or plain text throw and
            // fall back to 0. That 0, like "-3", is rejected below.
            amount = Integer.parseInt(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            tvStatus.setText("请输入充值金额");
            return;
        }
        WalletTabList channel = channels.get(position);
        // The button is disabled here to block a second order. Every failure branch below and both
        // queryOrder outcomes turn it back on.
        btRecharge.setEnabled(false);
        // The order subject is fixed and the body embeds the amount; for example, 50 gives 充值50元.
        httpApi.recharge(channel.getId(), amount, "球钻充值", "充值" + amount + "元", new ApiCallback<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity entity) {
                // A transport success can still carry a refusal. Anything other than code 200 with
                // order data shows the server's message, or 下单失败 when the message is empty.
                if (entity == null || entity.getCode() != 200 || entity.getData() == null) {
                    btRecharge.setEnabled(true);
                    tvStatus.setText(entity == null || TextUtils.isEmpty(entity.getMsg()) ? "下单失败" : entity.getMsg());
                    return;
                }
                pay(entity.getData());
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                btRecharge.setEnabled(true);
                tvStatus.setText(TextUtils.isEmpty(errorMsg) ? "下单失败" : errorMsg);
            }
        });
    }

    private void pay(RechargeEntity.Order order) {
        // The provider is chosen by the order's pay type. With no provider for that type, nothing
        // is paid and the button comes back.
        PayProvider provider = PayProvider.getInstance(order.getPayType());
        if (provider == null) {
            btRecharge.setEnabled(true);
            tvStatus.setText("暂不支持该支付方式");
            return;
        }
        // Success and failure both end in queryOrder, so the provider's own result never decides
        // what the user is told.
        provider.pay(this, order.toPayBean(), new PayListener() {
            @Override
            public void onSuccess(int payType) {
                queryOrder(order.getPayOrderId());
            }

            @Override
            public void onFailure(int payType, int errorCode, String errorMsg) {
                queryOrder(order.getPayOrderId());
            }
        });
    }

    /**
     * 以服务端的订单状态为准
     */
    private void queryOrder(String payOrderId) {
        httpApi.queryOrder(payOrderId, new ApiCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity entity) {
                btRecharge.setEnabled(true);
                // A missing reply or missing order data counts as unpaid. Only STATUS_PAID
                // refreshes the balance and posts the order id on KEY_WALLET_COUNT.
                int status = entity == null || entity.getData() == null ? OrderEntity.STATUS_UNPAID : entity.getData().getStatus();
                if (status == OrderEntity.STATUS_PAID) {
                    tvStatus.setText("支付成功");
                    refreshBalance();
                    LiveEventBus.get("KEY_WALLET_COUNT", String.class).post(payOrderId);
                } else if (status == OrderEntity.STATUS_CLOSED) {
                    tvStatus.setText("订单已关闭");
                } else {
                    tvStatus.setText("订单未支付");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                btRecharge.setEnabled(true);
                // A failed query also shows the unpaid text.
                tvStatus.setText("订单未支付");
            }
        });
    }

    private void refreshBalance() {
        httpApi.getCurAmount(new ApiCallback<Amount>() {
            @Override
            public void onSuccess(Amount data) {
                // A null reply or a failed request keeps whatever balance is already shown.
                if (data != null) {
                    showBalance(data.getBalance());
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    private void showBalance(double balance) {
        // The double is turned into a string first, for example 123.45 becomes "123.45", and
        // StringUtils.getformatStr then formats that string for display.
        tvBalance.setText("球钻余额：" + StringUtils.getformatStr(String.valueOf(balance)));
    }
}
