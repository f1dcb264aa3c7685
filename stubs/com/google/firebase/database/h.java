// Stand-in for Firebase Realtime Database's DatabaseReference (shrunk name h); every reference made is a DatabaseReference.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.l;
import com.google.firebase.database.core.view.j;

import java.util.Map;

public class h extends o {
    // CompletionListener
    public interface a {
        void a(c error, h ref);
    }

    public h(Repo repo, l path) {
        super(repo, path, new j(), false);
    }

    @Override
    public DatabaseReference g(String child) {
        return new DatabaseReference(a_5, super.g(child));
    }

    public DatabaseReference child(String child) {
        return g(child);
    }

    // getKey: null at the root
    public String h() {
        return p.isEmpty() ? null : p.substring(p.lastIndexOf('/') + 1);
    }

    // push
    public DatabaseReference i() {
        return g(a_5.pushId());
    }

    // setValue: null (or an empty map) removes
    public void k(Object value) {
        a_5.write(this, value);
    }

    // setValue(value, priority, listener); priorities are not kept
    public void l(Object value, com.google.firebase.database.snapshot.n priority, a listener) {
        k(value);
        done(listener);
    }

    // updateChildren: each key is a child path
    public void m(Map<String, Object> values, a listener) {
        a_5.update(this, values);
        done(listener);
    }

    // runTransaction: the handler sees the value here, what it sets is written, then it is told it is done
    public void j(t.a handler) {
        // The handler runs once, and whatever the data holds afterwards is always written;
        // Firebase may run it again and writes nothing when it aborts.
        synchronized (a_5) {
            m data = new m(a_5.read(this));
            handler.b(data);
            k(data.a_5.q_2.getValue());
        }
        new Handler(Looper.getMainLooper()).post(handler::a);
    }

    private void done(a listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null, this));
    }
}
