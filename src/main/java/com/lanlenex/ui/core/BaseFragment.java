/*
 * Base for fragments: onCreate calls initVariables and may register with EventBus. onCreateView
 * inflates the layout and binds views, and onViewCreated then runs setUpView and setUpData. Views
 * are unbound with the view in onDestroyView, while the EventBus registration lasts until
 * onDestroy.
 */
package com.lanlenex.ui.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlenex.util.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：initVariables -> 加载布局并绑定view -> setUpView -> setUpData
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        if (isBindEventBusHere()) {
            // Registered for the whole fragment life, so onEventComming may run while no view
            // exists, between onDestroyView and the next onCreateView.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        // Bound to rootView; after onDestroyView unbinds, a new view is bound on the next
        // onCreateView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view);
        setUpData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same isBindEventBusHere answer as onCreate, or the unregister will not match.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        onEventComming(eventCenter);
    }

    public abstract void setUpView(View rootView);

    public abstract void setUpData();

    protected abstract int getContentViewLayoutID();

    protected abstract void initVariables();

    protected abstract boolean isBindEventBusHere();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        // getActivity() is null while detached, so navigation works only when the fragment is
        // attached.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }
}
