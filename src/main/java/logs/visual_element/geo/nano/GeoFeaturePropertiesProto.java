/*
 * Defines integer constants for three enumerations and four protobuf nano messages that carry them
 * as plain int fields. Each message uses Integer.MIN_VALUE as its "not set" marker: writeTo and
 * computeSerializedSize skip unset fields and must agree field for field, while mergeFrom reads
 * tags until input ends and keeps a value only if it lies in that field's accepted range, silently
 * discarding the rest. Unrecognised tags are handed to the extendable base class, which writes
 * them back after the known fields. FeatureProperties also has a repeated field that is written
 * unpacked but read in both unpacked and packed form.
 */
package logs.visual_element.geo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Properties of a geo feature.
 * For example:
 *  - presentation: IN_GMM_PLACE_SHEET, ON_MAP
 *  - content: PLACE, ODELAY_PAGE, IMAGE
 */
public interface GeoFeaturePropertiesProto {

  /** Enum for presentation. */
  public interface Presentation {
    /** Default value in case presentation is not found. */
    public static final int PRESENTATION_UNDEFINED = 0;

    /** Geo Feature presented as an ODELAY item. */
    public static final int ODELAY = 1;

    /** Geo Feature presented on the map. */
    public static final int ON_MAP = 2;

    /** Geo Feature presented in a GMM place sheet. */
    public static final int IN_GMM_PLACE_SHEET = 3;
  }

  /** Enum for Functionality. */
  public interface Functionality {
    /** Default value in case functionality is not found. */
    public static final int FUNCTIONALITY_UNDEFINED = 0;

    /** The generic Functionality. */
    public static final int CATCH_ALL = 1;

    /** Functionality for a sent notification. */
    public static final int NOTIFICATION_SENT = 2;
  }

  /** Enum for geo feature content. */
  public interface Content {
    /** Default value in case content is not found. */
    public static final int CONTENT_UNDEFINED = 0;

    /** Geo feature is rendered as a place. */
    public static final int PLACE = 1;

    /** Geo feature is rendered using content page. */
    public static final int ODELAY_PAGE = 2;

    /** Geo feature is rendered using strong content page. */
    public static final int ODELAY_PAGE_STRONG = 3;

    /** Geo feature is rendered using weak content page. */
    public static final int ODELAY_PAGE_WEAK = 4;

    /** Geo feature is rendered using image content. */
    public static final int IMAGE = 5;
  }

  /** The definition of a feature presentation. */
  public static final class PresentationConfig extends ExtendableMessageNano<PresentationConfig> {

    /**
     * Lazily created, shared zero-length array; volatile together with the shared library lock
     * lets the double-checked initialisation below publish it safely to other threads.
     */
    private static volatile PresentationConfig[] _emptyArray;

    public static PresentationConfig[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          // The second null check under the lock stops two threads that both passed the first
          // check from each creating an array.
          if (_emptyArray == null) {
            _emptyArray = new PresentationConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    /** id of the current presentation. */
    public int id = Integer.MIN_VALUE;

    /** id of the parent presentation. */
    public int parentId = Integer.MIN_VALUE;

    /**
     * A cachedSize of -1 means the serialized size has not been computed yet; the library
     * recomputes it when the value is negative.
     */
    public PresentationConfig() {  cachedSize = -1;  }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Because Integer.MIN_VALUE marks "unset", a field is written only after something assigns
      // it; 0 (PRESENTATION_UNDEFINED) is still written, but a field holding MIN_VALUE itself
      // cannot be serialized.
      if (id != Integer.MIN_VALUE) {
        output.writeInt32(1, id);
      }
      if (parentId != Integer.MIN_VALUE) {
        output.writeInt32(2, parentId);
      }
      // Unknown fields kept by mergeFrom are written after the known ones, so they survive a
      // parse-and-write round trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must test exactly the same conditions as writeTo, or the computed length will disagree
      // with the bytes written; for example, id 3 with parentId unset gives 1 tag byte plus 1
      // value byte, so 2.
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
    public PresentationConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // clang-format off
stop:  for (;;) {
        // A tag is the field number shifted left three bits OR the wire type, so 8 is field 1 as a
        // varint and 16 is field 2; 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:  break stop;
          case 8:  {
            int value = input.readInt32();
            // Only values 0 to 3, the Presentation range, are stored; any other value is consumed
            // and dropped, so reading 7 leaves id at whatever it held before.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:  id = value;  break;
            }
         break;
       }
          case 16:  {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:  parentId = value;  break;
            }
         break;
       }
          default:  {
            // The base class records or skips the unknown field; it returns false on an end-group
            // tag, which ends parsing.
            if (!super.storeUnknownField(input, tag))  break stop;
          }
        }
      }
    // clang-format on
      return this;
    }

    /**
     * Malformed bytes surface as InvalidProtocolBufferNanoException rather than a partly filled
     * message.
     */
    public static PresentationConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException{
      return MessageNano.mergeFrom(new PresentationConfig(), data);
    }

    public static PresentationConfig parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Reads from the stream's current position until tag 0, an end-group tag, or the stream's
      // limit.
      return new PresentationConfig().mergeFrom(input);
    }
  }

  /** The definition of a feature functionality. */
  public static final class FunctionalityConfig extends ExtendableMessageNano<FunctionalityConfig> {

    private static volatile FunctionalityConfig[] _emptyArray;

    /**
     * Same lazy shared empty array as the other messages, guarded by the same lock.
     */
    public static FunctionalityConfig[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FunctionalityConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    /** id of the current functionality. */
    public int id = Integer.MIN_VALUE;

    /** id of the parent functionality. */
    public int parentId = Integer.MIN_VALUE;

    /**
     * Marks the cached size as not yet computed.
     */
    public FunctionalityConfig() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Field 1 carries id and field 2 carries parentId; either is omitted while it still holds
      // MIN_VALUE.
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
      // Mirrors writeTo; a negative value set by a caller would cost a 10-byte varint here, as
      // int32 encodes negatives sign-extended.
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
    public FunctionalityConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // clang-format off
stop:  for (;;) {
        int tag = input.readTag();
        switch (tag) {
          case 0:  break stop;
          case 8:  {
            int value = input.readInt32();
            // Accepts 0 to 2, the Functionality range, so a value of 3 is discarded and id keeps
            // its previous value.
            switch (value) {
              case 0:
              case 1:
              case 2:  id = value;  break;
            }
         break;
       }
          case 16:  {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:  parentId = value;  break;
            }
         break;
       }
          default:  {
            // Any tag other than 8 or 16 is stored for rewriting; a false return stops the loop.
            if (!super.storeUnknownField(input, tag))  break stop;
          }
        }
      }
    // clang-format on
      return this;
    }

    public static FunctionalityConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException{
      // Builds a fresh message and merges the whole byte array into it.
      return MessageNano.mergeFrom(new FunctionalityConfig(), data);
    }

    public static FunctionalityConfig parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // A new instance each call, so values never carry over from an earlier parse.
      return new FunctionalityConfig().mergeFrom(input);
    }
  }

  /**
   * Message pairing a content id with its parent's id; both are filtered against the Content range
   * 0 to 5 when read.
   */
  public static final class ContentConfig extends ExtendableMessageNano<ContentConfig> {

    private static volatile ContentConfig[] _emptyArray;

    /**
     * Returns one shared zero-length array instead of allocating a new one per call.
     */
    public static ContentConfig[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContentConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    /** Id of the current content of the feature. */
    public int id = Integer.MIN_VALUE;

    /** Id of the parent content of the feature. */
    public int parentId = Integer.MIN_VALUE;

    public ContentConfig() {
      // Size is computed on first demand because of this -1 marker.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Writes field 1 before field 2, then any unknown fields.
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
      // Starts from the base class size so stored unknown fields are counted too.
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
    public ContentConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      // clang-format off
stop:  for (;;) {
        int tag = input.readTag();
        switch (tag) {
          case 0:  break stop;
          case 8:  {
            int value = input.readInt32();
            // Values 0 to 5 are kept; for example 6 is read, dropped, and leaves id unchanged.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:  id = value;  break;
            }
         break;
       }
          case 16:  {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:  parentId = value;  break;
            }
         break;
       }
          default:  {
            // Hands unrecognised tags to the base class; an end-group tag ends the loop.
            if (!super.storeUnknownField(input, tag))  break stop;
          }
        }
      }
    // clang-format on
      return this;
    }

    public static ContentConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException{
      // Parses a complete byte array into a new ContentConfig.
      return MessageNano.mergeFrom(new ContentConfig(), data);
    }

    public static ContentConfig parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Parses from a stream into a new ContentConfig.
      return new ContentConfig().mergeFrom(input);
    }
  }

  /**
   * Feature properties define what the impression is supposed to look like.
   */
  public static final class FeatureProperties extends ExtendableMessageNano<FeatureProperties> {
    // clang-format off

    private static volatile FeatureProperties[] _emptyArray;

    /**
     * Shared empty array, created once under the library lock.
     */
    public static FeatureProperties[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FeatureProperties[0];
          }
        }
      }
      return _emptyArray;
    }
    // clang-format on

    /** Feature at the moment of trigger is rendered as with this Presentation. */
    public int presentation = Integer.MIN_VALUE;

    /** Feature at the moment of trigger is rendered with this content. */
    public int content = Integer.MIN_VALUE;

    /** Other content ids of the feature. */
    public int[] otherContent = WireFormatNano.EMPTY_INT_ARRAY;

    /** Functionality of the feature impression. */
    public int functionality = Integer.MIN_VALUE;

    /**
     * Cached size starts as "not computed".
     */
    public FeatureProperties() {
      cachedSize = -1;
    }

    // clang-format off

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Fields go out in number order 1, 2, 3, 4, so functionality (field 3) is written before
      // otherContent even though it is declared after it.
      if (presentation != Integer.MIN_VALUE) {
        output.writeInt32(1, presentation);
      }
      if (content != Integer.MIN_VALUE) {
        output.writeInt32(2, content);
      }
      if (functionality != Integer.MIN_VALUE) {
        output.writeInt32(3, functionality);
      }
      // Each element gets its own tag 4 entry (unpacked); an empty or null array writes nothing.
      if (otherContent != null && otherContent.length > 0) {
        for (int i = 0; i < otherContent.length; ++i) {
          output.writeInt32(4, otherContent[i]);
        }
      }
      super.writeTo(output);
    }

    // clang-format on

    @Override
    protected int computeSerializedSize() {
      // Counts the same fields as writeTo and must stay in step with it.
      int size = super.computeSerializedSize();
      if (presentation != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, presentation);
      }
      if (content != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, content);
      }
      if (functionality != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, functionality);
      }
      if (otherContent != null && otherContent.length > 0) {
        int otherContentSize = 0;
        for (int i = 0; i < otherContent.length; ++i) {
          otherContentSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(otherContent[i]);
        }
        size += otherContentSize;
        // Tag 32 fits in one varint byte, so each element adds exactly one tag byte; for
        // otherContent {1, 5} this gives 2 value bytes plus 2 tag bytes, 4 in total.
        size += 1 * otherContent.length;
      }
      return size;
    }
    // clang-format off

    @Override
    public FeatureProperties mergeFrom(CodedInputByteBufferNano input) throws IOException {
      {
        // Loops until tag 0 or an end-group tag, returning this directly rather than breaking out.
        for (;;) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            case 8: {
              int value = input.readInt32();
              // Presentation values 0 to 3 are stored; others are consumed and ignored.
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3: {
                 presentation = value;
                  break;
                }
              }
              break;
            }
            case 16: {
              // Content values 0 to 5 are stored.
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5: {
                 content = value;
                  break;
                }
              }
              break;
            }
            case 24: {
              // Functionality values 0 to 2 are stored.
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2: {
                 functionality = value;
                  break;
                }
              }
              break;
            }
            case 32: {
              // Tag 32 is field 4 in unpacked form; the helper counts how many tag-32 entries
              // follow in a row, the first already read, and rewinds so they can be read below.
              int length = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
              int[] field = new int[length];
              int validCount = 0;
              for (int i = 0; i < length; ++i) {
                // The first element's tag was consumed by readTag above, so only later elements
                // need their tag skipped.
                if (i != 0) {
                  input.readTag();
                }
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5: {
                    field[validCount++] = value;
                    break;
                  }
                }
              }
              // When every value is rejected nothing changes; otherwise the accepted values are
              // appended to whatever the array already held.
              if (validCount != 0) {
                int offset = this.otherContent == null ? 0 : this.otherContent.length;
                // With no earlier elements and no rejected values the scratch array is used as is;
                // otherwise an exact-size array is built, so with existing {1} and an incoming run
                // {2, 9, 4}, the result is {1, 2, 4}.
                if (offset == 0 && validCount == length) {
                  this.otherContent = field;
                } else {
                  int[] newArray = new int[offset + validCount];
                  if (offset != 0) {
                    System.arraycopy(this.otherContent, 0, newArray, 0, offset);
                  }
                  System.arraycopy(field, 0, newArray, offset, validCount);
                  this.otherContent = newArray;
                }
              }
              break;
            }
            case 34: {
              // Tag 34 is field 4 in packed form: a byte length followed by back-to-back varints.
              int packedLength = input.readRawVarint32();
              // The limit stops the reads below from running past the packed block into the next
              // field.
              int oldLimit = input.pushLimit(packedLength);
              int startPosition = input.getPosition();
              // First pass counts the valid values, second pass copies them.
              int newFieldIndex = 0;
              while (input.getBytesUntilLimit() > 0) {
                int newValue = input.readInt32();
                switch (newValue) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                    ++newFieldIndex;
                }
              }
              // When nothing is valid there is no rewind; the bytes are already consumed and the
              // array is left as it was.
              if (newFieldIndex != 0) {
                input.rewindToPosition(startPosition);
                int offset = this.otherContent == null ? 0 : this.otherContent.length;
                int[] newArray = new int[newFieldIndex + offset];
                if (offset != 0) {
                  System.arraycopy(this.otherContent, 0, newArray, 0, offset);
                }
                // The second pass re-reads the same bytes and copies only valid values after any
                // existing elements; packed {3, 7, 1} onto an empty array yields {3, 1}.
                while (input.getBytesUntilLimit() > 0) {
                  int newValue = input.readInt32();
                  switch (newValue) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                      newArray[offset++] = newValue;
                    }
                  }
                }
                this.otherContent = newArray;
              }
              // Restores the outer limit whether or not any value was kept.
              input.popLimit(oldLimit);
              break;
            }
            default: {
              // Unknown tags are stored by the base class; an end-group tag makes it return false
              // and parsing stops.
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
            }
          }
        }
      }
    }

    public static FeatureProperties parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException{
      // Parses a whole byte array into a new FeatureProperties, failing with
      // InvalidProtocolBufferNanoException on bad input.
      return MessageNano.mergeFrom(new FeatureProperties(), data);
    }

    public static FeatureProperties parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Stream form; calling mergeFrom on an existing instance instead would overwrite its scalars
      // and append to otherContent.
      return new FeatureProperties().mergeFrom(input);
    }
    // clang-format on
  }
}
