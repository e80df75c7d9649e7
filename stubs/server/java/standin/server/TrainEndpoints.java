// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Training (TrainAboutApi): themes, their sections, courseware and videos, practice questions,
 * exams and exam reports to a team. Themes, sections and questions come from standin-data.json
 * ("train_themes", "train_sections", "questions"); the courseware files named there are served
 * from the resources folder train-files/ at train/files/NAME (a name with no file there answers
 * 404). What users do is kept here: recently viewed themes, exams taken and the results reported
 * (which ReportingEndpoints also lists among the team's received reports).
 *
 * A theme marked "free" is open to everyone (pay 1). Any other theme is locked until the user has
 * paid for a good that contains it ({@link OrderEndpoints#paidTheme}): the theme's detail then says
 * pay 3, and its courseware, questions, exam and reports answer an error whose message names the
 * 付费包, which the app turns into its not-paid dialog. A paid-for theme has pay 2.
 */
public final class TrainEndpoints implements Endpoints {
    private static final String TT = "/train/train-api/";
    private static final String FILES = "/train-files/";
    /** Points per right answer, by type, as the result screen shows them. */
    public static final int RADIO_SCORE = 2, JUDGE_SCORE = 1, MULTI_SCORE = 3;
    /** Question types: 1 single choice, 2 true/false, 3 multiple choice. */
    public static final int RADIO = 1, JUDGE = 2, MULTI = 3;
    /** At most this many questions of each type make up a theme's exam. */
    public static final int EXAM_SIZE = 10;

    /** One exam taken: the right answers of each type. */
    public static final class Exam {
        public final String id, uid, trainId;
        public final int radio, judgement, multi;
        public final long time;

        public Exam(String id, String uid, String trainId, int radio, int judgement, int multi, long time) {
            this.id = id;
            this.uid = uid;
            this.trainId = trainId;
            this.radio = radio;
            this.judgement = judgement;
            this.multi = multi;
            this.time = time;
        }
    }

    /** An exam result reported to a team. */
    public static final class Report {
        public final String id, uid, teamId, trainId, title;
        public final int radio, judgement, multi;
        public final long time;

        public Report(String id, String uid, String teamId, String trainId, String title, Exam exam, long time) {
            this.id = id;
            this.uid = uid;
            this.teamId = teamId;
            this.trainId = trainId;
            this.title = title;
            this.radio = exam.radio;
            this.judgement = exam.judgement;
            this.multi = exam.multi;
            this.time = time;
        }

        public int score() {
            return radio * RADIO_SCORE + judgement * JUDGE_SCORE + multi * MULTI_SCORE;
        }
    }

    private final OrderEndpoints orders;
    /** Theme ids each user opened, most recent first, each once. */
    private final Map<String, LinkedList<String>> viewed = new HashMap<>();
    public final List<Exam> exams = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();

    public TrainEndpoints(OrderEndpoints orders) {
        this.orders = orders;
    }

    @Override
    public void reset() {
        viewed.clear();
        exams.clear();
        reports.clear();
    }

    @Override
    public void register(Router r) {
        r.authed(TT + "browser", this::browser);
        r.authed(TT + "train-list", this::trainList);
        r.authed(TT + "more-train", this::moreTrain);
        r.authed(TT + "section", this::section);
        r.authed(TT + "exercise", this::exercise);
        r.authed(TT + "problem", this::problem);
        r.authed(TT + "question-bank", this::questionBank);
        r.authed(TT + "exam", this::exam);
        r.authed(TT + "exam-report", this::examReport);
        r.authed(TT + "exam-detail", this::examDetail);
        r.open("/train/files/*", this::file);
    }

    // ---- themes ------------------------------------------------------------------------------

    /** The user's recently viewed themes: {browser: [TrainBean]}. */
    private Object browser(Request req) {
        List<Object> out = new ArrayList<>();
        for (String id : viewed.getOrDefault(req.user().uid, new LinkedList<>())) {
            JsonObject theme = theme(req.store(), id);
            if (theme != null) {
                out.add(trainBean(theme));
            }
        }
        return new Router.Reply(Json.map("browser", out), out.isEmpty() ? "没有最近浏览记录" : "操作成功");
    }

    /** Themes from offset start, at most limit: {train: [TrainBean]}. */
    private Object trainList(Request req) {
        int start = Math.max(0, req.integer("start", 0));
        int limit = Math.max(0, req.integer("limit", 10));
        List<Object> out = new ArrayList<>();
        JsonArray themes = req.store().seedArray("train_themes");
        for (int i = start; i < themes.size() && out.size() < limit; i++) {
            out.add(trainBean(themes.get(i).getAsJsonObject()));
        }
        return new Router.Reply(Json.map("train", out), out.isEmpty() ? "暂无培训主题" : "操作成功");
    }

    /** Page start_page (from 0) of pages themes; type 1 all, 2 those to pay for, 3 free ones. */
    private Object moreTrain(Request req) {
        int type = req.integer("type", 1);
        if (type < 1 || type > 3) {
            throw ApiError.param("主题类型错误");
        }
        int pages = Math.max(1, req.integer("pages", 20));
        int first = Math.max(0, req.integer("start_page", 0)) * pages;
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (JsonElement e : req.store().seedArray("train_themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (type != 1 && free(theme) != (type == 3)) {
                continue;
            }
            if (n++ >= first && out.size() < pages) {
                out.add(trainBean(theme));
            }
        }
        return new Router.Reply(Json.map("train", out), out.isEmpty() ? "没有更多主题了" : "操作成功");
    }

    /** A theme with its sections and the user's pay state (TrainDetailEntity); counts as viewed. */
    private Object section(Request req) {
        String trainId = req.need("train_id", "缺少主题的相关参数");
        JsonObject theme = theme(req.store(), trainId);
        if (theme == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该主题不存在");
        }
        LinkedList<String> mine = viewed.computeIfAbsent(req.user().uid, k -> new LinkedList<>());
        mine.remove(trainId);
        mine.addFirst(trainId);
        List<Object> sections = new ArrayList<>();
        for (JsonObject s : sections(req.store(), trainId)) {
            sections.add(Json.map("id", str(s, "id"), "name", str(s, "name"), "type", s.get("type").getAsInt()));
        }
        int pay = free(theme) ? 1 : orders.paidTheme(req.store(), req.user(), trainId) ? 2 : 3;
        return Json.map("pay", pay, "title", str(theme, "title"), "picture", str(theme, "picture"),
                "profile", str(theme, "profile"), "trainSections", sections);
    }

    // ---- study ----------------------------------------------------------------------------------

    /** A section's courseware and videos (ExerciseEntity). */
    private Object exercise(Request req) {
        JsonObject section = openSection(req);
        return Json.map("word", Json.map("name", str(section, "name"), "course", files(req, section, "word")),
                "studio", Json.map("coursewares", files(req, section, "studio")));
    }

    /** A section's questions of one type, each as a ProblemEntity holding one question. */
    private Object problem(Request req) {
        JsonObject section = openSection(req);
        int type = req.integer("type", RADIO);
        List<Object> out = new ArrayList<>();
        for (JsonObject q : questions(req.store(), str(section, "id"), type)) {
            out.add(Json.map("problem", List.of(question(q, true))));
        }
        return new Router.Reply(out, out.isEmpty() ? "该章节暂无此类练习题" : "操作成功");
    }

    /** The exam of a theme (CheckListEntity), without answers. */
    private Object questionBank(Request req) {
        JsonObject theme = openTheme(req, "缺少主题相关参数");
        String trainId = str(theme, "id");
        Map<String, Object> out = Json.map("radio", new ArrayList<>(), "multi", new ArrayList<>(),
                "judgment", new ArrayList<>());
        String[] keys = {"radio", "judgment", "multi"};
        for (int type = RADIO; type <= MULTI; type++) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) out.get(keys[type - 1]);
            for (JsonObject q : examQuestions(req.store(), trainId, type)) {
                list.add(question(q, false));
            }
        }
        return out;
    }

    /**
     * Scores a submitted exam (JSON CheckExamVo): a question is right when the option ids sent are
     * exactly its answer. Answers CheckResultEntity and keeps the exam for a later report.
     */
    private Object exam(Request req) {
        JsonObject theme = openTheme(req, "缺少主题相关参数");
        Map<String, Set<String>> sent = new HashMap<>();
        JsonElement list = req.json() == null ? null : req.json().get("question");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("id") && !a.get("id").isJsonNull()) {
                    sent.put(a.get("id").getAsString(), ids(a.get("answer_id")));
                }
            }
        }
        int[] right = new int[MULTI + 1];
        for (int type = RADIO; type <= MULTI; type++) {
            for (JsonObject q : examQuestions(req.store(), str(theme, "id"), type)) {
                if (ids(q.get("answer")).equals(sent.get(str(q, "id")))) {
                    right[type]++;
                }
            }
        }
        Exam exam = new Exam(String.valueOf(req.store().nextId()), req.user().uid, str(theme, "id"),
                right[RADIO], right[JUDGE], right[MULTI], Store.now());
        exams.add(exam);
        return result(str(theme, "title"), "", exam.radio, exam.judgement, exam.multi);
    }

    /**
     * Reports the user's last exam of the theme to one of their teams. The counts sent must be
     * those of that exam.
     */
    private Object examReport(Request req) {
        String trainId = req.need("train_id", "缺少主题的相关参数");
        String teamId = req.need("team_id", "缺少团队的相关参数");
        JsonObject theme = openTheme(req, "缺少主题的相关参数");
        req.store().memberTeam(teamId, req.user());
        Exam last = null;
        for (Exam e : exams) {
            if (e.uid.equals(req.user().uid) && e.trainId.equals(trainId)) {
                last = e;
            }
        }
        if (last == null) {
            throw ApiError.param("请先完成该主题的考核");
        }
        if (req.integer("radio", -1) != last.radio || req.integer("judgement", -1) != last.judgement
                || req.integer("multi", -1) != last.multi) {
            throw ApiError.param("考核结果与记录不符");
        }
        Report report = new Report(String.valueOf(req.store().nextId()), req.user().uid, teamId, trainId,
                str(theme, "title"), last, Store.now());
        reports.add(report);
        // The team's received reports list it (status 1); the app opens it with exam-detail.
        ReportingEndpoints.of(req.store()).addExamReport(report.id, teamId, req.user().uid, trainId, report.title);
        return new Router.Reply(Json.map("id", report.id), "上报成功");
    }

    /** A reported result, for the reporter and the members of its team. */
    private Object examDetail(Request req) {
        String id = req.need("id", "缺少考核记录的相关参数");
        Report report = reports.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
        if (report == null) {
            throw new ApiError(ApiError.NOT_FOUND, "考核记录不存在");
        }
        Team team = req.store().teams.get(report.teamId);
        if (!report.uid.equals(req.user().uid) && (team == null || team.member(req.user().uid) == null)) {
            throw new ApiError(ApiError.DENIED, "无权查看该考核记录");
        }
        return result(report.title, report.teamId, report.radio, report.judgement, report.multi);
    }

    /** A courseware file of the seed, from the classpath folder train-files/. */
    private Object file(Request req) {
        String[] segments = Router.normalize(req.path()).split("/");
        String name = segments[segments.length - 1];
        try (InputStream in = TrainEndpoints.class.getResourceAsStream(FILES + name)) {
            if (in == null || segments.length != 3) {
                return new Router.Raw(404, "text/plain;charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
            }
            String type = URLConnection.guessContentTypeFromName(name);
            if (name.endsWith(".txt")) {
                type = "text/plain;charset=UTF-8";
            }
            return new Router.Raw(200, type != null ? type : "application/octet-stream", in.readAllBytes());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static Map<String, Object> result(String title, String teamId, int radio, int judgement, int multi) {
        return Json.map("title", title, "team_id", teamId, "radio", radio, "judgement", judgement,
                "multi", multi, "radio_score", RADIO_SCORE, "judgement_score", JUDGE_SCORE,
                "multi_score", MULTI_SCORE,
                "count", radio * RADIO_SCORE + judgement * JUDGE_SCORE + multi * MULTI_SCORE);
    }

    /** The theme named by train_id, which must exist and be open to the user. */
    private JsonObject openTheme(Request req, String missing) {
        JsonObject theme = theme(req.store(), req.need("train_id", missing));
        if (theme == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该主题不存在");
        }
        checkOpen(req, theme);
        return theme;
    }

    /** The section named by section_id, which must exist and whose theme must be open to the user. */
    private JsonObject openSection(Request req) {
        String id = req.need("section_id", "缺少章节的相关参数");
        JsonObject section = null;
        for (JsonElement e : req.store().seedArray("train_sections")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                section = e.getAsJsonObject();
            }
        }
        JsonObject theme = section == null ? null : theme(req.store(), str(section, "train_id"));
        if (theme == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该章节不存在");
        }
        checkOpen(req, theme);
        return section;
    }

    /** The locked-theme rule: a theme that is not free needs a paid order of a good holding it. */
    private void checkOpen(Request req, JsonObject theme) {
        if (!free(theme) && !orders.paidTheme(req.store(), req.user(), str(theme, "id"))) {
            throw new ApiError(ApiError.DENIED, "该主题属于付费包,请购买课程后学习");
        }
    }

    /** A theme as the lists show it (TrainListEntity.TrainBean); train_id is the theme id too. */
    private static Map<String, Object> trainBean(JsonObject theme) {
        return Json.map("id", str(theme, "id"), "train_id", str(theme, "id"), "title", str(theme, "title"),
                "picture", str(theme, "picture"));
    }

    private static JsonObject theme(Store store, String id) {
        for (JsonElement e : store.seedArray("train_themes")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean free(JsonObject theme) {
        return theme.has("free") && theme.get("free").getAsBoolean();
    }

    private static List<JsonObject> sections(Store store, String trainId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seedArray("train_sections")) {
            if (str(e.getAsJsonObject(), "train_id").equals(trainId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> questions(Store store, String sectionId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seedArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "section_id").equals(sectionId) && q.get("type").getAsInt() == type) {
                out.add(q);
            }
        }
        return out;
    }

    /** The first EXAM_SIZE questions of the type over the theme's sections. */
    private static List<JsonObject> examQuestions(Store store, String trainId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : sections(store, trainId)) {
            for (JsonObject q : questions(store, str(s, "id"), type)) {
                if (out.size() < EXAM_SIZE) {
                    out.add(q);
                }
            }
        }
        return out;
    }

    /** ProblemBean; the answer ("A,C") and its analysis only for practice. */
    private static Map<String, Object> question(JsonObject q, boolean withAnswer) {
        List<Object> options = new ArrayList<>();
        for (JsonElement o : q.getAsJsonArray("options")) {
            options.add(Json.map("id", str(o.getAsJsonObject(), "id"), "content", str(o.getAsJsonObject(), "content")));
        }
        List<String> answer = new ArrayList<>();
        q.getAsJsonArray("answer").forEach(a -> answer.add(a.getAsString()));
        return Json.map("id", str(q, "id"), "question", str(q, "question"), "options", options,
                "answer_id", withAnswer ? String.join(",", answer) : null,
                "analysis", withAnswer ? str(q, "analysis") : null);
    }

    /** Option ids from a JSON string or array. */
    private static Set<String> ids(JsonElement e) {
        Set<String> out = new HashSet<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        } else {
            out.add(e.getAsString());
        }
        return out;
    }

    private List<Object> files(Request req, JsonObject section, String key) {
        List<Object> out = new ArrayList<>();
        if (section.has(key)) {
            for (JsonElement e : section.getAsJsonArray(key)) {
                JsonObject f = e.getAsJsonObject();
                out.add(Json.map("title", str(f, "title"), "picture", f.has("picture") ? str(f, "picture") : "",
                        "word_studio", req.baseUrl() + "train/files/" + str(f, "file")));
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
