// Stand-in for the real backend's main API (not the real backend): login, version, home, jobs,
// candidates, bounty, points, push records, messages, Q&A, lucky wheel and gifts, answered from
// state kept in memory and loaded at start from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The app's main API. All state is in the public lists below (loaded from the seed), so tests can
 * read and change it; the small public methods find and total things the way the handlers do.
 */
public class CoreApi {

    // ------------------------------------------------------------------ model

    /** The newest version of one app type ("0" = Android). */
    public static class AppVersion {
        public String appType;
        public String version;
        public String currentUrl;
        public String title;
        public String titleT;
        public String content;
        public String contentT;
    }

    /** An entry of the education or relation list. */
    public static class Vocab {
        public String id;
        public String name;
        public String nameT;
    }

    /** A card-number prefix and the bank it belongs to. */
    public static class Bank {
        public String prefix;
        public String name;
        public String nameT;
    }

    public static class CarouselItem {
        public String url;
        public String link;
    }

    /** One prize level of the lucky wheel; level is special, first, second, third or four. */
    public static class PrizeLevel {
        public String level;
        public String name;
        public String nameT;
        public String detail;
        public String detailT;
        public String picture;
        /** Chance of one draw in percent. */
        public double chance;
    }

    public static class Company {
        public int id;
        public String code;
        public String name;
        /** "0" = employees log in with their ID card number, anything else with the employee number. */
        public String loginBy;
        /** Home tiles: 1 recommend, 2 lucky wheel, 3 exchange, 4 consult, 5 overtime. */
        public List<Integer> btns = new ArrayList<>();
        /** Smallest withdrawal, in yuan. */
        public int minAmount;
        /** 1 = the recommend forms pick the department from depts. */
        public int deptFlag;
        public List<String> depts = new ArrayList<>();
        public String logo;
        public List<CarouselItem> carousel = new ArrayList<>();
        public int lotteryCost;
        /** Days a won or exchanged prize can be claimed. */
        public int claimDays = 30;
        public String lotteryTips;
        public String lotteryTipsT;
        public List<PrizeLevel> prizes = new ArrayList<>();
    }

    public static class User {
        public int id;
        public int companyId;
        public String empNo;
        public String cardID;
        public String name;
        public String password;
        /** 0 shows the withdraw button. */
        public int withDraw;
        /** The card of the last withdrawal ("" = none yet). */
        public String bankCardId = "";
        /** A revoked session: the user's requests get the "user validate error" reply. */
        public boolean revoked;
    }

    /** A reward window of a job (e.g. a holiday campaign). */
    public static class Jaer {
        public String startDate;
        public String endDate;
        public int awardsType;
        public List<Integer> amounts = new ArrayList<>();
    }

    public static class Job {
        public int id;
        public int companyId;
        public String name;
        public String area;
        public String dept;
        public int recruitNumber;
        public String closeDate;
        public String eduId;
        public String description;
        public String requirement;
        public String roleName;
        public int recommendPoints;
        public int interviewPoints;
        public int employPoints;
        public int registerPoints;
        public int sharePoint;
        /** 1 = paid at once, 2 = six instalments. */
        public int awardsType;
        public List<Integer> awardMonths = new ArrayList<>();
        public List<Integer> awardAmounts = new ArrayList<>();
        /** 1 = the recommended candidate gets a reward too. */
        public int recommended;
        public String recommendedEndDate;
        public List<Integer> recommendedMonths = new ArrayList<>();
        public List<Integer> recommendedAmounts = new ArrayList<>();
        public List<Jaer> jaer = new ArrayList<>();
        /** Picture path below the server root, "" = none. */
        public String picture = "";
        /** Shown on the home page as pushed to the employees. */
        public boolean pushed;
        /** Old recommend form: row codes 1..8. */
        public List<Integer> btns;
        /** New recommend form: field keys. */
        public List<String> fields;

        public int totalAward() {
            int t = 0;
            for (Integer a : nz(awardAmounts)) {
                t += a;
            }
            return t;
        }
    }

    public static class Candidate {
        public int id;
        public int companyId;
        public int jobId;
        /** The recommending user. */
        public int userId;
        public String name;
        /** "1" male, "0" female. */
        public String sex;
        public String eduId;
        public String cardId;
        public String phone;
        public String relationId;
        public String dept;
        public String errorquit = "0";
        public String school;
        public String professional;
        public String position;
        /** Resume URLs joined by commas. */
        public String record;
        public String reason;
        public String birthDay;
        public String email;
        /** recom, pass, notPass, report (onboarded) or noReport (hired, not reported). */
        public String status = STATUS_RECOM;
        public String recommendTime;
        public String operateTime;
        public int channelStatus = 1;
    }

    /** One bounty payment to a user. type is the job's awardsType. */
    public static class Reward {
        public int id;
        public int userId;
        public int candidateId;
        public String candidateName;
        public String date;
        public int amount;
        public int type;
    }

    public static class Withdrawal {
        public int id;
        public int userId;
        public int amount;
        public String bankCardId;
        public String bankName;
        public String time;
    }

    /** One row of a user's points ledger; type "+" or "-". */
    public static class PointRow {
        public int id;
        public int userId;
        public String detail;
        public String detailT;
        public String time;
        public String type;
        public int points;
    }

    public static class PushRecord {
        public int id;
        public int userId;
        public String title;
        public String time;
        public String pushName;
        public String content;
    }

    /** type "1" announcement, "2" notice (interview notices carry personName), "3" Q&A reply. */
    public static class Message {
        public int id;
        public int companyId;
        /** 0 = every employee of the company. */
        public int userId;
        public String type;
        public String title;
        public String content = "";
        public String personName = "";
        public String picture = "";
        public String time;
        /** Feedback to an interview notice: "0" confirmed, "1" given up, "2" change data; null = none. */
        public String feedback;
        public String feedbackTime;
    }

    /** One chat line: status "0" the user's question, "1" a reply. */
    public static class Question {
        public int id;
        public int userId;
        public String status;
        public String text;
        public String time;
    }

    public static class Gift {
        public int id;
        public int companyId;
        public String name;
        public String detail;
        /** Stock. */
        public int quantity;
        public int points;
        public String picture = "";
        /** Date the gifts are handed out ("" = not set). */
        public String exchangeDate = "";
        /** Last day to exchange. */
        public String deadline;
    }

    /** A won or exchanged prize; isGet "0" unclaimed, "1" claimed ("2" overdue is computed). */
    public static class PrizeRecord {
        public int id;
        public int userId;
        public String name;
        public String nameT;
        public int points;
        public String time;
        public String isGet = "0";
        public String picture = "";
        public String expireDate;
    }

    public static final String STATUS_RECOM = "recom";
    public static final String STATUS_PASS = "pass";
    public static final String STATUS_NOT_PASS = "notPass";
    public static final String STATUS_REPORT = "report";
    public static final String STATUS_NO_REPORT = "noReport";

    public static final int PAGE_SIZE = 10;
    /** Lucky wheel level keys and the level texts the app compares with (same in both scripts). */
    public static final String[] LEVEL_KEYS = {"special", "first", "second", "third", "four"};
    public static final String[] LEVEL_TEXTS = {"特等", "一等", "二等", "三等", "四等"};

    private static final String[] ORDINALS = {"first", "second", "third", "four", "five", "six"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    // ------------------------------------------------------------------ state

    public final List<AppVersion> appVersions;
    public final List<Vocab> educations;
    public final List<Vocab> relations;
    public final List<Bank> banks;
    public final List<Company> companies;
    public final List<User> users;
    public final List<Job> jobs;
    public final List<Candidate> candidates;
    public final List<Reward> rewards;
    public final List<Withdrawal> withdrawals;
    public final List<PointRow> points;
    public final List<PushRecord> pushes;
    public final List<Message> messages;
    public final List<Question> questions;
    public final List<Gift> gifts;
    public final List<PrizeRecord> prizeRecords;
    /** Paths of the uploaded resume pictures, e.g. "upload/resume/1.png". */
    public final List<String> uploads = new ArrayList<>();

    /** Draws the lucky wheel; tests may replace it. */
    public Random random = new Random();
    /** When set, the server's clock; null = the real time. */
    public LocalDateTime fixedNow;

    private final StubServer server;

    public CoreApi(StubServer s) throws IOException {
        this.server = s;
        JsonObject seed = StubServer.readSeed("seed.json");
        Gson gson = new Gson();
        appVersions = list(gson, seed, "appVersions", AppVersion[].class);
        educations = list(gson, seed, "educations", Vocab[].class);
        relations = list(gson, seed, "relations", Vocab[].class);
        banks = list(gson, seed, "banks", Bank[].class);
        companies = list(gson, seed, "companies", Company[].class);
        users = list(gson, seed, "users", User[].class);
        jobs = list(gson, seed, "jobs", Job[].class);
        candidates = list(gson, seed, "candidates", Candidate[].class);
        rewards = list(gson, seed, "rewards", Reward[].class);
        withdrawals = list(gson, seed, "withdrawals", Withdrawal[].class);
        points = list(gson, seed, "points", PointRow[].class);
        pushes = list(gson, seed, "pushes", PushRecord[].class);
        messages = list(gson, seed, "messages", Message[].class);
        questions = list(gson, seed, "questions", Question[].class);
        gifts = list(gson, seed, "gifts", Gift[].class);
        prizeRecords = list(gson, seed, "prizeRecords", PrizeRecord[].class);
        loadImages();
        registerRoutes();
    }

    private static <T> List<T> list(Gson gson, JsonObject seed, String key, Class<T[]> type) {
        List<T> out = Collections.synchronizedList(new ArrayList<T>());
        if (seed.has(key)) {
            out.addAll(Arrays.asList(gson.fromJson(seed.get(key), type)));
        }
        return out;
    }

    /** Serves every file of the seed folder's images/ under "upload/images/". */
    private void loadImages() throws IOException {
        Path dir = StubServer.seedDir().resolve("images");
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
            for (Path p : ds) {
                server.file("upload/images/" + p.getFileName(), Files.readAllBytes(p));
            }
        }
    }

    // ------------------------------------------------------------------ public helpers

    public LocalDateTime now() {
        return fixedNow != null ? fixedNow : LocalDateTime.now();
    }

    public LocalDate today() {
        return now().toLocalDate();
    }

    public Company company(int id) {
        synchronized (companies) {
            for (Company c : companies) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    public Company companyByCode(String code) {
        if (code == null) {
            return null;
        }
        synchronized (companies) {
            for (Company c : companies) {
                if (c.code.equalsIgnoreCase(code.trim())) {
                    return c;
                }
            }
        }
        return null;
    }

    public User userById(int id) {
        return first(users, u -> u.id == id);
    }

    public User findUser(int companyId, String empNo) {
        return first(users, u -> u.companyId == companyId && u.empNo.equalsIgnoreCase(empNo));
    }

    /** Whether the request names (by empNo) a user whose session is revoked. */
    public boolean revoked(Req r) {
        String empNo = r.param("empNo");
        User u = empNo == null ? null : userByEmpNo(empNo);
        return u != null && u.revoked;
    }

    /** The first user with this employee number, in any company. */
    public User userByEmpNo(String empNo) {
        return first(users, u -> u.empNo.equalsIgnoreCase(empNo));
    }

    public Job job(int id) {
        return first(jobs, j -> j.id == id);
    }

    public Candidate candidate(int id) {
        return first(candidates, c -> c.id == id);
    }

    public Gift gift(int id) {
        return first(gifts, g -> g.id == id);
    }

    /** The user's points: the "+" rows minus the "-" rows of the ledger. */
    public int pointsBalance(User u) {
        int t = 0;
        for (PointRow p : snapshot(points)) {
            if (p.userId == u.id) {
                t += "-".equals(p.type) ? -p.points : p.points;
            }
        }
        return t;
    }

    public int pointsBalance(String empNo) {
        return pointsBalance(userByEmpNo(empNo));
    }

    /** The user's bounty balance: rewards paid minus withdrawals. */
    public int bountyBalance(User u) {
        int t = 0;
        for (Reward r : snapshot(rewards)) {
            if (r.userId == u.id) {
                t += r.amount;
            }
        }
        for (Withdrawal w : snapshot(withdrawals)) {
            if (w.userId == u.id) {
                t -= w.amount;
            }
        }
        return t;
    }

    public List<PointRow> pointRowsOf(User u) {
        return filter(points, p -> p.userId == u.id);
    }

    public List<Candidate> candidatesOf(User u) {
        return filter(candidates, c -> c.userId == u.id);
    }

    public List<Message> messagesOf(User u) {
        return filter(messages, m -> m.companyId == u.companyId && (m.userId == 0 || m.userId == u.id));
    }

    public List<Question> questionsOf(User u) {
        return filter(questions, q -> q.userId == u.id);
    }

    public List<PrizeRecord> prizeRecordsOf(User u) {
        return filter(prizeRecords, p -> p.userId == u.id);
    }

    /** Sets the newest Android version (the app's own is "1.0.0"). */
    public void setAppVersion(String version) {
        AppVersion v = first(appVersions, a -> "0".equals(a.appType));
        if (v == null) {
            v = new AppVersion();
            v.appType = "0";
            v.currentUrl = "http://127.0.0.1/download/app.apk";
            appVersions.add(v);
        }
        v.version = version;
        v.title = "发现新版本 " + version;
        v.titleT = "發現新版本 " + version;
        v.content = "新版本 " + version + " 已发布，请更新。";
        v.contentT = "新版本 " + version + " 已發佈，請更新。";
    }

    /** Appends a row to the user's points ledger. */
    public PointRow addPoints(User u, String type, int amount, String detail, String detailT) {
        PointRow p = new PointRow();
        p.id = nextId(points, x -> x.id);
        p.userId = u.id;
        p.type = type;
        p.points = amount;
        p.detail = detail;
        p.detailT = detailT;
        p.time = now().format(TIME);
        points.add(p);
        return p;
    }

    /** Moves a candidate to another stage and credits the recommender the stage's points. */
    public Candidate setCandidateStatus(int candidateId, String status) {
        Candidate c = candidate(candidateId);
        if (c == null) {
            return null;
        }
        c.status = status;
        c.operateTime = now().format(TIME);
        Job j = job(c.jobId);
        User u = userById(c.userId);
        if (j != null && u != null) {
            int pts = 0;
            String s = null;
            String t = null;
            if (STATUS_PASS.equals(status) || STATUS_NOT_PASS.equals(status)) {
                pts = j.interviewPoints;
                s = "候选人面试：";
                t = "候選人面試：";
            }
            if (STATUS_PASS.equals(status)) {
                pts += j.employPoints;
                s = "候选人录用：";
                t = "候選人錄用：";
            }
            if (STATUS_REPORT.equals(status)) {
                pts = j.registerPoints;
                s = "候选人入职：";
                t = "候選人入職：";
            }
            if (pts > 0) {
                addPoints(u, "+", pts, s + c.name, t + c.name);
            }
        }
        return c;
    }

    /** Stores a reply ("1" line) in the user's Q&A history. */
    public Question addReply(User u, String text) {
        return addQuestion(u, "1", text);
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        StubServer s = server;
        s.route("login/doLogin", this::doLogin);
        s.route("login/findComInfo", this::findComInfo);
        s.route("version/getVersionInfo", this::versionInfo);
        s.route("login/updatePwd", this::updatePwd);
        s.route("login/addSharePoint", this::addSharePoint);

        s.route("appIndex/getIndexInfo", this::indexInfo);
        s.route("index/getRemainBonusList", this::remainBonusList);
        s.route("index/getRecommendParam", this::recommendParam);
        s.route("job", this::jobList);
        s.route("job/content", this::jobContent);
        s.route("job/candidateDept", this::candidateDept);
        s.route("candidate", this::candidateList);
        s.route("candidate/add", this::candidateAdd);
        s.route("candidate/detail", this::candidateDetail);
        s.route("candidate/imageUpload", this::imageUpload);

        s.route("amount/mine", this::amountMine);
        s.route("amount/withDraw", this::lastCard);
        s.route("bank/getBankName", this::bankName);
        s.route("amount/addWithDraw", this::addWithDraw);
        s.route("point/mine", this::pointMine);
        s.route("push", this::pushList);

        s.route("message/list", this::messageList);
        s.route("announce/detail", this::announceDetail);
        s.route("announce/updateNoticeFeedBack", this::noticeFeedback);
        s.route("question/list", this::questionList);
        s.route("question/add", this::questionAdd);

        s.route("lottery/getLotteryInfo", this::lotteryInfo);
        s.route("lottery/getGameResult", this::gameResult);
        s.route("gift", this::giftList);
        s.route("gift/detail", this::giftDetail);
        s.route("gift/exchange", this::giftExchange);
        s.route("gift/reward", this::giftReward);
    }

    // ---- start, login, version

    private JsonObject doLogin(Req r) {
        String code = r.param("companyCode", "").trim();
        String name = r.param("userName", "").trim();
        String pwd = r.param("password", "");
        if (code.isEmpty()) {
            return fail("1", r.text("请输入公司编码", "請輸入公司編碼"));
        }
        Company c = companyByCode(code);
        if (c == null) {
            return fail("1", r.text("公司编码不存在", "公司編碼不存在"));
        }
        if (name.isEmpty() || pwd.isEmpty()) {
            return fail("1", r.text("账号和密码不能为空", "賬號和密碼不能為空"));
        }
        User u = first(users, x -> x.companyId == c.id
                && (name.equalsIgnoreCase(x.cardID) || name.equalsIgnoreCase(x.empNo)));
        if (u == null || !pwd.equals(u.password)) {
            return fail("1", r.text("账号或密码错误", "賬號或密碼錯誤"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", u.id);
        e.addProperty("companyID", c.id);
        e.addProperty("empNo", u.empNo);
        e.addProperty("name", u.name);
        e.addProperty("companyName", c.name);
        e.addProperty("cardID", u.cardID);
        JsonArray btns = new JsonArray();
        for (Integer b : nz(c.btns)) {
            btns.add(b);
        }
        e.add("btns", btns);
        e.addProperty("withDraw", u.withDraw);
        return StubServer.reply("0", r.text("登录成功", "登錄成功"), e);
    }

    private JsonObject findComInfo(Req r) {
        String code = r.param("companyCode", "").trim();
        if (code.isEmpty()) {
            return fail("1", r.text("请输入公司编码", "請輸入公司編碼"));
        }
        Company c = companyByCode(code);
        if (c == null) {
            return fail("1", r.text("公司编码不存在", "公司編碼不存在"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("companyCode", c.code);
        e.addProperty("companyName", c.name);
        e.addProperty("parameter2", "0".equals(c.loginBy) ? "0" : "1");
        return ok(e);
    }

    private JsonObject versionInfo(Req r) {
        String type = r.param("appType", "0");
        AppVersion v = first(appVersions, a -> type.equals(a.appType));
        if (v == null) {
            return fail("0", r.text("暂无该应用的版本信息", "暫無該應用的版本信息"));
        }
        boolean newer = compareVersions(v.version, r.param("currentVersion", "")) > 0;
        JsonObject e = new JsonObject();
        e.addProperty("version", v.version);
        e.addProperty("currentUrl", v.currentUrl);
        e.addProperty("flag", newer);
        if (newer) {
            e.addProperty("title", pick(r, v.title, v.titleT));
            e.addProperty("content", pick(r, v.content, v.contentT));
        } else {
            e.addProperty("title", r.text("检查更新", "檢查更新"));
            e.addProperty("content", r.text("当前已是最新版本", "當前已是最新版本"));
        }
        return StubServer.reply("1", newer ? r.text("发现新版本", "發現新版本")
                : r.text("当前已是最新版本", "當前已是最新版本"), e);
    }

    private JsonObject updatePwd(Req r) {
        int cid = toInt(r.param("companyID"));
        String card = r.param("cardID", "").trim();
        User u = first(users, x -> x.companyId == cid
                && (card.equalsIgnoreCase(x.cardID) || card.equalsIgnoreCase(x.empNo)));
        if (u == null) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        String old = r.param("oldPassword", "");
        String n1 = r.param("newPassword", "");
        String n2 = r.param("newPassword2", "");
        if (!old.equals(u.password)) {
            return fail("0", r.text("原密码错误", "原密碼錯誤"));
        }
        if (n1.isEmpty()) {
            return fail("0", r.text("新密码不能为空", "新密碼不能為空"));
        }
        if (!n1.equals(n2)) {
            return fail("0", r.text("两次输入的新密码不一致", "兩次輸入的新密碼不一致"));
        }
        u.password = n1;
        return StubServer.reply("1", r.text("密码修改成功", "密碼修改成功"), new JsonObject());
    }

    private JsonObject addSharePoint(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        Job j = job(toInt(r.param("jobId")));
        if (j == null || j.companyId != u.companyId) {
            return fail("0", r.text("职位不存在", "職位不存在"));
        }
        if (j.sharePoint > 0) {
            addPoints(u, "+", j.sharePoint, "分享职位：" + j.name, "分享職位：" + j.name);
        }
        return StubServer.reply("1", r.text("分享成功，获得" + j.sharePoint + "积分",
                "分享成功，獲得" + j.sharePoint + "積分"), new JsonObject());
    }

    // ---- home, jobs, recommendations

    private JsonObject indexInfo(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        Company c = company(u.companyId);
        JsonObject e = new JsonObject();
        JsonObject img = new JsonObject();
        img.addProperty("logo", c.logo == null ? "" : c.logo);
        img.addProperty("companyName", c.name);
        e.add("img", img);
        e.addProperty("remainBonus", remainBonus(u));
        JsonArray carousel = new JsonArray();
        for (CarouselItem ci : nz(c.carousel)) {
            JsonObject o = new JsonObject();
            o.addProperty("carouselUrl", ci.url);
            o.addProperty("carouselLink", ci.link == null ? "" : ci.link);
            carousel.add(o);
        }
        e.add("carouselList", carousel);
        e.add("candidateEduList", vocab(r, educations));
        e.add("relationList", vocab(r, relations));
        e.addProperty("msgNum", String.valueOf(messagesOf(u).size()));
        addCounts(e, candidatesOf(u));
        JsonArray list = new JsonArray();
        for (Job j : filter(jobs, x -> x.companyId == u.companyId && x.pushed)) {
            JsonObject o = new JsonObject();
            o.addProperty("jobID", String.valueOf(j.id));
            o.addProperty("jobName", j.name);
            o.addProperty("recruitNumber", String.valueOf(j.recruitNumber));
            o.addProperty("allAwardsAmount", String.valueOf(j.totalAward()));
            o.addProperty("closeDateStr", j.closeDate);
            o.addProperty("jobArea", j.area);
            o.addProperty("degreeName", vocabName(r, educations, j.eduId));
            list.add(o);
        }
        e.add("job", list);
        return ok(e);
    }

    /** Bounty still to be paid for the user's onboarded candidates. */
    private int remainBonus(User u) {
        int t = 0;
        for (Candidate c : candidatesOf(u)) {
            t += remaining(c)[2];
        }
        return t;
    }

    /** {total, paid, remaining} of an onboarded candidate's bounty; zeros for other stages. */
    private int[] remaining(Candidate c) {
        Job j = job(c.jobId);
        if (!STATUS_REPORT.equals(c.status) || j == null) {
            return new int[3];
        }
        int paid = 0;
        for (Reward rw : snapshot(rewards)) {
            if (rw.candidateId == c.id) {
                paid += rw.amount;
            }
        }
        int total = j.totalAward();
        return new int[]{total, paid, Math.max(0, total - paid)};
    }

    private JsonObject remainBonusList(Req r) {
        User u = userOf(r);
        JsonObject e = new JsonObject();
        JsonArray list = new JsonArray();
        e.add("remainBonusInfo", list);
        if (u == null) {
            return StubServer.reply("1", r.text("用户不存在", "用戶不存在"), e);
        }
        for (Candidate c : newestFirst(candidatesOf(u), x -> x.recommendTime, x -> x.id)) {
            int[] m = remaining(c);
            if (m[2] <= 0) {
                continue;
            }
            Job j = job(c.jobId);
            JsonObject o = new JsonObject();
            o.addProperty("candidateName", c.name);
            o.addProperty("bonusInfo", r.text(
                    "职位：" + j.name + ",总赏金：" + m[0] + "元,已发放：" + m[1] + "元,待发放：" + m[2] + "元",
                    "職位：" + j.name + ",總賞金：" + m[0] + "元,已發放：" + m[1] + "元,待發放：" + m[2] + "元"));
            list.add(o);
        }
        return ok(e);
    }

    private JsonObject jobList(Req r) {
        int cid = toInt(r.param("companyID"));
        List<Job> all = filter(jobs, j -> j.companyId == cid);
        JsonArray list = new JsonArray();
        for (Job j : page(all, r.param("page"))) {
            JsonObject o = new JsonObject();
            o.addProperty("jobID", String.valueOf(j.id));
            o.addProperty("jobName", j.name);
            o.addProperty("jobArea", j.area);
            o.addProperty("candidateDeptName", j.dept);
            o.addProperty("recruitNumber", String.valueOf(j.recruitNumber));
            o.addProperty("allMoney", String.valueOf(j.totalAward()));
            o.addProperty("closeDate", j.closeDate);
            o.addProperty("degree", vocabName(r, educations, j.eduId));
            list.add(o);
        }
        JsonObject e = new JsonObject();
        e.add("jobList", list);
        e.addProperty("total", all.size());
        JsonObject reply = company(cid) == null
                ? StubServer.reply("1", r.text("公司不存在", "公司不存在"), e) : ok(e);
        // the app reads jobList at the top level
        reply.add("jobList", list);
        return reply;
    }

    private JsonObject jobContent(Req r) {
        int cid = toInt(r.param("companyID"));
        Job j = job(toInt(r.param("id")));
        if (j == null || j.companyId != cid) {
            return fail("1", r.text("职位不存在", "職位不存在"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("jobID", j.id);
        e.addProperty("jobName", j.name);
        e.addProperty("jobArea", j.area);
        e.addProperty("recruitNumber", String.valueOf(j.recruitNumber));
        e.addProperty("closeDate", j.closeDate);
        e.addProperty("closeDateStr", j.closeDate);
        e.addProperty("degree", vocabName(r, educations, j.eduId));
        e.addProperty("jobDescription", j.description);
        e.addProperty("basicRequirement", j.requirement);
        e.addProperty("jobRoleName", j.roleName == null ? "" : j.roleName);
        e.addProperty("candidateDeptName", j.dept);
        e.addProperty("recommendPoints", j.recommendPoints);
        e.addProperty("interviewPoints", j.interviewPoints);
        e.addProperty("employPoints", j.employPoints);
        e.addProperty("registerPoints", j.registerPoints);
        e.addProperty("sharepoint", j.sharePoint);
        e.addProperty("awardsType", j.awardsType);
        e.addProperty("allAwardsAmount", j.totalAward());
        int n = j.awardsType == 1 ? 1 : 6;
        for (int i = 0; i < n; i++) {
            e.addProperty(ORDINALS[i] + "AwardsMonth", String.valueOf(at(j.awardMonths, i, i + 1)));
            e.addProperty(ORDINALS[i] + "AwardsAmount", at(j.awardAmounts, i, 0));
        }
        e.addProperty("recommended", j.recommended);
        if (j.recommended == 1) {
            e.addProperty("endDateStrRecommended", j.recommendedEndDate == null ? "" : j.recommendedEndDate);
            for (int i = 0; i < n; i++) {
                e.addProperty(ORDINALS[i] + "AwardsMonthRecommended", String.valueOf(at(j.recommendedMonths, i, i + 1)));
                e.addProperty(ORDINALS[i] + "AwardsAmountRecommended", at(j.recommendedAmounts, i, 0));
            }
        }
        JsonArray jaer = new JsonArray();
        for (Jaer w : nz(j.jaer)) {
            JsonObject o = new JsonObject();
            o.addProperty("startDateStr", w.startDate);
            o.addProperty("endDateStr", w.endDate);
            o.addProperty("awardsType", w.awardsType);
            if (w.awardsType == 1) {
                o.addProperty("awardsAmount", at(w.amounts, 0, 0));
            } else {
                for (int i = 0; i < 6; i++) {
                    o.addProperty(ORDINALS[i] + "AwardsAmount", at(w.amounts, i, 0));
                }
            }
            jaer.add(o);
        }
        e.add("jaer", jaer);
        e.addProperty("picture", isEmpty(j.picture) ? "" : baseUrl() + j.picture);
        return ok(e);
    }

    private JsonObject recommendParam(Req r) {
        int cid = toInt(r.param("companyID"));
        Job j = job(toInt(r.param("jobId")));
        if (j == null || j.companyId != cid) {
            return StubServer.reply(0, r.text("职位不存在", "職位不存在"), new JsonObject());
        }
        JsonObject e = new JsonObject();
        JsonArray btns = new JsonArray();
        JsonArray fields = new JsonArray();
        if (j.fields != null && !j.fields.isEmpty()) {
            for (String f : j.fields) {
                JsonObject o = new JsonObject();
                o.addProperty("fieldKey", f);
                fields.add(o);
            }
        } else {
            List<Integer> b = j.btns != null && !j.btns.isEmpty() ? j.btns : Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8);
            for (Integer x : b) {
                btns.add(x);
            }
        }
        e.add("btns", btns);
        e.add("companyJobFieldList", fields);
        e.add("eduList", vocab(r, educations));
        e.add("recomRelastionList", vocab(r, relations));
        return StubServer.reply(1, "success", e);
    }

    private JsonObject candidateDept(Req r) {
        Company c = companyByCode(r.param("companyCode", ""));
        JsonArray depts = new JsonArray();
        int flag = 0;
        if (c != null && c.deptFlag == 1) {
            flag = 1;
            for (String d : nz(c.depts)) {
                JsonObject o = new JsonObject();
                o.addProperty("dept", d);
                depts.add(o);
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("uFlag", flag);
        e.add("deptList", depts);
        JsonObject reply = c == null ? StubServer.reply("1", r.text("公司编码不存在", "公司編碼不存在"), e) : ok(e);
        // the app reads uFlag and deptList at the top level
        reply.addProperty("uFlag", flag);
        reply.add("deptList", depts);
        return reply;
    }

    private JsonObject candidateAdd(Req r) {
        int cid = toInt(r.param("companyID"));
        User u = null;
        if (!isEmpty(r.param("userid"))) {
            u = userById(toInt(r.param("userid")));
        }
        if (u == null && !isEmpty(r.param("recommendEmpNo"))) {
            u = findUser(cid, r.param("recommendEmpNo"));
        }
        if (u == null || u.companyId != cid) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        Job j = job(toInt(r.param("jobId")));
        if (j == null || j.companyId != cid) {
            return fail("0", r.text("职位不存在", "職位不存在"));
        }
        if (isBefore(j.closeDate, today())) {
            return fail("0", r.text("该职位已截止推荐", "該職位已截止推薦"));
        }
        String name = r.param("candidateName", "").trim();
        if (name.isEmpty()) {
            return fail("0", r.text("候选人姓名不能为空", "候選人姓名不能為空"));
        }
        String card = r.param("candidateCardID", "").trim().toUpperCase();
        if (!card.isEmpty() && first(candidates, x -> x.jobId == j.id && card.equalsIgnoreCase(x.cardId)) != null) {
            return fail("0", r.text("该候选人已被推荐过此职位", "該候選人已被推薦過此職位"));
        }
        Candidate c = new Candidate();
        c.id = nextId(candidates, x -> x.id);
        c.companyId = cid;
        c.jobId = j.id;
        c.userId = u.id;
        c.name = name;
        c.sex = r.param("candidateSex", "");
        c.eduId = r.param("candidateEdu", "");
        c.cardId = card;
        c.phone = r.param("candidatePhone", "").trim();
        c.relationId = r.param("relation", "");
        c.dept = r.param("candidateDept", "").trim();
        c.errorquit = r.param("errorquit", "0");
        c.school = r.param("candidateSchool", "");
        c.professional = r.param("candidateProfessional", "");
        c.position = r.param("candidatePosition", "");
        c.record = r.param("candidateRecord", "");
        c.reason = r.param("candidateReason", "");
        c.birthDay = r.param("candidateBirthDay", "");
        c.email = r.param("candidateEmail", "");
        c.channelStatus = toInt(r.param("channelStatus", "1"));
        c.status = STATUS_RECOM;
        c.recommendTime = now().format(TIME);
        c.operateTime = c.recommendTime;
        candidates.add(c);
        if (j.recommendPoints > 0) {
            addPoints(u, "+", j.recommendPoints, "推荐候选人：" + name, "推薦候選人：" + name);
        }
        JsonObject e = new JsonObject();
        e.addProperty("candidateID", c.id);
        return StubServer.reply("1", r.text("推荐成功", "推薦成功"), e);
    }

    private JsonObject imageUpload(Req r) {
        String file = r.param("file", "");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(file);
        } catch (IllegalArgumentException ex) {
            data = new byte[0];
        }
        if (data.length == 0) {
            return StubServer.reply("0", r.text("图片上传失败", "圖片上傳失敗"), new JsonPrimitive(""));
        }
        String path;
        synchronized (uploads) {
            path = "upload/resume/" + (uploads.size() + 1) + ".png";
            uploads.add(path);
        }
        server.file(path, data);
        return StubServer.reply("1", r.text("上传成功", "上傳成功"), new JsonPrimitive(baseUrl() + path));
    }

    private JsonObject candidateList(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        String type = r.param("type", "1");
        List<Candidate> mine = candidatesOf(u);
        List<Candidate> shown = filter(mine, c -> inTab(type, c.status));
        JsonObject e = new JsonObject();
        addCounts(e, mine);
        JsonArray list = new JsonArray();
        for (Candidate c : page(newestFirst(shown, x -> x.recommendTime, x -> x.id), r.param("page"))) {
            Job j = job(c.jobId);
            JsonObject o = new JsonObject();
            o.addProperty("candidateID", String.valueOf(c.id));
            o.addProperty("candidateName", c.name);
            o.addProperty("status", statusLabel(r, c.status));
            o.addProperty("recommendTimeStr", dateOf(c.recommendTime));
            o.addProperty("jobName", j == null ? "" : j.name);
            o.addProperty("jobID", String.valueOf(c.jobId));
            list.add(o);
        }
        e.add("candidateInfo", list);
        return ok(e);
    }

    private static boolean inTab(String type, String status) {
        switch (type) {
            case "2":
                return !STATUS_RECOM.equals(status);
            case "3":
                return STATUS_PASS.equals(status) || STATUS_REPORT.equals(status) || STATUS_NO_REPORT.equals(status);
            case "4":
                return STATUS_REPORT.equals(status);
            default:
                return true;
        }
    }

    private JsonObject candidateDetail(Req r) {
        int cid = toInt(r.param("companyID"));
        Candidate c = candidate(toInt(r.param("cddId")));
        if (c == null || c.companyId != cid) {
            return fail("1", r.text("候选人不存在", "候選人不存在"));
        }
        Job j = job(c.jobId);
        User u = userById(c.userId);
        JsonObject e = new JsonObject();
        e.addProperty("candidateID", c.id);
        e.addProperty("companyID", c.companyId);
        e.addProperty("jobID", c.jobId);
        e.addProperty("jobName", j == null ? "" : j.name);
        e.addProperty("companyOrJob", j == null ? "" : j.name);
        e.addProperty("recommendEmpNo", u == null ? "" : u.empNo);
        e.addProperty("recommendName", u == null ? "" : u.name);
        e.addProperty("recommendTime", millis(c.recommendTime));
        e.addProperty("recommendTimeStr", nn(c.recommendTime));
        e.addProperty("candidateName", c.name);
        e.addProperty("candidateSex", "1".equals(c.sex) ? "男" : "女");
        e.addProperty("candidateBirth", birthOf(c) == null ? "" : birthOf(c).format(DATE));
        e.addProperty("candidateAge", ageOf(c));
        e.addProperty("candidateEdu", vocabName(r, educations, c.eduId));
        e.addProperty("candidateCardID", nn(c.cardId));
        e.addProperty("candidatePhone", nn(c.phone));
        e.addProperty("relation", vocabName(r, relations, c.relationId));
        e.addProperty("candidateDept", nn(c.dept));
        e.addProperty("status", statusLabel(r, c.status));
        e.addProperty("operateTime", millis(c.operateTime == null ? c.recommendTime : c.operateTime));
        e.addProperty("versionNo", 1);
        e.addProperty("channelStatus", c.channelStatus);
        e.addProperty("channelStatusName", r.text("员工推荐", "員工推薦"));
        e.addProperty("errorquit", toInt(c.errorquit));
        e.addProperty("candidateSchool", nn(c.school));
        e.addProperty("candidateProfessional", nn(c.professional));
        e.addProperty("candidateRecord", nn(c.record));
        e.addProperty("candidateReason", nn(c.reason));
        e.addProperty("candidateBirthDay", nn(c.birthDay));
        e.addProperty("candidateEmail", nn(c.email));
        e.addProperty("candidatePosition", nn(c.position));
        return ok(e);
    }

    // ---- bounty, withdraw, points, push records

    private JsonObject amountMine(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        Company c = company(u.companyId);
        JsonObject e = new JsonObject();
        e.addProperty("minAmount", c.minAmount);
        e.addProperty("awardsCount", String.valueOf(bountyBalance(u)));
        JsonArray list = new JsonArray();
        List<Reward> mine = filter(rewards, x -> x.userId == u.id);
        for (Reward rw : page(newestFirst(mine, x -> x.date, x -> x.id), r.param("page"))) {
            JsonObject o = new JsonObject();
            o.addProperty("candidateName", rw.candidateName);
            o.addProperty("occurrenceTime", rw.date);
            o.addProperty("awardsAmount", String.valueOf(rw.amount));
            o.addProperty("type", rw.type);
            list.add(o);
        }
        e.add("amountDetailResp", list);
        return ok(e);
    }

    private JsonObject lastCard(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        if (isEmpty(u.bankCardId)) {
            return fail("1", r.text("暂无提现银行卡", "暫無提現銀行卡"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("bankCardId", u.bankCardId);
        Bank b = bankOf(u.bankCardId);
        e.addProperty("bankName", b == null ? "" : pick(r, b.name, b.nameT));
        return ok(e);
    }

    private JsonObject bankName(Req r) {
        String card = r.param("bankCardId", "").trim();
        String err = cardError(r, card);
        if (err != null) {
            return fail("1", err);
        }
        Bank b = bankOf(card);
        JsonObject e = new JsonObject();
        e.addProperty("bankName", pick(r, b.name, b.nameT));
        return ok(e);
    }

    /** Why the card number is refused, or null when it is valid and its bank known. */
    private String cardError(Req r, String card) {
        if (card.isEmpty()) {
            return r.text("请输入银行卡号", "請輸入銀行卡號");
        }
        if (!card.matches("\\d{16,19}") || !luhn(card)) {
            return r.text("银行卡号有误", "銀行卡號有誤");
        }
        if (bankOf(card) == null) {
            return r.text("暂不支持该银行的银行卡", "暫不支持該銀行的銀行卡");
        }
        return null;
    }

    /** The bank of the longest matching prefix, or null. */
    public Bank bankOf(String card) {
        Bank best = null;
        for (Bank b : snapshot(banks)) {
            if (card.startsWith(b.prefix) && (best == null || b.prefix.length() > best.prefix.length())) {
                best = b;
            }
        }
        return best;
    }

    /** True when the last digit is the Luhn check digit of the others. */
    public static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private JsonObject addWithDraw(Req r) {
        User u = userOf(r);
        if (u == null) {
            return StubServer.reply(0, r.text("用户不存在", "用戶不存在"), new JsonObject());
        }
        Company c = company(u.companyId);
        String card = r.param("bankCardId", "").trim();
        String err = cardError(r, card);
        if (err != null) {
            return StubServer.reply(0, err, new JsonObject());
        }
        int amount;
        try {
            amount = Integer.parseInt(r.param("withDrawAmount", "").trim());
        } catch (NumberFormatException ex) {
            return StubServer.reply(0, r.text("提现金额有误", "提現金額有誤"), new JsonObject());
        }
        if (amount < c.minAmount) {
            return StubServer.reply(0, r.text("提现金额不能小于" + c.minAmount + "元",
                    "提現金額不能小於" + c.minAmount + "元"), new JsonObject());
        }
        if (amount > bountyBalance(u)) {
            return StubServer.reply(0, r.text("余额不足", "余額不足"), new JsonObject());
        }
        Bank b = bankOf(card);
        Withdrawal w = new Withdrawal();
        w.id = nextId(withdrawals, x -> x.id);
        w.userId = u.id;
        w.amount = amount;
        w.bankCardId = card;
        w.bankName = b.name;
        w.time = now().format(TIME);
        withdrawals.add(w);
        u.bankCardId = card;
        return StubServer.reply(1, r.text("提现申请成功", "提現申請成功"), new JsonObject());
    }

    private JsonObject pointMine(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("leftPoints", String.valueOf(pointsBalance(u)));
        JsonArray list = new JsonArray();
        for (PointRow p : page(newestFirst(pointRowsOf(u), x -> x.time, x -> x.id), r.param("page"))) {
            JsonObject o = new JsonObject();
            o.addProperty("detail", pick(r, p.detail, p.detailT));
            o.addProperty("occurrenceTimeStr", p.time);
            o.addProperty("type", p.type);
            o.addProperty("points", String.valueOf(p.points));
            list.add(o);
        }
        e.add("pdList", list);
        return ok(e);
    }

    private JsonObject pushList(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        JsonArray list = new JsonArray();
        List<PushRecord> mine = filter(pushes, p -> p.userId == u.id);
        for (PushRecord p : page(newestFirst(mine, x -> x.time, x -> x.id), r.param("page"))) {
            JsonObject o = new JsonObject();
            o.addProperty("title", p.title);
            o.addProperty("operateTimeStr", p.time);
            o.addProperty("pushname", p.pushName);
            o.addProperty("content", p.content);
            list.add(o);
        }
        JsonObject e = new JsonObject();
        e.add("prList", list);
        return ok(e);
    }

    // ---- messages, Q&A

    private JsonObject messageList(Req r) {
        User u = userOf(r);
        JsonObject e = new JsonObject();
        JsonArray list = new JsonArray();
        if (u == null) {
            e.addProperty("msgNum", "0");
            e.add("msg", list);
            return StubServer.reply("1", r.text("用户不存在", "用戶不存在"), e);
        }
        List<Message> mine = messagesOf(u);
        e.addProperty("msgNum", String.valueOf(mine.size()));
        for (Message m : page(newestFirst(mine, x -> x.time, x -> x.id), r.param("page"))) {
            JsonObject o = new JsonObject();
            o.addProperty("messageID", String.valueOf(m.id));
            o.addProperty("messageTitle", m.title);
            o.addProperty("operateTimeStr", m.time);
            o.addProperty("messageType", m.type);
            o.addProperty("content", nn(m.content));
            o.addProperty("personName", nn(m.personName));
            list.add(o);
        }
        e.add("msg", list);
        return ok(e);
    }

    private JsonObject announceDetail(Req r) {
        int cid = toInt(r.param("companyID"));
        int id = toInt(r.param("annId"));
        Message m = first(messages, x -> x.id == id && x.companyId == cid && "1".equals(x.type));
        if (m == null) {
            return fail("1", r.text("公告不存在", "公告不存在"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("announceTitle", m.title);
        e.addProperty("operateTimeStr", m.time);
        e.addProperty("announceContent", nn(m.content));
        e.addProperty("announcePictureID", nn(m.picture));
        return ok(e);
    }

    private JsonObject noticeFeedback(Req r) {
        int cid = toInt(r.param("companyID"));
        String person = r.param("pushName", "").trim();
        String time = r.param("operateTime", "").trim();
        String fb = r.param("noticeFeedBack", "");
        Message m = first(messages, x -> x.companyId == cid && "2".equals(x.type)
                && person.equals(nn(x.personName).trim()) && time.equals(nn(x.time).trim()));
        if (m == null) {
            return fail("1", r.text("未找到该通知", "未找到該通知"));
        }
        String msg;
        switch (fb) {
            case "0":
                msg = r.text("已确认参加面试", "已確認參加面試");
                break;
            case "1":
                msg = r.text("已放弃面试", "已放棄面試");
                break;
            case "2":
                msg = r.text("已提交更改资料申请", "已提交更改資料申請");
                break;
            default:
                return fail("1", r.text("反馈类型有误", "回饋類型有誤"));
        }
        m.feedback = fb;
        m.feedbackTime = now().format(TIME);
        return StubServer.reply("0", msg, new JsonObject());
    }

    private JsonObject questionList(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        List<Question> all = questionsOf(u);
        // oldest first, in the order the lines were stored
        all.sort(Comparator.comparingInt((Question q) -> q.id));
        int maxPage = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        String p = r.param("page", "");
        int pageNo = p.trim().isEmpty() ? maxPage : toInt(p);
        JsonArray list = new JsonArray();
        if (pageNo >= 1 && pageNo <= maxPage) {
            for (Question q : all.subList((pageNo - 1) * PAGE_SIZE, Math.min(all.size(), pageNo * PAGE_SIZE))) {
                JsonObject o = new JsonObject();
                o.addProperty("status", q.status);
                o.addProperty("question", q.text);
                o.addProperty("createTimeStr", q.time);
                list.add(o);
            }
        }
        JsonObject e = new JsonObject();
        e.addProperty("maxPage", String.valueOf(maxPage));
        e.add("ques", list);
        return StubServer.reply("1", "success", e);
    }

    private JsonObject questionAdd(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        String text = r.param("question", "").trim();
        if (text.isEmpty()) {
            return fail("0", r.text("问题不能为空", "問題不能為空"));
        }
        addQuestion(u, "0", text);
        return StubServer.reply("1", r.text("提交成功", "提交成功"), new JsonObject());
    }

    private Question addQuestion(User u, String status, String text) {
        Question q = new Question();
        q.id = nextId(questions, x -> x.id);
        q.userId = u.id;
        q.status = status;
        q.text = text;
        q.time = now().format(TIME);
        questions.add(q);
        return q;
    }

    // ---- lucky wheel, gifts

    private JsonObject lotteryInfo(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        Company c = company(u.companyId);
        JsonObject e = new JsonObject();
        e.addProperty("points", String.valueOf(c.lotteryCost));
        e.addProperty("leftpoints", String.valueOf(pointsBalance(u)));
        e.addProperty("lotteryTips", nn(pick(r, c.lotteryTips, c.lotteryTipsT)));
        for (String key : LEVEL_KEYS) {
            PrizeLevel p = prizeLevel(c, key);
            e.addProperty(key + "giftname", p == null ? "" : pick(r, p.name, p.nameT));
            e.addProperty(key + "giftdetail", p == null ? "" : pick(r, p.detail, p.detailT));
            e.addProperty(key + "giftpictureid", p == null ? "" : nn(p.picture));
        }
        return StubServer.reply("1", "success", e);
    }

    private static PrizeLevel prizeLevel(Company c, String key) {
        for (PrizeLevel p : nz(c.prizes)) {
            if (key.equals(p.level)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject gameResult(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        Company c = company(u.companyId);
        if (pointsBalance(u) < c.lotteryCost) {
            return fail("0", r.text("积分不足", "積分不足"));
        }
        addPoints(u, "-", c.lotteryCost, "幸运抽奖", "幸運抽獎");
        double roll = random.nextDouble() * 100;
        double acc = 0;
        int won = -1;
        for (int i = 0; i < LEVEL_KEYS.length && won < 0; i++) {
            PrizeLevel p = prizeLevel(c, LEVEL_KEYS[i]);
            if (p != null) {
                acc += p.chance;
                if (roll < acc) {
                    won = i;
                }
            }
        }
        JsonObject e = new JsonObject();
        if (won < 0) {
            e.addProperty("code", "0");
            e.addProperty("msg", r.text("很遗憾，没有中奖", "很遺憾，沒有中獎"));
            e.addProperty("level", "");
            e.addProperty("name", "");
        } else {
            PrizeLevel p = prizeLevel(c, LEVEL_KEYS[won]);
            PrizeRecord rec = new PrizeRecord();
            rec.id = nextId(prizeRecords, x -> x.id);
            rec.userId = u.id;
            rec.name = p.name;
            rec.nameT = p.nameT;
            rec.points = c.lotteryCost;
            rec.time = now().format(TIME);
            rec.isGet = "0";
            rec.picture = nn(p.picture);
            rec.expireDate = today().plusDays(c.claimDays).format(DATE);
            prizeRecords.add(rec);
            e.addProperty("code", "1");
            e.addProperty("msg", r.text("恭喜中奖", "恭喜中獎"));
            e.addProperty("level", LEVEL_TEXTS[won]);
            e.addProperty("name", pick(r, p.name, p.nameT));
        }
        return StubServer.reply("1", "success", e);
    }

    private JsonObject giftList(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("leftPoint", String.valueOf(pointsBalance(u)));
        JsonArray list = new JsonArray();
        for (Gift g : page(filter(gifts, x -> x.companyId == u.companyId), r.param("page"))) {
            JsonObject o = new JsonObject();
            o.addProperty("giftID", String.valueOf(g.id));
            o.addProperty("giftName", g.name);
            o.addProperty("giftPoints", String.valueOf(g.points));
            o.addProperty("giftPictureID", nn(g.picture));
            list.add(o);
        }
        e.add("giftListResp", list);
        return ok(e);
    }

    private JsonObject giftDetail(Req r) {
        int cid = toInt(r.param("companyID"));
        Gift g = gift(toInt(r.param("giftId")));
        if (g == null || g.companyId != cid) {
            return fail("1", r.text("礼品不存在", "禮品不存在"));
        }
        JsonObject e = new JsonObject();
        e.addProperty("giftID", g.id);
        e.addProperty("giftName", g.name);
        e.addProperty("giftDetail", nn(g.detail));
        e.addProperty("giftQuantity", String.valueOf(g.quantity));
        e.addProperty("giftPoints", String.valueOf(g.points));
        e.addProperty("giftPictureID", nn(g.picture));
        e.addProperty("exchangedate", nn(g.exchangeDate));
        e.addProperty("deadlinedate", nn(g.deadline));
        e.addProperty("exchange", isEmpty(g.exchangeDate) ? 0 : 1);
        e.addProperty("exFlag", exchangeable(g) ? 0 : 1);
        return ok(e);
    }

    /** In stock and the deadline not passed. */
    public boolean exchangeable(Gift g) {
        return g.quantity > 0 && !isBefore(g.deadline, today());
    }

    private JsonObject giftExchange(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("0", r.text("用户不存在", "用戶不存在"));
        }
        Gift g = gift(toInt(r.param("giftID")));
        if (g == null || g.companyId != u.companyId) {
            return fail("0", r.text("礼品不存在", "禮品不存在"));
        }
        if (isBefore(g.deadline, today())) {
            return fail("0", r.text("已过兑换截止日期", "已過兌換截止日期"));
        }
        if (g.quantity <= 0) {
            return fail("0", r.text("礼品库存不足", "禮品庫存不足"));
        }
        if (pointsBalance(u) < g.points) {
            return fail("0", r.text("积分不足", "積分不足"));
        }
        g.quantity--;
        addPoints(u, "-", g.points, "兑换礼品：" + g.name, "兌換禮品：" + g.name);
        Company c = company(u.companyId);
        PrizeRecord rec = new PrizeRecord();
        rec.id = nextId(prizeRecords, x -> x.id);
        rec.userId = u.id;
        rec.name = g.name;
        rec.points = g.points;
        rec.time = now().format(TIME);
        rec.isGet = "0";
        rec.picture = nn(g.picture);
        rec.expireDate = today().plusDays(c.claimDays).format(DATE);
        prizeRecords.add(rec);
        return StubServer.reply("1", r.text("兑换成功", "兌換成功"), new JsonObject());
    }

    private JsonObject giftReward(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("1", r.text("用户不存在", "用戶不存在"));
        }
        JsonArray list = new JsonArray();
        for (PrizeRecord p : page(newestFirst(prizeRecordsOf(u), x -> x.time, x -> x.id), r.param("page"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(p.id));
            o.addProperty("giftName", pick(r, p.name, p.nameT));
            o.addProperty("usePoints", String.valueOf(p.points));
            o.addProperty("getTimeStr", p.time);
            o.addProperty("isGet", isGet(p));
            o.addProperty("giftPictureID", nn(p.picture));
            list.add(o);
        }
        JsonObject e = new JsonObject();
        e.add("pdList", list);
        return ok(e);
    }

    /** "1" claimed, "2" unclaimed past its expiry date, else "0". */
    public String isGet(PrizeRecord p) {
        if ("0".equals(p.isGet) && !isEmpty(p.expireDate) && isBefore(p.expireDate, today())) {
            return "2";
        }
        return p.isGet;
    }

    // ------------------------------------------------------------------ helpers

    /** The user a request names: companyID + empNo, else userID/userid/userId. */
    public User userOf(Req r) {
        String cid = r.param("companyID");
        String emp = r.param("empNo");
        if (!isEmpty(cid) && !isEmpty(emp)) {
            User u = findUser(toInt(cid), emp.trim());
            if (u != null) {
                return u;
            }
        }
        for (String key : new String[]{"userID", "userid", "userId"}) {
            String v = r.param(key);
            if (!isEmpty(v)) {
                User u = userById(toInt(v));
                if (u != null && (isEmpty(cid) || u.companyId == toInt(cid))) {
                    return u;
                }
            }
        }
        return null;
    }

    private void addCounts(JsonObject e, List<Candidate> list) {
        int[] n = new int[5];
        String[] keys = {STATUS_RECOM, STATUS_PASS, STATUS_NOT_PASS, STATUS_REPORT, STATUS_NO_REPORT};
        for (Candidate c : list) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equals(c.status)) {
                    n[i]++;
                }
            }
        }
        e.addProperty("recomCount", String.valueOf(n[0]));
        e.addProperty("passCount", String.valueOf(n[1]));
        e.addProperty("notPassCount", String.valueOf(n[2]));
        e.addProperty("reportCount", String.valueOf(n[3]));
        e.addProperty("noReportCount", String.valueOf(n[4]));
    }

    private static String statusLabel(Req r, String status) {
        switch (status) {
            case STATUS_PASS:
                return r.text("已录用", "已錄用");
            case STATUS_NOT_PASS:
                return r.text("未录用", "未錄用");
            case STATUS_REPORT:
                return r.text("已入职", "已入職");
            case STATUS_NO_REPORT:
                return r.text("未报到", "未報到");
            default:
                return r.text("已推荐", "已推薦");
        }
    }

    private static JsonArray vocab(Req r, List<Vocab> list) {
        JsonArray a = new JsonArray();
        for (Vocab v : snapshot(list)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("name", pick(r, v.name, v.nameT));
            a.add(o);
        }
        return a;
    }

    private static String vocabName(Req r, List<Vocab> list, String id) {
        for (Vocab v : snapshot(list)) {
            if (v.id.equals(id)) {
                return pick(r, v.name, v.nameT);
            }
        }
        return "";
    }

    /** The traditional text when the request asks for it and there is one, else the simplified. */
    private static String pick(Req r, String simplified, String traditional) {
        return r.simplified() || traditional == null ? simplified : traditional;
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    private static JsonObject ok(JsonElement entity) {
        return StubServer.reply("0", "success", entity);
    }

    private static JsonObject fail(String code, String msg) {
        return StubServer.reply(code, msg, new JsonObject());
    }

    /** One page (1-based, PAGE_SIZE rows) of the list; empty before page 1 and past the end. */
    public static <T> List<T> page(List<T> all, String page) {
        int p = isEmpty(page) ? 1 : toInt(page);
        if (p < 1) {
            return new ArrayList<>();
        }
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static <T> List<T> newestFirst(List<T> list, java.util.function.Function<T, String> time,
                                           java.util.function.ToIntFunction<T> id) {
        List<T> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((T x) -> nn(time.apply(x))).thenComparingInt(id).reversed());
        return out;
    }

    private static <T> List<T> snapshot(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return snapshot(list).stream().filter(p).collect(Collectors.toList());
    }

    private static <T> T first(List<T> list, Predicate<T> p) {
        for (T x : snapshot(list)) {
            if (p.test(x)) {
                return x;
            }
        }
        return null;
    }

    private static <T> int nextId(List<T> list, java.util.function.ToIntFunction<T> id) {
        int max = 0;
        for (T x : snapshot(list)) {
            max = Math.max(max, id.applyAsInt(x));
        }
        return max + 1;
    }

    private static <T> List<T> nz(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    private static int at(List<Integer> list, int i, int fallback) {
        return list != null && i < list.size() && list.get(i) != null ? list.get(i) : fallback;
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** True when the date text is a day before the given day; false when empty or unreadable. */
    private static boolean isBefore(String date, LocalDate day) {
        LocalDate d = parseDate(date);
        return d != null && d.isBefore(day);
    }

    private static LocalDate parseDate(String s) {
        if (isEmpty(s)) {
            return null;
        }
        try {
            String[] p = s.trim().split("[ T]")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static String dateOf(String time) {
        LocalDate d = parseDate(time);
        return d == null ? nn(time) : d.format(DATE);
    }

    private static long millis(String time) {
        if (isEmpty(time)) {
            return 0;
        }
        try {
            return LocalDateTime.parse(time.trim(), TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException ex) {
            LocalDate d = parseDate(time);
            return d == null ? 0 : d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
    }

    /** From an 18-character ID card number, else from the typed birthday. */
    private static LocalDate birthOf(Candidate c) {
        String id = nn(c.cardId);
        if (id.length() == 18) {
            try {
                return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException ex) {
                // fall through to the birthday
            }
        }
        return parseDate(c.birthDay);
    }

    private String ageOf(Candidate c) {
        LocalDate b = birthOf(c);
        return b == null ? "" : String.valueOf(Period.between(b, today()).getYears());
    }

    /** Compares dotted version numbers ("1.10.0" > "1.9"); unreadable parts count as 0. */
    public static int compareVersions(String a, String b) {
        String[] x = nn(a).trim().split("\\.");
        String[] y = nn(b).trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i].replaceAll("\\D.*", "")) : 0;
            int q = i < y.length ? toInt(y[i].replaceAll("\\D.*", "")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
