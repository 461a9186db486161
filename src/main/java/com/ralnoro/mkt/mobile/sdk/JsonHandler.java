/*
 * Converts Java objects to and from JSON through one converter, which is created in the
 * constructor and reused by every call. Before that converter is built, a GmtDateTypeAdapter is
 * handed to the builder together with Date.class. The adapter writes and reads dates as UTC text
 * with milliseconds and a literal Z. When writing to a Writer, an IOException is rethrown as
 * JsonIOException.
 */
package com.ralnoro.mkt.mobile.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class for consuming and producing JSON.
 */
public class JsonHandler {
	private GsonBuilder builder = null;
	private Gson gson = null;


	public static class GmtDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
		/**
		 * SimpleDateFormat keeps mutable state between calls, so every use below holds a lock on
		 * this instance. The pattern gives a four-digit year, month, day, T,
		 * hours:minutes:seconds.milliseconds and a literal Z.
		 */
		private final DateFormat dateFormat;
		private GmtDateTypeAdapter() {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			// Fixed to UTC, so the output does not depend on the device time zone. Text carrying
			// any offset other than the literal Z does not match the pattern and fails to parse.
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		@Override public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) {
			try {
				synchronized (dateFormat) {
					return dateFormat.parse(json.getAsString());
				}
			} catch (ParseException e) {
				// A ParseException is rethrown as JsonSyntaxException, built from the same text that
				// was passed to parse and from the ParseException itself.
				throw new JsonSyntaxException(json.getAsString(), e);
			}
		}

		@Override public synchronized JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
			synchronized (dateFormat) {
				String dateFormatAsString = dateFormat.format(src);
				return new JsonPrimitive(dateFormatAsString);
			}
		}
	}


	/**
	 * Constructor
	 */
	public JsonHandler() {
		builder = new GsonBuilder();
		// The adapter is handed to the builder before the converter in gson is built from it.
		builder.registerTypeAdapter(Date.class, new GmtDateTypeAdapter());
		gson = builder.create();
	}
	
	/**
	 * Parses a JSON string into a Java object.
	 * @param json a JSON string.
	 * @param type the Java representation of the JSON string at hand.
	 * @return typed Java object
	 */
	public <T> T fromJson(String json, Type type) {
		// Unchecked cast: if type and T do not match, the failure shows up as a ClassCastException
		// where the caller assigns the result.
		return gson.fromJson(json, type);
	}
	
	/**
	 * Converts a Java object into a JSON string.
	 * @param obj Java object to convert to a string.
	 * @return JSON string
	 */
	public String toJson(Object obj) {
		return gson.toJson(obj);
	}
	

	public <T> T fromJson(Reader json, Type type) {
		return gson.fromJson(json, type);
	}

	public void toJson(Object src, Writer writer) {
		if (src != null) {
			// The runtime class of src is what is passed along, not any declared generic type.
			Class<?> typeOfSrc = src.getClass();
			try {
				gson.toJson(src, typeOfSrc, gson.newJsonWriter(writer));
			} catch (IOException e) {
				// An IOException from writing is rethrown as JsonIOException, so callers need
				// no checked-exception handling.
				throw new JsonIOException(e);
			}

		} else {
			// A null src takes its own path, which needs no class lookup; its IOException is
			// wrapped the same way.
			try {
				gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
			} catch (IOException e) {
				throw new JsonIOException(e);
			}

		}
	}
}
