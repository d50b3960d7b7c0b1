/*
 * Stand-in for the app's server, which can't be had: the framework part's endpoints (log out,
 * module hit counter, customer-service agents).
 */
package stub.server;

import static stub.server.Handler.i;
import static stub.server.Handler.map;
import static stub.server.Handler.result;

import java.util.Map;

final class Core {

    private Core() {
    }

    static void register(Map<String, Handler> h) {
        // input_userid; result 1 for a known user, who is then offline
        h.put("userLogout", (p, f, s) -> {
            State.User u = s.user(i(p, "input_userid"));
            if (u == null) {
                return result(0);
            }
            u.online = false;
            return result(1);
        });
        // input_type: the module opened (1 my orchids, 3 me, 4 forum, 5 points, 6 web pages, 8 service)
        h.put("moduleHit", (p, f, s) -> {
            s.hits.merge(i(p, "input_type"), 1, Integer::sum);
            return result(1);
        });
        // the agents from the seed: headimage, nickname, telphone (their chat user name)
        h.put("service", (p, f, s) -> map("service", s.service));
    }
}
