/*
 * Stand-in for the app's server, which can't be had: one endpoint. It gets the request's
 * parameters, the stored paths of the uploaded files by part name, and the state, and returns what
 * goes under "data" in the answer. The static helpers build those answers.
 */
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface Handler {

    Object handle(Map<String, String> params, Map<String, List<String>> files, State state);

    /** An ordered map from key, value pairs; null values are left out of the JSON. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> result(int result) {
        return map("result", result);
    }

    /** The parameter as an int: 0 when it is missing or not a number. */
    static int i(Map<String, String> p, String key) {
        return (int) d(p, key);
    }

    /** The parameter as a double: 0 when it is missing or not a number. */
    static double d(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) {
            return 0;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The parameter as sent, or "" when it is missing. */
    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    /** The stored paths of the files sent under this part name (possibly none). */
    static List<String> files(Map<String, List<String>> files, String key) {
        List<String> l = files.get(key);
        return l == null ? new ArrayList<>() : l;
    }

    /**
     * One page of the list, by limit_startPage (or input_page), 1-based, and the page size
     * limit_maxCount (also sent as input_maxcount and limt_maxcount), 10 when not sent. Puts the
     * pagination into out.
     */
    static <T> List<T> page(List<T> all, Map<String, String> p, Map<String, Object> out) {
        int page = p.containsKey("limit_startPage") ? i(p, "limit_startPage") : i(p, "input_page");
        int size = 10;
        for (String key : new String[] {"limit_maxCount", "input_maxcount", "limt_maxcount"}) {
            if (i(p, key) > 0) {
                size = i(p, key);
            }
        }
        page = Math.max(page, 1);
        int total = all.size();
        int pageCount = (total + size - 1) / size;
        out.put("pagination", map("currPage", page, "pageCount", pageCount, "pageSize", size,
                "totalCount", total));
        int from = (int) Math.min((long) (page - 1) * size, total);
        return new ArrayList<>(all.subList(from, Math.min(from + size, total)));
    }
}
