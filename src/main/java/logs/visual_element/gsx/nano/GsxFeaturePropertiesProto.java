/*
 * Stores one optional int32, entity, as protobuf field 1 and converts it to and from the nano wire
 * format. Both write paths must skip the same unset value so the size computed up front matches
 * the bytes written. mergeFrom reads tags until the input ends (tag 0) or the base class reports
 * the end of the message.
 */
package logs.visual_element.gsx.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Feature properties of the GSX product: the entity a visual element belongs to.
 */
public interface GsxFeaturePropertiesProto {

  public static final class FeatureProperties extends ExtendableMessageNano<FeatureProperties> {

    // Integer.MIN_VALUE means unset
    public int entity = Integer.MIN_VALUE;

    public FeatureProperties() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.entity != Integer.MIN_VALUE) {
        output.writeInt32(1, this.entity);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.entity != Integer.MIN_VALUE) {
        // Example: entity 5 costs 2 bytes, one tag byte plus one varint byte; a negative entity is
        // sign-extended to a 10-byte varint, 11 bytes in all.
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.entity);
      }
      return size;
    }

    @Override
    public FeatureProperties mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            this.entity = input.readInt32();
            break;
        }
      }
    }

    public static FeatureProperties parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FeatureProperties(), data);
    }
  }
}
