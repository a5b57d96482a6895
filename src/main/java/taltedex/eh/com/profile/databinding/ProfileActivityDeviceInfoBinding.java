/*
 * Holds typed references to the device-info screen: connection-state icon and text, device icon,
 * info block, power icon, title and an unpair text. inflate builds the layout and passes its root
 * to bind, which looks up each child by id and throws naming the first one that is absent.
 * profileActivityDeviceInfo is the root itself. Fields are final and assigned once in the private
 * constructor.
 */
package taltedex.eh.com.profile.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import taltedex.eh.com.profile.R;

/**
 * Auto-generated file. Do not modify!
 */
public final class ProfileActivityDeviceInfoBinding implements ViewBinding {

    /**
     * bind casts the root to RelativeLayout, which is also the object stored in
     * profileActivityDeviceInfo.
     */
    @NonNull private final RelativeLayout rootView;
    @NonNull public final ImageView deviceConnStateIv;
    @NonNull public final TextView deviceConnStateTv;
    @NonNull public final ImageView deviceIcon;
    @NonNull public final RelativeLayout deviceInfo;
    @NonNull public final ImageView devicePowerIv;
    @NonNull public final TextView deviceTitle;

    /**
     * The same object as rootView, exposed under the root's own id.
     */
    @NonNull public final RelativeLayout profileActivityDeviceInfo;

    @NonNull public final TextView unpairDeviceTv;

    private ProfileActivityDeviceInfoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView deviceConnStateIv,
            @NonNull TextView deviceConnStateTv,
            @NonNull ImageView deviceIcon,
            @NonNull RelativeLayout deviceInfo,
            @NonNull ImageView devicePowerIv,
            @NonNull TextView deviceTitle,
            @NonNull RelativeLayout profileActivityDeviceInfo,
            @NonNull TextView unpairDeviceTv) {
        this.rootView = rootView;
        this.deviceConnStateIv = deviceConnStateIv;
        this.deviceConnStateTv = deviceConnStateTv;
        this.deviceIcon = deviceIcon;
        this.deviceInfo = deviceInfo;
        this.devicePowerIv = devicePowerIv;
        this.deviceTitle = deviceTitle;
        this.profileActivityDeviceInfo = profileActivityDeviceInfo;
        this.unpairDeviceTv = unpairDeviceTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the parent only shapes the root's layout params, and
        // attaching is handled just below.
        View root = inflater.inflate(R.layout.profile_activity_device_info, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileActivityDeviceInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every search, so after a break it identifies the first missing child.
        // The order is device_conn_state_iv, device_conn_state_tv, device_icon, device_info,
        // device_power_iv, deviceTitle, unpair_device_tv.
        missingId: {
            id = R.id.device_conn_state_iv;
            ImageView deviceConnStateIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceConnStateIv == null) {
                break missingId;
            }

            id = R.id.device_conn_state_tv;
            TextView deviceConnStateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceConnStateTv == null) {
                break missingId;
            }

            id = R.id.device_icon;
            ImageView deviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.device_info;
            RelativeLayout deviceInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (deviceInfo == null) {
                break missingId;
            }

            id = R.id.device_power_iv;
            ImageView devicePowerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (devicePowerIv == null) {
                break missingId;
            }

            id = R.id.deviceTitle;
            TextView deviceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceTitle == null) {
                break missingId;
            }

            // The root is not found by findChildViewById, which searches only below the root, so
            // it is cast directly. id keeps its previous value here.
            RelativeLayout profileActivityDeviceInfo = (RelativeLayout) rootView;

            id = R.id.unpair_device_tv;
            TextView unpairDeviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unpairDeviceTv == null) {
                break missingId;
            }

            return new ProfileActivityDeviceInfoBinding((RelativeLayout) rootView, deviceConnStateIv,
                    deviceConnStateTv, deviceIcon, deviceInfo, devicePowerIv, deviceTitle,
                    profileActivityDeviceInfo, unpairDeviceTv);
        }
        // For example, if every view up to deviceTitle is present but unpair_device_tv is not, id
        // holds R.id.unpair_device_tv and the message names that resource. A view of the wrong
        // type throws ClassCastException at its cast instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
