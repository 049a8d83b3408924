/*
 * Persists chat messages by session in the local database. One message can be inserted or
 * replaced, a session's whole set can be swapped out, and a session's messages can be read back.
 * These methods are not synchronized and let exceptions propagate to the caller.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.entity.ChatMsgBodyDao;

import java.util.List;

public class MessageRepository {

    public static void addMessage(ChatMsgBody msg) {
        if (msg != null) {
            DaoRepository.getMessageDao().insertOrReplace(msg);
        }
    }

    /**
     * Deleting first means messages absent from msgList are gone afterwards; a null msgList just
     * clears the session.
     */
    public static void updataMessage(String dialogId, List<ChatMsgBody> msgList) {
        //先删除
        List<ChatMsgBody> list = DaoRepository.getMessageDao().queryBuilder().where(ChatMsgBodyDao.Properties.SessionId.eq(dialogId)).list();
        if (list != null && list.size() != 0) {
            DaoRepository.getMessageDao().deleteInTx(list);
        }

        //再插入
        if (msgList != null) {
            for (ChatMsgBody body : msgList) {
                // msgType 为 1 的消息不保存
                if (body.getMsgType() != 1) {
                    addMessage(body);
                }
            }
        }
    }

    public static List<ChatMsgBody> queryMessages(String dialogId) {
        return DaoRepository.getMessageDao().queryBuilder().where(ChatMsgBodyDao.Properties.SessionId.eq(dialogId)).list();
    }
}
