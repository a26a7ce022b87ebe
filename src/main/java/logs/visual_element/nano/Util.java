/*
 * Defines Date, a protobuf nano message of three optional int32 fields: year as field 1, month as
 * 2 and day as 3. Each field is written and sized only when it differs from the unset sentinel, in
 * field-number order, followed by the unknown fields that the base class kept while parsing.
 */
package logs.visual_element.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Shared messages of the visual element configs.
 */
public interface Util {

  public static final class Date extends ExtendableMessageNano<Date> {

    // Integer.MIN_VALUE means unset
    public int year = Integer.MIN_VALUE;

    // Integer.MIN_VALUE means unset
    public int month = Integer.MIN_VALUE;

    // Integer.MIN_VALUE means unset
    public int day = Integer.MIN_VALUE;

    public Date() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.year != Integer.MIN_VALUE) {
        output.writeInt32(1, this.year);
      }
      if (this.month != Integer.MIN_VALUE) {
        output.writeInt32(2, this.month);
      }
      if (this.day != Integer.MIN_VALUE) {
        output.writeInt32(3, this.day);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Example: year 300, month 5 and an unset day cost 3 bytes for year (one tag byte plus a
      // 2-byte varint) and 2 for month, 5 in all.
      int size = super.computeSerializedSize();
      if (this.year != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.year);
      }
      if (this.month != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.month);
      }
      if (this.day != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.day);
      }
      return size;
    }

    @Override
    public Date mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type (field << 3); the fields may
      // arrive in any order, a repeated one overwrites the earlier value, and a field missing from
      // the input keeps its current value.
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
            this.year = input.readInt32();
            break;
          case 16:
            this.month = input.readInt32();
            break;
          case 24:
            this.day = input.readInt32();
            break;
        }
      }
    }

    public static Date parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Date(), data);
    }
  }
}
