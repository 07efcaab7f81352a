// Stand-in for the app's backend: the tiny JSON reader and writer the replacement server uses
// (JDK only, so it also runs outside Android tests).
package com.valtenex.rmd.stub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    /** A JSON object; keys starting with "_" are the server's own and never sent. */
    static final class Obj extends LinkedHashMap<String, Object> {
        Obj a(String k, Object v) {
            put(k, v);
            return this;
        }

        boolean has(String k) {
            return containsKey(k);
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        int i(String k) {
            return num(get(k));
        }

        @SuppressWarnings("unchecked")
        List<Obj> list(String k) {
            Object v = get(k);
            if (!(v instanceof List)) {
                put(k, v = new ArrayList<Obj>());
            }
            return (List<Obj>) v;
        }
    }

    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        if (j.ws() < text.length()) throw j.bad();
        return v;
    }

    static int num(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private IllegalArgumentException bad() {
        return new IllegalArgumentException("bad JSON at " + i);
    }

    private int ws() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    private Object value() {
        if (ws() >= s.length()) throw bad();
        char c = s.charAt(i);
        if (c == '{') {
            Obj o = new Obj();
            i++;
            if (ws() < s.length() && s.charAt(i) == '}') {
                i++;
                return o;
            }
            do {
                ws();
                String k = str();
                if (ws() >= s.length() || s.charAt(i++) != ':') throw bad();
                o.put(k, value());
            } while (sep('}'));
            return o;
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            i++;
            if (ws() < s.length() && s.charAt(i) == ']') {
                i++;
                return l;
            }
            do {
                l.add(value());
            } while (sep(']'));
            return l;
        }
        if (c == '"') return str();
        for (String w : new String[] {"true", "false", "null"}) {
            if (s.startsWith(w, i)) {
                i += w.length();
                return w.equals("null") ? null : Boolean.valueOf(w);
            }
        }
        int b = i;
        while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
        String n = s.substring(b, i);
        try {
            return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        } catch (NumberFormatException e) {
            throw bad();
        }
    }

    private boolean sep(char end) {
        if (ws() >= s.length()) throw bad();
        char c = s.charAt(i++);
        if (c == ',') return true;
        if (c != end) throw bad();
        return false;
    }

    private String str() {
        if (i >= s.length() || s.charAt(i) != '"') throw bad();
        StringBuilder b = new StringBuilder();
        for (i++; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                i++;
                return b.toString();
            }
            if (c == '\\' && ++i < s.length()) {
                c = s.charAt(i);
                int k = "bfnrt".indexOf(c);
                if (c == 'u' && i + 4 < s.length()) {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (k >= 0) {
                    c = "\b\f\n\r\t".charAt(k);
                }
            }
            b.append(c);
        }
        throw bad();
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                String k = String.valueOf(e.getKey());
                if (k.startsWith("_")) continue;
                if (!first) b.append(',');
                first = false;
                write(b, k);
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (v instanceof Collection) {
            b.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) b.append(',');
                first = false;
                write(b, o);
            }
            b.append(']');
        } else if (v == null || v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
