/*
 * Sends one command line through writer and gathers whatever text is ready on reader and
 * errorReader as the reply; all three streams are public fields that must be set before
 * sendCommand.
 */
package com.brirara.android;

import android.text.TextUtils;


import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;

public final class LineProtocolClient
{
	public static final ConscryptAndroidPlatform LOGGER;
	public InputStreamReader errorReader;
	public OutputStreamWriter writer;
	public InputStreamReader reader;
	
	static {
		LOGGER = new ConscryptAndroidPlatform(LineProtocolClient.class.getSimpleName());
	}
	
	public final String sendCommand(final String command, final String argument) throws IOException {
		// One space separates command and argument and a newline ends the line, e.g. ("get", "x")
		// sends "get x\n".
		this.writer.write(String.format("%s %s\n", command, argument));
		this.writer.flush();
		String response;
		// Polls until either reader yields text; output text comes first, then error text, in one
		// string.
		do {
			response = "";
		}while (TextUtils.isEmpty(response = new StringBuilder(new StringBuilder(response).append(readAll(this.reader)).toString()).append(readAll(this.errorReader)).toString()));
    	return response;
    }

    public static String readAll(Reader reader) throws IOException {
        char[] buff = new char[500];
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        // Returns empty at once when the reader is not ready; otherwise a full 500-char read means
        // more may wait, e.g. 1200 ready chars arrive as 500, 500, then 200. It reads on only while
        // the reader is still ready, and the end of the stream (-1) adds nothing.
        if (reader.ready()) {
            do {
                count = reader.read(buff);
                if (count > 0) {
                    stringBuilder.append(new String(buff, 0, count));
                }
            } while (count >= 500 && reader.ready());
        }
        return stringBuilder.toString();
    }
}
