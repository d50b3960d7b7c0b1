/*
 * Stand-in for the app's server, which can't be had: the my-orchids part (the flower types to
 * plant, a user's flowers, and each flower's diary with pictures).
 */
package stub.server;

import static stub.server.Handler.files;
import static stub.server.Handler.i;
import static stub.server.Handler.map;
import static stub.server.Handler.page;
import static stub.server.Handler.result;
import static stub.server.Handler.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Orchids {

    private Orchids() {
    }

    static void register(Map<String, Handler> h) {
        // the seed's flower types, a page at a time
        h.put("flowertype", (p, f, s) -> {
            Map<String, Object> out = map();
            out.put("flowertype", page(s.flowertypes, p, out));
            return out;
        });
        // input_userid, input_flowertypeid: result is the new flower's id, -1 if either is unknown
        h.put("plantflower", (p, f, s) -> {
            Map<String, Object> type = null;
            for (Map<String, Object> t : s.flowertypes) {
                if (((Long) t.get("id")).intValue() == i(p, "input_flowertypeid")) {
                    type = t;
                }
            }
            if (type == null || s.user(i(p, "input_userid")) == null) {
                return result(-1);
            }
            State.Flower fl = new State.Flower();
            fl.id = s.nextId();
            fl.userid = i(p, "input_userid");
            fl.flowertypeid = i(p, "input_flowertypeid");
            fl.name = (String) type.get("name");
            fl.image = (String) type.get("image");
            fl.date = System.currentTimeMillis();
            s.flowers.add(fl);
            return result(fl.id);
        });
        // input_userid: the user's flowers, newest first, a page at a time
        h.put("showflower", (p, f, s) -> {
            List<State.Flower> all = new ArrayList<>();
            for (State.Flower fl : s.flowers) {
                if (fl.userid == i(p, "input_userid")) {
                    all.add(0, fl);
                }
            }
            Map<String, Object> out = map();
            List<Object> rows = new ArrayList<>();
            for (State.Flower fl : page(all, p, out)) {
                rows.add(map("id", fl.id, "userid", fl.userid, "name", fl.name, "image", fl.image, "date", fl.date));
            }
            out.put("flower", rows);
            return out;
        });
        // input_id: 1 when the flower and its diary are gone
        h.put("deleteFlower", (p, f, s) -> {
            int id = i(p, "input_id");
            if (!s.flowers.removeIf(fl -> fl.id == id)) {
                return result(0);
            }
            s.diaries.removeIf(dy -> dy.flowerid == id);
            return result(1);
        });
        // input_flowerid: the flower's diary, newest first
        h.put("showdiary", (p, f, s) -> {
            List<Object> rows = new ArrayList<>();
            for (State.Diary dy : s.diaries) {
                if (dy.flowerid == i(p, "input_flowerid")) {
                    List<Object> images = new ArrayList<>();
                    for (String image : dy.images) {
                        images.add(map("image", image));
                    }
                    rows.add(0, map("id", dy.id, "userid", dy.userid, "flowerid", dy.flowerid,
                            "description", dy.description, "date", dy.date, "diaryimge", images));
                }
            }
            return map("diary", rows);
        });
        // multipart: input_description, input_userid, input_flowerid and the files input_image
        h.put("adddiary", (p, f, s) -> {
            boolean known = false;
            for (State.Flower fl : s.flowers) {
                known |= fl.id == i(p, "input_flowerid");
            }
            if (!known) {
                return result(-1);
            }
            State.Diary dy = new State.Diary();
            dy.id = s.nextId();
            dy.userid = i(p, "input_userid");
            dy.flowerid = i(p, "input_flowerid");
            dy.description = s(p, "input_description");
            dy.date = System.currentTimeMillis();
            dy.images.addAll(files(f, "input_image"));
            s.diaries.add(dy);
            return result(dy.id);
        });
        // input_id: 1 when the diary entry is gone
        h.put("pdeletediary", (p, f, s) -> result(s.diaries.removeIf(dy -> dy.id == i(p, "input_id")) ? 1 : 0));
    }
}
