/*
 * Holds a repeated string field, tag, as protobuf field 1 with length-delimited wire type. writeTo
 * and computeSerializedSize walk the same array and both skip null entries, so the cached size
 * matches the output. mergeFrom appends each run of consecutive entries to the existing array
 * instead of replacing it.
 */
package logs.visual_element.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Free-form tags attached to a visual element config.
 */
public interface ConfigTagsProto {

  public static final class ConfigTags extends ExtendableMessageNano<ConfigTags> {

    /**
     * Starts as the shared empty array, so a fresh message writes nothing and the first merge
     * copies zero elements.
     */
    public String[] tag = WireFormatNano.EMPTY_STRING_ARRAY;

    public ConfigTags() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      for (String element : this.tag) {
        if (element != null) {
          output.writeString(1, element);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      for (String element : this.tag) {
        if (element != null) {
          size += CodedOutputByteBufferNano.computeStringSize(1, element);
        }
      }
      return size;
    }

    @Override
    public ConfigTags mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          case 10: {
            // Counts this entry and those directly after it with the same tag, then rewinds.
            // Example: 2 stored tags and 3 incoming give a 5-slot array; 2 are copied, 3 strings
            // are read, and a tag is consumed between them but not after the last, since the loop
            // reads the next tag itself.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            String[] newArray = new String[this.tag.length + arrayLength];
            System.arraycopy(this.tag, 0, newArray, 0, this.tag.length);
            for (int i = this.tag.length; i < newArray.length; i++) {
              newArray[i] = input.readString();
              if (i < newArray.length - 1) {
                input.readTag();
              }
            }
            this.tag = newArray;
            break;
          }
        }
      }
    }

    public static ConfigTags parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ConfigTags(), data);
    }
  }
}
