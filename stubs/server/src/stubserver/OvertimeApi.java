// Stand-in server (not the real backend): the overtime and salary tracker's yt_api/jjb… paths,
// answered from per-user state kept in memory and the holiday table of seed-overtime.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Every request carries companyID, empID and language in its JSON body; every reply is
 * {"code": 1 on success (0 otherwise), "msg", "entity"}. State is kept per user (key
 * companyID + "_" + empID) and created with the seed's defaults on first use.
 */
public class OvertimeApi {
    /** Day type positions, 1-based as the app sends them (overList order). */
    public static final int USUAL = 1;
    public static final int WEEKEND = 2;
    public static final int HOLIDAY = 3;

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter LENIENT = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter DOTTED = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter MONTH_TITLE = DateTimeFormatter.ofPattern("yyyy年MM月");
    private static final DateTimeFormatter DAY_TITLE = DateTimeFormatter.ofPattern("MM月dd日");
    private static final DateTimeFormatter SHORT_DAY = DateTimeFormatter.ofPattern("MM.dd");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] WEEK_FANTI = {"週一", "週二", "週三", "週四", "週五", "週六", "週日"};
    /** Colours of the statistics rows, by day type (usual, weekend, holiday). */
    private static final String[] COLOURS = {"#2E9BFF", "#FF9900", "#FF3B30"};

    /** "Today" for every computation; tests may replace it. */
    public Supplier<LocalDate> today = LocalDate::now;
    /** Per-user state, key companyID + "_" + empID. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Holiday table from the seed: date → names. */
    public final TreeMap<LocalDate, Holiday> holidays = new TreeMap<>();
    /** Salary version every new user starts with. */
    public final Salary defaultSalary = new Salary();
    /** Working days every new user starts with, [0] Monday … [6] Sunday. */
    public final boolean[] defaultWorkdays = {true, true, true, true, true, false, false};
    /** Attendance cycle start day every new user starts with. */
    public int defaultAttendance = 1;

    public OvertimeApi(StubServer s) throws IOException {
        JsonObject seed = StubServer.readSeed("seed-overtime.json");
        loadSeed(seed);

        s.route("jjbIndex/index", withUser(this::index));
        s.route("jjbovertime/getovertime", withUser(this::getOvertime));
        s.route("jjbovertime/addovertime", withUser(this::addOvertime));
        s.route("jjbovertime/delovertime", withUser(this::delOvertime));
        s.route("jjbcalendar/getdata", withUser(this::calendar));
        s.route("jjbcalendar/getDetail", withUser(this::detail));
        s.route("jjbreport/overtimeData", withUser(this::overtimeData));
        s.route("jjbreport/monthData", withUser(this::monthData));
        s.route("jjbreport/monthBeforeData", withUser(this::monthBeforeData));
        s.route("jjbreport/monthDataSet", withUser(this::monthDataSet));
        s.route("jjbget/payget", withUser(this::payGet));
        s.route("jjbset/payset", withUser(this::paySet));
        s.route("jjbget/workdayget", withUser(this::workdayGet));
        s.route("jjbset/workdayset", withUser(this::workdaySet));
        s.route("jjbget/attendanceget", withUser(this::attendanceGet));
        s.route("jjbset/attendanceset", withUser(this::attendanceSet));
    }

    // ------------------------------------------------------------------ state

    /** One overtime record of one day. */
    public static class Record {
        public LocalDate date;
        public double hours;
        /** The multiple value, e.g. 1.5. */
        public double multiple;
        /** The 1-based position picked (1 usual, 2 weekend, 3 holiday). */
        public int type;
        public String remark = "";
        /** hours × hourly rate in force on date × multiple, rounded to cents. */
        public double amount;
    }

    /** One salary version, in force from effectDate until the next version. */
    public static class Salary {
        public LocalDate effectDate = LocalDate.of(2000, 1, 1);
        public double basePay;
        public double hourPay;
        /** Multiples of usual, weekend and holiday overtime. */
        public double[] multiples = {1.5, 2, 3};

        public Salary copy() {
            Salary c = new Salary();
            c.effectDate = effectDate;
            c.basePay = basePay;
            c.hourPay = hourPay;
            c.multiples = multiples.clone();
            return c;
        }
    }

    /** The month figures saved for one period (monthDataSet), keyed by the period start. */
    public static class MonthData {
        public LocalDate start;
        /** true: basepay is the stored amount; false: the base salary in force. */
        public boolean getbase;
        public double basepay;
        /** true: overtime is the stored amount; false: the period's sum of record amounts. */
        public boolean getovertime;
        public double overtime;
        public double subsidy;
        public double debit;
        public double sst;
        public double fund;
        public double incometax;
    }

    /** An attendance cycle: start and end day, both included. */
    public static class Period {
        public final LocalDate start;
        public final LocalDate end;

        public Period(LocalDate start, LocalDate end) {
            this.start = start;
            this.end = end;
        }

        public boolean contains(LocalDate d) {
            return !d.isBefore(start) && !d.isAfter(end);
        }

        @Override
        public String toString() {
            return start + ".." + end;
        }
    }

    public static class Holiday {
        public final LocalDate date;
        public final String name;
        public final String nameFanti;

        public Holiday(LocalDate date, String name, String nameFanti) {
            this.date = date;
            this.name = name;
            this.nameFanti = nameFanti;
        }
    }

    /** Everything kept for one user. */
    public static class User {
        public final String key;
        public final TreeMap<LocalDate, Record> records = new TreeMap<>();
        /** Salary versions by effective date. */
        public final TreeMap<LocalDate, Salary> salaries = new TreeMap<>();
        /** [0] Monday … [6] Sunday. */
        public final boolean[] workdays = new boolean[7];
        /** Attendance cycle start day, 1 = calendar month. */
        public int attendance = 1;
        /** Saved month figures by period start. */
        public final TreeMap<LocalDate, MonthData> months = new TreeMap<>();

        public User(String key) {
            this.key = key;
        }

        /** The latest version whose effective date is on or before d (the earliest one before any). */
        public Salary salaryAt(LocalDate d) {
            Map.Entry<LocalDate, Salary> e = salaries.floorEntry(d);
            return e != null ? e.getValue() : salaries.firstEntry().getValue();
        }

        /** The attendance cycle containing d. */
        public Period period(LocalDate d) {
            return periodOf(attendance, d);
        }

        public boolean isWorkday(LocalDate d) {
            return workdays[d.getDayOfWeek().getValue() - 1];
        }

        public Collection<Record> recordsIn(Period p) {
            return records.subMap(p.start, true, p.end, true).values();
        }
    }

    /** The state of a user, created with the defaults on first use. */
    public User user(String companyID, String empID) {
        String key = companyID + "_" + empID;
        User u = users.get(key);
        if (u == null) {
            u = new User(key);
            Salary first = defaultSalary.copy();
            u.salaries.put(first.effectDate, first);
            System.arraycopy(defaultWorkdays, 0, u.workdays, 0, 7);
            u.attendance = defaultAttendance;
            users.put(key, u);
        }
        return u;
    }

    /** The cycle starting on day n (1 = calendar month) that contains d. */
    public static Period periodOf(int n, LocalDate d) {
        LocalDate start = d.getDayOfMonth() >= n ? d.withDayOfMonth(n) : d.minusMonths(1).withDayOfMonth(n);
        return new Period(start, start.plusMonths(1).minusDays(1));
    }

    /** HOLIDAY for a date of the holiday table, WEEKEND for a rest day by working days, else USUAL. */
    public int dayType(User u, LocalDate d) {
        if (holidays.containsKey(d)) {
            return HOLIDAY;
        }
        return u.isWorkday(d) ? USUAL : WEEKEND;
    }

    /** Sets or replaces a day's record, computing its amount from the version in force on that day. */
    public Record putRecord(User u, LocalDate d, double hours, int type, String remark) {
        Salary s = u.salaryAt(d);
        Record r = new Record();
        r.date = d;
        r.hours = hours;
        r.type = type;
        r.multiple = s.multiples[type - 1];
        r.remark = remark == null ? "" : remark;
        r.amount = round2(hours * s.hourPay * r.multiple);
        u.records.put(d, r);
        return r;
    }

    public double sumAmount(User u, Period p) {
        double sum = 0;
        for (Record r : u.recordsIn(p)) {
            sum += r.amount;
        }
        return round2(sum);
    }

    public double sumHours(User u, Period p) {
        double sum = 0;
        for (Record r : u.recordsIn(p)) {
            sum += r.hours;
        }
        return sum;
    }

    /** The month figures of a period, as monthData shows them. */
    public static class Figures {
        public boolean getbase;
        public boolean getovertime;
        public double basepay;
        public double basepaydb;
        public double overtime;
        public double overtimedb;
        public double basetotalpay;
        public double subsidy;
        public double debit;
        public double sst;
        public double fund;
        public double incometax;
        public double other;
        public double totalpay;
        public int overtimeDay;
        public double overtimeTime;
    }

    public Figures figures(User u, Period p) {
        MonthData m = u.months.get(p.start);
        Figures f = new Figures();
        if (m != null) {
            f.getbase = m.getbase;
            f.getovertime = m.getovertime;
            f.basepaydb = m.basepay;
            f.overtimedb = m.overtime;
            f.subsidy = m.subsidy;
            f.debit = m.debit;
            f.sst = m.sst;
            f.fund = m.fund;
            f.incometax = m.incometax;
        }
        f.basepay = f.getbase ? f.basepaydb : u.salaryAt(p.end).basePay;
        f.overtime = f.getovertime ? f.overtimedb : sumAmount(u, p);
        f.basetotalpay = round2(f.basepay + f.overtime);
        f.other = round2(f.sst + f.fund + f.incometax);
        f.totalpay = round2(f.basetotalpay + f.subsidy - f.debit - f.other);
        f.overtimeDay = u.recordsIn(p).size();
        f.overtimeTime = sumHours(u, p);
        return f;
    }

    // ------------------------------------------------------------------ routes

    private interface UserRoute {
        JsonObject handle(Req req, User u) throws Exception;
    }

    private Route withUser(UserRoute r) {
        return req -> {
            String company = req.param("companyID");
            String emp = req.param("empID");
            if (emp == null || emp.isEmpty()) {
                return StubServer.reply(0, req.text("用户信息缺失，请重新登录", "用戶信息缺失，請重新登錄"), null);
            }
            return r.handle(req, user(company, emp));
        };
    }

    /** jjbIndex/index: the current period's totals and the [today, yesterday] entries. */
    private JsonObject index(Req req, User u) {
        LocalDate now = today.get();
        Period p = u.period(now);
        JsonObject e = new JsonObject();
        e.addProperty("startDate", p.start.format(DOTTED));
        e.addProperty("endDate", p.end.format(DOTTED));
        e.addProperty("overtimepay", money(sumAmount(u, p)));
        e.addProperty("thismonthpay", money(figures(u, p).totalpay));
        e.addProperty("overtimes", num(sumHours(u, p)));
        JsonArray days = new JsonArray();
        for (LocalDate d : new LocalDate[]{now, now.minusDays(1)}) {
            Record r = u.records.get(d);
            JsonObject o = new JsonObject();
            o.addProperty("showDate", d.format(DAY_TITLE));
            o.addProperty("week", week(req, d));
            o.addProperty("workedate", d.format(ISO));
            o.addProperty("workstatus", r != null ? "1" : "0");
            o.addProperty("overtimes", num(r != null ? r.multiple : u.salaryAt(d).multiples[dayType(u, d) - 1]));
            o.addProperty("amounts", money(r != null ? r.amount : 0));
            o.addProperty("times", num(r != null ? r.hours : 0));
            o.addProperty("remark", r != null ? r.remark : "");
            days.add(o);
        }
        e.add("overtimeResp", days);
        return ok(req, e);
    }

    /** jjbovertime/getovertime: the day's record, or the default multiple by day type. */
    private JsonObject getOvertime(Req req, User u) {
        LocalDate d = date(firstDate(req.param("workedate")));
        if (d == null) {
            return badDate(req);
        }
        Salary s = u.salaryAt(d);
        Record r = u.records.get(d);
        double multiple = r != null ? r.multiple : s.multiples[dayType(u, d) - 1];
        JsonObject e = new JsonObject();
        e.addProperty("workedate", d.format(ISO));
        e.addProperty("times", num(r != null ? r.hours : 0));
        e.addProperty("week", week(req, d));
        e.addProperty("showDate", d.format(DAY_TITLE));
        e.addProperty("overtimes", num(multiple));
        e.addProperty("overtimepay", money(s.hourPay * multiple));
        e.addProperty("remark", r != null ? r.remark : "");
        e.addProperty("amounts", money(r != null ? r.amount : 0));
        e.addProperty("workstatus", r != null ? "1" : "0");
        e.add("overList", overList(req, s));
        return ok(req, e);
    }

    /** jjbovertime/addovertime: upserts the record of each date of "d1;d2;…". */
    private JsonObject addOvertime(Req req, User u) {
        List<LocalDate> dates = dates(req.param("workedate"));
        if (dates == null) {
            return badDate(req);
        }
        double hours = number(req.param("times"), Double.NaN);
        if (Double.isNaN(hours) || hours < 0 || hours > 24) {
            return StubServer.reply(0, req.text("加班时长有误", "加班時長有誤"), null);
        }
        int pos = (int) number(req.param("overtimes"), 0);
        String remark = req.param("remark", "");
        for (LocalDate d : dates) {
            if (hours == 0) {
                u.records.remove(d);
            } else {
                putRecord(u, d, hours, pos >= 1 && pos <= 3 ? pos : dayType(u, d), remark);
            }
        }
        return StubServer.reply(1, req.text("记录成功", "記錄成功"), null);
    }

    /** jjbovertime/delovertime: removes the record of each date of "d1;d2;…". */
    private JsonObject delOvertime(Req req, User u) {
        List<LocalDate> dates = dates(req.param("workedate"));
        if (dates == null) {
            return badDate(req);
        }
        for (LocalDate d : dates) {
            u.records.remove(d);
        }
        return StubServer.reply(1, req.text("删除成功", "刪除成功"), null);
    }

    /** jjbcalendar/getdata: the month grid of searchdate (Monday first) and its cycle's totals. */
    private JsonObject calendar(Req req, User u) {
        LocalDate d = searchDate(req);
        if (d == null) {
            return badDate(req);
        }
        Period p = u.period(d);
        LocalDate first = d.withDayOfMonth(1);
        JsonObject e = new JsonObject();
        e.addProperty("startDate", p.start.format(DOTTED));
        e.addProperty("endDate", p.end.format(DOTTED));
        e.addProperty("startDateFormat", p.start.format(ISO));
        e.addProperty("showDate", first.format(MONTH_TITLE));
        e.addProperty("overtimepay", money(sumAmount(u, p)));
        e.addProperty("overtimes", num(sumHours(u, p)));
        JsonArray cells = new JsonArray();
        for (int i = 1; i < first.getDayOfWeek().getValue(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("date", "");
            o.addProperty("dateTime", "");
            o.addProperty("times", "");
            o.addProperty("isHoliday", "0");
            o.addProperty("holidayName", "");
            o.addProperty("isResttime", "0");
            o.addProperty("isOvertime", "0");
            cells.add(o);
        }
        for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
            Record r = u.records.get(day);
            Holiday h = holidays.get(day);
            JsonObject o = new JsonObject();
            o.addProperty("date", day.format(ISO));
            o.addProperty("dateTime", String.valueOf(day.getDayOfMonth()));
            o.addProperty("times", num(r != null ? r.hours : 0));
            o.addProperty("isHoliday", h != null ? "1" : "0");
            o.addProperty("holidayName", h == null ? "" : req.simplified() ? h.name : h.nameFanti);
            o.addProperty("isResttime", u.isWorkday(day) ? "0" : "1");
            o.addProperty("isOvertime", r != null ? "1" : "0");
            o.addProperty("week", week(req, day));
            cells.add(o);
        }
        e.add("datesResp", cells);
        return ok(req, e);
    }

    /** jjbcalendar/getDetail: the records of the cycle containing searchdate, in date order. */
    private JsonObject detail(Req req, User u) {
        LocalDate d = searchDate(req);
        if (d == null) {
            return badDate(req);
        }
        Period p = u.period(d);
        JsonObject e = new JsonObject();
        e.addProperty("showDate", u.attendance == 1 ? p.start.format(MONTH_TITLE)
                : p.start.format(DOTTED) + "-" + p.end.format(DOTTED));
        e.addProperty("startDate", p.start.format(ISO));
        e.addProperty("endDate", p.end.format(ISO));
        e.addProperty("overtimepay", money(sumAmount(u, p)));
        e.addProperty("overtimes", num(sumHours(u, p)));
        e.addProperty("datesResp", p.start.format(DOTTED) + "-" + p.end.format(DOTTED));
        JsonArray rows = new JsonArray();
        for (Record r : u.recordsIn(p)) {
            JsonObject o = new JsonObject();
            o.addProperty("workedate", r.date.format(SHORT_DAY));
            o.addProperty("date", r.date.format(ISO));
            o.addProperty("week", week(req, r.date));
            o.addProperty("overtimes", num(r.multiple));
            o.addProperty("times", num(r.hours));
            o.addProperty("amont", money(r.amount));
            o.addProperty("remark", r.remark);
            o.addProperty("showContent", typeName(req, r.type) + " " + num(r.multiple) + req.text("倍", "倍"));
            rows.add(o);
        }
        e.add("overtimeResp", rows);
        return ok(req, e);
    }

    /** jjbreport/overtimeData: the cycle's records grouped by multiple. */
    private JsonObject overtimeData(Req req, User u) {
        LocalDate d = searchDate(req);
        if (d == null) {
            return badDate(req);
        }
        Period p = u.period(d);
        Figures f = figures(u, p);
        JsonObject e = new JsonObject();
        e.addProperty("startDate", p.start.format(DOTTED));
        e.addProperty("endDate", p.end.format(DOTTED));
        e.addProperty("startDateFormat", p.start.format(ISO));
        e.addProperty("totalpay", money(sumAmount(u, p)));
        e.addProperty("overtimeDay", String.valueOf(f.overtimeDay));
        e.addProperty("overtimeTime", num(f.overtimeTime));
        e.addProperty("basetotalpay", round2(f.basetotalpay));
        e.addProperty("basepay", round2(f.basepay));
        e.addProperty("overtime", round2(f.overtime));
        e.addProperty("subsidy", round2(f.subsidy));
        e.addProperty("debit", round2(f.debit));
        e.addProperty("other", round2(f.other));
        e.addProperty("sst", round2(f.sst));
        e.addProperty("fund", round2(f.fund));
        e.addProperty("incometax", round2(f.incometax));
        // multiple → [hours, amount], in ascending multiple order
        TreeMap<Double, double[]> bands = new TreeMap<>();
        for (Record r : u.recordsIn(p)) {
            double[] b = bands.computeIfAbsent(r.multiple, k -> new double[2]);
            b[0] += r.hours;
            b[1] += r.amount;
        }
        double[] multiples = u.salaryAt(p.end).multiples;
        JsonArray rows = new JsonArray();
        for (Map.Entry<Double, double[]> b : bands.entrySet()) {
            double hours = b.getValue()[0];
            double pay = round2(b.getValue()[1]);
            String colour = "";
            for (int i = 0; i < 3; i++) {
                if (multiples[i] == b.getKey()) {
                    colour = COLOURS[i];
                    break;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("times", num(b.getKey()));
            o.addProperty("hourpay", money(hours > 0 ? pay / hours : 0));
            o.addProperty("allpay", money(pay));
            o.addProperty("overtimes", num(hours));
            o.addProperty("colour", colour);
            rows.add(o);
        }
        e.add("overtimeDetailResp", rows);
        return ok(req, e);
    }

    /** jjbreport/monthData: the cycle's month figures. */
    private JsonObject monthData(Req req, User u) {
        LocalDate d = searchDate(req);
        if (d == null) {
            return badDate(req);
        }
        Period p = u.period(d);
        return ok(req, monthJson(figures(u, p), p));
    }

    /** jjbreport/monthBeforeData: the previous cycle's figures with the viewed cycle's dates. */
    private JsonObject monthBeforeData(Req req, User u) {
        LocalDate d = searchDate(req);
        if (d == null) {
            return badDate(req);
        }
        Period p = u.period(d);
        Period before = u.period(p.start.minusDays(1));
        return ok(req, monthJson(figures(u, before), p));
    }

    /** jjbreport/monthDataSet: upserts the figures of the cycle containing searchdate. */
    private JsonObject monthDataSet(Req req, User u) {
        LocalDate d = searchDate(req);
        if (d == null) {
            return badDate(req);
        }
        Period p = u.period(d);
        MonthData m = u.months.get(p.start);
        if (m == null) {
            m = new MonthData();
            m.start = p.start;
        }
        double[] v = new double[7];
        String[] keys = {"basepay", "overtime", "subsidy", "debit", "sst", "fund", "incometax"};
        double[] old = {m.basepay, m.overtime, m.subsidy, m.debit, m.sst, m.fund, m.incometax};
        for (int i = 0; i < keys.length; i++) {
            v[i] = number(req.param(keys[i]), old[i]);
            if (Double.isNaN(v[i])) {
                return StubServer.reply(0, req.text("金额格式有误", "金額格式有誤"), null);
            }
        }
        m.getbase = flag(req.param("getbase"), m.getbase);
        m.getovertime = flag(req.param("getovertime"), m.getovertime);
        m.basepay = round2(v[0]);
        m.overtime = round2(v[1]);
        m.subsidy = round2(v[2]);
        m.debit = round2(v[3]);
        m.sst = round2(v[4]);
        m.fund = round2(v[5]);
        m.incometax = round2(v[6]);
        u.months.put(p.start, m);
        return StubServer.reply(1, req.text("保存成功", "保存成功"), null);
    }

    /** jjbget/payget: the salary version in force today. */
    private JsonObject payGet(Req req, User u) {
        Salary s = u.salaryAt(today.get());
        JsonObject e = new JsonObject();
        e.addProperty("basePay", money(s.basePay));
        e.addProperty("hourPay", money(s.hourPay));
        e.addProperty("effectDate", s.effectDate.format(ISO));
        JsonArray base = new JsonArray();
        for (double m : s.multiples) {
            JsonArray pair = new JsonArray();
            pair.add(num(m));
            pair.add(money(m * s.hourPay));
            base.add(pair);
        }
        e.add("base", base);
        return ok(req, e);
    }

    /** jjbset/payset: a salary version effective from effectdate; later records are repriced. */
    private JsonObject paySet(Req req, User u) {
        LocalDate from = req.param("effectdate") == null || req.param("effectdate").isEmpty()
                ? today.get() : date(req.param("effectdate"));
        if (from == null) {
            return badDate(req);
        }
        double base = number(req.param("basepay"), -1);
        double hour = number(req.param("hourpay"), -1);
        if (Double.isNaN(base) || Double.isNaN(hour) || (base < 0 && hour < 0)) {
            return StubServer.reply(0, req.text("请输入正确的基本工资", "請輸入正確的基本工資"), null);
        }
        if (hour < 0) {
            hour = base / 21.75 / 8;
        }
        if (base < 0) {
            base = hour * 21.75 * 8;
        }
        Salary s = u.salaryAt(from).copy();
        s.effectDate = from;
        s.basePay = round2(base);
        s.hourPay = round2(hour);
        String[] keys = {"usualtimes", "weekendtimes", "holidaytimes"};
        for (int i = 0; i < 3; i++) {
            double m = number(req.param(keys[i]), s.multiples[i]);
            if (Double.isNaN(m) || m <= 0) {
                return StubServer.reply(0, req.text("加班倍数有误", "加班倍數有誤"), null);
            }
            s.multiples[i] = m;
        }
        u.salaries.put(from, s);
        for (Record r : u.records.tailMap(from, true).values()) {
            r.amount = round2(r.hours * u.salaryAt(r.date).hourPay * r.multiple);
        }
        return StubServer.reply(1, req.text("设置成功", "設置成功"), null);
    }

    private static final String[] DAY_KEYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    /** jjbget/workdayget: "1"/"0" per weekday. */
    private JsonObject workdayGet(Req req, User u) {
        JsonObject e = new JsonObject();
        for (int i = 0; i < 7; i++) {
            e.addProperty(DAY_KEYS[i], u.workdays[i] ? "1" : "0");
        }
        return ok(req, e);
    }

    /** jjbset/workdayset: monday … sunday 0/1; absent days keep their value. */
    private JsonObject workdaySet(Req req, User u) {
        for (int i = 0; i < 7; i++) {
            u.workdays[i] = flag(req.param(DAY_KEYS[i]), u.workdays[i]);
        }
        return StubServer.reply(1, req.text("设置成功", "設置成功"), null);
    }

    /** jjbget/attendanceget: the current cycle start day and the options 1 … 28. */
    private JsonObject attendanceGet(Req req, User u) {
        JsonObject e = new JsonObject();
        e.addProperty("num", String.valueOf(u.attendance));
        JsonArray list = new JsonArray();
        for (int n = 1; n <= 28; n++) {
            JsonObject o = new JsonObject();
            o.addProperty("num", String.valueOf(n));
            o.addProperty("name", n == 1 ? req.text("每月1日至月末", "每月1日至月末")
                    : req.text("每月" + n + "日至次月" + (n - 1) + "日", "每月" + n + "日至次月" + (n - 1) + "日"));
            list.add(o);
        }
        e.add("attend", list);
        return ok(req, e);
    }

    /** jjbset/attendanceset: attendance = the cycle start day, 1 … 28. */
    private JsonObject attendanceSet(Req req, User u) {
        double n = number(req.param("attendance"), Double.NaN);
        if (Double.isNaN(n) || n != Math.floor(n) || n < 1 || n > 28) {
            return StubServer.reply(0, req.text("考勤周期有误", "考勤週期有誤"), null);
        }
        u.attendance = (int) n;
        return StubServer.reply(1, req.text("设置成功", "設置成功"), null);
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject monthJson(Figures f, Period dates) {
        JsonObject e = new JsonObject();
        e.addProperty("totalpay", money(f.totalpay));
        e.addProperty("basetotalpay", money(f.basetotalpay));
        e.addProperty("basepay", money(f.basepay));
        e.addProperty("overtime", money(f.overtime));
        e.addProperty("subsidy", money(f.subsidy));
        e.addProperty("debit", money(f.debit));
        e.addProperty("other", money(f.other));
        e.addProperty("sst", money(f.sst));
        e.addProperty("fund", money(f.fund));
        e.addProperty("incometax", money(f.incometax));
        e.addProperty("getbase", f.getbase ? "1" : "0");
        e.addProperty("basepaydb", money(f.basepaydb));
        e.addProperty("getovertime", f.getovertime ? "1" : "0");
        e.addProperty("overtimedb", money(f.overtimedb));
        e.addProperty("overtimeDay", String.valueOf(f.overtimeDay));
        e.addProperty("overtimeTime", num(f.overtimeTime));
        e.addProperty("startDate", dates.start.format(DOTTED));
        e.addProperty("endDate", dates.end.format(DOTTED));
        e.addProperty("startDateFormat", dates.start.format(ISO));
        return e;
    }

    /** [usual, weekend, holiday] {showContent "平时加班 1.5倍", times "1.5"} of a salary version. */
    private JsonArray overList(Req req, Salary s) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("showContent", typeName(req, i + 1) + " " + num(s.multiples[i]) + req.text("倍", "倍"));
            o.addProperty("times", num(s.multiples[i]));
            o.addProperty("hourpay", money(s.multiples[i] * s.hourPay));
            list.add(o);
        }
        return list;
    }

    private static String typeName(Req req, int type) {
        switch (type) {
            case WEEKEND:
                return req.text("周末加班", "週末加班");
            case HOLIDAY:
                return req.text("节假日加班", "節假日加班");
            default:
                return req.text("平时加班", "平時加班");
        }
    }

    private static String week(Req req, LocalDate d) {
        int i = d.getDayOfWeek().getValue() - 1;
        return req.simplified() ? WEEK[i] : WEEK_FANTI[i];
    }

    private static JsonObject ok(Req req, JsonElement entity) {
        return StubServer.reply(1, req.text("成功", "成功"), entity);
    }

    private static JsonObject badDate(Req req) {
        return StubServer.reply(0, req.text("日期格式有误", "日期格式有誤"), null);
    }

    /** searchdate as a date; absent or "" → today; null when unparsable. */
    private LocalDate searchDate(Req req) {
        String s = req.param("searchdate");
        if (s == null || s.trim().isEmpty()) {
            return today.get();
        }
        return date(s);
    }

    /** "yyyy-MM-dd" (also unpadded, or followed by " HH:mm"); null when unparsable. */
    public static LocalDate date(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.contains(" ")) {
            s = s.substring(0, s.indexOf(' '));
        }
        try {
            return LocalDate.parse(s, LENIENT);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String firstDate(String s) {
        return s == null ? null : s.split(";")[0];
    }

    /** "d1;d2;…" as dates; null when empty or any part is unparsable. */
    private static List<LocalDate> dates(String s) {
        if (s == null) {
            return null;
        }
        List<LocalDate> list = new ArrayList<>();
        for (String part : s.split(";")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            LocalDate d = date(part);
            if (d == null) {
                return null;
            }
            list.add(d);
        }
        return list.isEmpty() ? null : list;
    }

    /** A number or numeric text ("1,234.50" allowed); absent or "" → fallback; NaN when not numeric. */
    private static double number(String s, double fallback) {
        if (s == null || s.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** "1"/"1.0"/"true" → true, "0"/"false" → false, absent → fallback. */
    private static boolean flag(String s, boolean fallback) {
        if (s == null || s.trim().isEmpty()) {
            return fallback;
        }
        s = s.trim();
        if (s.equalsIgnoreCase("true")) {
            return true;
        }
        double v = number(s, 0);
        return !Double.isNaN(v) && v != 0;
    }

    public static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money as text with two decimals, e.g. "135.00". */
    public static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A plain number without trailing zeros, e.g. 1.5 → "1.5", 2.0 → "2", 0 → "0". */
    public static String num(double v) {
        BigDecimal b = BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP);
        if (b.signum() == 0) {
            return "0";
        }
        return b.stripTrailingZeros().toPlainString();
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed(JsonObject seed) {
        JsonObject d = seed.has("defaults") ? seed.getAsJsonObject("defaults") : new JsonObject();
        if (d.has("basePay")) {
            defaultSalary.basePay = d.get("basePay").getAsDouble();
        }
        defaultSalary.hourPay = d.has("hourPay") ? d.get("hourPay").getAsDouble()
                : round2(defaultSalary.basePay / 21.75 / 8);
        if (d.has("effectDate")) {
            defaultSalary.effectDate = date(d.get("effectDate").getAsString());
        }
        String[] keys = {"usualTimes", "weekendTimes", "holidayTimes"};
        for (int i = 0; i < 3; i++) {
            if (d.has(keys[i])) {
                defaultSalary.multiples[i] = d.get(keys[i]).getAsDouble();
            }
        }
        if (d.has("workdays")) {
            JsonObject w = d.getAsJsonObject("workdays");
            for (int i = 0; i < 7; i++) {
                if (w.has(DAY_KEYS[i])) {
                    defaultWorkdays[i] = w.get(DAY_KEYS[i]).getAsInt() != 0;
                }
            }
        }
        if (d.has("attendance")) {
            defaultAttendance = d.get("attendance").getAsInt();
        }
        if (seed.has("holidays")) {
            for (JsonElement el : seed.getAsJsonArray("holidays")) {
                JsonObject h = el.getAsJsonObject();
                LocalDate from = date(h.get(h.has("from") ? "from" : "date").getAsString());
                LocalDate to = h.has("to") ? date(h.get("to").getAsString()) : from;
                String name = h.get("name").getAsString();
                String fanti = h.has("nameFanti") ? h.get("nameFanti").getAsString() : name;
                for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                    holidays.put(day, new Holiday(day, name, fanti));
                }
            }
        }
    }
}
