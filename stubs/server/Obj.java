// Stand-in for the game's real server: a JSON object builder for its messages.
package server;

import java.util.List;

/**
 * Stand-in server (stands in for the game's real server): builds a JSON object the way the
 * client's readers check it: whole numbers without a decimal point, floats always with one.
 */
public class Obj {

    private final StringBuilder sb = new StringBuilder("{");

    public static Obj of() {
        return new Obj();
    }

    public Obj put(String key, Object value) {
        if (sb.length() > 1) sb.append(',');
        quote(sb, key);
        sb.append(':');
        value(sb, value);
        return this;
    }

    @Override
    public String toString() {
        return sb + "}";
    }

    static void value(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Float || value instanceof Double) {
            sb.append(Double.toString(((Number) value).doubleValue()));
        } else if (value instanceof Number || value instanceof Boolean || value instanceof Obj) {
            sb.append(value);
        } else if (value instanceof int[]) {
            sb.append('[');
            int[] a = (int[]) value;
            for (int i = 0; i < a.length; i++) sb.append(i > 0 ? "," : "").append(a[i]);
            sb.append(']');
        } else if (value instanceof Object[] || value instanceof List) {
            Object[] a = value instanceof List ? ((List<?>) value).toArray() : (Object[]) value;
            sb.append('[');
            for (int i = 0; i < a.length; i++) {
                if (i > 0) sb.append(',');
                value(sb, a[i]);
            }
            sb.append(']');
        } else {
            quote(sb, value.toString());
        }
    }

    static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }
}
