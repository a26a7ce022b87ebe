/*
 * Defines a protocol buffer extension on field options whose payload, TaggingFieldOptions, holds
 * an optional key id, key, contact and values file plus a repeated effect enum. writeTo emits the
 * set fields in field-number order, and computeSerializedSize sizes them the same way. parseFrom
 * builds a fresh instance and fills it through mergeFrom, which reads tags until end of input.
 * Null scalars are skipped on output, and effect values outside the known enum are dropped while
 * parsing.
 */
package logs.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.DescriptorProtos;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface TagOptionsProtos {
  /**
   * Registers TaggingFieldOptions as a message-typed extension of DescriptorProtos.FieldOptions,
   * so it can be read from or set on a field's options through this Extension object.
   */
  Extension<DescriptorProtos.FieldOptions, TagOptionsProtos.TaggingFieldOptions> tagging = Extension.<DescriptorProtos.FieldOptions, TagOptionsProtos.TaggingFieldOptions>createMessageTyped(
        Extension.TYPE_MESSAGE, TagOptionsProtos.TaggingFieldOptions.class, 934345194L);

  public static final class TaggingFieldOptions extends
      ExtendableMessageNano<TaggingFieldOptions> {

    /**
     * <code>optional int32 key_id = 1;</code>
     */
    public Integer keyId = null;
    /**
     * <code>optional string key = 2;</code>
     */
    public String key = null;
    /**
     * <code>optional string contact = 3;</code>
     */
    public String contact = null;
    /**
     * <code>optional string values_file = 4;</code>
     */
    public String valuesFile = null;
    /**
     * Allowed values for the effect field; mergeFrom keeps only these two and discards any other
     * number.
     */
    public interface TagEffect {
      /**
       * <code>0;</code>
       */
      public static final int UNKNOWN = 0;
      /**
       * <code>1;</code>
       */
      public static final int EVE = 1;
    }

    /**
     * <code>repeated TagEffect effect = 5;</code>
     */
    public int[] effect;

    /**
     * Volatile so the double-checked lock in emptyArray publishes the fully built zero-length
     * array to other threads; it is created at most once and then shared.
     */
    private static volatile TaggingFieldOptions[] _emptyArray;
    public static TaggingFieldOptions[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TaggingFieldOptions[0];
          }
        }
      }
      return _emptyArray;
    }

    public TaggingFieldOptions() {
      effect = WireFormatNano.EMPTY_INT_ARRAY;
      // -1 marks the serialized size as not yet computed, so the next size query recomputes it.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (keyId != null) {
        output.writeInt32(1, keyId);
      }
      if (key != null) {
        output.writeString(2, key);
      }
      if (contact != null) {
        output.writeString(3, contact);
      }
      if (valuesFile != null) {
        output.writeString(4, valuesFile);
      }
      // Each effect value gets its own field-5 tag rather than being packed, so an empty array
      // writes nothing.
      if (effect != null && effect.length > 0) {
        for (int i = 0; i < effect.length; i++) {
          output.writeInt32(5, effect[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (keyId != null) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, keyId);
      }
      if (key != null) {
        size += CodedOutputByteBufferNano.computeStringSize(2, key);
      }
      if (contact != null) {
        size += CodedOutputByteBufferNano.computeStringSize(3, contact);
      }
      if (valuesFile != null) {
        size += CodedOutputByteBufferNano.computeStringSize(4, valuesFile);
      }
      if (effect != null && effect.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < effect.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(effect[i]);
        }
        size += dataSize;
        // Adds one tag byte per element, matching the one tag writeTo emits per value; field 5
        // with varint type fits in a single byte.
        size += 1 * effect.length;
      }
      return size;
    }

    @Override
    public TaggingFieldOptions mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Cases match the full wire tag, field number shifted left by three plus wire type: 8, 18,
        // 26 and 34 are fields 1 to 4, 40 is field 5 unpacked and 42 is field 5 packed; tag 0
        // means end of input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are kept as unknown fields so they are written back later; a false
            // return ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            keyId = input.readInt32();
            break;
          }
          case 18: {
            key = input.readString();
            break;
          }
          case 26: {
            contact = input.readString();
            break;
          }
          case 34: {
            valuesFile = input.readString();
            break;
          }
          case 40: {
            // Counts the back-to-back entries tagged 40 so one array holds the run; the outer
            // readTag already consumed the first tag, which is why the loop reads a tag only
            // before later elements.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
            int[] validValues = new int[arrayLength];
            int validCount = 0;
            for (int i = 0; i < arrayLength; i++) {
              if (i != 0) {
                input.readTag();
              }
              int value = input.readInt32();
              // Values not listed in TagEffect are skipped, so validCount can end below
              // arrayLength.
              switch (value) {
                case TagEffect.UNKNOWN:
                case TagEffect.EVE:
                  validValues[validCount++] = value;
                  break;
              }
            }
            if (validCount != 0) {
              int i = effect == null ? 0 : effect.length;
              // validValues is adopted directly only when effect was empty and nothing was
              // dropped; otherwise the values are appended. Example: effect is [1] and the run
              // holds 0, 9, 1, so 9 is dropped, validCount is 2 against arrayLength 3, and effect
              // becomes [1, 0, 1].
              if (i != 0 || validCount != arrayLength) {
                int[] newArray = new int[i + validCount];
                if (i != 0) {
                  System.arraycopy(effect, 0, newArray, 0, i);
                }
                System.arraycopy(validValues, 0, newArray, i, validCount);
                effect = newArray;
              } else {
                effect = validValues;
              }
            }
            break;
          }
          case 42: {
            int length = input.readRawVarint32();
            // Confines reading to the packed payload so getBytesUntilLimit reports its remaining
            // bytes.
            int limit = input.pushLimit(length);
            // First pass to determine count
            int validCount = 0;
            // Saved so the second pass can rewind and re-read the values once the array is sized
            // from the first pass's count.
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              switch (input.readInt32()) {
                case TagEffect.UNKNOWN:
                case TagEffect.EVE:
                  validCount++;
                  break;
              }
            }
            if (validCount != 0) {
              // Second pass to actually read
              input.rewindToPosition(startPos);
              int i = effect == null ? 0 : effect.length;
              int[] newArray = new int[i + validCount];
              if (i != 0) {
                System.arraycopy(effect, 0, newArray, 0, i);
              }
              while (input.getBytesUntilLimit() > 0) {
                int value = input.readInt32();
                switch (value) {
                  case TagEffect.UNKNOWN:
                  case TagEffect.EVE:
                    newArray[i++] = value;
                    break;
                }
              }
              effect = newArray;
            }
            // Restores the outer limit; when no value was valid the first pass already read to the
            // payload's end, so the position is correct either way.
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    public static TaggingFieldOptions parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TaggingFieldOptions(), data);
    }

    public static TaggingFieldOptions parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new TaggingFieldOptions().mergeFrom(input);
    }
  }


}
