package app.io;

import java.nio.charset.StandardCharsets;

/**
 * Reads the game's binary data (the .lvl level files): big-endian 4-byte integers and strings
 * that follow their 4-byte length; and tells whether a name part is a number.
 */
public final class ActionUtil {

	/** The big-endian int at offset: bytes 00 00 01 02 give 258. */
	public static int readInt (byte[] data, int offset) {
		// Masking each byte with 0xFF keeps a negative byte from filling the higher bits with its
		// sign. Bytes offset to offset + 3 must exist.
		return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
			| data[offset + 3] & 0xFF;
	}

	/** One word of a long stored high word first; the same reading as {@link #readInt}. */
	public static int readIntAt (byte[] data, int offset) {
		return readInt(data, offset);
	}

	/**
	 * The UTF-8 string at offset, whose byte length is the int just before it; trailing zero bytes
	 * (a C terminator counted in the length) are dropped.
	 */
	public static String readString (byte[] data, int offset) {
		// The length int sits at offset - 4, so offset must be at least 4. A stored length that
		// runs past the array is cut at its end.
		int length = Math.min(readInt(data, offset - 4), data.length - offset);
		while (length > 0 && data[offset + length - 1] == 0)
			length--;
		return new String(data, offset, length, StandardCharsets.UTF_8);
	}

	/** Whether the text is a whole decimal number, such as the index in "car_blue_3". */
	public static boolean isInteger (String text) {
		if (text == null || text.isEmpty()) return false;
		// A lone "-" is not a number; the minus sign counts only when digits follow it.
		int start = text.charAt(0) == '-' && text.length() > 1 ? 1 : 0;
		// Character.isDigit also accepts digits from non-Latin scripts.
		for (int i = start; i < text.length(); i++)
			if (!Character.isDigit(text.charAt(i))) return false;
		return true;
	}
}
