/**
 * Stand-in for android.support.v4.app.s, the short name of Fragment: a(LayoutInflater,
 * ViewGroup, Bundle) is onCreateView, f() onStart, g(Bundle) setArguments, j() getArguments,
 * k() and l() getActivity, m() getResources, a(Intent) startActivity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class s extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        f();
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void f() {
        super.onStart();
    }

    public void g(Bundle arguments) {
        setArguments(arguments);
    }

    public Bundle j() {
        return getArguments();
    }

    public Activity k() {
        return getActivity();
    }

    public Activity l() {
        return getActivity();
    }

    public Resources m() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
