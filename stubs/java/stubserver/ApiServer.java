/*
 * Stand-in for the app's server, written for this project from the app's own calls
 * (common.http.request.ApiService through RequestModel). It is not the real server: a plain JDK
 * HttpServer on 127.0.0.1 that keeps accounts, students, day stats and messages in memory.
 * Validation codes are "sent" by printing them on the log stream.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.ToLongFunction;

/**
 * Answers every path under /glassApi/{api_version}/ that the app calls, always with HTTP 200 and
 * the body {code, message, data}; code 200 is success.
 */
public class ApiServer {

    /** Port setting read by the no-argument constructor; 0 takes any free port. */
    public static final String PORT_SETTING = "stubserver.port";

    private static final int SUCCEED = 200;
    private static final int FAILED = 400;
    /** TOKEN_EXPIRED and NO_TOKEN of AppConstant.TOKEN_CODES. */
    private static final int TOKEN_EXPIRED = 402;
    private static final int NO_TOKEN = 405;
    /** The code the login and forgotten-password screens show as "phone not registered". */
    private static final int UNREGISTERED = 4405;
    /** Scenes of getValidationCode as the screens send them. */
    private static final int SCENE_CODE_LOGIN = 1;
    private static final int SCENE_REGISTER = 2;
    private static final int SCENE_FORGET_PWD = 3;
    private static final int SCENE_SHARE_USER = 4;
    private static final int TOP_COUNT = 10;

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final HttpServer server;
    private final PrintStream log;

    private long nextId = 1;
    /** "phone#scene" -> the last code sent. */
    private final Map<String, String> codes = new HashMap<>();
    /** phone -> account. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<Long, Student> students = new HashMap<>();
    /** student id -> date ("yyyy-MM-dd") -> that day's values. */
    private final Map<Long, TreeMap<String, DayStat>> stats = new HashMap<>();
    /** account id -> chat, oldest first. */
    private final Map<Long, List<Message>> messages = new HashMap<>();

    public ApiServer() throws IOException {
        this(Integer.getInteger(PORT_SETTING, 0), System.out);
    }

    public ApiServer(int port, PrintStream log) throws IOException {
        this.log = log;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    /** Base URL for Api.DOMAIN, with the trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The customer-service side of the chat: adds an unread reply to the account's messages.
     */
    public synchronized void reply(long userId, String text) {
        chat(userId).add(new Message(text, 0, true));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = answer(exchange);
        } catch (Refusal refusal) {
            answer = new Answer(refusal.code, refusal.getMessage(), null);
        } catch (NumberFormatException | JsonParseException e) {
            answer = new Answer(FAILED, "参数错误", null);
        } catch (RuntimeException e) {
            e.printStackTrace(log);
            answer = new Answer(500, "服务器错误", null);
        }
        byte[] body = gson.toJson(answer == null ? new Answer(404, "接口不存在", null) : answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Answer answer(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().replaceFirst("^/glassApi/[^/]+", "");
        String body = read(exchange.getRequestBody());
        Map<String, String> in = form(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            in.putAll(form(body));
        }
        String phone = in.get("phone");
        switch (route) {
            case "/user/getValidationCode":
                return sendCode(phone, (int) number(in, "sceneCode"));
            case "/user/register":
                checkCode(phone, SCENE_REGISTER, in.get("code"));
                if (accounts.containsKey(phone)) {
                    throw new Refusal(FAILED, "该手机号已注册");
                }
                Account created = new Account(nextId++, in.get("password"));
                accounts.put(phone, created);
                created.students.add(newStudent(in.get("childName")));
                return signIn(exchange, created);
            case "/user/login":
                Account account = registered(phone);
                if (!account.password.equals(in.get("password"))) {
                    throw new Refusal(FAILED, "密码错误");
                }
                return signIn(exchange, account);
            case "/user/codeLogin":
                Account byCode = registered(phone);
                checkCode(phone, SCENE_CODE_LOGIN, in.get("code"));
                return signIn(exchange, byCode);
            case "/user/modifyPassWord":
                Account forgotten = registered(phone);
                checkCode(phone, SCENE_FORGET_PWD, in.get("code"));
                forgotten.password = in.get("passWord");
                return ok(null);
            default:
                break;
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || token.isEmpty()) {
            return new Answer(NO_TOKEN, "请先登录", null);
        }
        Account me = tokens.get(token);
        if (me == null) {
            return new Answer(TOKEN_EXPIRED, "登录已失效，请重新登录", null);
        }
        return answerSignedIn(route, in, body, me, token);
    }

    private Answer answerSignedIn(String route, Map<String, String> in, String body, Account me,
                                  String token) {
        switch (route) {
            case "/user/loginOut":
                tokens.remove(token);
                return ok(null);
            case "/user/addShareUser":
                return addShareUser(me, in);
            case "/student/list":
                return ok(studentData(me));
            case "/user/addChild":
                Student child = newStudent(in.get("childName"));
                child.birthday = in.get("birthday");
                child.sex = (int) number(in, "sex");
                child.stature = in.get("stature");
                child.weight = in.get("weight");
                me.students.add(child);
                return ok(json(child, me));
            case "/student/switchUser":
                me.current = own(me, in.get("studentId")).id;
                return ok(null);
            case "/student/update":
                return updateStudent(own(me, in.get("id")), in, me);
            case "/device/bind":
                Student bound = own(me, in.get("studentId"));
                bound.hardware = in.get("hardwareMac");
                bound.bindingStatus = "1";
                bound.bindingDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                return ok(json(bound, me));
            case "/device/unbind":
                Student unbound = own(me, in.get("studentId"));
                unbound.hardware = null;
                unbound.bindingStatus = null;
                unbound.bindingDate = null;
                return ok(null);
            case "/device/getBindState":
                return ok(json(own(me, in.get("studentId")), me));
            case "/device/uploadStat":
                DayStat uploaded = gson.fromJson(body, DayStat.class);
                if (uploaded == null || uploaded.date == null) {
                    throw new Refusal(FAILED, "缺少日期");
                }
                days(own(me, String.valueOf(uploaded.studentId))).put(uploaded.date, uploaded);
                return ok(null);
            case "/device/getDayStat":
                Student asked = own(me, in.get("studentId"));
                String date = day(number(in, "date"));
                DayStat stat = days(asked).get(date);
                return ok(stat != null ? stat : new DayStat(asked.id, date));
            case "/device/getDayStatList":
                Student listed = own(me, in.get("studentId"));
                return ok(new ArrayList<>(days(listed).headMap(day(number(in, "date")), true).values()));
            case "/stat/updateUseTime":
                dayStat(me, in).userTime = (int) number(in, "useTime");
                return ok(null);
            case "/stat/updateOuterTime":
                dayStat(me, in).sport = number(in, "outerTime");
                return ok(null);
            case "/stat/updateWalkStep":
                dayStat(me, in).steps = number(in, "walkStep");
                return ok(null);
            case "/stat/getUseTop":
                return ok(rank(own(me, in.get("studentId")), d -> d.userTime));
            case "/stat/getOuterTime":
                return ok(rank(own(me, in.get("studentId")), d -> (long) d.sport));
            case "/stat/getWalkStepTop":
                return ok(rank(own(me, in.get("studentId")), d -> d.steps));
            case "/user/message/sendMessage":
                long from = number(in, "userId");
                chat(from).add(new Message(in.get("message"), (int) from, false));
                return ok(null);
            case "/user/message/recentlyMessages":
                return ok(chat(number(in, "userId")));
            case "/user/message/readMessages":
                for (Message message : chat(number(in, "userId"))) {
                    message.read = true;
                }
                return ok(null);
            case "/user/message/unReadMessagesCount":
                int unread = 0;
                for (Message message : chat(number(in, "userId"))) {
                    unread += message.isReply && !message.read ? 1 : 0;
                }
                return ok(unread);
            default:
                return null;
        }
    }

    private Answer sendCode(String phone, int scene) {
        boolean known = accounts.containsKey(phone);
        if (!known && (scene == SCENE_CODE_LOGIN || scene == SCENE_FORGET_PWD)) {
            throw new Refusal(UNREGISTERED, "该手机号未注册");
        }
        if (known && scene == SCENE_REGISTER) {
            throw new Refusal(FAILED, "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + scene, code);
        log.println("stubserver: validation code " + code + " for " + phone + " (scene " + scene + ")");
        return ok(null);
    }

    /** A code is good once: the last one sent for this phone and scene. */
    private void checkCode(String phone, int scene, String code) {
        String key = phone + "#" + scene;
        if (code == null || !code.equals(codes.get(key))) {
            throw new Refusal(FAILED, "验证码错误");
        }
        codes.remove(key);
    }

    private Account registered(String phone) {
        Account account = accounts.get(phone);
        if (account == null) {
            throw new Refusal(UNREGISTERED, "该手机号未注册");
        }
        return account;
    }

    private Answer signIn(HttpExchange exchange, Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        exchange.getResponseHeaders().set("Authorization", token);
        return ok(studentData(account));
    }

    /**
     * The shared user (an account for the given phone, made with the given password if new) gets
     * this account's students.
     */
    private Answer addShareUser(Account me, Map<String, String> in) {
        String phone = in.get("phone");
        checkCode(phone, SCENE_SHARE_USER, in.get("code"));
        Account shared = accounts.get(phone);
        if (shared == null) {
            shared = new Account(nextId++, in.get("password"));
            accounts.put(phone, shared);
        }
        shared.name = in.get("childName");
        for (Student student : me.students) {
            if (!shared.students.contains(student)) {
                shared.students.add(student);
            }
        }
        return new Answer(SUCCEED, "添加成功", null);
    }

    /** Retrofit leaves out null fields, so a field that is not sent keeps its value. */
    private Answer updateStudent(Student student, Map<String, String> in, Account me) {
        student.schoolAddress = in.getOrDefault("schoolAddress", student.schoolAddress);
        student.schoolGrade = in.getOrDefault("schoolGrade", student.schoolGrade);
        student.schoolName = in.getOrDefault("schoolName", student.schoolName);
        student.name = in.getOrDefault("studentName", student.name);
        student.birthday = in.getOrDefault("birthday", student.birthday);
        student.stature = String.valueOf(number(in, "stature"));
        String weight = String.valueOf(Float.parseFloat(String.valueOf(in.get("weight"))));
        student.weight = weight.endsWith(".0") ? weight.substring(0, weight.length() - 2) : weight;
        student.sex = (int) number(in, "sex");
        return new Answer(SUCCEED, "修改成功", json(student, me));
    }

    /**
     * Today's ranking by one value over every student that has a record today; rank 0 when the
     * asking student has none.
     */
    private Map<String, Object> rank(Student asking, ToLongFunction<DayStat> value) {
        String today = day(System.currentTimeMillis());
        List<DayStat> ranked = new ArrayList<>();
        for (TreeMap<String, DayStat> byDay : stats.values()) {
            if (byDay.containsKey(today)) {
                ranked.add(byDay.get(today));
            }
        }
        ranked.sort((a, b) -> Long.compare(value.applyAsLong(b), value.applyAsLong(a)));
        List<Map<String, Object>> top = new ArrayList<>();
        int userRank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            DayStat stat = ranked.get(i);
            if (stat.studentId == asking.id) {
                userRank = i + 1;
            }
            if (i < TOP_COUNT) {
                Map<String, Object> place = new LinkedHashMap<>();
                place.put("studentName", students.get(stat.studentId).name);
                place.put("useTime", value.applyAsLong(stat));
                top.add(place);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userRank", userRank);
        result.put("topList", top);
        result.put("todayTotalUserCount", ranked.size());
        return result;
    }

    /** StudentData: the account's students, the current one first. */
    private Map<String, Object> studentData(Account account) {
        List<JsonElement> list = new ArrayList<>();
        for (Student student : account.students) {
            list.add(student.id == account.current ? 0 : list.size(), json(student, account));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", account.id);
        data.put("studentList", list);
        return data;
    }

    /** A student in UserInfo's JSON shape, seen by the given account. */
    private JsonElement json(Student student, Account account) {
        JsonObject object = gson.toJsonTree(student).getAsJsonObject();
        object.addProperty("userId", account.id);
        return object;
    }

    private Student newStudent(String name) {
        Student student = new Student();
        student.id = nextId++;
        student.name = name;
        students.put(student.id, student);
        return student;
    }

    private Student own(Account account, String id) {
        Student student = students.get(Long.parseLong(id));
        if (student == null || !account.students.contains(student)) {
            throw new Refusal(FAILED, "学生不存在");
        }
        return student;
    }

    private TreeMap<String, DayStat> days(Student student) {
        return stats.computeIfAbsent(student.id, id -> new TreeMap<>());
    }

    /** The record of the sent studentId and someday, made empty if there is none yet. */
    private DayStat dayStat(Account me, Map<String, String> in) {
        Student student = own(me, in.get("studentId"));
        String someday = in.get("someday");
        if (someday == null) {
            throw new Refusal(FAILED, "缺少日期");
        }
        return days(student).computeIfAbsent(someday, date -> new DayStat(student.id, date));
    }

    private List<Message> chat(long userId) {
        return messages.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private static Answer ok(Object data) {
        return new Answer(SUCCEED, "成功", data);
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static long number(Map<String, String> in, String name) {
        return Long.parseLong(in.get(name));
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int split = pair.indexOf('=');
            String name = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static class Answer {
        final int code;
        final String message;
        final Object data;

        Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A request the server turns down: answered with its code and message. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Account {
        final long id;
        String password;
        String name;
        long current;
        final List<Student> students = new ArrayList<>();

        Account(long id, String password) {
            this.id = id;
            this.password = password;
        }
    }

    /** Field names are the JSON keys of UserInfo. */
    private static class Student {
        long id;
        String name;
        int sex;
        String hardware;
        String birthday;
        String stature;
        String weight;
        String schoolAddress;
        String schoolGrade;
        String schoolName;
        String bindingDate;
        String bindingStatus;
    }

    /** Field names are those of UploadDayStatRequest. */
    private static class DayStat {
        int abnormalreadAverageilluminationvalue;
        int abnormalreadTime;
        double cervicalVertebra;
        int closeEyeTime;
        int modetimeComputer;
        int modetimeRead;
        int modetimeTv;
        int normalreadAverageilluminationvalue;
        int normalreadTime;
        long studentId;
        int userTime;
        double sport;
        long sunLight;
        long steps;
        String date;

        DayStat(long studentId, String date) {
            this.studentId = studentId;
            this.date = date;
        }
    }

    /** Field names are those of MessageBean; read stays on the server. */
    private static class Message {
        final String message;
        final int fromUser;
        final long sendTime = System.currentTimeMillis();
        final boolean isReply;
        transient boolean read;

        Message(String message, int fromUser, boolean isReply) {
            this.message = message;
            this.fromUser = fromUser;
            this.isReply = isReply;
        }
    }
}
