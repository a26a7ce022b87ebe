/*
 * Defines a nano protocol buffer message holding a list of items, each with an optional int type
 * id and an optional string, encoded as repeated groups under field 1. On output,
 * MessageSet.writeTo emits each non-null Item as a group and Item.writeTo writes the item's inner
 * fields. Parsing runs the other way: MessageSet.mergeFrom collects runs of back-to-back group
 * tags and hands each group to Item.mergeFrom through readGroup. Item marks unset fields with null
 * rather than a sentinel number.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SawzallMessageSet {

    public static final class MessageSet extends ExtendableMessageNano<MessageSet> {
        private static volatile MessageSet[] _emptyArray;

        public static MessageSet[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageSet[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as the shared empty array. Parsing replaces it with a larger copy rather than
         * writing into it.
         */
        public MessageSet.Item[] item = MessageSet.Item.emptyArray();

        public MessageSet() {
            cachedSize = -1;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (item != null) {
                for (int i = 0; i < item.length; i++) {
                    MessageSet.Item element = item[i];
                    if (element != null) {
                        // writeGroup writes a start-group tag for field 1, the item's fields, and
                        // then the matching end-group tag. Null entries are skipped.
                        output.writeGroup(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (item != null) {
                for (int i = 0; i < item.length; i++) {
                    MessageSet.Item element = item[i];
                    if (element != null) {
                        // Counts both group tags plus the item's own size, with the same null
                        // checks as writeTo.
                        size += CodedOutputByteBufferNano.computeGroupSize(1, element);
                    }
                }
            }
            return size;
        }

        public MessageSet mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // A false return ends this message, for example at an end-group tag.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 11 is field 1 with start-group wire type 3.
                    case 11:
                        // Counts how many tag-11 groups follow back to back, starting with the one
                        // just read, so the array grows once per run instead of once per item.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 11);
                        int i = item == null ? 0 : item.length;
                        MessageSet.Item[] newArray = new MessageSet.Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(item, 0, newArray, 0, i);
                        }
                        // Each item but the last reads its group and then consumes the next tag,
                        // which the count says is another 11. Example: with 2 items already held
                        // and a run of 3, newArray has 5 slots, this loop fills slots 2 and 3, and
                        // slot 4 is filled below.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new MessageSet.Item();
                            // readGroup parses the item up to its end tag and checks that the end
                            // tag belongs to field 1.
                            input.readGroup(newArray[i], 1);
                            input.readTag();
                        }
                        // The last group is read without consuming the tag after it, which leaves
                        // that tag for the outer loop's readTag.
                        newArray[i] = new MessageSet.Item();
                        input.readGroup(newArray[i], 1);
                        item = newArray;
                        break;
                }
            }
        }

        public static MessageSet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageSet(), data);
        }

        public static MessageSet parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageSet().mergeFrom(input);
        }

        public static final class Item extends ExtendableMessageNano<Item> {
            private static volatile Item[] _emptyArray;

            public static Item[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Boxed so that null can mean unset; writeInt32 unboxes it when writing.
             */
            public Integer typeId = null;
            public String message = null;

            public Item() {
                cachedSize = -1;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // An unset (null) field is not written.
                if (typeId != null) {
                    output.writeInt32(2, typeId);
                }
                if (message != null) {
                    output.writeString(3, message);
                }
                super.writeTo(output);
            }

            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (typeId != null) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, typeId);
                }
                if (message != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, message);
                }
                return size;
            }

            /**
             * Tag 16 is field 2 (varint) and tag 26 is field 3 (length-delimited). Inside a group,
             * the group's end tag makes storeUnknownField return false, which ends this loop.
             */
            public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        case 16:
                            // A later occurrence of the field overwrites an earlier one.
                            typeId = input.readInt32();
                            break;
                        case 26:
                            message = input.readString();
                            break;
                    }
                }
            }

            /**
             * Parses a complete byte array as a standalone Item, outside any enclosing group.
             */
            public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Item(), data);
            }

            public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Item().mergeFrom(input);
            }
        }
    }
}
