/*
 * Fragment showing a grid of gradient themes. Tapping a cell logs an analytics event, saves the
 * gradient flag and the theme number (position + 25) through AppThemePrefrences, and asks the host
 * activity to restart the app so the theme takes effect. The host must implement
 * OnGradiantFragmentInteractionListener or attaching throws, and the listener is dropped on
 * detach.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class GradiantThemeFragment extends Fragment {


    private int initialPosition = 25;
    private OnGradiantFragmentInteractionListener mListener;

    public GradiantThemeFragment() {
    }

    public static GradiantThemeFragment newInstance() {
        GradiantThemeFragment fragment = new GradiantThemeFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FirebaseAnalyticsUtils.sendScreen(getActivity(), "GRADIENT_SCREEN");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGradiantFragmentInteractionListener) {
            mListener = (OnGradiantFragmentInteractionListener) context;
        } else {
            // Fails as soon as the fragment is attached, rather than later when a theme is tapped.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gr_fragment_theme, container, false);
        GridView gridView = (GridView) rootView.findViewById(R.id.themecolor);
        // ThemeUtils.gradientColor supplies the drawable ids; grid position maps to theme number
        // by adding 25.
        gridView.setAdapter(new GradiantColorGridAdapter(getActivity(),ThemeUtils.gradientColor));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Example: position 3 gives theme 28, logged as event THEME_28 with
                // Value=GRADIENT_THEME.
                int theme = position + 25;
                FirebaseAnalyticsUtils.sendEvent(getActivity(), "GRADIENT_THEME", "THEME_" + theme);

                // If night mode is on, it is switched off before the gradient theme is saved, so
                // the two flags are not both stored as on.
                if (AppThemePrefrences.GetBooleanSharedPreference(getActivity(), "NIGHT_MODE")) {
                    AppThemePrefrences.SetBooleanSharedPreference(getActivity(),"NIGHT_MODE",false);
                    AppThemePrefrences.SetBooleanSharedPreference(getActivity(),"GRADIANT_THEME",true);
                    AppThemePrefrences.SetIntSharedPreference(getActivity(),"THEME", theme);
                    mListener.onGradiantThemeChangeRestartApp();
                }else {
                    AppThemePrefrences.SetBooleanSharedPreference(getActivity(),"GRADIANT_THEME",true);
                    AppThemePrefrences.SetIntSharedPreference(getActivity(),"THEME", theme);
                    if(mListener!=null)
                    {
                        mListener.onGradiantThemeChangeRestartApp();
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }

    /**
     * Implemented by the host activity, which is asked to restart once the new theme is stored.
     */
    public interface OnGradiantFragmentInteractionListener {
        void onGradiantThemeChangeRestartApp();
    }
}
