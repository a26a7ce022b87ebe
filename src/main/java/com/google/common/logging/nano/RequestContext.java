/*
 * Holds one optional int32 field, state, in a protobuf nano message and moves it to and from the
 * wire format as field 1. writeTo and computeSerializedSize must agree: both skip the field while
 * it holds the unset sentinel, then let the base class add any unknown fields kept from parsing.
 * mergeFrom overwrites state and keeps everything else, so parseFrom starts from a fresh instance.
 */
package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The context of a logged request: the state of the user interface.
 */
public interface RequestContext {

  public static final class UIState extends ExtendableMessageNano<UIState> {

    // Integer.MIN_VALUE means unset
    public int state = Integer.MIN_VALUE;

    public UIState() {
      // -1 marks the serialized size as not yet computed, so the base class computes it on first
      // request.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.state != Integer.MIN_VALUE) {
        output.writeInt32(1, this.state);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.state != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.state);
      }
      return size;
    }

    @Override
    public UIState mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            this.state = input.readInt32();
            break;
        }
      }
    }

    public static UIState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UIState(), data);
    }
  }
}
