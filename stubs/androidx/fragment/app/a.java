// Stand-in for AndroidX BackStackRecord / FragmentTransaction (shrunk name a): a framework FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class a {
    private final FragmentTransaction transaction;

    public a(y manager) {
        transaction = manager.fm.beginTransaction();
    }

    // doAddOp: only OP_ADD (1) is used.
    public void f(int containerId, n fragment, String tag, int opcmd) {
        // opcmd is dropped, so every call adds.
        transaction.add(containerId, fragment, tag);
    }

    public void k(n fragment) {
        transaction.show(fragment);
    }

    public void j(n fragment) {
        transaction.hide(fragment);
    }

    public void d() {
        transaction.commit();
    }
}
