/*
 * Defines a protobuf nano message with one optional int32 field, veType, as field 1.
 * Integer.MIN_VALUE marks it unset, and writeTo and computeSerializedSize both skip it in that
 * case. mergeFrom fills it from tag 8 and passes any other tag to the base class as an unknown
 * field.
 */
package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Interaction key data of the maps product: its visual element type.
 */
public interface GmmInteractionKeyInfo {

  public static final class GMMInteractionKeyInfo extends ExtendableMessageNano<GMMInteractionKeyInfo> {

    // Integer.MIN_VALUE means unset
    public int veType = Integer.MIN_VALUE;

    public GMMInteractionKeyInfo() {
      // -1 means the size is not computed yet, so the first size request calls
      // computeSerializedSize.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.veType != Integer.MIN_VALUE) {
        output.writeInt32(1, this.veType);
      }
      // Unknown fields kept during parsing are written after veType.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.veType != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.veType);
      }
      return size;
    }

    @Override
    public GMMInteractionKeyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Tag 8 is field number 1 shifted left three bits, with varint wire type 0.
          case 8:
            this.veType = input.readInt32();
            break;
        }
      }
    }

    public static GMMInteractionKeyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      // Parses a whole byte array into a new message; malformed data raises
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new GMMInteractionKeyInfo(), data);
    }
  }
}
