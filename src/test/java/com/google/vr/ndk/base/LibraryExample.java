/*
 * Runs one pass through each library path and prints instead of asserting. First comes the VR
 * intent registration, before and after the main looper runs. Then three nano messages are written
 * with MessageNano.toByteArray and read back, each by a different route: parseFrom, mergeFrom into
 * a fresh instance, and an extension read from parsed FieldOptions.
 */
package com.google.vr.ndk.base;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.common.logging.nano.GmmInteractionKeyInfo;
import com.google.common.logging.nano.InteractionKey;
import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import logs.nano.InteractionProto;
import logs.nano.TagOptionsProtos;
import logs.visual_element.nano.VisualElementConfig;

/**
 * Calls the library parts the way their callers do: mvn -q test -Dtest=LibraryExample
 * It registers a VR-mode intent through DaydreamInternalApi with the host's VR core service, and
 * writes and parses back the logging messages, printing what each returned.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Version 5 makes the VR core usable, so the registration below returns true and is later
        // delivered.
        HostVrCore vrCore = HostVrCore.install(app, 5);
        // Try-with-resources closes the api at the end of the block, which unbinds its service
        // connection.
        try (DaydreamInternalApi api = new DaydreamInternalApi(app)) {
            PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent("com.Prirevia.Prirevia3DControl.ENTER_VR"), PendingIntent.FLAG_IMMUTABLE);
            // Returns true even though the service has not connected yet; the intent is held until
            // binding completes.
            System.out.println("registered before connecting: " + api.registerDaydreamIntent(intent));
            // Running the main looper completes the bind and delivers the held intent to the
            // recording manager.
            ShadowLooper.idleMainLooper();
            System.out.println("VR core service received: " + vrCore.manager.received);
        }

        VisualElementConfig.UITypeConfig config = new VisualElementConfig.UITypeConfig();
        config.name = "live_play";
        config.typeId = 7;
        config.description = "plays a live stream";
        // A repeated message field is set as an array of message objects, each filled in
        // afterwards.
        config.interaction = new InteractionProto.Interaction[]{new InteractionProto.Interaction()};
        config.interaction[0].type = 1;
        System.out.println("VisualElementConfig:\n" + VisualElementConfig.UITypeConfig.parseFrom(MessageNano.toByteArray(config)));

        InteractionKey key = new InteractionKey();
        key.gmm = new GmmInteractionKeyInfo.GMMInteractionKeyInfo();
        key.gmm.veType = 3;
        // mergeFrom fills the empty InteractionKey it is given from the bytes and returns that
        // same object.
        System.out.println("InteractionKey:\n" + MessageNano.mergeFrom(new InteractionKey(), MessageNano.toByteArray(key)));

        TagOptionsProtos.TaggingFieldOptions tagging = new TagOptionsProtos.TaggingFieldOptions();
        tagging.key = "camera_id";
        DescriptorProtos.FieldOptions options = new DescriptorProtos.FieldOptions();
        // The tagging options are not a field of FieldOptions but an extension, set and read back
        // through the key TagOptionsProtos.tagging.
        options.setExtension(TagOptionsProtos.tagging, tagging);
        System.out.println("FieldOptions tagging:\n" + DescriptorProtos.FieldOptions.parseFrom(MessageNano.toByteArray(options)).getExtension(TagOptionsProtos.tagging));
    }
}
