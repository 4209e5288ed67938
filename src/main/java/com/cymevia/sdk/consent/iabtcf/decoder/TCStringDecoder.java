/*
 * Decodes a dot-separated consent string into a TCString. The first segment is URL-safe Base64
 * decoded into a BitReader, and its leading version field picks the V1 or V2 parser. For version
 * 2, every later segment is decoded the same way and passed along in its original order.
 */
package com.cymevia.sdk.consent.iabtcf.decoder;

import android.annotation.SuppressLint;

import com.cymevia.sdk.consent.iabtcf.exceptions.ByteParseException;
import com.cymevia.sdk.consent.iabtcf.exceptions.UnsupportedVersionException;
import com.cymevia.sdk.consent.iabtcf.utils.BitReader;
import com.cymevia.sdk.consent.iabtcf.utils.FieldDefs;

import java.util.Base64;
import java.util.EnumSet;

/**
 * java.util.Base64 is a newer Android API, so this suppresses the lint warning about minimum API
 * level.
 */
@SuppressLint("NewApi")
class TCStringDecoder {

    public TCStringDecoder() {}

    public static BitReader vectorFromString(final String encodedString) {
        final Base64.Decoder base64Decoder = Base64.getUrlDecoder();
        // The URL-safe alphabet uses '-' and '_'. Input outside it makes decode throw
        // IllegalArgumentException.
        final byte[] byteGlob = base64Decoder.decode(encodedString);
        return new BitReader(byteGlob);
    }

    public static TCString decode(String tcString, DecoderOption... options) throws IllegalArgumentException ,ByteParseException, UnsupportedVersionException {

        EnumSet<DecoderOption> decoderOptions = EnumSet.noneOf(DecoderOption.class);
        // Adding to an EnumSet drops duplicates, so passing LAZY twice is the same as passing it
        // once.
        for (DecoderOption option : options) {
            decoderOptions.add(option);
        }

        final TCString tcRecord;

        // The regex escapes the dot so it splits on a literal '.'. For example, "AAA.BBB.CCC"
        // gives three parts: core "AAA" and two more segments.
        String[] tcstringParts = tcString.split("\\.");
        BitReader coreBv = vectorFromString(tcstringParts[0]);

        final byte version = coreBv.readBits6(FieldDefs.CORE_VERSION);
        switch (version) {
            case 1:
                // Version 1 reads only the core, and any later segments are ignored.
                tcRecord = TCStringV1.fromBitVector(coreBv);
                break;
            case 2:
                if (tcstringParts.length > 1) {
                    // Sized one less than the part count: with three parts, this array holds two
                    // readers, for "BBB" and "CCC".
                    BitReader[] disclosedVendorBv = new BitReader[tcstringParts.length - 1];
                    for (int i = 1; i < tcstringParts.length; i++) {
                        disclosedVendorBv[i - 1] = vectorFromString(tcstringParts[i]);
                    }
                    tcRecord = TCStringV2.fromBitVector(coreBv, disclosedVendorBv);
                } else {
                    tcRecord = TCStringV2.fromBitVector(coreBv);
                }

                if (!decoderOptions.contains(DecoderOption.LAZY)) {
                    // Without LAZY, hashCode runs now and its result is discarded, so the work it
                    // does happens during decode. With LAZY, the call is skipped.
                    tcRecord.hashCode();
                }
                break;
            default:
                // Any version other than 1 or 2, such as 0 or 3, fails here, before any further
                // bits are read.
                throw new UnsupportedVersionException("Version "+ version +"is unsupported yet");
        }
        return tcRecord;
    }
}
