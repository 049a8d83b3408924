/*
 * Shows a full-screen bottom dialog that lists cast devices on the local network, lets the user
 * pick one and reports search and connection progress. initData fills the list from DlnaManager's
 * cached devices or starts a search, then registers a listener. That listener's browse, connect
 * and disconnect callbacks post view updates through a Handler. A row click marks the row as
 * connecting and asks DlnaManager to connect and play the URL given through setVideoUrl. The
 * isSearching and isConnecting flags are set when a search or connection starts and cleared in the
 * callbacks; they block repeated refreshes and row clicks.
 */
package com.yb.ballworld.cast.engine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.cast.util.NetUtil;
import com.yb.ballworld.common.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 投屏设备列表
 */
public class DeviceListDialog extends BaseDialogFragment {
    private ConstraintLayout mainList;
    private ImageView helpIv;
    private ImageView refreshIv;
    private RecyclerView containerRcv;
    private TextView statusTv;
    private ImageView statusLoadingIv;
    private LinearLayout statusContainerLl;
    private LinearLayout mainHelp;
    private ImageView ivHelpBack;

    private String videoUrl;
    private String tagId;

    /**
     * Backs the adapter directly, so it must be changed in place (clear, then addAll) and followed
     * by updateRcv for the rows to redraw.
     */
    private List<LelinkServiceInfo> deviceList = new ArrayList<>();

    private CastDeviceRcvAdapter rcvAdapter;
    /**
     * A no-argument Handler uses the looper of the thread that builds the dialog, so posted
     * runnables run there. Each listener callback clears this queue first, so only the latest
     * update is applied.
     */
    private Handler handler = new Handler();
    private boolean isConnecting = false;
    private boolean isSearching;

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_cast_device;
    }

    @Override
    protected void initView() {
        // The list panel and the help panel share one layout and are swapped by visibility; their
        // children are looked up inside each panel.
        mainList = findView(R.id.cl_device_list);
        helpIv = mainList.findViewById(R.id.iv_help);
        refreshIv = mainList.findViewById(R.id.iv_refresh);
        containerRcv = mainList.findViewById(R.id.rcv_device_container);
        statusTv = mainList.findViewById(R.id.tv_search_status);
        statusLoadingIv = mainList.findViewById(R.id.iv_status_loading);
        statusContainerLl = mainList.findViewById(R.id.ll_search_status_container);

        mainHelp = findView(R.id.ll_device_help);
        ivHelpBack = mainHelp.findViewById(R.id.iv_help_back);
    }

    private void showDeviceList() {
        mainHelp.setVisibility(View.GONE);
        mainList.setVisibility(View.VISIBLE);
    }

    private void showDeviceLHelp() {
        mainList.setVisibility(View.GONE);
        mainHelp.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Neither outside taps nor the back key can close the dialog; the content-view click set
        // in setListener is what dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    protected void initData() {
        setBottom(true);
        setFullScreen(true);
        initRecyclerView();
        // An empty cache means no browse result is held. A search is then started, or, without
        // Wi-Fi, a toast and the not-found state are shown instead.
        deviceList.clear();
        deviceList.addAll(DlnaManager.getInstance().getDeviceList());
        if (deviceList.isEmpty()) {
            if (!NetUtil.isWIFIAvailable(getHostActivity())) {
                ToastUtils.showToast(R.string.main_connect_the_same_wifi);
                showNotFoundView();
            } else {
                startDlnaService();
                showSearchingView();
            }
        } else {
            hideStatusView();
            // indexOf finds the connected device's row because the dialog's list was just copied
            // from this same list in the same order.
            if (DlnaManager.getInstance().getCurrentDevice() != null) {
                int indexOf = DlnaManager.getInstance().getDeviceList().indexOf(DlnaManager.getInstance().getCurrentDevice());
                rcvAdapter.setSelectPos(indexOf);
                rcvAdapter.setConnectionType(2);
            }
        }
        // DlnaManager keeps a single listener, so this replaces whatever another screen
        // registered.
        DlnaManager.getInstance().addOnConnectListener(onConnectListener);
        updateRcv();
    }


    @Override
    protected void setListener() {
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that reaches the content view steps back from help to the list, and closes
                // the dialog only when the list is showing.
                if (mainHelp.getVisibility() == View.VISIBLE) {
                    showDeviceList();
                } else {
                    DeviceListDialog.this.dismiss();
                }
            }
        });
        ivHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceList();
            }
        });
        helpIv.setOnClickListener(view -> showDeviceLHelp());
        refreshIv.setOnClickListener(view -> {
            // Ignored while a search is waiting for its browse result, because isSearching is
            // cleared only in onBrowse.
            if (isSearching) {
                return;
            }
            containerRcv.setVisibility(View.INVISIBLE);
            showSearchingView();
            startDlnaService();
        });
    }

    /**
     * Stores the media URL and tag that a row click passes to DlnaManager.startPlay, and returns
     * this so the call can be chained.
     */
    public DeviceListDialog setVideoUrl(String videoUrl, String tagId) {
        this.videoUrl = videoUrl;
        this.tagId = tagId;
        return this;
    }

    private DlnaManager.OnConnectListener onConnectListener = new DlnaManager.OnConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo) {
            // Pending updates are dropped and the connecting guard released before the detach
            // check, so later clicks are not blocked even if the view is gone.
            handler.removeCallbacksAndMessages(null);
            isConnecting = false;
            if (isDetached()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideStatusView();
                    // Type 2, together with the position set at click time, draws that row as
                    // connected on the refresh.
                    rcvAdapter.setConnectionType(2);
                    updateRcv();
                }
            });
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo) {
            handler.removeCallbacksAndMessages(null);
            isConnecting = false;
            if (isDetached()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    rcvAdapter.setConnectionType(0);
                    updateRcv();
                    hideStatusView();
                }
            });
        }

        @Override
        public void onBrowse(int errorCode, List<LelinkServiceInfo> list) {
            isSearching = false;
            // The list is emptied and refilled together inside the posted runnable.
            handler.removeCallbacksAndMessages(null);
            if (list != null) {
                if (isDetached()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The position is taken from DlnaManager's list, which its browse listener
                        // refilled before this callback. With no current device, indexOf gives -1,
                        // so no row is marked.
                        int indexOf = DlnaManager.getInstance().getDeviceList().indexOf(DlnaManager.getInstance().getCurrentDevice());
                        rcvAdapter.setSelectPos(indexOf);
                        rcvAdapter.setConnectionType(2);
                        deviceList.clear();
                        deviceList.addAll(list);
                        updateRcv();
                        hideStatusView();
                    }
                });
            } else {
                // A null list arrives for any browse result code other than 1; the rows are
                // emptied at once and the not-found state is posted.
                deviceList.clear();
                if (isDetached()) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showNotFoundView();
                    }
                });
            }
        }
    };

    private void initRecyclerView() {
        rcvAdapter = new CastDeviceRcvAdapter(R.layout.main_item_cast_device, deviceList);
        containerRcv.setAdapter(rcvAdapter);
        containerRcv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rcvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private long lastTime;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This check runs before the debounce, so an invalid click shows a toast but does
                // not start the 1.5 s window.
                if (deviceList == null || position < 0 || position >= deviceList.size() || deviceList.get(position) == null) {
                    ToastUtils.showToast(R.string.main_invalidate_operation);
                    return;
                }
                // ignore clicks within 1.5s of the last one or while a connection is in progress
                if ((System.currentTimeMillis() - lastTime < 1500L) || isConnecting) {
                    return;
                }
                // lastTime starts at 0, so the first click passes. After a click at 10,000 ms, one
                // at 11,000 ms (1,000 ms later) is ignored and one at 11,600 ms is handled. The
                // window also starts for a click on the already connected row.
                lastTime = System.currentTimeMillis();
                LelinkServiceInfo lelinkServiceInfo = deviceList.get(position);

                // A click on the row of the device already connected does nothing. This works
                // because the dialog's list and DlnaManager's list hold the same entries in the
                // same order.
                if (position == DlnaManager.getInstance().getDeviceList().indexOf(DlnaManager.getInstance().getCurrentDevice())) {
                    return;
                }
                // showConnectingView sets isConnecting, which blocks further clicks until
                // onConnect or onDisconnect clears it.
                showConnectingView();
                rcvAdapter.setConnectionType(1);
                rcvAdapter.setSelectPos(position);
                updateRcv();
                // startPlay disconnects any current device first; the outcome arrives later
                // through onConnectListener.
                DlnaManager.getInstance().startPlay(lelinkServiceInfo, videoUrl, tagId);
            }
        });
    }

    /**
     * Also makes the list visible again, undoing the INVISIBLE set by the searching, not-found and
     * connecting states.
     */
    private void updateRcv() {
        if (containerRcv != null) {
            containerRcv.setVisibility(View.VISIBLE);
        }
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    private void startDlnaService() {
        isSearching = true;
        Intent dlnaIntent = new Intent(getContext(), DlnaService.class);
        getContext().startService(dlnaIntent);
        DlnaManager.getInstance().searchDevice();
    }


    /**
     * Spins a view from 0 to 359 degrees about its centre every 500 ms at constant speed,
     * repeating until clearAnimation is called.
     */
    private RotateAnimation getClockwiseRotateAnim() {
        RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        return rotate;
    }

    /**
     * Each status method returns early if any view it touches is not yet bound. The searching
     * state spins both the status image and the refresh icon and hides the list.
     */
    private void showSearchingView() {
        if (statusContainerLl == null || statusLoadingIv == null || statusTv == null || refreshIv == null||containerRcv==null) {
            return;
        }
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.VISIBLE);
        statusLoadingIv.startAnimation(getClockwiseRotateAnim());
        statusTv.setText(getString(R.string.main_searching_device));
        containerRcv.setVisibility(View.INVISIBLE);
        refreshIv.startAnimation(getClockwiseRotateAnim());
    }

    /**
     * Stops both spinners and shows only the not-found message in place of the list.
     */
    private void showNotFoundView() {
        if (statusContainerLl == null || statusLoadingIv == null || statusTv == null || refreshIv == null||containerRcv==null) {
            return;
        }
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.GONE);
        statusTv.setText(R.string.main_not_found_device);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.INVISIBLE);
    }

    private void showConnectingView() {
        if (statusContainerLl == null || statusLoadingIv == null || statusTv == null || refreshIv == null||containerRcv==null) {
            return;
        }
        isConnecting = true;
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.VISIBLE);
        statusLoadingIv.setVisibility(View.GONE);
        statusTv.setText(R.string.main_conneting_device);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.INVISIBLE);
    }

    private void hideStatusView() {
        if (statusContainerLl == null || statusLoadingIv == null || refreshIv == null||containerRcv==null) {
            return;
        }
        statusLoadingIv.clearAnimation();
        statusContainerLl.setVisibility(View.GONE);
        refreshIv.clearAnimation();
        containerRcv.setVisibility(View.VISIBLE);
    }

}
