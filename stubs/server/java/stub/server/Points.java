/*
 * Stand-in for the app's server, which can't be had: the points part (a user's points, the goods,
 * gift packs and vouchers to exchange them for, the voucher codes won, the delivery addresses).
 */
package stub.server;

import static stub.server.Handler.i;
import static stub.server.Handler.map;
import static stub.server.Handler.page;
import static stub.server.Handler.result;
import static stub.server.Handler.s;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Points {

    /** Exchanges a day allowed per user, and per delivery address. */
    private static final int DAILY = 5;

    private Points() {
    }

    private static Map<String, Object> item(List<Map<String, Object>> items, int id) {
        for (Map<String, Object> item : items) {
            if (((Long) item.get("id")).intValue() == id) {
                return item;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> awards(State s) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : s.awards) {
            Map<String, Object> row = new LinkedHashMap<>(a);
            String url = (String) a.get("url");
            // the app opens url as it is: a page of this server is sent with its full address
            row.put("url", url.contains("://") ? url : s.baseUrl + "/" + url);
            l.add(row);
        }
        return l;
    }

    private static State.Address address(State s, int id) {
        for (State.Address a : s.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    private static void fill(State.Address a, Map<String, String> p) {
        a.name = s(p, "input_name");
        a.telphone = s(p, "input_telphone");
        a.postcode = s(p, "input_postcode");
        a.province = s(p, "input_province");
        a.city = s(p, "input_city");
        a.county = s(p, "input_county");
        a.address = s(p, "input_address");
    }

    /** Makes a the user's only default address. */
    private static void makeDefault(State s, State.Address a) {
        for (State.Address other : s.addresses) {
            if (other.userid == a.userid) {
                other.type = 0;
            }
        }
        a.type = 1;
    }

    private static String newCode(State s) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 10; k++) {
            code.append(letters.charAt(s.random.nextInt(letters.length())));
        }
        return code.toString();
    }

    static void register(Map<String, Handler> h) {
        // input_userid: score.totalscore
        h.put("score", (p, f, s) -> {
            State.User u = s.user(i(p, "input_userid"));
            return u == null ? map() : map("score", map("userid", u.id, "totalscore", u.points));
        });
        // input_type 1: goods, 2: gifts, a page at a time; 3: all the vouchers (award)
        h.put("selectGoodsList", (p, f, s) -> {
            Map<String, Object> out = map();
            int type = i(p, "input_type");
            if (type == 1) {
                out.put("goods", page(s.goods, p, out));
            } else if (type == 2) {
                out.put("gifts", page(s.gifts, p, out));
            } else if (type == 3) {
                out.put("award", awards(s));
            }
            return out;
        });
        // input_userid, input_type (1 goods, 2 gifts, 3 voucher; a voucher is also named by
        // input_awardid alone), input_goodsid, input_address. The price comes from the item.
        // 1 done (a voucher's code in code), -1 too few points, -2 five a day to this address,
        // -3 five a day for this user, 0 unknown user or item.
        h.put("scoreExchange", (p, f, s) -> {
            State.User u = s.user(i(p, "input_userid"));
            int type = p.containsKey("input_awardid") ? 3 : i(p, "input_type");
            int id = p.containsKey("input_awardid") ? i(p, "input_awardid") : i(p, "input_goodsid");
            Map<String, Object> item = item(type == 1 ? s.goods : type == 2 ? s.gifts : type == 3 ? s.awards
                    : new ArrayList<>(), id);
            if (u == null || item == null) {
                return result(0);
            }
            int price = ((Long) item.get("score")).intValue();
            if (u.points < price) {
                return result(-1);
            }
            String address = type == 3 ? "" : s(p, "input_address");
            LocalDate today = LocalDate.now();
            int byUser = 0;
            int byAddress = 0;
            for (State.Exchange e : s.exchanges) {
                if (LocalDate.ofInstant(Instant.ofEpochMilli(e.date), ZoneId.systemDefault()).equals(today)) {
                    byUser += e.userid == u.id ? 1 : 0;
                    byAddress += !address.isEmpty() && address.equals(e.address) ? 1 : 0;
                }
            }
            if (byAddress >= DAILY) {
                return result(-2);
            }
            if (byUser >= DAILY) {
                return result(-3);
            }
            State.Exchange e = new State.Exchange();
            e.userid = u.id;
            e.address = address;
            e.date = System.currentTimeMillis();
            s.exchanges.add(e);
            u.points -= price;
            if (type != 3) {
                return result(1);
            }
            State.Code code = new State.Code();
            code.code = newCode(s);
            s.codes.computeIfAbsent(u.id, k -> new ArrayList<>()).add(code);
            return map("result", 1, "code", code.code);
        });
        // input_userid: the voucher codes won; isExchanged 0 = not used yet
        h.put("exchangeCode", (p, f, s) -> {
            List<Object> rows = new ArrayList<>();
            for (State.Code c : s.codes.getOrDefault(i(p, "input_userid"), new ArrayList<>())) {
                rows.add(map("code", c.code, "isExchanged", c.isExchanged));
            }
            return map("code", rows);
        });
        // input_userid: the user's addresses; type 1 = the default one
        h.put("addressList", (p, f, s) -> {
            List<Object> rows = new ArrayList<>();
            for (State.Address a : s.addresses) {
                if (a.userid == i(p, "input_userid")) {
                    rows.add(map("id", a.id, "userid", a.userid, "name", a.name, "telphone", a.telphone,
                            "postcode", a.postcode, "province", a.province, "city", a.city, "county", a.county,
                            "address", a.address, "type", a.type));
                }
            }
            return map("address", rows);
        });
        // input_userid and the address fields; the user's first address is the default one
        h.put("addAddress", (p, f, s) -> {
            if (s.user(i(p, "input_userid")) == null) {
                return result(0);
            }
            State.Address a = new State.Address();
            a.id = s.nextId();
            a.userid = i(p, "input_userid");
            fill(a, p);
            a.type = 0;
            s.addresses.add(a);
            if (s.addresses.stream().filter(o -> o.userid == a.userid).count() == 1) {
                makeDefault(s, a);
            }
            return result(a.id);
        });
        // input_id, input_userid, the address fields and input_type (1 = make it the default)
        h.put("updateAddress", (p, f, s) -> {
            State.Address a = address(s, i(p, "input_id"));
            if (a == null || a.userid != i(p, "input_userid")) {
                return result(0);
            }
            fill(a, p);
            if (i(p, "input_type") == 1) {
                makeDefault(s, a);
            } else {
                a.type = 0;
            }
            return result(1);
        });
        // input_id: 1 when the address is gone
        h.put("deleteAddress", (p, f, s) -> result(s.addresses.removeIf(a -> a.id == i(p, "input_id")) ? 1 : 0));
    }
}
