/*
 * Concrete parser for a single sport. sportId decides which messages it accepts. parserItem turns
 * a matching item into the registered class through JsonUtils, stamps push beans with the message
 * header values, and posts the result on LiveEventBus under the config's send key.
 */
package com.yb.ballworld.common.im.parser;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.common.im.entity.PushBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@SuppressWarnings("all")
public class BallParser extends AbsParser {

    /**
     * Compared with the sport type of the last parsed message; left at 0 it matches no SportType
     * constant.
     */
    private int sportId;

    public BallParser() {

    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    @Override
    public int addKey(String key, Config config) {
        // Only a ParserConfig is stored, because the getKey override casts to it. Any other Config
        // is refused with 1, the same code a duplicate gets.
        if (config instanceof ParserConfig) {
            return super.addKey(key, config);
        }
        return 1;
    }

    @Override
    public void parserItem(String key, JSONObject itemObject) {
        // Items are dropped unless the last message's sport equals sportId; e.g. a parser with
        // sportId 2 ignores everything parsed from a message with sportId 1.
        boolean isValid = !TextUtils.isEmpty(key) && itemObject != null && getType() == getSportId();
        if (!isValid) return;
        ParserConfig config = getKey(key);
        Class clas = config.getClazz();
        try {
            SimpleDateFormat format = new SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M_S);
            // A config matchId of 0 or less accepts every match; a positive one must equal the
            // message's matchId.
            if (config != null && clas != null && (config.getMatchId() <= 0 || config.getMatchId() == getMatchId())) {
                String message = itemObject.toString();
                Object object = JsonUtils.fromJson(message, clas);
                // Push beans receive the header values plus the current time, formatted with the
                // shared constant pattern.
                if(object instanceof PushBean){
                    PushBean pushBean = (PushBean) object;
                    pushBean.setMatchId(getMatchId());
                    pushBean.setSportId(getType());
                    pushBean.ts =getTs();
                    pushBean.serverId = getServerId();
                    pushBean.dataTime = format.format(new Date());
                }
                Log.d("justin3","config.getSendKey():"+config.getSendKey()+" clas.getSimpleName():"+clas.getSimpleName());
                sendEvent(config.getSendKey(), object);
            }
        } catch (Exception e) {
            // Deserialization or posting failures are printed and swallowed, so one bad item does
            // not stop the caller's loop over the remaining keys.
            e.printStackTrace();
        }
    }

    @Override
    public void parserItem(String key, String message) {
        boolean isValid = !TextUtils.isEmpty(key) && !TextUtils.isEmpty(message) && getType() == getSportId();
        if (!isValid) return;
        // The string variant posts the raw message with no match filter and no deserialization.
        sendEvent(getKey(key).getSendKey(), message);
    }

    @Override
    public ParserConfig removeKey(String key) {
        return (ParserConfig) super.removeKey(key);
    }

    @Override
    public ParserConfig getKey(String key) {
        return (ParserConfig) super.getKey(key);
    }

    protected void sendEvent(String key, Object object) {
        LiveEventBus.get(key).postOrderly(object);
        Logan.d("PARSER",key+"-:-"+object);
    }
}
