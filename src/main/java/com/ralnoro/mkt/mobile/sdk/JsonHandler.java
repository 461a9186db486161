/*
 * Converts Java objects to and from JSON through one converter, which is created in the
 * constructor and reused by every call. Before that converter is built, a GmtDateTypeAdapter is
 * handed to the builder together with Date.class. The adapter writes and reads dates as UTC text
 * with milliseconds and a literal Z. When writing to a Writer, an IOException is rethrown as
 * JsonWriteException.
 */
package com.ralnoro.mkt.mobile.sdk;

import androidx.fragment.app.z1_2;

import com.google.gson.b_2;
import com.google.gson.c_2;
import com.google.gson.e_2;
import com.google.gson.f_2;
import com.google.gson.g_2;
import com.google.gson.j_2;
import com.google.gson.k_2;
import com.google.gson.l_2;

import errors.JsonWriteException;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class for consuming and producing JSON.
 */
public class JsonHandler {
	private c_2 builder = null;
	private b_2 gson = null;


	public static class GmtDateTypeAdapter implements l_2<Date>, f_2<Date> {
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
			dateFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
		}

		@Override public synchronized Date deserialize(g_2 json, Type type, e_2 jsonDeserializationContext) {
			try {
				synchronized (dateFormat) {
					return dateFormat.parse(json.i());
				}
			} catch (ParseException e) {
				// A ParseException is rethrown as m_2, built from the same text that was passed to
				// parse and from the ParseException itself.
				throw new com.google.gson.m_2(json.i(), e);
			}
		}

		@Override public synchronized g_2 serialize(Date src, Type typeOfSrc, k_2 context) {
			synchronized (dateFormat) {
				String dateFormatAsString = dateFormat.format(src);
				return new j_2(dateFormatAsString);
			}
		}
	}


	/**
	 * Constructor
	 */
	public JsonHandler() {
		builder = new c_2();
		// The adapter is handed to the builder before the converter in gson is built from it.
		builder.b(new GmtDateTypeAdapter(), Date.class);
		gson = builder.a();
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
		return (T) gson.d(json, type);
	}
	
	/**
	 * Converts a Java object into a JSON string.
	 * @param obj Java object to convert to a string.
	 * @return JSON string
	 */
	public String toJson(Object obj) {
		return gson.i(obj);
	}
	

	public <T> T fromJson(Reader json, Type type) {
		return (T) gson.b(json, type);
	}

	public void toJson(Object src, Writer writer) {
		b_2 gson = this.gson;
		if (src != null) {
			// The runtime class of src is what is passed along, not any declared generic type.
			Class<?> typeOfSrc = src.getClass();
			try {
				if (false) {
					throw (IOException) null;
				}
				gson.j(src, typeOfSrc, gson.h(!(writer instanceof Writer) ? new z1_2(writer) : writer));
			} catch (IOException e) {
				// An IOException from writing is rethrown as JsonWriteException, so callers need
				// no checked-exception handling.
				throw new JsonWriteException(e);
			}

		} else {
			// A null src takes its own path, which needs no class lookup; its IOException is
			// wrapped the same way.
			try {
				if (false) {
					throw (IOException) null;
				}
				gson.k(gson.h(!(writer instanceof Writer) ? new z1_2(writer) : writer));
			} catch (IOException e) {
				throw new JsonWriteException(e);
			}

		}
	}
}
