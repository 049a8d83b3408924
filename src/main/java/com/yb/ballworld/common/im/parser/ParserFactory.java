/*
 * Builds BallParser instances and fills them with ParserConfig entries that pair a message key
 * with a target class and a send key. getParser only fixes the sport id. getHomeParser and
 * getDetailParser then call registerHome or registerDetail, which switch on the same sport type to
 * choose the key set and the Constants method that forms each send key. Home entries carry no
 * match id, while detail entries stamp the given matchId on every entry except statusCode.
 * getGoalParser builds a fixed football set in the same way, with no match id.
 */
package com.yb.ballworld.common.im.parser;

import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.BaseballScore;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballScore;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.OddsBean;
import com.yb.ballworld.common.im.entity.Phrase;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.SingleNodeBean;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.common.im.entity.TennisballScore;
import com.yb.ballworld.common.im.entity.ThermalMapSoccer;

/**
 * Has only static methods and no fields, so every call builds or fills a parser without state
 * carried between calls.
 */
public class ParserFactory {
    /**
     * 获取首页的解析器
     */
    public static IParser getHomeParser(int sportType) {
        // getParser resolves the sport id first, but the raw sportType is what gets passed on. An
        // unlisted type such as 4 therefore gets sportId 1, while its home entries record sport
        // type 4 and fall into the football branch of registerHome.
        IParser parser = getParser(sportType);
        registerHome(parser, sportType);
        return parser;
    }

    /**
     * 获取详情页的解析器
     */
    public static IParser getDetailParser(int sportType, int matchId) {
        // Uses the same two-step build as getHomeParser, but the entries carry matchId, so every
        // call returns a new parser and nothing is cached.
        IParser parser = getParser(sportType);
        registerDetail(parser,sportType,matchId);
        return parser;
    }

    /**
     * 获取全局的一个解析器，主要专门用于全局的比分推送
     */
    public static IParser getGoalParser() {
        // Fixed at 1, so getParser yields sportId 1 and both entries take their send keys from
        // Constants.getFootKey.
        int sportType = 1;
        IParser parser = getParser(sportType);
        // Registers score with PushScore as its target. No match id is set, so the entry's matchId
        // stays 0.
        parser.addKey("score", ParserConfig.create()
                .setKey("score")
                .setSportType(sportType)
                .setSendKey(Constants.getFootKey("score"))
                .setClazz(PushScore.class));

        // Pairs soccerScoreStatic with FootballScore, the same pairing the football detail set
        // uses, but with the getFootKey send key rather than getFootSingleKey.
        parser.addKey("soccerScoreStatic", ParserConfig.create()
                .setKey("soccerScoreStatic")
                .setSportType(sportType)
                .setSendKey(Constants.getFootKey("soccerScoreStatic"))
                .setClazz(FootballScore.class));
        // The parser comes back with these two entries added on top of the sport id that getParser
        // set.
        return parser;
    }

    /**
     * 获取无 注册配置 的解析器，只设置 sportId（未知类型按 1 处理）
     */
    public static IParser getParser(int sportType) {
        // Creates a new parser on each call; the register methods or direct addKey calls add
        // entries to it afterwards.
        BallParser parser = new BallParser();
        int sportId;
        // Each listed case maps the type to itself, so the switch only keeps 2, 3, 5 and 101 to
        // 104. Any other value, including 1, 0 and negative numbers, becomes 1.
        switch (sportType) {
            case 2:
                sportId = 2;
                break;
            case 3:
                sportId = 3;
                break;
            case 5:
                sportId = 5;
                break;
            case 101:
                sportId = 101;
                break;
            case 102:
                sportId = 102;
                break;
            case 103:
                sportId = 103;
                break;
            case 104:
                sportId = 104;
                break;
            default:
                sportId = 1;
                break;
        }
        // Only the sport id is set here; this method itself adds no keys.
        parser.setSportId(sportId);
        return parser;
    }

    /**
     * 赛事详情页面的解析器注册
     */
    public static void registerDetail(IParser parser, int sportType, int matchId) {
        // A null parser is ignored without error, so the caller gets no sign that nothing was
        // registered.
        if (parser == null) {
            return;
        }
        // Cases 2, 3 and 5 get their own key sets. Every other value falls to the football set
        // under default, including the esports types 101 to 104 that registerHome handles
        // separately.
        switch (sportType) {
            // Basketball detail registers eight entries, all with send keys from
            // Constants.getBasketSingleKey, whereas registerHome uses getBasketKey for the same
            // sport.
            case 2:
                // score and status use the same key names and target classes (PushScore,
                // PushStatus) as the football detail set. The entries differ only in sendKey and
                // sportType.
                parser.addKey("score", ParserConfig.create()
                        .setKey("score")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("score"))
                        .setClazz(PushScore.class)
                        .setMatchId(matchId));
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("status"))
                        .setClazz(PushStatus.class)
                        .setMatchId(matchId));
                // matchScoreBasketball maps to BasketballScore, a different class from PushScore
                // used by score, so the two score-related keys target separate types.
                parser.addKey("matchScoreBasketball", ParserConfig.create()
                        .setKey("matchScoreBasketball")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("matchScoreBasketball"))
                        .setClazz(BasketballScore.class)
                        .setMatchId(matchId));
                // basketballStatic appears only in the basketball detail set. The home set for 2
                // omits it, and also omits phrase and bookId.
                parser.addKey("basketballStatic", ParserConfig.create()
                        .setKey("basketballStatic")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("basketballStatic"))
                        .setClazz(BasketballStatic.class)
                        .setMatchId(matchId));
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("compareOdds"))
                        .setClazz(OddsBean.class)
                        .setMatchId(matchId));
                // phrase maps to Phrase. Football registers eventPhrase with EventPhraseBean
                // instead, and the baseball and tennis sets register neither.
                parser.addKey("phrase", ParserConfig.create()
                        .setKey("phrase")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("phrase"))
                        .setClazz(Phrase.class)
                        .setMatchId(matchId));
                // bookId has String as its target class rather than an entity class. All four
                // detail sets register it, and no home set does.
                parser.addKey("bookId", ParserConfig.create()
                        .setKey("bookId")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("bookId"))
                        .setClazz(String.class)
                        .setMatchId(matchId));
                // statusCode is the one entry without setMatchId, so its matchId is 0 whatever
                // matchId was passed in. Cases 3 and 5 follow the same pattern.
                parser.addKey("statusCode", ParserConfig.create()
                        .setKey("statusCode")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketSingleKey("statusCode"))
                        .setClazz(SingleNodeBean.class));
                break;
            // Baseball detail registers six entries with send keys from
            // Constants.getBaseSingleKey. Its score keys are baseballScore and matchScoreBaseball
            // rather than score.
            case 3:
                // baseballScore maps to BaseballScore, while matchScoreBaseball maps to
                // BaseballAllScore, so the two score keys use different classes.
                parser.addKey("baseballScore", ParserConfig.create()
                        .setKey("baseballScore")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseSingleKey("baseballScore"))
                        .setClazz(BaseballScore.class)
                        .setMatchId(matchId));
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseSingleKey("status"))
                        .setClazz(PushStatus.class)
                        .setMatchId(matchId));
                parser.addKey("matchScoreBaseball", ParserConfig.create()
                        .setKey("matchScoreBaseball")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseSingleKey("matchScoreBaseball"))
                        .setClazz(BaseballAllScore.class)
                        .setMatchId(matchId));
                // compareOdds maps to OddsBean in all four detail sets; only the Constants method
                // behind the send key changes by sport.
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseSingleKey("compareOdds"))
                        .setClazz(OddsBean.class)
                        .setMatchId(matchId));
                parser.addKey("bookId", ParserConfig.create()
                        .setKey("bookId")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseSingleKey("bookId"))
                        .setClazz(String.class)
                        .setMatchId(matchId));
                parser.addKey("statusCode", ParserConfig.create()
                        .setKey("statusCode")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseSingleKey("statusCode"))
                        .setClazz(SingleNodeBean.class));
                break;
            // Tennis detail registers seven entries via Constants.getTennisSingleKey, with
            // tennisStat added to the score, status, odds, bookId and statusCode keys.
            case 5:
                parser.addKey("tennisScore", ParserConfig.create()
                        .setKey("tennisScore")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisSingleKey("tennisScore"))
                        .setClazz(TennisballScore.class)
                        .setMatchId(matchId));
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisSingleKey("status"))
                        .setClazz(PushStatus.class)
                        .setMatchId(matchId));
                parser.addKey("matchScoreTennis", ParserConfig.create()
                        .setKey("matchScoreTennis")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisSingleKey("matchScoreTennis"))
                        .setClazz(TennisMatchScore.class)
                        .setMatchId(matchId));
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisSingleKey("compareOdds"))
                        .setClazz(OddsBean.class)
                        .setMatchId(matchId));
                // tennisStat exists only in this set; case 5 of registerHome registers no
                // statistics key.
                parser.addKey("tennisStat", ParserConfig.create()
                        .setKey("tennisStat")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisSingleKey("tennisStat"))
                        .setClazz(TennisStat.class)
                        .setMatchId(matchId));
                parser.addKey("bookId", ParserConfig.create()
                        .setKey("bookId")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisSingleKey("bookId"))
                        .setClazz(String.class)
                        .setMatchId(matchId));
                parser.addKey("statusCode", ParserConfig.create()
                        .setKey("statusCode")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisSingleKey("statusCode"))
                        .setClazz(SingleNodeBean.class));
                break;
            // Football detail is reached for 1 and for every type not matched above. It registers
            // eight entries from Constants.getFootSingleKey, each carrying matchId, and unlike the
            // other sports it has no statusCode entry.
            default:
                // setSportType records the raw sportType. An esports type such as 101 that lands
                // here therefore produces football-keyed entries tagged with sport type 101.
                parser.addKey("score", ParserConfig.create()
                        .setKey("score")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("score"))
                        .setClazz(PushScore.class)
                        .setMatchId(matchId));
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("status"))
                        .setClazz(PushStatus.class)
                        .setMatchId(matchId));
                parser.addKey("soccerScoreStatic", ParserConfig.create()
                        .setKey("soccerScoreStatic")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("soccerScoreStatic"))
                        .setClazz(FootballScore.class)
                        .setMatchId(matchId));
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("compareOdds"))
                        .setClazz(OddsBean.class)
                        .setMatchId(matchId));
                // statisticsSoccer and thermalMapSoccer have no home counterpart; the default
                // branch of registerHome registers only status, eventPhrase and compareOdds.
                parser.addKey("statisticsSoccer", ParserConfig.create()
                        .setKey("statisticsSoccer")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("statisticsSoccer"))
                        .setClazz(FootballStatisticsSoccer.class)
                        .setMatchId(matchId));
                parser.addKey("thermalMapSoccer", ParserConfig.create()
                        .setKey("thermalMapSoccer")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("thermalMapSoccer"))
                        .setClazz(ThermalMapSoccer.class)
                        .setMatchId(matchId));
                parser.addKey("eventPhrase", ParserConfig.create()
                        .setKey("eventPhrase")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("eventPhrase"))
                        .setClazz(EventPhraseBean.class)
                        .setMatchId(matchId));
                parser.addKey("bookId", ParserConfig.create()
                        .setKey("bookId")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootSingleKey("bookId"))
                        .setClazz(String.class)
                        .setMatchId(matchId));
                break;
        }
    }

    /**
     * 首页面的解析器注册
     */
    public static void registerHome(IParser parser, int sportType) {
        // Uses the same null guard as registerDetail: a null parser means nothing is registered
        // and no error is raised.
        if (parser == null) {
            return;
        }
        // No home entry calls setMatchId, so every entry here has matchId 0 and takes its send key
        // from the non-Single Constants methods.
        switch (sportType) {
            // Basketball home registers five entries, the detail set minus basketballStatic,
            // phrase and bookId.
            case 2:
                parser.addKey("score", ParserConfig.create()
                        .setKey("score")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketKey("score"))
                        .setClazz(PushScore.class));
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketKey("status"))
                        .setClazz(PushStatus.class));
                parser.addKey("matchScoreBasketball", ParserConfig.create()
                        .setKey("matchScoreBasketball")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketKey("matchScoreBasketball"))
                        .setClazz(BasketballScore.class));
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketKey("compareOdds"))
                        .setClazz(OddsBean.class));
                parser.addKey("statusCode", ParserConfig.create()
                        .setKey("statusCode")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBasketKey("statusCode"))
                        .setClazz(SingleNodeBean.class));
                break;
            // Baseball home registers five entries, the baseball detail keys minus bookId, with
            // send keys from Constants.getBaseKey.
            case 3:
                parser.addKey("baseballScore", ParserConfig.create()
                        .setKey("baseballScore")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseKey("baseballScore"))
                        .setClazz(BaseballScore.class));
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseKey("status"))
                        .setClazz(PushStatus.class));
                parser.addKey("matchScoreBaseball", ParserConfig.create()
                        .setKey("matchScoreBaseball")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseKey("matchScoreBaseball"))
                        .setClazz(BaseballAllScore.class));
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseKey("compareOdds"))
                        .setClazz(OddsBean.class));
                parser.addKey("statusCode", ParserConfig.create()
                        .setKey("statusCode")
                        .setSportType(sportType)
                        .setSendKey(Constants.getBaseKey("statusCode"))
                        .setClazz(SingleNodeBean.class));
                break;
            // Tennis home registers five entries; compared with the detail set it drops tennisStat
            // and bookId.
            case 5:
                parser.addKey("tennisScore", ParserConfig.create()
                        .setKey("tennisScore")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisKey("tennisScore"))
                        .setClazz(TennisballScore.class));
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisKey("status"))
                        .setClazz(PushStatus.class));
                parser.addKey("matchScoreTennis", ParserConfig.create()
                        .setKey("matchScoreTennis")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisKey("matchScoreTennis"))
                        .setClazz(TennisMatchScore.class));
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisKey("compareOdds"))
                        .setClazz(OddsBean.class));
                parser.addKey("statusCode", ParserConfig.create()
                        .setKey("statusCode")
                        .setSportType(sportType)
                        .setSendKey(Constants.getTennisKey("statusCode"))
                        .setClazz(SingleNodeBean.class));
                break;
            // Each of the four esports cases registers only an events key with String as its
            // target. The cases differ solely in the Constants method that forms the send key.
            case 101:
                parser.addKey("events", ParserConfig.create()
                        .setKey("events")
                        .setSportType(sportType)
                        .setSendKey(Constants.getESportCSGOKey("events"))
                        .setClazz(String.class));
                break;
            case 102:
                parser.addKey("events", ParserConfig.create()
                        .setKey("events")
                        .setSportType(sportType)
                        .setSendKey(Constants.getESportLOLKey("events"))
                        .setClazz(String.class));
                break;
            case 103:
                parser.addKey("events", ParserConfig.create()
                        .setKey("events")
                        .setSportType(sportType)
                        .setSendKey(Constants.getESportKOGKey("events"))
                        .setClazz(String.class));
                break;
            case 104:
                parser.addKey("events", ParserConfig.create()
                        .setKey("events")
                        .setSportType(sportType)
                        .setSendKey(Constants.getESportDOTA2Key("events"))
                        .setClazz(String.class));
                break;
            // Football home is reached for 1 and any unlisted type, and registers three entries
            // from Constants.getFootKey. No score or soccerScoreStatic key is added here;
            // getGoalParser registers those two football keys instead.
            default:
                parser.addKey("status", ParserConfig.create()
                        .setKey("status")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootKey("status"))
                        .setClazz(PushStatus.class));
                parser.addKey("eventPhrase", ParserConfig.create()
                        .setKey("eventPhrase")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootKey("eventPhrase"))
                        .setClazz(EventPhraseBean.class));
                parser.addKey("compareOdds", ParserConfig.create()
                        .setKey("compareOdds")
                        .setSportType(sportType)
                        .setSendKey(Constants.getFootKey("compareOdds"))
                        .setClazz(OddsBean.class));
                break;
        }
    }
}
