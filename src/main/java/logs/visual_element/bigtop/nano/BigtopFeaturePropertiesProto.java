/*
 * Defines two nano protocol-buffer messages, EntityConfig and FeatureProperties, whose int fields
 * carry codes from the nested Entity constants. Each message is written and read in the protobuf
 * wire format. writeTo and computeSerializedSize skip any field still holding the
 * Integer.MIN_VALUE sentinel. mergeFrom copies in only codes listed in Entity and keeps
 * unrecognised tags through the ExtendableMessageNano base. The parseFrom helpers build a new
 * instance and merge into it.
 */
package logs.visual_element.bigtop.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface BigtopFeaturePropertiesProto {

  /**
   * Codes 0 through 7 are the only values mergeFrom will store into any Entity-typed field of
   * either message below.
   */
  public static interface Entity {

    /**
     * <code>ENTITY_UNDEFINED = 0;</code>
     */
    public static final int ENTITY_UNDEFINED = 0;

    /**
     * <code>CONVERSATION = 1;</code>
     */
    public static final int CONVERSATION = 1;

    /**
     * <code>REMINDER = 2;</code>
     */
    public static final int REMINDER = 2;

    /**
     * <code>CLUSTER = 3;</code>
     */
    public static final int CLUSTER = 3;

    /**
     * <code>CONVERSATION_MESSAGE = 4;</code>
     */
    public static final int CONVERSATION_MESSAGE = 4;

    /**
     * <code>SECTION = 5;</code>
     */
    public static final int SECTION = 5;

    /**
     * <code>NOTIFICATION = 6;</code>
     */
    public static final int NOTIFICATION = 6;

    /**
     * <code>SMART_MAIL = 7;</code>
     */
    public static final int SMART_MAIL = 7;
  }

  /**
   * Message holding two Entity codes: id as field 1 and parentId as field 2. Extending
   * ExtendableMessageNano lets unknown fields survive a parse and be written back out.
   */
  public static final class EntityConfig extends
      ExtendableMessageNano<EntityConfig> {

    private static volatile EntityConfig[] _emptyArray;
    /**
     * Hands every caller one shared zero-length array. The volatile field and the second null
     * check inside the lock mean only one array is ever published, even when threads race here.
     */
    public static EntityConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EntityConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional Entity id = 1; Integer.MIN_VALUE means unset
    public int id = Integer.MIN_VALUE;

    // optional Entity parent_id = 2; Integer.MIN_VALUE means unset
    public int parentId = Integer.MIN_VALUE;

    public EntityConfig() {
      // -1 marks the serialized size as not yet computed, so the first size query runs
      // computeSerializedSize.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Skipping the sentinel keeps an unset field off the wire; any other value is written,
      // including 0. For example, id 3 becomes tag byte 8 followed by varint 3.
      if (this.id != Integer.MIN_VALUE) {
        output.writeInt32(1, this.id);
      }
      if (this.parentId != Integer.MIN_VALUE) {
        output.writeInt32(2, this.parentId);
      }
      // Unknown fields kept from an earlier parse are written after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // These checks must match writeTo exactly, or the precomputed size will disagree with the
      // bytes written. For id 3, computeInt32Size(1, 3) is 2: one tag byte and one value byte.
      if (this.id != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
      }
      if (this.parentId != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.parentId);
      }
      return size;
    }

    @Override
    public EntityConfig mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        // A tag is the field number shifted left three bits plus the wire type. So 8 is field 1
        // and 16 is field 2, both varints, and 0 means no more input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are stored so they can be re-serialized. A false return, as for an
            // end-group tag, ends this message's parse.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            // Only codes 0 to 7 are kept. Any other number is read and dropped, leaving id at its
            // previous value, so an unknown code looks the same as an absent field. If the tag
            // repeats, the last valid value wins.
            switch (value) {
              case Entity.ENTITY_UNDEFINED:
              case Entity.CONVERSATION:
              case Entity.REMINDER:
              case Entity.CLUSTER:
              case Entity.CONVERSATION_MESSAGE:
              case Entity.SECTION:
              case Entity.NOTIFICATION:
              case Entity.SMART_MAIL:
                this.id = value;
                break;
            }
            break;
          }
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case Entity.ENTITY_UNDEFINED:
              case Entity.CONVERSATION:
              case Entity.REMINDER:
              case Entity.CLUSTER:
              case Entity.CONVERSATION_MESSAGE:
              case Entity.SECTION:
              case Entity.NOTIFICATION:
              case Entity.SMART_MAIL:
                this.parentId = value;
                break;
            }
            break;
          }
        }
      }
    }

    public static EntityConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of returning
      // a partial message.
      return MessageNano.mergeFrom(new EntityConfig(), data);
    }

    public static EntityConfig parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new EntityConfig().mergeFrom(input);
    }
  }

  /**
   * Message with one Entity code, entity, as field 1, encoded under the same sentinel rules as
   * EntityConfig.
   */
  public static final class FeatureProperties extends
      ExtendableMessageNano<FeatureProperties> {

    private static volatile FeatureProperties[] _emptyArray;
    public static FeatureProperties[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FeatureProperties[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional Entity entity = 1; Integer.MIN_VALUE means unset
    public int entity = Integer.MIN_VALUE;

    public FeatureProperties() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      if (this.entity != Integer.MIN_VALUE) {
        output.writeInt32(1, this.entity);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.entity != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.entity);
      }
      return size;
    }

    @Override
    public FeatureProperties mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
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
            // Codes outside 0 to 7 are discarded, and entity keeps whatever it held before.
            switch (value) {
              case Entity.ENTITY_UNDEFINED:
              case Entity.CONVERSATION:
              case Entity.REMINDER:
              case Entity.CLUSTER:
              case Entity.CONVERSATION_MESSAGE:
              case Entity.SECTION:
              case Entity.NOTIFICATION:
              case Entity.SMART_MAIL:
                this.entity = value;
                break;
            }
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
        throws IOException {
      // Reading stops at tag 0 or an end-group tag, so on a shared stream the caller's limit
      // decides where this message ends.
      return new FeatureProperties().mergeFrom(input);
    }
  }
}
