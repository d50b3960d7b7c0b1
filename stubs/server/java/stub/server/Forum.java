/*
 * Stand-in for the app's server, which can't be had: the forum part (topic lists, a topic with its
 * replies, posting topics and replies, deleting one's own, the operator's notices).
 */
package stub.server;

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

final class Forum {

    private Forum() {
    }

    private static State.Topic topic(State s, int id) {
        for (State.Topic t : s.topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private static int replyCount(State.Topic t) {
        int n = t.replies.size();
        for (State.Reply r : t.replies) {
            n += r.children.size();
        }
        return n;
    }

    static void register(Map<String, Handler> h) {
        // input_type: 1 newest first, 2 most replied first, 3 most visited first, 4 input_userid's own
        h.put("topiclist", (p, f, s) -> {
            List<State.Topic> all = new ArrayList<>(s.topics);
            all.sort(Comparator.comparingLong((State.Topic t) -> t.date).reversed());
            int type = i(p, "input_type");
            if (type == 2) {
                all.sort(Comparator.comparingInt(Forum::replyCount).reversed());
            } else if (type == 3) {
                all.sort(Comparator.comparingInt((State.Topic t) -> t.hit).reversed());
            } else if (type == 4) {
                all.removeIf(t -> t.userid != i(p, "input_userid"));
            }
            Map<String, Object> out = map();
            List<Object> rows = new ArrayList<>();
            for (State.Topic t : page(all, p, out)) {
                State.User u = s.user(t.userid);
                rows.add(map("id", t.id, "topicid", t.id, "userid", t.userid,
                        "nickname", u == null ? null : u.nickname, "name", t.name, "date", t.date,
                        "essence", t.essence, "top", t.top, "hit", t.hit));
            }
            out.put("topiclist", rows);
            return out;
        });
        // input_userid + input_id: 1 when the topic was the user's and is gone
        h.put("userdeleteTopic", (p, f, s) -> {
            State.Topic t = topic(s, i(p, "input_id"));
            if (t == null || t.userid != i(p, "input_userid")) {
                return result(0);
            }
            s.topics.remove(t);
            return result(1);
        });
        // input_id: the topic (one more visit), its images and one page of replies, oldest first
        h.put("topicDetail", (p, f, s) -> {
            State.Topic t = topic(s, i(p, "input_id"));
            if (t == null) {
                return map();
            }
            t.hit++;
            State.User u = s.user(t.userid);
            Map<String, Object> out = map("topic", map("id", t.id, "userid", t.userid,
                    "nickname", u == null ? null : u.nickname, "headimage", u == null ? null : u.headimage,
                    "name", t.name, "content", t.content, "date", t.date, "count", t.hit));
            List<Object> images = new ArrayList<>();
            for (String image : t.images) {
                images.add(map("image", image));
            }
            out.put("topicimage", images);
            List<Object> replies = new ArrayList<>();
            for (State.Reply r : page(t.replies, p, out)) {
                State.User ru = s.user(r.userid);
                List<Object> children = new ArrayList<>();
                for (State.Reply c : r.children) {
                    State.User cu = s.user(c.userid);
                    // the app shows the delete icon where id is the user's own id, and deletes by replyid
                    children.add(map("id", c.userid, "replyid", c.id, "userid", c.userid,
                            "rnickname", cu == null ? null : cu.nickname, "content", c.content, "date", c.date));
                }
                replies.add(map("id", r.id, "userid", r.userid, "nickname", ru == null ? null : ru.nickname,
                        "headimage", ru == null ? null : ru.headimage, "content", r.content, "date", r.date,
                        "replyToReply", children));
            }
            out.put("reply", replies);
            out.put("replyCount", map("count", replyCount(t)));
            return out;
        });
        // multipart: input_topicid, input_userid, input_content, input_replyid (0 = on the topic)
        h.put("reply", (p, f, s) -> {
            State.Topic t = topic(s, i(p, "input_topicid"));
            if (t == null || s.user(i(p, "input_userid")) == null) {
                return result(-1);
            }
            State.Reply r = new State.Reply();
            r.id = s.nextId();
            r.userid = i(p, "input_userid");
            r.content = s(p, "input_content");
            r.date = System.currentTimeMillis();
            int to = i(p, "input_replyid");
            if (to == 0) {
                t.replies.add(r);
                return result(r.id);
            }
            for (State.Reply parent : t.replies) {
                if (parent.id == to) {
                    parent.children.add(r);
                    return result(r.id);
                }
            }
            return result(-1);
        });
        // input_replyid + input_userid: 1 when the user's reply to the topic is gone
        h.put("deleteReplyToTopic", (p, f, s) -> {
            for (State.Topic t : s.topics) {
                if (t.replies.removeIf(r -> r.id == i(p, "input_replyid") && r.userid == i(p, "input_userid"))) {
                    return result(1);
                }
            }
            return result(0);
        });
        // input_replyid + input_userid: 1 when the user's reply to a reply is gone
        h.put("deleteReplyToReplys", (p, f, s) -> {
            for (State.Topic t : s.topics) {
                for (State.Reply r : t.replies) {
                    if (r.children.removeIf(c -> c.id == i(p, "input_replyid") && c.userid == i(p, "input_userid"))) {
                        return result(1);
                    }
                }
            }
            return result(0);
        });
        // multipart: input_name (title), input_userid, input_content and the files input_image
        h.put("topic", (p, f, s) -> {
            if (s.user(i(p, "input_userid")) == null) {
                return result(0);
            }
            State.Topic t = new State.Topic();
            t.id = s.nextId();
            t.userid = i(p, "input_userid");
            t.name = s(p, "input_name");
            t.content = s(p, "input_content");
            t.date = System.currentTimeMillis();
            t.images.addAll(files(f, "input_image"));
            s.topics.add(t);
            return result(t.id);
        });
        // the operator's notices, newest first
        h.put("showNoticeList", (p, f, s) -> {
            List<Map<String, Object>> notices = new ArrayList<>(s.notices);
            notices.sort(Comparator.comparingLong((Map<String, Object> n) -> (Long) n.get("date")).reversed());
            return map("notice", notices);
        });
    }
}
