/*
 * Holds the Feature enum constants and two messages built on them: FeatureProperties, with an
 * optional primary feature and a repeated list of other features, and FeatureConfig, with an
 * optional id and parent id. Each message writes its set fields in writeTo, sizes them in
 * computeSerializedSize, and is filled by mergeFrom, which loops over wire tags until end of
 * input; parseFrom creates a fresh instance and delegates to mergeFrom. Integer.MIN_VALUE marks an
 * unset enum field, and every parse path accepts only the 21 Feature values, silently dropping any
 * other number.
 */
package logs.visual_element.assistant.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface AssistantFeaturePropertiesProto {
  /**
   * Numeric values shared by every enum field in both messages; the parse switches list exactly
   * these 21 values, so a constant added here is dropped on parse unless each of those switches
   * gains a matching case label.
   */
  public interface Feature {
    /**
     * <code>FEATURE_UNDEFINED = 0;</code>
     */
    public static final int FEATURE_UNDEFINED = 0;
    /**
     * <code>ACTION = 1;</code>
     */
    public static final int ACTION = 1;
    /**
     * <code>COMMUNICATION = 2;</code>
     */
    public static final int COMMUNICATION = 2;
    /**
     * <code>MEDIA = 3;</code>
     */
    public static final int MEDIA = 3;
    /**
     * <code>HOME = 4;</code>
     */
    public static final int HOME = 4;
    /**
     * <code>PRODUCTIVITY = 5;</code>
     */
    public static final int PRODUCTIVITY = 5;
    /**
     * <code>LOCAL = 6;</code>
     */
    public static final int LOCAL = 6;
    /**
     * <code>GEO = 7;</code>
     */
    public static final int GEO = 7;
    /**
     * <code>FITNESS = 8;</code>
     */
    public static final int FITNESS = 8;
    /**
     * <code>DEVICE = 9;</code>
     */
    public static final int DEVICE = 9;
    /**
     * <code>FLEXIBLE = 10;</code>
     */
    public static final int FLEXIBLE = 10;
    /**
     * <code>MICROFORM = 11;</code>
     */
    public static final int MICROFORM = 11;
    /**
     * <code>FOOD_ORDER = 12;</code>
     */
    public static final int FOOD_ORDER = 12;
    /**
     * <code>VOICE_DELIGHT = 13;</code>
     */
    public static final int VOICE_DELIGHT = 13;
    /**
     * <code>NEWS = 14;</code>
     */
    public static final int NEWS = 14;
    /**
     * <code>UNLABELED = 15;</code>
     */
    public static final int UNLABELED = 15;
    /**
     * <code>ANSWER = 16;</code>
     */
    public static final int ANSWER = 16;
    /**
     * <code>PERSONA = 17;</code>
     */
    public static final int PERSONA = 17;
    /**
     * <code>DISCOVERABILITY = 18;</code>
     */
    public static final int DISCOVERABILITY = 18;
    /**
     * <code>FEEDBACK = 19;</code>
     */
    public static final int FEEDBACK = 19;
    /**
     * <code>DAILY_BRIEF = 20;</code>
     */
    public static final int DAILY_BRIEF = 20;
  }

  public static final class FeatureProperties extends
      ExtendableMessageNano<FeatureProperties> {

    /**
     * <code>optional Feature feature = 1;</code>
     */
    public int feature = Integer.MIN_VALUE;

    /**
     * <code>repeated Feature other_feature = 2;</code>
     */
    public int[] otherFeature;

    /**
     * Volatile backing for emptyArray's double-checked lock, letting all callers share one
     * zero-length array built at most once.
     */
    private static volatile FeatureProperties[] _emptyArray;
    public static FeatureProperties[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FeatureProperties[0];
          }
        }
      }
      return _emptyArray;
    }

    public FeatureProperties() {
      otherFeature = WireFormatNano.EMPTY_INT_ARRAY;
      // -1 tells the base class the cached serialized size is stale and must be recomputed.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Integer.MIN_VALUE is the unset marker, so FEATURE_UNDEFINED (0) is still written: a
      // feature of 0 costs two bytes, one tag byte and one value byte.
      if (feature != Integer.MIN_VALUE) {
        output.writeInt32(1, feature);
      }
      // The repeated field is written unpacked, one field-2 tag per element, although mergeFrom
      // also accepts the packed form.
      if (otherFeature != null && otherFeature.length > 0) {
        for (int i = 0; i < otherFeature.length; i++) {
          output.writeInt32(2, otherFeature[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (feature != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, feature);
      }
      if (otherFeature != null && otherFeature.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < otherFeature.length; i++) {
          dataSize += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(otherFeature[i]);
        }
        size += dataSize;
        // Tag 16 for field 2 fits in one byte, so each element adds one byte on top of its value
        // size; three elements [1, 2, 3] total 6 bytes.
        size += 1 * otherFeature.length;
      }
      return size;
    }

    @Override
    public FeatureProperties mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags combine field number and wire type (field shifted left by three, plus type): 8 is
        // field 1 varint, 16 is field 2 varint and 18 is field 2 length-delimited, the packed
        // form. Tag 0 means end of input, and the default branch sitting before the other labels
        // does not change which case matches.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are stored as unknown fields to be written back later; a false
            // return ends this message's parsing.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            // A value outside Feature is read and discarded, leaving feature as it was, so a fresh
            // message with 25 on the wire keeps MIN_VALUE and writes nothing for field 1. A
            // repeated tag 8 with a valid value overwrites the earlier one.
            switch (value) {
              case Feature.DEVICE:
              case Feature.NEWS:
              case Feature.LOCAL:
              case Feature.ACTION:
              case Feature.FITNESS:
              case Feature.FLEXIBLE:
              case Feature.GEO:
              case Feature.PERSONA:
              case Feature.COMMUNICATION:
              case Feature.ANSWER:
              case Feature.HOME:
              case Feature.FOOD_ORDER:
              case Feature.MEDIA:
              case Feature.MICROFORM:
              case Feature.PRODUCTIVITY:
              case Feature.UNLABELED:
              case Feature.FEEDBACK:
              case Feature.VOICE_DELIGHT:
              case Feature.DISCOVERABILITY:
              case Feature.DAILY_BRIEF:
              case Feature.FEATURE_UNDEFINED:
                this.feature = value;
                break;
            }
            break;
          }
          case 16: {
            // Counts consecutive entries with tag 16, starting at the current one, so a single
            // array can hold the whole run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
            int[] validValues = new int[arrayLength];
            int validCount = 0;
            for (int i = 0; i < arrayLength; i++) {
              // The first element's tag was consumed by readTag in the outer loop; each later
              // element starts with its own tag that must be skipped.
              if (i != 0) {
                input.readTag();
              }
              int value = input.readInt32();
              switch (value) {
                case Feature.DEVICE:
                case Feature.NEWS:
                case Feature.LOCAL:
                case Feature.ACTION:
                case Feature.FITNESS:
                case Feature.FLEXIBLE:
                case Feature.GEO:
                case Feature.PERSONA:
                case Feature.COMMUNICATION:
                case Feature.ANSWER:
                case Feature.HOME:
                case Feature.FOOD_ORDER:
                case Feature.MEDIA:
                case Feature.MICROFORM:
                case Feature.PRODUCTIVITY:
                case Feature.UNLABELED:
                case Feature.FEEDBACK:
                case Feature.VOICE_DELIGHT:
                case Feature.DISCOVERABILITY:
                case Feature.DAILY_BRIEF:
                case Feature.FEATURE_UNDEFINED:
                  validValues[validCount++] = value;
                  break;
              }
            }
            if (validCount != 0) {
              int i = otherFeature == null ? 0 : otherFeature.length;
              // validValues is adopted as is only when otherFeature was empty and no value was
              // dropped; otherwise a right-sized array is built with the old values first.
              // Example: otherFeature is empty and the run is 2, 99, 4, so validCount 2 against
              // arrayLength 3 gives [2, 4]. If every value is invalid, otherFeature keeps its
              // earlier contents.
              if (i != 0 || validCount != arrayLength) {
                int[] newArray = new int[i + validCount];
                if (i != 0) {
                  System.arraycopy(otherFeature, 0, newArray, 0, i);
                }
                System.arraycopy(validValues, 0, newArray, i, validCount);
                otherFeature = newArray;
              } else {
                otherFeature = validValues;
              }
            }
            break;
          }
          case 18: {
            int length = input.readRawVarint32();
            // Bounds reads to the packed payload so getBytesUntilLimit tracks how many of its
            // bytes remain.
            int limit = input.pushLimit(length);
            // First pass to determine count
            int validCount = 0;
            // Start of the payload, saved so the second pass can re-read it after the first pass
            // has counted the values to keep.
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              switch (input.readInt32()) {
                case Feature.DEVICE:
                case Feature.NEWS:
                case Feature.LOCAL:
                case Feature.ACTION:
                case Feature.FITNESS:
                case Feature.FLEXIBLE:
                case Feature.GEO:
                case Feature.PERSONA:
                case Feature.COMMUNICATION:
                case Feature.ANSWER:
                case Feature.HOME:
                case Feature.FOOD_ORDER:
                case Feature.MEDIA:
                case Feature.MICROFORM:
                case Feature.PRODUCTIVITY:
                case Feature.UNLABELED:
                case Feature.FEEDBACK:
                case Feature.VOICE_DELIGHT:
                case Feature.DISCOVERABILITY:
                case Feature.DAILY_BRIEF:
                case Feature.FEATURE_UNDEFINED:
                  validCount++;
                  break;
              }
            }
            if (validCount != 0) {
              // Second pass to actually read
              input.rewindToPosition(startPos);
              // Appends after any values from earlier occurrences of field 2, packed or not.
              int i = otherFeature == null ? 0 : otherFeature.length;
              int[] newArray = new int[i + validCount];
              if (i != 0) {
                System.arraycopy(otherFeature, 0, newArray, 0, i);
              }
              // Re-reads the same values and stores only the accepted ones; both passes use the
              // same switch, so i ends exactly at the array's length.
              while (input.getBytesUntilLimit() > 0) {
                int value = input.readInt32();
                switch (value) {
                  case Feature.DEVICE:
                  case Feature.NEWS:
                  case Feature.LOCAL:
                  case Feature.ACTION:
                  case Feature.FITNESS:
                  case Feature.FLEXIBLE:
                  case Feature.GEO:
                  case Feature.PERSONA:
                  case Feature.COMMUNICATION:
                  case Feature.ANSWER:
                  case Feature.HOME:
                  case Feature.FOOD_ORDER:
                  case Feature.MEDIA:
                  case Feature.MICROFORM:
                  case Feature.PRODUCTIVITY:
                  case Feature.UNLABELED:
                  case Feature.FEEDBACK:
                  case Feature.VOICE_DELIGHT:
                  case Feature.DISCOVERABILITY:
                  case Feature.DAILY_BRIEF:
                  case Feature.FEATURE_UNDEFINED:
                    newArray[i++] = value;
                    break;
                }
              }
              otherFeature = newArray;
            }
            // Restores the enclosing limit; when validCount is 0 the first pass already read to
            // the payload's end, so nothing is left to skip.
            input.popLimit(limit);
            break;
          }
        }
      }
    }

    public static FeatureProperties parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FeatureProperties(), data);
    }

    public static FeatureProperties parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FeatureProperties().mergeFrom(input);
    }
  }


  /**
   * Pairs a feature id with its parent id; both fields use Integer.MIN_VALUE as unset and are
   * written only when set.
   */
  public static final class FeatureConfig extends
      ExtendableMessageNano<FeatureConfig> {

    /**
     * <code>optional Feature id = 1;</code>
     */
    public int id = Integer.MIN_VALUE;

    /**
     * <code>optional Feature parent_id = 2;</code>
     */
    public int parentId = Integer.MIN_VALUE;

    private static volatile FeatureConfig[] _emptyArray;
    public static FeatureConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FeatureConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    public FeatureConfig() {
      // No repeated fields here, so only the size cache needs resetting.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (id != Integer.MIN_VALUE) {
        output.writeInt32(1, id);
      }
      if (parentId != Integer.MIN_VALUE) {
        output.writeInt32(2, parentId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (id != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, id);
      }
      if (parentId != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, parentId);
      }
      return size;
    }

    @Override
    public FeatureConfig mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 8 carries id and tag 16 carries parent_id, both plain varints; there is no packed
        // case because neither field repeats.
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            // Unknown numbers leave id untouched; a later tag 8 with a valid value replaces an
            // earlier one.
            switch (value) {
              case Feature.DEVICE:
              case Feature.NEWS:
              case Feature.LOCAL:
              case Feature.ACTION:
              case Feature.FITNESS:
              case Feature.FLEXIBLE:
              case Feature.GEO:
              case Feature.PERSONA:
              case Feature.COMMUNICATION:
              case Feature.ANSWER:
              case Feature.HOME:
              case Feature.FOOD_ORDER:
              case Feature.MEDIA:
              case Feature.MICROFORM:
              case Feature.PRODUCTIVITY:
              case Feature.UNLABELED:
              case Feature.FEEDBACK:
              case Feature.VOICE_DELIGHT:
              case Feature.DISCOVERABILITY:
              case Feature.DAILY_BRIEF:
              case Feature.FEATURE_UNDEFINED:
                this.id = value;
                break;
            }
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Same filter as id: parentId changes only for a Feature value, so a config can hold a
            // valid id with an unset parent.
            switch (value) {
              case Feature.DEVICE:
              case Feature.NEWS:
              case Feature.LOCAL:
              case Feature.ACTION:
              case Feature.FITNESS:
              case Feature.FLEXIBLE:
              case Feature.GEO:
              case Feature.PERSONA:
              case Feature.COMMUNICATION:
              case Feature.ANSWER:
              case Feature.HOME:
              case Feature.FOOD_ORDER:
              case Feature.MEDIA:
              case Feature.MICROFORM:
              case Feature.PRODUCTIVITY:
              case Feature.UNLABELED:
              case Feature.FEEDBACK:
              case Feature.VOICE_DELIGHT:
              case Feature.DISCOVERABILITY:
              case Feature.DAILY_BRIEF:
              case Feature.FEATURE_UNDEFINED:
                this.parentId = value;
                break;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new FeatureConfig; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static FeatureConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FeatureConfig(), data);
    }

    public static FeatureConfig parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FeatureConfig().mergeFrom(input);
    }
  }


}
