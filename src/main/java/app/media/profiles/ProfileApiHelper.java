/*
 * Wraps platform calls that take a class argument, or newer getters, as plain static helpers.
 * toCompatProfiles copies an EncoderProfiles into an e_2 with every audio and video field. The
 * Bundle and Parcel helpers read typed parcelables. lookupDynamicRangeProfile maps a camera's
 * recommended ten-bit profile through w.a_2.a, and two helpers read AccessibilityNodeInfo
 * properties. Each method stands alone, and no state is shared.
 */
package app.media.profiles;

import B.v_2;

import D.d_2;
import D.e_2;
import D.f;

import app.booking.item.LoginItemData;

import android.hardware.camera2.CameraCharacteristics;
import android.media.EncoderProfiles;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import v.j;

public abstract class ProfileApiHelper {
    /**
     * Builds one d_2 per audio profile and one f per video profile, in platform order; empty lists
     * give empty ArrayLists.
     */
    public static e_2 toCompatProfiles(EncoderProfiles encoderProfiles) {
        int defaultDurationSeconds = encoderProfiles.getDefaultDurationSeconds();
        int recommendedFileFormat = encoderProfiles.getRecommendedFileFormat();
        List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        ArrayList audioList = new ArrayList();
        for (EncoderProfiles.AudioProfile audioProfile : audioProfiles) {
            int codec = audioProfile.getCodec();
            String mediaType = audioProfile.getMediaType();
            int bitrate = audioProfile.getBitrate();
            int sampleRate = audioProfile.getSampleRate();
            int channels = audioProfile.getChannels();
            int profile = audioProfile.getProfile();
            audioList.add(new d_2(codec, mediaType, bitrate, sampleRate, channels, profile));
        }
        List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        ArrayList videoList = new ArrayList();
        for (EncoderProfiles.VideoProfile videoProfile : videoProfiles) {
            int codec = videoProfile.getCodec();
            String mediaType = videoProfile.getMediaType();
            int bitrate = videoProfile.getBitrate();
            int frameRate = videoProfile.getFrameRate();
            int width = videoProfile.getWidth();
            int height = videoProfile.getHeight();
            int profile = videoProfile.getProfile();
            // These three getters fill the last three f arguments, in the order bit depth, chroma
            // subsampling, HDR format.
            int bitDepth = videoProfile.getBitDepth();
            int chromaSubsampling = videoProfile.getChromaSubsampling();
            int hdrFormat = videoProfile.getHdrFormat();
            videoList.add(new f(codec, mediaType, bitrate, frameRate, width, height, profile, bitDepth, chromaSubsampling,
                    hdrFormat));
        }
        return e_2.e(defaultDurationSeconds, recommendedFileFormat, audioList, videoList);
    }

    /**
     * The key comes first and the Bundle second. The result is null when no value of the requested
     * class is stored under str.
     */
    public static Object getParcelableCompat(String str, Bundle bundle) {
        return bundle.getParcelable(str, g.a_2.class);
    }

    /**
     * Reads the list stored under the key LOGIN_LIST, so the writer must use that same key;
     * elements are requested as LoginItemData.
     */
    public static ArrayList getLoginList(Bundle bundle) {
        return bundle.getParcelableArrayList("LOGIN_LIST", LoginItemData.class);
    }

    public static v_2 lookupDynamicRangeProfile(j characteristics) {
        // characteristics.a yields the recommended ten-bit dynamic range profile as a Long. When
        // that is null, no lookup happens and the method returns null.
        Long l = (Long) characteristics.a(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE);
        if (l != null) {
            return (v_2) w.a_2.a.get(l);
        }
        return null;
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    /**
     * Uses the typed readParcelable overload, so the loader and cls must match the object that was
     * written.
     */
    public static Parcelable readParcelableCompat(Parcel parcel, ClassLoader classLoader, Class cls) {
        return (Parcelable) parcel.readParcelable(classLoader, cls);
    }
}
