/*
 * Keeps the signing key data in a lazily created singleton, both in memory and as JSON in
 * preferences under "SIGN_KEY", so it outlives a restart.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

public class SignKeyHelper {
    //使用双重检测锁，创建单例实例
    private volatile static SignKeyHelper mSignKeyHelper = null;
    private SignKeyData signKeyData=null;
    public static SignKeyHelper getInstance() {
        if (mSignKeyHelper == null) {
            synchronized (SignKeyHelper.class) {
                if (mSignKeyHelper == null) {
                    mSignKeyHelper = new SignKeyHelper();
                }
            }
        }
        return mSignKeyHelper;
    }

    public void saveSignKey(SignKeyData signKeyData){
        try{
            // Memory is updated before serializing, so the running process has the new key even if
            // writing the JSON fails.
            this.signKeyData=signKeyData;
            SpUtil.put("SIGN_KEY", JsonUtil.toJsonStr(signKeyData));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public SignKeyData getSignKey(){
        try {
        // Reads preferences only while memory is empty; after a save or a successful load, the
        // cached object is returned.
        if(null==signKeyData){
            signKeyData= JsonUtil.jsonToObject(SpUtil.getString("SIGN_KEY", ""),SignKeyData.class);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        return signKeyData;
    }
}
