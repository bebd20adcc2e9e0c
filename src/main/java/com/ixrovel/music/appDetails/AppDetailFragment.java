/*
 * One onboarding page whose title, description and, for VIDEOS only, image depend on a
 * FragmentType. newInstance stores the type in the arguments under key_fragment_type, onCreate
 * reads it back into fragmentType, and onCreateView inflates the layout and fills it through
 * bindTypeContent. Because the type lives in the arguments rather than a constructor, it survives
 * the system recreating the fragment.
 */
package com.ixrovel.music.appDetails;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrovel.themelibrary.ExtensionKt;

import java.io.Serializable;

import app.prefs.DrawableRes2;
import app.prefs.ViewIds;
import app.prefs.LayoutRes;
import app.prefs.StringIds;

public class AppDetailFragment extends Fragment {

    public FragmentType fragmentType;

    public static AppDetailFragment newInstance(FragmentType fragmentType) {
        AppDetailFragment fragment = new AppDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_fragment_type", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fragmentType stays null.
        if (getArguments() != null) {
            fragmentType = (FragmentType) getArguments().getSerializable("key_fragment_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutRes.fragmentAppDetail, container, false);
        // Binding errors are logged rather than thrown, so the page still shows its inflated
        // layout. A null fragmentType makes the switch throw a NullPointerException, which lands
        // in the generic catch.
        try {
            bindTypeContent(view);
        } catch (Resources.NotFoundException e) {
            ExtensionKt.logException(new Throwable("Resource not found Exception in onboarding", e));
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Exception in onboarding", e));
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public final void bindTypeContent(View view) {
        // Only VIDEOS replaces the image; the other types keep whatever image the layout defines.
        switch (fragmentType) {
            case VIDEOS:
                ((ImageView) view.findViewById(ViewIds.onboardingImage)).setImageResource(DrawableRes2.videosImage);
                ((TextView) view.findViewById(ViewIds.titleText)).setText(StringIds.videosTitle);
                ((TextView) view.findViewById(ViewIds.descriptionText)).setText(StringIds.videosDescription);
                break;
            case PHOTOS:
                ((TextView) view.findViewById(ViewIds.titleText)).setText(StringIds.photosTitle);
                ((TextView) view.findViewById(ViewIds.descriptionText)).setText(StringIds.photosDescription);
                break;
            case MUSIC:
                ((TextView) view.findViewById(ViewIds.titleText)).setText(StringIds.musicTitle);
                ((TextView) view.findViewById(ViewIds.descriptionText)).setText(StringIds.musicDescription);
                break;
            case ONLINE_VIDEOS:
                ((TextView) view.findViewById(ViewIds.titleText)).setText(StringIds.onlineVideosTitle);
                ((TextView) view.findViewById(ViewIds.descriptionText)).setText(StringIds.onlineVideosDescription);
                break;
        }
    }

    public enum FragmentType implements Serializable {
        VIDEOS,
        PHOTOS,
        MUSIC,
        ONLINE_VIDEOS;

        public static FragmentType[] getAll() {
            // Each call returns a new array in declaration order, so callers can change it without
            // affecting others.
            return new FragmentType[]{
                    VIDEOS,
                    PHOTOS,
                    MUSIC,
                    ONLINE_VIDEOS
            };
        }
    }
}
