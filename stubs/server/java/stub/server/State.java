/*
 * Stand-in for the app's server, which can't be had: its in-memory data. The operator's content
 * (flower types, goods, gifts, awards, notices, service agents, page texts, the points a new user
 * starts with) is read from the seed file; everything else comes from requests. Handlers run one
 * at a time while the server holds this object's lock.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class State {

    static final class User {
        int id;
        String telphone;
        String password;
        String nickname;
        String username;
        String area;
        int sex;
        String hobby;
        String bloodtype;
        String constellation;
        String sign;
        String headimage;
        String isIdentity;
        int role;
        int points;
        double latitude;
        double longitude;
        boolean online;
    }

    static final class Topic {
        int id;
        int userid;
        String name;
        String content;
        long date;
        int hit;
        int essence;
        int top;
        List<String> images = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
    }

    /** A reply to a topic (replyid 0), or, in children, a reply to such a reply. */
    static final class Reply {
        int id;
        int userid;
        String content;
        long date;
        List<Reply> children = new ArrayList<>();
    }

    static final class Flower {
        int id;
        int userid;
        int flowertypeid;
        String name;
        String image;
        long date;
    }

    static final class Diary {
        int id;
        int userid;
        int flowerid;
        String description;
        long date;
        List<String> images = new ArrayList<>();
    }

    static final class Address {
        int id;
        int userid;
        String name;
        String telphone;
        String postcode;
        String province;
        String city;
        String county;
        String address;
        int type;
    }

    static final class Exchange {
        int userid;
        String address;
        long date;
    }

    static final class Code {
        String code;
        int isExchanged;
    }

    static final class Message {
        int id;
        int userid;
        String title;
        String content;
        String email;
        long date;
    }

    /** A friend request; type 0 pending, 1 refused, 2 agreed. */
    static final class Request {
        int id;
        int from;
        int to;
        int type;
    }

    static final class Dynamic {
        int id;
        int userid;
        String description;
        long date;
        List<String> images = new ArrayList<>();
        Set<Integer> supporters = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id;
        int userid;
        String content;
        long date;
        List<Comment> replies = new ArrayList<>();
    }

    // seed content, as the operator entered it
    final List<Map<String, Object>> flowertypes;
    final List<Map<String, Object>> goods;
    final List<Map<String, Object>> gifts;
    final List<Map<String, Object>> awards;
    final List<Map<String, Object>> notices;
    final List<Map<String, Object>> service;
    final Map<String, Map<String, String>> pages;
    final int startPoints;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Flower> flowers = new ArrayList<>();
    final List<Diary> diaries = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Exchange> exchanges = new ArrayList<>();
    final Map<Integer, List<Code>> codes = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Integer, Integer> hits = new HashMap<>();
    final Map<String, Integer> smsCodes = new HashMap<>();
    final List<Request> requests = new ArrayList<>();
    final Set<String> friendships = new LinkedHashSet<>();
    final List<Dynamic> dynamics = new ArrayList<>();

    final Random random = new Random();
    String baseUrl;
    private int lastId;

    State(String seedFile) {
        String json;
        try {
            json = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("seed file " + seedFile, e);
        }
        Map<String, Object> seed = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        flowertypes = rows(seed, "flowertype");
        goods = rows(seed, "goods");
        gifts = rows(seed, "gifts");
        awards = rows(seed, "award");
        notices = rows(seed, "notice");
        service = rows(seed, "service");
        pages = new Gson().fromJson(new Gson().toJson(seed.get("pages")),
                new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        startPoints = ((Number) seed.get("startPoints")).intValue();
        // ids of new records come after the seed's own
        for (List<Map<String, Object>> l : List.of(flowertypes, goods, gifts, awards, notices)) {
            for (Map<String, Object> row : l) {
                lastId = Math.max(lastId, ((Number) row.get("id")).intValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Map<String, Object> seed, String key) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : (List<Object>) seed.get(key)) {
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) o);
            // Gson reads every number as a double; ids, scores, types and dates are whole numbers
            row.replaceAll((k, v) -> v instanceof Double ? (Object) ((Double) v).longValue() : v);
            l.add(row);
        }
        return l;
    }

    int nextId() {
        return ++lastId;
    }

    /** A fresh six-digit code, as the SMS gateway would send it. */
    int newSmsCode(String phone) {
        int code = 100000 + random.nextInt(900000);
        smsCodes.put(phone, code);
        return code;
    }

    User user(int id) {
        return users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.telphone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user's level: 1, and one more for every ten posts (topics, dynamics, diaries). */
    int grade(User u) {
        int posts = 0;
        for (Topic t : topics) {
            posts += t.userid == u.id ? 1 : 0;
        }
        for (Dynamic d : dynamics) {
            posts += d.userid == u.id ? 1 : 0;
        }
        for (Diary d : diaries) {
            posts += d.userid == u.id ? 1 : 0;
        }
        return 1 + posts / 10;
    }

    static String pair(int a, int b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    boolean friends(int a, int b) {
        return friendships.contains(pair(a, b));
    }

    // What tests may look at.

    /** The last code sent to this phone by registerCheckPassword or findPassword, or 0. */
    public synchronized int smsCode(String phone) {
        Integer code = smsCodes.get(phone);
        return code == null ? 0 : code;
    }

    /** The id of the user registered with this phone, or 0. */
    public synchronized int userId(String phone) {
        User u = userByPhone(phone);
        return u == null ? 0 : u.id;
    }

    /** The points the user has left, or 0 for an unknown user. */
    public synchronized int points(int userId) {
        User u = users.get(userId);
        return u == null ? 0 : u.points;
    }
}
