/*
 * Declares protocol buffer nano message classes for visual element configuration, nested in one
 * interface. The central message, UITypeConfig, has scalar, repeated and nested-message fields,
 * and holds the other messages declared here: ProductVersions, ExperimentInfo and the Clearcut,
 * iOS and Android additional-field messages. Every class follows the same cycle.
 * computeSerializedSize predicts the byte count, writeTo emits the fields in ascending
 * field-number order and then any unknown fields through the superclass, and mergeFrom reads tags
 * until the input ends. When mergeFrom reads into an existing object, scalars are overwritten,
 * nested messages are merged in place and repeated fields are appended. A null reference, an empty
 * array or an Integer.MIN_VALUE sentinel marks a field as absent, and writeTo skips such fields.
 */
package logs.visual_element.nano;

import clearcut.nano.Routing;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import logs.nano.InteractionProto;
import logs.visual_element.assistant.nano.AssistantFeaturePropertiesProto;
import logs.visual_element.bigtop.nano.BigtopFeaturePropertiesProto;
import logs.visual_element.dasher_userhub.nano.DasherUserhubFeaturePropertiesProto;
import logs.visual_element.geo.nano.GeoFeaturePropertiesProto;
import logs.visual_element.gsx.nano.GsxFeaturePropertiesProto;
import logs.visual_element.social.nano.SocialFeaturePropertiesProto;
import logs.visual_element.youtube.nano.YoutubeFeaturePropertiesProto;

/**
 * Used only as a namespace: it holds no members of its own, only the nested message classes, so
 * callers refer to them as VisualElementConfig.UITypeConfig and so on.
 */
public interface VisualElementConfig {
  
  /**
   * Configuration record for one UI element type. It carries identification, logging flags,
   * screenshots, experiment data and several optional per-feature property messages. It extends
   * ExtendableMessageNano, so tags it does not recognise are kept and written back out rather than
   * lost.
   */
  public static final class UITypeConfig extends
      ExtendableMessageNano<UITypeConfig> {

    /**
     * Valid values for the corpus field. mergeFrom accepts exactly the range 0 to 10 that these
     * constants cover, and silently drops any other number read from the wire.
     */
    public interface CORPUS {
      public static final int CORPUS_BLOG = 8;
      public static final int CORPUS_BOOK = 7;
      public static final int CORPUS_IMAGE = 2;
      public static final int CORPUS_LOCAL = 5;
      public static final int CORPUS_MICROBLOG = 9;
      public static final int CORPUS_NEWS = 4;
      public static final int CORPUS_PROFILE = 10;
      public static final int CORPUS_SHOPPING = 6;
      public static final int CORPUS_UNCATEGORIZED = 0;
      public static final int CORPUS_VIDEO = 3;
      public static final int CORPUS_WEB = 1;
    } // interface CORPUS
    
    /**
     * Valid values for clickTrackType. Only 0, 1 and 2 are stored by mergeFrom; any other value
     * read for field 26 is consumed and discarded.
     */
    public interface ClickTrackType {
      public static final int CLICK_TRACK_UNSPECIFIED = 0;
      public static final int CLICK_TRACK_DIRECT = 1;
      public static final int CLICK_TRACK_REDIRECTED = 2;
    }
    
    /**
     * Valid values for kind, field 39. The same 0-to-2 whitelist in mergeFrom applies, so a value
     * such as 3 is read and then ignored.
     */
    public interface ElementKind {
      public static final int VISUAL = 0;
      public static final int REQUEST = 1;
      public static final int DATA = 2;
    }
    
    /**
     * The field is volatile so that the unsynchronized first null check in emptyArray sees a fully
     * built array published by another thread.
     */
    private static volatile UITypeConfig[] _emptyArray;
    /**
     * Returns one shared zero-length array, created on first use with double-checked locking.
     * Callers can use it as an "empty repeated field" value without allocating a new array each
     * time.
     */
    public static UITypeConfig[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating their own array.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UITypeConfig[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Small nested message holding two optional version strings: field 1 is androidGmm and field 2
     * is iosGmm. UITypeConfig stores it as versionsDeprecated, field 46.
     */
    public static final class ProductVersions extends
        ExtendableMessageNano<ProductVersions> {

      /**
       * Same lazily created shared empty array pattern as UITypeConfig, with its own volatile
       * cache for this type.
       */
      private static volatile ProductVersions[] _emptyArray;
      public static ProductVersions[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ProductVersions[0];
            }
          }
        }
        return _emptyArray;
      }
      /**
       * Both strings default to null, which means absent; writeTo and computeSerializedSize skip
       * null strings, so an unset field adds no bytes.
       */
      public java.lang.String androidGmm = null;
      public java.lang.String iosGmm = null;
      /**
       * A cachedSize of -1 marks the serialized size as not yet computed, so the library will call
       * computeSerializedSize before it needs a length prefix.
       */
      public ProductVersions() {
        cachedSize = -1;
      }
      /**
       * Writes each non-null string with its field number, in ascending order, then hands over to
       * the superclass for any stored unknown fields.
       */
      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws java.io.IOException {
        java.lang.String tmpString;
        tmpString = this.androidGmm;
        if (tmpString != null) {
          output.writeString(1, tmpString);
        }
        tmpString = this.iosGmm;
        if (tmpString != null) {
          output.writeString(2, tmpString);
        }
        // The superclass call appends the unknown fields kept by mergeFrom, so bytes this class
        // does not understand survive a read-write round trip.
        super.writeTo(output);
      }
      
      /**
       * Must add exactly the bytes that writeTo emits. The cached result becomes the length prefix
       * when this message is nested, so any mismatch corrupts the enclosing message.
       */
      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        java.lang.String tmpString;
        tmpString = this.androidGmm;
        if (tmpString != null) {
          size += CodedOutputByteBufferNano.computeStringSize(1, tmpString);
        }
        tmpString = this.iosGmm;
        if (tmpString != null) {
          size += CodedOutputByteBufferNano.computeStringSize(2, tmpString);
        }
        return size;
      }
      
      /**
       * Reads tags until end of input. A tag is the field number shifted left three bits, ORed
       * with the wire type, so field 1 as a string is (1<<3)|2 = 10 and field 2 is 18.
       */
      @Override
      public ProductVersions mergeFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // A zero tag means the buffer or the pushed limit is exhausted, so parsing of this
            // message ends normally.
            case 0:
              return this;
            // Unrecognised tags are handed to the superclass. It returns false on a tag that ends
            // the message, such as an end-group marker; otherwise the field is saved and the loop
            // continues.
            default: {
              if (!super.storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // A repeated occurrence of the same tag overwrites the earlier string, so the last
            // value in the input wins.
            case 10: {
              this.androidGmm = input.readString();
              break;
            }
            case 18: {
              this.iosGmm = input.readString();
              break;
            }
          }
        }
      }
      
      /**
       * Parses a complete byte array into a fresh instance. Malformed input is reported as
       * InvalidProtocolBufferNanoException.
       */
      public static ProductVersions parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProductVersions(), data);
      }
      
      /**
       * Parses from an already positioned stream into a new instance, reading until the stream's
       * end or its current limit.
       */
      public static ProductVersions parseFrom(
              CodedInputByteBufferNano input)
              throws java.io.IOException {
        return new ProductVersions().mergeFrom(input);
      }
    }

    /**
     * Reference-typed scalars use null to mean "not present", so an explicit false or 0 can be
     * told apart from unset when deciding whether to write it.
     */
    public java.lang.String name = null;
    public java.lang.Integer typeId = null;
    /**
     * Repeated fields start as shared empty arrays rather than null. writeTo and
     * computeSerializedSize still guard against null, so assigning null is tolerated and writes
     * nothing.
     */
    public java.lang.String[] alternateName = WireFormatNano.EMPTY_STRING_ARRAY;
    public java.lang.String configFile = null;
    public java.lang.Boolean dedupDescendants = null;
    public java.lang.String description = null;
    public java.lang.Integer sessionEventAction = null;
    /**
     * The default comes from the shared emptyArray instance. mergeFrom never writes into the
     * existing array; it always allocates a new one when appending.
     */
    public InteractionProto.Interaction[] interaction = InteractionProto.Interaction.emptyArray();
    public java.lang.String legacyImpressionName = null;
    public java.lang.String screenShot = null;
    public java.lang.String[] otherScreenShots = WireFormatNano.EMPTY_STRING_ARRAY;
    public Util.Date dateIntroduced = null;
    public Util.Date dateDeprecated = null;
    public ExperimentInfo[] experimentInfo = ExperimentInfo.emptyArray();
    public java.lang.Boolean shouldLogTargetUrl = null;
    public java.lang.Boolean personalElement = null;
    public java.lang.String expFlagSuppressAdditionalLogging = null;
    public java.lang.Boolean isPrimaryResultLink = null;
    /**
     * Holds the repeated int32 field 12. It is parsed from either the unpacked form (tag 96) or
     * the packed form (tag 98), but writeTo always emits the unpacked form.
     */
    public int[] sessionEventProperty = WireFormatNano.EMPTY_INT_ARRAY;
    public java.lang.String namespace = null;
    public java.lang.String contact = null;
    /**
     * Integer.MIN_VALUE is the "unset" sentinel for this int enum field, because a primitive
     * cannot be null; clickTrackType and kind use the same rule.
     */
    public int corpus = Integer.MIN_VALUE;
    public int clickTrackType = Integer.MIN_VALUE;
    public java.lang.Boolean redirectForPlogs = null;
    public int[] socialSemanticPropertyId = WireFormatNano.EMPTY_INT_ARRAY;
    public int[] gsxSemanticPropertyId = WireFormatNano.EMPTY_INT_ARRAY;
    public java.lang.Boolean shouldDoOneboxLogging = null;
    public java.lang.Boolean doNotTrackUrl = null;
    /**
     * Nested messages default to null. mergeFrom creates each one on the first matching tag and
     * merges later occurrences into that same object.
     */
    public ProductVersions versionsDeprecated = null;
    public FeaturePropertiesProto.FeatureProperties featureProperties = null;
    public GeoFeaturePropertiesProto.FeatureProperties geoFeatureProperties = null;
    public GsxFeaturePropertiesProto.FeatureProperties gsxFeatureProperties = null;
    public SocialFeaturePropertiesProto.FeatureProperties socialFeatureProperties = null;
    public AndroidAdditionalFields androidAdditionalFields = null;
    public IosAdditionalFields iosAdditionalFields = null;
    public YoutubeFeaturePropertiesProto.FeatureProperties youtubeFeatureProperties = null;
    public BigtopFeaturePropertiesProto.FeatureProperties bigtopFeatureProperties = null;
    public ConfigTagsProto.ConfigTags tags = null;
    public AssistantFeaturePropertiesProto.FeatureProperties assistantFeatureProperties = null;
    public DasherUserhubFeaturePropertiesProto.FeatureProperties dasherUserhubFeatureProperties = null;
    public ClearcutAdditionalFields clearcutAdditionalFields = null;
    public int kind = Integer.MIN_VALUE;
    /**
     * Starts with an unknown cached size, like every message here; the first size request fills
     * it.
     */
    public UITypeConfig() {
      cachedSize = -1;
    }
    /**
     * Emits fields in ascending field-number order. Optional fields are skipped when null, empty
     * or at the MIN_VALUE sentinel, and unknown fields come last through the superclass.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      java.lang.String tmpString;
      // name, typeId and description are written without the null checks used for the optional
      // fields after them, so they must be set before serializing.
      output.writeString(1, this.name);
      // typeId is a java.lang.Integer auto-unboxed into writeInt32's int parameter, so a null
      // typeId throws NullPointerException here and in computeSerializedSize.
      output.writeInt32(2, this.typeId);
      output.writeString(3, this.description);
      tmpString = this.legacyImpressionName;
      if (tmpString != null) {
        output.writeString(5, tmpString);
      }
      tmpString = this.screenShot;
      if (tmpString != null) {
        output.writeString(7, tmpString);
      }
      if (this.dateIntroduced != null) {
        output.writeMessage(8, this.dateIntroduced);
      }
      if (this.dateDeprecated != null) {
        output.writeMessage(9, this.dateDeprecated);
      }
      // Each non-null element becomes its own field-10 record; null slots in the array are
      // skipped, not written as empty messages.
      if (this.experimentInfo != null && this.experimentInfo.length > 0) {
        for (int i0 = 0; i0 < this.experimentInfo.length; ++i0) {
          ExperimentInfo element0 = this.experimentInfo[i0];
          if (element0 != null) {
            output.writeMessage(10, element0);
          }
        }
      }
      if (this.shouldDoOneboxLogging != null) {
        output.writeBool(11, this.shouldDoOneboxLogging);
      }
      // Writes one tag per element (the unpacked encoding). For example, {7, 9} becomes tag 96, 7,
      // tag 96, 9.
      if (this.sessionEventProperty != null && this.sessionEventProperty.length > 0) {
        for (int i0 = 0; i0 < this.sessionEventProperty.length; ++i0) {
          int element0 = this.sessionEventProperty[i0];
          output.writeInt32(12, element0);
        }
      }
      if (this.isPrimaryResultLink != null) {
        output.writeBool(13, this.isPrimaryResultLink);
      }
      if (this.shouldLogTargetUrl != null) {
        output.writeBool(16, this.shouldLogTargetUrl);
      }
      tmpString = this.expFlagSuppressAdditionalLogging;
      if (tmpString != null) {
        output.writeString(17, tmpString);
      }
      if (this.doNotTrackUrl != null) {
        output.writeBool(18, this.doNotTrackUrl);
      }
      if (this.sessionEventAction != null) {
        output.writeInt32(21, this.sessionEventAction);
      }
      tmpString = this.namespace;
      if (tmpString != null) {
        output.writeString(22, tmpString);
      }
      if (this.personalElement != null) {
        output.writeBool(23, this.personalElement);
      }
      tmpString = this.contact;
      if (tmpString != null) {
        output.writeString(24, tmpString);
      }
      // Only a value other than the sentinel is written. A negative corpus other than MIN_VALUE
      // would still be written, as a ten-byte varint.
      if (this.corpus != Integer.MIN_VALUE) {
        output.writeInt32(25, this.corpus);
      }
      if (this.clickTrackType != Integer.MIN_VALUE) {
        output.writeInt32(26, this.clickTrackType);
      }
      if (this.interaction != null && this.interaction.length > 0) {
        for (int i0 = 0; i0 < this.interaction.length; ++i0) {
          InteractionProto.Interaction element0 = this.interaction[i0];
          if (element0 != null) {
            output.writeMessage(27, element0);
          }
        }
      }
      if (this.configFile != null) {
        output.writeString(30, this.configFile);
      }
      if (this.redirectForPlogs != null) {
        output.writeBool(33, this.redirectForPlogs);
      }
      if (this.dedupDescendants != null) {
        output.writeBool(34, this.dedupDescendants);
      }
      // Field 36 is emitted unpacked, one tag per int, even though mergeFrom also accepts the
      // packed tag 290.
      if (this.socialSemanticPropertyId != null && this.socialSemanticPropertyId.length > 0) {
        for (int i0 = 0; i0 < this.socialSemanticPropertyId.length; ++i0) {
          int element0 = this.socialSemanticPropertyId[i0];
          output.writeInt32(36, element0);
        }
      }
      if (this.androidAdditionalFields != null) {
        output.writeMessage(37, this.androidAdditionalFields);
      }
      // Null strings inside alternateName are skipped. This matches computeSerializedSize, which
      // counts only non-null entries.
      if (this.alternateName != null && this.alternateName.length > 0) {
        for (int i0 = 0; i0 < this.alternateName.length; ++i0) {
          java.lang.String element0 = this.alternateName[i0];
          if (element0 != null) {
            output.writeString(38, element0);
          }
        }
      }
      if (this.kind != Integer.MIN_VALUE) {
        output.writeInt32(39, this.kind);
      }
      if (this.gsxSemanticPropertyId != null && this.gsxSemanticPropertyId.length > 0) {
        for (int i0 = 0; i0 < this.gsxSemanticPropertyId.length; ++i0) {
          int element0 = this.gsxSemanticPropertyId[i0];
          output.writeInt32(41, element0);
        }
      }
      if (this.otherScreenShots != null && this.otherScreenShots.length > 0) {
        for (int i0 = 0; i0 < this.otherScreenShots.length; ++i0) {
          java.lang.String element0 = this.otherScreenShots[i0];
          if (element0 != null) {
            output.writeString(42, element0);
          }
        }
      }
      if (this.iosAdditionalFields != null) {
        output.writeMessage(45, this.iosAdditionalFields);
      }
      if (this.versionsDeprecated != null) {
        output.writeMessage(46, this.versionsDeprecated);
      }
      if (this.featureProperties != null) {
        output.writeMessage(47, this.featureProperties);
      }
      if (this.geoFeatureProperties != null) {
        output.writeMessage(48, this.geoFeatureProperties);
      }
      if (this.gsxFeatureProperties != null) {
        output.writeMessage(49, this.gsxFeatureProperties);
      }
      if (this.socialFeatureProperties != null) {
        output.writeMessage(50, this.socialFeatureProperties);
      }
      if (this.youtubeFeatureProperties != null) {
        output.writeMessage(51, this.youtubeFeatureProperties);
      }
      if (this.bigtopFeatureProperties != null) {
        output.writeMessage(52, this.bigtopFeatureProperties);
      }
      if (this.tags != null) {
        output.writeMessage(53, this.tags);
      }
      if (this.assistantFeatureProperties != null) {
        output.writeMessage(54, this.assistantFeatureProperties);
      }
      if (this.clearcutAdditionalFields != null) {
        output.writeMessage(55, this.clearcutAdditionalFields);
      }
      if (this.dasherUserhubFeatureProperties != null) {
        output.writeMessage(56, this.dasherUserhubFeatureProperties);
      }
      // Unknown fields captured during mergeFrom are appended after all known fields.
      super.writeTo(output);
    }
    
    /**
     * Mirrors writeTo field by field. Each clause must use the same null, empty and sentinel
     * tests, or the cached length prefix will disagree with the bytes actually written.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      java.lang.String tmpString;
      // No null checks here either, so the required-field rules from writeTo apply equally to size
      // computation.
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.typeId);
      size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
      tmpString = this.legacyImpressionName;
      if (tmpString != null) {
        size += CodedOutputByteBufferNano.computeStringSize(5, tmpString);
      }
      tmpString = this.screenShot;
      if (tmpString != null) {
        size += CodedOutputByteBufferNano.computeStringSize(7, tmpString);
      }
      if (this.dateIntroduced != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, this.dateIntroduced);
      }
      if (this.dateDeprecated != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, this.dateDeprecated);
      }
      if (this.experimentInfo != null && this.experimentInfo.length > 0) {
        for (int i0 = 0; i0 < this.experimentInfo.length; ++i0) {
          ExperimentInfo element0 = this.experimentInfo[i0];
          if (element0 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, element0);
          }
        }
      }
      if (this.shouldDoOneboxLogging != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(11, this.shouldDoOneboxLogging);
      }
      // For repeated ints, the varint sizes of the values are summed first and the tag bytes are
      // added once per element afterwards.
      if (this.sessionEventProperty != null && this.sessionEventProperty.length > 0) {
        int dataSize2 = 0;
        for (int i0 = 0; i0 < this.sessionEventProperty.length; ++i0) {
          int element0 = this.sessionEventProperty[i0];
          dataSize2 += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(element0);
        }
        size += dataSize2;
        // Tag 96 for field 12 is below 128, so each element's tag takes one byte. For {7, 300} the
        // values take 1 + 2 bytes and the tags 2 more, giving 5 in total.
        size += 1 * this.sessionEventProperty.length;
      }
      if (this.isPrimaryResultLink != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(13, this.isPrimaryResultLink);
      }
      if (this.shouldLogTargetUrl != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(16, this.shouldLogTargetUrl);
      }
      tmpString = this.expFlagSuppressAdditionalLogging;
      if (tmpString != null) {
        size += CodedOutputByteBufferNano.computeStringSize(17, tmpString);
      }
      if (this.doNotTrackUrl != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(18, this.doNotTrackUrl);
      }
      if (this.sessionEventAction != null) {
        size += CodedOutputByteBufferNano.computeInt32Size(21, this.sessionEventAction);
      }
      tmpString = this.namespace;
      if (tmpString != null) {
        size += CodedOutputByteBufferNano.computeStringSize(22, tmpString);
      }
      if (this.personalElement != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(23, this.personalElement);
      }
      tmpString = this.contact;
      if (tmpString != null) {
        size += CodedOutputByteBufferNano.computeStringSize(24, tmpString);
      }
      if (this.corpus != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(25, this.corpus);
      }
      if (this.clickTrackType != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(26, this.clickTrackType);
      }
      if (this.interaction != null && this.interaction.length > 0) {
        for (int i0 = 0; i0 < this.interaction.length; ++i0) {
          InteractionProto.Interaction element0 = this.interaction[i0];
          if (element0 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(27, element0);
          }
        }
      }
      if (this.configFile != null) {
        size += CodedOutputByteBufferNano.computeStringSize(30, this.configFile);
      }
      if (this.redirectForPlogs != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(33, this.redirectForPlogs);
      }
      if (this.dedupDescendants != null) {
        size += CodedOutputByteBufferNano.computeBoolSize(34, this.dedupDescendants);
      }
      if (this.socialSemanticPropertyId != null && this.socialSemanticPropertyId.length > 0) {
        int dataSize2 = 0;
        for (int i0 = 0; i0 < this.socialSemanticPropertyId.length; ++i0) {
          int element0 = this.socialSemanticPropertyId[i0];
          dataSize2 += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(element0);
        }
        size += dataSize2;
        // Field 36 gives tag 36<<3 = 288, which is 128 or more and so needs a two-byte varint;
        // that is why the multiplier is 2 here.
        size += 2 * this.socialSemanticPropertyId.length;
      }
      if (this.androidAdditionalFields != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(37, this.androidAdditionalFields);
      }
      if (this.alternateName != null && this.alternateName.length > 0) {
        // dataCount2 counts only non-null strings, because writeTo skips null elements;
        // multiplying the array length instead would overcount.
        int dataCount2 = 0;
        int dataSize2 = 0;
        for (int i0 = 0; i0 < this.alternateName.length; ++i0) {
          java.lang.String element0 = this.alternateName[i0];
          if (element0 != null) {
            ++dataCount2;
            dataSize2 += CodedOutputByteBufferNano
                .computeStringSizeNoTag(element0);
          }
        }
        size += dataSize2;
        // Field 38 gives tag 306, which needs two varint bytes per occurrence.
        size += 2 * dataCount2;
      }
      if (this.kind != Integer.MIN_VALUE) {
        size += CodedOutputByteBufferNano.computeInt32Size(39, this.kind);
      }
      if (this.gsxSemanticPropertyId != null && this.gsxSemanticPropertyId.length > 0) {
        int dataSize2 = 0;
        for (int i0 = 0; i0 < this.gsxSemanticPropertyId.length; ++i0) {
          int element0 = this.gsxSemanticPropertyId[i0];
          dataSize2 += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(element0);
        }
        size += dataSize2;
        // Field 41 gives tag 328, so each of the int elements carries a two-byte tag.
        size += 2 * this.gsxSemanticPropertyId.length;
      }
      if (this.otherScreenShots != null && this.otherScreenShots.length > 0) {
        int dataCount2 = 0;
        int dataSize2 = 0;
        for (int i0 = 0; i0 < this.otherScreenShots.length; ++i0) {
          java.lang.String element0 = this.otherScreenShots[i0];
          if (element0 != null) {
            ++dataCount2;
            dataSize2 += CodedOutputByteBufferNano
                .computeStringSizeNoTag(element0);
          }
        }
        size += dataSize2;
        // Field 42 gives tag 338, two bytes; only the non-null screenshots counted above are
        // charged.
        size += 2 * dataCount2;
      }
      if (this.iosAdditionalFields != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(45, this.iosAdditionalFields);
      }
      if (this.versionsDeprecated != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(46, this.versionsDeprecated);
      }
      if (this.featureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(47, this.featureProperties);
      }
      if (this.geoFeatureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(48, this.geoFeatureProperties);
      }
      if (this.gsxFeatureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(49, this.gsxFeatureProperties);
      }
      if (this.socialFeatureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(50, this.socialFeatureProperties);
      }
      if (this.youtubeFeatureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(51, this.youtubeFeatureProperties);
      }
      if (this.bigtopFeatureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(52, this.bigtopFeatureProperties);
      }
      if (this.tags != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(53, this.tags);
      }
      if (this.assistantFeatureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(54, this.assistantFeatureProperties);
      }
      if (this.clearcutAdditionalFields != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(55, this.clearcutAdditionalFields);
      }
      if (this.dasherUserhubFeatureProperties != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(56, this.dasherUserhubFeatureProperties);
      }
      return size;
    }
    
    /**
     * Dispatches on the full tag value, field and wire type combined. Scalars overwrite, nested
     * messages merge in place, and repeated fields grow by copying into a larger new array.
     */
    @Override
    public UITypeConfig mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Any tag not listed, including a known field number arriving with an unexpected wire
          // type, goes to the unknown-field store instead of being parsed.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.name = input.readString();
            break;
          }
          // Tag 16 is field 2 with wire type 0 (varint). Only this varint form fills typeId.
          case 16: {
            this.typeId = input.readInt32();
            break;
          }
          case 26: {
            this.description = input.readString();
            break;
          }
          case 42: {
            this.legacyImpressionName = input.readString();
            break;
          }
          case 58: {
            this.screenShot = input.readString();
            break;
          }
          // Tag 66 is field 8 as a length-delimited message. Reusing an existing dateIntroduced
          // merges the new bytes into it rather than replacing it.
          case 66: {

            if (this.dateIntroduced == null) {
              this.dateIntroduced = new Util.Date();
            }
            input.readMessage(this.dateIntroduced);
            break;
          }
          case 74: {

            if (this.dateDeprecated == null) {
              this.dateDeprecated = new Util.Date();
            }
            input.readMessage(this.dateDeprecated);
            break;
          }
          // Tag 82 is field 10, repeated ExperimentInfo. Consecutive occurrences are read in one
          // pass and appended to any existing elements.
          case 82: {
            // Looks ahead to count how many tag-82 records follow back to back, starting with the
            // current one, so the array can be sized once.
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                82);
            int i0 = this.experimentInfo == null ? 0 : this.experimentInfo.length;
            // The new array is existing length plus the run length. With 2 existing entries and a
            // run of 3, it has 5 slots, and slots 2 to 4 are filled.
            ExperimentInfo[] newArray0 = new ExperimentInfo[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.experimentInfo, 0, newArray0, 0, i0);
            }
            // Each element except the last is followed by readTag, which consumes the next tag-82
            // header so the next readMessage starts at its payload.
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = new ExperimentInfo();
              input.readMessage(newArray0[i0]);
              input.readTag();
            }
            // The last element is read without consuming a following tag; the outer loop's readTag
            // reads whatever comes next.
            newArray0[i0] = new ExperimentInfo();
            input.readMessage(newArray0[i0]);
            this.experimentInfo = newArray0;
            break;
          }
          case 88: {
            this.shouldDoOneboxLogging = input.readBool();
            break;
          }
          // Tag 96 is field 12 unpacked, one varint per tag. It uses the same run-counting and
          // append approach as the message case above.
          case 96: {
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                96);
            int i0 = this.sessionEventProperty == null ? 0 : this.sessionEventProperty.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.sessionEventProperty, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = input.readInt32();
              input.readTag();
            }
            newArray0[i0] = input.readInt32();
            this.sessionEventProperty = newArray0;
            break;
          }
          // Tag 98 is field 12 in packed form: one length prefix followed by a run of varints with
          // no tags between them.
          case 98: {
            int length0 = input.readRawVarint32();
            // pushLimit confines reading to the packed block, so getBytesUntilLimit reaches zero
            // exactly at the end of this field.
            int limit0 = input.pushLimit(length0);
            int arrayLength0 = 0;
            int startPos0 = input.getPosition();
            // The first pass only counts the values. For example, bytes 07 AC 02 give two values,
            // 7 and 300, because 300 needs two varint bytes.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              ++arrayLength0;
            }
            // Rewinds to the start of the block so the second pass can read the values it just
            // counted into the new array.
            input.rewindToPosition(startPos0);
            int i0 = this.sessionEventProperty == null ? 0 : this.sessionEventProperty.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.sessionEventProperty, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length; ++i0) {
              newArray0[i0] = input.readInt32();
            }
            this.sessionEventProperty = newArray0;

            // Restores the enclosing limit. Without this, the rest of the message would be treated
            // as out of bounds.
            input.popLimit(limit0);
            break;
          }
          case 104: {
            this.isPrimaryResultLink = input.readBool();
            break;
          }
          case 128: {
            this.shouldLogTargetUrl = input.readBool();
            break;
          }
          case 138: {
            this.expFlagSuppressAdditionalLogging = input.readString();
            break;
          }
          case 144: {
            this.doNotTrackUrl = input.readBool();
            break;
          }
          case 168: {
            this.sessionEventAction = input.readInt32();
            break;
          }
          case 178: {
            this.namespace = input.readString();
            break;
          }
          case 184: {
            this.personalElement = input.readBool();
            break;
          }
          case 194: {
            this.contact = input.readString();
            break;
          }
          // Tag 200 is field 25 as a varint. Only 0 to 10, the CORPUS range, are stored; other
          // values are dropped without being kept as unknown fields.
          case 200: {
            int value = input.readInt32();
            // The switch has no default branch, so an out-of-range value leaves corpus at its
            // previous value, which is the MIN_VALUE sentinel if the field was never set.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 10:
                this.corpus = value;
                break;
            }
            break;
          }
          // Tag 208 is field 26. Values outside the ClickTrackType constants 0 to 2 are discarded.
          case 208: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.clickTrackType = value;
                break;
            }
            break;
          }
          // Tag 218 is field 27, repeated Interaction messages. New elements are appended after
          // any already present.
          case 218: {
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                218);
            int i0 = this.interaction == null ? 0 : this.interaction.length;
            InteractionProto.Interaction[] newArray0 = new InteractionProto.Interaction[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.interaction, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = new InteractionProto.Interaction();
              input.readMessage(newArray0[i0]);
              input.readTag();
            }
            newArray0[i0] = new InteractionProto.Interaction();
            input.readMessage(newArray0[i0]);
            this.interaction = newArray0;
            break;
          }
          case 242: {
            this.configFile = input.readString();
            break;
          }
          case 264: {
            this.redirectForPlogs = input.readBool();
            break;
          }
          case 272: {
            this.dedupDescendants = input.readBool();
            break;
          }
          // Tag 288 is field 36 unpacked. Because the tag is two bytes,
          // getRepeatedFieldArrayLength compares the whole tag value, not a single byte.
          case 288: {
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                288);
            int i0 = this.socialSemanticPropertyId == null ? 0 : this.socialSemanticPropertyId.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.socialSemanticPropertyId, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = input.readInt32();
              input.readTag();
            }
            newArray0[i0] = input.readInt32();
            this.socialSemanticPropertyId = newArray0;
            break;
          }
          // Tag 290 is field 36 packed. It uses the same count, rewind and read sequence inside a
          // pushed limit as field 12.
          case 290: {
            int length0 = input.readRawVarint32();
            int limit0 = input.pushLimit(length0);
            int arrayLength0 = 0;
            int startPos0 = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              ++arrayLength0;
            }
            input.rewindToPosition(startPos0);
            int i0 = this.socialSemanticPropertyId == null ? 0 : this.socialSemanticPropertyId.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.socialSemanticPropertyId, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length; ++i0) {
              newArray0[i0] = input.readInt32();
            }
            this.socialSemanticPropertyId = newArray0;

            input.popLimit(limit0);
            break;
          }
          case 298: {

            if (this.androidAdditionalFields == null) {
              this.androidAdditionalFields = new AndroidAdditionalFields();
            }
            input.readMessage(this.androidAdditionalFields);
            break;
          }
          // Tag 306 is field 38, repeated strings. Each string is read from its own
          // length-delimited record and appended.
          case 306: {
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                306);
            int i0 = this.alternateName == null ? 0 : this.alternateName.length;
            java.lang.String[] newArray0 = new java.lang.String[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.alternateName, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = input.readString();
              input.readTag();
            }
            newArray0[i0] = input.readString();
            this.alternateName = newArray0;
            break;
          }
          // Tag 312 is field 39. Only the three ElementKind values are kept.
          case 312: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.kind = value;
                break;
            }
            break;
          }
          // Tag 328 is field 41 in unpacked varint form, appended to gsxSemanticPropertyId.
          case 328: {
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                328);
            int i0 = this.gsxSemanticPropertyId == null ? 0 : this.gsxSemanticPropertyId.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.gsxSemanticPropertyId, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = input.readInt32();
              input.readTag();
            }
            newArray0[i0] = input.readInt32();
            this.gsxSemanticPropertyId = newArray0;
            break;
          }
          // Tag 330 is field 41 packed. It has its own limit push and pop around the two passes.
          case 330: {
            int length0 = input.readRawVarint32();
            int limit0 = input.pushLimit(length0);
            int arrayLength0 = 0;
            int startPos0 = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              ++arrayLength0;
            }
            input.rewindToPosition(startPos0);
            int i0 = this.gsxSemanticPropertyId == null ? 0 : this.gsxSemanticPropertyId.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.gsxSemanticPropertyId, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length; ++i0) {
              newArray0[i0] = input.readInt32();
            }
            this.gsxSemanticPropertyId = newArray0;

            input.popLimit(limit0);
            break;
          }
          // Tag 338 is field 42. Strings are appended to otherScreenShots, and existing entries
          // keep their positions.
          case 338: {
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                338);
            int i0 = this.otherScreenShots == null ? 0 : this.otherScreenShots.length;
            java.lang.String[] newArray0 = new java.lang.String[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.otherScreenShots, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = input.readString();
              input.readTag();
            }
            newArray0[i0] = input.readString();
            this.otherScreenShots = newArray0;
            break;
          }
          // Tags from here on are fields 45 to 56, each a nested message. All of them use the same
          // create-if-null-then-merge rule, so repeated occurrences combine into one object.
          case 362: {

            if (this.iosAdditionalFields == null) {
              this.iosAdditionalFields = new IosAdditionalFields();
            }
            input.readMessage(this.iosAdditionalFields);
            break;
          }
          // Tag 370 is field 46, which fills versionsDeprecated using ProductVersions.mergeFrom.
          case 370: {

            if (this.versionsDeprecated == null) {
              this.versionsDeprecated = new ProductVersions();
            }
            input.readMessage(this.versionsDeprecated);
            break;
          }
          case 378: {

            if (this.featureProperties == null) {
              this.featureProperties = new FeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.featureProperties);
            break;
          }
          case 386: {

            if (this.geoFeatureProperties == null) {
              this.geoFeatureProperties = new GeoFeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.geoFeatureProperties);
            break;
          }
          case 394: {

            if (this.gsxFeatureProperties == null) {
              this.gsxFeatureProperties = new GsxFeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.gsxFeatureProperties);
            break;
          }
          case 402: {

            if (this.socialFeatureProperties == null) {
              this.socialFeatureProperties = new SocialFeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.socialFeatureProperties);
            break;
          }
          case 410: {

            if (this.youtubeFeatureProperties == null) {
              this.youtubeFeatureProperties = new YoutubeFeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.youtubeFeatureProperties);
            break;
          }
          case 418: {

            if (this.bigtopFeatureProperties == null) {
              this.bigtopFeatureProperties = new BigtopFeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.bigtopFeatureProperties);
            break;
          }
          case 426: {

            if (this.tags == null) {
              this.tags = new ConfigTagsProto.ConfigTags();
            }
            input.readMessage(this.tags);
            break;
          }
          case 434: {

            if (this.assistantFeatureProperties == null) {
              this.assistantFeatureProperties = new AssistantFeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.assistantFeatureProperties);
            break;
          }
          // Tag 442 is field 55. The ClearcutAdditionalFields parser shown below handles its
          // contents.
          case 442: {

            if (this.clearcutAdditionalFields == null) {
              this.clearcutAdditionalFields = new ClearcutAdditionalFields();
            }
            input.readMessage(this.clearcutAdditionalFields);
            break;
          }
          case 450: {

            if (this.dasherUserhubFeatureProperties == null) {
              this.dasherUserhubFeatureProperties = new DasherUserhubFeaturePropertiesProto.FeatureProperties();
            }
            input.readMessage(this.dasherUserhubFeatureProperties);
            break;
          }
        }
      }
    }
    
    /**
     * Parses a complete byte array into a new UITypeConfig, collecting unrecognised fields for
     * later re-serialization.
     */
    public static UITypeConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UITypeConfig(), data);
    }
    
    /**
     * Stream variant that reads until the input's current limit or end.
     */
    public static UITypeConfig parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new UITypeConfig().mergeFrom(input);
    }
  }


  /**
   * Nested message with two optional fields: a routing configuration message as field 1 and an
   * active-event flag as field 2.
   */
  public static final class ClearcutAdditionalFields extends ExtendableMessageNano<ClearcutAdditionalFields>{
	    private static volatile ClearcutAdditionalFields[] _emptyArray;
	    public static ClearcutAdditionalFields[] emptyArray() {
	      // Lazily initializes the empty array
	      if (_emptyArray == null) {
	        synchronized (
	            InternalNano.LAZY_INIT_LOCK) {
	          if (_emptyArray == null) {
	            _emptyArray = new ClearcutAdditionalFields[0];
	          }
	        }
	      }
	      return _emptyArray;
	    }
	    
	    /**
	     * Has no explicit initializer but defaults to null like any object field, so it is treated
	     * as absent until set or parsed.
	     */
	    public Routing.EventCodeRoutingConfig routeEvent;
	    public java.lang.Boolean isActiveEvent =
	      null;
	    public ClearcutAdditionalFields(){
	      cachedSize = -1;
	    }
	    /**
	     * Writes routeEvent, then the flag, each only when non-null, followed by unknown fields.
	     */
	    @Override
	    public void writeTo(CodedOutputByteBufferNano output)
	        throws java.io.IOException {
	      if (this.routeEvent != null) {
	        output.writeMessage(1, this.routeEvent);
	      }
	      if (this.isActiveEvent != null) {
	        output.writeBool(2, this.isActiveEvent);
	      }
	      super.writeTo(output);
	    }
	    
	    /**
	     * Sums the same two optional fields as writeTo; a message with both fields null is sized
	     * only by its unknown fields.
	     */
	    @Override
	    protected int computeSerializedSize() {
	      int size = super.computeSerializedSize();
	      if (this.routeEvent != null) {
	        size += CodedOutputByteBufferNano.computeMessageSize(1, this.routeEvent);
	      }
	      if (this.isActiveEvent != null) {
	        size += CodedOutputByteBufferNano.computeBoolSize(2, this.isActiveEvent);
	      }
	      return size;
	    }
	    
	    /**
	     * Tag 10 is field 1 as a message and tag 16 is field 2 as a varint; anything else goes to
	     * the unknown-field store.
	     */
	    @Override
	    public ClearcutAdditionalFields mergeFrom(
	            CodedInputByteBufferNano input)
	            throws java.io.IOException {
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
	          // A second field-1 record merges into the existing routeEvent instead of replacing
	          // it.
	          case 10: {
	            if (this.routeEvent == null) {
	              this.routeEvent = new Routing.EventCodeRoutingConfig();
	            }
	            input.readMessage(this.routeEvent);
	            break;
	          }
	          case 16: {
	            this.isActiveEvent = input.readBool();
	            break;
	          }
	        }
	      }
	    }
	    
	    public static ClearcutAdditionalFields parseFrom(byte[] data)
	        throws InvalidProtocolBufferNanoException {
	      return MessageNano.mergeFrom(new ClearcutAdditionalFields(), data);
	    }
	    
	    public static ClearcutAdditionalFields parseFrom(
	            CodedInputByteBufferNano input)
	            throws java.io.IOException {
	      return new ClearcutAdditionalFields().mergeFrom(input);
	    }
	  }

  /**
   * Optional version bounds, a repeated list of subfield names and a boolean, carried as field 45
   * of UITypeConfig. Its fields are numbered 1 to 4.
   */
  public static final class IosAdditionalFields extends ExtendableMessageNano<IosAdditionalFields> {
	    private static volatile IosAdditionalFields[] _emptyArray;
	    public static IosAdditionalFields[] emptyArray() {
	      // Lazily initializes the empty array
	      if (_emptyArray == null) {
	        synchronized (
	            InternalNano.LAZY_INIT_LOCK) {
	          if (_emptyArray == null) {
	            _emptyArray = new IosAdditionalFields[0];
	          }
	        }
	      }
	      return _emptyArray;
	    }
	    
	    /**
	     * Null means absent for both version strings; neither is checked or compared anywhere in
	     * this code.
	     */
	    public java.lang.String minGsaVersion = null;
	    public java.lang.String maxGsaVersion = null;
	    public java.lang.String[] gsaClientEventValidSubfieldNames = WireFormatNano.EMPTY_STRING_ARRAY;
	    public java.lang.Boolean shouldGoInCoreSessions = null;
	    public IosAdditionalFields() {
	      cachedSize = -1;
	    }
	    @Override
	    public void writeTo(CodedOutputByteBufferNano output)
	        throws java.io.IOException {
	      java.lang.String tmpString;
	      tmpString = this.minGsaVersion;
	      if (tmpString != null) {
	        output.writeString(1, tmpString);
	      }
	      tmpString = this.maxGsaVersion;
	      if (tmpString != null) {
	        output.writeString(2, tmpString);
	      }
	      // Null entries in the name list are skipped, and this matches the non-null count in
	      // computeSerializedSize.
	      if (this.gsaClientEventValidSubfieldNames != null && this.gsaClientEventValidSubfieldNames.length > 0) {
	        for (int i0 = 0; i0 < this.gsaClientEventValidSubfieldNames.length; ++i0) {
	          java.lang.String element0 = this.gsaClientEventValidSubfieldNames[i0];
	          if (element0 != null) {
	            output.writeString(3, element0);
	          }
	        }
	      }
	      if (this.shouldGoInCoreSessions != null) {
	        output.writeBool(4, this.shouldGoInCoreSessions);
	      }
	      super.writeTo(output);
	    }
	    
	    @Override
	    protected int computeSerializedSize() {
	      int size = super.computeSerializedSize();
	      java.lang.String tmpString;
	      tmpString = this.minGsaVersion;
	      if (tmpString != null) {
	        size += CodedOutputByteBufferNano.computeStringSize(1, tmpString);
	      }
	      tmpString = this.maxGsaVersion;
	      if (tmpString != null) {
	        size += CodedOutputByteBufferNano.computeStringSize(2, tmpString);
	      }
	      if (this.gsaClientEventValidSubfieldNames != null && this.gsaClientEventValidSubfieldNames.length > 0) {
	        int dataCount2 = 0;
	        int dataSize2 = 0;
	        for (int i0 = 0; i0 < this.gsaClientEventValidSubfieldNames.length; ++i0) {
	          java.lang.String element0 = this.gsaClientEventValidSubfieldNames[i0];
	          if (element0 != null) {
	            ++dataCount2;
	            dataSize2 += CodedOutputByteBufferNano
	                .computeStringSizeNoTag(element0);
	          }
	        }
	        size += dataSize2;
	        // Field 3 gives tag 26, below 128, so each string adds one tag byte on top of its
	        // length-prefixed payload.
	        size += 1 * dataCount2;
	      }
	      if (this.shouldGoInCoreSessions != null) {
	        size += CodedOutputByteBufferNano.computeBoolSize(4, this.shouldGoInCoreSessions);
	      }
	      return size;
	    }
	    
	    @Override
	    public IosAdditionalFields mergeFrom(
	            CodedInputByteBufferNano input)
	            throws java.io.IOException {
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
	          case 10: {
	            this.minGsaVersion = input.readString();
	            break;
	          }
	          case 18: {
	            this.maxGsaVersion = input.readString();
	            break;
	          }
	          // Tag 26 is field 3. Consecutive name records are gathered in one pass and appended
	          // to the existing array.
	          case 26: {
	            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
	                26);
	            int i0 = this.gsaClientEventValidSubfieldNames == null ? 0 : this.gsaClientEventValidSubfieldNames.length;
	            java.lang.String[] newArray0 = new java.lang.String[i0 + arrayLength0];
	            if (i0 != 0) {
	              java.lang.System.arraycopy(this.gsaClientEventValidSubfieldNames, 0, newArray0, 0, i0);
	            }
	            for (; i0 < newArray0.length - 1; ++i0) {
	              newArray0[i0] = input.readString();
	              input.readTag();
	            }
	            newArray0[i0] = input.readString();
	            this.gsaClientEventValidSubfieldNames = newArray0;
	            break;
	          }
	          case 32: {
	            this.shouldGoInCoreSessions = input.readBool();
	            break;
	          }
	        }
	      }
	    }
	    
	    public static IosAdditionalFields parseFrom(byte[] data)
	        throws InvalidProtocolBufferNanoException {
	      return MessageNano.mergeFrom(new IosAdditionalFields(), data);
	    }
	    
	    public static IosAdditionalFields parseFrom(
	            CodedInputByteBufferNano input)
	            throws java.io.IOException {
	      return new IosAdditionalFields().mergeFrom(input);
	    }
	  }
  
  /**
   * Holds the same first four fields as IosAdditionalFields, plus eventCode, deprecated and
   * isActionCardsRelated. Its numbering starts at 2 rather than 1, so the two messages are not
   * interchangeable on the wire.
   */
  public static final class AndroidAdditionalFields extends ExtendableMessageNano<AndroidAdditionalFields> {
	    private static volatile AndroidAdditionalFields[] _emptyArray;
	    public static AndroidAdditionalFields[] emptyArray() {
	      // Lazily initializes the empty array
	      if (_emptyArray == null) {
	        synchronized (
	            InternalNano.LAZY_INIT_LOCK) {
	          if (_emptyArray == null) {
	            _emptyArray = new AndroidAdditionalFields[0];
	          }
	        }
	      }
	      return _emptyArray;
	    }
	    
	    public java.lang.String minGsaVersion = null;
	    public java.lang.String maxGsaVersion = null;
	    public java.lang.String[] gsaClientEventValidSubfieldNames = WireFormatNano.EMPTY_STRING_ARRAY;
	    public java.lang.Boolean shouldGoInCoreSessions = null;
	    /**
	     * The boxed Integer and Booleans use null for "unset", so writeTo can skip them and the
	     * unboxing in writeInt32 and writeBool never sees null.
	     */
	    public Integer eventCode = null;
	    public Boolean deprecated = null;
	    public Boolean isActionCardsRelated = null;
	    
	    public AndroidAdditionalFields() {
	      cachedSize = -1;
	    }
	    @Override
	    public void writeTo(CodedOutputByteBufferNano output)
	        throws java.io.IOException {
	      java.lang.String tmpString;
	      tmpString = this.minGsaVersion;
	      if (tmpString != null) {
	        // minGsaVersion is field 2 here, unlike field 1 in the iOS message; a field-1 record
	        // arriving here ends up among the unknown fields.
	        output.writeString(2, tmpString);
	      }
	      tmpString = this.maxGsaVersion;
	      if (tmpString != null) {
	        output.writeString(3, tmpString);
	      }
	      if (this.gsaClientEventValidSubfieldNames != null && this.gsaClientEventValidSubfieldNames.length > 0) {
	        for (int i0 = 0; i0 < this.gsaClientEventValidSubfieldNames.length; ++i0) {
	          java.lang.String element0 = this.gsaClientEventValidSubfieldNames[i0];
	          if (element0 != null) {
	            output.writeString(4, element0);
	          }
	        }
	      }
	      if (this.shouldGoInCoreSessions != null) {
	        output.writeBool(5, this.shouldGoInCoreSessions);
	      }
	      if (this.eventCode != null) {
	        output.writeInt32(6, this.eventCode);
	      }
	      if (this.deprecated != null) {
	        output.writeBool(7, this.deprecated);
	      }      
	      if (this.isActionCardsRelated != null) {
	          output.writeBool(8, this.isActionCardsRelated);
	      }
	      super.writeTo(output);
	    }
	    
	    @Override
	    protected int computeSerializedSize() {
	      int size = super.computeSerializedSize();
	      java.lang.String tmpString;
	      tmpString = this.minGsaVersion;
	      if (tmpString != null) {
	        size += CodedOutputByteBufferNano.computeStringSize(2, tmpString);
	      }
	      tmpString = this.maxGsaVersion;
	      if (tmpString != null) {
	        size += CodedOutputByteBufferNano.computeStringSize(3, tmpString);
	      }
	      if (this.gsaClientEventValidSubfieldNames != null && this.gsaClientEventValidSubfieldNames.length > 0) {
	        int dataCount2 = 0;
	        int dataSize2 = 0;
	        for (int i0 = 0; i0 < this.gsaClientEventValidSubfieldNames.length; ++i0) {
	          java.lang.String element0 = this.gsaClientEventValidSubfieldNames[i0];
	          if (element0 != null) {
	            ++dataCount2;
	            dataSize2 += CodedOutputByteBufferNano
	                .computeStringSizeNoTag(element0);
	          }
	        }
	        size += dataSize2;
	        // Field 4 gives tag 34, which still fits in one byte, hence the multiplier 1.
	        size += 1 * dataCount2;
	      }
	      if (this.shouldGoInCoreSessions != null) {
	        size += CodedOutputByteBufferNano.computeBoolSize(5, this.shouldGoInCoreSessions);
	      }
	      if (this.eventCode != null) {
	        size += CodedOutputByteBufferNano.computeInt32Size(6, this.eventCode);
	      }
	      if (this.deprecated != null) {
	        size += CodedOutputByteBufferNano.computeBoolSize(7, this.deprecated);
	      }
	      if (this.isActionCardsRelated != null) {
	          size += CodedOutputByteBufferNano.computeBoolSize(8, this.isActionCardsRelated);
	      }
	      return size;
	    }
	    
	    @Override
	    public AndroidAdditionalFields mergeFrom(
	            CodedInputByteBufferNano input)
	            throws java.io.IOException {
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
	          // Tag 18 is field 2 as a string, matching the numbering used in writeTo.
	          case 18: {
	            this.minGsaVersion = input.readString();
	            break;
	          }
	          case 26: {
	            this.maxGsaVersion = input.readString();
	            break;
	          }
	          // Tag 34 is field 4, repeated strings, appended using the same look-ahead count as
	          // the other repeated fields.
	          case 34: {
	            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
	                34);
	            int i0 = this.gsaClientEventValidSubfieldNames == null ? 0 : this.gsaClientEventValidSubfieldNames.length;
	            java.lang.String[] newArray0 = new java.lang.String[i0 + arrayLength0];
	            if (i0 != 0) {
	              java.lang.System.arraycopy(this.gsaClientEventValidSubfieldNames, 0, newArray0, 0, i0);
	            }
	            for (; i0 < newArray0.length - 1; ++i0) {
	              newArray0[i0] = input.readString();
	              input.readTag();
	            }
	            newArray0[i0] = input.readString();
	            this.gsaClientEventValidSubfieldNames = newArray0;
	            break;
	          }
	          case 40: {
	            this.shouldGoInCoreSessions = input.readBool();
	            break;
	          }
	          case 48: {
	            this.eventCode = input.readInt32();
	            break;
	          }
	          case 56:{
	            this.deprecated = input.readBool();
	            break;
	          }
	          // Tag 64 is field 8 as a varint boolean; a later occurrence overwrites the earlier
	          // value.
	          case 64: {
	              this.isActionCardsRelated = input.readBool();
	              break;
	            }
	        }
	      }
	    }
	    
	    public static AndroidAdditionalFields parseFrom(byte[] data)
	        throws InvalidProtocolBufferNanoException {
	      return MessageNano.mergeFrom(new AndroidAdditionalFields(), data);
	    }
	    
	    public static AndroidAdditionalFields parseFrom(
	            CodedInputByteBufferNano input)
	            throws java.io.IOException {
	      return new AndroidAdditionalFields().mergeFrom(input);
	    }
	  }

  /**
   * Nested message pairing a string with a repeated list of int32 ids. It is stored as repeated
   * field 10 of UITypeConfig.
   */
  public static final class ExperimentInfo extends
      ExtendableMessageNano<ExperimentInfo> {

    private static volatile ExperimentInfo[] _emptyArray;
    public static ExperimentInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ExperimentInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    /**
     * experimentIds starts as the shared empty int array; merging replaces it with a newly
     * allocated, larger array.
     */
    public java.lang.String approverLink = null;
    public int[] experimentIds = WireFormatNano.EMPTY_INT_ARRAY;
    
    public ExperimentInfo() {
      cachedSize = -1;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // approverLink is written without a null check, so it must be set before writeTo or
      // computeSerializedSize is called.
      output.writeString(1, this.approverLink);
      // Ids are emitted unpacked, one tag-16 record per id, although mergeFrom also accepts the
      // packed form.
      if (this.experimentIds != null && this.experimentIds.length > 0) {
        for (int i0 = 0; i0 < this.experimentIds.length; ++i0) {
          int element0 = this.experimentIds[i0];
          output.writeInt32(2, element0);
        }
      }
      super.writeTo(output);
    }
    
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += CodedOutputByteBufferNano.computeStringSize(1, this.approverLink);
      if (this.experimentIds != null && this.experimentIds.length > 0) {
        int dataSize2 = 0;
        for (int i0 = 0; i0 < this.experimentIds.length; ++i0) {
          int element0 = this.experimentIds[i0];
          dataSize2 += CodedOutputByteBufferNano
              .computeInt32SizeNoTag(element0);
        }
        size += dataSize2;
        // Tag 16 for field 2 is one byte, so three ids of 1, 200 and 5 cost 1 + 2 + 1 value bytes
        // plus 3 tag bytes, 7 in total.
        size += 1 * this.experimentIds.length;
      }
      return size;
    }
    
    @Override
    public ExperimentInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
          case 10: {
            this.approverLink = input.readString();
            break;
          }
          // Tag 16 is field 2 unpacked. A back-to-back run is counted first, then read into an
          // array grown by that amount.
          case 16: {
            int arrayLength0 = WireFormatNano.getRepeatedFieldArrayLength(input,
                16);
            int i0 = this.experimentIds == null ? 0 : this.experimentIds.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.experimentIds, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length - 1; ++i0) {
              newArray0[i0] = input.readInt32();
              input.readTag();
            }
            newArray0[i0] = input.readInt32();
            this.experimentIds = newArray0;
            break;
          }
          // Tag 18 is field 2 packed. The values are counted inside the pushed limit, rewound,
          // read and appended, and then the limit is popped.
          case 18: {
            int length0 = input.readRawVarint32();
            int limit0 = input.pushLimit(length0);
            int arrayLength0 = 0;
            int startPos0 = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              ++arrayLength0;
            }
            input.rewindToPosition(startPos0);
            int i0 = this.experimentIds == null ? 0 : this.experimentIds.length;
            int[] newArray0 = new int[i0 + arrayLength0];
            if (i0 != 0) {
              java.lang.System.arraycopy(this.experimentIds, 0, newArray0, 0, i0);
            }
            for (; i0 < newArray0.length; ++i0) {
              newArray0[i0] = input.readInt32();
            }
            this.experimentIds = newArray0;

            input.popLimit(limit0);
            break;
          }
        }
      }
    }
    
    /**
     * Builds a new ExperimentInfo from a complete byte array.
     */
    public static ExperimentInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ExperimentInfo(), data);
    }
    
    /**
     * Reads an ExperimentInfo from the current stream position up to its limit.
     */
    public static ExperimentInfo parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ExperimentInfo().mergeFrom(input);
    }
  }
  
}
