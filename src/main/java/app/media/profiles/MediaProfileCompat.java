/*
 * Converts a platform EncoderProfiles into an e_2 by copying its default duration, its recommended
 * file format and each audio and video profile into d_2 and f entries. It also wraps three single
 * platform calls: CamcorderProfile.getAll, Location.isMock and
 * Notification.Action.Builder.setAuthenticationRequired. The methods share no state and need no
 * call order. Every video entry built here gets bit depth 8 and zero for chroma subsampling and
 * HDR format, while ProfileApiHelper.toCompatProfiles reads those three from the platform.
 */
package app.media.profiles;

import D.d_2;
import D.e_2;
import D.f;

import android.app.Notification;
import android.location.Location;
import android.media.CamcorderProfile;
import android.media.EncoderProfiles;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaProfileCompat {
    /**
     * Both loops keep the platform list order, and an empty list gives an empty ArrayList rather
     * than null.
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
            // Fixed values for bit depth, chroma subsampling and HDR format
            videoList.add(new f(codec, mediaType, bitrate, frameRate, width, height, profile, 8, 0, 0));
        }
        // Argument order matters here: duration, then file format, then the audio list, then the
        // video list.
        return e_2.e(defaultDurationSeconds, recommendedFileFormat, audioList, videoList);
    }

    /**
     * Passes straight through to CamcorderProfile.getAll. Its result can be null when the camera
     * has no profiles for that quality, and toCompatProfiles dereferences its argument at once.
     */
    public static EncoderProfiles getAllCamcorderProfiles(String cameraId, int quality) {
        return CamcorderProfile.getAll(cameraId, quality);
    }

    public static boolean isMockLocation(Location location) {
        return location.isMock();
    }

    /**
     * Always passes false; no path here turns authentication on.
     */
    public static void clearAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
