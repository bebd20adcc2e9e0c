/*
 * Storage-permission screen whose host activity must implement PermissionCallback and is told once
 * storage access is available. The action button either checks and requests the permission through
 * storagePermission or, after a permanent denial, opens this app's system settings page. Permanent
 * denial is detected in onActivityCreated from the "do_not_ask" preference plus the rationale
 * check, or when PermissionHelper reports it to onPermissionsDenied. Both paths switch the button
 * text, reveal the denied info view and swap the image, using views found in onCreateView.
 */
package app.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.elbelix.ThemeKt;

import java.util.List;

import app.prefs.DrawableRes2;
import app.prefs.LayoutRes;
import app.prefs.ViewIds;

import pub.devrel.easypermissions.AfterPermissionGranted;
import permissions.PermissionHelper;

import logging.Logger;

public class HomeFragment extends Fragment implements PermissionHelper.PermissionCallbacks {
    public View rootView;
    public Button actionButton;
    public int requestCode = 1;
    /**
     * Once true, the button opens app settings instead of requesting; the shown code only ever
     * sets it to true.
     */
    public boolean permanentlyDenied = false;
    public ImageView imageView;
    public String mParam1;
    public String mParam2;
    /**
     * Set in onAttach and cleared in onDetach, so every use checks for null.
     */
    public PermissionCallback listener;

    public HomeFragment() {
    }

    /**
     * The arguments bundle is empty, so onCreate finds it non-null but mParam1 and mParam2 stay
     * null.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        // Analytics are sent only while a host is attached, together with the host notification.
        Logger.log("Permission Allowed", list.toString());
        if (listener != null) {
            listener.onStoragePermissionGranted();
            FirebaseAnalyticsUtils.sendEvent(getContext(),"PERMISSION_onPermissionsGranted","PERMISSION_onPermissionsGranted");

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The click handler is wired only when the inflated layout holds the action button;
        // actionButton itself was looked up in onCreateView.
        if (rootView != null && rootView.findViewById(ViewIds.actionButton) != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (permanentlyDenied) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        storagePermission();
                    }
                }
            });
        }

        // A stored "do_not_ask" flag together with no rationale needed is treated as a permanent
        // denial; with the flag false this check is skipped and the button keeps requesting.
        if (AppThemePrefrences.GetBooleanSharedPreference(getContext(), "do_not_ask", false)) {
            boolean rationale_needed = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (rationale_needed == false) {
                permanentlyDenied = true;
                actionButton.setText("Open Settings");
                rootView.findViewById(ViewIds.deniedInfo).setVisibility(View.VISIBLE);
                imageView.setImageResource(DrawableRes2.deniedImage);
            }
        }

    }

    /**
     * Marked with request code 120, the same code onActivityResult routes back here, so the check
     * reruns after the permission flow.
     */
    @AfterPermissionGranted(120)
    private void storagePermission() {
        // If access is already held the host is told at once; otherwise the permission screen is
        // opened and the answer comes back through onActivityResult.
        if (ThemeKt.hasStoragePermissions(getActivity())) {
            // permission already granted
            if (listener != null) {
                listener.onStoragePermissionGranted();
            }
        } else {
            ThemeKt.openAllowedPermissionScreen(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Both request codes rerun the permission check; any other code goes only to the
        // superclass.
        if (requestCode == 120) {
            storagePermission();
        } else if (requestCode == 16061) {
            storagePermission();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement PermissionCallback throws, so the
        // fragment cannot run without a host to notify.
        if (context instanceof PermissionCallback) {
            listener = (PermissionCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutRes.permissionFragment, container, false);
        // These view fields are read later by onActivityCreated and onPermissionsDenied, which
        // therefore depend on this method having run first.
        actionButton = (Button) rootView.findViewById(ViewIds.actionButton);
        imageView = (ImageView) rootView.findViewById(ViewIds.permissionImage);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionHelper, with this fragment as the receiver of
        // onPermissionsGranted and onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, HomeFragment.this);
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        Logger.log("Permission onPermissionsDenied", list.toString());
        // A denial that is not permanent is only logged, and the button keeps requesting on the
        // next tap.
        if (PermissionHelper.somePermissionPermanentlyDenied(this, list)) {
            permanentlyDenied = true;
            actionButton.setText("Open Settings");
            rootView.findViewById(ViewIds.deniedInfo).setVisibility(View.VISIBLE);
            imageView.setImageResource(DrawableRes2.deniedImage);
            FirebaseAnalyticsUtils.sendEvent(getContext(),"PERMISSION_somePermissionPermanentlyDenied","PERMISSION_somePermissionPermanentlyDenied");
        }
    }


    /**
     * Implemented by the host activity, as enforced in onAttach.
     */
    public interface PermissionCallback {
        void onStoragePermissionGranted();
    }


}
