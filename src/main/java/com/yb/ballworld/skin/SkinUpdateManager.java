/*
 * Singleton that fetches the server's skin settings, downloads the skin package into app-specific
 * external storage and applies it through the skin support library. updateSkinInfo restores the
 * default theme for empty, unparseable or switched-off data. Otherwise it reconciles the data with
 * the copy saved under "SKININFO" and calls checkSkinDownload. That method applies an already
 * verified file or starts downSkinFile, which records size and URL after a size check and then
 * applies. applySkin also records the icon type that switchIcon later uses to toggle launcher
 * aliases. Many helpers build paths and keys from the in-memory skinInfo and return empty strings
 * or false while it is null.
 */
package com.yb.ballworld.skin;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bfw.util.ToastUtils;
import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.utils.SkinPreference;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.update.UpdateApi;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.io.File;

import rxhttp.wrapper.entity.Progress;

public class SkinUpdateManager {

    private static SkinUpdateManager instance;

    /**
     * Set only by updateSkinInfo; it stays null until usable settings arrive and is cleared again
     * when the server switches skins off.
     */
    private SkinInfo skinInfo;
    private final UpdateApi api ;
    private final String KEY_SKININFO = "SKININFO";
    private final String KEY_SKIN_URL = "KEY_SKIN_URL";
    /**
     * Prevents overlapping downloads; it is cleared on both success and failure.
     */
    private boolean isDownloading;

    public static synchronized SkinUpdateManager getInstance() {
        if (instance == null) {
            instance = new SkinUpdateManager();
        }
        return instance;
    }

    public SkinUpdateManager() {
        api = new UpdateApi();


    }

    public void updateSkinInfo() {
        api.getSkinInfo(new LifecycleCallback<String>(null) {
            @Override
            public void onSuccess(String data) {
                if(TextUtils.isEmpty(data)) {
                    //切换默认皮肤 即显示原始logo图标文字
                    changeSkinToDefault();
                    SpUtil.put(KEY_SKININFO, "");
                    return;
                }
                skinInfo = JsonUtil.jsonToObject(data, SkinInfo.class);
                if(skinInfo == null) {
                    changeSkinToDefault();
                    SpUtil.put(KEY_SKININFO, "");
                    return;
                }
                // A switch of "0" or empty means off; skinInfo is cleared so every skinInfo-based
                // helper reports no skin.
                if ("0".equals(skinInfo.skinSwitch) || TextUtils.isEmpty(skinInfo.skinSwitch)) {
                    skinInfo = null;
                    SpUtil.put(KEY_SKININFO, "");
                    changeSkinToDefault();
                    return;
                }

                SkinInfo localSaveSkinInfo = getSaveSkinInfo();
                if (localSaveSkinInfo == null) {
                    SpUtil.put(KEY_SKININFO, JsonUtil.toJsonStr(skinInfo));
                } else {
                    // Same skin id: if the user turned it off, nothing is applied and the saved
                    // choice is kept. A different id overwrites the saved copy, including its
                    // isOpen flag.
                    if(localSaveSkinInfo.id == skinInfo.id) {
                        if(localSaveSkinInfo.isOpen) {
                           //已开启则继续检查下载
                        }else{
                            return;
                        }
                    }else{
                        SpUtil.put(KEY_SKININFO, JsonUtil.toJsonStr(skinInfo));
                    }
                }
                checkSkinDownload(false);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 切换默认皮肤 即显示原始logo图标文本
     */
    public void changeSkinToDefault() {
        // Type 0 makes the next switchIcon call re-enable the default launcher alias.
        SpUtil.put("switchIconType",0);
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }

    /**
     * Downloads skinInfo's package to getFileSavePath and applies it only after the file passes
     * the size check.
     */
    private void downSkinFile(boolean isClickSwitch) {
        if(skinInfo==null){
            return;
        }
        //下载皮肤包
        //正在下载
        if (isDownloading) {
            // The toast is shown only for user-triggered calls; background checks return silently.
            if(isClickSwitch)
                ToastUtils.showToast("皮肤包正在下载中");
            return;
        }
        isDownloading = true;
        String  fileSavePath = getFileSavePath();
        final File file = new File(fileSavePath);
        // The old file is removed so the later size check measures only freshly written bytes.
        if (file.exists()) {
            file.delete();
        }
        api.download(skinInfo.skinUrl, fileSavePath, new LifecycleDownloadCallback<String>(null) {
            long length = 0;
            @Override
            public void progress(Progress progress) {
                if(progress == null) return;
                // The expected length is captured only when progress reports 100; if that never
                // happens, length stays 0 and the check below fails.
                if(progress.getProgress() == 100) {
                    length = progress.getTotalSize();
                }
            }

            @Override
            public void onSuccess(String data) {
                isDownloading = false;
                if(TextUtils.isEmpty(data)) return;
                    if (file.exists()) {
                        //对比文件真实大小与需要的大小
                        long fileSize = file.length();
                        // The file must exceed 1 MiB (1,048,576 bytes) and equal the reported
                        // total size. If not, nothing is recorded, hasDownalod stays false and the
                        // next check downloads again.
                        if (fileSize > 1024*1024 && fileSize == length) {
                            // The saved size and URL are the values hasDownalod later compares
                            // against.
                            SpUtil.put(getSPKey(), fileSize);
                            SpUtil.put(KEY_SKIN_URL + skinInfo.skinName, skinInfo.skinUrl);
                            applySkin();
                        }
                    }
            }

            @Override
            public void onFailed(int code, String msg) {
                isDownloading = false;
            }
        });
    }

    /**
     * 检查皮肤是否下载
     */
    public void checkSkinDownload(boolean isClickSwitch) {
        //判断是否下载过皮肤包
        boolean hasDownalod = hasDownalod();
        if (hasDownalod) {
            //应用皮肤
            applySkin();
            return;
        }
        //下载皮肤包
        downSkinFile(isClickSwitch);
    }

    /**
     *  应用皮肤
     */
    private void applySkin() {
        //当前已经应用皮肤了,则不需要重复应用
        boolean stop = SkinPreference.getInstance().getSkinName().equals(getSkinFileName());
        // Skips reloading when the library's current skin name already equals this package's file
        // name.
        if(stop) return;
        // The custom strategy id routes loading to CustomSDCardLoader, which reads the file from
        // getFileSavePath.
        SkinCompatManager.getInstance().loadSkin(getSkinFileName(), null, CustomSDCardLoader.SKIN_LOADER_STRATEGY_SDCARD);
        // Stores skinType as an int, e.g. "2" gives 2, which switchIcon uses to enable the second
        // launcher alias.
        SpUtil.put("switchIconType",StringParser.toInt(skinInfo.skinType));
    }

    public String getFileSavePath() {
        try {
            // E.g. skinName "world" gives <external files dir>/skin/world/world.skin.
            return getSavePath() + "/" + getSkinFileName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getSkinFileName() {
        if(skinInfo==null){
            return "";
        }
        return skinInfo.skinName + ".skin";
    }

    public String getSavePath() {
        try {
            if(skinInfo == null){
                return "";
            }
           // getExternalFilesDir can return null when storage is unavailable; the resulting
           // exception is caught and "" is returned.
           return AppUtils.getContext().getExternalFilesDir("skin/" + skinInfo.skinName).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 检测是否已经获取皮肤数据 准备进行切换
     * @return boolean
     */
    public boolean hasDownalod() {
        try {
            if (skinInfo == null) return false;
            String spUrl = SpUtil.getString(KEY_SKIN_URL + skinInfo.skinName, "");
            // A missing saved URL does not count as a mismatch; only a different saved URL fails
            // the check.
            if (!TextUtils.isEmpty(spUrl)) {
                if(!spUrl.equals(skinInfo.skinUrl)) return false;
            }
            long size = SpUtil.getLong(getSPKey(),0);
            // A size of 0 means no download has passed verification under the current key.
            if (size > 0) {
                String path = getFileSavePath();
                File file = new File(path);
                if (file.exists()) {
                    long fileSize = file.length();
                    return fileSize == size;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getSPKey() {
        try {
            if (skinInfo == null) return "";
            // E.g. name "world", id 3 and type "1" give "world31"; changing any of the three makes
            // the earlier saved size unreachable and forces a new download.
            return skinInfo.skinName + skinInfo.id+skinInfo.skinType;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getCurrentSkinName() {
        if(skinInfo==null){
            return "";
        }
        return skinInfo.skinName;
    }

    public boolean isSkinWorld(){
        if(skinInfo==null){
            return false;
        }
        return "1".equals(skinInfo.skinType);
    }

    public boolean isSkinESport(){
        if(skinInfo==null){
            return false;
        }
        return "2".equals(skinInfo.skinType);
    }

    /**
     * 用户切换皮肤时记录状态
     */
    public void saveSkinSwitchByUser(boolean isOpen) {
        // Edits only the saved copy, not the in-memory skinInfo; the next updateSkinInfo reads its
        // isOpen flag to decide whether to apply.
        SkinInfo saveInfo = getSaveSkinInfo();
        if(saveInfo == null) return;
        saveInfo.isOpen = isOpen;
        SpUtil.put(KEY_SKININFO, JsonUtil.toJsonStr(saveInfo));
    }

    public SkinInfo getSaveSkinInfo() {
        String data = SpUtil.getString(KEY_SKININFO);
        // Null when nothing is saved, including after a switched-off or invalid update writes "".
        if (TextUtils.isEmpty(data)) return null;
        return JsonUtil.jsonToObject(data,SkinInfo.class);
    }

    /**
     * 切换图标
     */
    public void switchIcon() {
        int currentIconType = SpUtil.getInt("currentIconType",0);
        int switchIconType = SpUtil.getInt("switchIconType",0);

        // Does nothing when the launcher already matches the requested type.
        if(currentIconType==switchIconType) return;
        try {
            PackageManager pm = BaseApplication.getApplication().getPackageManager();
            // Types 1 and 2 disable the default alias while keeping the app running. Any other
            // type re-enables it with flag 0, which lets the system stop the app.
            if(switchIconType==1||switchIconType==2){
                pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(),"com.pelrorex.douqiu.defaultAlias"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }else{
                pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(),"com.pelrorex.douqiu.defaultAlias"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
            }

            // Each alternative alias is enabled only for its own type, with flag 0. Disabling it
            // passes DONT_KILL_APP.
            pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(),"com.pelrorex.douqiu.firstLauncher"), switchIconType==1?PackageManager.COMPONENT_ENABLED_STATE_ENABLED:PackageManager.COMPONENT_ENABLED_STATE_DISABLED, switchIconType==1?0:PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(BaseApplication.getApplication().getContext(),"com.pelrorex.douqiu.secondLauncher"), switchIconType==2?PackageManager.COMPONENT_ENABLED_STATE_ENABLED:PackageManager.COMPONENT_ENABLED_STATE_DISABLED, switchIconType==2?0:PackageManager.DONT_KILL_APP);

            // Recorded only after every component change succeeds; if one throws, currentIconType
            // is not updated and the next call tries again.
            SpUtil.put("currentIconType",switchIconType);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
