/*
 * Stand-in for the app's server, which can't be had: the accounts part (register with an SMS
 * code, log in by phone and password or through a third-party platform, reset and change the
 * password, read and update the personal information).
 */
package stub.server;

import static stub.server.Handler.d;
import static stub.server.Handler.files;
import static stub.server.Handler.i;
import static stub.server.Handler.map;
import static stub.server.Handler.result;
import static stub.server.Handler.s;

import java.util.List;
import java.util.Map;

final class Accounts {

    private Accounts() {
    }

    /** The user as the app's Userinfo reads it. */
    static Map<String, Object> info(State.User u) {
        return map("id", u.id, "username", u.username, "nickname", u.nickname, "telphone", u.telphone,
                "role", u.role, "headimage", u.headimage, "sex", u.sex, "area", u.area, "hobby", u.hobby,
                "bloodtype", u.bloodtype, "constellation", u.constellation, "sign", u.sign);
    }

    private static void locate(State.User u, Map<String, String> p) {
        if (d(p, "input_latitude") != 0 || d(p, "input_longitude") != 0) {
            u.latitude = d(p, "input_latitude");
            u.longitude = d(p, "input_longitude");
        }
    }

    private static boolean isAgent(State s, String phone) {
        for (Map<String, Object> agent : s.service) {
            if (phone.equals(agent.get("telphone"))) {
                return true;
            }
        }
        return false;
    }

    private static State.User newUser(State s, Map<String, String> p) {
        State.User u = new State.User();
        u.id = s.nextId();
        u.telphone = s(p, "input_telphone");
        u.password = s(p, "input_password");
        u.nickname = s(p, "input_nickname");
        u.sex = i(p, "input_sex");
        u.points = s.startPoints;
        locate(u, p);
        s.users.put(u.id, u);
        return u;
    }

    static void register(Map<String, Handler> h) {
        // input_telphone; result is the code sent by SMS, -1 when the phone is taken
        h.put("registerCheckPassword", (p, f, s) -> {
            String phone = s(p, "input_telphone");
            return result(s.userByPhone(phone) != null ? -1 : s.newSmsCode(phone));
        });
        // result is the new user's id with its userinfo; -2 nickname taken, -1 phone taken
        h.put("register", (p, f, s) -> {
            if (s.userByPhone(s(p, "input_telphone")) != null || isAgent(s, s(p, "input_telphone"))) {
                return result(-1);
            }
            for (State.User other : s.users.values()) {
                if (other.nickname.equals(s(p, "input_nickname"))) {
                    return result(-2);
                }
            }
            State.User u = newUser(s, p);
            u.username = s(p, "input_username");
            u.area = s(p, "input_areaname");
            u.isIdentity = s(p, "input_isIdentity");
            return map("result", u.id, "userinfo", info(u));
        });
        // input_telphone + input_password; -1 wrong pair, -5 a customer-service account
        h.put("login", (p, f, s) -> {
            if (isAgent(s, s(p, "input_telphone"))) {
                return result(-5);
            }
            State.User u = s.userByPhone(s(p, "input_telphone"));
            if (u == null || !u.password.equals(s(p, "input_password"))) {
                return result(-1);
            }
            u.online = true;
            u.isIdentity = s(p, "input_isIdentity");
            locate(u, p);
            return map("result", 1, "userinfo", info(u));
        });
        // signs in a platform account, registering it the first time; userinfo is a list here
        h.put("thirdLogin", (p, f, s) -> {
            State.User u = s.userByPhone(s(p, "input_telphone"));
            if (u == null) {
                u = newUser(s, p);
            } else if (!u.password.equals(s(p, "input_password"))) {
                return map();
            }
            u.online = true;
            locate(u, p);
            return map("userinfo", List.of(info(u)));
        });
        // input_telphone; result is the code sent by SMS for a registered phone, else -1
        h.put("findPassword", (p, f, s) -> {
            String phone = s(p, "input_telphone");
            return result(s.userByPhone(phone) == null ? -1 : s.newSmsCode(phone));
        });
        // input_telphone + input_password: the new password after the SMS code was checked
        h.put("updatePasswords", (p, f, s) -> {
            State.User u = s.userByPhone(s(p, "input_telphone"));
            if (u == null) {
                return result(-1);
            }
            u.password = s(p, "input_password");
            return result(1);
        });
        // input_id + input_password: the new password
        h.put("updatePassword", (p, f, s) -> {
            State.User u = s.user(i(p, "input_id"));
            if (u == null) {
                return result(-1);
            }
            u.password = s(p, "input_password");
            return result(1);
        });
        // input_id; userinfo and grade
        h.put("personInfo", (p, f, s) -> {
            State.User u = s.user(i(p, "input_id"));
            return u == null ? map() : map("userinfo", info(u), "grade", s.grade(u));
        });
        // multipart: the personal fields and, when sent, the file input_headimage
        h.put("upUserInfo", (p, f, s) -> {
            State.User u = s.user(i(p, "input_id"));
            if (u == null) {
                return result(0);
            }
            u.sign = s(p, "input_sign");
            u.sex = i(p, "input_sex");
            u.constellation = s(p, "input_constellation");
            u.bloodtype = s(p, "input_bloodtype");
            u.hobby = s(p, "input_hobby");
            u.area = s(p, "input_area");
            u.nickname = s(p, "input_nickname");
            List<String> head = files(f, "input_headimage");
            if (!head.isEmpty()) {
                u.headimage = head.get(0);
            }
            return result(1);
        });
    }
}
