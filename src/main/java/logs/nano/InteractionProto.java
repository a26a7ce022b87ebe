/*
 * Carries one optional int32, type, as field 1 of a protobuf nano message. Serializing writes the
 * field only when it differs from the unset sentinel, and mergeFrom reads it back from tag 8, so a
 * round trip keeps any other value. Unknown fields parsed in are kept by the base class and
 * written after type. emptyArray hands callers one shared zero-length array.
 */
package logs.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * A user interaction that a visual element can log: its kind.
 */
public interface InteractionProto {

  public static final class Interaction extends ExtendableMessageNano<Interaction> {

    private static volatile Interaction[] _emptyArray;

    /**
     * Double-checked lazy initialization: the volatile field lets the unlocked first check see a
     * fully built array, and the second check under the shared lock keeps two threads from
     * creating different arrays.
     */
    public static Interaction[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Interaction[0];
          }
        }
      }
      return _emptyArray;
    }

    // Integer.MIN_VALUE means unset
    public int type = Integer.MIN_VALUE;

    public Interaction() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.type != Integer.MIN_VALUE) {
        output.writeInt32(1, this.type);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      return size;
    }

    @Override
    public Interaction mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a repeated occurrence overwrites
          // the earlier value.
          case 8:
            this.type = input.readInt32();
            break;
        }
      }
    }

    public static Interaction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Interaction(), data);
    }
  }
}
