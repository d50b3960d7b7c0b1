/*
 * Stand-in for the app's server, which can't be had: the message board of the customer-service
 * part (leaving a message, reading one's messages back).
 */
package stub.server;

import static stub.server.Handler.i;
import static stub.server.Handler.map;
import static stub.server.Handler.result;
import static stub.server.Handler.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Chat {

    private Chat() {
    }

    static void register(Map<String, Handler> h) {
        // input_userid, input_title, input_content, input_email: result is the message's id
        h.put("message", (p, f, s) -> {
            State.Message m = new State.Message();
            m.id = s.nextId();
            m.userid = i(p, "input_userid");
            m.title = s(p, "input_title");
            m.content = s(p, "input_content");
            m.email = s(p, "input_email");
            m.date = System.currentTimeMillis();
            s.messages.add(m);
            return result(m.id);
        });
        // input_userid: the messages the user left, newest first
        h.put("showMessage", (p, f, s) -> {
            List<Object> rows = new ArrayList<>();
            for (State.Message m : s.messages) {
                if (m.userid == i(p, "input_userid")) {
                    rows.add(0, map("id", m.id, "userid", m.userid, "title", m.title, "content", m.content,
                            "email", m.email, "date", m.date));
                }
            }
            return map("message", rows);
        });
    }
}
