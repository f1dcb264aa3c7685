// Stand-in for Firebase Realtime Database's Path (shrunk name core.l): a location, its keys joined by '/'.
package com.google.firebase.database.core;

public class l {
    public final String p;

    public l(String path) {
        StringBuilder sb = new StringBuilder();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(key);
            }
        }
        p = sb.toString();
    }

    public l g(String child) {
        return new l(p + "/" + child);
    }

    public String[] keys() {
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    @Override
    public String toString() {
        return "/" + p;
    }
}
