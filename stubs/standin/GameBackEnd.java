// Stand-in for the game server of the mini-game centre (see BackEndServer), which can't be had
// here: it answers each message code that HXGameHttpUtil sends, over ONE in-memory account, from
// the plain data in data.json (games, home sections, goods, sign-in rewards, daily tasks,
// challenges, missions, lucky prizes and winners). What one call changes (gold, bound phone,
// sign-in, task progress and claims, exchanges, lucky draws, fragments and records) the next call
// shows; the daily state follows the real date. Its "SMS" keeps the last verify code per phone:
// lastCode(phone) reads it, as the user would read the message.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntToDoubleFunction;

public final class GameBackEnd {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, String> sms = new HashMap<>();
    private static final Random random = new Random();
    private static Account a;

    /** The one account, as a new user starts it. */
    private static final class Account {
        final String userId = data("account").get("userId").getAsString();
        String phone = "";
        double gold;
        LocalDate lastSign;
        int streak;
        int draws;
        LocalDate day;
        int duration;
        int videos;
        int drawsToday;
        final Map<Integer, JsonObject> today = new HashMap<>();
        final Set<Integer> dailyClaims = new HashSet<>();
        final Map<Integer, Integer> levels = new HashMap<>();
        final Set<Integer> challengeClaims = new HashSet<>();
        final Set<Integer> missionClaims = new HashSet<>();
        final List<Integer> recent = new ArrayList<>();
        final List<JsonObject> coinRecords = new ArrayList<>();
        final List<JsonObject> exchangeRecords = new ArrayList<>();
        final List<JsonObject> luckyRecords = new ArrayList<>();
        final List<JsonObject> wins = new ArrayList<>();
        final Map<Integer, TreeSet<Integer>> fragments = new HashMap<>();
        final Map<Integer, Integer> fragmentDraws = new HashMap<>();
    }

    private GameBackEnd() {
    }

    /** The last verify code that the "SMS" sent to that phone, null when none is waiting. */
    public static synchronized String lastCode(String phone) {
        return sms.get(phone);
    }

    /** Starts the account again as a new user. */
    public static synchronized void reset() {
        a = null;
        sms.clear();
    }

    static synchronized JsonObject answer(int code, JsonObject req) {
        if (a == null) {
            a = new Account();
            earn(data("account").get("goldNumber").getAsDouble(), "新人奖励", "新用户注册奖励");
        }
        if (!LocalDate.now().equals(a.day)) {
            a.day = LocalDate.now();
            a.duration = a.videos = a.drawsToday = 0;
            a.today.clear();
            a.dailyClaims.clear();
        }
        JsonObject r = reply(code, req);
        if (!r.has("errorCode"))
            r.addProperty("errorCode", 0);
        return r;
    }

    private static JsonObject reply(int code, JsonObject req) {
        JsonObject r = new JsonObject();
        switch (code) {
            case 101005:
                return home();
            case 101006:
            case 101007:
            case 101008:
            case 101009:
                // the SDK's plain records: BackEndServer.received keeps them
                return r;
            case 101010:
                r.addProperty("userId", a.userId);
                // an unbound account has no phone: the game centre then asks to bind one
                if (!a.phone.isEmpty())
                    r.addProperty("phone", a.phone);
                r.addProperty("todayState", signedToday() ? 1 : 0);
                return gold(r);
            case 101011:
                return search(s(req, "keywords"));
            case 101012: {
                String sent = String.format("%06d", random.nextInt(1000000));
                sms.put(s(req, "mobile"), sent);
                return r;
            }
            case 101013: {
                String sent = sms.get(s(req, "mobile"));
                if (sent == null || !sent.equals(s(req, "code")))
                    return error(2001, "验证码错误");
                sms.remove(s(req, "mobile"));
                a.phone = s(req, "mobile");
                r.addProperty("userId", a.userId);
                return gold(r);
            }
            case 101014:
                return signConfig();
            case 101015:
                return sign();
            case 101016:
                r.add("taskList", dailyTasks());
                r.addProperty("todayDuration", a.duration);
                r.addProperty("todayWatchVideoNumber", a.videos);
                return r;
            case 101017:
                return claim(dailyTasks(), a.dailyClaims, n(req, "ruleId"), "每日任务");
            case 101018:
                r.add("taskGameList", challenges());
                return r;
            case 101019:
                return claim(challenges(), a.challengeClaims, n(req, "ruleId"), "游戏挑战");
            case 101020:
                return list(r, "recordList", a.coinRecords);
            case 101021:
                r.add("goodsList", BackEndServer.array("goods"));
                return r;
            case 101022:
                return exchange(req);
            case 101023:
                return list(r, "recordList", a.exchangeRecords);
            case 101024:
                return report(req);
            case 101025: {
                JsonObject task = find(challenges(), "taskId", n(req, "taskId"));
                if (task == null || task.get("gameId").getAsInt() != n(req, "gameId"))
                    return error(2002, "挑战不存在");
                r.add("ruleList", task.get("ruleList"));
                return r;
            }
            case 101026:
                return luckyConfig();
            case 101027:
                return draw();
            case 101028:
                return luckyExchange(req);
            case 101029:
                return list(r, "recordList", a.luckyRecords);
            case 101030:
                return winners(r);
            case 101033:
                r.add("missionTypeList", missions(n(req, "belongTo")));
                return r;
            case 101034:
                return completeMission(n(req, "missionId"));
            default:
                return error(404, "unknown message " + code);
        }
    }

    private static JsonObject home() {
        JsonObject r = new JsonObject();
        JsonArray sections = new JsonArray();
        for (JsonElement e : data("home").getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            JsonArray games = new JsonArray();
            for (JsonElement id : section.remove("games").getAsJsonArray())
                games.add(find(BackEndServer.array("games"), "gd", id.getAsInt()));
            section.add("gs", games);
            sections.add(section);
        }
        JsonArray recent = new JsonArray();
        for (int id : a.recent)
            recent.add(find(BackEndServer.array("games"), "gd", id));
        r.add("glas", data("home").get("glas"));
        r.add("hxms", sections);
        r.add("recentGameList", recent);
        return r;
    }

    private static JsonObject search(String keywords) {
        JsonArray games = new JsonArray();
        for (JsonElement e : BackEndServer.array("games")) {
            JsonObject g = e.getAsJsonObject();
            if (!keywords.isEmpty() && (s(g, "gn") + " " + s(g, "gt") + " " + s(g, "description")).contains(keywords))
                games.add(g);
        }
        JsonObject r = new JsonObject();
        r.add("gameList", games);
        return r;
    }

    private static boolean signedToday() {
        return a.day.equals(a.lastSign);
    }

    /** The sign-in streak that still holds today. */
    private static int streak() {
        return a.lastSign != null && !a.lastSign.isBefore(a.day.minusDays(1)) ? a.streak : 0;
    }

    private static JsonObject signConfig() {
        int streak = streak();
        JsonArray rewards = BackEndServer.array("signRewards");
        // days of the current round (of 7 rewards) that are signed; none when there are no rewards
        int signed = rewards.size() == 0 ? 0 : signedToday() ? (streak - 1) % rewards.size() + 1 : streak % rewards.size();
        JsonArray days = new JsonArray();
        for (int i = 0; i < rewards.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("days", i + 1);
            day.addProperty("signReward", rewards.get(i).getAsDouble());
            day.addProperty("state", i < signed ? 1 : 0);
            days.add(day);
        }
        JsonObject r = new JsonObject();
        r.addProperty("continuousDays", streak);
        r.addProperty("todayState", signedToday() ? 1 : 0);
        r.add("signList", days);
        return r;
    }

    private static JsonObject sign() {
        if (signedToday())
            return error(2003, "今日已签到");
        a.streak = streak() + 1;
        a.lastSign = a.day;
        JsonArray rewards = BackEndServer.array("signRewards");
        double reward = rewards.get((a.streak - 1) % rewards.size()).getAsDouble();
        earn(reward, "签到奖励", "连续签到第" + a.streak + "天");
        JsonObject r = new JsonObject();
        r.addProperty("rewardGold", reward);
        return gold(r);
    }

    /** Today's play of that game: its best level and score and the seconds played. */
    private static JsonObject played(int gameId) {
        JsonObject p = a.today.get(gameId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("passNumber", 0);
            p.addProperty("score", 0d);
            p.addProperty("duration", 0);
            a.today.put(gameId, p);
        }
        return p;
    }

    private static JsonArray dailyTasks() {
        JsonArray tasks = new JsonArray();
        for (JsonElement e : BackEndServer.array("dailyTasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject taskGame = new JsonObject();
            IntToDoubleFunction progress;
            if (t.has("gameId")) {
                // a task on one game: its rules count today's seconds (1), minutes (3), levels (2) or score
                JsonObject g = find(BackEndServer.array("games"), "gd", t.get("gameId").getAsInt());
                JsonObject p = played(g.get("gd").getAsInt());
                taskGame.add("taskId", t.get("taskId"));
                copy(taskGame, g, "gameId", "gd", "gameName", "gn", "gameUrl", "gu",
                        "gameSmallIcon", "smallIcon", "gameMiddleIcon", "middleIcon");
                copy(taskGame, p, "passNumber", "passNumber", "score", "score", "duration", "duration");
                int seconds = p.get("duration").getAsInt();
                progress = type -> type == 1 ? seconds : type == 3 ? seconds / 60
                        : type == 2 ? p.get("passNumber").getAsInt() : p.get("score").getAsDouble();
            } else {
                // a task on all games: seconds (1) or minutes (3) played today, or videos watched (5)
                progress = type -> type == 1 ? a.duration : type == 3 ? a.duration / 60 : type == 5 ? a.videos : 0;
            }
            taskGame.add("ruleList", rules(t.getAsJsonArray("rules"), a.dailyClaims, progress));
            JsonObject task = new JsonObject();
            task.add("type", t.get("type"));
            task.add("taskGame", taskGame);
            tasks.add(task);
        }
        return tasks;
    }

    private static JsonArray challenges() {
        JsonArray tasks = new JsonArray();
        for (JsonElement e : BackEndServer.array("challenges")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject g = find(BackEndServer.array("games"), "gd", c.get("gameId").getAsInt());
            Integer best = a.levels.get(g.get("gd").getAsInt());
            int level = best == null ? 0 : best;
            JsonObject task = new JsonObject();
            task.add("taskId", c.get("taskId"));
            copy(task, g, "gameId", "gd", "gameName", "gn", "gameUrl", "gu", "playNumber", "gun",
                    "description", "description", "gameSmallIcon", "smallIcon", "gameMiddleIcon", "middleIcon",
                    "gameBigIcon", "bigIcon", "gameGifIcon", "gifIcon");
            task.addProperty("passNumber", level);
            double total = 0;
            for (JsonElement rule : c.getAsJsonArray("rules"))
                total += rule.getAsJsonObject().get("ruleReward").getAsDouble();
            task.addProperty("taskRewardCount", total);
            // a challenge's rules are levels reached in the game, ever
            task.add("ruleList", rules(c.getAsJsonArray("rules"), a.challengeClaims, type -> level));
            tasks.add(task);
        }
        return tasks;
    }

    /** The rules with their state: 0 not reached, 1 reached, 2 reward claimed. */
    private static JsonArray rules(JsonArray rules, Set<Integer> claims, IntToDoubleFunction progress) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rules) {
            JsonObject rule = e.getAsJsonObject().deepCopy();
            boolean reached = progress.applyAsDouble(rule.get("ruleConditionType").getAsInt())
                    >= rule.get("ruleConditionNumber").getAsDouble();
            rule.addProperty("state", claims.contains(rule.get("ruleId").getAsInt()) ? 2 : reached ? 1 : 0);
            out.add(rule);
        }
        return out;
    }

    private static JsonObject claim(JsonArray tasks, Set<Integer> claims, int ruleId, String typeName) {
        for (JsonElement e : tasks) {
            JsonObject task = e.getAsJsonObject();
            JsonObject taskGame = task.has("taskGame") ? task.getAsJsonObject("taskGame") : task;
            JsonObject rule = find(taskGame.getAsJsonArray("ruleList"), "ruleId", ruleId);
            if (rule == null)
                continue;
            if (rule.get("state").getAsInt() == 2)
                return error(2004, "奖励已领取");
            if (rule.get("state").getAsInt() == 0)
                return error(2005, "任务未完成");
            claims.add(ruleId);
            earn(rule.get("ruleReward").getAsDouble(), typeName, s(taskGame, "gameName") + "任务奖励");
            return gold(new JsonObject());
        }
        return error(2006, "任务不存在");
    }

    private static JsonObject report(JsonObject req) {
        int gameId = n(req, "gameId");
        a.videos += n(req, "watchVideoNumber");
        if (gameId <= 0)
            return new JsonObject();
        if (find(BackEndServer.array("games"), "gd", gameId) == null)
            return error(2007, "游戏不存在");
        JsonObject p = played(gameId);
        int level = Math.max(p.get("passNumber").getAsInt(), n(req, "passNumber"));
        p.addProperty("passNumber", level);
        double score = req.has("score") ? req.get("score").getAsDouble() : 0;
        p.addProperty("score", Math.max(p.get("score").getAsDouble(), score));
        p.addProperty("duration", p.get("duration").getAsInt() + n(req, "duration"));
        a.duration += n(req, "duration");
        a.levels.merge(gameId, level, Math::max);
        a.recent.remove(Integer.valueOf(gameId));
        a.recent.add(0, gameId);
        return new JsonObject();
    }

    private static JsonObject exchange(JsonObject req) {
        JsonObject goods = find(BackEndServer.array("goods"), "goodsId", n(req, "goodsId"));
        if (goods == null)
            return error(2008, "商品不存在");
        double price = goods.get("exchangeGold").getAsDouble();
        if (a.gold < price)
            return error(2009, "金币不足");
        earn(-price, "兑换商品", "兑换" + s(goods, "goodsName"));
        JsonObject record = copy(new JsonObject(), goods, "goodsName", "goodsName", "goodsType", "goodsType",
                "exchangeGold", "exchangeGold");
        for (String key : new String[]{"contactPhone", "contactAddress", "contactRemark"})
            record.addProperty(key, s(req, key));
        record.addProperty("createTime", now());
        // a phone top-up is made at once; other goods wait for review
        boolean topUp = n(goods, "goodsType") == 1;
        record.addProperty("state", topUp ? 2 : 1);
        record.addProperty("stateName", topUp ? "兑换成功" : "审核中");
        record.addProperty("remark", topUp ? "话费已充值到" + s(req, "contactPhone") : "兑换申请已提交，等待审核");
        a.exchangeRecords.add(0, record);
        return gold(new JsonObject());
    }

    private static JsonObject luckyConfig() {
        JsonObject lucky = data("lucky");
        JsonArray prizes = new JsonArray();
        JsonArray fragments = new JsonArray();
        for (JsonElement e : lucky.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            prizes.add(copy(new JsonObject(), p, "prizeId", "prizeId", "prizeName", "prizeName",
                    "prizeIcon", "prizeIcon"));
            if (!p.has("fragment"))
                continue;
            // a prize won in fragments: the prize that they make up, and those collected
            JsonObject whole = p.getAsJsonObject("fragment");
            JsonObject f = copy(new JsonObject(), p, "prizeId", "prizeId", "prizeIcon", "prizeIcon");
            copy(f, whole, "prizeType", "prizeType", "prizeName", "prizeName",
                    "countFragmentNumber", "countFragmentNumber");
            JsonArray own = new JsonArray();
            fragments(p.get("prizeId").getAsInt()).forEach(own::add);
            f.addProperty("ownFragmentNumber", own.size());
            f.add("fragmentNoList", own);
            fragments.add(f);
        }
        JsonObject r = new JsonObject();
        copy(r, lucky, "singleConsumeGold", "singleConsumeGold", "dailyJoinNumber", "dailyJoinNumber",
                "prizeRule", "prizeRule");
        r.addProperty("dailyJoinRemainNumber", Math.max(0, lucky.get("dailyJoinNumber").getAsInt() - a.drawsToday));
        r.add("prizeList", prizes);
        r.add("fragmentList", fragments);
        return winners(r);
    }

    private static TreeSet<Integer> fragments(int prizeId) {
        return a.fragments.computeIfAbsent(prizeId, id -> new TreeSet<>());
    }

    private static JsonObject draw() {
        JsonObject lucky = data("lucky");
        if (a.drawsToday >= lucky.get("dailyJoinNumber").getAsInt())
            return error(2010, "今日抽奖次数已用完");
        // the first draw of the day is free
        double cost = a.drawsToday == 0 ? 0 : lucky.get("singleConsumeGold").getAsDouble();
        if (a.gold < cost)
            return error(2009, "金币不足");
        if (cost > 0)
            earn(-cost, "幸运抽奖", "抽奖消耗");
        a.drawsToday++;
        // the prizes come in the fixed rotation of the data
        JsonArray rotation = lucky.getAsJsonArray("rotation");
        int prizeId = rotation.get(a.draws++ % rotation.size()).getAsInt();
        JsonObject p = find(lucky.getAsJsonArray("prizes"), "prizeId", prizeId);
        int type = p.get("prizeType").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("prizeId", prizeId);
        r.addProperty("prizeType", type);
        r.add("prizeIcon", p.get("prizeIcon"));
        JsonObject record;
        if (type == 3) {
            earn(p.get("gold").getAsDouble(), "幸运抽奖", "抽中" + s(p, "prizeName"));
            record = luckyRecord(s(p, "prizeName"), type, 2, "已发放");
        } else if (type == 4) {
            int count = p.getAsJsonObject("fragment").get("countFragmentNumber").getAsInt();
            int no = a.fragmentDraws.merge(prizeId, 1, Integer::sum) % count;
            no = no == 0 ? count : no;
            fragments(prizeId).add(no);
            r.addProperty("fragmentNo", no);
            r.addProperty("countFragmentNumber", count);
            record = luckyRecord(s(p, "prizeName"), type, 2, "已收集");
        } else {
            record = luckyRecord(s(p, "prizeName"), type, 0, "待兑奖");
            win(s(p, "prizeName"));
        }
        r.add("recordId", record.get("recordId"));
        return gold(r);
    }

    private static JsonObject luckyRecord(String prizeName, int prizeType, int state, String stateName) {
        JsonObject record = new JsonObject();
        record.addProperty("recordId", a.luckyRecords.size() + 1);
        record.addProperty("prizeName", prizeName);
        record.addProperty("prizeType", prizeType);
        record.addProperty("state", state);
        record.addProperty("stateName", stateName);
        record.addProperty("consumeFragmentNumber", 0);
        record.addProperty("remark", "");
        record.addProperty("createTime", now());
        record.addProperty("modifyTime", now());
        a.luckyRecords.add(0, record);
        return record;
    }

    private static JsonObject luckyExchange(JsonObject req) {
        JsonObject record;
        int prizeId = n(req, "prizeId");
        if (prizeId > 0) {
            // a prize of collected fragments
            JsonObject p = find(data("lucky").getAsJsonArray("prizes"), "prizeId", prizeId);
            if (p == null || !p.has("fragment"))
                return error(2011, "奖品不存在");
            JsonObject whole = p.getAsJsonObject("fragment");
            int count = whole.get("countFragmentNumber").getAsInt();
            if (fragments(prizeId).size() < count)
                return error(2012, "碎片不足");
            fragments(prizeId).clear();
            record = luckyRecord(s(whole, "prizeName"), whole.get("prizeType").getAsInt(), 0, "");
            record.addProperty("consumeFragmentNumber", count);
            win(s(whole, "prizeName"));
        } else {
            record = find(a.luckyRecords, "recordId", n(req, "recordId"));
            if (record == null)
                return error(2013, "中奖记录不存在");
            if (record.get("state").getAsInt() != 0)
                return error(2014, "该奖品已兑换");
        }
        StringBuilder contact = new StringBuilder("已提交：");
        for (String key : new String[]{"contactName", "contactPhone", "contactAddress", "contactRemark"})
            contact.append(s(req, key)).append(req.has(key) ? " " : "");
        boolean topUp = record.get("prizeType").getAsInt() == 1;
        record.addProperty("state", topUp ? 2 : 1);
        record.addProperty("stateName", topUp ? "发放成功" : "审核中");
        record.addProperty("remark", contact.toString().trim());
        record.addProperty("modifyTime", now());
        return new JsonObject();
    }

    private static void win(String prizeName) {
        JsonObject w = new JsonObject();
        w.addProperty("prizeName", prizeName);
        boolean phone = a.phone.length() == 11;
        w.addProperty("userInfo", phone ? a.phone.substring(0, 3) + "****" + a.phone.substring(7)
                : "用户" + a.userId);
        w.addProperty("createTime", now());
        a.wins.add(0, w);
    }

    private static JsonObject winners(JsonObject r) {
        JsonArray winners = new JsonArray();
        a.wins.forEach(winners::add);
        winners.addAll(data("lucky").getAsJsonArray("winners"));
        r.add("winningList", winners);
        return r;
    }

    private static JsonArray missions(int belongTo) {
        JsonArray types = new JsonArray();
        JsonElement page = data("missions").get(String.valueOf(belongTo));
        for (JsonElement e : page == null ? new JsonArray() : page.getAsJsonArray()) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            for (JsonElement e2 : type.getAsJsonArray("missionList")) {
                JsonObject m = e2.getAsJsonObject();
                m.addProperty("missionState", a.missionClaims.contains(m.get("id").getAsInt()) ? 2 : 0);
            }
            types.add(type);
        }
        return types;
    }

    private static JsonObject completeMission(int id) {
        for (Map.Entry<String, JsonElement> page : data("missions").entrySet())
            for (JsonElement type : page.getValue().getAsJsonArray()) {
                JsonObject m = find(type.getAsJsonObject().getAsJsonArray("missionList"), "id", id);
                if (m == null)
                    continue;
                if (!a.missionClaims.add(id))
                    return error(2004, "奖励已领取");
                earn(m.get("missionReward").getAsDouble(), "任务奖励", s(m, "missionTitle"));
                return gold(new JsonObject());
            }
        return error(2006, "任务不存在");
    }

    private static void earn(double gold, String typeName, String description) {
        a.gold += gold;
        JsonObject record = new JsonObject();
        record.addProperty("typeName", typeName);
        record.addProperty("description", description);
        record.addProperty("gold", gold);
        record.addProperty("createTime", now());
        a.coinRecords.add(0, record);
    }

    private static JsonObject gold(JsonObject r) {
        r.addProperty("goldNumber", a.gold);
        return r;
    }

    private static JsonObject list(JsonObject r, String name, List<JsonObject> records) {
        JsonArray list = new JsonArray();
        records.forEach(list::add);
        r.add(name, list);
        return r;
    }

    /** Copies fields of from into to, named in pairs: the name in to, then the name in from. */
    private static JsonObject copy(JsonObject to, JsonObject from, String... names) {
        for (int i = 0; i < names.length; i += 2)
            to.add(names[i], from.get(names[i + 1]));
        return to;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, int id) {
        for (JsonElement e : list)
            if (e.getAsJsonObject().get(key).getAsInt() == id)
                return e.getAsJsonObject();
        return null;
    }

    private static JsonObject data(String name) {
        return BackEndServer.data.getAsJsonObject(name);
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int n(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }
}
