/*
 * Routes each incoming push to every registered parser. These are one goal parser created with the
 * singleton, at most one home parser per sport type, and one detail parser per room id. As
 * PushUtils list and detail room listeners, the two onChange methods build parsers through
 * ParserFactory. The room variant keeps a per-room count, so removing through onChange drops a
 * parser only when its count runs out. pushMsgHandle passes each topic and payload to the goal,
 * room and home parsers in that order.
 */
package com.yb.ballworld.common.im.parser;

import com.yb.ballworld.common.im.iminterface.PushUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds every active parser. Home parsers are keyed by sport type and detail parsers by room id,
 * in separate maps.
 */
public class PushParsers implements PushUtils.DetailRoomJoinListener, PushUtils.ListRoomJoinListener {
    /**
     * 首页面的推送的解析器（用于接受全体比赛比分的推送）
     */
    private IParser goalParser = null;

    /**
     * 解析器的集合（全局中，只要是已经配置了的解析器，都在这里了）,key = 房间id
     */
    private Map<Integer, IParser> parsers = new ConcurrentHashMap<>(1);

    /**
     * 首页面的解析器, key = sportType
     */
    private Map<Integer, IParser> homeParsers = new ConcurrentHashMap<>(1);

    /**
     * 解析器被引用的数量
     */
    private Map<Integer, Integer> parserCounter = new ConcurrentHashMap<>(1);

    /**
     * Holds the sport type from the previous home onChange call. It is 0 until the first call, so
     * that call removes nothing.
     */
    private int lastType;

    private static PushParsers mPushParsers;

    // (Home)
    @Override
    public void onChange(int sportType) {
        //添加当前页面的解析器
        homeParsers.put(sportType, ParserFactory.getHomeParser(sportType));

        //移除上一个解析器
        if (lastType > 0 && lastType != sportType) {
            // Example: onChange(2) followed by onChange(5) leaves only 5 in homeParsers. Calling
            // onChange(5) again replaces its parser with a fresh one and removes nothing.
            homeParsers.remove(lastType);
        }
        lastType = sportType;
    }

    /**
     * Each add builds a new detail parser and overwrites the room's previous one, while the count
     * rises. Example: two adds give count 2; one removal drops it to 1 and keeps the parser; a
     * second removal deletes both the parser and the count. A removal for a room with no count
     * clears its entries directly.
     */
    @Override
    public void onChange(int roomId, int matchId, int sportType, boolean isAdd) {
        //添加当前页面的解析器
        if (isAdd) {
            parsers.put(roomId, ParserFactory.getDetailParser(sportType, matchId));
            Integer count = parserCounter.get(roomId);
            if (count != null) {
                parserCounter.put(roomId, count + 1);
            } else {
                parserCounter.put(roomId, 1);
            }
        } else {
            Integer count = parserCounter.get(roomId);
            if (count == null || count - 1 <= 0) {
                parsers.remove(roomId);
                parserCounter.remove(roomId);
            } else {
                parserCounter.put(roomId, count - 1);
            }
        }
    }

    /**
     * 收到资料推送
     */
    public void pushMsgHandle(String topic, String data) {
        if (goalParser != null) {
            goalParser.parser(topic, data);

        }
        if (parsers != null) {
            for (IParser parser : parsers.values()) {
                if (parser != null) {
                    parser.parser(topic, data);
                }
            }
        }
        for (IParser parser : homeParsers.values()) {
            if (parser != null) {
                parser.parser(topic, data);
            }
        }
    }

    /**
     * 添加推送的比分解析器
     */
    public void addGoalParser() {
        goalParser = ParserFactory.getGoalParser();
    }

    /**
     * 添加这场比赛比分的解析器
     */
    public IParser addRoomParser(int sportType, int matchId, int roomId) {
        IParser detailParser = ParserFactory.getDetailParser(sportType, matchId);
        // Puts the parser without touching parserCounter, so a later onChange removal finds no
        // count and drops the room at once.
        parsers.put(roomId, detailParser);
        return detailParser;
    }

    public static synchronized PushParsers getInstance() {
        if (mPushParsers == null) {
            mPushParsers = new PushParsers();
            mPushParsers.addGoalParser();
        }
        return mPushParsers;
    }

    /**
     * 注销
     */
    public void remove(int sportTypeId) {
        homeParsers.remove(sportTypeId);
        if (parsers != null)
            parsers.remove(sportTypeId);
    }

    /**
     * 注销
     */
    public void removeByRoom(int roomId) {
        if (parsers != null) {
            // Drops the room parser whatever its count is, and leaves the parserCounter entry
            // unchanged.
            parsers.remove(roomId);
        }
    }

    /**
     * 判断是否存在该房间Id
     */
    public boolean hasRoom(int roomId) {
        if (parsers != null) {
            return parsers.containsKey(roomId);
        }
        return false;
    }
}
