/*
 * Stand-in for the app's server, which can't be had: the orchid-friends part (friends and nearby
 * growers with their distance, friend requests, the dynamics a user posts with their pictures,
 * likes, comments and replies to comments).
 */
package stub.server;

import static stub.server.Handler.d;
import static stub.server.Handler.files;
import static stub.server.Handler.i;
import static stub.server.Handler.map;
import static stub.server.Handler.page;
import static stub.server.Handler.result;
import static stub.server.Handler.s;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Friends {

    private Friends() {
    }

    /** The distance in whole metres, 0 when either place is not known. */
    private static double distance(double lat1, double lon1, State.User b) {
        if ((lat1 == 0 && lon1 == 0) || (b.latitude == 0 && b.longitude == 0)) {
            return 0;
        }
        double dLat = Math.toRadians(b.latitude - lat1);
        double dLon = Math.toRadians(b.longitude - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(b.latitude))
                * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** The user, whose place is updated from input_latitude/input_longitude when sent. */
    private static State.User me(State s, Map<String, String> p) {
        State.User u = s.user(i(p, "input_userid"));
        if (u != null && (d(p, "input_latitude") != 0 || d(p, "input_longitude") != 0)) {
            u.latitude = d(p, "input_latitude");
            u.longitude = d(p, "input_longitude");
        }
        return u;
    }

    /** Requests the user sent (those they follow) and received (their fans). */
    private static int requests(State s, int userid, boolean sent) {
        int n = 0;
        for (State.Request r : s.requests) {
            n += (sent ? r.from : r.to) == userid ? 1 : 0;
        }
        return n;
    }

    private static State.Dynamic dynamic(State s, int id) {
        for (State.Dynamic dy : s.dynamics) {
            if (dy.id == id) {
                return dy;
            }
        }
        return null;
    }

    private static List<Object> users(State s, Iterable<Integer> ids) {
        List<Object> l = new ArrayList<>();
        for (int id : ids) {
            State.User u = s.user(id);
            l.add(map("id", u.id, "nickname", u.nickname, "headimage", u.headimage));
        }
        return l;
    }

    // the dynamics of one user (friendid), or of everyone (0), newest first, a page at a time
    private static Map<String, Object> dynamics(State s, Map<String, String> p, int friendid) {
        List<State.Dynamic> all = new ArrayList<>();
        for (State.Dynamic dy : s.dynamics) {
            if (friendid == 0 || dy.userid == friendid) {
                all.add(0, dy);
            }
        }
        Map<String, Object> out = map();
        List<Object> rows = new ArrayList<>();
        for (State.Dynamic dy : page(all, p, out)) {
            State.User u = s.user(dy.userid);
            List<Object> images = new ArrayList<>();
            for (String image : dy.images) {
                images.add(map("image", image));
            }
            rows.add(map("id", dy.id, "friendid", dy.userid, "nickname", u.nickname, "headimage", u.headimage,
                    "description", dy.description, "date", dy.date, "image", images,
                    "countSupport", dy.supporters.size(), "userList", users(s, dy.supporters)));
        }
        out.put("dynamic", rows);
        return out;
    }

    static void register(Map<String, Handler> h) {
        // input_userid and place: the user's friends, a page at a time; state 1 = logged in
        h.put("friends", (p, f, s) -> {
            State.User me = me(s, p);
            List<State.User> all = new ArrayList<>();
            for (State.User u : s.users.values()) {
                if (me != null && u.id != me.id && s.friends(me.id, u.id)) {
                    all.add(u);
                }
            }
            Map<String, Object> out = map();
            List<Object> rows = new ArrayList<>();
            for (State.User u : page(all, p, out)) {
                rows.add(map("friendid", u.id, "nickname", u.nickname, "headimage", u.headimage,
                        "telphone", u.telphone, "state", u.online ? 1 : 0,
                        "distance", distance(d(p, "input_latitude"), d(p, "input_longitude"), u),
                        "attentionCount", requests(s, u.id, true), "fansCount", requests(s, u.id, false)));
            }
            out.put("friends", rows);
            return out;
        });
        // input_userid + input_friendid: 1 when they are no longer friends
        h.put("deletefriends", (p, f, s) ->
                result(s.friendships.remove(State.pair(i(p, "input_userid"), i(p, "input_friendid"))) ? 1 : 0));
        // input_friendid: the friend's profile and grade
        h.put("friendsDetail", (p, f, s) -> {
            State.User u = s.user(i(p, "input_friendid"));
            return u == null ? map() : map("friend", Accounts.info(u), "grade", s.grade(u));
        });
        // input_userid and place: the other users whose place is known, nearest first, a page at a time
        h.put("flowerfriends", (p, f, s) -> {
            State.User me = me(s, p);
            double lat = d(p, "input_latitude");
            double lon = d(p, "input_longitude");
            List<State.User> all = new ArrayList<>(s.users.values());
            all.removeIf(u -> (me != null && u.id == me.id) || (u.latitude == 0 && u.longitude == 0));
            all.sort(Comparator.comparingDouble(u -> distance(lat, lon, u)));
            Map<String, Object> out = map();
            List<Object> rows = new ArrayList<>();
            for (State.User u : page(all, p, out)) {
                rows.add(map("flowerfriendid", u.id, "telphone", u.telphone, "nickname", u.nickname,
                        "headimage", u.headimage, "distance", distance(lat, lon, u), "state", u.online ? 1 : 0,
                        "attention", requests(s, u.id, true), "fans", requests(s, u.id, false)));
            }
            out.put("flowerfriends", rows);
            return out;
        });
        // input_flowerfriendid + input_userid: the profile, grade and isFriends (0 = not yet)
        h.put("flowerfriendsDetail", (p, f, s) -> {
            State.User u = s.user(i(p, "input_flowerfriendid"));
            return u == null ? map() : map("flowerfriend", Accounts.info(u), "grade", s.grade(u),
                    "isFriends", s.friends(u.id, i(p, "input_userid")) ? 1 : 0);
        });
        // input_userid asks input_friendid: the request's id; -1 already friends, -2 already asked
        h.put("askJoinfriends", (p, f, s) -> {
            int from = i(p, "input_userid");
            int to = i(p, "input_friendid");
            if (s.user(from) == null || s.user(to) == null || from == to) {
                return result(0);
            }
            if (s.friends(from, to)) {
                return result(-1);
            }
            for (State.Request r : s.requests) {
                if (r.from == from && r.to == to && r.type == 0) {
                    return result(-2);
                }
            }
            State.Request r = new State.Request();
            r.id = s.nextId();
            r.from = from;
            r.to = to;
            s.requests.add(r);
            return result(r.id);
        });
        // input_friendid (the user): requests to the user (type 0 pending, 1 refused, 2 agreed),
        // and the user's own requests that were refused (state 1), newest first
        h.put("showJoinFriendsLists", (p, f, s) -> {
            int me = i(p, "input_friendid");
            List<Object> rows = new ArrayList<>();
            for (State.Request r : s.requests) {
                if (r.to == me || (r.from == me && r.type == 1)) {
                    State.User other = s.user(r.to == me ? r.from : r.to);
                    rows.add(0, map("id", r.id, "telphone", other.telphone, "nickname", other.nickname,
                            "headimage", other.headimage, "type", r.type, "state", r.to == me ? 0 : 1));
                }
            }
            return map("friends", rows);
        });
        // input_id (request), input_utelphone (the user asked), input_ftelphone (the asker),
        // input_type 1 agree / 0 refuse: 1 when done, 0 when there is no such pending request
        h.put("joinfriends", (p, f, s) -> {
            for (State.Request r : s.requests) {
                if (r.id == i(p, "input_id") && r.type == 0
                        && s.user(r.to).telphone.equals(s(p, "input_utelphone"))
                        && s.user(r.from).telphone.equals(s(p, "input_ftelphone"))) {
                    if (i(p, "input_type") == 1) {
                        r.type = 2;
                        s.friendships.add(State.pair(r.from, r.to));
                    } else {
                        r.type = 1;
                    }
                    return result(1);
                }
            }
            return result(0);
        });
        // input_friendid: that user's dynamics, newest first, a page at a time
        h.put("showfrienddynamic", (p, f, s) -> dynamics(s, p, i(p, "input_friendid")));
        // every user's dynamics, newest first, a page at a time
        h.put("showdynamic", (p, f, s) -> dynamics(s, p, 0));
        // multipart (no first-commit call names the post of a dynamic, so the name is this server's):
        // input_userid, input_description and the files input_image; result is the dynamic's id
        h.put("adddynamic", (p, f, s) -> {
            if (s.user(i(p, "input_userid")) == null) {
                return result(0);
            }
            State.Dynamic dy = new State.Dynamic();
            dy.id = s.nextId();
            dy.userid = i(p, "input_userid");
            dy.description = s(p, "input_description");
            dy.date = System.currentTimeMillis();
            dy.images.addAll(files(f, "input_image"));
            s.dynamics.add(dy);
            return result(dy.id);
        });
        // input_id: the dynamic, its pictures and a page of comments, oldest first (none past the last)
        h.put("dynamicDetail", (p, f, s) -> {
            State.Dynamic dy = dynamic(s, i(p, "input_id"));
            if (dy == null) {
                return map();
            }
            State.User u = s.user(dy.userid);
            Map<String, Object> out = map("dynamic", map("id", dy.id, "friendid", dy.userid,
                    "nickname", u.nickname, "headimage", u.headimage, "description", dy.description, "date", dy.date));
            List<Object> images = new ArrayList<>();
            for (String image : dy.images) {
                images.add(map("image", image));
            }
            out.put("dynamicimage", images);
            List<Object> comments = new ArrayList<>();
            for (State.Comment c : page(dy.comments, p, out)) {
                List<Object> replies = new ArrayList<>();
                for (State.Comment r : c.replies) {
                    State.User ru = s.user(r.userid);
                    replies.add(map("id", r.id, "ruserid", r.userid, "rnickname", ru.nickname,
                            "rheadimage", ru.headimage, "content", r.content, "date", r.date));
                }
                State.User cu = s.user(c.userid);
                comments.add(map("id", c.id, "friendid", c.userid, "nickname", cu.nickname,
                        "headimage", cu.headimage, "content", c.content, "date", c.date, "commentreply", replies));
            }
            out.put("comment", comments.isEmpty() ? null : comments);
            return out;
        });
        // input_supportid (dynamic), input_userid: 1 liked now, 0 liked before
        h.put("support", (p, f, s) -> {
            State.Dynamic dy = dynamic(s, i(p, "input_supportid"));
            return result(dy != null && s.user(i(p, "input_userid")) != null
                    && dy.supporters.add(i(p, "input_userid")) ? 1 : 0);
        });
        // input_supportid (dynamic), input_userid: 1 when the like is taken back
        h.put("cancelSupport", (p, f, s) -> {
            State.Dynamic dy = dynamic(s, i(p, "input_supportid"));
            return result(dy != null && dy.supporters.remove(i(p, "input_userid")) ? 1 : 0);
        });
        // the liked dynamics, a page at a time
        h.put("supportList", (p, f, s) -> {
            List<State.Dynamic> all = new ArrayList<>();
            for (State.Dynamic dy : s.dynamics) {
                if (!dy.supporters.isEmpty()) {
                    all.add(dy);
                }
            }
            Map<String, Object> out = map();
            List<Object> rows = new ArrayList<>();
            for (State.Dynamic dy : page(all, p, out)) {
                rows.add(map("supportid", dy.id, "count", dy.supporters.size(), "user", users(s, dy.supporters)));
            }
            out.put("support", rows);
            return out;
        });
        // input_friendid (the user), input_dynamicid, input_content: result is the comment's id
        h.put("comment", (p, f, s) -> {
            State.Dynamic dy = dynamic(s, i(p, "input_dynamicid"));
            if (dy == null || s.user(i(p, "input_friendid")) == null) {
                return result(0);
            }
            State.Comment c = new State.Comment();
            c.id = s.nextId();
            c.userid = i(p, "input_friendid");
            c.content = s(p, "input_content");
            c.date = System.currentTimeMillis();
            dy.comments.add(c);
            return result(c.id);
        });
        // input_friendid (the user replying), input_userid (the comment's author), input_commentid,
        // input_content: result is the reply's id
        h.put("replycomment", (p, f, s) -> {
            if (s.user(i(p, "input_friendid")) == null) {
                return result(0);
            }
            for (State.Dynamic dy : s.dynamics) {
                for (State.Comment c : dy.comments) {
                    if (c.id == i(p, "input_commentid")) {
                        State.Comment r = new State.Comment();
                        r.id = s.nextId();
                        r.userid = i(p, "input_friendid");
                        r.content = s(p, "input_content");
                        r.date = System.currentTimeMillis();
                        c.replies.add(r);
                        return result(r.id);
                    }
                }
            }
            return result(0);
        });
        // input_id: 1 when the comment is gone
        h.put("deleteCommon", (p, f, s) -> {
            for (State.Dynamic dy : s.dynamics) {
                if (dy.comments.removeIf(c -> c.id == i(p, "input_id"))) {
                    return result(1);
                }
            }
            return result(0);
        });
        // input_id: 1 when the reply to a comment is gone
        h.put("deletecommentreply", (p, f, s) -> {
            for (State.Dynamic dy : s.dynamics) {
                for (State.Comment c : dy.comments) {
                    if (c.replies.removeIf(r -> r.id == i(p, "input_id"))) {
                        return result(1);
                    }
                }
            }
            return result(0);
        });
        // input_id: 1 when the dynamic is gone
        h.put("pdeletedynamic", (p, f, s) -> result(s.dynamics.removeIf(dy -> dy.id == i(p, "input_id")) ? 1 : 0));
    }
}
