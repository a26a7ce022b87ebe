/*
 * Defines a protobuf nano message that pairs an event code with a log source, each stored as an
 * optional int32 written, sized and parsed by hand. writeTo and computeSerializedSize skip any
 * field that still holds the Integer.MIN_VALUE sentinel, so the two must test the same conditions
 * or the cached size will not match the bytes written. mergeFrom reads tags until the input ends,
 * fills the known fields and passes any other tag to the base class to keep.
 */
package clearcut.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Where an event code is routed to: the log source that receives it.
 */
public interface Routing {

  public static final class EventCodeRoutingConfig extends ExtendableMessageNano<EventCodeRoutingConfig> {

    // Integer.MIN_VALUE means unset
    public int eventCode = Integer.MIN_VALUE;

    // Integer.MIN_VALUE means unset
    public int logSource = Integer.MIN_VALUE;

    public EventCodeRoutingConfig() {
      // -1 marks the size as not yet computed, so the first size request runs
      // computeSerializedSize.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.eventCode != Integer.MIN_VALUE) {
        output.writeInt32(1, this.eventCode);
      }
      if (this.logSource != Integer.MIN_VALUE) {
        output.writeInt32(2, this.logSource);
      }
      // Unknown fields kept during parsing are written after the two known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.eventCode != Integer.MIN_VALUE) {
        // For example, eventCode 5 costs one tag byte plus one varint byte, 2 bytes in all; a
        // negative value is sign-extended to a 10-byte varint.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.eventCode);
      }
      if (this.logSource != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.logSource);
      }
      return size;
    }

    @Override
    public EventCodeRoutingConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default:
            // storeUnknownField returns false on an end-group tag, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); tag 16 below is field 2.
          case 8:
            this.eventCode = input.readInt32();
            break;
          case 16:
            this.logSource = input.readInt32();
            break;
        }
      }
    }

    public static EventCodeRoutingConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EventCodeRoutingConfig(), data);
    }
  }
}
