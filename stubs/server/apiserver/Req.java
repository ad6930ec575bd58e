package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.Map;

/**
 * Part of the replacement API server (see ApiServer): one request, its path, its form
 * fields and its uploaded file.
 */
public class Req {
	public final String path;
	public final Map<String, String> params;
	public final File file;

	Req(String path, Map<String, String> params, File file) {
		this.path = path;
		this.params = params;
		this.file = file;
	}

	/** The field's value; "" when it is absent or the text "null". */
	public String p(String name) {
		String v = params.get(name);
		return v == null || v.equals("null") ? "" : v;
	}

	public boolean has(String name) {
		return !p(name).equals("");
	}

	/** A field holding JSON text, parsed leniently; null when it is not an object. */
	public JsonObject json(String name) {
		JsonElement e = parse(name);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
	}

	public JsonArray jsonArray(String name) {
		JsonElement e = parse(name);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
	}

	private JsonElement parse(String name) {
		try {
			return JsonParser.parseString(p(name));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
