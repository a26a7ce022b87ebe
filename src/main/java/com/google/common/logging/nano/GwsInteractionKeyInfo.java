/*
 * Nano protocol buffer messages for interaction-key metadata: an empty nested status message, and
 * a message that holds two dates, three flags, a UI state, an enum-like int and that status. Each
 * message parses by reading tags from a CodedInputByteBufferNano until tag 0 or an end-group tag,
 * and the extendable base class keeps unrecognized fields so they are written back out.
 * Serialization writes the set fields in ascending field-number order, then the stored unknown
 * fields. computeSerializedSize mirrors writeTo field for field, so any field added to one must be
 * added to the other.
 */
package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import logs.visual_element.nano.Util;

public interface GwsInteractionKeyInfo {

  public static final class SignedInUserStatus extends ExtendableMessageNano<SignedInUserStatus> {

    /**
     * Shared zero-length array, created lazily under the library-wide lock; volatile lets the
     * unlocked first check see a fully published array.
     */
    private static volatile SignedInUserStatus[] _emptyArray;

    public static SignedInUserStatus[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SignedInUserStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    public SignedInUserStatus() {
      // -1 marks the serialized size as not yet computed, so the base class computes it when it is
      // first asked for.
      cachedSize = -1;
    }

    /**
     * No fields are declared here, so every nonzero tag goes to storeUnknownField and is kept for
     * re-serialization; the loop ends when that call returns false, which it does for an end-group
     * tag.
     */
    @Override
    public SignedInUserStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        switch (tag) {
          case 0:
            // Done reading this message.
            return this;
        }
      } while (super.storeUnknownField(input, tag));
      return this;
    }

    /**
     * Parses a complete byte array into a fresh instance, throwing
     * InvalidProtocolBufferNanoException on malformed input.
     */
    public static SignedInUserStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SignedInUserStatus(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag.
     */
    public static SignedInUserStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new SignedInUserStatus().mergeFrom(input);
    }
  }

  public static final class GWSInteractionKeyInfo extends ExtendableMessageNano<GWSInteractionKeyInfo> {

    private static volatile GWSInteractionKeyInfo[] _emptyArray;

    public static GWSInteractionKeyInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GWSInteractionKeyInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public Util.Date dateIntroduced;

    /**
     * Boxed so that null can mean absent: writeTo skips null fields, but a non-null false is still
     * written.
     */
    public Boolean userActions = null;

    public RequestContext.UIState uiState;

    public Boolean context = null;

    public Boolean signedOut = null;

    public Util.Date dateDeprecated;

    /**
     * Integer.MIN_VALUE is the unset sentinel that writeTo skips; mergeFrom only ever assigns 0
     * through 4.
     */
    public int cardinalDirection = Integer.MIN_VALUE;

    public SignedInUserStatus signedIn;

    public GWSInteractionKeyInfo() {
      cachedSize = -1;
    }

    /**
     * Emits fields in field-number order 1 to 8, which differs from declaration order, and then
     * any unknown fields kept from parsing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (userActions != null) {
        output.writeBool(1, userActions);
      }
      if (dateIntroduced != null) {
        output.writeMessage(2, dateIntroduced);
      }
      if (dateDeprecated != null) {
        output.writeMessage(3, dateDeprecated);
      }
      if (context != null) {
        output.writeBool(4, context);
      }
      if (cardinalDirection != Integer.MIN_VALUE) {
        output.writeInt32(5, cardinalDirection);
      }
      if (signedIn != null) {
        output.writeMessage(6, signedIn);
      }
      if (signedOut != null) {
        output.writeBool(7, signedOut);
      }
      if (uiState != null) {
        output.writeMessage(8, uiState);
      }
      super.writeTo(output);
    }

    /**
     * Must count exactly the fields writeTo emits, under the same null and sentinel checks, or the
     * length prefix that an enclosing message writes for this one would not match its bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (userActions != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, userActions);
      }
      if (dateIntroduced != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, dateIntroduced);
      }
      if (dateDeprecated != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, dateDeprecated);
      }
      if (context != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, context);
      }
      if (cardinalDirection != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, cardinalDirection);
      }
      if (signedIn != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, signedIn);
      }
      if (signedOut != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(7, signedOut);
      }
      if (uiState != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, uiState);
      }

      return size;
    }

    @Override
    public GWSInteractionKeyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int tag;
      // Each case value is a wire tag, field number times 8 plus wire type: 8 is field 1 as a
      // varint, 18 is field 2 length-delimited, and so on up to 66 for field 8.
      while (true) {
        tag = input.readTag();
        switch (tag) {
          case 0:
            // Done reading this message.
            return this;
          case 8:
            userActions = input.readBool();
            break;
          // A nested message that is already present is merged into rather than replaced, so two
          // occurrences of field 2 combine, while scalar fields take the last value read.
          case 18:
            if (dateIntroduced == null) {
              dateIntroduced = new Util.Date();
            }
            input.readMessage(dateIntroduced);
            break;
          case 26:
            if (dateDeprecated == null) {
              dateDeprecated = new Util.Date();
            }
            input.readMessage(dateDeprecated);
            break;
          case 32:
            context = input.readBool();
            break;
          case 40:
            int value = input.readInt32();
            // A value outside 0 to 4, for example 7, is read and dropped, so the field keeps its
            // earlier value, which may still be the MIN_VALUE sentinel.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                cardinalDirection = value;
                break;
              default:
                // Unknown enum values leave the field unchanged.
                break;
            }
            break;
          case 50:
            if (signedIn == null) {
              signedIn = new SignedInUserStatus();
            }
            input.readMessage(signedIn);
            break;
          case 56:
            signedOut = input.readBool();
            break;
          case 66:
            if (uiState == null) {
              uiState = new RequestContext.UIState();
            }
            input.readMessage(uiState);
            break;
          // An unrecognized tag is stored for round-tripping; a false return means an end-group
          // tag, which ends this message.
          default:
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
        }
      }
    }

    /**
     * Wraps the byte array in a fresh instance and throws InvalidProtocolBufferNanoException on
     * malformed input.
     */
    public static GWSInteractionKeyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GWSInteractionKeyInfo(), data);
    }

    public static GWSInteractionKeyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return new GWSInteractionKeyInfo().mergeFrom(input);
    }
  }
}
