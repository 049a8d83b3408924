/*
 * Decides whether menu entries are shown, using two alternating SharedPreferences files of per-id
 * switches. init() first opens the active file, then downloads fresh switches into the other,
 * temporary file and records it as pending. A later initFile(), either at the next launch or from
 * updateConfigFile() after a successful download, promotes the pending file to active and reuses
 * the other file as the next temp file. isShow() reads the active file and caches parsed entries
 * through weak references. A status listener hears whether the download was stored or failed.
 */
package com.yb.ballworld.config.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.ConfigId;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuConfigHelper {

    /**
     * Each key includes the channel and version name, so a new version starts with no stored file
     * pointers and falls back to FILE_NAE_01.
     */
    private static final String SP_KEY_NEW = "sp_key_new_" + AppUtils.getQtxChannel() + "_" + AppUtils.getVersionName();
    private static final String SP_KEY_TEMP = "sp_ke_temp——" + AppUtils.getQtxChannel() + "_" + AppUtils.getVersionName();

    /**
     * Whichever of these two names is active, the other serves as the temp file for the next
     * download.
     */
    private static final String FILE_NAE_01 = "file_name_01_" + AppUtils.getQtxChannel() + "_" + AppUtils.getVersionName();
    private static final String FILE_NAE_02 = "file_name_02_" + AppUtils.getQtxChannel() + "_" + AppUtils.getVersionName();

    /**
     * Persisted once any download has been stored; read by hasConfigFile().
     */
    private static final String SP_KEY_HAS_LOAD_SUCCESS = "sp_key_new_has_load_success" + AppUtils.getQtxChannel() + "_" + AppUtils.getVersionName();

    private MenuConfigApi menuConfigApi;
    private static MenuConfigHelper instance;
    private Gson gson;
    /**
     * Maps id to parsed Menu; weak references let entries be collected and re-parsed from the file
     * later.
     */
    private static Map<String, WeakReference<Menu>> map = new HashMap<>();
    private OnLoadStatusListener loadStatusListener;
    /**
     * Set only by a stored download; gates the file swap in updateConfigFile().
     */
    private boolean isLoadSuccess;

    private MenuConfigHelper() {
        gson = new Gson();
        menuConfigApi = new MenuConfigApi();
    }

    public static MenuConfigHelper getInstance() {
        if (instance == null) {
            synchronized (MenuConfigHelper.class) {
                if (instance == null) {
                    instance = new MenuConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The listener is read when the response arrives, so it must be set before init() to hear the
     * result.
     */
    private void initRemote() {
        menuConfigApi.getMenuSwitch(new ApiCallback<String>() {
            @Override
            public void onSuccess(String json) {
                handleOnSuccess(json);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (loadStatusListener != null) {
                    loadStatusListener.onFailed();
                }
            }
        });
    }

    // Writes the downloaded menu switches into the temp file; it becomes active on the next initFile().
    private void handleOnSuccess(String json) {
        try {
            TempConfigFile instance = TempConfigFile.getInstance();
            if (instance != null) {
                // clear() is false when the temp file was never opened or the commit fails; then
                // nothing is stored or marked pending, yet onFinish still fires below.
                if (instance.clear()) {
                    // An empty or "{}" body still counts as success: the cleared temp file becomes
                    // pending, and after promotion isShow() returns true for every id.
                    if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
                        MenuConfig menuConfig = gson.fromJson(json, MenuConfig.class);
                        // If Gson yields null, nothing is marked pending, but onFinish still
                        // fires.
                        if (menuConfig != null) {
                            List<Menu> menuList = new ArrayList<>();

                            // The picture flag is stored as a Menu under the welcome id, so
                            // isShow() checks it like any other entry.
                            String isViewPicture = menuConfig.getIsViewPicture();
                            if (!TextUtils.isEmpty(isViewPicture)) {
                                Menu menu = new Menu();
                                menu.setId(ConfigId.getwelcome());
                                menu.setIsView(isViewPicture);
                                menuList.add(menu);
                            }

                            List<Menu> list = menuConfig.getList();
                            if (list != null && !list.isEmpty())
                                menuList.addAll(list);

                            if (!menuList.isEmpty()) {
                                for (Menu menu : menuList) {
                                    if (menu != null) {
                                        // One JSON entry per id; when ids repeat, the later menu
                                        // overwrites the earlier one.
                                        instance.putString(menu.getId(), gson.toJson(menu));
                                    }
                                }
                            }

                            // Recording the temp file's name marks it pending for initFile() to
                            // promote.
                            SpUtil.put(SP_KEY_TEMP, instance.getFileName());
                            SpUtil.put(SP_KEY_HAS_LOAD_SUCCESS, true);
                            isLoadSuccess = true;
                        }
                    } else {
                        SpUtil.put(SP_KEY_TEMP, instance.getFileName());
                        isLoadSuccess = true;
                        SpUtil.put(SP_KEY_HAS_LOAD_SUCCESS, true);
                    }
                }

                if (loadStatusListener != null) {
                    loadStatusListener.onFinish();
                }
                // Skips onFailed; reached only when a TempConfigFile instance exists.
                return;
            }
        } catch (Exception e) {
            // Parse errors from Gson land here and end in onFailed below.
            e.printStackTrace();
        }

        if (loadStatusListener != null) {
            loadStatusListener.onFailed();
        }
    }

    public void init() {
        try {
            Logan.e("menuConfig", "init");
            // The temp file must be opened before the download arrives, or clear() fails and
            // nothing is stored.
            initFile();
            initRemote();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateConfigFile() {
        Logan.e("menuConfig", "updateConfigFile/isLoadSuccess:" + isLoadSuccess);
        // A Menu cached in the map may come from the file being replaced, so the map is emptied
        // after the swap.
        if (isLoadSuccess) {
            initFile();
            map.clear();
        }
    }

    // Promotes a pending temp file to the active one and uses the other file as the next temp file.
    public void initFile() {

        String newFile_old = SpUtil.getString(SP_KEY_NEW);
        String tempFile_old = SpUtil.getString(SP_KEY_TEMP);

        Logan.e("menuConfig", "newFile_old=" + (newFile_old == null ? "null" : newFile_old));
        Logan.e("menuConfig", "tempFile_old=" + (tempFile_old == null ? "null" : tempFile_old));

        // Example: on first run both keys are empty, so active is FILE_NAE_01 and temp is
        // FILE_NAE_02; after a download, SP_KEY_TEMP holds FILE_NAE_02, and the next call makes
        // FILE_NAE_02 active and FILE_NAE_01 temp.
        if (!TextUtils.isEmpty(tempFile_old)) {
            // Emptying the pending key makes each download promote once.
            SpUtil.put(SP_KEY_TEMP, "");
            SpUtil.put(SP_KEY_NEW, tempFile_old);
        } else if (TextUtils.isEmpty(newFile_old)) {
            SpUtil.put(SP_KEY_NEW, FILE_NAE_01);
        }

        String newFile = SpUtil.getString(SP_KEY_NEW);
        String tempFile;
        // Any active name other than FILE_NAE_01 makes FILE_NAE_01 the temp file.
        if (FILE_NAE_01.equals(newFile)) {
            tempFile = FILE_NAE_02;
        } else {
            tempFile = FILE_NAE_01;
        }

        Logan.e("menuConfig", "newFile_new=" + (newFile == null ? "null" : newFile));
        Logan.e("menuConfig", "tempFile_new=" + (tempFile == null ? "null" : tempFile));
        NewConfigFile.getInstance().init(newFile);
        TempConfigFile.getInstance().init(tempFile);
    }

    public boolean hasConfigFile() {
        // True after any stored download, including one from an earlier launch of this channel and
        // version.
        return SpUtil.getBoolean(SP_KEY_HAS_LOAD_SUCCESS, false);
    }

    public boolean isInitFile() {
        return NewConfigFile.getInstance().isInit();
    }

    public boolean isShow(String id) {
        // Full builds show every entry regardless of the stored switches.
        if (ChannelApkManager.getInstance().isFullApk()) {
            return true;
        }
        // An empty id, a missing entry or unparseable JSON all fall through to true, so entries
        // are shown by default.
        if (!TextUtils.isEmpty(id)) {
            Menu menu = null;

            if (map != null) {
                WeakReference<Menu> weakReference = map.get(id);
                if (weakReference != null) {
                    menu = weakReference.get();
                }
            }
            if (menu == null) {
                NewConfigFile configFile = NewConfigFile.getInstance();
                if (configFile != null) {
                    // Returns "" when the file is not opened or the id is absent.
                    String json = configFile.getString(id);
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            menu = gson.fromJson(json, Menu.class);
                            if (menu != null) {
                                if (map == null)
                                    map = new HashMap<>();
                                map.put(id, new WeakReference<Menu>(menu));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            if (menu != null) {
                // Only "1" shows the entry; any other stored value hides it.
                return "1".equals(menu.getIsView());
            }
        }
        return true;
    }

    public void setLoadStatusListener(OnLoadStatusListener loadStatusListener) {
        this.loadStatusListener = loadStatusListener;
    }

    /**
     * onFinish comes once a response was handled, even if nothing was stored; onFailed comes on
     * request failure or an exception during handling.
     */
    public interface OnLoadStatusListener {
        void onFinish();

        void onFailed();
    }
}
