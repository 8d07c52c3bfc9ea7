/*
 * Lets subclasses build their view the way an activity does. onCreateView saves the inflater and
 * container and calls the onLoadContent hook, which is expected to call setContentView. It then
 * returns the view the hook set. setContentView binds ButterKnife to that view, and onDestroyView
 * drops the view, container and inflater so the next onCreateView starts fresh.
 */
package com.lanritec.recycler.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {
    private View contentView;
    private Context context;
    private ViewGroup container;

    protected LayoutInflater inflater;



    /**
     * Searches only inside the view passed to setContentView, so it fails while contentView is
     * null: before the hook sets it or after onDestroyView.
     */
    public <T extends View> T findViewById(int paramInt) {
        return contentView.findViewById(paramInt);
    }

    public Context getApplicationContext() {
        return context;
    }


    public View getContentView() {
        return contentView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the application context rather than the activity itself.
        context = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // If the hook never calls setContentView, contentView stays null and the superclass view
        // is returned instead.
        onLoadContent(savedInstanceState);
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        this.container = null;
        this.inflater = null;
    }

    protected void onLoadContent(Bundle bundle) {
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    public void setContentView(int layoutId) {
        // Inflates against the saved container without attaching, so it only works while
        // onCreateView is running; the layout root must be a ViewGroup for the cast.
        setContentView((ViewGroup) this.inflater.inflate(layoutId, this.container, false));
    }

    public void setContentView(View view) {
        contentView = view;
        ButterKnife.bind(this, view);
    }
}
