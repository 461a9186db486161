/*
 * Holds one int (A) and two untyped slots (C, D) whose meaning is fixed by the constructor used.
 * Every method casts C and D to the types it expects, so it may only be called on an instance
 * built for that role. One role is a complex color: f inflates a shader or a ColorStateList, and k
 * and l track the current color in A. Another is a streaming ASN.1 reader: a reads one tagged
 * object, and e and c collect children through nested readers. Other roles are a frame-scanning
 * timestamp seeker (g, searchForTimestamp), an ascending SparseArray with a moving cursor (d, i),
 * an RTSP request sender that numbers requests and records them as pending (j, o, m, n), a flat
 * key/value array (p), a tag-keyed callback registry (addCallback, onCreate, onSaveInstanceState)
 * and a log-event encoder (encode).
 */
package androidx.camera.camera2.internal;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import attrs.AttributeReader;

import com.google.android.gms.internal.mlkit_vision_barcode.EncoderConfig;
import com.google.android.gms.internal.mlkit_vision_barcode.LogEvent;
import com.google.android.gms.internal.mlkit_vision_barcode.LoggingConfig;
import com.google.android.gms.internal.mlkit_vision_barcode.LoggingSetup;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.UnmodifiableIterator;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import logevents.LogEventHolder;

import org.xmlpull.v1.XmlPullParserException;

public final class SlotHolder implements seeking.TimestampSeeker {
   /**
    * Object slot: a Shader, an InputStream, StreamInfo, a SparseArray, the last sent Request, an
    * Object[] of pairs, a callback Map or a LogEventHolder, depending on the constructor.
    */
   public Object C;
   /**
    * Int slot: the current color, the ASN.1 length limit, the sync code, the SparseArray cursor
    * (-1 means unset), the next CSeq number, the pair count, or the created flag (0 or 1).
    */
   public int A;
   /**
    * Second object slot: a ColorStateList, shared byte buffers, the sample-number holder, the
    * removed-value consumer, the RtspSession, saved state or LoggingOptions.
    */
   public Object D;

   /**
    * ASN.1 reader role: the limit bounds every length read from the stream, and the eleven-slot
    * buffer array is shared with createPrimitive for every primitive this reader builds.
    */
   public SlotHolder(int limit, asn1.LimitedStream stream) {
      this.C = stream;
      this.A = limit;
      this.D = new byte[11][];
   }

   /**
    * Inflates a complex color resource: a root <selector> yields a ColorStateList with its default
    * color as the current color, and a root <gradient> yields a Shader built from its attributes
    * and <item> children.
    */
   public static SlotHolder f(Resources resources, int resourceId, Resources.Theme theme) throws IOException, XmlPullParserException {
      XmlResourceParser parser = resources.getXml(resourceId);
      AttributeSet attributes = Xml.asAttributeSet(parser);
      int type;
      // Skips events until the first START_TAG (2) or END_DOCUMENT (1); hitting the end first
      // means the XML has no root element, which is rejected just below.
      do {
         type = parser.next();
      } while (type != 2 && type != 1);

      if (type != 2) {
         throw new XmlPullParserException("No start tag found");
      }

      String tagName = parser.getName();
      // Throws NullPointerException if the parser reports no name.
      tagName.getClass();
      if (!tagName.equals("gradient")) {
         if (!tagName.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + tagName);
         }

         ColorStateList colorStateList = colorlists.ColorListInflater.createFromXml(resources, parser, attributes, theme);
         return new SlotHolder(null, colorStateList, colorStateList.getDefaultColor());
      }

      String gradientTag = parser.getName();
      if (!gradientTag.equals("gradient")) {
         throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + gradientTag);
      }

      // Each attribute is read only when the XML names it, so an absent attribute stays 0 or 0f
      // instead of taking a theme or style value.
      TypedArray array = AttributeReader.obtainAttributes(resources, theme, attributes, styleables.GradientStyleables.gradientColor);
      float startX;
      if (!AttributeReader.hasAttribute(parser, "startX")) {
         startX = 0.0F;
      } else {
         startX = array.getFloat(8, 0.0F);
      }

      float startY;
      if (!AttributeReader.hasAttribute(parser, "startY")) {
         startY = 0.0F;
      } else {
         startY = array.getFloat(9, 0.0F);
      }

      float endX;
      if (!AttributeReader.hasAttribute(parser, "endX")) {
         endX = 0.0F;
      } else {
         endX = array.getFloat(10, 0.0F);
      }

      float endY;
      if (!AttributeReader.hasAttribute(parser, "endY")) {
         endY = 0.0F;
      } else {
         endY = array.getFloat(11, 0.0F);
      }

      float centerX;
      if (!AttributeReader.hasAttribute(parser, "centerX")) {
         centerX = 0.0F;
      } else {
         centerX = array.getFloat(3, 0.0F);
      }

      float centerY;
      if (!AttributeReader.hasAttribute(parser, "centerY")) {
         centerY = 0.0F;
      } else {
         centerY = array.getFloat(4, 0.0F);
      }

      // Type 1 builds a radial gradient, 2 a sweep gradient, and any other value, including the
      // default 0, a linear gradient.
      int gradientType;
      if (!AttributeReader.hasAttribute(parser, "type")) {
         gradientType = 0;
      } else {
         gradientType = array.getInt(2, 0);
      }

      int startColor;
      if (!AttributeReader.hasAttribute(parser, "startColor")) {
         startColor = 0;
      } else {
         startColor = array.getColor(0, 0);
      }

      // Decides later whether the fallback uses three stops (start, center, end) or two (start,
      // end).
      boolean hasCenterColor = AttributeReader.hasAttribute(parser, "centerColor");
      int centerColor;
      if (!AttributeReader.hasAttribute(parser, "centerColor")) {
         centerColor = 0;
      } else {
         centerColor = array.getColor(7, 0);
      }

      int endColor;
      if (!AttributeReader.hasAttribute(parser, "endColor")) {
         endColor = 0;
      } else {
         endColor = array.getColor(1, 0);
      }

      // Tile mode 1 maps to REPEAT, 2 to MIRROR and anything else to CLAMP.
      int tileMode;
      if (!AttributeReader.hasAttribute(parser, "tileMode")) {
         tileMode = 0;
      } else {
         tileMode = array.getInt(6, 0);
      }

      float gradientRadius;
      if (!AttributeReader.hasAttribute(parser, "gradientRadius")) {
         gradientRadius = 0.0F;
      } else {
         gradientRadius = array.getFloat(5, 0.0F);
      }

      // The gradient's TypedArray is released before the loop, because each <item> obtains its own
      // array.
      array.recycle();
      // Direct children sit one level deeper than <gradient>. For example, with <gradient> at
      // depth 1 the items are at depth 2, and the closing </gradient> is reported at depth 1 < 2,
      // which ends the loop.
      int innerDepth = parser.getDepth() + 1;
      ArrayList offsets = new ArrayList<>(20);
      ArrayList colors = new ArrayList<>(20);

      while (true) {
         int eventType = parser.next();
         if (eventType == 1) {
            break;
         }

         int depth = parser.getDepth();
         if (depth < innerDepth && eventType == 3) {
            break;
         }

         // Only <item> start tags at child depth count; elements nested deeper are passed over
         // without being read.
         if (eventType == 2 && depth <= innerDepth && parser.getName().equals("item")) {
            TypedArray itemArray = AttributeReader.obtainAttributes(resources, theme, attributes, styleables.GradientStyleables.gradientColorItem);
            boolean hasColor = itemArray.hasValue(0);
            boolean hasOffset = itemArray.hasValue(1);
            // An item lacking either color or offset aborts inflation, so colors and offsets
            // always stay the same length.
            if (!hasColor || !hasOffset) {
               throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
            }

            int color = itemArray.getColor(0, 0);
            float offset = itemArray.getFloat(1, 0.0F);
            itemArray.recycle();
            // Colors and offsets are appended in step, so index i of each list describes the same
            // stop.
            colors.add(Integer.valueOf(color));
            offsets.add(Float.valueOf(offset));
         }
      }

      gradients.GradientStops stops;
      // Explicit items replace the start, center and end colors entirely; those colors are used
      // only when there are no items.
      if (colors.size() > 0) {
         stops = new gradients.GradientStops(colors, offsets);
      } else {
         stops = null;
      }

      if (stops == null) {
         if (hasCenterColor) {
            stops = new gradients.GradientStops(startColor, centerColor, endColor);
         } else {
            stops = new gradients.GradientStops(startColor, endColor);
         }
      }

      Shader shader;
      // Linear and radial gradients honour tileMode, but the sweep gradient takes no tile mode.
      if (gradientType != 1) {
         if (gradientType != 2) {
            shader = new LinearGradient(startX, startY, endX, endY, (int[]) stops.colors, (float[]) stops.offsets,
                  tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
         } else {
            shader = new SweepGradient(centerX, centerY, (int[]) stops.colors, (float[]) stops.offsets);
         }
      } else {
         // The radius defaults to 0 when the attribute is absent, so a radial gradient without a
         // positive radius is rejected.
         if (gradientRadius <= 0.0F) {
            throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
         }

         shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.colors, (float[]) stops.offsets,
               tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
      }

      // A gradient result has no ColorStateList and color 0, so k is false and l never changes it.
      return new SlotHolder(shader, null, 0);
   }

   /**
    * Reads the next object from C. It returns null at end of stream, which is how e detects the
    * last child, and otherwise returns a lazy parser or a fully built primitive.
    */
   public final asn1.Encodable a() throws IOException {
      int tag = ((InputStream) this.C).read();
      if (tag == -1) {
         return null;
      }

      InputStream stream = (InputStream) this.C;
      // Once a tag byte has been consumed from an indefinite-length stream, its end-of-contents
      // check is switched off before the rest of the header is read.
      if (stream instanceof asn1.IndefiniteLengthStream) {
         ((asn1.IndefiniteLengthStream) stream).setEndOfContentsCheck(false);
      }

      // The tag number may continue past the first byte, so C is passed along for any further
      // bytes.
      int tagNumber = asn1.StreamUtils.readTagNumber(tag, (InputStream) this.C);
      // bit 0x20 marks a constructed encoding
      boolean constructed;
      if ((tag & 0x20) != 0) {
         constructed = true;
      } else {
         constructed = false;
      }

      // A negative length means indefinite length; A bounds how large a definite length may be.
      int length = asn1.StreamUtils.readLength(this.A, (InputStream) this.C);
      if (length < 0) {
         // BER allows indefinite length only for constructed encodings.
         if (!constructed) {
            throw new IOException("indefinite-length primitive encoding encountered");
         }

         asn1.IndefiniteLengthStream indefiniteStream = new asn1.IndefiniteLengthStream(this.A, (InputStream) this.C);
         SlotHolder nestedParser = new SlotHolder(this.A, indefiniteStream);
         // In the BER identifier byte, 0x40 marks application class and 0x80 context-specific
         // class; a byte with both bits set takes the application branch because it is tested
         // first.
         if ((tag & 0x40) != 0) {
            return new asn1.ApplicationSpecificParser(tagNumber, nestedParser);
         }

         if ((tag & 0x80) != 0) {
            return new asn1.TaggedObjectParser(true, tagNumber, nestedParser);
         }

         asn1.Encodable result;
         // Universal tags 4, 8, 16 and 17 are OCTET STRING, EXTERNAL, SEQUENCE and SET in ASN.1;
         // any other indefinite-length universal tag is rejected.
         if (tagNumber != 4) {
            if (tagNumber != 8) {
               if (tagNumber != 16) {
                  if (tagNumber != 17) {
                     String message = "unknown BER object encountered: 0x" + Integer.toHexString(tagNumber);
                     throw new parsing.ParsingException(message);
                  }

                  result = new asn1.SetParser(0, nestedParser);
               } else {
                  result = new asn1.SequenceParser(0, nestedParser);
               }
            } else {
               result = new asn1.SetParser(1, nestedParser);
            }
         } else {
            result = new asn1.OctetStringParser(0, nestedParser);
         }

         return result;
      }

      // The definite-length stream exposes exactly length bytes, so nested readers cannot read
      // past this object.
      asn1.DefiniteLengthStream definiteStream = new asn1.DefiniteLengthStream(length, (InputStream) this.C);
      if ((tag & 0x40) != 0) {
         // Application-specific content is read into memory at once rather than parsed lazily.
         byte[] contents = definiteStream.toByteArray();
         return new asn1.ApplicationSpecificObject(tagNumber, constructed, contents);
      }

      if ((tag & 0x80) != 0) {
         SlotHolder nestedParser = new SlotHolder(definiteStream);
         return new asn1.TaggedObjectParser(constructed, tagNumber, nestedParser);
      }

      // Constructed definite-length objects get a nested reader whose limit is derived from the
      // bounded stream by the single-argument constructor.
      if (constructed) {
         if (tagNumber != 4) {
            if (tagNumber != 8) {
               if (tagNumber != 16) {
                  if (tagNumber != 17) {
                     String message = "unknown tag " + tagNumber + " encountered";
                     throw new IOException(message);
                  }

                  SlotHolder nestedParser = new SlotHolder(definiteStream);
                  return new asn1.SetParser(2, nestedParser);
               }

               SlotHolder nestedParser = new SlotHolder(definiteStream);
               return new asn1.SequenceParser(1, nestedParser);
            }

            SlotHolder nestedParser = new SlotHolder(definiteStream);
            return new asn1.SetParser(1, nestedParser);
         }

         // A constructed OCTET STRING is handed to an OctetStringParser in mode 0, reading its
         // segments through a nested reader.
         SlotHolder nestedParser = new SlotHolder(definiteStream);
         return new asn1.OctetStringParser(0, nestedParser);
      }

      // Other primitives are built eagerly with the shared buffers in D. An
      // IllegalArgumentException raised while building is reported as a corrupted stream.
      if (tagNumber != 4) {
         try {
            return asn1.StreamUtils.createPrimitive(tagNumber, definiteStream, (byte[][]) this.D);
         } catch (IllegalArgumentException e) {
            throw new parsing.ParsingException("corrupted stream detected", e);
         }
      }

      // A primitive OCTET STRING is left as a stream in mode 1 so its bytes are read only on
      // demand.
      return new asn1.OctetStringParser(1, definiteStream);
   }

   @Override
   public final seeking.SearchResult searchForTimestamp(seeking.PeekableInput input, long targetSampleNumber) {
      long searchPosition = input.getPosition();
      long leftSampleNumber = this.g(input);
      long leftFramePosition = input.getPeekPosition();
      // Skipping at least the minimum frame size keeps the second scan from finding the left frame
      // again.
      input.advancePeekPosition(Math.max(6, ((seeking.StreamInfo) this.C).minFrameSize));
      long rightSampleNumber = this.g(input);
      long rightFramePosition = input.getPeekPosition();
      // Target inside [left, right): found at the left frame. For example, with left 4096, right
      // 8192 and target 5000, the result is code 0 at leftFramePosition.
      if (leftSampleNumber <= targetSampleNumber && rightSampleNumber > targetSampleNumber) {
         return new seeking.SearchResult(0, -9223372036854775807L, leftFramePosition);
      }

      // Target at or after the right frame: code -2 tells the caller to search later, starting
      // from the right frame.
      if (rightSampleNumber <= targetSampleNumber) {
         return new seeking.SearchResult(-2, rightSampleNumber, rightFramePosition);
      }

      // Target before the left frame: code -1 tells the caller to search earlier than the position
      // where this search began.
      return new seeking.SearchResult(-1, leftSampleNumber, searchPosition);
   }

   /**
    * Builds a tagged object from this reader's content. Primitive content becomes an implicitly
    * tagged OCTET STRING. Constructed content with exactly one child is tagged explicitly; content
    * with zero or several children is wrapped implicitly in a sequence, empty content using the
    * shared empty sequence.
    */
   public final asn1.Primitive c(int tagNumber, boolean constructed) throws IOException {
      // In the primitive case C must be a DefiniteLengthStream, because the cast below assumes it.
      if (!constructed) {
         byte[] contents = ((asn1.DefiniteLengthStream) this.C).toByteArray();
         asn1.OctetString octetString = new asn1.OctetString(contents);
         return new asn1.DefiniteTaggedObject(false, tagNumber, octetString);
      }

      asn1.EncodableVector vector = this.e();
      // The indefinite or definite variant of the result follows the kind of stream this reader
      // wraps.
      if (this.C instanceof asn1.IndefiniteLengthStream) {
         asn1.IndefiniteTaggedObject taggedObject;
         if (vector.d() == 1) {
            asn1.Encodable element = vector.e(0);
            taggedObject = new asn1.IndefiniteTaggedObject(true, tagNumber, element);
         } else {
            asn1.IndefiniteSequence emptySequence = asn1.IndefiniteDefaults.emptySequence;
            asn1.IndefiniteSequence sequence = vector.d() < 1 ? asn1.IndefiniteDefaults.emptySequence : new asn1.IndefiniteSequence(vector);
            taggedObject = new asn1.IndefiniteTaggedObject(false, tagNumber, sequence);
         }

         return taggedObject;
      }

      asn1.DefiniteTaggedObject taggedObject;
      if (vector.d() == 1) {
         asn1.Encodable element = vector.e(0);
         taggedObject = new asn1.DefiniteTaggedObject(true, tagNumber, element);
      } else {
         asn1.DefiniteSequence emptySequence = asn1.DefiniteDefaults.emptySequence;
         asn1.DefiniteSequence sequence = vector.d() < 1 ? asn1.DefiniteDefaults.emptySequence : new asn1.DefiniteSequence(1, vector);
         taggedObject = new asn1.DefiniteTaggedObject(false, tagNumber, sequence);
      }

      return taggedObject;
   }

   /**
    * Appends a span value under a key. Keys are expected in non-decreasing order, so the array
    * stays sorted for the cursor search in i.
    */
   public final void d(int key, spans.SpanValue value) {
      // A cursor of -1 means nothing has been stored yet; the first append resets the cursor to 0.
      if (this.A == -1) {
         com.google.common.base.Preconditions.checkState(((SparseArray) this.C).size() == 0);
         this.A = 0;
      }

      if (((SparseArray) this.C).size() > 0) {
         SparseArray entries = (SparseArray) this.C;
         int lastKey = entries.keyAt(entries.size() - 1);
         com.google.common.base.Preconditions.checkArgument(key >= lastKey);
         // When the key equals the last key, SparseArray.append replaces that entry, so the value
         // about to be dropped is handed to the consumer in D first.
         if (lastKey == key) {
            mediautil.ValueConsumer removedValueConsumer = (mediautil.ValueConsumer) this.D;
            SparseArray current = (SparseArray) this.C;
            removedValueConsumer.accept(current.valueAt(current.size() - 1));
         }
      }

      ((SparseArray) this.C).append(key, value);
   }

   /**
    * Reads children until a returns null and collects them in order, starting from a capacity of
    * 3.
    */
   public final asn1.EncodableVector e() throws IOException {
      asn1.EncodableVector vector = new asn1.EncodableVector(3);

      while (true) {
         asn1.Encodable item = this.a();
         if (item == null) {
            return vector;
         }

         // Loadable parsers are loaded fully; every other item is converted to its primitive form.
         vector.g(item instanceof asn1.LoadableEncodable ? ((asn1.LoadableEncodable) item).getLoadedObject() : item.toPrimitive());
      }
   }

   /**
    * Scans forward one byte at a time from the peek position for a frame header whose first two
    * bytes equal the sync code in A and which FlacFrameReader.a accepts. It leaves the peek position at that
    * frame and returns the sample number stored in D.
    */
   public final long g(seeking.PeekableInput input) {
      while (input.getPeekPosition() < input.getLength() - 6L) {
         seeking.StreamInfo streamInfo = (seeking.StreamInfo) this.C;
         int syncCode = this.A;
         streaming.FrameSampleNumber holder = (streaming.FrameSampleNumber) this.D;
         long framePosition = input.getPeekPosition();
         byte[] header = new byte[2];
         int bytesRead = 0;
         input.peekFully(0, 2, header);
         // The two header bytes are compared as a big-endian 16-bit value; for example, bytes 0x12
         // and 0x34 give 0x1234.
         if (((header[0] & 0xff) << 8 | header[1] & 0xff) == syncCode) {
            mediautil.ParsableBytes scratch = new mediautil.ParsableBytes(16);
            System.arraycopy(header, 0, scratch.data, 0, 2);
            byte[] buffer = scratch.data;
            int count;
            // Up to 14 more bytes are peeked into the 16-byte scratch buffer, stopping early if
            // the input ends.
            for (; bytesRead < 14; bytesRead += count) {
               count = input.peek(2 + bytesRead, 14 - bytesRead, buffer);
               if (count == -1) {
                  break;
               }
            }

            scratch.setLimit(bytesRead);
            // Peeking is rewound to the candidate position, so an accepted frame leaves the peek
            // position at its start and a rejected one moves on by exactly one byte.
            input.resetPeekPosition();
            input.advancePeekPosition((int) (framePosition - input.getPosition()));
            if (com.google.android.gms.internal.mlkit_common.FlacFrameReader.a(scratch, streamInfo, syncCode, holder)) {
               break;
            }
         } else {
            input.resetPeekPosition();
            input.advancePeekPosition((int) (framePosition - input.getPosition()));
         }

         input.advancePeekPosition(1);
      }

      // No frame was found within 6 bytes of the end: the peek position moves to the end and the
      // stream's total sample count is returned.
      if (input.getPeekPosition() >= input.getLength() - 6L) {
         input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
         return ((seeking.StreamInfo) this.C).totalSamples;
      }

      return ((streaming.FrameSampleNumber) this.D).sampleNumber;
   }

   /**
    * Returns the value whose key is the greatest one not above the given key, starting from cursor
    * A and stepping backward or forward. For example, with keys 0, 10 and 20 and cursor 0, key 15
    * moves the cursor to index 1 and returns the value stored under 10.
    */
   public final Object i(int key) {
      if (this.A == -1) {
         this.A = 0;
      }

      // Steps back while the key is below the cursor's key; a key below every stored key stops at
      // index 0 and returns that first value.
      while (true) {
         int index = this.A;
         if (index <= 0 || key >= ((SparseArray) this.C).keyAt(index)) {
            break;
         }

         --this.A;
      }

      // Steps forward while the next key is still at or below the requested key.
      while (this.A < ((SparseArray) this.C).size() - 1 && key >= ((SparseArray) this.C).keyAt(this.A + 1)) {
         ++this.A;
      }

      return ((SparseArray) this.C).valueAt(this.A);
   }

   /**
    * Builds a request for the session in D with the next sequence number, an Authorization header
    * when the session has authentication info, then the caller's headers and an empty body.
    */
   public final streaming.Request j(int method, String sessionId, Map headers, Uri uri) {
      String userAgent = ((streaming.RtspSession) this.D).userAgent;
      // The counter is post-incremented, so successive requests get consecutive numbers starting
      // from A's initial value.
      int sequenceNumber = this.A++;
      streaming.HeaderBuilder builder = new streaming.HeaderBuilder(sequenceNumber, userAgent, sessionId);
      streaming.RtspSession session = (streaming.RtspSession) this.D;
      // If building the Authorization header fails, the error is sent to the session and the
      // request is still built without that header.
      if (session.authenticationInfo != null) {
         com.google.common.base.Preconditions.checkNotNull(session.userInfo);

         try {
            builder.add("Authorization", ((streaming.RtspSession) this.D).authenticationInfo.authorizationHeaderFor(((streaming.RtspSession) this.D).userInfo, uri, method));
         } catch (mediaerrors.ParserFailure e) {
            streaming.RtspSession.dispatchError((streaming.RtspSession) this.D, new streaming.PlaybackError((Throwable) e));
         }
      }

      // Caller headers are added after the generated ones.
      for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
         builder.add((String) entry.getKey(), (String) entry.getValue());
      }

      streaming.Headers builtHeaders = new streaming.Headers(builder);
      return new streaming.Request(uri, method, builtHeaders, "");
   }

   /**
    * True only for a ColorStateList color without a shader that has state-dependent colors.
    */
   public final boolean k() {
      return (Shader) this.C == null && (ColorStateList) this.D != null && ((ColorStateList) this.D).isStateful();
   }

   /**
    * Resolves the color for the given state set, falling back to the default color. It returns
    * true only when the current color in A actually changes, so a repeat call with the same state
    * returns false.
    */
   public final boolean l(int[] state) {
      if (this.k()) {
         ColorStateList colorStateList = (ColorStateList) this.D;
         int colorForState = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
         if (colorForState != this.A) {
            this.A = colorForState;
            return true;
         }
      }

      return false;
   }

   /**
    * Resends the last request in C with a fresh sequence number, keeping its method, URI and extra
    * headers. The session id is taken from the session in D, so o must already have sent a
    * request.
    */
   public final void m() {
      com.google.common.base.Preconditions.checkNotNull((streaming.Request) this.C);
      ListMultimap headerValues = ((streaming.Request) this.C).headers.values;
      HashMap map = new HashMap<>();
      UnmodifiableIterator names = ImmutableSet.copyOf(headerValues.keySet()).iterator();

      while (true) {
         UnmodifiableIterator cursor = names;
         if (!cursor.hasNext()) {
            break;
         }

         String name = (String) cursor.next();
         // these headers are regenerated for every request
         if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
            // Each remaining header name carries a single value into the new request.
            map.put(name, (String) Iterables.getLast(headerValues.get(name)));
         }
      }

      streaming.Request lastRequest = (streaming.Request) this.C;
      this.o(this.j(lastRequest.method, ((streaming.RtspSession) this.D).sessionId, map, lastRequest.uri));
   }

   /**
    * Sends a method-2 request for the URI under the given session id.
    */
   public final void n(Uri uri, String sessionId) {
      this.o(this.j(2, sessionId, ImmutableMap.of(), uri));
   }

   /**
    * Sends a request and records it in the session's pending requests under its CSeq number, then
    * logs and sends its lines.
    */
   public final void o(streaming.Request request) {
      String sequence = request.headers.get("CSeq");
      sequence.getClass();
      int sequenceNumber = Integer.parseInt(sequence);
      // A request without a CSeq header throws NullPointerException, and a non-numeric one throws
      // NumberFormatException.
      com.google.common.base.Preconditions.checkState(((streaming.RtspSession) this.D).pendingRequests.get(sequenceNumber) == null);
      ((streaming.RtspSession) this.D).pendingRequests.append(sequenceNumber, request);
      ImmutableList lines = streaming.MessageUtil.toLines(request);
      streaming.RtspSession.logMessage((streaming.RtspSession) this.D, lines);
      ((streaming.RtspSession) this.D).messageSender.send(lines);
      // Remembers the request so that m can resend it.
      this.C = request;
   }

   /**
    * Appends a key/value pair to the flat array in C: key at slot 2*size, value at 2*size+1.
    */
   public final void p(String key, pairs.EntryValue value) {
      int newSize = this.A + 1;
      Object[] entries = (Object[]) this.C;
      int capacity = entries.length;
      // Two slots are needed per pair; a negative result means the count overflowed int.
      int required = newSize + newSize;
      if (required > capacity) {
         if (required < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
         }

         // Grows by half plus one, or to the next power of two at or above the required slots if
         // that is still short. For example, capacity 8 with 4 pairs needs 10 slots and grows to
         // 8+4+1 = 13.
         int expanded = capacity + (capacity >> 1) + 1;
         if (expanded < required) {
            required--;
            int highestOneBit = Integer.highestOneBit(required);
            expanded = highestOneBit + highestOneBit;
         }

         // A growth that overflows to a negative value is capped at Integer.MAX_VALUE.
         this.C = Arrays.copyOf(entries, expanded < 0 ? Integer.MAX_VALUE : expanded);
      }

      Object[] updated = (Object[]) this.C;
      int size = this.A;
      int index = size + size;
      updated[index] = key;
      updated[index + 1] = value;
      this.A = size + 1;
   }

   /**
    * Registers a callback under a unique tag; a duplicate tag throws IllegalArgumentException.
    */
   public final void addCallback(String tag, lifecycle.FragmentCallback callback) {
      if (((Map) this.C).containsKey(tag)) {
         throw new IllegalArgumentException("LifecycleCallback with tag " + tag
               + " already added to this fragment.");
      }

      ((Map) this.C).put(tag, callback);
      // A is set to 1 by onCreate, so a callback added after creation gets a TaskRunnable
      // (task 6) posted to the main looper.
      if (this.A > 0) {
         new android.os.Handler(Looper.getMainLooper()).post(new app.tasks.TaskRunnable(6, this, callback, tag));
      }
   }

   /**
    * Encodes the held log event: format 0 gives JSON text as UTF-8 bytes, any other format uses
    * the binary encoder. The options are stored on the holder before either encoding.
    */
   public final byte[] encode(int format) {
      ((logoptions.LoggingOptions) this.D).textFormat = format == 0;
      logoptions.LoggingOptions options = (logoptions.LoggingOptions) this.D;
      options.flag = Boolean.FALSE;
      options.getClass();
      LoggingConfig loggingConfig = new LoggingConfig(options);
      ((LogEventHolder) this.C).options = loggingConfig;

      try {
         LoggingSetup.l();
         EncoderConfig encoderConfig = EncoderConfig.a;
         // The binary encoder's maps are copied from a builder configured by the shared encoder
         // config.
         if (format != 0) {
            LogEventHolder holder = (LogEventHolder) this.C;
            holder.getClass();
            LogEvent event = new LogEvent(holder);
            com.google.android.gms.internal.mlkit_vision_barcode.ProtoEncoderBuilder protoBuilder = new com.google.android.gms.internal.mlkit_vision_barcode.ProtoEncoderBuilder();
            encoderConfig.a(protoBuilder);
            return new com.google.android.gms.internal.mlkit_vision_barcode.BinaryLogEncoder(new HashMap(protoBuilder.a),
                  new HashMap(protoBuilder.b), protoBuilder.c).a(event);
         }

         // JSON path: the same encoder config fills the JSON settings before the encoder is
         // created.
         LogEventHolder holder = (LogEventHolder) this.C;
         holder.getClass();
         LogEvent event = new LogEvent(holder);
         jsonencoding.JsonEncoderConfig jsonConfig = new jsonencoding.JsonEncoderConfig();
         encoderConfig.a(jsonConfig);
         jsonConfig.enabled = true;
         com.google.mlkit.common.sdkinternal.JsonDataEncoder encoder = new com.google.mlkit.common.sdkinternal.JsonDataEncoder(jsonConfig);
         StringWriter writer = new StringWriter();

         try {
            encoder.g(event, writer);
         } catch (IOException e) {
            // whatever was written before the failure is still returned
         }

         return writer.toString().getBytes("utf-8");
      } catch (UnsupportedEncodingException e) {
         throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
      }
   }

   /**
    * Marks the registry as created and keeps the state. Each callback gets the sub-bundle saved
    * under its tag, or null when there is no state.
    */
   public final void onCreate(Bundle state) {
      this.A = 1;
      this.D = state;

      for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.C).entrySet()) {
         ((lifecycle.FragmentCallback) entry.getValue()).onCreate(state != null ? state.getBundle((String) entry.getKey()) : null);
      }
   }

   /**
    * Saves each callback's state into its own bundle under its tag, the layout onCreate reads back;
    * nothing is saved when state is null.
    */
   public final void onSaveInstanceState(Bundle state) {
      if (state != null) {
         for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.C).entrySet()) {
            Bundle callbackState = new Bundle();
            ((lifecycle.FragmentCallback) entry.getValue()).onSaveInstanceState(callbackState);
            state.putBundle((String) entry.getKey(), callbackState);
         }
      }
   }

   /**
    * Nested ASN.1 reader whose limit comes from the bounded stream.
    */
   public SlotHolder(asn1.DefiniteLengthStream stream) {
      this(asn1.StreamLimits.findLimit(stream), stream);
   }

   /**
    * Generic form: first goes to C, mode to A, second to D.
    */
   public SlotHolder(Object first, int mode, Object second) {
      this.C = first;
      this.A = mode;
      this.D = second;
   }

   /**
    * Same slots as the previous form, with mode passed last; used for complex colors (shader,
    * list, color).
    */
   public SlotHolder(Object first, Object second, int mode) {
      this.C = first;
      this.D = second;
      this.A = mode;
   }

   /**
    * The text is stored in D and the target in C.
    */
   public SlotHolder(String text, int mode, Object target) {
      this.A = mode;
      this.C = target;
      this.D = text;
   }

   public SlotHolder(int kind) {
      // kind 12 keeps key/value pairs in a flat array, every other kind a synchronized map
      if (kind != 12) {
         this.C = Collections.synchronizedMap(new HashMap());
         this.A = 0;
         return;
      }

      // Eight slots hold four pairs before p first grows the array.
      this.C = new Object[8];
      this.A = 0;
   }

   /**
    * Log encoder role: D gets fresh LoggingOptions that encode fills in before each encoding.
    */
   public SlotHolder(LogEventHolder holder, int mode) {
      this.D = new logoptions.LoggingOptions();
      this.C = holder;
      LoggingSetup.l();
      this.A = mode;
   }

   /**
    * Keeps the mode and response, and stores an immutable copy of the lines in D.
    */
   public SlotHolder(int mode, streaming.SessionResponse response, ImmutableList lines) {
      this.A = mode;
      this.C = response;
      this.D = ImmutableList.copyOf(lines);
   }

   public SlotHolder() {
   }
}
