/*
 * Defines nano protocol buffer messages that carry a structure code and a content code, plus two
 * config messages that pair an id with a parent id drawn from one of those code lists. The
 * Structure and Content interfaces hold the int codes that each message's mergeFrom accepts, and
 * codes outside those lists are read and dropped. Every int field uses Integer.MIN_VALUE to mean
 * unset, so writeTo and computeSerializedSize both skip it. The two must test the same conditions
 * so that the computed size matches the bytes written. Instances are built with new or parseFrom,
 * then serialized through the library's MessageNano entry points.
 */
package logs.visual_element.youtube.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Groups the code tables and the three messages and holds no state of its own.
 */
public interface YoutubeFeaturePropertiesProto {

    /**
     * Codes accepted for FeatureProperties.structure and for both StructureConfig fields, running
     * 0 through 25 with no gaps. A code added here also needs a matching case in each of those
     * mergeFrom switches, or parsed input carrying it is dropped.
     */
    public static interface Structure {
        public static final int STRUCTURE_UNDEFINED = 0;
        public static final int PAGE = 1;
        public static final int WATCH_PAGE = 2;
        public static final int SEARCH_PAGE = 3;
        public static final int BROWSE_PAGE = 4;
        public static final int CHANNEL_PAGE = 5;
        public static final int PLAYLIST_PAGE = 6;
        public static final int FEED_PAGE = 7;
        public static final int GUIDE_PAGE = 8;
        public static final int SETTINGS_PAGE = 9;
        public static final int PRE_TRANSACTION_PAGE = 10;
        public static final int POST_TRANSACTION_PAGE = 11;
        public static final int ROAD_BLOCK_PAGE = 12;
        public static final int INNER_TUBE_RESPONSE = 13;
        public static final int SHELF = 14;
        public static final int CONTROL = 15;
        public static final int ENTITY = 16;
        public static final int VIDEO = 17;
        public static final int MOVIE = 18;
        public static final int PLAYLIST = 19;
        public static final int MOVIE_PLAYLIST = 20;
        public static final int RADIO = 21;
        public static final int CHANNEL = 22;
        public static final int ARTIST = 23;
        public static final int GAME = 24;
        public static final int SHARE_PAGE = 25;
    }

    /**
     * Codes 0 to 2 accepted for FeatureProperties.content and for both ContentConfig fields. The
     * same rule about adding matching switch cases applies.
     */
    public static interface Content {
        public static final int CONTENT_UNDEFINED = 0;
        public static final int BADGE = 1;
        public static final int THUMBNAIL = 2;
    }

    public static final class FeatureProperties extends ExtendableMessageNano<FeatureProperties> {
        /**
         * Shared zero-length array, created on the first call to emptyArray. It is volatile so the
         * unlocked null check in emptyArray sees a fully published array.
         */
        private static volatile FeatureProperties[] _emptyArray;

        public static FeatureProperties[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking on the library-wide lock: the second null test stops two
                // threads that both passed the first test from each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FeatureProperties[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Integer.MIN_VALUE marks the field as unset. It is not a Structure code, so any accepted
         * value can be told apart from it.
         */
        public int structure = Integer.MIN_VALUE;
        public int content = Integer.MIN_VALUE;

        public FeatureProperties() {
            // -1 marks the serialized size as not yet computed, so the library runs
            // computeSerializedSize before relying on it.
            cachedSize = -1;
        }

        /**
         * Writes field 1 and then field 2 as varint int32 values, skipping unset ones, then
         * appends the extensions and unknown fields kept by the superclass.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (structure != Integer.MIN_VALUE) {
                // With structure = 2 this writes tag byte 8 (field 1 shifted left 3, ORed with
                // varint wire type 0) followed by the byte 2.
                output.writeInt32(1, structure);
            }
            if (content != Integer.MIN_VALUE) {
                output.writeInt32(2, content);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Starts from the size of the extension and unknown-field data, then adds each set
            // field under the same conditions writeTo uses. For example, structure = 17 with
            // content unset adds 2 bytes: one tag byte plus one varint byte.
            int size = super.computeSerializedSize();
            if (structure != Integer.MIN_VALUE) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, structure);
            }
            if (content != Integer.MIN_VALUE) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, content);
            }
            return size;
        }

        /**
         * Reads tags until end of input (tag 0) or until the superclass declines a tag. A field
         * that appears more than once is overwritten each time, so the last accepted value wins.
         */
        public FeatureProperties mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Unrecognized tags are skipped and kept so that writeTo can re-emit them.
                        // A false return stops parsing, as happens at the end tag of an enclosing
                        // group.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 with the varint wire type.
                    case 8:
                        int value = input.readInt32();
                        // Only listed Structure codes are stored. Any other number, such as 99, is
                        // consumed and discarded, leaving structure at its previous value
                        // (Integer.MIN_VALUE if it was never set), and it is not kept as an
                        // unknown field.
                        switch (value) {
                            case Structure.STRUCTURE_UNDEFINED:
                            case Structure.PAGE:
                            case Structure.WATCH_PAGE:
                            case Structure.SEARCH_PAGE:
                            case Structure.BROWSE_PAGE:
                            case Structure.CHANNEL_PAGE:
                            case Structure.PLAYLIST_PAGE:
                            case Structure.FEED_PAGE:
                            case Structure.GUIDE_PAGE:
                            case Structure.SETTINGS_PAGE:
                            case Structure.PRE_TRANSACTION_PAGE:
                            case Structure.POST_TRANSACTION_PAGE:
                            case Structure.ROAD_BLOCK_PAGE:
                            case Structure.INNER_TUBE_RESPONSE:
                            case Structure.SHELF:
                            case Structure.CONTROL:
                            case Structure.ENTITY:
                            case Structure.VIDEO:
                            case Structure.MOVIE:
                            case Structure.PLAYLIST:
                            case Structure.MOVIE_PLAYLIST:
                            case Structure.RADIO:
                            case Structure.CHANNEL:
                            case Structure.ARTIST:
                            case Structure.GAME:
                            case Structure.SHARE_PAGE:
                                structure = value;
                                break;
                        }
                        break;
                    // Tag 16 is field 2 with the varint wire type; the value is filtered the same
                    // way against the Content codes.
                    case 16:
                        int contentValue = input.readInt32();
                        switch (contentValue) {
                            case Content.CONTENT_UNDEFINED:
                            case Content.BADGE:
                            case Content.THUMBNAIL:
                                content = contentValue;
                                break;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. Malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static FeatureProperties parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FeatureProperties(), data);
        }

        /**
         * Reads from the stream's current position until mergeFrom returns, leaving the stream
         * just past the last tag it consumed.
         */
        public static FeatureProperties parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FeatureProperties().mergeFrom(input);
        }
    }

    /**
     * Uses the same layout and sentinel scheme as FeatureProperties, but both fields are filtered
     * against the Structure codes: id is field 1 and parentId is field 2.
     */
    public static final class StructureConfig extends ExtendableMessageNano<StructureConfig> {
        private static volatile StructureConfig[] _emptyArray;

        public static StructureConfig[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StructureConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Defaults to Integer.MIN_VALUE, meaning unset and left out of the output; parentId below
         * follows the same rule.
         */
        public int id = Integer.MIN_VALUE;
        public int parentId = Integer.MIN_VALUE;

        public StructureConfig() {
            cachedSize = -1;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != Integer.MIN_VALUE) {
                output.writeInt32(1, id);
            }
            if (parentId != Integer.MIN_VALUE) {
                output.writeInt32(2, parentId);
            }
            // Extension and unknown-field bytes are written after the declared fields.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Mirrors writeTo's two checks, so an unset id or parentId adds nothing.
            int size = super.computeSerializedSize();
            if (id != Integer.MIN_VALUE) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            if (parentId != Integer.MIN_VALUE) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, parentId);
            }
            return size;
        }

        public StructureConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        int value = input.readInt32();
                        // Accepts only Structure codes. Any other value is read and dropped, and
                        // id keeps its previous value.
                        switch (value) {
                            case Structure.STRUCTURE_UNDEFINED:
                            case Structure.PAGE:
                            case Structure.WATCH_PAGE:
                            case Structure.SEARCH_PAGE:
                            case Structure.BROWSE_PAGE:
                            case Structure.CHANNEL_PAGE:
                            case Structure.PLAYLIST_PAGE:
                            case Structure.FEED_PAGE:
                            case Structure.GUIDE_PAGE:
                            case Structure.SETTINGS_PAGE:
                            case Structure.PRE_TRANSACTION_PAGE:
                            case Structure.POST_TRANSACTION_PAGE:
                            case Structure.ROAD_BLOCK_PAGE:
                            case Structure.INNER_TUBE_RESPONSE:
                            case Structure.SHELF:
                            case Structure.CONTROL:
                            case Structure.ENTITY:
                            case Structure.VIDEO:
                            case Structure.MOVIE:
                            case Structure.PLAYLIST:
                            case Structure.MOVIE_PLAYLIST:
                            case Structure.RADIO:
                            case Structure.CHANNEL:
                            case Structure.ARTIST:
                            case Structure.GAME:
                            case Structure.SHARE_PAGE:
                                id = value;
                                break;
                        }
                        break;
                    case 16:
                        int parentValue = input.readInt32();
                        // parentId is checked against the same Structure list as id, so both
                        // halves of the pair share one code space.
                        switch (parentValue) {
                            case Structure.STRUCTURE_UNDEFINED:
                            case Structure.PAGE:
                            case Structure.WATCH_PAGE:
                            case Structure.SEARCH_PAGE:
                            case Structure.BROWSE_PAGE:
                            case Structure.CHANNEL_PAGE:
                            case Structure.PLAYLIST_PAGE:
                            case Structure.FEED_PAGE:
                            case Structure.GUIDE_PAGE:
                            case Structure.SETTINGS_PAGE:
                            case Structure.PRE_TRANSACTION_PAGE:
                            case Structure.POST_TRANSACTION_PAGE:
                            case Structure.ROAD_BLOCK_PAGE:
                            case Structure.INNER_TUBE_RESPONSE:
                            case Structure.SHELF:
                            case Structure.CONTROL:
                            case Structure.ENTITY:
                            case Structure.VIDEO:
                            case Structure.MOVIE:
                            case Structure.PLAYLIST:
                            case Structure.MOVIE_PLAYLIST:
                            case Structure.RADIO:
                            case Structure.CHANNEL:
                            case Structure.ARTIST:
                            case Structure.GAME:
                            case Structure.SHARE_PAGE:
                                parentId = parentValue;
                                break;
                        }
                        break;
                }
            }
        }

        public static StructureConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StructureConfig(), data);
        }

        public static StructureConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StructureConfig().mergeFrom(input);
        }
    }

    /**
     * Mirrors StructureConfig, but both id and parentId are limited to the Content codes 0 to 2.
     */
    public static final class ContentConfig extends ExtendableMessageNano<ContentConfig> {
        private static volatile ContentConfig[] _emptyArray;

        public static ContentConfig[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContentConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Integer.MIN_VALUE means unset here too, and neither field is written while it holds that
         * value.
         */
        public int id = Integer.MIN_VALUE;
        public int parentId = Integer.MIN_VALUE;

        public ContentConfig() {
            cachedSize = -1;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (id != Integer.MIN_VALUE) {
                output.writeInt32(1, id);
            }
            if (parentId != Integer.MIN_VALUE) {
                output.writeInt32(2, parentId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // As in the other messages, each field is counted only under the condition writeTo
            // uses to write it.
            int size = super.computeSerializedSize();
            if (id != Integer.MIN_VALUE) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, id);
            }
            if (parentId != Integer.MIN_VALUE) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, parentId);
            }
            return size;
        }

        public ContentConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        int value = input.readInt32();
                        // A value of 3 or more, or a negative value, is consumed and ignored,
                        // leaving id unchanged.
                        switch (value) {
                            case Content.CONTENT_UNDEFINED:
                            case Content.BADGE:
                            case Content.THUMBNAIL:
                                id = value;
                                break;
                        }
                        break;
                    case 16:
                        int parentValue = input.readInt32();
                        // parentId is filtered the same way, so an out-of-range parent code keeps
                        // its earlier value.
                        switch (parentValue) {
                            case Content.CONTENT_UNDEFINED:
                            case Content.BADGE:
                            case Content.THUMBNAIL:
                                parentId = parentValue;
                                break;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array, or throws InvalidProtocolBufferNanoException on malformed
         * input.
         */
        public static ContentConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContentConfig(), data);
        }

        public static ContentConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ContentConfig().mergeFrom(input);
        }
    }
}
