/*
 * Nano protocol buffer wrapper that holds up to two nested interaction-key messages, the GWS info
 * as field 1 and the GMM info as field 2. Parsing creates or merges into each nested message as
 * its tag appears. Serialization writes whichever of the two is non-null in field order, followed
 * by retained unknown fields.
 */
package com.google.common.logging.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class InteractionKey extends ExtendableMessageNano<InteractionKey> {

  /**
   * Lazily built shared empty array; the volatile field and the double null check under the
   * library lock mean it is created at most once.
   */
  private static volatile InteractionKey[] _emptyArray;

  public static InteractionKey[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new InteractionKey[0];
        }
      }
    }
    return _emptyArray;
  }

  public GmmInteractionKeyInfo.GMMInteractionKeyInfo gmm;

  public GwsInteractionKeyInfo.GWSInteractionKeyInfo gws;

  public InteractionKey() {
    cachedSize = -1;
  }

  /**
   * gws is field 1, so it is written before gmm even though it is declared after it.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (gws != null) {
      output.writeMessage(1, gws);
    }
    if (gmm != null) {
      output.writeMessage(2, gmm);
    }
    super.writeTo(output);
  }

  /**
   * Counts the same non-null fields that writeTo emits, so the cached size matches the bytes
   * actually written.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (gws != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, gws);
    }
    if (gmm != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, gmm);
    }

    return size;
  }

  @Override
  public InteractionKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
    int tag;
    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited.
    while (true) {
      tag = input.readTag();
      switch (tag) {
        case 0:
          // Done reading this message.
          return this;
        case 10:
          // Reusing an existing gws merges a second occurrence of field 1 into the first instead
          // of discarding it.
          if (gws == null) {
            gws = new GwsInteractionKeyInfo.GWSInteractionKeyInfo();
          }
          input.readMessage(gws);
          break;
        case 18:
          if (gmm == null) {
            gmm = new GmmInteractionKeyInfo.GMMInteractionKeyInfo();
          }
          input.readMessage(gmm);
          break;
        // Unknown tags are retained; a false return marks an end-group tag and stops parsing.
        default:
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
      }
    }
  }

  /**
   * Parses a complete byte array and throws InvalidProtocolBufferNanoException on malformed data.
   */
  public static InteractionKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new InteractionKey(), data);
  }

  public static InteractionKey parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new InteractionKey().mergeFrom(input);
  }
}
