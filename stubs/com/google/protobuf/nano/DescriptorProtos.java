/*
 * Stand-in for protobuf's DescriptorProtos, which the served protobuf-javanano 3.1.0 lacks:
 * FieldOptions as an extendable nano message with no fields of its own, so that extensions such as
 * TagOptionsProtos.tagging can be set on it, written, parsed and read back.
 */
package com.google.protobuf.nano;

import java.io.IOException;

public final class DescriptorProtos {
    public static final class FieldOptions extends ExtendableMessageNano<FieldOptions> {
        public FieldOptions() {
            cachedSize = -1;
        }

        @Override
        public FieldOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Protobuf's FieldOptions has fields of its own; here every tag stays unknown.
                if (tag == 0 || !storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static FieldOptions parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FieldOptions(), data);
        }
    }
}
