/*
 * Round-trip tests for the nano message classes. Each test fills a message, writes it with
 * MessageNano.toByteArray, parses the bytes into a new object and compares the fields. Together
 * they cover nested messages, repeated strings and messages, optional boxed fields left unset, and
 * an extension carried on DescriptorProtos.FieldOptions. The date helper builds the Util.Date that
 * two of the messages nest.
 */
package logs.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.common.logging.nano.GmmInteractionKeyInfo;
import com.google.common.logging.nano.GwsInteractionKeyInfo;
import com.google.common.logging.nano.InteractionKey;
import com.google.common.logging.nano.RequestContext;
import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import logs.visual_element.nano.ConfigTagsProto;
import logs.visual_element.nano.Util;
import logs.visual_element.nano.VisualElementConfig;

public class NanoMessagesTest {
    /**
     * Gives a Util.Date with the three fields set as passed; nothing checks their ranges.
     */
    static Util.Date date(int year, int month, int day) {
        Util.Date date = new Util.Date();
        date.year = year;
        date.month = month;
        date.day = day;
        return date;
    }

    @Test
    public void visualElementConfigRoundTripsWithNestedAndRepeatedFields() throws Exception {
        VisualElementConfig.UITypeConfig config = new VisualElementConfig.UITypeConfig();
        config.name = "play_button";
        config.typeId = 42;
        config.description = "plays the chosen video";
        config.alternateName = new String[]{"play", "start"};
        InteractionProto.Interaction tap = new InteractionProto.Interaction();
        tap.type = 1;
        InteractionProto.Interaction swipe = new InteractionProto.Interaction();
        swipe.type = 4;
        config.interaction = new InteractionProto.Interaction[]{tap, swipe};
        // dateIntroduced and tags are nested messages, so their fields are written inside the
        // outer message's bytes and must be rebuilt on parsing.
        config.dateIntroduced = date(2021, 2, 8);
        config.tags = new ConfigTagsProto.ConfigTags();
        config.tags.tag = new String[]{"vr", "camera"};

        VisualElementConfig.UITypeConfig read = VisualElementConfig.UITypeConfig.parseFrom(MessageNano.toByteArray(config));
        assertEquals("play_button", read.name);
        assertArrayEquals(new String[]{"play", "start"}, read.alternateName);
        assertEquals(2, read.interaction.length);
        // Repeated messages keep their order, so the second element read back is the swipe, with
        // type 4.
        assertEquals(4, read.interaction[1].type);
        assertEquals(2021, read.dateIntroduced.year);
        assertEquals(8, read.dateIntroduced.day);
        assertArrayEquals(new String[]{"vr", "camera"}, read.tags.tag);
        // The parsed copy must encode to exactly as many bytes as the original, so no field was
        // dropped or added along the way.
        assertEquals(MessageNano.toByteArray(config).length, read.getSerializedSize());
    }

    @Test
    public void interactionKeyRoundTripsBothKeyInfos() throws Exception {
        InteractionKey key = new InteractionKey();
        key.gmm = new GmmInteractionKeyInfo.GMMInteractionKeyInfo();
        key.gmm.veType = 12;
        key.gws = new GwsInteractionKeyInfo.GWSInteractionKeyInfo();
        key.gws.uiState = new RequestContext.UIState();
        key.gws.uiState.state = 3;
        key.gws.dateDeprecated = date(2022, 1, 1);
        // signedOut is a boxed Boolean, which is why the check below compares with Boolean.TRUE.
        key.gws.signedOut = true;

        // mergeFrom fills the fresh InteractionKey passed to it and returns that same object.
        InteractionKey read = MessageNano.mergeFrom(new InteractionKey(), MessageNano.toByteArray(key));
        assertEquals(12, read.gmm.veType);
        assertEquals(3, read.gws.uiState.state);
        assertEquals(2022, read.gws.dateDeprecated.year);
        assertEquals(Boolean.TRUE, read.gws.signedOut);
    }

    @Test
    public void messageSetItemsWithUnsetFieldsRoundTrip() throws Exception {
        nano.SawzallMessageSet.MessageSet set = new nano.SawzallMessageSet.MessageSet();
        nano.SawzallMessageSet.MessageSet.Item full = new nano.SawzallMessageSet.MessageSet.Item();
        full.typeId = 9;
        full.message = "payload";
        // The second item is left empty, so both of its optional fields stay unset.
        set.item = new nano.SawzallMessageSet.MessageSet.Item[]{full, new nano.SawzallMessageSet.MessageSet.Item()};

        nano.SawzallMessageSet.MessageSet read = nano.SawzallMessageSet.MessageSet.parseFrom(MessageNano.toByteArray(set));
        assertEquals(2, read.item.length);
        assertEquals(Integer.valueOf(9), read.item[0].typeId);
        assertEquals("payload", read.item[0].message);
        // Unset optional fields read back as null rather than 0 or an empty string, so an empty
        // item stays distinct from one with typeId 0.
        assertEquals(null, read.item[1].typeId);
        assertEquals(null, read.item[1].message);
    }

    @Test
    public void taggingExtensionIsSetOnFieldOptionsAndReadBack() throws Exception {
        TagOptionsProtos.TaggingFieldOptions tagging = new TagOptionsProtos.TaggingFieldOptions();
        tagging.keyId = 7;
        tagging.key = "camera_id";
        DescriptorProtos.FieldOptions options = new DescriptorProtos.FieldOptions();
        // FieldOptions has no fields of its own, so the tagging message travels only as an
        // extension.
        options.setExtension(TagOptionsProtos.tagging, tagging);

        DescriptorProtos.FieldOptions read = DescriptorProtos.FieldOptions.parseFrom(MessageNano.toByteArray(options));
        // FieldOptions parsing keeps the extension's bytes as an unknown field, and getExtension
        // decodes them into a new TaggingFieldOptions.
        TagOptionsProtos.TaggingFieldOptions back = read.getExtension(TagOptionsProtos.tagging);
        // keyId is a boxed Integer, hence the comparison with Integer.valueOf(7).
        assertEquals(Integer.valueOf(7), back.keyId);
        assertEquals("camera_id", back.key);
    }
}
