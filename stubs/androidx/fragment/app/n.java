// Stand-in for AndroidX Fragment (shrunk name n): a framework Fragment whose lifecycle calls the shrunk steps.
package androidx.fragment.app;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Runs on the framework Fragment, deprecated since API 28, not on AndroidX's own fragment manager
 * and lifecycle.
 */
public class n extends Fragment {
    public Bundle x_2;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        x_2 = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        H(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        I(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return J(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        F();
    }

    @Override
    public void onResume() {
        super.onResume();
        P();
    }

    @Override
    public void onPause() {
        super.onPause();
        O();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        K();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        M();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        G(requestCode, resultCode, data);
    }

    public void H(Context context) {
    }

    public void I(Bundle savedInstanceState) {
    }

    public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void F() {
    }

    public void P() {
    }

    public void O() {
    }

    public void L() {
    }

    public void K() {
    }

    public void M() {
    }

    public void G(int requestCode, int resultCode, Intent data) {
    }

    public q r() {
        return (q) getActivity();
    }

    /**
     * w() and a0() both pass getContext() through, so they give null when detached and never
     * throw.
     */
    public Context w() {
        return getContext();
    }

    public Context a0() {
        return getContext();
    }

    public String E(int resId) {
        return getString(resId);
    }

    public void f0(Intent intent) {
        startActivity(intent);
    }
}
