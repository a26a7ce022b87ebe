/*
 * Defines two nano protocol-buffer messages whose int fields hold codes from a two-value Entity
 * set. EntityConfig carries id and parentId, and FeatureProperties carries entity. Fields holding
 * Integer.MIN_VALUE are left out when writing and sizing. Parsing accepts only the listed codes
 * and keeps unknown tags for re-serialization.
 */
package logs.visual_element.dasher_userhub.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface DasherUserhubFeaturePropertiesProto {

  /**
   * Only 0 and 1 are defined, so mergeFrom accepts just these two numbers for every Entity-typed
   * field.
   */
  public static interface Entity {

    public static final int ENTITY_UNDEFINED = 0;

    public static final int APP = 1;
  }

  /**
   * Field 1 is id and field 2 is parentId, both varint-encoded. Unknown fields are kept by the
   * extendable base class.
   */
  public static final class EntityConfig extends
      ExtendableMessageNano<EntityConfig> {

    private static volatile EntityConfig[] _emptyArray;
    /**
     * Double-checked locking on the shared nano lock publishes a single zero-length array, which
     * every later call returns.
     */
    public static EntityConfig[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EntityConfig[0];
          }
        }
      }
      return _emptyArray;
    }

    // Integer.MIN_VALUE means unset
    public int id = Integer.MIN_VALUE;

    /**
     * Field 2 follows the same sentinel rule as id.
     */
    public int parentId = Integer.MIN_VALUE;

    public EntityConfig() {
      // Marks the cached size as stale until computeSerializedSize runs.
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // Each field is emitted only when it differs from the sentinel, so an explicit 0 is still
      // written. parentId 1 yields tag byte 16 and then 1.
      if (this.id != Integer.MIN_VALUE) {
        output.writeInt32(1, this.id);
      }
      if (this.parentId != Integer.MIN_VALUE) {
        output.writeInt32(2, this.parentId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // These must test the same conditions as writeTo so that the size matches the output. Both
      // fields set to 1 add 2 + 2 = 4 bytes.
      int size = super.computeSerializedSize();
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
        int tag = input.readTag();
        // 8 is field 1 and 16 is field 2 as varints (field number times 8). 0 marks the end of
        // input.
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
            // A value other than 0 or 1, for example 5, is consumed and ignored, so id keeps its
            // prior value.
            switch (value) {
              case Entity.ENTITY_UNDEFINED:
              case Entity.APP:
                this.id = value;
                break;
            }
            break;
          }
          case 16: {
            int value = input.readInt32();
            switch (value) {
              case Entity.ENTITY_UNDEFINED:
              case Entity.APP:
                this.parentId = value;
                break;
            }
            break;
          }
        }
      }
    }

    /**
     * Malformed input throws InvalidProtocolBufferNanoException.
     */
    public static EntityConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new EntityConfig(), data);
    }

    public static EntityConfig parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new EntityConfig().mergeFrom(input);
    }
  }

  /**
   * Single-field message: entity as field 1, with the same sentinel and filtering rules as
   * EntityConfig.
   */
  public static final class FeatureProperties extends
      ExtendableMessageNano<FeatureProperties> {

    private static volatile FeatureProperties[] _emptyArray;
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

    // Integer.MIN_VALUE means unset
    public int entity = Integer.MIN_VALUE;

    public FeatureProperties() {
      cachedSize = -1;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
      // With the sentinel the field is omitted entirely, so an empty message serializes to just
      // its unknown fields, if any.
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
            // Only 0 or 1 reaches entity. Other values are dropped, and a later valid tag
            // overwrites an earlier one.
            int value = input.readInt32();
            switch (value) {
              case Entity.ENTITY_UNDEFINED:
              case Entity.APP:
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
      return new FeatureProperties().mergeFrom(input);
    }
  }
}
